package com.ibm.ws.dwlm.gsc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.venture.vmshimactivitypublisher.messaging.PMState;
import com.ibm.venture.vmshimactivitypublisher.messaging.PMUtilization;
import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.models.config.base.ConfigPackage;
import com.ibm.ws.dwlm.controller.DWLMController;
import com.ibm.ws.exception.ComponentDisabledException;
import com.ibm.ws.vm.runtime.VVStateSensor;
import com.ibm.ws.vm.runtime.odc.NodeFromODC;
import com.ibm.ws.vm.runtime.odc.VVStateSensorImpl;
import com.ibm.ws.xd.arfm.ArfmProfile;
import com.ibm.ws.xd.arfm.config.WsmmConfigFactory;
import com.ibm.wsmm.comm.CommFactory;
import com.ibm.wsmm.common.WsmmCentralConfig;
import com.ibm.wsmm.grm.comm.NodeStatsSender;
import com.ibm.wsmm.rqm.NodeQStats;
import com.ibm.wsmm.rqm.ServerParms;
import com.ibm.wsmm.rqm.SubclassParms;
import com.ibm.wsmm.rqm.gradeStats;
import com.ibm.wsspi.odc.ODCManagerFactory;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odc.ODCTree;
import com.ibm.wsspi.odc.xd.XDODCHelper;

import java.io.InputStream;
import java.lang.management.ManagementFactory;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Callable;

