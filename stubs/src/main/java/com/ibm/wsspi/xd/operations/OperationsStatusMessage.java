// Stand-in for the application server's operations status message: one line of a component's runtime status.
package com.ibm.wsspi.xd.operations;

import java.io.Serializable;

public class OperationsStatusMessage implements Serializable {
    private static final long serialVersionUID = 1L;
    private final String resourceType, id, text;
    private final int severity;

    public OperationsStatusMessage(String resourceType, String id, String text, int severity) {
        this.resourceType = resourceType;
        this.id = id;
        this.text = text;
        this.severity = severity;
    }

    public String getResourceType() { return resourceType; }
    public String getId() { return id; }
    public String getText() { return text; }
    /** 0 information, 1 warning, 2 error. */
    public int getSeverity() { return severity; }
    public String toString() { return text; }
}
