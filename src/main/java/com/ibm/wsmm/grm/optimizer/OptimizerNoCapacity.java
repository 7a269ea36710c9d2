package com.ibm.wsmm.grm.optimizer;

import com.ibm.wsmm.common.WsmmAdapter;
import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsmm.grm.OptimizerCriterion;
import com.ibm.wsmm.grm.model.CQN_Model;
import com.ibm.wsmm.grm.model.ClassModel;
import com.ibm.wsmm.grm.model.ClosedModel;
import com.ibm.wsmm.grm.parsers.GRMConfig;
import com.ibm.wsmm.log.Logger;

/**
 * Optimizer that allocates concurrency to class models in incremental steps,
 * using a RequestPacker to decide whether each step can be placed.
 */
public class OptimizerNoCapacity implements OptimizerInterface {

    private final Logger logger;
    private final Logger detailLogger;
    private int numClasses = 0;             // number of classes of request
    private int NAC = 0;                    // number of Auto-Tuned Classes
    private int[] optimalAlloc;             // number of threads allocated
    private int[] unboundedOptimalAlloc;    // number of threads allocated
    private ClassModel[] classes;
    private boolean isConvex = true;
    private RequestPacker packer = null;
    private boolean allocateExcessCapacity = true;
    private boolean allocateExcessEqually = true;
    private boolean excessByMaxDeltaLambda = false;
    private int[] optimalAllocBeforeExcess;    // number of threads allocated
    private boolean isMaxBounded = true;
    private float[] previousLambda;
    private float[] nextLambda;
    boolean[] excludeFromAllocation;
    boolean[] noMoreCapacity;
    boolean[] isDiminishingReturn;
    final int O_MAX = 0;
    final int O_MINMAX = 1;
    final int O_MAXMIN = 2;
    private OptimizerCriterion optimizerCriterion = OptimizerCriterion.maxSum;  // comparison criterion
    private final float concurrencyIncrementalLimit;
    private static final int cpuKind = 0;       // only the CPU is considered

    /**
     * creates an OptimizerNoCapacity
     */
    public OptimizerNoCapacity(WsmmAdapter wsmmService, float concurrencyIncrementalLimit) {
        this.concurrencyIncrementalLimit = concurrencyIncrementalLimit;
        logger = wsmmService.getLoggerFactory().register(getClass(), "WSMM", "com.ibm.wsmm.nls.Messages");
        detailLogger = wsmmService.getLoggerFactory().register("detail." + getClass().getName(), "WSMM_Detail", "com.ibm.wsmm.nls.Messages");
    }

    /**
     * Determine the minimum number of resources needed per class.
     */
    public int[] getDesiredCapacity(ClassModel[] C) throws OptimizerExceptionBadParameters {
        numClasses = C.length;
        if (numClasses == 0) {
            throw new OptimizerExceptionBadParameters("Illegal length of ClassModel[]=" + numClasses);
        }

        boolean allOK = true;
        String example = null;
        for (int c = 0; c < numClasses; c++) {
            allOK &= (C[c].whyInvalid() == null);
            if (example == null && !allOK) {
                example = C[c].whyInvalid() + " in " + C[c].toString();
            }
        }
        if (!allOK) {
            throw new OptimizerExceptionBadParameters("Invalid ClassModel data (example: " + example + ")");
        }

        int conc[] = new int[numClasses];
        for (int c = 0; c < numClasses; c++) {
            conc[c] = C[c].computeMHat();
        }
        return conc;
    }

    /**
     * Determine the number of resources to allocate for in accord with
     * optimizerCriterion. Solves the problem with incremental steps in
     * concurrency.
     * 
     * @param C the classes
     * @return the number of resources to allocate.
     */
    public int[] getOptimalAllocation(GRMConfig gc, ClassModel[] C, int numAuto, boolean isMaxBounded) throws OptimizerException {
        this.numClasses = C.length;
        this.NAC = numAuto;
        this.classes = C;
        this.isMaxBounded = isMaxBounded;
        if (numClasses == 0) {
            throw new OptimizerExceptionBadParameters("Illegal length of ClassModel[]=" + numClasses);
        }

        boolean allOK = true;
        String example = null;
        for (int c = 0; c < numClasses; c++) {
            allOK &= (classes[c].whyInvalid() == null);
            if (example == null && !allOK) {
                example = classes[c].whyInvalid() + " in " + classes[c].toString();
            }
        }

        if (!allOK) {
            throw new OptimizerExceptionBadParameters("Invalid ClassModel data (example: " + example + ")");
        }

        if (!isConvex) {
            if (logger.isDebugEnabled()) {
                logger.debug("Optimizer was set to isConvex=false; Will attempt to find suboptimal solution\n");
            }
        }
        int[] results = solve(gc, classes);
        setStarValues(results);
        optimalAlloc = results;
        return results;
    }

