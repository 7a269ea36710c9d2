/*
 * Floods one node's identity (address, ports, boot time and property) along with a reason. The
 * ports and boot time are read once at construction, so a later change to the Node's boot time
 * does not show in this message.
 */
package com.ibm.son.mesh;

/** BCAST_NODE_JOIN (80001): a node joined, flooded to all. */
public class NodeBroadcastMessage extends BcastFloodMsg
{
    private static final long serialVersionUID = 1L;

    public byte[] ip;
    public int udpPort;
    public int tcpPort;
    public long bootTime;
    public AppLevelNodeProperty nodeProperty;
    public final String reason;

    public NodeBroadcastMessage(int type, Node node, Peer peer, String reason)
    {
        super(type, peer);
        ip = node.ip;
        udpPort = node.udpPort;
        tcpPort = node.tcpPort;
        bootTime = node.bootTime;
        nodeProperty = node.nodeProperty;
        this.reason = reason;
    }

    public String toString()
    {
        // A NodeInfo is built here only to reuse its Node[...] formatting.
        return super.toString() + " about " + new NodeInfo(ip, udpPort, tcpPort, bootTime, nodeProperty) + ": " + reason;
    }
}
