// Stand-in for the application server's channel framework end point (serializable, so it travels in the ODC tree).
package com.ibm.ws.channel.framework.impl;

import com.ibm.wsspi.channel.framework.CFEndPoint;
import java.io.Serializable;
import java.net.InetAddress;

public class CFEndPointImpl implements CFEndPoint, Serializable {
    private final String name;
    private final InetAddress address;
    private final int port;
    private final String[] vhosts;
    private final boolean local;
    private final boolean sslEnabled;

    public CFEndPointImpl(String name, InetAddress address, int port, String[] vhosts, boolean local, boolean sslEnabled) {
        this.name = name;
        this.address = address;
        this.port = port;
        this.vhosts = vhosts;
        this.local = local;
        this.sslEnabled = sslEnabled;
    }

    private String[] channelNames = new String[0];

    public CFEndPointImpl(String name, InetAddress address, int port, String[] vhosts, boolean local, boolean sslEnabled,
                          String[] channelNames) {
        this(name, address, port, vhosts, local, sslEnabled);
        this.channelNames = channelNames;
    }

    public String[] getChannelNames() { return channelNames.clone(); }

    public String getName() { return name; }
    public InetAddress getAddress() { return address; }
    public int getPort() { return port; }
    public String getVhost() { return vhosts.length == 0 ? null : vhosts[0]; }
    public String[] getVhostArray() { return vhosts.clone(); }
    public boolean isLocal() { return local; }
    public boolean isSSLEnabled() { return sslEnabled; }

    public boolean equals(Object o) {
        return o instanceof CFEndPointImpl && ((CFEndPointImpl) o).name.equals(name) && ((CFEndPointImpl) o).port == port
                && ((CFEndPointImpl) o).address.equals(address);
    }

    public int hashCode() { return name.hashCode() + port; }

    public String toString() { return name + "@" + address.getHostName() + ":" + port; }
}
