package com.ibm.ws.odc.xd;
import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.models.config.workclass.MatchRule;
import com.ibm.websphere.models.config.workclass.WorkClass;
import com.ibm.ws.ffdc.FFDCFilter;
import com.ibm.ws.odc.nd.cell.TreeBuilder;
import com.ibm.ws.odc.nd.util.Util;
import com.ibm.ws.xd.agent.extservers.applications.ApplicationListener;
import com.ibm.ws.xd.nodedetect.NodeDetectComponentImpl;
import com.ibm.wsspi.nodedetect.ActiveNodeListener;
import com.ibm.wsspi.nodedetect.ServerStatusListener;
import com.ibm.wsspi.odc.ODCException;
import com.ibm.wsspi.odc.ODCListener;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odc.ODCNodeType;
import com.ibm.wsspi.odc.ODCPropertyValueWrapper;
import com.ibm.wsspi.odc.xd.XDODCHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class XDTreeBuilder
	extends TreeBuilder
 implements ODCListener, NodeDetectComponentImpl.NodeDetectInfoListener, ServerStatusListener,
	ActiveNodeListener, ApplicationListener {

	private static final TraceComponent tc = Tr.register(XDTreeBuilder.class,
			"ODC", "com.ibm.ws.odc.xd.nls.Messages");

	/**
	 * Helper giving access to the XD specific ODC node and property types.
	 */
	private final XDODCHelper odc;

	
	/**
	 * Handles an added, changed or deleted workclass document, either one
	 * belonging to an application or a generic one under a node.
	 * 
	 * @param uri
	 *            The URI of the workclass document
	 * @param changeType
	 *            The change type
	 */
	protected void handleWorkClassChange(String uri, int changeType)
			throws Exception {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "handleWorkClassChange", new Object[] { uri,
					new Integer(changeType) });

		// On a proxy only generic workclasses under nodes are handled; application shapes are
		// skipped and unrecognised shapes are ignored instead of raising an error.
		boolean isManaged = Util.isProxy();
		try {
			String[] tokens = uri.split("/");
			if (tokens.length < 5)
				throw new ODCException("invalid workclass URI: " + uri);
			if (!tokens[tokens.length - 1].equals("workclass.xml"))
				throw new ODCException("not equal to workclass.xml: "
						+ tokens[tokens.length - 1]);

			if (!tokens[0].equalsIgnoreCase("cells")) {
				if (tc.isEntryEnabled())
					Tr
							.exit(
									tc,
									"handleWorkClassChange: Document changed is not in the config repository. Ignoring document:  ",
									uri);
				return;
			}

			// The directory holding workclass.xml gives the name used for the work class node and,
			// for generic workclasses, the module node.
			String objectName = tokens[tokens.length - 2];

			PolicyType type = null;
			boolean isGeneric = false;

			String appName = null;
			String appNodeName = null;
			String editionPrefix = null;
			ODCNode p = null;
			ODCNode vhgNode = null;
			// URI shapes are matched from the end: an application SLA document sits seven levels
			// below the applications directory name, the application name six from the end and the
			// application node name four from the end.
			if (!isManaged
					&& (tokens.length > 7 && isApplicationsDirName(tokens[tokens.length - 7]))) {
				appName = tokens[tokens.length - 6];
				appName = getBaseAppName(appName);
				appNodeName = tokens[tokens.length - 4];
				type = PolicyType.SLA;

				// application not read by this process
				if (!inDMgr && !appsRead.containsKey(appNodeName)) {
					return;
				}
			} else if (!isManaged
					&& (tokens.length > 5 && isApplicationsDirName(tokens[tokens.length - 5]))) {
				appName = tokens[tokens.length - 4];
				appName = getBaseAppName(appName);
				editionPrefix = appName + "-edition";
				if (!inDMgr && !appsRead.containsKey(appName) && !hasReadAnyAppStartingWith(editionPrefix))
					return;

				type = PolicyType.ROUTING;
			} else if (tokens.length > 7
					&& tokens[tokens.length - 7].equals("nodes")) {
				// For generic workclasses the directory five tokens from the end names the policy
				// type; an unknown directory is rejected.
				type = PolicyType.findByDirectoryName(tokens[tokens.length - 5]);
				if (type == null) {
					throw new ODCException("invalid generic workclass URI: "
							+ uri);
				}

				String cellName = tokens[tokens.length - 6];
				String nodeName = tokens[tokens.length - 4];

				if (!shouldHandleServerWorkClasses(cellName, nodeName)) {
					if (tc.isEntryEnabled())
						Tr.exit(tc, "handleWorkClassChange", "not handling");
					return;
				}

				p = getGenericAppNode(cellName, nodeName);
				isGeneric = true;
			} else if (tokens.length > 7
					&& tokens[tokens.length - 8].equals("nodes")) {
				if (tc.isDebugEnabled()) {
					Tr.debug(tc, "Do not handle uri: " + uri);
					Tr.exit(tc, "handleWorkClassChange", "not handling");
				}
				return;
			} else {
				if(!isManaged)
					throw new ODCException("unrecognized workclass uri: " + uri);
				else {
					Tr.debug(tc, "Do not handle uri: " + uri);
					Tr.exit(tc, "handleWorkClassChange", "not handling");
					return;
				}
			}

			// Each entry is a parent node (an application, edition or generic app node) whose work
			// class children are rebuilt or removed for this document.
			List workClassList = new ArrayList();

			// This is the application specific case so just add app node
			if (appName != null) {
				if (editionPrefix != null) {
					if (tc.isDebugEnabled())
						Tr.debug(tc, "editionPrefix=" + editionPrefix);

					ODCNode[] apps = this.odcMyCell.getNodes(odc.application);
					for (int i = 0; i < apps.length; i++) {
						String n = apps[i].getName();
						if (tc.isDebugEnabled())
							Tr.debug(tc, "checking " + apps[i]);
						// Matches the base application and every edition whose node name starts
						// with the edition prefix, so one routing document updates all editions.
						if (n.equals(appName) || n.startsWith(editionPrefix)) {
							if (tc.isDebugEnabled())
								Tr.debug(tc, "changed " + apps[i]);
							workClassList.add(apps[i]);
						}
					}
				} else {
					ODCNode appNode = odcMyCell.getNode(odc.application,
							appNodeName);
					if (appNode == null) {
						if (tc.isEntryEnabled())
							Tr.exit(tc, "handleWorkClassChange", "application "
									+ appNodeName + " not found ");
						return;
					}

					if (tc.isDebugEnabled())
						Tr.debug(tc, "changed " + appNode);
					workClassList.add(appNode);
				}
			} else
			// Generic application node
			{
				workClassList.add(p);
			}

			// For each change type
			switch (changeType) {
			case 1: {
				// Handle work class deletion
				ODCNodeType[] workClassNodeTypes = type
						.workClassNodeTypes;

				Iterator iter = workClassList.iterator();
				while (iter.hasNext()) {
					ODCNode parentNode = (ODCNode) iter.next();
					for (int i = 0; i < workClassNodeTypes.length; ++i) {
						ODCNode workClassNode = parentNode.getNode(
								workClassNodeTypes[i], objectName);
						if (workClassNode != null) {
							if (tc.isDebugEnabled())
								Tr.debug(tc, "removing workclass "
										+ workClassNode);
							workClassNode.remove();
						}
					}

					// Only the generic parent carries module nodes named after the workclass, so
					// these are removed only there.
					if (parentNode == p) {
						ODCNode n = parentNode.getNode(ModuleType.Web.odcNodeType,
								objectName);
						if (n != null) {
							if (tc.isDebugEnabled())
								Tr.debug(tc, "Removing generic app module node : "
										+ n.getPath());
							n.remove();
						}
						n = parentNode.getNode(ModuleType.EJB.odcNodeType,
								objectName);
						if (n != null) {
							if (tc.isDebugEnabled())
								Tr.debug(tc, "Removing generic app module node : "
										+ n.getPath());
							n.remove();
						}
						n = parentNode.getNode(
								ModuleType.WebService.odcNodeType, objectName);
						if (n != null) {
							if (tc.isDebugEnabled())
								Tr.debug(tc, "Removing generic app module node : "
										+ n.getPath());
							n.remove();
						}
						n = parentNode.getNode(ModuleType.JMS.odcNodeType,
								objectName);
						if (n != null) {
							if (tc.isDebugEnabled())
								Tr.debug(tc, "Removing generic app module node : "
										+ n.getPath());
							n.remove();
						}

					} // if
				} // while

				break;
			}

			case 0:
			case 2: {
				if (tc.isDebugEnabled()) {
					Tr.debug(tc, "document added or modified");
				}

				{
					// The repository resource path is relative to the cells directory, so the
					// leading "cells/" is stripped from the URI.
					WorkClass workClass = (WorkClass) getRepository(null, null, null)
							.getConfigRoot().getResource(
									0, 
									uri.substring("cells/".length()))
							.getContents().get(0);

					ModuleType moduleType = ModuleType.findByWorkClassType(workClass
							.getType());
					if (moduleType == null) {
						throw new ODCException("unknown module type: type="
								+ workClass.getType() + ", uri=" + uri);
					}
					if (!moduleType.supported) {
						if (tc.isEntryEnabled())
							Tr.exit(tc, "handleWorkClassChange",
									"not currently supported");
						return;
					}

					// for generic workclasses the default action is "<vhost>:<action>"
					String defaultAction = workClass.getMatchAction();
					// A generic default action has the form "<vhost>:<action>"; for "vh1:reject"
					// the virtual host group is vh1 and the default action becomes "reject". A
					// missing ':' or unknown host aborts the change.
					if (p != null) {
						if (tc.isDebugEnabled())
							Tr.debug(tc, "is generic workclass; policyType is "
									+ type);

						int cci = defaultAction.indexOf(":");
						if (cci == -1) {
							throw new ODCException("no ':' found in '"
									+ defaultAction + "'");
						}
						String vhostName = defaultAction
								.substring(0, cci);
						defaultAction = defaultAction.substring(cci + 1);
						vhgNode = getVHostGroupNode(vhostName);
						if (vhgNode == null) {
							throw new ODCException("virtual host '"
									+ vhostName + "' not found");
						}
					}

					for (Iterator iter2 = workClassList.iterator(); iter2
							.hasNext();) {
						ODCNode parentNode = (ODCNode) iter2.next();

						if (tc.isDebugEnabled()) {
							Tr.debug(tc,
									"processing work class for app at "
											+ parentNode);
						}

						ODCNode workClassNode = targetTree.createNode(
								objectName, type.getWorkClassNodeType(moduleType),
								parentNode, isGeneric);
						ODCNode vModNode = null;
						if (parentNode == p) {
							if (tc.isDebugEnabled())
								Tr.debug(tc, "generic routing");

							vModNode = targetTree.createNode(objectName,
									moduleType.odcNodeType, parentNode,
									isGeneric);

							// Generic web modules get an empty context root.
							if (vModNode.is(odc.webModule)) {
								vModNode.setProperty(
										odc.webModuleContextRoot, "");
							}

							// link the virtual host group to the module
							if (type == PolicyType.ROUTING) {
								linkVhgToMod(vhgNode, vModNode, workClassNode);
							} 
						}

						// sort the rules by ascending priority
						LinkedList m = new LinkedList();
						for (Iterator ri = workClass.getMatchRules()
								.iterator(); ri.hasNext();) {
							MatchRule mr = (MatchRule) ri
									.next();
							if (tc.isDebugEnabled())
								Tr
										.debug(
												tc,
												"rule: expr="
														+ mr
																.getMatchExpression()
														+ ", action="
														+ mr.getMatchAction());

							// Insertion sort: each rule goes before the first existing rule with a
							// higher priority, so equal priorities keep their document order.
							// Priorities 5, 1, 5 give the order 1, 5, 5.
							int idx = 0;
							for (Iterator mi = m.iterator(); mi
									.hasNext(); ++idx) {
								MatchRule o = (MatchRule) mi
										.next();

								if (!(mr.getPriority() < o
										.getPriority())) {
									continue;
								}

								break;
							}

							if (tc.isDebugEnabled())
								Tr
										.debug(tc, "rule: priority="
												+ mr.getPriority()
												+ ", idx=" + idx);

							m.add(idx, mr);
						}

						Set ma = new HashSet();
						// Starts with all existing rule names; each name recreated below is
						// removed, leaving only rules dropped from the document for removeLinks.
						List rl = getNames(workClassNode, odc.rule);
						for (Iterator mi = m.iterator(); mi.hasNext();) {
							// create rule node, setup priority and match
							// expression
							{
								MatchRule mr = (MatchRule) mi.next();
								// Rule nodes are named by priority, so two rules with the same
								// priority map to the same node and the later one's values win.
								String p2 = Integer.toString(mr
										.getPriority());
								ODCNode ruleNode = targetTree.createNode(p2, odc.rule,
										workClassNode, isGeneric);
								rl.remove(p2);

								// Owning the config wraps the values with flag 2 instead of
								// setting them as plain strings.
								if (this.ownsConfig) {
									ruleNode
											.setProperty(
													odc.ruleExpression,
													new ODCPropertyValueWrapper(
															mr
																	.getMatchExpression(),
															2));
									ruleNode
											.setProperty(
													odc.ruleAction,
													new ODCPropertyValueWrapper(
															mr
																	.getMatchAction(),
															2));
								} else {
									ruleNode.setProperty(
											odc.ruleExpression, mr
													.getMatchExpression());
									ruleNode.setProperty(odc.ruleAction,
											mr.getMatchAction());
								}
								ma.add(mr.getMatchAction());
								processGSCMatchAction(mr.getMatchAction(),
										vModNode, isGeneric);
							}
						}

						// create default rule
						ODCNode defaultRuleNode = targetTree.createNode(
								"default", odc.rule, workClassNode,
								isGeneric);
						// The default rule must be kept out of the removal list or it would be
						// deleted along with stale rules.
						rl.remove("default");
						if (this.ownsConfig) {
							defaultRuleNode
									.setProperty(odc.ruleAction,
											new ODCPropertyValueWrapper(
													defaultAction,
													2));
						} else {
							defaultRuleNode.setProperty(odc.ruleAction,
									defaultAction);
						}

						// remove rule nodes that are no longer configured
						removeLinks(workClassNode, rl, odc.rule);

						ma.add(defaultAction);
						processGSCMatchAction(defaultAction, vModNode,
								isGeneric);

						// process workclass modules
						processWorkClassModules(workClass, workClassNode,
								parentNode, moduleType, type, vhgNode,
								vModNode, ma, isGeneric, p);
					}
				}
				break;
			}

			default:
				throw new ODCException("unknown change type: " + changeType);
			}
		} catch (Throwable e) {
			Tr.warning(tc, "OCSP_Exception", e);
			FFDCFilter.processException(e, this.getClass().getName(),
					"handleWorkClassChange", this);
		}

		if (tc.isEntryEnabled())
			Tr.exit(tc, "handleWorkClassChange");
	}

	/**
	 * Handle node metadata property change.
	 * <p>
	 * This should be called on node metadata property change.
	 * 
	 * @param uri
	 *            The URI
	 * @param changeType
	 *            The change type
	 */
	protected void handleNodeMetadataPropertiesChange(String uri,
			int changeType) throws Exception {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "handleNodeMetadataPropertiesChange uri=" + uri
					+ " changeType=" + changeType);

		String name = checkURI(uri);
		if (name == null) {
			// invalid node metatdata URI
			throw new Exception("Fail to handle addition of "
					+ "node-metadata.properties"
					+ " - Invalid URI: "
					+ uri);
		}

		String[] tokens = name.split("/");

		ODCNode cellNode = null;
		ODCNode nodeEntry = null;
		if (tokens.length > 3 && tokens[0].equalsIgnoreCase("cells")
				&& tokens[2].equalsIgnoreCase("nodes")) {
			String cellName = tokens[1];
			String nodeName = tokens[3];

			cellNode = targetTree.getRoot().getNode(odc.cell,
					cellName);
			if (cellNode == null) {
				throw new Exception("invalid cell name: "
						+ cellName);
			}

			// The node entry may be null when the node is not in the tree;
			// addMetaDataPropertiesToNode then does nothing.
			if (cellNode != null)
				nodeEntry = cellNode.getNode(odc.node,
						nodeName);
		} else {
			// invalid node metatdata URI
			throw new Exception("Fail to handle addition of "
					+ "node-metadata.properties"
					+ " - Invalid URI: "
					+ uri);
		}
		// The relative name is resolved against the configuration root to get the file path.
		addMetaDataPropertiesToNode(configRoot + "/" + name, nodeEntry);

		if (tc.isEntryEnabled())
			Tr.exit(tc, "handleNodeMetadataPropertiesChange");
	}

	/**
	 * Adds node metadata properties found in the metadata properties file to
	 * the given node:
	 * 
	 * @param uri
	 *            The metadata properties file uri
	 * @param node
	 *            The node
	 */
	private void addMetaDataPropertiesToNode(String uri, ODCNode node)
			throws Exception {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "addMetaDataPropertiesToNode: uri=" + uri);

		// get the node
		if (node == null) {
			if (tc.isDebugEnabled())
				Tr.debug(tc, "node is null");
			return;
		}

		// get props file
		File f = new File(uri);
		if (!f.exists()) {
			if (tc.isDebugEnabled())
				Tr.debug(tc, "file not found: " + uri);
			return;
		}

		// get props on node
		Map nodeProps = node.getProperties();

		// get props on file
		Properties props = new Properties();
		try (FileInputStream in = new FileInputStream(f)) {
			props.load(in);
		}

		// set all props on file
		if (tc.isDebugEnabled())
			Tr.debug(tc, "setting new properties");
		Iterator i = props.keySet().iterator();
		while (i.hasNext()) {
			String key = (String) i.next();
			String value = (String) props.get(key);

			// These two product keys also set the XD and WebSphere flags; every file key is stored
			// with the "nm." prefix.
			if (key.equals("com.ibm.websphere.xdProductShortName")) {
				node.setProperty(odc.nodeIsXD, Boolean.TRUE);
			} else if (key.equals("com.ibm.websphere.xdaProductShortName")) {
				node.setProperty(odc.nodeIsWebSphere,
						Boolean.FALSE);
			}
			String nmKey = "nm." + key;
			node.setProperty(nmKey, value);
			// Removal here marks the key as still configured, so the cleanup loop below keeps it.
			nodeProps.remove(nmKey);
		}

		// remove all props on node not in file
		if (tc.isDebugEnabled())
			Tr.debug(tc, "removing old properties");
		i = nodeProps.keySet().iterator();
		while (i.hasNext()) {
			String key = (String) i.next();
			// Only metadata properties carry the "nm." prefix; other node properties are left
			// untouched. Setting a property to null clears it.
			if (!key.startsWith("nm."))
				continue;
			node.setProperty(key, null);
		}

		if (tc.isEntryEnabled())
			Tr.exit(tc, "addMetaDataPropertiesToNode -> " + node.getPath());
	}

	/**
	 * Read in the job classes from the grid config directory.
	 * 
	 * @param dirName
	 *            The base directory
	 */
	protected void readJobClasses(String dirName) {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "readJobClasses");

		try {
			// read gridjobclasses directory
			String jobClassDirName = joinDir(dirName,
					"gridjobclasses");
			File f = new File(jobClassDirName);
			if (f.exists()) {
				File[] jobClassDirList = f.listFiles(directoryFilter);
				// listFiles returns null when the directory cannot be read, which is raised as an
				// error and logged below.
				if (jobClassDirList == null) {
					throw new IOException(
							"unable to read jobclasses directory: "
									+ jobClassDirName);
				}
				for (int i = 0; i < jobClassDirList.length; ++i) {
					// Each job class directory is treated as an added jobclass.xml document, with
					// change type 0 meaning add.
					handleJobClassesChange(jobClassDirName + "/"
							+ jobClassDirList[i].getName() + "/"
							+ "jobclass.xml",
							0,
							jobClassDirList[i].getName());
				}
			}
		} catch (Throwable t) {
			Tr.warning(tc, "OCSP_Exception", t);
			FFDCFilter.processException(t, this.getClass().getName(), "241",
					this);
		}

		if (tc.isEntryEnabled())
			Tr.exit(tc, "readJobClasses");
	}
}
