package com.ibm.son.mesh;

/** NEIGHBOR_INFO (26): the sender's neighbor count; it also keeps the sender alive in the receiver's eyes. */
public class UdpNeighborInfoMessage extends UdpMessage
{
    private static final long serialVersionUID = 1L;

    /**
     * The count at the time the message was built.
     */
    public final int numNeighbors;

    public UdpNeighborInfoMessage(int type, int numNeighbors)
    {
        super(type);
        this.numNeighbors = numNeighbors;
    }
}
