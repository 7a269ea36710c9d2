// Stand-in for the application server's group membership message: GroupIsReady.
package com.ibm.ws.wsgroup;

public class WsMessageGroupIsReady {
    public String toString() {
        return "GroupIsReady";
    }
}
