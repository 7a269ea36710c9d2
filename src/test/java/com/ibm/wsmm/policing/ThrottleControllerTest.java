/*
 * Drives a request queue manager, built on a fake adapter and gateway configuration, to check
 * emergency throttling of the class gold. One test waits for the controller blackout sensor to
 * fire and then watches the token bucket hold back a second request. The other reports a node's
 * CPU utilization over the limit through a captured listener, then removes that node. Each test
 * shuts the manager down in finally, so it is shut down even when an assertion fails.
 */
package com.ibm.wsmm.policing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.wsmm.common.ConfigListener;
import com.ibm.wsmm.common.GatewayConfig;
import com.ibm.wsmm.common.NodeCPUListener;
import com.ibm.wsmm.common.WsmmFullAdapter;
import com.ibm.wsmm.rqm.ReqQMgr;
import com.ibm.wsmm.rqm.ReqQMgrTest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class ThrottleControllerTest {

    /**
     * With emergency throttling on, a gateway that hears nothing from its controller for a
     * blackout period limits each class to its emergency rate: here one request a minute, so the
     * second request waits although seats are free.
     */
    @Test
    public void controllerBlackoutThrottlesTheClass() throws Exception {
        WsmmFullAdapter adapter = ReqQMgrTest.Fakes.adapter("tcCell");
        Map<String, Object> cfg = ReqQMgrTest.gatewayAnswers(adapter, "gwT", 10, 10, 3600000);
        cfg.put("isEnableEmergencyThrottling", true);
        cfg.put("isEnableArfmBlackoutSensor", true);
        // A limit above 100 percent cannot be reached by CPU utilization, so only the blackout
        // sensor can throttle in this test.
        cfg.put("getEmergencyCPUUtilLimit", 101);
        cfg.put("getArfmCtlCycleLength", 100);
        cfg.put("getEmergencyBlackoutMultiplier", 2);
        cfg.put("getEmergencyRateChangeStep", 20);
        cfg.put("getEmergencyRateChangeInterval", 60000L);
        cfg.put("getEmergencyMaxInterval", 60000L);
        cfg.put("getTokenBucketSizeMillis", 60000L);
        ReqQMgr rqm = new ReqQMgr(adapter, ReqQMgrTest.Fakes.fake(GatewayConfig.class, cfg), "tcCell", "odrNode", "odr",
                "odrNode/odr", "cluster1", "gwT", "HTTP", true, true, false, false, null, false, false, false, false,
                ReqQMgrTest.automatic());
        try {
            ReqQMgrTest.Req first = new ReqQMgrTest.Req(), second = new ReqQMgrTest.Req();
            ReqQMgrTest.arrive(rqm, first);
            assertEquals(1, first.dispatched);
            // The response frees the seat again, so any later wait comes from the throttle and not
            // from a lack of seats.
            ReqQMgrTest.respond(rqm, first);

            Throttle throttle = ((ThrottledQueue) rqm.Qlist.get("gold")).getThrottle();
            assertFalse(throttle.isThrottled());
            // Polls every 20 ms for at most 100 rounds, about two seconds, and stops as soon as
            // the sensor has fired.
            for (int i = 0; i < 100 && !throttle.isThrottled(); i++) Thread.sleep(20);
            assertTrue("the blackout sensor fired", throttle.isThrottled());
            // One request per 60000 ms, the emergency maximum interval set above, expressed per
            // millisecond.
            assertEquals(1.0 / 60000, throttle.getRate(), 1e-9);

            // Request a arrives just before second, so it takes the bucket's single token and
            // second finds the bucket empty.
            ReqQMgrTest.Req a = new ReqQMgrTest.Req();
            ReqQMgrTest.arrive(rqm, a);
            ReqQMgrTest.arrive(rqm, second);
            assertEquals("the bucket holds one token", 1, a.dispatched);
            assertEquals("then the class waits for the next", 0, second.dispatched);
        } finally {
            rqm.shutdown();
        }
    }

    /**
     * A node whose CPU utilization fired the emergency is removed from the cell: no node is left
     * over the limit, so the gateway stops throttling the class.
     */
    @Test
    public void removingTheHotNodeEndsTheEmergency() throws Exception {
        Map<String, Object> m = ReqQMgrTest.Fakes.adapterAnswers("tcCell");
        List<NodeCPUListener> cpuListeners = new ArrayList<NodeCPUListener>();
        List<ConfigListener> configListeners = new ArrayList<ConfigListener>();
        // Capturing the listeners the manager registers lets the test deliver CPU and
        // configuration events itself, on this thread. The throttle state can then be asserted
        // right after each call, without waiting.
        m.put("addNodeCPUListener", (ReqQMgrTest.Fakes.Fn) a -> cpuListeners.add((NodeCPUListener) a[0]));
        m.put("addConfigListener", (ReqQMgrTest.Fakes.Fn) a -> configListeners.add((ConfigListener) a[0]));
        WsmmFullAdapter adapter = ReqQMgrTest.Fakes.fake(WsmmFullAdapter.class, m);
        Map<String, Object> cfg = ReqQMgrTest.gatewayAnswers(adapter, "gwU", 10, 10, 3600000);
        cfg.put("isEnableEmergencyThrottling", true);
        // The limit is 90 percent, and node1 is reported below at 95, which is over it.
        cfg.put("getEmergencyCPUUtilLimit", 90);
        cfg.put("getEmergencyRateChangeStep", 20);
        cfg.put("getEmergencyRateChangeInterval", 60000L);
        cfg.put("getEmergencyMaxInterval", 60000L);
        cfg.put("getTokenBucketSizeMillis", 60000L);
        ReqQMgr rqm = new ReqQMgr(adapter, ReqQMgrTest.Fakes.fake(GatewayConfig.class, cfg), "tcCell", "odrNode", "odr",
                "odrNode/odr", "cluster1", "gwU", "HTTP", true, true, false, false, null, false, false, false, false,
                ReqQMgrTest.automatic());
        try {
            ReqQMgrTest.Req r = new ReqQMgrTest.Req();
            ReqQMgrTest.arrive(rqm, r);
            ReqQMgrTest.respond(rqm, r);
            Throttle throttle = ((ThrottledQueue) rqm.Qlist.get("gold")).getThrottle();

            for (NodeCPUListener l : cpuListeners) l.handleNodeCPUUtilization("tcCell", "node1", true, 95f, System.currentTimeMillis());
            assertTrue("node1 over the limit throttles the class", throttle.isThrottled());
            // The node is removed rather than reported at a lower utilization. This shows that the
            // emergency ends because no remaining node is over the limit.
            for (ConfigListener l : configListeners) l.removeNode("tcCell", "node1");
            assertFalse("no node is left over the limit", throttle.isThrottled());
        } finally {
            rqm.shutdown();
        }
    }
}
