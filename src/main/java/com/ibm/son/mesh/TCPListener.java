/*
 * Accepts connections on a daemon thread and wraps each one in a TCP with no neighbor; that TCP's
 * reader thread later calls dispatch under the peer lock. dispatch unpacks message sets and drops
 * broadcast floods it has already seen within Config.broadcastMsgRememberIdTimeout. It then looks
 * up the layer registered for the message type and writes that layer's answer back on the same
 * connection. close shuts the server socket, then every open connection, then each distinct layer
 * once.
 */
package com.ibm.son.mesh;

import com.ibm.son.util.SonInetAddress;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** The peer's TCP server socket and the table of protocol layers that handle incoming messages by type. */
public class TCPListener implements Runnable
{
    private final Peer peer;
    private final ServerSocket server;
    /**
     * One layer per type: registering again for a type replaces the earlier layer, while one layer
     * may be registered for several types.
     */
    private final Map<Integer, ProtocolTCP> layers = new HashMap<Integer, ProtocolTCP>();
    /** Broadcasts handled already (source and broadcast id) with the time first seen. */
    private final LinkedHashMap<String, Long> seenBroadcasts = new LinkedHashMap<String, Long>();
    /**
     * Concurrent set because TCP constructors add to it from the accept thread, TCP.close removes
     * from it on reader threads, and close here iterates it.
     */
    final Set<TCP> open = ConcurrentHashMap.newKeySet();

    TCPListener(Peer peer, InetAddress bindAddress, int port) throws IOException
    {
        this.peer = peer;
        server = new ServerSocket(port, 50, bindAddress);
    }

    int getLocalPort()
    {
        return server.getLocalPort();
    }

    void start()
    {
        Thread t = new Thread(this, "son-tcp-accept-" + getLocalPort());
        t.setDaemon(true);
        t.start();
    }

    public void addProtocolLayer(ProtocolTCP layer, int type)
    {
        layers.put(type, layer);
    }

    public void run()
    {
        // close shuts the server socket, which makes accept throw and ends this loop; the isClosed
        // check keeps that expected exception from being logged.
        while (!server.isClosed()) {
            try {
                // The TCP constructor adds itself to open and starts its own reader thread, so
                // nothing needs to be kept here.
                new TCP(peer, server.accept(), null);
            }
            catch (IOException e) {
                if (!server.isClosed())
                    peer.warning("TCP accept failed: " + e);
            }
        }
    }

    /** Hands a message to its layer and sends the answer back; called under the peer lock. */
    void dispatch(TCP tcp, Message msg) throws IOException
    {
        // Each inner message is dispatched on its own, with its own duplicate check and answer.
        if (msg instanceof TcpMessageSet) {
            for (Message m : ((TcpMessageSet) msg).messages)
                dispatch(tcp, m);
            return;
        }
        // A repeated flood is dropped before any layer sees it.
        if (msg instanceof BcastFloodMsg && !firstSeen((BcastFloodMsg) msg))
            return;
        ProtocolTCP layer = layers.get(msg.type);
        if (layer == null) {
            peer.warning("No protocol layer for " + msg + " from " + tcp);
            return;
        }
        Message answer = layer.procMessage(tcp, msg);
        // Layers must call markProcessed on the message; one that does not still has its answer
        // sent.
        if (!msg.isProcessed())
            peer.warning("Message not processed: " + msg);
        if (answer != null)
            tcp.send(answer);
    }

    private boolean firstSeen(BcastFloodMsg msg)
    {
        long now = System.currentTimeMillis();
        // Entries keep insertion order and their first-seen time, so the oldest come first; the
        // loop removes from the front and stops at the first entry still young enough. With a
        // timeout of 1000 and entries seen at 0, 500 and 1800, a call at 2000 removes the first
        // two and keeps 1800.
        for (Iterator<Long> it = seenBroadcasts.values().iterator();
             it.hasNext() && now - it.next() > Config.broadcastMsgRememberIdTimeout;)
            it.remove();
        String id = SonInetAddress.getHostAddress(msg.sourceIP) + ":" + msg.sourceUdpPort + "#" + msg.bcastId;
        // putIfAbsent returns null only for a new id; a repeat keeps its first time, so it is
        // forgotten one timeout after it was first seen.
        return seenBroadcasts.putIfAbsent(id, now) == null;
    }

    /** Closes the server socket, every connection and every protocol layer; called under the peer lock. */
    void close()
    {
        try {
            server.close();
        }
        catch (IOException e) {
            // closed anyway
        }
        // TCP.close removes itself from open during this loop; the concurrent set's iterator
        // tolerates that.
        for (TCP tcp : open)
            tcp.close();
        // A layer registered for several types appears several times among the values; the
        // identity map lets each close once.
        Map<ProtocolTCP, Boolean> distinct = new IdentityHashMap<ProtocolTCP, Boolean>();
        for (ProtocolTCP layer : layers.values())
            if (distinct.put(layer, Boolean.TRUE) == null)
                layer.close();
    }
}
