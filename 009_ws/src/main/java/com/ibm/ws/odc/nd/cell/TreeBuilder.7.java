package com.ibm.ws.odc.nd.cell;
import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.management.application.EditionHelper;
import com.ibm.websphere.management.application.EditionInfo;
import com.ibm.websphere.management.repository.ConfigChangeNotifier;
import com.ibm.websphere.models.config.serverindex.ServerEntry;
import com.ibm.websphere.models.config.serverindex.ServerIndex;
import com.ibm.websphere.models.config.topology.cluster.ServerCluster;
import com.ibm.ws.ffdc.FFDCFilter;
import com.ibm.ws.odc.nd.ODCTreeImpl;
import com.ibm.ws.odc.nd.util.TrUtil;
import com.ibm.ws.odc.nd.util.Util;
import com.ibm.ws.runtime.service.Repository;
import com.ibm.wsspi.cluster.ClusterObserver;
import com.ibm.wsspi.odc.ODCComponent;
import com.ibm.wsspi.odc.ODCEvent;
import com.ibm.wsspi.odc.ODCEventNodeChange;
import com.ibm.wsspi.odc.ODCEventType;
import com.ibm.wsspi.odc.ODCListener;
import com.ibm.wsspi.odc.ODCNode;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class TreeBuilder extends TreeBuilderHelper
        implements ODCComponent, ClusterObserver, ODCListener {

    private static final TraceComponent tc = TrUtil.register(TreeBuilder.class);

    /** when in cell tree we need to know which apps have been read. */
    protected final HashMap appsRead = new HashMap();

    /** cell node corresponding to this node.*/
    protected ODCNode odcMyCell = null;

    /** directory prefix of the server.xml documents handled by handleServerChange */
    protected final String nodesDir;

    /** The tree that is currently under construction. */
    protected ODCTreeImpl targetTree = null;

    /** event types this listener is interested in */
    protected ODCEventType[] interestEvents;

    protected class AppChange {
        /** the name of the application, short name or composite name */
        public final String appName;
        /** the change type: 0 added, 1 deleted, 2 modified */
        public final int change;

        public AppChange(String appName, int change) {
            this.appName = appName;
            this.change = change;
        }

        public boolean equals(Object obj) {
            AppChange other = (AppChange) obj;
            return appName.equals(other.appName) && change == other.change;
        }

        public String toString() {
            switch (change) {
                case 0 -> {
                    return "app doc added for app " + appName;
                }
                case 1 -> {
                    return "app doc deleted for app " + appName;
                }
                case 2 -> {
                    return "app doc modified for app " + appName;
                }
                default -> {
                    return "unknown change to application " + appName;
                }
            }
        }
    }

    /**
     * Dispatches a changed config document by its uri. Application changes are
     * only recorded in the "app_changes" list and applied by doConfigChangePostProcessing.
     */
    protected void handleDocChange(ConfigChangeNotifier notifier, HashMap commonData) throws Exception {
        String uri = notifier.getUri();

        // Config changes do not alter the tree when running as a proxy, so every document type is
        // ignored there.
        if ( !Util.isProxy() ) {
            if ( uri.endsWith("/cell.xml") ) {
                handleCellChange(notifier);
            }
            else if ( uri.endsWith("/cluster.xml") ) {
                handleClusterChange(notifier);
            }
            else if ( uri.endsWith("/node.xml") && uri.indexOf("/nodes/") != -1 ) {
                handleNodeChange(notifier);
            }
            else if ( uri.startsWith(nodesDir) && uri.endsWith("/server.xml") ) {
                handleServerChange(notifier);
            }
            else if ( uri.endsWith("/serverindex.xml") ) {
                handleServerIndexChange(notifier);
            }
            else if ( uri.endsWith("/virtualhosts.xml") ) {
                /* Don't have to do anything for add/mod/del... just rebuild it */
                readVirtualHostGroups(odcMyCell);
            }
            else if (uri.startsWith(applicationsDir)) {
                List appChanges = (List) commonData.get("app_changes");
                String[] uriArray = uri.split("/");

                // The fourth uri segment is taken as the application directory name; the "- 4"
                // strips a four-character suffix, so a name shorter than four characters throws
                // StringIndexOutOfBoundsException.
                String appNameTmp = uriArray[3];
                String appName;
                if (EditionHelper.isEditionSupportEnabled()) {
                    if (uri.endsWith("ibm-edition-metadata.props")) {
                        if (notifier.getChangeType() == 1) {
                            // a deleted edition metadata document is ignored
                            return;
                        }
                        // Edition metadata is keyed by the edition-level short name, so one
                        // metadata change fans out to a recorded event for every edition of that
                        // application.
                        String edittionLevelShortName = appNameTmp.substring(0, appNameTmp.length() - 4);
                        EditionInfo[] appEditions = EditionHelper.getApplicationEditions(edittionLevelShortName);
                        for (int i = 0; i < appEditions.length; i++) {
                            appName = EditionHelper.getCompositeName(appEditions[i].getAppName(), appEditions[i].getEdition());
                            // A change is recorded only when this builder owns the configuration
                            // or has already read the application into the tree; unread
                            // applications would otherwise be pulled in by a change event alone.
                            if (ownsConfig || appsRead.get(appName) != null) {
                                int appChange = notifier.getChangeType();
                                if (tc.isDebugEnabled()) Tr.debug(tc,"change to application " + appName);

                                // make sure we don't already have this event.
                                AppChange clientEvent = null;
                                // The list is shared across all documents of one notification
                                // batch, so several files of the same application collapse into
                                // one event per application and change type.
                                for (int j=0; j<appChanges.size(); j++) {
                                    AppChange event = (AppChange) appChanges.get(j);
                                    if (appName.equals(event.appName) && appChange == event.change) {
                                        // duplicate request
                                        clientEvent = event;
                                        if (tc.isDebugEnabled()) Tr.debug(tc,"event already exists: " + clientEvent);
                                        break;
                                    }
                                }

                                if (clientEvent == null) {
                                    clientEvent = new AppChange(appName, appChange);
                                    appChanges.add(clientEvent);
                                    if (tc.isDebugEnabled()) Tr.debug(tc,"new event: " + clientEvent);
                                }
                            }
                            else if (tc.isDebugEnabled()) {
                                Tr.debug(tc, "edition '" + appName + "' not read; ignoring app change");
                            }
                        }
                        // Edition metadata is fully handled above; falling through would record a
                        // second event under the directory name.
                        return;
                    } else if (uri.indexOf(applicationsDir + appNameTmp + "/" + "deltas" + "/") != -1) {
                        // delta published
                        return;
                    } else if (uri.endsWith(".ear")) {
                        // For an archive uri the fifth segment is the archive file name and its
                        // four-character extension is dropped.
                        String earName = uri.split("/")[4];
                        appName = earName.substring(0, earName.length() - 4);
                    } else {
                        // Any other file inside the application directory takes its name from the
                        // sixth segment, so the uri must have at least six segments here.
                        appName = uri.split("/")[5];
                    }
                } else {
                    appName = appNameTmp.substring(0, appNameTmp.length() - 4);
                }

                // only record an event here; doConfigChangePostProcessing applies it
                int appChange = notifier.getChangeType();
                if (tc.isDebugEnabled()) Tr.debug(tc,"change to application " + appName);

                // Deleting a single file of an application is not a removal of the application;
                // only a deleted deployment.xml is recorded as a delete (change type 1).
                if (appChange == 1 && !uriArray[uriArray.length - 1].equals("deployment.xml")) {
                    if (tc.isDebugEnabled()) Tr.debug(tc, "ignoring delete of " + uri);
                    return;
                }
                // The same ownership rule as for editions applies: without ownsConfig only
                // applications already in appsRead are tracked.
                if (!ownsConfig && appsRead.get(appName) == null) {
                    if (tc.isDebugEnabled()) Tr.debug(tc, "application '" + appName + "' not read; ignoring app change");
                    return;
                }

                // make sure we don't already have this event.
                AppChange clientEvent = null;
                for (int j=0; j<appChanges.size(); j++) {
                    AppChange event = (AppChange) appChanges.get(j);
                    if (appName.equals(event.appName) && appChange == event.change) {
                        // duplicate request
                        clientEvent = event;
                        if (tc.isDebugEnabled()) Tr.debug(tc,"event already exists: " + clientEvent);
                        break;
                    }
                }

                if (clientEvent == null) {
                    clientEvent = new AppChange(appName, appChange);
                    appChanges.add(clientEvent);
                    if (tc.isDebugEnabled()) Tr.debug(tc,"new event: " + clientEvent);
                }
            }
            else {
                if (tc.isDebugEnabled()) Tr.debug(tc, "Could not process " + notifier);
            }
        }
    }

    /**
     * Applies the application changes recorded by handleDocChange.
     */
    protected void doConfigChangePostProcessing(ODCNode cell, HashMap commonData) throws Exception {
        if (tc.isDebugEnabled()) Tr.debug(tc, "doConfigChangePostProcessing: processing application changes");
        List events = (List) commonData.get("app_changes");
        for (Iterator iter=events.iterator(); iter.hasNext();) {
            AppChange event = (AppChange) iter.next();
            if (tc.isDebugEnabled()) Tr.debug(tc, "appchange:" + event);
            switch(event.change){
                // An added (0) or modified (2) application is reread in full; a deleted (1) one is
                // removed only if it is still in the tree. Unknown change types are skipped
                // silently.
                case 2:
                case 0: {
                    readApplication(cell, event.appName);
                } break;

                case 1: {
                    ODCNode app = cell.getNode(odc.application, event.appName);
                    if (app != null) {
                        handleAppNodeDeletion(app);
                    }
                } break;
            } // switch
        }
    }

    protected void handleCellChange(ConfigChangeNotifier notifier) throws Exception {
        if (tc.isDebugEnabled()) Tr.debug(tc,"handleCellChange " + notifier);

        String uri = notifier.getUri(); // cells/<cell name>/cell.xml
        String[] uriArray = uri.split("/");

        String cellName = null;
        // The uri is expected to start with "cells/<cell name>"; anything else leaves cellName
        // null and the change is ignored.
        if (uriArray.length > 1 && uriArray[0].equalsIgnoreCase("cells")) {
            cellName = uriArray[1];
        }
        if (tc.isDebugEnabled()) Tr.debug(tc,"cellName="+cellName);
        if (cellName == null) {
            return;
        }

        switch (notifier.getChangeType()) {
            case 0: {
                readCell(targetTree.getRoot(), cellName);
            } break;

            case 1: {
                // deletion of a cell is ignored
            } break;

            case 2: {
                ODCNode cell = targetTree.getRoot().getNode(odc.cell, cellName);
                if (tc.isDebugEnabled()) Tr.debug(tc,"cell="+cell);

                if (cell != null) {
                    // reread cell-level props
                    readCellXml(cell);
                }
            } break;

            default: {
                throw new IllegalStateException("unknown change type: " + notifier.getChangeType());
            }
        }

        if (tc.isDebugEnabled()) Tr.debug(tc, "handleCellChange complete");
    }

    protected void handleServerChange(ConfigChangeNotifier notifier) throws Exception {
        if (tc.isEntryEnabled()) Tr.entry(tc, "handleServerChange", notifier);
        String uri = notifier.getUri(); // .../cells/<cell name>/nodes/<node name>/servers/<server name>/server.xml
        String[] uriArray = uri.split("/");

        String cellName = null;
        String nodeName = null;
        String serverName = null;

        // Segments are counted from the end so that any prefix before "cells" is tolerated; for
        // ".../cells/c1/nodes/n1/servers/s1/server.xml" the split gives cell c1, node n1 and
        // server s1.
        if (uriArray.length > 6 &&
            uriArray[uriArray.length - 7].equalsIgnoreCase("cells") &&
            uriArray[uriArray.length - 5].equalsIgnoreCase("nodes") &&
            uriArray[uriArray.length - 3].equalsIgnoreCase("servers")) {
            cellName = uriArray[uriArray.length - 6];
            nodeName = uriArray[uriArray.length - 4];
            serverName = uriArray[uriArray.length - 2];
        }
        if (cellName == null) {
            if (tc.isEntryEnabled()) Tr.exit(tc, "handleServerChange: cellName is ", cellName);
            return;
        }
        if (nodeName == null) {
            if (tc.isEntryEnabled()) Tr.exit(tc, "handleServerChange: nodeName is ", nodeName);
            return;
        }
        if (serverName == null) {
            if (tc.isEntryEnabled()) Tr.exit(tc, "handleServerChange: serverName is ", serverName);
            return;
        }

        // The change is dropped when this process would not read that server at all, keeping the
        // tree limited to the same scope as the initial build.
        if (!shouldReadServer(cellName, nodeName, serverName)) {
            if (tc.isEntryEnabled()) Tr.exit(tc, "handleServerChange", "ignore change");
            return;
        }

        ODCNode cell = targetTree.getRoot().getNode(odc.cell, cellName);
        ODCNode node = cell != null ? cell.getNode(odc.node, nodeName): null;
        ODCNode server = node != null ? node.getNode(odc.server, serverName): null;

        if (tc.isDebugEnabled()) Tr.debug(tc, "cell="+cell+", node="+node+", server="+server);

        switch (notifier.getChangeType()) {
            case 0:
            case 2: {
                // The highest missing level is read, since reading a cell or node also reads all
                // of its children, including this server.
                if (cell == null) {
                    if (tc.isDebugEnabled()) Tr.debug(tc, "Server change: Cell does not exist for the server: " + uri + ". Loading cell, node and server");
                    readCell(targetTree.getRoot(), cellName);
                    // readCell will get all children
                }
                else if (node == null) {
                    if (tc.isDebugEnabled()) Tr.debug(tc, "Server change: Node does not exist for the server: " + uri + ". Loading node and server");
                    readNode(cell, nodeName, false);
                    // readNode will get all children
                }
                else {
                    readServer(cell, node, serverName, false);
                }
            } break;

            case 1: {
                if (server != null) {
                    node.removeNode(server);
                }

                // A standalone server is also kept as a cluster child named "<node>:<server>", so
                // that entry is removed together with the server.
                if (cell != null && node != null && server != null) {
                    // also delete from cluster if exists.
                    String clusterName = node.getName() + ":" + server.getName();
                    ODCNode cluster = cell.getChild(odc.cluster, clusterName);
                    if (tc.isDebugEnabled()) Tr.debug(tc, "handleServerChange: clusterEntry=" + cluster + " for clusterName=" + clusterName);
                    // if cluster is null, the server does not belong to any cluster.
                    if (cluster != null) {
                        cell.removeNode(cluster);
                    }
                }
            } break;

            default: {
                throw new IllegalStateException("unknown change type: " + notifier.getChangeType());
            }
        }
        if (tc.isEntryEnabled()) Tr.exit(tc, "handleServerChange");
    }

    protected void handleServerIndexChange(ConfigChangeNotifier notifier) throws Exception {
        if (tc.isEntryEnabled()) Tr.entry(tc, "handleServerIndexChange", notifier);
        String uri = notifier.getUri(); // cells/<cell name>/nodes/<node name>/.../serverindex.xml
        String[] uriArray = uri.split("/");

        String cellName = null;
        String nodeName = null;
        // The uri must start with "cells/<cell>/nodes/<node>/"; at least five segments are
        // required so that a file name follows the node name.
        if (uriArray.length > 4 && uriArray[0].equalsIgnoreCase("cells") && uriArray[2].equalsIgnoreCase("nodes")) {
            cellName = uriArray[1];
            nodeName = uriArray[3];
        }
        if (tc.isDebugEnabled()) Tr.debug(tc, "handling cell="+cellName+" node="+nodeName);
        if (cellName == null || nodeName == null) {
            if (tc.isEntryEnabled()) Tr.exit(tc, "null cell="+cellName+" node="+nodeName);
            return;
        }

        if (!shouldReadNode(cellName, nodeName)) {
            if (tc.isEntryEnabled()) Tr.exit(tc, "Not reading cell="+cellName+" node="+nodeName);
            return;
        }

        ODCNode root = targetTree.getRoot();
        ODCNode cell = root != null ? root.getNode(odc.cell, cellName) : null;
        ODCNode node = cell != null ? cell.getNode(odc.node, nodeName) : null;

        // only modifications are processed
        if (node != null && notifier.getChangeType() == 2) {
            Repository repos = getRepository(cell.getName(), node.getName(), myServerName);

            if (tc.isDebugEnabled()) Tr.debug(tc, "Repository="+repos);

            ServerIndex serverIndex =
                (ServerIndex) (repos.getConfigRoot().getResource
                        (3, "serverindex.xml").getContents().get(0));

            if (tc.isDebugEnabled()) Tr.debug(tc, "ServerIndex="+serverIndex);
            Iterator serverEntries = serverIndex.getServerEntries().iterator();
            while (serverEntries.hasNext()) {
                ServerEntry serverEntry = (ServerEntry) serverEntries.next();

                if (tc.isDebugEnabled()) Tr.debug(tc, "server entry for " + serverEntry);

                // update the transports of a known server
                ODCNode server = node.getChild(odc.server, serverEntry.getServerName());
                if (server != null) {
                    // The serverindex host name is preferred for the transports; the node name is
                    // used when it is not set.
                    updateTransports(serverEntry, server, serverIndex.getHostName() != null ? serverIndex.getHostName() : node.getName());
                }
                else {
                    if (tc.isDebugEnabled()) Tr.debug(tc, "Serverentry=" + serverEntry + " being added to config");
                }
            }
        }
        else if (tc.isDebugEnabled()) {
            Tr.debug(tc, "Not processing " + notifier);
        }
        if (tc.isEntryEnabled()) Tr.exit(tc, "handleServerIndexChange");
    }

    protected void handleClusterChange(ConfigChangeNotifier notifier) throws Exception {
        if (tc.isEntryEnabled()) Tr.entry(tc, "handleClusterChange", notifier);
        String uri = notifier.getUri(); // cells/<cell name>/clusters/<cluster name>/cluster.xml
        String[] uriArray = uri.split("/");

        String cellName = null;
        String clusterName = null;

        if (uriArray.length > 3 &&
            uriArray[0].equalsIgnoreCase("cells") &&
            uriArray[2].equalsIgnoreCase("clusters")) {
            cellName = uriArray[1];
            clusterName = uriArray[3];
        }
        if (cellName == null) {
            if (tc.isEntryEnabled()) Tr.exit(tc, "handleClusterChange: cellName is ", cellName);
            return;
        }
        if (clusterName == null) {
            if (tc.isEntryEnabled()) Tr.exit(tc, "handleClusterChange: clusterName is ", clusterName);
            return;
        }

        ODCNode cell = targetTree.getRoot().getNode(odc.cell, cellName);
        ODCNode cluster = cell != null ? cell.getNode(odc.cluster, clusterName): null;

        if (tc.isDebugEnabled()) Tr.debug(tc, "cell="+cell+", cluster="+cluster);

        ServerCluster serverCluster;
        String nodeGroupName = null;
        ODCNode nodeGroup = null;

        // The cluster document is loaded for add and modify only, since a deleted document can no
        // longer be read.
        if (notifier.getChangeType() != 1) {
            if ((serverCluster = (ServerCluster) loadRootObject(uri)) == null)  {
                if (tc.isInfoEnabled()) Tr.info(tc, "Fail to add/change cluster: " + uri + " is not found");
                return;
            }
            nodeGroupName = serverCluster.getNodeGroupName();

            if (tc.isDebugEnabled()) Tr.debug(tc, "Obtained nodeGroupName of cluster = " + nodeGroupName);
            // a missing cell is read as a whole below
            if (nodeGroupName != null && cell != null) {
                nodeGroup = cell.getNode(odc.nodeGroup, nodeGroupName);

                // a node group not yet in the tree is created and read here
                if (nodeGroup == null) {
                    // A node group referenced by the cluster but not yet in the tree is created
                    // and read before the cluster is linked to it below.
                    nodeGroup = targetTree.createNode(nodeGroupName, odc.nodeGroup, cell);
                    readNodeGroup(cell, nodeGroup.getPath(), nodeGroupName);
                }
            }
        }
        if (nodeGroup != null && tc.isDebugEnabled())
            Tr.debug(tc, "Obtained nodeGroup ODCNode. name=." + nodeGroup.getName() + " path=" + nodeGroup.getPath());

        switch (notifier.getChangeType()) {
            case 0: {
                if (tc.isDebugEnabled()) Tr.debug(tc, "add cluster: "+cellName + "/" + clusterName);
                /* if cell does not exist, create it first */
                if (cell == null) {
                    readCell(targetTree.getRoot(), cellName);
                }
                else {
                    ODCNode newCluster = readCluster(cell, clusterName);
                    clusterAdded(newCluster);
                    if (nodeGroup != null) newCluster.addNode(nodeGroup);

                    if (tc.isDebugEnabled()) Tr.debug(tc, "cluster created. name=" + newCluster.getName() + " path = " + newCluster.getPath());
                    if (tc.isDebugEnabled()) Tr.debug(tc, "cluster children of type nodeGroup=" + newCluster.childCount(odc.nodeGroup));
                }
            } break;

            case 1: {
                if (tc.isDebugEnabled()) Tr.debug(tc, "del cluster: "+cellName + "/" + clusterName);
                if (cluster != null) clusterRemoved(cluster);
            } break;

            case 2: {
                if (tc.isDebugEnabled()) Tr.debug(tc, "mod cluster: "+cellName + "/" + clusterName);
                if (cell == null) {
                    readCell(targetTree.getRoot(), cellName);
                }
                else if (cluster == null) {
                    ODCNode newCluster = readCluster(cell, clusterName);
                    clusterAdded(newCluster);
                    if (nodeGroup != null) newCluster.addNode(nodeGroup);

                    if (tc.isDebugEnabled()) Tr.debug(tc, "cluster created. name=" + newCluster.getName() + " path = " + newCluster.getPath());
                    if (tc.isDebugEnabled()) Tr.debug(tc, "cluster children of type nodeGroup=" + newCluster.childCount(odc.nodeGroup));
                }
                else {
                    // re-read cluster props
                    readCluster(cluster);
                    // Listeners are told after the cluster properties have been reread, so they
                    // see the new values.
                    clusterModified(cluster);
                    // only a static cluster gets its node group attached
                    if (cluster.getProperty(odc.clusterType).equals("static"))
                        cluster.addNode(nodeGroup);
                }
            } break;

            default: {
                throw new IllegalStateException("unknown change type: " + notifier.getChangeType());
            }
        }
        if (tc.isEntryEnabled()) Tr.exit(tc, "handleClusterChange");
    }

    protected void clusterAdded(ODCNode nCluster) throws Exception {
        if (tc.isEntryEnabled()) Tr.entry(tc, "clusterAdded", nCluster);
        // Server weights are tracked only in the deployment manager or a node agent.
        if (inDMgr || inNodeAgent) {
            // keep track of the server weights of this cluster
            registerServerWeightListener(nCluster.getName());
        }
        if (tc.isEntryEnabled()) Tr.exit(tc, "clusterAdded", nCluster);
    }

    protected void clusterModified(ODCNode nCluster) throws Exception {
    }

    protected void clusterRemoved(ODCNode nCluster) throws Exception {
        if (tc.isEntryEnabled()) Tr.entry(tc,"clusterRemoved:" + nCluster);
        // Children are collected before remove(), since after removal they can no longer be
        // reached through the cluster.
        ODCNode[] children = nCluster.getNodes(odc.server);

        ODCNode[] webModules = nCluster.getNodes(odc.webModule);
        if (tc.isDebugEnabled()) Tr.debug(tc,nCluster + " has "+webModules.length+" webModules deployed on it");

        ODCNode[] ejbModules = nCluster.getNodes(odc.ejbModule);
        if (tc.isDebugEnabled()) Tr.debug(tc,nCluster + " has "+ejbModules.length+" ejbModules deployed on it");

        // Modules deployed on a removed cluster are moved to the null cluster and its servers back
        // to standalone clusters, so they stay in the tree.
        nCluster.remove();

        for (int i=0; i<webModules.length; i++)
        {
            getNullCluster().addNode(webModules[i]);
        }

        for (int i=0; i<ejbModules.length; i++)
        {
            getNullCluster().addNode(ejbModules[i]);
        }

        for (ODCNode child : children)
        {
            addStandaloneServerToFakeCluster(child);
        }

        if (tc.isEntryEnabled()) Tr.exit(tc,"clusterRemoved:" + nCluster);
    }

    /** ODCListener methods */
    public ODCEventType[] interestEventTypes() {
        return interestEvents;
    }

    public void handleEvent(ODCEvent event) {
        if (tc.isEntryEnabled()) Tr.entry(tc, "handleEvent", event);

        // Only cluster node-change events that are additions are handled; on any failure the whole
        // tree transaction is rolled back rather than left half-applied.
        if (event.getEventType() == odc.cluster) {
            ODCEventNodeChange node = (ODCEventNodeChange) event;
            if(node.isAdd()){
                try{
                    clusterAdded(node.getNode());
                }
                catch(Throwable ex){
                    Tr.warning(tc, "OCSP_Exception", ex);
                    FFDCFilter.processException(ex, getClass().getName(), "621", this);
                    targetTree.rollbackTransaction();
                }
            }
        }

        if (tc.isEntryEnabled()) Tr.exit(tc, "handleEvent");
    }
}
