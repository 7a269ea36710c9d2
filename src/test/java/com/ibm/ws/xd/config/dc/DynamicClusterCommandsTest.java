/*
 * Drives the dynamic cluster admin commands through AdminLauncher.run on a small cell written to
 * disk, checking each exit code, the printed output and the XML documents left in the config root.
 * configRoot builds the cell, and doc, index and server build its XMI documents. write and
 * document are the file helpers, and run formats a command's result as "code: output". These
 * helpers are public or package static, so the other dynamic cluster tests start from the same
 * cell. setUp gives each test a fresh root in a TemporaryFolder, so no test sees another's
 * changes.
 */
package com.ibm.ws.xd.config.dc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.ws.management.launch.AdminLauncher;

/** The dynamic cluster admin commands, run through the admin launcher on a small config root. */
public class DynamicClusterCommandsTest {
    /**
     * In configRoot's cell this selects node1 and node2. Both are in NG1 and carry the WXDOP
     * property; dmgrNode has no property and no group.
     */
    public static final String POLICY = "node_nodegroup = 'NG1' AND node_property$com.ibm.websphere.wxdopProductShortName = 'WXDOP'";

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    File root;

    /**
     * A cell c1 with the deployment manager node dmgrNode and the nodes node1 and node2 of node group NG1 (both
     * with the extension), the application server template defaultXD (a transport thread pool of 10 at most)
     * and the generic server type with its template generic.
     */
    public static File configRoot(TemporaryFolder temp) throws IOException {
        // Created under the rule's folder, which is deleted after each test.
        File root = temp.newFolder("config");
        write(root, "cells/c1/cell.xml", doc("topology.cell", "http:///topology.cell.ecore", "Cell", "name=\"c1\"", ""));
        write(root, "cells/c1/multibroker.xml", "<xmi:XMI xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\"/>");
        // Every node gets these properties; only node1 and node2 also get the product short name
        // that POLICY tests.
        String versions = "com.ibm.websphere.baseProductVersion=7.0.0.0\ncom.ibm.websphere.xdProductVersion=6.1.0.0\n"
                + "com.ibm.websphere.nodeOperatingSystem=linux\n";
        write(root, "cells/c1/nodes/dmgrNode/node-metadata.properties", versions);
        // The deployment manager node holds only the dmgr server, so it has no node agent.
        write(root, "cells/c1/nodes/dmgrNode/serverindex.xml", index("<serverEntries serverName=\"dmgr\" serverType=\"DEPLOYMENT_MANAGER\"/>"));
        for (String node : new String[] {"node1", "node2"}) {
            write(root, "cells/c1/nodes/" + node + "/node-metadata.properties", versions + "com.ibm.websphere.wxdopProductShortName=WXDOP\n");
            write(root, "cells/c1/nodes/" + node + "/serverindex.xml", index("<serverEntries serverName=\"nodeagent\" serverType=\"NODE_AGENT\"/>"));
        }
        // Node group membership is declared by self-closing members elements. addNode3 in the
        // listener test relies on this when it inserts node3.
        write(root, "cells/c1/nodegroups/NG1/nodegroup.xml", doc("topology.nodegroup", "http:///topology.nodegroup.ecore", "NodeGroup",
                "name=\"NG1\"", "<members nodeName=\"node1\"/><members nodeName=\"node2\"/>"));
        String templates = "templates/servertypes/";
        // The application server template's transport pool maximum of 10 is the text that the
        // listener test's template edit replaces.
        write(root, templates + "APPLICATION_SERVER/servers/defaultXD/server.xml", server("defaultXD", "10"));
        write(root, templates + "APPLICATION_SERVER/serverindex.xml", index("<serverEntries serverName=\"defaultXD\" serverType=\"APPLICATION_SERVER\">"
                + "<specialEndpoints endPointName=\"BOOTSTRAP_ADDRESS\"><endPoint host=\"*\" port=\"2809\"/></specialEndpoints></serverEntries>"));
        // Makes GENERIC_SERVER a creatable server type whose members are made by
        // createGenericServer.
        write(root, templates + "GENERIC_SERVER/servertype-metadata.xml", "<servertype isCreatable=\"true\" isRepresentable=\"true\""
                + " createCommand=\"createGenericServer\"/>");
        write(root, templates + "GENERIC_SERVER/servers/generic/server.xml", server("generic", "5"));
        // Marks generic as the default template of its type, for a node OS of linux, the same OS
        // that every node's metadata declares.
        write(root, templates + "GENERIC_SERVER/servers/generic/template-metadata.properties", "isDefaultTemplate=true\n"
                + "com.ibm.websphere.nodeOperatingSystem=linux\n");
        return root;
    }

    public static String doc(String prefix, String ns, String type, String attributes, String content) {
        return "<" + prefix + ":" + type + " xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\" xmlns:" + prefix + "=\"" + ns + "\" "
                + attributes + ">" + content + "</" + prefix + ":" + type + ">";
    }

    static String index(String entries) {
        return doc("serverindex", "http:///serverindex.ecore", "ServerIndex", "hostName=\"localhost\"", entries);
    }

