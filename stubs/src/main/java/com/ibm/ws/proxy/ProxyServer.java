// Stand-in for the application server's proxy server: it listens on 127.0.0.1 at the proxy's HTTP address (HTTP/1.1)
// and SIP address (UDP) of its serverindex, carries each request through the filters and forwards it to its target.
package com.ibm.ws.proxy;

import com.ibm.websphere.models.config.ipc.EndPoint;
import com.ibm.ws.proxy.deployment.ProxyDeployment;
import com.ibm.ws.proxy.filter.FilterManagerImpl;
import com.ibm.ws.runtime.service.EndPointMgr;
import com.ibm.ws.webcontainer.httpsession.RebalancerSessionMgr61;
import com.ibm.ws.xd.admin.utils.ServerKey;
import com.ibm.ws.xd.dwlm.client.HttpAffinityUtil;
import com.ibm.ws.xd.dwlm.client.HttpRequestClassification;
import com.ibm.ws.xd.dwlm.client.HttpSessionAffinityPolicy;
import com.ibm.ws.xd.dwlm.client.XDDWLMClientServiceContextImpl;
import com.ibm.ws.xd.dwlm.client.XDRequestMapperImpl;
import com.ibm.ws.xd.odc.RebalancerODCListener61;
import com.ibm.wsspi.dwlm.client.DWLMClientFactory;
import com.ibm.wsspi.dwlm.client.TargetDescriptor;
import com.ibm.wsspi.http.channel.HttpConstants;
import com.ibm.wsspi.http.channel.HttpRequestMessage;
import com.ibm.wsspi.http.channel.values.StatusCodes;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odc.xd.XDODCHelper;
import com.ibm.wsspi.proxy.filter.FilterManagerService;
import com.ibm.wsspi.proxy.filter.FilterPointName;
import com.ibm.wsspi.proxy.filter.http.HttpFilterStatusCode;
import com.ibm.wsspi.proxy.filter.http.HttpProxyServiceContext;
import com.ibm.wsspi.proxy.filter.sip.SipFilterStatusCode;
import com.ibm.wsspi.proxy.filter.sip.SipProxyServiceContext;
import com.ibm.wsspi.runtime.service.WsServiceRegistry;
import com.ibm.wsspi.sip.channel.SIPMessage;
import com.ibm.wsspi.xd.dwlm.client.XDDWLMUtil;
import com.ibm.wsspi.xd.dwlm.client.XDTargetSelector;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.PortUnreachableException;
import java.net.ServerSocket;
import com.ibm.ws.channel.framework.impl.ChannelFrameworkServiceImpl;
import com.ibm.wsspi.channel.framework.ChannelFrameworkService;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.servlet.http.Cookie;

/**
 * An HTTP request runs the filters of REQUEST_RECEIVED; then the proxy maps it to the target tree, classifies it and has
 * the router's target selector choose its target; then the filters of PROXY_REQUEST run and the request goes to the
 * chosen server's transport. The answer (the target's, or the proxy's own: the status a filter returned, 404 for a
 * request no application serves, 503 with no target, 502 when the target cannot be reached) runs the filters of
 * PROXY_RESPONSE_RECEIVED (the target's answer only), RESPONSE and, once sent, RESPONSE_SENT, and the request's session
 * is no longer in use (for the router's session rebalancer). A SIP request runs the
 * filters of REQUEST_RECEIVED and PROXY_REQUEST and goes to the target they chose; each response of the target runs
 * PROXY_RESPONSE_RECEIVED and RESPONSE before it is relayed, RESPONSE_SENT after; the proxy's own answer runs
 * RESPONSE_SENT.
 */
public class ProxyServer {
    private static ProxyServer running;

