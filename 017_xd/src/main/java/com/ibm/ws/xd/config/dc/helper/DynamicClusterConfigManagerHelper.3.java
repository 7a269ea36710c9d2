package com.ibm.ws.xd.config.dc.helper;

import com.ibm.ejs.ras.Tr;
import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.models.config.dynamiccluster.DynamicCluster;
import com.ibm.websphere.models.config.properties.Property;
import com.ibm.ws.sm.workspace.RepositoryContext;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.sm.workspace.WorkSpaceException;
import com.ibm.ws.sm.workspace.metadata.RepositoryMetaDataFactory;
import com.ibm.ws.xd.config.dc.exception.DynamicClusterDeletionException;
import com.ibm.ws.xd.config.dc.exception.DynamicClusterHasActiveMembers;
import com.ibm.ws.xd.config.dc.exception.DynamicClusterNotFoundException;
import com.ibm.ws.xd.config.dc.util.DynamicClusterConfigUtil;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import javax.management.MBeanException;
import javax.management.MalformedObjectNameException;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;

public class DynamicClusterConfigManagerHelper {

	/**
	 * Deletes the dynamic cluster. Deletion is refused when its operational
	 * mode is set to something other than manual, or when it has members that
	 * are not stopped; in the latter case DynamicClusterHasActiveMembers is
	 * thrown.
	 * 
	 * @throws DynamicClusterHasActiveMembers
	 * @throws DynamicClusterNotFoundException
	 * @throws DynamicClusterDeletionException
	 */
	public static boolean deleteDynamicCluster(String cellname,
			String clusterName, WorkSpace workspace)
			throws DynamicClusterDeletionException,
			DynamicClusterNotFoundException, DynamicClusterHasActiveMembers {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "deleteDynamicCluster", new Object[] { cellname,
					clusterName, workspace });

		boolean result = false;
		DynamicClusterNotFoundException dcNFexc = null;

		// Before we delete DC. Make sure we are allowed to delete it. Make sure
		// OperationalMod is set to manual

		String ops = null;
		// The util lookup by cell name is used when the cluster is already known; otherwise the
		// mode is read from the given workspace, which may hold a cluster not yet visible through
		// the util.
		if (DynamicClusterConfigUtil.doesDynamicClusterExist(cellname,
				clusterName)) {
			// Failures reading the mode are only logged, leaving ops null, which lets deletion
			// continue.
			try {
				ops = DynamicClusterConfigUtil
						.getOperationalModeWithCellName(cellname, clusterName);
			} catch (DynamicClusterNotFoundException e) {
				Tr.error(tc, "WUDC_UNKNOWN_ERROR", new Object[] { e });
				com.ibm.ws.ffdc.FFDCFilter
						.processException(
								e,
								"com.ibm.ws.console.dynamiccluster.servlet.OpModeServlet.getOperationalMode",
								"98");
			} catch (IOException e) {
				Tr.error(tc, "WUDC_UNKNOWN_ERROR", new Object[] { e });
				com.ibm.ws.ffdc.FFDCFilter
						.processException(
								e,
								"com.ibm.ws.console.dynamiccluster.servlet.OpModeServlet.getOperationalMode",
								"101");
			}
		} else {
			try {
				ops = getOperationalMode(cellname, clusterName, workspace);
			} catch (DynamicClusterNotFoundException e) {
				Tr.error(tc, "WUDC_UNKNOWN_ERROR", new Object[] { e });
				com.ibm.ws.ffdc.FFDCFilter
						.processException(
								e,
								"com.ibm.ws.console.dynamiccluster.servlet.OpModeServlet.getOperationalMode",
								"108");
			} catch (IOException e) {
				Tr.error(tc, "WUDC_UNKNOWN_ERROR", new Object[] { e });
				com.ibm.ws.ffdc.FFDCFilter
						.processException(
								e,
								"com.ibm.ws.console.dynamiccluster.servlet.OpModeServlet.getOperationalMode",
								"111");
			}
		}
		// A null mode, as when the lookup above failed and was only logged, does not block
		// deletion; only a non-null value other than "manual" does.
		if (ops != null && !ops.equals("manual")) {
			throw new DynamicClusterDeletionException(
					"OpertionaMode is not Manual");
		}

