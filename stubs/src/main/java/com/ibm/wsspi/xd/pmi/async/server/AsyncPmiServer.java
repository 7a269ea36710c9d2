// Stand-in for the application server's asynchronous PMI server: the PMI paths that this process reports
// asynchronously, and the components that supply their stats.
package com.ibm.wsspi.xd.pmi.async.server;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class AsyncPmiServer {
    private static final Set<String> paths = ConcurrentHashMap.newKeySet();
    private static final Map<String, AsyncPmiStatProxy> proxies = new ConcurrentHashMap<String, AsyncPmiStatProxy>();

    public static void registerPMIPath(String path) {
        paths.add(path);
    }

    /** The proxy supplies the stats of the path under that name. */
    public static void registerAsyncStatsProxy(String path, String name, AsyncPmiStatProxy proxy) {
        proxies.put(path + "/" + name, proxy);
    }

    /** The proxy registered for the path under that name, or null. */
    public static AsyncPmiStatProxy getAsyncStatsProxy(String path, String name) {
        return proxies.get(path + "/" + name);
    }
}
