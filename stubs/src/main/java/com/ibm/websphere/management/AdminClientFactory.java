// Stand-in for the application server's admin client factory. A client for a process at a host and port (properties
// host and port) reaches it through the JMX remote (RMI) connector that the process serves there, unless that process
// is played in this JVM; a client that names no port, or names a process played here, reaches this JVM's MBean server
// (where the admin service runs the process's MBeans); a client for the process of a named node (property nodeName)
// only while an MBean of that node is registered.
package com.ibm.websphere.management;

import com.ibm.websphere.management.exception.ConnectorException;
import com.ibm.websphere.management.exception.ConnectorNotAvailableException;
import com.ibm.ws.management.AdminServiceImpl;
import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import javax.management.InstanceNotFoundException;
import javax.management.JMException;
import javax.management.MBeanException;
import javax.management.MBeanServerConnection;
import javax.management.NotificationFilter;
import javax.management.NotificationListener;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.QueryExp;
import javax.management.ReflectionException;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;

public class AdminClientFactory {
    /** The open connections, by host:port, shared by the clients of that process. */
    private static final Map<String, JMXConnector> connections = new ConcurrentHashMap<String, JMXConnector>();

    /**
     * This stub ignores the connector type, user name, password and security properties and always
     * reaches a remote process through the JMX RMI connector at host:port, unlike WebSphere, whose
     * factory opens the connector type asked for (SOAP, RMI and others) with the given
     * credentials.
     */
    public static AdminClient createAdminClient(Properties connectorProperties) throws ConnectorException {
        String host = connectorProperties.getProperty(AdminClient.CONNECTOR_HOST);
        String port = connectorProperties.getProperty(AdminClient.CONNECTOR_PORT);
        try {
            if (port != null && !AdminServiceImpl.playsHere(host, port)) {
                return new Client(connect(host + ":" + port.trim()), false);
            }
        } catch (ConnectorException e) {
            throw e;
        } catch (Exception e) {
            throw new ConnectorException(e);
        }
        final MBeanServer mbeans = ManagementFactory.getPlatformMBeanServer();
        String node = connectorProperties.getProperty("nodeName");
        try {
            if (node != null && mbeans.queryNames(new ObjectName("*:node=" + node + ",*"), null).isEmpty()) {
                throw new ConnectorNotAvailableException("no process of node " + node + " runs");
            }
        } catch (javax.management.MalformedObjectNameException e) {
            throw new ConnectorException(e);
        }
        return new Client(mbeans, true);
    }

    /** The MBean server of the process at that address, through the connection opened earlier while it lasts. */
    static MBeanServerConnection connect(String address) throws ConnectorException {
        JMXConnector connector = connections.get(address);
        try {
            if (connector != null) {
                MBeanServerConnection mbeans = connector.getMBeanServerConnection();
                mbeans.getDefaultDomain(); // the process still answers
                return mbeans;
            }
        } catch (IOException e) {
            connections.remove(address, connector); // closed or lost (the process ended): connect again
            try {
                connector.close();
            } catch (IOException closed) {
                // gone already
            }
        }
        try {
            connector = JMXConnectorFactory.connect(new JMXServiceURL("service:jmx:rmi:///jndi/rmi://" + address + "/jmxrmi"));
            connections.put(address, connector);
            return connector.getMBeanServerConnection();
        } catch (IOException e) {
            throw new ConnectorNotAvailableException("no process serves " + address + ": " + e);
        }
    }

    /** A client of an MBean server: this JVM's (local) or a connection to another process's. */
    private static class Client implements AdminClient {
        private final MBeanServerConnection mbeans;
        private final boolean local;

        Client(MBeanServerConnection mbeans, boolean local) {
            this.mbeans = mbeans;
            this.local = local;
        }

        public Set queryNames(ObjectName name, QueryExp query) throws ConnectorException {
            try {
                return mbeans.queryNames(name, query);
            } catch (IOException e) {
                throw new ConnectorException(e);
            }
        }

        public String getDomainName() {
            return "WebSphere";
        }

        public void addNotificationListenerExtended(ObjectName name, NotificationListener listener,
                NotificationFilter filter, Object handback) throws ConnectorException {
            try {
                AdminService.addListenerExtended(mbeans, name, listener, filter, handback);
            } catch (JMException | IOException e) {
                throw new ConnectorException(e);
            }
        }

        public void removeNotificationListenerExtended(ObjectName name, NotificationListener listener) throws ConnectorException {
            try {
                AdminService.removeListenerExtended(mbeans, name, listener);
            } catch (IOException e) {
                throw new ConnectorException(e);
            }
        }

