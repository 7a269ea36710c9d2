package com.ibm.apc.configuration;

/**
 * Configuration interface for those controllers which
 * are allowed to access tuning-type operations
 * 
 *
 */
public interface APCConfigurationWrite extends APCConfiguration {

	/**
	 * Updates the state of the flag indicating whether XD has
	 * detected a potentially dangerous situation in which APC 
	 * needs to transition to maintenance mode
	 * 
	 * @param enabled whether to enable maintenance mode on detection of a start failure
	 */
	public void setMaintModeOnStartFail(boolean enabled);
	
	/**
	 * Updates the length of time operations to XD will consider normal
	 * and simply wait in response to an operation's typical failure 
	 * 
	 * @param normalTimeoutMS the new defined timeout to consider as normal, in milliseconds
	 */
	void setXDOperationTimeoutMS(long normalTimeoutMS);
	
	/**
	 * Pause in milliseconds before the next cycle after a set of movements is applied, matching
	 * getAfterChangeSleepMS.
	 */
	void setAfterChangeSleepMS(long sleepTimeMS);

	/**
	 * In milliseconds, matching getApprovalTimeoutMS.
	 */
	void setApprovalTimeoutMS(long approvalTimeoutMillis);
}
