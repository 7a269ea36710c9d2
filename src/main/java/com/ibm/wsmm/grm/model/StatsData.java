/*
 * Computes per-second rates, averages, variances and a goal fraction for one service class at one
 * gateway. It works from the gateway's queue statistics and, when the gateway needs nominal
 * service times, from its collected server statistics. update() adds up raw counts over every
 * queue that carries the class, then divides by the summed interval lengths. updateTxClassData
 * does the same from one QStats for a transaction class. updateArrivalRateNoAdmCtrl starts from
 * whatever arrivalRate the last of those calls left and adds rates that other flows' observations
 * imply through a ratio matrix. The getters only read the stored results.
 */
package com.ibm.wsmm.grm.model;

import com.ibm.wsmm.common.FlowID;
import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsmm.grm.GatewayData;
import com.ibm.wsmm.grm.parsers.GRMConfig;
import com.ibm.wsmm.log.Logger;
import com.ibm.wsmm.log.LoggerFactory;
import com.ibm.wsmm.rqm.QStats;
import com.ibm.wsmm.rqm.ServerResponseStats;
import com.ibm.wsmm.rqm.ServerServantStats;
import com.ibm.wsmm.rqm.ServerStats;
import com.ibm.wsmm.rqm.ServerStatsAndSum;
import com.ibm.wsmm.rqm.SubclassParms;
import com.ibm.wsmm.rqm.gradeStats;
import com.ibm.wsmm.util.StatsCollector;

import java.util.Hashtable;
import java.util.List;

/**
 * A StatsData collects the (caller) performance metrics from the stats for
 * a particular message flow (proxy&#8212;gateway module&#8212;service class).
 */
public class StatsData {
    /**
     * Read only by getAvgAlloc, which asks it whether to model by effective allocation.
     */
    private GRMConfig config;
	private final GatewayData gatewayData;
	private final String className;
	public final FlowID flowId;
	/**
	 * Position of className in gatewayData.classNames, or in txClassNames if it is not in the
	 * first array; used to index curAlloc and classModels.
	 */
	private final int gdIndex;

    /**
     * Empty class whose only use is to supply the name under which detailLogger is registered.
     */
    private static class Detail {}

	/**
	 * Set only by setRespTimeGoal; getPerfMetric returns response time when true and the fractile
	 * when false.
	 */
	private boolean isRespTimeGoal = true; // goal type of last period
	/**
	 * Allocation read from gatewayData.curAlloc at the end of update, never below 1; getAvgAlloc
	 * falls back to it.
	 */
	private int prevN = 0;
	private float avgConcAlloc = 0f;
	/**
	 * True only if at least one matched queue supplied concAllocIntegrals during the last update;
	 * otherwise avgConcAlloc is not used.
	 */
	private boolean haveAvgCA = false;
	private int maxExec = 0;
	/**
	 * Sum of the matched queues' interval lengths from the last update, kept for
	 * updateArrivalRateNoAdmCtrl.
	 */
	private float lastPeriod = 0f;

	private float arrivalRate = 0.0f; // events/second
	private float fractile = 0.0f; // ratio of "good connections" to finished connections
	private float dispatchRate = 0.0f; // dispatches/second. That is, rate into the execution environment.
	private float completionRateInclTimeouts = 0.0f;
	private float respTimeAvgInclTimeouts = 0.0f;
	/**
	 * The 1.0 defaults stay in place until an update sees at least one successful completion.
	 */
	private float servTimeAverageSansTimeouts = 1.0f; // avg service time of requests that succeed (have no timeout)
	private float servTimeSecondMoment = 1f;
	private float servTimeVariance = 0.0f;
	private float respTimeAverageSansTimeouts = 1.0f; // avg response time of successful requests
	private float respTimeSecondMoment = 1f;
	private float respTimeVariance = 0.0f;
	private float completionRateSansTimeouts = 0.0f; // successful completions per second
	private float waitTimeAverageSansTimeouts = 0.0f;

	private float respTimeAvgSansTimeoutsFromQStats = 0f;
	private float servTimeAvgSansTimeoutsFromQStats = 0f;
	private float nstAvgSansTimeouts = 0f;
	private float dispatchRateFromQStats = 0f;
	private float avgQLength = 0f;
	private float execFromQStats = 0f;

