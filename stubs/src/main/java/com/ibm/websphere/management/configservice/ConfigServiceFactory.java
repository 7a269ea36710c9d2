// Stand-in for the application server's config service factory: one local config service per process.
package com.ibm.websphere.management.configservice;

import java.util.Properties;

import com.ibm.websphere.management.exception.AdminException;

public class ConfigServiceFactory {
    private static ConfigService configService;

    /** The config service of this process, or null until one was created. */
    public static synchronized ConfigService getConfigService() { return configService; }

    public static synchronized ConfigService createConfigService(boolean local, Properties properties) throws AdminException {
        if (configService == null) {
            configService = new ConfigService();
        }
        return configService;
    }
}
