package com.ibm.wsmm.comm;

import com.ibm.wsmm.grm.comm.WsmmSender;

/**
 * NoOpSender publishes NoOpMessages to a gateway's subtopic.
 * 
 */
public interface NoOpSender extends WsmmSender {

   /**
    * Releases the publishing topic.
    */
   public void shutdown();

   /**
    * The gwId argument becomes the subtopic and must match what the receiver builds from its
    * gateway id.
    */
   public void send(String gwId, NoOpMessage m);

}
