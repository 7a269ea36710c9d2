// Stand-in for the application server's admin service at the start of a process: it registers the host MBeans of the
// process type (the process's Server, Discovery and PMI server MBeans; in the deployment manager also task management
// and one Cluster MBean per cluster of the cell) and serves the MBean server to other processes through the JDK's JMX
// remote (RMI) connector on 127.0.0.1 at the process's SOAP_CONNECTOR_ADDRESS port from its node's serverindex.xml.
package com.ibm.ws.management;

import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.models.config.serverindex.NamedEndPoint;
import com.ibm.websphere.models.config.serverindex.ServerEntry;
import com.ibm.websphere.models.config.serverindex.ServerIndex;
import com.ibm.ws.cluster.Cluster;
import com.ibm.ws.management.discovery.Discovery;
import com.ibm.ws.runtime.service.ConfigRoot;
import com.ibm.ws.runtime.service.ConfigRootImpl;
import com.ibm.ws.runtime.service.Server;
import com.ibm.ws.taskmanagement.proxy.TaskManagementServiceProxyFactory;
import com.ibm.wsspi.runtime.service.WsServiceRegistry;
import com.ibm.wsspi.xd.pmi.async.server.AsyncPmiServer;
import java.io.File;
import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.RMIServerSocketFactory;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import javax.management.JMException;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.remote.JMXConnectorServer;
import javax.management.remote.JMXConnectorServerFactory;
import javax.management.remote.JMXServiceURL;
import javax.management.remote.rmi.RMIConnectorServer;

public class AdminServiceImpl {
    private static final MBeanServer mbeans = ManagementFactory.getPlatformMBeanServer();
    /** The connector ports this JVM serves. */
    private static final Set<String> served = ConcurrentHashMap.newKeySet();

    private final List<ObjectName> registered = new ArrayList<ObjectName>();
    private Registry registry;
    private JMXConnectorServer connector;
    private String port;

    /** Registers the host MBeans of this process (named by the admin service) and starts its connector. */
    public static AdminServiceImpl start() throws Exception {
        AdminService admin = AdminServiceFactory.getAdminService();
        AdminServiceImpl impl = new AdminServiceImpl();
        impl.registered.add(((Server) WsServiceRegistry.getService(impl, Server.class)).register());
        impl.registered.add(Discovery.register());
        impl.registered.add(AsyncPmiServer.register());
        if (admin.getProcessType().equals(AdminService.DEPLOYMENT_MANAGER_PROCESS)) {
            impl.registered.add(TaskManagementServiceProxyFactory.getProxy().register());
            String[] clusters = new File(root(), "cells/" + admin.getCellName() + "/clusters").list();
            for (String cluster : clusters == null ? new String[0] : clusters) {
                impl.registered.add(Cluster.register(admin.getCellName(), cluster));
            }
        }
        String address = addresses(root(), admin.getCellName()).get(admin.getNodeName() + "/" + admin.getProcessName() + "/SOAP_CONNECTOR_ADDRESS");
        if (address != null) {
            impl.port = address.substring(address.lastIndexOf(':') + 1);
            try {
                impl.serve(Integer.parseInt(impl.port));
            } catch (IOException e) {
                System.out.println("connector not started on port " + impl.port + ": " + e);
            }
        }
        return impl;
    }

    private void serve(int at) throws IOException {
        if (System.getProperty("java.rmi.server.hostname") == null) {
            System.setProperty("java.rmi.server.hostname", "127.0.0.1");
        }
        // one socket factory for the registry and the connector, so that both share the one port
        RMIServerSocketFactory loopback = p -> new ServerSocket(p, 0, InetAddress.getLoopbackAddress());
        registry = LocateRegistry.createRegistry(at, null, loopback);
        connector = JMXConnectorServerFactory.newJMXConnectorServer(
                new JMXServiceURL("service:jmx:rmi://127.0.0.1:" + at + "/jndi/rmi://127.0.0.1:" + at + "/jmxrmi"),
                Collections.singletonMap(RMIConnectorServer.RMI_SERVER_SOCKET_FACTORY_ATTRIBUTE, loopback), mbeans);
        connector.start();
        served.add(port);
        System.out.println("connector at 127.0.0.1:" + at);
    }

    /** Stops the connector and unregisters the MBeans that start registered. */
    public void stop() {
        try {
            if (connector != null) {
                served.remove(port);
                connector.stop();
                UnicastRemoteObject.unexportObject(registry, true);
            }
        } catch (IOException e) {
            System.out.println("connector on port " + port + " not stopped: " + e);
        }
        for (ObjectName name : registered) {
            try {
                mbeans.unregisterMBean(name);
            } catch (JMException e) {
                // unregistered already
            }
        }
    }

    /**
     * Whether the process at host:port is played in this JVM: this JVM serves the port, or the cell's serverindex (under
     * xd.config.root or was.repository.root) gives that connector address (or the proxy connector address that reaches a
     * highly available deployment manager) to a process whose MBeans are registered here.
     */
    public static boolean playsHere(String host, String port) throws Exception {
        if (served.contains(port.trim())) {
            return true;
        }
        AdminService admin = AdminServiceFactory.getAdminService();
        if (admin == null) {
            return false;
        }
        for (String root : new java.util.LinkedHashSet<String>(java.util.Arrays.asList(System.getProperty("xd.config.root"),
                System.getProperty("was.repository.root")))) { // the launcher sets both to the same root
            for (Map.Entry<String, String> process : root == null ? Collections.<String, String>emptyMap().entrySet()
                    : addresses(new File(root), admin.getCellName()).entrySet()) {
                String[] nodeServer = process.getKey().split("/");
                if (process.getValue().equals(host + ":" + port.trim()) && !mbeans.queryNames(
                        new ObjectName("*:node=" + nodeServer[0] + ",process=" + nodeServer[1] + ",*"), null).isEmpty()) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The connector address (host:port) of a process of the cell in the config root of this process, or null. */
    public static String connectorAddress(String cell, String node, String server) throws Exception {
        return addresses(root(), cell).get(node + "/" + server + "/SOAP_CONNECTOR_ADDRESS");
    }

    /** The connector addresses (host:port) of the cell's processes, by node/server/SOAP_[PROXY_]CONNECTOR_ADDRESS. */
    static Map<String, String> addresses(File root, String cell) throws Exception {
        Map<String, String> addresses = new TreeMap<String, String>();
        String[] nodes = new File(root, "cells/" + cell + "/nodes").list();
        for (String node : nodes == null ? new String[0] : nodes) {
            if (!new File(root, "cells/" + cell + "/nodes/" + node + "/serverindex.xml").isFile()) {
                continue;
            }
            ServerIndex index = (ServerIndex) new ConfigRootImpl(root, cell, node, null).getResource(ConfigRoot.NODE, "serverindex.xml")
                    .getContents().get(0);
            for (Object entry : index.getServerEntries()) {
                for (Object endPoint : ((ServerEntry) entry).getSpecialEndpoints()) {
                    NamedEndPoint named = (NamedEndPoint) endPoint;
                    if (named.getEndPointName().matches("SOAP_(PROXY_)?CONNECTOR_ADDRESS")) {
                        String host = named.getEndPoint().getHost();
                        addresses.put(node + "/" + ((ServerEntry) entry).getServerName() + "/" + named.getEndPointName(),
                                (host == null || host.equals("*") ? index.getHostName() : host) + ":" + named.getEndPoint().getPort());
                    }
                }
            }
        }
        return addresses;
    }

    private static File root() {
        return new File(System.getProperty("was.repository.root", "."));
    }
}
