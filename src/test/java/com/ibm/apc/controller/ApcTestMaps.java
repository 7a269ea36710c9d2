/*
 * Stands in for the controller's XD and VV map managers with hand-built maps. The constructor sets
 * up the dynamic cluster "dc" with its minimum and maximum. node adds a node (with a matching VV
 * node) and a stopped member of dc, running launches a member through its node agent's MBean, and
 * demand sets the cluster's utility function. environment returns an environment whose map
 * managers are the shared xd and vv. Each time it is asked, XD builds a new map over the live
 * collections, so changes a test makes after creating the maps show up in the next cycle. A daemon
 * thread polls the platform MBean server and marks a member STARTED once its Server MBean appears,
 * telling every server listener subscribed through XD.
 */
package com.ibm.apc.controller;

import com.ibm.apc.helpers.access.impl.APCLockerImpl;
import com.ibm.apc.helpers.modifier.APCModifier;
import com.ibm.apc.helpers.subscriber.APCListener;
import com.ibm.apc.helpers.subscriber.APCSubscriber;
import com.ibm.apc.helpers.thingstate.APCThingState;
import com.ibm.apc.vv.mapper.APCVVMap;
import com.ibm.apc.vv.mapper.APCVVNode;
import com.ibm.apc.vv.mapper.APCVVPhysicalMachine;
import com.ibm.apc.vv.mapper.APCVVVirtualMachine;
import com.ibm.apc.vv.mapper.APCXDVVMapManager;
import com.ibm.apc.vv.mapper.impl.APCVVMapImpl;
import com.ibm.apc.vv.mapper.impl.APCVVNodeImpl;
import com.ibm.apc.vv.mapper.impl.APCVVPhysicalMachineImpl;
import com.ibm.apc.vv.mapper.impl.APCVVVirtualMachineImpl;
import com.ibm.apc.xd.environment.impl.APCXDEnvironmentImpl;
import com.ibm.apc.xd.mapper.APCXDCluster;
import com.ibm.apc.xd.mapper.APCXDLRJ;
import com.ibm.apc.xd.mapper.APCXDMap;
import com.ibm.apc.xd.mapper.APCXDMapManager;
import com.ibm.apc.xd.mapper.APCXDMinMaxStore.MinMaxType;
import com.ibm.apc.xd.mapper.APCXDNode;
import com.ibm.apc.xd.mapper.APCXDServer;
import com.ibm.apc.xd.mapper.impl.APCXDClusterImpl;
import com.ibm.apc.xd.mapper.impl.APCXDLRJImpl;
import com.ibm.apc.xd.mapper.impl.APCXDMapImpl;
import com.ibm.apc.xd.mapper.impl.APCXDNodeImpl;
import com.ibm.apc.xd.mapper.impl.APCXDServerImpl;
import com.ibm.apc.xd.mapper.impl.APCXDServerUtils;
import com.ibm.apc.utility.impl.UtilityFunctionLinear;
import com.ibm.ws.xd.placement.bizgrid.impl.JobComparator;

import java.lang.management.ManagementFactory;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.management.ObjectName;

/**
 * The cell as the controller's monitors would see it, built by hand: nodes (each its own machine, processor in MHz, memory in
 * MB) and one dynamic cluster "dc" with a member on each node; handed to the controller as its XD and VV map managers.
 */
public class ApcTestMaps {
    /**
     * Keyed by getFullName, which for nodes is "cell/node", such as "exampleCell/node1"; the
     * member entries of dc refer to these keys.
     */
    public final Map<String, APCXDNodeImpl> nodes = new HashMap<String, APCXDNodeImpl>();
    public final Map<String, APCXDServerImpl> servers = new HashMap<String, APCXDServerImpl>();
    public final Map<String, APCXDClusterImpl> clusters = new HashMap<String, APCXDClusterImpl>();
    /**
     * Keyed by the VV node's getName.
     */
    final Map<String, APCVVNodeImpl> vvNodes = new HashMap<String, APCVVNodeImpl>();
    public final APCXDClusterImpl dc = new APCXDClusterImpl("dc");
    /** The visitors the map manager applies (none unless a test adds them). */
    public final List<APCModifier<APCXDMap>> visitors = new CopyOnWriteArrayList<APCModifier<APCXDMap>>();
    /**
     * Filled by XD.subscribeServer and read by the watcher thread; the copy-on-write list lets the
     * watcher iterate while subscriptions change on other threads.
     */
    final List<APCListener<APCXDServer>> serverListeners = new CopyOnWriteArrayList<APCListener<APCXDServer>>();

