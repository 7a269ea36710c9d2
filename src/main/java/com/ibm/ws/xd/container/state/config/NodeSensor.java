package com.ibm.ws.xd.container.state.config;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.repository.ConfigChangeNotifier;
import com.ibm.websphere.management.repository.ConfigRepository;
import com.ibm.websphere.management.repository.ConfigRepositoryEvent;
import com.ibm.websphere.management.repository.ConfigRepositoryFactory;
import com.ibm.websphere.models.config.topology.node.Node;
import com.ibm.ws.ffdc.FFDCFilter;
import com.ibm.ws.security.core.SecurityContext;
import com.ibm.ws.xd.admin.utils.ConfigUtils;

import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Turns creation and deletion of cells/<cell>/nodes/<node>/node.xml into notifications to
 * consumers. Modifications are ignored. The class keeps no state of its own.
 */
public  class NodeSensor extends ConfigurationSensor {
	public interface NodeConsumer extends ConfigConsumer
	{
		/**
		 * This method notifies registered listeners that a node was added to a cell.
		 * @param nodeName - The name of the node that was added.
		 * @param node - The Node itself.
		 */
		public void nodeAddedToCell(String nodeName, Node node);
		/**
		 *  This method notifies registered listeners that the node was removed from a cell.
		 * @param nodeName - The name of the node that was removed.
		 */
		public void nodeRemovedFromCell(String nodeName);
	}
	
	/**
	 * A consumer of this type is notified through this interface alone, even if it also implements
	 * NodeConsumer, because the instanceof check tests it first.
	 */
	public interface NodeConsumerWithCell extends ConfigConsumer {
		public void nodeAddedToCell(String nodeName, String cellname,
				Node node);

		public void nodeRemovedFromCell(String nodeName, String cellname);
	}

	private static final TraceComponent tc = Tr.register(NodeSensor.class,
			"NodeSensor", "com.ibm.ws.xd.container.state.nls.Messages");

	private static NodeSensor myInstance = null;

	/**
	 * @return Singleton instance of the node sensor.
	 */
	public static NodeSensor getInstance() {
		synchronized (tc) {
			if (null == myInstance) {
				myInstance = new NodeSensor();
			}
		}

		return myInstance;
	}

	private NodeSensor() {

	}

	/**
	 * This method looks for updates to the cell level {@code node.xml} documents.
	 * @param evt
	 */
	public void onChangeCompletion(ConfigRepositoryEvent evt) {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "onChangeCompletion", new Object[] { evt, this });

		// Get the array of notifications that have occurred since
		// the last time the onChangeCompletion method was called.
		ConfigChangeNotifier[] changes = evt.getChanges();
		if (null == changes)
			return;

