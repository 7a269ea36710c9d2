package com.ibm.ws.xd.config.dc.helper;

import com.ibm.ejs.ras.Tr;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.Session;
import com.ibm.websphere.models.config.dynamiccluster.DynamicCluster;
import com.ibm.websphere.models.config.topology.cluster.ClusterMember;
import com.ibm.ws.sm.workspace.RepositoryContext;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.sm.workspace.WorkSpaceException;
import com.ibm.ws.sm.workspace.WorkSpaceManagerFactory;
import com.ibm.ws.sm.workspace.metadata.RepositoryMetaDataFactory;
import com.ibm.ws.util.PlatformHelperFactory;
import com.ibm.ws.xd.config.dc.exception.ClusterNameAlreadyExistsException;
import com.ibm.ws.xd.config.dc.exception.DynamicClusterConfigException;
import com.ibm.ws.xd.config.dc.exception.DynamicClusterCreationException;
import com.ibm.ws.xd.config.dc.exception.DynamicClusterNodeAdditionException;
import com.ibm.ws.xd.config.dc.exception.DynamicClusterNodeDeleteException;
import com.ibm.ws.xd.config.dc.exception.DynamicClusterNotFoundException;
import com.ibm.ws.xd.config.dc.util.DynamicClusterConfigUtil;
import com.ibm.ws.xd.config.foreignserver.util.ForeignServerXDUtil;
import com.ibm.ws.xd.middlewareserver.commands.MiddlewareServerAdminUtils;
import com.ibm.ws.xd.util.MiddlewareServerHelper;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.resource.Resource;

public class DynamicClusterConfigManagerHelper {
	
	/**
	 * Replaces the membership policy of a managed dynamic cluster and then adds or removes members
	 * to match it. The policy is trimmed before use, and a blank or null policy is rejected.
	 */
	public static void setMembershipPolicy(String cellName, String dcName, String policy, WorkSpace workSpace)
		throws DynamicClusterConfigException, DynamicClusterNotFoundException, WorkSpaceException,
		DynamicClusterNodeAdditionException, DynamicClusterNodeDeleteException, Exception {
		if(tc.isEntryEnabled()) {
	    	Tr.entry(tc, "setMembershipPolicy", new Object[] {cellName, dcName, policy, workSpace});
		}
		
		//policy should not be null or blank to come here
		if (policy == null || policy.trim().length() < 1)
			throw new DynamicClusterConfigException("The membership policy cannot be blank or NULL");
		
		policy = policy.trim();	//trim the policy
		
		Resource resource = getDynamicClusterResource(cellName,dcName,workSpace);
		DynamicCluster dc = getDynamicCluster(resource);
		String previousPolicy = dc.getMembershipPolicy();
		
		//previous policy cannot be null or blank.  it should be a managed dynamic cluster
		if (previousPolicy == null || previousPolicy.length() < 1)
		{
			throw new DynamicClusterConfigException("The membership policy for dynamic cluster " + dcName + " cannot be changed.");
		}

		// The policy is resolved here only to validate it. An invalid policy throws before the
		// cluster is changed or saved.
		DynamicClusterConfigUtil.getDynamicClusterNodes(policy, workSpace); //just validate policy
		
		// The new policy is saved before reconciliation, so the stored policy and the member
		// changes are made in the same workspace.
		dc.setMembershipPolicy(policy);
		resource.save(new HashMap());

		// process the membership policy.  If there is any mismatch
		// between membership policy and actual members, it will create/remove accordingly
		processMembershipPolicy(cellName, dcName, policy, workSpace);
		
		if(tc.isEntryEnabled()) {
	    	Tr.exit(tc, "setMembershipPolicy");
		}
		
	}
	
