// Stand-in for the application server's VM activity publisher in this process: what it publishes goes straight to
// the listeners registered on it. The last one constructed is the process's instance.
package com.ibm.venture.vmshimactivitypublisher.messaging.publish;

import com.ibm.venture.vmshimactivitypublisher.messaging.ActivityMessage;
import com.ibm.venture.vmshimactivitypublisher.messaging.MessagingClient;

public class InProcessPublisher extends MessagingClient {
    private static InProcessPublisher instance;

    public InProcessPublisher() {
        synchronized (InProcessPublisher.class) {
            instance = this;
        }
    }

    public static synchronized InProcessPublisher getInstance() {
        return instance;
    }

    public void publish(Object data) {
        deliver(new ActivityMessage(data));
    }
}
