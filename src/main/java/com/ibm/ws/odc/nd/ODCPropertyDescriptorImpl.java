package com.ibm.ws.odc.nd;

import com.ibm.wsspi.odc.ODCNodeType;
import com.ibm.wsspi.odc.ODCPropertyDescriptor;
import com.ibm.wsspi.odc.ODCPropertyType;

/**
 * A property of one node type: its name, value type, default, and whether it is a custom property.
 */
public class ODCPropertyDescriptorImpl implements ODCPropertyDescriptor
{
    public final ODCNodeTypeImpl nodeType;
    public final String name;
    /**
     * Position of this property's value in ODCPropertiesImpl. Its methods cast descriptors to this
     * class to read it, so a descriptor of any other class fails there with ClassCastException.
     */
    public final int index;
    public final ODCPropertyType type;
    public final boolean required;
    private final Object defaultValue;
    private final boolean custom;

    ODCPropertyDescriptorImpl( ODCNodeTypeImpl nodeType, String name, int index, ODCPropertyType type,
                               Object defaultValue, boolean custom, boolean required )
    {
        this.nodeType = nodeType;
        this.name = name;
        this.index = index;
        this.type = type;
        this.defaultValue = defaultValue;
        this.custom = custom;
        this.required = required;
    }

    public String getName()
    {
        return name;
    }

    public ODCNodeType getNodeType()
    {
        return nodeType;
    }

    public ODCPropertyType getType()
    {
        return type;
    }

    public Object getDefaultValue()
    {
        return defaultValue;
    }

    public boolean isCustom()
    {
        return custom;
    }

    /** Every property of the schema is shared with the other processes of the cell. */
    public boolean isGlobal()
    {
        return true;
    }

    public Object fromString( String s )
    {
        return type.fromString( s );
    }

    public String toString()
    {
        // For example, property "p" of node type "t" prints as "t.p".
        return nodeType.name + "." + name;
    }
}
