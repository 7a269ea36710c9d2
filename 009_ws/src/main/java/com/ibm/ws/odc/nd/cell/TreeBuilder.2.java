package com.ibm.ws.odc.nd.cell;
import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.application.EditionHelper;
import com.ibm.websphere.models.config.applicationserver.ApplicationServer;
import com.ibm.websphere.models.config.applicationserver.webcontainer.Cookie;
import com.ibm.websphere.models.config.applicationserver.webcontainer.SessionManager;
import com.ibm.websphere.models.config.applicationserver.webcontainer.WebContainer;
import com.ibm.websphere.models.config.ipc.EndPoint;
import com.ibm.websphere.models.config.ipc.Transport;
import com.ibm.websphere.models.config.process.Server;
import com.ibm.websphere.models.config.processexec.JavaProcessDef;
import com.ibm.websphere.models.config.processexec.JavaVirtualMachine;
import com.ibm.websphere.models.config.processexec.ProcessDef;
import com.ibm.websphere.models.config.properties.Property;
import com.ibm.websphere.models.config.serverindex.NamedEndPoint;
import com.ibm.websphere.models.config.serverindex.ServerEntry;
import com.ibm.websphere.models.config.serverindex.ServerIndex;
import com.ibm.websphere.models.config.topology.cell.Cell;
import com.ibm.websphere.models.config.topology.node.Node;
import com.ibm.websphere.plugincfg.generator.VariableManager;
import com.ibm.ws.odc.cell.TargetTree;
import com.ibm.ws.odc.nd.ODCTreeImpl;
import com.ibm.ws.odc.nd.util.TrUtil;
import com.ibm.ws.odc.nd.util.Util;
import com.ibm.ws.runtime.service.ConfigRoot;
import com.ibm.ws.runtime.service.Repository;
import com.ibm.wsspi.cluster.ClusterObserver;
import com.ibm.wsspi.odc.ODCComponent;
import com.ibm.wsspi.odc.ODCException;
import com.ibm.wsspi.odc.ODCListener;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odc.ODCPropertyDescriptor;
import com.ibm.wsspi.odc.ODCPropertyValueWrapper;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import org.eclipse.emf.ecore.resource.Resource;

