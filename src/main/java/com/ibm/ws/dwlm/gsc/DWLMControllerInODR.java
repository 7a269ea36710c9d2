/*
 * Manages dynamic weights for one cluster from the on-demand router as an HAManagedItem, so that
 * the activated instance drives a weight calculator for the cluster's members. init takes a
 * ClusterAndMembersInfo and builds the cluster info and the weight and reachability caches.
 * activate calls setup when DWLM is enabled; setup creates a WeightCalculatorGSC that reads
 * current weights from the cache and reports new ones back through serverWeight, which forwards
 * them to the notification listener. processChanges applies later descriptions by switching the
 * mode, passing member additions and removals to the calculator, or swapping the caches. disable
 * tears the calculator down and puts members back on their static weights.
 */
package com.ibm.ws.dwlm.gsc;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.ws.dwlm.DWLMUtil;
import com.ibm.ws.dwlm.WeightCalculator;
import com.ibm.ws.dwlm.controller.DWLMClusterInfo;
import com.ibm.ws.dwlm.controller.DWLMController;
import com.ibm.ws.xd.admin.utils.ServerKey;
import com.ibm.ws.xd.hamitem.exception.HAMComponentInitException;
import com.ibm.ws.xd.hamitem.exception.InterfaceNotImplementedException;
import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsspi.cluster.ClusterService;
import com.ibm.wsspi.cluster.ClusterServiceFactory;
import com.ibm.wsspi.cluster.Identity;
import com.ibm.wsspi.odc.ODCException;
import com.ibm.wsspi.xd.hamitem.HAManagedItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class DWLMControllerInODR extends HAManagedItem implements DWLMController, WeightCalculator.WeightConsumer
{
	/**
     * Trace component for this class.
     */
    private static final TraceComponent tc = Tr.register(DWLMControllerInODR.class, 
    													 "DWLM", 
    													 "com.ibm.ws.dwlm.nls.Messages");
    
    /**
     * Set by init and replaced whenever membership is refreshed; its enabled flag is the
     * configured DWLM mode, which can differ from the group state that isEnabled reports.
     */
    private DWLMClusterInfo dwlmClusterInfo;
    /**
     * Non-null only between setup and tearDown, which is why the per-server enable, disable and
     * reachability paths test it before use.
     */
    private WeightCalculatorGSC calculator;  
    /**
     * Guards setup and tearDown so each does its work once per cycle; disable relies on it to
     * decide whether member weights need resetting.
     */
    private boolean isSetup = false;
    private ClusterService cs;
    private String cellName;    // Only support hosted servers in same cell as OnDemandRouter
    private String clusterName;
    /**
     * Starts as the very map held by the ClusterAndMembersInfo passed to init and is swapped
     * wholesale by refreshServerWeightCache; the calculator reads through this field on every
     * lookup, so a swap takes effect at once.
     */
    private Map hmServerKey2Weight;
    /**
     * Swapped by updateServerReachabilityStatus, whose notifier thread compares the replaced map
     * with whatever this field holds when the thread runs.
     */
    private Map hmServerKey2Reachable;
    /**
     * Created lazily by getDwlmMgr; go through that method unless it has just been called.
     */
    private DWLMNotificationListenerGSC dwlmMgr;
    
    // Interface DWLMController methods
    
    private static final ArrayList localExecutingMethods;
    static {
        final String methodName = "Creating list of locally executing methods";
        
        if (tc.isDebugEnabled())
            Tr.debug(tc, methodName);
        
        // Lists the no-argument enable, isEnabled and disable methods of DWLMController; if a
        // lookup fails the error is only traced and the list keeps the methods found before it.
        localExecutingMethods = new ArrayList();

        Class clazz = DWLMController.class;
        
        try {
              // DWLMController methods executed locally
            localExecutingMethods.add(clazz.getMethod("enable"));
            localExecutingMethods.add(clazz.getMethod("isEnabled"));
            localExecutingMethods.add(clazz.getMethod("disable"));
        }
        catch(NoSuchMethodException e) {
            if (tc.isDebugEnabled())
                Tr.debug(tc, "Error creating list of locally executing methods", e);
        }

        if (tc.isDebugEnabled())
            Tr.debug(tc, "Finished creating list of locally executing methods", localExecutingMethods);
    }
    
    /**
     * Returns the shared static list itself, so every instance reports the same methods.
     */
    protected List getListOfLocalMethods()
    {
        return localExecutingMethods;
    }
    
    protected void deactivate()
    {
        if(tc.isEntryEnabled())
            Tr.entry(tc, "deactivate", this);
        
        // Saves the configured mode because disable(false) clears it; restoring it afterwards lets
        // a later activate see DWLM as enabled and run setup again. Passing false leaves the group
        // state alone while still tearing down the calculator and resetting members to their
        // static weights.
        boolean wasEnabled = this.dwlmClusterInfo.isEnabled();
        disable(false);
        this.dwlmClusterInfo.setEnabled(wasEnabled);
        
        if(tc.isEntryEnabled())
            Tr.exit(tc, "deactivate", this);
    }
    
    // -------------------------------------------------------------------------
    // Construction
    // -------------------------------------------------------------------------

	protected DWLMControllerInODR(ClusterAndMembersInfo info)
		throws HAMComponentInitException, InterfaceNotImplementedException
	{    
	    // The array holds the cluster description in the one-element form that init accepts.
	    super(DWLMController.class, new Object[] { info });
	}
    
    private DWLMNotificationListenerGSC getDwlmMgr()
    {
        // Resolved on first use from the factory singleton and cached for the object's lifetime.
        if(dwlmMgr == null) {
            DWLMNotificationListenerGSCFactory dwlmFactory = DWLMNotificationListenerGSCFactory.getInstance();
            dwlmMgr = dwlmFactory.getDWLMNotificationListenerGSC();
        }
        
        return dwlmMgr; 
    }

    protected String getMBeanType() {
        return "DWLM";
    }
    
    // -------------------------------------------------------------------------
    // HAManagedItem methods 
    // -------------------------------------------------------------------------

    public String getGroupIdentifier()
    {
        // The cluster name serves as the group identifier, so dwlmClusterInfo must already have
        // been built by init.
        return this.dwlmClusterInfo.clusterName;
    }
    
    public Properties getMBeanProperties()
    {
        if(tc.isEntryEnabled())
            Tr.entry(tc, "getMBeanProperties for DWLM Controller responsible for GSC " + clusterName);
    
        Properties mbeanProperties = new Properties();
        // The MBean is keyed by the cluster name taken from the cluster info; init sets both that
        // and the clusterName field from the same description.
        mbeanProperties.put("cluster", this.dwlmClusterInfo.clusterName);
        
        if(tc.isEntryEnabled())
            Tr.exit(tc, "getMBeanProperties");
        
        return mbeanProperties;
    }
    
    public void init(Object[] mbeanParms)
    {
        if(tc.isEntryEnabled())
            Tr.entry(tc, "init", mbeanParms);
        
        // Anything other than exactly one parameter leaves the object uninitialised and skips
        // super.init.
        if ((mbeanParms != null) && (mbeanParms.length == 1)) 
        {
            AdminService admSvc = AdminServiceFactory.getAdminService();
            // The router's own cell is recorded; member lookups and incoming weight updates are
            // matched against it.
            cellName = admSvc.getCellName();   

            ClusterAndMembersInfo clusterAndMembersInfo = (ClusterAndMembersInfo)mbeanParms[0];
            
            this.clusterName = clusterAndMembersInfo.clusterName;
            boolean isEnabled = clusterAndMembersInfo.enableDWLM;
            Identity clusterId = DWLMUtil.getClusterIdentityFromClusterName(cellName, clusterName);
            this.dwlmClusterInfo = new DWLMClusterInfo(clusterId, clusterAndMembersInfo.getClusterMemberIds());
            // The caches share the description's maps rather than copying them.
            this.hmServerKey2Weight = clusterAndMembersInfo.getServerWeights();
            this.hmServerKey2Reachable = clusterAndMembersInfo.getServerReachability();
            
            /* If a cluster no longer has any members, ensure it is disabled. */
            if (clusterAndMembersInfo.numberOfMembers() == 0)
            {
                this.dwlmClusterInfo.setEnabled(false);
            }
            else
            {
                this.dwlmClusterInfo.setEnabled(isEnabled);
            }
                               
            super.init(mbeanParms);
        }
        else
        {
            if(tc.isEntryEnabled())
                Tr.exit(tc, "init - objs has incomplete data");
            
            return;
        }
        
        if(tc.isEntryEnabled())
            Tr.exit(tc, "init");
    }
    
    //
    // activated means that this object now owns responsibility for cluster
    // weight management.
    protected void activate()
    {
        if(tc.isEntryEnabled())
            Tr.entry(tc, "activate", new Object[] { clusterName, this });

        super.activate();
        
        // Setup follows the configured mode in dwlmClusterInfo; a repeat activation while already
        // set up does nothing further.
        if (!this.isSetup && this.dwlmClusterInfo.isEnabled())
        {
            setup();
        }
        else
        {
            if(tc.isDebugEnabled())
                Tr.debug(tc, "DWLMController active but DWLM is not enabled");
        }
        
        if(tc.isEntryEnabled())
            Tr.exit(tc, "activate");
    }  
      
    public DWLMClusterInfo getDwlmClusterInfo()
    {
    	return this.dwlmClusterInfo;
    } 
    
    // -------------------------------------------------------------------------
    // DWLMController methods 
    // -------------------------------------------------------------------------
    
    public boolean isEnabled()
    {
        if(tc.isEntryEnabled())
            Tr.entry(tc, "isEnabled");
        
    	// Reports the HA group state from the base class, not the flag in dwlmClusterInfo; setup
    	// and processChanges both test this value.
    	boolean isEnabled = !isGroupDisabled();
    	
    	if(tc.isEntryEnabled())
            Tr.exit(tc, "isEnabled " + isEnabled);
    	
        return isEnabled;
    }
    
    public void disable()
    {
    	disable(true);
    }
    
    public void disable(boolean disableActiveDWLMControllerHAMItem)
    {
        if(tc.isEntryEnabled())
            Tr.entry(tc, "disable", new Boolean(disableActiveDWLMControllerHAMItem));

        try
        {
        	// Passing true disables the whole HAManagedItem group; a failure there is only traced
        	// so the local teardown below still happens.
        	if (disableActiveDWLMControllerHAMItem)
                this.disableGroup("disable");
        }
        catch (Exception ex)
        {
            if (tc.isDebugEnabled())
                Tr.debug(tc, "Exception disabling the HAManagedItem Group DWLMControllerInODR for cluster "
                         + this.dwlmClusterInfo.clusterName + ". Exception = " + WsmmUtils.fmt(ex));
        }
        
        // Disable the Controller 
        this.dwlmClusterInfo.setEnabled(false);
        
        // Member weights are only reset when the calculator had been running; otherwise the
        // listener's weights are left as they are.
        if(this.isSetup) {
            
            tearDown();
            
            /* Reset all servers within this group back to their static weight */
            ServerKey sKeyA[] = this.dwlmClusterInfo.getClusterMemberKeys();
            // Each member is handled separately, so an ODCException for one server is traced and
            // the loop moves on to the next.
            for(ServerKey sKey : sKeyA) {
                try {
                    /* Reset the weight of this server back to the static weight
                     * provided by the DWLM Notification Listener.
                     */
                    int sWeight = getDwlmMgr().getClusterMemberStaticWeight(clusterName, sKey.serverName);
                    // dwlmMgr is non-null here because getDwlmMgr on the line above has filled it.
                    dwlmMgr.setClusterMemberWeight(clusterName, sKey.serverName, sWeight);
                }
                catch (ODCException e) {
                    if (tc.isDebugEnabled())
                        Tr.debug(tc, "ODCException setting weight to the static weight for cluster member in cluster " 
                                 + clusterName + ". Exception = " + WsmmUtils.fmt(e));
                }
            }
        }
        else {
            if(tc.isDebugEnabled())
                Tr.debug(tc, "Not setup");
        }
        
        if(tc.isEntryEnabled())
            Tr.exit(tc, "disable");
    }
    
    public void disable(String cellName, String serverName)
    {
        if(tc.isEntryEnabled())
            Tr.entry(tc, "disable", new Object[] {cellName, serverName, this});
        
        // Removes one member from the calculator; null arguments or a server outside this cluster
        // return without effect, and nothing happens while no calculator exists.
        if(cellName == null || serverName == null) {
            if(tc.isEntryEnabled())
                Tr.exit(tc, "disable", "null was supplied as a paramter which is invalid for this method");
            
            return;
        }
        
        // Check that server is a member of the Cluster (as opposed to potential hosted server)
        if(!this.dwlmClusterInfo.isMember(this.cellName, cellName, serverName))
        {
            if(tc.isEntryEnabled())
                Tr.exit(tc, "disable", "Specified server is not a member of cluster " + this.clusterName);
            
            return;
        }
        
        if(calculator != null) {
            // The member key supplies the node name that the calculator identifies servers by.
            calculator.removeServer(this.dwlmClusterInfo.getClusterMemberKey(cellName, serverName).nodeName, serverName);
        }
        
        if(tc.isEntryEnabled())
            Tr.exit(tc, "disable");
    }
    
	public void enable()
	{
	    if(tc.isEntryEnabled())
            Tr.entry(tc, "enable", this);
	    
		// The flag is set before the group is enabled, so the configured mode reads as enabled
		// even if enableGroup throws; setup itself is not called here.
		this.dwlmClusterInfo.setEnabled(true);
        
        try
        {
            this.enableGroup("enable");
        }
        catch (Exception ex)
        {
            if (tc.isDebugEnabled())
                Tr.debug(tc, "Exception enabling the HAManagedItem Group DWLMControllerInODR for cluster "
                         + this.dwlmClusterInfo.clusterName + ". Exception = " + WsmmUtils.fmt(ex));
        }
        
        if(tc.isEntryEnabled())
            Tr.exit(tc, "enable");
	}
    
    public void enable(String cellName, String serverName)
    {
        if(tc.isEntryEnabled())
            Tr.entry(tc, "enable", new Object[] {cellName, serverName, this});
        
        if(cellName == null || serverName == null) {
            if(tc.isEntryEnabled())
                Tr.exit(tc, "enable", "null was supplied as a paramter which is invalid for this method");
            
            return;
        }
        
        // Check that server is a member of the Cluster (as opposed to potential hosted server)
        if(!this.dwlmClusterInfo.isMember(this.cellName, cellName, serverName))
        {
            if(tc.isEntryEnabled())
                Tr.exit(tc, "enable", "Specified server is not a member of cluster " + this.clusterName);
            
            return;
        }
        
        if(calculator != null) {
            // Mirror of disable(cellName, serverName): the same checks apply, and the member is
            // handed back to the calculator by node and server name.
            calculator.addServer(this.dwlmClusterInfo.getClusterMemberKey(cellName, serverName).nodeName, serverName);
        }
        
        if(tc.isEntryEnabled())
            Tr.exit(tc, "enable");
    }
    
    // -------------------------------------------------------------------------    
    // WeightConsumer 
    // -------------------------------------------------------------------------
 
    private synchronized boolean setup()
    {
        if(tc.isEntryEnabled())
            Tr.entry(tc, "setup", this);
        
        // Repeat calls return true without touching the existing calculator.
        if (this.isSetup)
        {
            if(tc.isEntryEnabled())
                Tr.exit(tc, "setup - already setup", Boolean.TRUE);
            
        	return true;
        }
  
        if (cs == null)
        {
        	cs = ClusterServiceFactory.getClusterService();
        }     
        
        // Uses the group state; if the group is disabled nothing is built, isSetup stays false and
        // false is returned.
        if (this.isEnabled())
        {
        	if(calculator == null) {
        	    calculator = new WeightCalculatorGSC(cellName, clusterName, this)
        	    {
                    public int getCurrentWLMWeight(String cellName, String serverName)
                    {
                        // The key is built from the calculator's own cellName field, then the
                        // first argument, then serverName, the same cell, node, member order that
                        // ClusterAndMembersInfo uses; the map is read through the outer field on
                        // each call so refreshed caches are seen. A server with no cached weight
                        // reports 0.
                        Integer I = (Integer)DWLMControllerInODR.this.hmServerKey2Weight.get(new ServerKey(this.cellName, cellName, serverName));
                        if(I == null) {
                            return 0;
                        }
                        return I.intValue();
                    }
        	    };
        	    
        	    // Every current member is registered by node and server name when the calculator
        	    // is first created.
        	    ServerKey sKeyA[] = this.dwlmClusterInfo.getClusterMemberKeys();
        	    for(int i = 0 ; i < sKeyA.length ; i++) {
        	        calculator.addServer(sKeyA[i].nodeName, sKeyA[i].serverName);
        	    }
        	}
        	else {
        	    calculator.enable();
        	}
        	
            // Registers this object, as a WeightConsumer, with the calculator; isSetup is set only
            // after that call returns.
            calculator.subscribe(this);
        
            this.isSetup = true;
        }
        
        if(tc.isEntryEnabled())
            Tr.exit(tc, "setup", new Boolean(this.isSetup));
        
        return this.isSetup;
    }
    
    private synchronized void tearDown()
    {
        if(tc.isEntryEnabled())
            Tr.entry(tc, "tearDown", this);
        
        if (!this.isSetup)
        {
            if(tc.isEntryEnabled())
                Tr.exit(tc, "tearDown - not setup");
            
            return;
        }
        
        // isSetup is cleared before the calculator is destroyed, and the field is nulled so the
        // guarded paths elsewhere stop calling it; the next setup builds a fresh calculator.
        this.isSetup = false;
        
        if (calculator != null)
        {
            calculator.destroy();
            calculator = null;
        }
        
        if(tc.isEntryEnabled())
            Tr.exit(tc, "tearDown");
    }
    
    public void serverWeight(String cellName, String nodeName, String serverName, int weight) 
    {
        if(tc.isEntryEnabled())
            Tr.entry(tc, "serverWeight", new Object[] {cellName, nodeName, serverName, new Integer(weight), this});
    
        // Updates for a cell other than the router's are dropped, since members are only tracked
        // in that cell.
        if(!cellName.equals(this.cellName)) {
            if(tc.isDebugEnabled())
                Tr.debug(tc, "Unexpectedly received weight update for cluster member which is not part of the cluster. ClusterId = " + this.dwlmClusterInfo.clusterIdentity);
            
            if(tc.isEntryEnabled())
                Tr.exit(tc, "serverWeight");
            
            return;
        }
        
        try {
            // The weight is applied through the notification listener by cluster and server name;
            // the node name is not passed on.
            getDwlmMgr().setClusterMemberWeight(clusterName, serverName, weight);
        } 
        catch (ODCException e) {
            if (tc.isDebugEnabled())
                Tr.debug(tc, "ODCException setting weight for cluster member in cluster " 
                         + clusterName + ". Exception = " + WsmmUtils.fmt(e));
        }
        if(tc.isEntryEnabled())
            Tr.exit(tc, "serverWeight");
    }
    
    protected synchronized void refreshServerWeightCache(Map updatedServerWeightMap)
    {
        // Replaces the reference instead of merging, so servers missing from the new map read as
        // weight 0 in the calculator.
        this.hmServerKey2Weight = updatedServerWeightMap;
        if (tc.isDebugEnabled())
            Tr.debug(tc, "ServerWeight Cache refreshed: ", this.hmServerKey2Weight);
    }
    
    protected synchronized void updateServerReachabilityStatus(Map updatedReachable)
    {
        // For example, old {A=true, B=false} and new {A=false, B=false, C=true} report only A as
        // unreachable; C, absent from the old map, is not reported.
        Map oldReachabilityList = hmServerKey2Reachable;
        hmServerKey2Reachable = updatedReachable;
        
        // Notify subscribers of server reachability changes in new thread
        ReachabilityChangeNotifier V = new ReachabilityChangeNotifier(oldReachabilityList);
        // The comparison runs on its own thread, so the caller, which holds this object's lock,
        // does not wait for the calculator callbacks.
        V.start();
    }
    
    private class ReachabilityChangeNotifier extends Thread
    {
        private Map oldServerReachabilityMap;
             
        public ReachabilityChangeNotifier(Map oldServerReachabilityMap)
        {
            this.oldServerReachabilityMap = oldServerReachabilityMap;
        }
        
        public void run()
        {
            if(tc.isEntryEnabled())
                Tr.entry(tc, "run", this.oldServerReachabilityMap);
            
            // Locks the map held by the field when the thread runs, which may already be newer
            // than the one passed in; the lock is on the map object, not on the controller.
            synchronized (DWLMControllerInODR.this.hmServerKey2Reachable)
            {
                if (tc.isDebugEnabled())
                    Tr.debug(tc, "New server reachability Map: ", DWLMControllerInODR.this.hmServerKey2Reachable);
                
                Iterator iterator = this.oldServerReachabilityMap.entrySet().iterator();
                
                while (iterator.hasNext())
                {                
                    Map.Entry entry = (Map.Entry)iterator.next();
                    
                    ServerKey sKey = (ServerKey)entry.getKey();
                    
                    Boolean oldReachable = (Boolean)entry.getValue();
                    Boolean newReachable = (Boolean)DWLMControllerInODR.this.hmServerKey2Reachable.get(sKey);
                    
                    // Only servers present in both maps whose flag changed are passed on; a server
                    // missing from the new map is skipped.
                    if (newReachable != null && !newReachable.equals(oldReachable))
                    {
                        // Pass through to subscriber
                        if(calculator != null) {
                            calculator.setReachable(sKey.cellName, sKey.nodeName, sKey.serverName, newReachable);
                        }
                    }
                }
            }
            
            if(tc.isEntryEnabled())
                Tr.exit(tc, "run");
        }
    }

    /**
     * Applies an updated cluster description: enables or disables this
     * controller when the DWLM mode has changed, otherwise updates the
     * membership, weights and reachability.
     */
    protected synchronized void processChanges(ClusterAndMembersInfo updatedClusterAndMembersInfo)
    {
        if(tc.isEntryEnabled())
            Tr.entry(tc, "processChanges", new Object[] {updatedClusterAndMembersInfo, this});    
        
        // First, the case where the mode has changed.
        if (this.isEnabled() != updatedClusterAndMembersInfo.enableDWLM)
        {
            // The new mode is compared with the group state from isEnabled. When switching on, the
            // cluster info and caches are refreshed before enable so a later setup sees the
            // current members.
            if (updatedClusterAndMembersInfo.enableDWLM)
            {
                // Enable it
                this.updateDWLMClusterInfo(updatedClusterAndMembersInfo);
                enable();
            }
            else
            {
                // Disable it.
                disable();
            }
        }
        else 
        {
            // The mode has not changed ... check whether the membership has changed.
            if (!this.isEnabled())
            {  
                // Nothing to do while disabled
            }
            else
            {
            	// Analyze to see if a nominal cluster membership change has occurred
            	if (!analyzeAndUpdateDWLMClusterInfo(updatedClusterAndMembersInfo))
            	{
                    // Refresh server weights and reachability
                    this.refreshServerWeightCache(updatedClusterAndMembersInfo.getServerWeights());
                    // Reached only when membership is unchanged; when it changed,
                    // updateDWLMClusterInfo has already refreshed both caches.
                    this.updateServerReachabilityStatus(updatedClusterAndMembersInfo.getServerReachability());
            	}  
            }
        } 
        
        if(tc.isEntryEnabled())
            Tr.exit(tc, "processChanges");
    }
    
    private synchronized void updateDWLMClusterInfo(ClusterAndMembersInfo clusterAndMembersInfo)
    {
    	// Refresh ClusterInfo
        Identity clusterId = DWLMUtil.getClusterIdentityFromClusterName(cellName, clusterName);
        // The cluster identity is looked up again from the router's cell and cluster name and
        // paired with the new member list.
        this.dwlmClusterInfo = new DWLMClusterInfo(clusterId, clusterAndMembersInfo.getClusterMemberIds());
        
        // Refresh the server weight and reachability caches
        this.refreshServerWeightCache(clusterAndMembersInfo.getServerWeights());
        this.updateServerReachabilityStatus(clusterAndMembersInfo.getServerReachability());
    }
    
    /**
     * @return true if and only if the membership has been analysed and has changed.
     */
    private synchronized boolean analyzeAndUpdateDWLMClusterInfo(ClusterAndMembersInfo clusterAndMembersInfo)
    {
        // The DWLMController is not disabled ... check membership of cluster
        if(tc.isEntryEnabled())
            Tr.entry(tc, "analyzeAndUpdateDWLMClusterInfo");
        
        boolean membershipHasChanged = false;
        
        if (this.calculator == null)
        {
            // Not setup yet ... force refresh
            updateDWLMClusterInfo(clusterAndMembersInfo);
            // Without a calculator there is nothing to notify, so the info is always refreshed and
            // a change is reported, which skips the separate cache refresh in processChanges.
            membershipHasChanged = true;
        }
        else
        {
            // Check cluster membership using sets
            Set hs_clusterMembers = new HashSet(Arrays.asList(clusterAndMembersInfo.getClusterMemberKeys()));
            Set hs_clusterMembers2 = new HashSet(Arrays.asList(this.dwlmClusterInfo.getClusterMemberKeys()));
            // Removes every key found in both sets from both, leaving hs_clusterMembers with the
            // added members and hs_clusterMembers2 with the removed ones. For example, new {A, B,
            // C} against old {A, B, D} leaves added {C} and removed {D}. Iterating the smaller set
            // only bounds the loop; the result is the same either way.
            Set smallerSet; Set largerSet;
            
            // Calculate the set of added and set of removed members
            if (hs_clusterMembers.size() > hs_clusterMembers2.size())
            {
                smallerSet = hs_clusterMembers2;
                largerSet = hs_clusterMembers;
            }
            else
            {
                smallerSet = hs_clusterMembers;
                largerSet = hs_clusterMembers2;
            }
            
            for (Iterator iterator = smallerSet.iterator(); iterator.hasNext();) 
            {
                ServerKey sKey = (ServerKey)iterator.next();
                if (largerSet.contains(sKey))
                {
                    // Same cluster member in both ... so no change
                    largerSet.remove(sKey);
                    iterator.remove();
                }
            }
            
            ServerKey[] clusterMembersAdded = (ServerKey[]) hs_clusterMembers.toArray(new ServerKey[hs_clusterMembers.size()]);
            ServerKey[] clusterMembersRemoved = (ServerKey[]) hs_clusterMembers2.toArray(new ServerKey[hs_clusterMembers2.size()]);
            
            if ((clusterMembersAdded.length > 0) || (clusterMembersRemoved.length > 0))
            {
                membershipHasChanged = true;
                // The cluster info and caches are refreshed before the calculator hears of the
                // changes.
                updateDWLMClusterInfo(clusterAndMembersInfo);
                
                // Pass membership changes on through to calculator
                for (int i = 0; i < clusterMembersAdded.length; i++)
                {
                    ServerKey addedMember = clusterMembersAdded[i];
                    calculator.addServer(addedMember.nodeName, addedMember.serverName);                                      
                }
                for (int i= 0; i < clusterMembersRemoved.length; i++)
                {
                    ServerKey removedMember = clusterMembersRemoved[i];
                    calculator.removeServer(removedMember.nodeName, removedMember.serverName);                                        
                }              
            }              
        }
        
        if(tc.isEntryEnabled())
        	Tr.exit(tc, "analyzeAndUpdateDWLMClusterInfo", new Boolean(membershipHasChanged));

        return membershipHasChanged;
    }
    
    /**
     * Permanently disables this controller and tears down the weight calculator
     * once the cluster has been removed.
     */ 
    protected void clusterRemoved()
    {
        if(tc.isEntryEnabled())
            Tr.entry(tc, "clusterRemoved", clusterName);
        
        // Set enabled to false so that enable can not happen
        // after cluster removed.
        this.permanentlyDisable();
        
        // Teardown follows the permanent disable; unlike disable, member weights are not reset to
        // their static values here.
        this.tearDown();

        if(tc.isEntryEnabled())
            Tr.exit(tc, "clusterRemoved");
    }
}
