/*
 * Keeps one static DynamicClusterConfigManager that a subclass registers through the protected
 * setter and any caller reads through the public getter, which returns null until registration.
 */
package com.ibm.ws.xd.config.dc.impl;

import com.ibm.ws.xd.config.dc.DynamicClusterConfigManager;

public abstract class DynamicClusterConfigManagerFactory {

    private static DynamicClusterConfigManager dynamicClusterManager = null;

    protected DynamicClusterConfigManagerFactory() {
    }

    /**
     * Each call replaces the previously registered manager.
     */
    protected static void setDynamicClusterConfigManager(DynamicClusterConfigManager dynamicClusterCfgMgr) {
        dynamicClusterManager = dynamicClusterCfgMgr;
    }

    /**
     * Get the DynamicClusterConfigManager
     * 
     * @return the DynamicClusterConfigManager
     */
    public static DynamicClusterConfigManager getDynamicClusterConfigManager() {
        return dynamicClusterManager;
    }
}
