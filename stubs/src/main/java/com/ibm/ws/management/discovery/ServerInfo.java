// Stand-in for the application server's discovery record of a process: sent with "agent found/lost" notifications.
package com.ibm.ws.management.discovery;

import java.io.Serializable;

public class ServerInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private final String cell, node, name;

    public ServerInfo(String cell, String node, String name) {
        this.cell = cell;
        this.node = node;
        this.name = name;
    }

    public String getCell() { return cell; }
    public String getNode() { return node; }
    public String getName() { return name; }
    public String toString() { return cell + "/" + node + "/" + name; }
}
