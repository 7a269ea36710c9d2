// Stand-in for the application server's group membership message: LeftGroup.
package com.ibm.ws.wsgroup;

public class WsMessageLeftGroup {
    public String toString() {
        return "LeftGroup";
    }
}
