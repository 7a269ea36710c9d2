/*
 * Manages the per-service-class request queues of one gateway: it admits arrivals, hands queued
 * requests to nodes, closes them out when replies or timeouts arrive, and produces statistics. An
 * arrival takes two calls: classifiedRequestEntry, then handleClassifiedRequest under RRPMu. After
 * that, fixup asks the LoadBalancer for a node, and NC4Fixup pops the element to send there.
 * Finishers run later outside the lock, and responseReceived or responseTimedOut run fixup again
 * to fill the freed seat. Incoming weight and allocation messages reconfigure the Dispatcher and
 * LoadBalancer. A static heap guarded by irhMu, shared by all instances, drives expiry of messages
 * by nominal service time.
 */
package com.ibm.wsmm.rqm;

import com.ibm.ws.xd.util.XDTimerTask;
import com.ibm.wsmm.comm.CommFactory;
import com.ibm.wsmm.common.AdmissionFractionReporter;
import com.ibm.wsmm.common.AvgResponseTimeParams;
import com.ibm.wsmm.common.ClassParams;
import com.ibm.wsmm.common.ConfigListener;
import com.ibm.wsmm.common.DiscretionaryParams;
import com.ibm.wsmm.common.EndableRunnable;
import com.ibm.wsmm.common.GatewayConfig;
import com.ibm.wsmm.common.NodeCPUListener;
import com.ibm.wsmm.common.PercentileResponseTimeParams;
import com.ibm.wsmm.common.ServerStateListener;
import com.ibm.wsmm.common.WsmmAdapter;
import com.ibm.wsmm.common.WsmmFullAdapter;
import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsmm.grm.ManualSettings;
import com.ibm.wsmm.grm.comm.AckSender;
import com.ibm.wsmm.grm.comm.AllocReceiver;
import com.ibm.wsmm.grm.comm.NodeStatsReceiver;
import com.ibm.wsmm.grm.comm.NodeStatsSender;
import com.ibm.wsmm.grm.comm.StatsReceiver;
import com.ibm.wsmm.grm.comm.WFSReceiver;
import com.ibm.wsmm.grm.comm.WeightsMessage;
import com.ibm.wsmm.log.Logger;
import com.ibm.wsmm.log.LoggerFactory;
import com.ibm.wsmm.policing.ThrottleController;
import com.ibm.wsmm.util.BinaryHeap;

import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.Vector;

public class ReqQMgr {
	/**
	 * Refusal reason text for an arrival turned away because its queue is at its length limit.
	 */
	public static final String DROP1ST4QLEN = "rejected due to queue length limit";
	
	/**
	 * Logger name under which innerDumpState writes each state dump through the dumper logger.
	 */
	public static final String stateDumpClassName = "com.ibm.wsmm.GatewayDebug";
	
	public static final boolean excludeToFromReg = false;
	
	/**
	 * Empty class whose single instance is the entryMu monitor, so the lock has its own type.
	 */
	private static class EntryMutex {}
	
	// Guards weight updates and live pool usage changes.
	// Methods acquiring this lock should not do much other work.
	public static final Object entryMu = new EntryMutex();
	
	private static class RRPMuCl {}
	
	/**
	 * Per-instance lock for queue, dispatcher, load balancer, counter and clock state;
	 * getNowUnderRRPMu, fixup, responseReceived and handleClassifiedRequest expect the caller to
	 * hold it.
	 */
	public final Object RRPMu = new RRPMuCl();
	
	/**
	 * Largest clock reading handed out so far, so that time read under RRPMu never moves
	 * backwards.
	 */
	private long currentTimeOnlyForward = 0;
	/**
	 * Value of currentTimeOnlyForward at the last backward-clock error, so that one stalled
	 * forward value produces at most one error.
	 */
	private long lastComplainTime;
	protected long lastComplainNow0Time;
	
	/**
	 * Returns the clock reading, but never less than the largest value already returned. For
	 * example, if 1000 was returned and the clock now reads 990, this returns 1000 again. Because
	 * the 10 ms gap exceeds 5 ms, it also logs one error for that stalled value. With debug
	 * logging on, calling without RRPMu prints a stack trace but still proceeds.
	 */
	public long getNowUnderRRPMu() {
		if(logger.isDebugEnabled() && !Thread.holdsLock(RRPMu)) {
			new Exception("RRPMu not locked!").printStackTrace();
		}
		long nt0 = System.currentTimeMillis();
		if(nt0 > currentTimeOnlyForward) {
			currentTimeOnlyForward = nt0;
			return nt0;
		}
		if(nt0 == currentTimeOnlyForward) {
			return nt0;
		}
		// Once lastComplainTime equals the stalled value, later backward readings return silently
		// until the clock passes it.
		if(currentTimeOnlyForward != lastComplainTime) {
			long tdiff = currentTimeOnlyForward - nt0;
			if(tdiff > 5L) {
				String detail = 
					"Time went backwards at least " 
					+ tdiff 
					+ " milliseconds, from "
					+ currentTimeOnlyForward
					+ " to "
					+ nt0
					+ " = "
					+ WsmmUtils.fmtTime(nt0);
				Exception exc = new Exception(detail);
				logger.error("WCORE_GENLERR", new Object[]{null,			
						exc});
			}
			lastComplainTime = currentTimeOnlyForward;
		}
		return currentTimeOnlyForward;
	}
	
	
	/**
	 * Service class name to queue; entries are added only in ensureQueue, under RRPMu, and this
	 * code never removes them.
	 */
	public final HashMap<String, Queue> Qlist = 
		new HashMap<String, Queue>();
	/**
	 * Live-request pool shared with other gateways; may be null, and every use here checks for
	 * that.
	 */
	public final LivePool livePool;
	private final MyNodeCpuListener nodeCpuListener = new MyNodeCpuListener();
	/**
	 * Number of dispatched requests not yet finished. innerFinishA2 increments it;
	 * responseReceived and responseTimedOut decrement it and reset it to 0 with an error if it
	 * goes negative.
	 */
	private int execCount = 0;
	public final LoadBalancer LB;
	public final Dispatcher DP;
	
	/**
	 * Callback for peek; it runs under RRPMu with the dispatcher's class names and weights plus
	 * this manager's Qlist.
	 */
	public interface StateConsumer {
		/**
		 * @param classNames
		 * @param weights
		 * @param Qlist maps service class names to their queues
		 */
		void consume(
			String[] classNames,
			int[] weights,
			HashMap Qlist);
	}
	
	private final String constellationId;
	protected final String rqmId; 
	
	protected final String protocolFamily;
	private final String proxyId;
	private final String proxyCell;
	private final String proxyNode;
	private final String proxyServer;
	/**
	 *  module name of the gateway
	 */
	private final String gwModuleName;
	private final boolean ignoresWlm;
	private final WsmmFullAdapter adapter;
	private final GatewayConfig cfgBase;
	
	/**
	 * logger for this class
	 */
	
	private static Logger logger = null;
	
	/**
	 * lowDetailLogger for this class
	 
	 */
	private final Logger loggerLow;
	
	/*
	 * Dump state out to a file
	 */
	private final Logger dumper;
	
	/**
	 * whether fixup leaves the finishing work of a queued
	 * arrival to be done later by the finisher rather than
	 * doing it under the lock
	 */
	private boolean splitLockIfQueued;
	/**
	 *  ditto for unqueued arrivals
	 */
	private boolean splitLockIfNotQueued;
	
	/**
	 * Queue size cap from configuration; makeGoal passes it into every goal it builds.
	 */
	private final int maxQSize;
	private final AckSender ackSender;
	private final AllocReceiver allocRecvr;
	/**
	 * Set at the end of construction; until then fixup returns null without dispatching anything.
	 */
	private boolean initialized = false;
	private final statsReporter statsRept;
	private final NodeStatsSender nodeStatsSender;
	private final NodeStater nodeStater;
	private final WFSReceiver wfsr;
	/**
	 * whether to log a bunch of detail on this dispatcher instance
	 * as it does things
	 */
	private boolean dolog = false;
	/**
	 * Module name to ModuleParms, created on the first refusal or arrival for a module;
	 * getCurrentStats pairs these with per-module stats.
	 */
	private HashMap moduleParmses = new HashMap();
	
	/**
	 * Node name to NodeData, filled by getNodeData and read by the node stats thread inside peek,
	 * both under RRPMu.
	 */
	private HashMap nodeData = new HashMap();
	
	/**
	 * Unknown goal classes already reported, so makeGoal logs each of them once.
	 */
	private HashSet badGoalKinds = new HashSet();
	
	private final AutoBinConfig  autoBinCfg;
		
	/**
	 * true if the proxy is frontprox and the other end
	 * is going to call us on consumer (WhenConsumer) inbounds
	 * to register
	 */
	private final boolean expectWhenConsumer;
	
	private static final Object droppedObj = "dropped";	
	
	// more debugging aids
	private boolean debugIds = false;
	public void setDebugIds(boolean di) {
		debugIds = di;
		logger.debug("ReqQMgr.debugIds := " + di);
	}
	/**
	 * for debugging
	 */
	private boolean debugTime = false;
	/**
	 * checkTimes scans once every debugTimeInterval + 1 calls: the remainder starts at 100 and
	 * counts down, and the scan happens when it reaches -1.
	 */
	private int debugTimeInterval = 100;
	private int debugTimeRemainder = debugTimeInterval;
	/**
	 * With debugIds on, maps each base object to its live element so that a base in two concurrent
	 * uses is caught on entry.
	 */
	private Map liveReqs = new HashMap();
	/**
	 * Nodes already registered for CPU interest; HashSet.add returns false for a repeat, so each
	 * node is registered with the adapter once.
	 */
	private final HashSet loadedNodes = new HashSet();
	/**
	 * When false, ensureQueue gives queues an unlimited live allocation and fixup dispatches an
	 * arrival straight from its own queue.
	 */
	private final boolean gwDoesQueuing;
	private QStats lastqs = null;
	private ThrottleController TC = null;
	private final boolean controlAdmissionForCpuOverloadProtection;
	private final boolean controlAdmissionForMemOverloadProtection;
	/**
	 * Whether the protocol retransmits. It turns on the reuse of stored dequeue decisions in
	 * finishA1 and makes only dialog-initiating messages rejectable.
	 */
	private final boolean retransmits;
	
	/**
	 * Builds a text dump of all queues and of dispatcher and limiter state, and also writes it to
	 * the dumper logger. Passing withTime reads the clock through getNowUnderRRPMu, so the caller
	 * should hold RRPMu.
	 */
	public String innerDumpState(boolean withTime) {
		StringBuffer answer = new StringBuffer();
		if(withTime) {
			long now = getNowUnderRRPMu();
			answer.append("Time " + now + " = " + WsmmUtils.fmtTime(now) + "\n");
		}
		answer.append(
				"ReqQMgr[" 
				+ rqmId
				+ " in "
				+ constellationId
				+ "] has " 
				+ Qlist.size() 
				+ " queues, a total of "
				+ execCount 
				+ " requests executing.\n");
		if(debugIds) {
			answer.append(
					"liveReqs.size() = "
					+ liveReqs.size()
					+ "\n");
		}
		answer.append("FollowupsNotQueued="
				+ followupsNotQueued
				+ "\n");
		answer.append("AC4CPU="
				+ controlAdmissionForCpuOverloadProtection
				+ ", AC4MEM="
				+ controlAdmissionForMemOverloadProtection
				+ "\n");
		answer.append("Concurrency limiting enabled = " 
				+ gwDoesQueuing + ".\n");
		answer.append("Concurrency limiter state = " + LB.innerDumpState() + "\n");
		answer.append(
				"Dispatcher common state = " +
				DP.innerDumpCommonState() +
				"\n");
		for(Iterator i = Qlist.entrySet().iterator(); i.hasNext(); ) {
			Map.Entry me = (Map.Entry)i.next();
			String svcClsNm = (String)me.getKey();
			Queue q = (Queue)me.getValue();
			String dispState = DP.innerDumpClassState(svcClsNm); 
			answer.append(
					svcClsNm +
					" . Dispatcher state = " +
					dispState +
					"\n");
			q.dump(answer);
		}
		
		String ans = answer.toString();
		
		dumper.debug(ans);
		
		return ans;
	}
	
		
	/**
	 * Dump string representation of the IRH.
	 */
	public static String dumpIRHeap() {
		// The heap is static and shared; it stays null until the first ReqQMgr is constructed.
		synchronized(irhMu) {
			if(heapByTime == null) {
				return null;
			}
			return heapByTime.toString();
		}
	}
	
	/**
	 * Runs the action while holding RRPMu, so that callers outside this class can use methods that
	 * expect the lock.
	 */
	public void doWithRRPMu(Runnable action) {
		synchronized(RRPMu) {
			action.run();
		}
	}
	
	/**
	 * @param classNm
	 * @return default bst for module
	 */
	public int getDefaultBST(String classNm) {
		// Looks the class up in the configured BST defaults and falls back to 1000 for a null
		// class or a missing entry. getDefaultRTT and getDefaultThp below follow the same pattern,
		// with fallbacks of 1000 and 3000.
		Integer ui = null;
		if(classNm != null) {
			ui = (Integer)autoBinCfg.bstDefaults.get(classNm);
		}
		if(ui != null) {
			return ui.intValue();
		}
		return 1000;
	}
	/**
	 * @param classNm
	 * @return default roundtrip time for module
	 */
	public int getDefaultRTT(String classNm) {
		Integer ui = null;
		if(classNm != null) {
			ui = (Integer)autoBinCfg.rttDefaults.get(classNm);
		}
		if(ui != null) {
			return ui.intValue();
		}
		return 1000;
	}
	/**
	 * @param classNm svc class name
	 * @return default arrival rate
	 */
	public int getDefaultThp(String classNm) {
		Integer ui = null;
		if(classNm != null) {
			ui = (Integer)autoBinCfg.thpDefaults.get(classNm);
		}
		if(ui != null) {
			return ui.intValue();
		}
		return 3000;
	}
	
	
	
