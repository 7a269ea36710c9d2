package com.ibm.son.mesh;

import com.ibm.son.util.SonInetAddress;

import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * Incarnations (IP, TCP port, boot time) of nodes that died lately, kept Config.deadNodeInMemoryTime ms (when 0, as
 * long as a broadcast id is remembered), so that late messages do not bring them back.
 */
public class RecentDeadNodeSet
{
    /**
     * Entries are in insertion order, so expire can stop at the first entry that is still young
     * enough.
     */
    private final LinkedHashMap<String, Long> dead = new LinkedHashMap<String, Long>();

    public RecentDeadNodeSet(Peer peer)
    {
    }

    public void add(Node node)
    {
        expire();
        dead.put(key(node.ip, node.tcpPort, node.bootTime), System.currentTimeMillis());
    }

    public boolean isRecentDeadNode(byte[] ip, int tcpPort, long bootTime)
    {
        expire();
        return dead.containsKey(key(ip, tcpPort, bootTime));
    }

    private void expire()
    {
        // A zero or negative Config.deadNodeInMemoryTime falls back to the broadcast id timeout.
        long keep = Config.deadNodeInMemoryTime > 0 ? Config.deadNodeInMemoryTime : Config.broadcastMsgRememberIdTimeout;
        long now = System.currentTimeMillis();
        // Scans from the oldest entry and stops at the first one within keep ms. The it.next()
        // call in the condition is the only advance.
        for (Iterator<Long> it = dead.values().iterator(); it.hasNext() && now - it.next() > keep;)
            it.remove();
    }

    private static String key(byte[] ip, int tcpPort, long bootTime)
    {
        return SonInetAddress.getHostAddress(ip) + ":" + tcpPort + "@" + bootTime;
    }
}
