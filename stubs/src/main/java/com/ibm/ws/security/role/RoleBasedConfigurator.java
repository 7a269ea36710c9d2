// Stand-in for the application server's role-based configurator: the authorizer of an application and resource.
package com.ibm.ws.security.role;

public class RoleBasedConfigurator {
    private final RoleBasedAuthorizer authorizer = new RoleBasedAuthorizer();

    public RoleBasedAuthorizer getRoleBasedAuthorizer(String application, String resource) { return authorizer; }
}