	/**
	 * This method will perform the necessary cleanup work for dynamic clusters.
	 *  The tasks performed for dynamic clusters include 
	 * 1. cleanup invalid members in the dynamic cluster member list
	 * 2. evaluate all membership policy & create/delete members accordingly
	 */
	public static void executeDynamicClusterStartupWorkItems (){
		if(tc.isEntryEnabled()) {
	    	Tr.entry(tc, "executeDynamicClusterStartupWorkItems");
		}
		
		String cellName = AdminServiceFactory.getAdminService().getCellName();
		boolean updated = false;
		
		// The name is made unique by the current time in milliseconds, and the same name is used
		// in finally to remove the workspace.
		String worspaceName = "DC_" + System.currentTimeMillis();
		WorkSpace workspace = null;
		
		try{
			workspace = WorkSpaceManagerFactory.getManager().getWorkSpace(worspaceName);
			// Stale members are removed first, so policy evaluation then compares against members
			// whose servers still exist.
			if (cleanupAllDynamicClusterMemberList(workspace))
				updated = true;
						
			if (evaluteAllMembershipPolicy(workspace))
			{
				updated = true;
			}
			
			// A workspace is either synched, when something changed, or released, never both. It
			// is removed in finally whichever path ran, including after an exception.
			if(updated){
				workspace.synch(new HashMap());
			}else{
				workspace.release(); // only called if don't call synch()
			}
			
			
		} catch (WorkSpaceException e){
			Tr.error(tc, "WORKSPACE_EXCEPTION", e.toString());
		} catch (Exception e){
			Tr.error(tc, "EXCEPTION", e.toString());
		} finally{
			// remove the workspace
			if (workspace !=null){
				try{
					WorkSpaceManagerFactory.getManager().removeWorkSpace(worspaceName);
				}catch (WorkSpaceException e){
					Tr.error(tc, "WORKSPACE_EXCEPTION", e.toString());
				}
			}
		}
		
		if(tc.isEntryEnabled()) {
	    	Tr.exit(tc, "executeDynamicClusterStartupWorkItems");
		}
	}
	
