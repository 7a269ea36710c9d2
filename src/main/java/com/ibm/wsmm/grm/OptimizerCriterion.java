package com.ibm.wsmm.grm;

/**
 * An OptimizerCriterion encapsulates the operations properly associated with a
 * style of optimization. We want to identify an assignment of load to resources
 * according to which of the following we wish to be true:
 * 
 * maxSum: the sum of the load-derived cost metrics be as high as possible;
 * 
 * equalize: the lowest of the load-derived cost metrics be as high as possible;
 * 
 * minMax: the highest of the load-derived cost metrics be as low as possible.
 * 
 * 
 */
public abstract class OptimizerCriterion {
	private final double identity;
	private final String code;

	/**
	 * Must be associative, and combine(getIdentity(), x) must equal x so folding can start from
	 * the identity.
	 */
	public abstract double combine(double left, double right);

	public double getIdentity() {
		return identity; // the neutral value for folding left-to-right
	}

	private OptimizerCriterion(String code, double identity) {
		this.code = code;
		this.identity = identity;
	}

	public String toString() {
		return code;
	}

	public final static OptimizerCriterion maxSum = new MaxSum();
	public final static OptimizerCriterion equalize = new MaxMin();
	public final static OptimizerCriterion minMax = new MinMax();

	/**
	 * Matching ignores case; besides the codes "MaxSum", "MaxMin" and "MinMax", "MAX" and
	 * "MAXIMIZE" also give maxSum and "EQUALIZE" gives equalize.
	 */
	public static OptimizerCriterion fromString(String s) {
		if (s == null) {
			throw new IllegalArgumentException(
					"null does not code for an OptimizerCriterion");
		} else if (s.equalsIgnoreCase(maxSum.toString())
				|| s.equalsIgnoreCase("MAX")
				|| s.equalsIgnoreCase("MAXIMIZE")) {
			return maxSum;
		} else if (s.equalsIgnoreCase(equalize.toString())
				|| s.equalsIgnoreCase("EQUALIZE")) {
			return equalize;
		} else if (s.equalsIgnoreCase(minMax.toString())) {
			return minMax;
		} else {
			throw new IllegalArgumentException("'" + s
					+ "' does not code for an OptimizerCriterion");
		}
	}

	private static class MaxSum extends OptimizerCriterion {
		public MaxSum() {
			super("MaxSum", 0.0);
		}

		public double combine(double left, double right) {
			return left + right;
		}
	}

	private static class MaxMin extends OptimizerCriterion {
		public MaxMin() {
			// Identity for minimum is the largest double.
			super("MaxMin", Double.MAX_VALUE);
		}

		public double combine(double left, double right) {
			return (left < right) ? left : right;
		}
	}

	private static class MinMax extends OptimizerCriterion {
		public MinMax() {
			// Identity for maximum is the most negative finite double, not Double.MIN_VALUE, which
			// is positive.
			super("MinMax", -Double.MAX_VALUE);
		}

		public double combine(double left, double right) {
			return (left > right) ? left : right;
		}
	}
}
