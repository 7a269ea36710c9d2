package com.ibm.son.mesh;

import com.ibm.son.util.SonInetAddress;

import java.math.BigInteger;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/** Members ordered on the ring by key. */
public class NodeSet implements Iterable<Node>
{
    private final BigKey bigKey;
    /**
     * One member per key: adding a node whose key is already there replaces that member.
     */
    private final TreeMap<BigInteger, Node> ring = new TreeMap<BigInteger, Node>();

    public NodeSet(BigKey bigKey)
    {
        this.bigKey = bigKey;
    }

    public void add(Node node)
    {
        ring.put(node.key, node);
    }

    /** @return the member equal to node, or null */
    public Node find(Node node)
    {
        Node member = ring.get(node.key);
        // The key may map to a different node; the equals check returns null then.
        return node.equals(member) ? member : null;
    }

    public Node find(byte[] ip, int udpPort)
    {
        return find(new Node(ip, udpPort, bigKey));
    }

    public Node findNodeUsingIpTcpPort(Node node)
    {
        // Linear scan, since members are ordered by key, not by TCP port.
        for (Node member : ring.values())
            if (member.tcpPort == node.tcpPort && SonInetAddress.equalIP(member.ip, node.ip))
                return member;
        return null;
    }

    /** @return the removed member, or null */
    public Node remove(Node node)
    {
        Node member = find(node);
        if (member != null)
            ring.remove(member.key);
        return member;
    }

    /** The member before node on the ring; node itself when no other member is there. */
    public Node prevNodeExclusive(Node node)
    {
        // Wraps around the ring. With keys 10, 20 and 30, the node before 10 is 30 and the node
        // after 30 is 10.
        Map.Entry<BigInteger, Node> e = ring.lowerEntry(node.key);
        if (e == null)
            e = ring.lastEntry();
        // An empty ring, or one holding only node, gives node itself.
        return e == null || e.getValue().equals(node) ? node : e.getValue();
    }

    /** The member after node on the ring; node itself when no other member is there. */
    public Node nextNodeExclusive(Node node)
    {
        Map.Entry<BigInteger, Node> e = ring.higherEntry(node.key);
        if (e == null)
            e = ring.firstEntry();
        return e == null || e.getValue().equals(node) ? node : e.getValue();
    }

    public int size()
    {
        return ring.size();
    }

    public Iterator<Node> iterator()
    {
        return ring.values().iterator();
    }

    public NodeSetMessage createNodeSetMsg(int type)
    {
        NodeSetMessage msg = new NodeSetMessage(type);
        // The array follows key order.
        msg.nodes = new NodeInfo[ring.size()];
        int i = 0;
        for (Node member : ring.values())
            msg.nodes[i++] = new NodeInfo(member);
        return msg;
    }

    public String toString()
    {
        return ring.values().toString();
    }
}