	/**
	 * Debug-only scan, run when debugTime is on. Any executing element whose departure time is
	 * positive and more than 360,000 ms old is printed, and the thread then parks forever in hang.
	 * Must run under RRPMu because it reads the clock through getNowUnderRRPMu.
	 */
	private void checkTimes() {
		debugTimeRemainder--;
		if(debugTimeRemainder >= 0) {
			return;
		}
		debugTimeRemainder = debugTimeInterval;
		long now = getNowUnderRRPMu();
		// 60 * 60 * 100 = 360,000 ms before now is the cutoff.
		long stuckTh = now - (60L * 60L * 100L);
		for(
				Iterator i = Qlist.values().iterator();
				i.hasNext();
				) {
			Queue q = (Queue)i.next();
			qElement qe = q.getOldestExec();
			for(
					;
					qe != null;
					qe = q.getNextOldestExec(qe)
					) {
				long dt = qe.getDepartTime();
				if(dt > 0L && dt < stuckTh) {
					System.err.println("Caught stuck " 
							+ qe
							+ "("
							+ qe.getBase()
							+ ") arrived "
							+ WsmmUtils.fmtTime(qe.getArriveTime())
							+ ", departed "
							+ WsmmUtils.fmtTime(dt));
					hang();
				}
			}
		}
	}
	
	/**
	 * for debugging
	 */
	private void hang() {
		// Sleeps in 10-second steps forever and ignores interrupts, so the calling thread and any
		// locks it holds stay as they are.
		for(;;) {
			try {
				Thread.sleep(10000);
			} catch(Exception exc) {
				// keep hanging
			}
		}
	}
	
			
	/**
	 * Same as getQueue, but the queue is returned as a FlowHandle, so a caller can later pass it
	 * to countEarlyRejection.
	 */
	public FlowHandle earlyCountEntry(
			int rtThreshold,
			float rtPctTarget,
			Class goalType,
			int rejAvgRt,
			boolean abEnabled, 
			boolean txAbEnabled,
			float abAmount, 
			long abMs,
			String svcClsNm,
			int importance) {
		return getQueue(
		rtThreshold,
		rtPctTarget,
		goalType,
		rejAvgRt, 
		abEnabled, txAbEnabled, abAmount, abMs,
		svcClsNm,
		importance);
	}
	
	/**
	 * Casts the handle back to its Queue and synchronizes on that queue's manager object, not on
	 * RRPMu. It then counts a refusal whose reason text depends on forMem; countDlgRefusal takes
	 * RRPMu itself.
	 */
	public void countEarlyRejection(
			FlowHandle fh,
			String svcClsNm,
			String subClsNm,
			String mod, 
			float fseats,
			int extSelfW,
			boolean dlgFup,
			boolean forMem) {
		Queue q = (Queue)fh;
		ReqQMgr rqm = q.getRQM();
		synchronized(rqm) {
			countDlgRefusal(svcClsNm, subClsNm, mod, fseats, extSelfW, true, dlgFup, 
					forMem ? "rejected for memory overload protection" : "rejected due to routing/load-balancing problem");
		}
	}
	
	/**
	 * Finds or creates the class queue, then under q.ppMu builds its goal on first use. Later it
	 * rebuilds the goal only when a goal parameter differs. The percentile target is compared with
	 * a 0.0001 tolerance, so 0.95 against 0.95005 counts as unchanged. Alert amount and period are
	 * compared only when an alert kind is enabled.
	 */
	private Queue getQueue(
			int rtThreshold,
				float rtPctTarget,
				Class goalType,
				int rejAvgRt,
				boolean abEnabled, 
				boolean txAbEnabled,
				float abAmount, 
				long abMs,
				String svcClsNm,
				int importance) {
			// This read does not take RRPMu; on a miss, ensureQueue looks again under RRPMu before
			// creating, so concurrent misses do not create two queues.
			Queue q = Qlist.get(svcClsNm);
			if(q == null) {
				q = ensureQueue(svcClsNm, true);
			}
			synchronized(q.ppMu) {
				if (q.goal == null) {
					q.goal = makeGoal(goalType, rejAvgRt, rtThreshold, rtPctTarget, importance, 
							abEnabled, txAbEnabled, abAmount, abMs);
					q.rtThreshold = rtThreshold;
				} else {
					if(!goalType.equals(q.goal.getClass())
						|| (rtThreshold != q.minRtTarget )
						|| (rejAvgRt != q.goal.getRejectAverageResponseTime())
						|| (importance != q.importance) 
						|| (rtPctTarget - q.rtPctTarget > 0.0001) 
						|| (rtPctTarget - q.rtPctTarget < -0.0001) 
						|| (abEnabled != q.goal.isAlertEnabled())
						|| (txAbEnabled != q.goal.isTxAlertEnabled())
						|| (abEnabled && (abAmount != q.goal.getAlertAmount() || abMs != q.goal.getAlertMs()))
						|| (txAbEnabled && (abAmount != q.goal.getAlertAmount() || abMs != q.goal.getAlertMs())))
					{
						q.goal = makeGoal(goalType, rejAvgRt, rtThreshold, rtPctTarget, importance, 
								abEnabled, txAbEnabled, abAmount, abMs);
						q.rtThreshold = rtThreshold;
						logger.debug("Updating service goal params:" + q.goal.toString());
					}
				}
				// These plain fields are refreshed on every call, whether or not the goal was
				// rebuilt.
				q.minRtTarget = rtThreshold;
				q.rtPctTarget = rtPctTarget;
				q.importance = importance;
			}
			return q;
		}
	
        /**
         * First stage of admitting an arrival. It resolves the queue and, with debugIds, rejects a
         * base already in use. Then q.beginInsert may return a refusal reason; in that case the
         * refusal is counted, pending outbound and resume work is cleared, and the reason is
         * returned. Otherwise setup1B binds the element to its queue and null is returned. The
         * caller then continues with handleClassifiedRequest.
         */
        public String classifiedRequestEntry(
        int rtThreshold,
	float rtPctTarget,
	Class goalType,
	int rejAvgRt,
	boolean abEnabled, 
	boolean txAbEnabled,
	float abAmount, 
	long abMs,
	String svcClsNm,
	String subClsNm, 
	String mod,
	int importance,
			Object base,
			float fseats,
			int extSelfW,
			boolean dlgInitiating,
			WhenConsumer qe,
			boolean dlgFup,
			boolean ignoreDFs) {
		if(debugTime) {
			checkTimes();
		}
		Queue q = getQueue(
				rtThreshold,
				rtPctTarget,
				goalType,
				rejAvgRt, 
				abEnabled, txAbEnabled, abAmount, abMs,
				svcClsNm,
				importance);
		if(debugIds) {
			qElement ixn = (qElement)liveReqs.get(base);
			if(ixn != null) {
				String detail = "";
				if(ixn.getIsInProc1() || ixn.getIsExecing()) {
					detail += 
						", predispatched at "
						+ WsmmUtils.fmtTime(ixn.getPreDepartTime());
				}
				if(ixn.getIsExecing()) {
					detail += 
						", dispatched at "
						+ WsmmUtils.fmtTime(ixn.getPreDepartTime());
				}
				IllegalArgumentException exc = new IllegalArgumentException(
						"Base request/reply interaction object "
						+ base
						+ " in two concurrent uses, first is with rrixn="
						+ ixn
						+ " arrived at "
						+ WsmmUtils.fmtTime(ixn.getArriveTime())
						+ ", linkedInQueue="
						+ ixn.getIsLinkedInQueue()
						+ ", inproc1="
						+ ixn.getIsInProc1()
						+ ", execing="
						+ ixn.getIsExecing()
						+ detail);
				throw exc;
			}
		}
		// With nominal service time on, the inbound need stays set until requestFinish clears it,
		// and a refusal must also clear the resume need.
		boolean ae = nominalSrvTimeEnabled;
		qe.setup1A(
				logger, 
				ae, 
				true, 
				true);
		
		String whyDrop = q.beginInsert(
				dlgInitiating, 
				dlgInitiating || allMsgsRejectable, 
				qe,
				ignoreDFs);
		if(whyDrop != null) {
			if(logger.isDebugEnabled()) {
				logger.debug("Not admitting base=" + base
						+ ", wc=" + qe
						+ " because "
						+ whyDrop);
			}
			countDlgRefusal(svcClsNm, subClsNm, mod, fseats, extSelfW, dlgInitiating, dlgFup,
					whyDrop);
			qe.clearNeedOutbound();
			if(ae) {
				qe.clearNeedResume();
			}
			return whyDrop;
		}
		if(!ae) {
			qe.clearNeedInbound();
		}
		qe.setup1B(q, dlgInitiating, dlgFup);
		return null;
	}
	
	/**
	 * Only clears the element's pending inbound work; the base interaction is not used.
	 */
	public void requestEarlyFinish(WhenConsumer qe, Object baseIxn) {
		qe.clearNeedInbound();
	}
	
	/**
	 * Set to !retransmits in the constructor.
	 */
	private final boolean allMsgsRejectable;
	
	/**
	 * Runs before handleClassifiedRequest and takes only other managers' RRPMu. collectQueues pops
	 * up to 20 queues whose expiry is due. For each queue owned by another manager, its expired
	 * messages are collected under that manager's lock and finished afterwards outside it. Queues
	 * of this manager are packed to the front for handleClassifiedRequest. For example, [other A,
	 * own B, own C] becomes [B, C] with qLen 2.
	 */
	public void preHandleClassifiedRequest(
			qElement qe
	) {
			if(logger.isDebugEnabled()) {
				logger.debug("preHandleClassifiedRequest(ixn=" + qe + ", base=" + qe.getBase() + ")");
			}
			long nowBefore = System.currentTimeMillis();
			// Uses the raw clock, since no RRPMu is held here to read the forward-only time.
			qe.qLen = collectQueues(qe.triggeredQueues, nowBefore, logger);
			int destX = 0;
			if (qe.qLen != 0) {
				for (int j = 0 ; j  < qe.qLen; j++) {
					try {
						Queue q = qe.triggeredQueues[j];
						ReqQMgr rqm = q.getRQM();
						if (rqm != this) {
							synchronized(rqm.RRPMu) {
								qe.msgLen = collectExpiredMsgs(q, rqm, qe.expiredMsgs, 0, nowBefore);
							}
							for (int k = 0; k < qe.msgLen; k++) {
								try {
									rqm.replyFinish(qe.expiredMsgs[k]);
									rqm.replyFinish2(qe.expiredMsgs[k]);
								} catch(Exception e) {
									logger.ffFilter(e, "preHandleClassifiedRequest.reply", "1012", ReqQMgr.class, new Object[0]);
								}
								// Clears the slot so the reused array holds no finished element.
								qe.expiredMsgs[k] = null;
							}
							if (logger.isDebugEnabled()) {
								logger.debug("Processed " + qe.msgLen + " expired messages for gw=" + rqmId + ", cls=" + q.getClassName() + " in preHandleClassifiedRequest");
							}
						} else {
							// queues of this manager are kept for handleClassifiedRequest
							qe.triggeredQueues[destX] = qe.triggeredQueues[j];
							destX++;
						}
					} catch(Exception e) {
						logger.ffFilter(e, "preHandleClassifiedRequest", "1024", ReqQMgr.class, new Object[0]);
					}
				}
			}
			// A queue whose processing threw is not kept in the list.
			qe.qLen = destX;
	}
	
	//If someone else's messages are stuck while I hold my own lock, this leads to a deadlock
	//Deadlock happens while holding ReqQMgr lock and then synchronzing on another ReqQMgr's RRPMu
	//The collectExpiredMsgs must be called while not holding the ReqQMgr lock
	public static int collectExpiredMsgs(
			Queue expiringQ, ReqQMgr rqm,
			ReqRepIxn[] expiredMsgs,
			int msgLen,
			long nowBefore) {
		// Appends expired elements starting at index msgLen and stops when the array is full,
		// leaving the rest for a later pass. Each one is marked via responseReceived, so the
		// caller must hold rqm.RRPMu. The return value is the new fill count: starting at 3 with 5
		// expired and room for 20 gives 8. Finally updateExpire puts the queue back into the heap
		// under its next expiry time.
		int k=msgLen;
		try {
			qElement msg = null;
			while (((msg = expiringQ.getFirstExpiredElement(nowBefore)) != null) ) {
				if (k >= expiredMsgs.length) {
					if(logger.isDebugEnabled()) {
						logger.debug("Deferring expiration of ixn=" + msg
								+ ", departure time=" + msg.getDepartTime()
								+ " processing time=" + nowBefore
								+ " NominalSrvTime=" + expiringQ.getNominalSrvTime());
					}
					break;//we're out of space for expired messages
				}
				if(logger.isDebugEnabled()) {
					logger.debug("Expired ixn=" + msg
							+ ", departure time=" + msg.getDepartTime()
							+ " processing time=" + nowBefore
							+ " NominalSrvTime=" + expiringQ.getNominalSrvTime());
				}
				//Mark it as having received the outgoing message
				rqm.responseReceived(msg, false, false, msg.getBase());
				
				//The reply is delivered later by the caller, outside the RRPMu lock,
				//to avoid deadlocks
				expiredMsgs[k++] = msg;
			}	
		} catch(Exception exc) {
			logger.ffFilter(exc, "collectExpiredMsgs", "1064", ReqQMgr.class, new Object[0]);
		}
		// Runs even after an exception. This returns the queue to the heap, because collectQueues
		// set its stored expiry to Long.MAX_VALUE.
		updateExpire(expiringQ, logger);
		return k;
	}
	
	/**
	* Repositions this queue's element in the expiration heap
	* and wakes the waiters on irhMu if the earliest element changed.
        */
	public static void updateExpire(Queue expiringQ, Logger loggerIFP) {
		// Notifies waiters itself (doNotifyItself false) and drops the result.
		updateExpire(expiringQ, false, loggerIFP);
	}
	
