/*
 * Runs a whole router process and exercises it over real sockets. startRouter copies the example
 * cell into a temporary folder, edits the copy on disk and starts the router. It then commits a
 * target tree whose application servers are local HttpServers, one port with no listener and two
 * loopback UDP sockets that act as SIP servers. Each test sends HTTP or SIP traffic to the
 * router's ports, then checks the answers and the backends' shared counters. The router, backends,
 * counters and the gate latch are static and live across all tests of the class, so counts are
 * compared as differences and any test that closes the gate must open it again.
 */
package com.ibm.ws.odr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.websphere.management.repository.ConfigRepositoryFactory;
import com.ibm.websphere.management.repository.Document;
import com.ibm.websphere.management.repository.DocumentContentSource;
import com.ibm.ws.odc.cell.TargetTree;
import com.ibm.ws.odc.xd.SipXMLParserXD;
import com.ibm.ws.runtime.launch.CellProcesses;
import com.ibm.ws.runtime.launch.ServerLauncher;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odc.ODCTree;
import com.ibm.wsspi.odc.xd.XDODCHelper;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.management.ManagementFactory;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.management.ObjectName;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The router odr1 started on a copy of the example (its proxy and SIP ports, the heap error code 507 and a queue of 22
 * requests set in the copy), with app1 in its target tree as the deployment manager's tree has it: on cluster1 of
 * server1 (weight 2) and server2 (weight 1), served here by two HTTP backends and two SIP backends, its web module
 * with the rule of its sip.xml (INVITEs); and app2 on cluster2, whose server3 nobody listens for (server4 does). The
 * generic server cluster gsc1 of the copy has two backends, web1 and web2, and odr1 a generic work class of each
 * policy for /gsc/* (routing permit:gsc1, service policy Gold_TC), as the README's recipe has them.
 */
public class OnDemandRouterProxyTest {
    /**
     * The temporary root holds the copied cell configuration; the rule deletes it after the class.
     */
    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();
    /**
     * A single router process for the whole class, started in startRouter and stopped in
     * stopRouter.
     */
    private static final ServerLauncher router = new ServerLauncher();
    /**
     * Pinned to HTTP/1.1 so the client attempts no HTTP/2 upgrade on plain http; the body test
     * relies on 100 Continue and chunked transfer.
     */
    private static final HttpClient client = HttpClient.newBuilder().version(HttpClient.Version.HTTP_1_1).build();
    /**
     * Answered requests per backend name. The count rises only after the gate lets a handler
     * through.
     */
    private static final Map<String, AtomicInteger> served = new ConcurrentHashMap<String, AtomicInteger>();
    /**
     * Keyed by name so a test can stop one backend (server4) and stopRouter can stop them all.
     */
    private static final Map<String, HttpServer> backends = new ConcurrentHashMap<String, HttpServer>();
    /**
     * Every backend handler awaits this latch before answering; a count of zero lets handlers pass
     * at once. It is volatile because the test thread replaces it while handler threads read it.
     */
    private static volatile CountDownLatch gate = new CountDownLatch(0);
    /**
     * Number of handlers that have entered and not yet passed the gate; the queue test reads it to
     * tell a forwarded request from a queued one.
     */
    private static final AtomicInteger holding = new AtomicInteger();
    private static File config;
    /**
     * Router ports chosen by the cell in place of the example's 8080 and 5060.
     */
    private static int proxyPort, sipPort;
    /**
     * Index 0 is server1's SIP socket and index 1 is server2's, the same order as the servers
     * array in addApplications.
     */
    private static final DatagramSocket[] sipBackends = new DatagramSocket[2];

