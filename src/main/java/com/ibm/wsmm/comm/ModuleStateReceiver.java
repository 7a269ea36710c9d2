package com.ibm.wsmm.comm;

/**
 * ModuleStateReceiver receives ModuleStateMessages and hands them
 * to its client.
 */
public interface ModuleStateReceiver
{
   /**
    * When ModuleStateMessages arrive, they will be passed into
    * this client.
    */
   public interface Client
   {
      /**
       * Receives a single module's state message.
       */
      public void consume(ModuleStateMessage mrm);

      /**
       * Called when the transport reports that no publisher is left on a subtopic. The gatewayId
       * argument is that subtopic's name.
       */
      public void noPublishers(String gatewayId);
   }

   /**
    * Disconnects this receiver.
    */
   public void shutdown();

}
