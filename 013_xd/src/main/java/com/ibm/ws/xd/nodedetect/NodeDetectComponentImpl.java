package com.ibm.ws.xd.nodedetect;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The node detection of this process: the listeners told when the detected info of this node changes.
 */
public class NodeDetectComponentImpl
{
    /** told when the detected info of this process's node changes */
    public interface NodeDetectInfoListener
    {
        void nodeDetectInfoChanged( com.ibm.wsspi.nodedetect.NodeDetectInfo info );
    }

    private static final List<NodeDetectInfoListener> listeners = new CopyOnWriteArrayList<NodeDetectInfoListener>();

    public static void removeNodeDetectInfoListener( NodeDetectInfoListener listener )
    {
        listeners.remove( listener );
    }
}
