/*
 * Subscribes to evald statistics on every subtopic of a subject derived from the configured comm
 * level, casts each delivered object to EvaldStats and hands it to the client. The constructor
 * subscribes at once, and shutdown removes the same subscriber from the same subject, so the
 * subject and sub fields must stay unchanged between the two calls.
 */
package com.ibm.wsmm.comm;

import com.ibm.wsmm.common.EvaldStats;
import com.ibm.wsmm.common.WsmmAdapter;
import com.ibm.wsmm.common.WsmmConfigBase;
import com.ibm.wsmm.grm.comm.EvaldStatsReceiver;

public class EvaldStatsReceiverImpl implements EvaldStatsReceiver {
    private final WsmmConfigBase cfgBase;
    private final Client client;
    private final String bigName;
    private final CommAdapter commAdapter;
    private final String subject;
    CommSubscriber sub;

    public EvaldStatsReceiverImpl(WsmmAdapter adapter, WsmmConfigBase cfgBase, Client client, String instName) {
        this.cfgBase = cfgBase;
        this.client = client;
        this.bigName = "EvaldStatsReceiver(" + instName + ")";
        this.commAdapter = cfgBase.getAdapter().getCommAdapter();

        int cl = cfgBase.getCommLevel();

        // comm level 6 scopes the subject by cell name
        if (cl == 6) {
            // With comm level 6 and cell name c1, the subject is "evald/6/c1". Any other level
            // leaves the level out and gives "evald/" plus the constellation id.
            subject = "evald" + "/" + cl + "/" + cfgBase.getAdapter().getCellName();
        } else {
            subject = "evald" + "/" + cfgBase.getAdapter().getConstellationId();
        }

        sub = new CommSubscriberPlain() {
            public void consume(String topic, long seq, String subTopic, Object obj) {
                // The cast assumes every message on this subject is an EvaldStats; any other type
                // raises ClassCastException.
                EvaldStats stats = (EvaldStats) obj;
                client.consume(stats);
            }

            public String toString() {
                return bigName + "(" + NodeStatsReceiverImpl.dump(client) + ")";
            }
        };

        // Listens across all subtopics, because the sender posts each message under its own rqmId.
        commAdapter.subscribeAllSubtopics(subject, null, sub);
    }

    public void shutdown() {
        commAdapter.unubscribeAllSubtopics(subject, sub);
    }
}
