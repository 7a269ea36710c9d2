// Stand-in for the application server's workspace manager factory.
package com.ibm.ws.sm.workspace;

public class WorkSpaceManagerFactory {
    private static final WorkSpaceManager manager = new WorkSpaceManager();

    public static WorkSpaceManager getManager() { return manager; }
}
