/*
 * Runs admission, waiting, dispatch and completion for one request class in one request-queue
 * manager, and keeps the statistics that set its own limits. A request passes beginInsert
 * (replayed retransmission decisions, first admission test, dialog rate throttle, live pool), then
 * finishInsert (queue length limit), and joins the waiting list. dispatch pops it, and depart
 * moves it onto the executing list, which is sorted by departure time; it leaves through
 * finishedExecuting or eject. Executing requests that departed at or before stuckTime form a
 * prefix ending at lastuck, and numStuck, nodeStuck and the adjusted executing count follow that
 * prefix. Per-subclass QueueCounters integrate queue length and executing count over time;
 * getStats drains them, ages the service-time high water marks and recomputes the length limits
 * from the observed service time mean and variance.
 */
package com.ibm.wsmm.rqm;

import com.ibm.ws.xd.operations.util.ODCQueryUtil;
import com.ibm.wsmm.common.ClassParams;
import com.ibm.wsmm.common.GatewayConfig;
import com.ibm.wsmm.common.PercentileResponseTimeParams;
import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsmm.log.Logger;
import com.ibm.wsmm.policing.Throttle;
import com.ibm.wsmm.policing.ThrottledQueue;
import com.ibm.wsmm.util.BinaryHeap;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.jms.Topic;

/**
 * Per-class request queue within one Request Queue Manager. Keeps the list of
 * waiting requests, the list of executing requests ordered by departure time,
 * and the per-subclass counters.
 */
class Queue implements FlowHandle, ThrottledQueue {

    /**
     * Refusal reasons returned by beginInsert and finishInsert. QueueCounters.countDlgRefusal
     * matches them by reference, not with equals, so callers must pass these constant objects
     * themselves and not equal copies.
     */
    public static final String DROP1ST4QLEN = "rejected due to queue length limit";

    public static final String DROP1ST4LIVE = "rejected because of live count limit";

    public static final String DROP1ST4DARL = "rejected because of dialog admission rate limit";

    public static final String DROP1ST4MEM  = "rejected for memory overload protection";

    public static final String DROP1ST4RUT  = "rejected due to routing/load-balancing problem";

    /**
     * Used when a retransmission repeats an earlier refusal; countDlgRefusal accepts it but raises
     * no reason-specific counter for it.
     */
    public static final String DROP1ST4EEEK = "another transmission rejected at arrival";

    private final Logger       logger;

    private final Logger       loggerLow;

    /**
     * Exposed through getThrottle and shown by dump; the admission paths in this class do not
     * consult it.
     */
    public final Throttle      throttle;

    /**
     * Dialog admission throttle. It is created only when the RQM asks for admission control at
     * construction; when it is null, beginInsert skips the dialog rate check.
     */
    private final Throttle     acThrottle;

    /**
     * Milliseconds after departure at which an executing request counts as expired in
     * getFirstExpiredElement; it is also handed to each request in depart.
     */
    private int                nominalSvcTime    = 100;

    /**
     * Key of elByTime in the RQM's time heap; Long.MAX_VALUE means nothing is due. It is set from
     * outside through setNextExpireTime, usually from computeNextExpireTime.
     */
    private long               nextExpireTime    = Long.MAX_VALUE;

    private final ReqQMgr      rqm;

    /**
     * When true, enqueue and dequeue decisions are stored on the consumer so that a later
     * transmission of the same message repeats them, and followups get their own computed length
     * limit.
     */
    private final boolean      retransmits;

    public final String                          name;                 // class
                                                                       // name

    public final String                          id;                   // gateway
                                                                       // ID +
                                                                       // class
                                                                       // name

    private final String                         bigName;

    /**
     * Both lists run through their dummy head. Traversals stop on coming back to the dummy, and
     * new waiters are linked just before it, which is the tail.
     */
    private qElement                             dumWaiter;            // head of
                                                                       // list of
                                                                       // waiting
                                                                       // requests

    private qElement                             dumExec;              // head of
                                                                       // list of
                                                                       // departed
                                                                       // requests
                                                                       // that
                                                                       // have
                                                                       // not yet
                                                                       // replied

    private int                                  numExec;

    /**
     * Counters for one subclass. length counts that subclass's waiting requests and executing
     * counts its dispatched ones; both survive getStats because only gs is reset there.
     */
    public static class QueueCounters {
        private final Logger logger;
        private final String whatfor;
        // counters:
        private gradeStats   gs                   = new gradeStats();
        private int          length               = 0;
        /**
         * lastLen and lastLenTime hold the value and the time last folded into gs.lengthInt, so
         * the next noteLength adds the area under the length curve since then; lastExec and
         * lastExecTime do the same for executing.
         */
        private long         lastLenTime;
        private int          lastLen              = 0;
        private int          executing            = 0;
        private long         lastExecTime;
        private long         lastExec             = 0;
        private long         lastArriveTime       = 0;
        private long         lastDepartTime       = 0;

        public QueueCounters(Logger logger, String whatfor) {
            this.whatfor = whatfor;
            this.logger = logger;
            this.lastLenTime = this.lastExecTime = System.currentTimeMillis();
        }

        /**
         * Counts one arrival. gs.qlen sums the length each arrival finds, not counting itself, and
         * proc0tmA sums now minus now0. The inter-arrival sum and sum of squares skip the very
         * first arrival, while lastArriveTime is still 0.
         */
        public void countArrival(long now0, long now, boolean isDIM) {
            int oldqlen = length;
            ++gs.arrivals;
            if (isDIM) {
                ++gs.dlgArrivals;
            }
            ++length;
            // This runs after the increment because noteLength charges the elapsed time at the
            // previous length and only then records the new one.
            noteLength(now);
            gs.qlen += oldqlen;
            gs.proc0tmA += now - now0;
            if (lastArriveTime != 0) {
                long inter = now - lastArriveTime;
                gs.interArriveTime1 += inter;
                gs.interArriveTime2 += inter * inter;
            }
            lastArriveTime = now;
        }

        /**
         * Only dialog-initiating messages raise gs.delayed; isRt is accepted but not read.
         */
        public void countArrivalHandling(boolean isDIM, boolean isRt) {
            if (isDIM) {
                ++gs.delayed;
            }
        }

        /**
         * Undoes the length increment of a preceding countArrival, so each refused arrival counts
         * as both an arrival and a drop. A length that is already 0 is logged and still
         * decremented.
         */
        public void countDrop(long now) {
            if (length <= 0)
                logger.error("WCORE_GENLERR", new Object[] {
                        "{subject=" + whatfor + ", length=" + length + "}",
                        new IllegalStateException("negative length") });
            ++gs.dropped;
            --length;
            noteLength(now);
        }

        /**
         * Splits refusals of dialog initiators into isRt ones and first ones, and first ones are
         * also counted by reason. DROP1ST4EEEK adds no reason counter, and any string that is not
         * one of the constants throws IllegalArgumentException. length is not changed here.
         */
        public void countDlgRefusal(boolean isRt, String whyIDrop) {
            if (length < 0)
                logger.error("WCORE_GENLERR", new Object[] {
                        "{subject=" + whatfor + ", length=" + length + "}",
                        new IllegalStateException("negative length"
                                + " (" + length + ")") });
            if (isRt)
                ++gs.dlgRtmRefusals;
            else {
                ++gs.dlg1stRefusals;
                if (whyIDrop == DROP1ST4DARL)
                    ++gs.dlg1stRefs4DlgAdmRat;
                else if (whyIDrop == DROP1ST4MEM)
                    ++gs.dlg1stRefs4Mem;
                else if (whyIDrop == DROP1ST4RUT)
                    ++gs.dlg1stRefs4Othr;
                else if (whyIDrop == DROP1ST4QLEN)
                    ++gs.dlg1stRefs4QLen;
                else if (whyIDrop == DROP1ST4LIVE)
                    ++gs.dlg1stRefs4Live;
                else if (whyIDrop == DROP1ST4EEEK)
                    ;
                else
                    throw new IllegalArgumentException("whyDrop=" + whyIDrop);
            }
        }

        /**
         * Counts admitted dialog initiators as isRt or first. length is only checked here, because
         * it was already raised by countArrival.
         */
        public void countDlgAdmission(boolean isRt) {
            if (length <= 0)
                logger.error("WCORE_GENLERR", new Object[] {
                        "{subject=" + whatfor + ", length=" + length + "}",
                        new IllegalStateException("negative length") });
            if (!isRt)
                ++gs.dlg1stAdmissions;
            else
                ++gs.dlgRtmAdmissions;
        }

        /**
         * Removes one waiting request. Its wait goes into qdroptm and its square into qdroptm2,
         * and it counts as both queue-dropped and dropped. Dialog initiators are split into first
         * and isRt, with MEMORY and LIVE getting their own counters. TIMEOUT, SERVER_ERR and OTHER
         * reach only the totals; any other reason throws before length is decremented.
         */
        public void countEject(long waited, long now, qElement qe, RefusalReason reason) {
            if (length <= 0)
                logger.error("WCORE_GENLERR", new Object[] {
                        "{subject=" + whatfor + ", qe=" + qe + ", length=" + length + "}",
                        new IllegalStateException("negative length") });
            gs.qdroptm += waited;
            gs.qdroptm2 += waited * waited;
            ++gs.qdropped;
            ++gs.dropped;
            if (qe.isDlgInitiatingMsg()) {
                if (!qe.isRtDlgInitiatingMsg()) {
                    ++gs.dlg1stQDropped;
                    switch (reason) {
                        case MEMORY: {
                            ++gs.dlg1stQD4Mem;
                            break;
                        }
                        case LIVE: {
                            ++gs.dlg1stQD4Liv;
                            break;
                        }

                        case TIMEOUT:
                        case SERVER_ERR:
                        case OTHER: {
                            break;
                        }
                        default: {
                            throw new IllegalArgumentException(reason.toString());
                        }
                    }
                }
                else {
                    ++gs.dlgRtmQDropped;
                    switch (reason) {
                        case MEMORY: {
                            ++gs.dlgRtmQD4Mem;
                            break;
                        }
                        case LIVE: {
                            ++gs.dlgRtmQD4Liv;
                            break;
                        }
                        case TIMEOUT:
                        case SERVER_ERR:
                        case OTHER: {
                            break;
                        }
                        default: {
                            throw new IllegalArgumentException(reason.toString());
                        }
                    }
                }
            }
            --length;
            noteLength(now);
        }

