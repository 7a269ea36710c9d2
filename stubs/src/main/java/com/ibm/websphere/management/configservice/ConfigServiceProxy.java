// Stand-in for the application server's config service proxy: the deployment manager's config service as seen from
// another process. The config root is shared by every process here, so it works on that root like the local service.
package com.ibm.websphere.management.configservice;

import com.ibm.websphere.management.AdminClient;

public class ConfigServiceProxy extends ConfigService {
    /**
     * The admin client is ignored here; the real proxy reaches the remote config service through
     * it.
     */
    public ConfigServiceProxy(AdminClient adminClient) throws javax.management.InstanceNotFoundException, com.ibm.websphere.management.exception.ConnectorException {
    }
}
