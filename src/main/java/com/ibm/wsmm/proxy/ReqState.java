/*
 * Per-request state that the queueing layer drives through the WhenConsumer callbacks. ReqQFilter
 * binds it to one proxy context with setup0. firstAdmissionTest and proceed1 decide whether a
 * server target exists, calling the target selector only for queued requests, and record the
 * outcome under the context's load-balance state attribute. proceed2 counts the departure and
 * resumes the suspended context unless the request went to "limbo", where the selector answered
 * WAIT and MyTargetSelectorListener resumes it later. releaseQE clears the context and hands the
 * object back to its manager for reuse. Refusal reasons map to HTTP codes: memory overload uses
 * the ODR's configured code or 503, other refusals 503, server errors 500.
 */
package com.ibm.wsmm.proxy;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.ws.ffdc.FFDCFilter;
import com.ibm.ws.wsmm.proxy.CoreFilterOps;
import com.ibm.ws.wsmm.proxy.HttpCoreFilterOps;
import com.ibm.ws.wsmm.proxy.ObjectManager;
import com.ibm.ws.xd.dwlm.client.XDDWLMClientServiceContextImpl;
import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsmm.rqm.Node;
import com.ibm.wsmm.rqm.RefusalReason;
import com.ibm.wsmm.rqm.WhenConsumer;
import com.ibm.wsspi.dwlm.client.TargetDescriptor;
import com.ibm.wsspi.http.channel.HttpRequestMessage;
import com.ibm.wsspi.http.channel.values.StatusCodes;
import com.ibm.wsspi.http.channel.values.VersionValues;
import com.ibm.wsspi.odc.ODCHelper;
import com.ibm.wsspi.odr.OdrManager;
import com.ibm.wsspi.odr.OdrManagerFactory;
import com.ibm.wsspi.odr.ReasonCode;
import com.ibm.wsspi.odr.XdServiceContext;
import com.ibm.wsspi.proxy.dwlm.http.HttpDWLMLoadBalanceState;
import com.ibm.wsspi.proxy.filter.http.HttpFilterStatusCode;
import com.ibm.wsspi.proxy.filter.http.HttpProxyServiceContext;
import com.ibm.wsspi.xd.dwlm.client.XDTargetSelector;
import com.ibm.wsspi.xd.dwlm.client.XDTargetSelectorListener;

import java.io.Serializable;
import java.net.InetAddress;

import javax.security.auth.Subject;

public class ReqState extends WhenConsumer {

	private HttpProxyServiceContext context;
	private static final TraceComponent tc =
		Tr.register(ReqState.class, "WSMM", "com.ibm.wsmm.proxy.nls.Messages");

	private static ODCHelper getOdc() {
		try {
			return ODCHelper.getInstance();
		} catch (Exception ee) {
			Tr.error(tc, "RqSt_NoODC", ee);
			return null;
		}
	}
	private static final ODCHelper odc = getOdc();

	/**
	 * Shared by all instances and set by the first one constructed; the static helpers setError
	 * and the listener path depend on it being set.
	 */
	private static XDTargetSelector targetSelector = null;

	/**
	 * Set when the selector defers its choice; proceed2 then skips resuming, because the listener
	 * resumes the context.
	 */
	private boolean inLimbo = false;

	// if this is false, don't use the selector
	private boolean queued = false;
	
	// if this is true, don't count a departure
	private boolean dropped = false;

	private String nodeName = null;
	private String serverName = null;

	private final HttpCoreFilterOps cfo;
	private final ObjectManager<ReqState> objMgr;
	private final int reqStateIndex;
	
	private static final OdrManager odrMgr = OdrManagerFactory.getManager();

	/**
	 * Instances come from the filter's StateProducer with its manager, selector, ops and attribute
	 * index.
	 */
	ReqState(ObjectManager<ReqState> objMgr, XDTargetSelector q, HttpCoreFilterOps cfo, int reqStateIndex) {
		this.objMgr = objMgr;

		if (targetSelector == null) {
			targetSelector = q;
		}
		this.cfo = cfo;
		this.reqStateIndex = reqStateIndex;
	}

