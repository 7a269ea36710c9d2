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
 * Allocates a limited amount of capacity among request classes.
 * Only the allocatable classes (those at the front of the ClassModel array)
 * are given servers; the remaining entries of the result stay 0.
 * <p>
 * Optimization options:
 *   <ol compact>
 *   <li> optimization criterion (specified via the setOptimizerCriterion() method):
 *      <ul compact>
 *      <li>maxSum: at each step pick the class with the best change in
 *          utility {@link ClassModel#fNoMin(int)} per unit of capacity
 *      <li> minMax: at each step pick the class whose utility after one
 *           more server is the best
 *      <li> equalize: at each step pick the class whose current utility
 *           is the best
 *      </ul>
 *   <li> total capacity to allocate (specified via setTotalCapacity())
 *   <li> getUnboundedOptimalAlloc() computes an allocation that ignores the
 *        maximum allocation bounds
 *   <li> excess capacity left after optimization can be handed out either
 *        equalizing the increments or the ratios to the optimized allocation
 *        (controlled by the allocateExcessEqually variable, default true)
 *   <li> isConvex (default true) tells whether the utility functions are
 *        concave, i.e. whether the iterative algorithm finds the optimum
 *   <li> if placement is constrained, a RequestPacker decides whether
 *        a class can get another server
 *   </ol>
 */
public class OptimizerCapacity implements OptimizerInterface	{

	private final Logger logger;
	private final Logger detailLogger;
	private int numClasses = 0;     // number of classes to allocate (the ones in C[])
	private int NAC = 0;            // number of allocatable classes (those @ front of C[])
	private float totalCapacity = 0;      // capacity available to allocate
	private float usedCapacity = 0;       // capacity allocated by this.algorithm
	private float unboundedUsedCapacity = 0;   // capacity used by unbounded allocation
	private int[] optimalAlloc;
	private int[] unboundedOptimalAlloc;
	private ClassModel[] C;         // array of ClassModels
	private boolean mHatBounded = false;    // bound on optimal assign from calc by ClassModel
	private boolean isConvex = true;        // is utility function known to be concave (then apply maxSum)
	private boolean isPlacementConstrained = false;   // is placement optimization in use?
	private RequestPacker packer;			// manages/detects placement-based constraints
	private boolean allocateExcessCapacity = true;   // should we look for excess capacity
	private boolean allocateExcessEqually = true;    // and allocate equally []
	private int[] optimalAllocBeforeExcess;   	// opt alloc before considering excess
	private float[] previousLambda;   // most recent predicted demand
	private float[] nextLambda;       // predicted demand after adding another server to allocation
	private float[] vpr;		      // virtual to physical ratio for all alloc classes; if zero, then set to 1 (no containers)
	boolean[] isStopAllocation;       // flag for classes with special allocation concerns in dialog-aware mode,
	                                  // i.e., stop allocating if too many servers

	/**
	 * Possible optimization criteria.
	 */
	final int O_MAX = 0;        // maximize RDV
	final int O_MINMAX = 1;     // minimize max increase per server
	final int O_MAXMIN = 2;     // equalize utilities

	/**
	 * Optimization criterion (will default to maxSum)
	 */
	private OptimizerCriterion optimizerCriterion = OptimizerCriterion.maxSum;

	/**
	 * cpuKind value for all servers.
	 */
	@SuppressWarnings("unused")
	private static final int cpuKind = 0;

	/**
	 * Constructor; registers the loggers with the adapter's logger factory.
	 */
	public OptimizerCapacity(WsmmAdapter adapter) {
		logger = adapter.getLoggerFactory().register(getClass(), "WSMM", "com.ibm.wsmm.nls.Messages");
		detailLogger = adapter.getLoggerFactory().register("detail." + getClass().getName(), "WSMM_Detail", "com.ibm.wsmm.nls.Messages");
	}

	/**
	 * Compute the Desired Capacity, Mhat, for the specified ClassModel.
	 * This behaves the same for all optimization criteria.
	 * @param K number of classes
	 * @param C array of K ClassModels
	 * @return int[] of Mhat values for the classes specified
	 */
	public int[] getDesiredCapacity(int K, ClassModel[] C) 
	throws OptimizerExceptionBadParameters
	{
		if (K != C.length)
			throw new OptimizerExceptionBadParameters("Mismatch between K and length of C");
		int validData = 1;         // check validity of input data
		String errStr = null;      // example of invalid ClassModel
		for (int i=0; i<=K-1; i++) {
			// validData latches to 0 at the first invalid class; errStr keeps that first class for
			// the message.
			validData &= C[i].whyInvalid() == null ? 1 : 0;
			if ((errStr == null) && (validData == 0)) errStr = C[i].whyInvalid() + " in " + C[i].toString();
		}
		if (validData == 0)
			throw new OptimizerExceptionBadParameters("Invalid ClassModel data (example: " + errStr + ")");

		int[] mh = new int[K];
		for (int i=0; i<K; i++) mh[i] = C[i].computeMHat();
		return mh;
	}

	/**
	 * Computes the optimal allocation of the allocatable request classes on servers in a
	 * capacity-constrained system; any classes other than these are ignored by the optimizer.
	 * @param p GRMConfig which has optimization parameters set
	 * @param totalCap float capacity available to optimizer
	 * @param C array of ClassModels
	 * @param allocatableClasses int number of classes up front which are allocatable
	 * @param mustBeBounded should assignments be bounded by the classes' maxM
	 * @return integer array of assignments in the same order that they appear in C;
	 *         those corresponding to non-allocatable classes will be 0
	 */
	public int[] getOptimalAllocation(GRMConfig p, float totalCap, ClassModel[] C, int allocatableClasses, boolean mustBeBounded)
	throws OptimizerException
	{
		this.C = C;
		numClasses = C.length;
		NAC = allocatableClasses;
		int validData = 1;		   // check validity of input data
		String errStr = null;      // example of invalid ClassModel
		for (int i=0; i<=numClasses-1; i++) {
			validData &= C[i].whyInvalid() == null ? 1 : 0;
			if ((errStr == null) && (validData == 0)) errStr = C[i].whyInvalid() + " in " + C[i].toString();
		}
		if (validData == 0)
			throw new OptimizerExceptionBadParameters("Invalid ClassModel data (example: " + errStr + ")");

		if (!this.isConvex && logger.isDebugEnabled())
			logger.debug("Optimizer was set to isConvex=false; Will attempt to find suboptimal solution\n");

		float[] dSeats = new float[NAC];  // seats allocated per allocatable class
		setTotalCapacity(totalCap);       // set value in optimizer
		int[] opt = solve(p, C, dSeats, mustBeBounded);

		// set M* and lambdaPacked values for every class
		setStarValues(opt);

		optimalAlloc = opt;
		usedCapacity = 0;
		float[] unitCapacity = new float[NAC];     // physical capacity occupied by one seat
		for (int i=0; i<NAC; i++) {
			// Seats are converted back to physical capacity by dividing by vpr, matching the
			// dOmega computed during allocation.
			unitCapacity[i] = C[i].getUnitCapacityFirstTier()[0] / vpr[i];
			usedCapacity += dSeats[i] * unitCapacity[i];
		}
		// The minimum allocations are granted even when they push usage past totalCap in the
		// placement-constrained path, so the overrun is reported here with the allocation attached
		// to the exception.
		if (usedCapacity > totalCap) {
			StringBuffer sb = new StringBuffer();
			for (int i=0; i<NAC; i++)
				sb.append( (i>0 ? " + " : "") + dSeats[i] + "*" + unitCapacity[i]);
			OptimizerExceptionInsufficientServers e =
				new OptimizerExceptionInsufficientServers("Overused capacity: allowed=" + totalCap + ", used=" + usedCapacity + " = " + sb.toString());
			e.setAllocation(opt);
			throw e;
		}
		return opt;
	}

	/**
	 * Gives every allocatable class its minimum allocation, then continues
	 * with the incremental optimization.
	 * @param p configuration parameters for optimizer
	 * @param c array of classes to consider
	 * @param dSeats seats allocated per class (updated)
	 * @param mustBeBounded should assignments be bounded by the classes' maxM
	 * @return integer array of assignments
	 */
	private int[] solve(GRMConfig p, ClassModel[] c, float[] dSeats, boolean mustBeBounded)
	{
		// With no classes, an empty array is returned and the per-class arrays from any earlier
		// run are left untouched.
		if (numClasses == 0) return new int[0];
		int[] o = new int[numClasses];                   // for number of instances in each class
		previousLambda = new float[NAC];				 // predicted demand without another server
		nextLambda = new float[NAC];   					 // predicted demand with another server
		this.isStopAllocation = new boolean[NAC];		 // special-case for dialog classes
		vpr = new float[NAC];							 // virtual to physical ratios by class

		// With dialog admission control and dialog initiator optimization on,
		// classes that are not dialog initiators get no further servers.

		float availCapacity = totalCapacity;          // how much can we still allocate of totalCapacity
		for (int i=0; i<NAC; i++) {
			o[i] = 0;
			dSeats[i] = 0f;
			previousLambda[i] = 0f;
			// A class without observations is never stopped here.
			this.isStopAllocation[i] = (c[i].getObs() != null && c[i].getObs().getGatewayData().dlgAdmCtrlEnabled
						   && p.getOptimizeDialogInitiators()) && !c[i].isDialogInitiator();
            // A non-positive ratio is treated as 1, which keeps every later division by vpr
            // finite.
            vpr[i] = (c[i].getObs() == null || c[i].getObs().getVirtualToPhysicalRatio() <= 0f) ? 1f :
                     c[i].getObs().getVirtualToPhysicalRatio();

			// initialize with minimum allocation
			for (int m=0; m<c[i].getMinM(); m++) {
				c[i].fNoMin(m+1);
				nextLambda[i] = c[i].getPredictedLambda();
				// A stopped class still gets its predicted lambda sampled once but never receives
				// a minimum server.
				if (isStopAllocation[i]) break;
				// lambda difference gained by one more server
				float dLambda = nextLambda[i] - previousLambda[i];
				// bounded below by a tenth of mu per unit of capacity
				final float epsilon = 0.1f * c[i].getMu();
				// The per-step lambda gain is floored at a tenth of mu per unit of capacity, so a
				// flat predicted demand still yields a positive seat count; e.g. mu=10, u=2 gives
				// a floor of 0.5.
				float u = c[i].getUnitCapacityFirstTier()[0];
				if (u > 0 && c[i].getMu() > 0)
					dLambda = Math.max(dLambda, epsilon / u);
				// for container servers, the first allocation may take several seats
				float dSeat = (o[i] == 0 && c[i].getMu() > 0) ? (dLambda * vpr[i] / c[i].getMu()) : 1;
				float dOcc = dSeat / vpr[i];     // occurrences of this unit (physical servers)
				float dOmega = dOcc * u;       // portion of physical capacity used
				// Under placement constraints the packer alone decides and packIt commits the
				// instance; the capacity check applies only when placement is unconstrained.
				if ((this.isPlacementConstrained && packer.canPackClass(i, dOcc) && packer.packIt(i)) ||
						(!isPlacementConstrained && availCapacity >= dOmega)) {
					dSeats[i] += dSeat;
					o[i]++;
					availCapacity -= dOmega;
					previousLambda[i] = nextLambda[i];
					if (detailLogger.isDebugEnabled())
						detailLogger.debug("For min, alloc[" + i + "] := " + o[i] + ", dSeats := " + dSeats[i] +
								", avail := " + availCapacity + ", dOmega=" + dOmega + ", dOcc=" + dOcc + ", pl=" + previousLambda[i] + ", nl=" + nextLambda[i]);
				}
			}
		}
		// recompute MHat if the allocation is bounded by it
		if (mHatBounded) for (int i=0; i<NAC; i++)
			c[i].computeMHat();
		if (logger.isDebugEnabled()) logger.debug("Done with minimum allocations; out=" +
				WsmmUtils.fmt(o) + ", prevLambda=" + WsmmUtils.fmt(previousLambda) + ", nextlambda=" + WsmmUtils.fmt(nextLambda));

		return Increment( c, availCapacity, o, dSeats, mustBeBounded );
	}

	/**
	 * Sets the mStar and packedlambda values on every class
	 * using the input arrays.
	 * @param oStar integer array of allocations
	 */
	private void setStarValues(int[] oStar)
	{
		for (int i=0;i<this.NAC;i++) {
			this.C[i].setMStar(oStar[i]);
			this.C[i].setPackedLambda(previousLambda[i]);
		}
	}

	/**
	 * Sets the mUStar values on every class, computed ignoring all maxes.
	 * @param uStar integer array of allocations
	 */
	private void setUStarValues(int[] uStar)
	{
		// The unbounded results are only stored when every class is allocatable.
		if (uStar.length != C.length || uStar.length != numClasses || numClasses != NAC)
			throw new java.lang.IllegalStateException("In Optimizer: uAlloc.length=" + uStar.length + 
					", C.length=" + C.length + ", nc=" + numClasses + ", NAC=" + NAC + "!");
		for (int i=0; i<NAC; i++) this.C[i].setUMStar(uStar[i]);
	}

	/**
	 * Steps into building the optimal allocation after the initial assignment step.
	 *
	 * For each class, tentatively allocate one more server and measure the
	 * difference (deltaF()) in the per-class utility function.
	 *
	 * The best of these possibilities (the smallest deltaF) is committed
	 * as part of the solution.
	 *
	 * The process is repeated until either
	 * we exhaust all the available capacity
	 * or no class can be given anything more.
	 *
	 * @param c array of ClassModels
	 * @param availCapacity float amount of capacity available to allocate
	 * @param o integer array of class allocations so far
	 * @param dSeats seats allocated per class (updated)
	 * @param mustBeBounded should assignments be bounded by the classes' maxM
	 * @return array int of assignments in the same order that they appear in C
	 */
	private int[] Increment( ClassModel[] c, float availCapacity, int[] o, float[] dSeats, boolean mustBeBounded )
	{
		int n = NAC;        // number of classes
		// List of diffs (if "max" version) or derivatives (if "min" version)
		float[] diff = new float[n];
		final float epsilonRel = 0.001f;    // threshold for zero relative diffs
		float usedCapacity = 0f;            // capacity allocated in final algorithm
		boolean[] iterate = new boolean[n];     //flags for which diffs are still iterating

		for (int j=0; j<n; j++) {
			diff[j] = deltaF(c[j], o[j], vpr[j]);
	        nextLambda[j] = c[j].getPredictedLambda();
			iterate[j] = !this.isStopAllocation[j];    // don't iterate if disallowed
		}
		if (logger.isDebugEnabled())
			logger.debug("diff = " + WsmmUtils.fmt(diff) + ", nextLambda = " + WsmmUtils.fmt(nextLambda));
		// Each pass either commits one server or clears one iterate flag, so the loop ends after a
		// finite number of passes.
		while (usedCapacity < availCapacity) {
			int k = -1;
			float dSeat = 0f;
			float dLam = 0f;     // the bounded value of dLambda
			// look for the class k with the best per server marginal utility
			for (int j=0; j<n; j++) {
				if (iterate[j] &&
						(!mustBeBounded || o[j] < c[j].getMaxM()) &&
						(!mHatBounded   || o[j] < c[j].getMHat()) ) {
					// Ties keep the lower index, since only a strictly smaller diff replaces the
					// current pick.
					if (k == -1 || diff[j] < diff[k]) {
						float dLambda = nextLambda[j] - previousLambda[j];
						// bounded below by a tenth of mu per unit of capacity
						final float epsilon = 0.1f;
						float u = c[j].getUnitCapacityFirstTier()[0];
						if (u > 0 && c[j].getMu() > 0)
							dLambda = Math.max(dLambda, epsilon * c[j].getMu()/u);
						// only going from 0 servers may take several seats
						float dSe = (o[j] == 0 && c[j].getMu() > 0) ? (dLambda * vpr[j] / c[j].getMu()) : 1;
						float occ = dSe / vpr[j];

						// A class the packer refuses is skipped for this pass but stays eligible
						// for later ones.
						if ((!this.isPlacementConstrained) ||
								(isPlacementConstrained &&      // or can the packer take it
										packer.canPackClass(j, occ))) {
							k = j;
							dLam = dLambda;
							dSeat = dSe;
						}
					}
				}
			}
			if (k == -1) {       // exit while loop if no elements chosen
				break;
			}
			// next check if we have sufficient capacity for these seats
			float dOmega = (dSeat * c[k].getUnitCapacityFirstTier()[0]) / vpr[k];
			// If the best class does not fit, it is dropped for good and the next pass picks the
			// runner-up.
			if (dOmega <= availCapacity - usedCapacity) {
				o[k]++;                    // raise the allocation by one
				dSeats[k] += dSeat;        // increment dSeats
				previousLambda[k] = nextLambda[k];
				usedCapacity += dOmega;
				if (isPlacementConstrained)
					packer.packIt(k);
				if (detailLogger.isDebugEnabled()) detailLogger.debug("o[" + k + "] := " + o[k] + ", diff was " + diff[k] +
						", deltaLambda was " + dLam + ", dSeats[.] := " + dSeats[k]);
				// stop iterating on this class once its returns diminish
				float newDiff = deltaF(c[k], o[k], vpr[k]);
				nextLambda[k] = c[k].getPredictedLambda();
				float rDiff;
				// With a zero previous diff the absolute new diff is used, so a constant zero diff
				// never stops the class by this test.
				if (diff[k] != 0)
					rDiff = Math.abs((newDiff - diff[k])/diff[k]);    // change w.r.t. diff
				else
					rDiff = Math.abs(newDiff);     // what's the absolute derivative change?
				// A class stops when the relative change in diff is tiny but nonzero, when its
				// predicted lambda reaches the throttle, or when a closed model has as many
				// servers as its population.
				if ((rDiff <= epsilonRel && rDiff > 0) || 
						nextLambda[k] == c[k].getThrottle() ||
						(c[k] instanceof CQN_Model && o[k] >= ((ClosedModel)c[k]).getPopulation())) {
					iterate[k] = false;
					if (logger.isDebugEnabled()) logger.debug("Diminishing returns for flow " + k + " = " + c[k].getName() + 
							"; relativeDiff=" + rDiff+ ", prevDiff=" + diff[k] + ", nextDiff=" + newDiff);
				}
				diff[k] = newDiff;
				if (detailLogger.isDebugEnabled())
					detailLogger.debug("diff[" + k + "] := " + diff[k]);
			} else {
				// not enough capacity left for this class
				iterate[k] = false;
				if (logger.isDebugEnabled())logger.debug("No more power for flow " + k + " = " + c[k].getName() + 
						", dOm=" +   dOmega + ", dOcc=" + dSeat + ", pl=" + previousLambda[k] + ", nl=" + nextLambda[k]);
			}
		}
		// The allocation before excess is copied here so reports can show it after excess servers
		// are added to o in place.
		this.optimalAllocBeforeExcess = new int[n];
		for (int k=0; k<n; k++) optimalAllocBeforeExcess[k] = o[k];

		// The local usedCapacity shadows the field; only the capacity spent in this loop counts
		// toward the excess.
		if (allocateExcessCapacity && availCapacity > usedCapacity) {
			// allocate the excess capacity
			return allocateExcessCapacity( c, availCapacity-usedCapacity, o, dSeats, mustBeBounded );
		} else {
			return o;
		}
	}

	/**
	 * Returns the value used to rank a class for one more server.
	 * <p>
	 * For maxSum, the change in negative utility from one more server,
	 * per seat's share of physical capacity.
	 * For minMax, the utility after one more server.
	 * For equalize, the current utility.
	 *
	 * @param c the concerned class
	 * @param fromAmt the current allocation level
	 * @param virtToPhysRatio virtual to physical ratio of the class
	 * @return the ranking value; smaller is better
	 */
	private float deltaF(ClassModel c, int fromAmt, float virtToPhysRatio) {
		if (optimizerCriterion == OptimizerCriterion.minMax) {
			// Negated so that the smallest value picks the class with the highest fNoMin after one
			// more server.
			return -c.fNoMin(fromAmt+1);
		} else {
			float negUtility = c.fNoMin(fromAmt);
			float negUpdated = c.fNoMin(fromAmt + 1);   // not including virtToPhysRatio!
			if (optimizerCriterion == OptimizerCriterion.equalize)
				return -negUtility;
			else {     // maxSum, compute dF/x for one seat
				// Dividing by vpr assumes vpr is positive, which solve guarantees by replacing
				// non-positive ratios with 1.
				float x = c.getUnitCapacityFirstTier()[0] / virtToPhysRatio;   // assumes vpr > 0
				return (negUpdated - negUtility)/x;
			}
		}
	}
	/**
	 * @return float
	 */
	public float getTotalCapacity() {
		return totalCapacity;
	}

	/**
	 * @return OptimizerCriterion
	 */
	public OptimizerCriterion getOptimizerCriterion() {
		return optimizerCriterion;
	}

	/**
	 * @return int[]
	 */
	public int[] getOptimalAlloc() {
		return optimalAlloc;
	}

	/*******************************************************************
	METHODS to get the version without any server limitations
	 ********************************************************************/

	/**
	 * Computes the optimal allocation as getOptimalAllocation() would,
	 * but without the capacity check; only done if isConvex.
	 * @param p the parameters
	 * @param checkLargestFlows passed on as the bound on the classes' maxM
	 * @return integer array of assignments in the same order that they appear in C
	 */
	public int[] getUnboundedOptimalAlloc(GRMConfig p, boolean checkLargestFlows)
	{
		// With isConvex false nothing is recomputed and the previous unbounded result, possibly
		// null, is returned.
		if (isConvex) {   // save computation if we won't look at it
			float[] dSeats = new float[NAC];
			unboundedOptimalAlloc = solve(p, C, dSeats, checkLargestFlows);

			// set the MuStar values for every class
			setUStarValues(unboundedOptimalAlloc);
			unboundedUsedCapacity = 0;
			for (int i=0; i<NAC; i++)
				unboundedUsedCapacity += dSeats[i] * C[i].getUnitCapacityFirstTier()[0] / vpr[i];
		}
		return unboundedOptimalAlloc;
	}

	public boolean isMHatBounded() {
		return this.mHatBounded;
	}

	/*******************************************************************
	METHODS to set some parameters.
	 ********************************************************************/

	/**
	 * Sets the total amount of capacity to allocate.
	 * @param totalCapacity float
	 */
	public void setTotalCapacity(float totalCapacity) {
		this.totalCapacity = totalCapacity;
	}

	/**
	 * Sets the optimizer criterion.
	 * @see com.ibm.wsmm.grm.OptimizerCriterion
	 * @param optimizerCriterion OptimizerCriterion
	 */
	public void setOptimizerCriterion(OptimizerCriterion optimizerCriterion) {
		this.optimizerCriterion = optimizerCriterion;
	}

	/**
	 * Controls whether optimal allocation is bounded by MHat or not.
	 * @param mHatBounded boolean
	 */
	public void setMHatBounded(boolean mHatBounded) {
		this.mHatBounded = mHatBounded;
	}

	/**
	 * The utility functions are assumed concave, so the isConvex flag is
	 * TRUE by default.
	 * <p>
	 * If this goes FALSE, the unbounded optimization is not run.
	 * @param isConvex boolean
	 */
	public void setIsConvex(boolean isConvex) {
		this.isConvex = isConvex;
	}

	public void setIsPlacementConstrained(RequestPacker packer) {
		if (packer != null) {
			this.packer = packer;
			this.isPlacementConstrained = true;
		} else {
			this.isPlacementConstrained = false;
		}
	}

	/*******************************************************************
	METHODS to print the state of this object.
	 ********************************************************************/
	/**
	 * Returns a String describing the state of the OptimizerCapacity.
	 */
	public String getReport()
	{
		StringBuffer sb = new StringBuffer();
		sb.append( "OptimizerCapacity Report:\n");
		sb.append( "\tnumClasses=" + this.numClasses + ", auto=" + NAC + "; totalCapacity=" + this.totalCapacity + "\n");
		sb.append( "\tisConvex=" + this.isConvex +"; isPlacementConstrained=" + this.isPlacementConstrained  + "; mHatBounded=" + this.mHatBounded + "\n");
		sb.append( "\toptimizerCriterion=" + getOptimizerCriterion() + "\n");
		sb.append( "\toptimalAlloc=[");
		if (optimalAlloc != null) {
			for (int i=0; i<NAC; i++)
				sb.append( " " + optimalAlloc[i]);
		}
		sb.append( "]; usedCapacity=" + usedCapacity + "\n");
		sb.append( "\tutility=[");
		if (optimalAlloc != null) {
			for (int i=0; i<NAC; i++)
				sb.append( " " + -1*C[i].fNoMin(optimalAlloc[i]));
		}
		sb.append( "]\n");
		if (this.allocateExcessCapacity && optimalAllocBeforeExcess != null) {
			sb.append( "\tallocateExcessEqually=" + this.allocateExcessEqually);
			sb.append( "; optimalAllocBeforeExcess=[");
			for (int i=0; i<NAC; i++)
				sb.append( " " + optimalAllocBeforeExcess[i]);
			sb.append( "]\n");
		}
		if (packer != null) {
			sb.append("Final RequestPacker state = \n");
			sb.append(packer.fmtState());
		}
		return sb.toString();
	}

	public String getUnboundedReport()
	{
		StringBuffer sb = new StringBuffer();
		sb.append( "OptimizerCapacity Unbounded Report:\n");
		sb.append( "\tnumClasses=" + this.numClasses + ", auto=" + NAC + "; totalCapacity=" + this.totalCapacity + "\n");
		sb.append( "\tisConvex=" + this.isConvex +"; isPlacementConstrained=" + this.isPlacementConstrained  + "; mHatBounded=" + this.mHatBounded + "\n");
		sb.append( "\toptimizerCriterion=" + getOptimizerCriterion() + "\n");

		sb.append( "\tunboundedOptimalAlloc=[");
		if (unboundedOptimalAlloc != null) {
			for (int i=0; i<NAC; i++)
				sb.append( " " + unboundedOptimalAlloc[i]);
		}
		sb.append( "]; unboundedUsedCapacity=" + unboundedUsedCapacity + "\n");
		sb.append( "\tutility=[");
		if (unboundedOptimalAlloc != null) {
			for (int i=0; i<NAC; i++)
				sb.append( " " + -1*C[i].fNoMin(unboundedOptimalAlloc[i]));
		}
		sb.append( "]\n");
		if (this.allocateExcessCapacity && optimalAllocBeforeExcess != null) {
			sb.append( "\toptimalAllocBeforeExcess=[");
			for (int i=0; i<NAC; i++)
				sb.append( " " + optimalAllocBeforeExcess[i]);
			sb.append( "]\n");
		}
		if (packer != null) {
			sb.append("Final RequestPacker state = \n");
			sb.append(packer.fmtState());
		}
		return sb.toString();
	}

	/**
	 * Once we've produced an allocation (following Increments), assigns
	 * the excess capacity (total minus utilized portion)
	 * to the class with fewest added servers or the smallest ratio to its allocation.
	 *
	 * @param c array of ClassModels
	 * @param availAfterOpt float amount of capacity available to allocate
	 * @param o integer array of class allocations so far
	 * @param dSeats seats allocated per class (updated)
	 * @param mustBeBounded should assignments be bounded by the classes' maxM
	 * @return int[] class allocations updated
	 */
	private int[] allocateExcessCapacity( ClassModel[] c,
			float availAfterOpt,
			int[] o,
			float[] dSeats,
			boolean mustBeBounded )
	{
		int n = NAC;
		// diff will hold the DeltaF values to consider
		float[] diff = new float[n];
		int[] initial = new int[n];
		// flags for which diffs are still iterating and haven't run out of availableCapacity:
		boolean[] iterating = new boolean[n];
		for (int j=0; j<n; j++) {
			initial[j] = o[j];
			diff[j] = deltaFExcess( o[j], initial[j] );
			iterating[j] = !isStopAllocation[j];
		}
		float availExcessUsed = 0;
		while (availExcessUsed < availAfterOpt) {
			int k = -1;
			for (int j=0; j<n; j++) {     // look for the class k
				if (iterating[j] &&
						(!mustBeBounded || o[j] < c[j].getMaxM()) &&
						(!this.mHatBounded || o[j] < c[j].getMHat()) ) {
					if (k == -1 || diff[j] < diff[k]) {
						if (this.isPlacementConstrained) {
							if (this.packer.canPackClass(j)) {
								k = j;
							}
						} else {
							k = j;
						}
					}
				}
			}
			// exit while loop if no elements chosen here
			if (k == -1) break;

			// check if capacity remains to add the server
			float cap = c[k].getUnitCapacityFirstTier()[0] / vpr[k];
			if (cap <= availAfterOpt - availExcessUsed) {
				o[k]++;
				// Excess servers always add exactly one seat, unlike the first server in the
				// incremental phase.
				dSeats[k]++;
				availExcessUsed += cap;
				if (isPlacementConstrained) packer.packIt(k);
				// re-compute that DeltaF on class k
				diff[k] = deltaFExcess( o[k], initial[k] );
			} else {          // Tag this class as no longer iterating
				iterating[k] = false;
				if (logger.isDebugEnabled()) logger.debug("Done with excess allocation for flow " + k + " = " + c[k].getName());
			}
		}
		return o;
	}

	private float deltaFExcess(int alloc, int initAlloc) {
		if (allocateExcessEqually)
			return Math.max(alloc - initAlloc, 0);
		else
			return initAlloc > 0 ? ((float)alloc)/initAlloc : Float.MAX_VALUE;
	}
	/**
	 * @param allocateExcessCapacity The allocateExcessCapacity to set.
	 */
	public void setAllocateExcessCapacity(boolean allocateExcessCapacity) {
		this.allocateExcessCapacity = allocateExcessCapacity;
	}

	public int[] getOptimalAllocBeforeExcess() {
		return optimalAllocBeforeExcess;
	}
	public void setAllocateExcessEqually(boolean allocateExcessEqually) {
		this.allocateExcessEqually = allocateExcessEqually;
	}

}
