package com.ibm.son.mesh;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;

/**
 * A node this peer keeps a TCP connection with (or is connecting to, as a pending neighbor). Its failure handling
 * code says what MemberMgr does when the connection fails: the bits below, 0 for nothing.
 */
public class Neighbor
{
    /**
     * Bits that can be combined in one code; onFailureNoAction is true only when none is set.
     */
    private static final int DELETE_NODE_LOCAL = 1, DELETE_NEIGHBOR = 2, DELETE_NODE_GLOBAL = 4,
        UPDATE_PREDECESSOR = 8, UPDATE_SUCCESSOR = 16, DELETE_PENDING_NEIGHBOR = 32;

    public Node node;
    public TCP tcp;
    /** The next one in its NeighborSet. */
    Neighbor next;
    private int failureHandlingCode;
    private long lastMsgTime = System.currentTimeMillis();
    private boolean closed;
    private boolean tcpBusy;
    private final ArrayList<Message> pendingMessages = new ArrayList<Message>();
    /** Run after a send that marked the connection busy: it is free again, and queued messages go out. */
    public final Runnable afterBusy = new Runnable() {
        public void run()
        {
            setTcpBusy(false);
            // Rechecks closed and tcpBusy after every send, so a send that marks the connection
            // busy leaves the rest queued for the next run.
            while (!closed && !tcpBusy && !pendingMessages.isEmpty()) {
                try {
                    // remove(0) takes the oldest first, so queued messages go out in the order
                    // they were added.
                    tcp.send(pendingMessages.remove(0));
                }
                catch (IOException e) {
                    // After a failed send the loop goes on with the next queued message unless the
                    // connection is now closed.
                    tcp.handleIOException(e);
                }
            }
        }
    };

    public Neighbor(Peer peer, Node node)
    {
        this.node = node;
    }

    /** A neighbor on an accepted connection. */
    public Neighbor(Peer peer, Node node, TCP tcp)
    {
        this(peer, node);
        this.tcp = tcp;
        // Links the connection back to this neighbor.
        tcp.neighbor = this;
    }

    /**
     * Connects to the node in the background. Under the peer lock, after is then called, and a failed attempt is
     * handled by the failure handling code.
     */
    public void connect(final RunAfterTcpConnected after, final Peer peer) throws IOException
    {
        // Resolved on the caller's thread, so an ip array of illegal length throws to the caller
        // before any thread starts.
        final InetSocketAddress address = new InetSocketAddress(InetAddress.getByAddress(node.ip), node.tcpPort);
        Thread t = new Thread(new Runnable() {
            public void run()
            {
                TCP conn = null;
                IOException failure = null;
                Socket socket = new Socket();
                try {
                    // The heartbeat period, in milliseconds, also bounds the connect time.
                    socket.connect(address, (int) Config.neighborHeartbeatPeriod);
                    conn = new TCP(peer, socket, Neighbor.this);
                }
                catch (IOException e) {
                    // The socket is closed on failure so it does not stay open.
                    failure = e;
                    try {
                        socket.close();
                    }
                    catch (IOException ignored) {
                        // not open
                    }
                }
                // The result is applied under the peer lock, like all other handling.
                synchronized (peer) {
                    // A neighbor closed, or a peer shutting down, while the connect ran drops the
                    // new connection and calls nothing.
                    if (closed || peer.isStateShutdownInProgress()) {
                        if (conn != null)
                            conn.close();
                        return;
                    }
                    // tcp is null after a failed attempt; after is called either way, with
                    // connected telling which.
                    tcp = conn;
                    after.runAfterTcpConnected(conn, conn != null);
                    // Failure handling runs after after, and only if after did not close this
                    // neighbor.
                    if (failure != null && !closed)
                        peer.memberMgr.handleIOException(failure, Neighbor.this);
                }
            }
        }, "son-connect-" + address);
        t.setDaemon(true);
        t.start();
    }

    public void setFailureHandlingCode(int code)
    {
        failureHandlingCode = code;
    }

    public void addFailureHandlingCode(int code)
    {
        failureHandlingCode |= code;
    }

    public int getFailureHandlingCode()
    {
        return failureHandlingCode;
    }

    public boolean onFailureNoAction()
    {
        return failureHandlingCode == 0;
    }

    public boolean onFailureDeleteNodeLocal()
    {
        return (failureHandlingCode & DELETE_NODE_LOCAL) != 0;
    }

    public boolean onFailureDeleteNeighbor()
    {
        return (failureHandlingCode & DELETE_NEIGHBOR) != 0;
    }

    public boolean onFailureDeleteNodeGlobal()
    {
        return (failureHandlingCode & DELETE_NODE_GLOBAL) != 0;
    }

    public boolean onFailureUpdatePredecessor()
    {
        return (failureHandlingCode & UPDATE_PREDECESSOR) != 0;
    }

    public boolean onFailureUpdateSuccessor()
    {
        return (failureHandlingCode & UPDATE_SUCCESSOR) != 0;
    }

    public boolean onFailureDeletePendingNeighbor()
    {
        return (failureHandlingCode & DELETE_PENDING_NEIGHBOR) != 0;
    }

    public long getLastMsgTime()
    {
        return lastMsgTime;
    }

    public void setLastMsgTime()
    {
        lastMsgTime = System.currentTimeMillis();
    }

    public void setLastMsgTime(long time)
    {
        lastMsgTime = time;
    }

    public boolean getTcpBusy()
    {
        return tcpBusy;
    }

    public void setTcpBusy(boolean busy)
    {
        tcpBusy = busy;
    }

    /** Queues a message until the busy connection is free. */
    public void addPendingMessage(Message msg)
    {
        pendingMessages.add(msg);
    }

    /** Takes a queued broadcast off the queue. @return whether it was queued */
    boolean unpend(BroadcastIdMsg msg, boolean dropIt, MemberMgr.Stats stats)
    {
        if (!pendingMessages.remove(msg))
            return false;
        if (dropIt)
            stats.numBcastIdUnpend++;
        else
            stats.numBcastDtUnpend++;
        return true;
    }

    public boolean closed()
    {
        return closed;
    }

    /** Closes the connection once the queued messages are sent. */
    public void softClose()
    {
        // Flushes only what can go out before a send marks the connection busy; hardClose then
        // drops whatever is left.
        if (tcp != null && !closed)
            afterBusy.run();
        hardClose();
    }

    /** Closes the connection at once, dropping queued messages. */
    public void hardClose()
    {
        // closed is set first so the connect thread and afterBusy stop.
        closed = true;
        pendingMessages.clear();
        if (tcp != null)
            tcp.close();
    }

    public void close()
    {
        softClose();
    }

    /** Equal to a neighbor of the same node, or to that node. */
    public boolean equals(Object o)
    {
        // Equality is by node only, so NeighborSet.find and remove accept either a Neighbor or a
        // Node.
        if (o instanceof Neighbor)
            return node.equals(((Neighbor) o).node);
        return node.equals(o);
    }

    public int hashCode()
    {
        return node.hashCode();
    }

    public String toString()
    {
        return "Neighbor[" + node.nodeToString() + (closed ? " closed" : "") + "]";
    }
}
