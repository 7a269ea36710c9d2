package com.ibm.wsmm.grm.comm;

import java.util.Hashtable;

/** "Send" end of the sub-interface of {@link WsmmSender} that operates on
  * transaction maps. */

public interface TxMapSender extends WsmmSender {

  /** Make the sender stop its extra thread(s). */
  public void shutdown();
  
  /** Send a transaction map. */
  @SuppressWarnings("unchecked")
  public void sendTxMap(Hashtable txCountHash);
  

} // interface TxMapSender
