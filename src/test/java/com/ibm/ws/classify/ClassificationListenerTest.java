/*
 * Builds a target tree of cell c1, application shop and web module shop.war with context root
 * /shop, adds work classes with rules under the application, and checks what
 * ClassificationListener picks. The helpers make a work class match a pattern through two child
 * nodes and give it rules carrying an expression and an action. The tests cover routing and SLA
 * lookups for HTTP requests, a listener following committed rule changes, rule ordering, proxy
 * application links set by permit actions, and lookup by web service operation.
 */
package com.ibm.ws.classify;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.ws.odc.cell.TargetTree;
import com.ibm.wsspi.http.channel.HttpRequestMessage;
import com.ibm.wsspi.odc.ODCManagerFactory;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odc.ODCTree;
import com.ibm.wsspi.odc.xd.XDODCHelper;
import com.ibm.wsspi.proxy.filter.http.HttpProxyServiceContext;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ClassificationListenerTest {

    /**
     * Static counter that gives each test's tree a new name, so no test sees nodes left by an
     * earlier one.
     */
    private static int trees;
    private XDODCHelper odc;
    private ODCTree tree;
    private ODCNode cell;
    private ODCNode app;
    private ODCNode wm;

    @Before
    public void setUp() throws Exception {
        // The admin service names cell c1, node n1 and server odr, the same names the tests give
        // the cell node and, in the proxy test, the server node.
        AdminServiceFactory.setAdminService(new AdminService("c1", "n1", "odr", "ManagedProcess", "ONDEMAND_ROUTER"));
        odc = XDODCHelper.getXdInstance();
        tree = ODCManagerFactory.getManager().getTree("classify" + trees++, odc.cellGroup);
        // This transaction stays open; each test adds its own nodes and then commits it.
        tree.beginTransaction("setup");
        cell = tree.createNode("c1", odc.cell, tree.getRoot());
        app = tree.createNode("shop", odc.application, cell);
        wm = tree.createNode("shop.war", odc.webModule, app);
        wm.setProperty(odc.webModuleContextRoot, "/shop");
    }

    @After
    public void tearDown() {
        // Clears the proxy container set by proxyRoutesFollowPermitRules so that it does not carry
        // into later tests.
        TargetTree.setMyProxyContainer(null);
    }

    /** a work class of the web module matching the pattern, with one rule */
    private ODCNode workClass(String name, com.ibm.wsspi.odc.ODCNodeType type, String pattern, String expr,
                              String action) throws Exception {
        ODCNode wc = tree.createNode(name, type, app);
        matchOn(wc, pattern);
        rule(wc, "1", expr, action);
        return wc;
    }

    /**
     * A work class matches through two children: a uri node named by the pattern, and a webPattern
     * node named by the web module's path, a colon and the pattern. Changing the match means
     * removing both, as the rule-change test does.
     */
    private void matchOn(ODCNode wc, String pattern) throws Exception {
        tree.createNode(pattern, odc.uri, wc);
        tree.createNode(wm.getPath() + ":" + pattern, odc.webPattern, wc);
    }

    /**
     * The rule's name is its ordering key, as rulesLoadInNumericOrderSkippingBadOnes checks.
     */
    private ODCNode rule(ODCNode wc, String name, String expr, String action) throws Exception {
        ODCNode rule = tree.createNode(name, odc.rule, wc);
        rule.setProperty(odc.ruleExpression, expr);
        rule.setProperty(odc.ruleAction, action);
        return rule;
    }

    /**
     * Only the URI is set, which is all that these rules read.
     */
    private static HttpRequestMessage request(String uri) {
        HttpRequestMessage r = new HttpRequestMessage();
        r.setRequestURI(uri);
        return r;
    }

    @Test
    public void classifiesHttpRequestsAndFollowsRuleChanges() throws Exception {
        ODCNode cart = workClass("CartWC", odc.webRouteWorkClass, "/shop/cart/*", "uri like '/shop/cart/%'",
                                 "permit:shop");
        ODCNode dflt = workClass("Default_shop_HTTP_WC", odc.webRouteWorkClass, "/shop/*", "true", "permit:shop");
        ODCNode gold = workClass("GoldWC", odc.webSLAWorkClass, "/shop/cart/*", "true", "Gold_TC");
        tree.commitTransaction();
        ClassificationListener listener = new ClassificationListener(tree);

        assertSame(cart, listener.getRoutingWorkClass(wm, request("/shop/cart/view")));
        assertSame(dflt, listener.getRoutingWorkClass(wm, request("/shop/info")));
        assertSame(gold, listener.getSLAWorkClass(wm, request("/shop/cart")));
        // No SLA work class covers /shop/info, so the lookup yields null.
        assertEquals(null, listener.getSLAWorkClass(wm, request("/shop/info")));

        // the cart rule now matches the basket instead
        tree.beginTransaction("change rule");
        // Both match children go, basket ones take their place, and the rule's expression is
        // rewritten in the same transaction.
        cart.getNode(odc.uri, "/shop/cart/*").remove();
        cart.getNode(odc.webPattern, wm.getPath() + ":/shop/cart/*").remove();
        matchOn(cart, "/shop/basket/*");
        cart.getNode(odc.rule, "1").setProperty(odc.ruleExpression, "uri like '/shop/basket/%'");
        tree.commitTransaction();

        // The listener is not rebuilt, so these results show that it follows the committed change:
        // cart now falls to the default, and basket goes to cart.
        assertSame(dflt, listener.getRoutingWorkClass(wm, request("/shop/cart/view")));
        assertSame(cart, listener.getRoutingWorkClass(wm, request("/shop/basket/1")));
        // Gold's own rule and pattern are untouched, so its result does not change.
        assertSame(gold, listener.getSLAWorkClass(wm, request("/shop/cart")));
    }

    @Test
    public void rulesLoadInNumericOrderSkippingBadOnes() throws Exception {
        ODCNode wc = tree.createNode("CartWC", odc.webRouteWorkClass, app);
        rule(wc, "x", "true", "permit:x");
        rule(wc, "10", "uri = '/a'", "permit:10");
        rule(wc, "2", "uri like '/b%'", "permit:2");
        rule(wc, "3", "host = 'h'", "permit:3");
        rule(wc, "default", null, "permit:d");
        tree.commitTransaction();
        ClassificationListener listener = new ClassificationListener(tree);

        // Worked order: rules 2 and 10 come first by numeric value (2 before 10, unlike string
        // order), then x, then the default rule with no expression. Rule 3, whose expression uses
        // host, is expected to be left out.
        assertEquals(wc.getPath() + " [permit:2, permit:10, permit:x, permit:d]", listener.rules.toString());
    }

    @Test
    public void proxyRoutesFollowPermitRules() throws Exception {
        // A second application, other, plus node n1, server odr and a proxy container under it,
        // matching the admin service's names.
        ODCNode other = tree.createNode("other", odc.application, cell);
        ODCNode server = tree.createNode("odr", odc.server, tree.createNode("n1", odc.node, cell));
        ODCNode proxy = tree.createNode("proxy", odc.proxyContainer, server);
        ODCNode wc = workClass("CartWC", odc.webRouteWorkClass, "/shop/*", "true", "permit:shop");
        rule(wc, "2", "true", "reject:503");
        tree.commitTransaction();
        TargetTree.setMyProxyContainer(proxy);
        // Built only for its effect on the proxy's links; the reference is not kept.
        new ClassificationListener(tree);

        tree.beginTransaction("add rule");
        ODCNode rule3 = rule(wc, "3", "true", "permitsticky:other");
        tree.commitTransaction();
        // While rule 3 permits other, the proxy is expected to link both shop and other.
        assertArrayEquals(new ODCNode[] {app, other}, proxy.getNodes(odc.application));

        tree.beginTransaction("change rule");
        rule3.setProperty(odc.ruleAction, "reject:404");
        tree.commitTransaction();
        // Once rule 3 becomes a reject, other is dropped and only shop stays linked.
        assertArrayEquals(new ODCNode[] {app}, proxy.getNodes(odc.application));
    }

    @Test
    public void classifiesWebServiceOperations() throws Exception {
        ODCNode svc = tree.createNode("Svc", odc.webService, wm);
        tree.createNode("buy", odc.webServiceOperation, svc);
        tree.createNode("list", odc.webServiceOperation, svc);
        ODCNode ops = tree.createNode("OpsWC", odc.webServiceRouteWorkClass, app);
        tree.createNode("shop.war:Svc:buy", odc.webServiceOperation, ops);
        ODCNode dflt = tree.createNode("Default_shop_HTTP_WC", odc.webServiceRouteWorkClass, app);
        tree.createNode("shop.war:Svc:buy", odc.webServiceOperation, dflt);
        tree.createNode("shop.war:Svc:list", odc.webServiceOperation, dflt);
        tree.commitTransaction();
        ClassificationListener listener = new ClassificationListener(tree);

        HttpProxyServiceContext sc = new HttpProxyServiceContext();
        // The operation reaches the listener as the context attribute webServicesURI, in the form
        // module:service:operation.
        sc.setAttribute("webServicesURI", "shop.war:Svc:buy");
        // Both OpsWC and the default name buy, and OpsWC is expected; list is named only by the
        // default.
        assertSame(ops, listener.getWebServicesRoutingWorkClass(app, sc));
        sc.setAttribute("webServicesURI", "shop.war:Svc:list");
        assertSame(dflt, listener.getWebServicesRoutingWorkClass(app, sc));
    }
}
