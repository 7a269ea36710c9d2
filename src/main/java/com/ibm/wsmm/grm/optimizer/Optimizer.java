package com.ibm.wsmm.grm.optimizer;

import com.ibm.wsmm.grm.model.CQN_Model;
import com.ibm.wsmm.grm.model.ClassModel;
import com.ibm.wsmm.grm.model.ClosedModel;

/**
 * The Optimizer receives K (number of class), M (number of servers),
 * and C[] (array of class models) as input, and produces an optimal
 * allocation vector as output.
 *
 * @see ClassModel
 */
public class Optimizer {
	
	/** Number of classes currently being optimized. */
	private int numClasses = 0;
	
	/** Number of servers currently being allocated. */
	private int numServers = 0;

	/** Optimal allocation and unbounded optimal allocation; returned by getOptimalAlloc() and getUnboundedOptimalAlloc(). */
	private int optimalAlloc[], unboundedOptimalAlloc[];
	
	/** Class data for classes involved in optimization, set and used in getOptimalAllocation1(). */
	private ClassModel C[];

	/** If set, the allocation of each class is bounded by its MHat. */
	private boolean mHatBounded = false;

	/** Is the function convex? */
	private boolean isConvex = true;

	/** Set if the excess capacity is allocated to the classes. */
	private boolean allocateExcessCapacity = true;

	/** Optimal allocation before excess allocation; returned by getOptimalAllocBeforeExcess(). */
	private int optimalAllocBeforeExcess[];

	/**
	 * These codes index the switches in F, deltaF and getOptimizerCriterion; an unknown value
	 * falls back to MAX there.
	 */
	final int O_MAX = 0, O_MINMAX = 1, O_MAXMIN = 2;

	/** 0 = MAX ; 1 = MINMAX; 2 = MAXMIN  */
	private int optimizerCriterion = O_MAX;
	
	/**
	 * This methods returns the desired capacity (MHat) of each class
	 * for a given set of class models, after validating the models.
	 *
	 * @param K the number of classes (a.k.a Wg).
	 * @param C the class data (also known as workload data or class models for distinct classes).
	 * @return the desired capacity data for each class (a.k.a. MHat's for distinct classes).
	 * @throws OptimizerExceptionBadParameters if the model data (C[])
	 * is invalid or if K does not equal the number of class models
	 * specified in the model data, reporting the first invalid model found.
	 */
	public int[] getDesiredCapacity(int K, ClassModel C[]) throws OptimizerExceptionBadParameters {
		// check to see if K is the same as the length of C; need this
		// to prevent exception during run-time.
		if (K != C.length) {
			throw new OptimizerExceptionBadParameters("Mismatch between K and length of C");
		}
		boolean isValid = true;
		String overallWhyInvalid = null;
		for (int k = 0; k <= K - 1; k++) {
			// Once isValid turns false it stays false, so only the first invalid model fills
			// overallWhyInvalid; whyInvalid is called a second time for the message.
			isValid &= ((C[k].whyInvalid()) == null);
			// only keep the first reason for invalid class model.
			if (overallWhyInvalid == null && !isValid) {
				overallWhyInvalid = C[k].whyInvalid() + " in " + C[k].toString();
			}
		}
		if (!isValid) {
			throw new OptimizerExceptionBadParameters("Invalid ClassModel data (example: " + overallWhyInvalid + ")");
		}
		
		int MHat[] = new int[K];
		for (int k = 0; k < K; k++) {
			MHat[k] = C[k].computeMHat();
		}
		return MHat;
	}


