/*
 * Turns PMI request counts for one server module into a smoothed throughput estimate. Each
 * updatedStats call reads the cumulative request count statistic. From the second sample on, it
 * turns the change in count and in sample time into a ThroughputData rate, which feeds the nested
 * SmoothedData forecast. getData returns the current smoothed demand, which stays 0 until two
 * distinct samples have arrived. Subclasses choose the module and set the statistic ids before any
 * samples are read.
 */
package com.ibm.apc.xd.demand.predictors.basic;

import com.ibm.apc.helpers.ffdc.FFDCShim;
import com.ibm.websphere.pmi.stat.WSCountStatistic;
import com.ibm.websphere.pmi.stat.WSStats;
import com.ibm.ws.xd.workprofiler.impl.PMICollector;

import java.util.logging.Level;
import java.util.logging.Logger;

public class ThroughputCollector extends PMICollector {
    private static final String fullClassName = ThroughputCollector.class.getName();
	private static final String className = null;
    private static final Logger logger = Logger.getLogger( fullClassName, null );

    /**
     * Static fields, assigned in subclass constructors such as EjbThroughputCollector's.
     */
    protected static int REQUEST_COUNT_STAT_ID;
    protected static int RESP_TIME_STAT_ID;
    
    /**
     * False until the first usable sample stores a baseline count and time.
     */
    private boolean	initialized = false;
    private long	lastSampleTime = 0;
    private long	lastRequestCount = 0;
    private String	fClusterName = null;
    String fId;

    /**
     * Exponential smoothing of throughput and of its absolute deviation, with weight 0.2 on the
     * old value and 0.8 on the new one.
     */
    protected class SmoothedData {
        static final float smoothingConst = (float) 0.2;
        static final float varianceSensitivity = (float) 2.0;
        protected final String name;
        protected double smoothedDemand = 0.;
        protected double smoothedDeviation = 0.;
        protected boolean demandInitialized = false;
        protected boolean deviationInitialized = false;
        public SmoothedData( String name ) { this.name = name; }
        /**
         * Clears the demand so that the next value becomes the new starting point. The deviation
         * keeps its value until it is recomputed from the second value.
         */
        public void reset() {
        	demandInitialized = false; 
        	deviationInitialized = false;
        	smoothedDemand = 0.;
        }
        
        protected void updateForecast( double value ) {
            if (logger.isLoggable(Level.FINER)) logger.logp(Level.FINER, className, "updateForecast",
            	"updateForecast[" + name + "]: " + 
            	value + " " + smoothingConst + " " + demandInitialized + " " + deviationInitialized);
            	
            // Example: the values 10, 20 and 15 give a demand of 10, then 0.2*10+0.8*20 = 18 with
            // deviation 10, then 0.2*18+0.8*15 = 15.6 with deviation 0.2*10+0.8*3 = 4.4.
            if (!demandInitialized) {
                smoothedDemand = value;
                demandInitialized = true;
            
            } else {
                if (!deviationInitialized) {
                    // The first deviation is the raw difference, measured against the demand
                    // before the demand is updated.
                    smoothedDeviation = Math.abs(value - smoothedDemand);
                    deviationInitialized = true;

                } else {
                    smoothedDeviation = smoothingConst * smoothedDeviation + (1f-smoothingConst) * Math.abs(value - smoothedDemand);
                }
                
                this.smoothedDemand = smoothingConst * smoothedDemand + (1f-smoothingConst) * value;                              
            }
    
            if (logger.isLoggable(Level.FINER)) logger.logp(Level.FINER, className, "updateForecast", "[updateForecast]: DONE " + smoothedDemand + " " +
                smoothedDeviation + " " + demandInitialized + " " + deviationInitialized);
        }        
    
        protected void processStats(float throughput) {
            if (logger.isLoggable(Level.FINER)) logger.logp(Level.FINER, className, "processStats", "" + throughput);
            updateForecast(throughput);
        }
    }
    	