	/**
	* Repositions this queue's element in the expiration heap.
	* Takes irhMu itself.
	* @param doNotifyItself true to leave the notify on irhMu to the caller
	* @return true iff the earliest element of the heap changed
        */
	public static boolean updateExpire(Queue expiringQ, boolean doNotifyItself, Logger loggerIFP) {
		// If the computed expiry differs from the stored one, the new time is stored before the
		// heap is touched. The element is then removed if its time is Long.MAX_VALUE, re-sifted if
		// present, or inserted if absent and finite. The heap minimum is compared by identity: if
		// the same element stays first, nothing is notified even when its time changed. If the
		// queue's time drops from 500 to 200 and it becomes first, the collector is woken.
		synchronized(irhMu) {
			long expBefore = expiringQ.computeNextExpireTime();
			long expAfter = expiringQ.getNextExpireTime();
			if (expBefore != expAfter) {
				if(loggerIFP.isDebugEnabled()) {
					loggerIFP.debug(
							"Update nextExpireTime: old="
							+ expAfter
							+ ", new="
							+ expBefore
							+ " for gw="
							+ expiringQ.getRQM().rqmId
							+ ", cls="
							+ expiringQ.getClassName());
				}
				Queue.QueueHeapElement qhe = expiringQ.getQueueHeapElementForMgr();
				BinaryHeap.Element oldMin = heapByTime.minimum();
				expiringQ.setNextExpireTime(expBefore);
				if (heapByTime.contains(qhe)) {
					if(expBefore == Long.MAX_VALUE) {
						heapByTime.delete(qhe);
					} else {
						heapByTime.changed(qhe);
					}
				} else if (expBefore != Long.MAX_VALUE) {
					heapByTime.insert(qhe);
				}
				BinaryHeap.Element newMin = heapByTime.minimum();
				if (oldMin == newMin) {
					return false;
				}
				if(!doNotifyItself) {
					irhMu.notifyAll();
				}
				return true;
			}
			return false;
		}		
	}
	
	/**
	 * Under irhMu, pops heap minima whose expiry is at or before nowBefore, at most 20, so the
	 * caller's array must hold 20. Each popped queue's stored time becomes Long.MAX_VALUE, so a
	 * later updateExpire sees a change and reinserts it. With times [100, 150, 400] and now 200,
	 * two queues are collected and collection stops at 400.
	 */
	public static int collectQueues(
			Queue[] triggeredQueues,
			long nowBefore, Logger loggerIFP) {
		int qLen = 0;
		try {
			synchronized(irhMu) {
				while (qLen < 20) {
					Queue.QueueHeapElement qhe = 
						(Queue.QueueHeapElement)heapByTime.minimum();
					if(qhe == null) {
						break;
					}
					Queue expq = qhe.getQueue();
					long expTime = expq.getNextExpireTime();
					if(expTime <= nowBefore) {
						if(loggerIFP.isDebugEnabled()) {
							loggerIFP.debug(
								"Collected queue for rqm="
								+ expq.getRQM().rqmId
								+ ", cls="
								+ expq.getClassName()
								+ ", net="
								+ expTime
								+ ", now="
								+ nowBefore);
						}
						triggeredQueues[qLen++] = expq;
						heapByTime.delete(qhe);
						expq.setNextExpireTime(Long.MAX_VALUE);
					} else {
						if(loggerIFP.isDebugEnabled()) {
							loggerIFP.debug(
									"Stopped collecting before queue for rqm="
									+ expq.getRQM().rqmId
									+ ", cls="
									+ expq.getClassName()
									+ ", net="
									+ expTime
									+ ", now="
									+ nowBefore);
						}
						break;
					}
				}
			}
		} catch (Exception exc) {
			loggerIFP.ffFilter(exc, "collectQueues", "1166", ReqQMgr.class, new Object[0]);
		}
		return qLen;
	}
	 
	 /**
	 * Counts a refused message against its service class and module.
	 * @param svcClsNm
	 * @param subClsNm
	 * @param mod
	 * @param dlgInitiating
	 * @param why
	 */
	private void countDlgRefusal(
			String svcClsNm, 
			String subClsNm, 
			String mod,
			float fseats,
			int extSelfW,
			boolean dlgInitiating, 
			boolean dlgFup, 
			String why) {
		// An unknown class is logged and dropped. Otherwise, under RRPMu, the dispatcher is made
		// to know the class, the module entry is created if missing, and the counting is left to
		// the queue.
		Queue q = Qlist.get(svcClsNm);
		if(q == null) {
			logger.error(
				"WCORE_GENLERR", 
				new Object[]{
					"{const=" + constellationId +
					", gw=" + rqmId + 
					", cls=" + svcClsNm +
					", subcls=" + subClsNm +
					", mod=" + mod + 
					"}",
					WsmmUtils.fmt(
						new Exception(
						"Service class not found in Qlist"))});
						return;
		}
		
		synchronized(RRPMu) {
			long now = getNowUnderRRPMu();
			DP.ensureClass(q, now);
			ModuleParms mp = (ModuleParms)moduleParmses.get(mod);
			if(mp == null) {
				mp = new ModuleParms(mod);
				moduleParmses.put(
					mod,
					mp);
			}
			q.countDlgRefusal(
					subClsNm, 
					mod,
					fseats,
					extSelfW,
					dlgInitiating, 
					dlgFup, 
					why);
		}
	}
	
	/**
	 * Second stage of admission; the caller must hold RRPMu. With nominal service time on, it
	 * first gathers expired messages from this manager's triggered queues into the element's
	 * array, and requestFinish finishes them later. It then completes the insert and, if the
	 * arrival is admitted, runs fixup to dispatch work. If the arrival stays queued, it arms the
	 * stuck-request timer. When nb is set, the response is recorded at once.
	 */
	public String handleClassifiedRequest(
	long arrivalTime,
	String svcClsNm,
	String subClsNm, 
	String mod,
	float fseats,
	int extSelfW,
	WhenConsumer qe,
	Object baseIxn,
	boolean nb) {
        qe.msgLen = 0;
	long now = getNowUnderRRPMu();
	if(nominalSrvTimeEnabled && qe.qLen > 0) {
		int k;
		for (k = 0; k < qe.qLen; k++) {
			Queue expiringQ = qe.triggeredQueues[k];
			qe.msgLen = collectExpiredMsgs(expiringQ, this, qe.expiredMsgs, qe.msgLen, now);
			// Stops at the queue that filled the array. The copy below starts after that queue
			// because collectExpiredMsgs has already returned it to the heap. With qLen 3 and the
			// array full at k = 1, only triggeredQueues[2] is kept.
			if (qe.msgLen == qe.expiredMsgs.length) {
				//we're out of space
				break;
			}
		}
		//keep only the queues not yet processed
		int destX = 0;
		for (int j = k + 1; j < qe.qLen; j++) 
		{
			qe.triggeredQueues[destX++] = qe.triggeredQueues[j]; 
		}
		qe.qLen = destX;
		
		if(logger.isDebugEnabled()) {
			logger.debug(
					"[" + rqmId + "].handleClassifiedRequest collected " + qe.msgLen + " expirers.");
		}
	}
	Queue q = qe.getQueue();
	ModuleParms mp = (ModuleParms)moduleParmses.get(mod);
	if(mp == null) {
		mp = new ModuleParms(mod);
		moduleParmses.put(
			mod,
			mp);
	}
	DP.ensureClass(q, now);
	String answer = q.finishInsert(
			svcClsNm, 
			subClsNm, 
			mod, 
			null, 
			fseats, 
			extSelfW, 
			qe, 
			arrivalTime, 
			controlAdmissionForCpuOverloadProtection);
	if(logger.isDebugEnabled()) {
		long when = qe.getArriveTime();
		logger.debug(
				"Arrived baseIxn=" + baseIxn
				+ ", class=" + svcClsNm
				+ ", mod=" + mod
				+ ", wc=" + qe
				+ ", whyDrop=" + answer
				+ " at " + when
				+ " = " + WsmmUtils.fmtTime(when));
	}
	
	// A refusal from finishInsert clears pending outbound and resume work only when nominal
	// service time is on.
	if(answer != null) {
		if(nominalSrvTimeEnabled) {
			qe.clearNeedOutbound();
			qe.clearNeedResume();
		}
	} else {
		if(debugIds) {
			liveReqs.put(baseIxn, qe);
		}
		// If fixup returned something other than this arrival, or nothing, the arrival is still
		// waiting in its queue, so it is counted and, with stuck adjustment on, the stuck-request
		// timer is armed.
		qElement prox = 
			fixup(qe, null, RequestPhase, baseIxn, qe);
		
		if (prox != qe) {
			q.countArrivalHandling(qe, true, false);
			
			if(maxStuckAdjust > 0) {
				long stuckThreshold = q.getStuckTimeoutValue();
				// The threshold is never below minDelayMsec, 50 ms.
				if(stuckThreshold < minDelayMsec) {
					stuckThreshold = minDelayMsec;
				}
				if(!timerIsActive) {
					if(logger.isDebugEnabled()) {
						logger.debug("Scheduling stuckRequestTimer, gwId=" + rqmId
							+ " stuckTimeoutValue=" + stuckThreshold
							+ " Queue=" + q.getClassName());
					}
					stuckRequestTimer.schedule(stuckThreshold);
					timerIsActive = true;				
				} else {
					long schedTime = stuckRequestTimer.getScheduleTime();
					//Check if we need to reschedule the timer
					if ((schedTime - now - stuckThreshold) > minDelayMsec) {
						if(logger.isDebugEnabled()) {
							logger.debug("Rescheduling stuckRequestTimer, gwId=" + rqmId
								+ " stuckTimeoutValue=" + stuckThreshold
								+ " Queue=" + q.getClassName());
						}
						stuckRequestTimer.cancel();
						stuckRequestTimer.schedule(stuckThreshold);
						timerIsActive = true;
			    }
				}
			}
		}
		// When nb is set, the reply is taken as already received, under the same lock.
		if (nb) {
			responseReceived(qe, false, false, baseIxn);
		}
	}
	return answer;
}
	/**
	 * Puts this manager's leftover triggered queues back into the expiry heap. Any queue of
	 * another manager still in the list throws, since preHandleClassifiedRequest should have
	 * removed those.
	 */
	public void postHandleClassifiedRequest(ReqRepIxn mbi) {
		qElement qe = (qElement)mbi;
	    	for (int i = 0; i < qe.qLen; i++) {
			Queue q = qe.triggeredQueues[i];
			ReqQMgr rqm = q.getRQM();
			if (rqm == this) {
			    updateExpire(q, logger);
		    } else {
			throw new IllegalArgumentException("[" + rqmId + "].postHandleClassifiedRequest(class=" + q.getClassName() + ", gw=" + q.getRQM().rqmId + ")");
		    }
	    	}
	}
	
	/**
	 * @param svcClsNm
	 * @param assign whether to assign a live request counter
	 * when we create the queue
	 * @return the queue for the service class
	 */
	protected Queue ensureQueue(String svcClsNm, boolean assign) {
		// Creates the queue under RRPMu if it is missing. With assign, the live pool gets an
		// allocation for this one queue after RRPMu is released: the configured maximum queue
		// size, or Integer.MAX_VALUE when the gateway does not queue. setWeights passes false
		// because it sets allocations for all classes at once.
		Queue answer = null;
		synchronized(RRPMu) {
			answer = Qlist.get(svcClsNm);
			if(answer == null) {
				answer = new Queue(
					svcClsNm, 
					logger, 
					loggerLow, 
					cfgBase.getStuckThresholdFactor(), cfgBase.getInitialNominalSrvTime(), 
					this,
					maxStuckAdjust
				);
				Qlist.put(svcClsNm, answer);
			}
		}
		if(assign) {
			if(livePool != null) {
				livePool.setAllocs(
						this,
						new Queue[]{answer},
						new int[]{gwDoesQueuing ? cfgBase.getMaxQSize() : Integer.MAX_VALUE});
			}
		}
		return answer;
	}
			
	/**
	 * @param goalType
	 * @param rejAvgRt
	 * @param minRtTarget
	 * @param rtPctTarget
	 * @param importance
	 * @return the goal parameters
	 */
	private ClassParams makeGoal(
			Class goalType,
			int rejAvgRt,
			int minRtTarget, 
			float rtPctTarget,
			int importance,
			boolean abEnabled, 
			boolean txAbEnabled,
			float abAmount, 
			long abMs) {
		// Builds average or percentile goal parameters according to the goal class. Any other
		// class gets discretionary parameters, which keep only the queue cap and rejection
		// average. A class other than DiscretionaryParams is also logged, once per class.
		if (goalType == AvgResponseTimeParams.class) {
			return new AvgResponseTimeParams(minRtTarget, importance, maxQSize, rejAvgRt, 
					abEnabled, txAbEnabled, abAmount, abMs);
		} else if (goalType == PercentileResponseTimeParams.class) {
			return new PercentileResponseTimeParams(minRtTarget, rtPctTarget, importance, maxQSize, rejAvgRt, 
					abEnabled, txAbEnabled, abAmount, abMs);
		} else {
			if(
					goalType != DiscretionaryParams.class
					&& badGoalKinds.add(goalType)) {
				logger.error(
						"RQM_BadGoalKind",
						new Object[]{
								goalType,
								WsmmUtils.fmt(goalType.getClassLoader())});
			}
			return new DiscretionaryParams(maxQSize, rejAvgRt);
		}
	}
	
	 /**
	 * NC4=Node Consumption Callback
	 */
	private class NC4Fixup implements LoadBalancer.NodeConsumer {
        /**
         * Callback that LB.getInstance calls with a chosen node and seat. A preset queue is
         * dispatched from directly; with none, DP.fullNextQ picks one. The popped element is left
         * in qe for fixup to read. One instance, nc4f, is reset for every fixup, and its result
         * objects are reused.
         */
        public Queue q;
		/**
		 * A qElement popped, may be null
		 */
		public WhenConsumer qe;
		public float stuckTension;
        public long timeoutRelaxMs;
		public float borrowFactorLimit;
		
		
		Dispatcher.NextQResult nqr = new Dispatcher.NextQResult();
		LoadBalancer.NodeConsumptionResult ncr
    			= new LoadBalancer.NodeConsumptionResult();
		
		/**
		 * Clears any element from the previous fixup; a null q means the dispatcher chooses the
		 * queue.
		 */
		public void reset(Queue q, 
		float stuckTension, 
		long timeoutRelax, 
		float borrowFactorLimit
		) {
			this.q = q;
			this.qe = null;
			this.stuckTension = stuckTension;
            this.timeoutRelaxMs = timeoutRelax;
	    this.borrowFactorLimit = borrowFactorLimit;
		}
		
