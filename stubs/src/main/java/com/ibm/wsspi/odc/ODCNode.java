// Stand-in for the application server's ODC tree node.
package com.ibm.wsspi.odc;

import java.io.IOException;
import java.io.PrintStream;
import java.util.Map;
import java.util.Properties;

public interface ODCNode {
    String getName();

    /** True if the node belongs only to this process's tree and is not sent to other processes. */
    boolean isLocal();

    /** "/type/name" */
    String getTypedName();

    /** The absolute path from the tree root, e.g. /cell/c1/node/n1 */
    String getPath();

    String getLongName();

    ODCNodeType getType();

    boolean is(ODCNodeType nodeType);

    Properties getTransientProperties();

    /** The tree, or null once the node was released from it. */
    ODCTree getTree();

    String getTreeName();

    boolean isOnMyCell();

    boolean isOnMyNode();

    boolean isOnMyServer();

    // parents and children together
    ODCNode[] getNodes();

    int nodeCount();

    ODCNode getNode(ODCNodeType nodeType) throws ODCException;

    ODCNode getNode(ODCNodeType nodeType, String name) throws ODCException;

    ODCNode[] getNodes(ODCNodeType nodeType) throws ODCException;

    int nodeCount(ODCNodeType nodeType) throws ODCException;

    void addNode(ODCNode that) throws ODCException;

    void removeNode(ODCNode that) throws ODCException;

    // children
    void addChild(ODCNode that) throws ODCException;

    void removeChild(ODCNode that) throws ODCException;

    /** Drops the edge from this node to that child; false when there is none. */
    boolean removeEdge(ODCNode that) throws ODCException;

    ODCNode getChild() throws ODCException;

    ODCNode[] getChildren();

    int childCount();

    ODCNode getChild(ODCNodeType nodeType) throws ODCException;

    ODCNode getChild(ODCNodeType nodeType, String name) throws ODCException;

    ODCNode[] getChildren(ODCNodeType nodeType) throws ODCException;

    int childCount(ODCNodeType nodeType) throws ODCException;

    // parents
    /** The parent the node was created under, or null for the root. */
    ODCNode getParent() throws ODCException;

    ODCNode[] getParents();

    int parentCount();

    ODCNode getParent(ODCNodeType nodeType) throws ODCException;

    ODCNode[] getParents(ODCNodeType nodeType) throws ODCException;

    int parentCount(ODCNodeType nodeType) throws ODCException;

    /** Removes the node, its edges and its children that are not linked. */
    void remove() throws ODCException;

    void remove(Object attachment) throws ODCException;

    // properties
    ODCPropertyDescriptor[] getPropertyDescriptors() throws ODCException;

    int getPropertyPriority(ODCPropertyDescriptor desc) throws ODCException;

    Object getProperty(ODCPropertyDescriptor desc) throws ODCException;

    void setProperty(ODCPropertyDescriptor desc, Object value) throws ODCException;

    void setProperty(ODCPropertyDescriptor desc, Object value, boolean local) throws ODCException;

    /** Sets the named property, converting text to the descriptor's type; an unknown name becomes a custom property. */
    ODCPropertyDescriptor setProperty(String name, Object value) throws ODCException;

    /** Sets the named property; an unknown name is ignored. */
    void setProperty(String name, Object value, boolean local) throws ODCException;

    void setProperties(Map map, boolean local) throws ODCException;

    boolean getBooleanProperty(ODCPropertyDescriptor desc) throws ODCException;

    void setBooleanProperty(ODCPropertyDescriptor desc, boolean value) throws ODCException;

    int getIntProperty(ODCPropertyDescriptor desc) throws ODCException;

    void setIntProperty(ODCPropertyDescriptor desc, int value) throws ODCException;

    /** Property name to value. */
    Map getProperties();

    Map getProperties(boolean local);

    void addProperties(Map map);

    /** Adds the events that build this node and its subtree: node and property events, then edges to linked nodes. */
    void getTreeEvents(boolean local, java.util.List nodeEvents, java.util.List linkEvents);

    /** Writes the node and its subtree in the ODC XML form. */
    void print(PrintStream out) throws IOException;
}
