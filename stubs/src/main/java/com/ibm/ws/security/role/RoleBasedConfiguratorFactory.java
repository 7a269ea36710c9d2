// Stand-in for the application server's role-based configurator factory.
package com.ibm.ws.security.role;

public class RoleBasedConfiguratorFactory {
    private static final RoleBasedConfigurator configurator = new RoleBasedConfigurator();

    public static RoleBasedConfigurator getConfigurator() { return configurator; }
}
