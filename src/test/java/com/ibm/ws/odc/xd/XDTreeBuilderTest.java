/*
 * Starts the ODC component as the deployment manager of a copied example cell with the extension
 * flags on, then checks the extension's parts of the target tree and the routing code that reads
 * them. The class-rule folder and the static tree are shared, so every test runs against one
 * builder and sees the others' changes. Later tests edit cell.xml, virtualhosts.xml and other
 * documents, add dc2 and shop, and mark server1 and server2 running. Changes come either through
 * the config repository in this process, read back at once, or from admin commands run in a child
 * process, which the test waits for with await.
 */
package com.ibm.ws.odc.xd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.repository.ConfigRepositoryFactory;
import com.ibm.websphere.management.repository.Document;
import com.ibm.websphere.management.repository.DocumentContentSource;
import com.ibm.ws.odc.cell.TargetTree;
import com.ibm.ws.odc.nd.ODCTreeImpl;
import com.ibm.ws.xd.dwlm.client.HttpRequestClassification;
import com.ibm.ws.xd.dwlm.client.RoutingCell;
import com.ibm.ws.xd.dwlm.client.XDDWLMClientServiceContextImpl;
import com.ibm.ws.xd.dwlm.client.XDRequestMapperImpl;
import com.ibm.ws.xd.jms.classify.service.JMSClassifyService;
import com.ibm.ws.xd.jms.filter.DefaultFilter;
import com.ibm.ws.xd.jms.filter.FilterChainState;
import com.ibm.ws.xd.jms.proxy.JMSServiceContext;
import com.ibm.ws.xd.jms.proxy.service.JMSProxyRuntimeService;
import com.ibm.wsmm.proxy.WsmmOdcMgrImpl;
import com.ibm.wsspi.dwlm.client.DWLMClientFactory;
import com.ibm.wsspi.http.channel.HttpConstants;
import com.ibm.wsspi.odc.ODCComponentLauncher;
import com.ibm.wsspi.odc.ODCEvent;
import com.ibm.wsspi.odc.ODCEventSetProperty;
import com.ibm.wsspi.odc.ODCEventType;
import com.ibm.wsspi.odc.ODCListener;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odc.ODCTree;
import com.ibm.wsspi.odc.xd.XDODCHelper;
import com.ibm.wsspi.proxy.filter.http.HttpProxyServiceContext;
import com.ibm.wsspi.runtime.service.WsServiceRegistry;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Job: the extension's nodes and properties in the target tree a deployment manager builds from the example cell. */
public class XDTreeBuilderTest {
    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Root of the copied example cell; read and modify use paths relative to it.
     */
    private static File config;
    private static XDODCHelper odc;
    private static ODCTree tree;

    /** A copy of the example cell in a temporary folder, the system settings of its launcher.properties set. */
    public static File exampleCell(TemporaryFolder tmp) throws Exception {
        // Relative to the working directory, so the tests must run from the project root, where
        // example/config lives.
        Path from = new File("example/config").toPath();
        File config = tmp.newFolder("config");
        try (Stream<Path> files = Files.walk(from)) {
            for (Path f : (Iterable<Path>) files::iterator) {
                Path target = config.toPath().resolve(from.relativize(f).toString());
                if (Files.isDirectory(f))
                    Files.createDirectories(target);
                else
                    Files.copy(f, target);
            }
        }
        // Public and static so XDTreeBuilderStopTest can reuse it with its own folder; these
        // properties stay set for the rest of the JVM.
        System.setProperty("was.repository.root", config.getPath());
        System.setProperty("ODCGroup.disabled", "true");
        System.setProperty("xd.enabled", "true");
        System.setProperty("xd.enabled.OO", "true");
        return config;
    }

    @BeforeClass
    public static void startDeploymentManager() throws Exception {
        config = exampleCell(tmp);
        AdminServiceFactory.setAdminService(new AdminService("exampleCell", "dmgrNode", "dmgr", "DeploymentManager", "DEPLOYMENT_MANAGER"));
        ODCComponentLauncher odcService = new ODCComponentLauncher(); // the ODC service starts the registered tree builder
        odcService.initialize(null);
        odcService.start();
        // not stopped: the builder stops only with its process, and stopping ends the timers of the whole JVM
        odc = XDODCHelper.getXdInstance();
        tree = TargetTree.getTree();
    }