	/**
	 * This methods returns the optimal allocation for a given set of
	 * class models. If the function is not convex, classes whose
	 * allocation exceeds their maximum are fixed at that maximum and
	 * excluded, and the remaining servers are reallocated among the
	 * other classes.
	 *
	 * @param M the number of servers to be allocated.
	 * @param K the number of classes.
	 * @param C the array of class models for the different classes; must equal K in size.
	 * @return the optimal allocation array.
	 * @throws OptimizerException if the model data is invalid or the
	 * allocation does not sum up to the number of servers.
	 */
	public int[] getOptimalAllocation1(int M, int K, ClassModel C[]) throws OptimizerException {
		this.C = C;
		
		// check to see if K is the same as the length of C; need this
		// to prevent exception during run-time.
		if (K != C.length) {
			throw new OptimizerExceptionBadParameters("Mismatch between K and length of C");
		}
		boolean isValid = true;
		String overallWhyInvalid = null;
		for (int k = 0; k <= K - 1; k++) {
			isValid &= ((C[k].whyInvalid()) == null);
			// only keep the first reason for invalid class model.
			if (overallWhyInvalid == null && !isValid) {
				overallWhyInvalid = C[k].whyInvalid() + " in " + C[k].toString();
			}
		}
		if (!isValid) {
			throw new OptimizerExceptionBadParameters("Invalid ClassModel data (example: " + overallWhyInvalid + ")");
		}

		int y[] = new int[K];

		optimalAllocBeforeExcess = new int[K];

		if (isConvex) {
			this.setNumServers(M);
			this.setNumClasses(K);
			// bound the solution by the class maximums
			y = solve(C, true);	
		} else {
			int nc = K, nServers = M;
			int Map[] = new int[K];
			
			// unbounded allocation of the first pass over all classes
			int lastCK[] = new int[K];
			int excl[] = new int[K];
			ClassModel tempC[] = new ClassModel[K];
			
			for (int k = 0; k < K; k++) {
				Map[k] = k;
				tempC[k] = C[k];
			}
			int kexc = 0, res = 0;
			
			// Each pass solves the remaining classes on the remaining servers without bounds.
			// Classes over getMaxM are pinned at their maximum and their servers taken out.
			// Example: 10 servers with max 3 on the first class and a pass giving {5,3,2}: the
			// first class is pinned at 3 and the other two share 7.
			while (nc > 1) {
				this.setNumServers(nServers);
				this.setNumClasses(nc);
				int lastC[] = this.solve(tempC, false);
				// Only the first pass covers all K classes, so lastCK keeps the unbounded answer
				// that is later stored as the U-star values.
				if (nc == K) {
					for (int k = 0; k < K; k++) {
						lastCK[k] = lastC[k];
					}
				}
				int kept = 0;
				kexc = 0;
				// Classes allocated more than their maximum are fixed at
				// the maximum and excluded; the rest are compacted to
				// the front of Map and tempC.
				for (int k = 0; k < nc; k++) {
					int nup = tempC[k].getMaxM();
					if (lastC[k] > nup) {
						y[Map[k]] = nup;
						kexc++;
						nServers -= nup;
					} else {
						// kept never exceeds k, so compacting in place only overwrites slots that
						// were already read.
						Map[kept] = Map[k];
						tempC[kept] = tempC[k];
						kept++;
					}
				}
				if (kexc == 0) {
					// nothing excluded: take this allocation as final
					for (int k = 0; k < nc; k++) {
						y[Map[k]] = lastC[k];
					}
					nc = 0;
					continue;
				}
				nc = kept;
			}
			// A single class is not solved again; it takes what is left, capped at its maximum, so
			// the sum may fall below M and raise the excess-servers exception.
			if (nc == 1) {
				// the last class takes the remaining servers up to its maximum
				y[Map[0]] = Math.min(nServers, tempC[0].getMaxM());
			}
			// Restored to K because setStarValues and setUStarValues loop over numClasses and
			// would skip classes if the last pass count stayed.
			this.setNumServers(M);
			this.setNumClasses(K);
			this.unboundedOptimalAlloc = lastCK;
			this.setUStarValues(lastCK);
		}

		this.setStarValues(y);
		this.optimalAlloc = y;
		// Throw an exception if the summed up allocations differ from
		// the number of servers to be allocated.
		int sumOfY = 0;
		for (int y_index = 0; y_index < y.length; y_index++) {
			sumOfY += y[y_index];
		}
		// A short allocation is reported as ExcessServers and an oversized one as
		// InsufficientServers, both carrying y so callers can still read it.
		if ((sumOfY < M)) {
			OptimizerExceptionExcessServers e1 = new OptimizerExceptionExcessServers("Extra servers");
			e1.setAllocation(y);
			throw e1;
		} else if (sumOfY > M) {
			OptimizerExceptionInsufficientServers e2 = new OptimizerExceptionInsufficientServers("Small number of servers");
			e2.setAllocation(y);
			throw e2;
		}
		
		return y;
	}


