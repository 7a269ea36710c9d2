// Stand-in for the application server's per-request context of the HTTP proxy: attributes by WsMapFactory index.
package com.ibm.wsspi.proxy.filter.http;

import com.ibm.wsspi.dwlm.client.TargetDescriptor;
import com.ibm.wsspi.filter.ProxyServiceContext;
import com.ibm.wsspi.http.channel.HttpResponseMessage;
import com.ibm.wsspi.http.channel.values.VersionValues;
import java.net.InetAddress;
import javax.security.auth.Subject;
import com.ibm.wsspi.http.channel.HttpRequestMessage;
import java.util.HashMap;
import java.util.Map;

public class HttpProxyServiceContext implements ProxyServiceContext {
    private final Map<Integer, Object> attributes = new HashMap<Integer, Object>();

    public Object getAttribute(int index) { return attributes.get(index); }

    public void setAttribute(int index, Object value) { attributes.put(index, value); }

    public Map<Integer, Object> getAttributes() { return attributes; }

    private final HttpResponseMessage response = new HttpResponseMessage();
    private InetAddress clientAddr = InetAddress.getLoopbackAddress();
    private int clientPort;
    private Subject subject;
    private boolean socketTimeout;

    public HttpResponseMessage getResponse() { return response; }

    public InetAddress getClientAddr() { return clientAddr; }

    public int getClientPort() { return clientPort; }

    /**
     * This stub always answers HTTP/1.1; the server's context reports the protocol version the
     * client actually used.
     */
    public VersionValues getClientProtocol() { return VersionValues.V11; }

    /** The security subject of the client, or null. */
    public Subject getSubject() { return subject; }

    /** True if the target did not answer within the socket timeout of its descriptor. */
    public boolean isSocketTimeoutFromTargetDescriptor() { return socketTimeout; }

    private final Map<String, Object> namedAttributes = new HashMap<String, Object>();

    public Object getAttribute(String name) { return namedAttributes.get(name); }

    public void setAttribute(String name, Object value) { namedAttributes.put(name, value); }

    private final HttpRequestMessage request = new HttpRequestMessage();
    private TargetDescriptor targetDescriptor;
    private final ResourcePolicy resourcePolicy = new ResourcePolicy();
    private final StringBuffer debugBuffer = new StringBuffer();

    public HttpRequestMessage getRequest() { return request; }

    /** Where the request goes, once a target selector chose it. */
    public TargetDescriptor getTargetDescriptor() { return targetDescriptor; }

    public void setTargetDescriptor(TargetDescriptor targetDescriptor) { this.targetDescriptor = targetDescriptor; }

    private boolean resumed;

    /** Continues a request that a filter suspended (or is about to suspend). */
    public synchronized void resume() {
        resumed = true;
        notifyAll();
    }

    /** Waits until the request that a filter suspended is resumed. */
    public synchronized void awaitResume() throws InterruptedException {
        while (!resumed) wait();
        resumed = false;
    }

    public ResourcePolicy getResourcePolicy() { return resourcePolicy; }

    /** Routing-debug text collected for the request. */
    public StringBuffer getDebugBuffer() { return debugBuffer; }
}
