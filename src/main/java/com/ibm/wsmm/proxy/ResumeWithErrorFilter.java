/*
 * Reads the value stored in the request context under the "dwlm.load-balance" index and turns it
 * into this filter's result. No value, OK or seen lets the request go on, not found gives service
 * unavailable, and a stored status code or exception is returned or thrown as it is. Any other
 * value raises a new exception. init must run first, because it resolves the index.
 */
package com.ibm.wsmm.proxy;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.wsspi.http.channel.HttpConstants;
import com.ibm.wsspi.http.channel.values.StatusCodes;
import com.ibm.wsspi.proxy.dwlm.http.HttpDWLMLoadBalanceState;
import com.ibm.wsspi.proxy.filter.http.HttpDefaultFilter;
import com.ibm.wsspi.proxy.filter.http.HttpFilterStatusCode;
import com.ibm.wsspi.proxy.filter.http.HttpProxyServiceContext;

/**
 * Turns the load balancing state left in the context into a filter result:
 * success, an HTTP status code, or a thrown exception.
 */
public class ResumeWithErrorFilter extends HttpDefaultFilter {

	static private final TraceComponent tc = Tr.register(ResumeWithErrorFilter.class, "PROXY",
			"com.ibm.wsmm.proxy.nls.Messages");
	/**
	 * Holds 0 until init looks up the index, so doFilter reads the right attribute only after init
	 * has run.
	 */
	private int KEY_SCA_LOAD_BALANCE_STATE; // initialized in init()

	public void init() {
		KEY_SCA_LOAD_BALANCE_STATE = filterManager.getWsMapFactory().getIndex("dwlm.load-balance");
	}

	public StatusCodes doFilter(HttpProxyServiceContext sc) throws Exception {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "doFilter - sc=" + sc);
		Object val = sc.getAttribute(KEY_SCA_LOAD_BALANCE_STATE);
		if (val == null) {
			if (tc.isEntryEnabled())
				Tr.exit(tc, "doFilter - null");
			return HttpFilterStatusCode.STATUS_FILTER_SUCCESS;
		}
		// The states are compared with ==, so only the shared constant instances match; an equal
		// but separate object falls through to the checks below.
		if (val == HttpDWLMLoadBalanceState.LB_OK) {
			if (tc.isEntryEnabled())
				Tr.exit(tc, "doFilter - OK");
			return HttpFilterStatusCode.STATUS_FILTER_SUCCESS;
		}
		if (val == HttpDWLMLoadBalanceState.LB_SEEN) {
			if (tc.isEntryEnabled())
				Tr.exit(tc, "doFilter - seen");
			return HttpFilterStatusCode.STATUS_FILTER_SUCCESS;
		}
		if (val == HttpDWLMLoadBalanceState.LB_NOT_FOUND) {
			if (tc.isEntryEnabled())
				Tr.exit(tc, "doFilter - not found");
			return HttpConstants.STATUS_UNAVAILABLE; // don't throw an
											// exception, use HTTP status code
		}
		// A status code stored by an earlier step is passed back unchanged as this filter's
		// result.
		if (val instanceof StatusCodes) {
			if (tc.isEntryEnabled())
				Tr.exit(tc, "doFilter - status code=" + val);
			return (StatusCodes) val;
		}
		if (val instanceof Exception) {
			if (tc.isEntryEnabled())
				Tr.exit(tc, "doFilter - exception=" + val);
			throw (Exception) val;
		}
		if (tc.isEntryEnabled())
			Tr.exit(tc, "doFilter - unknown=" + val);
		// val is not null here, so getClass cannot fail. The message names the filter, the value,
		// its class and the context.
		throw new Exception(getClass().getName() + " was given a value " + val
				+ " of an unexpected class " + val.getClass().getName() + " in context " + sc);
	}
}
