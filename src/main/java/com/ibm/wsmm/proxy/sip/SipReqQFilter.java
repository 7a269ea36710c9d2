/*
 * A SIP proxy filter that sends each message to the inbound or the outbound handler and suspends
 * the service context when the handler asks it to wait. init must run before doFilter: it gets the
 * shared ops, registers this filter as an MBean, fetches the single inbound handler, builds an
 * outbound handler and logs the overload response codes. If the TestWithRealSipAdapter property is
 * anything other than "y" (case ignored), doFilter passes every message through.
 */
package com.ibm.wsmm.proxy.sip;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.ws.wsmm.proxy.ARFMFilter;
import com.ibm.ws.wsmm.proxy.SipCoreFilterOps;
import com.ibm.ws.xd.arfm.config.WsmmConfigFactory;
import com.ibm.wsspi.http.channel.values.StatusCodes;
import com.ibm.wsspi.odr.OdrManager;
import com.ibm.wsspi.odr.OdrManagerFactory;
import com.ibm.wsspi.odr.XdServiceContext;
import com.ibm.wsspi.proxy.filter.sip.SipDefaultFilter;
import com.ibm.wsspi.proxy.filter.sip.SipFilterStatusCode;
import com.ibm.wsspi.proxy.filter.sip.SipProxyServiceContext;

public class SipReqQFilter extends SipDefaultFilter implements ARFMFilter {

	private static final TraceComponent tc = Tr.register(SipReqQFilter.class,
			"PROXY", "com.ibm.wsmm.proxy.nls.Messages");

	private SipInboundMsgHandler inboundMsgHandler = null;

	private SipOutboundMsgHandler outboundMsgHandler = null;

	private SipCoreFilterOps _ops = null;

	static Object locallock = new Object();

	/**
	 * Read once in the constructor; the property defaults to "y", so handling stays on unless it
	 * is set otherwise.
	 */
	private boolean WITH_REAL_SIP_ADAPTER = false;

	private OdrManager odrMgr;

	public SipReqQFilter() {
		WITH_REAL_SIP_ADAPTER =
				WsmmConfigFactory.getProps().getProperty("TestWithRealSipAdapter", "y")
				.equalsIgnoreCase("y");
	}

	@Override
	public void init() throws Exception {

		if (tc.isEntryEnabled()) {
			Tr.entry(tc, "init");
		}
		odrMgr = OdrManagerFactory.getManager();
		_ops = SipCoreFilterOps.getInstance(filterManager.getWsMapFactory());
		_ops.registerMBean(this);

		inboundMsgHandler = SipInboundMsgHandler.getIt(_ops, filterManager.getWsMapFactory());

		outboundMsgHandler = new SipOutboundMsgHandler(_ops);

		Tr.info(tc, "SIP_RQF_Init");

		Integer rc = SipReqState.staticGetResponseCodeForOverload(false);
		Integer qrc = SipReqState.staticGetResponseCodeForOverload(true);
		Tr.info(tc, "SIP_RQF_OvlRCs", new Object[] { rc, qrc });

		if (tc.isEntryEnabled()) {
			Tr.exit(tc, "init");
		}
	}

	@Override
	public String showCounts() {
		// Joins the ops counts, which include SipResponseFilter's counts, with the inbound
		// handler's context-stack statistics.
		return _ops.showCounts(SipResponseFilter.counts) + inboundMsgHandler.getContextStackStats();
	}

	@Override
	public StatusCodes doFilter(SipProxyServiceContext context) throws Exception {
		XdServiceContext srvCx;
		StatusCodes resultCode = null;

		Object temp = null;

		if (!WITH_REAL_SIP_ADAPTER) {
			return SipFilterStatusCode.STATUS_FILTER_SUCCESS;
		} else {

			srvCx = odrMgr.getXdServiceContext(context);
			// Paired with filterExit in the finally block, so the exit is recorded even when a
			// handler throws.
			srvCx.filterEntry("ArfmSipRequestFilter");
			try {
				// Messages on the server-side connection go to the outbound handler; client-side
				// ones go to the inbound handler, with invisible methods allowed to bypass it.
				if (context.isServerConnection()) {
					// Message on the server-side connection
					resultCode = outboundMsgHandler.handleMsg(context);
				} else {
					// Message on the client-side connection
					resultCode = inboundMsgHandler.handleMsg(context, true);
				}
				// The context is suspended under the "ARFM" name while still inside the entry and
				// exit bracket.
				if (resultCode == SipFilterStatusCode.STATUS_FILTER_WAIT) {
					srvCx.suspend("ARFM");
				}
			} finally {
				srvCx.filterExit();
			}
		}
		return resultCode;
	}

	@Override
	public void destroy() {
		_ops.shutdown();
	}

}
