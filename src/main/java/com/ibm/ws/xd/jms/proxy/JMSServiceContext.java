package com.ibm.ws.xd.jms.proxy;

import java.util.HashMap;
import java.util.Map;

/**
 * A JMS message passing through the message pacer: the bus and destination it is sent to, and the attributes the
 * request filters set on it, by the indexes of DefaultFilter.getWsMapFactory().
 */
public class JMSServiceContext {

	private final String bus;
	private final String destination;
	/**
	 * Keyed by factory index. Setting an index again replaces its value, and getAttribute returns
	 * null for an index never set.
	 */
	private final Map<Integer, Object> attributes = new HashMap<Integer, Object>();

	public JMSServiceContext(String bus, String destination) {
		this.bus = bus;
		this.destination = destination;
	}

	public String getBus() {
		return bus;
	}

	public String getDestination() {
		return destination;
	}

	public void setAttribute(int index, Object value) {
		attributes.put(index, value);
	}

	public Object getAttribute(int index) {
		return attributes.get(index);
	}

	/**
	 * The "bus:destination" form, for example "B1:Q1". It matches the key the classification
	 * filter uses for its warnings.
	 */
	public String toString() {
		return bus + ":" + destination;
	}
}
