package com.ibm.ws.odr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.websphere.management.repository.ConfigRepositoryFactory;
import com.ibm.websphere.management.repository.Document;
import com.ibm.websphere.management.repository.DocumentContentSource;
import com.ibm.ws.odc.cell.TargetTree;
import com.ibm.ws.runtime.launch.ServerLauncher;
import com.ibm.wsspi.http.channel.values.StatusCodes;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odc.ODCTree;
import com.ibm.wsspi.odc.xd.XDODCHelper;
import com.ibm.wsspi.odr.OdrManagerFactory;
import com.ibm.wsspi.proxy.filter.FilterPointName;
import com.ibm.wsspi.proxy.filter.sip.SipDefaultFilter;
import com.ibm.wsspi.proxy.filter.sip.SipFilterStatusCode;
import com.ibm.wsspi.proxy.filter.sip.SipProxyServiceContext;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.management.ManagementFactory;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Stream;

import javax.management.ObjectName;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The router odr1 started on a copy of the example (its proxy and SIP ports, the heap error code 507 and a queue of 22
 * requests set in the copy), with app1 in its target tree as the deployment manager's tree has it: on cluster1 of
 * server1 (weight 2) and server2 (weight 1), served here by two HTTP backends; and app2 on cluster2, whose server3
 * nobody listens for.
 */
public class OnDemandRouterProxyTest {
    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();
    private static final ServerLauncher router = new ServerLauncher();
    private static final HttpClient client = HttpClient.newBuilder().version(HttpClient.Version.HTTP_1_1).build();
    private static final Map<String, AtomicInteger> served = new ConcurrentHashMap<String, AtomicInteger>();
    private static final List<HttpServer> backends = new ArrayList<HttpServer>();
    private static volatile CountDownLatch gate = new CountDownLatch(0);
    private static final AtomicInteger holding = new AtomicInteger();
    private static File config;
    private static int proxyPort, sipPort;
    private static DatagramSocket sipBackend;