public class TreeBuilder extends TreeBuilderHelper
    implements ODCComponent, ClusterObserver, ODCListener {
    //
    private final static TraceComponent tc = TrUtil.register( (TreeBuilder.class));

    protected final static String SEP =
        java.io.File.separator;

    protected final VariableManager varMgr = new VariableManager();

    protected ODCNode odcMyCell = null;
    protected ODCNode odcMyNode = null;
    protected ODCNode odcMyServer = null;
    protected ODCNode odcMyProxyContainer = null;

    protected String myServerState = "STARTING";

    protected ODCTreeImpl targetTree = null;

    /**
     * Web container clone ids, keyed by the server's long name.
     */
    protected HashMap overrideCloneIDs;

    protected ODCNode readCell(ODCNode cellRoot, String cellName) throws Exception {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "readCell", new Object[] {cellRoot, cellName});
        }

        ODCNode odcCell = targetTree.createNode(cellName, odc.cell, cellRoot);

        if (tc.isDebugEnabled()) {
            Tr.debug(tc, "myCell=" + myCellName + "; cell=" + cellName);
        }

        // Records this process's own cell as a global in TargetTree before anything else is read,
        // so later nodes and servers can tell whether they are local.
        if (odcCell.isOnMyCell()) {
            odcMyCell = odcCell;
            TargetTree.setMyCell(odcMyCell);
        }

        Cell cell = (Cell)
            getRepository(odcCell.getName(), null, null)
                .getConfigRoot().getResource(0,
                                             "cell.xml")
                .getContents().get(0);

        initCell(cell, odcCell);
        odcCell.setBooleanProperty(odc.cellIsWebSphere, true);

        String cellDir = getDir(odcCell.getName(), null, null);

        // Virtual Host Grouping support
        readVirtualHostGroups(odcCell);

        if (tc.isDebugEnabled()) {
            Tr.debug(tc, "reading clusters directory");
        }

        String clustersDirName = joinDir(cellDir, "clusters");
        File clustersDir = new File(clustersDirName);
        // A missing clusters, nodes or applications directory is skipped quietly, but one that
        // exists and cannot be listed aborts the whole read.
        if (clustersDir.exists()) {
            File[] clusterDirList = clustersDir.listFiles(directoryFilter);
            if (clusterDirList == null) {
                throw new IOException("unable to read clusters directory: " + clustersDirName);
            }

            // One bad cluster, node or server is only logged as a warning, so the rest of the tree
            // still gets built.
            for (int i = 0; i < clusterDirList.length; i++) {
                // noe that clusterDirList[i].getName() returns the cluster name since it is called on relative file name.
                try {
                    getClusterNode(odcCell, clusterDirList[i].getName());
                } catch (Throwable t) {
                    TrUtil.warning(t, this, "readCluster", tc);
                }
            }
        }

        if (tc.isDebugEnabled()) {
            Tr.debug(tc, "reading nodes directory");
        }

        String nodesDirName = joinDir(cellDir, "nodes");
        File nodesDir = new File(nodesDirName);
        if (nodesDir.exists()) {
            File[] nodeDirList = nodesDir.listFiles(directoryFilter);
            if (nodeDirList == null) {
                throw new IOException("unable to read nodes directory: " + nodesDirName);
            }

            for (int i = 0; i < nodeDirList.length; i++) {
                // NOTE THAT nodeDirList[i].getName() RETURNS THE NODE NAME
                // SINCE IT IS CALLED ON THE RELATIVE FILE NAME.
                try {
                    getNodeNode(nodeDirList[i].getName(), false);
                } catch (Throwable t) {
                    TrUtil.warning(t, this, "readCell", tc);
                }
            }
        }

        // Runs after all nodes are read, so standalone servers are decided from the complete tree.
        checkStandAloneServers(TargetTree.getTree());

        // odcMyNode is set only if readNode met this process's own node; otherwise no standalone
        // server is added to the fake cluster.
        if (odcMyNode != null) {
            // process any stand alone servers
            ODCNode children[] = odcMyNode.getChildren();
            int size = children.length;
            for (int i = 0; i < size; ++i) {
                // check if it is stand alone
                if (children[i].getParent(odc.cluster) == null) {
                    addStandaloneServerToFakeCluster(children[i]);
                }
            }
        }

        // Applications are read only in a deployment manager or application server process.
        if (inDMgr || inAppServer) {
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "reading applications directory");
            }
            String appsDirName = joinDir(cellDir, "applications");
            File appsDir = new File(appsDirName);
            if (appsDir.exists()) {
                File[] appDirList = appsDir.listFiles(directoryFilter);
                if (appDirList == null) {
                    throw new IOException("unable to read applications directory: " +
                                          appsDirName);
                }

                for (int i = 0; i < appDirList.length; i++) {
                    // NOTE THAT appDirList[i].getName() RETURNS THE APPLICATION DIRECTORY NAME
                    // SINCE IT IS CALLED ON THE RELATIVE FILE NAME
                    // but we don't want the '.ear' at the end of it
                    String appName = appDirList[i].getName();
                    boolean editionsEnabled = false;

                    if (tc.isDebugEnabled()) {
                        Tr.debug(tc, "ear directory name = " + appName);
                    }

                    if (EditionHelper.isEditionSupportEnabled()) {
                        String appDirName = appDirList[i].getAbsolutePath();
                        File editionsAppDir = new File(appDirName + SEP + "deployments");
                        File[] appEditionDirList = editionsAppDir.listFiles(directoryFilter);

                        // With edition support on, a missing deployments directory also gives null
                        // here, so any application directory without one aborts the whole cell
                        // read rather than being skipped.
                        if (appEditionDirList == null) {
                            throw new IOException("unable to read app edition directory: " +
                                                  appName);
                        }

                        for (int j = 0; j < appEditionDirList.length; j++) {
                            editionsEnabled = true;
                            String editionName = appEditionDirList[j].getName();
                            ODCNode node = obtainAppNode(editionName);
                            // The ".ear" suffix is stripped inside the loop but only the first
                            // pass changes appName; later passes find it already stripped. Every
                            // edition node gets the same root application name, not the edition
                            // directory name.
                            if (appName.endsWith(".ear")) {
                                appName = appName.substring(0, (appName.length() - 4));
                            }
                            node.setProperty(odc.appRoot, appName);
                        }
                    }

                    // Reached when edition support is off, or when it is on but the deployments
                    // directory holds no subdirectories; then a single node is made from the
                    // directory name with ".ear" removed, so "shop.ear" becomes "shop".
                    if (editionsEnabled == false) {
                        if (appName.endsWith(".ear")) {
                            appName = appName.substring(0, (appName.length() - 4));
                        }
                        ODCNode appRoot = obtainAppNode(appName);
                        appRoot.setProperty(odc.appRoot, appName);
                    }
                }
            }
        }

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "readCell", odcCell);
        }

        return odcCell;
    }

    protected void initCell(Cell cell, ODCNode odcCell) throws Exception {
        addCellCustomProperties(cell, odcCell);
    }

    /**
     * @see TreeBuilder#addNodeCustomProperties
     */
    protected void addCellCustomProperties(Cell cell, ODCNode cellRoot)
        throws Exception {
        addCustomProperties(cell.getProperties(), cellRoot);
    }

    protected ODCNode readNode(ODCNode cellRoot, String nodeName, boolean log)
        throws Exception {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "readNode", new Object[] {cellRoot, nodeName, Boolean.valueOf(log)});
        }

        // Returns null without creating a tree node when the node should not be read.
        if (!shouldReadNode(cellRoot.getName(), nodeName)) {
            return null;
        }

        ODCNode odcNode = targetTree.createNode(nodeName, odc.node, cellRoot);

        if (odcNode.isOnMyNode()) {
            odcMyNode = odcNode;
            TargetTree.setMyNode(odcMyNode);
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "found my node: " + odcMyNode);
            }
        }

        // set up the variable map from the node's config root
        Repository cellRepository = getRepository(cellRoot.getName(), nodeName, null);
        // The variable map must be set before the host name is expanded below; it is replaced for
        // each node, so expansion uses the last node read.
        varMgr.setVariableMap(cellRepository.getConfigRoot(), 1);

        Node node = (Node)
            cellRepository.getConfigRoot().getResource(3,
                                                       "node.xml").getContents().get(0);
        initNode(node, odcNode);

        String actualHostName = getServerIndex(nodeName).getHostName();

        // With no host name in serverindex.xml, the node name is used as the host.
        if (actualHostName == null) {
            // hostname not set, create the default value
            actualHostName = odcNode.getName();
        }
        Tr.debug(tc, "retrieved hostname as: " + actualHostName);
        String hostName = expandVariable(actualHostName);
        Tr.debug(tc, "expanded hostname to: " + hostName);
        odcNode.setProperty(odc.nodeHostName, hostName);

        String nodeDirName = joinDir(getDir(cellRoot.getName(), nodeName, null),
                                     "servers");
        File nodeDir = new File(nodeDirName);
        if (nodeDir.exists()) {
            File[] serverDirList = nodeDir.listFiles(directoryFilter);
            if (serverDirList == null) {
                throw new IOException("unable to read servers directory: " + nodeDirName);
            }

            for (int i = 0; i < serverDirList.length; i++) {
                // NOTE THAT serverDirList[i].getName() RETURNS THE SERVER NAME
                // SINCE IT IS CALLED ON THE RELATIVE FILE NAME.
                try {
                    getServerNode(odcNode, serverDirList[i].getName(), log);
                } catch (Throwable t) {
                    TrUtil.warning(t, this, "readNode", tc);
                }
            }
        }

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "readNode", odcNode);
        }

        return odcNode;
    }

    /**
     * Marks the node as WebSphere only when its resources.xml loads; a failure to load is traced
     * and otherwise ignored.
     */
    protected void initNode(Repository nodeRepository, Node node, ODCNode odcNode) throws Exception {
        Resource resMgrResources = null;

        try {
            resMgrResources = nodeRepository.getConfigRoot().getResource(3, "resources.xml");
        } catch (Exception e) {
            // no resources.xml file
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, e.getLocalizedMessage());
            }
        }

        if (resMgrResources != null) {
            odcNode.setBooleanProperty(odc.nodeIsWebSphere, true);
        }

        addNodeCustomProperties(node, odcNode);
    }

    /**
     * This form marks every node as WebSphere without checking resources.xml.
     */
    protected void initNode(Node node, ODCNode odcNode) throws Exception {

        odcNode.setBooleanProperty(odc.nodeIsWebSphere, true);
        addNodeCustomProperties(node, odcNode);
    }

    protected void addNodeCustomProperties(Node node, ODCNode nodeRoot)
        throws Exception {
        addCustomProperties(node.getProperties(), nodeRoot);
    }

    /**
     * @param entry
     *            there is already a server node in the tree.
     *            this method updates the transports in that node
     *            to match what is found in the server entry.
     */
    protected void updateTransports(ServerEntry entry, ODCNode node, String hostName)
        throws Exception {
        // The server name match ignores case, while getServerEntry compares names exactly, so a
        // name differing only in case passes here but is not found there.
        if (!entry.getServerName().equalsIgnoreCase(node.getName())) {
            throw new ODCException(entry + " does not match " + node);
        }

        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "updateTransports: " + node.getName());
        }

        // Starts with every transport name now under the server node; each endpoint found in the
        // server entry is struck off, so whatever remains was dropped from serverindex.xml.
        List oldTransports = getNames(node, odc.transport);

        // record non-webcontainer transports defined explicitly in server index

        Iterator endEnum = entry.getSpecialEndpoints().iterator();

        while (endEnum.hasNext()) {
            NamedEndPoint neEP = (NamedEndPoint) endEnum.next();

            ODCNode transNode = processServerEndpoint(neEP, node, hostName);
            if (transNode != null) {
                oldTransports.remove(transNode.getName());
            }
        }

        if (tc.isDebugEnabled()) {
            Tr.debug(tc, "Removing " + oldTransports.size() + " old transports");
        }

        // Any transports left in oldTransports must be deactivated
        // because they were not found in the serverindex file
        for (Iterator transEnum = oldTransports.iterator(); transEnum.hasNext();) {
            ODCNode trans = node.getNode(odc.transport, (String) transEnum.next());
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "Transport: " + trans);
            }

            if (trans != null) {
                Boolean active = (Boolean) trans.getProperty(odc.transportIsActive);
                // A null property counts as inactive. Only a transport that is still active is
                // kept and marked as no longer configured; an inactive one is removed from the
                // tree outright.
                if (active == null ? false : // may return null
                    active.booleanValue()) {
                    // deactivate this transport
                    trans.setProperty(odc.transportIsConfig,
                                      new ODCPropertyValueWrapper(Boolean.valueOf(false), 1));
                } else {
                    // remove this transport
                    trans.remove();
                }
            }
        }
        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "updateTransports: " + node.getName());
        }
    }

    public boolean applicationExists(String appName)
        throws ODCException {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "applicationExists", new Object[] {appName});
        }

        Repository cellRepository = null;
        try {
            // Needs odcMyCell set by readCell first; before that this throws NullPointerException.
            cellRepository = getRepository(odcMyCell.getName(), null, null);
        } catch (Exception e) {
            throw new ODCException(e);
        }

        final ConfigRoot cellRoot = cellRepository.getConfigRoot();

        // handle the edition level of each application

        if (EditionHelper.isEditionSupportEnabled()) {
            String appAndEdition[] = EditionHelper.getAppAndEdition(appName);
            // With editions on, only the base application name picks the ".ear" directory, while
            // the deployments path below still uses the full name passed in.
            cellRoot.setValue(1, appAndEdition[0] + ".ear");
        } else {
            cellRoot.setValue(1, appName + ".ear");
        }

        String deployments = "deployments";
        final String appResourceName = deployments + SEP + appName + SEP
                                       + "deployment.xml";

        // Success means deployment.xml loaded and had contents; any failure, including an empty
        // resource, is taken to mean the application does not exist.
        try {
            cellRoot.getResource(1,
                                 appResourceName).getContents().get(0);

        } catch (Exception e) {
            // Can't load the resource - the application must not exist
            Tr.warning(tc, "Application not found on dmgr: " + appName + " due to error: " + e);

            if (tc.isEntryEnabled()) {
                Tr
                .exit(tc, "applicationExists - false");
            }

            return false;
        }

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "applicationExists - true");
        }

        return true;
    }

    /**
     * Determines whether the server has been deleted.
     */
    public boolean serverExists(ODCNode server) throws ODCException {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "serverExists", new Object[] {server});
        }

        ODCPropertyDescriptor isReal = server.getType()
                                           .getPropertyDescriptor("isReal");
        // Servers whose type has no isReal descriptor are treated as real and checked. Servers
        // marked not real are assumed to exist. The server must have node and cell parents, or
        // this throws.
        if (isReal == null || server.getBooleanProperty(isReal)) {
            // Get the server's cell and node
            ODCNode node = server.getParent(odc.node);
            ODCNode cell = node.getParent(odc.cell);

            return serverExists(cell, node, server.getName());
        }

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "serverExists - server is not real - assume true");
        }

        return true;
    }

    public boolean serverExists(ODCNode cell, ODCNode node, String server) throws ODCException {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "serverExists", new Object[] {cell, node, server});
        }

        // Compared by identity: a cell node other than this process's own cell cannot be checked
        // against the local serverindex.xml, so the server is taken to exist.
        if (odcMyCell != cell) {
            if (tc.isEntryEnabled()) {
                Tr.exit(tc, "serverExists - doesn't belong to this cell - assume true");
            }
            return true;
        }

        if (getServerEntry(odcMyCell, node, server) != null) {
            if (tc.isEntryEnabled()) {
                Tr.exit(tc, "serverExists - true");
            }
            return true;
        }

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "serverExists - false");
        }

        return false;
    }

    protected ServerEntry getServerEntry(ODCNode cell, ODCNode node, String server)
        throws ODCException {
        ServerIndex sIndex = null;
        try {
            sIndex = getServerIndex(node.getName());
        } catch (Exception e) {
            throw new ODCException(e);
        }

        ServerEntry serverEntry = null;

        // Loop through the servers in the serverindex.xml file looking for
        // this server
        for (Iterator i = sIndex.getServerEntries().iterator(); i.hasNext();) {
            ServerEntry entry = (ServerEntry) i.next();
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "server entry for " + entry.getServerName());
            }

            // Returns the first entry whose name matches exactly, or null when none does;
            // readServer treats null as an error.
            if (entry.getServerName().equals(server)) {
                // Found the right one
                serverEntry = entry;
                break;
            }
        }

        return serverEntry;
    }

    protected ODCNode readServer(ODCNode cell, ODCNode node, String server, boolean log)
        throws Exception {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "readServer", new Object[] {node, server, new Boolean(log)});
        }

        Repository serverRepository = getRepository(cell.getName(),
                                                    node.getName(), server);

        String actualHostName = getServerIndex(node.getName()).getHostName();

        if (actualHostName == null) {
            // hostname not set, create the default value
            actualHostName = node.getName();
        }

        ServerEntry serverEntry = getServerEntry(cell, node, server);

        // A server directory with no matching serverindex.xml entry fails; readNode logs it as a
        // warning and carries on.
        if (serverEntry == null) {
            throw new ODCException("no server entry for " + server + " was found in serverindex.xml");
        }

        String serverType = serverEntry.getServerType();

        String ownServerType = AdminServiceFactory.getAdminService()
                                   .getServerType();

        if (tc.isDebugEnabled()) {
            Tr.debug(tc, "my server type=" + ownServerType);
        }

        // A node agent also reads servers of a type it owns, even when shouldReadServer would
        // refuse them. In this class isOwnedMiddlewareServer always returns false, so only
        // shouldReadServer decides.
        if (
        (ownServerType.equalsIgnoreCase("NODE_AGENT") &&
         isOwnedMiddlewareServer(cell.getName(), node.getName(), serverType))
         ||
         shouldReadServer(cell.getName(), node.getName(), server)) {
            ODCNode odcServer = targetTree.createNode(server, odc.server, node);

            // Only this process's own server gets the current state and becomes the global
            // my-server.
            if (odcServer.isOnMyServer()) {
                initMyServer(odcServer);
            }

            odcServer.setProperty(odc.serverType, serverType);
            odcServer.setProperty(odc.serverIsODR,
                                  new Boolean(Util.isODR(serverType)));

            // If this is a proxy server then process it as such
            if (Util.isProxy(serverType)) {
                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "is proxy");
                }

                ODCNode proxy = targetTree.createNode("proxy", odc.proxyContainer, odcServer);

                if (odcServer.isOnMyServer()) {
                    odcMyProxyContainer = proxy;
                    TargetTree.setMyProxyContainer(odcMyProxyContainer);
                }
            } else {
                // process existing transports
                updateTransports(serverEntry, odcServer, actualHostName);
            }

            // process other named end points from server index

            for (Iterator nameEnum = serverEntry.getSpecialEndpoints().iterator(); nameEnum.hasNext();) {
                NamedEndPoint neEP = (NamedEndPoint) nameEnum.next();

                processServerEndpoint(neEP, odcServer, actualHostName);
            }

            List serverResources = serverRepository.getConfigRoot()
                                       .getResource(4, "server.xml").getContents();

            // A server.xml with no contents fails with ODCException after the tree node and its
            // transports have already been created.
            if (serverResources.size() > 0) {
                Server serverResource = (Server) serverResources.get(0);

                // Go through the list of process definitions to get the server type
                for (Iterator i = serverResource.getProcessDefinitions().iterator(); i.hasNext();) {
                    ProcessDef procDef = (ProcessDef) i.next();

                    if (procDef instanceof JavaProcessDef) {
                        JavaProcessDef jar = ((JavaProcessDef) procDef);
                        // get the system properties where the server type is defined
                        for (Iterator j = jar.getJvmEntries().iterator(); j.hasNext();) {
                            JavaVirtualMachine entry = (JavaVirtualMachine) j.next();
                            for (Iterator k = entry.getSystemProperties().iterator(); k.hasNext();) {
                                Property prop = (Property) k.next();
                                // A GENERIC_SERVER_TYPE system property replaces the
                                // serverindex.xml type stored on the node, but the local
                                // serverType variable used below still holds the serverindex.xml
                                // value.
                                if (prop.getName().equals("GENERIC_SERVER_TYPE")) {
                                    odcServer.setProperty(odc.serverType, prop.getValue());
                                } else if (prop.getName().equals("GENERIC_SERVER_SUB_TYPE")) {
                                    odcServer.setProperty(odc.serverSubType, prop.getValue());
                                }
                            }
                        }
                    }
                }

                // Find the appserver config
                ApplicationServer appServerConfig = getAppServer(serverResource);

                if (appServerConfig != null) {
                    if (tc.isDebugEnabled()) {
                        Tr.debug(tc, "processing appserver config: "
                                     + appServerConfig.getName());
                    }

                    setDefaultThreadPool(odcServer);

                    // Set up the web container

                    WebContainer webContainer = getWebContainer(appServerConfig);

                    if (webContainer != null) {
                        // look for the session manager.
                        // default vals in case we don't find the session manager
                        odcServer
                        .setProperty(odc.sessionPersistenceMode,
                                     "NONE");
                        for (int q = 0, qsize = webContainer.getServices().size(); q < qsize; ++q) {
                            Object servicesQ = webContainer.getServices().get(q);
                            if (servicesQ instanceof SessionManager) {
                                SessionManager sm = (SessionManager) servicesQ;
                                odcServer
                                .setProperty(odc.sessionPersistenceMode,
                                             sm.getSessionPersistenceMode()
                                             .getName());

                                Cookie cookie = sm.getDefaultCookieSettings();

                                ODCPropertyDescriptor prop = odcServer
                                                             .getType()
                                                             .getPropertyDescriptor(
                                                                                    "sessionAffinityCookies");

                                // The cookie name is recorded only when the session manager is
                                // enabled and has default cookie settings; otherwise the property
                                // is cleared to null. If several session managers are listed, the
                                // last one wins.
                                if (cookie != null && sm.isEnable()) {
                                    odcServer.setProperty(prop, cookie
                                                                .getName());
                                } else {
                                    odcServer.setProperty(prop,
                                                          (String) null);
                                }

                            }

                        }

                        // Set up the detected transports.

                        for (Iterator transIter = webContainer.getTransports().iterator(); transIter.hasNext();) {
                            if (tc.isDebugEnabled()) {
                                Tr.debug(tc, "old transport logic being used");
                            }

                            Transport tran = (Transport) transIter.next();

                            String protocolName = tran.isSslEnabled() ? "https"
                                                                      : "http";

                            EndPoint endPoint = tran.getAddress();

                            // This is the normal way to create and set properties
                            // on a ODCNode between plugins and platform. You can
                            // create an existing node by getting the node type
                            // from the parent.

                            // name = protocol + port
                            String name = protocolName + "." + endPoint.getPort();
                            ODCNode transportNode = targetTree.createNode(name, odc.transport, odcServer);

                            // host, set from address if not null, otherwise, default to host of node
                            String hostAddr = endPoint.getHost();
                            // An empty, null or "*" host means every interface, so the node's host
                            // name is used instead.
                            if (hostAddr == null || hostAddr.equals("")
                                || hostAddr.equals("*")) {
                                transportNode.setProperty(odc.transportHost, actualHostName);
                            } else {
                                transportNode.setProperty(odc.transportHost, hostAddr);
                            }

                            // port
                            transportNode.setProperty(odc.transportPort,
                                                      new Integer(endPoint.getPort()));

                            transportNode.setBooleanProperty(odc.transportIsConfig, true);

                            transportNode.setProperty(odc.transportProtocol, protocolName);

                            // web container transports start out inactive
                            transportNode.setBooleanProperty(odc.transportIsActive, false);

                            addDefaultChannelChain(transportNode, tran.isSslEnabled());

                        }
                        // Any clone id from an earlier read is cleared before the properties are
                        // scanned, so a server whose HttpSessionCloneId property was removed loses
                        // its override. overrideCloneIDs must be set before readServer reaches
                        // this point or this call throws.
                        overrideCloneIDs.remove(odcServer.getLongName());

                        List webContainerProps = (List) webContainer
                                                            .getProperties();
                        Iterator propIter = webContainerProps.iterator();
                        boolean propertyHasBeenSet = false;
                        ODCPropertyDescriptor prop = odcServer
                                                         .getType()
                                                         .getPropertyDescriptor(
                                                                                "serverDisallowAllFileServing");

                        while (propIter.hasNext()) {
                            Property webProp = (Property) propIter.next();

                            if (webProp.getName().equals("HttpSessionCloneId")) {
                                String cloneID = webProp.getValue();
                                overrideCloneIDs.put(odcServer.getLongName(), cloneID);
                                odcServer.setProperty(odc.serverCloneId, cloneID);
                            }

                            if (webProp.getName().equals(
                                                         "com.ibm.ws.webcontainer.disallowAllFileServing")) {
                                if (prop != null) {
                                    String value = webProp.getValue();
                                    // Boolean(String) gives true only for "true" in any case; any
                                    // other value, including null, gives false.
                                    odcServer.setProperty(prop,
                                                          new ODCPropertyValueWrapper(new Boolean(
                                                                                                  value), 1));
                                    propertyHasBeenSet = true;
                                }
                            }
                        }
                        // When the web container has no disallowAllFileServing property, the
                        // server property is set to false explicitly so a value from an earlier
                        // read does not linger.
                        if (!propertyHasBeenSet) {
                            if (prop != null) {
                                odcServer
                                .setProperty(prop,
                                             new ODCPropertyValueWrapper(Boolean
                                                                         .valueOf(false), 1));
                            }
                        }

                    }

                    // Put on any custom properties
                    addCustomProperties(appServerConfig.getProperties(),
                                        odcServer);
                }
                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "readingCluster=" + log + ", serverType=" + serverType);
                }
                // use the type in the serverindex.xml file instead
                // of the type in the server.xml to decide if the server is
                // a node agent.
                if (!log && !serverType
                                .equals("NODE_AGENT")) {
                    addServerToCluster(odcServer);
                }

                processNonWasServer(odcServer, serverResource, serverType,
                                    actualHostName);

                if (tc.isEntryEnabled()) {
                    Tr.exit(tc, "readServer", odcServer);
                }

                return odcServer;
            } else {
                throw new ODCException("no resources for: " + cell.getName() + ":" + node.getName() + ":" + server);
            }
        }

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "readServer", "should not read");
        }

        return null;
    }

    protected boolean isOwnedMiddlewareServer(String cellName, String nodeName,
                                              String serverType) {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "isOwnedMiddleWareServer", new Object[] {cellName,
                                                                  nodeName, serverType});
        }

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "isOwnedMiddleWareServer - false");
        }

        return false;
    }

    protected void initMyServer(ODCNode odcServer)
        throws Exception {
        if (tc.isDebugEnabled()) {
            Tr.debug(tc, "initMyServer " + odcServer);
        }

        // Stores the server in this builder and in TargetTree, and sets its state from
        // myServerState, which starts as "STARTING".
        odcMyServer = odcServer;

        TargetTree.setMyServer(odcMyServer);

        odcMyServer.setProperty(odc.serverState, myServerState);
    }
}
