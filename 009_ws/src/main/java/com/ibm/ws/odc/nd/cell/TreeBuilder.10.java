package com.ibm.ws.odc.nd.cell;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.channel.framework.ChainData;
import com.ibm.websphere.management.repository.ConfigRepositoryEvent;
import com.ibm.ws.exception.RuntimeError;
import com.ibm.ws.exception.RuntimeWarning;
import com.ibm.ws.management.service.Admin;
import com.ibm.ws.management.service.ConfigChangeListener;
import com.ibm.ws.odc.nd.ODCTreeImpl;
import com.ibm.ws.odc.nd.ODCUtil;
import com.ibm.ws.odc.nd.util.TrUtil;
import com.ibm.ws.odc.nd.util.Util;
import com.ibm.ws.runtime.deploy.DeployedObjectEvent;
import com.ibm.ws.runtime.deploy.DeployedObjectListener;
import com.ibm.ws.util.PlatformHelper;
import com.ibm.ws.util.PlatformHelperFactory;
import com.ibm.wsspi.channel.framework.ChainEventListener;
import com.ibm.wsspi.cluster.ClusterManagementFactory;
import com.ibm.wsspi.cluster.ClusterObserver;
import com.ibm.wsspi.cluster.ClusterServiceFactory;
import com.ibm.wsspi.cluster.Identity;
import com.ibm.wsspi.odc.ODCComponent;
import com.ibm.wsspi.odc.ODCListener;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odc.ODCPropertyValueWrapper;
import com.ibm.wsspi.runtime.service.WsServiceRegistry;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class TreeBuilder extends TreeBuilderHelper implements ODCComponent, ClusterObserver, ODCListener {
    private static final TraceComponent tc = TrUtil.register(TreeBuilder.class);
    /**
     * Weight zero marks a server as taking no traffic.
     */
    protected static final Integer DOWN_WEIGHT = new Integer(0);

    protected static final boolean isZosServantOrCRA;
    static {
        // On z/OS, servant and adjunct JVMs are the ones that are not the control JVM.
        PlatformHelper helper = PlatformHelperFactory.getPlatformHelper();
        // Computed once at class load, so it reflects the JVM this class runs in.
        isZosServantOrCRA = helper.isZOS() && !helper.isControlJvm();
    }

    // used to execute cluster observer registration in a separate thread.
    protected static final Timer timer = new Timer(true);
    protected static final PlatformHelper platformHelper = PlatformHelperFactory.getPlatformHelper();
 
    protected ODCNode odcMyCell = null;
    protected ODCNode odcMyNode = null;
    protected ODCNode odcMyServer = null;

    /**
     * Matches the initial value of the state in the tree. A first call with "STARTING" is
     * therefore a no-op.
     */
    protected String myServerState = "STARTING";

    protected ODCTreeImpl targetTree = null;

    protected boolean initialized = false;
    
    /**
     * Adds a server that belongs to no cluster to a single-server cluster of its own.
     */
    protected ODCNode addStandaloneServerToFakeCluster(ODCNode myNode) throws Exception {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "addStandaloneServerToFakeCluster - " + myNode);
        // An existing cluster link means the server is already placed, so repeated calls return
        // that cluster and change nothing.
        ODCNode newNode = myNode.getNode(odc.cluster);
        if (newNode == null) {
            // The cluster name is "<parent name>:<server name>", for example "node1:server1", so a
            // standalone server on each node gets its own cluster.
            String clusterName = myNode.getParent().getName() + ":" + myNode.getName();
            // Create a fake cluster in which we will add ourselves
            newNode = targetTree.createNode(clusterName, odc.cluster, myNode.getParent().getParent());
            newNode.setProperty(odc.clusterType, "single-server");
            // Marks the cluster as not real, so it can be told apart from configured clusters.
            newNode.setBooleanProperty(odc.clusterIsReal, false);

            newNode.addNode(myNode);
            String name = null;
            if (Util.isProxy((String)myNode.getProperty(odc.serverType))) {
                name = getODRCloneId(myNode);
            } else {
                // A non-proxy server's clone id is its tree path's hash in hex. Two servers whose
                // paths hash alike would get the same id.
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
            if (key.equals("type.cluster.weight.update") && notification instanceof Identity) {
                Identity clusterId = (Identity)notification;
                // The weight is read before the node check, so the call happens even for
                // notifications about other nodes.
                int weight = ClusterManagementFactory.getClusterManagement().getDesiredWeight(observerIdentity, clusterId);
                String nodeName = (String)clusterId.getProperties().get("NODENAME");
                if (tc.isEntryEnabled())
                    Tr.debug(tc, "nodeName=" + nodeName);
                // Only members on this server's own node are updated; weight updates for other
                // nodes' members are ignored.
                if (nodeName != null && nodeName.equals(odcMyNode.getName())) {
                    String serverName = (String)clusterId.getProperties().get("MEMBERNAME");
                    if (tc.isEntryEnabled())
                        Tr.debug(tc, "serverName=" + serverName);
                    // A member name not found under this node leaves the tree unchanged.
                    ODCNode myServer = odcMyNode.getNode(odc.server, serverName);
                    if (myServer != null) {
                        // The weight is wrapped with 1 as the second argument, while the reachable
                        // flag elsewhere in this class uses 0.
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

        Identity cluster = getClusterIdentityFromClusterName(myCellName, clusterName);
        // A delay of 0 runs the registration at once, but on the shared daemon timer thread rather
        // than the caller's thread. Tasks from several clusters run one after another on that
        // single thread.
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
                
        public void run() {
            if (tc.isEntryEnabled())
                Tr.entry(tc, "registerClusterWeightListenerTask");
            
            // Registration happens here, off the caller's thread. An exception thrown here ends
            // the shared Timer's thread, and later schedule calls then fail.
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
        // A standby dmgr is left untouched; its server stays at the down weight set on entering
        // STARTED.
        if (!isStandByDmgr()) {
            // Same lock and transaction pattern as setMyServerState, so state, weight and
            // reachability change together.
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
        // Repeating the current state does nothing, so no transaction is opened and no weight is
        // cached twice.
        if (state.equals(myServerState)) {
            if (tc.isEntryEnabled())
                Tr.exit(tc, "setMyServerState", "no change");
            return;
        }

        // myServerState is updated before the null check below, so a state set before odcMyServer
        // exists is kept. It becomes the old state on the next call, even though the tree never
        // saw it.
        String oldState = myServerState;
        myServerState = state;

        if (odcMyServer == null) {
            if (tc.isEntryEnabled())
                Tr.exit(tc, "setMyServerState", "my server is null");
            return;
        }

        boolean doRefresh = false;
        // All tree writes for one transition happen under the tree lock inside one transaction, so
        // other writers never see a new state with an old weight.
        synchronized(targetTree) {
            try {
            	targetTree.beginTransaction("TreeBuilder.setMyServerState");
                // Both branches write the same state here; only the weight handling below differs
                // for a standby dmgr.
                if (state.equals("STARTED") && isStandByDmgr()) {
                    odcMyServer.setProperty(odc.serverState, "STARTED");
                } else {
                    odcMyServer.setProperty(odc.serverState, state);
                }

                // This branch is checked before the STARTED branch, so a move from STARTED to any
                // other state never takes the up-weight path.
                if (oldState.equals("STARTED")) {
                    // cache serverWeight if it's non-zero when we transition from STARTED
                    
                    // Don't cache down weight!
                    Integer weight = (Integer)odcMyServer.getProperty(odc.serverWeight);
					// Zero is the down weight, so caching it would later restore the server at
					// weight zero; only a non-zero weight is saved as the up weight.
					if (weight.intValue() != 0) {
						setServerUpWeight(odcMyServer, weight);
					}

                    // Leaving STARTED always drops the weight to DOWN_WEIGHT, whatever the new
                    // state is, after the live weight has been cached above.
                    odcMyServer.setProperty(odc.serverWeight, DOWN_WEIGHT);
                } else if (state.equals("STARTED")) {
                	if (!isStandByDmgr()) { // a standby dmgr sets its up weight later (see refresh())
                		odcMyServer.setProperty(odc.serverWeight, getServerUpWeight(odcMyServer));
                		
                		odcMyServer.setProperty(odc.serverReachable, new ODCPropertyValueWrapper(Boolean.valueOf(true), 0));
                	} else {
                		// A standby dmgr enters STARTED at weight zero and is only given its up
                		// weight by refresh().
                		odcMyServer.setProperty(odc.serverWeight, DOWN_WEIGHT);
                	}
                    
                    // Set for every transition into STARTED, standby dmgr or not, so the ODC group
                    // is started in both cases.
                    doRefresh = true;
                }
                
            	targetTree.commitTransaction();
                
                // The group is started after the commit so it sees the committed STARTED state. A
                // Throwable from it still reaches the catch below, which rolls back after the
                // commit has already happened.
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
        String standbyDmgr = System.getProperty("com.ibm.ws.xd.dmgr.standby");
        if (tc.isDebugEnabled())
            Tr.debug(tc, "standby", "standbyDmgr=" + standbyDmgr);
        // Only the exact string "true" counts. An unset property or any other value means not
        // standby, and the property is read again on every call.
        return (standbyDmgr != null && standbyDmgr.equals("true"));
    }

    /**
     * Forwards server state, config, chain and deployed object events to the TreeBuilder,
     * queueing them while local events are not processed.
     */
    private class LocalEventListener implements DeployedObjectListener, PropertyChangeListener, ConfigChangeListener,  ChainEventListener {
        
        /**
         * Holds raw events in arrival order and also serves as the lock for processLocalEvents.
         */
        private final ArrayList startupEventQueue = new ArrayList();
        /**
         * Starts true, so events are forwarded at once; they are only queued while this flag is
         * false.
         */
        private boolean processLocalEvents = true;
        
        public LocalEventListener() {
        }

        /**
         * Add listeners for server state, config changes, chain started / stopped and application started / stopped.
         */
        public void addLocalListeners() throws Exception {
            if (tc.isEntryEnabled())
                Tr.entry(tc, "addLocalListeners");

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

                // Config changes are only watched where this process owns the config or is a
                // proxy.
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
                
            // Chain events are skipped in a node agent and in z/OS servant or adjunct JVMs.
            if (!inNodeAgent && !isZosServantOrCRA) {
                // Listen for chain starts and stops
                com.ibm.wsspi.channel.framework.ChannelFrameworkService fwk =
                    (com.ibm.wsspi.channel.framework.ChannelFrameworkService)WsServiceRegistry.getService(this, com.ibm.wsspi.channel.framework.ChannelFrameworkService.class);
                if (fwk != null) {
                    if (tc.isDebugEnabled())
                        Tr.debug(tc, "add chain event listener");
                    try {
                        // Each chain group is registered separately, so a missing WebContainer
                        // chain does not stop proxy registration.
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

            // Application events are skipped in a node agent and in a z/OS controller; a z/OS
            // servant still listens.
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

                // Removal from Admin is attempted even where addLocalListeners never added it; the
                // ownsConfig and proxy check is not repeated here.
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
            // Only "state" events are forwarded or queued; others are dropped before the lock is
            // taken.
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
            // The forward happens outside the lock, so the handler may run concurrently with other
            // forwarded events.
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
        	// Unlike the other events, config changes that arrive while events are held are
        	// dropped, not queued for replay.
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
                    // Chain starts and stops both carry only ChainData, so they are wrapped in
                    // distinct types that let the replay tell which handler to call.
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
                // Replay runs at most once per hold period: the flag is set before replaying, so a
                // second call returns at once.
                if (processLocalEvents) {
                    if (tc.isDebugEnabled())
                        Tr.debug(tc, "local events already being processed");
                    return;
                }
                processLocalEvents = true;

                if (tc.isDebugEnabled())
                    Tr.debug(tc, "replaying queued local events");
                // The whole replay is one transaction, so all queued events commit or roll back
                // together.
                targetTree.beginTransaction("TreeBuilder.queuedEvents");

                try {
                    // Events are replayed in arrival order. The lock is held for the whole replay,
                    // so new events wait and cannot overtake queued ones.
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
    
    protected final LocalEventListener localEventListener = new LocalEventListener();
    public LocalEventListener getLocalEventListener() {
        return localEventListener;
    }
    
    public boolean isInitialized() {
        return initialized;
    }
}
