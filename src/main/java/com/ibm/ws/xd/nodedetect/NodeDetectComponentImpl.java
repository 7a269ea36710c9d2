package com.ibm.ws.xd.nodedetect;

/**
 * The node detection of this process, with the listener type told when the detected info of this node changes; nothing in
 * this build adds a listener or detects a change, so it keeps none.
 */
public class NodeDetectComponentImpl
{
    /** told when the detected info of this process's node changes */
    public interface NodeDetectInfoListener
    {
        void nodeDetectInfoChanged( com.ibm.wsspi.nodedetect.NodeDetectInfo info );
    }

    /**
     * Does nothing. No listener is ever kept, so removing any listener, including null, has no
     * effect.
     */
    public static void removeNodeDetectInfoListener( NodeDetectInfoListener listener )
    {
    }
}
