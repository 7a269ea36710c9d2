/*
 * Publishing contract for ModuleStateMessage: send state updates, then shut down.
 */
package com.ibm.wsmm.comm;

import com.ibm.wsmm.grm.comm.WsmmSender;

/**
 * ModuleStateSender publishes ModuleStateMessages.
 */
public interface ModuleStateSender extends WsmmSender
{
   public void shutdown();
   
   public void send(ModuleStateMessage msm);
}
