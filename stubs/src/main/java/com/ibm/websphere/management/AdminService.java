// Stand-in for the application server's admin service: the cell, node and process names and types that the launcher
// sets, and MBean calls on the platform MBean server.
package com.ibm.websphere.management;

import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.util.Set;
import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.JMException;
import javax.management.MBeanServer;
import javax.management.MBeanServerConnection;
import javax.management.MBeanServerDelegate;
import javax.management.MBeanServerNotification;
import javax.management.NotificationBroadcaster;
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

    public Object invoke(ObjectName name, String operation, Object[] params, String[] signature)
            throws javax.management.InstanceNotFoundException, javax.management.MBeanException, javax.management.ReflectionException {
        return getMBeanServer().invoke(name, operation, params, signature);
    }

    public Object getAttribute(ObjectName name, String attribute) throws javax.management.MBeanException,
            javax.management.AttributeNotFoundException, javax.management.InstanceNotFoundException, javax.management.ReflectionException {
        return getMBeanServer().getAttribute(name, attribute);
    }

    public AttributeList getAttributes(ObjectName name, String[] attributes)
            throws javax.management.InstanceNotFoundException, javax.management.ReflectionException {
        return getMBeanServer().getAttributes(name, attributes);
    }

    public void setAttribute(ObjectName name, Attribute attribute) throws javax.management.InstanceNotFoundException,
            javax.management.AttributeNotFoundException, javax.management.InvalidAttributeValueException, javax.management.MBeanException,
            javax.management.ReflectionException {
        getMBeanServer().setAttribute(name, attribute);
    }

    public AttributeList setAttributes(ObjectName name, AttributeList attributes)
            throws javax.management.InstanceNotFoundException, javax.management.ReflectionException {
        return getMBeanServer().setAttributes(name, attributes);
    }

    public void addNotificationListener(ObjectName name, NotificationListener listener, NotificationFilter filter,
            Object handback) throws javax.management.InstanceNotFoundException {
        getMBeanServer().addNotificationListener(name, listener, filter, handback);
    }

    /** Listens to every MBean that name (a pattern too) matches, also to those registered later. */
    public void addNotificationListenerExtended(ObjectName name, NotificationListener listener, NotificationFilter filter,
            Object handback) {
        try {
            addListenerExtended(getMBeanServer(), name, listener, filter, handback);
        } catch (JMException | IOException e) {
            throw new IllegalArgumentException("cannot listen to " + name, e);
        }
    }

    /** The watchers of MBeans registered later, by (MBean server or connection, name, listener), so that removing the listener ends them. */
    private static final java.util.Map<java.util.List<Object>, NotificationListener> watchers =
            new java.util.concurrent.ConcurrentHashMap<java.util.List<Object>, NotificationListener>();

    static void addListenerExtended(final MBeanServerConnection mbeans, final ObjectName name, final NotificationListener listener,
            final NotificationFilter filter, final Object handback) throws JMException, IOException {
        NotificationListener watcher = (n, hb) -> {
            ObjectName added = ((MBeanServerNotification) n).getMBeanName();
            try {
                if (MBeanServerNotification.REGISTRATION_NOTIFICATION.equals(n.getType()) && name.apply(added)
                        && mbeans.isInstanceOf(added, NotificationBroadcaster.class.getName())) {
                    mbeans.addNotificationListener(added, listener, filter, handback);
                }
            } catch (JMException | IOException e) {
                // unregistered again meanwhile (or the connection is gone): nothing to listen to
            }
        };
        removeWatcher(mbeans, watchers.put(java.util.Arrays.asList(mbeans, name, listener), watcher));
        mbeans.addNotificationListener(MBeanServerDelegate.DELEGATE_NAME, watcher, null, null);
        for (Object each : mbeans.queryNames(name, null)) {
            if (mbeans.isInstanceOf((ObjectName) each, NotificationBroadcaster.class.getName())) {
                mbeans.addNotificationListener((ObjectName) each, listener, filter, handback);
            }
        }
    }

    static void removeListenerExtended(MBeanServerConnection mbeans, ObjectName name, NotificationListener listener) throws IOException {
        removeWatcher(mbeans, watchers.remove(java.util.Arrays.asList(mbeans, name, listener)));
        for (ObjectName each : mbeans.queryNames(name, null)) {
            try {
                mbeans.removeNotificationListener(each, listener);
            } catch (JMException e) {
                // not listening there (or gone meanwhile)
            }
        }
    }

    private static void removeWatcher(MBeanServerConnection mbeans, NotificationListener watcher) throws IOException {
        try {
            if (watcher != null) mbeans.removeNotificationListener(MBeanServerDelegate.DELEGATE_NAME, watcher);
        } catch (JMException e) {
            // not watching any more
        }
    }

    /** Stops listening to the MBeans that name matches. */
    public void removeNotificationListenerExtended(ObjectName name, NotificationListener listener)
            throws javax.management.ListenerNotFoundException {
        try {
            removeListenerExtended(getMBeanServer(), name, listener);
        } catch (IOException e) {
            throw new IllegalStateException(e); // not thrown by this JVM's MBean server
        }
    }

    /** An admin client of the deployment manager (its MBeans run on this JVM's MBean server here). */
    public AdminClient getDeploymentManagerAdminClient() throws com.ibm.websphere.management.exception.AdminException {
        return AdminClientFactory.createAdminClient(new java.util.Properties());
    }

    public void removeNotificationListener(ObjectName name, NotificationListener listener)
            throws javax.management.InstanceNotFoundException, javax.management.ListenerNotFoundException {
        getMBeanServer().removeNotificationListener(name, listener);
    }
}