	/**
	 * Solve the optimization problem for the current number of classes
	 * and servers. Each class first receives its minimum number of
	 * servers; the rest is allocated by Increment() if the function is
	 * convex, otherwise by DynProg().
	 *
	 * @param C the array of class models for the different classes.
	 * @param boundByMax whether the allocation of each class is bounded by its maximum.
	 * @return the allocation per class.
	 */
	private int[] solve(ClassModel C[], boolean boundByMax)
	{
		int Ystar[] = null;
		int DeltaS = 0;

		int Wg = this.numClasses;
		int M = this.numServers;

		if (Wg == 0) return new int[0];		
		
		// if only one class is in the system then give all the servers to 
		//	the class
		if (Wg == 1) return new int[] { M };
		
		Ystar = new int[Wg];
		
		for (int k=0; k<Wg; k++)
			DeltaS += C[k].getMinM();
		
		DeltaS = M - DeltaS;
		// When the minimums use up or exceed M, every class gets only its minimum; the sum check
		// in getOptimalAllocation1 then throws if they exceed M.
		if (DeltaS <= 0) {
			for (int k = 0; k < Wg; k++)
				Ystar[k] = C[k].getMinM(); // no more servers
		} else {
			if( mHatBounded ) {
				for (int k = 0; k < Wg; k++) {
					// The return value is unused; Increment and DynProg later read getMHat, so
					// this presumably sets the stored MHat first.
					C[k].computeMHat();
				}
			}
			if (isConvex)
				Ystar = Increment(C, DeltaS, boundByMax);
			else {
				Ystar = DynProg(C, DeltaS);
			}
			// add the minimum of each class
			for (int k = 0; k < Wg; k++) {
				// Increment and DynProg return servers above the minimum, so the minimums are
				// added back here.
				Ystar[k] += C[k].getMinM();
			}
		}
		
		return Ystar;
	}

	/**
	 * Sets each class object to reference its optimal allocation value.
	 *
	 * @param alloc the optimal allocation array.
	 */
	private void setStarValues(int alloc[]) {
		int Wg = this.numClasses;
		for (int k = 0; k < Wg; k++)
			C[k].setMStar(alloc[k]);
	}
 
	/**
	 * Sets the optimal allocation value for the unbounded situation in
	 * each class.
	 *
	 * @param uAlloc the optimal allocation array for the unbounded
	 * situation.
	 */
	private void setUStarValues(int uAlloc[])
	{
		if (uAlloc.length == C.length && uAlloc.length == this.numClasses)
		{
			for (int k = 0; k < this.numClasses; k++)
				C[k].setUMStar(uAlloc[k]);
		}
		else
		{
			throw new IllegalStateException("In Optimizer: uAlloc.length=" + uAlloc.length + ", C.length=" + C.length + ", nc=" + numClasses + "!");
		}
	}