		public LoadBalancer.NodeConsumptionResult take(
                Node node,
                int seat,
                boolean borrowing,
				float powerLimitLow,
				float powerLimitHigh,
				float borrowFactorLimit, 
				boolean powerBalanced
				) {
			// Power charged to the flow comes from DP.powerForSeats for a preset queue, or from
			// the dispatcher's choice otherwise.
			final boolean queueDetermined = q != null;
			double nextQPowerUsed = 0d;
			long now = getNowUnderRRPMu();
			
			if (!queueDetermined) {
	            if (!DP.fullNextQ(
                    now, stuckTension, 
					powerLimitLow,
					powerLimitHigh,
					timeoutRelaxMs,
					borrowFactorLimit,
					nqr,
					borrowing || powerBalanced
				)) {
				   	// Null tells the load balancer there is no work to place on this node.
				   	return null;
				}
				q = nqr.q;
				nextQPowerUsed = nqr.flowPowerUsed;
				if (q == null) {
					throw new IllegalStateException("q==null");
				}
			}
			// A null pop is logged with a stack trace and reported to the load balancer as no
			// work.
			qe = (WhenConsumer)q.dispatch(now, node, seat, borrowing);
			
			if(qe != null) {
				ncr.className = q.getClassName();
				if (queueDetermined) {
					ncr.flowPowerUsed = DP.powerForSeats(q);
				} else {
					ncr.flowPowerUsed = nextQPowerUsed;
				}
				return ncr;
			} else {
				logger.warning("WCORE_GENLWRN", new Object[]{
                            "gwId=" + rqmId
                            + ", svcClass=" + q.name,
                            WsmmUtils.fmt(
                                        new Exception()
                            )});
				return null;
			}
		}
	}
	
	/**
	 * fixup runs under RRPMu, so one instance serves every call on this manager.
	 */
	private final NC4Fixup nc4f = new NC4Fixup();
	
	/**
	 * @param current null iff the original reason is to note completed exec
 	 * @param fc
 	 * @param initState (NoPhase, RequestPhase, or ReplyPhase)
 	 * @param curBaseIxn
 	 * @param arrQe
 	 * @return qElement popped or null
 	 */
 	public qElement fixup(WhenConsumer current, 
		FixupCoda fc, 
		int initState, 
		Object curBaseIxn, 
		WhenConsumer arrQe) {
    	//Check to avoid the initialization problem
	    	if (!initialized) {
			if(logger.isDebugEnabled()) {
				logger.debug("Aborting fixup because not initialized");
			}
			return null;
		}
	// fixup must run under RRPMu and does nothing until initialized. For a just-arrived request
	// (state 0, RequestPhase), its own queue is preset when the gateway does not queue or when
	// followups bypass queuing. Otherwise the load balancer and dispatcher choose. The finisher is
	// attached to current, or stashed in fc when current is null. Errors are logged with context
	// and rethrown.
	boolean catOne;
	boolean nqf;
	Queue extraQ = null;
	if(current != null && initState == 0) {
		catOne = !gwDoesQueuing;
		nqf = followupsNotQueued && current.getQueue().getForFollowups();
		if(nqf || catOne) {
			extraQ = current.getQueue();
		}
	} else {
		// let LB.getInstance decide what to do
		catOne = false;
		nqf = false;
	}
	try {
		NC4Fixup n = nc4f;
		long then = getNowUnderRRPMu();
		n.reset(
				extraQ,
				cfgBase.getStuckTension(), 
				Math.round(
						cfgBase.getTimeoutRelaxMinutes()*60000.0),
				cfgBase.getBorrowFactorLimit());
		// Non-queued work is controlled when CPU is not managed, for SIP without SIP CPU overload
		// protection, or for followups that bypass queues.
		boolean controlNonQueued = (!cfgBase.getManageCpu() 
				|| (!cfgBase.getSipCpuOverloadProtection() && "SIP".equals(protocolFamily))
				|| nqf);

        // NOTE: Clients assume that you hold the lock while calling getInstance.
		LB.getInstance(n, catOne, controlNonQueued, then);
		WhenConsumer proc = n.qe;
		if(arrQe != null) {
			// Tells the arrival whether it was left waiting, meaning fixup popped a different
			// element or none.
			arrQe.setQueued(proc != arrQe);
		}
		if (proc == null) {
			return null;
		}
		
		// The split flag depends on whether the popped element is the arrival itself. When set,
		// the A steps are deferred to the finisher, where commonGenericFinish runs them with skipA
		// true. Otherwise they run here, under RRPMu, and the finisher runs only finishB.
		if(proc != arrQe ? splitLockIfQueued : splitLockIfNotQueued) {
			if(current != null) {
				current.setFinisher(proc, initState, true);
			} else {
				fc.stash(proc, true);
			}
		} else {
			finishA1(proc);
			innerFinishA2(proc);			
			if(current != null) {
				current.setFinisher(proc, initState, false);
			} else {
				fc.stash(proc, false);
			}
		}
		return proc;
			} catch (Error err) {
				logger.error(
						"WCORE_GENLERR", new Object[]{
								"{current=" + current
								+ ", curBaseIxn=" + curBaseIxn
								+ ", fc=" + fc
								+ "}",
								WsmmUtils.fmt(err)});
				throw err;
			} catch (RuntimeException ree) {
				logger.error(
						"WCORE_GENLERR", new Object[]{
								"{current=" + current
								+ ", curBaseIxn=" + curBaseIxn
								+ ", fc=" + fc
								+ "}",
								WsmmUtils.fmt(ree)});
				throw ree;
			}
			
	}
	
	
	/**
	 * With retransmits, reuses a dequeue decision already stored on the consumer: an Integer drops
	 * the message with that value. Any other non-null value besides "Dispatched" is logged. Unless
	 * the message was dropped, proceed1's result becomes newDeqAdmit. The old decision is kept in
	 * oldDeqDec for innerFinishA2.
	 */
	private void finishA1(
			WhenConsumer proc) {
		WhenConsumer wc = proc;
		if(proc == null) {
			return;
		}
		Serializable stashedDec;
		if(retransmits) {
			stashedDec = wc.getDequeueDecision();
		} else {
			stashedDec = null;
		}
		proc.oldDeqDec = stashedDec;
		if(stashedDec != null 
				&& stashedDec instanceof Integer) {
			wc.drop((Integer)stashedDec);
		} else {
			if(stashedDec != null && !"Dispatched".equals(stashedDec)) {
			Exception exc = new Exception(
					"Invalid dequeuing decision " +
					stashedDec +
					" (qe=" +
					proc +
					", wc=" +
					wc +
					", base=" +
					proc.getBase() +
					")");
			logger.error(
					"WCORE_GENLERR", new Object[]{
							null,
							WsmmUtils.fmt(exc)});
			}
			proc.newDeqAdmit = wc.proceed1(proc.getNode());
		}
	}
	
	// either ejects the message from its queue or records its departure
	private void innerFinishA2(
			WhenConsumer proc) {
		// The decision is newDeqAdmit, or "Dispatched" if it is null. It is stored on the consumer
		// only for dialog-initiating messages, when decisions are kept and none was stored before.
		// A different stored value coming back is logged. A decision other than "Dispatched" must
		// be a RefusalReason: the dispatch is undone and the element is ejected with it. Otherwise
		// departure is recorded and execCount rises.
		WhenConsumer wc = proc;
		String xdn = null;
		String server = null;
		Serializable stashedDec;
		Object dd = null;
		stashedDec = proc.newDeqAdmit == null ? "Dispatched" : proc.newDeqAdmit;
		dd = stashedDec;
		boolean needSD = keepDequeueDecisions && proc.isDlgInitiatingMsg() 
				&& proc.oldDeqDec == null;
		if(wc != null ) {
			if(needSD) {
				dd = wc.setDequeueDecision(stashedDec);
				if(stashedDec != dd) {
					Exception exc = new Exception(
							"{deqDecPre="+
							stashedDec + 
							", deqDec=" +
							dd + "}");
					logger.error(
							"WCORE_GENLERR", new Object[]{
									null,
									WsmmUtils.fmt(exc)});
				}
			}
			xdn = wc.xdNode();
			server = wc.server();
			if(logger.isDebugEnabled()) {
				logger.debug(
						"For base=" + proc.getBase()
						+ ", wc=" + wc
						+ ", deqDec=" + dd + ", news=" + needSD
						+ ", server=" + server
						+ ", node=" + xdn);
			}
			if(xdn != null) {
				// The first dispatch to a node registers CPU interest in that node with the
				// adapter.
				if( loadedNodes.add(xdn)) {
					if(logger.isDebugEnabled()) {
						logger.debug(
								"Adding " 
								+ xdn
								+ " to the CPU interest list for "
								+ rqmId
								+ " in "
								+ constellationId);
					}
					adapter.registerCpuInterest(xdn);
				}
			}
		}
		long now = getNowUnderRRPMu();
		if(!"Dispatched".equals(dd)) {
			DP.undispatch(proc.getQueue());
			ejectFromQueue(
					now,
					proc.getQueue(),
					proc, proc.getBase(), true, 
					true, 
					(RefusalReason)dd);
			return;
		}
		// Records execCount before the increment below, that is, the number of other requests
		// already executing.
		proc.setDeparturePending(execCount);
		proc.setXdNode(xdn);
		proc.setServerName(server);
		NodeData nd = getNodeData(xdn);
		Queue proque = proc.getQueue();
		execCount++;
		proque.depart(proc, now, nd);
		proque.updateStuckPointer(now);
		if(debugIds && liveReqs.get(proc.getBase()) != proc) {
			logger.warning("WCORE_GENLWRN", new Object[]{
					"gwId=" + rqmId + ", base=" + proc.getBase(),
					new Exception()});
		}
			
	}
		
	
	
        /**
         * Runs outside RRPMu. After proceed2, an element that was dropped from its queue while
         * nominal service time is on gets its response marked under RRPMu. It then runs the reply
         * finisher if one was attached, and finally releases its live-pool usage.
         */
        private void finishB(
		WhenConsumer proc) {
		WhenConsumer wc = proc;
		if(logger.isDebugEnabled()) {
			logger.debug("finishB(" + proc + ")");
		}
		if(wc != null ) {
			wc.proceed2(proc.getNode());
		}
		if(nominalSrvTimeEnabled && proc.getWasQDropped()) {
			    boolean needReply;
				synchronized(RRPMu) {
			    	needReply = responseReceived(proc, false, false, proc.getBase());
			    }
			    if (needReply) {
				    replyFinish(proc);
			    }
			    replyFinish2(proc);
	    	}
	}
	
	/**
	 * Reads the finishee and split flag that setFinisher recorded for this phase.
	 */
	private void genericFinish(WhenConsumer inQe, final int initState) {
		final WhenConsumer proc = (WhenConsumer)inQe.getFinishee(initState);
		final boolean skipA = inQe.getForSplit(initState);
		commonGenericFinish(inQe, proc, initState, skipA);
	}
	
	/**
	 * Finishes the work that fixup left to the finisher,
	 * taking RRPMu internally where needed
	 * @param inQe what called in
	 * @param proc processor from inQe
	 * @param initState NoPhase, RequestPhase, or ReplyPhase
	 * @param skipA whether the A part is still to be done here
	 */
	protected void commonGenericFinish(WhenConsumer inQe, final WhenConsumer proc, 
		final int initState, final boolean skipA) {
		// With skipA, fixup deferred the A steps: finishA1 runs without the lock and innerFinishA2
		// under RRPMu. finishB always runs here, outside the lock. phaseName is indexed by
		// initState + 1, so NoPhase (-1) maps to slot 0.
		if(logger.isEntryEnabled()) {
			logger.entry(
				"commonGenericFinish", 
				new Object[]{	
					phaseName[initState+1], 
					this,
					inQe,
					proc
				}
			);
		}
		if(proc != null) {
			if(skipA) {
				finishA1(proc);
				synchronized(RRPMu) {
					innerFinishA2(proc);
				}
            }
			finishB(proc);
			if(nominalSrvTimeEnabled) {
				proc.clearNeedResume();
			}
        }
		if(logger.isEntryEnabled()) {
			logger.exit(
				"commonGenericFinish", 
				new Object[]{phaseName[initState+1], this, inQe, proc}
			);
		}
	}
	
	
	/**
	 * After the request finisher runs, the expired messages gathered in handleClassifiedRequest
	 * are finished. The reply finisher runs only where fixup attached one for ReplyPhase, while
	 * live-pool release and slot clearing happen for every slot. The element's inbound need is
	 * then cleared.
	 */
	public void requestFinish(WhenConsumer qe) {
		genericFinish(qe, RequestPhase);
		if(nominalSrvTimeEnabled) {
			WhenConsumer proc = qe;
			for (int i = 0; i < proc.msgLen; i++) {
				WhenConsumer expired = proc.expiredMsgs[i];
				if (expired != null) {
					if (expired.getFinishee(1) != null) {
						replyFinish(proc.expiredMsgs[i]);
					}
				}
				replyFinish2(proc.expiredMsgs[i]);
				proc.expiredMsgs[i] = null;
			}
			qe.clearNeedInbound();
		}
	}
	
	public void replyFinish(WhenConsumer qe) {
		// Runs the finisher attached for ReplyPhase.
		genericFinish(qe, ReplyPhase);
	}
	
	/**
	 * Under entryMu, releases the element's live-pool usage and clears its outbound need; called
	 * once per element after its reply.
	 */
	public void replyFinish2(qElement qe) {
		if(logger.isDebugEnabled()) {
			logger.debug("replyFinish2(" + this + ", " + qe + ")");
		}
		
		synchronized(entryMu) {
			Queue proque = qe.getQueue();
			if (livePool != null) {
				livePool.decrementUsage(proque);
			}
			qe.clearNeedOutbound(); 
		}
	}


	/**
	 * @param xdn
	 * @return node data, created on first use; null iff xdn is null
	 */
	private NodeData getNodeData(String xdn) {
		// Called under RRPMu, which guards nodeData. Entries are created on first use with this
		// gateway's cell name.
		if(xdn == null) { return null; }
		NodeData answer = (NodeData)nodeData.get(xdn);
		if(answer == null) {
			answer = new NodeData(
				this,
				adapter.getCellName(),
				xdn);
			nodeData.put(xdn, answer);
		}
		return answer;
	}
	
	
        /**
         * Finds or creates the node entry and its server tracker under RRPMu.
         */
        public ServerConcurrencyTracker getServerConcurrencyTracker(
			String xdn,
			String nodeServer) {
		ServerData answer;
		synchronized(RRPMu) {
			NodeData nd = getNodeData(xdn);
			answer = nd.getServer(nodeServer, gwModuleName, logger);
		}
		return answer;
	}

	
        /**
         * Returns the node recorded on the element at dispatch; the base interaction is not used.
         */
        public Node getServiceNode(ReqRepIxn baseErIx, Object baseIxn) {
		qElement qe = (qElement)baseErIx;
		if(qe != null) {
			return qe.getNode();
		} else {
			return null;
		}
	}
	
