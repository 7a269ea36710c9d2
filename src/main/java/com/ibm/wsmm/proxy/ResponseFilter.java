package com.ibm.wsmm.proxy;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.ws.wsmm.proxy.CoreFilterOps;
import com.ibm.ws.wsmm.proxy.HttpCoreFilterOps;
import com.ibm.ws.xd.dwlm.client.XDDWLMClientServiceContextImpl;
import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsmm.rqm.ReqRepIxn;
import com.ibm.wsspi.http.channel.HttpConstants;
import com.ibm.wsspi.http.channel.HttpResponseMessage;
import com.ibm.wsspi.http.channel.values.StatusCodes;
import com.ibm.wsspi.proxy.filter.http.HttpDefaultFilter;
import com.ibm.wsspi.proxy.filter.http.HttpFilterStatusCode;
import com.ibm.wsspi.proxy.filter.http.HttpProxyServiceContext;
import com.ibm.wsspi.util.WsMapFactory;
import com.ibm.wsspi.xd.dwlm.client.XDDWLMUtil;

/**
 * HTTP response filter that reports each proxied response to the ARFM
 * core filter operations and ends the request for its multi-cluster selector.
 */
public class ResponseFilter extends HttpDefaultFilter {
	private CoreFilterOps _ops = null;

	/**
	 * Holds -1 until init() looks up the index of the $wsato attribute, so doFilter must not run
	 * before init().
	 */
	private int KEY_SCA_WAS_HDR_$WSATO = -1; // will be set in init()

	private static TraceComponent tc = Tr.register(ResponseFilter.class, "PROXY", "com.ibm.wsmm.proxy.nls.Messages");

	/**
	 * Shared by every instance of this filter; init() and each doFilter call update the same
	 * counts object.
	 */
	protected static CoreFilterOps.ResponseCounts counts = new CoreFilterOps.ResponseCounts();
	
	public StatusCodes doFilter(HttpProxyServiceContext sc) throws Exception {
		// Counted before the trace and the queuing check, so every response is tallied, including
		// those that return early.
		_ops.incReplies(counts);
		// the request ends: its multi-cluster selector no longer counts it open
		XDDWLMClientServiceContextImpl reqAttrs =
			(XDDWLMClientServiceContextImpl) XDDWLMUtil.getXDDWLMClientServiceContext(sc);
		if (reqAttrs != null) reqAttrs.requestEnded();
		try {
			if (tc.isEntryEnabled())
				Tr.entry(tc, "doFilter", new Object[] { sc, WsmmUtils.fmt(sc.getAttributes()) });
			// When queuing is handled elsewhere, the response is counted but no response handling
			// is done.
			if (_ops.isQueuingHacked()) {
				// nothing to report here when queuing is handled elsewhere
				if (tc.isEntryEnabled())
					Tr.exit(tc, "doFilter", sc);
				return HttpFilterStatusCode.STATUS_FILTER_SUCCESS;
			}
			boolean socketTimeout = sc.isSocketTimeoutFromTargetDescriptor();
			final HttpResponseMessage rsp = sc.getResponse();
			final int statusCode = rsp.getStatusCodeAsInt();
			// the $WSEP header is consumed here and not passed on to the client
			boolean containsEndpointHeader = rsp.containsHeader(HttpConstants.HDR_$WSEP);
			// Removed after the presence check so the result still records it; the client never
			// receives this header.
			rsp.removeHeader(HttpConstants.HDR_$WSEP);
			// set when the proxy could not reach the target
			boolean proxyUnableToReachTarget = sc.getAttribute(KEY_SCA_WAS_HDR_$WSATO) != null;
			// Either an unreachable target or a socket timeout resets the continuous EWMA.
			boolean resetContinuousEWMA = proxyUnableToReachTarget || socketTimeout;
			// Failure covers 400 through 599 inclusive, so 404 and 503 fail while 399 and 600 do
			// not; the endpoint header marks failure whatever the status.
			boolean failed = containsEndpointHeader || ((400 <= statusCode) && (statusCode < 600));
			// HTTP transport insensitive SLA action
			ReqRepIxn ixn = _ops.handleResponse(sc, resetContinuousEWMA, counts, failed);
			if (tc.isEntryEnabled())
				Tr.exit(tc, "doFilter", new Object[] { sc, ixn, new Boolean(containsEndpointHeader),
						new Boolean(socketTimeout), new Boolean(proxyUnableToReachTarget),
						new Integer(statusCode) });
		} catch (Exception e) {
			// The failure is printed and then rethrown unchanged, so the caller still sees the
			// original exception or error.
			WsmmUtils.printStackTrace(e);
			throw e;
		} catch (Error e) {
			WsmmUtils.printStackTrace(e);
			throw e;
		}
		return HttpFilterStatusCode.STATUS_FILTER_SUCCESS;
	}

	public void init() {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "init");
		WsMapFactory wsmap = filterManager.getWsMapFactory();
		_ops = HttpCoreFilterOps.getInstance(wsmap);
		KEY_SCA_WAS_HDR_$WSATO = wsmap.getIndex("compliance.was.private.$wsato");
		_ops.incFilterInstances(counts);
		if (tc.isEntryEnabled())
			Tr.exit(tc, "init");
	}
}
