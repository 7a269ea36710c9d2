/*
 * Records an edge being added or removed, keeping the parent and child paths as serializable
 * strings beside the transient edge; reversing flips the add flag.
 */
package com.ibm.ws.odc.nd;

import com.ibm.ws.odc.ODCEventImpl;
import com.ibm.wsspi.odc.ODCEdge;
import com.ibm.wsspi.odc.ODCEventEdgeChange;
import com.ibm.wsspi.odc.ODCNode;

/**
 * An edge from a parent to a child was added or removed.
 */
public class ODCEventEdgeChangeImpl extends ODCEventImpl implements ODCEventEdgeChange
{
    public final String parentPath;
    public final String childPath;
    /**
     * Transient, so in a deserialized copy getEdge returns null and getSrcNode and getDstNode
     * throw NullPointerException; the path fields stay usable.
     */
    private transient final ODCEdge edge;
    /**
     * Not final because reverseEvent flips it.
     */
    private boolean add;

    public ODCEventEdgeChangeImpl( boolean add, ODCEdge edge, boolean local, String transactionName )
    {
        // The event type is the edge's own type, so edge must be non-null.
        super( edge.getType(), local, transactionName );
        this.add = add;
        this.edge = edge;
        parentPath = edge.getSrcNode().getPath();
        childPath = edge.getDstNode().getPath();
    }

    public boolean isAdd()
    {
        return add;
    }

    public ODCEdge getEdge()
    {
        return edge;
    }

    public ODCNode getSrcNode()
    {
        return edge.getSrcNode();
    }

    public ODCNode getDstNode()
    {
        return edge.getDstNode();
    }

    public void reverseEvent()
    {
        add = !add;
    }

    public boolean isReverse( ODCEventImpl that )
    {
        // Matches when the other event is an edge change with the opposite add flag and equal
        // parent and child paths; e.g. add A --> B reverses remove A --> B.
        return that instanceof ODCEventEdgeChangeImpl && ((ODCEventEdgeChangeImpl) that).add != add
               && ((ODCEventEdgeChangeImpl) that).parentPath.equals( parentPath )
               && ((ODCEventEdgeChangeImpl) that).childPath.equals( childPath );
    }

    public String toString()
    {
        return (add ? "add edge " : "remove edge ") + parentPath + " --> " + childPath + (local ? " (local)" : "")
               + " [" + transactionName + "]";
    }
}
