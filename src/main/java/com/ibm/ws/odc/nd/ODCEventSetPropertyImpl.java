/*
 * Records a property change on a node: the descriptor serves as the event type, the new value is
 * given at construction and the old one later through setOldValue. Values are stored raw, possibly
 * wrapped with a priority, and unwrapped when read; reversing swaps them, and isReverse compares
 * the unwrapped values.
 */
package com.ibm.ws.odc.nd;

import com.ibm.ws.odc.ODCEventImpl;
import com.ibm.wsspi.odc.ODCEventSetProperty;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odc.ODCPropertyDescriptor;
import com.ibm.wsspi.odc.ODCPropertyValueWrapper;

/**
 * A property of a node changed. The raw new value may be wrapped with a priority; getNewValue and getOldValue
 * hand back the plain values.
 */
public class ODCEventSetPropertyImpl extends ODCEventImpl implements ODCEventSetProperty
{
    public final String nodePath;
    public final String propertyName;
    /**
     * Transient and not final, so a deserialized copy has no node until setNode supplies one.
     */
    private transient ODCNode node;
    private Object newValue;
    /**
     * Stays null until setOldValue runs, so getOldValue returns null for a newly made event.
     */
    private Object oldValue;

    public ODCEventSetPropertyImpl( ODCPropertyDescriptor desc, ODCNode node, Object newValue, boolean local,
                                    String transactionName )
    {
        super( desc, local, transactionName );
        this.node = node;
        this.newValue = newValue;
        nodePath = node.getPath();
        propertyName = desc.getName();
    }

    public ODCNode getNode()
    {
        return node;
    }

    public void setNode( ODCNode node )
    {
        this.node = node;
    }

    public ODCPropertyDescriptor getPropertyDescriptor()
    {
        // The cast holds because the constructor passes the descriptor as the event type; a later
        // setEventType with a type that is not a descriptor makes it throw ClassCastException.
        return (ODCPropertyDescriptor) eventType;
    }

    public Object getRawNewValue()
    {
        return newValue;
    }

    public void setNewValue( Object newValue )
    {
        this.newValue = newValue;
    }

    public void setOldValue( Object oldValue )
    {
        this.oldValue = oldValue;
    }

    public Object getNewValue()
    {
        return unwrap( newValue );
    }

    public Object getOldValue()
    {
        return unwrap( oldValue );
    }

    public void reverseEvent()
    {
        // Swaps the raw values, wrappers included, so calling it twice restores the original
        // event.
        Object v = newValue;
        newValue = oldValue;
        oldValue = v;
    }

    public boolean isReverse( ODCEventImpl that )
    {
        if ( !(that instanceof ODCEventSetPropertyImpl) )
            return false;
        ODCEventSetPropertyImpl sp = (ODCEventSetPropertyImpl) that;
        // Paths and property names must be equal and the values must cross over; e.g. setting x
        // from 1 to 2 reverses setting x from 2 to 1 on the same node path.
        return sp.nodePath.equals( nodePath ) && sp.propertyName.equals( propertyName )
               && same( sp.getNewValue(), getOldValue() ) && same( sp.getOldValue(), getNewValue() );
    }

    private static boolean same( Object a, Object b )
    {
        return a == null ? b == null : a.equals( b );
    }

    private static Object unwrap( Object val )
    {
        // Values that are not wrappers, including null, pass through unchanged.
        return val instanceof ODCPropertyValueWrapper ? ((ODCPropertyValueWrapper) val).getPropVal() : val;
    }

    public String toString()
    {
        return "set " + nodePath + " " + propertyName + "=" + getNewValue() + " (was " + getOldValue() + ")"
               + (local ? " (local)" : "") + " [" + transactionName + "]";
    }
}