    public int[] getOptimalAllocation(GRMConfig gc, float incrementalLimit, ClassModel[] C, int numAuto, boolean isMaxBounded) throws OptimizerException {
        return getOptimalAllocation(gc, C, numAuto, isMaxBounded);
    }

    /**
     * Solves the constrained optimal allocation problem in phases:
     * Phase 0: Allocate the minimum requirements, Phase 1: Allocate to reach
     * stability, Phase 2: Allocate to reach optimal allocation, Phase 3:
     * Allocate excess capacity (if enabled).
     * 
     * @param gc is the grm config that holds some properties
     * @return an array of object NAC containing the number of resource to
     *         allocate per class.
     */
    private int[] solve(GRMConfig gc, ClassModel[] classes) {
        if ((numClasses != 0) && (packer != null)) {
            int[] out = new int[numClasses];
            // Per-class state is rebuilt on every solve, so earlier runs, including
            // getUnboundedOptimalAlloc, do not carry over. Entries from NAC to numClasses in out
            // stay 0.
            previousLambda = new float[NAC];
            nextLambda = new float[NAC];
            excludeFromAllocation = new boolean[NAC];
            noMoreCapacity = new boolean[NAC];
            isDiminishingReturn = new boolean[NAC];
            for (int c = 0; c < NAC; c++) {
                out[c] = 0;
                previousLambda[c] = 0.0f;
                // fNoMin(1) is called for its side effect on the model, so getPredictedLambda on
                // the next line reflects one seat.
                classes[c].fNoMin(1);
                nextLambda[c] = classes[c].getPredictedLambda();
                // Excluded classes get no allocation in Phases 0, 2 or 3. Exclusion needs dialog
                // admission control to be enabled, dialog-initiator optimization to be on, and the
                // class not to be an initiator.
                excludeFromAllocation[c] = classes[c].getObs().getGatewayData().dlgAdmCtrlEnabled && gc.getOptimizeDialogInitiators() && !classes[c].isDialogInitiator();
                noMoreCapacity[c] = false;
                isDiminishingReturn[c] = false;
            }
            if (logger.isDebugEnabled()) {
                logger.debug("Initializing: " + optimizerState(out));
            }

            /* Phase 0: allocate to reach minimum capacity. */
            boolean[] isIncluded = new boolean[NAC];
            for (int c = 0; c < NAC; c++) {
                isIncluded[c] = !excludeFromAllocation[c];
            }
            if (logger.isDebugEnabled()) {
                logger.debug("Phase 0 begin: Process minimum requirements, isIncluded = " + WsmmUtils.fmt(isIncluded));
            }
            allocateMinRequirement(classes, out, isIncluded);
            if (logger.isDebugEnabled()) {
                logger.debug("Phase 0 end: " + optimizerState(out));
            }

            /* Phase 1: reach stability */
            boolean isStabilizing = true;
            for (int c = 0; c < NAC; c++) {
                // Do not allow immed. GW including Disp. Init. to qualify for
                // stabilization optimization
                isIncluded[c] = classes[c].getObs().getGatewayData().dlgAdmCtrlEnabled &&
                    !gc.getOptimizeDialogInitiators() && !classes[c].isDialogInitiator() &&
                    !noMoreCapacity[c] && !hasAchievedStability(c, classes[c], out[c]);
            }
            if (logger.isDebugEnabled()) {
                logger.debug("Phase 1 begin: Allocate for stability, isIncluded = " + WsmmUtils.fmt(isIncluded));
            }
            increment(classes, out, isIncluded, isStabilizing);
            if (logger.isDebugEnabled()) {
                logger.debug("Phase 1 end: " + optimizerState(out));
            }

            /* Phase 2: minimize the given objective */
            boolean isOptimizing = false;
            for (int c = 0; c < NAC; c++) {
                // Phase 2 continues from the Phase 1 result and skips any class that ran out of
                // capacity, was throttled or reached diminishing returns earlier.
                isIncluded[c] = !excludeFromAllocation[c] &&
                    !noMoreCapacity[c] && !isDiminishingReturn[c];
            }
            if (logger.isDebugEnabled()) {
                logger.debug("Phase 2 begin: Optimal allocation, isIncluded = " + WsmmUtils.fmt(isIncluded));
            }
            increment(classes, out, isIncluded, isOptimizing);
            if (logger.isDebugEnabled()) {
                logger.debug("Phase 2 end: " + optimizerState(out));
            }
            // A snapshot of the allocation is taken before the excess is spread, for getReport and
            // getOptimalAllocBeforeExcess.
            optimalAllocBeforeExcess = new int[NAC];
            for (int c = 0; c < NAC; c++) {
                optimalAllocBeforeExcess[c] = out[c];
            }

            /* Phase 3: Allocate excess capacity. */
            if (allocateExcessCapacity) {
                for (int c = 0; c < NAC; c++) {
                    isIncluded[c] = !excludeFromAllocation[c];
                }
                if (logger.isDebugEnabled()) {
                    logger.debug("Phase 3 begin: Allocate excess capacity, isIncluded = " + WsmmUtils.fmt(isIncluded));
                }
                excessByMaxDeltaLambda = gc.getExcessByMaxDeltaLambda();
                allocateExcessCapacity(classes, out, isIncluded);
                if (logger.isDebugEnabled()) {
                    logger.debug("Phase 3 end: " + optimizerState(out, false));
                }
            }

            return out;
        }
        // Without a packer, or with no classes, an empty array is returned. setStarValues would
        // then index it when NAC is greater than 0.
        return new int[0];
    }

