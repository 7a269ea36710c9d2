package com.ibm.ws.xd.dwlm.client;

import com.ibm.ws.classify.XDURIMatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * A virtual host group: its host:port aliases and its URI patterns. A null host (the tree builder stores a "*" alias
 * so) or "*", and a port of 0 or less, match any.
 */
public class XDVHostMatcher {
    private final String name;
    private final List<Object[]> aliases = new ArrayList<Object[]>();
    private final XDURIMatcher uriMatcher;

    public XDVHostMatcher(String name) {
        this.name = name;
        uriMatcher = new XDURIMatcher(name);
    }

    /**
     * Aliases are kept in the order they were added, and duplicates are allowed. The ArrayList is
     * only touched under this lock.
     */
    public synchronized void put(String host, int port) {
        aliases.add(new Object[] { host, Integer.valueOf(port) });
    }

    public synchronized boolean matches(String host, int port) {
        for (Object[] a : aliases) {
            int p = ((Integer) a[1]).intValue();
            // For example, an alias ("a.com", 80) matches "A.COM" on port 80 but not on 443. A
            // null request host matches only a null or "*" alias.
            if ((a[0] == null || "*".equals(a[0]) || ((String) a[0]).equalsIgnoreCase(host)) && (p <= 0 || p == port)) return true;
        }
        return false;
    }

    public XDURIMatcher getURIMatcher() {
        return uriMatcher;
    }

    public String getName() {
        return name;
    }

    public synchronized String toString() {
        StringBuilder b = new StringBuilder(name).append(" [");
        for (Object[] a : aliases) b.append(' ').append(a[0]).append(':').append(a[1]);
        return b.append(" ] ").append(uriMatcher).toString();
    }
}
