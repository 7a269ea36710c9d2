/*
 * Holds shared property keys, marker values and numeric defaults for the proxy. WSMM_MANUAL_PFX is
 * computed once at class load from the server.root system property; if it is unset, Java string
 * concatenation puts the text "null" in front of the path.
 */
package com.ibm.wsmm.proxy;

public class WsmmProxyConstants {

    /**
     * constants for finding stuff in properties file
     */
    public static final String WSMM_MANUAL_PFX =
            System.getProperty("server.root") + "/properties/arfm/manual/";

    /**
     * RQM is a key and RQM_BYPASSED is one value stored under it.
     */
    public static final String RQM = "WSMM_PROXY_CONST_RQM";
    public static final String RQM_BYPASSED = "bypassed";
    /**
     * WSMM_RRIXN is a key and RRIXN_DROPPED is one value stored under it.
     */
    public static final String WSMM_RRIXN = "WSMM_RRIXN";
    public static final String RRIXN_DROPPED = "Dropped";

    /**
     * runtime property names
     */
    public static final String TPLEVEL = "WSMM_PROXY_CONST_TPLEVEL";
    /**
     * Runtime property keys; apart from TARGET_SERVICE, each shares the WSMM_PROXY_CONST_ prefix.
     */
    public static final String TPINTERVAL =
            "WSMM_PROXY_CONST_TPINTERVAL";
    public static final String BASE_SERVICE_TIME =
            "WSMM_PROXY_CONST_BASE_SERVICE_TIME";
    public static final String RESPONSE_TIME_TARGET =
            "WSMM_PROXY_CONST_RESPONSE_TIME_TARGET";
    public static final String IDENTITY_ATTRIB = "TARGET_SERVICE";

    // default constellation for requests
    public static final String DEFAULT_CONSTELLATION = "WSMM_DEFAULT_CONSTELLATION";

    //best effort class constants
    public static final String BEST_EFFORT_CLASS_NAME = "BestEffort";
    public static final int BEST_EFFORT_CLASS_RTT_TARGET = 60000;
    public static final int BEST_EFFORT_CLASS_IMPORTANCE = 100;
    /**
     * This 50 is a separate constant from WsmmOdcMgr.DEFAULT_IMPORTANCE, which is 99, so callers
     * must pick the class they mean.
     */
    public static final int DEFAULT_IMPORTANCE = 50;

}