	/**
	 * These rates change only when gatewayData.dlgAdmCtrlEnabled is set at update time; otherwise
	 * they keep their previous values.
	 */
	private float dropRate = 0f;
	private float dlg1stNonAdmRate = 0f;
	private float dlgRtmNonAdmRate = 0f;
	private float nonDlgNonAdmRate;
	private float dlgAdmRate = 0f;
	private float dlgInitMsgDspRate = 0f;

	private float arrivalRateNoAdmCtrl = 0f;

	/**
	 * Latches to true the first time update sees a positive dlgAdmRate and is never reset.
	 */
	private boolean isDialogInitiator = false;

	private final Logger detailLogger;

	private static final boolean
		remember = true;

	/**
	 * Create a StatsData for the specified flow. This instance will compute
	 * the metrics on request by applying the {@link #update} method to
	 * incoming stats records for the flow.
	 */
	public StatsData(GRMConfig config, GatewayData gatewayData, String className, LoggerFactory lf) {
	    this.config = config;
		this.gatewayData = gatewayData;
		this.className = className;
		this.flowId = new FlowID(className, gatewayData.gatewayName);

		// Class names are searched first, then transaction class names; a name in neither array
		// rejects construction.
		int z = WsmmUtils.indexOf_SA(gatewayData.classNames, className);
		if (z < 0) {
			z = WsmmUtils.indexOf_SA(gatewayData.txClassNames, className);
			if (z < 0)
				throw new IllegalArgumentException("Class " + className + " not found in gatewayData");
		}
		gdIndex = z;
		//we got to*ed if the logger factory is null!
		if (lf == null){
		    RuntimeException iex = new IllegalStateException("lf==null");
		    iex.printStackTrace();
		    throw iex;
		}
		Class c = Detail.class;
		if (c == null){
		    RuntimeException iex = new IllegalStateException("detailClass==null");
		    iex.printStackTrace();
		    throw iex;		    
		}
		String name = c.getName();
		// Registers under the nested Detail class name, so all instances share one detail logger
		// category.
		detailLogger = lf.register(name, "WSMM_Detail", "com.ibm.wsmm.nls.Messages");
		if (detailLogger.isDebugEnabled()) {
			// The debug text calls toString, which at this point shows only the field defaults.
			detailLogger.debug("Created " + this + " for " + flowId);
        }
	}

	int getGatewayIndex() { return gdIndex; }

