package com.ibm.son.mesh;

/**
 * The return value is used only when acked is true. UdpMsgSent ignores it after the last retry.
 */
public interface UdpMsgReplyFunc
{
    /**
     * Called under the peer lock with the reply, or with acked false once all retries went unanswered.
     * @return a message to send to the same node, or null
     */
    UdpMessage procReply(boolean acked, UdpMsgSent sent, UdpMessage reply);
}
