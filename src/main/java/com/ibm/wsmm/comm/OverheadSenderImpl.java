/*
 * Publishes OverheadMessage objects through the adapter's comm adapter on one subject fixed at
 * construction; sendOverheads posts on it and shutdown closes that post.
 */
package com.ibm.wsmm.comm;

import com.ibm.wsmm.common.WsmmAdapter;
import com.ibm.wsmm.common.WsmmConfigBase;
import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsmm.grm.comm.OverheadMessage;
import com.ibm.wsmm.grm.comm.OverheadSender;
import com.ibm.wsmm.log.Logger;

public class OverheadSenderImpl implements OverheadSender {

    public OverheadSenderImpl(WsmmConfigBase cfgBase) {
        this.cfgBase = cfgBase;
        WsmmAdapter adapter = this.cfgBase.getAdapter();
        this.commAdapter= adapter.getCommAdapter();
        this.logger = adapter.getLoggerFactory().register(OverheadSenderImpl.class, "WSMM", "com.ibm.wsmm.nls.Messages");
        int cl = this.cfgBase.getCommLevel();
        // Level 6 puts the level and the cell name in the subject, e.g. cell c1 gives
        // "overhead/6/c1"; any other level gives "overhead/" plus the constellation id.
        if(cl==6) {
            this.subject = "overhead/" + cl + "/" + this.cfgBase.getAdapter().getCellName();
        }else{
            this.subject = "overhead/" + this.cfgBase.getAdapter().getConstellationId();
        }    
    }
    
    public void shutdown() {
        try {
            // A failed close is swallowed so shutdown does not pass the exception on.
            this.commAdapter.closePost(subject);
        } catch (Exception e2) {
            // ignore
        }
        
    }

    public void sendOverheads(OverheadMessage msg) {
        this.logger.debug("About to send overheadMsg=", msg);
        // Posts are serialized on this object; a failed post is logged and dropped, not rethrown.
        synchronized(this) {
            try {
                this.commAdapter.doPost(subject, null, msg);
                this.logger.debug("AlphaSender sent alphas msg", new Object[]{msg, subject});
            } catch (Exception e) {
                this.logger.error("AlS_SendFailed", WsmmUtils.fmt(e));
            }            
        }
    }

    final private String subject;
    
    final private WsmmConfigBase cfgBase;
    final private CommAdapter commAdapter;
    final private Logger logger;
}
