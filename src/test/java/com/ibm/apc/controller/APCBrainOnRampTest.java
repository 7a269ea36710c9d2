package com.ibm.apc.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.apc.changes.APCChange;
import com.ibm.apc.changes.APCChangeRet;
import com.ibm.apc.changes.APCMultiChangeRet;
import com.ibm.apc.changes.permission.APCPermWaits;
import com.ibm.apc.environment.APCEnvironmentHolder;
import com.ibm.apc.placemap.artefacts.Appl;
import com.ibm.apc.xd.ApcTestCell;
import com.ibm.apc.xd.changes.changes.APCXDChangeDC;
import com.ibm.apc.xd.controller.APCXDControllerImpl;
import com.ibm.apc.xd.environment.impl.APCXDEnvironmentImpl;
import com.ibm.apc.xd.mapper.APCXDCluster.APCXDClusterOpMode;
import com.ibm.ws.serverinfo.impl.NodeAgent;

import java.lang.management.ManagementFactory;
import java.util.ArrayList;
import java.util.List;

import javax.management.ObjectName;

import org.junit.BeforeClass;
import org.junit.Test;

/** One cycle of the controller, driven directly: the map is built from the monitors' views, placed and diffed into changes. */
public class APCBrainOnRampTest {

    @BeforeClass
    public static void cell() throws Exception {
        ApcTestCell.create("nodes/node1/serverindex.xml", serverIndex("node1"), "nodes/node2/serverindex.xml",
                serverIndex("node2"), "nodes/node3/serverindex.xml", serverIndex("node3"));
        for (String node : new String[] { "node1", "node2", "node3" }) {
            NodeAgent.register(ApcTestCell.CELL, node);
        }
    }