    /**
     * store the computed mStar values in the ireps
     * 
     * @param uAlloc the allocation of resources found
     */
    private void setStarValues(int[] uAlloc) {
        for (int c = 0; c < NAC; c++) {
            classes[c].setMStar(uAlloc[c]);
            // Records the lambda actually packed, so Phase 3 increments are included.
            classes[c].setPackedLambda(previousLambda[c]);
        }
    }

    /**
     * store the unbounded computed mStar values in the ireps
     * 
     * @param uAlloc the allocation of resources found
     */
    private void setUStarValues(int[] uAlloc) {
        // Throws when the array sizes are inconsistent instead of writing a partial result.
        if (uAlloc.length == classes.length && uAlloc.length == numClasses && NAC <= numClasses) {
            for (int c = 0; c < NAC; c++) {
                classes[c].setUMStar(uAlloc[c]);
            }
        } else {
            throw new IllegalStateException("In Optimizer: uAlloc.length=" + uAlloc.length + ", C.length=" + classes.length + ", nc=" + numClasses
                + ", NAC=" + NAC + "!");
        }
    }

    /**
     * Incrementally allocates resources, one unit at a time, to the class
     * with the smallest diff, as long as the packer can place it.
     * 
     * @param C the collection the all ClassModels.
     *  Assumes C is the set to be considered for allocation.
     * @param out Provides a starting point for the optimization.
     * @param isIncluded True indicates service class is included in optimization.
     *  False indicates service class is not included in optimization.
     * @param stabilityPhase True indicates optimization criteria is stability.
     *  False indicates optimization criteria is optimal allocation.
     * @return the result of the optimization.
     */
    private int[] increment(ClassModel[] C, int[] out, boolean[] isIncluded, boolean stabilityPhase) {
        // Runs until every included class is removed from the heap by the max bound, lack of
        // capacity, throttling, stability or diminishing returns. Each pass either removes the
        // winner or adds one unit.
        float[] diff = new float[NAC];
        FlowCollection choices = new FlowCollectionHeap(logger);

        // Relative change in diff at or below 0.1% counts as diminishing utility.
        final float REL_DIFF_TOL = 0.001f;

        // isIncluded assumed to be prefiltered for the purpose,
        // i.e. either subset at minimum of fNoMin, or the set with at least min Servers allocated.

        for (int c = 0; c < NAC; c++) {
            if (isIncluded[c]) {
                diff[c] = deltaF(C[c], out[c]);
                nextLambda[c] = C[c].getPredictedLambda();
                choices.addFlow(c, diff[c]);
            }
        }
        if (logger.isDebugEnabled()) {
            logger.debug("diff = " + WsmmUtils.fmt(diff) + ", nextLambda = " + WsmmUtils.fmt(nextLambda) + ", isIncluded = " + WsmmUtils.fmt(isIncluded));
        }
        while (!choices.isEmpty()) {
            int winner = choices.getMinFlowId();
            // Under a max bound, a class already at getMaxM is removed without packing and without
            // changing its flags.
            if (isMaxBounded && out[winner] >= C[winner].getMaxM())
            {
                choices.removeMinFlow();
                continue;
            }

            // Exclude the allocation if not enough capacity to support it
            float deltaLambda = 1000.0f * (nextLambda[winner] - previousLambda[winner]);
            float cuCap[] = C[winner].getUnitCapacityFirstTier();
            float unitCapacityFirstTier = cuCap[cpuKind];

            if (unitCapacityFirstTier > 0.0f) {
                // The division by the virtual-to-physical ratio is done before the division by
                // unit capacity, so more virtual seats per physical queue lower the floor.
                deltaLambda = Math.max(deltaLambda, 1.0f / C[winner].getObs().getVirtualToPhysicalRatio() / unitCapacityFirstTier);
            }
            // A class the packer rejects is dropped for the rest of this phase and flagged
            // noMoreCapacity, which also keeps it out of Phase 2. Nothing is packed on rejection.
            if (!packer.canPackClass(winner, deltaLambda))
            {
                isIncluded[winner] = false;
                noMoreCapacity[winner] = true;
                choices.removeMinFlow();
                if (logger.isDebugEnabled()) {
                    logger.debug("No more power for flow " + winner + " = " + C[winner].getName() + ", dl=" + deltaLambda + ", pl=" + previousLambda[winner] +
                        ", nl=" + nextLambda[winner]);
                }
                continue;
            }

            out[winner]++;

            if (detailLogger.isDebugEnabled()) {
                detailLogger.debug("o[" + winner + "] := " + out[winner] + ", diff was " + diff[winner]);
            }

            // packIt must follow the canPackClass check for the same winner. out, the packer state
            // and previousLambda advance together.
            packer.packIt(winner);
            float oldDiff = diff[winner];
            // previousLambda tracks the lambda already granted, and nextLambda the lambda
            // predicted for one more unit. deltaF below refreshes the model prediction, so
            // nextLambda is read only after it.
            previousLambda[winner] = nextLambda[winner];
            float newDiff = deltaF(C[winner], out[winner]);
            nextLambda[winner] = C[winner].getPredictedLambda();

            float relDiff;
            // When the old diff is zero the relative change is undefined, so the absolute new diff
            // is used instead.
            if (oldDiff != 0.0f) {
                relDiff = Math.abs((newDiff - oldDiff) / oldDiff);
            } else {
                relDiff = Math.abs(newDiff);
            }
            // When mu is not positive, deltaConc is set equal to the limit, so diminConc is true
            // in that case.
            float deltaConc = (C[winner].getMu() > 0.0f) ? Math.abs((nextLambda[winner] - previousLambda[winner]) / C[winner].getMu()) : concurrencyIncrementalLimit;
            // A flat objective (relDiff of zero) counts as diminishing too. Example: oldDiff -2.0
            // and newDiff -1.999 give a relDiff of 0.0005, which is diminishing.
            boolean diminUtil = (relDiff <= REL_DIFF_TOL);
            boolean isThrottled = (nextLambda[winner] > C[winner].getThrottle());
            // Only CQN_Model classes are cast to ClosedModel here. The && short-circuits first, so
            // the cast never runs for other models.
            boolean isMaxedPop = (C[winner] instanceof CQN_Model) &&
                (out[winner] / C[winner].getObs().getVirtualToPhysicalRatio()) >= ((ClosedModel) C[winner]).getPopulation();
            boolean diminConc = (deltaConc <= concurrencyIncrementalLimit);
            // isMaxedPop does not take into account delta concurrency for a Closed Model

            if (isThrottled) {
                // Throttling sets excludeFromAllocation, so the class stays out of Phase 2 and
                // Phase 3 as well, not only the current loop.
                isIncluded[winner] = false;
                excludeFromAllocation[winner] = true;
                if (logger.isDebugEnabled()) {
                    logger.debug("Attained throttled value for flow " + winner + " = " + C[winner].getName() + "; pl=" + previousLambda[winner] + ", nl=" +
                        nextLambda[winner] + ", throttle=" + C[winner].getThrottle());
                }
            } else if (stabilityPhase) {
                // During stabilization a class stays in until hasAchievedStability is true.
                // Diminishing returns are not checked in this phase.
                isIncluded[winner] = !hasAchievedStability(winner, C[winner], out[winner]);
            } else if ((diminUtil && diminConc) || isMaxedPop) {
                // Prevent further considerations for allocation of this service class, 
                // because increases warrant smaller diff of Utility value AND smaller delta Concurrency
                isIncluded[winner] = false;
                isDiminishingReturn[winner] = true;
                if (logger.isDebugEnabled()) {
                    logger.debug("Diminishing returns for flow " + winner + " = " + C[winner].getName() + "; relDiff=" + relDiff + ", lastDiff=" + oldDiff + ", nextDiff=" + newDiff + ", pl=" + previousLambda[winner] + ", nl=" +
                        nextLambda[winner] + ", deltaConc=" + deltaConc + ", diminUtil=" + diminUtil + ", diminConc=" + diminConc + ", maxedPop=" + isMaxedPop);
                }
            }

            // The heap key must be updated or removed for the winner every iteration. Otherwise
            // getMinFlowId would keep returning a stale entry.
            diff[winner] = newDiff;
            if (isIncluded[winner]) {
                choices.updateMinFlow(diff[winner]);
            } else {
                // Remove winner from consideration
                choices.removeMinFlow();
            }

            if (detailLogger.isDebugEnabled()) {
                detailLogger.debug("diff[" + winner + "] := " + diff[winner]);
            }
        }
        return out;
    }