    /**
     * A process Server document with only a transport thread pool of the given maximum size.
     */
    static String server(String name, String maximumSize) {
        return doc("process", "http:///process.ecore", "Server", "name=\"" + name + "\"", "<threadPool name=\"transport\" maximumSize=\""
                + maximumSize + "\"/>");
    }

    /**
     * Creates any missing parent directories and replaces an existing file, writing UTF-8.
     */
    public static void write(File root, String path, String text) throws IOException {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Reads the whole file as UTF-8; a missing file raises an IOException, which fails the calling
     * test.
     */
    public static String document(File root, String path) throws IOException {
        return new String(Files.readAllBytes(new File(root, path).toPath()), StandardCharsets.UTF_8);
    }

    /** Runs one command as the scripting client does; its exit code and output as "code: output". */
    static String run(File root, String... args) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        String[] all = new String[args.length + 1];
        all[0] = root.getPath();
        System.arraycopy(args, 0, all, 1, args.length);
        int code = AdminLauncher.run(new PrintStream(out, true), all);
        return (code + ": " + out.toString().trim()).trim();
    }

    @Before
    public void setUp() throws IOException {
        root = configRoot(temp);
    }

    @Test
    public void createsChangesAndDeletesADynamicCluster() throws IOException {
        // A successful create prints an object name starting with "WebSphere:".
        String created = run(root, "createDynamicCluster", "dc1", "-membershipPolicy", POLICY);
        assertTrue(created, created.startsWith("0: WebSphere:"));
        String dc = document(root, "cells/c1/dynamicclusters/dc1/dynamiccluster.xml");
        // With no options, the new cluster gets server type APPLICATION_SERVER and operational
        // mode manual.
        assertTrue(dc, dc.contains("serverType=\"APPLICATION_SERVER\"") && dc.contains("operationalMode=\"manual\""));
        assertTrue(new File(root, "cells/c1/dynamicclusters/dc1/servers/dc1/server.xml").isFile());
        String cluster = document(root, "cells/c1/clusters/dc1/cluster.xml");
        // One member per node matching the policy, named cluster_node.
        assertTrue(cluster, cluster.contains("memberName=\"dc1_node1\"") && cluster.contains("memberName=\"dc1_node2\""));
        assertTrue(document(root, "cells/c1/nodes/node1/servers/dc1_node1/server.xml").contains("clusterName=\"dc1\""));
        assertEquals("0: dc1", run(root, "listDynamicClusters"));
        // A name differing from dc1 only in case is refused with exit code 1.
        assertTrue(run(root, "createDynamicCluster", "DC1", "-membershipPolicy", POLICY).startsWith("1: "));

        // The set commands print nothing on success, hence the bare "0:".
        assertEquals("0:", run(root, "setDynamicClusterMaxInstances", "dc1", "-maxInstances", "4"));
        assertEquals("0:", run(root, "setDynamicClusterMinNodes", "dc1", "-minNodes", "2"));
        assertEquals("0:", run(root, "setDynamicClusterOperationalMode", "dc1", "-operationalMode", "supervised"));
        assertEquals("0: 4", run(root, "getDynamicClusterMaxInstances", "dc1"));
        assertEquals("0: supervised", run(root, "getDynamicClusterOperationalMode", "dc1"));
        dc = document(root, "cells/c1/dynamicclusters/dc1/dynamiccluster.xml");
        assertTrue(dc, dc.contains("maxInstances=\"4\"") && dc.contains("minNodes=\"2\""));

        // With two vertical instances, creating members on node1 again adds the second member
        // dc1_node1_1 next to dc1_node1.
        assertEquals("0:", run(root, "setDynamicClusterVerticalInstances", "dc1", "-numVerticalInstances", "2"));
        run(root, "createDynamicClusterMembersOnNode", "dc1", "-nodeName", "node1");
        assertTrue(document(root, "cells/c1/clusters/dc1/cluster.xml").contains("memberName=\"dc1_node1_1\""));
        // Deleting members on node2 removes every dc1_node2 entry from the cluster document.
        run(root, "deleteDynamicClusterMembersOnNode", "dc1", "-nodeName", "node2");
        assertTrue(!document(root, "cells/c1/clusters/dc1/cluster.xml").contains("dc1_node2"));

        // Lists the matching nodes, one per line. dmgrNode matches because it lacks the property,
        // node2 matches by name, and node1 matches neither.
        assertEquals("0: dmgrNode\nnode2", run(root, "testDynamicClusterMembershipPolicy", "-membershipPolicy",
                "node_name = 'node2' or node_property$com.ibm.websphere.wxdopProductShortName is null"));
        // An unknown node attribute makes the policy test fail with exit code 1.
        assertTrue(run(root, "testDynamicClusterMembershipPolicy", "-membershipPolicy", "node_color = 'blue'").startsWith("1: "));
        assertEquals("0:", run(root, "setDynamicClusterMembershipPolicy", "dc1", "-membershipPolicy", "node_name = 'node1'"));
        assertEquals("0: node_name = 'node1'", run(root, "getDynamicClusterMembershipPolicy", "dc1"));
        assertEquals("0:", run(root, "modifyDynamicClusterIsolationProperties", "dc1", "-isolationGroup", "g1", "-strictIsolationEnabled", "true"));
        dc = document(root, "cells/c1/dynamicclusters/dc1/dynamiccluster.xml");
        assertTrue(dc, dc.contains("isolationGroup=\"g1\"") && dc.contains("strictIsolationEnabled=\"true\""));

        assertEquals("0:", run(root, "setDynamicClusterOperationalMode", "dc1", "-operationalMode", "manual"));
        assertTrue(run(root, "deleteDynamicCluster", "dc1").startsWith("0: WebSphere:"));
        // Deleting the dynamic cluster removes both its dynamicclusters directory and its clusters
        // directory.
        assertTrue(!new File(root, "cells/c1/dynamicclusters/dc1").exists() && !new File(root, "cells/c1/clusters/dc1").exists());
    }

