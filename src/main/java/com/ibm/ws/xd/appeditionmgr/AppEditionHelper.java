/*
 * Wraps the admin service, application management and configuration workspace calls that manage
 * the editions of an application. Instance constructors obtain the admin service and an
 * application management proxy and keep a private configuration session; each deployment-target
 * reader loads an edition's deployment.xml through that session's workspace and then discards the
 * session. Targets read by getWebTargets and getEJBTargets can be written back as
 * MapModulesToServers task data by mapAppToTargetServers, and mapJNDI rewrites MapEJBRefToEJB JNDI
 * names through CloneHelper. MBean invocations and session saves or discards run while server
 * credentials are pushed; the static helpers report edition lists, edition states, node kinds and
 * hidden or system applications.
 */
package com.ibm.ws.xd.appeditionmgr;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.ejs.ras.TraceNLS;
import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.application.AppManagement;
import com.ibm.websphere.management.application.AppManagementProxy;
import com.ibm.websphere.management.application.EditionHelper;
import com.ibm.websphere.management.application.EditionInfo;
import com.ibm.websphere.management.application.client.AppDeploymentTask;
import com.ibm.websphere.management.configservice.ConfigServiceFactory;
import com.ibm.websphere.management.exception.AdminException;
import com.ibm.websphere.management.repository.ConfigRepositoryFactory;
import com.ibm.websphere.management.wlm.ClusterMemberData;
import com.ibm.websphere.models.config.appdeployment.ApplicationDeployment;
import com.ibm.websphere.models.config.appdeployment.Deployment;
import com.ibm.websphere.models.config.appdeployment.DeploymentTarget;
import com.ibm.websphere.models.config.appdeployment.DeploymentTargetMapping;
import com.ibm.websphere.models.config.appdeployment.EJBModuleDeployment;
import com.ibm.websphere.models.config.appdeployment.ModuleDeployment;
import com.ibm.websphere.models.config.appdeployment.WebModuleDeployment;
import com.ibm.websphere.models.config.serverindex.ServerEntry;
import com.ibm.websphere.models.config.serverindex.ServerIndex;
import com.ibm.websphere.models.config.topology.cluster.ClusterMember;
import com.ibm.ws.ffdc.FFDCFilter;
import com.ibm.ws.management.application.EditApplication;
import com.ibm.ws.management.configservice.WorkspaceHelper;
import com.ibm.ws.sm.workspace.RepositoryContext;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.sm.workspace.WorkSpaceException;
import com.ibm.ws.xd.agent.replication.NodeSync;
import com.ibm.ws.xd.appeditionmgr.factory.CloneHelperFactory;
import com.ibm.ws.xd.appeditionmgr.helpers.CloneHelper;
import com.ibm.ws.xd.appeditionmgr.mbean.ApplicationEditionManager;
import com.ibm.ws.xd.appeditionmgr.model.AppDeploymentTarget;
import com.ibm.ws.xd.appeditionmgr.model.ModelFactory;
import com.ibm.ws.xd.config.dc.util.DynamicClusterConfigUtil;
import com.ibm.ws.xd.util.SecurityHelper;
import com.ibm.wsspi.odc.ODCException;
import com.ibm.wsspi.odc.ODCHelper;
import com.ibm.wsspi.odc.ODCManager;
import com.ibm.wsspi.odc.ODCManagerFactory;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.xd.agent.node.Node;
import com.ibm.wsspi.xd.agent.node.NodeManager;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.management.ObjectName;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

/**
 * The AppEditionHelper class provides helper methods for application
 * edition management.
 */
public class AppEditionHelper {
	/**
	 * Admin service used for the cell name, MBean queries and MBean invocations. Both constructors
	 * throw AdminException when it is null, so instance methods can rely on it being set.
	 */
	private AdminService adminClient_ = null;

	/**
	 * Application management proxy used by mapJNDI and mapAppToTargetServers to read a deployment
	 * task vector and write it back. Both constructors throw when it is null.
	 */
	private AppManagement appMgmt_ = null;

	/**
	 * Configuration session owned by this instance. The target readers take their workspace from
	 * it and discard it in their finally blocks, on success and on failure alike.
	 */
	private Session session_ = null;

	/**
	 * Source of formatted messages and JMX progress notifications, used per module by
	 * mapAppToTargetServers and per node by syncAllNodes.
	 */
	private ApplicationEditionManager appEditionManager_ = null;

	/**
	 * When true, debug, debug_entry and debug_exit also write to standard output, independently of
	 * whether trace is enabled.
	 */
	private static boolean debugFlag = false;

	/**
	 * Trace component registered with the edition message bundle; its isEntryEnabled and
	 * isDebugEnabled checks guard most of the trace calls in this class.
	 */
	private static final TraceComponent tc = Tr.register(AppEditionHelper.class.getName(), "AppEditionManager",
			"com.ibm.ws.xd.appeditionmgr.resources.AppEditionMessages");

	/**
	 * A module URI that ends with this suffix is treated as a web module in mapAppToTargetServers;
	 * every other URI receives the EJB targets.
	 */
	private static final String WEB_MODULE_URI_SUFFIX = "WEB-INF/web.xml";

	/**
	 * Message bundle read by getFormattedMessage.
	 */
	private static TraceNLS nls = TraceNLS
			.getTraceNLS("com.ibm.ws.xd.appeditionmgr.resources.AppEditionMessages");

	/**
	 * Formats a string message from the bundle resources.
	 * @param messageKey the key that identifies the message.
	 * @param messageParms object parms used for the formatted message.
	 * @param defaultString the string to be used as the format if a key is not find in the resource bundle.
	 * @return The formatted message String.
	 */
	public String getFormattedMessage(String messageKey, Object[] messageParms, String defaultString) {
		// The bundle text is formatted with messageParms. A key that resolves to null yields
		// defaultString as it is, without formatting. An exception from the lookup or from
		// formatting falls back to formatting defaultString with the same parameters. For example,
		// with the key absent, a default of "node {0}" comes back literally as "node {0}".
		String msg = null;
		try {
			msg = nls.getString(messageKey);
			// No MessageFormat call on this path, so placeholders in the default stay unexpanded.
			if (msg == null) {
				msg = defaultString;
			} else {
				msg = MessageFormat.format(msg, messageParms);
			}
		} catch (Exception e) {
			// When defaultString is null as well, null is returned; a second formatting failure
			// here propagates to the caller.
			msg = defaultString;
			if (msg != null) {
				msg = MessageFormat.format(msg, messageParms);
			}
		}
		return msg;
	}

	/**
	 * Constructor to make an instance of the AppEditionHelper class.
	 * Save and Discard configuration service operations should be performed
	 * using the method saveSession.
	 * @param appEditionManager the reference of the AppEditionMbean that is contructing this instance.
	 * @see saveSession
	 */
	public AppEditionHelper(ApplicationEditionManager appEditionManager) throws Exception {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "Constructor");

		// Each instance gets its own session, which the target readers pass to
		// WorkspaceHelper.getWorkspace.
		session_ = new Session("AppEditionHelper_104_", false);

		adminClient_ = AdminServiceFactory.getAdminService();

		if (adminClient_ == null) {
			Tr.event(tc, "AdminClient not found");
			throw new AdminException("AdminClient not found");
		}

		// Instance methods call appMgmt_ without null checks, so a missing proxy must fail
		// construction here.
		appMgmt_ = AppManagementProxy.getJMXProxyForServer();

		if (appMgmt_ == null) {
			Tr.event(tc, "AppMgmt mbean not found");
			throw new AdminException("AppMgmt Mbean is not found");
		}
		// Uses the caller's manager for messages and notifications; the no-argument constructor
		// creates its own manager instead.
		appEditionManager_ = appEditionManager;

