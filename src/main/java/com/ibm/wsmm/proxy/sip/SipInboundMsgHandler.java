/*
 * Classifies each SIP message arriving from a client and decides whether the proxy passes it on,
 * rejects it, drops it or holds it. One shared handler is built lazily by getIt, which also picks
 * either a SimplePool or a NoPool to hand out per-request SipReqState objects; the producer gives
 * each new state this handler and the shared ops. handleMsg first skips configured invisible
 * methods and follow-ups to proxy rejects. It then measures the thread's context stack, classifies
 * the request into cluster and transaction data, and sets up a request state. Finally it maps the
 * reply index from the ops to a status code, while optional stack-depth counters are kept under
 * statsLock.
 */
package com.ibm.wsmm.proxy.sip;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.ws.wsmm.proxy.CoreFilterOps;
import com.ibm.ws.wsmm.proxy.IntProducer;
import com.ibm.ws.wsmm.proxy.NoPool;
import com.ibm.ws.wsmm.proxy.ObjectManager;
import com.ibm.ws.wsmm.proxy.Producer;
import com.ibm.ws.wsmm.proxy.SimplePool;
import com.ibm.ws.wsmm.proxy.SipCoreFilterOps;
import com.ibm.ws.xd.arfm.config.WsmmConfigFactory;
import com.ibm.wsmm.common.WsmmConfigSubBase;
import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsmm.proxy.WsmmOdcMgrImpl;
import com.ibm.wsspi.http.channel.HttpConstants;
import com.ibm.wsspi.http.channel.values.StatusCodes;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odc.ODCTree;
import com.ibm.wsspi.odr.OdrManagerFactory;
import com.ibm.wsspi.odr.XdServiceContext;
import com.ibm.wsspi.proxy.filter.sip.SipFilterStatusCode;
import com.ibm.wsspi.proxy.filter.sip.SipProxyServiceContext;
import com.ibm.wsspi.sip.channel.SIPMessage;
import com.ibm.wsspi.util.WsMapFactory;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Inbound (from client to proxy) SIP message handler.
 * 
 */
public class SipInboundMsgHandler {

	private static final TraceComponent tc = Tr.register(
			SipInboundMsgHandler.class, "PROXY",
			"com.ibm.wsmm.proxy.nls.Messages");

	private static final TraceComponent stackTc = Tr.register(
			"stack" + SipInboundMsgHandler.class.getName(),
			"PROXY", "com.ibm.wsmm.proxy.nls.Messages");

	/**
	 * Appended to the To header of proxy-generated rejects, so any later message that carries it
	 * is recognized by hasRejectTag and let through untouched.
	 */
	private static final String PROXY_REJECT_TAG = ";tag=ibmProxyReject";

	private final boolean doSipContextStats;
	private final ODCTree odcTree;
	private final SipCoreFilterOps _ops;
	private final HashSet<String> invisibleMethods;

	private final StateProducer stateProducer;

	/**
	 * Chosen once in the constructor from the pooling flag in the configuration; StateProducer
	 * passes it to every SipReqState it makes.
	 */
	private ObjectManager<SipReqState> stateMgr;

