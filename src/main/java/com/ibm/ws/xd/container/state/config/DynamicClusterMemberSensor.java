/*
 * Keeps a per-cluster cache of which servers on which nodes belong to each dynamic cluster, and
 * tells registered consumers when members join or leave. A lazily created singleton fills the
 * cache from the ODC target tree when it is built, then listens for cluster-to-server edge changes
 * and updates the cache in handleEvent. Events for a cluster whose WCCM object is not yet
 * available are queued per cluster and replayed through handleEvent when nowHaveWCCMForDC is
 * called. Static helpers answer membership, maintenance-mode and node-list questions by combining
 * this cache, the ODC tree, ClusterMemberSensor and DynamicClusterSensor.
 */
package com.ibm.ws.xd.container.state.config;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.models.config.dynamiccluster.DynamicCluster;
import com.ibm.websphere.models.config.topology.cluster.ClusterMember;
import com.ibm.ws.ffdc.FFDCFilter;
import com.ibm.ws.xd.admin.utils.ServerKey;
import com.ibm.wsspi.odc.ODCEvent;
import com.ibm.wsspi.odc.ODCEventEdgeChange;
import com.ibm.wsspi.odc.ODCEventType;
import com.ibm.wsspi.odc.ODCException;
import com.ibm.wsspi.odc.ODCHelper;
import com.ibm.wsspi.odc.ODCListener;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odc.ODCTree;
import com.ibm.wsspi.odc.xd.XDODCHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * Registered as an ODC tree listener by its constructor. The cluster-member consumer callbacks it
 * implements do nothing, since _dcNodes changes only through ODC edge events.
 */
public class DynamicClusterMemberSensor extends ConfigurationSensor implements ClusterMemberSensor.ClusterMemberConsumer, ODCListener {

    /**
     * Also serves as the lock object for creating the singleton in getInstance.
     */
    private static final TraceComponent tc = Tr.register(DynamicClusterMemberSensor.class,
            "DynamicClusterMemberSensor",
            "com.ibm.ws.xd.container.state.nls.Messages");

    /**
     * Created on the first getInstance call. Every static helper that needs state goes through
     * getInstance, so the first such call also builds the cache and registers the listener.
     */
    private static DynamicClusterMemberSensor myInstance = null;

    /**
     * Holding the tc lock around both the null check and the construction keeps two threads from
     * building two instances. The return reads myInstance after the lock is released.
     */
    public static DynamicClusterMemberSensor getInstance() {
        synchronized (tc) {
            if (myInstance == null) {
                myInstance = new DynamicClusterMemberSensor();
            }
        }
        return myInstance;
    }

    /**
     * Supplies the manager and the node-type and property keys (cell, cluster, node, server,
     * clusterType) used to walk the tree.
     */
    private ODCHelper _odcHelper = null;
    /**
     * The shared "target" tree for the cell group. Its monitor is held while the cache is filled
     * and while maintenance mode is looked up.
     */
    private ODCTree _odcTree = null;
    /**
     * Built on the first interestEventTypes call and reused. It stays null while the edge-type
     * lookup fails, so the lookup is tried again on the next call.
     */
    private ODCEventType[] _interestEvents = null;

    /*
     * map from dynamic cluster name (key) to a map (value) of the node names in that cluster (key) to a list (value) of the server names which belong to that DC
     */
    private HashMap _dcNodes = new HashMap();

    /*
     * map from cluster names (possibly dynamic) to list of odc events to be delivered when the WCCM object of the DC becomes available.
     * These events arrive when that is not yet the case.
     */
    private HashMap<String, ArrayList<ODCEvent>> _cachedEvents = new HashMap<String, ArrayList<ODCEvent>>();

