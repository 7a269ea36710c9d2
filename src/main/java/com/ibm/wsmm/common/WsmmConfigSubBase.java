package com.ibm.wsmm.common;

import java.util.HashSet;

/**
 * Common subset of configuration interfaces used by WSMM components.
 *
 * @see WsmmGatewayConfig
 * @see WsmmGatewayConfigImpl
 * @see WsmmLocalConfig
 * @see WsmmLocalConfigImpl
 */
public interface WsmmConfigSubBase {
    /**
     * Settings shared by the gateway and local components.
     */
    public boolean getUseJms();
    /**
     * Upper bound for the importance values of service classes.
     */
    public int getMaxImportance();
    public int getMaxRtTarget();
    public int getMaxBaseServiceTime();
    /**
     * Together with getMaxBaseServiceTime, gives the allowed range of base service times.
     */
    public int getMinBaseServiceTime();
    public int getCommLevel();
    public boolean getShouldSplitStats();
    public boolean isEnableExternalThrottling();
    public boolean getSipCpuOverloadProtection();
    public boolean getSipAdmCtlForCpuOverloadProtection();

    /**
     *  Check if set to use http admission control to DOP. true: use admission control
     *
     * @return boolean
     */
    public boolean getHttpAdmCtlForCpuOverloadProtection();
    public boolean getAutoMemoryOverloadProtection();
    public boolean getEagerBalance();
    public boolean getHackQueuing();

    /**
     * Check if full call chain should be handled
     * 
     * @return true if full call chain must be handled
     *         false if only original/terminating checked state should be used
     */
    public boolean getDoFullSipContextStack();

    /**
     * Check if full call chain should be recorded for statistics.
     * 
     * @return true if full call chain must be recorded
     *         false if on original/terminating dimension stats are recorded
     */
    public boolean getDoSipContextStackStats();

    /**
     * Get readable state for all config values
     * 
     * @return a string representation the the config values  
     */
    public String toString();

    /**
     * Get the collection of invisible SIP methods.
     * 
     * @return HashSet Set of methods that will be invisible 
     */
    public HashSet<String> getInvisibleSipMethods();

    /**
     * Together with the settings above, these are boolean switches.
     */
    public boolean getPoolReqState();
    
    /**
     * Flag deciding whether SIP filtering should be active or not
     *   
     * @return boolean true if SIP filtering is active
     *                 false if no filtering for sent SIP messages
     */
    public boolean getEnableFilters();
    
}
