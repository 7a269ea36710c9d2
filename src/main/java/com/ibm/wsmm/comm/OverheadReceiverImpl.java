/*
 * Subscribes to the overhead topic for this cell or constellation and hands each OverheadMessage
 * received to the client. The topic is overhead/6/ plus the cell name at comm level 6 and
 * overhead/ plus the constellation id otherwise. The subscriber is kept so that shutdown
 * unsubscribes the same instance.
 */
package com.ibm.wsmm.comm;

import com.ibm.wsmm.common.WsmmAdapter;
import com.ibm.wsmm.common.WsmmConfigBase;
import com.ibm.wsmm.grm.comm.OverheadMessage;
import com.ibm.wsmm.grm.comm.OverheadReceiver;
import com.ibm.wsmm.log.Logger;

public class OverheadReceiverImpl implements OverheadReceiver {

    // ------ instance data ------

    final Client client;
    
    final String bigName;

    private final CommAdapter commAdapter;
    
    private final String subject;

    private final WsmmConfigBase cfgBase;
    
    private final Logger logger;
    
    private CommSubscriber sub;
    
    public OverheadReceiverImpl(WsmmAdapter endpoints, WsmmConfigBase cfgBase2, Client client, String name) {
        this.cfgBase = cfgBase2;
        this.logger = endpoints.getLoggerFactory().register(getClass(), "WSMM", "com.ibm.wsmm.nls.Messages");
        this.client = client;
        this.bigName = "OverheadReceiver("+name+")";

        commAdapter = this.cfgBase.getAdapter().getCommAdapter();
        
        int commLevel = this.cfgBase.getCommLevel();        
        if (6 == commLevel) {
            this.subject = "overhead/"+commLevel+"/"+this.cfgBase.getAdapter().getCellName();
        } else {
            this.subject = "overhead/" + this.cfgBase.getAdapter().getConstellationId();
        }
        
        this.sub = new CommSubscriberPlain() {
            @Override
            public void consume(String flowKey, long messageID, String subtopic, Object msgObj) {
                // Any other payload, including null, is dropped without notice.
                if (msgObj instanceof OverheadMessage) {
                    OverheadMessage payload = (OverheadMessage) msgObj;                                         
                    OverheadReceiverImpl.this.client.consumeOverhead(payload);
                }
            }
            @Override
            public String toString() {
                return bigName + "("+NodeStatsReceiverImpl.dump(OverheadReceiverImpl.this.client)+")";
            }
        };
        // A plain subscribe on the single subject, unlike the all-subtopics subscription used for
        // node statistics.
        commAdapter.subscribe(this.subject, null, this.sub);
        
        logger.debug("OverheadReceiver: subscribed to "+this.subject);
    }

    
    public void shutdown() {
        commAdapter.unsubscribe(this.subject, this.sub);
    }
}
