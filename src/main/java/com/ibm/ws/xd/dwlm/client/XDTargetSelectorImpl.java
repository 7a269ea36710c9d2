/*
 * Picks the backend for each proxied HTTP request, and keeps the routing clusters in line with
 * maintenance mode, server state, rule changes and edition rollouts. select first tries session
 * affinity. If that fails, selectCluster picks a target cluster through an MCRPSelector that is
 * cached in the web module's transient properties: one built from a route action, one from a
 * dynamic routing policy, or a simple selector over the module-wide cluster. If that cluster
 * returns STATUS_UNAVAILABLE or STATUS_GATEWAY_TIMEOUT, select tries the context's failover
 * clusters in order. Target clusters are also cached in module transient properties, under a key
 * of the cluster name plus a suffix; the "_MM" suffix marks the maintenance-mode twin of a
 * cluster. handleEvent and the serverStarted/Stopped hooks move server applications between normal
 * and "_MM" clusters, and targetApplicationMap holds one TargetApplication per
 * cell/application/cluster key.
 */
package com.ibm.ws.xd.dwlm.client;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.repository.ConfigChangeNotifier;
import com.ibm.websphere.management.repository.ConfigRepositoryEvent;
import com.ibm.ws.classify.ClassificationWorkClassImpl;
import com.ibm.ws.dwlm.client.TargetClusterImpl;
import com.ibm.ws.dwlm.client.TargetServerApplicationImpl;
import com.ibm.ws.dwlm.client.TargetServerImpl;
import com.ibm.ws.management.service.Admin;
import com.ibm.ws.management.service.ConfigChangeListener;
import com.ibm.ws.odc.cell.TargetTree;
import com.ibm.ws.odc.nd.util.ApplicationQuiescer;
import com.ibm.ws.util.XDConstants;
import com.ibm.wsspi.channel.framework.ChannelFramework;
import com.ibm.wsspi.dwlm.client.HttpTargetSelectorModule;
import com.ibm.wsspi.dwlm.client.ProtocolMap;
import com.ibm.wsspi.dwlm.client.TargetCluster;
import com.ibm.wsspi.dwlm.client.TargetDescriptor;
import com.ibm.wsspi.dwlm.client.TargetServer;
import com.ibm.wsspi.http.channel.HttpConstants;
import com.ibm.wsspi.http.channel.HttpRequestMessage;
import com.ibm.wsspi.http.channel.values.StatusCodes;
import com.ibm.wsspi.odc.ODCEvent;
import com.ibm.wsspi.odc.ODCEventSetProperty;
import com.ibm.wsspi.odc.ODCEventType;
import com.ibm.wsspi.odc.ODCException;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odc.ODCTree;
import com.ibm.wsspi.odc.xd.AppEditionRollout;
import com.ibm.wsspi.odc.xd.XDODCHelper;
import com.ibm.wsspi.odr.rule.RouteAction;
import com.ibm.wsspi.proxy.filter.http.HttpFilterStatusCode;
import com.ibm.wsspi.proxy.filter.http.HttpProxyServiceContext;
import com.ibm.wsspi.runtime.service.WsServiceRegistry;
import com.ibm.wsspi.xd.dwlm.client.XDDWLMClientServiceContext;
import com.ibm.wsspi.xd.dwlm.client.XDDWLMUtil;
import com.ibm.wsspi.xd.dwlm.client.XDTargetSelector;
import com.ibm.wsspi.xd.dwlm.client.XDTargetSelectorListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Adds, on top of the base selector, dynamic multi-cluster routing, maintenance-mode handling and
 * listening for config repository changes, so that the routing rules file can reset cached
 * selectors.
 */
