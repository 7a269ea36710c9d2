/*
 * Watches configuration repository changes in the deployment manager and turns changes to dynamic
 * clusters, their clusters, servers, nodes and node groups into notifications, cleanup and
 * template or server index updates. The repository calls onChangeStart before a change is applied;
 * it records, per event id, facts about documents that are about to be deleted. onChangeCompletion
 * reads those facts back and then dispatches each changed URI, by its token count and path
 * segments, to the handler methods. Handlers share a temporary workspace that is created lazily
 * for each event, saved or released at the end, and then removed. Node and node group changes
 * start a background thread that re-evaluates every membership policy in its own workspace.
 */
package com.ibm.ws.xd.config.dc.impl;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.exception.RepositoryException;
import com.ibm.websphere.management.repository.ConfigChangeNotifier;
import com.ibm.websphere.management.repository.ConfigRepository;
import com.ibm.websphere.management.repository.ConfigRepositoryEvent;
import com.ibm.websphere.management.repository.ConfigRepositoryFactory;
import com.ibm.websphere.management.repository.ConfigRepositoryListener;
import com.ibm.websphere.management.repository.DocumentContentSource;
import com.ibm.websphere.models.config.dynamiccluster.DynamicCluster;
import com.ibm.websphere.models.config.serverindex.ServerEntry;
import com.ibm.websphere.models.config.serverindex.ServerIndex;
import com.ibm.websphere.models.config.topology.cluster.ClusterMember;
import com.ibm.websphere.models.config.topology.cluster.ServerCluster;
import com.ibm.websphere.models.util.WASEcoreUtil;
import com.ibm.ws.exception.ComponentDisabledException;
import com.ibm.ws.exception.ConfigurationError;
import com.ibm.ws.exception.ConfigurationWarning;
import com.ibm.ws.exception.RuntimeError;
import com.ibm.ws.exception.RuntimeWarning;
import com.ibm.ws.runtime.component.ComponentImpl;
import com.ibm.ws.security.core.SecurityContext;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.sm.workspace.WorkSpaceException;
import com.ibm.ws.sm.workspace.WorkSpaceManagerFactory;
import com.ibm.ws.xd.config.dc.exception.DynamicClusterNotFoundException;
import com.ibm.ws.xd.config.dc.helper.DynamicClusterConfigManagerHelper;
import com.ibm.ws.xd.config.dc.helper.DynamicClusterDiffMergeHelper;
import com.ibm.ws.xd.config.dc.helper.DynamicClusterSeverIndexHelper;
import com.ibm.ws.xd.config.dc.middlewareserver.DynamicClusterMiddlewareServerFileHelper;
import com.ibm.ws.xd.config.dc.util.DynamicClusterConfigUtil;
import com.ibm.ws.xd.middlewareserver.commands.MiddlewareServerAdminUtils;
import com.ibm.ws.xd.util.SecurityHelper;
import com.ibm.ws.xd.util.XD;
import com.ibm.ws.xd.util.XDPlatformHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;

import javax.management.InstanceNotFoundException;
import javax.management.MBeanException;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.management.ReflectionException;

/**
 * Listens to the configuration change events and will send Dyanmic Cluster
 * notifications as appropriate.
 */
public class DynamicClusterNotificationListener extends ComponentImpl implements ConfigRepositoryListener {

	/**
	 * Trace component shared by every instance and the nested runnable; the entry, exit and debug
	 * calls are guarded by its level checks, so they cost nothing when tracing is off.
	 */
	private static TraceComponent tc = Tr.register(DynamicClusterNotificationListener.class, "XDAdmin",
			"com.ibm.ws.xd.xdadmin.dc.resources.xdadmindc");

	/**
	 * Cell of this deployment manager, set in initialize and used to build repository URIs such as
	 * cells/<cell>/clusters/<name>.
	 */
	private String cellName = null;
	/**
	 * Repository handle obtained in initialize; this listener registers itself on it, and the
	 * deletion methods list, extract, modify and delete documents through it.
	 */
	private ConfigRepository repository = null;
	/**
	 * Last known operational mode per dynamic cluster, keyed by
	 * DynamicClusterConfigHelper.constructDCKey(name); it decides whether a modified
	 * dynamiccluster.xml really changed mode.
	 */
	private Map dc2OperationalMode = new Hashtable();
	/**
	 * Event id to a HashMap of "cell:node:server" to dynamic cluster name, filled in onChangeStart
	 * for server.xml deletions and consumed and cleared in onChangeCompletion.
	 */
	private Map server2DCInfo = new Hashtable();
	/**
	 * Event id to a HashMap of "cell:dynamicClusterName" to that same name, marking dynamic
	 * clusters whose backing cluster must not be deleted on completion.
	 */
	private Map cluster2DCInfo = new Hashtable();

	/**
	 * Admin service, fetched on first use by getAdminService and reused afterwards.
	 */
	private AdminService _adminservice = null;
	/**
	 * Cached name of the dynamic cluster config manager MBean; it stays null until a lookup finds
	 * one, so later calls keep querying until it appears.
	 */
	private ObjectName _dynamicClusterConfigManagerMBean = null;
	/**
	 * Re-evaluates all membership policies in a new workspace and saves and syncs nodes only if
	 * the evaluation reports a change. The lock field holds a string literal, and Java interns
	 * literals, so every instance locks the same object and runs never overlap, even though each
	 * change event starts its own thread.
	 */
	private class HandleEvaluteAllMembershipPolicy implements Runnable {
		
		// we use this lock to prevent this logic to run more than once at a time
		private String workSpaceLock = "workSpaceLock";

		public void run() {
			if (tc.isEntryEnabled()) Tr.entry(tc, "HandleEvaluteAllMembershipPolicy", new Object[]{this});
	 		// Holds the caller subject returned by the push so the outer finally can restore it;
	 		// it stays null when security is off, and then nothing is popped.
	 		SecurityHelper.Subject caller = null;
			try {
				if (SecurityContext.isSecurityEnabled()) {
					caller = SecurityHelper.pushServerCredentials();
				}	
				boolean saveNeeded = false;
				WorkSpace ws = null;
				// The workspace name carries the current time in milliseconds, which keeps runs
				// that start at different times apart.
				String workSpaceName = "DC_" + System.currentTimeMillis();
				// The whole create, evaluate, save and remove sequence runs under the shared lock,
				// so two threads never work on policy evaluation at the same moment.
				synchronized(workSpaceLock){
					try {
						ws = WorkSpaceManagerFactory.getManager().getWorkSpace(workSpaceName);
						Tr.debug(tc, "HandleEvaluteAllMembershipPolicy: calling evaluteAllMembershipPolicy()");
						// A true result means the evaluation changed configuration in the
						// workspace, so the workspace has to be saved; on false the workspace is
						// only removed.
						if (DynamicClusterConfigManagerHelper.evaluteAllMembershipPolicy(ws)) {
							Tr.debug(tc, "HandleEvaluteAllMembershipPolicy: need to save the workspace");
							saveNeeded = true;
						}

						if (ws != null) {
							if (saveNeeded) {
								Tr.debug(tc, "HandleEvaluteAllMembershipPolicy: saving the workspace");
								// Saving comes first so that the following node sync pushes the
								// configuration just written; syncing before the save would push
								// stale documents.
								ws.synch(new HashMap(0));
								Tr.debug(tc, "HandleEvaluteAllMembershipPolicy: sync active nodes");
								DynamicClusterConfigManagerHelper.syncActiveNodes(false);
							}
						}
					}
					catch (WorkSpaceException e) {
						Tr.error(tc, "XADC0011", e);
					}
					finally {
						// The workspace is removed whether or not the save ran or failed, so each
						// run leaves no workspace behind.
						if (ws != null) {
							try {
								WorkSpaceManagerFactory.getManager().removeWorkSpace(workSpaceName);
							}
							catch (WorkSpaceException e) {
								Tr.error(tc, "XADC0011", e);
								e.printStackTrace();
							}
						}
					}
				}
			}
			finally {
				// Restores the original credentials even if the workspace work threw an exception.
				if (caller != null){
					SecurityHelper.popServerCredentials(caller);
				}
			}
			if (tc.isEntryEnabled()) Tr.exit(tc, "HandleEvaluteAllMembershipPolicy");
		}
	}

