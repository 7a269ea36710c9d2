/*
 * Checks that an on-demand router with static routing builds its target tree from an XML file
 * rather than from the cell documents. A minimal repository for cell c2 is written, whose node n1
 * lists only odr1 in its server index. target.xml, in a separate folder, describes odr1, an
 * application server s1 with a weight and a transport, a cluster cl1 and an application app1. The
 * system properties and the admin service are set before the launcher starts. The assertions then
 * find s1, cl1 and app1, which exist only in the XML.
 */
package com.ibm.ws.odc.nd.cell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.ws.odc.cell.TargetTree;
import com.ibm.wsspi.odc.ODCComponentLauncher;
import com.ibm.wsspi.odc.ODCHelper;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odc.ODCTree;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Job: an on-demand router loads its target tree from static XML (static routing + targetTreeXmlPath). */
public class TreeBuilderStaticTest {
    /**
     * A fresh folder for each test method, unlike the class rule of the cell tests.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Creates any missing parent folders first; the result of mkdirs is ignored, so Files.write
     * fails if they could not be made.
     */
    private static void write(File f, String text) throws Exception {
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void staticRoutingLoadsTheTreeFromXml() throws Exception {
        File config = tmp.newFolder("config");
        write(new File(config, "cells/c2/cell.xml"), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<topology.cell:Cell xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\""
            + " xmlns:topology.cell=\"http:///topology.cell.ecore\" name=\"c2\"/>\n");
        write(new File(config, "cells/c2/virtualhosts.xml"), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<xmi:XMI xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\" xmlns:host=\"http:///host.ecore\">\n"
            + "  <host:VirtualHost name=\"default_host\"><aliases hostname=\"*\" port=\"80\"/></host:VirtualHost>\n"
            + "</xmi:XMI>\n");
        write(new File(config, "cells/c2/nodes/n1/serverindex.xml"), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<serverindex:ServerIndex xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\" xmlns:serverindex=\"http:///serverindex.ecore\" hostName=\"localhost\"><serverEntries serverName=\"odr1\" serverType=\"ONDEMAND_ROUTER\"/></serverindex:ServerIndex>\n");
        write(new File(config, "cells/c2/nodes/n1/node.xml"), "<topology.node:Node xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\" xmlns:topology.node=\"http:///topology.node.ecore\" name=\"n1\" hostName=\"localhost\"/>\n");
        write(new File(config, "cells/c2/nodes/n1/servers/odr1/server.xml"), "<process:Server xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\" xmlns:process=\"http:///process.ecore\" name=\"odr1\"/>\n");
        // This folder is passed as targetTreeXmlPath. target.xml inside it nests cellGroup, cell,
        // node and server, and its link elements name other nodes by tree path.
        File trees = tmp.newFolder("static");
        write(new File(trees, "target.xml"), "<cellGroup name=\"target\">\n"
            + " <cell name=\"c2\">\n"
            + "  <node name=\"n1\">\n"
            + "   <server name=\"odr1\"><property name=\"type\" value=\"ONDEMAND_ROUTER\"/><proxyContainer name=\"proxy\"/></server>\n"
            + "   <server name=\"s1\"><property name=\"type\" value=\"APPLICATION_SERVER\"/><property name=\"weight\" value=\"2\"/>\n"
            + "    <transport name=\"http.9080\"><property name=\"host\" value=\"h1\"/><property name=\"port\" value=\"9080\"/></transport>\n"
            + "   </server>\n"
            + "  </node>\n"
            + "  <cluster name=\"cl1\"><link name=\"/cell/c2/node/n1/server/s1\"/></cluster>\n"
            + "  <application name=\"app1\"><property name=\"isSystem\" value=\"false\"/><webModule name=\"web.war\"><property name=\"contextRoot\" value=\"/app\"/>"
            + "<link name=\"/cell/c2/cluster/cl1\"/></webModule></application>\n"
            + " </cell>\n"
            + "</cellGroup>\n");
        // All four properties must be set before start, since they choose where the tree comes
        // from and where the repository is.
        System.setProperty("was.repository.root", config.getPath());
        System.setProperty("com.ibm.proxy.enable.static.routing", "true");
        System.setProperty("targetTreeXmlPath", trees.getPath());
        System.setProperty("ODCGroup.disabled", "true");
        // This process is odr1 on n1 of c2, so getMyServer resolves to the XML's odr1 and its
        // proxyContainer.
        AdminServiceFactory.setAdminService(new AdminService("c2", "n1", "odr1", "ManagedProcess", "ONDEMAND_ROUTER"));

        // started as the ODC service of the launcher starts it
        ODCComponentLauncher odcService = new ODCComponentLauncher();
        odcService.initialize(null);
        odcService.start();
        // not stopped: the builder stops only with its process, and stopping ends the timers of the whole JVM
        ODCHelper odc = ODCHelper.getInstance();
        ODCTree tree = TargetTree.getTree();
        ODCNode s1 = tree.getNode("/cell/c2/node/n1/server/s1");
        // The XML's weight property is read here as serverWeight, whereas the cell test reads
        // serverStaticWeight from the cell documents.
        assertEquals(2, s1.getIntProperty(odc.serverWeight));
        assertEquals("cl1", s1.getNode(odc.cluster).getName());
        assertEquals(9080, s1.getChild(odc.transport, "http.9080").getIntProperty(odc.transportPort));
        ODCNode web = tree.getNode("/cell/c2/application/app1/webModule/web.war");
        assertEquals("/app", web.getProperty(odc.webModuleContextRoot));
        assertEquals("cl1", web.getNodes(odc.cluster)[0].getName());
        assertEquals("odr1", TargetTree.getMyServer().getName());
        // app1 is found among the applications of this router's proxy container, although the XML
        // lists nothing under proxyContainer.
        assertTrue(Arrays.asList(TargetTree.getMyProxyContainer().getChildren(odc.application)).contains(web.getParent()));
        // a server of no cluster gets one of its own
        assertNotNull(tree.getNode("/cell/c2/node/n1/server/odr1").getNode(odc.cluster));
    }
}
