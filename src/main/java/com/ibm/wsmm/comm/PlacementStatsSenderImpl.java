/*
 * Publishes PlacementStatsMessage objects on the placement subject that PlacementStatsReceiverImpl
 * subscribes to, built the same way from the comm level and the adapter's cell name or
 * constellation id.
 */
package com.ibm.wsmm.comm;

import com.ibm.wsmm.common.WsmmAdapter;
import com.ibm.wsmm.common.WsmmConfigBase;
import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsmm.grm.comm.PlacementStatsMessage;
import com.ibm.wsmm.grm.comm.PlacementStatsSender;
import com.ibm.wsmm.log.Logger;

public class PlacementStatsSenderImpl implements PlacementStatsSender
{
    public PlacementStatsSenderImpl(WsmmConfigBase cfgBase) {
        this.cfgBase = cfgBase;
        WsmmAdapter adapter = this.cfgBase.getAdapter();
        this.logger = adapter.getLoggerFactory().register(this.getClass(), "WSMM", "com.ibm.wsmm.nls.Messages");
        
        this.commAdapter = adapter.getCommAdapter();
        
        int cl = this.cfgBase.getCommLevel();
        if(cl==6) {
            this.subject = "placement/" + cl + "/" + this.cfgBase.getAdapter().getCellName();
        }else{
            this.subject = "placement/" + this.cfgBase.getAdapter().getConstellationId();
        }
    }
    
    /**
     * Synchronized so posts go out one at a time. A null message is skipped silently; a failed
     * post is logged with the subject and the formatted exception and is not rethrown.
     */
    public synchronized void sendPlacementStats(PlacementStatsMessage msg) {
        try {
            if (null != msg) {
                this.logger.debug(msg.toString());
                this.commAdapter.doPost(this.subject, null, msg);
            }
        } catch (Exception exception) {
            this.logger.error("WCORE_GENLERR", new Object[]{this.subject, WsmmUtils.fmt(exception)});
        }
    }
    
    public void shutdown() {
        // Unlike the overhead sender, a failure to close is not caught here.
        this.commAdapter.closePost(this.subject);
    }

    final private String subject;
    final private CommAdapter commAdapter;
    final private Logger logger;    
    final private WsmmConfigBase cfgBase;

}
