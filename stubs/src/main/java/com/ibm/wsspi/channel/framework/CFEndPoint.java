// Stand-in for the application server's channel framework end point: where an inbound chain listens.
package com.ibm.wsspi.channel.framework;

import java.net.InetAddress;

public interface CFEndPoint {
    String getName();

    InetAddress getAddress();

    int getPort();

    /** The virtual host the chain serves, or null. */
    String getVhost();

    String[] getVhostArray();

    /** True for a chain only reachable inside this process. */
    boolean isLocal();

    boolean isSSLEnabled();

    /** The names of the chain's channels, transport channel first (each begins with its kind: TCP, UDP, SSL, HTTP, SIP...). */
    String[] getChannelNames();
}
