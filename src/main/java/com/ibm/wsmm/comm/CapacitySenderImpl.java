/*
 * Builds the capacity subject once in the constructor: "capacity/6/<cell name>" at comm level 6,
 * or "capacity/" plus the constellation id otherwise. This matches CapacityReceiverImpl, so its
 * subscription receives these posts. sendCapacityAndFqConfig posts the given message as is, with
 * no subtopic or attributes, holding the instance lock. It logs failures instead of throwing.
 * shutdown closes posting and discards any error.
 */
package com.ibm.wsmm.comm;

import com.ibm.wsmm.common.WsmmAdapter;
import com.ibm.wsmm.common.WsmmConfigBase;
import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsmm.grm.comm.CapacityMessage;
import com.ibm.wsmm.grm.comm.CapacitySender;
import com.ibm.wsmm.log.Logger;

/**
 * Publishes capacity messages on the capacity subject.
 */
public class CapacitySenderImpl implements CapacitySender {

    private final WsmmConfigBase cfgBase;
    private final CommAdapter commAdapter;
    private final String subject;
    private final Logger logger;

    public CapacitySenderImpl(WsmmConfigBase cfgBase) {
        this.cfgBase = cfgBase;
        WsmmAdapter adapter = cfgBase.getAdapter();
        this.logger = adapter.getLoggerFactory().register(getClass(), "WSMM",
                "com.ibm.wsmm.nls.Messages");
        this.commAdapter = adapter.getCommAdapter();
        final int commLevel = cfgBase.getCommLevel();
        if (commLevel == 6) {
            subject = "capacity/" + commLevel + "/"
                    + cfgBase.getAdapter().getCellName();
        } else {
            subject = "capacity/" + cfgBase.getAdapter().getConstellationId();
        }
    }

    @Override
    public void shutdown() {
        try {
            // Exceptions from closing are dropped, so shutdown always returns normally.
            commAdapter.closePost(subject);
        } catch (Exception ignore) {
        }
    }

    @Override
    public synchronized void sendCapacityAndFqConfig(CapacityMessage msg) {
        cfgBase.getCommSource();
        try {
            // Concurrent sends on one instance post one at a time because the method is
            // synchronized.
            commAdapter.doPost(subject, null, msg);
        } catch (Exception e) {
            // The error entry carries the subject and the formatted exception.
            logger.error("WCORE_GENLERR", new Object[] { subject, WsmmUtils.fmt(e) });
        }
    }
}
