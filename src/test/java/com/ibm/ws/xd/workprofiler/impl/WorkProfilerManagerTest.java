package com.ibm.ws.xd.workprofiler.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.venture.vmshimactivitypublisher.messaging.PMState;
import com.ibm.venture.vmshimactivitypublisher.messaging.PMUtilization;
import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.ws.vm.runtime.VVStateSensor;
import com.ibm.ws.vm.runtime.odc.NodeFromODC;
import com.ibm.ws.vm.runtime.odc.VVStateSensorImpl;
import com.ibm.ws.xd.comm.BBComponentImpl;
import com.ibm.ws.xd.workprofiler.controller.Config;
import com.ibm.wsmm.comm.CommAdapter;
import com.ibm.wsmm.comm.CommFactory;
import com.ibm.wsmm.comm.CommSubscriberPlain;
import com.ibm.wsmm.common.ServerStateListener;
import com.ibm.wsmm.common.WsmmCentralConfig;
import com.ibm.wsmm.common.WsmmFullAdapter;
import com.ibm.wsmm.grm.comm.NodeStatsSender;
import com.ibm.wsmm.rqm.NodeQStats;
import com.ibm.wsmm.rqm.ReqQMgrTest.Fakes;
import com.ibm.wsmm.rqm.ServerParms;
import com.ibm.wsmm.rqm.SubclassParms;
import com.ibm.wsmm.rqm.gradeStats;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class WorkProfilerManagerTest {
    static final String CELL = "wpCell", NODE = "wpNode";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    VVStateSensorImpl machines;
    /**
     * An array, so the lambda below can store the listener it captures.
     */
    ServerStateListener[] servers = new ServerStateListener[1];
    WsmmFullAdapter adapter;
    WsmmCentralConfig wcc;
    Config config;
    Map<String, Object> settings;
    /**
     * Virtual clock in ms; cpuTime is cumulative, like the machine's counter.
     */
    long time = 1000000, cpuTime = 0;

    /** The machines the profiler sees, as the state sensor singleton for the test's time. */
    @Before
    public void setUp() throws Exception {
        // Also run before the test, so setInstance starts from no sensor even if an earlier test
        // left one.
        clearSensor();
        machines = new VVStateSensorImpl(CELL);
        VVStateSensor.setInstance(machines);
        Map<String, Object> answers = Fakes.adapterAnswers(CELL);
        // Captures the server-state listener the profiler registers, so the test can report server
        // states to it.
        answers.put("addServerStateListener", (Fakes.Fn) a -> servers[0] = (ServerStateListener) a[0]);
        adapter = Fakes.fake(WsmmFullAdapter.class, answers);
        Map<String, Object> central = new HashMap<String, Object>();
        central.put("getAdapter", adapter);
        wcc = Fakes.fake(WsmmCentralConfig.class, central);
        settings = new HashMap<String, Object>();
        // An hour, far longer than a test runs; the tests call solve() themselves.
        settings.put("getHalflife", 3600000L);
        settings.put("getPublishPeriod", 3600000L);
        settings.put("isUseOverhead", true);
        // Matches the 15 publications before the first checkpoint below.
        settings.put("getProfilerCyclesBetweenSaves", 15);
        // Checkpoints go to the temporary folder, e.g. byODR_wpCell.cache for this cell.
        settings.put("getStoreDirectory", tmp.getRoot().getPath());
        config = Fakes.fake(Config.class, settings);
    }

    @After
    public void clearSensor() throws Exception {
        // Resets the private static singleton through reflection, because the test has no other
        // way to clear it.
        Field f = VVStateSensor.class.getDeclaredField("fsInstance");
        f.setAccessible(true);
        f.set(null, null);
    }

    /** The node's machine, once its server has been reported. */
    void startMachine() {
        machines.setPM(new PMState("P:m1", "m1", 1000f, 1024L, PMState.PMStatus.STATUS_POWERED_ON));
        machines.setNode(new NodeFromODC(CELL, NODE, "m1", new ArrayList<String>(Arrays.asList("mac1")), 1000f, 1024L), "P:m1", null);
        // Baseline sample at cpuTime 0, from which the first round's use is counted.
        machines.setPMUtilization(new PMUtilization("P:m1", time, cpuTime, 0));
    }

    /**
     * Rounds of 10 s in which the node serves throughput x[0] of tc1 and x[1] of tc2 through a
     * router: each request of tc1 costs 10, of tc2 30, and the node uses 40 besides.
     */
    void serve(int[]... rounds) throws InterruptedException {
        NodeStatsSender router = CommFactory.getNodeStatsSender("odr1", wcc);
        for (int[] x : rounds) {
            time += 10000;
            // Round {5, 1}: (50 + 30 + 40) * 10 = 1200 is added, i.e. 120 over each of the 10 s.
            cpuTime += (10 * x[0] + 30 * x[1] + 40) * 10; // percent of 1000 over 10 s
            machines.setPMUtilization(new PMUtilization("P:m1", time, cpuTime, 0));
            router.sendStats(stats(time, x[0], x[1]));
            // The router's message is delivered before the next round moves the clock.
            fence();
        }
    }

    /**
     * From the machine's CPU and the router's statistics the profiler solves the alphas and the
     * node's background, publishes them, checkpoints them, and a new profiler of the cell starts
     * from the checkpoint.
     */
    @Test
    public void solvesPublishesAndRestoresAlphasPerTransactionClass() throws Exception {
        AlphaCacheImpl published = new AlphaCacheImpl("published");
        AlphaListener listener = new AlphaListener(published, null, adapter, wcc, CELL, false);
        WorkProfilerManager wpm = new WorkProfilerManager(CELL, config, wcc, true, WorkProfilerManager.ALL_NODES);
        wpm.activate();
        servers[0].handleServerStateChange(CELL, NODE, "s1", null, "STARTED");
        startMachine();
        // Throughputs varied enough that tc1, tc2 and the constant 40 can be told apart.
        serve(new int[][] { { 5, 1 }, { 2, 4 }, { 8, 3 }, { 1, 6 }, { 6, 6 }, { 3, 2 } });
        wpm.solve();
        fence();
        assertEquals(10, published.getAlpha("tc1"), 0.01);
        assertEquals(30, published.getAlpha("tc2"), 0.01);
        assertEquals(40, wpm.getBackground(new String[] { NODE })[0], 0.1);

        for (int i = 1; i < 15; i++) wpm.solve(); // the first checkpoint comes with the 15th publication
        // Waits up to 5 s for the first checkpoint file, then up to 5 s for the save to finish
        // before the manager is destroyed.
        for (int i = 0; i < 500 && !new File(tmp.getRoot(), "byODR_wpCell.cache").isFile(); i++) Thread.sleep(10);
        for (int i = 0; i < 500 && isSaving(wpm); i++) Thread.sleep(10);
        listener.destroy();
        wpm.destroyManager();
        fence();

        // Same store directory, so the new profiler reads the checkpoint.
        WorkProfilerManager restarted = new WorkProfilerManager(CELL, config, wcc, true, WorkProfilerManager.ALL_NODES);
        restarted.activate();
        assertArrayEquals(new float[] { 10, 30 }, restarted.getAlphas(new String[] { "tc1", "tc2" }), 0.01f);
        restarted.destroyManager();
    }

    /**
     * Two steady loops: fitted without the node's background, their throughputs are collinear, so
     * both transaction classes get the demand per request of their combined traffic.
     */
    @Test
    public void collinearThroughputsShareOneAlpha() throws Exception {
        // No background term in the fit.
        settings.put("isUseOverhead", false);
        WorkProfilerManager wpm = new WorkProfilerManager(CELL, config, wcc, true, WorkProfilerManager.ALL_NODES);
        wpm.activate();
        servers[0].handleServerStateChange(CELL, NODE, "s1", null, "STARTED");
        startMachine();
        // CPU per second 240, 210, 230 and 240 against combined throughput 10, 9, 9 and 10: 8760 /
        // 362 ≈ 24.2.
        serve(new int[][] { { 5, 5 }, { 5, 4 }, { 4, 5 }, { 5, 5 } });
        wpm.solve();
        float[] alphas = wpm.getAlphas(new String[] { "tc1", "tc2" });
        assertEquals(8760 / 362f, alphas[0], 0.01); // sum(cpu * (x1 + x2)) / sum((x1 + x2)^2)
        assertEquals(alphas[0], alphas[1], 0);
        wpm.destroyManager();
    }

    /**
     * With no machine utilization from the state sensor, the node's CPU comes from its node agent's PMI (this process
     * is the node agent here): once it has come, the router's statistics give the profiler its samples.
     */
    @Test
    public void samplesTakeTheCpuThatTheNodeAgentsPmiReports() throws Exception {
        AdminServiceFactory.setAdminService(new AdminService(CELL, NODE, "nodeagent", "NodeAgent", "NODE_AGENT"));
        WorkProfilerManager wpm = new WorkProfilerManager(CELL, config, wcc, true, WorkProfilerManager.ALL_NODES);
        wpm.activate();
        servers[0].handleServerStateChange(CELL, NODE, "s1", null, "STARTED");
        machines.setPM(new PMState("P:m1", "m1", 1000f, 1024L, PMState.PMStatus.STATUS_POWERED_ON)); // the node's speed
        machines.setNode(new NodeFromODC(CELL, NODE, "m1", new ArrayList<String>(Arrays.asList("mac1")), 1000f, 1024L), "P:m1", null);
        NodeStatsSender router = CommFactory.getNodeStatsSender("odr1", wcc);
        AlphaCache cache = new AlphaCacheImpl("none");
        // At most 40 rounds of 1 s. It ends once the node is known and reports an overhead.
        for (int i = 0; i < 40 && (wpm.findNode(NODE) == null || wpm.findNode(NODE).getOverhead(cache) == null); i++) {
            time += 1000;
            router.sendStats(stats(time, 5, 1));
            fence();
            Thread.sleep(1000);
        }
        assertNotNull(wpm.findNode(NODE).getOverhead(cache));
        wpm.destroyManager();
        AdminServiceFactory.setAdminService(null);
    }

    /** A profiler of z/OS nodes leaves other nodes out; a node whose server is starting gives no samples. */
    @Test
    public void noSamplesFromOtherNodesNorWhileAServerStarts() throws Exception {
        WorkProfilerManager zOnly = new WorkProfilerManager(CELL, config, wcc, true, WorkProfilerManager.ONLY_Z_NODES);
        zOnly.activate();
        // NODE is not a z/OS node, so it is not added.
        assertNull(zOnly.addNode(NODE));
        zOnly.destroyManager();

        WorkProfilerManager wpm = new WorkProfilerManager(CELL, config, wcc, true, WorkProfilerManager.ALL_NODES);
        wpm.activate();
        servers[0].handleServerStateChange(CELL, NODE, "s1", null, "STARTED");
        // s2 on the same node is still starting, which keeps the node's rounds out of the samples.
        servers[0].handleServerStateChange(CELL, NODE, "s2", null, "STARTING");
        startMachine();
        serve(new int[][] { { 5, 1 }, { 2, 4 }, { 8, 3 }, { 1, 6 } });
        wpm.solve();
        // No samples leave both alphas at 0.
        assertArrayEquals(new float[] { 0, 0 }, wpm.getAlphas(new String[] { "tc1", "tc2" }), 0);
        wpm.destroyManager();
    }

    private static boolean isSaving(WorkProfilerManager wpm) {
        // Reads the flag under the manager's lock object.
        synchronized (wpm.fPersistentLock) {
            return wpm.fPersistentActive;
        }
    }

    /** What a router reports for the node over the 10 s up to end: throughput x1 of tc1 and x2 of tc2. */
    static NodeQStats stats(long end, int x1, int x2) {
        NodeQStats s = new NodeQStats();
        s.cellName = CELL;
        s.nodeName = NODE;
        s.gwId = "odr1";
        s.gwModule = "cluster1";
        s.beginTime = end - 10000;
        s.endTime = end;
        s.servers = new ServerParms[] { new ServerParms("s1", "cluster1") };
        s.subclassParmses = new SubclassParms[][] { { new SubclassParms("tc1", "sc", "cluster1", 0, 0),
                                                      new SubclassParms("tc2", "sc", "cluster1", 0, 0) } };
        // Departures over 10 s are 10 times the throughput; x1 = 5 gives 50.
        s.subclassStatses = new gradeStats[][] { { departed(x1 * 10), departed(x2 * 10) } };
        return s;
    }

    static gradeStats departed(int n) {
        gradeStats g = new gradeStats();
        g.departs = n;
        g.serviced = n;
        // 50 of service time per request.
        g.servicetm = n * 50L;
        return g;
    }

    /** Waits until the messages posted so far have been delivered. */
    static void fence() throws InterruptedException {
        // Holds only while the adapter delivers posts in the order they were made; the marker then
        // arrives after everything posted before it.
        final CountDownLatch delivered = new CountDownLatch(1);
        CommAdapter comm = BBComponentImpl.getInstance().getAdapter();
        CommSubscriberPlain marker = new CommSubscriberPlain() {
            public void consume(String subject, long seq, String subtopic, Object payload) {
                delivered.countDown();
            }
        };
        // Subscribes before posting, or the marker could pass unseen.
        comm.subscribe("wpFence", null, marker);
        comm.doPost("wpFence", null, "fence");
        // Fails after 10 s instead of hanging.
        assertTrue(delivered.await(10, TimeUnit.SECONDS));
        // Unsubscribes, so markers from earlier calls do not pile up.
        comm.unsubscribe("wpFence", marker);
    }
}
