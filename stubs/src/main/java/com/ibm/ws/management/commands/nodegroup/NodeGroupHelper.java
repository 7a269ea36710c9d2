// Stand-in for the application server's node group commands helper: node groups of the session's workspace
// (cells/<cell>/nodegroups/<group>/nodegroup.xml).
package com.ibm.ws.management.commands.nodegroup;

import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.websphere.management.metadata.ManagedObjectMetadataHelper;
import com.ibm.websphere.models.config.properties.Property;
import com.ibm.websphere.models.config.topology.nodegroup.NodeGroup;
import com.ibm.websphere.models.config.topology.nodegroup.NodeGroupMember;
import com.ibm.ws.management.configservice.WorkspaceHelper;
import com.ibm.ws.sm.workspace.RepositoryContext;
import com.ibm.ws.sm.workspace.WorkSpace;
import java.util.ArrayList;
import java.util.List;
import org.eclipse.emf.common.util.URI;

public class NodeGroupHelper {
    /** The node groups the node belongs to. */
    public static List getNodeGroups(Session session, ConfigService cs, String nodeName) throws Exception {
        List<NodeGroup> groups = new ArrayList<>();
        for (NodeGroup group : nodeGroups(session)) {
            if (members(group).contains(nodeName)) {
                groups.add(group);
            }
        }
        return groups;
    }

    public static boolean isNodeInNodeGroup(Session session, ConfigService cs, String nodeName, String nodeGroupName) throws Exception {
        NodeGroup group = nodeGroup(session, nodeGroupName);
        return group != null && members(group).contains(nodeName);
    }

    /** The group's custom properties as name=value. */
    public static String[] listNodeGroupProperties(Session session, ConfigService cs, String nodeGroupName) throws Exception {
        List<String> properties = new ArrayList<>();
        NodeGroup group = nodeGroup(session, nodeGroupName);
        for (Object each : group == null ? new ArrayList() : group.getProperties()) {
            properties.add(((Property) each).getName() + "=" + ((Property) each).getValue());
        }
        return properties.toArray(new String[0]);
    }

    public static boolean hasZosNode(Session session, ConfigService cs, String nodeGroupName) throws Exception {
        return countZos(session, nodeGroupName, true) > 0;
    }

    public static boolean hasDistributedNode(Session session, ConfigService cs, String nodeGroupName) throws Exception {
        return countZos(session, nodeGroupName, false) > 0;
    }

    private static int countZos(Session session, String nodeGroupName, boolean zos) throws Exception {
        NodeGroup group = nodeGroup(session, nodeGroupName);
        ManagedObjectMetadataHelper metadata = WorkspaceHelper.getWorkspace(session).getMetadataHelper();
        int count = 0;
        for (String node : group == null ? new ArrayList<String>() : members(group)) {
            if (metadata.isNodeZOS(node) == zos) {
                count++;
            }
        }
        return count;
    }

    private static NodeGroup nodeGroup(Session session, String name) throws Exception {
        for (NodeGroup group : nodeGroups(session)) {
            if (group.getName().equals(name)) {
                return group;
            }
        }
        return null;
    }

    private static List<String> members(NodeGroup group) {
        List<String> names = new ArrayList<>();
        for (Object member : group.getMembers()) {
            names.add(((NodeGroupMember) member).getNodeName());
        }
        return names;
    }

    private static List<NodeGroup> nodeGroups(Session session) throws Exception {
        WorkSpace workSpace = WorkspaceHelper.getWorkspace(session);
        List<NodeGroup> groups = new ArrayList<>();
        for (Object context : workSpace.findContext(workSpace.getMetaData().getContextType("nodegroups"))) {
            RepositoryContext group = (RepositoryContext) context;
            if (group.isAvailable("nodegroup.xml")) {
                groups.add((NodeGroup) group.getResourceSet().getResource(URI.createURI("nodegroup.xml"), true).getContents().get(0));
            }
        }
        return groups;
    }
}