    /**
     * Change in the objective when one more unit is allocated, per the optimizer criterion.
     * 
     * @param model
     * @param conc
     * @return
     */
    private float deltaF(ClassModel model, int conc) {
        // The minMax criterion ranks by the negated objective at conc+1. The equalize criterion
        // ranks by the negated current objective, and any other criterion by the marginal change g
        // - f. The lowest value wins in increment.
        if (optimizerCriterion == OptimizerCriterion.minMax) {
            // fNoMin also refreshes the model's predicted lambda, which callers read right after
            // this.
            return -model.fNoMin(conc + 1);
        }
        float f = model.fNoMin(conc);
        float g = model.fNoMin(conc + 1);
        if (optimizerCriterion == OptimizerCriterion.equalize) {
            return -f;
        }
        return g - f;
    }

    /**
     * @see com.ibm.wsmm.grm.optimizer.OptimizerInterface#getOptimizerCriterion()
     */
    public OptimizerCriterion getOptimizerCriterion() {
        return optimizerCriterion;
    }

    /**
     * @return Returns the optimalAlloc.
     */
    public int[] getOptimalAlloc() {
        return optimalAlloc;
    }

    /**
     * @return Returns the unboundedOptimalAlloc.
     */
    public int[] getUnboundedOptimalAlloc(GRMConfig gc, boolean isMaxBounded) {
        // Re-solves with the classes from the last getOptimalAllocation call. It must be called
        // after that method, because classes is null until then.
        this.isMaxBounded = isMaxBounded;
        unboundedOptimalAlloc = solve(gc, classes);
        setUStarValues(unboundedOptimalAlloc);
        return unboundedOptimalAlloc;
    }

