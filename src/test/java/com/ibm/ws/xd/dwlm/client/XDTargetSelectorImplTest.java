/*
 * Each test builds a fresh routing cell and makes its router the tree's own server. It then sends
 * requests for /shop/cart through the DWLM client, changing node properties between requests to
 * see where they go. Weights, maintenance modes, stopped servers, session cookies, route actions,
 * work class rules, editions and rollout holds are each checked against the servers, clusters,
 * transaction classes or status codes the selector and the classifier produce.
 */
package com.ibm.ws.xd.dwlm.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.ws.odc.cell.TargetTree;
import com.ibm.wsspi.dwlm.client.TargetDescriptor;
import com.ibm.wsspi.http.channel.HttpConstants;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odr.OdrManagerFactory;
import com.ibm.wsspi.odr.rule.RouteAction;
import com.ibm.wsspi.odr.rule.SlaAction;
import com.ibm.wsspi.proxy.filter.http.HttpFilterStatusCode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Routing of requests to a routing test cell through the router's DWLM client, as the proxy filters use it. */
public class XDTargetSelectorImplTest {
    /**
     * Static, so it keeps counting across the new instance JUnit makes for each test; every test
     * gets its own cell name.
     */
    private static int cells;
    private RoutingCell c;

    @Before
    public void setUp() throws Exception {
        // This process presents itself as router odr on node n1, with process type
        // ONDEMAND_ROUTER, before the cell is built.
        AdminServiceFactory.setAdminService(new AdminService("rcell", "n1", "odr", "ManagedProcess", "ONDEMAND_ROUTER"));
        c = new RoutingCell("rcell" + ++cells);
        // The router node of this test's cell becomes the tree's own server; tearDown clears it so
        // no later test sees it.
        TargetTree.setMyServer(c.odr);
    }

    @After
    public void tearDown() {
        TargetTree.setMyServer(null);
    }

    /**
     * Sends the given number of requests with the same cookie, or none, and returns the chosen
     * server names in order.
     */
    private List<String> select(int requests, String cookie) throws Exception {
        List<String> servers = new ArrayList<String>();
        for (int i = 0; i < requests; i++) servers.add(RoutingCell.select(c.request("/shop/cart", cookie)));
        return servers;
    }

    /**
     * The timeout ends the run if the concurrent section below locks up instead of finishing.
     */
    @Test(timeout = 60000)
    public void balancesByWeightAndSkipsServersInMaintenanceMode() throws Exception {
        XDDWLMClientServiceContextImpl ctx = c.request("/shop/cart", null);
        assertEquals("s1", RoutingCell.select(ctx));
        TargetDescriptor td = ctx.getHttpProxyServiceContext().getTargetDescriptor();
        assertEquals("s1.host:9080 HTTP", td.getHost() + ":" + td.getPort() + " " + td.getProtocol());
        // After the first pick, three more requests go s2, s3, s1, so selection moves on from
        // server to server.
        assertEquals(Arrays.asList("s2", "s3", "s1"), select(3, null));

        // In break mode s2 is passed over; the same three requests now give s1, s3, s1.
        c.set(c.s2, c.odc.serverMaintenanceMode, "break");
        assertEquals(Arrays.asList("s1", "s3", "s1"), select(3, null));
        c.set(c.s2, c.odc.serverMaintenanceMode, "false");
        assertTrue(select(4, null).contains("s2"));

        // s2 leaves and joins its cluster (tree's lock, then the load balancer's) while requests are selected
        Thread requests = new Thread(() -> { try { while (!Thread.interrupted()) select(1, null); } catch (Exception e) { } });
        // Selects one request at a time until interrupted; any exception just ends the thread.
        requests.start();
        // 400 changes alternating break (even i) and false (odd i); the last, i = 399, leaves s2
        // in service.
        for (int i = 0; i < 400; i++) c.set(c.s2, c.odc.serverMaintenanceMode, i % 2 == 0 ? "break" : "false");
        requests.interrupt();
        requests.join(5000);
        // A thread still alive after 5 s means selection is stuck on the locks the membership
        // changes take.
        assertFalse(requests.isAlive());
    }

    @Test
    public void failsOverToTheNextClusterWhenTheServersStop() throws Exception {
        // Cluster names are prefixed with this cell's name; A is tried first, then B.
        RouteAction failover = new RouteAction("permit:Failover:cluster=" + c.name + "/A,cluster=" + c.name + "/B");
        XDDWLMClientServiceContextImpl ctx = c.request("/shop/cart", null);
        ctx.setRouteAction(failover);
        assertEquals("s1", RoutingCell.select(ctx));
        assertSame(c.clusterA, ctx.getTargetCluster().getClusterNode());

        // With s1 and s2 stopped, cluster A has nothing left to run the request, and it moves on
        // to s3 of cluster B.
        c.set(c.s1, c.odc.serverState, "STOPPED");
        c.set(c.s2, c.odc.serverState, "STOPPED");
        ctx = c.request("/shop/cart", null);
        ctx.setRouteAction(failover);
        assertEquals("s3", RoutingCell.select(ctx));
        assertSame(c.clusterB, ctx.getTargetCluster().getClusterNode());

        c.set(c.s3, c.odc.serverState, "STOPPED");
        ctx = c.request("/shop/cart", null);
        ctx.setRouteAction(failover);
        // With every server stopped, select returns the unavailable status itself instead of
        // choosing a server.
        assertSame(HttpConstants.STATUS_UNAVAILABLE, RoutingCell.selector().select(ctx, false, null, null));
    }

