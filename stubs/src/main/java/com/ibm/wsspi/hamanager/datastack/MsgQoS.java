// Stand-in for the application server's high-availability message quality of service.
package com.ibm.wsspi.hamanager.datastack;

public final class MsgQoS {
    /** Reliable, in order, not delivered to the sender. */
    public static final MsgQoS NORMAL_NOSELF = new MsgQoS("NORMAL_NOSELF");

    private final String name;

    private MsgQoS(String name) {
        this.name = name;
    }

    public String toString() {
        return name;
    }
}
