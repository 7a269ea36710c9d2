package com.ibm.ws.xd.jms.filter;

/**
 * What a request filter tells the filter chain; the values are in FilterChainState.
 */
public interface FilterResult {
}
