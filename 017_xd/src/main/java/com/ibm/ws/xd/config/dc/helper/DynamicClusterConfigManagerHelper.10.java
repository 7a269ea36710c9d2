package com.ibm.ws.xd.config.dc.helper;

import com.ibm.ejs.ras.Tr;
import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.cmdframework.CommandMgr;
import com.ibm.websphere.management.cmdframework.CommandResult;
import com.ibm.websphere.management.cmdframework.TaskCommand;
import com.ibm.websphere.models.config.dynamiccluster.DynamicCluster;
import com.ibm.websphere.models.config.serverindex.ServerEntry;
import com.ibm.websphere.models.config.serverindex.ServerIndex;
import com.ibm.ws.sm.workspace.RepositoryContext;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.sm.workspace.metadata.RepositoryMetaDataFactory;
import com.ibm.ws.util.PlatformHelperFactory;
import com.ibm.ws.xd.config.dc.exception.ClusterNameAlreadyExistsException;
import com.ibm.ws.xd.config.dc.exception.DynamicClusterConfigException;
import com.ibm.ws.xd.config.dc.exception.DynamicClusterCreationException;
import com.ibm.ws.xd.config.dc.util.DynamicClusterConfigUtil;
import com.ibm.ws.xd.middlewareserver.commands.MiddlewareServerAdminUtils;
import com.ibm.ws.xd.util.MiddlewareServerHelper;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;
import javax.management.InstanceNotFoundException;
import javax.management.MBeanException;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.management.ReflectionException;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;

/*
 * Stateless class of static helper functions for dynamic cluster configuration.
 */
public class DynamicClusterConfigManagerHelper
{

