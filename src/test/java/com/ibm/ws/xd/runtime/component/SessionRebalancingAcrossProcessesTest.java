/*
 * Runs a whole cell in separate JVMs through the launcher, with two loopback HTTP servers that
 * answer with their own name on the ports the cell gives for 9080 and 9081. The test polls through
 * the router until both names come back, then sends a fixed mix of requests for three sessions. It
 * joins the cell bus to post the move request and polls session c until it lands elsewhere. The
 * finally block tears down the bus, the processes and both backends even when an assertion fails.
 */
package com.ibm.ws.xd.runtime.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.ws.hamanager.CellBus;
import com.ibm.ws.runtime.launch.CellProcesses;
import com.ibm.wsspi.hamanager.bboard.BulletinBoard;
import com.ibm.wsspi.hamanager.bboard.BulletinBoardFactory;
import com.ibm.wsspi.hamanager.bboard.SubjectValue;
import com.ibm.wsspi.xd.bboard.BulletinBoardScopes;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Job: the cell's deployment manager, server1, server2 and router run in JVMs of their own. Requests through the router
 * count their sessions at server1 and leave them idle once answered; the workload manager's request on the bulletin
 * board (posted here, from another process of the cell) to move 2 of server1's sessions to server2 moves the two
 * busiest: their next requests reach server2, the other session stays with server1.
 */
public class SessionRebalancingAcrossProcessesTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Every path answers 200 with the server's name as the body, so the body alone tells which
     * backend the router picked.
     */
    private static HttpServer backend(int port, String name) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            byte[] body = name.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    @Test
    public void aMoveRequestMovesTheSessionsThatRequestsRecorded() throws Exception {
        // Ports come from cell.port, so the backends and the router URL match the ports the cell's
        // processes use.
        CellProcesses cell = new CellProcesses(tmp.getRoot().toPath());
        HttpServer server1 = backend(cell.port(9080), "server1");
        HttpServer server2 = backend(cell.port(9081), "server2");
        try {
            cell.start("DeploymentManager");
            cell.start("ManagedProcess", "node1/server1");
            cell.start("ManagedProcess", "node1/server2");
            cell.start("OnDemandRouter");
            HttpClient client = HttpClient.newHttpClient();
            URI hello = URI.create("http://127.0.0.1:" + cell.port(8080) + "/app1/hello");
            Set<String> reached = new HashSet<String>();
            // At most 300 tries: a non-200 answer means routing is not ready yet and waits 100 ms,
            // and the loop ends once both names are seen.
            for (int i = 0; i < 300 && reached.size() < 2; i++) {
                HttpResponse<String> answer = client.send(HttpRequest.newBuilder(hello).build(), HttpResponse.BodyHandlers.ofString());
                if (answer.statusCode() == 200) reached.add(answer.body()); else Thread.sleep(100);
            }
            assertEquals("both servers reached through the router", 2, reached.size());

            // sessions a (3 requests), b (1) and c (2) of server1 (clone id 31)
            for (String session : new String[] {"a", "a", "a", "b", "c", "c"}) {
                // Session a gets 3 requests, c gets 2 and b gets 1, so for a count of 2 the
                // busiest are a and c.
                assertEquals("server1", get(client, hello, session));
            }

            // Joins the bus as the dwlm process on the port mapped for 9352, so the post below
            // comes from another process of the cell.
            CellBus.start("exampleCell\\dmgrNode\\dwlm", cell.port(9352), false);
            BulletinBoard bb = new BulletinBoardFactory().findBulletinBoard("HttpSessionRebalancer");
            bb.post(bb.createSubject(new BulletinBoardScopes().getPublicScope(), "SESSIONS_TO_MOVE_61:"),
                    new SubjectValue("dwlm", moveMessage("cluster1", "exampleCell", "node1", "server1", 2, "node1", "server2")));

            // The move takes effect asynchronously, so c is retried up to 100 times, 100 ms apart,
            // until it leaves server1.
            String c = get(client, hello, "c");
            for (int i = 0; i < 100 && c.equals("server1"); i++) {
                Thread.sleep(100);
                c = get(client, hello, "c");
            }
            assertEquals("server2", c);
            // b, with the fewest requests, must not be moved.
            assertEquals("server1", get(client, hello, "b"));
            assertEquals("server2", get(client, hello, "a"));
        } finally {
            // The bus is stopped before the processes and backends.
            CellBus.stop();
            cell.stopAll();
            server1.stop(0);
            server2.stop(0);
        }
    }

    private static String get(HttpClient client, URI uri, String session) throws Exception {
        // The cookie joins the session id and the clone id with a colon; a non-200 answer fails
        // with the whole response as the message.
        HttpResponse<String> answer = client.send(HttpRequest.newBuilder(uri).header("Cookie", "JSESSIONID=" + session + ":31").build(),
                HttpResponse.BodyHandlers.ofString());
        assertTrue(answer.toString(), answer.statusCode() == 200);
        return answer.body();
    }

    /** The workload manager's request: move count sessions of the server to each (node, server) */
    private static byte[] moveMessage(String cluster, String cell, String node, String server, long count,
                                      String toNode, String toServer) throws Exception {
        // The fields go in this order: cluster, cell, node and server as objects, a timestamp, the
        // number of targets (1 here), then for each target its count, node and server.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(cluster);
        out.writeObject(cell);
        out.writeObject(node);
        out.writeObject(server);
        out.writeLong(System.currentTimeMillis());
        out.writeInt(1);
        out.writeLong(count);
        out.writeObject(toNode);
        out.writeObject(toServer);
        // Closing flushes the stream's buffered data before the bytes are taken.
        out.close();
        return bytes.toByteArray();
    }
}
