/*
 * Keeps the cell's DefaultCoreGroup in step with the cell's servers: it creates the group with
 * four one-of-N policies when it is missing, lists each server in it, and gives each server an
 * hamanagerservice.xml and a DCS_UNICAST_ADDRESS endpoint in its node's serverindex.xml.
 * initialize sets cellName and nodeName, seeds coreGroupSet with "node/server" keys and adds any
 * unlisted servers. After that, repository change events add or remove single servers. In the
 * Deployment Manager, start also registers for the local server's running notification, which
 * starts a background pass over every other node. The workspace kept in the ws field by
 * initialization is used by that notification and is then removed and cleared.
 */
package com.ibm.ws.xd.config.ha.coregroup.monitor;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.repository.ConfigChangeNotifier;
import com.ibm.websphere.management.repository.ConfigRepositoryEvent;
import com.ibm.websphere.management.repository.ConfigRepositoryFactory;
import com.ibm.websphere.management.repository.ConfigRepositoryListener;
import com.ibm.websphere.models.config.coregroup.CoreGroup;
import com.ibm.websphere.models.config.coregroup.CoreGroupServer;
import com.ibm.websphere.models.config.coregroup.CoregroupFactory;
import com.ibm.websphere.models.config.coregroup.CoregroupPackage;
import com.ibm.websphere.models.config.coregroup.MatchCriteria;
import com.ibm.websphere.models.config.coregroup.OneOfNPolicy;
import com.ibm.websphere.models.config.coregroup.TransportType;
import com.ibm.websphere.models.config.hamanagerservice.HAManagerService;
import com.ibm.websphere.models.config.hamanagerservice.HamanagerserviceFactory;
import com.ibm.websphere.models.config.hamanagerservice.HamanagerservicePackage;
import com.ibm.websphere.models.config.ipc.EndPoint;
import com.ibm.websphere.models.config.ipc.IpcFactory;
import com.ibm.websphere.models.config.process.ProcessFactory;
import com.ibm.websphere.models.config.process.ProcessPackage;
import com.ibm.websphere.models.config.process.ThreadPool;
import com.ibm.websphere.models.config.serverindex.NamedEndPoint;
import com.ibm.websphere.models.config.serverindex.ServerEntry;
import com.ibm.websphere.models.config.serverindex.ServerIndex;
import com.ibm.websphere.models.config.serverindex.ServerindexFactory;
import com.ibm.ws.exception.ComponentDisabledException;
import com.ibm.ws.exception.ConfigurationError;
import com.ibm.ws.exception.ConfigurationWarning;
import com.ibm.ws.exception.RuntimeError;
import com.ibm.ws.exception.RuntimeWarning;
import com.ibm.ws.management.configservice.EndpointConfigHelper;
import com.ibm.ws.runtime.component.ComponentImpl;
import com.ibm.ws.security.core.ContextManager;
import com.ibm.ws.security.core.ContextManagerFactory;
import com.ibm.ws.security.core.SecurityContext;
import com.ibm.ws.sm.workspace.RepositoryContext;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.sm.workspace.WorkSpaceException;
import com.ibm.ws.sm.workspace.WorkSpaceFile;
import com.ibm.ws.sm.workspace.WorkSpaceManagerFactory;
import com.ibm.ws.sm.workspace.metadata.RepositoryContextType;
import com.ibm.ws.sm.workspace.metadata.RepositoryMetaDataFactory;
import com.ibm.ws.xd.util.XD;

import java.io.IOException;
import java.rmi.server.UID;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;
import java.util.StringTokenizer;

import javax.management.Notification;
import javax.management.NotificationFilterSupport;
import javax.management.NotificationListener;
import javax.management.ObjectName;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.xmi.PackageNotFoundException;
import org.eclipse.emf.ecore.xmi.XMIResource;

/**
 * Runs in the Deployment Manager and NodeAgent processes. It finds or creates the DefaultCoreGroup and keeps track
 * of the server names it contains. When servers are created or removed in the cell, or when the local server reports
 * that it is running, it compares the cell's servers to the stored server names and adds any new server names
 * to the core group. This component is only enabled if XD is enabled.
 */

