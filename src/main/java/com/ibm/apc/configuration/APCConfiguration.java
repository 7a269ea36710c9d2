package com.ibm.apc.configuration;

import java.util.Map;

/**
 * Read-only interface to the dynamic APC configuration data, for those 
 * clients and subordinate support operations which should only be reading 
 * configuration data selected from the master source after the controller 
 * establishes a window of stability.
 * 
 * It should only be obtained from the {@link APCEnvironmentHolder#getEnvironment}
 * object. 
 * 
 */
public interface APCConfiguration {
	
	/**
	 * If invoked on this object, then this instance of APCConfiguration should 
	 * release any listener registrations with the environment, but it is not
	 * required to do so.  Should be invoked when a component concludes its use
	 * of the object, to discourage acquiring this configuration for long periods
	 * and assuming it will stay stable, and to help free up memory/reduce work
	 * done in the other branch that maintains the current configuration object.
	 */
	public void unhook();
	
	/* ********************************************************************** */
	/* CONFIGURATION ITEMS FOR ANY APC PROCESS                                */
	/* ********************************************************************** */

	/* ********************************************************************** */
	/* INTER-CYCLE SLEEP
	 * <p>During the management cycle, after each control or evacuation cycle is 
	 * completed, there must be a pause interval introduced before initiating the 
	 * next cycle. (Even if it is zero, in which case it is a signal for continuous
	 * self-restarting without any base interval.)</p>
	 * <p>The time <i>does not</i> include the after-change sleep, even when
	 * the control cycle generates movements.</p>
	 */
	/* ********************************************************************** */

	/**
	 * Retrieves the short sleep interval taking place between successive
	 * iterations of the distribution cycle
	 * 
	 * @return time in milliseconds for the regular distribution cycle pause
	 */
	public long getInterCycleSleepMS();

	/**
	 * Determines if APC is considered to be enabled, i.e., will be
	 * running and taking actions.
	 * 
	 * @return whether APC is enabled
	 */
	public boolean getIsAPCEnabled();

	/**
	 * Determine if APC will consider power when doing its optimizations.
	 * 
	 * @return whether APC will consider power
	 */
	public boolean considerPower();

	/* ********************************************************************** */
	/* AFTER-CHANGE SLEEP
	 * <p>If a change is made in a cell, then all cycles of the controllers must 
	 * stay out of the way for a few minutes. This result is tricky to implement,
	 * since it has to do with two events that might occur overlapping one another
	 * within the same process.</p> 
	 */
	/* ********************************************************************** */

	/**
	 * Retrieves the pause interval taking place before initiating the next
	 * distribution cycle after a non-empty set of movements has been applied
	 * to an environment (even if they failed)
	 * 
	 * @return time in milliseconds for the after-changes pause
	 */
	public long getAfterChangeSleepMS();

	/**
	 * Retrieves the period of time to wait while getting approval from an
	 * evacuation before carrying out the movement which has resulted
	 * evacuation.
	 * @return Time in milliseconds to wait before carrying out movement
	 */
	public long getApprovalTimeoutMS();

	/**
	 * Retrieves the maximum sleep interval taking place between successive
	 * iterations of the distribution cycle.
	 * @return maximum time in milliseconds for the distribution cycle pause
	 */
	public long getMaxInterCycleSleepMS();

	/* ********************************************************************** */
	/* CONFIG-CHANGE WINDOW
	 * <p>After configuration parameters appear to change, there is a time period in
	 * which the controller must sit quiescent.  Normally this should be only
	 * seconds (5 is the default), to infrequently deal with the case of
	 * discrete changes all being applied in rapid succession, see
	 * {@link #getConfigChangeWindowLengthMS()}.</p>  
	 */
	/* ********************************************************************** */

	/**
	 * Retrieves the pause interval taking place after configuration parameters
	 * within the APC shift before the controller begins to actually use the
	 * new configuration. Needed to handle both multiple configuration changes 
	 * and partial updates to configuration elements which mean more than one 
	 * should be changed at a time.
	 * 
	 * @return time in milliseconds for the period of pause after a configuration
	 * change and before it is actually adopted by a running controller
	 */
	public long getConfigChangeWindowLengthMS();

	/* ********************************************************************** */
	/*         ANY CONFIGURATION PARAMETER                                    */
	/* ********************************************************************** */

	/**
	 * Extracts one-off parameters not part of the APC configuration, as a method of 
	 * passing filters and policies to the service
	 * 
	 * @param paramName name of parameter
	 * 
	 * @return Value of parameter or null if no parameter with that name is set
	 */
	public String getArbitraryConfigurationParameter(String paramName);

	/**
	 * Extracts one-off parameters not part of the APC configuration, as a method of 
	 * changing arbitrary behavior, particularly when a few one-off flags exist which might
	 * come and go.
	 * @return Map of all extra configuration items
	 */
	public Map<String, String> getArbitraryConfigurationParameters();

	/* ********************************************************************** */
	/*         VV PROCESS                                                     */
	/* ********************************************************************** */
	/**
	 * Retrieves the length of time to wait for a vv operation that
	 * has been requested to begin and is outstanding.
	 * 
	 * @return number of milliseconds to wait
	 */
	long getXDVVOperationTimeoutMS();

	/* ********************************************************************** */
	/*         XD PROCESS                                                     */
	/* ********************************************************************** */

	/**
	 * Retrieves the length of time in milliseconds at which operations
	 * will normally be allowed to time out as per the literal value
	 * in XD's configuration.
	 * 
	 * @return number of milliseconds to wait
	 */
	long getXDOperationTimeoutMS();
	
	/**
	 * Whether APC switches to maintenance mode when XD reports a start failure; set through
	 * APCConfigurationWrite.
	 */
	boolean getMaintModeOnStartFail();
	
	/**
	 * Reported alongside getMaintModeOnStartFail for the case where the start failure is no longer
	 * detected.
	 */
	boolean getMaintModeOffStartDetected();

	/**
	 * Name used when registering APC's management bean.
	 */
	String getMBeanName();

	/**
	 * The argument is passed unchanged to the configuration source; APCConfigurationOneOff calls
	 * it a suffix.
	 */
	String getAPCMbeanString(String deft);

	/**
	 * The argument is passed unchanged; APCConfigurationOneOff calls it apcName.
	 */
	String getAPCNameForMsgs(String deft);

	/**
	 * Adds the ability to hook up "runnable objects", such as the execution
	 * thread. which are able to deal with the fact that any 
	 * APCConfiguration which is being held onto by an object may become 
	 * invalid if changes are clearly made at some point in time.
	 * 
	 * @param acl the runnable object which can deal with a configuration change
	 */
	public void subscribe(APCConfigurationListener acl);
	
	/**
	 * Removes the ability for a "runnable object", such as the execution
	 * thread. interested in a change event being notified that a change
	 * has been made in the configuration topology.
	 * 
	 * @param acl The runnable which should be removed
	 */
	public void unsubscribe(APCConfigurationListener acl);
}