    @Test
    public void theTreeHoldsDynamicClustersNodeGroupsWorkClassesServicePoliciesAndNodeSettings() throws Exception {
        // The example's dc1 is a dynamic cluster in manual mode; its member on node1 is dc1_node1,
        // the cluster name followed by the node name.
        ODCNode cell = tree.getNode("/cell/exampleCell");
        assertEquals(Boolean.TRUE, cell.getProperty(odc.cellIsXD));
        ODCNode dc1 = cell.getNode(odc.cluster, "dc1");
        assertEquals("dynamic", dc1.getProperty(odc.clusterType));
        assertEquals("manual", dc1.getProperty(odc.clusterMode));
        assertEquals("dc1", tree.getNode("/cell/exampleCell/node/node1/server/dc1_node1").getNode(odc.cluster).getName());
        // A node group reaches both its nodes and its clusters through getNode.
        ODCNode group = cell.getNode(odc.nodeGroup, "DefaultNodeGroup");
        assertNotNull(group.getNode(odc.node, "node1"));
        assertNotNull(group.getNode(odc.cluster, "cluster1"));

        // One work class name, Default_HTTP_WC, appears twice: as an SLA work class whose rule 0
        // maps to Gold_TC, and as a routing work class whose default rule permits app1.
        ODCNode app = cell.getNode(odc.application, "app1");
        ODCNode sla = app.getNode(odc.webSLAWorkClass, "Default_HTTP_WC");
        assertEquals("Gold_TC", sla.getChild(odc.rule, "0").getProperty(odc.ruleAction));
        assertEquals("permit:app1", app.getNode(odc.webRouteWorkClass, "Default_HTTP_WC").getChild(odc.rule, "default").getProperty(odc.ruleAction));
        // Gold's goal is a response-time goal of 500; a later test edits it to 600.
        ODCNode goal = cell.getNode(odc.svccls, "Gold").getChild(odc.svcgoal);
        assertEquals(XDTreeBuilder.GOAL_TYPE_RESPTIME, goal.getIntProperty(odc.svcgoalType));
        assertEquals(500, goal.getIntProperty(odc.svcgoalValue));
        assertEquals("Gold_TC", app.getNode(odc.webModule, "web1.war").getNodes(odc.txcls)[0].getName());

        // The deployment manager's own node gets its settings from the running JVM, so they are
        // compared with Runtime and the os.name property.
        ODCNode dmgr = tree.getNode("/cell/exampleCell/node/dmgrNode/server/dmgr");
        assertEquals(Boolean.TRUE, dmgr.getProperty(odc.serverHAMEnabled));
        ODCNode dmgrNode = dmgr.getParent(odc.node);
        assertEquals(Runtime.getRuntime().availableProcessors(), dmgrNode.getIntProperty(odc.nodeNumberOfCPUs));
        assertEquals(System.getProperty("os.name"), dmgrNode.getProperty(odc.nodePlatformType));
        assertTrue((Float) dmgrNode.getProperty(odc.nodeSpeed) > 0); // of all the processors, 1 GHz each where /proc/cpuinfo gives none (Arm)
        assertEquals(Boolean.FALSE, tree.getNode("/cell/exampleCell/node/web1/server/web1").getProperty(odc.serverIsODR)); // gsc1's
    }

    /** The example sets no rejection threshold: the router's gateway gives app1's requests none, so no admission limit. */
    @Test
    public void theExampleGivesTheRoutersClassesNoRejectionThreshold() throws Exception {
        ODCNode cell = tree.getNode("/cell/exampleCell");
        ODCNode web1 = cell.getNode(odc.application, "app1").getNode(odc.webModule, "web1.war");
        assertEquals(-1, new WsmmOdcMgrImpl.TcmData(new WsmmOdcMgrImpl.ModuleData(odc, web1, null, cell, false), odc, cell).rejectAverageResponseTime);
    }

