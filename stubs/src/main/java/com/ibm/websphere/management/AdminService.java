// Stand-in for the application server's admin service: the cell, node and process names and types that the launcher
// sets, and MBean calls on the platform MBean server; in a deployment manager also on the MBeans of the cell's other
// processes, those that joined the cell's transport (in the scripting client's, those of the cell that run), through
// the connector each serves at its SOAP_CONNECTOR_ADDRESS.
package com.ibm.websphere.management;

import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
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

    /** The connector addresses (host:port, "" for none) of the cell's processes, by cell\node\server. */
    private static final Map<String, String> addresses = new ConcurrentHashMap<String, String>();

    /** The processes (cell\node\server) this admin service reaches: in a deployment manager, those that joined the cell's transport. */
    protected Set<String> reached() {
        return processType.equals(DEPLOYMENT_MANAGER_PROCESS) ? com.ibm.ws.hamanager.CellBus.processes() : new HashSet<String>();
    }

    /** The MBean servers of the processes this admin service reaches (reached()) whose connector answers. */
    private List<MBeanServerConnection> cellProcesses() {
        List<MBeanServerConnection> processes = new ArrayList<MBeanServerConnection>();
        for (String process : reached()) {
            try {
                String[] name = process.split("\\\\");
                String address = addresses.get(process);
                if (address == null) {
                    address = com.ibm.ws.management.AdminServiceImpl.connectorAddress(name[0], name[1], name[2]);
                    addresses.put(process, address = address == null ? "" : address);
                }
                if (!address.isEmpty()) processes.add(AdminClientFactory.connect(address));
            } catch (Exception e) {
                // no connector, or it does not answer (any more)
            }
        }
        return processes;
    }

    /** The MBean server that holds the MBean: this JVM's, else that of the cell's process that has it. */
    private MBeanServerConnection holder(ObjectName name) {
        if (!getMBeanServer().isRegistered(name)) {
            for (MBeanServerConnection process : cellProcesses()) {
                try {
                    if (process.isRegistered(name)) return process;
                } catch (IOException e) {
                    // gone meanwhile
                }
            }
        }
        return getMBeanServer();
    }

    public Set queryNames(ObjectName name, QueryExp query) {
        Set<ObjectName> names = new HashSet<ObjectName>(getMBeanServer().queryNames(name, query));
        for (MBeanServerConnection process : cellProcesses()) {
            try {
                names.addAll(process.queryNames(name, query));
            } catch (IOException e) {
                // gone meanwhile
            }
        }
        return names;
    }

    public Object invoke(ObjectName name, String operation, Object[] params, String[] signature)
            throws javax.management.InstanceNotFoundException, javax.management.MBeanException, javax.management.ReflectionException {
        try {
            return holder(name).invoke(name, operation, params, signature);
        } catch (IOException e) {
            throw new javax.management.MBeanException(e, "the process of " + name + " cannot be reached");
        }
    }

    public Object getAttribute(ObjectName name, String attribute) throws javax.management.MBeanException,
            javax.management.AttributeNotFoundException, javax.management.InstanceNotFoundException, javax.management.ReflectionException {
        try {
            return holder(name).getAttribute(name, attribute);
        } catch (IOException e) {
            throw new javax.management.MBeanException(e, "the process of " + name + " cannot be reached");
        }
    }

    public AttributeList getAttributes(ObjectName name, String[] attributes)
            throws javax.management.InstanceNotFoundException, javax.management.ReflectionException {
        try {
            return holder(name).getAttributes(name, attributes);
        } catch (IOException e) {
            throw new javax.management.ReflectionException(e, "the process of " + name + " cannot be reached");
        }
    }

    public void setAttribute(ObjectName name, Attribute attribute) throws javax.management.InstanceNotFoundException,
            javax.management.AttributeNotFoundException, javax.management.InvalidAttributeValueException, javax.management.MBeanException,
            javax.management.ReflectionException {
        try {
            holder(name).setAttribute(name, attribute);
        } catch (IOException e) {
            throw new javax.management.MBeanException(e, "the process of " + name + " cannot be reached");
        }
    }

    public AttributeList setAttributes(ObjectName name, AttributeList attributes)
            throws javax.management.InstanceNotFoundException, javax.management.ReflectionException {
        try {
            return holder(name).setAttributes(name, attributes);
        } catch (IOException e) {
            throw new javax.management.ReflectionException(e, "the process of " + name + " cannot be reached");
        }
    }

    public void addNotificationListener(ObjectName name, NotificationListener listener, NotificationFilter filter,
            Object handback) throws javax.management.InstanceNotFoundException {
        try {
            holder(name).addNotificationListener(name, listener, filter, handback);
        } catch (IOException e) {
            throw new javax.management.InstanceNotFoundException("the process of " + name + " cannot be reached: " + e);
        }
    }

    /** Listens to every MBean that name (a pattern too) matches, also to those registered later (in the processes reached now). */
    public void addNotificationListenerExtended(ObjectName name, NotificationListener listener, NotificationFilter filter,
            Object handback) {
        try {
            addListenerExtended(getMBeanServer(), name, listener, filter, handback);
        } catch (JMException | IOException e) {
            throw new IllegalArgumentException("cannot listen to " + name, e);
        }
        for (MBeanServerConnection process : cellProcesses()) {
            try {
                addListenerExtended(process, name, listener, filter, handback);
            } catch (JMException | IOException e) {
                // gone meanwhile, or the filter cannot travel there
            }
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

    /** Waits until the listeners added to this JVM's MBeans by addNotificationListenerExtended are removed again. */
    public static void awaitListenersRemoved() throws InterruptedException {
        while (watchers.keySet().stream().anyMatch(key -> key.get(0) == ManagementFactory.getPlatformMBeanServer())) {
            Thread.sleep(100);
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
        for (MBeanServerConnection process : cellProcesses()) {
            try {
                removeListenerExtended(process, name, listener);
            } catch (IOException e) {
                // gone meanwhile
            }
        }
    }

    /** An admin client of the deployment manager (its MBeans run on this JVM's MBean server here). */
    public AdminClient getDeploymentManagerAdminClient() throws com.ibm.websphere.management.exception.AdminException {
        // Always gives a client of this JVM's MBean server, unlike WebSphere, where this client
        // connects to the deployment manager process.
        return AdminClientFactory.createAdminClient(new java.util.Properties());
    }

    public void removeNotificationListener(ObjectName name, NotificationListener listener)
            throws javax.management.InstanceNotFoundException, javax.management.ListenerNotFoundException {
        try {
            holder(name).removeNotificationListener(name, listener);
        } catch (IOException e) {
            throw new javax.management.InstanceNotFoundException("the process of " + name + " cannot be reached: " + e);
        }
    }
}
