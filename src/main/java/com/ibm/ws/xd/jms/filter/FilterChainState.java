package com.ibm.ws.xd.jms.filter;

/**
 * CONTINUE: the request went through the rest of the chain. ABORT: the chain stopped at a filter.
 */
public enum FilterChainState implements FilterResult {
	/**
	 * END returns CONTINUE, and JMSClassificationFilter returns ABORT when it cannot classify.
	 */
	FILTER_CHAIN_CONTINUE, FILTER_CHAIN_ABORT
}
