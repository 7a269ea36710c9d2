/*
 * WsmmSender contract for posting ServerOrphanStats records, with a shutdown call.
 */
package com.ibm.wsmm.comm;

import com.ibm.wsmm.grm.comm.WsmmSender;
import com.ibm.wsmm.rqm.ServerOrphanStats;

public interface ServerOrphanStatsSender extends WsmmSender {
    
    public void shutdown();    

    public void sendStats(ServerOrphanStats msg);
    
}
