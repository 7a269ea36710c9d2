package com.ibm.apc.xd.demand.predictors.homebrew;

import com.ibm.apc.helpers.GenericsHelpers;
import com.ibm.apc.utility.impl.UtilityFunctionClosedLoop;
import com.ibm.apc.xd.demand.predictors.APCXDDemandPredictor;
import com.ibm.apc.xd.helpers.APCXDPlmtConfig;
import com.ibm.ws.xd.placement.interfaces.UtilityFunction;
import com.ibm.wsmm.comm.CommFactory;
import com.ibm.wsmm.common.UtilityFunctionAlwaysOne;
import com.ibm.wsmm.common.WsmmAdapter;
import com.ibm.wsmm.common.WsmmConfigBase;
import com.ibm.wsmm.grm.comm.StatsReceiver;
import com.ibm.wsmm.rqm.QStats;
import com.ibm.wsmm.rqm.gradeStats;

import java.util.Collection;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Home-brew predictor that receives and processes data directly from the GRM/RQM layer
 * (as opposed to from a higher-level aggregator like ARFM)
 */
public class APCXDHomeBrewPredictor implements APCXDDemandPredictor {	
	private final static String fullClassName = APCXDHomeBrewPredictor.class.getName();
	private final static String shortClassName = fullClassName.substring(fullClassName.lastIndexOf('.')+1);
	private final static String className = null;
	private final static Logger logger = Logger.getLogger(fullClassName, null);
	
	// QStats older than this value are removed from the lists for a given GW/module
	private static final long BUCKET_DEPTH_MS = 60000;
	// This is how "long" we will wait before declaring a given GW a corpse and removing its
	// data from the stats buckets
	private static final long DEAD_AFTER_MS = 2 * 60000;
	// Factor to use when exponentially smoothing throughput, response time and service time.
	private static final float SMOOTH_FACTOR = 0.90f;
	// Alpha value to use when computing utility functions
	private static final float ALPHA_HACK = 28.0f;
	
	// Think time (in seconds) to use when computing utility functions
	private static final float THINKTIME_S_HACK = 0.33f;
	
	// Response-time goal (in seconds) that this class assumes when computing utility functions
	private static final float RT_GOAL_S_HACK = 0.2f;


	private final String receiverName;
	private final String cellName;

	// This contains a collection of QStats for various GWs/modules; the oldest ones
	// are removed automatically when they fall out of the bucket depth.
	private BucketOStats statBucket;
	
	private final WsmmAdapter wa;
	private final WsmmConfigBase wsmmCfgBase;

	// This is the StatsReceiver listening on the WSMM bus.
	private StatsReceiver qStatsRcvr = null;

	public APCXDHomeBrewPredictor(String cellName) {
		this.cellName = cellName;

		this.wsmmCfgBase =  APCXDPlmtConfig.getWsmmConfigBase(cellName);
		this.wa = APCXDPlmtConfig.getWsmmAdapter(cellName);
		this.receiverName = shortClassName + "[" + cellName + "]";
	}
	
	public Map<String, Map<String, Float>> getThickLimits() {	
		return GenericsHelpers.newHashMap();
	}

	/**
	 * Before start(), or after stop(), statBucket is null, so every cluster gets a constant
	 * utility of one.
	 */
	public UtilityFunction[] getUtilities(String[] clusterNames) {
		UtilityFunction[] rc = new UtilityFunction[clusterNames.length];

		if (null != statBucket){

			for(int i = 0; i < rc.length; i++){	
				rc[i] = computeUtilityFor(clusterNames[i]);		
			}
		} else {
			for(int i = 0; i < rc.length; i++){	
				rc[i] = new UtilityFunctionAlwaysOne();		
			}
		}
		
		return rc;
	}