public class CoreGroupMonitor extends ComponentImpl implements
		ConfigRepositoryListener, NotificationListener {
	/**
	 * Trace component shared by the outer class and both inner classes; every entry, exit and
	 * debug call here is guarded by its enabled checks except a few debug calls made
	 * unconditionally.
	 */
	private static final TraceComponent tc = Tr.register(CoreGroupMonitor.class,
			"HAManager", "com.ibm.ws.xd.xdadmin.dc.resources.xdadmindc");

	/**
	 * Workspace opened by initializeCoreGroupSet and kept open for handleNotification;
	 * updateCoreGroupFiles removes it from the workspace manager and sets this field back to null.
	 */
	private WorkSpace ws = null;

	/**
	 * Cached by getCellContext on its first call; createDefaultCoreGroup and updateCoreGroupFiles
	 * read it directly, so it must already have been set through getCellContext.
	 */
	private RepositoryContext cellContext = null;
	private String cellName = null;
	private String nodeName = null;

	// CoreGroup Information
	private CoregroupFactory coregroupFactory = null;
	private String coreGroupFileName = "coregroup.xml";
	/**
	 * Mirror of the core group's server entries, one "node/server" key each, checked before an
	 * entry is added so a server is never listed twice; wrapped as synchronized because repository
	 * callbacks and the background thread both change it.
	 */
	private Set coreGroupSet = Collections.synchronizedSet(new HashSet()); // "node/server" keys

	/**
	 * Filled lazily by getHamanagerserviceFactory from the EMF package registry and reused
	 * afterwards.
	 */
	private HamanagerserviceFactory hamanagerserviceFactory = null;
	private String hamanagerserviceFileName = "hamanagerservice.xml";

	/**
	 * Filled lazily by getProcessFactory; used to build the thread pool placed in a new
	 * hamanagerservice.xml.
	 */
	private ProcessFactory processFactory = null;

	/**
	 * Name of the special endpoint that this class adds to, or repairs in, each server entry of
	 * serverindex.xml.
	 */
	private static final String DCS_ENDPOINT = "DCS_UNICAST_ADDRESS";

	/**
	 * For each server in configuration, add an entry in the coregroup.xml file
	 * of defaultCoreGroup AND add or update the hamanagerservice.xml file in
	 * that server context.
	 * 
	 * @param List
	 *            of Core Group Servers
	 * @param Resource
	 *            CoreGroup Resource
	 * @param WorkSpace
	 *            workspace used for the update; it is removed afterwards
	 */
	private void updateCoreGroupFiles(List coreGroupServerList,
			Resource coreGroupResource, WorkSpace ws) {
		if (tc.isEntryEnabled()) {
			Tr.entry(tc, "updateCoreGroupFiles", new Object[] {
					coreGroupServerList, coreGroupResource, ws, this });
		}
		boolean changed;
		// changed records whether any server was added; updateResource then decides whether the
		// workspace is synched, so nothing is written to the repository when no server changed.
		boolean updateResource = false;
		try {
			RepositoryContextType nodeType = RepositoryMetaDataFactory
					.getRepositoryMetaData().getContextType("nodes");
			RepositoryContextType serverType = RepositoryMetaDataFactory
					.getRepositoryMetaData().getContextType("servers");
			// Walks every node context under the cached cell context; each server found is passed
			// to addToDefaultCoreGroupAndServer, which adds to coreGroupServerList and
			// coreGroupSet as needed.
			Iterator nodeIter = cellContext.findContext(nodeType).iterator();
			changed = false;
			while (nodeIter.hasNext()) {
				RepositoryContext nodeContext = (RepositoryContext) nodeIter
						.next();
				// skip the local node
				if (nodeContext.getName().equals(nodeName)) {
					continue;
				}
				Iterator serverIter = nodeContext.findContext(serverType)
						.iterator();
				while (serverIter.hasNext()) {
					RepositoryContext serverContext = (RepositoryContext) serverIter
							.next();
					boolean status = addToDefaultCoreGroupAndServer(
							serverContext, coreGroupServerList, ws);
					// Keeps changed true once any server reports a change, so a later no-op server
					// cannot reset it.
					changed = (status) ? status : changed;
				}
			}
			if (changed) { // Save to disk when we are done adding
				updateResource = true;
				// The core group resource is saved once, after all servers are added, rather than
				// once for each server.
				coreGroupResource.save(new HashMap());
			}
			if (updateResource) {
				// Synching pushes the saved workspace files, the core group, hamanagerservice.xml
				// and serverindex.xml, into the master repository.
				ws.synch(new HashMap());
			}
		} catch (WorkSpaceException e) {
			Tr.error(tc, "XADC0008", e);
			if (tc.isDebugEnabled()) {
				Tr.debug(tc, e.getMessage(), e);
			}
		} catch (IOException e) {
			Tr.error(tc, "XADC0008", e);
			Tr.debug(tc, e.getMessage(), e);
		}
		// The workspace is removed whether or not the update succeeded, because catching the
		// exceptions above lets control reach this point in every case.
		if (ws != null) {
			try {
				WorkSpaceManagerFactory.getManager().removeWorkSpace(
						ws.getUserName());
			} catch (WorkSpaceException e) {
				// Trace here, but can continue
				if (tc.isDebugEnabled()) {
					Tr.debug(tc, "Unable to remove workspace with id = "
							+ ws.getUserName());
				}
			}
		}
		// Clears the shared field so that the workspace removed just above is no longer referenced
		// from the component.
		this.ws = null;
		if (tc.isEntryEnabled()) {
			Tr.exit(tc, "updateCoreGroupFiles");
		}
	}

	/**
	 * For one server in configuration, add an entry in the coregroup.xml file
	 * of defaultCoreGroup AND add the hamanagerservice.xml file in that server
	 * context.
	 * 
	 * @param RepositoryContext
	 *            serverContext for this server
	 * @param List
	 *            of coregroupServer objects for this coregroup
	 * @param WorkSpace
	 * @return false means this function was a no-op
	 */
	private boolean addToDefaultCoreGroupAndServer(
			RepositoryContext serverContext, List coreGroupServerList, WorkSpace ws)
			throws WorkSpaceException, IOException {
		if (tc.isEntryEnabled()) {
			Tr.entry(tc, "addToDefaultCoreGroupAndServer", new Object[] {
					serverContext, coreGroupServerList, ws, this });
		}
		// The local factory variables hide the fields of the same names; they are filled through
		// the lazy getters below, which also fill the fields.
		Resource serverIndexResource = null;
		HAManagerService haManagerService = null;

		CoregroupFactory coregroupFactory = null;
		HamanagerserviceFactory hamanagerserviceFactory = null;
		ProcessFactory processFactory = null;
		
		try {
			// A PackageNotFoundException from any of the three getters makes this server a no-op,
			// returning false without touching any file.
			coregroupFactory = getCoreGroupFactory();
			hamanagerserviceFactory = getHamanagerserviceFactory();
			processFactory = getProcessFactory();
		} catch (PackageNotFoundException e) {
			// default initialization problems, XSD Factory cannot be found
			Tr.error(tc, "XADC0003", e);
			if (tc.isDebugEnabled()) {
				Tr.debug(tc, e.getMessage(), e);
			}
			if (tc.isEntryEnabled()) {
				Tr.exit(tc, "updateDefaultCoreGroupAndServer - Error",
						Boolean.FALSE);
			}
			return false;
		}

		String serverName = serverContext.getName();
		String nodeName = serverContext.getParent().getName();
		// The key joins node and server, so server1 on node01 becomes "node01/server1"; it is the
		// same key form that initializeCoreGroupSet loads and removal takes out.
		String key = constructServerKey(nodeName, serverName);
		Resource hamanagerserviceResource = getHamanagerserviceResource(
				serverContext, ws);
		
		boolean changed = false;

		// A new hamanagerservice.xml with fixed defaults is created only when the server has none;
		// an existing file is never read further or modified.
		if (hamanagerserviceResource == null) {
			haManagerService = hamanagerserviceFactory
					.createHAManagerService();
			haManagerService.setActivateEnabled(true);
			haManagerService
					.setCoreGroupName("DefaultCoreGroup");
			haManagerService.setEnable(true);

			haManagerService.setIsAlivePeriodSec(120);
			haManagerService.setTransportBufferSize(10);

			// Thread pool for the HA manager service: one to five threads, not growable, with an
			// inactivity timeout of 5000.
			ThreadPool threadPool = processFactory.createThreadPool();
			threadPool.setInactivityTimeout(5000);
			threadPool.setIsGrowable(false);
			threadPool.setMaximumSize(5);
			threadPool.setMinimumSize(1);

			haManagerService.setThreadPool(threadPool);

			ResourceSet resourceSet = serverContext.getResourceSet();
			// The resource is built through the workspace's factory registry and added to the
			// server context's resource set, so saving it writes the file into that server's
			// directory.
			Resource haManagerResource = ws
					.getResourceFactoryRegistry().getFactory(
							URI.createURI(hamanagerserviceFileName))
					.createResource(
							URI.createURI(hamanagerserviceFileName));
			resourceSet.getResources().add(haManagerResource);
			Collection c = haManagerResource.getContents();
			c.add(haManagerService);
			// After the service is added to the resource's contents, eResource returns that XMI
			// resource; the ID set here is "HAManagerService_" plus the key, for example
			// "HAManagerService_node01/server1".
			XMIResource ir = (XMIResource) haManagerService
					.eResource();
			ir.setID(haManagerService,
					"HAManagerService" + "_" + key);
			haManagerResource.save(new HashMap());
			changed = true;

		}

		CoreGroupServer addedServer = null;
		// coreGroupSet decides membership instead of scanning the list; the list entry and the key
		// are added together so the two stay in step.
		if (!coreGroupSet.contains(key)) { // Verify the server hasn't already
											// been added
			CoreGroupServer coreGroupServer = coregroupFactory
					.createCoreGroupServer();
			coreGroupServer.setNodeName(nodeName);
			coreGroupServer.setServerName(serverName);
			coreGroupServerList.add(coreGroupServer);
			coreGroupSet.add(key);
			// Remembered so that the entry can be taken out again if this node has no
			// serverindex.xml.
			addedServer = coreGroupServer;
			changed = true;
		}
		
		// serverindex.xml is only touched here when this call created the hamanagerservice.xml or
		// added the server to the core group.
		if (changed) {
			// Update serverIndex file for this node.
			serverIndexResource = getServerIndexResource(
					serverContext.getParent(), ws);

			if (serverIndexResource != null) {
				ServerIndex serverIndex = (ServerIndex) serverIndexResource
						.getContents().get(0);	
				List l = serverIndex.getServerEntries();					
				boolean serverIndexChanged = false;
				// Looking for 'port', to see if it was adjusted during
				// the createServer, Use for adjusting 'DCS_UNICAST_ADDRESS'
				for (int i = 0; i < l.size(); i++) {
					ServerEntry serverEntry = (ServerEntry) l.get(i);
					// Only the server entry whose name matches this server is examined; other
					// servers' entries in the node's serverindex.xml are left alone.
					if (serverEntry.getServerName().equals(serverName)) {
						
						//server entry in serverindex.xml
						List eps = serverEntry.getSpecialEndpoints();
						// Fallback host and port, used when the entry has no BOOTSTRAP_ADDRESS
						// endpoint to copy them from.
						String host = "localhost";
						int bootstrapPort = 2809;
						// If 'DCS_UNICAST_ADDRESS' endpoint is already there, skip it
						NamedEndPoint dcsNamedEndPoint = null;
						// One pass over the special endpoints finds an existing DCS endpoint and
						// picks up the bootstrap host and port; when both occur, the loop order
						// does not matter.
						for (int epIndex = 0; epIndex < eps.size(); epIndex++) {
							NamedEndPoint nep = ((NamedEndPoint) eps.get(epIndex));
							if (nep.getEndPointName().equals(DCS_ENDPOINT)) {
								dcsNamedEndPoint = nep;
							} else if (nep.getEndPointName().equals(
									"BOOTSTRAP_ADDRESS")) {
								// The bootstrap host and port are used for
								// the DCS_UNICAST_ADDRESS address
								host = nep.getEndPoint().getHost();
								bootstrapPort = nep.getEndPoint().getPort();
							}
						}

						// If DCS was not added, use offset 51 from the bootstrap port
						if (dcsNamedEndPoint == null) {

							//add serverIndex endpoint
							dcsNamedEndPoint = ServerindexFactory.eINSTANCE.createNamedEndPoint();
							// A new named endpoint is created and appended to the entry's special
							// endpoints, then given the bootstrap host and a port derived from the
							// bootstrap port.
							dcsNamedEndPoint.setEndPointName(DCS_ENDPOINT);
							EndPoint ep = IpcFactory.eINSTANCE.createEndPoint();
							dcsNamedEndPoint.setEndPoint(ep);
							
							eps.add(dcsNamedEndPoint);
							ep.setHost(host);
							// For example, a bootstrap port of 9809 gives 9860; a bootstrap port
							// of 65500 gives 65551, which is above 65535, so 71 is taken off to
							// give 65480.
							int dcsPort = bootstrapPort + 51;
							if (dcsPort > 65535) {
								dcsPort -= 71;
							}
							try{
								if (tc.isDebugEnabled()) {
								Tr.debug(tc,"dcs port before adjust="+dcsPort);
								}
								// adjustPort is asked for a port for this node starting from the
								// derived value; any exception it throws is ignored and the
								// unadjusted port is kept.
								dcsPort = EndpointConfigHelper.adjustPort(serverContext.getParent(), dcsPort, null);
								if (tc.isDebugEnabled()) {
									Tr.debug(tc,"dcs port after adjust="+dcsPort);
									}
							} catch (Exception e){
							}
							ep.setPort(dcsPort);
							
							if (tc.isDebugEnabled()) {
							Tr.debug(tc, "Adding new endpoint "
										+ dcsNamedEndPoint.getEndPointName()
										+ " host:" + ep.getHost() + " port:"
										+ ep.getPort());
							}					
							
							// Marks the serverindex resource for saving after the loop as well as
							// the immediate save through the entry's own resource.
							serverIndexChanged = true;
							serverEntry.eResource().save(new HashMap());
						}

					}
				}

				// Set only when a new DCS endpoint was added for this server.
				if (serverIndexChanged)
					serverIndex.eResource().save(new HashMap());

			} else {
				//not changed because serverindex.xml not found for this node
				changed = false;
				// serverindex.xml is missing for this node, so if this call added the server, its
				// key and its core group server entry are taken out again. A later notification
				// will then try this server once more.
				if (addedServer != null) {
					// Removing both the list entry and the key returns the in-memory state to how
					// it was before this call.
					coreGroupServerList.remove(addedServer);
					coreGroupSet.remove(key);
				}
				if (tc.isDebugEnabled()) {
					Tr.debug(tc,
							"serverindex.xml not found for this node. Unable to update it properly");
				}
			}
		} 
		
		// Assign a host to DCS endpoints that have none
		if (tc.isDebugEnabled()) {
			Tr.debug(tc,"Scanning serverindex.xml for null hosts!");
		}
		// This second pass runs on every call, even when nothing above changed, so an existing DCS
		// endpoint with no host gets repaired.
		serverIndexResource = getServerIndexResource(
				serverContext.getParent(), ws);

		if (serverIndexResource != null) {
			ServerIndex serverIndex = (ServerIndex) serverIndexResource
					.getContents().get(0);	
			List l = serverIndex.getServerEntries();					
			boolean serverIndexChanged = false;
			for (int i = 0; i < l.size(); i++) {
				ServerEntry serverEntry = (ServerEntry) l.get(i);
				if (serverEntry.getServerName().equals(serverName)) {

					//server entry in serverindex.xml
					List eps = serverEntry.getSpecialEndpoints();
					// The host defaults to "localhost" and is replaced by the bootstrap endpoint's
					// host when one is present; the port default is not used in this pass.
					String host = "localhost";
					int bootstrapPort = 2809;
					NamedEndPoint dcsNamedEndPoint = null;
					for (int epIndex = 0; epIndex < eps.size(); epIndex++) {
						NamedEndPoint nep = ((NamedEndPoint) eps.get(epIndex));
						if (nep.getEndPointName().equals(DCS_ENDPOINT)) {
							if (tc.isDebugEnabled()) {
								Tr.debug(tc,"Found DCS endpoint:"+nep.getEndPoint());
							}
							dcsNamedEndPoint = nep;
						} else if (nep.getEndPointName().equals(
								"BOOTSTRAP_ADDRESS")) {
						    // The bootstrap host is used for
						    // the DCS_UNICAST_ADDRESS address
							host = nep.getEndPoint().getHost();
							// The bootstrap port is read here only to be traced.
							int port = nep.getEndPoint().getPort();
							if (tc.isDebugEnabled()) {
								Tr.debug(tc,"Found Bootstrap endpoint. host="+host+" port="+port);
							}
						}
					}
					// A DCS endpoint whose host is null or "" is given the bootstrap host, for
					// example "localhost" when no BOOTSTRAP_ADDRESS exists; a non-empty host is
					// left unchanged.
					if (dcsNamedEndPoint != null && (dcsNamedEndPoint.getEndPoint().getHost() == null || dcsNamedEndPoint.getEndPoint().getHost().equals(""))){
						if (tc.isDebugEnabled()) {
							Tr.debug(tc,"Assigning host to dcsNamedEndPoint.");
						}
						
						serverIndexChanged = true;
						// Marking changed makes the caller save the core group and synch the
						// workspace, which carries this serverindex.xml fix into the repository.
						changed = true;
						dcsNamedEndPoint.getEndPoint().setHost(host);
						if (tc.isDebugEnabled()) {
							Tr.debug(tc,"DCS endpoint:"+dcsNamedEndPoint.getEndPoint());
						}
					}
				}
			}
			
			if (serverIndexChanged){
				serverIndex.eResource().save(new HashMap());
			}	
		}
		
		if (tc.isEntryEnabled()) {
			Tr.exit(tc, "addToDefaultCoreGroupAndServer", new Boolean(changed));
		}
		// true means at least one file in the workspace was created or altered for this server and
		// the caller still has to save the core group and synch.
		return changed;
	} // addToDefaultCoreGroup

	/**
	 * Construct the unique key used to identify a coregroup server
	 * 
	 * @param nodeName
	 *            Node Name
	 * @param serverName
	 *            Server Name
	 * @return Unique Key
	 */
	private String constructServerKey(String nodeName, String serverName) {
		// For example nodeName "node01" and serverName "server1" give "node01/server1".
		StringBuffer sb = new StringBuffer(nodeName);
		sb.append("/");
		sb.append(serverName);
		return sb.toString();
	}

	/**
	 * Create the default Core Group with its default policies and save it
	 * in the cell.
	 * 
	 * @param WorkSpace
	 *            workspace used to create the core group
	 * @return context of the new core group
	 */
	private RepositoryContext createDefaultCoreGroup(WorkSpace ws)
			throws WorkSpaceException, IOException, PackageNotFoundException {
		if (tc.isEntryEnabled()) {
			Tr.entry(tc, "createDefaultCoreGroup", this);
		}
		// The empty map passed to save at the end means the default save options.
		HashMap properties = new HashMap();

		CoregroupFactory cf = getCoreGroupFactory();

		CoreGroup coreGroup = cf.createCoreGroup();
		String defaultCoreGroup = "DefaultCoreGroup";
		
		coreGroup.setName(defaultCoreGroup);
		coreGroup.setDescription(defaultCoreGroup);
		// Unicast transport is chosen; the multicast range and port are still filled in with fixed
		// values.
		coreGroup.setTransportType(TransportType.UNICAST_LITERAL);
		coreGroup.setMultiCastGroupIPStart("239.39.39.39");
		coreGroup.setMultiCastGroupIPEnd("239.39.39.39");
		coreGroup.setMultiCastPort(34343);
		coreGroup.setNumCoordinators(1);
		coreGroup.setChannelChainName("DCS");
		// A fresh java.rmi UID string, so each creation of the default group carries a different
		// identifier.
		coreGroup.setCoreGroupUID((new UID()).toString());

		// Jet Stream default policy
		OneOfNPolicy oneOfNPolicy1 = cf.createOneOfNPolicy();
		oneOfNPolicy1.setDescription("JetStream One-Of-N Policy Description");
		oneOfNPolicy1.setFailback(false);
		oneOfNPolicy1.setIsAlivePeriodSec(120);
		oneOfNPolicy1.setName("JetStream Policy");
		oneOfNPolicy1
				.setPolicyFactory("com.ibm.ws.hamanager.coordinator.policy.impl.OneOfNPolicyFactory");
		oneOfNPolicy1.setPreferredOnly(false);
		oneOfNPolicy1.setQuorumEnabled(false);

		MatchCriteria matchCriteria1 = cf.createMatchCriteria();
		matchCriteria1.setName("type");
		matchCriteria1.setValue("jms");
		matchCriteria1
				.setDescription("JetStream One-Of-N Policy MatchCriteria Description");

		oneOfNPolicy1.getMatchCriteria().add(matchCriteria1);

		// -- default OneofN policy for the WPF Cluster Scoped Partitions
		OneOfNPolicy oneOfNPolicy2 = cf.createOneOfNPolicy();
		oneOfNPolicy2.setDescription("WPF Cluster Scoped Partition Policy");
		oneOfNPolicy2.setFailback(false);
		oneOfNPolicy2.setIsAlivePeriodSec(-1);
		oneOfNPolicy2.setName("Default WPF Cluster Scoped Partition Policy");
		oneOfNPolicy2
				.setPolicyFactory("com.ibm.ws.hamanager.coordinator.policy.impl.OneOfNPolicyFactory");
		oneOfNPolicy2.setPreferredOnly(false);
		oneOfNPolicy2.setQuorumEnabled(true);

		// Match Criteria : type = wpf_partition
		MatchCriteria matchCriteria2 = cf.createMatchCriteria();
		matchCriteria2.setName("type");
		matchCriteria2.setValue("wpf_partition");
		matchCriteria2.setDescription("WPF Partition Type Criterion");
		oneOfNPolicy2.getMatchCriteria().add(matchCriteria2);

		// Match Criteria : wpf_partition_scope = cluster
		MatchCriteria matchCriteria3 = cf.createMatchCriteria();
		matchCriteria3.setName("wpf_partition_scope");
		matchCriteria3.setValue("cluster");
		matchCriteria3.setDescription("WPF Cluster Scope Match Criterion");
		oneOfNPolicy2.getMatchCriteria().add(matchCriteria3);

		// ----------------------------------------------------------------------

		// -- default OneofN policy for the WPF Node Scoped Partitions
		OneOfNPolicy oneOfNPolicy3 = cf.createOneOfNPolicy();
		oneOfNPolicy3.setDescription("WPF Node Scoped Partition Policy");
		oneOfNPolicy3.setFailback(false);
		oneOfNPolicy3.setIsAlivePeriodSec(-1);
		oneOfNPolicy3.setName("Default WPF Node Scoped Partition Policy");
		oneOfNPolicy3
				.setPolicyFactory("com.ibm.ws.hamanager.coordinator.policy.impl.OneOfNPolicyFactory");
		oneOfNPolicy3.setPreferredOnly(false);
		oneOfNPolicy3.setQuorumEnabled(false);

		// Match Criteria : type = wpf_partition
		MatchCriteria matchCriteria4 = cf.createMatchCriteria();
		matchCriteria4.setName("type");
		matchCriteria4.setValue("wpf_partition");
		matchCriteria4.setDescription("WPF Partition Type Criterion");
		oneOfNPolicy3.getMatchCriteria().add(matchCriteria4);

		// Match Criteria : wpf_partition_scope = node
		MatchCriteria matchCriteria5 = cf.createMatchCriteria();
		matchCriteria5.setName("wpf_partition_scope");
		matchCriteria5.setValue("node");
		matchCriteria5.setDescription("WPF Node Scope Match Criterion");
		oneOfNPolicy3.getMatchCriteria().add(matchCriteria5);

		// ----------------------------------------------------------------------

		// -- default OneofN policy for WPF PMI Aggregator partitions
		OneOfNPolicy oneOfNPolicy4 = cf.createOneOfNPolicy();
		oneOfNPolicy4
				.setDescription("WPF PMI Aggregator One-Of-N Policy Description");
		oneOfNPolicy4.setFailback(false);
		oneOfNPolicy4.setIsAlivePeriodSec(120);
		oneOfNPolicy4.setName("WPF PMI Aggregator Policy");
		oneOfNPolicy4
				.setPolicyFactory("com.ibm.ws.hamanager.coordinator.policy.impl.OneOfNPolicyFactory");
		oneOfNPolicy4.setPreferredOnly(false);
		oneOfNPolicy4.setQuorumEnabled(false);

		// Match Criteria : type = wpfPMIAggregator
		MatchCriteria matchCriteria6 = cf.createMatchCriteria();
		matchCriteria6.setName("type");
		matchCriteria6.setValue("wpfPMIAggregator");
		matchCriteria6
				.setDescription("WPF PMI Aggregator One-Of-N Policy MatchCriteria Description");

		oneOfNPolicy4.getMatchCriteria().add(matchCriteria6);

		// The four policies are added in this fixed order, which is the order they are written to
		// coregroup.xml.
		EList polList = coreGroup.getPolicies();
		polList.add(oneOfNPolicy1);
		polList.add(oneOfNPolicy2);
		polList.add(oneOfNPolicy3);
		polList.add(oneOfNPolicy4);

		// REPOSITORY CODE STARTS HERE
		RepositoryContextType rct = RepositoryMetaDataFactory
				.getRepositoryMetaData().getContextType("coregroups");
		// Without a "coregroups" context type nothing can be created, so a WorkSpaceException is
		// thrown after the error is logged.
		if (rct == null) {
			Tr.error(tc, "XADC0004");
			if (tc.isEntryEnabled()) {
				Tr.exit(tc, "initializeCoreGroupSet - Error");
			}
			throw new WorkSpaceException(
					"Core Group Type Not found, initialization failed");
		}

		// Creates the DefaultCoreGroup context under the cell; cellContext must already have been
		// set by getCellContext.
		RepositoryContext cc3 = cellContext.create(rct, defaultCoreGroup);

		ResourceSet resourceSet = cc3.getResourceSet();
		// The new coregroup.xml resource is the one added to the new context's resource set, which
		// is why callers fetch it afterwards with get(0).
		Resource dcResource3 = ws
				.getResourceFactoryRegistry().getFactory(
						URI.createURI(coreGroupFileName)).createResource(
						URI.createURI(coreGroupFileName));
		resourceSet.getResources().add(dcResource3);
		Collection c = dcResource3.getContents();
		c.add(coreGroup);
		XMIResource ir = (XMIResource) coreGroup.eResource();
		// The XMI ID equals the context name, so getCoreGroup can find the group later by passing
		// that name.
		ir.setID(coreGroup, defaultCoreGroup);

		dcResource3.save(properties);

		if (tc.isEntryEnabled()) {
			Tr.exit(tc, "createDefaultCoreGroup");
		}
		return cc3;
	}

	/**
	 * The first successful lookup is cached; later calls return it and ignore both arguments, so
	 * the cell name and workspace given then are never used.
	 */
	private RepositoryContext getCellContext(String cellname, WorkSpace ws)
			throws WorkSpaceException {
		if (cellContext == null) {
			cellContext = ws.findContext("cells/" + cellname);
		}
		return cellContext;
	}

	/**
	 * Retrieves the only core group in a coregroup.xml file
	 * 
	 * 
	 * @param Resource
	 *            coreGroupResource
	 * @return CoreGroup
	 */
	private CoreGroup getCoreGroup(String id, Resource coreGroupResource) {
		if (tc.isEntryEnabled()) {
			Tr.entry(tc, "getCoreGroup", new Object[] { id, coreGroupResource,
					this });
		}

		if (coreGroupResource == null) {
			if (tc.isEntryEnabled()) {
				Tr.exit(tc, "getCoreGroup - coreGroupResource==null", null);
			}
			return null;
		}

		// Looks the group up by its XMI ID, which callers pass as the context name, normally
		// "DefaultCoreGroup".
		CoreGroup cg = (CoreGroup) coreGroupResource.getEObject(id);
		if (cg == null) {
			if (tc.isDebugEnabled()) {
				Tr.debug(tc, "Could not find core group with xmiID=" + id
						+ ". Trying to load *any* core group in "
						+ coreGroupFileName + " file");
			}
			
			// When the ID lookup fails, the first object in the file is taken instead; an empty
			// resource makes the method return null.
			List l = coreGroupResource.getContents();
			if (l != null && l.size()>0){
				//grab the only coregroup in this file
				cg = (CoreGroup) coreGroupResource.getContents().get(0);
			} else {
				if (tc.isEntryEnabled()) {
					Tr.exit(tc, "getCoreGroup - could not find *any* Core Group in coregroup.xml", cg);
				}
				return cg;
			}
		}


		if (tc.isEntryEnabled()) {
			Tr.exit(tc, "getCoreGroup", cg);
		}
		return cg;
	}

	/**
	 * Returns the CoreGroupFactory and loads the EPackage if necessary
	 * 
	 * 
	 * @return CoreGroupFactory
	 */
	private CoregroupFactory getCoreGroupFactory()
			throws PackageNotFoundException {
		// The package is looked up once by namespace URI in the global EMF registry; a missing
		// registration becomes a PackageNotFoundException and the field stays null, so the next
		// call tries again.
		if (coregroupFactory == null) {
			CoregroupPackage cgPackage = (CoregroupPackage) EPackage.Registry.INSTANCE
					.getEPackage("http://www.ibm.com/websphere/appserver/schemas/6.0/coregroup.xmi");
			if (cgPackage == null) {
				throw new PackageNotFoundException(
						"CoreGroup",
						"http://www.ibm.com/websphere/appserver/schemas/6.0/coregroup.xmi", 0,0);
			}
			coregroupFactory = cgPackage.getCoregroupFactory();
		}
		return coregroupFactory;
	}

	private Resource getCoreGroupResource(RepositoryContext cc3, WorkSpace ws)
			throws IOException {
		if (tc.isEntryEnabled()) {
			Tr.entry(tc, "getCoreGroupResource", new Object[] { cc3, ws, this });
		}
		// A new resource for coregroup.xml is created in the context's resource set and loaded
		// from the workspace; an IOException from the load goes to the caller.
		Resource coreGroupResource = cc3.getResourceSet().createResource(
				URI.createURI(coreGroupFileName));
		if (cc3 != null) {
			coreGroupResource.load(new HashMap());
		}
		if (tc.isEntryEnabled()) {
			Tr.exit(tc, "getCoreGroupResource", coreGroupResource);
		}
		return coreGroupResource;
	}

	/**
	 * Returns the HAManagerService Factory and loads the EPackage if necessary
	 * 
	 * @return HamanagerserviceFactory
	 */
	private HamanagerserviceFactory getHamanagerserviceFactory()
			throws PackageNotFoundException {
		// Same lazy lookup as getCoreGroupFactory, for the HA manager service package.
		if (hamanagerserviceFactory == null) {
			HamanagerservicePackage hmsPackage = (HamanagerservicePackage) EPackage.Registry.INSTANCE
					.getEPackage("http://www.ibm.com/websphere/appserver/schemas/6.0/hamanagerservice.xmi");
			if (hmsPackage == null) {
				throw new PackageNotFoundException(
						"HamanagerservicePackage",
						"http://www.ibm.com/websphere/appserver/schemas/6.0/hamanagerservice.xmi", 0,0);
			}
			hamanagerserviceFactory = hmsPackage.getHamanagerserviceFactory();
		}
		return hamanagerserviceFactory;
	}

	/**
	 * Returns the HAManagerService Resource if it exists. If not, then return
	 * null
	 * 
	 * @param cc3
	 * @param ws
	 * @return the loaded hamanagerservice.xml resource, or null
	 */
	private Resource getHamanagerserviceResource(RepositoryContext cc3,
			WorkSpace ws) throws IOException {
		if (tc.isEntryEnabled()) {
			Tr.entry(tc, "getHamanagerserviceResource", new Object[] { cc3, ws,
					this });
		}
		// The workspace file is checked first so that a server without hamanagerservice.xml yields
		// null rather than a failed load.
		WorkSpaceFile file = cc3.getFile(hamanagerserviceFileName);

		Resource hamanagerserviceResource = null;
		if (file != null) {
			hamanagerserviceResource = cc3.getResourceSet()
					.createResource(URI.createURI(hamanagerserviceFileName));
			hamanagerserviceResource.load(new HashMap());
		}
		if (tc.isEntryEnabled()) {
			Tr.exit(tc, "getHamanagerserviceResource", hamanagerserviceResource);
		}
		return hamanagerserviceResource;
	}

	/**
	 * Static because it reads only its arguments; the workspace argument is not used.
	 */
	private static Resource getServerIndexResource(RepositoryContext cellNode,
			WorkSpace ws) throws IOException {
		if (tc.isEntryEnabled()) {
			Tr.entry(tc, "getServerIndexResource", new Object[] { cellNode, ws });
		}
		Resource serverIndexResource = null;
		boolean exists = false;
		String name = "serverindex.xml";

		// Any file name ending in "serverindex.xml" counts as present; the loop stops at the first
		// match.
		Iterator fileIter = ((Set) cellNode.getFiles()).iterator();
		String filename;
		while (fileIter.hasNext()) {
			filename = (String) fileIter.next();
			if (filename.endsWith(name)) {
				exists = true;
				break;
			}
		}

		if (exists) {
			// The resource is loaded from the node context; callers assume its first content
			// object is the ServerIndex.
			serverIndexResource = cellNode.getResourceSet().createResource(
					URI.createURI("serverindex.xml"));
			serverIndexResource.load(new HashMap());
		} else {
			if (tc.isDebugEnabled()) {
				// A null return means the node has no serverindex.xml;
				// addToDefaultCoreGroupAndServer then takes back any server it just added.
				Tr.debug(tc, "serverindex.xml does not exist for node context -- yet");
			}
		}

		if (tc.isEntryEnabled()) {
			Tr.exit(tc, "getServerIndexResource", serverIndexResource);
		}
		return serverIndexResource;
	}

	/**
	 * Returns the ProcessFactory and loads the EPackage if necessary
	 * 
	 * @return ProcessFactory
	 */
	private ProcessFactory getProcessFactory() throws PackageNotFoundException {
		// Same lazy lookup as the other factory getters, for the process package.
		if (processFactory == null) {
			ProcessPackage processPackage = (ProcessPackage) EPackage.Registry.INSTANCE
					.getEPackage("http://www.ibm.com/websphere/appserver/schemas/5.0/process.xmi");
			if (processPackage == null) {
				throw new PackageNotFoundException(
						"ProcessPackage",
						"http://www.ibm.com/websphere/appserver/schemas/5.0/process.xmi",0,0);
			}
			processFactory = processPackage.getProcessFactory();
		}
		return processFactory;
	}

	/**
	 * Handles the server-level changes carried by a repository notification.
	 * 
	 * @param n
	 *            notification whose user data is a ConfigRepositoryEvent
	 */
	private void handleRepositoryNotification(Notification n) {
		if (tc.isEntryEnabled()) {
			Tr.entry(tc, "handleRepositoryNotification", new Object[] { n,
					this });
		}
		
		// The user data is cast to ConfigRepositoryEvent without a check, so any other user data
		// type throws ClassCastException.
		ConfigChangeNotifier[] ccns = ((ConfigRepositoryEvent)n.getUserData()).getChanges();
		
		if (ccns != null) {
			WorkSpaceFile wsf = null;
			StringTokenizer st = null;
			int value2 = 0;
			for (int i = 0; i < ccns.length; i++) {
				st = new StringTokenizer(ccns[i].getUri(), "/");
				// Seven slash-separated tokens match a file inside a server directory, for example
				// "cells/c1/nodes/n1/servers/s1/server.xml"; other URIs are ignored here.
				if (st.countTokens() == 7) {
					// Probably a server creation
					handleRepositoryServerNotification(st, ccns[i]);
				} 
			}
		}

		if (tc.isEntryEnabled()) {
			Tr.exit(tc, "handleRepositoryNotification");
		}		
	}

	private void handleRepositoryServerNotification(StringTokenizer st,
			ConfigChangeNotifier ccn) {
		if (tc.isEntryEnabled()) {
			Tr.entry(tc, "handleRepositoryServerNotification", new Object[] { st, ccn,
					this });
		}
		// The tokenizer must sit at the first token of a seven-token URI; the odd positions hold
		// the fixed words and the even ones the cell, node and server names.
		st.nextToken(); // cells
		String cellname = st.nextToken();
		st.nextToken(); // nodes
		String nodename = st.nextToken();
		st.nextToken(); // servers
		String servername = st.nextToken();
	
		// Change type 0 is handled only when the file is server.xml, so the server is added once,
		// when its server.xml appears.
		if (ccn.getChangeType() == 0) { // added
			String lastToken = st.nextToken();
			if (lastToken.equals("server.xml")) {
				// Each event opens its own workspace with a time-based name, removed again at the
				// end whether or not the update succeeds.
				String workSpaceName = "CoreGroupMonitor" + System.currentTimeMillis();
				WorkSpace ws = null;
				try {
					ws = WorkSpaceManagerFactory.getManager()
							.getWorkSpace(workSpaceName);
					RepositoryContext serverCtx = ws.findContext("cells/"
							+ cellname + "/nodes/"+ nodename +"/servers/" + servername);
					RepositoryContext coreGroupCtx = ws
							.findContext("cells/" + cellname
									+ "/coregroups/DefaultCoreGroup/coregroup.xml");

					// Either context missing ends the handling without change; the early return
					// skips the workspace removal at the end.
					if (serverCtx == null || coreGroupCtx == null) {
						if (tc.isDebugEnabled()) {
							Tr
								.debug(tc,
										"unable to find Contexts while handling server creations - Aborting");
						}
						if (tc.isEntryEnabled()) {
							Tr.exit(tc, "handleRepositoryServerNotification - Error");
						}
						return;
					}
					Resource coreGroupResource = getCoreGroupResource(
							coreGroupCtx, ws);

					CoreGroup coreGroup = getCoreGroup(coreGroupCtx.getName(),coreGroupResource);
					if (coreGroup == null) {
						if (tc.isDebugEnabled()) {
							Tr.debug(tc,"Unable to find defaultCoreCroup.  ");
						}
						if (tc.isEntryEnabled()) {
							Tr.exit(tc, "initializeCoreGroupSet - Error");
						}
						return;
					}

					// The server is added straight into the core group's own server list, so
					// saving coreGroupResource below writes it.
					boolean changed = addToDefaultCoreGroupAndServer(serverCtx,
							coreGroup.getCoreGroupServers(), ws);

					if (changed) {
						Tr.debug(tc, "WorkSpace has been updated.  Saving default core group to resource and synching with repository");
						coreGroupResource.save(new HashMap());
						ws.synch(new HashMap());
						Tr.debug(tc, "Completed Repository Sync");
					}

				} catch (WorkSpaceException e) {
					Tr.error(tc, "XADC0005", e);
					if (tc.isDebugEnabled()) {
						Tr.debug(tc, e.getMessage(), e);
					}
				} catch (IOException e) {
					Tr.error(tc, "XADC0005", e);
					if (tc.isDebugEnabled()) {
						Tr.debug(tc, e.getMessage(), e);
					}
				}
				if (ws != null) {
					try {
						WorkSpaceManagerFactory.getManager()
								.removeWorkSpace(workSpaceName);
					} catch (WorkSpaceException e) {
					}
				}

			}
		} else {
			// Removal is driven by deletion of the server's hamanagerservice.xml; deleting
			// server.xml alone does not remove the entry.
			if (ccn.getChangeType() == 1) { // deleted
				String lastToken = st.nextToken();
				if (lastToken.equals(hamanagerserviceFileName)) {
					// Remove this node and server from list
					boolean changed = false;
	
					String workSpaceName = "CoreGroupMonitor"
							+ System.currentTimeMillis();
					WorkSpace ws = null;
					try {
						ws = WorkSpaceManagerFactory.getManager().getWorkSpace(
								workSpaceName);
						RepositoryContext dcCtx = ws.findContext("cells/"
								+ cellname
								+ "/coregroups/DefaultCoreGroup/coregroup.xml");
	
						if (dcCtx == null) {
							if (tc.isDebugEnabled()) {
								Tr
										.debug(tc,"Unable to find default core group context while handling server deletion - Aborting");
							}
							if (tc.isEntryEnabled()) {
								Tr.exit(tc, "handleRepositoryServerNotification - Error");
							}
							return;
						}
						Resource dcResource = getCoreGroupResource(dcCtx, ws);

						CoreGroup coreGroup = getCoreGroup(dcCtx.getName(),dcResource);
						
						// The loop stops at the first match before i is incremented, so i is the
						// index of the matching entry when it is removed.
						ListIterator li = ((List) coreGroup.getCoreGroupServers())
								.listIterator();
						CoreGroupServer cgs = null;
						int i = 0;
						while (li.hasNext()) {
							cgs = ((CoreGroupServer) li.next());
							if (cgs.getNodeName().equals(nodename)
									&& cgs.getServerName().equals(servername)) {
								changed = true;
								break;
							}
							i++;
						}
						if (changed) {
							coreGroup.getCoreGroupServers().remove(i);
						}
	
						if (changed) {
							// The file is saved and synched before the key leaves coreGroupSet; if
							// either step throws, the key stays in the set.
							dcResource.save(new HashMap());
							ws.synch(new HashMap());
							String key = constructServerKey(nodename, servername);
							coreGroupSet.remove(key);
						}
	
					} catch (WorkSpaceException e) {
						Tr.error(tc, "XADC0006", e);
						if (tc.isDebugEnabled()) {
							Tr.debug(tc, e.getMessage(), e);
						}
					} catch (IOException e) {
						Tr.error(tc, "XADC0006", e);
						if (tc.isDebugEnabled()) {
							Tr.debug(tc, e.getMessage(), e);
						}
					}
					if (ws != null) {
						try {
							WorkSpaceManagerFactory.getManager().removeWorkSpace(
									workSpaceName);
						} catch (WorkSpaceException e) {
						}
					}
				}
			}
		}
	
		if (tc.isEntryEnabled()) {
			Tr.exit(tc, "handleRepositoryServerNotification");
		}		
	}

	private void handleRepositoryServerIndexNotification(StringTokenizer st) {

		if (tc.isEntryEnabled()) {
			Tr.entry(tc, "handleRepositoryServerIndexNotification",
					new Object[] { st, this });
		}

		// Expects a five-token URI such as "cells/c1/nodes/n1/serverindex.xml"; files with other
		// names are ignored.
		st.nextToken(); // cells
		String cellname = st.nextToken();
		st.nextToken(); // nodes
		String nodename = st.nextToken();

		boolean changed = false;
		WorkSpace ws = null;
		String lastToken = st.nextToken();
		if (lastToken.equals("serverindex.xml")) {
			try {
				String workSpaceName = "CoreGroupMonitor_" + System.currentTimeMillis();
				ws = WorkSpaceManagerFactory.getManager().getWorkSpace(workSpaceName);
	
				RepositoryContext nodeCtx = ws.findContext("cells/"
						+ cellname + "/nodes/"+ nodename);

				RepositoryContextType servertype = RepositoryMetaDataFactory.getRepositoryMetaData().getContextType("servers");

				RepositoryContext defaultCoreGroupCtx = ws.findContext("cells/"
						+ cellname + "/coregroups/DefaultCoreGroup/coregroup.xml");
				
				// Without the default core group there is nothing to add servers to, and a
				// serverindex.xml outside a node (a dynamic cluster's) names no node, so the
				// notification is ignored.
				if ( defaultCoreGroupCtx == null || nodeCtx == null) {
					if (tc.isDebugEnabled()) {
						Tr.debug(tc, "unable to find Contexts while handling server creations - Aborting");
					}
					if (tc.isEntryEnabled()) {
						Tr.exit(tc, "handleRepositoryServerIndexNotification - Error");
					}
					return;
				}

				Resource coreGroupResource = getCoreGroupResource(
						defaultCoreGroupCtx, ws);
				CoreGroup coreGroup = getCoreGroup(defaultCoreGroupCtx.getName(),coreGroupResource);
				
				if (coreGroup == null) {
					if (tc.isDebugEnabled()) {
						Tr.debug(tc,"Unable to find defaultCoreCroup.  ");
					}
					if (tc.isEntryEnabled()) {
						Tr.exit(tc, "handleRepositoryServerIndexNotification - Error");
					}
					return;
				}
				
				List coreGroupServers = coreGroup.getCoreGroupServers();
				
				// Every server of the node is passed in, so a server left out earlier because
				// serverindex.xml was missing is added now that the file exists.
				Collection servers = nodeCtx.findContext(servertype);
	
				RepositoryContext serverCtx = null;
				Iterator servIter = servers.iterator();
	
				while (servIter.hasNext()) {
					serverCtx = (RepositoryContext) servIter.next();
					boolean status = addToDefaultCoreGroupAndServer(serverCtx,
							coreGroupServers, ws);
					// Keeps changed true once any server reports a change, as in the other loops.
					changed = (status) ? status : changed;
				}
				if (changed) { // Save to disk when we are done adding
					Tr.debug(tc, "WorkSpace has been updated.  Saving default core group to resource and synching with repository");
					coreGroupResource.save(new HashMap());
					ws.synch(new HashMap());
					Tr.debug(tc, "Completed Repository Sync");
				}
			} catch (WorkSpaceException e) {
				Tr.error(tc, "XADC0006", e);
				if (tc.isDebugEnabled()) {
					Tr.debug(tc, e.getMessage(), e);
				}
			} catch (IOException e) {
				Tr.error(tc, "XADC0006", e);
				if (tc.isDebugEnabled()) {
					Tr.debug(tc, e.getMessage(), e);
				}
			}
			if (ws != null) {
				try {
					WorkSpaceManagerFactory.getManager().removeWorkSpace(ws.getUserName());
				} catch (WorkSpaceException e) {
				}
			}
		}

		if (tc.isEntryEnabled()) {
			Tr.exit(tc, "handleRepositoryServerIndexNotification");
		}
	}


	

	/**
	 * Initialize the CoreGroupMonitor component
	 * 
	 * @see com.ibm.ws.runtime.component.Component#initialize(java.lang.Object)
	 */
	public void initialize(Object config) throws ConfigurationWarning,
			ConfigurationError, ComponentDisabledException {
		if (tc.isEntryEnabled()) {
			Tr.entry(tc, "initialize", new Object[] { config, this });
		}

		AdminService as = null;
		// The XD check comes before anything else, so when it is off the component is disabled
		// without registering a listener.
		if (!XD.isEnabled()) {
			throw new ComponentDisabledException("XD Disabled");
		}
			
		
		as = AdminServiceFactory.getAdminService();

		// An application server process is reported as "ManagedProcess" and the component disables
		// itself there.
		if (as.getProcessType().equals("ManagedProcess")) {
			
			if (tc.isEntryEnabled()) {
				Tr.exit(tc, "initialize", "ComponentDisabledException");
			}
			throw new ComponentDisabledException("CoreGroupMonitor only runs in Deployemnt Manager or NodeAgent");
		}
		
		super.initialize(config);

		// Registering as a repository listener is what later brings onChangeCompletion calls.
		ConfigRepositoryFactory.getConfigRepository().addListener(this);
		
		Tr.info(tc,"XADC0031");

		// cellName and nodeName must be set before initializeCoreGroupSet, which looks up the cell
		// context by name.
		cellName = as.getCellName();
		nodeName = as.getNodeName();

		this.initializeCoreGroupSet();
		if (tc.isEntryEnabled()) {
			Tr.exit(tc, "initialize");
		}
	}

	/**
	 * Load the set used to keep track of cell servers
	 */
	private void initializeCoreGroupSet() {
		if (tc.isEntryEnabled()) {
			Tr.entry(tc, "initializeCoreGroupSet", this);
		}
		// The workspace is stored in the ws field and is not removed here; handleNotification
		// later hands it to the background update, which removes it.
		String workSpaceName = "CoreGroupMonitor" + System.currentTimeMillis();
		boolean changed = false;
		try {
			ws = WorkSpaceManagerFactory.getManager().getWorkSpace(
					workSpaceName);
			RepositoryContext dcCtx = getCellContext(cellName, ws).findContext(
					"coregroups/DefaultCoreGroup/coregroup.xml");
			Resource dcResource = null;
	
			// A missing context, or one not named "DefaultCoreGroup", leads to creating the
			// default group, which also counts as a change to synch.
			if (dcCtx == null
					|| !dcCtx.getName().equals(
							"DefaultCoreGroup")) {
				try {
					dcCtx = createDefaultCoreGroup(ws);
					changed = true;
					// createDefaultCoreGroup adds the coregroup.xml resource to the new context's
					// resource set, so index 0 is that resource.
					dcResource = dcCtx.getResourceSet()
							.getResources().get(0);
				} catch (WorkSpaceException e) {
					Tr.error(tc, "XADC0007", e);
					if (tc.isDebugEnabled()) {
						Tr.debug(tc,"Unable to create defaultCoreCroup. WorkSpace Excepetion = "+e.getMessage(),e);
					}
					if (tc.isEntryEnabled()) {
						Tr.exit(tc, "initializeCoreGroupSet");
					}
					return;
				} catch (IOException e) {
					Tr.error(tc, "XADC0007", e);
					if (tc.isDebugEnabled()) {
						Tr.debug(tc,"Unable to create defaultCoreCroup. IO Excepetion = "+e.getMessage(),e);
					}
					if (tc.isEntryEnabled()) {
						Tr.exit(tc, "initializeCoreGroupSet");
					}
					return;	
				} catch (PackageNotFoundException e) {
					Tr.error(tc, "XADC0007", e);
					if (tc.isDebugEnabled()) {
						Tr.debug(tc,"Unable to create defaultCoreCroup.PackageNotFoundException = "+e.getMessage(),e);
					}
					if (tc.isEntryEnabled()) {
						Tr.exit(tc, "initializeCoreGroupSet");
					}
				}
			} else {
				dcResource = getCoreGroupResource(dcCtx, ws);
			}
	
			CoreGroup coreGroup = getCoreGroup(dcCtx.getName(),dcResource);
			if (coreGroup == null) {
				if (tc.isDebugEnabled()) {
					Tr.debug(tc,"Unable to finde defaultCoreCroup.  ");
				}
				if (tc.isEntryEnabled()) {
					Tr.exit(tc, "initializeCoreGroupSet - Error");
				}
				return;
			}
			
			List coreGroupServers = coreGroup.getCoreGroupServers();
	
			// Loading existing entries into coreGroupSet first keeps the scan below from adding
			// servers already listed.
			ListIterator li = coreGroupServers.listIterator();
			while (li.hasNext()) {
				CoreGroupServer cgs = (CoreGroupServer) li.next();
				String serverName = cgs.getServerName();
				String nodeName = cgs.getNodeName();
				String key = constructServerKey(nodeName, serverName);
				coreGroupSet.add(key);
			}
			RepositoryContextType nodetype = RepositoryMetaDataFactory
					.getRepositoryMetaData().getContextType("nodes");
			RepositoryContextType servertype = RepositoryMetaDataFactory
					.getRepositoryMetaData().getContextType("servers");
			RepositoryContext ctx = ws.findContext("cells/" + cellName);
	
			Iterator li2 = ctx.findContext(nodetype).iterator();
			RepositoryContext nodeCtx = null;
			Collection servers = null;
			List cellEndPoints = new ArrayList();
			boolean resourceChanged = false;
			// Unlike updateCoreGroupFiles, this pass includes the local node's servers.
			while (li2.hasNext()) {
				nodeCtx = (RepositoryContext) li2.next();
				servers = nodeCtx.findContext(servertype);
	
				RepositoryContext serverCtx = null;
				String name = null;
				Iterator servIter = servers.iterator();
	
				while (servIter.hasNext()) {
					serverCtx = (RepositoryContext) servIter.next();
					name = serverCtx.getName();
					boolean status = addToDefaultCoreGroupAndServer(serverCtx,
							coreGroupServers, ws);
					resourceChanged = (status) ? status : resourceChanged;
				} // server iter
			} // node iter
	
			if (resourceChanged) { // Save to disk when we are done adding
									// all
									// servers
				changed = true;
				// Saved once after every server has been examined.
				dcResource.save(new HashMap());
			}
	
			// changed is true when the group was created or any server was added, so the workspace
			// is synched in both cases.
			if (changed) {
				ws.synch(new HashMap());
			}
		} catch (WorkSpaceException e) {
			Tr.error(tc, "XADC0008", e);
			if (tc.isDebugEnabled()) {
				Tr.debug(tc, e.getMessage(), e);
			}
		} catch (IOException e) {
			Tr.error(tc, "XADC0008", e);
			Tr.debug(tc, e.getMessage(), e);
		}

		if (tc.isEntryEnabled()) {
			Tr.exit(tc, "initializeCoreGroupSet");
		}
	}

	/**
	 * After some changes, look at the list to see if any servers were added
	 * or removed.
	 */
	public void onChangeCompletion(ConfigRepositoryEvent config) {
		if (tc.isEntryEnabled()) {
			Tr.entry(tc, "onChangeCompletion", new Object[] { config, this });
		}
	
		// Same URI dispatch as handleRepositoryNotification, with one more case for node-level
		// files.
		ConfigChangeNotifier[] ccns = config.getChanges();
		
		if (ccns != null) {
			WorkSpaceFile wsf = null;
			StringTokenizer st = null;
			int value2 = 0;
			for (int i = 0; i < ccns.length; i++) {
				st = new StringTokenizer(ccns[i].getUri(), "/");
				if (st.countTokens() == 7) {
					// Probably a server creation				
					handleRepositoryServerNotification(st, ccns[i]);
				} else if (st.countTokens()==5 && ccns[i].getChangeType() == 0){ // Only interested in serverindex.xml
					handleRepositoryServerIndexNotification(st);			
				}
			}
		}

		if (tc.isEntryEnabled()) {
			Tr.exit(tc, " onChangeCompletion");
		}
	}

	/**
	 * The remaining listener callbacks need no action; only completed changes are handled.
	 */
	public void onChangeStart(ConfigRepositoryEvent config) {
	}

	public void onRepositoryEpochRefresh() {
	}

	public void onRepositoryLock() {
	}

	public void onRepositoryUnlock() {
	}

	/**
	 * 
	 * Listens for RUNNING notifications of the local server and updates the
	 * core group files of the cell's servers in a background thread.
	 * 
	 * Only a DMGR registers for these notifications.
	 * 
	 */
	public void handleNotification(Notification notice, Object handback) {

		if (tc.isEntryEnabled()) {
			Tr.entry(tc, "handleNotification", new Object[] { notice, handback,
					this });
		}
		// Uses the workspace kept in the ws field by initializeCoreGroupSet; the notification's
		// contents are not read, since the filter set in start limits which notifications arrive.
		try {
			RepositoryContext dcCtx = getCellContext(cellName, ws)
					.findContext("coregroups/DefaultCoreGroup/coregroup.xml");
			Resource dcResource = null;
			if (dcCtx == null
					|| !dcCtx.getName().equals(
							"DefaultCoreGroup")) {
				try {
					dcCtx = createDefaultCoreGroup(ws);
					dcResource = dcCtx.getResourceSet()
							.getResources().get(0);
				} catch (WorkSpaceException e) {
					Tr.error(tc, "XADC0007", e);
					if (tc.isDebugEnabled()) {
						Tr.debug(tc,"Unable to create defaultCoreCroup. WorkSpace Excepetion = "+e.getMessage(),e);
					}
					if (tc.isEntryEnabled()) {
						Tr.exit(tc, "initializeCoreGroupSet");
					}
					return;
				} catch (IOException e) {
					Tr.error(tc, "XADC0007", e);
					if (tc.isDebugEnabled()) {
						Tr.debug(tc,"Unable to create defaultCoreCroup. IO Excepetion = "+e.getMessage(),e);
					}
					if (tc.isEntryEnabled()) {
						Tr.exit(tc, "initializeCoreGroupSet");
					}	
					return;
				} catch (PackageNotFoundException e) {
					Tr.error(tc, "XADC0007", e);
					if (tc.isDebugEnabled()) {
						Tr.debug(tc,"Unable to create defaultCoreCroup.PackageNotFoundException = "+e.getMessage(),e);
					}
					if (tc.isEntryEnabled()) {
						Tr.exit(tc, "initializeCoreGroupSet");
					}
				}
				
			} else {
				dcResource = getCoreGroupResource(dcCtx, ws);
			}
			
			CoreGroup coreGroup = getCoreGroup(dcCtx.getName(),dcResource);
			if (coreGroup == null) {
				if (tc.isDebugEnabled()) {
					Tr.debug(tc,"Unable to finde defaultCoreCroup.  ");
				}
				if (tc.isEntryEnabled()) {
					Tr.exit(tc, "initializeCoreGroupSet - Error");
				}
				return;
			}
			
			List coreGroupServers = coreGroup.getCoreGroupServers();
			// starts its own thread
			CoreGroupFilesInitializer cgInit = this.new CoreGroupFilesInitializer(
					coreGroupServers, dcResource, ws);
		} catch (WorkSpaceException e) {
			Tr.error(tc, "XADC0008", e);
			if (tc.isDebugEnabled()) {
				Tr.debug(tc, e.getMessage(), e);
			}
		} catch (IOException e) {
			Tr.error(tc, "XADC0008", e);
			Tr.debug(tc, e.getMessage(), e);
		}
		if (tc.isEntryEnabled()) {
			Tr.exit(tc, "handleNotification");
		}
	}

	/**
	 * Starts the component. In the Deployment Manager, obtains a filter for
	 * only RUNNING messages and adds this class as a listener on the local
	 * server.
	 */
	public void start() throws com.ibm.ws.exception.RuntimeWarning,
			com.ibm.ws.exception.RuntimeError {
		if (tc.isEntryEnabled()) {
			Tr.entry(tc, "start", this);
		}

		super.start();

		AdminService as = AdminServiceFactory.getAdminService();
		// Only the Deployment Manager listens for the local server's notifications; a NodeAgent
		// relies on repository events alone.
		if (as.getProcessType().equalsIgnoreCase("DeploymentManager")) {

			/*
			 * Add listener so when application server is started we can register it
			 * correctly Does not need a hand-back
			 */
			
			ObjectName dcManager = as.getLocalServer();

			NotificationFilterSupport notificationFilter = new NotificationFilterSupport();

			// The filter passes only notifications of type "j2ee.state.running".
			notificationFilter.enableType("j2ee.state.running");

			// No handback object is given, so handleNotification receives null as its second
			// argument.
			as.addNotificationListenerExtended(dcManager, this,
					notificationFilter, null);

		}
		if (tc.isEntryEnabled()) {
			Tr.exit(tc, "start");
		}

	}

	/**
	 * Carries the core group list, its resource and the workspace to a new thread and starts that
	 * thread from its constructor.
	 */
	private class CoreGroupFilesInitializer implements Runnable {
		private List coreGroupServerList;

		private Resource coreGroupResource;

		private WorkSpace ws;

		private Thread thread = null;

		public CoreGroupFilesInitializer(List coreGroupServerList,
				Resource coreGroupResource, WorkSpace ws) {
			if (tc.isEntryEnabled()) {
				Tr.entry(tc, " CoreGroupFilesInitializer - constructor");
			}
			this.coreGroupServerList = coreGroupServerList;
			this.coreGroupResource = coreGroupResource;
			this.ws = ws;
			thread = new Thread(this);
			thread.start();
			if (tc.isEntryEnabled()) {
				Tr.exit(tc, " CoreGroupFilesInitializer - constructor");
			}
		}

		public void run() {
			if (tc.isEntryEnabled()) {
				Tr.entry(tc, " CoreGroupFilesInitializer -run");
			}

			// With security enabled, the update runs as the system identity through a privileged
			// action; any failure is only traced and never reaches the caller.
			if (SecurityContext.isSecurityEnabled()) {
				try {
					ContextManager ctxmgr = ContextManagerFactory.getInstance();
					PrivilegedExceptionAction action = new SecureCoreGroupFilesInitializer(
							coreGroupServerList, coreGroupResource, ws);
					try {
						// Run as system
						ctxmgr.runAsSystem(action);
					} catch (PrivilegedActionException e) {
						Tr.debug(tc, "dynamiccluster.exception");
						e.printStackTrace();
					}
				} catch (Exception e) {
					if (tc.isDebugEnabled()) {
						Tr.debug(tc,
								"Caught Exception checking if Authorized = "
										+ e, new Object[] { e });
					}
				}

			} else {
				// Without security the update runs directly on this thread with the current
				// identity.
				updateCoreGroupFiles(coreGroupServerList, coreGroupResource, ws);
			}
			
			if (tc.isEntryEnabled()) {
				Tr.exit(tc, " CoreGroupFilesInitializer -run");
			}

		}

	}

	/**
	 * Privileged action that ContextManager.runAsSystem calls; it runs the same update as the
	 * unsecured path.
	 */
	private class SecureCoreGroupFilesInitializer implements
			PrivilegedExceptionAction {
		private List coreGroupServerList;

		private Resource coreGroupResource;

		private WorkSpace ws;

		public SecureCoreGroupFilesInitializer(List coreGroupServerList,
				Resource coreGroupResource, WorkSpace ws) {
			if (tc.isEntryEnabled()) {
				Tr.entry(tc, " SecureCoreGroupFilesInitializer - constructor");
			}
			this.coreGroupServerList = coreGroupServerList;
			this.coreGroupResource = coreGroupResource;
			this.ws = ws;
			if (tc.isEntryEnabled()) {
				Tr.exit(tc, " SecureCoreGroupFilesInitializer - constructor");
			}
		}

		public Object run() throws Exception {
			updateCoreGroupFiles(coreGroupServerList, coreGroupResource, ws);
			// The action has no result, so null is returned.
			return null;
		}
	}
}