    private final FilterManagerImpl filterManager =
        (FilterManagerImpl) WsServiceRegistry.getService(FilterManagerService.class);
    private final ExecutorService workers = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "proxy");
        t.setDaemon(true);
        return t;
    });
    private ServerSocket http;
    private DatagramSocket sip;

    /** Starts the proxy of this process, if it is a proxy (the process start gave it a proxy deployment). */
    public static synchronized void start() throws Exception {
        if (ProxyDeployment.proxyDeployment != null && running == null) {
            running = new ProxyServer();
            running.open();
        }
    }

    /** Stops the listeners and takes the filters out of service. */
    public static synchronized void stop() {
        if (running != null) {
            running.close();
            running = null;
        }
    }

    private void open() throws Exception {
        filterManager.start();
        EndPointMgr.ServerEndPoints endPoints = ((EndPointMgr) WsServiceRegistry.getService(EndPointMgr.class))
            .getNodeEndPoints("@").getServerEndPoints("@");
        InetAddress loopback = InetAddress.getLoopbackAddress();
        EndPoint httpAddress = endPoints.getEndPoint("PROXY_HTTP_ADDRESS");
        if (ProxyDeployment.proxyDeployment.isHttpEnabled() && httpAddress != null) {
            http = new ServerSocket(httpAddress.getPort(), 50, loopback);
            listen(() -> {
                Socket client = http.accept();
                workers.execute(() -> serveHttp(client));
            });
            ((ChannelFrameworkServiceImpl) WsServiceRegistry.getService(ChannelFrameworkService.class)).chainStarted(
                "com.ibm.ws.proxy.channel.http.WSHttpProxyInboundChannelFactory", "PROXY_HTTP", http.getLocalPort(), new String[0],
                "TCP_PROXY", "PROXY_HTTP");
            System.out.println("proxy HTTP listening on 127.0.0.1:" + http.getLocalPort());
        }
        EndPoint sipAddress = endPoints.getEndPoint("PROXY_SIP_ADDRESS");
        if (ProxyDeployment.proxyDeployment.isSipEnabled() && sipAddress != null) {
            sip = new DatagramSocket(sipAddress.getPort(), loopback);
            listen(() -> {
                DatagramPacket packet = new DatagramPacket(new byte[65535], 65535);
                sip.receive(packet);
                workers.execute(() -> serveSip(packet));
            });
            System.out.println("proxy SIP listening on 127.0.0.1:" + sip.getLocalPort() + " (UDP)");
        }
    }

    private interface Accept {
        void next() throws IOException;
    }

    private void listen(Accept accept) {
        Thread t = new Thread(() -> {
            try {
                while (true) accept.next();
            } catch (IOException closed) {
                // the listener was closed
            }
        }, "proxy listener");
        t.setDaemon(true);
        t.start();
    }

    private void close() {
        try {
            if (http != null) http.close();
        } catch (IOException e) {
            // closing anyway
        }
        if (sip != null) sip.close();
        workers.shutdownNow();
        filterManager.stop();
        System.out.println("proxy stopped");
    }

    private static boolean ok(StatusCodes status) {
        return status == HttpFilterStatusCode.STATUS_FILTER_SUCCESS || status == SipFilterStatusCode.STATUS_FILTER_SUCCESS;
    }

    // HTTP

    private void serveHttp(Socket socket) {
        try (Socket client = socket) {
            InputStream in = new BufferedInputStream(client.getInputStream());
            String[] requestLine = String.valueOf(line(in)).split(" ");
            if (requestLine.length < 3) return;
            HttpProxyServiceContext ctx = new HttpProxyServiceContext();
            int q = requestLine[1].indexOf('?');
            ctx.getRequest().setMethod(requestLine[0]);
            ctx.getRequest().setRequestURI(q < 0 ? requestLine[1] : requestLine[1].substring(0, q));
            String query = q < 0 ? "" : requestLine[1].substring(q);
            readHeaders(in, (name, value) -> ctx.getRequest().appendHeader(name, value));
            if ("100-continue".equalsIgnoreCase(ctx.getRequest().getHeaderAsString("Expect"))) {
                client.getOutputStream().write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            }
            byte[] body = body(in, ctx.getRequest());

            StatusCodes status;
            try {
                status = filterManager.doFilters(FilterPointName.REQUEST_RECEIVED, ctx);
                if (ok(status)) status = route(ctx);
                if (ok(status)) status = filterManager.doFilters(FilterPointName.PROXY_REQUEST, ctx);
                if (ok(status)) {
                    TargetDescriptor td = ctx.getTargetDescriptor();
                    if (td == null) {
                        status = HttpConstants.STATUS_UNAVAILABLE;
                    } else {
                        try {
                            body = forward(ctx, query, body);
                            status = filterManager.doFilters(FilterPointName.PROXY_RESPONSE_RECEIVED, ctx);
                        } catch (IOException e) {
                            // what the response filters read as "the proxy could not reach the target"
                            ctx.setAttribute(filterManager.getWsMapFactory().getIndex("compliance.was.private.$wsato"), e.toString());
                            status = StatusCodes.getByOrdinal(502);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                status = HttpConstants.STATUS_INTERNAL_ERROR;
            }
            boolean own = !ok(status);
            if (own) ctx.getResponse().setStatusCode(status.getIntCode());
            try {
                status = filterManager.doFilters(FilterPointName.RESPONSE, ctx);
            } catch (Exception e) {
                e.printStackTrace();
                status = HttpConstants.STATUS_INTERNAL_ERROR;
            }
            if (!ok(status)) {
                own = true;
                ctx.getResponse().setStatusCode(status.getIntCode());
            }
            StringBuilder head = new StringBuilder("HTTP/1.1 " + ctx.getResponse().getStatusCodeAsInt() + " \r\n");
            if (own) {
                head.append("Content-Length: 0\r\n");
                body = new byte[0];
            } else {
                headers(head, ctx.getResponse().getHeaders());
            }
            OutputStream out = client.getOutputStream();
            out.write(head.append("Connection: close\r\n\r\n").toString().getBytes(StandardCharsets.ISO_8859_1));
            out.write(body);
            out.flush();
            endSessionUse(ctx);
            filterManager.doFilters(FilterPointName.RESPONSE_SENT, ctx);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The proxy's routing of a request: maps it to a URI of the target tree, classifies it and has the router's target
     * selector choose its target (kept in the context). Success, or the status to answer with: 404 when no
     * application serves the URI, the status the classification set (a rule's reject).
     */
    private StatusCodes route(HttpProxyServiceContext ctx) throws Exception {
        XDDWLMClientServiceContextImpl dwlm = new XDDWLMClientServiceContextImpl(ctx);
        ((XDRequestMapperImpl) DWLMClientFactory.getDWLMClient().getRequestMapper()).mapRequest(ctx.getRequest(), dwlm);
        if (dwlm.getUriPatternNode() == null) return HttpConstants.STATUS_NOT_FOUND;
        HttpRequestClassification.getInstance().classifyRequest(dwlm);
        if (dwlm.getStatusCode() != null) return dwlm.getStatusCode();
        select(ctx);
        return HttpFilterStatusCode.STATUS_FILTER_SUCCESS;
    }

    /** Has the router's target selector choose the request's target (it waits while the selector holds it). */
    private static void select(HttpProxyServiceContext ctx) throws Exception {
        XDTargetSelector selector = (XDTargetSelector) DWLMClientFactory.getDWLMClient().getTargetSelector();
        if (selector.select(ctx, null, null) == HttpFilterStatusCode.STATUS_FILTER_WAIT) ctx.awaitResume();
    }

    /**
     * Sends the request to its target. When the target cannot be connected to, its context lists the target's server
     * among those the request went to and the target selector chooses again for the request (it skips those servers)
     * until it chooses no other target.
     */
    private static byte[] forward(HttpProxyServiceContext ctx, String query, byte[] body) throws Exception {
        XDDWLMClientServiceContextImpl dwlm = (XDDWLMClientServiceContextImpl) XDDWLMUtil.getXDDWLMClientServiceContext(ctx);
        for (TargetDescriptor td = ctx.getTargetDescriptor();; td = ctx.getTargetDescriptor()) {
            try {
                return forward(ctx, td, query, body);
            } catch (ConnectException e) {
                if (dwlm.getTargetServerApp() != null) dwlm.addSelectedCloneId(dwlm.getTargetServerApp().getCloneId());
                select(ctx);
                if (ctx.getTargetDescriptor() == td) throw e;
            }
        }
    }

    /**
     * The answer is sent, so the request no longer uses its session: the router's session rebalancer, which counted the
     * request for the session of its affinity cookie (the id before the clone ids, at the server of a clone id), may now
     * pick that session to move.
     */
    private static void endSessionUse(HttpProxyServiceContext ctx) throws Exception {
        XDDWLMClientServiceContextImpl dwlm = (XDDWLMClientServiceContextImpl) XDDWLMUtil.getXDDWLMClientServiceContext(ctx);
        if (dwlm == null || dwlm.getModuleNode() == null) return;
        for (ODCNode cluster : dwlm.getModuleNode().getNodes(XDODCHelper.getXdInstance().cluster)) {
            HttpSessionAffinityPolicy policy = HttpAffinityUtil.getPolicy(dwlm.getModuleNode(), cluster);
            for (String name : policy.getCookieNames()) {
                Cookie cookie = ctx.getRequest().getCookie(name);
                int end = cookie == null ? -1 : cookie.getValue().indexOf(policy.getDelimiter());
                if (end < 0) continue;
                for (Object cloneId : dwlm.getCloneIdList(cookie.getValue(), policy.getDelimiter())) {
                    ServerKey server = RebalancerODCListener61.getInstance(null, null, null).cloneIdToServerTran((String) cloneId);
                    if (server != null) RebalancerSessionMgr61.getInstance(server).markInactive(cookie.getValue().substring(0, end));
                }
            }
        }
    }

    /** Sends the request to the target and reads its answer into the context's response; returns the answer's body. */
    private static byte[] forward(HttpProxyServiceContext ctx, TargetDescriptor td, String query, byte[] body)
            throws IOException {
        try (Socket target = new Socket()) {
            target.connect(new InetSocketAddress(td.getHost(), td.getPort()), 10000);
            StringBuilder head = new StringBuilder(ctx.getRequest().getMethod() + " " + ctx.getRequest().getRequestURI()
                + query + " HTTP/1.1\r\n");
            headers(head, ctx.getRequest().getHeaders());
            OutputStream out = target.getOutputStream();
            out.write(head.append("Connection: close\r\n\r\n").toString().getBytes(StandardCharsets.ISO_8859_1));
            out.write(body);
            out.flush();
            InputStream in = new BufferedInputStream(target.getInputStream());
            int status;
            do { // interim answers (1xx, such as 100 Continue) come before the answer and are not relayed
                String[] statusLine = String.valueOf(line(in)).split(" ");
                if (statusLine.length < 2) throw new IOException("no answer from " + td);
                status = Integer.parseInt(statusLine[1]);
                readHeaders(in, status < 200 ? (name, value) -> { } : (name, value) -> ctx.getResponse().appendHeader(name, value));
            } while (status < 200);
            ctx.getResponse().setStatusCode(status);
            return in.readAllBytes();
        }
    }

    private static void headers(StringBuilder head, Map<String, List<String>> headers) {
        for (Map.Entry<String, List<String>> h : headers.entrySet()) {
            if (h.getKey().equals("connection")) continue;
            for (String value : h.getValue()) head.append(h.getKey()).append(": ").append(value).append("\r\n");
        }
    }

    private interface HeaderSink {
        void add(String name, String value);
    }

    private static void readHeaders(InputStream in, HeaderSink sink) throws IOException {
        for (String h; (h = line(in)) != null && h.length() > 0;) {
            int colon = h.indexOf(':');
            if (colon > 0) sink.add(h.substring(0, colon).trim(), h.substring(colon + 1).trim());
        }
    }

    /**
     * The request's body as it came: as many bytes as its Content-Length says or, sent chunked (Transfer-Encoding), its
     * chunks with their framing up to the last chunk and the trailer, so that it goes on as its headers say.
     */
    private static byte[] body(InputStream in, HttpRequestMessage request) throws IOException {
        String length = request.getHeaderAsString("Content-Length"), coding = request.getHeaderAsString("Transfer-Encoding");
        if (coding == null || !coding.toLowerCase().endsWith("chunked")) {
            return in.readNBytes(length == null ? 0 : Integer.parseInt(length.trim()));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (String size; (size = line(in)) != null;) {
            body.write((size + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
            int n = Integer.parseInt(size.split(";")[0].trim(), 16);
            if (n == 0) break;
            body.write(in.readNBytes(n + 2)); // the chunk and its line end
        }
        for (String trailer; (trailer = line(in)) != null;) {
            body.write((trailer + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
            if (trailer.isEmpty()) break;
        }
        return body.toByteArray();
    }

    /** The next line without its line end, or null at the end of the stream. */
    private static String line(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c; (c = in.read()) != '\n';) {
            if (c < 0) return line.size() == 0 ? null : line.toString(StandardCharsets.ISO_8859_1);
            if (c != '\r') line.write(c);
        }
        return line.toString(StandardCharsets.ISO_8859_1);
    }

    // SIP

    private void serveSip(DatagramPacket request) {
        String[] lines = head(request).split("\r\n");
        if (lines[0].startsWith("SIP/")) return; // responses come back to the socket the request was forwarded from
        String[] requestLine = lines[0].split(" ");
        SIPMessage msg = new SIPMessage(requestLine[0], requestLine.length > 1 ? requestLine[1] : null);
        for (String[] h : headers(lines)) msg.appendHeader(h[0], h[1]);
        SipProxyServiceContext ctx = new SipProxyServiceContext(msg, false, 0);
        StatusCodes status;
        try {
            status = filterManager.doFilters(FilterPointName.REQUEST_RECEIVED, ctx);
            if (ok(status)) status = filterManager.doFilters(FilterPointName.PROXY_REQUEST, ctx);
            if (ok(status)) {
                TargetDescriptor td = ctx.getTargetDescriptor();
                status = td == null ? SIPMessage.STATUS_UNAVAILABLE : relay(ctx, td, request);
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = HttpConstants.STATUS_INTERNAL_ERROR;
        }
        if (status == null || status == SipFilterStatusCode.STATUS_FILTER_DROP) return;
        // the proxy's own answer, to the headers of the request as the filters left them; RESPONSE_SENT runs once sent
        StringBuilder answer = new StringBuilder("SIP/2.0 " + status.getIntCode() + " \r\n");
        SIPMessage response = new SIPMessage(msg.getMethod(), status.getIntCode());
        for (int i = 0; msg.retrieveHeaderInUTF8Format("Via", i) != null; i++) {
            answer.append("Via: ").append(msg.retrieveHeaderInUTF8Format("Via", i)).append("\r\n");
        }
        for (String name : new String[] { SIPMessage.HDR_FROM, SIPMessage.HDR_TO, SIPMessage.HDR_CALL_ID, "CSeq" }) {
            if (msg.getHeaderAsString(name) == null) continue;
            answer.append(name).append(": ").append(msg.getHeaderAsString(name)).append("\r\n");
            response.appendHeader(name, msg.getHeaderAsString(name));
        }
        send(answer.append("Content-Length: 0\r\n\r\n").toString().getBytes(StandardCharsets.UTF_8), request.getSocketAddress());
        try {
            filterManager.doFilters(FilterPointName.RESPONSE_SENT, new SipProxyServiceContext(response, ctx));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards the request to the target, with the proxy's Via on top, and relays the target's responses, without it,
     * until the final one (none for an ACK). null once done, else the status to answer with: a filter's, 502 when the
     * target cannot be reached, 408 when it does not answer.
     */
    private StatusCodes relay(SipProxyServiceContext ctx, TargetDescriptor td, DatagramPacket request) throws Exception {
        try (DatagramSocket target = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            target.connect(new InetSocketAddress(td.getHost(), td.getPort()));
            String text = new String(request.getData(), 0, request.getLength(), StandardCharsets.UTF_8);
            int via = text.indexOf("\r\n") + 2;
            byte[] forward = (text.substring(0, via) + "Via: SIP/2.0/UDP 127.0.0.1:" + target.getLocalPort() + ";branch=z9hG4bK"
                + Long.toHexString(System.nanoTime()) + "\r\n" + text.substring(via)).getBytes(StandardCharsets.UTF_8);
            target.send(new DatagramPacket(forward, forward.length));
            if ("ACK".equals(ctx.getMessage().getMethod())) return null;
            target.setSoTimeout(32000);
            while (true) {
                DatagramPacket packet = new DatagramPacket(new byte[65535], 65535);
                try {
                    target.receive(packet);
                } catch (PortUnreachableException e) {
                    return StatusCodes.getByOrdinal(502);
                } catch (SocketTimeoutException e) {
                    return StatusCodes.getByOrdinal(408);
                }
                String[] lines = head(packet).split("\r\n");
                String method = null;
                for (String[] h : headers(lines)) if (h[0].equalsIgnoreCase("CSeq")) method = h[1].substring(h[1].indexOf(' ') + 1);
                SIPMessage response = new SIPMessage(method, Integer.parseInt(lines[0].split(" ")[1]));
                for (String[] h : headers(lines)) response.appendHeader(h[0], h[1]);
                SipProxyServiceContext rctx = new SipProxyServiceContext(response, ctx);
                StatusCodes status = filterManager.doFilters(FilterPointName.PROXY_RESPONSE_RECEIVED, rctx);
                if (ok(status)) status = filterManager.doFilters(FilterPointName.RESPONSE, rctx);
                if (status == SipFilterStatusCode.STATUS_FILTER_DROP) continue;
                if (!ok(status)) return status;
                String answer = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
                int ours = answer.indexOf("\r\nVia:");
                if (ours >= 0) answer = answer.substring(0, ours) + answer.substring(answer.indexOf("\r\n", ours + 2));
                send(answer.getBytes(StandardCharsets.UTF_8), request.getSocketAddress());
                filterManager.doFilters(FilterPointName.RESPONSE_SENT, rctx);
                if (response.getStatusCode() >= 200) return null;
            }
        }
    }

    private void send(byte[] data, SocketAddress to) {
        try {
            sip.send(new DatagramPacket(data, data.length, to));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The start line and headers of a SIP message. */
    private static String head(DatagramPacket packet) {
        String text = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
        int end = text.indexOf("\r\n\r\n");
        return end < 0 ? text : text.substring(0, end);
    }

    /** The headers of a SIP message's lines (after the start line), each {name, value}, in order. */
    private static List<String[]> headers(String[] lines) {
        List<String[]> headers = new ArrayList<String[]>();
        for (int i = 1; i < lines.length; i++) {
            int colon = lines[i].indexOf(':');
            if (colon > 0) headers.add(new String[] { lines[i].substring(0, colon).trim(), lines[i].substring(colon + 1).trim() });
        }
        return headers;
    }
}
