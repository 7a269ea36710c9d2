package com.ibm.ws.trace;

import com.ibm.wsspi.trace.TrTypeDescriptor;

/**
 * A record or field descriptor. An array type is written as its size followed by that many values.
 */
public abstract class TrTypeDescriptorImpl extends TrNameImpl implements TrTypeDescriptor {
    /**
     * False unless set; TraceXmlParser sets it from an array attribute.
     */
    private boolean array;

    public TrTypeDescriptorImpl(String pathName, TrManagerImpl mgr) {
        super(pathName, mgr);
    }

    /** A field is written only when the record's trace level is at least this. */
    public abstract int getTraceLevel();

    /** Copies this descriptor under parentPath; a null name keeps this one's name. */
    public abstract TrTypeDescriptorImpl include(String parentPath, String name);

    public boolean isArray() {
        return array;
    }

    public void setArray(boolean array) {
        this.array = array;
    }
}
