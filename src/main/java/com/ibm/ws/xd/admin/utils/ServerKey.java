/*
 * Identifies a server by cell, node and server name as a serializable, comparable value. Equality
 * compares the three names null-safely. hashCode and compareTo both work on the "cell/node/server"
 * text from toString.
 */
package com.ibm.ws.xd.admin.utils;

import java.io.Serializable;

/** Names one server of the cell: cell, node and server name. */
public class ServerKey implements Serializable, Comparable<ServerKey> {
    private static final long serialVersionUID = 1L;

    public final String cellName;
    public final String nodeName;
    public final String serverName;

    public ServerKey(String cellName, String nodeName, String serverName) {
        this.cellName = cellName;
        this.nodeName = nodeName;
        this.serverName = serverName;
    }

    public String getCellName() {
        return cellName;
    }

    public String getNodeName() {
        return nodeName;
    }

    public String getServerName() {
        return serverName;
    }

    public boolean equals(Object o) {
        if (!(o instanceof ServerKey)) {
            return false;
        }
        ServerKey k = (ServerKey) o;
        return same(cellName, k.cellName) && same(nodeName, k.nodeName) && same(serverName, k.serverName);
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public int hashCode() {
        // Hashes the joined text, so keys that are equal by their three names hash alike; a null
        // name appears in it as "null".
        return toString().hashCode();
    }

    public String toString() {
        return cellName + "/" + nodeName + "/" + serverName;
    }

    /** Orders keys by cell, node and server name (as their text). */
    public int compareTo(ServerKey other) {
        // Compares the "cell/node/server" text character by character, so ("c", "n1", "s") sorts
        // before ("c", "n2", "s") by node name; other must not be null.
        return toString().compareTo(other.toString());
    }
}
