package com.ibm.wsmm.grm.comm;

/** Marker interface for message senders. */
  
public interface WsmmSender {
	
	//
	// empty itf
	//

} // interface WsmmSender
