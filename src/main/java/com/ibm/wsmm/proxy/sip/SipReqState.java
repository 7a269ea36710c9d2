/*
 * Keeps the state of one SIP request while a queueing layer holds it, for a SIP request passing
 * through the proxy. Instances come from an object pool: setup0 binds one to a request's contexts
 * and claims a slot in the service context, and releaseQE unbinds it and returns it to the pool.
 * Between those calls, eagerBalance and proceed1 try to pick a target server, and
 * firstAdmissionTest and proceed1 turn a missing target into a RefusalReason that
 * responseForReason maps to a response code. proceed2 resumes the suspended request and keeps a
 * per-thread record of the context being resumed, while drop marks a request rejected so that it
 * is not counted as a departure.
 */
package com.ibm.wsmm.proxy.sip;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.ws.ffdc.FFDCFilter;
import com.ibm.ws.util.WSThreadLocal;
import com.ibm.ws.wsmm.proxy.CoreFilterOps;
import com.ibm.ws.wsmm.proxy.ObjectManager;
import com.ibm.ws.wsmm.proxy.SipCoreFilterOps;
import com.ibm.ws.xd.arfm.config.WsmmConfigFactory;
import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsmm.rqm.Node;
import com.ibm.wsmm.rqm.RefusalReason;
import com.ibm.wsmm.rqm.WhenConsumer;
import com.ibm.wsspi.dwlm.client.TargetDescriptor;
import com.ibm.wsspi.http.channel.values.StatusCodes;
import com.ibm.wsspi.odr.OdrManager;
import com.ibm.wsspi.odr.OdrManagerFactory;
import com.ibm.wsspi.odr.ReasonCode;
import com.ibm.wsspi.odr.XdServiceContext;
import com.ibm.wsspi.proxy.dwlm.http.HttpDWLMLoadBalanceState;
import com.ibm.wsspi.proxy.filter.sip.SipProxyServiceContext;
import com.ibm.wsspi.sip.channel.SIPMessage;

import java.io.Serializable;
import java.net.InetAddress;
import java.util.ArrayList;

import javax.security.auth.Subject;

public class SipReqState extends WhenConsumer {

	private static final TraceComponent tc = Tr.register( SipReqState.class, "PROXY", "com.ibm.wsmm.proxy.nls.Messages" );

	/**
	 * Per-thread record of the context being resumed in proceed2: either a single
	 * SipProxyServiceContext or, when full stacking is on, an ArrayList used as a stack of nested
	 * contexts.
	 */
	static final WSThreadLocal contextVar = new WSThreadLocal();

	private SipProxyServiceContext context;
	private XdServiceContext xdServiceContext;
	private SIPMessage sipMsg;
	private final SipCoreFilterOps cfo;
	private final SipInboundMsgHandler simh;
	// Status
	private boolean queued = false;
	/**
	 * Set only by drop; when true, proceed2 skips cfo.incDepartures().
	 */
	private boolean dropped = false;
	private String nodeName = null;
	private String serverName = null;
	// Object-pool
	private final ObjectManager<SipReqState> objMgr;
	/**
	 * Attribute slot in the service context where setup0 stores this object; proceed2 checks that
	 * the slot still refers to this object before resuming.
	 */
	private final int reqStateIndex;

	/**
	 * Read once when the class loads; in proceed2 it chooses between a full stack of nested
	 * contexts and sampled recording of a single context.
	 */
	private static final boolean doFullContextStack = 
				WsmmConfigFactory.getSubBase().getDoFullSipContextStack();
	private static final OdrManager odrMgr = OdrManagerFactory.getManager();

	public SipReqState(ObjectManager<SipReqState> objMgr, SipCoreFilterOps cfo, SipInboundMsgHandler simh,
			int reqStateIndex) {
		this.objMgr = objMgr;
		this.cfo = cfo;
		this.simh = simh;
		this.reqStateIndex = reqStateIndex;
	}