	/**
	 *
	 * This method will create a non WAS dynamic cluster, save it in the
	 * config repository then it will create the members of the cluster. By default
	 * this will automatically create a cluster member in every node that comprises
	 * the nodeGroupMembership.
	 */
	public static void createNonWASDynamicCluster(String serverType,
									String cellName,
									String clusterName,
									Properties clusterProperties,
									Properties templateProperties,
									String selectedNodeGroup,
									WorkSpace workSpace)
	throws DynamicClusterCreationException, ClusterNameAlreadyExistsException
	{

		if (tc.isEntryEnabled())
			Tr.entry(tc, "createNonWASDynamicCluster",
				new Object[] { cellName, clusterName, clusterProperties, templateProperties, selectedNodeGroup, workSpace });

		// Application servers and server types that cannot be created are rejected before anything
		// is written to the workspace.
		if (serverType.equals("APPLICATION_SERVER") || (! MiddlewareServerHelper.isCreatable(serverType))) {
			if (tc.isEntryEnabled())
				Tr.exit(tc, "createNonWASDynamicCluster");
			throw new DynamicClusterCreationException(serverType+" is not allowed for this operation");
		}

		try{

			// Runs first so a duplicate cluster name aborts before any repository context is
			// created; ClusterNameAlreadyExistsException is rethrown unchanged by the catch below.
			createClusterNameFromWorkSpace(cellName, clusterName, workSpace);

			String[] nodeList = DynamicClusterConfigUtil.getDynamicClusterNodes (selectedNodeGroup, workSpace);
			//Get the cells context.
			RepositoryContext cellContext = workSpace.findContext("cells/" + cellName);
			//Create an individual repository context for the dynamicCluster.
			RepositoryContext context = cellContext.create(RepositoryMetaDataFactory.getRepositoryMetaData().
														   getContextType("dynamicclusters"),
													clusterName);
			//Get the tags that will be added to the dynamicCluster.
			Resource resource = createDynamicClusterResource(context, workSpace);
			//Set membershipPolicy
			clusterProperties.put("membershipPolicy", selectedNodeGroup);
			//Set the true server type
			clusterProperties.put("serverType", serverType);
			int numVerticalInstances = 1;
			
			boolean isZosNode = false;

			// nodeList is dereferenced here before the null check below, so a null result from
			// getDynamicClusterNodes fails at this point rather than falling through to the
			// platform check.
			if (tc.isDebugEnabled()) Tr.debug(tc, "nodesList found "+nodeList.length+" nodes");
			// get the first node to check if it is zos or not
			if(nodeList != null && nodeList.length > 0) {
				if (tc.isDebugEnabled()) Tr.debug(tc, "get the first node and find out if it is zos or not. node="+nodeList[0]);
				// Only the first node decides the platform for the whole cluster; the result
				// selects the default template and is passed to the static cluster, the cluster
				// template and the node info created later.
				isZosNode = DynamicClusterConfigUtil.isZosNode(cellName, nodeList[0]);
			}
			else {
				if (tc.isDebugEnabled()) Tr.debug(tc, "no node found. Use platform os to find out if it is zos or not");
				// With no nodes in the group, the platform of the process running this code
				// decides isZosNode instead.
				isZosNode = PlatformHelperFactory.getPlatformHelper().isZOS();
			}
			if (tc.isDebugEnabled()) Tr.debug(tc, "isZosNode=" + isZosNode);

			//Create the dynamicCluster object.
			DynamicCluster config = createDynamicClusterEMF(clusterName, context, clusterProperties, resource, workSpace);

			if (nodeList != null && nodeList.length > 0) {

				String node = null;
				String server = null;
				String dmgrNodeName = DynamicClusterConfigUtil.findDmgrNode(workSpace);
				if (dmgrNodeName == null)
				{
					// An empty name never equals a real node name, so with no dmgr node found no
					// node is skipped and equals() below cannot see null.
					dmgrNodeName = "";
				}

				//cluster-wide numVerticalInstances; a per-node custom property
				//overrides it for that node

				numVerticalInstances = config.getNumVerticalInstances();

				CommandMgr commandMgr = CommandMgr.getCommandMgr();
				// One config session is shared by every create command, so all members are created
				// in the same session for this user.
				Session session = new Session(workSpace.getUserName(), true);
				jloop:
				for(int j=0;j<nodeList.length;j++) {
					//process the nodes within the node group
					node = nodeList[j];

					//if node is the dmgr node, don't create any members on it
					if (dmgrNodeName.equals(node))
					{
						if (tc.isDebugEnabled()) Tr.debug(tc, "Node " + node + " is a Deployment Manager node, it will not be added" );
						// Members are never placed on the Deployment Manager node, even when it
						// belongs to the selected node group.
						continue jloop;
					}

                    //Check if the node is a xd node or an xd node but not at the same WAS level as dmgr
					if(DynamicClusterConfigUtil.isSupportedXDNode(cellName,node, workSpace)) {

						// A node listed in the group may no longer exist; the name check below
						// guards against a context returned for a different name.
						RepositoryContext nodeContext = cellContext.findContext("nodes/" + node);

						// maybe the node has been deleted and is no longer inside the node group
						if(nodeContext != null && nodeContext.getName().equals(node)) {
							//check for numVerticalInstances at the node level
							int numVInstancesNode = numVerticalInstances;

							String numVIvalue = DynamicClusterConfigUtil.getCustomProperty(config, "numVerticalInstances."+node);
							if(tc.isDebugEnabled()) Tr.debug(tc, "numVerticalInstances."+node+"="+numVIvalue);
							if(numVIvalue != null) {
								// A malformed per-node value is only traced at debug level;
								// creation continues with the cluster-wide count.
								try {
									numVInstancesNode = Integer.parseInt(numVIvalue);

								} catch(Exception e) {
									if (tc.isDebugEnabled()) Tr.debug(tc, e.getMessage());
								}
							}
							if(numVInstancesNode <= 0) {
								// A missing, unparsable or non-positive per-node override falls
								// back to 1, not to the cluster-wide value; e.g.
								// "numVerticalInstances.nodeA=0" yields one member on nodeA.
								numVInstancesNode = 1;
							}
							int curCounter = numVInstancesNode;
							if(tc.isDebugEnabled()) Tr.debug(tc, "Create "+curCounter+" instances on node "+node);

							String commandId = null;
							// Always true here because the count was forced to at least 1; the
							// command id is looked up once per node, not once per member.
							if( curCounter > 0 ) {
								commandId = MiddlewareServerHelper.getCreateCommand(serverType);
								// A server type without a create command stops the whole creation,
								// and the catch below wraps it in DynamicClusterCreationException.
								if (commandId == null || commandId.length() < 1) {
									DynamicClusterConfigException e = new DynamicClusterConfigException(
											serverType + " doesn't have createCommand in the servertype-metadata.xml");

									if (tc.isEntryEnabled()) Tr.exit(tc, "actionForNonWASDynamicClusterMembersOnNode - DynamicClusterConfigException", e);

									throw e;
								}
							}

							// Looked up once per node and used only when templateProperties has no
							// "templateName".
							String templateNameDefault = ServerTemplateHelper.findDefaultTemplateName(cellName, 
									serverType, isZosNode, workSpace);

							for(int i=0; i<curCounter;i++) {
								//create
								TaskCommand createCommand = (TaskCommand) commandMgr.createCommand(commandId);
								createCommand.setConfigSession(session);
								createCommand.setTargetObject(node);
								//set the serverNaming attribute.
								String serverName = createClusterMemberName(clusterName, node, cellName, workSpace);
								if (tc.isDebugEnabled())
									Tr.debug(tc, "create " + serverType +" ClusterMember=" + node + ":" + serverName);
								createCommand.setParameter("name", serverName);

								// set templateNode/templateName before calling the command
								String templateName = templateProperties.getProperty("templateName");
								if (templateName == null) {
									createCommand.setParameter("templateName", templateNameDefault);
									if (tc.isDebugEnabled()) Tr.debug(tc, serverType +" server default templateName: " + templateNameDefault);
								}
								else {
									// A value containing "/" is read as node/server of an existing
									// server to copy; if returnNodeAndServerNames returns null, no
									// template parameter is set at all.
									if (templateName.indexOf("/") != -1) {
										String[] theNamePaths = returnNodeAndServerNames(templateName);
										if ((theNamePaths != null)) {
											createCommand.setParameter("templateServerNode", theNamePaths[0]);
											createCommand.setParameter("templateServerName", theNamePaths[1]);
											if (tc.isDebugEnabled()) Tr.debug(tc, serverType +" server templateNode, templateName" + theNamePaths[0] + ", " + theNamePaths[1]);
										}
									}
									else {
										createCommand.setParameter("templateName", templateName);
										if (tc.isDebugEnabled()) Tr.debug(tc, serverType +" server templateName: " + templateName);
									}
								}

								createCommand.execute();
								CommandResult cresult = createCommand.getCommandResult();
								// A failed member is logged and skipped; the remaining members and
								// the cluster itself are still created.
								if(!cresult.isSuccessful()) {
									Tr.error(tc, "Failed to create " + serverType +" cluster member " + node+":"+serverName +": {0}", cresult.getException());
								} else {
									// Only successfully created servers are added to the dynamic
									// cluster and given the cluster name.
									addServerToDynamicCluster(config, node, serverName);

									//call setClusterName for the server
									RepositoryContext serverContext = workSpace.findContext(
											"cells/" + cellName + "/nodes/" + node + "/servers/" + serverName);

                                                        if(serverContext != null) {
                                                                if (tc.isDebugEnabled())
                                                                    Tr.debug(tc, "setClusterNameForServer="+ serverContext);
								setClusterNameForServer(serverContext, clusterName);
								}

								}
							}
						}
						else {
							//node no longer belongs to any group
							DynamicClusterCreationException e = new DynamicClusterCreationException("Node  " + node +
									" stored in node groups can not be found");
							// A missing node is only traced at debug level; the exception is built
							// for its message and never thrown.
							if(tc.isDebugEnabled()) Tr.debug(tc, e.getMessage(), e);
						}
					}
				}
			}

			// The static cluster is always created with no members, whatever members were created
			// above.
			String[] serverNamingArray = new String[0];
			if (tc.isDebugEnabled()) Tr.debug(tc, "create a empty cluster.xml");
			createStaticClusterForDynamicCluster(cellName, clusterName, templateProperties, isZosNode, serverNamingArray, workSpace);

			//create the dynamic cluster template
			createDynamicClusterTemplate(cellName, clusterName, templateProperties, isZosNode, serverType, workSpace);

			// the template name is saved as the hidden field "TEMPLATENAME"
			String savedOtherTemplateName = getServerTemplateName(cellName, serverType, templateProperties, workSpace, isZosNode);
			if (tc.isDebugEnabled())
				Tr.debug(tc, "savedOtherTemplateName="+savedOtherTemplateName);
			// Stored with the "TEMPLATENAME:" prefix so getDCServerTemplateName can later find it
			// among the ';'-separated tokens of the saved server entry's display name.
			if (savedOtherTemplateName != null)
				savedOtherTemplateName = "TEMPLATENAME:"+savedOtherTemplateName;
			ServerHelperFactory.getHelper().createFakeNodeInfo(workSpace, context, clusterName, isZosNode,
				serverType, savedOtherTemplateName);

		}catch(ClusterNameAlreadyExistsException ce) {
			throw ce;

		}catch(Throwable th) {
			// Every other failure, including runtime errors, is reported as
			// DynamicClusterCreationException with the original as its cause.
			th.printStackTrace(System.out);
            DynamicClusterCreationException dce = new DynamicClusterCreationException(th.getMessage());
            dce.initCause(th);
            Tr.error(tc, "XADC0011", th);
            if (tc.isDebugEnabled()) Tr.debug(tc, th.getMessage(), th);
			throw dce;

		}

		if (tc.isEntryEnabled()) Tr.exit(tc, "createNonWASDynamicCluster");
	}


