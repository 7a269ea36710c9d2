package com.ibm.apc.configuration;

/**
 * Such an object is guaranteed to only receive a notification if
 *  the change affecting returned objects exists on one of the 
 *  {@link APCConfiguration} interfaces it returns
 *  
 *
 */
public interface APCConfigurationListener {

	/**
	 * Receives the new configuration object; a listener keeping an older APCConfiguration should
	 * switch to this one.
	 */
	void configChanged(APCConfiguration newTopology);
}
