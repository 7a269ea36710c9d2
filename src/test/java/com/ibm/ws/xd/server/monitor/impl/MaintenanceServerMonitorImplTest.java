package com.ibm.ws.xd.server.monitor.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.models.config.base.ConfigPackage;
import com.ibm.ws.management.AdminServiceImpl;
import com.ibm.ws.odc.cell.TargetTree;
import com.ibm.ws.runtime.launch.CellProcesses;
import com.ibm.ws.runtime.service.Server;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odc.ODCTree;
import com.ibm.wsspi.odc.xd.XDODCHelper;
import com.ibm.wsspi.runtime.service.WsServiceRegistry;
import java.io.File;
import java.lang.management.ManagementFactory;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.management.MBeanServer;
import javax.management.MBeanServerConnection;
import javax.management.ObjectName;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The maintenance-mode monitor of the deployment manager of cell c1, whose cluster cl1 has s1 to s3 of node n1 and cl2 has s4. */
public class MaintenanceServerMonitorImplTest {
    /**
     * A class rule, because the configuration is written once in the static setup and every test
     * shares it.
     */
    @ClassRule
    public static TemporaryFolder temp = new TemporaryFolder();
    static final Cluster cluster = new Cluster();
    static ODCTree tree;
    static XDODCHelper odc;
    static ODCNode node;

    /**
     * The platform MBean server takes Cluster as a standard MBean only because it implements a
     * public interface named after it with the suffix MBean.
     */
    public interface ClusterMBean {
        void setAvailable(String server, String node);

        void setUnavailable(String server, String node);

        Boolean getAvailable(String server, String node);
    }

    /** Plays the deployment manager's MBean of cluster cl1: records each call, keeps the members marked unavailable. */
    public static class Cluster implements ClusterMBean {
        /**
         * Every call in arrival order, so a test can assert the exact sequence the monitor makes.
         */
        final List<String> calls = new ArrayList<>();
        /**
         * Kept as "server node" strings in a list: two setUnavailable calls need two setAvailable
         * calls before the member counts as available again.
         */
        final List<String> unavailable = new ArrayList<>();

        public synchronized void setAvailable(String server, String node) {
            calls.add("setAvailable " + server + " " + node);
            unavailable.remove(server + " " + node);
        }

        public synchronized void setUnavailable(String server, String node) {
            calls.add("setUnavailable " + server + " " + node);
            unavailable.add(server + " " + node);
        }

        public synchronized Boolean getAvailable(String server, String node) {
            calls.add("getAvailable " + server + " " + node);
            // Wakes a test waiting in asked().
            notifyAll();
            return !unavailable.contains(server + " " + node);
        }

        /** Waits (at most 200 ms) until the cluster was asked whether the server is available. */
        synchronized boolean asked(String server) throws InterruptedException {
            // Waits only once, so any getAvailable (even for another server), a spurious wakeup or
            // the timeout ends it; the caller then retries.
            if (!calls.contains("getAvailable " + server + " n1")) {
                wait(200);
            }
            return calls.contains("getAvailable " + server + " n1");
        }

        /**
         * Hands over the calls so far and clears them, so each assertion sees only calls made
         * since the previous take.
         */
        synchronized List<String> take() {
            List<String> taken = new ArrayList<>(calls);
            calls.clear();
            return taken;
        }
    }

