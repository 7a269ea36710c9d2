package com.ibm.apc.xd.mapper.monitor.visitors;

import com.ibm.apc.helpers.GenericsHelpers;
import com.ibm.apc.helpers.modifier.APCModifier;
import com.ibm.apc.helpers.singleton.APCSingletonHelper;
import com.ibm.apc.xd.controller.constants.APCXDControllerConstants;
import com.ibm.apc.xd.mapper.APCXDCluster;
import com.ibm.apc.xd.mapper.APCXDMap;
import com.ibm.apc.xd.mapper.APCXDNode;
import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.websphere.management.configservice.ConfigServiceFactory;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.sm.workspace.WorkSpaceException;
import com.ibm.ws.sm.workspace.WorkSpaceManagerFactory;
import com.ibm.ws.xd.config.dc.exception.DynamicClusterNotFoundException;
import com.ibm.ws.xd.config.dc.util.DynamicClusterConfigUtil;
import com.ibm.ws.xd.container.state.config.NodeGroupSensor;
import com.ibm.ws.xd.membershippolicy.util.MembershipPolicyConfigUtil;
import com.ibm.ws.xd.util.SecurityHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * APCXDOGRepZoneModifierImpl implements {@link 
 * com.ibm.apc.helpers.modifier.APCModifier}.
 * <p>
 * When it is invoked, it sets each node's replication zone node groups
 * to those of the node's node groups whose name contains "ReplicationZone".
 * It also sets each dynamic cluster's replication zone node group names
 * to the applicable ones of the dynamic cluster's membership policy.
 * The cluster results are cached until node group membership changes.
 * <p>
 * This class is a singleton.
 * 
 */

