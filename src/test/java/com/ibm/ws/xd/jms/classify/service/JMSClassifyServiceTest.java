/*
 * Checks that the JMS classification component, once initialized and started, tags pacer messages
 * with their application, module, work class and transaction class. setUp builds a cell in the ODC
 * target tree in one transaction. In that cell, bus destination bus1/q1 hangs under both module
 * shop.jar and work class OrdersWC, and the application also has a default work class. start()
 * registers a recording filter after the component, so tests can see which context reached the
 * chain's next filter and choose its answer. tearDown undoes the system properties, the registry
 * entry and the cell.
 */
package com.ibm.ws.xd.jms.classify.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.ws.exception.ComponentDisabledException;
import com.ibm.ws.odc.cell.TargetTree;
import com.ibm.ws.xd.jms.filter.BaseXDFilter;
import com.ibm.ws.xd.jms.filter.DefaultFilter;
import com.ibm.ws.xd.jms.filter.FilterChainState;
import com.ibm.ws.xd.jms.filter.FilterIndex;
import com.ibm.ws.xd.jms.filter.FilterResult;
import com.ibm.ws.xd.jms.proxy.JMSServiceContext;
import com.ibm.ws.xd.jms.proxy.SynchJMSServiceContext;
import com.ibm.ws.xd.jms.proxy.service.JMSProxyRuntimeService;
import com.ibm.ws.xd.jms.util.JMSUtility;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odc.ODCTree;
import com.ibm.wsspi.odc.xd.XDODCHelper;
import com.ibm.wsspi.runtime.service.WsServiceRegistry;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** JMS messages classified by the filter that the started component registers with the message pacer. */
public class JMSClassifyServiceTest {

    /**
     * Attribute indexes are looked up once from the map factory by key name. They are the keys the
     * tests pass to getAttribute on a message context.
     */
    private static final int APP = DefaultFilter.getWsMapFactory().getIndex("ODC_NODE_APPLICATION");
    private static final int MODULE = DefaultFilter.getWsMapFactory().getIndex("ODC_NODE_MODULE");
    private static final int WC = DefaultFilter.getWsMapFactory().getIndex("ODC_NODE_WC");
    private static final int TX = DefaultFilter.getWsMapFactory().getIndex("transaction.class");

    private final JMSProxyRuntimeService pacer = new JMSProxyRuntimeService();
    private ODCNode app, module, orders, dflt, gold, bronze;
    /** what the filter after the classification saw, and what it answers */
    private JMSServiceContext seen;
    /**
     * Continue by default. The first test switches this to abort to show that the chain's result
     * is whatever this downstream filter returns.
     */
    private FilterResult downstream = FilterChainState.FILTER_CHAIN_CONTINUE;

    @Before
    public void setUp() throws Exception {
        // Both properties are set before any component is built, and tearDown clears them.
        System.setProperty("xd.enabled", "true");
        System.setProperty("xd.enabled.OO", "true");
        // The process is an application server on node n1. The disabled test replaces it with a
        // deployment manager.
        AdminServiceFactory.setAdminService(new AdminService("jmsCell", "n1", "server1", "ManagedProcess", "APPLICATION_SERVER"));
        // The pacer must be in the registry before the component starts, since start() then
        // registers filters on this same instance.
        WsServiceRegistry.addService(pacer, JMSProxyRuntimeService.class);

        // bus1/q1 is used by module shop.jar and belongs to OrdersWC; shop has a default JMS work class
        XDODCHelper odc = XDODCHelper.getXdInstance();
        ODCTree tree = TargetTree.getTree();
        // Every node is created inside one tree transaction, committed at the end of setUp.
        tree.beginTransaction("jms setup");
        ODCNode cell = tree.createNode("jmsCell", odc.cell, tree.getRoot());
        ODCNode q1 = tree.createNode("q1", odc.SIBDestination, tree.createNode("bus1", odc.SIBBus, cell));
        app = tree.createNode("shop", odc.application, cell);
        module = tree.createNode("shop.jar", odc.ejbModule, app);
        // The same q1 node becomes a child of both the module and the work class. This shared link
        // is how a bus/destination pair leads to shop.jar and OrdersWC.
        module.addChild(q1);
        orders = tree.createNode("OrdersWC", odc.JMSSLAWorkClass, app);
        orders.addChild(q1);
        // Rule "1" tests the server type, which matches the APPLICATION_SERVER admin service
        // above, so q1 messages get Gold_TC. The default rule maps to Bronze_TC.
        rule(tree, orders, "1", "servertype = 'APPLICATION_SERVER'", "Gold_TC");
        rule(tree, orders, "default", null, "Bronze_TC");
        // The application's default work class has only a default rule. It is what the synchronous
        // test expects when the destination is not tied to a work class.
        dflt = tree.createNode("Default_shop_WC", odc.JMSSLAWorkClass, app);
        rule(tree, dflt, "default", null, "Bronze_TC");
        gold = tree.createNode("Gold_TC", odc.txcls, cell);
        bronze = tree.createNode("Bronze_TC", odc.txcls, cell);
        tree.commitTransaction();
        // Set only after the commit, so the cell handed over already holds every node.
        TargetTree.setMyCell(cell);
    }

