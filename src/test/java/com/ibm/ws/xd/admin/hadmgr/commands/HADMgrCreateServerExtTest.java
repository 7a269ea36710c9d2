/*
 * Builds a one-cell configuration in a temporary folder with HACell, runs the createOnDemandRouter
 * command through the admin launcher, and reads back the files the command writes. The same tree
 * is used twice. First there is one deployment manager node, and the new router odr1 only copies
 * the end points of the existing router odr0. Then a second deployment manager node is added, and
 * the next router, odr2, also gets the admin end points, the SOAP proxy connector, the two admin
 * proxy chains and a virtual host port.
 */
package com.ibm.ws.xd.admin.hadmgr.commands;

import static com.ibm.ws.xd.admin.hadmgr.HACell.read;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.ws.management.launch.AdminLauncher;
import com.ibm.ws.xd.admin.hadmgr.HACell;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Job: createOnDemandRouter gives the new router the end points of the cell's router, and in a cell of two deployment
 * managers the HA admin end points and chains.
 */
public class HADMgrCreateServerExtTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * Puts the configuration root in front of the command's own arguments and captures what the
     * launcher prints. The result is the return code, a colon and the trimmed output, so a success
     * reads like "0: " followed by the printed object name.
     */
    private static String run(File root, String... args) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        String[] all = new String[args.length + 1];
        all[0] = root.getPath();
        System.arraycopy(args, 0, all, 1, args.length);
        // The print stream flushes automatically, so everything the launcher printed is in the
        // buffer before it is turned into a string.
        return AdminLauncher.run(new PrintStream(out, true), all) + ": " + out.toString().trim();
    }

    @Test
    public void aNewRouterGetsTheAdminEndPointsAndProxyChainsOnlyWithTwoDeploymentManagers() throws Exception {
        File root = temp.newFolder("config");
        HACell.cell(root);
        // dmgrNode1 holds the deployment manager and the cell's existing router odr0, whose
        // PROXY_HTTP_ADDRESS on port 8080 is the end point a new router copies.
        HACell.node(root, "dmgrNode1", "host1", "dmgr DEPLOYMENT_MANAGER SOAP_CONNECTOR_ADDRESS=host1:8879",
                "odr0 ONDEMAND_ROUTER PROXY_HTTP_ADDRESS=*:8080");
        // server1 already holds 9060 and 8080 on odrNode, so the copied ports have to move. odr0's
        // 8080 becomes 8081 for odr1, and the later WC_adminhost becomes 9061.
        HACell.node(root, "odrNode", "odrhost", "server1 APPLICATION_SERVER WC_defaulthost=*:9060 SIP_DEFAULTHOST=*:8080");
        assertTrue(run(root, "createOnDemandRouter", "odrNode", "-name", "odr1").startsWith("0: WebSphere:"));
        assertFalse("one deployment manager: nothing added", read(root, "cells/c1/nodes/odrNode/serverindex.xml").contains("WC_adminhost"));
        assertTrue("the end points of the cell's router, on ports free in the node", read(root, "cells/c1/nodes/odrNode/serverindex.xml")
                .matches("(?s).*\"odr1\".*\"PROXY_HTTP_ADDRESS\".*port=\"8081\".*"));

        // Adding this node gives the cell two deployment manager nodes, which is the condition for
        // the HA admin end points and chains to be added to the next router.
        HACell.node(root, "dmgrNode2", "host2", "dmgr DEPLOYMENT_MANAGER SOAP_CONNECTOR_ADDRESS=host2:8879");
        assertTrue(run(root, "createOnDemandRouter", "odrNode", "-name", "odr2").startsWith("0: WebSphere:"));
        String index = read(root, "cells/c1/nodes/odrNode/serverindex.xml");
        // Looks only at the text from odr2's server entry onward, so the end points of odr1 and
        // server1 written ahead of it cannot satisfy the checks below.
        String odr2 = index.substring(index.indexOf("serverName=\"odr2\""));
        assertTrue("9060 is taken on the router's host", odr2.contains("endPointName=\"WC_adminhost\"") && odr2.contains("port=\"9061\""));
        assertTrue(odr2.contains("endPointName=\"WC_adminhost_secure\"") && odr2.contains("port=\"9043\""));
        // The SOAP proxy connector is bound to the router's own host and uses the deployment
        // managers' SOAP port 8879.
        assertTrue(odr2.contains("endPointName=\"SOAP_PROXY_CONNECTOR_ADDRESS\"") && odr2.contains("host=\"odrhost\" port=\"8879\""));
        String server = read(root, "cells/c1/nodes/odrNode/servers/odr2/server.xml");
        assertTrue(server.contains("name=\"HTTP_ADMIN_PROXY_CHAIN\"") && server.contains("name=\"HTTPS_ADMIN_PROXY_CHAIN\""));
        assertTrue(server.contains("endPointName=\"WC_adminhost_secure\""));
        assertTrue(read(root, "cells/c1/virtualhosts.xml").contains("port=\"9061\""));
    }
}
