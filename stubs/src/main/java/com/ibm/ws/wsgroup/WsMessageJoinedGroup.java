// Stand-in for the application server's group membership message: JoinedGroup.
package com.ibm.ws.wsgroup;

public class WsMessageJoinedGroup {
    public String toString() {
        return "JoinedGroup";
    }
}
