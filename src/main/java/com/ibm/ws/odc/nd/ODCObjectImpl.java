package com.ibm.ws.odc.nd;

/**
 * Base of the objects of an ODC tree: each has an absolute path, its long name.
 */
public abstract class ODCObjectImpl
{
    /**
     * getLongName and toString both return this field, so both give null until it is set.
     */
    protected String longName;

    public String getLongName()
    {
        return longName;
    }

    public String toString()
    {
        return longName;
    }
}
