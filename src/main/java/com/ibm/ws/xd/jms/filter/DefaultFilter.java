package com.ibm.ws.xd.jms.filter;

import com.ibm.wsspi.util.WsMapFactory;

/**
 * Base of the JMS request filters. The attribute indexes of the request contexts come from one map factory shared by
 * every filter, so filters that use the same attribute name read and write the same slot.
 */
public abstract class DefaultFilter {

	/**
	 * Static, so every filter class shares one index space, and an index works on any
	 * JMSServiceContext.
	 */
	private static final WsMapFactory wsMapFactory = new WsMapFactory();

	public static WsMapFactory getWsMapFactory() {
		return wsMapFactory;
	}

	/**
	 * Runs on a request; to pass it on, a filter calls index.getNext().doFilter(request, index) and returns its result.
	 */
	public abstract FilterResult doFilter(Object request, FilterIndex index) throws Exception;
}
