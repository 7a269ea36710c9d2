/*
 * Publishing side of the mode protocol, one method per command, plus shutdown.
 */
package com.ibm.wsmm.grm.comm;

public interface ModeSender extends WsmmSender {
    public void setAuto(boolean a);
    public void setLog(boolean l);
    public void getMode();
    public void ackMode(boolean auto, boolean log);
    public void shutdown();
}