    @BeforeClass
    public static void startRouter() throws Exception {
        CellProcesses cell = new CellProcesses(tmp.getRoot().toPath());
        config = cell.config();
        proxyPort = cell.port(8080);
        sipPort = cell.port(5060);
        // edit asserts that the anchor text exists, so a changed example fails here instead of
        // starting without the queue limit.
        edit("cells/exampleCell/autonomicrequestflowmanager.xml", "smoothingWindow", "maximumQueueLength=\"22\" smoothingWindow");
        // Turns the self-closing cell element into an open one that holds the heap error code and
        // algorithm properties.
        edit("cells/exampleCell/cell.xml", "\"exampleCell\"/>", "\"exampleCell\">" + property("ODR.heapUsage.errorCode", "507")
             + property("ODR.heapUsage.algorithm", "request") + "</topology.cell:Cell>");
        for (String web : new String[] { "web1", "web2" }) {
            // Points each generic endpoint from its host on port 80 at a fresh local backend,
            // which also registers the backend's counter. The weight stays at 2, and a server
            // property names the endpoint.
            edit("cells/exampleCell/proxy-environment.xml", "host=\"" + web + "\" port=\"80\" weight=\"2\"/>", "host=\"127.0.0.1\" port=\""
                 + backend(web) + "\" weight=\"2\"><properties name=\"server\" value=\"" + web + "\"/></genericServerEndpoints>");
        }
        for (String policy : new String[] { "routingpolicies", "servicepolicies" }) {
            // The same gsc_WC file is written under both policy directories of odr1; only its
            // matchAction differs.
            Path wc = new File(config, "cells/exampleCell/nodes/node1/" + policy + "/odr1/workclasses/gsc_WC/workclass.xml").toPath();
            Files.createDirectories(wc.getParent());
            Files.writeString(wc, "<workclass:WorkClass xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\" xmlns:workclass="
                + "\"http:///workClass.ecore\" name=\"gsc_WC\" type=\"HTTPWORKCLASS\" matchAction=\"default_host:"
                + (policy.startsWith("routing") ? "permit:gsc1" : "Gold_TC") + "\"><workClassModules moduleName=\"gsc_WC\" "
                + "matchExpression=\"/gsc/*\"/></workclass:WorkClass>");
        }
        // Started only after every edit on disk, since those edits bypass the running repository;
        // later changes go through save.
        router.start("OnDemandRouter", config, null);
        // Bound before addApplications, which reads their ports into the SIP transports.
        for (int i = 0; i < 2; i++) sipBackends[i] = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        // Arguments are evaluated left to right, so server1, server2 and server4 get backends in
        // that order. server3 gets a port whose socket has already been closed.
        addApplications(backend("server1"), backend("server2"), freePort(), backend("server4"));
    }

    @AfterClass
    public static void stopRouter() {
        router.stop();
        for (HttpServer b : backends.values()) b.stop(0);
        for (DatagramSocket b : sipBackends) b.close();
    }

    @Test
    public void routesApp1ByWeightAndAnswersUnmappedAndUnreachable() throws Exception {
        // Snapshots, because other tests in the class also reach server1 and server2.
        int one = count("server1"), two = count("server2");
        // With weights 2 and 1, the six requests must split exactly 4 and 2, not merely in that
        // proportion on average.
        for (int i = 0; i < 6; i++) {
            HttpResponse<String> r = get("/app1/hello?i=" + i);
            assertEquals(200, r.statusCode());
            assertTrue(r.body(), r.body().startsWith("server"));
        }
        assertEquals(4, count("server1") - one);
        assertEquals(2, count("server2") - two);
        assertEquals("no application serves it", 404, get("/nothing").statusCode());
        // Sent twice, and both must be answered by server4, although server3 is also in cluster2.
        for (int i = 0; i < 2; i++) assertEquals("server3 does not listen, server4 does", "server4", get("/app2/x").body());
        // server4 stays stopped for the rest of the class, so app2 has no listener from here on.
        backends.get("server4").stop(0);
        assertEquals("neither listens", 502, get("/app2/x").statusCode());

        // Takes the first MBean of that type in any domain; next() throws NoSuchElementException
        // if there is none.
        ObjectName gateway = ManagementFactory.getPlatformMBeanServer().queryNames(new ObjectName("*:type=WsmmProxyMBean,*"), null).iterator().next();
        String dump = (String) ManagementFactory.getPlatformMBeanServer().invoke(gateway, "dumpState", new Object[0], new String[0]);
        assertTrue(dump, dump.contains("ReqQMgr{exampleCell, cluster1}"));
    }

