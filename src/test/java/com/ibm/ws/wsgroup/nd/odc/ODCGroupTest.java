/*
 * Runs two tree replicas in one JVM, one with a deployment manager identity and one with a router
 * identity, and checks that an ODCGroup on the router's tree first receives the whole deployment
 * manager tree and then a later change to it. The admin service is switched before each tree or
 * group is made or changed, so each one acts as its process.
 */
package com.ibm.ws.wsgroup.nd.odc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.ws.odc.nd.ODCTreeImpl;
import com.ibm.wsspi.odc.ODCHelper;
import com.ibm.wsspi.odc.ODCManagerFactory;
import com.ibm.wsspi.odc.ODCNode;
import org.junit.Test;

/** Job: a second process's tree gets the tree of the first (get-tree request/response) and then its changes. */
public class ODCGroupTest {
    /**
     * Polls every 50 ms, up to 100 times, which is about 5 s. It returns null if the node never
     * appears, so the caller's assertNotNull reports the failure.
     */
    private static ODCNode await(ODCTreeImpl tree, String path) throws InterruptedException {
        for (int i = 0; i < 100 && tree.getNode(path) == null; i++)
            Thread.sleep(50);
        return tree.getNode(path);
    }

    @Test
    public void aConsumerReceivesTheTreeAndItsChanges() throws Exception {
        // Makes sure the group is not disabled by a property left behind by another test.
        System.clearProperty("ODCGroup.disabled");
        // the deployment manager process: a producer
        AdminServiceFactory.setAdminService(new AdminService("cg", "dmgrNode", "dmgr", "DeploymentManager", "DEPLOYMENT_MANAGER"));
        ODCHelper odc = ODCHelper.getInstance();
        // The tree is built and committed before its group starts, so the router has to get it
        // through the get-tree exchange.
        ODCTreeImpl dmgrTree = new ODCTreeImpl(ODCManagerFactory.getManager(), "replicated", odc.cellGroup);
        dmgrTree.beginTransaction("build");
        ODCNode cell = dmgrTree.createNode("cg", odc.cell, dmgrTree.getRoot());
        ODCNode server = dmgrTree.createNode("s1", odc.server, dmgrTree.createNode("n1", odc.node, cell));
        server.setProperty(odc.serverType, "APPLICATION_SERVER");
        dmgrTree.commitTransaction();
        ODCGroup dmgrGroup = new ODCGroup(dmgrTree);
        dmgrGroup.start();

        // an on-demand router process: a consumer of the tree
        AdminServiceFactory.setAdminService(new AdminService("cg", "n1", "odr", "ManagedProcess", "ONDEMAND_ROUTER"));
        ODCTreeImpl odrTree = new ODCTreeImpl(ODCManagerFactory.getManager(), "replicated", odc.cellGroup);
        ODCGroup odrGroup = new ODCGroup(odrTree);
        odrGroup.start();

        ODCNode copy = await(odrTree, "/cell/cg/node/n1/server/s1");
        assertNotNull("the get-tree response reached the router", copy);
        assertEquals("APPLICATION_SERVER", copy.getProperty(odc.serverType));

        // Switched back to the deployment manager's identity before that tree is changed.
        AdminServiceFactory.setAdminService(new AdminService("cg", "dmgrNode", "dmgr", "DeploymentManager", "DEPLOYMENT_MANAGER"));
        dmgrTree.beginTransaction("add cluster");
        dmgrTree.createNode("cl1", odc.cluster, cell).addNode(server);
        dmgrTree.commitTransaction();
        ODCNode cluster = await(odrTree, "/cell/cg/cluster/cl1");
        assertNotNull("the tree change reached the router", cluster);
        // The cluster's member in the router's tree is the server node copied earlier, not a
        // second copy of it.
        assertEquals(copy, cluster.getNodes(odc.server)[0]);
    }
}