	/**
	 * Two phases: sum the class's grade statistics over all queues, then turn sums into rates and
	 * averages, taking service and response moments either from the queue sums or, when nominal
	 * service times are needed, from server statistics.
	 */
	public void update() {
		if (gatewayData == null) return;

		// Intervals are summed over matched queues, so rates are interval-weighted: 100 arrivals
		// in 10 s plus 50 in 5 s give 150/15 = 10 per second.
		float arrivalSum = 0, tmdiffSum = 0;
		long concAllocI = 0;
		int qIndex = 0;

		long serviced = 0, serviced0 = 0; // "serviced0" is serviced excluding timed out connections
			// all variables ending in "0" exclude timed out connections
		int abvGoalSum = 0;
		float departs = 0f,
			S0 = 0f,
			R = 0f,
			R_incl = 0f,
			S2 = 0f,
			R2 = 0f,
			dropped = 0f,
			dlg1stNonAdm = 0f,
			dlgRtmNonAdm = 0f,
			nonDlgNonAdm = 0f,
			dlgAdm = 0f;
		long lengthI = 0;
		long execI = 0;
		// For finding the optimum, it is only necessary to use msgs
		// that originate from dialog initiators. So here we collect
		// the dispatches of msgs that originate from dialog initiators
		long dlgInitDeparts = 0;
		long nomSvcTimeServed = 0;

		// maxExec and the allocation flags are reset so they reflect only the statistics seen in
		// this call.
		maxExec = 0;

		QStats Q;
		Object statsmutex = null;
		boolean realGrade = false;
		haveAvgCA = false;
		avgQLength = 0f;

		// Queues are read from index 0 upward and the scan stops at the first index for which
		// getQStats returns null.
		for (int qIndex_ = qIndex; (Q = gatewayData.getQStats(qIndex)) != null; qIndex = ++qIndex_) {
			// Queues that do not carry this class as a grade, or whose grade slot is null, add
			// neither counts nor interval time.
			int i0 = WsmmUtils.indexOf_SA(Q.grades, className);
			if (i0 < 0) continue; // for

			gradeStats g;
			if ((g = Q.Q[i0]) == null) continue; // for

			arrivalSum += g.arrivals;
			tmdiffSum += (Q.endTime - Q.beginTime);
			lengthI += g.lengthInt;
			execI += g.executingInt;

			serviced += g.serviced;
			// Timed-out work is subtracted here; R_incl and serviced keep it for the rate and
			// average that include timeouts.
			serviced0 += g.serviced - g.timedOut;
			S0 += g.servicetm - g.serviceOutTime;
			R += g.resptm - g.respOutTime;
			R_incl += g.resptm;

			departs += g.departs;
			dlgInitDeparts += g.dlg1stDeparts + g.dlgRtmDeparts;
			nomSvcTimeServed += g.nomSvcTimeServed;

			maxExec = Math.max(maxExec, g.maxExec);
			// nomSvcTime in DoverS queue is not conform normal service time
			if (!gatewayData.needsNomSvcTimes) {
				S2 += g.servicetm2 - g.serviceOutTime2;
				R2 += g.resptm2 - g.respOutTime2;
				abvGoalSum += (int) g.abvgoal;
			}
			if (Q.concAllocIntegrals != null) {
				// The allocation integral is indexed by the same grade position i0 as Q.Q.
				concAllocI += Q.concAllocIntegrals[i0];
				haveAvgCA = true;
			} else
				realGrade = true;

			if (gatewayData.dlgAdmCtrlEnabled) {
				dropped += g.dropped;
				int dlg1stNonAdmCount = g.dlg1stRefusals + g.dlg1stQDropped;
				// Non-dialog rejections are what remains of g.dropped after removing queue drops
				// and both refusal counts.
				long nonDlgNonAdmCount = g.dropped - (g.qdropped + g.dlg1stRefusals + g.dlgRtmRefusals);
				int dlgRtmNonAdmCount = g.dlgRtmRefusals + g.dlgRtmQDropped;

				dlg1stNonAdm += dlg1stNonAdmCount;
				dlgRtmNonAdm += dlgRtmNonAdmCount;
				nonDlgNonAdm += nonDlgNonAdmCount;
				dlgAdm += g.dlg1stAdmissions;
			}
		}
		// Clamp negative sums to zero.
		arrivalSum = Math.max(arrivalSum, 0f);
		serviced0 = Math.max(serviced0, 0);
		S0 = Math.max(S0, 0f);
		departs = Math.max(departs, 0f);
		dlgInitDeparts = Math.max(dlgInitDeparts, 0);
		R = Math.max(R, 0f);
		if (!gatewayData.needsNomSvcTimes) {
			S2 = Math.max(S2, 0f);
			R2 = Math.max(R2, 0f);
			abvGoalSum = Math.max(abvGoalSum, 0);
		}
		if (gatewayData.dlgAdmCtrlEnabled) {
			dropped = Math.max(dropped, 0f);
			dlg1stNonAdm = Math.max(dlg1stNonAdm, 0f);
			dlgRtmNonAdm = Math.max(dlgRtmNonAdm, 0f);
			nonDlgNonAdm = Math.max(nonDlgNonAdm, 0f);
			dlgAdm = Math.max(dlgAdm, 0f);
		}
		// With no interval time every rate becomes 0 rather than dividing by zero.
		if (tmdiffSum > 0) {
			arrivalRate = arrivalSum / tmdiffSum;
			// Dividing the allocation integral by elapsed time gives the time-averaged allocation,
			// e.g. 30 over 10 s gives 3.
			avgConcAlloc = Math.max(concAllocI, 0) / tmdiffSum;
			dispatchRateFromQStats = departs / tmdiffSum;
			avgQLength = lengthI / tmdiffSum;
			execFromQStats = execI / tmdiffSum;
			dlgInitMsgDspRate = dlgInitDeparts / tmdiffSum;

			completionRateSansTimeouts = serviced0 / tmdiffSum;
			completionRateInclTimeouts = serviced / tmdiffSum;
		} else
			arrivalRate =
				avgConcAlloc =
				dispatchRateFromQStats =
				avgQLength =
				execFromQStats =
				dlgInitMsgDspRate =
				completionRateSansTimeouts =
				completionRateInclTimeouts =
				0f;

		// Average service/response times of connections that did not time out.
		if (serviced0 > 0) {
			// When nothing succeeded, the queue-based averages keep their values from the previous
			// update.
			servTimeAvgSansTimeoutsFromQStats = S0 / serviced0;
			respTimeAvgSansTimeoutsFromQStats = R / serviced0;
		}
		if (!gatewayData.needsNomSvcTimes) {
			servTimeAverageSansTimeouts = servTimeAvgSansTimeoutsFromQStats;
			respTimeAverageSansTimeouts = respTimeAvgSansTimeoutsFromQStats;

			if (serviced0 > 0) {
				// Variance is E[S²] minus the squared mean, floored at 0 against rounding; mean 2
				// and second moment 5 give 1.
				servTimeSecondMoment = S2 / serviced0;
				float S2_0 = servTimeAverageSansTimeouts * servTimeAverageSansTimeouts;
				servTimeVariance = WsmmUtils.max(servTimeSecondMoment - S2_0, 0f);

				respTimeSecondMoment = (serviced0 > 0) ? R2 / serviced0 : 1.0f;
				float R2_0 = respTimeAverageSansTimeouts * respTimeAverageSansTimeouts;
				respTimeVariance = WsmmUtils.max(respTimeSecondMoment - R2_0, 0f);

				// Waiting time is response minus service time, floored at 0.
				waitTimeAverageSansTimeouts =
					WsmmUtils.max(respTimeAverageSansTimeouts - servTimeAverageSansTimeouts, 0f);
			}

			// This average divides all response time, timed-out requests included, by all
			// completions.
			if (serviced > 0)
				respTimeAvgInclTimeouts = R_incl / serviced;

			dispatchRate = dispatchRateFromQStats;
			nstAvgSansTimeouts = 0f;
		} else {
			// Server-statistics mode: abvGoalSum, serviced and dispatchRate are zeroed and rebuilt
			// from every non-empty server collector.
			double NS = 0;// regress
			double N_S2 = 0;
			double NR = 0;
			double N_R2 = 0;
			double N = 0;
			abvGoalSum = 0;

			serviced = 0;
			dispatchRate = 0f;
			// If you want real measures of goodness regarding end users'
			// perceived throughput, then for statistics you always want
			// sum over servers of (sum over classes ...).
			for (StatsCollector<ServerStatsAndSum> sc : gatewayData.collectedServerStats.values()) {
				if (sc.isEmpty())
					continue;
				long serviceTimeSum = 0; // millis
				long serviceTime2Sum = 0;
				long respTimeSum = 0;
				long respTime2Sum = 0;
				long serviceTimesServed = 0;
				long tmdiffSum2 = 0;
				float departs_ = 0f;
				// Maps subclass names to their parameters; only subclasses whose classname equals
				// this class are counted.
				Hashtable scParmses = gatewayData.controller.getScParmses();
				for (ServerStatsAndSum ss_sum : sc) {
					ServerStats ss = ss_sum.getStats();
					ServerServantStats sss = ss_sum.getSum();
					tmdiffSum2 += sss.endTime - sss.beginTime;
					// Subclass names in ss.slow.subclasses line up by index with the entries of
					// sss.subStats.
					for (int subclassIndex1 = 0; subclassIndex1 < ss.slow.subclasses.size(); subclassIndex1++) {
						String subclass = ss.slow.subclasses.get(subclassIndex1);
						SubclassParms scParms = (SubclassParms)scParmses.get(subclass);
						// A subclass without parameters is logged at debug and skipped.
						if (scParms == null) {
							if (detailLogger.isDebugEnabled()) {
								detailLogger.debug("Subclass " + subclass + " not already known, class=" + className
									+ ", gw=" + gatewayData.gatewayName);
							}
						} else if (scParms.classname.equals(className)) {
							ServerResponseStats msgstats = sss.subStats.get(subclassIndex1).msgStats;
							serviceTimeSum += msgstats.servicetm;
							serviceTime2Sum += msgstats.servicetm2;
							respTimeSum += msgstats.resptm;
							respTime2Sum += msgstats.resptm2;
							serviceTimesServed += msgstats.serviced;
							abvGoalSum += msgstats.abvgoal;
							departs_ += msgstats.departs;
						}
					}
				}
				serviced += serviceTimesServed;

				// Note: in this context, normalization by 1/N, although mathematically
				// insignificant, is required by the concept!
				NS += (double)serviceTimeSum / tmdiffSum2;
				N_S2 += serviceTime2Sum / (double)tmdiffSum2;
				NR += (double)respTimeSum / tmdiffSum2;
				N_R2 += (double)respTime2Sum / tmdiffSum2;
				N += (double)serviceTimesServed / tmdiffSum2;
				dispatchRate += departs_ / (double)tmdiffSum2;
			}
			// Server statistics carry no timeout split, so both completion rates get the same
			// value.
			completionRateInclTimeouts = completionRateSansTimeouts = (float)N;

			// When no server reported completions, the averages and variances keep their earlier
			// values.
			if (N > 0) {
				servTimeAverageSansTimeouts = WsmmUtils.max((float)(NS / N), 0f);
				servTimeSecondMoment = WsmmUtils.max((float)(N_S2 / N), 0f);
				respTimeAverageSansTimeouts = WsmmUtils.max((float)(NR / N), 0f);
				respTimeSecondMoment = WsmmUtils.max((float)(N_R2 / N), 0f);
				servTimeVariance = WsmmUtils.max(servTimeSecondMoment - servTimeAverageSansTimeouts * servTimeAverageSansTimeouts, 0f);
				respTimeVariance = WsmmUtils.max(respTimeSecondMoment - respTimeAverageSansTimeouts * respTimeAverageSansTimeouts, 0f);
				waitTimeAverageSansTimeouts =
					WsmmUtils.max(respTimeAverageSansTimeouts - servTimeAverageSansTimeouts, 0f);
				// The numerator comes from the queue grades summed above, the denominator from the
				// server completion counts.
				nstAvgSansTimeouts = (float)nomSvcTimeServed / serviced;
			}

			// No timeout split exists in this mode, so the average including timeouts equals the
			// one without.
			respTimeAvgInclTimeouts = respTimeAverageSansTimeouts;
		}

		if (gatewayData.dlgAdmCtrlEnabled) {
			// Dialog rates use the queue interval total, not the server intervals.
			dropRate = (tmdiffSum > 0) ? dropped / tmdiffSum : 0f;
			dlg1stNonAdmRate = (tmdiffSum > 0) ? dlg1stNonAdm / tmdiffSum : 0f;
			dlgRtmNonAdmRate = (tmdiffSum > 0) ? dlgRtmNonAdm / tmdiffSum : 0f;
			nonDlgNonAdmRate = (tmdiffSum > 0) ? nonDlgNonAdm / tmdiffSum : 0f;
			dlgAdmRate = (tmdiffSum > 0) ? dlgAdm / tmdiffSum : 0f;

			if (!isDialogInitiator && dlgAdmRate > 0f)
				isDialogInitiator = true;
		}
		// Fraction of completions counted in abvGoalSum, capped at 1; 45 of 50 gives 0.9, and no
		// completions give 0.
		if (serviced > 0)
			fractile = (float) abvGoalSum / serviced;
		else
			fractile = 0;

		if (fractile > 1)
			fractile = 1;
		prevN = Math.max(gatewayData.curAlloc[gdIndex], 1);
		lastPeriod = tmdiffSum;
	}