    /** odr1's generic work class sends /gsc/* to gsc1's members, by their weights (2 and 2). */
    @Test
    public void genericWorkClassRoutesToTheGenericServerCluster() throws Exception {
        // Compared as sets, so order is not checked. With equal weights, two requests must reach
        // both members.
        assertEquals(java.util.Set.of("web1", "web2"), java.util.Set.of(get("/gsc/a").body(), get("/gsc/b").body()));
    }

    /**
     * A request's body reaches the server whole: sent after the router's 100 Continue (the server's own is not relayed)
     * or sent chunked.
     */
    @Test
    public void requestBodiesReachTheServer() throws Exception {
        // Shared through copy() so each request gets its own method and body from the same URI and
        // timeout.
        HttpRequest.Builder post = HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + proxyPort + "/app1/hello"))
            .timeout(Duration.ofSeconds(10));
        // The client sends the headers with Expect: 100-continue and holds back the body until a
        // 100 arrives.
        HttpRequest expecting = post.copy().expectContinue(true).POST(HttpRequest.BodyPublishers.ofString("abc")).build();
        // A stream publisher has no known length, so the HTTP/1.1 client sends the body chunked.
        HttpRequest chunked = post.copy().POST(HttpRequest.BodyPublishers.ofInputStream(
            () -> new ByteArrayInputStream("def".getBytes(StandardCharsets.UTF_8)))).build();
        HttpResponse<String> r = client.send(expecting, HttpResponse.BodyHandlers.ofString());
        assertEquals(200, r.statusCode());
        // The backend answers its name followed by the body, for example server1abc.
        assertTrue(r.body(), r.body().matches("server[12]abc"));
        r = client.send(chunked, HttpResponse.BodyHandlers.ofString());
        assertEquals(200, r.statusCode());
        assertTrue(r.body(), r.body().matches("server[12]def"));
    }

    /**
     * With the queue limit small, of requests sent while the served ones have not answered, the first are served at
     * once, the next wait for a seat and then one is refused at once (503); those that waited are served once the
     * served ones answer.
     */
    @Test
    public void queuesTheExtraRequestsAndRefusesBeyondTheQueue() throws Exception {
        // Closes the gate for every backend, so forwarded requests park in their handlers and
        // raise holding.
        gate = new CountDownLatch(1);
        List<CompletableFuture<HttpResponse<String>>> waiting = new ArrayList<CompletableFuture<HttpResponse<String>>>();
        try {
            // The local served shadows the field and counts requests seen to reach a backend. Each
            // round sends one request and waits up to 25 × 20 ms = 500 ms for it to finish or for
            // holding to grow.
            for (int served = 0; ; ) {
                CompletableFuture<HttpResponse<String>> r = client.sendAsync(request("/app1/hello"), HttpResponse.BodyHandlers.ofString());
                for (int i = 0; i < 25 && !r.isDone() && holding.get() == served; i++) Thread.sleep(20);
                // Finished with no backend holding it means the router answered on its own; this
                // must be the refusal.
                if (r.isDone()) {
                    assertEquals(503, r.get().statusCode());
                    break;
                }
                // If holding grew, a backend took it; otherwise it waits in the router's queue and
                // is kept for the final check.
                if (holding.get() > served) served++;
                else waiting.add(r);
                // Stops the loop if the router never refuses.
                assertTrue("refused before 100 requests", served + waiting.size() < 100);
            }
            assertTrue("some waited", waiting.size() > 0);
        } finally {
            // Opened in finally so that parked handlers, and later tests using the same backends,
            // are never left blocked.
            gate.countDown();
        }
        // Requests that waited must now be answered within 10 seconds each.
        for (CompletableFuture<HttpResponse<String>> r : waiting) assertEquals(200, r.get(10, TimeUnit.SECONDS).statusCode());
    }

    @Test
    public void theFirstRequestFilterFollowsTheHeapLimitOfCellXml() throws Exception {
        String cell = "cells/exampleCell/cell.xml";
        // Read from disk and restored in finally, so later tests see the cell as startRouter left
        // it.
        String original = new String(Files.readAllBytes(new File(config, cell).toPath()), StandardCharsets.UTF_8);
        try {
            // Saved through the running repository. The limit of -1 is exceeded by any heap use,
            // and 507 is the error code set in startRouter.
            save(cell, original.replace("</topology.cell:Cell>", property("ODR.heapUsage.max", "-1") + "</topology.cell:Cell>"));
            assertEquals("heap use over the limit (any is), rejected with the cell's error code", 507, get("/app1/hello").statusCode());
        } finally {
            save(cell, original);
        }
        // Also shows that the filter follows the restored cell.xml.
        assertEquals(200, get("/app1/hello").statusCode());
    }

    /**
     * INVITEs (app1's sip.xml maps them) go through the SIP filters to the servers of cluster1 by their weights, 2 to 1,
     * and their answers come back; a later request of a dialog (its Call-ID) reaches the dialog's server until its BYE
     * is answered. A request that no sip.xml maps is answered 404, and so is one of a dialog that ended.
     */
    @Test
    public void sipRequestsAreClassifiedBalancedAndKeepTheirDialogsServer() throws Exception {
        try (DatagramSocket phone = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            // Ten seconds, so a missing answer in call or reply ends in SocketTimeoutException and
            // does not hang the test.
            phone.setSoTimeout(10000);
            // Indexed like sipBackends: INVITEs received by server1 and by server2.
            int[] invites = new int[2];
            int first = -1;
            // Three calls with distinct Call-IDs. With weights 2 and 1, server1 must get two of
            // the INVITEs and server2 one.
            for (String call : new String[] { "c1", "c2", "c3" }) {
                int server = call(phone, "INVITE", call);
                invites[server]++;
                // c1 is sent first, so first holds the server of c1's dialog.
                if (first < 0) first = server;
            }
            assertEquals("server1 (weight 2)", 2, invites[0]);
            assertEquals("server2 (weight 1)", 1, invites[1]);
            assertEquals("c1's BYE reaches c1's server", first, call(phone, "BYE", "c1"));
            // c1's dialog ended when its BYE was answered, so this BYE is answered by the router
            // itself.
            assertEquals("SIP/2.0 404 ", reply(phone, "BYE", "c1").split("\r\n")[0]);
            // app1's sip.xml maps INVITEs, so an OPTIONS matches no application.
            assertEquals("SIP/2.0 404 ", reply(phone, "OPTIONS", "c4").split("\r\n")[0]);
        }
    }

    /**
     * Sends a request of that call through the router and has the server that gets it answer 200; checks what reached
     * the server (the router's Via on top) and what came back (the answer without it). Returns the server.
     */
    private static int call(DatagramSocket phone, String method, String call) throws Exception {
        // The branch is unique per method and call, so each transaction is distinct.
        String phoneVia = "Via: SIP/2.0/UDP 127.0.0.1:" + phone.getLocalPort() + ";branch=z9hG4bK" + method + call + "\r\n";
        // Shared by the request and by the expected answer, which must come back with these
        // headers unchanged.
        String dialog = "From: <sip:alice@a>;tag=1\r\nTo: <sip:bob@b>\r\nCall-ID: " + call + "\r\nCSeq: 1 " + method + "\r\n";
        send(phone, method + " sip:bob@127.0.0.1 SIP/2.0\r\n" + phoneVia + dialog + "Content-Length: 0\r\n\r\n", sipPort);
        // Big enough for any UDP datagram; receive sets the length, which text then uses.
        DatagramPacket at = new DatagramPacket(new byte[65535], 65535);
        int server = -1;
        // Polls both sockets in turn with 50 ms timeouts until one receives the request or 10
        // seconds pass.
        for (long end = System.currentTimeMillis() + 10000; server < 0 && System.currentTimeMillis() < end; ) {
            for (int i = 0; i < 2 && server < 0; i++) {
                sipBackends[i].setSoTimeout(50);
                try {
                    sipBackends[i].receive(at);
                    server = i;
                } catch (SocketTimeoutException e) {
                    // not this one
                }
            }
        }
        assertTrue(method + " " + call + " reached no server", server >= 0);
        String[] request = text(at).split("\r\n");
        assertEquals(method + " sip:bob@127.0.0.1 SIP/2.0", request[0]);
        // at.getPort() is the port the router sent from, and the top Via must name it.
        assertTrue("the router's Via on top", request[1].startsWith("Via: SIP/2.0/UDP 127.0.0.1:" + at.getPort()));
        // The answer carries the router's Via above the phone's and goes back to the router's
        // sending port. The phone must then receive it with only its own Via.
        send(sipBackends[server], "SIP/2.0 200 OK\r\n" + request[1] + "\r\n" + phoneVia + dialog + "\r\n", at.getPort());
        assertEquals("SIP/2.0 200 OK\r\n" + phoneVia + dialog + "\r\n", text(receive(phone)));
        return server;
    }

    /** The router's own answer to a request of that call. */
    private static String reply(DatagramSocket phone, String method, String call) throws Exception {
        // No branch, From, To or Content-Length, and no server answers. If the router forwarded
        // it, the phone's receive would time out.
        send(phone, method + " sip:bob@127.0.0.1 SIP/2.0\r\nVia: SIP/2.0/UDP 127.0.0.1:" + phone.getLocalPort()
            + "\r\nCall-ID: " + call + "\r\nCSeq: 2 " + method + "\r\n\r\n", sipPort);
        return text(receive(phone));
    }

    // the cell

    private static void addApplications(int port1, int port2, int deadPort, int port4) throws Exception {
        // Every node below is created inside the applications transaction and takes effect
        // together at commitTransaction.
        XDODCHelper odc = XDODCHelper.getXdInstance();
        ODCTree tree = TargetTree.getTree();
        tree.beginTransaction("applications");
        ODCNode cell = tree.getNode("/cell/exampleCell"), node1 = cell.getNode(odc.node, "node1");
        ODCNode vhosts = cell.getNode(odc.vhostGroup, "default_host");
        ODCNode vhost = tree.createNode("127.0.0.1:" + proxyPort, odc.vhost, vhosts);
        vhost.setProperty(odc.vhostHost, "127.0.0.1");
        vhost.setIntProperty(odc.vhostPort, proxyPort);
        // cluster1 already exists in the example's tree; cluster2 is created here.
        ODCNode cluster1 = cell.getNode(odc.cluster, "cluster1"), cluster2 = tree.createNode("cluster2", odc.cluster, cell);
        ODCNode web1 = application(tree, odc, cell, "app1", cluster1, vhosts);
        // Only app1's module gets an expression, parsed from the sip.xml in the copied
        // configuration; app2 has none.
        web1.setProperty(odc.sipXmlExpression, SipXMLParserXD.getExpression(new File(config,
            "cells/exampleCell/applications/app1.ear/deployments/app1/web1.war/WEB-INF/sip.xml").getPath()));
        // The array order matches sipBackends, so SIP socket i becomes a transport of servers[i].
        ODCNode[] servers = { server(tree, odc, node1, "server1", 2, port1, cluster1, web1),
            server(tree, odc, node1, "server2", 1, port2, cluster1, web1) };
        ODCNode web2 = application(tree, odc, cell, "app2", cluster2, vhosts);
        server(tree, odc, node1, "server3", 1, deadPort, cluster2, web2);
        server(tree, odc, node1, "server4", 1, port4, cluster2, web2);
        for (int i = 0; i < 2; i++) {
            // A UDP SIP transport named after the socket's port, added under server1 and server2.
            ODCNode sip = tree.createNode("sipu." + sipBackends[i].getLocalPort(), odc.transport, servers[i]);
            sip.setProperty(odc.transportProtocol, "sipu");
            sip.setProperty(odc.transportHost, "127.0.0.1");
            sip.setProperty(odc.transportPort, sipBackends[i].getLocalPort());
        }
        tree.commitTransaction();
    }

    /** the application with its web module (context root /name, all URIs), routed to and classified Gold_TC */
    private static ODCNode application(ODCTree tree, XDODCHelper odc, ODCNode cell, String name, ODCNode cluster, ODCNode vhosts)
            throws Exception {
        // Both applications name their module web1.war; they differ by context root, /app1 or
        // /app2.
        ODCNode app = tree.createNode(name, odc.application, cell);
        app.setProperty(odc.appRoot, name);
        app.setBooleanProperty(odc.appIsWebSphere, true);
        app.setBooleanProperty(odc.applicationIsSystem, false);
        ODCNode wm = tree.createNode("web1.war", odc.webModule, app);
        wm.setProperty(odc.webModuleContextRoot, "/" + name);
        tree.createNode("/*", odc.uri, wm);
        // The module is linked under the virtual host group, its cluster and the Gold_TC node, so
        // it is reachable, routed and classified.
        vhosts.addChild(wm);
        cluster.addChild(wm);
        wm.addChild(cell.getNode(odc.txcls, "Gold_TC"));
        workClass(tree, odc, app, wm, odc.webRouteWorkClass, "permit:" + name);
        workClass(tree, odc, app, wm, odc.webSLAWorkClass, "Gold_TC");
        return wm;
    }

    private static void workClass(ODCTree tree, XDODCHelper odc, ODCNode app, ODCNode wm, com.ibm.wsspi.odc.ODCNodeType type,
            String action) throws Exception {
        // Each call adds a work class of the given type under the application. The default rule
        // has the expression true, so every request under the pattern gets the given action.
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
        // The weight is what gives the 2 to 1 split of app1's requests and INVITEs.
        s.setProperty(odc.serverWeight, weight);
        s.setProperty(odc.serverCloneId, name);
        ODCNode http = tree.createNode("http." + port, odc.transport, s);
        http.setProperty(odc.transportProtocol, "http");
        http.setProperty(odc.transportHost, "localhost");
        http.setProperty(odc.transportPort, port);
        http.setBooleanProperty(odc.transportSSL, false);
        // The server is added to both the cluster and the module; a server missing from either is
        // not a target for that module.
        cluster.addChild(s);
        wm.addChild(s);
        // Named after the module's parent, the application (for example app1), and marked STARTED.
        tree.createNode(wm.getParent().getName(), odc.serverApplication, s).setProperty(odc.serverApplicationState, "STARTED");
        return s;
    }

    /** an HTTP backend answering its name and the request's body once the gate is open; returns its port */
    private static int backend(String name) throws Exception {
        // The counter is registered before the server starts, so count works from the first
        // request.
        served.put(name, new AtomicInteger());
        HttpServer b = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 50);
        // A cached pool gives each parked request its own thread. Without an executor, handlers
        // run on the server's dispatch thread, and one parked request would stall every other.
        b.setExecutor(Executors.newCachedThreadPool());
        b.createContext("/", exchange -> {
            // Incremented before the wait and decremented after it, so holding counts handlers at
            // or about to reach the gate.
            holding.incrementAndGet();
            try {
                gate.await();
            } catch (InterruptedException e) {
                // Restores the interrupt flag and answers anyway.
                Thread.currentThread().interrupt();
            }
            holding.decrementAndGet();
            served.get(name).incrementAndGet();
            byte[] body = (name + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
            // A known length makes a fixed-length response.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        b.start();
        backends.put(name, b);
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
        // The socket is closed on return, leaving the port with no listener.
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
        // String.replace changes every occurrence of from, not just the first.
        Files.write(p, text.replace(from, to).getBytes(StandardCharsets.UTF_8));
    }

    private static void save(String uri, String text) throws Exception {
        // Goes through the running router's configuration repository, unlike edit, which writes
        // the file before start.
        ConfigRepositoryFactory.getConfigRepository().modify(new DocumentContentSource(new Document(uri),
            new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8))));
    }

    private static void send(DatagramSocket from, String text, int port) throws Exception {
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        from.send(new DatagramPacket(data, data.length, InetAddress.getLoopbackAddress(), port));
    }

    private static DatagramPacket receive(DatagramSocket at) throws Exception {
        DatagramPacket p = new DatagramPacket(new byte[65535], 65535);
        // Blocks until a datagram arrives or the socket's timeout throws SocketTimeoutException.
        at.receive(p);
        return p;
    }

    private static String text(DatagramPacket p) {
        // Decodes only the received length of the 65535-byte buffer.
        return new String(p.getData(), 0, p.getLength(), StandardCharsets.UTF_8);
    }
}
