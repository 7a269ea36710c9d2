/*
 * Tests the application edition manager on a fresh cell built by cell() for each test. cell()
 * writes the cell's files and the ODC target tree, launches servers s1, s2 and v1 through the node
 * agent MBean, and starts the edition manager, whose notifications the listener turns into strings
 * in events. The tests invoke rolloutEdition, validateEdition or activateEdition on the platform
 * MBean server. They then check three things: events; running(), which reads the Application
 * MBeans of shop; and state(), which reads edition states through EditionHelper.
 * rolloutRestartsTheServerProcessesOfTheCell instead starts separate JVMs with CellProcesses and
 * talks to them over RMI JMX connectors.
 */
package com.ibm.ws.xd.appeditionmgr.mbean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.application.EditionHelper;
import com.ibm.websphere.management.application.EditionInfo;
import com.ibm.websphere.management.configservice.ConfigServiceFactory;
import com.ibm.websphere.models.config.base.ConfigPackage;
import com.ibm.ws.management.AdminServiceImpl;
import com.ibm.ws.odc.cell.TargetTree;
import com.ibm.ws.runtime.launch.CellProcesses;
import com.ibm.ws.serverinfo.impl.NodeAgent;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odc.ODCPropertyValueWrapper;
import com.ibm.wsspi.odc.ODCTree;
import com.ibm.wsspi.odc.xd.XDODCHelper;
import java.io.File;
import java.lang.management.ManagementFactory;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;
import javax.management.MBeanException;
import javax.management.MBeanServer;
import javax.management.MBeanServerConnection;
import javax.management.Notification;
import javax.management.ObjectName;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Edition rollouts over a cell of two servers s1 and s2 (cluster A on node n1) that run edition 1.0 of application
 * shop; edition 2.0 is installed on the same targets, inactive. The servers run in-process as MBeans of the stand-in
 * node agent; the routers' view of the cell is the ODC target tree.
 */
public class ApplicationEditionManagerTest {
    /**
     * The platform MBean server and the target tree outlive a single test, so each call to cell()
     * takes a new cell name (aecell1, aecell2, ...). end() then unregisters only that cell's
     * MBeans.
     */
    private static int cells;

    @Rule public TemporaryFolder folder = new TemporaryFolder();

    private final MBeanServer mbeans = ManagementFactory.getPlatformMBeanServer();
    /**
     * Notification listeners may run on threads other than the test's, so the list is
     * synchronized.
     */
    private final List<String> events = Collections.synchronizedList(new ArrayList<String>());
    private String cell;
    private File root;
    private ObjectName manager;
    private ObjectName nodeAgent;
    private XDODCHelper odc;
    private ODCNode clusterA;