        public Object invoke(ObjectName name, String operationName, Object[] params, String[] signature)
                throws InstanceNotFoundException, MBeanException, ReflectionException, ConnectorException {
            try {
                return mbeans.invoke(name, operationName, params, signature);
            } catch (IOException e) {
                throw new ConnectorException(e);
            }
        }

        public javax.management.MBeanInfo getMBeanInfo(ObjectName name)
                throws InstanceNotFoundException, javax.management.IntrospectionException, ReflectionException, ConnectorException {
            try {
                return mbeans.getMBeanInfo(name);
            } catch (IOException e) {
                throw new ConnectorException(e);
            }
        }

        public Object getAttribute(ObjectName name, String attribute) throws MBeanException,
                javax.management.AttributeNotFoundException, InstanceNotFoundException, ReflectionException, ConnectorException {
            try {
                return mbeans.getAttribute(name, attribute);
            } catch (IOException e) {
                throw new ConnectorException(e);
            }
        }

        public javax.management.AttributeList getAttributes(ObjectName name, String[] attributes)
                throws InstanceNotFoundException, ReflectionException, ConnectorException {
            try {
                return mbeans.getAttributes(name, attributes);
            } catch (IOException e) {
                throw new ConnectorException(e);
            }
        }

        public void setAttribute(ObjectName name, javax.management.Attribute attribute) throws InstanceNotFoundException,
                javax.management.AttributeNotFoundException, javax.management.InvalidAttributeValueException,
                MBeanException, ReflectionException, ConnectorException {
            try {
                mbeans.setAttribute(name, attribute);
            } catch (IOException e) {
                throw new ConnectorException(e);
            }
        }

        public javax.management.AttributeList setAttributes(ObjectName name, javax.management.AttributeList attributes)
                throws InstanceNotFoundException, ReflectionException, ConnectorException {
            try {
                return mbeans.setAttributes(name, attributes);
            } catch (IOException e) {
                throw new ConnectorException(e);
            }
        }

        public Integer getMBeanCount() throws ConnectorException {
            try {
                return mbeans.getMBeanCount();
            } catch (IOException e) {
                throw new ConnectorException(e);
            }
        }

        public boolean isRegistered(ObjectName name) throws ConnectorException {
            try {
                return mbeans.isRegistered(name);
            } catch (IOException e) {
                throw new ConnectorException(e);
            }
        }

        public boolean isInstanceOf(ObjectName name, String className) throws InstanceNotFoundException, ConnectorException {
            try {
                return mbeans.isInstanceOf(name, className);
            } catch (IOException e) {
                throw new ConnectorException(e);
            }
        }

        /**
         * Always returns a new Session without contacting the process in this stub, whereas
         * WebSphere checks that the server answers and throws ConnectorException when it cannot be
         * reached.
         */
        public Session isAlive() { return new Session(); }

        /** This JVM's Server MBean; for another process, the Server MBean of the process its Discovery MBean names. */
        public ObjectName getServerMBean() throws ConnectorException {
            if (local) {
                return AdminServiceFactory.getAdminService().getLocalServer();
            }
            try {
                for (Object discovery : mbeans.queryNames(new ObjectName("WebSphere:type=Discovery,*"), null)) {
                    ObjectName d = (ObjectName) discovery;
                    for (Object server : mbeans.queryNames(new ObjectName("WebSphere:type=Server,process=" + d.getKeyProperty("process")
                            + ",node=" + d.getKeyProperty("node") + ",cell=" + d.getKeyProperty("cell") + ",*"), null)) {
                        return (ObjectName) server;
                    }
                }
                return null;
            } catch (JMException | IOException e) {
                throw new ConnectorException(e);
            }
        }

        public String getDefaultDomain() throws ConnectorException {
            try {
                return mbeans.getDefaultDomain();
            } catch (IOException e) {
                throw new ConnectorException(e);
            }
        }

        public void addNotificationListener(ObjectName name, NotificationListener listener, NotificationFilter filter,
                Object handback) throws InstanceNotFoundException, ConnectorException {
            try {
                mbeans.addNotificationListener(name, listener, filter, handback);
            } catch (IOException e) {
                throw new ConnectorException(e);
            }
        }

        public void removeNotificationListener(ObjectName name, NotificationListener listener)
                throws InstanceNotFoundException, javax.management.ListenerNotFoundException, ConnectorException {
            try {
                mbeans.removeNotificationListener(name, listener);
            } catch (IOException e) {
                throw new ConnectorException(e);
            }
        }

        public void removeNotificationListenerExtended(NotificationListener listener) throws ConnectorException {
            removeNotificationListenerExtended(null, listener);
        }
    }
}
