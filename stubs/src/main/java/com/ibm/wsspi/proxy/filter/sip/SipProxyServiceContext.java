// Stand-in for the application server's per-message context of the SIP proxy: the message, the connection it came on,
// the chosen target and the filters' attributes, which the messages of one SIP transaction share (attribute names map
// to the filter manager's indexes).
package com.ibm.wsspi.proxy.filter.sip;

import com.ibm.wsspi.dwlm.client.TargetDescriptor;
import com.ibm.wsspi.filter.ProxyServiceContext;
import com.ibm.wsspi.proxy.filter.FilterManager;
import com.ibm.wsspi.proxy.filter.FilterManagerService;
import com.ibm.wsspi.runtime.service.WsServiceRegistry;
import com.ibm.wsspi.sip.channel.SIPMessage;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;

import javax.security.auth.Subject;

public class SipProxyServiceContext implements ProxyServiceContext {
    private final Map<Integer, Object> attributes;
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
        this.attributes = new HashMap<Integer, Object>();
    }

    /** The context of a response that a server sent on the transaction of that request. */
    public SipProxyServiceContext(SIPMessage response, SipProxyServiceContext request) {
        this.message = response;
        this.serverConnection = true;
        this.transportType = request.transportType;
        this.attributes = request.attributes;
        this.targetDescriptor = request.targetDescriptor;
    }

    public Object getAttribute(int index) { synchronized (attributes) { return attributes.get(index); } }

    public void setAttribute(int index, Object value) { synchronized (attributes) { attributes.put(index, value); } }

    public Map<Integer, Object> getAttributes() { return attributes; }

    public Object getAttribute(String name) { return getAttribute(index(name)); }

    public void setAttribute(String name, Object value) { setAttribute(index(name), value); }

    private static int index(String name) {
        return ((FilterManager) WsServiceRegistry.getService(FilterManagerService.class)).getWsMapFactory().getIndex(name);
    }

    public SIPMessage getMessage() { return message; }

    public boolean isServerConnection() { return serverConnection; }

    public int getTransportType() { return transportType; }

    /**
     * This stub always gives the loopback address and port 5060, whoever sent the message; the
     * server's context gives the actual sender's.
     */
    public InetAddress getClientAddr() { return InetAddress.getLoopbackAddress(); }

    public int getClientPort() { return 5060; }

    public Subject getSubject() { return null; }

    public TargetDescriptor getTargetDescriptor() { return targetDescriptor; }

    public void setTargetDescriptor(TargetDescriptor targetDescriptor) { this.targetDescriptor = targetDescriptor; }

    public synchronized void resume() {
        resumed = true;
        notifyAll();
    }

    /** True once a filter that suspended the message resumed it. */
    public synchronized boolean isResumed() { return resumed; }

    /** Waits until the message that a filter suspended is resumed. */
    public synchronized void awaitResume() throws InterruptedException {
        while (!resumed) wait();
        resumed = false;
    }
}
