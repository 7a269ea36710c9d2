package com.ibm.ws.xd.config.dc.helper;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.cmdframework.CommandMgr;
import com.ibm.websphere.management.cmdframework.CommandResult;
import com.ibm.websphere.management.cmdframework.CommandStep;
import com.ibm.websphere.management.cmdframework.TaskCommand;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.websphere.management.configservice.ConfigServiceFactory;
import com.ibm.websphere.management.exception.RepositoryException;
import com.ibm.websphere.models.config.dynamiccluster.DynamicCluster;
import com.ibm.ws.dwlm.DWLMUtil;
import com.ibm.ws.sm.workspace.RepositoryContext;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.sm.workspace.WorkSpaceException;
import com.ibm.ws.xd.config.dc.exception.ClusterNameAlreadyExistsException;
import com.ibm.ws.xd.config.dc.exception.DynamicClusterCreationException;
import com.ibm.ws.xd.config.dc.exception.DynamicClusterNotFoundException;
import com.ibm.ws.xd.config.dc.util.DynamicClusterConfigUtil;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Properties;
import java.util.StringTokenizer;

public class DynamicClusterConfigManagerHelper {

	private static final TraceComponent tc = Tr.register(DynamicClusterConfigManagerHelper.class, null, null);

	public static final String TEMPLATE_KEY = "TEMPLATENAME:";
	public static final String COREGROUP_KEY = "COREGROUP:";

	/**
	 * Compares the dynamic cluster template with its members and updates them through DynamicClusterDiffMergeHelper
	 */
	public static void compareAndUpdateTemplateWithMembers(String clusterName, String cellName, int scope,
			WorkSpace workspace, String nodeGroupName) throws RepositoryException, WorkSpaceException, IOException,
			DynamicClusterNotFoundException {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "compareAndUpdateTemplateWithMembers", new Object[] { clusterName, cellName,
					Integer.toString(scope), workspace, nodeGroupName });

		DynamicClusterDiffMergeHelper.compareAndUpdateTemplateWithMembers(clusterName, cellName, scope, workspace,
				nodeGroupName);

