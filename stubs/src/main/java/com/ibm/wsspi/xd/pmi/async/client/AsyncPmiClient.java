// Stand-in for the application server's asynchronous PMI client: callbacks registered for the stats of a module of a
// server get each stats update that the server's PMI reports for it.
package com.ibm.wsspi.xd.pmi.async.client;

import com.ibm.websphere.pmi.stat.WSStats;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AsyncPmiClient {
    private record Registration(List<String> module, AsyncPmiClientCallback callback) {}

    private static final Map<Integer, Registration> registrations = new LinkedHashMap<Integer, Registration>();
    private static int nextId = 1;

    /** Returns the registration id that deregisterStatInterest takes. */
    public static synchronized int registerStatInterest(String cellName, String nodeName, String serverName,
                                                        String module, AsyncPmiClientCallback callback) {
        registrations.put(nextId, new Registration(List.of(cellName, nodeName, serverName, module), callback));
        return nextId++;
    }

    public static synchronized void deregisterStatInterest(String cellName, String nodeName, String serverName,
                                                           String module, int id) {
        registrations.remove(id);
    }

    /** A server's PMI reports new stats of a module; the callbacks registered for it are told outside the lock. */
    public static void statsUpdated(String cellName, String nodeName, String serverName, String module,
                                    WSStats[] stats) {
        List<String> key = List.of(cellName, nodeName, serverName, module);
        List<AsyncPmiClientCallback> targets = new ArrayList<AsyncPmiClientCallback>();
        synchronized (AsyncPmiClient.class) {
            for (Registration r : registrations.values())
                if (r.module().equals(key))
                    targets.add(r.callback());
        }
        for (AsyncPmiClientCallback callback : targets)
            callback.updatedStats(cellName, nodeName, serverName, module, stats);
    }
}
