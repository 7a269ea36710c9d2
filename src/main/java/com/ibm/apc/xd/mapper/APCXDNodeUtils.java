package com.ibm.apc.xd.mapper;

public class APCXDNodeUtils {
    private APCXDNodeUtils() {
    }

    /** "cell/node", or null when either part is missing. */
    public static String getFullName(String shortCellName, String shortNodeName) {
        // For example cell c1 and node n1 give c1/n1; a slash inside either part is kept as is.
        return null == shortCellName || null == shortNodeName ? null : shortCellName + "/" + shortNodeName;
    }
}
