/*
 * Publishes EvaldStats on a subject derived exactly as in EvaldStatsReceiverImpl, so both ends
 * meet when they share the comm level, cell name and constellation id. send posts each object
 * under its rqmId and logs any failure instead of throwing it. shutdown closes the posting channel
 * and ignores errors.
 */
package com.ibm.wsmm.comm;

import com.ibm.wsmm.common.EvaldStats;
import com.ibm.wsmm.common.WsmmConfigBase;
import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsmm.grm.comm.EvaldStatsSender;
import com.ibm.wsmm.log.Logger;

public class EvaldStatsSenderImpl implements EvaldStatsSender {
    private final WsmmConfigBase cfgBase;
    private final CommAdapter commAdapter;
    private final String subject;
    private final Logger logger;

    public EvaldStatsSenderImpl(WsmmConfigBase cfgBase) {
        this.cfgBase = cfgBase;

        this.commAdapter = cfgBase.getAdapter().getCommAdapter();

        int cl = cfgBase.getCommLevel();
        // comm level 6 scopes the subject by cell name
        if (cl == 6) {
            subject = "evald" + "/"
                + cl + "/"
                + cfgBase.getAdapter().getCellName();
        } else {
            subject = "evald" + "/"
                + cfgBase.getAdapter().getConstellationId();
        }

        logger = cfgBase.getAdapter().getLoggerFactory().register(getClass(), "WSMM", "com.ibm.wsmm.nls.Messages");
        logger.debug("EvaldStatsSender sending on " + subject);
    }

    public void shutdown() {
        // Errors from closePost are swallowed so that shutdown always returns normally.
        try {
            commAdapter.closePost(subject);
        } catch (Exception ex) {
        }
    }

    /**
     * synchronized so that concurrent callers post one at a time through the shared CommAdapter.
     */
    public synchronized void send(EvaldStats stats) {
         try {
            commAdapter.doPostSubtopic(subject, stats.rqmId, null, stats);
         } catch (Exception ex) {
             logger.error("ESSI_SendFailed", new Object[] {cfgBase.getAdapter().getConstellationId(), WsmmUtils.fmt(ex)});
         }
    }
}
