/*
 * Starts the ODC component as the node agent of the copied example cell and checks that node
 * detection updates node1 only while the component runs. A report for node1 with 4 CPUs and speed
 * 2.5 shows up in the node's properties. After stop, a second report with 16 CPUs leaves the count
 * at 4.
 */
package com.ibm.ws.odc.xd;

import static org.junit.Assert.assertEquals;

import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.ws.odc.cell.TargetTree;
import com.ibm.wsspi.nodedetect.NodeDetectFactory;
import com.ibm.wsspi.nodedetect.NodeDetectInfo;
import com.ibm.wsspi.odc.ODCComponentLauncher;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odc.xd.XDODCHelper;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** A node agent's tree builder follows node detection until it stops (in a JVM of its own: stopping ends the tree's timers). */
public class XDTreeBuilderStopTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void nodeDetectionReachesTheTreeOnlyUntilTheBuilderStops() throws Exception {
        XDTreeBuilderTest.exampleCell(tmp);
        AdminServiceFactory.setAdminService(new AdminService("exampleCell", "node1", "nodeagent", "NodeAgent", "NODE_AGENT"));
        ODCComponentLauncher odcService = new ODCComponentLauncher();
        odcService.initialize(null);
        odcService.start();
        XDODCHelper odc = XDODCHelper.getXdInstance();
        ODCNode node1 = TargetTree.getTree().getNode("/cell/exampleCell/node/node1");

        // The assertions follow at once, so the test depends on the report reaching the tree
        // within this call.
        NodeDetectFactory.getInstance().setNodeDetectInfo("exampleCell", "node1", new NodeDetectInfo(8192, 2.5f, false, "Linux", 4));
        assertEquals(4, node1.getIntProperty(odc.nodeNumberOfCPUs));
        // A delta of 0, so the float must come back exactly as reported.
        assertEquals(2.5f, ((Float) node1.getProperty(odc.nodeSpeed)).floatValue(), 0f);

        // Stopping here ends the tree's timers, which is why this case runs in its own JVM.
        odcService.stop();
        NodeDetectFactory.getInstance().setNodeDetectInfo("exampleCell", "node1", new NodeDetectInfo(8192, 2.5f, false, "Linux", 16));
        assertEquals(4, node1.getIntProperty(odc.nodeNumberOfCPUs));
    }
}