    @Test
    public void aChangedDynamicClusterDocumentReachesTheTreeAndItsListeners() throws Exception {
        final List<ODCEvent> told = new ArrayList<ODCEvent>();
        tree.addListener(new ODCListener() {
            public void handleEvent(ODCEvent event) { told.add(event); }
            public ODCEventType[] interestEventTypes() { return null; }
        });
        // Flips operationalMode from manual to automatic; the cluster's clusterMode follows, and a
        // set-property event with the new value is sent.
        String uri = "cells/exampleCell/dynamicclusters/dc1/dynamiccluster.xml";
        String dc = new String(Files.readAllBytes(new File(config, uri).toPath()), StandardCharsets.UTF_8)
            .replace("operationalMode=\"manual\"", "operationalMode=\"automatic\"");
        ConfigRepositoryFactory.getConfigRepository().modify(new DocumentContentSource(new Document(uri),
            new ByteArrayInputStream(dc.getBytes(StandardCharsets.UTF_8))));
        assertEquals("automatic", tree.getNode("/cell/exampleCell/cluster/dc1").getProperty(odc.clusterMode));
        boolean toldMode = false;
        for (ODCEvent e : told)
            toldMode |= e instanceof ODCEventSetProperty && "automatic".equals(((ODCEventSetProperty) e).getNewValue());
        assertTrue(toldMode);
    }