	public void setup0(SipProxyServiceContext context,
			XdServiceContext xdServiceContext, SIPMessage sipMsg) {
		this.context = context;
		this.xdServiceContext = xdServiceContext;
		this.sipMsg = sipMsg;
		// Pooled instances are reused, so the flags of the previous request are cleared here.
		this.queued = false;
		this.dropped = false;

		// A non-null slot means another state object still owns this context, so binding is
		// refused with IllegalStateException and the slot is left as it is.
		final Object used = this.context.getAttribute(reqStateIndex);
		if (used != null)
			throw new IllegalStateException("proxy filter framework is incorrectly reusing " + this.context
					+ "; in use by " + used + ", so will not be used by " + this);
		this.context.setAttribute(reqStateIndex, this);

		if (tc.isDebugEnabled())
			Tr.debug(tc,
					"Binding " + this + " & " + context + " & " + WsmmUtils.fmtInstance(xdServiceContext) + " ("
							+ xdServiceContext + ")");
	}

	public Object getBase() {
		return context;
	}

	/**
	 * Format the SIP details of the context for diagnostic messages.
	 * @return non-null
	 */
	public String formatBase() {
		SIPMessage sip = context.getMessage();
		int senderPort = context.getClientPort();
		InetAddress senderAddr = context.getClientAddr();
		int transport = context.getTransportType();
		Subject subj = context.getSubject();
		
		String from = sip.getFrom();
		String to = sip.getTo();
		String method = sip.getMethod();
		
		StringBuilder result = new StringBuilder();
		
		result.append("{SIP: ");
		
		result.append("sender-addr=").append(senderAddr);
		result.append(", sender-port=").append(senderPort);
		result.append(", transport=").append(transport);
		result.append(", security-subject=").append(subj);
		result.append(", from=").append(from);
		result.append(", to=").append(to);
		result.append(", method=").append(method);
		
		result.append("}");
		
		return result.toString();
	}

	/**
	 * After this call context and xdServiceContext are null, so methods that dereference them,
	 * such as proceed1, proceed2 and drop, throw NullPointerException until setup0 binds the
	 * object again.
	 */
	public void releaseQE() {
		if (tc.isDebugEnabled())
			Tr.debug(tc, "ReleaseQE " + this + ", context was " + context + ", xdsc was " + WsmmUtils.fmtInstance(xdServiceContext));
		context = null;
		xdServiceContext = null;
		objMgr.release(this);
	}

	public void setQueued(boolean b) {
		queued = b;
	}

	public boolean getQueued() {
		return queued;
	}

	@Override
	public void eagerBalance() {
		try {
			xdServiceContext.selectTargetDescriptor();
			if (tc.isDebugEnabled())
				Tr.debug(tc, "Eager select(" + context + ", " + WsmmUtils.fmtInstance(xdServiceContext) + ", " + this + ") = "
						+ context.getTargetDescriptor());
		} catch (Exception ex) {
			// Log exception, and fall through to later error-handling code
			Tr.error(tc, "WFLT_GENLERR", new Object[] { "{xdsc=" + WsmmUtils.fmtInstance(xdServiceContext) + ", ctx=" + context + ", reqState="
					+ this + "}", WsmmUtils.fmt(ex) });
		}
	}

	/**
	 * Returns null, meaning admit, when a target descriptor is already set on the context;
	 * otherwise the refusal comes from the XD reason code.
	 */
	public RefusalReason firstAdmissionTest() {
		TargetDescriptor d = context.getTargetDescriptor();
		if (d != null)
			return null;

		return reasonFromContext(queued);
	}

	/**
	 * MEMORY_OVERLOAD maps to MEMORY and NO_SERVERS_AVAILABLE maps to OTHER. Any other code, null
	 * included, is logged as an error with a diagnostic exception that is not thrown, and also
	 * yields OTHER. The queued argument is used only in the log text.
	 */
	private RefusalReason reasonFromContext(boolean queued) {
		ReasonCode rc = xdServiceContext.getReasonCode();
		if (rc != null) {
			switch (rc) {
				case MEMORY_OVERLOAD:
					return RefusalReason.MEMORY;
				case NO_SERVERS_AVAILABLE:
					return RefusalReason.OTHER;
				default:
					break;
			}
		}
		Exception ex = new Exception("Unexpected ReasonCode in context " + context + ", queued=" + queued + ", xdsc="
				+ WsmmUtils.fmtInstance(xdServiceContext) + ", attributes=" + WsmmUtils.fmt(context.getAttributes()));
		Tr.error(tc, "WFLT_GENLERR", new Object[] { "{rc=" + rc + "}", WsmmUtils.fmt(ex) });
		return RefusalReason.OTHER;
	}