		// Each change is handled in its own try block, so one consumer failure only stops the
		// remaining consumers for that change.
		for (int k = 0; k < changes.length; k++) {
			if (tc.isDebugEnabled())
				Tr.debug(tc, "document changed: " + changes[k].getUri());

			StringTokenizer st = new StringTokenizer(changes[k].getUri(), "/");

			// is this document under the cell level? otherwise, do nothing.
			if (st.hasMoreTokens()) {
				String token = st.nextToken();
				if (token.equals("cells")) {
					// get the cell name
					//TODO: optimize the number of times we do this.... good enough for now.
					String cellName = AdminServiceFactory.getAdminService()
							.getCellName();
					if (st.hasMoreTokens()) {
						String t2 = st.nextToken();
						if (t2.equals(cellName)) {
							// what document is changing?
							if (st.hasMoreTokens())
								token = st.nextToken(); // get "nodes"
							// If the URI has only two tokens, token is still "cells", and the
							// change is skipped.
							if (token.equals("nodes")) {
								if (st.hasMoreTokens()) {
									// get the node name.
									String nodeName = st.nextToken();
									if (st.hasMoreTokens()) {
										// We should be the node.xml file.
										token = st.nextToken();
										if (token.equals("node.xml")) {
											if (tc.isDebugEnabled()) {
												Tr.debug(tc,
														"Config change for node "
																+ nodeName
																+ " detected");
											}
										} else {
											continue; //next change.
										}
									} else {
										//The FIRST level node directory change was modified.
										continue; //Next change.
									}

									// At this point we know that a node.xml
									// file has been changed. 
									// Now we have to determine what type of change it was. 
									// 2 = modified
									if (changes[k].getChangeType() == 2) {
										// For now we will ignore modification of the node.
									// 0 = created
									} else if (changes[k].getChangeType() == 0) {
										// This happens on a node addition.
										try {
											
											/* Note: if security is enabled then the WCCM needs to be accessed as an admin identity,
											 * so the WCCM objects are read in a privileged action run as system.
											 */
											
											Node node = null;
											// Under security the read runs as the system identity.
											// If that fails, the error is recorded and node stays
											// null, and consumers are still notified with a null
											// Node.
											if (SecurityContext.isSecurityEnabled())
											{
												// The anonymous class can only capture a final
												// local, so the loop index is copied into index
												// first.
												final int index = k;
												PrivilegedExceptionAction action = new PrivilegedExceptionAction() {
													public Object run() throws Exception {
														
														Node node = null;
														
														node = (Node) ConfigUtils.getTopLevelWCCMObject(changes[index].getUri());
														
														return node;													
													}
												};
												try {
													node = (Node) SecurityContext.runAsSystem(action);
												} catch (PrivilegedActionException e) {
													FFDCFilter.processException(e,
															"com.ibm.ws.xd.container.state.config.NodeSensor.onChangeCompletion",
															"189");
												}
											}
											else
											{
												//SECURITY IS NOT ENABLED - CONTINUE..
												node = (Node) ConfigUtils.getTopLevelWCCMObject(changes[k].getUri());
											}
											
											// This is a new node, get the object 
											// and notify listeners that a node has been added.
											for (Iterator it = consumers.iterator(); it
													.hasNext();) {
												Object obj = it.next();
												// Consumers that implement neither interface are
												// skipped silently.
												if (obj instanceof NodeConsumerWithCell)
													((NodeConsumerWithCell)obj).nodeAddedToCell(nodeName, cellName, node);
												else if (obj instanceof NodeConsumer)
													((NodeConsumer)obj).nodeAddedToCell(nodeName, node);
											}
										} 
										catch (Exception e) {
											if (tc.isDebugEnabled())
												Tr.debug(tc,
														e.getLocalizedMessage(),
														e.getStackTrace());
										}
									// 1 = deleted
									} else if (changes[k].getChangeType() == 1) {
										// This case is when a node was removed.
										try {
											// If user has removed a node, 
											// then notify listeners.
											for (Iterator it = consumers
													.iterator(); it.hasNext();) {
												Object obj = it.next();
												// Deletion sends no Node object, because the
												// document no longer exists.
												if (obj instanceof NodeConsumerWithCell)
													((NodeConsumerWithCell)obj).nodeRemovedFromCell(nodeName, cellName);
												else if (obj instanceof NodeConsumer)
													((NodeConsumer)obj).nodeRemovedFromCell(nodeName);
											}

										} catch (Exception e) {
											if (tc.isDebugEnabled())
												Tr
														.debug(
																tc,
																e
																		.getLocalizedMessage(),
																e
																		.getStackTrace());
										}
									}
								}
							}
						}
					}
				}
			}
		}
		if (tc.isEntryEnabled())
			Tr.exit(tc, "onChangeCompletion");
	}
	
	/**
	 * @return Array of node names defined in the current cell.
	 */
	public static String[] getNodesInCell() {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "getNodesInCell");

		AdminService adminService = AdminServiceFactory.getAdminService();
		String cellName = adminService.getCellName();

		//This is the directory containing the location for the resources.
		String prefix = "cells/" + cellName + "/nodes/";

		//List all the resources under it.
		ConfigRepository configRepo = ConfigRepositoryFactory
				.getConfigRepository();
		String[] resources = configRepo.listResourceNames(prefix, 1,
				Integer.MAX_VALUE);

		List nodelist = new ArrayList();

		for (int i = 0; i < resources.length; i++) {
			if (tc.isDebugEnabled())
				Tr.debug(tc, resources[i]);

			//Tokenize the resource names
			StringTokenizer st = new StringTokenizer(resources[i], "/");
			if (st.hasMoreTokens()) {
				String token = st.nextToken();
				if (token.equals("cells")) {
					if (st.hasMoreTokens()) {
						String cell = st.nextToken();
						if (cell.equals(cellName)) {
							if (st.hasMoreTokens()) {
								token = st.nextToken();
								if (token.equals("nodes")) {
									if (st.hasMoreTokens()) {
										//This is the Node name.
										String nodeName = st.nextToken();

										if (st.hasMoreTokens()) {
											token = st.nextToken();
											if (token
													.equals("serverindex.xml")) {
												//Parsing is right - add the node
												nodelist.add(nodeName);
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}

		String s[] = list2array(nodelist);

		if (tc.isEntryEnabled())
			Tr.exit(tc, "getNodesInCell", s);

		return s;
	}
	
}