	/**
	 * A WAS server counts as running while its Server MBean is registered; any other type only
	 * when its process status is exactly "RUNNING".
	 */
	private static boolean checkIfRunning(String serverType, String node, String server)
	throws MalformedObjectNameException, InstanceNotFoundException, MBeanException, ReflectionException {

		if (tc.isEntryEnabled()) Tr.entry(tc, "checkIfRunning", new Object[]{serverType, node, server});

		boolean running = false;
	
		if(isWASServer(serverType)) {
		
			AdminService adminService = AdminServiceFactory.getAdminService();
			if (adminService!=null) {

				String query = "WebSphere:*,type=Server,node="+node+",process="+server;
	
				ObjectName queryObj = new ObjectName(query);
				// A null AdminService leaves running false, so the server is treated as stopped.
				Set mbeans = adminService.queryNames(queryObj, null);
	
				if (mbeans != null && mbeans.size() > 0) {
					running = true;
				}
	
			}
		}
		else  {
			String status = getMiddlewareServerStatus(node, server);
			if( status!=null && status.equals("RUNNING") ) {
				running = true;
			}
		}

		if (tc.isEntryEnabled()) Tr.exit(tc, "checkIfRunning");

		return running;
	}


	/*
	 * Stops the server if it is running and waits for it to stop.
	 */
	public static void checkIfRunningAndStop(String serverType, String node, String server)
	throws MalformedObjectNameException, InstanceNotFoundException, MBeanException, ReflectionException, DynamicClusterConfigException {

		if (tc.isEntryEnabled()) Tr.entry(tc, "checkIfRunningAndStop", new Object[]{serverType, node, server});

		boolean runningFlag = false;
	
		if(isWASServer(serverType)) {

			AdminService adminService = AdminServiceFactory.getAdminService();
			if (adminService!=null) {

				String query = "WebSphere:*,type=Server,node="+node+",process="+server;
	
				ObjectName queryObj = new ObjectName(query);
				Set mbeans = adminService.queryNames(queryObj, null);
	
				if (mbeans != null && mbeans.size() > 0) {
					ObjectName objName = (ObjectName)mbeans.iterator().next();
					String operationStop = "stop";
					try {
						if (tc.isDebugEnabled()) Tr.debug(tc, "invoked "+operationStop+" nodeName="+node+" serverName="+server);
						// If "stop" throws, "stopImmediate" is invoked but runningFlag stays
						// false, so the method returns without waiting for the server to stop.
						adminService.invoke(objName, operationStop, null, null);
						runningFlag = true;

					} catch(Exception e) {
						//stop failed, use stopImmediate
						adminService.invoke(objName, "stopImmediate", null, null);
					}
				}
			}
		}
		else  { //it's most likely middleware server
			String status = getMiddlewareServerStatus(node, server);
			if(status != null && status.equals("RUNNING")) {
				if (tc.isDebugEnabled()) Tr.debug(tc, "stopMiddlewareServer nodeName="+node+" serverName="+server);
				stopMiddlewareServer(node,server);
				runningFlag = true;
			}
		}
	
		//if the server has been stopped, wait for the server to stop.
		if(runningFlag) {
			//wait for several minutes before giving up
			long expireTime = System.currentTimeMillis() + 7 * 60 * 1000;
			while(checkIfRunning(serverType, node, server) && (System.currentTimeMillis() < expireTime)) {
				if (tc.isDebugEnabled())
					Tr.debug(tc, "Server is still running... nodeName="+node+" serverName="+server);
				try{
					if (tc.isDebugEnabled()) Tr.debug(tc, "Sleep 1 second");
					Thread.sleep(1000);
				}catch(InterruptedException ie) {
				}
			}
		}

		if (tc.isEntryEnabled()) Tr.exit(tc, "checkIfRunningAndStop");

	}

	
	/*
	 * Stops a non-WAS server.
	 */
	private static void stopMiddlewareServer(String nodeName, String serverName)		
			throws DynamicClusterConfigException {

		if (tc.isEntryEnabled()) Tr.entry(tc, "stopMiddlewareServer", new Object[]{nodeName, serverName});
		
		try {
			MiddlewareServerAdminUtils.stopMiddlewareServer(nodeName, serverName);
		} catch (Exception e) {
			Tr.error(tc, e.getMessage());
			if (tc.isDebugEnabled()) Tr.debug(tc, e.getMessage(), e);
			// Any failure stopping a middleware server is logged and rethrown as
			// DynamicClusterConfigException, with the original as its cause.
			throw new DynamicClusterConfigException(e, e.getMessage());
		}

		if (tc.isEntryEnabled()) Tr.exit(tc, "stopMiddlewareServer");
	}


