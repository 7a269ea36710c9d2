package com.ibm.son.mesh;

/** A request to a neighbor for the body of a broadcast it announced (see MemberMgr.noteNoData). */
public class BroadcastMsgInRequest extends Message
{
    private static final long serialVersionUID = 1L;

    /**
     * Carries only its type; noteNoData just counts such requests.
     */
    public BroadcastMsgInRequest(int type)
    {
        super(type);
    }
}
