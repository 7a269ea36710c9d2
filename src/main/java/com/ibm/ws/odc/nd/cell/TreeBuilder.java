/*
 * Builds and maintains an in-memory routing tree of cells, nodes, servers, transports, clusters,
 * virtual host groups, applications and modules, read from the cell's XML configuration repository
 * and, optionally, from static tree XML files. init builds the tree once: readCell walks the
 * clusters, nodes and applications directories, and readNode, readServer, readCluster and
 * readApplication fill in each level through getter methods that read an entry when the tree lacks
 * it. After start, LocalEventListener forwards server state, repository, channel chain and
 * deployed-object events to handlers that patch the tree. stateChanged, configChanged, the chain
 * handlers and setMyServerState make their changes under synchronized(targetTree), between
 * beginTransaction and a commit, or a rollback on failure.
 */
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
import com.ibm.websphere.management.AdminServiceFactory;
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
import com.ibm.ws.runtime.service.ConfigRoot;
import com.ibm.ws.runtime.service.Repository;
import com.ibm.wsspi.odc.ODCPropertyDescriptor;
import com.ibm.wsspi.odc.ODCPropertyValueWrapper;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import org.eclipse.emf.ecore.resource.Resource;
import com.ibm.websphere.models.config.channelservice.Chain;
import com.ibm.websphere.models.config.channelservice.TransportChannel;
import com.ibm.websphere.models.config.channelservice.TransportChannelService;
import com.ibm.websphere.models.config.channelservice.channels.TCPInboundChannel;
import com.ibm.websphere.models.config.channelservice.channels.UDPInboundChannel;
import com.ibm.websphere.models.config.host.HostAlias;
import com.ibm.websphere.models.config.host.VirtualHost;
import com.ibm.ws.runtime.WSThreadPool;
import com.ibm.ws.util.ThreadPool;
import com.ibm.wsspi.channel.framework.ChannelFrameworkService;
import com.ibm.wsspi.runtime.service.WsServiceRegistry;
import com.ibm.websphere.management.application.EditionInfo;
import com.ibm.websphere.models.config.appcfg.ApplicationConfig;
import com.ibm.websphere.models.config.appdeployment.Deployment;
import com.ibm.websphere.models.config.appdeployment.ModuleDeployment;
import com.ibm.websphere.models.config.topology.cluster.ClusterMember;
import com.ibm.websphere.models.config.topology.cluster.ServerCluster;
import com.ibm.ws.ffdc.FFDCFilter;
import java.io.FileNotFoundException;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jst.j2ee.application.Application;
import org.eclipse.jst.j2ee.application.Module;
import org.eclipse.jst.j2ee.commonarchivecore.looseconfig.internal.LooseConfigRegister;
import com.ibm.ejs.models.base.bindings.webappbnd.WebAppBinding;
import com.ibm.ejs.models.base.extensions.webappext.WebAppExtension;
import com.ibm.etools.commonarchive.WebModuleRef;
import com.ibm.etools.portletapplication.Portlet;
import com.ibm.etools.portletapplication.PortletApplication;
import com.ibm.etools.portletapplicationext.PortletApplicationExtension;
import com.ibm.websphere.models.config.appcfg.WebModuleConfig;
import com.ibm.websphere.models.config.appdeployment.DeploymentTarget;
import com.ibm.websphere.models.config.appdeployment.DeploymentTargetMapping;
import com.ibm.websphere.models.config.appdeployment.ServerTarget;
import com.ibm.websphere.models.config.proxy.DeployedObjectProxyConfig;
import com.ibm.ws.util.PlatformHelperFactory;
import com.ibm.ws.webservices.engine.types.URI;
import com.ibm.wsdl.ServiceImpl;
import com.ibm.wsdl.xml.WSDLReaderImpl;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Map;
import javax.wsdl.BindingOperation;
import javax.wsdl.Definition;
import javax.wsdl.Port;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.wsdl.extensions.soap.SOAPAddress;
import javax.wsdl.extensions.soap.SOAPOperation;
import javax.wsdl.xml.WSDLLocator;
import org.eclipse.jst.j2ee.application.EjbModule;
import org.eclipse.jst.j2ee.application.WebModule;
import org.eclipse.jst.j2ee.commonarchivecore.internal.strategy.LoadStrategy;
import org.eclipse.jst.j2ee.webapplication.ServletMapping;
import com.ibm.websphere.management.repository.ConfigChangeNotifier;
import com.ibm.websphere.management.repository.ConfigRepositoryEvent;
import java.beans.PropertyChangeEvent;
import java.util.LinkedList;
import org.eclipse.jst.j2ee.webservice.wsdd.WebServiceDescription;
import org.eclipse.jst.j2ee.webservice.wsdd.WebServices;
import com.ibm.wsspi.odc.ODCEvent;
import com.ibm.wsspi.odc.ODCEventNodeChange;
import com.ibm.etools.commonarchive.CommonarchiveFactory;
import com.ibm.websphere.channel.framework.ChainData;
import com.ibm.ws.odc.nd.util.CfUtil;
import com.ibm.ws.odc.util.FactoryHelper;
import com.ibm.wsspi.channel.framework.CFEndPoint;
import com.ibm.wsspi.channel.framework.exception.ChainNotInboundException;
import com.ibm.wsspi.channel.framework.exception.NoCFEndPointException;
import com.ibm.wsspi.odc.ODCNodeType;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.jst.j2ee.commonarchivecore.internal.helpers.ArchiveOptions;
import com.ibm.websphere.channel.framework.ChannelData;
import com.ibm.websphere.management.repository.ConfigRepositoryFactory;
import com.ibm.websphere.management.repository.DocumentContentSource;
import com.ibm.websphere.resource.WASResourceSetImpl;
import com.ibm.ws.exception.ConfigurationWarning;
import com.ibm.ws.odc.nd.util.ApplicationQuiescer;
import com.ibm.ws.runtime.service.VariableMap;
import com.ibm.ws.security.core.ContextManagerFactory;
import java.lang.reflect.InvocationTargetException;
import java.security.PrivilegedExceptionAction;
import org.eclipse.emf.ecore.resource.ResourceSet;
import com.ibm.ws.management.service.Admin;
import com.ibm.ws.management.service.ConfigChangeListener;
import com.ibm.ws.odc.ODCUtil;
import com.ibm.ws.runtime.deploy.DeployedObjectListener;
import com.ibm.wsspi.channel.framework.ChainEventListener;
import com.ibm.wsspi.cluster.ClusterManagementFactory;
import com.ibm.wsspi.cluster.ClusterServiceFactory;
import com.ibm.wsspi.cluster.Identity;
import java.beans.PropertyChangeListener;
import java.util.TimerTask;

/**
 * Builds the ODC target tree from the cell configuration or from static XML files and keeps it
 * up to date with application state changes.
 */
