package com.ibm.son.mesh;

import java.util.Arrays;

/** A list of members with the sender's global time: NEW_NODE_ANS (11), LIVE_MEMBERS_INFO_PING/PONG (54, 55). */
public class NodeSetMessage extends Message
{
    private static final long serialVersionUID = 1L;

    public NodeInfo[] nodes;
    /**
     * Not set by NodeSet.createNodeSetMsg; stays 0 unless the sender fills it.
     */
    public long globalTime;

    public NodeSetMessage(int type)
    {
        super(type);
    }

    public String toString()
    {
        return super.toString() + Arrays.toString(nodes);
    }
}
