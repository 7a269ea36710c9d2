/*
 * Chooses the class queue the next request comes from by weighted round robin over per-class
 * credits, skipping classes that are empty or held back by execution limits, aggregate power,
 * recent timeouts, stuck requests, average power or their throttle. Per-class data sits in
 * parallel arrays indexed by position in grades, grown together by setWeights and ensureClass.
 * fullNextQ runs getNextQ, which asks isEffectivelyEmpty about each candidate; when none
 * qualifies, setAlarm schedules a DispatchTask that calls mgr.fixup at the earliest predicted
 * change. With varyThresholdOnLoad, QueueState and the agg fields let usage exceed fractional
 * allocations, then repay the excess in a low mode ended by timers that also call fixup.
 */
package com.ibm.wsmm.rqm;

import com.ibm.ws.xd.util.XDTimerTask;
import com.ibm.wsmm.common.GatewayConfig;
import com.ibm.wsmm.common.WsmmAdapter;
import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsmm.log.Logger;

import java.util.Arrays;
import java.util.Random;
import java.util.TimerTask;
import java.util.Vector;

public class Dispatcher {
    /**
     * Registered in the constructor with the adapter's logger factory and used for all debug and
     * error output except handleAlloc's, which goes to loggerLow.
     */
    private final Logger logger;
    /**
     * Supplied by the caller; only handleAlloc writes to it.
     */
    private final Logger loggerLow;

    /**
     * Source of configuration, the current time, the class-to-queue map, identifiers for log lines
     * and the fixup entry point that the alarms and timers call.
     */
    private final ReqQMgr mgr;

    /**
     * grades fixes the index of every class: queues, weights, currState, fraAlloc, execLimits,
     * workFactors, both power factors, svcTimes, concAllocIntegral and, with varyThresholdOnLoad,
     * queueStates all use the same position, and setWeights and ensureClass extend them together
     * to keep their lengths equal.
     */
    private String[] grades = new String[0]; // Array of class names
    private Queue[] queues = new Queue[0]; // Array of the Queue objects
    private int[] weights = new int[0];   // Array of weights
    /**
     * Credits left in the current round robin round; fullNextQ subtracts one per dispatch,
     * undispatch adds it back, and the whole array is refilled from weights when getNextQ finds
     * only exhausted classes eligible.
     */
    private int[] currState = new int[0];	// Array current usages for the weights
    /**
     * Grows by elapsed milliseconds times fraAlloc in updateConcAllocIntegrals and is zeroed each
     * time getConcAllocIntegrals reports it.
     */
    private double[] concAllocIntegral = new double[0]; // Integral of averate concurrent allocation
    /**
     * Its fractional parts are what the threshold modes, the randomized thresholds and the floor
     * and ceiling limits deal with.
     */
    private float[] fraAlloc = new float[0];	// current Concurrent allocation; may be fractional

    /**
     * Set to borrowFactor times fraAlloc at the end of setWeights; isEffectivelyEmpty turns it
     * into an integer limit on the adjusted count of executing requests.
     */
    private float[] execLimits = new float[0];  // [i] limit on numExec; -1 if new class
    private float[] workFactors = new float[0]; // [i] average work factor
    /**
     * Set in setWeights to the work factor divided by service time in seconds, or to the work
     * factor itself when the service time is zero; both power factors are 1 when limitPower is
     * off.
     */
    private float[] maxPowerFactors = new float[0]; // [i] average (work factor / nominal service time) = maximum power consumption rate
    private float[] nomPowerFactors = new float[0]; // [i] average work factor over average service time = nominal power consumption rate
    private float[] svcTimes = new float[0];	// [i] average service time of flow in seconds
    /**
     * Re-read from configuration in setWeights; when false, work and power factors are forced to 1
     * so power is counted in seats.
     */
    private boolean limitPower = false;
    private float powerAlloc = 0;
    /**
     * When true, powerForSeats and the seat conversion in isEffectivelyEmpty charge every seat at
     * its maximum power factor instead of charging seats up to fraAlloc at the nominal factor.
     */
    private boolean everySeatFullPower = true;
    /**
     * Recomputed by setWeights: true when any class has a zero allocation, which turns on the
     * power and seat checks in isEffectivelyEmpty even without borrowing.
     */
    private boolean hasZero = false;
    /**
     * Derived as a positive work credit cap factor with varyThr and creditOverPacked both false;
     * selects the token-accumulation estimate of when a seat frees up.
     */
    private boolean usingWorkCredit = true;
    private boolean creditOverPacked = true;
    private boolean simpleWorkCredit = true;
    /**
     * Set by handleAlloc; enables randomized rounding of fractional seats and execution limits,
     * and is always false when varyThresholdOnLoad is set.
     */
    private boolean varyThr = false;
    private final boolean varyThresholdOnLoad;
    /**
     * Both this and limitByAverage are reloaded in setPowerAlloc and used only by the
     * average-limit test of the simple work credit path.
     */
    private float limitAverateRatio = 1.1f;
    private boolean limitByAverage = false;

    // Modes used in threshold calculations
    private final static byte M_RL = 0;
    /**
     * The numbering matters: isHighOrLow tests for a value of two or more and isDroppingOrLow
     * tests the low bit, so M_DP and M_LO are the odd values.
     */
    private final static byte M_DP = 1;
    private final static byte M_HI = 2;
    private final static byte M_LO = 3;
    /**
     * True for M_HI and M_LO, the modes in which enforcement error accrues.
     */
    private final static boolean isHighOrLow(byte m)        {
        return m >= M_HI;
    }

    /**
     * True for M_DP and M_LO, the modes in which isEffectivelyEmpty enforces lowLimit instead of
     * highLimit.
     */
    private final static boolean isDroppingOrLow(byte m)        {
        return (m & 1) == 1;
    }

    /**
     * setPowerAlloc sets it to the virtual-to-physical ratio minus one but never below 1; a ratio
     * of 3 gives 2, and a ratio of 1.5 gives 1.
     */
    private float HD = 1.0f; // Physical Headroom as a multiplier (V/P - 1 = HR)

    /**
     * Aggregate mode of total power usage against powerAlloc; it leaves M_RL only through
     * calculateAggThreshold, whose three callers all require varyThresholdOnLoad, so aggTimer is
     * used only when the constructor created it.
     */
    private byte aggVaryMode = M_RL; // aggrigate mode; M_RL M_DP M_HI M_LO
    /**
     * True from entering M_LO until usage first falls to aggMaxLow; meanwhile error accrues
     * against actual usage and aggLowLimit is not yet fixed.
     */
    private boolean aggInTrans = false; // aggrigate M_LO transitioning
    private long aggStartHighMode = 0; // last time M_RL -> M_HI
    /**
     * Grows while aggregate usage exceeds powerAlloc and shrinks while usage stays at the low
     * limit; the timer at aggEndLowMode marks when it should be repaid.
     */
    private double aggEnfErr = 0; // Aggrigate Enforcement Error
    private long aggLastErrUpdate = 0; // last time Agg Enf err updated
    /**
     * Bounds computed on entering M_LO: aggLowLimit starts at aggMaxLow and is later lowered to
     * the usage seen, but not below aggMinLow.
     */
    private float aggLowLimit = 0;
    private float aggMinLow = 0;
    private float aggMaxLow = 0; // lowLimit = min(valu,maxLow)
    private long aggEndLowMode = 0;
    /** Timer for aggregate threshold changes */
    private XDTimerTask aggTimer;

    /** State for a queue */
    private class QueueState {
        /**
         * Per-class copy of the mode machine, used only with varyThresholdOnLoad; lowLimit and
         * highLimit are the floor and ceiling of the class's allocation, and isEffectivelyEmpty
         * enforces one or the other depending on the mode.
         */
        public byte varyMode = M_RL; // M_RL M_DP M_HI M_LO
        /**
         * Milliseconds times seats by which the class has run above its allocation and not yet
         * paid back.
         */
        public double enfErr = 0.0; // Enforcement Error
        public long lastErrUpdate = 0; // last Enf err updated
        public int lowLimit = 0; // low limit
        public int highLimit = 0; // high limit
        /**
         * Time the low-mode timer is set for; kept for the log lines, while the timer itself
         * drives the wake-up.
         */
        public long endLowMode = 0; // end time of M_LO
        private XDTimerTask timer;

        /**
         * The timer's name combines constellation, manager id and class, and firing it runs
         * runner. An allocation of 2.4 gives limits 2 and 3; an integral one gives equal limits,
         * which calculateThreshold treats as never leaving M_RL.
         */
        public QueueState(String className, float initialConcAlloc) {
            timer = new XDTimerTask(mgr.getConstellation() + "/" + mgr.rqmId + "/" + className, runner);
            lowLimit = (int) Math.floor(initialConcAlloc);
            highLimit = (int) Math.ceil(initialConcAlloc);
        }

        // Keep track of amount deferred from lower to upper
        void updateEnforcementErr(int indx, long now, int oldNumExec, int newNumExec) {
            // Adds elapsed time times (limit minus fraAlloc): in M_HI the limit is highLimit, so
            // the debt grows, otherwise it is lowLimit, so the debt shrinks, and it never goes
            // below zero. With fraAlloc 2.4, 100 ms in M_HI with highLimit 3 adds 60, and 150 ms
            // afterwards against lowLimit 2 removes 60. oldNumExec is only logged.
            long delT = now - lastErrUpdate;
            // No time has passed, or the clock went back: nothing accrues and lastErrUpdate is
            // kept.
            if (delT <= 0) {
                return;
            }
            int oldMode = varyMode;
            double oldEnfErr = enfErr;

            float l = (varyMode == M_HI) ? highLimit : lowLimit;
            float fa = fraAlloc[indx];
            // enforcementErr += delT * (lowerLimit - concAlloc)
            enfErr += delT * (l - fa);
            if (enfErr < 0) {
                enfErr = 0;
            }
            boolean reset = false;
            // Once the debt is paid and the new count fits within the allocation, the class
            // returns to M_RL and any pending low-mode timer is cancelled; reset keeps the cancel
            // result for the log line.
            if (enfErr <= 0 && newNumExec <= fa) {
                varyMode = M_RL; // back to the default
                reset = timer.cancel(); // cancel any timers
            }
            // dump debugging message if we need to
            if (logger.isDebugEnabled()) {
                if (oldMode != varyMode) {
                    logger.debug("DP[gw=" + mgr.getRqmId() + ", cons=" + mgr.getConstellation() + ", class=" + grades[indx] +
                            "] updateEnforcementErr: varyMode Change to " + varyMode +
                            " from " + oldMode);
                }

                logger.debug("DP[gw=" + mgr.getRqmId() + ", cons=" + mgr.getConstellation()
                             + ", class=" + grades[indx]
                             + "].updateEnforcementErr" + ": now=" + now
                             + ", oldMode=" + oldMode
                             + ", mode=" + varyMode + ", l=" + l + ", fa=" + fa
                             + ", LEU=" + lastErrUpdate
                             + ", oldNumExec=" + oldNumExec
                             + ", newNumExec=" + newNumExec
                             + ", oldErr=" + oldEnfErr
                             + ", enfErr=" + enfErr
                             + ", timerReset=" + reset);
            }
            // Moving the mark only after accrual makes the next call charge just the time since
            // this one.
            lastErrUpdate = now;
        }