	private SipInboundMsgHandler(SipCoreFilterOps ops, WsMapFactory factory) {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "SipInboundMsgHandler");
		stateProducer = new StateProducer();
		_ops = ops;
		WsmmConfigSubBase subBase = WsmmConfigFactory.getSubBase();
		// With pooling on, SimplePool also receives an IntProducer that always yields 1000;
		// otherwise NoPool wraps the same producer.
		if (subBase.getPoolReqState()) {
			stateMgr = new SimplePool<SipReqState>(stateProducer,
					new IntProducer() {
				@Override
				public int getInt() {
					return 1000;
				}
			});
		} else {
			stateMgr = new NoPool<SipReqState>(stateProducer);
		}
		doSipContextStats = subBase.getDoSipContextStackStats();
		WsmmConfigFactory.initializeOdc();
		odcTree = WsmmConfigFactory.getTree();
		invisibleMethods = subBase.getInvisibleSipMethods();
		// Assigned here although it is declared further down; StateProducer reads it each time it
		// makes a state.
		reqStateIndex = factory.getIndex("SipArfmReqState");
		if (tc.isEntryEnabled())
			Tr.exit(tc, "SipInboundMsgHandler");
	}

	private class StateProducer implements Producer<SipReqState> {

		@Override
		public SipReqState make() {
			// A state made before _ops is set would be unusable, so creation fails loudly instead.
			if (_ops == null)
				throw new IllegalStateException("too early!");
			return new SipReqState(stateMgr, _ops, SipInboundMsgHandler.this,
					reqStateIndex);
		}
	}

	static class InstLock {
	};

	static private final Object instLock = new InstLock();

	private static SipInboundMsgHandler theOne = null;

	/**
	 * Only the first call's ops and factory are used; every later call returns that same handler
	 * whatever it passes. Locking instLock keeps concurrent first calls from building two
	 * handlers.
	 */
	public static SipInboundMsgHandler getIt(SipCoreFilterOps ops,
			WsMapFactory factory) {
		synchronized (instLock) {
			if (theOne == null)
				theOne = new SipInboundMsgHandler(ops, factory);
			return theOne;
		}
	}

	static class StatsLock {
	};

	final private StatsLock statsLock = new StatsLock();

	final private int reqStateIndex;

	// Stats ... lock statsLock when incrementing
	private long cstk0 = 0;

	/**
	 * Sum of the context-stack depths seen at arrival; cstk0 counts those arrivals, and
	 * getContextStackStats divides one by the other.
	 */
	private long cstk1 = 0;

	/**
	 * Returns FILTER_SUCCESS to let the message pass (null message, invisible method, reject
	 * follow-up, cluster or transaction node missing), STATUS_INTERNAL_ERROR when the ODC tree,
	 * transaction data or cluster name is missing, and otherwise a drop, an error or a wait
	 * result.
	 */
	public StatusCodes handleMsg(SipProxyServiceContext context,
			boolean invisibleOK) throws Exception {
		// Taken at entry and later given to getReqRepIxn as the arrival time.
		long now = System.currentTimeMillis();
		if (tc.isEntryEnabled())
			Tr.entry(tc, "handleMsg", new Object[] { context, invisibleOK });
		SIPMessage msg = context.getMessage();
		if (msg == null) {
			Exception e = new Exception("For context=" + context
					+ ", message is null!");
			Tr.error(tc, "WFLT_GENLERR", new Object[] { null, WsmmUtils.fmt(e) });
			if (tc.isEntryEnabled())
				Tr.exit(tc, "handleMsg", "null message");
			return SipFilterStatusCode.STATUS_FILTER_SUCCESS;
		}
		String method = msg.getMethod();
		if (tc.isDebugEnabled()) {
			String fromHdr = msg.getHeaderAsString(SIPMessage.HDR_FROM);
			String toHdr = msg.getHeaderAsString(SIPMessage.HDR_TO);
			Tr.debug(tc, "Attributes(" + context + ") = "
					+ WsmmUtils.fmt(context.getAttributes()) + ", msg=" + msg
					+ ", method=" + method + ", CallId="
					+ msg.getHeaderValue(SIPMessage.HDR_CALL_ID)
					+ ", FROM=" + fromHdr + ", TO=" + toHdr);
		}
		// Only callers that pass invisibleOK as true let configured methods bypass all handling.
		if (invisibleOK && invisibleMethods.contains(method)) {
			if (tc.isEntryEnabled())
				Tr.exit(tc, "handleMsg", method + " request is ignored");
			return SipFilterStatusCode.STATUS_FILTER_SUCCESS;
		}
		if (hasRejectTag(msg)) {
			if (tc.isEntryEnabled())
				Tr.exit(tc, "handleMsg", "follow-up to proxy reject");
			return SipFilterStatusCode.STATUS_FILTER_SUCCESS;
		}

		if (stackTc.isDebugEnabled()) {
			// Never thrown; it only captures the current call stack for the trace.
			Exception ex = new Exception("no worries");
			Tr.debug(stackTc, "Stack for " + context + " is " + WsmmUtils.fmt(ex));
		}
		_ops.incArrivals();
		XdServiceContext srvCx = OdrManagerFactory.getManager()
				.getXdServiceContext(context);

		// Contexts are pooled by containers, this must be different from prior
		// use
		boolean reentr = false;
		int csdpth = 0;
		// contextVar holds null, a single context, or an ArrayList of contexts, which gives a
		// depth of 0, 1 or the list size; a list of three gives csdpth 3. Finding this same
		// context already there is logged as an error, but processing still goes on.
		Object contextStack = SipReqState.contextVar.get();
		if (contextStack == null) { // Normal case
			reentr = false;
			csdpth = 0;
		} else if (contextStack instanceof SipProxyServiceContext) {
			reentr = (contextStack == context);
			csdpth = 1;
		} else {
			@SuppressWarnings("unchecked")
			ArrayList<SipProxyServiceContext> ctx2 =
					(ArrayList<SipProxyServiceContext>) contextStack;
			reentr = ctx2.contains(context);
			csdpth = ctx2.size();
		}

		if (reentr) {
			Exception sx = new Exception("Recursive use of proxy context "
					+ context + ", contextStack=" + contextStack);
			Tr.error(tc, "WFLT_GENLERR", new Object[] { null, WsmmUtils.fmt(sx) });
		}

		if (doSipContextStats) {
			synchronized (statsLock) {
				cstk0++;
				cstk1 += csdpth;
			}
		}

		boolean confedApp = srvCx.isAffinity();

		SipReqState state;

		Integer repIxn;
		boolean alwaysWait;

		try {

			// get the appropriate transaction manager -- will be null if
			// configuration hasn't yet seen the context's
			// resource classification

			// Use object graph to find root
			ODCNode clusterNode = srvCx.getClusterNode();
			ODCNode txNode = srvCx.getTransactionClassNode();
			boolean okToCreate = true;
			// Checked after incArrivals, so a request that fails here has still been counted as an
			// arrival.
			if (odcTree == null) {
				if (tc.isEntryEnabled())
					Tr.exit(tc, "handleMsg", new Object[] { context,
					"no ODC tree" });
				return HttpConstants.STATUS_INTERNAL_ERROR;
			}

			if (clusterNode == null || txNode == null) {
				Exception ex = new Exception("classification failed: cluster="
						+ clusterNode + ", tx=" + txNode + ", context="
						+ context + ", attributes="
						+ WsmmUtils.fmt(context.getAttributes()));
				Tr.error(tc, "WFLT_GENLERR", new Object[] { null, ex });
				if (tc.isDebugEnabled())
					Tr.exit(tc, "handleMsg", context);
				return SipFilterStatusCode.STATUS_FILTER_SUCCESS;
			}
			WsmmOdcMgrImpl.TcmData tcm = _ops.getTcmData(null, clusterNode, txNode, context,
					okToCreate);

			// setup0 binds the state to the context, service context and message before the ops
			// compute the reply index.
			state = stateMgr.get();
			state.setup0(context, srvCx, msg);

			if (tcm == null) {
				String from = null;
				try {
					from = context.getMessage().getFrom();
				} catch (Throwable t) {
					from = null;
				}
				Tr.error(tc, "WFLT_GENLERR",
						new Object[] { from, new Exception("classification failed") });
				if (tc.isEntryEnabled())
					Tr.exit(tc, "handleMsg", new Object[] { context, from,
					"classification failed" });
				return HttpConstants.STATUS_INTERNAL_ERROR;
			} // end classification failed; log message and return

		// The parent of the cluster node gives the name passed to getReqRepIxn alongside the
		// cluster name.
		String rtName = clusterNode.getParent().getName();

			// determine named DT
			String dtName = clusterNode.getName();

			if (dtName == null) {
				if (tc.isEntryEnabled())
					Tr.exit(tc, "handleMsg",
							new Object[] { context, "no DT" });

				return HttpConstants.STATUS_INTERNAL_ERROR;
			}

			// The affinity flag is passed inverted.
			repIxn = _ops.getReqRepIxn(now, tcm, rtName, dtName, context,
					state, !confedApp);
			alwaysWait = _ops.getSipFilterAlwaysWaits();
		} catch (Exception e) {
			WsmmUtils.printStackTrace(e);
			throw e;
		} catch (Error e) {
			WsmmUtils.printStackTrace(e);
			throw e;
		}

		StatusCodes result;

		// Compared by reference, so only the rcForDrop object itself means drop; any other
		// non-null index is looked up as a StatusCodes ordinal and becomes the rejection.
		if (repIxn == CoreFilterOps.rcForDrop) {
			result = srvCx.drop();
		} else if (repIxn != null) {
			int irepIxn = repIxn.intValue();
			result = StatusCodes.getByOrdinal(irepIxn);
			// Tagged before setError so that the rejection, and anything that later follows it,
			// carries the marker.
			ensureRejectTag(msg);	// Proxy rejects need a To tag
			srvCx.setError(result);
		} else {
			// Wait if the request was queued or the filter is configured to always wait
			if (state.getQueued() || alwaysWait) {
				result = SipFilterStatusCode.STATUS_FILTER_WAIT;
			} else {
				result = SipFilterStatusCode.STATUS_FILTER_SUCCESS;
			}
		}

		if (tc.isEntryEnabled()) {
			Tr.exit(tc, "handleMsg", new Object[] { state, context, repIxn,
					result });
		}

		return result;
	}

	/*
	 * Returns the SIP context stack depth statistics, if gathering them is
	 * enabled.
	 */
	public String getContextStackStats() {
		if (!doSipContextStats)
			return "";
		String s;
		synchronized (statsLock) {
			// The average is added only when there were arrivals, which avoids dividing by zero; 4
			// arrivals with a depth sum of 2 report average=0.5.
			s = "ContextStack: arrivals=" + cstk0 + ", depthsum=" + cstk1
					+ (cstk0 > 0 ? (", average=" + cstk1 * 1. / cstk0) : "")
					+ "\n";
		}
		return s;
	}

	/*
	 * Tells whether the context's message is an ACK.
	 */
	public boolean isAck(SipProxyServiceContext context) {
		SIPMessage msg = context.getMessage();
		if (msg == null)
			return false;
		String meth = msg.getMethod();
		if (tc.isDebugEnabled())
			Tr.debug(tc, "Method of " + msg + " is " + meth);
		// The comparison is exact and case-sensitive, and a null method counts as not ACK.
		return meth != null && meth.equals("ACK");

	}

	/**
	 * Reads the first To header and appends the tag only when it is absent, so repeated calls
	 * leave a single tag.
	 */
	public static void ensureRejectTag(SIPMessage msg) {
		String retval = msg.retrieveHeaderInUTF8Format(SIPMessage.HDR_TO, 0);
		if (retval.indexOf(PROXY_REJECT_TAG) < 0) { // Doesn't already exist,
													// replace...
			String newTo = retval + PROXY_REJECT_TAG;
			msg.replaceHeader(SIPMessage.HDR_TO, 0, newTo);

		}
	}

	private boolean hasRejectTag(SIPMessage msg) {
		String retval = msg.retrieveHeaderInUTF8Format(SIPMessage.HDR_TO, 0);
		// A missing To header counts as having no tag.
		return (retval != null && retval.indexOf(PROXY_REJECT_TAG) >= 0);
	}
}