		if (tc.isEntryEnabled())
			Tr.exit(tc, "Constructor");
	}

	/**
	 * Constructor to make an instance of the AppEditionHelper class.
	 * Save and Discard configuration service operations should be performed
	 * using the method saveSession.
	 * @see saveSession
	 */
	public AppEditionHelper() throws Exception {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "Constructor");

		// Same setup as the other constructor, except that a fresh ApplicationEditionManager is
		// created below rather than passed in.
		session_ = new Session("AppEditionHelper_126_", false);

		adminClient_ = AdminServiceFactory.getAdminService();

		if (adminClient_ == null) {
			Tr.event(tc, "AdminClient not found");
			throw new AdminException("AdminClient not found");
		}

		appMgmt_ = AppManagementProxy.getJMXProxyForServer();

		if (appMgmt_ == null) {
			Tr.event(tc, "AppMgmt mbean not found");
			throw new AdminException("AppMgmt Mbean is not found");
		}
		// Notifications from this instance go through this newly created manager rather than
		// through an existing MBean.
		appEditionManager_ = new ApplicationEditionManager();

		if (tc.isEntryEnabled())
			Tr.exit(tc, "Constructor");
	}

	/**
	 * Determines whether the specified application is hidden by examining whether the
	 *  ibm-application-ha.props file exists in its deployment.
	 * @returns true if the application is hidden, otherwise, false
	 */
	public static boolean isHiddenApp(String appName) {
		// A null or empty name returns false without any trace. Otherwise the EAR path is
		// <was.repository.root>/cells/<cell>/applications/<app>.ear; for app "Foo" the marker
		// checked is .../Foo.ear/deployments/Foo/META-INF/ibm-application-ha.props.
		boolean retval = false;

		// look for the ha properties file in the application.  if one is found,
		// return true 

		if (appName != null) {
			if (appName.length() > 0) {
				if (tc.isEntryEnabled())
					Tr.entry(tc, "isHiddenApp", appName);

				String repositoryLocation = ConfigRepositoryFactory.getConfigRepository().getConfig()
						.getProperty("was.repository.root")
						+ File.separator
						+ "cells"
						+ File.separator
						+ AdminServiceFactory.getAdminService().getCellName()
						+ File.separator
						+ "applications" + File.separator + appName + ".ear";

				File file = new File(repositoryLocation);

				// Only an expanded EAR directory is examined; if it is absent or is a plain file,
				// the result stays false.
				if (file.exists() && file.isDirectory()) {
					// see if the ha properties file exists
					String propFileLocation = repositoryLocation + File.separator + "deployments" + File.separator
							+ appName + File.separator
							+ "META-INF/ibm-application-ha.props";
					file = new File(propFileLocation);
					// The marker file only has to exist; its contents are not read.
					if (file.exists()) {
						retval = true;
					}
				}

				if (tc.isEntryEnabled())
					Tr.exit(tc, "isHiddenApp = " + retval);

			}
		}
		return retval;
	}

	/**
	 * Determines whether the specified application is a system application by examining whether a
	 *  system application properties file exists in the application, or by its name.
	 * @returns true if the application is a system application, otherwise, false
	 */
	public static boolean isSystemApp(String appName) {
		// Null or empty names return false; unlike isHiddenApp, the exit trace at the end still
		// runs for them.
		boolean retval = false;

		if (appName != null) {
			if (appName.length() > 0) {
				if (tc.isEntryEnabled())
					Tr.entry(tc, "isSystemApp", appName);

				String repositoryLocation = ConfigRepositoryFactory.getConfigRepository().getConfig()
						.getProperty("was.repository.root")
						+ File.separator
						+ "cells"
						+ File.separator
						+ AdminServiceFactory.getAdminService().getCellName()
						+ File.separator
						+ "applications" + File.separator + appName + ".ear";

				File file = new File(repositoryLocation);

				// The repository layout is checked first. Either of two marker files under
				// deployments/<app>/META-INF makes the application a system application.
				if (file.exists() && file.isDirectory()) {
					// see if a system application properties file exists,
					// checking both file names
					String propFileLocation = repositoryLocation + File.separator + "deployments" + File.separator
							+ appName + File.separator
							+ "META-INF/ibm-application-sa.props";
					file = new File(propFileLocation);
					if (file.exists()) {
						retval = true;
					} else {
						// Checked only when the first marker file is absent; finding either file
						// gives the same result.
						propFileLocation = repositoryLocation + File.separator + "deployments" + File.separator
								+ appName + File.separator
								+ "META-INF/ibm-application-sa2.props";
						file = new File(propFileLocation);
						if (file.exists()) {
							retval = true;
						}
					}

				} else {
					// app either doesn't exist or this isn't a distributed environment,
					// so  look in systemApps dir
					String systemAppsLocation = System.getProperty("was.install.root") + File.separator + "systemApps"
							+ File.separator
							+ appName + ".ear";
					// Reached only when the repository EAR directory is missing. Here the EAR is
					// looked up under <was.install.root>/systemApps/<app>.ear instead.
					file = new File(systemAppsLocation);

					// some apps don't have the props file so go by name
					if (appName.equals("adminconsole")
							|| appName.equals("filetransfer") || appName.equals("isclite")
							|| appName.equals("GEE")
							|| appName.equals("LongRunningScheduler") || appName.equals("ParallelJobManager")
							|| appName.equals("ibmasyncrsp")
							|| appName.equals("WebSphereWSDM")) {
						// These fixed names count as system applications without any file check.
						// The list is only consulted in this branch, so an application with one of
						// these names that does have a repository directory is judged by its
						// marker files alone.
						retval = true;

					} else if (file.exists() && file.isDirectory()) {
						// see if a system applicaition properties file exists in systemapps dir
						String propFileLocation = systemAppsLocation + File.separator
								+ "META-INF/ibm-application-sa.props";
						// The systemApps layout keeps META-INF directly under the .ear directory,
						// with no deployments/<app> level, and only the first marker name is
						// tried.
						file = new File(propFileLocation);
						if (file.exists()) {
							retval = true;
						}
					}
				}
			}
		}

		if (tc.isEntryEnabled())
			Tr.exit(tc, "isSystemApp = " + retval);
		return retval;
	}

	/**
	 * This method returns an array of Edition Info for an editioned application.
	 * @param appName the name of the application
	 */
	public EditionInfo[] getApplicationEditionsOriginal(String appName) throws AdminException {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "getApplicationEditions");
		if (tc.isDebugEnabled())
			Tr.entry(tc, "appName = " + appName);
		// Delegates to the static getApplicationEditions(appName), which uses the local proxy; any
		// failure becomes an AdminException that keeps only the message.
		EditionInfo[] editionInfo = null;

		try {
			editionInfo = getApplicationEditions(appName);
		} catch (Exception e) {
			throw new AdminException(e.getMessage());
		}
		if (tc.isEntryEnabled())
			Tr.exit(tc, "getApplicationEditions");
		return editionInfo;
	}

	/**
	 * determines whether a given string is null or empty
	 */
	public static boolean isEmpty(String s) {
		// Whitespace-only strings count as empty: "  " trims to "" and returns true, and null
		// returns true before trim is reached.
		if (s == null || s.trim().equals("")) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * Determines whether the dynamic cluster with the specified name is a dynamic
	 * application server/cluster.
	 * 
	 * @param dcName
	 * @return true if it is; false otherwise.
	 * @throws AdminException
	 */
	public boolean isDynamicCluster(String dcName) throws AdminException {

		if (tc.isEntryEnabled())
			Tr.entry(tc, "isDynamicCluster");

		if (tc.isDebugEnabled()) {
			Tr.debug(tc, "dcName=" + dcName);
		}
		// The check is delegated to a new XDServerImpl on each call; nothing is cached between
		// calls.
		boolean returnValue = false;

		try {
			XDServerImpl xdserver = new XDServerImpl();

			returnValue = xdserver.isDynamicCluster(dcName);

		} catch (Exception ee) {

			// Every failure is logged as an error and rethrown as AdminException carrying only the
			// original message.
			Tr.error(tc, "exception = " + ee.getMessage());
			if (tc.isEntryEnabled())
				Tr.exit(tc, "isDyamicCluster");
			throw new AdminException(ee.getMessage());
		}

		if (tc.isDebugEnabled()) {
			Tr.debug(tc, "returnValue = " + returnValue);
		}
		if (tc.isEntryEnabled())
			Tr.exit(tc, "isDyamicCluster");
		return returnValue;
	}

	// returns the server mapping of the first module in the MapModulesToServers task
	private static String getServerInfo(Vector task) {

		// Returns "VALUE" when no MapModulesToServers task carries data. Otherwise it returns row
		// 1, column 2 of the last such task; row 0 holds the column names, so the task must have
		// at least two rows and three columns.
		String serverID = "VALUE";
		for (int i = 0; i < task.size(); i++) {
			AppDeploymentTask appDeployTask = (AppDeploymentTask) task.elementAt(i);

			// get the actual data
			String data[][] = appDeployTask.getTaskData();

			if (data != null && appDeployTask.getName().equalsIgnoreCase("MapModulesToServers")) {
				serverID = data[1][2];
			}
		}
		return serverID;
	}

	protected RepositoryContext getCellContext(WorkSpace workspace) {
		try {
			// Looks up the context "cells/<cell>". On failure it returns null after a debug line;
			// the target readers then fail on their first findContext inside their try block,
			// which still discards the session.
			String cellName = adminClient_.getCellName();
			return workspace.findContext("cells/" + cellName);
		} catch (Exception ex) {
			debug("Error getting cell context: " + ex);
			return null;
		}
	}

	// get deployment targets for an application edition but return results as 3
	// lists:
	// webTargets, ejbTargets and other targets

	public List[] getTargetsAsLists(String AppName, String editionName) throws Exception {

		if (tc.isEntryEnabled())
			Tr.entry(tc, "getTargetsAsLists", new Object[] { AppName, editionName, this });

		// The composite edition name selects the deployment directory, while the plain application
		// name selects the EAR: applications/<AppName>.ear/deployments/<composite>.
		String appName = EditionHelper.getCompositeName(AppName, editionName);

		List webTargets = new ArrayList();
		List ejbTargets = new ArrayList();
		List otherTargets = new ArrayList();

		debug("collectiong deployment targets of " + appName);

		String deploymentFile = "deployment.xml";
		RepositoryContext cellContext, applicationContext, appContext;
		// Workspace of this instance's session; the finally block below discards that session
		// whether the read succeeds or fails.
		WorkSpace workspace = WorkspaceHelper.getWorkspace(session_);

		cellContext = getCellContext(workspace);
		debug("cellContext=" + cellContext);
		try {

			applicationContext = cellContext.findContext("applications/" + AppName + ".ear");
			debug("applicationContext=" + applicationContext.getName());

			appContext = applicationContext.findContext("deployments/" + appName);
			debug("appContext=" + appContext);

			ResourceSet resourceSet = appContext.getResourceSet();

			// If deployment.xml is not available in the edition's context, three empty lists are
			// returned.
			if (appContext.isAvailable(deploymentFile)) {

				// The file must be extracted into the workspace before EMF can load it; an
				// extraction failure is logged and rethrown.
				if (!appContext.isExtracted(deploymentFile)) {
					try {
						appContext.extract(deploymentFile, false);
					} catch (WorkSpaceException wse) {
						debug("Could not extract file: " + deploymentFile);
						throw wse;
					}
				}
				// The resource URI is the bare file name, resolved within the resource set of the
				// edition's context.
				Resource resource = resourceSet.createResource(URI.createURI(deploymentFile));
				resource.load(new HashMap());

				// The first root object is cast to Deployment; its deployed object is the
				// ApplicationDeployment that holds the modules.
				EObject eObj = resource.getContents().iterator().next();

				ApplicationDeployment appDeployment = (ApplicationDeployment) ((Deployment) eObj).getDeployedObject();

				for (int i = 0; i < appDeployment.getModules().size(); i++) {

					ModuleDeployment moduleDeployment = (ModuleDeployment) appDeployment.getModules().get(i);
					// Modules that are neither EJB nor web keep the type "unknown" and are placed
					// in the third list.
					String moduleType = "unknown";
					if (moduleDeployment instanceof EJBModuleDeployment) {
						moduleType = "ejb";
					} else if (moduleDeployment instanceof WebModuleDeployment) {
						moduleType = "web";
					} else {
						debug("*** module deployment error unknown type: " + moduleDeployment.getUri());
					}

					debug("ModuleDeployment= " + moduleDeployment.getUri() + " (" + moduleType + ")");
					List mappings = moduleDeployment.getTargetMappings();
					debug("mappings.size()=" + mappings.size());
					List targets = new ArrayList();

					for (int j = 0; j < mappings.size(); j++) {

						DeploymentTarget target = ((DeploymentTargetMapping) mappings.get(j)).getTarget();
						// A mapping with no target contributes nothing and is skipped.
						if (target == null) {
							debug("target is null, skipping");
							continue;
						}

						AppDeploymentTarget t;

						t = ModelFactory.getAppDeploymentTarget(target);
						debug("App Deployment Target = " + t.getObjectName());

						// Object names are collected per module and then appended to that module's
						// type list, so a target shared by two web modules appears twice in
						// webTargets.
						targets.add(t.getObjectName());
					}

					if (moduleType.equalsIgnoreCase("web")) {
						webTargets.addAll(targets);
					} else if (moduleType.equalsIgnoreCase("ejb")) {
						ejbTargets.addAll(targets);
					} else {
						otherTargets.addAll(targets);
					}

				}

			}
		} catch (Exception e) {
			debug("Encountered an exception while building the deployment target list: " + e);
			throw e;

		} finally {

			// Discards in every case, so nothing read or extracted here is saved to the
			// repository.
			discardSession(session_, false);
		}

		// return lists as an array of 3 components: [0]=WebTargets [1]=EJBTargets
		// [2]=other targeets

		List[] listArray = new List[] { webTargets, ejbTargets, otherTargets };

		if (tc.isEntryEnabled())
			Tr.exit(tc, "getTargetsAsLists", listArray);

		return listArray;
	}

	// get deployment targets for an application edition
	// and retun as a hashmap using module names Keys and target names as values

	public Map[] getTargetsWithModules(String AppName, String editionName) throws Exception {

		if (tc.isEntryEnabled())
			Tr.entry(tc, "getTargetsWithModules", new Object[] { AppName, editionName, this });

		// Same lookup as getTargetsAsLists, but the targets are grouped by module URI instead of
		// being flattened.
		String appName = EditionHelper.getCompositeName(AppName, editionName);

		Map webTargets = new HashMap();
		Map ejbTargets = new HashMap();
		Map otherTargets = new HashMap();

		debug("collectiong deployment targets of " + appName);

		String deploymentFile = "deployment.xml";
		RepositoryContext cellContext, applicationContext, appContext;
		WorkSpace workspace = WorkspaceHelper.getWorkspace(session_);

		cellContext = getCellContext(workspace);
		debug("cellContext=" + cellContext);
		try {

			applicationContext = cellContext.findContext("applications/" + AppName + ".ear");
			debug("applicationContext=" + applicationContext.getName());

			appContext = applicationContext.findContext("deployments/" + appName);
			debug("appContext=" + appContext);

			ResourceSet resourceSet = appContext.getResourceSet();

			// If deployment.xml is not available, three empty maps are returned.
			if (appContext.isAvailable(deploymentFile)) {

				// Extraction is required before the EMF load, as in getTargetsAsLists.
				if (!appContext.isExtracted(deploymentFile)) {
					try {
						appContext.extract(deploymentFile, false);
					} catch (WorkSpaceException wse) {
						debug("Could not extract file: " + deploymentFile);
						throw wse;
					}
				}
				Resource resource = resourceSet.createResource(URI.createURI(deploymentFile));
				resource.load(new HashMap());

				EObject eObj = resource.getContents().iterator().next();

				ApplicationDeployment appDeployment = (ApplicationDeployment) ((Deployment) eObj).getDeployedObject();

				for (int i = 0; i < appDeployment.getModules().size(); i++) {

					ModuleDeployment moduleDeployment = (ModuleDeployment) appDeployment.getModules().get(i);
					String moduleType = "unknown";
					if (moduleDeployment instanceof EJBModuleDeployment) {
						moduleType = "ejb";
					} else if (moduleDeployment instanceof WebModuleDeployment) {
						moduleType = "web";
					} else {
						debug("*** module deployment error unknown type: " + moduleDeployment.getUri());
					}

					debug("ModuleDeployment= " + moduleDeployment.getUri() + " (" + moduleType + ")");
					List mappings = moduleDeployment.getTargetMappings();
					debug("mappings.size()=" + mappings.size());
					List targets = new ArrayList();

					// Mappings without a target are skipped; a module with no mapped targets still
					// gets an entry whose value is an empty list.
					for (int j = 0; j < mappings.size(); j++) {

						DeploymentTarget target = ((DeploymentTargetMapping) mappings.get(j)).getTarget();
						if (target == null) {
							debug("target is null, skipping");
							continue;
						}

						AppDeploymentTarget t;

						t = ModelFactory.getAppDeploymentTarget(target);
						debug("App Deployment Target = " + t.getObjectName());

						targets.add(t.getObjectName());
					}

					if (moduleType.equalsIgnoreCase("web")) {
						// Keyed by the module URI; the value is the list of target object names
						// for that module.
						webTargets.put(moduleDeployment.getUri(), targets);
					} else if (moduleType.equalsIgnoreCase("ejb")) {
						ejbTargets.put(moduleDeployment.getUri(), targets);
					} else {
						otherTargets.put(moduleDeployment.getUri(), targets);
					}

				}

			}
		} catch (Exception e) {
			debug("Encountered an exception while building the deployment target list: " + e);
			throw e;

		} finally {

			// Discards the session on every path, as the other target readers do.
			discardSession(session_, false);
		}

		// return maps as an array of 3 components: [0]=WebTargets [1]=EJBTargets
		// [2]=other targeets

		Map[] targetsMapArray = new Map[] { webTargets, ejbTargets, otherTargets };

		if (tc.isEntryEnabled())
			Tr.exit(tc, "getTargetsWithModules", targetsMapArray);

		return targetsMapArray;
	}

	// get deployment targets for an application edition
	// and retun as a combined string

	public String[] getTargets(String AppName, String editionName) throws Exception {

		if (tc.isEntryEnabled())
			Tr.entry(tc, "getTargets", new Object[] { AppName, editionName, this });

		// Builds two "+"-joined strings, web targets first and all other modules second, from the
		// same deployment.xml read used by getTargetsAsLists.
		String appName = EditionHelper.getCompositeName(AppName, editionName);

		StringBuffer webTargets = new StringBuffer();
		StringBuffer ejbTargets = new StringBuffer();

		debug("collectiong deployment targets of " + appName);

		String deploymentFile = "deployment.xml";
		RepositoryContext cellContext, applicationContext, appContext;
		WorkSpace workspace = WorkspaceHelper.getWorkspace(session_);

		cellContext = getCellContext(workspace);
		debug("cellContext=" + cellContext);
		try {

			applicationContext = cellContext.findContext("applications/" + AppName + ".ear");
			debug("applicationContext=" + applicationContext.getName());

			appContext = applicationContext.findContext("deployments/" + appName);
			debug("appContext=" + appContext);

			ResourceSet resourceSet = appContext.getResourceSet();

			// When deployment.xml is not available, both strings stay empty.
			if (appContext.isAvailable(deploymentFile)) {

				if (!appContext.isExtracted(deploymentFile)) {
					try {
						appContext.extract(deploymentFile, false);
					} catch (WorkSpaceException wse) {
						debug("Could not extract file: " + deploymentFile);
						throw wse;
					}
				}
				Resource resource = resourceSet.createResource(URI.createURI(deploymentFile));
				resource.load(new HashMap());

				EObject eObj = resource.getContents().iterator().next();

				ApplicationDeployment appDeployment = (ApplicationDeployment) ((Deployment) eObj).getDeployedObject();
				for (int i = 0; i < appDeployment.getModules().size(); i++) {

					ModuleDeployment moduleDeployment = (ModuleDeployment) appDeployment.getModules().get(i);
					String moduleType = "unknown";
					if (moduleDeployment instanceof EJBModuleDeployment) {
						moduleType = "ejb";
					} else if (moduleDeployment instanceof WebModuleDeployment) {
						moduleType = "web";
					} else {
						debug("*** module deployment error unknown type: " + moduleDeployment.getUri());
					}

					debug("ModuleDeployment= " + moduleDeployment.getUri() + " (" + moduleType + ")");
					List mappings = moduleDeployment.getTargetMappings();
					debug("mappings.size()=" + mappings.size());
					StringBuffer targets = new StringBuffer();

					for (int j = 0; j < mappings.size(); j++) {

						DeploymentTarget target = ((DeploymentTargetMapping) mappings.get(j)).getTarget();
						if (target == null) {
							debug("target is null, skipping");
							continue;
						}

						AppDeploymentTarget t;

						t = ModelFactory.getAppDeploymentTarget(target);
						debug("App Deployment Target = " + t.getObjectName());
						// Joins one module's targets with "+". Example: targets X and Y give
						// "X+Y".
						if (targets.length() == 0)
							targets.append(t.getObjectName());
						else
							targets.append("+" + t.getObjectName());

					}

					// Only web modules go to the first string; EJB and unknown modules both go to
					// the second. Example: a web module with "X+Y" followed by a web module with
					// "Z" yields "X+Y+Z".
					if (moduleDeployment instanceof WebModuleDeployment) {

						if (webTargets.length() == 0)
							webTargets.append(targets);
						else
							webTargets.append("+" + targets.toString());
					} else {
						if (ejbTargets.length() == 0)
							ejbTargets.append(targets);
						else
							ejbTargets.append("+" + targets.toString());
					}

				}

			}
		} catch (Exception e) {
			debug("Encountered an exception while building the deployment target list: " + e);
			throw e;

		} finally {

			// Discards the session on every path before the strings are returned.
			discardSession(session_, false);
		}
		// Index 0 holds the web targets and index 1 the EJB and other targets; getWebTargets and
		// getEJBTargets rely on this order.
		String rcVal[] = new String[] { webTargets.toString(), ejbTargets.toString() };

		if (tc.isEntryEnabled())
			Tr.exit(tc, "getTargets", rcVal);

		return rcVal;
	}

	public AppDeploymentTarget[] getWebTargets(String AppName, String editionName) throws Exception {

		// Re-reads deployment.xml through getTargets and returns null when the web string is
		// empty.
		String targets[] = getTargets(AppName, editionName);
		if (targets == null || targets.length == 0)
			return null;
		if (targets[0] == null || targets[0].length() == 0)
			return null;

		debug("Cloned web target = " + targets[0]);
		// Splits on a literal "+" (escaped for the regex) and rebuilds each target from its object
		// name. Example: "X+Y" yields two targets.
		String[] webTargetList = targets[0].split("\\+");
		AppDeploymentTarget appDeploymentTargets[] = new AppDeploymentTarget[webTargetList.length];
		for (int i = 0; i < webTargetList.length; i++) {
			appDeploymentTargets[i] = ModelFactory.getAppDeploymentTarget(webTargetList[i]);
			debug("WEB appDeploymentTargets[" + i + "] = " + appDeploymentTargets[i].getObjectName());
		}

		return appDeploymentTargets;

	}

	public AppDeploymentTarget[] getEJBTargets(String AppName, String editionName) throws Exception {

		// Same as getWebTargets but reads index 1, which holds the EJB and unknown module targets;
		// null when that string is empty.
		String targets[] = getTargets(AppName, editionName);
		if (targets == null || targets.length <= 1)
			return null;
		if (targets[1] == null || targets[1].length() == 0)
			return null;

		debug("Cloned ejb target = " + targets[1]);
		// Splits the joined string on a literal "+" and rebuilds one target per object name.
		String[] EJBTargetList = targets[1].split("\\+");
		AppDeploymentTarget appDeploymentTargets[] = new AppDeploymentTarget[EJBTargetList.length];
		for (int i = 0; i < EJBTargetList.length; i++) {

			appDeploymentTargets[i] = ModelFactory.getAppDeploymentTarget(EJBTargetList[i]);

			debug("EJB appDeploymentTargets[" + i + "] = " + appDeploymentTargets[i].getObjectName());
		}

		return appDeploymentTargets;

	}

	// returns String name of the Active Edition on the given server

	public String getActiveEdition(String appName, String targetName) {

		EditionInfo[] editionInfo = null;
		String targetsArray[];
		String activeEdition = null;
		String editionName;

		debug("getActiveEdition:: " + appName + " " + targetName);
		try {

			// Walks the editions returned through the local proxy. Each ACTIVE edition has its
			// joined web and EJB strings read with getTargets, and the first edition whose entire
			// string equals targetName, ignoring case, wins. A name that only occurs inside a
			// longer joined string such as "X+Y" does not match.
			editionInfo = getApplicationEditions(appName);

			for (int i = 0; i < editionInfo.length; i++) {

				editionName = editionInfo[i].getEdition();
				debug("Processing " + appName + "-edition" + editionName);

				if (editionInfo[i].getEditionState().equalsIgnoreCase("ACTIVE")) {

					targetsArray = getTargets(appName, editionName);
					for (int j = 0; j < targetsArray.length; j++) {

						if (targetsArray[j] != null && targetsArray[j].equalsIgnoreCase(targetName)) {

							activeEdition = editionName;
							break;
						}
					}
				}

				if (activeEdition != null)
					break;
			}

		} catch (Exception ex) {
			// On any failure the stack trace is printed and the edition found so far is returned,
			// which is null if none matched.
			ex.printStackTrace();

		}

		debug("Active edition = " + activeEdition);

		return activeEdition;
	}

	// private method that extracts JNDI name information from app task vector
	private static String[] getJNDIInfo(Vector task) {

		// Collects column 5 of every data row, from row 1 onward because row 0 holds the column
		// names, of each MapEJBRefToEJB task. Result index i corresponds to task row i + 1, which
		// mapJNDI uses when writing values back.
		ArrayList<String> jndiList = new ArrayList<String>();

		for (int i = 0; i < task.size(); i++) {
			AppDeploymentTask appDeployTask = (AppDeploymentTask) task.elementAt(i);

			// get the actual data
			String data[][] = appDeployTask.getTaskData();
			if (data != null) {

				debug("AppDeploymentTask [" + i + "]---> " + appDeployTask.getName());

				if (appDeployTask.getName().equalsIgnoreCase("MapEJBRefToEJB")) {
					if (tc.isDebugEnabled()) {
						// Debug output dumps every row, the header included, with cells separated
						// by " | ".
						int length = appDeployTask.getColumnNames().length;
						for (int j = 0; j < data.length; j++) {
							String msg = "";

							for (int k = 0; k < length; k++) {
								msg += data[j][k] + " | ";
							}
							Tr.debug(tc, msg);
						}

					}

					for (int j = 1; j < data.length; j++) {
						jndiList.add(data[j][5]);

					}

				}
			}
		}
		return jndiList.toArray(new String[jndiList.size()]);
	}

	// private method that stores a JNDI name into the given row of the app task vector
	private static Vector setJNDIInfo(Vector task, String jndiName, int row) throws Exception {

		// Writes jndiName into column 5 of the given row of each MapEJBRefToEJB task and stores
		// the array back through setTaskData. The same vector instance is returned, modified in
		// place.
		for (int i = 0; i < task.size(); i++) {
			AppDeploymentTask appDeployTask = (AppDeploymentTask) task.elementAt(i);
			// get the actual data
			String data[][] = appDeployTask.getTaskData();
			if (data != null) {
				if (appDeployTask.getName().equalsIgnoreCase("MapEJBRefToEJB")) {
					data[row][5] = jndiName;
					appDeployTask.setTaskData(data);
				}
			}
		}

		return task;
	}

	// private method that stores server mapping information into the app task vector
	private static Vector setServerInfo(Vector task, String serverName) throws Exception {

		// Writes serverName into row 1, column 2 of each MapModulesToServers task, mirroring the
		// cell that getServerInfo reads. The same vector is returned, modified in place.
		for (int i = 0; i < task.size(); i++) {
			AppDeploymentTask appDeployTask = (AppDeploymentTask) task.elementAt(i);
			// get the actual data
			String data[][] = appDeployTask.getTaskData();
			if (data != null) {
				if (appDeployTask.getName().equalsIgnoreCase("MapModulesToServers")) {
					data[1][2] = serverName;
					appDeployTask.setTaskData(data);
				}
			}
		}

		return task;
	}

	// map JNDI names for cloned edition
	public boolean mapJNDI(String appName, String editionName, boolean undo, String targetServer) {

		if (tc.isEntryEnabled()) {
			Tr.entry(tc, "mapJNDI", new Object[] { appName, editionName, new Boolean(undo), targetServer });
		}

		String newJNDIValue;

		boolean rcVal = true;

		// Every application management call in this method receives the same options table, which
		// carries the default locale.
		Hashtable options = new Hashtable();
		options.put("app.client.locale", Locale.getDefault());

		String appEdition = EditionHelper.getCompositeName(appName, editionName);

		try {
			// Reads the full task vector of the edition on targetServer; it is edited in place and
			// written back whole.
			Vector task = appMgmt_.getApplicationInfo(appEdition, options, targetServer);
			Vector jndiMap = null;
			String[] jndiArray = getJNDIInfo(task);

			// Each non-null JNDI name is transformed by CloneHelper, using undo or fixup depending
			// on the flag, and written to row i + 1 of the same task.
			for (int i = 0; i < jndiArray.length; i++) {
				// update cloned JNDI name

				if (jndiArray[i] == null)
					continue;

				if (undo)
					newJNDIValue = CloneHelper.cloneJNDIUndo(jndiArray[i]);
				else
					newJNDIValue = CloneHelper.cloneJNDIFixup(jndiArray[i]);

				jndiMap = setJNDIInfo(task, newJNDIValue, i + 1);

			}

			// jndiMap stays null when every name was null or there were none; the write-back is
			// then skipped and true is still returned.
			if (jndiMap != null) {
				appMgmt_.setApplicationInfo(appEdition, options, targetServer, jndiMap);

			}
		} catch (Exception e) {
			// Failures are never thrown: they go to FFDC and the error trace, and false is
			// returned.
			rcVal = false;
			FFDCFilter.processException(e, "com.ibm.ws.xd.appeditionmgr.ApplicationEditionHelper.mapJNDI", "189", this);
			Tr.error(tc, "Exception occurred " + e.getMessage());
		}

		if (tc.isEntryEnabled()) {
			Tr.exit(tc, "mapJNDI", new Boolean(rcVal));
		}

		return rcVal;

	}

	// map clonned app to target server(s)

	public boolean mapAppToTargetServers(String appName, String editionName, AppDeploymentTarget[] webTargets,
			AppDeploymentTarget[] ejbTargets, String targetServer) {

		boolean rcVal = true;

		if (tc.isEntryEnabled()) {
			Tr.entry(tc, "mapAppToTargetServers");

			Tr.debug(tc, "appName = " + appName + " edition = " + editionName);

			if (webTargets != null) {
				for (int i = 0; i < webTargets.length; i++) {
					Tr.debug(tc, "webTarget[" + i + "] = " + webTargets[i]);
				}
			}

			if (ejbTargets != null) {
				for (int i = 0; i < ejbTargets.length; i++) {
					Tr.debug(tc, "ejbTarget[" + i + "] = " + ejbTargets[i]);
				}
			}
		}
		// The task vector is addressed by the composite edition name on targetServer.
		String appEdition = EditionHelper.getCompositeName(appName, editionName);

		try {
			String[][] taskData = null;
			Hashtable options = new Hashtable();
			options.put("app.client.locale", Locale.getDefault());
			Vector mapTask = appMgmt_.getApplicationInfo(appEdition, options, targetServer);

			// Column indexes come from the header row of MapModulesToServers; a header without
			// "uri" or "server" leaves that index at 0.
			int uriCol = 0, serverCol = 0;

			for (int i = 0; i < mapTask.size(); i++) {

				taskData = null;

				AppDeploymentTask task = (AppDeploymentTask) mapTask.elementAt(i);

				if (tc.isDebugEnabled()) {

					String[][] tData = task.getTaskData();

					if (tData != null) {

						String[] columnNames = task.getColumnNames();

						for (int j = 0; j < tData.length; j++) {

							// print data

							String msg = "";

							for (int k = 0; k < columnNames.length; k++) {
								msg += tData[j][k] + " | ";
							}

							Tr.debug(tc, msg);
							Tr.debug(tc, "");

						}

					}

				}

				// Only the first MapModulesToServers task is edited; the loop breaks after it.
				if (!task.getName().equals("MapModulesToServers")) {

					continue;
				}

				taskData = task.getTaskData();

				for (int cols = 0; cols < taskData[0].length; cols++) {
					if (taskData[0][cols].equals("uri")) {
						uriCol = cols;
					} else if (taskData[0][cols].equals("server")) {
						serverCol = cols;
					}
				}

				// Data rows start at 1. A URI ending in WEB-INF/web.xml gets all web targets
				// joined with "+", and any other URI gets the EJB targets. Example: web targets X
				// and Y give a server cell of "X+Y"; a null array gives an empty cell.
				for (int row = 1; row < taskData.length; row++) {

					if (tc.isEntryEnabled()) {
						Tr.debug(tc, "Processing Uri[" + row + "]= " + taskData[row][1]);
					}

					StringBuffer sbf = new StringBuffer();

					if (taskData[row][uriCol].endsWith(WEB_MODULE_URI_SUFFIX)) {

						if (webTargets != null) {
							for (int j = 0; j < webTargets.length; j++) {

								if (j > 0)
									sbf.append("+");

								sbf.append(webTargets[j].getObjectName());
							}
						}

						taskData[row][serverCol] = sbf.toString();

					} else {
						if (ejbTargets != null) {
							for (int j = 0; j < ejbTargets.length; j++) {

								if (j > 0)
									sbf.append("+");

								sbf.append(ejbTargets[j].getObjectName());
							}
						}
						taskData[row][serverCol] = sbf.toString();
					}

					if (tc.isEntryEnabled()) {
						Tr.debug(tc, "New server = " + sbf.toString());
					}
                    // One progress notification is sent per module, carrying the composite name
                    // and the module URI.
                    String msg = appEditionManager_.getFormattedMessage("WPVR0031I",
                                    new Object[]{appEdition, taskData[row][uriCol]}, null);
                    AppEditionManagerNotificationObject userData = new AppEditionManagerNotificationObject(appName, editionName);
                    appEditionManager_.sendJMXNotification("websphere.appedition.validation.progress", msg, userData);

				}

				// Stores the edited rows back into the task object held by mapTask.
				task.setTaskData(taskData);

				break;
			}

			if (tc.isEntryEnabled())
				Tr.debug(tc, "Updating mapping target information");

			// The whole vector is written back, including when no MapModulesToServers task was
			// found.
			appMgmt_.setApplicationInfo(appEdition, options, targetServer, mapTask);

		}

		catch (Exception e) {
			// Any failure, including one while sending notifications, gives false; the exception
			// is recorded rather than thrown.
			rcVal = false;
			FFDCFilter.processException(e, "com.ibm.ws.xd.appeditionmgr.ApplicationEditionHelper.mapAppToTargetServers",
					"189", this);
			Tr.error(tc, "Exception occurred " + e.getMessage());

		}

		Tr.exit(tc, "mapAppToTargetServers ==> " + rcVal);

		return rcVal;

	}

	/**
	 * The standard output and trace destinations are checked independently, so a line can go to
	 * both.
	 */
	public static void debug(String text) {

		if (debugFlag)
			System.out.println(text);

		if (tc.isDebugEnabled())
			Tr.debug(tc, text);
	}

	/**
	 * Entry-style variant; standard output lines get the "*> " prefix.
	 */
	public static void debug_entry(String text) {

		if (debugFlag)
			System.out.println("*> " + text);

		if (tc.isEntryEnabled())
			Tr.entry(tc, text);
	}

	/**
	 * Exit-style variant; standard output lines get the "*< " prefix.
	 */
	public static void debug_exit(String text) {

		if (debugFlag)
			System.out.println("*< " + text);

		if (tc.isEntryEnabled())
			Tr.exit(tc, text);
	}

	/**
	 * Saves the session, passing overwriteConflict on to the configuration service.
	 */
	public static boolean saveSession(Session session, boolean overwriteConflict) {
		return saveSession(session, overwriteConflict, true);
	}

	/**
	 * Discards the session; overwriteConflict is accepted only for symmetry, since the discard
	 * call below does not use it.
	 */
	public static boolean discardSession(Session session, boolean overwriteConflict) {
		return saveSession(session, overwriteConflict, false);
	}

	public static boolean saveSession(Session session, boolean overwriteConflict, boolean save) {
		if (tc.isEntryEnabled()) {
			Tr.entry(tc, "saveSession", new Object[] { session, Boolean.valueOf(overwriteConflict),
					Boolean.valueOf(save) });
		}

		boolean rcVal;

		// Need elevated privileges to perform session save/discard

		SecurityHelper.Subject privilegedSubject = null;

		// The operation label is used only for debug output.
		String op = "";
		if (save)
			op = "Save";
		else
			op = "Discard";

		debug("AEH Op = " + op);

		try {
			// Security operations.
			privilegedSubject = SecurityHelper.pushServerCredentials();
			if (tc.isDebugEnabled()) {
				Tr.debug(tc, "Subject is " + privilegedSubject);
			}

			if (save) {

				ConfigServiceFactory.getConfigService().save(session, overwriteConflict);
			} else {
				ConfigServiceFactory.getConfigService().discard(session);

			}

			// True only when the save or discard returns normally; exceptions go to FFDC and yield
			// false, and are never propagated.
			rcVal = true;

		} catch (Exception e) {

			FFDCFilter.processException(e, "com.ibm.ws.xd.appeditionmgr.AppEditionHelper.saveSession", "587");
			rcVal = false;

		} finally {

			SecurityHelper.popServerCredentials(privilegedSubject);

		}

		if (tc.isEntryEnabled()) {
			Tr.exit(tc, "saveSession", new Boolean(rcVal));
		}

		return rcVal;

	}

	/**
	 * This method returns a list of Editions for an editioned application.
	 * @param appName the name of the application
	 */
	public static String[] getListOfApplicationEditions(String appName) throws Exception {
		// Uses the JMX proxy, unlike getApplicationEditions, which uses the local proxy.
		AppManagement proxy = null;
		proxy = AppManagementProxy.getJMXProxyForServer();
		if (tc.isEntryEnabled())
			Tr.entry(tc, "getListOfApplicationEditions");
		if (tc.isDebugEnabled())
			Tr.entry(tc, "appName = " + appName);
		Hashtable options = new Hashtable();
		Vector list = new Vector();
		// Lists every application with no filter and keeps the composite names whose application
		// part equals appName, ignoring case. The full composite names are returned, not the bare
		// edition names; with no match the array is empty.
		Vector editions = proxy.listApplications(options, null);
		for (int i = 0; i < editions.size(); i++) {
			String mangledName = (String) editions.get(i);
			String[] splitStr = EditionHelper.getAppAndEdition(mangledName);
			if (splitStr[0].equalsIgnoreCase(appName)) {
				list.add(mangledName);
			}
		}

		String[] editionList = new String[list.size()];
		for (int i = 0; i < list.size(); i++) {
			editionList[i] = (String) list.get(i);
			if (tc.isDebugEnabled())
				Tr.entry(tc, "editionList[" + i + "]=" + editionList[i]);
		}
		if (tc.isEntryEnabled())
			Tr.exit(tc, "getListOfApplicationEditions");
		return editionList;
	}

	/**
	 * Get the edition state for a mangled name.
	 * @param mangledName - the mangled name of the application
	 * 
	 * @return the state of the application
	 */
	public static String getEditionState(String mangledName) throws Exception {

		// Defaults to "INACTIVE" when EditApplication reports no edition info; otherwise the state
		// of the first entry is returned.
		String state = "INACTIVE";
		EditionInfo[] oldInfoArray = null;

		if (tc.isEntryEnabled())
			Tr.entry(tc, "getEditionState", mangledName);
		String[] splitStr = EditionHelper.getAppAndEdition(mangledName);

		EditApplication editApp = null;

		// The composite name is split into application and edition; only the application name is
		// passed to EditApplication.
		editApp = new EditApplication(splitStr[0], null, null, null, null);

		oldInfoArray = editApp.getEditionInfo(splitStr[1]);
		if (oldInfoArray.length >= 1) {
			state = oldInfoArray[0].getEditionState();
		} else {
			Tr.error(tc, "No information available for edition " + splitStr[0] + "," + splitStr[1]);
		}

		if (tc.isEntryEnabled())
			Tr.exit(tc, "getEditionState", state);
		return state;
	}

	// overloaded version of getEditionState that takes a workspaceID parameter

	public static String getEditionState(String mangledName, String workspaceID) throws Exception {

		// Same as the one-argument version, except that workspaceID is handed to EditApplication.
		String state = "INACTIVE";
		EditionInfo[] oldInfoArray = null;

		if (tc.isEntryEnabled())
			Tr.entry(tc, "getEditionState, mangledName= " + mangledName + ", wID=" + workspaceID);

		String[] splitStr = EditionHelper.getAppAndEdition(mangledName);

		EditApplication editApp = null;

		editApp = new EditApplication(splitStr[0], null, null, workspaceID, null);

		oldInfoArray = editApp.getEditionInfo(splitStr[1]);

		if (oldInfoArray.length >= 1) {
			// In debug mode every returned entry is dumped, but only the first one decides the
			// state.
			if (tc.isDebugEnabled()) {
				for (int i = 0; i < oldInfoArray.length; i++) {
					Tr.debug(tc, "oldInfoArray[" + i + "] " + oldInfoArray[i].toString());
				}
			}

			state = oldInfoArray[0].getEditionState();
		} else {
			Tr.error(tc, "No information available for edition " + splitStr[0] + "," + splitStr[1]);
		}

		if (tc.isEntryEnabled())
			Tr.exit(tc, "getEditionState", state);
		return state;
	}

	/**
	 * Stop an application edition.
	 * 
	 * @param appName the application name
	 * @param editionName the edition name
	 */
	public static boolean stopApplicationEdition(String appName, String editionName) {

		// Stops the edition by its composite name through a fresh JMX proxy. Any failure is traced
		// as an error and gives false instead of being thrown.
		boolean bValue = true;
		if (tc.isEntryEnabled())
			Tr.entry(tc, "stopApplicationEdition", new Object[] { appName, editionName });
		try {

			String mangledName = EditionHelper.getCompositeName(appName, editionName);
			AppManagement proxy = null;
			proxy = AppManagementProxy.getJMXProxyForServer();
			Hashtable options = new Hashtable();
			options.put("app.client.locale", Locale.getDefault());
			proxy.stopApplication(mangledName, options, null);
		} catch (Exception e) {
			Tr.error(tc, e.getMessage());
			bValue = false;
		}
		if (tc.isEntryEnabled())
			Tr.exit(tc, "stopApplicationEdition", new Boolean(bValue));
		return bValue;
	}

	void printTaskVector(Vector task) {

		// Dumps every task that has data to standard output: a line of column names joined by
		// "***", then each row with cells followed by "---".
		for (int i = 0; i < task.size(); i++) {
			AppDeploymentTask appDeployTask = (AppDeploymentTask) task.elementAt(i);

			// get the actual data
			String data[][] = appDeployTask.getTaskData();
			if (data != null) {

				System.out.println("[" + i + "]---> " + appDeployTask.getName());

				String[] columnNames = appDeployTask.getColumnNames();

				System.out.print("COL::");
				for (int j = 0; j < columnNames.length; j++) {

					System.out.print(columnNames[j] + "***");

				}

				System.out.println("");

				for (int j = 0; j < data.length; j++) {

					// print data
					for (int k = 0; k < columnNames.length; k++) {
						String s = data[j][k];
						System.out.print(s + "---");

					}

					System.out.println("");

				}

			}
		}

	}

	/**
	 * invoke node synch for each of the given nodes (by nodename)
	 * 
	 */

	public boolean syncAllNodes(String appName, String editionName, String[] nodeNames) {

		// Stays false when nodeNames is null.
		boolean bStatus = false;

		if (tc.isEntryEnabled())
			Tr.entry(tc, "syncAllNodes", new Object[] { appName, editionName, nodeNames, this });

		try {
			if (nodeNames != null) {
				for (int i = 0; i < nodeNames.length; i++) {

					// Standalone-agent nodes are synchronized through fullResynchronize, and
					// exceptions from that path are traced and swallowed per node. Every other
					// node goes through doFullNodeSync. Neither method's boolean result changes
					// bStatus.
					boolean standAloneNode = isStandaloneAgentNode(nodeNames[i]);

					if (tc.isDebugEnabled())
						Tr.debug(tc, nodeNames[i] + " isStandaloneXDA? " + standAloneNode);
					if (standAloneNode) {
						try {
			                // The progress notification is sent before the sync, so it announces
			                // the node rather than confirming success.
			                AppEditionManagerNotificationObject userData = 
			                	new AppEditionManagerNotificationObject(appName, editionName);
			                String notificationMessage = 
			                	appEditionManager_.getFormattedMessage("WPVR0020I",
			                                    new Object[]{nodeNames[i]}, null);
			                appEditionManager_.sendJMXNotification("websphere.appedition.rollout.progress", 
			                                     notificationMessage, userData);                             
							fullResynchronize(nodeNames[i]);
						} catch (Exception e) {
							if (tc.isDebugEnabled())
								Tr.debug(tc, "Exception = " + e);

						}

					} else {
		                AppEditionManagerNotificationObject userData = 
		                	new AppEditionManagerNotificationObject(appName, editionName);
		                String notificationMessage = 
		                	appEditionManager_.getFormattedMessage("WPVR0020I",
		                                    new Object[]{nodeNames[i]}, null);
		                appEditionManager_.sendJMXNotification("websphere.appedition.rollout.progress", 
		                                     notificationMessage, userData);   
						// An exception escaping this path, for example from the notification, ends
						// the loop and yields false; remaining nodes are not synchronized.
						doFullNodeSync(nodeNames[i]);
					}

				}
				// True once every node has been visited, whatever the individual sync results
				// were.
				bStatus = true;
			}

		} catch (Exception e) {
			FFDCFilter.processException(e, "com.ibm.ws.xd.appeditionmgr.appeditionhelper", "194", null);
			bStatus = false;
		}
		if (tc.isEntryEnabled())
			Tr.exit(tc, "syncAllNodes", new Boolean(bStatus));
		return bStatus;

	}

	/**
	 * Is the given node supports XD standalone agent
	 * 
	 */
	public static boolean isXDAgent(WorkSpace workspace, RepositoryContext targetContext, String nodeName) {

		if (tc.isEntryEnabled())
			Tr.entry(tc, "isXDAgent", new Object[] { workspace, targetContext, nodeName });

		List entries = null;
		RepositoryContext nodeRC = null;
		boolean isXDA = false;
		try {
			// The node context is found at <targetContext URI>/nodes/<nodeName>, and
			// serverindex.xml is extracted before it is loaded.
			nodeRC = workspace.findContext(targetContext.getURI() + "/nodes/" + nodeName);
			nodeRC.extract("serverindex.xml", false);

			Resource serverIndexResource = nodeRC.getResourceSet().createResource(URI.createURI("serverindex.xml"));
			serverIndexResource.load(new HashMap());
			// The first root object of serverindex.xml is read as the ServerIndex.
			ServerIndex serverIndex = (ServerIndex) serverIndexResource.getContents().get(0);

			entries = serverIndex.getServerEntries();
			for (int i = 0; i < entries.size(); i++) {
				// Any server entry whose type equals XDAGENT, ignoring case, marks the node.
				if (((ServerEntry) entries.get(i)).getServerType().equalsIgnoreCase("XDAGENT")) {
					isXDA = true;
					break;
				}
			}

		} catch (Exception ex) {
			// Every failure, whether a missing context, an extraction error or a cast error,
			// yields false.
			isXDA = false;
		}
		if (tc.isEntryEnabled())
			Tr.exit(tc, "isXDAgent", new Boolean(isXDA));
		return isXDA;
	}

	/**
	 * Synchronizes the given node through its NodeSync service.
	 * @param nodeName the node name
	 * @return true if the synchronization was started
	 */
	public static boolean fullResynchronize(String nodeName) {
		// Finds the node through NodeManager and calls synchronize on its NodeSync service. The
		// result is true only when that call returns; a missing node or a missing service gives
		// false.
		boolean success = false;

		if (tc.isEntryEnabled()) {
			Tr.entry(tc, "fullResynchronize", new Object[] { nodeName });
		}

		NodeSync nodeSyncClient = null;
		Node node = null;
		node = (Node) NodeManager.getNodeManager().getNodeByName(nodeName);

		if (node != null) {

			try {
				nodeSyncClient = (NodeSync) node.getService("NodeSync");
				if (nodeSyncClient != null) {
					nodeSyncClient.synchronize();
					success = true;
				}
			} catch (IOException e) {
				// IOException is logged as an error; any other exception has its stack printed.
				// Both leave success false.
				Tr.error(tc, "Caught exception during fullResynchronize: " + e);
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else {
			Tr.error(tc, "Node was null in fullResynchronize");
		}

		if (tc.isEntryEnabled()) {
			Tr.exit(tc, "fullResynchronize");
		}

		return success;
	}

	/**
	 * Is the given node a standalone XD agent 
	 * 
	 */
	public static boolean isStandaloneAgentNode(String nodeName) {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "isStandaloneAgentNode", nodeName);
		// Walks the ODC "target" tree from the cells to their nodes. A node whose name matches and
		// whose product short-name property equals "XDA" sets found.
		boolean found = false;
		try {
			ODCManager manager = ODCManagerFactory.getManager();
			ODCHelper helper = ODCHelper.getInstance();

			ODCNode root = manager.findTree("target").getRoot();
			ODCNode[] cellNodes = root.getNodes(helper.cell);

			for (int i = 0; i < cellNodes.length; i++) {
				ODCNode[] myNodes = cellNodes[i].getNodes(helper.node);
				if (myNodes == null)
					continue;
				for (int j = 0; j < myNodes.length; j++) {
					if (nodeName.equals(myNodes[j].getName())) {
						if (tc.isDebugEnabled()) {
							Tr.debug(tc, "found matching node");
						}

						Map properties = myNodes[j].getProperties();
						Iterator it = properties.keySet().iterator();
						// The property scan stops once found is set, but the node and cell loops
						// keep running.
						while (it.hasNext() && !found) {
							String key = (String) it.next();

							if (key.equals("nm.com.ibm.websphere.xdaProductShortName")) {
								String product = (String) properties.get(key);
								if (tc.isDebugEnabled()) {
									Tr.debug(tc, "product=" + product);
								}
								if (product != null && product.equals("XDA")) {
									found = true;
								}
							}
						}
					}
				}
			}
		} catch (ODCException e) {
			// Only ODCException is caught and yields false; other runtime exceptions reach the
			// caller.
			Tr.error(tc, "getNodeMetaData", e.getMessage());
		}

		if (tc.isEntryEnabled())
			Tr.exit(tc, "isStandaloneAgentNode", new Boolean(found));

		return found;

	}

	/**
	 * This method will ask the nodeagent to do a refresh and then sync of the
	 * target node
	 * @param nodeName
	 * @return true if sync is successful
	 */
	private boolean doFullNodeSync(String nodeName) {
		if (tc.isEntryEnabled()) {
			Tr.entry(tc, "doFullNodeSync", new Object[] { nodeName, this });
		}
		// Returns false at once when no NodeSync MBean is registered for the node.
		boolean isNodeSynced = true;
		try {

			// Any NodeSync MBean of the node matches, and only the first one returned is used for
			// the sync.
			Set syncMbeans = getMbeanObject("WebSphere:*,type=NodeSync,node=" + nodeName);

			if (syncMbeans.isEmpty()) {
				Tr.debug(tc, "NodeAgent is not active on the target node");
				if (tc.isEntryEnabled()) {
					Tr.exit(tc, "doFullNodeSync", Boolean.FALSE);

				}
				return false;
			}

			ObjectName syncObjName = (ObjectName) null;
			InvocationResult result = null;

			syncObjName = (ObjectName) syncMbeans.iterator().next();
			if (tc.isDebugEnabled()) {

				Tr.debug(tc, "Refresh ConfigEpoch " + syncObjName);
			}

			// The node agent's repository epoch is refreshed first when its ConfigRepository MBean
			// is found; a failed refresh is logged and the sync still runs.
			Set refreshMbeans = getMbeanObject("*:*,type=ConfigRepository,process=nodeagent,node=" + nodeName);

			if (refreshMbeans.isEmpty()) {
				Tr.debug(tc, "ConfigRepository is empty" + nodeName);
			} else {
				result = invokeOperation((ObjectName) refreshMbeans.iterator().next(), "refreshRepositoryEpoch",
						null, null);
				isNodeSynced = result.getSuccessFlag();
				if (!isNodeSynced) {
					Tr.debug(tc, "refreshRepository failed. Proceeding with sync");
				}
			}
			Tr.debug(tc, "Synchonizing nodes");
			// The sync result replaces the refresh result, so the return value reflects only the
			// sync.
			result = invokeOperation(syncObjName, "sync", null, null);
			isNodeSynced = result.getSuccessFlag();
			if (!isNodeSynced) {
				Tr.debug(tc, "Synchronization failed");
				if (tc.isEntryEnabled()) {
					Tr.exit(tc, "doFullNodeSync", Boolean.FALSE);

				}
				return false;
			}
			Tr.debug(tc, "Synchronization complete");
		}
		catch (Exception e) {
			// Any exception ends the method with false after a stack trace and an error trace.
			e.printStackTrace();
			Tr.error(tc, "ERROR_FULL_NODE_SYNC", new Object[] { nodeName, e });
			if (tc.isEntryEnabled()) {
				Tr.exit(tc, "doFullNodeSync", Boolean.FALSE);
			}
			return false;
		}
		if (tc.isEntryEnabled()) {
			Tr.exit(tc, "doFullNodeSync", new Boolean(isNodeSynced));
		}
		return isNodeSynced;
	}

	/**
	 * Get the Mbeans for the given query string
	 * @param queryString
	 * @return MBeans
	 * @throws AdminException
	 */
	@SuppressWarnings("unchecked")
	private Set getMbeanObject(String queryString) throws AdminException {

		// A malformed query string or a failed query is wrapped in AdminException; when nothing
		// matches, the set is empty.
		Set mBeans = null;
		try {
			ObjectName mbeanQuery = new ObjectName(queryString);
			mBeans = adminClient_.queryNames(mbeanQuery, null);

		} catch (Exception e) {
			throw new AdminException(e);

		}

		return mBeans;
	}

	/**
	 *  
	 * This method will invoke the given operation on the given MBean and return the result
	 * 
	 */
	private InvocationResult invokeOperation(ObjectName objectName, String operationName, Object[] parameters,
			String[] signature) {
		if (tc.isEntryEnabled()) {
			Tr.entry(tc, "invokeOperation", new Object[] { objectName, operationName, parameters, signature, this });
		}

		// Exceptions are not thrown: failures produce a null object and a false flag, so callers
		// check getSuccessFlag instead of catching.
		InvocationResult result = new InvocationResult();
		SecurityHelper.Subject privilegedSubject = null;
		try { // try..catch..finally for security cred.
			// Ensure AS server credentials are used for the MBean invocation.
			privilegedSubject = SecurityHelper.pushServerCredentials();
			if (tc.isDebugEnabled()) {
				Tr.debug(tc, "Subject is " + privilegedSubject);
			}
			Object object = adminClient_.invoke(objectName, operationName, parameters, signature);
			result.setObject(object);
			result.setSuccessFlag(true);

		} catch (Exception e) {
			Tr.error(tc, "ERROR_INVOKING_OPERATION", new Object[] { objectName, operationName, e });
			result.setObject(null);
			result.setSuccessFlag(false);

		} finally {

			SecurityHelper.popServerCredentials(privilegedSubject);
		}
		if (tc.isEntryEnabled()) {
			Tr.exit(tc, "invokeOperation", result);
		}
		return result;
	}

	public boolean isAppInValidationMode(WorkSpace workspace, String appName, String editionName)
			throws Throwable {
		try {
			// The workspace is handed to the factory and set on the helper again before the check;
			// exceptions are rethrown unchanged.
			CloneHelper cloneHelper = CloneHelperFactory.getCloneHelper(appName, editionName, appEditionManager_, workspace);
			cloneHelper.setWorkspace(workspace);
			return cloneHelper.isAppInValidationMode(appName, editionName);
		} catch (Exception e) {
			throw e;
		}
	}

	public boolean isAppInValidationMode(WorkSpace workspace, String mangledAppName) throws Throwable {
		try {
			// Splits the composite name into application and edition and delegates to the
			// three-argument form.
			String[] pair = EditionHelper.getAppAndEdition(mangledAppName);
			return isAppInValidationMode(workspace, pair[0], pair[1]);
		} catch (Exception e) {
			throw e;
		}
	}

	public static ObjectName getServerObjectName(String nodeName, String serverName) {
        // The trailing ",*" lets the pattern match names with further key properties. The first
        // name the result set's iterator yields is returned, and null is returned when nothing
        // matches or the query fails; failures are only traced.
        String name = "WebSphere:type=Server,node=" + nodeName + ",process=" + serverName + ",*";
        ObjectName deploymentTaskQueryName = null;
        ObjectName rcval = null;

        try {
            deploymentTaskQueryName = new ObjectName(name);
            Iterator iter = AdminServiceFactory.getAdminService().queryNames(deploymentTaskQueryName, null).iterator();
            if (iter.hasNext())
                rcval = (ObjectName) iter.next();
        } catch (Exception e) {
        	if (tc.isDebugEnabled())
        		Tr.debug(tc, "Exception is " + e);
        }

        return rcval;
    }
	
	/**
	 * This method returns an array of Edition Info for an editioned application.
	 * @param appName the name of the application
	 */
	public static EditionInfo[] getApplicationEditions(String appName) throws Exception {
		AppManagement proxy = null;
		// Uses the local proxy, unlike getListOfApplicationEditions, which uses the JMX proxy.
		proxy = AppManagementProxy.getLocalProxy();
		if (tc.isEntryEnabled())
			Tr.entry(tc, "getApplicationEditions");
		if (tc.isDebugEnabled())
			Tr.entry(tc, "appName = " + appName);
		EditionInfo[] editionInfo = null;

		editionInfo = getApplicationEditions(appName, proxy);
		if (tc.isEntryEnabled())
			Tr.exit(tc, "getApplicationEditions");
		return editionInfo;
	}

	/**
	 * This method returns an array of Edition Info for an editioned application.
	 * @param appName the name of the application
	 * @param proxy AppMgmt proxy
	 */
	public static EditionInfo[] getApplicationEditions(String appName, AppManagement proxy) throws Exception {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "getApplicationEditions(appName, appManagement)");
		if (tc.isDebugEnabled())
			Tr.entry(tc, "appName = " + appName);

		// Both the lookup and any exception are left to EditionHelper; this wrapper only adds
		// trace.
		EditionInfo[] editionInfo = EditionHelper.getApplicationEditions(appName, proxy);
		if (tc.isEntryEnabled())
			Tr.exit(tc, "getApplicationEditions(appName, appManagement)");
		return editionInfo;
	}

	public static String getActiveEditionOnServer(String appName, List activatedAppServer) {
		if (tc.isEntryEnabled()) {
			Tr.entry(tc, "getActiveEditionOnServer");
			Tr.debug(tc, "appName "+appName+" List "+activatedAppServer);
		}
		// Returns "" rather than null when nothing matches or when a failure occurs; the failure
		// message goes to standard output.
		String rtnAppEdition = "";
		try {
			EditionInfo[] aInfo = getApplicationEditions(appName);
			String applicationObjectName  = null;
			int indx = -1;
			// Editions are visited in the returned order. The first ACTIVE edition whose composite
			// name is a suffix of any entry in activatedAppServer wins. Entries must be Strings,
			// and an entry longer than the composite name still matches as long as it ends with
			// it.
			for(int i = 0 ; i < aInfo.length; ++i) {
				String state = aInfo[i].getEditionState();
				if (state.equalsIgnoreCase("ACTIVE")) {
					applicationObjectName = EditionHelper.getCompositeName(aInfo[i].getAppName(), aInfo[i].getEdition());
					for(int j=0; j < activatedAppServer.size();++j) {
						String activeName = (String) activatedAppServer.get(j);
						if( activeName.endsWith(applicationObjectName)){
							indx = i;
							break;
						}
					}
					                     
				}
				if(indx != -1)
					break;
			}
			if (indx != -1) { 
				rtnAppEdition = aInfo[indx].getEdition(); 
			}
		}catch (Exception  e) {
                System.out.println("In getActiveEditionOnServer "+e.getMessage());
        }
		
		
		if (tc.isEntryEnabled()) {
			Tr.exit(tc, "getActiveEditionOnServer -> active Edition "+rtnAppEdition);
		}
		
		return rtnAppEdition;
	}
    /**
     * This method returns an array of Edition Info for an editioned application
     * based on filter.
     * @param appName the name of the application
     */
    public static EditionInfo[] getApplicationEditions(String appName, String filter) throws Exception {
        AppManagement proxy = null;
        // Same as the one-argument form but passes filter on to the listing and to each edition
        // lookup.
        proxy = AppManagementProxy.getLocalProxy();
        if (tc.isEntryEnabled())
            Tr.entry(tc, "getApplicationEditions");
        if (tc.isDebugEnabled())
            Tr.entry(tc, "appName = " + appName);
        EditionInfo[] editionInfo = null;

        editionInfo = getApplicationEditions(appName, proxy, filter);
        if (tc.isEntryEnabled())
            Tr.exit(tc, "getApplicationEditions");
        return editionInfo;
    }

    /**
     * This method returns an array of Edition Info for an editioned application.
     * @param appName the name of the application
     */
    public static EditionInfo[] getApplicationEditions(String appName, AppManagement proxy, String filter) throws Exception {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "getApplicationEditions(" + appName + ", " + proxy + ", " + filter + ")");
        if (tc.isDebugEnabled())
            Tr.entry(tc, "appName = " + appName);
        Hashtable options = new Hashtable();
        Vector editions = new Vector();
        // Lists the applications under the filter and keeps those whose application part equals
        // appName, ignoring case. Only the first EditionInfo of each lookup is kept, and with no
        // match an empty array is returned.
        Vector resultEditions = proxy.listApplications(options, filter);

        for (int i = 0; i < resultEditions.size(); i++) {
            String mangledName = (String) resultEditions.get(i);
            String[] splitStr = EditionHelper.getAppAndEdition(mangledName);
            if (splitStr[0].equalsIgnoreCase(appName)) {
                editions.add(proxy.getEditionInfo(splitStr[0], splitStr[1], null, filter)[0]);
            }
        }

        EditionInfo[] editionArray = new EditionInfo[editions.size()];
        for (int i = 0; i < editions.size(); i++) {
            editionArray[i] = (EditionInfo) editions.get(i);
            if (tc.isDebugEnabled()) {
                Tr.entry(tc, "editionInfo[" + i + "].getEdition=" + editionArray[i].getEdition());
                Tr.entry(tc, "editionInfo[" + i + "].getEdition=" + editionArray[i].getDescription());
            }
        }
        if (tc.isEntryEnabled())
            Tr.exit(tc, "getApplicationEditions(appName, appManagement)");
        return editionArray;
    }

	/**
	 * get Cluster member data for the given cluster name
	 * 
	 */
        public ClusterMemberData[] getClusterMemberData(String name) throws AdminException {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "getClusterMemberData", new Object[] { name, this });
        }

        // Each call creates a session with a time-stamped name and discards it in finally, so the
        // workspace used here is not shared with session_.
        ClusterMemberData[] tmpMemberData = null;
        Session newSession = null;

        // Determine whether this is a WAS_DC or XD_DC, also get back a workspace we can use
        newSession = new Session("AppEditionHelper_1128_" + System.currentTimeMillis(), false);
        WorkSpace workspace = WorkspaceHelper.getWorkspace(newSession);

        try {
            // Clusters that isWASDynamicCluster rejects are built from configured members with
            // type 0. Failures on that path go to FFDC and return an empty array instead of
            // throwing.
            if (!DynamicClusterConfigUtil.isWASDynamicCluster(name, workspace)) { // xd_dc, build the clusterMemberData from the configured members
                List dcmemberList = null;
                try {
                    dcmemberList = DynamicClusterConfigUtil.getDynamicClusterMembers(name, workspace);
                    tmpMemberData = new ClusterMemberData[dcmemberList.size()];
                    for (int i = 0; i < dcmemberList.size(); i++) {
                        ClusterMember member = (ClusterMember) dcmemberList.get(i);
                        tmpMemberData[i] = new ClusterMemberData();
                        tmpMemberData[i].clusterName = name;
                        tmpMemberData[i].memberName = member.getMemberName();
                        tmpMemberData[i].nodeName = member.getNodeName();
                        tmpMemberData[i].type = 0;
                        tmpMemberData[i].uniqueID = member.getUniqueId();
                    }
                } catch (Exception e) {
                    FFDCFilter.processException(e, "com.ibm.ws.xd.appeditionmgr.AppEditionHelper.getClusterMemberData", "1149", this);
                    if (tc.isEntryEnabled()) {
                        Tr.exit(tc, "getClusterMemberData");
                    }
                    return new ClusterMemberData[0];
                }
            } else { // was_dc, ask the cluster MBean for its members
                try {

                    // For the other kind, the first matching Cluster MBean is asked for its
                    // members under pushed credentials. No MBean, a failed invocation or an empty
                    // result all end as AdminException.
                    ObjectName queryName = new ObjectName("WebSphere:*,type=Cluster,name=" + name);
                    Set mbeans = adminClient_.queryNames(queryName, null);
                    if (mbeans.isEmpty()) {
                        Tr.error(tc, "Failed to locate Cluster " + name);
                        throw new AdminException("Failed to locate Cluster " + name);
                    }
                    InvocationResult result;
                    String managerClusterObjectName = mbeans.iterator().next().toString();
                    if (tc.isDebugEnabled())
                        Tr.debug(tc, "ClusterName = " + managerClusterObjectName);
                    result = invokeOperation(new ObjectName(managerClusterObjectName), "getClusterMembers", null, null);
                    if (!result.getSuccessFlag()) {
                        throw new AdminException("Operation GetClusterMembers Failed.");
                    } else {
                        tmpMemberData = (ClusterMemberData[]) result.getObject();
                        if (tmpMemberData.length == 0) {
                            throw new AdminException("Cluster is Empty.");
                        }
                    }

                } catch (Exception e) {
                    FFDCFilter.processException(e, "com.ibm.ws.xd.appeditionmgr.AppEditionHelper.getClusterMemberData", "1185", this);
                    throw new AdminException(e);
                }
            }
        } finally {
            try {
                // A failed discard is recorded to FFDC and does not replace the method's result or
                // exception.
                ConfigServiceFactory.getConfigService().discard(newSession);
            } catch (Exception e) {
                FFDCFilter.processException(e, "com.ibm.ws.xd.appeditionmgr.AppEditionHelper.getClusterMemberData", "1225", this);
            }
        }

        // For members built from configuration, memberObjectName is not assigned here, so its
        // trace shows the field's default value.
        if (tc.isEntryEnabled()) {
            for (int i = 0; i < tmpMemberData.length; i++) {
                Tr.debug(tc, "ClusterMemberData -> " + tmpMemberData[i].memberObjectName);
            }
        }
        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "getClusterMemberData", tmpMemberData);
        }

        return tmpMemberData;
    }

}
