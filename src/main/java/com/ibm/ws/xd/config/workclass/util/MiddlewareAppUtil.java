package com.ibm.ws.xd.config.workclass.util;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.cmdframework.CommandMgr;
import com.ibm.websphere.management.cmdframework.TaskCommand;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.websphere.management.configservice.ConfigServiceFactory;
import com.ibm.websphere.management.exception.ConfigServiceException;
import com.ibm.websphere.management.exception.ConnectorException;
import com.ibm.websphere.models.config.appdeployment.Deployment;
import com.ibm.websphere.models.config.appdeployment.DeploymentTarget;
import com.ibm.websphere.models.config.appdeployment.ServerTarget;
import com.ibm.websphere.models.config.topology.cluster.ServerCluster;
import com.ibm.websphere.models.config.topology.node.Node;
import com.ibm.websphere.models.config.topology.nodegroup.NodeGroup;
import com.ibm.websphere.models.config.topology.nodegroup.NodeGroupMember;
import com.ibm.ws.ffdc.FFDCFilter;
import com.ibm.ws.management.commands.nodegroup.NodeGroupHelper;
import com.ibm.ws.sm.workspace.RepositoryContext;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.sm.workspace.WorkSpaceException;
import com.ibm.ws.sm.workspace.WorkSpaceManagerFactory;
import com.ibm.ws.sm.workspace.metadata.RepositoryContextType;
import com.ibm.ws.sm.workspace.metadata.RepositoryMetaDataFactory;
import com.ibm.ws.xd.etools.application.WebModule;
import com.ibm.ws.xd.etools.commonarchive.Archive;
import com.ibm.ws.xd.middlewareapp.core.MiddlewareAppHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.management.ObjectName;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * This class contains utility methods related to middleware applications used by the work class configuration.
 */

public class MiddlewareAppUtil {

	protected static final TraceComponent tc = Tr.register(MiddlewareAppUtil.class.getName(), "admin.workclass", WorkClassConstants.BUNDLE);
		
	private static String _cellName = null;
	private static String MIDDLEWARE_APP_CONTEXT = "middlewareapps";
	private static String MIDDLEWARE_APP_FILE = "middlewareapp.xml";
	private static String MIDDLEWARE_APP_EDITION_CONTEXT = "middlewareappeditions";
	private static String MIDDLEWARE_APP_EDITION_FILE = "middlewareappedition.xml";
	
	/*
	 * Return the edition names of the given application
	 */
	public static Collection listApplicationEditions(String appName, WorkSpace workspace) {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "listApplicationEditions", new Object[] { appName, workspace });