        // Figure out if we need to move to High or Low mode.
        void calculateThreshold(int indx, long now, int numExec,
                                boolean rlMayHi,
                                boolean allocChange,
                                boolean fromLoad) {
            // Picks the next mode from the current count and the flags: rlMayHi is true only when
            // fullNextQ is dispatching, allocChange only from setWeights, and fromLoad only from
            // updateByLoad1. Entering M_LO arms the low-mode timer and leaving it cancels the
            // timer.
            int oldMode = varyMode;
            int newMode = oldMode;

            boolean reset = false;
            // Equal limits mean an integral allocation, such as 3.0, so there is no fractional
            // seat to borrow or repay.
            if (highLimit == lowLimit) {
                // concAlloc is integer
                newMode = M_RL;
                varyMode = M_RL;
                enfErr = 0;
            }
            else if (allocChange
                     || (!borrowingEnabled && oldMode == M_DP)) {
                // After an allocation change, or while dropping with borrowing off, the debt is
                // cleared and the mode restarts: M_RL if the count fits, otherwise M_HI with
                // borrowing or M_DP without it.
                if (numExec <= fraAlloc[indx]) {
                    // we are OK
                    newMode = M_RL;
                    varyMode = M_RL;
                } else {
                    if (borrowingEnabled) {
                        // always use high mode with borrowing
                        newMode = M_HI;
                        varyMode = M_HI;
                        // Error accrues from this moment on.
                        lastErrUpdate = now;
                    } else {
                        newMode = M_DP; // dropping
                        varyMode = M_DP;
                    }
                }
                enfErr = 0;
            } else if (oldMode == M_RL) {
                // From M_RL only a dispatch that pushes the count above the allocation starts
                // M_HI; with borrowing off, a zero allocation never does.
                if (rlMayHi && numExec > fraAlloc[indx]
                        && (borrowingEnabled || fraAlloc[indx] > 0f)) {
                    newMode = M_HI;
                    varyMode = M_HI;
                    lastErrUpdate = now; // reset now that we have started
                    enfErr = 0;
                }
            } else if (numExec > lowLimit && (!borrowingEnabled
                                              || ((!fromLoad) && varyMode != M_LO))) {
                // In the remaining cases the class is high while above lowLimit; with borrowing,
                // though, a load-driven call, or a class already in M_LO, goes to M_LO so the debt
                // is repaid.
                newMode = M_HI;
                varyMode = M_HI;
            } else {
                newMode = M_LO;
                varyMode = M_LO;
            }

            if (oldMode == M_LO && newMode != M_LO) {
                // We are leaving the mode, cancel outstanding timer
                reset = timer.cancel();
            }
            // setThresholdTimer may itself drop the class back to M_RL when the debt is too small
            // for a timer.
            if (newMode == M_LO && oldMode != M_LO) {
                setThresholdTimer(now, indx);
            }
            if (logger.isDebugEnabled()) {
                if (oldMode != newMode) {
                    logger.debug("DP[gw=" + mgr.getRqmId ()+ ", cons=" + mgr.getConstellation() + ", class=" + grades[indx] + "]" +
                                 " calculateThreshold: varyMode Change to " + newMode + " from " + oldMode);
                }

                logger.debug("DP[gw=" + mgr.rqmId
                             + ", cons=" + mgr.getConstellation() + ", class=" + grades[indx]
                             + "].calculateThreshold: now=" + now + " = " + WsmmUtils.fmtTime(now)
                             + ", allocChange=" + allocChange + ", numExec=" + numExec
                             + ", fa=" + fraAlloc[indx]
                             + ", enfErr=" + enfErr
                             + ", oldMode=" + oldMode
                             + ", newMode=" + newMode
                             + ", cancel=" + reset
                             + ", T3=" + endLowMode
                             );
            }
        }

        // Set up a timer to deallocate excess seats
        void setThresholdTimer(long now, int indx) {
            // delta Seats
            float ds = fraAlloc[indx] - lowLimit;
            // delta time
            int dt = (int) Math.min(Integer.MAX_VALUE, Math.ceil(enfErr / ds));
            // set up a timer
            if (dt < timerMin) {
                // If dt is at least half timerMin, use timerMin, otherwise
                // just move to M_RL
                if (dt < timerMin / 2) {
                    // The repayment time dt is the debt divided by fraAlloc minus lowLimit,
                    // rounded up: a debt of 60 with allocation 2.4 and lowLimit 2 gives 150 ms. A
                    // dt below half of timerMin, an integer half so 2 for 5, skips low mode
                    // entirely and clears the debt.
                    varyMode = M_RL;
                    enfErr = 0;
                    return;
                }
                // A dt between half of timerMin and timerMin is stretched to timerMin.
                endLowMode = now + timerMin;
            } else {
                endLowMode = now + dt;
            }

            if (logger.isDebugEnabled()) {
                logger.debug("DP[gw=" + mgr.rqmId
                             + ", cons=" + mgr.getConstellation() +
                             ", class=" + grades[indx]
                             + "].setThresholdTimer: T3="
                             + endLowMode + ", enfErr=" + enfErr +
                             ", ds=" + ds + ", dt=" + dt +
                             ", fa=" + fraAlloc[indx] +
                             ", lowLim=" + lowLimit);
            }

            // When the timer fires, runner calls mgr.fixup so dispatching is reconsidered at the
            // end of low mode.
            timer.rescheduleAt(endLowMode, false);
        }

        /**
         * Compact state for logs, shared by toString and qss.
         */
        public String mergeString() {
            return "mode=" + varyMode +
                   ", enfErr=" + enfErr +
                   ", LEU=" + lastErrUpdate +
                   ", lowLim=" + lowLimit +
                   ", ELM=" + endLowMode;
        }

        @Override
        public String toString() {
            return "{" + mergeString() + "}";
        }
    }

    /**
     * Filled only when varyThresholdOnLoad is set; otherwise it stays empty and its entries are
     * read only behind that flag.
     */
    private QueueState[] queueStates = new QueueState[0]; // Array of QueueStates

    /**
     * Replaced in the constructor by the configured minimum threshold change delay for the
     * protocol; it is the shortest low-mode timer for both the classes and the aggregate.
     */
    private int timerMin = 5; // it is in millis

    /**
     * True when the borrow factor limit is above 1; recomputed in setWeights.
     */
    private boolean borrowingEnabled = false; // enable borrowing

    // State used in randomized thresholds
    private java.util.Random gwRand = null;
    /**
     * One generator per class, created lazily by updateByTime and kept by position when classes
     * are added.
     */
    private java.util.Random[] flowRands = null;
    /**
     * A fraction of a seat rounds up only when it is at least the threshold; fractions are below
     * 1, so the default of 1 never rounds up. With borrowing one gateway value serves all classes,
     * otherwise each class has its own.
     */
    private float gwSeatThreshold = 1f;
    private float[] flowSeatThresholds = null;
    /**
     * The stats period in ms, set by handleAlloc; randomized thresholds are redrawn once per
     * period.
     */
    private int thresholdChangePeriod = 0;
    private long lastThresholdChangeMS = 0;
    private long nextThresholdChangeMS = 0;
    private long lastSetTime = 0; // last time the allocation integrals were updated

    private WsmmAdapter adapter;

    /**
     * pa is the starting power allocation. varyThr is still false here, so usingWorkCredit depends
     * only on the work credit cap and creditOverPacked.
     */
    public Dispatcher(ReqQMgr mgr, 
                        Logger lowLogger, 
                        float pa) {
        adapter = mgr.getAdapter();
        logger = adapter.getLoggerFactory().register(this.getClass(), "WSMM", "com.ibm.wsmm.nls.Messages");
        loggerLow = lowLogger;
        this.mgr = mgr;

        GatewayConfig cfg = mgr.getCfgBase();
        limitPower = cfg.getLimitPower();
        powerAlloc = pa;
        everySeatFullPower = cfg.getEverySeatFullPower();
        creditOverPacked = cfg.getLimitBorrowingByPackedPower();
        usingWorkCredit = (cfg.getWorkCreditCapFactor() > 0.0f && !varyThr
                           && !creditOverPacked);
        borrowingEnabled = cfg.getBorrowFactorLimit() > 1.0f;
        varyThresholdOnLoad = cfg.getVaryThresholdOnLoad();
        simpleWorkCredit = cfg.getSimpleWorkCredit();
        if (varyThresholdOnLoad) {
            // The aggregate timer exists only in this mode and, like the per-class timers, runs
            // runner; runner is set by a field initializer, which has already run at this point.
            aggTimer = new XDTimerTask(mgr.getConstellation() + "/" + mgr.rqmId, runner);
        }

        // Any protocol family other than HTTP uses the SIP delay; the value is capped to fit an
        // int.
        timerMin = (int) Math.min(mgr.protocolFamily.equals("HTTP") 
                                   ? cfg.getMinHttpThresholdChangeDelay() 
                                   : cfg.getMinSipThresholdChangeDelay(), Integer.MAX_VALUE);
    }

    // Time of the last update of the allocation integrals
    public long getConcAllocIntegralTime() { return lastSetTime; }
    

    /**
     * Diagnostic summary of the settings shared by all classes.
     */
    public String innerDumpCommonState() {
        return "{DP: limitPower=" + limitPower
               + ", everySeatFullPower=" + everySeatFullPower
               + ", usingWorkCredit=" + usingWorkCredit
               + ", varyThr=" + varyThr
               + ", varyThresholdOnLoad=" + varyThresholdOnLoad
               + ", borrow=" + borrowingEnabled
               + ", gwSeatThreshold=" + gwSeatThreshold
               + ", thresholdChangePeriod=" + thresholdChangePeriod
               + ", lastThresholdChange=" + lastThresholdChangeMS
               + ", nextThresholdChange=" + nextThresholdChangeMS
               + ", lastSetTime=" + lastSetTime
               + ", lastQ=" + lastQ				
               + "}";    	
    }
    
    /**
     * Diagnostic view of one class; a seat threshold is shown only when varyThr is on, the gateway
     * one with borrowing and the class's own otherwise.
     */
    public String innerDumpClassState(String className) {        	
        int i = WsmmUtils.indexOf_SA(grades, className);
        if (i < 0) {
            return "{No Dispatcher state for class '" + className + "'}";
        } else {
            return "{state=" + currState[i]
                   + ", weight=" + weights[i]
                   + ", fraAlloc=" + fraAlloc[i]
                   + ", execLimit=" + execLimits[i]
                   + ", concAllocInt=" + concAllocIntegral[i]
                   + ", limitPower=" + limitPower
                   + ", workFactor=" + workFactors[i]
                   + ", maxPowerFactor=" + maxPowerFactors[i]
                   + ", nomPowerFactor=" + nomPowerFactors[i]
                   + ", svcTime=" + svcTimes[i]
                   + ((varyThr)
                      ? (borrowingEnabled)
                      ? (", gwSeatThreshold=" + gwSeatThreshold)
                      : (", flowSeatThreshold=" + ((flowSeatThresholds == null) ? "null" : Float
                      .toString(flowSeatThresholds[i])))
                      : ""
                   )
                   + "}";
        }
    }

