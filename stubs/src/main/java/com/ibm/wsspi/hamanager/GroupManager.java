// Stand-in for the application server's high-availability group manager of the core group. The members of a group are
// the joinings made in this process, oldest first; the oldest is the active one. Callbacks run on one thread: messages
// at once, and the new view of a group (activation, membership) a moment after a member joined or left, as the core
// group agrees on it.
package com.ibm.wsspi.hamanager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class GroupManager {
    private final Map<GroupName, Map<GroupMemberId, HAGroupCallback>> groups = new LinkedHashMap<GroupName, Map<GroupMemberId, HAGroupCallback>>();
    private static final long VIEW_DELAY_MS = 50;

    private final ScheduledExecutorService callbacks = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "HA group callbacks");
        t.setDaemon(true);
        return t;
    });
    private int joined;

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
        Map<GroupMemberId, HAGroupCallback> members = groups.get(name);
        if (members == null) groups.put(name, members = new LinkedHashMap<GroupMemberId, HAGroupCallback>());
        GroupMemberId member = new GroupMemberId("member" + ++joined);
        members.put(member, callback);
        if (members.size() == 1) view(() -> callback.memberIsActivated(name, () -> { }, null));
        membershipChanged(name, members);
        return new HAGroup(this, name, member);
    }

    synchronized void leave(GroupName name, GroupMemberId member) {
        Map<GroupMemberId, HAGroupCallback> members = groups.get(name);
        boolean wasActive = members.keySet().iterator().next().equals(member);
        HAGroupCallback gone = members.remove(member);
        if (wasActive) view(() -> gone.memberDeactivate(name, () -> { }, null));
        if (wasActive && !members.isEmpty()) {
            HAGroupCallback next = members.values().iterator().next();
            view(() -> next.memberIsActivated(name, () -> { }, null));
        }
        membershipChanged(name, members);
    }

    synchronized void send(GroupName name, GroupMemberId from, GroupMemberId to, byte[] message) {
        for (Map.Entry<GroupMemberId, HAGroupCallback> e : groups.get(name).entrySet()) {
            if (to == null ? !e.getKey().equals(from) : e.getKey().equals(to)) {
                HAGroupCallback target = e.getValue();
                byte[] copy = message.clone();
                callbacks.execute(() -> target.onMessage(from, copy));
            }
        }
    }

    private void membershipChanged(GroupName name, Map<GroupMemberId, HAGroupCallback> members) {
        GroupMemberId[] ids = members.keySet().toArray(new GroupMemberId[0]);
        List<HAGroupCallback> told = new ArrayList<HAGroupCallback>(members.values());
        for (HAGroupCallback c : told) view(() -> c.membershipChanged(name, ids));
    }

    private void view(Runnable callback) {
        callbacks.schedule(callback, VIEW_DELAY_MS, TimeUnit.MILLISECONDS);
    }
}
