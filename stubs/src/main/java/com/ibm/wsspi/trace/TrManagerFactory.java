// Stand-in for the application server's trace manager factory: one manager per process, on the environment of
// com.ibm.ws.trace.Main (system properties trace.logDir, trace.xml, trace.spec.<scope>), with the trace XML of the
// program's records (META-INF/trace.xml).
package com.ibm.wsspi.trace;

import com.ibm.ws.trace.Main;
import com.ibm.ws.trace.TrManagerImpl;

public class TrManagerFactory {
    private static TrManager mgr;

    public static synchronized TrManager getTrManager() {
        if (mgr == null) {
            mgr = new TrManagerImpl(Main.getEnv(), TrManagerFactory.class.getResourceAsStream("/META-INF/trace.xml"));
        }
        return mgr;
    }
}