	/**
	 * @return the local host name, or a random
	 * "localhost" name if it cannot be found
	 */
	public String proxyIdByHost() {
		// If the local host cannot be resolved, "localhost" followed by a random int is returned,
		// so each failing call can give a different id.
		String answer = null;
		try {
			answer = InetAddress.getLocalHost().getHostName();
		} catch(UnknownHostException exc) {
			logger.error(
				"RQM_UnkLocalHost", WsmmUtils.fmt(exc));
			Random r = new Random();
			answer = "localhost" + r.nextInt();
		}
		return answer;
	}
	
	/**
	 * request thread (or timer) holds RRPMu at entry
	 * @return whether a reply finisher is needed
	 */
	public boolean 
	responseReceived(
		ReqRepIxn mbi, 
		boolean sawTimeout,
		boolean sawError, 
		Object baseIxn) {
		// An element with a drop reason needs nothing here. A failed liveness or base check only
		// tears the element down. The queue-dropped flag must differ from the executing flag; if
		// both are set, or neither, an error is logged and thrown. An executing element lowers
		// execCount and updates its queue's stats. If it held a seat, the load balancer releases
		// it, the dispatcher sees the power before and after, and fixup refills the seat.
		long now = getNowUnderRRPMu();
		WhenConsumer qe = (WhenConsumer)mbi;
        	String wid = qe.getWhyIDrop();
		boolean wqd = qe.getWasQDropped();
		if(logger.isDebugEnabled()) {
			logger.debug("responseReceived: qe=" + qe
					+ ", base=" + baseIxn
					+ ", now=" + now
					+ ", timedOut=" + sawTimeout
					+ ", erred=" + sawError
					+ ", wid='" + wid
					+ "', wqd=" + wqd);
		}
		if(wid != null) {
			return false;
		}
		if(!termCheck(qe, baseIxn)) {
			qe.takeDown2();
			return false;
		}
		if(wqd == qe.getIsExecing()) {
			String what;
			if(wqd) {
				what = "responseReceived called on ReqRepIxn that was qdropped and is executing";
			} else {
				what = "responseReceived called on ReqRepIxn not yet dispatched";
			}
			IllegalArgumentException ex = new IllegalArgumentException(
					what
					+ ": "
					+ qe
					+ "("
					+ qe.getBase()
					+ "), in "
					+ qe.getQueue()
					+ ", arrived at "
					+ WsmmUtils.fmtTime(qe.getArriveTime()));
			logger.error(
					"WCORE_GENLERR", new Object[]{
							null,
							WsmmUtils.fmt(ex)});
			qe.takeDown2();
			throw ex;
		}
		if(!wqd) { 
			execCount--;
			if (execCount < 0) {
				logger.error(
						"WCORE_GENLERR", new Object[]{
								"{const=" + constellationId +
								", rqm=" + rqmId+
							    "}",
								WsmmUtils.fmt(new Exception("execCount=" + execCount))});
				execCount = 0;
			}
			Queue q = qe.getQueue();
			q.finishedExecuting(qe, now, qe.getXdNodeData(), sawTimeout, sawError);
			long then = getNowUnderRRPMu();
			DP.updateByLoad1(then, q);
		}
		if(!wqd || qe.getWasQDroppedWithSeat()) {
			float flowPow = LB.getPowerUsed();
			LB.responseReceived(now, 
				qe.getQueue().getClassName(), qe.getNode(), qe.getPhantom());
			float flowPow2 = LB.getPowerUsed();
			DP.updateByLoad2(getNowUnderRRPMu(), flowPow, flowPow2, false);
			fixup(qe, null, ReplyPhase, baseIxn, null);
		}
		qe.takeDown2();
		// True when that fixup attached a ReplyPhase finisher, which the caller must run through
		// replyFinish.
		boolean needReply = qe.getFinishee(ReplyPhase) != null;
		return needReply;
	}
	/**
	 * @param qe
	 * @param baseIxn
	 * @return true iff qe is live with this base
	 */
	private boolean termCheck(qElement qe, Object baseIxn) {
		// With debugIds on, a successful check also removes the base from liveReqs, ending its
		// tracked use.
		if(!live2BaseCheck(qe, baseIxn)) {
			return false;
		}
		if(debugIds) {
			if(logger.isDebugEnabled()) {
				logger.debug("ReqQMgr.done(" + qe + ", " + baseIxn + ")");
			}
			liveReqs.remove(baseIxn);
		}
		return true;
	}
	
	
	/**
	 * @param qe
	 * @param baseIxn
	 * @return true iff qe is live and its base matches
	 */
	private boolean live2BaseCheck
		(qElement qe, Object baseIxn) {
		// The base is compared by identity. A mismatch or a non-live element is logged and
		// reported as false instead of thrown.
		if(!qe.getIsLive2()) {
			Exception exc = new Exception("ReqRepIxn used when not live");
			logger.error(
				"WCORE_GENLERR", 
				new Object[]{
					"{qe=" + qe
					+ ", baseIxn=" + baseIxn + "}",
					exc});
			return false;
		}
		Object oldBase = qe.getBase();
		if(oldBase != baseIxn) {
			Exception exc = new Exception("ReqRepIxn used with two different base objects");
			logger.error(
				"WCORE_GENLERR", 
				new Object[]{
					"{qe=" + qe
					+ ", base1=" + baseIxn 
					+ ", base2=" + oldBase + "}",
					WsmmUtils.fmt(exc)});
			return false;
		}
		return true;
	}
	
	/**
	 * Answer whether reply consumer proxy needs a notification, i.e., finish2
	 */
	public boolean responseTimedOut(ReqRepIxn ri, Object baseRRI) {
		// Caller holds RRPMu. An element still queued is ejected with TIMEOUT, neither counted as
		// a refusal nor logged, and needs no notification. One in proc1 throws. An executing one
		// lowers execCount, records a timed-out finish, and runs fixup. Unlike responseReceived,
		// no load-balancer or dispatcher load update happens here.
		WhenConsumer qe = (WhenConsumer)ri;
		Queue proque = qe.getQueue();
		long now = getNowUnderRRPMu();
		if(qe.getIsLinkedInQueue()) {
			ejectFromQueue(
					now,
					proque,
					qe, baseRRI, 
					false, 
					false,
					RefusalReason.TIMEOUT);
			return false;
		}
		if(qe.getIsInProc1()) {
			throw new IllegalArgumentException("Not yet implemented!");
		}
		if(!termCheck(qe, baseRRI)) {
			return false;
		}
		execCount--;
		if (execCount < 0 ) {
			logger.error(
					"WCORE_GENLERR", new Object[]{
							"{const=" + constellationId +
							", rqm=" + rqmId+
						    "}",
							WsmmUtils.fmt(new Exception("execCount=" + execCount))});
			execCount = 0;
		}
		proque.finishedExecuting(qe, now, getNodeData(qe.getXdNodeName()), true, false);
		fixup(qe, null, ReplyPhase, baseRRI, null);
		return qe.getFinishee(ReplyPhase) != null;
	}
	
	/**
	 * @param qe
	 * @param baseIxn
	 */
	protected void ejectFromQueue(
			long now,
			Queue proque,
			qElement qe, Object baseIxn, 
			boolean countRefusal, 
			boolean complain, 
			RefusalReason whyDrop) {
		// An element that fails the liveness or base check is left alone. A failed eject is
		// logged, not thrown.
		if(!live2BaseCheck(qe, baseIxn)) {
			return;
		}
		boolean okDel = proque.eject(now, qe, false, countRefusal, complain, whyDrop);
		if(!okDel) {
			String spe1 = "delete of queued ReqRepIxn failed";
			Exception exc1 = new Exception(spe1);
			logger.error(
					"WCORE_GENLERR", 
					new Object[]{
							WsmmUtils.fmt(
									new Object[]{qe, baseIxn}),
							exc1});
		}
	}

	/**
	 * Construction order matters. The heap is created once across all instances, under irhMu. The
	 * load balancer, dispatcher, stats tasks and receivers are built under RRPMu. initialized is
	 * set before the node CPU listener and allocation receiver are attached, so fixups they
	 * trigger can run. The shared expiry collector starts only once, by the first instance with
	 * nominal service time on.
	 */
	public ReqQMgr(
	WsmmFullAdapter adapter, GatewayConfig gwConfig, 
		String proxyCell, String proxyNode, String proxyServer, 
		String glob, String gwModuleName, String rqmId, 
		String protocolFamily, 
		boolean expectWhenConsumer,
		boolean gwDoesQueuing,
		boolean retransmits,
		boolean ignoresWlm,
		LivePool poolq, 
		boolean controlAdmissionForCpuOverloadProtection,
		boolean controlAdmissionForMemOverloadProtection,
		boolean nominalSrvTimeEnabled,
		boolean needServerStatsTrigger,
		ManualSettings modManSets) {
		this.adapter = adapter;
		this.gwModuleName = gwModuleName;
		this.expectWhenConsumer = expectWhenConsumer;
		this.gwDoesQueuing = gwDoesQueuing;
		this.ignoresWlm = ignoresWlm;
		this.controlAdmissionForCpuOverloadProtection = controlAdmissionForCpuOverloadProtection;
		this.controlAdmissionForMemOverloadProtection = controlAdmissionForMemOverloadProtection;
		this.retransmits = retransmits;
		this.nominalSrvTimeEnabled = nominalSrvTimeEnabled;
		// Without retransmits any message may be rejected; see classifiedRequestEntry.
		allMsgsRejectable = !retransmits;
		this.needServerStatsTrigger = needServerStatsTrigger;
		this.proxyCell = proxyCell;
		this.proxyNode = proxyNode;
		this.proxyServer = proxyServer;
		this.protocolFamily = protocolFamily;
		this.modManSets = modManSets;
		livePool = poolq;
		// Dequeue decisions are stored only when the protocol retransmits and either a live pool
		// is present or memory admission control is on.
		keepDequeueDecisions = retransmits
			&& (livePool != null || controlAdmissionForMemOverloadProtection);
		if (protocolFamily.equals("HTTP")) {
			ignoreDialogsForCpu = gwConfig.getIgnoreHttpSessionsForCpu(); 
		} else {
			ignoreDialogsForCpu = gwConfig.getIgnoreSipDialogsForCpu();
		}
		this.splitLockIfQueued = gwConfig.getSplitLockIfQueued();
		this.splitLockIfNotQueued = gwConfig.getSplitLockIfNotQueued();
		this.maxStuckAdjust = gwConfig.getMaxStuckAdjust();
		
		constellationId = adapter.getConstellationId();
		LoggerFactory lf = adapter.getLoggerFactory();
		// logger is static, so each new instance replaces it, and the static methods log through
		// the last one set.
		logger = 
			lf.register(
			this.getClass(), 
			"WSMM",
			"com.ibm.wsmm.nls.Messages");
		loggerLow = 
			lf.register(
				LowDetail.class, 
				"WSMM", 
				"com.ibm.wsmm.nls.Messages");
		
		dumper = 
			lf.register(
				stateDumpClassName, 
				"WSMM", 
				"com.ibm.wsmm.nls.Messages");
		this.cfgBase = gwConfig;
		synchronized(irhMu) {
			if(heapByTime == null) {
				// There's only one of these
				MinQ mq = new MinQ();
				heapByTime = new BinaryHeap(mq, lf);
			}
		}
		proxyId = glob;
		this.rqmId = rqmId;
		maxQSize = gwConfig.getMaxQSize();
		autoBinCfg = 
			cfgBase.getAutoBinConfig();
		
		ackSender = CommFactory.getAckSender(this.rqmId,
			 gwConfig);
		logger.debug("RQM_Id="+this.rqmId);
		// The stuck-request timer is named by gateway id and runs the runner task.
		stuckRequestTimer = new XDTimerTask(this.rqmId);
		stuckRequestTimer.setRunner(runner);
		
		if (needServerStatsTrigger) {
			initServerTable();
		}
		// RRPMu is held during listener->responseReceived, so it is held during this code too
		boolean emergencyThrottlingLogging, externalThrottling;
		boolean emergencyThrottling;
		synchronized(RRPMu) {
			long then = getNowUnderRRPMu();
			LB = new LoadBalancer(then, loggerLow, adapter, 
				gwConfig, this, gwDoesQueuing, gwConfig.getLimitPower(),
				maxStuckAdjust);
            		DP = new Dispatcher(ReqQMgr.this, loggerLow, LB.getPowerAlloc());
			if(livePool != null) {
				livePool.setAllocs(
					ReqQMgr.this,
					new Queue[0], new int[0]);
			}
			statsRept = new statsReporter(ReqQMgr.this, logger);
			adapter.createBackgroundTask(statsRept, "stats reporter for " + rqmId);
			nodeStatsSender = CommFactory.getNodeStatsSender(this.rqmId,
				gwConfig);
			wfsr = 
			CommFactory.getWeightsReceiver(
				adapter, 
				gwConfig, 
				new MyWfsReceiver(),
				"RQM " + rqmId);

			nodeStater = new NodeStater();
			adapter.createBackgroundTask(nodeStater);
			
			// From here on fixup dispatches work instead of returning null.
			initialized = true;
			adapter.addNodeCPUListener(nodeCpuListener);
			allocRecvr = 
			CommFactory.getAllocReceiver(
				adapter, 
				gwConfig, 
				new MyAsr(),
				constellationId + "/" + this.rqmId);
			//Start the throttle controller / emergency throttling
			emergencyThrottling = gwConfig.isEnableEmergencyThrottling();
			emergencyThrottlingLogging = gwConfig.isEnableEmergencyThrottlingLogging();
			externalThrottling = gwConfig.isEnableExternalThrottling();
			if ((externalThrottling || emergencyThrottling)) {
				TC = new ThrottleController(this, adapter, gwConfig, externalThrottling, emergencyThrottling, emergencyThrottlingLogging);
			}
		}
		synchronized(irhMu) {
			if(nominalSrvTimeEnabled && msgCollector == null) {
				msgCollector = new ExpiredMessageCollector();
				adapter.createBackgroundTask(msgCollector);
			}
		}
		if(logger.isDebugEnabled()) {
			logger.debug(
				"ReqQMgr[" 
				+ this.rqmId
				+ "] initted, toString()=" 
				+ toString()
				+ ", expectWhenConsumer="
				+ expectWhenConsumer
				+ ", enableQueuing="
				+ gwDoesQueuing
				+ ", externalThrottle="
				+ externalThrottling
				+ ", emergencyThrottle="
				+ emergencyThrottling
				+ ", protocolFamily="
				+ protocolFamily
				+ ", igoresWlm=" 
				+ this.ignoresWlm
				+ ", ac4cpu="
				+ this.controlAdmissionForCpuOverloadProtection
				+ ", ac4mem="
				+ this.controlAdmissionForMemOverloadProtection
				+ ", nominalSrvTimeEnabled="
				+ nominalSrvTimeEnabled);
	    }
			logger.info(
				"RQM_GwUp", new Object[]{
						protocolFamily,
						this.gwModuleName});
	}
	
