package com.ibm.ws.odc.nd.util;

import com.ibm.websphere.management.AdminServiceFactory;

/**
 * Facts about the process this code runs in.
 */
public class Util {
    /** Whether this process is an on-demand router. */
    public static boolean isODR() {
        return "ONDEMAND_ROUTER".equals(AdminServiceFactory.getAdminService().getServerType());
    }
}
