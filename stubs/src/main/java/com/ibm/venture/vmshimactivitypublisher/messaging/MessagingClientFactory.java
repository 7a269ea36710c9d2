// Stand-in for the application server's VM activity messaging over the peer-to-peer overlay: a client subscribes
// through a peer of this process, and what is published on the overlay reaches every subscribed client.
package com.ibm.venture.vmshimactivitypublisher.messaging;

import com.ibm.son.mesh.Peer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MessagingClientFactory {
    private static final List<MessagingClient> clients = new CopyOnWriteArrayList<MessagingClient>();

    /** A client subscribed through the peer, or null without a peer. */
    public static MessagingClient create(Peer peer) {
        if (peer == null)
            return null;
        MessagingClient client = new MessagingClient() {
            public void destroy() {
                super.destroy();
                clients.remove(this);
            }
        };
        clients.add(client);
        return client;
    }

    /** The publisher publishes one item on the overlay. */
    public static void publish(Object data) {
        ActivityMessage message = new ActivityMessage(data);
        for (MessagingClient client : clients)
            client.deliver(message);
    }
}
