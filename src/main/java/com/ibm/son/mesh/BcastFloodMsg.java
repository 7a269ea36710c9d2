package com.ibm.son.mesh;

import com.ibm.son.util.SonInetAddress;
import com.ibm.son.util.Util;

/**
 * A message flooded to every node: each node forwards it to its neighbors but the one it came from and the source.
 * Its broadcast id stays the same on every hop, so a node handles it once (TCPListener).
 */
public class BcastFloodMsg extends Message
{
    private static final long serialVersionUID = 1L;

    public final byte[] sourceIP;
    public final int sourceUdpPort;
    /**
     * Fixed at construction and serialized with the message, so every hop sees the same value.
     */
    public final long bcastId = Util.random.nextLong();

    public BcastFloodMsg(int type, Peer peer)
    {
        super(type);
        // The originator is captured at creation; sendToNeighbors compares it so a flood is never
        // sent back to the node that started it.
        sourceIP = peer.thisNode.ip;
        sourceUdpPort = peer.thisNode.udpPort;
    }

    public String toString()
    {
        return super.toString() + " from " + SonInetAddress.getHostAddress(sourceIP) + ":" + sourceUdpPort;
    }
}
