// Stand-in for the application server's asynchronous PMI server as other processes reach it: a module's latest stats.
package com.ibm.wsspi.xd.pmi.async.server;

import com.ibm.websphere.pmi.stat.WSStats;

public interface AsyncPmiServerMBean {
    WSStats getStats(String module);
}
