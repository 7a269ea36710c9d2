/*
 * Listens for mode commands on a subject derived from the comm level and passes each ModeMessage
 * to the client method that matches its command string. Objects of other types are dropped
 * silently; an unknown command is logged as a warning with a stack trace rather than thrown. The
 * subscription starts in the constructor and ends in shutdown, which must use the same subject and
 * subscriber.
 */
package com.ibm.wsmm.comm;

import com.ibm.wsmm.common.WsmmAdapter;
import com.ibm.wsmm.common.WsmmConfigBase;
import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsmm.grm.comm.ModeMessage;
import com.ibm.wsmm.grm.comm.ModeReceiver;
import com.ibm.wsmm.log.Logger;

public class ModeReceiverImpl implements ModeReceiver {
    private final Logger logger;
    private final Client client;
    private final String bigName;
    private final CommAdapter commAdapter;
    private final String subject;
    private final WsmmConfigBase cfgBase;
    CommSubscriber sub;

    public ModeReceiverImpl(WsmmAdapter adapter, WsmmConfigBase cfgBase, Client client, String instName) {
        this.cfgBase = cfgBase;
        this.logger = adapter.getLoggerFactory().register(getClass(), "WSMM", "com.ibm.wsmm.nls.Messages");
        this.client = client;
        this.bigName = "ModeReceiver(" + instName + ")";
        this.commAdapter = cfgBase.getAdapter().getCommAdapter();

        int cl = cfgBase.getCommLevel();
        // comm level 6 scopes the subject by cell name
        if (cl == 6) {
            // Comm level 6 with cell name c1 gives "mode/6/c1"; any other level gives "mode/" plus
            // the constellation id.
            subject = "mode" + "/" + cl + "/" + cfgBase.getAdapter().getCellName();
        } else {
            subject = "mode" + "/" + cfgBase.getAdapter().getConstellationId();
        }

        this.sub = new CommSubscriberPlain() {
            public void consume(String topic, long seq, String subTopic, Object obj) {
                // Objects that are not ModeMessage, including null, fail the instanceof test and
                // are ignored.
                if (obj instanceof ModeMessage) {
                    ModeMessage msg = (ModeMessage) obj;
                    // Commands are compared case-sensitively, with the constant on the left, so a
                    // null command skips every branch and reaches the warning.
                    if ("GetMode".equals(msg.command)) {
                        client.consumeGetMode();
                    } else if ("SetAuto".equals(msg.command)) {
                        client.consumeSetAuto(msg.auto);
                    } else if ("SetLog".equals(msg.command)) {
                        client.consumeSetLog(msg.log);
                    } else if ("AckMode".equals(msg.command)) {
                        // AckMode carries both the auto and log values, while SetAuto and SetLog
                        // each carry only one.
                        client.consumeAckMode(msg.auto, msg.log);
                    } else {
                        // new Exception() is created only to capture the current stack trace for
                        // the warning text.
                        logger.warning("WCORE_GENLWRN", new Object[] {"rcpt=" + bigName + ", cmd=" + msg.command, WsmmUtils.fmt(
                            new Exception())});
                    }
                }
            }

            public String toString() {
                return bigName + "(" + NodeStatsReceiverImpl.dump(client) + ")";
            }
        };

        // Uses subscribe rather than subscribeAllSubtopics, unlike the evald receiver.
        commAdapter.subscribe(subject, null, sub);
    }

    public void shutdown() {
        commAdapter.unsubscribe(subject, sub);
    }
}
