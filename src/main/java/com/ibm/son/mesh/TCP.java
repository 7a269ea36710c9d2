package com.ibm.son.mesh;

import com.ibm.son.util.Util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;

/**
 * One TCP connection to another peer. Messages travel as Util.serializeWithHeader frames (magic number, length,
 * body); a reader thread hands each one to the TCPListener under the peer lock.
 */
public class TCP implements Runnable
{
    /**
     * Must equal the value Util.serializeWithHeader writes at offset 0. The reader rejects any
     * frame that starts otherwise.
     */
    static final int MAGIC = 963622730;

    private final Peer peer;
    private final Socket socket;
    private final OutputStream out;
    /**
     * Not final, so it can be set after construction. Accepted connections start with null.
     */
    Neighbor neighbor;
    /**
     * Volatile because close() may run on any thread, while the reader thread checks it before
     * each dispatch.
     */
    private volatile boolean closed;

    TCP(Peer peer, Socket socket, Neighbor neighbor) throws IOException
    {
        this.peer = peer;
        this.socket = socket;
        this.neighbor = neighbor;
        socket.setTcpNoDelay(true);
        out = new BufferedOutputStream(socket.getOutputStream());
        // Registered before the reader thread starts, so TCPListener.close reaches this connection
        // even if it fails at once.
        peer.tcp.open.add(this);
        Thread t = new Thread(this, "son-tcp-" + socket.getLocalPort() + "-" + socket.getPort());
        t.setDaemon(true);
        t.start();
    }

    /** The neighbor on this connection, or null while none is agreed. */
    public Neighbor getNeighbor()
    {
        return neighbor;
    }

    public void send(Message msg) throws IOException
    {
        write(Util.serializeWithHeader(msg, peer));
    }

    /**
     * Sends a message already serialized with its header.
     * @param afterSend run once the bytes are written, or null
     * @return the number of bytes sent
     */
    public int send(Class<? extends Object> classHint, byte[] serialized, long id, Runnable afterSend) throws IOException
    {
        write(serialized);
        if (afterSend != null)
            afterSend.run();
        return serialized.length;
    }

    /**
     * Synchronized so that frames sent from several threads never interleave on the stream.
     */
    private synchronized void write(byte[] bytes) throws IOException
    {
        out.write(bytes);
        out.flush();
    }

    public void run()
    {
        try {
            DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
            while (true) {
                if (in.readInt() != MAGIC)
                    throw new IOException("Bad frame from " + this);
                // The length field counts only the body, that is, the frame minus its 8-byte
                // header.
                byte[] body = new byte[in.readInt()];
                in.readFully(body);
                Message msg = (Message) Util.deserialize(body, 0, body.length);
                // Messages are handled under the peer lock, the same lock the UDP and job code
                // take.
                synchronized (peer) {
                    // A message that arrives after close() or during shutdown is dropped
                    // unhandled.
                    if (closed || peer.isStateShutdownInProgress())
                        break;
                    if (neighbor != null)
                        neighbor.setLastMsgTime();
                    peer.tcp.dispatch(this, msg);
                }
            }
        }
        catch (IOException | RuntimeException e) {
            synchronized (peer) {
                // Failures after close or during shutdown are expected and are not reported.
                if (!closed && !peer.isStateShutdownInProgress())
                    handleIOException(e);
            }
        }
        // Reached after every exit from the loop, so the socket is always closed and removed from
        // open.
        close();
    }

    /** The connection failed: the neighbor on it is handled by its failure handling code, else it is closed. */
    public void handleIOException(Exception e)
    {
        // Only a neighbor that is still open goes to failure handling. Otherwise just the
        // connection is closed.
        if (neighbor != null && !neighbor.closed())
            peer.memberMgr.handleIOException(e, neighbor);
        else
            close();
    }

    public void close()
    {
        // Set before the socket is closed, so the reader thread sees it when the resulting
        // exception wakes it and stays silent.
        closed = true;
        peer.tcp.open.remove(this);
        try {
            socket.close();
        }
        catch (IOException e) {
            // closed anyway
        }
    }

    public String toString()
    {
        return "TCP[" + socket.getRemoteSocketAddress() + (neighbor != null ? " " + neighbor.node : "") + "]";
    }
}
