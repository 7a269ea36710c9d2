package com.ibm.ws.wsgroup.nd.odc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ibm.son.mesh.Peer;
import com.ibm.ws.odc.cell.TargetTree;
import com.ibm.ws.p2p.P2POverlayHelper;
import com.ibm.ws.runtime.launch.CellProcesses;
import com.ibm.ws.runtime.launch.ServerLauncher;
import com.ibm.ws.xd.comm.BBComponentImpl;
import com.ibm.wsmm.comm.CommSubscriberPlain;
import com.ibm.wsmm.grm.comm.WeightsMessage;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odc.ODCTree;
import com.ibm.wsspi.odc.xd.XDODCHelper;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Job: the deployment manager and an application server run in JVMs of their own; a router started beside them gets
 * the cell's applications from the deployment manager's tree and the server's state from the server, and carries
 * requests to app1 to the server. Its gateway's statistics reach the deployment manager's ARFM controller, whose
 * weights come back to it; its overlay peer joins the deployment manager's; the deployment manager's plugin
 * configuration names the router. A dynamic cluster that the scripting client then creates in the deployment manager's config
 * reaches the router's tree; once the server stops, the router sends it nothing.
 */
public class CellTreeAcrossProcessesTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Polls up to 300 × 100 ms = 30 s and returns null on timeout, so the caller's assertNotNull
     * fails.
     */
    private static ODCNode await(ODCTree tree, String path) throws InterruptedException {
        for (int i = 0; i < 300 && tree.getNode(path) == null; i++) Thread.sleep(100);
        return tree.getNode(path);
    }

    @Test
    public void theRouterCarriesRequestsToTheServersOfTheDeploymentManagersTreeAndGetsWeights() throws Exception {
        CellProcesses cell = new CellProcesses(tmp.getRoot().toPath());
        // Listens on loopback and answers every path with "server1". The body the router returns
        // shows which listener it reached.
        HttpServer server1 = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), cell.port(9080)), 0);
        server1.createContext("/", exchange -> {
            byte[] body = "server1".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server1.start();
        Path cellXml = cell.config().toPath().resolve("cells/exampleCell/cell.xml"), pluginCfg = cell.profile.resolve("web/plugin-cfg.xml");
        // Written before the deployment manager starts. If cell.xml doesn't end the Cell element
        // with "\"exampleCell\"/>", replace changes nothing and the plugin-cfg wait below fails.
        Files.writeString(cellXml, Files.readString(cellXml).replace("\"exampleCell\"/>", "\"exampleCell\"><properties name="
            + "\"ODCPluginCfgOutputPath_web\" value=\"" + pluginCfg + "\"/><properties name=\"ODCPluginCfgOdrList_web\" value="
            + "\"exampleCell:node1:odr1\"/></topology.cell:Cell>"));
        cell.start("DeploymentManager");
        Process server1Process = cell.start("ManagedProcess", "node1/server1");
        ServerLauncher router = new ServerLauncher();
        try {
            // The router runs in this JVM. The tree, bulletin board and overlay peer read below
            // are the router's.
            router.start("OnDemandRouter", cell.config(), null);
            ODCTree tree = TargetTree.getTree();
            XDODCHelper odc = XDODCHelper.getXdInstance();
            assertNotNull(await(tree, "/cell/exampleCell/node/node1/server/server1/serverApplication/app1"));
            final BlockingQueue<WeightsMessage> weights = new LinkedBlockingQueue<WeightsMessage>();
            // Subscribed before any request is sent, so weights computed from those requests'
            // statistics can't be missed.
            BBComponentImpl.getInstance().getAdapter().subscribeAllSubtopics("weights/6/exampleCell", new CommSubscriberPlain() {
                public void consume(String subject, long pid, String subtopic, Object payload) {
                    if (payload instanceof WeightsMessage) weights.add((WeightsMessage) payload);
                }
            });

            HttpClient client = HttpClient.newHttpClient();
            HttpRequest get = HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + cell.port(8080) + "/app1/hello")).build();
            for (int i = 0; i < 5; i++) {
                HttpResponse<String> answer = client.send(get, HttpResponse.BodyHandlers.ofString());
                assertEquals(200, answer.statusCode());
                assertEquals("server1", answer.body());
            }
            assertNotNull("the controller's weights for the router's gateway", weights.poll(30, TimeUnit.SECONDS));
            // the router's overlay peer is on its own end points and joins the deployment manager's peer
            Peer peer = P2POverlayHelper.getPeer("exampleCell\\node1\\odr1");
            assertEquals(cell.port(11013), peer.thisNode.udpPort);
            // Waits up to 100 × 100 ms = 10 s for the deployment manager's peer to appear among
            // the router peer's members.
            for (int i = 0; i < 100 && peer.memberMgr.members.find(peer.thisNode.ip, cell.port(11003)) == null; i++) Thread.sleep(100);
            assertNotNull(peer.memberMgr.members.find(peer.thisNode.ip, cell.port(11003)));
            // the deployment manager's plugin configuration sends app1's requests to the router, which listens
            for (int i = 0; i < 100 && !(Files.exists(pluginCfg) && Files.readString(pluginCfg).contains("<Server Name=\"odr1\"/>")); i++)
                Thread.sleep(100);
            // The file content is the failure message, to show what the plugin configuration named
            // instead.
            assertTrue(Files.readString(pluginCfg), Files.readString(pluginCfg).contains("<Server Name=\"odr1\"/>"));

            // 0 is the scripting client's exit status.
            assertEquals(0, cell.admin("createDynamicCluster", "dc2", "-membershipPolicy", "node_nodegroup = 'DefaultNodeGroup'"));
            assertNotNull(await(tree, "/cell/exampleCell/cluster/dc2"));

            server1Process.destroy(); // the server says it is stopping before it leaves: no request goes to it
            ODCNode server = tree.getNode("/cell/exampleCell/node/node1/server/server1");
            // Waits up to 10 s for the router's tree to drop STARTED. If it never does, the 503
            // assertion decides.
            for (int i = 0; i < 100 && "STARTED".equals(server.getProperty(odc.serverState)); i++) Thread.sleep(100);
            assertEquals(503, client.send(get, HttpResponse.BodyHandlers.ofString()).statusCode());
        } finally {
            // Stops the router first, then the cell processes, then the listener the router sent
            // requests to.
            router.stop();
            cell.stopAll();
            server1.stop(0);
        }
    }
}
