package com.ibm.wsmm.common;

/**
 * Base class of configuration interfaces used by various WSMM components.
 * Exposes configuration variables used at WSMM bootstrap.
 *
 * @see WsmmGatewayConfig
 * @see WsmmGatewayConfigImpl
 * @see WsmmCentralConfig
 * @see WsmmCentralConfigImpl
 */
public interface WsmmConfigBase extends WsmmConfigSubBase {
    public WsmmAdapter.CommSource getCommSource();
    public WsmmAdapter getAdapter();
    /**
     * Bootstrap values read when WSMM starts, covering communication, the adapter, this gateway's
     * id and policy switches.
     */
    public String getGatewayId();
    public boolean getManageCpu();
    public boolean isNearlyManual();
    public float getBorrowFactorLimit();

    public boolean getFollowupsNotQueued();
    public float getCellSipFollowupResponseTimeLimit();
    public boolean getLimitPower();

    public float getWorkCreditCapFactor();
    public float getThresholdChangePeriodFactor();
    public boolean getVaryThresholdOnLoad();

    /**
     * Get the value or first part of multipliers used for CPU randomness.
     * Currently defined as the max-vm's-to-max-pcpu ratio.
     */
    public float getVirtualToPhysicalRatio();
}
