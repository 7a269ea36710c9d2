/*
 * Creates, reshapes and deletes dynamic clusters in a configuration workspace. It reads and writes
 * each cluster's dynamiccluster.xml as an EMF resource and drives admin commands that build the
 * backing static cluster, its members and their servers. Most public methods load the cluster
 * through getDynamicClusterResource and getDynamicCluster, change one field or the member list,
 * then save. Member counts per node are reconciled through actionForDynamicClusterMembersOnNode,
 * which separates application servers from other middleware server types. Creation must run in a
 * fixed order: name check, cluster context and object, template server, node info holding a
 * TEMPLATENAME:/COREGROUP: string, static cluster, then members.
 */
package com.ibm.ws.xd.config.dc.helper;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.cmdframework.AdminCommand;
import com.ibm.websphere.management.cmdframework.CommandMgr;
import com.ibm.websphere.management.cmdframework.CommandResult;
import com.ibm.websphere.management.cmdframework.CommandStep;
import com.ibm.websphere.management.cmdframework.TaskCommand;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.websphere.management.configservice.ConfigServiceFactory;
import com.ibm.websphere.management.configservice.ConfigServiceHelper;
import com.ibm.websphere.management.exception.RepositoryException;
import com.ibm.websphere.management.repository.ConfigRepository;
import com.ibm.websphere.management.repository.ConfigRepositoryFactory;
import com.ibm.websphere.management.repository.DocumentContentSource;
import com.ibm.websphere.models.config.dynamiccluster.DynamicCluster;
import com.ibm.websphere.models.config.dynamiccluster.DynamicclusterFactory;
import com.ibm.websphere.models.config.process.Server;
import com.ibm.websphere.models.config.properties.PropertiesFactory;
import com.ibm.websphere.models.config.properties.Property;
import com.ibm.websphere.models.config.serverindex.ServerEntry;
import com.ibm.websphere.models.config.serverindex.ServerIndex;
import com.ibm.websphere.models.config.topology.cluster.ClusterFactory;
import com.ibm.websphere.models.config.topology.cluster.ClusterMember;
import com.ibm.websphere.models.config.topology.cluster.ClusterPackage;
import com.ibm.websphere.models.config.topology.cluster.ServerCluster;
import com.ibm.websphere.models.config.topology.nodegroup.NodeGroup;
import com.ibm.ws.dwlm.DWLMUtil;
import com.ibm.ws.management.commands.nodegroup.NodeGroupHelper;
import com.ibm.ws.sm.workspace.RepositoryContext;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.sm.workspace.WorkSpaceException;
import com.ibm.ws.sm.workspace.WorkSpaceFile;
import com.ibm.ws.sm.workspace.WorkSpaceFileState;
import com.ibm.ws.sm.workspace.WorkSpaceManagerFactory;
import com.ibm.ws.sm.workspace.metadata.RepositoryContextType;
import com.ibm.ws.sm.workspace.metadata.RepositoryMetaDataFactory;
import com.ibm.ws.util.PlatformHelperFactory;
import com.ibm.ws.xd.admin.utils.ConfigUtils;
import com.ibm.ws.xd.admin.utils.ServerKey;
import com.ibm.ws.xd.config.dc.exception.ClusterNameAlreadyExistsException;
import com.ibm.ws.xd.config.dc.exception.ClusterNameNotFoundException;
import com.ibm.ws.xd.config.dc.exception.DynamicClusterConfigException;
import com.ibm.ws.xd.config.dc.exception.DynamicClusterCreationException;
import com.ibm.ws.xd.config.dc.exception.DynamicClusterDeletionException;
import com.ibm.ws.xd.config.dc.exception.DynamicClusterHasActiveMembers;
import com.ibm.ws.xd.config.dc.exception.DynamicClusterInvalidOperationalModeException;
import com.ibm.ws.xd.config.dc.exception.DynamicClusterNodeAdditionException;
import com.ibm.ws.xd.config.dc.exception.DynamicClusterNodeDeleteException;
import com.ibm.ws.xd.config.dc.exception.DynamicClusterNotFoundException;
import com.ibm.ws.xd.config.dc.impl.DynamicClusterConfigHelper;
import com.ibm.ws.xd.config.dc.middlewareserver.DynamicClusterMiddlewareServerFileHelper;
import com.ibm.ws.xd.config.dc.util.DynamicClusterConfigUtil;
import com.ibm.ws.xd.config.foreignserver.util.ForeignServerXDUtil;
import com.ibm.ws.xd.middlewareserver.commands.MiddlewareServerAdminUtils;
import com.ibm.ws.xd.util.MiddlewareServerHelper;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;
import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.InstanceNotFoundException;
import javax.management.MBeanException;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.management.ReflectionException;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

/**
 * Helper class for operations on dynamic clusters. Stateless: all methods are static.
 */
public class DynamicClusterConfigManagerHelper {

	/**
	 * Trace component shared by every method here. Most entry, exit and debug calls are guarded by
	 * tc.isEntryEnabled or tc.isDebugEnabled, so argument arrays and message strings are only
	 * built when that trace level is on.
	 */
	private static final TraceComponent tc = Tr.register(DynamicClusterConfigManagerHelper.class, null, null);

	/**
	 * Prefix of the template entry inside the saved display string that createDynamicCluster
	 * builds, for example TEMPLATENAME:defaultXD. The same text also appears as a literal where
	 * that string is built and where getDCServerTemplateName passes it to getSavedHiddenField, so
	 * changing it here alone would not change the stored format.
	 */
	public static final String TEMPLATE_KEY = "TEMPLATENAME:";
	/**
	 * Prefix of the core group entry in the same semicolon-separated string. With template
	 * defaultXD and core group cg1 the whole value is TEMPLATENAME:defaultXD;COREGROUP:cg1, and
	 * getDCCoreGroupName reads cg1 back using this tag.
	 */
	public static final String COREGROUP_KEY = "COREGROUP:";

	/**
	 * Compares the dynamic cluster template with its members and updates them through DynamicClusterDiffMergeHelper
	 */
	public static void compareAndUpdateTemplateWithMembers(String clusterName, String cellName, int scope,
			WorkSpace workspace, String nodeGroupName) throws RepositoryException, WorkSpaceException, IOException,
			DynamicClusterNotFoundException {
		// Pure delegation to DynamicClusterDiffMergeHelper. Callers here pass scope values 0 to 6,
		// the same numbers constructDynamicClusterTemplateURI maps to template file names. The
		// last argument is null right after a cluster is created, and a single new member's name
		// when one member has just been added.
		if (tc.isEntryEnabled())
			Tr.entry(tc, "compareAndUpdateTemplateWithMembers", new Object[] { clusterName, cellName,
					Integer.toString(scope), workspace, nodeGroupName });

		DynamicClusterDiffMergeHelper.compareAndUpdateTemplateWithMembers(clusterName, cellName, scope, workspace,
				nodeGroupName);

		if (tc.isEntryEnabled()) {
			Tr.exit(tc, "compareAndUpdateTemplateWithMembers");
		}
	}

	/**
	 * Joins the parts with underscores, and a null or empty suffix gives the short form. For
	 * cluster dc1 on node nodeA, suffix "" gives dc1_nodeA and suffix 2 gives dc1_nodeA_2.
	 * createClusterMemberName calls this with growing numeric suffixes until a name is free.
	 */
	private static String constructClusterMemberName(String clusterName, String nodeName, String suffix) {
		if (suffix == null || suffix.length() < 1) {
			return new StringBuffer().append(clusterName).append("_").append(nodeName).toString();
		}
		StringBuffer buff = new StringBuffer();
		buff.append(clusterName).append("_").append(nodeName).append("_").append(suffix);
		return buff.toString();
	}

	/**
	 * Construct dynamic cluster URI from ClusterName
	 * 
	 * @param cellName
	 * - dynamic cluster cell name
	 * @param clusterName
	 * - dynamic cluster name
	 * @return a String representation of the dynamic cluster URI
	 */
	private static String constructDyanmicClusterURI(String cellName, String clusterName) {
		// Builds the workspace context path of a dynamic cluster: cell c1 and cluster dc1 give
		// cells/c1/dynamicclusters/dc1. getDynamicClusterResource looks up this path and then
		// creates dynamiccluster.xml inside the context it finds.
		return new StringBuffer().append("cells/").append(cellName).append(
				"/dynamicclusters/").append(clusterName).toString();
	}

	/**
	 * Construct the dynamic cluster Template URI from its cluster name based on the template scope
	 * 
	 * @param cellName
	 * - dynamic cluster cell name
	 * @param clusterName
	 * - dynamic cluster Name
	 * @param scope
	 * - template scope
	 * @return a String representation of the dynamic cluster Template URI
	 */
	private static String constructDynamicClusterTemplateURI(String cellName, String clusterName, int scope) {
		// The template server sits under the cluster's own context, in a servers folder named
		// after the cluster, so cell c1 and cluster dc1 start as
		// cells/c1/dynamicclusters/dc1/servers/dc1/. This matches the server that
		// createDynamicClusterTemplate creates with the cluster's name.
		StringBuffer buff = new StringBuffer();
		buff.append("cells/")
				.append(cellName)
				.append("/dynamicclusters/")
				.append(clusterName)
				.append("/servers/")
				.append(clusterName)
				.append("/");

		// The scope picks the file name: scope 1 for c1/dc1 gives
		// cells/c1/dynamicclusters/dc1/servers/dc1/variables.xml. Scopes 0 and 3 both map to
		// server.xml. Callers in this class use 0 for application server templates and 3 for other
		// middleware server types.
		switch (scope) {
		case 0:
			buff.append("server.xml");
			break;
		case 1:
			buff.append("variables.xml");
			break;
		case 2:
			buff.append("sib-service.xml");
			break;
		case 3:
			buff.append("server.xml");
			break;
		case 4:
			buff.append("hamanagerservice.xml");
			break;
		case 5:
			buff.append("server-pme.xml");
			break;
		case 6:
			buff.append("pmi-config.xml");
			break;
		// Any other scope only writes a trace line and returns the folder path ending in a slash,
		// with no file name appended.
		default:
			if (tc.isDebugEnabled())
				Tr.debug(tc, "UnExepected template type");
			break;
		}
		return buff.toString();
	}

	/**
	 * Convert a template name of the form cell1/node1/server1 into a workspace URI
	 * cells/cell1/nodes/node1/servers/server1
	 * 
	 * @param templateName
	 * - the input template name
	 * @return the URI of the template, or null if the name has fewer than three parts
	 */
	private static String constructTemplateURIFromName(String templateName) {
		// Splits on slashes and needs at least three tokens. c1/n1/s1 becomes
		// cells/c1/nodes/n1/servers/s1, tokens after the third are ignored, and c1/n1 produces
		// null. The result is a server context path, not a template folder path.
		StringTokenizer st = new StringTokenizer(templateName, "/");
		if (st != null && st.countTokens() > 2) {
			// add the full template URI
			// cells/<cell>/nodes/node1/servers/server1
			StringBuffer buff = new StringBuffer();
			buff.append("cells/").append(st.nextToken())
					.append("/nodes/").append(st.nextToken()).append(
							"/servers/").append(st.nextToken());
			if (tc.isDebugEnabled())
				Tr.debug(tc, "constructTemplateURIFromName template=" + buff.toString());
			return buff.toString();
		}

		// Callers treat null as a name they cannot resolve as a server path.
		// doesServerTemplateExists then reports false, and getServerTemplate and
		// getServerTemplateName fall back to the default template.
		return null;
	}

	/**
	 * Split a template name of the form cell1/node1/server1 into its node and server names
	 * 
	 * @param templateName
	 * - the input template name
	 * @return the node name and the server name, or null if the name has fewer than three parts
	 */
	private static String[] returnNodeAndServerNames(String templateName) {
		// Uses the same three-token rule as constructTemplateURIFromName but drops the cell:
		// c1/n1/s1 gives {n1, s1}. Callers pass these as the templateServerNode and
		// templateServerName command parameters. With fewer than three tokens the result is null
		// and no server-style template parameter is set.
		StringTokenizer st = new StringTokenizer(templateName, "/");
		if (st != null && st.countTokens() > 2) {
			st.nextToken();
			String names[] = new String[2];
			names[0] = st.nextToken();
			names[1] = st.nextToken();
			return names;
		}
		return null;
	}

	/**
	 * Creates the dynamic cluster's template server under cells/<cell>/dynamicclusters/<cluster>
	 * by copying a server template chosen by getServerTemplate. The parameter named nodeGroupName
	 * is passed on as the server type. Callers in this class pass APPLICATION_SERVER or a
	 * middleware type such as PHP_SERVER in that position. The properties decide which template is
	 * copied, through their templateName entry.
	 */
	public static boolean createDynamicClusterTemplate(String cellName, String clusterName,
			Properties dynamicClusterAdditionalProperties, boolean zos, String nodeGroupName, WorkSpace workspace)
			throws Exception {

		if (tc.isEntryEnabled())
			Tr.entry(tc, "createDynamicClusterTemplate", new Object[] { cellName, clusterName,
					dynamicClusterAdditionalProperties, new Boolean(zos), nodeGroupName, workspace });

		// result only becomes true after createServer returns, so the method never returns false.
		// Any failure reaches the caller as an exception.
		boolean result = false;

		// need to find the template
		RepositoryContext templateDirectoryContext = getServerTemplate(cellName, nodeGroupName,
				dynamicClusterAdditionalProperties, workspace, zos);

		// The new server is named after the cluster. That is why
		// constructDynamicClusterTemplateURI expects servers/<cluster>/ under the cluster context,
		// and why deleteDynamicClusterTemplate removes that same path.
		ServerHelperFactory.getHelper().createServer(workspace.findContext("cells/" + cellName + "/dynamicclusters/"
				+ clusterName), templateDirectoryContext, clusterName, true);
		result = true;

		if (tc.isEntryEnabled())
			Tr.exit(tc, "createDynamicClusterTemplate", new Boolean(result));

		return result;
	}

	/**
	 * Runs the createCluster admin command for the cluster name. Then, when getDynamicCluster
	 * returns an object, it adds members on each eligible node with createClusterMember.
	 * Recognised properties are preferLocal, createDomain, nodeGroupName, coreGroup and
	 * templateName, plus clusterShortName and serverSpecificShortNames, which are applied only on
	 * z/OS. The first member created carries the template, node group and core group. A failed
	 * createCluster throws its own exception, while a failed member is only logged. Callers that
	 * pass an empty node array get just the empty static cluster.
	 */
	public static boolean createStaticClusterForDynamicCluster(String cellName, String clusterName,
			Properties additionalDynamicClusterStaticMembershipProperties, boolean zos, String[] newNodes,
			WorkSpace workspace) throws Exception, Throwable {

		// step is reused: first for the optional replicationDomain step, then for each member's
		// memberConfig step.
		CommandStep step;

		if (tc.isEntryEnabled())
			Tr.entry(tc, "createStaticClusterForDynamicCluster", new Object[] { cellName, clusterName,
					additionalDynamicClusterStaticMembershipProperties, new Boolean(zos), newNodes, workspace });

		boolean result = false;

		// These two are filled only while the first member's command is prepared. They hold the
		// template as a plain name or as node and server parts.
		String templateName = null;
		String[] templateServerNames = null;

		String nodeGroupName = null;
		String coreGroupName = null;

		// The cell context is used further down to confirm that each policy node has a context
		// before any members are created on it.
		RepositoryContext cellContext = workspace.findContext("cells/" + cellName);

		CommandMgr cmdMgr = CommandMgr.getCommandMgr();
		TaskCommand task = (TaskCommand) cmdMgr.createCommand("createCluster");
		// One config session for the workspace's user is shared by the createCluster command and
		// every createClusterMember command built below.
		Session sess = new Session(workspace.getUserName(), true);
		task.setConfigSession(sess);
		// The clusterConfig step carries the cluster-wide settings. clusterName is set here, and
		// preferLocal and the optional z/OS shortName are set on it below.
		CommandStep commandStep = task.getCommandStep("clusterConfig");
		commandStep.setParameter("clusterName", clusterName);

		// Defaults apply when no property set is given: preferLocal false and createDomain false.
		// When a set is given, a missing createDomain is reset to false below. A missing
		// preferLocal stays null and is treated as false by the equalsIgnoreCase test.
		String preferLocal = "false";
		String createDomain = "false";
		String shortName = null;
		String specificShortNames = null;

		if (additionalDynamicClusterStaticMembershipProperties != null) {

			preferLocal = additionalDynamicClusterStaticMembershipProperties
					.getProperty("preferLocal");
			createDomain = additionalDynamicClusterStaticMembershipProperties
					.getProperty("createDomain");
			nodeGroupName = additionalDynamicClusterStaticMembershipProperties
					.getProperty("nodeGroupName");
			coreGroupName = additionalDynamicClusterStaticMembershipProperties
					.getProperty("coreGroup");
			// these two are only on z/OS.
			shortName = additionalDynamicClusterStaticMembershipProperties
					.getProperty("clusterShortName");
			specificShortNames = additionalDynamicClusterStaticMembershipProperties
					.getProperty("serverSpecificShortNames");

			Tr.debug(tc, "Incoming preferLocal=" + preferLocal);
			Tr.debug(tc, "Incoming createDomain=" + createDomain);
			Tr.debug(tc, "Incoming nodeGroupName=" + nodeGroupName);
			Tr.debug(tc, "Incoming coreGroup=" + coreGroupName);
			Tr.debug(tc, "Incoming clusterShortName=" + shortName);
			Tr.debug(tc, "Incoming serverSpecificShortNames=" + specificShortNames);

			if (createDomain == null) {
				createDomain = "false";
			}
		}

		// Any value other than true, ignoring case, sets preferLocal to false, and that includes
		// null and typos such as yes.
		if (preferLocal != null && preferLocal.equalsIgnoreCase("true")) {
			Tr.debug(tc, "preferLocal is true");
			commandStep.setParameter("preferLocal", new Boolean(true));
		}
		else {
			Tr.debug(tc, "preferLocal is false");
			commandStep.setParameter("preferLocal", new Boolean(false));
		}

		// The cluster short name is applied only on z/OS and only when it contains non-blank text.
		// On other platforms it is ignored even if given.
		if (shortName != null && shortName.trim().length() > 0 && zos) {
			Tr.debug(tc, "clusterShortName=" + shortName);
			commandStep.setParameter("shortName", shortName);
		}

		// createDomain cannot be null here: it is either the initial false or was reset to false
		// above when the property was missing.
		if (createDomain.equalsIgnoreCase("true")) {
			if (tc.isDebugEnabled()) {
				Tr.debug(tc, "Create replication domain");
			}
			// A true createDomain sets the flag on the replicationDomain step.
			// createDynamicCluster later points the template's session manager at a domain named
			// after the cluster when the same property is true.
			step = task.getCommandStep("replicationDomain");
			step.setParameter("createDomain", new Boolean(true));
		}
		// Holds the parsed z/OS short names. They are consumed one per created member, in order,
		// through memberCount. The list stays null off z/OS or when no names were given.
		ArrayList serverSpecificShortNames = null;
		if (specificShortNames != null && specificShortNames.trim().length() > 0 && zos) {
			Tr.debug(tc, "serverSpecificShortNames=" + specificShortNames);
			serverSpecificShortNames = parseServerSpecificShortNamesString(specificShortNames);
			// The raw string is also stored as a custom property on the dynamic cluster. This lets
			// actionForWASDynamicClusterMembersOnNode read the names back when members are added
			// later. It requires dynamiccluster.xml to exist already, because setCustomProperty
			// loads it.
			setCustomProperty(cellName, clusterName, "serverSpecificShortNames", specificShortNames,
					"Specific Short name of cluster member for zOS platforms in the format: SSN1,SSN2. Commas are used as separators for the multiple SpecificShortName.",
					workspace);
		}

		// Creates the static cluster. Everything after this point relies on it, since each
		// createClusterMember command names the cluster through its clusterName parameter.
		task.execute();
		CommandResult cmdResult = task.getCommandResult();

		// On failure the command's own exception is rethrown, so the caller sees the original
		// cause rather than a wrapper. No members are attempted in that case.
		if (!cmdResult.isSuccessful()) {
			Tr.error(tc, "Exception creating static cluster:"
					+ cmdResult.getException().getClass().getName());
			throw cmdResult.getException();
		}

		// DWLM and PMI configuration runs only when an admin service exists and its process type
		// is DeploymentManager. In any other process this block is skipped.
		if (AdminServiceFactory.getAdminService() != null
				&& AdminServiceFactory.getAdminService().getProcessType().equals("DeploymentManager")) {
			if (tc.isDebugEnabled())
				Tr.debug(tc, "DWLMUtil.configureDWLM dynamicClusterName=" + clusterName);
			DWLMUtil.configureDWLM(cellName, clusterName, workspace);
			// Scope 0 locates the template's server.xml context. PMI is configured on that
			// context, and a false result is only traced.
			RepositoryContext dcServerContext = workspace.findContext(constructDynamicClusterTemplateURI(cellName,
					clusterName, 0));
			if (dcServerContext != null) {
				if (tc.isDebugEnabled())
					Tr.debug(tc, "DWLMUtil.configurePMIOnServer dcServerContext=" + dcServerContext);
				boolean pmiRC = DWLMUtil.configurePMIOnServer(dcServerContext, false);
				if (!pmiRC) {
					if (tc.isDebugEnabled())
						Tr.debug(tc, "Unable to configure PMI for Dynamic Cluster Template");
				}
			}
		}

		// Index into serverSpecificShortNames. It advances only when a name is actually assigned,
		// and it runs across all nodes, so names are spread over the whole cluster rather than
		// restarting for each node.
		int memberCount = 0;
		DynamicCluster dynCluster = getDynamicCluster(getDynamicClusterResource(cellName, clusterName, workspace));
		if (dynCluster != null) {
			// numVerticalInstances stored in dynamiccluster.xml is the default number of members
			// per node, which a per-node custom property may override.
			int verticalMembersNumber = dynCluster.getNumVerticalInstances(); // # of vertical cluster members per node
			if (newNodes != null && newNodes.length > 0) {
				// The config service is passed to setServerClusterNodeGroupName for node group
				// lookups when later members are added.
				ConfigService configService = ConfigServiceFactory.getConfigService();
				String dmgrNode = DynamicClusterConfigUtil.findDmgrNode(workspace);
				// A missing deployment manager node becomes an empty string, so the equals check
				// below needs no null test.
				if (dmgrNode == null) {
					dmgrNode = "";
				}
				// count becomes 1 once the first member's command has been prepared. It is shared
				// across nodes, so exactly one member in the whole call gets the firstMember step
				// and forced unique ports.
				int count = 0;
				for (int iIndex = 0; iIndex < newNodes.length; iIndex++) {
					String nodeName = newNodes[iIndex];
					if (tc.isDebugEnabled())
						Tr.debug(tc, "nodeName=" + nodeName);
					// Nodes are skipped in this order: the deployment manager node, XDAgent nodes,
					// nodes that isSupportedXDNode rejects, and nodes that have no matching
					// context in the cell.
					if (dmgrNode.equals(nodeName)) {
						if (tc.isDebugEnabled()) {
							Tr.debug(tc, "Node "
									+ nodeName
									+ " is a Deployment Manager node, it will not be added");
						}
						continue;
					}
					if (DynamicClusterConfigUtil.isXDAgent(cellName, nodeName, workspace)) {
						if (tc.isDebugEnabled()) {
							Tr.debug(tc, "Node "
									+ nodeName
									+ " is a XDAgent node, it will not be added");
						}
						continue;
					}
					if (tc.isDebugEnabled()) {
						Tr.debug(tc, "isSupportedXDNode="
								+ DynamicClusterConfigUtil.isSupportedXDNode(cellName, nodeName, workspace));
					}
					if (!DynamicClusterConfigUtil.isSupportedXDNode(cellName, nodeName, workspace)) {
						if (tc.isDebugEnabled()) {
							Tr.debug(tc, "Node "
									+ nodeName
									+ " is not a XD node or a XD node but not at the same WAS level as the dmgr, it will not be added");
						}
						continue;
					} else {
						RepositoryContext nodeContext = cellContext.findContext("nodes/" + nodeName);
						// A node named by the membership policy may have no context in the cell.
						// In that case the exception is built only for the trace and the node is
						// skipped without failing the call.
						if (!(nodeContext != null && nodeContext.getName().equals(nodeName))) {
							DynamicClusterCreationException ex = new DynamicClusterCreationException("Node  " + nodeName
									+ " stored in node groups can not be found");
							if (tc.isDebugEnabled()) {
								Tr.debug(tc, ex.getMessage(), ex);
							}
							continue;
						}
					}
					if (tc.isDebugEnabled()) {
						Tr.debug(tc, "createClusterMember nodeName=" + nodeName);
					}
					// Whether later members on this node get unique ports depends on the node
					// group, the node and the z/OS flag. The first member of the call gets unique
					// ports regardless.
					boolean nodeGenerateUniquePorts = DynamicClusterConfigUtil.getNodeGenerateUniquePorts(nodeGroupName,
							nodeName, zos, workspace);

					// A custom property named numVerticalInstances.<node> overrides the
					// cluster-wide count for that node. A value that does not parse as an integer
					// is ignored, with only a trace.
					String memberPerNodeProperty = DynamicClusterConfigUtil.getCustomProperty(dynCluster, "numVerticalInstances."
							+ nodeName);
					if (tc.isDebugEnabled()) {
						Tr.debug(tc, "numVerticalInstances." + nodeName + "=" + memberPerNodeProperty);
					}
					int vMembersNumber = verticalMembersNumber;
					if (memberPerNodeProperty != null) {
						try {
							vMembersNumber = Integer.parseInt(memberPerNodeProperty);
						} catch (Exception e) {
							if (tc.isDebugEnabled()) {
								Tr.debug(tc, e.getMessage());
							}
						}
					}
					// Every eligible node gets at least one member, because a count of 0 or a
					// negative value becomes 1. For example, numVerticalInstances 0 with no
					// per-node property still creates one member.
					if (vMembersNumber <= 0) {
						vMembersNumber = 1;
					}

					if (tc.isDebugEnabled()) {
						Tr.debug(tc, "Create " + vMembersNumber + " instances on node " + nodeName);
					}

					// Each iteration builds a fresh createClusterMember command, so parameters set
					// for one member never carry over to the next.
					for (int j = 0; j < vMembersNumber; j++) {

						task = (TaskCommand) cmdMgr.createCommand("createClusterMember");
						task.setConfigSession(sess);

						task.setParameter("clusterName", clusterName);

						// Asks the workspace for the first free name. Existing servers push the
						// result from dc1_nodeA to dc1_nodeA_1, dc1_nodeA_2 and so on.
						String memberName = createClusterMemberName(clusterName, nodeName, cellName, workspace);

						if (tc.isDebugEnabled())
							Tr.debug(tc, "createClusterMember=" + nodeName + ":" + memberName);
						if (tc.isDebugEnabled())
							Tr.debug(tc, "create server - node, server, weight, unique: " + nodeName + ", "
									+ memberName + ", 2, " + nodeGenerateUniquePorts);

						step = task.getCommandStep("memberConfig");
						step.setParameter("memberNode", nodeName);
						step.setParameter("memberName", memberName);
						// Only this first command gets the firstMember step, which carries the
						// node group, core group and template that shape the new cluster's
						// members.
						if (count == 0) {
							count = 1;
							CommandStep firstMemberStep = task.getCommandStep("firstMember");
							// before creating the first member we need to figure
							// out the template
							if (nodeGroupName != null && nodeGroupName.length() > 0) {
								firstMemberStep.setParameter("nodeGroup", nodeGroupName);
							}
							if (coreGroupName != null && coreGroupName.length() > 0) {
								firstMemberStep.setParameter("coreGroup", coreGroupName);
							}
							// determine the template from the additional properties
							templateName = additionalDynamicClusterStaticMembershipProperties != null
									? additionalDynamicClusterStaticMembershipProperties.getProperty("templateName")
									: null;
							Tr.debug(tc, "Incoming templateName=" + templateName);
							// A missing templateName property selects the default template,
							// defaultXD, or defaultXDZOS on z/OS.
							if (templateName == null) {
								templateName = "defaultXD";
								if (zos) {
									templateName = "defaultXDZOS";
								}
								firstMemberStep.setParameter("templateName", templateName);
								if (tc.isDebugEnabled())
									Tr.debug(tc, "first cluster templateName, coreGroupName : " + templateName + ", "
											+ coreGroupName);
							}
							else {
								// A name containing a slash is a cell/node/server path to an
								// existing server, and it is split into node and server. If it has
								// fewer than three parts, returnNodeAndServerNames gives null and
								// no template parameter is set at all.
								if (templateName.indexOf("/") != -1) {
									// template given as a server in
									// cell/node/server notation:
									templateServerNames = returnNodeAndServerNames(templateName);
									if (templateServerNames != null) {
										firstMemberStep.setParameter("templateServerNode", templateServerNames[0]);
										firstMemberStep.setParameter("templateServerName", templateServerNames[1]);
										if (tc.isDebugEnabled())
											Tr.debug(tc, "first cluster templateNode, templateName, coreGroupName "
													+ templateServerNames[0] + ", " + templateServerNames[1] + ", "
													+ coreGroupName);
									}
								}
								else {
									// assume this is template to use:
									firstMemberStep.setParameter("templateName", templateName);
									if (tc.isDebugEnabled())
										Tr.debug(tc, "first cluster templateName, coreGroupName : " + templateName + ", "
												+ coreGroupName);
								}
							}
							// The first member of the call always asks for unique ports, whatever
							// the node's setting.
							step.setParameter("genUniquePorts", new Boolean(true));
						} else {
							// Later members follow the node's unique-port setting.
							// setServerClusterNodeGroupName may then change the static cluster's
							// node group when this node is outside it.
							step.setParameter("genUniquePorts", new Boolean(nodeGenerateUniquePorts));
							// set the nodeGroup Names
							setServerClusterNodeGroupName(sess, configService, clusterName, nodeName, workspace);
						}

						// if we are on z, get a short name from
						// serverSpecificShortNames.
						if (zos && serverSpecificShortNames != null && serverSpecificShortNames.size() > memberCount) {
							// Example: with names SSN1,SSN2 and three members, the first two get
							// SSN1 and SSN2 and the third gets none, because memberCount has
							// reached the list size.
							if (tc.isDebugEnabled())
								Tr.debug(tc, "setting specificShortName="
										+ serverSpecificShortNames.get(memberCount)
										+ " to memberName=" + memberName);
							step
									.setParameter("specificShortName", (String) serverSpecificShortNames
											.get(memberCount));
							memberCount++;
						}

						// A member that fails to create is logged and the loop moves on to the
						// next one. The method does not throw for it.
						task.execute();
						cmdResult = task.getCommandResult();
						if (!cmdResult.isSuccessful()) {
							Tr.error(tc, "errors creating clusterMember!");
							Tr.error(tc, "Exception: " + cmdResult.getException().getClass().getName());
							Tr.error(tc, "Message: " + cmdResult.getException().getMessage());
						}
					}
				}
			}
		}

		if (tc.isEntryEnabled())
			Tr.exit(tc, "createStaticClusterForDynamicCluster", new Boolean(result));

		return result;
	}

