package com.ibm.wsmm.grm.comm;

/**
 * Sends allocation directives to gateways.
 * 
 * This publisher does not aggregate: if it's called N times, it sends
 * out N messages.
 */
public interface AllocSender extends WsmmSender
{
	/**
	 * Shuts down the session used for publishing.
	 */
	void shutdown();

	/**
	 * Publishes one allocation for the given server to the gateway's
	 * allocation topic.
	 */
    void sendAlloc(String gatewayId, String gatewayName, String serverId,
		        float numInstances,
		        float powerAlloc, float powerPacked,
		        int thresholdChangePeriod,
                boolean ackRequested);

    /**
     * Asks the given gateway to report its status instead of setting an allocation; the receiver
     * passes this on as consumeGetAlloc.
     */
    void getAlloc(String gatewayId);
}
