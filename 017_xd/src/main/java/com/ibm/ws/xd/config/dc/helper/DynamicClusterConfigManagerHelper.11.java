package com.ibm.ws.xd.config.dc.helper;

import com.ibm.ejs.ras.Tr;
import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.websphere.models.config.process.Server;
import com.ibm.websphere.models.config.topology.cluster.ServerCluster;
import com.ibm.websphere.models.config.topology.nodegroup.NodeGroup;
import com.ibm.ws.management.commands.nodegroup.NodeGroupHelper;
import com.ibm.ws.sm.workspace.RepositoryContext;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.sm.workspace.WorkSpaceException;
import com.ibm.ws.sm.workspace.WorkSpaceFile;
import com.ibm.ws.sm.workspace.WorkSpaceFileState;
import com.ibm.ws.xd.config.dc.util.DynamicClusterConfigUtil;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;

public class DynamicClusterConfigManagerHelper {

	/**
	 * Picks a node group name for the node. A single group is used as is; among several,
	 * "DefaultNodeGroup" is preferred.
	 */
	private static String selectNodeGroupName(Session session,
			ConfigService configService, 
			String nodeName) {
		if (tc.isEntryEnabled()) {
			Tr.entry(tc, "selectNodeGroupName", new Object[] {session, configService, nodeName});
		}
		
		// Stays empty when the lookup throws or the node belongs to no group. Callers then store
		// the empty string as the cluster's group name.
		String ngName = "";
		List nodeGroupList = null;
		try {
			nodeGroupList = NodeGroupHelper.getNodeGroups(session, configService, nodeName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		NodeGroup nodeGroup = null;
		if (nodeGroupList != null) {
			// With several groups the loop stops at "DefaultNodeGroup". If no group has that name,
			// the loop ends holding the last group visited.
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

	private static boolean isNodeInNodeGroup(Session session,
				ConfigService configService, 
				String nodeName, 
				String nodeGroupName) {

		if (tc.isEntryEnabled()) {
			Tr.entry(tc, "isNodeInNodeGroup", new Object[] {session, configService, nodeName, nodeGroupName});
		}
		
		boolean isInNodeGroup = false;
		// A failing lookup is printed and reported as not in the group, so the caller will
		// reselect a group.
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
	 * Only rewrites the node group name when it is unset or no longer includes the given node. A
	 * valid existing assignment is left alone, and nothing happens when the cluster is not found
	 * in the workspace.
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
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "isServerDeletedInWorkspace", new Object[] {cellName, nodeName, serverName, workSpace});
        }
        boolean serverDeletedInWorkspace = false;
        // Compared by exact string equality with each modified file's toString, so the path must
        // be cell relative with forward slashes and no leading slash.
        String targetFile = "cells/" + cellName + "/nodes/" + nodeName + "/servers/" + serverName + "/server.xml";

		for (Iterator wsIterator = workSpace.getModifiedList().iterator(); wsIterator.hasNext();) {
			WorkSpaceFile modifiedWSFile = (WorkSpaceFile) wsIterator.next();
			String modfiedWSFileStr = modifiedWSFile.toString();
			// Only files in DELETED state count; a server.xml that was merely changed does not
			// match.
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
     * Splits on commas, trims each entry and keeps the first occurrence of duplicates in input
     * order. A token of only spaces becomes an empty string entry. For example, "a, b,a" gives [a,
     * b].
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
     * Loads server.xml from the server's repository context. Returns the short name from its first
     * root object, or null when the file has no contents.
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
			// The first root object is taken to be the Server; any other type fails the cast with
			// ClassCastException.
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
