package com.ibm.ws.xd.dwlm.client;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.ws.dwlm.client.TargetServerApplicationImpl;
import com.ibm.ws.dwlm.client.TargetServerImpl;
import com.ibm.ws.odc.cell.TargetTree;
import com.ibm.wsspi.channel.framework.ChannelFramework;
import com.ibm.wsspi.dwlm.client.HttpTargetSelectorModule;
import com.ibm.wsspi.dwlm.client.ProtocolMap;
import com.ibm.wsspi.dwlm.client.TargetSelector;
import com.ibm.wsspi.dwlm.client.TargetServer;
import com.ibm.wsspi.odc.ODCEvent;
import com.ibm.wsspi.odc.ODCEventSetProperty;
import com.ibm.wsspi.odc.ODCEventType;
import com.ibm.wsspi.odc.ODCException;
import com.ibm.wsspi.odc.ODCHelper;
import com.ibm.wsspi.odc.ODCListener;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odc.ODCTree;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

/**
 * The target selector of the workload-management client. It keeps one target server per server node and one target
 * server application per server application node (in their transient properties), puts a server into the target
 * clusters of a module while the module runs there, and follows server weights and application states in the tree.
 * Subclasses make the objects and decide which clusters a server joins.
 */
public abstract class BaseTargetSelectorImpl implements TargetSelector, ODCListener {
    private static final TraceComponent tc = TrUtil.register(BaseTargetSelectorImpl.class);
    /**
     * Keys in the transient properties of server and server application nodes under which the
     * objects made here are kept.
     */
    private static final String SERVER_KEY = "TargetServer";
    private static final String SERVER_APP_KEY = "TargetServerApplication";
    /**
     * Compared with the server application state property. Any other value, null included, counts
     * as not running.
     */
    private static final String STARTED = "STARTED";

    protected final ODCTree targetTree;
    protected ODCEventType[] interestEvents;
    protected final HttpTargetSelectorModule[] allModules;
    /** This router's proxy container node, or null outside a router. */
    protected final ODCNode proxyContainer;
    private final ODCHelper helper;
    private final Properties props;
    private final ChannelFramework channelFramework;

    /**
     * createLoadBalancerModule is called from this constructor. A subclass's version therefore
     * runs before that subclass's own fields are initialised and must not rely on them.
     */
    protected BaseTargetSelectorImpl(ODCTree tree, Properties props, ChannelFramework channelFramework) throws Exception {
        targetTree = tree;
        this.props = props;
        this.channelFramework = channelFramework;
        helper = ODCHelper.getInstance();
        interestEvents = new ODCEventType[] { helper.serverWeight, helper.serverApplicationState };
        allModules = new HttpTargetSelectorModule[] { createLoadBalancerModule() };
        proxyContainer = TargetTree.getMyProxyContainer();
    }

    /** Puts the servers into the clusters of the modules running on them, then follows the tree. */
    public void start() throws Exception {
        // The initial scan and addListener run under one tree lock. A state change made under that
        // lock cannot fall between them and be missed.
        synchronized (targetTree) {
            ODCNode[] cells = targetTree.getRoot().getNodes(helper.cell);
            for (int c = 0; c < cells.length; c++) {
                ODCNode[] nodes = cells[c].getNodes(helper.node);
                for (int n = 0; n < nodes.length; n++) {
                    ODCNode[] servers = nodes[n].getNodes(helper.server);
                    for (int s = 0; s < servers.length; s++) {
                        // Each module running on the server at start is reported once through
                        // serverStartedRunningModule.
                        for (ODCNode mod : getRunningModules(servers[s])) serverStartedRunningModule(servers[s], mod);
                    }
                }
            }
            targetTree.addListener(this);
        }
    }

    public ODCEventType[] interestEventTypes() {
        return interestEvents;
    }

    public void handleEvent(ODCEvent event) throws Exception {
        if (tc.isDebugEnabled()) Tr.debug(tc, "handleEvent: " + event);
        // Both interest event types are property changes, so the cast holds for events delivered
        // for them.
        ODCEventSetProperty esp = (ODCEventSetProperty) event;
        if (event.getEventType() == helper.serverWeight) {
            TargetServerImpl server = (TargetServerImpl) getServer(esp.getNode());
            // For a weight event the event node is the server node. A missing target server is
            // made here. A null new value leaves the weight as it is.
            if (server != null && esp.getNewValue() != null) server.setWeight(((Integer) esp.getNewValue()).intValue());
        } else if (event.getEventType() == helper.serverApplicationState) {
            boolean running = STARTED.equals(esp.getNewValue());
            // Only a move into or out of STARTED matters. STARTING to STARTED starts the modules,
            // STARTED to STOPPING stops them, and STOPPED to STARTING does nothing.
            if (running != STARTED.equals(esp.getOldValue())) {
                // A server application node's parent is its server node.
                ODCNode serverNode = esp.getNode().getParent();
                for (ODCNode mod : getModules(serverNode, esp.getNode())) {
                    if (running) serverStartedRunningModule(serverNode, mod);
                    else serverStoppedRunningModule(serverNode, mod);
                }
            }
        }
    }

