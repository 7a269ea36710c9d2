package com.ibm.ws.odc.nd.cell;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.etools.commonarchive.EARFile;
import com.ibm.websphere.management.application.EditionHelper;
import com.ibm.websphere.models.config.appdeployment.ApplicationDeployment;
import com.ibm.websphere.plugincfg.generator.VariableManager;
import com.ibm.ws.exception.RuntimeError;
import com.ibm.ws.exception.RuntimeWarning;
import com.ibm.ws.odc.cell.TargetTree;
import com.ibm.ws.odc.nd.ODCNodeImpl;
import com.ibm.ws.odc.nd.ODCTreeImpl;
import com.ibm.ws.odc.nd.XmlParser;
import com.ibm.ws.odc.nd.util.CellPropertyListener;
import com.ibm.ws.odc.nd.util.TrUtil;
import com.ibm.ws.odc.nd.util.Util;
import com.ibm.ws.runtime.deploy.DeployedApplication;
import com.ibm.ws.runtime.deploy.DeployedModule;
import com.ibm.ws.runtime.deploy.DeployedObject;
import com.ibm.ws.runtime.deploy.DeployedObjectEvent;
import com.ibm.ws.util.PlatformHelper;
import com.ibm.ws.wsgroup.nd.odc.ODCGroup;
import com.ibm.wsspi.cluster.ClusterObserver;
import com.ibm.wsspi.odc.ODCComponent;
import com.ibm.wsspi.odc.ODCEventType;
import com.ibm.wsspi.odc.ODCException;
import com.ibm.wsspi.odc.ODCListener;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odc.ODCTree;
import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.Timer;

import javax.management.ObjectName;
import org.eclipse.jst.j2ee.commonarchivecore.internal.ModuleFile;

/**
 * Builds the ODC target tree from the cell configuration or from static XML files and keeps it
 * up to date with application state changes.
 */