	/**
	 * Single-queue variant for transaction classes: it sets only arrivalRate, fractile,
	 * completionRateInclTimeouts, respTimeAvgInclTimeouts and respTimeAvgSansTimeoutsFromQStats,
	 * leaving other fields untouched.
	 */
	public void updateTxClassData(QStats queueStats) {
		int z = -1;
		// This local holds the summed abvgoal count and shadows the field of the same name.
		int fractile = 0;
		float respTimeSum0 = 0, respTimeSum = 0;
		long serviced0 = 0;
		long serviced = 0;
		float tmdiffSum2 = 0;
		float arrivalSum = 0;
		if (gatewayData == null)
			return;
		// If several subclass entries carry this class name, the last one wins.
		for (int i = 0; i < queueStats.subclassParms.length; i++) {
			if (queueStats.subclassParms[i] != null) {
				if (queueStats.subclassParms[i].name != null) {
					if (queueStats.subclassParms[i].name.equals(className)) {
						z = i;
					}
				}
			}
		}
		// With no matching subclass, all sums stay 0, so the fractile and rates become 0 and the
		// response average defaults to 1.
		if (z != -1) {
			gradeStats gs = queueStats.subclassStats[z];
			if (gs != null) {
				respTimeSum0 += gs.resptm - gs.respOutTime;
				serviced0 += gs.serviced - gs.timedOut;
				respTimeAvgSansTimeoutsFromQStats = (serviced0 > 0) ? respTimeSum0 / serviced0 : 1.0f;

				arrivalSum += gs.arrivals;

				respTimeSum += gs.resptm;
				serviced += gs.serviced;
				// Negative abvgoal counts are treated as 0 before summing.
				fractile += Math.max((int) gs.abvgoal, 0);
			}
		}
		float fractile_ = 0;
		if (serviced > 0)
			fractile_= (float) fractile / serviced;
		else
			fractile_=0;
		if ( fractile_> 1 )
			this.fractile=1;
		else
			this.fractile=fractile_;
		// The interval comes from queueStats whether or not a matching subclass was found.
		tmdiffSum2 += queueStats.endTime - queueStats.beginTime;
		arrivalRate = (tmdiffSum2 > 0) ? arrivalSum / tmdiffSum2 : 0f;
		completionRateInclTimeouts = (tmdiffSum2 > 0) ? serviced / tmdiffSum2 : 0f;
		arrivalSum = Math.max(arrivalSum, 0f);

		respTimeAvgInclTimeouts = (serviced > 0) ? respTimeSum / serviced : 1f;
	}

