// Stand-in for the application server's description of where the proxy sends one request: a server and its transport.
package com.ibm.wsspi.dwlm.client;

public class TargetDescriptor {
    private final String nodeName;
    private final String serverName;
    private final String host;
    private final int port;
    private final String protocol;

    public TargetDescriptor(String nodeName, String serverName, String host, int port, String protocol) {
        this.nodeName = nodeName;
        this.serverName = serverName;
        this.host = host;
        this.port = port;
        this.protocol = protocol;
    }

    public String getNodeName() { return nodeName; }

    public String getServerName() { return serverName; }

    public String getHost() { return host; }

    public int getPort() { return port; }

    /** "HTTP" or "HTTPS" */
    public String getProtocol() { return protocol; }

    public String toString() { return nodeName + "/" + serverName + " " + protocol + "://" + host + ":" + port; }
}