		// Active members are checked only when an admin service is available
		AdminService adminService = AdminServiceFactory.getAdminService();

		// Without an admin service the active-member check is skipped entirely, so deletion
		// proceeds regardless of member state.
		if (adminService != null
				&& DynamicClusterConfigManagerHelper.hasNonStoppedMembers(
						cellname, clusterName, workspace)) {
			if (tc.isEntryEnabled())
				Tr.exit(tc, "deleteDynamicCluster",
						"DynamicClusterHasActiveMembers");
			throw new DynamicClusterHasActiveMembers(
					"Attempt to delete dynamic cluster = " + clusterName
							+ " when it has active instances");
		}

		// Both flags are read before removeDynamicCluster runs, since afterwards the cluster
		// configuration may be gone and the checks could no longer see it.
		boolean isWXSDC = DynamicClusterConfigUtil.isWASDynamicCluster(
				cellname, clusterName, workspace);
		boolean isXDDC = DynamicClusterConfigUtil.isManagedDynamicCluster(
				cellname, clusterName, workspace);
		try {

			if (DynamicClusterConfigManagerHelper.removeDynamicCluster(
					cellname, clusterName, workspace)) {
				result = true; // delete succeded
			}

		} catch (WorkSpaceException e) {
			DynamicClusterDeletionException dcDexc = new DynamicClusterDeletionException(
					"Error while deleting dynamic cluster = " + clusterName);
			dcDexc.initCause(e);

			// Print console error
			Tr.error(tc, "XADC0012");
			if (tc.isDebugEnabled())
				Tr.debug(tc, e.getMessage(), e);

			if (tc.isEntryEnabled())
				Tr.exit(tc, "deleteDynamicCluster", dcDexc);
			throw dcDexc;
		} catch (DynamicClusterNotFoundException e) {
			// A not-found error here is held rather than thrown, so the cluster itself can still
			// be deleted below; it is thrown at the end only if nothing later clears it.
			dcNFexc = e;
		}
		try {
			// When the WAS flag is set and the managed flag is not, no cluster deletion is
			// attempted and the held not-found error is dropped, so the method returns whatever
			// removeDynamicCluster reported.
			if (isWXSDC && !isXDDC) {
				dcNFexc = null;
			} else if (DynamicClusterConfigManagerHelper.deleteCluster(cellname,
					clusterName, workspace)) {
				result = true;
				// A successful cluster deletion counts as success even if the dynamic cluster
				// itself was not found.
				dcNFexc = null;
			}

		} catch (WorkSpaceException e) {
			DynamicClusterDeletionException dcDexc = new DynamicClusterDeletionException(
					"WorkSpaceException while deleting dynamic cluster = "
							+ clusterName);
			dcDexc.initCause(e);

			// Print console error
			Tr.error(tc, "XADC0012", e);
			if (tc.isDebugEnabled())
				Tr.debug(tc, e.getMessage(), e);

			if (tc.isEntryEnabled())
				Tr.exit(tc, "deleteDynamicCluster", dcDexc);
			throw dcDexc;

		} catch (MalformedObjectNameException e) {
			DynamicClusterDeletionException dcDexc = new DynamicClusterDeletionException(
					"MalformedObjectNameException while deleting dynamic cluster = "
							+ clusterName);
			dcDexc.initCause(e);

			// Print console error
			Tr.error(tc, "XADC0012", e);
			if (tc.isDebugEnabled())
				Tr.debug(tc, e.getMessage(), e);

			if (tc.isEntryEnabled())
				Tr.exit(tc, "deleteDynamicCluster", dcDexc);
			throw dcDexc;

		} catch (MBeanException e) {
			DynamicClusterDeletionException dcDexc = new DynamicClusterDeletionException(
					"MBeanException while deleting dynamic cluster = "
							+ clusterName);
			// The wrapped cause is the MBean's target exception, not the MBeanException itself, so
			// callers see the underlying failure.
			dcDexc.initCause(e.getTargetException());

			// Print console error
			Tr.error(tc, "XADC0012", e.getTargetException());
			if (tc.isDebugEnabled())
				Tr.debug(tc, e.getMessage(), e);

			if (tc.isEntryEnabled())
				Tr.exit(tc, "deleteDynamicCluster", dcDexc);
			throw dcDexc;

		} catch (IOException e) {
			DynamicClusterDeletionException dcDexc = new DynamicClusterDeletionException(
					"IOException while deleting dynamic cluster = "
							+ clusterName);
			dcDexc.initCause(e);

			// Print console error
			Tr.error(tc, "XADC0012", e);
			if (tc.isDebugEnabled())
				Tr.debug(tc, e.getMessage(), e);

			if (tc.isEntryEnabled())
				Tr.exit(tc, "deleteDynamicCluster", dcDexc);
			throw dcDexc;
		}