    public void setOptimizerCriterion(OptimizerCriterion optimizerCriterion) {
        this.optimizerCriterion = optimizerCriterion;
    }

    /**
     * Stores whether or not the objective function is convex (nearly).
     * OptimizerNoCapacity by design only works with convexes
     * 
     */
    @Override
    public void setIsConvex(boolean value) {
        isConvex = value;
    }

    /**
     * Stores the object used to determine placement.
     * Used to find a non-convex optimal solution.
     * 
     */
    @Override
    public void setIsPlacementConstrained(RequestPacker packer) {
        setRequestPacker(packer);
    }

    /**
     * Method setRequestPacker
     * 
     * @param packer
     */
    public void setRequestPacker(RequestPacker packer) {
        if (packer != null) {
            this.packer = packer;
        } else {
            if (logger.isDebugEnabled()) {
                logger.debug("Attempted to set RequestPacker to null.\n");
            }
        }
    }

    /**
     * A report of the last optimizer problem solved.
     */
    @Override
    public String getReport() {
        StringBuffer sb = new StringBuffer();
        sb.append("OptimizerCapacity Report:\n");
        sb.append("\tnumClasses=" + numClasses + ", numAuto=" + NAC + "\n");
        sb.append("\tisConvex=" + isConvex + "; isMaxBounded=" + isMaxBounded + "\n");
        sb.append("\toptimizerCriterion=" + getOptimizerCriterion() + "\n");
        sb.append("\toptimalAlloc=[");
        if (optimalAlloc != null) {
            for (int c = 0; c < NAC; c++) {
                sb.append(" " + optimalAlloc[c]);
            }
        }
        sb.append("]\tutility=[");
        if (optimalAlloc != null) {
            for (int c = 0; c < NAC; c++) {
                sb.append(" " + (-classes[c].fNoMin(optimalAlloc[c])));
            }
        }
        sb.append("]\n");
        if (allocateExcessCapacity && optimalAllocBeforeExcess != null) {
            sb.append("\tallocateExcessEqually=" + allocateExcessEqually);
            sb.append("; optimalAllocBeforeExcess=[");
            for (int c = 0; c < NAC; c++) {
                sb.append(" " + optimalAllocBeforeExcess[c]);
            }
            sb.append("]\n");
        }
        if (packer != null) {
            sb.append("Final RequestPacker state = \n");
            sb.append(packer.fmtState());
        }
        return sb.toString();
    }