        /**
         * Moves one request from waiting to executing for the subclass. waitTime and preDepartTime
         * are summed, and inter-departure gaps skip the first sample just as arrivals do. Both
         * time integrals are brought up to the same now, so neither charges past time at the new
         * value.
         */
        public void countDepart(long waitTime, long now, long preDepartTime, qElement qe) {
            if (length <= 0)
                logger.error("WCORE_GENLERR", new Object[] {
                        "{subject=" + whatfor + ", qe=" + qe + ", length=" + length + "}",
                        new IllegalStateException("negative length") });
            gs.waittm += waitTime;
            gs.proc1tm += preDepartTime;
            ++gs.departs;
            if (lastDepartTime != 0) {
                long inter = now - lastDepartTime;
                gs.interDepartTime1 += inter;
                gs.interDepartTime2 += inter * inter;
            }
            lastDepartTime = now;
            if (qe.isDlgInitiatingMsg()) {
                if (!qe.isRtDlgInitiatingMsg()) {
                    ++gs.dlg1stDeparts;
                }
                else {
                    ++gs.dlgRtmDeparts;
                }
            }
            --length;
            ++executing;
            noteLength(now);
            noteExec(now);
            qe.getQueue();
        }

        /**
         * Records a request that is dispatched without ever joining the waiting list. Arrival and
         * departure counters rise together and executing grows, but length is untouched, so
         * waitTime is added straight into lengthInt. The q parameter is not read.
         */
        public void countArriveAndDepart(Queue q, long waitTime, long now, long preDepartTime,
                boolean isDIM, boolean isRt) {
            ++gs.arrivals;
            if (isDIM) {
                ++gs.dlgArrivals;
                if (isRt)
                    ++gs.dlgRtmDeparts;
                else
                    ++gs.dlg1stDeparts;
            }
            gs.lengthInt += waitTime;
            gs.waittm += waitTime;
            gs.proc1tm += preDepartTime;
            ++gs.departs;
            ++executing;
            noteExec(now);
        }

        /**
         * Adds one completion: response and service times with their squares, plus the above-goal,
         * timed-out and erred counts. Timed-out completions also feed the separate out-time sums
         * and are kept out of max1servicetm, which is capped at Integer.MAX_VALUE. firstErrTime is
         * set only while it is not yet positive.
         */
        public void countComplete(Queue q, long responseTime, long serviceTime, long now,
                boolean aboveGoal, boolean timedOut, boolean erred, int departureNomSvcTime) {
            gs.resptm += responseTime;
            gs.resptm2 += responseTime * responseTime;
            gs.servicetm += serviceTime;
            gs.servicetm2 += serviceTime * serviceTime;
            ++gs.serviced;
            if (aboveGoal)
                ++gs.abvgoal;
            if (timedOut) {
                ++gs.timedOut;
                gs.respOutTime += responseTime;
                gs.respOutTime2 += responseTime * responseTime;
                gs.serviceOutTime += serviceTime;
                gs.serviceOutTime2 += serviceTime * serviceTime;
                gs.lastTimeoutTime = now;
            }
            else {
                gs.max1servicetm = Math.max(gs.max1servicetm, (int) Math.min(serviceTime,
                        Integer.MAX_VALUE));
            }
            if (erred) {
                ++gs.erred;
                gs.lastErrTime = now;
                if (gs.firstErrTime <= 0) {
                    gs.firstErrTime = now;
                }
            }
            gs.nomSvcTimeServed += departureNomSvcTime;
            --executing;
            noteExec(now);
        }

        /**
         * One step of the time integral. For example, length 2 held from 1000 to 1500 adds 2*500 =
         * 1000 to lengthInt, and the current length then becomes the value charged from now on.
         */
        private void noteLength(long now) {
            gs.lengthInt += lastLen * (now - lastLenTime);
            lastLen = length;
            lastLenTime = now;
        }

        private void noteExec(long now) {
            gs.executingInt += lastExec * (now - lastExecTime);
            lastExec = executing;
            lastExecTime = now;
        }

        /**
         * Closes both integrals at now and returns a clone of gs with the current length and
         * executing attached. It then resets gs with the aging flag, so each call reports only
         * what happened since the previous call.
         */
        public gradeStats getStats(long now, Logger logger, boolean aging) {
            noteLength(now);
            noteExec(now);
            gradeStats rv = (gradeStats) (gs.clone());
            rv.currentLen = length;
            rv.currentExecuting = executing;
            gs.reset(aging);
            return rv;
        }

        /**
         * Drains the counters like getStats, but builds a ServerResponseOrErrorStats from gs
         * before the reset and attaches only the executing count.
         */
        public ServerResponseOrErrorStats getStatsNew(long now, Logger logger, boolean aging) {
            noteLength(now);
            noteExec(now);
            ServerResponseOrErrorStats srs = new ServerResponseOrErrorStats(gs);
            srs.currentExecuting = executing;
            gs.reset(aging);
            return srs;
        }
    }

    // Counters for high water marks for the longest service times looked at by
    // this class

    private long max1svctm = 0L;

    /**
     * max1svctm is the service-time high water mark of the current aging period and max2svctm that
     * of the previous one; getStats moves the first into the second when aging.
     */
    private long max2svctm = 0L;

    /**
     * Highest numExec since the last getStats, which reports it and clears it.
     */
    private int  maxExec   = 0;

    /**
     * While borrowing is enabled, updateBorrowInts integrates over time how far the executing
     * count exceeds concAlloc, split into whole seats and the fractional rest. lastExecTime marks
     * where that integral was last closed.
     */
    private boolean        borrowingEnabled = false;
    private long           wholeSeatBorrowInt = 0L;
    private float          fracSeatBorrowInt = 0.0f;
    private long           lastExecTime = 0L;
    
    /**
     * The constructor replaces any factor below 1 with 1.25.
     */
    private final float    stuckThresholdFactor;    // timeout value is
                                                    // max(sHWM1, sHWM2) *
                                                    // this

    private long           stuckTimeEst      = Integer.MAX_VALUE; // last
                                                                  // determined
                                                                  // timeout
                                                                  // value in
                                                                  // msec

    private long           lastTimeoutTime   = 0;

    /**
     * numStuck counts the executing entries from the head of the list up to and including lastuck.
     */
    private qElement       lastuck;                 // stuck req with the
                                                    // latest depart time, or
                                                    // dumExec if none

    private long           stuckTime         = 0;   // reqs departed at or
                                                    // before this are stuck

    private int            numStuck          = 0;   // number of requests
                                                    // deemed stuck

    private int            maxStuckAdjust    = 0;   // max stuck reqs
                                                    // subtracted from the
                                                    // executing count

    private int[]          nodeStuck         = {};  // N of stuck req per node

    // Counters for stuck service time high water marks:

    private long           stuckSvctmHWM     = 0L;

    /**
     * stuck1svctm is the longest service time in the current 30-second window that did not exceed
     * stuckTimeEst, and stuck2svctm is the one from the previous window. stuckSvctmHWM is the time
     * when the current window ends.
     */
    private long           stuck1svctm       = 0L;

    private long           stuck2svctm       = 0L;

    /**
     * lastStuckTime and lastNumStuck record where noteNumStuck last advanced numStuckInt, and the
     * value charged from then on.
     */
    private long           lastStuckTime;

    private int            lastNumStuck;

    private long           numStuckInt       = 0;   // integral over time
                                                    // of numStuck

    // Other class per gateway state

    private int            size              = 0;   // number of waiting
                                                    // requests

    private int            lengthLimit;

    /**
     * lengthLimit caps waiting dialog initiators. followupLengthLimit caps other requests only
     * when retransmits is set; otherwise finishInsert uses the configured maximum queue size.
     */
    private int            followupLengthLimit;

    // -----------------------------------------------------------------------------------
    //
    // Statics and fields associated with computation of queue length limit as
    // a function of current response time goal and observed service times
    //
    // -----------------------------------------------------------------------------------

    private float          serviceTimeAvg      = 0.0f;

    /**
     * Sample mean and variance of service time from the last getStats that saw completions;
     * computeLengthLimits reads them.
     */
    private float          serviceTimeVariance = 0.0f;

    /**
     * Concurrency allocation set by setConcAlloc. computeLengthLimits divides service time by it,
     * and updateBorrowInts counts seats above it as borrowed.
     */
    private float          concAlloc;

    private static class PPMu {}

    public final Object    ppMu              = new PPMu();   // guards goal,
                                                             // minRtTarget and
                                                             // rtThreshold

    public int             minRtTarget       = Integer.MAX_VALUE;

    /**
     * setDialogAdmissionRateLimit uses this when the goal's reject response time is not a finite
     * positive value.
     */
    int                    rtThreshold       = Integer.MAX_VALUE;

    public float           rtPctTarget       = 100.0f;

    public ClassParams     goal              = null;

    public int             importance;

    /**
     * freshDrop becomes true only on the first refusal in a run of refusals in finishInsert; any
     * admission clears both flags.
     */
    public boolean         lastDropped       = false;

    public boolean         freshDrop         = false;

    /**
     * Subclass configurations keyed by subclass name. getSubCounts creates them lazily, and
     * getStats and validateSubclasses walk them.
     */
    private final HashMap<String,SubclassConfig> scfgs   = new HashMap<String,SubclassConfig>();

    /**
     * The live pool's heap, or null when the RQM has no live pool; elByUsage is keyed by heapValue
     * in it.
     */
    private final BinaryHeap heapByUsage;

    private final QueueHeapElement      elByUsage;

    // Element for the RQM's heap ordered by next expire time
    private final QueueHeapElement      elByTime;

    private int                    theHeapIndex;

    private int                    alloc = 0;          // Nominal number of
                                                       // seat allocations

    private int                    usage = 0;

    private int                    heapValue = 0;      // see calculations done
                                                       // in setAlloc() and
                                                       // deltaUsage()

    // An initiator arriving within mixTime of a followup (or the reverse) in
    // the same class is reported, at most once per mixComplainTime.

    private static long mixTime = 10L * 60L * 1000L;

