// Stand-in for the application server's deployment manager mode: whether a kind of dmgr work (e.g. "discovery") is active.
package com.ibm.ws.management.dmgrmode;

public interface DmgrMode {
    boolean isActive(String type);

    void addListener(DmgrModeListener listener);

    void removeListener(DmgrModeListener listener);
}
