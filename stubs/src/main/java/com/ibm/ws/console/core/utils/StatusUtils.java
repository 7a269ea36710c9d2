// Stand-in for the application server's console: status helpers.
package com.ibm.ws.console.core.utils;

import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;

public class StatusUtils {
    /** True when the console runs in a deployment manager, that is, in a Network Deployment cell. */
    public static boolean isND() {
        AdminService admin = AdminServiceFactory.getAdminService();
        return admin != null && AdminService.DEPLOYMENT_MANAGER_PROCESS.equals(admin.getProcessType());
    }
}
