// Stand-in for the application server's configuration repository factory: the repository of this process.
package com.ibm.websphere.management.repository;

import com.ibm.wsspi.runtime.service.WsServiceRegistry;

public class ConfigRepositoryFactory {
    public static ConfigRepository getConfigRepository() {
        return (ConfigRepository) WsServiceRegistry.getService(ConfigRepositoryFactory.class, ConfigRepository.class);
    }
}
