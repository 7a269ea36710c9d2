/*
 * Publishes acknowledgement and current-weights messages on the deallocation-acknowledgement
 * subject. Each message goes under a subtopic equal to this sender's gateway name, so
 * AckReceiverImpl instances subscribed to all subtopics of the same subject receive them. The
 * subject is derived exactly as the receiver derives it. Publishing failures are printed to
 * standard error and swallowed, so callers never see an exception. shutdown closes posting on the
 * subject.
 */
package com.ibm.wsmm.comm;

import com.ibm.wsmm.common.WsmmConfigBase;
import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsmm.grm.comm.AckMessage;
import com.ibm.wsmm.grm.comm.AckSender;
import com.ibm.wsmm.grm.comm.WeightsMessage;
import com.ibm.wsmm.rqm.Node;

public class AckSenderImpl implements AckSender {

    private final String gatewayName;
    private final WsmmConfigBase cfgBase;
    private final CommAdapter commAdapter;
    private final String subject;
    private String[] attr;

    public AckSenderImpl(String gatewayName, WsmmConfigBase cfgBase) {
        this.gatewayName = gatewayName;
        this.cfgBase = cfgBase;
        this.commAdapter = cfgBase.getAdapter().getCommAdapter();
        final int commLevel = cfgBase.getCommLevel();
        // The same rule as AckReceiverImpl: "deallocAck/6/<cell name>" at level 6, else
        // "deallocAck/<constellation id>".
        if (commLevel == 6) {
            subject = "deallocAck/" + commLevel + "/"
                    + cfgBase.getAdapter().getCellName();
        } else {
            subject = "deallocAck/" + cfgBase.getAdapter().getConstellationId();
        }
    }

    @Override
    public synchronized void sendCurrentWeights(String[] classNames, int[] weights) {
        cfgBase.getCommSource();
        try {
            WeightsMessage msg = new WeightsMessage(gatewayName, classNames, weights);
            commAdapter.doPostSubtopic(subject, gatewayName,
                    null, msg);
        } catch (Exception e) {
            System.err.println("AckSender: Caught exception during publishing Ctl msg:");
            WsmmUtils.printStackTrace(e);
        }
    }

    @Override
    public void sendAck(float numAlloc, float powerAlloc, Node node) {
        try {
            // The command must be "Ack", because the receiver acts on no other AckMessage command.
            // A null node throws inside the try and ends up in the catch below.
            AckMessage msg = new AckMessage("Ack", gatewayName, numAlloc, powerAlloc,
                    node.Id);

            commAdapter.doPostSubtopic(subject,
                    gatewayName, attr, msg);
        } catch (Exception e) {
            System.err
                    .println("AckSender: caught an exception during publishing deallocation ACK message");
            WsmmUtils.printStackTrace(e);
        }
    }

    @Override
    public void shutdown() {
        try {
            // Any exception from closing is discarded, so shutdown always returns normally.
            commAdapter.closePost(subject);
        } catch (Exception ignore) {
        }
    }
}
