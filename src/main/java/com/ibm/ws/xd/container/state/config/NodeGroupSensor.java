package com.ibm.ws.xd.container.state.config;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.exception.RepositoryException;
import com.ibm.websphere.management.repository.ConfigChangeNotifier;
import com.ibm.websphere.management.repository.ConfigRepository;
import com.ibm.websphere.management.repository.ConfigRepositoryEvent;
import com.ibm.websphere.management.repository.ConfigRepositoryFactory;
import com.ibm.websphere.models.config.topology.nodegroup.NodeGroup;
import com.ibm.websphere.models.config.topology.nodegroup.NodeGroupMember;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

import org.eclipse.emf.common.util.EList;

/**
 * Keeps an in-memory copy of each node group's member list and turns config repository changes to
 * nodegroup.xml documents into added or removed events for registered NodeGroupConsumer instances.
 * The cache is guarded by its own monitor, and consumers are called while that monitor is held.
 */
public  class NodeGroupSensor extends ConfigurationSensor {
	private static final TraceComponent tc = Tr.register(
			NodeGroupSensor.class, "NodeGroupSensor",
			"com.ibm.ws.xd.container.state.nls.Messages");

	public interface NodeGroupConsumer extends ConfigConsumer {
		/**
		 * Notification that a new node group has been defined.
		 * @param nodeGroupName The name of the new node group.
		 * @param nodeNames The initial set of node names defined for the node group.
		 */
		public abstract void nodeGroupAdded(String nodeGroupName, 
				String[] nodeNames);
		/**
		 * Notification that a node group was removed from the configruation.
		 * @param nodeGroupName The name of the removed node group.
		 */
		public abstract void nodeGroupRemoved(String nodeGroupName);
		/**
		 * Notification that a node was added to the node group.
		 * @param nodeGroupName The name of the node group who's set of nodes was modified.
		 * @param addedNodeName The node name that was added.
		 */
		public abstract void nodeAddedToNodeGroup(String nodeGroupName, String addedNodeName);
		/**
		 * A node has been removed from the node group.
		 * @param nodeGroupName The name of the node group who's set of node names was modified.
		 * @param removedNodeName The node name removed.
		 */
		public abstract void nodeRemovedFromNodeGroup(String nodeGroupName, String removedNodeName);
	}
	
	/**
	 * Created lazily by getInstance under the tc monitor. The constructor fills the cache, so the
	 * first call reads the repository.
	 */
	private static NodeGroupSensor myInstance = null;

	/**
	 * Maps node group name to the List of NodeGroupMember read from that group's nodegroup.xml.
	 * The value is null when reading that document failed.
	 */
	private final HashMap nodegroups = new HashMap();
	
	/**
	 * @return Singleton instance of the node group sensor.
	 */
	public static NodeGroupSensor getInstance() {
		// The read of myInstance after the block is safe only because the instance is never
		// replaced after it is assigned.
		synchronized (tc) {
			if (null == myInstance) {
				myInstance = new NodeGroupSensor();
			}
		}

		return myInstance;
	}

	private NodeGroupSensor() {
		init();
	}
	
	/**
	 * Fills the cache with every node group found in the repository at construction time. Later
	 * changes arrive only through onChangeCompletion.
	 */
	private void init() {		
		List members;
		
		synchronized (nodegroups) {
			String s[] = _getNodeGroupNames();
			for (int i = 0; i < s.length; i++) {
				members = this.getNodeGroupMembers(s[i]);
				nodegroups.put(s[i], members);
			}
		}
	}

	/**
	 * Lists resources under cells/<cell>/nodegroups/ and keeps the group name only from paths
	 * shaped exactly cells/<cell>/nodegroups/<name>/nodegroup.xml. For example,
	 * "cells/c1/nodegroups/ng1/nodegroup.xml" yields "ng1", and any other file in that directory
	 * is ignored.
	 */
	private String[] _getNodeGroupNames() {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "getNodeGroupNames");

		AdminService adminService = AdminServiceFactory.getAdminService();
		String cellName = adminService.getCellName();

		//This is the directory containing the location for the NG resources.
		String prefix = "cells/" + cellName + "/nodegroups/";

		//List all the resources under it.
		ConfigRepository configRepo = ConfigRepositoryFactory
				.getConfigRepository();
		String[] resources = configRepo.listResourceNames(prefix, 1,
				Integer.MAX_VALUE);

