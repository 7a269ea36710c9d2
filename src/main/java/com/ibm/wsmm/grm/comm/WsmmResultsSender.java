package com.ibm.wsmm.grm.comm;

import com.ibm.wsmm.comm.WsmmResultsMessage;

/** Message sender for WsmmResultsMessages. */

public interface WsmmResultsSender extends WsmmSender {

  /** Make the sender stop its extra thread(s). */
  public void shutdown();
  
  /** Called by various clients to report results. */
  public void sendResults(WsmmResultsMessage resultsMsg);

} // interface WsmmResultsSender
