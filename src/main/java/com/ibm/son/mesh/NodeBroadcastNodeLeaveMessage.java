package com.ibm.son.mesh;

/** BCAST_NODE_LEAVE (80002): a node failed or left, flooded to all. */
public class NodeBroadcastNodeLeaveMessage extends NodeBroadcastMessage
{
    private static final long serialVersionUID = 1L;

    /**
     * Same fields as a join; its class and type mark it a leave.
     */
    public NodeBroadcastNodeLeaveMessage(int type, Node node, Peer peer, String reason)
    {
        super(type, node, peer, reason);
    }
}
