// Stand-in for the application server's repository service: the configuration repository seen from one scope.
package com.ibm.ws.runtime.service;

import com.ibm.websphere.management.repository.ConfigRepository;

public interface Repository extends ConfigRepository {
    ConfigRoot getConfigRoot();

    /** The config root directory as a URI. */
    String getRootURI();

    /** The cell of this process, whose repository this is. */
    default String getCellName() { return com.ibm.websphere.management.AdminServiceFactory.getAdminService().getCellName(); }

    default String getNodeName() { return com.ibm.websphere.management.AdminServiceFactory.getAdminService().getNodeName(); }

    default String getServerName() { return com.ibm.websphere.management.AdminServiceFactory.getAdminService().getProcessName(); }
}
