/*
 * Publishing contract for ModuleResultsMessage: send each results message, then shut down.
 */
package com.ibm.wsmm.comm;

import com.ibm.wsmm.grm.comm.WsmmSender;

/**
 * ModuleResultsSender publishes ModuleResultsMessages.
 */
public interface ModuleResultsSender extends WsmmSender
{
   public void shutdown();
   
   public void sendResults(ModuleResultsMessage mrm);
}
