// Stand-in for the application server's HTTP protocol versions.
package com.ibm.wsspi.http.channel.values;

public class VersionValues {
    public static final VersionValues V10 = new VersionValues("HTTP/1.0");
    public static final VersionValues V11 = new VersionValues("HTTP/1.1");

    private final String name;

    private VersionValues(String name) { this.name = name; }

    public String getName() { return name; }

    public String toString() { return name; }
}