    @Test
    public void leastOpenRequestsCountsOnlyTheRequestsThatHaveNotEnded() throws Exception {
        RouteAction wlor = new RouteAction("permit:WLOR:cluster=" + c.name + "/A,cluster=" + c.name + "/B");
        // With s3 at weight 0, all 30 requests stay in cluster A.
        c.set(c.s3, c.odc.serverWeight, 0);
        for (int i = 0; i < 30; i++) {
            XDDWLMClientServiceContextImpl ctx = c.request("/shop/cart", null);
            ctx.setRouteAction(wlor);
            RoutingCell.select(ctx);
            assertSame(c.clusterA, ctx.getTargetCluster().getClusterNode());
            // Ending each request drops it from the open count; otherwise these 30 would still be
            // counted in the round below.
            ctx.requestEnded();
        }

        // B (weight 1) is back beside A (weight 3): of 8 requests open at once it takes its share, not all
        c.set(c.s3, c.odc.serverWeight, 1);
        List<String> clusters = new ArrayList<String>();
        // These eight are never ended, so each one stays open while the next is chosen.
        for (int i = 0; i < 8; i++) {
            XDDWLMClientServiceContextImpl ctx = c.request("/shop/cart", null);
            ctx.setRouteAction(wlor);
            RoutingCell.select(ctx);
            clusters.add(ctx.getTargetCluster().getClusterNode().getName());
        }
        // A at weight 3 and B at weight 1 give the pattern A, A, A, B, twice over: B takes two of
        // the eight.
        assertEquals(Arrays.asList("A", "A", "A", "B", "A", "A", "A", "B"), clusters);
    }

    @Test
    public void sessionCookieKeepsTheRequestOnItsServer() throws Exception {
        // The clone id is the cell name followed by s2, so the cookie points at s2 of this cell.
        String session = "JSESSIONID=0001abc:" + c.name + "s2";
        XDDWLMClientServiceContextImpl ctx = c.request("/shop/cart", session);
        assertEquals("s2", RoutingCell.select(ctx));
        assertTrue(ctx.isAffinity());
        assertEquals(Arrays.asList("s2", "s2"), select(2, session));
        // A clone id that matches no server falls back to ordinary selection, s1 here, with no
        // affinity.
        ctx = c.request("/shop/cart", "JSESSIONID=0001abc:nosuchclone");
        assertEquals("s1", RoutingCell.select(ctx));
        assertFalse(ctx.isAffinity());

        // in affinity maintenance mode s2 keeps its sessions but takes no new ones
        c.set(c.s2, c.odc.serverMaintenanceMode, "affinity");
        assertEquals(Arrays.asList("s2", "s2"), select(2, session));
        // With no cookie, s2 is not chosen in four tries, while requests carrying its session
        // still reach it.
        assertFalse(select(4, null).contains("s2"));
    }

    @Test
    public void classifiesToWorkClassesTransactionClassAndCluster() throws Exception {
        HttpRequestClassification classification = HttpRequestClassification.getInstance();
        // The rule's expression cannot be parsed; it sits beside the route rule, and the
        // classification below still succeeds.
        c.tree.beginTransaction("malformed rule, skipped");
        c.tree.createNode("0", c.odc.rule, c.routeRule.getParent()).setProperty(c.odc.ruleExpression, "uri lik '/x%'");
        c.tree.commitTransaction();
        XDDWLMClientServiceContextImpl ctx = c.request("/shop/cart", null);
        classification.classifyRequest(ctx);
        // The request lands in the work class holding the route rule: target shop, cluster A,
        // transaction class gold, no status.
        assertSame(c.routeRule.getParent(), ctx.getRouteWorkClass());
        assertEquals("shop", ctx.getTargetName());
        assertSame(c.clusterA, ctx.getClusterNode());
        assertSame(c.gold, ctx.getTransactionClassNode());
        assertNull(ctx.getStatusCode());

        // a service policy rule of the router comes before the work class
        OdrManagerFactory.getManager().getHttpInstance()
            .addHttpSlaRule("/shop/vip/", new SlaAction(c.cell.getNode(c.odc.txcls, "Silver_TC")));
        // The router's service policy rule for /shop/vip/ wins over the work class and gives
        // Silver_TC.
        ctx = c.request("/shop/vip/1", null);
        classification.classifyRequest(ctx);
        assertEquals("Silver_TC", ctx.getTransactionClassNode().getName());

        // a routing rule of the router rejects before the work classes are asked
        ctx = c.request("/shop/cart", null);
        // With a reject route action already on the context, classification sets 403 and assigns
        // no transaction class.
        ctx.setRouteAction(new RouteAction("reject:403"));
        classification.classifyRequest(ctx);
        assertEquals(403, ctx.getStatusCode().getOrdinal());
        assertNull(ctx.getTransactionClassNode());

        // the work class's rule now rejects
        c.set(c.routeRule, c.odc.ruleAction, "reject:503");
        // The work class's own rule now carries reject:503, and the request gets that status.
        ctx = c.request("/shop/cart", null);
        classification.classifyRequest(ctx);
        assertEquals(503, ctx.getStatusCode().getOrdinal());
    }