	/**
	 * Compute the arrival rate that could be expected without admission
	 * control, using the given ratio matrix.
	 */
	public void updateArrivalRateNoAdmCtrl(RatioMatrixByColumn ratioMatrix) {
		if (detailLogger.isEntryEnabled())
			detailLogger.entry("updateArrivalRateNoAdmCtrl", new Object[]{gatewayData.getFqModule(), flowId, Boolean.valueOf(ratioMatrix != null), Boolean.valueOf(gatewayData.dlgAdmCtrlEnabled)});

		// Starts from the measured arrival rate, which stays the result when the matrix is null or
		// dialog admission control is off.
		arrivalRateNoAdmCtrl = arrivalRate;

		if (ratioMatrix != null && gatewayData.dlgAdmCtrlEnabled) {
			float tmdiffSum2 = (lastPeriod > 0) ? 1/lastPeriod : .001f;
			// Now we have to compute the potential arrival rate for this class, that is, the
			// arrival rate we could expect if there weren't any admission control, but the
			// same rate of replies from the server.  But we have only non-dialog rejection
			// rates in the gradeStats.  So the arrival rate of cross-gateway connections is
			// partially hidden to this method.  So we use the ratios.

			ClassModel classModel = gatewayData.classModels[gdIndex];
			List colIds = ratioMatrix.getColumnIDs();
			// The matrix column is looked up by flowId; if it is missing, an error is logged and
			// only the measured rate is kept.
			int clsGwColumnIdx = colIds.indexOf(flowId);
			if (clsGwColumnIdx < 0) {
				String message = "Class model " + classModel + " not found in " + colIds;
				detailLogger.error("WCORE_GENLERR", new Object[]{
					null,
					WsmmUtils.fmt(new Exception(message))
				});

				if (detailLogger.isEntryEnabled())
					detailLogger.exit("updateArrivalRateNoAdmCtrl", "ClassModel not found");
				return;
			}

			// Rows are the class models whose rejected traffic feeds this column; an empty list is
			// logged as an error and adds nothing.
			List myRows = ratioMatrix.getRows(clsGwColumnIdx, flowId);
			int len = myRows.size();
			if (len == 0)
				detailLogger.error("WCORE_GENLERR", new Object[]{"{flow=" + flowId + "}",
					WsmmUtils.fmt(new Exception("0 rows!"))
					});

			// we now have the indexes of the transactions that contribute
			// to the arrival rate for this transaction:
			for (int row = 0; row < len; row++) {
				ClassModel mdl = (ClassModel)myRows.get(row);
				ClassObs obs = mdl.getObs();
				GatewayData cgrp = obs.gatewayData;
				float dlg1stNonAdmThis = obs.getDlg1stNonAdmRate();
				// Rows whose dlg1stNonAdmRate is below 0.00001 are skipped as contributing
				// nothing.
				if (dlg1stNonAdmThis < .00001) continue; // no meaningful input to the problem

                float ratio = ratioMatrix.getRatio(row, clsGwColumnIdx, flowId);

				// The diagonal entry is the row for this same gateway object and class name.
				if (cgrp == gatewayData && obs.getClassName().equals(className)) {
					// Diagonal contribution is dlg1stNonAdm × max(ratio−1, 0) minus dlgRtmNonAdm,
					// floored at 0: ratio 3 with rates 2 and 1 adds 2×2−1 = 3.
					float ratioMinusI = Math.max(ratio - 1, 0f);

					float msgArrivalRate = dlg1stNonAdmThis * ratioMinusI;

					// In the diagonal, we have to subtract the rate of calls that originate in this gateway, in order to compute the msg arrival rate
					float dlgRtmNonAdmThis = obs.getDlgRtmNonAdmRate();
					msgArrivalRate = Math.max(msgArrivalRate - dlgRtmNonAdmThis, 0f);
					arrivalRateNoAdmCtrl += msgArrivalRate;
					if (detailLogger.isDebugEnabled()) {
						detailLogger.debug("For msgGw="+gatewayData.gatewayName+", msgCls="
							+ className + ", ratioMinusI = " + ratioMinusI + ", dlg1stNonAdmRate="
							+ dlg1stNonAdmThis + ", dlgRtmNonAdmRate=" + dlgRtmNonAdmThis
							+ ", msg arrival rate increased by " + msgArrivalRate
							+ " on diagonal");
					}
				} else {
					// An off-diagonal row adds the ratio times that flow's dlg1stNonAdmRate, e.g.
					// 0.5 × 4 adds 2 per second.
					float mult = ratio * dlg1stNonAdmThis;

					arrivalRateNoAdmCtrl += mult;
					if (detailLogger.isDebugEnabled()) {
						detailLogger.debug("For msgGw="+gatewayData.gatewayName+", msgCls="
							+ className + ", msg arrival rate increased by " + dlg1stNonAdmThis
							+ " * " + ratio + " = " + mult + " due to dlgGw=" +
						cgrp.gatewayName + ", dlgCls=" + obs.getClassName());
					}
				}
			}

			if (detailLogger.isEntryEnabled())
				detailLogger.exit("updateArrivalRateNoAdmCtrl", new Float(arrivalRateNoAdmCtrl));

		} else {
			if (detailLogger.isEntryEnabled())
				detailLogger.exit("updateArrivalRateNoAdmCtrl", "irrelevant");
		}
	}

