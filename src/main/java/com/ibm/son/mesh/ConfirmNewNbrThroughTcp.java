package com.ibm.son.mesh;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Answers a neighbor request from a node not (or no longer) known as it is: in the background, a test connection to
 * the node's advertised TCP port confirms that it lives; then it is accepted as a neighbor (and announced as a member
 * if it is new), or refused.
 */
public class ConfirmNewNbrThroughTcp implements Runnable
{
    private final Peer peer;
    private final Node node;
    private final TCP tcp;
    private final String reason;

    public ConfirmNewNbrThroughTcp(Peer peer, Node node, TCP tcp, String reason)
    {
        this.peer = peer;
        this.node = node;
        this.tcp = tcp;
        this.reason = reason;
        // The constructor starts the probe itself, so creating the object is enough. The daemon
        // flag keeps a hanging probe from blocking JVM exit.
        Thread t = new Thread(this, "son-confirm-" + node.nodeToString());
        t.setDaemon(true);
        t.start();
    }

    public void run()
    {
        boolean alive;
        try (Socket probe = new Socket()) {
            // The heartbeat period doubles as the connect timeout, so a silent node holds this
            // thread for at most one period.
            probe.connect(new InetSocketAddress(InetAddress.getByAddress(node.ip), node.tcpPort), (int) Config.neighborHeartbeatPeriod);
            alive = true;
        }
        catch (IOException e) {
            alive = false;
        }
        // The probe ran without the peer lock, so shutdown and membership are checked again under
        // it.
        synchronized (peer) {
            if (peer.isStateShutdownInProgress())
                return;
            MemberMgr memberMgr = peer.memberMgr;
            Message answer;
            if (!alive) {
                peer.fine("Refuse neighbor " + node + ": it does not answer on TCP. " + reason);
                // Type 14 is the refusal that procNewNbrAnsNo handles at the requester.
                answer = new Message(14);
            }
            else {
                // It may have become a member meanwhile; the neighbor then shares the member's Node.
                Node member = memberMgr.members.find(node);
                // The neighbor is added before addNode, so addNode finds a link and opens no
                // second connection to the node.
                answer = memberMgr.addNeighbor(new Neighbor(peer, member != null ? member : node, tcp), new Message(13));
                if (member == null) {
                    memberMgr.addNode(node);
                    // Receivers handle 80001 in procBcastNodeJoin; the new node itself is skipped.
                    memberMgr.sendToAllNeighbors(new NodeBroadcastMessage(80001, node, peer, reason), node);
                }
            }
            try {
                tcp.send(answer);
            }
            catch (IOException e) {
                tcp.handleIOException(e);
            }
        }
    }
}