public class XDTargetSelectorImpl
       extends BaseTargetSelectorImpl
       implements XDTargetSelector, XDTargetSelectorListener, ConfigChangeListener {
    protected static final TraceComponent tc = TrUtil.register(XDTargetSelectorImpl.class);

    /**
     * Route-action algorithm names. createSelector compares them case-insensitively with
     * RouteAction.getMCRPString() and builds a WLOR, WRR or Failover selector.
     */
    public static final String LB_WRR      = "WRR";      // Weighted round robin
    public static final String LB_WLOR     = "WLOR";     // Weighted least open requests
    public static final String LB_FAILOVER = "Failover";

    private static final int ST_WRR      = 0;
    private static final int ST_WLOR     = 1;
    private static final int ST_FAILOVER = 2;
    
    /**
     * Wildcard pattern. In matches it accepts any non-null node name.
     */
    private static final String SPLAT = "*";
    
    private static final ODCNode[] EMPTY_NODE_ARRAY = new ODCNode[0];
    /**
     * Typed template for ArrayList.toArray in createSelector; an empty cluster list gives back
     * this shared zero-length array.
     */
    private static final XDTargetClusterImpl[] NO_CLUSTERS = new XDTargetClusterImpl[0];

    /**
     * Maps keys of the form "<clusterCell>/<appRoot>/<clusterName>" to TargetApplication
     * instances. Entries are made on demand by the synchronized getTargetApplication(String), and
     * no method here removes them.
     */
    protected final Map targetApplicationMap = new HashMap();

    /**
     * XD helper whose event-type and property fields identify every event and node property this
     * class tests; events are matched by reference equality against them.
     */
    protected final XDODCHelper odc;
    /**
     * Root of the shared target tree, taken once at construction.
     */
    protected final ODCNode root;
    /**
     * Finds dynamic routing policies, hands out their selectors, and has its selector cache
     * cleared on rule, web module and cluster changes.
     */
    protected final MCRPManager mcrpMgr;

    // String representing the path to the ODR rules
    private String routingRulesXmlPath;
    // String representing the path to the ODR sla rules
    private String slaRulesXmlPath;

    /**
     * The base constructor runs first and sets up interestEvents, targetTree and allModules, which
     * this constructor and later methods use. Any exception from the helper lookups or the admin
     * service fails construction.
     */
    public XDTargetSelectorImpl(ODCTree t, Properties props, ChannelFramework channelFramework)
                                throws Exception {
        super(t, props, channelFramework);

        Tr.entry(tc, "XDTargetSelectorImpl", new Object[] { props, channelFramework });

        // Both lookups must come before the interest-event array is grown, because that array is
        // filled from odc's event-type fields.
        odc = XDODCHelper.getXdInstance();
        root = TargetTree.getTree().getRoot();

        // Copies the inherited interest events into an array nine slots longer and fills the last
        // nine from the end. Adding another event type means growing this array by one more and
        // giving the new entry its own slot.
        ODCEventType[] tmp = new ODCEventType[interestEvents.length+9];
        System.arraycopy(interestEvents, 0, tmp, 0, interestEvents.length);
        tmp[tmp.length-1] = odc.serverMaintenanceMode;
        tmp[tmp.length-2] = odc.serverMaxImportanceLevel;
        tmp[tmp.length-3] = odc.ruleAction;
        tmp[tmp.length-4] = odc.serverState;
        tmp[tmp.length-5] = odc.nodeMaintenanceMode;
        tmp[tmp.length-6] = odc.serverPercentageMemUsed;
        tmp[tmp.length-7] = odc.webModule;  // Listen to get notified when web container
                                            // adds/removes mapping for a web module and interested
                                            // in dynamic routing rule changes
        tmp[tmp.length-8] = odc.clusterAppEditionRolloutState;
        tmp[tmp.length-9] = odc.cluster;  
        // Replaces the inherited array, so events of the nine added types are handled by this
        // class's handleEvent.
        interestEvents = tmp;

        // The manager gets this selector so its policies can resolve target clusters through it.
        this.mcrpMgr = new MCRPManager(this);

        // Builds the repository path of this proxy process's own config. For example, cell "c1",
        // node "n1" and process "odr1" give "cells/c1/nodes/n1/servers/odr1".
        AdminService as = AdminServiceFactory.getAdminService();
        String configPath = "cells/" + as.getCellName()
            + "/nodes/" + as.getNodeName()
            + "/servers/" + as.getProcessName();
        if (tc.isDebugEnabled()) {
            Tr.debug(tc, "ODR config path: " + configPath);
        }
        // With the example above this is
        // "cells/c1/nodes/n1/servers/odr1/rules/routing_HTTP_serverRequest/rules.xml", which
        // configChanged compares exactly with change URIs.
        routingRulesXmlPath = configPath + "/rules/" + "routing" + "_HTTP_serverRequest/rules.xml";
        if(tc.isDebugEnabled()) {
            Tr.debug(tc, "routing rulesPath=" + routingRulesXmlPath);
        }
        // Service-policy rules path, built the same way with "service" as the rule-set prefix.
        slaRulesXmlPath = configPath + "/rules/" + "service" + "_HTTP_serverRequest/rules.xml";
        if(tc.isDebugEnabled()) {
            Tr.debug(tc, "service rulesPath=" + slaRulesXmlPath);
        }
        // When the Admin service is missing, configChanged is never registered. Cached MCRP
        // selectors are then reset only by webModule and cluster events, not by edits to the
        // routing rules file.
        Admin admin = (Admin)WsServiceRegistry.getService(this, Admin.class);
        if(admin != null) {
            if(tc.isDebugEnabled()) {
                Tr.debug(tc, "add config change listener");
            }
            admin.addConfigChangeListener(this);
        } else {
            if(tc.isDebugEnabled()) {
                Tr.debug(tc, "could not addConfigChangeListener");
            }
        }
        Tr.exit(tc, "XDTargetSelectorImpl");
    }

    /**
     * Dispatches on event type by reference comparison. Each branch casts the event to
     * ODCEventSetProperty, and any type not listed here goes to the base class handler.
     */
    public void handleEvent(ODCEvent event) throws Exception {
        if(tc.isEntryEnabled()) {
           Tr.debug(tc, "handleEvent: " + event);
        }

        // Importance-level and memory-use changes both refresh the server's admission control.
        // Only an importance change also stores the new cap, and a null new value leaves the old
        // cap in place.
        if (   event.getEventType() == odc.serverMaxImportanceLevel
               || event.getEventType() == odc.serverPercentageMemUsed) {
            ODCEventSetProperty esp = (ODCEventSetProperty)event;
            // getServer may return null for a node that has no target server, and the branch then
            // does nothing.
            XDTargetServerImpl server = (XDTargetServerImpl)getServer(esp.getNode());
            if (server != null) {
                server.refreshAdmissionControl();
                if (event.getEventType() == odc.serverMaxImportanceLevel) {
                    Integer newMax = (Integer)esp.getNewValue();

                    if (newMax != null)
                        server.setMaxImportance(newMax.intValue());
                }
            }
        } else if (event.getEventType() == odc.serverMaintenanceMode) {
            // Both values may be null. The test passes on any real change: "false"→"true",
            // "true"→null or null→"affinity" pass, while null→null or "true"→"true" do not.
            ODCEventSetProperty esp = (ODCEventSetProperty)event;
            String newServerMMState = (String)esp.getNewValue(); //may be null
            String oldServerMMState = (String)esp.getOldValue(); //may be null

            //need to check for null strings also
            if (   (newServerMMState != null && !newServerMMState.equals(oldServerMMState))
                || (newServerMMState == null && oldServerMMState != null)  ) {

                ODCNode serverNode = esp.getNode();
                // The decision below uses the property now on the node, not the event's new value,
                // so a later change that has already been applied wins.
                String serverMMState = (String)serverNode.getProperty(odc.serverMaintenanceMode);
                XDTargetServerImpl server = (XDTargetServerImpl)getServer(esp.getNode());

                //setServerMM for both server and serverApp
                if (server != null) {
                    // The server's and its server applications' maintenance-mode flags are updated
                    // before membership changes, because addServerAppToCluster reads those flags
                    // to choose between the normal and the "_MM" cluster.
                    server.setMM(serverNode);
                }

                //Ignore the event while a mm operation is still in progress
                if ( (serverMMState != null) && !(isMMinProgress(serverMMState)) ) {
                    // Leaving maintenance mode: handleServerMMStateChange sets weight 2 and then
                    // removes the server from its clusters and adds it back, so it lands in the
                    // normal clusters again.
                    if (serverMMState.equals("false")) {
                        if(tc.isDebugEnabled()) {
                            Tr.debug(tc, "Adding server '" + serverNode + "' to its cluster because of MM mode of '" + serverMMState + "'");
                        }
                        handleServerMMStateChange( (ODCEventSetProperty)event, 2);
                    }
                    else {
                        if(tc.isDebugEnabled()) {
                            Tr.debug(tc, "Removing server '" + serverNode + "' from its cluster because of MM mode of '" + serverMMState + "'");
                        }
                        //A mode = affinity is a special case, where the server must still be able to serve
                        //affinity requests, but is not available for new reqs.  It will be removed from lb
                        //clusters though
                        if (serverMMState.equals("affinity")) {
                            // Affinity mode: weight is set to 0 and the server is removed and
                            // re-added. addServerAppToCluster sees affinity MM and places it in
                            // the "_MM" cluster twins, so it keeps serving existing affinity
                            // without taking part in load balancing.
                            handleServerMMStateChange((ODCEventSetProperty)event, 0);
                        }
                        else {
                            if (server != null) {
                                // Any other settled state, such as "true" or "break", removes the
                                // server from every cluster.
                                server.removeFromAllClusters();
                            }
                        }
                    }
                }
            }
        }
        else if (event.getEventType() == odc.nodeMaintenanceMode) {
            // Node-level maintenance mode. A change is detected the same way as for servers, and a
            // null new value counts as settled because isMMinProgress(null) is false.
            ODCEventSetProperty esp = (ODCEventSetProperty)event;
            ODCNode nodeNode = esp.getNode();

            String newNodeMMState = (String)esp.getNewValue(); //may be null
            String oldNodeMMState = (String)esp.getOldValue(); //may be null

            //need to check for null strings also
            if (   (newNodeMMState != null && !newNodeMMState.equals(oldNodeMMState))
                || (newNodeMMState == null && oldNodeMMState != null)  ) {
    
                //wait until mm state is no longer in progress
                if ( !(isMMinProgress(newNodeMMState)) ) {
                    // Each server on the node is taken out and put back so that
                    // addServerAppToCluster re-reads the node's mode. A node value of exactly
                    // "true" sends its server applications to the "_MM" clusters.
                    ODCNode[] servers = nodeNode.getNodes(odc.server);
                    if (servers != null) {
                        TargetServerImpl server;
                        for(int i=0; i<servers.length; i++) {
                            server = (TargetServerImpl)getServer(servers[i]);
                            //Remove the server from the clusters and add it back so that the
                            //mm state is recalculated.
                            server.removeFromAllClusters();
                            server.addToAllClusters();
                        }
                    }
                }
            }
        }
        else if (event.getEventType() == odc.ruleAction) {
            // Route work-class changes drop the cached matchers and work class and re-run
            // selection for affected applications.
            handleRuleActionChange((ODCEventSetProperty)event);
        }
        else if (event.getEventType() == odc.serverState) {
            // Server run-state change. The new state is always passed to the XD server, and only a
            // STOPPED→STARTED change re-applies maintenance mode.
            ODCEventSetProperty esp = (ODCEventSetProperty)event;
            ODCNode serverNode = esp.getNode();
            String newServerState = (String)esp.getNewValue();  
            String oldServerState = (String)esp.getOldValue(); 
            
            XDTargetServerImpl xdTarget = 
                (XDTargetServerImpl)getServer(esp.getNode());
                
            if ( xdTarget != null)
                xdTarget.setServerState (newServerState);               
           
            // A restarted server may have been put back into its clusters by the usual start-up
            // path, so its maintenance mode is applied again here. The trace text reads "Not
            // adding" whatever the mode turns out to be.
            if (   (newServerState != null && oldServerState != null)
                    && (oldServerState.equals("STOPPED") && newServerState.equals("STARTED")))  {      
                String serverMMState = (String)serverNode.getProperty(odc.serverMaintenanceMode);
                if(tc.isDebugEnabled()) {
                    Tr.debug(tc, "Not adding server '" + serverNode + "' to cluster because of MM mode of '" + serverMMState + "'");
                }
                if( serverMMState != null ) {
                   // Affinity mode on restart only sets weight 0, without the remove/add cycle
                   // used in the maintenance-mode branch.
                   if (serverMMState.equals("affinity")) {
                      ((TargetServerImpl)getServer(serverNode)).setWeight(0);
                   }
                   else if (serverMMState.equals("break")) {
                      // Break mode on restart sets the flags first, then takes the server out of
                      // every cluster.
                      if ( xdTarget != null) {
                         xdTarget.setMM(serverNode);
                         xdTarget.removeFromAllClusters();
                      }
                   }
               }
            }
        }
        
        else if ((event.getEventType() == odc.webModule) || (event.getEventType() == odc.cluster)) {
            // dynamic routing rule change
            mcrpMgr.clearMCRPSelectors();
        }
        
        else if (event.getEventType() == odc.clusterAppEditionRolloutState) {
           // Edition rollout state comes as a string. AppEditionRollout.getState parses it, and
           // the parsed application name with this cluster node selects, or creates, the
           // TargetApplication that stores it. A null new state is ignored.
           ODCEventSetProperty esp = (ODCEventSetProperty)event;
           ODCNode clusterNode = esp.getNode();
           String newRolloutState = (String)esp.getNewValue();
           
           if (newRolloutState != null) {
               AppEditionRollout rolloutEvent = AppEditionRollout.getState(newRolloutState);

               TargetApplication targetApp = getTargetApplication(rolloutEvent.getAppName(), 
                                                                  clusterNode);
               targetApp.setAppEditionRollout(rolloutEvent);
           }   
        } else {
            // Event types not handled above, including the base class's own interest events, go to
            // the base implementation.
            super.handleEvent(event);
        }
    }

    // implementation of ConfigChangeListener
    public void configChanged(ConfigRepositoryEvent event) {
        // Walks every change in the repository event. Only changes of type 2 whose URI exactly
        // equals routingRulesXmlPath clear the MCRP selector cache, and the service rules path is
        // never compared.
        if(tc.isEntryEnabled()) {
            Tr.entry(tc, "configChanged", event);
        }
        try {
            ConfigChangeNotifier[] ccs = event.getChanges();
            for(int i=0;i <ccs.length; i++) {
                ConfigChangeNotifier cc = ccs[i];
                int type = cc.getChangeType();
                if(type == 2) {
                    String uri = cc.getUri();
                    if(tc.isDebugEnabled()) {
                        Tr.debug(tc, "uri=" + uri);
                    }
                    if(uri.equals(routingRulesXmlPath)) {
                        if(tc.isDebugEnabled()) {
                            Tr.debug(tc, "rule change, so clear MCRP cache");
                        }
                        mcrpMgr.clearMCRPSelectors();
                    }
                }
            }
        } catch(Exception ex) {
            // Checked exceptions cannot leave this listener method, so any failure, including a
            // null URI, is rethrown unchecked to the notifier.
            throw new RuntimeException(ex);
        }
    }

    /**
     * Public form of getMyContext: it returns the XD DWLM context attached to the proxy context,
     * cast to this package's implementation.
     */
    public XDDWLMClientServiceContext getXDDWLMClientServiceContext (HttpProxyServiceContext context)
    {
        return getMyContext(context);
    }

    /**
     * Order of selection: affinity first, then the cluster chosen by selectCluster, then failover
     * clusters from the context. The returned status is the last one produced. If every path fails
     * it stays STATUS_UNAVAILABLE, which is also its value when no cluster was chosen and no
     * failover list exists.
     */
    public StatusCodes select(XDDWLMClientServiceContext dwlmContext,
                              boolean affinityOnly,
                              XDTargetSelectorListener caller,
                              Object passback)
                       throws Exception {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "select - dwlmCtx=" + dwlmContext 
                         + ", affinityOnly=" + affinityOnly 
                         + ", caller=" + caller 
                         + ", passback=" + passback);
        }

        // For now, we are notifying ourselves.
        if (caller == null)
            caller = this;

        // The cast means the context must come from this package's XD DWLM client. Any other
        // implementation raises ClassCastException.
        XDDWLMClientServiceContextImpl ctx = (XDDWLMClientServiceContextImpl)dwlmContext;
        HttpProxyServiceContext myHttpContext = ctx.getHttpProxyServiceContext();

        // Attempt affinity-based target selection.
        if (ctx.isAffinityComplete() == false) {
            // getAffinityCluster stores any affinity server it finds into ctx. An exception here
            // is logged as a warning and selection goes on without affinity rather than failing
            // the request.
            try {
                HttpAffinityUtil.getAffinityCluster(myHttpContext.getRequest(), ctx.getModuleNode(), ctx);
    
                // Return IF affinity succeeded
                TargetServer affinitySvr = ctx.getAffinityTargetServer();
                // A non-null affinity server means the request is already targeted, so no cluster
                // selection is done.
                if (affinitySvr != null) {
                    if(tc.isEntryEnabled()) {
                        Tr.exit(tc, "select - affinityServer=" + affinitySvr);
                    }
                    return HttpFilterStatusCode.STATUS_FILTER_SUCCESS;
                }
            } catch (Exception ex) {
                TrUtil.warning(ex, this, "affinitySelect", tc);
                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "Could not retry affinity. exception=" + ex);
                    ex.printStackTrace(System.out);
                }
            }
        }
        else {
            // Affinity was settled earlier, during classification. Cluster selection is skipped
            // only if that produced a server.
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "Affinity was already complete.");
            }
            // classification resolved the affinity server and already made it the target
            if (ctx.getAffinityTargetServer() != null)
                return HttpFilterStatusCode.STATUS_FILTER_SUCCESS;
        }

        // Select the target cluster.  We will try to use this cluster
        // first.  Failover is allowed only if it fails.

        XDTargetClusterImpl cluster = selectCluster(ctx);
        // Stored even when null: a failover selector makes selectCluster return null, and the loop
        // below then records the winning cluster.
        ctx.setTargetCluster(cluster);

        // Default result, so a null cluster falls straight into the failover branch.
        StatusCodes sc = HttpConstants.STATUS_UNAVAILABLE;

        // If we were able to select a TargetCluster, ask it to select a server.
        if (cluster != null)
            sc = cluster.select(ctx, affinityOnly, caller, passback);

        // On unavailable or gateway timeout (socket timeout on connect),
        // retry using failover clusters (if any are configured)
        if (sc ==  HttpConstants.STATUS_UNAVAILABLE ||
    	    sc == HttpConstants.STATUS_GATEWAY_TIMEOUT) { 
            // The failover list is read from the context, not from the selector. When it is null
            // the unavailable or timeout status is returned as is.
            XDTargetClusterImpl[] clusters = ctx.getMCRPClusters();
            if (clusters != null) {
                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "begin failover selection");
                }
                // Clusters are tried in array order. The first one whose status is anything other
                // than STATUS_UNAVAILABLE ends the loop and becomes the context's target cluster.
                for (int i = 0; i < clusters.length; ++i) {
                    sc = clusters[i].select(ctx, affinityOnly, caller, passback);

                    if (tc.isDebugEnabled()) {
                        Tr.debug(tc, "(" + i + ") failover select cluster "+
                                 clusters[i] + ", sc=" + sc);
                    }

                    // If this cluster could select a server, we have a winner.
                    if (sc != HttpConstants.STATUS_UNAVAILABLE) {
                        // Make note of the cluster that successfully selected a server.
                        ctx.setTargetCluster(clusters[i]);
                        break;
                    }
                }
                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "end failover selection");
                }
            }
        }

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "select - context=" + myHttpContext
                        + ", td=" + myHttpContext.getTargetDescriptor()
                        + ", sc=" + sc);
        }

        // The trace above reads the target descriptor from the HTTP context, where
        // selectNotification may already have put it.
        return sc;
    }

    // Return value may be NULL.
    private XDTargetClusterImpl selectCluster(XDDWLMClientServiceContextImpl ctx)
                                       throws Exception {
        // Resets the context, then returns the cluster the request should try first, or null when
        // a failover selector is in force. The chosen selector is always left in the context for
        // select.
        if (tc.isEntryEnabled())
            Tr.entry(tc, "selectCluster - ctx=" + ctx);
    
        // A request selected again no longer counts at the cluster selected before.
        ctx.requestEnded();

        // Clear selector from context - null means no Dynamic Routing policy
        // for this cluster.
        ctx.setMCRPSelector(null);
 
        // If cluster bound, set flag, get and return target cluster.
        if (ctx.isClusterBound()) {
            // Cluster-bound requests skip the MCRP selector, so no dynamic routing selector stays
            // in the context for them.
            if (tc.isDebugEnabled())
                Tr.debug(tc, "clusterBound to " + ctx.getClusterNode());
            // Must be set before getTargetCluster(ctx), which passes the context's cluster node
            // only when the context is cluster-specific.
            ctx.setClusterSpecific(true);
            XDTargetClusterImpl targetCluster = getTargetCluster(ctx);
            if (tc.isEntryEnabled())
                Tr.exit(tc, "selectCluster - clusterBound=" + targetCluster);
            return targetCluster;
        }

        // Get the transient properties from the web module - we use this to store the
        // MCRP selector for this module so we don't have to re-create it each time.
        ODCNode mod = ctx.getModuleNode();
        // Selectors are cached per web module under a key the context supplies, so requests with
        // the same key share one selector instance.
        Properties props = mod.getTransientProperties();

        // Select the appropriate MCRPSelector.
        String key = ctx.getMCRPSelectorKey();

        // The cache holds whatever selector was stored under this key, and it is used without any
        // check that it is still current.
        MCRPSelector selector = (MCRPSelector)props.get(key);

        if (tc.isDebugEnabled()) {
            Tr.debug(tc, "MCRPSelector=" + selector + ", key=" + key);
        }

        // On a cache miss the sources are tried in order: the request's route action, then an
        // applicable dynamic routing policy, then a simple selector over the module-wide cluster.
        // The first non-null result wins.
        if (selector == null) {
            // See if there's a route action in the context.
            RouteAction routeAction = ctx.getRouteAction();
            // createSelector throws IllegalArgumentException for a bad cluster spec or algorithm.
            // That exception leaves select, and nothing is cached.
            if (routeAction != null)
                selector = createSelector(routeAction, mod, ctx.getClusterSuffix());

            // If the ctx didn't have a route action, search through the policy
            // map to see if we have an applicable dynamic routing rule.
            if (selector == null) {
                // The matched policy is saved in the context only on this path. When a route
                // action or a cached selector supplies the result, this code does not set it.
                MCRPPolicy policy = mcrpMgr.findApplicablePolicy(mod);
                if (policy != null) {
                    ctx.setMCRPPolicy(policy);
                    // The suffix passed in lets the policy build or reuse "_MM" variants of its
                    // clusters.
                    selector = policy.createClusterSelector(mod, ctx.getClusterSuffix());
                }
            }

            // Otherwise, use the default selector (for the default cluster).
            if (selector == null) {
                // Clearing the flag makes getTargetCluster(ctx) pass a null cluster node, which
                // gives the module-wide cluster.
                ctx.setClusterSpecific(false);
                selector = new MCRPSelectorSimple(getTargetCluster(ctx));
            }

            // The selector is remembered in the transient properties of the
            // module itself so that it is reused for later requests.
            props.put(key, selector);
        }

        if (tc.isDebugEnabled()) {
            Tr.debug(tc, "selector=" + selector);
        }
        // Stored before the failover check so that select and the failover cluster list can use
        // it.
        ctx.setMCRPSelector(selector);

        // If this is a failover selector, handle differently.
        if (selector instanceof MCRPSelectorFailover) {
            // A failover selector does no primary pick. Returning null sends select straight to
            // the context's failover clusters.
            if (tc.isEntryEnabled())
                Tr.exit(tc, "selectCluster - failover: selector=" + selector);
            // Will not perform a selection at this level.
            return null;
        }

        // Get the cluster associated with this session.
        XDTargetClusterImpl cluster = selector.select(ctx);

        if (tc.isEntryEnabled())
            Tr.exit(tc, "selectCluster - cluster=" + cluster);

        // The selector's pick may be null, and select then reports unavailable or moves to
        // failover.
        return cluster;
    }

    /**
     * Resolves the cluster from the context: module node, cluster node only when cluster-specific,
     * and the context's suffix. The result is recorded in the context, and a missing cluster is
     * built on demand.
     */
    public XDTargetClusterImpl getTargetCluster(XDDWLMClientServiceContextImpl ctx)
                                         throws Exception {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "getTargetCluster - ctx=" + ctx);

        ODCNode mod = ctx.getModuleNode();

        ODCNode clusterNode = null;

        if (ctx.isClusterSpecific())
            clusterNode = ctx.getClusterNode();

        XDTargetClusterImpl cluster = getTargetCluster(mod, clusterNode, true, ctx.getClusterSuffix());
        ctx.setTargetCluster(cluster);
        if (tc.isEntryEnabled())
            Tr.exit(tc, "getTargetCluster - cluster=" + cluster);
        return cluster;
    }

    /**
     * Called when a module starts on a server. The server is added to the module-wide cluster,
     * then to the target cluster for its own cluster node, then to each load-balancing cluster of
     * an applicable policy whose cluster node path equals the server's. A server in maintenance
     * mode is placed in the "_MM" variants.
     */
    protected void serverStartedRunningModule(ODCNode serverNode,
                                              ODCNode modNode)
                   throws Exception {
        if (tc.isDebugEnabled()) {
            Tr.debug(tc, "module " + modNode.getPath() 
                         + " started running on server " + serverNode.getPath());
        }

        // Target descriptors are rebuilt only for TargetServerImpl instances. That happens before
        // any add, because addServerToCluster skips servers that have no descriptors.
        TargetServer server = getServer(serverNode);        
        if(server instanceof TargetServerImpl) {
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "building target descriptors");
            }
            ((TargetServerImpl)server).buildTargetDescriptors();
        }

        // "_MM" when the server or its node is in a settled maintenance mode other than "false",
        // otherwise "".
        String suffix = getServerSuffix(serverNode);


        // A null cluster node gives the module-wide cluster, which exists whether or not the
        // server belongs to a cluster.
        XDTargetClusterImpl cluster = getTargetCluster(modNode, null, true, suffix);
        if (tc.isDebugEnabled()) {
            Tr.debug(tc, "adding to cluster " + cluster);
        }
        addServerToCluster(server, cluster);

        // Is this server a member of a cluster?
        ODCNode clusterNode = serverNode.getNode(odc.cluster);

        if (clusterNode != null) {
            if (tc.isDebugEnabled())
               Tr.debug(tc, "cluster.getPath()=" + clusterNode.getPath());
            // The cluster-specific target cluster, built if absent, for this module and the
            // server's own cluster.
            cluster = getTargetCluster(modNode, clusterNode, true, suffix);
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "adding to cluster " + cluster);
            }
            addServerToCluster(server, cluster);

            // The selector comes back from the manager with the same suffix, so "_MM" placement
            // matches the server's maintenance state.
            MCRPPolicy policy = mcrpMgr.findApplicablePolicy(modNode);
            if (policy != null) {
                MCRPSelector selector = mcrpMgr.getMCRPSelector(policy, modNode, suffix);
                if (selector != null) {
                    XDTargetClusterImpl[] lbClusters = selector.getClusters();
                    if (lbClusters != null) {
                        for (int i = 0; i < lbClusters.length; ++i) {
                            if (tc.isDebugEnabled()) {
                                Tr.debug(tc, "cluster[i]="+lbClusters[i]);
                            }
                            ODCNode mcCluster = lbClusters[i].getClusterNode();
                            // Clusters are matched by tree path, so only the policy cluster built
                            // on this server's own cluster node receives it.
                            if (clusterNode.getPath().equals(mcCluster.getPath())) {
                                addServerToCluster(server, lbClusters[i]);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Reverses serverStartedRunningModule with the same three steps and the same suffix rule. Each
     * removeServerFromCluster also takes the server out of that cluster's "_MM" twin.
     */
    protected void serverStoppedRunningModule(ODCNode serverNode,
                                              ODCNode modNode)
                   throws Exception {
        if (tc.isDebugEnabled()) {
            Tr.debug(tc, "module " + modNode.getPath() 
                         + " stopped running on server " + serverNode.getPath());
        }
        TargetServer server = getServer(serverNode);

        String suffix = getServerSuffix(serverNode);

        // The suffix is worked out when the module stops, so a server whose maintenance state
        // changed since it started is removed from clusters chosen by its current state.
        removeServerFromCluster(server, getTargetCluster(modNode, null, true, suffix));

        ODCNode clusterNode = serverNode.getNode(odc.cluster);

        if (clusterNode != null) {
            removeServerFromCluster(server,
                                    getTargetCluster(modNode, clusterNode, true, suffix));

            // Mirrors the start path: policy clusters whose cluster node path equals the server's
            // cluster lose the server.
            MCRPPolicy policy = mcrpMgr.findApplicablePolicy(modNode);
            if (policy != null) {
                MCRPSelector selector = mcrpMgr.getMCRPSelector(policy, modNode, suffix);
                if (selector != null) {
                    XDTargetClusterImpl[] lbClusters = selector.getClusters();
		            if (lbClusters != null) {
		                for (int i = 0; i < lbClusters.length; ++i) {
                            if (tc.isDebugEnabled()) {
                                Tr.debug(tc, "lbClusters[i]="+lbClusters[i]);
                            }
                            ODCNode mcCluster = lbClusters[i].getClusterNode();
                            if (clusterNode.getPath().equals(mcCluster.getPath())) {
                                removeServerFromCluster(server, lbClusters[i]);
                            }
		                }
		            }
                }
            }
        }
    }

    /**
     * Entry point for the proxy filter. It resolves the XD context and selects without limiting
     * the choice to affinity.
     */
    public StatusCodes select(HttpProxyServiceContext context,
                              XDTargetSelectorListener target, Object passBack)
                       throws Exception {
        return select(getMyContext(context), false, target, passBack);
    }

    /**
     * Turns a route action into a selector. Each cluster spec has the form "<type>=<path>":
     * "cluster=<cell>/<cluster>", "server=<cell>/<node>/<server>" or
     * "module=<cell>/<app>[/<edition>]/<module>". Any path part may be "*". Matching cluster nodes
     * are gathered without duplicates, clusters where the module is definitely not deployed are
     * dropped, and the rest become target clusters for the chosen algorithm.
     */
    private MCRPSelector createSelector(RouteAction routeAction,
                                        ODCNode modNode,
                                        String suffix)
                         throws Exception {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "createSelector - routeAction=" + routeAction
                                + ", webModule=" + modNode);
        }
        ArrayList clusters = new ArrayList();
        ArrayList clusterNodes = new ArrayList();

        String[] clusterSpecs = routeAction.getClusterSpecs();
        if (clusterSpecs != null) {
            ODCTree tree = TargetTree.getTree();
            ODCNode root = tree.getRoot();
            // The tree stays locked during the whole walk and during target cluster creation, so
            // cells, nodes and clusters cannot change partway through.
            synchronized (tree) {
            
                ODCNode[] cells = root.getNodes(odc.cell);
    
                for (int i = 0; i < clusterSpecs.length; ++i) {
                    String clusterSpec = clusterSpecs[i];
    
                    if (tc.isDebugEnabled())
                        Tr.debug(tc, "cSpec=" + clusterSpec);

                    // For example "cluster=cellA/clu1" gives type "cluster" and values ["cellA",
                    // "clu1"]. The part count each type expects is enforced below with
                    // IllegalArgumentException.
                    String[] parts = clusterSpecs[i].split("=");
                    String type = parts[0];
                    String[] values = parts[1].split("/");
    
                    if (type.equalsIgnoreCase("cluster")) {
                        if (values.length != 2)
                            throw new IllegalArgumentException("expecting '<cellName>/<clusterName>'"
                                    + " at '" + clusterSpec);
                        for (int j = 0; j < cells.length; ++j) {
                            ODCNode cell = cells[j];
                            // Cells are matched by name. With "*" every cell is searched and every
                            // cluster with the matching name in each cell is collected.
                            if (matches(cell, values[0])) {
                                ODCNode[] cellClusters = cell.getNodes(odc.cluster);
                                for (int k = 0; k < cellClusters.length; ++k) {
                                    ODCNode clusterNode = cellClusters[k];
                                    if (matches(clusterNode, values[1]))
                                        addClusterList(clusterNodes, clusterNode);
                                }
                            }
                        }
                    } else if (type.equalsIgnoreCase("server")) {
                        if (values.length != 3)
                            throw new IllegalArgumentException("expecting '<cellName>/<nodeName>/<serverName>'"
                                        + " at '" + clusterSpec);
                        for (int j = 0; j < cells.length; ++j) {
                            ODCNode cell = cells[j];
                            if (matches(cell, values[0])) {
                                ODCNode[] nodes = cell.getNodes(odc.node);
                                for (int k = 0; k < nodes.length; ++k) {
                                    ODCNode node = nodes[k];
                                    if (matches(node, values[1])) {
                                        ODCNode[] servers = node.getNodes(odc.server);
                                        for (int l = 0; l < servers.length; ++l) {
                                            ODCNode serverNode = servers[l];
                                            // A server spec adds the cluster the server belongs
                                            // to; matched servers outside any cluster add nothing.
                                            if (matches(serverNode, values[2])) {
                                                ODCNode clusterNode = serverNode.getNode(odc.cluster);
                                                if (clusterNode != null)
                                                    addClusterList(clusterNodes, clusterNode);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else if (type.equalsIgnoreCase("module")) {
                        // Picks the path indexes. "cellA/app1/web1" has no edition;
                        // "cellA/app1/ed2/web1" has edition index 2; "cellA/app1//web1" splits
                        // into four parts with an empty edition, which is treated as omitted.
                        int appidx = 1;
                        int editionidx = -1;
                        int modidx = 2;
    
                        if (values.length == 3) {
                            // omitted edition
                            appidx = 1;
                            editionidx = -1;
                            modidx = 2;
                        } else if (values.length == 4) {
                            appidx = 1;
                            editionidx = 2;
                            if (values[editionidx].length() == 0) editionidx = -1;
                            modidx = 3;
                        } else {
                            throw new IllegalArgumentException("expecting '<cellName>/<applicationName>[/<editionName>]/<moduleName>'"
                                        + " at '" + clusterSpec);
                        }
    
                        if (tc.isDebugEnabled() && cells.length == 0)
                            Tr.debug(tc, "cells.length=0");
    
                        for (int j = 0; j < cells.length; ++j) {
                            ODCNode cell = cells[j];
                            if (matches(cell, values[0])) {
                                if (tc.isDebugEnabled())
                                        Tr.debug(tc, "cell matched", cell);

                                ODCNode[] apps = cell.getNodes(odc.application);
                                if (tc.isDebugEnabled() && apps.length == 0)
                                    Tr.debug(tc, "apps.length=0");
                                for (int k = 0; k < apps.length; ++k) {
                                    ODCNode app = apps[k];
                                    // The application is matched by the name of its app root node,
                                    // not by the node's own name, so every edition of one
                                    // application can match.
                                    if (matches(OdcUtil.getAppRoot(app), values[appidx])) {
                                        if (tc.isDebugEnabled())
                                            Tr.debug(tc, "application matched", values[appidx]);

                                        if (editionidx >= 0) {
                                            String edition = (String)app.getProperty(odc.appEdition);
                                            // An application with no edition property never
                                            // matches an explicit edition pattern, even "*",
                                            // because matches rejects a null name.
                                            if (!matches(edition, values[editionidx])) continue;
                                        if (tc.isDebugEnabled())
                                            Tr.debug(tc, "edition matched", values[editionidx]);
                                        } else {
                                            if (tc.isDebugEnabled())
                                                Tr.debug(tc, "edition omitted");
                                        }
    
                                        ODCNode[] wms = app.getNodes(odc.webModule);
                                        if (tc.isDebugEnabled() && wms.length == 0)
                                            Tr.debug(tc, "wms.length=0");
                                        for (int l = 0; l < wms.length; ++l) {
                                            ODCNode wm = wms[l];
                                            if (matches(wm, values[modidx])) {
                                                if (tc.isDebugEnabled())
                                                        Tr.debug(tc, "web module matched", wm);
                                                // The clusters the web module is mapped to are
                                                // added; the list keeps the order in which each
                                                // cluster first appeared.
                                                ODCNode[] wmClusters = wm.getNodes(odc.cluster);
                                                if (tc.isDebugEnabled() && wmClusters.length == 0)
                                                    Tr.debug(tc, "clusters.length=0");
                                                for (int m = 0; m < wmClusters.length; ++m) {
                                                    addClusterList(clusterNodes, wmClusters[m]);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        throw new IllegalArgumentException("expecting 'cluster', 'server', or 'module',"
                                    + " but found '" + type + "'");
                    }
                }
    
                // Filter out the cluster nodes to which this web module is not deployed.
                if (tc.isDebugEnabled())
                    Tr.debug(tc, "create list of XDTargetClusterImpl's");
    
                // Only a definite DeploymentStatus.False excludes a cluster. "Maybe" clusters are
                // kept, and getTargetCluster pseudo-deploys to them when it first builds them.
                for (int i = 0; i < clusterNodes.size(); i++) {
                    ODCNode clusterNode = (ODCNode)clusterNodes.get(i);
                    if (DeploymentStatus.getDeploymentStatus(modNode, clusterNode) == DeploymentStatus.False) {
                        if (tc.isDebugEnabled())
                            Tr.debug(tc, "skip ", clusterNode);
                    } else {
                        if (tc.isDebugEnabled())
                            Tr.debug(tc, "process ", clusterNode);
                        // getTargetCluster can build the cluster here, which notifies the modules
                        // and may create server applications, all still under the tree lock.
                        clusters.add(getTargetCluster(modNode, clusterNode, true, suffix));
                    }
                }
            
            }	//	end synchronized
        }

        // An empty spec list, or one that matched nothing, still gives a selector, with zero
        // clusters.
        XDTargetClusterImpl[] myClusters = (XDTargetClusterImpl[]) clusters.toArray(NO_CLUSTERS);

        // The algorithm is taken from the route action and compared without regard to case. Any
        // unknown name makes selector creation fail.
        String alg = routeAction.getMCRPString();

        MCRPSelector selector = null;
        if (alg.equalsIgnoreCase(LB_WLOR)) {
            selector = new MCRPSelectorWLOR(myClusters);
        } else if (alg.equalsIgnoreCase(LB_WRR)) {
            selector = new MCRPSelectorWRR(myClusters);
        } else if (alg.equalsIgnoreCase(LB_FAILOVER)) {
            selector = new MCRPSelectorFailover(myClusters);
        } else {
            throw new IllegalArgumentException("invalid route action MCRP string: " + alg);
        } 
        
        if (tc.isEntryEnabled())
            Tr.entry(tc, "createSelector - selector=" + selector);

        return selector;
    }

    /**
     * Compares the node's name against the pattern.
     */
    private boolean matches(ODCNode node, String pattern) {
        return matches(node.getName(), pattern);
    }

    /**
     * A null name never matches; a null pattern or "*" matches any other name; otherwise the match
     * is exact and case-sensitive. For example "clu1" matches "clu1" and "*" but not "CLU1".
     */
    private boolean matches(String name, String pattern) {
        if (name == null) return false;
        if (pattern == null) return true;
        if (pattern.equals(SPLAT)) return true;
        return pattern.equals(name);
    }

    /**
     * Removes duplicates with List.contains, which is linear, so a cluster named by several specs
     * keeps the position of its first match.
     */
    private void addClusterList(List clusterList, ODCNode node) {
    	if (!clusterList.contains(node)) {
    		if (tc.isDebugEnabled()) {
    			Tr.debug(tc,  "addClusterList " + node);
    		}
			clusterList.add(node);
    	}
    }

    /**
     * Exposes the manager, for example to target clusters or policies that need shared dynamic
     * routing state.
     */
    public MCRPManager getMCRPManager() {
        return mcrpMgr;
    }

    /**
     * Adds a server to a cluster after three checks that may each return early: the server has no
     * transport descriptors, it has no server application for the cluster's application, or that
     * application is quiesced. All three return silently.
     */
    public void addServerToCluster(TargetServer server, TargetCluster cluster)
            throws Exception {
		if (tc.isEntryEnabled()) {
			Tr.entry(tc, "addServerToCluster", new Object[] {server, cluster});
		}

        if (serverHasNoTransports(server)) {
            if (tc.isEntryEnabled()) {
                Tr.exit(tc, "addServerToCluster", "no transports");
            }
            return;
        }

		// The server application's name is taken from the cluster's ODC node, so a deleted server
		// or an undeployed application gives null.
		ODCNode serverAppNode = getServerAppNode(server, cluster);
        if (serverAppNode == null) {
			if (tc.isEntryEnabled()) {
				Tr.exit(tc, "addServerToCluster",
                        "no server application found for cluster " + cluster +
                        " on server " + server);
			}
            return;
        }

        String serverAppState = (String)
				serverAppNode.getProperty(odc.serverApplicationState);
		// Quiesced applications stay out of the cluster, so no new requests are routed to them.
		if (ApplicationQuiescer.isQuiesceState(serverAppState)) {
			if (tc.isEntryEnabled()) {
				Tr.exit(tc, "addServerToCluster", "quiesced");
			}
            return;
        }

        addServerAppToCluster(serverAppNode, cluster);

		if (tc.isEntryEnabled()) {
			Tr.exit(tc, "addServerToCluster", "ok");
		}
    }

    // Adds the serverApp to the cluster, taking the serverApp mmstate into account.
    // A serverApp in affinity maintenance mode, or on a node in maintenance mode,
    // goes to the maintenance mode cluster instead.
    public void addServerAppToCluster(ODCNode serverAppNode, TargetCluster cluster)
            throws Exception {
		if (tc.isEntryEnabled()) {
			Tr.entry(tc, "addServerAppToCluster", new Object[] {serverAppNode, cluster});
		}

        // The cast needs an XD cluster, because its module and cluster nodes are needed to find
        // the "_MM" twin.
        XDTargetClusterImpl temp = (XDTargetClusterImpl)cluster;

        // The server application object is looked up or created for this node before its
        // maintenance flags are read.
        TargetServerApplicationImpl serverApp = getServerApp(serverAppNode, true);

        //only add to cluster if serverapp not in break MM state
        if (isServerInBreakMM(serverApp)) {
            if (tc.isEntryEnabled())
		        Tr.exit(tc, "addServerAppToCluster", "server in MM state so not added.");
            return;
        }

        // Walks server application → server → node to read the node-level maintenance mode.
        ODCNode serverNode = serverAppNode.getNode(odc.server);
        if(tc.isDebugEnabled()) {
            Tr.debug(tc, "serverNode=" + serverNode);
        }
        ODCNode nodeNode = serverNode.getNode(odc.node);
        if(tc.isDebugEnabled()) {
            Tr.debug(tc, "nodeNode=" + nodeNode);
        }
        String nodeMMState = (String)nodeNode.getProperty(odc.nodeMaintenanceMode);
        if(tc.isDebugEnabled()) {
            Tr.debug(tc, "nodeMMState=" + nodeMMState);
        }
        // A server application in affinity mode, or on a node whose mode is exactly "true", is
        // placed in the "_MM" twin of the requested cluster instead.
        if(isServerInAffinityMM(serverApp) || (nodeMMState != null && nodeMMState.equals("true"))) {
            if(tc.isDebugEnabled()) {
                Tr.debug(tc, "switching to maint mode cluster");
            }
            // The twin has the same module and cluster node and the "_MM" suffix, and it is built
            // if absent.
            cluster = getTargetCluster(temp.getModuleNode(), temp.getClusterNode(), true, "_MM");
            if(tc.isDebugEnabled()) {
                Tr.debug(tc, "now using maintmode cluster=" + cluster);
            }
        }

		// The proxy edge and module notifications run only when addServer returns true.
		if (cluster.addServer(serverApp) == true) {
            // Links the server application to the proxy container node the first time it joins a
            // cluster.
            addProxyContainer2ServerAppEdge((XDTargetServerApplicationImpl)serverApp);

            for (int i = 0; i < allModules.length; ++i)
	            allModules[i].serverAddedToCluster(cluster, serverApp);
        }

		if (tc.isEntryEnabled()) {
			Tr.exit(tc, "addServerAppToCluster", "added");
		}
    }

    /**
     * Removes the server in two phases. First it is removed from the given cluster, then from that
     * cluster's "_MM" twin. In each phase a TargetServerImpl is replaced by its server application
     * for that cluster, and modules are told of each removal.
     */
    public void removeServerFromCluster(TargetServer server,
                                        TargetCluster cluster)
                throws Exception {
	    if (tc.isEntryEnabled()) {
			Tr.entry(tc, "removeServerFromCluster", new Object[] {server, cluster});
		}

        boolean skipahead=false;

        // Removal works on server applications, so a plain server is mapped to the one that
        // belongs to the cluster's application.
        if (server instanceof TargetServerImpl) {
            ODCNode serverAppNode = getServerAppNode(server, cluster);
            if (tc.isDebugEnabled())
                Tr.debug(tc, "serverApp=" + serverAppNode);
            
        // This is the case where the server and cluster did not know about each other, but
        // a balancer/cluster pair still tried to do something, so skip the removal.
            if (serverAppNode == null) {
                // With no server application for this cluster, the first removal is skipped but
                // the "_MM" twin is still cleaned up.
                skipahead=true;
            }
            else {
                server = getServerApp(serverAppNode, true);
                if (tc.isDebugEnabled())
                     Tr.debug(tc, "server=" + server);
            }  
        }

        if (tc.isDebugEnabled())
            Tr.debug(tc,  "skipahead="+skipahead);


        if (!skipahead) {  
            // Modules hear only about removals that were really attempted.
            cluster.removeServer(server);

	        for (int i = 0; i < allModules.length; ++i)
	            allModules[i].serverRemovedFromCluster(cluster, server);
        }

        XDTargetClusterImpl temp = (XDTargetClusterImpl)cluster;
        // The twin is looked up with canBuild true, so it is created if absent, which also runs
        // module cluster initialization.
        TargetCluster maintModeCluster = getTargetCluster(temp.getModuleNode(), temp.getClusterNode(), true, "_MM");

        if (tc.isDebugEnabled()) {
            Tr.debug(tc,  "removing server from maint mode cluster="+maintModeCluster);
        }

        if (server instanceof TargetServerImpl) {
            // The same server-to-application mapping as above, done again for the twin. With no
            // match the method returns without touching it.
            ODCNode serverAppNode = getServerAppNode(server, maintModeCluster);
            if (tc.isDebugEnabled())
                Tr.debug(tc, "serverApp=" + serverAppNode);
            
        // This is the case where the server and cluster did not know about each other, but
        // a balancer/cluster pair still tried to do something, so just return.
            if (serverAppNode == null) {
                if (tc.isEntryEnabled()) {
			    Tr.exit(tc, "removeServerFromCluster");
                } 
                return;              
            }
            else {
                server = getServerApp(serverAppNode, true);
                if (tc.isDebugEnabled())
                     Tr.debug(tc, "server=" + server);
                 
            }  
        }

        // Removing from the twin unconditionally covers servers that were placed there because of
        // affinity or node maintenance mode.
        maintModeCluster.removeServer(server);

	    for (int i = 0; i < allModules.length; ++i) {
	        allModules[i].serverRemovedFromCluster(maintModeCluster, server);            
        }
 
    	if (tc.isEntryEnabled()){
            Tr.exit(tc, "removeServerFromCluster", new Object[] {server, maintModeCluster});
        }
    }

    //returns the extra name needed for the maint mode cluster ("_MM") or ""
    //if server is not in maintenance mode
    private String getServerSuffix(ODCNode serverNode) {
    	// Gives the cluster-key suffix for the server's maintenance state.
    	String suffix=null;

    	// For example a node mode of "true", or a server mode of "affinity", gives "_MM"; "false",
    	// null or any state containing "inprogress" gives "".
    	if (inAnyMaintenanceMode(serverNode))
    		suffix="_MM";
    	else
    		suffix="";

    	if( tc.isDebugEnabled() ) {
    		Tr.debug(tc, "serverSuffix: server=" + serverNode + ", suffix=" + suffix);
    	}

    	return suffix;
    }

    /**
     * Adds a tree edge from the server application's node to the proxy container node inside its
     * own tree transaction. It does nothing when the container is null.
     */
    private void addProxyContainer2ServerAppEdge(XDTargetServerApplicationImpl serverApp)
                                                                 throws ODCException {

        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "addProxyContainer2ServerAppEdge", new Object[] {this, serverApp});
        }

        if (proxyContainer == null) {
			if (tc.isEntryEnabled()) {
				Tr.exit(tc, "addProxyContainer2ServerAppEdge (proxyContainer==null)");
			}
            return;
        }

        // First, check to see if serverApp already has proxy edge, if not, then
        // then add that edge so that serverApp will be found.
        if (serverApp.getClusters().length == 1) {
            // The edge is made only while the server application belongs to exactly one cluster,
            // that is, right after its first successful addServer, so later joins do not add it
            // again.
            targetTree.beginTransaction("proxy2serverApp");
            if (tc.isDebugEnabled())
                Tr.debug(tc, "Now creating proxyContainer2ServerApp edge for serverApp", serverApp);
            // A failed commit is rolled back and shown only in debug trace; the exception does not
            // reach addServerAppToCluster.
            serverApp.odcNode.addNode(proxyContainer);
            try {
                targetTree.commitTransaction();
            } catch (Exception e) {
                if (tc.isDebugEnabled())
                    Tr.debug(tc, "Caught exception", e);
                targetTree.rollbackTransaction();
            }
        } else {
            if (tc.isDebugEnabled())
                Tr.debug(tc, "proxyContainer2ServerApp edge has already been created for serverApp", serverApp);
        }

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "addProxyContainer2ServerAppEdge");
        }
    }

	// Checks both the node's and the server's maintenance mode state
    private boolean inAnyMaintenanceMode(ODCNode serverNode) {
		// Treats a server as in maintenance when its parent node, or failing that the server
		// itself, has a mode other than "false" (any case) that does not contain "inprogress". Any
		// exception is logged and counted as not in maintenance.
		if (tc.isEntryEnabled()) {
			Tr.entry(tc, "inMaintenanceMode - serverNode=" + serverNode);
		}

		// The server node's parent is read as its node. A null mode at either level counts as not
		// in maintenance.
		try {
            // check node's mm mode first
		    String nodeMaintenanceModeState =
		    	(String)serverNode.getParent().getProperty(odc.nodeMaintenanceMode);

		    if ( (nodeMaintenanceModeState != null) &&
			     (!(nodeMaintenanceModeState.equalsIgnoreCase("false"))) &&
			     !(isMMinProgress(nodeMaintenanceModeState)) ) {

		        if (tc.isEntryEnabled()) {
					Tr.exit(tc, "inMaintenanceMode - nodeMM=" + nodeMaintenanceModeState);
				}
		        return true;
		    }

		    //Not in node mm mode, so check server's mm mode
		    String serverMaintenanceModeState =
				(String)serverNode.getProperty(odc.serverMaintenanceMode);

		    if ( (serverMaintenanceModeState != null) &&
		    	 (!(serverMaintenanceModeState.equalsIgnoreCase("false"))) &&
		    	 !(isMMinProgress(serverMaintenanceModeState)) ) {

		        if (tc.isEntryEnabled()) {
					Tr.exit(tc, "inMaintenanceMode - serverMM=" + serverMaintenanceModeState);
				}
		        return true;
		    }
		} catch (Exception ex) {
            TrUtil.error(ex, this, "serverInMaintenanceMode", tc);
            return false;
		}
        if (tc.isEntryEnabled()) {
			Tr.exit(tc, "inMaintenanceMode - not in MM");
		}
	    return false;
    }

    /**
     * Forwards a newly built cluster to every load-balancing or selector module, in allModules
     * order.
     */
    public void initializeCluster(TargetCluster tCluster)
            throws Exception {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "initializeCluster - " + tCluster);
        }

        // Tell each module about the new cluster.
        for (int i = 0; i < allModules.length; ++i) {
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "initializing module " + allModules[i]);
            }

            allModules[i].clusterInitialize(tCluster);
        }

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "initializeCluster - " + tCluster);
        }
    }

    /**
     * Gives every module the chance to set up per-server state for a new target server.
     */
    public void initializeServer(TargetServer tServer) throws Exception {
        // Tell each module about the new server.
        for (int i = 0; i < allModules.length; ++i)
            allModules[i].serverInitialize(tServer);
    }

    /**
     * Builds the key from the application node's appRoot property, so every edition of an
     * application on one cluster shares one TargetApplication.
     */
    public TargetApplication getTargetApplication(ODCNode appNode,
                                                  ODCNode clusterNode)
                             throws Exception {
        String appClusterKey = makeAppClusterKey(
            (String)appNode.getProperty(odc.appRoot), clusterNode);
        return getTargetApplication(appClusterKey);
    }

    /**
     * Same lookup, for callers that have only the application name, such as the rollout event
     * handler.
     */
    public TargetApplication getTargetApplication(String appName, ODCNode clusterNode)
                             throws Exception {
        String appClusterKey = makeAppClusterKey (appName, clusterNode);
        return getTargetApplication (appClusterKey);
    }    

    // Key format: <clusterCell>/<appRoot>/<clusterName>
    private String makeAppClusterKey(String appRoot, ODCNode clusterNode)
                   throws Exception {
        // Takes the cell name from the cluster node's parent. For example cell "cellA", app root
        // "app1" and cluster "clu1" give "cellA/app1/clu1".
        StringBuffer buf = new StringBuffer();

        buf.append(clusterNode.getParent().getName())
           .append("/")
           .append(appRoot)
           .append("/")
           .append(clusterNode.getName());

        return buf.toString();
    }

    /**
     * Public access to the base class's protocol map for a module node.
     */
    public ProtocolMap getModuleProtocolMap (ODCNode modNode)
                       throws Exception
    {
        return getProtocolMap (modNode);
    }

    /**
     * Acts only on a real change, with an old value present, of a web or web-service route work
     * class. It drops the application's cached URI matchers and the rule's work class, then asks
     * every TargetApplication for each web module's clusters to retry selection.
     */
    protected void handleRuleActionChange(ODCEventSetProperty event) throws Exception {
        if (tc.isEntryEnabled()) {
           Tr.entry(tc, "handleRuleActionChange - " + event);
        }

        // The event node is the rule's action child, so its parent is the rule and the rule's
        // parent is the application.
        ODCNode rule = event.getNode().getParent();
        Object oldValue = event.getOldValue();

        if (   (    (oldValue != null)
                 && ((rule.is(odc.webRouteWorkClass) || rule.is(odc.webServiceRouteWorkClass)))
               )
           ) {
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "ECTRL: ruleActionChange: " + event);
            }

            // Get the application associated with this rule.
            ODCNode app = rule.getParent();
            // Both matchers are rebuilt from the current rules on next use.
            app.getTransientProperties().remove("ROUTING_URI_MATCHER");
            app.getTransientProperties().remove("WEBSERVICES_ROUTING_URI_MATCHER");

            // The work class is removed from the rule's transient properties before it is
            // destroyed, so nothing can reuse the old instance.
            ClassificationWorkClassImpl workClass
                = (ClassificationWorkClassImpl)rule.getTransientProperties().remove("workclass");

            if (workClass != null)
               workClass.destroy();

            ODCNode[] wms = app.getNodes(odc.webModule);

            for (int i = 0; i < wms.length; ++i) {
                // Get all of the clusters for this web module
                // and for each cluster, check for a TargetApplication.
                ODCNode[] clusters = wms[i].getNodes(odc.cluster);
                for (int j = 0; j < clusters.length; ++j) {
                    // Creates the TargetApplication if missing. retrySelect takes this selector as
                    // the listener for the retried selections.
                    TargetApplication targetApp = getTargetApplication(app, clusters[j]);
                    targetApp.retrySelect (this);
                }
            }
        }
    
        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "handleRuleActionChange - " + event);
        }
    }

    // Sets the weight of the server to cap and, for the "affinity" and "false"
    // states, re-adds the server to its clusters.
    protected void handleServerMMStateChange(ODCEventSetProperty event, int cap) throws Exception {
    	// The callers here pass 2 when the server leaves maintenance and 0 for affinity. Whatever
    	// the cap, an unchanged value does nothing, and states other than "affinity" and "false"
    	// only get the new weight.
    	if (tc.isEntryEnabled()) {
    	    Tr.entry(tc, "handleServerMMStateChange - " + event);
    	}
        String newValue = (String)event.getNewValue();
        String oldValue = (String)event.getOldValue();
    	// Uses the event's new value, which must not be null here.
    	if (!newValue.equals(oldValue)) {
            TargetServerImpl server = (TargetServerImpl)getServer(event.getNode());
		    server.setWeight(cap);

		    if(cap>=0) {
		        if (newValue.equals("affinity")) {
                   // The remove-then-add cycle makes addServerAppToCluster run again, which picks
                   // the "_MM" twin for affinity and the normal clusters for "false".
                   server.removeFromAllClusters(); 
                   server.addToAllClusters();
		        } else if(newValue.equals("false")) {
		           server.removeFromAllClusters(); 
                   server.addToAllClusters();
                }
	        }
        }
    	if (tc.isEntryEnabled()) {
    	    Tr.exit(tc, "handleServerMMStateChange");
    	}
    }

    // Session-related cookie names.
    private static final String[] sessionCookies =
        { XDConstants.COOKIE_NAME, "SSLJSESSION", "JSESSIONID" };

    // Reset session affinity cookies in the request.
    protected void resetSessionAffinityOnRequest(HttpProxyServiceContext context) {
             // Each session affinity cookie found on the request is cleared, so the request is no
             // longer bound to a server. A request-less context does nothing.
             HttpRequestMessage request = context.getRequest();

            if ( request != null ) {
                // Remove the session affinity cookies from the request.
                for (int i = 0; i < sessionCookies.length; i++) {
                    String name = sessionCookies[i];
                    String cookieVal = request.getCookieValue(name);
                    if (cookieVal != null) {
                        if (tc.isEntryEnabled()) {
                            Tr.debug(tc, "resetSessionAffinityOnRequest has reset " + name + " in request");
                        }
                        // Setting the cookie value to null in the Cookie header drops it from the
                        // request that is forwarded.
                        request.setCookie(name, null, HttpConstants.HDR_COOKIE);
                    }
                }
            }
    }

    // Make sure we have a TargetApplication.
    protected synchronized TargetApplication getTargetApplication(String appClusterKey)
                           throws Exception {
        // Synchronized on this selector, so concurrent callers with the same key always get one
        // shared instance.
        TargetApplication targetApp =
            (TargetApplication)targetApplicationMap.get(appClusterKey);

        if (targetApp == null) {
            targetApp = new TargetApplication (appClusterKey);
            targetApplicationMap.put(appClusterKey, targetApp);
        }

        return targetApp;
    }

    // Override of the base method - uses serverApps instead of servers
    // since they have the mmstate property to work with.
    // This method gets the serverApp for the server and cluster specified.
    // The app name is derived from the cluster node.
    // May return null if server is deleted.
    protected ODCNode getServerAppNode(TargetServer server, TargetCluster cluster)
                 throws Exception {
        // Looks up the server application child named after the cluster's application, taken as
        // the parent of the cluster's ODC node. It returns null when the server's node is gone or
        // no such child exists.
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "getServerAppNode", new Object[] { server, cluster });
        }

        TargetServerImpl myServer = (TargetServerImpl)server;
        String appName = ((TargetClusterImpl)cluster).getODCNode().getParent().getName();
        ODCNode serverNode = myServer.getMyODCNode();

        if (serverNode == null) {
            if (tc.isEntryEnabled()) {
                Tr.exit(tc, "getServerAppNode", "server deleted");
            }
            return null;
        }

        ODCNode serverAppNode = serverNode.getNode(odc.serverApplication, appName);
        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "getServerAppNode", serverAppNode);
        }
        return serverAppNode;
    }

    // Override of the base method.
    protected boolean serverHasNoTransports(TargetServer server) throws Exception { 
        if (tc.isEntryEnabled()) {
            Tr.entry(tc,"serverHasNoTransports", server);
        }

        TargetServerImpl myServer = (TargetServerImpl)server;

        // No target descriptors means no transport to send requests to, so addServerToCluster
        // skips such servers.
        boolean result = myServer.hasNoDescriptors();
        
        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "serverHasNoTransports", Boolean.valueOf(result));
        }

        return result;    
    }
    
    /**
     * Reads the XD DWLM context from the proxy context and casts it; any other implementation
     * fails with ClassCastException.
     */
    protected XDDWLMClientServiceContextImpl getMyContext(HttpProxyServiceContext context) {
        return (XDDWLMClientServiceContextImpl)
        XDDWLMUtil.getXDDWLMClientServiceContext(context);
    }

    /**
     * Factory hook that the base class uses to build XD clusters. A TargetApplication is attached
     * only for cluster-specific clusters; module-wide clusters, with a null cluster node, have
     * none.
     */
    protected TargetClusterImpl createTargetCluster(String key,
                                                    ODCNode moduleNode,
                                                    ODCNode clusterNode)
                         throws Exception {
        // If a cluster node is given, find or create the related TargetApplication.
        TargetApplication targetApp = null;

        if (clusterNode != null)
            targetApp = getTargetApplication(moduleNode.getParent(), clusterNode);

        return (TargetClusterImpl)new XDTargetClusterImpl(key,
                                                          moduleNode,
                                                          clusterNode,
                                                          getProtocolMap(moduleNode),
                                                          targetApp,
                                                          this);
    }

    protected TargetServerImpl createTargetServer(ODCNode serverNode,
                                                  Properties props,
                                                  ChannelFramework chanFW)
                               throws Exception {
        // Factory hook that makes every target server an XD server, which the maintenance-mode and
        // admission-control casts in this class depend on.
        return (TargetServerImpl)new XDTargetServerImpl(serverNode, props, chanFW, this);
    }

    protected TargetServerApplicationImpl createTargetServerApplication(TargetServerImpl targetSrv,
                                                                        ODCNode serverAppNode)
                                          throws Exception
    {
        // Factory hook for XD server applications; addProxyContainer2ServerAppEdge casts to this
        // type.
        return (TargetServerApplicationImpl)new XDTargetServerApplicationImpl(targetSrv, serverAppNode, this);
    }

    protected HttpTargetSelectorModule createLoadBalancerModule()
    {
        // Factory hook that gives the base class a fresh XD load-balancer module.
        return (HttpTargetSelectorModule)new XDLoadBalancerModule();
    }

    /**
     * Accepts an XD server application, in which case its owning XD server is checked, or an XD
     * server itself. Any other TargetServer raises ClassCastException.
     */
    protected boolean isServerInBreakMM(TargetServer server)
    {
        if (server instanceof XDTargetServerApplicationImpl) 
        {
            XDTargetServerImpl xdServer = ((XDTargetServerApplicationImpl) server).xdServer;
            return (xdServer.isBreakMM());
        }
        else 
        {
            XDTargetServerImpl xdServer = (XDTargetServerImpl)server;
            return xdServer.isBreakMM();
        }
    }

    /**
     * Same dispatch as isServerInBreakMM, for affinity maintenance mode.
     */
    protected boolean isServerInAffinityMM(TargetServer server)
    {
        if (server instanceof XDTargetServerApplicationImpl) 
        {
            XDTargetServerImpl xdServer = ((XDTargetServerApplicationImpl) server).xdServer;
            return (xdServer.isAffinityMM());
        }
        else 
        {
            XDTargetServerImpl xdServer = (XDTargetServerImpl)server;
            return xdServer.isAffinityMM();
        }
    }

    // Implement the detailed-select notification.
    public void selectNotification(TargetDescriptor targetDescriptor,
                                   HttpProxyServiceContext context,
                                   Object passBack) {
        // The descriptor must be in place before resume, because processing continues with
        // whatever target the context holds.
        context.setTargetDescriptor(targetDescriptor);

        // Tell the serviceProvider to continue processing the request.
        context.resume();
    }

    // Given a module node and a cluster node, return the TargetCluster.
    public TargetCluster getTargetCluster(ODCNode moduleNode,
                                          ODCNode clusterNode)
        throws Exception
    {
        // Convenience form that builds if absent and uses the normal, non-maintenance cluster.
        return getTargetCluster(moduleNode, clusterNode, true, "");
    }

    public XDTargetClusterImpl getTargetCluster(ODCNode moduleNode,
                                          ODCNode clusterNode,
                                          boolean canBuild,
                                          String suffix
                                          )
                    throws Exception {
        // Returns the target cluster cached on the module under name + suffix, creating it when
        // absent. For a module in another cell than the cluster, the same-named module in the
        // cluster's cell is used instead. New clusters notify all modules, and clusters whose
        // deployment is "Maybe" are pseudo-deployed to every server of the cluster node.
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "getTargetCluster - mod=" + moduleNode + ", cluster=" + clusterNode
                         + ", cacheLookup=" + canBuild + ", suffix=" + suffix);
        }

        XDTargetClusterImpl cluster = null;

        // See if it's in the transient properties of the web module.
        Properties modProps = moduleNode.getTransientProperties();
        String name = getTargetClusterName(moduleNode, clusterNode);
        // For example name "X" with suffix "_MM" gives key "X_MM", separate from the plain "X"
        // entry.
        String key = name + suffix;

        // canBuild only enables this unlocked fast path and the cross-cell lookup. A missing
        // cluster is still created further down when it is false.
        if (canBuild)
            cluster = (XDTargetClusterImpl)modProps.get(key);

        // If we didn't find the cluster in the transient properties, create it.
        // Note:  we have to lock the tree, not the module, to avoid deadlock when
        // doing other operations such as creating a node.
        if (cluster == null) {
            // The tree lock also guards other tree operations, so cluster creation cannot deadlock
            // with node creation. The second lookup stops two threads from building the same
            // cluster.
            synchronized (targetTree) {
                // Make sure somebody else didn't create it while we were
                // waiting for the lock.
                cluster = (XDTargetClusterImpl)modProps.get(key);

                if (cluster == null) {
                    if (canBuild && clusterNode != null)
                    {
                        // Check to see if the cluster we are looking for is actually in a giver
                        // cell and the module is in a taker cell.  If so go get that one and
                        // save it for us so it can be used.
                        if (tc.isDebugEnabled()) {
                            Tr.debug(tc, "cell check");
                        }

                        // The module's parent is its application and the application's parent is
                        // its cell.
                        String modCell = moduleNode.getParent().getParent().getName();
                        ODCNode clusterCellNode = clusterNode.getParent();
                        String clusterCell = clusterCellNode.getName();

                        // Module and cluster are in different cells. The module's twin in the
                        // cluster's cell owns the target cluster, so both cells share one object.
                        if (!modCell.equals(clusterCell)){
                            if (tc.isDebugEnabled()) {
                                Tr.debug(tc, "different cells; modCell=" + modCell + ", clusterCell=" + clusterCell);
                            }

                            String modName = moduleNode.getName();
                            String appName = moduleNode.getParent().getName();
                            ODCNode otherCellApp = clusterCellNode.getChild(odc.application, appName);
                            if(tc.isDebugEnabled()) {
                                Tr.debug(tc, "otherAppNode=" + otherCellApp);
                            }

                            if (otherCellApp != null) {
                                ODCNode otherCellMod = otherCellApp.getChild(moduleNode.getType(), modName);
                                if(tc.isDebugEnabled()) {
                                    Tr.debug(tc, "otherModNode=" + otherCellMod);
                                }
                                if (otherCellMod != null) {
                                    // A recursive call on the other cell's module with the same
                                    // cluster and suffix. In that cell module and cluster match,
                                    // so this branch is not entered again.
                                    cluster = getTargetCluster(otherCellMod, clusterNode, canBuild, suffix);
                                    if(tc.isDebugEnabled()) {
                                        Tr.debug(tc, "otherTargetCluster=" + cluster);
                                    }
                                    if(cluster != null) {
                                        if(tc.isDebugEnabled()) {
                                            Tr.debug(tc, "storeOtherCluster in " + moduleNode.getPath() 
                                                     + ": propName=" + key + ", cluster=" + cluster);
                                        }
                                        // The shared cluster is also cached under this module's
                                        // key so later lookups take the fast path.
                                        modProps.put(key, cluster);
                                    }
                                }
                            }
                        }
                    }   
                    if (cluster == null) {
                        if (tc.isDebugEnabled())
                            Tr.debug(tc, "creating cluster");

                        // The cluster key is the module path, then "::" and the cluster path when
                        // there is a cluster node, then the suffix. For example "/c/app/web" with
                        // "/c/clu" and "_MM" gives "/c/app/web::/c/clu_MM".
                        String pencoding = moduleNode.getPath();
                        if (clusterNode != null) 
                            pencoding = pencoding + "::" + clusterNode.getPath();
                        String pathWithSuffix=pencoding + suffix;
                                            
                        if (tc.isDebugEnabled())
                            Tr.debug(tc, "create target cluster " + pathWithSuffix);

                        cluster = (XDTargetClusterImpl)createTargetCluster(pathWithSuffix, moduleNode, clusterNode);
                        // The new cluster is cached before the modules are notified and before
                        // pseudo-deployment runs.
                        modProps.put(key, cluster);

                        // Tell each module about the new cluster.
                        for (int i=0; i < allModules.length; i++)
                            allModules[i].clusterInitialize( cluster );

                        // Check deployment status
                        if (DeploymentStatus.getDeploymentStatus(moduleNode, clusterNode) == DeploymentStatus.Maybe) {
                            // With deployment status "Maybe", a server application named after the
                            // module's application is created on every server of the cluster node
                            // and marked STARTED. Each is then added to the new cluster, or to its
                            // "_MM" twin when maintenance mode applies.
                            String operation = "pseudo-deploy " + moduleNode + " to cluster " + clusterNode;

                            if (tc.isDebugEnabled())
                                Tr.debug(tc, operation);

                            ODCNode[] nodes = clusterNode.getNodes(odc.server);
                            int j = 0;

                            String appName = moduleNode.getParent().getName();
                            // Re-entering the lock this thread already holds is allowed, and the
                            // whole pseudo-deploy is one tree transaction.
                            synchronized (targetTree) {
                                targetTree.beginTransaction(operation);
                                try {
                                    while (j < nodes.length) {
                                        if (tc.isDebugEnabled())
                                            Tr.debug(tc, "processing server " + nodes[j]);

                                        // The server index advances inside this call, so each
                                        // server node is processed once.
                                        ODCNode sAppNode = TargetTree.getTree()
                                                .createNode(appName, odc.serverApplication, nodes[j++], true);

                                        sAppNode.setProperty(odc.serverApplicationState, "STARTED");

                                        addServerAppToCluster(sAppNode, cluster);
                                    }
                                    targetTree.commitTransaction();
                                    if (tc.isEntryEnabled())
                                        Tr.exit(tc, "isDeployed - pseudo GSC");
                                } catch (Exception e) {
                                       // A failure is logged and the transaction rolled back. The
                                       // cluster created above stays cached and is still returned.
                                       TrUtil.error (e, this, operation, tc);
                                       targetTree.rollbackTransaction();
                                       if (tc.isEntryEnabled())
                                           Tr.exit(tc, "isDeployed - error");
                                }
                            }
                        }
                    }
                }
            }
        }

        if (tc.isEntryEnabled())
            Tr.exit(tc, "getTargetCluster - cluster=" + cluster);
        return cluster;
    }

    /**
     * Static flag, so the misuse warning below appears at most once per class loader rather than
     * per selector.
     */
    private static boolean lbWarningIssued=false;

    /**
     * Each call returns a new single-element array with a new XD load-balancer module, which does
     * not share the state of the cluster's modules.
     */
    public HttpTargetSelectorModule[] getLoadBalancerModule()
    {
        if (tc.isWarningEnabled() && !lbWarningIssued) {
            Tr.warning (tc, "Program error:  Use cluster.getLoadBalancerModuleArray instead of selector.getLoadBalancerModule.");
            lbWarningIssued = true;
        }
    	return new HttpTargetSelectorModule[] { new XDLoadBalancerModule() };
    }

    /**
     * Any state string containing "inprogress" counts as still changing; null never does.
     */
    private boolean isMMinProgress(String mmstate){
                                                                                                      
        boolean mmstateInProgress = false;

        if ( (mmstate != null) && (mmstate.indexOf("inprogress") != -1) )
            mmstateInProgress = true;

        return mmstateInProgress;
    } 
}