public class TreeBuilder extends TreeBuilderHelper implements ODCComponent,
        ClusterObserver, ODCListener
{
    public static final String SPEED_FACTOR_OVERRIDE_SPEC = "SpeedFactorOverrideSpec";

    protected static final String TYPE_CLUSTER_WEIGHT_UPDATE = "type.cluster.weight.update";
    private static final TraceComponent tc = TrUtil.register(TreeBuilder.class);
    public static final String NULL_CLUSTER = "null.cluster";
    protected static final String SEP = File.separator;
    protected static final String WEB_INF = "WEB-INF";
    protected static final Integer DOWN_WEIGHT = new Integer(0);
    protected static final Integer DEFAULT_UP_WEIGHT = new Integer(1);
    protected static final Integer ANY_PORT = new Integer(-1);
    protected static final boolean isZos;
    protected static final boolean isZosServantOrCRA;
    protected static final boolean JAVAX_WSDL_VERBOSE = Boolean.getBoolean("javax.wsdl.verbose");

    protected static final String CUSTOMPROP_SPECIAL_SERVLET_URIS = "ODCSpecialServletUris";

    protected static final Timer timer = new Timer(true); // daemon

    protected static final PlatformHelper platformHelper;

    protected final Set vhostExcludes = new HashSet();
    protected final Set chainExcludes = new HashSet();
    protected final Set upNodes = new HashSet();
    protected final HashMap serverUpWeights = new HashMap();

    protected final VariableManager varMgr = new VariableManager();

    protected final HashMap appsRead = new HashMap();

    protected ODCNode odcMyCell = null;
    protected ODCNode odcMyNode = null;
    protected ODCNode odcMyServer = null;
    protected ODCNode odcMyProxyContainer = null;

    protected final String nodesDir;
    protected String myServerState = "STARTING";

    protected ODCTreeImpl targetTree = null;
    protected boolean listenersAdded = false;
    protected ObjectName appManagementName = null;

    protected boolean initialized = false;

    protected HashMap serverIndexCache = null;

    protected final LocalEventListener localEventListener = new LocalEventListener();

    // protocol constants read from ProtocolMap
    protected Object sslDirect = null;
    protected Object sslOffLoad = null;
    protected Object sslOnLoad = null;

    protected ODCEventType interestEvents[];

    public static final String APP_CHANGES = "app_changes";
    public static final String SERVICEPOLICY_UPDATE_REQD = "servicepolicy_update_reqd";
    public static final String NODEGROUP_UPDATE_REQD = "nodegroup_update_reqd";

    public static final String APPLICATION_SERVER = "APPLICATION_SERVER";
    public static final String TOMCAT_SERVER = "TOMCAT_SERVER";

    protected boolean isStaticTargetTree = false; // if true, server will load tree from xml files and start the routing

    // clone id overrides
    protected HashMap overrideCloneIDs;

    protected Set specialServletUris = new HashSet();

    // constructor ----------------------------------------------------------------------------//
    public TreeBuilder() throws Exception
    {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "constructor");

        // The tree is a shared singleton; registering this builder lets the tree call back into
        // it.
        targetTree = (ODCTreeImpl) TargetTree.getTree();
        targetTree.setTreeBuilder(this);

        // ProtocolMap constants are looked up reflectively, so the class is needed only at run
        // time. If it is missing, construction fails with an exception.
        Class protocolMapClass = Class.forName("com.ibm.wsspi.dwlm.client.ProtocolMap");
        sslDirect = protocolMapClass.getField("DIRECT").get(protocolMapClass);
        sslOffLoad = protocolMapClass.getField("SSL_OFFLOAD").get(protocolMapClass);
        sslOnLoad = protocolMapClass.getField("SSL_ONLOAD").get(protocolMapClass);

        nodesDir = "cells/" + myCellName + "/nodes/";
        initSet(System.getProperty("com.ibm.ws.odc.vhostExcludes", "admin_host"), vhostExcludes);
        initSet(System.getProperty("com.ibm.ws.odc.chainExcludes",
            "WCInboundAdmin,WCInboundAdminSecure"), chainExcludes);
        // In the deployment manager and in proxies nothing is excluded, so the admin virtual host
        // and chains also appear in the tree.
        if (inDMgr || Util.isProxy())
        {
            vhostExcludes.clear();
            chainExcludes.clear();
        }
        overrideCloneIDs = new HashMap();
        // Only node agents subscribe to cluster events; elsewhere interestEvents is null.
        if (inNodeAgent)
        {
            interestEvents = new ODCEventType[] { odc.cluster };
        }
        else
        {
            interestEvents = null;
        }

        if (tc.isEntryEnabled())
            Tr.exit(tc, "constructor");
    }//constructor//

    public void start() throws Exception
    {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "start");

        // local listeners are added before init() locks the tree
        localEventListener.addLocalListeners();

        // start the cell property listener
        CellPropertyListener cellPropListener = new CellPropertyListener();
        cellPropListener.start();

        init();

        if (inNodeAgent)
        {
            targetTree.addListener(this);
        }

        if (tc.isEntryEnabled())
            Tr.exit(tc, "start");

    }

    public void stop()
    {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "stop");

        // Each shutdown step catches its own failure so that the remaining steps still run.
        try
        {
            stopODCGroup();
        }
        catch (Throwable t)
        {
            if (tc.isDebugEnabled())
                Tr.debug(tc, "problem stopping ODCGroup: " + t + ": " + t.getMessage());
        }

        // remove the listeners added during start()
        try
        {
            localEventListener.removeLocalListeners();
        }
        catch (Throwable t)
        {
            if (tc.isDebugEnabled())
                Tr.debug(tc, "problem removing local listeners: " + t + ": " + t.getMessage());
        }


        targetTree.stop();

        // stop the daemon thread in the common timer mechanism
        timer.cancel();

        if (tc.isEntryEnabled())
            Tr.exit(tc, "stop");
    }

    protected void init() throws Exception
    {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "init");

        // A second call is a no-op once a build has committed. After a rolled-back build,
        // initialized stays false and a later call rebuilds.
        if (initialized)
        {
            if (tc.isEntryEnabled())
                Tr.exit(tc, "init", "already initialized");
            return;
        }
        long start = System.currentTimeMillis();

        // Reset on every attempt so that only the current system property decides static mode;
        // values other than "true" or "false" leave it false.
        isStaticTargetTree = false;

        synchronized (targetTree)
        {
            targetTree.beginTransaction("TreeBuilder.init");
            try
            {
                // static routing can be switched on or off by system property
                String staticRoutingFile = null;
                String isTreeStatic = System.getProperty("com.ibm.proxy.enable.static.routing");
                if (isTreeStatic != null)
                {
                    if (isTreeStatic.equalsIgnoreCase("true"))
                    {
                        isStaticTargetTree = true;
                    }
                    else if (isTreeStatic.equalsIgnoreCase("false"))
                    {
                        isStaticTargetTree = false;
                    }
                }

                // see if system property for config files path is set
                if (System.getProperty("targetTreeXmlPath") != null)
                {
                    staticRoutingFile = System.getProperty("targetTreeXmlPath");
                }

                // The server index cache lives only for the duration of the build and is dropped
                // after commit. After a rollback it is left set.
                serverIndexCache = new HashMap();

                buildTargetTree();

                // The static XML tree is loaded on top of the tree built from the cell
                // configuration, inside the same transaction, so a parse failure rolls back both.
                if (isStaticTargetTree)
                {
                    loadStaticTargetTree(staticRoutingFile);
                }

                targetTree.commitTransaction();
                initialized = true;

                // done with init, server index cache no longer needed
                serverIndexCache = null;
            }
            catch (Throwable t)
            {
                TrUtil.warning(t, this, "init", tc);
                targetTree.rollbackTransaction();
            }
        }

        Tr.info(tc, "INIT " + (System.currentTimeMillis() - start) + " ms. nodes:"
            + targetTree.getAllNodes().length);

        if (tc.isEntryEnabled())
            Tr.exit(tc, "init");
    }// init()//

    public void processQueuedEvents() throws Exception
    {
        localEventListener.processQueuedEvents();
    }

    protected void startODCGroup() throws Exception
    {
        ODCGroup.getInstance(targetTree).start();
    }

    protected void stopODCGroup() throws Exception
    {
        ODCGroup.getInstance(targetTree).stop();
    }

    public void stateChanged(DeployedObjectEvent evt) throws RuntimeError, RuntimeWarning
    {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "stateChanged", evt);

        String propName = evt.getPropertyName();
        // Only "state" property changes update the tree; every other property change on a deployed
        // object returns here without touching it.
        if (!propName.equals("state"))
        {
            if (tc.isEntryEnabled())
                Tr.exit(tc, "stateChanged", "ignoring property " + propName);
            return;
        }

        DeployedApplication dapp = null;
        DeployedModule dmod = null;

        DeployedObject dobj = evt.getDeployedObject();
        ModuleFile mf = dobj.getModuleFile();
        // An EAR event is an application-level change, so dmod stays null; WAR and EJB-jar events
        // carry a module and their owning application. Any other module type returns before the
        // tree is locked.
        if (mf.isEARFile())
            dapp = (DeployedApplication) dobj;
        else if (mf.isWARFile())
        {
            dmod = (DeployedModule) dobj;
            dapp = dmod.getDeployedApplication();
        }
        else if (mf.isEJBJarFile())
        {
            dmod = (DeployedModule) dobj;
            dapp = dmod.getDeployedApplication();
        }
        else
        {
            // other module types are ignored
            if (tc.isEntryEnabled())
                Tr.exit(tc, "stateChanged", "TreeBuilder: not EAR, WAR or EJBJar file");
            return;
        }

        if (tc.isDebugEnabled())
            Tr.debug(tc, "doe=" + evt + " dmod=" + dmod + " appName=" + dapp.getName() + " state="
                + evt.getNewValue());

        String configAppName = dapp.getName();

        // With edition support on, the configured name is replaced by the active edition's name
        // for this node and server. Failing to resolve it aborts the event with a RuntimeError
        // instead of updating the tree under the wrong name.
        if (EditionHelper.isEditionSupportEnabled())
        {
            try
            {
                configAppName = getAppNameOfActiveEdition(odcMyNode.getName(),
                    odcMyServer.getName(), configAppName);
            }
            catch (Exception ex)
            {
                // the active edition could not be determined
                throw new RuntimeError("Could not determine active application edition");
            }
        }

        // name of the edition currently known to be running; falls back to the configured name
        String appState = getAppNameOfRunningEdition(dapp.getName());
        if (appState == null)
            appState = configAppName;

        if (tc.isDebugEnabled())
            Tr.debug(tc, "config=" + configAppName + " state=" + appState);

        String moduleName = "null";
        if (dmod != null)
        {
            try
            {
                // The module name is read reflectively, so a missing getModuleName method falls
                // back to dmod.getName() rather than failing the event.
                moduleName = (String) Class.forName("com.ibm.ws.runtime.deploy.DeployedModule")
                    .getMethod("getModuleName").invoke(dmod);
                if (tc.isDebugEnabled())
                    Tr.debug(tc, "dmod.getModuleName=" + moduleName);
            }
            catch (Exception e)
            {
                moduleName = dmod.getName();
                if (tc.isDebugEnabled())
                    Tr.debug(tc, "dmod.getName=" + moduleName);
            }
        }

        Object newState = evt.getNewValue(); // used for app or module

        // All tree changes for one event run in a single transaction under the tree lock. Any
        // Throwable rolls the whole event back and is only logged, never rethrown to the caller.
        synchronized (targetTree)
        {
            targetTree.beginTransaction("TreeBuilder.stateChanged");
            try
            {
                if (dmod == null)
                {
                    // app state
                    if (tc.isDebugEnabled())
                        Tr.debug(tc, "app " + configAppName + " state changed to " + newState);
                    // STARTING builds or refreshes the application node from the EAR's deployment
                    // descriptor; the returned node is not used further here.
                    if (newState.equals("STARTING"))
                    {
                        ApplicationDeployment apd = dapp.getApplicationDeployment();
                        EARFile ear = (EARFile) dapp.getModuleFile();
                        ODCNode appNode = obtainAppNode(configAppName, apd, ear
                            .getDeploymentDescriptor(), ear.getURI(), ear);
                    }
                    else if (newState.equals("STARTED"))
                    {
                        ODCNode appNode = targetTree.createNode(configAppName,
                            odc.serverApplication, odcMyServer);
                        appNode.setProperty(odc.serverApplicationState, newState);
                    }
                    else if (newState.equals("STOPPING") || newState.equals("STOPPED")
                        || newState.equals("DESTROYING") || newState.equals("DESTROYED"))
                    {
                        // remove the server application entry of the running edition
                        ODCNode serverAppNode = odcMyServer.getNode(odc.serverApplication,
                            appState);
                        if (serverAppNode != null)
                            serverAppNode.remove();

                        // also detach the application's web and EJB modules from this server
                        ODCNode appNode = odcMyCell.getNode(odc.application, appState);
                        if (appNode != null)
                        {
                            ODCNode[] webModuleNodes = appNode.getChildren(odc.webModule);
                            for (int i = 0; i < webModuleNodes.length; i++)
                                odcMyServer.removeChild(webModuleNodes[i]);

                            ODCNode[] ejbModuleNodes = appNode.getChildren(odc.ejbModule);
                            for (int i = 0; i < ejbModuleNodes.length; i++)
                                odcMyServer.removeChild(ejbModuleNodes[i]);
                        }

                    }
                    else
                    {
                        // any other state is recorded on the server application node
                        ODCNode appNode = targetTree.createNode(configAppName,
                            odc.serverApplication, odcMyServer);
                        appNode.setProperty(odc.serverApplicationState, newState);
                    }

                }
                else
                {
                    if (mf.isWARFile())
                    {
                        // Only STARTED is acted on for modules: the module node is linked to this
                        // server if both the application and module nodes already exist. Other
                        // module states leave the tree unchanged but still commit the empty
                        // transaction.
                        if (newState.equals("STARTED"))
                        {
                            if (tc.isDebugEnabled())
                                Tr.debug(tc, "webmodule started: app=" + configAppName
                                    + ", webmodule=" + moduleName);

                            // link the existing web module node to this server
                            ODCNode appNode = odcMyCell.getNode(odc.application, configAppName);
                            if (appNode != null)
                            {
                                ODCNode webNode = appNode.getNode(odc.webModule, moduleName);
                                if (webNode != null)
                                {
                                    webNode.addNode(odcMyServer);
                                }
                            }
                        }
                    }
                    else if (mf.isEJBJarFile())
                    {
                        if (newState.equals("STARTED"))
                        {
                            if (tc.isDebugEnabled())
                                Tr.debug(tc, "ejbmodule starting: app=" + configAppName + ", ejbjar="
                                    + moduleName);

                            // link the existing EJB module node to this server
                            ODCNode appNode = odcMyCell.getNode(odc.application, configAppName);
                            if (appNode != null)
                            {
                                ODCNode ejbNode = appNode.getNode(odc.ejbModule, moduleName);
                                if (ejbNode != null)
                                    ejbNode.addNode(odcMyServer);
                            }
                        }
                    }
                }

                targetTree.commitTransaction();
            }
            catch (Throwable e)
            {
                TrUtil.warning(e, this, "stateChanged", tc);
                targetTree.rollbackTransaction();
            }
        }//syn//

        if (tc.isEntryEnabled())
            Tr.exit(tc, "stateChanged");
    }//stateChanged//

    protected String getAppNameOfRunningEdition(String appName)
    {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "getAppNameOfRunningEdition", appName);

        String editionName = null;

        try
        {
            // get existing app states
            synchronized (targetTree)
            {
                ODCNode[] existing = odcMyServer.getNodes(odc.serverApplication);
                if (existing != null)
                {
                    if (tc.isDebugEnabled())
                        Tr.debug(tc, existing.length + "   " + odcMyServer);

                    for (int i = 0; i < existing.length; i++)
                    {
                        ODCNode serverApp = (ODCNode) existing[i];
                        // Matches either the exact name or a name that starts with appName and
                        // contains "-edition". For "shop" this accepts "shop-edition2.0", but also
                        // any other application whose name starts with "shop" and contains
                        // "-edition". The first match in child order wins.
                        if (serverApp.getName().equals(appName)
                            || (serverApp.getName().startsWith(appName)
                                && (serverApp.getName().indexOf("-edition") != -1)))
                        {
                            editionName = serverApp.getName();
                            break;
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
            // Errors are logged and null is returned, which callers treat as "no running edition".
            TrUtil.error(e, this, "getAppNameOfRunningEdition", tc);
        }

        if (tc.isEntryEnabled())
            Tr.exit(tc, "getAppNameOfRunningEdition - ", editionName);

        return editionName;
    }// getAppNameOfRunningEdition()//

    /** build target tree starting with info in cell master XMLs */
    protected void buildTargetTree() throws Exception
    {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "buildTargetTree");

        // start root
        ODCNode odcRoot = targetTree.getRoot();
        readCell(odcRoot, myCellName);

        // Only the deployment manager and node agents follow cluster changes.
        if (inDMgr || inNodeAgent)
        {
            addClustersListener();
        }

        if (tc.isEntryEnabled())
            Tr.exit(tc, "buildTargetTree");
    }//buildTargetTree//

    /**
     * Load static target tree from xml files
     *
     * @param rootPath root path of the xml files (default is '{parent of configRoot}/etc/{serverName}/')
     *
     * @throws Exception
     *
     */
    protected void loadStaticTargetTree(String rootPath) throws Exception
    {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "loadStaticTargetTree", rootPath);

        // If there is no tree location specified, use default location.
        String staticConfigRootPath = rootPath;
        if (staticConfigRootPath == null)
        {
            // The default path is a sibling "etc/<server>/" next to the config root's last
            // directory. For example, "/opt/was/config/" becomes "/opt/was/etc/server1/".
            String configRoot = this.configRoot;
            int configRootLen = configRoot.length();

            // strip out end slash if present
            if (this.configRoot.charAt(configRootLen - 1) == File.separatorChar)
            {
                configRoot = configRoot.substring(0, configRootLen - 1);
            }

            int lastslash = configRoot.lastIndexOf(File.separatorChar);

            // A config root with no separator past index 0, such as "/config", has no usable
            // parent and is rejected.
            if (lastslash < 1) //assuming that cr isnt just "/"
                throw new ODCException("Wrong Config Root Path" + this.configRoot);

            // Cutting the unstripped configRoot at lastslash gives the same result, because the
            // trailing separator lies past lastslash.
            String newPath = this.configRoot.substring(0, lastslash);
            staticConfigRootPath = newPath + File.separator + "etc" + File.separator + myServerName
                + File.separator;
        }

        // check if the rootPath is a directory
        File treeDir = new File(staticConfigRootPath);
        if (treeDir.exists() && treeDir.isDirectory())
        {
            if (tc.isDebugEnabled())
                Tr.debug(tc, "Target Tree xml path is found: " + staticConfigRootPath);
        }
        else
        {
            String msg = staticConfigRootPath + " is not found or is not a directory";
            if (tc.isDebugEnabled())
                Tr.debug(tc, msg);

            throw new Exception(msg);
        }

        // Get the array of files
        File[] treeFiles = treeDir.listFiles();

        // Check to make sure that it is not empty
        if (treeFiles.length == 0)
        {
            if (tc.isDebugEnabled())
                Tr.debug(tc, "No tree files found in path " + staticConfigRootPath);

            throw new Exception("No tree files found in path " + staticConfigRootPath);
        }

        // parse the files
        for (int i = 0; i < treeFiles.length; i++)
        {
            // If parse throws, this stream is not closed and the remaining files are skipped; the
            // enclosing transaction then rolls back.
            FileInputStream fis = new FileInputStream(treeFiles[i]);
            XmlParser parser = new XmlParser(targetTree, odc);
            if (tc.isDebugEnabled())
                Tr.debug(tc, "start parsing file: " + treeFiles[i].getAbsolutePath());
            parser.parse(fis, false, null);
            if (tc.isDebugEnabled())
                Tr.debug(tc, "end parsing file: " + treeFiles[i].getAbsolutePath());

            fis.close();
        }


        // refresh my cell/node/server/proxy container nodes after parsing
        initMyNodes(targetTree);

        if (odcMyProxyContainer != null)
            initProxyContainer(odcMyProxyContainer, targetTree);

        // add standalone servers to clusters
        checkStandAloneServers(targetTree);

        if (tc.isEntryEnabled())
            Tr.exit(tc, "loadStaticTargetTree", staticConfigRootPath);
    }

    /**
     * Looks up my cell, node, server and proxy container nodes in the given tree and registers
     * them with TargetTree.
     *
     * @param tree
     * @throws Exception
     */
    protected void initMyNodes(ODCTree tree) throws Exception
    {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "initMyNodes", tree);

        // Each lookup depends on the previous one: cell, then node, then server. The first name
        // that is missing stops the lookup with an exception.
        odcMyCell = tree.getRoot().getNode(odc.cell, myCellName);
        if (odcMyCell == null)
            throw new Exception("cell '" + myCellName + "' not found");
        TargetTree.setMyCell(odcMyCell);

        odcMyNode = odcMyCell.getNode(odc.node, myNodeName);
        if (odcMyNode == null)
            throw new Exception("node '" + myNodeName + "' not found");
        TargetTree.setMyNode(odcMyNode);

        odcMyServer = odcMyNode.getNode(odc.server, myServerName);
        if (odcMyServer == null)
            throw new Exception("server '" + myServerName + "' not found");
        TargetTree.setMyServer(odcMyServer);

        // A proxy container is optional; when absent, the previous odcMyProxyContainer value is
        // kept.
        ODCNode proxyContainer = odcMyServer.getNode(odc.proxyContainer);
        if (proxyContainer != null)
        {
            odcMyProxyContainer = proxyContainer;
            TargetTree.setMyProxyContainer(odcMyProxyContainer);
        }

        if (tc.isEntryEnabled())
            Tr.exit(tc, "initMyNodes", tree);
    }

    /**
     * <pre>
     * Bind ServerApplication nodes and the Application nodes that was loaded from xml files to
     *       ProxyContainer. ProxyContainer has child relationship as follow:
     *               ProxyContainer -
     *                       ServerApplication node
     *                       Application node
     * </pre>
     *
     * @param myProxyContainer
     * @param tree : The ODC tree that is parsed from xml files.
     * @throws ODCException
     */
    protected void initProxyContainer(ODCNode myProxyContainer, ODCTree tree) throws ODCException
    {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "initProxyContainer", tree);

        // Every server-application and application node in the whole tree is attached, not only
        // those under this server.
        ODCNodeImpl[] nodes = ((ODCTreeImpl) tree).getAllNodes();
        for (ODCNodeImpl node : nodes)
        {
            String nodeName = node.getType().getName();
            if (nodeName.equals(odc.serverApplication.getName()))
            {
                myProxyContainer.addChild(node);
            }
            else if (nodeName.equals(odc.application.getName()))
            {
                myProxyContainer.addChild(node);
            }
        }
        if (tc.isEntryEnabled())
            Tr.exit(tc, "initProxyContainer", tree);
    }

    /**
     * Adds every server node that is not a node agent and has no cluster parent to a cluster.
     *
     * @param tree
     * @throws Exception
     */
    protected void checkStandAloneServers(ODCTree tree) throws Exception
    {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "checkStandAloneServers", tree);

        ODCNodeImpl[] nodes = ((ODCTreeImpl) tree).getAllNodes();
        for (ODCNodeImpl node : nodes)
        {
            String odcName = node.getType().getName();
            if (odcName.equals(odc.server.getName()) == false)
                continue;

            String serverType = (String) node.getProperty(odc.serverType);
            // Node agents and servers already under a cluster are skipped, so each remaining
            // standalone server gets a cluster.
            if (Util.isNodeAgent(serverType))
                continue;

            ODCNode cluster = node.getParent(odc.cluster);
            if (cluster == null)
                addServerToCluster(node);
        }

        if (tc.isEntryEnabled())
            Tr.exit(tc, "checkStandAloneServers", tree);
    }

}//TreeBuilder//
