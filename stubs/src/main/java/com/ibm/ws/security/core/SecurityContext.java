// Stand-in for the application server's security context: global security is on when the cell's security.xml says
// enabled="true" (the cell of the admin service, under the config root named by the system property xd.config.root).
package com.ibm.ws.security.core;

import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import java.io.File;
import javax.xml.parsers.DocumentBuilderFactory;

public class SecurityContext {
    public static boolean isSecurityEnabled() {
        AdminService admin = AdminServiceFactory.getAdminService();
        String root = System.getProperty("xd.config.root");
        if (admin == null || root == null) return false;
        File security = new File(root, "cells/" + admin.getCellName() + "/security.xml");
        if (!security.isFile()) return false;
        try {
            return "true".equals(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(security)
                    .getDocumentElement().getAttribute("enabled"));
        } catch (Exception e) {
            throw new IllegalStateException("cannot read " + security, e);
        }
    }

    /** Runs the action as the server's own (system) identity; its failure comes back wrapped. */
    public static Object runAsSystem(java.security.PrivilegedExceptionAction action)
            throws java.security.PrivilegedActionException {
        try {
            return action.run();
        } catch (Exception e) {
            throw new java.security.PrivilegedActionException(e);
        }
    }
}
