package com.ibm.ws.odc.nd;

import com.ibm.wsspi.odc.ODCEdgeType;
import com.ibm.wsspi.odc.ODCException;
import com.ibm.wsspi.odc.ODCNodeType;
import com.ibm.wsspi.odc.ODCProperties;
import com.ibm.wsspi.odc.ODCPropertyDescriptor;
import com.ibm.wsspi.odc.ODCPropertyType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A node type: its edge types to the other types (seen from this side) and its property descriptors. The
 * descriptors of a type are indexed in creation order; custom properties are added as they are first set.
 */
public class ODCNodeTypeImpl implements ODCNodeType
{
    public final String name;
    public final int index;
    public final ODCSchemaImpl schema;
    public final PropertiesFactory propertiesFactory = new PropertiesFactory();

    /**
     * Keyed by the other node type, so a pair of types has at most one edge type from this side.
     */
    private final Map edgeTypes = new HashMap();
    private final List descriptors = new ArrayList();
    private final Map descriptorsByName = new HashMap();

    ODCNodeTypeImpl( String name, int index, ODCSchemaImpl schema )
    {
        this.name = name;
        this.index = index;
        this.schema = schema;
    }

    public String getName()
    {
        return name;
    }

    public synchronized ODCEdgeType getEdgeType( ODCNodeType that )
    {
        return (ODCEdgeType) edgeTypes.get( that );
    }

    /** like getEdgeType, but a missing relationship is an error */
    public ODCEdgeType findEdgeType( ODCNodeType that ) throws ODCException
    {
        ODCEdgeType edgeType = getEdgeType( that );
        if ( edgeType == null )
            throw new ODCException( "a '" + name + "' has no relationship with a '" + that.getName() + "'" );
        return edgeType;
    }

    synchronized void addEdgeType( ODCNodeTypeImpl that, ODCEdgeTypeImpl edgeType )
    {
        // A second edge type for the same other type replaces the first.
        edgeTypes.put( that, edgeType );
    }

    public synchronized ODCPropertyDescriptor getPropertyDescriptor( String name )
    {
        return (ODCPropertyDescriptor) descriptorsByName.get( name );
    }

    public synchronized ODCPropertyDescriptor getPropertyDescriptor( String name, boolean create )
    {
        ODCPropertyDescriptor desc = getPropertyDescriptor( name );
        if ( desc == null && create )
            desc = obtainPropertyDescriptor( name, ODCPropertyType.STRING, null, true, false );
        return desc;
    }

    public synchronized ODCPropertyDescriptor[] getPropertyDescriptors()
    {
        // Returns a copy taken under the lock, so callers can iterate while descriptors are still
        // being added.
        return (ODCPropertyDescriptor[]) descriptors.toArray( new ODCPropertyDescriptor[descriptors.size()] );
    }

    synchronized ODCPropertyDescriptorImpl obtainPropertyDescriptor( String name, ODCPropertyType type,
                                                                     Object defaultValue, boolean custom,
                                                                     boolean required )
    {
        // The first registration of a name wins; a later call with a different type, default or
        // flags gets the existing descriptor unchanged.
        ODCPropertyDescriptorImpl desc = (ODCPropertyDescriptorImpl) descriptorsByName.get( name );
        if ( desc == null ) {
            // The index is taken before the add, so it always equals the descriptor's position in
            // the list, which getPropertyDescriptor(int) relies on; the third descriptor created
            // gets index 2.
            desc = new ODCPropertyDescriptorImpl( this, name, descriptors.size(), type, defaultValue, custom, required );
            descriptors.add( desc );
            descriptorsByName.put( name, desc );
        }
        return desc;
    }

    synchronized int propertyCount()
    {
        return descriptors.size();
    }

    synchronized ODCPropertyDescriptorImpl getPropertyDescriptor( int index )
    {
        // An index outside 0 to propertyCount() - 1 throws IndexOutOfBoundsException.
        return (ODCPropertyDescriptorImpl) descriptors.get( index );
    }

    /** the properties a node of this type must have once the tree builder is initialized */
    public synchronized ODCPropertyDescriptor[] getRequiredProperties()
    {
        List required = new ArrayList();
        for ( int i = 0; i < descriptors.size(); i++ )
            if ( ((ODCPropertyDescriptorImpl) descriptors.get( i )).required )
                required.add( descriptors.get( i ) );
        return (ODCPropertyDescriptor[]) required.toArray( new ODCPropertyDescriptor[required.size()] );
    }

    /** the parent types a node of this type must have: none in this schema (servers are checked apart) */
    public ODCNodeType[] getRequiredParents()
    {
        return new ODCNodeType[0];
    }

    /** the child types a node of this type must have: none in this schema */
    public ODCNodeType[] getRequiredChildren()
    {
        return new ODCNodeType[0];
    }

    public String toString()
    {
        return name;
    }

    /** makes the property set of a new node of this type */
    public class PropertiesFactory
    {
        public ODCProperties create()
        {
            // Each call gives a fresh property set bound to this type.
            return new ODCPropertiesImpl( ODCNodeTypeImpl.this );
        }
    }
}
