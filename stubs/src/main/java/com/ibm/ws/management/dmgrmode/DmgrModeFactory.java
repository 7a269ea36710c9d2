// Stand-in for the application server's deployment manager mode factory: the mode manager of this process.
package com.ibm.ws.management.dmgrmode;

public class DmgrModeFactory {
    private static DmgrMode manager;

    public static synchronized void setDmgrModeManager(DmgrMode mode) { manager = mode; }

    /** The mode manager set for this process, or null (every kind of dmgr work is active then). */
    public static synchronized DmgrMode getDmgrModeManager() { return manager; }
}