    /**
     * Brings the integrals up to now, returns each requested class's rounded integral (0 for an
     * unknown class), then zeroes all of them, so every call covers the time since the previous
     * one. A class at allocation 2.5 for 1000 ms reports 2500.
     */
    public long[] getConcAllocIntegrals(String[] someGrades, long now) {
        updateConcAllocIntegrals(now);
        long res[] = new long[someGrades.length];
        for (int j = 0; j < someGrades.length; j++) {
            int i = WsmmUtils.indexOf_SA(grades, someGrades[j]);
            if (i >= 0) {
                res[j] = Math.round(concAllocIntegral[i]);
            }
        }
        for (int i = 0; i < concAllocIntegral.length; i++) {
            concAllocIntegral[i] = 0.0;
        }
        return res;
    }

    private void updateConcAllocIntegrals(long now) {
        // Charges the elapsed time at the current allocations, so it must run before fraAlloc
        // changes; setWeights and ensureClass call it first.
        long byNow = now - lastSetTime;
        for (int i = 0; i < fraAlloc.length; i++) {
            concAllocIntegral[i] += byNow * fraAlloc[i];
        }
        lastSetTime = now;
    }

    public double powerForSeats(Queue q) {
        // A queue not in the arrays is charged one unit per adjusted executing request.
        int i = WsmmUtils.indexOf(queues, q);
        int aNumExec = q.getAdjNumExec();
        return (i >= 0)
               ? powerForSeats(aNumExec, i) : aNumExec;
    }

    public double powerForSeats(int aNumExec, int i) {
        if (fraAlloc.length < i) {
            return 1;
        }
        // With fraAlloc 2.5, 4 seats, maximum factor 2 and nominal factor 1, the split path
        // charges 1.5 × 2 + 2.5 × 1 = 5.5, against 8 when every seat is charged at full power.
        if (everySeatFullPower) {
            return aNumExec * maxPowerFactors[i];
        } else {
            float roughSeats = Math.min(aNumExec, fraAlloc[i]);
            return (aNumExec - roughSeats) * maxPowerFactors[i]
                   + roughSeats * nomPowerFactors[i];
        }
    }
    
    /**
     * Sets the weights, allocations and power factors of the classes,
     * adding classes not yet known, and recomputes the execution limits.
     */

    public void setWeights(String[] newGrades,
                             int[] newWeights,
                             int[] newIntAllocs, float[] newFloatAllocs,
                             float[] newWorkFactors,
                             int[] newIntSvcTimes,
                             float[] newFloatSvcTimes,
                             float[] newNomPowerFactors,
                             GatewayConfig gwCfg) {
        // Configuration flags are refreshed first because the code below reads limitPower,
        // borrowFactor and usingWorkCredit.
        limitPower = gwCfg.getLimitPower();
        everySeatFullPower = gwCfg.getEverySeatFullPower();
        float borrowFactor = gwCfg.getBorrowFactorLimit();
        borrowingEnabled = borrowFactor > 1.0f;
        creditOverPacked = gwCfg.getLimitBorrowingByPackedPower();
        usingWorkCredit = (gwCfg.getWorkCreditCapFactor() > 0.0f && !varyThr
                           && !creditOverPacked);
        simpleWorkCredit = gwCfg.getSimpleWorkCredit();


        long now = mgr.getNowUnderRRPMu();
        // Charge the old allocations up to now before they are replaced.
        updateConcAllocIntegrals(now);
        if (varyThresholdOnLoad) {
            // Accrue error for classes in M_HI or M_LO under the old allocation, passing the same
            // count as old and new.
            for (int i = 0; i < fraAlloc.length; i++) {
                QueueState qst = queueStates[i];
                if (isHighOrLow(qst.varyMode)) {
                    int numExec = queues[i].getAdjNumExec();
                    qst.updateEnforcementErr(i, now, numExec, numExec);
                }
            }
        }

        QueueState[] newQstates = null; // new queue state array

        int len;
        float[] newExecLimits;

        // Recomputed from the new allocations in the final loop.
        hasZero = false;
        if (!Arrays.equals(grades, newGrades)) {
            // The class list changed: build copies with room for every entry of newGrades to be
            // appended. Known classes are updated at their index, unknown ones take the next free
            // slot, and classes missing from newGrades keep their old values.
            Vector<String> newGradesVector = new Vector<String>(Arrays.asList(grades));
            Vector<Queue> newQueuesVector = new Vector<Queue>(Arrays.asList(queues));
            int[] newWeightsVector = WsmmUtils.concat_IA(weights, newWeights);
            // The tail holds newWeights only as placeholders; each slot that becomes a class is
            // set below.
            int[] newCurrStateVector = WsmmUtils.concat_IA(currState, newWeights);
            float[] newFraAllocVector = WsmmUtils.concat_FA(fraAlloc, new float[newWeights.length]);
            float[] newWorkFactorVector = WsmmUtils.concat_FA(workFactors, new float[newWeights.length]);
            float[] newMPowerVector = WsmmUtils.concat_FA(maxPowerFactors, new float[newWeights.length]);
            float[] newNPowerVector = WsmmUtils.concat_FA(nomPowerFactors, new float[newWeights.length]);
            double[] newConcAllocIntegralVector = WsmmUtils.concat_DA(concAllocIntegral, new double[newWeights.length]);
            float[] newSvcTimeVector = WsmmUtils.concat_FA(svcTimes, new float[newWeights.length]);
            newExecLimits = WsmmUtils.concat_FA(execLimits, new float[newWeights.length]);

            if (varyThresholdOnLoad) {
                // The generic concat needs its result array passed in, sized for old plus new.
                newQstates = WsmmUtils.concat(queueStates, new QueueState[newWeights.length], new QueueState[queueStates.length
                                + newWeights.length]);
            }
            // Now compare and update
            for (int i = 0; i < newGrades.length; i++) {
                String className = newGrades[i];
                // Position in the combined list, or -1 for a class not yet known.
                int index = newGradesVector.indexOf(className);
                if (index >= 0) {
                    newWeightsVector[index] = newWeights[i];
                    // Allocation comes from the float array, else the int array, else the old
                    // value for a class already in the arrays, else initialConcAlloc.
                    if (newFloatAllocs != null) {
                        newFraAllocVector[index] = newFloatAllocs[i];
                    } else if (newIntAllocs != null) {
                        newFraAllocVector[index] = newIntAllocs[i];
                    } else {
                        if (index < currState.length) {
                            newFraAllocVector[index] = fraAlloc[index];
                        } else {
                            newFraAllocVector[index] = initialConcAlloc;
                        }
                    }
                    if (newFloatSvcTimes != null) {
                        // Service times arrive in milliseconds and are stored in seconds: 250
                        // becomes 0.25.
                        newSvcTimeVector[index] = newFloatSvcTimes[i] / 1000.0f;
                    } else {
                        newSvcTimeVector[index] = newIntSvcTimes[i] / 1000.0f;
                    }

                    if (limitPower && newWorkFactors != null) {
                        newWorkFactorVector[index] = newWorkFactors[i];
                        // The maximum power factor is work per second of service: work factor 2
                        // and 0.25 s give 8; a zero service time uses the work factor unchanged
                        // instead of dividing by zero.
                        newMPowerVector[index] = (newSvcTimeVector[index] > 0.0f)
                                        ? (newWorkFactors[i] / newSvcTimeVector[index])
                            : newWorkFactors[i];
                        newNPowerVector[index] = newNomPowerFactors[i];
                    } else if (limitPower && index < currState.length) {
                        newWorkFactorVector[index] = workFactors[index];
                        newMPowerVector[index] = maxPowerFactors[index];
                        newNPowerVector[index] = nomPowerFactors[index];
                    } else {
                        // Without power limiting every factor is 1, so power equals seats.
                        newWorkFactorVector[index] = 1.0f;
                        newMPowerVector[index] = 1.0f;
                        newNPowerVector[index] = 1.0f;
                    }

                    if (index < currState.length) {
                        newCurrStateVector[index] = currState[index];
                    } else {
                        // A class new to the arrays starts with half its weight as credit, rounded
                        // down: weight 5 gives 2.
                        newCurrStateVector[index] = newWeights[i] / 2;
                    }
                } else {
                    // Unknown class: appended at the next free slot, taking its allocation from
                    // newFloatAllocs.
                    index = newGradesVector.size();
                    // Marks the class as new; the final loop compares the computed limit against
                    // this stored value to decide whether to restart the class's mode.
                    newExecLimits[index] = -1;
                    newWeightsVector[index] = newWeights[i];

                    newCurrStateVector[index] = newWeights[i] / 2;
                    newFraAllocVector[index] = newFloatAllocs[i];
                    float x = ((newFloatSvcTimes != null) ? newFloatSvcTimes[i] : newIntSvcTimes[i]) / 1000.0f;
                    newSvcTimeVector[index] = x;
                    if (limitPower) {
                        newWorkFactorVector[index] = newWorkFactors[i];
                        newMPowerVector[index] = (x > 0.0f)
                                        ? (newWorkFactors[i] / x)
                                        : newWorkFactors[i];
                        newNPowerVector[index] = newNomPowerFactors[i];
                    } else {
                        newWorkFactorVector[index] = 1.0f;
                        newMPowerVector[index] = 1.0f;
                        newNPowerVector[index] = 1.0f;
                    }
                    if (varyThresholdOnLoad) {
                        // Its queue state starts from allocation times maximum power factor.
                        newQstates[index] = new QueueState(className, newFraAllocVector[index] * newMPowerVector[index]);
                    }
                    newGradesVector.add(className);
                    // A class unknown to the manager is logged, but its null queue is still
                    // appended so the arrays stay aligned.
                    Queue newQ = mgr.Qlist.get(className);
                    if (newQ == null) {
                        logger.error("WCORE_GENLERR", new Object[] { null, new Exception((new StringBuilder())
                                        .append("Dispatcher.setWeights has class (").append(className).append(") unknown to RQM ").append(mgr).append(" for ")
                                        .append(mgr.getRqmId()).append(" in ").append(mgr.getConstellation())
                            .toString()) });
                    }
                    newQueuesVector.add(newQ);
                }
            }
            // Copy the vectors into the data arrays
            len = newGradesVector.size();
            grades = newGradesVector.toArray(new String[len]);
            queues = newQueuesVector.toArray(new Queue[len]);
            // The lengths match only when every entry of newGrades was new, so the over-sized
            // copies are used as they are; otherwise the first len entries are copied into arrays
            // of exactly that size.
            if (len == newWeightsVector.length) {
                weights = newWeightsVector;
                currState = newCurrStateVector;
                fraAlloc = newFraAllocVector;
                workFactors = newWorkFactorVector;
                maxPowerFactors = newMPowerVector;
                nomPowerFactors = newNPowerVector;
                concAllocIntegral = newConcAllocIntegralVector;
                svcTimes = newSvcTimeVector;
                if (varyThresholdOnLoad) {
                    queueStates = newQstates;
                }
            } else {
                weights = WsmmUtils.allocOrReuse_IA(weights, len);
                currState = WsmmUtils.allocOrReuse_IA(currState, len);
                fraAlloc = WsmmUtils.allocOrReuse_FA(fraAlloc, len);
                workFactors = WsmmUtils.allocOrReuse_FA(workFactors, len);
                maxPowerFactors = WsmmUtils.allocOrReuse_FA(maxPowerFactors, len);
                nomPowerFactors = WsmmUtils.allocOrReuse_FA(nomPowerFactors, len);
                concAllocIntegral = WsmmUtils.allocOrReuse_DA(concAllocIntegral,
                                len);
                svcTimes = WsmmUtils.allocOrReuse_FA(svcTimes, len);
                if (varyThresholdOnLoad) {
                    queueStates = new QueueState[len];
                }

                for (int i = 0; i < len; i++) {
                    weights[i] = newWeightsVector[i];
                    currState[i] = newCurrStateVector[i];
                    fraAlloc[i] = newFraAllocVector[i];
                    workFactors[i] = newWorkFactorVector[i];
                    maxPowerFactors[i] = newMPowerVector[i];
                    nomPowerFactors[i] = newNPowerVector[i];
                    concAllocIntegral[i] = newConcAllocIntegralVector[i];
                    svcTimes[i] = newSvcTimeVector[i];
                    if (varyThresholdOnLoad) {
                        queueStates[i] = newQstates[i];
                    }
                }
            }
        } else { // Same classes: update in place

            // Same classes in the same order: each entry is updated in place, with a copy of the
            // old limits kept so the final loop can tell which changed. The allocation here comes
            // from the float array or else the int array.
            newExecLimits = new float[execLimits.length];
            for (int i = 0; i < newWeights.length; i++) {
                newExecLimits[i] = execLimits[i];
                weights[i] = newWeights[i];

                if (newFloatAllocs != null) {
                    fraAlloc[i] = newFloatAllocs[i];
                } else {
                    fraAlloc[i] = newIntAllocs[i];
                }

                float x = ((newFloatSvcTimes != null) ? newFloatSvcTimes[i] : newIntSvcTimes[i]) / 1000.0f;
                svcTimes[i] = x;
                if (limitPower) {
                    workFactors[i] = newWorkFactors[i];
                    maxPowerFactors[i] = (x > 0.0f)
                                        ? (newWorkFactors[i] / x)
                                        : newWorkFactors[i];
                    nomPowerFactors[i] = newNomPowerFactors[i];
                } else {
                    workFactors[i] = 1.0f;
                    maxPowerFactors[i] = 1.0f;
                    nomPowerFactors[i] = 1.0f;
                }
            }
        }
        // A resized array is fully rewritten by the loop below.
        if (execLimits.length != fraAlloc.length) {
            execLimits = new float[fraAlloc.length];
        }
        for (int i = 0; i < fraAlloc.length; i++) {
            hasZero |= (fraAlloc[i] == 0);
            // The limit is borrowFactor times the allocation: 1.5 × 2.4 = 3.6. With work credit
            // and borrowing it is raised to at least the ceiling of the allocation, so factor 1.1
            // on 2.4 gives 3 instead of 2.64.
            float newExecLimit = borrowFactor * fraAlloc[i];
            if (usingWorkCredit && borrowFactor > 1.0f) {
                // We are trying to keep one in queue
                // But it is ok to match what we are allocated.
                newExecLimit = Math.max(newExecLimit, (float) Math
                                .ceil(fraAlloc[i]));
            }
            if (varyThresholdOnLoad) {
                execLimits[i] = newExecLimit;
                // A changed limit resets the floor and ceiling from the new allocation and
                // restarts the mode with allocChange set, which clears the debt and picks M_RL,
                // M_HI or M_DP from the real count.
                if (newExecLimit != newExecLimits[i]) {
                    int numExec = queues[i].getRealNumExec();
                    queueStates[i].lowLimit = (int) fraAlloc[i];
                    queueStates[i].highLimit = (int) Math.ceil(fraAlloc[i]);
                    queueStates[i].calculateThreshold(i, now, numExec,
                                    false, true,
                                    false);
                }
            } else {
                execLimits[i] = newExecLimit;
            }
        }

        if (logger.isDebugEnabled()) {
            logger.debug("DP[gw=" + mgr.rqmId + ", cons=" + mgr.getConstellation() + "].setWeights: limitPower=" + limitPower +
                         ", everySeatFullPower=" + everySeatFullPower +
                         ", varyThr=" + varyThr +
                         ", varyThresholdOnLoad=" + varyThresholdOnLoad +
                         ", creditOverPacked=" + creditOverPacked +
                         ", simpleWorkCredit=" + simpleWorkCredit +
                         ", borrowFactorLimit=" + borrowFactor +
                         ", usingWorkCredit=" + usingWorkCredit +
                         ", hasZero=" + hasZero +
                         ", classes=" + Arrays.toString(grades) +
                         ", weights=" + Arrays.toString(weights) +
                         ", concAlloc=" + Arrays.toString(fraAlloc) +
                         ", execLimit=" + Arrays.toString(execLimits) +
                         ", workFactor=" + Arrays.toString( workFactors) +
                         ", maxPowerFactor=" + Arrays.toString(maxPowerFactors) +
                         ", nomPowerFactor=" + Arrays.toString(nomPowerFactors) +
                         ", svcTime=" + Arrays.toString(svcTimes) +
                         ", queueState=" + Arrays.toString(queueStates));
        }
    }