    /**
     * Writes the server.xml of the server on node n1 with the given maintenance mode; s4 goes in
     * cluster cl2, every other server in cl1.
     */
    static void server(File root, String name, String mode) throws Exception {
        File file = new File(root, "cells/c1/nodes/n1/servers/" + name + "/server.xml");
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), "<process:Server xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\""
                + " xmlns:process=\"http:///process.ecore\" xmlns:applicationserver=\"http:///applicationserver.ecore\" name=\"" + name
                + "\" clusterName=\"" + (name.equals("s4") ? "cl2" : "cl1") + "\"><components xmi:type=\"applicationserver:ApplicationServer\" xmi:id=\"AS_" + name + "\">"
                + "<properties name=\"server.maintenancemode\" value=\"" + mode + "\"/></components></process:Server>");
    }

    /** The monitor started as the launcher starts it in the deployment manager, which then reaches STARTED; the tree's servers at weight 5. */
    @BeforeClass
    public static void start() throws Exception {
        // Registers the configuration model packages before any server.xml or cluster.xml is read.
        ConfigPackage.registerAll();
        File root = temp.newFolder("config");
        server(root, "s1", "affinity");
        server(root, "s2", "false");
        server(root, "s3", "true");
        server(root, "s4", "stop"); // of cluster cl2, whose MBean is the deployment manager's (registered as the launcher does)
        // Only cl2 gets a cluster.xml, listing s4 on n1; cl1's MBean is the fake registered below.
        File cl2 = new File(root, "cells/c1/clusters/cl2/cluster.xml");
        cl2.getParentFile().mkdirs();
        Files.writeString(cl2.toPath(), "<topology.cluster:ServerCluster xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\""
                + " xmlns:topology.cluster=\"http:///topology.cluster.ecore\" name=\"cl2\"><members memberName=\"s4\" nodeName=\"n1\"/>"
                + "</topology.cluster:ServerCluster>");
        // All three properties point at the folder just written, and are set before the admin
        // service and the monitor start.
        System.setProperty("xd.enabled", "true");
        System.setProperty("was.repository.root", root.getPath());
        System.setProperty("xd.config.root", root.getPath());
        AdminServiceFactory.setAdminService(new AdminService("c1", "dmgrNode", "dmgr", AdminService.DEPLOYMENT_MANAGER_PROCESS, "DEPLOYMENT_MANAGER"));
        // Registered under the name the deployment manager's Cluster MBean for cl1 would have:
        // process dmgr in cell c1.
        ManagementFactory.getPlatformMBeanServer().registerMBean(cluster, new ObjectName("WebSphere:type=Cluster,name=cl1,process=dmgr,cell=c1"));
        AdminServiceImpl.start();
        odc = XDODCHelper.getXdInstance();
        tree = TargetTree.getTree();
        tree.beginTransaction("cell c1");
        node = tree.createNode("n1", odc.node, tree.createNode("c1", odc.cell, tree.getRoot()));
        for (String server : new String[] {"s1", "s2", "s3", "s4"}) {
            ODCNode s = tree.createNode(server, odc.server, node);
            // s3 is a router, not an application server, so raising its weight must mark nothing.
            s.setProperty(odc.serverType, server.equals("s3") ? "ONDEMAND_ROUTER" : "APPLICATION_SERVER");
            // Weight 5, so a later drop to 0 and back is a rise from 0.
            s.setProperty(odc.serverWeight, 5);
        }
        tree.commitTransaction();
        MaintenanceServerMonitorImpl monitor = new MaintenanceServerMonitorImpl();
        monitor.initialize(null);
        monitor.start();
        Server dmgr = (Server) WsServiceRegistry.getService(MaintenanceServerMonitorImplTest.class, Server.class);
        dmgr.setState("STARTED");
        dmgr.setState("STOPPED"); // and once more: each STARTED registers the one listener again, not a second one
        dmgr.setState("STARTED");
    }

    /**
     * One transaction per change, so each weight change is committed on its own.
     */
    static void weight(String server, int weight) throws Exception {
        tree.beginTransaction("weight");
        node.getChild(odc.server, server).setProperty(odc.serverWeight, weight);
        tree.commitTransaction();
    }

    /** Takes the server's weight to 0 and back to 5 until the cluster marks it unavailable (the monitor listens once the manager is up). */
    static void raiseUntilMarked(String server) throws Exception {
        // At most 50 rounds of up to 200 ms each, about 10 s. It returns quietly if the cluster is
        // never asked; the caller's assertion then fails.
        for (int i = 0; i < 50; i++) {
            weight(server, 0);
            weight(server, 5);
            if (cluster.asked(server)) {
                return;
            }
        }
    }

    /** A server in maintenance mode whose weight rises from 0 is made available, then unavailable, in its cluster. */
    @Test
    public void marksAServerInMaintenanceModeUnavailable() throws Exception {
        // Clears calls left by other tests, whose order is not fixed.
        cluster.take();
        raiseUntilMarked("s1");
        // Exactly three calls: one rise gives one set, one unset and one check, in that order.
        assertEquals(Arrays.asList("setAvailable s1 n1", "setUnavailable s1 n1", "getAvailable s1 n1"), cluster.take());
    }

    /** The deployment manager's own Cluster MBean marks the member unavailable, so that workload management leaves it out. */
    @Test
    public void theClusterMarksTheMemberUnavailable() throws Exception {
        // The real Cluster MBean of cl2, built from the cluster.xml written in setup, not the
        // fake.
        ObjectName cl2 = new ObjectName("WebSphere:type=Cluster,name=cl2,process=dmgr,cell=c1");
        Object[] s4 = {"s4", "n1"};
        String[] signature = {String.class.getName(), String.class.getName()};
        MBeanServer mbeans = ManagementFactory.getPlatformMBeanServer();
        // Available before any rise of s4's weight.
        assertEquals(true, mbeans.invoke(cl2, "getAvailable", s4, signature));
        // Repeats the rise every 100 ms, at most 50 times, until the MBean answers false.
        for (int i = 0; i < 50 && (Boolean) mbeans.invoke(cl2, "getAvailable", s4, signature); i++) {
            weight("s4", 0);
            weight("s4", 5);
            Thread.sleep(100);
        }
        assertEquals(false, mbeans.invoke(cl2, "getAvailable", s4, signature));
    }

    /**
     * The example cell's deployment manager and server1 in JVMs of their own, server1 in maintenance mode: once server1
     * runs, its weight in the deployment manager's tree rises from 0 and the deployment manager's Cluster MBean, over its
     * connector, answers that server1 is not available in cluster1. Out of maintenance mode and restarted, it is available
     * again.
     */
    @Test
    public void aServerInMaintenanceModeThatStartsIsUnavailableInTheDeploymentManagersCluster() throws Exception {
        // Each process runs in its own JVM under a fresh folder.
        CellProcesses cell = new CellProcesses(temp.newFolder("cell").toPath());
        Path server1 = cell.config().toPath().resolve("cells/exampleCell/nodes/node1/servers/server1/server.xml");
        // The replace matches only this exact tag text; it puts the property first inside the
        // ApplicationServer component.
        String applicationServer = "<components xmi:type=\"applicationserver:ApplicationServer\">";
        Files.writeString(server1, Files.readString(server1).replace(applicationServer,
                applicationServer + "<properties name=\"server.maintenancemode\" value=\"affinity\"/>"));
        Object[] member = {"server1", "node1"};
        String[] signature = {String.class.getName(), String.class.getName()};
        JMXConnector connector = null;
        try {
            cell.start("DeploymentManager");
            // cell.port maps the deployment manager's 8879 to the port this cell really uses.
            connector = JMXConnectorFactory.connect(new JMXServiceURL("service:jmx:rmi:///jndi/rmi://127.0.0.1:" + cell.port(8879) + "/jmxrmi"));
            MBeanServerConnection dmgr = connector.getMBeanServerConnection();
            ObjectName cluster1 = new ObjectName("WebSphere:type=Cluster,name=cluster1,cell=exampleCell,process=dmgr");
            // Available before server1 runs.
            assertEquals(true, dmgr.invoke(cluster1, "getAvailable", member, signature));
            Process process = cell.start("ManagedProcess", "node1/server1");
            // Up to 300 polls 100 ms apart, about 30 s, for server1 to start and be marked.
            for (int i = 0; i < 300 && (Boolean) dmgr.invoke(cluster1, "getAvailable", member, signature); i++) {
                Thread.sleep(100);
            }
            assertEquals(false, dmgr.invoke(cluster1, "getAvailable", member, signature));

            // Written before the restart, so the new server1 process reads mode false.
            Files.writeString(server1, Files.readString(server1).replace("value=\"affinity\"", "value=\"false\""));
            // waitFor makes sure the old process is gone before a second server1 starts.
            process.destroy();
            process.waitFor();
            cell.start("ManagedProcess", "node1/server1");
            for (int i = 0; i < 300 && !(Boolean) dmgr.invoke(cluster1, "getAvailable", member, signature); i++) {
                Thread.sleep(100);
            }
            assertEquals(true, dmgr.invoke(cluster1, "getAvailable", member, signature));
        } finally {
            // In finally, so the connector is closed and the JVMs stopped even when an assertion
            // fails.
            if (connector != null) connector.close();
            cell.stopAll();
        }
    }

    /** Not in maintenance mode, not from weight 0, not an application server: nothing is marked. */
    @Test
    public void leavesOtherServersAndChangesAlone() throws Exception {
        // Makes sure the monitor is listening and s1 already marked before the calls are cleared.
        raiseUntilMarked("s1");
        cluster.take();
        // s2 has maintenance mode false.
        weight("s2", 0);
        weight("s2", 5);
        // 5 to 7 is a rise, but not from 0.
        weight("s1", 7);
        weight("s3", 0);
        weight("s3", 5);
        // A last marked rise of s1, so the test waits until the monitor has reached it after the
        // changes above.
        raiseUntilMarked("s1");
        List<String> calls = cluster.take();
        assertTrue(calls.toString(), calls.stream().allMatch(call -> call.endsWith(" s1 n1")));
        // More than 3 would mean a second rise of s1 was marked.
        assertEquals(3, calls.size());
    }
}