public
class APCXDOGRepZoneModifierImpl
    implements
	APCSingletonHelper.APCSingletonUnhookCallback,
        APCModifier<APCXDMap>,
	NodeGroupSensor.NodeGroupConsumer
{
    private static final String fullClassName =
	APCXDOGRepZoneModifierImpl.class.getName();

    private static final String className =
	null;

    private static final Logger logger = Logger.getLogger(
	fullClassName,
	APCXDControllerConstants.RESOURCE_BUNDLE_NAME);

    private static APCXDOGRepZoneModifierImpl instance =
	null;

    private static APCSingletonHelper singletonHelper =
	new APCSingletonHelper();

    private static HashMap<String, List<String>> _dcNgList = 
	new HashMap<String, List<String>>();

    /**
     * Get the unique instance of the object, or construct a new one.
     * Please note that singleton objects need to be unhooked before
     * they can be freed.
     */

    public static synchronized APCXDOGRepZoneModifierImpl getInstance() {
	// The instance is created once; every call bumps the helper's count, so each getInstance needs
	// a matching unhook.
	if(null == instance) {
	    instance = new APCXDOGRepZoneModifierImpl();
	    singletonHelper.reset(instance);
	}
	singletonHelper.inc();
	return(instance);
    }

    public String getName() {
	return(APCXDOGRepZoneModifierImpl.class.getSimpleName());
    }

    public APCModifierType getTypeOfModifier() {
	return(APCModifierType.STRUCTURE);
    }

    /**
     * Unhook and deactivate the singleton instance.
     */

    public void unhook() {
	// Locks on the class, as getInstance does, so count changes do not interleave.
	synchronized (APCXDOGRepZoneModifierImpl.class) {
	    singletonHelper.dec();
	}
    }

    public void reallyUnhook() {
    }

    public APCXDMap visitMap(APCXDMap map) {
        //Replace each cluster's original zone node group with the
        //dynamic cluster's applicable ones.
        Iterator<APCXDCluster> itcls = map.getClusterRef().iterator();
        while (itcls.hasNext()) {
        	APCXDCluster cls = itcls.next();
        	// Only dynamic clusters get zone node groups here; other clusters keep whatever they
        	// had.
        	if (cls.getClusterType().equals(APCXDCluster.APCXDClusterType.DYNAMIC)) {
        		cls.setOGZoneNodeGroups(getOGRepZonesNodeGroupNames(cls.getClusterName()));
        	}
        }
        
        //Replace the node's org groups with the original groups minus the non replication zone node group.
        Iterator<APCXDNode> it = map.getNodeRef().iterator();
        while (it.hasNext()) {
        	APCXDNode node = it.next();
        	// Node groups are looked up by short node name; with no zone groups the node gets an
        	// empty list.
        	String nodeGroups[] = NodeGroupSensor.getNodeGroupsForNode(node.getShortNodeName());
        	ArrayList<String> l = GenericsHelpers.newArrayList();
        	for (int i=0;i<nodeGroups.length;i++) {
        		if (nodeGroups[i].indexOf("ReplicationZone")!=-1) {
        			l.add(nodeGroups[i]);
        		}
        	}
        	node.setOGZoneNodeGroups(l);        	
        }
	return map;
    }
    
    
    private List<String> getOGRepZonesNodeGroupNames(String dynamicClusterName) {
    	if (logger.isLoggable(Level.FINER)) {
    	    logger.entering(
    		className,
    		"getOGRepZonesNodeGroupNames",
    		" dynamicClusterName=" + dynamicClusterName);
    	}
    	
    	// The cache is keyed by dynamic cluster name and dropped whole by the node group listeners
    	// below, so a later call sees fresh membership.
    	List<String> nodeGroupList = _dcNgList.get(dynamicClusterName);
    	if (nodeGroupList == null) {
    		nodeGroupList = GenericsHelpers.newArrayList();
	    	// The empty list goes into the cache before the lookup, so a failed lookup still
	    	// caches an empty list and is not retried until the cache is cleared.
	    	_dcNgList.put(dynamicClusterName, nodeGroupList);
	    	SecurityHelper.Subject securityToken = null; 
	    	String mpName = null;
	    	try {
				// On a missing cluster or an I/O failure mpName stays null and the cluster keeps
				// an empty zone list.
				mpName = DynamicClusterConfigUtil.getMembershipPolicy(dynamicClusterName);
			} catch (DynamicClusterNotFoundException e1) {
				e1.printStackTrace(System.out);
			} catch (IOException e1) {
				e1.printStackTrace(System.out);
			}
	    	
	    	if (mpName != null) {
	            WorkSpace mpWorkSpace = null; 
	            Session mpSession = null;
	            ConfigService mpConfigService = ConfigServiceFactory.getConfigService();
	            // The class name plus the current time gives each lookup its own workspace name;
	            // the finally block removes the workspace by this same name.
	            String mpWorkSpaceName = this.getClass().toString()+System.currentTimeMillis();
	    		try {
	    		    // Server credentials are pushed before the workspace is opened and popped in
	    		    // the finally block, so they are popped even when a lookup fails.
	    		    securityToken = SecurityHelper.pushServerCredentials();
	    			try {
	    				mpWorkSpace = WorkSpaceManagerFactory.getManager().getWorkSpace(mpWorkSpaceName);
	    			} catch (WorkSpaceException e) {
	    				e.printStackTrace(System.out);
	    			}
	    			
	    			if (mpWorkSpace != null) {
	    				mpSession = new Session(mpWorkSpace.getUserName(), true);
	        			// Starts empty so that a failed membership policy query adds no zones and
	        			// the loop below still runs.
	        			String nodeGroups[] = new String[0];
	        			
					try {
			            nodeGroups = MembershipPolicyConfigUtil.getDynamicClusterNodeGroups(mpName, mpWorkSpace);
					} catch (Exception e) {
						e.printStackTrace(System.out);
					}
			        
			        for (int i=0;i<nodeGroups.length;i++) {
			        	// Only node groups whose name contains "ReplicationZone" are kept, the
			        	// same filter visitMap applies to nodes.
			        	if (nodeGroups[i].indexOf("ReplicationZone") != -1) {
			        		nodeGroupList.add(nodeGroups[i]);
			        	}
			        }
	    			} 
	    		} finally {
	    		    // The session is discarded before the workspace is removed, and only if a
	    		    // workspace was obtained.
	    		    if (mpSession != null && mpConfigService != null)
	    			try {
	    				mpConfigService.discard(mpSession);
	    			} catch (Exception e) {
	    				e.printStackTrace(System.out);
	    			}
				
	    		    if (mpWorkSpace != null) {
	        			try {
	    					WorkSpaceManagerFactory.getManager().removeWorkSpace(mpWorkSpaceName);
	    				} catch (WorkSpaceException e) {
	    				}
	    			}    			
	        		SecurityHelper.popServerCredentials(securityToken);
	    		}
	    	}
	    	if (logger.isLoggable(Level.FINER)) {
	    	    logger.exiting(
	    		className,
	    		"getOGRepZonesNodeGroupNames",
	    		" nodeGroupList="+nodeGroupList);
	    	}
	    	return nodeGroupList;
    	}
    	else {
    		if (logger.isLoggable(Level.FINER)) {
        	    logger.exiting(
        		className,
        		"getOGRepZonesNodeGroupNames",
        		nodeGroupList);
        	}
    		// A cached list is returned as the same object, so a caller that changes it changes
    		// the cache.
    		return nodeGroupList;
    	}
    }
    
    /**
     * Node group membership changed; drop the cached cluster node groups.
     */
	public void nodeAddedToNodeGroup(String node, String nodeGroup) {
		// Any membership change may alter a policy's node groups, so the whole cache is dropped
		// rather than one entry.
		_dcNgList.clear();
	}

	/**
	 * Node group membership changed; drop the cached cluster node groups.
	 */
	public void nodeGroupAdded(String nodeGroupName, String[] nodes) {
		_dcNgList.clear();
	}

	/**
	 * Node group membership changed; drop the cached cluster node groups.
	 */
	public void nodeGroupRemoved(String nodeGroupName) {
		_dcNgList.clear();
	}

	/**
	 * Node group membership changed; drop the cached cluster node groups.
	 */
	public void nodeRemovedFromNodeGroup(String node, String nodeGroup) {
		_dcNgList.clear();
	}
}
