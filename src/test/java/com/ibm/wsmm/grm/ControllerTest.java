/*
 * Runs a gateway queue manager and the Controller in one process on a fake adapter. Requests are
 * driven through the gateway until the controller's weights and seat allocations for it come back
 * over the comm layer. The cycle runs twice, with avoidKappa set to false and to true, under the
 * same capacity report. capacity builds the single-node report that the adapter answers
 * readCapacity with, and controllerConfig builds the fake GRMConfig. weightsAndSeats is public and
 * static, so other tests can drive the same round trip.
 */
package com.ibm.wsmm.grm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ibm.wsmm.comm.CommFactory;
import com.ibm.wsmm.common.GatewayConfig;
import com.ibm.wsmm.common.ServersConfig;
import com.ibm.wsmm.common.Tier;
import com.ibm.wsmm.common.WsmmFullAdapter;
import com.ibm.wsmm.common.XdServer;
import com.ibm.wsmm.grm.comm.AllocReceiver;
import com.ibm.wsmm.grm.comm.CapacityMessage;
import com.ibm.wsmm.grm.comm.WFSReceiver;
import com.ibm.wsmm.grm.comm.WeightsMessage;
import com.ibm.wsmm.grm.parsers.GRMConfig;
import com.ibm.wsmm.rqm.ReqQMgr;
import com.ibm.wsmm.rqm.ReqQMgrTest;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class ControllerTest {

    /**
     * Joined as CELL + ":" + MODULE, these form the module key used by both the capacity report
     * and the tier factors.
     */
    static final String CELL = "ctlCell", MODULE = "cluster1";

    /** What the capacity reader reports: one node of 1000 units running one instance of the module. */
    static CapacityMessage capacity() {
        // The module key maps to the single server server1 on node1.
        Map<String, java.util.Set<XdServer>> running = new HashMap<String, java.util.Set<XdServer>>();
        running.put(CELL + ":" + MODULE, Collections.singleton(new XdServer("node1", "server1")));
        // Each per-server and per-node array has exactly one entry, for the one server and its
        // node.
        return new CapacityMessage("setCapacity", CELL, -1, new String[] { "node1/server1" }, new byte[][] { { 1 } },
                new float[] { 1000f }, new float[] { 0f }, new byte[][] { { 1 } }, new int[][] { { 1 } }, new int[][] { { 20 } },
                new String[] { CELL + ":node1" }, new String[] { "node1" }, new String[] { CELL + ":" + MODULE },
                new boolean[] { false }, new boolean[] { true }, new String[0], new String[0], new float[0], new HashMap(),
                new HashMap(), new Hashtable(), running, new HashMap<XdServer, Integer>(), new HashMap(), new HashMap(),
                new float[] { 1000f });
    }

    static GRMConfig controllerConfig(WsmmFullAdapter adapter, boolean avoidKappa) {
        Map<String, Object> c = new HashMap<String, Object>();
        c.put("getAdapter", adapter);
        c.put("getControlCycle", 100);
        c.put("getWindowSizeInPeriods", 1);
        c.put("getQueueType", "MM1");
        c.put("getUtilityType", "LINEAR");
        c.put("getWeightModel", "UNIFORM");
        c.put("getOptimizerCriterion", OptimizerCriterion.maxSum);
        // The single server name "backend" is the one weightsAndSeats filters allocations on.
        c.put("getServersConfig", new ServersConfig(new String[] { "backend" }, new String[] { "http://backend" }, new int[] { 20 }));
        // withCapacity is passed in negated, so cycle(false) runs with avoidKappa true.
        c.put("getAvoidKappa", avoidKappa);
        c.put("getVirtualToPhysicalRatio", 1f);
        c.put("getWeightScale", 1f);
        c.put("getMaxImportance", 99);
        c.put("getIsConvex", true);
        c.put("getCputilThresh", 0.9f);
        c.put("getBorrowFactorLimit", 1f);
        c.put("getCULimitLo", 0.5f);
        c.put("getCULimitHi", 0.5f);
        return ReqQMgrTest.Fakes.fake(GRMConfig.class, c);
    }

    @Test
    public void gatewayStatsInWeightsAndAllocationsOutWithoutCapacityData() throws Exception {
        cycle(false);
    }

    @Test
    public void gatewayStatsInWeightsAndAllocationsOutWithCapacityData() throws Exception {
        cycle(true);
    }

    /**
     * A gateway and the controller in one process: the gateway's stats reach the controller, whose
     * weights and seat allocations for the gateway come back over the comm layer. With capacity
     * data the work profiler reports kappa (work per request) and the capacity optimizer runs;
     * without, it reports alpha and the optimizer without capacity runs.
     */
    private void cycle(boolean withCapacity) throws Exception {
        Map<String, Object> answers = ReqQMgrTest.Fakes.adapterAnswers(CELL);
        answers.put("readCapacity", capacity());
        // Each request of the class costs 10 units on the module's tier.
        final Map<String, Float> factors = Collections.singletonMap(Tier.firstTier(CELL + ":" + MODULE).toString(), 10f);
        Map<String, Object> profiler = new HashMap<String, Object>();
        profiler.put("getAlpha", (ReqQMgrTest.Fakes.Fn) a -> factors);
        // getKappa answers with the factors map when its second argument is a String; otherwise it
        // returns an all-zero float array sized to the String[] it was given. A single profiler
        // map backs both the alpha and the kappa calculator fakes.
        profiler.put("getKappa", (ReqQMgrTest.Fakes.Fn) a -> a[1] instanceof String ? factors : new float[((String[]) a[1]).length]);
        answers.put("getAlphaCalculator", ReqQMgrTest.Fakes.fake(com.ibm.ws.xd.workprofiler.AlphaCalculator.class, profiler));
        answers.put("getKappaCalculator", ReqQMgrTest.Fakes.fake(com.ibm.ws.xd.workprofiler.kappa.KappaCalculator.class, profiler));
        final Set<Object> cpuListeners = new HashSet<Object>();
        // Recording adds and removes lets the final check prove that every CPU listener the
        // controller added was removed again by its shutdown.
        answers.put("addServerCPUListener", (ReqQMgrTest.Fakes.Fn) a -> cpuListeners.add(a[0]));
        answers.put("removeServerCPUListener", (ReqQMgrTest.Fakes.Fn) a -> cpuListeners.remove(a[0]));
        WsmmFullAdapter adapter = ReqQMgrTest.Fakes.fake(WsmmFullAdapter.class, answers);
        GRMConfig grm = controllerConfig(adapter, !withCapacity);
        Controller ctl = new Controller(adapter, grm, null, 0, true);

        GatewayConfig gwCfg = ReqQMgrTest.gatewayConfig(adapter, "gwC", 4, 10, 100);
        ReqQMgr gw = new ReqQMgr(adapter, gwCfg, CELL, "odrNode", "odr", "odrNode/odr", MODULE, "gwC", "HTTP", true, true,
                false, false, null, false, false, false, false, ReqQMgrTest.automatic());
        // The finally block shuts down both gateway and controller even when an assertion fails;
        // the listener check below runs only on success.
        try {
            weightsAndSeats(adapter, grm, gw, "gwC");
        } finally {
            gw.shutdown();
            ctl.shutdown();
        }
        assertTrue("the stopped controller follows no server's CPU", cpuListeners.isEmpty());
    }

    /**
     * Sends the gateway gwId requests of class gold until the controller's weights for it come back over the
     * comm layer, and its seats on the backend server; answers the weights.
     */
    public static WeightsMessage weightsAndSeats(WsmmFullAdapter adapter, GRMConfig grm, ReqQMgr gw, final String gwId) throws Exception {
        // Bounded at 100 entries, and offer drops messages past that instead of blocking the
        // receiver's callback.
        final BlockingQueue<WeightsMessage> weights = new ArrayBlockingQueue<WeightsMessage>(100);
        WFSReceiver listener = CommFactory.getWeightsReceiver(adapter, grm, new WFSReceiver.Client() {
            public void consumeSetWeights(WeightsMessage m) { if (gwId.equals(m.gatewayId)) weights.offer(m); }
            public void consumeGetWeights() { }
        }, "test");
        final BlockingQueue<Float> seats = new ArrayBlockingQueue<Float>(100);
        AllocReceiver allocs = CommFactory.getAllocReceiver(adapter, grm, new AllocReceiver.Client() {
            // The receiver hands over gateway, protocol, server, url, urn and topic in this order.
            public void consumeSetAlloc(String gw, String protocol, String server, String url, String urn, String topic,
                    float numInstances, float powerAlloc, float powerPacked, int thresholdChangePeriod, boolean ack) {
                // Only allocations for this gateway on the backend server are kept, as their
                // instance counts.
                if (gwId.equals(gw) && "backend".equals(server)) seats.offer(numInstances);
            }
            public void consumeGetAlloc() { }
        }, "test");
        try {
            WeightsMessage m = null;
            // Up to 100 rounds, each made of one request arriving, 5 ms of service, a response and
            // a 50 ms wait for weights, about 5.5 s in all. The request stream supplies the
            // gateway statistics the controller computes from.
            for (int i = 0; i < 100 && m == null; i++) {
                ReqQMgrTest.Req r = new ReqQMgrTest.Req();
                ReqQMgrTest.arrive(gw, r);
                Thread.sleep(5);
                ReqQMgrTest.respond(gw, r);
                m = weights.poll(50, TimeUnit.MILLISECONDS);
            }
            assertNotNull("the controller sent the gateway its weights", m);
            assertEquals("gold", m.classNames[0]);
            assertTrue(m.weights[0] > 0);
            // Allocations may arrive after the weights, so this waits up to 5 s for them.
            Float n = seats.poll(5, TimeUnit.SECONDS);
            assertNotNull("and the gateway's seats on the backend server", n);
            assertTrue(n > 0);
            return m;
        } finally {
            listener.shutdown();
            allocs.shutdown();
        }
    }
}
