package com.ibm.son.mesh;

/**
 * A datagram: heartbeats (17 to a neighbor, 18 to the successor, 19 to the predecessor), NEIGHBOR_INFO (26),
 * NODE_PROPERTY_REQ (27). The receiver acknowledges it with a reply of the same ID unless no ack is needed.
 */
public class UdpMessage extends Message
{
    private static final long serialVersionUID = 1L;

    /**
     * Both flags travel inside the datagram, so the receiver knows whether to reply.
     */
    boolean noAckNeeded;
    boolean isReply;
    /**
     * UDP.transmit overwrites these just before each send.
     */
    byte[] srcIp;
    int srcUdpPort;

    public UdpMessage(int type)
    {
        super(type);
    }

    public void setNoAckNeeded()
    {
        noAckNeeded = true;
    }
}