    /**
     * A report of the last unbounded optimizer problem solved.
     */
    public String getUnboundedReport() {
        StringBuffer sb = new StringBuffer();
        sb.append("OptimizerCapacity Unbounded Report:\n");
        sb.append("\tnumClasses=" + numClasses + ", numAuto=" + NAC + "\n");
        sb.append("\tisConvex=" + isConvex + "; isMaxBounded=" + isMaxBounded + "\n");
        sb.append("\toptimizerCriterion=" + getOptimizerCriterion() + "\n");
        sb.append("\tunboundedOptimalAlloc=[");
        if (unboundedOptimalAlloc != null) {
            for (int c = 0; c < NAC; c++) {
                sb.append(" " + unboundedOptimalAlloc[c]);
            }
        }
        sb.append("]\tutility=[");
        if (unboundedOptimalAlloc != null) {
            for (int c = 0; c < NAC; c++) {
                sb.append(" " + (-classes[c].fNoMin(unboundedOptimalAlloc[c])));
            }
        }
        sb.append("]\n");
        if (allocateExcessCapacity && optimalAllocBeforeExcess != null) {
            sb.append("\toptimalAllocBeforeExcess=[");
            for (int c = 0; c < NAC; c++) {
                sb.append(" " + optimalAllocBeforeExcess[c]);
            }
            sb.append("]\n");
        }
        if (packer != null) {
            sb.append("Final RequestPacker state = \n");
            sb.append(packer.fmtState());
        }
        return sb.toString();
    }

    /**
     * Return String representation of optimizer state
     * 
     * @return String
     */
    private String optimizerState(int[] out) {
        return optimizerState(out, true);
    }

    /**
     * Return String representation of optimizer state
     * 
     * @return String
     */
    private String optimizerState(int[] out, boolean displayNextLambda) {
        StringBuffer sb = new StringBuffer();
        sb.append("out=" + WsmmUtils.fmt(out));
        sb.append(", pl=" + WsmmUtils.fmt(previousLambda));
        if (displayNextLambda) {
            sb.append(", nl=" + WsmmUtils.fmt(nextLambda));
        }
        sb.append(", exclAlloc = " + WsmmUtils.fmt(excludeFromAllocation));
        sb.append(", noMoreCap = " + WsmmUtils.fmt(noMoreCapacity));
        sb.append(", dimReturn = " + WsmmUtils.fmt(isDiminishingReturn));
        return sb.toString();
    }

    /**
     * Distribute "excess" resources beyond the optimal allocation given by Optimizer
     * 
     * @param C the collection the all ClassModels.
     * @param out Provides a starting point for the optimization.
     * @param isIncluded True indicates service class is included in optimization.
     *  False indicates service class is not included in optimization.
     */
    private void allocateExcessCapacity(ClassModel[] C, int[] out, boolean[] isIncluded) {
        float[] diff = new float[NAC];
        int[] baseAlloc = new int[NAC];		
        DeltaLambda deltaLambda = new DeltaLambda(NAC,C);
        FlowCollection choices = new FlowCollectionHeap(logger);

        for (int c = 0; c < NAC; c++) {
            if (isIncluded[c]) {
                baseAlloc[c] = out[c];
                diff[c] = deltaFExcess(out[c], baseAlloc[c]);
                // When the allocation is max-bounded, no excess is given at all. Otherwise a class
                // qualifies only if a positive average delta lambda can be derived. This call also
                // stores the value back into the model.
                if (isMaxBounded || !deltaLambda.hasAvgDeltaLambda(c, previousLambda[c], out[c])) {
                    isIncluded[c] = false;
                    if (logger.isDebugEnabled()) {
                        logger.debug("No excess allocation for flow " + c + " = " + C[c].getName() + "; out=" + out[c]);
                    }
                } 
                if (isIncluded[c]) {
                    choices.addFlow(c, diff[c]);
                }
            }
        }

        if (logger.isDebugEnabled()) {
            logger.debug("deltaLambda = " + WsmmUtils.fmt(deltaLambda.getIt()) + ", prevLambda = " + WsmmUtils.fmt(previousLambda) + ", incl = " + WsmmUtils.fmt(isIncluded));
        }

        while (!choices.isEmpty()) {
            int winner = choices.getMinFlowId();
            if (isMaxBounded && out[winner] >= C[winner].getMaxM()) {
                choices.removeMinFlow();
                continue; 
            }
            // Each excess unit asks the packer for the per-seat lambda step scaled by 1000.
            // previousLambda then grows by the unscaled step.
            if (!packer.canPackClass(winner, 1000f*deltaLambda.getItFor(winner))) {
                noMoreCapacity[winner] = true;
                isIncluded[winner] = false;
                choices.removeMinFlow();
                if (logger.isDebugEnabled()) {
                    logger.debug("Done with excess allocation for flow " + winner + " = " + C[winner].getName());
                }
            } else {
                out[winner]++;
                packer.packIt(winner);
                diff[winner] = deltaFExcess(out[winner], baseAlloc[winner]);
                previousLambda[winner] += deltaLambda.getItFor(winner);         
                choices.updateMinFlow(diff[winner]);
            }
        }
        if (logger.isDebugEnabled()) {
            logger.debug(deltaLambda.toString());
        }        
    }

