// Stand-in for the application server's group manager: hands this process its handle on a named group.
package com.ibm.ws.wsgroup;

public class WsGroupManager {
    /** A handle on the group for the process the admin service names now (cell\node\server). */
    public WsGroup getGroup(String name) {
        return new WsGroup(name, WsLocalProcessProperties.processName());
    }
}