	/**
	 * Detaches a server from its dynamic cluster, but only when the server has a known type that
	 * counts as an "other" server and belongs to a cluster. Returns true when a removal was made.
	 * Any failure is rethrown as DynamicClusterConfigException.
	 */
	public static boolean removeServerFromDynamicClusterMemberList(String cellName, String nodeName, String serverName, WorkSpace workSpace)
		throws DynamicClusterConfigException {
		if(tc.isEntryEnabled()) {
	    	Tr.entry(tc, "removeServerFromDynamicClusterMemberList", new Object[] {cellName, nodeName, serverName, workSpace});
		}
		
		boolean dcUpdated = false;
		
		try
		{
		
			String serverType = getServerServerType(nodeName, serverName, workSpace);
			
			if (tc.isDebugEnabled())
				Tr.debug(tc, "serverServerType="+serverType);
			
			if (serverType != null && MiddlewareServerAdminUtils.isOtherServer(serverType))
			{
				String dcName = DynamicClusterConfigUtil.getDynamicClusterName(nodeName, serverName, workSpace);
				
				if (tc.isDebugEnabled())
					Tr.debug(tc, "dynamicClusterName="+dcName);
			
				//the server is already a member of the dynamic cluster
				if (dcName != null && dcName.length() > 1)
				{
					Resource resource = getDynamicClusterResource(cellName,dcName,workSpace);
					DynamicCluster dc = getDynamicCluster(resource);
					
					removeServerFromDynamicCluster(dc, nodeName, serverName);
					dcUpdated = true;
				}
			}
		}
		catch (Exception e)
		{
			throw new  DynamicClusterConfigException(e, e.getMessage());
		}
		
		if(tc.isEntryEnabled()) {
	    	Tr.exit(tc, "removeServerFromDynamicClusterMemberList", new Boolean(dcUpdated));
		}
		
		return dcUpdated;
	}
	
	
	/**
	 * Removes, from every dynamic cluster, members whose server configuration no longer exists in
	 * the workspace. When the workspace argument is null, this method creates its own workspace
	 * and also synchs or releases and removes it. A workspace passed in is left for the caller to
	 * synch or release.
	 */
	public static boolean cleanupAllDynamicClusterMemberList(WorkSpace workSpace){
		
		if(tc.isEntryEnabled()) {
	    	Tr.entry(tc, "cleanupAllDynamicClusterMemberList");
		}
		
		String cellName = AdminServiceFactory.getAdminService().getCellName();
		boolean dcUpdated = false;
		String workspaceName = null;
		
		try{

			if (workSpace == null){
				workspaceName = "DC_" + System.currentTimeMillis();
				workSpace = WorkSpaceManagerFactory.getManager().getWorkSpace(workspaceName);			
			}
			
			
			String[] dcnames = DynamicClusterConfigUtil.getDynamicClusterNames(workSpace);
			
			if (tc.isDebugEnabled())
				Tr.debug(tc, "dcnames.length: " + dcnames.length);
			
			for (int i=0; i<dcnames.length; i++){

				String dynamicClusterName = dcnames[i];
				
				if (tc.isDebugEnabled())
					Tr.debug(tc, "dynamicClusterName="+dynamicClusterName);
				
				try
				{
					Resource resource = getDynamicClusterResource(cellName,dynamicClusterName,workSpace);
					DynamicCluster dynamicCluster = getDynamicCluster(resource);
					EList dynamicClusterMembers = dynamicCluster.getMembers();
					ClusterMember dynamicClusterMember = null;
					String nodeName  = null;
					String serverName  = null;
					
					//build a list of invalid members (i.e. remove servers from membership)
					
					List invalidMembers = new ArrayList();
					
					for (Iterator k = dynamicClusterMembers.iterator(); k.hasNext();) {

						dynamicClusterMember = (ClusterMember) k.next();
						nodeName = dynamicClusterMember.getNodeName();
						serverName = dynamicClusterMember.getMemberName();

						if (tc.isDebugEnabled())
							Tr.debug(tc, "See if Server exists, server="+serverName+ " on node="+nodeName);
				
						//serverConfigCtx will be null if server doesn't exist in its workspace.
						RepositoryContext serverConfigCtx = workSpace.findContext("cells/" + cellName + "/nodes/" + nodeName +"/servers/"+ serverName);
	
						//if server still exist, it will be non-null.
						if (serverConfigCtx == null || !serverConfigCtx.getName().equals(serverName)){
							if (tc.isDebugEnabled())
								Tr.debug(tc, "Server not found, server="+serverName+ " on node="+nodeName);						

							if (tc.isDebugEnabled())
								Tr.debug(tc, "Add it to the cleanup list");
							
							invalidMembers.add(dynamicClusterMember);
						}

					}

					//now remove the invalid members
					for (Iterator k = invalidMembers.iterator(); k.hasNext();) {
						dynamicClusterMember = (ClusterMember) k.next();

						dynamicClusterMembers.remove(dynamicClusterMember);
						dcUpdated = true;
					}

					// dcUpdated is not reset per cluster. Once any cluster has changed, each later
					// cluster's resource is saved as well.
					if (dcUpdated){
						//save cluster.xml
						Resource res = dynamicCluster.eResource();
						res.save(new HashMap(0));
					}
					
				} catch(Exception e){
					//errors for a single dynamic cluster are ignored
				}

			}
			
			
			// Synch or release is done only when this method opened the workspace itself.
			if (workspaceName != null){
				if(dcUpdated){
					workSpace.synch(new HashMap());
				}else{
					workSpace.release(); // only called if don't call synch()
				}
			
			}
			
			
			
		} catch (WorkSpaceException e){
			Tr.error(tc, "WORKSPACE_EXCEPTION", e.toString());
		} catch (Exception e){
			Tr.error(tc, "EXCEPTION", e.toString());
		} finally{
			// remove the workspace if any
			if (workspaceName !=null){
				try{
					WorkSpaceManagerFactory.getManager().removeWorkSpace(workspaceName);
				}catch (WorkSpaceException e){
					Tr.error(tc, "WORKSPACE_EXCEPTION", e.toString());
				}
			}
		}
		
		if(tc.isEntryEnabled()) {
	    	Tr.exit(tc, "cleanupAllDynamicClusterMemberList", new Boolean(dcUpdated));
		}
		
		return dcUpdated;
	}
	