    @Test
    public void routingRuleNamingAnotherEditionSendsTheRequestToItsServers() throws Exception {
        c.tree.beginTransaction("edition 2 of shop, run by s2");
        ODCNode app = c.tree.createNode("shop-edition2", c.odc.application, c.cell);
        app.setBooleanProperty(c.odc.appIsWebSphere, true);
        ODCNode wm = c.tree.createNode("shop.war", c.odc.webModule, app);
        wm.setProperty(c.odc.webModuleContextRoot, "/shop");
        c.tree.createNode("/*", c.odc.uri, wm);
        c.wm.getNode(c.odc.vhostGroup).addChild(wm);
        c.clusterA.addChild(wm);
        wm.addChild(c.s2);
        c.tree.createNode("shop-edition2", c.odc.serverApplication, c.s2).setProperty(c.odc.serverApplicationState, "STARTED");
        ODCNode sla = c.tree.createNode("Shop2SlaWC", c.odc.webSLAWorkClass, app);
        c.tree.createNode("/shop/*", c.odc.uri, sla);
        c.tree.createNode(wm.getPath() + ":/shop/*", c.odc.webPattern, sla);
        ODCNode slaRule = c.tree.createNode("1", c.odc.rule, sla);
        slaRule.setProperty(c.odc.ruleExpression, "true");
        slaRule.setProperty(c.odc.ruleAction, "Silver_TC");
        c.tree.commitTransaction();
        // Pointing the route rule at the new edition sends all three requests to s2 under
        // Silver_TC.
        c.set(c.routeRule, c.odc.ruleAction, "permit:shop-edition2");
        for (int i = 0; i < 3; i++) {
            XDDWLMClientServiceContextImpl ctx = c.request("/shop/cart", null);
            HttpRequestClassification.getInstance().classifyRequest(ctx);
            assertEquals("Silver_TC", ctx.getTransactionClassNode().getName());
            assertEquals("s2", RoutingCell.select(ctx));
        }
        // An edition that does not exist gives status 404.
        c.set(c.routeRule, c.odc.ruleAction, "permit:shop-edition3");
        XDDWLMClientServiceContextImpl ctx = c.request("/shop/cart", null);
        HttpRequestClassification.getInstance().classifyRequest(ctx);
        assertEquals(404, ctx.getStatusCode().getOrdinal());
    }

    @Test
    public void editionRolloutHoldsSelectionsUntilItMovesOn() throws Exception {
        final List<Object> told = new ArrayList<Object>();
        // With the shop rollout held on cluster A, the selection waits and the callback is not
        // called yet.
        c.set(c.clusterA, c.odc.clusterAppEditionRolloutState, "shop:hold");
        XDDWLMClientServiceContextImpl ctx = c.request("/shop/cart", null);
        ctx.setRouteAction(new RouteAction("permit:WRR:cluster=" + c.name + "/A"));
        assertSame(HttpFilterStatusCode.STATUS_FILTER_WAIT, RoutingCell.selector().select(ctx, false,
                   (td, http, passback) -> told.add(td.getServerName() + " " + passback), "p1"));
        assertTrue(told.isEmpty());

        // Once the state is set to done, the held request completes before set returns, and the
        // callback receives server s1 with passback p1.
        c.set(c.clusterA, c.odc.clusterAppEditionRolloutState, "shop:done");
        assertEquals(Arrays.asList("s1 p1"), told);
    }

    @Test
    public void editionRolloutHoldsSelectionsOfTheDefaultClusterClassifiedToItsCluster() throws Exception {
        final List<Object> told = new ArrayList<Object>();
        XDDWLMClientServiceContextImpl ctx = c.request("/shop/cart", null);
        // Classification runs before the hold is set.
        HttpRequestClassification.getInstance().classifyRequest(ctx);
        c.set(c.clusterA, c.odc.clusterAppEditionRolloutState, "shop:hold");
        assertSame(HttpFilterStatusCode.STATUS_FILTER_WAIT, RoutingCell.selector().select(ctx, false,
                   (td, http, passback) -> told.add(td.getServerName() + " " + passback), "p1"));
        // The target cluster is still unset while the request waits, yet the hold on A applies
        // because classification placed it in cluster A.
        assertNull(ctx.getTargetCluster().getClusterNode());
        assertTrue(told.isEmpty());

        c.set(c.clusterA, c.odc.clusterAppEditionRolloutState, "shop:done");
        assertEquals(Arrays.asList("s1 p1"), told);
    }
}
