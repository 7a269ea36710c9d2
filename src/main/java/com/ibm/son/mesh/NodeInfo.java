/*
 * Serializable identity of a node as it is sent between peers. Node adds the ring key and equality
 * by IP and UDP port. This class keeps Object's equality, so two NodeInfos are equal only when
 * they are the same object.
 */
package com.ibm.son.mesh;

import com.ibm.son.util.SonInetAddress;

import java.io.Serializable;

/** What identifies a node on the wire: address, ports, boot time (its incarnation) and application property. */
public class NodeInfo implements Serializable
{
    private static final long serialVersionUID = 1L;

    public byte[] ip;
    public int udpPort;
    public int tcpPort;
    public long bootTime;
    public AppLevelNodeProperty nodeProperty;

    public NodeInfo(byte[] ip, int udpPort, int tcpPort, long bootTime, AppLevelNodeProperty nodeProperty)
    {
        this.ip = ip;
        this.udpPort = udpPort;
        this.tcpPort = tcpPort;
        this.bootTime = bootTime;
        this.nodeProperty = nodeProperty;
    }

    public NodeInfo(NodeInfo node)
    {
        // Field by field: the ip array and the property object are shared with the source, not
        // duplicated.
        this(node.ip, node.udpPort, node.tcpPort, node.bootTime, node.nodeProperty);
    }

    public String nodeToString()
    {
        // Formats as host:udpPort/tcpPort@bootTime, so two incarnations of one address differ only
        // after the @.
        return SonInetAddress.getHostAddress(ip) + ":" + udpPort + "/" + tcpPort + "@" + bootTime;
    }

    public String toString()
    {
        return "Node[" + nodeToString() + "]";
    }
}