		if (tc.isEntryEnabled()) {
			Tr.exit(tc, "compareAndUpdateTemplateWithMembers");
		}
	}

	private static String constructClusterMemberName(String clusterName, String nodeName, String suffix) {
		// A null or empty suffix gives cluster_node; otherwise the result is cluster_node_suffix.
		// For example, DC1, nodeA and "2" give DC1_nodeA_2.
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
		StringBuffer buff = new StringBuffer();
		buff.append("cells/")
				.append(cellName)
				.append("/dynamicclusters/")
				.append(clusterName)
				.append("/servers/")
				.append(clusterName)
				.append("/");

		// Scopes 0 and 3 both map to server.xml. For any other value the URI ends with "/" and
		// names no file.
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
		StringTokenizer st = new StringTokenizer(templateName, "/");
		// countTokens is greater than 2 only when there are at least three non-empty parts.
		// Consecutive slashes add no tokens, and any parts past the third are ignored.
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
		StringTokenizer st = new StringTokenizer(templateName, "/");
		if (st != null && st.countTokens() > 2) {
			// The cell part is dropped, so names[0] is the node and names[1] is the server.
			st.nextToken();
			String names[] = new String[2];
			names[0] = st.nextToken();
			names[1] = st.nextToken();
			return names;
		}
		return null;
	}

	public static boolean createDynamicClusterTemplate(String cellName, String clusterName,
			Properties dynamicClusterAdditionalProperties, boolean zos, String nodeGroupName, WorkSpace workspace)
			throws Exception {

		if (tc.isEntryEnabled())
			Tr.entry(tc, "createDynamicClusterTemplate", new Object[] { cellName, clusterName,
					dynamicClusterAdditionalProperties, new Boolean(zos), nodeGroupName, workspace });

		boolean result = false;

		// need to find the template
		RepositoryContext templateDirectoryContext = getServerTemplate(cellName, nodeGroupName,
				dynamicClusterAdditionalProperties, workspace, zos);

		// The template server is created under the dynamic cluster context and takes the cluster's
		// own name. This matches the servers/<clusterName> path that
		// constructDynamicClusterTemplateURI builds.
		ServerHelperFactory.getHelper().createServer(workspace.findContext("cells/" + cellName + "/dynamicclusters/"
				+ clusterName), templateDirectoryContext, clusterName, true);
		result = true;

		if (tc.isEntryEnabled())
			Tr.exit(tc, "createDynamicClusterTemplate", new Boolean(result));

		return result;
	}

	public static boolean createStaticClusterForDynamicCluster(String cellName, String clusterName,
			Properties additionalDynamicClusterStaticMembershipProperties, boolean zos, String[] newNodes,
			WorkSpace workspace) throws Exception, Throwable {

		CommandStep step;

		if (tc.isEntryEnabled())
			Tr.entry(tc, "createStaticClusterForDynamicCluster", new Object[] { cellName, clusterName,
					additionalDynamicClusterStaticMembershipProperties, new Boolean(zos), newNodes, workspace });

		boolean result = false;

		String templateName = null;
		String[] templateServerNames = null;

		String nodeGroupName = null;
		String coreGroupName = null;

		RepositoryContext cellContext = workspace.findContext("cells/" + cellName);

		CommandMgr cmdMgr = CommandMgr.getCommandMgr();
		TaskCommand task = (TaskCommand) cmdMgr.createCommand("createCluster");
		// This one session is reused for createCluster and for every createClusterMember command,
		// so all the changes belong to the same config session.
		Session sess = new Session(workspace.getUserName(), true);
		task.setConfigSession(sess);
		CommandStep commandStep = task.getCommandStep("clusterConfig");
		commandStep.setParameter("clusterName", clusterName);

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

			// Only createDomain gets a default after the lookup. preferLocal may be null here,
			// which the check below treats as false, and the other values stay null when absent.
			if (createDomain == null) {
				createDomain = "false";
			}
		}

		if (preferLocal != null && preferLocal.equalsIgnoreCase("true")) {
			Tr.debug(tc, "preferLocal is true");
			commandStep.setParameter("preferLocal", new Boolean(true));
		}
		else {
			Tr.debug(tc, "preferLocal is false");
			commandStep.setParameter("preferLocal", new Boolean(false));
		}

		if (shortName != null && shortName.trim().length() > 0 && zos) {
			Tr.debug(tc, "clusterShortName=" + shortName);
			commandStep.setParameter("shortName", shortName);
		}

		// When additionalDynamicClusterStaticMembershipProperties is null, createDomain keeps its
		// initial "false", so this call never sees null.
		if (createDomain.equalsIgnoreCase("true")) {
			if (tc.isDebugEnabled()) {
				Tr.debug(tc, "Create replication domain");
			}
			step = task.getCommandStep("replicationDomain");
			step.setParameter("createDomain", new Boolean(true));
		}
		ArrayList serverSpecificShortNames = null;
		if (specificShortNames != null && specificShortNames.trim().length() > 0 && zos) {
			Tr.debug(tc, "serverSpecificShortNames=" + specificShortNames);
			serverSpecificShortNames = parseServerSpecificShortNamesString(specificShortNames);
			setCustomProperty(cellName, clusterName, "serverSpecificShortNames", specificShortNames,
					"Specific Short name of cluster member for zOS platforms in the format: SSN1,SSN2. Commas are used as separators for the multiple SpecificShortName.",
					workspace);
		}

		// Nothing above has been executed yet, so the serverSpecificShortNames custom property is
		// already set on the cluster before the createCluster command runs and even if it fails.
		task.execute();
		CommandResult cmdResult = task.getCommandResult();

		if (!cmdResult.isSuccessful()) {
			Tr.error(tc, "Exception creating static cluster:"
					+ cmdResult.getException().getClass().getName());
			// A failed createCluster aborts the whole method here, so no members are created and
			// DWLM is not configured for a cluster that does not exist.
			throw cmdResult.getException();
		}

		// DWLM and PMI are set up only when running inside the deployment manager process. Scope 0
		// points at the template's server.xml, which is the server context that gets PMI.
		if (AdminServiceFactory.getAdminService() != null
				&& AdminServiceFactory.getAdminService().getProcessType().equals("DeploymentManager")) {
			if (tc.isDebugEnabled())
				Tr.debug(tc, "DWLMUtil.configureDWLM dynamicClusterName=" + clusterName);
			DWLMUtil.configureDWLM(cellName, clusterName, workspace);
			RepositoryContext dcServerContext = workspace.findContext(constructDynamicClusterTemplateURI(cellName,
					clusterName, 0));
			if (dcServerContext != null) {
				if (tc.isDebugEnabled())
					Tr.debug(tc, "DWLMUtil.configurePMIOnServer dcServerContext=" + dcServerContext);
				boolean pmiRC = DWLMUtil.configurePMIOnServer(dcServerContext, false);
				// PMI setup failure is traced only and does not stop member creation.
				if (!pmiRC) {
					if (tc.isDebugEnabled())
						Tr.debug(tc, "Unable to configure PMI for Dynamic Cluster Template");
				}
			}
		}

		int memberCount = 0;
		DynamicCluster dynCluster = getDynamicCluster(getDynamicClusterResource(cellName, clusterName, workspace));
		if (dynCluster != null) {
			int verticalMembersNumber = dynCluster.getNumVerticalInstances(); // # of vertical cluster members per node
			if (newNodes != null && newNodes.length > 0) {
				ConfigService configService = ConfigServiceFactory.getConfigService();
				String dmgrNode = DynamicClusterConfigUtil.findDmgrNode(workspace);
				if (dmgrNode == null) {
					// An empty string stands in for a missing dmgr node so the equals test below
					// never sees null.
					dmgrNode = "";
				}
				int count = 0;
				for (int iIndex = 0; iIndex < newNodes.length; iIndex++) {
					String nodeName = newNodes[iIndex];
					if (tc.isDebugEnabled())
						Tr.debug(tc, "nodeName=" + nodeName);
					// The deployment manager node, XD agent nodes, nodes that are not supported XD
					// nodes, and nodes absent from the cell are all skipped without error. A node
					// that cannot be found is traced and skipped, not thrown.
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
					boolean nodeGenerateUniquePorts = DynamicClusterConfigUtil.getNodeGenerateUniquePorts(nodeGroupName,
							nodeName, zos, workspace);

					String memberPerNodeProperty = DynamicClusterConfigUtil.getCustomProperty(dynCluster, "numVerticalInstances."
							+ nodeName);
					if (tc.isDebugEnabled()) {
						Tr.debug(tc, "numVerticalInstances." + nodeName + "=" + memberPerNodeProperty);
					}
					int vMembersNumber = verticalMembersNumber;
					if (memberPerNodeProperty != null) {
						try {
							// A per-node custom property numVerticalInstances.<node> overrides the
							// cluster-wide vertical count for that node alone.
							vMembersNumber = Integer.parseInt(memberPerNodeProperty);
						} catch (Exception e) {
							if (tc.isDebugEnabled()) {
								Tr.debug(tc, e.getMessage());
							}
						}
					}
					// A missing, unparsable or non-positive per-node count falls back to the
					// cluster's numVerticalInstances. If that is also zero or less, one member is
					// still created, so every accepted node gets at least one server.
					if (vMembersNumber <= 0) {
						vMembersNumber = 1;
					}

					if (tc.isDebugEnabled()) {
						Tr.debug(tc, "Create " + vMembersNumber + " instances on node " + nodeName);
					}

					for (int j = 0; j < vMembersNumber; j++) {

						task = (TaskCommand) cmdMgr.createCommand("createClusterMember");
						task.setConfigSession(sess);

						task.setParameter("clusterName", clusterName);

						String memberName = createClusterMemberName(clusterName, nodeName, cellName, workspace);

						if (tc.isDebugEnabled())
							Tr.debug(tc, "createClusterMember=" + nodeName + ":" + memberName);
						if (tc.isDebugEnabled())
							Tr.debug(tc, "create server - node, server, weight, unique: " + nodeName + ", "
									+ memberName + ", 2, " + nodeGenerateUniquePorts);

						step = task.getCommandStep("memberConfig");
						step.setParameter("memberNode", nodeName);
						step.setParameter("memberName", memberName);
						// Only the very first member created across all nodes takes the
						// firstMember step, because count is shared by every node and every
						// vertical instance. That step fixes the template, node group and core
						// group for the cluster, and later members inherit them.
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
							// With no templateName property, the template is defaultXD, or
							// defaultXDZOS on z/OS.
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
								// A name containing "/" is read as cell/node/server. If it has
								// fewer than three parts, returnNodeAndServerNames yields null and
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
							// The first member always asks for unique ports. Later members follow
							// the node group setting read in nodeGenerateUniquePorts.
							step.setParameter("genUniquePorts", new Boolean(true));
						} else {
							step.setParameter("genUniquePorts", new Boolean(nodeGenerateUniquePorts));
							// set the nodeGroup Names
							setServerClusterNodeGroupName(sess, configService, clusterName, nodeName, workspace);
						}

						// if we are on z, get a short name from
						// serverSpecificShortNames.
						if (zos && serverSpecificShortNames != null && serverSpecificShortNames.size() > memberCount) {
							if (tc.isDebugEnabled())
								Tr.debug(tc, "setting specificShortName="
										+ serverSpecificShortNames.get(memberCount)
										+ " to memberName=" + memberName);
							step
									.setParameter("specificShortName", (String) serverSpecificShortNames
											.get(memberCount));
							memberCount++;
						}

						task.execute();
						cmdResult = task.getCommandResult();
						// A failed member is only logged. The loop goes on with the remaining
						// members and nodes, and the method does not throw for it.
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

		// result is never set to true in this method, so callers always receive false, even when
		// the cluster and its members were created.
		return result;
	}

	private static String createClusterMemberName(String clusterName, String nodeName, String cellName,
			WorkSpace workspace) throws WorkSpaceException {

		if (tc.isEntryEnabled()) {
			Tr.entry(tc, "createClusterMemberName", new Object[] { clusterName, nodeName, cellName, workspace });
		}
		// try without suffix first
		String name = constructClusterMemberName(clusterName, nodeName, "");
		String contextUri = "cells/" + cellName + "/nodes/" + nodeName + "/servers/";
		RepositoryContext context = workspace.findContext(contextUri + name);
		// Numbering starts at 1 after the unsuffixed name is taken, so the names run cluster_node,
		// cluster_node_1, cluster_node_2, and so on until a free one is found.
		int suffix = 1;
		// The name check guards against findContext returning a context whose name differs from
		// the one asked for; only an exact match counts as taken.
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
		String ClusterName = clusterName;
		// Check to see if a cluster has already been created with same cluster name
		if (DynamicClusterConfigUtil.doesClusterNameExist(cellName, ClusterName, workspace)) {
			throw new ClusterNameAlreadyExistsException("The Cluster " + ClusterName + " already exists!");
		}
		if (tc.isEntryEnabled())
			Tr.exit(tc, "createClusterNameFromWorkSpace", ClusterName);
		return ClusterName;

	}

}