	public String getExpandedId() {
		// Requires gatewayData to have a QStats at index 0; the identifying fields are read from
		// that first queue.
		QStats qs = gatewayData.getQStats(0);
		return "pf=" + qs.getProtocolFamily()
			+ ", proxy=" + qs.proxyId
			+ ", gwMod=" + qs.gwModule
			+ ", svcls=" + className;
	}

	@Override
	public String toString() {
		// Diagnostic dump of the computed metrics, used in this class by the constructor's debug
		// message.
		StringBuffer buffer = new StringBuffer();
		buffer.append("StatsData = (");
		buffer.append("arrivalRate=" + arrivalRate);
		buffer.append("; dropRate=" + dropRate);
		buffer.append("; dispatchRate=" + dispatchRate);

		buffer.append("; servTimeAverageSansTimeouts=" + servTimeAverageSansTimeouts);
		buffer.append("; servTimeAvgSansTimeoutsFromQStats=" + servTimeAvgSansTimeoutsFromQStats);
		buffer.append("; servTimeSecondMoment=" + servTimeSecondMoment);
		buffer.append("; servTimeVariance=" + servTimeVariance);
		buffer.append("; respTimeAverageSansTimeouts=" + respTimeAverageSansTimeouts);
		buffer.append("; respTimeAvgInclTimouts=" + respTimeAvgInclTimeouts);
		buffer.append("; respTimeSecondMoment=" + respTimeSecondMoment);
		buffer.append("; respTimeVariance=" + respTimeVariance);
		buffer.append("; waitTimeAverageSansTimeouts=" + waitTimeAverageSansTimeouts);

		buffer.append("; dlg1stNonAdmRate=" + dlg1stNonAdmRate);
		buffer.append("; dlgRtmNonAdmRate=" + dlgRtmNonAdmRate);

		buffer.append("; ndlgNonAdmRate=" + nonDlgNonAdmRate);
		buffer.append("; dlgAdmRate=" + dlgAdmRate);

		buffer.append("; arrivalRateNoAdmCtrl" + arrivalRateNoAdmCtrl);

		buffer.append("; fractile=" + fractile);
		buffer.append("; prevN=" + prevN);
		buffer.append("; maxExec=" + maxExec);
		buffer.append("; goalIsAverage=" + isRespTimeGoal);
		buffer.append("; completionRateSansTimeouts=" + completionRateSansTimeouts);
		buffer.append("; completionRateInclTimeouts=" + completionRateInclTimeouts);
		buffer.append("; nomSvcTimeAvgSansTimeouts=" + nstAvgSansTimeouts);
		buffer.append(")\n");
		return buffer.toString();
	}