    private void cell() throws Exception {
        cell = "aecell" + ++cells;
        root = folder.newFolder();
        System.setProperty("was.repository.root", root.getPath());
        System.setProperty("xd.config.root", root.getPath());
        // The admin service context is the deployment manager of the new cell. The edition
        // manager's MBean name below is built from the same cell, node and process.
        AdminServiceFactory.setAdminService(new AdminService(cell, "dmgrNode", "dmgr", "DeploymentManager", "DEPLOYMENT_MANAGER"));
        ConfigPackage.registerAll();
        ConfigServiceFactory.createConfigService(true, null);
        String xmi = "xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\" ";
        write("nodes/n1/node-metadata.properties", "com.ibm.websphere.nodeOperatingSystem=linux\n");
        // s1 and s2 each have both editions deployed. entry("v1") adds v1 with no applications,
        // and validation later adds edition 2.0 to it.
        write("nodes/n1/serverindex.xml", "<serverindex:ServerIndex " + xmi + "xmlns:serverindex=\"http:///serverindex.ecore\" hostName=\"h1\">"
                + entry("s1", "shop-edition1.0", "shop-edition2.0") + entry("s2", "shop-edition1.0", "shop-edition2.0") + entry("v1")
                + "</serverindex:ServerIndex>");
        // Cluster A holds s1 and s2, the targets of both editions. Cluster V holds only v1 and is
        // the target the validation test uses.
        write("clusters/A/cluster.xml", cluster("A", "s1", "s2"));
        write("clusters/V/cluster.xml", cluster("V", "v1"));
        for (String edition : new String[] {"1.0", "2.0"}) {
            String deployment = "applications/shop.ear/deployments/shop-edition" + edition + "/";
            // The application and its web module both map to target id T, the ClusterTarget named
            // A.
            write(deployment + "deployment.xml", "<appdeployment:Deployment " + xmi + "xmlns:appdeployment=\"http:///appdeployment.ecore\">"
                    + "<deployedObject xmi:type=\"appdeployment:ApplicationDeployment\"><targetMappings target=\"T\"/>"
                    + "<modules xmi:type=\"appdeployment:WebModuleDeployment\" uri=\"shop.war\"><targetMappings target=\"T\"/></modules>"
                    + "</deployedObject><deploymentTargets xmi:type=\"appdeployment:ClusterTarget\" xmi:id=\"T\" name=\"A\"/>"
                    + "</appdeployment:Deployment>");
            // Validation is expected to rebind this reference to "ejb/shop/Cart_clone", and a
            // rollout to restore "ejb/shop/Cart".
            write(deployment + "shop.war/WEB-INF/ibm-web-bnd.xml", "<web-bnd><ejb-ref name=\"ejb/Cart\" binding-name=\"ejb/shop/Cart\"/></web-bnd>");
        }
        // Edition 1.0 starts out ACTIVE and 2.0 INACTIVE. These are the states state() returns
        // before any call.
        write("applications/shop.ear/ibm-edition-metadata.props", "edition.1.0.state=ACTIVE\nedition.2.0.state=INACTIVE\n");

        odc = XDODCHelper.getXdInstance();
        ODCTree tree = TargetTree.getTree();
        tree.beginTransaction("cell");
        // In the tree, s1 and s2 are children of both n1 and cluster A, and each has only edition
        // 1.0 STARTED. v1 is not in the tree.
        ODCNode cellNode = tree.createNode(cell, odc.cell, tree.getRoot());
        ODCNode node = tree.createNode("n1", odc.node, cellNode);
        clusterA = tree.createNode("A", odc.cluster, cellNode);
        for (String name : new String[] {"s1", "s2"}) {
            ODCNode server = tree.createNode(name, odc.server, node);
            clusterA.addChild(server);
            // as the server contributes it: with the priority of a server's values on its own nodes
            tree.createNode("shop-edition1.0", odc.serverApplication, server).setProperty(odc.serverApplicationState,
                    new ODCPropertyValueWrapper("STARTED", 1));
        }
        tree.commitTransaction();

        nodeAgent = NodeAgent.register(cell, "n1");
        AdminServiceImpl.start(); // the deployment manager's host MBeans (the Cluster MBeans of A and V among them)
        for (String server : new String[] {"s1", "s2", "v1"}) {
            // Each server is launched by name through the node agent MBean that NodeAgent.register
            // returned.
            mbeans.invoke(nodeAgent, "launchProcess", new Object[] {server}, new String[] {String.class.getName()});
        }

        // the deployment manager starts the edition manager, which registers its MBean
        ApplicationEditionManager component = new ApplicationEditionManager();
        component.initialize(null);
        component.start();
        manager = new ObjectName("WebSphere:type=ApplicationEditionManager,name=ApplicationEditionManager,process=dmgr,node=dmgrNode,cell=" + cell);
        // The listener is added after start, so events holds only notifications sent by the calls
        // the tests make, with no filter and no handback.
        mbeans.addNotificationListener(manager, (n, handback) -> events.add(event(n)), null, null);
    }

    /** the cell's processes end with the test (the code finds servers and clusters by name, in any cell) */
    @After
    public void end() throws Exception {
        // The pattern matches every MBean whose cell key is this test's cell, including the
        // manager, the node agent and the servers' MBeans.
        for (ObjectName name : mbeans.queryNames(new ObjectName("WebSphere:cell=" + cell + ",*"), null)) {
            mbeans.unregisterMBean(name);
        }
    }

    /** what a notification tells: its type, and at a drain the editions the servers run and the rollout state on cluster A */
    private String event(Notification n) {
        // Drops the type prefix, so a type of "websphere.appedition.rollout.started" with its
        // message gives "rollout.started WPVR0001I...".
        String event = n.getType().replace("websphere.appedition.", "") + " " + n.getMessage();
        try {
            // At each drain the text is replaced by a snapshot, such as "drain
            // {s1=[shop-edition1.0], s2=[shop-edition1.0]} null", where the last word is cluster
            // A's rollout state.
            if (n.getType().endsWith("drain.initiated")) {
                event = "drain " + running() + " " + clusterA.getProperty(odc.clusterAppEditionRolloutState);
            }
        } catch (Exception e) {
            // The method runs inside a notification listener, which cannot throw a checked
            // exception, so failures are rethrown unchecked.
            throw new IllegalStateException(e);
        }
        return event;
    }

