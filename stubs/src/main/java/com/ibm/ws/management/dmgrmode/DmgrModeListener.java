// Stand-in for the application server's deployment manager mode listener: told when a kind of dmgr work changes mode.
package com.ibm.ws.management.dmgrmode;

public interface DmgrModeListener {
    void modeChanged(String type, String mode);
}
