// Stand-in for the application server's group manager factory.
package com.ibm.ws.wsgroup;

public class WsGroupManagerFactory {
    private static final WsGroupManager manager = new WsGroupManager();

    public static WsGroupManager getManager() {
        return manager;
    }
}
