package com.ibm.ws.odc.nd;

import com.ibm.wsspi.odc.ODCNodeType;
import com.ibm.wsspi.odc.ODCSchema;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The node types of an ODC manager; each type's index is its position here.
 */
public class ODCSchemaImpl implements ODCSchema
{
    private final List types = new ArrayList();
    /**
     * Holds the same objects as types, and obtainNodeType updates both under the same lock.
     */
    private final Map byName = new HashMap();

    public synchronized ODCNodeType getNodeType( String name )
    {
        return (ODCNodeType) byName.get( name );
    }

    public synchronized ODCNodeType getNodeType( int index )
    {
        // An index outside 0 to nodeTypeCount()-1 throws IndexOutOfBoundsException.
        return (ODCNodeType) types.get( index );
    }

    public synchronized int nodeTypeCount()
    {
        return types.size();
    }

    public synchronized ODCNodeType[] getNodeTypes()
    {
        return (ODCNodeType[]) types.toArray( new ODCNodeType[types.size()] );
    }

    /** the type of that name, created with the next index if missing */
    synchronized ODCNodeTypeImpl obtainNodeType( String name )
    {
        ODCNodeTypeImpl type = (ODCNodeTypeImpl) byName.get( name );
        if ( type == null ) {
            // The new index is the current count, so the first type gets 0 and the next gets 1. No
            // method here removes a type, so an index stays valid.
            type = new ODCNodeTypeImpl( name, types.size(), this );
            types.add( type );
            byName.put( name, type );
        }
        return type;
    }
}
