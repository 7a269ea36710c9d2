package com.ibm.ws.xd.jms.filter;

import java.util.List;

/**
 * The position of one request in a filter chain. Past the last filter, getNext gives the end of the chain, which
 * lets the request continue.
 */
public class FilterIndex {

	private static final DefaultFilter END = new DefaultFilter() {
		public FilterResult doFilter(Object request, FilterIndex index) {
			return FilterChainState.FILTER_CHAIN_CONTINUE;
		}
	};

	private final List<? extends DefaultFilter> filters;
	/**
	 * Advances on each getNext, so an index serves one request only. Once past the end, getNext
	 * keeps returning END without advancing.
	 */
	private int next;

	public FilterIndex(List<? extends DefaultFilter> filters) {
		this.filters = filters;
	}

	public DefaultFilter getNext() {
		return next < filters.size() ? filters.get(next++) : END;
	}
}