	/**
	 * Resets every per-request field because pooled instances are reused across requests. Limbo
	 * timestamps go back to 0 as well.
	 */
	public void setup0(HttpProxyServiceContext context) {
		this.context = context;

		inLimbo = false;
		queued = false;
		dropped = false;
		nodeName = null;
		serverName = null;

		setTimeIntoLimbo(0);
		setTimeFromLimbo(0);

		// A context that already carries a state at this index is rejected, so one context never
		// has two live ReqState objects.
		Object prevState = this.context.getAttribute(reqStateIndex);
		if (prevState != null) {
			throw new IllegalStateException("proxy filter framework is incorrectly reusing "
				+ this.context +"; in use by "+ prevState
				+", so will not be used by "+ this);
		}
	
		this.context.setAttribute(reqStateIndex, this);

		if (tc.isDebugEnabled()) Tr.debug(tc, this.toString()+".setup0("+this.context+")");
	}

	public Object getBase() {
		return context;
	}

	/* (non-Javadoc)
	 * @see com.ibm.wsmm.rqm.WhenConsumer#formatBase()
	 */
	public String formatBase() {
		HttpRequestMessage hrm = context.getRequest();
		InetAddress clientAddr = context.getClientAddr();
		int clientPort = context.getClientPort();
		VersionValues clientProto = context.getClientProtocol();
		Subject sec = context.getSubject();
		String url = hrm.getRequestURLAsString();
		String meth = hrm.getMethod();
		return "{HttpRequest"+
		": client-ip="+clientAddr+
		", client-port="+clientPort+
		", protocol="+clientProto+
		", security-subject="+sec+
		", method="+meth+
		", URL="+url+
		"}";
	}

	/**
	 * Used when no more interaction is needed.
	 */
	public void releaseQE() {
		if (tc.isDebugEnabled()) Tr.debug(tc, "ReleaseQE "+this+", context was "+context);
		// Dropping the context before release keeps a pooled object from holding the finished
		// request.
		context = null;
		objMgr.release(this);
	}

	private static MyTargetSelectorListener myTSL = new MyTargetSelectorListener();

	public void eagerBalance() {
	}

	/**
	 * A target descriptor already on the context means admit (null); otherwise the ODR's reason
	 * code becomes the refusal reason.
	 */
	public RefusalReason firstAdmissionTest() {
		if (context.getTargetDescriptor()!=null) return null;
		else {
			return reasonFromContext(context);
		}
	}

	/**
	 * Maps a null code to OTHER, MEMORY_OVERLOAD to MEMORY and NO_SERVERS_AVAILABLE to OTHER; any
	 * other code is logged with the context's attributes and also becomes OTHER.
	 */
	private static RefusalReason reasonFromContext(HttpProxyServiceContext context2) {
		XdServiceContext xdsc = odrMgr.getXdServiceContext(context2);
		ReasonCode rc = xdsc.getReasonCode();
		if (rc == null) {
			return RefusalReason.OTHER; 
		} else if (ReasonCode.MEMORY_OVERLOAD.equals(rc)) {
			return RefusalReason.MEMORY;
		} else if (ReasonCode.NO_SERVERS_AVAILABLE.equals(rc)) {
			return RefusalReason.OTHER;
		} else {
			Exception x = new Exception("Unexpected ReasonCode in context "+context2
					+", xdsc="+WsmmUtils.fmtInstance(xdsc)
					+", attributes="+WsmmUtils.fmt(context2.getAttributes()));
					Tr.error(
					tc,
					"WFLT_GENLERR",
					new Object[] { "{rc="+rc+"}", WsmmUtils.fmt(x)});
			return RefusalReason.OTHER;
		}
	}
 
	/**
	 * Only MEMORY, OTHER and SERVER_ERR are handled; any other reason throws.
	 */
	private static StatusCodes statusFromReason(RefusalReason mop) {
		if (mop == RefusalReason.MEMORY)
			return getStatusCodeForOverload();
		else if (mop == RefusalReason.OTHER)
			return StatusCodes.getByOrdinal(503);
		else if (mop == RefusalReason.SERVER_ERR)
			return StatusCodes.getByOrdinal(500);
		else {
			throw new IllegalArgumentException("statusFromReason("+mop+")");
		}
	}

	private static StatusCodes statusFromContext(HttpProxyServiceContext context2) {
		return statusFromReason(reasonFromContext(context2));
	}