	/**
	 * Builds a closed-loop utility from smoothed throughput, response time and service time taken
	 * from the buffered QStats, oldest first.
	 */
	private UtilityFunction computeUtilityFor(String clusterName) {
		float tps = 0;
		float resptmS = 0;
		float servicetmS = 0;
		
		Collection<QStats> mqs = statBucket.getQStatsForModule(clusterName);// this accesses allStatsForM, but not allLists

		for (QStats gs : mqs) {
			long duration = gs.endTime - gs.beginTime;

			for (int i=0; i<gs.moduleStats.length; i++) {
				gradeStats curGs = gs.moduleStats[i];
				// Only the first module entry whose name matches the cluster is used from each
				// QStats.
				if (!gs.moduleParms[i].name.equals(clusterName)) {
					continue;
				}
				
				long serviced = curGs.serviced;
				// A zero-length interval or no serviced requests ends that QStats without a
				// sample, which avoids dividing by zero.
				if (duration <= 0 || serviced <= 0) {
					break;
				}
				
				// For example, 450 serviced over a 3000 ms interval gives 150 requests per second.
				float qTPS = 1000f * serviced / duration;
				// The per-request totals are divided by 1000 to give seconds, so 9000 total over
				// 450 requests gives 0.02 s.
				float qRespTM = ((float) curGs.resptm) / serviced / 1000f;
				float qServiceTM = ((float) curGs.servicetm) / serviced / 1000f;

				// Zero marks "no sample yet", so the first sample is taken as is and later ones
				// are blended at 90 percent old to 10 percent new.
				if (0f == tps) {
					tps = qTPS;
				} else {
					tps = tps * SMOOTH_FACTOR + qTPS * (1-SMOOTH_FACTOR);
				}

				if (0f == resptmS) {
					resptmS = qRespTM;
				} else {
					resptmS = resptmS * SMOOTH_FACTOR + qRespTM * (1-SMOOTH_FACTOR);
				}

				if (0f == servicetmS) {
					servicetmS = qServiceTM;
				} else {
					servicetmS = servicetmS * SMOOTH_FACTOR + qServiceTM * (1-SMOOTH_FACTOR);
				}
				break;
			} // end for curGS
		} // end for mqs
		
		UtilityFunction rc = null;
		if (0f != tps && 0f != resptmS && 0f != servicetmS) {
			// Closed-loop population, e.g. 150 tps times (0.02 + 0.33) s gives 52.5, which rounds
			// up to 53.
			int concurrency = (int) Math.ceil(tps * (resptmS + THINKTIME_S_HACK));
			
			rc = new UtilityFunctionClosedLoop(concurrency, THINKTIME_S_HACK, RT_GOAL_S_HACK, ALPHA_HACK, servicetmS);
		} else {
			rc = new UtilityFunctionAlwaysOne();
		}
		
		return rc;
	}

	public void start() {
		// The bucket is created before the receiver starts, so consumeStats never sees a null
		// bucket once delivery begins.
		statBucket = new BucketOStats(BUCKET_DEPTH_MS, DEAD_AFTER_MS);
		qStatsRcvr = CommFactory.getStatsReceiver(wa,  new QStatsRcvr(), wsmmCfgBase, receiverName);
	}

	public void stop() {
		if (null != qStatsRcvr) {
			qStatsRcvr.shutdown();
			qStatsRcvr = null;
		}

		// After this, getUtilities falls back to constant utilities until start() runs again.
		statBucket = null;
	}
		
	private class QStatsRcvr implements StatsReceiver.Client {
		public void consumeStats(String gwId, QStats qs) {			
			if (logger.isLoggable(Level.FINER)) logger.entering(className, "consumeStats", receiverName + " [" + gwId + "] got qs = " + qs);
			// A QStats whose parallel arrays differ in length is dropped, because
			// computeUtilityFor indexes moduleParms and moduleStats together.
			if (qs.grades.length == qs.params.size() && qs.moduleParms.length == qs.moduleStats.length) {
				statBucket.addStat(qs);
			} else {
				if (logger.isLoggable(Level.FINER)) logger.logp(Level.FINER, className, "consumeStats", "'moduleParms' and 'moduleStats' are of different lengths, ignoring qstats.");
			}
		}
	}
}
