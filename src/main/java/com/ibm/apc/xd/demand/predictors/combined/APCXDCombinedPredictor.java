/*
 * Gets a utility function for each cluster from one of two predictors and returns them in the same
 * order as the clusters given. A cluster goes to the basic predictor when its "pretendZ" custom
 * property is "true" or any of its nodes reports OS "os390". All other clusters go to the WSMM
 * predictor first and fall back to the basic one when that gives null. Both predictors are built
 * in the constructor and are started and stopped together, while thick limits come only from the
 * WSMM predictor.
 */
package com.ibm.apc.xd.demand.predictors.combined;

import com.ibm.apc.helpers.PrintUtils;
import com.ibm.apc.xd.demand.predictors.APCXDDemandPredictor;
import com.ibm.apc.xd.demand.predictors.basic.APCXDBasicPredictor;
import com.ibm.apc.xd.demand.predictors.wsmm.APCXDWSMMPredictor;
import com.ibm.apc.xd.helpers.APCXDNodeConfigUtils;
import com.ibm.ws.xd.container.state.config.DynamicClusterMemberSensor;
import com.ibm.ws.xd.container.state.config.DynamicClusterSensor;
import com.ibm.ws.xd.placement.interfaces.UtilityFunction;
import com.ibm.wsmm.common.UtilityFunctionAlwaysOne;
import com.ibm.wsspi.nodedetect.NodeDetectInfo;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 *  Combination of a basic predictor and the WSMM based predictor; clusters on z/OS nodes
 * (or configured to pretend so) use the basic predictor, all others the WSMM based one
 */
public class APCXDCombinedPredictor implements APCXDDemandPredictor {
	private final static String fullClassName = APCXDCombinedPredictor.class.getName();
	private final static String className = null;
	private final static Logger logger = Logger.getLogger(fullClassName, null);

	/**
	 * Both delegates are created in the constructor, so start, stop and getUtilities can call them
	 * without null checks.
	 */
	APCXDDemandPredictor  wsmmDemandPredictor = null;
    APCXDDemandPredictor basicDemandPredictor = null;

	public APCXDCombinedPredictor(String cellName){
		if (logger.isLoggable(Level.FINER)) logger.entering(className, "APCXDCombinedPredictor");
		this.wsmmDemandPredictor = new APCXDWSMMPredictor(cellName);
		this.basicDemandPredictor = new APCXDBasicPredictor(cellName);
		if (logger.isLoggable(Level.FINER)) logger.exiting(className, "APCXDCombinedPredictor");
	}
	
	/**
	 * Runs in two passes: the first sorts cluster names into the basic and WSMM lists, the second
	 * fills a result array whose index i matches clusterNames[i].
	 */
	public UtilityFunction[] getUtilities(String[] clusterNames) {
		if (logger.isLoggable(Level.FINER)) logger.entering(className, "getUtilities", PrintUtils.print(clusterNames));

		List<String> arfmClusters = new LinkedList<String>();
		List<String> basicClusters = new LinkedList<String>();
		
		for (int i=0; i<clusterNames.length; i++){
			String tempIs390 = null;
			// Names containing "dmgr", "nodeagent" or "middlewareagent" are not looked up, so
			// tempIs390 stays null and they start as non-z/OS.
			if (!(clusterNames[i].contains("dmgr") || clusterNames[i].contains("nodeagent") || clusterNames[i].contains("middlewareagent"))){ 
				tempIs390 = DynamicClusterSensor.getCustomProperty(clusterNames[i], "pretendZ", "false");
			}
			// equalsIgnoreCase on a null argument returns false, so a property that was skipped or
			// is missing counts as "false".
			boolean is390 =  "true".equalsIgnoreCase(tempIs390);
			
			String memberNames[] = DynamicClusterMemberSensor.getNodeNames(clusterNames[i]);
			for (int j=0; j<memberNames.length; j++){
				NodeDetectInfo nodeInfo = APCXDNodeConfigUtils.getNodeDetectInfo(memberNames[j]);
				if (null != nodeInfo){
					// The OR means a single os390 node is enough to send the whole cluster to the
					// basic predictor, e.g. nodes {linux, os390} gives true; nodes with no detect
					// info are ignored.
					is390 |= nodeInfo.getNodeOS().equals("os390");
				}
			}
			if (is390){
				basicClusters.add(clusterNames[i]);
			} else {
				arfmClusters.add(clusterNames[i]);
			}
		}
		
		// Each predictor is asked about one cluster at a time through a one-element array, and
		// element [0] of its answer is stored at the cluster's own index.
		UtilityFunction[] uts = new UtilityFunction[clusterNames.length];
		for (int i=0; i<clusterNames.length; i++){
			if (arfmClusters.contains(clusterNames[i])){
				uts[i] = wsmmDemandPredictor.getUtilities(new String[]{clusterNames[i]})[0];
				if (null == uts[i]){
					if (logger.isLoggable(Level.FINER)) logger.logp(Level.FINER, className, "getUtilities", "ARFM predictor gave a null ut for "+clusterNames[i]+", falling back to basic predictor.");
					// A null result from the WSMM predictor falls back to the basic predictor for
					// that cluster only.
					uts[i] = basicDemandPredictor.getUtilities(new String[]{clusterNames[i]})[0];
				}
			} else {
				uts[i] = basicDemandPredictor.getUtilities(new String[]{clusterNames[i]})[0];
			}
			// Every slot ends up non-null; when both predictors give nothing, a utility of
			// constant one is used.
			if (null == uts[i]) uts[i] = new UtilityFunctionAlwaysOne();
			
		}
		if (logger.isLoggable(Level.FINER)) logger.exiting(className, "getUtilities", PrintUtils.print(uts));
		return uts;
	}

	public void start() {
		wsmmDemandPredictor.start();
		basicDemandPredictor.start();
	}

	public void stop() {
		wsmmDemandPredictor.stop();
		basicDemandPredictor.stop();
	}

	/**
	 * Only the WSMM predictor's thick limits are returned, even for clusters that the basic
	 * predictor handles.
	 */
	public Map<String, Map<String, Float>> getThickLimits() {
		return wsmmDemandPredictor.getThickLimits();
	}
}