    /**
     * Replaces the whole text of the document at that repository path.
     */
    private static void modify(String uri, String text) throws Exception {
        ConfigRepositoryFactory.getConfigRepository().modify(new DocumentContentSource(new Document(uri),
            new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8))));
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void thePluginConfigurationOfTheCellsDefinitionIsWrittenAndFollowsTheTree() throws Exception {
        File out = new File(tmp.getRoot(), "web/plugin-cfg.xml");
        // replace("/>") changes every self-closing tag in cell.xml, so this relies on the Cell
        // element being the only one. It adds the output path and sets ODR_Module_Routing_Policy
        // to *=direct.
        modify("cells/exampleCell/cell.xml", read(new File(config, "cells/exampleCell/cell.xml")).replace("/>",
            "><properties name=\"ODCPluginCfgOutputPath_web\" value=\"" + out + "\"/>"
            + "<properties name=\"ODR_Module_Routing_Policy\" value=\"*=direct\"/></topology.cell:Cell>"));
        String cfg = read(out);
        assertTrue(cfg, cfg.contains("<Uri Name=\"/app1/*\"/>"));
        // (?s) lets .* cross line breaks; server1 must come before server2 inside cluster1's
        // element.
        assertTrue(cfg, cfg.matches("(?s).*<ServerCluster Name=\"cluster1\"[^>]*>\\s*<Server Name=\"server1\".*<Server Name=\"server2\".*"));
        assertTrue(cfg, cfg.contains("ServerCluster=\"cluster1\"/>"));

        String uri = "cells/exampleCell/virtualhosts.xml";
        // Adds a second alias on port 9443; the plugin file gains the *:9443 virtual host with
        // nothing restarted.
        modify(uri, read(new File(config, uri)).replace("<aliases hostname=\"*\" port=\"80\"/>",
            "<aliases hostname=\"*\" port=\"80\"/><aliases hostname=\"*\" port=\"9443\"/>"));
        cfg = read(out);
        assertTrue(cfg, cfg.contains("<VirtualHost Name=\"*:9443\"/>"));
    }

    /** Runs the admin command in a scripting client of another process on the cell's config root. */
    private static void admin(String... command) throws Exception {
        // Class path of the surefire run if set, else this JVM's own; the config root is the
        // launcher's first argument.
        List<String> args = new ArrayList<String>(List.of(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
            System.getProperty("surefire.test.class.path", System.getProperty("java.class.path")),
            "com.ibm.ws.management.launch.AdminLauncher", config.getPath()));
        args.addAll(List.of(command));
        // Standard error is merged into standard output, which is read to its end before waitFor,
        // so a full pipe cannot stall the child.
        Process admin = new ProcessBuilder(args).redirectErrorStream(true).start();
        // The output becomes the failure message if the exit code is not 0.
        String output = new String(admin.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(output, 0, admin.waitFor());
    }

    /** The node at that path once it is there (or gone), else after 10 s (the repository polls its config root). */
    private static ODCNode await(String path, boolean there) throws Exception {
        ODCNode node = tree.getNode(path);
        // Polls every 100 ms up to 100 times and stops as soon as presence matches there; if time
        // runs out while waiting for a node to appear, it returns null.
        for (int i = 0; i < 100 && (node != null) != there; i++, node = tree.getNode(path))
            Thread.sleep(100);
        return node;
    }

    @Test
    public void aDynamicClusterCreatedByTheAdminClientOfAnotherProcessReachesTheTree() throws Exception {
        assertNull(tree.getNode("/cell/exampleCell/cluster/dc2"));
        // The membership policy selects the nodes of DefaultNodeGroup, so node1 gets the member
        // dc2_node1 checked below.
        admin("createDynamicCluster", "dc2", "-membershipPolicy", "node_nodegroup = 'DefaultNodeGroup'");
        assertEquals("dynamic", await("/cell/exampleCell/cluster/dc2", true).getProperty(odc.clusterType));
        assertEquals("dc2", tree.getNode("/cell/exampleCell/node/node1/server/dc2_node1").getNode(odc.cluster).getName());
    }

    /** Maps the installed shop and its web module to cluster1, as a user edits its deployment.xml. */
    private static void mapShopToCluster1() throws Exception {
        String uri = "cells/exampleCell/applications/shop.ear/deployments/shop/deployment.xml";
        // Gives the shop.war module a target mapping to id T and adds a ClusterTarget cluster1
        // with that id; both replacements need the installed file's exact text.
        modify(uri, read(new File(config, uri)).replace("uri=\"shop.war\"/>", "uri=\"shop.war\"><targetMappings target=\"T\"/></modules>")
            .replace("</deployedObject>", "</deployedObject><deploymentTargets xmi:type=\"appdeployment:ClusterTarget\" xmi:id=\"T\" name=\"cluster1\"/>"));
    }

    /**
     * shop, installed by the admin client of another process with its default work classes and mapped to cluster1 as the
     * README says: once server1 and server2 run it, the router's classification gives its requests Default_TC and a
     * server of cluster1 (app1's still Gold_TC); updated with another context root, it stays mapped.
     */
    @Test
    public void anApplicationInstalledByTheAdminClientOfAnotherProcessIsClassifiedRoutedAndUpdated() throws Exception {
        // shopx copies only web.xml and application.xml from shop, with the context root changed,
        // and is the content given to updateApp.
        File shop = new File("example/installableApps/shop").getAbsoluteFile(), shopx = tmp.newFolder("shopx");
        Files.createDirectories(new File(shopx, "shop.war/WEB-INF").toPath());
        Files.copy(new File(shop, "shop.war/WEB-INF/web.xml").toPath(), new File(shopx, "shop.war/WEB-INF/web.xml").toPath());
        Files.createDirectories(new File(shopx, "META-INF").toPath());
        // Matching "/shop<" changes only an element whose text ends in /shop, so the context root
        // becomes /shopx.
        Files.writeString(new File(shopx, "META-INF/application.xml").toPath(),
            read(new File(shop, "META-INF/application.xml")).replace("/shop<", "/shopx<"));
        String web = "/cell/exampleCell/application/shop/webModule/shop.war";
        admin("installApp", shop.getPath());
        // The install happens in another process, so the test waits for the application node
        // before mapping it.
        assertNotNull(await("/cell/exampleCell/application/shop", true));
        mapShopToCluster1();
        assertEquals("/shop", tree.getNode(web).getProperty(odc.webModuleContextRoot));
        serversRun("shop");
        // With no cookie, shop's default work classes give Default_TC, and select picks a server
        // of cluster1 on node1.
        XDDWLMClientServiceContextImpl ctx = classified("/shop/cart/a", null);
        assertEquals("Default_TC", ctx.getTransactionClassNode().getName());
        assertEquals("cluster1", tree.getNode("/cell/exampleCell/node/node1/server/" + RoutingCell.select(ctx)).getNode(odc.cluster).getName());
        assertEquals("Gold_TC", classified("/app1/hello", null).getTransactionClassNode().getName());
        admin("updateApp", "shop", "-contents", shopx.getPath());
        // Polls for up to 10 s; root stays null while the module node is missing during the
        // update.
        Object root = null;
        for (int i = 0; i < 100 && !"/shopx".equals(root); i++, Thread.sleep(100))
            root = tree.getNode(web) == null ? null : tree.getNode(web).getProperty(odc.webModuleContextRoot);
        assertEquals("/shopx", root); // still mapped
    }

    /**
     * A JMS work class of app1 for bus1:orders (a queue of bus1) is linked to the destination, so the JMS classification
     * that an application server starts gives its messages the work class's transaction class.
     */
    @Test
    public void aJMSWorkClassIsLinkedToItsDestinationAndClassifiesItsMessages() throws Exception {
        // Defines the queue orders on bus1, so bus1:orders names an existing destination.
        modify("cells/exampleCell/buses/bus1/sib-destinations.xml", "<xmi:XMI xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\""
            + " xmlns:sibresources=\"http://www.ibm.com/websphere/appserver/schemas/6.0/sibresources.xmi\">"
            + "<sibresources:SIBQueue identifier=\"orders\"/></xmi:XMI>");
        // A JMS work class for web1.war that matches bus1:orders and maps to Gold_TC.
        modify("cells/exampleCell/applications/app1.ear/deployments/app1/workclasses/Orders_JMS_WC/workclass.xml",
            "<workclass:WorkClass xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\" xmlns:workclass=\"http:///workClass.ecore\""
            + " name=\"Orders_JMS_WC\" type=\"JMSWORKCLASS\" matchAction=\"Gold_TC\">"
            + "<workClassModules moduleName=\"web1.war\" matchExpression=\"bus1:orders\"/></workclass:WorkClass>");
        // Registered before the classify service starts and removed in finally, where the admin
        // service is also switched back, so later tests run as the deployment manager again.
        JMSProxyRuntimeService pacer = new JMSProxyRuntimeService();
        WsServiceRegistry.addService(pacer, JMSProxyRuntimeService.class);
        // The classification starts as server1, an application server of the cell.
        AdminServiceFactory.setAdminService(new AdminService("exampleCell", "node1", "server1", "ManagedProcess", "APPLICATION_SERVER"));
        try {
            JMSClassifyService service = new JMSClassifyService();
            service.initialize(null);
            service.start();
            JMSServiceContext msg = new JMSServiceContext("bus1", "orders");
            // The message continues down the chain, carrying its work class and transaction class
            // as attributes found by name.
            assertEquals(FilterChainState.FILTER_CHAIN_CONTINUE, pacer.filterRequest(msg));
            assertEquals("Orders_JMS_WC", ((ODCNode) msg.getAttribute(DefaultFilter.getWsMapFactory().getIndex("ODC_NODE_WC"))).getName());
            assertEquals("Gold_TC", ((ODCNode) msg.getAttribute(DefaultFilter.getWsMapFactory().getIndex("transaction.class"))).getName());
        } finally {
            WsServiceRegistry.removeService(JMSProxyRuntimeService.class);
            AdminServiceFactory.setAdminService(new AdminService("exampleCell", "dmgrNode", "dmgr", "DeploymentManager", "DEPLOYMENT_MANAGER"));
        }
    }

    /** server1 and server2 run the application, as they report it. */
    private static void serversRun(String app) throws Exception {
        // One transaction for both servers: each is set STARTED with weight 2, gets a STARTED
        // serverApplication child named after the application, and has all its transports marked
        // active.
        tree.beginTransaction("servers run " + app);
        for (String name : new String[] {"server1", "server2"}) {
            ODCNode server = tree.getNode("/cell/exampleCell/node/node1/server/" + name);
            server.setProperty(odc.serverState, "STARTED");
            server.setProperty(odc.serverWeight, 2);
            // createNode takes the name, the node type and the parent, here the server.
            tree.createNode(app, odc.serverApplication, server).setProperty(odc.serverApplicationState, "STARTED");
            for (ODCNode transport : server.getNodes(odc.transport)) transport.setBooleanProperty(odc.transportIsActive, true);
        }
        tree.commitTransaction();
    }

    /** A request of the router's proxy to the example's virtual host, mapped to the tree and classified. */
    private static XDDWLMClientServiceContextImpl classified(String uri, String cookie) throws Exception {
        // Builds a proxy request, maps it to the tree and classifies it; the returned context
        // carries the route work class, target, transaction class and cluster.
        HttpProxyServiceContext http = new HttpProxyServiceContext();
        http.getRequest().setRequestURI(uri);
        // localhost:9080 matches the example's *:9080 alias, which puts the request in
        // default_host.
        http.getRequest().setHeader("Host", "localhost:9080");
        if (cookie != null) http.getRequest().setHeader(HttpConstants.HDR_COOKIE, cookie);
        XDDWLMClientServiceContextImpl ctx = new XDDWLMClientServiceContextImpl(http);
        ((XDRequestMapperImpl) DWLMClientFactory.getDWLMClient().getRequestMapper()).mapRequest(http.getRequest(), ctx);
        HttpRequestClassification.getInstance().classifyRequest(ctx);
        return ctx;
    }

    /**
     * The router's classification and target selection on this tree, once server1 and server2 run app1 as their
     * servers report it: a request to /app1/hello (virtual host alias *:9080) gets app1's work classes, Gold_TC and
     * cluster1 and reaches a server; requests with that server's clone id reach it again.
     */
    @Test
    public void aRequestToApp1IsClassifiedAndItsSessionKeepsItsServer() throws Exception {
        serversRun("app1");
        XDDWLMClientServiceContextImpl ctx = classified("/app1/hello", null);
        // A null status code means neither mapping nor classification rejected the request.
        assertNull(ctx.getStatusCode());
        ODCNode app = tree.getNode("/cell/exampleCell/application/app1");
        assertSame(app.getNode(odc.webRouteWorkClass, "Default_HTTP_WC"), ctx.getRouteWorkClass());
        assertEquals("app1", ctx.getTargetName());
        assertEquals("Gold_TC", ctx.getTransactionClassNode().getName());
        assertEquals("cluster1", ctx.getClusterNode().getName());
        String server = RoutingCell.select(ctx);
        ODCNode serverNode = tree.getNode("/cell/exampleCell/node/node1/server/" + server);
        assertSame(ctx.getClusterNode(), serverNode.getNode(odc.cluster));

        // The session cookie ends with the chosen server's clone id after the colon, so each of
        // the three selections returns that same server.
        String session = "JSESSIONID=0001abc:" + serverNode.getProperty(odc.serverCloneId);
        for (int i = 0; i < 3; i++) assertEquals(server, RoutingCell.select(classified("/app1/hello", session)));
    }

    /**
     * The tree of another process of the cell (the cell's service classes in it) merged as its initial contribution,
     * then Gold's goal edited on disk: Gold keeps Gold_TC, which app1's requests are still classified to.
     */
    @Test
    public void aServiceClassEditedAfterTheContributionOfAnotherProcessKeepsItsTransactionClass() throws Exception {
        // Prints the whole tree as XML and feeds it back through performEvents as server1's
        // initial contribution, the way another process's tree arrives.
        ByteArrayOutputStream xml = new ByteArrayOutputStream();
        tree.print(new PrintStream(xml, true, "UTF-8"));
        ((ODCTreeImpl) tree).performEvents("initial contribution from exampleCell\\node1\\server1",
            new ByteArrayInputStream(xml.toByteArray()), null, false, true, "exampleCell\\node1\\server1");
        String uri = "cells/exampleCell/serviceclasses/Gold/serviceclass.xml";
        // Changes Gold's goal from 500 to 600 after the merge.
        modify(uri, read(new File(config, uri)).replace("goalValue=\"500\"", "goalValue=\"600\""));
        ODCNode gold = tree.getNode("/cell/exampleCell/svccls/Gold");
        assertEquals(600, gold.getChild(odc.svcgoal).getIntProperty(odc.svcgoalValue));
        // The merged contribution must not have replaced Gold's link to the existing Gold_TC node.
        assertSame(tree.getNode("/cell/exampleCell/txcls/Gold_TC"), gold.getNodes(odc.txcls)[0]);
        assertEquals("Gold_TC", classified("/app1/hello", null).getTransactionClassNode().getName());
    }
}