		// Stays null until the edition lookup succeeds; any failure returns a new empty list
		// instead, so callers always get a non-null collection.
		ArrayList names = null;
		try {
			ConfigService configService = ConfigServiceFactory.getConfigService();
			Session session = new Session(workspace.getUserName(), true);
            ObjectName middlewareAppName = MiddlewareAppHelper.getMiddlewareApp(session,appName);
            ObjectName[] appEditions = MiddlewareAppHelper.getMiddlewareAppEditions(session,middlewareAppName);
            names = new ArrayList(appEditions.length);                    
            for(int i = 0; i < appEditions.length; i++){
                String appEdition = (String)configService.getAttribute(session, appEditions[i], "name");
                if (tc.isDebugEnabled()) Tr.debug(tc, "Adding edition: "+appEdition);
                // Each entry is built as "<appName>-edition<edition>", so app "shop" with edition
                // "1.0" is listed as "shop-edition1.0", not as the bare edition name.
                names.add(appName+"-edition"+ appEdition);
            }
			if (tc.isEntryEnabled())
				Tr.exit(tc, "listApplicationEditions", names);
			return names;
		} catch (Exception e) {
			e.printStackTrace();
			if (tc.isEntryEnabled())
				Tr.exit(tc, "listApplicationEditions");
			return new ArrayList(0);
		}
	}

	/*
	 * Return the names of all middleware applications
	 */
	public static Collection listApplications(WorkSpace workspace) {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "listApplications", workspace);

		try {
			CommandMgr commandMgr = CommandMgr.getCommandMgr();
			Session session = new Session(workspace.getUserName(), true);
			TaskCommand command = (TaskCommand) commandMgr.createCommand("listMiddlewareApps");
			command.setConfigSession(session);
			command.execute();
			// A failed command is treated like an application with no middleware apps: the caller
			// gets an empty list.
			if (!command.getCommandResult().isSuccessful()) {
				if (tc.isDebugEnabled())
					Tr.debug(tc, "listPHPApps command not successful");
				if (tc.isEntryEnabled())
					Tr.exit(tc, "listApplications");
				return new ArrayList(0);
			}
			// The command result is returned as is, and the loop below only traces each entry.
			List apps = (List) command.getCommandResult().getResult();
			Iterator iter = apps.iterator();
			while (iter.hasNext()) {
				String appObjName = (String) iter.next();
				if (tc.isDebugEnabled())
					Tr.debug(tc, "appObjName=" + appObjName);
			}

			if (tc.isEntryEnabled())
				Tr.exit(tc, "listApplications", apps);
			return apps;
		} catch (Exception e) {
			e.printStackTrace();
			if (tc.isEntryEnabled())
				Tr.exit(tc, "listApplications");
			return new ArrayList(0);
		}
	}

	/**
	 * Return context root of the specified Application
	 * @param appName The name of the application whose context root is needed
	 * @return
	 */
	public static String getContextRoot(String appName, String appEdition, String moduleName, WorkSpace workspace) {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "getContextRoot", new Object[] { appName, appEdition, moduleName, workspace });
		
		// Stays empty when the edition or module cannot be resolved, so callers get "" and never
		// null for a missing context root.
		String contextRoot = "";		
		ConfigService configService = ConfigServiceFactory.getConfigService();
		Session session = new Session(workspace.getUserName(), true);
		try {
		    ObjectName appEditionObjectName = MiddlewareAppHelper.getMiddlewareAppEdition(session,appName,appEdition);
		    ObjectName middlewareModule = MiddlewareAppHelper.getMiddlewareModule(session,appEditionObjectName, moduleName);
			contextRoot = (String)configService.getAttribute(session, middlewareModule, "contextRoot"); 							
		}catch (ConfigServiceException e) { 				
			// no action, it simply means there is no context root to get 			
		}catch (ConnectorException e) { 				
			// no action, it simply means there is no context root to get 			
		}
		if (tc.isEntryEnabled())
			Tr.exit(tc, "getContextRoot", contextRoot);
		return contextRoot;
	}
	
	
	public static Collection listWebModuleNames(String appName, String editionName, WorkSpace workspace) {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "listWebModuleNames", new Object[] { appName, editionName, workspace });

		try {
			CommandMgr commandMgr = CommandMgr.getCommandMgr();
			Session session = new Session(workspace.getUserName(), true);
			TaskCommand command = (TaskCommand) commandMgr.createCommand("listMiddlewareAppWebModules");
			command.setConfigSession(session);
			command.setParameter("app",appName);
			command.setParameter("edition",editionName);
			command.execute();
			if (!command.getCommandResult().isSuccessful()) {
				if (tc.isDebugEnabled())
					Tr.debug(tc, "listMiddlewareAppEditions command not successful");
				if (tc.isEntryEnabled())
					Tr.exit(tc, "listApplicationEditions");
				return new ArrayList(0);
			}
			// The module list is returned as the command produced it, and the loop below only
			// traces it.
			List modules = (List) command.getCommandResult().getResult();
			Iterator iter = modules.iterator();
			ObjectName moduleObjectName = null;
			while (iter.hasNext()) {
				String modName = (String) iter.next();
				if (tc.isDebugEnabled())
					Tr.debug(tc, "modName=" + modName);
			}

			if (tc.isEntryEnabled())
				Tr.exit(tc, "listWebModuleNames", modules);
			return modules;
		} catch (Exception e) {
			e.printStackTrace();
			if (tc.isEntryEnabled())
				Tr.exit(tc, "listWebModuleNames");
			return new ArrayList(0);
		}											
	}	
		
	/**
	 * 
	 * @param appName name of the app to check
	 * @param cellName name of the cell that the app exists in or is to be deployed to
	 * @return true if any part of the app is deployed to a zOS node group
	 */
	public static boolean isAppDeployedOnZOS(String appName, String cellName) {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "isAppDeployedOnZOS", new Object[] { appName, cellName });
		// cellName needs to be set in _cellName as a global variable so that 
		// getApplicationContext and getNodeGroupContexts will use it 
		_cellName=cellName;
		boolean result=false;
		String tmpWorkSpaceName="workclassoperations";
		try {
			// The temporary workspace is removed only when the check completes; if the check
			// throws, the removal is skipped and false is returned.
			WorkSpace ws = WorkSpaceManagerFactory.getManager()
					.getWorkSpace(tmpWorkSpaceName);
			result=isAppDeployedOnZOS(appName, ws);
			WorkSpaceManagerFactory.getManager().removeWorkSpace(tmpWorkSpaceName);
		} catch (Exception e) {
			result=false;
		}
		
		if (tc.isEntryEnabled())
			Tr.exit(tc, "isAppDeployedOnZOS", new Boolean(result));
		return result;
	}

	/**
	 * 
	 * @param appName name of the app to check
	 * @param workspace workspace to use to check against
	 * @return true if any part of the app is deployed to a zOS node group.
	 */
	public static boolean isAppDeployedOnZOS(String appName,
			WorkSpace workspace) {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "isAppDeployedOnZOS", new Object[] { appName, workspace });
		try {
			String normalizedName = WorkClassXDUtil.normalizeAppName(appName);
			ConfigService configService = ConfigServiceFactory.getConfigService();
			Session session = new Session(workspace.getUserName(), true);
			// get app context from the workspace
			RepositoryContext appNameContext = getApplicationDeploymentContext(
					getApplicationContext(normalizedName + ".ear", workspace).getChildren(),
					appName);
			// Only the first root object of deployment.xml is used, and it is taken to be the
			// Deployment.
			Deployment deploymentDescriptor = (Deployment) getContextObjects(
					appNameContext, "deployment.xml")
					.get(0);

			List targetList = deploymentDescriptor.getDeploymentTargets();

			String nodeGroupName;
			for (Iterator i = targetList.iterator(); i.hasNext();) {

				DeploymentTarget target = (DeploymentTarget) i.next();
				// Reset for each target, so a server whose node is in no node group is checked
				// with an empty group name.
				nodeGroupName = "";
				if (target instanceof ServerTarget) {
					ServerTarget server = (ServerTarget) target;
					// Have to find which node group contains this node
					Node node = (Node) getContextObjects(
							getNodeContext(server.getNodeName(), workspace),
							"node.xml").get(0);
					// Find the appropriate node group that contains this node
					for (Iterator i2 = (getNodeGroupContexts(workspace))
							.iterator(); i2.hasNext();) {
						NodeGroup nodeGroup = (NodeGroup) getContextObjects(
								(RepositoryContext) i2.next(),
								"nodegroup.xml").get(0);
						for (Iterator i3 = nodeGroup.getMembers().iterator(); i3
								.hasNext();) {
							NodeGroupMember ngm = (NodeGroupMember) i3.next();

							// No break here, so if a node belongs to several groups the last
							// matching group in iteration order wins.
							if (node.getName().equals(ngm.getNodeName())) {
								nodeGroupName = nodeGroup.getName();
							}
						}
					}
				} else {
					// is a cluster
					nodeGroupName = ((ServerCluster) getContextObjects(
							getClusterContext(target.getName(), workspace),
							"cluster.xml").get(0))
							.getNodeGroupName();
				}
				// Returns at the first target whose node group contains a zOS node, so later
				// targets are not examined.
				if (NodeGroupHelper.hasZosNode(session, configService,
						nodeGroupName)) {
					if (tc.isEntryEnabled())
						Tr.exit(tc, "isAppDeployedOnZOS", Boolean.TRUE);
					return true;
				}
			}
			if (tc.isEntryEnabled())
				Tr.exit(tc, "isAppDeployedOnZOS", Boolean.FALSE);
			return false;
		} catch (Exception e) {
			if (tc.isEntryEnabled())
				Tr.exit(tc, "isAppDeployedOnZOS", Boolean.FALSE);
			FFDCFilter
					.processException(
							e,
							"com.ibm.ws.xd.config.workclass.util.ApplicationUtil.isAppDeployedOnZOS",
							"441");
			return false;
		}
	}

    /**
     * Find an archive that matches s specific module name
     * @param archives
     * @param moduleName
     * @return
     */
	public static Archive findArchive(List archives, String moduleName) {
		// Matching is by substring of the archive URI, so the first archive whose URI merely
		// contains moduleName wins, e.g. "web" matches "myweb.war".
		Iterator iter = archives.iterator();
		while (iter.hasNext()) {
			Archive archive = (Archive) iter.next();
			int moduleLoc = archive.getURI().indexOf(moduleName);
			if (moduleLoc != -1) {
				return archive;
			}
		}
		return null;
	}

	/**
	 * Get the contex corresponding to the Application Deployment profile for a given App
	 * 
	 * @param contexts
	 * @param value
	 * @return
	 */
	private static RepositoryContext getApplicationDeploymentContext(
			List contexts, String value) {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "getApplicationDeploymentContext", new Object[] {
					contexts, value });
		Iterator iter = contexts.iterator();
		RepositoryContext context;
		while (iter.hasNext()) {
			context = (RepositoryContext) iter.next();

			// Look for a folder that is exactly the same name as the given
			// value
			String uri = context.getURI();
			// The trailing slash lets the last path segment match too, so "/apps/foo" matches
			// value "foo" while "/apps/foobar" does not.
			uri = uri + "/";
			int valueLoc = uri.indexOf("/" + value + "/");
			if (valueLoc != -1) {
				if (tc.isEntryEnabled())
					Tr.exit(tc, "getApplicationDeploymentContext", context);
				return context;
			}
		}
		if (tc.isEntryEnabled())
			Tr.exit(tc, "getApplicationDeploymentContext", null);
		return null;
	}

	/**
	 * Get the Application edition meta data context type
	 * 
	 * @return
	 */
	private static RepositoryContextType getEditionContextType() {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "getEditionContextType");
		if (tc.isEntryEnabled())
			Tr.exit(tc, "getEditionContextType");
		return RepositoryMetaDataFactory.getRepositoryMetaData()
				.getContextType(MIDDLEWARE_APP_EDITION_CONTEXT);
	}

	/**
	 * Get the Application context for the specified Application
	 * 
	 * @param appName
	 * @param workspace
	 * @return
	 * @throws WorkSpaceException
	 */
	private static RepositoryContext getApplicationContext(String appName,
			WorkSpace workspace) throws WorkSpaceException {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "getApplicationContext", new Object[] { appName,
					workspace });
		RepositoryContext context;
		// When no cell was recorded by isAppDeployedOnZOS, the cell of the running admin service
		// is used.
		if (_cellName == null) {
			context = (RepositoryContext) getCellContext(workspace)
					.findContext(MIDDLEWARE_APP_CONTEXT + "/" + appName);
		} else {
			context = (RepositoryContext) getCellContext(_cellName, workspace)
					.findContext(MIDDLEWARE_APP_CONTEXT + "/" + appName);
		}

		if (tc.isEntryEnabled())
			Tr.exit(tc, "getApplicationContext", context);
		return context;
	}

	/**
	 * Get the Application context for the specified Application
	 * 
	 * @param cellName
	 * @param appName
	 * @param workspace
	 * @return
	 * @throws WorkSpaceException
	 */
	private static RepositoryContext getApplicationContext(String cellName,
			String appName, WorkSpace workspace) throws WorkSpaceException {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "getApplicationContext", new Object[] { cellName,
					appName, workspace });
		if (tc.isEntryEnabled())
			Tr.exit(tc, "getApplicationContext");
		return (RepositoryContext) getCellContext(cellName, workspace)
				.findContext(MIDDLEWARE_APP_CONTEXT + "/" + appName);
	}

	/**
	 * Get the Application context type
	 * 
	 * @return
	 */
	private static RepositoryContextType getApplicationContextType() {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "getApplicationContextType");
		if (tc.isEntryEnabled())
			Tr.exit(tc, "getApplicationContextType");
		return RepositoryMetaDataFactory.getRepositoryMetaData()
				.getContextType(MIDDLEWARE_APP_CONTEXT);
	}

	/**
	 * Get the node context for the specified node
	 * 
	 * @param nodeName
	 * @param workspace
	 * @return
	 * @throws WorkSpaceException
	 */
	private static RepositoryContext getNodeContext(String nodeName,
			WorkSpace workspace) throws WorkSpaceException {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "getNodeContext", new Object[] { nodeName, workspace });
		RepositoryContext context;
		if (_cellName == null) {
			context = (RepositoryContext) getCellContext(workspace)
					.findContext("nodes/" + nodeName);
		} else {
			context = (RepositoryContext) getCellContext(_cellName, workspace)
					.findContext("nodes/" + nodeName);
		}
		if (tc.isEntryEnabled())
			Tr.exit(tc, "getNodeContext");
		return context;
	}

	/**
	 * Get all the node group contexts
	 * 
	 * @param workspace
	 * @return
	 * @throws WorkSpaceException
	 */
	private static Collection getNodeGroupContexts(WorkSpace workspace)
			throws WorkSpaceException {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "getNodeGroupContexts", new Object[] { workspace });
		Collection contexts;
		if (_cellName == null) {
			contexts = getCellContext(workspace).findContext(
					getNodeGroupContextType());
		} else {
			contexts = getCellContext(_cellName, workspace).findContext(
					getNodeGroupContextType());
		}
		if (tc.isEntryEnabled())
			Tr.exit(tc, "getNodeGroupContexts");
		return contexts;
	}

	/**
	 * Get the node group context type
	 * 
	 * @return
	 */
	private static RepositoryContextType getNodeGroupContextType() {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "getNodeGroupContextType");
		if (tc.isEntryEnabled())
			Tr.exit(tc, "getNodeGroupContextType");
		return RepositoryMetaDataFactory.getRepositoryMetaData()
				.getContextType("nodegroups");
	}

	/**
	 * Get the cluster context
	 * 
	 * @param clusterName
	 * @param workspace
	 * @return
	 * @throws WorkSpaceException
	 */
	private static RepositoryContext getClusterContext(String clusterName,
			WorkSpace workspace) throws WorkSpaceException {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "getClusterContext", new Object[] { clusterName,
					workspace });
		RepositoryContext context;
		if (_cellName == null) {
			context = (RepositoryContext) getCellContext(workspace)
					.findContext("clusters/" + clusterName);
		} else {
			context = (RepositoryContext) getCellContext(_cellName, workspace)
					.findContext("clusters/" + clusterName);
		}
		if (tc.isEntryEnabled())
			Tr.exit(tc, "getClusterContext");
		return context;
	}

	/**
	 * Get the cell context
	 * 
	 * @param workspace
	 * @return
	 * @throws WorkSpaceException
	 */
	private static RepositoryContext getCellContext(WorkSpace workspace)
			throws WorkSpaceException {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "getCellContext", workspace);
		String cellName = AdminServiceFactory.getAdminService().getCellName(); 
		RepositoryContext returnValue = (RepositoryContext) workspace.findContext("cells/"
				+ cellName);
		if (tc.isEntryEnabled())
			Tr.exit(tc, "getCellContext", returnValue);
		return returnValue; 
	}

	/**
	 * Get the cell context
	 * 
	 * @param workspace
	 * @return
	 * @throws WorkSpaceException
	 */
	private static RepositoryContext getCellContext(String cellName, WorkSpace workspace)
	throws WorkSpaceException {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "getCellContext", workspace);
		RepositoryContext returnValue = (RepositoryContext) workspace.findContext("cells/"
				+ cellName);
		if (tc.isEntryEnabled())
			Tr.exit(tc, "getCellContext", returnValue);
		return returnValue; 
	}

	/**
	 * Load a resource collection for a specified context uri
	 * 
	 * @param context
	 * @param resourceURI
	 * @return
	 * @throws IOException
	 */
	private static List getContextObjects(RepositoryContext context,
			String resourceURI) throws IOException {
		// The resource is created and loaded from the context's own resource set on each call,
		// with default load options.
		Resource resource = context.getResourceSet().createResource(
				URI.createURI(resourceURI));
		resource.load(new HashMap());
		List archives = resource.getContents();
		return archives;
	}
	
	/**
	 * Extracts the deployment context of a specific application
	 * @param appName The name of the application
	 * @param moduleName The name of the web module that is desired 
	 * @param workspace the WorkSpace whre the applicatioon resides
	 * @return always null
	 */
	private static WebModule getWebModule(String appName, String moduleName, WorkSpace workspace) {
            if (tc.isEntryEnabled()) Tr.entry(tc, "getWebModule");
            String applicationLocation = null;
            try {
                RepositoryContext appContext = getApplicationContext(appName+".ear", workspace);
                
                // check that the context is not null
                if(appContext == null){
                	if (tc.isDebugEnabled()) Tr.debug(tc, "app context null - app doesn't exist");
                	return null;
                }
					
                if (tc.isDebugEnabled()) Tr.debug(tc, "getWebModule: ApplicationContext Path: "+ appContext.getPath());
                // Only the first child of the application context is taken as its deployment
                // context; if there are none, the exception is caught below.
                RepositoryContext appDeploymentContext = (RepositoryContext) appContext.getChildren().iterator().next();
                // Extracts the deployment context to disk so that its path refers to real files;
                // every path through this method still returns null.
                appDeploymentContext.extract(false);
                applicationLocation = appDeploymentContext.getPath();

                if (tc.isDebugEnabled()) Tr.debug(tc, "getWebModule: DeploymentContext Path: "+ appDeploymentContext.getPath());

            } catch (Exception e) {
                e.printStackTrace();
                Tr.error(tc, "ERROR_LOADING_APPLICATION", new Object[] {applicationLocation, e });
                if (tc.isEntryEnabled()) Tr.exit(tc, "getWebModule",null);
                return null;
            }        
            if (tc.isEntryEnabled()) Tr.exit(tc, "getWebModule", null);
            return null;
	}

}
