/*
 * Tests a sensor that models physical machines (PMs), VMs and cell nodes, and that tells listeners
 * when entities are added, removed, changed or have new utilization. The sensor is fed three ways:
 * through the target tree plus node detection (startOnExampleCell, using getInstance), through
 * published activity messages, and through direct set and remove calls on VVStateSensorImpl. Each
 * test registers a Recorder as both kinds of listener, then compares the ordered event strings it
 * collected with what the model change must produce, and checks the sensor's lookups. The
 * singleton field is cleared around every test, and stop undoes the tree, admin service, ports and
 * client that startOnExampleCell set up.
 */
package com.ibm.ws.vm.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.son.mesh.Config;
import com.ibm.venture.vmshimactivitypublisher.messaging.ActivityMessage;
import com.ibm.venture.vmshimactivitypublisher.messaging.MessagingClientFactory;
import com.ibm.venture.vmshimactivitypublisher.messaging.PMState;
import com.ibm.venture.vmshimactivitypublisher.messaging.PMState.PMStatus;
import com.ibm.venture.vmshimactivitypublisher.messaging.PMUtilization;
import com.ibm.venture.vmshimactivitypublisher.messaging.VMState;
import com.ibm.venture.vmshimactivitypublisher.messaging.VMState.VMStatus;
import com.ibm.venture.vmshimactivitypublisher.messaging.VMUtilization;
import com.ibm.venture.vmshimactivitypublisher.messaging.publish.InProcessPublisher;
import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.pmi.stat.WSDoubleStatistic;
import com.ibm.websphere.pmi.stat.WSStats;
import com.ibm.ws.odc.cell.TargetTree;
import com.ibm.ws.vm.runtime.odc.Manager;
import com.ibm.ws.vm.runtime.pub.NodePub;
import com.ibm.ws.vm.runtime.pub.VVStateSensorImpl;
import com.ibm.ws.vm.runtime.pub.VVStateSensorManagerNoNode;
import com.ibm.wsspi.nodedetect.NodeDetectFactory;
import com.ibm.wsspi.nodedetect.NodeDetectInfo;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odc.ODCTree;
import com.ibm.wsspi.odc.xd.XDODCHelper;
import com.ibm.wsspi.xd.pmi.async.client.AsyncPmiClient;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class VVStateSensorTest {

    /**
     * Written with colons. dmgrNode's tree property gives the same address with dashes, and the
     * sensor reports node MACs in the colon form, as node1's MACs show.
     */
    static final String MAC = "00:11:22:33:44:55";

    /** Records what a sensor tells its listeners, e.g. "add PM P:host1", "update VM V:vm1 50.0". */
    static class Recorder implements VVStateSensor.Listener, VVStateSensor.UtilizationListener {
        /**
         * Listener calls may arrive on the sensor's own threads while a test reads. Every method
         * that touches this list is therefore synchronized on the Recorder.
         */
        private final List<String> events = new ArrayList<String>();

        public synchronized void add(Node n) { events.add("add Node " + n.getNodeName()); }
        public synchronized void add(VM v) { events.add("add VM " + v.getVMId()); }
        public synchronized void add(PM p) { events.add("add PM " + p.getPMId()); }
        public synchronized void remove(Node n) { events.add("remove Node " + n.getNodeName()); }
        public synchronized void remove(VM v) { events.add("remove VM " + v.getVMId()); }
        public synchronized void remove(PM p) { events.add("remove PM " + p.getPMId()); }
        public synchronized void change(Node n) { events.add("change Node " + n.getNodeName()); }
        public synchronized void change(VM v) { events.add("change VM " + v.getVMId()); }
        public synchronized void change(PM p) { events.add("change PM " + p.getPMId()); }
        /**
         * Update events carry the computed CPU utilization, so a test can check the percentage
         * itself, for example "update PM P:host1 75.0".
         */
        public synchronized void update(VM v) { events.add("update VM " + v.getVMId() + " " + v.getCpuUtil()); }
        public synchronized void update(PM p) { events.add("update PM " + p.getPMId() + " " + p.getCpuUtil()); }

        /** Waits (at most 10 s) until that event was told, then takes all. */
        List<String> takeAfter(String event) throws InterruptedException {
            // Polls every 10 ms, up to 1000 times, which is about 10 s. If the event never comes,
            // whatever was recorded is still returned, so the following assertEquals shows the
            // difference instead of the test hanging.
            for (int i = 0; i < 1000 && !has(event); i++)
                Thread.sleep(10);
            // Returns everything recorded so far, including events told before the awaited one,
            // and clears the list.
            return take();
        }

        /**
         * Only looks at the list and leaves it unchanged; clearing is left to take.
         */
        private synchronized boolean has(String event) {
            return events.contains(event);
        }

        synchronized List<String> take() {
            // The copy and the clear happen under one lock, so no event can be added between them
            // and lost.
            List<String> taken = new ArrayList<String>(events);
            events.clear();
            return taken;
        }
    }

    /** getInstance and getTestInstance share one singleton; each test starts without it. */
    @Before
    @After
    public void clearSingleton() throws Exception {
        // The field is static, so set is given a null receiver. This method runs both before and
        // after each test, so a singleton made by one test never reaches the next.
        Field f = VVStateSensor.class.getDeclaredField("fsInstance");
        f.setAccessible(true);
        f.set(null, null);
    }

    /**
     * The name is the id without its two-character prefix ("V:vm1" gives "vm1"). Calling it with
     * no MACs gives an empty MAC list. Of the fixed values, testInstanceAnswersFromFedState
     * changes only the 25f to 50f, and that alone yields a change event.
     */
    static VMState vm(String id, String container, String... macs) {
        return new VMState(id, id.substring(2), Arrays.asList(macs), container, 25f, 100f, 2, 10f, 4096, VMStatus.STATUS_POWERED_ON);
    }

    /**
     * The name is the id without its prefix. The speed 2.4f and memory 16384 equal what host1 is
     * given in the tree.
     */
    static PMState pm(String id) {
        return new PMState(id, id.substring(2), 2.4f, 16384, PMStatus.STATUS_POWERED_ON);
    }

    private ODCTree tree;
    private XDODCHelper odc;
    private ODCNode machines, host1, vm1, cell, dmgrNode, node1;
    /**
     * The Config UDP and TCP ports as they were before startOnExampleCell set them to zero; stop
     * puts them back.
     */
    private int[] ports;
    /**
     * Set only by startOnExampleCell. Tests that make their own sensor leave it null, so stop
     * calls removeClient only on a sensor this class started.
     */
    private VVStateSensor ss;
    private final Recorder rec = new Recorder();

    /**
     * The example cell's machines and nodes in the target tree (node1 on its own box with a node agent, the
     * deployment manager's node on a VM), node1's node-detect info, and the sensor started on them as getInstance makes it.
     */
    private void startOnExampleCell() throws Exception {
        // With this admin service, this process is the deployment manager of exampleCell, and
        // getInstance then returns a Manager, as asserted below.
        AdminServiceFactory.setAdminService(new AdminService("exampleCell", "dmgrNode", "dmgr", "DeploymentManager", "DEPLOYMENT_MANAGER"));
        odc = XDODCHelper.getXdInstance();
        tree = TargetTree.getTree();
        // The whole cell is built in one transaction and committed before the sensor is started.
        tree.beginTransaction("example cell");
        machines = tree.createNode("machines", odc.physicalMachineSet, tree.getRoot());
        // V:vm1 is a child of P:host1, which makes host1 the VM's container; the expected initial
        // events add P:host1 before V:vm1.
        host1 = tree.createNode("P:host1", odc.machine, machines);
        host1.setProperty(odc.machineCPUSpeed, 2.4f);
        host1.setProperty(odc.machineMemorySize, 16384L);
        host1.setProperty(odc.machineStatus, "poweredOn");
        vm1 = tree.createNode("V:vm1", odc.machine, host1);
        vm1.setProperty(odc.machineVMID, "vm1");
        vm1.setProperty(odc.machineStatus, "poweredOn");
        cell = tree.createNode("exampleCell", odc.cell, tree.getRoot());
        node1 = tree.createNode("node1", odc.node, cell);
        // Dashed and comma-separated; getNode returns them as a list in colon form
        // ("00:aa:bb:cc:dd:01", ...).
        node1.setProperty(odc.nodeMACS, "00-aa-bb-cc-dd-01, 00-aa-bb-cc-dd-02");
        // The tree has no machine node for box1, yet "add PM P:box1" is expected: a node on a box
        // of its own gets a PM named "P:" plus its machine name.
        node1.setProperty(odc.nodeMachineName, "box1");
        node1.setProperty(odc.nodeSpeed, 3.0f);
        // Named "nodeagent" so that the statistics published for node1's node agent in
        // nodeAgentStatsAndOverlayUtilizationReachTheMachines find it.
        tree.createNode("nodeagent", odc.server, node1).setProperty(odc.serverType, "NODE_AGENT");
        dmgrNode = tree.createNode("dmgrNode", odc.node, cell);
        dmgrNode.setProperty(odc.nodeMACS, "00-11-22-33-44-55");
        dmgrNode.setProperty(odc.nodeMachineName, "dmgrhost");
        // This edge puts dmgrNode on V:vm1, so the dmgr server resolves to V:vm1 and P:host1. No
        // PM for dmgrhost appears among the initial events.
        tree.obtainEdge(vm1, dmgrNode);
        tree.commitTransaction();
        // Gives node1 its memory size, asserted later as 8192.
        NodeDetectFactory.getInstance().setNodeDetectInfo("exampleCell", "node1", new NodeDetectInfo(8192, 3.0f, false));
        ports = new int[] {Config.localPortUDP, Config.localPortTCP};
        Config.localPortUDP = Config.localPortTCP = 0;

        ss = VVStateSensor.getInstance();
        assertTrue(ss instanceof Manager);
        ss.add((VVStateSensor.Listener) rec);
        ss.add((VVStateSensor.UtilizationListener) rec);
        // The listeners are registered before addClient, so the add events for the existing tree
        // are recorded.
        ss.addClient();
        // Expected order: PMs and the VM first, then the nodes.
        assertEquals(Arrays.asList("add PM P:host1", "add VM V:vm1", "add PM P:box1", "add Node exampleCell:node1",
            "add Node exampleCell:dmgrNode"), rec.takeAfter("add Node exampleCell:dmgrNode"));
    }

    @After
    public void stop() throws Exception {
        // A test that has already removed its client sets ss to null, so removeClient is not
        // called twice.
        if (ss != null)
            ss.removeClient();
        if (ports != null) {
            Config.localPortUDP = ports[0];
            Config.localPortTCP = ports[1];
        }
        AdminServiceFactory.setAdminService(null);
        // A non-null cell means startOnExampleCell ran. Removing the cell and the machines subtree
        // leaves the shared tree as it was before the test.
        if (cell != null) {
            tree.beginTransaction("clean up");
            cell.remove();
            machines.remove();
            tree.commitTransaction();
        }
    }

    @Test
    public void theTreeAndNodeDetectionOfTheExampleCellBuildTheModel() throws Exception {
        startOnExampleCell();
        assertEquals("V:vm1", ss.getVMForServer("exampleCell", "dmgrNode", "dmgr").getVMId());
        assertEquals("P:host1", ss.getPMForServer("exampleCell", "dmgrNode", "dmgr").getPMId());
        assertEquals("P:box1", ss.getPMForNode("exampleCell:node1").getPMId());
        assertEquals(8192, ss.getNode("exampleCell:node1").getMemSize());
        assertEquals(Arrays.asList("00:aa:bb:cc:dd:01", "00:aa:bb:cc:dd:02"), ss.getNode("exampleCell:node1").getMACs());
        VVStateSensor.Entities all = ss.getAll();
        // Two nodes, one VM (V:vm1) and two PMs (P:host1 and P:box1).
        assertEquals(Arrays.asList(2, 1, 2), Arrays.asList(all.fNodes.size(), all.fVMs.size(), all.fPMs.size()));

        // take is used without waiting, so these events are expected by the time setNodeDetectInfo
        // returns. Doubling the memory from 8192 to 16384 changes both box1 and node1.
        NodeDetectFactory.getInstance().setNodeDetectInfo("exampleCell", "node1", new NodeDetectInfo(16384, 3.0f, false));
        assertEquals(Arrays.asList("change PM P:box1", "change Node exampleCell:node1"), rec.take());
        assertEquals(16384, ss.getPM("P:box1").getMemSize());

        tree.beginTransaction("remove node1");
        node1.remove();
        tree.commitTransaction();
        // Only the node's removal is told, and afterwards the node no longer resolves to a PM.
        assertEquals(Arrays.asList("remove Node exampleCell:node1"), rec.take());
        assertNull(ss.getPMForNode("exampleCell:node1"));
    }

    @Test
    public void aNodeFollowsTheMachineItIsLinkedTo() throws Exception {
        startOnExampleCell();
        tree.beginTransaction("move");
        // Both edge changes are committed together, yet the events show the state in between, with
        // dmgrNode on a P:dmgrhost of its own.
        tree.releaseEdge(vm1, dmgrNode);
        tree.obtainEdge(host1, dmgrNode);
        tree.commitTransaction();
        // between the two edges the node stood alone on a machine of its own
        assertEquals(Arrays.asList("add PM P:dmgrhost", "change Node exampleCell:dmgrNode", "change Node exampleCell:dmgrNode",
            "remove PM P:dmgrhost"), rec.take());
        // Now directly on host1, with no VM in between.
        assertEquals("P:host1", ss.getPMForNode("exampleCell:dmgrNode").getPMId());
        assertNull(ss.getVMForNode("exampleCell:dmgrNode"));

        // the machine takes the speed of the node on it
        tree.beginTransaction("faster node");
        dmgrNode.setProperty(odc.nodeSpeed, 2.8f);
        tree.commitTransaction();
        assertEquals(Arrays.asList("change Node exampleCell:dmgrNode", "change PM P:host1"), rec.take());
        // 2.8 replaces the 2.4 that host1 had from the tree.
        assertEquals(2.8f, ss.getPM("P:host1").getCPUSpeed(), 0);
    }

    @Test
    public void nodeAgentStatsAndOverlayUtilizationReachTheMachines() throws Exception {
        startOnExampleCell();
        // entitled capacity 50% and at most 100% of node1's 3 GHz box
        AsyncPmiClient.statsUpdated("exampleCell", "node1", "nodeagent", "xdSystemModule",
            new WSStats[] {new WSStats(new WSDoubleStatistic(1, 50), new WSDoubleStatistic(2, 100))});
        // Only box1, node1's machine, changes.
        assertEquals(Arrays.asList("change PM P:box1"), rec.take());
        PM box1 = ss.getPM("P:box1");
        // Current speed 1.5 is 50% of box1's 3.0 GHz; potential speed 3.0 is 100% of it.
        assertEquals(Arrays.asList(1.5f, 3.0f), Arrays.asList(box1.getCurrentCpuSpeed(), box1.getPotentialCpuSpeed()));

        // Utilization comes from two samples: (750 - 0) / (2000 - 1000) gives 75.0. The first
        // sample has no earlier one and reports 0.0.
        MessagingClientFactory.publish(new PMUtilization("P:host1", 1000, 0, 900));
        MessagingClientFactory.publish(new PMUtilization("P:host1", 2000, 750, 900));
        // A machine state for the unknown host2 leaves no event in the expected list.
        MessagingClientFactory.publish(pm("P:host2"));
        assertEquals(Arrays.asList("update PM P:host1 0.0", "update PM P:host1 75.0"), rec.take());

        ss.removeClient();
        ss = null;
        // After removeClient no update reaches the recorder.
        MessagingClientFactory.publish(new PMUtilization("P:host1", 3000, 750, 900));
        assertEquals(0, rec.take().size());
    }

    @Test
    public void activityMessagesUpdateTheModelAndReachUtilizationListeners() {
        // This sensor has no node: its model comes only from the messages published below.
        VVStateSensorManagerNoNode ss = new VVStateSensorManagerNoNode();
        ss.addClient();
        Recorder rec = new Recorder();
        ss.add((VVStateSensor.Listener) rec);
        ss.add((VVStateSensor.UtilizationListener) rec);
        InProcessPublisher publisher = InProcessPublisher.getInstance();

        publisher.publish(pm("P:host1"));
        publisher.publish(vm("V:vm1", "P:host1", MAC));
        publisher.publish(new PMUtilization("P:host1", 1000, 0, 900));
        // (1000 - 0) / (3000 - 1000) gives 50.0. For the VM, 250 / (2000 - 1000) gives 25.0.
        publisher.publish(new PMUtilization("P:host1", 3000, 1000, 1200));
        publisher.publish(new VMUtilization("V:vm1", 1000, 0, 300));
        publisher.publish(new VMUtilization("V:vm1", 2000, 250, 400));
        // Utilization for a VM the model does not know produces no event.
        publisher.publish(new VMUtilization("V:unknown", 2000, 250, 400));

        assertEquals(Arrays.asList("add PM P:host1", "add VM V:vm1", "update PM P:host1 0.0", "update PM P:host1 50.0",
            "update VM V:vm1 0.0", "update VM V:vm1 25.0"), rec.take());
        // Memory usage is taken from the latest sample, the 1200 of the second PMUtilization.
        assertEquals(1200, ss.getPM("P:host1").getMemUsage());
        assertEquals("P:host1", ss.getVM("V:vm1").getContainerId());

        // a collection is a whole snapshot: a VM it does not name is gone
        publisher.publish(Arrays.asList(new ActivityMessage(pm("P:host1")), new ActivityMessage(vm("V:vm2", "P:host1"))));
        // P:host1 is unchanged, so it yields no event. V:vm2 is added before V:vm1, which the
        // snapshot leaves out, is removed.
        assertEquals(Arrays.asList("add VM V:vm2", "remove VM V:vm1"), rec.take());

        ss.removeClient();
        // After removeClient, published messages no longer reach the model or its listeners.
        publisher.publish(vm("V:vm3", "P:host1"));
        assertEquals(0, rec.take().size());
    }

    @Test
    public void testInstanceAnswersFromFedState() {
        VVStateSensorImpl ss = (VVStateSensorImpl) VVStateSensor.getTestInstance("exampleCell");
        // getTestInstance installs the test instance as the singleton that getInstance returns.
        assertSame(ss, VVStateSensor.getInstance());
        Recorder rec = new Recorder();
        ss.add((VVStateSensor.Listener) rec);

        ss.setPM(pm("P:host1"));
        ss.setVM(vm("V:vm1", "P:host1", MAC));
        // The node's MAC is V:vm1's MAC, so the node is placed on V:vm1 and through it on P:host1,
        // whatever its machine name.
        ss.setNode(new NodePub("exampleCell", "node1", "vm1.example", new ArrayList<String>(Arrays.asList(MAC)), 2.4f, 4096));

        assertEquals("V:vm1", ss.getVMForServer("exampleCell", "node1", "server1").getVMId());
        assertEquals("P:host1", ss.getPMForServer("exampleCell", "node1", "server1").getPMId());
        assertEquals("V:vm1", ss.getNode("exampleCell:node1").getContainerId());
        VVStateSensor.Entities all = ss.getAll();
        assertEquals(Arrays.asList(1, 1, 1), Arrays.asList(all.fNodes.size(), all.fVMs.size(), all.fPMs.size()));
        assertEquals(Arrays.asList("add PM P:host1", "add VM V:vm1", "add Node exampleCell:node1"), rec.take());

        ss.setVM(new VMState("V:vm1", "vm1", Arrays.asList(MAC), "P:host1", 50f, 100f, 2, 10f, 4096, VMStatus.STATUS_POWERED_ON));
        // After the node is removed, it no longer resolves to a PM.
        ss.removeNode("exampleCell", "node1");
        assertEquals(Arrays.asList("change VM V:vm1", "remove Node exampleCell:node1"), rec.take());
        assertNull(ss.getPMForNode("exampleCell:node1"));
    }

    @Test
    public void aNodeSitsOnTheMachineOfItsMacUntilAVMClaimsTheMac() {
        // Made directly, so the singleton is not involved.
        VVStateSensorImpl ss = new VVStateSensorImpl("exampleCell");
        Recorder rec = new Recorder();
        ss.add((VVStateSensor.Listener) rec);

        ss.setNode(new NodePub("exampleCell", "node1", "box1", new ArrayList<String>(Arrays.asList(MAC)), 2.4f, 4096));
        // No VM has claimed the MAC yet, so the node sits on P:box1, named from its machine name.
        assertEquals("P:box1", ss.getPMForNode("exampleCell:node1").getPMId());
        assertNull(ss.getVMForNode("exampleCell:node1"));

        ss.setVM(vm("V:vm1", "P:host1", MAC));
        assertEquals("V:vm1", ss.getVMForNode("exampleCell:node1").getVMId());
        // Once V:vm1 claims the MAC, the node moves onto it and P:box1 is dropped.
        assertNull(ss.getReal("P:box1"));

        ss.removeVM("V:vm1");
        // When the VM is gone, the node is back on a new P:box1, as the second "add PM P:box1"
        // shows.
        assertEquals("P:box1", ss.getPMForNode("exampleCell:node1").getPMId());
        assertEquals(Arrays.asList("add PM P:box1", "add Node exampleCell:node1", "add VM V:vm1", "change Node exampleCell:node1",
            "remove PM P:box1", "add PM P:box1", "remove VM V:vm1"), rec.take());
    }

    @Test
    public void theMachineOfANodeWithTwoMacsGoesOnceVMsClaimBothMacs() {
        VVStateSensorImpl ss = new VVStateSensorImpl("exampleCell");
        String mac2 = "00:11:22:33:44:66";
        ss.setNode(new NodePub("exampleCell", "node1", "box1", new ArrayList<String>(Arrays.asList(MAC, mac2)), 2.4f, 4096));
        ss.setVM(vm("V:vm1", "P:host1", MAC));
        ss.setVM(vm("V:vm2", "P:host1", mac2));
        // Once both of the node's MACs are claimed by VMs, P:box1 is gone.
        assertNull(ss.getReal("P:box1"));
    }
}