    /**
     * min and max are the cluster's overall member bounds, stored as MIN_OVERALL and MAX_OVERALL.
     */
    public ApcTestMaps(APCXDCluster.APCXDClusterOpMode mode, int min, int max) {
        dc.setClusterType(APCXDCluster.APCXDClusterType.DYNAMIC);
        dc.setOpMode(mode);
        dc.setMaxHeapSize(256);
        dc.getMinMaxen().setMinMaxVal(MinMaxType.MIN_OVERALL, min);
        dc.getMinMaxen().setMinMaxVal(MinMaxType.MAX_OVERALL, max);
        clusters.put("dc", dc);
        // Like the server monitor: a stopped member whose Server MBean has come up is started, and its listeners told.
        Thread watch = new Thread(() -> {
            try {
                while (true) {
                    for (APCXDServerImpl server : servers.values()) {
                        // The trailing ",*" lets the query match a Server MBean with any further
                        // key properties, as long as its name and node match.
                        if (server.getServerInstanceState().isDown() && !ManagementFactory.getPlatformMBeanServer().queryNames(
                                new ObjectName("WebSphere:type=Server,name=" + server.getShortServerInstanceName() + ",node="
                                        + server.getShortNodeName() + ",*"), null).isEmpty()) {
                            // The state is set before the listeners are told, so they see STARTED;
                            // once the state no longer reads as down, later passes leave this
                            // server alone.
                            server.setServerInstanceState(APCThingState.STARTED);
                            for (APCListener<APCXDServer> l : serverListeners) {
                                l.event(APCSubscriber.APCEventType.STATE_CHANGE, server);
                            }
                        }
                    }
                    // Polls every 50 ms.
                    Thread.sleep(50);
                }
            } catch (Exception e) {
                // Any exception, an interrupt included, ends the watcher, which then stops
                // reporting starts.
                throw new IllegalStateException(e);
            }
        });
        // Daemon, so the endless loop does not keep the JVM alive after the tests finish.
        watch.setDaemon(true);
        watch.start();
    }

    /** A running node of the cell with a stopped member "dc_(node)" of the cluster. */
    public APCXDServerImpl node(String name, float mhz, float mb) {
        APCXDNodeImpl node = new APCXDNodeImpl("exampleCell", name);
        node.setNodeSpeed(mhz);
        node.setNodeMemory(mb);
        node.nodeIsRunning();
        nodes.put(node.getFullName(), node);
        // Same name and capacities as the XD node, but the constructor takes the name before the
        // cell.
        APCVVNodeImpl vv = new APCVVNodeImpl(name, "exampleCell");
        vv.setTotalCPU(mhz);
        vv.setTotalMemory(mb);
        vvNodes.put(vv.getName(), vv);
        // Named "dc_" plus the node, so node("node2", …) gives dc_node2, the member name the tests
        // expect to see started.
        APCXDServerImpl server = new APCXDServerImpl("exampleCell", name, "dc_" + name);
        server.setClusterName("dc");
        server.setMaxHeapSize(256);
        // Stopped, so the controller may choose to start it; the watcher flips it to STARTED once
        // its Server MBean is registered.
        server.setServerInstanceState(APCThingState.STOPPED);
        servers.put(server.getFullName(), server);
        // Registers the member with dc, keyed by the server's full name and mapped to its node's
        // full name.
        dc.addMemberInst(server.getFullName(), node.getFullName());
        return server;
    }

    /** A server started through its node agent, as the controller sees it once it runs. */
    public void running(APCXDServerImpl server) throws Exception {
        // Needs the node's NodeAgent MBean on the platform MBean server; if it is missing, invoke
        // throws and the server stays STOPPED.
        ManagementFactory.getPlatformMBeanServer().invoke(new ObjectName("WebSphere:type=NodeAgent,cell=exampleCell,node="
                + server.getShortNodeName() + ",process=nodeagent"), "launchProcess",
                new Object[] { server.getShortServerInstanceName() }, new String[] { String.class.getName() });
        // Set here directly, so the watcher does not report this start.
        server.setServerInstanceState(APCThingState.STARTED);
    }

