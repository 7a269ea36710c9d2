/*
 * Receives instance-allocation messages for a gateway and hands them to a Client. A "setAlloc"
 * command becomes a consumeSetAlloc call carrying server, protocol and allocation figures, and a
 * "getAlloc" command becomes consumeGetAlloc. When the configuration has a gateway id, the
 * receiver subscribes only to that gateway's subtopic; otherwise it subscribes to every subtopic.
 * The subtopics flag records which case applied, so shutdown undoes the matching subscription.
 * AllocSenderImpl posts on the same subject, using the gateway id as subtopic.
 */
package com.ibm.wsmm.comm;

import com.ibm.wsmm.common.WsmmAdapter;
import com.ibm.wsmm.common.WsmmConfigBase;
import com.ibm.wsmm.grm.comm.AllocMessage;
import com.ibm.wsmm.grm.comm.AllocReceiver;
import com.ibm.wsmm.log.Logger;

public class AllocReceiverImpl implements AllocReceiver {

    private final String bigName;
    private final Client client;
    WsmmConfigBase cfgBase;
    private final CommAdapter commAdapter;
    private final Logger logger;
    /**
     * Set once in the constructor and read by shutdown to choose between the two unsubscribe
     * calls.
     */
    boolean subtopics; // subscribed to all subtopics of the subject
    String subject;
    CommSubscriber subscr;

    public AllocReceiverImpl(WsmmAdapter adapter, WsmmConfigBase cfgBase, Client client,
            String gatewayId) {
        this.cfgBase = cfgBase;
        this.client = client;
        this.bigName = "AllocReceiver(" + gatewayId + ")";
        this.logger = adapter.getLoggerFactory().register(getClass(), "WSMM",
                "com.ibm.wsmm.nls.Messages");
        this.commAdapter = cfgBase.getAdapter().getCommAdapter();
        final int commLevel = cfgBase.getCommLevel();
        // Example: comm level 6 and cell "cellA" give "instAlloc/6/cellA". Other levels give
        // "instAlloc/<constellation id>".
        if (commLevel == 6) {
            subject = "instAlloc/" + commLevel + "/"
                    + cfgBase.getAdapter().getCellName();
        } else {
            subject = "instAlloc/" + cfgBase.getAdapter().getConstellationId();
        }
        subscr = new CommSubscriberPlain() {
            @Override
            public void consume(String topic, long seqn,
            String sender, Object payload) {
                // Payloads that are not AllocMessage are ignored without logging.
                if (payload instanceof AllocMessage) {
                    AllocMessage allocMessage = (AllocMessage) payload;
                    // numInstancesF is used when positive, otherwise numInstances. For example, 0
                    // and 2 pass 2. Commands other than "setAlloc" and "getAlloc" are dropped.
                    if ("setAlloc".equals(allocMessage.command))
                        client.consumeSetAlloc(
                                allocMessage.gatewayName,
                                allocMessage.protocol,
                                allocMessage.serverId,
                                allocMessage.serverURL,
                                allocMessage.urn,
                                allocMessage.pubtopic,
                                allocMessage.numInstancesF > 0 ? allocMessage.numInstancesF
                                        : allocMessage.numInstances,
                                allocMessage.powerAlloc, allocMessage.powerPacked,
                                allocMessage.thresholdChangePeriod,
                                allocMessage.ackRequested);
                    else if ("getAlloc".equals(allocMessage.command))
                        client.consumeGetAlloc();
                }
            }

            @Override
            public String toString() {
                // Names the subscriber by its gateway label plus NodeStatsReceiverImpl's dump of
                // the client.
                return bigName + "(" + NodeStatsReceiverImpl.dump(client) + ")";
            }
        };
        // Subscribe to this gateway's subtopic when known, otherwise to all subtopics.
        if (cfgBase.getGatewayId() != null) {
            // The topic is the subject plus "/" plus the id, for example "instAlloc/6/cellA/gw1".
            // This matches the subtopic AllocSenderImpl posts under.
            commAdapter.subscribe(subject + "/" + cfgBase.getGatewayId(), null, subscr);
            logger.debug(bigName + " getting allocations from " + subject);
            subtopics = false;
        } else {
            commAdapter.subscribeAllSubtopics(subject, null, subscr);
            logger.debug(bigName + " getting allocations from all subtopics of"
                    + subject);
            subtopics = true;
        }
    }

    @Override
    public void shutdown() {
        if (subtopics) {
            commAdapter.unubscribeAllSubtopics(subject, subscr);
        } else {
            // The topic is rebuilt from the current gateway id. It therefore matches the
            // subscription only while getGatewayId returns the same value it returned in the
            // constructor.
            commAdapter.unsubscribe(subject + "/" + cfgBase.getGatewayId(), subscr);
        }
    }
}
