package com.ibm.apc.xd.mapper.impl;

/**
 * Utility methods for working with Servers.
 *
 */
public class APCXDServerUtils {
    private APCXDServerUtils(){}
    /*
     * Gets the full server name from a short cell, node, and server name
     * (shortCellName/shortNodeName/shortServerName).
     *
     * Convenience function.
     */
    public static String getFullName(String shortCellName, String shortNodeName, String shortServerInstanceName) {
        // No escaping is done, so a name containing a slash can make two different triples give
        // the same full name and compare equal.
        return shortCellName + "/" + shortNodeName + "/" + shortServerInstanceName;
    }
}