	/**
	 * Returns the first free member name on the node: it tries cluster_node, then cluster_node_1,
	 * cluster_node_2 and so on. For dc1 on nodeA, where dc1_nodeA and dc1_nodeA_1 already have
	 * server contexts, the result is dc1_nodeA_2. A name counts as taken only when findContext
	 * returns a context whose name equals the candidate.
	 */
	private static String createClusterMemberName(String clusterName, String nodeName, String cellName,
			WorkSpace workspace) throws WorkSpaceException {

		if (tc.isEntryEnabled()) {
			Tr.entry(tc, "createClusterMemberName", new Object[] { clusterName, nodeName, cellName, workspace });
		}
		// try without suffix first
		String name = constructClusterMemberName(clusterName, nodeName, "");
		String contextUri = "cells/" + cellName + "/nodes/" + nodeName + "/servers/";
		RepositoryContext context = workspace.findContext(contextUri + name);
		// Suffix numbering starts at 1 after the unsuffixed name is found taken. The loop ends at
		// the first candidate that has no matching server context.
		int suffix = 1;
		while (context != null && context.getName().equals(name)) {
			name = constructClusterMemberName(clusterName, nodeName, String.valueOf(suffix));
			context = workspace.findContext(contextUri + name);
			suffix++;
		}

		if (tc.isEntryEnabled())
			Tr.exit(tc, "createClusterMemberName", name);

		return name;

	}

