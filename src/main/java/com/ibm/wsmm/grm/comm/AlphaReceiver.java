package com.ibm.wsmm.grm.comm;

/**
 * Receives alpha values and other local measurements of demand.
 */

public interface AlphaReceiver {

    /** 
     * Inactivate this alpha receiver.
     */
    public void shutdown();
    
    /** 
     * to be called back to deliver some alphas and/or backgrounds
     */
    public interface Client {

        /** 
         * consume the choices in the given message
         * 
         * @param msg the set of alphas and the other stuff
         */
        public void consumeAlphas(AlphaMessage msg);

    } // end interface Client

} // end interface AlphaReceiver
