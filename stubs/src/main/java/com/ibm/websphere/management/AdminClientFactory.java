// Stand-in for the application server's admin client factory. The processes of the stand-in cell run their MBeans on
// this JVM's MBean server (as the admin service does), so every client, whatever host and port it names, reaches them
// there; a client for the process of a named node (property nodeName) only while an MBean of that node is registered.
package com.ibm.websphere.management;

import com.ibm.websphere.management.exception.ConnectorException;
import java.lang.management.ManagementFactory;
import java.util.Properties;
import java.util.Set;
import javax.management.InstanceNotFoundException;
import javax.management.JMException;
import javax.management.MBeanException;
import javax.management.NotificationFilter;
import javax.management.NotificationListener;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.QueryExp;
import javax.management.ReflectionException;

public class AdminClientFactory {
    public static AdminClient createAdminClient(Properties connectorProperties) throws ConnectorException {
        final MBeanServer mbeans = ManagementFactory.getPlatformMBeanServer();
        String node = connectorProperties.getProperty("nodeName");
        try {
            if (node != null && mbeans.queryNames(new ObjectName("*:node=" + node + ",*"), null).isEmpty()) {
                throw new com.ibm.websphere.management.exception.ConnectorNotAvailableException("no process of node " + node + " runs");
            }
        } catch (javax.management.MalformedObjectNameException e) {
            throw new ConnectorException(e);
        }
        return new AdminClient() {
            public Set queryNames(ObjectName name, QueryExp query) {
                return mbeans.queryNames(name, query);
            }

            public String getDomainName() {
                return "WebSphere";
            }

            public void addNotificationListenerExtended(ObjectName name, NotificationListener listener,
                    NotificationFilter filter, Object handback) throws ConnectorException {
                try {
                    AdminService.addListenerExtended(mbeans, name, listener, filter, handback);
                } catch (JMException e) {
                    throw new ConnectorException(e);
                }
            }

            public void removeNotificationListenerExtended(ObjectName name, NotificationListener listener) {
                AdminService.removeListenerExtended(mbeans, name, listener);
            }

            public Object invoke(ObjectName name, String operationName, Object[] params, String[] signature)
                    throws InstanceNotFoundException, MBeanException, ReflectionException {
                return mbeans.invoke(name, operationName, params, signature);
            }

            public javax.management.MBeanInfo getMBeanInfo(ObjectName name)
                    throws InstanceNotFoundException, javax.management.IntrospectionException, ReflectionException {
                return mbeans.getMBeanInfo(name);
            }

            public Object getAttribute(ObjectName name, String attribute) throws MBeanException,
                    javax.management.AttributeNotFoundException, InstanceNotFoundException, ReflectionException {
                return mbeans.getAttribute(name, attribute);
            }

            public javax.management.AttributeList getAttributes(ObjectName name, String[] attributes)
                    throws InstanceNotFoundException, ReflectionException {
                return mbeans.getAttributes(name, attributes);
            }

            public void setAttribute(ObjectName name, javax.management.Attribute attribute) throws InstanceNotFoundException,
                    javax.management.AttributeNotFoundException, javax.management.InvalidAttributeValueException,
                    MBeanException, ReflectionException {
                mbeans.setAttribute(name, attribute);
            }

            public javax.management.AttributeList setAttributes(ObjectName name, javax.management.AttributeList attributes)
                    throws InstanceNotFoundException, ReflectionException {
                return mbeans.setAttributes(name, attributes);
            }

            public Integer getMBeanCount() { return mbeans.getMBeanCount(); }

            public boolean isRegistered(ObjectName name) { return mbeans.isRegistered(name); }

            public boolean isInstanceOf(ObjectName name, String className) throws InstanceNotFoundException {
                return mbeans.isInstanceOf(name, className);
            }

            public Session isAlive() { return new Session(); }

            public ObjectName getServerMBean() { return AdminServiceFactory.getAdminService().getLocalServer(); }

            public String getDefaultDomain() { return mbeans.getDefaultDomain(); }

            public void addNotificationListener(ObjectName name, NotificationListener listener, NotificationFilter filter,
                    Object handback) throws InstanceNotFoundException {
                mbeans.addNotificationListener(name, listener, filter, handback);
            }

            public void removeNotificationListener(ObjectName name, NotificationListener listener)
                    throws InstanceNotFoundException, javax.management.ListenerNotFoundException {
                mbeans.removeNotificationListener(name, listener);
            }

            public void removeNotificationListenerExtended(NotificationListener listener) {
                removeNotificationListenerExtended(null, listener);
            }
        };
    }
}
