// Stand-in for the application server's asynchronous PMI server, to which a process registers the PMI paths it reports
// asynchronously and the components that supply their stats; nothing in this build reads them back, so it keeps none.
package com.ibm.wsspi.xd.pmi.async.server;

public class AsyncPmiServer {
    public static void registerPMIPath(String path) {
    }

    /** The proxy supplies the stats of the path under that name. */
    public static void registerAsyncStatsProxy(String path, String name, AsyncPmiStatProxy proxy) {
    }
}
