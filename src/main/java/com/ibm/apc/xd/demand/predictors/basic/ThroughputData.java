/*
 * Holds a request count and a time interval and derives a rate from them. add sums both fields,
 * which suits back-to-back periods. aggregate sums the counts but keeps the longer interval, which
 * suits parallel sources over the same period.
 */
package com.ibm.apc.xd.demand.predictors.basic;

import java.util.logging.Level;
import java.util.logging.Logger;

public class ThroughputData {
    private static final String fullClassName = ThroughputData.class.getName();
	private static final String className = null;
    private static final Logger logger = Logger.getLogger( fullClassName, null );

	public float requestCount;
	public float timeInterval;
	
	public ThroughputData(float requestCount, float timeInterval) {
		this.requestCount = requestCount;
		this.timeInterval = timeInterval;
	}
	
	public void add(ThroughputData data) {
	    if (logger.isLoggable(Level.FINER)) logger.entering(className, "add", this + " " + data);

		this.requestCount += data.requestCount;
		this.timeInterval += data.timeInterval;
		
		if (logger.isLoggable(Level.FINER)) logger.exiting(className, "add", this);
	}

	public void aggregate(ThroughputData data) {
	    if (logger.isLoggable(Level.FINER)) logger.entering(className, "aggregate", this + " " + data);

		this.requestCount += data.requestCount;
		this.timeInterval = Math.max(this.timeInterval, data.timeInterval);
		
		if (logger.isLoggable(Level.FINER)) logger.exiting(className, "aggregate", this);
	}
	
	public float getThroughput() {
		// Example: 50 requests over 5000 gives 10. A zero interval gives Infinity, or NaN when the
		// count is also 0, and throws no exception.
		return 1000f * this.requestCount/this.timeInterval;
	}
	
	public void reset() {
		this.requestCount = 0f;
		this.timeInterval = 0f;
	}

	public String toString() {
		return "( requestCount = " + this.requestCount + ", timeInterval = " + this.timeInterval + ", " + "throughput = "
				+ this.getThroughput() + ")";
	}
}
