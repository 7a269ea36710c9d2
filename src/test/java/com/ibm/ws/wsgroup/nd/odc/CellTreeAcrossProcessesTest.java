package com.ibm.ws.wsgroup.nd.odc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.ibm.ws.odc.cell.TargetTree;
import com.ibm.ws.runtime.launch.CellProcesses;
import com.ibm.ws.runtime.launch.ServerLauncher;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odc.ODCTree;
import com.ibm.wsspi.odc.xd.XDODCHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Job: the deployment manager and an application server run in JVMs of their own; a router started beside them gets
 * the cell's applications from the deployment manager's tree and the server's own state from the server; a dynamic
 * cluster that the scripting client then creates in the deployment manager's config reaches the router's tree.
 */
public class CellTreeAcrossProcessesTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static ODCNode await(ODCTree tree, String path) throws InterruptedException {
        for (int i = 0; i < 300 && tree.getNode(path) == null; i++) Thread.sleep(100);
        return tree.getNode(path);
    }

    @Test
    public void theRouterHoldsTheApplicationsOfTheDeploymentManagerTheStateOfTheServersAndLaterChanges() throws Exception {
        CellProcesses cell = new CellProcesses(tmp.getRoot().toPath());
        cell.start("DeploymentManager");
        cell.start("ManagedProcess", "node1/server1");
        ServerLauncher router = new ServerLauncher();
        try {
            router.start("OnDemandRouter", cell.config(), null);
            ODCTree tree = TargetTree.getTree();
            XDODCHelper odc = XDODCHelper.getXdInstance();
            assertNotNull(await(tree, "/cell/exampleCell/application/app1/webModule/web1.war"));
            ODCNode server1 = tree.getNode("/cell/exampleCell/node/node1/server/server1");
            for (int i = 0; i < 300 && !"STARTED".equals(server1.getProperty(odc.serverState)); i++) Thread.sleep(100);
            assertEquals("STARTED", server1.getProperty(odc.serverState));

            assertEquals(0, cell.admin("createDynamicCluster", "dc2", "-membershipPolicy", "node_nodegroup = 'DefaultNodeGroup'"));
            assertNotNull(await(tree, "/cell/exampleCell/cluster/dc2"));
        } finally {
            router.stop();
            cell.stopAll();
        }
    }
}
