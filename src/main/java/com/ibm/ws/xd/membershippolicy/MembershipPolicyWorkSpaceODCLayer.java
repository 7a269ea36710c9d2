package com.ibm.ws.xd.membershippolicy;

import com.ibm.ws.sm.workspace.RepositoryContext;
import com.ibm.ws.sm.workspace.WorkSpace;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * What a workspace knows of its nodes for membership policies: the metadata each node reports about its installation
 * (node-metadata.properties of the node, for instance the middleware found on it and where it is installed).
 */
public class MembershipPolicyWorkSpaceODCLayer {

    private static final String NODE_METADATA = "node-metadata.properties";

    private final WorkSpace workSpace;

    public MembershipPolicyWorkSpaceODCLayer(WorkSpace workSpace) {
        this.workSpace = workSpace;
    }

    /** The node's metadata, label to value; empty when the node reports none. */
    public Map getNodeMetaDataProperties(String nodeName) throws Exception {
        // Starts empty, so a node that is in no cell, or that has no metadata file, yields an
        // empty map.
        Properties metadata = new Properties();
        // Every cell context is searched. If the node appears under more than one cell, each file
        // is loaded into the same Properties, and a label repeated in a later file replaces the
        // earlier value.
        for (Iterator i = workSpace.findContext(workSpace.getMetaData().getContextType("cells")).iterator(); i.hasNext();) {
            RepositoryContext node = ((RepositoryContext) i.next()).findContext("nodes/" + nodeName);
            if (node != null && node.isAvailable(NODE_METADATA)) {
                // The file is extracted to the context's path first, because it is then read from
                // disk at that path.
                node.extract(NODE_METADATA, false);
                InputStream in = new FileInputStream(new File(node.getPath(), NODE_METADATA));
                try {
                    metadata.load(in);
                } finally {
                    in.close();
                }
            }
        }
        return metadata;
    }

    /** The labels of the node's metadata. */
    public List getNodeMetaData(String nodeName) throws Exception {
        // The list is in the hash order of the Properties keys, not the order of the file.
        return new ArrayList(getNodeMetaDataProperties(nodeName).keySet());
    }

    public String getMetaDataValue(String nodeName, String label) throws Exception {
        // Null when the node has no such label.
        return (String) getNodeMetaDataProperties(nodeName).get(label);
    }
}