    //-------------------   New Classes   -----------------------------
    // Called when a new flow is added to the Constellation

    static int initialConcAlloc = 30; // default allocation for new classes

    /**
     * Set by getNextQ's second pass: true when no class at all passed isEffectivelyEmpty, which
     * tells fullNextQ not to refill credits.
     */
    private boolean isEmpty;

    /**
     * Adds a class not seen before with defaults: allocation and limit initialConcAlloc, factors
     * 1, service time 1 s, weight 1 and one credit. A class already present is left alone.
     */
    public void ensureClass(Queue queue, long now) {
        String grade = queue.name;

        if (WsmmUtils.indexOf_SA(grades, grade) >= 0) {
            return;
        }

        // Existing classes are charged up to now; the new class's integral starts at zero.
        updateConcAllocIntegrals(now);

        fraAlloc = WsmmUtils.append(fraAlloc, initialConcAlloc);
        execLimits = WsmmUtils.append(execLimits, initialConcAlloc);
        workFactors = WsmmUtils.append(workFactors, 1.0f);
        maxPowerFactors = WsmmUtils.append(maxPowerFactors, 1.0f);
        nomPowerFactors = WsmmUtils.append(nomPowerFactors, 1.0f);
        svcTimes = WsmmUtils.append(svcTimes, 1.0f);
        concAllocIntegral = WsmmUtils.append(concAllocIntegral, 0.0);

        // now deal if flow random thresholds
        if (flowSeatThresholds != null) {
            // Extended with 1, which never rounds a fraction up; flowRands is resized later by
            // updateByTime.
            flowSeatThresholds = WsmmUtils.append(flowSeatThresholds, 1.0f);
        }

        grades = WsmmUtils.append(grades, grade); // Class Name
        queues = append(queues, queue); // Queue 
        currState = WsmmUtils.append(currState, 1); // current state (in dispatch cycle)
        weights = WsmmUtils.append(weights, 1); // Weight

        if (varyThresholdOnLoad) {
            QueueState qs = new QueueState(queue.getClassName(),initialConcAlloc);
            // grades has already grown, so its length is exactly the size the copy needs.
            queueStates = append(queueStates, qs, new QueueState[grades.length]); // add to the end
        }
    }

    // Add to an array
    public static <T> T[] append(T[] a, T new_obj, T[] result) {
        // Copies a into result and puts new_obj at index a.length; result must hold at least one
        // more element than a, and it is what gets returned.
        int n = a.length;

        for (int i = 0; i < n; i++) {
            result[i] = a[i];
        }
        result[n] = new_obj;
        return result;
    }

    public void peek(StateConsumer consumer) {
        // The consumer is handed the dispatcher's own arrays, not copies.
        consumer.consume(grades, weights);
    }

    /**
     * Receives class names and weights that correspond index by index.
     */
    public interface StateConsumer {
        public void consume(String[] grades, int[] weights);
    }

    // Waits for next deterministic eligibility.
    // initialized to max representable, to be reduced by next queue with better time.
    private static long noChangeTime = Long.MAX_VALUE;

    /**
     * Earliest time any class rejected during the current getNextQ scan may become eligible;
     * getNextQ resets it to noChangeTime and each rejection that can predict a time lowers it.
     * fullNextQ sets an alarm only when it ends below that sentinel.
     */
    private long firstChangeTime; // determined time for WRR queue to return to dispatching state.
    private Queue firstChangeQueue; // the queue responsible for the potential timer.

	/**
	 * Index of the class dispatched last; scans start just after it.
	 */
	private int lastQ; 
    
    // Update the class's threshold state after its load changed.
    protected void updateByLoad1(long now, Queue queue) {
        // Accrues error as if the count just fell from numExec + 1 to numExec, then recomputes the
        // mode with fromLoad set, which with borrowing sends a class outside M_RL that is no
        // longer eligible for M_HI into M_LO.
        if (!varyThresholdOnLoad) {
            return;
        }
        int indx = WsmmUtils.indexOf(queues, queue);
        int numExec = queue.getAdjNumExec();

        if (isHighOrLow(queueStates[indx].varyMode)) {
            queueStates[indx].updateEnforcementErr(indx, now, numExec + 1, numExec);
        }
        queueStates[indx].calculateThreshold(indx, now, numExec, false, false, true);
    }

    // given an increase, adjust the mode.
    protected void updateByLoad2(long now, float oldTotal, float newTotal, boolean rlMayHi) {
        // Aggregate counterpart of updateByLoad1: accrue the aggregate debt over the change from
        // oldTotal to newTotal, then re-evaluate the aggregate mode at newTotal.
        if (!varyThresholdOnLoad) {
            return;
        }

        if (logger.isDebugEnabled()) {
            logger.debug("DP: updateByLoad2");
        }
        if (isHighOrLow(aggVaryMode)) {
            updateAggEnforcementErr(now, oldTotal, newTotal);
        }
        calculateAggThreshold(now, newTotal, rlMayHi, false);

    }

