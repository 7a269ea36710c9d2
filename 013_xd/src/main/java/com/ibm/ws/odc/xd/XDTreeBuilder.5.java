package com.ibm.ws.odc.xd;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.models.config.jobclasses.ExecutionTimeAndThreadLimit;
import com.ibm.websphere.models.config.jobclasses.JobClass;
import com.ibm.websphere.models.config.jobclasses.JobLogLimit;
import com.ibm.websphere.models.config.jobclasses.OutputQueueLimit;
import com.ibm.websphere.models.config.workclass.WorkClass;
import com.ibm.websphere.models.config.workclass.WorkClassModule;
import com.ibm.ws.ffdc.FFDCFilter;
import com.ibm.ws.odc.nd.cell.TreeBuilder;
import com.ibm.ws.runtime.service.Repository;
import com.ibm.ws.xd.agent.extservers.applications.ApplicationListener;
import com.ibm.ws.xd.nodedetect.NodeDetectComponentImpl;
import com.ibm.ws.xd.util.XD;
import com.ibm.wsspi.nodedetect.ActiveNodeListener;
import com.ibm.wsspi.nodedetect.ServerStatusListener;
import com.ibm.wsspi.odc.ODCException;
import com.ibm.wsspi.odc.ODCListener;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odc.ODCNodeType;
import com.ibm.wsspi.odc.xd.XDODCHelper;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class XDTreeBuilder extends TreeBuilder implements
		ODCListener, NodeDetectComponentImpl.NodeDetectInfoListener, ServerStatusListener,
		ActiveNodeListener, ApplicationListener {

	private final static TraceComponent tc = Tr.register(XDTreeBuilder.class,
			"ODC", "com.ibm.ws.odc.xd.nls.Messages");

	private final XDODCHelper odc;

	protected void handleJobClassesChange(String treePath, int action,
			String appName) throws Exception {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "handleJobClassesChange", new Object[] { treePath,
					Integer.valueOf(action), appName });

		// Job classes are tracked only on nodes where CG is enabled; other nodes return at once.
		if (!XD.isEnabledCG()) {
			if (tc.isEntryEnabled())
				Tr.exit(tc, "handleJobClassesChange - not a CG node");
			return;
		}

		if (tc.isDebugEnabled())
			Tr.debug(tc, "this is a CG node");

		try {
			String[] tk = treePath.split("/");
			// Only jobclass.xml changes are handled. Unless appName is supplied, it is taken from
			// the parent directory segment of the path.
			if (!tk[tk.length - 1].equals("jobclass.xml")) {
				throw new ODCException("not equal to jobclass.xml: "
						+ tk[tk.length - 1]);
			}
			if (appName == null)
				appName = tk[tk.length - 2];
			String contextURI;
			JobClass jobClass;
			ODCNode jobClassNode;
			ODCNode exectime;
			ExecutionTimeAndThreadLimit execTimeAndThrdLimit;
			ODCNode jobLog;
			JobLogLimit jobLogLimit;
			ODCNode outputQueue;
			OutputQueueLimit outputQueueLimit;
			// Action codes: 0 is added, 1 is deleted, 2 is modified. Added and modified documents
			// are both rebuilt from the repository.
			switch (action) {
			case 0: // added
			case 2: // modified
				if (tc.isDebugEnabled())
					Tr.debug(tc, "document added or modified");
				Repository repository = getRepository(this.odcMyCell.getName(),
						null, null);
				contextURI = "gridjobclasses" + "/" + appName;
				contextURI += "/jobclass.xml";
				if (tc.isDebugEnabled())
					Tr.debug(tc,
							"Reading jobclasses configuration from "
									+ contextURI);
				// Reads the first root object of the document as the JobClass. The node is then
				// created under the cell, with one child per limit section that is present.
				jobClass = (JobClass) repository.getConfigRoot()
						.getResource(0, contextURI).getContents().get(0);
				jobClassNode = this.targetTree.createNode(appName,
						this.odc.jobClass, this.odcMyCell);

				exectime = null;
				execTimeAndThrdLimit = jobClass.getExecutionTimeAndThreadLimit();
				if (execTimeAndThrdLimit != null) {
					exectime = this.targetTree.createNode(
							"ExecutionTimeAndThreadLimit",
							this.odc.exeTimeAndThreadLimit, jobClassNode);
					exectime.setProperty(this.odc.maxExecutionTime,
							new Integer(execTimeAndThrdLimit
									.getMaxExecutionTime()));
					exectime.setProperty(this.odc.maxConcurrentJob,
							new Integer(execTimeAndThrdLimit
									.getMaxConcurrentJob()));
					if (tc.isDebugEnabled()) {
						Tr.debug(tc, "maxExecutionTime="
								+ execTimeAndThrdLimit.getMaxExecutionTime()
								+ " maxConcurrentJob="
								+ execTimeAndThrdLimit.getMaxConcurrentJob());
					}
				}
				jobLog = null;
				jobLogLimit = jobClass.getJobLogLimit();
				if (jobLogLimit != null) {
					jobLog = this.targetTree.createNode("jobLogLimit",
							this.odc.jobLogLimit, jobClassNode);
					jobLog.setProperty(this.odc.maxClassSpace, new Integer(
							jobLogLimit.getMaxClassSpace()));
					jobLog.setProperty(this.odc.maxFileAge, new Integer(
							jobLogLimit.getMaxFileAge()));
					if (tc.isDebugEnabled()) {
						Tr.debug(tc, "maxClassSpace="
								+ jobLogLimit.getMaxClassSpace()
								+ " maxFileAge="
								+ jobLogLimit.getMaxFileAge());
					}
				}
				outputQueue = null;
				outputQueueLimit = jobClass.getOutputQueueLimit();
				if (outputQueueLimit != null) {
					outputQueue = this.targetTree.createNode(
							"outputQueueLimit", this.odc.outputQueueLimit,
							jobClassNode);
					outputQueue.setProperty(this.odc.maxJob, new Integer(
							outputQueueLimit.getMaxJob()));
					outputQueue.setProperty(this.odc.maxJobAge, new Integer(
							outputQueueLimit.getMaxJobAge()));
					if (tc.isDebugEnabled()) {
						Tr.debug(tc, "maxJobs=" + outputQueueLimit.getMaxJob()
								+ " maxJobAge="
								+ outputQueueLimit.getMaxJobAge());
					}
				}
				break;
			case 1: // delete
				// On delete, only the job class node is looked up and removed, if present. Nothing
				// else is reread.
				jobClassNode = this.odcMyCell.getNode(this.odc.jobClass,
						appName);
				if (jobClassNode != null) {
					if (tc.isDebugEnabled())
						Tr.debug(tc, "removing jobclass " + jobClassNode);
					jobClassNode.remove();
				}
				break;
			default:
				throw new ODCException("unknown change type: " + action);
			}

		} catch (Throwable e) {
			Tr.warning(tc, "OCSP_Exception", e);
			FFDCFilter.processException(e, getClass().getName(),
					"handleJobClassesChange", this);
		}
		if (tc.isEntryEnabled())
			Tr.exit(tc, "handleJobClassesChange");
	}

	protected void processGSCMatchAction(String gscMatchAction,
			ODCNode gscModNode, boolean isUpdate) throws Exception {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "processGSCMatchAction", new Object[] { gscMatchAction,
					gscModNode });

		if (gscModNode == null) {
			if (tc.isEntryEnabled())
				Tr.exit(tc, "processGSCMatchAction", "not a GSC module");
			return;
		}

		// "permit:<cluster>" links the module to a named generic server cluster and starts it on
		// each server of that cluster. Any other action links it to the null cluster.
		if (gscMatchAction.startsWith("permit")) {
			int index = gscMatchAction.indexOf(":");
			if (index == -1) {
				throw new ODCException(
						"should be of form '<action>:<GenericClusterName>': found '"
								+ gscMatchAction + "'");
			}
			String clusterName = gscMatchAction.substring(index + 1);
			ODCNode clusterNode = this.odcMyCell.getNode(this.odc.cluster,
					clusterName);
			if (clusterNode == null) {
				throw new ODCException("generic server cluster '" + clusterName
						+ " does not exist");
			}
			gscModNode.addNode(clusterNode);
			ODCNode[] svrs = clusterNode.getNodes(this.odc.server);
			for (int i = 0; i < svrs.length; i++) {
				ODCNode svrNode = svrs[i];
				webmoduleStartedOnServer(gscModNode, svrNode, isUpdate);
			}
		} else {
			gscModNode.addNode(getNullCluster());
		}

		if (tc.isEntryEnabled())
			Tr.exit(tc, "processGSCMatchAction");
	}

	protected String[] getWCMPatterns(WorkClassModule wcm, ModuleType modType)
			throws ODCException {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "getWCMPatterns", new Object[] { wcm, modType });

		// Patterns are comma-separated in the match expression. An empty expression yields a
		// single empty pattern.
		String[] patterns = wcm.getMatchExpression().split(",");

		if (modType == ModuleType.Web) {

			for (int i = 0; i < patterns.length; i++) {
				// Web patterns are made to start with '/' so they can be joined to a context root.
				if (!patterns[i].startsWith("/")) {
					patterns[i] = "/" + patterns[i];
				}
			}
		}

		if (modType == ModuleType.WebService) {
			for (int i = 0; i < patterns.length; i++) {

				if (patterns[i].equals("*") || patterns[i].equals("/*")
						|| patterns[i].equals("")) {
					patterns[i] = "/*";
				} else {
					// A web service pattern is kept only when it is exactly "service:operation"
					// with both parts non-empty. Other patterns are logged but left in the array
					// unchanged.
					String[] subPatterns = patterns[i].split(":");
					if (subPatterns != null && subPatterns.length == 2
							&& !subPatterns[0].isEmpty() && !subPatterns[1].isEmpty()) {
						patterns[i] = subPatterns[0] + ":" + subPatterns[1];
					} else {
						if (tc.isDebugEnabled())
							Tr.debug(tc, "ignoring pattern '" + patterns[i]);
					}
				}

			}
		} else if (modType == ModuleType.EJB) {
			String moduleName = wcm.getModuleName();
			for (int i = 0; i < patterns.length; i++) {
				// An EJB pattern without an explicit method part gets ":*". It is then qualified
				// with the module name, so "Bean" in "m.jar" becomes "m.jar:Bean:*".
				if (!(patterns[i].indexOf(":") != -1)) {
					patterns[i] = patterns[i].concat(":*");
				}
				patterns[i] = moduleName + ":" + patterns[i];
				if (tc.isDebugEnabled())
					Tr.debug(tc, "patterns[" + i + "] = " + patterns[i]);
			}
		} else if (modType == ModuleType.JMS) {
			/*
			 * nothing needed.
			 */
		}
		return patterns;
	}

	protected void processWorkClassModules(WorkClass wc, ODCNode wcnode,
			ODCNode gscCluster, ModuleType modType, PolicyType ignore0,
			ODCNode vhgNode, ODCNode webModuleNode,
			Set wcTransactionClasses, boolean dynWC, ODCNode okoneCluster)
			throws Exception {

		List wc_child_foreign_target_app = getNames(wcnode,
				modType.odcChildNodeType);
		List wc_child_uri;
		wc_child_uri = new LinkedList();
		if (wcnode.getType() == odc.webSLAWorkClass
				|| wcnode.getType() == odc.webRouteWorkClass) {
			wc_child_uri = getNames(wcnode, odc.webPattern);
		}
		for (Iterator wcmIter = wc.getWorkClassModules().iterator(); wcmIter
				.hasNext();) {
			WorkClassModule wcm = (WorkClassModule) wcmIter.next();
			if (tc.isDebugEnabled())
				Tr.debug(tc, "WorkClassModule: module=" + wcm.getModuleName()
						+ ", pattern=" + wcm.getMatchExpression());

			// gscCluster differs from okoneCluster for modules deployed elsewhere. Those are
			// looked up by name on that cluster. Otherwise the patterns describe webModuleNode
			// directly, and its context root is derived from them.
			if (gscCluster != okoneCluster) {
				String foreign_mod_name = wcm.getModuleName();

				ODCNode foreign_module_node;
				foreign_module_node = gscCluster.getNode(modType.odcNodeType,
						foreign_mod_name);
				// When no node of the expected module type is found, the lookup falls back to the
				// node type implied by the file extension (.war, .jar or .rar).
				if (foreign_module_node == null) {
					if (foreign_mod_name.endsWith(".war")) {
						foreign_module_node = gscCluster.getNode(
								this.odc.webModule, foreign_mod_name);
					} else if (foreign_mod_name.endsWith(".jar")) {
						foreign_module_node = gscCluster.getNode(
								this.odc.ejbModule, foreign_mod_name);
					} else if (foreign_mod_name.endsWith(".rar")) {
						foreign_module_node = gscCluster.getNode(
								this.odc.RARModule, foreign_mod_name);
					}
				}
				// A work class module whose target module cannot be found is skipped. It creates
				// no links, and its old children stay in the removal lists.
				if (foreign_module_node == null) {
					if (tc.isDebugEnabled())
						Tr.debug(tc, "module " + foreign_mod_name
								+ " not found; skipping work class module");
					continue;
				}

				linkVhgToMod(vhgNode, foreign_module_node, wcnode);

				String contextRoot = "";
				if (foreign_module_node.is(this.odc.webModule)) {
					contextRoot = (String) foreign_module_node.getProperty(
							this.odc.webModuleContextRoot);
					// Ensures the context root ends in '/' before patterns are appended. This
					// assumes the webModuleContextRoot property is present on web modules.
					if (!contextRoot.endsWith("/")) {
						contextRoot += "/";
					}
				}
				readServiceClasses(true);
				if (tc.isDebugEnabled())
					Tr.debug(tc,
							"adding webModule to transaction class links");
				// Transaction classes are looked up two levels above the module node.
				ODCNode odc_control = foreign_module_node.getParent()
						.getParent();
				for (Iterator tciter = wcTransactionClasses.iterator(); tciter
						.hasNext();) {
					String txname = (String) tciter.next();
					ODCNode txcls = odc_control.getNode(this.odc.txcls, txname);
					if (txcls == null) {
						if (tc.isDebugEnabled())
							Tr.debug(tc, "txcls not found: " + txname);
						continue;
					}
					if (tc.isDebugEnabled())
						Tr.debug(tc, "linking " + foreign_module_node.getPath()
								+ " to " + txcls.getPath());
					foreign_module_node.addNode(txcls);
				}
				if (tc.isDebugEnabled())
					Tr.debug(tc, "processing patterns");

				String[] patterns = getWCMPatterns(wcm, modType);
				String patt = null;
				for (int i = 0; i < patterns.length; i++) {
					if ((modType == ModuleType.WebService)
							|| (modType == ModuleType.JMS)) {
						// No context root prefix for web service and JMS patterns.
						patt = patterns[i];
					} else {
						if (patterns[i].startsWith("/")) {
							// The module's context root always ends in '/', so one leading '/' is
							// dropped from the pattern to avoid "//". Context root "/app/" with
							// pattern "/x" gives "/app/x".
							patt = contextRoot
									+ patterns[i].substring(1, patterns[i]
											.length());
						} else {
							patt = contextRoot + patterns[i];
						}
					}
					if (tc.isDebugEnabled())
						Tr.debug(tc, "pattern=" + patt);

					if (wcnode.getType() == odc.webServiceSLAWorkClass
							|| wcnode.getType() == odc.webServiceRouteWorkClass) {
						// A web service pattern is "service:operation", so a third token appears
						// only after a colon inside the pattern itself. Patterns with any other
						// token count do not create service or operation nodes here.
						String[] matchExprTokens = patt.split(":");

						if (matchExprTokens.length == 3) {
							String serviceName = matchExprTokens[0];
							String serviceOp = matchExprTokens[1];
							ODCNode serviceNode = this.targetTree.createNode(
									serviceName, this.odc.webService,
									foreign_module_node, dynWC);
							this.targetTree
									.createNode(serviceOp,
											this.odc.webServiceOperation,
											serviceNode, dynWC);
						}
					}
					if (modType == ModuleType.EJB) {
						// work class module type is 'EJB'
						this.targetTree
								.createNode(patt, modType.odcChildNodeType,
										wcnode, dynWC);
					} else if (wcnode.getType() == odc.webServiceSLAWorkClass
							|| wcnode.getType() == odc.webServiceRouteWorkClass) {
						if (!patt.equals("/*")) {
							String[] matchExprTokens = patt.split(":");
							String serviceName = matchExprTokens[0];
							String serviceOp = matchExprTokens[1];
							patt = foreign_module_node.getName();
							patt += ":" + serviceName;
							patt += ":" + serviceOp;
							wcnode
									.addNode(this.targetTree.createNode(patt,
											modType.odcChildNodeType, wcnode,
											dynWC));
						}
					} else if (wcnode.getType() == odc.webSLAWorkClass
							|| wcnode.getType() == odc.webRouteWorkClass) {
						if (tc.isDebugEnabled())
							Tr.debug(tc, "creating uri for " + patt);
						this.targetTree.createNode(patt,
								modType.odcChildNodeType, wcnode);
						this.targetTree
								.createNode(foreign_module_node.getPath() + ":"
										+ patt, this.odc.webPattern, wcnode);

						// Each URI that is recreated is removed from the list of existing
						// webPattern children. Whatever is left after all modules are processed is
						// stale and gets unlinked by removeLinks below.
						wc_child_uri.remove(foreign_module_node.getPath()
								+ ":" + patt);

					} else {
						this.targetTree
								.createNode(patt, modType.odcChildNodeType,
										wcnode);
					}
					// Crossing a pattern off this list keeps its link. Only children that were not
					// regenerated are removed at the end.
					wc_child_foreign_target_app.remove(patt);
				}
				if (foreign_module_node != null) {
					if (modType == ModuleType.JMS) {
						defineWorkClass2Destination(wcnode,
								foreign_module_node, gscCluster);
					}
				}
			} else {
				if (webModuleNode.is(this.odc.webModule)) {
					readServiceClasses(true);
					if (tc.isDebugEnabled())
						Tr.debug(tc,
								"adding webModule to transaction class links");
					ODCNode odc_control = webModuleNode.getParent().getParent();
					for (Iterator tciter = wcTransactionClasses.iterator(); tciter
							.hasNext();) {
						String txname = (String) tciter.next();
						ODCNode txcls = odc_control.getNode(this.odc.txcls,
								txname);
						if (txcls == null) {
							if (tc.isDebugEnabled())
								Tr.debug(tc, "txcls not found: " + txname);
							continue;
						}
						if (tc.isDebugEnabled())
							Tr.debug(tc, "linking " + webModuleNode.getPath()
									+ " to " + txcls.getPath());
						webModuleNode.addNode(txcls);
					}
				}
				String[] patterns = getWCMPatterns(wcm, modType);

				String contextRoot = normalizePatterns(patterns);

				webModuleNode.setProperty(this.odc.webModuleContextRoot,
						contextRoot);

				for (int i = 0; i < patterns.length; i++) {
					String patt = patterns[i];
					if (tc.isDebugEnabled())
						Tr.debug(tc, "pattern=" + patt);

					if (wcnode.getType() == odc.webServiceSLAWorkClass
							|| wcnode.getType() == odc.webServiceRouteWorkClass) {
						String[] matchExprTokens = patt.split(":");

						if (matchExprTokens.length == 3) {
							String serviceName = matchExprTokens[0];
							String serviceOp = matchExprTokens[1];
							ODCNode serviceNode = this.targetTree.createNode(
									serviceName, this.odc.webService,
									webModuleNode, dynWC);
							this.targetTree
									.createNode(serviceOp,
											this.odc.webServiceOperation,
											serviceNode, dynWC);
						}
					} else {
						ODCNode temp_foreignTarget = this.targetTree.createNode(
								patt, modType.odcChildNodeType, webModuleNode,
								dynWC);
						// Marks the node as a foreign target application in transient properties,
						// so it is not written into the persistent tree data.
						temp_foreignTarget.getTransientProperties().put(
								"dwlm.foreign-target-application", Boolean.TRUE);
					}
					if (wcnode.getType() == odc.webSLAWorkClass
							|| wcnode.getType() == odc.webRouteWorkClass) {
						patt = contextRoot + patt;
						this.targetTree.createNode(patt,
								modType.odcChildNodeType, wcnode, dynWC);
						this.targetTree.createNode(webModuleNode.getPath()
								+ ":" + patt, this.odc.webPattern, wcnode,
								dynWC);

						wc_child_uri.remove(webModuleNode.getPath() + ":"
								+ patt);
					} else if (wcnode.getType() == odc.webServiceSLAWorkClass
							|| wcnode.getType() == odc.webServiceRouteWorkClass) {
						// Same rewrite as the foreign-module branch, keyed by this web module's
						// name.
						if (!patt.equals("/*")) {
							String[] matchExprTokens = patt.split(":");
							String serviceName = matchExprTokens[0];
							String serviceOp = matchExprTokens[1];
							patt = webModuleNode.getName();
							patt += ":" + serviceName;
							patt += ":" + serviceOp;
							this.targetTree.createNode(patt,
									modType.odcChildNodeType, wcnode, dynWC);
						}
					} else {
						this.targetTree.createNode(patt,
								modType.odcChildNodeType, wcnode, dynWC);
					}
					wc_child_foreign_target_app.remove(patt);
				}
				// Foreign-target children of the web module that this work class no longer names
				// are removed.
				removeGSCModules(webModuleNode, modType.odcChildNodeType,
						wc_child_foreign_target_app);
			}
		}
		removeLinks(wcnode, wc_child_foreign_target_app, modType.odcChildNodeType);

		if (wcnode.getType() == odc.webSLAWorkClass
				|| wcnode.getType() == odc.webRouteWorkClass) {

			removeLinks(wcnode, wc_child_uri, this.odc.webPattern);

		}

	}

	protected void removeGSCModules(ODCNode ty, ODCNodeType sub,
			List childrenToDelete) throws ODCException {
		if (tc.isDebugEnabled())
			Tr.entry(tc, "removeGSCModules");
		for (Iterator iter = childrenToDelete.iterator(); iter.hasNext();) {
			String child_name = (String) iter.next();
			if (tc.isDebugEnabled())
				Tr.debug(tc, "removing pattern " + child_name);
			ODCNode fttarget = ty.getChild(sub, child_name);
			if (fttarget != null) {
				if (tc.isDebugEnabled())
					Tr.debug(tc, "removing associated node: "
							+ fttarget.getPath());
				fttarget.remove();
			}
		}
		if (tc.isDebugEnabled())
			Tr.exit(tc, "removeGSCModules");
	}

	protected String normalizePatterns(String[] patterns) {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "normalizePatterns", patterns);

		// An empty array gives an empty context root and leaves nothing to strip.
		if (patterns.length == 0)
			return "";

		String prefix = patterns[0];
		for (int i = 1; i < patterns.length; i++) {
			String pattern = patterns[i];
			if (tc.isDebugEnabled())
				Tr.debug(tc, "processing pattern " + pattern);
			int len = pattern.length();
			int j = 0;
			// Computes the longest common prefix of all patterns; if a shorter pattern is itself a
			// prefix of the current prefix, it becomes the new prefix. Example: "/a/b/x" and
			// "/a/b/yz" give "/a/b/".
			while (j < prefix.length()) {
				if (j == len) {
					prefix = pattern;
					if (tc.isDebugEnabled())
						Tr.debug(tc, "pattern is new prefix");
					break;
				}
				if (prefix.charAt(j) == pattern.charAt(j)) {
					j++;
					continue;
				}

				prefix = prefix.substring(0, j);
				if (tc.isDebugEnabled())
					Tr.debug(tc, "new prefix is " + prefix);
				break;
			}
		}

		if (tc.isDebugEnabled())
			Tr.debug(tc, "max prefix = " + prefix);

		// Cuts the common prefix back to its last '/' so that it ends on a path segment. "/a/b/"
		// becomes "/a/b", and the patterns become "/x" and "/yz". A prefix whose only slash is at
		// index 0 gives "", so patterns are left unchanged.
		int index = prefix.lastIndexOf('/');
		if (index == 0) {
			prefix = "";
		} else if (index > 0) {
			prefix = prefix.substring(0, index);
		}
		int plen = prefix.length();
		if (plen > 0) {
			for (int i = 0; i < patterns.length; i++) {
				// Patterns are stripped in place. The caller's array then holds only the suffixes,
				// and the returned prefix is stored as the module's context root.
				patterns[i] = patterns[i].substring(plen);
			}
		}

		if (tc.isEntryEnabled())
			Tr.exit(tc, "normalizePatterns", prefix);
		return prefix;
	}

	protected ODCNode findGSCPatternModule(String contextRoot,
			ModuleType modType, ODCNode cluster) throws Exception {
		ODCNode[] servers = cluster.getNodes(modType.odcNodeType);
		for (int i = 0; i < servers.length; i++) {
			ODCNode server = servers[i];
			ODCNode pattern = server.getNode(modType.odcChildNodeType,
					contextRoot);
			// Returns the first node of the module type under the cluster that has a child named
			// contextRoot, or null if none has one.
			if (pattern != null) {
				return server;
			}
		}
		return null;
	}

	protected void linkVhgToMod(ODCNode vhgNode, ODCNode modNode,
			ODCNode existingClNode) throws Exception {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "linkVhgToMod", new Object[] { vhgNode, modNode,
					existingClNode });
		if (vhgNode != null) {
			ODCNode link = modNode.getNode(this.odc.vhostGroup);
			if (link != null) {
				// The module is already in this virtual host group, so nothing changes. This path
				// returns without the exit trace.
				if (link == vhgNode) {
					return;
				}
				// A module belongs to at most one virtual host group, so it is moved out of the
				// old group before being added to the new one.
				link.removeNode(modNode);
			}
			vhgNode.addNode(modNode);
		}
		if (tc.isEntryEnabled())
			Tr.exit(tc, "linkVhgToMod");
	}
}
