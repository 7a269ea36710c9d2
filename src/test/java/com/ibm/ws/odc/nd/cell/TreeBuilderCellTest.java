/*
 * Starts the ODC component as a deployment manager over a copied cell configuration, then checks
 * the target tree it builds and keeps current. The class-rule folder and the static fields are
 * shared by every test. The builder started once in startDeploymentManager therefore serves all of
 * them, and each test sees the others' changes to the tree and the repository. Tests feed the
 * builder the inputs a running process would give it: config repository modify and create calls,
 * channel framework chain events, application manager state changes, and a tree transaction for
 * router state. The plugin-cfg.xml test reads the file whose path setup adds to cell.xml.
 */
package com.ibm.ws.odc.nd.cell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.repository.ConfigRepositoryFactory;
import com.ibm.websphere.management.repository.Document;
import com.ibm.websphere.management.repository.DocumentContentSource;
import com.ibm.ws.odc.cell.TargetTree;
import com.ibm.etools.commonarchive.EARFile;
import com.ibm.etools.commonarchive.WARFile;
import com.ibm.websphere.channel.framework.ChainData;
import com.ibm.websphere.channel.framework.ChannelData;
import com.ibm.ws.channel.framework.impl.CFEndPointImpl;
import com.ibm.ws.channel.framework.impl.ChannelFrameworkServiceImpl;
import com.ibm.ws.odc.nd.ODCPluginCfgGenerator;
import com.ibm.ws.runtime.deploy.DeployedApplication;
import com.ibm.ws.runtime.deploy.DeployedModule;
import com.ibm.ws.runtime.service.ApplicationMgr;
import com.ibm.wsspi.odc.ODCComponentLauncher;
import com.ibm.wsspi.odc.ODCEvent;
import com.ibm.wsspi.odc.ODCEventSetProperty;
import com.ibm.wsspi.odc.ODCEventType;
import com.ibm.wsspi.odc.ODCHelper;
import com.ibm.wsspi.odc.ODCListener;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odc.ODCTree;
import com.ibm.wsspi.channel.framework.ChannelFrameworkService;
import com.ibm.wsspi.runtime.service.WsServiceRegistry;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Jobs of the deployment manager: the target tree from the cell configuration, kept current, and plugin-cfg.xml. */
public class TreeBuilderCellTest {
    /**
     * A class rule, so the copied configuration lives as long as the whole class; the repository
     * root property points into it.
     */
    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Root of the copied repository; tests read documents from here and send edited text back
     * through the config repository.
     */
    private static File config;
    /**
     * Named by the ODCPluginCfgOutputPath_web property added to cell.xml; setup only names the
     * file, and the generator writes it.
     */
    private static File pluginCfg;
    /**
     * Both are fetched after the launcher has started, so they are the helper and the tree the
     * builder filled.
     */
    private static ODCHelper odc;
    private static ODCTree tree;

