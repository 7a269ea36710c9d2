package com.ibm.wsmm.proxy;

import com.ibm.wsmm.common.FullPathName;

/**
 * Helpers for destination target names, transaction-class member IDs,
 * and default config values.
 */

public class WsmmOdcMgr {

    /**
     * constants for default config values
     */
    public static final String DEFAULT_SERVICE_CLASS = "sc.default";
    public static final String DEFAULT_TRANSACTION_CLASS = "tc.default";
    public static final String DEFAULT_NODE_GROUP = "DefaultNodeGroup";
    public static final float DEFAULT_ALPHA_OVERRIDE = -1.0f;
    public static final int DEFAULT_IMPORTANCE = 99;
    public static final int DEFAULT_PERCENTILE = 50;
    public static final int DEFAULT_GOAL_TYPE = 4;
    public static final int DEFAULT_GOAL_VALUE = 10 * 1000;

    /**
     * Get the DtName for a singleton-topology destination target element
     */
    public static String singletonDT(String nodeName, String serverName) {
        // Builds "node:server", e.g. "n1" and "s1" give "n1:s1"; the parse methods below split on
        // the first colon.
        return nodeName + ':' + serverName;
    }

    /**
     * Parse a DT name
     */
    public static FullPathName parseDtName(FullPathName basePath, String arg) {
        return FullPathName.parse(basePath, arg);
    }

    /**
     * Get the node name for a singleton-topology destination target element.
     */
    public static String nodeFromSingletonDT(String dtString) {
        // Splits at the first colon only, so a node name with a colon in it would not round-trip.
        int colonPosn = dtString.indexOf(':');
        // Returns null rather than throwing when the name has no colon.
        if (colonPosn < 0)
            return null;

        return dtString.substring(0, colonPosn);
    }

    /**
     * Get the servername for a singleton-topology destination target element.
     */
    public static String serverFromSingletonDT(String dtString) {
        int colonPosn = dtString.indexOf(':');
        if (colonPosn < 0)
            return null;

        // Everything after the first colon, so "n1:s1:x" gives "s1:x".
        return dtString.substring(colonPosn + 1, dtString.length());
    }

    /**
     * Create a transaction-class member ID string from components.
     */
    public static String makeTcmId(String tcName, String appName, String modName) {
        // Example: "tc1", "app", "mod" give "tc1:!:app:!:mod". Parts that contain the separator
        // will not parse back the same.
        return tcName + tcmPartSep + appName + tcmPartSep + modName;
    }

    public static class TcmIds {
        public String tc;
        public String application;
        public String module;
    }

    /**
     * Parse a transaction-class member ID. Be careful: this doesn't detect
     * all occurrences of a multi-character separator (it just looks for the
     * first occurrence).
     */
    public static TcmIds parseTcmId(String tcmIdStr) {
        // Example: "a:!:b:!:c" gives tcEnd 1 and modStart 4, so tc "a", application "b", module
        // "c".
        int sepLen = tcmPartSep.length();
        int tcEnd = tcmIdStr.indexOf(tcmPartSep);
        if (tcEnd < 0) {
            throw new IllegalArgumentException("TCM ID parse errror: '" + tcmIdStr + "' does not have even one separator");
        }
        // The search starts past the first separator so the two matches cannot overlap. Any later
        // separators stay in the module part.
        int modStart = tcmIdStr.indexOf(tcmPartSep, tcEnd + sepLen);
        if (modStart < 0) {
            throw new IllegalArgumentException("TCM ID parse errror: '" + tcmIdStr + "' does not have two separators");
        }

        TcmIds tcmIds = new TcmIds();
        tcmIds.tc = tcmIdStr.substring(0, tcEnd);
        tcmIds.application = tcmIdStr.substring(tcEnd + sepLen, modStart);
        tcmIds.module = tcmIdStr.substring(modStart + sepLen, tcmIdStr.length());

        return tcmIds;
    }

    /**
     * A separator of three characters makes a clash with ordinary names less likely than a single
     * colon would.
     */
    public static final String tcmPartSep = ":!:";

}