    private static long mixComplainTime = mixTime;

    /**
     * Arrival times of the latest initiator and the latest followup seen with checkMix, and the
     * time each kind was last reported.
     */
    private long        lastInitiator = 0;

    private long        lastFollowup = 0;

    private long        lastInitiatorComplain = 0;

    private long        lastFollowupComplain = 0;
    
    
    /**
     * Pairs a subclass's parameters with its counters. getSubCounts fills both in, and
     * finishInsert hands the pair to each admitted request.
     */
    public static class SubclassConfig {
        public SubclassParms scp = null;
        public QueueCounters qcs = null;
    }

    /**
     * Writes subclass parameters and stats into the next free slots of qs's arrays. nextSubclass
     * keeps rising across every queue that shares the filler, so the arrays must hold all their
     * subclasses or an ArrayIndexOutOfBoundsException follows.
     */
    public static class StatsFiller {
        public final QStats qs;

        public int          nextSubclass = 0;

        public StatsFiller(QStats q) {
            qs = q;
        }

        public void addSubclass(SubclassParms scp, gradeStats sstat) {
            qs.subclassParms[nextSubclass] = scp;
            qs.subclassStats[nextSubclass] = sstat;
            ++nextSubclass;
        }
    }

    /**
     * Creates the queue for the named class in the given RQM.
     * 
     * @param subsetname class name */
    public Queue(String subsetname, Logger ogger, Logger logLow, float stuckFactor,
            int nomSvcTime, final ReqQMgr myrqm, int maxStuckAdj) {
        name = subsetname;
        id = myrqm.getRqmId() + "/" + subsetname;
        logger = ogger;
        loggerLow = logLow;
        rqm = myrqm;
        maxStuckAdjust = maxStuckAdj;
        concAlloc = Dispatcher.initialConcAlloc;

        retransmits = myrqm.getRetransmits();
        bigName = "Queue[" + subsetname + "]";

        // Until service-time statistics arrive, followups get the configured maximum and
        // initiators get half of it, but at least 1. A maximum of 100 gives 50, and a maximum of 1
        // gives 1.
        followupLengthLimit = myrqm.getCfgBase().getMaxQSize();
        lengthLimit = Math.max(followupLengthLimit / 2, 1);

        // initialize dummy request nodes for waiting and executing requests:

        dumWaiter = (new DummyQueueElement()).selfQLink();

        // The dummy heads stand for empty lists; getQNext returning the dummy is how the code
        // recognises that no request is there.
        dumExec = (new DummyQueueElement()).selfQLink();

        nominalSvcTime = nomSvcTime;
        // No request is stuck at first. lastuck starts on the executing dummy, and stuckTimeEst
        // starts at Integer.MAX_VALUE, so stuckTime lies far in the past.
        lastuck = dumExec;
        // The borrow integral and the stuck integral both start at the RQM's current time.
        lastExecTime = lastStuckTime = rqm.getNowUnderRRPMu();
        lastNumStuck = 0;
        // Borrowing is accounted only when the configured borrow factor limit exceeds 1;
        // setConcAlloc checks this again on every call.
        borrowingEnabled = myrqm.getCfgBase().getBorrowFactorLimit() > 1.0f;
        stuckThresholdFactor = (stuckFactor >= 1) ? stuckFactor : 1.25f;

        throttle = new Throttle();
        if (myrqm.getControlAdmissionForCpuOverloadProtection()) {
            acThrottle = new Throttle();
        }
        else {
            acThrottle = null;
        }

        // Without a live pool, elByUsage still exists but refers to a null heap.
        heapByUsage = (myrqm.livePool != null) ? myrqm.livePool.getHeap() : null;
        elByUsage = new QueueHeapElement(heapByUsage) {
            long getKey() {
                return heapValue;
            }

        };

        // The time-heap element exists only when nominal service time is enabled; otherwise
        // getQueueHeapElementForMgr returns null.
        if (myrqm.isNominalSrvTimeEnabled()) {
            elByTime = new QueueHeapElement(myrqm.getHeapByTime()) {
                long getKey() {
                    return nextExpireTime;
                }

                public String toString() {
                    long k = getKey();
                    return myrqm.rqmId + "/" + name + "@"
                            + ((k == Long.MAX_VALUE) ? "never" : Long.toString(k));
                }
            };
        }
        else {
            elByTime = null;
        }

    }

    public ReqQMgr getRQM() {
        return rqm;
    }

    public String getClassName() {
        return name;
    }

    public Throttle getThrottle() {
        return throttle;
    }

    /**
     * Closes the borrow integral at the old concAlloc before replacing it, so time up to now is
     * charged against the allocation that held then. When borrowing is newly allowed, lastExecTime
     * jumps to now so that no earlier time is counted. The length limits are then recomputed for
     * the new allocation.
     */
    public void setConcAlloc(long now, float ca, int followupLengthLimit) {
        boolean borrowOk = rqm.getCfgBase().getBorrowFactorLimit() > 1.0f;
        if (borrowingEnabled) {
            updateBorrowInts(now, numExec);
            if (!borrowOk) {
                borrowingEnabled = false;
            }
        }
        else if (borrowOk) {
            borrowingEnabled = true;
            lastExecTime = now;
        }
        concAlloc = ca;
        computeLengthLimits(followupLengthLimit);
    }

    /**
     * A positive override sets both limits directly. Otherwise the limits are left unchanged until
     * there is a service-time average and a goal, and then they are derived from the goal and the
     * service statistics through computeLenLim.
     */
    private void computeLengthLimits(int followupLengthLimitOverride) {
        if (followupLengthLimitOverride > 0) {
            if (loggerLow.isDebugEnabled())
                loggerLow.debug("For gw=" + rqm.rqmId + ", class=" + name + ", ll=llo="
                        + followupLengthLimitOverride);
            followupLengthLimit = followupLengthLimitOverride;
            lengthLimit = followupLengthLimitOverride;
            return;
        }
        // o is the concurrency allocation, or 0.1 when none has been set yet.
        float Ehat = serviceTimeAvg, Vhat = serviceTimeVariance, o = (concAlloc > 0) ? concAlloc
                : 1.0f / 10.0f;
        if (serviceTimeAvg == 0 || goal == null) {
            if (loggerLow.isDebugEnabled())
                loggerLow.debug("For gw=" + rqm.rqmId + ", class=" + name + ", E1="
                        + serviceTimeAvg + ", goal" + ((goal == null) ? "==" : "!=") + "null");
            return;
        }
        GatewayConfig cfg = rqm.getCfgBase();
        final int lll = cfg.getMaxQSize();

        float reject = goal.getRejectAverageResponseTime();

        // Eo and Vo scale the service time mean and variance by the allocation. qi is the normal
        // quantile for the wanted probability of a good queue time; for example, q = 0.9 gives
        // about 1.28.
        float Eo = Ehat / o, Vo = Vhat / (o * o), q = cfg.getGoodQueueTimeProbability(), qi = normDistInv(q), z = cfg
                .getQueueTimeLimitFactor();
        boolean loggeh = loggerLow.isDebugEnabled();
        String[] logEhi = (loggeh) ? new String[1] : null;
        String[] logEhm = (loggeh) ? new String[1] : null;

        // Initiators are limited by the goal's reject average response time. Followups, recomputed
        // only with retransmits, are limited by the cell SIP followup response time limit
        // multiplied by 1000.
        lengthLimit = computeLenLim(Ehat, Eo, Vhat, Vo, qi, z, reject, lll, logEhi);
        if (retransmits) {
            followupLengthLimit = computeLenLim(Ehat, Eo, Vhat, Vo, qi, z,
                    (retransmits ? cfg.getCellSipFollowupResponseTimeLimit() : 30f) * 1000f, lll,
                    logEhm);
        }
        if (loggeh) {
            loggerLow.debug("For gw=" + rqm.rqmId + ", class=" + name + ", E1=" + Ehat + ", V1="
                    + Vhat + ", o=" + o + ", Eo=" + Eo + ", Vo=" + Vo + ", z=" + z + ", q=" + q
                    + ", qinv=" + qi + ", lll=" + lll + "; for initiators: " + logEhi[0]
                    + ((retransmits) ? ("; for followups: " + logEhm[0]) : ""));
        }

    }

    /**
     * Solves L·eo + qInv·sqrt(v1 + L·vo) = z·R − e1 for L by squaring it into the quadratic a·L² +
     * b·L + c = 0. The sign of qInv picks the root, and a negative discriminant is treated as 0.
     * Example: eo = e1 = 100, vo = v1 = 0, z = 1 and R = 1100 give w = 1000, a = 10000, b =
     * −200000, c = 1e6, d = 0 and L = 10. The result is rounded and clamped to [1, lll].
     */
    private int computeLenLim(float e1, float eo, float v1, float vo, float qInv, float z,
            float R, int lll, String[] traceInfo) {
        int lHat;
        if (0 < R && R < Integer.MAX_VALUE) {
            // Largest queue length whose queue time stays within z * R with
            // the requested probability, capped at lll.
            final float a = eo * eo, w = z * R - e1;
            final double b = -2 * eo * w - qInv * qInv * vo, c = w * w - v1 * qInv * qInv,
                    d = b * b - 4 * a * c,
                    lR = (-b - Math.signum(qInv) * Math.sqrt(Math.max(d, 0.0))) / (2 * a);
            lHat = (int) Math.round(Math.max(1.0, Math.min(lll, lR)));

            if (traceInfo != null) {
                traceInfo[0] = "Rhat=" + R + ", What=" + w + ", a=" + a + ", b=" + b + ", c=" + c
                        + ", d=" + d + ", Lr=" + lR + ", ll=" + lHat;
            }
        }
        else {
            lHat = lll;
            if (traceInfo != null)
                traceInfo[0] = "Rhat=" + R + ", ll=" + lHat;
        }
        return lHat;
    }

    /**
     * Approximates the inverse of the standard normal distribution. Values below 0.5 are mirrored,
     * so the result is odd around 0.5; for example, q = 0.5 gives constB + 2·constA = 0. Values
     * outside the open range (0, 1) throw.
     */
    private static float normDistInv(float q) {
        if (q <= 0 || q >= 1)
            throw new IllegalArgumentException("normDistInv(" + q + ")");
        else if (q < .5) {
            return -normDistInv(1 - q);
        }
        else
            return constB + constA / (1 - q);
    }