	/**
	 * code is a StatusCodes ordinal that getByOrdinal converts. The message is tagged as rejected
	 * before the status is recorded on the XD context.
	 */
	public void drop( Integer code ) {
		if (tc.isDebugEnabled())
			Tr.debug(tc, "Dropping context=" + context + ", xdsc was " + WsmmUtils.fmtInstance(xdServiceContext) + ", in " + this + " due to queue contention.");
		StatusCodes 
		statusCode = StatusCodes.getByOrdinal( code );
		
		SipInboundMsgHandler.ensureRejectTag( sipMsg );
		
		xdServiceContext.setError( statusCode );
		dropped = true;
	}

	/**
	 * A queued request's earlier selection may be out of date, so it is reset and selected again.
	 * Otherwise the descriptor already on the context, for example one set by eagerBalance, is
	 * reused.
	 */
	public RefusalReason proceed1(Node node) {
		
		try {
			TargetDescriptor td;
			
			if (queued) {
				xdServiceContext.resetTargetDescriptor();
				td = xdServiceContext.selectTargetDescriptor();
			} else {
				td = context.getTargetDescriptor();
			}

			if (td == null) {
				RefusalReason rr = reasonFromContext(queued);
				if (tc.isDebugEnabled()) {
					Tr.debug(tc, "Interaction=" + this + ", context=" + context + ", xdsc=" + WsmmUtils.fmtInstance(xdServiceContext) + ", queued="
							+ queued + ", rc=" + xdServiceContext.getReasonCode() + ", rr=" + rr);
				}
				return rr;
			}
			
			if (tc.isDebugEnabled()) {
				Tr.debug(tc, "Interaction=" + this + ", context=" + context + ", xdsc=" + WsmmUtils.fmtInstance(xdServiceContext) + ", queued="
					+ queued + ", selected " + td);
			}
	
			// Saved for xdNode() and server().
			serverName = td.getServerName();
			this.nodeName = td.getNodeName();
		
			// LB_OK under this attribute name is the state that SipResumeWithErrorFilter lets pass
			// as success.
			context.setAttribute("dwlm.load-balance", HttpDWLMLoadBalanceState.LB_OK);
			return null;
		}
		catch (Exception e) {
			// Any failure is logged, stored on the XD context and reported as SERVER_ERR, which
			// responseForReason turns into 500.
			Tr.error(tc, "RqSt_LBExn", new Object[]{context, WsmmUtils.fmt(context.getAttributes()), WsmmUtils.fmt(e)});
			xdServiceContext.setError( e );
			return RefusalReason.SERVER_ERR;
		}		
	}

	public String xdNode() {
		return nodeName;
	}

	public String server() {
		return serverName;
	}

	public static Integer staticGetResponseCodeForOverload(boolean sipu) {
		StatusCodes sc = sipu ? odrMgr.getSipuOverloadErrorCode() : odrMgr.getSipOverloadErrorCode() ;
		
		if (tc.isDebugEnabled()) {
			Tr.debug(tc, "odrMgr.getSip" + (sipu ? "u" : "") + "OverloadErrorCode() = " + sc);
		}
		
		// When no overload code is configured, 503 is used.
		if (sc == null) {
			return CoreFilterOps.getInt(503);
		}
		return CoreFilterOps.getInt(sc.getIntCode());
	}
	
	/**
	 * MEMORY maps to the configurable overload code (503 by default), SERVER_ERR to 500 and OTHER
	 * to 503. Any other reason throws IllegalArgumentException.
	 */
	public Integer responseForReason(RefusalReason r) {
		switch (r) {
		case MEMORY:
			return getResponseCodeForOverload();
		case SERVER_ERR:
			return CoreFilterOps.getInt(500);
		case OTHER:
			return CoreFilterOps.getInt(503);
		default:
			throw new IllegalArgumentException("responseForReason(" + r + ")");
		}
	}

	public Integer getResponseCodeForOverload() {
		// Transport type 0 selects the sipu overload code, and every other transport selects the
		// SIP one.
		return staticGetResponseCodeForOverload( 
			context.getTransportType() == 0 );
	}