	/**
	 * Cleans up the dynamic cluster
	 * Delete referenced cluster
	 * Delete Cluster Members
	 */
	private boolean deleteDynamicCluster(String dcName) {
		// Deletes the dynamic cluster documents, its backing cluster documents and its members'
		// server documents in one repository call, after stopping running members and dropping
		// their server index entries. It then forgets the stored mode and sends a removed
		// notification. It always returns false.
		if (tc.isEntryEnabled())
			Tr.entry(tc,"deleteDynamicCluster", new Object[] { dcName, this });
		
		// Listing with depth 1 and Integer.MAX_VALUE returns the documents found under the
		// directory, for example cells/c1/clusters/dc1, so every file of the cluster is deleted
		// together.
		String clusterURI = "cells/" + cellName + "/clusters/" + dcName;
		String[] clusterURIs = repository.listResourceNames(clusterURI, 1,
				Integer.MAX_VALUE);

		String dcURI = "cells/" + cellName + "/dynamicclusters/" + dcName;
		String[] uris = repository.listResourceNames(dcURI, 1, Integer.MAX_VALUE);

		//
		// Before deleting the Dynamic Cluster, iterate through all cluster
		// members and stop the server env if required.
		//
		String[] clusterMemberUris = null;

		try {
			// Member lookup is only needed when the backing cluster still has documents; its side
			// effects (stopping servers, editing serverindex.xml) happen inside the helper.
			if (clusterURIs != null && clusterURIs.length > 0) {
				clusterMemberUris = getClusterMemberURIsForDeletion(dcName);
			}
		}
		catch (MalformedObjectNameException e) {
			Tr.error(tc, "XADC0019", e);
		}
		catch (InstanceNotFoundException e) {
			Tr.error(tc, "XADC0019", e);
		}
		catch (RepositoryException e) {
			Tr.error(tc, "XADC0019", e);
		}
		catch (DynamicClusterNotFoundException e) {
			Tr.error(tc, "XADC0019", e);
		}
		catch (MBeanException e) {
			Tr.error(tc, "XADC0019", e.getTargetException());
		}
		catch (ReflectionException e) {
			Tr.error(tc, "XADC0019", e);
		}
		catch (IOException e) {
			Tr.error(tc, "XADC0019", e);
		}
		
		// A failed member lookup leaves the array null; an empty array lets the length arithmetic
		// below treat that case the same as "no members".
		if (clusterMemberUris == null) {
			clusterMemberUris = new String[0];
		}

		String[] allUris = null;
		// Example: 1 dynamic cluster document, 1 cluster document and 3 member documents give an
		// array of 5, with the dynamic cluster document at index 0, the cluster at 1 and the
		// members at 2 to 4.
		if (uris.length > 0) {
			allUris = new String[clusterURIs.length + uris.length + clusterMemberUris.length];
			System.arraycopy(uris, 0, allUris, 0, uris.length);
			if (clusterURIs.length > 0) {
				System.arraycopy(clusterURIs, 0, allUris, uris.length, clusterURIs.length);
			}
			if (clusterMemberUris.length > 0) {
				System.arraycopy(clusterMemberUris, 0, allUris, uris.length + clusterURIs.length, clusterMemberUris.length);
			}

			deleteDocuments(allUris);
		}
		else if (clusterURIs.length > 0) {
			if (clusterMemberUris.length > 0) {
				allUris = new String[clusterURIs.length + clusterMemberUris.length];
				System.arraycopy(clusterURIs, 0, allUris, 0, clusterURIs.length);
				System.arraycopy(clusterMemberUris, 0, allUris, clusterURIs.length, clusterMemberUris.length);
				deleteDocuments(allUris);
			}
			else {
				deleteDocuments(clusterURIs);
			}

		}

		// Remove any references to it in the dc2OperationalMode map
		String dcKey = DynamicClusterConfigHelper.constructDCKey(dcName);
		// Dropping the stored mode means a dynamic cluster that is later created again with the
		// same name starts fresh in handleDynamicClusterModified.
		if (dc2OperationalMode.containsKey(dcKey)) {
			dc2OperationalMode.remove(dcKey);
		}

		// The removed notification carries no extra properties; sendDynamicClusterNotification
		// adds the cluster and cell names.
		sendDynamicClusterNotification(cellName, dcName, "websphere.dc.removed", null);

		if (tc.isEntryEnabled())
			Tr.exit(tc,"deleteDynamicCluster", Boolean.FALSE);

		return false;
	}
	
	
	/**
	 * Builds the list of server document URIs for every member of the dynamic cluster and, while
	 * walking the members, stops each running member and removes its entry from the node's
	 * serverindex.xml. Repository errors while writing the server index are only traced, so one
	 * failing node does not stop the walk.
	 */
	private String[] getClusterMemberURIsForDeletion(String dcName) throws DynamicClusterNotFoundException, MalformedObjectNameException, InstanceNotFoundException, MBeanException, ReflectionException, RepositoryException, IOException {
		if (tc.isEntryEnabled())
			Tr.entry(tc,"getClusterMemberURIsForDeletion", new Object[] { dcName, this });

		String memberUri = null;
		ArrayList clusterMemberUris = new ArrayList();		

			// The empty node name makes getClusterMembers return every member instead of filtering
			// by node.
			List dcClusterMembers = getClusterMembers(dcName, ""); //empty nodeName means get all members
			if (dcClusterMembers != null && dcClusterMembers.size() > 0) {
				Iterator members = dcClusterMembers.iterator();
				while (members.hasNext()) {
					ClusterMember cm = (ClusterMember) members.next();
					
					// Example: node n1 and member m1 in cell c1 give cells/c1/nodes/n1/servers/m1,
					// whose documents are all collected for deletion.
					memberUri =	"cells/" + cellName + "/nodes/"	+ cm.getNodeName() + "/servers/" +  cm.getMemberName();
					String[] uris = repository.listResourceNames(memberUri, 1, Integer.MAX_VALUE);
					if (uris != null && uris.length > 0) {
						clusterMemberUris.addAll(Arrays.asList(uris));
					}
					
					// Stop the Environment
					checkIfRunningAndStop(cm.getNodeName(), cm.getMemberName());

					// Each member's node has its own serverindex.xml, so the index is extracted
					// and written once per member, even when several members share a node.
					String severIndexUri = "cells/" + cellName + "/nodes/" + cm.getNodeName() + "/serverindex.xml";
					ServerIndex serverIndex = null;
					// A null source means the node has no server index document, and the member is
					// skipped without error.
					DocumentContentSource source = repository.extract(severIndexUri);
					if (source != null) {
						serverIndex = (ServerIndex) DynamicClusterConfigHelper.getTopLevelWCCMObject(source);
						if (serverIndex != null) {
							serverIndex.eResource();

							List serverEntries = serverIndex.getServerEntries();
							if (null != serverEntries && serverEntries.size() > 0) {

								ListIterator iter = serverEntries.listIterator();
								int i = 0;
								Object o;
								ServerEntry se;
								ServerEntry serverEntry = null;
								// The walk stops at the first ServerEntry whose server name equals
								// the member name; entries of other types are passed over.
								while (iter.hasNext()) {
									o = iter.next();
									if (o instanceof ServerEntry) {
										se = (ServerEntry) o;
										if (se.getServerName().equals(cm.getMemberName())) {
											serverEntry = se;
											break;
										}
										i++;
									}
								}
								if (null != serverEntry) {
									if (tc.isDebugEnabled())
										Tr.debug(tc, "Removing Server Entry from serverindex.xml = " + serverEntry.getServerName());
									// Removing the entry from the in-memory model must happen
									// before the resource is saved below, since the save
									// serialises the current model.
									WASEcoreUtil.remove(serverEntry);

									// write the updated serverindex.xml back to the repository
									ByteArrayOutputStream bos2 = new ByteArrayOutputStream(2 * 1024);
									// The whole model is serialised into a buffer and set as the
									// new content of the same source, so the modify call replaces
									// the old document.
									serverIndex.eResource().save(bos2, null);
									source.setSource(new ByteArrayInputStream(bos2.toByteArray()));

									try {
										repository.modify(source);
									}
									catch (RepositoryException e) {
										Tr.debug(tc, "Repository Error while removing entry from serverindex.xml", e);
									}
								}
							}
						}
					}


				}
			}
			
			String[] clusterMemberUrisArray = new String[clusterMemberUris.size()];
			if (tc.isEntryEnabled())
				Tr.exit(tc,"getClusterMemberURIsForDeletion", clusterMemberUris);
			// Returns an empty array, never null, when there are no members or no member has
			// documents.
			return (String[]) clusterMemberUris.toArray(clusterMemberUrisArray);	
	}


