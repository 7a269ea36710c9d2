/*
 * Builds a routing target tree for one cell under the shared tree root, with helpers to change a
 * property, build a mapped HTTP request and ask the target selector which server it chose. The
 * constructor creates every node in one transaction. It links the web module under the virtual
 * host group and both clusters, and links each server under its cluster and the web module. Tests
 * build requests with request(), which maps them through the DWLM client's request mapper, and
 * pass them to select(). set() commits each single property change in its own transaction.
 */
package com.ibm.ws.xd.dwlm.client;

import com.ibm.ws.odc.cell.TargetTree;
import com.ibm.wsspi.dwlm.client.DWLMClientFactory;
import com.ibm.wsspi.http.channel.HttpConstants;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odc.ODCNodeType;
import com.ibm.wsspi.odc.ODCPropertyDescriptor;
import com.ibm.wsspi.odc.ODCTree;
import com.ibm.wsspi.odc.xd.XDODCHelper;
import com.ibm.wsspi.proxy.filter.http.HttpFilterStatusCode;
import com.ibm.wsspi.proxy.filter.http.HttpProxyServiceContext;

/**
 * A cell in the target tree for routing tests: application shop (shop.war at /shop on virtual host
 * &lt;cell&gt;.example:80) runs on cluster A (s1 weight 2, s2 weight 1) and on cluster B (s3 weight 1), servers with
 * replicated sessions and clone id &lt;cell&gt;&lt;server&gt;; all its requests get routing action permit:shop and
 * transaction class Gold_TC; the cell also has Silver_TC and the router odr.
 */
public class RoutingCell {
    public final XDODCHelper odc = XDODCHelper.getXdInstance();
    public final ODCTree tree = TargetTree.getTree();
    public final String name;
    /**
     * These are the nodes tests change or check; the node, the application, the virtual hosts and
     * the transports stay local.
     */
    public final ODCNode cell, clusterA, clusterB, wm, s1, s2, s3, odr, routeRule, gold;

    public RoutingCell(String name) throws Exception {
        this.name = name;
        // All nodes and links are made inside one transaction and committed together at the end.
        tree.beginTransaction("routing cell");
        cell = tree.createNode(name, odc.cell, tree.getRoot());
        cell.setBooleanProperty(odc.cellIsXD, true);
        cell.setBooleanProperty(odc.cellIsWebSphere, true);
        ODCNode node = tree.createNode("n1", odc.node, cell);
        clusterA = tree.createNode("A", odc.cluster, cell);
        clusterB = tree.createNode("B", odc.cluster, cell);
        ODCNode app = tree.createNode("shop", odc.application, cell);
        app.setProperty(odc.appRoot, "shop");
        app.setBooleanProperty(odc.appIsWebSphere, true);
        app.setBooleanProperty(odc.applicationIsSystem, false);
        wm = tree.createNode("shop.war", odc.webModule, app);
        wm.setProperty(odc.webModuleContextRoot, "/shop");
        tree.createNode("/*", odc.uri, wm);
        ODCNode vhosts = tree.createNode("vh", odc.vhostGroup, cell);
        ODCNode alias = tree.createNode("alias", odc.vhost, vhosts);
        alias.setProperty(odc.vhostHost, name + ".example");
        alias.setIntProperty(odc.vhostPort, 80);
        // The web module is added as a child of the virtual host group and of both clusters, so it
        // runs on A and on B.
        vhosts.addChild(wm);
        clusterA.addChild(wm);
        clusterB.addChild(wm);
        s1 = server(node, "s1", clusterA, 2);
        s2 = server(node, "s2", clusterA, 1);
        s3 = server(node, "s3", clusterB, 1);
        // The router odr sits on node n1 in its own cluster odrs, with no weight, transport or
        // application.
        odr = tree.createNode("odr", odc.server, node);
        tree.createNode("odrs", odc.cluster, cell).addChild(odr);
        // Only the routing rule is kept. The SLA rule, whose action names Gold_TC, is reached
        // through the gold transaction class node.
        routeRule = workClass(app, "ShopRouteWC", odc.webRouteWorkClass, "permit:shop");
        workClass(app, "ShopSlaWC", odc.webSLAWorkClass, "Gold_TC");
        gold = tree.createNode("Gold_TC", odc.txcls, cell);
        tree.createNode("Silver_TC", odc.txcls, cell);
        tree.commitTransaction();
    }

