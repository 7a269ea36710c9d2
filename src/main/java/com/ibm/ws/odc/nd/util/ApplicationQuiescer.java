package com.ibm.ws.odc.nd.util;

/**
 * Application quiesce states: an application being quiesced (QUIESCING) or quiesced (QUIESCED) on a server takes no
 * new requests there.
 */
public class ApplicationQuiescer
{
    public static boolean isQuiesceState( String state )
    {
        // The shared prefix matches both QUIESCING and QUIESCED; null is no quiesce state.
        return state != null && state.startsWith( "QUIESC" );
    }
}
