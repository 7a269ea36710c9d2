// Stand-in for the application server's admin service: the cell, node and process names and types that the launcher
// sets, and MBean calls on the platform MBean server.
package com.ibm.websphere.management;

import java.lang.management.ManagementFactory;
import java.util.Set;
import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.JMException;
import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.NotificationFilter;
import javax.management.NotificationListener;
import javax.management.ObjectName;
import javax.management.QueryExp;

public class AdminService {
    public static final String DEPLOYMENT_MANAGER_PROCESS = "DeploymentManager";
    public static final String NODE_AGENT_PROCESS = "NodeAgent";
    public static final String MANAGED_PROCESS = "ManagedProcess";
    public static final String STANDALONE_PROCESS = "UnManagedProcess";

    private final String cellName;
    private final String nodeName;
    private final String processName;
    private final String processType;
    private final String serverType;

    public AdminService(String cellName, String nodeName, String processName, String processType, String serverType) {
        this.cellName = cellName;
        this.nodeName = nodeName;
        this.processName = processName;
        this.processType = processType;
        this.serverType = serverType;
    }

    public String getCellName() { return cellName; }
    public String getNodeName() { return nodeName; }
    public String getProcessName() { return processName; }
    public String getProcessType() { return processType; }
    public String getServerType() { return serverType; }
    public String getDomainName() { return "WebSphere"; }

    public MBeanServer getMBeanServer() { return ManagementFactory.getPlatformMBeanServer(); }

    public ObjectName getLocalServer() {
        try {
            return new ObjectName("WebSphere:type=Server,name=" + processName + ",process=" + processName + ",node="
                    + nodeName + ",cell=" + cellName + ",processType=" + processType);
        } catch (MalformedObjectNameException e) {
            throw new IllegalStateException(e);
        }
    }

    public Set queryNames(ObjectName name, QueryExp query) { return getMBeanServer().queryNames(name, query); }

    public Object invoke(ObjectName name, String operation, Object[] params, String[] signature) throws JMException {
        return getMBeanServer().invoke(name, operation, params, signature);
    }

    public Object getAttribute(ObjectName name, String attribute) throws JMException {
        return getMBeanServer().getAttribute(name, attribute);
    }

    public AttributeList getAttributes(ObjectName name, String[] attributes) throws JMException {
        return getMBeanServer().getAttributes(name, attributes);
    }

    public void setAttribute(ObjectName name, Attribute attribute) throws JMException {
        getMBeanServer().setAttribute(name, attribute);
    }

    public AttributeList setAttributes(ObjectName name, AttributeList attributes) throws JMException {
        return getMBeanServer().setAttributes(name, attributes);
    }

    public void addNotificationListener(ObjectName name, NotificationListener listener, NotificationFilter filter,
            Object handback) throws JMException {
        getMBeanServer().addNotificationListener(name, listener, filter, handback);
    }

    public void removeNotificationListener(ObjectName name, NotificationListener listener) throws JMException {
        getMBeanServer().removeNotificationListener(name, listener);
    }
}