    /**
     * Each server gets state STARTED, its weight, a clone id of cell name plus server name (in
     * cell "c", s1 gets "cs1"), replicated sessions, a non-SSL HTTP transport on port 9080 at
     * <server>.host, and a started shop application. It then joins its cluster and the web module.
     */
    private ODCNode server(ODCNode node, String serverName, ODCNode cluster, int weight) throws Exception {
        ODCNode s = tree.createNode(serverName, odc.server, node);
        s.setProperty(odc.serverType, "APPLICATION_SERVER");
        s.setProperty(odc.serverState, "STARTED");
        s.setProperty(odc.serverWeight, weight);
        s.setProperty(odc.serverCloneId, name + serverName);
        s.setProperty(odc.sessionPersistenceMode, "DATA_REPLICATION");
        ODCNode http = tree.createNode("http.9080", odc.transport, s);
        http.setProperty(odc.transportHost, serverName + ".host");
        http.setProperty(odc.transportPort, 9080);
        http.setBooleanProperty(odc.transportSSL, false);
        cluster.addChild(s);
        wm.addChild(s);
        tree.createNode("shop", odc.serverApplication, s).setProperty(odc.serverApplicationState, "STARTED");
        return s;
    }

    /** a work class of the web module for all its URIs, with one rule for all requests; returns the rule */
    private ODCNode workClass(ODCNode app, String wcName, ODCNodeType type, String action) throws Exception {
        ODCNode wc = tree.createNode(wcName, type, app);
        tree.createNode("/shop/*", odc.uri, wc);
        tree.createNode(wm.getPath() + ":/shop/*", odc.webPattern, wc);
        ODCNode rule = tree.createNode("1", odc.rule, wc);
        // The expression "true" matches every request, so the rule's action applies to all of
        // them.
        rule.setProperty(odc.ruleExpression, "true");
        rule.setProperty(odc.ruleAction, action);
        return rule;
    }

    public void set(ODCNode node, ODCPropertyDescriptor property, Object value) throws Exception {
        // One change per transaction, committed before set returns.
        tree.beginTransaction("change");
        node.setProperty(property, value);
        tree.commitTransaction();
    }

    /** a request to this cell's virtual host, mapped to the tree */
    public XDDWLMClientServiceContextImpl request(String uri, String cookie) throws Exception {
        HttpProxyServiceContext http = new HttpProxyServiceContext();
        http.getRequest().setRequestURI(uri);
        // Only the cell's virtual host name is sent as Host, with no port.
        http.getRequest().setHeader("Host", name + ".example");
        // A null cookie sends no Cookie header.
        if (cookie != null) http.getRequest().setHeader(HttpConstants.HDR_COOKIE, cookie);
        XDDWLMClientServiceContextImpl ctx = new XDDWLMClientServiceContextImpl(http);
        ((XDRequestMapperImpl) DWLMClientFactory.getDWLMClient().getRequestMapper()).mapRequest(http.getRequest(), ctx);
        return ctx;
    }

    public static XDTargetSelectorImpl selector() throws Exception {
        return (XDTargetSelectorImpl) DWLMClientFactory.getDWLMClient().getTargetSelector();
    }

    /** the server chosen for the request, or null */
    public static String select(XDDWLMClientServiceContextImpl ctx) throws Exception {
        // Returns the target's server name only when select reports STATUS_FILTER_SUCCESS; any
        // other status gives null.
        return selector().select(ctx, false, null, null) == HttpFilterStatusCode.STATUS_FILTER_SUCCESS
            ? ctx.getHttpProxyServiceContext().getTargetDescriptor().getServerName() : null;
    }
}
