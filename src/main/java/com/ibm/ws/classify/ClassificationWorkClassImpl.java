package com.ibm.ws.classify;

import com.ibm.wsspi.odc.ODCNode;

/**
 * What the classifier compiled for a work class, kept in the transient properties of its rule nodes. destroy ends
 * its use, so the work class is compiled again from its changed rules.
 */
public class ClassificationWorkClassImpl {
    /**
     * The ODCNode whose rules were compiled; toString shows it.
     */
    private final ODCNode workClass;
    /**
     * Volatile, so a destroy on one thread is seen by toString on another.
     */
    private volatile boolean destroyed;

    public ClassificationWorkClassImpl(ODCNode workClass) {
        this.workClass = workClass;
    }

    public void destroy() {
        destroyed = true;
    }

    public String toString() {
        return workClass + (destroyed ? " (destroyed)" : "");
    }
}
