/*
 * Publishing side for node queue statistics in both NodeQStats and NodeQStatsNew form, plus
 * shutdown.
 */
package com.ibm.wsmm.grm.comm;

import com.ibm.wsmm.rqm.NodeQStats;
import com.ibm.wsmm.rqm.NodeQStatsNew;

public interface NodeStatsSender extends WsmmSender {
    public void sendStats(NodeQStats nq);
    public void sendStats(NodeQStatsNew nq);
    public void shutdown();
}
