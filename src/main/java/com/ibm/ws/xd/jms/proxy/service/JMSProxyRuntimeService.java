package com.ibm.ws.xd.jms.proxy.service;

import com.ibm.ws.xd.jms.filter.DefaultFilter;
import com.ibm.ws.xd.jms.filter.FilterIndex;
import com.ibm.ws.xd.jms.filter.FilterResult;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The message pacer's request filter chain: every JMS message passes the registered request filters in the order
 * they were registered.
 */
public class JMSProxyRuntimeService {

	/**
	 * Copy-on-write lets filters register while messages are filtered, without locking. Because
	 * filters are only appended, a chain already running may also reach a filter added after it
	 * started.
	 */
	private final List<DefaultFilter> requestFilters = new CopyOnWriteArrayList<DefaultFilter>();

	public void registerRequestFilter(DefaultFilter filter, Object properties) {
		requestFilters.add(filter);
	}

	/**
	 * Runs a message through the request filters; the result tells whether it went through the whole chain.
	 */
	public FilterResult filterRequest(Object request) throws Exception {
		// A fresh index for each message, so every message starts at the first filter.
		FilterIndex index = new FilterIndex(requestFilters);
		// With no filters registered, the first getNext gives END and the result is CONTINUE.
		return index.getNext().doFilter(request, index);
	}
}
