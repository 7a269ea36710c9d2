package com.ibm.wsmm.proxy;

import com.ibm.son.mesh.Config;
import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.ws.proxy.deployment.ProxyDeployment;
import com.ibm.ws.xd.arfm.ArfmProfile;
import com.ibm.wsmm.xdglue.WsmmTopologyReceiver;
import com.ibm.wsspi.hamanager.corestack.CoreStack;
import com.ibm.wsspi.odc.ODCManagerFactory;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odc.ODCTree;
import com.ibm.wsspi.odc.xd.XDODCHelper;
import com.ibm.wsspi.runtime.service.WsServiceRegistry;
import com.ibm.wsspi.xd.bboard.BulletinBoardScopes;

/**
 * The cell "gw" of the gateway tests in the ODC target tree, built once per process: node n1 with the
 * started server s1, member of cluster cl1; 22 live requests per gateway class; application shop with the web module shop.war (URI /shop/*) and the EJB module
 * shop.jar on cl1; service class gold with an average response time goal and its transaction class
 * gold_tc.
 */
public final class GatewayCell {
    /**
     * These fields stay null until the first call to odr(). They are shared by every test in the
     * process.
     */
    public static XDODCHelper odc;
    public static ODCTree tree;
    /**
     * Tests change this tree, for example by adding cl2, and it is never reset between tests.
     */
    public static ODCNode cell, node, server, cluster, app, webModule, uri, ejbModule, txClass;

    /** Builds the cell once, and makes this process the on-demand router odr1 of the cell, with its topology receiver. */
    public static synchronized void odr() throws Exception {
        // Everything up to the guard runs on every call. A test that swapped the admin service,
        // such as the deployment-manager case, gets the router back the next time it calls odr().
        ArfmProfile.install();
        System.setProperty("xd.enabled", "true");
        Config.localPortUDP = Config.localPortTCP = 0; // the overlay peer of the router's machine sensor: any free port
        ProxyDeployment.proxyDeployment = new ProxyDeployment(true, true);
        AdminServiceFactory.setAdminService(new AdminService("gw", "odrNode", "odr1", "ManagedProcess", "ONDEMAND_ROUTER"));
        // The tree is built only once per process.
        if (tree != null) return;
        odc = XDODCHelper.getXdInstance();
        tree = ODCManagerFactory.getManager().getTree("target", odc.cellGroup);
        // The whole cell is created in one transaction.
        tree.beginTransaction("gw");
        cell = tree.createNode("gw", odc.cell, tree.getRoot());
        cell.setIntProperty(odc.cellRejectionThreshold, -1);
        cell.setIntProperty(odc.cellMaxArfmQueueLength, 22);
        node = tree.createNode("n1", odc.node, cell);
        server = tree.createNode("s1", odc.server, node);
        server.setProperty(odc.serverType, "APPLICATION_SERVER");
        server.setProperty(odc.serverState, "STARTED");
        server.setBooleanProperty(odc.serverIsODR, false);
        cluster = tree.createNode("cl1", odc.cluster, cell);
        // This edge makes s1 a member of cl1.
        tree.obtainEdge(cluster, server);
        app = tree.createNode("shop", odc.application, cell);
        webModule = tree.createNode("shop.war", odc.webModule, app);
        webModule.setProperty(odc.webModuleContextRoot, "/shop");
        uri = tree.createNode("/shop/*", odc.uri, webModule);
        // This edge deploys the web module on cl1. The EJB module is deployed on cl1 the same way
        // below.
        tree.obtainEdge(cluster, webModule);
        tree.obtainEdge(tree.createNode("vg", odc.vhostGroup, cell), webModule);
        ejbModule = tree.createNode("shop.jar", odc.ejbModule, app);
        tree.obtainEdge(cluster, ejbModule);
        ODCNode gold = tree.createNode("gold", odc.svccls, cell);
        ODCNode goal = tree.createNode("goal", odc.svcgoal, gold);
        goal.setIntProperty(odc.svcgoalType, 2);
        goal.setIntProperty(odc.svcgoalValue, 1000);
        goal.setIntProperty(odc.svcgoalImportance, 1);
        goal.setIntProperty(odc.svcgoalPercentile, 90);
        goal.setIntProperty(odc.svcgoalDeltaValue, 0);
        goal.setIntProperty(odc.svcgoalTimePeriodValue, 60000);
        goal.setBooleanProperty(odc.svcgoalViolationEnabled, false);
        txClass = tree.createNode("gold_tc", odc.txcls, cell);
        // This edge ties the transaction class gold_tc to the service class gold.
        tree.obtainEdge(gold, txClass);
        // The cell is committed as a whole before the topology receiver starts below.
        tree.commitTransaction();
        // as the gateway components start it
        WsmmTopologyReceiver.onStartup((CoreStack) WsServiceRegistry.getService(CoreStack.class),
                (BulletinBoardScopes) WsServiceRegistry.getService(BulletinBoardScopes.class));
    }
}
