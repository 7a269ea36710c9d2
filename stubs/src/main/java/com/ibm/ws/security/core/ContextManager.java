// Stand-in for the application server's security context manager. This program runs without administrative security,
// so work "as the system" runs as the caller.
package com.ibm.ws.security.core;

import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;

public class ContextManager {
    /** The realm of the cell's user registry (the stand-in cell has one, named after the cell). */
    public String getDefaultRealm() {
        return com.ibm.websphere.management.AdminServiceFactory.getAdminService().getCellName();
    }

    /** A failure of the action comes wrapped, as from AccessController.doPrivileged. */
    public Object runAsSystem(PrivilegedExceptionAction action) throws PrivilegedActionException {
        try {
            return action.run();
        } catch (Exception e) {
            throw new PrivilegedActionException(e);
        }
    }
}
