/*
 * Subscribes to every subtopic of a deallocation-acknowledgement subject and passes what arrives
 * to a Client. AckMessage payloads with command "Ack" become consumeAck calls, and WeightsMessage
 * payloads with command "CurrentWeights" become consumeCurrentWeights calls. Any other payload
 * type is logged as an error. The subject is fixed in the constructor, and AckSenderImpl builds
 * the same string. shutdown removes the subscription made in the constructor, using the same
 * subject and subscriber instance.
 */
package com.ibm.wsmm.comm;

import com.ibm.wsmm.common.WsmmAdapter;
import com.ibm.wsmm.common.WsmmConfigBase;
import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsmm.grm.comm.AckMessage;
import com.ibm.wsmm.grm.comm.AckReceiver;
import com.ibm.wsmm.grm.comm.WeightsMessage;
import com.ibm.wsmm.log.Logger;

public class AckReceiverImpl implements AckReceiver {

    private final Logger logger;
    private final WsmmAdapter adapter;
    private final Client client;
    private final WsmmConfigBase cfgBase;
    private final CommAdapter commAdapter;
    /**
     * Fixed for the object's life. At comm level 6 with cell name "cellA" it is
     * "deallocAck/6/cellA". At any other level it is "deallocAck/" followed by the constellation
     * id, with no level in it.
     */
    private final String subject;
    /**
     * Kept so that shutdown can hand the very same subscriber instance back when unsubscribing.
     */
    CommSubscriber subscr;

    public AckReceiverImpl(WsmmAdapter adapter, final Client client,
            WsmmConfigBase cfgBase, String gatewayIdOrCellName) {
        this.logger = adapter.getLoggerFactory().register(getClass(), "WSMM",
                "com.ibm.wsmm.nls.Messages");
        this.adapter = adapter;
        this.client = client;
        this.cfgBase = cfgBase;
        this.commAdapter = this.adapter.getCommAdapter();

        final int commLevel = cfgBase.getCommLevel();
        if (commLevel == 6) {
            subject = "deallocAck/" + commLevel + "/"
                    + cfgBase.getAdapter().getCellName();
        } else {
            subject = "deallocAck/" + cfgBase.getAdapter().getConstellationId();
        }
        subscr = new CommSubscriberPlain() {

            @Override
            public void consume(String subject, long seqn,
            String fromAddr, Object payload) {
                if (payload instanceof AckMessage) {
                    AckMessage ackMessage = (AckMessage) payload;
                    // An AckMessage with any command other than "Ack" is dropped silently.
                    // seatsAlloc wins when it is positive, and otherwise numAlloc is used. For
                    // example, seatsAlloc 0 and numAlloc 3 passes 3.
                    if ("Ack".equals(ackMessage.command))
                        client.consumeAck(ackMessage.gatewayName,
                                ackMessage.seatsAlloc > 0 ? ackMessage.seatsAlloc
                                        : ackMessage.numAlloc,
                                ackMessage.powerAlloc, ackMessage.nodeId);
                } else if (payload instanceof WeightsMessage) {
                    WeightsMessage wm = (WeightsMessage) payload;
                    if ("CurrentWeights".equals(wm.command)) {
                        // The two arrays must have equal length. On a mismatch both lengths are
                        // logged and the message is dropped, so the client never sees it.
                        if (wm.classNames.length != wm.weights.length) {
                            // Here subject is the consume parameter, the topic the message arrived
                            // on, and it shadows the field of the same name.
                            logger.error("WCORE_GENLERR", new Object[] {
                                    "subject=" + subject + ", classNames.length="
                                            + wm.classNames.length
                                            + ", weights.length=" + wm.weights.length,
                                    new IllegalArgumentException() });
                        } else {
                            client.consumeCurrentWeights(wm.gatewayId, wm.classNames,
                                    wm.weights);
                        }
                    }
                } else {
                    // Logs the topic and the payload together, so the sender of the unknown type
                    // can be traced.
                    logger.error("WCORE_GENLERR", new Object[] {
                            WsmmUtils.fmt(new Object[] { subject, payload }),
                            WsmmUtils.fmt(new IllegalArgumentException(
                                    "AckReceiver received unexpected type of object")) });
                }
            }

            @Override
            public String toString() {
                // Names the subscriber by NodeStatsReceiverImpl's dump of the client, not by the
                // subject.
                return "AckReceiverImpl(" + NodeStatsReceiverImpl.dump(client)
                        + ")";
            }

        };
        // Subscribes to all subtopics because senders post under their own gateway name as
        // subtopic, so acks from every gateway arrive here. It runs last, so logger and subscr are
        // already assigned when subscription starts.
        commAdapter.subscribeAllSubtopics(subject, null, subscr);
        if (logger.isDebugEnabled())
            logger.debug("AckReceiver: subscribed to " + subject);
    }

    @Override
    public void shutdown() {
        // Must use the same subject and subscriber passed to subscribeAllSubtopics for the
        // subscription to be removed.
        commAdapter.unubscribeAllSubtopics(subject, subscr);
    }

}
