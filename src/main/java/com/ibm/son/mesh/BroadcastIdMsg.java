package com.ibm.son.mesh;

/** A broadcast that neighbors may still hold queued for a busy connection (see MemberMgr.unpend). */
public class BroadcastIdMsg extends BcastFloodMsg
{
    private static final long serialVersionUID = 1L;

    /**
     * Adds no fields; neighbors match their queued copies of it in unpend.
     */
    public BroadcastIdMsg(int type, Peer peer)
    {
        super(type, peer);
    }
}
