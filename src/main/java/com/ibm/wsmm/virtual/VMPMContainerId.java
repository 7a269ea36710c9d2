package com.ibm.wsmm.virtual;

import java.io.Serializable;

/**
 * Identifies a physical machine or a virtual machine by a unique id, with a name for display.
 */
public class VMPMContainerId implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Only the id has a getter; the display name is used only in toString.
     */
    private final String id;

    private final String displayName;

    private final boolean isVM;

    public VMPMContainerId(String id, String displayName, boolean isVM) {
        this.id = id;
        this.displayName = displayName;
        this.isVM = isVM;
    }

    public String getId() {
        return id;
    }

    public String toString() {
        // A VM with id 7 and display name web prints as VM 7 (web).
        return (isVM ? "VM " : "PM ") + id + " (" + displayName + ")";
    }
}
