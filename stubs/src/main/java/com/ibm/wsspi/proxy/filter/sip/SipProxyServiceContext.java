// Stand-in for the application server's per-message context of the SIP proxy: the message, the connection it came on,
// the chosen target and the filters' attributes.
package com.ibm.wsspi.proxy.filter.sip;

import com.ibm.wsspi.dwlm.client.TargetDescriptor;
import com.ibm.wsspi.filter.ProxyServiceContext;
import com.ibm.wsspi.sip.channel.SIPMessage;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;

import javax.security.auth.Subject;

public class SipProxyServiceContext implements ProxyServiceContext {
    private final Map<Integer, Object> attributes = new HashMap<Integer, Object>();
    private final Map<String, Object> namedAttributes = new HashMap<String, Object>();
    private final SIPMessage message;
    private final boolean serverConnection;
    private final int transportType;
    private TargetDescriptor targetDescriptor;
    private boolean resumed;

    /**
     * A message that came on a connection to a server (serverConnection) or from a client, over a transport (0 is
     * UDP).
     */
    public SipProxyServiceContext(SIPMessage message, boolean serverConnection, int transportType) {
        this.message = message;
        this.serverConnection = serverConnection;
        this.transportType = transportType;
    }

    public synchronized Object getAttribute(int index) { return attributes.get(index); }

    public synchronized void setAttribute(int index, Object value) { attributes.put(index, value); }

    public Map<Integer, Object> getAttributes() { return attributes; }

    public synchronized Object getAttribute(String name) { return namedAttributes.get(name); }

    public synchronized void setAttribute(String name, Object value) { namedAttributes.put(name, value); }

    public SIPMessage getMessage() { return message; }

    public boolean isServerConnection() { return serverConnection; }

    public int getTransportType() { return transportType; }

    public InetAddress getClientAddr() { return InetAddress.getLoopbackAddress(); }

    public int getClientPort() { return 5060; }

    public Subject getSubject() { return null; }

    public TargetDescriptor getTargetDescriptor() { return targetDescriptor; }

    public void setTargetDescriptor(TargetDescriptor targetDescriptor) { this.targetDescriptor = targetDescriptor; }

    public synchronized void resume() { resumed = true; }

    /** True once a filter that suspended the message resumed it. */
    public synchronized boolean isResumed() { return resumed; }
}
