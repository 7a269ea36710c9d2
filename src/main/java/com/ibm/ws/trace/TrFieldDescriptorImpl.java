/*
 * Holds one field's settings as mutable properties that the trace XML parser fills in, and copies
 * them onto another path when a field is included elsewhere. When writing, the context uses the
 * primitive to write a value only if the record's level reaches the field's trace level. When
 * reading, TrFieldImpl reads the value back with the same primitive. The descriptor also prints
 * itself as a field element of trace info.
 */
package com.ibm.ws.trace;

import com.ibm.wsspi.trace.TrPrimitive;

/**
 * Describes one value of a record: its type, its trace level and whether it is part of the record's key.
 */
public class TrFieldDescriptorImpl extends TrTypeDescriptorImpl {
    /**
     * Defaults are string type, level 1 and not a key; the parser changes type and level only when
     * the element gives them.
     */
    private TrPrimitive primitive = TrPrimitive.String;
    private int traceLevel = 1;
    private boolean key;

    public TrFieldDescriptorImpl(String pathName, TrManagerImpl mgr) {
        super(pathName, mgr);
    }

    public int getTraceLevel() {
        return traceLevel;
    }

    public void setTraceLevel(int traceLevel) {
        this.traceLevel = traceLevel;
    }

    public TrPrimitive getPrimitive() {
        return primitive;
    }

    public void setPrimitive(TrPrimitive primitive) {
        this.primitive = primitive;
    }

    public boolean isKey() {
        return key;
    }

    public void setKey(boolean key) {
        this.key = key;
    }

    /**
     * The manager supplies the descriptor at parentPath plus the name. Every setting of this one,
     * description and array flag included, is then set on it.
     */
    public TrFieldDescriptorImpl include(String parentPath, String name) {
        TrFieldDescriptorImpl fd = getMgr().getFieldDescriptor(parentPath, (name == null) ? getName() : name);
        fd.setDescription(getDescription());
        fd.setPrimitive(primitive);
        fd.setTraceLevel(traceLevel);
        fd.setKey(key);
        fd.setArray(isArray());
        return fd;
    }

    public void addTraceInfo(int level, int depth, StringBuffer sb) {
        Util.addBeginOpen("field", level, sb);
        Util.addTag("name", getName(), sb);
        Util.addTag("path", getPath(), sb);
        Util.addTag("type", primitive, sb);
        Util.addTag("level", traceLevel, sb);
        // Key and array are passed as null rather than false when not set.
        Util.addTag("key", key ? "true" : null, sb);
        Util.addTag("array", isArray() ? "true" : null, sb);
        Util.addBeginClose(sb);
        if (getDescription() != null) {
            Util.addSection("description", getDescription(), level + 1, sb);
        }
        Util.addEnd("field", level, sb);
    }

    public void toString(StringBuffer sb) {
        sb.append(getPath()).append(':').append(primitive);
    }
}
