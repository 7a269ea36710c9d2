/*
 * send records each message that needs an ack in waiting under its ID and schedules a UdpMsgSent
 * job to resend it; either way the message is transmitted at once. A daemon thread receives
 * packets and deserializes them, then handles each under the peer lock. Handling marks the sending
 * neighbor alive, matches replies to waiting entries and calls their reply function, and answers
 * any other request that needs an ack with a reply of the same ID.
 */
package com.ibm.son.mesh;

import com.ibm.son.util.SonInetAddress;
import com.ibm.son.util.Util;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

/** The peer's datagram socket: heartbeats and small requests, each acknowledged by a reply unless no ack is needed. */
public class UDP implements Runnable
{
    private final Peer peer;
    private final DatagramSocket socket;
    /** Sent messages waiting for their reply, by ID; used under the peer lock. */
    final Map<Long, UdpMsgSent> waiting = new HashMap<Long, UdpMsgSent>();

    UDP(Peer peer, InetAddress bindAddress, int port) throws IOException
    {
        this.peer = peer;
        socket = new DatagramSocket(new InetSocketAddress(bindAddress, port));
    }

    int getLocalPort()
    {
        return socket.getLocalPort();
    }

    void start()
    {
        Thread t = new Thread(this, "son-udp-" + getLocalPort());
        t.setDaemon(true);
        t.start();
    }

    void close()
    {
        socket.close();
    }

    /** Sends with Config.defUdpRetries retries. */
    public void send(UdpMessage msg, UdpMsgReplyFunc func, Node node, int timeout)
    {
        send(msg, func, node, timeout, Config.defUdpRetries);
    }

    /** @param timeout ms to wait for the reply before resending; 0 for Config.defUdpPacketTimeout */
    public void send(UdpMessage msg, UdpMsgReplyFunc func, Node node, int timeout, int retries)
    {
        if (!msg.noAckNeeded) {
            // A timeout of 0 or less becomes Config.defUdpPacketTimeout, used both as the first
            // job delay and as the resend period.
            UdpMsgSent sent = new UdpMsgSent(this, msg, func, node, timeout > 0 ? timeout : Config.defUdpPacketTimeout, retries);
            // A second send with the same ID replaces the entry; the older UdpMsgSent then finds
            // itself absent and stops.
            waiting.put(msg.ID, sent);
            peer.jobs.add(timeout > 0 ? timeout : Config.defUdpPacketTimeout, sent);
        }
        transmit(msg, node.ip, node.udpPort);
    }

    void transmit(UdpMessage msg, byte[] ip, int port)
    {
        // The source is stamped on every transmission, resends and replies included, because the
        // receiver finds the neighbor by these fields and not by the packet address.
        msg.srcIp = peer.thisNode.ip;
        msg.srcUdpPort = peer.thisNode.udpPort;
        try {
            byte[] bytes = Util.serialize(msg, peer);
            socket.send(new DatagramPacket(bytes, bytes.length, InetAddress.getByAddress(ip), port));
        }
        catch (IOException e) {
            if (peer.isDebugEnabled())
                peer.fine("UDP send of " + msg + " to " + SonInetAddress.getHostAddress(ip) + ":" + port + " failed: " + e);
        }
    }

    public void run()
    {
        // One buffer is reused for every packet; each message is deserialized before the next
        // receive overwrites it.
        byte[] buf = new byte[65536];
        while (!socket.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buf, buf.length);
            try {
                socket.receive(packet);
                UdpMessage msg = (UdpMessage) Util.deserialize(packet.getData(), packet.getOffset(), packet.getLength());
                synchronized (peer) {
                    if (!peer.isStateShutdownInProgress())
                        receive(msg, packet.getAddress().getAddress(), packet.getPort());
                }
            }
            catch (IOException | RuntimeException e) {
                // Once close shuts the socket, receive throws and the loop ends without a warning.
                if (!socket.isClosed())
                    peer.warning("UDP receive failed: " + Util.getTraceString(e));
            }
        }
    }

    private void receive(UdpMessage msg, byte[] ip, int port)
    {
        // Any datagram from a neighbor shows that it is alive.
        Neighbor nbr = peer.memberMgr.neighbors.find(new Node(msg.srcIp, msg.srcUdpPort, peer.bigKey));
        if (nbr != null)
            nbr.setLastMsgTime();
        if (msg.isReply) {
            // Removing the entry makes the pending UdpMsgSent stop at its next run; a late or
            // duplicate reply finds no entry and is ignored.
            UdpMsgSent sent = waiting.remove(msg.ID);
            if (sent != null && sent.func != null) {
                UdpMessage next = sent.func.procReply(true, sent, msg);
                // The follow-up goes to the same node with the default timeout and no reply
                // function, so its reply only stops the resends.
                if (next != null)
                    send(next, null, sent.node, 0);
            }
            return;
        }
        // Replies are always marked no-ack, so an acknowledgement is never itself acknowledged.
        if (msg.noAckNeeded)
            return;
        // The reply carries the request's type, except that 27 is answered with 28 holding this
        // node's identity and property.
        UdpMessage reply = msg.type == 27 ? new UdpNodePropertyMessage(28, peer.thisNode) : new UdpMessage(msg.type);
        reply.ID = msg.ID;
        reply.isReply = true;
        reply.setNoAckNeeded();
        // Sent to the packet's source address and port, not to the srcIp and srcUdpPort in the
        // message.
        transmit(reply, ip, port);
    }
}