    private static float constA = 0.16019376f, constB = -0.3203875f;

    public Throttle getACThrottle() {
        return acThrottle;
    }

    /**
     * A negative rate throws, and a rate of Float.MAX_VALUE or more switches rate control off.
     * Otherwise the second argument of enableRateControl is round(rate × response time + gain);
     * for example, rate 0.02, time 500 and gain 3 give 13. The goal's reject time is used when it
     * is finite and positive, then rtThreshold, and 250 when there is no goal.
     */
    public void setDialogAdmissionRateLimit(double rate, int gain) {
        if (rate < 0)
            throw new IllegalArgumentException("For gw=" + rqm.rqmId + ", class=" + name + ", rate:="
                    + rate);
        final double rtGoal;
        final double useThis;
        synchronized (ppMu) {
            if (goal != null) {
                rtGoal = goal.getRejectAverageResponseTime();
                useThis = rtThreshold;
            }
            else {
                useThis = 250.0;
                rtGoal = 250.0;
            }
        }
        if (rate < Float.MAX_VALUE)
            acThrottle.enableRateControl(rate, (double) Math.round(rate * ((0 < rtGoal && rtGoal < Integer.MAX_VALUE) ? rtGoal : useThis) + gain));
        else
            acThrottle.disableRateControl();
    }

    /**
     * @return the nominal service time in msec */
    public int getNominalSrvTime() {
        return nominalSvcTime;
    }

    /**
     * Only the head of the executing list is checked, because that list is ordered by departure
     * time. For example, a request that departed at 1000 with a nominal time of 100 is returned
     * from now = 1100 on.
     */
    public qElement getFirstExpiredElement(long nowUnderMu2000) {
        qElement firstDeparted = dumExec.getQNext();
        if (firstDeparted == null || firstDeparted == dumExec)
            return null;
        else if (nowUnderMu2000 - firstDeparted.getDepartTime() >= nominalSvcTime)
            return firstDeparted;
        else
            return null;
    }

    /**
     * Returns the head's departure time plus the nominal service time, or Long.MAX_VALUE when
     * nothing is executing.
     */
    public long computeNextExpireTime() {
        qElement firstDeparted = dumExec.getQNext();
        if (firstDeparted == null || firstDeparted == dumExec)
            return Long.MAX_VALUE;
        else
            return firstDeparted.getDepartTime() + nominalSvcTime;
    }

    public void setNextExpireTime(long next) {
        nextExpireTime = next;
    }

    public long getNextExpireTime() {
        return nextExpireTime;
    }

    public void setNominalSrvTime(int nst) {
        nominalSvcTime = nst;
    }

    /**
     * Formats the state under ReqQMgr.irhMu. Both lists are walked from their dummy heads, and
     * limbo entry and exit times are shown only when they are nonzero.
     */
    public void dump(StringBuffer sb) {
        synchronized (ReqQMgr.irhMu) {
            sb.append("For class " + name + ": throttle state = " + throttle.fmtState() + "\n");

            if (acThrottle != null) {
                sb.append("Dialog admission throttle state = " + acThrottle.fmtState() + "\n");
            }
            else {
                sb.append("Dialog admissions are unlimited\n");
            }
            sb.append("alloc=" + alloc + ", usage=" + usage + ", heapValue=" + heapValue
                    + ", queued=" + size + ", lengthLimit=" + lengthLimit
                    + ", followupLengthLimit="
                    + ((retransmits) ? followupLengthLimit : rqm.getCfgBase().getMaxQSize())
                    + "\n");
            sb.append("Goal = " + goal + "\n");

            for (qElement qe = dumWaiter.getQNext(); qe != dumWaiter; qe = qe.getQNext()) {
                sb.append("" + qe + " (" + qe.getBase() + ") arrived "
                        + WsmmUtils.fmtTime(qe.getArriveTime()) + "\n");
            }

            sb.append("lastInitiator=" + WsmmUtils.fmtTime(lastInitiator) + ", lastFollowup="
                    + WsmmUtils.fmtTime(lastFollowup) + ", lastInitiatorComplain=" +
                    WsmmUtils.fmtTime(lastInitiatorComplain) + ", lastFollowupComplain="
                    + WsmmUtils.fmtTime(lastFollowupComplain) + "\n");

            sb.append("max1st=" + max1svctm + ", max2st=" + max2svctm + ", stuckTimeEst="
                    + stuckTimeEst + ", stuckTime=" + stuckTime + "("
                    + WsmmUtils.fmtTime(stuckTime) + "), NumStuck=" + numStuck + ", lastuck="
                    + lastuck + ", lastStuckTime=" + lastStuckTime + ", lastNumStuck=" + lastNumStuck
                    + "\n");
            sb.append("stuckThresholdFactor=" + stuckThresholdFactor + "\n");
            sb.append("Last timeout=" + lastTimeoutTime + "\n");

            sb.append("nextExpire=" + nextExpireTime + ", nomSvcTime=" + nominalSvcTime + "\n");
            sb.append("borrowingEnabled=" + borrowingEnabled + ", lastExecTime=" + lastExecTime
                    + ", wholeSeatBorrowInt=" + wholeSeatBorrowInt + ", fracSeatBorrowInt="
                    + fracSeatBorrowInt + ", maxExec=" + maxExec + "\n");

            sb.append("Executing requests (dummy=" + dumExec + ", numExec=" + numExec + "):\n");
            for (qElement qe = dumExec.getQNext(); qe != dumExec; qe = qe.getQNext()) {
                String lmbstr = "\n";
                long entered = qe.getTimeIntoLimbo(), left;
                if (entered != 0) {
                    if ((left = qe.getTimeFromLimbo()) == 0) {
                        lmbstr = ", entered limbo " + WsmmUtils.fmtTime(entered) + "\n";
                    }
                    else {
                        lmbstr = ", entered limbo " + WsmmUtils.fmtTime(entered) + ", left "
                                + WsmmUtils.fmtTime(left) + "\n";
                    }
                }
                sb.append("" + qe + "(" + qe.getBase() + ", phantom=" + qe.getPhantom()
                        + ") arrived " + WsmmUtils.fmtTime(qe.getArriveTime()) + ", departed "
                        + WsmmUtils.fmtTime(qe.getDepartTime()) + " for " + qe.getServerName()
                        + " on " + qe.getXdNodeName() + lmbstr);
            }
        }

    }

    /**
     * Rebuilds a subclass's parameters when they are missing or when their good service time limit
     * differs from gsvctimelimit; the map entry must already exist.
     */
    private SubclassParms getSCParms(String scqn, String mqn, float rtt2, int gsvctimelimit) {
        SubclassConfig qcs = scfgs.get(scqn);
        if (qcs == null || qcs.scp == null || qcs.scp.goodServiceTimeLimit != gsvctimelimit) {
            qcs.scp = new SubclassParms(scqn, name, mqn, rtt2, gsvctimelimit);
        }
        return qcs.scp;
    }

    /**
     * Lazily creates the subclass entry, its counters and its parameters. Parameters that already
     * exist are kept even when rtt2 or gsvctimelimit differ.
     */
    private QueueCounters getSubCounts(String scqn, String mqn, float rtt2, int gsvctimelimit) {
        SubclassConfig qcs = scfgs.get(scqn);
        if (qcs == null) {
            qcs = new SubclassConfig();
            scfgs.put(scqn, qcs);
        }
        if (qcs.qcs == null) {
            qcs.qcs = new QueueCounters(logger, scqn);
        }
        if (qcs.scp == null) {
            qcs.scp = new SubclassParms(scqn, name, mqn, rtt2, gsvctimelimit);
        }
        return qcs.qcs;
    }

    /**
     * Returns null to let the request go on to finishInsert, or a refusal reason. When
     * checkAdmission is false, every check is skipped. canDrop enables the first admission test
     * and the dialog throttle, and exempt skips the throttle and the live pool. Refusals set the
     * consumer's response code and, with retransmits, store it as the enqueue decision.
     */
    public String beginInsert(boolean canDrop, boolean checkAdmission, WhenConsumer wc,
            boolean exempt) {
        if (!checkAdmission) {
            return beginYes();
        }

        // A retransmission follows the decision already made for an earlier
        // transmission:
        if (retransmits) {
            // A retransmission follows an earlier dequeue decision first, then an earlier enqueue
            // decision. "Dispatched" or "Queued" admit, an Integer refuses with that response
            // code, and any other stored value throws.
            Serializable lastDecis = wc.getDequeueDecision();
            if (lastDecis != null) {
                if ("Dispatched".equals(lastDecis)) {
                    return beginYes();
                }
                else if (lastDecis instanceof Integer) {
                    wc.setResponseCode(((Integer) lastDecis).intValue());
                    return "previous transmission dropped at dispatch from queue";
                }
                else {
                    throw new IllegalStateException("dequeue decision=" + lastDecis + " for "
                            + wc);
                }
            }
            lastDecis = wc.getEnqueueDecision();
            if (lastDecis != null) {
                if ("Queued".equals(lastDecis)) {
                    return beginYes();
                }
                else if (lastDecis instanceof Integer) {
                    wc.setResponseCode(((Integer) lastDecis).intValue());
                    return "previous transmission rejected at arrival";
                }
                else {
                    throw new IllegalStateException("enqueue decision=" + lastDecis + " for "
                            + wc);
                }
            }
        }
        // Only MEMORY and OTHER map to their own reasons; any other failure is logged and reported
        // as a routing refusal.
        if (canDrop) {
            RefusalReason failReason = wc.firstAdmissionTest();
            if (failReason != null) {
                if (retransmits)
                    wc.setEnqueueDecision(failReason);
                wc.setResponseCode(wc.responseForReason(failReason));

                switch (failReason) {
                    case MEMORY: {
                        return DROP1ST4MEM;
                    }
                    case OTHER: {
                        return DROP1ST4RUT;
                    }
                    default: {
                        // Only MEMORY and OTHER are expected here.
                        String warning = "consumer.firstAdmissionTest() returned disallowed value "
                                + failReason
                                + " for qe="
                                + wc
                                + ", base="
                                + wc.getBase()
                                + ", class="
                                + name
                                + ", rqm="
                                + rqm.rqmId;
                        logger.error("WCORE_GENLERR", new Object[] { null,
                                WsmmUtils.fmt(new Exception(warning)) });
                        return DROP1ST4RUT;
                    }
                }
            }
        }

        // Check explicit dialog limits, if any:
        if (canDrop && acThrottle != null && !exempt) {
            // 0 = admit, 1 = reject
            int status = (acThrottle.isInProfile() ? 0 : 1);

            if (logger.isDebugEnabled())
                logger.debug("For constellation=" + rqm.getConstellation() + ", gw="
                        + rqm.rqmId + ", class=" + name + ", acState:=" + acThrottle.fmtState());

            // The request is refused when the throttle is out of profile, and it gets the
            // consumer's overload response code.
            if (status != 0) {
                Integer rc = wc.getResponseCodeForOverload();

                if (retransmits)
                    wc.setEnqueueDecision(rc);
                wc.setResponseCode(rc);
                return DROP1ST4DARL;
            }
        }

        // Check live pool, if any:

        if (rqm.livePool != null && !rqm.livePool.canEnqueue(this) && !exempt) {
            // The live pool refuses the class unless the request is exempt; as with the other
            // refusals, the code is stored for retransmissions.
            Integer rc = wc.getResponseCodeForOverload();
            if (retransmits)
                wc.setEnqueueDecision(rc);
            wc.setResponseCode(rc);
            if (logger.isDebugEnabled()) {
                logger.debug("rc:=" + rc + " for class " + name + " in " + rqm.rqmId);
            }
            return DROP1ST4LIVE;

        }
        return null;
    }