    // Actions to take at the start of a new epoch.
    private void updateByTime(long now) {
        // Redraws the randomized seat thresholds when varyThr is on and either the next change
        // time has come or the clock has gone back more than 1 ms before the last change. With
        // borrowing one generator seeded from the object's identity hash gives a gateway
        // threshold; otherwise each class draws its own value. Fresh generators discard five
        // values first.
        if (varyThr &&
                        (now >= nextThresholdChangeMS || now < lastThresholdChangeMS - 1))
        {
            // uniform distribution between 0 & 1
            if (borrowingEnabled) {
                if (gwRand == null) {
                    gwRand = new java.util.Random(System.identityHashCode(this));
                    for (int kk = 0; kk < 5; kk++) {
                        gwRand.nextInt();
                    }
                }
                gwSeatThreshold = gwRand.nextFloat();
            } else // flow threshold
            {
                // Create a seprate random# generator for each flow.
                if (flowRands == null || flowRands.length != grades.length) {
                    java.util.Random[] newRands = new java.util.Random[grades.length];
                    // Generators already present are kept by position; new ones are seeded from
                    // this seed plus the class name's hash.
                    long seed = System.identityHashCode(this) * 0x10001 + now;
                    for (int i = 0; i < newRands.length; i++) {
                        java.util.Random rand;
                        if (flowRands != null && i < flowRands.length) {
                            rand = flowRands[i];
                        } else {
                            // Use the class, not the index in the array, as the random number
                            // seed to stabilize the random numbers for a class across
                            // changes to the set of classes
                            rand = new java.util.Random(seed + grades[i].hashCode());
                            for (int kk = 0; kk < 5; kk++) {
                                rand.nextInt();
                            }
                        }
                        newRands[i] = rand;
                    }
                    flowRands = newRands;
                }
                // create a new table if it is null or its length differs from the number of classes
                if (flowSeatThresholds == null || flowSeatThresholds.length != grades.length) {
                    flowSeatThresholds = new float[grades.length];
                }
                for (int j = 0; j < grades.length; j++) {
                    flowSeatThresholds[j] = flowRands[j].nextFloat();
                }
            } // END Flow threshold

            // as for when to next change the thresholds, pick the appropriate
            // interval AFTER, not surrounding the present.
            if (nextThresholdChangeMS == 0 || now < lastThresholdChangeMS) {
                // First draw, or the clock went back: the next change is one period from now.
                nextThresholdChangeMS = now + thresholdChangePeriod;
            } else {
                // Otherwise whole periods are skipped so the next change lies after now; the added
                // 1 moves a change due exactly now forward. With period 1000 and next 5000, now
                // 7200 gives ceil(2.201) = 3 periods, so 8000, and now 5000 gives 6000.
                float periodsIncl = (float) (1 + now - nextThresholdChangeMS)
                                / (float) thresholdChangePeriod;
                nextThresholdChangeMS += (long) (thresholdChangePeriod * (int) Math
                                .ceil(periodsIncl));
            }
            lastThresholdChangeMS = now;
            if (logger.isDebugEnabled()) {
                if (borrowingEnabled) {
                    logger.debug("DP[gw=" + mgr.rqmId + ", cons=" + mgr.getConstellation() + "].updateByTime: now=" + now +
                            ", thresholdChangePeriod=" + thresholdChangePeriod +
                            ", lastThresholdChangeMS=" + lastThresholdChangeMS +
                            ", nextThresholdChangeMS=" + nextThresholdChangeMS +
                            ", gwSeatThreshold=" + gwSeatThreshold);
                } else {
                    logger.debug("DP[w=" + mgr.rqmId + ", cons=" + mgr.getConstellation() + "].updateByTime: now=" + now
                            + ", thresholdChangePeriod=" + thresholdChangePeriod
                            + ", lastThresholdChangeMS=" + lastThresholdChangeMS
                            + ", nextThresholdChangeMS=" + nextThresholdChangeMS
                            + ", classes=" + Arrays.toString(grades)
                            + ", flowSeatThresholds=" + WsmmUtils.fmt(flowSeatThresholds));
                }
            }
        }
    }

    /**
     * Applies any due threshold change under the old settings, then recomputes varyThr: on when
     * the smaller of maxPeriod and the configured stats period is positive and varyThresholdOnLoad
     * is off.
     */
    public void handleAlloc(long now, int maxPeriod) {
        // now we can take care of the old threshold at last
        updateByTime(now);

        boolean oldVaryThr = varyThr;
        // if varyThresholdOnLoad is true, varyThr is disabled
        int statsPeriod = Math.min(maxPeriod, mgr.getCfgBase().getStatsPeriod());
        varyThr = (varyThresholdOnLoad) ? false : (statsPeriod > 0
                                        ? true : false);

        if (varyThr) {
            if (nextThresholdChangeMS != 0) {
                // Keeps the same fraction of the period left, measured in the new period: 400 ms
                // left of 1000 with a new period of 2000 leaves 800 ms. The old period must still
                // be in thresholdChangePeriod here, so the assignment below has to come after.
                nextThresholdChangeMS = now + (long) Math
                .round((nextThresholdChangeMS - now) / (float) thresholdChangePeriod
                                * statsPeriod);
            }
        } else {
            // Turning the feature off resets the thresholds to 1 so fractions stop rounding up.
            nextThresholdChangeMS = 0;
            if (oldVaryThr) {
                gwSeatThreshold = 1.0f;
                if (flowSeatThresholds != null) {
                    for (int j = 0; j < flowSeatThresholds.length; j++) {
                        flowSeatThresholds[j] = 1.0f;
                    }
                }
            }
        }

        thresholdChangePeriod = statsPeriod;
        if (loggerLow.isDebugEnabled()) {
            loggerLow.debug("DP[gw=" + mgr.rqmId + ", cons=" + mgr.getConstellation() + "].handleAlloc: now=" + now +
                         ", thresholdChangePeriod=" + statsPeriod +
                         ", lastThresholdChangeMS=" + lastThresholdChangeMS +
                         ", nextThresholdChangeMS=" + nextThresholdChangeMS +
                         ", varyThresholdOnLoad=" + varyThresholdOnLoad +
                         ", varyThr=" + varyThr);
        }
    }

    // Sets the aggregate power allocation and refreshes the related configuration.
    public void setPowerAlloc(long now, float newPower, float oldUsage) {
        // The aggregate debt is accrued at the old allocation before it is replaced, with the old
        // usage as both before and after.
        float oldPowAlloc = powerAlloc;

        if (isHighOrLow(aggVaryMode)) {
            updateAggEnforcementErr(now, oldUsage, oldUsage);
        }

        powerAlloc = newPower;

        GatewayConfig cfg = mgr.getCfgBase();
        // HD and the average-limit settings are reloaded from configuration on every allocation.
        HD = Math.max(1.0f, (cfg.getVirtualToPhysicalRatio() - 1.0f));
        limitAverateRatio = cfg.getLimitAverageRatio();
        limitByAverage= cfg.getLimitByAverage();

        if (logger.isDebugEnabled()) {
            logger.debug("DP[gw=" + mgr.rqmId + ", cons=" + mgr.getConstellation() + "].setPowerAlloc: now=" + now
                         + ", oldPowerAlloc=" + oldPowAlloc
                         + ", powerAlloc=" + newPower + ", HD=" + HD 
                         + ", limitAvgRatio=" + limitAverateRatio + ", limitByAvg=" + limitByAverage
             );
        }

        if (varyThresholdOnLoad) {
            // With allocChange set the aggregate mode restarts as M_RL or M_DP and the debt is
            // cleared.
            calculateAggThreshold(now, oldUsage, false, true);
        }
    }

    // Keep track of the aggregate enforcement error
    void updateAggEnforcementErr(long now, float oldUsage, float newUsage) {
        // Subtracts elapsed time times (powerAlloc minus l). In M_HI or while in transition l is
        // the usage, so running over the allocation adds debt; otherwise l is aggLowLimit, below
        // the allocation, so the debt falls. With allocation 10 and usage 12 for 50 ms the debt
        // rises by 100; at low limit 8 it falls by 2 per ms.
        long timeElapsed = now - aggLastErrUpdate;
        if (timeElapsed <= 0) {
            return;
        }
        byte oldMode = aggVaryMode;
        double oldEnfErr = aggEnfErr;

        boolean reset = false;

        float l = (aggVaryMode != M_HI && !aggInTrans) ? aggLowLimit : oldUsage;
        float dp = powerAlloc - l;

        aggEnfErr -= timeElapsed * dp;
        // The mode resets once twice the debt is no more than dp and the new usage fits the
        // allocation; in the example above that happens after 50 ms at the low limit.
        if (2.0 * aggEnfErr <= dp && newUsage <= powerAlloc) {
            aggVaryMode = M_RL; // back to the default
            aggEnfErr = 0;
            reset = aggTimer.cancel(); // cancel any timers
        }
        // dump debugging message if we need to
        if (logger.isDebugEnabled()) {
            logger.debug("DP[gw=" + mgr.getRqmId() + ", cons=" + mgr.getConstellation() + "].updateAggEnforcementErr" + ": now=" + now
                    + ", oldAggVaryMode=" + oldMode
                    + ", aggVaryMode=" + aggVaryMode
                    + ", aggInTrans=" + aggInTrans
                    + ", aggLEU=" + aggLastErrUpdate
                    + ", oldUsage=" + oldUsage
                    + ", newUsage=" + newUsage
                    + ", powerAlloc=" + powerAlloc
                    + ", oldAggEnfErr=" + oldEnfErr
                    + ", aggEnfErr=" + aggEnfErr
                    + ", aggTimerReset=" + reset);
        }

        aggLastErrUpdate = now;
    }

