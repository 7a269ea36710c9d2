/*
 * Callback contract delivering each OverheadMessage to a Client, plus shutdown.
 */
package com.ibm.wsmm.grm.comm;

public interface OverheadReceiver {

    public interface Client {

	public void consumeOverhead(OverheadMessage ds);

    }

    public void shutdown();
}
