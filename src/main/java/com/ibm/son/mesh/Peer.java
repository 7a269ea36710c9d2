package com.ibm.son.mesh;

import com.ibm.son.util.CondGzipOutputStream;
import com.ibm.son.util.OutputStreamTransformer;
import com.ibm.son.util.SonInetAddress;
import com.ibm.son.util.Util;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A node of the overlay in this process. It binds its UDP and TCP ports (Config.localPortUDP/TCP, 0 for any free
 * port) on Config.listeningInterface ("*" for all), joins through the first boot helper that answers (or stays a
 * one-node overlay) and keeps ring and neighbor membership with its MemberMgr. Message handling, jobs and connection
 * callbacks all run under the lock of this object.
 */
public class Peer
{
    private static final int BOOTING = 0, BOOTED = 1, SHUTDOWN = 2;
    private static final Logger LOG = Logger.getLogger(Peer.class.getName());

    public final String name;
    public final BigKey bigKey = new BigKey();
    public final JobScheduler jobs = new JobScheduler(this);
    public final GlobalClock globalClock = new GlobalClock();
    public final NetStats netStats = new NetStats();
    public final MembershipMonitors membershipMonitors = new MembershipMonitors();
    public final NeighborMonitors neighborMonitors = new NeighborMonitors();
    public final UDP udp;
    public final TCPListener tcp;
    public final Node thisNode;
    public final MemberMgr memberMgr;
    /**
     * One buffer per thread, so serializations running at once never share one; sized for the
     * largest uncompressed message plus one byte and the serialization header.
     */
    private final ThreadLocal<byte[]> serializationBuffer = ThreadLocal.withInitial(
        () -> new byte[Config.maxUncompressedMsgLength + 1 + Util.SERIALIZATION_HEADER_SIZE]);
    /**
     * Volatile because isBooted and isStateShutdownInProgress read it without the lock.
     */
    private volatile int state = BOOTING;
    private boolean bootJobsStarted;

    public Peer(String name) throws IOException
    {
        this.name = name;
        Config.checkConfigConsistency();
        // A null address binds all interfaces.
        InetAddress bindAddress = "*".equals(Config.listeningInterface) ? null : InetAddress.getByName(Config.listeningInterface);
        udp = new UDP(this, bindAddress, Config.localPortUDP);
        // If the TCP bind fails, the UDP socket already bound is closed before rethrowing.
        try {
            tcp = new TCPListener(this, bindAddress, Config.localPortTCP);
        }
        catch (IOException e) {
            udp.close();
            throw e;
        }
        // Ports are read back from the sockets, so a configured 0 becomes the port actually bound.
        thisNode = new Node(SonInetAddress.getLocalHost().getAddress(), udp.getLocalPort(), tcp.getLocalPort(),
                            System.currentTimeMillis(), null, bigKey);
        // The listeners start under the lock, so no incoming message is handled before memberMgr
        // exists and boot has begun.
        synchronized (this) {
            memberMgr = new MemberMgr(this);
            udp.start();
            tcp.start();
            boot(0);
        }
    }