    private DynamicClusterMemberSensor() {
        // The DynamicClusterSensor singleton is created or fetched before the ODC tree is read.
        DynamicClusterSensor.getInstance();
        try {
            _odcHelper = ODCHelper.getInstance();

            // If getTree or any later ODC call throws, the exception goes to FFDC and construction
            // still completes. _dcNodes keeps whatever was filled in before the failure.
            _odcTree = _odcHelper.mgr.getTree("target", _odcHelper.cellGroup);
            synchronized (_odcTree) {
                // 1. Add itself to ODC tree listener list
                _odcTree.addListener(this);

                // 2. Initialize local dcNodes structure based on the ODC Tree
                ODCNode[] cell_nodes = _odcTree.getRoot().getNodes(_odcHelper.cell);
                // The walk covers each cell under the root and each cluster in the cell. For
                // clusters whose clusterType is "dynamic" it covers each server child, taking the
                // node name from the server's node parent. For example, dynamic cluster dc1 with
                // servers s1 and s2 on nodeA yields {dc1={nodeA=[s1, s2]}}.
                for (int ic = 0; ic < cell_nodes.length; ic++) {
                    ODCNode[] cluster_nodes = cell_nodes[ic].getNodes(_odcHelper.cluster);
                    for (int ic1 = 0; ic1 < cluster_nodes.length; ic1++) {
                        if (ourClusterType(cluster_nodes[ic1])) {
                            String clusterName = cluster_nodes[ic1].getName();
                            ODCNode[] server_nodes = cluster_nodes[ic1].getChildren(_odcHelper.server);
                            // now we store in this structure key of nodes and value of server names
                            HashMap map = (HashMap) _dcNodes.get(clusterName);
                            // A dynamic cluster with no server children still gets an entry,
                            // holding an empty node map.
                            if (map == null) {
                                map = new HashMap();
                                _dcNodes.put(clusterName, map);
                            }
                            for (int is2 = 0; is2 < server_nodes.length; is2++) {
                                String nodeName = server_nodes[is2].getParent(_odcHelper.node).getName();
                                String serverName = server_nodes[is2].getName();
                                if (tc.isDebugEnabled()) {
                                    Tr.debug(tc, "adding to DC/node/server cache clusterName " + clusterName + " serverName " + serverName + " nodeName " + nodeName);
                                }
                                // A node key is added only together with its first server, so
                                // every node list in the cache holds at least one server.
                                // handleEvent keeps this true by dropping lists that become empty.
                                ArrayList list = (ArrayList) map.get(nodeName);
                                if (list == null) {
                                    list = new ArrayList();
                                    map.put(nodeName, list);
                                }
                                list.add(serverName);
                            }
                        }
                    }
                }
                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "DC/node/server cache on startup is " + _dcNodes);
                }
            }
        } catch (ODCException e) {
            FFDCFilter.processException(e, "com.ibm.ws.xd.container.state.config.DynamicClusterMemberSensor", "119", this);
        }
    }

    /*
     * Checks the ODC tree for a maintenance mode property other than "false" on the given server.
     */
    public static boolean isServerConfiguredForMaintenanceMode(String cell, String node, String server) {
        boolean serverIsInMaintenanceMode = false;
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "isServerInStoppedMaintenanceMode", new Object[] { cell, node, server });
        }

        // The tree monitor is held for the whole walk. getInstance also builds the singleton if
        // this is its first use.
        synchronized (getInstance()._odcTree) {
            try {
                ODCNode[] cell_nodes = getInstance()._odcTree.getRoot().getNodes(getInstance()._odcHelper.cell);

                outerloop: for (int ic = 0; ic < cell_nodes.length; ic++) {
                    if (tc.isDebugEnabled()) {
                        Tr.debug(tc, "isServerInStoppedMaintenanceMode cell " + cell_nodes[ic].getName());
                    }
                    // Matching uses exact, case-sensitive names at each level: the cell name, then
                    // a node of that cell, then a server child of that node.
                    if (cell_nodes[ic].getName().equals(cell)) {
                        ODCNode[] node_nodes = cell_nodes[ic].getNodes(getInstance()._odcHelper.node);
                        for (int in = 0; in < node_nodes.length; in++) {
                            if (tc.isDebugEnabled()) {
                                Tr.debug(tc, "isServerInStoppedMaintenanceMode node " + node_nodes[in].getName());
                            }
                            if (node_nodes[in].getName().equals(node)) {
                                ODCNode[] server_nodes = node_nodes[in].getChildren(getInstance()._odcHelper.server);
                                for (int is = 0; is < server_nodes.length; is++) {
                                    if (tc.isDebugEnabled()) {
                                        Tr.debug(tc, "isServerInStoppedMaintenanceMode server " + server_nodes[is].getName());
                                    }
                                    if (server_nodes[is].getName().equals(server)) {
                                        String mm = (String) (server_nodes[is].getProperty(XDODCHelper.getXdInstance().serverMaintenanceMode));
                                        if (tc.isDebugEnabled()) {
                                            Tr.debug(tc, "isServerInStoppedMaintenanceMode has mm prop of " + mm);
                                        }
                                        // Any non-null value other than "false", in any letter
                                        // case, counts. For example, "stopped" gives true, while
                                        // "False" or an absent property gives false.
                                        if (mm != null && !mm.equalsIgnoreCase("false")) {
                                            serverIsInMaintenanceMode = true;
                                            // The labeled break leaves all three loops at the
                                            // first matching server found in maintenance mode. A
                                            // matching server whose property does not qualify lets
                                            // the search go on.
                                            break outerloop;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if (serverIsInMaintenanceMode == true) {
                        break;
                    }
                }
            } catch (ODCException e) {
                // On an ODC failure the error goes to FFDC and the method returns false.
                FFDCFilter.processException(e, "com.ibm.ws.xd.container.state.config.DynamicClusterMemberSensor", "215", getInstance());
            }
        }
        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "isServerInMaintenanceMode", new Object[] { cell, node, server, new Boolean(serverIsInMaintenanceMode) });
        }
        return serverIsInMaintenanceMode;

    }

    /**
     * Uses the member list from ClusterMemberSensor first. Only when that list is null or empty
     * does it fall back to the members of the cluster's WCCM DynamicCluster object. It never
     * returns null: with neither source available it returns a new empty ArrayList.
     */
    public static List getDynamicClusterMembers(String clusterName) {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "getDynamicClusterMembers(" + clusterName + ")");
        }
        List members = ClusterMemberSensor.getClusterMembers(clusterName);
        if (members == null || members.size() == 0) {
            DynamicCluster wccmInstance = DynamicClusterSensor.getDynamicClusterWCCMObject(clusterName);
            if (wccmInstance != null) {
                members = wccmInstance.getMembers();
            }
        }

        if (members == null) {
            members = new ArrayList(); // return empty
        }
        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "getDynamicClusterMembers ", members);
        }
        return members;
    }

    /**
     * Returns the name of the dynamic cluster that holds the given server, or null. The fast path
     * asks ClusterMemberSensor for the server's cluster and keeps it only if DynamicClusterSensor
     * reports that cluster as dynamic. Otherwise it scans the WCCM members of every known dynamic
     * cluster.
     */
    public static String getDynamicClusterContaining(String theCell, String theNode, String theServer) {

        String TRACE_STRING = "getDynamicClusterContaining(" + theCell + ", " + theNode + ", " + theServer + ")";

        String returnClusterName = null;
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, TRACE_STRING);
        }

        if (ClusterMemberSensor.isClusterMember(theCell, theNode, theServer)) {
            String clusterName = ClusterMemberSensor.getClusterName(theCell, theNode, theServer);
            if (DynamicClusterSensor.isDynamicCluster(clusterName)) {
                returnClusterName = clusterName;
            }
        }

        // otherwise do an exhaustive check over the members of all dynamic clusters
        if (returnClusterName == null) {
            String[] dcs = DynamicClusterSensor.getDynamicClusterNames();
            if (dcs != null) {
                for (int ic = 0; ic < dcs.length; ic++) {

                    // NEED SYNCHRO AT HIGHER LEVEL?
                    DynamicCluster wccmInstance = DynamicClusterSensor.getDynamicClusterWCCMObject(dcs[ic]);
                    // Clusters whose WCCM object is not available yet are skipped. Members are
                    // matched on node and server name only; theCell plays no part in this scan.
                    if (wccmInstance != null) {
                        Iterator iter = wccmInstance.getMembers().iterator();
                        while (iter.hasNext()) {
                            ClusterMember member = (ClusterMember) iter.next();
                            if (member.getMemberName().equals(theServer) &&
                                    member.getNodeName().equals(theNode)) {
                                returnClusterName = dcs[ic]; // found it
                                // This break leaves only the member loop; the loop over cluster
                                // names goes on with the next one.
                                break;
                            }
                        }
                    }
                }
            }
        }

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, TRACE_STRING + ": " + returnClusterName);
        }
        return returnClusterName;
    }

    /**
     * True exactly when getDynamicClusterContaining finds a cluster for the server. Whenever the
     * fast path misses, this costs a full scan of dynamic cluster members.
     */
    public static boolean isDynamicClusterMember(String cell, String node, String server) {

        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "isDynamicClusterMember " + node + " " + server);
        }
        boolean flag;
        if (null != getDynamicClusterContaining(cell, node, server)) {
            flag = true;
        } else {
            flag = false;
        }
        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "isDynamicClusterMember " + flag);
        }
        return flag;
    }

    // nothing to do here; membership is tracked through ODC events
    public void clusterMemberAdded(String theCell, String theClusterName, ClusterMember theNewMember) {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "clusterMemberAdded", new Object[] { theClusterName, theNewMember });
        }

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "clusterMemberAdded");
        }
    }

    // nothing to do here; membership is tracked through ODC events
    public void clusterMemberRemoved(String theCell, String theClusterName, String theNodeName, String theServerName) {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "clusterMemberRemoved", new Object[] { theClusterName, theNodeName, theServerName });
        }

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "clusterMemberRemoved");
        }
    }

    /**
     * Only the exact, case-sensitive clusterType value "dynamic" counts. A missing property or any
     * other value is treated as a static cluster.
     */
    private boolean ourClusterType(ODCNode theClusterNode) throws ODCException {
        boolean retValue = false;

        // Get ClusterType
        String clusterType = (String) theClusterNode.getProperty(_odcHelper.clusterType);

        if ((clusterType != null) && (clusterType.equals("dynamic"))) {
            retValue = true;
        } else
        // static cluster
        {
            retValue = false;
        }
        return retValue;
    }

    /**
     * Given a string in the form of: cell/<cellName>/node/<nodeName>/server/<serverName>/ (odc format), create a ServerKey object
     * with the specified cell, node and server names
     * 
     * @param longServerName
     * @return serverID
     */
    private ServerKey makeServerID(String longServerName) {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "makeServerID Entry. longServerName=" + longServerName);
        }

        String cellName = null;
        String nodeName = null;
        String serverName = null;

        // The three searches share one tokenizer, so each starts where the previous one stopped,
        // and cell, node and server must appear in that order. For "cell/c1/node/n1/server/s1/"
        // the tokens are cell, c1, node, n1, server, s1, giving ServerKey(c1, n1, s1). Keywords
        // are matched ignoring case.
        StringTokenizer str = new StringTokenizer(longServerName, "/");

        // Search for cell name
        while (str.hasMoreTokens()) {
            String token = str.nextToken();
            if (token.equalsIgnoreCase("cell")) {
                // Get the actual cell name
                if (str.hasMoreTokens()) {
                    cellName = str.nextToken();
                    if (tc.isDebugEnabled()) {
                        Tr.debug(tc, "makeServerID. Found cellName=" + cellName);
                    }
                    break;
                }
            }
        }

        // Search for nodeName
        while (str.hasMoreTokens()) {
            String token = str.nextToken();
            if (token.equalsIgnoreCase("node")) {
                // Get the actual node name
                if (str.hasMoreTokens()) {
                    nodeName = str.nextToken();
                    if (tc.isDebugEnabled()) {
                        Tr.debug(tc, "makeServerID. Found nodeName=" + nodeName);
                    }
                    break;
                }
            }
        }

        // Search for serverName
        while (str.hasMoreTokens()) {
            String token = str.nextToken();
            if (token.equalsIgnoreCase("server")) {
                // Get the actual server name
                if (str.hasMoreTokens()) {
                    serverName = str.nextToken();
                    if (tc.isDebugEnabled()) {
                        Tr.debug(tc, "makeServerID. Found serverName=" + serverName);
                    }
                    break;
                }
            }
        }

        // Any name that was not found is passed as null. handleEvent relies on a null nodeName to
        // search every node on removal.
        ServerKey serverID = new ServerKey(cellName, nodeName, serverName);

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "makeServerID Exit. Return serverID=" + serverID);
        }
        return serverID;
    }

    @Override
    public ODCEventType[] interestEventTypes() {
        // The only event type of interest is an edge change from a cluster node to a server node
        // in the ODC tree.
        if (_interestEvents == null) {

            try {
                _interestEvents = new ODCEventType[] {
                        _odcHelper.mgr.findEdgeType(_odcHelper.cluster, _odcHelper.server)
                };
            } catch (ODCException e) {
                FFDCFilter.processException(e, "com.ibm.ws.xd.container.state.config.DynamicClusterMemberSensor.interestEventTypes",
                        "320", this);
            }

        }
        return _interestEvents;
    }

    @Override
    public void handleEvent(ODCEvent event) throws Exception {
        // cellName starts as the admin service's cell name. For edge events it is replaced by the
        // cell parsed from the server's long name, which is null if the long name has no cell
        // part.
        AdminService adminSvc = AdminServiceFactory.getAdminService();
        String cellName = adminSvc.getCellName();
        String serverName, nodeName, clusterName;
        serverName = nodeName = clusterName = null;

        if (tc.isDebugEnabled()) {
            Tr.debug(tc, "ODC event for DC member sensor with event " + event);
        }

        // Events other than edge changes fall through and are ignored.
        if (event instanceof ODCEventEdgeChange) {
            ODCEventEdgeChange ee = (ODCEventEdgeChange) event;
            boolean addMember = ee.isAdd();
            // The edge runs from the cluster (source) to the server (destination). isAdd tells
            // whether the server joined or left the cluster.
            ODCNode clusterNode = ee.getEdge().getSrcNode();
            ODCNode serverNode = ee.getEdge().getDstNode();
            ServerKey serverKey = makeServerID(serverNode.getLongName());

            clusterName = clusterNode.getName();
            serverName = serverNode.getName();
            nodeName = serverKey.nodeName;
            cellName = serverKey.cellName;

            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "" + (addMember ? "ADD" : "REMOVE") + " EVENT   clusterName=" + clusterName + "  serverName=" + serverName + " cellName=" + cellName + "  where current dc cache is "
                        + _dcNodes);
            }

            // Edges of static clusters return here, before the cache or the event queue is
            // touched.
            if (!ourClusterType(clusterNode)) {
                return;
            }

            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "cluster " + clusterName + " is dynamic");
            }

            // get or create to match wccm api -never returns null
            HashMap map = (HashMap) _dcNodes.get(clusterName);
            if (map == null) {
                map = new HashMap();
                _dcNodes.put(clusterName, map);
            }

            // without the WCCM object of the DC, cache the event until it becomes available
            if (!DynamicClusterSensor.doWeHaveDCWCCMYet(clusterName)) {
                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "handleEvent - we cannot access WCCM for this cluster yet (cache event): " + clusterName);
                }

                // Events for the same cluster are appended in arrival order, and nowHaveWCCMForDC
                // later replays them in that order. _cachedEvents is read and written only under
                // its own monitor.
                synchronized (_cachedEvents) {
                    ArrayList list = (ArrayList) _cachedEvents.get(clusterName);
                    if (list == null) {
                        list = new ArrayList();
                    }
                    list.add(event);
                    _cachedEvents.put(clusterName, list);
                }
                return; // come back later
            }

            if (addMember) {
                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "on add, examining serverName " + serverName + " nodeName " + nodeName + " where current cache is " + _dcNodes);
                }
                // get or create to match wccm api -never returns null
                ArrayList list = (ArrayList) map.get(nodeName);
                if (list == null) {
                    list = new ArrayList();
                    map.put(nodeName, list);
                }
                // only notify if this event results in not-previously cached node/server relationship.
                if (!list.contains(serverName)) {
                    if (tc.isDebugEnabled()) {
                        Tr.debug(tc, "new sever, serverName " + serverName + " nodename " + nodeName + " calling consumers " + consumers);
                    }
                    // The cache is updated before consumers are called, so a consumer that calls
                    // getNodeNames sees the new node. A repeated add for a cached node/server pair
                    // changes nothing and notifies no one.
                    list.add(serverName); // update internal cache
                    Iterator it = consumers.iterator();
                    while (it.hasNext()) {
                        DynamicClusterMemberConsumer consumer = (DynamicClusterMemberConsumer) it.next();
                        consumer.dynamicClusterMemberAdded(cellName, clusterName, nodeName, serverName);
                    }
                }
            } else // remove case
            {
                Iterator iter = map.entrySet().iterator(); // this go through nodes,..
                // The search stops at the first match. When the node name was parsed from the long
                // name above, only that node's server list is searched.
                boolean found = false;
                while (iter.hasNext() && !found) {
                    Map.Entry entry = (Map.Entry) iter.next();
                    // Example: with {n1=[s1], n2=[s1, s2]} and a removal of s1 parsed with node
                    // n2, n1 is skipped and n2's list becomes [s2]. With a null nodeName every
                    // node is searched, and HashMap iteration order decides which one matches
                    // first.
                    if (nodeName != null && !nodeName.equals(entry.getKey())) {
                        continue;
                    }
                    ArrayList serverList = (ArrayList) entry.getValue();
                    for (int is1 = 0; is1 < serverList.size(); is1++) {
                        if (((String) serverList.get(is1)).equals(serverName)) {
                            // Taking nodeName from the matching key gives consumers a node name
                            // even when the long name did not yield one.
                            nodeName = (String) entry.getKey();
                            found = true;
                            serverList.remove(is1); // from internal cache.
                            if (serverList.size() == 0) // don't save empties
                            {
                                // iter.remove drops the node entry through the iterator, which is
                                // allowed during the entry-set iteration. The cluster's own entry
                                // in _dcNodes stays, even when its map becomes empty.
                                iter.remove();
                            }
                            break;
                        }
                    }
                }

                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "removed node/server is nodeName " + nodeName + " with server " + serverName + " remaining DC member cache for this DC is " + map + " so calling consumer list " + consumers);
                }
                // Consumers are told of the removal whether or not the server was found in the
                // cache. When it was not found, nodeName is the parsed value, which may be null.
                Iterator it = consumers.iterator();
                while (it.hasNext()) {
                    DynamicClusterMemberConsumer consumer = (DynamicClusterMemberConsumer) it.next();
                    consumer.dynamicClusterMemberRemoved(cellName, clusterName, nodeName, serverName);
                }
            }
        }
        return;
    }

    /*
     * called when the WCCM object for the DC has become available; redelivers any ODC events cached for it in the meantime.
     */
    protected static void nowHaveWCCMForDC(String ClusterName) {

        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "nowHaveWCCMForDC " + ClusterName);
        }

        DynamicClusterMemberSensor _runningInstance = DynamicClusterMemberSensor.getInstance();
        ArrayList list = null;

        synchronized (_runningInstance._cachedEvents) {
            list = (ArrayList) _runningInstance._cachedEvents.remove(ClusterName);
        }

        if (tc.isDebugEnabled()) {
            Tr.debug(tc, "nowHaveWCCMForDC" + ClusterName + " has event list " + list);
        }
        if (list != null) {
            try {
                for (int ie = 0; ie < list.size(); ie++) {
                    ODCEvent diffEvent = (ODCEvent) list.get(ie);
                    _runningInstance.handleEvent(diffEvent);
                }
            } catch (Exception e) {
                // An exception from any replayed event ends the loop, so the events after it in
                // the list are not handled. The stack trace goes to standard output rather than
                // FFDC.
                e.printStackTrace(System.out);
            }
        } // else no events were cached for this cluster
    }

    /**
     * Returns the node names that currently have at least one server in the given dynamic
     * cluster's cache, in HashMap order. An unknown cluster, or one with no servers, yields an
     * empty array. Each call builds a new array.
     */
    public static String[] getNodeNames(String clusterName) {

        DynamicClusterMemberSensor runningInstance = DynamicClusterMemberSensor.getInstance();
        if (tc.isDebugEnabled()) {
            Tr.debug(tc, "getNodeNames for DC " + clusterName + " where current map is " + runningInstance._dcNodes);
        }

        HashMap nodesHash = (HashMap) runningInstance._dcNodes.get(clusterName);

        String[] nodeNames = new String[0];
        if (nodesHash != null) {
            Set nodesSet = nodesHash.keySet();
            if (nodesSet != null) {
                nodeNames = (String[]) nodesSet.toArray(new String[0]);
            }
        }
        return nodeNames;
    }

    /**
     * Implemented by consumers that want to hear of dynamic cluster membership changes.
     * handleEvent makes both callbacks after _dcNodes has been updated, one call per registered
     * consumer.
     */
    public static interface DynamicClusterMemberConsumer extends ConfigConsumer {

        public void dynamicClusterMemberAdded(String cellName, String clusterName, String nodeName, String serverName);

        public void dynamicClusterMemberRemoved(String cellName, String clusterName, String nodeName, String serverName);
    }

}
