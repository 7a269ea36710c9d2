// Stand-in for the application server's access to the on-demand router manager of this process.
package com.ibm.wsspi.odr;

public class OdrManagerFactory {
    private static final OdrManager manager = new OdrManager();

    public static OdrManager getManager() { return manager; }
}
