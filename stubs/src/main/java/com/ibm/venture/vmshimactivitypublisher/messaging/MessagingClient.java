// Stand-in for the application server's VM activity messaging client: hands each published activity message to the
// registered listeners that are interested in it.
package com.ibm.venture.vmshimactivitypublisher.messaging;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MessagingClient {
    private final List<MessageListener> listeners = new CopyOnWriteArrayList<MessageListener>();

    public void registerMessageListener(MessageListener listener) {
        listeners.add(listener);
    }

    public void unregisterMessageListener(MessageListener listener) {
        listeners.remove(listener);
    }

    public void destroy() {
        listeners.clear();
    }

    /** Delivers one message to every listener whose interest covers it. */
    public void deliver(ActivityMessage message) {
        for (MessageListener listener : listeners) {
            if ((listener.interested() & message.kind()) != 0) {
                try {
                    listener.notifyMessageArrival(message);
                } catch (RuntimeException e) {
                    listener.notifyException(e);
                }
            }
        }
    }
}