    /**
     * Asks boot helper i for its identity over UDP, then joins through it (NEW_NODE_REQ; MemberMgr.procNewNodeAns
     * completes the boot). A helper that is this peer or does not answer passes the turn to the next; with none left,
     * this peer is a one-node overlay.
     */
    private void boot(final int i)
    {
        // Past the last helper, no one took this peer in, so it boots as a one-node overlay.
        if (i >= Config.bootHelper.size()) {
            completeBoot();
            return;
        }
        InetSocketAddress helper = (InetSocketAddress) Config.bootHelper.get(i);
        // Unresolved or port-0 helpers are skipped without sending anything.
        if (helper.isUnresolved() || helper.getPort() == 0) {
            boot(i + 1);
            return;
        }
        udp.send(new UdpMessage(27), new UdpMsgReplyFunc() {
            public UdpMessage procReply(boolean acked, UdpMsgSent sent, UdpMessage reply)
            {
                // A reply that comes once booted or shutting down is ignored.
                if (state != BOOTING)
                    return null;
                UdpNodePropertyMessage p = acked ? (UdpNodePropertyMessage) reply : null;
                Node sponsor = p == null ? null : new Node(p.ip, p.udpPort, p.tcpPort, p.bootTime, p.nodeProperty, bigKey);
                // The helper list may hold this peer's own address; it is skipped like a silent
                // helper.
                if (sponsor == null || sponsor.equals(thisNode)) {
                    boot(i + 1);
                    return null;
                }
                try {
                    new Neighbor(Peer.this, sponsor).connect(new RunAfterTcpConnected() {
                        public void runAfterTcpConnected(TCP conn, boolean connected)
                        {
                            // A failed connect moves on to the next helper; a connected one gets
                            // the join request.
                            try {
                                if (!connected)
                                    boot(i + 1);
                                else
                                    conn.send(new TcpNodeMessage(10, thisNode));
                            }
                            catch (IOException e) {
                                conn.handleIOException(e);
                            }
                        }
                    }, Peer.this);
                }
                catch (IOException e) {
                    // An ip the connect cannot resolve also passes the turn to the next helper.
                    boot(i + 1);
                }
                return null;
            }
        }, new Node(helper.getAddress().getAddress(), helper.getPort(), bigKey), Config.bootRequestTimeout, Config.bootRequestRetries);
    }

    /** This peer is part of the overlay: the boot jobs (Config.bootJobs, each built with this peer) start once. */
    public synchronized void completeBoot()
    {
        // Later calls, such as a second answer, do nothing.
        if (state != BOOTING)
            return;
        state = BOOTED;
        LOG.info(getLocalID() + " booted with members " + memberMgr.members);
        // After rollOverToNextGeneration the state returns to BOOTED, but the boot jobs are not
        // started again.
        if (bootJobsStarted)
            return;
        bootJobsStarted = true;
        for (String job : Config.bootJobs) {
            try {
                // Each job class needs a public constructor taking a Peer; one that fails to load
                // or build is logged and the rest still start.
                jobs.add(0, (Job) Class.forName(job).getConstructor(Peer.class).newInstance(this));
            }
            catch (ReflectiveOperationException | ClassCastException e) {
                severe("Cannot start boot job " + job + ": " + e);
            }
        }
    }

    public boolean isBooted()
    {
        return state == BOOTED;
    }

    /** Others took this node for dead: it comes back as a new incarnation (a later boot time) and joins again. */
    public synchronized void rollOverToNextGeneration()
    {
        // At least one millisecond past the old boot time even if the clock went back: old 1000 at
        // local 900 gives 1001.
        thisNode.bootTime = Math.max(thisNode.bootTime + 1, System.currentTimeMillis());
        state = BOOTING;
        memberMgr.cleanup();
        boot(0);
    }

    public boolean isStateShutdownInProgress()
    {
        return state == SHUTDOWN;
    }

    /** Leaves the overlay: connections and sockets close, so the neighbors notice. */
    public void shutdown()
    {
        synchronized (this) {
            // Later calls return at once.
            if (state == SHUTDOWN)
                return;
            state = SHUTDOWN;
            tcp.close();
        }
        jobs.shutdown();
        udp.close();
    }

    public byte[] getSerializationBuffer()
    {
        return serializationBuffer.get();
    }

    public CondGzipOutputStream getCondGzipOutputStream(int limit, byte[] buf, int offset, OutputStreamTransformer plain,
                                                        OutputStreamTransformer zip, byte plainOpcode, byte zipOpcode)
    {
        return new CondGzipOutputStream(limit, buf, offset, plain, zip, plainOpcode, zipOpcode);
    }

    public String getLocalID()
    {
        // thisNode is still null while the constructor runs.
        return name + "@" + (thisNode == null ? "" : thisNode.nodeToString());
    }

