// Stand-in for the application server's role-based authorizer. This program runs without administrative security, so
// every caller is in every role.
package com.ibm.ws.security.role;

public class RoleBasedAuthorizer {
    public boolean isCallerInRole(String role) { return true; }
}
