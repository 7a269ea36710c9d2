// Stand-in for the application server's group messaging: the groups of every process in this JVM form one in-process
// bus, and the cell's transport (CellBus) carries them to the processes of the cell that run in other JVMs. Each
// process gets its own handle on a group; messages reach the other started handles in order, on a delivery thread of
// the receiving handle. Joining and leaving tell the other members; a handle is told it is ready once started.
package com.ibm.ws.wsgroup;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;
import java.util.logging.Logger;

import com.ibm.ws.hamanager.CellBus;

public class WsGroup {
    private static final Logger LOG = Logger.getLogger(WsGroup.class.getName());
    /** group name -> member name -> started handle */
    private static final Map<String, Map<String, WsGroup>> groups = new ConcurrentHashMap<String, Map<String, WsGroup>>();
    /** group name -> member name -> the process (JVM) on the cell's transport where that member runs */
    private static final Map<String, Map<String, String>> remote = new ConcurrentHashMap<String, Map<String, String>>();
    private static final String SERVICE = "wsgroup";

    static {
        CellBus.register(SERVICE, new CellBus.Peer() {
            public void received(String from, Object message) {
                Object[] m = (Object[]) message;
                String group = (String) m[1];
                if (m[0].equals("join")) {
                    WsLocalProcessProperties.setRemote((String) m[2], (Map) m[3]);
                    if (remoteIn(group).put((String) m[2], from) == null) {
                        for (WsGroup local : startedIn(group).values()) local.receive(new WsMessageJoinedGroup(), (String) m[2]);
                    }
                } else if (m[0].equals("leave")) {
                    WsGroup.left(group, (String) m[2]);
                } else if (m[0].equals("props")) {
                    WsLocalProcessProperties.setRemote((String) m[2], (Map) m[3]);
                } else if (m[3] == null) {
                    for (WsGroup local : startedIn(group).values()) local.receive(m[4], (String) m[2]);
                } else if (startedIn(group).containsKey(m[3])) {
                    startedIn(group).get(m[3]).receive(m[4], (String) m[2]);
                }
            }

            public void joined(String process) {
                for (Map<String, WsGroup> members : groups.values()) {
                    for (WsGroup local : members.values()) CellBus.send(process, SERVICE, local.join());
                }
            }

            public void left(String process) {
                for (Map.Entry<String, Map<String, String>> group : remote.entrySet()) {
                    for (Map.Entry<String, String> member : group.getValue().entrySet()) {
                        if (member.getValue().equals(process)) WsGroup.left(group.getKey(), member.getKey());
                    }
                }
            }
        });
    }

    private static Map<String, WsGroup> startedIn(String group) {
        return groups.computeIfAbsent(group, n -> new ConcurrentHashMap<String, WsGroup>());
    }

    private static Map<String, String> remoteIn(String group) {
        return remote.computeIfAbsent(group, n -> new ConcurrentHashMap<String, String>());
    }

    private static void left(String group, String member) {
        if (remoteIn(group).remove(member) != null) {
            for (WsGroup local : startedIn(group).values()) local.receive(new WsMessageLeftGroup(), member);
        }
    }

    private Object[] join() {
        return new Object[] { "join", groupName, memberName, new java.util.HashMap(WsLocalProcessProperties.getPropertiesMap(memberName)) };
    }

    private final String groupName;
    private final String memberName;
    private final List<WsGroupListener> listeners = new CopyOnWriteArrayList<WsGroupListener>();
    private volatile ExecutorService delivery;

    WsGroup(String groupName, String memberName) {
        this.groupName = groupName;
        this.memberName = memberName;
    }

    private Map<String, WsGroup> started() {
        return startedIn(groupName);
    }

    public String getName() {
        return groupName;
    }

    public WsGroupMember getSelf() {
        return new WsGroupMember(this, memberName, this);
    }

    public void addListener(WsGroupListener listener) {
        listeners.add(listener);
    }

    public void removeListener(WsGroupListener listener) {
        listeners.remove(listener);
    }

    public synchronized void start() {
        if (delivery != null) {
            return;
        }
        delivery = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "WsGroup " + groupName + " " + memberName);
            t.setDaemon(true);
            return t;
        });
        for (WsGroup other : started().values()) {
            other.receive(new WsMessageJoinedGroup(), memberName);
            receive(new WsMessageJoinedGroup(), other.memberName);
        }
        for (String other : remoteIn(groupName).keySet()) {
            receive(new WsMessageJoinedGroup(), other);
        }
        started().put(memberName, this);
        CellBus.send(null, SERVICE, join());
        receive(new WsMessageGroupIsReady(), memberName);
    }

    public synchronized void stop() {
        if (delivery == null) {
            return;
        }
        started().remove(memberName, this);
        for (WsGroup other : started().values()) {
            other.receive(new WsMessageLeftGroup(), memberName);
        }
        CellBus.send(null, SERVICE, new Object[] { "leave", groupName, memberName });
        delivery.shutdown();
        delivery = null;
    }

    /** The members now in the group, this one included once started. */
    public WsGroupMember[] getMembers() {
        List<WsGroupMember> members = new ArrayList<WsGroupMember>();
        for (String name : started().keySet()) {
            members.add(new WsGroupMember(this, name, this));
        }
        for (String name : remoteIn(groupName).keySet()) {
            members.add(new WsGroupMember(this, name, this));
        }
        return members.toArray(new WsGroupMember[members.size()]);
    }

    /** The member of that name, or null if it is not in the group. */
    public WsGroupMember getMember(String name) {
        return started().containsKey(name) || remoteIn(groupName).containsKey(name) ? new WsGroupMember(this, name, this) : null;
    }

    /** Publishes a change of this process's properties; the members in this JVM read them live. */
    public void updateMemberShip() {
        CellBus.send(null, SERVICE, new Object[] { "props", groupName, memberName,
            new java.util.HashMap(WsLocalProcessProperties.getPropertiesMap(memberName)) });
    }

    /** Sends the message to every other member. */
    public void broadcastMessage(Object message) {
        for (WsGroup other : started().values()) {
            if (other != this) {
                other.receive(message, memberName);
            }
        }
        CellBus.send(null, SERVICE, new Object[] { "msg", groupName, memberName, null, message });
    }

    /** A serializable message travels as a copy, as it would between processes. */
    private static Object copy(Object message) {
        if (!(message instanceof Serializable)) {
            return message;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(message);
            }
            try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
                return in.readObject();
            }
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("cannot send " + message, e);
        }
    }

    void deliver(String to, Object message, WsGroup from) {
        WsGroup target = started().get(to);
        if (target != null) {
            target.receive(message, from.memberName);
        } else if (remoteIn(groupName).containsKey(to)) {
            CellBus.send(remoteIn(groupName).get(to), SERVICE, new Object[] { "msg", groupName, from.memberName, to, message });
        }
    }

    private void receive(final Object message, String senderName) {
        ExecutorService executor = delivery;
        if (executor == null || executor.isShutdown()) {
            return;
        }
        final WsMessageEnvelope envelope = new WsMessageEnvelope(copy(message), new WsGroupMember(this, senderName, this));
        executor.execute(() -> {
            for (WsGroupListener l : listeners) {
                try {
                    l.onMessage(envelope);
                } catch (Exception e) {
                    LOG.log(Level.WARNING, "group " + groupName + " listener failed on " + envelope, e);
                }
            }
        });
    }
}
