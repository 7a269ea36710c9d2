/*
 * Publishes allocation messages on the instance-allocation subject. Each message is posted under a
 * subtopic equal to the target gateway id, so a receiver subscribed to that gateway's subtopic, or
 * to all subtopics, gets it. sendAlloc sends a "setAlloc" command with the allocated servers and
 * the instance and power figures, and getAlloc sends a bare "getAlloc" command. Both methods are
 * synchronized on the instance and log failures instead of throwing. shutdown closes posting on
 * the subject.
 */
package com.ibm.wsmm.comm;

import com.ibm.wsmm.common.WsmmAdapter;
import com.ibm.wsmm.common.WsmmConfigBase;
import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsmm.grm.comm.AllocMessage;
import com.ibm.wsmm.grm.comm.AllocSender;
import com.ibm.wsmm.log.Logger;

public class AllocSenderImpl implements AllocSender {

    private final WsmmConfigBase cfgBase;
    private final CommAdapter commAdapter;
    private final String subject;
    private final Logger logger;

    public AllocSenderImpl(WsmmConfigBase cfgBase) {
        this.cfgBase = cfgBase;
        WsmmAdapter adapter = cfgBase.getAdapter();
        this.logger = adapter.getLoggerFactory().register(getClass(), "WSMM",
                "com.ibm.wsmm.nls.Messages");
        this.commAdapter = adapter.getCommAdapter();
        final int commLevel = cfgBase.getCommLevel();
        // Must produce the same string as AllocReceiverImpl, or the receiver's subscription never
        // matches these posts.
        if (commLevel == 6) {
            subject = "instAlloc/" + commLevel + "/"
                    + cfgBase.getAdapter().getCellName();
        } else {
            subject = "instAlloc/" + cfgBase.getAdapter().getConstellationId();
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
    public synchronized void sendAlloc(String gatewayId, String gatewayName,
            String allocatedServers, float numInstances, float powerAlloc,
            float powerPacked, int thresholdChangePeriod, boolean ackRequested) {
        try {
            // The protocol is fixed to "http", two further string fields carry the literal "x",
            // and allocatedServers travels as a single string.
            AllocMessage msg = new AllocMessage("setAlloc", gatewayName, "http",
                    allocatedServers, "x", "x", numInstances, powerAlloc, powerPacked,
                    thresholdChangePeriod, gatewayId, ackRequested);
            // The subtopic is the gateway id, not the gateway name, because receivers subscribe on
            // subject plus "/" plus the gateway id.
            commAdapter.doPostSubtopic(subject, gatewayId, null,
                    msg);
        } catch (Exception e) {
            // Logs the subject and gateway id with the formatted exception and does not rethrow.
            logger.error("WCORE_GENLERR", new Object[] {
                    "subject=" + subject + ", gwId=" + gatewayId, WsmmUtils.fmt(e) });
        }
    }

    @Override
    public synchronized void getAlloc(String gatewayId) {
        cfgBase.getCommSource();
        try {
            AllocMessage msg = new AllocMessage("getAlloc", gatewayId);
            commAdapter.doPostSubtopic(subject, gatewayId, null,
                    msg);
            // Logged only at debug level after a successful post, so a failed post produces only
            // the error entry.
            if (logger.isDebugEnabled())
                logger.debug("AllocSender sent getAlloc on " + subject + "subtopic:"
                        + gatewayId);
        } catch (Exception e) {
            logger.error("WCORE_GENLERR", new Object[] {
                    "subject=" + subject + ", gwId=" + gatewayId, WsmmUtils.fmt(e) });
        }
    }
}