	public float getArrivalRate() { return arrivalRate; }

	public float getDropRate() { return dropRate; }
	public float getDispatchRate() { return dispatchRate; }

	public float getCompletionRateSansTimeouts() { return completionRateSansTimeouts; }

	public int getPrevN() { return prevN; }

	/**
	 * Without allocation integrals, the last allocation is returned; otherwise the time average,
	 * raised to maxExec when modelling by effective allocation (average 3.2 with maxExec 5 gives
	 * 5).
	 */
	public float getAvgAlloc() {
		if (!haveAvgCA)
			return prevN;

		if (!config.getModelByEffectiveAllocation())
			return avgConcAlloc;

		return Math.max(avgConcAlloc, maxExec);
	}

	public float getRespTimeAverageSansTimeouts() { return respTimeAverageSansTimeouts; }

	public float getRespTimeVariance() { return respTimeVariance; }

	/**
	 * Returns the reciprocal of the queue-based service time, e.g. 0.25 gives 4, and 1 when no
	 * positive average exists.
	 */
	public float getServRateFromQStats() { return
		(servTimeAvgSansTimeoutsFromQStats > 0) ? (1/servTimeAvgSansTimeoutsFromQStats) : 1;
	}

	public float getServTimeAverageSansTimeouts() { return servTimeAverageSansTimeouts; }