	/**
	 * Same mapping as statusFromReason, but as Integer codes taken through CoreFilterOps.getInt.
	 */
	public Integer responseForReason(RefusalReason mop) {
		if (mop == RefusalReason.MEMORY)
			return staticGetResponseCodeForOverload();
		else if (mop == RefusalReason.OTHER)
			return CoreFilterOps.getInt(503);
		else if (mop == RefusalReason.SERVER_ERR)
			return CoreFilterOps.getInt(500);
		else {
			throw new IllegalArgumentException("responseForReason("+mop+")");
		}
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.wsmm.rqm.WhenConsumer#setQueued(boolean)
	 */
	public void setQueued(boolean b) {
		queued = b;
	}

	/**
	 * Returns null both on success and on going to limbo, and a refusal reason otherwise. When
	 * queued is false, no selector call is made and the descriptor already on the context decides;
	 * if that is absent, the status is null and the request is refused with the context's reason.
	 */
	public RefusalReason proceed1(Node uselessNode) {
		try {
			StatusCodes statusCode;
			TargetDescriptor td;
			if (queued) {
				// Passing this ReqState as the selector's last argument lets
				// MyTargetSelectorListener find it when a deferred choice completes.
				statusCode = targetSelector.select(context, myTSL, this);
				if (statusCode == HttpFilterStatusCode.STATUS_FILTER_SUCCESS) 
					 td = context.getTargetDescriptor();
				else td = null;
			} else {
				td = context.getTargetDescriptor();
				if (td==null)
					statusCode = null;
				else
					statusCode = HttpFilterStatusCode.STATUS_FILTER_SUCCESS;
			}
			if (statusCode == HttpFilterStatusCode.STATUS_FILTER_SUCCESS) {
				if (tc.isDebugEnabled())
					Tr.debug(tc, 
						"Interaction="+this
						+", context="+context
						+", queued="+queued
						+", selected "+td);
				
				serverName =
					td.getServerName();

				nodeName =
					td.getNodeName();

				setOK(context);
				return null; // null == success, otherwise a Mop
			} else if (statusCode == HttpFilterStatusCode.STATUS_FILTER_WAIT) {
				if (tc.isDebugEnabled())
					Tr.debug(tc, 
						"Interaction="+this
						+", context="+context
						+", queued="+queued
						+", going to limbo!");
				// The limbo start time is recorded, and "limbo" stands in for both server and node
				// names until the listener fires.
				inLimbo = true;

				setTimeIntoLimbo(System.currentTimeMillis());
				serverName = "limbo";
				nodeName = "limbo";

				return null;
			} else {
				RefusalReason mop = reasonFromContext(context);
				if (tc.isDebugEnabled())
					Tr.debug(tc, 
						"Interaction="+this
						+", context="+context
						+", queued="+queued
						+", no servers available (MOP="+mop+")");
				// The same message is recorded when the unqueued path had no descriptor and
				// statusCode is null.
				setError(context, statusFromReason(mop), "unknown status code from selector: "+statusCode);
				return mop;
			}
		} catch (Exception x) {
			Tr.error(
				tc,
				"RqSt_LBExn",
				new Object[] {
					context,
					WsmmUtils.fmt(context.getAttributes()),
					WsmmUtils.fmt(x)});

			// The exception itself is stored as the load-balance state and the request is refused
			// as a server error (500).
			setExn(context, x);
			return RefusalReason.SERVER_ERR;
		}
	}

	public String xdNode() {
		return nodeName;
	}

	public String server() {
		return serverName;
	}

	public void proceed2(Node useless) {
		// Guards against a context that was rebound to another state; in that case it only records
		// an FFDC entry and neither counts a departure nor resumes.
		Object prevState = context.getAttribute(reqStateIndex);
		if (prevState != this) {
			FFDCFilter.processException(new IllegalStateException(
					"proxy filter framework incorrectly released a suspended context; context="
					+context+", resume="+this+", used="+prevState), 
 			   "com.ibm.wsmm.proxy.ReqState", 
 			   "306", this);
 			    
			return;
		}

		// Requests refused by drop are not counted as departures.
		if (!dropped) {
			cfo.incDepartures();
		}

		if (inLimbo) {
			if (tc.isDebugEnabled()) Tr.debug(tc, "in limbo; not resuming "+context+", ixn="+this);
			return;
		}

		try {
			context.resume();
			if (tc.isDebugEnabled()) Tr.debug(tc, "Resumed context="+context+", ixn="+this);
		} catch (Exception e) {
			Tr.error(
			tc,
			"RqSt_ResumeFailed",
			new Object[] {
				context,
				WsmmUtils.fmt(context.getAttributes()),
				WsmmUtils.fmt(e)});
		}
	}

	/**
	 * mop is an HTTP status ordinal, for example 503; the error is recorded on the context, and
	 * the dropped flag stops proceed2 from counting a departure.
	 */
	public void drop(Integer mop) {
		if (tc.isDebugEnabled()) Tr.debug(tc, "Dropping context="+context+", in "+this+" due to queue contention.");
		setError(context, StatusCodes.getByOrdinal(mop), "ARFM queue was full");
		dropped = true;
	}
	
	/**
	 * @return Returns the statusCodeForOverload.
	 */
	public static StatusCodes getStatusCodeForOverload() {
		// Uses the ODR manager's configured overload code, falling back to 503 when none is set.
		StatusCodes r = odrMgr.getHttpOverloadErrorCode();
		if (tc.isDebugEnabled()) Tr.debug(tc, "odrMgr.getHttpOverloadErrorCode returns "+r);
		if (r != null) {
			return r;
		} else {
			return StatusCodes.getByOrdinal(503);
		}
	}

	/**
	 * @return Returns the responseCodeForOverload.
	 */
	public static Integer staticGetResponseCodeForOverload() {
		StatusCodes sc = getStatusCodeForOverload();
		Integer r = CoreFilterOps.getInt(sc.getIntCode());
		if (tc.isDebugEnabled()) Tr.debug(tc, "Response code for overload is "+r);
		return r;
	}
	
	/**
	 * @return Returns the responseCodeForOverload.
	 */
	public Integer getResponseCodeForOverload() {
		return staticGetResponseCodeForOverload();
	}

	public void addPrivateMsgHeader(
		String arg0,
		String arg1,
		long arg2,
		long arg3,
		String arg4,
		long arg5) {

		throw new UnsupportedOperationException();
	}

	public Serializable setEnqueueDecision(Serializable arg0) {
		throw new UnsupportedOperationException();
	}

	public Serializable getEnqueueDecision() {
		throw new UnsupportedOperationException();
	}

	public Serializable setDequeueDecision(Serializable arg0) {
		throw new UnsupportedOperationException();
	}

	public Serializable getDequeueDecision() {
		throw new UnsupportedOperationException();
	}


	/**
	 * Stores the status on the selector's service context and under the load-balance state
	 * attribute. When the selector returns no service context, nothing is recorded and only a
	 * debug trace is written.
	 */
	private static void setError(
		HttpProxyServiceContext ctx,
		StatusCodes status,
		String msg) {

		// sorry about this cast
		XDDWLMClientServiceContextImpl reqAttrs =
			(XDDWLMClientServiceContextImpl) targetSelector.getXDDWLMClientServiceContext(ctx);
		if (reqAttrs != null) {
			reqAttrs.setStatusCode(status, msg);
			ctx.setAttribute(HttpCoreFilterOps.KEY_SCA_LOAD_BALANCE_STATE, status);
		} else {
			if (tc.isDebugEnabled()) Tr.debug(tc, "Client likely gone away, context was "+ctx);
		}
	}

	private static void setOK(HttpProxyServiceContext ctx) {
			ctx.setAttribute(
				HttpCoreFilterOps.KEY_SCA_LOAD_BALANCE_STATE,
				HttpDWLMLoadBalanceState.LB_OK);
	}

	private static void setExn(HttpProxyServiceContext ctx, Exception x) {
			ctx.setAttribute(
				HttpCoreFilterOps.KEY_SCA_LOAD_BALANCE_STATE,
				x);
	}

	private static class MyTargetSelectorListener implements XDTargetSelectorListener {

		public void selectNotification(
			TargetDescriptor td,
			HttpProxyServiceContext context2,
			Object somethingArbitrary) {

			// This argument is the ReqState that proceed1 passed to select, so the cast holds for
			// requests this class queued.
			ReqState caller = (ReqState) somethingArbitrary;
			caller.setTimeFromLimbo(System.currentTimeMillis());
			// The limbo flag stays set: this listener resumes the context, so proceed2, whether it
			// runs before or after this notification, does not resume it again.

			if (td == null) {
				// No target chosen: the context's ODR reason code decides the error status, for
				// example MEMORY_OVERLOAD giving the overload code.
				setError(context2, statusFromContext(context2), "no server available (selector notification)");
			} else {
				setOK(context2);
			}

			if (tc.isDebugEnabled())
				Tr.debug(
					tc,
					"Interaction " + this + ", = context " + context2 + ", released from limbo to " + td);
			
			// Resumption happens here for limbo requests, whatever the outcome.
			context2.resume();
		}
	}
}
