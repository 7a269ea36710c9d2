/*
 * Turns per-cluster request throughput into placement utility functions. At start it builds one
 * DCThroughputMonitor per dynamic cluster and an AlphaListener that fills the alpha cache;
 * getUtilities then multiplies each cluster's smoothed throughput by that cluster's alpha. Start
 * and stop are reference counted through numGivenOut, so only the first start wires up the
 * listener and the work profiler, and only the last stop tears them down. The cluster add and
 * remove callbacks keep dcMonitors in step with the cell's clusters, and every access to that map
 * happens under the object's lock.
 */
package com.ibm.apc.xd.demand.predictors.basic;

import com.ibm.apc.helpers.PrintUtils;
import com.ibm.apc.utility.impl.UtilityFunctionLinear;
import com.ibm.apc.xd.demand.predictors.APCXDDemandPredictor;
import com.ibm.apc.xd.helpers.APCXDPlmtConfig;
import com.ibm.websphere.models.config.dynamiccluster.DynamicCluster;
import com.ibm.ws.xd.arfm.config.WsmmConfigFactory;
import com.ibm.ws.xd.container.state.config.DynamicClusterSensor;
import com.ibm.ws.xd.placement.interfaces.UtilityFunction;
import com.ibm.ws.xd.workprofiler.controller.Config;
import com.ibm.ws.xd.workprofiler.controller.ControlConfig;
import com.ibm.ws.xd.workprofiler.impl.AlphaCache;
import com.ibm.ws.xd.workprofiler.impl.AlphaCacheImpl;
import com.ibm.ws.xd.workprofiler.impl.AlphaListener;
import com.ibm.ws.xd.workprofiler.impl.WorkProfilerManager;
import com.ibm.wsmm.common.WsmmCentralConfig;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class APCXDBasicPredictor implements APCXDDemandPredictor, DynamicClusterSensor.DynamicClusterConsumer {
    private static final String fullClassName = APCXDBasicPredictor.class.getName();
	private static final String className = null;
    private static final Logger logger = Logger.getLogger( fullClassName, null );

	/**
	 * Filled by the AlphaListener created in start and read by getUtilities for each cluster.
	 */
	AlphaCache cache = null;
	AlphaListener listener = null;
	
    String cellName;
    /**
     * Keyed by dynamic cluster name and holds at most one monitor per name.
     */
    Map<String,Monitor> dcMonitors;
    WorkProfilerManager wpm;
    
    public APCXDBasicPredictor(String hosting) {
        if (logger.isLoggable(Level.FINER)) logger.entering(className, "APCXDBasicPredictor");
        dcMonitors = new HashMap<String,Monitor>();
        this.cellName = hosting;
        
        WsmmCentralConfig wcc = WsmmConfigFactory.getDirectCentral(cellName);
        Config ws = ControlConfig.getDirect(cellName);
        // The manager is created here but is only activated in start and deactivated in stop.
        wpm = new WorkProfilerManager(cellName, ws, wcc, false, 1);
        
        cache = new AlphaCacheImpl("placement");
        
        if (logger.isLoggable(Level.FINER)) logger.exiting(className, "APCXDBasicPredictor");
    }
    
    public synchronized UtilityFunction[] getUtilities(String[] thickDeploymentTargets) {
        if (logger.isLoggable(Level.FINER)) logger.entering(className, "getUtilities", PrintUtils.print(thickDeploymentTargets));
        
        // One result per input name, in the same order; a null array throws NullPointerException
        // when its length is read.
        UtilityFunction[] responses = new UtilityFunction[thickDeploymentTargets.length];
        for (int i = 0; i < thickDeploymentTargets.length; i++) {
            Monitor m;
            float value = 0f;
            // A cluster with no monitor, such as one not yet seen by start or a callback, gets a
            // value of 0 instead of causing a failure. Example: an aggregated throughput of 12.5
            // with alpha 0.4 gives a value of 5.0.
            if (dcMonitors.containsKey(thickDeploymentTargets[i])) {
            	m = dcMonitors.get(thickDeploymentTargets[i]);
            	double alpha = this.cache.getAlpha(thickDeploymentTargets[i]);
            	if (logger.isLoggable(Level.FINER)) logger.logp(Level.FINER, className, "getUtilities", "Alpha for DC " + 
            			thickDeploymentTargets[i] + " is " + alpha);
                value = (float) (m.getData() * alpha);
            }
            responses[i] = new UtilityFunctionLinear(value, 1.0f);
        }

        if (logger.isLoggable(Level.FINER)) logger.exiting(className, "getUtilities", PrintUtils.print(responses));
        return responses;
    }

    @Override
    public Map<String, Map<String, Float>> getThickLimits() {
        // no thick limits in this predictor.
        return Collections.emptyMap();
    }

    public synchronized void start() {
        if (logger.isLoggable(Level.FINER)) logger.entering(className, "start");
        
        // Only the first holder does the setup; later calls just raise the count.
        if (0 == numGivenOut) {
	        // A non-null listener at count zero means the setup from an earlier start is still in
	        // place, so it is not built a second time.
	        if (null != listener) {
	            if (logger.isLoggable(Level.FINER)) logger.logp(Level.FINER, className, "start", "Detected restart, not restarting.");
	        } else {
	            // Seeds monitors for the clusters that already exist. The private
	            // dynamicClusterAdded skips names already in the map, so a later restart does not
	            // duplicate them.
	            String[] names = DynamicClusterSensor.getDynamicClusterNames();
	            for (int i = 0; i < names.length; i++) {
	                this.dynamicClusterAdded(this.cellName, names[i]);
	            }
	            listener = new AlphaListener(
	            	cache,
	            	null,
	            	APCXDPlmtConfig.getWsmmAdapter(cellName),
	                WsmmConfigFactory.getDirectCentral(this.cellName),
	                this.cellName,
	                true
	            );

	            wpm.activate();
	        }
	    }
	    
	    // Counted on every call, including repeated ones, so each start needs a matching stop.
	    numGivenOut++;
	    if (logger.isLoggable(Level.FINER)) logger.exiting(className, "start");
    }

    private int numGivenOut = 0;
    
    public synchronized void stop() {
        if (logger.isLoggable(Level.FINER)) logger.entering(className, "stop");
        numGivenOut--;
        // Only the last stop, when the count reaches zero, destroys the listener and deactivates
        // the profiler. dcMonitors is kept, so a later start reuses those monitors.
        if (numGivenOut <= 0) {
            this.listener.destroy();
            this.listener = null;
            wpm.deactivate();
            numGivenOut = 0;
        }
        if (logger.isLoggable(Level.FINER)) logger.exiting(className, "stop");
    }

    // ===================================================================================
    // APCXDBasicPredictor monitor handling
    // ===================================================================================
    
    public void dynamicClusterAdded(String cellName, String name, DynamicCluster cluster) {
        // The cluster model is not needed; only the name is used to build the monitor.
        dynamicClusterAdded(cellName, name);
    }
    
    public void dynamicClusterModified(String cellName, String name, DynamicCluster cluster) {
        // modifications need no handling
    }

    private synchronized void dynamicClusterAdded(String cellName, String name) {
        if (logger.isLoggable(Level.FINER)) logger.entering(className, "dynamicClusterAdded", cellName + '/' + name);
        // A duplicate add keeps the existing monitor and its smoothed history.
        if (!dcMonitors.containsKey(name))
            dcMonitors.put(name, new DCThroughputMonitor(cellName, name));
        if (logger.isLoggable(Level.FINER)) logger.exiting(className, "dynamicClusterAdded");
    }
    
    public synchronized void dynamicClusterRemoved(String cellName, String name) {
	    if (logger.isLoggable(Level.FINER)) logger.entering(className, "dynamicClusterRemoved", name);
        // After removal, getUtilities reports 0 for this cluster.
        if (dcMonitors.containsKey(name)) {
        	dcMonitors.remove(name);
       	}
	    if (logger.isLoggable(Level.FINER)) logger.exiting(className, "dynamicClusterRemoved");
	}
}
