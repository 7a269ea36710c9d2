/*
 * Callback contracts for node queue statistics: Client takes an id and NodeQStats, ClientNew an id
 * and NodeQStatsNew.
 */
package com.ibm.wsmm.grm.comm;

import com.ibm.wsmm.rqm.NodeQStats;
import com.ibm.wsmm.rqm.NodeQStatsNew;

public interface NodeStatsReceiver {

    public interface Client {

	public void consumeStats(String fqcid, NodeQStats stats);

    }

    public interface ClientNew {
	
	public void consumeStats(String rqmId, NodeQStatsNew stats);

    }


    public void shutdown();
}
