// Stand-in for the application server's VM activity message listener.
package com.ibm.venture.vmshimactivitypublisher.messaging;

public interface MessageListener {
    void notifyMessageArrival(ActivityMessage message);

    void notifyException(Exception e);

    /** Bit mask of the messages wanted: 1 state messages (and collections), 2 utilization samples. */
    int interested();
}