    public String toString()
    {
        return "Peer[" + getLocalID() + "]";
    }

    public boolean isDebugEnabled()
    {
        return LOG.isLoggable(Level.FINE);
    }

    public void finest(String msg)
    {
        LOG.finest(getLocalID() + " " + msg);
    }

    public void fine(String msg)
    {
        LOG.fine(getLocalID() + " " + msg);
    }

    public void info(String key, Object[] params)
    {
        LOG.info(getLocalID() + " " + key + " " + Arrays.toString(params));
    }

    public void warning(String msg)
    {
        LOG.warning(getLocalID() + " " + msg);
    }

    public void severe(String msg)
    {
        LOG.severe(getLocalID() + " " + msg);
    }

    /** Reports a broken rule with where it happened. */
    public void panic(String msg)
    {
        Util.panic(getLocalID() + " " + msg + "\n" + Util.getStackTrace());
    }

    /** Hears members come and go. */
    public interface MembershipMonitor
    {
        void onAddNode(Node node);

        void onRemoveNode(Node node);
    }

    /** Hears neighbors come and go; a new neighbor may be given messages to send it first. */
    public interface NeighborMonitor
    {
        void onAddNeighbor(Neighbor nbr, ArrayList<Message> messagesToSend);

        void onRemoveNeighbor(Neighbor nbr);
    }

    /**
     * Monitors may be added or removed while a notification runs; each loop sees the list as it
     * was when it started.
     */
    public static class MembershipMonitors extends CopyOnWriteArrayList<MembershipMonitor> implements MembershipMonitor
    {
        private static final long serialVersionUID = 1L;

        public void onAddNode(Node node)
        {
            for (MembershipMonitor m : this)
                m.onAddNode(node);
        }

        public void onRemoveNode(Node node)
        {
            for (MembershipMonitor m : this)
                m.onRemoveNode(node);
        }
    }

    public static class NeighborMonitors extends CopyOnWriteArrayList<NeighborMonitor> implements NeighborMonitor
    {
        private static final long serialVersionUID = 1L;

        public void onAddNeighbor(Neighbor nbr, ArrayList<Message> messagesToSend)
        {
            for (NeighborMonitor m : this)
                m.onAddNeighbor(nbr, messagesToSend);
        }

        public void onRemoveNeighbor(Neighbor nbr)
        {
            for (NeighborMonitor m : this)
                m.onRemoveNeighbor(nbr);
        }
    }

    /** The overlay's common time: local time plus the offset learnt from the sponsor at boot. */
    public static class GlobalClock
    {
        /**
         * 0 until set, so global time equals local time.
         */
        private long offset;

        public long getGlobalTime()
        {
            return System.currentTimeMillis() + offset;
        }

        public void setGlobalTime(long globalTime)
        {
            // For example, global 5000 at local 4200 gives offset 800.
            offset = globalTime - System.currentTimeMillis();
        }
    }

    /** Serialization counts per message class: messages, bytes, nanoseconds. */
    public static class NetStats
    {
        private final Map<Class<?>, long[]> byClass = new HashMap<Class<?>, long[]>();

        /** @return the message's class, the key its counts are kept under */
        public synchronized Class<?> addSerialization(Message msg, byte[] serialized, boolean sent, long nanos)
        {
            // A null message is counted under Void.class.
            Class<?> c = msg == null ? Void.class : msg.getClass();
            // counts[0] is messages, counts[1] bytes and counts[2] nanoseconds.
            long[] counts = byClass.computeIfAbsent(c, k -> new long[3]);
            counts[0]++;
            counts[1] += serialized.length;
            counts[2] += nanos;
            return c;
        }

        public synchronized String toString()
        {
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<Class<?>, long[]> e : byClass.entrySet())
                sb.append(e.getKey().getSimpleName()).append(Arrays.toString(e.getValue())).append(' ');
            return sb.toString();
        }
    }
}
