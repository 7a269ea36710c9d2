/*
 * Copies a node's IP, ports, boot time and property at construction; UDP.receive builds one from
 * this node as the type 28 answer to type 27.
 */
package com.ibm.son.mesh;

/** NODE_PROPERTY (28): the answer to NODE_PROPERTY_REQ, the answering node's identity and property. */
public class UdpNodePropertyMessage extends UdpMessage
{
    private static final long serialVersionUID = 1L;

    public byte[] ip;
    public int udpPort;
    public int tcpPort;
    public long bootTime;
    public AppLevelNodeProperty nodeProperty;

    public UdpNodePropertyMessage(int type, Node node)
    {
        super(type);
        ip = node.ip;
        udpPort = node.udpPort;
        tcpPort = node.tcpPort;
        bootTime = node.bootTime;
        nodeProperty = node.nodeProperty;
    }
}