	/**
	 * Solve the optimization problem for a set of class models and
	 * specified number of servers by dynamic programming; used when
	 * the function is not convex.
	 *
	 * @param C the class data (also known as workload data or class models for distinct classes).
	 * @param S the number of servers to be allocated.
	 * @return the optimal allocation array.
	 */
	private int[] DynProg(ClassModel C[], int S) {
		int Wg = this.numClasses;
		int Y[] = new int[Wg];
		// MaxLambda[k][s] is the best objective for the first k classes sharing s servers; despite
		// the name, the recurrence keeps the smallest value (lambda < current).
		float MaxLambda[][] = new float[Wg + 1][S + 1];
		int LastYOpt[][] = new int[Wg + 1][S + 1];
		float cachedC_Model_f_k[][] = new float[Wg][S + 1];
		// cache the objective values of each class
		for (int k = 0; k < Wg; k++) {
			for (int s = 0; s <= S; s++) {
				cachedC_Model_f_k[k][s] = F(C[k], s);
			}
		}
		// ===============
		// 1. Boundaries
		// ===============
		for (int s = 0; s <= S; s++) {
			MaxLambda[1][s] = cachedC_Model_f_k[0][s];
			if (mHatBounded) {
				int mbound = (C[0].getMHat() - C[0].getMinM());
				if (s < mbound) {
					// When the value stops changing with more servers, the earlier smaller choice
					// is kept so extra servers do not go to a class that gains nothing.
					if (s != 0 && MaxLambda[1][s] == MaxLambda[1][s - 1]) {
						LastYOpt[1][s] = LastYOpt[1][s-1];
					} else {
						LastYOpt[1][s] = s;
					}
				} else {
					LastYOpt[1][s] = mbound;
					if (LastYOpt[1][s] < 0) {
						LastYOpt[1][s] = 0;
					}
				}
			} else {
				LastYOpt[1][s] = s;
			}
		}
		// ==========
		// 2. Inner
		// ==========
		for (int k = 2; k < Wg; k++) {
			for (int s = 0; s <= S; s++) {
				for (int s1 = 0; s1 <= s; s1++) {
					float lambda = MaxLambda[k - 1][s - s1] + cachedC_Model_f_k[k - 1][s1];
					if (s1 == 0 || lambda < MaxLambda[k][s]) {
						MaxLambda[k][s] = lambda;
						if (mHatBounded) {
							int mbound = (C[k-1].getMHat() - C[k-1].getMinM());
							// Under the MHat bound the recorded choice is capped at MHat minus the
							// minimum, while the objective still uses s1, so backtracking may hand
							// out fewer than S servers.
							LastYOpt[k][s] = (s1 < mbound) ? s1 : mbound;
							if (LastYOpt[k][s] < 0) {
								LastYOpt[k][s] = 0;
							}
						} else {
							LastYOpt[k][s] = s1;
						}
					}
				}
			}
		}
		// ===========
		// 3. The End
		// ===========
		for (int s = 0; s <= S; s++) {
			float lambda = MaxLambda[Wg - 1][S - s] + cachedC_Model_f_k[Wg - 1][s];
			if (s == 0 || lambda < MaxLambda[Wg][S]) {
				MaxLambda[Wg][S] = lambda;
				if (mHatBounded) {
					int mbound = (C[Wg-1].getMHat() - C[Wg-1].getMinM());
					LastYOpt[Wg][S] = (s < mbound) ? s : mbound;
					if (LastYOpt[Wg][S] < 0) {
						LastYOpt[Wg][S] = 0;
					}
				} else {
					LastYOpt[Wg][S] = s;
				}
			}
		}
		// ============
		// 4. BACKTRACK
		// ============
		int s = S;
		int Yk = LastYOpt[Wg][s];
		Y[Wg - 1] = Yk;
		for (int k = Wg - 1; k >= 1; k--) {
			// The servers already given to class k (index k) are subtracted before looking up row
			// k for the previous class.
			s -= Yk;
			int k1 = k;
			Yk = LastYOpt[k1][s];
			Y[k - 1] = Yk;
		}
		return Y;
	}

	/**
	 * Solve the optimization problem for a set of class models and
	 * a specific number of servers using an increment-based algorithm:
	 * each server goes to the class with the smallest marginal cost.
	 *
	 * @param C the array of class models for the different classes.
	 * @param S the number of servers to be allocated.
	 * @param boundByMax whether the allocation of each class is bounded by its maximum.
	 * @return the allocation per class, not including the class minimums.
	 */
	private int[] Increment( ClassModel C[], int S, boolean boundByMax ) {
		int Wg = this.numClasses; // the number of flows.
		// y ------ the allocation
		// h ------ the marginal cost, i.e. f(y+1) - f(y)
		// i ------ servers allocated
		int y[] = new int[Wg];
		int flowSelected = 0;
		float h_k[] = new float[Wg], h_k1 = 0;
		int i = 0;
		final float RealTol = (float)1E-6;
		boolean[] considered = new boolean[Wg];
		
		for (int k = 0; k < Wg; k++) {
			y[k] = 0;
			h_k[k] = deltaF(C[k], y[k]);
			considered[k] = true;
		}
		while (i < S) {
			flowSelected = -1;
			for (int k = 0; k < Wg; k++) {
				if (considered[k]) {
					// A class may take another server only under its maximum (when bounded) and
					// its MHat (when MHat-bounded), both measured above the minimum, and it must
					// have the lowest marginal cost; ties go to the lower index.
					if ((!boundByMax || (y[k] < (C[k].getMaxM() - C[k].getMinM()))) &&
						(!mHatBounded || (y[k] < (C[k].getMHat() - C[k].getMinM()))) &&
						(flowSelected < 0 || h_k[k] < h_k[flowSelected])) {
						flowSelected = k;
					}
				}
			}
			if (flowSelected == -1) {
				// no class can take another server
				break;
			}
			y[flowSelected]++; i++;
			h_k1 = deltaF(C[flowSelected], y[flowSelected]);
			// stop considering a class whose marginal cost no longer
			// changes, that is throttled, or whose population is reached
			float relCh = 0;
			if (h_k[flowSelected] != 0) {
				relCh = Math.abs((h_k1 - h_k[flowSelected]) / h_k[flowSelected]);
			} else {
				relCh = Math.abs(h_k1);
			}
			// A class leaves consideration when its marginal cost barely changes (relative change
			// at most 1e-6 but not zero), when its predicted lambda equals its throttle, or when a
			// CQN_Model reaches its population.
			if ((relCh <= RealTol && relCh > 0) || (C[flowSelected].getPredictedLambda() == C[flowSelected].getThrottle()) || (C[flowSelected] instanceof CQN_Model && y[flowSelected] >= ((ClosedModel)C[flowSelected]).getPopulation())) {
				considered[flowSelected] = false;
			}
			h_k[flowSelected] = h_k1;
		}
		for(int k = 0; k < Wg; k++) {
			optimalAllocBeforeExcess[k] = y[k];
		}
		
		// only allocate excess if indeed some servers have not been
		// allocated.
		if( allocateExcessCapacity && S > i ) {
			return allocateExcessCapacity(C, S-i, y, boundByMax);
		}
		
		return y;
	}

