package com.ibm.apc.xd.demand.predictors;

import com.ibm.ws.xd.placement.interfaces.UtilityFunction;

import java.util.Map;

/**
 * All demand predictor plug-ins for placement controller must implement the
 * interface below.
 */
public interface APCXDDemandPredictor  {
    /**
     * @param thickDeploymentTargets  names of Dynamic Clusters for which to generate the utility functions
     * @return vector of utility functions matching each dynamic cluster
     */
    public UtilityFunction[] getUtilities(String[] thickDeploymentTargets);

    /**
     * Get a mapping of thick deployment targets to per-node weights.
     * 
     * @return map of deployment target name -> node name -> weight
     */
    public Map<String,Map<String,Float>> getThickLimits();

    /**
     * Notifies the predictor to initialize, e.g. allocate sensors, building
     * data stores, etc.
     */
    public void start();

    /**
     * Notifies the predictor to de-initialize, e.g. de-allocate sensors,
     * releasing data stores, etc.
     */
    public void stop();
}
