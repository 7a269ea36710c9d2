/*
 * Declares the read-only settings a gateway uses, on top of WsmmConfigBase. These cover queue
 * size, control-cycle length, statistics period, the auto-bin and servers configurations,
 * emergency throttling, lock splitting, stuck-request and timeout factors, CPU accounting
 * switches, queue-time limits and borrowing options. Each setting is a single getter, and no
 * setters are declared.
 */
package com.ibm.wsmm.common;

import com.ibm.wsmm.rqm.AutoBinConfig;

public interface GatewayConfig
	extends WsmmConfigBase
{
    public abstract int getMaxQSize();
    public abstract int getArfmCtlCycleLength();
    public abstract int getStatsPeriod();
    
    public abstract boolean getEnableCapacityTweaker();
	public abstract AutoBinConfig getAutoBinConfig();

	public abstract ServersConfig getServersConfig();

    public abstract boolean getDebugConcurrencyLimit();

    /**
     * The emergency-throttling group: two on/off switches, then a step, an interval, a multiplier,
     * a bucket size in milliseconds, a utilization limit, two sensor switches and a maximum
     * interval.
     */
    public abstract boolean isEnableEmergencyThrottling();
    public abstract boolean isEnableEmergencyThrottlingLogging();
	public abstract int getEmergencyRateChangeStep();
	public abstract long getEmergencyRateChangeInterval();
	public abstract int getEmergencyBlackoutMultiplier();
	public abstract long getTokenBucketSizeMillis();
	public abstract int getEmergencyCPUUtilLimit();
	public abstract boolean isEnablePmiBlackoutSensor();
	public abstract boolean isEnableArfmBlackoutSensor();
	public abstract long getEmergencyMaxInterval();
	
	public abstract boolean getSplitLockIfQueued();
	public abstract boolean getSplitLockIfNotQueued();

	/**
	 * Tuning values for stuck and timed-out requests: a time value, float factors, a tension, and
	 * an initial nominal service time.
	 */
	public abstract long getHighWaterDT();
	public abstract float getSuspectStuckFactor();
	public abstract float getTimeoutFactor();
	public abstract float getTimeoutRelaxMinutes();
	public abstract float getStuckTension();
	public abstract int getInitialNominalSrvTime();
	
	public abstract boolean getIgnoreHttpSessionsForCpu();
	public abstract boolean getIgnoreSipDialogsForCpu();
	public abstract boolean getSipFilterAlwaysWaits();
	
	public abstract float getQueueTimeLimitFactor();
	public abstract float getGoodQueueTimeProbability();
	public abstract boolean getEverySeatFullPower();
	public abstract int getMaxStuckAdjust();
	public abstract float getStuckThresholdFactor();
	/**
	 * HTTP and SIP each get their own minimum delay between threshold changes.
	 */
	public abstract long getMinHttpThresholdChangeDelay();
	public abstract long getMinSipThresholdChangeDelay();
	
	public abstract boolean getLimitBorrowingByPackedPower();
	public abstract boolean getSimpleWorkCredit();
	public abstract float getLimitAverageRatio();
	public abstract boolean getLimitByAverage();
}