	/**
	 * Return the objective function.
	 *
	 * @param C the class.
	 * @param s0 number of servers allocated to the class.
	 * @return the objective value for the current criterion.
	 */
	private float F(ClassModel C, int s0) {
		float result = 0;
		switch (optimizerCriterion) {
		case O_MAX:
			return C.f(s0);
		case O_MINMAX:
			// MINMAX sums -f(0..s0); MAXMIN sums -f(0) for the extra s=-1 step and then
			// -f(0..s0-1). Example s0=2: MINMAX = -(f0+f1+f2), MAXMIN = -(f0+f0+f1).
			for (int s = 0; s <= s0; s++) result -= C.f(s);
			return result;
		case O_MAXMIN:
			for (int s = -1; s <= s0 - 1; s++) {
				result -= (s == -1) ? C.f(0) : C.f(s);
			}
			return result;
		default:
			return C.f(s0);
		}
	}

	/**
	 * Return the next step in the objective function.
	 *
	 * @param C the class.
	 * @param k number of servers allocated to the class.
	 * @return the next step in the objective function for the current
	 * criterion.
	 */
	private float deltaF(ClassModel C, int k)
	{
		switch (optimizerCriterion)
		{
		case O_MAX:
			return (C.f(k+1) - C.f(k));
		case O_MINMAX:
			// These are the step differences of the F sums, so Increment and DynProg optimize the
			// same criterion.
			return -C.f(k+1);
		case O_MAXMIN:
			return -C.f(k);
		default:
			return (C.f(k+1) - C.f(k));
		}
	}

	////////////////////////////////////////////////////////////////////////////////////
	// some gets & sets
	////////////////////////////////////////////////////////////////////////////////////

	public int getNumClasses() {
		return numClasses;
	}

	public int getNumServers() {
		return numServers;
	}

	/**
	 * Returns the current optimizer criterion for which we are
	 * optimizing.
	 *
	 * @return String the current optimizer criterion.
	 */
	public String getOptimizerCriterion()
	{
		String currentCriterion;
		switch(optimizerCriterion)
		{
		case O_MINMAX:
			currentCriterion = "MINMAX";
			break;
		case O_MAXMIN:
			currentCriterion = "MAXMIN";
			break;
		case O_MAX:
		default:
			currentCriterion = "MAX";
			break;
		}
		return currentCriterion;
	}

	/*
	 * Obtain the optimal allocation vector.
	 */
	public int[] getOptimalAlloc() {
		return optimalAlloc;
	}
	
	/**
	 * Obtain the unbounded optimal allocation vector. If the function
	 * is convex, it is computed on the spot; otherwise the one stored
	 * by the last non-convex optimization is returned.
	 *
	 * @return the unbounded optimal allocation vector.
	 */
	public int[] getUnboundedOptimalAlloc() {
		if(isConvex) {
			// Solved again on the stored C with numClasses and numServers; this needs
			// getOptimalAllocation1 to have run first.
			unboundedOptimalAlloc = this.solve(C, false);
			this.setUStarValues(unboundedOptimalAlloc);
		}
		return unboundedOptimalAlloc;
	}

	public boolean isMHatBounded() {
		return this.mHatBounded;
	}

	public void setNumClasses(int K) {
		this.numClasses = K;
	}

	public void setNumServers(int M) {
		this.numServers = M;
	}
	