    /**
     * The whole file as UTF-8 text, which tests edit by plain string replacement.
     */
    private static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    @BeforeClass
    public static void startDeploymentManager() throws Exception {
        // Files.walk yields each directory before its contents, so createDirectories always runs
        // before any copy into it.
        Path from = new File("src/test/resources/odc/cell1").toPath();
        config = tmp.newFolder("config");
        try (Stream<Path> files = Files.walk(from)) {
            for (Path f : (Iterable<Path>) files::iterator) {
                // Resolved from the relative path string, so the copy keeps the source layout
                // under config.
                Path target = config.toPath().resolve(from.relativize(f).toString());
                if (Files.isDirectory(f))
                    Files.createDirectories(target);
                else
                    Files.copy(f, target);
            }
        }
        // the web module offers its servlet as a web service, described by a WSDL
        File war = new File(config, "cells/c1/applications/app.ear/deployments/app/web.war");
        Files.createDirectories(new File(war, "WEB-INF/wsdl").toPath());
        // The servlet-link names the servlet hello; the tree later shows a HelloService web
        // service and a /hello uri under web.war.
        Files.write(new File(war, "WEB-INF/webservices.xml").toPath(), ("<webservices xmlns=\"http://java.sun.com/xml/ns/j2ee\">"
            + "<webservice-description><wsdl-file>WEB-INF/wsdl/Hello.wsdl</wsdl-file><port-component><service-impl-bean>"
            + "<servlet-link>hello</servlet-link></service-impl-bean></port-component></webservice-description></webservices>")
            .getBytes(StandardCharsets.UTF_8));
        // The soapAction urn:hello#sayHello on the binding operation is the value the web-service
        // test reads back as the operation's SOAPAction.
        Files.write(new File(war, "WEB-INF/wsdl/Hello.wsdl").toPath(), ("<definitions xmlns=\"http://schemas.xmlsoap.org/wsdl/\""
            + " xmlns:soap=\"http://schemas.xmlsoap.org/wsdl/soap/\" xmlns:t=\"urn:hello\" targetNamespace=\"urn:hello\">"
            + "<message name=\"m\"/><portType name=\"P\"><operation name=\"sayHello\"><input message=\"t:m\"/></operation></portType>"
            + "<binding name=\"B\" type=\"t:P\"><soap:binding transport=\"http://schemas.xmlsoap.org/soap/http\"/>"
            + "<operation name=\"sayHello\"><soap:operation soapAction=\"urn:hello#sayHello\"/><input><soap:body use=\"literal\"/></input></operation></binding>"
            + "<service name=\"HelloService\"><port name=\"HelloPort\" binding=\"t:B\">"
            + "<soap:address location=\"http://localhost:9080/app/hello\"/></port></service></definitions>").getBytes(StandardCharsets.UTF_8));
        // plugin-cfg.xml for web servers in front of the routers goes to this file
        pluginCfg = new File(tmp.getRoot(), "web/plugin-cfg.xml");
        // Inserts the output path property just before the closing Cell tag; this only works if
        // cell.xml contains that exact closing tag.
        File cellXml = new File(config, "cells/c1/cell.xml");
        Files.write(cellXml.toPath(), read(cellXml).replace("</topology.cell:Cell>",
            "  <properties name=\"ODCPluginCfgOutputPath_web\" value=\"" + pluginCfg.getPath() + "\"/>\n</topology.cell:Cell>")
            .getBytes(StandardCharsets.UTF_8));
        // Set before the launcher starts. Static routing is cleared so the tree comes from the
        // cell documents, not from a targetTreeXmlPath folder, even if another class in the JVM
        // turned it on.
        System.setProperty("was.repository.root", config.getPath());
        System.setProperty("ODCGroup.disabled", "true");
        System.clearProperty("com.ibm.proxy.enable.static.routing");
        // This process is dmgr on dmgrNode in cell c1; transports and applications reported below
        // attach under that server's node.
        AdminServiceFactory.setAdminService(new AdminService("c1", "dmgrNode", "dmgr", "DeploymentManager", "DEPLOYMENT_MANAGER"));
        // the SIP chain over UDP started before the builder, so the builder listens to the SIP chain group
        sipChain("UDPSIPInbound", "UDP_1");
        // initialize(null) and then start(); starting the launcher starts the registered tree
        // builder.
        ODCComponentLauncher odcService = new ODCComponentLauncher();
        odcService.initialize(null);
        odcService.start();
        // not stopped: the builder stops only with its process, and stopping ends the timers of the whole JVM
        odc = ODCHelper.getInstance();
        // Looked up after start, so its contents come from the running builder.
        tree = TargetTree.getTree();
    }

    @Test
    public void theTreeHoldsTheCellsNodesServersClustersApplicationsAndModules() throws Exception {
        // Paths alternate type and name below /cell. In the test configuration s1 is in cl1 with
        // static weight 2 and an http transport on port 9080.
        ODCNode s1 = tree.getNode("/cell/c1/node/n1/server/s1");
        assertEquals("APPLICATION_SERVER", s1.getProperty(odc.serverType));
        assertEquals("cl1", s1.getNode(odc.cluster).getName());
        assertEquals(2, ((Integer) s1.getProperty(odc.serverStaticWeight)).intValue());
        assertEquals(9080, s1.getChild(odc.transport, "http.9080").getIntProperty(odc.transportPort));
        // Checks the module's context root, its cluster, its virtual host group and the /hello uri
        // that comes from the webservices.xml written in setup.
        ODCNode web = tree.getNode("/cell/c1/application/app/webModule/web.war");
        assertEquals("/app", web.getProperty(odc.webModuleContextRoot));
        assertEquals("cl1", web.getParents(odc.cluster)[0].getName());
        assertEquals("default_host", web.getNode(odc.vhostGroup).getName());
        assertNotNull(web.getChild(odc.uri, "/hello"));
        // print renders the tree as XML text; the check only needs a nodeagent server element
        // somewhere in it.
        ByteArrayOutputStream dump = new ByteArrayOutputStream();
        tree.print(new PrintStream(dump, true, "UTF-8"));
        assertTrue(dump.toString("UTF-8").contains("<server name=\"nodeagent\">"));
    }