	private static String getMiddlewareServerStatus(String nodeName, String serverName) {

		if (tc.isEntryEnabled()) Tr.entry(tc, "getMiddlewareServerStatus", new Object[]{nodeName, serverName});

		String statusXML = null;
		statusXML = MiddlewareServerAdminUtils.getProcessStatus(nodeName, serverName);

		if (tc.isEntryEnabled()) Tr.exit(tc, "getMiddlewareServerStatus", statusXML);

		return statusXML;
	}


	private static boolean isWASServer(String serverType) {

		if (tc.isEntryEnabled()) Tr.entry(tc, "isWASServer", new Object[] {serverType});

		boolean isWASServer = false;

		// A null server type is treated as non-WAS.
		if (serverType != null) {
			if (serverType.equals("APPLICATION_SERVER")) {
				isWASServer = true;
			}
		}

		if (tc.isEntryEnabled()) Tr.exit(tc, "isWASServer", new Boolean(isWASServer));

		return isWASServer;
	}


	/**
	 * Asks the Deployment Manager to sync the active node names.
	 *
	 * @param checkAliveness
	 */
	public static void syncActiveNodes(boolean checkAliveness) {

		if (tc.isEntryEnabled()) Tr.entry(tc, "syncActiveNodes", new Boolean(checkAliveness));

		String operationSync = "syncActiveNodes";
		Object[] operationSyncParams = new Object[] {new Boolean(checkAliveness)};
		String[] operationSyncSigs = new String[] {"java.lang.Boolean"};

		ObjectName dmgrName = null;
		AdminService adminService = AdminServiceFactory.getAdminService();
		if (adminService!=null) {
			// Targets the DeploymentManager MBean of the current process and node; if none is
			// found nothing is invoked and no error is logged.
			String query = "WebSphere:type=DeploymentManager,process="+adminService.getProcessName()+",node="+adminService.getNodeName()+",*";
			MbeanHelper mbeanHelper = MbeanHelper.getHelper();
			dmgrName = mbeanHelper.getMBean(query);

			try {
				if (dmgrName != null) {
					if (tc.isDebugEnabled())
						Tr.debug(tc, "invoking "+operationSync+" method");
					// The signature names java.lang.Boolean, not the primitive, so the boxed
					// argument must match it.
					adminService.invoke(dmgrName, operationSync, operationSyncParams, operationSyncSigs);
				}
			} catch(InstanceNotFoundException e) {
				Tr.error(tc, "XADC0018E", e);
			} catch(MBeanException e) {
				Tr.error(tc, "XADC0018E", e);
			} catch(ReflectionException e) {
				Tr.error(tc, "XADC0018E", e);
			}
		}

		if (tc.isEntryEnabled()) Tr.exit(tc, "syncActiveNodes");
	}
	