	/**
	 * @param clusterName
	 * @throws WorkSpaceException
	 */
	private static String createClusterNameFromWorkSpace(String clusterName, WorkSpace workspace)
			throws WorkSpaceException, ClusterNameAlreadyExistsException {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "createClusterNameFromWorkSpace", new Object[] { clusterName, workspace });
		// The name is returned unchanged. The only work is the existence check, which throws
		// ClusterNameAlreadyExistsException when a cluster of that name is already known to the
		// workspace.
		String ClusterName = clusterName;
		// Check to see if a cluster has already been created with same cluster name
		if (DynamicClusterConfigUtil.doesClusterNameExist(ClusterName, workspace)) {
			throw new ClusterNameAlreadyExistsException("The Cluster " + ClusterName + " already exists!");
		}
		if (tc.isEntryEnabled())
			Tr.exit(tc, "createClusterNameFromWorkSpace", ClusterName);
		return ClusterName;

	}

	/**
	 * @param clusterName
	 * @throws WorkSpaceException
	 */
	private static String createClusterNameFromWorkSpace(String cellName, String clusterName, WorkSpace workspace)
			throws WorkSpaceException, ClusterNameAlreadyExistsException {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "createClusterNameFromWorkSpace", new Object[] { cellName, clusterName, workspace });
		// Cell-scoped form of the same check. The name is returned unchanged unless
		// DynamicClusterConfigUtil finds a cluster of that name in the cell. In that case the
		// exception stops creation before any context is made.
		String ClusterName = clusterName;
		// Check to see if a cluster has already been created with same cluster name
		if (DynamicClusterConfigUtil.doesClusterNameExist(cellName, ClusterName, workspace)) {
			throw new ClusterNameAlreadyExistsException("The Cluster " + ClusterName + " already exists!");
		}
		if (tc.isEntryEnabled())
			Tr.exit(tc, "createClusterNameFromWorkSpace", ClusterName);
		return ClusterName;

	}


    /**
     * Creates a managed dynamic cluster whose members follow membershipPolicyString. The steps run
     * in a fixed order: name check, cluster context and dynamiccluster.xml, template server, saved
     * template string in node info, static cluster with members, optional session replication,
     * then alignment of template and server index. clusterProps and serverProps are changed in
     * place. ClusterNameAlreadyExistsException passes through, and every other failure becomes a
     * DynamicClusterCreationException with the original as its cause.
     */
    public static void createDynamicCluster(String cellName, String clusterName,
                                            Properties clusterProps,
                                            Properties serverProps,
                                            String membershipPolicyString,
                                            WorkSpace wsContainer) throws DynamicClusterCreationException, ClusterNameAlreadyExistsException {

        if (tc.isEntryEnabled())
            Tr.entry(tc, "createDynamicCluster", new Object[] { cellName, clusterName, clusterProps, serverProps,
                                                                membershipPolicyString, wsContainer });
        // Clusters created by this method are always application server clusters. The value is
        // stored in dynamiccluster.xml and reused for template lookup.
        final String serverType = "APPLICATION_SERVER";

        // Everything from the name check to the final alignment sits in one try block, so any
        // failure leaves through the single wrapping handler at the end.
        try {
        	// Fails before any context is created, so a duplicate name leaves the workspace
        	// untouched.
        	createClusterNameFromWorkSpace( cellName, clusterName, wsContainer );
        	
            // The node names come from the membership policy. getNodeGroupName extracts the node
            // group from the same policy string and may return null.
            String[] nodesList = DynamicClusterConfigUtil.getDynamicClusterNodes(membershipPolicyString, wsContainer);
            String nodeGroupName = DynamicClusterConfigUtil.getNodeGroupName(membershipPolicyString);
            if (tc.isDebugEnabled()) 
            	Tr.debug(tc, "nodeGroupName=" + nodeGroupName);

            RepositoryContext cellContext = wsContainer.findContext("cells/" + cellName);
            // Creates the dynamicclusters/<name> context under the cell. The template server and
            // node info are later placed inside it.
            RepositoryContext clusterContext = cellContext.create(
                    RepositoryMetaDataFactory.getRepositoryMetaData().getContextType("dynamicclusters"), clusterName);

            // The resource starts empty. createDynamicClusterEMF fills it and saves it.
            Resource resource = createDynamicClusterResource(clusterContext, wsContainer);

            //Add the membership policy and server type to clusterProps
            clusterProps.put("membershipPolicy", membershipPolicyString);
            // membershipPolicy and serverType are written into the caller's clusterProps before
            // createDynamicClusterEMF reads them, so the policy and the type always reach
            // dynamiccluster.xml.
            clusterProps.put("serverType", serverType);

            // Writes and saves the DynamicCluster object. Any limit missing from clusterProps gets
            // its default, as described at createDynamicClusterEMF.
            createDynamicClusterEMF(clusterName, clusterContext, clusterProps, resource, wsContainer);
            
            int count = 0;
            // The z/OS decision drives both the default template name and the template type. It is
            // taken from the first policy node, or from the local platform when the policy yields
            // no nodes.
            boolean isZosNode = false;
            if (tc.isDebugEnabled()) Tr.debug(tc, "nodesList found " + nodesList.length + " nodes");
            if (nodesList != null && nodesList.length > 0) {
            	if (tc.isDebugEnabled()) 
            		Tr.debug(tc, "get the first node and find out if it is zos or not. node=" + nodesList[0]);
            	
            	isZosNode = DynamicClusterConfigUtil.isZosNode(cellName, nodesList[0]);
            }
    		else {
    			if (tc.isDebugEnabled())
    				Tr.debug(tc, "no node found. Use platform os to find out if it is zos or not");
    			
    			isZosNode = PlatformHelperFactory.getPlatformHelper().isZOS();
    		}
            
            if (tc.isDebugEnabled()) Tr.debug(tc, "isZosNode="+ isZosNode);
            
            // The node group reaches createStaticClusterForDynamicCluster through serverProps.
            // There it becomes the first member's nodeGroup parameter and feeds the unique-port
            // lookup.
            if (nodeGroupName != null)
            	serverProps.put( "nodeGroupName", nodeGroupName );
            
            // serverType goes into the parameter named nodeGroupName, which
            // createDynamicClusterTemplate uses as the server type for finding the template.
            createDynamicClusterTemplate(cellName, clusterName, serverProps, isZosNode, serverType, wsContainer);

    		// The template is resolved again, this time as a name rather than a context, so it can
    		// be stored and used when members are created later.
    		String savedTemplateName = getServerTemplateName(cellName, serverType, serverProps, wsContainer, isZosNode);

    		if (savedTemplateName != null) {
    			// Tags the name so getSavedHiddenField can find it later: defaultXD becomes
    			// TEMPLATENAME:defaultXD.
    			savedTemplateName = "TEMPLATENAME:" + savedTemplateName;
    		}

    		// The core group is the coreGroup property of serverProps, the same value that
    		// createStaticClusterForDynamicCluster gives to the first member.
    		String saveCoreGroupName = serverProps.getProperty("coreGroup");

    		// The core group is appended only when a template name exists. Template defaultXD and
    		// core group cg1 give TEMPLATENAME:defaultXD;COREGROUP:cg1, which getSavedHiddenField
    		// later splits on the semicolon.
    		if ( (savedTemplateName != null) && (saveCoreGroupName != null)) {
				savedTemplateName = savedTemplateName + ";" + "COREGROUP:"
						+ saveCoreGroupName;
    		}
    		
            if (tc.isDebugEnabled()) 
            	Tr.debug(tc, "savedTemplateName=" + savedTemplateName);

    		//create fake node info for the dynamic cluster
    		ServerHelperFactory.getHelper().createFakeNodeInfo(wsContainer, clusterContext, clusterName, isZosNode, serverType, savedTemplateName);
            
    		//create static cluster
			createStaticClusterForDynamicCluster(
					cellName,
					clusterName,
					serverProps,
					isZosNode,
					nodesList,
					wsContainer);

			//enable session data replication for the server template
			if (serverProps != null) {
				// Session replication is set up only when createDomain is true, the same flag that
				// asked createCluster to create a replication domain.
				String createDomain = serverProps.getProperty("createDomain");
				if (createDomain != null && createDomain.equalsIgnoreCase("true")) {
					
					//retrieve session manager object name for this dynamic cluster server template
					//and update it to enable drs
					if (tc.isDebugEnabled())
						Tr.debug(tc, "setup the sessionPersistenceMode and sessionDRSPersistence in the DC server template");
					// A new session and the config service are used here. The template server is
					// changed through config object APIs rather than through its EMF resource.
					Session session = new Session(wsContainer.getUserName(), true);
					ConfigService cs = ConfigServiceFactory.getConfigService();
					ObjectName sessionManager = null;
					ObjectName[] sessionManagers = null;
					// This is the containment path of the template server inside this dynamic
					// cluster. resolve returns the matching config objects, and only the first one
					// is used.
					String serverTemplate = "DynamicCluster=" + clusterName + ":Server=" + clusterName;
					if (tc.isDebugEnabled())
						Tr.debug(tc, "Resolving DC server template object " + serverTemplate);
					ObjectName[] dynClusterServerTemplate = cs.resolve(session, serverTemplate);
					// A template that cannot be resolved is only traced. Replication then stays
					// unset and no error is raised.
					if (dynClusterServerTemplate.length > 0) {
						ObjectName serverObjName = dynClusterServerTemplate[0];
						if (tc.isDebugEnabled())
							Tr.debug(tc, "Found DC server template object " + serverObjName);
						// A type-only object name with no config name matches any SessionManager
						// under the template server in the query below.
						ObjectName sessionMgrName = ConfigServiceHelper.createObjectName(null,
								"SessionManager");
						sessionManagers = cs.queryConfigObjects(session, serverObjName,
								sessionMgrName, null);

						// The first session manager found is updated. Its persistence mode becomes
						// DATA_REPLICATION, and a DRSSettings child named sessionDRSPersistence is
						// created whose messageBrokerDomainName equals the cluster name.
						sessionManager = sessionManagers[0];

						AttributeList attrs = new AttributeList();
						attrs.add(new Attribute("sessionPersistenceMode", "DATA_REPLICATION"));

						cs.setAttributes(session, sessionManager, attrs);
						// The attribute list is cleared and refilled, so the same object carries
						// only the DRS domain name into createConfigData.
						attrs.clear();

						attrs.add(new Attribute("messageBrokerDomainName", clusterName));

						cs.createConfigData(session, sessionManager, "sessionDRSPersistence",
								"DRSSettings", attrs);
					} else {
						if (tc.isDebugEnabled())
							Tr.debug(tc, "DC server template object not found");
					}
				}

			}
			
			// Once members exist, the template's server.xml, scope 0, is aligned with the members.
			// null is passed rather than a single member name, unlike the per-member calls made
			// when members are added later.
			compareAndUpdateTemplateWithMembers(cellName, clusterName, 0, wsContainer, null);
			// The dynamic cluster's server index gets the same treatment, again with null for the
			// member.
			DynamicClusterSeverIndexHelper.compareAndUpdateServerIndexWithMembers(cellName, clusterName, wsContainer, null);
        } catch (ClusterNameAlreadyExistsException e) {
        	throw e;
        } 
        catch (Throwable ex) {
            // The stack trace also goes to standard output before the wrapped exception is thrown.
            ex.printStackTrace(System.out);
            // Wrapping keeps the message and sets the original as cause, so callers receive one
            // checked exception type whatever failed.
            DynamicClusterCreationException exn = new DynamicClusterCreationException(ex.getMessage());
            exn.initCause(ex);
            Tr.error(tc, "XADC0011", ex);
            if (tc.isDebugEnabled())
                Tr.debug(tc, ex.getMessage(), ex);
            throw exn;
        }

        if (tc.isEntryEnabled())
            Tr.exit(tc, "createDynamicCluster");

    }

    /**
     * Builds the DynamicCluster root object from string properties, adds it to the resource,
     * applies defaults and saves. Values that fail Integer.parseInt fall back exactly like missing
     * ones, apart from a trace. The object is returned so callers can add members to it without
     * reloading the file.
     */
    private static DynamicCluster createDynamicClusterEMF(String clusterName, RepositoryContext clusterContext, Properties attributes,
                                                  Resource resource, WorkSpace wsContainer) throws IOException {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "createDynamicClusterEMF", new Object[] { clusterContext, attributes, wsContainer });

        // A null resource is replaced by a fresh one in the same context, so callers may pass
        // null.
        if (resource == null) {
            resource = createDynamicClusterResource(clusterContext, wsContainer);
        }
        DynamicCluster cluster  = DynamicclusterFactory.eINSTANCE.createDynamicCluster();
        // Adding the object to the resource's contents makes it the root that getDynamicCluster
        // later returns as element 0.
        resource.getContents().add(cluster);
        cluster.setName(clusterName);

        // A missing or non-numeric maxInstances becomes -1, the value the trace calls unlimited.
        // For example, maxInstances abc gives -1.
        String maxPerInstance = attributes.getProperty("maxInstances");
        if (maxPerInstance == null) {
            if (tc.isDebugEnabled())
                Tr.debug(tc, "Couldn't find maxInstances property. Using default of unlimited");

            cluster.setMaxInstances(-1);
        } else {
            try {
                cluster.setMaxInstances(Integer.parseInt(maxPerInstance));
            } catch (NumberFormatException e) {
                if (tc.isDebugEnabled())
                    Tr.debug(tc, "Supplied maxInstances property," + maxPerInstance + ",is not a number. Using default of unlimited");
                cluster.setMaxInstances(-1);
            }
        }
        
        //Max-Nodes
        maxPerInstance = attributes.getProperty("maxNodes");
        // maxNodes defaults to whatever maxInstances ended up as. Missing both gives -1 for each,
        // and maxInstances 4 with no maxNodes gives maxNodes 4.
        if (maxPerInstance == null) {
            if (tc.isDebugEnabled())
                Tr.debug(tc, "Couldn't find maxNodes property. Using the value set in maxInstances");

            cluster.setMaxNodes(cluster.getMaxInstances());
        } else {
            try {
                cluster.setMaxNodes(Integer.parseInt(maxPerInstance));
            } catch (NumberFormatException e) {
                if (tc.isDebugEnabled())
                    Tr.debug(tc, "Supplied maxNodes property," + maxPerInstance + ",is not a number. Using the value set in maxInstances");
                cluster.setMaxNodes(cluster.getMaxInstances());
            }
        }
        
        String minPerInstance = attributes.getProperty("minInstances");
        // minInstances defaults to 1 when it is missing or not a number.
        if (minPerInstance == null) {
            if (tc.isDebugEnabled())
                Tr.debug(tc, "Couldn't find minInstances property. Using default of 1");

            cluster.setMinInstances(1);
        } else {
            try {
                cluster.setMinInstances(Integer.parseInt(minPerInstance));
            } catch (NumberFormatException e) {
                if (tc.isDebugEnabled())
                    Tr.debug(tc, "Supplied minInstances property," + minPerInstance + ",is not a number. Using default of 1");
                cluster.setMinInstances(1);
            }
        }
        //Min-Nodes
        minPerInstance = attributes.getProperty("minNodes");
        // minNodes copies the final minInstances when it is missing or invalid. For example,
        // minInstances 2 alone gives minNodes 2, and neither property gives 1 for both.
        if (minPerInstance == null) {
            if (tc.isDebugEnabled())
                Tr.debug(tc, "Couldn't find minNodes property. Using the value set in minInstances");

            cluster.setMinNodes(cluster.getMinInstances());
        } else {
            try {
                cluster.setMinNodes(Integer.parseInt(minPerInstance));
            } catch (NumberFormatException e) {
                if (tc.isDebugEnabled())
                    Tr.debug(tc, "Supplied minNodes property," + minPerInstance + ",is not a number. Using the value set in minInstances");
                cluster.setMinNodes(cluster.getMinInstances());
            }
        }
        
        String serverInactivityTime = attributes.getProperty("serverInactivityTime");
        // The server inactivity time defaults to 0 for a missing or non-numeric value.
        if (serverInactivityTime == null) {
            if (tc.isDebugEnabled())
                Tr.debug(tc, "Couldn't find serverInactivityTime property. Using default of 0");

            cluster.setServerInactivityTime(0);
        } else {
            try {
                cluster.setServerInactivityTime(Integer.parseInt(serverInactivityTime));
            } catch (NumberFormatException e) {
                if (tc.isDebugEnabled())
                    Tr.debug(tc, "Supplied serverInactivityTime property," + serverInactivityTime + ",is not a number. Using default of 0");
                cluster.setServerInactivityTime(0);
            }
        }

        String numVerticalInstances = attributes.getProperty("numVerticalInstances");
        // numVerticalInstances defaults to 0 here. The member creation paths then turn 0 into one
        // member per node.
        if (numVerticalInstances == null) {
            if (tc.isDebugEnabled())
                Tr.debug(tc, "Couldn't find numVerticalInstances property. Using default of 0");
            cluster.setNumVerticalInstances(0);
        } else {
            try {
                cluster.setNumVerticalInstances(Integer.parseInt(numVerticalInstances));
            } catch (NumberFormatException e) {
                if (tc.isDebugEnabled())
                    Tr.debug(tc, "Supplied numVerticalInstances property," + numVerticalInstances + ",is not a number. Using default of 0");
                cluster.setNumVerticalInstances(0);
            }
        }

        // A missing isolationGroup is stored as an empty string, not null.
        String isolationGroup = attributes.getProperty("isolationGroup");
        if (isolationGroup == null) {
            if (tc.isDebugEnabled())
                Tr.debug(tc, "Couldn't find isolationGroup property. Using default of \"\"");
            cluster.setIsolationGroup("");
        } else
            cluster.setIsolationGroup(isolationGroup);

        // strictIsolationEnabled is kept as text: false when missing, otherwise the given string
        // as is, without validation.
        String strictIsolationEnabled = attributes.getProperty("strictIsolationEnabled");
        if (strictIsolationEnabled == null) {
            if (tc.isDebugEnabled())
                Tr.debug(tc, "Couldn't find strictIsolationEnabled property. Using default of false");
            cluster.setStrictIsolationEnabled("false");
        } else
            cluster.setStrictIsolationEnabled(strictIsolationEnabled.toString());

        // A missing policy is stored as an empty string, and an empty policy marks the cluster as
        // unmanaged. setNumVerticalInstances and setMembershipPolicy refuse to change such a
        // cluster, and evaluteAllMembershipPolicy skips it.
        String membershipPolicy = attributes.getProperty("membershipPolicy");
        if (membershipPolicy == null) {
            if (tc.isDebugEnabled())
                Tr.debug(tc, "Couldn't find membershipPolicy property. Using default of \"\"");
            cluster.setMembershipPolicy("");
        } else
            cluster.setMembershipPolicy(membershipPolicy);

        // A missing server type becomes APPLICATION_SERVER. actionForDynamicClusterMembersOnNode
        // later uses this value to choose between the application server and the middleware paths.
        String serverType = attributes.getProperty("serverType");
        if (serverType == null) {
            if (tc.isDebugEnabled())
                Tr.debug(tc, "Couldn't find serverType property. Using default of APPLICATION_SERVER");
            cluster.setServerType("APPLICATION_SERVER");
        } else
            cluster.setServerType(serverType);

        // Only manual, automatic and supervised are accepted, compared case-sensitively. Anything
        // else, including Manual with a capital letter, is stored as manual.
        String operationalMode = attributes.getProperty("operationalMode");
        if (operationalMode == null) {
            if (tc.isDebugEnabled())
                Tr.debug(tc, "Couldn't find opertional mode property. Using default of manual");

            cluster.setOperationalMode("manual");
        } else if (operationalMode.equals("manual") || operationalMode.equals("automatic") ||
                   operationalMode.equals("supervised"))
            cluster.setOperationalMode(operationalMode);
        else {
            if (tc.isDebugEnabled())
                Tr.debug(tc, "Illegal operational mode supplied. Using default of manul");

            cluster.setOperationalMode("manual");
        }

        // Saving writes dynamiccluster.xml in the cluster context. Until then the object exists
        // only in the resource set.
        resource.save(new HashMap());

        if (tc.isEntryEnabled())
            Tr.exit(tc, "createDynamicClusterEMF", cluster);

        return cluster;
    }

    /**
     * Creates an empty dynamiccluster.xml resource with the factory the workspace registers for
     * that file name, and adds it to the cluster context's resource set. Nothing is read or
     * written until the resource is loaded or saved.
     */
    private static Resource createDynamicClusterResource(RepositoryContext clusterContext, WorkSpace wsContainer) {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "createDynamicClusterResource", new Object[] { clusterContext, wsContainer });
        ResourceSet rSet = clusterContext.getResourceSet();
        org.eclipse.emf.ecore.resource.Resource.Factory factory =
                        wsContainer.getResourceFactoryRegistry().getFactory(URI.createURI("dynamiccluster.xml"));
        Resource resource = factory.createResource(URI.createURI("dynamiccluster.xml"));
        rSet.getResources().add(resource);

        if (tc.isEntryEnabled())
            Tr.exit(tc, "createDynamicClusterResource", resource);

        return resource;
    }

    /**
     * Delete specified cluster
     * 
     */
    public static boolean deleteCluster(String cellName, String clusterName,
                                        WorkSpace wsContainer) throws WorkSpaceException, IOException,
                                                              MalformedObjectNameException, MBeanException {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "deleteCluster", new Object[] { cellName, clusterName, wsContainer });
        // Deletes the static cluster that backs a dynamic cluster. Returns false when
        // cells/<cell>/clusters/<name> is missing, when cluster.xml has no content, or when the
        // deleteCluster command fails or throws. Otherwise it returns true.
        RepositoryContext clusterContext = wsContainer.findContext("cells/" + cellName + "/clusters/" + clusterName);

        // A context returned by findContext counts only when its name matches the one asked for.
        // Most context lookups in this class are guarded by the same check.
        if (clusterContext == null || !clusterContext.getName().equals(clusterName)) {
            if (tc.isEntryEnabled())
                Tr.exit(tc, "deleteCluster", Boolean.FALSE);
            return false;
        }

        // Applications are removed from the cluster first, but only when an admin service is
        // available.
        if (AdminServiceFactory.getAdminService() != null) {
            ServerHelperFactory.getHelper().removeAllAppsFromCluster( clusterContext, Locale.getDefault() );
        }

        // Read cluster.xml for the cluster resource
        Resource clusterResource = clusterContext.getResourceSet().createResource(URI.createURI("cluster.xml"));

        // Load cluster information from cluster.xml
        clusterResource.load(new HashMap());

        // cluster.xml is loaded into a new resource in the cluster context so that its first
        // element, the ServerCluster, can be read.
        List contents = clusterResource.getContents();
        if (contents == null || contents.size() < 1) {
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "The the contents of cluster.xml appears to be empty in workspace,"
                             + wsContainer.getSessionId() + ", for cluster = " + clusterName);
            }
            if (tc.isEntryEnabled()) {
                Tr.exit(tc, "deleteCluster", Boolean.FALSE);
            }
            return false;
        }

    	// The name read from cluster.xml is used to remove the multibroker domain before the
    	// cluster itself is deleted.
    	String dcName = ((ServerCluster) contents.get(0)).getName();
    	
    	MultiBrokerHelper.removeMultibrokerDomain(cellName, dcName, wsContainer);
        
        //Delete cluster from configuration
        boolean result = true;
		// Command failures are reported through the return value: an unsuccessful result or any
		// exception sets false instead of throwing.
		try {
			CommandMgr commandMgr = CommandMgr.getCommandMgr();
			Session session = new Session(wsContainer.getUserName(), true);
			TaskCommand deleteCluster = (TaskCommand) commandMgr.createCommand("deleteCluster");
			deleteCluster.setConfigSession(session);
			deleteCluster.setParameter("clusterName", clusterName);
			deleteCluster.execute();
			CommandResult commandResult = deleteCluster.getCommandResult();
			if (!commandResult.isSuccessful()) {
                Tr.error(tc, "Failed to delete cluster: {0}", commandResult.getException());
				result = false;
			}
		} catch (Exception e) {
			Tr.debug(tc, "Exception when deleting cluster: " + e.getClass().getName());
			e.printStackTrace();
			result = false;
		}

		if (tc.isEntryEnabled()) Tr.exit(tc, "deleteCluster", new Boolean(result));
		return result;
    }

    /**
     * Returns the member's server context at cells/<cell>/nodes/<node>/servers/<member>. It
     * returns null when the member or workspace is null or no matching context exists. Callers use
     * null to skip a member instead of failing.
     */
    private static RepositoryContext getClusterMemberContext(String cellName, ClusterMember clusterMember, WorkSpace wsContainer) throws Exception {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "getClusterMemberContext", new Object[] { cellName, clusterMember, wsContainer });
        if (clusterMember == null || wsContainer == null) {
            return null;
        }

        String nodeName = clusterMember.getNodeName();
        RepositoryContext nodeContext = wsContainer.findContext("cells/" + cellName + "/nodes/" + nodeName);
        RepositoryContext clusterMemberContext = nodeContext.findContext("servers/" + clusterMember.getMemberName());
        if (clusterMemberContext == null || !clusterMemberContext.getName().equals(clusterMember.getMemberName())) {
            if (tc.isEntryEnabled())
                Tr.exit(tc, "getClusterMemberContext", null);
            return null;
        } else {
            if (tc.isEntryEnabled())
                Tr.exit(tc, "getClusterMemberContext", clusterMemberContext);
            return clusterMemberContext;
        }
    }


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

		// result becomes true when either the dynamic cluster context or the static cluster is
		// removed. dcNFexc holds a not-found error from removeDynamicCluster, and it is thrown at
		// the end only if the static cluster step did not clear it.
		boolean result = false;
		DynamicClusterNotFoundException dcNFexc = null;

		// Before we delete DC. Make sure we are allowed to delete it. Make sure
		// OperationalMod is set to manual

		String ops = null;
		// The operational mode comes from DynamicClusterConfigUtil when its workspace-free
		// doesDynamicClusterExist reports the cluster, otherwise from this workspace's
		// dynamiccluster.xml. Read failures are logged and leave ops null, which does not block
		// deletion.
		if (DynamicClusterConfigUtil.doesDynamicClusterExist(cellname,
				clusterName)) {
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
		// Only a cluster in manual mode, or one whose mode could not be read, may be deleted. An
		// automatic or supervised cluster throws here before anything is changed.
		if (ops != null && !ops.equals("manual")) {
			throw new DynamicClusterDeletionException(
					"OpertionaMode is not Manual");
		}

		// Active members are checked only when an admin service is available
		AdminService adminService = AdminServiceFactory.getAdminService();

		// The running-member check needs an admin service. Without one, deletion goes ahead
		// whatever state the members are in.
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

		// Both flags are read before removal, because the cluster's configuration is gone
		// afterwards.
		boolean isWXSDC = DynamicClusterConfigUtil.isWASDynamicCluster(
				cellname, clusterName, workspace);
		boolean isXDDC = DynamicClusterConfigUtil.isManagedDynamicCluster(
				cellname, clusterName, workspace);
		try {

			// removeDynamicCluster deletes the dynamicclusters context. Its not-found exception is
			// held rather than thrown, so the static cluster can still be removed.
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
			// The not-found error is kept for the end of the method instead of stopping it here.
			dcNFexc = e;
		}
		try {
			// When isWASDynamicCluster reports true and isManagedDynamicCluster reports false, the
			// static cluster is kept and the held not-found error is cleared. Any other cluster
			// has its static cluster deleted through deleteCluster.
			if (isWXSDC && !isXDDC) {
				dcNFexc = null;
			} else if (DynamicClusterConfigManagerHelper.deleteCluster(cellname,
					clusterName, workspace)) {
				result = true;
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
			// The MBean's target exception becomes the cause, so the underlying error is reported
			// rather than the wrapper.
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

		// Reached only when removeDynamicCluster found no context and the static cluster step
		// neither succeeded nor was skipped.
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
	 * Returns the cluster's custom properties as a new array in list order. An empty list gives an
	 * empty array.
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
	 * Returns the first custom property whose name equals the given one, compared
	 * case-sensitively, or null when none matches.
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

		// A null resource is an error, but an empty one is not: empty contents return null instead
		// of throwing.
		if (resource == null) {
			if (tc.isEntryEnabled())
				Tr.exit(tc, "getDynamicCluster", "DynamicClusterNotFoundException");
			throw new DynamicClusterNotFoundException(
					"Unable to find dynamic cluster resource");
		}

		DynamicCluster dcCluster = null;
		List rootObjects = resource.getContents();

		if (rootObjects != null && rootObjects.size() >= 1) {
			// The first content element is cast to DynamicCluster without a type check. The code
			// expects the cluster object to be the only root of dynamiccluster.xml.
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

		// Returns the dynamicclusters contexts under the cell. When the cell context is missing or
		// has another name, it returns an empty list instead, so callers can iterate the result
		// either way.
		dmCell = workspace.findContext("cells/" + cell);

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
		// Builds a fresh dynamiccluster.xml resource in the cluster context and loads it. A null
		// cluster name or workspace, a missing context, or a workspace error throws
		// DynamicClusterNotFoundException. A load failure instead creates a new resource holding a
		// default DynamicCluster, and an empty loaded file gets one too.
		Resource resource = null;

		if (clusterName == null || workspace == null) {
			if (tc.isDebugEnabled())
				Tr.debug(tc, "Supplied parameters  can not be null");
			if (tc.isEntryEnabled())
				Tr.exit(tc, "getDynamicClusterResource");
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
			// Loading reads the file from the workspace. An IOException here is handled below by
			// creating a default cluster instead of failing.
			resource.load(new HashMap());

		} catch (WorkSpaceException e) {
			Tr.error(tc, "XADC0014", e);
			if (tc.isEntryEnabled())
				Tr.exit(tc, " getDynamicClusterResource", "DynamicClusterNotFoundException");
			throw new DynamicClusterNotFoundException(e.getMessage());
		} catch (IOException e) {
			// the resource could not be loaded, so create a new one
			try {
				// The replacement cluster gets only defaults, since an empty Properties is passed:
				// maxInstances -1, minInstances 1, manual mode and an empty membership policy.
				resource = createDynamicClusterResource(context, workspace);
				createDynamicClusterEMF(clusterName, context,
						new Properties(), resource, workspace);
			} catch (IOException e1) {
				Tr.error(tc, "XADC0011", e);
				if (tc.isEntryEnabled())
					Tr.exit(tc, " getDynamicClusterResource", "DynamicClusterNotFoundException");
				throw new DynamicClusterNotFoundException(e.getMessage());
			}
		}

		// before leaving make sure that the resource has associated DC element
		if (resource.getContents().size() < 1) {
			// An existing but empty file gets a default DynamicCluster saved into it. If that save
			// fails, the error is only logged and the resource is returned as is, in which case
			// getDynamicCluster returns null.
			try {
				createDynamicClusterEMF(clusterName, context,
						new Properties(), resource, workspace);

			} catch (IOException e) {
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
	 * Like the other getters below, this reloads dynamiccluster.xml through
	 * getDynamicClusterResource and reads one field. Nothing is cached in this class between
	 * calls. A cluster created with defaults reports -1 here.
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

	/**
	 * Reads maxNodes. When it was not given at creation it equals the maxInstances value stored at
	 * that time.
	 */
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

	/**
	 * Reads minInstances, which is 1 for a cluster created without that property.
	 */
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

	/**
	 * Reads minNodes. Without an explicit value at creation it equals the minInstances value
	 * stored at that time.
	 */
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

	/**
	 * Reads the server inactivity time, which is 0 when none was given at creation.
	 */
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

	/**
	 * Reads the cluster-wide member count per node. Member creation may override it per node
	 * through a numVerticalInstances.<node> custom property, and treats 0 or less as 1.
	 */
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

	/**
	 * Reads the isolation group text, which is empty when none was set.
	 */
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

	/**
	 * Reads strict isolation as stored text, false by default.
	 */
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

	/**
	 * Reads manual, automatic or supervised. deleteDynamicCluster reads this through the workspace
	 * when its runtime check does not find the cluster.
	 */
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
	 * Returns true when the named template can be found. A cell/node/server name is checked as
	 * cells/<cell>/nodes/<node>/servers/<server>, and any other name as
	 * templates/servertypes/<type>/servers/<name>/server.xml. For defaultXD and APPLICATION_SERVER
	 * the path checked is templates/servertypes/APPLICATION_SERVER/servers/defaultXD/server.xml.
	 * Exceptions from the lookup count as not found.
	 */
	private static boolean doesServerTemplateExists(String templateName,
			String serverType, WorkSpace workspace) {
		boolean templateExist = false;
		RepositoryContext dTemplate = null;
		try {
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
	 * Returns the template context to copy for a new template server. The first parameter only
	 * feeds ServerTemplateHelper for non-application types; it is then overwritten by the
	 * templateName property. With no properties or no templateName, the default template is used.
	 * A plain name is looked up under templates/servertypes/<type>/servers, and a cell/node/server
	 * name as that server's context. A slash name with fewer than three parts falls through to the
	 * default. The result may be null when nothing matches.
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
			// For other server types the default comes from ServerTemplateHelper, given the first
			// argument, the type and the z/OS flag.
			defaultTemplate = ServerTemplateHelper.findDefaultTemplateName(
					templateName, serverType, isZOSCheck, workspace);
		}

		if (properties != null) {
			templateName = properties.getProperty("templateName");
			if (templateName == null) {
				templateName = defaultTemplate;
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


    /**
     * <p>
     * Find the appropriate dynamic cluster template for a server.
     * </p>
     */
    private static String getServerTemplateName(
            String cellName,
            String serverType,
            Properties props,
            WorkSpace ws,
            boolean isZOS) {
        // Returns the template name as text, for storing in the saved display string. The default
        // is defaultXD or defaultXDZOS for application servers, and ServerTemplateHelper's choice
        // otherwise. A templateName property replaces it whenever the findContext call returns
        // without throwing. A slash name with fewer than three parts keeps the default, and an
        // exception also restores the default.
        final String METHOD_NAME = "getServerTemplateName";
        
        String providedTemplateName = null;
        String defaultTemplateName;
        if (serverType.equals("APPLICATION_SERVER")) {
            defaultTemplateName = "defaultXD";
            if (isZOS) {
                defaultTemplateName = "defaultXDZOS";
            }
        } else {
            defaultTemplateName = ServerTemplateHelper.findDefaultTemplateName(cellName, serverType, isZOS, ws);
            
        }
        String serverTemplateName = defaultTemplateName;
        // Template is optional property, because we
        // already set one default template
        if (props != null) {
            providedTemplateName = props.getProperty("templateName");
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "providedTemplateName=" + providedTemplateName);
            }
            
            if (providedTemplateName != null) {
                try {
                    // try to see if it is a proper URI for a template.
                    // If so, do not scope the template URI with cells/<cell>
                    // as it cannot be used to provide dc members scoping.

                    String templateURI;
                    if (providedTemplateName.indexOf("/") != -1) {
                        templateURI = constructTemplateURIFromName(providedTemplateName);
                        if (tc.isDebugEnabled()) {
                            Tr.debug(tc, "templateURI=" + templateURI);
                        }

                        // if not null, have to search for it
                        if (templateURI != null) {
                            ws.findContext(templateURI);
                            if (tc.isDebugEnabled()) {
                                Tr.debug(tc, "found templateURI=" + templateURI);
                            }
                            serverTemplateName = providedTemplateName;
                        }
                    } else {
                        // try to see if it is just the template name then construct
                        // proper URI using serverType and templateName 
                        ws.findContext("templates/servertypes/" + serverType + "/servers/" + providedTemplateName + "/server.xml");
                        if (tc.isDebugEnabled()) {
                            Tr.debug(tc, "found providedTemplateName=" + providedTemplateName);
                        }
                        serverTemplateName = providedTemplateName;
                    }
                } catch (Exception e) {
                    // Just use default template
                    serverTemplateName = defaultTemplateName;
                }
            }
        }

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, METHOD_NAME, serverTemplateName);
        }
        
        return serverTemplateName;
    }

    /**
     * Prepare the dynamic cluster for deletion. <br>
     * 
     * @return boolean (true or false based on whether dynamic cluster can be stopped )
     */

    public static boolean prepareDynamicClusterForDeletion(String cellName, String clusterName,
                                                           WorkSpace ws) {
        // Prepares a cluster for deletion in three steps that run in this order. It switches the
        // cluster to manual mode in the repository, disables it in the placement controller when
        // that MBean is found, then stops running members. Returns false when the mode change
        // throws or the controller call raises MBeanException; otherwise it returns true.
        final String METHOD_NAME = "prepareDynamicClusterForDeletion";

        boolean result = false;

        // Set this cluster operational mode to manual. This will prevent
        // the placement controller from trying to place any further instances onto nodes
        // or servers.
        try {
            // The three-argument form writes the mode straight to the configuration repository and
            // then syncs active nodes.
            setOperationalModeCommand(cellName, clusterName, "manual");
        } catch (Exception e) {
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "Got exception while Setting operational mode. Exception =" + e);
            }

            if (tc.isEntryEnabled()) {
                Tr.entry(tc, METHOD_NAME, new Object[] { cellName, clusterName, ws });
            }

            return result;
        }

        // Check if placement controller is running. If it is then stop it. Placement controller can
        // start other instances of dynamic cluster members if placement controller is not stopped.
        MbeanHelper mbHelper = MbeanHelper.getHelper();
        // The query looks for the placement controller in a process named dmgr. A null result
        // means it was not found, and the disable step is skipped.
        ObjectName placementControllerObjName = mbHelper.getMBean("WebSphere:type=PlacementControllerMBean,process=dmgr,*");
        if (placementControllerObjName != null) {
            // Placement controller is running
            try {
                Object[] params = new Object[]{clusterName};
                String[] signature = new String[]{"java.lang.String"};
                // disableDynamicCluster takes the cluster name as a single String, matching the
                // signature array.
                mbHelper.invoke(placementControllerObjName, "disableDynamicCluster",
                                params, signature);
            } catch (MBeanException ex) {
                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "Got exception while Stopping placement controller. Exception =" + ex);
                }

                if (tc.isEntryEnabled()) {
                    Tr.exit(tc, METHOD_NAME, new Boolean(result));
                }

                return result;
            } // end of catch
        } // end of if block

        //Now stop all the running members of the dynamic cluster.
        stopRunningMembers(clusterName, ws);
        // true is returned even when some stop calls failed, since stopRunningMembers only traces
        // its errors.
        result = true;

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, METHOD_NAME, new Boolean(result));
        }

        return result;
    } // end of prepareDynamicClusterForDeletion method


    /**
     * Stop running members of dynamic cluster.
     * 
     * @param clusterName cluster name (not <code>null</code>)
     * @param ws work space
     */

    private static void stopRunningMembers(String clusterName, WorkSpace ws) {
        // Asks each running member's server MBean to stop and, on an MBeanException, tries
        // stopImmediate. A second failure is only traced, so one failing server does not end the
        // loop.
        final String METHOD_NAME = "stopRunningMembers";

        if (tc.isEntryEnabled()) {
            Tr.entry(tc, METHOD_NAME, new Object[] { clusterName, ws });
        }

        List memberNames = getRunningMembers(clusterName, ws);

        ObjectName serverObjName = null;

        MbeanHelper mbHelper = MbeanHelper.getHelper();

        for (int i = 0; i < memberNames.size(); i++) {
            serverObjName = (ObjectName)memberNames.get(i);

            try {
                mbHelper.invoke(serverObjName, "stop", null, null);
            } catch (MBeanException ex) {
                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "Got exception while stopping members, attempting a force stop. Exception =" + ex);
                }

                try {
                    mbHelper.invoke(serverObjName, "stopImmediate", null, null);
                } catch (MBeanException ex1) {
                    if (tc.isDebugEnabled()) {
                        Tr.debug(tc, "Got exception while attempting a force stop members. Exception =" + ex1);
                    }

                }

            } // end of catch
        }

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, METHOD_NAME);
        }
    } // end of method


    /**
     * Get the running members of dynamic cluster.
     * 
     * @param clusterName cluster name (not <code>null</code>)
     * @param ws work space
     */

    private static List getRunningMembers(String clusterName, WorkSpace ws) {
        // Returns the server MBean names of the cluster's members that are running. Running means
        // an MBean matching type=Server with the member's process and node names is found. Members
        // come from ConfigUtils.getClusterMemberKeys by cluster name, and a null name or no
        // members gives an empty list.
        final String METHOD_NAME = "getRunningMembers";

        if (tc.isEntryEnabled()) {
            Tr.entry(tc, METHOD_NAME, new Object[] { clusterName, ws });
        }

        // validate the parameters
        String _clusterName = clusterName;
        List runningInstances = new ArrayList();

        if (_clusterName == null) {
            if (tc.isEntryEnabled()) {
                Tr.exit(tc, METHOD_NAME + " - supplied clusterName==null", runningInstances);
            }
            return runningInstances;
        }

        ServerKey[] serverInstances = ConfigUtils.getClusterMemberKeys(_clusterName);

        if (serverInstances == null || serverInstances.length < 1) {
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "No cluster members found");
            }

            if (tc.isEntryEnabled()) {
                Tr.exit(tc, "runningInstances", runningInstances);
            }

            return runningInstances;
        }

        ObjectName serverObjName = null;

        MbeanHelper mbHelper = MbeanHelper.getHelper();

        for (int i = 0; i < serverInstances.length; i++) {
            serverObjName = mbHelper.getMBean("WebSphere:*,type=Server,process=" + serverInstances[i].serverName +
                                              ",node=" + serverInstances[i].nodeName);

            if (serverObjName != null) {
                runningInstances.add(serverObjName);
            }
        }

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, METHOD_NAME, runningInstances);
        }

        return runningInstances;

    } // end of getRunningMembers method

    private static int nonStoppedMembers(String clusterName, WorkSpace ws) {
        // Counts the members whose server MBean is found, as reported by getRunningMembers. The
        // count is 0 when the name is null or the cluster has no members.
        final String METHOD_NAME = "nonStoppedMembers";

        if (tc.isEntryEnabled()) {
            Tr.entry(tc, METHOD_NAME, new Object[] { clusterName, ws });
        }

        int notStopped = 0;

        List memberNames = getRunningMembers(clusterName, ws);

        notStopped = memberNames.size();

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, METHOD_NAME, new Integer(notStopped));
        }

        return notStopped;

    }


    private static boolean hasNonStoppedMembers(String cellName, String clusterName, WorkSpace ws) {
        // Returns true as soon as one dynamic cluster member is running according to
        // checkIfRunning. That check uses an MBean query for application servers and the process
        // status for other types. Any exception, such as a missing cluster, yields false, which
        // lets deleteDynamicCluster carry on.
        final String METHOD_NAME = "hasNonStoppedMembers";

        if (tc.isEntryEnabled()) {
            Tr.entry(tc, METHOD_NAME, new Object[] { clusterName, ws });
        }

        boolean hasNonStoppedMembers = false;

        try {
            List dynamicClusterMembers = DynamicClusterConfigUtil.getDynamicClusterMembers(clusterName, ws);

            int initialSize = dynamicClusterMembers.size();
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "There are " + initialSize + " Dynamic Cluster members");
            }

            if (initialSize > 0) {
                // Yes cluster has initial members

                String serverType = getServerType(cellName, clusterName, ws);
                // A missing or empty server type is treated as APPLICATION_SERVER, so the MBean
                // query is used for the check.
                if (serverType == null || serverType.length() < 1) {
                    serverType = "APPLICATION_SERVER";
                }

                Iterator dynamicClusterMemberItr = dynamicClusterMembers.iterator();
                ClusterMember dynamicClusterMember = null;
                while (dynamicClusterMemberItr.hasNext() == true) {
                    dynamicClusterMember = (ClusterMember)dynamicClusterMemberItr.next();
                    if (checkIfRunning(serverType, dynamicClusterMember.getNodeName(), dynamicClusterMember.getMemberName()) == true) {
                        if (tc.isDebugEnabled()) {
                            Tr.debug(tc, "Server " + dynamicClusterMember.getNodeName() + ":" + dynamicClusterMember.getMemberName() + " is still running");
                        }
                        hasNonStoppedMembers = true;
                        break;
                    }
                }

            }

        } catch (Exception ex) {
            // we will just accept cluster has no members
        }

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, METHOD_NAME, new Boolean(hasNonStoppedMembers));
        }

        return hasNonStoppedMembers;
    }

    /**
     * <p>
     * Remove a custom property from a dynamic cluster.
     * </p>
     * 
     * @param cellName cell that has the dynamic cluster (not <code>null</code>)
     * @param clusterName dynamic cluster to remove the property from (not <code>null</code>)
     * @param propertyName name of the property to remove (not <code>null</code>)
     */
    public static void removeCustomProperty(
            String cellName,
            String clusterName,
            String propertyName,
            WorkSpace ws)
            throws DynamicClusterNotFoundException, IOException {
        // Removes the first custom property with the given name and saves. When none matches, the
        // list is left unchanged and the resource is saved anyway.
        final String METHOD_NAME = "removeCustomProperty";

        if (tc.isEntryEnabled()) {
            Tr.entry(tc, METHOD_NAME);
        }

        // Get the DC resource
        Resource res = getDynamicClusterResource(cellName, clusterName, ws);
        DynamicCluster dc = getDynamicCluster(res);

        // find a custom property by the same name
        Property customProperty = null;
        for (Iterator propIter = dc.getProperties().iterator(); propIter.hasNext();) {
            Property prop = (Property) propIter.next();
            if (prop.getName().equals(propertyName)) {
                customProperty = prop;
                break;
            }
        }

        // remove the custom property
        dc.getProperties().remove(customProperty);

        // persist the change
        res.save(new HashMap());

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, METHOD_NAME);
        }
    }

    /**
     * <p>
     * Removes a dynamic cluster.
     * </p>
     * 
     * @param cellName name of the cell that has the dc (not <code>null</code>)
     * @param clusterName name of the dynamic cluster to be removed (not <code>null</code>)
     * 
     * @return true once the dynamic cluster has been removed
     * 
     * @throws DynamicClusterNotFoundException if dynamic cluster doesn't exist
     */
    private static boolean removeDynamicCluster(
            final String cellName,
            final String clusterName,
            final WorkSpace ws)
            throws DynamicClusterNotFoundException, WorkSpaceException {
        // Deletes the dynamicclusters/<name> context after handling members of other middleware
        // types. A missing context throws DynamicClusterNotFoundException. In a managed cluster,
        // with a non-empty policy and a creatable type, member servers are deleted. In an
        // unmanaged cluster, members are stopped, detached in server.xml and given back the
        // cluster's application targets. Errors there are printed and ignored, so the context is
        // always deleted and true returned.
        final String METHOD_NAME = "removeDynamicCluster";

        if (tc.isEntryEnabled()) {
            Tr.entry(tc, METHOD_NAME, new Object[] { cellName, clusterName, ws });
        }
        
        // See if the dynamic cluster exists before trying to remove
        RepositoryContext root = ws.findContext("cells/" + cellName);

        // search for cluster
        RepositoryContext dc = root.findContext("dynamicclusters/" + clusterName);
        // A found context counts only when its name matches the cluster name; anything else is
        // reported as not found.
        if ((dc == null) || (!dc.getName().equals(clusterName))) {
            String key = "Dynamic cluster =  " + clusterName + " not found for cell = " + cellName;
            DynamicClusterNotFoundException e = new DynamicClusterNotFoundException(key);
            if (tc.isEntryEnabled()) {
                Tr.exit(tc, METHOD_NAME, "DynamicClusterNotFoundException");
            }
            throw e;
        }
        
        try { // handle the members of dynamic clusters of other server types
        
        DynamicCluster dynamicCluster = getDynamicCluster(getDynamicClusterResource(cellName,clusterName,ws));
        String dcServerType = dynamicCluster.getServerType();
       
        if (tc.isDebugEnabled()) {
        	Tr.debug(tc, "Dynamic Cluster type is: " + dcServerType);
        }
        
        // Application server clusters skip this block. deleteDynamicCluster removes their static
        // cluster separately afterwards.
        if (MiddlewareServerAdminUtils.isOtherServer(dcServerType)) {
        	if (tc.isDebugEnabled()) {
	        		Tr.debug(tc, "It is FOREIGN dynamic cluster");
	        }
        	List dynamicClusterMembers = DynamicClusterConfigUtil.getDynamicClusterMembers(clusterName, ws);

            int initialSize = dynamicClusterMembers.size();
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "There are " + initialSize + " Dynamic Cluster members");
            }

            if (initialSize > 0) {
                // Yes cluster has initial members
                Iterator dynamicClusterMemberItr = dynamicClusterMembers.iterator();
                ClusterMember dynamicClusterMember = null;
                RepositoryContext dcMember = null;
                
                String membershipPolicy = dynamicCluster.getMembershipPolicy();
	            if (membershipPolicy != null && membershipPolicy.length() > 0 && MiddlewareServerHelper.isCreatable(dcServerType)) {
	               	if (tc.isDebugEnabled()) {
		       	        		Tr.debug(tc, "It is a Managed " + dcServerType + " dynamic cluster");
	       	        }
	            	Session session = new Session(ws.getUserName(), true);
	            	while (dynamicClusterMemberItr.hasNext() == true) {
	                    dynamicClusterMember = (ClusterMember)dynamicClusterMemberItr.next();
	                    
	                    // Servers whose server.xml is already marked deleted in this workspace are
	                    // skipped, so they are not deleted a second time.
	                    if (isServerDeletedInWorkspace(cellName, dynamicClusterMember.getNodeName(), dynamicClusterMember.getMemberName(), ws)==false) {
		                    dcMember = getClusterMemberContext(cellName, dynamicClusterMember, ws);
		                    
		                    if (dcMember != null) {
		                    	if (tc.isDebugEnabled()) {
		        	        		Tr.debug(tc, "Removing " + dcServerType + " cluster member " + dcMember.getName());
		        	        	}
		                    	
		                        try {
		                        	if (tc.isDebugEnabled()) {
		        	                	Tr.debug(tc, "deleteServer nodeName=" + dynamicClusterMember.getNodeName() + " serverName=" +
		        	                			dynamicClusterMember.getMemberName());
		        	                }
									DynamicClusterConfigUtil.deleteServer(session, dynamicClusterMember.getNodeName(), 
																	dynamicClusterMember.getMemberName());
								} catch (Throwable e) {
									if (tc.isDebugEnabled()) {
			        	             	Tr.debug(tc, "Exception encountered while deleting " + dcServerType + " cluster member");
			    	                }
									e.printStackTrace();
								}
		                    }
	                    }
	            	}
	            } else {
	            	if (tc.isDebugEnabled()) {
		       	    	Tr.debug(tc, "It is a UnManaged FOREIGN dynamic cluster");
		       	    }
	            	 // Unmanaged members are existing servers that were added to the cluster, so
	            	 // they survive as standalone servers: stopped, with the cluster name cleared
	            	 // and the application targets copied back.
	            	 while (dynamicClusterMemberItr.hasNext() == true) {
	                     dynamicClusterMember = (ClusterMember)dynamicClusterMemberItr.next();
	                     
	                     try {
	                    	 checkIfRunningAndStop(dcServerType, dynamicClusterMember.getNodeName(), dynamicClusterMember.getMemberName());
	                     }catch (Throwable e) {
							if (tc.isDebugEnabled()) {
		        	                   Tr.debug(tc, "Exception encountered while stopping foreign cluster member");
		    	                }
							e.printStackTrace();
						}
	                     
	                     if (isServerDeletedInWorkspace(cellName, dynamicClusterMember.getNodeName(), dynamicClusterMember.getMemberName(), ws)==false) {
		                     dcMember = getClusterMemberContext(cellName, dynamicClusterMember, ws);
		                     
		                     if (dcMember != null) {
		                    	 if (tc.isDebugEnabled()) {
		                    	 		Tr.debug(tc, "unsetClusterNameForServer=" + dcMember);
		                    	 }
		                    	 unsetClusterNameForServer(dcMember);
		                     }
		                     if (tc.isDebugEnabled()) {
	        	                	Tr.debug(tc, "addClusterMiddlewareAppTargetsToServer nodeName=" + dynamicClusterMember.getNodeName() + " serverName=" + dynamicClusterMember.getMemberName());
	        	             }
		                     MiddlewareApplicationHelper.addClusterMiddlewareAppTargetsToServer(clusterName, dynamicClusterMember.getNodeName(), dynamicClusterMember.getMemberName(), ws);
	                     }
	            	 }
	            }
            }
            // Once the members are handled, the middleware applications targeted at the cluster
            // are removed.
            MiddlewareApplicationHelper.removeAllMiddlewareAppsFromCluster(clusterName, ws);
        }
         
       } catch(Throwable e) {
        	if (tc.isDebugEnabled()) {
       	   	Tr.debug(tc, "Exception encountered while deleting FOREIGN cluster member");
        	}
		e.printStackTrace();
        }
        //Removes the dynamic cluster
        ws.delete(dc);

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, METHOD_NAME, Boolean.TRUE);
        }

        return true;
    }

   

    /**
     * Sets a custom property.
     * 
     * @param cellName name of the cell for which this property change operation is requested (not
     *            <code>null</code>)
     * @param clusterName name of the dynamic cluster for which this property change operation is
     *            requested (not <code>null</code>)
     * @param key property name (not<code>null</code>)
     * @param value property value (not <code>null</code>)
     * @param desc property description
     * @param ws context where the change will be made
     * 
     * @throws DynamicClusterNotFoundException in case the dynamic cluster doesn't exist for this
     *             cell
     */
    public static void setCustomProperty(String cellName, String clusterName, String key, String value, String desc, WorkSpace ws)
            throws DynamicClusterNotFoundException, IOException {
        // Updates the value and description of the first property with the same key, or appends a
        // new property when none matches, then saves dynamiccluster.xml. For example, setting
        // numVerticalInstances.nodeA to 3 makes later member creation aim for 3 members on nodeA.
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "setCustomProperty", new Object[] { cellName, clusterName, key, value, ws });
        }

        // get the dc
        Resource res = getDynamicClusterResource(cellName, clusterName, ws);
        DynamicCluster dc = getDynamicCluster(res);
        EList dcProperties = dc.getProperties();

        // find a custom property by the same name
        Property customProperty = null;
        boolean propertyFound = false;

        if (dcProperties != null) {
            int numProperties = dcProperties.size();
            for (int i = 0; i < numProperties; i++) {
                customProperty = (Property)dcProperties.get(i);
                // Null entries are skipped, and the key comparison is case-sensitive, so
                // numverticalinstances.nodeA would be a separate property.
                if ((customProperty != null) && (customProperty.getName().equals(key))) {
                    if (tc.isDebugEnabled()) {
                        Tr.debug(tc, "Property found. Changing value from *" + customProperty.getValue() + "* to *" + value + "*");
                    }
                    propertyFound = true;
                    customProperty.setValue(value);
                    customProperty.setDescription(desc);
                    break;
                }
            }
        }

        if (!propertyFound) {
            // custom property not found
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "Property not found. Creating new one");
            }
            customProperty = PropertiesFactory.eINSTANCE.createProperty();
            customProperty.setName(key);
            customProperty.setValue(value);
            customProperty.setDescription(desc);
            dcProperties.add(customProperty);
        }

        // now persist the changes
        res.save(new HashMap());

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "setCustomProperty");
        }
    }

    /**
     * <p>
     * Set the maximum number of instances supported in this dynamic cluster.
     * </p>
     * <p>
     * If the dynamic cluster is currently running this operation will take effect upon a server
     * restart.
     * </p>
     * 
     * @param cellName cell that defines the dynamic cluster (not <code>null</code>)
     * @param clusterName dynamic cluster to change (not <code>null</code>)
     * @param maxInstances maximum number (not negative)
     */
    public static void setMaxInstances(String cellName, String clusterName, int maxInstances, WorkSpace ws)
            throws DynamicClusterNotFoundException, IOException {
        // Loads, sets and saves in one call. The value is stored as given, with no range check, so
        // -1, the value createDynamicClusterEMF stores when none is supplied, can also be set
        // here.
        final String METHOD_NAME = "setMaxInstances";

        if (tc.isEntryEnabled()) {
            Tr.entry(tc, METHOD_NAME, new Object[] { cellName, clusterName, new Integer(maxInstances), ws });
        }

        Resource resource = getDynamicClusterResource(cellName, clusterName, ws);
        DynamicCluster dc = getDynamicCluster(resource);
        
        dc.setMaxInstances(maxInstances);

        // store the changes
        resource.save(new HashMap());

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, METHOD_NAME);
        }
    }

    /**
     * <p>
     * Set the maximum number of nodes supported in this dynamic cluster.
     * </p>
     * <p>
     * If the dynamic cluster is currently running this operation will take effect upon a server
     * restart.
     * </p>
     * 
     * @param cellName cell that defines the dynamic cluster (not <code>null</code>)
     * @param clusterName dynamic cluster to change (not <code>null</code>)
     * @param maxNodes maximum number (not negative)
     */
    public static void setMaxNodes(String cellName, String clusterName, int maxNodes, WorkSpace ws)
            throws DynamicClusterNotFoundException, IOException {
        // Same load, set and save pattern for maxNodes. Changing maxInstances later does not touch
        // this value, even though it was copied from maxInstances at creation.
        final String METHOD_NAME = "setMaxNodes";

        if (tc.isEntryEnabled()) {
            Tr.entry(tc, METHOD_NAME, new Object[] { cellName, clusterName, new Integer(maxNodes), ws });
        }

        // get the dc
        Resource resource = getDynamicClusterResource(cellName, clusterName, ws);
        DynamicCluster dc = getDynamicCluster(resource);
        
        dc.setMaxNodes(maxNodes);

        // store the changes
        resource.save(new HashMap());

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, METHOD_NAME);
        }
    }

    /**
     * <p>
     * Set the minimum number of instances supported in this dynamic cluster.
     * </p>
     * <p>
     * If the dynamic cluster is currently running this operation will take effect upon a server
     * restart.
     * </p>
     * 
     * @param cellName cell that defines the dynamic cluster (not <code>null</code>)
     * @param clusterName dynamic cluster to change (not <code>null</code>)
     * @param minInstances minimum number (not negative)
     */
    public static void setMinInstances(String cellName, String clusterName, int minInstances, WorkSpace ws)
            throws DynamicClusterNotFoundException, IOException {
        // Same pattern for minInstances. minNodes is not adjusted when this changes.
        final String METHOD_NAME = "setMinInstances";

        if (tc.isEntryEnabled()) {
            Tr.entry(tc, METHOD_NAME, new Object[] { cellName, clusterName, new Integer(minInstances), ws });
        }

        Resource resource = getDynamicClusterResource(cellName, clusterName, ws);
        DynamicCluster dc = getDynamicCluster(resource);
        
        dc.setMinInstances(minInstances);

        // store the changes
        resource.save(new HashMap());

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, METHOD_NAME);
        }
    }

    /**
     * <p>
     * Set the minimum number of nodes supported in this dynamic cluster.
     * </p>
     * <p>
     * If the dynamic cluster is currently running this operation will take effect upon a server
     * restart.
     * </p>
     * 
     * @param cellName cell that defines the dynamic cluster (not <code>null</code>)
     * @param clusterName dynamic cluster to change (not <code>null</code>)
     * @param minNodes minimum number (not negative)
     */
    public static void setMinNodes(String cellName, String clusterName, int minNodes, WorkSpace ws)
            throws DynamicClusterNotFoundException, IOException {
        // Same pattern for minNodes. It is stored independently of minInstances.
        final String METHOD_NAME = "setMinNodes";

        if (tc.isEntryEnabled()) {
            Tr.entry(tc, METHOD_NAME, new Object[] { cellName, clusterName, new Integer(minNodes), ws });
        }

        Resource resource = getDynamicClusterResource(cellName, clusterName, ws);
        DynamicCluster dc = getDynamicCluster(resource);
        
        dc.setMinNodes(minNodes);

        // store the changes
        resource.save(new HashMap());

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, METHOD_NAME);
        }
    }

    /**
     * <p>
     * Set the server inactivity time (in seconds).
     * </p>
     * <p>
     * If the dynamic cluster is currently running this operation will take effect upon a server
     * restart.
     * </p>
     * 
     * @param cellName cell that defines the dynamic cluster (not <code>null</code>)
     * @param clusterName dynamic cluster to change (not <code>null</code>)
     * @param serverInactivityTime inactivity time (not negative)
     */
    public static void setServerInactivityTime(String cellName, String clusterName, int serverInactivityTime, WorkSpace ws)
            throws DynamicClusterNotFoundException, IOException {
        // Same pattern for the inactivity time. The stored number is not converted or validated.
        final String METHOD_NAME = "setServerInactivityTime";

        if (tc.isEntryEnabled()) {
            Tr.entry(tc, METHOD_NAME, new Object[] { cellName, clusterName, new Integer(serverInactivityTime), ws });
        }

        Resource resource = getDynamicClusterResource(cellName, clusterName, ws);
        DynamicCluster dc = getDynamicCluster(resource);

        dc.setServerInactivityTime(serverInactivityTime);

        // store the changes
        resource.save(new HashMap());

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, METHOD_NAME);
        }
    }


    /**
     *   Set the number of vertical stacking instances on the dynamic cluster
     *   and add or delete members on each node to match it
     *   
     *   @param cellName the name of the cell containing the dynamic cluster
     *   @param clusterName the short name of the dynamic cluster
     *   @param numVerticalInstances the number of vertical stacking instance
     *   @param space current workspace    
     *      
     */
    public static void setNumVerticalInstances(String cellName, String clusterName, int numVerticalInstances, WorkSpace space) throws DynamicClusterConfigException, DynamicClusterNotFoundException, Exception, WorkSpaceException, DynamicClusterNodeAdditionException, DynamicClusterNodeDeleteException {

        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "setNumVerticalInstances", new Object[] { cellName, clusterName, new Integer(numVerticalInstances), space });
        }

        // Stores the new count, then reconciles each policy node: members are added where a node
        // has fewer than its target and removed where it has more. The target is the new count
        // unless numVerticalInstances.<node> overrides it. Example: count 3, nodeA has 1 member
        // and no override, so 2 are created; nodeB has override 0 and 3 members, so its target
        // becomes 1 and 2 are deleted.
        Resource dcResource = getDynamicClusterResource(cellName, clusterName, space);
        DynamicCluster dc = getDynamicCluster(dcResource);

        String membershipPolicy = dc.getMembershipPolicy();

        // Unmanaged clusters, with an empty policy, throw here before anything is stored.
        if (membershipPolicy == null || membershipPolicy.length() < 1) {
            throw new DynamicClusterConfigException("The vertical stacking for dynamic cluster " + clusterName + " cannot be changed.");
        }

        dc.setNumVerticalInstances(numVerticalInstances);
        dcResource.save(new HashMap());

        // Always true at this point, since an empty policy has already thrown above.
        if (membershipPolicy != null && membershipPolicy.length() > 0) {
            // Reconciliation runs for application servers, a missing type and middleware types
            // that can be created. For any other type only the stored count changes.
            String serverType = dc.getServerType();
            // Update only application servers OR any supported middleware type
            if (serverType == null || serverType.length() < 1 || serverType.equals("APPLICATION_SERVER") || MiddlewareServerHelper.isCreatable(serverType)) {
                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "numVerticalInstances=" + numVerticalInstances);
                }

                String[] nodes = DynamicClusterConfigUtil.getDynamicClusterNodes(membershipPolicy, space);

                if (nodes != null && nodes.length > 0) {
                    for (int i = 0; i < nodes.length; i++) {
                        List memberNameList = DynamicClusterConfigUtil.getDynamicClusterMembersOnNode(cellName, clusterName, nodes[i], space);
                        int totalMembersOnNode = memberNameList.size();
                        if (tc.isDebugEnabled()) {
                            Tr.debug(tc, "nodeName=" + nodes[i] + " totalMembersOnNode=" + totalMembersOnNode);
                        }

                        int vertInstPerNode = numVerticalInstances;
                        String vertInstPerNodeStr = DynamicClusterConfigUtil.getCustomProperty(dc, "numVerticalInstances." + nodes[i]);
                        if (tc.isDebugEnabled()) {
                            Tr.debug(tc, "numVerticalInstances." + nodes[i] + "=" + vertInstPerNodeStr);
                        }

                        if (vertInstPerNodeStr != null) {
                            try {
                                vertInstPerNode = Integer.parseInt(vertInstPerNodeStr);
                            } catch (Exception e) {
                                if (tc.isDebugEnabled()) {
                                    Tr.debug(tc, e.getMessage());
                                }
                            }
                        }

                        // A node below its target gets the difference created: target 3 with 1
                        // existing member creates 2.
                        if (totalMembersOnNode < vertInstPerNode) {
                            int numMembersToAdd = vertInstPerNode - totalMembersOnNode;

                            if (tc.isDebugEnabled()) {
                                Tr.debug(tc, "numMembersToAdd=" + numMembersToAdd);
                            }

                            if (numMembersToAdd > 0) {
                                if (tc.isDebugEnabled()) {
                                    Tr.debug(tc, "Creating " + numMembersToAdd + " more instances on node " + nodes[i]);
                                }

                                List newMembers = createDynamicClusterMembersOnNode(cellName, clusterName, nodes[i], space, numMembersToAdd);
                                if (newMembers != null && newMembers.size() > 0) {
                                    if (tc.isDebugEnabled()) {
                                        Tr.debug(tc, "Created " + newMembers.size() + " more instances on node " + nodes[i]);
                                    }
                                } else {
                                    if (tc.isDebugEnabled()) {
                                        Tr.debug(tc, "No instances created on node " + nodes[i]);
                                    }
                                }
                            }
                        } else {
                            // In this branch a target of 0 or less becomes 1, so at least one
                            // member is kept. Target 0 with 3 members deletes 2, and equal counts
                            // delete nothing.
                            if (vertInstPerNode <= 0) {
                                // keep at least one member on the node
                                vertInstPerNode = 1;
                            }

                            int numMembersToDelete = totalMembersOnNode - vertInstPerNode;

                            if (tc.isDebugEnabled()) {
                                Tr.debug(tc, "numMembersToDelete=" + numMembersToDelete);
                            }

                            if (numMembersToDelete > 0) {
                                if (tc.isDebugEnabled()) {
                                    Tr.debug(tc, "Deleting " + numMembersToDelete + " extra instances on node " + nodes[i]);
                                }

                                List deletedMembers = deleteDynamicClusterMembersOnNode(cellName, clusterName, nodes[i], space, numMembersToDelete);

                                if (deletedMembers != null && deletedMembers.size() > 0) {
                                    if (tc.isDebugEnabled()) {
                                        Tr.debug(tc, "Deleted " + deletedMembers.size() + " extra instances on node " + nodes[i]);
                                    }
                                } else {
                                    if (tc.isDebugEnabled()) {
                                        Tr.debug(tc, "No instances deleted on node " + nodes[i]);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "setNumVerticalInstances");
        }
    }

    /**
     *   Set the isolation group on the dynamic cluster 
     *   
     *   @param cellName the name of the cell containing the dynamic cluster
     *   @param clusterName the short name of the dynamic cluster
     *   @param isolationGroup the isolation group
     *   @param space current workspace    
     *      
     */
    public static void setIsolationGroup(String cellName, String clusterName, String isolationGroup, WorkSpace space) throws DynamicClusterNotFoundException, java.io.IOException {

        // Stores the group name as given, without validation, and saves.
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "setIsolationGroup", new Object[] { cellName, clusterName, isolationGroup, space });
        }

        Resource dcResource = getDynamicClusterResource(cellName, clusterName, space);
        DynamicCluster dc = getDynamicCluster(dcResource);

        dc.setIsolationGroup(isolationGroup);
        dcResource.save(new HashMap());

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "setIsolationGroup");
        }
    }

    /**
     *   Set whether strict isolation is enabled for this dynamic cluster
     *   
     *   @param cellName the name of the cell containing the dynamic cluster
     *   @param clusterName the short name of the dynamic cluster
     *   @param strictIsolationEnabled whether strict isolation is enabled
     *   @param space current workspace    
     *      
     */
    public static void setStrictIsolationEnabled(String cellName, String clusterName, String strictIsolationEnabled, WorkSpace space) throws DynamicClusterNotFoundException, java.io.IOException {

        // The value is stored as text. The trace argument converts it with new Boolean, which
        // gives false for anything but true in any case, but the stored value is the original
        // string.
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "setStrictIsolationEnabled", new Object[] { cellName, clusterName, new Boolean(strictIsolationEnabled).toString(), space });
        }

        Resource dcResource = getDynamicClusterResource(cellName, clusterName, space);
        DynamicCluster dc = getDynamicCluster(dcResource);

        dc.setStrictIsolationEnabled(strictIsolationEnabled);
        dcResource.save(new HashMap());

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "setStrictIsolationEnabled");
        }
    }

    /**
     *   Set the operational mode for the dynamic cluster
     *   
     *   @param cellName the name of the cell containing the dynamic cluster
     *   @param clusterName the short name of the dynamic cluster
     *   @param operationalMode the operational mode to set
     *   @param space current workspace    
     *      
     */
    public static void setOperationalMode(String cellName, String clusterName, String operationalMode, WorkSpace space) throws DynamicClusterNotFoundException, java.io.IOException, DynamicClusterInvalidOperationalModeException {

        // Validates against manual, automatic and supervised, case-sensitively, before loading, so
        // an invalid mode throws without touching the file. The change is saved only to this
        // workspace.
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "setOperationMode", new Object[] { cellName, clusterName, operationalMode, space });
        }

        if (!operationalMode.equals("automatic") && !operationalMode.equals("supervised") && !operationalMode.equals("manual")) {
            throw new DynamicClusterInvalidOperationalModeException("Invalid Operational Mode supplied");
        }

        Resource dcResource = getDynamicClusterResource(cellName, clusterName, space);
        DynamicCluster dc = getDynamicCluster(dcResource);

        dc.setOperationalMode(operationalMode);
        dcResource.save(new HashMap());

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "setOperationMode");
        }
    }

    /**
     *   Set the operational mode for the dynamic cluster, via command invocation
     *   
     *   @param cellName the name of the cell containing the dynamic cluster
     *   @param clusterName the short name of the dynamic cluster
     *   @param operationalMode the operational mode to set
     *      
     */
    public static void setOperationalModeCommand(String cellName, String clusterName, String operationalMode) throws DynamicClusterNotFoundException, java.io.IOException, DynamicClusterInvalidOperationalModeException {

        // Delegates with syncNodes true, so active nodes are synchronised once the repository
        // holds the new mode.
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "setOperationModeCommand", new Object[] { cellName, clusterName, operationalMode });
        }

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "setOperationModeCommand");
        }
        setOperationalModeCommand(cellName, clusterName, operationalMode, true);
    }

    /**
     *   Set the operational mode for the dynamic cluster, via command invocation
     *   
     *   @param cellName the name of the cell containing the dynamic cluster
     *   @param clusterName the short name of the dynamic cluster
     *   @param operationalMode the operational mode to set
     *   @param syncNodes flag to indicate whether or not to sync active nodes
     *      
     */
    public static void setOperationalModeCommand(String cellName, String clusterName, String operationalMode, boolean syncNodes) throws DynamicClusterNotFoundException, java.io.IOException, DynamicClusterInvalidOperationalModeException {

        // Writes the mode straight into the configuration repository instead of a workspace. It
        // extracts dynamiccluster.xml, changes the mode on the parsed object, serialises it back
        // and calls modify. Repository and I/O errors are logged, not thrown. If the document
        // cannot be read, nothing changes.
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "setOperationModeCommand", new Object[] { cellName, clusterName, operationalMode, Boolean.valueOf(syncNodes) });
        }

        if (!operationalMode.equals("automatic") && !operationalMode.equals("supervised") && !operationalMode.equals("manual")) {
            throw new DynamicClusterInvalidOperationalModeException("Invalid Operational Mode supplied");
        }

        DynamicCluster dc = null;

        // For cell c1 and cluster dc1 the repository document is
        // cells/c1/dynamicclusters/dc1/dynamiccluster.xml.
        String runtimeDcUri = "cells/" + cellName + "/dynamicclusters/" + clusterName + "/" + "dynamiccluster.xml";
        DocumentContentSource source = null;
        ConfigRepository repo = ConfigRepositoryFactory.getConfigRepository();

        try {
            source = repo.extract(runtimeDcUri);

            dc = (DynamicCluster) DynamicClusterConfigHelper.getTopLevelWCCMObject(source);
        } catch (RepositoryException e) {

            Tr.error(tc, "Error while retreiving Dynamic Cluster from repository", e);
        } catch (IOException ioe) {
            Tr.error(tc, "Error while retreiving Dynamic Cluster from repository", ioe);
        }
        if (dc != null) {
            Resource topCfgObjResource = null;
            topCfgObjResource = dc.eResource();
            dc.setOperationalMode(operationalMode);
            // The owning resource is saved into memory, and those bytes replace the extracted
            // document's content before modify is called.
            ByteArrayOutputStream baos = new ByteArrayOutputStream(2048);
            topCfgObjResource.save(baos, null);
            source.setSource(new ByteArrayInputStream(baos.toByteArray()));
            try {
                repo.modify(source);
                // Nodes are synced only after modify succeeds. A RepositoryException from modify
                // skips the sync and is only traced.
                if (syncNodes) {
                    // Sync any active nodes to update their runtime config
                    syncActiveNodes(false);
                }
            } catch (RepositoryException e) {
                Tr.debug(tc, "Configuration Error while updating updating Operating Mode", e);
            }

        }

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "setOperationModeCommand");
        }
    }

    /**
     *   Modify the short name of a zOS dynamic cluster if changed
     *   
     *   @param cellName the name of the dynamic cluster
     *   @param shortName the short name of the dynamic cluster
     *   @param space current workspace    
     *      
     */
    public static void modifyDynamicClusterShortName(String cellName, String shortName, WorkSpace space) {

        // Changes the static cluster's short name for a z/OS dynamic cluster. The parameter named
        // cellName is used as the cluster name: it goes to isZosDynamicCluster as the second
        // argument, after the admin service's cell name, and to getServerCluster. Nothing happens
        // for null arguments, non-z/OS clusters or an unchanged name.
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "modifyDynamicClusterShortName", new Object[] { cellName, shortName, space });
        }

        if (cellName == null || shortName == null || space == null) {
            if (tc.isEntryEnabled()) {
                Tr.exit(tc, "modifyDynamicClusterShortName");
            }
            return;
        }

        ServerCluster serverCluster = null;
        // Check if this is a zOS dynamic cluster
        String adminCellName = AdminServiceFactory.getAdminService().getCellName();
        boolean isZos = DynamicClusterConfigUtil.isZosDynamicCluster(adminCellName, cellName, space); // takes in dcName
        if (!isZos) {

            if (tc.isEntryEnabled()) {
                Tr.exit(tc, "modifyDynamicClusterShortName");
            }
            return;
        }

        serverCluster = DynamicClusterConfigUtil.getServerCluster(cellName, space);
        if (serverCluster != null) {
            String currentShortName = serverCluster.getShortName();
            // only updated if something changed
            if (currentShortName == null || (!currentShortName.equals(shortName))) {
                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "About to set Cluster short name=" + shortName);
                }

                Resource ownerResource = serverCluster.eResource();

                serverCluster.setShortName(shortName);

                // modifyClusterShortName runs after the new name is set on the object and before
                // the owning resource is saved. Save errors are logged as XADC0017 and not thrown.
                DynamicClusterConfigUtil.modifyClusterShortName(serverCluster, space);

                try {
                    ownerResource.save(new HashMap());
                } catch (Exception e) {
                    Tr.error(tc, "XADC0017", new Object[] { serverCluster, e });
                    if (tc.isDebugEnabled()) {
                        Tr.debug(tc, "Exception modifyDynamicClusterShortName = " + e.getMessage(), e);
                    }
                }

            }
        }

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "modifyDynamicClusterShortName");
        }

    } // end modifyDynamicClusterShortName

    /**
     *   Modify the HA setting for a dynamic cluster
     *   
     *   @param clusterName the short name of the dynamic cluster
     *   @param enableHA   whether to enable HA or not
     *   @param space current workspace    
     *      
     */
    public static void modifyDynamicClusterEnableHA(String clusterName, boolean enableHA, WorkSpace space) {

        // Sets enableHA on the static cluster when it differs from the current value, counting an
        // unset attribute as false. For example, unset with enableHA false makes no change and no
        // save. Save errors are only logged.
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "modifyDynamicClusterEnableHA", new Object[] { clusterName, Boolean.valueOf(enableHA), space });
        }

        if (clusterName == null || space == null) {
            return;
        }

        ServerCluster serverCluster = DynamicClusterConfigUtil.getServerCluster(clusterName, space);
        if (serverCluster != null) {
            boolean currentEnableHA = false;
            if (serverCluster.isSetEnableHA()) {
                currentEnableHA = serverCluster.isEnableHA();
            }
            // only updated if something changed
            if (currentEnableHA != enableHA) {
                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "About to set Cluster enableHA=" + enableHA);
                }

                Resource ownerResource = serverCluster.eResource();

                serverCluster.setEnableHA(enableHA);

                try {
                    ownerResource.save(new HashMap());
                } catch (Exception e) {
                    Tr.error(tc, "XADC0017", new Object[] { serverCluster, e });
                    if (tc.isDebugEnabled()) {
                        Tr.debug(tc, "Exception modifyDynamicClusterEnableHA = " + e.getMessage(), e);
                    }
                }
            }
        }

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "modifyDynamicClusterEnableHA");
        }

    } // end modifyDynamicClusterEnableHA

    /**
     *       Create a dynamic cluster from an existing static cluster
     *      
     * @param cellName
     * @param clusterName
     * @param serverTemplateName
     * @param templateProps a repository of properties.
     * @param space
     * @throws DynamicClusterCreationException
     * @throws ClusterNameNotFoundException
     */
    public static void createDynamicClusterFromStaticCluster(String cellName, String clusterName, String serverTemplateName, Properties templateProps, WorkSpace space) throws DynamicClusterCreationException, ClusterNameNotFoundException {

        // Wraps an existing application server static cluster in an unmanaged dynamic cluster of
        // the same name. The static cluster must exist and have server type value 0, otherwise
        // ClusterNameNotFoundException or DynamicClusterCreationException is thrown. templateProps
        // is changed in place and supplies the limits for dynamiccluster.xml. With no template
        // name given, the first member on a supported node becomes the template.
        RepositoryContext dcContext = null;
        Resource dcResource = null;
        boolean zOS = false; // set to true if it is a zOS dc

        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "createDynamicClusterFromStaticCluster", new Object[] { cellName, clusterName, serverTemplateName, templateProps, space });
        }

        String dcName = clusterName;
        String serverType = "APPLICATION_SERVER";

        try {
            // Entry check - if there is no valid static cluster for the name specified, blow
            // out.
            if (!DynamicClusterConfigUtil.doesClusterNameExist(cellName, clusterName, space)) {
                if (tc.isEntryEnabled()) {
                    Tr.exit(tc, "createDynamicClusterFromStaticCluster");
                }
                throw new ClusterNameNotFoundException("The Cluster " + clusterName + " not found!");

            }

            ServerCluster serverCluster = DynamicClusterConfigUtil.getServerCluster(cellName, clusterName, space);
            if (serverCluster == null) {
                if (tc.isEntryEnabled()) {
                    Tr.exit(tc, "createDynamicClusterFromStaticCluster");
                }
                throw new ClusterNameNotFoundException("The Cluster " + clusterName + " not found!");
            }

            // Get the serverType value from the ClusterServerType object; 0 is APPLICATION_SERVER
            int serverClusterType = serverCluster.getServerType().getValue();
            // Only type value 0, which the code treats as APPLICATION_SERVER, is accepted.
            if (serverClusterType != 0) {
                if (tc.isEntryEnabled()) {
                    Tr.exit(tc, "createDynamicClusterFromStaticCluster");
                }
                throw new DynamicClusterCreationException("The Cluster " + clusterName + " server type is not APPLICATION_SERVER");
            }

            serverCluster.getNodeGroupName();
            List members = serverCluster.getMembers();

            // z/OS is decided from the first member's node, or from the local platform when the
            // cluster has no members.
            if (members.size() > 0) {
                ClusterMember member = (ClusterMember) members.get(0);
                zOS = DynamicClusterConfigUtil.isZosNode(cellName, member.getNodeName());
            } else {
                // No member to check: use the platform os to find out if it is zos or not
                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "no node found. Use platform os to find out if it is zos or not");
                }
                zOS = PlatformHelperFactory.getPlatformHelper().isZOS();
            }
            // Use the server context; ie, located in cells/<cellname>/dynamicclusters
            RepositoryContextType repositoryContextType = RepositoryMetaDataFactory.getRepositoryMetaData().getContextType("dynamicclusters");

            RepositoryContext cellScopeContext = space.findContext("cells/" + cellName);
            dcContext = cellScopeContext.create(repositoryContextType, dcName);

            dcResource = createDynamicClusterResource(dcContext, space);

            // A dynamic cluster made from a static cluster has no membership policy
            templateProps.put("membershipPolicy", "");
            // The empty membership policy set just above makes this cluster unmanaged, so policy
            // evaluation never adds or removes its members.
            templateProps.put("serverType", serverType);

            // Create a DynamicCluster EObject
            createDynamicClusterEMF(dcName, dcContext, templateProps, dcResource, space);

            // A null or empty template name falls back to a member server path such as
            // c1/nodeA/server1, or to defaultXD or defaultXDZOS.
            if (serverTemplateName == null || serverTemplateName.length() == 0) {

                serverTemplateName = getServerTemplateNameFromStaticCluster(cellName, serverCluster, space, zOS);

            }

            // Create server template information
            Properties props = new Properties();
            props.put("templateName", serverTemplateName);
            // serverType goes into the parameter named nodeGroupName, which
            // createDynamicClusterTemplate uses as the server type.
            DynamicClusterConfigManagerHelper.createDynamicClusterTemplate(cellName, dcName, props, zOS, serverType, space);

            // Create a fake NodeInfo object for the dynamic cluster
            ServerHelperFactory.getHelper().createFakeNodeInfo(space, dcContext, dcName, zOS, serverType, null);

            //Only in a DMGR process configure the dynamic cluster to be controlled by DWLM
            if (AdminServiceFactory.getAdminService() != null && AdminServiceFactory.getAdminService().getProcessType().equals("DeploymentManager")) {
                // As in createStaticClusterForDynamicCluster, DWLM and template PMI are configured
                // only inside a DeploymentManager process, and a PMI failure is only traced.
                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "DWLMUtil.configureDWLM dynamicClusterName=" + dcName);
                }
                DWLMUtil.configureDWLM(cellName, dcName, space);

                // Configure PMI on the server of the dynamic cluster template
                RepositoryContext templateContext = space.findContext(constructDynamicClusterTemplateURI(cellName, dcName, 0));
                if (templateContext != null) {
                    if (!DWLMUtil.configurePMIOnServer(templateContext, false)) {
                        if (tc.isDebugEnabled()) {
                            Tr.debug(tc, "Unable to configure PMI for Dynamic Cluster Template");
                        }
                    }
                }
            } // end if dmgr

        } catch (ClusterNameNotFoundException ee) {
            throw ee;
        } catch (Throwable t) {
            DynamicClusterCreationException dcce;

            dcce = new DynamicClusterCreationException(t.getMessage());
            dcce.initCause(t);
            Tr.error(tc, "XADC0011", t);
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, t.getMessage(), t);
            }
            throw dcce;
        }

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "createDynamicClusterFromStaticCluster");
        }
    }// end createDynamicClusterFromStaticCluster

    /** Get the server template name for the dynamic cluster from the first member of the static cluster
     *  that is on a supported XD node.
     *  @param cellName
     *  @param serverCluster - the static cluster that this dynamic cluster was constructed.
     *  @return cell/node/server of the found member, otherwise defaultXD (defaultXDZOS on zOS).
     * @throws WorkSpaceException 
     */
    private static String getServerTemplateNameFromStaticCluster(String cellName, ServerCluster serverCluster, WorkSpace space, boolean zOS) throws WorkSpaceException {

        // Members are tried in list order. For cell c1 with a member on an unsupported nodeA and
        // member s2 on a supported nodeB, the result is c1/nodeB/s2. With no supported member it
        // is defaultXD, or defaultXDZOS on z/OS.
        String result = null;

        String resultDefault = "defaultXD";
        if (zOS)
            resultDefault = "defaultXDZOS";

        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "getServerTemplateNameFromStaticCluster", new Object[] { cellName, serverCluster, space });
        }

        // NULL entry check
        if (cellName == null || serverCluster == null) {
            return resultDefault;
        }

        List members = serverCluster.getMembers();

        for (Iterator i = members.iterator(); i.hasNext();) {
            ClusterMember member = (ClusterMember) i.next();
            String nodeName = member.getNodeName();
            String serverName = member.getMemberName();

            if (DynamicClusterConfigUtil.isSupportedXDNode(cellName, nodeName, space)) {
                result = cellName + "/" + nodeName + "/" + serverName;
                break;

            } else {
                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "Node " + nodeName + " is not a XD node or a XD node but not at the same WAS level as the dmgr.");
                }

            } //end if

        } // end for

        if (result == null) {
            result = resultDefault;
        }

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "getServerTemplateNameFromStaticCluster", result);
        }

        return result;
    } // end getServerTemplateNameFromStaticCluster

    /**
     * Returns serverType from dynamiccluster.xml. Clusters created in this class store
     * APPLICATION_SERVER or a middleware type such as PHP_SERVER.
     */
    public static String getServerType(String cellName, String clusterName, WorkSpace space) throws DynamicClusterNotFoundException, IOException {

        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "getServerType", new Object[] { cellName, clusterName, space });
        }

        Resource dcResource = getDynamicClusterResource(cellName, clusterName, space);
        DynamicCluster dc = getDynamicCluster(dcResource);
        String type = dc.getServerType();

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "getServerType", type);
        }

        return type;
    }

    /**
     * 
     * @param cellName
     * @param clusterName
     * @param space
     * @return the membership policy of the dynamic cluster
     */
    public static String getMembershipPolicy(String cellName, String clusterName, WorkSpace space) throws DynamicClusterNotFoundException, IOException {

        // An empty result marks an unmanaged cluster, one built from a static cluster or from
        // existing servers.
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "getMembershipPolicy", new Object[] { cellName, clusterName, space });
        }

        Resource dcResource = getDynamicClusterResource(cellName, clusterName, space);
        DynamicCluster dc = getDynamicCluster(dcResource);
        String membershipPolicy = dc.getMembershipPolicy();

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "getMembershipPolicy", membershipPolicy);
        }

        return membershipPolicy;
    }

	
	/**
	 * Replaces the policy of a managed cluster and reconciles members at once. A blank new policy,
	 * or a blank old one that marks an unmanaged cluster, throws DynamicClusterConfigException.
	 * The new policy is trimmed and resolved to nodes first, so an invalid one fails before
	 * anything is saved.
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

		// The node list is discarded. Only an exception from resolving the policy matters here.
		DynamicClusterConfigUtil.getDynamicClusterNodes(policy, workSpace); //just validate policy
		
		dc.setMembershipPolicy(policy);
		// The policy is saved before members change. A failure in processMembershipPolicy
		// therefore leaves the new policy stored while members do not yet match it.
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
		
		// Runs both clean-up passes in one temporary workspace named DC_ followed by the current
		// time in milliseconds. First stale members are dropped, then every managed cluster's
		// policy is applied. Changes are synced only when either pass reports an update; otherwise
		// the workspace is released. Once obtained, the workspace is always removed from the
		// manager, and errors are logged, never thrown.
		String cellName = AdminServiceFactory.getAdminService().getCellName();
		boolean updated = false;
		
		String worspaceName = "DC_" + System.currentTimeMillis();
		WorkSpace workspace = null;
		
		try{
			workspace = WorkSpaceManagerFactory.getManager().getWorkSpace(worspaceName);
			// Passing the workspace stops each callee from creating, syncing or removing a
			// workspace of its own.
			if (cleanupAllDynamicClusterMemberList(workspace))
				updated = true;
						
			if (evaluteAllMembershipPolicy(workspace))
			{
				updated = true;
			}
			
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
	 * Drops a server of a middleware type from the dynamic cluster that lists it, and returns true
	 * when it did. Application servers, servers whose type cannot be read and servers in no
	 * dynamic cluster return false. Any failure, including a server missing from the member list,
	 * is rethrown as DynamicClusterConfigException.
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
	 * Removes from every dynamic cluster the members whose server context no longer exists in the
	 * workspace, and returns true when any member was removed. A null workspace makes the method
	 * create, sync or release, and remove its own workspace, named DC_ plus the current time in
	 * milliseconds. An error for one cluster is ignored and the next cluster is processed.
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
					
					// Invalid members are collected first and removed in a second loop, because
					// removing from the member list while iterating it would break the iterator.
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

					// dcUpdated is not reset per cluster, so after one cluster changes, each later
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
			
			
			// Only a workspace created here is synced or released. A caller's workspace is left
			// for the caller to handle.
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
		
		// Applies processMembershipPolicy to every dynamic cluster with a non-empty policy. The
		// policy is read through DynamicClusterConfigUtil.getMembershipPolicy, which takes only
		// the cluster name. A failure for one cluster is logged and the loop goes on, and
		// workspace handling matches cleanupAllDynamicClusterMemberList.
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
				
				String policy = DynamicClusterConfigUtil.getMembershipPolicy(dcnames[i]);
				if (policy == null || policy.length() == 0){ //ignore if no policy
					//skip unmanaged dc
					if (tc.isDebugEnabled())
						Tr.debug(tc, "dcname: " + dcnames[i] + " is an unmanaged DC.  Automatic add/remove DC members will be disabled for this DC");
					
					continue;	
				}

					
					try{

						// Any cluster reporting a change sets dcUpdated, which decides between
						// synch and release for a workspace created here.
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
	 * Brings a cluster's members in line with the nodes its policy names, and returns true when
	 * any member was created or deleted. Empty policies, and server types that are neither
	 * APPLICATION_SERVER nor creatable, return false without change; a null or empty type is
	 * processed. Example: policy nodes A, B, C with member nodes B, C, D leave B and C alone,
	 * delete every member on D, then create members on A.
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
			if ((!serverType.equals("APPLICATION_SERVER")) &&
					!MiddlewareServerHelper.isCreatable(serverType)){
				if(tc.isEntryEnabled()) {
			    	Tr.exit(tc, "processMembershipPolicy", new Boolean(dcUpdated));
				}
				return dcUpdated;
			}
		}
		
		// Copied into an ArrayList because Arrays.asList returns a fixed-size list, and removeAll
		// below must shrink it.
		List newPolicyNodeList = new ArrayList<String>(Arrays.asList(DynamicClusterConfigUtil.getDynamicClusterNodes(policy,workSpace)));
				
		if (tc.isDebugEnabled())
			Tr.debug(tc, "new node list: " + newPolicyNodeList);
		
		//old object from DC
		List oldPolicyNodeList = DynamicClusterConfigUtil.getDynamicClusterMembersNodes(dcName, workSpace);
		
		if (tc.isDebugEnabled())
			Tr.debug(tc, "old node list: " + oldPolicyNodeList);		
		
		//find the nodes with no change
		List noChangeNodeList = new ArrayList<String>(newPolicyNodeList);
		// The intersection of new and old nodes. Members on these nodes are left untouched.
		noChangeNodeList.retainAll(oldPolicyNodeList);
		
		if (tc.isDebugEnabled())
			Tr.debug(tc, "no change node list: " + noChangeNodeList);	
		
		//remove the nodes with no change from old object so that
		//we are just left with the nodes that will be removed.
		oldPolicyNodeList.removeAll(noChangeNodeList);
		if (tc.isDebugEnabled())
			Tr.debug(tc, "remove node list: " + oldPolicyNodeList);
		
		// Deletions run before creations. deleteDynamicClusterMembersOnNode without a count passes
		// -1, which removes every member on the node.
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
		
		// createDynamicClusterMembersOnNode without a count passes -1, so each new node gets
		// numVerticalInstances members or its per-node override, at least one.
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
	 * Builds an unmanaged dynamic cluster from existing standalone servers of one middleware type,
	 * given as {node, server} pairs. Every server is validated first: it must exist, be in no
	 * cluster and share one type, and that type must be representable and not APPLICATION_SERVER.
	 * Only then is the cluster created, each server added and marked in server.xml, and an empty
	 * static cluster, template and node info made.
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
			
			// The session is used for the ForeignServerXDUtil.isCreatable checks in the validation
			// loop.
			Session session = new Session(workSpace.getUserName(), true);
			
			if(foreignServers==null || foreignServers.length <=0){
				 if (tc.isEntryEnabled()) {
				     Tr.exit(tc, "createDynamicClusterFromForeignServers");
				 }
				 
				throw new DynamicClusterCreationException("No server found");
			}
			
			
			for (int i=0; foreignServers!=null && i<foreignServers.length; i++){
				
				String nodeName 	= foreignServers[i][0];
				String serverName 	= foreignServers[i][1];
				

				if (tc.isDebugEnabled())
					Tr.debug(tc, "foreignNodeName="+nodeName+" foreignServerName="+serverName);
				
				String serverServerType = getServerServerType(nodeName, serverName, workSpace);
				
				// A null type from getServerServerType means the server could not be found or its
				// type could not be read.
				if (serverServerType == null){
					if (tc.isEntryEnabled()) {
				    	Tr.exit(tc, "createDynamicClusterFromForeignServers");
				    }
				    
					throw new DynamicClusterCreationException("Server " + serverName + " on Node " + nodeName + " does not exist");	
					
				}
				
				// Throws if server.xml already names a cluster, so no server is changed before
				// every server passes.
				validateServerIsStandalone(cellName, nodeName, serverName, workSpace);

				// The first server fixes serverType, and each later server must match it exactly.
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
						// isAllowed is decided from the first server's type only and stays the
						// same for the rest of the loop.
						isAllowed=true;	
				    } else {
				    	isAllowed=false;
				    }
				}

				// For other, representable and creatable types, a server that
				// ForeignServerXDUtil.isCreatable reports true for is refused.
				if (isAllowed){
					
					boolean create = ForeignServerXDUtil.isCreatable(session, nodeName, serverName);
					
					if (create){
							if (tc.isEntryEnabled()) {
					    		Tr.exit(tc, "createDynamicClusterFromForeignServers");
					    	}
						    
							throw new DynamicClusterCreationException("Server " + serverName + " on Node " + nodeName + " is not allowed for this operation");
					}
				}

				
			}
			
			if (serverType.equals("APPLICATION_SERVER") || !MiddlewareServerHelper.isRepresentable(serverType)){
				if (tc.isEntryEnabled()) {
			     Tr.exit(tc, "createDynamicClusterFromForeignServers");
			    }
				throw new DynamicClusterCreationException(serverType + " is not allowed for this operation");	
			}
			
			// create clusterName
			String clusterName = createClusterNameFromWorkSpace(cellName, dcName, workSpace);
			// The name check runs only after all servers pass validation, and before the cluster
			// context is created.
			RepositoryContext parentContext = workSpace.findContext("cells/" + cellName);
			// create context
			RepositoryContext clusterContext = parentContext.create(RepositoryMetaDataFactory.getRepositoryMetaData().getContextType("dynamicclusters"), dcName);
			// create resource
			Resource newResource = createDynamicClusterResource(clusterContext, workSpace);
			// add to extendedProperties
			properties.put("membershipPolicy", "");
			// An empty membership policy is stored, which marks the cluster unmanaged so policy
			// evaluation leaves its members alone.
			properties.put("serverType", serverType);
			//write server topology info to the new dynamic cluster object
			DynamicCluster dynamicCluster = createDynamicClusterEMF(dcName, clusterContext, properties, newResource, workSpace);
			

			
			// add the server to the dc
			for (int i=0; foreignServers!=null && i<foreignServers.length; i++){
				
				// Each server is recorded in dynamiccluster.xml, its middleware application
				// targets are converted to cluster targets, and its server.xml gets the cluster
				// name.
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
			// For cell c1 and first server nodeA:web1 the template is c1/nodeA/web1, an existing
			// server path rather than a template name.
			String originalServerTemplateName = cellName + "/" + foreignServers[0][0] + "/" + foreignServers[0][1];
			
			templateProperties.put("templateName", originalServerTemplateName );
			
			//always create an empty cluster	
			if (tc.isDebugEnabled()){
				Tr.debug(tc, "create a empty cluster.xml");
			}
				
			// An empty node array makes createStaticClusterForDynamicCluster create the static
			// cluster without adding members.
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
	
	


    /**
     * Parses node:server pairs separated by commas, for example nodeA:web1,nodeB:web2, and
     * delegates to the array form. A list with no valid pair becomes a zero-length array, which
     * the array form rejects with No server found.
     */
    public static void createDynamicClusterFromForeignServers(String cellName, String clusterName, String serverList, Properties clusterProps, WorkSpace space) throws DynamicClusterCreationException, ClusterNameAlreadyExistsException {
        if (tc.isEntryEnabled()) {
            Tr.entry(
                        tc, "createDynamicClusterFromForeignServers",
                        new Object[]
                { cellName,
                  clusterName,
                  serverList,
                  clusterProps,
                  space });
        }

        String[][] serverList2 = parseForeignServersString(serverList);

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "createDynamicClusterFromForeignServers");
        }

        createDynamicClusterFromForeignServers(cellName, clusterName, serverList2, clusterProps, space);

    }

    /**
     * Adds standalone servers to an existing dynamic cluster in two passes. All servers are
     * validated first; then each is stopped if running, added as a member, has its application
     * targets converted and gets the cluster name in server.xml. The cluster's type must not be
     * APPLICATION_SERVER and must be representable. Every exception inside is rethrown as
     * DynamicClusterConfigException, including the creation exceptions for mixed types.
     */
    public static void addForeignServersToDynamicCluster(String cellName, String clusterName, String[][] serverList, WorkSpace space) throws DynamicClusterNotFoundException, DynamicClusterConfigException {
        if (tc.isEntryEnabled()) {
            Tr.entry(
                        tc, "addForeignServersToDynamicCluster",
                        new Object[]
                { cellName,
                  clusterName,
                  serverList,
                  space });
        }

        Resource r = getDynamicClusterResource(cellName, clusterName, space);
        DynamicCluster dc = getDynamicCluster(r);
        String type = dc.getServerType();

        // Whether the cluster's server type is an other, representable and creatable server type
        boolean otherServerCreatable = (MiddlewareServerHelper.isOtherServer(type) && MiddlewareServerHelper.isRepresentable(type) && MiddlewareServerHelper.isCreatable(type));

        try {
            Session s = new com.ibm.websphere.management.Session(space.getUserName(), true);
            if ((serverList == null) || (serverList.length <= 0)) {
                if (tc.isEntryEnabled()) {
                    Tr.exit(tc, "addForeignServersToDynamicCluster");
                }
                throw new DynamicClusterConfigException("No server found in the form of nodeName:ServerName format");
            }

            // Validate the servers
            for (int i = 0; (serverList != null) && (i < serverList.length); i++) {

                String foreignNodeName = serverList[i][0];
                String foreignServerName = serverList[i][1];

                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "foreignNodeName=" + foreignNodeName + " foreignServerName=" + foreignServerName);
                }

                // A null type means the server could not be found, and the call fails before any
                // server is changed.
                String serverType = getServerServerType(foreignNodeName, foreignServerName, space);
                if (serverType == null) {
                    if (tc.isEntryEnabled()) {
                        Tr.exit(tc, "addForeignServersToDynamicCluster");
                    }
                    throw new DynamicClusterConfigException("Server " + foreignServerName + " on Node " + foreignNodeName + " does not exist");
                }

                // Validate membership
                validateServerIsStandalone(cellName, foreignNodeName, foreignServerName, space);

                if ((type != null) && (!serverType.equals(type))) {
                    if (tc.isEntryEnabled()) {
                        Tr.exit(tc, "addForeignServersToDynamicCluster");
                    }
                    throw new DynamicClusterCreationException("Cannot have a mixed server type of " + serverType + " and " + type);
                }

                // Servers that isCreatable reports true for are refused only when the cluster's
                // type is other, representable and creatable.
                if (otherServerCreatable && ForeignServerXDUtil.isCreatable(s, foreignNodeName, foreignServerName)) {
                    if (tc.isEntryEnabled()) {
                        Tr.exit(tc, "createDynamicClusterFromForeignServers");
                    }
                    throw new DynamicClusterCreationException("Server " + foreignServerName + " on Node " + foreignNodeName + " is not allowed for this operation");
                }
            }

            if (type.equals("APPLICATION_SERVER") || !MiddlewareServerHelper.isRepresentable(type)) {

                if (tc.isEntryEnabled()) {
                    Tr.exit(tc, "addForeignServersToDynamicCluster");
                }
                throw new DynamicClusterCreationException(type + " is not allowed for this operation");
            }

            // Check if servers are running and if so stop them
            for (int i = 0; (serverList != null) && (i < serverList.length); i++) {
                String foreignNodeName = serverList[i][0];
                String foreignServerName = serverList[i][1];

                try {
                    // A stop failure is printed and ignored, so the server is still added to the
                    // cluster.
                    checkIfRunningAndStop(type, foreignNodeName, foreignServerName);
                } catch (Throwable t) {
                    if (tc.isDebugEnabled()) {
                        Tr.debug(tc, "Exception encountered while stopping server");
                    }
                    t.printStackTrace();
                }

                addServerToDynamicCluster(dc, foreignNodeName, foreignServerName);
                MiddlewareApplicationHelper.convertServerMiddlewareAppTargetsToCluster(foreignNodeName, foreignServerName, clusterName, space);

                // Set the cluster name in the server's server.xml
                RepositoryContext context;
                context = space.findContext("cells/" + cellName + "/nodes/" + foreignNodeName + "/servers/" + foreignServerName);

                if (context != null) {
                    if (tc.isDebugEnabled()) {
                        Tr.debug(tc, "setClusterNameForServer=" + context);
                    }
                    setClusterNameForServer(context, clusterName);
                }
            }

        } catch (Exception e) {
            throw new DynamicClusterConfigException(e, e.getMessage());
        }

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "addForeignServersToDynamicCluster");
        }
    }

    public static void addForeignServersToDynamicCluster(String cellName, String clusterName, String serverList, WorkSpace space) throws DynamicClusterNotFoundException, DynamicClusterConfigException {
        if (tc.isEntryEnabled()) {
            Tr.entry(
                        tc, "addForeignServersToDynamicCluster",
                        new Object[]
                { cellName,
                  clusterName,
                  serverList,
                  space });
        }

        // Same parsing as the creation variant: duplicates and malformed tokens are dropped before
        // delegation.
        String[][] serverList2 = parseForeignServersString(serverList);

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "addForeignServersToDynamicCluster");
        }

        addForeignServersToDynamicCluster(cellName, clusterName, serverList2, space);
    }

    /**
     * Detaches servers from a dynamic cluster, leaving them as standalone servers. All servers are
     * first checked for existence and a matching type. Each is then stopped, removed from the
     * member list, cleared of its cluster name and given back the cluster's middleware application
     * targets. removeServerFromDynamicCluster throws for a server that is not a member, and that
     * error is rethrown as DynamicClusterConfigException.
     */
    public static void removeForeignServersFromDynamicCluster(String cellName, String clusterName, String[][] serverList, WorkSpace space) throws DynamicClusterNotFoundException, DynamicClusterConfigException {
        if (tc.isEntryEnabled()) {
            Tr.entry(
                        tc, "removeForeignServersFromDynamicCluster",
                        new Object[]
                { cellName,
                  clusterName,
                  serverList,
                  space });
        }

        Resource r = getDynamicClusterResource(cellName, clusterName, space);
        DynamicCluster dc = getDynamicCluster(r);
        String type = dc.getServerType();

        try {
            if ((serverList == null) || (serverList.length <= 0)) {

                if (tc.isEntryEnabled()) {
                    Tr.exit(tc, "removeForeignServersFromDynamicCluster");
                }
                throw new DynamicClusterConfigException("No server found in the form of nodeName:ServerName format");
            }

            // Validate the servers
            for (int i = 0; (serverList != null) && (i < serverList.length); i++) {

                String foreignNodeName = serverList[i][0];
                String foreignServerName = serverList[i][1];

                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "foreignNodeName=" + foreignNodeName + " foreignServerName=" + foreignServerName);
                }

                String serverType = getServerServerType(foreignNodeName, foreignServerName, space);
                if (serverType == null) {

                    if (tc.isEntryEnabled()) {
                        Tr.exit(tc, "removeForeignServersFromDynamicCluster");
                    }
                    throw new DynamicClusterConfigException("Server " + foreignServerName + " on Node " + foreignNodeName + " does not exist");
                }

                if ((type != null) && (!serverType.equals(type))) {

                    if (tc.isEntryEnabled()) {
                        Tr.exit(tc, "removeForeignServersFromDynamicCluster");
                    }
                    throw new DynamicClusterCreationException("Cannot have a mixed server type of " + serverType + " and " + type);
                }
            }

            if (type.equals("APPLICATION_SERVER") || !MiddlewareServerHelper.isRepresentable(type)) {

                if (tc.isEntryEnabled()) {
                    Tr.exit(tc, "removeForeignServersFromDynamicCluster");
                }
                throw new DynamicClusterCreationException(type + " is not allowed for this operation");
            }

            // Check if servers are running and if so stop them
            for (int i = 0; (serverList != null) && (i < serverList.length); i++) {
                String foreignNodeName = serverList[i][0];
                String foreignServerName = serverList[i][1];

                try {
                    checkIfRunningAndStop(type, foreignNodeName, foreignServerName);
                } catch (Throwable t) {
                    if (tc.isDebugEnabled()) {
                        Tr.debug(tc, "Exception encountered while stopping server");
                    }
                    t.printStackTrace();
                }

                // The member entry is removed and saved before server.xml is changed, so a server
                // that is not a member stops the loop here with its server.xml untouched.
                removeServerFromDynamicCluster(dc, foreignNodeName, foreignServerName);

                // Unset the cluster name in the server's server.xml
                RepositoryContext context;
                context = space.findContext("cells/" + cellName + "/nodes/" + foreignNodeName + "/servers/" + foreignServerName);

                if (context != null) {
                    if (tc.isDebugEnabled()) {
                        Tr.debug(tc, "unsetClusterNameForServer=" + context);
                    }
                    unsetClusterNameForServer(context);
                }
                // Add cluster middleware applications to the server to be removed
                MiddlewareApplicationHelper.addClusterMiddlewareAppTargetsToServer(clusterName, foreignNodeName, foreignServerName, space);
            }
        } catch (Exception e) {
            throw new DynamicClusterConfigException(e, e.getMessage());
        }

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "removeForeignServersFromDynamicCluster");
        }

    }

    public static void removeForeignServersFromDynamicCluster(String cellName, String clusterName, String serverList, WorkSpace space) throws DynamicClusterNotFoundException, DynamicClusterConfigException {
        if (tc.isEntryEnabled()) {
            Tr.entry(
                        tc, "removeForeignServersFromDynamicCluster",
                        new Object[]
                { cellName,
                  clusterName,
                  serverList,
                  space });
        }

        // Parses the list the same way as the add and create variants before delegating.
        String[][] serverList2 = parseForeignServersString(serverList);

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "removeForeignServersFromDynamicCluster");
        }

        removeForeignServersFromDynamicCluster(cellName, clusterName, serverList2, space);
    }

    /**
     * Turns node:server,node:server text into a two-column array. Tokens are trimmed, and those
     * without exactly two colon parts are dropped, as are repeats of the same trimmed token.
     * Example: " nodeA:web1, nodeB:web2,nodeA:web1,bad" gives {nodeA, web1} and {nodeB, web2}. No
     * valid token gives a zero-length array.
     */
    private static String[][] parseForeignServersString(String serverList) {
        String[][] serverList2 = null;
        List tmp = new ArrayList();

        StringTokenizer st = new StringTokenizer(serverList, ",");
        while (st.hasMoreTokens()) {
            String token = st.nextToken().trim();
            StringTokenizer st2 = new StringTokenizer(token, ":");
            if ((st2 == null) || (st2.countTokens() == 2)) {
                if (tmp.contains(token))
                    continue;
                tmp.add(token);
            }
        }
        if (tmp.size() > 0) {
            serverList2 = new String[tmp.size()][2];

            for (int i = 0; i < tmp.size(); i++) {
                String token = (String) tmp.get(i);
                StringTokenizer st2 = new StringTokenizer(token, ":");
                // Node and server are trimmed again, so nodeA : web1 becomes nodeA and web1.
                String foreignNodeName = st2.nextToken().trim();
                String foreignServerName = st2.nextToken().trim();

                serverList2[i][0] = foreignNodeName;
                serverList2[i][1] = foreignServerName;
            }

        } else {
            serverList2 = new String[0][0];
        }
        return serverList2;
    }

    /**
     * Add a server as a member of the dynamic cluster
     *
     * @param dc The dynamic cluster
     * @param nodeName Server nodeName
     * @param serverName Server name on the node
     * @throws IOException Exception thrown from Resource API
     */
    private static void addServerToDynamicCluster(DynamicCluster dc, String nodeName, String serverName) throws IOException {
        // Appends a ClusterMember with weight 2 and a uniqueId taken from the current time in
        // milliseconds, then saves the dynamic cluster's resource immediately. The member class
        // comes from the topology cluster package, looked up in the EMF package registry by its
        // namespace URI.
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "addServerToDynamicCluster", new Object[] { dc, nodeName, serverName });
        }
        Resource resource = dc.eResource();

        ClusterPackage clusterPackage = (ClusterPackage) EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/websphere/appserver/schemas/5.0/topology.cluster.xmi");
        ClusterFactory clusterFactory = (ClusterFactory) clusterPackage.getEFactoryInstance();
        ClusterMember clusterMember = clusterFactory.createClusterMember();
        clusterMember.setMemberName(serverName);
        clusterMember.setUniqueId("" + System.currentTimeMillis());
        clusterMember.setNodeName(nodeName);
        clusterMember.setWeight(2);

        dc.getMembers().add(clusterMember);
        resource.save(new HashMap());
        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "addServerToDynamicCluster");
        }
    }

    /**
     * Remove a server from the dynamic cluster
     *
     * @param r The dynamic cluster
     * @param nodeName Name of node where server is located
     * @param serverName Name of server on specified node to delete
     */
    public static void removeServerFromDynamicCluster(DynamicCluster r, String nodeName, String serverName) throws DynamicClusterConfigException, IOException {

        // Removes the first member that matches both node and server name, then saves. No match
        // throws DynamicClusterConfigException, which also serves callers as a membership check.
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "removeServerFromDynamicCluster", new Object[] { r, nodeName, serverName });
        }
        DynamicCluster dynamicCluster = r;
        EList list = dynamicCluster.getMembers();
        Iterator i = list.iterator();

        ClusterMember clusterMember = null;
        while (i.hasNext()) {

            ClusterMember curMember = (ClusterMember) i.next();
            if (curMember.getNodeName().equals(nodeName) && curMember.getMemberName().equals(serverName)) {
                clusterMember = curMember;
                break;
            }

        }
        if (clusterMember != null) {
            list.remove(clusterMember);
            Resource resource = dynamicCluster.eResource();
            resource.save(new HashMap(0));
            if (tc.isEntryEnabled()) {
                Tr.exit(tc, "removeServerFromDynamicCluster");
            }

        } else {
            throw new DynamicClusterConfigException("The nodeName=" + nodeName + " serverName=" + serverName + " is not this dynamic cluster member!");
        }

    }

    /**
     * Set cluster name in server.xml
     *
     * @param resContext The repository context of the server
     * @param clusterName The clusterName to be set
     *
     * @throws IOException Exception thrown from Resource API
     */
    private static void setClusterNameForServer(RepositoryContext resContext, String clusterName) throws IOException, DynamicClusterConfigException {

        // Marks a standalone server as a cluster member by setting clusterName in its server.xml
        // and saving. Throws when server.xml is empty or already names a cluster, so through this
        // path a server can belong to only one cluster.
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "setClusterNameForServer", new Object[] { resContext, clusterName });
        }

        Resource resource = resContext.getResourceSet().createResource(URI.createURI("server.xml"));

        resource.load(new HashMap());
        List resList = resource.getContents();
        if (resList == null || resList.size() < 1) {

            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "The the contents of server.xml appears to be empty  for server = " + resContext.getName());
            }
            if (tc.isEntryEnabled()) {
                Tr.exit(tc, "setClusterNameForServer");
            }

            throw new DynamicClusterConfigException(resContext.getName() + " server.xml appears to be empty");
        }

        Server jboss = (Server) resList.get(0);
        String curClusterName = jboss.getClusterName();
        if (tc.isDebugEnabled()) {
            Tr.debug(tc, resContext.getName() + " server is member of cluster " + curClusterName);
        }
        // A null or empty current name means the server is standalone. Any other value, even the
        // same cluster name, throws.
        if ((curClusterName != null) && (curClusterName.length() > 0)) {
            throw new DynamicClusterConfigException(resContext.getName() + " server is already a member of cluster " + curClusterName);
        }

        jboss.setClusterName(clusterName);
        resource.save(new HashMap());
        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "setClusterNameForServer");
        }
    }

    /**
     * Unset cluster name in server.xml
     *
     * @param resContext The repository context of the server
     *
     * @throws IOException Exception thrown from Resource API
     */
    private static void unsetClusterNameForServer(RepositoryContext resContext) throws IOException, DynamicClusterConfigException {

        // Clears clusterName in server.xml by setting it to null, then saves. An empty file throws
        // DynamicClusterConfigException.
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "unsetClusterNameForServer", new Object[] { resContext });
        }
        Resource resource = resContext.getResourceSet().createResource(URI.createURI("server.xml"));
        resource.load(new HashMap());
        List resList = resource.getContents();
        if (resList == null || resList.size() < 1) {

            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "The the contents of server.xml appears to be empty  for server = " + resContext.getName());
            }
            if (tc.isEntryEnabled()) {
                Tr.exit(tc, "unsetClusterNameForServer");
            }
            throw new DynamicClusterConfigException(resContext.getName() + " server.xml appears to be empty");
        }
        Server jboss = (Server) resList.get(0);
        jboss.setClusterName(null);
        resource.save(new HashMap());
        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "unsetClusterNameForServer");
        }
    }

    /**
     * Validate that the server is standalone (not a member of a cluster)
     *
     * @param cellName The cell name
     * @param foreignNodeName The node of the server
     * @param foreignServerName The server name
     * @param space The workspace
     * @throws IOException Exception thrown from Resource API
     */
    private static void validateServerIsStandalone(String cellName, String foreignNodeName, String foreignServerName, WorkSpace space) throws IOException, WorkSpaceException, DynamicClusterConfigException {

        // Runs the same checks as setClusterNameForServer without changing anything: it throws
        // when server.xml is empty or already names a cluster. It runs in validation passes so
        // that no server is modified before all of them pass.
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "validateServerIsStandalone", new Object[] { cellName, foreignNodeName, foreignServerName, space });
        }

        RepositoryContext resContext;
        // Validate the server is not a member of a cluster already
        resContext = space.findContext("cells/" + cellName + "/nodes/" + foreignNodeName + "/servers/" + foreignServerName);

        Resource resource = resContext.getResourceSet().createResource(URI.createURI("server.xml"));

        resource.load(new HashMap());
        List resList = resource.getContents();
        if (resList == null || resList.size() < 1) {

            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "The the contents of server.xml appears to be empty  for server = " + resContext.getName());
            }
            if (tc.isEntryEnabled()) {
                Tr.exit(tc, "validateServerIsStandalone");
            }
            throw new DynamicClusterConfigException(resContext.getName() + " server.xml appears to be empty");
        }

        Server jboss = (Server) resList.get(0);
        String curClusterName = jboss.getClusterName();
        if (tc.isDebugEnabled()) {
            Tr.debug(tc, resContext.getName() + "server is member of cluster " + curClusterName);
        }
        if ((curClusterName != null) && (curClusterName.length() > 0)) {
            throw new DynamicClusterConfigException(resContext.getName() + " server is already a member of cluster " + curClusterName);
        }
        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "validateServerIsStandalone");
        }

    }

    /**
     * Runs the getServerType admin command for the node and server and returns its result text. It
     * returns null when the command fails or anything throws, and callers in this class read null
     * as a server that does not exist.
     */
    public static String getServerServerType(String nodeName, String serverName, WorkSpace space) {
        if (tc.isEntryEnabled()) {
            Tr.entry(
                        tc, "getServerServerType",
                        new Object[]
                { nodeName, serverName, space });
        }
        String serverType = null;
        try {
            AdminCommand command = CommandMgr.getCommandMgr().createCommand("getServerType");
            command.setConfigSession(new com.ibm.websphere.management.Session(space.getUserName(), true));

            // Set the parameters on the AdminCommand.
            command.setParameter("nodeName", nodeName);
            command.setParameter("serverName", serverName);
            command.execute();

            CommandResult result = command.getCommandResult();
            if (result.isSuccessful()) {
                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "getServerServerType: result.isSuccessful");
                }
                serverType = (String) result.getResult();
            } else {
                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "getServerServerType: exception=" + result.getException().getMessage());
                }
            }
        } catch (Exception e) {}
        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "getServerServerType", serverType);
        }
        return serverType;
    }

    /**
     * Delete the dynamic cluster template: its fake node info and its template server
     *
     */

    public static boolean deleteDynamicClusterTemplate(String cellName, String clusterName, WorkSpace space) throws Exception {

        // Deletes the dynamic cluster's fake node info and its template server context
        // servers/<cluster>, and returns true when either was found. The member creation paths
        // call it before recreating the template for a different platform.
        boolean deleted = false;
        if (tc.isEntryEnabled()) {
            Tr.entry(
                        tc, "deleteDynamicClusterTemplate",
                        new Object[]
                { cellName, clusterName,
                  space });
        }

        // First remove the fake node info of the dynamic cluster

        RepositoryContext fakeNodeContext;
        fakeNodeContext = space.findContext("cells/" + cellName + "/dynamicclusters/" + clusterName);

        if (fakeNodeContext != null) {
            ServerHelperFactory.getHelper().deleteFakeNodeInfo(fakeNodeContext);
            deleted = true;
        }

        RepositoryContext serverContext;
        serverContext = space.findContext("cells/" + cellName + "/dynamicclusters/" + clusterName + "/servers/" + clusterName);

        if (serverContext != null) {
            space.delete(serverContext);
            deleted = true;
        }

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "deleteDynamicClusterTemplate", new Boolean(deleted));
        }

        return deleted;
    }

    /**
     * Create dynamic cluster members on a node, passing -1 as the member count
     *
     * @param cellName The cell name
     * @param clusterName The dynamic cluster name
     * @param nodeName The node to create the members on
     * @param space The workspace
     */
    public static List createDynamicClusterMembersOnNode(String cellName, String clusterName, String nodeName, WorkSpace space) throws DynamicClusterNodeAdditionException, DynamicClusterNotFoundException {

        if (tc.isEntryEnabled()) {
            Tr.entry(
                        tc, "createDynamicClusterMembersOnNode",
                        new Object[]
                { cellName, clusterName, nodeName,
                  space });
        }

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "createDynamicClusterMembersOnNode");
        }

        // -1 tells the worker to compute the count from numVerticalInstances and any per-node
        // override, minus the members already on the node.
        List mbrs;
        mbrs = DynamicClusterConfigManagerHelper.createDynamicClusterMembersOnNode(cellName,
                                                                                   clusterName,
                                                                                   nodeName,
                                                                                   space,
                                                                                   -1);

        return mbrs;
    }


    public static List createDynamicClusterMembersOnNode(String cellName, String clusterName, String nodeName, WorkSpace ws, int numInstances) throws DynamicClusterNodeAdditionException,
            DynamicClusterNotFoundException {

        // Returns the created members' server contexts, or null when nothing was created: for the
        // deployment manager node, for an unsupported node, or when the worker made none. A
        // missing cluster is rethrown as is, and any other error becomes
        // DynamicClusterNodeAdditionException with its cause kept.
        List createdMembers = null;
        String methodName = "createDynamicClusterMembersOnNode";

        if (tc.isEntryEnabled()) {
            Tr.entry(tc, methodName, new Object[] { cellName, clusterName, nodeName, ws, new Integer(numInstances) });
        }

        // don't add a cluster member on the dmgr node
        String dmgrNode = DynamicClusterConfigUtil.findDmgrNode(ws);
        if (dmgrNode == null) {
            dmgrNode = "";
        }
        if (dmgrNode.equals(nodeName)) {
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "Node " + nodeName + " is a Deployment Manager node, a cluster member will not be created for it");
            }
            if (tc.isEntryEnabled()) {
                Tr.exit(tc, methodName + " - no clusterMembers created", null);
            }
            return null;
        }

        // don't add a cluster member for nodes that are not supported XD nodes
        if (!DynamicClusterConfigUtil.isSupportedXDNode(cellName, nodeName, ws)) {
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "Node " + nodeName + " is not a XD node or a XD node but not at the same WAS level as the dmgr, it will not be added");
            }
            return null;
        }

        try {
            createdMembers = actionForDynamicClusterMembersOnNode(cellName, clusterName, nodeName, ws, "create", numInstances);

            if (createdMembers == null || createdMembers.size() < 1) {
                if (tc.isEntryEnabled()) {
                    Tr.exit(tc, methodName + " - no clusterMembers created", null);
                }
                return null;
            }

            if (tc.isEntryEnabled()) {
                Tr.exit(tc, methodName, createdMembers);
            }
            return createdMembers;
        } catch (DynamicClusterNotFoundException e) {
            Tr.error(tc, "XADC0009", new Object[] { nodeName, clusterName });

            if (tc.isEntryEnabled()) {
                Tr.exit(tc, methodName + " - DynamicClusterNotFound", e);
            }
            throw e;
        } catch (Exception e) {
            Tr.error(tc, "XADC0010", e);
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, e.getMessage(), e);
            }
            DynamicClusterNodeAdditionException newExc = new DynamicClusterNodeAdditionException(e.getMessage());
            newExc.initCause(e);
            throw newExc;
        }
    }

    public static List deleteDynamicClusterMembersOnNode(String cellName, String clusterName, String nodeName, WorkSpace ws) throws DynamicClusterNodeDeleteException {

        String methodName = "deleteDynamicClusterMembersOnNode";
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, methodName, new Object[] { cellName, clusterName, nodeName, ws });
        }

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, methodName);
        }
        // -1 deletes every member on the node.
        return DynamicClusterConfigManagerHelper.deleteDynamicClusterMembersOnNode(cellName, clusterName, nodeName, ws, -1);
    }

    public static List deleteDynamicClusterMembersOnNode(String cellName, String clusterName, String nodeName, WorkSpace ws, int numInstances) throws DynamicClusterNodeDeleteException {

        // Returns the deleted members' contexts. A missing cluster gives an empty list instead of
        // an error. Any other failure becomes DynamicClusterNodeDeleteException with its cause
        // kept.
        List deletedMembers = null;

        String methodName = "deleteDynamicClusterMembersOnNode";

        if (tc.isEntryEnabled())
            Tr.entry(tc, methodName, new Object[] { cellName, clusterName, nodeName, ws, new Integer(numInstances) });

        try {
            deletedMembers = actionForDynamicClusterMembersOnNode(cellName, clusterName, nodeName, ws, "delete", numInstances);
            if (tc.isEntryEnabled())
                Tr.exit(tc, methodName, deletedMembers);
            return deletedMembers;
        } catch (DynamicClusterNotFoundException e) {
            if (tc.isEntryEnabled())
                Tr.exit(tc, methodName);
            return new ArrayList<Object>();
        } catch (Exception e) {
            Tr.error(tc, "XADC0012", e);
            if (tc.isDebugEnabled())
                Tr.debug(tc, e.getMessage(), e);
            DynamicClusterNodeDeleteException newExc = new DynamicClusterNodeDeleteException(e.getMessage());
            newExc.initCause(e);
            throw newExc;
        }

    }

    /**
     * Shared entry for creating and deleting members on one node. It reads the cluster's server
     * type and sends other middleware types to actionForNonWASDynamicClusterMembersOnNode and
     * everything else to the application server path. action is the text create or delete, and
     * numInstances -1 means the count is computed.
     */
    private static List actionForDynamicClusterMembersOnNode(String cellName, String clusterName, String nodeName, WorkSpace ws, String action,
            int numInstances) throws Exception {
        String methodName = "actionForDynamicClusterMembersOnNode";

        if (tc.isEntryEnabled()) {
            Tr.entry(tc, methodName, new Object[] { cellName, clusterName, nodeName, ws, action, new Integer(numInstances) });
        }

        DynamicCluster dynamicCluster = getDynamicCluster(getDynamicClusterResource(cellName, clusterName, ws));

        if (dynamicCluster == null) {
            // this cell doesn't know anything about this dynamic cluster.
            DynamicClusterNotFoundException dex = new DynamicClusterNotFoundException("Dynamic Cluster " + clusterName + " not found on Cell " + cellName);
            if (tc.isEntryEnabled())
                Tr.exit(tc, methodName + " - DynamicClusterNotFoundException", dex);
            throw dex;
        }

        String serverType = dynamicCluster.getServerType();

        if (tc.isEntryEnabled())
            Tr.exit(tc, methodName);

        if (MiddlewareServerHelper.isOtherServer(serverType)) {
            return actionForNonWASDynamicClusterMembersOnNode(serverType, cellName, clusterName, nodeName, ws, action, numInstances);
        } else {
            return actionForWASDynamicClusterMembersOnNode(cellName, clusterName, nodeName, ws, action, numInstances);
        }
    }

    /**
     * Creates or deletes application server members on one node through admin commands, and
     * returns the server contexts created or deleted. When the workspace is null, the node context
     * is missing, the node is an XDAgent node, or no static cluster named like the dynamic cluster
     * exists, nothing happens and an empty list is returned.
     */
    private static List actionForWASDynamicClusterMembersOnNode(String cellName, String clusterName, String nodeName, WorkSpace ws, String action,
            int numInstances) throws Exception {
        String methodName = "actionForWASDynamicClusterMembersOnNode";

        if (tc.isEntryEnabled()) {
            Tr.entry(tc, methodName, new Object[] { cellName, clusterName, nodeName, ws, action, new Integer(numInstances) });
        }

        // Used as the server type for running checks and for any template recreated below.
        String serverType = "APPLICATION_SERVER";

        List memberContexts = new ArrayList();

        if (ws == null)
            return memberContexts;

        RepositoryContext cellContext = ws.findContext("cells/" + cellName);
        RepositoryContext nodeContext = cellContext.findContext("nodes/" + nodeName);
        if (nodeContext != null && nodeContext.getName().equals(nodeName)) {
            // determine if this is a XDAgent node, if so, return with no
            // memberContexts

            if (DynamicClusterConfigUtil.isXDAgent(cellName, nodeName, ws)) {
                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "Node " + nodeName + " is a XDAgent node, it will not be performed an action here");
                }
                if (tc.isEntryEnabled()) {
                    Tr.exit(tc, methodName, memberContexts);
                }
                return memberContexts;
            }

            DynamicCluster dynamicCluster = getDynamicCluster(getDynamicClusterResource(cellName, clusterName, ws));

            if (dynamicCluster == null) {
                DynamicClusterNotFoundException dex = new DynamicClusterNotFoundException("Dynamic Cluster " + clusterName + " not found on Cell " + cellName);
                if (tc.isEntryEnabled())
                    Tr.exit(tc, methodName + " - DynamicClusterNotFoundException", dex);
                throw dex;
            }

            String ClusterMemberName = null;
            String ClusterMemberNode = null;

            RepositoryContext clusterContext = cellContext.findContext("clusters/" + clusterName);
            if (clusterContext != null && clusterContext.getName().equals(clusterName)) {
                // there is a WAS Cluster called clusterName

                if (action.equals("create")) {
                    // determine if there are any members defined yet.

                    List dcMembersWebSphere = DynamicClusterConfigUtil.getDynamicClusterMembersOnNode(cellName, clusterName, null, ws);

                    //
                    // determine if we are on a zos node or not
                    //
                    boolean isZosNode = DynamicClusterConfigUtil.isZosNode(cellName, nodeName);

                    // The node group comes from the stored membership policy. It shapes both the
                    // first member's nodeGroup parameter and the unique-port choice.
                    String nodeGroupName = DynamicClusterConfigUtil.getNodeGroupName(dynamicCluster.getMembershipPolicy());
                    if (tc.isDebugEnabled())
                        Tr.debug(tc, "nodeGroupName=" + nodeGroupName);

                    ConfigService configService = ConfigServiceFactory.getConfigService();

                    boolean generateUniquePorts = DynamicClusterConfigUtil.getNodeGenerateUniquePorts(nodeGroupName, nodeName, isZosNode, ws);

                    // firstMember is true when the member lookup made with a null node name
                    // returns nothing, meaning the cluster has no members yet.
                    boolean firstMember = false;

                    if (dcMembersWebSphere == null || dcMembersWebSphere.size() < 1) {
                        firstMember = true;
                    }

                    int instances = 0;
                    // With -1 the per-node target is numVerticalInstances or the
                    // numVerticalInstances.<node> override, at least 1. For a cluster that already
                    // has members, those on this node are subtracted: target 2 with 1 existing
                    // creates 1, and a zero or negative result creates none.
                    if (numInstances == -1) {
                        // determine the number of instances from the dynamic
                        // cluster properties
                        int defNumInstances = dynamicCluster.getNumVerticalInstances();
                        String defNumInstancesStr = DynamicClusterConfigUtil.getCustomProperty(dynamicCluster, "numVerticalInstances." + nodeName);
                        if (tc.isDebugEnabled()) {
                            Tr.debug(tc, "numVerticalInstances." + nodeName + "=" + defNumInstancesStr);
                        }
                        instances = defNumInstances;
                        if (defNumInstancesStr != null) {
                            try {
                                int tmp = Integer.parseInt(defNumInstancesStr);
                                instances = tmp;

                            } catch (Exception t) {
                                if (tc.isDebugEnabled()) {
                                    Tr.debug(tc, t.getMessage());
                                }
                            }
                        }
                        if (instances <= 0)
                            instances = 1;
                        if (!firstMember) {
                            // calculate the number of instance to create on the
                            // current node
                            int existingNumInstances = 0;
                            List dcMembersOnNode = DynamicClusterConfigUtil.getDynamicClusterMembersOnNode(cellName, clusterName, nodeName, ws);
                            if (dcMembersOnNode != null) {
                                existingNumInstances = dcMembersOnNode.size();
                            }

                            instances = instances - existingNumInstances;
                        }

                    } else
                        instances = numInstances;

                    // determine the short names that have been used already
                    // and the ones that have not been used.
                    ArrayList availNames = null;
                    int availNamesIndex = 0;
                    // On z/OS the serverSpecificShortNames property lists candidate short names.
                    // Names already used by any member are removed, so new members take unused
                    // ones in list order. Example: SSN1,SSN2,SSN3 with SSN1 in use leaves SSN2 and
                    // SSN3.
                    if (isZosNode) {
                        String serverSpecificShortNamesString = DynamicClusterConfigUtil.getCustomProperty(dynamicCluster, "serverSpecificShortNames");
                        if (serverSpecificShortNamesString != null && serverSpecificShortNamesString.trim().length() > 0) {
                            availNames = parseServerSpecificShortNamesString(serverSpecificShortNamesString);
                            if (dcMembersWebSphere != null) {
                                ClusterMember member = null;
                                for (Iterator iter = dcMembersWebSphere.iterator(); iter.hasNext();) {
                                    member = (ClusterMember) iter.next();
                                    String usedName = getServerShortName(cellName, member.getNodeName(), member.getMemberName(), ws);
                                    if (usedName != null && usedName.trim().length() > 0) {
                                        usedName = usedName.trim();
                                        if (tc.isDebugEnabled()) {
                                            Tr.debug(tc, "found existing short name=" + usedName);
                                        }
                                        if (availNames.contains(usedName)) {
                                            // take used name out of avail names
                                            if (tc.isDebugEnabled()) {
                                                Tr.debug(tc, "this short name=" + usedName + " has already been used");
                                            }
                                            availNames.remove(usedName);
                                        }
                                    }
                                }
                            }
                        }
                    }

                    if (tc.isDebugEnabled())
                        Tr.debug(tc, "Create " + instances + " instances on node " + nodeName);

                    // create the members

                    for (int x = 0; x < instances; x++) {

                        // Each pass picks the next free member name and builds a new command with
                        // its own session.
                        ClusterMemberName = createClusterMemberName(clusterName, nodeName, cellName, ws);
                        if (tc.isDebugEnabled())
                            Tr.debug(tc, "createClusterMember=" + nodeName + ":" + ClusterMemberName);
                        TaskCommand taskCmd = (TaskCommand) CommandMgr.getCommandMgr().createCommand("createClusterMember");
                        com.ibm.websphere.management.Session taskSession = new com.ibm.websphere.management.Session(ws.getUserName(), true);
                        taskCmd.setConfigSession(taskSession);
                        taskCmd.setParameter("clusterName", clusterName);
                        CommandStep memberStep = taskCmd.getCommandStep("memberConfig");
                        memberStep.setParameter("memberNode", nodeName);
                        memberStep.setParameter("memberName", ClusterMemberName);

                        // Only the first member of an empty cluster gets the firstMember step, the
                        // template and the core group. The flag is cleared so later passes take
                        // the else branch.
                        if (firstMember) {
                            firstMember = false;

                            CommandStep setFirstMemberStep = taskCmd.getCommandStep("firstMember");
                            if (nodeGroupName != null && nodeGroupName.length() > 0) {
                                setFirstMemberStep.setParameter("nodeGroup", nodeGroupName);
                            }
                            // determine the name of the server template and
                            // core group name to use for the first member
                            // creation task command

                            String defaultTemplateName = "defaultXD";
                            if (isZosNode) {
                                defaultTemplateName = "defaultXDZOS";
                            }
                            // The template name and core group come from the string saved in node
                            // info, read through getSavedHiddenField. Either may be null.
                            String dcServerTemplateName = getDCServerTemplateName(cellName, clusterName, ws);
                            String dcCoreGroupName = getDCCoreGroupName(cellName, clusterName, ws);

                            if (dcCoreGroupName != null && dcCoreGroupName.length() > 0) {
                                setFirstMemberStep.setParameter("coreGroup", dcCoreGroupName);
                            }
                            boolean isDCZOSServerTemplate = DynamicClusterConfigUtil.isZosDCServerTemplate(cellName, clusterName, ws);

                            // Template choice: no saved name, or a saved template whose z/OS type
                            // differs from the node, uses the node's default. An existing saved
                            // server path sets templateServerNode and templateServerName, and an
                            // existing plain name is used as is. A saved name that no longer
                            // exists uses the default.
                            if (dcServerTemplateName == null) {
                                if (tc.isDebugEnabled()) {
                                    Tr.debug(tc, "set templateName=" + defaultTemplateName);
                                }
                                setFirstMemberStep.setParameter("templateName", defaultTemplateName);
                            } else if (isDCZOSServerTemplate != isZosNode) {
                                // the dynamic cluster server template zos type
                                // does not match this node type.
                                // that being the case we need to set template
                                // name to be the default
                                // name for this node type.
                                if (tc.isDebugEnabled()) {
                                    Tr.debug(tc, "set templateName=" + defaultTemplateName);
                                }
                                setFirstMemberStep.setParameter("templateName", defaultTemplateName);
                            } else {
                                // the types match for the template and node, so
                                // we can use the dc server template name
                                if (doesServerTemplateExists(dcServerTemplateName, "APPLICATION_SERVER", ws)) {
                                    if (dcServerTemplateName.indexOf("/") != -1) {
                                        // its a server style name
                                        String[] nodeServerNameInfo = returnNodeAndServerNames(dcServerTemplateName);
                                        if (nodeServerNameInfo != null) {
                                            setFirstMemberStep.setParameter("templateServerNode", nodeServerNameInfo[0]);
                                            setFirstMemberStep.setParameter("templateServerName", nodeServerNameInfo[1]);
                                            if (tc.isDebugEnabled()) {
                                                Tr.debug(tc, "first cluster templateNode, templateName, coreGroupName " + nodeServerNameInfo[0] + ", "
                                                        + nodeServerNameInfo[1] + ", " + dcCoreGroupName);
                                            }
                                        } else {
                                            // there was an error with the
                                            // server style dcservertemplate name
                                            if (tc.isDebugEnabled()) {
                                                Tr.debug(tc, "set templateName=" + defaultTemplateName);
                                            }
                                            setFirstMemberStep.setParameter("templateName", defaultTemplateName);
                                        }
                                    } else {
                                        // its a template style name
                                        if (tc.isDebugEnabled()) {
                                            Tr.debug(tc, "set templateName=" + dcServerTemplateName);
                                        }
                                        setFirstMemberStep.setParameter("templateName", dcServerTemplateName);
                                    }
                                } else {
                                    // the dynamic cluster server template does
                                    // not exist, so the template name is set
                                    // to the default name for this node type.
                                    if (tc.isDebugEnabled()) {
                                        Tr.debug(tc, "set templateName=" + defaultTemplateName);
                                    }
                                    setFirstMemberStep.setParameter("templateName", defaultTemplateName);
                                }
                            }

                            memberStep.setParameter("genUniquePorts", new Boolean(true));

                            // A platform mismatch also replaces the dynamic cluster's own template
                            // with the node's default and recreates the node info, so the stored
                            // template matches this node's platform.
                            if (isDCZOSServerTemplate != isZosNode) {
                                // the dynamic cluster server template zos type
                                // does not match this node type.
                                // that being the case we need to replace the
                                // template used for the dynamic server
                                // creation.
                                DynamicClusterConfigManagerHelper.deleteDynamicClusterTemplate(cellName,
                                        clusterName, ws);
                                Properties p = new Properties();
                                p.put("templateName", defaultTemplateName);
                                DynamicClusterConfigManagerHelper.createDynamicClusterTemplate(cellName,
                                        clusterName, p, isZosNode, serverType, ws);

                                RepositoryContext dynamicClusterContext = cellContext
                                        .findContext("dynamicclusters/" + clusterName);
                                ServerHelperFactory.getHelper()
                                        .createFakeNodeInfo(ws, dynamicClusterContext, clusterName, isZosNode, serverType, null);
                            }

                        } else {
                            // Later members follow the node's unique-port setting and may update
                            // the static cluster's node group.
                            memberStep.setParameter("genUniquePorts", new Boolean(generateUniquePorts));
                            setServerClusterNodeGroupName(taskSession, configService, clusterName, nodeName, ws);
                        }

                        //if this cluster is being created on a zos node and there are some names left to be used as server specific short names
                        //then the next one in the list is taken to be used for this member
                        if (isZosNode && availNames != null) {
                            // availNamesIndex moves only when a name is assigned. Once the list is
                            // used up, later members get no specific short name.
                            if (availNames.size() > availNamesIndex) {
                                if (tc.isDebugEnabled()) {
                                    Tr.debug(tc, "setting specificShortName=" + availNames.get(availNamesIndex) + " to memberName=" + ClusterMemberName);
                                }
                                memberStep.setParameter("specificShortName", (String) availNames.get(availNamesIndex));
                                availNamesIndex++;
                            }
                        }

                        taskCmd.execute();
                        CommandResult cmdResult = taskCmd.getCommandResult();
                        // A failed command is logged and the loop goes on. Only members created
                        // successfully enter the returned list.
                        if (!cmdResult.isSuccessful()) {
                            Tr.error(tc, "errors creating clusterMember!");
                            Tr.error(tc, "Exception: " + cmdResult.getException().getClass().getName());
                            Tr.error(tc, "Message: " + cmdResult.getException().getMessage());
                        } else {
                            // success, lets get the context of the new member
                            RepositoryContext clusterMemberContext = ws.findContext("cells/" + cellName + "/nodes/" + nodeName + "/servers/"
                                    + ClusterMemberName);
                            // A new member is aligned with the template files for scopes 0, 2, 4,
                            // 5 and 6, that is server.xml, sib-service.xml, hamanagerservice.xml,
                            // server-pme.xml and pmi-config.xml, and then with the server index.
                            // Scope 1, variables.xml, is not applied here.
                            if (clusterMemberContext != null) {
                                memberContexts.add(clusterMemberContext);
                                // bring the new member in line with the dynamic
                                // cluster templates and server index

                                DynamicClusterConfigManagerHelper.compareAndUpdateTemplateWithMembers(cellName,
                                        clusterName, 0, ws,
                                        ClusterMemberName);
                                DynamicClusterConfigManagerHelper.compareAndUpdateTemplateWithMembers(cellName,
                                        clusterName, 2, ws,
                                        ClusterMemberName);
                                DynamicClusterConfigManagerHelper.compareAndUpdateTemplateWithMembers(cellName,
                                        clusterName, 4, ws,
                                        ClusterMemberName);
                                DynamicClusterConfigManagerHelper.compareAndUpdateTemplateWithMembers(cellName,
                                        clusterName, 5, ws,
                                        ClusterMemberName);
                                DynamicClusterConfigManagerHelper.compareAndUpdateTemplateWithMembers(cellName,
                                        clusterName, 6, ws,
                                        ClusterMemberName);
                                DynamicClusterSeverIndexHelper.compareAndUpdateServerIndexWithMembers(cellName, clusterName, ws, ClusterMemberName);
                            }
                        }
                    }
                } else if (action.equals("delete")) {
                    //	determine the number of servers to remove
                    int deletedInstances = 0;

                    // With -1 every member on the node is deleted; otherwise numInstances members
                    // are deleted.
                    List dcMembersOnNode = DynamicClusterConfigUtil.getDynamicClusterMembersOnNode(cellName, clusterName, nodeName, ws);
                    int existingNumInstances = dcMembersOnNode.size();

                    int instances = 0;
                    if (numInstances == -1)
                        instances = existingNumInstances;
                    else
                        instances = numInstances;

                    if (instances > 0) {

                        ArrayList runningServers = new ArrayList();
                        int instancesDeleted = 0;

                        // sort the member names in reverse order so that the
                        // newest server instances are deleted first

                        Session taskSession = null;
                        taskSession = new com.ibm.websphere.management.Session(ws.getUserName(), true);

                        ClusterMember member = null;
                        RepositoryContext memberContext = null;

                        ArrayList sortedList = null;
                        HashMap sortedMap = null;
                        Iterator i = dcMembersOnNode.iterator();
                        member = null;

                        // Names are sorted in reverse string order and mapped back to members, so
                        // dc1_nodeA_2 is deleted before dc1_nodeA_1, which goes before dc1_nodeA.
                        sortedMap = new HashMap();
                        sortedList = new ArrayList();
                        while (i.hasNext()) {
                            member = (ClusterMember) i.next();
                            sortedList.add(member.getMemberName());
                            sortedMap.put(member.getMemberName(), member);
                        }

                        Collections.sort(sortedList, Collections.reverseOrder());
                        i = sortedList.iterator();

                        while (i.hasNext()) {
                            String name = (String) i.next();
                            member = (ClusterMember) sortedMap.get(name);
                            boolean started = false;
                            try {
                                // A failed running check leaves started false, so that member is
                                // deleted in the first pass.
                                started = checkIfRunning(serverType, member.getNodeName(), member.getMemberName());
                            } catch (Throwable t) {
                                if (tc.isDebugEnabled()) {
                                    Tr.debug(tc, "Exception encountered while checking cluster member is running or not");
                                }
                                t.printStackTrace();
                            }

                            // Running members are set aside and deleted only when stopped ones are
                            // not enough. The count advances even when no context was found for a
                            // member.
                            if (started) {
                                runningServers.add(member);
                            } else {
                                memberContext = getClusterMemberContext(cellName, member, ws);
                                if (memberContext != null) {
                                    if (tc.isDebugEnabled()) {
                                        Tr.debug(tc, "Removing cluster member " + memberContext.getName());
                                    }
                                    try {
                                        DynamicClusterConfigUtil.deleteClusterMember(taskSession, clusterName, nodeName, memberContext.getName(), true);
                                    } catch (Throwable t) {
                                        if (tc.isDebugEnabled()) {
                                            Tr.debug(tc, "Exception encountered while deleteing cluster member");
                                        }
                                        t.printStackTrace();
                                    }
                                    memberContexts.add(memberContext);
                                }

                                instancesDeleted++;
                            }
                            // Stops as soon as the requested number has been reached.
                            if (instancesDeleted == instances) {
                                // we have deleted enough.
                                break;
                            }
                        }
                        // A second pass over the running members, in the same reverse order, until
                        // the total is reached or the list runs out.
                        if (instancesDeleted < instances) {
                            // delete the running servers
                            Iterator n = runningServers.iterator();
                            ClusterMember rserver = null;
                            while (n.hasNext()) {
                                rserver = (ClusterMember) n.next();
                                memberContext = getClusterMemberContext(cellName, rserver, ws);
                                if (memberContext != null) {
                                    if (tc.isDebugEnabled()) {
                                        Tr.debug(tc, "Removing cluster member " + memberContext.getName());
                                    }
                                    try {
                                        DynamicClusterConfigUtil.deleteClusterMember(taskSession, clusterName, nodeName, memberContext.getName(), true);
                                    } catch (Throwable t) {
                                        if (tc.isDebugEnabled()) {
                                            Tr.debug(tc, "Exception encountered while deleting cluster member");
                                        }
                                        t.printStackTrace();
                                    }
                                    memberContexts.add(memberContext);
                                }

                                instancesDeleted++;
                                if (instancesDeleted == instances) {
                                    // we have deleted enough.
                                    break;
                                }

                            }
                        }
                    } // end instances > 0
                }
            }
            if (tc.isEntryEnabled()) {
                Tr.exit(tc, methodName, memberContexts);
            }
            return memberContexts;
        } else {
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "Error getting contexts. nodeContext =  " + nodeContext);
            }

            if (tc.isEntryEnabled()) {
                Tr.exit(tc, methodName + " - Error getting contexts ", memberContexts);

            }
            return memberContexts;
        }

    }


	/**
	 * Creates or deletes members of a middleware server type on one node, using the create command
	 * named in the type's metadata and recording each member in dynamiccluster.xml itself. As on
	 * the application server path, a missing node context or static cluster returns an empty list.
	 * The returned list holds the created or deleted server contexts.
	 */
	private static List actionForNonWASDynamicClusterMembersOnNode(String serverType, String cellName, String dynamicClusterName,
			String nodeName, WorkSpace workSpace, String action, int numMembers) throws Exception{
		if (tc.isEntryEnabled()) Tr.entry(tc, "actionForNonWASDynamicClusterMembersOnNode",
				new Object[] { serverType, cellName, dynamicClusterName, nodeName, workSpace, action, new Integer(numMembers) });
		List membersList = new ArrayList();
		if (workSpace == null){
			return membersList;
		}

		RepositoryContext rContext = workSpace.findContext("cells/" + cellName);
		
		RepositoryContext rNodeContext = rContext.findContext("nodes/" + nodeName);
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
				// createOne is true when the cluster has no members on any node. It triggers
				// replacing the template when the platforms do not match.
				if (existingClusterMembersOnNode==null || existingClusterMembersOnNode.size() < 1){
					createOne = true;
				}
				
				int instancesToCreate = 0;
				// Counting follows the application server path: the numVerticalInstances.<node>
				// override or the cluster default, at least 1, minus the members already on the
				// node unless the cluster is empty. A zero or negative result creates nothing.
				if (numMembers == -1){
					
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
					instancesToCreate = numVerticalInstances - curNum;
				}
				else{
					instancesToCreate = numMembers;
				}
				if (tc.isDebugEnabled()) Tr.debug(tc, "Create "+instancesToCreate+" instances on node " + nodeName);
				String createCommandName = null; 
				// The create command is looked up only when something is to be created. A type
				// with no create command throws DynamicClusterConfigException.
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
				
				// The template's platform, the node's default template and the saved template name
				// are read once, before any member is created.
				boolean dcTemplateIsZos = DynamicClusterConfigUtil.isZosDCServerTemplate(cellName, dynamicClusterName, workSpace);
				
				String defaultTemplateName = ServerTemplateHelper.findDefaultTemplateName(cellName, serverType, isZosNode, workSpace);
				String dcServerTemplateName = getDCServerTemplateName(cellName, dynamicClusterName, workSpace);
		
				String createClusterMemberName = null;
				for (int i=0; i < instancesToCreate; i++){
					
                    createClusterMemberName = createClusterMemberName( dynamicClusterName, nodeName, cellName, workSpace);
                    if (tc.isDebugEnabled()) Tr.debug(tc, "createClusterMember="+nodeName+":"+createClusterMemberName);
					TaskCommand tCmd =  (TaskCommand)
	                    CommandMgr.getCommandMgr().createCommand(createCommandName);
	                Session configSession = new Session( workSpace.getUserName(), true);
	                // The command targets the node and names the server. Template parameters
	                // follow the same choice as on the application server path, using this
	                // cluster's server type for the existence check.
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
	                // For the first member of an empty cluster, a platform mismatch replaces the
	                // dynamic cluster template and node info before the command runs.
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
	                // On success the server is added to dynamiccluster.xml and marked with the
	                // cluster name. When its context is found it enters the result list, receives
	                // the scope 3 server.xml template values, and gets copies of httpd.conf and
	                // php.ini from the template.
	                if(cr.isSuccessful()){
						addServerToDynamicCluster(dynamicCluster, nodeName, createClusterMemberName);
	                	RepositoryContext srContext = workSpace.findContext("cells/" + cellName + "/nodes/"
								+ nodeName + "/" + "servers/" + createClusterMemberName);
	                	
	                	// Set Cluster name for Server
						if (srContext != null) {
							if (tc.isDebugEnabled()) Tr.debug(tc, "setClusterNameForServer=" + srContext);
							setClusterNameForServer(srContext, dynamicClusterName);
						}
						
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
				// With -1 every member on the node goes; otherwise numMembers are deleted.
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
						serverNameInList = oneClusterMember.getMemberName();
						members.add(oneClusterMember.getMemberName());
						memberNameInfo.put(serverNameInList, oneClusterMember);
					}
					// Reverse string order, as on the application server path: dc1_nodeA_2 before
					// dc1_nodeA_1 before dc1_nodeA.
					Collections.sort(members, Collections.reverseOrder());
					boolean isRunning = false;
					for (int i = 0; i < members.size(); i++){
						serverNameInList = (String)members.get(i);
						oneClusterMember = (ClusterMember) memberNameInfo.get(serverNameInList);

						isRunning = false;
						try {
							isRunning = checkIfRunning(serverType, oneClusterMember.getNodeName(), oneClusterMember.getMemberName());
						} catch (Throwable e) {
							// Ignore it.						
							if (tc.isDebugEnabled()) Tr.debug(tc,"Exception encountered while checking cluster member is running or not");
							e.printStackTrace();
						}	
						
						// Running members are deferred and deleted only when stopped ones do not
						// reach the count.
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
	
							// The member is removed from dynamiccluster.xml before its server is
							// deleted. A failing delete is printed and ignored, and the member
							// still counts as deleted.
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
						if (deleted==instancesToDelete){
							break;
						}
					}
					// Running members are then deleted in the order they were met until the count
					// is reached.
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
	 * Fixes the server type to PHP_SERVER and delegates. The argument named firstZosNode is passed
	 * as selectedNodeGroup, which createNonWASDynamicCluster uses as the membership policy.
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

		// APPLICATION_SERVER and types that cannot be created are refused before any workspace
		// change.
		if (serverType.equals("APPLICATION_SERVER") || (! MiddlewareServerHelper.isCreatable(serverType))) {
			if (tc.isEntryEnabled())
				Tr.exit(tc, "createNonWASDynamicCluster");
			throw new DynamicClusterCreationException(serverType+" is not allowed for this operation");
		}

		try{

			createClusterNameFromWorkSpace(cellName, clusterName, workSpace);

			// selectedNodeGroup serves as the membership policy: it yields the node list here and
			// is stored as membershipPolicy, which makes the cluster managed.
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
			// Starts at 1 but is replaced by the cluster's stored numVerticalInstances when the
			// policy yields nodes.
			int numVerticalInstances = 1;
			
			boolean isZosNode = false;

			if (tc.isDebugEnabled()) Tr.debug(tc, "nodesList found "+nodeList.length+" nodes");
			// get the first node to check if it is zos or not
			if(nodeList != null && nodeList.length > 0) {
				if (tc.isDebugEnabled()) Tr.debug(tc, "get the first node and find out if it is zos or not. node="+nodeList[0]);
				isZosNode = DynamicClusterConfigUtil.isZosNode(cellName, nodeList[0]);
			}
			else {
				if (tc.isDebugEnabled()) Tr.debug(tc, "no node found. Use platform os to find out if it is zos or not");
				isZosNode = PlatformHelperFactory.getPlatformHelper().isZOS();
			}
			if (tc.isDebugEnabled()) Tr.debug(tc, "isZosNode=" + isZosNode);

			//Create the dynamicCluster object.
			DynamicCluster config = createDynamicClusterEMF(clusterName, context, clusterProperties, resource, workSpace);

			// Members are created before the static cluster exists. Each one is recorded in
			// dynamiccluster.xml by addServerToDynamicCluster.
			if (nodeList != null && nodeList.length > 0) {

				String node = null;
				String server = null;
				String dmgrNodeName = DynamicClusterConfigUtil.findDmgrNode(workSpace);
				if (dmgrNodeName == null)
				{
					dmgrNodeName = "";
				}

				//cluster-wide numVerticalInstances; a per-node custom property
				//overrides it for that node

				numVerticalInstances = config.getNumVerticalInstances();

				CommandMgr commandMgr = CommandMgr.getCommandMgr();
				Session session = new Session(workSpace.getUserName(), true);
				jloop:
				for(int j=0;j<nodeList.length;j++) {
					//process the nodes within the node group
					node = nodeList[j];

					//if node is the dmgr node, don't create any members on it
					if (dmgrNodeName.equals(node))
					{
						if (tc.isDebugEnabled()) Tr.debug(tc, "Node " + node + " is a Deployment Manager node, it will not be added" );
						continue jloop;
					}

                    //Check if the node is a xd node or an xd node but not at the same WAS level as dmgr
					if(DynamicClusterConfigUtil.isSupportedXDNode(cellName,node, workSpace)) {

						RepositoryContext nodeContext = cellContext.findContext("nodes/" + node);

						// maybe the node has been deleted and is no longer inside the node group
						if(nodeContext != null && nodeContext.getName().equals(node)) {
							//check for numVerticalInstances at the node level
							int numVInstancesNode = numVerticalInstances;

							// numVerticalInstances.<node> overrides the cluster count for the
							// node, and 0 or less becomes 1, so every eligible node gets at least
							// one server.
							String numVIvalue = DynamicClusterConfigUtil.getCustomProperty(config, "numVerticalInstances."+node);
							if(tc.isDebugEnabled()) Tr.debug(tc, "numVerticalInstances."+node+"="+numVIvalue);
							if(numVIvalue != null) {
								try {
									numVInstancesNode = Integer.parseInt(numVIvalue);

								} catch(Exception e) {
									if (tc.isDebugEnabled()) Tr.debug(tc, e.getMessage());
								}
							}
							if(numVInstancesNode <= 0) {
								numVInstancesNode = 1;
							}
							int curCounter = numVInstancesNode;
							if(tc.isDebugEnabled()) Tr.debug(tc, "Create "+curCounter+" instances on node "+node);

							String commandId = null;
							// curCounter is at least 1 here, so the create command name is looked
							// up for every eligible node.
							if( curCounter > 0 ) {
								commandId = MiddlewareServerHelper.getCreateCommand(serverType);
								if (commandId == null || commandId.length() < 1) {
									DynamicClusterConfigException e = new DynamicClusterConfigException(
											serverType + " doesn't have createCommand in the servertype-metadata.xml");

									if (tc.isEntryEnabled()) Tr.exit(tc, "actionForNonWASDynamicClusterMembersOnNode - DynamicClusterConfigException", e);

									throw e;
								}
							}

							// The default template is computed from the z/OS flag of the first
							// policy node and used for every node.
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
								// Template choice per server: no templateName property uses the
								// type's default. A cell/node/server path sets templateServerNode
								// and templateServerName, or nothing when it has fewer than three
								// parts, and a plain name is used as is.
								if (templateName == null) {
									createCommand.setParameter("templateName", templateNameDefault);
									if (tc.isDebugEnabled()) Tr.debug(tc, serverType +" server default templateName: " + templateNameDefault);
								}
								else {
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
								// A failed server is logged and skipped. Successful ones join the
								// cluster and get its name in server.xml.
								if(!cresult.isSuccessful()) {
									Tr.error(tc, "Failed to create " + serverType +" cluster member " + node+":"+serverName +": {0}", cresult.getException());
								} else {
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
							if(tc.isDebugEnabled()) Tr.debug(tc, e.getMessage(), e);
						}
					}
				}
			}

			// An empty node array makes the static cluster without members, since the middleware
			// servers were already created above.
			String[] serverNamingArray = new String[0];
			if (tc.isDebugEnabled()) Tr.debug(tc, "create a empty cluster.xml");
			createStaticClusterForDynamicCluster(cellName, clusterName, templateProperties, isZosNode, serverNamingArray, workSpace);

			//create the dynamic cluster template
			createDynamicClusterTemplate(cellName, clusterName, templateProperties, isZosNode, serverType, workSpace);

			// the template name is saved as the hidden field "TEMPLATENAME"
			String savedOtherTemplateName = getServerTemplateName(cellName, serverType, templateProperties, workSpace, isZosNode);
			if (tc.isDebugEnabled())
				Tr.debug(tc, "savedOtherTemplateName="+savedOtherTemplateName);
			// Only the TEMPLATENAME: part is saved here, with no core group, so getDCCoreGroupName
			// returns null for such a cluster.
			if (savedOtherTemplateName != null)
				savedOtherTemplateName = "TEMPLATENAME:"+savedOtherTemplateName;
			ServerHelperFactory.getHelper().createFakeNodeInfo(workSpace, context, clusterName, isZosNode,
				serverType, savedOtherTemplateName);

		}catch(ClusterNameAlreadyExistsException ce) {
			throw ce;

		}catch(Throwable th) {
			// Any failure other than a duplicate name is printed to standard output, logged as
			// XADC0011 and rethrown as DynamicClusterCreationException with its cause.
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
	 * For APPLICATION_SERVER, running means an MBean of type Server with the given node and
	 * process name is registered. For other types, running means the middleware process status is
	 * exactly RUNNING. Without an admin service an application server counts as not running.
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

		// Stops a running server, then polls once a second until it is no longer running or 7
		// minutes pass: 7 * 60 * 1000 is 420000 ms. Application servers get stop, and
		// stopImmediate if stop throws. Other types go through stopMiddlewareServer. The wait runs
		// only after a successful stop or a middleware stop request.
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
			// Interruptions are swallowed and polling continues until the deadline.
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

		// Any failure is logged and rethrown as DynamicClusterConfigException with its cause kept.
		if (tc.isEntryEnabled()) Tr.entry(tc, "stopMiddlewareServer", new Object[]{nodeName, serverName});
		
		try {
			MiddlewareServerAdminUtils.stopMiddlewareServer(nodeName, serverName);
		} catch (Exception e) {
			Tr.error(tc, e.getMessage());
			if (tc.isDebugEnabled()) Tr.debug(tc, e.getMessage(), e);
			throw new DynamicClusterConfigException(e, e.getMessage());
		}

		if (tc.isEntryEnabled()) Tr.exit(tc, "stopMiddlewareServer");
	}


	private static String getMiddlewareServerStatus(String nodeName, String serverName) {

		// Returns the status text from MiddlewareServerAdminUtils.getProcessStatus unchanged.
		// checkIfRunning compares it with RUNNING.
		if (tc.isEntryEnabled()) Tr.entry(tc, "getMiddlewareServerStatus", new Object[]{nodeName, serverName});

		String statusXML = null;
		statusXML = MiddlewareServerAdminUtils.getProcessStatus(nodeName, serverName);

		if (tc.isEntryEnabled()) Tr.exit(tc, "getMiddlewareServerStatus", statusXML);

		return statusXML;
	}


	private static boolean isWASServer(String serverType) {

		// True only for the exact text APPLICATION_SERVER. Null, or any other type or letter case,
		// is false.
		if (tc.isEntryEnabled()) Tr.entry(tc, "isWASServer", new Object[] {serverType});

		boolean isWASServer = false;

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

		// Finds the DeploymentManager MBean of the current process and node and invokes
		// syncActiveNodes with checkAliveness as a Boolean. With no admin service or no such MBean
		// nothing happens. Invocation errors are logged as XADC0018E and not thrown.
		if (tc.isEntryEnabled()) Tr.entry(tc, "syncActiveNodes", new Boolean(checkAliveness));

		String operationSync = "syncActiveNodes";
		Object[] operationSyncParams = new Object[] {new Boolean(checkAliveness)};
		String[] operationSyncSigs = new String[] {"java.lang.Boolean"};

		ObjectName dmgrName = null;
		AdminService adminService = AdminServiceFactory.getAdminService();
		if (adminService!=null) {
			String query = "WebSphere:type=DeploymentManager,process="+adminService.getProcessName()+",node="+adminService.getNodeName()+",*";
			MbeanHelper mbeanHelper = MbeanHelper.getHelper();
			dmgrName = mbeanHelper.getMBean(query);

			try {
				if (dmgrName != null) {
					if (tc.isDebugEnabled())
						Tr.debug(tc, "invoking "+operationSync+" method");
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

		// Reads the TEMPLATENAME: entry saved in node info. For a saved value
		// TEMPLATENAME:c1/nodeA/web1;COREGROUP:cg1 this returns c1/nodeA/web1, or null when
		// nothing was saved.
		if (tc.isEntryEnabled()) Tr.entry(tc, "getDCServerTemplateName", new Object[] {cellName, clusterName, workSpace});

		String templateName = getSavedHiddenField("TEMPLATENAME:", cellName, clusterName, workSpace);

		if (tc.isEntryEnabled()) Tr.exit(tc, "getDCServerTemplateName");

		return templateName;

	}

	private static String getDCCoreGroupName(String cellName, String clusterName, WorkSpace workSpace) {
	
		// Reads the COREGROUP: entry of the same string; the example above returns cg1.
		if (tc.isEntryEnabled()) Tr.entry(tc, "getDCCoreGroupName", new Object[] {cellName, clusterName, workSpace});

		String coreGroupName = getSavedHiddenField("COREGROUP:", cellName, clusterName, workSpace);

		if (tc.isEntryEnabled()) Tr.exit(tc, "getDCCoreGroupName");

		return coreGroupName;
	}

	/**
	 * Loads the dynamic cluster's serverindex.xml, finds the server entry named after the cluster,
	 * and splits its serverDisplayName on semicolons. The text after the first token that starts
	 * with the tag is returned. Null arguments, a missing context, no such entry or tag, or any
	 * exception give null, since all errors are swallowed.
	 */
	private static String getSavedHiddenField(String hiddenFieldTag, String cellName, String clusterName, WorkSpace workSpace){

		if (tc.isEntryEnabled())
			Tr.entry(tc, "getSavedHiddenField", new Object[] {hiddenFieldTag, cellName, clusterName, workSpace});

		String hiddenFieldValue = null;
		if (cellName == null || clusterName == null || workSpace== null) {
			if (tc.isEntryEnabled()) Tr.exit(tc, "getSavedHiddenField", hiddenFieldValue);
			return hiddenFieldValue;
		}

		try{
			//Get the dynamic cluster context.
			RepositoryContext context = workSpace.findContext(
					"cells/" + cellName + "/dynamicclusters/" + clusterName);

			if (context==null || (!context.getName().equals(clusterName))) {		
				if (tc.isEntryEnabled())
					Tr.exit(tc, "getSavedHiddenField", hiddenFieldValue);

				return hiddenFieldValue;
			}

			//Load the serverindex.xml of the dynamic cluster.
			Resource resource = context.getResourceSet().createResource(URI.createURI("serverindex.xml"));
			resource.load(new HashMap());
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
							if (token.startsWith(hiddenFieldTag)) {
								// The tag is cut off the front: TEMPLATENAME:defaultXD with tag
								// TEMPLATENAME: gives defaultXD.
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


	/**
	 * Picks a node group name for the node: the only group when there is one, and DefaultNodeGroup
	 * when the node belongs to several and that group is among them. With several groups and no
	 * DefaultNodeGroup, the loop ends on the last group in the list. A failed lookup or no groups
	 * gives an empty string.
	 */
	private static String selectNodeGroupName(Session session,
			ConfigService configService, 
			String nodeName) {
		if (tc.isEntryEnabled()) {
			Tr.entry(tc, "selectNodeGroupName", new Object[] {session, configService, nodeName});
		}
		
		String ngName = "";
		List nodeGroupList = null;
		try {
			nodeGroupList = NodeGroupHelper.getNodeGroups(session, configService, nodeName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		NodeGroup nodeGroup = null;
		if (nodeGroupList != null) {
			if (nodeGroupList.size() > 1) {
				// prefer the default node group when the node belongs to several
				for (Iterator ngIterator=nodeGroupList.iterator(); ngIterator.hasNext(); )
				{
					nodeGroup = (NodeGroup) ngIterator.next();
					if (nodeGroup.getName().equals("DefaultNodeGroup"))
						break;
				}
				if (nodeGroup == null)
					nodeGroup = (NodeGroup) nodeGroupList.get(0);
				ngName = nodeGroup.getName();
			}
			else if (nodeGroupList.size() == 1)
				ngName = ((NodeGroup) nodeGroupList.get(0)).getName();
		}

		if (tc.isEntryEnabled()) {
			Tr.exit(tc, "selectNodeGroupName", new Object[] {ngName});
		}
		
		return ngName;
	}

	/**
	 * Wraps NodeGroupHelper.isNodeInNodeGroup. An exception is printed and read as not in the
	 * group, which makes setServerClusterNodeGroupName choose a new group.
	 */
	private static boolean isNodeInNodeGroup(Session session,
				ConfigService configService, 
				String nodeName, 
				String nodeGroupName) {

		if (tc.isEntryEnabled()) {
			Tr.entry(tc, "isNodeInNodeGroup", new Object[] {session, configService, nodeName, nodeGroupName});
		}
		
		boolean isInNodeGroup = false;
		try {
			isInNodeGroup = NodeGroupHelper.isNodeInNodeGroup(session, configService, nodeName, nodeGroupName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if (tc.isEntryEnabled()) {
			Tr.exit(tc, "isNodeInNodeGroup", new Object[] {new Boolean(isInNodeGroup)});
		}
		
		return isInNodeGroup;
	}

	/**
	 * Gives the static cluster a node group that contains the node. When the cluster has none, or
	 * the node is outside the current one, selectNodeGroupName picks one of the node's groups. The
	 * change is made on the ServerCluster object, and this method does not save it.
	 */
	private static void setServerClusterNodeGroupName(Session session,
				ConfigService configService,  
				String wasclusterName,
				String nodeName,
				WorkSpace workSpace) {
		if (tc.isEntryEnabled()) {
			Tr.entry(tc, "setServerClusterNodeGroupName", new Object[] {session, configService, wasclusterName, nodeName, workSpace});
		}
		ServerCluster wasCluster = DynamicClusterConfigUtil.getServerCluster(wasclusterName, workSpace);
		if (wasCluster != null) {
			String nodeGroupName = wasCluster.getNodeGroupName();
			if (tc.isDebugEnabled()) {
				Tr.debug(tc, "Old nodeGroupName=" + nodeGroupName);
			}
			if (nodeGroupName == null || nodeGroupName.length() == 0) {
				String newNodeGroupName = selectNodeGroupName(session, configService, nodeName);
				if (tc.isDebugEnabled()) {
					Tr.debug(tc, "Set nodeGroupName to " + newNodeGroupName);
				}
				wasCluster.setNodeGroupName(newNodeGroupName);
			}
			else if(!isNodeInNodeGroup(session, configService, nodeName, nodeGroupName)) {
				String newNodeGroupName = selectNodeGroupName(session, configService, nodeName);
				if (tc.isDebugEnabled()) {
					Tr.debug(tc, "Set nodeGroupName to " + newNodeGroupName);
				}
				wasCluster.setNodeGroupName(newNodeGroupName);
			}
		}
		
		if (tc.isEntryEnabled()) {
			Tr.exit(tc, "setServerClusterNodeGroupName");
		}
	}
	
	/**
	* Checks the modified workspace file list to see whether the
	* server.xml of the given server is marked as deleted.
	*/
    private static boolean isServerDeletedInWorkspace( String cellName, String nodeName, String serverName, WorkSpace workSpace) throws WorkSpaceException {
        // True when the workspace's modified list holds a file in DELETED state whose text form
        // equals cells/<cell>/nodes/<node>/servers/<server>/server.xml, for example
        // cells/c1/nodes/nodeA/servers/web1/server.xml.
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "isServerDeletedInWorkspace", new Object[] {cellName, nodeName, serverName, workSpace});
        }
        boolean serverDeletedInWorkspace = false;
        String targetFile = "cells/" + cellName + "/nodes/" + nodeName + "/servers/" + serverName + "/server.xml";

		for (Iterator wsIterator = workSpace.getModifiedList().iterator(); wsIterator.hasNext();) {
			WorkSpaceFile modifiedWSFile = (WorkSpaceFile) wsIterator.next();
			String modfiedWSFileStr = modifiedWSFile.toString();
			if (modifiedWSFile.getState().equals(WorkSpaceFileState.DELETED)) {
				if (modfiedWSFileStr.equals(targetFile)) {
					if (tc.isDebugEnabled()) {
						Tr.debug(tc, "found deleted file in workspace: " + modfiedWSFileStr);
					}
					serverDeletedInWorkspace = true;
					break;
				}
			}
		}

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "isServerDeletedInWorkspace", new Boolean(serverDeletedInWorkspace));
        }
        return serverDeletedInWorkspace;
    }
    
    /**
     * Splits on commas, trims each name and keeps only the first of any repeat, in order: "SSN1,
     * SSN2,SSN1" gives [SSN1, SSN2].
     */
    private static ArrayList parseServerSpecificShortNamesString(String serverSpecificShortNames) {
		if (tc.isEntryEnabled()) {
			Tr.entry(tc, "parseServerSpecificShortNamesString", new Object[] {serverSpecificShortNames});
		}
		
    	ArrayList list = new ArrayList();
    	StringTokenizer stringTokenizer = new StringTokenizer(serverSpecificShortNames, ",");
		while ( stringTokenizer.hasMoreTokens() ) {
			String serverShortName =  stringTokenizer.nextToken().trim();
			if (!list.contains(serverShortName)) {
				list.add(serverShortName);
			}
		}
    	
		if (tc.isEntryEnabled()) {
			Tr.exit(tc, "parseServerSpecificShortNamesString", list);
		}
		
    	return list;
    }

    /**
     * Reads shortName from the server's server.xml, or returns null when the file has no content.
     * Member creation uses it to learn which z/OS short names existing members already hold.
     */
    private static String getServerShortName( String cellName, String nodeName, String serverName, WorkSpace workSpace) throws IOException, WorkSpaceException  {
		if (tc.isEntryEnabled()) {
			Tr.entry(tc, "getServerShortName", new Object[] {cellName, nodeName, serverName, workSpace});
		}
		
        String name = "cells/" + cellName + "/nodes/" + nodeName + "/servers/" + serverName;
        
        RepositoryContext context = workSpace.findContext(name);
        Resource resource = context.getResourceSet().createResource(URI.createURI("server.xml"));
        resource.load(new HashMap());
        List resourceContent = resource.getContents();
        
		if (resourceContent != null && resourceContent.size() >= 1) {
			Server server = (Server)resourceContent.get(0);
			String serverShortName = server.getShortName();
			if (tc.isDebugEnabled()) {
				Tr.debug(tc, context.getName() + "server short name is " + serverShortName);
			}
			if (tc.isEntryEnabled()) {
				Tr.exit(tc, "getServerShortName", serverShortName);
			}
			return serverShortName;
		}
		else {
			if (tc.isDebugEnabled()) {
				Tr.debug(tc, "The the contents of server.xml appears to be empty  for server = " + context.getName());
			}
		}
		
		if (tc.isEntryEnabled()) {
			Tr.exit(tc, "getServerShortName");
		}
		
		return null;
    }
}
