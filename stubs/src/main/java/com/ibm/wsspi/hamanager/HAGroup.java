// Stand-in for the application server's membership of a high-availability group: send messages, leave.
package com.ibm.wsspi.hamanager;

import com.ibm.wsspi.hamanager.datastack.MsgQoS;

public class HAGroup {
    private final GroupManager manager;
    private final GroupName name;
    private final GroupMemberId member;
    private volatile boolean left;

    HAGroup(GroupManager manager, GroupName name, GroupMemberId member) {
        this.manager = manager;
        this.name = name;
        this.member = member;
    }

    public GroupMemberId getMemberName() throws HAGroupLeftException {
        if (left) throw new HAGroupLeftException(name + " left");
        return member;
    }

    /** Sends to every other member. */
    public void sendMessage(MsgQoS qos, byte[] message) throws HAException {
        getMemberName();
        // This stub ignores qos; the product's HA manager uses it to choose how the message is
        // delivered.
        manager.send(name, member, null, message);
    }

    /** Sends to one member. */
    public void sendMessage(MsgQoS qos, GroupMemberId to, byte[] message) throws HAException {
        getMemberName();
        manager.send(name, member, to, message);
    }

    public void leave() throws HAGroupLeftException, HAInternalStateException {
        getMemberName();
        left = true;
        manager.leave(name, member);
    }
}