    /** The template server of a new dynamic cluster keeps the variables of the server template it is made from. */
    @Test
    public void theTemplateServerKeepsTheVariablesOfItsServerTemplate() throws IOException {
        // The variables document is added to the defaultXD template before the cluster is created
        // from it.
        write(root, "templates/servertypes/APPLICATION_SERVER/servers/defaultXD/variables.xml", doc("variables", "http:///variables.ecore",
                "VariableMap", "", "<entries symbolicName=\"APP_HOME\" value=\"/opt/app\"/>"));
        assertTrue(run(root, "createDynamicCluster", "dc1", "-membershipPolicy", POLICY).startsWith("0: WebSphere:"));
        String variables = document(root, "cells/c1/dynamicclusters/dc1/servers/dc1/variables.xml");
        // The copy holds the template's APP_HOME as well as SERVER_LOG_ROOT.
        assertTrue(variables, variables.contains("symbolicName=\"APP_HOME\"") && variables.contains("symbolicName=\"SERVER_LOG_ROOT\""));
    }

    @Test
    public void createsGenericAndPHPServerDynamicClusters() throws IOException {
        assertTrue(run(root, "createNonWASDynamicCluster", "gdc", "-serverType", "GENERIC_SERVER", "-membershipPolicy", POLICY)
                .startsWith("0: WebSphere:"));
        // Each member is registered in its node's serverindex with the cluster's server type.
        assertTrue(document(root, "cells/c1/nodes/node2/serverindex.xml").contains("serverName=\"gdc_node2\" serverType=\"GENERIC_SERVER\""));
        assertTrue(document(root, "cells/c1/dynamicclusters/gdc/dynamiccluster.xml").contains("serverType=\"GENERIC_SERVER\""));
        assertEquals("0: GENERIC_SERVER", run(root, "getDynamicClusterServerType", "gdc"));

        // the members of a PHP dynamic cluster are made by the host's PHP server create command
        write(root, "templates/servertypes/PHP_SERVER/servertype-metadata.xml", "<servertype isCreatable=\"true\" isRepresentable=\"true\""
                + " createCommand=\"createPHPServer\"/>");
        write(root, "templates/servertypes/PHP_SERVER/servers/php/server.xml", server("php", "5"));
        write(root, "templates/servertypes/PHP_SERVER/servers/php/template-metadata.properties", "isDefaultTemplate=true\n"
                + "com.ibm.websphere.nodeOperatingSystem=linux\n");
        assertTrue(run(root, "createPHPDynamicCluster", "pdc", "-membershipPolicy", POLICY).startsWith("0: WebSphere:"));
        assertTrue(document(root, "cells/c1/nodes/node1/serverindex.xml").contains("serverName=\"pdc_node1\" serverType=\"PHP_SERVER\""));
        // Members print as node/server (cluster), one per line.
        assertEquals("0: node1/pdc_node1 (pdc)\nnode2/pdc_node2 (pdc)", run(root, "getDynamicClusterMembers", "pdc"));
    }

    /** A dynamic cluster document without isolation settings has the model's defaults: no group (the cell's), not strict. */
    @Test
    public void listsTheDefaultIsolationSettings() throws IOException {
        // Written straight to the config root, with no command, and with no isolation attributes.
        write(root, "cells/c1/dynamicclusters/dc9/dynamiccluster.xml", doc("dynamiccluster", "http:///dynamiccluster.ecore", "DynamicCluster",
                "name=\"dc9\" serverType=\"APPLICATION_SERVER\" operationalMode=\"manual\" membershipPolicy=\"" + POLICY + "\"", ""));
        // Prints the group and then the strict flag: with no group set, it is the cell's name c1,
        // and strict is false.
        assertEquals("0: c1\nfalse", run(root, "getDynamicClusterIsolationProperties", "dc9"));
        // Nothing is listed, because no cluster names an isolation group explicitly.
        assertEquals("0:", run(root, "listDynamicClusterIsolationGroups"));
        // dc9 is listed as a member of the cell's default group c1.
        assertEquals("0: dc9", run(root, "listDynamicClusterIsolationGroupMembers", "c1"));
    }
}
