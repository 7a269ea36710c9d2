/*
 * Receives RatesMessage objects on the rates subject and passes each to the client together with
 * the message's gateway id. The subject is "rates/6/<cell name>" at comm level 6, else
 * "rates/<constellation id>", the same subject RatesSenderImpl posts under, one subtopic per
 * gateway id. The constructor subscribes immediately and records in subtopics which form it used,
 * so shutdown undoes the matching one.
 */
package com.ibm.wsmm.comm;

import com.ibm.wsmm.common.WsmmAdapter;
import com.ibm.wsmm.common.WsmmConfigBase;
import com.ibm.wsmm.grm.comm.RatesMessage;
import com.ibm.wsmm.grm.comm.RatesReceiver;

public class RatesReceiverImpl implements RatesReceiver {

    public RatesReceiverImpl(WsmmAdapter adapter, Client client, WsmmConfigBase cfgBase, String name) {
        this.adapter = adapter;

        this.client = client;
        this.cfgBase = cfgBase;
        this.commAdapter= this.cfgBase.getAdapter().getCommAdapter();

        this.gwId = cfgBase.getGatewayId();

        int cl = this.cfgBase.getCommLevel();
        if(cl==6) {
            this.subject = "rates/" + cl + "/" + this.cfgBase.getAdapter().getCellName();
        }else{
            this.subject = "rates/" + this.cfgBase.getAdapter().getConstellationId();
        }

        this.sub = new CommSubscriberPlain() {
            @SuppressWarnings("unused")
            public void consume(String topic, long sequence, String key,
                final Object o) {
                final RatesMessage newRates = (RatesMessage) o;

                // The gateway id comes from the message, not from the subtopic it arrived on.
                client.consumeRates(newRates.gatewayId, newRates);
            }

            public String toString() {
                return "RatesReceiverImpl[" + name + "](" + NodeStatsReceiverImpl.dump(client) +  ')';
            }
        };
        // a known gateway listens only to its own subtopic, otherwise to all of them
        String gid= cfgBase.getGatewayId();
        if (gid != null) {
            // For example, gateway id g1 at level 6 in cell c1 subscribes only to "rates/6/c1/g1".
            final String subt= this.subject + '/' + gid;
            this.commAdapter.subscribe(subt, null, this.sub);      
            subtopics= false;
        } else {
            this.commAdapter.subscribeAllSubtopics(this.subject, null, this.sub);
            subtopics= true;
        }
    }
    boolean subtopics;

    public void shutdown() {
        if (subtopics) {
            this.commAdapter.unubscribeAllSubtopics(this.subject, this.sub);
        } else {
            // Rebuilds the single-gateway topic from the id read at construction.
            this.commAdapter.unsubscribe(this.subject + '/' + this.gwId, this.sub);
        }
    }

    final private Client client;
    private final String gwId;

    CommSubscriber sub;

    final private String subject;

    private final WsmmAdapter adapter;
    private final WsmmConfigBase cfgBase;
    private final CommAdapter commAdapter;
}
