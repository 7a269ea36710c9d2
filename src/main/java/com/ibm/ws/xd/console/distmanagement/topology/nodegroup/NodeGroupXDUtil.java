/*
 * Reads the node groups of a workspace. getNodeGroups loads each group from the nodegroup.xml of
 * every nodegroups context, getNodeGroup searches that list by name, and listNodeGroupMembers
 * turns a group's members into node names. Nothing is kept between calls, so each lookup walks the
 * workspace contexts again.
 */
package com.ibm.ws.xd.console.distmanagement.topology.nodegroup;

import com.ibm.websphere.models.config.topology.nodegroup.NodeGroup;
import com.ibm.websphere.models.config.topology.nodegroup.NodeGroupMember;
import com.ibm.ws.console.distmanagement.topology.nodegroup.NodeGroupNotFoundException;
import com.ibm.ws.sm.workspace.RepositoryContext;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.sm.workspace.WorkSpaceException;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.URI;

/**
 * The node groups of a workspace (cells/&lt;cell&gt;/nodegroups/&lt;group&gt;/nodegroup.xml).
 */
public class NodeGroupXDUtil {

    private final WorkSpace workSpace;

    NodeGroupXDUtil(WorkSpace workSpace) {
        this.workSpace = workSpace;
    }

    /** All node groups of the workspace. */
    public List getNodeGroups() throws WorkSpaceException {
        List groups = new ArrayList();
        // Every nodegroups context of the workspace is visited; a context without a nodegroup.xml
        // is skipped rather than failing.
        for (Object each : workSpace.findContext(workSpace.getMetaData().getContextType("nodegroups"))) {
            RepositoryContext context = (RepositoryContext) each;
            if (context.isAvailable("nodegroup.xml")) {
                // Passing true loads the resource if it is not loaded yet; its first root object
                // is taken as the group.
                groups.add(context.getResourceSet().getResource(URI.createURI("nodegroup.xml"), true).getContents().get(0));
            }
        }
        return groups;
    }

    /**
     * Searches by exact, case-sensitive name and returns the first match; a workspace failure is
     * reported as not found too, with that failure as the cause.
     */
    public NodeGroup getNodeGroup(String name) throws NodeGroupNotFoundException {
        try {
            for (Object group : getNodeGroups()) {
                if (((NodeGroup) group).getName().equals(name)) {
                    return (NodeGroup) group;
                }
            }
        } catch (WorkSpaceException e) {
            // initCause returns a Throwable, so the cast is needed to throw the not-found type.
            throw (NodeGroupNotFoundException) new NodeGroupNotFoundException(name).initCause(e);
        }
        throw new NodeGroupNotFoundException(name);
    }

    /** The names of the group's nodes. */
    public String[] listNodeGroupMembers(NodeGroup group) {
        List members = group.getMembers();
        String[] names = new String[members.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = ((NodeGroupMember) members.get(i)).getNodeName();
        }
        return names;
    }
}
