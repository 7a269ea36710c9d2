/*
 * A job that decides each run from waiting: returning timeout asks to run again after that delay,
 * 0 ends it.
 */
package com.ibm.son.mesh;

/** A datagram that waits for its reply: resent every timeout ms, retries times, then reported unanswered. */
public class UdpMsgSent implements Job
{
    private final UDP udp;
    public final UdpMessage msg;
    public final Node node;
    final UdpMsgReplyFunc func;
    private final int timeout;
    private int retries;

    UdpMsgSent(UDP udp, UdpMessage msg, UdpMsgReplyFunc func, Node node, int timeout, int retries)
    {
        this.udp = udp;
        this.msg = msg;
        this.func = func;
        this.node = node;
        this.timeout = timeout;
        this.retries = retries;
    }

    public long run()
    {
        if (udp.waiting.get(msg.ID) != this)
            return 0; // answered
        // Post-decrement: with retries 2 the message is resent twice, and the third run reports
        // failure, so there are three transmissions in all.
        if (retries-- > 0) {
            udp.transmit(msg, node.ip, node.udpPort);
            return timeout;
        }
        udp.waiting.remove(msg.ID);
        if (func != null)
            func.procReply(false, this, null);
        return 0;
    }
}
