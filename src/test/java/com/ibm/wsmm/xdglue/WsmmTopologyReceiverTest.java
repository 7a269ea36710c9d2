/*
 * Tests for the topology receiver: each test first calls GatewayCell.odr(), then uses the receiver
 * singleton and the shared ODC tree, GatewayCell.tree. Listeners are registered before the tree
 * changes, and each change is committed in a transaction. The tests then compare what the
 * listeners heard, in order, or what readCapacity returns for cell gw.
 */
package com.ibm.wsmm.xdglue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.pmi.stat.WSCountStatistic;
import com.ibm.websphere.pmi.stat.WSStats;
import com.ibm.wsmm.common.ConfigListener;
import com.ibm.wsmm.common.ServerCPUListener;
import com.ibm.wsmm.common.ServerMemoryListener;
import com.ibm.wsmm.common.ServerStateListener;
import com.ibm.wsmm.common.XdServer;
import com.ibm.wsmm.grm.comm.CapacityMessage;
import com.ibm.wsmm.proxy.GatewayCell;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odc.ODCTree;
import com.ibm.wsspi.xd.pmi.async.client.AsyncPmiClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class WsmmTopologyReceiverTest {

    /** Records what the receiver tells the request flow manager about the cell. */
    static class Heard implements ConfigListener, ServerStateListener, ServerCPUListener, ServerMemoryListener {
        /**
         * Appended in callback order; every writer and take() hold this object's lock, so
         * callbacks from other threads cannot interleave with a drain.
         */
        final List<String> events = new ArrayList<String>();

        public synchronized void addNode(String cell, String node) { events.add("+" + cell + "/" + node); }
        public synchronized void removeNode(String cell, String node) { events.add("-" + cell + "/" + node); }
        public synchronized void addServer(String cell, String node, String server, String cluster) {
            events.add("+" + cell + "/" + node + "/" + server + " in " + cluster);
        }
        public synchronized void removeServer(String cell, String node, String server) { events.add("-" + cell + "/" + node + "/" + server); }
        /**
         * Records nothing, so expected-down notices never show up in the asserted event lists.
         */
        public void noteExpectedDown(String cell, String node, boolean down) { }
        public synchronized void handleServerStateChange(String cell, String node, String server, String cluster, String state) {
            // Omits the cell, so an entry reads like "n1/s1 in cl1 STARTED".
            events.add(node + "/" + server + " in " + cluster + " " + state);
        }
        public synchronized void handleServerCPUUtilization(String cell, String node, String server, float cpu, long time) {
            events.add(node + "/" + server + " cpu " + cpu + " at " + time);
        }
        public synchronized void handleServerMemoryUtilization(String cell, String node, String server, long heap, long time) {
            events.add(node + "/" + server + " heap " + heap + " at " + time);
        }

        /**
         * Copies then clears under the lock, so each assertion sees only events since the previous
         * take.
         */
        synchronized List<String> take() {
            List<String> e = new ArrayList<String>(events);
            events.clear();
            return e;
        }
    }

    /**
     * The listeners first hear of cl1's members, then of nodes and servers as the target tree gains
     * and loses them, of server states, and of each server's CPU and heap from its PMI stats. The
     * cell's capacity lists its nodes with their speeds.
     */
    @Test
    public void listenersFollowTheTreeAndThePmiStatsAndCapacityComesFromTheTree() throws Exception {
        GatewayCell.odr();
        WsmmTopologyReceiver wtr = WsmmTopologyReceiver.getInstance();
        Heard heard = new Heard();
        // Config and state listeners are scoped to cluster cl1; the CPU and memory listeners name
        // no cluster.
        wtr.addConfigListener("gw", heard, "cl1");
        wtr.addServerStateListener("gw", heard, "cl1");
        wtr.addServerCPUListener("gw", heard);
        wtr.addServerMemoryListener("gw", heard);
        // Registration alone reports the member already in cl1 and its state, before any tree
        // change.
        assertEquals(Arrays.asList("+gw/n1/s1 in cl1", "n1/s1 in cl1 STARTED"), heard.take());

        ODCTree tree = GatewayCell.tree;
        // Node and server are created in one transaction; s2 gets no cluster, which the expected
        // strings show as "in null".
        tree.beginTransaction("n2");
        ODCNode n2 = tree.createNode("n2", GatewayCell.odc.node, GatewayCell.cell);
        n2.setProperty(GatewayCell.odc.nodeSpeed, 2000f);
        ODCNode s2 = tree.createNode("s2", GatewayCell.odc.server, n2);
        s2.setBooleanProperty(GatewayCell.odc.serverIsODR, false);
        tree.commitTransaction();
        // The state is set in a second transaction, so its STARTED event follows both add events.
        tree.beginTransaction("s2 up");
        s2.setProperty(GatewayCell.odc.serverState, "STARTED");
        tree.commitTransaction();
        // The expected strings show the second argument of each statistic as the value (40 for
        // CPU, 512 for heap) and the third as the time (1000).
        AsyncPmiClient.statsUpdated("gw", "n2", "s2", "jvmRuntimeModule",
                new WSStats[] { new WSStats(new WSCountStatistic(5, 40, 1000), new WSCountStatistic(3, 512, 1000)) });
        assertEquals(Arrays.asList("+gw/n2", "+gw/n2/s2 in null", "n2/s2 in null STARTED", "n2/s2 cpu 40.0 at 1000",
                "n2/s2 heap 512 at 1000"), heard.take());

        CapacityMessage cap = wtr.readCapacity("gw", null);
        List<String> nodes = Arrays.asList(cap.relNodeNames);
        // The test does not fix the order of relNodeNames, so both sides are sorted through a
        // TreeSet before comparing.
        assertEquals(new ArrayList<String>(Arrays.asList("n1", "n2")), new ArrayList<String>(new java.util.TreeSet<String>(nodes)));
        // nodeSpeeds is read at n2's index in relNodeNames; a delta of 0 requires exactly 2000.
        assertEquals(2000f, cap.nodeSpeeds[nodes.indexOf("n2")], 0f);

        tree.beginTransaction("n2 gone");
        n2.remove();
        tree.commitTransaction();
        // Removing n2 reports its server's removal before the node's.
        assertEquals(Arrays.asList("-gw/n2/s2", "-gw/n2"), heard.take());
    }

    /** A running server's maximum heap of 2 GiB is given in KiB in the capacity. */
    @Test
    public void theCapacityGivesALargeMaximumHeap() throws Exception {
        GatewayCell.odr();
        ODCTree tree = GatewayCell.tree;
        tree.beginTransaction("s1 heap");
        // 2147483648 bytes is 2 GiB, one past Integer.MAX_VALUE, so it needs a long literal.
        GatewayCell.server.setProperty(GatewayCell.odc.serverMaxMemory, 2147483648L);
        tree.commitTransaction();
        CapacityMessage cap = WsmmTopologyReceiver.getInstance().readCapacity("gw", null);
        // 2147483648 / 1024 = 2097152 KiB, which fits the Integer the map holds.
        assertEquals(Integer.valueOf(2097152), cap.xdServersMaxHeapSize.get(new XdServer("n1", "s1")));
    }

    /**
     * A gateway's interest in the CPU of a node gets the CPU of the node's machine that the node agent's PMI samples
     * each cycle (here this process is n1's node agent).
     */
    @Test
    public void theGatewayHearsTheCpuThatTheNodeAgentsPmiReports() throws Exception {
        GatewayCell.odr();
        // Makes this process n1's node agent in cell gw.
        AdminServiceFactory.setAdminService(new AdminService("gw", "n1", "nodeagent", "NodeAgent", "NODE_AGENT"));
        WsmmTopologyReceiver wtr = WsmmTopologyReceiver.getInstance();
        BlockingQueue<Float> readings = new LinkedBlockingQueue<Float>();
        // Keeps only n1's readings that did not come from an alarm; the queue hands them from the
        // listener's thread to the test thread.
        wtr.addNodeCPUListener("gw", (cell, node, fromAlarm, cpu, time) -> {
            if (node.equals("n1") && !fromAlarm) readings.add(cpu);
        });
        wtr.registerCpuInterest("gw", "n1");
        // Waits up to 40 seconds; null means no reading arrived, and assertNotNull then fails.
        Float cpu = readings.poll(40, TimeUnit.SECONDS);
        assertNotNull(cpu);
        // A CPU reading must be a percentage from 0 to 100; the reading itself is the failure
        // message.
        assertTrue(String.valueOf(cpu), cpu >= 0 && cpu <= 100);
    }
}
