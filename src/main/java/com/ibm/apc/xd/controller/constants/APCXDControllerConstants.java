package com.ibm.apc.xd.controller.constants;

/**
 * Includes constants used by the controller.
 */
public class APCXDControllerConstants {
    /**
	 * Name of the resource bundle for this class.
	 */
    public static final String RESOURCE_BUNDLE_NAME = null;
    
    // NLS message resource bundle path
    public static final String NLS_RESOURCE_BUNDLE_NAME = "com.ibm.apc.xd.changes.nls.Messages";
    
    // Query string used for getting handle to NotificationService MBeans (NS) running in the cell 
    public static final String NOTIFICATION_QUERY_STRING = "WebSphere:*,type=NotificationService,process=dmgr";
    // APC informational notification
    public static final String NOTIFICATION_APC_INFO = "com.ibm.apc.xd.controller.NOTIFICATION_APC_INFO";
    
}