	/**
	 * Determines if the specified server is running or not
	 */
	private boolean checkIfRunning(String nodeName, String serverName) throws MalformedObjectNameException,
			InstanceNotFoundException, MBeanException, ReflectionException {
		if (tc.isEntryEnabled())
			Tr.entry(tc,"checkIfRunning", new Object[] { nodeName, serverName, this });

		boolean bRunning = false;

		// The pattern matches any registered Server MBean for this node and process name; a match
		// means the server process is up.
		ObjectName serverObjectName = new ObjectName("WebSphere:*,type=Server,node=" + nodeName + ",process="
				+ serverName);
		Set serverObjects = getAdminService().queryNames(serverObjectName, null);
		// A non-empty query result is the only test; nothing is invoked on the server.
		if (serverObjects != null && serverObjects.size() > 0) {
			// The server is running
			bRunning = true;
		}
		if (tc.isEntryEnabled())
			Tr.exit(tc,"checkIfRunning");

		return bRunning;
	}

	/**
	 * Determines if the specified server is running, if it is then stop it.
	 */
	private void checkIfRunningAndStop(String nodeName, String serverName) throws MalformedObjectNameException,
			InstanceNotFoundException, MBeanException, ReflectionException {
		if (tc.isEntryEnabled())
			Tr.entry(tc,"checkIfRunningAndStop", new Object[] { nodeName, serverName, this });

		// Same pattern as checkIfRunning: a registered Server MBean means the process is running
		// and can be stopped through it.
		ObjectName serverObjectName = new ObjectName("WebSphere:*,type=Server,node=" + nodeName + ",process="
				+ serverName);
		Set serverObjects = getAdminService().queryNames(serverObjectName, null);
		// Only the first matching MBean is stopped; a server that is not running is left alone and
		// the method returns quietly.
		if (serverObjects != null && serverObjects.size() > 0) {
			// The server is running
			ObjectName instance = (ObjectName) serverObjects.iterator().next();

			// stop the server, falling back to stopImmediate if stop fails
			String operationToInvoke = "stop";
			// Any exception from the plain stop triggers the immediate stop; an exception from
			// that second call is not caught and reaches the caller.
			try {
				getAdminService().invoke(instance, operationToInvoke, null, null);
			}
			catch (Exception e) {
				operationToInvoke = "stopImmediate";
				getAdminService().invoke(instance, operationToInvoke, null, null);
			}
			if (tc.isEntryEnabled())
				Tr.exit(tc,"stopInstance");
		}
		if (tc.isEntryEnabled())
			Tr.exit(tc,"checkIfRunningAndStop");
	}

	/**
	 * Delete the documents specified in the String[]
	 */
	private void deleteDocuments(String[] uris) {
		if (tc.isEntryEnabled())
			Tr.entry(tc,"deleteDocuments", new Object[] { uris, this });

		// A null or empty list returns at once without touching the repository.
		if (uris == null || uris.length < 1) {
			if (tc.isEntryEnabled())
				Tr.exit(tc,"deleteDocuments");
			return;
		}

		try {
			// All URIs go in one delete call; a failure is logged and not rethrown, so the caller
			// goes on with its own cleanup.
			repository.delete(uris);
		}
		catch (RepositoryException e) {
			Tr.error(tc, "XADC0020", e);
		}

		if (tc.isEntryEnabled())
			Tr.exit(tc,"deleteDocuments");
	}

	/**
	 * Deletes the dynamic cluster belonging to a deleted cluster.xml.
	 * 
	 * @param tokens
	 *            the remaining tokens of the changed uri, starting at the
	 *            cluster name
	 */
	private void handleClusterDeletion(StringTokenizer tokens) {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "handleClusterDeletion", new Object[] { tokens, this });
		
		//pick the cluster name out of the string tokenizer, and
		//if it is not a dynamiccluster, don't bother futher
		String cluster = tokens.nextToken();
		// Ordinary clusters are ignored here; only clusters that still have a dynamic cluster
		// definition lead to cleanup.
		if (!DynamicClusterConfigUtil.doesDynamicClusterExist(cluster)) {
			if (tc.isEntryEnabled())
				Tr.exit(tc, "handleClusterDeletion - not a dynamic cluster");
			return;
		}
		
		// The next token is the file name; only a deleted cluster.xml, not other files in the
		// cluster folder, removes the dynamic cluster.
		String fileName = tokens.nextToken();

		if (fileName.equals("cluster.xml")) {
			// If the dyanmic cluster still exists, delete the dyanmic cluster
			String dcAgentUri = DynamicClusterConfigUtil.getDynamicClusterURI(cluster);
			
			// An empty or null URI means the dynamic cluster definition is already gone, so
			// nothing more is deleted.
			if (dcAgentUri != null && dcAgentUri.length() > 0) {
				deleteDynamicCluster(cluster);
			}
		}
			
