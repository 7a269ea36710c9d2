// Stand-in for the application server's ODC property value with the priority of the server that set it.
package com.ibm.wsspi.odc;

public class ODCPropertyValueWrapper implements java.io.Serializable {
    private Object propVal;
    private final int propPriority;

    public ODCPropertyValueWrapper(Object propVal, int propPriority) {
        this.propVal = propVal;
        this.propPriority = propPriority;
    }

    public Object getPropVal() {
        return propVal;
    }

    public void setPropVal(Object propVal) {
        this.propVal = propVal;
    }

    public int getPropPriority() {
        return propPriority;
    }

    public boolean equals(Object o) {
        if (!(o instanceof ODCPropertyValueWrapper)) return false;
        ODCPropertyValueWrapper w = (ODCPropertyValueWrapper) o;
        return propPriority == w.propPriority && (propVal == null ? w.propVal == null : propVal.equals(w.propVal));
    }

    public int hashCode() {
        return (propVal == null ? 0 : propVal.hashCode()) + propPriority;
    }

    public String toString() {
        return propVal + "(" + propPriority + ")";
    }
}