    /**
     * Admits after registering the enqueue with the live pool, if there is one.
     */
    private String beginYes() {
        if (rqm.livePool != null) {
            rqm.livePool.doEnqueue(this);
        }
        return null;
    }

    /**
     * Counts a refusal made before the request joins the queue. Arrival and drop use the same now,
     * so proc0tmA grows by 0 and the length integral gains nothing. The dialog refusal itself is
     * counted only for initiators, and whyIDrop must be one of the DROP1ST4 constants.
     */
    public void countDlgRefusal(String scqn, String mqn, float rtt2, int gsvctimelimit, boolean isDIM,
            boolean isRt, String whyIDrop) {
        QueueCounters qcs = getSubCounts(scqn, mqn, rtt2, gsvctimelimit);
        if (isDIM)
            qcs.countDlgRefusal(isRt, whyIDrop);
        long now0 = rqm.getNowUnderRRPMu(), now = now0;
        qcs.countArrival(now0, now, isDIM);
        qcs.countDrop(now);
    }

    /**
     * Decides whether the request may join the waiting list and, if so,
     * appends it.
     * 
     * @return null if the request was queued, otherwise the reason for
     *         refusing it
     */
    public String finishInsert(final String group, final String scqn, final String mqn, final Topic destTopic, float rtt2,
            int gsvctimelimit, WhenConsumer wc, long subNow0, boolean checkMix) {

        boolean isDIM = wc.isDlgInitiatingMsg();
        String whyIDrop;    // refusal reason constant, for the counters
        String whyIRefuse;  // refusal reason as reported

        // Only dialog initiators on a retransmitting RQM follow a stored enqueue decision. For
        // them a stored "Queued" admits, and a stored Integer refuses with that response code as
        // DROP1ST4EEEK.
        Serializable oldDecision = (retransmits && isDIM) ? wc.getEnqueueDecision() : null;
        Serializable proposedDecision = null;
        Serializable newDecision = oldDecision;

        if (oldDecision != null) {
            if ("Queued".equals(oldDecision)) {
                whyIDrop = null;
                whyIRefuse = null;
            }
            else if (oldDecision instanceof Integer) {
                wc.setResponseCode(((Integer) oldDecision).intValue());
                whyIDrop = DROP1ST4EEEK;
                whyIRefuse = DROP1ST4EEEK;

            }
            else {
                throw new IllegalStateException("Invalid old enqueue decision: " + oldDecision);
            }
        }
        else {
            // Initiators are held to lengthLimit. Followups are held to followupLengthLimit with
            // retransmits, and to the configured maximum without.
            int capacity = isDIM ? lengthLimit : ((retransmits) ? followupLengthLimit
                    : rqm.getCfgBase().getMaxQSize());

            // size counts every waiting request in the class, of either kind. For example, with
            // lengthLimit 10 and 10 waiting, another initiator is refused.
            if (size >= capacity) {
                newDecision = wc.getResponseCodeForOverload();
            }
            else {
                newDecision = "Queued";
            }

            if (retransmits && isDIM) {
                proposedDecision = newDecision;
                // The value returned by setEnqueueDecision, not the proposal, decides the outcome
                // below; the proposal is kept only for the debug log.
                newDecision = wc.setEnqueueDecision(newDecision); // write it
                                                                  // only if
                                                                  // dialog
                                                                  // initiating
            }

            if (newDecision instanceof Integer) {
                wc.setResponseCode(((Integer) newDecision).intValue());
                whyIDrop = DROP1ST4QLEN;

                if (logger.isDebugEnabled()) {
                    whyIRefuse = whyIDrop + "(size=" + size + " and limit=" + capacity + ")";
                }
                else {
                    whyIRefuse = whyIDrop;
                }
            }
            else if ("Queued".equals(newDecision)) {
                whyIDrop = null;
                whyIRefuse = null;
            }
            else {
                throw new IllegalStateException("Invalid new enqueue decision: " + newDecision);
            }
        }

        if (logger.isDebugEnabled())
            logger.debug("For qe=" + wc + ", base=" + wc.getBase() + ", qsize=" + size + ", isDIM="
                    + isDIM + ", decision1=" + oldDecision
                    + ", decision2=" + proposedDecision
                    + ", decision=" + newDecision + ", whyIRefuse=" + whyIRefuse);

        // A null reason is recorded for admitted requests.
        wc.setWhyIDrop(whyIRefuse);

        long now0 = rqm.getNowUnderRRPMu();

        // If the clock reads earlier than the caller's subNow0, subNow0 is clamped to now0 so that
        // proc0tmA never grows by a negative amount. The error is logged only when the gap exceeds
        // 1 ms, and only once for each distinct subNow0, through rqm.lastComplainNow0Time.
        if(now0 < subNow0) {
        	long diff = subNow0 - now0;
        	if(subNow0 != rqm.lastComplainNow0Time) {
        		if(diff > 1L) logger.error("WCORE_GENLERR",new Object[]{"{now=" + now0 + ", now0=" + subNow0 + " = " + WsmmUtils.fmtTime(subNow0) + "}",
				new Exception("Time went backward")});
        		rqm.lastComplainNow0Time = subNow0;
        	}
        	subNow0 = now0;
        }
        // Reports an initiator that arrives within mixTime of a followup, or the reverse, at most
        // once per mixComplainTime for each kind. The goal is dereferenced once both time tests
        // pass, and the report is made only when its reject time is finite and positive.
        if (checkMix) {
            if (isDIM) {
                if (now0 - lastFollowup < mixTime && now0 - lastInitiatorComplain >= mixComplainTime
                        && goal.getRejectAverageResponseTime() > 0
                        && goal.getRejectAverageResponseTime() < Integer.MAX_VALUE) {
                    logger.error("Que_InitrAmongFollows", new Object[]{name,
                            rqm.getConstellation(), new Date(lastFollowup), wc.formatBase()});
                    lastInitiatorComplain = now0;
                }
                lastInitiator = now0;
            }
            else {
                if (now0 - lastInitiator < mixTime && now0 - lastFollowupComplain >= mixComplainTime
                        && goal.getRejectAverageResponseTime()> 0
                        && goal.getRejectAverageResponseTime() < Integer.MAX_VALUE) {
                    logger.error("Que_FollowAmongInitrs", new Object[] { name,
                            rqm.getConstellation(), new Date(lastInitiator), wc.formatBase() });
                    lastFollowupComplain = now0;
                }
                lastFollowup = now0;
            }
        }

        // thisSize is the waiting count before this request; setup2 records it on the request.
        QueueCounters qcs = getSubCounts(scqn, mqn, rtt2, gsvctimelimit);
        int thisSize = size;
        qcs.countArrival(subNow0, now0, isDIM);

        // if refused, count the drop and report it

        if (whyIRefuse != null) {
            // A refused request counts as an arrival and a drop at the same now, which leaves the
            // subclass length where it was.
            qcs.countDrop(now0);
            if (isDIM) {
                qcs.countDlgRefusal(wc.isRtDlgInitiatingMsg(), whyIDrop);
            }
            // freshDrop becomes true only when the previous call admitted.
            freshDrop = !(lastDropped);
            lastDropped = true;
            if (logger.isDebugEnabled())
                logger.debug("Dropped " + wc.getBase() + " upon arrival at queue " + getClassName()
                        + " in RQM " + getRQM().getRqmId() + " in constellation "
                        + getRQM().getConstellation() + " because " + whyIRefuse);
            return whyIRefuse;

        } // else not dropped --> go on with the admission of the request...

        if (isDIM)
            qcs.countDlgAdmission(wc.isRtDlgInitiatingMsg());
        lastDropped = false;
        freshDrop = false;
        wc.setup2(this, group, scqn, scfgs.get(scqn), mqn, destTopic, thisSize, qcs, now0);

        // Linking before the dummy head appends at the tail, so dispatch, which pops the head,
        // serves waiters in arrival order.
        wc.linkQBefore(dumWaiter);

        ++size;

        // Always null on this path.
        return whyIRefuse;
    }

    /**
     * True when the latest arrival seen with checkMix was a followup.
     */
    public boolean getForFollowups() {
        return lastFollowup > lastInitiator;
    }

    public void countArrivalHandling(qElement wc, boolean isDIM, boolean isRt) {
        wc.getSubCounts().countArrivalHandling(isDIM, isRt);
    }