	public void proceed2( Node node ) {
		{
			// If the slot no longer points at this object, the mismatch is reported through FFDC
			// and the request is not resumed.
			Object used = context.getAttribute(reqStateIndex);
			if (used != this) {
				FFDCFilter.processException(new IllegalStateException(
						"proxy filter framework incorrectly released a suspended context; context=" + context + ", resume=" + this + ", used=" + used),
						"com.ibm.wsmm.proxy.sip.ReqState", "289", this);
				return;
			}
		}

		if (!dropped)
			cfo.incDepartures();

		context.setAttribute(cfo.KEY_WSMM_RRIXN, CoreFilterOps.DISPATCHED);

		// Resume request
		Object context_to_restore = contextVar.get();
		ArrayList context_stack = null;
		// With an empty thread-local, this context is recorded and null is put back in finally. In
		// sampling mode, an existing value is replaced only when identityHashCode & 0xF00 equals
		// 0x100: a hash of 0x5178 gives 0x100 and is recorded, while 0x1234 gives 0x200 and is
		// not. Either way, the previous value is put back afterwards.
		if (context_to_restore == null)
			contextVar.set(context);
		else if (!doFullContextStack) {
			// Avoid the overhead of a full stack by only recording the
			// current request for a
			// 1 in 16 sample of requests. Sampling is done on bits 8-11
			// of the
			// request's identity hash code.
			int bits1to12 = System.identityHashCode(context) & 0xF00;
			if (bits1to12 == 0x100)
				contextVar.set(context);
		} else {
			// A single earlier context is moved into a new two-element list; an existing list is
			// reused. This context is then pushed on top.
			if (context_to_restore instanceof SipProxyServiceContext) {
				context_stack = new ArrayList(2);
				context_stack.add(context_to_restore);
			} else
				context_stack = (ArrayList) context_to_restore;
			context_stack.add(context);
		}

		// A resume failure is only logged, and the finally block still restores the per-thread
		// record.
		try {
			xdServiceContext.resume();
			if (tc.isDebugEnabled())
				Tr.debug(tc, "Resumed context=" + context + ", xdsc=" + WsmmUtils.fmtInstance(xdServiceContext) + " in " + this);
		} catch (Exception e) {
			// Log the failure; the exception is not rethrown
			Tr.error(tc, "RqSt_ResumeFailed", new Object[] { context, WsmmUtils.fmt(context.getAttributes()), WsmmUtils.fmt(e) });
		} finally {
			// The pop must return this context. Any other element means nested resumes unwound out
			// of order, which is logged but not thrown.
			if (context_stack != null) {
				int len = context_stack.size();
				Object popped = len > 0 ? context_stack.remove(len - 1) : null;
				if (popped != context) {
					Exception ex = new Exception("Popped " + popped + " from the context stack after return from resume of " + context
							+ ", remaining context stack is " + context_stack + " and pre-pop length was " + len);
					Tr.error(tc, "WFLG_GENLERR", new Object[] { null, WsmmUtils.fmt(ex) });
				}
			} else
				contextVar.set(context_to_restore);
		}
	}

	public void addPrivateMsgHeader(String g, String s, long w, long p, String c,
			long a) {
		// Format is name=val[,name=val[...]]
		StringBuffer b = new StringBuffer();
		// Example: g="A", s="B", w=1, p=2, c="C", a=3 with no affinity gives
		// "g=A,s=B,w=1,p=2,c=C,a=3,b".
		b.append("g=").append(g);
		b.append(",s=").append(s);
		b.append(",w=").append(w);
		b.append(",p=").append(p);
		b.append(",c=").append(c);
		b.append(",a=").append(a);
		if (!xdServiceContext.isAffinity())
			b.append(",b");
		context.getMessage().appendHeader("$WSODRINFO", b.toString());

	}

	public Serializable setEnqueueDecision(Serializable obj)
	{
		// Decision slot 0 holds the enqueue decision and slot 1 the dequeue decision. Each setter
		// returns whatever setDecision returns.
		return xdServiceContext.setDecision(0, obj);
	}

	@Override
	public Serializable getEnqueueDecision()
	{
		return xdServiceContext.getDecision(0);
	}

	/**
	 * Sets the queue dequeue decision on the interaction
	 * @param obj - a flag, which is opaque to the queueing and dispatching logic,
	 * but can be interrogated in user's whenAction method.
	 */
	public Serializable setDequeueDecision(Serializable obj)
	{
		return xdServiceContext.setDecision(1, obj);
	}

	/**
	 * Returns the decision set in the interaction's dequeue event.
	 * @return opaque object.
	 */
	public Serializable getDequeueDecision()
	{
		return xdServiceContext.getDecision(1);
	}

}
