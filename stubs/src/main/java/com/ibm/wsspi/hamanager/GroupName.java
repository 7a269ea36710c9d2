// Stand-in for the application server's high-availability group name: the group's name from its attributes.
package com.ibm.wsspi.hamanager;

public final class GroupName {
    private final String name;

    GroupName(String name) {
        this.name = name;
    }

    public boolean equals(Object o) {
        return o instanceof GroupName && ((GroupName) o).name.equals(name);
    }

    public int hashCode() {
        return name.hashCode();
    }

    public String toString() {
        return name;
    }
}
