package com.ibm.ws.xd.config.dc.helper;

import com.ibm.ejs.ras.Tr;
import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.cmdframework.CommandMgr;
import com.ibm.websphere.management.cmdframework.CommandResult;
import com.ibm.websphere.management.cmdframework.TaskCommand;
import com.ibm.websphere.models.config.dynamiccluster.DynamicCluster;
import com.ibm.websphere.models.config.topology.cluster.ClusterMember;
import com.ibm.ws.sm.workspace.RepositoryContext;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.xd.config.dc.exception.ClusterNameAlreadyExistsException;
import com.ibm.ws.xd.config.dc.exception.DynamicClusterConfigException;
import com.ibm.ws.xd.config.dc.exception.DynamicClusterCreationException;
import com.ibm.ws.xd.config.dc.exception.DynamicClusterNotFoundException;
import com.ibm.ws.xd.config.dc.middlewareserver.DynamicClusterMiddlewareServerFileHelper;
import com.ibm.ws.xd.config.dc.util.DynamicClusterConfigUtil;
import com.ibm.ws.xd.util.MiddlewareServerHelper;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

/**
 * Helper class for operations on dynamic clusters.
 */
public class DynamicClusterConfigManagerHelper {

	/**
	 * Creates or deletes members of a non-WAS dynamic cluster on one node and returns the
	 * repository contexts of the members it created or removed. action is "create" or "delete";
	 * any other value, or a cluster context that cannot be found, returns an empty list.
	 * numMembers of -1 means "use the configured count" for create and "all members on the node"
	 * for delete.
	 */
	private static List actionForNonWASDynamicClusterMembersOnNode(String serverType, String cellName, String dynamicClusterName,
			String nodeName, WorkSpace workSpace, String action, int numMembers) throws Exception{
		if (tc.isEntryEnabled()) Tr.entry(tc, "actionForNonWASDynamicClusterMembersOnNode",
				new Object[] { serverType, cellName, dynamicClusterName, nodeName, workSpace, action, new Integer(numMembers) });
		List membersList = new ArrayList();
		// With no workspace there is nothing to read or change, so an empty list is returned
		// instead of an error.
		if (workSpace == null){
			return membersList;
		}

		RepositoryContext rContext = workSpace.findContext("cells/" + cellName);
		
		RepositoryContext rNodeContext = rContext.findContext("nodes/" + nodeName);
		// findContext can return a context whose name differs from the one requested, so the name
		// is checked as well as null.
		if (rNodeContext==null || rNodeContext.getName().equals(nodeName)== false){
			String msg = "Error getting contexts. nodeContext =  " + rNodeContext;
			if (tc.isDebugEnabled()) Tr.debug(tc, msg);
			if (tc.isEntryEnabled()) Tr.exit(tc, "actionForNonWASDynamicClusterMembersOnNode - Error getting contexts ", membersList);
			return membersList;
		}
		
		DynamicCluster dynamicCluster = getDynamicCluster(getDynamicClusterResource(cellName, dynamicClusterName, workSpace));
		String templateName = null;

		if (dynamicCluster == null) {
			DynamicClusterNotFoundException exception = new DynamicClusterNotFoundException("Dynamic Cluster "
					+ dynamicClusterName + " not found on Cell " + cellName);
			if (tc.isEntryEnabled()) Tr.exit(tc, "actionForNonWASDynamicClusterMembersOnNode - DynamicClusterNotFoundException", exception);
			throw exception;
		}

		RepositoryContext clusterContext = null;
		

		clusterContext = rContext.findContext("clusters/" + dynamicClusterName);
		if (clusterContext !=null && clusterContext.getName().equals(dynamicClusterName)){
			if (action.equals("create")){
				
				List existingClusterMembersOnNode = 
					DynamicClusterConfigUtil.getDynamicClusterMembersOnNode(cellName, 
							dynamicClusterName, null, workSpace);
				
				boolean isZosNode = DynamicClusterConfigUtil.isZosNode(cellName, nodeName);
				
				// for empty dynamic cluster or has only non-dynamic members
				boolean createOne = false;
				// Members are looked up across the whole cluster (node argument null), so
				// createOne is true only when the cluster has no dynamic members on any node, not
				// just on this one.
				if (existingClusterMembersOnNode==null || existingClusterMembersOnNode.size() < 1){
					createOne = true;
				}
				
				int instancesToCreate = 0;
				if (numMembers == -1){
					
					// The count comes from the per-node custom property
					// "numVerticalInstances.<node>" if it parses as an int, otherwise from the
					// cluster default. A parse failure is only traced and the default is kept.
					int defaultNumVerticalInstances = dynamicCluster.getNumVerticalInstances();
					String customPropertyIPV = nodeName;
					customPropertyIPV = "numVerticalInstances." + customPropertyIPV;
					String numVerticalInstancesS = DynamicClusterConfigUtil.getCustomProperty(dynamicCluster, customPropertyIPV);
					
					if (tc.isDebugEnabled()) Tr.debug(tc, customPropertyIPV + "=" + numVerticalInstancesS );
					
					int numVerticalInstances = defaultNumVerticalInstances;
					
					if (numVerticalInstancesS != null){
						try{
							numVerticalInstances = Integer.parseInt(numVerticalInstancesS);
						}
						catch(Exception e){
							if (tc.isDebugEnabled()) Tr.debug(tc, e.getMessage());
						}
					}
					
					// A zero or negative count is raised to 1, so every node gets at least one
					// member when the count is derived.
					if (numVerticalInstances <=0)
						numVerticalInstances = 1;
					
					int curNum = 0;
					if (createOne==false){
						List existingClusterMemberOnNode = 
							DynamicClusterConfigUtil.getDynamicClusterMembersOnNode(cellName, 
									dynamicClusterName, nodeName, workSpace);
						if (existingClusterMemberOnNode!=null){
							curNum = existingClusterMemberOnNode.size();
						}
					}
					// Only the shortfall is created. For example, a target of 3 with 1 existing
					// member on the node gives 2. A negative result creates nothing, because the
					// loop below does not run.
					instancesToCreate = numVerticalInstances - curNum;
				}
				else{
					instancesToCreate = numMembers;
				}
				if (tc.isDebugEnabled()) Tr.debug(tc, "Create "+instancesToCreate+" instances on node " + nodeName);
				String createCommandName = null; 
				// The create command name is looked up only when something will be created, so a
				// server type without a createCommand fails only in that case.
				if (instancesToCreate > 0){
					createCommandName = MiddlewareServerHelper.getCreateCommand(serverType);
					if (createCommandName == null || createCommandName.length() < 1){
						DynamicClusterConfigException exception = 
							new DynamicClusterConfigException(serverType + 
									" doesn't have createCommand in the servertype-metadata.xml");
						if (tc.isEntryEnabled()) Tr.exit(tc, "actionForNonWASDynamicClusterMembersOnNode - DynamicClusterConfigException", exception);
						throw exception;
					}
				}
				
				boolean dcTemplateIsZos = DynamicClusterConfigUtil.isZosDCServerTemplate(cellName, dynamicClusterName, workSpace);
				
				String defaultTemplateName = ServerTemplateHelper.findDefaultTemplateName(cellName, serverType, isZosNode, workSpace);
				String dcServerTemplateName = getDCServerTemplateName(cellName, dynamicClusterName, workSpace);
		
				String createClusterMemberName = null;
				for (int i=0; i < instancesToCreate; i++){
					
                    // A fresh name is generated on every pass so that each new member gets its own
                    // server name.
                    createClusterMemberName = createClusterMemberName( dynamicClusterName, nodeName, cellName, workSpace);
                    if (tc.isDebugEnabled()) Tr.debug(tc, "createClusterMember="+nodeName+":"+createClusterMemberName);
					TaskCommand tCmd =  (TaskCommand)
	                    CommandMgr.getCommandMgr().createCommand(createCommandName);
	                Session configSession = new Session( workSpace.getUserName(), true);
	                tCmd.setConfigSession(configSession);
	                //set the target object (point to node on which new server is to be created)
	                tCmd.setTargetObject(nodeName);
	                
	                //set name parameter
	                tCmd.setParameter("name", createClusterMemberName);
	                
	                
					//If the dc server template exists and its zos flag matches the
					// new server, use the dc server template.
	                if (dcServerTemplateName == null){
						if (tc.isDebugEnabled()) Tr.debug(tc, "set templateName=" + defaultTemplateName);
						tCmd.setParameter("templateName", defaultTemplateName);
					}
					else if (dcTemplateIsZos != isZosNode){
						//DC template conflict with new server's platform type.
						if (tc.isDebugEnabled()) Tr.debug(tc, "set templateName=" + defaultTemplateName);
						tCmd.setParameter("templateName", defaultTemplateName);
					}
                	 else if (doesServerTemplateExists(dcServerTemplateName, serverType, workSpace)){
                		 // a template given as node/server names an existing server
                		 if (dcServerTemplateName.indexOf("/") != -1){
                			 
						 String[]Hanodes = returnNodeAndServerNames(dcServerTemplateName);
						if (Hanodes != null) {
							tCmd.setParameter("templateServerNode", Hanodes[0]);
							tCmd.setParameter("templateServerName", Hanodes[1]);
							if (tc.isDebugEnabled()) Tr.debug(tc, "cluster member templateNode, templateName : " + Hanodes[0] + ", " + Hanodes[1]);
						  }
						  else{
								if (tc.isDebugEnabled()) Tr.debug(tc, "set templateName=" + defaultTemplateName);
								tCmd.setParameter("templateName", defaultTemplateName);
						  	}
                		 }
						 else{
                				if (tc.isDebugEnabled()) Tr.debug(tc, "set templateName=" + dcServerTemplateName);
                				tCmd.setParameter("templateName", dcServerTemplateName);
                		 }

					}
					else{
						//use default template for the new server
						if (tc.isDebugEnabled()) Tr.debug(tc, "set templateName=" + defaultTemplateName);
						tCmd.setParameter("templateName", defaultTemplateName);
					}
	                // This runs only on the first pass of a cluster that had no dynamic members.
	                // When the cluster template's platform (z/OS or not) differs from this node,
	                // the template is deleted and rebuilt from the default template before the
	                // first member is created.
	                if (createOne){
	                	createOne = false;
	                	//recreate the dc server template from the default one when its platform differs from the node's
	                	if (dcTemplateIsZos != isZosNode){
	                		deleteDynamicClusterTemplate(cellName, dynamicClusterName, workSpace);
		                	Properties tProps = new Properties();
		                	tProps.put("templateName", defaultTemplateName);
		                	createDynamicClusterTemplate(cellName, dynamicClusterName, tProps, isZosNode, serverType, workSpace);	                	                	
		                	RepositoryContext dcContext= rContext.findContext("dynamicclusters/" + dynamicClusterName);
		                	ServerHelperFactory.getHelper().createFakeNodeInfo(workSpace, dcContext, dynamicClusterName, isZosNode, serverType, null);	                	
	                	}
	                }	                
	               
	                tCmd.execute();
	                CommandResult cr = tCmd.getCommandResult();
	                // On failure the error is logged and the loop goes on with the next instance.
	                // Failed members are not added to the returned list.
	                if(cr.isSuccessful()){
						addServerToDynamicCluster(dynamicCluster, nodeName, createClusterMemberName);
	                	RepositoryContext srContext = workSpace.findContext("cells/" + cellName + "/nodes/"
								+ nodeName + "/" + "servers/" + createClusterMemberName);
	                	
	                	// Set Cluster name for Server
						if (srContext != null) {
							if (tc.isDebugEnabled()) Tr.debug(tc, "setClusterNameForServer=" + srContext);
							setClusterNameForServer(srContext, dynamicClusterName);
						}
						
	                	// Template variables and the extra httpd.conf and php.ini files are
	                	// applied only when the new server's context can be found.
	                	if (srContext!=null){
	                		membersList.add(srContext);
	                		// Update the template variables.
							compareAndUpdateTemplateWithMembers(cellName, dynamicClusterName, 3, workSpace, createClusterMemberName);

							//copy extra server template files to the new dynamic cluster member
	                        DynamicClusterMiddlewareServerFileHelper.copyForeignServerTemplateFileToMembers(cellName, dynamicClusterName, 
	                        		"httpd.conf", workSpace, createClusterMemberName);
	                        DynamicClusterMiddlewareServerFileHelper.copyForeignServerTemplateFileToMembers(cellName, dynamicClusterName, 
	                               "php.ini", workSpace, createClusterMemberName);
                       	} 

	                }else{
	                    
	                    Tr.error(tc, "Failed to create "+serverType+" cluster member "+ nodeName +":"+ createClusterMemberName 
	                            + ": {0}",cr.getException());
	                }
				}
			}// end of create members
			else if (action.equals("delete")){
				
				boolean deleteTemplateFlag = false;
				List existingClusterMembersOnNode = 
					DynamicClusterConfigUtil.getDynamicClusterMembersOnNode(cellName, 
							dynamicClusterName, nodeName, workSpace);
				// Unlike the create branch, this list is used without a null check.
				int total = existingClusterMembersOnNode.size();
				int instancesToDelete = 0;
				if (numMembers == -1){
					instancesToDelete = total;
				}
				else{
					instancesToDelete = numMembers;
				}
				
				if (instancesToDelete>0){	
					
					List runningMembers = new ArrayList();
					int deleted = 0;
					Session configSession = new Session( workSpace.getUserName(), true);
					Iterator iter1 = existingClusterMembersOnNode.iterator();
					String deletedClusterMember = null;
					HashMap memberNameInfo = new HashMap();
					ArrayList members = new ArrayList();
					ClusterMember oneClusterMember;
					String serverNameInList;
					while (iter1.hasNext()){
						oneClusterMember = (ClusterMember) iter1.next();
						serverNameInList = ((ClusterMember) oneClusterMember).getMemberName();
						members.add(oneClusterMember.getMemberName());
						memberNameInfo.put(serverNameInList, oneClusterMember);
					}
					// Names are sorted in reverse order, so members whose names sort last are
					// removed first.
					Collections.sort(members, Collections.reverseOrder());
					boolean isRunning = false;
					for (int i = 0; i < members.size(); i++){
						serverNameInList = (String)members.get(i);
						oneClusterMember = (ClusterMember) memberNameInfo.get(serverNameInList);

						// If the running check throws, the member is treated as stopped and can be
						// deleted.
						isRunning = false;
						try {
							isRunning = checkIfRunning(serverType, oneClusterMember.getNodeName(), oneClusterMember.getMemberName());
						} catch (Throwable e) {
							// Ignore it.						
							if (tc.isDebugEnabled()) Tr.debug(tc,"Exception encountered while checking cluster member is running or not");
							e.printStackTrace();
						}	
						
						// Running members are put aside and deleted only if there are not enough
						// stopped members to reach the requested count.
						if (isRunning) {
							runningMembers.add(oneClusterMember);
							//process next item
							continue;
						}
						
						RepositoryContext memberResource = 
							getClusterMemberContext(cellName, oneClusterMember, workSpace);
						
						if (memberResource!=null){
							if (tc.isDebugEnabled()) Tr.debug(tc, "Removing " + serverType +" cluster member "
									+ memberResource.getName());
	
							// The member is removed from the cluster before the server is deleted.
							// A failed delete is only logged, and the member is still counted and
							// returned.
							removeServerFromDynamicCluster(dynamicCluster, nodeName, memberResource.getName());
	
							try {
								
								DynamicClusterConfigUtil.deleteServer(configSession, nodeName, memberResource.getName());
	
							} 
							catch (Throwable e) {
								// Ignore it.
								
								if (tc.isDebugEnabled()) Tr.debug(tc,"Exception encountered while deleting " +serverType+" cluster member");
								e.printStackTrace();
							}
							membersList.add(memberResource);
						}						
						// The count goes up even when no member context was found, so such members
						// use up part of the requested number without being returned.
						deleted++;
						if (deleted==instancesToDelete){
							break;
						}
					}
					// The second pass deletes running members in the order they were skipped,
					// until the requested count is reached.
					if (deleted < instancesToDelete){

						//not enough stopped members were deleted, so delete running ones too
						iter1 = runningMembers.iterator();
						while (iter1.hasNext()){
							ClusterMember cMember = (ClusterMember)iter1.next();
							RepositoryContext memberResource = 
								getClusterMemberContext(cellName, cMember, workSpace);
							if (memberResource!=null){
								if (tc.isDebugEnabled()) Tr.debug(tc, "Removing " + serverType +" cluster member "
										+ memberResource.getName());

								removeServerFromDynamicCluster(dynamicCluster, nodeName, memberResource.getName());

								try {

									DynamicClusterConfigUtil.deleteServer(configSession, nodeName, memberResource.getName());
								} 
								catch (Throwable e) {
									// Ignore it.
									
									if (tc.isDebugEnabled()) Tr.debug(tc,"Exception encountered while deleting " +serverType+" cluster member");
									e.printStackTrace();
								}
								membersList.add(memberResource);
							}
							deleted++;
							if (deleted == instancesToDelete){
								break;
							}
						}
					}
				}// end if (instancesToDelete>0)
			}// delete
		}
		if (tc.isEntryEnabled()) Tr.exit(tc, "actionForNonWASDynamicClusterMembersOnNode", membersList);

		return membersList;

	}
	
	/**
	 * Creates a dynamic cluster of server type "PHP_SERVER" by delegating to
	 * createNonWASDynamicCluster. The exit trace is written before that delegation runs.
	 */
	public static void createPHPDynamicCluster(String cellName, String clusterName, Properties prop,
												Properties props, String firstZosNode, WorkSpace workspace)
												throws DynamicClusterCreationException, ClusterNameAlreadyExistsException 
	{
		if (tc.isEntryEnabled()) Tr.entry(tc, "createPHPDynamicCluster",
				new Object[] { cellName, clusterName, prop, props, firstZosNode, workspace });
		String serverType = "PHP_SERVER";

		if (tc.isEntryEnabled()) Tr.exit(tc, "createPHPDynamicCluster");
		
		createNonWASDynamicCluster(serverType, cellName, clusterName, prop, props, firstZosNode, workspace);
	}
}
