/*
 * Copies a node's IP, ports, boot time and property into its own fields at construction; toString
 * appends them as a NodeInfo.
 */
package com.ibm.son.mesh;

/** A TCP message that names a node: neighbor requests (12, 22, 23), NEW_NODE_REQ (10), ring candidates (20, 21). */
public class TcpNodeMessage extends Message
{
    private static final long serialVersionUID = 1L;

    public byte[] ip;
    public int udpPort;
    public int tcpPort;
    public long bootTime;
    public AppLevelNodeProperty nodeProperty;

    public TcpNodeMessage(int type, Node node)
    {
        super(type);
        // The node's ip array is shared, not copied.
        ip = node.ip;
        udpPort = node.udpPort;
        tcpPort = node.tcpPort;
        bootTime = node.bootTime;
        nodeProperty = node.nodeProperty;
    }

    public String toString()
    {
        return super.toString() + new NodeInfo(ip, udpPort, tcpPort, bootTime, nodeProperty);
    }
}
