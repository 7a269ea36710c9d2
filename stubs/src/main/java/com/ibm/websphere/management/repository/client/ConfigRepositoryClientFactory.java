// Stand-in for the application server's remote configuration repository client. Every process of this program shares
// the config root, so the "remote" repository named by the connection properties is the local one.
package com.ibm.websphere.management.repository.client;

import com.ibm.websphere.management.repository.ConfigRepository;
import com.ibm.websphere.management.repository.ConfigRepositoryFactory;
import java.util.Properties;

public class ConfigRepositoryClientFactory {
    public static ConfigRepository getConfigRepositoryClient(Properties connectionProperties) {
        return ConfigRepositoryFactory.getConfigRepository();
    }
}
