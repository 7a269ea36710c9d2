// Stand-in for the application server's high-availability group member: one joining of a group.
package com.ibm.wsspi.hamanager;

public final class GroupMemberId implements java.io.Serializable {
    private final String name;

    GroupMemberId(String name) {
        this.name = name;
    }

    public boolean equals(Object o) {
        return o instanceof GroupMemberId && ((GroupMemberId) o).name.equals(name);
    }

    public int hashCode() {
        return name.hashCode();
    }

    public String toString() {
        return name;
    }
}
