package com.ibm.wsmm.comm;

/**
 * ModuleResultsReceiver receives ModuleResultsMessages and hands them
 * to its client.
 */
public interface ModuleResultsReceiver
{
   /**
    * When ModuleResultsMessages arrive, they will be passed into this client.
    */
   public interface Client
   {
      /**
       * Called on the transport's delivery thread, once for each ModuleResultsMessage received.
       */
      public void consumeResults(ModuleResultsMessage results);
   }

   /**
    * Disconnects this receiver.
    */
   public void shutdown();
}