		// Reached only when the dynamic cluster was not found and the cluster deletion neither ran
		// successfully nor was skipped.
		if (dcNFexc != null) {
			if (tc.isDebugEnabled())
				Tr.debug(tc, dcNFexc.getMessage());

			if (tc.isEntryEnabled())
				Tr.exit(tc, "deleteDynamicCluster", "DynamicClusterNotFoundException");
			throw dcNFexc;
		}
		if (tc.isEntryEnabled())
			Tr.exit(tc, "deleteDynamicCluster", new Boolean(result));

		return result;
	}

	/**
	 * Returns the cluster's properties as an array in list order; an empty array when there are
	 * none.
	 */
	public static Property[] getCustomProperties(String cell,
			String clusterName, WorkSpace workspace)
			throws DynamicClusterNotFoundException, IOException {
		if (tc.isEntryEnabled()) {
			Object params[] = { clusterName, workspace };
			Tr.entry(tc, "getCustomProperties", params);
		}

		Resource resource = getDynamicClusterResource(cell, clusterName,
				workspace);
		DynamicCluster dcCluster = getDynamicCluster(resource);
		EList props = dcCluster.getProperties();
		Property[] propArray = new Property[props.size()];
		propArray = (Property[]) props.toArray(propArray);
		if (tc.isEntryEnabled())
			Tr.exit(tc, "getCustomProperties");
		return propArray;
	}

	/**
	 * Returns the first property whose name equals name, or null when none matches; a property
	 * with a null name would throw here.
	 */
	public static Property getCustomProperty(String cell, String clusterName,
			String name, WorkSpace workspace)
			throws DynamicClusterNotFoundException, IOException {
		if (tc.isEntryEnabled()) {
			Object params[] = { cell, clusterName, name, workspace };
			Tr.entry(tc, "getCustomProperty", params);
		}
		Resource resource = getDynamicClusterResource(cell, clusterName,
				workspace);
		DynamicCluster dcCluster = getDynamicCluster(resource);
		EList props = dcCluster.getProperties();
		Iterator propIter = props.iterator();
		while (propIter.hasNext()) {
			Property prop = (Property) propIter.next();
			if (prop.getName().equals(name)) {
				if (tc.isEntryEnabled())
					Tr.exit(tc, "getCustomProperty");
				return prop;
			}
		}
		if (tc.isEntryEnabled())
			Tr.exit(tc, "getCustomProperty", null);
		return null;
	}

	/**
	 * This method find dynamic cluster object from XMI file
	 */
	public static DynamicCluster getDynamicCluster(Resource resource)
			throws DynamicClusterNotFoundException {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "getDynamicCluster", new Object[] { resource });

		if (resource == null) {
			if (tc.isEntryEnabled())
				Tr.exit(tc, "getDynamicCluster", "DynamicClusterNotFoundException");
			throw new DynamicClusterNotFoundException(
					"Unable to find dynamic cluster resource");
		}

		DynamicCluster dcCluster = null;
		List rootObjects = resource.getContents();

		if (rootObjects != null && rootObjects.size() >= 1) {
			// Only the first root object is used; any further roots are ignored.
			dcCluster = (DynamicCluster) rootObjects.get(0);
		} else {
			if (tc.isDebugEnabled())
				Tr.debug(tc, "dynamic cluster XML file is empty");
		}

		if (tc.isEntryEnabled())
			Tr.exit(tc, "getDynamicCluster", dcCluster);
		return dcCluster;
	}

	/**
	 * Returns a collection of {@link RepositoryContext} objects representing
	 * dynamic cluster for the given name space
	 * 
	 * @throws WorkSpaceException
	 */

	public static Collection getDynamicClusterContexts(String cell,
			WorkSpace workspace) throws WorkSpaceException {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "getDynamicClusterContexts", new Object[] { cell,
					workspace });
		RepositoryContext dmCell = null;
		Collection dcContexts = null;

		ArrayList contexts2 = new ArrayList();

		dmCell = workspace.findContext("cells/" + cell);

		// findContext may match by path only, so the name is compared to be sure the context is
		// this cell.
		if (dmCell != null && dmCell.getName().equals(cell)) {

			dcContexts = dmCell.findContext(RepositoryMetaDataFactory
					.getRepositoryMetaData().getContextType("dynamicclusters"));
			if (tc.isEntryEnabled())
				Tr.exit(tc, "getDynamicClusterContexts", dcContexts);
			return dcContexts;

		} else {
			if (tc.isEntryEnabled())
				Tr.exit(tc,
						"getDynamicClusterContexts - unable to find Repository context for cell = "
								+ cell, contexts2);
			return contexts2;
		}
	}

	/**
	 * This method return resource for dynamic cluster object
	 */

	public static Resource getDynamicClusterResource(String cellname,
			String clusterName, WorkSpace workspace)
			throws DynamicClusterNotFoundException {

		if (tc.isEntryEnabled())
			Tr.entry(tc, " getDynamicClusterResource", new Object[] {
					cellname, clusterName, workspace });
		Resource resource = null;

		if (clusterName == null || workspace == null) {
			if (tc.isDebugEnabled())
				Tr.debug(tc, "Supplied parameters  can not be null");
			if (tc.isEntryEnabled())
				Tr.exit(tc, "getDynamicClusterResource");
			// A null cellname is not rejected here; it is passed on to the URI construction.
			throw new DynamicClusterNotFoundException(
					"Supplied parameters  can not be null");
		}

		String clusterNameURI = DynamicClusterConfigManagerHelper
				.constructDyanmicClusterURI(cellname, clusterName);

		RepositoryContext context = null;

		try {
			// find the context using its URI
			context = workspace.findContext(clusterNameURI);
			if (context == null) {
				if (tc.isEntryEnabled())
					Tr.exit(tc, "getDynamicClusterResource", "DynamicClusterNotFoundException");
				throw new DynamicClusterNotFoundException(
						"Unable to find context for DC = " + clusterNameURI);
			}

			// create the Resource using the context with name
			// "dynamiccluster.xml"
			resource = context.getResourceSet().createResource(
					URI.createURI("dynamiccluster.xml"));
			// if couldn't create the resource
			if (resource == null) {
				if (tc.isEntryEnabled())
					Tr.exit(tc, " getDynamicClusterResource", "DynamicClusterNotFoundException");
				throw new DynamicClusterNotFoundException(
						"Unable to find the resource, dynamiccluster.xml");
			}
			// An IOException from this load is taken to mean the file does not exist yet, and a
			// new resource is created below instead of failing.
			resource.load(new HashMap());

		} catch (WorkSpaceException e) {
			Tr.error(tc, "XADC0014", e);
			if (tc.isEntryEnabled())
				Tr.exit(tc, " getDynamicClusterResource", "DynamicClusterNotFoundException");
			throw new DynamicClusterNotFoundException(e.getMessage());
		} catch (IOException e) {
			// the resource could not be loaded, so create a new one
			try {
				// If the context lookup itself threw, context is null here; this branch is reached
				// only for load failures, after the context was found.
				resource = createDynamicClusterResource(context, workspace);
				createDynamicClusterEMF(clusterName, context,
						new Properties(), resource, workspace);
			} catch (IOException e1) {
				Tr.error(tc, "XADC0011", e);
				if (tc.isEntryEnabled())
					Tr.exit(tc, " getDynamicClusterResource", "DynamicClusterNotFoundException");
				// The message comes from the original load failure, not from the creation failure
				// e1.
				throw new DynamicClusterNotFoundException(e.getMessage());
			}
		}

		// before leaving make sure that the resource has associated DC element
		if (resource.getContents().size() < 1) {
			try {
				createDynamicClusterEMF(clusterName, context,
						new Properties(), resource, workspace);

			} catch (IOException e) {
				// A failure here is logged but not thrown, so the resource may be returned still
				// empty.
				Tr.error(tc, "XADC0011", e);
				if (tc.isEntryEnabled())
					Tr.exit(tc, " getDynamicClusterResource", "DynamicClusterNotFoundException");
			}
		}

		if (tc.isEntryEnabled())
			Tr.exit(tc, " getDynamicClusterResource");
		return resource;
	}

	/**
	 * Each getter below loads the dynamic cluster resource afresh and reads one attribute; a
	 * missing resource throws, but a resource with no root element would cause a
	 * NullPointerException.
	 */
	public static int getMaxInstances(String cell, String clusterName,
			WorkSpace workspace) throws DynamicClusterNotFoundException,
			IOException {
		if (tc.isEntryEnabled()) {
			Object params[] = { cell, clusterName, workspace };
			Tr.entry(tc, "getMaxInstances", params);
		}
		Resource resource = getDynamicClusterResource(cell, clusterName,
				workspace);
		DynamicCluster dcCluster = getDynamicCluster(resource);
		int maxInstances = dcCluster.getMaxInstances();
		if (tc.isEntryEnabled())
			Tr.exit(tc, "getMaxInstances", new Integer(maxInstances));
		return maxInstances;
	}

	public static int getMaxNodes(String cell, String clusterName,
			WorkSpace workspace) throws DynamicClusterNotFoundException,
			IOException {
		if (tc.isEntryEnabled()) {
			Object params[] = { cell, clusterName, workspace };
			Tr.entry(tc, "getMaxNodes", params);
		}
		Resource resource = getDynamicClusterResource(cell, clusterName,
				workspace);
		DynamicCluster dcCluster = getDynamicCluster(resource);
		int maxNodes = dcCluster.getMaxNodes();
		if (tc.isEntryEnabled())
			Tr.exit(tc, "getMaxNodes", new Integer(maxNodes));
		return maxNodes;
	}

	public static int getMinInstances(String cell, String clusterName,
			WorkSpace workspace) throws DynamicClusterNotFoundException,
			IOException {
		if (tc.isEntryEnabled()) {
			Object params[] = { cell, clusterName, workspace };
			Tr.entry(tc, "getMinInstances", params);
		}
		Resource resource = getDynamicClusterResource(cell, clusterName,
				workspace);
		DynamicCluster dcCluster = getDynamicCluster(resource);
		int minInstances = dcCluster.getMinInstances();
		if (tc.isEntryEnabled())
			Tr.exit(tc, "getMinInstances", new Integer(minInstances));
		return minInstances;
	}

	public static int getMinNodes(String cell, String clusterName,
			WorkSpace workspace) throws DynamicClusterNotFoundException,
			IOException {
		if (tc.isEntryEnabled()) {
			Object params[] = { cell, clusterName, workspace };
			Tr.entry(tc, "getMinNodes", params);
		}
		Resource resource = getDynamicClusterResource(cell, clusterName,
				workspace);
		DynamicCluster dcCluster = getDynamicCluster(resource);
		int minNodes = dcCluster.getMinNodes();
		if (tc.isEntryEnabled())
			Tr.exit(tc, "getMinNodes", new Integer(minNodes));
		return minNodes;
	}

	public static int getServerInactivityTime(String cell, String clusterName,
			WorkSpace workspace) throws DynamicClusterNotFoundException,
			IOException {
		if (tc.isEntryEnabled()) {
			Object params[] = { cell, clusterName, workspace };
			Tr.entry(tc, "getServerInactivityTime", params);
		}
		Resource resource = getDynamicClusterResource(cell, clusterName,
				workspace);
		DynamicCluster dcCluster = getDynamicCluster(resource);
		int servInactiveTime = dcCluster.getServerInactivityTime();
		if (tc.isEntryEnabled())
			Tr.exit(tc, "getServerInactivityTime", new Integer(servInactiveTime));
		return servInactiveTime;
	}

	public static int getNumVerticalInstances(String cell, String clusterName,
			WorkSpace workspace) throws DynamicClusterNotFoundException,
			IOException {
		if (tc.isEntryEnabled()) {
			Object params[] = { cell, clusterName, workspace };
			Tr.entry(tc, "getNumVerticalInstances", params);
		}
		Resource resource = getDynamicClusterResource(cell, clusterName,
				workspace);
		DynamicCluster dcCluster = getDynamicCluster(resource);
		int numVerticalInstances = dcCluster.getNumVerticalInstances();
		if (tc.isEntryEnabled())
			Tr.exit(tc, "getNumVerticalInstances", new Integer(
					numVerticalInstances));
		return numVerticalInstances;
	}

	public static String getIsolationGroup(String cell, String clusterName,
			WorkSpace workspace) throws DynamicClusterNotFoundException,
			IOException {
		if (tc.isEntryEnabled()) {
			Object params[] = { cell, clusterName, workspace };
			Tr.entry(tc, "getIsolationGroup", params);
		}
		Resource resource = getDynamicClusterResource(cell, clusterName,
				workspace);
		DynamicCluster dcCluster = getDynamicCluster(resource);
		String isolationGroup = dcCluster.getIsolationGroup();
		if (tc.isEntryEnabled())
			Tr.exit(tc, "getIsolationGroup: ", isolationGroup);
		return isolationGroup;
	}

	public static String getStrictIsolationEnabled(String cell,
			String clusterName, WorkSpace workspace)
			throws DynamicClusterNotFoundException, IOException {
		if (tc.isEntryEnabled()) {
			Object params[] = { cell, clusterName, workspace };
			Tr.entry(tc, "getStrictIsolationEnabled", params);
		}
		Resource resource = getDynamicClusterResource(cell, clusterName,
				workspace);
		DynamicCluster dcCluster = getDynamicCluster(resource);
		String strictIsolationEnabled = dcCluster.getStrictIsolationEnabled();
		if (tc.isEntryEnabled())
			Tr.exit(tc, "getStrictIsolationEnabled: ", strictIsolationEnabled);
		return strictIsolationEnabled;
	}

	public static String getOperationalMode(String cell, String clusterName,
			WorkSpace workspace) throws DynamicClusterNotFoundException,
			IOException {
		if (tc.isEntryEnabled()) {
			Object params[] = { cell, clusterName, workspace };
			Tr.entry(tc, "getOperationMode", params);
		}
		Resource resource = getDynamicClusterResource(cell, clusterName,
				workspace);
		DynamicCluster dcCluster = getDynamicCluster(resource);
		String opMode = dcCluster.getOperationalMode();
		if (tc.isEntryEnabled())
			Tr.exit(tc, "getOperationMode", opMode);
		return opMode;
	}

	/**
	 * Returns false on any exception, including a null templateName, so callers cannot tell a
	 * lookup failure from a missing template.
	 */
	private static boolean doesServerTemplateExists(String templateName,
			String serverType, WorkSpace workspace) {
		boolean templateExist = false;
		RepositoryContext dTemplate = null;
		try {
			// A name containing "/" is treated as a path and converted to a URI; a plain name is
			// looked up under the server type's template folder.
			if (templateName.indexOf("/") != -1) { // template name given as a path
				String templateURI = constructTemplateURIFromName(templateName);
				if (tc.isDebugEnabled()) {
					Tr.debug(tc, "templateURI=" + templateURI);
				}
				if (templateURI != null) {
					dTemplate = workspace.findContext(templateURI);
					if (dTemplate != null) {
						if (tc.isDebugEnabled()) {
							Tr.debug(tc, "found templateURI=" + templateURI);
						}

						templateExist = true;
					}
				}
			} else {
				dTemplate = workspace
						.findContext("templates/servertypes/" + serverType
								+ "/servers/" + templateName + "/server.xml");
				if (dTemplate != null) {
					if (tc.isDebugEnabled()) {
						Tr.debug(tc, "found serverTemplate=" + templateName);
					}
					templateExist = true;
				}
			}
		} catch (Exception e) {
			templateExist = false;
		}
		if (tc.isEntryEnabled())
			Tr.exit(tc, "doesServerTemplateExists", new Boolean(templateExist));
		return templateExist;
	}

	/**
	 * The templateName argument is used only to choose the default for non-application-server
	 * types; the value actually looked up comes from the "templateName" property when properties
	 * is non-null.
	 */
	private static RepositoryContext getServerTemplate(String templateName,
			String serverType, Properties properties, WorkSpace workspace, boolean isZOSCheck)
			throws WorkSpaceException {
		RepositoryContext dTemplate = null;
		String defaultTemplate = "";

		// Application servers use the XD default template, or its z/OS variant
		if (serverType.equals("APPLICATION_SERVER")) {
			defaultTemplate = "defaultXD";
			if (isZOSCheck) {
				defaultTemplate = "defaultXDZOS";
			}
		} else {
			defaultTemplate = ServerTemplateHelper.findDefaultTemplateName(
					templateName, serverType, isZOSCheck, workspace);
		}

		if (properties != null) {
			templateName = properties.getProperty("templateName");
			if (templateName == null) {
				templateName = defaultTemplate;
				// The result may be null if the default template is not in the workspace; no check
				// is made here.
				dTemplate = workspace
						.findContext("templates/servertypes/" + serverType
								+ "/servers/" + templateName + "/server.xml");
				if (tc.isEntryEnabled())
					Tr.exit(tc, "getServerTemplate", dTemplate);
				return dTemplate;
			} else {
				if (templateName.indexOf("/") == -1) {
					dTemplate = workspace.findContext("templates/servertypes/"
							+ serverType + "/servers/" + templateName
							+ "/server.xml");
					if (tc.isEntryEnabled())
						Tr.exit(tc, "getServerTemplate", dTemplate);
					return dTemplate;
				} else {
					String templateURI = constructTemplateURIFromName(templateName);
					// A path-style name whose URI cannot be built falls through to the default
					// template below.
					if (templateURI != null) {
						dTemplate = workspace.findContext(templateURI);
						if (tc.isEntryEnabled())
							Tr.exit(tc, "getServerTemplate", dTemplate);
						return dTemplate;
					}
				}
			}
		}

		// otherwise fall back to the default template
		dTemplate = workspace.findContext("templates/servertypes/"
				+ serverType + "/servers/" + defaultTemplate + "/server.xml");
		if (tc.isEntryEnabled())
			Tr.exit(tc, "getServerTemplate", dTemplate);
		return dTemplate;
	}

}