    @BeforeClass
    public static void startRouter() throws Exception {
        Path from = new File("example").toPath(), profile = tmp.getRoot().toPath();
        try (Stream<Path> files = Files.walk(from)) {
            for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                Files.createDirectories(profile.resolve(from.relativize(f).toString()).getParent());
                Files.copy(f, profile.resolve(from.relativize(f).toString()));
            }
        }
        config = profile.resolve("config").toFile();
        proxyPort = freePort();
        try (DatagramSocket s = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            sipPort = s.getLocalPort();
        }
        edit("cells/exampleCell/nodes/node1/serverindex.xml", "port=\"8080\"", "port=\"" + proxyPort + "\"");
        edit("cells/exampleCell/nodes/node1/serverindex.xml", "port=\"5060\"", "port=\"" + sipPort + "\"");
        edit("cells/exampleCell/autonomicrequestflowmanager.xml", "smoothingWindow", "maximumQueueLength=\"22\" smoothingWindow");
        edit("cells/exampleCell/cell.xml", "\"exampleCell\"/>", "\"exampleCell\">" + property("ODR.heapUsage.errorCode", "507")
             + property("ODR.heapUsage.algorithm", "request") + "</topology.cell:Cell>");
        // the router's SIP classification (its filter is not in the program) sends every INVITE to cluster1 as Gold_TC
        OdrManagerFactory.getManager().registerSipFilter("classify", Classify.class.getName(), "test", FilterPointName.PROXY_REQUEST, 10007);
        router.start("OnDemandRouter", config, null);
        sipBackend = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        addApplications(backend("server1"), backend("server2"), freePort());
    }

    @AfterClass
    public static void stopRouter() {
        router.stop();
        for (HttpServer b : backends) b.stop(0);
        sipBackend.close();
    }

    public static class Classify extends SipDefaultFilter {
        public StatusCodes doFilter(SipProxyServiceContext context) throws Exception {
            ODCNode cell = TargetTree.getTree().getNode("/cell/exampleCell");
            XDODCHelper odc = XDODCHelper.getXdInstance();
            OdrManagerFactory.getManager().getXdServiceContext(context)
                .setClassification(cell.getNode(odc.cluster, "cluster1"), cell.getNode(odc.txcls, "Gold_TC"), false);
            return SipFilterStatusCode.STATUS_FILTER_SUCCESS;
        }
    }

    @Test
    public void routesApp1ByWeightAndAnswersUnmappedAndUnreachable() throws Exception {
        int one = count("server1"), two = count("server2");
        for (int i = 0; i < 6; i++) {
            HttpResponse<String> r = get("/app1/hello?i=" + i);
            assertEquals(200, r.statusCode());
            assertTrue(r.body(), r.body().startsWith("server"));
        }
        assertEquals(4, count("server1") - one);
        assertEquals(2, count("server2") - two);
        assertEquals("no application serves it", 404, get("/nothing").statusCode());
        assertEquals("server3 does not listen", 502, get("/app2/x").statusCode());

        ObjectName gateway = ManagementFactory.getPlatformMBeanServer().queryNames(new ObjectName("*:type=WsmmProxyMBean,*"), null).iterator().next();
        String dump = (String) ManagementFactory.getPlatformMBeanServer().invoke(gateway, "dumpState", new Object[0], new String[0]);
        assertTrue(dump, dump.contains("ReqQMgr{exampleCell, cluster1}"));
    }

    /**
     * With the queue limit small, of requests sent while the served ones have not answered, the first are served at
     * once, the next wait for a seat and then one is refused at once (503); those that waited are served once the
     * served ones answer.
     */
    @Test
    public void queuesTheExtraRequestsAndRefusesBeyondTheQueue() throws Exception {
        gate = new CountDownLatch(1);
        List<CompletableFuture<HttpResponse<String>>> waiting = new ArrayList<CompletableFuture<HttpResponse<String>>>();
        try {
            for (int served = 0; ; ) {
                CompletableFuture<HttpResponse<String>> r = client.sendAsync(request("/app1/hello"), HttpResponse.BodyHandlers.ofString());
                for (int i = 0; i < 25 && !r.isDone() && holding.get() == served; i++) Thread.sleep(20);
                if (r.isDone()) {
                    assertEquals(503, r.get().statusCode());
                    break;
                }
                if (holding.get() > served) served++;
                else waiting.add(r);
                assertTrue("refused before 100 requests", served + waiting.size() < 100);
            }
            assertTrue("some waited", waiting.size() > 0);
        } finally {
            gate.countDown();
        }
        for (CompletableFuture<HttpResponse<String>> r : waiting) assertEquals(200, r.get(10, TimeUnit.SECONDS).statusCode());
    }

    @Test
    public void theFirstRequestFilterFollowsTheHeapLimitOfCellXml() throws Exception {
        String cell = "cells/exampleCell/cell.xml";
        String original = new String(Files.readAllBytes(new File(config, cell).toPath()), StandardCharsets.UTF_8);
        try {
            save(cell, original.replace("</topology.cell:Cell>", property("ODR.heapUsage.max", "-1") + "</topology.cell:Cell>"));
            assertEquals("heap use over the limit (any is), rejected with the cell's error code", 507, get("/app1/hello").statusCode());
        } finally {
            save(cell, original);
        }
        assertEquals(200, get("/app1/hello").statusCode());
    }

    @Test
    public void aSipRequestGoesThroughTheSipFiltersToItsServerAndBack() throws Exception {
        try (DatagramSocket phone = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            phone.setSoTimeout(10000);
            sipBackend.setSoTimeout(10000);
            String phoneVia = "Via: SIP/2.0/UDP 127.0.0.1:" + phone.getLocalPort() + ";branch=z9hG4bK1\r\n";
            String dialog = "From: <sip:alice@a>;tag=1\r\nTo: <sip:bob@b>\r\nCall-ID: c1\r\nCSeq: 1 INVITE\r\n";
            send(phone, "INVITE sip:bob@127.0.0.1 SIP/2.0\r\n" + phoneVia + dialog + "Content-Length: 0\r\n\r\n", sipPort);
            DatagramPacket at = receive(sipBackend);
            String[] invite = text(at).split("\r\n");
            assertEquals("INVITE sip:bob@127.0.0.1 SIP/2.0", invite[0]);
            assertTrue("the router's Via on top", invite[1].startsWith("Via: SIP/2.0/UDP 127.0.0.1:" + at.getPort()));
            send(sipBackend, "SIP/2.0 200 OK\r\n" + invite[1] + "\r\n" + phoneVia + dialog + "\r\n", at.getPort());
            assertEquals("SIP/2.0 200 OK\r\n" + phoneVia + dialog + "\r\n", text(receive(phone)));
        }
    }

    // the cell

    private static void addApplications(int port1, int port2, int deadPort) throws Exception {
        XDODCHelper odc = XDODCHelper.getXdInstance();
        ODCTree tree = TargetTree.getTree();
        tree.beginTransaction("applications");
        ODCNode cell = tree.getNode("/cell/exampleCell"), node1 = cell.getNode(odc.node, "node1");
        ODCNode vhosts = cell.getNode(odc.vhostGroup, "default_host");
        ODCNode vhost = tree.createNode("127.0.0.1:" + proxyPort, odc.vhost, vhosts);
        vhost.setProperty(odc.vhostHost, "127.0.0.1");
        vhost.setIntProperty(odc.vhostPort, proxyPort);
        ODCNode cluster1 = cell.getNode(odc.cluster, "cluster1"), cluster2 = tree.createNode("cluster2", odc.cluster, cell);
        ODCNode web1 = application(tree, odc, cell, "app1", cluster1, vhosts);
        ODCNode server1 = server(tree, odc, node1, "server1", 2, port1, cluster1, web1);
        server(tree, odc, node1, "server2", 1, port2, cluster1, web1);
        server(tree, odc, node1, "server3", 1, deadPort, cluster2, application(tree, odc, cell, "app2", cluster2, vhosts));
        ODCNode sip = tree.createNode("sipu." + sipBackend.getLocalPort(), odc.transport, server1);
        sip.setProperty(odc.transportProtocol, "sipu");
        sip.setProperty(odc.transportHost, "127.0.0.1");
        sip.setProperty(odc.transportPort, sipBackend.getLocalPort());
        tree.commitTransaction();
    }

    /** the application with its web module (context root /name, all URIs), routed to and classified Gold_TC */
    private static ODCNode application(ODCTree tree, XDODCHelper odc, ODCNode cell, String name, ODCNode cluster, ODCNode vhosts)
            throws Exception {
        ODCNode app = tree.createNode(name, odc.application, cell);
        app.setProperty(odc.appRoot, name);
        app.setBooleanProperty(odc.appIsWebSphere, true);
        app.setBooleanProperty(odc.applicationIsSystem, false);
        ODCNode wm = tree.createNode("web1.war", odc.webModule, app);
        wm.setProperty(odc.webModuleContextRoot, "/" + name);
        tree.createNode("/*", odc.uri, wm);
        vhosts.addChild(wm);
        cluster.addChild(wm);
        wm.addChild(cell.getNode(odc.txcls, "Gold_TC"));
        workClass(tree, odc, app, wm, odc.webRouteWorkClass, "permit:" + name);
        workClass(tree, odc, app, wm, odc.webSLAWorkClass, "Gold_TC");
        return wm;
    }

    private static void workClass(ODCTree tree, XDODCHelper odc, ODCNode app, ODCNode wm, com.ibm.wsspi.odc.ODCNodeType type,
            String action) throws Exception {
        ODCNode wc = tree.createNode("Default_HTTP_WC", type, app);
        String pattern = wm.getProperty(odc.webModuleContextRoot) + "/*";
        tree.createNode(pattern, odc.uri, wc);
        tree.createNode(wm.getPath() + ":" + pattern, odc.webPattern, wc);
        ODCNode rule = tree.createNode("default", odc.rule, wc);
        rule.setProperty(odc.ruleExpression, "true");
        rule.setProperty(odc.ruleAction, action);
    }

    private static ODCNode server(ODCTree tree, XDODCHelper odc, ODCNode node, String name, int weight, int port,
            ODCNode cluster, ODCNode wm) throws Exception {
        ODCNode s = tree.createNode(name, odc.server, node);
        s.setProperty(odc.serverType, "APPLICATION_SERVER");
        s.setProperty(odc.serverState, "STARTED");
        s.setProperty(odc.serverWeight, weight);
        s.setProperty(odc.serverCloneId, name);
        ODCNode http = tree.createNode("http." + port, odc.transport, s);
        http.setProperty(odc.transportProtocol, "http");
        http.setProperty(odc.transportHost, "localhost");
        http.setProperty(odc.transportPort, port);
        http.setBooleanProperty(odc.transportSSL, false);
        cluster.addChild(s);
        wm.addChild(s);
        tree.createNode(wm.getParent().getName(), odc.serverApplication, s).setProperty(odc.serverApplicationState, "STARTED");
        return s;
    }

    /** an HTTP backend answering its name once the gate is open; returns its port */
    private static int backend(String name) throws Exception {
        served.put(name, new AtomicInteger());
        HttpServer b = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 50);
        b.setExecutor(Executors.newCachedThreadPool());
        b.createContext("/", exchange -> {
            holding.incrementAndGet();
            try {
                gate.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            holding.decrementAndGet();
            served.get(name).incrementAndGet();
            byte[] body = name.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        b.start();
        backends.add(b);
        return b.getAddress().getPort();
    }

    // helpers

    private static int count(String server) { return served.get(server).get(); }

    private static HttpRequest request(String path) {
        return HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + proxyPort + path)).build();
    }

    private static HttpResponse<String> get(String path) throws Exception {
        return client.send(request(path), HttpResponse.BodyHandlers.ofString());
    }

    private static int freePort() throws Exception {
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return s.getLocalPort();
        }
    }

    private static String property(String name, String value) {
        return "<properties name=\"" + name + "\" value=\"" + value + "\"/>";
    }

    private static void edit(String uri, String from, String to) throws Exception {
        Path p = new File(config, uri).toPath();
        String text = new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
        assertTrue(uri + " has " + from, text.contains(from));
        Files.write(p, text.replace(from, to).getBytes(StandardCharsets.UTF_8));
    }

    private static void save(String uri, String text) throws Exception {
        ConfigRepositoryFactory.getConfigRepository().modify(new DocumentContentSource(new Document(uri),
            new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8))));
    }

    private static void send(DatagramSocket from, String text, int port) throws Exception {
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        from.send(new DatagramPacket(data, data.length, InetAddress.getLoopbackAddress(), port));
    }

    private static DatagramPacket receive(DatagramSocket at) throws Exception {
        DatagramPacket p = new DatagramPacket(new byte[65535], 65535);
        at.receive(p);
        return p;
    }

    private static String text(DatagramPacket p) {
        return new String(p.getData(), 0, p.getLength(), StandardCharsets.UTF_8);
    }
}
