// Stand-in for the application server's asynchronous PMI: a component that supplies the stats of a path on request.
package com.ibm.wsspi.xd.pmi.async.server;

import com.ibm.websphere.pmi.stat.WSStats;

public interface AsyncPmiStatProxy {
    /** The stats to report for the module of the server, given the ones PMI collected. */
    WSStats[] updatedStats(String cellName, String nodeName, String serverName, String module, WSStats[] stats);

    /** A client subscribed to the path, or unsubscribed. */
    void updatedSubscription(String path, boolean subscribed);
}
