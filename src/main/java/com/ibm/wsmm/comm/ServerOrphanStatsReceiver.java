/*
 * Contract for a receiver that delivers ServerOrphanStats records to a Client until shut down.
 */
package com.ibm.wsmm.comm;

import com.ibm.wsmm.rqm.ServerOrphanStats;

public interface ServerOrphanStatsReceiver {
    
    public static interface Client {
        public void consumeStats(ServerOrphanStats msg);
    }

    public void shutdown();
    

}
