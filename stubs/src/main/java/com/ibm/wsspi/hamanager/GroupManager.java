// Stand-in for the application server's high-availability group manager of the core group. The members of a group are
// the joinings made in this process and, over the cell's transport (CellBus), in the cell's other processes, oldest
// first; the oldest is the active one. Callbacks run on one thread: messages at once, and the new view of a group
// (activation, membership) a moment after a member joined or left, as the core group agrees on it.
package com.ibm.wsspi.hamanager;

import com.ibm.ws.hamanager.CellBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class GroupManager implements CellBus.Peer {
    private static final String SERVICE = "hagroup";
    /** group -> members of the cell, oldest first: {id, join time, process} */
    private final Map<GroupName, List<Object[]>> groups = new LinkedHashMap<GroupName, List<Object[]>>();
    /** the callbacks of this process's members */
    private final Map<GroupMemberId, HAGroupCallback> local = new HashMap<GroupMemberId, HAGroupCallback>();
    private final Map<GroupName, GroupMemberId> active = new HashMap<GroupName, GroupMemberId>();
    private static final long VIEW_DELAY_MS = 50;

    private final ScheduledExecutorService callbacks = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "HA group callbacks");
        t.setDaemon(true);
        return t;
    });
    private int joined;

    public GroupManager() {
        CellBus.register(SERVICE, this);
    }

    /** The name of the group with these attributes, "a=x,b=y" in key order. */
    public String createGroupName(Map attributes) throws HAParameterRejectedException {
        if (attributes == null || attributes.isEmpty()) throw new HAParameterRejectedException("a group name needs attributes");
        StringBuilder b = new StringBuilder();
        for (Object e : new TreeMap(attributes).entrySet()) b.append(b.length() > 0 ? "," : "").append(e);
        return b.toString();
    }

    public synchronized HAGroup joinGroup(String groupName, Map properties, HAGroupCallback callback)
        throws HAParameterRejectedException {
        if (groupName == null || callback == null) throw new HAParameterRejectedException("joining needs a group name and a callback");
        GroupName name = new GroupName(groupName);
        String self = CellBus.self();
        GroupMemberId member = new GroupMemberId((self == null ? "" : self + ":") + "member" + ++joined);
        local.put(member, callback);
        Object[] joining = { member, System.currentTimeMillis(), self };
        add(name, joining);
        CellBus.send(null, SERVICE, new Object[] { "join", name.toString(), joining });
        return new HAGroup(this, name, member);
    }

    synchronized void leave(GroupName name, GroupMemberId member) {
        HAGroupCallback gone = local.remove(member);
        if (member.equals(active.get(name))) {
            active.remove(name);
            view(() -> gone.memberDeactivate(name, () -> { }, null));
        }
        remove(name, member);
        CellBus.send(null, SERVICE, new Object[] { "leave", name.toString(), member });
    }

    synchronized void send(GroupName name, GroupMemberId from, GroupMemberId to, byte[] message) {
        for (Map.Entry<GroupMemberId, HAGroupCallback> e : local(name).entrySet()) {
            if (to == null ? !e.getKey().equals(from) : e.getKey().equals(to)) {
                HAGroupCallback target = e.getValue();
                byte[] copy = message.clone();
                callbacks.execute(() -> target.onMessage(from, copy));
            }
        }
        if (to == null || !local.containsKey(to)) {
            String process = null;
            for (Object[] m : members(name)) if (m[0].equals(to)) process = (String) m[2];
            CellBus.send(process, SERVICE, new Object[] { "msg", name.toString(), from, to, message });
        }
    }

    public synchronized void received(String from, Object message) {
        Object[] m = (Object[]) message;
        GroupName name = new GroupName((String) m[1]);
        if (m[0].equals("join")) {
            Object[] joining = (Object[]) m[2];
            joining[2] = from;
            add(name, joining);
        } else if (m[0].equals("leave")) {
            remove(name, (GroupMemberId) m[2]);
        } else {
            for (Map.Entry<GroupMemberId, HAGroupCallback> e : local(name).entrySet()) {
                if (m[3] == null || e.getKey().equals(m[3])) {
                    HAGroupCallback target = e.getValue();
                    callbacks.execute(() -> target.onMessage((GroupMemberId) m[2], (byte[]) m[4]));
                }
            }
        }
    }

    public synchronized void joined(String process) {
        for (Map.Entry<GroupName, List<Object[]>> group : groups.entrySet()) {
            for (Object[] m : group.getValue()) {
                if (local.containsKey(m[0])) CellBus.send(process, SERVICE, new Object[] { "join", group.getKey().toString(), m });
            }
        }
    }

    public synchronized void left(String process) {
        for (GroupName name : new ArrayList<GroupName>(groups.keySet())) {
            for (Object[] m : new ArrayList<Object[]>(members(name))) {
                if (process.equals(m[2])) remove(name, (GroupMemberId) m[0]);
            }
        }
    }

    private List<Object[]> members(GroupName name) {
        List<Object[]> members = groups.get(name);
        if (members == null) groups.put(name, members = new ArrayList<Object[]>());
        return members;
    }

    /** The callbacks of this process's members of the group. */
    private Map<GroupMemberId, HAGroupCallback> local(GroupName name) {
        Map<GroupMemberId, HAGroupCallback> in = new LinkedHashMap<GroupMemberId, HAGroupCallback>();
        for (Object[] m : members(name)) if (local.containsKey(m[0])) in.put((GroupMemberId) m[0], local.get(m[0]));
        return in;
    }

    /** A joining takes its place by join time (then id), and the group gets its new view. */
    private void add(GroupName name, Object[] joining) {
        List<Object[]> members = members(name);
        for (Object[] m : members) if (m[0].equals(joining[0])) return;
        int i = 0;
        while (i < members.size() && ((Long) members.get(i)[1] < (Long) joining[1]
            || members.get(i)[1].equals(joining[1]) && members.get(i)[0].toString().compareTo(joining[0].toString()) < 0)) i++;
        members.add(i, joining);
        changed(name);
    }

    private void remove(GroupName name, GroupMemberId member) {
        if (members(name).removeIf(m -> m[0].equals(member))) changed(name);
    }

    /** The oldest member is the active one; this process's members are told when that changes, and of the members. */
    private void changed(GroupName name) {
        List<Object[]> members = members(name);
        GroupMemberId first = members.isEmpty() ? null : (GroupMemberId) members.get(0)[0];
        GroupMemberId was = first == null ? active.remove(name) : active.put(name, first);
        if (first != null && !first.equals(was)) {
            HAGroupCallback before = was == null ? null : local.get(was);
            HAGroupCallback now = local.get(first);
            if (before != null) view(() -> before.memberDeactivate(name, () -> { }, null));
            if (now != null) view(() -> now.memberIsActivated(name, () -> { }, null));
        }
        GroupMemberId[] ids = new GroupMemberId[members.size()];
        for (int i = 0; i < ids.length; i++) ids[i] = (GroupMemberId) members.get(i)[0];
        for (Object[] m : members) {
            HAGroupCallback c = local.get(m[0]);
            if (c != null) view(() -> c.membershipChanged(name, ids));
        }
    }

    private void view(Runnable callback) {
        callbacks.schedule(callback, VIEW_DELAY_MS, TimeUnit.MILLISECONDS);
    }
}
