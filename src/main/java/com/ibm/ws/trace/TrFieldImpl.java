/*
 * Holds one value decoded for a field of a record being read. readType fills it from the byte
 * stream through the field descriptor's primitive, and format prints it as name=value.
 */
package com.ibm.ws.trace;

import com.ibm.wsspi.trace.TrField;

import java.util.ArrayList;

/**
 * A field read back from a trace file; the value of an array field is a List.
 */
public class TrFieldImpl implements TrField {
    private final TrTypeDescriptorImpl typeDescriptor;
    private Object value;

    public TrFieldImpl(TrTypeDescriptorImpl typeDescriptor) {
        this.typeDescriptor = typeDescriptor;
    }

    public TrTypeDescriptorImpl getTypeDescriptor() {
        return typeDescriptor;
    }

    public TrFieldDescriptorImpl getFieldDescriptor() {
        // The cast fails with ClassCastException when the type descriptor is a record rather than
        // a field.
        return (TrFieldDescriptorImpl) typeDescriptor;
    }

    public String getName() {
        return typeDescriptor.getName();
    }

    public Object getValue() {
        return value;
    }

    public boolean isKey() {
        return getFieldDescriptor().isKey();
    }

    protected void readType(ByteReader br) throws Exception {
        if (!typeDescriptor.isArray()) {
            value = readSingleValue(br);
            return;
        }
        // An array is read as an int count and then that many values, the layout the context
        // writes for an array size and its elements. A count of zero gives an empty list, and a
        // negative count makes the ArrayList constructor throw.
        int size = br.readInt();
        ArrayList<Object> values = new ArrayList<Object>(size);
        for (int i = 0; i < size; i++) {
            values.add(readSingleValue(br));
        }
        value = values;
    }

    protected Object readSingleValue(ByteReader br) throws Exception {
        return getFieldDescriptor().getPrimitive().readSingleValue(br, typeDescriptor);
    }

    public void format(TrFormat format, StringBuffer sb, int level) {
        doFormat(format, sb, level);
    }

    protected void doFormat(TrFormat format, StringBuffer sb, int level) {
        // Format and level are not used here; a List value prints in brackets through its
        // toString.
        sb.append(getName()).append('=').append(value);
    }
}
