package com.ibm.wsmm.comm;

/**
 * NoOpReceiver receives NoOpMessages and hands them to its client.
 *
 */
public interface NoOpReceiver
{
   /**
    * When NoOpMessages arrive, they will be passed into this client.
    */
   public interface Client {

      /**
       * Receives a single NoOp message.
       */
      public void consume(NoOpMessage rms);
   }

   /**
    * Disconnects this receiver.
    */
   public void shutdown();

}
