/*
 * Publishes alpha messages on a subject derived the same way as AlphaReceiverImpl's, so both sides
 * need the same forClusters value to meet. sendAlphas posts the message with no subtopic or
 * attributes and logs at debug level before and after. Failures are logged under "AlS_SendFailed"
 * instead of being thrown. shutdown closes posting and ignores errors.
 */
package com.ibm.wsmm.comm;

import com.ibm.wsmm.common.WsmmAdapter;
import com.ibm.wsmm.common.WsmmConfigBase;
import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsmm.grm.comm.AlphaMessage;
import com.ibm.wsmm.grm.comm.AlphaSender;
import com.ibm.wsmm.log.Logger;

public class AlphaSenderImpl implements AlphaSender {

    private final WsmmConfigBase cfgBase;
    private final CommAdapter commAdapter;
    private final String subject;
    private final Logger logger;

    public AlphaSenderImpl(WsmmConfigBase cfgBase, boolean forClusters) {
        this.cfgBase = cfgBase;
        WsmmAdapter adapter = cfgBase.getAdapter();
        this.commAdapter = adapter.getCommAdapter();
        this.logger = adapter.getLoggerFactory().register(AlphaSenderImpl.class,
                "WSMM", "com.ibm.wsmm.nls.Messages");
        final int commLevel = cfgBase.getCommLevel();
        String suffix = forClusters ? "Cluster" : "";
        // Example: level 6, forClusters true and cell "cellA" give "alphaCluster/6/cellA". The
        // suffix has no effect at other levels.
        if (commLevel == 6) {
            subject = "alpha" + suffix + "/" + commLevel + "/"
                    + cfgBase.getAdapter().getCellName();
        } else {
            subject = "alpha/" + cfgBase.getAdapter().getConstellationId();
        }
    }

    @Override
    public void shutdown() {
        try {
            commAdapter.closePost(subject);
        } catch (Exception ignore) {
        }
    }

    @Override
    public void sendAlphas(final AlphaMessage alphaMsg) {
        logger.debug("About to send alphaMsg=", alphaMsg);
        // The debug log happens outside the lock and the post inside it, so concurrent sendAlphas
        // calls on one instance post one at a time.
        synchronized (this) {
            cfgBase.getCommSource();
            try {
                // Posted on the bare subject, which is where AlphaReceiverImpl subscribes.
                commAdapter.doPost(subject, null, alphaMsg);
                logger.debug("AlphaSender sent alphas msg", new Object[] { alphaMsg, subject });
            } catch (Exception e) {
                logger.error("AlS_SendFailed", WsmmUtils.fmt(e));
            }
        }
    }
}