public class TreeBuilder extends TreeBuilderHelper implements ODCComponent,
        ClusterObserver, ODCListener
{
    /**
     * Name of the transient property that copySpeedFactorPropertyFromServerToCluster writes on a
     * cluster node. The server side of that copy reads a descriptor named "cp." plus this name,
     * the prefix that addCustomProperties gives to unknown custom properties.
     */
    public static final String SPEED_FACTOR_OVERRIDE_SPEC = "SpeedFactorOverrideSpec";

    /**
     * Notification key for cluster weight changes. notify acts only on this key, and
     * RegisterClusterWeightListenerTask registers interest under the same literal text, so the two
     * must stay equal to this value.
     */
    protected static final String TYPE_CLUSTER_WEIGHT_UPDATE = "type.cluster.weight.update";
    private static final TraceComponent tc = TrUtil.register(TreeBuilder.class);
    /**
     * Same text as the name of the cluster node that getNullCluster creates under my cell. That
     * node parents modules whose cluster was removed.
     */
    public static final String NULL_CLUSTER = "null.cluster";
    /**
     * Platform file separator. It is used to build config-relative paths such as
     * deployments/<app>/deployment.xml, and getWsdls rewrites "/" to it.
     */
    protected static final String SEP = File.separator;
    protected static final String WEB_INF = "WEB-INF";
    /**
     * DOWN_WEIGHT is written to my server when it leaves STARTED. DEFAULT_UP_WEIGHT is what
     * getServerUpWeight stores and returns for a server with no cached weight. ANY_PORT stands for
     * a virtual host alias port given as "*", as an empty string or not at all.
     */
    protected static final Integer DOWN_WEIGHT = new Integer(0);
    protected static final Integer DEFAULT_UP_WEIGHT = new Integer(1);
    protected static final Integer ANY_PORT = new Integer(-1);
    /**
     * Both flags are set once in the static initializer from the platform helper.
     * isZosServantOrCRA stops addLocalListeners and removeLocalListeners from registering
     * server-state, config and chain listeners in those JVMs.
     */
    protected static final boolean isZos;
    protected static final boolean isZosServantOrCRA;
    /**
     * Read once from the javax.wsdl.verbose system property, which defaults to false. It is passed
     * to each WSDL reader that processWsdl creates.
     */
    protected static final boolean JAVAX_WSDL_VERBOSE = Boolean.getBoolean("javax.wsdl.verbose");

    /**
     * Cell custom property holding a comma-separated list of special servlet URIs.
     * addCustomProperties matches the same text, ignoring case, only on the cell node and forwards
     * the value to setSpecialServletUris.
     */
    protected static final String CUSTOMPROP_SPECIAL_SERVLET_URIS = "ODCSpecialServletUris";

    /**
     * One daemon timer shared by every TreeBuilder in the JVM. Weight-listener registration runs
     * on it. stop cancels it, and a cancelled java.util.Timer rejects any later schedule call, so
     * registerServerWeightListener can no longer run in this JVM after stop.
     */
    protected static final Timer timer = new Timer(true); // daemon

    protected static final PlatformHelper platformHelper;

    /**
     * Virtual host group names that are never read or routed. Chain endpoint names are kept in
     * chainExcludes. Both sets are filled in the constructor, cleared in the dmgr and in a proxy,
     * and read by readVirtualHostGroup, getVHostGroupNode and addChannelChain.
     */
    protected final Set vhostExcludes = new HashSet();
    protected final Set chainExcludes = new HashSet();
    protected final Set upNodes = new HashSet();
    /**
     * Maps a server node path to its last known non-zero weight. All access is synchronized on the
     * map itself, because cluster reading, state changes and refresh can reach it from different
     * threads.
     */
    protected final HashMap serverUpWeights = new HashMap();

    /**
     * readNode points this manager at the config root of each node it reads, so it holds the
     * variables of the node read most recently.
     */
    protected final VariableManager varMgr = new VariableManager();

    /**
     * Maps an application name to the tree node created for it by obtainAppNode, so an app is read
     * only the first time its name is seen. handleDocChange ignores repository changes for apps
     * not listed here unless this process owns the config.
     */
    protected final HashMap appsRead = new HashMap();

    /**
     * References to this process's own cell, node, server and proxy container nodes. They stay
     * null until readCell, readNode, readServer (through initMyServer) or initMyNodes finds them.
     * Many methods dereference them, odcMyCell above all, so those methods need a completed read.
     */
    protected ODCNode odcMyCell = null;
    protected ODCNode odcMyNode = null;
    protected ODCNode odcMyServer = null;
    protected ODCNode odcMyProxyContainer = null;

    /**
     * Repository path prefix of this cell's node documents, for example "cells/c1/nodes/" for cell
     * c1. handleDocChange routes a server.xml change only when its URI starts with this prefix.
     */
    protected final String nodesDir;
    /**
     * Last server state reported to setMyServerState. It starts as "STARTING". initMyServer copies
     * it onto my server node, so a state reached before the tree was read still appears once the
     * node exists.
     */
    protected String myServerState = "STARTING";

    /**
     * The shared tree. It also serves as the lock: every transaction here begins and ends while
     * holding its monitor.
     */
    protected ODCTreeImpl targetTree = null;
    protected boolean listenersAdded = false;
    protected ObjectName appManagementName = null;

    /**
     * Set only after init commits. While it is false, getNodeNode and getServerNode re-read my own
     * node and server even when they are already in the tree.
     */
    protected boolean initialized = false;

    /**
     * Holds serverindex.xml contents per node name, but only during init. getServerIndex fills it
     * on first read and reuses it while it is non-null; init sets it back to null after a
     * successful commit.
     */
    protected HashMap serverIndexCache = null;

    /**
     * A single listener object that receives server state, config repository, chain and
     * deployed-object events and forwards them to this builder.
     */
    protected final LocalEventListener localEventListener = new LocalEventListener();

    // protocol constants read from ProtocolMap
    protected Object sslDirect = null;
    /**
     * These hold the DIRECT, SSL_OFFLOAD and SSL_ONLOAD constants of ProtocolMap, read
     * reflectively by the constructor. getProtocolMap returns one of them for each web module's
     * protocol setting.
     */
    protected Object sslOffLoad = null;
    protected Object sslOnLoad = null;

    /**
     * Event types this builder wants from the tree as an ODCListener. It is set to cluster events
     * only in a node agent and is null everywhere else.
     */
    protected ODCEventType interestEvents[];

    /**
     * Keys of the per-batch map that handleConfigChange builds. handleDocChange and
     * doConfigChangePostProcessing use the same literal text for the application change list.
     */
    public static final String APP_CHANGES = "app_changes";
    public static final String SERVICEPOLICY_UPDATE_REQD = "servicepolicy_update_reqd";
    public static final String NODEGROUP_UPDATE_REQD = "nodegroup_update_reqd";

    public static final String APPLICATION_SERVER = "APPLICATION_SERVER";
    public static final String TOMCAT_SERVER = "TOMCAT_SERVER";

    /**
     * Reset to false at the start of each init and set from the
     * com.ibm.proxy.enable.static.routing system property. When it is true, the configured tree is
     * extended from XML files.
     */
    protected boolean isStaticTargetTree = false; // if true, server will load tree from xml files and start the routing

    // clone id overrides
    protected HashMap overrideCloneIDs;

    /**
     * Normalized special servlet URIs, such as "/j_security_check". setSpecialServletUris replaces
     * the contents, and processWebModule adds each entry to every web module it processes.
     */
    protected Set specialServletUris = new HashSet();

    // constructor ----------------------------------------------------------------------------//
    public TreeBuilder() throws Exception
    {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "constructor");

        // Binds to the process-wide tree from TargetTree.getTree and registers this builder with
        // it. The cast requires that tree to be an ODCTreeImpl.
        targetTree = (ODCTreeImpl) TargetTree.getTree();
        targetTree.setTreeBuilder(this);

        // The ProtocolMap constants are read reflectively as static fields; Field.get ignores its
        // argument for a static field. If the class or a field is missing, the constructor throws
        // and no builder is created.
        Class protocolMapClass = Class.forName("com.ibm.wsspi.dwlm.client.ProtocolMap");
        sslDirect = protocolMapClass.getField("DIRECT").get(protocolMapClass);
        sslOffLoad = protocolMapClass.getField("SSL_OFFLOAD").get(protocolMapClass);
        sslOnLoad = protocolMapClass.getField("SSL_ONLOAD").get(protocolMapClass);

        // Example: for cell c1 this is "cells/c1/nodes/". myCellName must already hold a value
        // here.
        nodesDir = "cells/" + myCellName + "/nodes/";
        // Both exclusion lists come from comma-separated system properties, with admin_host and
        // the two admin web container chains as defaults. initSet does not trim entries, so a
        // value such as "a, b" stores " b" with its leading space.
        initSet(System.getProperty("com.ibm.ws.odc.vhostExcludes", "admin_host"), vhostExcludes);
        initSet(System.getProperty("com.ibm.ws.odc.chainExcludes",
            "WCInboundAdmin,WCInboundAdminSecure"), chainExcludes);
        // In the dmgr and in a proxy nothing is excluded, so admin hosts and chains are read there
        // like any others.
        if (inDMgr || Util.isProxy())
        {
            vhostExcludes.clear();
            chainExcludes.clear();
        }
        // overrideCloneIDs maps a server's long name to the HttpSessionCloneId property found in
        // its web container. readServer fills and clears entries, and setServerPropsByCluster
        // prefers a stored entry over an encoded clone id.
        overrideCloneIDs = new HashMap();
        // Only a node agent listens for cluster events from the tree. start adds this object as a
        // listener only there, and handleEvent registers weight listeners for new clusters.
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

    /**
     * Starts the builder in a fixed order. Local listeners are registered first, then a
     * CellPropertyListener is started, then the tree is built by init, and in a node agent this
     * object is finally added as a tree listener for cluster events. init catches its own
     * failures, so start returns normally even when the build was rolled back; isInitialized tells
     * the caller whether it succeeded.
     */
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

    /**
     * Shuts down in order: ODC group, local listeners, tree, timer. The first two steps catch and
     * trace their own failures so that the later steps still run. Because the timer is static,
     * cancelling it here also stops weight-listener registration for any other builder in the JVM.
     */
    public void stop()
    {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "stop");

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

    /**
     * Builds the tree at most once per instance. The whole build runs in a single tree transaction
     * under the tree monitor. Any Throwable rolls it back, logs a warning and leaves initialized
     * false, so a later call to init tries again from scratch.
     */
    protected void init() throws Exception
    {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "init");

        if (initialized)
        {
            if (tc.isEntryEnabled())
                Tr.exit(tc, "init", "already initialized");
            return;
        }
        long start = System.currentTimeMillis();

        isStaticTargetTree = false;

        synchronized (targetTree)
        {
            targetTree.beginTransaction("TreeBuilder.init");
            try
            {
                // static routing can be switched on or off by system property
                String staticRoutingFile = null;
                // The property is compared ignoring case, so "TRUE" enables static routing and
                // "False" disables it. Any other value, or no property at all, keeps the false set
                // above.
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
                    // targetTreeXmlPath names the directory of static tree files. When it is
                    // unset, loadStaticTargetTree derives a default from configRoot.
                    staticRoutingFile = System.getProperty("targetTreeXmlPath");
                }

                // A fresh cache for this build, so getServerIndex reads each node's
                // serverindex.xml at most once per init instead of once per server.
                serverIndexCache = new HashMap();

                // The configuration is always read first. When static routing is on, the XML files
                // are then parsed into the same tree within the same transaction, so a failure in
                // either part rolls back both.
                buildTargetTree();

                if (isStaticTargetTree)
                {
                    loadStaticTargetTree(staticRoutingFile);
                }

                // initialized becomes true only after a successful commit. A rolled-back build
                // never reaches this line.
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

        // This is logged even after a rollback; the node count is then taken from the rolled-back
        // tree.
        Tr.info(tc, "INIT " + (System.currentTimeMillis() - start) + " ms. nodes:"
            + targetTree.getAllNodes().length);

        if (tc.isEntryEnabled())
            Tr.exit(tc, "init");
    }// init()//

    /**
     * Delegates to LocalEventListener, which replays queued events once in a single tree
     * transaction and does nothing if local events are already being processed.
     */
    public void processQueuedEvents() throws Exception
    {
        localEventListener.processQueuedEvents();
    }

    /**
     * Starts the ODC group bound to this tree. setMyServerState calls it after committing a
     * transition of my server to STARTED.
     */
    protected void startODCGroup() throws Exception
    {
        ODCGroup.getInstance(targetTree).start();
    }

    protected void stopODCGroup() throws Exception
    {
        ODCGroup.getInstance(targetTree).stop();
    }

    /**
     * Applies a deployed application or module state change of this server to the tree. Only the
     * "state" property is handled. An EAR is an app; a WAR or EJB JAR is a module whose app comes
     * from getDeployedApplication. New nodes use the active edition name when editions are
     * enabled, while removal uses the running edition's name already in the tree, so a stop
     * removes what an earlier start added even when another edition has become active since.
     */
    public void stateChanged(DeployedObjectEvent evt) throws RuntimeError, RuntimeWarning
    {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "stateChanged", evt);

        String propName = evt.getPropertyName();
        if (!propName.equals("state"))
        {
            if (tc.isEntryEnabled())
                Tr.exit(tc, "stateChanged", "ignoring property " + propName);
            return;
        }

        DeployedApplication dapp = null;
        DeployedModule dmod = null;

        DeployedObject dobj = evt.getDeployedObject();
        // The module file kind decides both the cast and the branch below. Other archive types,
        // such as a resource adapter, leave the tree unchanged.
        ModuleFile mf = dobj.getModuleFile();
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

        if (EditionHelper.isEditionSupportEnabled())
        {
            try
            {
                // The edition lookup runs as the system identity through getAppNameOfActiveEdition
                // and needs odcMyNode and odcMyServer to be set. Any failure is turned into a
                // RuntimeError for the caller, and the original exception is not attached to it.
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
        // Example: if my server has a serverApplication child "shop-edition2.0" and dapp's name is
        // "shop", appState becomes "shop-edition2.0". With no matching child it falls back to
        // configAppName.
        if (appState == null)
            appState = configAppName;

        if (tc.isDebugEnabled())
            Tr.debug(tc, "config=" + configAppName + " state=" + appState);

        String moduleName = "null";
        if (dmod != null)
        {
            try
            {
                // getModuleName is called reflectively on DeployedModule. If the method is missing
                // or its call fails, getName is used instead. The result must equal the name of a
                // module node under the app node for the STARTED linking below to happen;
                // processWebModule names web module nodes by module URI.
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

        // The same new value serves both app and module events. A null value makes the equals
        // calls below throw, and that event is then rolled back and logged as a warning.
        Object newState = evt.getNewValue(); // used for app or module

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
                    // On STARTING, obtainAppNode reads the application from the EAR already opened
                    // by the runtime, but only the first time this name is seen. Later starts get
                    // the cached node back without re-reading the EAR.
                    if (newState.equals("STARTING"))
                    {
                        ApplicationDeployment apd = dapp.getApplicationDeployment();
                        EARFile ear = (EARFile) dapp.getModuleFile();
                        ODCNode appNode = obtainAppNode(configAppName, apd, ear
                            .getDeploymentDescriptor(), ear.getURI(), ear);
                    }
                    else if (newState.equals("STARTED"))
                    {
                        // The serverApplication node under my server records the state.
                        // getAppNameOfRunningEdition later finds the running edition by this
                        // child's name.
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
                        // The removal uses appState, the running edition's name, not
                        // configAppName, so it matches the child that STARTED created even if the
                        // active edition changed since then.
                        if (serverAppNode != null)
                            serverAppNode.remove();

                        // also detach the application's web and EJB modules from this server
                        ODCNode appNode = odcMyCell.getNode(odc.application, appState);
                        // Web and EJB module nodes stay under the app node. Only their link from
                        // my server is removed, so links to other servers are untouched.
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
                    // For modules, only STARTED changes anything: the existing module node, read
                    // earlier by readApplication, is linked to my server. A module node that was
                    // never read is skipped silently.
                    if (mf.isWARFile())
                    {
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

                // All branches commit together. A Throwable anywhere above rolls back the whole
                // change and is logged, not rethrown.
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

    /**
     * Returns the name of the first serverApplication child of my server that equals appName or
     * starts with appName followed by "-edition", or null when there is none. Any error is logged
     * and also yields null. The scan holds the tree monitor so that the child list cannot change
     * during it.
     */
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
                        ODCNode serverApp = existing[i];
                        // Matches either the exact name or a name that starts with appName
                        // followed by "-edition". For "shop" this accepts "shop-edition2.0".
                        // The first match in child order wins.
                        if (serverApp.getName().equals(appName)
                            || serverApp.getName().startsWith(appName + "-edition"))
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
        // The cell read here creates every cluster that readCell finds. Only after that, in the
        // dmgr or a node agent, is a weight listener registered for each of those clusters.
        readCell(odcRoot, myCellName);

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
        // Example of the default path: a configRoot of "/a/b/config/" loses its trailing
        // separator, the last separator before "config" is found, and the result is
        // "/a/b/etc/<myServerName>/". newPath is cut from this.configRoot with the index found in
        // the stripped copy, and both share the same prefix.
        if (staticConfigRootPath == null)
        {
            String configRoot = this.configRoot;
            int configRootLen = configRoot.length();

            // strip out end slash if present
            if (this.configRoot.charAt(configRootLen - 1) == File.separatorChar)
            {
                configRoot = configRoot.substring(0, configRootLen - 1);
            }

            int lastslash = configRoot.lastIndexOf(File.separatorChar);

            // An index below 1 means configRoot has no separator, or only a leading one as in
            // "/config". Both cases are rejected, because no parent directory could be derived.
            if (lastslash < 1) //assuming that cr isnt just "/"
                throw new ODCException("Wrong Config Root Path" + this.configRoot);

            String newPath = this.configRoot.substring(0, lastslash);
            staticConfigRootPath = newPath + File.separator + "etc" + File.separator + myServerName
                + File.separator;
        }

        // check if the rootPath is a directory
        File treeDir = new File(staticConfigRootPath);
        // A missing directory, or a plain file, aborts with an Exception. init then rolls back the
        // whole build, including the part read from the configuration.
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
            // Every entry listed in the directory is opened and parsed as a tree file, each with
            // its own XmlParser on the shared tree. An entry that cannot be opened or parsed
            // throws, and the build is abandoned.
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

        // A proxy container is processed only when the parsed or configured tree gives my server
        // one. initMyNodes keeps any earlier value if the tree has none.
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

        // The lookup runs strictly cell, then node, then server, by this process's configured
        // names. A missing level throws and init rolls everything back. Each node found is also
        // registered with TargetTree.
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

        // Matches by node type name rather than by type object. Every serverApplication and
        // application node in the whole tree, including those read from configuration, becomes a
        // child of the proxy container.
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

        // Scans every node in the tree. Servers whose serverType is a node agent type are skipped;
        // any other server with no cluster parent goes through addServerToCluster, which rescans
        // the cluster.xml files and falls back to a fake single-server cluster.
        ODCNodeImpl[] nodes = ((ODCTreeImpl) tree).getAllNodes();
        for (ODCNodeImpl node : nodes)
        {
            String odcName = node.getType().getName();
            if (odcName.equals(odc.server.getName()) == false)
                continue;

            String serverType = (String) node.getProperty(odc.serverType);
            if (Util.isNodeAgent(serverType))
                continue;

            ODCNode cluster = node.getParent(odc.cluster);
            if (cluster == null)
                addServerToCluster(node);
        }

        if (tc.isEntryEnabled())
            Tr.exit(tc, "checkStandAloneServers", tree);
    }

    /**
     * Creates or refreshes a cell node and what lies under it, in this order: cell.xml custom
     * properties, virtual host groups, clusters, nodes with their servers, fake clusters for
     * standalone servers, and, in the dmgr or an app server, applications. Failures for a single
     * cluster or node are logged and skipped. An unreadable directory listing, or a failure
     * loading cell.xml or virtualhosts.xml, throws to the caller.
     */
    protected ODCNode readCell(ODCNode cellRoot, String cellName) throws Exception {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "readCell", new Object[] {cellRoot, cellName});
        }

        ODCNode odcCell = targetTree.createNode(cellName, odc.cell, cellRoot);

        if (tc.isDebugEnabled()) {
            Tr.debug(tc, "myCell=" + myCellName + "; cell=" + cellName);
        }

        if (odcCell.isOnMyCell()) {
            odcMyCell = odcCell;
            TargetTree.setMyCell(odcMyCell);
        }

        // Loads cell.xml from the cell repository; its first root object must be a Cell.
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

        // Clusters are read before nodes. readCluster pulls in the member servers it reads (all
        // members in the dmgr, otherwise only this node's) through getServerNode, which reads
        // their node when needed, so the node pass below later finds these servers already
        // present.
        String clustersDirName = joinDir(cellDir, "clusters");
        File clustersDir = new File(clustersDirName);
        if (clustersDir.exists()) {
            File[] clusterDirList = clustersDir.listFiles(directoryFilter);
            // File.listFiles returns null on an I/O error or when the path is not a directory, so
            // a null result is reported as an IOException instead of being treated as an empty
            // list.
            if (clusterDirList == null) {
                throw new IOException("unable to read clusters directory: " + clustersDirName);
            }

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
                    // getNodeNode looks the node up under odcMyCell and reads it when missing. The
                    // false argument reaches readServer as log, so servers read along this path
                    // are placed in their clusters as they are read.
                    getNodeNode(nodeDirList[i].getName(), false);
                } catch (Throwable t) {
                    TrUtil.warning(t, this, "readCell", tc);
                }
            }
        }

        // A second pass over the whole tree catches servers that reading the nodes left without a
        // cluster parent.
        checkStandAloneServers(TargetTree.getTree());

        // Then each child of my node that still has no cluster parent is given a fake
        // single-server cluster. addStandaloneServerToFakeCluster returns an existing cluster
        // unchanged.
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

        // Applications are read only in the dmgr or an application server. A node agent or proxy
        // builds the topology without application nodes here.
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

                    // With editions enabled, each subdirectory of <app>.ear/deployments is read as
                    // its own edition. Example: "shop.ear" holding "shop-edition1.0" and
                    // "shop-edition2.0" gives two app nodes, both with appRoot "shop". A missing
                    // deployments directory makes listFiles return null, and the IOException
                    // aborts readCell.
                    if (EditionHelper.isEditionSupportEnabled()) {
                        String appDirName = appDirList[i].getAbsolutePath();
                        File editionsAppDir = new File(appDirName + SEP + "deployments");
                        File[] appEditionDirList = editionsAppDir.listFiles(directoryFilter);

                        if (appEditionDirList == null) {
                            throw new IOException("unable to read app edition directory: " +
                                                  appName);
                        }

                        for (int j = 0; j < appEditionDirList.length; j++) {
                            editionsEnabled = true;
                            String editionName = appEditionDirList[j].getName();
                            ODCNode node = obtainAppNode(editionName);
                            if (appName.endsWith(".ear")) {
                                appName = appName.substring(0, (appName.length() - 4));
                            }
                            node.setProperty(odc.appRoot, appName);
                        }
                    }

                    // Without editions, or when the deployments directory is empty, the app is
                    // read once under its directory name minus ".ear", so "shop.ear" becomes
                    // "shop".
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

    /**
     * Reads one node, but only when shouldReadNode allows it; otherwise it returns null without
     * touching the tree. It creates or reuses the node entry, marks my node, loads node.xml custom
     * properties and the host name, then reads every server directory through getServerNode,
     * logging and skipping any server that fails.
     */
    protected ODCNode readNode(ODCNode cellRoot, String nodeName, boolean log)
        throws Exception {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "readNode", new Object[] {cellRoot, nodeName, Boolean.valueOf(log)});
        }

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
        // varMgr now holds this node's variables, replacing those of whichever node was read
        // before.
        varMgr.setVariableMap(cellRepository.getConfigRoot(), 1);

        Node node = (Node)
            cellRepository.getConfigRoot().getResource(3,
                                                       "node.xml").getContents().get(0);
        initNode(node, odcNode);

        // The host name comes from serverindex.xml (cached during init) and falls back to the node
        // name when unset; it is then expanded through the VariableMap service. Example:
        // "${HOSTNAME}" expands to the value defined for that variable, or stays as written if no
        // VariableMap service is found.
        String actualHostName = getServerIndex(nodeName).getHostName();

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
     * Used when node.xml is modified. The WebSphere flag is set only when resources.xml loads; if
     * loading fails, the flag keeps its previous value rather than being cleared. Custom
     * properties are always re-applied.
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
     * Used on the first read of a node: marks it as a WebSphere node unconditionally and applies
     * node.xml custom properties.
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
        // The serverindex entry and the tree node must name the same server, compared ignoring
        // case. A mismatch throws before anything changes.
        if (!entry.getServerName().equalsIgnoreCase(node.getName())) {
            throw new ODCException(entry + " does not match " + node);
        }

        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "updateTransports: " + node.getName());
        }

        // Starts from every current transport name of the server. Each name that
        // processServerEndpoint returns is struck off, and the names left afterwards belong to
        // transports that serverindex.xml no longer defines.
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
                // A leftover transport that is still active, meaning a running chain was added by
                // addChannelChain, is kept but marked not configured; removeChannelChain then
                // deletes it when that chain stops. An inactive leftover is removed immediately. A
                // missing isActive value counts as inactive.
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

    /**
     * Reports whether the app's deployment.xml loads from the cell repository. With editions
     * enabled, the ear directory uses the first element returned by
     * EditionHelper.getAppAndEdition, while the deployment path keeps the full name. Any load
     * failure logs a warning and returns false.
     */
    public boolean applicationExists(String appName)
        throws ODCException {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "applicationExists", new Object[] {appName});
        }

        Repository cellRepository = null;
        try {
            cellRepository = getRepository(odcMyCell.getName(), null, null);
        } catch (Exception e) {
            throw new ODCException(e);
        }

        final ConfigRoot cellRoot = cellRepository.getConfigRoot();

        // handle the edition level of each application

        if (EditionHelper.isEditionSupportEnabled()) {
            String appAndEdition[] = EditionHelper.getAppAndEdition(appName);
            // setValue changes the repository's config root in place. Every method here that reads
            // resources with index 1 sets the ear name first, and each such read depends on doing
            // so.
            cellRoot.setValue(1, appAndEdition[0] + ".ear");
        } else {
            cellRoot.setValue(1, appName + ".ear");
        }

        String deployments = "deployments";
        final String appResourceName = deployments + SEP + appName + SEP
                                       + "deployment.xml";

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

        // A server whose type has no isReal descriptor, or whose isReal is true, is checked
        // against serverindex.xml. A server with isReal false is reported as existing without any
        // lookup.
        ODCPropertyDescriptor isReal = server.getType()
                                           .getPropertyDescriptor("isReal");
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

    /**
     * Servers of any cell other than odcMyCell, compared by identity, are assumed to exist.
     * Otherwise a server exists when its node's serverindex.xml has an entry with exactly this
     * name, compared case-sensitively.
     */
    public boolean serverExists(ODCNode cell, ODCNode node, String server) throws ODCException {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "serverExists", new Object[] {cell, node, server});
        }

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

    /**
     * Returns the first serverindex entry whose name equals server exactly, or null. A failure
     * reading serverindex.xml is wrapped in an ODCException.
     */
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

            if (entry.getServerName().equals(server)) {
                // Found the right one
                serverEntry = entry;
                break;
            }
        }

        return serverEntry;
    }

    /**
     * Reads one server when this process should. It requires a serverindex entry, creates the
     * server node, records its type and ODR flag, and builds transports from named endpoints
     * (proxies get a proxy container instead). From server.xml it then reads the generic server
     * type, thread pool sizes, session settings, web container transports, clone-id override, file
     * serving flag and custom properties. With log false the server is placed in its cluster; with
     * log true, as used by cluster reading, that is left to the caller.
     */
    protected ODCNode readServer(ODCNode cell, ODCNode node, String server, boolean log)
        throws Exception {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "readServer", new Object[] {node, server, new Boolean(log)});
        }

        Repository serverRepository = getRepository(cell.getName(),
                                                    node.getName(), server);

        // Unlike readNode, the host name here is used as stored, without variable expansion.
        String actualHostName = getServerIndex(node.getName()).getHostName();

        if (actualHostName == null) {
            // hostname not set, create the default value
            actualHostName = node.getName();
        }

        ServerEntry serverEntry = getServerEntry(cell, node, server);

        if (serverEntry == null) {
            throw new ODCException("no server entry for " + server + " was found in serverindex.xml");
        }

        String serverType = serverEntry.getServerType();

        String ownServerType = AdminServiceFactory.getAdminService()
                                   .getServerType();

        if (tc.isDebugEnabled()) {
            Tr.debug(tc, "my server type=" + ownServerType);
        }

        // A node agent also reads any server for which isOwnedMiddlewareServer answers true. That
        // method always answers false here, so shouldReadServer alone decides.
        if (
        (ownServerType.equalsIgnoreCase("NODE_AGENT") &&
         isOwnedMiddlewareServer(cell.getName(), node.getName(), serverType))
         ||
         shouldReadServer(cell.getName(), node.getName(), server)) {
            ODCNode odcServer = targetTree.createNode(server, odc.server, node);

            // For my own server, initMyServer records the node and copies myServerState onto it
            // before any other property is set.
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

            // An empty server.xml makes readServer throw an ODCException, after the server node
            // and its transports have already been created.
            List serverResources = serverRepository.getConfigRoot()
                                       .getResource(4, "server.xml").getContents();

            if (serverResources.size() > 0) {
                Server serverResource = (Server) serverResources.get(0);

                // Go through the list of process definitions to get the server type
                for (Iterator i = serverResource.getProcessDefinitions().iterator(); i.hasNext();) {
                    // A GENERIC_SERVER_TYPE system property in any JVM entry overrides the
                    // serverindex type recorded above. When several entries set it, the last one
                    // read wins.
                    ProcessDef procDef = (ProcessDef) i.next();

                    if (procDef instanceof JavaProcessDef) {
                        JavaProcessDef jar = ((JavaProcessDef) procDef);
                        // get the system properties where the server type is defined
                        for (Iterator j = jar.getJvmEntries().iterator(); j.hasNext();) {
                            JavaVirtualMachine entry = (JavaVirtualMachine) j.next();
                            for (Iterator k = entry.getSystemProperties().iterator(); k.hasNext();) {
                                Property prop = (Property) k.next();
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

                    // setDefaultThreadPool reads the channel framework of the running process, not
                    // of the server being read, so every server node read here gets this JVM's
                    // pool sizes.
                    setDefaultThreadPool(odcServer);

                    // Set up the web container

                    WebContainer webContainer = getWebContainer(appServerConfig);

                    if (webContainer != null) {
                        // look for the session manager.
                        // default vals in case we don't find the session manager
                        odcServer
                        .setProperty(odc.sessionPersistenceMode,
                                     "NONE");
                        // Persistence mode defaults to NONE, and each SessionManager service found
                        // overwrites it. The affinity cookie name is set only when the manager is
                        // enabled and has default cookie settings; otherwise it is cleared to
                        // null.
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

                            // Each web container transport becomes a node named protocol.port.
                            // Example: an SSL transport on port 9443 gives "https.9443". A host of
                            // null, "" or "*" is replaced by the serverindex host.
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
                            if (hostAddr == null || hostAddr.equals("")
                                || hostAddr.equals("*")) {
                                transportNode.setProperty(odc.transportHost, actualHostName);
                            } else {
                                transportNode.setProperty(odc.transportHost, hostAddr);
                            }

                            // port
                            transportNode.setProperty(odc.transportPort,
                                                      new Integer(endPoint.getPort()));

                            // These transports are configured but start out inactive. Only
                            // addChannelChain marks a transport active, when its chain starts.
                            transportNode.setBooleanProperty(odc.transportIsConfig, true);

                            transportNode.setProperty(odc.transportProtocol, protocolName);

                            // web container transports start out inactive
                            transportNode.setBooleanProperty(odc.transportIsActive, false);

                            addDefaultChannelChain(transportNode, tran.isSslEnabled());

                        }
                        // An earlier override is dropped before scanning, so a removed
                        // HttpSessionCloneId property stops applying when the server is read
                        // again. When the property appears more than once, the last value read is
                        // kept.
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
                                // new Boolean(String) is true only for "true" in any case, so
                                // "TRUE" gives true and "yes" gives false. When the property is
                                // absent, the flag is set to false, provided the server type has
                                // the descriptor.
                                if (prop != null) {
                                    String value = webProp.getValue();
                                    odcServer.setProperty(prop,
                                                          new ODCPropertyValueWrapper(new Boolean(
                                                                                                  value), 1));
                                    propertyHasBeenSet = true;
                                }
                            }
                        }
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
                    // Servers read with log false are placed in their cluster now, except those
                    // whose serverindex type is NODE_AGENT.
                    addServerToCluster(odcServer);
                }

                // The hook receives the serverindex type and the host name in its last two
                // arguments. It does nothing here.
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

    /**
     * A hook that always answers false here, so a node agent reads only what shouldReadServer
     * allows.
     */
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

    /**
     * Sets odcMyServer, registers it with TargetTree and copies the current myServerState, so a
     * state reported before the tree existed still reaches the node.
     */
    protected void initMyServer(ODCNode odcServer)
        throws Exception {
        if (tc.isDebugEnabled()) {
            Tr.debug(tc, "initMyServer " + odcServer);
        }

        odcMyServer = odcServer;

        TargetTree.setMyServer(odcMyServer);

        odcMyServer.setProperty(odc.serverState, myServerState);
    }


  //--------------------------------------------------------------------------------
  //Create the transport node(s) for a known server endpoint, if its transport is enabled.
  //Returns the last transport node created, or null.
  //--------------------------------------------------------------------------------
  protected ODCNode processServerEndpoint(NamedEndPoint namedEndPoint, ODCNode serverNode, String defaultHostname) throws Exception {
    String endPointName = namedEndPoint.getEndPointName();
    // The port as text, used in node names. Example: port 9080 gives "http.9080".
    String port = namedEndPoint.getEndPoint().getPort() + "";
    if (tc.isEntryEnabled()) Tr.entry(tc, "processServerEndpoint " + endPointName);

    String host = hostname(namedEndPoint, defaultHostname);
    ODCNode transportNode = null;

    // PROXY_HTTP_ADDRESS and PROXY_HTTPS_ADDRESS are compared case-sensitively and mark the
    // transport as ODR. The WC and SIP names are compared ignoring case and record the endpoint's
    // class instead. Each branch first checks isTransportEnabled, so an endpoint whose inbound
    // channel sits in a disabled chain yields no node.
    if (endPointName.equals("PROXY_HTTP_ADDRESS")) {
      if (isTransportEnabled(serverNode, endPointName)) {
        transportNode = targetTree.createNode("http." + port, odc.transport, serverNode);
        transportNode.setProperty(odc.transportProtocol, "http");
        transportNode.setProperty(odc.transportHost, host);
        transportNode.setIntProperty(odc.transportPort, namedEndPoint.getEndPoint().getPort());
        transportNode.setProperty(odc.transportODR, Boolean.TRUE);
        transportNode.setBooleanProperty(odc.transportSSL, false);
      }
    }
    else if (endPointName.equals("PROXY_HTTPS_ADDRESS")) {
      if (isTransportEnabled(serverNode, endPointName)) {
        transportNode = targetTree.createNode("https." + port, odc.transport, serverNode);
        transportNode.setProperty(odc.transportProtocol, "https");
        transportNode.setProperty(odc.transportHost, host);
        transportNode.setIntProperty(odc.transportPort, namedEndPoint.getEndPoint().getPort());
        transportNode.setProperty(odc.transportODR, Boolean.TRUE);
        transportNode.setBooleanProperty(odc.transportSSL, true);
      }
    }
    else if (endPointName.equalsIgnoreCase("WC_defaulthost")) {
      if (isTransportEnabled(serverNode, endPointName)) {
        transportNode = targetTree.createNode("http." + port, odc.transport, serverNode);
        transportNode.setProperty(odc.transportProtocol, "http");
        transportNode.setProperty(odc.transportHost, host);
        transportNode.setIntProperty(odc.transportPort, namedEndPoint.getEndPoint().getPort());
        transportNode.setBooleanProperty(odc.transportSSL, false);
        transportNode.setProperty(odc.transportClass, namedEndPoint.getEndPoint().getClass().getName());
      }
    }
    else if (endPointName.equalsIgnoreCase("WC_defaulthost_secure")) {
      if (isTransportEnabled(serverNode, endPointName)) {
        transportNode = targetTree.createNode("https." + port, odc.transport, serverNode);
        transportNode.setProperty(odc.transportProtocol, "https");
        transportNode.setProperty(odc.transportHost, host);
        transportNode.setIntProperty(odc.transportPort, namedEndPoint.getEndPoint().getPort());
        transportNode.setBooleanProperty(odc.transportSSL, true);
        transportNode.setProperty(odc.transportClass, namedEndPoint.getEndPoint().getClass().getName());
      }
    }
    else if (endPointName.equalsIgnoreCase("SIP_DEFAULTHOST")) {
      // A SIP endpoint produces two nodes, "sip.<port>" and "sipu.<port>". Only the sipu node is
      // returned and receives the common settings below, so the sip node is marked configured and
      // inactive directly here.
      if (isTransportEnabled(serverNode, endPointName)) {
        //SIP endpoints get both a sip and a sipu transport
        ODCNode sipNode = targetTree.createNode("sip." + port, odc.transport, serverNode);
        sipNode.setProperty(odc.transportProtocol, "sip");
        sipNode.setProperty(odc.transportHost, host);
        sipNode.setIntProperty(odc.transportPort, namedEndPoint.getEndPoint().getPort());
        sipNode.setBooleanProperty(odc.transportSSL, false);
        sipNode.setProperty(odc.transportClass, namedEndPoint.getEndPoint().getClass().getName());
        sipNode.setBooleanProperty(odc.transportIsConfig, true);
        sipNode.setBooleanProperty(odc.transportIsActive, false);
        transportNode = targetTree.createNode("sipu." + port, odc.transport, serverNode);
        transportNode.setProperty(odc.transportProtocol, "sipu");
        transportNode.setProperty(odc.transportHost, host);
        transportNode.setIntProperty(odc.transportPort, namedEndPoint.getEndPoint().getPort());
        transportNode.setBooleanProperty(odc.transportSSL, false);
        transportNode.setProperty(odc.transportClass, namedEndPoint.getEndPoint().getClass().getName());
      }
    }
    else if (endPointName.equalsIgnoreCase("SIP_DEFAULTHOST_SECURE")) {
      if (isTransportEnabled(serverNode, endPointName)) {
        transportNode = targetTree.createNode("sips." + port, odc.transport, serverNode);
        transportNode.setProperty(odc.transportProtocol, "sips");
        transportNode.setProperty(odc.transportHost, host);
        transportNode.setIntProperty(odc.transportPort, namedEndPoint.getEndPoint().getPort());
        transportNode.setBooleanProperty(odc.transportSSL, true);
        transportNode.setProperty(odc.transportClass, namedEndPoint.getEndPoint().getClass().getName());
      }
    }
    else if (endPointName.equalsIgnoreCase("PROXY_SIP_ADDRESS")) {
      if (isTransportEnabled(serverNode, endPointName)) {
        //SIP endpoints get both a sip and a sipu transport
        ODCNode sipNode = targetTree.createNode("sip." + port, odc.transport, serverNode);
        sipNode.setProperty(odc.transportProtocol, "sip");
        sipNode.setProperty(odc.transportHost, host);
        sipNode.setIntProperty(odc.transportPort, namedEndPoint.getEndPoint().getPort());
        sipNode.setBooleanProperty(odc.transportSSL, false);
        sipNode.setProperty(odc.transportClass, namedEndPoint.getEndPoint().getClass().getName());
        sipNode.setBooleanProperty(odc.transportIsConfig, true);
        sipNode.setBooleanProperty(odc.transportIsActive, false);
        transportNode = targetTree.createNode("sipu." + port, odc.transport, serverNode);
        transportNode.setProperty(odc.transportProtocol, "sipu");
        transportNode.setProperty(odc.transportHost, host);
        transportNode.setIntProperty(odc.transportPort, namedEndPoint.getEndPoint().getPort());
        transportNode.setBooleanProperty(odc.transportSSL, false);
        transportNode.setProperty(odc.transportClass, namedEndPoint.getEndPoint().getClass().getName());
      }
    }
    else if (endPointName.equalsIgnoreCase("PROXY_SIPS_ADDRESS") && isTransportEnabled(serverNode, endPointName)) {
      transportNode = targetTree.createNode("sips." + port, odc.transport, serverNode);
      transportNode.setProperty(odc.transportProtocol, "sips");
      transportNode.setProperty(odc.transportHost, host);
      transportNode.setIntProperty(odc.transportPort, namedEndPoint.getEndPoint().getPort());
      transportNode.setBooleanProperty(odc.transportSSL, true);
      transportNode.setProperty(odc.transportClass, namedEndPoint.getEndPoint().getClass().getName());
    }

    // Every transport created here is configured but inactive until a running chain activates it.
    // Only protocols starting with "http", meaning http and https, get a default outbound channel
    // chain.
    if (transportNode != null) {
      transportNode.setBooleanProperty(odc.transportIsConfig, true);
      transportNode.setBooleanProperty(odc.transportIsActive, false);
      //http and https transports get a default channel chain
      if (((String)transportNode.getProperty(odc.transportProtocol)).startsWith("http")) {
        addDefaultChannelChain(transportNode, transportNode.getBooleanProperty(odc.transportSSL));
      }
    }
    if (tc.isEntryEnabled()) Tr.exit(tc, "processServerEndpoint " + endPointName, transportNode);
    return transportNode;
  }


  //--------------------------------------------------------------------------------
  //Host of the endpoint, or the default hostname when the endpoint host is missing or "*"
  //--------------------------------------------------------------------------------
  protected String hostname(NamedEndPoint namedEndPoint, String defaultHostname) {
    // Unlike the web container loop in readServer, an empty host string is returned as it is; only
    // null and "*" fall back to the default host name.
    String host = namedEndPoint.getEndPoint().getHost();
    if (host != null && !host.equals("*")) {
      if (tc.isDebugEnabled()) Tr.debug(tc, "hostname=" + host);
      return host;
    }
    if (tc.isDebugEnabled()) Tr.debug(tc, "defaultHostname=" + defaultHostname);
    return defaultHostname;
  }


  //--------------------------------------------------------------------------------
  //A transport is disabled when a disabled chain of the server holds a TCP or UDP inbound
  //channel for the endpoint. Errors while reading the configuration leave it enabled.
  //--------------------------------------------------------------------------------
  protected boolean isTransportEnabled(ODCNode serverNode, String endPointName) {
    // Opens the server's server.xml on every call and scans the chains of each
    // TransportChannelService. Any error while reading leaves the result true.
    if (tc.isEntryEnabled()) Tr.entry(tc, "isTransportEnabled ", new Object[] {serverNode, endPointName});
    boolean enabled = true;
    try {
      ODCNode nodeNode = serverNode.getParent(odc.node);
      List contents = getRepository(nodeNode.getParent(odc.cell).getName(), nodeNode.getName(), serverNode.getName())
          .getConfigRoot().getResource(4, "server.xml").getContents();
      if (contents.size() > 0) {
        Iterator serviceIterator = ((Server)contents.get(0)).getServices().iterator();
        // Both loops stop as soon as a match sets enabled to false.
        while (serviceIterator.hasNext() && enabled) {
          Object service = serviceIterator.next();
          if (service instanceof TransportChannelService) {
            Iterator chainIterator = ((TransportChannelService)service).getChains().iterator();
            while (chainIterator.hasNext() && enabled) {
              Object chainObject = chainIterator.next();
              if (chainObject instanceof Chain) {
                Chain chain = (Chain)chainObject;
                if (!chain.isEnable()) {
                  if (tc.isDebugEnabled()) Tr.debug(tc, "disabled chain: " + chain.getName());
                  for (Iterator channelIterator = chain.getTransportChannels().iterator(); channelIterator.hasNext();) {
                    TransportChannel channel = (TransportChannel)channelIterator.next();
                    // Channel kinds are recognised by their EMF instance class name and then cast.
                    // A TCP channel for another endpoint skips the UDP test through continue.
                    // Example: a disabled chain whose TCP inbound channel has endPointName
                    // "WC_defaulthost" makes this method return false for that name.
                    if ("com.ibm.websphere.models.config.channelservice.channels.TCPInboundChannel"
                        .equals(channel.eClass().getInstanceClassName())) {
                      TCPInboundChannel tcpChannel = (TCPInboundChannel)channel;
                      if (endPointName.equals(tcpChannel.getEndPointName())) {
                        if (tc.isDebugEnabled()) Tr.debug(tc, "disabled tcp channel: " + tcpChannel.getName());
                        enabled = false;
                        break;
                      }
                      continue;
                    }
                    if ("com.ibm.websphere.models.config.channelservice.channels.UDPInboundChannel"
                        .equals(channel.eClass().getInstanceClassName())) {
                      UDPInboundChannel udpChannel = (UDPInboundChannel)channel;
                      if (endPointName.equals(udpChannel.getEndPointName())) {
                        if (tc.isDebugEnabled()) Tr.debug(tc, "disabled udp channel: " + udpChannel.getName());
                        enabled = false;
                        break;
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
      else if (tc.isDebugEnabled()) {
        Tr.debug(tc, "no resources for: " + nodeNode.getParent(odc.cell).getName() + ":" + nodeNode.getName() + ":"
            + serverNode.getName());
      }
    }
    catch (Exception e) {
      if (tc.isDebugEnabled()) Tr.debug(tc, "caught exception: " + e.getMessage());
    }
    if (tc.isEntryEnabled()) Tr.exit(tc, "isTransportEnabled ", Boolean.valueOf(enabled));
    return enabled;
  }


  //--------------------------------------------------------------------------------
  //Hook for servers that are not WebSphere servers; does nothing here
  //--------------------------------------------------------------------------------
  protected void processNonWasServer(ODCNode serverNode, Server server, String nodeName, String serverName) throws Exception {}


  //--------------------------------------------------------------------------------
  //Copy the sizes of the channel framework's default thread pool onto the node
  //--------------------------------------------------------------------------------
  protected void setDefaultThreadPool(ODCNode serverNode) throws Exception {
    // Copies minimum size, maximum size and growability from the backing pool of the channel
    // framework's default thread pool. If the service or the pool is missing, the properties stay
    // as they were.
    if (tc.isEntryEnabled()) Tr.entry(tc, "setDefaultThreadPool", serverNode);

    ChannelFrameworkService service = (ChannelFrameworkService)WsServiceRegistry.getService(this,
        ChannelFrameworkService.class);
    if (service != null) {
      WSThreadPool defaultThreadPool = (WSThreadPool)(Object)service.getDefaultThreadPool();
      ThreadPool pool = null;
      if (defaultThreadPool != null) {
        pool = defaultThreadPool.getBackingThreadPool();
      }
      if (pool != null) {
        serverNode.setIntProperty(odc.serverThreadPoolMin, pool.getMinimumPoolSize());
        serverNode.setIntProperty(odc.serverThreadPoolMax, pool.getMaximumPoolSize());
        serverNode.setBooleanProperty(odc.serverThreadPoolIsGrowable, pool.isGrowAsNeeded());
        if (tc.isEntryEnabled()) Tr.exit(tc, "setDefaultThreadPool", "success");
      }
      else if (tc.isEntryEnabled()) {
        Tr.exit(tc, "setDefaultThreadPool", "null default thread pool");
      }
    }
    else if (tc.isEntryEnabled()) {
      Tr.exit(tc, "setDefaultThreadPool", "ChannelFrameworkService not found");
    }
  }


  //--------------------------------------------------------------------------------
  //Read all of the virtualhosts in the cell.
  //--------------------------------------------------------------------------------
  protected void readVirtualHostGroups(ODCNode virtualHostsNode) throws Exception {
    if (tc.isEntryEnabled()) Tr.entry(tc, "readVirtualHostGroups", virtualHostsNode);

    //Get a list of the existing vhostgroup nodes in the tree.
    List vhostGroupNodes = getNames(virtualHostsNode, odc.vhostGroup);


    //--------------------------------------------------------------------------------
    //Read the virtual hosts from virtualhosts.xml.
    //--------------------------------------------------------------------------------
    List  virtualHosts = getRepository(virtualHostsNode.getName(), null, null).getConfigRoot().getResource(0, "virtualhosts.xml").getContents();
            
    // Called with the cell node, whose name selects the repository. Every configured host is read
    // and struck off the prune list, including an excluded host, for which readVirtualHostGroup
    // returns null. The vhostGroup nodes left on the list are no longer in virtualhosts.xml and
    // are removed below, so an existing node for an excluded host is kept.
    for (Iterator vhostIterator = virtualHosts.iterator(); vhostIterator.hasNext();) {
      VirtualHost host = (VirtualHost)vhostIterator.next();
     
      vhostGroupNodes.remove(host.getName()); //note this node exists, so don't prune it below
      readVirtualHostGroup(virtualHostsNode, host);
    }


    //Prune any vhostgroups no longer in the configuration
    for (Iterator namesIter = vhostGroupNodes.iterator(); namesIter.hasNext();) {
      String unusedVHostName = (String)namesIter.next();
      ODCNode node = virtualHostsNode.getNode(odc.vhostGroup, unusedVHostName);
      if (node != null) {
        virtualHostsNode.removeNode(node);
      }
    }


    if (tc.isEntryEnabled()) Tr.exit(tc, "readVirtualHostGroups");
  }


  /**
   * Used when a lookup finds no group. virtualhosts.xml is read again and the matching host is
   * read in full. An unknown name gets an empty vhostGroup node, so later lookups find it instead
   * of rereading the file.
   */
  protected ODCNode readVirtualHostGroup(ODCNode virtualHostsNode, String name) throws Exception {
    if (tc.isEntryEnabled()) Tr.entry(tc, "readVirtualHostGroup", new Object[] {virtualHostsNode, name});


    //Read the virtual hosts from virtualhosts.xml.
    List  virtualHosts = getRepository(virtualHostsNode.getName(), null, null).getConfigRoot().getResource(0, "virtualhosts.xml").getContents();
            
    for (Iterator vhostIterator = virtualHosts.iterator(); vhostIterator.hasNext();) {
      VirtualHost host = (VirtualHost)vhostIterator.next();
      if (host.getName().equals(name)) {
        ODCNode virtualHostNode = readVirtualHostGroup(virtualHostsNode, host);
        if (tc.isEntryEnabled()) Tr.exit(tc, "readVirtualHostGroup");
        return virtualHostNode;
      }
    }
    
    
    // create an empty node for a vhostGroup that isn't in the configuration
    if (tc.isDebugEnabled())
      Tr.debug(tc, "Creating empty vhostGroup: " + name);

    return targetTree.createNode(name, odc.vhostGroup, virtualHostsNode);
  }


  /**
   * Creates or refreshes one vhostGroup node and its vhost children from the host's aliases, then
   * removes vhost children whose aliases are gone. An excluded group returns null and changes
   * nothing.
   */
  protected ODCNode readVirtualHostGroup(ODCNode virtualHostsNode, VirtualHost host) throws Exception {
    if (tc.isEntryEnabled()) Tr.entry(tc, "readVirtualHostGroup", new Object[] {virtualHostsNode, host});


    //--------------------------------------------------------------------------------
    //Skip excluded virtual host groups
    //--------------------------------------------------------------------------------
    if (vhostExcludes.contains(host.getName())) {
      if (tc.isEntryEnabled()) Tr.exit(tc, "readVirtualHostGroup", "excluded");
      return null;
    }


    if (tc.isDebugEnabled()) Tr.debug(tc, "processing " + host.getName());
    ODCNode virtualHostNode = targetTree.createNode(host.getName(), odc.vhostGroup, virtualHostsNode);


    //Get a list of all the vhost entries (to prune later).
    List vhosts = getNames(virtualHostNode, odc.vhost);


    //--------------------------------------------------------------------------------
    //Add a new entry or update an existing entry
    //--------------------------------------------------------------------------------
    for (Iterator hostAliasIterator = host.getAliases().iterator(); hostAliasIterator.hasNext();) {
      HostAlias alias = (HostAlias)hostAliasIterator.next();
      // Node names use the raw alias values while the properties hold normalized ones. Example:
      // host "*" with port "80" gives the node "*:80", with vhostHost null and vhostPort 80.
      String vhostName = alias.getHostname()+":"+alias.getPort();
      if (tc.isDebugEnabled()) Tr.debug(tc, "processing vhost " + vhostName);


      //--------------------------------------------------------------------------------
      //If a host is * then it is always accessable, so treat it as if its null
      //If a port is * (or nothing given) then its always accesible, so make it ANY_PORT
      //--------------------------------------------------------------------------------
      String hostname = alias.getHostname();
      if (hostname != null && (hostname.equals("") || (hostname.equals("*")))) hostname = null;
      
      // The port is variable-expanded before parsing. A null, empty or "*" port becomes ANY_PORT,
      // -1. A value that is still not numeric throws NumberFormatException out of this method.
      String port = expandVariable(alias.getPort());
      Integer portValue;
      if ((port == null) || port.equals("") || port.equals("*")) {
        portValue = TreeBuilder.ANY_PORT;
      }
      else {
        portValue = new Integer(port);
      }

      ODCNode vhostNode = targetTree.createNode(vhostName, odc.vhost, virtualHostNode);
      vhostNode.setProperty(odc.vhostHost, hostname);
      vhostNode.setProperty(odc.vhostPort, portValue);
      vhosts.remove(vhostName); //note this node exists, so don't prune it below
    }


    //--------------------------------------------------------------------------------
    //Prune vhosts that are no longer in the configuration
    //--------------------------------------------------------------------------------
    for (Iterator vhostNamesIter = vhosts.iterator(); vhostNamesIter.hasNext();)  {
      String name = (String)vhostNamesIter.next();
      if (tc.isDebugEnabled()) Tr.debug(tc, "removing " + name);
      ODCNode vhostNode = virtualHostNode.getNode(odc.vhost, name);
      if (vhostNode != null) {
        if (tc.isDebugEnabled()) Tr.debug(tc, "removing vhost " + name);
        virtualHostNode.removeNode(vhostNode);
      }
      else if (tc.isDebugEnabled()) {
        Tr.debug(tc, "vhost not found to remove: " + name);
      }
    }
    if (tc.isEntryEnabled()) Tr.exit(tc, "readVirtualHostGroup", virtualHostNode);
    return virtualHostNode;
  }

  
  // virtualHostGroupExists
  // checks virtualhosts.xml for a vhostGroup with the name of the given node
  public boolean virtualHostGroupExists(ODCNode node, ODCNode vhostgroupOdcNode) throws Exception {
    // Returns true when virtualhosts.xml, read from the repository named by node (the cell), has a
    // host with the same name as vhostgroupOdcNode, and false otherwise.
    if (tc.isEntryEnabled())
      Tr.entry(tc, "virtualHostGroupExists", new Object[] { node, vhostgroupOdcNode});
    
    // Go thru configuration file and see if the current name exists
    VirtualHost vh = null;
    List  virtualHosts = getRepository(node.getName(), null, null).getConfigRoot().getResource(0, "virtualhosts.xml").getContents();

    boolean isActive = false;
            
    for (Iterator vhostIterator = virtualHosts.iterator(); vhostIterator.hasNext() && (isActive == false);) {
      vh = (VirtualHost)vhostIterator.next();     
      
      if (vhostgroupOdcNode.getName().equals(vh.getName()) == true) {
        isActive = true;
        if (tc.isEntryEnabled())
          Tr.exit(tc, "virtualHostGroupExists - true");
        return isActive;
      }
    }
    if (tc.isEntryEnabled())
      Tr.exit(tc, "virtualHostGroupExists - false");
    return isActive;
  }
  
  
  // virtualHostExists
  // checks the aliases of the vhostGroup in virtualhosts.xml for the host and port of the given vhost node
  public boolean virtualHostExists(ODCNode node, ODCNode vhostOdcNode) throws Exception {
    // Returns true when the vhost node's group is in virtualhosts.xml and one of its aliases,
    // normalized as readVirtualHostGroup does, matches the node's host and port. Example: an alias
    // "*" with port "*" matches a node with a null host and port -1. Ports are compared as text,
    // so the node's port property must be set. Once the group is found, no other group is
    // searched.
    if (tc.isEntryEnabled())
      Tr.entry(tc, "virtualHostExists", new Object[] { node, vhostOdcNode});
    
    // Determine virtualhost name
    ODCNode vhostParentNode = vhostOdcNode.getParent(odc.vhostGroup);
    if (vhostParentNode != null) {
      String vname = vhostParentNode.getName();
      String hostnameOdcNode = (String)vhostOdcNode.getProperty(odc.vhostHost);
      Integer portOdcNode = (Integer)vhostOdcNode.getProperty(odc.vhostPort);
      
      // Go thru configuration file and see if the current name exists
      VirtualHost vh;
      List  virtualHosts = getRepository(node.getName(), null, null).getConfigRoot().getResource(0, "virtualhosts.xml").getContents();

      boolean isActive = false;
              
      for (Iterator vhostIterator = virtualHosts.iterator(); vhostIterator.hasNext() && isActive == false;) {
        vh = (VirtualHost)vhostIterator.next();     
        if (vname.equals(vh.getName()) == true) {
          isActive = true;
          // Now look at the aliases and see if any match what we have
          for (Iterator it=vh.getAliases().iterator(); it.hasNext();) {
            HostAlias ha = (HostAlias)it.next();
            
            // Match the alias from the configuration file against the information kept in the vhostOdcNode
            String hostname = ha.getHostname();
            String port = expandVariable(ha.getPort());
            // If a host is * then it is always accessable, so treat it as if its null
            if (hostname != null && (hostname.equals("") || (hostname.equals("*")))) hostname = null;
            // If a port is * (or nothing given) then its always accesible, so make it ANY_PORT
            if (port == null || port.equals("") || port.equals("*")) port = TreeBuilder.ANY_PORT.toString();

            // Now do the determination if this vhost is "active" against our vhostOdcNode info.
            if (hostname != null) {
              // if each are equal then we have found our entry, stop and return active
              if (hostname.equals(hostnameOdcNode) && port.equals(portOdcNode.toString())) {
                if (tc.isEntryEnabled())
                  Tr.exit(tc, "virtualHostExists - true");
                return isActive;
              }
            }
            else {
              // if here, then no host name has been defined (wildcard) but a port is defined.
              if (hostnameOdcNode == null && port.equals(portOdcNode.toString())) {
                if (tc.isEntryEnabled())
                  Tr.exit(tc, "virtualHostExists - true");
                return isActive;
              }
            } // got a real hostname?
            
          }
        }
      }
    }
    if (tc.isEntryEnabled())
      Tr.exit(tc, "virtualHostExists - false");
    return false;
  }
  
  
  //--------------------------------------------------------------------------------
  //
  //Create the cluster node under the parent node and read its members
  //
  //--------------------------------------------------------------------------------
  protected ODCNode readCluster(ODCNode parentODCNode, String clusterName) throws Exception {
    // Gets or creates the cluster node under the parent, synchronizes its members from
    // cluster.xml, then types it "static". Every cluster read this way is static, unlike the
    // "single-server" and "generic" clusters created elsewhere.
    if (tc.isEntryEnabled()) Tr.entry(tc, "readCluster", new Object[] { parentODCNode, clusterName});


    //Test whether odcnode exists and create if necessary
    ODCNode clusterODCNode = targetTree.createNode(clusterName, odc.cluster, parentODCNode);
    
    //Add in cluster members
    readCluster(clusterODCNode);

    
    //Set cluster type
    clusterODCNode.setProperty(odc.clusterType, "static");

    
    if (tc.isEntryEnabled()) Tr.exit(tc, "readCluster", clusterODCNode);
    return clusterODCNode;
  }

    /**
     * Synchronizes a cluster node's server links with cluster.xml. Listed members are linked (and
     * read when needed), moved out of any fake cluster, and given clone id and weights. Servers no
     * longer listed are unlinked and, if they have no cluster left, placed in a fake one. Any
     * exception is logged and reported to FFDC, and the updates already made stay in the caller's
     * transaction.
     */
    protected void readCluster(ODCNode cluster) throws Exception {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "readCluster", cluster);
        }

        try {
            // get all the existing servers in the odctree
            Set<ODCNode> odcServers = getNodes(cluster, odc.server);

            // read cluster.xml to get servers and clusters
            Repository repos = getRepository(cluster.getParent().getName(), null, null);
            // The cluster's parent must be the cell node, because its name selects the repository.
            // Example path: clusters/cl1/cluster.xml for cluster cl1.
            String clusterXml = "clusters" + SEP + cluster.getName() + SEP + "cluster.xml";

            List allres = repos.getConfigRoot().getResource(0, clusterXml).getContents();

            // loop over each cluster resource
            Iterator res_I = allres.iterator();
            while (res_I.hasNext()) {
                ServerCluster serverCluster = (ServerCluster) res_I.next();
                boolean bSpeedFactorCopied = false;

                Iterator<ClusterMember> members_I = serverCluster.getMembers().iterator();
                while (members_I.hasNext()) {
                    // get node name and server name
                    ClusterMember member = members_I.next();
                    String nodeName = member.getNodeName();
                    String name = member.getMemberName();
                    if (tc.isDebugEnabled())
                        Tr.debug(tc, "cluster member: node=" + nodeName + ",server=", name);

                    boolean isMyNode = (nodeName.equals(myNodeName));
                    // In the dmgr every member is read. Elsewhere only members on this process's
                    // node are read.
                    if (inDMgr || isMyNode) {
                        // Passing true reads the server with log true, so readServer does not call
                        // addServerToCluster again for a server that this method is linking
                        // itself.
                        ODCNode serverNode = getServerNode(nodeName, name, true);

                        if (serverNode != null) {
                            // Set.remove returns false when the server was not linked before. Only
                            // then is it moved into this cluster; an already linked member only
                            // gets its properties refreshed.
                            if (!odcServers.remove(serverNode)) {
                                // member is not in server list, add
                                if (tc.isDebugEnabled())
                                    Tr.debug(tc, "adding server " + serverNode.getPath() + " to cluster " + cluster.getPath());

                                // Detach the server from the cluster it currently belongs to; a fake cluster
                                // left behind by this is deleted.
                                ODCNode fakeCluster = serverNode.getNode(odc.cluster);
                                // getNode(odc.cluster) finds the cluster the server currently
                                // hangs under. If that cluster has clusterIsReal false, a fake
                                // one, it is removed entirely after the server is unlinked from
                                // it.
                                if (fakeCluster != null) {
                                    fakeCluster.removeNode(serverNode);

                                    if (tc.isDebugEnabled())
                                        Tr.debug(tc, "removed server " + serverNode.getPath() + " from cluster " + fakeCluster.getPath() + " prior to adding");

                                    if (!fakeCluster.getBooleanProperty(odc.clusterIsReal)) {
                                        if (tc.isDebugEnabled())
                                            Tr.debug(tc, "deleting fake cluster " + fakeCluster.getPath());
                                        fakeCluster.remove();
                                    }
                                }

                                if (tc.isDebugEnabled())
                                    Tr.debug(tc, "add server " + serverNode.getPath() + " to cluster " + cluster.getPath());
                                cluster.addNode(serverNode);

                            }

                            //we always want to update server member properties because they might have changed
                            setServerPropsByCluster(serverNode, member);

                            // The first member with a non-empty speed factor spec supplies the
                            // cluster's override. After one copy succeeds, the remaining members
                            // are not consulted.
                            if (!bSpeedFactorCopied) {
                                // Copy Speed Factor override property from server to cluster.
                                // The Speed Factor override spec only needs to be copied once.
                                bSpeedFactorCopied = copySpeedFactorPropertyFromServerToCluster(cluster, serverNode);
                            }
                        }
                    }
                    else {
                        if (tc.isDebugEnabled())
                            Tr.debug(tc, "skipping ... not my node: " + nodeName);
                    }
                }
            }

            // need to remove serverNode whose member is no longer in cluster
            {
                Iterator<ODCNode> i = odcServers.iterator();
                while (i.hasNext()) {
                    ODCNode currentServerNode = i.next();

                    if (tc.isDebugEnabled())
                        Tr.debug(tc, "removing server reference " + currentServerNode.getPath() + " from cluster " + cluster.getPath());

                    cluster.removeNode(currentServerNode);
                    // A server left without any cluster is placed in a fake "node:server" cluster,
                    // which getFakeClusterNode creates under my cell.
                    ODCNode node = currentServerNode.getNode(odc.cluster);
                    if (node == null) {
                        if (tc.isDebugEnabled())
                            Tr.debug(tc, "add server " + currentServerNode.getPath() + " to a fake cluster");

                        // add orphaned server to fake cluster
                        getFakeClusterNode(currentServerNode.getParent().getName(), currentServerNode.getName());
                    }
                }
            }

        } catch (Exception e) {
            Tr.warning(tc, "Failed to process cluster with name " + cluster.getPath());
            FFDCFilter.processException(e, "com.ibm.ws.odc.nd.cell.TreeBuilder.readCluster", "1589");
        }

        if (tc.isEntryEnabled())
            Tr.exit(tc, "readCluster");
    }

    /**
     * Copies the server's "cp.SpeedFactorOverrideSpec" value onto the cluster, both as a property
     * and as a transient property. Example: a value "x" on the server sets both on the cluster and
     * returns true. A null or empty value, or a missing descriptor, returns false, so the caller
     * tries the next member.
     */
    protected boolean copySpeedFactorPropertyFromServerToCluster(ODCNode cluster, ODCNode server) throws Exception {
        boolean bReturn = false;
        if ((cluster == null) || (server == null)) {
            return bReturn;
        }

        // Get Speed Factor override property from server. NOTE: Instead of using
        // the server nodes, use the directly registered properties.
        ODCPropertyDescriptor loadBalanceWeightsOverride = server.getType().getPropertyDescriptor("cp.SpeedFactorOverrideSpec");

        String loadBalanceSpec = null;
        if (loadBalanceWeightsOverride != null) {
            loadBalanceSpec = (String) server.getProperty(loadBalanceWeightsOverride);
        }

        // Set Speed Factor override property on cluster. NOTE: Instead of using
        // the server nodes, use the directly registered properties.
        if (loadBalanceSpec != null && loadBalanceSpec.length() > 0) {
            cluster.setProperty(odc.clusterSpeedFactorOverrideSpec, loadBalanceSpec);

            // Set the explicit config property so it will be written out to the engineered tree.
            cluster.getTransientProperties().setProperty("SpeedFactorOverrideSpec", loadBalanceSpec);
            bReturn = true;
        }

        return bReturn;
    }
    /**
     * Public entry that reads an application into the cell registered with TargetTree.
     */
    public void readApplication(String name) {
        readApplication(TargetTree.getMyCell(), name);
    }

    /**
     * Locates an app's deployment.xml and EAR, opens the EAR read-only and passes everything to
     * the six-argument readApplication. System apps are found through systemapps.xml; other apps
     * under the cell repository's deployments directory, with ${WAS_INSTALL_ROOT}/systemApps as a
     * fallback when that file is missing. Any failure removes the app node and returns null, and
     * the EAR is closed in every case.
     */
    protected ODCNode readApplication(ODCNode cell, String appName) {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "readApplication", new Object[] { cell, appName });
        }
        ODCNode appNode = null;
        EARFile ear = null;
        ApplicationDeployment appDeployment = null;
        String binariesURL = null;
        Application dd = null;
        String earURL = null;
        try {
            Repository repos = getRepository(cell.getName(), null, null);
            ConfigRoot root = repos.getConfigRoot();
            String deployPath = "";
            Resource appDeployXMI;

            boolean systemApp = isSystemApp(appName);
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "Initial systemapp check: " + systemApp);
            }
            if (systemApp) {
                // A system app's deployment directory comes from systemapps.xml, already expanded.
                // binariesURL is kept only when metadata does not come from binaries and it
                // differs from earURL.
                earURL = getSystemAppDeploymentPath(repos, appName);
                appDeployXMI = getResource(root, earURL + SEP + "deployment.xml");
                Deployment topDeployment = (Deployment)appDeployXMI.getContents().get(0);
                appDeployment = (ApplicationDeployment)topDeployment.getDeployedObject();
                if (!appDeployment.isUseMetadataFromBinaries()) {
                	binariesURL = appDeployment.getBinariesURL();
                	binariesURL = expandVariable(binariesURL);
                	if (earURL.equals(binariesURL)) {
                		binariesURL = null;
                    	if (tc.isDebugEnabled()) {
                    		Tr.debug(tc, "earURL and binariesURL are identical; setting binariesURL to " + binariesURL);
                    	}
                	}
                }
            } else {
                // Get the application configuration
                if (EditionHelper.isEditionSupportEnabled())
                {
                    String[] appNameAndEdition = EditionHelper.getAppAndEdition(appName);
                    root.setValue(1, appNameAndEdition[0]+".ear");
                }
                else
                    root.setValue(1, appName+".ear");

                deployPath = "deployments" + SEP + appName ;
                String appDeploymentsXMI = deployPath + SEP + "deployment.xml";

                try {
                        appDeployXMI = root.getResource(1, appDeploymentsXMI);
                        Deployment topDeployment = (Deployment)appDeployXMI.getContents().get(0);
                        appDeployment = (ApplicationDeployment)topDeployment.getDeployedObject();
                        // Three cases choose earURL. If metadata does not come from binaries, the
                        // expanded deployments directory is opened and the binaries serve as the
                        // alternate path. If it is a zero-copy deployment, binariesURL itself is
                        // opened. Otherwise <config root>/<app>.ear is opened.
                        if (!appDeployment.isUseMetadataFromBinaries()) {
                            earURL = root.getAbsolutePath(1, "")+ SEP + deployPath;
                            if (tc.isDebugEnabled()) {
                                Tr.debug(tc, "not using metadata from binaries, loading ear from: " + earURL);
                            }
                            binariesURL = appDeployment.getBinariesURL();
                            binariesURL = expandVariable(binariesURL);
                            if (tc.isDebugEnabled()) {
                                Tr.debug(tc, "binariesURL (deployment.xml): " + binariesURL);
                            }
                            
                            // If binariesURL does not exist locally, fall back to the ear under the
                            // application root, and to null if that does not exist either.
                            if (binariesURL != null && !(new File(binariesURL)).exists()) {
                                binariesURL = root.getAbsolutePath(1, "")+ SEP + appName +".ear";
                                if (tc.isDebugEnabled()) {
                                    Tr.debug(tc, "binariesURL (relative): " + binariesURL);
                                }
                                if (!(new File(binariesURL)).exists()) {
                                    binariesURL = null;
                                    if (tc.isDebugEnabled()) {
                                        Tr.debug(tc, "binariesURL cannot be resolved; using null");
                                    }                               	
                                }
                            }
                            
                        	// An alternate path equal to earURL is dropped, so getEAR is never
                        	// asked to read the same location twice.
                        	if (earURL.equals(binariesURL)) {
                        		binariesURL = null;
                            	if (tc.isDebugEnabled()) {
                            		Tr.debug(tc, "earURL and binariesURL are identical; setting binariesURL to " + binariesURL);
                            	}
                        	}
                        } else if (appDeployment.isZeroEarCopy() || appDeployment.isZeroBinaryCopy()) {
                            earURL = expandVariable(appDeployment.getBinariesURL());
                            if (tc.isDebugEnabled()) {
                                Tr.debug(tc, "using metadata from binaries, is Zero*Copy, loading ear from: " + earURL);
                            }
                        } else {
                            earURL = root.getAbsolutePath(1, "")+ SEP + appName + ".ear";
                            if (tc.isDebugEnabled()) {
                                Tr.debug(tc, "using metadata from binaries, not Zero*Copy, loading ear from: " + earURL);
                            }
                        }
                } catch (FileNotFoundException fnfex) {
                	// Only a missing deployment.xml leads to the systemApps fallback. Any other
                	// failure goes to the outer catch, which removes the app node.
                	binariesURL = null;
                    root = repos.getConfigRoot();
                    // value of earURL is an absolute path
                    earURL = "${WAS_INSTALL_ROOT}" + SEP + "systemApps" + SEP + appName + ".ear";
                    earURL = expandVariable(earURL);
                    
                    // The deployment could not be found under the deployments directory, so try
                    // the systemApps directory instead.
                    String uri = appDeploymentsXMI; // Defensive copy
                    appDeploymentsXMI = earURL  + SEP + "deployment.xml";
                    if (tc.isDebugEnabled()) {
                        Tr.debug(tc, "Failed to load from: " + uri + ", trying: " + appDeploymentsXMI);
                    }
                    appDeployXMI = getResource(root, appDeploymentsXMI);
                    Deployment topDeployment = (Deployment)appDeployXMI.getContents().get(0);
                    appDeployment = (ApplicationDeployment)topDeployment.getDeployedObject();
                    if (!appDeployment.isUseMetadataFromBinaries()) {
                    	binariesURL = appDeployment.getBinariesURL();
                    	binariesURL = expandVariable(binariesURL);
                    	if (earURL.equals(binariesURL)) {
                    		binariesURL = null;
                        	if (tc.isDebugEnabled()) {
                        		Tr.debug(tc, "earURL and binariesURL are identical; setting binariesURL to " + binariesURL);
                        	}
                    	}
                    }

                }
                // Loose-config mappings are registered here only for apps found outside
                // systemapps.xml, before the EAR is opened, so that the registration is in place
                // when getEAR runs.
                if(isLooselyConfigured(appName, appDeployment)){
                    if (tc.isDebugEnabled()) {
                        Tr.debug(tc, "Getting loosely configured earFile: " + appName);
                    }
                    
                    registerLooseConfig(appName,appDeployment, systemApp);
                }
                
                
            }
            // The EAR is opened without Java reflection. Its deployment descriptor is read once
            // here and handed to the six-argument method.
            ear = getEAR(earURL, false, binariesURL);
            dd = ear.getDeploymentDescriptor();
            appNode = readApplication(cell, appName, appDeployment, dd, earURL, ear);
        } catch (Throwable e) {
            if (tc.isDebugEnabled()) {
                e.printStackTrace(System.out);
            }
            // Attempt to clean up in error case
            try {
                // Removes whatever app node exists under this name, including one left from an
                // earlier successful read, so a failed reread drops the app from the tree.
                appNode = cell.getNode(odc.application, appName);
                if (appNode != null) {
                    TrUtil.warning(e, this, "Removing: " + appNode, tc);
                    appNode.remove();
                    appNode = null;
                }
            } catch (Throwable e2) {
                TrUtil.warning(e2, this, "readApplicationCleanup", tc);
            }
        } finally {
            // The six-argument read has finished with ear by this point, so closing it here ends
            // every use of the archive in this method.
            if (ear != null) {
            	ear.close();
            }
        }
        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "readApplication", appNode);
        }
        return appNode;
    }

    /**
     * Creates or refreshes an application node from a loaded deployment and descriptor: system
     * flag, session cookie, change time, edition and edition state, appRoot, then web modules and
     * EJB modules for each deployment target, and finally removal of module nodes the deployment
     * no longer yields. A failure inside one module removes only that module node. Any other
     * failure removes the app node and returns null.
     */
    protected ODCNode readApplication(ODCNode cell, String appName, ApplicationDeployment appDeployment, Application dd,
                                    String deployPrefix, EARFile ear) throws Exception {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "readApplication", new Object[] { cell, appName, appDeployment, dd, deployPrefix, ear});
        }

        // Determine if it is a system (internal) application.
        boolean systemApp = com.ibm.websphere.management.application.AppManagementHelper.isSystemApp(deployPrefix) || isSystemApp(appName);
        if (tc.isDebugEnabled()) {
            Tr.debug(tc, "Secondary systemapp check: " + systemApp);
        }
        // If not, set the internal module path.
        String deployPath = "";
        // Non-system apps use deployments/<app> as the module path passed on to processWebModule.
        // System apps pass an empty path.
        if (!systemApp) {
            deployPath = "deployments" + SEP + appName;
        }

        ODCNode appNode = null;
        String sessionAffinityName = null;
        SessionManager sessionMgr = null;

        try {
            Repository repos = getRepository(cell.getName(), null, null);
            ConfigRoot root = repos.getConfigRoot();
            String[] multiEditionName = null;

            if (EditionHelper.isEditionSupportEnabled() && !systemApp)
            {
            	multiEditionName = EditionHelper.getAppAndEdition(appName);
            	root.setValue(1, multiEditionName[0]+".ear");
            }
            else
            	root.setValue(1, appName+".ear");

            // only the first application config is used
            EList appConfigs = appDeployment.getConfigs();
            // Only the first application config is used. A cookie name is taken only when that
            // config's session manager has cookies enabled.
            ApplicationConfig appCfg = null;
            if (appConfigs != null && appConfigs.size() > 0) {
                appCfg = (ApplicationConfig)appConfigs.get(0);
            }
            if (appCfg != null) {
                sessionMgr = appCfg.getSessionManagement();
                if (sessionMgr.isEnableCookies()) {
                    Cookie cookie = sessionMgr.getDefaultCookieSettings();
                    if (cookie != null) {
                        sessionAffinityName = cookie.getName();
                    }
                }
            }
            // create the node for this application
            appNode = targetTree.createNode(appName, odc.application, cell);
            appNode.setBooleanProperty(odc.applicationIsSystem, systemApp);
            appNode = setIsHiddenApp(appNode, deployPrefix);

            ODCPropertyDescriptor pd = appNode.getType().getPropertyDescriptor("sessionAffinityCookies");
            // The affinity cookie is applied only when session management is also enabled.
            // Otherwise the sessionAffinityCookies property is cleared.
            if ((sessionAffinityName != null) && (sessionMgr.isEnable())) {
                appNode.setProperty(odc.appSessionAffinityCookie, sessionAffinityName);
                appNode.setProperty(pd, sessionAffinityName);
                appNode.setBooleanProperty(odc.appSessionOverride, true);
                if (tc.isDebugEnabled())
                    Tr.debug(tc, "application " + appName + " session affinity cookie names changed to " + sessionAffinityName);
            } else {
                appNode.setProperty(pd, null);
                if (tc.isDebugEnabled())
                    Tr.debug(tc, "application " + appName + " session affinity cookie names cleared");
            }
            
            // If we own the config, record the current time as the application's last change time.
            if (ownsConfig) {
                // Only the config owner stamps a change time, so the time marks when this process
                // last read the app's configuration.
                appNode.setProperty(odc.appLastChangeTime, new Long(System.currentTimeMillis()));
                if (tc.isDebugEnabled())
                    Tr.debug(tc, "application " + appName + " has changed at " + System.currentTimeMillis());
            }
            
            // The edition state comes from the first edition whose composite name equals appName,
            // ignoring case. With no match, appState keeps whatever value it had before.
            if (multiEditionName != null && !systemApp)
            {
            	appNode.setProperty(odc.appEdition, multiEditionName[1]);
            
                //store that application state
            	EditionInfo[] editionInfo = EditionHelper.getApplicationEditions(multiEditionName[0]);
            
            	for (int i=0;i<editionInfo.length;i++)
            	{
            		String eName = EditionHelper.getCompositeName(editionInfo[i].getAppName(), editionInfo[i].getEdition());
            		if (eName.equalsIgnoreCase(appName))
            		{
            			appNode.setProperty(odc.appState, editionInfo[i].getEditionState());
            			break;
            		}
            	}    	
            }
                        
            // Set edition root, if this is a multi-version ear
            appNode.setProperty(odc.appRoot, appName.split("-edition")[0]);

            // Get all the modules
            Set webModuleSet = getNodes(appNode, odc.webModule);
            // The set starts with every existing web and EJB module node of the app.
            // processWebModule and shouldReadModule strike off the modules still in use, and
            // whatever remains is removed at the end.
            webModuleSet.addAll(getNodes(appNode, odc.ejbModule));

            // Process each web module
            List modules = appDeployment.getModules();
            // Web modules are processed before EJB modules because processEjbModule looks up its
            // router web module by URI under the app node and does nothing if that module has not
            // been read yet.
            for (int idx = 0; idx < modules.size(); ++idx) {
                // Get the deployment descriptor
                ModuleDeployment module = (ModuleDeployment) modules.get(idx);
                Module mod = null;

                String uri = null;
                try {
                    // Get the corresponding application deployment descriptor
                    mod = dd.getModule(module.getUri(), module.getAltDD());
                    if (mod == null) {
                        if (tc.isDebugEnabled())
                            Tr.debug(tc, "module " + module.getUri() + " not found");
                        continue;
                    }

                    // Process web module
                    if (mod.isWebModule() == false) {
                        continue;
                    }
                    uri = module.getUri();
                    if (tc.isDebugEnabled())
                        Tr.debug(tc, "processing module " + uri);

                    // systemApp is passed as nd, so the target of a system app's module is mapped
                    // to my own server's fake cluster when this process owns the config.
                    ODCNode[] clusterNodes = getTargetClusters(module, systemApp);
                    if (clusterNodes.length == 0) {
                        if (tc.isDebugEnabled())
                            Tr.debug(tc, "module " + mod.getUri() + " not deployed to cluster or server");
                        continue;
                    }

                    // A module outside this process's cluster is skipped, but shouldReadModule
                    // strikes its existing node off the set first, so the module is not pruned.
                    boolean readModule = shouldReadModule(appNode, clusterNodes, mod, webModuleSet);
                    if (readModule == false)
                        continue;

                    ODCNode webModuleNode = processWebModule(root, module, mod, uri, webModuleSet, clusterNodes, appNode,
                                                             ear, deployPath, modules);
                    // In the dmgr, system app modules are also linked to my server.
                    if (webModuleNode != null && systemApp && inDMgr)
                        webModuleNode.addNode(odcMyServer);
                } catch (Throwable t) {
                    // Attempt to cleanup in the error case
                    ODCNode moduleNode = null;
                    if (uri != null) {
                        moduleNode = appNode.getNode(odc.webModule, uri);
                        if (moduleNode != null)
                            moduleNode.remove();
                    }
                    TrUtil.warning(t, this, "readWebModule remove: " + moduleNode, tc);
                }
            }

            // Process each ejb module
            for (int idx = 0; idx < modules.size(); ++idx) {
                // Get the deployment descriptor
                ModuleDeployment module = (ModuleDeployment) modules.get(idx);
                Module mod = null;

                String uri = null;
                try {
                    mod = dd.getModule(module.getUri(), module.getAltDD());
                    if (mod == null) {
                        if (tc.isDebugEnabled())
                            Tr.debug(tc, "module " + module.getUri() + " not found");
                        continue;
                    }

                    if (mod.isEjbModule() == false) {
                        continue;
                    }

                    uri = module.getUri();
                    if (tc.isDebugEnabled())
                        Tr.debug(tc, "processing module " + uri);
                    ODCNode[] clusterNodes = getTargetClusters(module, systemApp);
                    if (clusterNodes.length == 0) {
                        if (tc.isDebugEnabled())
                            Tr.debug(tc, "module " + mod.getUri() + " not deployed to cluster or server");
                        continue;
                    }

                    boolean readModule = shouldReadModule(appNode, clusterNodes, mod, webModuleSet);
                    if (readModule == false)
                        continue;

                    ODCNode ejbModuleNode = processEjbModule(root, mod, uri, webModuleSet, clusterNodes, appNode, 
                                                             ear, module, appName, modules);

                    if (ejbModuleNode != null && systemApp && inDMgr) {
                        ejbModuleNode.addNode(odcMyServer);
                    }
                } catch (Throwable t) {
                    ODCNode moduleNode = null;

                    // Attempt to cleanup in the error case
                    if (uri != null) {
                        moduleNode = appNode.getNode(odc.ejbModule, uri);
                        if (moduleNode != null)
                            moduleNode.remove();
                    }
                    TrUtil.warning(t, this, "readEjbModule remove:" + moduleNode, tc);
                }
            }

            // Remove any web module which no longer exist
            if (tc.isDebugEnabled())
                Tr.debug(tc, "removing modules which no longer exist");

            // Whatever is left in the set was not produced by this read and is unlinked from the
            // app node.
            Iterator i = webModuleSet.iterator();
            while (i.hasNext()) {
                // Remove the item from the set
                ODCNode moduleNode = (ODCNode) i.next();
                if (tc.isDebugEnabled())
                    Tr.debug(tc, "remove " + moduleNode);
                appNode.removeNode(moduleNode);
            }
        } catch (Throwable t) {
            if (tc.isDebugEnabled()) {
                t.printStackTrace(System.out);
            }
            // Attempt to cleanup in the error case
            try {
                appNode = cell.getNode(odc.application, appName);
                if (appNode != null) {
                    TrUtil.warning(t, this, "Removing: " + appNode, tc);
                    appNode.remove();
                    appNode = null;
                }
            } catch (Throwable t2) {
                TrUtil.warning(t2, this, "readApplicationCleanup", tc);
            }
        }
        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "readApplication", appNode);
        }
        return appNode;
    }
    
    /**
     * A hook that performs no hidden-app check here and returns the node unchanged.
     */
    protected ODCNode setIsHiddenApp(ODCNode appNode, String systemAppsDir) throws Exception
    {
      if (tc.isDebugEnabled()) {
          Tr.debug(tc, "Unable to perform the isHiddenApp check.");
      }      
      return appNode;
    }

    // produces a LooseConfigRegister mapping from the was.loose.config property in deployment.xml
    private void registerLooseConfig(String deployUri, ApplicationDeployment appDeployment, boolean isSystemApp ) {
        String key = "was.loose.config";
        Iterator it = appDeployment.getProperties().iterator();
        while( it.hasNext() ) {
            Property prop = (Property) it.next();
            if ( prop != null && prop.getName().equals(key) ) {
                String binariesURL = appDeployment.getBinariesURL();
                String looseConfig = prop.getValue();
                // For system apps the mapping key is deployUri minus a trailing "/deployment.xml";
                // otherwise it is deployment.xml's binariesURL. Either way the key is
                // variable-expanded. Example: "x/deployment.xml" becomes "x", since the cut also
                // drops the separator before the file name. Every was.loose.config property
                // registers a mapping.
                if(isSystemApp){
                    binariesURL = deployUri;
                    if(binariesURL.endsWith("deployment.xml"))
                        binariesURL = binariesURL.substring(0,binariesURL.lastIndexOf("deployment.xml")-1);

                }

                String earUri = expandVariable(binariesURL);
                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "registerLooseConfig: binariesURL="+earUri+" looseConfigXmiURL="+looseConfig);
                }
                LooseConfigRegister.singleton().addLooseMapping(earUri, looseConfig);
            }
        }
    }
    
    // Verifies if an ear file is loosely configured
    private boolean isLooselyConfigured(String earFile, ApplicationDeployment appDeployment ) {
    	String key = "was.loose.config";
    	// Only the presence of a was.loose.config property is checked; its value is read later by
    	// registerLooseConfig.
    	Iterator it = appDeployment.getProperties().iterator();
    	while( it.hasNext() ) {
            Property prop = (Property) it.next();
            if ( prop != null && prop.getName().equals(key) ) {
            	return true;
            }
    	}
    	return false;
    }

  /**
   * Maps the deployment target mappings of a module into a list of
   * ODC nodes representing clusters/servers.
   */

  protected ODCNode[] getTargetClusters(ModuleDeployment moduleDep, boolean nd)
    throws Exception
  {
    if (tc.isEntryEnabled())
      Tr.entry(tc, "getTargetClusters", new Object[] { moduleDep, new Boolean(nd) });

    moduleDep.getUri();

    List list = new ArrayList();
    // Each target mapping of the module yields at most one cluster node. A target that resolves to
    // nothing is left out, and an empty array makes the caller skip the module.
    for (Iterator i = moduleDep.getTargetMappings().iterator(); i.hasNext(); ) {
      DeploymentTargetMapping targetMap = (DeploymentTargetMapping)i.next();
      DeploymentTarget target = targetMap.getTarget();
      if (tc.isDebugEnabled())
        Tr.debug(tc, "target=" + target);
      ODCNode targetNode = null;
      if (target instanceof ServerTarget) {
        ServerTarget serverTarget = (ServerTarget)target;
        // When nd is set and this process owns the config, every server target maps to my own
        // server's fake cluster, whatever server it names.
        if (nd && ownsConfig)
          // Represent the local server by a fake cluster node.
          targetNode = getFakeClusterNode(odcMyNode.getName(), odcMyServer.getName());
        else {
          String nodeName = serverTarget.getNodeName();
          String serverName = serverTarget.getName();

          // A server target naming neither node nor server maps to my server's current cluster, if
          // it has one. Otherwise the fake cluster "node:server" is used. Example: node n1 and
          // server s1 give "n1:s1".
          if ((nodeName == null) && (serverName == null) && 
              (odcMyServer != null)) {
            targetNode = odcMyServer.getNode(odc.cluster);
          }
          if (targetNode == null)
            targetNode = getFakeClusterNode(nodeName, serverName);
        }
      }
      else if (target != null) {
        if (tc.isDebugEnabled())
          Tr.debug(tc, "target class is " + target.getClass().getName());

        // Any other target, normally a cluster, is looked up by name under my cell and read from
        // cluster.xml when it is missing.
        targetNode = getClusterNode(target.getName());
      }

      if (targetNode != null) {
        if (tc.isDebugEnabled())
          Tr.debug(tc, "add cluster " + targetNode);

        list.add(targetNode);
      }
    }

    ODCNode[] targetClusters = (ODCNode[])list.toArray(new ODCNode[0]);
    if (tc.isEntryEnabled())
      Tr.exit(tc, "getTargetClusters");
    return targetClusters;
  }

  /**
   * Create the URI nodes for the portlets in the application.
   *
   * @param earFile the current EARFile
   * @param application the application node holding the web module nodes
   * @param appDir the application directory
   * @param root the configuration root
   */

  protected void addPortletURIs(
    EARFile earFile,
    ODCNode application,
    String appDir,
    ConfigRoot root
    )
    throws Exception
  {
    if (tc.isEntryEnabled())
      Tr.entry(tc, "addPortletURIs", application);

    if (tc.isDebugEnabled())
      Tr.debug(tc, "search for portlet URIs");

    List webModuleRefs = earFile.getWebModuleRefs();
    if ((webModuleRefs != null) && (webModuleRefs.size() > 0)) {
      for (Iterator refs = webModuleRefs.iterator(); refs.hasNext(); ) {
        WebModuleRef webModuleRef = (WebModuleRef)refs.next();
        String webModName = webModuleRef.getUri();
        if (tc.isDebugEnabled())
          Tr.debug(tc, "module=" + webModName);

        ODCNode webModNode = application.getNode(odc.webModule, webModName);
        if (webModNode == null) {
          if (tc.isDebugEnabled())
            Tr.debug(tc, "module " + webModName + " not found; skipping");
          continue;
        }

        // PortletModelHelper.getPortletApplication is called reflectively as a static method. If
        // the class or method is missing, the exception leaves this method.
        Class modelHelperClass = Class.forName("com.ibm.ws.portletcontainer.util.PortletModelHelper");
        Method m = modelHelperClass.getMethod("getPortletApplication", new Class[] { WebModuleRef.class });
        PortletApplication portletApplication = (PortletApplication)m.invoke(null, new Object[] { webModuleRef });
        if ((portletApplication != null) && portletServingEnabled(appDir, webModName, root)) {
          for (Iterator i = portletApplication.getPortlets().iterator(); i.hasNext(); ) {
            Portlet portlet = (Portlet)i.next();
            if (tc.isDebugEnabled())
              Tr.debug(tc, "portlet=" + portlet.getPortletName());

            // Expose each portlet under its own URI pattern.
            targetTree.createNode(
              "/" + portlet.getPortletName() + "/*",
              odc.uri,
              webModNode
              );
          }
        }
      }
    }

    if (tc.isEntryEnabled())
      Tr.exit(tc, "addPortletURIs", application);
  } // addPortletURIs

  /**
   * Reads ibm-portlet-ext.xmi under appDir. If the file is missing or cannot be read, serving
   * stays enabled.
   */
  protected boolean portletServingEnabled(String appDir, ConfigRoot root)
  {
    if (tc.isEntryEnabled())
      Tr.entry(tc, "portletServingEnabled", appDir);

    boolean portletServingEnabled = true;
    try {
      String portUri = appDir + SEP + "ibm-portlet-ext.xmi";
      PortletApplicationExtension ext =
        (PortletApplicationExtension)
        root.getResource(1, portUri).getContents().get(0);
      // ibm-portlet-ext.xmi is optional; without it portlet
      // serving stays enabled.
      portletServingEnabled = ext.isPortletServingEnabled();
    }
    catch (Throwable t1) {
      // Tr log, but don't complain if no portlet deployment descriptor;
      // the default of true is kept.

      if (tc.isDebugEnabled()) {
        Tr.debug(tc, "portletServingEnabled exception");  
        t1.printStackTrace(System.out);
      }
    }

    if (tc.isEntryEnabled())
      Tr.exit(tc, "portletServingEnabled", new Boolean(portletServingEnabled));
    return portletServingEnabled;
  } // portletServingEnabled

  protected boolean portletServingEnabled(
    String appDir,
    String modName,
    ConfigRoot root
    )
  {
    if (tc.isEntryEnabled())
      Tr.entry(tc, "portletServingEnabled", new Object[] { appDir, modName });

    boolean portletServingEnabled = true;

    try {
      // Example path: appDir "deployments/shop" and modName "web.war" give
      // deployments/shop/web.war/WEB-INF/ibm-portlet-ext.xmi, using the platform separator.
      String modUri = appDir + SEP + modName + SEP + "WEB-INF" + SEP + "ibm-portlet-ext.xmi";
      PortletApplicationExtension ext =
        (PortletApplicationExtension)
        root.getResource(1, modUri).getContents().get(0);
      // ibm-portlet-ext.xmi is optional; without it portlet
      // serving stays enabled.
      portletServingEnabled = ext.isPortletServingEnabled();
    }
    catch (Throwable t1) {
      // Tr log, but don't complain if no portlet deployment descriptor:
      // the portlet deployment descriptor is optional.

      if (tc.isDebugEnabled())
        Tr.debug(tc, "portletServingEnabled exception, ignore because web module does not have an ibm-portlet-ext.xmi file.");
    }

    if (tc.isEntryEnabled())
      Tr.exit(tc, "portletServingEnabled", new Boolean(portletServingEnabled));
    return portletServingEnabled;
  } // portletServingEnabled

  /**
   * Creates or refreshes one web module node: routing flag and protocol from proxy-deployment.xml,
   * links to target clusters, virtual host group, context root, file serving flags and URI
   * patterns, with patterns that are no longer mapped pruned; then web service nodes when the
   * module has web service patterns, and finally the session affinity cookie. Returns null without
   * changing the tree when the virtual host group is unknown or excluded. appDir carries the
   * module URI, which names the node, and modId carries the deployment path.
   */
  protected ODCNode processWebModule(
    ConfigRoot root,
    ModuleDeployment moduleDep,
    Module module,
    String appDir,
    Set p_existingNodes,
    ODCNode[] targetClusters,
    ODCNode parent,
    EARFile earFile,
    String modId,
    List webServicesList
    )
    throws Exception
  {

    if (tc.isDebugEnabled())
      Tr.debug(tc, "Web module: " + appDir);  

    // Set up any protocol overrides in the WebModule.

    EList contents = null;
    // Example: modId "deployments/shop" gives deployments/shop/proxy-deployment.xml. For system
    // apps modId is empty, so the path begins with the separator.
    String uri = modId + SEP + "proxy-deployment.xml";

    try  {
      contents = root.getResource(1, uri).getContents();
    }
    catch (FileNotFoundException t) {
      // Expected if no override file present.
      // Tr log, but don't complain.

      if (tc.isDebugEnabled())
        Tr.debug(tc, uri + " was not found");
    }

    // The entry whose config name equals the module URI is used. With no entry, routing stays
    // enabled and the protocol stays null, which getProtocolMap maps to sslDirect.
    DeployedObjectProxyConfig dProxyConfig =
      getProxyDeployment(contents, appDir);

    Boolean enableProxy = Boolean.TRUE;
    String protocol = null;
    if (dProxyConfig != null) { 
      // Set protocol and check for false
      // override of router eligibility.  Default is true, always, without this object.
      if ( ! dProxyConfig.isEnableProxy()) {
        enableProxy = Boolean.FALSE;
      }    
      if (dProxyConfig.getTransportProtocol() != null) {         
        protocol = dProxyConfig.getTransportProtocol().getName();
      }
    }

    ODCNode webModuleNode = null;
    WebModule webModule = (WebModule)module;

    // Look up the virtual host group; skip the module if it is unknown.

    String vhost =
      ((WebAppBinding)earFile.getBindings(module)).getVirtualHostName();
    if (tc.isDebugEnabled())
      Tr.debug(tc, "virtual host: " + vhost);
    // A binding without a virtual host uses default_host.
    if (vhost == null || vhost.equals(""))
      vhost = "default_host";
    // getVHostGroupNode returns null for an excluded group, such as admin_host by default outside
    // the dmgr and a proxy, so such a module is never routed.
    ODCNode vhostGroup = getVHostGroupNode(vhost);    // find vhost group
    if (vhostGroup == null) {
      if (tc.isDebugEnabled())
        Tr.debug(tc, "virtual host group not found; skipping web module");
      return webModuleNode;
    }

    webModuleNode = createWebModuleNode(appDir, parent);
    webModuleNode.setProperty(odc.webModuleRoutingEnabled, enableProxy);
    setWebModuleProtocolMap(webModuleNode, protocol);

    // The node is struck off the caller's set of existing modules, so it is kept.
    p_existingNodes.remove(webModuleNode);
	
    // All cluster links are dropped and then re-added from targetClusters, so a module moved to
    // another cluster loses the old link.
    removeClusters(webModuleNode);
	
    for (int i = 0; i < targetClusters.length; i++)
      webModuleNode.addNode(targetClusters[i]);

    // Example: "shop/" becomes "/shop", and a null root becomes "/".
    String newContextRoot = normalizeContextRoot(webModule.getContextRoot());

    if (tc.isDebugEnabled())
      Tr.debug(tc, "context root: " + newContextRoot);

    // The virtual host group link is replaced only when it has changed.
    ODCNode oldVHostGroup = webModuleNode.getNode(odc.vhostGroup);
    if (oldVHostGroup != vhostGroup) {
      // Remove the old vhostGroup, if any.
      if (oldVHostGroup != null)
        webModuleNode.removeNode(oldVHostGroup);

      // ... and add new one.
      webModuleNode.addNode(vhostGroup);
    }

    WebAppExtension webAppExt = earFile.getExtensions(webModule);
    webModuleNode.setProperty(odc.webModuleContextRoot, newContextRoot); 
    webModuleNode.setProperty(
      odc.webModuleFileServingEnabled,
      new Boolean(webAppExt.isFileServingEnabled())
      );
    webModuleNode.setProperty(
      odc.webModuleServeServletsByName,
      new Boolean(webAppExt.isSetServeServletsByClassnameEnabled())
      );

		
    // get the list of URI objects from the web module
    // and add the ones that aren't already there.
    // We have to cover those created by web services as well as those
    // created explicitly within web.xml.
		
    List uris = getNames(webModuleNode, odc.uri);
		
    // Resource-serving: map /* only if file serving is enabled.

    if (webAppExt.isFileServingEnabled())
      uris.remove(addURI(webModuleNode, "/*"));
		
    // Keep the JSP extension mappings.

    for (Iterator jspExtIt = java.util.Arrays.asList(new String[] { "/*.jsp", "/*.jsv", "/*.jsw" }).iterator();
      jspExtIt.hasNext();)
      uris.remove(addURI(webModuleNode, (String)jspExtIt.next()));
		
    // Servlets to preserve.

    for (Iterator specialServletUrisIt = specialServletUris.iterator();
      specialServletUrisIt.hasNext();)
      uris.remove(addURI(webModuleNode, (String)specialServletUrisIt.next()));

    // If servlets may be served by class name, entry "/servlet/*"
    // covers all of them.

    if (webAppExt.isSetServeServletsByClassnameEnabled())
      addURI(webModuleNode, "/servlet/*");

    // servlet mappings found in web.xml
		
    for (Iterator i = earFile.getDeploymentDescriptor(webModule).getServletMappings().iterator(); i.hasNext(); ) {
      // Each servlet mapping becomes a URI node. addURI adds a leading "/" unless the pattern
      // starts with "*" or "/": "*.do" stays as it is and "admin" becomes "/admin".
      ServletMapping map = (ServletMapping)i.next();    // get each mapping,
      uris.remove(addURI(webModuleNode, map.getUrlPattern()));       // create the URI for it
    } // for i

    // URL patterns of the module's web services.

    String servletMapping = null;
    // Patterns come from PluginCfgHelper for this module. servletMapping ends up holding the last
    // pattern and stays null only when there are none.
    for (Iterator i = getWebServicesUrlPatterns(earFile, webServicesList, webModule).iterator(); i.hasNext(); ) {
      servletMapping = (String)i.next();
      uris.remove(addURI(webModuleNode, servletMapping));
    } // for i

    // Remove URIs that are no longer mapped.
		
    for (Iterator i = uris.iterator(); i.hasNext(); ) {
      // Names still in the list were not produced by this pass, so their URI nodes are removed.
      String suri = (String)i.next();
      ODCNode n = webModuleNode.getChild(odc.uri, suri);
      if (tc.isDebugEnabled())
        Tr.debug(tc, "Removing old uri: " + n.getName());
      n.remove();
    } // for i

    // WSDLs are processed only for modules that have web service patterns.
    if (servletMapping != null) {
      // Create the web service nodes from the module's WSDLs.

      processWSDLs(earFile, webModule, webModuleNode);
    } // if servletMapping

    // Add sessionAffinityCookies property to the web module node.
         
    String affinityCookieNames = null;
    SessionManager sessionMgr = null;

    // Get the web module config from the ModuleDeployment settings.
    WebModuleConfig webModuleCfg = null;
    // Only the first module config is read; it must be a WebModuleConfig.
    EList configs = moduleDep.getConfigs();

    if (configs != null) {
      if (configs.size() > 0 ) {
        int j = 0;
        if (j < configs.size()) {
          webModuleCfg = (WebModuleConfig)configs.get(j);
        }
      }
    }
    if (webModuleCfg != null) {
      // Get the Cookie Name attribute
      sessionMgr = webModuleCfg.getSessionManagement();
      if (sessionMgr.isEnableCookies()) {
        Cookie defaultCookie = sessionMgr.getDefaultCookieSettings();
        if (defaultCookie != null) {
          affinityCookieNames = defaultCookie.getName();
        }
      }
    }
    ODCPropertyDescriptor ppd =
      webModuleNode.getType().getPropertyDescriptor("sessionAffinityCookies");
    // The cookie name is applied only when session management is enabled; otherwise the property
    // is cleared.
    if ((affinityCookieNames != null) && sessionMgr.isEnable())  {
      webModuleNode.setProperty(ppd, affinityCookieNames);
      if (tc.isDebugEnabled())
        Tr.debug(tc, "webModule " + appDir +
                 " session affinity cookie names changed to " + affinityCookieNames);
    }
    else {
      webModuleNode.setProperty(ppd, null);
      if (tc.isDebugEnabled())
        Tr.debug(tc, "webModule " + appDir + " session affinity cookie names cleared");	
    }

    return webModuleNode;
  } // processWebModule

  /**
   * Adds web service operation nodes and URI patterns for an EJB JAR whose web services are routed
   * through a web module of the same app, its router module. It always returns null, and on z/OS
   * it returns before doing anything else. A failure removes the router web module node.
   */
  protected ODCNode processEjbModule(
    ConfigRoot root,
    Module module,
    String appDir,
    Set p_existingNodes,
    ODCNode[] targetClusters,
    ODCNode parent,
    EARFile earFile,
    ModuleDeployment moduleDep,
    String modId,
    List webServicesList
    )
    throws Exception
  {
    if (tc.isDebugEnabled())
      Tr.debug(tc, "EJB module: " + appDir);

    ODCNode ejbModuleNode = null;
    EjbModule ejbModule = (EjbModule)module;

    // Allow the ODCNode for a webservice EJB JAR to contain webservices.

    String routerModUri = getRouterModuleName(earFile, ejbModule);
    // The router module name comes reflectively from PluginCfgHelper and is null when no EJB in
    // the JAR is a web service.
    if (routerModUri != null && tc.isDebugEnabled())
      Tr.debug(tc, "router module name: " + routerModUri);

    if (PlatformHelperFactory.getPlatformHelper().isZOS()) {
      Tr.debug(tc, "done with ejbModule on Z: " + ejbModuleNode);
      return ejbModuleNode;
    }


    try {
      if (routerModUri != null) { // At least one EJB is a WS (endpoint).
	// The router web module must already have been read in the web pass; otherwise nothing is
	// added.
	ODCNode router = parent.getNode(odc.webModule, routerModUri);
		
	if (router != null) {
	  if (tc.isDebugEnabled())
	    Tr.debug(tc, "begin webservice processing: " + router);

          // Load the WSDLs for this EJB JAR.

          ModuleFile mf = earFile.getModuleRef(module).getModuleFile();
	  List wsdls = getWsdls(earFile, ejbModule);
	  for (Iterator i = wsdls.iterator(); i.hasNext(); ) {
            String wsdl = (String)i.next();
            processWsdl(wsdl, mf, router);
	  } // for i

          // Add the URI(s) for the web services in this EJB JAR.

	  if (tc.isDebugEnabled())
            Tr.debug(tc, "adding web service patterns");
	  for (Iterator i = getWebServicesUrlPatterns(earFile, webServicesList, ejbModule).iterator(); i.hasNext(); ) {
            String servletMapping = (String)i.next();
	    if (tc.isDebugEnabled())
              Tr.debug(tc, "webservice pattern =" + servletMapping);
	    // Patterns are added to the router module without pruning old ones.
	    addURI(router, servletMapping);
	  } // for i
	  if (tc.isDebugEnabled())
            Tr.debug(tc, "end webservice processing: " + router);
	}
	else {
	  if (tc.isDebugEnabled())
            Tr.debug(tc, routerModUri + " has not been read");
	}
      }
    }
    catch (Throwable t1) {
      // Tr Log the module; remove the routerNode.

      ODCNode router = parent.getNode(odc.webModule, routerModUri);
      if (router != null) {
        TrUtil.warning(t1, this, "Removing " + router, tc);
	router.remove();
      }
    }  // just continue

    return ejbModuleNode; // which will always be null
  } // processEjbModule

  /**
   * Gets or creates the web module node named by appDir and stores its module id, which depends on
   * the parent app's name and edition.
   */
  protected ODCNode createWebModuleNode(String appDir, ODCNode parent)
    throws Exception
  {
    if (tc.isDebugEnabled())
      Tr.debug(tc, "createWebModuleNode: " + appDir);

    ODCNode nd = targetTree.createNode(appDir, odc.webModule, parent);

    nd.setProperty(odc.webModuleId, getModuleId(nd));

    if (tc.isDebugEnabled())
      Tr.debug(tc, "end createWebModuleNode: " + appDir);

    return nd;
  } // createWebModuleNode

  /**
   * @param nd A WebModule node.
   */

  protected String getModuleId(ODCNode nd)
    throws Exception
  {
    // The parent is the app node and the grandparent the cell. readApplication sets appEdition
    // before processing modules, which this stripping needs. Example: cell c1, app
    // "shop-edition2.0" with edition "2.0" and module "web.war": 8 plus 3 characters are cut,
    // leaving "c1/shop/web.war". Without an edition the app name is used whole.
    ODCNode app = nd.getParent();
    ODCNode grandparent = app.getParent();
    String appName = app.getName();
    String appEdition = (String)app.getProperty(odc.appEdition);
    if (appEdition != null) {
      int eLen = appEdition.length();
      if (eLen > 0)                   // strip the edition suffix
        appName = appName.substring(0, appName.length() - (8 + eLen));
    }
    String modId = grandparent.getName() + '/' + appName + '/' + nd.getName();

    if (tc.isDebugEnabled())
      Tr.debug(tc, "modId='" + modId + ", modPath=" + nd.getPath());

    return modId;
  } // getModuleId

  /**
   * Removes every cluster link of the node. The cluster nodes themselves remain in the tree.
   */
  protected void removeClusters(ODCNode nd)
    throws Exception
  {
    ODCNode[] clusterNodes = nd.getNodes(odc.cluster);
    for (int i = 0; i < clusterNodes.length; i++) {
      nd.removeNode(clusterNodes[i]);
    }
  } // removeClusters

  /**
   * Processes every WSDL of the given web module, creating the web
   * service nodes under parent.
   */

  protected void processWSDLs(
    EARFile earFile,
    WebModule webModule,
    ODCNode parent
    )
    throws Exception
  {
    // Processes each WSDL path that getWsdls lists for the web module, adding service nodes under
    // parent.
    if (tc.isEntryEnabled())
      Tr.entry(tc, "processWSDLs", new Object[] { earFile, webModule, parent });

    ModuleFile mf = earFile.getModuleRef(webModule).getModuleFile();

    List wsdls = getWsdls(earFile, webModule);

    for (Iterator i = wsdls.iterator(); i.hasNext(); ) {
      String wsdl = (String)i.next();
      processWsdl(wsdl, mf, parent);
    } // for i

    if (tc.isEntryEnabled())
      Tr.exit(tc, "processWSDLs");
  } // processWSDLs

  /**
   * Create web service nodes under parent.
   *
   * Creates web service operation nodes for SOAP binding operations
   * with a SOAP action, and URI nodes for the SOAP addresses of the
   * ports.
   */

  protected void processWsdl(
    String uri,
    ModuleFile mf,
    ODCNode parent
    )
  {
    if (tc.isEntryEnabled())
      Tr.entry(tc, "processWsdl", new Object[] { uri, parent });

    // Each WSDL gets a new reader, with verbose output taken from the javax.wsdl.verbose property.
    WSDLReaderImpl reader = new WSDLReaderImpl();
    reader.setFeature("javax.wsdl.verbose", JAVAX_WSDL_VERBOSE);

    Definition def = null;

    try {
      // First the path is read directly from disk; a failure only leads on to the archive lookup.
      def = reader.readWSDL(uri);
    }
    catch (Throwable t1) {
      // XML file not found here but may be found in module archive.
      // Tr log, but no need to complain.

      if (tc.isDebugEnabled())
        Tr.debug(tc, "processWsdl: file not found at " + uri +
          ". Trying to locate JAR file.");
    }

    try {
      if (def == null) { // archive must be read
        // Archive fallback example: for ".../app.ear/ejb.jar/META-INF/wsdl/s.wsdl", the index of
        // ".jar" plus 5 skips ".jar" and the following separator, so "META-INF/wsdl/s.wsdl" is
        // read from the module file. A path without ".jar" returns with nothing done.
        int i = uri.indexOf(".jar");
        if (i < 0)
          return;
        i += 5;
        String newUri = uri.substring(i);         // chop off "*.jar/"
        InputStream wsdlIs = mf.getFile(newUri).getInputStream();
  
        // The WSDL locator of the module is loaded reflectively.

        LoadStrategy loadStrategy = mf.getLoadStrategy();
        // ModuleWSDLLocator is built reflectively from the entry name, its stream and the module's
        // load strategy, and the WSDL is read through it.
        Class wsdlLocatorClass = Class.forName("com.ibm.ws.webservices.client.ModuleWSDLLocator");
        Constructor constructor = wsdlLocatorClass.getConstructor(
          new Class[] { Class.forName("java.lang.String"), Class.forName("java.io.InputStream"), Class.forName("org.eclipse.jst.j2ee.commonarchivecore.internal.strategy.LoadStrategy") }
          );
        WSDLLocator wsdlLocator =
          (WSDLLocator)constructor.newInstance(new Object[] { newUri, wsdlIs, loadStrategy }); 

        def  = reader.readWSDL(wsdlLocator);
      }

      // Each service becomes a webService node named after the local part of its QName.
      Map services = def.getServices();

      for (Iterator i = services.values().iterator(); i.hasNext(); ) {
        ServiceImpl service = (ServiceImpl)i.next();
        if (tc.isDebugEnabled())
          Tr.debug(tc, "processing webservice: " + service.getQName().getLocalPart());

        ODCNode svc =
          targetTree.createNode(service.getQName().getLocalPart(), odc.webService, parent);

        // Iterate over all the Ports on this Service.

        Map ports = service.getPorts();
        for (Iterator p = ports.values().iterator(); p.hasNext(); ) {
          Port port = (Port)p.next();

          // Iterate over all binding operations for this Port.

          List bindingOperations = port.getBinding().getBindingOperations();
          for (Iterator b = bindingOperations.iterator(); b.hasNext(); ) {
            BindingOperation bop = (BindingOperation)b.next();

            // If the binding operation defines a SOAP action,
            // make a web service operation node.

            List bindingOperationElements = bop.getExtensibilityElements();
            for (Iterator boe = bindingOperationElements.iterator(); boe.hasNext(); ) {
              ExtensibilityElement ee = (ExtensibilityElement)boe.next();
              // At most one operation node is made per binding operation: the first SOAP operation
              // element with a non-empty soapAction, which is stored on the node.
              if (ee instanceof SOAPOperation) {
                String soapActionURI = ((SOAPOperation)ee).getSoapActionURI();
                if (soapActionURI != null && soapActionURI.length() > 0) {
                  ODCNode operation =
                    targetTree.createNode(bop.getName(), odc.webServiceOperation, svc);
                  operation.setProperty(odc.SOAPAction, soapActionURI);
                  break; // one operation node per binding operation
                }
              }
            }
          } // for b

          // Creates URI nodes for the SOAPAddress ports.

          if (parent.is(odc.webModule)) {
            // URI nodes are made only when parent is a web module node; the first SOAP address of
            // each port is used.
            List portElements = port.getExtensibilityElements();
            for (Iterator pe = portElements.iterator(); pe.hasNext(); ) {
              ExtensibilityElement ee = (ExtensibilityElement)pe.next();

              if (ee instanceof SOAPAddress) {
                try {
                  // Create a com.ibm.ws.webservices.engine.types.URI
                  // object from the location URI of the SOAPAddress.

                  Class uriClass =
                    Class.forName("com.ibm.ws.webservices.engine.types.URI");
                  Constructor uriConstructor =
                    uriClass.getConstructor(new Class[] { String.class });
                  Object uriObject =
                    uriConstructor.newInstance(new Object[] { ((SOAPAddress)ee).getLocationURI() });

                  // Invoke getPath on it to get the path that
                  // identifies this web service.

                  Method getPathM =
                    uriClass.getMethod("getPath", new Class[0]);
                  String servletMappingName =
                    (String)getPathM.invoke(uriObject, new Object[0]);

                  // Get the context root from the parent.

                  String contextRoot =
                    (String)parent.getProperty(odc.webModuleContextRoot);
                  if (contextRoot == null)
                    throw new ODCException("no context root for " + parent.getPath());

                  // Make the path relative to the context root.

                  if (servletMappingName.indexOf(contextRoot) == 0) {
                    // Example: a location whose path is "/shop/svc/Port", with context root
                    // "/shop", becomes "/svc/Port". A path outside the context root is kept whole.
                    servletMappingName = servletMappingName.substring(contextRoot.length());
                  }

                  // Create the URI node under the web module and
                  // reference it from the service node.

                  svc.addNode(targetTree.createNode(servletMappingName, odc.uri, parent));
                }
                catch (Exception t) {
                  // A malformed address is warned about and ends the address scan for this port.
                  // Other errors are rethrown to the outer catch, which logs them and abandons the
                  // rest of this WSDL.
                  if (t instanceof URI.MalformedURIException) {
                    Tr.warning(tc, "Invalid uri " + ((SOAPAddress)ee).getLocationURI() +
                      " in module " + parent.getPath());
                    break;
                  }
                  else {
                    throw t;
                  }
                }

                break; // use the first SOAP address of the port
              } // if SOAPAddress

            } // for pe
          } // if parent wmn
        } // end for p
      } // end for i
    }
    catch (Throwable t) {
      // Tr log, but don't abort for any exceptions.
      // The app can be started even if there are problems
      // in the webservices portion of the app.

      TrUtil.warning(t, this, "processWsdl", tc);
    }

    if (tc.isEntryEnabled())
      Tr.exit(tc, "processWsdl", parent);
  }

    /**
     * Lists absolute WSDL paths for a module by loading its web services descriptor reflectively.
     * Any failure is reported to FFDC and yields the paths collected so far, possibly none.
     */
    protected List getWsdls(EARFile earfile, Module xmodule) throws Exception{
        if (tc.isEntryEnabled())
            Tr.entry(tc, "getWsdls", new Object[]{earfile, xmodule});
        List wsdls = new LinkedList();
        ModuleFile modFile = (earfile.getModuleRef(xmodule))
                .getModuleFile();
        String wsconfigfile = null;
        // The WSConstants field that names the descriptor file depends on the module kind: web
        // modules use a declared field, other modules a public field.
        Class cwsConst = Class
                .forName("com.ibm.ws.webservices.WSConstants");
        if (xmodule.isWebModule()) {
            wsconfigfile = (String) cwsConst.getDeclaredField(
                    "WSKEY_WSWEBSERVER_XMLFILE").get(null);
        } else {
            wsconfigfile = (String) cwsConst
                    .getField("WSKEY_WSSERVER_XMLFILE").get(null);
        }
        try {
            Class cwssvcs = Class
                    .forName("com.ibm.wsspi.webservices.models.WSModels");
            Method mWebServices = cwssvcs.getMethod("getWebServices",
                    new Class[] { LoadStrategy.class, String.class });
            Object oDescriptor = mWebServices.invoke(null, new Object[] {
                    modFile.getLoadStrategy(),
                    wsconfigfile });
            List webServiceDescs = ((WebServices) oDescriptor)
                    .getWebServiceDescriptions();
            Iterator it = webServiceDescs.iterator();
            while (it.hasNext()) {
                WebServiceDescription desc = (WebServiceDescription) it
                        .next();
                String sWsdl = desc.getWsdlFile();
                if (tc.isDebugEnabled()) Tr.debug(tc, "wsdlFile=" + sWsdl);
                // make sure we're using the right
                // separator for the given
                // environment
                if (SEP.equals("\\")) {
                    // The separator is converted for the platform. On Windows each "/" becomes a
                    // backslash (the regex replacement "\\\\" yields one literal backslash), so
                    // "WEB-INF/wsdl/a.wsdl" becomes "WEB-INF\wsdl\a.wsdl". The module file's
                    // absolute path is then prepended.
                    sWsdl = sWsdl.replaceAll("/", "\\\\");
                } else {
                    sWsdl = sWsdl.replaceAll("/", SEP);
                }
                String fase = sWsdl;
                wsdls.add(modFile.getAbsolutePath() + SEP
                        + fase);
            }
        } catch (Exception e) {
            FFDCFilter
                    .processException(
                            e,
                            "com.ibm.ws.webservices.deploy.PluginCfgHelper.getWebServicesUrlPatterns",
                            "155");
        }
        if (tc.isEntryEnabled())
            Tr.exit(tc, "getWsdls", new Object[]{earfile, xmodule});
         return wsdls;
   }
       
    /**
     * Returns the first entry whose config name equals name, or null. Every entry must be a
     * DeployedObjectProxyConfig.
     */
    protected DeployedObjectProxyConfig getProxyDeployment(EList deployedObjects, String name) {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "getProxyDeployment", new Object[]{deployedObjects, name});
        
        if (deployedObjects != null){
            for (int i=0; i<deployedObjects.size(); i++){
                DeployedObjectProxyConfig dopc = (DeployedObjectProxyConfig)deployedObjects.get(i);
                if (dopc.getDeployedObjectConfigName().equals(name)){
                    if (tc.isEntryEnabled())
                        Tr.exit(tc, "getProxyDeployment", dopc);
                    return dopc;
                }
            }
        }
        if (tc.isEntryEnabled())
            Tr.exit(tc, "getProxyDeployment", "null");
        return null;
    }
    
     protected void addDefaultChannelChain(ODCNode parentNode, boolean secure)throws Exception{
        addDefaultChannelChain(parentNode, secure, false);
    }
    /**
     * Builds the chain node "http" or "https" under the parent, with channels http, ssl (secure
     * only) and tcp, each carrying the name of its channel factory class. myServerOnly is passed
     * to every createNode call.
     */
    protected void addDefaultChannelChain(ODCNode parentNode, boolean secure, boolean myServerOnly)throws Exception{
         String channelChainName = secure ? "https" : "http";
        ODCNode channelChain = targetTree.createNode(channelChainName, odc.channelChain, parentNode, myServerOnly);
        ODCNode ocnode = targetTree.createNode("http", odc.channel, channelChain, myServerOnly);
            ocnode.setProperty(odc.channelFactoryClass, "com.ibm.ws.http.channel.outbound.impl.HttpOutboundChannelFactory");
        if(secure){
            ocnode = targetTree.createNode("ssl",
            odc.channel, channelChain, myServerOnly);
            ocnode.setProperty(odc.channelFactoryClass, "com.ibm.ws.ssl.channel.impl.SSLChannelFactory");
        }
        ocnode = targetTree.createNode("tcp",
            odc.channel, channelChain, myServerOnly);
        ocnode.setProperty(odc.channelFactoryClass, "com.ibm.ws.tcp.channel.impl.TCPChannelFactory");
    }
    
    protected String addURI(ODCNode parent, String uri) throws ODCException{
        if(!(uri.startsWith("*") || uri.startsWith("/")))
                uri = "/" + uri;
        targetTree.createNode(uri, odc.uri, parent);
        return uri;
    }
    
    /**
     * Calls PluginCfgHelper.getWebServicesUrlPatterns reflectively as a static method. Reflection
     * failures propagate to the caller.
     */
    protected List getWebServicesUrlPatterns(EARFile earFile,List otherModuleUrlPatterns,Module xmodule) throws Exception{
        if (tc.isEntryEnabled())
            Tr.entry(tc, "getWebServicesUrlPatterns", new Object[]{earFile, xmodule});
        List rtn = new ArrayList();
        Class cOutboundPCWO = Class.forName("com.ibm.ws.webservices.deploy.PluginCfgHelper");
        Method m = cOutboundPCWO.getMethod("getWebServicesUrlPatterns", new Class[]{EARFile.class,List.class, Module.class});
        Object oRtn =  m.invoke(null, new Object []{earFile,otherModuleUrlPatterns, xmodule});
        rtn = (List) oRtn;
        if (tc.isEntryEnabled())
            Tr.exit(tc, "getWebServicesUrlPatterns");
        return rtn;
    }
    
    /**
     * Calls PluginCfgHelper.getRouterModuleName reflectively; null means no router web module.
     */
    protected String getRouterModuleName(EARFile earFile,EjbModule xmodule) throws Exception{
        if (tc.isEntryEnabled())
            Tr.entry(tc, "getRouterModuleName", new Object[]{earFile, xmodule});
        String rtn = null;
        Class cOutboundPCWO = Class.forName("com.ibm.ws.webservices.deploy.PluginCfgHelper");
        Method m = cOutboundPCWO.getMethod("getRouterModuleName", new Class[]{EARFile.class,EjbModule.class});
        Object oRtn =  m.invoke(null, new Object []{earFile,xmodule});
        rtn = (String) oRtn;
        if (tc.isEntryEnabled())
            Tr.exit(tc, "getRouterModuleName", rtn);
        return rtn;
    }

   /**
    * Returns the first ApplicationServer component of the server, or null.
    */
   protected  ApplicationServer getAppServer(Server server) throws Exception
    {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "getAppServer", server);
        
        Iterator it = server.getComponents().iterator();
        while(it.hasNext()){
            Object o = it.next();
            if(o instanceof ApplicationServer){
                if (tc.isEntryEnabled())
                    Tr.exit(tc, "getAppServer", o);
                return (ApplicationServer) o;
            }
        }
        if (tc.isEntryEnabled())
            Tr.exit(tc, "getAppServer", "null");
               return null;
    }

    /**
     * Returns the first WebContainer component of the application server, or null.
     */
    protected  WebContainer getWebContainer(ApplicationServer server) throws Exception
    {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "getWebContainer", server);
        
        Iterator it = server.getComponents().iterator();
        while(it.hasNext()){
            Object o = it.next();
            if(o instanceof WebContainer){
                if (tc.isEntryEnabled())
                    Tr.exit(tc, "getWebContainer", o);
                return (WebContainer) o;
            }
        }
        if (tc.isEntryEnabled())
            Tr.exit(tc, "getWebContainer", "null");
        return null;
    }

    protected ODCNode getNodeNode(String nodename, boolean isManaged){
        return getNodeNode(odcMyCell, nodename, isManaged);
    }
  
    /**
     * Reads the node when the cell lacks it, and also re-reads my own node while init has not
     * completed. Failures are logged, and the node found before the read, possibly null, is
     * returned.
     */
    protected ODCNode getNodeNode(ODCNode cell, String nodename,
            boolean isManaged) {

        if (tc.isEntryEnabled())
            Tr.entry(tc, "getNodeNode", new Object[]{cell, nodename, Boolean.valueOf(isManaged)});
        
        ODCNode node = null;
        try {
            node = cell.getNode(odc.node, nodename);

            if (node == null
                    || (!initialized && node.isOnMyNode())) {

                node =  readNode(cell, nodename, isManaged);
            }

        } catch (Throwable e) {
            TrUtil.warning(e, this, "getNodeNode", tc );
        }
        if (tc.isEntryEnabled())
            Tr.exit(tc, "getNodeNode", node);
        return node;
    }

    protected ODCNode getServerNode(String nodename, String servername, boolean isManaged) {
        return getServerNode(getNodeNode(nodename,isManaged), servername, isManaged);
    }

    /**
     * Same pattern for servers: reads on a miss, and re-reads my server before init completes.
     * isManaged becomes readServer's log flag. A null node gives null.
     */
    protected ODCNode getServerNode(ODCNode node, String servername, boolean isManaged) {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "getServerNode", new Object[]{node, servername, Boolean.valueOf(isManaged)});
        
        ODCNode server = null;
        
        try {
            if (node != null) {

                server = (ODCNode) node.getNode(
                        odc.server, servername);

                if (server == null
                		|| (!initialized && server.isOnMyServer())) {

                    server = readServer(odcMyCell, node, servername, isManaged);                }
            }
        } catch (Throwable e) {
            TrUtil.warning(e,this,"getServerNode", tc);
        }
        if (tc.isEntryEnabled())
            Tr.exit(tc, "getServerNode", server);
        return server;
    }

  
    /**
     * Reads the cluster from cluster.xml only when the cell has no node of that name; failures are
     * logged and yield null.
     */
    protected ODCNode getClusterNode(ODCNode cell, String clusterName) {

        if (tc.isEntryEnabled())
            Tr.entry(tc, "getClusterNode", new Object[]{cell, clusterName});
        
        ODCNode cluster = null;
        try {
            if (cell != null) {
                cluster = (ODCNode) cell
                        .getNode(odc.cluster, clusterName);

                if (cluster == null ) {

                    cluster = readCluster(cell, clusterName);                }
            }
        } catch (Throwable e) {
            TrUtil.warning(e, this, "getClusterNode", tc);
        }
        if (tc.isEntryEnabled())
            Tr.exit(tc, "getClusterNode", cluster);
        return cluster;
    }

   
    /**
     * Excluded names return null. On a miss the group is read from virtualhosts.xml, and an
     * unknown name gets an empty group node.
     */
    protected ODCNode getVHostGroupNode(String dhName) {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "getVhostGroupNode", dhName);
        
        if(vhostExcludes.contains(dhName)){
            if (tc.isEntryEnabled())
                Tr.exit(tc, "getVhostGroupNode", "excluded");
            return null;
        }
        ODCNode vhost = null;
        try {
            vhost = (ODCNode) odcMyCell.getNode(
                    odc.vhostGroup, dhName);

            if (vhost == null) {
                // do a force scan of this
                // virtualhost group
                vhost = readVirtualHostGroup(odcMyCell, dhName);
            }

        } catch (Throwable e) {
            TrUtil.warning(e, this, "getVHostGroupNode", tc);
        }
        if (tc.isEntryEnabled())
            Tr.exit(tc, "getVhostGroupNode", vhost);
        return vhost;
    }

    
    /**
     * Returns the cached node for a name seen before, without rereading. The first time, it
     * creates the node, caches it and reads the application. Only an exception escaping here
     * removes the cache entry. The node created here is returned, not readApplication's result.
     */
    protected ODCNode obtainAppNode(String key) {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "obtainAppNode", key);
        
        ODCNode appNode = null;
        appNode = (ODCNode) appsRead.get(key);

        if (appNode == null) {
            try {
                appNode = targetTree.createNode(key, 
                        odc.application, odcMyCell);
                if (appNode != null) {
                    appsRead.put(key, appNode);
                }
                readApplication(odcMyCell, key);

            } catch (Throwable e) {
                TrUtil.warning(e, this, "obtainAppNode:"+key, tc);
                appsRead.remove(key);
            }
        }
        if (tc.isEntryEnabled())
            Tr.exit(tc, "obtainAppNode", appNode);
        return appNode;
    }

    /**
     * Same caching as obtainAppNode(String), but the first read uses a deployment, descriptor and
     * EAR the caller has already loaded.
     */
    protected ODCNode obtainAppNode(String key,
            ApplicationDeployment dep, Application app,
            String metadata, EARFile earfile) {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "obtainAppNode", new Object[]{key, dep, app, metadata, earfile});
        
        ODCNode appNode = null;
        appNode = (ODCNode) appsRead.get(key);

        if (appNode == null) {
            try {
                appNode = targetTree.createNode(key, 
                        odc.application, odcMyCell);
                if (appNode != null) {
                    appsRead.put(key, appNode);
                }
                readApplication(odcMyCell, key, dep, app,
                        metadata, earfile);

            } catch (Throwable e) {
                TrUtil.warning(e,this, "obtainAppNode:"+key, tc);
                appsRead.remove(key);
            }
        }
        if (tc.isEntryEnabled())
            Tr.exit(tc, "obtainAppNode", appNode);
        return appNode;
    }

    /**
     * Drops the cache entry and removes the app node from my cell; a null name is ignored.
     */
    protected void removeAppNode(String appname)
    {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "removeAppNode", appname);
        
        if(appname == null){
            if (tc.isEntryEnabled())
                Tr.exit(tc, "removeAppNode - null");
            return;
        }

        try {
            appsRead.remove(appname);
            ODCNode appNode = (ODCNode)odcMyCell.getNode(
                    odc.application, appname);
            appsRead.remove(appname);
            if(appNode != null)
                appNode.remove();
        } catch (Throwable e) {
            TrUtil.warning(e,this,"removeAppNode", tc);
        }
        if (tc.isEntryEnabled())
            Tr.exit(tc, "removeAppNode");
    }

    /**
     * Looks the cluster up under my cell and reads it from cluster.xml on a miss.
     */
    protected ODCNode getClusterNode(String clusterName){
        ODCNode cluster = null;
        if (tc.isEntryEnabled())
            Tr.entry(tc, "getClusterNode", clusterName);
        try {
            cluster = (ODCNode) odcMyCell.getNode(
                    odc.cluster, clusterName);

            if (cluster == null) {
                // do a force scan of this cluster
                cluster = readCluster(odcMyCell, clusterName);
            }

        } catch (Throwable e) {
            TrUtil.warning(e,this, "getClusterNode", tc);
        }
        if (tc.isEntryEnabled())
            Tr.exit(tc, "getClusterNode", cluster);
        return cluster;
    }

    
    // builds a non-real "single-server" cluster node named node:server that holds just that server
    protected ODCNode getFakeClusterNode(String nodename, String servername){
        
        if (tc.isEntryEnabled())
            Tr.entry(tc, "getFakeClusterNode", new Object[]{nodename, servername});
        
        ODCNode cluster = null;
        // Example: node n1 and server s1 give the cluster "n1:s1" in my cell. Repeated calls reuse
        // the node and re-add the server, which is read with log true if it is missing.
        String fakeName = nodename + ":" + servername;
                
    try {
            cluster = targetTree.createNode(fakeName,
                odc.cluster, odcMyCell);
            cluster.setProperty(odc.clusterType, "single-server");
            cluster.setBooleanProperty(odc.clusterIsReal, false);
            
            ODCNode server = getServerNode(nodename, servername, true);
            if(server != null)
                cluster.addNode(server);
        } catch (Throwable e) {
            TrUtil.warning(e, this, "getFakeClusterNode", tc);
        } 
        if (tc.isEntryEnabled())
            Tr.exit(tc, "getFakeClusterNode", cluster);
        return cluster;
    }

    // tracks server state changes
    public void propertyChange(PropertyChangeEvent event) {
        // The new value must be a String state name, which setMyServerState compares and applies.
        String state = (String)event.getNewValue();
        if (tc.isDebugEnabled()) Tr.debug(tc, "propertyChange server state: " + state);
        setMyServerState(state);
    }

    /**
     * Applies a repository change batch in a single transaction. On failure it rolls back and then
     * calls refresh inside the same monitor.
     */
    public void configChanged(ConfigRepositoryEvent e){
        if (tc.isEntryEnabled())
            Tr.entry(tc, "configChanged", e);
        synchronized(targetTree){
            targetTree.beginTransaction("TreeBuilder.configChanged");
            try{
                handleConfigChange(e);
                targetTree.commitTransaction();
            } catch (Throwable t) {
                TrUtil.warning(t, this, "TreeBuilder.configChanged", tc);
                targetTree.rollbackTransaction();
                //refresh
                if (tc.isEntryEnabled()) Tr.debug(tc, "Fail to handle ConfigChange - starting to rebuild TargetTree");
                try{
                    refresh();
                } catch (Exception f){
                    FFDCFilter.processException(f, "TreeBuilder.configChanged", "2473");
                }
            }
        }
        if (tc.isEntryEnabled())
            Tr.exit(tc, "configChanged");
    }
    
    /**
     * Handles one batch. Application changes are only collected in the "app_changes" list and
     * applied afterwards by doConfigChangePostProcessing. The servicepolicy and nodegroup flags
     * are put in the map as false.
     */
    public void handleConfigChange(ConfigRepositoryEvent e) throws Exception{
        if (tc.isEntryEnabled())
            Tr.entry(tc, "handleConfigChange", e);
        
        ConfigChangeNotifier[] changes = e.getChanges();
        if (tc.isEntryEnabled()) {
        for(int i=0; i<changes.length; i++){
            Tr.debug(tc, "\ni="+i+" type="+changes[i].getChangeType()+" uri="+changes[i].getUri());
        }
        }

        ArrayList apps = new ArrayList();        
        HashMap mp = new HashMap();
        mp.put("app_changes", apps);
        mp.put("servicepolicy_update_reqd", Boolean.FALSE);
        mp.put("nodegroup_update_reqd", Boolean.FALSE);
                
        for(int i=0; i<changes.length; i++){
            // A non-delete change is skipped when a delete of the same URI follows later in the
            // batch; deletes are always handled. Example: for the sequence NAME_REMOVE A, CREATE
            // A, DELETE A, only DELETE A is processed.
            ConfigChangeNotifier cNotifier = changes[i];
            if(tc.isDebugEnabled()) Tr.debug(tc, "change=" + cNotifier);

            // change type 1 is a DELETE
            if(cNotifier.getChangeType() != 1 && deletedLater(cNotifier.getUri(), i+1, changes)){
                //-----------------------------------
                // when there's a DELETE following a NAME_REMOVE or a CREATE,
                // in the same TX, we get  
                //     NAME_REMOVE A
                //     CREATE A
                //     DELETE A
                // we only need to consider the DELETE 
                //-----------------------------------
                if(tc.isDebugEnabled()) Tr.debug( tc, "ignore this event because this document was deleted later in the same transaction");
            } else {
                // handle the event
                handleDocChange(cNotifier,mp);
            } 
        }

        // Post-processing is skipped in a proxy, where handleDocChange also does nothing.
        if(Util.isProxy() == false )
            doConfigChangePostProcessing(odcMyCell, mp);
        if (tc.isEntryEnabled())
            Tr.exit(tc, "handleConfigChange");
    }
    
    /**
     * Returns true when any change from fromLocation on is a delete (type 1) of the same URI.
     */
    protected boolean deletedLater(String uri, int fromLocation, ConfigChangeNotifier[] changes){
        for(int i=fromLocation; i<changes.length; i++){
            ConfigChangeNotifier oneChange = changes[i];
            if(oneChange.getChangeType() == 1
                    && oneChange.getUri().equals(uri))
                return true;
        }
        return false;
    }
    
    /**
     * Pairs an application name with a change type: 0 added, 1 deleted, 2 modified.
     * handleDocChange removes duplicates by comparing these fields directly.
     */
    protected class AppChange{
        public final String appName;
        public final int change;
        public AppChange(String appNm, int change){
            this.appName = appNm;
            this.change = change;
        }
        public boolean equals(Object obj){
            AppChange test_obj = (AppChange) obj;
            if (this.appName.equals(test_obj.appName) &&
                this.change== test_obj.change)
                return true;
            return false;
        }
        public String toString(){
            switch (change){
                case 0 :
                    return "app doc added for app " + appName;
                case 2 :
                    return "app doc modified for app " + appName;
                case 1 :
                    return "app doc deleted for app " + appName;
                default : return "unknown change to application " + appName;
            }
        }
    }

    /**
     * Dispatches a changed config document by its uri. Application changes are
     * only recorded in the "app_changes" list and applied by doConfigChangePostProcessing.
     */
    protected void handleDocChange(ConfigChangeNotifier notifier, HashMap commonData) throws Exception {
        // Routes a changed document by URI; the first matching suffix wins, so a cluster.xml never
        // reaches the applications test. Nothing is done in a proxy.
        String uri = notifier.getUri();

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
                // For a URI such as
                // cells/c1/applications/shop.ear/deployments/shop/deployment.xml, splitting on "/"
                // puts "shop.ear" at index 3, "shop" at index 5 and the file name last.
                List appChanges = (List) commonData.get("app_changes");
                String[] uriArray = uri.split("/");

                String appNameTmp = uriArray[3];
                String appName;
                if (EditionHelper.isEditionSupportEnabled()) {
                    if (uri.endsWith("ibm-edition-metadata.props")) {
                        // A change to edition metadata is expanded into one event per edition of
                        // the base app, limited to editions already read unless this process owns
                        // the config. A delete of that file is ignored.
                        if (notifier.getChangeType() == 1) {
                            // a deleted edition metadata document is ignored
                            return;
                        }
                        String edittionLevelShortName = appNameTmp.substring(0, appNameTmp.length() - 4);
                        EditionInfo[] appEditions = EditionHelper.getApplicationEditions(edittionLevelShortName);
                        for (int i = 0; i < appEditions.length; i++) {
                            appName = EditionHelper.getCompositeName(appEditions[i].getAppName(), appEditions[i].getEdition());
                            if (ownsConfig || appsRead.get(appName) != null) {
                                int appChange = notifier.getChangeType();
                                if (tc.isDebugEnabled()) Tr.debug(tc,"change to application " + appName);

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
                            else if (tc.isDebugEnabled()) {
                                Tr.debug(tc, "edition '" + appName + "' not read; ignoring app change");
                            }
                        }
                        return;
                    } else if (uri.indexOf(applicationsDir + appNameTmp + "/" + "deltas" + "/") != -1) {
                        // delta published
                        return;
                    } else if (uri.endsWith(".ear")) {
                        // With editions enabled, an EAR file at index 4 gives the app name minus
                        // ".ear"; any other file takes the edition directory name at index 5.
                        String earName = uri.split("/")[4];
                        appName = earName.substring(0, earName.length() - 4);
                    } else {
                        appName = uri.split("/")[5];
                    }
                } else {
                    // Without editions, "shop.ear" at index 3 becomes "shop".
                    appName = appNameTmp.substring(0, appNameTmp.length() - 4);
                }

                // only record an event here; doConfigChangePostProcessing applies it
                int appChange = notifier.getChangeType();
                if (tc.isDebugEnabled()) Tr.debug(tc,"change to application " + appName);

                // A delete counts only for deployment.xml; deleting any other file of the app is
                // ignored.
                if (appChange == 1 && !uriArray[uriArray.length - 1].equals("deployment.xml")) {
                    if (tc.isDebugEnabled()) Tr.debug(tc, "ignoring delete of " + uri);
                    return;
                }
                // Unless this process owns the config, changes to apps it never read are ignored.
                if (!ownsConfig && appsRead.get(appName) == null) {
                    if (tc.isDebugEnabled()) Tr.debug(tc, "application '" + appName + "' not read; ignoring app change");
                    return;
                }

                // make sure we don't already have this event.
                AppChange clientEvent = null;
                // Duplicates are removed by name and type. Example: two modified files of the same
                // app in one batch lead to a single reread.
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
        // Applies the collected app changes in arrival order: an add or a modify rereads the app,
        // a delete removes its node. Other change values are ignored.
        if (tc.isDebugEnabled()) Tr.debug(tc, "doConfigChangePostProcessing: processing application changes");
        List events = (List) commonData.get("app_changes");
        for (Iterator iter=events.iterator(); iter.hasNext();) {
            AppChange event = (AppChange) iter.next();
            if (tc.isDebugEnabled()) Tr.debug(tc, "appchange:" + event);
            switch(event.change){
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

        // Example: cells/c1/cell.xml gives cell c1. A URI not starting with "cells" is ignored.
        String uri = notifier.getUri(); // cells/<cell name>/cell.xml
        String[] uriArray = uri.split("/");

        String cellName = null;
        if (uriArray.length > 1 && uriArray[0].equalsIgnoreCase("cells")) {
            cellName = uriArray[1];
        }
        if (tc.isDebugEnabled()) Tr.debug(tc,"cellName="+cellName);
        if (cellName == null) {
            return;
        }

        // An add reads the whole cell, a modify rereads only cell.xml's custom properties, and a
        // delete is ignored. Any other type throws, which makes configChanged roll back.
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
        // Names are taken from the end of the path, so a prefix before "cells" is allowed.
        // Example: cells/c1/nodes/n1/servers/s1/server.xml gives c1, n1 and s1.
        String uri = notifier.getUri(); // .../cells/<cell name>/nodes/<node name>/servers/<server name>/server.xml
        String[] uriArray = uri.split("/");

        String cellName = null;
        String nodeName = null;
        String serverName = null;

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

        if (!shouldReadServer(cellName, nodeName, serverName)) {
            if (tc.isEntryEnabled()) Tr.exit(tc, "handleServerChange", "ignore change");
            return;
        }

        ODCNode cell = targetTree.getRoot().getNode(odc.cell, cellName);
        ODCNode node = cell != null ? cell.getNode(odc.node, nodeName): null;
        ODCNode server = node != null ? node.getNode(odc.server, serverName): null;

        if (tc.isDebugEnabled()) Tr.debug(tc, "cell="+cell+", node="+node+", server="+server);

        // For an add or modify, a missing cell or node is read whole; otherwise only the server is
        // read, with log false, so its cluster placement is applied again.
        switch (notifier.getChangeType()) {
            case 0:
            case 2: {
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

                // On delete, the server's fake cluster "node:server" is removed too. A real
                // cluster keeps its other links.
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
        // Example: cells/c1/nodes/n1/serverindex.xml gives cell c1 and node n1; at least five path
        // segments are required.
        String uri = notifier.getUri(); // cells/<cell name>/nodes/<node name>/.../serverindex.xml
        String[] uriArray = uri.split("/");

        String cellName = null;
        String nodeName = null;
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
            // Only modifications of nodes already in the tree are processed. Transports are
            // updated for servers already present; new entries are only traced.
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
        // Example: cells/c1/clusters/cl1/cluster.xml gives cell c1 and cluster cl1.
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

        if (notifier.getChangeType() != 1) {
            // For an add or modify, the changed document is loaded from the repository. If it
            // cannot be loaded, the change is dropped with an info message.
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
                    // A node group missing from the tree is created and passed to readNodeGroup,
                    // which reads nothing here.
                    nodeGroup = targetTree.createNode(nodeGroupName, odc.nodeGroup, cell);
                    readNodeGroup(cell, nodeGroup.getPath(), nodeGroupName);
                }
            }
        }
        if (nodeGroup != null && tc.isDebugEnabled())
            Tr.debug(tc, "Obtained nodeGroup ODCNode. name=." + nodeGroup.getName() + " path=" + nodeGroup.getPath());

        // An add reads the cluster, registers weight tracking and attaches the node group. A
        // delete detaches everything through clusterRemoved. A modify of an unknown cluster acts
        // like an add; a known one is synchronized again, and only a static cluster gets its node
        // group attached.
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
                    clusterModified(cluster);
                    // only a static cluster gets its node group attached
                    if (nodeGroup != null && cluster.getProperty(odc.clusterType).equals("static"))
                        cluster.addNode(nodeGroup);
                }
            } break;

            default: {
                throw new IllegalStateException("unknown change type: " + notifier.getChangeType());
            }
        }
        if (tc.isEntryEnabled()) Tr.exit(tc, "handleClusterChange");
    }

    /**
     * In the dmgr or a node agent, a weight listener is scheduled for the new cluster on the timer
     * thread.
     */
    protected void clusterAdded(ODCNode nCluster) throws Exception {
        if (tc.isEntryEnabled()) Tr.entry(tc, "clusterAdded", nCluster);
        if (inDMgr || inNodeAgent) {
            // keep track of the server weights of this cluster
            registerServerWeightListener(nCluster.getName());
        }
        if (tc.isEntryEnabled()) Tr.exit(tc, "clusterAdded", nCluster);
    }

    /**
     * Hook for modified clusters; it does nothing here.
     */
    protected void clusterModified(ODCNode nCluster) throws Exception {
    }

    /**
     * The servers and modules are collected before the cluster is removed, since removing it drops
     * those links. The modules are then parked under the null cluster and each former member gets
     * a fake cluster.
     */
    protected void clusterRemoved(ODCNode nCluster) throws Exception {
        if (tc.isEntryEnabled()) Tr.entry(tc,"clusterRemoved:" + nCluster);
        ODCNode[] children = nCluster.getNodes(odc.server);

        ODCNode[] webModules = nCluster.getNodes(odc.webModule);
        if (tc.isDebugEnabled()) Tr.debug(tc,nCluster + " has "+webModules.length+" webModules deployed on it");

        ODCNode[] ejbModules = nCluster.getNodes(odc.ejbModule);
        if (tc.isDebugEnabled()) Tr.debug(tc,nCluster + " has "+ejbModules.length+" ejbModules deployed on it");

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
        // Null outside a node agent; in a node agent only cluster events are requested.
        return interestEvents;
    }

    /**
     * Only cluster add events are acted on, by registering weight tracking; removals and other
     * types are ignored.
     */
    public void handleEvent(ODCEvent event) {
        if (tc.isEntryEnabled()) Tr.entry(tc, "handleEvent", event);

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

   protected void handleNodeChange(ConfigChangeNotifier notifier) throws Exception {
      if (tc.isEntryEnabled()) Tr.entry(tc, "handleNodeChange", notifier);

      // Example: cells/c1/nodes/n1/node.xml gives cell c1 and node n1.
      String[] uri = notifier.getUri().split("/");

      String cellName = null;
      String nodeName = null;
      if (uri.length > 3)
         if (uri[0].equalsIgnoreCase("cells"))
            if (uri[2].equalsIgnoreCase("nodes")) {
               cellName = uri[1];
               nodeName = uri[3];
            }

      if (cellName == null) {
         if (tc.isEntryEnabled()) Tr.exit(tc, "handleNodeChange: cellName is ", cellName);
         return;
      }

      if (nodeName == null) {
         if (tc.isEntryEnabled()) Tr.exit(tc, "handleNodeChange: nodeName is ", nodeName);
         return;
      }

      // decide if we should process the change
      if (!shouldReadNode(cellName, nodeName)) {
         if (tc.isEntryEnabled()) Tr.exit(tc, "handleNodeChange", "ignore change");
         return;
      }

      // get cell and node within the tree
      ODCNode odcCell = targetTree.getRoot().getNode(odc.cell, cellName);
      ODCNode odcNode = (odcCell != null) ? odcCell.getNode(odc.node, nodeName) : null;
      if (tc.isDebugEnabled()) Tr.debug(tc, "cell="+odcCell+", node="+odcNode);

      // An add or a modify of a missing node reads the cell or node. A delete removes the node
      // entry. A modify of a known node reloads only node.xml's custom properties and WebSphere
      // flag, without rereading servers.
      switch (notifier.getChangeType()) {
         case 0:
            if (tc.isDebugEnabled()) Tr.debug(tc, "add node: "+cellName+"/"+nodeName);
            if (odcCell == null) {
               readCell(targetTree.getRoot(), cellName);            	
            } else {
               readNode(odcCell, nodeName, false);
            }
            break;
         case 1:
            if (tc.isDebugEnabled()) Tr.debug(tc, "del cluster: "+cellName+"/"+nodeName);
            if (odcNode != null) {
               odcNode.remove();
            }
            
            break;
         case 2:
            if (tc.isDebugEnabled()) Tr.debug(tc, "mod cluster: "+cellName+"/"+nodeName);
            if (odcCell == null) {
               readCell(targetTree.getRoot(), cellName);            	
            } else if (odcNode == null) {
               readNode(odcCell, nodeName, false);
            } else {
               Repository repository = getRepository(odcCell.getName(), nodeName, null);
               ConfigRoot configRoot = repository.getConfigRoot();
               Resource nodeResource = configRoot.getResource(3,"node.xml");
               Node nodeObj = (Node) nodeResource.getContents().get(0);
               initNode(repository, nodeObj, odcNode);
            }
            break;
         default: 
            throw new IllegalStateException("unknown change type: "+notifier.getChangeType());
      }

      if (tc.isEntryEnabled()) Tr.exit( tc, "handleNodeChange");
   } /* handleNodeChange() */

   protected void handleAppNodeDeletion(ODCNode odcApp) throws Exception {
      // Unlinks the app node from my cell with removeNode.
      odcMyCell.removeNode(odcApp);
   }

   // links or unlinks the web modules of an application to a server that is a member of their clusters
   protected void appOnServerChange(ODCNode odcApp, ODCNode odcServer, boolean link) {
      if (tc.isEntryEnabled()) Tr.entry( tc, "appOnServerChange", new Object[] {odcApp, odcServer, new Boolean(link)});
      try {
         // Walks app, then web modules, then their clusters, then servers, and links or unlinks a
         // module only where the server is odcServer by identity. Failures are logged, and links
         // already changed stay.
         ODCNode[] webModules = odcApp.getNodes(odc.webModule);
         for (int m = 0; m < webModules.length; m++) {
            ODCNode webModule = webModules[m];
            if (tc.isDebugEnabled()) Tr.debug(tc, "webmodule="+webModule);
            ODCNode[] clusters = webModule.getNodes(odc.cluster);
            for (int c = 0; c < clusters.length; c++) {
               if (tc.isDebugEnabled()) Tr.debug(tc, "cluster="+clusters[c]);
               ODCNode[] servers = clusters[c].getNodes(odc.server);
               for (int s = 0; s < servers.length; s++) {
                  if (tc.isDebugEnabled()) Tr.debug(tc, "server="+servers[s]);
                  if (odcServer == servers[s]) {
                     if (link) {
                        if (tc.isDebugEnabled()) Tr.debug(tc, "linking "+odcServer+" to "+webModule);
                        odcServer.addNode(webModule);
                     }
                     else {
                        if (tc.isDebugEnabled()) Tr.debug(tc, "unlinking "+odcServer+" from "+webModule);
                        odcServer.removeNode(webModule);
                     }
                  }
               }
            }
         }
      }
      catch (Throwable t) {
         TrUtil.warning( t, this, "appOnServerChange", tc);
      }
      if (tc.isEntryEnabled()) Tr.exit( tc, "appOnServerChange");
   } /* appOnServerChange() */

   /**
    * Example: a first ODR http transport with host h1 and port 80 gives the text "h1-80", whose
    * hashCode is returned in hex (negative hashes give eight hex digits). Without such a transport
    * the text is the long name plus "-null".
    */
   protected String getODRCloneId(ODCNode odcServer) throws ODCException {
      String value = odcServer.getLongName();
      Integer newport = null;
      ODCNode mytransports[] = odcServer.getChildren(odc.transport);
      for (int i = 0; i < mytransports.length; i++) {
         if (mytransports[i].getBooleanProperty(odc.transportODR)) {
            if ("http".equalsIgnoreCase(
                     (String) mytransports[i].getProperty(odc.transportProtocol))) {
               value = (String) mytransports[i].getProperty(odc.transportHost);
               newport = (Integer) mytransports[i].getProperty(odc.transportPort);
               break;
            }
         }
      }

      value += "-" + newport;
      int temphash = value.hashCode();
      return Integer.toHexString(temphash);
   }
   
   /**
    * Cached reflective encodeString method. It is loaded on first use from EncodeCloneID, with the
    * default class as fallback.
    */
   protected Method encodeString = null;
   String  encodeFactoryClass =
                  "com.ibm.ws.session.utils.EncodeCloneID";
   String  encodeDefaultFactoryClass =
                  "com.ibm.ws.webcontainer.util.EncodeCloneID";

   /**
    * Sets clone id and weights from a cluster member. A stored override wins; otherwise the
    * member's unique id is encoded; otherwise the id is "". A proxy server always gets its ODR
    * clone id instead. The member weight becomes both the cached up weight and the static weight,
    * and the live weight only when the server is STARTED.
    */
   protected void setServerPropsByCluster(ODCNode odcServer, ClusterMember clusterMember) throws ODCException {
      String cloneID = "";
      if (tc.isDebugEnabled())
        Tr.debug( tc, "setServerPropsByCluster: server="+odcServer+", member="+clusterMember+", uniqueId="+clusterMember.getUniqueId());

      String override = (String)overrideCloneIDs.get(odcServer.getLongName());
      if (tc.isDebugEnabled())  Tr.debug(tc, "override cloneid value is: "+override);

      if (override == null && (clusterMember.getUniqueId() != null)) {
        try {
                 if (encodeString == null) {
                     encodeString =
                                          FactoryHelper.loadClass(encodeFactoryClass,encodeDefaultFactoryClass).
                                             getMethod(
                "encodeString", new Class[] {String.class});
                 }
                 cloneID = (String) encodeString.invoke(null,
                                                  new Object[] {clusterMember.getUniqueId()});
                 if (tc.isDebugEnabled())
                   Tr.debug(tc, "cloneId from encodeString: "+cloneID);                
             }
             catch (Exception e) {
                throw new ODCException( e);
             }
      } else {
          if (override != null) {
              cloneID = override;
          }          
      }
      
      String stype = (String) odcServer.getProperty(odc.serverType); 
      if (Util.isProxy(stype)) {
         cloneID = getODRCloneId(odcServer);
      }

      odcServer.setProperty(odc.serverCloneId, cloneID);

      Integer weight = new Integer( clusterMember.getWeight());
      setServerUpWeight( odcServer, weight);
      odcServer.setProperty(odc.serverStaticWeight, weight);

      if (odcServer.getProperty(odc.serverState).equals("STARTED")) {
         odcServer.setProperty(odc.serverWeight, getServerUpWeight(odcServer));
      }
   }
   /**
    * Returns the cached up weight for the server path. On first use it stores and returns
    * DEFAULT_UP_WEIGHT, 1.
    */
   protected Integer getServerUpWeight( ODCNode odcServer) {
      if (tc.isEntryEnabled())
        Tr.entry( tc, "getServerUpWeight", odcServer);
      Integer weight = null;

      synchronized (serverUpWeights) {
         weight = (Integer) serverUpWeights.get( odcServer.getPath());
         if (weight == null) {
            weight = DEFAULT_UP_WEIGHT;
            serverUpWeights.put(odcServer.getPath(), weight);
         }
      }

      if (tc.isEntryEnabled())
        Tr.exit( tc, "getServerUpWeight", weight);
      return weight;
   } /* getServerUpWeight() */
   /**
    * Caches the weight under the server path, replacing any earlier value.
    */
   protected void setServerUpWeight( ODCNode odcServer, Integer weight) throws ODCException {
      if (tc.isDebugEnabled()) Tr.debug(tc, "setServerUpWeight: server="+odcServer+",weight="+weight);
      synchronized (serverUpWeights) {
         serverUpWeights.put(odcServer.getPath(), weight);
      }
   } /* setServerUpWeight() */


   /**
    * Applies custom properties to a node and resets to their defaults any custom properties that
    * were present before but are no longer configured. Each property's failure is logged and
    * skipped.
    */
   public void addCustomProperties(EList customProps, ODCNode node) throws Exception {
      if (tc.isEntryEnabled())
            Tr.entry( tc, "addCustomProperties", node);
      ODCNodeType nodeType = node.getType();

      // note which props there are initialially
      HashSet propNames = new HashSet(); // of string
      // Existing properties named with "cp." or marked custom are collected. Those not set again
      // below are reset afterwards.
      ODCPropertyDescriptor[] props = node.getPropertyDescriptors();
      if (props != null) {
         for (int p = 0, pLim = props.length; p < pLim; p++) {
            // by convention props with special prefix
            // are assumed to be custom props
            String propName = props[p].getName();
            if (propName.startsWith("cp.") || props[p].isCustom()) {
               propNames.add(propName);
            }
         }
      }
      boolean specialServletUrisDone = false;
      // apply new custom properties
      
      for (Iterator customPropsIter = customProps.iterator(); customPropsIter.hasNext();) {
         Property prop = (Property) customPropsIter.next();
         try {
            String name = prop.getName().trim();
            String propval = prop.getValue();
            if (tc.isDebugEnabled()) Tr.debug(tc, "custom property: name="+name+", value="+propval);
            // On the cell, ODCSpecialServletUris is passed to setSpecialServletUris and not stored
            // as a property.
            if (node.is(odc.cell) && "ODCSpecialServletUris".equalsIgnoreCase(name)) {
                specialServletUrisDone = true;
                setSpecialServletUris(node, propval);
                continue;
            }
            
            // Example: an unknown name "foo" is stored as "cp.foo". A known custom descriptor is
            // set under its own name, and a known non-custom property is ignored.
            ODCPropertyDescriptor propDesc = nodeType.getPropertyDescriptor(name);
            if (propDesc == null) { // by convention unknown props have a special prefix
               name = "cp." + name;
            }
            if ((propDesc != null && propDesc.isCustom()) || name.startsWith("cp.")) {
               // Only a name with its own descriptor can match here, since an unknown name already
               // carries the "cp." prefix. That value is wrapped with a second argument of 1.
               if (name.equalsIgnoreCase("server.maintenancemode"))
                  node.setProperty(name, new ODCPropertyValueWrapper( propval, 1));
               else
                  node.setProperty(name, propval);
               // remove from set, so name is not reset
               propNames.remove(name);
            }
         }
         catch (Throwable t) {
            TrUtil.warning( t, this, "addCustomProperty", tc);
         }
      } // for each prop

      // remove props not in current set
      for (Iterator i = propNames.iterator(); i.hasNext();) {
         String name = (String) i.next();
         if (tc.isDebugEnabled()) Tr.debug(tc, "custom property: name="+name+" is removed");
         try {
            ODCPropertyDescriptor propDesc = nodeType.getPropertyDescriptor(name);
            // The reset uses the descriptor's default value, unwrapped when it is a wrapper. A
            // "cp." name without a descriptor is left as it is.
            if ((propDesc != null) && (propDesc.isCustom() || name.startsWith("cp."))) {
               // reset to the descriptor's default value
               Object distValue = propDesc.getDefaultValue();
               if(distValue instanceof ODCPropertyValueWrapper)
                  distValue = ((ODCPropertyValueWrapper) distValue).getPropVal();
               // now that we know the descriptor, we can efficiently reset the value
               node.setProperty( propDesc, distValue);
               if (tc.isDebugEnabled()) Tr.debug(tc, "custom property: name="+name+" is removed");
            }
         }
         catch (Throwable t) {
            TrUtil.warning( t, this, "addCustomProperty", tc);
         }
      }

      // A cell without the property gets "/j_security_check,/ibm_security_logout" as its special
      // servlet URIs.
      if (node.is(odc.cell)) {
          if (!specialServletUrisDone)
              setSpecialServletUris(node,"/j_security_check,/ibm_security_logout");
      }
      if (tc.isEntryEnabled())
            Tr.exit( tc, "addCustomProperties", node);
   } // addCustomProperties

   /**
    * 
    * @param customProps the EList containing the custom property info
    * @param targetName the name of the custom property you are looking for
    * @return the value of the named custom property
    */
   public static String getCustomValue(EList customProps, String targetName) throws Exception {
      if (tc.isEntryEnabled())
            Tr.entry( tc, "getCustomValue", targetName);

      // Names are compared exactly and without trimming, unlike in addCustomProperties. The first
      // match wins, and null means not found.
      for (Iterator customPropsIter = customProps.iterator(); customPropsIter.hasNext();) {
         Property prop = (Property) customPropsIter.next();
         String name = prop.getName();
         if (name.equals(targetName)) {
            if (tc.isEntryEnabled())
                  Tr.exit( tc, "getCustomValue", prop.getValue());
            return prop.getValue();
         }
      }

      if (tc.isEntryEnabled())
            Tr.exit( tc, "getCustomValue", "null");
      return null;
   }
   
   /**
    * Returns <config root>/<app>.ear when metadata comes from binaries, otherwise the expanded
    * deployments/<app> directory. If deployment.xml cannot be read, <config root>/<app>.ear is
    * used.
    */
   protected String getEARPath(ODCNode odcCell, String appName) throws Exception {
      if (tc.isEntryEnabled()) Tr.entry( tc, "getEARPath", appName);
      String earPath = null;
      
      String earName = appName + ".ear";
      Repository repository = getRepository(odcCell.getName(), null, null);
         ConfigRoot configRoot = repository.getConfigRoot();
             
         configRoot.setValue(1, earName);
         String deploymentPath = "deployments" + SEP + appName;
         String deploymentXml = deploymentPath + SEP + "deployment.xml";
         
         try {

            Resource deploymentResource = configRoot.getResource(
                                              1, deploymentXml);
            Deployment deployment = (Deployment) deploymentResource.getContents().get(0);
            ApplicationDeployment ad = (ApplicationDeployment) deployment.getDeployedObject();
            if ( ad.isUseMetadataFromBinaries() )
                earPath = configRoot.getAbsolutePath(1, "") + SEP + appName + ".ear";
            else
                earPath = configRoot.getAbsolutePath(1, "") + SEP + deploymentPath;
            
         } catch ( Throwable th ) {
             if (tc.isDebugEnabled()) Tr.debug(tc, "failed to read app through deployments", th);
         }
                  
         if ( earPath == null ) {
             earPath = configRoot.getAbsolutePath(1, "") + SEP + earName;
         }
       
      if (tc.isEntryEnabled()) Tr.exit( tc, "getEARPath", earPath);
      return earPath;
   } /* getEARPath() */


   protected EARFile getEAR(String earPath) throws Exception {
        boolean useJavaReflection = false;
       return getEAR(earPath, useJavaReflection);
   }
   protected EARFile getEAR(String earPath, boolean useJavaReflection) throws Exception {
       return getEAR(earPath, useJavaReflection, null);
   }

   /**
    * Opens the EAR read-only through the common archive factory from the EMF package registry. An
    * alternate binaries path is expanded before use. The descriptor, bindings and extensions are
    * loaded right away, before the EAR is returned.
    */
   protected EARFile getEAR(String earPath, boolean useJavaReflection, String altBinariesPath)
   throws Exception {
      if (tc.isEntryEnabled()) Tr.entry( tc, "getEAR", new Object[] {earPath, Boolean.valueOf(useJavaReflection), altBinariesPath});

      // get factory
      EPackage comArPkg = EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/commonarchive.ecore");
      CommonarchiveFactory comArFactory = (CommonarchiveFactory) comArPkg.getEFactoryInstance();

      // setup options for reading ear
      ArchiveOptions earOptions = new ArchiveOptions();
      earOptions.setIsReadOnly( true);
      earOptions.setUseJavaReflection(useJavaReflection);
      if (altBinariesPath ==null)
      ; // do nothing
   else
      earOptions.setAltBinariesPath(expandVariable(altBinariesPath));

      // read the ear
      EARFile ear = comArFactory.openEARFile(earOptions, earPath);
      ear.getDeploymentDescriptor();
      ear.getBindings();
      ear.getExtensions();
      
      if (tc.isEntryEnabled()) Tr.exit( tc, "getEAR", ear);
      return ear;
   } /* getEAR() */


   //helper method for getting Sets of nodes from the tree
   protected Set getNodes (ODCNode node, ODCNodeType type) throws ODCException
   {
      // Returns a new mutable set, so callers can remove nodes as they confirm them.
      Set nodes = new HashSet();
      ODCNode[] childNodes = node.getNodes(type);
      for (int ii = 0; ii < childNodes.length; ii++)
         nodes.add(childNodes[ii]);
      return nodes;
   }

   //helper method for getting Lists of node names from the tree
   protected List getNames (ODCNode node, ODCNodeType type) throws ODCException
   {
      // Returns a new mutable list of names, so callers can strike names off while refreshing and
      // treat the rest as stale.
      List names = new LinkedList();
      ODCNode[] childNodes = node.getNodes(type);
      for (int ii = 0; ii < childNodes.length; ii++)
         names.add(childNodes[ii].getName());
      return names;
   }

   // channel framework listener api:

   public void chainInitialized(ChainData chainData) {
   }

   /**
    * A started chain becomes an active transport of my server. Chains that are not inbound or have
    * no endpoint are only traced.
    */
   public void chainStarted(ChainData chainData) {
       if (tc.isEntryEnabled()) Tr.entry( tc, "chainStarted", new Object[] {chainData});
       try {
         addChannelChain(odcMyServer, chainData);
       }
       catch (ChainNotInboundException e1) {
           if (tc.isDebugEnabled()) Tr.debug(tc, "chain not inbound: "+e1);
       }
       catch (NoCFEndPointException e2) {
           if (tc.isDebugEnabled()) Tr.debug(tc, "no CF endpoint: "+e2);
       }
       catch (Throwable t) {
           TrUtil.warning( t, this, "chainStarted", tc);
       }
       if (tc.isEntryEnabled()) Tr.exit( tc, "chainStarted ");
   }

   /**
    * The endpoint is looked up by chain name and its chain node removed; a configured transport
    * stays, marked inactive.
    */
   public void chainStopped(ChainData chainData) {
       if (tc.isEntryEnabled()) Tr.entry( tc, "chainStopped", new Object[] {chainData});
       try {
           ChannelFrameworkService chanfwkSvc = 
             (ChannelFrameworkService) WsServiceRegistry.getService( this, ChannelFrameworkService.class);
           if (chanfwkSvc != null) {
               CFEndPoint endPoint = chanfwkSvc.getEndPoint(chainData.getName());
               if (tc.isDebugEnabled())  Tr.debug( tc, "CFEndPoint=", endPoint);
               if (endPoint != null) {
                   removeChannelChain( odcMyServer, endPoint);
               }
           }
       }
       catch (ChainNotInboundException e1) {
           if (tc.isDebugEnabled()) Tr.debug(tc, "chain not inbound: "+e1);
       }
       catch (NoCFEndPointException e2) {
           if (tc.isDebugEnabled()) Tr.debug(tc, "no CF endpoint: "+e2);
       }
       catch (Throwable t) {
           TrUtil.warning( t, this, "chainStopped", tc);
       }
       if (tc.isEntryEnabled()) Tr.exit( tc, "chainStopped ");
   }

   public void chainUpdated(ChainData chainData) {
   }

   public void chainDestroyed(ChainData chainData) {
   }

      // adds chain/tranport to tree,
      // assumes chain has been already started
      protected void addChannelChain(ODCNode odcServer, ChainData chainData)
       throws  Exception
      {
         if (tc.isEntryEnabled()) Tr.entry( tc, "addChannelChain", new Object[] {odcServer, chainData});

         ChannelFrameworkService chanfwkSvc = (ChannelFrameworkService)WsServiceRegistry.getService( this, ChannelFrameworkService.class);
         if (chanfwkSvc == null) {
            if (tc.isEntryEnabled()) Tr.exit( tc, "addChannelChain", "ChannelFrameworkService not found");
            return;
         }
         // Chains without an endpoint, local chains, excluded chain names and excluded virtual
         // hosts are skipped before the tree is touched.
         CFEndPoint endPoint = chanfwkSvc.getEndPoint(chainData.getName());
         if (endPoint == null) {
            if (tc.isEntryEnabled()) Tr.exit( tc, "addChannelChain", "no CFEndPoint");
            return;
         }
         if (tc.isDebugEnabled()) Tr.debug( tc, "CFEndPoint=", endPoint);

         // local end points are not added
         if (endPoint.isLocal()) {
            if (tc.isEntryEnabled()) Tr.exit( tc, "addChannelChain", "chain is local");
            return;
         }

         if (chainExcludes.contains(endPoint.getName())) {
         if (tc.isEntryEnabled()) Tr.exit( tc, "addChannelChain", "chain excluded");
   return;
   }

   if (vhostExcludes.contains(endPoint.getVhost())) {
   if (tc.isEntryEnabled()) Tr.exit( tc, "addChannelChain", "vhost excluded");
   return;
   }

         // The transport node name comes from CfUtil, the same way removeChannelChain finds it
         // again.
         String chainPath = CfUtil.getTransportName( endPoint);

         // enhance tree atomically
         synchronized (targetTree) {
            targetTree.beginTransaction( "TreeBuilder.addChannelChain");
            try {
               // get/create path from server to transport node
               ODCNode transportNode = targetTree.createNode(
                     chainPath, odc.transport, odcServer, endPoint.isLocal());
               // The transport is marked active and flagged ODR when any channel name starts with
               // PROXY. isLocal is false here, having been checked above. The chain node keeps the
               // CFEndPoint itself.
               transportNode.setProperty(odc.transportProtocol,
                       endPoint.isSSLEnabled() ? "https" : "http");
              
               transportNode.setProperty(odc.transportHost, endPoint.getAddress().getHostName());
               transportNode.setIntProperty(odc.transportPort, endPoint.getPort());
               transportNode.setBooleanProperty(odc.transportIsActive, true);
               transportNode.setBooleanProperty(odc.transportODR, this.isODRTransport(chainData));
               // create channel chain node
               ODCNode chainNode = targetTree.createNode(
                     endPoint.getName(), odc.channelChain, transportNode, endPoint.isLocal());
               chainNode.setProperty(odc.channelChainCFEndpoint, endPoint);
               targetTree.commitTransaction();
            }
            catch (Throwable t) {
               TrUtil.warning( t, this, "addChannelChain", tc);
               targetTree.rollbackTransaction();
            }
         }
         if (tc.isEntryEnabled()) Tr.exit( tc, "addChannelChain");
      } /* addChannelChain() */

      protected void removeChannelChain( ODCNode odcServer, CFEndPoint endPoint)
       throws Exception
      {
         if (tc.isEntryEnabled()) Tr.entry( tc, "removeChannelChain", new Object[] {odcServer, endPoint});

         // Removes the chain node. A configured transport stays, marked inactive; one created only
         // by a chain is removed.
         String chainPath = CfUtil.getTransportName( endPoint);

         // change tree atomically
         synchronized (targetTree) {
            targetTree.beginTransaction( "TreeBuilder.removeChannelChain");
            try {
               // get transport node of the server
               ODCNode transportNode = odcServer.getNode( odc.transport, chainPath);
               if (tc.isDebugEnabled()) Tr.debug( tc, "transport="+transportNode);

               if (transportNode != null) {
                  ODCNode chainNode = transportNode.getNode( odc.channelChain, endPoint.getName());
                  if (tc.isDebugEnabled()) Tr.debug( tc, "chain="+chainNode);
                  if (chainNode != null) {
                     chainNode.remove();
                  }
                  // keep config'd transports, marked inactive
                  if (transportNode.getBooleanProperty(odc.transportIsConfig)) {
                     transportNode.setBooleanProperty(odc.transportIsActive, false);
                  }
                  else {
                     transportNode.remove();
                  }
               }
               targetTree.commitTransaction();
            }
            catch (Throwable t) {
               TrUtil.warning( t, this, "removeChannelChain", tc);
               targetTree.rollbackTransaction();
            }
         }
         if (tc.isEntryEnabled()) Tr.exit( tc, "removeChannelChain");
      }
    
    protected boolean isODRTransport(ChainData chainData){
        if (tc.isEntryEnabled())
            Tr.entry(tc, "isODRTransport");
        
        boolean isODR = false;
        // A chain counts as ODR when any channel name starts with "PROXY".
        ChannelData[] channels = chainData.getChannelList();
        for(int i=0; i<channels.length; i++) {
            String temp = channels[i].getName();
            if (temp.startsWith("PROXY")){
                isODR=true;
                break;
            }
        }
        if (tc.isEntryEnabled())
            Tr.exit(tc, "isODRTransport", "ChainData contians a proxy channel - "+isODR);
        return isODR;
    }
    
    /**
     * Determines whether a server state change affects the application state.
     * Returns false only when the server is neither starting nor started
     * and the application is in a quiesce state.
     */
    protected boolean serverAppStateChange(String appState, String serverState){
        boolean serverChange = true;
        if (tc.isEntryEnabled())
            Tr.entry(tc, "serverAppStateChange", new Object[]{appState, serverState});
        // Example: server "STOPPING" with the app in a quiesce state gives false; a server
        // "STARTED" always gives true.
        if (serverState.equals("STARTING") ||
                serverState.equals("STARTED") ||
              !ApplicationQuiescer.isQuiesceState(appState)){
            serverChange= true;
        }else{
            serverChange= false;
        }
        if (tc.isEntryEnabled())
            Tr.exit(tc, "serverAppStateChange", serverChange?"change":"no change");
        return serverChange;
    }
        
    /**
     * Set the web module protocol map setting.
     */
    protected void setWebModuleProtocolMap( ODCNode webMod, String protocol ) throws Exception
    {
        // Stores the ProtocolMap constant that matches the protocol name.
        webMod.setProperty( odc.webModuleProtocolMap, getProtocolMap( protocol ) );
    }

    public Object getProtocolMap( String protocol )
    {
        // null or "ClientProtocol" give sslDirect, "HTTP" gives sslOffLoad, "HTTPS" gives
        // sslOnLoad; names are compared ignoring case. Anything else falls back to sslDirect.
        if ( protocol == null || protocol.equalsIgnoreCase( "ClientProtocol" ) )
        {
            return sslDirect;
        } else if ( protocol.equalsIgnoreCase( "HTTP" ) )
        {
            return sslOffLoad;
        } else if ( protocol.equalsIgnoreCase( "HTTPS" ) )
        {
            return sslOnLoad;
        }
        
        return sslDirect;
    }

    /**
     * Adds each comma separated entry of the string to the set.
     */
    protected void initSet( String str_based_set, Set the_set ){
        // Splits on commas without trimming: "a,b" adds "a" and "b".
        String[] uris = str_based_set.split( "," );
        for ( int i = 0; i < uris.length; i++ ){
            String curr = uris[i];
            the_set.add( curr );
        }

    }
    
    /**
     * Examples: null gives "/", "shop" gives "/shop", "/shop/" gives "/shop", and "/" gives the
     * empty string.
     */
    protected static String normalizeContextRoot( String cr ){
        String ncr = cr;
        
        if ( ncr == null ){
            return "/";
        } else if ( !ncr.startsWith("/") ){
            ncr = "/" + ncr;
        }

        if ( ncr.endsWith("/") ){
            ncr = ncr.substring( 0, ncr.length()-1 );
        }
        
        return ncr;
    }  
    
	/**
	 * Called with the cell node. When the set changes, it updates every web module of every app
	 * under that node.
	 */
	protected void setSpecialServletUris( ODCNode webmod, String special_uris ) throws ODCException{
		if (tc.isEntryEnabled())
			Tr.entry(tc, "setSpecialServletUris", special_uris );
		
		String trimmed_special_uris = special_uris.trim();
		Set _new_sset = new HashSet();
		// "none", in any case, means an empty set. Example: " /a , b " gives "/a" and "/b", each
		// trimmed and normalized.
		if ( !trimmed_special_uris.equalsIgnoreCase("none") ){
			String[] uris = trimmed_special_uris.split(",");
			for ( int i = 0; i < uris.length; i++ ){
				_new_sset.add( normalizeContextRoot( uris[i].trim() ) );
			}
		}
		
		// Only when the set differs: URIs that are only in the old set are removed from each web
		// module, and missing new ones are added.
		if ( !_new_sset.equals( specialServletUris ) ){
			Set _old_sset = new HashSet( specialServletUris );
			specialServletUris.clear();
			specialServletUris.addAll( _new_sset );
			
			ODCNode[]  apps = webmod.getChildren( odc.application );
			for ( int apps_i = 0; apps_i < apps.length; apps_i++ ){
				ODCNode[] webmodsin = apps[ apps_i ].getChildren( odc.webModule );
				for ( int webmodin_i = 0; webmodin_i < webmodsin.length; webmodin_i++ ){
					
					_old_sset.removeAll( _new_sset );
					for ( Iterator less_special_uri_iter = _old_sset.iterator(); less_special_uri_iter.hasNext(); ){
						ODCNode su = webmodsin[ webmodin_i ].getChild( odc.uri, (String) less_special_uri_iter.next() );
						if ( su != null ){
							su.remove();
						}
					}
					
					for ( Iterator special_uri_iter = _new_sset.iterator(); special_uri_iter.hasNext(); ){
						String special = (String)special_uri_iter.next();
						ODCNode k = webmodsin[ webmodin_i ].getChild( odc.uri, special );
						if ( k == null ){
							addURI( webmodsin[webmodin_i], special );
						}
					}	
				}				
			}
			
			if (tc.isEntryEnabled())
				Tr.exit(tc, "setSpecialServletUris", "special servlet uris updated");
		} else {
			if (tc.isEntryEnabled()){
				Tr.exit(tc, "setSpecialServletUris", "no change in defined special servlet uris");
			}
		}
	}    
    
    protected String getAppNameOfActiveEdition(final String nodeName, 
                                               final String serverName, 
                                               final String appName) throws Exception {
        if (tc.isEntryEnabled()){
            Tr.debug(tc, "getAppNameOfActiveEdition", new Object[] { nodeName, 
                                                                     serverName, 
                                                                     appName });
        }

        // Runs the edition lookup as the system identity and returns the composite name of the
        // edition active on that server.
        String result = (String) ContextManagerFactory.getInstance().runAsSystem( new PrivilegedExceptionAction(){
                public Object run() throws Exception{
                    return getAppNameOfActiveEditionWithSecurity(nodeName, serverName, appName);
                }
            } );

        if (tc.isEntryEnabled()) {
            Tr.debug(tc, "getAppNameOfActiveEdition: " + result);
        }    
        
        return result;
    }

    protected String getAppNameOfActiveEditionWithSecurity( final String nodeName, 
                                                            final String serverName, 
                                                            final String appName ) throws Exception
    {
        if (tc.isEntryEnabled()) {
            Tr.debug(tc, "getAppNameOfActiveEditionWithSecurity", new Object[] { nodeName, 
                                                                                 serverName, 
                                                                                 appName });
        }

        // The active edition is chosen by EditionHelper from the server's deployed applications.
        List deployedApplications = getDeployedApplicationEditions(nodeName, serverName, appName);
        String activeEdition = EditionHelper.getActiveEditionOnServer(appName, deployedApplications);
        String result = EditionHelper.getCompositeName(appName, activeEdition);

        if (tc.isEntryEnabled()) {
            Tr.debug(tc, "getAppNameOfActiveEditionWithSecurity: " + result);
        }        

        return result;
    }

    protected List getDeployedApplicationEditions(final String nodeName,
                                                  final String serverName,
                                                  final String appName) throws Exception {
        Resource res = null;

        ServerIndex si = null;
        
        // Reads serverindex.xml for the node and returns the named server's deployed applications,
        // or an empty list if the server has no entry.
        Repository repo = getRepository( odcMyCell.getName(), nodeName, serverName );
        ConfigRoot configRoot = repo.getConfigRoot();
        res = configRoot.getResource( 3, "serverindex.xml" ); 
        si = (ServerIndex)res.getContents().get(0);

        ServerEntry se = null;
        
        String hostname;
        if ((hostname = si.getHostName()) == null){
            hostname = nodeName;
        }
        
        Iterator it = si.getServerEntries().iterator();
        
        while( it.hasNext() ){
            ServerEntry _se = (ServerEntry) it.next();
            if (tc.isDebugEnabled())
                Tr.debug(tc, "server entry for " + _se.getServerName() );
            if (_se.getServerName().equals(serverName)){
                se = _se;
                break;
            }
        }

        List deployedApplications = new ArrayList();

        if(se != null){
            deployedApplications = se.getDeployedApplications();
        }
        return deployedApplications;
    }
    
    protected ServerEntry getServerEntry( String systemApps )
        throws Exception
    {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "getServerEntry", systemApps);
        }

      
        // load the requested document from this server's repository
        Repository repository = getRepository( myCellName, myNodeName, myServerName );
        Resource systemappsResource = null;
        try
		{
            // A missing systemapps.xml, or no entry for my server in it, returns null. For any
            // other file name, either case throws a ConfigurationWarning.
            systemappsResource = repository.getConfigRoot().getResource( 3 , systemApps );
		}
		catch( Exception e)
		{
			if ( systemApps.equals( "systemapps.xml" ) )
			{
                if ( tc.isDebugEnabled() )
                {
				    Tr.debug( tc, "No systemapps.xml on node " + myNodeName );
                }
				return null;
			}
			else
			{
				throw new ConfigurationWarning( "Error loading " + systemApps, e );
			}
		}
				
        ServerIndex systemapps = (ServerIndex)systemappsResource.getContents().get(0);
        // extract server list
        List servers = systemapps.getServerEntries();
        // which entry is my server?
        ServerEntry my_system_apps = null;
        for ( int system_apps_indx = 0; system_apps_indx < servers.size() && my_system_apps == null; ++system_apps_indx )
        {
            ServerEntry server = ((ServerEntry)servers.get( system_apps_indx ));
            if ( server.getServerName().equals( myServerName ) ) 
            {
                my_system_apps = server;
            }
        }
        if ( my_system_apps == null )
        {
            if ( systemApps.equals( "systemapps.xml" ) )
            {
                if ( tc.isDebugEnabled() )
                {
                    Tr.debug( tc, "No server " + myServerName + " in " + systemApps );
                }
                return null;
            }
            else
            {
                throw new ConfigurationWarning( "Error loading server " 
                                                + myServerName 
                                                + " in " 
                                                + systemApps );
            }            
        }
        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "getServerEntry", my_system_apps);
        }
        
        return my_system_apps;
    }

    // although this is not efficient to load systemapps.xml everytime w/ this call, but it is probably OK
    protected boolean isSystemApp( String app_name )
        throws Exception
    {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "isSystemApp", app_name);
	}
        // systemapps.xml is read on every call. Names are compared with the last segment of each
        // deployment path minus ".ear".
        ServerEntry my_system_apps = getServerEntry( "systemapps.xml" );
        if ( my_system_apps == null ) return false;
        
        List deployedApplications = my_system_apps.getDeployedApplications();

        int system_app_count = deployedApplications.size();        
        for ( int system_app_count_indx = 0; system_app_count_indx < system_app_count; ++system_app_count_indx )   {            
            String deployment_path = (String)deployedApplications.get( system_app_count_indx );
            String system_app_name = getApplicationName( deployment_path );
            if ( app_name.equals( system_app_name ) )
            {
                if (tc.isEntryEnabled()) {
                    Tr.exit(tc, "isSystemApp", "true");
		}
                return true;
            }
        }
        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "isSystemApp", "false");
	}
        return false;
    }

    protected String getSystemAppDeploymentPath( Repository repository, String app_name )
        throws Exception
    {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "getSystemAppDeploymentPath", app_name);
	}
        // If several paths match, the last one wins, and it is variable-expanded.
        ServerEntry my_system_apps = getServerEntry( "systemapps.xml" );
        List deployedApplications = my_system_apps.getDeployedApplications();
        String system_app_deployment_path = null;
        int system_app_count = deployedApplications.size();        
        for ( int system_app_count_indx = 0; system_app_count_indx < system_app_count; ++system_app_count_indx )   {            
            String deployment_path = (String)deployedApplications.get( system_app_count_indx );
            String system_app_name = getApplicationName( deployment_path );
            if ( app_name.equals( system_app_name ) )
            {
                system_app_deployment_path = expandVariable( deployment_path );
            }
        }
        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "getSystemAppDeploymentPath", system_app_deployment_path);        
	}
        return system_app_deployment_path;
    }

    protected String expandVariable( String variable )
    {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "expandVariable", variable);
	}

        String value = variable;
        try
        {
            // Expands through the VariableMap service when it is present. Otherwise, or on error,
            // the input is returned unchanged.
            VariableMap variableMap = (VariableMap)WsServiceRegistry.getService( this, VariableMap.class );
            if ( variableMap != null )
            {
                value = variableMap.expand( variable );
            }
        }
        catch( Exception e )
        {
            // leave the value unexpanded
        }

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "expandVariable", value );
	}
        return value;
    }

    protected String getApplicationName( String deployment_path ) 
    {
        // Example: ".../systemApps/foo.ear" gives "foo". The last segment must contain ".ear".
        String simple_name = deployment_path.substring( deployment_path.lastIndexOf( '/' ) + 1 );
        return simple_name.substring( 0, simple_name.lastIndexOf( ".ear" ) );
    }

    // systemApps is accepted like applications
    protected boolean isApplicationsDirName( String name )
    {
        return name.equals( "applications" ) || name.equals( "systemApps" );
    }
    
    protected void readNodeGroup( ODCNode nodeGroup, String path, String name )
        throws Exception
    {
        // node groups are not read here
    }
    
    // read cell.xml
    protected void readCellXml( ODCNode cell ) 
        throws Exception
    {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "readCellXml", cell);
	}

        // Rereads cell.xml custom properties and marks the cell as WebSphere, the same steps
        // readCell performs on a first read.
        Repository repository = getRepository( cell.getName(), null, null    );
        Resource resource = repository.getConfigRoot().getResource( 0, "cell.xml" );
        Cell cellModel = (Cell)resource.getContents().get(0);
        initCell( cellModel, cell );

        // mark the cell as a WebSphere cell
        cell.setBooleanProperty( odc.cellIsWebSphere, true );

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "readCellXml", cell);
	}
    }

    // only read top level processes which this process is or hosts, 
    // or all top level processes if the config owner
    protected boolean shouldReadNode( String cell, String node )
        throws Exception
    {
        // The checks run in order: another cell is never read, the config owner reads every node,
        // and anyone else reads only its own node.
        if ( !cell.equals( myCellName ) )
        {
            if ( tc.isDebugEnabled() ) Tr.debug( tc, "don't read node: not my cell" );
            return false;
        }
        if ( ownsConfig )
        {
            if ( tc.isDebugEnabled() ) Tr.debug( tc, "read node: config owner" );
            return true;
        }
        if ( !node.equals( myNodeName ) )
        {
            if ( tc.isDebugEnabled() ) Tr.debug( tc, "don't read node: not my node" );
            return false;
        }
        if ( tc.isDebugEnabled() ) Tr.debug( tc, "read node: my node" );
        return true;
    }      

    // only read top level processes which this process is or hosts, 
    // or all top level processes if the config owner
    protected boolean shouldReadServer( String cell, String node, String server )
        throws Exception
    {
        // The same order as shouldReadNode, with one extra step: a process that is not the config
        // owner reads only its own server.
        if ( !cell.equals( myCellName ) )
        {
            if ( tc.isDebugEnabled() ) Tr.debug( tc, "don't read server: not my cell" );
            return false;
        }
        if ( ownsConfig )
        {
            if ( tc.isDebugEnabled() ) Tr.debug( tc, "read server: config owner" );
            return true;
        }
        if ( !node.equals( myNodeName ) )
        {
            if ( tc.isDebugEnabled() ) Tr.debug( tc, "don't read server: not my node" );
            return false;
        }
        if ( !server.equals( myServerName ) )
        {
            if ( tc.isDebugEnabled() ) Tr.debug( tc, "don't read server: not my server" );
            return false;
        }
        if ( tc.isDebugEnabled() ) Tr.debug( tc, "read server: my server" );
        return true;
    }

    /**
     * If we are running in the dmgr, then do nothing, otherwise
     *  test to see if the module is mapped to one of the clusters
     *  in this server.
     */
    protected boolean shouldReadModule( ODCNode server, ODCNode[] clusters, Module module, Set allMods )
    throws com.ibm.wsspi.odc.ODCException{
        boolean _shouldReadModule = true;
        if ( !inDMgr ){
            _shouldReadModule = false;
            // Outside the dmgr, a module is read only when my server's cluster is among its
            // targets. A skipped module's existing node is struck off allMods so readApplication
            // keeps it; the server argument is the app node.
            ODCNode myCluster = TargetTree.getMyServer().getParent(odc.cluster);
            for ( int i = 0; i < clusters.length; i++ ){
                if (myCluster.equals(clusters[i])){
                    _shouldReadModule = true;
                    break;
                }
            }
            if (!_shouldReadModule){
                ODCNode nd = null;
                if ( module.isWebModule() ){
                    nd = server.getChild( odc.webModule, module.getUri() );                             
                } else if ( module.isEjbModule() ){
                    nd = server.getChild( odc.ejbModule, module.getUri() );
                }
                if ( nd != null ) allMods.remove( nd );
                
                if ( tc.isDebugEnabled() ) Tr.debug( tc, "module "+ module.getUri() + " not deployed to my cluster");
            }
        }
        
        return _shouldReadModule;
    }

    protected boolean isMyCell( String cell )
        throws Exception
    {
        if ( !cell.equals( myCellName ) )
        {
            if ( tc.isDebugEnabled() ) Tr.debug( tc, "not my cell" );
            return false;
        }
        if ( tc.isDebugEnabled() ) Tr.debug( tc, "is my cell" );
        return true;
    }      

    protected boolean isMyNode( String cell, String node )
        throws Exception
    {
        if ( !isMyCell( cell ) ) return false;        
        if ( !node.equals( myNodeName ) )
        {
            if ( tc.isDebugEnabled() ) Tr.debug( tc, "not my node" );
            return false;
        }
        if ( tc.isDebugEnabled() ) Tr.debug( tc, "is my node" );
        return true;
    }      

    protected boolean isMyServer( String cell, String node, String server )
        throws Exception
    {
        if ( !isMyNode( cell, node ) ) return false;
        if ( !server.equals( myServerName ) )
        {
            if ( tc.isDebugEnabled() ) Tr.debug( tc, "not my server" );
            return false;
        }
        if ( tc.isDebugEnabled() ) Tr.debug( tc, "is my server" );
        return true;
    }

    protected Object loadRootObject( String uri )
    {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "loadRootObject", uri);
        }
        Object rootObject = null;
        try
        {
            // Extracts the document from the config repository and loads it into a fresh resource
            // set. Any failure is reported to FFDC and yields null.
            DocumentContentSource source = ConfigRepositoryFactory.getConfigRepository().extract(uri);
            if (source != null)
            {
                ResourceSet resourceSet = new WASResourceSetImpl();

                org.eclipse.emf.common.util.URI resourceURI = org.eclipse.emf.common.util.URI.createFileURI(source.getDocument().getURI());
                Resource resource = resourceSet.createResource(resourceURI);
                resource.load(source.getSource(), new HashMap());
                rootObject = resource.getContents().get(0);
            }
        }
		catch (Exception e)
		{
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "TreeBuilder::loadRootObject:: Exception caught loading URI " + uri + ". Exception " + e.getClass().getName() + " " + e.getMessage());
            }
            FFDCFilter.processException(e, "com.ibm.ws.odc.TreeBuilder", "598", null);
		}
        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "loadRootObject", rootObject);
        }
        return rootObject;
    }
    
    /**
     * Invokes getResourceAbsolute() on ConfigRootImpl reflectively and
     * returns the ConfigRoot resource that is requested, or null if the
     * method cannot be invoked.
     */
    protected Resource getResource( ConfigRoot config_root, String uri ){
        if ( tc.isEntryEnabled() ){
            Tr.entry( tc, "getResource" );
        }
        Resource resource = null;
        
        Class impl = null;
        try{
            impl = Class.forName( "com.ibm.ws.runtime.service.ConfigRootImpl" );
        }catch ( ClassNotFoundException ce ){
            Tr.debug( tc, ce.toString(), ce );
        }
        
        Class[] params = new Class[] { String.class };
        Object[] args = new Object[] { uri };

        try{
            // Calls ConfigRootImpl.getResourceAbsolute reflectively. Only the three reflection
            // exceptions are caught, and each yields null.
            resource = (Resource)impl.getMethod( "getResourceAbsolute", params ).invoke( config_root, args );
        }catch ( NoSuchMethodException e ){
            Tr.debug( tc, e.toString(), e );
        }catch ( IllegalAccessException e ){
            Tr.debug( tc, e.toString(), e );
        }catch ( InvocationTargetException e ){
            Tr.debug( tc, e.toString(), e );
        }
        if ( tc.isEntryEnabled() ){
            Tr.exit( tc, "getResource" );
        }
        return resource;
    }

    
    protected ServerIndex getServerIndex(String node_name) throws Exception {
        ServerIndex si = null;

        // A cached index is used while serverIndexCache exists. Otherwise serverindex.xml is read,
        // and stored when the cache exists.
        boolean should_cache = false;
        if (serverIndexCache != null){
            si = (ServerIndex)serverIndexCache.get(node_name);
            should_cache = si==null?true:false;
        }
        
        if (si==null){
            Repository repo = getRepository( myCellName, node_name, null );
            ConfigRoot configRoot = repo.getConfigRoot();
            Resource res = configRoot.getResource( 3, "serverindex.xml" );
            
            si = (ServerIndex)res.getContents().get(0);
        }
        
        if (should_cache && si!=null){
            serverIndexCache.put(node_name, si);
        }
        return si;
    }
    
    /**
     * Synchronized on the class. A null node returns null.
     */
    public static synchronized ODCPropertyDescriptor setODCCustomProperty(ODCNode node, String key, String value) throws ODCException{
        if (node!=null){
            return node.setProperty(key, value);
        }
        return null;
    }

    /**
     * _nullClusterNode is a cluster that is used for misc nodes that
     * are not associated with a cluster, it serves as the parent of those nodes
     */
    private ODCNode _nullClusterNode = null;
    /**
     * The null cluster is created lazily, once per instance, and typed "generic".
     */
    protected synchronized ODCNode getNullCluster() throws ODCException{
        if (_nullClusterNode==null){
            _nullClusterNode= targetTree.createNode("null.cluster", odc.cluster, odcMyCell);
            _nullClusterNode.setProperty(odc.clusterType, "generic");
        }
        return _nullClusterNode;
    }

    /**
     * Adds the server to the cluster it is a member of, or to a fake
     * cluster if no cluster lists it.
     */
    protected ODCNode addServerToCluster(ODCNode server) throws Exception {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "addServerToCluster - "+server);
        ODCNode result=null;
        // The server's parent is the node and its grandparent the cell.
        String serverName= server.getName();
        String nodeName = server.getParent().getName();
        ODCNode cell= server.getParent().getParent();
        String cellName = cell.getName();

        String cellDir = getDir(cellName, null, null);
        Repository repository = getRepository(cellName, null, null);

        if (tc.isDebugEnabled()){
            Tr.debug(tc, "reading clusters directory");
        }
        String clustersDirPath = joinDir(cellDir, "clusters");
        File clustersDir = new File(clustersDirPath);
        if (clustersDir.exists()) {
            File[] dirs = clustersDir.listFiles(directoryFilter);
            if (dirs == null) {
                throw new IOException("unable to read clusters directory: " + clustersDirPath);
            }
            for (int i = 0; i < dirs.length; i++) {
                try {
                    String clusterName = dirs[i].getName();
                    String uri = "clusters" + SEP + clusterName + SEP + "cluster.xml";
                    Resource res = null;
                    res = repository.getConfigRoot().getResource( 0, uri );
                    List ccs = res.getContents();
                    Iterator it = ccs.iterator();
                    while( it.hasNext() ){
                        com.ibm.websphere.models.config.topology.cluster.ServerCluster serverCluster = 
                                (com.ibm.websphere.models.config.topology.cluster.ServerCluster)it.next();
                        Iterator members = serverCluster.getMembers().iterator();                  

                        while ( members.hasNext() ){
                            com.ibm.websphere.models.config.topology.cluster.ClusterMember member 
                                    = (com.ibm.websphere.models.config.topology.cluster.ClusterMember)members.next();
                            // Every cluster that lists the server links it, and result ends as the
                            // last one found. A failure in one cluster is logged and the scan goes
                            // on. With no match, or no clusters directory, a fake cluster is used.
                            if (member.getNodeName().equals(nodeName) &&
                                member.getMemberName().equals(serverName)) {
                                result = cell.getChild( odc.cluster, serverCluster.getName() );
                                if (result==null){
                                    result = readCluster(cell, serverCluster.getName());
                                }
                                result.addNode(server);
                                setServerPropsByCluster(server, member);
                            }
                        }
                    }
                } catch (Throwable ffdcthrowable) {
                    TrUtil.error(ffdcthrowable, this, "addServerToCluster", tc);
                }
            }
            // This runs once all cluster directories are scanned. When no cluster has
            // claimed the server, the fake cluster is used.
            if (result==null){
              result = addStandaloneServerToFakeCluster(server);
            }
        }else{
            result = addStandaloneServerToFakeCluster(server);
        }            
        if (tc.isEntryEnabled())
            Tr.exit(tc, "addServerToCluster", "added to cluster "+result.getPath());
        return result;
    }
    
    static{
        // These platform flags are fixed at class load and shared by every instance.
        PlatformHelper helper = PlatformHelperFactory.getPlatformHelper();
        isZos = helper.isZOS();
        isZosServantOrCRA = helper.isZOS()
        && (helper.isServantJvm()
        || helper.isCRAJvm());
        platformHelper = PlatformHelperFactory.getPlatformHelper();
    }
    
    /**
     * Adds a server that belongs to no cluster to a single-server cluster of its own.
     */
    protected ODCNode addStandaloneServerToFakeCluster(ODCNode myNode) throws Exception {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "addStandaloneServerToFakeCluster - " + myNode);
        // A server that already has a cluster is returned unchanged. Otherwise a fake
        // "node:server" cluster is created in its cell, and the clone id is the ODR id for proxies
        // or the hex hashCode of the node path for other servers.
        ODCNode newNode = myNode.getNode(odc.cluster);
        if (newNode == null) {
            String clusterName = myNode.getParent().getName() + ":" + myNode.getName();
            // Create a fake cluster in which we will add ourselves
            newNode = targetTree.createNode(clusterName, odc.cluster, myNode.getParent().getParent());
            newNode.setProperty(odc.clusterType, "single-server");
            newNode.setBooleanProperty(odc.clusterIsReal, false);

            newNode.addNode(myNode);
            String name = null;
            if (Util.isProxy((String)myNode.getProperty(odc.serverType))) {
                name = getODRCloneId(myNode);
            } else {
                name = Integer.toHexString(myNode.getPath().hashCode());
            }
            myNode.setProperty(odc.serverCloneId, name);
        } else {
            if (tc.isDebugEnabled())
                Tr.debug(tc, myNode + " already member of " + newNode);
        }
        if (tc.isEntryEnabled())
            Tr.exit(tc, "addStandaloneServerToFakeCluster - " + newNode);
        return newNode;
    }

    /**
     * Cluster weight updated, check to see if it's for my server.
     */
    public void notify(Identity observerIdentity, String key, Object notification) {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "notify", new Object[]{observerIdentity, key, notification});
        try {
            // Acts only on weight updates for servers on my node, setting the weight wrapped with
            // a second argument of 1.
            if (key.equals("type.cluster.weight.update") && notification instanceof Identity) {
                Identity clusterId = (Identity)notification;
                int weight = ClusterManagementFactory.getClusterManagement().getDesiredWeight(observerIdentity, clusterId);
                String nodeName = (String)clusterId.getProperties().get("NODENAME");
                if (tc.isEntryEnabled())
                    Tr.debug(tc, "nodeName=" + nodeName);
                if (nodeName != null && nodeName.equals(odcMyNode.getName())) {
                    String serverName = (String)clusterId.getProperties().get("MEMBERNAME");
                    if (tc.isEntryEnabled())
                        Tr.debug(tc, "serverName=" + serverName);
                    ODCNode myServer = odcMyNode.getNode(odc.server, serverName);
                    if (myServer != null) {
                        ODCPropertyValueWrapper value = new ODCPropertyValueWrapper(Integer.valueOf(weight), 1);
                        myServer.setProperty(odc.serverWeight, value);
                    }
                }
            }
        } catch (Throwable th) {
            TrUtil.warning(th, this, "notify", tc);
        }
        if (tc.isEntryEnabled())
            Tr.exit(tc, "notify");
    }


    /**
     * Add a cluster weight listener to each cluster.
     */
    protected void addClustersListener() throws Exception {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "addClustersListener");
        // Schedules one weight listener per cluster under my cell.
        ODCNode[] clusters = odcMyCell.getNodes(odc.cluster);

        for (int i = 0; i < clusters.length; i++) {
            registerServerWeightListener(clusters[i].getName());
        }
        if (tc.isEntryEnabled())
            Tr.exit(tc, "addClustersListener");
    }
    
    /**
     * Schedule the registration of a cluster weight listener on the timer thread.
     */
    protected void registerServerWeightListener(String clusterName) {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "registerServerWeightListener", clusterName);

        // Registration runs later on the shared daemon timer with no delay, not on the caller's
        // thread.
        Identity cluster = getClusterIdentityFromClusterName(myCellName, clusterName);
        timer.schedule(new RegisterClusterWeightListenerTask(cluster, this), 0);

        if (tc.isEntryEnabled())
            Tr.exit(tc, "registerServerWeightListener", clusterName);
    }
    
    /**
     * Cluster weight listener registration task.
     */
    protected class RegisterClusterWeightListenerTask extends TimerTask {
        private final Identity clusterID;
        private final TreeBuilder listener;
        
        public RegisterClusterWeightListenerTask(Identity clusterID, TreeBuilder listener) {
            this.clusterID = clusterID;
            this.listener = listener;
        }
                
        /**
         * Registers the builder with the cluster service for weight update notifications of this
         * cluster.
         */
        public void run() {
            if (tc.isEntryEnabled())
                Tr.entry(tc, "registerClusterWeightListenerTask");
            
            ClusterServiceFactory.getClusterService().registerInterest(listener, clusterID, "type.cluster.weight.update");
            
            if (tc.isEntryEnabled())
                Tr.exit(tc, "registerClusterWeightListenerTask");
        }
    }

    /**
     * Convenience method for building a cluster Identity from a cluster name.
     * 
     * @param cellName the name of the cell.
     * @param clusterName the name of the cluster.
     * 
     * @return the cluster Identity.
     */
    public static Identity getClusterIdentityFromClusterName(String cellName, String clusterName) {
        // The identity is keyed by CELLNAME and CLUSTERNAME.
        Map ht = new HashMap();
        ht.put("CELLNAME", cellName);
        ht.put("CLUSTERNAME", clusterName);
        return ClusterServiceFactory.getClusterService().getIdentity(ht);
    }
    
    /**
     * Marks my server STARTED, reachable and at its up weight, unless this is a standby dmgr.
     * 
     * @throws Exception
     */
    public void refresh() throws Exception {
        // A standby dmgr is left unchanged. Otherwise my server is marked STARTED with its cached
        // up weight and reachable, in its own transaction.
        if (!isStandByDmgr()) {
            synchronized(targetTree) {
                targetTree.beginTransaction("Transition to ACTIVE");
                odcMyServer.setProperty(odc.serverState, "STARTED");
                odcMyServer.setProperty(odc.serverWeight, getServerUpWeight(odcMyServer));
                odcMyServer.setProperty(odc.serverReachable, new ODCPropertyValueWrapper(Boolean.valueOf(true), 0));
                targetTree.commitTransaction();
            }
        }
    }
    
    /**
     * Update my state.
     */
    protected void setMyServerState(String state) {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "setMyServerState", state);
        // A repeated state is ignored. A new state is recorded even when my server node does not
        // exist yet, so initMyServer can apply it later.
        if (state.equals(myServerState)) {
            if (tc.isEntryEnabled())
                Tr.exit(tc, "setMyServerState", "no change");
            return;
        }

        String oldState = myServerState;
        myServerState = state;

        if (odcMyServer == null) {
            if (tc.isEntryEnabled())
                Tr.exit(tc, "setMyServerState", "my server is null");
            return;
        }

        boolean doRefresh = false;
        synchronized(targetTree) {
            try {
            	targetTree.beginTransaction("TreeBuilder.setMyServerState");
                // A standby dmgr shows STARTED but keeps DOWN_WEIGHT until refresh runs.
                if (state.equals("STARTED") && isStandByDmgr()) {
                    odcMyServer.setProperty(odc.serverState, "STARTED");
                } else {
                    odcMyServer.setProperty(odc.serverState, state);
                }

                // When leaving STARTED, a non-zero weight is cached as the up weight before
                // DOWN_WEIGHT is set.
                if (oldState.equals("STARTED")) {
                    // cache serverWeight if it's non-zero when we transition from STARTED
                    
                    // Don't cache down weight!
                    Integer weight = (Integer)odcMyServer.getProperty(odc.serverWeight);
					if (weight.intValue() != 0) {
						setServerUpWeight(odcMyServer, weight);
					}

                    odcMyServer.setProperty(odc.serverWeight, DOWN_WEIGHT);
                } else if (state.equals("STARTED")) {
                	if (!isStandByDmgr()) { // a standby dmgr sets its up weight later (see refresh())
                		odcMyServer.setProperty(odc.serverWeight, getServerUpWeight(odcMyServer));
                		
                		odcMyServer.setProperty(odc.serverReachable, new ODCPropertyValueWrapper(Boolean.valueOf(true), 0));
                	} else {
                		odcMyServer.setProperty(odc.serverWeight, DOWN_WEIGHT);
                	}
                    
                    // The ODC group is started only after the commit of a transition to STARTED.
                    doRefresh = true;
                }
                
            	targetTree.commitTransaction();
                
                if (doRefresh) {
                    startODCGroup();
                }
            } catch(Throwable th) {
                TrUtil.warning(th, this, "setMyServerState", tc);
                targetTree.rollbackTransaction();
            }
        }

        if (tc.isEntryEnabled())
            Tr.exit(tc, "setMyServerState");
    }
    
    /**
     * Determines if this DMGR is a standby dmgr.
     */
    public boolean isStandByDmgr() {
        // True only when the com.ibm.ws.xd.dmgr.standby property equals "true" exactly.
        String standbyDmgr = System.getProperty("com.ibm.ws.xd.dmgr.standby");
        if (tc.isDebugEnabled())
            Tr.debug(tc, "standby", "standbyDmgr=" + standbyDmgr);
        return (standbyDmgr != null && standbyDmgr.equals("true"));
    }

    /**
     * Forwards server state, config, chain and deployed object events to the TreeBuilder,
     * queueing them while local events are not processed.
     */
    private class LocalEventListener implements DeployedObjectListener, PropertyChangeListener, ConfigChangeListener,  ChainEventListener {
        
        /**
         * Events held while processLocalEvents is false, guarded by the queue's own monitor.
         */
        private final ArrayList startupEventQueue = new ArrayList();
        private boolean processLocalEvents = true;
        
        public LocalEventListener() {
        }

        /**
         * Add listeners for server state, config changes, chain started / stopped and application started / stopped.
         */
        public void addLocalListeners() throws Exception {
            if (tc.isEntryEnabled())
                Tr.entry(tc, "addLocalListeners");

            // Server state and config listeners are not registered in z/OS servant or CRA JVMs.
            // The config listener is registered only for the config owner or a proxy.
            if (!isZosServantOrCRA) {
                // Listen for server state changes
                com.ibm.ws.runtime.service.Server server = 
                    (com.ibm.ws.runtime.service.Server)WsServiceRegistry.getService(this, com.ibm.ws.runtime.service.Server.class);
                if (server != null) {
                    if (tc.isDebugEnabled())
                        Tr.debug(tc, "add property change listener");
                    server.addPropertyChangeListener("state", this);
                } else {
                    if (tc.isDebugEnabled())
                        Tr.debug(tc, "could not addPropertyChangeListener");
                }

                if (ownsConfig || Util.isProxy()) {
                    // Listen for config repository changes
                    Admin admin = (Admin)WsServiceRegistry.getService(this, Admin.class);
                    if (admin != null) {
                        if (tc.isDebugEnabled())
                            Tr.debug(tc, "add config change listener");
                        admin.addConfigChangeListener(this);
                    } else {
                        if (tc.isDebugEnabled())
                            Tr.debug(tc, "could not addConfigChangeListener");
                    }
                }
            }
                
            // Chain listeners are registered for web container chains, and also for proxy chains
            // in a proxy. A chain group that is not configured is only traced.
            if (!inNodeAgent && !isZosServantOrCRA) {
                // Listen for chain starts and stops
                com.ibm.wsspi.channel.framework.ChannelFrameworkService fwk =
                    (com.ibm.wsspi.channel.framework.ChannelFrameworkService)WsServiceRegistry.getService(this, com.ibm.wsspi.channel.framework.ChannelFrameworkService.class);
                if (fwk != null) {
                    if (tc.isDebugEnabled())
                        Tr.debug(tc, "add chain event listener");
                    try {
                        fwk.addGroupEventListener(this, "com.ibm.ws.runtime.WebContainerImpl");
                    } catch (com.ibm.wsspi.channel.framework.exception.ChainGroupException x) {
                        if (tc.isDebugEnabled())
                            Tr.debug(tc, "WebContainer chain not configured.");
                    }
                    try {
                        if (Util.isProxy()) {
                            fwk.addGroupEventListener(this, "com.ibm.ws.proxy.channel.http.WSHttpProxyInboundChannelFactory");
                        }
                    } catch (com.ibm.wsspi.channel.framework.exception.ChainGroupException x) {
                        if (tc.isDebugEnabled())
                            Tr.debug(tc, "Proxy http/https chain not configured.");
                    }
                        
                } else {
                    if (tc.isDebugEnabled())
                        Tr.debug(tc, "could not addGroupEventListener");
                }
            }

            // Deployed-object listeners are registered except in a node agent or a z/OS control
            // JVM.
            if (!inNodeAgent &&
                !(platformHelper.isZOS() && platformHelper.isControlJvm())) { // Don't listen for app starts/stops on a Z controller as the Z controllers do not manage the application.
                // listen for application starts and stops
                com.ibm.ws.runtime.service.ApplicationMgr mgr =
                    (com.ibm.ws.runtime.service.ApplicationMgr)WsServiceRegistry.getService(this, com.ibm.ws.runtime.service.ApplicationMgr.class);
                if (mgr != null) {
                    mgr.addDeployedObjectListener(this);
                } else {
                    if (tc.isDebugEnabled())
                        Tr.debug(tc, "ApplicationMgr not found");
                }
            } else {
                if (tc.isDebugEnabled())
                    Tr.debug(tc, "Not registering with ApplicationMgr");
            }

            // Manage the ODC tree.
            ODCUtil.manageTree(targetTree);

            if (tc.isEntryEnabled())
                Tr.exit(tc, "addLocalListeners");
        }

        /**
         * Remove listeners for server state, config changes, chain started / stopped and application started / stopped.
         */
        public void removeLocalListeners() throws Exception {
            if (tc.isEntryEnabled())
                Tr.entry(tc, "removeLocalListeners");
            if (!isZosServantOrCRA) {

                com.ibm.ws.runtime.service.Server server = 
                    (com.ibm.ws.runtime.service.Server)WsServiceRegistry.getService(this, com.ibm.ws.runtime.service.Server.class);
                if (server != null) {
                    if (tc.isDebugEnabled())
                        Tr.debug(tc, "remove property change listener");
                    server.removePropertyChangeListener("state", this);
                } else {
                    if (tc.isDebugEnabled())
                        Tr.debug(tc, "could not removePropertyChangeListener");
                }

                // Unlike add, removal of the config listener is attempted regardless of config
                // ownership.
                Admin admin = (Admin)WsServiceRegistry.getService(this, Admin.class);
                if (admin != null) {
                    if (tc.isDebugEnabled())
                        Tr.debug(tc, "remove config change listener");
                    admin.removeConfigChangeListener(this);
                } else {
                    if (tc.isDebugEnabled())
                        Tr.debug(tc, "could not removeConfigChangeListener");
                }
            }
            
            if (!inNodeAgent &&
                !isZosServantOrCRA) {

                com.ibm.wsspi.channel.framework.ChannelFrameworkService fwk =
                    (com.ibm.wsspi.channel.framework.ChannelFrameworkService)WsServiceRegistry.getService(this, com.ibm.wsspi.channel.framework.ChannelFrameworkService.class);
                if (fwk != null) {
                    if (tc.isDebugEnabled())
                        Tr.debug(tc, "remove chain event listener");
                    try {
                        fwk.removeGroupEventListener(this, "com.ibm.ws.runtime.WebContainerImpl");
                    } catch (com.ibm.wsspi.channel.framework.exception.ChainGroupException x) {
                        if (tc.isDebugEnabled())
                            Tr.debug(tc, "WebContainer chain not configured.");
                    }
                    try {
                        if (Util.isProxy()) {
                            fwk.removeGroupEventListener(this, "com.ibm.ws.proxy.channel.http.WSHttpProxyInboundChannelFactory");
                        }
                    } catch (com.ibm.wsspi.channel.framework.exception.ChainGroupException x) {
                        if (tc.isDebugEnabled())
                            Tr.debug(tc, "Proxy http/https chain not configured.");
                    }
                } else {
                    if (tc.isDebugEnabled())
                        Tr.debug(tc, "could not removeGroupEventListener");
                }
            }
            
            if (!inNodeAgent &&
                !(platformHelper.isZOS() && platformHelper.isControlJvm())) { // Don't listen for app starts/stops on a Z controller as controllers do not manage the application.                
                com.ibm.ws.runtime.service.ApplicationMgr mgr =
                    (com.ibm.ws.runtime.service.ApplicationMgr)WsServiceRegistry.getService(this, com.ibm.ws.runtime.service.ApplicationMgr.class);
                if (mgr != null) {
                    mgr.removeDeployedObjectListener(this);
                } else {
                    if (tc.isDebugEnabled())
                        Tr.debug(tc, "ApplicationMgr not found");
                }
            }

            if (tc.isEntryEnabled())
                Tr.exit(tc, "removeLocalListeners");
        }
        
        /**
         * Forwards "state" changes of deployed objects, queueing them while local events are not processed.
         */
        public void stateChanged(DeployedObjectEvent event) throws RuntimeError, RuntimeWarning {
            // Only "state" events are forwarded or queued.
            if (!event.getPropertyName().equals("state"))
                return;
            if (tc.isDebugEnabled())
                Tr.debug(tc, "stateChanged " + event);
            synchronized (startupEventQueue) {
                if (!processLocalEvents) {
                    if (tc.isDebugEnabled()) 
                        Tr.debug(tc, "not initialized; queueing " + event);
                    startupEventQueue.add(event);
                    return;
                }
            }
            TreeBuilder.this.stateChanged(event);
        }
        
        /**
         * Forwards server property changes, queueing them while local events are not processed.
         */
        public void propertyChange(PropertyChangeEvent event) {
            if (tc.isDebugEnabled())
                Tr.debug(tc, "propertyChange - " + event);
            synchronized (startupEventQueue) {
                if (!processLocalEvents) {
                    if (tc.isDebugEnabled())
                        Tr.debug(tc, "not initialized; queueing " + event);
                    startupEventQueue.add(event);
                    return;
                }
            }
            TreeBuilder.this.propertyChange(event);
        }
        
        public void configChanged(ConfigRepositoryEvent event) {
        	if (tc.isDebugEnabled())
        		Tr.debug(tc, "configChanged - " + event);
        	// Config events are dropped, not queued, while processing is off.
        	if (!processLocalEvents) {
        		if (tc.isDebugEnabled())
        			Tr.debug(tc, "not initialized; ignoring " + event);
        		return;
        	}
            TreeBuilder.this.configChanged(event);
        }

        /**
         * Not used.
         */
        public void chainInitialized(ChainData data) {
        }

        /**
         * Forwards chain starts, queueing them while local events are not processed.
         */
        public void chainStarted(ChainData data) {
            if (tc.isDebugEnabled())
                Tr.debug(tc, "chainStarted - " + data);
            synchronized (startupEventQueue) {
                if (!processLocalEvents) {
                    if (tc.isDebugEnabled())
                        Tr.debug(tc, "not initialized; queueing " + data);
                    startupEventQueue.add(new ChainDataStarted(data));
                    return;
                }
            }
            TreeBuilder.this.chainStarted(data);
        }

        /**
         * Forwards chain stops, queueing them while local events are not processed.
         */
        public void chainStopped(ChainData data) {
            if (tc.isDebugEnabled())
                Tr.debug(tc, "chainStopped - " + data);
            synchronized (startupEventQueue) {
                if (!processLocalEvents) {
                    if (tc.isDebugEnabled())
                        Tr.debug(tc, "not initialized; queueing " + data);
                    startupEventQueue.add(new ChainDataStopped(data));
                    return;
                }
            }
            TreeBuilder.this.chainStopped(data);
        }

        /**
         * Not used.
         */
        public void chainDestroyed(ChainData data) {
        }
        
        /**
         * Not used.
         */
        public void chainUpdated(ChainData data) {
        }

        /**
         * Replay events that arrived on the startupEventQueue.
         */
        public void processQueuedEvents() throws Exception {
            if (tc.isEntryEnabled())
                Tr.entry(tc, "processQueuedEvents");
            synchronized (startupEventQueue) {
                // Replays queued events once, in arrival order and in a single transaction. A
                // failure rolls back the whole replay.
                if (processLocalEvents) {
                    if (tc.isDebugEnabled())
                        Tr.debug(tc, "local events already being processed");
                    return;
                }
                processLocalEvents = true;

                if (tc.isDebugEnabled())
                    Tr.debug(tc, "replaying queued local events");
                targetTree.beginTransaction("TreeBuilder.queuedEvents");

                try {
                    for (Iterator i = startupEventQueue.iterator(); i.hasNext();) {
                        Object event = i.next();
                        if (event instanceof DeployedObjectEvent) {
                            // Deployed object state has changed.
                            TreeBuilder.this.stateChanged((DeployedObjectEvent)event);
                        } else if (event instanceof PropertyChangeEvent) {
                            // Property state has changed on the server
                            TreeBuilder.this.propertyChange((PropertyChangeEvent)event);
                        } else if (event instanceof ChainDataStarted) {
                            TreeBuilder.this.chainStarted(((ChainDataStarted)event).getData());
                        } else if (event instanceof ChainDataStopped) {
                            TreeBuilder.this.chainStopped(((ChainDataStopped)event).getData());
                        }
                    }
                    targetTree.commitTransaction();
                } catch (Exception x) {
                    TrUtil.error(x, this, "processQueuedEvents", tc);
                    targetTree.rollbackTransaction();
                }
            }
            if (tc.isEntryEnabled())
                Tr.exit(tc, "processQueuedEvents");
        }
        
        /**
         * These wrappers tell chain starts from chain stops in the shared queue.
         */
        private class ChainDataStarted {
            ChainData data = null;
            
            public ChainDataStarted(ChainData data) {
                this.data = data;
            }
            
            public ChainData getData() {
                return data;
            }
        }
        
        private class ChainDataStopped {
            ChainData data = null;
            
            public ChainDataStopped(ChainData data) {
                this.data = data;
            }
            
            public ChainData getData() {
                return data;
            }
        }
    }
    public LocalEventListener getLocalEventListener() {
        return localEventListener;
    }
    
    /**
     * True only after init has committed successfully.
     */
    public boolean isInitialized() {
        return initialized;
    }
}
