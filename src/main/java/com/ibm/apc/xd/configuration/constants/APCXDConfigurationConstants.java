package com.ibm.apc.xd.configuration.constants;

/**
 * Holds configuration related constants.
 */
public class APCXDConfigurationConstants {
    
	/**  
	 * Name of the resource bundle for this class.
	 */
    public static final String RESOURCE_BUNDLE_NAME = null;
    
    /**
     * Property name for whether maintenance mode is set when an operation fails; unset means the
     * default below, false.
     */
    public final static String MAINT_MODE_ON_OP_FAIL_PROP_NAME = ("maintenanceModeOnOperationFail");
    public final static Boolean DEFAULT_MAINT_MODE_ON_OP_FAIL = false;
    
    /**
     * Property name for unsetting maintenance mode once a start is detected; the default below is
     * false.
     */
    public final static String MAINT_MODE_OFF_AFTER_START_DETECTED = ("unsetMaintenanceModeAfterStart");
    public final static Boolean DEFAULT_MAINT_MODE_OFF_AFTER_START_DETECTED = false;
    
    /** the name of the MBean associated with PlacementController */
    public static final String MBEAN_NAME = "PlacementControllerMBean"; 
    
    /** Property for adding a formatted message string to the placement log message */
    public static final String ENABLE_PLACEMENT_FORMATTED_MESSAGE_PROP = "EnablePlacementFormattedMessage";
    
    /** Default for adding a formatted message string to the placement log message */
    public static final Boolean DEFAULT_ENABLE_PLACEMENT_FORMATTED_MESSAGE = true;
    
    /**
     * Property for enabling the placement log
     */
    public static final String PLACEMENT_LOG_ENABLE_PROP = "apc.log.enablePlacementLog";
    
        /** Default for enabling placement logging */
    public static final Boolean DEFAULT_PLACEMENT_LOG_ENABLE = true;
    

    /**
     * Property name for the placement log file size; DEFAULT_PLACEMENT_LOG_FILE_SIZE applies when
     * it is unset.
     */
    public static final String PLACEMENT_LOG_FILE_SIZE_PROP = "apc.log.LogFileSize";

    /**
     * Default placement log file size, used when PLACEMENT_LOG_FILE_SIZE_PROP is not set.
     */
    public static final int DEFAULT_PLACEMENT_LOG_FILE_SIZE = 100;
    
    /**
     * Property name for how many old placement log files are kept alongside the current one.
     */
    public static final String PLACEMENT_LOG_NUM_HISTORICAL_FILES_PROP = "apc.log.numHistoricalFiles";
    
    /**
     * Default of one historical placement log file, used when the property is not set.
     */
    public static final int DEFAULT_PLACEMENT_LOG_NUM_HISTORICAL_FILES = 1;
    
    
    /** Life cycle discovery notifications enabling property config key */
    public static final String DISCOVERY_NOTIFICATIONS_ENABLE_PROP = "enableDiscoveryNotifications";
    
    /** Default setting for life cycle discovery notifications. */
    public static final Boolean DEFAULT_DISCOVERY_NOTIFICATIONS_ENABLE = true;

}