    private static void rule(ODCTree tree, ODCNode wc, String name, String expr, String action) throws Exception {
        ODCNode rule = tree.createNode(name, XDODCHelper.getXdInstance().rule, wc);
        // A null expression leaves the rule with no expression property, as the default rules here
        // have.
        if (expr != null) rule.setProperty(XDODCHelper.getXdInstance().ruleExpression, expr);
        rule.setProperty(XDODCHelper.getXdInstance().ruleAction, action);
    }

    @After
    public void tearDown() {
        TargetTree.setMyCell(null);
        WsServiceRegistry.removeService(JMSProxyRuntimeService.class);
        System.clearProperty("xd.enabled");
        System.clearProperty("xd.enabled.OO");
        // Cleared in every tearDown, because the disabled test sets it and a failed assertion
        // could leave it set.
        System.clearProperty(JMSUtility.MESSAGE_PACER_DISABLED);
    }

    /** starts the component as the launcher does, with a filter after it in the pacer's chain */
    private void start() throws Exception {
        JMSClassifyService service = new JMSClassifyService();
        // initialize must run before start. It is also where the component refuses to run, as
        // assertDisabled shows.
        service.initialize(null);
        service.start();
        // Registered after start(), so this filter sits behind the classification filter and sees
        // the context only after classification has passed it on.
        pacer.registerRequestFilter(new BaseXDFilter("next") {
            public FilterResult doFilter(Object request, FilterIndex index) {
                seen = (JMSServiceContext) request;
                return downstream;
            }
        }, null);
    }

    @Test
    public void classifiesByBusAndDestinationAndKeepsTheDownstreamResult() throws Exception {
        start();
        JMSServiceContext msg = new JMSServiceContext("bus1", "q1");
        assertEquals(FilterChainState.FILTER_CHAIN_CONTINUE, pacer.filterRequest(msg));
        assertSame(msg, seen);
        assertSame(app, msg.getAttribute(APP));
        assertSame(module, msg.getAttribute(MODULE));
        assertSame(orders, msg.getAttribute(WC));
        // Gold, not Bronze, because rule "1" matches before the default rule is reached.
        assertSame(gold, msg.getAttribute(TX));

        downstream = FilterChainState.FILTER_CHAIN_ABORT;
        // The downstream filter's abort comes back unchanged from filterRequest.
        assertEquals(FilterChainState.FILTER_CHAIN_ABORT, pacer.filterRequest(new JMSServiceContext("bus1", "q1")));
    }

    @Test
    public void classifiesBySynchronousApplicationAndModule() throws Exception {
        start();
        // Destination "other" is linked to no work class, so classification goes by the
        // application and module named in the synchronous context. That gives Default_shop_WC and
        // Bronze_TC.
        JMSServiceContext msg = new SynchJMSServiceContext("bus1", "other", "shop", "shop.jar");
        assertEquals(FilterChainState.FILTER_CHAIN_CONTINUE, pacer.filterRequest(msg));
        assertSame(module, msg.getAttribute(MODULE));
        assertSame(dflt, msg.getAttribute(WC));
        assertSame(bronze, msg.getAttribute(TX));
    }

    @Test
    public void unknownDestinationIsNotClassified() throws Exception {
        start();
        JMSServiceContext msg = new JMSServiceContext("bus1", "nowhere");
        // An unknown destination aborts the chain before the next filter. So seen stays null and
        // no work class is set.
        assertEquals(FilterChainState.FILTER_CHAIN_ABORT, pacer.filterRequest(msg));
        assertNull(seen);
        assertNull(msg.getAttribute(WC));
    }

    @Test
    public void disabledInDeploymentManagerAndWithoutPacer() throws Exception {
        // With the pacer disabled, initialize must refuse to run.
        System.setProperty(JMSUtility.MESSAGE_PACER_DISABLED, "true");
        assertDisabled();
        System.clearProperty(JMSUtility.MESSAGE_PACER_DISABLED);
        // The property is cleared first, so this second check fails only because the process is a
        // deployment manager.
        AdminServiceFactory.setAdminService(new AdminService("jmsCell", "dmgrNode", "dmgr", "DeploymentManager", "DEPLOYMENT_MANAGER"));
        assertDisabled();
    }

    private static void assertDisabled() throws Exception {
        try {
            // Expects ComponentDisabledException from initialize. Any normal return reaches fail.
            new JMSClassifyService().initialize(null);
            fail("component not disabled");
        } catch (ComponentDisabledException expected) {
        }
    }
}
