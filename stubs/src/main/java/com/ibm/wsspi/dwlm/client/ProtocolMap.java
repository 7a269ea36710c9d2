// Stand-in for the application server's workload-management protocol map: how requests of a module reach its servers
// (in the client's protocol, with SSL ended at the router, or with SSL to the server).
package com.ibm.wsspi.dwlm.client;

import java.io.ObjectStreamException;
import java.io.Serializable;

public final class ProtocolMap implements Serializable {
    public static final ProtocolMap DIRECT = new ProtocolMap("ClientProtocol");
    public static final ProtocolMap SSL_OFFLOAD = new ProtocolMap("HTTP");
    public static final ProtocolMap SSL_ONLOAD = new ProtocolMap("HTTPS");

    private final String name;

    private ProtocolMap(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** The protocol to the server for a request that came in with that scheme ("http" or "https"). */
    public String mapProtocol(String scheme) {
        return this == SSL_OFFLOAD ? "HTTP" : this == SSL_ONLOAD ? "HTTPS" : scheme.toUpperCase();
    }

    /** One instance per map, also after being sent to another process. */
    private Object readResolve() throws ObjectStreamException {
        return name.equals(DIRECT.name) ? DIRECT : name.equals(SSL_OFFLOAD.name) ? SSL_OFFLOAD : SSL_ONLOAD;
    }

    public String toString() {
        return name;
    }
}