	/**
	 * Registers for server state changes of this gateway's module.
	 */
	private void initServerTable() {
		// Feeds serverTable through MyServerStateListener; registered only when server stats
		// triggers are needed.
		adapter.addServerStateListener(mySSL, gwModuleName);
	}
	
       
    private class MyAsr implements AllocReceiver.Client {

		public void consumeGetAlloc() {
		}

		/**
		 * Under RRPMu, passes the allocation to the dispatcher and load balancer, refreshes
		 * dispatcher power, and runs a fixup that stashes finishers in the coda. coda.finish then
		 * runs them after the lock is released.
		 */
		public void consumeSetAlloc(
        	String cell,
			String node,        	
			String server,
			String cluster,
			String className,
			String subClassName,
			float minAlloc, 
			float maxAlloc,
			float weight,
			int seats, 
			boolean ff) {
			FixupCoda coda = new FixupCoda();
			synchronized(RRPMu) {
			    long now = getNowUnderRRPMu();
			    DP.handleAlloc(
				    now, 
					    seats);
			    LB.handleAllocMsg(
				now, node, server, 
				cluster, className, subClassName, 
				minAlloc, maxAlloc, weight, seats, ff, coda);
			    DP.setPowerAlloc(
				    now,
					    LB.getPowerAlloc(), 
					    LB.getPowerUsed());
			    WhenConsumer qe = null;
			    fixup(qe, coda, NoPhase, null, qe);
			}
			coda.finish();
		}
	}

	/**
	 * Stops listeners, senders, receivers, background tasks, the load balancer and the throttle
	 * controller. The static expiry collector is shared and is not ended here.
	 */
	public void shutdown() {
		adapter.removeNodeCPUListener(nodeCpuListener);
		ackSender.shutdown();
		allocRecvr.shutdown();
	statsRept.end();
	nodeStatsSender.shutdown();
	nodeStater.end();
	wfsr.shutdown();
	LB.shutdown();
	if (TC != null) {
	    TC.shutdown();
	}
    }
    
    private class MyWfsReceiver implements WFSReceiver.Client {
		/**
		 * Forwards every array of the weights message to setWeights.
		 */
		public void consumeSetWeights(WeightsMessage ai) {
			setWeights(
				ai.classNames, 
				ai.weights, 
				ai.concAlloc,
				ai.fraConcAlloc,
				ai.liveAlloc,
				ai.nominalSvcTimes,
				ai.nominalSvcTimeFs,
				ai.dlgAdmRateLimits,
				ai.tier1WorkFactors,
				ai.nomTier1PowerFactors
			);
		}

		/**
		 * Sends the dispatcher's current names and weights back through the ack sender while
		 * holding RRPMu.
		 */
		public void consumeGetWeights() {
			synchronized(RRPMu) {
				DP.peek(
                    new Dispatcher.StateConsumer() {
                        public void consume(
                                String[] names,
                                int[] weights) {
                            ackSender.sendCurrentWeights(names, weights);
                            }
                	}
                );
			}
		}
	}
	
	/**
	 * @param classNames
	 * @param weights
	 * @param conc
	 * @param fconc
	 * @param liveAlloc
	 */
	private void setWeights(
		String[] classNames, 
		int[] weights,
		int[] conc,
		float[] fconc,
		int[] liveAlloc,
		int[] nominalSvcTimes,
		float[] nominalSvcTimeFs,
		float[] dlgAdmRateLimits, 
		float[] tier1WorkFactors,
		float[] nomTier1PowerFactors
		) {
		// Works in two phases; locks nest as entryMu, then RRPMu, then irhMu. Under entryMu it
		// ensures queues, sets nominal service times and admission rate limits, and sets live
		// allocations. Under RRPMu it reconfigures the dispatcher and load balancer, sets each
		// queue's concurrency allocation and length limit, and runs a fixup. The coda's finishers
		// run after both locks are released.
		Queue[] qs = new Queue[classNames.length];
		boolean newNominalSvcTore = false;
		synchronized(entryMu) {
			if(logger.isDebugEnabled()) {
				logger.debug(
						"setWeights["
						+ rqmId
						+ "]: rqm="	+ this
								+ ", RRPMu=" + RRPMu
								+ ", classes="
								+ Arrays.toString(classNames)
								+ ", weights="
								+ Arrays.toString(weights)
								+ ", ca=" + Arrays.toString(conc)
								+ ", fa=" + Arrays.toString(fconc)
								+ ", la=" + Arrays.toString(liveAlloc)
								+ ", svcTimeIs=" + Arrays.toString(nominalSvcTimes)
								+ ", svcTimeFs=" + Arrays.toString(nominalSvcTimeFs)
								+ ", darls=" + Arrays.toString(dlgAdmRateLimits)
								+ ", workFactor=" + Arrays.toString(tier1WorkFactors)
								+ ", nomPowerFactor=" + Arrays.toString(nomTier1PowerFactors));
			}
			for(int i = 0; i < classNames.length; i++) {
				String svcClsNm = classNames[i];
				
				Queue q = Qlist.get(svcClsNm); 
				if(q == null) {
					if(logger.isDebugEnabled()) {
						logger.debug("RQM["
								+ rqmId + ", " + constellationId
								+ "] got weight for unexpected service class " + svcClsNm);
					}
					q = ensureQueue(svcClsNm, false);
				}
				qs[i] = q;
				
				if (nominalSrvTimeEnabled && (nominalSvcTimes != null || nominalSvcTimeFs != null)) {
					synchronized(RRPMu) {
						// The float array wins when both are given. A value of -1 leaves the time
						// unchanged. Values under 1 become 1, so 0.4 becomes 1 and 12.6 becomes
						// 13.
						float nominalSvcTimeF = (nominalSvcTimeFs != null ? nominalSvcTimeFs[i] : nominalSvcTimes[i]);
						if (nominalSvcTimeF != -1f) {
							q.setNominalSrvTime(nominalSvcTimeF < 1f ? 1 : Math.round(nominalSvcTimeF));
							// If the new expiration time comes
							// ahead of the earliest one,
							// the collector must be woken.
							boolean update = updateExpire(q, true, logger);
							newNominalSvcTore = newNominalSvcTore || update;
						}
					}
				}
				if(controlAdmissionForCpuOverloadProtection) {
					if (dlgAdmRateLimits != null) {
						// The rate limit is capped at 1000. The concurrency is at least 1, from
						// conc, or from fconc rounded; it is 2 when neither is given. Without
						// limits, the rate is unlimited and the concurrency is 100.
						q.setDialogAdmissionRateLimit(
							Math.min(dlgAdmRateLimits[i], 1000f),
							conc != null
							? Math.max(conc[i], 1)
							: fconc != null
							? Math.round(Math.max(fconc[i], 1f))
								: 2
						);
					} else {
						q.setDialogAdmissionRateLimit(
							Float.MAX_VALUE,
							100
						);
					}
				}
			}
			// All classes in one call, including queues just created with assign false.
			if(livePool != null) {
				livePool.setAllocs(
					this,
					qs,
					liveAlloc);
			}
			if(newNominalSvcTore) {
				synchronized(irhMu) {
					irhMu.notifyAll();
				}
			}
		}
		FixupCoda fc = new FixupCoda();
		boolean mbfw = cfgBase.isNearlyManual();
		// A nearly-manual configuration caps every queue at the configured maximum queue size.
		int queueLenCap = 
			mbfw ? cfgBase.getMaxQSize() : 0;
		
		boolean givenFlQ = 
				modManSets
				.moduleIsManual(
					constellationId,
					gwModuleName);
		synchronized(RRPMu) {
			long now = getNowUnderRRPMu();
			DP.setWeights(
				classNames, 
				weights, 
				conc, 
				fconc, 
				tier1WorkFactors,
				nominalSvcTimes,
				nominalSvcTimeFs,
				nomTier1PowerFactors,
				cfgBase
			);
			LB.handleWeightsMessage(
				classNames,
				conc,
				fconc,
				tier1WorkFactors,
				nominalSvcTimes,
				nominalSvcTimeFs,
				nomTier1PowerFactors,
				cfgBase.getLimitPower(),
				cfgBase.getEverySeatFullPower(),
				cfgBase.getSimpleWorkCredit() 
					|| cfgBase.getLimitBorrowingByPackedPower(),
				now
			);
			DP.setPowerAlloc(
				now,
				LB.getPowerAlloc(),
				LB.getPowerUsed()
			);
			for(int i = 0; i < classNames.length; i++) {
				String svcClsNm = classNames[i];
				Queue q = Qlist.get(svcClsNm);
				if(q != null) {
					int lenLimit;
					// Length limit: the nearly-manual cap, or the manual module's setting with a
					// negative value meaning unlimited, or -1 otherwise.
					if(mbfw) {
						lenLimit = queueLenCap;
					} else if(givenFlQ) {
						lenLimit = modManSets.getQueueLengthLimit(
								constellationId, 
								q.id, 
								protocolFamily, 
								proxyId, 
								gwModuleName, 
								svcClsNm);
						if(lenLimit < 0) {
							lenLimit = Integer.MAX_VALUE;
						}
					} else {
						lenLimit = -1;
					}
					// The integer allocation is used when present, otherwise the fractional one.
					if (conc != null) {
						q.setConcAlloc(now, conc[i], lenLimit);
					} else {
						q.setConcAlloc(now, fconc[i], lenLimit);
					}
				}
			}
			WhenConsumer qe = null;
			fixup(qe, fc, NoPhase, null, qe);
		}
		fc.finish();
	}


    	/**
    	 * Passes the dispatcher's class names and weights,
    	 * together with Qlist, to the callback under RRPMu.
    	 * @param callBack
    	 */
    	public void peek(final StateConsumer callBack) {
    		// Wraps the caller's callback so that the dispatcher's snapshot and Qlist are both
    		// seen under RRPMu.
    		synchronized(RRPMu) {
    			Dispatcher.StateConsumer disConDeux = 
    				new Dispatcher.StateConsumer() {
    				public void consume(final String[] classNames, final int[] weights) {
    					callBack.consume(classNames, weights, 
    							ReqQMgr.this.Qlist);
    				}
    			}; 
    			DP.peek(disConDeux);
    		}
    	}
    	
    
    // @return gw id
	public String getRqmId() {
    	return rqmId;
	}
    
	public String getConstellation() {
    		return constellationId;
	}
    
    	public WsmmAdapter getAdapter() {
    		return adapter;
    	}
    