    /** The processor the cluster asks for. */
    public void demand(float mhz) {
        // A linear utility built from mhz; demand(0) is what the tests use for no demand.
        dc.setUtilityFunction(new UtilityFunctionLinear(mhz, 1f));
    }

    /**
     * One instance each, shared by every environment returned by environment().
     */
    final XD xd = new XD();
    final VV vv = new VV();

    /** The controller's environment, with these maps as its monitors' views. */
    public APCXDEnvironmentImpl environment() {
        // Overrides only the two map-manager getters; everything else is the plain
        // APCXDEnvironmentImpl.
        return new APCXDEnvironmentImpl() {
            public APCXDMapManager getAPCXDMapManager() { return xd; }
            public APCXDVVMapManager getAPCVVMapManager() { return vv; }
        };
    }

    class XD extends APCLockerImpl implements APCXDMapManager {
        XD() { super("testXD"); }
        public APCXDMap applyMapVisitors() {
            APCXDMap map = applyNoVisitors();
            // Visitors run in list order, each one getting the map the previous one returned.
            for (APCModifier<APCXDMap> v : visitors) {
                map = v.visitMap(map);
            }
            return map;
        }
        public APCXDMap applyMapStructureOnlyVisitors() { return applyNoVisitors(); }
        public APCXDMap applyNoVisitors() {
            // A new map each call, over suppliers of the live collections, with a new empty LRJ
            // map each time.
            return new APCXDMapImpl(() -> nodes, () -> clusters, () -> servers, HashMap<String, APCXDLRJImpl>::new, null,
                    new JobComparator());
        }
        public void unhook() { }
        /**
         * With b true, the listener gets a CREATE for each node present now; it is not kept, so
         * nodes added later are never reported to it.
         */
        public void subscribeNode(APCListener<APCXDNode> l, boolean b) {
            for (APCXDNode n : b ? nodes.values() : List.<APCXDNodeImpl>of()) {
                l.event(APCSubscriber.APCEventType.CREATE, n);
            }
        }
        public void unsubscribeNode(APCListener<APCXDNode> l) { }
        public void subscribeCluster(APCListener<APCXDCluster> l, boolean b) {
            for (APCXDCluster c : b ? clusters.values() : List.<APCXDClusterImpl>of()) {
                l.event(APCSubscriber.APCEventType.CREATE, c);
            }
        }
        public void unsubscribeCluster(APCListener<APCXDCluster> l) { }
        /**
         * Unlike nodes and clusters, server listeners are kept, so the watcher can report a
         * member's STATE_CHANGE to them later.
         */
        public void subscribeServer(APCListener<APCXDServer> l, boolean b) {
            for (APCXDServer server : b ? servers.values() : List.<APCXDServerImpl>of()) {
                l.event(APCSubscriber.APCEventType.CREATE, server);
            }
            serverListeners.add(l);
        }
        public void unsubscribeServer(APCListener<APCXDServer> l) { serverListeners.remove(l); }
        public void subscribeLRJ(APCListener<APCXDLRJ> l, boolean b) { }
        public void unsubscribeLRJ(APCListener<APCXDLRJ> l) { }
    }

    /**
     * Every visitor variant returns the bare map, and every subscription call is ignored.
     */
    class VV extends APCLockerImpl implements APCXDVVMapManager {
        VV() { super("testVV"); }
        public APCVVMap applyMapVisitors() { return applyNoVisitors(); }
        public APCVVMap applyMapStructureOnlyVisitors() { return applyNoVisitors(); }
        public APCVVMap applyNoVisitors() {
            // The VV map holds only the nodes made by node(); each call gets new empty maps of
            // virtual and physical machines.
            return new APCVVMapImpl(() -> vvNodes, HashMap<String, APCVVVirtualMachineImpl>::new,
                    HashMap<String, APCVVPhysicalMachineImpl>::new);
        }
        public void unhook() { }
        public void subscribeNode(APCListener<APCVVNode> l, boolean b) { }
        public void unsubscribeNode(APCListener<APCVVNode> l) { }
        public void subscribeVM(APCListener<APCVVVirtualMachine> l, boolean b) { }
        public void unsubscribeVM(APCListener<APCVVVirtualMachine> l) { }
        public void subscribePM(APCListener<APCVVPhysicalMachine> l, boolean b) { }
        public void unsubscribePM(APCListener<APCVVPhysicalMachine> l) { }
    }
}
