// Stand-in for the application server's group member: its name (cell\node\server), the properties it publishes, and
// sending a message to it.
package com.ibm.ws.wsgroup;

import java.util.Map;

public class WsGroupMember {
    private final WsGroup group;
    private final String name;
    private final WsGroup sender;

    WsGroupMember(WsGroup group, String name, WsGroup sender) {
        this.group = group;
        this.name = name;
        this.sender = sender;
    }

    public String getName() {
        return name;
    }

    public Map getMap() {
        return WsLocalProcessProperties.getPropertiesMap(name);
    }

    /** The members whose data this member holds: its published CONTRIBUTORS list. */
    public String[] getContributors() {
        Object list = getMap().get("CONTRIBUTORS");
        return list == null || list.toString().length() == 0 ? new String[0] : list.toString().split(",");
    }

    public boolean isSelf() {
        return sender.getSelf().getName().equals(name);
    }

    /** Sends the message to this member, as coming from the process whose group handle made this member. */
    public void sendMessage(Object message) {
        group.deliver(name, message, sender);
    }

    public boolean equals(Object o) {
        return o instanceof WsGroupMember && ((WsGroupMember) o).name.equals(name);
    }

    public int hashCode() {
        return name.hashCode();
    }

    public String toString() {
        return name;
    }
}
