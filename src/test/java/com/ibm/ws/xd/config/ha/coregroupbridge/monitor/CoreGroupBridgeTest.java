/*
 * Tests what a running deployment manager with the core group and core group bridge monitors
 * writes to the cell configuration, and the cross-cell bridge tool CGBCrossCellCfg. setUp builds a
 * config root with a node agent on node1 and starts the deployment manager with both monitors,
 * whose components tearDown stops. One test adds node3 through a workspace sync and checks that
 * the monitors enrol its node agent everywhere. The other tests run the tool, in a child JVM
 * against a live admin service and in-process for argument checks, and read the resulting
 * documents from disk.
 */
package com.ibm.ws.xd.config.ha.coregroupbridge.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;


import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.ws.management.AdminServiceImpl;
import com.ibm.ws.runtime.component.ComponentImpl;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.sm.workspace.WorkSpaceManagerFactory;
import com.ibm.ws.xd.config.dc.DynamicClusterCommandsTest;
import com.ibm.ws.xd.config.dc.DynamicClusterConfigManagerTest;
import com.ibm.ws.xd.config.ha.coregroup.monitor.CoreGroupMonitor;

/** The core group and core group bridge settings a deployment manager keeps, and the cross-cell bridge tool. */
public class CoreGroupBridgeTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    File root;
    /**
     * Filled by startDeploymentManager; tearDown stops every component in it, so each test starts
     * with no running monitors.
     */
    final List<ComponentImpl> components = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        root = DynamicClusterCommandsTest.configRoot(temp);
        DynamicClusterCommandsTest.write(root, "cells/c1/nodes/node1/servers/nodeagent/server.xml", DynamicClusterCommandsTest.doc("process",
                "http:///process.ecore", "Server", "name=\"nodeagent\"", ""));
        // The monitors are handed to the deployment manager here, so the node1 node agent is
        // already enrolled when each test begins.
        DynamicClusterConfigManagerTest.startDeploymentManager(root, components, new CoreGroupMonitor(), new CoreGroupBridgeMonitor());
    }

    @After
    public void tearDown() throws Exception {
        DynamicClusterConfigManagerTest.stop(components);
    }

    private String document(String path) throws Exception {
        return DynamicClusterCommandsTest.document(root, path);
    }

    @Test
    public void aNewNodeAgentJoinsTheCoreGroupAndTheBridge() throws Exception {
        // The export file holds one "cell host port" line per bridge member, here the one seeded
        // member of cell c1.
        assertTrue(document("cells/c1/coregroups/DefaultCoreGroup/coregroup.xml").contains("nodeName=\"node1\" serverName=\"nodeagent\""));
        assertEquals("c1 localhost 2860\n", document("cells/c1/XD-CGB-EXPORT"));

        // The workspace name "node3" is separate from the monitors' own view; the new node only
        // appears to them when synch commits it.
        WorkSpace ws = WorkSpaceManagerFactory.getManager().getWorkSpace("node3");
        File node3 = new File(ws.findContext("cells/c1").create(ws.getMetaData().getContextType("nodes"), "node3").getPath());
        DynamicClusterCommandsTest.write(node3, "servers/nodeagent/server.xml", document("cells/c1/nodes/node1/servers/nodeagent/server.xml"));
        // The node2 serverindex is reused, with a BOOTSTRAP_ADDRESS endpoint for host h3 added to
        // its node agent entry.
        DynamicClusterCommandsTest.write(node3, "serverindex.xml", document("cells/c1/nodes/node2/serverindex.xml")
                .replace("\"NODE_AGENT\"/>", "\"NODE_AGENT\"><specialEndpoints endPointName=\"BOOTSTRAP_ADDRESS\"><endPoint host=\"h3\" port=\"9809\"/></specialEndpoints></serverEntries>"));
        // synch writes the workspace into the repository, and that triggers the monitors; release
        // then frees the workspace.
        ws.synch(new HashMap());
        ws.release();

        assertTrue(document("cells/c1/coregroups/DefaultCoreGroup/coregroup.xml").contains("nodeName=\"node3\" serverName=\"nodeagent\""));
        assertTrue(document("cells/c1/nodes/node3/serverindex.xml").contains("endPointName=\"DCS_UNICAST_ADDRESS\""));
        assertTrue(new File(root, "cells/c1/nodes/node3/servers/nodeagent/hamanagerservice.xml").isFile());
        assertTrue(document("cells/c1/coregroupbridge.xml").contains("node=\"node3\" server=\"nodeagent\""));
        // The new node agent adds a line for host h3 next to the existing localhost member.
        assertEquals("c1 h3 9860\nc1 localhost 2860\n", document("cells/c1/XD-CGB-EXPORT"));
    }

    /** Runs the tool in its own JVM, as its users do, on this config root; its output. */
    private String tool(String... args) throws Exception {
        // The classpath is taken from surefire's property when run under Maven, else from
        // java.class.path; the two root properties point the tool at the same config tree as this
        // test.
        List<String> command = new ArrayList<>(List.of(System.getProperty("java.home") + "/bin/java", "-cp",
                System.getProperty("surefire.test.class.path", System.getProperty("java.class.path")), "-Dxd.config.root=" + root,
                "-Dwas.repository.root=" + root, CGBCrossCellCfg.class.getName()));
        command.addAll(List.of(args));
        // stderr is merged into stdout so error traces appear in the returned text, and all output
        // is read before waitFor so the child cannot block on a full pipe.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes());
        process.waitFor();
        return output;
    }

    @Test
    public void theCrossCellToolConfiguresAndClearsTheBridgeToAnotherCell() throws Exception {
        int port;
        // Binding port 0 on loopback and closing the socket gives a port that is usually free for
        // the SOAP connector started below.
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = free.getLocalPort();
        }
        // The deployment manager's SOAP_CONNECTOR_ADDRESS is set to the chosen port, so
        // AdminServiceImpl.start() listens where the tool connects.
        DynamicClusterCommandsTest.write(root, "cells/c1/nodes/dmgrNode/serverindex.xml", document("cells/c1/nodes/dmgrNode/serverindex.xml")
                .replace("serverType=\"DEPLOYMENT_MANAGER\"/>", "serverType=\"DEPLOYMENT_MANAGER\"><specialEndpoints endPointName="
                        + "\"SOAP_CONNECTOR_ADDRESS\"><endPoint host=\"localhost\" port=\"" + port + "\"/></specialEndpoints></serverEntries>"));
        AdminServiceImpl dmgr = AdminServiceImpl.start(); // the running deployment manager's MBeans and connector, as the launcher starts them
        try {
            File export = temp.newFile("c2-export");
            // The export of the other cell c2 lists two members: hostB 2860 and hostC 2861.
            DynamicClusterCommandsTest.write(export.getParentFile(), export.getName(), "c2 hostB 2860\nc2 hostC 2861\n");
            File overlay = temp.newFile("overlaynodes.config");
            // The overlay file gives c2's deployment manager boot anchor (hostB 11002) and one
            // node agent boot anchor (hostC 11003).
            DynamicClusterCommandsTest.write(overlay.getParentFile(), overlay.getName(),
                    "cellName=c2\ndmgrBootAnchorHost=hostB\ndmgrBootAnchorPort=11002\nnodeAgentBootAnchorHost.0=hostC\nnodeAgentBootAnchorPort.0=11003\n");
            String output = tool("create", "127.0.0.1", String.valueOf(port), export.getPath(), overlay.getPath());
            String bridge = document("cells/c1/coregroupbridge.xml");
            // The message carries the tool output and the bridge document, so a failure shows what
            // the tool printed; the bridge group name joins both cells' first members, c1
            // localhost 2860 and c2 hostB 2860.
            assertTrue(output + bridge, bridge.contains("name=\"PAP_1\"") && bridge.contains("cell=\"c2\"") && bridge.contains("host=\"hostC\" port=\"2861\"")
                    && bridge.contains("name=\"c1localhost2860c2hostB2860\""));
            assertTrue(document("cells/c1/multicelloverlaybridge.xml").contains("host=\"hostC\" port=\"11003\""));

            // clear takes only host and port, and removes the access point, the bridge group and
            // the overlay entries created above.
            output = tool("clear", "127.0.0.1", String.valueOf(port));
            bridge = document("cells/c1/coregroupbridge.xml");
            assertFalse(output + bridge, bridge.contains("PAP_1") || bridge.contains("c1localhost2860c2hostB2860"));
            assertFalse(document("cells/c1/multicelloverlaybridge.xml").contains("hostC"));
        } finally {
            // Stopped in finally, so the last clear call finds no connector whether or not the
            // asserts passed.
            dmgr.stop();
        }
        // with no deployment manager there, nothing is changed
        assertTrue(tool("clear", "127.0.0.1", String.valueOf(port)).contains("ConnectorNotAvailableException"));
    }

    @Test
    public void theCrossCellToolRefusesMissingArguments() throws Exception {
        // System.err is swapped for a buffer and restored in finally, since main reports usage
        // there.
        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setErr(new PrintStream(out, true));
        try {
            // create is missing its overlay file, clear has a non-numeric port and list is no
            // known command; each call must print usage and change nothing.
            CGBCrossCellCfg.main(new String[] {"create", "localhost", "8879", "only-export-file"});
            CGBCrossCellCfg.main(new String[] {"clear", "localhost", "no-port"});
            CGBCrossCellCfg.main(new String[] {"list", "localhost", "8879"});
        } finally {
            System.setErr(err);
        }
        String usage = out.toString();
        // The usage text must start with usage1 printed twice, once for each of the first two
        // calls.
        assertTrue(usage, usage.startsWith(CGBCrossCellCfg.usage1 + System.lineSeparator() + CGBCrossCellCfg.usage1));
        // Splitting with limit -1 around the quoted usage2 keeps trailing empty pieces, so pieces
        // minus one is the exact count, which must be two.
        assertEquals(usage, 2, usage.split(java.util.regex.Pattern.quote(CGBCrossCellCfg.usage2), -1).length - 1);
    }
}