	/** 
	 * Sets the desired optimizer criterion if it is valid; otherwise a
	 * default of maximizing the objective is used.
	 * 
	 * @param criterion the criterion to use to run the optimizer;
	 *        must be one of "MAX", <i>or</i> "MAXIMIZE", <i>or</i>
	 *        "MINMAX" <i>or</i> "MAXMIN" <i>or</i> "EQUALIZE"
	 *        (case-insensitive).
	 */
	public void setOptimizerCriterion(String criterion)
	{
		if(criterion.equalsIgnoreCase("MAX") || criterion.equalsIgnoreCase("MAXIMIZE"))
		{
			optimizerCriterion = O_MAX;
		}
		else if(criterion.equalsIgnoreCase("MAXMIN") || criterion.equalsIgnoreCase("EQUALIZE"))
		{
			optimizerCriterion = O_MAXMIN;
		}
		else if(criterion.equalsIgnoreCase("MINMAX"))
		{
			optimizerCriterion = O_MINMAX;
		}
		else
		{
			// Unrecognised names fall back to MAX silently; a null criterion throws
			// NullPointerException.
			optimizerCriterion = O_MAX;
		}
	}
	
	/**
	 * Set whether the allocation of each class is bounded by its MHat.
	 *
	 * @param b true to bound by class MHat's; false otherwise.
	 */
	public void setMHatBounded(boolean b) {
		mHatBounded = b;
	}
	
	/**
	 * Set the convexity of the optimization problem. If the problem is
	 * a convex one, solution algorithm is via iterative increment.
	 *
	 * @param isConvex true if optimization problem is convex; false
	 * otherwise.
	 */
	public void setIsConvex(boolean isConvex)
	{
		this.isConvex = isConvex;
	}
	
	
	// ////////////////////////////////////////////////////////////////////////////////
	// Excess capacity allocator.
	// ////////////////////////////////////////////////////////////////////////////////

	/**
	 * This method distributes the excess capacity to the classes one
	 * server at a time, always to the class with the smallest ratio of
	 * its current allocation to its allocation before excess, within
	 * the maximum and MHat bounds when these apply.
	 *
	 * @param C the array of class models.
	 * @param excess the number of servers still to be allocated.
	 * @param alloc the current allocation; modified in place.
	 * @param boundByMax whether the allocation of each class is bounded by its maximum.
	 * @return the modified allocation vector.
	 */
	private int[] allocateExcessCapacity(ClassModel C[], int excess, int alloc[], boolean boundByMax)
	{
		int K = this.numClasses;
		float h_k[] = new float[K];
		// the allocation before excess
		int basisAlloc[] = new int[K];
		
		for (int k=0; k<K; k++) {
			basisAlloc[k] = alloc[k];
			// Every ratio starts at 1, so the excess is spread in proportion to the allocation
			// before excess. Example basis {2,4}: the second class gets the next server because
			// 4/4 and 2/2 tie and the lower index wins, then 5/4 is above 2/2.
			h_k[k] = deltaFExcess(alloc[k], basisAlloc[k]);
		}
		int flowSelected = 0;
		float i = 0;
		float delta_h_k1 = (float)0.0;
		while (i < excess)
		{
			flowSelected = -1;
			for (int k=0; k<K; k++) {
				if ((!boundByMax || (alloc[k] < (C[k].getMaxM() - C[k].getMinM()))) && (!mHatBounded || (alloc[k] < (C[k].getMHat() - C[k].getMinM()))) &&
					(flowSelected < 0 || h_k[k] < h_k[flowSelected])) {
					flowSelected = k; 
				}
			}
			if( flowSelected == -1 ) {
				break;
			}
			alloc[flowSelected]++; 
			i += 1;
			
			delta_h_k1 = deltaFExcess(alloc[flowSelected], basisAlloc[flowSelected]);
			h_k[flowSelected] = delta_h_k1;
		}
		return alloc;
	}
	
	private float deltaFExcess(int current_alloc, int basis) {
		// A class with no servers before excess gets MAX_VALUE and only receives excess when no
		// other class can.
		return (basis > 0) ? (float)current_alloc/basis : Float.MAX_VALUE;
	}

	/**
	 * Set flag to allocate excess capacity to the classes.
	 *
	 * @param allocateExcessCapacity Either true or false.
	 */
	public void setAllocateExcessCapacity(boolean allocateExcessCapacity)
	{
		this.allocateExcessCapacity = allocateExcessCapacity;
	}

	/**
	 * Obtain the optimal allocation vector before excess allocation is
	 * done.
	 *
	 * @return the optimal allocation vector before excess allocation is
	 * done.
	 */
	public int[] getOptimalAllocBeforeExcess()
	{
		return this.optimalAllocBeforeExcess;
	}
}
