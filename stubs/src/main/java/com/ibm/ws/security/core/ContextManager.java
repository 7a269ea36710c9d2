// Stand-in for the application server's security context manager. This program runs without administrative security,
// so work "as the system" runs as the caller.
package com.ibm.ws.security.core;

import java.security.PrivilegedExceptionAction;

public class ContextManager {
    public Object runAsSystem(PrivilegedExceptionAction action) throws Exception {
        return action.run();
    }
}
