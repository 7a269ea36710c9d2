/*
 * Carries the nodes that joined and the reason they joined, flooded like any BcastFloodMsg under
 * one broadcast id on every hop.
 */
package com.ibm.son.mesh;

import java.util.Arrays;

/** BCAST_LIVE_NODE_SET (80009): nodes that joined, flooded to all. */
public class BcastFloodLiveNodes extends BcastFloodMsg
{
    private static final long serialVersionUID = 1L;

    /**
     * Not set by the constructor; it stays null until the sender fills it in.
     */
    public NodeInfo[] nodes;
    public final String joinReason;

    public BcastFloodLiveNodes(int type, Peer peer, String joinReason)
    {
        super(type, peer);
        this.joinReason = joinReason;
    }

    public String toString()
    {
        return super.toString() + " " + joinReason + " " + Arrays.toString(nodes);
    }
}