	/**
	 *
	 * If the serverEntry is for a new dynamic cluster, the templateName has been saved
	 * in the serverDisplayName.
	 */
	private static String getDCServerTemplateName(String cellName, String clusterName, WorkSpace workSpace) {

		if (tc.isEntryEnabled()) Tr.entry(tc, "getDCServerTemplateName", new Object[] {cellName, clusterName, workSpace});

		String templateName = getSavedHiddenField("TEMPLATENAME:", cellName, clusterName, workSpace);

		if (tc.isEntryEnabled()) Tr.exit(tc, "getDCServerTemplateName");

		return templateName;

	}

	private static String getDCCoreGroupName(String cellName, String clusterName, WorkSpace workSpace) {
	
		if (tc.isEntryEnabled()) Tr.entry(tc, "getDCCoreGroupName", new Object[] {cellName, clusterName, workSpace});

		String coreGroupName = getSavedHiddenField("COREGROUP:", cellName, clusterName, workSpace);

		if (tc.isEntryEnabled()) Tr.exit(tc, "getDCCoreGroupName");

		return coreGroupName;
	}

	private static String getSavedHiddenField(String hiddenFieldTag, String cellName, String clusterName, WorkSpace workSpace){

		if (tc.isEntryEnabled())
			Tr.entry(tc, "getSavedHiddenField", new Object[] {hiddenFieldTag, cellName, clusterName, workSpace});

		String hiddenFieldValue = null;
		// Any null argument returns null without touching the workspace.
		if (cellName == null || clusterName == null || workSpace== null) {
			if (tc.isEntryEnabled()) Tr.exit(tc, "getSavedHiddenField", hiddenFieldValue);
			return hiddenFieldValue;
		}

		try{
			//Get the dynamic cluster context.
			RepositoryContext context = workSpace.findContext(
					"cells/" + cellName + "/dynamicclusters/" + clusterName);

			// A context found under another name is treated as absent.
			if (context==null || (!context.getName().equals(clusterName))) {		
				if (tc.isEntryEnabled())
					Tr.exit(tc, "getSavedHiddenField", hiddenFieldValue);

				return hiddenFieldValue;
			}

			//Load the serverindex.xml of the dynamic cluster.
			Resource resource = context.getResourceSet().createResource(URI.createURI("serverindex.xml"));
			resource.load(new HashMap());
			// Only the first root object of the cluster's serverindex.xml is read; the saved entry
			// is the one whose server name equals the cluster name.
			ServerIndex si = (ServerIndex) resource.getContents().get(0);
			List servers = si.getServerEntries();

			ServerEntry entry = null;
			StringTokenizer tokenizer = null;
			String token = null;
			String serverDisplayName = null;

			for (int i=0; i<servers.size(); i++){
				entry = (ServerEntry)servers.get(i);

				if (entry.getServerName().equals(clusterName)) {
					//For the saved serverEntry
					serverDisplayName = entry.getServerDisplayName();
					if (tc.isDebugEnabled()) Tr.debug(tc, "getSavedHiddenField: serverDisplayName="+serverDisplayName);
					if (serverDisplayName != null) {
						tokenizer = new StringTokenizer(serverDisplayName, ";");
						while (tokenizer.hasMoreTokens()) {
							token = tokenizer.nextToken();
							if (tc.isDebugEnabled()) Tr.debug(tc, "getSavedHiddenField: token="+token);
							// Tokens are split on ';' and the first one that starts with the tag
							// wins; e.g. "COREGROUP:cg1;TEMPLATENAME:t1" gives "t1" for the tag
							// "TEMPLATENAME:".
							if (token.startsWith(hiddenFieldTag)) {
								hiddenFieldValue = token.substring(hiddenFieldTag.length());
								if (tc.isDebugEnabled()) Tr.debug(tc, "getSavedHiddenField: hiddenFieldValue="+hiddenFieldValue);
								return hiddenFieldValue;
							}
						}
					}
				}

			}

		}catch(Exception e) {

		}

		if (tc.isEntryEnabled())
			Tr.exit(tc, "getSavedHiddenField", hiddenFieldValue);

		return hiddenFieldValue;

	}

}