	/**
	 * Evaluates the membership policy of every managed dynamic cluster.
	 */
	public static boolean evaluteAllMembershipPolicy(WorkSpace workSpace){
		
		if(tc.isEntryEnabled()) {
	    	Tr.entry(tc, "evaluteAllMembershipPolicy");
		}
		
		String cellName = AdminServiceFactory.getAdminService().getCellName();
		
		boolean dcUpdated = false;
		String workspaceName = null;
		
		try{

			if (workSpace == null){
				workspaceName = "DC_" + System.currentTimeMillis();
				workSpace = WorkSpaceManagerFactory.getManager().getWorkSpace(workspaceName);				
			}
			
			String[] dcnames = DynamicClusterConfigUtil.getDynamicClusterNames(workSpace);
			
		
			if (tc.isDebugEnabled())
				Tr.debug(tc, "dcnames.length: " + dcnames.length);
			
			
			boolean dcUpdatedTemp = false;
			
			for (int i=0; i<dcnames.length; i++){
				
				if (tc.isDebugEnabled())
					Tr.debug(tc, "dcname: " + dcnames[i]);
				
				// The policy is read by cluster name, not through the workspace argument.
				String policy = DynamicClusterConfigUtil.getMembershipPolicy(dcnames[i]);
				if (policy == null || policy.length() == 0){ //ignore if no policy
					//skip unmanaged dc
					if (tc.isDebugEnabled())
						Tr.debug(tc, "dcname: " + dcnames[i] + " is an unmanaged DC.  Automatic add/remove DC members will be disabled for this DC");
					
					continue;	
				}

					
					try{

						dcUpdatedTemp = processMembershipPolicy(cellName,dcnames[i],policy,workSpace);
					
						if (dcUpdatedTemp){
							dcUpdated = true;
						}
						
					}catch (Exception e){
						Tr.error(tc, "EXCEPTION", e.toString());
					}
	
				
				
			}

			if (workspaceName != null){
				if(dcUpdated){
					workSpace.synch(new HashMap());
				}else{
					workSpace.release(); // only called if don't call synch()
				}
			
			}
			
			
			
			
		} catch (DynamicClusterNotFoundException e){
			Tr.error(tc, "DC_NOT_FOUND_EXCEPTION", e.toString());
		} catch (WorkSpaceException e){
			Tr.error(tc, "WORKSPACE_EXCEPTION", e.toString());
		} catch (Exception e){
			Tr.error(tc, "EXCEPTION", e.toString());
		} finally{
			// remove the workspace if any
			if (workspaceName !=null){
				try{
					WorkSpaceManagerFactory.getManager().removeWorkSpace(workspaceName);
				}catch (WorkSpaceException e){
					Tr.error(tc, "WORKSPACE_EXCEPTION", e.toString());
				}
			}
		}
		
		if(tc.isEntryEnabled()) {
	    	Tr.exit(tc, "evaluteAllMembershipPolicy", new Boolean(dcUpdated));
		}
		
		return dcUpdated;
	}
	
