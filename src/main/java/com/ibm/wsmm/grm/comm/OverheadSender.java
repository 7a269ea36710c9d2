/*
 * Publishing side for OverheadMessage reports, plus shutdown.
 */
package com.ibm.wsmm.grm.comm;

public interface OverheadSender extends WsmmSender {

    public void sendOverheads(OverheadMessage ds);

    public void shutdown();

}