    @Test
    public void aWebModuleWithWebServicesHoldsTheServicesOfItsWsdl() throws Exception {
        // HelloService comes from the WSDL's service element and sayHello from its binding
        // operation; the service shares the /hello uri with the module.
        ODCNode service = tree.getNode("/cell/c1/application/app/webModule/web.war").getChild(odc.webService, "HelloService");
        assertEquals("urn:hello#sayHello", service.getChild(odc.webServiceOperation, "sayHello").getProperty(odc.SOAPAction));
        assertEquals("/hello", service.getNodes(odc.uri)[0].getName());
    }

    /**
     * Reports a started chain to the channel framework service as the running framework would. The
     * chain has two channels, the given transport channel and SIP_1, with the SIP inbound channel
     * factory as its factory and an end point on loopback port 5060.
     */
    private static void sipChain(final String name, final String transportChannel) throws Exception {
        ChainData chain = new ChainData() {
            public String getName() { return name; }
            // Each ChannelData is written as a lambda, which the language allows only because
            // ChannelData has a single abstract method, here the channel name.
            public ChannelData[] getChannelList() { return new ChannelData[] { () -> transportChannel, () -> "SIP_1" }; }
        };
        ((ChannelFrameworkServiceImpl) WsServiceRegistry.getService(ChannelFrameworkService.class)).chainStarted(
            "com.ibm.ws.sip.stack.transaction.transport.connections.channelframework.SipInboundChannelFactoryWs", chain,
            new CFEndPointImpl(name, InetAddress.getLoopbackAddress(), 5060, new String[0], false, false,
                new String[] { transportChannel, "SIP_1" }));
    }

    @Test
    public void aStartedSipChainIsASipTransport() throws Exception {
        // A TCP chain after the builder has started; its transport is found as sip.5060, the
        // protocol and port of the end point, just as http and 9080 give http.9080.
        sipChain("SIPInbound", "TCP_1");
        ODCNode sip = tree.getNode("/cell/c1/node/dmgrNode/server/dmgr").getChild(odc.transport, "sip.5060");
        assertEquals("sip", sip.getProperty(odc.transportProtocol));
        assertTrue(sip.getBooleanProperty(odc.transportIsActive));
    }

    @Test
    public void aChangedCellDocumentReachesTheTreeAndItsListeners() throws Exception {
        // Collects every event it receives; the test needs property events in the list, so a null
        // from interestEventTypes must not filter them out.
        final List<ODCEvent> told = new ArrayList<ODCEvent>();
        tree.addListener(new ODCListener() {
            public void handleEvent(ODCEvent event) { told.add(event); }
            public ODCEventType[] interestEventTypes() { return null; }
        });
        // Adds a custom property owner=ops to the cell; the builder stores it under the descriptor
        // name cp.owner, read below.
        String cellXml = read(new File(config, "cells/c1/cell.xml"))
            .replace("</topology.cell:Cell>", "  <properties name=\"owner\" value=\"ops\"/>\n</topology.cell:Cell>");
        // The change goes through the config repository rather than the file on disk, and the tree
        // is read right after it with no waiting.
        ConfigRepositoryFactory.getConfigRepository().modify(new DocumentContentSource(new Document("cells/c1/cell.xml"),
            new ByteArrayInputStream(cellXml.getBytes(StandardCharsets.UTF_8))));
        ODCNode cell = tree.getNode("/cell/c1");
        assertEquals("ops", cell.getProperty(cell.getType().getPropertyDescriptor("cp.owner")));
        boolean toldOwner = false;
        // Any ODCEventSetProperty whose new value is ops counts; the listener may also receive
        // other events.
        for (ODCEvent e : told)
            toldOwner |= e instanceof ODCEventSetProperty && "ops".equals(((ODCEventSetProperty) e).getNewValue());
        assertTrue(toldOwner);
    }

