package com.ibm.apc.xd.demand.predictors.basic;

import com.ibm.apc.helpers.ffdc.FFDCShim;
import com.ibm.websphere.pmi.stat.WSCountStatistic;
import com.ibm.websphere.pmi.stat.WSStats;
import com.ibm.ws.xd.workprofiler.impl.PMICollector;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * PMI listener that turns web application module stats into ThroughputData
 */
public class WebAppThroughputMonitor extends PMICollector{
	
	private final static String fullClassName = WebAppThroughputMonitor.class.getName();
	private final static String className = null;
	private final static Logger logger = Logger.getLogger(fullClassName, null);

	private long lastRequestCount = 0;
	private long lastSampleTime = 0;
	private boolean initialized = false;
	private String fClusterName = null;
	private String fId = null;
	DataReceiver monitor;
	
	public WebAppThroughputMonitor(String cell, String node, String server, String clusterName, DataReceiver monitor){
		super(server, cell, node, server, "webAppModule");
		this.fClusterName = clusterName;
		this.monitor = monitor;
		this.fId = "[cell = " + cell + ", cluster = " + clusterName + ", node = " + node + ", member = " + server + "]";
	}
	
	/*
     * At each PMI update, a fresh copy of the monitored WS stats from the application server is provided for processing by this method
     */
	public void updatedStats(String cellName, String nodeName, String memberName,
			String clusterName, WSStats[] tmpSet) {
		// className is null, so the trace records carry no source class name, only the method
		// name.
		if (logger.isLoggable(Level.FINER)) logger.entering(className, "updatedStats", fId);
		try
		{
			// An empty stats array leaves the previous sample untouched, so the next rate still
			// covers the whole gap since the last real sample.
			if (tmpSet.length == 0) //bail out if no stats available
			{
				if (logger.isLoggable(Level.FINER)) logger.logp(Level.FINER, className, "updatedStats", "No stats available", fId);
				return;
			}
		  
			long currentTime = System.currentTimeMillis();
	    
			// Only the first WSStats entry is read, and statistic id 11 is cast to a count
			// statistic; a different type ends in the catch below.
			WSCountStatistic requestCountStat = ((WSCountStatistic)tmpSet[0].getStatistic(11));
			if (logger.isLoggable(Level.FINER)) logger.logp(Level.FINER, className, "updatedStats", "Stats received: " + fId + ", requestCount = " + requestCountStat.getCount());

			//A rate needs a previous PMI counter value and its timestamp in order to be meaningful, so there is a "bootstrap" period required.
			if (initialized) 
			{
				// Sends the count delta and elapsed milliseconds, e.g. 1500 then 1800 requests
				// 20000 ms apart gives (300, 20000).
				ThroughputData tm = new ThroughputData(requestCountStat.getCount() - lastRequestCount, currentTime - lastSampleTime);
				if (logger.isLoggable(Level.FINER)) logger.logp(Level.FINER, className, "updatedStats", "Throughput sample:  " + fId + " " + tm);
				// The "$WEB" suffix keys this sample apart from other samples for the same member.
				monitor.updateStats(memberName+"$WEB", tm);
			}

			//remember info for computing the rate
			lastSampleTime =currentTime;
			// This is updated even on the first call, so the first call only primes the baseline
			// and emits nothing.
			lastRequestCount = requestCountStat.getCount();
			initialized=true;
		}
		catch (Exception e)
		{
			// Any failure is reported and swallowed, so one bad update never stops later PMI
			// callbacks.
			FFDCShim.processException(e, fullClassName + "." + "updatedStats", "130");
		}

		if (logger.isLoggable(Level.FINER)) logger.exiting(className, "updatedStats");		
	}

	public String getClusterName(){
		return fClusterName;
	}
	
}
