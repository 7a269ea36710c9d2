/*
 * Keeps a node's values in a list that grows only as far as the highest index written, while the
 * node type supplies the descriptors, names and count. Writes compare priorities before storing,
 * and reads unwrap so callers see plain values. Every method that touches the list synchronizes on
 * this object. addProperties and getProperties translate between property names and the descriptor
 * indexes that key the list.
 */
package com.ibm.ws.odc.nd;

import com.ibm.wsspi.odc.ODCProperties;
import com.ibm.wsspi.odc.ODCPropertyDescriptor;
import com.ibm.wsspi.odc.ODCPropertyValueWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The property values of one node, indexed like the descriptors of its type. A value may be wrapped with the
 * priority of the server that set it: a value of lower priority than the stored one is not taken. A plain value has
 * priority 0, an unset property -1.
 */
public class ODCPropertiesImpl implements ODCProperties
{
    private final ODCNodeTypeImpl type;
    /**
     * Slots past the end, and null slots, both mean unset; entries are only added or replaced,
     * never removed.
     */
    private final List values = new ArrayList();

    ODCPropertiesImpl( ODCNodeTypeImpl type )
    {
        this.type = type;
    }

    public ODCPropertyDescriptor[] getDescriptors()
    {
        return type.getPropertyDescriptors();
    }

    public synchronized Object getProperty( ODCPropertyDescriptor desc )
    {
        // Only an ODCPropertyDescriptorImpl works here, since its index is read directly. An unset
        // slot, or a wrapper holding null, yields the descriptor's default.
        Object val = unwrap( getValue( ((ODCPropertyDescriptorImpl) desc).index ) );
        return val != null ? val : desc.getDefaultValue();
    }

    public synchronized boolean setProperty( ODCPropertyDescriptor desc, Object value )
    {
        int index = ((ODCPropertyDescriptorImpl) desc).index;
        Object old = getValue( index );
        // Equal priority replaces. A stored wrapper of priority 2 rejects a plain value (0), and a
        // null (-1) never replaces a set value.
        if ( priority( value ) < priority( old ) )
            return false;
        // Pads with nulls so the set succeeds: with size 2 and index 4, three nulls are added.
        while ( values.size() <= index )
            values.add( null );
        values.set( index, value );
        Object oldVal = unwrap( old ), newVal = unwrap( value );
        // Reports a change of the unwrapped value only; rewriting the same value at a higher
        // priority stores the new wrapper but returns false.
        return oldVal == null ? newVal != null : !oldVal.equals( newVal );
    }

    public synchronized int getPropertyPriority( ODCPropertyDescriptor desc )
    {
        return priority( getValue( ((ODCPropertyDescriptorImpl) desc).index ) );
    }

    public Map getProperties()
    {
        return getProperties( true );
    }

    /** name to value; without local, only the properties shared with other processes */
    public synchronized Map getProperties( boolean local )
    {
        Map map = new HashMap();
        for ( int i = 0; i < values.size(); i++ ) {
            Object val = unwrap( values.get( i ) );
            ODCPropertyDescriptorImpl desc = type.getPropertyDescriptor( i );
            // Unset slots are left out; isGlobal of ODCPropertyDescriptorImpl returns true, so the
            // local flag filters nothing for those descriptors.
            if ( val != null && (local || desc.isGlobal()) )
                map.put( desc.name, val );
        }
        return map;
    }

    public synchronized void addProperties( Map map )
    {
        for ( Iterator i = map.entrySet().iterator(); i.hasNext(); ) {
            Map.Entry entry = (Map.Entry) i.next();
            // Names the type does not know are skipped, and each result of setProperty is dropped,
            // so lower-priority values are ignored silently.
            ODCPropertyDescriptor desc = type.getPropertyDescriptor( (String) entry.getKey() );
            if ( desc != null )
                setProperty( desc, entry.getValue() );
        }
    }

    public int size()
    {
        // Counts the type's descriptors, not the values stored here.
        return type.propertyCount();
    }

    public synchronized Object getValue( int index )
    {
        return index < values.size() ? values.get( index ) : null;
    }

    public ODCPropertyDescriptor getDescriptor( int index )
    {
        return type.getPropertyDescriptor( index );
    }

    public synchronized boolean hasValues()
    {
        for ( int i = 0; i < values.size(); i++ )
            if ( unwrap( values.get( i ) ) != null )
                return true;
        return false;
    }

    private static Object unwrap( Object val )
    {
        return val instanceof ODCPropertyValueWrapper ? ((ODCPropertyValueWrapper) val).getPropVal() : val;
    }

    private static int priority( Object val )
    {
        if ( val instanceof ODCPropertyValueWrapper )
            return ((ODCPropertyValueWrapper) val).getPropPriority();
        return val == null ? -1 : 0;
    }
}
