/*
 * Subscribes to the capacity subject and passes each CapacityMessage with command "SetCapacity" to
 * the client's consumeSetCapacity. Other commands are reported on standard error with the
 * receiver's name and dropped, and other payload types are ignored. The subject is
 * "capacity/6/<cell name>" at comm level 6 and "capacity/<constellation id>" otherwise, matching
 * CapacitySenderImpl. shutdown unsubscribes the same subject and subscriber.
 */
package com.ibm.wsmm.comm;

import com.ibm.wsmm.common.WsmmAdapter;
import com.ibm.wsmm.common.WsmmConfigBase;
import com.ibm.wsmm.grm.comm.CapacityMessage;
import com.ibm.wsmm.grm.comm.CapacityReceiver;

public class CapacityReceiverImpl implements CapacityReceiver {

    private final CommAdapter commAdapter;
    private final String subject;
    CommSubscriber sub;

    public CapacityReceiverImpl(WsmmAdapter adapter, final String name,
            final Client client, WsmmConfigBase cfgBase) {
        this.commAdapter = cfgBase.getAdapter().getCommAdapter();
        final int commLevel = cfgBase.getCommLevel();
        if (commLevel == 6) {
            subject = "capacity/" + commLevel + "/"
                    + cfgBase.getAdapter().getCellName();
        } else {
            subject = "capacity/" + cfgBase.getAdapter().getConstellationId();
        }
        sub = new CommSubscriberPlain() {
            @Override
            public void consume(String subject, long seqn,
            String fromAddr, Object payload) {
                if (payload instanceof CapacityMessage) {
                    CapacityMessage msg = (CapacityMessage) payload;
                    // equals is called on msg.command, so a message with a null command throws
                    // inside consume instead of reaching the else branch.
                    if (msg.command.equals("SetCapacity")) {
                        client.consumeSetCapacity(msg);
                    } else {
                        System.err.println("CapacityReceiver(" + name
                                + ") got message with unexpected command ("
                                + msg.command + "); ignored.");
                    }
                }
            }
        };
        // A plain subscription, because CapacitySenderImpl posts on the bare subject with no
        // subtopic.
        commAdapter.subscribe(subject, null, sub);
    }

    @Override
    public void shutdown() {
        commAdapter.unsubscribe(subject, sub);
    }
}