		List nodegroupnamelist = new ArrayList();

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
								if (token.equals("nodegroups")) {
									if (st.hasMoreTokens()) {
										//This is the NG name.
										String nodegroup = st.nextToken();
										// A path that ends at the group directory has no fifth
										// token, so it is skipped. This means a directory without
										// nodegroup.xml never appears as a group.
										if (st.hasMoreTokens()) {
											token = st.nextToken();
											if (token.equals("nodegroup.xml")) {
												//Parsing is right - add the nodegroup
												nodegroupnamelist.add(nodegroup);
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

		String s[] = list2array(nodegroupnamelist);

		if (tc.isEntryEnabled())
			Tr.exit(tc, "getDynamicClusterNames", s);

		return s;
	}

	/**
	 * Returns null, not an empty list, when the repository read throws. Callers that iterate the
	 * result must allow for null.
	 */
	private List getNodeGroupMembers(String name) {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "getNodeGroupMembers");

		EList members = null;

		AdminService adminService = AdminServiceFactory.getAdminService();
		String cellName = adminService.getCellName();
		String uri = "cells/" + cellName + "/nodegroups/" + name
				+ "/nodegroup.xml";

		try {
			members = ((NodeGroup) getTopLevelWCCMObject(uri)).getMembers();
		} catch (RepositoryException e) {
			if (tc.isDebugEnabled())
				Tr.debug(tc, e.getLocalizedMessage(), e.getStackTrace());
		} catch (IOException e) {
			if (tc.isDebugEnabled())
				Tr.debug(tc, e.getLocalizedMessage(), e.getStackTrace());
		}

		if (tc.isEntryEnabled())
			Tr.exit(tc, "getNodeGroupMembers", members);

		return members;
	}	
	
	/**
	 * Members are compared by node name only, so two member objects for the same node count as
	 * equal.
	 */
	private static boolean containsMember(List list, NodeGroupMember member) {
		for (Iterator i = list.iterator(); i.hasNext();) {
			NodeGroupMember ngm = (NodeGroupMember) i.next();
			if (ngm.getNodeName().equals(member.getNodeName()))
				return true;
		}
		return false;
	}	
	
	/**
	 * A null list gives an empty array. This means an unknown group name also yields an empty
	 * array rather than null.
	 */
	private static String[] getNodeGroupMemberNames(List members) { 
		if (tc.isEntryEnabled())
			Tr.entry(tc, "getNodeGroupMemberNames", members);

		String[] nodes = null;		
		if (null != members) {
			nodes = new String[members.size()];
			int i = 0;
			for (Iterator j = members.iterator(); j.hasNext();) {
				nodes[i] = ((NodeGroupMember) j.next()).getNodeName();
				i++;
			}
		} else
			nodes = new String[0];

		if (tc.isEntryEnabled())
			Tr.exit(tc, "getNodeGroupMemberNames", nodes);
			
		return nodes;
	}
	
	/**
	 * This method finds the changes that are related to NodeGroup changes.
	 * Notification to consumers includes:
	 * - Node added to a nodegroup
	 * - Node removed from a nodegroup
	 * - Entire nodegroup added
	 * - Entire nodegroup removed
	 */
	public void onChangeCompletion(ConfigRepositoryEvent event) {		
		if (tc.isEntryEnabled())
			Tr.entry(tc, "onChangeCompletion", new Object[] { event, this });

		// Get the array of notifications that have occurred since
		// the last time the onChangeCompletion method was called.
		ConfigChangeNotifier[] changes = event.getChanges();
		// The entry trace is left unmatched by an exit on this early return.
		if (null == changes)
			return;

		//Go through the changes and find any that are related to NodeGroups.
		for (int j = 0; j < changes.length; j++) {
			if (tc.isDebugEnabled())
				Tr.debug(tc, "document changed: " + changes[j].getUri());

			StringTokenizer st = new StringTokenizer(changes[j].getUri(), "/");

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
								token = st.nextToken(); // get "nodegroups"
							// When the URI stops right after the cell name, token still holds
							// "cells", the check fails, and the change is skipped.
							if (token.equals("nodegroups")) {
								if (st.hasMoreTokens()) {
									// get the NodeGroup name.
									String nodegroupName = st.nextToken();
									if (st.hasMoreTokens()) {
										// We should be the nodegroup.xml file.
										token = st.nextToken();
										if (token.equals("nodegroup.xml")) {
											if (tc.isDebugEnabled()) {
												Tr.debug(tc,
														"Config change for nodegroup "
																+ nodegroupName
																+ " detected");
											}
										} else {
											// Only nodegroup.xml itself is of interest. Other
											// files in a group's directory are ignored.
											continue; //next change.
										}
									} else {
										//The FIRST level nodegroup directory change was modified.
										continue; //Next change.
									}

									// Change type codes as handled here: 0 created, 1 deleted, 2
									// modified. Any other value is ignored.
									synchronized (this.nodegroups) {
										// 2 = modified
										if (changes[j].getChangeType() == 2) {
											//This is a nodegroup modification! (nodes added or removed).
											if (!nodegroups
													.containsKey(nodegroupName)) {
												//ASSERT: We should not be in this state.
												if (tc.isDebugEnabled()) {
													Tr.debug(tc,
															"Unknown NG modified: "
																	+ nodegroupName);
												}
											} else {
												//1. Get list of memebers in old and new
												List oldList = (List) nodegroups
														.get(nodegroupName);
												if (tc.isDebugEnabled())
													Tr.debug(tc, "members: ",
															oldList);
												// The fresh list is diffed against the cached one in
												// both directions. Added nodes are reported first,
												// then removed ones, and only after that is the
												// cache replaced. A group unread before counts as
												// empty; one unreadable now keeps its cached members.
												List newList = this
														.getNodeGroupMembers(nodegroupName);
												if (null == oldList)
													oldList = new ArrayList();
												if (null == newList)
													newList = oldList;
												if (tc.isDebugEnabled())
													Tr.debug(tc, "members: ",
															newList);
												// Now diff them and call the new consumer methods.
												for (Iterator i = newList
														.iterator(); i
														.hasNext();) {
													NodeGroupMember newMember = (NodeGroupMember) i
															.next();
													if (!containsMember(oldList, newMember)) {
														if (tc.isDebugEnabled())
															Tr.debug(
																	tc,
																	"Notifying that "
																			+ newMember
																					.getNodeName()
																			+ " was added.");
														// New member found!
														NodeGroupConsumer consumer = null;
														for (int k = 0; k < consumers
																.size(); k++) {
															consumer = (NodeGroupConsumer) consumers
																	.get(k);
															consumer.nodeAddedToNodeGroup(
																	nodegroupName,
																	newMember
																			.getNodeName());
														}
													}
												}
												// And the inverse... now diff them and call the new consumer methods.
												for (Iterator i = oldList
														.iterator(); i
														.hasNext();) {
													NodeGroupMember oldMember = (NodeGroupMember) i
															.next();
													if (!containsMember(newList, oldMember)) {
														if (tc.isDebugEnabled())
															Tr.debug(
																	tc,
																	"Notifying that "
																			+ oldMember
																					.getNodeName()
																			+ " was removed from "
																			+ nodegroupName);
														// Old member removed!
														NodeGroupConsumer consumer = null;
														for (int k = 0; k < consumers
																.size(); k++) {
															consumer = (NodeGroupConsumer) consumers
																	.get(k);
															consumer.nodeRemovedFromNodeGroup(
																	nodegroupName,
																	oldMember
																			.getNodeName());
														}
													}
												}

												// Now that we have notified the ConfigConsumers of the changes toi the node group we need to
											    // add the new updated node group composition to our cache
												nodegroups.put(nodegroupName, newList);												
											}
										// 0 = created
										} else if (changes[j].getChangeType() == 0) {
											if (tc.isDebugEnabled())
												Tr.debug(tc,
														"Node group added: "
																+ nodegroupName);

											//ASSERT: The new nodegroup shouldn't be in our cache.  If it is, we'll blow it away.
											// Get the members of the new nodegroup and store it.
											List newList = this.getNodeGroupMembers(nodegroupName);
											// The cache is updated before consumers are notified,
											// so a consumer that queries the sensor already sees
											// the new group.
											nodegroups.put(nodegroupName,
													newList);
											if (tc.isDebugEnabled())
												Tr.debug(tc, "Notifying that "
														+ nodegroupName
														+ " was added.");

											//New nodegroup added!
											NodeGroupConsumer consumer = null;
											for (int k = 0; k < consumers.size(); k++) {
												consumer = (NodeGroupConsumer) consumers
														.get(k);
												consumer.nodeGroupAdded(
														nodegroupName,
														getNodeGroupMemberNames(newList));
											}
										// 1 = deleted
										} else if (changes[j].getChangeType() == 1) {
											// A deletion for an uncached group sends no events.
											if (!nodegroups
													.containsKey(nodegroupName)) {
												//The removed node group is not in our cache.
												Tr.debug(tc,
														"Unknown NG removed: "
																+ nodegroupName);
											} else {
												if (tc.isDebugEnabled())
													Tr.debug(tc,
															"Notifying that "
																	+ nodegroupName
																	+ " was removed.");

												//Nodegroup removed!
												NodeGroupConsumer consumer = null;
												for (int k = 0; k < consumers
														.size(); k++) {
													consumer = (NodeGroupConsumer) consumers
															.get(k);
													consumer.nodeGroupRemoved(nodegroupName);
												}
												
												// Removed only after every consumer is notified, so
												// during the callbacks getNodeNames still returns
												// the old members.
												nodegroups.remove(nodegroupName);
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

		if (tc.isEntryEnabled())
			Tr.exit(tc, "onChangeCompletion");
	}	
	
	/**
	 * @return The list of nodegroup names as a string array.
	 */
	public static String[] getNodeGroupNames() {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "getNodeGroupNames");

		String[] nodegroupnames = null;

		synchronized (getInstance().nodegroups) {
			//Access to the NodeGroup names is via the key set of the hashmap.
			Set s = getInstance().nodegroups.keySet();
			nodegroupnames = new String[s.size()];
			Iterator iterator = s.iterator();
			int count = 0;
			while (iterator.hasNext()) {
				String name = (String) iterator.next();
				nodegroupnames[count] = name; 
				count++;
			}
		}

		if (tc.isEntryEnabled())
			Tr.exit(tc, "getNodeGroupNames", nodegroupnames);

		return nodegroupnames;
	}
	
	/**
	 * @param nodegroupName The node group name used to get its node members.  
	 * @return The list of node names for that nodegroup as a string array.
	 */
	public static String[] getNodeNames(String nodegroupName)
	{
		if (tc.isEntryEnabled())
			Tr.entry(tc, "getNodeNames");

		String[] nodenames = null;
		
		synchronized (getInstance().nodegroups) {
			List nodegroupmemberlist = (List) getInstance().nodegroups.get(nodegroupName);
			nodenames = getNodeGroupMemberNames(nodegroupmemberlist);
		}

		if (tc.isEntryEnabled())
			Tr.exit(tc, "getNodeNames", nodenames);
		
		return nodenames;
	}
	
	/**
	 * @param nodeName
	 * @return A list of node groups that contain the input node {@code nodeName}
	 */
	public static String[] getNodeGroupsForNode(String nodeName)
	{
		if (tc.isEntryEnabled())
			Tr.entry(tc, "getNodeGroupsForNode", nodeName);

		//This actually loops through an array so this method isn't cheap but it is good enough for now.
		List<String> nglist = new LinkedList<String>();
		String[] nodegroups = getNodeGroupNames();
		
		for (int i=0; i<nodegroups.length; i++)
		{
			String[] nodes = getNodeNames(nodegroups[i]);
			for (int j=0; j<nodes.length; j++)
			{
				if (nodes[j].equals(nodeName))
				{
					nglist.add(nodegroups[i]);
					break; //exit loop since we found it.
				}
			}
		}

		String[] list = new String[nglist.size()];
		int i = 0;
		for (Iterator j = nglist.iterator(); i < list.length && j.hasNext();) {
			list[i++] = (String) j.next();
		}

		if (tc.isEntryEnabled())
			Tr.exit(tc, "getNodeGroupsForNode", list);
	
		return list;
	}
	
	/**
	 * This gets the NodeGroup WCCM top-level object.  Since this object contains a list of all nodes
	 * that belong to the node group it was made available so that custom properties defined in the node group
	 * can be retrieved.
	 * @param nodegroupName Name of the node group.
	 * @return NodeGroup object.
	 */
	public static  NodeGroup getNodeGroupWCCMObject(String nodegroupName)
	{
		if (tc.isEntryEnabled())
			Tr.entry(tc, "getNodeGroupWCCMObject", nodegroupName);
		
		NodeGroup group = null;		
		AdminService adminService = AdminServiceFactory.getAdminService();
		String cellName = adminService.getCellName();
		String uri = "cells/" + cellName + "/nodegroups/" + nodegroupName
				+ "/nodegroup.xml";
		
		try {
			group = (NodeGroup)getTopLevelWCCMObject(uri);
		} catch (RepositoryException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		if (tc.isEntryEnabled())
			Tr.exit(tc, "getNodeGroupWCCMObject", group);
		
		return group;
	}
	
	/**
	 * This method obtains the nodegroup custom property.
	 * @param nodegroupName
	 * @param propertyName
	 * @param defValue
	 * @return
	 */
	public static String getCustomProperty(String nodegroupName, String propertyName, String defValue) {
		String returnValue = null;
		
		if (tc.isEntryEnabled())
			Tr.entry(tc, "getCustomProperty", new Object[] {nodegroupName, propertyName, defValue});
		
		NodeGroup nodegroup = getNodeGroupWCCMObject(nodegroupName);
		if (null != nodegroup) {
			returnValue = getCustomProperty(nodegroup.getProperties(), propertyName, defValue);
		}
		
		if (tc.isEntryEnabled())
			Tr.exit(tc, "getCustomProperty", returnValue);
		return returnValue;
	}
	
}
