/*
 * Callback contract for mode commands: one consume method per command, plus shutdown to stop
 * receiving.
 */
package com.ibm.wsmm.grm.comm;

public interface ModeReceiver {

    public interface Client {
	public void consumeAckMode(boolean auto, boolean log);
	public void consumeGetMode();
	public void consumeSetAuto(boolean a);
	public void consumeSetLog(boolean l);
    }

    public void shutdown();
}