	/**
	 * Reconciles a cluster's members with the nodes its policy selects, deleting members on nodes
	 * that have left the policy and creating members on new ones. Returns true if any member was
	 * created or deleted. The caller owns the workspace and must synch or release it.
	 */
	public static boolean processMembershipPolicy(String cellName, String dcName, String policy, WorkSpace workSpace) throws DynamicClusterNotFoundException,
		Exception, WorkSpaceException, DynamicClusterNodeAdditionException, DynamicClusterNodeDeleteException{
		
		if(tc.isEntryEnabled()) {
	    	Tr.entry(tc, "processMembershipPolicy", new Object[] {cellName, dcName, policy, workSpace});
		}
		
		boolean dcUpdated = false;
		
		//new object from policy
		if (policy == null || policy.length() <= 0){
			if(tc.isEntryEnabled()) {
		    	Tr.exit(tc, "processMembershipPolicy", new Boolean(dcUpdated));
			}
			return dcUpdated;
		}
		
		
		// don't process membership policy for server types that cannot be created
		
		String serverType = getServerType(cellName,dcName,workSpace);
		
		// a null or empty server type is processed
		if (serverType != null && serverType.length() >= 1){
			// Only APPLICATION_SERVER or a creatable middleware type goes on to member creation.
			// Other types return false without looking at the policy. A null or empty type falls
			// through and is processed.
			if ((!serverType.equals("APPLICATION_SERVER")) &&
					!MiddlewareServerHelper.isCreatable(serverType)){
				if(tc.isEntryEnabled()) {
			    	Tr.exit(tc, "processMembershipPolicy", new Boolean(dcUpdated));
				}
				return dcUpdated;
			}
		}
		
		// The policy's node list is copied into an ArrayList because the array-backed list from
		// Arrays.asList cannot shrink, and removeAll is called on it below.
		List newPolicyNodeList = new ArrayList<String>(Arrays.asList(DynamicClusterConfigUtil.getDynamicClusterNodes(policy,workSpace)));
				
		if (tc.isDebugEnabled())
			Tr.debug(tc, "new node list: " + newPolicyNodeList);
		
		//old object from DC
		List oldPolicyNodeList = DynamicClusterConfigUtil.getDynamicClusterMembersNodes(dcName, workSpace);
		
		if (tc.isDebugEnabled())
			Tr.debug(tc, "old node list: " + oldPolicyNodeList);		
		
		//find the nodes with no change
		List noChangeNodeList = new ArrayList<String>(newPolicyNodeList);
		// Set arithmetic on node names. For a new policy of [A, B, C] and current members on [B,
		// D], this keeps [B]. D is then removed and A and C are added, so nodes present in both
		// are never touched.
		noChangeNodeList.retainAll(oldPolicyNodeList);
		
		if (tc.isDebugEnabled())
			Tr.debug(tc, "no change node list: " + noChangeNodeList);	
		
		//remove the nodes with no change from old object so that
		//we are just left with the nodes that will be removed.
		oldPolicyNodeList.removeAll(noChangeNodeList);
		if (tc.isDebugEnabled())
			Tr.debug(tc, "remove node list: " + oldPolicyNodeList);
		
		Iterator iter = oldPolicyNodeList.iterator();
		while (iter.hasNext()){
			String nodeName = (String)iter.next();
			
			if (tc.isDebugEnabled())
				Tr.debug(tc, "Deleting old members on node: "+nodeName);
			
			/*
			 * delete the servers on the node
			 */
			List deletedDCMembers = deleteDynamicClusterMembersOnNode(cellName, dcName, nodeName, workSpace);
			if (deletedDCMembers != null && deletedDCMembers.size() > 0){
				
				if (tc.isDebugEnabled())
					Tr.debug(tc, "Deleted " + deletedDCMembers.size() + " members on node " + nodeName);

				dcUpdated = true; 
				
			}else{
				if (tc.isDebugEnabled())
					Tr.debug(tc, "No member deleted on node " + nodeName);
			}
							
		}
		
		//remove the nodes with no change from new object so that
		//we are just left with the nodes that are to be added.
		newPolicyNodeList.removeAll(noChangeNodeList);		
		if (tc.isDebugEnabled())
			Tr.debug(tc, "add node list: " + newPolicyNodeList);
		
		Iterator it = newPolicyNodeList.iterator();
		while (it.hasNext()){
			String nodeName = (String)it.next();
			
			if (tc.isDebugEnabled())
				Tr.debug(tc, "Creating new members on node: "+nodeName);
			
			//create the servers on the node
			List newDCMembers = createDynamicClusterMembersOnNode(cellName, dcName, nodeName, workSpace);
			
			if (newDCMembers != null && newDCMembers.size() > 0){
				
				if (tc.isDebugEnabled())
					Tr.debug(tc, "Created " + newDCMembers.size() + " members on node " + nodeName);
				
				dcUpdated = true; 
				
			}else{
				if (tc.isDebugEnabled())
					Tr.debug(tc, "No member created on node " + nodeName);
			}
		}
		
		if(tc.isEntryEnabled()) {
	    	Tr.exit(tc, "processMembershipPolicy", new Boolean(dcUpdated));
		}
		
		return dcUpdated; 
	}
	
