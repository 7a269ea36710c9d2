// Stand-in for the application server's admin service factory: the launcher (or a test) installs the admin service of
// the running process.
package com.ibm.websphere.management;

public class AdminServiceFactory {
    private static AdminService adminService;

    public static AdminService getAdminService() { return adminService; }

    public static void setAdminService(AdminService service) { adminService = service; }

    private static final MBeanFactory mbeanFactory = new MBeanFactory();

    public static MBeanFactory getMBeanFactory() { return mbeanFactory; }
}