    /**
     * Provides the focus function for excess allocation
     * Could be:
     * - Aggressive assignment
     * - Equal assignment
     * 
     * @param alloc
     * @param baseAlloc
     * @return float
     */
    private float deltaFExcess(int alloc, int baseAlloc) {
        if (allocateExcessEqually) {
            // Equal mode ranks by seats added beyond the base, which spreads the excess
            // round-robin.
            return Math.max(alloc - baseAlloc, 0);
        } else {
            // Proportional mode ranks by the ratio of current to base allocation. A class with a
            // base of 0 gets MAX_VALUE and therefore comes last. Example: 6/4 = 1.5 ranks before
            // 3/2 = 1.5 only by the heap's tie rule.
            return baseAlloc > 0 ? (float) (alloc) / (float) (baseAlloc) : Float.MAX_VALUE;
        }
    }

    /**
     * Set flag to control whether excess capacity is allocated after optimal allocation is done.
     * 
     * @param allocateExcessCapacity
     *            boolean
     */
    public void setAllocateExcessCapacity(boolean allocateExcessCapacity) {
        this.allocateExcessCapacity = allocateExcessCapacity;
    }

    /**
     * Retrieve the optimal allocation before the excess capacity phase
     * 
     * @return int[]
     */
    public int[] getOptimalAllocBeforeExcess() {
        return this.optimalAllocBeforeExcess;
    }

    /**
     * Set flag to control whether excess capacity is allocated equally or by maximum delta capacity.
     * 
     * @param allocateExcessEqually
     *            boolean
     */
    public void setAllocateExcessEqually(boolean allocateExcessEqually) {
        this.allocateExcessEqually = allocateExcessEqually;
    }

    /**
     * Determines whether the stability goal is being met by the 
     * class model in question.
     * Stability goals are based upon the number of seats allocated
     * and the predicted response time achieved by the allocation.
     * 
     * @param flow
     * @param model
     * @param numSeats
     * @return true if stability goal is being met
     */
    private boolean hasAchievedStability(int flow, ClassModel model, int numSeats) {
        boolean response = false;
        boolean achieveGoodness = false;   // goodness goal is not pursued

        int minSeatsForStability = model.getMinMForStability();
        boolean achieveStability = numSeats >= minSeatsForStability;
        float predictedRT = model.getRT(numSeats);
        float targetRT = model.getObs().getThresholdForAdmission();
        // A target that is not positive means no response-time goal, so only the seat count
        // matters.
        boolean achieveRT = (predictedRT <= targetRT) || (targetRT <= 0.0f);

        if (achieveStability && (achieveGoodness || achieveRT)) {
            response = true;
            if (logger.isDebugEnabled()) {
                logger.debug("Achieved stability for flow " + flow + " = " +
                    model.getName() + "; numSeats=" + numSeats + "; minSeats=" + minSeatsForStability + "; predRT=" + predictedRT + ", targetRT=" + targetRT);
            }
        }
        return response;
    }

    /**
     * This procedure distributes the minimum min number of threads
     * 
     * @param C the collection the all ClassModels.
     * @param out Provides a starting point for the optimization.
     * @param isIncluded True indicates service class is included in optimization.
     *  False indicates service class is not included in optimization.
     * @return the result of the optimization.
     */
    private int[] allocateMinRequirement(ClassModel[] C, int[] out, boolean[] isIncluded) {
        for (int c = 0; c < NAC; c++) {
            int i = 0;
            // Each class gets up to getMinM seats. The first rejection by the packer stops that
            // class and marks it noMoreCapacity.
            while (isIncluded[c] && i < C[c].getMinM()) {
                float deltaLambda = 1000.0f * (nextLambda[c] - previousLambda[c]);
                float[] cuCap = C[c].getUnitCapacityFirstTier();
                float unitCapacityFirstTier = cuCap[cpuKind];
                if (unitCapacityFirstTier > 0.0f) {
                    deltaLambda = Math.max(deltaLambda, 1.0f / C[c].getObs().getVirtualToPhysicalRatio() / unitCapacityFirstTier);
                }
                // packIt is evaluated only when canPackClass is true, and its result also decides
                // success.
                if (packer.canPackClass(c, deltaLambda) && packer.packIt(c)) {  //call canPack and, if so, packIt
                    out[c]++;
                    previousLambda[c] = nextLambda[c];
                    // Called for its side effect, so the prediction for the next seat is
                    // available.
                    C[c].fNoMin(out[c] + 1);
                    nextLambda[c] = C[c].getPredictedLambda();
                } else {
                    noMoreCapacity[c] = true;
                    isIncluded[c] = false;
                }
                i++;
            }
        }
        return out;
    }