import javax.management.JMX;
import javax.management.ObjectName;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class DWLMNotificationListenerGSCTest {
    /**
     * The tree "target" is shared across tests, so each test adds its own cell under a new name.
     */
    private static int cells;

    private String cell;
    private XDODCHelper odc;
    private ODCTree tree;
    private ODCNode cellNode;
    private VVStateSensorImpl machines;
    /**
     * Volatile because the sensor's init and destroy are called by the component, not necessarily
     * on the test thread that polls this flag.
     */
    private volatile boolean sensorStarted;
    private DWLMNotificationListenerGSC component;
    private long time = 1000000;
    /**
     * Cumulative CPU time per machine; index 0 is unused so that machine m uses cpuTime[m].
     */
    private final long[] cpuTime = new long[3];

    /** What the router's request flow component has done before: the request flow config is set up. */
    @BeforeClass
    public static void requestFlowConfig() {
        ArfmProfile.install();
        ConfigPackage.registerAll();
        WsmmConfigFactory.initialize();
    }

    /**
     * An on-demand router of a new cell whose target tree has nodes gn1 and gn2 on machines m1 and m2.
     */
    @Before
    public void setUp() throws Exception {
        System.setProperty("xd.enabled", "true");
        cell = "gc" + cells++;
        AdminServiceFactory.setAdminService(new AdminService(cell, "gn0", "odr1", "ManagedProcess", "ONDEMAND_ROUTER"));
        // The sensor singleton is cleared through its static field so the one installed next is
        // the one the component finds.
        clearSensor();
        machines = new VVStateSensorImpl(cell) {
            /** started by its first client, it learns the machines and nodes */
            protected void init() {
                sensorStarted = true;
                for (int m = 1; m <= 2; m++) {
                    // "P:m1" is the machine id that setNode uses to put node gn1 on machine m1.
                    setPM(new PMState("P:m" + m, "m" + m, 1000f, 1024L, PMState.PMStatus.STATUS_POWERED_ON));
                    setNode(new NodeFromODC(cell, "gn" + m, "m" + m, new ArrayList<String>(Arrays.asList("mac" + m)),
                                            1000f, 1024L), "P:m" + m, null);
                }
            }

            protected void destroy() { sensorStarted = false; }
        };
        VVStateSensor.setInstance(machines);
        odc = XDODCHelper.getXdInstance();
        tree = ODCManagerFactory.getManager().getTree("target", odc.cellGroup);
        tree.beginTransaction(cell);
        cellNode = tree.createNode(cell, odc.cell, tree.getRoot());
        tree.commitTransaction();
    }

    @After
    public void tearDown() throws Exception {
        if (component != null) {
            Field alarm = DWLMNotificationListenerGSC.class.getDeclaredField("currentAlarm");
            alarm.setAccessible(true);
            await(() -> alarm.get(component) == null); // a change alarm due after destroy would find no tree
            component.stop();
            component.destroy();
        }
        // Cleared again so no later test finds this test's sensor.
        clearSensor();
        System.clearProperty("xd.enabled");
    }

    private static void clearSensor() throws Exception {
        Field f = VVStateSensor.class.getDeclaredField("fsInstance");
        f.setAccessible(true);
        f.set(null, null);
    }

    /** The component, made from its registration and started as the launcher does in an on-demand router. */
    private void startComponent() throws Exception {
        Properties registrations = new Properties();
        // The shipped registration file is read, so a change to it fails here.
        try (InputStream in = getClass().getResourceAsStream("/META-INF/xd-components/011_gsc.properties")) {
            registrations.load(in);
        }
        assertEquals("OnDemandRouter", registrations.getProperty(DWLMNotificationListenerGSC.class.getName()));
        // Made by class name and no-argument constructor, as the javadoc says the launcher does.
        component = (DWLMNotificationListenerGSC) Class.forName(DWLMNotificationListenerGSC.class.getName())
            .getDeclaredConstructor().newInstance();
        // The process type is checked here: initialize throws ComponentDisabledException outside a
        // router.
        component.initialize(null);
        component.start();
    }

    /** A generic cluster with members "node/server" of static weight and weight 10. */
    private ODCNode cluster(String name, Boolean enableDWLM, String... members) throws Exception {
        tree.beginTransaction(name);
        ODCNode cluster = tree.createNode(name, odc.cluster, cellNode);
        cluster.setProperty(odc.clusterType, "generic");
        // null leaves the property unset; such clusters still get a controller.
        if (enableDWLM != null) cluster.setProperty(odc.clusterEnableDWLM, enableDWLM);
        for (String member : members) {
            // A member "gn1/gs1" is split at its first '/' into node gn1 and server gs1.
            ODCNode node = tree.createNode(member.substring(0, member.indexOf('/')), odc.node, cellNode);
            ODCNode server = tree.createNode(member.substring(member.indexOf('/') + 1), odc.server, node);
            // Static weight and weight both 10, so two members share 20 and a disabled controller
            // puts back 10 each.
            server.setIntProperty(odc.serverStaticWeight, 10);
            server.setIntProperty(odc.serverWeight, 10);
            server.setBooleanProperty(odc.serverReachable, true);
            cluster.addNode(server);
        }
        tree.commitTransaction();
        return cluster;
    }

    private DWLMController controller(String cluster) throws Exception {
        return JMX.newMBeanProxy(ManagementFactory.getPlatformMBeanServer(),
                                 new ObjectName("WebSphere:type=DWLM,cluster=" + cluster), DWLMController.class);
    }

    private boolean hasController(String cluster) throws Exception {
        return ManagementFactory.getPlatformMBeanServer().isRegistered(new ObjectName("WebSphere:type=DWLM,cluster=" + cluster));
    }

    private int weight(String node, String server) throws Exception {
        return cellNode.getNode(odc.node, node).getNode(odc.server, server).getIntProperty(odc.serverWeight);
    }

    /**
     * Feeds 10 s rounds, every 0.2 s, in which machine m1 is busy at cpu1 percent and m2 at cpu2, and a router
     * reports 10 requests a second for gs1 on gn1 and for gs2 on gn2 in the cluster, until done or for that long.
     * The router's sender is new each round, so that it sends its statistics whole to receivers that came late.
     */
    private void serve(String cluster, int cpu1, int cpu2, Callable<Boolean> done, long millis) throws Exception {
        WsmmCentralConfig config = WsmmConfigFactory.getDirectCentral(cell);
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end && !done.call();) {
            NodeStatsSender router = CommFactory.getNodeStatsSender("odr1", config);
            time += 10000;
            int[] cpu = { 0, cpu1, cpu2 };
            for (int m = 1; m <= 2; m++) {
                // The percentage times 100 is that share of a 10000 ms round: 80 percent adds
                // 8000.
                cpuTime[m] += cpu[m] * 100;
                machines.setPMUtilization(new PMUtilization("P:m" + m, time, cpuTime[m], 0));
                router.sendStats(stats(cluster, "gn" + m, "gs" + m));
            }
            // 0.2 s of real time per round while the reported time moves 10 s.
            Thread.sleep(200);
        }
    }

    /** Serves until the weights of gs1 and gs2 are w1 and w2 (at most 15 s). */
    private void serveUntil(String cluster, int cpu1, int cpu2, int w1, int w2) throws Exception {
        serve(cluster, cpu1, cpu2, () -> weight("gn1", "gs1") == w1 && weight("gn2", "gs2") == w2, 15000);
        // Asserted after the loop so a timeout reports the weights reached, as "w1/w2".
        assertEquals(w1 + "/" + w2, weight("gn1", "gs1") + "/" + weight("gn2", "gs2"));
    }

    private NodeQStats stats(String cluster, String node, String server) {
        NodeQStats s = new NodeQStats();
        s.cellName = cell;
        s.nodeName = node;
        s.gwId = "odr1";
        s.constellation = cell;
        s.gwModule = cluster;
        s.beginTime = time - 10000;
        s.endTime = time;
        s.servers = new ServerParms[] { new ServerParms(server, cluster) };
        s.subclassParmses = new SubclassParms[][] { { new SubclassParms("tc1", "sc", cluster, 0, 0) } };
        gradeStats g = new gradeStats();
        // 100 departures in a 10 s interval are the 10 requests a second of the javadoc.
        g.departs = g.serviced = 100;
        g.servicetm = 5000L;
        s.subclassStatses = new gradeStats[][] { { g } };
        return s;
    }

    private static void await(Callable<Boolean> condition) throws Exception {
        // Up to 100 polls 0.1 s apart, then one last check so a condition met on the final poll
        // still passes.
        for (int i = 0; i < 100 && !condition.call(); i++) Thread.sleep(100);
        assertTrue(condition.call());
    }

    /**
     * In an on-demand router the component starts a controller for the generic cluster, which starts the machines'
     * sensor; with the same throughput on both members, the one on the idle machine gets four times the weight of the
     * one on the machine that is four times as busy (the cluster's weight of 20 shared out).
     */
    @Test
    public void controllerOfGenericClusterSetsWeightsFromQueueStatsAndCpu() throws Exception {
        cluster("gscA", null, "gn1/gs1", "gn2/gs2");
        tree.beginTransaction("other");
        // An application cluster is not generic and gets no controller.
        tree.createNode("wasCluster", odc.cluster, cellNode).setProperty(odc.clusterType, "application");
        tree.commitTransaction();
        startComponent();

        assertTrue(hasController("gscA"));
        assertFalse(hasController("wasCluster"));
        // Same throughput with m1 at 80 percent and m2 at 20: 20 is shared out 1 to 4, giving 4
        // and 16.
        serveUntil("gscA", 80, 20, 4, 16);

        // with its only generic cluster gone the router needs no CPU readings: the sensor is released
        tree.beginTransaction("remove gscA");
        cellNode.getNode(odc.cluster, "gscA").remove();
        tree.commitTransaction();
        // Awaited, as the release follows the commit rather than happening within it.
        await(() -> !sensorStarted);
    }

    /**
     * With no readings from the machines' sensor, the members' node gets its CPU from its node agent's PMI (this process
     * is gn1's node agent here): the weights then follow the members' throughput on that CPU, 3 to 1.
     */
    @Test
    public void weightsComeWithTheCpuThatTheNodeAgentsPmiReports() throws Exception {
        cluster("gscE", null, "gn1/gs1", "gn1/gs2");
        startComponent();
        // Switched only after start, since the component runs only in a router or proxy server.
        AdminServiceFactory.setAdminService(new AdminService(cell, "gn1", "nodeagent", "NodeAgent", "NODE_AGENT"));
        WsmmCentralConfig config = WsmmConfigFactory.getDirectCentral(cell);
        // No machine readings are fed in this test; rounds go on until gs1 moves off its starting
        // weight of 10, at most 40 s.
        for (long end = System.currentTimeMillis() + 40000; System.currentTimeMillis() < end && weight("gn1", "gs1") == 10;) {
            NodeQStats s = stats("gscE", "gn1", "gs1");
            s.servers = new ServerParms[] { s.servers[0], new ServerParms("gs2", "gscE") };
            s.subclassParmses = new SubclassParms[][] { s.subclassParmses[0], s.subclassParmses[0] };
            gradeStats third = new gradeStats();
            // Integer division gives gs2 33 of gs1's 100 departures, about a third, so the weights
            // go 3 to 1.
            third.departs = third.serviced = 100 / 3;
            third.servicetm = 5000L / 3;
            s.subclassStatses = new gradeStats[][] { s.subclassStatses[0], { third } };
            CommFactory.getNodeStatsSender("odr1", config).sendStats(s);
            time += 10000;
            Thread.sleep(200);
        }
        // 15 and 5 share out the cluster's 20 at 3 to 1.
        assertEquals("15/5", weight("gn1", "gs1") + "/" + weight("gn1", "gs2"));
    }

    /** Only an on-demand router or a proxy server runs the component. */
    @Test(expected = ComponentDisabledException.class)
    public void disabledOutsideTheRouter() throws Exception {
        AdminServiceFactory.setAdminService(new AdminService(cell, "gn1", "gs1", "ManagedProcess", "APPLICATION_SERVER"));
        // initialize alone throws in an application server; start is never reached.
        new DWLMNotificationListenerGSC().initialize(null);
    }

    /**
     * A disabled controller puts the static weights back and an enabled one computes them again; a disabled member is
     * left out of the computation until it is enabled.
     */
    @Test
    public void enablingAndDisablingTheControllerAndAServerTakeEffect() throws Exception {
        cluster("gscB", null, "gn1/gs1", "gn2/gs2");
        startComponent();
        DWLMController controller = controller("gscB");
        serveUntil("gscB", 80, 20, 4, 16);

        controller.disable();
        assertFalse(controller.isEnabled());
        // Checked at once, without serving: disabling puts the static weights back straight away.
        assertEquals(10, weight("gn1", "gs1"));
        assertEquals(10, weight("gn2", "gs2"));

        controller.enable();
        assertTrue(controller.isEnabled());
        // Reversed loads give reversed weights.
        serveUntil("gscB", 20, 80, 16, 4);

        controller.disable(cell, "gs2");
        // These loads would give 4/16 if both members took part; the weights must stay at 16/4.
        serve("gscB", 80, 20, () -> false, 3000); // a weight computation; gs1 alone has nothing to share out
        assertEquals(16, weight("gn1", "gs1"));
        assertEquals(4, weight("gn2", "gs2"));
        controller.enable(cell, "gs2");
        serveUntil("gscB", 80, 20, 4, 16);
    }

    /**
     * A cluster with enable.dwlm false gets no controller until the property turns true, which rescans the cell; the
     * component still listens to the tree once.
     */
    @Test
    public void enableDwlmTurnedOnStartsAControllerWithOneListener() throws Exception {
        // Explicitly false, unlike the other clusters whose property is unset.
        ODCNode off = cluster("gscC", Boolean.FALSE, "gn1/gs1", "gn2/gs2");
        startComponent();
        assertFalse(hasController("gscC"));

        tree.beginTransaction("on");
        off.setProperty(odc.clusterEnableDWLM, Boolean.TRUE);
        tree.commitTransaction();

        assertTrue(hasController("gscC"));
        // The rescan on enabling must not add a second tree listener for the component.
        assertEquals(1, listenersOf(component));
    }

    private int listenersOf(Object owner) throws Exception {
        Field f = tree.getClass().getDeclaredField("listeners");
        f.setAccessible(true);
        int n = 0;
        // The list is copied before iterating, so a change to the tree's list meanwhile does not
        // disturb the loop.
        for (Object l : new ArrayList<Object>((List<?>) f.get(tree))) {
            for (Field outer : l.getClass().getDeclaredFields()) {
                // A listener is counted when its enclosing-instance field points at the owner;
                // listeners that are not inner classes of it are not counted.
                if (outer.getName().startsWith("this$")) {
                    outer.setAccessible(true);
                    if (outer.get(l) == owner) n++;
                }
            }
        }
        return n;
    }

    /**
     * A member added with a reachability that is no boolean makes the change alarm fail reading the tree; the next
     * change schedules the alarm again, which then takes the member in.
     */
    @Test
    public void changesAreProcessedAgainAfterAnOdcError() throws Exception {
        ODCNode cluster = cluster("gscD", null, "gn1/gs1");
        startComponent();

        tree.beginTransaction("add gs2");
        ODCNode gs2 = tree.createNode("gs2", odc.server, tree.createNode("gn2", odc.node, cellNode));
        // A string where a boolean is expected.
        gs2.setProperty(odc.serverReachable, "unknown");
        cluster.addNode(gs2);
        tree.commitTransaction();
        // A fixed sleep, not await, because what is checked is that the member has still not been
        // taken in.
        Thread.sleep(2500); // the alarm has failed on the reachability
        assertEquals(1, controller("gscD").getDwlmClusterInfo().getClusterMemberKeys().length);

        tree.beginTransaction("reachable");
        gs2.setBooleanProperty(odc.serverReachable, true);
        // Weight set too, as the other members have one.
        gs2.setIntProperty(odc.serverWeight, 10);
        tree.commitTransaction();
        await(() -> controller("gscD").getDwlmClusterInfo().getClusterMemberKeys().length == 2);
    }
}
