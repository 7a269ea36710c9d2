// Stand-in for the application server's admin command framework: services for command providers.
package com.ibm.websphere.management.cmdframework.provider;

import java.util.Properties;

import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.websphere.management.configservice.ConfigServiceFactory;
import com.ibm.websphere.management.exception.AdminException;

public class CommandProviderHelper {
    public ConfigService getConfigService() throws AdminException {
        ConfigService configService = ConfigServiceFactory.getConfigService();
        return configService != null ? configService : ConfigServiceFactory.createConfigService(true, new Properties());
    }
}
