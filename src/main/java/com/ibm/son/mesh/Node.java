package com.ibm.son.mesh;

import com.ibm.son.util.SonInetAddress;

import java.math.BigInteger;

/** A member of the overlay: identified by IP and UDP port, placed on the ring by its key. */
public class Node extends NodeInfo
{
    private static final long serialVersionUID = 1L;

    public final BigInteger key;
    public boolean multiPurposeTmpMarker;

    public Node(byte[] ip, int udpPort, int tcpPort, long bootTime, AppLevelNodeProperty nodeProperty, BigKey bigKey)
    {
        super(ip, udpPort, tcpPort, bootTime, nodeProperty);
        // The key comes from ip and udpPort only, so nodes that are equal always have the same
        // key.
        key = bigKey.key(ip, udpPort);
    }

    public Node(NodeInfo info, BigKey bigKey)
    {
        this(info.ip, info.udpPort, info.tcpPort, info.bootTime, info.nodeProperty, bigKey);
    }

    /** A node known only by its identity, for look-ups. */
    public Node(byte[] ip, int udpPort, BigKey bigKey)
    {
        // tcpPort 0, bootTime 0 and a null property.
        this(ip, udpPort, 0, 0L, null, bigKey);
    }

    public void setNodeProperty(AppLevelNodeProperty nodeProperty)
    {
        this.nodeProperty = nodeProperty;
    }

    public boolean equals(Object o)
    {
        // Ignores tcpPort, bootTime and property, so a new incarnation of a node equals the old
        // one.
        return o instanceof Node && ((Node) o).udpPort == udpPort && SonInetAddress.equalIP(((Node) o).ip, ip);
    }

    public int hashCode()
    {
        return SonInetAddress.hashIpPort(ip, udpPort);
    }
}