    /**
     * Returns null when nothing waits. It grows nodeStuck to cover rSel, pops the oldest waiter
     * and hands it to preDepart; depart later moves it onto the executing list.
     */
    public qElement dispatch(long nowMu, final com.ibm.wsmm.rqm.Node selected,
            final int rSel, final boolean abytheway) {
        if (size <= 0)
            return null;

        if (rSel >= nodeStuck.length) {
            // Copies the old counts into a larger array that indexes 0..rSel.
            int[] nn = new int[rSel + 1];
            for (int i = 0; i < nodeStuck.length; i++) {
                nn[i] = nodeStuck[i];
            }
            nodeStuck = nn;
            if (logger.isDebugEnabled()) {
                logger.debug("Increased size of Queue nodeStuck array");
            }
        }

        qElement rv = dumWaiter.popQNext(); // take the head of the
                                                       // waiting list

        if(borrowingEnabled)
        	updateBorrowInts(nowMu,numExec);
        --size;
        // numExec rises only after the borrow integral has been closed at the old count, so the
        // elapsed time is charged at the count that held during it.
        ++numExec;
        maxExec = Math.max(maxExec, numExec);
        // The recorded length is the waiting count after this request has left.
        rv.setDepartureQLength(size);
        rv.preDepart(selected, rSel, abytheway);
        return rv;
    }

    public void depart(WhenConsumer wc, long nowMu, NodeData selected) {
        ServerData serverData = (selected != null) ? selected.getServer(wc.getServerName(), wc
                .getModule(), logger) : null;
        wc.depart(nowMu, selected, serverData, nominalSvcTime);
        // A new departure normally has the latest departure time, so it is expected at the tail,
        // just before the dummy. Anything else is logged as an order error with its neighbours.
        wc.insertQByDepartTime(dumExec);
        if (wc.getQNext() != dumExec) {
            qElement qep = wc.getQPrev(), qen = wc.getQNext();
            Exception e = new Exception("Departure time order: departTime=" + nowMu + "("
                    + WsmmUtils.fmtTime(nowMu) + "), prev.depart=" + qep.getDepartTime()
                    + ", next.depart=" + qen.getDepartTime());
            logger
                    .error(
                            "WCORE_GENLERR",
                            new Object[] {
                                    "{base=" + wc.getBase() + ", qe=" + wc + ", prev="
                                            + qep + ", next=" + qen + ", class=" + name + ", gw="
                                            + rqm.getRqmId() + ", const=" + rqm.getConstellation()
                                            + "}", WsmmUtils.fmt(e) });
        }
        // The dispatch wait and the processing time from preDepart to now go to the subclass
        // counters, and also to the server's counters when a server was found.
        QueueCounters qcs = wc.getSubCounts();
        long dispTm = wc.getWaitTime();
        long procTm = nowMu - wc.getPreDepartTime();
        qcs.countDepart(dispTm, nowMu, procTm, wc);
        if (serverData != null) {
            String scqn = wc.getSubClass();
            SubclassConfig scfg = scfgs.get(scqn);
            serverData.countDepart(wc, (scfg != null) ? scfg.scp : null, dispTm, nowMu, procTm);
        }

        if (rqm.isNominalSrvTimeEnabled()) {
            if (wc != null) {
                String rqmid = rqm.getRqmId();
                String subc = wc.getSubClass();
                // The goal must be set here. A percentile goal supplies its response time target;
                // any other goal supplies its threshold.
                float f = (goal instanceof PercentileResponseTimeParams)? (((PercentileResponseTimeParams) goal).getRtTarget()) : goal.getThreshold();
                wc.addPrivateMsgHeader(rqmid,subc,dispTm,procTm, this.getClassName(), (long) f);
            }
            // The request may now be at the head of the executing list, so the time-heap key is
            // refreshed.
            ReqQMgr.updateExpire(this, logger);
        }

    }

    /**
     * Removes a request as dropped, either from the waiting list or, with alreadyOut, from the
     * executing count. With careforit and a waiting request, it first checks that the request is
     * really on the waiting list and returns false if it is not. Returns true once the drop has
     * been counted and qdrop called.
     */
    public boolean eject(long nowx, qElement qe, boolean careforit, final boolean alreadyOut,
            final boolean withSeat, RefusalReason reason) {
        // A waiting ejection needs at least one waiter; an executing one needs size to be at least
        // 0.
        if(size < (alreadyOut? 0 : 1))
        	throw new IllegalStateException("size=" + size + ", alreadyOut=" + alreadyOut + ", rqm=" + rqm.rqmId + ", queue=" + name + ", withSeat=" + withSeat + 
        			", reason=" + reason + ", qe=" + qe + ", base=" + qe.getBase());

        if (careforit && !alreadyOut) {
            boolean foundon = false;
            for (qElement qee = dumWaiter.getQNext(); qee != dumWaiter && !foundon; qee = qee.getQNext())
                foundon = qee == qe;
            if (!foundon) {
                logger.debug("Queue.eject could not find request: size=" + size + ", alreadyOut=" + alreadyOut + ", rqm=" + rqm.rqmId + ", queue=" + name + ", withSeat=" + withSeat + 
            			", reason=" + reason + ", qe=" + qe + ", base=" + qe.getBase());
                return false;
            }
        }
        if (logger.isDebugEnabled())
            logger.debug("Ejecting qe=" + qe + ", base=" + qe.getBase() + ", size=" + size + ", alreadyOut=" + alreadyOut + ", rqm=" + rqm.rqmId + ", queue=" + name + ", withSeat=" + withSeat + 
        			", reason=" + reason);

        // The wait is measured from arrival to now for both kinds; countEject lowers the subclass
        // length either way.
        qe.getSubCounts().countEject(nowx - qe.getArriveTime(), nowx, qe, reason);

        // An executing request only lowers numExec, after the borrow integral is closed; a waiting
        // one is unlinked and lowers size.
        if (alreadyOut) {
            if(borrowingEnabled) updateBorrowInts(nowx, numExec);
            --numExec;
        }
        else {
            --size;
            qe.popQThis();
        }
        qe.qdrop(nowx, withSeat);

        return true;
    }

    /**
     * Requests that departed at or before now minus stuckTimeEst count as stuck. For example, now
     * 10000 and an estimate of 3000 give stuckTime 7000. The pointer moves only when that boundary
     * changed.
     */
    public void updateStuckTime(long now) {
        long newStuckTime = now - stuckTimeEst;
        if (stuckTime != newStuckTime) {
            stuckTime = newStuckTime;
            updateStuckPointer(now);
        }
    }

    public void updateStuckPointer(long now) {
        // Advance lastuck over newly stuck requests, then retreat it over
        // requests that are no longer stuck.
        qElement oldLastuck = lastuck, qe;
        validateExecr(oldLastuck, lastuck, 0, false);
        // Forward pass: each next request that departed by stuckTime becomes lastuck and adds one
        // to numStuck and to its node's count. The pass stops at the dummy or at an out-of-order
        // pair.
        while ((qe = lastuck.getQNext()) != dumExec && checkDepartimes(lastuck, qe)
                && qe.getDepartTime() <= stuckTime) {
            lastuck = qe;
            validateExecr(oldLastuck, lastuck, 0, true);
            incNumStuck(lastuck.getNodeCorr());
            if (logger.isDebugEnabled())
                logger.debug("Inc numStuck=" + numStuck + " stuckTimeEst=" + stuckTimeEst
                        + " Advancing lastuck from " + oldLastuck + " to " + lastuck);
        }
        // Backward pass: after stuckTimeEst grows, stuckTime moves earlier and requests past it
        // leave the stuck prefix. numStuck must be at least 1 before each decrement.
        while (lastuck != dumExec && checkDepartimes(qe = lastuck.getQPrev(), lastuck)
                && lastuck.getDepartTime() > stuckTime) {
            lastuck = qe;
            validateExecr(oldLastuck, lastuck, 1, false);
            decNumStuck(lastuck.getNodeCorr());
            if (logger.isDebugEnabled())
                logger.debug("Dec numStuck=" + numStuck + " Retreating lastuck from " + oldLastuck
                        + " to " + lastuck);
        }
        if (logger.isDebugEnabled()) {
            qe = lastuck.getQNext();
            logger.debug("stuckTime=" + WsmmUtils.fmtTime(stuckTime) + ", numStuck=" + numStuck
                    + ", stuckTimeEst=" + stuckTimeEst
                    + ((lastuck == oldLastuck) ? (", lastuck=" + lastuck) : "")
                    + ", lastuck.depart=" + WsmmUtils.fmtTime(lastuck.getDepartTime())
                    + ", 1st-nonstuck=" + qe + ", depart=" + WsmmUtils.fmtTime(qe.getDepartTime())
                    + ", dumExec=" + dumExec);
        }
        // numStuckInt is brought up to now after numStuck has settled.
        noteNumStuck(now);
    }

    /**
     * Accepts any pair that involves a dummy head or is ordered by departure time. An out-of-order
     * pair is logged and returns false, which halts the pointer loops instead of letting them
     * cross it.
     */
    private boolean checkDepartimes(qElement q1, qElement q2) {
        if (q1 != dumExec && q2 != dumExec) {
            final long t1 = q1.getDepartTime(), t2 = q2.getDepartTime();
            if (t1 <= t2)
                return true;
            RuntimeException rt = new RuntimeException("" + q1 + ".departime=" + t1 + "="
                    + WsmmUtils.fmtTime(t1) + " followed by "
                    + q2 + ".departime=" + t2 + " in " + this + " for " + name + " in "
                    + rqm.getRqmId());
            logger.error("WCORE_GENLERR", new Object[] { "departure order", WsmmUtils.fmt(rt) });
            return false;
        }
        return true;
    }

    private void validateExecr(qElement cxt, qElement qTest, int minStuck, boolean mustBeNonstuck) {
        // The executing list is malformed if qTest must still be linked but is
        // not, or if fewer than minStuck requests are counted as stuck.
        if ((mustBeNonstuck && !qTest.isQLinked()) || numStuck < minStuck) {
            // The context is logged before the exception is thrown, so the broken list is on
            // record even when a caller catches it.
            IllegalStateException ise = new IllegalStateException(
                    "Executing set for " + name + " is malformed!");
            logger
                    .error(
                            "WCORE_GENLERR",
                            new Object[] {
                                    "Queue=" + name + ", orig.base=" + cxt.getBase() + ", orig="
                                            + cxt + ", orig.arrive="
                                            + WsmmUtils.fmtTime(cxt.getArriveTime())
                                            + ", orig.depart="
                                            + WsmmUtils.fmtTime(cxt.getDepartTime())
                                            + ", qe.base=" + qTest.getBase() + ", qe="
                                            + qTest + ", qe.arrive="
                                            + WsmmUtils.fmtTime(qTest.getArriveTime())
                                            + ", qe.depart="
                                            + WsmmUtils.fmtTime(qTest.getDepartTime())
                                            + ", numStuck=" + numStuck, ise });
            throw ise;
        }
    }