    /**
     * Returns true if optimizer is allocation virtual resources
     * 
     * @return
     */
    public boolean isVirtualAllocation() {
        boolean response = false;
        int c = 0;
        while (c < classes.length && !response) {
            response = classes[c].getObs().getVirtualToPhysicalRatio() != 1.0f;
            c++;
        }
        return response;
    }

    /**
     * Get optimal physical allocation
     * 
     * @return float[]
     */
    public float[] getOptimalPhysicalAllocation() {
        return virtualToPhysicalAlloc(optimalAlloc);
    }

    /**
     * Get unbounded optimal allocation
     */
    public float[] getUnboundedOptimalPhysicalAllocation() {
        return virtualToPhysicalAlloc(unboundedOptimalAlloc);
    }

    /**
     * Convert virtual allocaion to physical allocation
     * 
     * @param valloc
     *            int[]
     * @return float[]
     */
    private float[] virtualToPhysicalAlloc(int[] valloc) {
        int n = classes.length;
        float[] palloc = new float[n];

        for (int c = 0; c < n; c++) {
            float vpr = classes[c].getObs().getVirtualToPhysicalRatio();
            // A ratio that is not positive is treated as 1 to avoid dividing by zero or flipping
            // the sign.
            if (vpr <= 0.0f) {
                vpr = 1.0f; // default
            }
            palloc[c] = valloc[c] / vpr;
        }
        return palloc;
    }

    // Helper class for internal throughput sums    
    public class DeltaLambda
    {
        private int numClasses;
        private ClassModel[] cm;
        private float[] avgDeltaLambda;
        private float[] maxDeltaLambda;

        public DeltaLambda(int nc, ClassModel[] cm) {
            // Bounded by the array length so that a NAC larger than cm cannot overrun the array.
            this.numClasses = Math.min(nc, cm.length);
            this.cm = cm;
            avgDeltaLambda = new float[numClasses];
            maxDeltaLambda = new float[numClasses];
            for (int c = 0; c < numClasses; c++) {
                // This is the maximum step, mu per physical queue.
                float perQueueMu = cm[c].getObs().getMu() / cm[c].getObs().getVirtualToPhysicalRatio();
                maxDeltaLambda[c] = limitDeltaLambda(c, perQueueMu);
                avgDeltaLambda[c] = limitDeltaLambda(c, cm[c].getLastAvgDeltaLambda());
            }
        }

        public float[] getIt() {
            return excessByMaxDeltaLambda ? maxDeltaLambda : avgDeltaLambda;
        }

        public float getItFor(int c) {
            return excessByMaxDeltaLambda ? maxDeltaLambda[c] : avgDeltaLambda[c];
        }

        public boolean hasAvgDeltaLambda(int c, float lastAvgLambda, int numSeats) {
            boolean response = false;
            if (lastAvgLambda > 0.0f && numSeats > 0) {
                // The average lambda per seat is bounded below and persisted to the model, so a
                // later run without lambda can reuse it.
                avgDeltaLambda[c] = limitDeltaLambda(c, lastAvgLambda / numSeats);
                cm[c].setLastAvgDeltaLambda(avgDeltaLambda[c]);
                response = true;
            } else {
                response = avgDeltaLambda[c] > 0.0f;
            }
            return response;
        }

        private float limitDeltaLambda(int c, float v) {
            float cuCap[] = cm[c].getUnitCapacityFirstTier();
            float limitedV = v;
            float unitCapacityFirstTier = cuCap[cpuKind];
            if (unitCapacityFirstTier > 0.0f) {
                // Floor of 1/(unitCapacity*1000). Example: a unit capacity of 0.5 gives 0.002.
                // Multiplied by 1000 when packing, this matches the floor of 1/unitCapacity used
                // in increment when the ratio is 1.
                limitedV = Math.max(v, 1.0f / (unitCapacityFirstTier * 1000.0f));
            }
            return limitedV;
        }

        /**
         * Returns string representation of this deltaLambda object
         * 
         * @return String
         */
        @Override
        public String toString() {
            StringBuffer sb = new StringBuffer();
            sb.append("DeltaLambda: ");
            sb.append("excessByMaxDeltaLambda="+excessByMaxDeltaLambda);
            sb.append(", avgDeltaLambda = " + WsmmUtils.fmt(avgDeltaLambda));
            sb.append(", maxDeltaLambda = " + WsmmUtils.fmt(maxDeltaLambda));
            return sb.toString();

        }
    }
}
