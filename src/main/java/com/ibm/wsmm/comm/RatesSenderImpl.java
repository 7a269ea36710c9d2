/*
 * Publishes rates messages on the rates subject, chosen from the comm level and the adapter's cell
 * name or constellation id exactly as RatesReceiverImpl chooses it.
 */
package com.ibm.wsmm.comm;

import com.ibm.wsmm.common.WsmmConfigBase;
import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsmm.grm.comm.RatesMessage;
import com.ibm.wsmm.grm.comm.RatesSender;
import com.ibm.wsmm.log.Logger;

/** This sends RatesMessages, each on the subtopic of the rates topic named by its gateway id.
 */
public class RatesSenderImpl implements RatesSender {

    public RatesSenderImpl(WsmmConfigBase cfgBase) {
        this.cfgBase = cfgBase;
        this.logger = this.cfgBase.getAdapter().getLoggerFactory().register(this.getClass(), "WSMM", "com.ibm.wsmm.nls.Messages");
        
        this.commAdapter = cfgBase.getAdapter().getCommAdapter();
        
        int cl = this.cfgBase.getCommLevel();
        if(cl==6) {
            this.subject = "rates/" + cl + "/" + this.cfgBase.getAdapter().getCellName();
        }else{
            this.subject = "rates/" + this.cfgBase.getAdapter().getConstellationId();
        }
        logger.debug("RatesSender started on " + subject);
    }

    /**
     * Does nothing; no closePost is issued for the rates subject.
     */
    public void shutdown() {
    }

    /**
     * Synchronized so posts go out one at a time; e.g. gatewayId g1 goes to subtopic g1. A null
     * msg throws NullPointerException inside the try and, like any failure, is printed to standard
     * error with its stack trace and dropped.
     */
    public synchronized void sendRates(RatesMessage msg) {
        try {
            this.commAdapter.doPostSubtopic(this.subject, msg.gatewayId, null, msg);
        } catch (Exception e) {
            System.err.println("caught exception during publishing rates msg; not published");
            WsmmUtils.printStackTrace(e);
        }
    }
    
    final private String subject;
    private final CommAdapter commAdapter;
    final private Logger logger;
    final private WsmmConfigBase cfgBase;
}
