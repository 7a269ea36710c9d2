package com.ibm.wsmm.grm.comm;

import com.ibm.wsmm.comm.WsmmResultsMessage;

/** Message receiver for WsmmResultsMessages. */

public interface WsmmResultsReceiver {

  //===============================
  //
  // ==== A sub-interface ====
  //
  //===============================
  
  public interface Client {
    /** Called by the receiver */
    public void consumeResults(WsmmResultsMessage msg);
  } // interface WsmmResultsReceiver.Client

  //===============================
  //
  // ==== Other methods ====
  //
  //===============================

  /** Make the receiver stop its extra thread(s). */
  public void shutdown();

} // interface WsmmResultsReceiver
