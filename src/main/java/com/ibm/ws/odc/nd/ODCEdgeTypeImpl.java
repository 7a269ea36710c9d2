/*
 * Describes one side's view of how a parent node type relates to a child node type; all flags are
 * fixed at construction and the methods only read them.
 */
package com.ibm.ws.odc.nd;

import com.ibm.wsspi.odc.ODCEdgeType;
import com.ibm.wsspi.odc.ODCNodeType;

/**
 * One side's view of the relationship between a parent type and a child type. A linked child is not owned by the
 * parent: removing the parent only drops the edge.
 */
public class ODCEdgeTypeImpl implements ODCEdgeType
{
    public final ODCNodeTypeImpl parentType;
    public final ODCNodeTypeImpl childType;
    public final boolean linked;
    /**
     * Whether the other type, seen from this side, is the parent; isParent returns it as stored.
     */
    private final boolean otherIsParent;
    private final boolean otherIsChild;
    /**
     * toOne is derived as its negation, so an edge type is never both to-one and to-many.
     */
    private final boolean toMany;
    private final boolean fromMany;

    /**
     * Package-private, so edge types are made only within this package; note that linked comes
     * last here, while its field is declared first among the flags.
     */
    ODCEdgeTypeImpl( ODCNodeTypeImpl parentType, ODCNodeTypeImpl childType, boolean otherIsParent,
                     boolean otherIsChild, boolean toMany, boolean fromMany, boolean linked )
    {
        this.parentType = parentType;
        this.childType = childType;
        this.otherIsParent = otherIsParent;
        this.otherIsChild = otherIsChild;
        this.toMany = toMany;
        this.fromMany = fromMany;
        this.linked = linked;
    }

    public String getName()
    {
        // The name is built from the parent and child names regardless of which side holds this
        // instance, so both views of one relationship give the same name, e.g. types named A and B
        // give A->B.
        return parentType.name + "->" + childType.name;
    }

    public boolean isParent()
    {
        return otherIsParent;
    }

    public boolean isChild()
    {
        return otherIsChild;
    }

    public boolean toMany()
    {
        return toMany;
    }

    public boolean toOne()
    {
        return !toMany;
    }

    public boolean fromMany()
    {
        return fromMany;
    }

    public ODCNodeType getParentType()
    {
        return parentType;
    }

    public ODCNodeType getChildType()
    {
        return childType;
    }

    public String toString()
    {
        return getName();
    }
}