    @Test
    public void anAddedServerAndAStartedApplicationReachTheTree() throws Exception {
        // Registers s2 in n1's server index first, then creates its server.xml as a copy of s1's;
        // s2 must then appear as an application server.
        String index = read(new File(config, "cells/c1/nodes/n1/serverindex.xml")).replace("</serverindex:ServerIndex>",
            "  <serverEntries serverName=\"s2\" serverType=\"APPLICATION_SERVER\"/>\n</serverindex:ServerIndex>");
        ConfigRepositoryFactory.getConfigRepository().modify(new DocumentContentSource(
            new Document("cells/c1/nodes/n1/serverindex.xml"), new ByteArrayInputStream(index.getBytes(StandardCharsets.UTF_8))));
        // Replacing the quoted "s1" renames every attribute value exactly equal to s1, not only
        // the server name.
        String server = read(new File(config, "cells/c1/nodes/n1/servers/s1/server.xml")).replace("\"s1\"", "\"s2\"");
        ConfigRepositoryFactory.getConfigRepository().create(new DocumentContentSource(
            new Document("cells/c1/nodes/n1/servers/s2/server.xml"), new ByteArrayInputStream(server.getBytes(StandardCharsets.UTF_8))));
        assertEquals("APPLICATION_SERVER", tree.getNode("/cell/c1/node/n1/server/s2").getProperty(odc.serverType));

        // the process's application manager tells the builder that the application started
        ((ApplicationMgr) WsServiceRegistry.getService(ApplicationMgr.class)).stateChanged(new DeployedApplication("app",
            new EARFile(new File(config, "cells/c1/applications/app.ear"), "app.ear", null), null), "STARTING", "STARTED");
        // The started application appears as a serverApplication child of this process's own
        // server, dmgr.
        ODCNode started = tree.getNode("/cell/c1/node/dmgrNode/server/dmgr").getChild(odc.serverApplication, "app");
        assertEquals("STARTED", started.getProperty(odc.serverApplicationState));
    }

    @Test
    public void aStoppedApplicationLeavesTheServerWithItsModules() throws Exception {
        ApplicationMgr applications = (ApplicationMgr) WsServiceRegistry.getService(ApplicationMgr.class);
        // Here the EAR is the deployed folder under deployments/app, which holds web.war, because
        // the module event below needs its first WAR file.
        EARFile ear = new EARFile(new File(config, "cells/c1/applications/app.ear/deployments/app"), "app.ear", null);
        DeployedApplication app = new DeployedApplication("app", ear, null);
        applications.stateChanged(app, "STARTING", "STARTED");
        applications.stateChanged(new DeployedModule("web.war", (WARFile) ear.getWARFiles().get(0), app), "STARTING", "STARTED");
        ODCNode dmgr = tree.getNode("/cell/c1/node/dmgrNode/server/dmgr");
        ODCNode web = tree.getNode("/cell/c1/application/app/webModule/web.war");
        // The module start linked web.war to dmgr, so dmgr is among the module's server nodes.
        assertTrue(Arrays.asList(web.getNodes(odc.server)).contains(dmgr));

        // the module's link to the server was made from the module's end; the server releases it
        applications.stateChanged(app, "STARTED", "STOPPED");
        // Stopping the application alone removes both the serverApplication child and the module's
        // link; no module stop event is sent.
        assertNull(dmgr.getChild(odc.serverApplication, "app"));
        assertFalse(Arrays.asList(web.getNodes(odc.server)).contains(dmgr));
    }

    @Test
    public void pluginCfgRoutesTheApplicationsThroughTheRunningRouters() throws Exception {
        // On start the generator writes plugin-cfg.xml to the path from cell.xml. With no router
        // running yet, the file holds the /app uri but no 8080 port.
        new ODCPluginCfgGenerator(tree).start();
        assertTrue(read(pluginCfg).contains("<Uri Name=\"/app/*\"/>"));
        assertTrue(!read(pluginCfg).contains("8080"));

        // the router reports itself started with its chain listening (as the ODC group tells the deployment manager)
        synchronized (tree) {
            // Marks odr1 STARTED and its http.8080 transport active in one transaction under the
            // tree's lock; the file read after the commit must already show the router.
            tree.beginTransaction("router started", false);
            ODCNode odr = tree.getNode("/cell/c1/node/n1/server/odr1");
            odr.setProperty(odc.serverState, "STARTED");
            odr.getChild(odc.transport, "http.8080").setBooleanProperty(odc.transportIsActive, true);
            tree.commitTransaction();
        }
        // The assertion message prints the whole file if the router or its port is missing.
        String cfg = read(pluginCfg);
        assertTrue(cfg, cfg.contains("<Server Name=\"odr1\"/>") && cfg.contains("\"8080\""));
    }
}
