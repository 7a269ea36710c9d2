package com.ibm.ws.trace;

import com.ibm.wsspi.trace.TrName;

/**
 * Base for every named entry in the trace hierarchy. Equality and hashing use only the full path.
 */
public abstract class TrNameImpl
        implements TrName
{
    private final TrManagerImpl mgr;
    private String name;
    private String path;
    private String description;

    public TrNameImpl(String name,
                      TrManagerImpl mgr) {
        this.mgr = mgr;
        setPath(name);
    }

    public TrManagerImpl getMgr() {
        return mgr;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    /**
     * Keeps name in step with path; the name is always derived from the current path.
     */
    public void setPath(String path) {
        this.path = path;
        this.name = Util.getNameFromPath(path);
    }

    public String getDescription() {
        return description;
    }

    /**
     * Null stays null; any other value is stored trimmed.
     */
    public void setDescription(String description) {
        this.description = (description != null) ? description.trim() : null;
    }

    /**
     * Add information about level and subelements to the specified StringBuffer.
     *
     * @param level level of the element
     * @param depth depth of subelements to be addressed
     * @param sb    String buffer to which the information is to be appended
     */
    public abstract void addTraceInfo(int level,
                                      int depth,
                                      StringBuffer sb);

    public abstract void toString(StringBuffer sb);

    public String toString() {
        return path;
    }

    /**
     * Throws ClassCastException for a non-TrNameImpl argument and NullPointerException for null.
     */
    public boolean equals(Object that) {
        return ((TrNameImpl) that).path.equals(path);
    }

    public int hashCode() {
        return path.hashCode();
    }
}
