// Stand-in for the middleware agent's admin manager: the agent of this machine, in the cell of the admin service.
package com.ibm.wsspi.xd.agent.admin;

import com.ibm.websphere.management.AdminServiceFactory;

public class AdminManager {
    private static final AdminManager manager = new AdminManager();

    public static AdminManager getAdminManager() { return manager; }

    public String getCellName() { return AdminServiceFactory.getAdminService().getCellName(); }
}