    SmoothedData smoothedData = null;
    String module = null;
    
    public ThroughputCollector(String cellName, String nodeName, String serverName, String clusterName, 
            String module) {            
        super( serverName, cellName, nodeName, serverName, module );
        this.module = module;
        this.fClusterName = clusterName;
	    this.fId =
    		"[cell = " + cellName + ", cluster = " + clusterName + ", node = " + nodeName +
    			", member = " + serverName + "]";
		this.smoothedData = new SmoothedData(this.fId);
    }
    
    public void updatedStats(String cellName, String nodeName, String serverName, String module, WSStats[] stats) {
        try {
        	// Missing or empty stats leave the baseline untouched, so the next real sample is
        	// compared with the last one that arrived.
        	if ( (stats == null) || (stats.length == 0) || (stats[0] == null) ) {
	        	if (logger.isLoggable(Level.FINER)) logger.logp(Level.FINER, className, "updatedStats",
					"[" + this.module + "]" +
                    "Node " + nodeName + " Server " + serverName + " gave no stats.");
				return;
			}
        	if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, className, "updatedStats",
				"[" + this.module + "]" +
				"Node " + nodeName + " Server " + serverName + " stats is: " + stats[0]);
			
			WSCountStatistic wsStat = (WSCountStatistic)stats[0].getStatistic(REQUEST_COUNT_STAT_ID);

    		// A missing count statistic is also ignored without moving the baseline.
    		if (wsStat == null) {
				return;
			}
		
    	    long currentSampleTime = wsStat.getLastSampleTime();
		
		    if (logger.isLoggable(Level.FINER)) logger.logp(Level.FINER, className, "updatedStats",
		    	"[" + this.module + "]" +
		        "Node " + nodeName + " cluster " + this.fClusterName + "(" + serverName + ")" + ":" +
		      	" totalRequests=" + wsStat.getCount() + " period=" + (currentSampleTime - lastSampleTime));

    		if (this.initialized) {
    		    // An unchanged timestamp means there is no new data. Skipping it also avoids a
    		    // zero time interval in the rate.
    		    if (currentSampleTime == lastSampleTime) {
    		        if (logger.isLoggable(Level.FINER)) logger.logp(Level.FINER, className, "updatedStats",
						"[" + this.module + "]" +
						"Node " + nodeName + " cluster " + this.fClusterName + "(" + serverName + ")" + ":" +
						" ignoring stat with duplicate timestamp (" + currentSampleTime + ")");
			    } else {
			        // Example: a count of 100 at time 1000, then 150 at time 6000, gives
			        // ThroughputData(50, 5000), a throughput of 1000*50/5000 = 10.
			        ThroughputData tData = new ThroughputData(wsStat.getCount() - lastRequestCount, currentSampleTime - lastSampleTime);
                    if (logger.isLoggable(Level.FINER)) logger.logp(Level.FINER, className, "updatedStats",
							"[" + this.module + "]" +
                            "Throughput sample: " + " " + fId + " " + tData);
				    this.smoothedData.processStats(tData.getThroughput());
			    }
		    }

		    // The baseline moves on after every usable sample, including the first one and those
		    // with a duplicate timestamp.
		    lastRequestCount = wsStat.getCount();
		    lastSampleTime = currentSampleTime;
		    initialized = true;
        } catch (Exception e) {
            // Any exception is reported and swallowed, so the previous smoothed demand stays in
            // place.
            FFDCShim.processException(e, fullClassName + "." + "updatedStats", "130");
        }
    }

    public double getData() {
        if (logger.isLoggable(Level.FINER)) logger.logp(Level.FINER, className, "getData",
			"[" + this.module + "]" +
		    " getData " + this.fId + ", " + this.smoothedData.smoothedDemand + ".");

	    // This is the smoothed value, not the latest raw sample, and it is read without locking.
	    return this.smoothedData.smoothedDemand;
    }

    public String getClusterName() {
    	return this.fClusterName;
    }
}
