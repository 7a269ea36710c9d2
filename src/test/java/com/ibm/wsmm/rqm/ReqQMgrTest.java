/*
 * Tests ReqQMgr through the calls its gateway filters make: admission, queueing and refusal with
 * one seat and a queue of one, dialogs under a rate limit, refusal for memory, shutdown of a
 * background producer, and BinaryHeap ordering. The host is made of dynamic proxies: Fakes.fake
 * answers each interface method from a map keyed by name, so a test can change one answer before
 * building the proxy. Managers start daemon threads and timer alarms, so every manager is shut
 * down afterwards, by tearDown or a finally block.
 */
package com.ibm.wsmm.rqm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.ws.xd.comm.BBComponentImpl;
import com.ibm.wsmm.common.AvgResponseTimeParams;
import com.ibm.wsmm.common.EndableRunnable;
import com.ibm.wsmm.common.GatewayConfig;
import com.ibm.wsmm.common.ServersConfig;
import com.ibm.wsmm.common.WsmmAdapter;
import com.ibm.wsmm.common.WsmmFullAdapter;
import com.ibm.wsmm.grm.ManualSettings;
import com.ibm.wsmm.log.SystemLoggerFactory;
import com.ibm.wsmm.util.BinaryHeap;

import java.io.Serializable;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ReqQMgrTest {

    /**
     * Host-side doubles for the request flow manager's tests: an interface whose methods answer from
     * a map by method name (a Fn entry computes the answer), and 0/false/null otherwise.
     */
    public static final class Fakes {

        /**
         * A map entry of this type is called with the method's arguments, and its result is used
         * as the answer instead of the entry itself.
         */
        public interface Fn {
            Object apply(Object[] args);
        }

        /**
         * One daemon timer serves the alarms of every faked adapter, so pending alarms never keep
         * the JVM running.
         */
        private static final Timer timer = new Timer("test alarms", true);

        /**
         * The proxy implements only the given interface. Lookup is by method name alone, so
         * overloaded methods share one answer.
         */
        public static <T> T fake(Class<T> type, Map<String, Object> answers) {
            return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, (p, m, a) -> {
                Object v = answers.get(m.getName());
                // A call with no arguments receives null from the proxy, which is replaced by an
                // empty array before the Fn runs.
                if (v instanceof Fn) return ((Fn) v).apply(a == null ? new Object[0] : a);
                // A stored answer is returned as is, so it must match the return type, for example
                // an Integer for an int getter. A missing answer for an object return type gives
                // null.
                if (v != null || !m.getReturnType().isPrimitive()) return v;
                // Only primitive returns with no answer reach this point, and each gets its zero.
                // For example, getMaxQSize without an entry returns 0.
                if (m.getReturnType() == boolean.class) return false;
                if (m.getReturnType() == void.class) return null;
                if (m.getReturnType() == float.class) return 0f;
                if (m.getReturnType() == double.class) return 0d;
                if (m.getReturnType() == long.class) return 0L;
                return m.getReturnType() == int.class ? (Object) 0 : null;
            }));
        }

        /** An adapter for a cell and constellation: loggers, the process's comm adapter, threads, alarms. */
        public static Map<String, Object> adapterAnswers(String cell) {
            Map<String, Object> m = new HashMap<String, Object>();
            m.put("getCellName", cell);
            m.put("getConstellationId", cell);
            m.put("getLoggerFactory", new SystemLoggerFactory());
            // The comm adapter comes from BBComponentImpl.getInstance(), so fakes built in one JVM
            // share it.
            m.put("getCommAdapter", BBComponentImpl.getInstance().getAdapter());
            // Each background task starts at once on its own daemon thread. The first argument
            // must be an EndableRunnable.
            m.put("createBackgroundTask", (Fn) a -> {
                Thread t = new Thread((EndableRunnable) a[0]);
                t.setDaemon(true);
                t.start();
                return null;
            });
            // The arguments are the delay in milliseconds, the listener, and an optional value
            // passed back to the listener. The returned Alarm cancels the timer task.
            m.put("createAlarm", (Fn) a -> {
                final WsmmAdapter.AlarmListener l = (WsmmAdapter.AlarmListener) a[1];
                final Object arg = a.length > 2 ? a[2] : null;
                final TimerTask task = new TimerTask() {
                    public void run() { l.alarm(arg); }
                };
                // The delay must arrive as a boxed Long, or this cast fails.
                timer.schedule(task, (Long) a[0]);
                return (WsmmAdapter.Alarm) task::cancel;
            });
            return m;
        }

        public static WsmmFullAdapter adapter(String cell) {
            return fake(WsmmFullAdapter.class, adapterAnswers(cell));
        }
    }

    /** A request as a gateway filter would hand it over. */
    public static class Req extends WhenConsumer {
        /**
         * Counts proceed2 calls, which these tests read as the manager sending the request on.
         */
        public int dispatched;
        boolean queued;
        /**
         * This is what firstAdmissionTest reports. The memory test sets MEMORY here, while the
         * other tests leave it null.
         */
        RefusalReason admission;
        boolean initiatesDialog;
        Serializable enq, deq;

        protected void releaseQE() { }
        protected Object getBase() { return this; }
        public void eagerBalance() { }
        public RefusalReason firstAdmissionTest() { return admission; }
        public void setQueued(boolean b) { queued = b; }
        public RefusalReason proceed1(Node n) { return null; }
        /**
         * MEMORY maps to 507, and every other reason maps to 503.
         */
        public Integer responseForReason(RefusalReason rr) { return rr == RefusalReason.MEMORY ? 507 : 503; }
        public Integer getResponseCodeForOverload() { return 503; }
        public void drop(Integer code) { }
        public String xdNode() { return "node1"; }
        public String server() { return "server1"; }
        public void proceed2(Node n) { dispatched++; }
        public void addPrivateMsgHeader(String e, String c, long s, long t, String r, long q) { }
        /**
         * The decisions the manager records are kept and returned unchanged on request.
         */
        public Serializable setEnqueueDecision(Serializable o) { return enq = o; }
        public Serializable getEnqueueDecision() { return enq; }
        public Serializable setDequeueDecision(Serializable o) { return deq = o; }
        public Serializable getDequeueDecision() { return deq; }
        public String formatBase() { return "req"; }
    }

    private ReqQMgr rqm;

    public static GatewayConfig gatewayConfig(WsmmFullAdapter adapter, String gwId, int seats, int maxQ, int statsPeriod) {
        return Fakes.fake(GatewayConfig.class, gatewayAnswers(adapter, gwId, seats, maxQ, statsPeriod));
    }

    /** A gateway's settings: one backend server with the given seats, a queue of maxQ per class. */
    public static Map<String, Object> gatewayAnswers(WsmmFullAdapter adapter, String gwId, int seats, int maxQ, int statsPeriod) {
        // Each value is boxed to its getter's return type, as fake requires, which is why the
        // float settings carry an f suffix. Only the adapter, ids, seats, queue size and stats
        // period vary between tests.
        Map<String, Object> cfg = new HashMap<String, Object>();
        cfg.put("getAdapter", adapter);
        cfg.put("getGatewayId", gwId);
        cfg.put("getMaxQSize", maxQ);
        cfg.put("getStatsPeriod", statsPeriod);
        cfg.put("getArfmCtlCycleLength", 3600000);
        cfg.put("getServersConfig", new ServersConfig(new String[] { "backend" }, new String[] { "http://backend" }, new int[] { seats }));
        cfg.put("getStuckThresholdFactor", 2f);
        cfg.put("getInitialNominalSrvTime", 100);
        cfg.put("getBorrowFactorLimit", 1f);
        cfg.put("getEverySeatFullPower", true);
        cfg.put("getManageCpu", true);
        cfg.put("getGoodQueueTimeProbability", 0.9f);
        cfg.put("getQueueTimeLimitFactor", 1f);
        cfg.put("getTimeoutRelaxMinutes", 5f);
        cfg.put("getStuckTension", 1f);
        cfg.put("getThresholdChangePeriodFactor", 5f);
        cfg.put("getLimitAverageRatio", 1.1f);
        return cfg;
    }

    /** Manual settings that leave every module automatic. */
    public static ManualSettings automatic() {
        Map<String, Object> m = new HashMap<String, Object>();
        m.put("getNumOutstanding", -1);
        // The rate limit must be stored as a Float (-1f) because fake returns the stored object as
        // is.
        m.put("getDialogAdmissionRateLimit", -1f);
        m.put("getQueueLengthLimit", -1);
        return Fakes.fake(ManualSettings.class, m);
    }

    @Before
    public void setUp() {
        WsmmFullAdapter adapter = Fakes.adapter("rqmCell");
        // Each test gets a fresh manager with one seat, a queue of one and a stats period of
        // 3600000 ms, which is one hour. With these settings one request runs, one waits and a
        // third is refused.
        rqm = new ReqQMgr(adapter, gatewayConfig(adapter, "gw1", 1, 1, 3600000), "rqmCell", "odrNode", "odr", "odrNode/odr", "cluster1",
                "gw1", "HTTP", true, true, false, false, null, false, false, false, false, automatic());
    }

    @After
    public void tearDown() {
        rqm.shutdown();
    }

    private String arrive(Req r) {
        return arrive(rqm, r);
    }

    /** Arrival as the gateway filter runs it: entry, handling under RRPMu, request finish. */
    public static String arrive(ReqQMgr rqm, Req r) {
        // A non-null result is the refusal reason, and the request is then finished early without
        // being handled.
        String why = rqm.classifiedRequestEntry(1000, 0f, AvgResponseTimeParams.class, 0, false, false, 0f, 0L, "gold",
                "gold.sub", "cluster1", 1, r, 1f, 0, r.initiatesDialog, r, false, false);
        if (why != null) {
            rqm.requestEarlyFinish(r, r);
            return why;
        }
        // handleClassifiedRequest runs while holding RRPMu, and requestFinish runs after the lock
        // is released.
        synchronized (rqm.RRPMu) {
            why = rqm.handleClassifiedRequest(System.currentTimeMillis(), "gold", "gold.sub", "cluster1", 1f, 0, r, r, false);
        }
        rqm.requestFinish(r);
        return why;
    }

    private void respond(Req r) {
        respond(rqm, r);
    }

    /** A response as the gateway's response filter reports it. */
    public static void respond(ReqQMgr rqm, Req r) {
        boolean needReply;
        // responseReceived runs under RRPMu and reports whether replyFinish is also needed.
        // replyFinish2 follows in every case, outside the lock.
        synchronized (rqm.RRPMu) {
            needReply = rqm.responseReceived(r, false, true, r);
        }
        if (needReply) rqm.replyFinish(r);
        rqm.replyFinish2(r);
    }

    @Test
    public void admitsQueuesRefusesAndDispatchesOnResponse() {
        Req a = new Req(), b = new Req(), c = new Req();
        // The seat is free, so a is dispatched at once and never queued.
        assertNull(arrive(a));
        assertEquals(1, a.dispatched);
        assertFalse(a.queued);

        assertNull(arrive(b));
        assertEquals("no seat is free, so b waits", 0, b.dispatched);
        assertTrue(b.queued);

        // c finds the only seat busy and the only queue place taken, so entry returns a refusal
        // reason.
        assertNotNull("the queue holds one request only", arrive(c));
        assertEquals(0, c.dispatched);

        // Answering a frees its seat, and the manager dispatches the queued b.
        respond(a);
        assertEquals("a's seat goes to b", 1, b.dispatched);
    }

    /** Shutting a gateway down ends its node stats producer, which waits for CPU reports. */
    @Test
    public void shutdownEndsTheNodeStatsProducer() throws Exception {
        Map<String, Object> m = Fakes.adapterAnswers("rqmCell");
        // A one-element array lets the lambda hand the NodeStater thread back to the test.
        Thread[] stater = new Thread[1];
        m.put("createBackgroundTask", (Fakes.Fn) a -> {
            Thread t = new Thread((EndableRunnable) a[0]);
            t.setDaemon(true);
            // The producer is picked out by the simple name of its runnable's class.
            if (a[0].getClass().getSimpleName().equals("NodeStater")) stater[0] = t;
            t.start();
            return null;
        });
        WsmmFullAdapter adapter = Fakes.fake(WsmmFullAdapter.class, m);
        ReqQMgr gw = new ReqQMgr(adapter, gatewayConfig(adapter, "gw3", 1, 1, 3600000), "rqmCell", "odrNode", "odr", "odrNode/odr",
                "cluster1", "gw3", "HTTP", true, true, false, false, null, false, false, false, false, automatic());
        // Waits up to about two seconds (100 tries of 20 ms) for the producer to block, so that
        // shutdown has to wake a waiting thread.
        for (int i = 0; i < 100 && stater[0].getState() != Thread.State.WAITING; i++) Thread.sleep(20);
        gw.shutdown();
        // join waits at most five seconds, so a producer that never ends fails the assertion
        // instead of hanging the test.
        stater[0].join(5000);
        assertFalse("the producer thread ended", stater[0].isAlive());
    }

    /** Dialogs that come together within the burst of the controller's dialog admission rate limit are all admitted. */
    @Test
    public void dialogsWithinTheAdmissionRateLimitsBurstAreAdmitted() {
        WsmmFullAdapter adapter = Fakes.adapter("rqmCell");
        // Ten seats and a queue of ten mean only the dialog rate limit could refuse any of the
        // four dialogs.
        ReqQMgr gw = new ReqQMgr(adapter, gatewayConfig(adapter, "gw2", 10, 10, 3600000), "rqmCell", "odrNode", "odr", "odrNode/odr",
                "cluster1", "gw2", "HTTP", true, true, false, false, null, true, false, false, false, automatic());
        try {
            gw.ensureQueue("gold", true).setDialogAdmissionRateLimit(0.01, 2); // 10 a second: a burst of 0.01 * 250 + 2
            // 0.01 * 250 + 2 comes to 4.5, so four dialogs arriving back to back fit within the
            // burst.
            for (int i = 0; i < 4; i++) {
                Req r = new Req();
                r.initiatesDialog = true;
                assertNull(arrive(gw, r));
            }
        } finally {
            gw.shutdown();
        }
    }

    /** A dialog the host refuses for memory overload is rejected at once with that reason's code. */
    @Test
    public void refusalReasonDecidesTheDropAndItsCode() {
        Req r = new Req();
        r.admission = RefusalReason.MEMORY;
        r.initiatesDialog = true;
        // The memory refusal ends at entry with DROP1ST4MEM, and the code comes from the request's
        // responseForReason, which gives 507 for MEMORY.
        assertEquals(Queue.DROP1ST4MEM, arrive(r));
        assertEquals(Integer.valueOf(507), r.getResponseCode());
        assertEquals(0, r.dispatched);
    }

    /** The heap that orders the manager's queues gives its elements back smallest first. */
    @Test
    public void heapGivesItsElementsBackInOrder() {
        // The constructor receives a Key holding Integer.MIN_VALUE, which is smaller than any
        // value inserted.
        BinaryHeap heap = new BinaryHeap(new Key(Integer.MIN_VALUE), new SystemLoggerFactory());
        // The ten distinct values 0 to 9 are inserted in mixed order, so the nth deleteMin must
        // return n.
        int[] in = { 5, 1, 9, 3, 7, 2, 8, 6, 4, 0 };
        for (int v : in) heap.insert(new Key(v));
        for (int v = 0; v < in.length; v++) assertEquals(v, ((Key) heap.deleteMin()).v);
    }

    /**
     * Stores the index the heap assigns through setHeapIndex and compares keys by value.
     */
    static class Key implements BinaryHeap.Element {
        final int v;
        int ix;
        Key(int v) { this.v = v; }
        public void setHeapIndex(BinaryHeap h, int i) { ix = i; }
        public int getHeapIndex(BinaryHeap h) { return ix; }
        public int compareTo(Object o) { return Integer.compare(v, ((Key) o).v); }
    }
}
