package com.ibm.ws.xd.arfm.config;

/**
 * This is the interface by which a consumer acquires time limit
 * mode objects.
 */
public interface TimeLimitSource {

	/** Get the time limit based on the supplied keys,
	 * or defaultValue when no limit applies.
	 */
	int get(String def, String svcPolicy, String clzName, String methodName, String opName, String tuidCandidate, int defaultValue);

	/** Indicate that this object is no longer of interest.
	 */
	void release();
}
