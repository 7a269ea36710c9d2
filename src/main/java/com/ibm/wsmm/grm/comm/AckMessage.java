/*
 * Serializable acknowledgement carrying a command, the sending gateway, the allocation in seats
 * and power, and a node id; AckSenderOld publishes it and AckReceiverOld unwraps it.
 */
package com.ibm.wsmm.grm.comm;

import java.io.Serializable;
import java.io.StringWriter;

public class AckMessage implements Serializable { // for Ack Service
    /**
     * Fixed so that sender and receiver agree on the serialized form.
     */
    static final long serialVersionUID = -1616684972419960697L;

    public final String command;
    public final String gatewayName;
    public final int numAlloc;
    public float seatsAlloc = 0.0f;
    public float powerAlloc = 0.0f;

    public final String nodeId;

    public AckMessage(String cmd, String gw, float seatsAlloc, float pwrAlloc, String nodeId) {
        this.command     = cmd;
        this.gatewayName = gw;
        // Whole-seat count, rounded and never below 1: 0.3 gives 1 and 2.6 gives 3. The exact
        // value stays in seatsAlloc.
        this.numAlloc    = Math.max(Math.round(seatsAlloc),1);
        this.seatsAlloc  = seatsAlloc;
        this.powerAlloc  = pwrAlloc;
        this.nodeId      = nodeId;
    }

    @Override
    public String toString() {
        StringWriter sw = new StringWriter();
        sw.write("{AckMsg cmd=");
        sw.write(command);
        sw.write(", gw=");
        sw.write(gatewayName);
        sw.write(", alloc="+numAlloc);
        sw.write(", seats="+seatsAlloc);
        sw.write(", pwrAlloc="+powerAlloc);
        sw.write("}");
        return sw.toString();
    }
}