    void calculateAggThreshold(long now, float newTotal, boolean rlMayHi, boolean allocChange) {
        // Aggregate mode machine: an allocation change or M_DP restarts as M_RL or M_DP; M_RL goes
        // high only when a dispatch pushes usage over a positive allocation; afterwards usage
        // above the allocation means M_HI and at or below it M_LO, with a zero allocation forcing
        // M_RL.
        byte oldMode = aggVaryMode;
        byte newMode = oldMode;
        boolean reset = false;

        if (allocChange || oldMode == M_DP) {
            if (newTotal <= powerAlloc) {
                newMode = M_RL;
                aggVaryMode = M_RL;
            } else {
                newMode = M_DP;
                aggVaryMode = M_DP;
            }
            aggEnfErr = 0.0;
        } else if (oldMode == M_RL) {
            if (rlMayHi && newTotal > powerAlloc && powerAlloc > 0.0f) {
                newMode = M_HI;
                aggVaryMode = M_HI;
                // Start of the high period, used later to turn the debt into a rate.
                aggStartHighMode = now;
                aggLastErrUpdate = now;
            }
        } else if (powerAlloc == 0.0f) { // a special case to avoid NaNs
            newMode = M_RL;
            aggVaryMode = M_RL;
            aggEnfErr = 0.0;
        } else if (newTotal > powerAlloc) {
            newMode = M_HI;
            aggVaryMode = M_HI;
        } else {
            newMode = M_LO;
            aggVaryMode = M_LO;
            boolean doWork = false;
            if (oldMode != M_LO) {
                if (oldMode != M_HI) {
                    // Entering M_LO from any mode but M_HI is logged as an error.
                    logger.error("WCORE_GENLERR", new Object[] { null, new Exception("oldMode=" + oldMode) });
                }

                // On entry to M_LO the debt becomes a rate per ms of high time, at least 1 ms, and
                // the low limit is bracketed around the allocation: debt 100 over 50 ms is rate 2,
                // and with allocation 10 and HD 2 the maximum low is 9 and the minimum 6.
                float xx = Math.max(now - aggStartHighMode, 1);
                float rate = (float) (aggEnfErr / xx);

                aggMaxLow = powerAlloc - (rate / HD);
                aggMinLow = powerAlloc - (rate * HD);
                aggLowLimit = aggMaxLow;
                doWork = true;
                aggInTrans = true;
            }
            // The first time usage falls to aggMaxLow, the low limit is fixed at that usage but
            // not below aggMinLow, and the transition ends.
            if (aggInTrans && newTotal <= aggMaxLow) {
                aggLowLimit = Math.max(newTotal, aggMinLow);
                aggInTrans = false;
                doWork = true;
            }
            if (doWork) {
                // The timer is set on entry, against current usage, and again when the limit is
                // fixed.
                setAggThresholdTimer(now, (aggInTrans) ? newTotal : aggLowLimit);
            }
        }
        if (oldMode == M_LO && newMode != M_LO) {
            // We are leaving the mode, cancel outstanding timer
            reset = aggTimer.cancel();
        }

        if (logger.isDebugEnabled()) {
            logger.debug("DP[gw=" + mgr.rqmId + ", cons=" + mgr.getConstellation() + "].calculateAggThreshold: now=" + now + " = " + WsmmUtils.fmtTime(now)
                    + ", newUsage=" + newTotal
                    + ", powerAlloc=" + powerAlloc
                    + ", aggStartHighMode=" + aggStartHighMode
                    + ", aggEnfErr=" + aggEnfErr
                    + ", oldAggVaryMode=" + oldMode
                    + ", aggVaryMode=" + aggVaryMode
                    + ", aggInTrans=" + aggInTrans
                    + ", aggLowLimit=" + aggLowLimit
                    + ", aggRlMayHi=" + rlMayHi
                    + ", aggAllocChange=" + allocChange
                    + ", aggCancel=" + reset
                    + ", T3=" + aggEndLowMode
            );
        }
    }

    // Set up a timer to fire in a proper amount of time.
    void setAggThresholdTimer(long now, float lowerLimit) {
        // deficit power
        float dp = powerAlloc - lowerLimit;
        // No timer when the lower limit is not below the allocation, since nothing would be
        // repaid; the mode stays as it is.
        if (dp <= 0) {
            if (logger.isDebugEnabled()) {
                logger.debug("DP[gw=" + mgr.rqmId + ", cons=" + mgr.getConstellation() + "].setAggThresholdTimer: aggEnfErr=" + aggEnfErr
                        + ", dp=" + dp
                        + ", powerAlloc=" + powerAlloc
                        + ", limit=" + lowerLimit
                );
            }
            return;
        }
        // Repayment time in ms is the debt over the deficit, rounded: debt 100, allocation 10 and
        // limit 8 give 50.
        int dt = (int) Math.min(Integer.MAX_VALUE, Math.round(aggEnfErr / dp));

        // set up timer
        if (dt < timerMin) {
            // If dt is at least half timerMin, use timerMin, otherwise just move to M_RL
            if ((dt * 2) < timerMin) {
                // A dt under half of timerMin ends low mode at once; a dt between that and
                // timerMin is stretched to timerMin.
                aggVaryMode = M_RL;
                aggEnfErr = 0;
                return;
            }
            aggEndLowMode = now + timerMin;
        } else {
            aggEndLowMode = now + dt;
        }

        if (logger.isDebugEnabled()) {
            logger.debug("DP[gw=" + mgr.rqmId + ", cons=" + mgr.getConstellation() + "].setAggThresholdTimer: T3="
                    + aggEndLowMode + ", enfErr=" + aggEnfErr
                    + ", dp=" + dp
                    + ", dt=" + dt
                    + ", powerAlloc=" + powerAlloc
                    + ", limit=" + lowerLimit
            );
        }

        // When the timer fires, runner calls mgr.fixup.
        aggTimer.rescheduleAt(aggEndLowMode, false);

    }

