package com.ibm.ws.xd.workprofiler.kappa;

/**
 * Implementors register with a KappaCalculator to be notified when
 * nodes change state.
 *
 */
public interface NodeEventListener {
	/**
	 * Called with the node name and a string naming the event.
	 */
	public void notifyNodeEvent(String nodeName, String event);
}
