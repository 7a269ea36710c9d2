/*
 * Callback for delivering a ThroughputData sample under an identifier.
 */
package com.ibm.apc.xd.demand.predictors.basic;

public interface DataReceiver {
	public void updateStats(String id, ThroughputData data);
}