    	public GatewayConfig getCfgBase() {
    		return cfgBase;
    	}
    
    
	/**
	 * last time collected
	 */
	private long lastStatTime = System.currentTimeMillis();
	/**
	 * most recent high water mark reset
	 */
	private long hwm1Time = lastStatTime;
	/**
	 * previous high water mark reset
	 */
	private long hwm2Time = hwm1Time;
	/**
	 * @param period
	 * @param serverStatsTriggers receives the server stats triggers for the gateway
	 * @return the current statistics
	 */
	public QStats getCurrentStats(int period, ArrayList<ServerStatsTrigger> serverStatsTriggers) {
		// The per-class and per-module parts are built inside peek under RRPMu. The period runs
		// from the previous endTime to now. Server stats triggers are appended afterwards under
		// serverTableLock, outside RRPMu, only when they are enabled.
		final QStats qs = new QStats();
		if(logger.isDebugEnabled()) {
			logger.debug("getCurrentStats Enter");
		}
		qs.gwId = rqmId;
		qs.constellation = constellationId;
		qs.proxyId = proxyId;
		qs.proxyCell = proxyCell;
		qs.proxyNode = proxyNode;
		qs.proxyServer = proxyServer;
		qs.gwModule = gwModuleName;
		qs.protocolFamily = protocolFamily;
		qs.cellName = adapter.getCellName();
		qs.nodeGroupName = null;
		qs.needsNomSvcTimes = nominalSrvTimeEnabled;
		qs.period = period;
		qs.ignoresWlm = ignoresWlm;
		qs.unlimited = !gwDoesQueuing;
		qs.acceptsFractionalSeats = true;
		if(livePool != null) {
			qs.liveCounter = livePool.getCounterName();
		}
		final long ss1 = cfgBase.getHighWaterDT();
		boolean mbfw = cfgBase.isNearlyManual();
		final int queueCap =
			mbfw ? cfgBase.getMaxQSize() : 0;
		final boolean givenFlQ = 
				modManSets
				.moduleIsManual(
					qs.cellName,
					gwModuleName);
		peek(
				new StateConsumer() {
					public void consume(
							final String[] classNames, 
							final int[] weights,
							final HashMap Qlist
					) {
						if(logger.isDebugEnabled()) {
							logger.debug("getCurrentStats.consume");
						}
						// These configuration flags are refreshed once per stats period.
						followupsNotQueued = cfgBase.getFollowupsNotQueued();
						//Force the consistency check of the limiter in case of concurrency limiting debugging
						if (cfgBase.getDebugConcurrencyLimit()) {
							LB.debugAlloc();
						}
				    	long ss = getNowUnderRRPMu();
				    	// A high-water rollover happens when more than the high-water interval has
				    	// passed since hwm1Time and every queue's first high-water mark is
				    	// non-empty. With hwm1Time 1000, an interval of 5000 and now 7000, 6000 >
				    	// 5000, so hwm2 becomes 1000 and hwm1 becomes 7000.
				    	boolean isHwm = ss - ReqQMgr.this.hwm1Time > ss1;
				    	qs.grades = new String[classNames.length];
				    	qs.pending = execCount;
				    	qs.Q = new gradeStats[classNames.length];
				    	qs.concAllocIntegrals = new long[classNames.length];
				    	qs.params = new Vector(classNames.length);
					int length = 0;
                    for (int j = 0; j < weights.length; j++) {
						length += weights[j];
					}
                    int numSubClasses = 0;
					for (int j = 0; j < classNames.length; j++) {
						qs.grades[j] = classNames[j];
						Queue q = (Queue)Qlist.get(classNames[j]);
	                            q.validateSubclasses(qs.cellName);
						numSubClasses += q.getNumSubclasses();
						isHwm = isHwm && !q.hwm1IsEmpty();
					}
					if(logger.isDebugEnabled()) {
						logger.debug("NumSubClasses=" + numSubClasses);
					}
					// Sized by the subclass total counted above, so the StatsFiller can place each
					// queue's subclasses.
					qs.subclassParms = new SubclassParms[numSubClasses];
						qs.subclassStats = new gradeStats[numSubClasses];
						
					HashMap gradeStat2 = new HashMap();
					Queue.StatsFiller sf = new Queue.StatsFiller(qs);
				    	for(int j = 0; j < classNames.length; j++) {
				    		qs.grades[j] = classNames[j];
				    		Queue q = (Queue)Qlist.get(classNames[j]);
				    		synchronized(q.ppMu) {
				    			qs.params.add(q.goal);
				    		}
				    		int lenLimit;
				    		if(mbfw) {
				    			lenLimit = queueCap;
				    		} else if(givenFlQ) {
				    			lenLimit = 
				    					modManSets
									.getQueueLengthLimit(
										qs.cellName,
										q.id,
										protocolFamily,
										proxyId,
										gwModuleName,
										classNames[j]);
								if(lenLimit < 0) {
									lenLimit = Integer.MAX_VALUE;
								}
				    		} else {
				    			lenLimit = -1;
				    		}
				    		// Queues add per-module stats to gradeStat2, keyed by module name;
				    		// these are paired with moduleParmses below.
				    		gradeStats gs = 
				    			q.getStats(
								ss, 
								isHwm, 
								sf,
								gradeStat2,
								lenLimit);
				    		qs.Q[j] = gs;
				    	}
				    	qs.concAllocIntegrals = DP.getConcAllocIntegrals(classNames, ss); 
				    	int numMods = gradeStat2.size();
				    	qs.moduleParms = new ModuleParms[numMods];
				    	qs.moduleStats = new gradeStats[numMods];
				    	int slot = 0;
				    	for(Iterator i = gradeStat2.keySet().iterator(); i.hasNext(); ) {
				    		String moduleName = (String)i.next();
				    		gradeStats gs = (gradeStats)gradeStat2.get(moduleName);
				    		qs.moduleParms[slot] = (ModuleParms)moduleParmses.get(moduleName);
                	qs.moduleStats[slot] = gs;
							slot++;
				    	}
                	qs.beginTime = lastStatTime;
						qs.endTime = lastStatTime = ss;
				    	qs.hwm1Time = hwm1Time;
				    	qs.hwm2Time = hwm2Time;
                	if(isHwm)
                	{
                		hwm2Time = hwm1Time;
                		hwm1Time = ss;
                	}
						/*
						 Piggyback on QStats so we can set it before the queues start accepting requests
						 */
						ignoreDialogsForCpu = protocolFamily.equals("HTTP") ? cfgBase.getIgnoreHttpSessionsForCpu() 
								: cfgBase.getIgnoreSipDialogsForCpu();
					}
		}
		);
				
		lastqs = qs;
		if(!needServerStatsTrigger) {
			return qs;
		}
		//Place the ServerTriggers also on the list (they are a different type)
		synchronized(serverTableLock) {
			for (Iterator j = serverTable.entrySet().iterator(); j.hasNext();) {
				Map.Entry mapEntry = (Map.Entry) j.next();
				String nodeName = (String) mapEntry.getKey();
				Map myMap = (HashMap) mapEntry.getValue();
				for (Iterator j1 = myMap.entrySet().iterator(); j1.hasNext();) {
					Map.Entry mapEntry1 = (Map.Entry) j1.next();
					String serverName = (String) mapEntry1.getKey();
					AdmissionFractionReporter ssaf = (AdmissionFractionReporter)mapEntry1.getValue();
					if (ssaf == null) {
						continue;
					}
					ssaf.sample();
					ServerStatsTrigger st = new ServerStatsTrigger(qs, constellationId, nodeName,
						serverName, ssaf.getTests(), ssaf.getPasses());
					serverStatsTriggers.add(st);
				}
			}
		}
		return qs;
	}
	
	public QStats getLastStats() {
		return lastqs;
	}
	
	/**
	 * same lock for nodesToStat
	 */
	private final int[] nodeStatLock = new int[]{77};
	
	/**
	 * One CPU sample queued by the listener; a negative cpu means utilization is unavailable.
	 */
	private static class NodeToStat {
        public String nodeName;
	public float cpu;
	public long nodeTime;
	}
	
	
	/**
	 * FIFO of samples waiting for NodeStater, guarded by nodeStatLock.
	 */
	private final Vector nodesToStat = new Vector();
	/**
	 * Minimum gap between stats for one node: last sent at 10,000 and now 12,500 is squelched.
	 */
	private static final long statsPause = 3000L;
	
	private class NodeStater implements EndableRunnable {
		
		private boolean go = true;
		/**
		 * Waits on nodeStatLock while the list is empty and takes the oldest sample. It builds the
		 * node's stats inside peek under RRPMu, and sends them outside the lock to the local
		 * receiver, if set, and to the sender. No stats are sent for nodes never dispatched to, or
		 * for nodes within the pause.
		 */
		public void run() {
		    if(logger.isDebugEnabled()) {
			logger.debug(
				"Starting NodeQStats producer thread for rqm "
				+ rqmId
				+ " in constellation "
				+ constellationId);
		    }
			try {
				String cn = adapter.getCellName();
				while(true) {
				    NodeToStat nts;					
					synchronized(nodeStatLock) {
						if(!go) {
							break;
						}
						
						if(nodesToStat.isEmpty()) {
					
							try {
								nodeStatLock.wait();
							} catch(InterruptedException iexc) {}
							continue;
						}
						nts = (NodeToStat)nodesToStat.remove(0);
					}
				    // One-slot holder so that the anonymous callback can hand its result back.
				    NodeQStatsNew[] ans = new NodeQStatsNew[]{null};
					final long ss1 = cfgBase.getHighWaterDT();
					peek(
					new StateConsumer() {
						public void consume(
							final String[] classNames, 
							final int[] weights,
							final HashMap Qlist
						) {
				    		NodeData nd = (NodeData)nodeData.get(nts.nodeName);
				    		NodeQStatsNew answer2;
				    		if(nd == null) {
				    			if(logger.isDebugEnabled()) {
				    				logger.debug("No stats for node "
				    					+ nts.nodeName
				    					+ " in Gateway "
				    					+ rqmId
				    					+ " in constellation "
				    					+ constellationId);
				    			}
				    			// ans[0] not set, not sent
				    			return;
				    		} else {
				    			long now = getNowUnderRRPMu();
				    			long lst = nd.getLastatTime();
							if(now < lst + statsPause) {
				    				if(logger.isDebugEnabled()) {
				    					logger.debug("Squelching stats for node "
				    						+ nts.nodeName
				    						+ " in gateway "
				    						+ rqmId
				    						+ " in constellation "
				    						+ constellationId
				    						+ " because last time = " 
				    						+ WsmmUtils.fmtTime(lst));
				    				}
				    				// ans[0] not set, not sent
				    				return;
				    			}
				    			answer2 = nd.getStats(logger, Qlist, ss1);
				    			ans[0] = answer2; 
				    		}      
				   			answer2.cellName = cn;
					    	answer2.nodeName = nts.nodeName;
						if(nts.cpu < 0f) {
							answer2.cpuUtilizationAvailable = false;
							answer2.cpuPct = -1f;
						}	else {
							answer2.cpuUtilizationAvailable = true;
							answer2.cpuPct = nts.cpu;
						}
							answer2.nodeTime = nts.nodeTime;
				    		answer2.nodeGroupName = null;
				    		answer2.constellation = constellationId;
						answer2.proxyId = proxyId;
						answer2.proxyCell = proxyCell;
						answer2.proxyNode = proxyNode;
						answer2.proxyServer = proxyServer;
				    		answer2.gwId = rqmId;
				    		answer2.gwModule = gwModuleName;
				    		answer2.protocolFamily = protocolFamily;
				    		answer2.ignoresWlm = ignoresWlm;
				    		answer2.unlimited = !gwDoesQueuing;
				    	}
				    });
				    
					if(logger.isDebugEnabled()) {
						logger.debug(
							"For node "
							+ nts.nodeName
							+ " thru gateway "
							+ rqmId
							+ " in constellation "
							+ constellationId
							+ ", producing "
							+ WsmmUtils.fmt(ans[0]));
				    }
				    if(ans[0] != null) {
					    NodeStatsReceiver.ClientNew lnsr =
					    	getLocalNodeStatsReceiver();
					    if(lnsr != null) {
							lnsr.consumeStats(getRqmId(), ans[0]);
					    }
					    nodeStatsSender.sendStats(ans[0]);
				    }
				}
			} finally {
			    if(logger.isDebugEnabled()) {
				logger.debug(
					"Finishing NodeQStats producer thread for rqm "
					+ rqmId
					+ " in constellation "
				    	+ constellationId);
			    }
			}
		}
		
		/**
		 * Wakes the thread so that it sees go false; samples still listed are not processed.
		 */
		public void end() {
			synchronized(nodeStatLock) {
				go = false;
				nodeStatLock.notifyAll();
			}
		}
	}
	
	/**
	 * Samples from another cell are logged and dropped. Others are queued, and one waiting stats
	 * thread is woken.
	 */
	private class MyNodeCpuListener implements NodeCPUListener {
        public void handleNodeCPUUtilization(String cn, String nodeName, 
            boolean sampleOnReceive, float cpu, long nodeTime) {
            if(
                    cn == null
                    || !cn.equals(adapter.getCellName())) {
                logger.error(
                    "RQM_NqsWrongCell",
                    new Object[]{
                        adapter.getCellName(),
                        rqmId,
                        cn,
                        nodeName});
            } else {
                NodeToStat nts = new NodeToStat();
            	    nts.nodeName = nodeName;
                nts.cpu = cpu;
                nts.nodeTime = nodeTime;
		ReqQMgr rqm = ReqQMgr.this;
		synchronized(rqm.nodeStatLock) {
		    rqm.nodesToStat.add(nts);
		    rqm.nodeStatLock.notify();
		}
		    if(logger.isDebugEnabled()) {
			logger.debug(
		    "RQM "
		    + rqmId
		    + " in constellation "
		    + constellationId
		    + " prodded to produce NodeQStats for "
		    + nts.nodeName);
		    }
			}
		}
	}
	
	/**
	 * Builds the gateway id from its cell, module and proxy parts.
	 * @param cell
	 * @param module
	 * @param proxyTag
	 * @return the gateway id
	 */
	public static String makeGwId(
			String cell,
			String module, 
			String proxyTag) {
		// Joins the parts with colons: ("c1", "m", "p") gives "c1:m:p", and the two-argument form
		// gives ":m:p".
		return cell + ":" + module + ":" + proxyTag;
	}
	
	/**
	 * Builds the gateway id with an empty cell part.
	 * @param module
	 * @param proxyTag
	 * @return the gateway id
	 */
	public static String makeGwId(
			String module, 
			String proxyTag) {
		return makeGwId("", module, proxyTag);
	}
	
	/**
	 * Inverse of makeGwId (proxy part)
	 * @param gwId
	 * @return the proxy part
	 */
	public static String proxyIdFromGwId(String gwId) {
		// Returns the text after the last colon: "c1:m:p" gives "p". A null id gives null, and an
		// id with no colon throws.
		if(gwId == null) {
			return null;
		}
		int cc = gwId.lastIndexOf(':');
		if(cc < 0) {
			throw new IllegalArgumentException(
					"Malformed ARFM Gateway ID '"
					+ gwId
					+ "'");
		}
		String answer = gwId.substring(cc + 1);
		return answer;
	}
	
	/**
	 * Inverse of makeGwId (module part)
	 * @param gwId
	 * @return the module part
	 */
	public static String moduleFromGwId(String gwId) {
		// Returns the text before the last colon, starting after an earlier colon chosen by the
		// rules below. "m:p" gives "m". With three parts, a first part of "", IIOP, JMS or SIP is
		// dropped, so ":m:p" and "SIP:m:p" give "m". Any other first part is kept, so "c1:m:p"
		// gives "c1:m". With four parts, the result starts after the third-last colon: "a:SIP:m:p"
		// gives "SIP:m".
		if(gwId == null) {
			return null;
		}
		int cc1  = gwId.lastIndexOf(':');
		int cc2 = gwId.lastIndexOf(':', cc1 - 1);
		int cc3 = 
			cc2 >= 0 ? gwId.lastIndexOf(':', cc2 - 1) : -1;
		int mcc;
		if(cc2 < 0/*no cell part*/) { 
			mcc = cc2;
		} else if(cc3 < 0/*cell exists, no proto*/) {
			String cellPt = gwId.substring(0, cc2);
			if(
				!(cellPt.equals("") 
				|| cellPt.equals("IIOP")
				|| cellPt.equals("JMS")
				|| cellPt.equals("SIP"))) {	
				mcc = cc3;
			} else {
				mcc = cc2;
			}
		} else {
			mcc = cc3;
		}
		String answer = gwId.substring(mcc + 1, cc1);
		return answer;
	}
	
	/**
	 * Don't call under RRPMu
	 * @return the local stats receiver
	 */
	public StatsReceiver.Client getLocalStatsReceiver() {
		// Reads the receiver under RRPMu; the setter below writes it without the lock.
		synchronized(RRPMu) {
			return localStatsReceiver;
		}
	}
	
	public void setLocalStatsReceiver(
			StatsReceiver.Client lsr) {
		localStatsReceiver = lsr;
	}
	
	/**
	 * Don't call under RRPMu
	 * @return the local node stats receiver
	 */
	public NodeStatsReceiver.ClientNew getLocalNodeStatsReceiver() {
		synchronized(RRPMu) {
			return localNodeStatsReceiver;
		}
	}
	
	public void setLocalNodeStatsReceiver(
			NodeStatsReceiver.ClientNew localNodeStatsReceiver) {
		this.localNodeStatsReceiver = localNodeStatsReceiver;
	}
	
