package com.ibm.wsmm.proxy.sip;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.ws.wsmm.proxy.SipCoreFilterOps;
import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsmm.rqm.ReqRepIxn;
import com.ibm.wsspi.http.channel.values.StatusCodes;
import com.ibm.wsspi.proxy.filter.ExtendedFilterAttributeBucket;
import com.ibm.wsspi.proxy.filter.FilterManager;
import com.ibm.wsspi.proxy.filter.FilterManagerService;
import com.ibm.wsspi.proxy.filter.sip.SipFilterStatusCode;
import com.ibm.wsspi.proxy.filter.sip.SipProxyServiceContext;
import com.ibm.wsspi.runtime.service.WsServiceRegistry;
import com.ibm.wsspi.sip.channel.SIPMessage;

/**
 * Outbound (from server to proxy) SIP message handler: a final response to a request that the
 * inbound handler admitted ends that request's interaction with its gateway.
 */
public class SipOutboundMsgHandler {
	private static final TraceComponent tc = Tr.register(
			SipOutboundMsgHandler.class, "PROXY",
			"com.ibm.wsmm.proxy.nls.Messages");

	private final SipCoreFilterOps _ops;
	/** The slot in which SipReqState.setup0 binds a request's state to its context. */
	private final int reqStateIndex;

	public SipOutboundMsgHandler(SipCoreFilterOps ops) {
		_ops = ops;
		// Looked up once per handler. It must be the same index the SipReqState objects are built
		// with. Otherwise getAttribute never returns a SipReqState and every final response passes
		// unreported.
		reqStateIndex = ((FilterManager) WsServiceRegistry.getService(FilterManagerService.class))
				.getWsMapFactory().getIndex("SipArfmReqState");
	}

	/**
	 * Requests from servers and provisional responses pass; a final response is reported, as
	 * failed for a 5xx or 6xx status.
	 */
	public StatusCodes handleMsg(SipProxyServiceContext context) throws Exception {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "handleMsg", context);
		SIPMessage msg = context.getMessage();
		// SIP statuses below 200 are provisional, so only a status of 200 or more reaches the
		// reporting code. Every return in this method is STATUS_FILTER_SUCCESS, so the handler
		// never stops a message.
		if (msg == null || msg.isRequest() || msg.getStatusCode() < 200) {
			if (tc.isEntryEnabled())
				Tr.exit(tc, "handleMsg", msg);
			return SipFilterStatusCode.STATUS_FILTER_SUCCESS;
		}
		// A missing attribute, or one that is not a SipReqState, is only traced; the response
		// still passes.
		Object state = context.getAttribute(reqStateIndex);
		ReqRepIxn ixn = null;
		if (state instanceof SipReqState) {
			// The response is reported on the request's context. The request's dispatch marked it
			// DISPATCHED; its state takes that place again for the response.
			ExtendedFilterAttributeBucket request = (ExtendedFilterAttributeBucket) ((SipReqState) state).getBase();
			request.setAttribute(_ops.KEY_WSMM_RRIXN, state);
			// The failure flag is status >= 500: a 503 or a 600 counts as failed, a 486 does not.
			ixn = _ops.handleResponse(request, false, SipResponseFilter.counts, msg.getStatusCode() >= 500);
		} else if (tc.isDebugEnabled()) {
			Tr.debug(tc, "No ARFM request state for response " + msg + ", attributes="
					+ WsmmUtils.fmt(context.getAttributes()));
		}
		if (tc.isEntryEnabled())
			Tr.exit(tc, "handleMsg", new Object[] { context, ixn });
		return SipFilterStatusCode.STATUS_FILTER_SUCCESS;
	}
}