    // Removes the subclasses whose module can no longer be found.
    public void validateSubclasses(String odcs) {
    	// Keys with at least three parts split on ":!:" are checked by looking up node groups for
    	// their module and subclass name, and any exception from the lookup marks the key for
    	// deletion. Keys are collected first and removed after the loop, because removing from a
    	// HashMap while iterating its entry set would throw ConcurrentModificationException.
    	Vector<String> toDel = new Vector<String>();
    	for(Map.Entry<String,SubclassConfig> entry : scfgs.entrySet()){
    		String ls = entry.getKey();
    		String[] ljt = ls.split(":!:");
    		// Keys with fewer than three parts are always kept.
    		if(ljt.length<3)continue;
    		String pmid=ljt[0],mqn=ljt[1],scn=ljt[2];
    		try {
    			ODCQueryUtil.listNodeGroupsForModule(odcs, mqn, scn);
    			if(logger.isDebugEnabled())
    				logger.debug("Found subclass " + ls);
    		}
    		catch(Exception mine) {
    			if(logger.isDebugEnabled())
    				logger.debug("Deleting subclass " + ls);
    			toDel.add(ls);
    		}
    	}
    	for(String ll : toDel) {
    		if(scfgs.get(ll)==null) {
    			if(logger.isDebugEnabled())
    				logger.debug("Error removing subclass " + ll);
    		}
    		else
    			scfgs.remove(ll);
    	}
    }

    public boolean isEmpty() {
        return size == 0;
    }

    /**
     * Completes one executing request. It takes the request out of the stuck prefix if it is in
     * it, records response and service times, may raise the stuck estimate, reports to the server,
     * unlinks the request and lowers numExec. Service time is measured from departure and response
     * time from arrival.
     */
    public void finishedExecuting(qElement qe, long nowx, NodeData selected, boolean forceTimeout, boolean preciselyErred) {
        QueueCounters qcs = qe.getSubCounts();
        long arriveTime = qe.getArriveTime();
        long svcTime = nowx - qe.getDepartTime();
        long responseTime = nowx - arriveTime;
        String what = "";

        qe.getSubClass();

        // Checks the order of departure times on both sides of the request before it is unlinked.
        checkDepartimes(qe, qe.getQNext());
        checkDepartimes(qe.getQPrev(), qe);
        if (logger.isDebugEnabled())
            logger.debug("finishedExecuting: sT=" + svcTime + " rT=" + responseTime + " stuckTimeEst="
                    + stuckTimeEst + " max1svctm=" + max1svctm + " max2svctm=" + max2svctm
                    + " SPname=" + name);
        // When the request is lastuck itself, lastuck steps back to its predecessor; this must
        // happen before popQThis unlinks the request.
        if (qe == lastuck) {
            validateExecr(qe, lastuck, 1, true);
            decNumStuck(qe.getNodeCorr());
            lastuck = lastuck.getQPrev();
            validateExecr(qe, lastuck, 0, false);
            what = "lastuck ";
        }
        else if (qe.getDepartTime() <= stuckTime) {
            validateExecr(lastuck, qe, 1, true);
            decNumStuck(qe.getNodeCorr());
            what = "stuck ";
        }
        else {
            what = "nonstuck ";
        }

        if (logger.isDebugEnabled()) {
            long dt = qe.getDepartTime();
            logger.debug(what + qe + " (departed at " + dt + " = " + WsmmUtils.fmtTime(dt)
                    + ") finishedExecuting (stuckTime = " + stuckTime + " = "
                    + WsmmUtils.fmtTime(stuckTime) + ")");
        }

        noteNumStuck(nowx);
        qe.setReplyTime(nowx);

        // Timed out means forced by the caller, or a service time over the subclass's good service
        // time limit.
        boolean timedOut = forceTimeout || svcTime > qe.getSubclassParms().goodServiceTimeLimit;
        if (timedOut)
            lastTimeoutTime = nowx;

        boolean aboveGoal;
        // minRtTarget is read under ppMu, which guards it.
        synchronized (ppMu) {
            aboveGoal = responseTime > minRtTarget;
        }

        qcs.countComplete(this, responseTime, svcTime, nowx, aboveGoal, timedOut, preciselyErred, qe
                .getDepartureNomSvcTime());
        if (max1svctm < qcs.gs.max1servicetm) {
            max1svctm = qcs.gs.max1servicetm;
        }

        // Only service times above stuck1svctm and, while the estimate is positive, not above it
        // raise stuck1svctm. For example, factor 1.25 and a first completion of 200 ms give an
        // estimate of ceil(250) = 250; a later 300 ms completion exceeds 250 and is ignored.
        if ((stuckTimeEst > 0 && svcTime > stuckTimeEst) || svcTime <= stuck1svctm)
            ;
        else {
            stuck1svctm = svcTime;
            stuckTimeEst = (long) Math.ceil((stuckThresholdFactor * Math.max(stuck1svctm,
                    stuck2svctm)));
            if (logger.isDebugEnabled()) {
                logger.debug("For queue " + name + ", max1st=" + max1svctm + ", max2st="
                        + max2svctm + ", stuck1st=" + stuck1svctm + ", stuck2st=" + stuck2svctm
                        + ", stuckTimeEst=" + stuckTimeEst);
            }
        }

        qe.getServerName();
        ServerData serverData = qe.getXdServerData();
        // Server counters are updated only when the request has server data, and with null
        // parameters when it has no subclass configuration.
        if (serverData != null) {
            SubclassConfig sqp = qe.getSubclassConfig();
            SubclassParms scp = (sqp != null)? sqp.scp : null;
            serverData.countFinish(qe, scp, responseTime, svcTime, nowx, aboveGoal, timedOut,
                    preciselyErred, qe.getDepartureNomSvcTime());
        }

        // The borrow integral is closed at the old count before numExec falls.
        qe.popQThis();
        if (borrowingEnabled)
        		updateBorrowInts(nowx,numExec);
        --numExec;
    }

    /**
     * Adds lastNumStuck times the elapsed time to the stuck integral; a time earlier than the last
     * one is ignored.
     */
    private void noteNumStuck(long now) {
        if (now < lastStuckTime)
            return;
        numStuckInt += lastNumStuck * (now - lastStuckTime);

        lastStuckTime = now;
        lastNumStuck = numStuck;
    }

    public int getSize() {
        return size;
    }

    public int getRealNumExec() {
        return numExec;
    }

    public int getAdjNumExec() {
        // At most maxStuckAdjust stuck requests are subtracted, and the result never goes below 0.
        // For example, numExec 5, numStuck 3 and maxStuckAdjust 2 give 3.
        int netStuck = numExec - Math.min(numStuck, maxStuckAdjust);
        if (netStuck < 0) {
            logger
                    .error("WCORE_GENLERR", new Object[] {
                            "{subject=dec adjustedExec value was negative}",
                            new IllegalStateException("negative length") });
            netStuck = 0;
        }
        return netStuck;
    }

    /**
     * @return time of the most recent completion counted as timed out
     */
    public long getLastTimeoutTime() {
        return lastTimeoutTime;
    }

    /**
     * @return depart time of the first non-stuck executing request, or 0 if
     *         there is none
     */
    public long getFirstNonStuckDepTime() {
        // The first request after lastuck is the oldest one that is not stuck; 0 means none.
        qElement ql = lastuck.getQNext();
        return ql == dumExec ? 0L : ql.getDepartTime();
    }

    /**
     * @return current stuck-request timeout in msec
     */
    public long getStuckTimeoutValue() {
        return stuckTimeEst;
    }

    public boolean hwm1IsEmpty() {
        return max1svctm == 0;
    }

    /**
     * Drains every subclass's counters into rv and into forRQM, and adds them per module into
     * forModules, which also receives this queue's borrow integrals. It then ages the high water
     * marks, reports and clears the queue's own integrals, and recomputes the length limits from
     * the period's service times. flll is passed to computeLengthLimits as the followup override.
     */
    public gradeStats getStats(final long nowUnderRRPMu, final boolean aging, 
    			StatsFiller forRQM, HashMap forModules, int flll) {
        // Collects the per-subclass stats, also summed per module, and ages
        // the high water marks.
        gradeStats rv = new gradeStats();
        if (borrowingEnabled)
            updateBorrowInts(nowUnderRRPMu, numExec);
        for(Map.Entry<String,SubclassConfig> entry : scfgs.entrySet()){
        	String scqn = entry.getKey();
            SubclassConfig qcs = entry.getValue();
            // Each call resets the subclass counters, so every period is reported once.
            gradeStats gsHere = qcs.qcs.getStats(nowUnderRRPMu, logger, aging);
            rv.addSpacelike(gsHere);
            SubclassParms scp = qcs.scp;
            forRQM.addSubclass(scp, gsHere);
            
            String m = scp.module;
            gradeStats gs = (gradeStats) forModules.get(m);
            if(gs == null) {
            	gs= new gradeStats();
            	forModules.put(m,gs);
            }
            gs.addSpacelike(gsHere);
            gs.wholeSeatBorrowInt += wholeSeatBorrowInt;
            gs.fracSeatBorrowInt += fracSeatBorrowInt;
            
        }
        // Refresh the high water marks, and correspondingly adjust the
        // stuckTimeEst accelerator:

        if(nowUnderRRPMu > stuckSvctmHWM) {
        	// The stuck window lasts 30 seconds from the call that opens it. A nonzero stuck1svctm
        	// moves into stuck2svctm, and the estimate becomes factor × stuck2svctm, which is 0
        	// when the last window saw nothing; finishedExecuting then accepts any longer service
        	// time.
        	stuckSvctmHWM = nowUnderRRPMu + 30*1000L;
        	if (stuck1svctm > 0) {
        		stuck2svctm = stuck1svctm;
        		stuck1svctm = 0;
        	}
        	stuckTimeEst = (long) Math.ceil((stuckThresholdFactor * stuck2svctm));
        	if (logger.isDebugEnabled())
        		logger.debug("For queue " + name + ", aging stuck HWMarks: stuck2st=" + stuck2svctm
        				+ ", stuckTimeEst=" + stuckTimeEst);
        }
        // max1svctm moves into max2svctm only when the caller asks for aging.
        if (aging) {
            max2svctm = max1svctm;
            max1svctm = 0;
         if (logger.isDebugEnabled())
                logger.debug("For queue " + name + ", aging HWMarks: max2st=" + max2svctm
                        + ", stuckTimeEst=" + stuckTimeEst);
        }

        noteNumStuck(nowUnderRRPMu);

        rv.currentLenLim = lengthLimit;
        rv.currentFollowupLen = retransmits ? followupLengthLimit : rqm.getCfgBase()
                .getMaxQSize();
        // Integrals and maxima are handed over and restarted at now, so the next period starts
        // from zero.
        rv.stuckInt = numStuckInt;
        numStuckInt = 0;
        lastStuckTime = nowUnderRRPMu;
        lastExecTime = nowUnderRRPMu;
        rv.maxExec = maxExec;
        maxExec = 0;
        rv.wholeSeatBorrowInt = wholeSeatBorrowInt;
        rv.fracSeatBorrowInt = fracSeatBorrowInt;
        wholeSeatBorrowInt = 0;
        fracSeatBorrowInt = 0f;
        // The limits are recomputed only when the period had completions. Variance is (Σx² −
        // mean·Σx)/(n−1), clamped at 0; for example, services of 100 and 200 give a mean of 150
        // and (50000 − 45000)/1 = 5000.
        if (rv.serviced > 0) {
            final float n = rv.serviced;
            final float Ehat = serviceTimeAvg = rv.servicetm / n;
            if (rv.serviced > 1) {
                serviceTimeVariance = Math.max(0f, rv.servicetm2-Ehat*rv.servicetm) / (n - 1);
            }
            else
                serviceTimeVariance = 0f;
            computeLengthLimits(flll);
        }
        return rv;

    }

