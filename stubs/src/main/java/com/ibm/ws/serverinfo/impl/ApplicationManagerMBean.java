// Stand-in for the application server's application manager MBean: the operations that start and stop the
// applications of a running server.
package com.ibm.ws.serverinfo.impl;

public interface ApplicationManagerMBean {
    /** Starts the installed application ("app" or "app-edition2") on this server. */
    void startApplication(String appName);

    void stopApplication(String appName);

    /** The Application MBean of an application that runs. */
    interface ApplicationMBean {
        String getName();
    }
}
