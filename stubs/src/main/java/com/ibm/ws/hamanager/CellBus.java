// Stand-in for the application server's core group transport: it carries the group messages, high-availability group
// views and bulletin board posts between the processes of one cell on this machine. The deployment manager's process
// serves it on 127.0.0.1 at the cell's port; the other processes connect to it and it relays what each sends. A process
// that finds no deployment manager works alone and keeps trying; a deployment manager that finds the port served by
// another one connects to it, and serves the port once that one is gone.
package com.ibm.ws.hamanager;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class CellBus {
    /** A service that spans the processes: what another process sent, and which processes come and go. */
    public interface Peer {
        void received(String from, Object message);

        /** Another process is now reachable: send it what this process holds. */
        void joined(String process);

        /** Another process is gone: drop what it held. */
        void left(String process);
    }

    private static final Logger LOG = Logger.getLogger(CellBus.class.getName());
    private static final Map<String, Peer> peers = new ConcurrentHashMap<String, Peer>();
    /** the connections of a serving process by process name; of a connected one, the server's under "" */
    private static final Map<String, Link> links = new ConcurrentHashMap<String, Link>();
    /** the other processes this one knows of */
    private static final Map<String, Boolean> others = new ConcurrentHashMap<String, Boolean>();
    private static volatile String self;
    private static volatile int port;
    private static volatile boolean serves;
    private static volatile ServerSocket server;
    private static volatile Thread connector;

    /** A service registers before the process joins: a frame for a service that this process does not run is dropped. */
    public static void register(String service, Peer peer) {
        peers.put(service, peer);
    }

    /** This process's name once started, else null. */
    public static String self() {
        return self;
    }

    /** The other processes this one knows of: those that joined the cell's transport, by name. */
    public static java.util.Set<String> processes() {
        return java.util.Collections.unmodifiableSet(others.keySet());
    }

    /** Sends to one other process, or to all of them when to is null. */
    public static void send(String to, String service, Serializable message) {
        Object[] frame = { self, to, service, message };
        if (server != null) {
            forward(frame, null);
        } else {
            Link link = links.get("");
            if (link != null) link.write(frame);
        }
    }

    /** Joins the cell's transport at 127.0.0.1:port; canServe: this is a deployment manager. */
    public static synchronized void start(String processName, int cellPort, boolean canServe) {
        self = processName;
        port = cellPort;
        serves = canServe;
        if (!join()) {
            connector = new Thread(CellBus::rejoin, "CellBus connector");
            connector.setDaemon(true);
            connector.start();
        }
    }

    public static synchronized void stop() {
        Thread t = connector;
        connector = null;
        if (t != null) t.interrupt();
        ServerSocket s = server;
        server = null;
        try {
            if (s != null) s.close();
        } catch (IOException e) {
            // closed
        }
        for (Link link : links.values()) link.close();
        links.clear();
        others.clear();
        self = null;
    }

    /** Connects to the serving process, or serves the port; false when neither could be done. */
    private static boolean join() {
        try {
            Socket socket = new Socket(InetAddress.getLoopbackAddress(), port);
            Link link = new Link(socket, "");
            links.put("", link);
            link.write(new Object[] { self, null, null, "hello" });
            link.start();
            LOG.info("process " + self + " joined the cell's transport at port " + port);
            return true;
        } catch (IOException notServed) {
            if (!serves) return false;
        }
        try {
            server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        } catch (IOException taken) {
            return false;
        }
        Thread accept = new Thread(CellBus::accept, "CellBus server");
        accept.setDaemon(true);
        accept.start();
        LOG.info("process " + self + " serves the cell's transport at port " + port);
        return true;
    }

    private static void rejoin() {
        while (connector == Thread.currentThread()) {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                return;
            }
            synchronized (CellBus.class) {
                if (connector == Thread.currentThread() && join()) {
                    connector = null;
                    return;
                }
            }
        }
    }

    private static void accept() {
        ServerSocket s;
        while ((s = server) != null) {
            try {
                Link link = new Link(s.accept(), null);
                link.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** The serving process relays a frame to its addressee, or to all but its sender, and takes its own part. */
    private static void forward(Object[] frame, Link from) {
        String to = (String) frame[1];
        if (to == null) {
            for (Link link : links.values()) {
                if (link != from) link.write(frame);
            }
        } else if (links.containsKey(to)) {
            links.get(to).write(frame);
        }
        if (from != null && (to == null || to.equals(self))) deliver(frame);
    }

    private static void deliver(Object[] frame) {
        Peer peer = peers.get(frame[2]);
        if (peer == null) return;
        try {
            peer.received((String) frame[0], frame[3]);
        } catch (RuntimeException e) {
            LOG.log(Level.WARNING, "service " + frame[2] + " failed on a message from " + frame[0], e);
        }
    }

    /** Tells every service that a process came or went. */
    private static void membership(String process, boolean joined) {
        if (process.equals(self) || (joined ? others.put(process, true) != null : others.remove(process) == null)) return;
        LOG.info("process " + process + (joined ? " joined" : " left") + " the cell");
        for (Peer peer : peers.values()) {
            try {
                if (joined) peer.joined(process); else peer.left(process);
            } catch (RuntimeException e) {
                LOG.log(Level.WARNING, "a service failed on process " + process, e);
            }
        }
    }

    /** One connection: frames {from, to, service, message}; a null service is the transport's own. */
    private static final class Link extends Thread {
        private final Socket socket;
        private final ObjectOutputStream out;
        private volatile String name;

        Link(Socket socket, String name) throws IOException {
            super("CellBus link");
            setDaemon(true);
            this.socket = socket;
            this.name = name;
            out = new ObjectOutputStream(socket.getOutputStream());
            out.flush();
        }

        synchronized void write(Object[] frame) {
            try {
                out.writeObject(frame);
                out.reset();
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException e) {
                // closed
            }
        }

        public void run() {
            try (ObjectInputStream in = new ObjectInputStream(socket.getInputStream())) {
                while (true) {
                    Object[] frame = (Object[]) in.readObject();
                    if (frame[2] != null) {
                        if ("".equals(name)) deliver(frame); else forward(frame, this);
                    } else if ("hello".equals(frame[3])) {
                        hello((String) frame[0]);
                    } else {
                        membership((String) frame[0], "joined".equals(frame[3]));
                    }
                }
            } catch (IOException | ClassNotFoundException | ClassCastException e) {
                close();
            }
            if ("".equals(name)) {
                // the serving process is gone: so are all the others, until this process joins again
                links.remove("", this);
                for (String process : others.keySet()) membership(process, false);
                synchronized (CellBus.class) {
                    if (self != null && connector == null) {
                        connector = new Thread(CellBus::rejoin, "CellBus connector");
                        connector.setDaemon(true);
                        connector.start();
                    }
                }
            } else if (name != null && links.remove(name, this)) {
                for (Link link : links.values()) link.write(new Object[] { name, null, null, "left" });
                membership(name, false);
            }
        }

        /** A process connected to the serving one: each learns of the others. */
        private void hello(String process) {
            name = process;
            Link old = links.put(process, this);
            if (old != null) old.close();
            write(new Object[] { self, null, null, "joined" });
            for (Map.Entry<String, Link> e : links.entrySet()) {
                if (e.getValue() != this) {
                    write(new Object[] { e.getKey(), null, null, "joined" });
                    e.getValue().write(new Object[] { process, null, null, "joined" });
                }
            }
            membership(process, true);
        }
    }
}