	private StatsReceiver.Client localStatsReceiver;
	private NodeStatsReceiver.ClientNew localNodeStatsReceiver;
	
    	// Background task that finishes messages whose nominal service time has expired
    	private class ExpiredMessageCollector implements EndableRunnable {
	    	     	    
	    /**
	     * One instance shared by every manager, started once and referenced by msgCollector. Its
	     * arrays hold 20 entries, matching collectQueues' limit of 20 queues per pass.
	     */
	    private boolean go = true;
	    
	    private Queue[] triggeredQueues;
	    private WhenConsumer[] expiredMsgs;
	    
	    public ExpiredMessageCollector() {
		final int MAX_EXP = 20;
		triggeredQueues = new Queue[MAX_EXP];
		expiredMsgs = new WhenConsumer[MAX_EXP];
	    }
	    
	    /**
	     * Each pass collects due queues by the raw clock. Under each queue's manager RRPMu it
	     * gathers expired messages, then finishes their replies and live-pool usage outside that
	     * lock. It then waits on irhMu until 20 ms after the earliest expiry, or 60 s if the heap
	     * is empty. updateExpire's notifyAll cuts that wait short when the earliest element
	     * changes.
	     */
	    public void run() {
           	while(go) {
           	    try {
		    	long nowBefore = System.currentTimeMillis();
		    	int sz = collectQueues(
		    		triggeredQueues, nowBefore, logger);
		    	for(int i = 0; i < sz; i++) {	    		
			    try {	    			
				Queue expiringQ = triggeredQueues[i];
				ReqQMgr rqm = 
					expiringQ.getRQM();
				int msgLen2;
				int k2;
				synchronized(rqm.RRPMu) {
					msgLen2 = 
						collectExpiredMsgs(
							expiringQ, rqm, expiredMsgs, 0, 
							nowBefore);
					k2 = 0;
				}
				for (; k2 < msgLen2; k2++) {
				    try {
					    rqm.replyFinish(expiredMsgs[k2]);
					    rqm.replyFinish2(expiredMsgs[k2]);
				    } catch (Exception exc) {				    				
					    logger.ffFilter(exc, "ExpiredMessageCollector.reply", 
					    	    "3050", ReqQMgr.class, new Object[0]);
				    }
				    expiredMsgs[k2] = null;
				}
			    	if(logger.isDebugEnabled()
					    && msgLen2 > 0) {
			    		logger.debug(
						"Async processed "
					    	+ msgLen2
					    	+ " expired messages in "
						+ rqmId);
			    	}
			    } catch (Exception exc) {
				    logger.ffFilter(exc, "ExpiredMessageCollector", 
					    "3063", ReqQMgr.class, new Object[0]);
			    }
		    	}
		    	synchronized(irhMu) {
			    	Queue.QueueHeapElement qhe = (Queue.QueueHeapElement)heapByTime.minimum();
				long nextMs;
				if (qhe == null) {
					nextMs = 60000L;
				} else {
			    		// With the earliest expiry at 5000 and the pass started at 4990, the wait
			    		// is 30 ms. A value of zero or less skips the wait and loops at once.
			    		nextMs = 
			    			qhe
						.getQueue()
						.getNextExpireTime() 
			    				+ 20L
			    				- nowBefore;
				}
			    	if(nextMs > 0L) {
			    		try {
			    			irhMu.wait(nextMs);
			    		} catch(InterruptedException ie) {}
			    	}
	            	}
		} catch (RuntimeException exc) {
			// A runtime error is logged, then the loop pauses 1 s before trying again.
			logger.error("WCORE_GENLERR", new Object[]{null, WsmmUtils.fmt(exc)});
			try {
				Thread.sleep(1000);
			} catch (InterruptedException exc2) {
				//Do nothing
			}
		}
		
       	    }        	    
	}
	
		public void end() {
			go = false;
		}
    	}
	/**
	 * Shared collector, set once under irhMu by the first constructor that has nominal service
	 * time enabled.
	 */
	static ExpiredMessageCollector msgCollector = null; 
	private final boolean nominalSrvTimeEnabled;
	private final long nominalSrvDally = 20L; //ms.
	private final boolean keepDequeueDecisions;
	private boolean ignoreDialogsForCpu;
	private final ServerTableLock serverTableLock = new ServerTableLock();
	private static class ServerTableLock {}
	/**
	 * Node name to server name to admission reporter. MyConfigListener fills it, driven by server
	 * state changes, and getCurrentStats samples it; serverTableLock guards it.
	 */
	private final HashMap<String, HashMap<String, AdmissionFractionReporter>> serverTable 
		= new HashMap<String, HashMap<String, AdmissionFractionReporter>>();
	private final boolean needServerStatsTrigger;
	private boolean followupsNotQueued = false;
	
	public boolean getControlAdmissionForCpuOverloadProtection() {
		return controlAdmissionForCpuOverloadProtection;
	}
	
	public boolean getRetransmits() {
		return retransmits;
	}
	
    	public boolean getIgnoreDialogsForCpu() {
    		return ignoreDialogsForCpu;
    	}

	public boolean isNominalSrvTimeEnabled() {
		return nominalSrvTimeEnabled;
	}

	/**
	 * Stores the reporter once per server and keeps the first one. The adapter may return null for
	 * it, and such entries are skipped when stats are gathered.
	 */
	private class MyConfigListener implements ConfigListener {	   	 
	   	 public void addNode(String cell, String node) {}
	   	 public void addServer(String cell, String node, String server, String clustername) {
	   	 	synchronized(serverTableLock) {
		   	 	HashMap tab = (HashMap)serverTable.get(node);
		   	 	if (tab == null) {
		   	 		tab = new HashMap();
					serverTable.put(node, tab);
				}
		   	 	if (!tab.containsKey(server)) {
					AdmissionFractionReporter ssaf = adapter.getAdmissionFractionReporter(node, server, protocolFamily);
					tab.put(server, ssaf);
		   	}
	   	 	}
		}	   	 	   	 
	   	 public void noteExpectedDown(String cell, String node, boolean down) {}	   	 
       	 public void removeNode(String cell, String node) {
       	 	synchronized(serverTableLock) {
       	 		serverTable.remove(node);
       	 	}
	   	 }
	   	 
	   	 public void removeServer(String cell, String node, String server) {
	   	 	synchronized(serverTableLock) {
				HashMap tab = (HashMap)serverTable.get(node);
				if (tab == null) {
					return;
		   	 		
		   	 	}
				tab.remove(server);		   	 		   	 		
		   	 }
	   	 }

	}
	

	/**
	 * Listens for server state change of stuff belonging to this module
	 */
	private class MyServerStateListener implements ServerStateListener {

		/**
		 * Only servers whose cluster name equals this gateway's module count. STARTING or STARTED
		 * adds the server, and STOPPING, STOPPED or STANDBY removes it. Any other state, null
		 * included, is logged as unexpected.
		 */
		public void handleServerStateChange(String cell, String node, String server, 
				String clusterName, String serverState) {
				 //make sure it is ours
				 if (!gwModuleName.equals(clusterName)) {
					 if(logger.isDebugEnabled()) {
						 logger.debug("RQM "+ rqmId + " ignoring server state change for {cell=" + cell + ", node=" + node + ", server=" + server + ", cluster=" + clusterName + "}");
					 }
					 return;
				 }
				 if( serverState != null && (serverState.equals("STARTING") || serverState.equals("STARTED"))) {
					 if(logger.isDebugEnabled()) {
						 logger.debug("RQM "+ rqmId + " adding server for {cell=" + cell + ", node=" + node + ", server=" + server + ", cluster=" + clusterName + "}");
					 }
					 myConfigListener.addServer(cell, node, server, clusterName);

				 } else if( serverState != null && (serverState.equals("STOPPING") || serverState.equals("STOPPED") || serverState.equals("STANDBY"))) {
					 if(logger.isDebugEnabled()) {
						 logger.debug("RQM "+ rqmId + " deleting server for {cell=" + cell + ", node=" + node + ", server=" + server + ", cluster=" + clusterName + "}");
					 }
					 myConfigListener.removeServer(cell, node, server);
				 } else {
					 Exception exc = new Exception("Unexpected server state: " + serverState);
					 logger.error("WCORE_GENLERR", new Object[]{"{cell=" + cell + ", node=" + node + ", server=" + server + ", cluster=" + clusterName + "}",			
							 WsmmUtils.fmt(exc)});
				 }
		}
	}
	
	private MyConfigListener myConfigListener = new MyConfigListener();	
	private MyServerStateListener mySSL = new MyServerStateListener();
    	private final ManualSettings modManSets;
	
	private static class IRHMu {}
	
	/**
	 * Coordinates writes to
	 * heapByTime and the expiration
	 * times of the queues in it.
	 */
	public static Object irhMu = new IRHMu();
	
	/**
	 * A positive value turns on the stuck-request timer and getNodeStuck; zero or less turns both
	 * off.
	 */
	private final int maxStuckAdjust;
	/**
	 * Floor for every stuck-timer delay, and the slack that decides whether the timer is
	 * rescheduled.
	 */
	private final int minDelayMsec = 50;
		
	/**
	 * Static expiry heap of queues ordered for earliest expiry, shared across managers and guarded
	 * by irhMu.
	 */
	private static BinaryHeap heapByTime;
	
	/**
	 * Indexed by phase + 1, so NoPhase (-1), RequestPhase (0) and ReplyPhase (1) map to slots 0, 1
	 * and 2.
	 */
	private static final String[] phaseName;
	
	static {
		phaseName = new String[3];
		phaseName[0] = "NoPhase";
        phaseName[1] = "RequestPhase";
		phaseName[2] = "ReplyPhase";
	}

	public static final String qDropped1 = "dropped from queue very shortly after admission";
	
	/**
	 * Phase values used to index finishers on an element and to select phaseName entries.
	 */
	static final int RequestPhase = 0;
	static final int ReplyPhase = 1;
	public static final int NoPhase = -1;
	
	public BinaryHeap getHeapByTime() {
		return heapByTime;
	}
	
	/**
	 * Timer task that updates stuck times, reschedules itself
	 * while queues have stuck requests, and runs a fixup.
	 */
	Runnable runner = new Runnable() {
        // Under RRPMu, refreshes stuck times of non-empty queues. The next delay is each queue's
        // stuck timeout minus the time since its first non-stuck departure, floored at 0; a 2000
        // ms timeout with that departure 1500 ms ago gives 500. The minimum over queues is floored
        // at 50 ms. If stuck marking lowered power use, the dispatcher is told. The coda's
        // finishers run after the lock is released.
        public void run() {
        		FixupCoda fc = new FixupCoda();
		    synchronized(RRPMu) {
				if (logger.isDebugEnabled()) {
					logger.debug("Running stuckRequestTimer task, gwId=" + rqmId );
				}
				
				if (!timerIsActive) {
					logger.debug("Running stuckRequestTimer but timerIsActive=false!!, gwId=" + rqmId );
				}
			
				boolean notEmpty = false;
				long stuckTimeoutValue = Long.MAX_VALUE;
				long now = getNowUnderRRPMu();
			
			        float preT = LB.getPowerUsed();
		        
			        	for(Iterator i = Qlist.entrySet().iterator(); i.hasNext(); ) {
			        		Map.Entry me = (Map.Entry)i.next();
			        		Queue q = (Queue)me.getValue();
			        		if(q.getSize() > 0) {
			        			q.updateStuckTime(now);
			        			long tEnd = q.getFirstNonStuckDepTime();
			        			if(tEnd > 0) { // If there were requests executing after the stuck request 
			        			       notEmpty = true;
			        			       stuckTimeoutValue = Math.min(stuckTimeoutValue,  
			        			    		   Math.max(0, q.getStuckTimeoutValue() - Math.max(0, now - tEnd)) 
			        			       );
			        			}		        				        			
			        		}
			        	}
		            	
			        	float postT = LB.getPowerUsed();
			        	if (postT < preT) {
		            		DP.updateByLoad2(now, preT, postT, false);
		            	}
		               	    
			if (notEmpty) {
				if (stuckTimeoutValue == Long.MAX_VALUE || stuckTimeoutValue < minDelayMsec) {
					stuckTimeoutValue = minDelayMsec;
				}
				if(logger.isDebugEnabled()) {
					logger.debug("Thread scheduling stuckRequestTimer, gwId=" + rqmId
							+ " stuckTimeoutValue=" + stuckTimeoutValue);
				}
				stuckRequestTimer.schedule(stuckTimeoutValue);
				timerIsActive = true;
			} else {
		    		if (logger.isDebugEnabled()) {
		    			logger.debug("stuckRequestTimer is idle, gwId=" + rqmId);
		    		}
				
				timerIsActive = false;
			}
			fixup(null, fc, -1, null, null);
		    }
    			fc.finish();
   		}
	};
	
	/**
	 * Timer for stuck-request checks; handleClassifiedRequest arms or moves it up, and runner
	 * re-arms it while queues still hold executing work.
	 */
	private final XDTimerTask stuckRequestTimer;
	
	/**
	 * Read and written under RRPMu; false once runner finds no queue needing another check.
	 */
	private boolean timerIsActive = false; 
	
	/**
	 * Caller holds RRPMu. Returns the total stuck count for the node across all queues, including
	 * classes missing from classNames. It also writes each listed class's count at that class's
	 * index in stuckThreads, and logs an error when the array is too short. It returns 0 when
	 * stuck adjustment is off.
	 */
	int getNodeStuck(int xdNode, int[] stuckThreads, String[] classNames) {
		if (maxStuckAdjust <= 0) {
			return 0;
		}
		int nodeStuck = 0;
		long now = getNowUnderRRPMu();
		for(Iterator i = Qlist.entrySet().iterator(); i.hasNext(); ) {
			Map.Entry me = (Map.Entry)i.next();
			Queue q = (Queue)me.getValue();
			q.updateStuckTime(now);
			int index = WsmmUtils.indexOf_SA(classNames, q.getClassName());
			int stuckQ = q.getNodeStuck(xdNode);
			nodeStuck += stuckQ;
			if (index == -1) {
				continue;
			} else {
				if(stuckThreads.length <= index) {
					logger.error("WCORE_GENLERR", new Object[] {null, new Exception("getNodeStuck: stuckThreads array too small")});
				} else {
					stuckThreads[index] = stuckQ;
				}
			}
		}
		return nodeStuck;
	}
}
