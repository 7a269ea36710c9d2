/*
 * Holds one schema and a map of named trees, and builds edge types between node types in pairs.
 * Tree lookups, creation and registration all synchronize on this manager, so a name maps to at
 * most one tree.
 */
package com.ibm.ws.odc.nd;

import com.ibm.wsspi.odc.ODCEdgeType;
import com.ibm.wsspi.odc.ODCException;
import com.ibm.wsspi.odc.ODCManager;
import com.ibm.wsspi.odc.ODCNodeType;
import com.ibm.wsspi.odc.ODCPropertyDescriptor;
import com.ibm.wsspi.odc.ODCPropertyType;
import com.ibm.wsspi.odc.ODCSchema;
import com.ibm.wsspi.odc.ODCTree;

import java.util.HashMap;
import java.util.Map;

/**
 * The ODC manager of this process: the schema the helpers define, and the named trees built on it.
 */
public class ODCManagerImpl implements ODCManager
{
    private final ODCSchemaImpl schema = new ODCSchemaImpl();
    /**
     * Guarded by this manager's monitor: every read and write goes through the synchronized
     * findTree, getTree or manageTree.
     */
    private final Map trees = new HashMap();

    public synchronized ODCTree findTree( String name )
    {
        return (ODCTree) trees.get( name );
    }

    public ODCTree getTree( String name )
    {
        return findTree( name );
    }

    public synchronized ODCTree getTree( String name, ODCNodeType rootType ) throws ODCException
    {
        // Lookup and insert happen under one lock, so concurrent calls for the same name get the
        // same tree; rootType is used only when the tree is first created.
        ODCTree tree = findTree( name );
        if ( tree == null ) {
            tree = new ODCTreeImpl( this, name, rootType );
            trees.put( name, tree );
        }
        return tree;
    }

    /** Holds the tree under its name unless a tree of that name is held already; answers the tree held. */
    public synchronized ODCTree manageTree( ODCTree tree )
    {
        // An existing tree of that name is kept and returned instead, so callers compare identity
        // to learn whether theirs was stored.
        if ( findTree( tree.getName() ) == null )
            trees.put( tree.getName(), tree );
        return findTree( tree.getName() );
    }

    public ODCSchema getSchema()
    {
        return schema;
    }

    public ODCNodeType getNodeType( String name )
    {
        return schema.getNodeType( name );
    }

    public ODCEdgeType findEdgeType( ODCNodeType a, ODCNodeType b )
    {
        ODCEdgeType edgeType = a.getEdgeType( b );
        // A null edge is returned without trying b; an edge from a that is not child-flagged gives
        // way to b's edge toward a.
        if ( edgeType == null || edgeType.isChild() )
            return edgeType;
        return b.getEdgeType( a );
    }

    public ODCNodeType createNodeType( String name )
    {
        return schema.obtainNodeType( name );
    }

    public synchronized ODCEdgeType createEdgeType( ODCNodeType parent, ODCNodeType child, boolean toMany,
                                                    boolean fromMany, boolean linked )
    {
        ODCNodeTypeImpl p = (ODCNodeTypeImpl) parent, c = (ODCNodeTypeImpl) child;
        ODCEdgeType existing = p.getEdgeType( c );
        // A child-flagged edge already present is returned as is, and the new flags are ignored.
        if ( existing != null && existing.isChild() )
            return existing;
        if ( p == c ) {
            // a type related to itself sees the other side as parent and child at once
            ODCEdgeTypeImpl both = new ODCEdgeTypeImpl( p, c, true, true, toMany, fromMany, linked );
            p.addEdgeType( c, both );
            return both;
        }
        ODCEdgeTypeImpl down = new ODCEdgeTypeImpl( p, c, false, true, toMany, fromMany, linked );
        p.addEdgeType( c, down );
        // The child stores its own view of the same relation, with toMany and fromMany swapped.
        c.addEdgeType( p, new ODCEdgeTypeImpl( p, c, true, false, fromMany, toMany, linked ) );
        return down;
    }

    public ODCPropertyDescriptor createPropertyDescriptor( ODCNodeType nodeType, String name, ODCPropertyType type,
                                                           Object defaultValue, boolean custom, boolean required )
    {
        return ((ODCNodeTypeImpl) nodeType).obtainPropertyDescriptor( name, type, defaultValue, custom, required );
    }
}