    public int getNumSubclasses() {
        return scfgs.size();
    }

    /**
     * numStuck always changes, but per-node counts are kept only when maxStuckAdjust is positive.
     * A node index beyond the array is logged and not counted.
     */
    public void incNumStuck(int nodeid) {
        ++numStuck;
        if (maxStuckAdjust <= 0) {
            return;
        }

        if (nodeid >= nodeStuck.length) {
            logger.error("WCORE_GENLERR", new Object[] {
                    "{subject=inc nodeStuck Array index out of bounds}",
                    new ArrayIndexOutOfBoundsException("nodeStuck array") });
            return;
        }

        ++nodeStuck[nodeid];
    }

    /**
     * Same rules as incNumStuck, and a per-node count that goes below 0 is reset to 0 and logged.
     */
    public void decNumStuck(int nodeid) {
        --numStuck;
        if (maxStuckAdjust <= 0) {
            return;
        }

        if (nodeid >= nodeStuck.length) {
            logger.error("WCORE_GENLERR", new Object[] {
                    "{subject=dec nodeStuck Array index out of bounds}",
                    new ArrayIndexOutOfBoundsException("nodeStuck array") });
            return;
        }

        --nodeStuck[nodeid];
        if (nodeStuck[nodeid] < 0) {
            nodeStuck[nodeid] = 0;
            logger
                    .error("WCORE_GENLERR",
                            new Object[] { "{subject=dec nodeStuck value was negative}",
                                    new IllegalStateException("negative length") });
        }
    }

    /**
     * Returns 0 when per-node counts are not kept or the node is beyond the array.
     */
    public int getNodeStuck(int nodeid) {
        if (maxStuckAdjust <= 0) {
            return 0;
        }

        if (nodeid >= nodeStuck.length) {
            if (logger.isDebugEnabled()) {
                logger.debug("getNodeStuck: nodeStuck array size needs increasing");
            }
            return 0;
        }
        return nodeStuck[nodeid];
    }

    public int getNumStuck() {
        return numStuck;
    }

    
    /**
     * Charges the elapsed time for each seat the executing count exceeds concAlloc: for example, 5
     * executing, concAlloc 3.5 and 200 ms elapsed add 1 × 200 to the whole-seat integral and 0.5 ×
     * 200 = 100 to the fractional one. A non-positive elapsed time returns without moving
     * lastExecTime.
     */
    private void updateBorrowInts(long now, int numberExecuting) {
    	long sinceExec = now - lastExecTime;
    	if(sinceExec<=0L) return;
    	long oldLET = lastExecTime;
    	lastExecTime = now;
    	float over = numberExecuting - concAlloc;
    	if(over > 0f) {
    		// Accumulate borrowed-seat time:
    		int wsb = (int) over;
			float fsb = over - wsb;
			wholeSeatBorrowInt += sinceExec * wsb;
			fracSeatBorrowInt += sinceExec * fsb;
    	}
    	if (logger.isDebugEnabled())
    		logger.debug("updateBorrowInts: now=" + now
    				+ ", class=" + name
    				+ ", lastExecTime=" + oldLET
    				+ ", oldNumExec=" + numberExecuting
    				+ ", ca=" + concAlloc
    				+ ", wsbi=" + wholeSeatBorrowInt
    				+ ", fsbi=" + fracSeatBorrowInt);
    }

    
    /**
     * Executing requests in departure order; null marks the end in both methods.
     */
    public qElement getOldestExec() {
        qElement qe = dumExec.getQNext();
        return qe != dumExec ? qe : null;
    }

    public qElement getNextOldestExec(qElement qe) {
        qe = qe.getQNext();
        return qe != dumExec ? qe : null;
    }

    /**
     * Drops one waiting request, the first one, or the first initiator if
     * initiatorsOnly.
     * 
     * @return true iff we dropped a (waiter) request
     */
    public boolean loseOne(boolean initiatorsOnly) {
        // Picks the oldest waiter, or the oldest dialog initiator when initiatorsOnly is set, and
        // returns false when there is none. The RQM ejects it with reason LIVE, it is dropped with
        // the overload response code and resumed, and with retransmits the code is stored as the
        // dequeue decision.
        if (size < 1)
            return false;

        qElement wq = dumWaiter.getQNext();
        while (wq != dumWaiter && !(!initiatorsOnly || wq.isDlgInitiatingMsg()))
            wq = wq.getQNext();
        if (wq == dumWaiter)
            return false;

        WhenConsumer wc = (WhenConsumer) wq;
        if (wc == null)
            throw new IllegalStateException("Not implemented: drop a request with no WhenConsumer");

        if (logger.isDebugEnabled())
            logger.debug("Dropping rrixn=" + wq + ", wc=" + wc + ", base=" + wq.getBase() + " from "
                    + this + " = " + name + " in " + rqm.getRqmId());
        // Ejection goes through the RQM, which is expected to reach eject in this queue for the
        // size and counter updates.
        rqm.ejectFromQueue(rqm.getNowUnderRRPMu(), this, wq, wq.getBase(), false, false, RefusalReason.LIVE);

        Integer rc = wc.getResponseCodeForOverload();

        wc.drop(rc);
        wc.proceed2(null);
        if (retransmits)
            wc.setDequeueDecision(rc);
        if (rqm.isNominalSrvTimeEnabled()) {
            throw new IllegalArgumentException("loseOne not implemented for SIP-like protocols");
        }
        else 
        	return true;
    }

    public int getUsage() {
        return usage;
    }

    /**
     * heapValue is alloc minus usage, so it falls as usage rises, and the live pool is told so it
     * can reorder its heap.
     */
    public void deltaUsage(int av) {
        usage += av;
        heapValue = alloc - usage;

        if (rqm.livePool != null) {
            rqm.livePool.changed(this);
        }
    }

    public int getAlloc() {
        return alloc;
    }

    /**
     * Recomputes heapValue from the new allocation.
     */
    public void setAlloc(int newval, long now2000) {
        alloc = newval;
        heapValue = alloc - usage;
    }

    public int getHeapValue() {
        return heapValue;
    }

    public QueueHeapElement getQueueHeapElementForPool() {
        return elByUsage;
    }

    public QueueHeapElement getQueueHeapElementForMgr() {
        return elByTime;
    }

    /**
     * Places this queue in one particular heap. getKey supplies the ordering value (heapValue or
     * nextExpireTime), and the index is kept only for the heap given at construction.
     */
    public abstract class QueueHeapElement implements BinaryHeap.Element {
        private BinaryHeap referredHeap;

        private int        theHeapIndex;

        public QueueHeapElement(BinaryHeap heap) {
            referredHeap = heap;
        }

        /**
         * Asking for the index in any other heap throws, while setting an index for another heap
         * is ignored.
         */
        public int getHeapIndex(BinaryHeap heap) {
            if (heap == referredHeap)
                return theHeapIndex;
            else
                throw new IllegalArgumentException("getHeapIndex(wrong heap)");
        }

        public void setHeapIndex(BinaryHeap heap, int index) {
            if (heap == referredHeap)
                theHeapIndex = index;
        }

        public Queue getQueue() {
            return Queue.this;
        }

        abstract long getKey();

        /**
         * A MinQ or null compares below every queue element. Otherwise keys are compared without
         * subtraction, so very large keys such as Long.MAX_VALUE cannot overflow the result.
         */
        public int compareTo(Object o) {
            if ((o instanceof MinQ) || o == null)
                return 1;
            QueueHeapElement myo = (QueueHeapElement) o;
            long myk = getKey(), itsk = myo.getKey();
            return (myk > itsk ? 1 : (myk < itsk ? -1 : 0));
        }

        public boolean equals(Object o) {
            return compareTo(o) == 0;
        }
    }

    /**
     * Sentinel heads of the waiting and executing lists. They carry no request, so asking one for
     * its base or releasing it throws.
     */
    private static class DummyQueueElement extends qElement {
        public Object getBase() {
            throw new UnsupportedOperationException("Dummy queue elements do not have base objects!");
        }
        
        public void releaseQE() {
            throw new UnsupportedOperationException("Dummy queue elements should never be released!");
        }
    }

}
