package com.ibm.wsmm.common;

/**
 * Configuration values specific to the central WSMM component.
 */
public interface WsmmCentralConfig extends WsmmConfigBase {
    /**
     * Kappa-related limits and CPU utilization thresholds for the central component; capped VMs
     * have their own threshold.
     */
    public float getKappaMaxCPUUtil();
    public float getKappaBoostFactor();
    public long getKappaTimeLimit();
    public float getKappaCPUUtilThresh();
    public float getCputilThresh();
    public float getCputilThreshForCappedVMs();
}