    // Decides whether the queue cannot dispatch now; records when it may become eligible.
    private boolean isEffectivelyEmpty(Queue q, int i, long now, float tens, float aggAvail, float workCredit, long gatewayTimeout, float aggPowerUsage, boolean testing) {
        // Returns true when q must be skipped now. Checks run in order: empty, aggregate power or
        // work credit, per-class execution limit, recent timeout, stuck requests, average power,
        // throttle. A check that can predict when it will pass lowers firstChangeTime. With debug
        // logging on, the first failing check sets ans and logStr instead of returning, later
        // rejections are skipped by their !ans guard, and one summary line is logged. The testing
        // flag suppresses every rejection except an empty queue.
        String logStr = null;
        boolean ans = false;

        boolean isDebug = logger.isDebugEnabled();
        if (q.isEmpty()) {
            if (isDebug) {
                ans = true;
                logStr = "ReallyEmpty";
            } else {
                return true;
            }
        }

        int aNumExec = q.getAdjNumExec();
        // Difference between real and adjusted counts, used here only for the log line; it is
        // reassigned from the queue's stuck count further on.
        int numStuck = q.getRealNumExec() - aNumExec;

        float fa = fraAlloc[i];

        if (isDebug && numStuck > 0) {
            logger.debug("DP[gw=" + mgr.getRqmId()
                    + ", cons=" + mgr.getConstellation()
                    + "] isEffectivelyEmpty:"
                    + " class=" + q.getClassName()
                    + " adjustedNumExec=" + q.getAdjNumExec()
                    + " adjustedNum=" + numStuck);
        }

        float seatThreshold;
        // Seat threshold is 1 unless varyThr is on; then the gateway value with borrowing, or the
        // class's own value, with 1 for a class that has none drawn yet. A fraction of 0.7 rounds
        // up under threshold 0.6 but not under 0.8.
        if (!varyThr) {
            seatThreshold = 1.0f;
        } else {
            if (borrowingEnabled) {
                seatThreshold = gwSeatThreshold;
            } else {
                if (flowSeatThresholds.length <= i) {
                    seatThreshold = 1.0f;
                } else {
                    seatThreshold = flowSeatThresholds[i];
                }
            }
        }

        QueueState qst = null;
        // Bring the class's debt up to date before its limits are used.
        if (varyThresholdOnLoad) {
            qst = queueStates[i];
            if (isHighOrLow(qst.varyMode)) {
                qst.updateEnforcementErr(i, now, aNumExec, aNumExec);
            }
        }

        // Figure out if we have enough seats
        float baseAvailPower = 0.0f;
        float availSeats = 0.0f; // AKA totalEffectiveSeats
        float baseAvailSeats = 0.0f;
        float svcTime = 0.0f;
        float maxPowF = 0.0f;
        boolean seatsAreOK = false;
        // Seat and power checks apply only with borrowing or when some class has a zero
        // allocation.
        if (borrowingEnabled || hasZero) {
            if (simpleWorkCredit) {
                maxPowF = maxPowerFactors[i];
                if (!ans && !testing) {
                    // Simple work credit: no credit left is a rejection, with recovery predicted
                    // after ceil(-workCredit / aggAvail), so credit -30 and aggAvail 3 give 10.
                    if (workCredit <= 0) {
                        if (aggAvail > 0) {
                            int dt = (int) Math.ceil(-workCredit / aggAvail);
                            long eet = now + dt;
                            if (eet < firstChangeTime) {
                                firstChangeTime = eet;
                                firstChangeQueue = q;
                            }
                        }
                        if (isDebug) {
                            ans = true;
                            logStr = "AggCap";
                        } else {
                            return true;
                        }
                    } else
                        if (limitByAverage && 
                            ((aggPowerUsage + maxPowF)
                              >  (maxPowF * (1 + (float) Math.floor((aggPowerUsage + aggAvail) * limitAverateRatio / maxPowF))))) {
                            // Average limit: rejected when usage plus one more seat's maximum
                            // power exceeds that power times one plus floor((usage + available) ×
                            // ratio / maxPowF). Usage 6, available 2, ratio 1.1 and maxPowF 2 give
                            // floor(4.4) = 4, a bound of 10, so 8 passes.
                            if (isDebug) {
                                ans = true;
                                logStr = "AvgLimit";
                            } else {
                                return true;
                            }
                        }
                }
                // In this path the seat counts only feed the log and the stuck-request headroom
                // below.
                baseAvailPower = (powerAlloc - aggPowerUsage);
                availSeats = baseAvailSeats = baseAvailPower / maxPowF;
            } else {
                // Otherwise spare power is converted into seats. The budget is powerAlloc, or
                // aggLowLimit while the aggregate is in M_LO, minus usage, plus workCredit per
                // second of service unless creditOverPacked.
                svcTime = svcTimes[i];
                float basePower = (varyThresholdOnLoad && aggVaryMode == M_LO) ? aggLowLimit : powerAlloc;
                float availPower = baseAvailPower = basePower - aggPowerUsage;
                availPower += (svcTime > 0.0f && !creditOverPacked) ? (workCredit / svcTime)
                                                                        : 0.0f;
                // Seats beyond the allocation cost the maximum factor; seats up to fa cost the
                // nominal factor. With fa 3, 1 running, 5 power, nominal 1 and maximum 2, that is
                // 2 + (5 - 2) / 2 = 3.5 seats.
                if ((everySeatFullPower) || (aNumExec > fa)) {
                    baseAvailSeats = availPower / maxPowerFactors[i];
                } else {
                    float nomAvailSeats = availPower / nomPowerFactors[i];
                    if (aNumExec + nomAvailSeats <= fa) {
                        baseAvailSeats = nomAvailSeats;
                    } else {
                        baseAvailSeats = fa - aNumExec
                                + ((availPower - (fa - aNumExec)
                                * nomPowerFactors[i])) / maxPowerFactors[i];
                    }
                }
                // The fraction is rounded up when varyThr draws a threshold it meets, or always
                // while the aggregate mode is M_RL under varyThresholdOnLoad; subtracting 0.001
                // first keeps 3.0004 at 3.
                seatsAreOK = (varyThr)
                                ? ((baseAvailSeats - (int) baseAvailSeats) >= seatThreshold)
                                : false;
                seatsAreOK |= ((varyThresholdOnLoad) && (aggVaryMode == M_RL));
                availSeats = seatsAreOK
                                ? (float) Math.ceil(baseAvailSeats - 1.0E-3f)
                                : baseAvailSeats;
                // Less than about one whole seat is a rejection. A recovery time is predicted only
                // when nothing uses power: the next threshold draw if rounding failed, or with
                // work credit the time to gain the missing fraction at baseAvailPower / workFactor
                // per second, clamped to 10 to 10000 ms; base 2, work factor 4 and 0.4 missing
                // give 800 ms.
                if (!ans && availSeats < 0.999f && !testing) {
                    long eet;
                    // With nothing in use, compute when a seat may become available
                    if (aggPowerUsage <= 0) {
                        if (varyThr && !seatsAreOK) {
                            eet = nextThresholdChangeMS;
                        } else {
                            if (usingWorkCredit) {
                                float svcTmInv = baseAvailPower / workFactors[i];
                                float neededTokens = 1.0f - availSeats;
                                int dt;
                                if (svcTmInv > 100.0f * neededTokens) {
                                    dt = 10;
                                }
                                else
                                if (svcTmInv < neededTokens / 10.0f) {
                                    dt = 10000;
                                } else {
                                    dt = Math.round((1000.0f * neededTokens) / svcTmInv);
                                }
                                eet = now + dt;
                            } else {
                                eet = firstChangeTime;
                            }
                        }
                        if (eet < firstChangeTime) {
                            firstChangeTime = eet;
                            firstChangeQueue = q;
                        }
                    }
                    if (isDebug) {
                        ans = true;
                        logStr = "AvailSeats";
                    } else {
                        return true;
                    }
                }
            }
        }

        // Integer per-class limit: rounded up when a randomized threshold allows, truncated
        // without varyThresholdOnLoad, rounded up with borrowing, and otherwise lowLimit in M_DP
        // or M_LO and highLimit in other modes. A raw limit of 3.6 gives 3 truncated or 4 rounded
        // up.
        float eLimitRaw = execLimits[i];
        boolean limitTensOK = (varyThr)
                        ? ((eLimitRaw - (int) eLimitRaw) >= seatThreshold)
                        : false;
        int eLimit;  //  per Flow execution limit
        if (limitTensOK) {
            eLimit = (int) Math.ceil(eLimitRaw);
        }
        else if (!varyThresholdOnLoad) {
            eLimit = (int) eLimitRaw;
        } else if (borrowingEnabled) {
            eLimit = (int) Math.ceil(eLimitRaw);
        } else {
            eLimit = (isDroppingOrLow(qst.varyMode)) ? qst.lowLimit : qst.highLimit;
        }

        // check if per-flow limit would be violated
        if (!ans && (aNumExec + 1) > eLimit
                && (aggPowerUsage > 0.0f || eLimitRaw > 0.0f)
                && !testing) {
            // Only a coming threshold redraw can lift this limit at a known time.
            if (varyThr && !limitTensOK && (nextThresholdChangeMS < firstChangeTime)) {
                firstChangeTime = nextThresholdChangeMS;
                firstChangeQueue = q;
            }
            logger.debug("DP[gw=" + mgr.getRqmId()
                    + ", cons=" + mgr.getConstellation()
                    + "] why=PerFlowLimit"
                    + " execLimits=" + execLimits[i]
                    + ", elim=" + eLimit
                    + " flim=" + eLimitRaw
                    + " numExec=" + aNumExec
                    + " totalPowerUsed=" + aggPowerUsage
                    + " varyMode=" + (qst != null ? qst.varyMode : 0)
                    + " isDroppingOrLow=" + (qst == null ? false : isDroppingOrLow(qst.varyMode))
                    + " lowLimit=" + (qst == null ? 0 : qst.lowLimit)
                    + " highLimit=" + (qst == null ? 0 : qst.highLimit)
                    + " seatsThreshold=" + seatThreshold);
            if (isDebug) {
                ans = true;
                logStr = "PerFlowLimit";
            } else {
                return true;
            }
        }

        // Timeout relates directly to the queue seats.
        long whenRetired = q.getLastTimeoutTime();
        long qAccumulatedTime = now - whenRetired; // time since the last timeout

        // Within gatewayTimeout after the queue's last timeout, no request beyond its allocation
        // starts; that becomes possible again at the timeout time plus gatewayTimeout.
        if (!ans && qAccumulatedTime < gatewayTimeout && (aNumExec + 1) > fa && !testing) {
            long timeOfValidity = whenRetired + gatewayTimeout;
            if (timeOfValidity < firstChangeTime) {
                firstChangeTime = timeOfValidity;
                firstChangeQueue = q;
            }
            if (isDebug) {
                ans = true;
                logStr = "Timeout";
            } else {
                return true;
            }
        }

        // Stuck requests may hold back further dispatch while borrowing
        numStuck = 0;
        boolean dropSpongilly = false; // false if stuck requests hold back dispatch
        // With borrowing and tens not negative, stuck requests limit dispatch: tens 0 allows while
        // fewer than fa are stuck, tens above 1 only when none are, no running request always
        // allows, and otherwise the headroom above fa shrinks by the stuck share. With fa 2, 3
        // running, 1 available seat and 1 stuck, headroom is 2 × 2/3 = 1.33, so 3.999 exceeds
        // 3.333 and the class is held back.
        if (!(tens < 0) && borrowingEnabled) {
            q.updateStuckTime(now);
            numStuck = q.getNumStuck();
            if (tens == 0.0f) {
                dropSpongilly = (numStuck < fa);
            } else if (tens > 1.0f) {
                dropSpongilly = (numStuck <= 0);
            } else if (aNumExec <= 0) {
                dropSpongilly = true;
            } else {
                float hD = (aNumExec + Math.max(availSeats, 0.0f) - fa);
                hD *= 1.0f - (float) (numStuck) / aNumExec;
                float relevantLimit = (fa + hD); // effective maximum capacity at this particular volume
                dropSpongilly = (aNumExec + 0.999f <= relevantLimit);
            }
        } else {
            dropSpongilly = true;
        }
        if (!ans && !dropSpongilly && !testing) {
            if (isDebug) {
                ans = true;
                logStr = "StuckTension";
            } else {
                return true;
            }
        }
        // With packed-power borrowing, a request over the integer limit va, the mode's low or high
        // limit or else the ceiling of execLimits, is refused while vwAvgPower, the power
        // shortfall over a service time less the work credit, is positive. svcTime is still 0 when
        // simpleWorkCredit is set, leaving vwAvgPower as -workCredit.
        float vwAvgPower = 0.0f;
        int va = 0;
        // With packed-power borrowing, check the average power above the limit
        if (!ans && (borrowingEnabled && creditOverPacked && (aNumExec + 1) > (va = ((varyThresholdOnLoad)
                          ? (isDroppingOrLow(qst.varyMode))
                                    ? qst.lowLimit
                                    : qst.highLimit
                          : (int) Math.ceil(execLimits[i]))))
                && ((0.0f < (vwAvgPower = ((((maxPowerFactors[i] - aggAvail)) * svcTime) - workCredit))))
                && !testing) {
            // When nothing uses power, recovery is predicted as 1000 × vwAvgPower / aggAvail ms
            // clamped to 10 to 10000; a zero aggAvail gives 10000.
            if (aggPowerUsage <= 0.0f) {
                int dt;
                if ((aggAvail) > (100.0f * vwAvgPower)) {
                    dt = 10;
                }
                else if ((aggAvail) < (vwAvgPower / 10.0f)) {
                    dt = 10000;
                }
                else {
                    dt = java.lang.Math.round((1000.0f * vwAvgPower) / (aggAvail));
                }
                long eet = now + dt;
                if (eet < firstChangeTime) {
                    firstChangeTime = eet;
                    firstChangeQueue = q;
                }
            }
            if (isDebug) {
                ans = true;
                logStr = "AvgPower";
            } else {
                return true;
            }
        }

        // per Flow Throttle
        if (!ans && !q.throttle.isInProfilePeek() && !testing) {
            // A class whose throttle has no token waits until the throttle's next token time.
            long eet = q.throttle.getTimeOfNextToken();
            if (eet < firstChangeTime) {
                firstChangeTime = eet;
                firstChangeQueue = q;
            }

            if (isDebug) {
                ans = true;
                logStr = "Throttle";
            } else {
                return true;
            }
        }

        if (isDebug) {
            // Summary log line; the power and seat details are included only when those checks
            // ran.
            if (borrowingEnabled || hasZero) {
                logger.debug("DP[gw=" + mgr.getRqmId()
                        + ", cons=" + mgr.getConstellation()
                        + "].isEffectivelyEmpty"
                        + ": now=" + now + " = " + WsmmUtils.fmtTime(now)
                        + ", tens=" + tens
                        + ", 1stChgTm=" + firstChangeTime
                        + ", powerAlloc=" + powerAlloc
                        + ", workCredit=" + workCredit
                        + ", totalUsedPower=" + aggPowerUsage
                        + ", class=" + q.getClassName()
                        + ", timeSinceOut=" + qAccumulatedTime
                        + ", len=" + q.getSize()
                        + ", numStuck=" + numStuck
                        + ", numExec=" + aNumExec 
                        + ", execLimit=" + eLimitRaw
                        + ", elim=" + eLimit
                        + ", va=" + va
                        + ", concAlloc=" + fa
                        + ", baseAvailPower=" + baseAvailPower
                        + ", avgAvail=" + aggAvail
                        + ", baseAvailSeats=" + baseAvailSeats
                        + ", availSeats=" + availSeats
                        + ", seatsThreshold=" + seatThreshold
                        + ", svcTime=" + svcTime
                        + ", workFactor=" + workFactors[i]
                        + ", maxPowerFactor=" + maxPowerFactors[i]
                        + ", nomPowerFactor=" + nomPowerFactors[i]
                        + qss(i)
                        + ", aggVaryMode=" + aggVaryMode
                        + ", aggInTrans=" + aggInTrans
                        + ", aggLowLimit=" + aggLowLimit
                        + ", skip=" + testing
                        + ", ans=" + ans
                        + ", why=" + logStr
                );
            } else {
                logger.debug("DP[gw=" + mgr.getRqmId()
                        + ", cons=" + mgr.getConstellation()
                        + "].isEffectivelyEmpty"
                        + ": now=" + now + " = " + WsmmUtils.fmtTime(now)
                        + ", tens=" + tens
                        + ", 1stChgTm=" + firstChangeTime
                        + ", powerAlloc=" + powerAlloc
                        + ", workCredit=" + workCredit
                        + ", totalUsedPower=" + aggPowerUsage
                        + ", class=" + q.getClassName()
                        + ", timeSinceOut=" + qAccumulatedTime
                        + ", len=" + q.getSize()
                        + ", numStuck=" + numStuck
                        + ", numExec=" + aNumExec
                        + ", execLimit=" + eLimitRaw
                        + ", elim=" + eLimit
                        + ", concAlloc=" + fa
                        + ", seatsThreshold=" + seatThreshold
                        + ", workFactor=" + workFactors[i]
                        + ", maxPowerFactor=" + maxPowerFactors[i]
                        + ", nomPowerFactor=" + nomPowerFactors[i]
                        + qss(i)
                        + ", skip=" + testing
                        + ", ans=" + ans
                        + ", why=" + logStr
                );
            }
        }
        return ans;
    }

