/*
 * Subscribes to placement statistics and hands each received PlacementStatsMessage to the client.
 * The constructor subscribes at once on the same subject PlacementStatsSenderImpl posts on, and
 * shutdown removes that same subscriber from it.
 */
package com.ibm.wsmm.comm;

import com.ibm.wsmm.common.WsmmAdapter;
import com.ibm.wsmm.common.WsmmConfigBase;
import com.ibm.wsmm.grm.comm.PlacementStatsMessage;
import com.ibm.wsmm.grm.comm.PlacementStatsReceiver;

public class PlacementStatsReceiverImpl implements PlacementStatsReceiver {

    public PlacementStatsReceiverImpl(WsmmAdapter adapter, WsmmConfigBase cfgBase, Client client, String name) {
        this.cfgBase = cfgBase;
        this.client = client;
        this.bigName = "PlacementStatsReceiver(" + name + ')';
        this.commAdapter = this.cfgBase.getAdapter().getCommAdapter();
        int cl = this.cfgBase.getCommLevel();
        // Level 6 gives "placement/6/<cell name>", any other level "placement/<constellation id>".
        if(cl==6) {
            this.subject = "placement/" + cl + "/" + this.cfgBase.getAdapter().getCellName();
        }else{
            this.subject = "placement/" + this.cfgBase.getAdapter().getConstellationId();
        }
        this.sub = new CommSubscriberPlain() {
            @SuppressWarnings("unused")
            public void consume(String topic, long sequence, String key, Object o) {
                // Every object arriving on the subject is cast to PlacementStatsMessage before it
                // reaches the client.
                final PlacementStatsMessage newMsg = (PlacementStatsMessage) o;
                client.consumePlacementStats(newMsg);
            }

            @Override
            public String toString() {
                // Renders the receiver's name plus the client as NodeStatsReceiverImpl.dump shows
                // it.
                return bigName + '(' + NodeStatsReceiverImpl.dump(client) +  ')';
            }
        };        
        this.commAdapter.subscribe(this.subject, null, this.sub);
    }

    public void shutdown() {
        this.commAdapter.unsubscribe(this.subject, this.sub);
    }
    
    final private Client client;
    final private String bigName;
    /**
     * Kept so shutdown can unsubscribe the same instance that was subscribed.
     */
    CommSubscriber sub;
    
    final private String subject;
    
    WsmmConfigBase cfgBase;
    final private CommAdapter commAdapter;
}