    /** A node's node agent (with its SOAP connector) and the node's member of dc. */
    static String serverIndex(String node) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><serverindex:ServerIndex xmi:version=\"2.0\""
                + " xmlns:xmi=\"http://www.omg.org/XMI\" xmlns:serverindex=\"http:///serverindex.ecore\" hostName=\"localhost\">"
                + "<serverEntries serverName=\"nodeagent\" serverType=\"NODE_AGENT\"><specialEndpoints"
                + " endPointName=\"SOAP_CONNECTOR_ADDRESS\"><endPoint host=\"localhost\" port=\"8878\"/></specialEndpoints>"
                + "</serverEntries><serverEntries serverName=\"dc_" + node + "\" serverType=\"APPLICATION_SERVER\"/>"
                + "</serverindex:ServerIndex>";
    }

    static APCChangeMaker lastChanges;

    /** The changes one cycle recommends: "START node/server" or "STOP node/server". */
    public static List<String> cycle(ApcTestMaps maps) throws Exception {
        APCEnvironmentHolder.setEnvironment(maps.environment());
        APCBrainOnRamp brain = new APCBrainOnRamp(maps.environment().getAPCXDMapManager(),
                maps.environment().getAPCVVMapManager(), APCEnvironmentHolder.getEnvironment().getAPCConfiguration());
        brain.goGoGadgetBrain();
        APCChangeMaker changes = new APCChangeMaker(brain.getBrainInput(), brain.getBrainOutput(), brain.getBrainPretexts());
        changes.compute();
        lastChanges = changes;
        List<String> told = new ArrayList<String>();
        for (APCChange c : changes.getAllChanges()) {
            APCXDChangeDC dc = (APCXDChangeDC) c;
            told.add(dc.getChangeType() + " " + dc.getServer().getShortNodeName() + "/" + dc.getServer().getShortServerInstanceName());
        }
        return told;
    }

    /**
     * With more demand than its running member serves, another member is started on a node with room; a node whose member is
     * in maintenance (a disabled server) is never chosen, even with the most room.
     */
    @Test
    public void startsAMemberWhereThereIsRoom() throws Exception {
        ApcTestMaps maps = new ApcTestMaps(APCXDClusterOpMode.AUTOMATIC, 1, 3);
        maps.running(maps.node("node1", 1000, 2048));
        maps.node("node2", 1000, 2048);
        maps.node("node3", 4000, 2048).setMaintenance(true);
        maps.demand(1500);
        assertEquals(List.of("START node2/dc_node2"), cycle(maps));

        // Automatic mode: the change is made at once, through the node's node agent.
        APCMultiChangeRet made = lastChanges.engageForChanges();
        assertEquals(made.toString(), APCChangeRet.SUCCESS, made.getMostSeriousRet());
        assertEquals(1, ManagementFactory.getPlatformMBeanServer().queryNames(new ObjectName(
                "WebSphere:type=Server,name=dc_node2,node=node2,*"), null).size());
    }

    /** The change task fails (the permission waits cannot be had): the cycle's change comes back FAILED, not left out. */
    @Test
    public void aFailedChangeTaskReportsItsChangeFailed() throws Exception {
        ApcTestMaps maps = new ApcTestMaps(APCXDClusterOpMode.AUTOMATIC, 1, 3);
        maps.running(maps.node("node1", 1000, 2048));
        maps.node("node3", 1000, 2048);
        maps.demand(1500);
        assertEquals(List.of("START node3/dc_node3"), cycle(maps));
        APCEnvironmentHolder.setEnvironment(new APCXDEnvironmentImpl() {
            public APCPermWaits accessPermWaits() {
                throw new IllegalStateException("no permission waits");
            }
        });
        APCMultiChangeRet made = lastChanges.engageForChanges();
        assertEquals(made.toString(), APCChangeRet.FAILED, made.getMostSeriousRet());
    }

    /** With the demand gone one member is stopped, but never below the minimum. */
    @Test
    public void stopsAnIdleMemberDownToTheMinimum() throws Exception {
        ApcTestMaps maps = new ApcTestMaps(APCXDClusterOpMode.AUTOMATIC, 1, 3);
        maps.running(maps.node("node1", 1000, 2048));
        maps.running(maps.node("node2", 1000, 2048));
        maps.demand(0);
        List<String> changes = cycle(maps);
        assertEquals(1, changes.size());
        assertTrue(changes.get(0), changes.get(0).startsWith("STOP "));

        maps = new ApcTestMaps(APCXDClusterOpMode.AUTOMATIC, 2, 3);
        maps.running(maps.node("node1", 1000, 2048));
        maps.running(maps.node("node2", 1000, 2048));
        maps.demand(0);
        assertEquals(List.of(), cycle(maps));
    }

    /** A minimum of 4 over two replication zones: one application per zone, each holding half of it. */
    @Test
    public void spreadsTheMinimumOverTheReplicationZones() throws Exception {
        ApcTestMaps maps = new ApcTestMaps(APCXDClusterOpMode.AUTOMATIC, 4, 4);
        maps.dc.setOGZoneNodeGroups(List.of("zoneA", "zoneB"));
        for (String node : new String[] { "a1", "a2", "b1", "b2" }) {
            maps.node(node, 1000, 2048);
            maps.nodes.get("exampleCell/" + node).setOGZoneNodeGroups(List.of(node.startsWith("a") ? "zoneA" : "zoneB"));
        }
        APCEnvironmentHolder.setEnvironment(maps.environment());
        APCBrainOnRamp brain = new APCBrainOnRamp(maps.environment().getAPCXDMapManager(),
                maps.environment().getAPCVVMapManager(), APCEnvironmentHolder.getEnvironment().getAPCConfiguration());
        brain.prepareYourself();
        List<String> appls = new ArrayList<String>();
        for (Appl appl : brain.getBrainInput().getApplList()) {
            appls.add(appl.getName() + " " + appl.getMinInstancesOverall());
        }
        appls.sort(null);
        assertEquals(List.of("dczoneA 2", "dczoneB 2"), appls);
    }

    /** The best-location query: with its running member going into maintenance, the node with room gets the new member. */
    @Test
    public void findsTheBestLocationForAServerGoingIntoMaintenance() throws Exception {
        ApcTestMaps maps = new ApcTestMaps(APCXDClusterOpMode.AUTOMATIC, 1, 3);
        maps.running(maps.node("node1", 1000, 2048));
        maps.node("node3", 1000, 2048);
        maps.demand(900);
        APCXDControllerImpl controller = new APCXDControllerImpl();
        controller.disable(); // not activated: only the query runs, on these maps
        APCEnvironmentHolder.setEnvironment(maps.environment());
        assertEquals("exampleCell/node3/dc_node3", controller.findBestLocation(ApcTestCell.CELL, "node1", "dc_node1"));
    }
}
