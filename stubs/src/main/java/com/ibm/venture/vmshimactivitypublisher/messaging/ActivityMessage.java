// Stand-in for the application server's VM activity message: one published item (a machine state, a utilization
// sample, or a collection of messages).
package com.ibm.venture.vmshimactivitypublisher.messaging;

import java.io.Serializable;

public class ActivityMessage implements Serializable {
    private static final long serialVersionUID = 1L;

    private final Object data;

    public ActivityMessage(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }

    /** What a listener must be interested in to get this message: 2 for utilization samples, 1 for anything else. */
    int kind() {
        return (data instanceof Utilization) ? 2 : 1;
    }
}
