/*
 * Subscribes to an alpha subject and passes every AlphaMessage to the client's consumeAlphas
 * unchanged, ignoring other payloads. The forClusters flag selects the "alphaCluster" subject, but
 * only at comm level 6. At other levels the subject is "alpha/" plus the constellation id in both
 * cases. It uses a plain subscription, not subtopics, which matches AlphaSenderImpl's doPost.
 * shutdown unsubscribes the same subject and subscriber.
 */
package com.ibm.wsmm.comm;

import com.ibm.wsmm.common.WsmmAdapter;
import com.ibm.wsmm.common.WsmmConfigBase;
import com.ibm.wsmm.grm.comm.AlphaMessage;
import com.ibm.wsmm.grm.comm.AlphaReceiver;
import com.ibm.wsmm.log.Logger;

public class AlphaReceiverImpl implements AlphaReceiver {

    private final Client client;
    private final String bigName;
    private final CommAdapter commAdapter;
    private final String subject;
    private final WsmmConfigBase cfgBase;
    private final Logger logger;
    CommSubscriber sub;

    public AlphaReceiverImpl(WsmmAdapter adapter, WsmmConfigBase cfgBase, Client client,
            String gatewayName, boolean forClusters) {
        this.cfgBase = cfgBase;
        this.logger = adapter.getLoggerFactory().register(getClass(), "WSMM",
                "com.ibm.wsmm.nls.Messages");
        this.client = client;
        this.bigName = "AlphaReceiver(" + gatewayName + ")";
        this.commAdapter = cfgBase.getAdapter().getCommAdapter();
        final int commLevel = cfgBase.getCommLevel();
        String suffix = forClusters ? "Cluster" : "";
        // Example: level 6, forClusters true and cell "cellA" give "alphaCluster/6/cellA". With
        // forClusters false the result is "alpha/6/cellA".
        if (commLevel == 6) {
            subject = "alpha" + suffix + "/" + commLevel + "/"
                    + cfgBase.getAdapter().getCellName();
        } else {
            subject = "alpha/" + cfgBase.getAdapter().getConstellationId();
        }
        sub = new CommSubscriberPlain() {
            @Override
            public void consume(String subject, long seqn,
            String fromAddr, Object payload) {
                if (payload instanceof AlphaMessage) {
                    AlphaMessage msg = (AlphaMessage) payload;
                    // No command check is made here. The whole message goes to the client, which
                    // interprets it.
                    client.consumeAlphas(msg);
                }
            }

            @Override
            public String toString() {
                return bigName + "(" + NodeStatsReceiverImpl.dump(client) + ")";
            }
        };
        // A plain subscription to the subject itself, because senders post without a subtopic.
        commAdapter.subscribe(subject, null, sub);
        logger.debug("AlphaReceiver: subscribed to " + subject);
    }

    @Override
    public void shutdown() {
        commAdapter.unsubscribe(subject, sub);
    }

}
