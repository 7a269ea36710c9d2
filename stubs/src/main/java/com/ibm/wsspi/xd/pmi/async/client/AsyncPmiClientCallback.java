// Stand-in for the application server's asynchronous PMI callback: gets the stats of a server's module.
package com.ibm.wsspi.xd.pmi.async.client;

import com.ibm.websphere.pmi.stat.WSStats;

public interface AsyncPmiClientCallback {
    void updatedStats(String cellName, String nodeName, String serverName, String path, WSStats[] stats);
}
