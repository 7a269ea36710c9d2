/*
 * Any source that reports a single numeric value on request.
 */
package com.ibm.apc.xd.demand.predictors.basic;

public interface Monitor {
	public double getData();
}