	public float getNomSvcTimeAverageSansTimeouts() { return nstAvgSansTimeouts; }

	public float getServTimeAvgSansTimeoutsFromQStats() {
		return servTimeAvgSansTimeoutsFromQStats;
	}

	public float getRespTimeAvgSansTimeoutsFromQStats() {
		return respTimeAvgSansTimeoutsFromQStats;
	}

	public float getDispatchRateFromQStats() { return dispatchRateFromQStats; }
	public float getAvgQLength() { return avgQLength; }
	public float getExecFromQStats() { return execFromQStats; }
	public float getServTimeVariance() { return servTimeVariance; }
	public float getWaitTimeAverageSansTimeouts() { return waitTimeAverageSansTimeouts; }
	public float getDlg1stNonAdmRateAverage() { return dlg1stNonAdmRate; }
	public float getDlgRtmNonAdmRateAverage() { return dlgRtmNonAdmRate; }
	public float getNonDlgNonAdmRateAverage() { return nonDlgNonAdmRate; }
	public float getDlgInitMsgDspRate() { return dlgInitMsgDspRate; }
	public float getDlgAdmRateAverage() { return dlgAdmRate; }

	public float getFractile() { return fractile; }
	public boolean isRespTimeGoal() { return isRespTimeGoal; }

	public void setRespTimeGoal(boolean respTimeGoal) { this.isRespTimeGoal = respTimeGoal; }

	/**
	 * For a response-time goal it returns the average including timeouts, or 0 when nothing
	 * completed; otherwise it returns the fractile.
	 */
	public float getPerfMetric() {
		if (isRespTimeGoal)
			return (completionRateInclTimeouts > 0) ? respTimeAvgInclTimeouts : 0f;
		else
			return fractile;
	}

	public float getArrivalRateNoAdmissionControl() { return arrivalRateNoAdmCtrl; }

	public boolean isDialogInitiator() { return isDialogInitiator; }
}