		if (tc.isEntryEnabled())
			Tr.exit(tc, "handleClusterDeletion");

	}

	/**
	 * Stores the operational mode of an added dynamic cluster and sends the
	 * created notification.
	 */
	private void handleDynamicClusterAdded(String cellName, String dyanmicClusterName, String dynamicClustefilePath) {
		if (tc.isEntryEnabled())
			Tr.entry(tc,"handleDynamicClusterAdded", new Object[] { cellName, dyanmicClusterName, dynamicClustefilePath, this });

		DynamicCluster dc = null;
		try {
			// Reads the dynamic cluster model from the changed document; if reading fails, dc
			// stays null and only the notification below is sent.
			dc = (DynamicCluster) DynamicClusterConfigHelper.getTopLevelWCCMObject(dynamicClustefilePath);
		}
		catch (RepositoryException e) {
			Tr.error(tc, "XADC0017", e);
		}
		catch (IOException e) {
			Tr.error(tc, "XADC0017", e);
		}

		// The mode is stored so that a later modification of the same cluster can be compared
		// against it.
		if (dc != null) {
			String operationalMode = dc.getOperationalMode();
			String dcKey = DynamicClusterConfigHelper.constructDCKey(dyanmicClusterName);
			dc2OperationalMode.put(dcKey, operationalMode);
		}

		// The created notification is sent even when the model could not be read.
		sendDynamicClusterNotification(cellName, dyanmicClusterName, "websphere.dc.created", null);

		if (tc.isEntryEnabled())
			Tr.exit(tc,"handleDynamicClusterAdded");
	}

	/**
	 * Sends a mode changed notification when the operational mode of a
	 * modified dynamic cluster differs from the stored one.
	 */
	private void handleDynamicClusterModified(String cellName, String dynamicClusterShortName,
			String dynamicClustefilePath) {
		if (tc.isEntryEnabled())
			Tr.entry(tc,"handleDynamicClusterModified", new Object[] { cellName, dynamicClusterShortName, dynamicClustefilePath, this });

		DynamicCluster dc = null;
		try {
			dc = (DynamicCluster) DynamicClusterConfigHelper.getTopLevelWCCMObject(dynamicClustefilePath);
		}
		catch (RepositoryException e) {
			Tr.error(tc, "XADC0017", e);
		}
		catch (IOException e) {
			Tr.error(tc, "XADC0017", e);
		}

		if (dc != null) {
			String operationalMode = dc.getOperationalMode();
			String dcKey = DynamicClusterConfigHelper.constructDCKey(dynamicClusterShortName);

			if (tc.isDebugEnabled()) {
				Tr.debug(tc," Current State of dc2OperationalModeMap = " + dc2OperationalMode);
			}

			// If we don't have the dc in the operationalModeMap yet,
			// store it into the map and send a Notification
			if (!dc2OperationalMode.containsKey(dcKey)) {
				// A cluster not seen before (for example, one that existed before this listener
				// started) is treated as a mode change, so its current mode is always announced
				// once.
				dc2OperationalMode.put(dcKey, operationalMode);
				if (tc.isDebugEnabled()) {
					Tr.debug(tc," Put " + dcKey + " with value = " + operationalMode +" into dc2OperationalModeMap");
					Tr.debug(tc," Current State of dc2OpertionalModeMap = " + dc2OperationalMode);

				}
				Properties props = new Properties();
				props.put("operationalMode", operationalMode);
				sendDynamicClusterNotification(cellName, dynamicClusterShortName,
						"websphere.dc.mode.changed", props);
			}
			else {
				// Example: stored "manual", new "automatic" gives a mode-changed notification and
				// stores "automatic"; a second change event that still says "automatic" sends
				// nothing.
				String savedOperationalMode = (String) dc2OperationalMode.get(dcKey);
				if (!operationalMode.equals(savedOperationalMode)) {
					dc2OperationalMode.put(dcKey, operationalMode);
					if (tc.isDebugEnabled()) {
						Tr.debug(tc," Put " + dcKey + " with value = " + operationalMode +" into dc2OperationalModeMap");
						Tr.debug(tc," Current State of dc2OperationalModeMap = " + dc2OperationalMode);
					}
					Properties props = new Properties();
					props.put("operationalMode", operationalMode);
					sendDynamicClusterNotification(cellName, dynamicClusterShortName,
							"websphere.dc.mode.changed", props);
				}
				else {
					if (tc.isDebugEnabled()) {
						Tr.debug(tc, " No change in Op mode detected....");
					}
				}
			}
		}

		if (tc.isEntryEnabled())
			Tr.exit(tc,"handleDynamicClusterModified");
	}

	/**
	 * Uses the dynamic cluster name stored for this event in onChangeStart, because by completion
	 * the server document is gone. It notifies member removal, stops the server if running, and
	 * removes the server from a foreign-type dynamic cluster. It returns true only in that last
	 * case, so the caller knows the workspace needs a save.
	 */
	private boolean handleServerDeletion(String mapKey, String cell, String node, String server,
			WorkSpace ws) {
		if (tc.isEntryEnabled())
			Tr.entry(tc,"handleServerDeletion", new Object[] { cell, node, server, ws, this });

		boolean needsSave = false;
		// mapKey is the event id; no stored map means the deleted server did not belong to a
		// dynamic cluster, and nothing is done.
		HashMap deletedServerInfoMap = (HashMap) server2DCInfo.get(mapKey);
		String deletedServerDCMapKey = null;
		if (deletedServerInfoMap != null) {
			// Example: cell c1, node n1, server s1 give the key "c1:n1:s1", the same key
			// storeDeleteServerInfo built.
			deletedServerDCMapKey = cell + ":" + node + ":" + server;
			String dynamicClusterShortName = (String) deletedServerInfoMap.get(deletedServerDCMapKey);

			if (dynamicClusterShortName != null) {
				if (tc.isDebugEnabled()) {
					Tr.debug(tc,"dynamicClusterName=" + dynamicClusterShortName);
				}

				Tr.info(tc, "DynamicCluster " + dynamicClusterShortName + " member removed server " + server + " node "
						+ node);

				Properties props = new Properties();
				props.put("serverName", server);
				props.put("nodeName", node);
				// The removal notification goes out before the stop and the model update, so it is
				// sent even if those later steps fail.
				sendDynamicClusterNotification(cell, dynamicClusterShortName,
						"websphere.dc.memberremoved", props);

				String serverType = null;
				try {
					// The server type decides both how the server is stopped and whether it must
					// be removed from the dynamic cluster model.
					serverType = DynamicClusterConfigManagerHelper.getServerType(cell, dynamicClusterShortName, ws);
					if (tc.isDebugEnabled()) {
						Tr.debug(tc,"serverType=" + serverType);
					}
					// If the server is in this node running, then stop it!
					try {
						if (tc.isDebugEnabled()) {
							Tr.debug(tc,"about to stop nodeName=" + node + " serverName=" + server
									+ " if it is running");
						}
						// A failure while stopping is caught on its own so the foreign server
						// removal below still runs.
						DynamicClusterConfigManagerHelper.checkIfRunningAndStop(serverType, node, server);
					}
					catch (Throwable t) {
						if (tc.isDebugEnabled()) {
							Tr.debug(tc,"Exception encountered while stopping nodeName=" + node + " serverName="
									+ server);
						}
						t.printStackTrace();
					}
					// Only foreign server types are removed from the dynamic cluster model here;
					// for other types the workspace is left untouched.
					if (serverType != null && MiddlewareServerAdminUtils.isForeignServer(serverType)) {
						DynamicCluster dcObj = DynamicClusterConfigManagerHelper
								.getDynamicCluster(DynamicClusterConfigManagerHelper.getDynamicClusterResource(cell,	dynamicClusterShortName, ws));
						if (tc.isDebugEnabled()) {
							Tr.debug(tc, "call removeServerFromDynamicCluster");
						}
						DynamicClusterConfigManagerHelper.removeServerFromDynamicCluster(dcObj, node, server);
						// The removal changed the workspace, so the caller must save it.
						needsSave = true;
					}
					
				} catch(Exception ex) {
				}
			}
		}
		return needsSave;
	}

	/**
	 * Looks up the dynamic cluster of a server about to be deleted, while its document still
	 * exists, and stores it under the event id for handleServerDeletion. Any exception leaves
	 * nothing stored.
	 */
	private void storeDeleteServerInfo( String eventId, String cell, String node, String server, WorkSpace ws) {
		//remember the dynamic cluster of a server that is about to be deleted,
		//keyed by event id, so it is still known when the change completes
		if (tc.isEntryEnabled())
			Tr.entry(tc,"storeDeleteServerInfo", new Object[] { eventId, cell, node, server, ws, this });
		try {


			// Several servers can be deleted in one event, so their entries share one map per
			// event id.
			HashMap serverInfoMap = (HashMap) server2DCInfo.get(eventId);
			if (serverInfoMap == null) {
				serverInfoMap = new HashMap();
			}

			// The lookup reads the workspace view of the node and server, which at change start
			// still holds the document being deleted.
			String dynamicClusterShortName = DynamicClusterConfigUtil.getDynamicClusterName(node, server, ws);
			if (tc.isDebugEnabled()) {
				Tr.debug(tc,"dynamicClusterName=" + dynamicClusterShortName);
			}
			// Names that are null, empty or one character long are not recorded, so the server is
			// then treated as not belonging to a dynamic cluster.
			if (dynamicClusterShortName != null
				&& dynamicClusterShortName.length() > 1) {

				//Create the key to store this DC
				String dcMapKey = cell + ":" + node + ":" + server;
				serverInfoMap.put(dcMapKey, dynamicClusterShortName);
				// The map is put back every time, which also covers the first server of an event,
				// when the map was just created.
				server2DCInfo.put(eventId, serverInfoMap);
			}

			} catch(Exception ex) {
			}
		
	}

	
	/**
	 * Sends a member-added notification when a newly created server belongs to a dynamic cluster.
	 * It requires both a server type and a dynamic cluster name longer than one character; any
	 * exception suppresses the notification.
	 */
	private void handleServerAddition(String cell, String node, String server, WorkSpace ws) {
		if (tc.isEntryEnabled())
			Tr.entry(tc,"handleServerAddition", new Object[] { cell, node, server, ws, this });
	
		String serverServerType = null;
		
		try {

			
			//set serverServerType
			serverServerType = DynamicClusterConfigManagerHelper.getServerServerType(node, server, ws);

			// Both lookups read the workspace, which at completion already contains the new server
			// document.
			String dynamicClusterShortName = DynamicClusterConfigUtil.getDynamicClusterName(node, server, ws);
	
			if (tc.isDebugEnabled()) {
				Tr.debug(tc,"serverServerType=" + serverServerType);
			}
			if (tc.isDebugEnabled()) {
				Tr.debug(tc,"dynamicClusterName=" + dynamicClusterShortName);
			}
	
			// Example: type known and name "dc1" sends the notification; a null type or a name
			// such as "d" sends nothing.
			if (serverServerType != null
				&& dynamicClusterShortName != null
				&& dynamicClusterShortName.length() > 1) {
	
				Tr.info(tc, "DynamicCluster " + dynamicClusterShortName + " member added server " + server + " node "	+ node);
	
				Properties props = new Properties();
				props.put("serverName", server);
				props.put("nodeName", node);
				sendDynamicClusterNotification(cell, dynamicClusterShortName, "websphere.dc.memberadded", props);
			}
			
		}
		catch (Exception e) {
		}


	}

	
	/**
	 * Deletes the backing cluster of a deleted dynamic cluster unless onChangeStart marked it to
	 * be kept, and returns whether the helper changed the workspace. Exceptions from the helper
	 * give false.
	 */
	private boolean handleDynamicClusterDeletion(String eventId, String cell, String dynamicClusterShortName, WorkSpace ws) {
		if (tc.isEntryEnabled())
			Tr.entry(tc,"handleDynamicClusterDeletion", new Object[] { cell, dynamicClusterShortName, ws, this });

		boolean needsSave = false;
		boolean doDelete = true;
				
		// No stored map for this event means nothing was marked, so the cluster is deleted.
		HashMap deletedDCInfoMap = (HashMap) cluster2DCInfo.get(eventId);
		
		String deletedDCMapKey = null;
		if (deletedDCInfoMap != null ) {
		
			//find the static cluster name corresponding to the dc
			deletedDCMapKey = cell + ":" + dynamicClusterShortName;
			// A stored entry under "cell:name" marks a dynamic cluster whose cluster must not be
			// deleted here.
			String staticClusterName = (String) deletedDCInfoMap.get(deletedDCMapKey);
			
			if ( staticClusterName != null ) {
				if (tc.isDebugEnabled()) {
					Tr.debug(tc,"Don't delete the static cluster=" + staticClusterName);
				}
				doDelete = false;
			}
		}
		
		// The helper's result becomes the save flag that the caller ORs into its own.
		if (doDelete){
			try {
				needsSave = DynamicClusterConfigManagerHelper.deleteCluster(cell, dynamicClusterShortName, ws);
			}
			catch (Exception e) {
			}
		}


		return needsSave;
	}

	/**
	 * Stores "cell:name" for the event only when the dynamic cluster counts as a WAS dynamic
	 * cluster and is not managed, so completion skips deleting its cluster. Both checks must run
	 * now, while the dynamic cluster document still exists.
	 */
	private void storeDeleteDynamicClusterInfo( String eventId, String cell, String dynamicClusterShortName, WorkSpace ws) {
		//if this is a dynamic cluster having static clusters
		//we need to store the cluster names so that previously deleted static clusters are not deleted again
		if (tc.isEntryEnabled())
			Tr.entry(tc,"storeDynamicClusterInfo", new Object[] { eventId, cell, dynamicClusterShortName, ws, this });
		
		try {
		
			// Several dynamic clusters can be deleted in one event, so their entries share the
			// per-event map.
			HashMap clusterInfoMap = (HashMap) cluster2DCInfo.get(eventId);
			if ( clusterInfoMap == null ) {
				clusterInfoMap = new HashMap();
			}
			
			if (tc.isDebugEnabled()) {
				Tr.debug(tc,"dynamicClusterName=" + dynamicClusterShortName);
			}
			
			// Both checks take the workspace, which at change start still holds the document being
			// deleted.
			boolean isWASDynamicCluster = DynamicClusterConfigUtil.isWASDynamicCluster(cell, dynamicClusterShortName, ws);
			boolean isManagedDynamicCluster = DynamicClusterConfigUtil.isManagedDynamicCluster(cell, dynamicClusterShortName, ws);
			if (tc.isDebugEnabled()) {
				Tr.debug(tc,"isWASDynamicCluster=" + isWASDynamicCluster);
			}
			if (tc.isDebugEnabled()) {
				Tr.debug(tc,"isManagedDynamicCluster=" + isManagedDynamicCluster);
			}
			// The four combinations reduce to one case: only WAS and not managed is recorded; the
			// other three fall through, and their cluster is deleted later.
			if ( isWASDynamicCluster ) {
				if ( !isManagedDynamicCluster ) {
					//Create the key to store this cluster
					String clusterMapKey = cell + ":" + dynamicClusterShortName;
					clusterInfoMap.put(clusterMapKey, dynamicClusterShortName);
					// The per-event map is stored only when it received an entry, so events
					// without such clusters leave nothing behind.
					cluster2DCInfo.put(eventId, clusterInfoMap);
				}
			}
		
		}
		catch (Exception e) {
		}


	}
		
	/**
	 * Send notifications for various dynamic cluster events through the
	 * DynamicClusterConfigManager MBean.
	 * 
	 * @param cellName
	 *            - the cell name where this dynamic cluster will be used
	 * @param dyanmicClusterShortName
	 *            - The short name to refer to the cluster
	 * @param notificationType
	 *            - the JMX notification type
	 * @param myProps
	 *            - properties to be sent as part of the notification, may be
	 *            null
	 */
	private void sendDynamicClusterNotification(String cellName, String dyanmicClusterShortName,
			String notificationType, Properties myProps) {
		if (tc.isEntryEnabled())
			Tr.entry(tc,"sendDynamicClusterNotification", new Object[] { cellName, dyanmicClusterShortName, notificationType, this });

		// A null property set becomes an empty one so the two standard keys can always be added.
		if (myProps == null) {
			myProps = new Properties();
		}
		// These two keys are added to the caller's own Properties object, overwriting any entries
		// with the same names.
		myProps.put("dynamicClusterName", dyanmicClusterShortName);
		myProps.put("cellName", cellName);

		try {

			// With no config manager MBean registered the notification is dropped without an
			// error; the finally block still traces the exit.
			ObjectName dynamicClusterConfigManagerMBean = getDynamicClusterConfigManagerMBean();
			if (null == dynamicClusterConfigManagerMBean)
				return;
			if (tc.isDebugEnabled()) {
				Tr.debug(tc,"invoking sendDynamicClusterNotification");
			}

			// The signature array names the parameter types, Properties then String, so the JMX
			// server can pick the matching MBean operation.
			getAdminService().invoke(dynamicClusterConfigManagerMBean,
					"sendDynamicClusterNotification", new Object[] { myProps,
							notificationType }, new String[] { Properties.class.getName(), String.class.getName() });
		}
		catch (InstanceNotFoundException e) {
			Tr.error(tc, "ERROR_DYNAMICCLUSTER_NOTIFICATION_LISTENER", e);
			return;
		}

		catch (ReflectionException e) {
			Tr.error(tc, "ERROR_DYNAMICCLUSTER_NOTIFICATION_LISTENER", e);
			return;
		}
		catch (MBeanException e) {
			Tr.error(tc, "ERROR_DYNAMICCLUSTER_NOTIFICATION_LISTENER", e);
			return;
		}
		catch (MalformedObjectNameException e) {
			Tr.error(tc, "ERROR_DYNAMICCLUSTER_NOTIFICATION_LISTENER", e);
			return;
		}
		finally {
			// The finally block records the exit on every path, including the early returns from
			// the catch blocks.
			if (tc.isEntryEnabled())
				Tr.exit(tc,"sendDynamicClusterNotification");
		}
	}
	/*
	 * 
	 * @return AdminService implementation
	 */
	private AdminService getAdminService() {
		// The admin service is looked up once and reused by every JMX query and invoke in this
		// class.
		if (_adminservice == null) {
			_adminservice = AdminServiceFactory.getAdminService();
		}
		return _adminservice;
	}

	/*
	 * 
	 * @return ObjectName for the DynamicClusterConfigManager MBean
	 * @throws MalformedObjectNameException
	 *             - this should not occur and is not expected
	 */
	private ObjectName getDynamicClusterConfigManagerMBean() throws MalformedObjectNameException {
		// Once found, the name is cached for good; an empty result returns null without caching,
		// so the next call queries again.
		if (_dynamicClusterConfigManagerMBean == null) {
			if (tc.isDebugEnabled()) {
				Tr.debug(tc, "lookup DynamicClusterConfigManager MBean");
			}
			Set mBeans = getAdminService().queryNames(
					new ObjectName("WebSphere:*,type=DynamicClusterConfigManager,process=dmgr"), null);
			// The pattern limits the search to the MBean in the process named dmgr; if none
			// matches, callers treat it as "cannot notify".
			if (mBeans.isEmpty()) {
				if (tc.isDebugEnabled()) {
					Tr.debug(tc, "Could not find an MBean for the DynamicClusterConfigManager");
				}
				return null;
			}
			if (tc.isDebugEnabled()) {
				Tr.debug(tc, "Found an MBean for the DynamicClusterConfigManager");
			}
			// If more than one MBean matches, the first one returned by the set is used.
			_dynamicClusterConfigManagerMBean = (ObjectName) mBeans.iterator().next();
		}

		return _dynamicClusterConfigManagerMBean;
	}

	public void initialize(Object aConfiguration) throws ConfigurationWarning, ConfigurationError, ComponentDisabledException {
		if (tc.isEntryEnabled())
			Tr.entry(tc,"initialize", new Object[] {aConfiguration, this });

		// Each check throws ComponentDisabledException, so the component is disabled instead of
		// started when the feature is off, on a z/OS servant region, or outside the deployment
		// manager.
		if (!XD.isEnabled()) {
			throw new ComponentDisabledException("XD Disabled");
		}

		if (XDPlatformHelper.isZOS()) {
			//if running on zos, then run component only on control region
			if (!XDPlatformHelper.isZOSControlRegion()) {
				throw new ComponentDisabledException();
			}
		}

		// Only a deployment manager process continues; every other process type disables the
		// component.
		String pType = (getAdminService()).getProcessType();
		if (!pType.equals("DeploymentManager")) {
			if (tc.isEntryEnabled())
				Tr.exit(tc,"initialize", "ComponentDisabledException");
			throw new ComponentDisabledException("DynamicClusterNotificationListener only runs in Deployement Manager");
		}

		cellName = getAdminService().getCellName();
		// The repository must be set before the listener is registered, since callbacks use it to
		// read and delete documents.
		repository = ConfigRepositoryFactory.getConfigRepository();
		// From here on the repository calls onChangeStart and onChangeCompletion for each
		// configuration change.
		repository.addListener(this);

		// The superclass is initialised only after all the checks pass and the listener is
		// registered.
		super.initialize(aConfiguration);
		if (tc.isEntryEnabled())
			Tr.exit(tc,"initialize");
	}

	public void start() throws RuntimeWarning, RuntimeError {
		if (tc.isEntryEnabled())
			Tr.entry(tc,"start", this);
		// Only delegates to the superclass; all setup happens in initialize.
		super.start();
		if (tc.isEntryEnabled())
			Tr.exit(tc,"start");
	}

	/**
	 * Returns a List of all the cluster members for a dynamic cluster
	 */
	private static List getClusterMembers(String dcName, String nodeName) throws IOException, DynamicClusterNotFoundException {
		if (tc.isEntryEnabled())
			Tr.entry(tc,"getClusterMembers", new Object[] { dcName, nodeName });

		// Reads the backing cluster.xml of the named cluster in this process's own cell, for
		// example cells/c1/clusters/dc1/cluster.xml.
		String cellName = AdminServiceFactory.getAdminService().getCellName();
		String dcUri = "cells/" + cellName + "/clusters/" + dcName + "/cluster.xml";

		List result = new ArrayList();
		ServerCluster dcCluster = null;
		try {
			// A read error is logged and leaves the cluster null, so the method returns an empty
			// list instead of throwing.
			dcCluster = (ServerCluster) DynamicClusterConfigHelper.getTopLevelWCCMObject(dcUri);
		}
		catch (RepositoryException e) {
			Tr.error(tc, "XADC0017", e);
			if (tc.isDebugEnabled())
				Tr.debug(tc, "RepositoryException retrievng heapSize = " + e.getMessage(), e);
		}
		catch (IOException e) {
			Tr.error(tc, "XADC0017", e);
			if (tc.isDebugEnabled())
				Tr.debug(tc, "IOException retrievng heapSize = " + e.getMessage(), e);
		}

		// A missing cluster gives an empty list, which callers treat the same as a cluster without
		// members.
		if (dcCluster == null) {
			if (tc.isDebugEnabled())
				Tr.debug(tc,"Couldn't find cluster");
			if (tc.isEntryEnabled())
				Tr.exit(tc,"getDynamicClusterMembers", result);
			return result;
		}

		List members = dcCluster.getMembers();

		// A null or empty node name returns every member; otherwise only members whose node name
		// equals it exactly are kept.
		if (nodeName == null || nodeName.length() < 1) {
			result.addAll(members);
		}
		else {
			Iterator iter = members.iterator();
			while (iter.hasNext()) {
				ClusterMember clusMembers = (ClusterMember) iter.next();

				if (clusMembers.getNodeName().equals(nodeName)) {
					result.add(clusMembers);
				}
			}
		}

		if (tc.isEntryEnabled())
			Tr.exit(tc,"getDynamicClusterMembers", result);
		return result;

	}

	/**
	 * Runs before the repository applies a change and records, under the event id, the information
	 * that the deletion handlers will no longer be able to read at completion. Only deletions of
	 * dynamiccluster.xml and server.xml are recorded. Any exception is logged, and a workspace
	 * created here is always removed.
	 */
	public void onChangeStart(ConfigRepositoryEvent event) {
		if (tc.isEntryEnabled())
			Tr.entry(tc,"onChangeStart", new Object[] {event, this });

		// The event id links this call to the matching onChangeCompletion, which reads and then
		// clears the stored maps under the same key.
		String eventId = String.valueOf(event.getId());

		if (tc.isDebugEnabled()) {
			Tr.debug(tc,"DynamicClusterNotificationListener:onChangeStart: Event ID = " + eventId);
		}
		
		String wsName= null;
		WorkSpace ws = null;
		
		try {
			// A null change list means there is nothing to record, and no workspace is created.
			ConfigChangeNotifier[] configChanges = event.getChanges();
			if (configChanges != null) {
				StringTokenizer imiTokens = null;
				// The name is computed once per event, but the workspace itself is only created
				// when a recorded deletion needs it.
				wsName = "DC_1528_" + System.currentTimeMillis();
				
				
				for (int i = 0; i < configChanges.length; i++) {

					// Example: cells/c1/dynamicclusters/dc1/dynamiccluster.xml has 5 tokens;
					// cells/c1/nodes/n1/servers/s1/server.xml has 7.
					imiTokens = new StringTokenizer(configChanges[i].getUri(), "/");

					// countTokens gives the tokens not yet read, so it has to be checked before
					// any nextToken call.
					if (imiTokens.countTokens() == 5) {
						if (tc.isDebugEnabled()) {
							Tr.debug(tc,"countTokens=5");
						}
						// cells/cellName/dynamicclusters/dcName/dynamiccluster.xml
						String type = imiTokens.nextToken();
						// The third token is read only when the change is a deletion, because the
						// condition short-circuits; the next steps check the folder name and the
						// file name.
						String cell = imiTokens.nextToken();
						// change type 1 is a deletion
						if ( (configChanges[i].getChangeType() == 1) && (imiTokens.nextToken().equals("dynamicclusters"))) {
							String dynamicClusterShortName = imiTokens.nextToken();
							if (imiTokens.nextToken().equals("dynamiccluster.xml")) {
								
								if (tc.isDebugEnabled()) {
									Tr.debug(tc,"deleted dynamicCluster=" + dynamicClusterShortName);
								}
								
								// The workspace is created on first need and shared by every later
								// change in the same event.
								if ( ws == null ) {
									ws = WorkSpaceManagerFactory.getManager().getWorkSpace(wsName);
								}
								// The continue skips the 7-token check; after reading tokens in
								// this branch, at most 3 remain, so that check could not match
								// anyway.
								storeDeleteDynamicClusterInfo(eventId, cell, dynamicClusterShortName, ws);
								continue;
							}
						}
					}
					// This test runs on the same tokenizer, so it only matches a URI whose tokens
					// were not read above, in practice one that had exactly 7.
					if (imiTokens.countTokens() == 7) {
						if (tc.isDebugEnabled()) {
							Tr.debug(tc,"countTokens=7");
						}
						// cells/cellName/nodes/nodeName/servers/serverName/server.xml
						String type = imiTokens.nextToken();
						String cell = imiTokens.nextToken();
						// Only deleted server.xml documents under the nodes folder are recorded;
						// every other 7-token change is ignored at this stage.
						if ((configChanges[i].getChangeType() == 1)
							&& (imiTokens.nextToken().equals("nodes"))) {
							String node = imiTokens.nextToken();
							String type2 = imiTokens.nextToken();
							String server = imiTokens.nextToken();
							if (imiTokens.nextToken().equals("server.xml")) {
								if ( tc.isDebugEnabled() ) {
									Tr.debug(tc,"deleted server=" + server + " on node=" + node);
								}
								
								if ( ws == null ) {
									ws = WorkSpaceManagerFactory.getManager().getWorkSpace(wsName);
								}
								// Records the server's dynamic cluster now, because after the
								// deletion the lookup would no longer find the server.
								storeDeleteServerInfo(eventId, cell, node, server, ws);
								continue;
							}
						}
					}
				}
			}
		}
		catch (Exception e) {
			Tr.error(tc, "XADC0021", e);
		}
		finally {
			// The workspace was only for lookups, so it is removed without a save; failure to
			// remove it is ignored.
			if (ws != null) {
				try {
					WorkSpaceManagerFactory.getManager().removeWorkSpace(wsName);
				}
				catch (WorkSpaceException e) {
					
				}
			}
		}
		if (tc.isEntryEnabled())
			Tr.exit(tc,"onChangeStart");
	}

	
	/**
	 * Runs after a change is applied and dispatches each changed URI by token count (5 or 7),
	 * change type (1 deletion, 0 addition, otherwise modified) and folder name. Handlers that
	 * change configuration set needsSave, and the shared workspace is saved once at the end. The
	 * per-event maps from onChangeStart and the workspace are cleared in every case.
	 */
	public void onChangeCompletion(ConfigRepositoryEvent event) {
		if (tc.isEntryEnabled())
			Tr.entry(tc,"onChangeCompletion", new Object[] {event, this });

		// Same key as in onChangeStart, so the handlers find the maps stored for this event.
		String eventId = String.valueOf(event.getId());

		if (tc.isDebugEnabled()) {
			Tr.debug(tc,"DynamicClusterNotificationListener:onChangeCompletion: Event ID = " + eventId);
		}
		
		String wsName= null;
		WorkSpace ws = null;
		

		
		try {
			ConfigChangeNotifier[] configChanges = event.getChanges();
			
			if (configChanges != null) {
				StringTokenizer imiTokens = null;
				// One workspace name per event; each handler that needs a workspace creates it on
				// first use and then shares it.
				wsName = "DC_1600_" + System.currentTimeMillis();
				boolean needsSave = false;
				
				for (int i = 0; i < configChanges.length; i++) {
					imiTokens = new StringTokenizer(configChanges[i].getUri(), "/");

					// Five tokens cover documents directly below a top-level folder, for example
					// cells/c1/clusters/dc1/cluster.xml, where the third token selects the
					// handler.
					if (imiTokens.countTokens() == 5) {
						if (tc.isDebugEnabled()) {
							Tr.debug(tc,"countTokens=5");
						}
						// cells/cellName/clusters/clusterName/cluster.xml
						String type = imiTokens.nextToken();
						String cell = imiTokens.nextToken();
						String resource = imiTokens.nextToken();
						
						// change type 1 is a deletion, 0 an addition
						if (configChanges[i].getChangeType() == 1) {
							// The remaining tokens, starting at the cluster name, are handed over
							// and read by handleClusterDeletion.
							if (resource.equals("clusters")) {
								
								//handle cluster deletion
								handleClusterDeletion(imiTokens);
							}
							else if (resource.equals("nodegroups")) { // still clean up if we deleted a nodegroup
								String resourceName = imiTokens.nextToken();
								if (imiTokens.nextToken().equals("nodegroup.xml")) {
									if (tc.isDebugEnabled()) {
										Tr.debug(tc,"deleted nodegroup=" + resourceName);
									}
									if (tc.isDebugEnabled()) {
										Tr.debug(tc, "call HandleEvaluteAllMembershipPolicy()");
									}
									// Membership policy evaluation runs on a new thread with its
									// own workspace, so this callback does not wait for it; the
									// shared lock serialises those threads.
									Thread t = new Thread(new HandleEvaluteAllMembershipPolicy());
									t.start();
									continue;
								}
							}
							else if (resource.equals("nodes")) { // still clean up if we deleted a node 
								String resourceName = imiTokens.nextToken();
								String fileName = imiTokens.nextToken();
								// Both node.xml and node-metadata.properties count as a node
								// change; other files in the node folder are ignored.
								if (fileName.equals("node.xml") || fileName.equals("node-metadata.properties")) {
									if (tc.isDebugEnabled()) {
										Tr.debug(tc,"deleted node=" + resourceName);
									}
									if (tc.isDebugEnabled()) {
										Tr.debug(tc, "call HandleEvaluteAllMembershipPolicy()");
									}
									Thread t = new Thread(new HandleEvaluteAllMembershipPolicy());
									t.start();
									continue;
								}
							}
							else if (resource.equals("dynamicclusters")) {
								
								//handle dynamic cluster deletion
								String dynamicClusterShortName = imiTokens.nextToken();
								if (imiTokens.nextToken().equals("dynamiccluster.xml")) {
									if (tc.isDebugEnabled()) {
										Tr.debug(tc,"deleted dynamicCluster=" + dynamicClusterShortName);
									}
									
									if ( ws == null ) {
										ws = WorkSpaceManagerFactory.getManager().getWorkSpace(wsName);
									}
									
									// The result is set into the save flag only when true, so an
									// earlier true for this event is never reset.
									if (handleDynamicClusterDeletion(eventId, cell, dynamicClusterShortName, ws)) {
										Tr.debug(tc, "need to save the workspace");
										needsSave = true;
									}
								}	
							}
						}
						else if (configChanges[i].getChangeType() == 0) {
							if (resource.equals("nodegroups")) {
								String resourceName = imiTokens.nextToken();
								if (imiTokens.nextToken().equals("nodegroup.xml")) {
									if (tc.isDebugEnabled()) {
										Tr.debug(tc,"added nodegroup=" + resourceName);
									}
									if (tc.isDebugEnabled()) {
										Tr.debug(tc, "call HandleEvaluteAllMembershipPolicy()");
									}
									// Adding a node group can change which nodes a membership
									// policy selects, so all policies are evaluated again.
									Thread t = new Thread(new HandleEvaluteAllMembershipPolicy());
									t.start();
									continue;
								}
							}
							else if (resource.equals("nodes")) {  
								String resourceName = imiTokens.nextToken();
								String fileName = imiTokens.nextToken();
								if (fileName.equals("node.xml") || fileName.equals("node-metadata.properties")) {
									if (tc.isDebugEnabled()) {
										Tr.debug(tc,"added node=" + resourceName);
									}
									if (tc.isDebugEnabled()) {
										Tr.debug(tc, "call HandleEvaluteAllMembershipPolicy()");
									}
									Thread t = new Thread(new HandleEvaluteAllMembershipPolicy());
									t.start();
									continue;
								}
							}
							else if (resource.equals("dynamicclusters")) {  
								String resourceName = imiTokens.nextToken();
								String fileName = imiTokens.nextToken();
								if (fileName.equals("dynamiccluster.xml")) {
									if (tc.isDebugEnabled()) {
										Tr.debug(tc,"added dynamicCluster=" + resourceName);
									}

									// The full URI is passed so the handler can read the new
									// dynamic cluster document directly.
									handleDynamicClusterAdded(cell, resourceName, configChanges[i].getUri());

									continue;
								}
								else if (fileName.equals("serverindex.xml")) {
									if (tc.isDebugEnabled()) {
										Tr.debug(tc,"added dynamicCluster=" + resourceName + " serverindex.xml");
									}
									
									try {
										// The server index is compared with the members only for
										// managed dynamic clusters that are also WAS dynamic
										// clusters; in all other cases nothing is done.
										if (DynamicClusterConfigUtil.isManagedDynamicCluster(resourceName)) {
											if (DynamicClusterConfigUtil.isWASDynamicCluster(resourceName)) {
												if ( ws == null ) {
													ws = WorkSpaceManagerFactory.getManager().getWorkSpace(wsName);
												}
												// The result is OR-ed into the save flag, so an
												// earlier save request in this event is kept.
												needsSave |= DynamicClusterSeverIndexHelper.compareAndUpdateServerIndexWithMembers(cell, resourceName, ws, null);
											}
										}
									}
									catch (WorkSpaceException e) {
										Tr.error(tc, "XADC0024", e);
									}
									catch (DynamicClusterNotFoundException e) {
										Tr.error(tc, "XADC0024", e);
									}
									catch (IOException e) {
										Tr.error(tc, "XADC0024", e);
									}
								}
							}
						}
						else {
							// Sent if the resource is modified
							if (resource.equals("nodes")) {  
								String resourceName = imiTokens.nextToken();
								String fileName = imiTokens.nextToken();
								if (fileName.equals("node.xml") || fileName.equals("node-metadata.properties")) {
									if (tc.isDebugEnabled()) {
										Tr.debug(tc,"modified node=" + resourceName);
									}
									// A modified node starts policy evaluation only when one of
									// the two node checks holds; the continue runs either way.
									if (DynamicClusterConfigUtil.isXDAgent(cell, resourceName) ||
											DynamicClusterConfigUtil.getXDMajorVersion(cell, resourceName) != 0) {
										if (tc.isDebugEnabled()) {
											Tr.debug(tc, "call HandleEvaluteAllMembershipPolicy()");
										}
										Thread t = new Thread(new HandleEvaluteAllMembershipPolicy());
										t.start();
									}
									continue;
								}
							}
							else if (resource.equals("dynamicclusters")) {  
								String resourceName = imiTokens.nextToken();
								String fileName = imiTokens.nextToken();
								if (fileName.equals("dynamiccluster.xml")) {
									if (tc.isDebugEnabled()) {
										Tr.debug(tc,"modified dynamicCluster=" + resourceName);
									}

									// The handler compares the new operational mode with the
									// stored one and notifies only on a change.
									handleDynamicClusterModified(cell, resourceName, configChanges[i].getUri());
									continue;
								}
								else if (fileName.equals("serverindex.xml")) {
									if (tc.isDebugEnabled()) {
										Tr.debug(tc,"modified dynamicCluster=" + resourceName + " serverindex.xml");
									}
									
									try {
										if (DynamicClusterConfigUtil.isManagedDynamicCluster(resourceName)) {
											if (DynamicClusterConfigUtil.isWASDynamicCluster(resourceName)) {
												if ( ws == null ) {
													ws = WorkSpaceManagerFactory.getManager().getWorkSpace(wsName);
												}
												needsSave |= DynamicClusterSeverIndexHelper.compareAndUpdateServerIndexWithMembers(cell, resourceName, ws, null);
											}
										}
									}
									catch (WorkSpaceException e) {
										Tr.error(tc, "XADC0024", e);
									}
									catch (DynamicClusterNotFoundException e) {
										Tr.error(tc, "XADC0024", e);
									}
									catch (IOException e) {
										Tr.error(tc, "XADC0024", e);
									}
								}
							}
						}
					}
					else if (imiTokens.countTokens() == 7) {
						if (tc.isDebugEnabled()) {
							Tr.debug(tc,"countTokens=7");
						}
						//cells/cellName/dynamicclusters/dcName/members/nodeName/memberName/server.xml
						String type = imiTokens.nextToken();
						String cell = imiTokens.nextToken();
						String resource = imiTokens.nextToken();
						if (resource.equals("nodes")) {
							
							//Handle server removal from a node
							if (configChanges[i].getChangeType() == 1) {
								String node = imiTokens.nextToken();
								String type2 = imiTokens.nextToken();
								String server = imiTokens.nextToken();
								if (imiTokens.nextToken().equals("server.xml")) {
									if ( ws == null ) {
										ws = WorkSpaceManagerFactory.getManager().getWorkSpace(wsName);
									}
									
									//cells/cellName/nodes/nodeName/servers/serverName/server.xml
									if (tc.isDebugEnabled()) {
										Tr.debug(tc,"deleted server=" + server + " on node=" + node);
									}
									
									// Server deletion relies on what onChangeStart stored for this
									// event; without it no action is taken.
									if (handleServerDeletion(eventId, cell, node, server, ws)) {
										needsSave = true;
									}
								}
							}
							
							//Handle server addition to a node
							if (configChanges[i].getChangeType() == 0) {
								String node = imiTokens.nextToken();
								String type2 = imiTokens.nextToken();
								String server = imiTokens.nextToken();
								// For an added server.xml the workspace is created before the
								// handler runs, since the handler reads the new server through it.
								if (imiTokens.nextToken().equals("server.xml")) {
									if ( ws == null ) {
										ws = WorkSpaceManagerFactory.getManager().getWorkSpace(wsName);
									}	
									
									if (tc.isDebugEnabled()) {
										Tr.debug(tc,"added server=" + server + " on node=" + node);
									}
									
									//server added on node
									handleServerAddition(cell, node, server, ws);
								}
							}
						}
						else if (resource.equals("dynamicclusters")) {
							
							//If templates have been modified
							if (configChanges[i].getChangeType() != 1)
							{
								// Tokens four to seven are the dynamic cluster name, a subfolder,
								// a member name and a file name; only the cluster name and file
								// name are used.
								String dynamicClusterShortName = imiTokens.nextToken();
								String type2 = imiTokens.nextToken();
								String memberName = imiTokens.nextToken();
								String fileName = imiTokens.nextToken();
								
								try {
									// Template propagation happens only for managed dynamic
									// clusters and never for deletions, which the enclosing check
									// rules out.
									if (DynamicClusterConfigUtil.isManagedDynamicCluster(dynamicClusterShortName))
									{
										if (fileName.equals("server.xml"))
										{
											if (ws == null) 
											{
												ws = WorkSpaceManagerFactory.getManager().getWorkSpace(wsName);
											}
											//call the diffmerge with the new Property type below
											if (DynamicClusterConfigUtil.isWASDynamicCluster(dynamicClusterShortName)) 
											{
												// The integer argument differs by file name and
												// cluster kind and is passed through to the helper
												// unchanged; each branch marks the workspace for
												// saving.
												DynamicClusterDiffMergeHelper.compareAndUpdateTemplateWithMembers(cell, dynamicClusterShortName, 0,ws,null);
												needsSave = true;
											} 
											else 
											{
												DynamicClusterDiffMergeHelper.compareAndUpdateTemplateWithMembers(cell, dynamicClusterShortName, 3,ws,null);
												needsSave = true;
											}
										}
										else if (fileName.equals("variables.xml"))
										{
											//nothing to do for variables.xml
										}
										else if (fileName.equals("sib-service.xml"))
										{
											if (ws == null) 
											{
												ws = WorkSpaceManagerFactory.getManager().getWorkSpace(wsName);
											}
											//call the diffmerge with the new Property type below
											DynamicClusterDiffMergeHelper.compareAndUpdateTemplateWithMembers(cell, dynamicClusterShortName, 2,ws,null);
											needsSave = true;
										}
										else if (fileName.equals("hamanagerservice.xml"))
										{
											if (ws == null) 
											{
												ws = WorkSpaceManagerFactory.getManager().getWorkSpace(wsName);
											}
											//call the diffmerge with the new Property type below
											DynamicClusterDiffMergeHelper.compareAndUpdateTemplateWithMembers(cell, dynamicClusterShortName, 4,ws,null);
											needsSave = true;
										}
										else if (fileName.equals("server-pme.xml"))
										{
											if (ws == null) 
											{
												ws = WorkSpaceManagerFactory.getManager().getWorkSpace(wsName);
											}
											DynamicClusterDiffMergeHelper.compareAndUpdateTemplateWithMembers(cell, dynamicClusterShortName, 5,ws,null);
											needsSave = true;
										}
										else if (fileName.equals("pmi-config.xml"))
										{
											if (ws == null) 
											{
												ws = WorkSpaceManagerFactory.getManager().getWorkSpace(wsName);
											}
											DynamicClusterDiffMergeHelper.compareAndUpdateTemplateWithMembers(cell, dynamicClusterShortName, 6,ws,null);
											needsSave = true;
										}

										else if (fileName.equals("httpd.conf"))
										{
											if (ws == null) 
											{ 
												ws = WorkSpaceManagerFactory.getManager().getWorkSpace(wsName);
											}
											// For httpd.conf and php.ini the file is copied to the
											// members rather than merged, then the workspace is
											// marked for saving.
											DynamicClusterMiddlewareServerFileHelper.copyForeignServerTemplateFileToMembers(cell, dynamicClusterShortName, "httpd.conf",ws,null);
											needsSave = true;
										}
										else if (fileName.equals("php.ini"))
										{
											if (ws == null) 
											{ 
												ws = WorkSpaceManagerFactory.getManager().getWorkSpace(wsName);
											}
											DynamicClusterMiddlewareServerFileHelper.copyForeignServerTemplateFileToMembers(cell, dynamicClusterShortName, "php.ini",ws,null);
											needsSave = true;
										}
									}
								}
								catch (WorkSpaceException e) {
									Tr.error(tc, "XADC0024", e);
								}
								catch (RepositoryException e) {
									Tr.error(tc, "XADC0024", e);
								}
								catch (DynamicClusterNotFoundException e) {
									Tr.error(tc, "XADC0024", e);
								}
								catch (IOException e) {
									Tr.error(tc, "XADC0024", e);
								}
								
							}
						}
					}

				}
				// The workspace is saved once for the whole event, and only if a handler changed
				// it; otherwise it is released without saving.
				if (ws != null) {
					if (needsSave)
						ws.synch(new HashMap(0));
					else
						ws.release();
				}
			}
		}
		catch (Exception e) {
			Tr.error(tc, "XADC0021", e);
		}
		finally {
			//clear out the work stored locally only for this event
			//the left over eventIds could get reused and these would have 
			//old data from previous events.
			if ( server2DCInfo.containsKey(eventId)) {
				//remove the key/value pair for the local in memory queue based on operation id key
				server2DCInfo.remove(eventId);
			}
			if ( cluster2DCInfo.containsKey(eventId)) {
				cluster2DCInfo.remove(eventId);
			}
			
			// The workspace is removed on every path, after its save or release, and also after an
			// exception; a failure to remove it is ignored.
			if (ws != null) {
				try {
					WorkSpaceManagerFactory.getManager().removeWorkSpace(wsName);
				}
				catch (WorkSpaceException e) {
					
				}
			}
		}
		if (tc.isEntryEnabled())
			Tr.exit(tc,"onChangeCompletion");
	}
	
	/**
	 * Epoch refreshes and repository lock and unlock events require no action from this listener.
	 */
	public void onRepositoryEpochRefresh() {
	}
	
	public void onRepositoryLock() {
	}

	public void onRepositoryUnlock() {
	}

}