    private String qss(int indx) {
        // Tolerates missing or short state, since it only builds log text.
        if (!varyThresholdOnLoad) {
            return "";
        }
        if (queueStates == null) {
            return ", qsta=null";
        }
        if (indx >= queueStates.length) {
            return ", queueStatesLength=" + queueStates.length + ", qIdx=" + indx;
        }
        QueueState qst = queueStates[indx];
        if (qst == null) {
            return ", qst=null";
        }
        return ", " + qst.mergeString();
    }

    private int getNextQ(int lastQ, int[] aCurrState, long now, float tens, float aggAvail, float workCredit, long gatewayTimeout, float aggPowerUsage, boolean testing) {
        // Two round robin passes, each starting just after lastQ and wrapping around. The first
        // returns the first class with credit left that isEffectivelyEmpty accepts.
        firstChangeTime = noChangeTime;
        firstChangeQueue = null;

        int k = lastQ;
        do {
            k++;
            if (k >= weights.length) {
                k = 0;
            }
            if (aCurrState[k] > 0) {
                int r = k;
                if (!isEffectivelyEmpty(queues[r], r, now, tens, aggAvail, workCredit, gatewayTimeout, aggPowerUsage, testing)) {
                    return r;
                }
            }
        } while (k != lastQ);
        // No eligible queue with remaining credit; look at the exhausted ones.
        int r = -1;
        // Second pass over exhausted classes. An eligible one with exactly zero credit and
        // positive weight returns -1 so fullNextQ refills all credits; the first eligible
        // zero-weight class at zero credit is returned only if no such class is found; an eligible
        // class below zero only clears isEmpty.
        k = lastQ;
        isEmpty = true;
        do {
            k++;
            if (k >= weights.length) {
                k = 0;
            }
            if (aCurrState[k] <= 0) {
                if (!isEffectivelyEmpty(queues[k], k, now, tens, aggAvail, workCredit, gatewayTimeout, aggPowerUsage, testing)) {
                    isEmpty = false;
                    if (aCurrState[k] >= 0) {
                        if (weights[k] > 0) {
                            return -1;
                        }
                        if (r == -1) {
                            r = k;
                        }
                    }
                }
            }
        } while (k != lastQ);
        return r;
    }

    /**
     * Output of fullNextQ: the chosen queue and the power its class uses with one more request.
     */
    public static class NextQResult {
        Queue q;
        double flowPowerUsed;
    }

    // Picks the next queue to dispatch from; resets the WRR state when needed.
    // Returns false if nothing is eligible, setting an alarm for the next change.
    public boolean fullNextQ(long now, float tens, float aggAvail, float workCredit, long timeout, float aggPowerUsageNow, NextQResult result, boolean testing) {
        if (logger.isDebugEnabled()) {
            logger.debug("DP[gw=" + mgr.getRqmId() + ", cons=" + mgr.getConstellation() + "].fullNextQ: grades=" + WsmmUtils.fmt(grades) + ", weights=" + WsmmUtils
                            .fmt(weights) + ", state=" + WsmmUtils.fmt(currState) + ", lastQ=" + lastQ);
        }

        // No classes, nothing to do; the scans below need at least one.
        if (grades.length == 0) {
            return false;
        }

        // Thresholds are redrawn and aggregate debt accrued before any class is judged.
        updateByTime(now);
        if (isHighOrLow(aggVaryMode)) {
            updateAggEnforcementErr(now, aggPowerUsageNow, aggPowerUsageNow);
        }

        int nextQ = getNextQ(lastQ, currState, now, tens, aggAvail, workCredit, timeout, aggPowerUsageNow, testing);
        if (nextQ == -1) {
            // Some class can go but none has credit: every class's credit is refilled from its
            // weight and the scan runs again.
            if (!isEmpty) {
                if (logger.isDebugEnabled()) {
                    logger.debug("Resetting WRR state, was " + Arrays.toString(currState));
                }
                for (int i = 0; i < weights.length; i++) {
                    currState[i] = weights[i];
                }
                nextQ = getNextQ(lastQ, currState, now, tens, aggAvail, workCredit, timeout, aggPowerUsageNow, testing);
            } else {
                if (logger.isDebugEnabled()) {
                    logger.debug("DP.fullNextQ finds nothing, state:=" + WsmmUtils.fmt(currState));
                }
                // Nothing eligible: ask to be woken at the earliest predicted change, if any class
                // gave one.
                if (firstChangeTime < noChangeTime) {
                    setAlarm(firstChangeQueue, firstChangeTime);
                }
                return false;
            }
        }
        // Spend one credit and start the next scan after this class.
        currState[nextQ]--;
        lastQ = nextQ;
        Queue r = queues[nextQ];

        // The class and aggregate modes are updated as if the dispatch had already happened: one
        // more request for the class, and its maximum power factor added to aggregate usage.
        if (varyThresholdOnLoad) {
            int aNumExec = r.getAdjNumExec();
            int nNumExec = aNumExec + 1;
            if (isHighOrLow(queueStates[nextQ].varyMode)) {
                queueStates[nextQ].updateEnforcementErr(nextQ, now, aNumExec, nNumExec);
            }
            queueStates[nextQ].calculateThreshold(nextQ, now, nNumExec, true, false, false);

            calculateAggThreshold(now, (aggPowerUsageNow + maxPowerFactors[nextQ]), true, false);
        }
        // Only logged; no token is taken here.
        if (!r.getThrottle().isInProfile()) {
            if (logger.isDebugEnabled()) {
                logger.debug("DP.fullNextQ cannot find a token when one is expected for " + r.name);
            }
        }

        if (logger.isDebugEnabled()) {
            logger.debug("DP.fullNextQ returns " + r.name + ", state:=" + WsmmUtils.fmt(currState));
        }

        // Power the class will use with this request included; with every seat at full power, 3
        // running and maximum factor 2 give 8.
        double flowPowerUsed = powerForSeats(r.getAdjNumExec() + 1, nextQ);
        if (logger.isDebugEnabled()) {
            logger.debug("DP: flowPowerUsed="+flowPowerUsed);
        }

        result.q = r;
        result.flowPowerUsed = flowPowerUsed;

        return true;
    }

    public void undispatch(Queue q) {
        // Reverses a dispatch: the class gets its credit back, and if it was the last one chosen
        // the scan start steps back one, wrapping to the end, so it is considered first again.
        String grade = q.name;

        int i = WsmmUtils.indexOf_SA(grades, grade);
        if (i < 0) {
            logger.error("WCORE_GENLERR", new Object[] { null,
                     WsmmUtils.fmt(new Exception("undispatch non-existent Queue for class " + grade + " of " + mgr.rqmId + " in "
                         + mgr.getConstellation())) });
            return;
        }
        currState[i]++;

        if (logger.isDebugEnabled()) {
            logger.debug("Undoing dispatch of " + grade + ", fingerMatch=" + (i == lastQ));
        }

        if (lastQ == i) {
            lastQ--;
            if (lastQ < 0) {
                lastQ = grades.length - 1;
            }
        }
    }

    // Alarm used to retry dispatching when a queue may become eligible
    private WsmmAdapter.Alarm alarm = null;
    /**
     * The task behind the current alarm; setAlarm replaces both together under timerLock.
     */
    private DispatchTask task = null;
    private int[] timerLock = new int[] { 1 };

    /**
     * Keeps one pending alarm: a task not disabled for the same time is left as it is, and any
     * other time, earlier or later, replaces it. The delay is when minus the current wall-clock
     * time.
     */
    private void setAlarm(Queue queue, long when) {
        synchronized (timerLock) {
            long now = System.currentTimeMillis();
            if (logger.isDebugEnabled()) {
                logger.debug("Setting throttle alarm for "
                        + when + " = " + WsmmUtils.fmtTime(when)
                        + " due to queue " + queue.getClassName()
                        + "; now=" + now);
            }

            if (task == null) {
                task = new DispatchTask(mgr, when);
                alarm = adapter.createAlarm(when - now, task);
                return;
            } else {
                // A task that has already fired still counts as scheduled, since only disable
                // clears that state.
                if (task.isScheduled()) {
                    long currentSetTime = task.getScheduledTime();
                    if (currentSetTime == when) {
                        return;
                    }
                    task.disable();
                    alarm.cancel();
                    task = new DispatchTask(mgr, when);
                    alarm = adapter.createAlarm(when - now, task);
                    return;
                } else {
                    task = new DispatchTask(mgr, when);
                    alarm = adapter.createAlarm(when - now, task);
                    return;
                }
            }
        }
    }

    // Calls fixup when the alarm fires, unless disabled.
    public class DispatchTask extends TimerTask implements WsmmAdapter.AlarmListener {
        private final ReqQMgr mgr;
        /**
         * Set by disable, so a replaced task that fires anyway does nothing.
         */
        private boolean cancelled = false;
        private long scheduledTime;
         
        public DispatchTask(ReqQMgr mgr, long when) {
            this.mgr = mgr;
            scheduledTime = when;
        }

        @Override
        public void run() {
            doWork();
        }

        /**
         * Both the timer entry point and the adapter's alarm callback lead to doWork.
         */
        public void alarm(java.lang.Object o) {
            doWork();
        }

        public void disable() {
            cancelled = true;
            super.cancel();
        }

        public boolean isScheduled() {
            return !cancelled;
        }
        
        public long getScheduledTime() {
            return scheduledTime;
        }

        /**
         * fixup runs under mgr.RRPMu and the coda is finished after the lock is released.
         */
        private void doWork() {
            if (!cancelled) {
                if (logger.isDebugEnabled()) {
                    logger.debug("Firing alarm");
                }
                // Just call fixup which will do all the magic.
                WhenConsumer whenCon = null;
                FixupCoda coda = new FixupCoda();
                synchronized (mgr.RRPMu) {
                    mgr.fixup(whenCon, coda, -1, null, whenCon);
                }
                coda.finish();
            }
        }
   }

    /**
     * Shared by every per-class timer and the aggregate timer: when low mode ends it calls fixup
     * under mgr.RRPMu and finishes the coda outside the lock.
     */
    Runnable runner = new Runnable() {
        public void run() {
            FixupCoda coda = new FixupCoda();
            synchronized (mgr.RRPMu) {
                if (logger.isDebugEnabled()) {
                    logger.debug("DP[gw=" + mgr.rqmId + ", cons=" + mgr.getConstellation() + "] calling fixup at end of low mode");
                }
                mgr.fixup(null, coda, -1, null, null);
            }
            coda.finish();
        }
    };

    /**
     * Returns a new array one longer than old with it at the end; old itself is not changed.
     */
    public static Queue[] append(Queue[] old, Queue it) {
        Queue[] others = new Queue[old.length + 1];
        for (int i = 0; i < old.length; i++) {
            others[i] = old[i];
        }
        others[old.length] = it;
        return others;
    }
}