    private void write(String path, String text) throws Exception {
        // Paths are relative to this cell's directory under the repository root, and missing
        // parent folders are created.
        File file = new File(root, "cells/" + cell + "/" + path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    private static String entry(String server, String... editions) {
        StringBuilder entry = new StringBuilder("<serverEntries serverName=\"" + server + "\" serverType=\"APPLICATION_SERVER\">");
        for (String edition : editions) {
            entry.append("<deployedApplications>shop.ear/deployments/").append(edition).append("</deployedApplications>");
        }
        return entry.append("</serverEntries>").toString();
    }

    private static String cluster(String name, String... members) {
        StringBuilder cluster = new StringBuilder("<topology.cluster:ServerCluster xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\" "
                + "xmlns:topology.cluster=\"http:///topology.cluster.ecore\" name=\"" + name + "\">");
        for (int i = 0; i < members.length; i++) {
            // Each member's uniqueId is its position in the list, starting at 0.
            cluster.append("<members memberName=\"").append(members[i]).append("\" nodeName=\"n1\" uniqueId=\"").append(i).append("\"/>");
        }
        return cluster.append("</topology.cluster:ServerCluster>").toString();
    }

    /** the editions of shop that each running server runs, e.g. {s1=[shop-edition2.0], s2=[shop-edition1.0]} */
    private String running() throws Exception {
        TreeMap<String, List<String>> running = new TreeMap<String, List<String>>();
        for (ObjectName app : mbeans.queryNames(new ObjectName("WebSphere:type=Application,name=shop,cell=" + cell + ",*"), null)) {
            // Groups by the process key and takes the sixth "/"-separated part of each
            // mbeanIdentifier as the edition's deployment name. The TreeMap keeps servers in name
            // order, so the string is stable.
            running.computeIfAbsent(app.getKeyProperty("process"), s -> new ArrayList<String>()).add(app.getKeyProperty("mbeanIdentifier").split("/")[5]);
        }
        // v1 is dropped so that only cluster A's servers appear, even after validation puts
        // edition 2.0 on v1.
        running.remove("v1");
        return running.toString();
    }

    private String state(String edition) {
        // Returns null for an edition that EditionHelper does not list.
        for (EditionInfo info : EditionHelper.getApplicationEditions("shop")) {
            if (info.getEdition().equals(edition)) {
                return info.getEditionState();
            }
        }
        return null;
    }

    private void rollout(String... params) throws Exception {
        Properties properties = new Properties();
        // Parameters come in key-value pairs. An odd count throws ArrayIndexOutOfBoundsException
        // before the MBean is called.
        for (int i = 0; i < params.length; i += 2) {
            properties.setProperty(params[i], params[i + 1]);
        }
        mbeans.invoke(manager, "rolloutEdition", new Object[] {"shop", "2.0", properties},
                new String[] {String.class.getName(), String.class.getName(), Properties.class.getName()});
    }

    private Object serverProperty(String server, Object property) throws Exception {
        // Compares the property by identity. For serverApplicationState it reads edition 1.0's
        // application node under the server, and for anything else the server's maintenance mode.
        ODCNode node = clusterA.getNode(odc.server, server);
        return property == odc.serverApplicationState
                ? node.getNode(odc.serverApplication, "shop-edition1.0").getProperty(odc.serverApplicationState)
                : node.getProperty(odc.serverMaintenanceMode);
    }

    /** A grouped rollout restarts the servers one by one with the new edition, the other server serving meanwhile. */
    @Test
    public void groupedRolloutSwitchesServerByServer() throws Exception {
        cell();
        rollout("rolloutStrategy", "grouped", "groupSize", "1", "resetStrategy", "hard", "drainageInterval", "0");

        List<String> drains = new ArrayList<String>();
        for (String event : events) {
            if (event.startsWith("drain ")) {
                drains.add(event);
            }
        }
        // Two drains happen in order: s1 while both servers run 1.0, then s2 after s1 already runs
        // 2.0. A grouped rollout leaves cluster A's rollout state null.
        assertEquals(List.of("drain {s1=[shop-edition1.0], s2=[shop-edition1.0]} null",
                "drain {s1=[shop-edition2.0], s2=[shop-edition1.0]} null"), drains);
        assertEquals("{s1=[shop-edition2.0], s2=[shop-edition2.0]}", running());
        assertEquals("ACTIVE", state("2.0"));
        assertEquals("INACTIVE", state("1.0"));
        // The first event is the rollout's start and the last is its completion, with the node
        // synchronization in between.
        assertTrue(events.get(0), events.get(0).startsWith("rollout.started WPVR0001I"));
        assertTrue(events.contains("rollout.progress WPVR0020I: Synchronizing node n1."));
        assertTrue(events.get(events.size() - 1), events.get(events.size() - 1).startsWith("rollout.completed WPVR0002I"));
        // the routers get both servers back
        assertEquals("false", serverProperty("s1", odc.serverMaintenanceMode));
        assertEquals("false", serverProperty("s2", odc.serverMaintenanceMode));
    }

    /** A hard rollout gives each server the drain interval between its drain and its stop. */
    @Test
    public void hardRolloutWaitsTheDrainIntervalOfEachServer() throws Exception {
        cell();
        List<Long> drains = Collections.synchronizedList(new ArrayList<Long>());
        // Records the time of every notification whose type contains ".drain.". With group size 1,
        // the four recorded events are two for each server.
        mbeans.addNotificationListener(manager, (n, handback) -> {
            if (n.getType().contains(".drain.")) drains.add(System.currentTimeMillis());
        }, null, null);
        rollout("rolloutStrategy", "grouped", "groupSize", "1", "resetStrategy", "hard", "drainageInterval", "1");

        assertEquals(4, drains.size());
        // With an interval of 1 s, the gap inside each server's pair must be at least 1000 ms.
        assertTrue(drains.toString(), drains.get(1) - drains.get(0) >= 1000 && drains.get(3) - drains.get(2) >= 1000);
    }

    /**
     * An atomic rollout switches all servers at once while the routers hold the application's requests to the
     * cluster; a soft reset restarts only the application, not the servers.
     */
    @Test
    public void atomicRolloutHoldsTheRoutersWhileAllServersSwitch() throws Exception {
        cell();
        rollout("rolloutStrategy", "atomic", "resetStrategy", "soft", "drainageInterval", "0");

        // The atomic rollout drains once, with both servers still on 1.0 and cluster A held as
        // "shop:hold".
        assertTrue(events.toString(), events.contains("drain {s1=[shop-edition1.0], s2=[shop-edition1.0]} shop:hold"));
        assertEquals("shop:done", clusterA.getProperty(odc.clusterAppEditionRolloutState));
        assertEquals("{s1=[shop-edition2.0], s2=[shop-edition2.0]}", running());
        // With a soft reset the routers see edition 1.0 on s1 as QUIESCED, and s1's maintenance
        // mode is never set.
        assertEquals("QUIESCED", serverProperty("s1", odc.serverApplicationState));
        assertNull(serverProperty("s1", odc.serverMaintenanceMode));
    }

    /**
     * An edition in validation runs on another cluster with its EJB references bound to the clone's EJBs; rolled out,
     * it goes back to the targets of the active edition with its original bindings.
     */
    @Test
    public void validatedEditionGoesBackToTheActiveTargetsWhenRolledOut() throws Exception {
        cell();
        // Validates edition 2.0 of shop on cluster V.
        mbeans.invoke(manager, "validateEdition", new Object[] {"shop", "2.0", "V"},
                new String[] {String.class.getName(), String.class.getName(), String.class.getName()});
        String deployment = "cells/" + cell + "/applications/shop.ear/deployments/shop-edition2.0/";
        String serverIndex = read("cells/" + cell + "/nodes/n1/serverindex.xml");
        assertEquals("VALIDATE", state("2.0"));
        assertTrue(read(deployment + "deployment.xml"), read(deployment + "deployment.xml").contains("name=\"V\""));
        assertTrue(read(deployment + "shop.war/WEB-INF/ibm-web-bnd.xml").contains("binding-name=\"ejb/shop/Cart_clone\""));
        // The regex requires that the first deployedApplications after v1's entry, with no "/" in
        // between, is edition 2.0.
        assertTrue(serverIndex, serverIndex.matches("(?s).*\"v1\"[^/]*<deployedApplications>shop.ear/deployments/shop-edition2.0<.*"));
        assertTrue(events.contains("validation.progress WPVR0031I: Mapping module shop.war,WEB-INF/web.xml of shop-edition2.0 to its new targets."));

        // Only the drain interval is given, so every other rollout setting takes the manager's
        // defaults.
        rollout("drainageInterval", "0");
        assertTrue(read(deployment + "deployment.xml").contains("name=\"A\""));
        assertTrue(read(deployment + "shop.war/WEB-INF/ibm-web-bnd.xml").contains("binding-name=\"ejb/shop/Cart\""));
        assertEquals("{s1=[shop-edition2.0], s2=[shop-edition2.0]}", running());
        assertEquals("ACTIVE", state("2.0"));
    }

    private String read(String path) throws Exception {
        return new String(Files.readAllBytes(new File(root, path).toPath()), StandardCharsets.UTF_8);
    }

    /**
     * A server that cannot be stopped (its node agent is gone) fails its batch: the rollout stops there, leaving the
     * next batch alone, and says so.
     */
    @Test
    public void rolloutStopsAtAFailingBatch() throws Exception {
        cell();
        // Without the node agent MBean, the servers can be neither stopped nor started.
        mbeans.unregisterMBean(nodeAgent);
        try {
            rollout("groupSize", "1", "drainageInterval", "0");
            fail("rolled out without a node agent");
        } catch (MBeanException e) {
            // The MBean server wraps the manager's exception, so the message id is read from the
            // cause.
            assertTrue(e.getCause().getMessage(), e.getCause().getMessage().startsWith("WPVR0009E"));
        }
        assertTrue(events.toString(), events.contains("rollout.progress WPVR0019W: Stopping n1/s1 failed."));
        assertTrue(events.contains("rollout.progress WPVR0023W: Starting n1/s1 failed."));
        assertTrue(events.get(events.size() - 1).startsWith("rollout.failed WPVR0003E"));
        // The rollout stopped at s1's batch: s2 is never named, and both servers still run 1.0.
        assertFalse(events.toString(), events.toString().contains("n1/s2"));
        assertEquals("{s1=[shop-edition1.0], s2=[shop-edition1.0]}", running());
    }

    /**
     * The example cell with edition 2.0 of app1 staged on cluster1's servers, its processes in JVMs of their own: the
     * deployment manager, node1's node agent (whose node the deployment manager then plays no more), server1, and server2
     * that the node agent starts. The rollout over the deployment manager's connector stops and starts server1, then
     * server2, as processes through the node agent; each then runs edition 2.0 only.
     */
    @Test
    public void rolloutRestartsTheServerProcessesOfTheCell() throws Exception {
        // CellProcesses lays out its example cell's configuration under a new temporary folder.
        CellProcesses cell = new CellProcesses(folder.newFolder().toPath());
        Path app1 = cell.config().toPath().resolve("cells/exampleCell/applications/app1.ear");
        Path edition = app1.resolve("deployments/app1-edition2.0");
        // Files.walk lists a directory before its contents, and Files.copy of a directory creates
        // it empty. So each target folder, starting with app1-edition2.0 itself, exists before its
        // files are copied in.
        for (Path f : (Iterable<Path>) Files.walk(app1.resolve("deployments/app1"))::iterator) {
            Files.copy(f, edition.resolve(app1.resolve("deployments/app1").relativize(f).toString()));
        }
        // The new metadata names only edition 2.0, as INACTIVE.
        Files.writeString(app1.resolve("ibm-edition-metadata.props"), "edition.2.0.state=INACTIVE\n");
        Path index = cell.config().toPath().resolve("cells/exampleCell/nodes/node1/serverindex.xml");
        String deployed = "<deployedApplications>app1.ear/deployments/app1</deployedApplications>";
        // Every app1 entry in node1's server index gets a second entry for app1-edition2.0 right
        // after it. For example, ".../app1</deployedApplications>" is followed by
        // ".../app1-edition2.0</deployedApplications>".
        Files.writeString(index, Files.readString(index).replace(deployed, deployed + deployed.replace("app1<", "app1-edition2.0<")));
        List<JMXConnector> connectors = new ArrayList<JMXConnector>();
        try {
            cell.start("DeploymentManager");
            cell.start("NodeAgent");
            cell.start("ManagedProcess", "node1/server1");
            MBeanServerConnection dmgr = connect(connectors, cell.port(8879));
            MBeanServerConnection agent = connect(connectors, cell.port(8878));
            ObjectName node1 = new ObjectName("WebSphere:type=NodeAgent,node=node1,*");
            // The deployment manager shows no NodeAgent MBean for node1 once the node agent runs
            // in its own process, so server2 is launched through the agent's connection.
            assertTrue(dmgr.queryNames(node1, null).isEmpty());
            assertEquals(true, agent.invoke(agent.queryNames(node1, null).iterator().next(), "launchProcess", new Object[] {"server2"},
                    new String[] {String.class.getName()}));

            ObjectName aem = dmgr.queryNames(new ObjectName("WebSphere:type=ApplicationEditionManager,*"), null).iterator().next();
            dmgr.addNotificationListener(aem, (n, h) -> events.add(n.getMessage()), null, null);
            Properties grouped = new Properties();
            grouped.setProperty("groupSize", "1");
            grouped.setProperty("drainageInterval", "0");
            dmgr.invoke(aem, "rolloutEdition", new Object[] {"app1", "2.0", grouped},
                    new String[] {String.class.getName(), String.class.getName(), Properties.class.getName()});
            // Notifications arrive asynchronously over the connector, so the test polls every 100
            // ms for up to 10 s until the completion message WPVR0002I is in.
            for (int i = 0; i < 100 && !events.toString().contains("WPVR0002I"); i++) {
                Thread.sleep(100);
            }
            List<String> steps = new ArrayList<String>(events);
            // Keeps only the stop, start and completion messages, so the list shows the order in
            // which server1 and server2 were restarted.
            steps.removeIf(e -> !e.matches("WPVR00(18|22|02)I.*"));
            assertEquals(List.of("WPVR0018I: Stopping node1/server1.", "WPVR0022I: Starting node1/server1.", "WPVR0018I: Stopping node1/server2.",
                    "WPVR0022I: Starting node1/server2.", "WPVR0002I: Rollout of edition 2.0 of application app1 completed."), steps);
            for (int server : new int[] {8880, 8881}) {
                // Each server's own connector must show exactly one Application MBean, and it must
                // belong to edition 2.0.
                Set<ObjectName> apps = connect(connectors, cell.port(server)).queryNames(new ObjectName("WebSphere:type=Application,*"), null);
                assertEquals(1, apps.size());
                assertTrue(apps.toString(), apps.iterator().next().getKeyProperty("mbeanIdentifier").contains("/app1-edition2.0/"));
            }
        } finally {
            // The connectors are closed before the processes are stopped, even when an assertion
            // failed.
            for (JMXConnector connector : connectors) {
                connector.close();
            }
            cell.stopAll();
        }
    }

    private static MBeanServerConnection connect(List<JMXConnector> connectors, int port) throws Exception {
        // Connects over RMI JMX on the loopback address and records the connector so the finally
        // block can close it.
        JMXConnector connector = JMXConnectorFactory.connect(new JMXServiceURL("service:jmx:rmi:///jndi/rmi://127.0.0.1:" + port + "/jmxrmi"));
        connectors.add(connector);
        return connector.getMBeanServerConnection();
    }

    /** An edition is not activated over another that is active on its targets, nor is an unknown one rolled out. */
    @Test
    public void refusesOverlappingActivationAndUnknownEditions() throws Exception {
        cell();
        try {
            // Edition 1.0 is already ACTIVE on cluster A, the same targets as 2.0, so activating
            // 2.0 must be refused.
            mbeans.invoke(manager, "activateEdition", new Object[] {"shop", "2.0"}, new String[] {String.class.getName(), String.class.getName()});
            fail("activated over an active edition");
        } catch (MBeanException e) {
            assertEquals("WPVR0005E: Edition 2.0 of application shop cannot be activated: edition 1.0 is active on the same targets.",
                    e.getCause().getMessage());
        }
        try {
            mbeans.invoke(manager, "rolloutEdition", new Object[] {"shop", "3.0", new Properties()},
                    new String[] {String.class.getName(), String.class.getName(), Properties.class.getName()});
            fail("rolled out an edition that is not installed");
        } catch (MBeanException e) {
            assertEquals("WPVR0057E: Edition 3.0 does not exist.", e.getCause().getMessage());
        }
        // Neither refused call changed edition 2.0's state.
        assertEquals("INACTIVE", state("2.0"));
    }
}