    /** The target server of a server node, made on first use; null for no node. */
    public TargetServer getServer(ODCNode serverNode) throws Exception {
        if (serverNode == null) return null;
        Properties p = serverNode.getTransientProperties();
        // The lock on the node's properties lets only one thread make the target server. The
        // server is stored before initializeServer runs, so a getServer for the same node from
        // within initialisation on this thread finds it instead of making a second one.
        synchronized (p) {
            TargetServerImpl server = (TargetServerImpl) p.get(SERVER_KEY);
            if (server == null) {
                server = createTargetServer(serverNode, props, channelFramework);
                p.put(SERVER_KEY, server);
                initializeServer(server);
            }
            return server;
        }
    }

    /** The target server application of a server application node; made on first use only if create is set. */
    public TargetServerApplicationImpl getServerApp(ODCNode serverAppNode, boolean create) throws Exception {
        Properties p = serverAppNode.getTransientProperties();
        synchronized (p) {
            TargetServerApplicationImpl app = (TargetServerApplicationImpl) p.get(SERVER_APP_KEY);
            if (app == null && create) {
                // getServer runs while this node's properties lock is held, and takes the parent
                // server node's lock inside it.
                app = createTargetServerApplication((TargetServerImpl) getServer(serverAppNode.getParent()), serverAppNode);
                p.put(SERVER_APP_KEY, app);
            }
            return app;
        }
    }

    /** How requests of the module reach its servers. */
    protected ProtocolMap getProtocolMap(ODCNode moduleNode) throws ODCException {
        ProtocolMap map = (ProtocolMap) moduleNode.getProperty(helper.webModuleProtocolMap);
        // A module without a protocol map uses DIRECT.
        return map != null ? map : ProtocolMap.DIRECT;
    }

    /** The name under which a module keeps its target cluster of that cluster (or of every cluster). */
    protected String getTargetClusterName(ODCNode moduleNode, ODCNode clusterNode) {
        // A cluster at path P gives "TargetCluster:P". No cluster gives "TargetCluster".
        return clusterNode == null ? "TargetCluster" : "TargetCluster:" + clusterNode.getPath();
    }

    /** The modules of the started applications of the server. */
    protected List<ODCNode> getRunningModules(ODCNode serverNode) throws ODCException {
        List<ODCNode> mods = new ArrayList<ODCNode>();
        ODCNode[] apps = serverNode.getNodes(helper.serverApplication);
        for (int i = 0; i < apps.length; i++) {
            if (STARTED.equals(apps[i].getProperty(helper.serverApplicationState))) mods.addAll(getModules(serverNode, apps[i]));
        }
        return mods;
    }

    /** The web modules of the server application's application that are deployed to the server or its cluster. */
    private List<ODCNode> getModules(ODCNode serverNode, ODCNode serverAppNode) throws ODCException {
        List<ODCNode> mods = new ArrayList<ODCNode>();
        // The server node's grandparent is its cell, where the application is found by the server
        // application's name. If there is none, no module is returned.
        ODCNode app = serverNode.getParent().getParent().getChild(helper.application, serverAppNode.getName());
        if (app == null) return mods;
        ODCNode cluster = serverNode.getNode(helper.cluster);
        ODCNode[] wms = app.getNodes(helper.webModule);
        for (int i = 0; i < wms.length; i++) {
            // A module counts if it lists the server itself or the server's cluster. One that
            // lists both is added once.
            if (Arrays.asList(wms[i].getNodes(helper.server)).contains(serverNode)
                || cluster != null && Arrays.asList(wms[i].getNodes(helper.cluster)).contains(cluster)) mods.add(wms[i]);
        }
        return mods;
    }

    protected abstract TargetServerImpl createTargetServer(ODCNode serverNode, Properties props, ChannelFramework chanFW)
        throws Exception;

    protected abstract TargetServerApplicationImpl createTargetServerApplication(TargetServerImpl server, ODCNode serverAppNode)
        throws Exception;

    protected abstract HttpTargetSelectorModule createLoadBalancerModule();

    public abstract void initializeServer(TargetServer server) throws Exception;

    /**
     * Called once per running module at start and for each transition into STARTED. The stop hook
     * is called for each transition out of it.
     */
    protected abstract void serverStartedRunningModule(ODCNode serverNode, ODCNode moduleNode) throws Exception;

    protected abstract void serverStoppedRunningModule(ODCNode serverNode, ODCNode moduleNode) throws Exception;
}
