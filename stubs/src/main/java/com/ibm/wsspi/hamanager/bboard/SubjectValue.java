// Stand-in for the application server's bulletin board post: the value one process posted on a subject.
package com.ibm.wsspi.hamanager.bboard;

public class SubjectValue {
    private final Object values;

    public SubjectValue(Object values) {
        this.values = values;
    }

    /** The posted bytes. */
    public byte[] getValues() {
        return (byte[]) values;
    }

    private String serverName;

    /** The value that a server posted. */
    public SubjectValue(String serverName, Object values) {
        this(values);
        this.serverName = serverName;
    }

    /** The server that posted the value. */
    public String getServerName() {
        return serverName;
    }
}