	/**
	 * Builds a dynamic cluster from existing standalone servers. Each foreignServers row is
	 * {nodeName, serverName}. Every server is validated in the first loop before any configuration
	 * is created, so a rejected server leaves the workspace unchanged.
	 */
	public static void createDynamicClusterFromForeignServers(
			
			String cellName, 
			String dcName, 
			String[][] foreignServers,
			Properties properties,
			WorkSpace workSpace) throws DynamicClusterCreationException, ClusterNameAlreadyExistsException {
		
		if(tc.isEntryEnabled()) {
	    	Tr.entry(tc, "createDynamicClusterFromForeignServers", new Object[] {cellName, dcName, foreignServers,properties, workSpace});
		}
		
		String serverType = null;
		boolean isAllowed = false;
		
		try {
			
			Session session = new Session(workSpace.getUserName(), true);
			
			if(foreignServers==null || foreignServers.length <=0){
				 if (tc.isEntryEnabled()) {
				     Tr.exit(tc, "createDynamicClusterFromForeignServers");
				 }
				 
				throw new DynamicClusterCreationException("No server found");
			}
			
			
			// The first server fixes serverType, and every later server must have the same type.
			// For example, two servers of type X and Y are rejected as mixed.
			for (int i=0; foreignServers!=null && i<foreignServers.length; i++){
				
				String nodeName 	= foreignServers[i][0];
				String serverName 	= foreignServers[i][1];
				

				if (tc.isDebugEnabled())
					Tr.debug(tc, "foreignNodeName="+nodeName+" foreignServerName="+serverName);
				
				String serverServerType = getServerServerType(nodeName, serverName, workSpace);
				
				if (serverServerType == null){
					if (tc.isEntryEnabled()) {
				    	Tr.exit(tc, "createDynamicClusterFromForeignServers");
				    }
				    
					throw new DynamicClusterCreationException("Server " + serverName + " on Node " + nodeName + " does not exist");	
					
				}
				
				validateServerIsStandalone(cellName, nodeName, serverName, workSpace);

				if (serverType != null){
					if (!serverServerType.equals(serverType)){
						if (tc.isEntryEnabled()) {
					    	Tr.exit(tc, "createDynamicClusterFromForeignServers");
					    }
					    
						
						
						throw new DynamicClusterCreationException("Cannot have a mixed server type of " + serverServerType + " and " + serverType);
						
					}
					
					//ok, we have a consistent server type
					
				}else{
					
					serverType = serverServerType;
					
					//don't allow creating with APPLICATION_SERVER
					if (serverType.equals("APPLICATION_SERVER") || !MiddlewareServerHelper.isRepresentable(serverType)){
						if (tc.isEntryEnabled()) {
					     Tr.exit(tc, "createDynamicClusterFromForeignServers");
					    }

						throw new DynamicClusterCreationException(serverType + " is not allowed for this operation");		
					}
					
					//check if this is an other server
					if (MiddlewareServerHelper.isOtherServer(serverType) && MiddlewareServerHelper.isRepresentable(serverType) && MiddlewareServerHelper.isCreatable(serverType)) {
						isAllowed=true;	
				    } else {
				    	isAllowed=false;
				    }
				}

				if (isAllowed){
					
					// When the foreign-server utility reports the server as creatable, the server
					// is rejected.
					boolean create = ForeignServerXDUtil.isCreatable(session, nodeName, serverName);
					
					if (create){
							if (tc.isEntryEnabled()) {
					    		Tr.exit(tc, "createDynamicClusterFromForeignServers");
					    	}
						    
							throw new DynamicClusterCreationException("Server " + serverName + " on Node " + nodeName + " is not allowed for this operation");
					}
				}

				
			}
			
			// The type is checked again after the loop. serverType is non-null here because an
			// empty array throws earlier.
			if (serverType.equals("APPLICATION_SERVER") || !MiddlewareServerHelper.isRepresentable(serverType)){
				if (tc.isEntryEnabled()) {
			     Tr.exit(tc, "createDynamicClusterFromForeignServers");
			    }
				throw new DynamicClusterCreationException(serverType + " is not allowed for this operation");	
			}
			
			// create clusterName
			String clusterName = createClusterNameFromWorkSpace(cellName, dcName, workSpace);
			RepositoryContext parentContext = workSpace.findContext("cells/" + cellName);
			// create context
			RepositoryContext clusterContext = parentContext.create(RepositoryMetaDataFactory.getRepositoryMetaData().getContextType("dynamicclusters"), dcName);
			// create resource
			Resource newResource = createDynamicClusterResource(clusterContext, workSpace);
			// add to extendedProperties
			properties.put("membershipPolicy", "");
			properties.put("serverType", serverType);
			//write server topology info to the new dynamic cluster object
			DynamicCluster dynamicCluster = createDynamicClusterEMF(dcName, clusterContext, properties, newResource, workSpace);
			

			
			// add the server to the dc
			for (int i=0; foreignServers!=null && i<foreignServers.length; i++){
				
				String nodeName 	= foreignServers[i][0];
				String serverName 	= foreignServers[i][1];
				
				
				// add the server to the dc
				addServerToDynamicCluster(dynamicCluster, nodeName, serverName);
				// convert server-middleware-app targets to be dynamic
				MiddlewareApplicationHelper.convertServerMiddlewareAppTargetsToCluster(nodeName, serverName, dcName, workSpace);
				
				RepositoryContext attrServerContext = workSpace.findContext("cells/" + cellName + "/nodes/" + nodeName + "/servers/" + serverName);
				if (attrServerContext!=null){
					if(tc.isDebugEnabled()){
						Tr.debug(tc, "setClusterNameForServer="+attrServerContext);
					}
					setClusterNameForServer(attrServerContext, dcName);
				}
				
			}
			
			//update config model 
			int peerServers = 0;
			
			if (tc.isDebugEnabled()){
				Tr.debug(tc, "foreignServers have " + foreignServers.length + " servers");
			}
			
			boolean isZosNode = false;
			if (foreignServers != null && foreignServers.length > 0){
				if (tc.isDebugEnabled()){
					Tr.debug(tc, "get the first node and find out if it is zos or not. node=" + foreignServers[0][0]);
				}
				
				isZosNode = DynamicClusterConfigUtil.isZosNode(cellName, foreignServers[0][0]);
			}else{
				
				if (tc.isDebugEnabled()){
					Tr.debug(tc, "no node found. Use platform os to find out if it is zos or not");
				}
				
				isZosNode = PlatformHelperFactory.getPlatformHelper().isZOS();
			}
			
			if (tc.isDebugEnabled()){
				Tr.debug(tc, "isZosNode=" + isZosNode);
			}

			
			Properties templateProperties = new Properties();
			// The template comes from the first server. For cell c, node n1 and server s1, the
			// template name is "c/n1/s1".
			String originalServerTemplateName = cellName + "/" + foreignServers[0][0] + "/" + foreignServers[0][1];
			
			templateProperties.put("templateName", originalServerTemplateName );
			
			//always create an empty cluster	
			if (tc.isDebugEnabled()){
				Tr.debug(tc, "create a empty cluster.xml");
			}
				
			// An empty peer node array produces a cluster.xml with no members.
			String[] peerNodeNames = new String[0];
				
			createStaticClusterForDynamicCluster(cellName, dcName, templateProperties, isZosNode, peerNodeNames, workSpace);
			
			//create template information
			createDynamicClusterTemplate(cellName, dcName, templateProperties, isZosNode, serverType, workSpace);
		
			//create node info for the dynamic cluster
			ServerHelperFactory.getHelper().createFakeNodeInfo(workSpace, clusterContext, dcName, isZosNode, serverType, null);
						
			
		}catch (ClusterNameAlreadyExistsException e){
			throw e;
		} catch (Throwable t) {
			DynamicClusterCreationException e1 = new DynamicClusterCreationException(t.getMessage());
			e1.initCause(t);
			Tr.error(tc, "XADC0011", t);
			
			if(tc.isDebugEnabled())
				Tr.debug(tc, t.getMessage(), t);
			
			throw e1;
		}

		if(tc.isEntryEnabled()) {
	    	Tr.exit(tc, "createDynamicClusterFromForeignServers");
		}	
	}
	
	
}
