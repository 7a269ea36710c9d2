/*
 * Records a node being added or removed, capturing its name, type name, path and parent path as
 * strings so they survive serialization while the node reference is transient.
 */
package com.ibm.ws.odc.nd;

import com.ibm.ws.odc.ODCEventImpl;
import com.ibm.wsspi.odc.ODCEventNodeChange;
import com.ibm.wsspi.odc.ODCException;
import com.ibm.wsspi.odc.ODCNode;

/**
 * A node was added to or removed from the tree.
 */
public class ODCEventNodeChangeImpl extends ODCEventImpl implements ODCEventNodeChange
{
    public final String nodeName;
    public final String nodeTypeName;
    public final String nodePath;
    public final String parentPath;
    private transient final ODCNode node;
    /**
     * Mutable so reverseEvent can turn an add into a remove and back.
     */
    private boolean add;

    public ODCEventNodeChangeImpl( boolean add, ODCNode node, boolean local, String transactionName )
    {
        super( node.getType(), local, transactionName );
        this.add = add;
        this.node = node;
        nodeName = node.getName();
        nodeTypeName = node.getType().getName();
        nodePath = node.getPath();
        String p = null;
        // If getParent throws ODCException it is swallowed and parentPath stays null, the same as
        // for a node without a parent.
        try {
            ODCNode parent = node.getParent();
            p = parent == null ? null : parent.getPath();
        } catch ( ODCException e ) {
            // a node always knows its parent
        }
        parentPath = p;
    }

    public boolean isAdd()
    {
        return add;
    }

    public ODCNode getNode()
    {
        return node;
    }

    public void reverseEvent()
    {
        add = !add;
    }

    public boolean isReverse( ODCEventImpl that )
    {
        // Only the add flag and the node path are compared, so removing one node and adding a
        // different node at the same path still counts as a reverse pair.
        return that instanceof ODCEventNodeChangeImpl && ((ODCEventNodeChangeImpl) that).add != add
               && ((ODCEventNodeChangeImpl) that).nodePath.equals( nodePath );
    }

    public String toString()
    {
        return (add ? "add node " : "remove node ") + nodePath + (local ? " (local)" : "") + " [" + transactionName + "]";
    }
}
