package com.ibm.wsmm.grm;

import com.ibm.wsmm.common.ClassParams;
import com.ibm.wsmm.common.DiscretionaryParams;
import com.ibm.wsmm.common.FullPathName;
import com.ibm.wsmm.common.WsmmAdapter;
import com.ibm.wsmm.common.WsmmFullAdapter;
import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsmm.common.XdServer;
import com.ibm.wsmm.grm.comm.AllocSequencer;
import com.ibm.wsmm.grm.model.CQN_Model;
import com.ibm.wsmm.grm.model.ClassModel;
import com.ibm.wsmm.grm.model.ClassObs;
import com.ibm.wsmm.grm.model.DlgDspRateCalculator;
import com.ibm.wsmm.grm.model.MM1_Model;
import com.ibm.wsmm.grm.model.MMK_Model;
import com.ibm.wsmm.grm.model.NomSrvTimeCalculator;
import com.ibm.wsmm.grm.model.RatioCalculator;
import com.ibm.wsmm.grm.model.StatsData;
import com.ibm.wsmm.grm.parsers.GRMConfig;
import com.ibm.wsmm.log.DebugLogger;
import com.ibm.wsmm.log.Logger;
import com.ibm.wsmm.log.LoggerFactory;
import com.ibm.wsmm.rqm.QStats;
import com.ibm.wsmm.rqm.ServerStats;
import com.ibm.wsmm.rqm.ServerStatsAndSum;
import com.ibm.wsmm.util.StatsCollector;

import java.io.StringWriter;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class GatewayData {
	private final Logger logger;
	private final DebugLogger detailLogger;

	public final String gatewayName;
	public final String targetCellName;
	private final String constellation;

	private final String relModuleName;
	private final String fqModuleName;

	private final String proxyId;

	// Cached data

	public String[] classNames = new String[] {};

	public String[] txClassNames = new String[] {};

	public int[] curWeights = new int[] {};
	public int[] curAlloc = new int[] {};
	public ClassModel[] classModels = new ClassModel[] {};
	public ClassModel[] txClassModels = new ClassModel[] {};
	public double[] SPLStar = new double[] {};
	public double[] utility = new double[] {};
	public double seenSpl[] = new double[] {};
	public double seenUtil[] = new double[] {};
	public AllocSequencer.GwAlloc serverAlloc = null;

	// --------------------- Administrative Data -------------------------
	private final static class Detail {}
    private final GRMConfig GRMConf;
    public final Controller controller;
    public final LoggerFactory lf;

    /** The protocol family this GatewayData belongs to. */
    private final String protocolFamily ;
    public final boolean needsNomSvcTimes;
    public Set<XdServer> runningServers = null;
    public Map<XdServer, StatsCollector<ServerStatsAndSum>> collectedServerStats = null;
    public Map<Long, StatsComposition> inComposition = null;
    public long latestStatsTime = 0;

    // The array nomSrvTimeCal[] tracks NSTs for all classes.
    public NomSrvTimeCalculator nomSrvTimeCal[] = new NomSrvTimeCalculator[0];

    // controlsAdmissionForCpuOverload() || controlsAdmissionForMemoryOverload(),
    // computed once in the constructor
    public final boolean dlgAdmCtrlEnabled;
    private int gwAlloc;

    public RatioCalculator ratioCal[] = new RatioCalculator[0];

    // One dispatch rate calculator per class, indexed like classNames.
    public DlgDspRateCalculator[] dlgDspRateCal = new DlgDspRateCalculator[0];

    public final String proxyKey;
    private QStats[] qStats;
	private int index;
	private int winSizeInPeriod;

    public GatewayData(GRMConfig c, ServerStats s, LoggerFactory LF, Controller controller, String proxyKey) {

        this.targetCellName = s.slow.cellName;
        this.constellation = s.slow.constellation;
        this.gatewayName = s.slow.gwId;
        this.relModuleName = s.slow.gwModule;
        this.fqModuleName = FullPathName.cellQualifyName(this.targetCellName, this.relModuleName);
        this.proxyId = s.slow.proxyId;
        this.proxyKey = proxyKey;
        this.lf = LF ;
        this.logger = LF.register(this.getClass(), "WSMM", "com.ibm.wsmm.nls.Messages");
        this.detailLogger = LF.register(Detail.class.getName(), "WSMM_DETAIL", "com.ibm.wsmm.nls.Messages");
        GRMConf = c ;
		winSizeInPeriod = GRMConf.getWindowSizeInPeriods();
		index = 0;
		qStats = new QStats[winSizeInPeriod];
        this.needsNomSvcTimes = s.slow.needsNomSvcTimes;
        this.runningServers = new HashSet<XdServer>();
        this.collectedServerStats = new HashMap<XdServer, StatsCollector<ServerStatsAndSum>>();
        this.inComposition = new HashMap<Long, StatsComposition>();
        this.nomSrvTimeCal = new NomSrvTimeCalculator[] {};

        // Stats built from ServerStats are always treated as SIP, so the admission control checks
        // use that family.
        this.protocolFamily = "SIP";
        dlgAdmCtrlEnabled = QStats.controlsAdmissionForCpuOverload(this.protocolFamily)
                            || QStats.controlsAdmissionForMemoryOverload(this.protocolFamily);
        ratioCal = new RatioCalculator[] {};
        dlgDspRateCal = new DlgDspRateCalculator[] {};

        this.controller = controller;
    }

    public GatewayData(GRMConfig c, QStats s, LoggerFactory LF, Controller controller, String proxyKey) {
		this.targetCellName = s.cellName;

		this.constellation = s.constellation;

		this.gatewayName = s.gwId;

		this.relModuleName = s.gwModule;
		this.fqModuleName = FullPathName.cellQualifyName(this.targetCellName, this.relModuleName);

		this.proxyId = s.proxyId;
		this.proxyKey = proxyKey;

        this.lf = LF;
        this.logger = LF.register(this.getClass(), "WSMM", "com.ibm.wsmm.nls.Messages");
        this.detailLogger = LF.register(Detail.class.getName(), "WSMM_DETAIL", "com.ibm.wsmm.nls.Messages");

        this.GRMConf = c ;
		winSizeInPeriod = GRMConf.getWindowSizeInPeriods();
		index = 0;
		qStats = new QStats[winSizeInPeriod];
        this.needsNomSvcTimes = s.needsNomSvcTimes;
        this.runningServers = new HashSet<XdServer>();
        this.collectedServerStats = new HashMap<XdServer, StatsCollector<ServerStatsAndSum>>();
        this.inComposition = new HashMap<Long, StatsComposition>();
        this.nomSrvTimeCal = new NomSrvTimeCalculator[] {};

        this.protocolFamily = s.getProtocolFamily();

        this.dlgAdmCtrlEnabled = s.controlsAdmissionForCpuOverload() || s.controlsAdmissionForMemoryOverload();
        ratioCal = new RatioCalculator[] {};
        dlgDspRateCal = new DlgDspRateCalculator[] {};

        this.controller = controller;
	}


    @Override
    public boolean equals(Object obj) {
        if (obj instanceof GatewayData) {
            GatewayData other = (GatewayData) obj;
            // Two gateways are equal when gateway name and target cell match. hashCode is not
            // overridden, so hashed collections will not treat equal gateways as one key.
            return other.gatewayName.equals(this.gatewayName) && other.targetCellName.equals(this.targetCellName);
        } else {
            return false;
        }
    }

    public Set<GatewayData> getPeerGateways() {
        // Returns null when the controller knows no gateways for this protocol and module pair;
        // callers must check for it.
        Set<GatewayData> ret = this.controller.getGateways(this.protocolFamily, fqModuleName);
        if (ret == null) {
           if (logger.isDebugEnabled()) {
               logger.debug("Strange! Unknown <protocol, module> pair. gateway: " + this.gatewayName +
                       "; protocol: " + this.protocolFamily + "; module: " + this.fqModuleName);
           }
        }

        return ret;
    }

    /** If we have already records of this server as running on this gateway, do nothing.
     * Otherwise, record the fact that this server is running on this gateway and register it
     * with the pending compositions and the per-class calculators.
     *
     * @param x the XdServer
     */
    public void noteRunningServer (XdServer x) {
        if (detailLogger.isEntryEnabled())
            detailLogger.entry("noteRunningServer", new Object[] {this.gatewayName, x});

        if (this.runningServers.contains(x)) {
            //Nothing changed
        } else {
            this.runningServers.add(x);
            // A new server gets an empty statistics window and is expected by every composition
            // still pending, so those wait for its stats.
            this.collectedServerStats.put(x, new StatsCollector<ServerStatsAndSum>(winSizeInPeriod));

            synchronized (this.inComposition) {
                for (StatsComposition current : inComposition.values()) {
                    current.addRunningServer(x);
                }
            }

            if (logger.isDebugEnabled()) {
                logger.debug("Added a new server " + x + ". runningServers: " + this.runningServers +
                        "; collectedServerStats: " + this.collectedServerStats + "; inComposition: " + this.inComposition);
            }

            for (int clndx = 0; clndx < this.nomSrvTimeCal.length; ++clndx) {
                this.nomSrvTimeCal[clndx].addRunningServer(x);
            }

            for (int clndx = 0; clndx < this.ratioCal.length; ++clndx) {
                this.ratioCal[clndx].addRunningServer(x);
            }
        }

        if (detailLogger.isEntryEnabled()) {
            detailLogger.exit("noteRunningServer");
        }
    }

    /** If the set argument we get is the same as the set on record, do nothing.  Otherwise, delete
     * any servers not on the new set but on the record, then add any new servers.
     *
     * @param newServerSet new set of servers
     */
    public void noteRunningServers(Set<XdServer> newServerSet) {

        if (detailLogger.isEntryEnabled()) {
            detailLogger.entry("noteRunningServers", new Object[] {this.gatewayName, newServerSet});
        }

        if (newServerSet == null) {
            if (detailLogger.isEntryEnabled()) {
                detailLogger.exit("noteRunningServers", "newServerSet is null");
            }

            return;
        }

        // 1. Remove servers that are no longer running.
        boolean hasRemovedServers = false;
        Iterator<XdServer> iter = this.runningServers.iterator();

        while(iter.hasNext()) {
            XdServer cs = iter.next();
            // A server missing from the new set is dropped together with its statistics window.
            if (newServerSet.contains(cs) == false) {
                iter.remove();
                this.collectedServerStats.remove(cs);
                hasRemovedServers = true;
            }
        }

        // * If the set has not changed, do nothing.
        if ((hasRemovedServers == false) &&
            (this.runningServers.size() == newServerSet.size())) {

            if (detailLogger.isEntryEnabled()) {
                detailLogger.exit("noteRunningServers", "Server set does not change.");
            }

            return;
        }

        // 2. Add new servers.
        for (XdServer cs : newServerSet) {
            if (this.runningServers.contains(cs) == false) {
                this.runningServers.add(cs);
                this.collectedServerStats.put(cs, new StatsCollector<ServerStatsAndSum>(winSizeInPeriod));
            }
        }

        if (logger.isDebugEnabled()) {
            logger.debug("On gateway " + gatewayName + " after noting servers, ", new Object[] {
                    "GatewayData.runningServers is " + this.runningServers,
                    "GatewayData.collectedServerStats is " + this.collectedServerStats});
        }

        for (int clndx = 0; clndx < this.nomSrvTimeCal.length; ++clndx) {
            this.nomSrvTimeCal[clndx].adjustRunningServers(newServerSet);
        }

        for (int i = 0; i < this.ratioCal.length; i++) {
            this.ratioCal[i].adjustRunningServers(newServerSet);
        }

        if (detailLogger.isEntryEnabled()) {
            detailLogger.exit("noteRunningServers", "Server set is really updated.");
        }
    }

    public double getSumDlgDspRateInProtModule() {

		// returns sum of DlgDspRate for all gateways in the given protocol's module
        return this.controller.getSumDlgDspRate(this.protocolFamily, fqModuleName);
	}

	public double getDlgDspRate(String statClsName) {
        DlgDspRateCalculator ddrc = getDlgDspRateCalculator(statClsName);
        return ddrc == null ? 0.0 : ddrc.getDlgDspRate();
	}

    public double getDlgInitMsgDspRate(final String statClsName) {
        final DlgDspRateCalculator ddrc = getDlgDspRateCalculator(statClsName);
        return ddrc == null ? 0.0 : ddrc.getDlgInitMsgDspRate();
    }

    public double getMsgDspRate(final String statClsName) {
        final DlgDspRateCalculator ddrc = getDlgDspRateCalculator(statClsName);
        return ddrc == null ? 0.0 : ddrc.getMsgDspRate();
    }

    public DlgDspRateCalculator getDlgDspRateCalculator(final String statClsName) {
        // Returns null for an unknown class; the rate getters above turn that into 0.0.
        int cli = WsmmUtils.indexOf_SA(classNames, statClsName);

        if (cli < 0)
            return null;

        return dlgDspRateCal[cli];
    }

	public double getAvgDlgInitMsgDspRate(String className) {
			
		// Average dialog initiation message rate as computed by the class observer.
			
		int c = WsmmUtils.indexOf_SA( classNames, className );
		if ( c < 0 ) return 0.0;
		
		ClassObs ao = classModels[c].getObs();
		if (ao == null) return 0.0;
		else return ao.getAvgDlgInitMsgRate();
	}

    /**
     * The goodness figure is a measure of how closely the smoothed dialog
     * initiation dispatch rate of this gateway tracks the average dialog
     * initiation message rate, per class -- higher is better.
     * For each class, the normalized difference between the two rates,
     * damped by a factor of 0.9, is the flow badness; the class preparedness
     * is 1 minus the flow badness.  The gateway goodness is the mean
     * preparedness over all classes, or 1 if there are no classes.
     *
     * @return Double carrying a Gateway's "goodness figure"
     */
    public double getGoodnessFigure() {

        double gwGoodness = 0;
        int gcidx = 0;

        // This loop reads classModels[iix].getObs() without a null check, so each class model must
        // have an observer.
        for (int iix = 0; iix < this.classNames.length; iix++) {
            // smoothed rate (see class DlgDspRateCalculator)
            double smoothdDlgInitMsgRate = this.dlgDspRateCal[iix].getDlgInitMsgDspRate();
            // average rate as seen by the class observer
            double admittedDlgAvgRate = this.classModels[iix].getObs().getAvgDlgInitMsgRate() ;

            double flowBadness;

            double largerDlgInitMsgRate = Math.max(smoothdDlgInitMsgRate, admittedDlgAvgRate);

            // Both rates must be positive for the ratio to mean anything. Example: smoothed 8 and
            // average 10 give raw badness 2/10 = 0.2, damped to 0.18, so preparedness is 0.82.
            if ((largerDlgInitMsgRate > 1e-08) && (smoothdDlgInitMsgRate > 0)) {

                // The further the two rates are apart, the less prepared the gateway is.
                double rawFlowBadness = Math.abs(smoothdDlgInitMsgRate - admittedDlgAvgRate) / largerDlgInitMsgRate;
                // Damp the badness so it never reaches 1.
                double damper = 0.9 ;
                flowBadness = damper * rawFlowBadness;
            } else {
                //If we are in no load situation, we assume that we are ready to take any amount of arrivals to this class.
                flowBadness = 0.0;
            }

            // Lower flowBadness is good; higher gwGoodness is good.
            double preparedness = ((double) 1) - flowBadness;
            gwGoodness += preparedness;
            gcidx += 1;
            if (logger.isDebugEnabled()) logger.debug("Proxy-based flow prep: const=" + this.constellation +
                        ", class=" + this.classNames[iix] + ", gw=" + this.gatewayName + ", smoothdDlgInitMsgRate=" + smoothdDlgInitMsgRate + ", averageDlgInitmsgRate=" + admittedDlgAvgRate + ", flowBadness=" + flowBadness);
        }

        if (gcidx > 0) {
            gwGoodness = gwGoodness / gcidx;
        } else {
            gwGoodness = 1;
        }

        if (logger.isDebugEnabled()) logger.debug("Proxy-based gw prep: const=" + this.constellation +
            ", gw=" + this.gatewayName + ", gwGoodness=" + gwGoodness);

        return gwGoodness;
    }

    /**
     * 1. Adds a QStats to this GaetwayData.
     * 2. Extracts ServerStats from a StatsComposition and puts the ServerStats into this GatewayData.
     * 3. Updates the nominal service time calculators.
     * 4. Updates the ratio calculators.
     * 5. Updates the models
     *
     * @param sc the source StatsComposition
     */
    private void consumeStatsComposition(StatsComposition sc) {
        if (detailLogger.isEntryEnabled()) {
            detailLogger.entry("consumeStatsComposition", "StatsComposition.QStats.endTime: " +
                sc.getQStatsEndTime());
        }

        addQStats(sc.getQStats());

        Map<XdServer, ServerStatsAndSum> stts = sc.getServerStats(); //per server

        // Stats from servers dropped since the composition began have no window and are skipped.
        // The calculators below still receive every server's stats.
        for (XdServer xds : stts.keySet()) {
            StatsCollector<ServerStatsAndSum> col =
                    this.collectedServerStats.get(xds);

            if (col == null) {
                if (logger.isDebugEnabled()) logger.debug(
                    "A server is stopped or removed after its ServerStats has been received. Server: " + xds);
            } else {
                col.add(stts.get(xds));
            }
        }

        for (int clndx = 0; clndx < this.nomSrvTimeCal.length; ++clndx) {
            this.nomSrvTimeCal[ clndx ].putServerStats(sc.serverStats);
        }

        for (int i = 0; i < this.ratioCal.length; i++) {
            this.ratioCal[i].putServerStats(sc.serverStats);
        }

        // The models train only after the QStats and server stats have been stored, so the
        // observers see this period's data.
        updateModels();

        if (detailLogger.isEntryEnabled()) {
            detailLogger.exit("consumeStatsComposition");
        }
    }

    private int addTxClassModel(
                            String statClsName,
                            long statsRcvTmMllis // translates into "seen time"
                           ) {
        // The models are built with lf, so a missing factory is reported and thrown before any
        // array is replaced, leaving the per-class arrays consistent.
        if (this.lf == null) {
            IllegalStateException ise = new IllegalStateException("lf==null in {"
                + this.getClass().getName()
                + ": gw="
                + this.gatewayName
                + ", const="
                + this.constellation
                + "}.addTxClassModel(className="
                + statClsName
                + ")!" );
            if (this.logger != null) this.logger.error("WCORE_GENLERR", new Object[]{null, WsmmUtils.fmt(ise)});

            throw ise;
        }

        // Grows the transaction-class arrays by one, keeping txClassNames and txClassModels
        // parallel. Transaction classes always use CQN_Model, whatever the configured queue type.
        int oldsize = this.txClassNames != null ? this.txClassNames.length : 0;

        ClassModel[] oldtxcls = this.txClassModels;
        String[] oldtxclname = this.txClassNames;

        this.txClassNames = new String[oldsize + 1];
        this.txClassModels = new ClassModel[oldsize + 1];

        for (int i = 0; i < oldsize; i++) {
            this.txClassNames [i] = oldtxclname [i];
            this.txClassModels [i] = oldtxcls [i];
        }

        this.txClassNames [oldsize] = statClsName;
        this.txClassModels [oldsize] =
                new CQN_Model(GRMConf, gatewayName, statClsName, this,
                                fqModuleName, this.lf);
        this.txClassModels [oldsize].setFirstStatsTime(statsRcvTmMllis);

        return oldsize;
    }

    private int addClassModel (
                            String statClsName,
                            long statsRcvTmMllis // translates into "seen time"
                           ) {
        // The models are built with lf, so a missing factory is reported and thrown before any
        // array is replaced, leaving the per-class arrays consistent.
        if (this.lf == null) {
            IllegalStateException ise = new IllegalStateException("lf==null in {"
                + this.getClass().getName()
                + ": gw="
                + this.gatewayName
                + ", const="
                + this.constellation
                + "}.addClassModel(className="
                + statClsName
                + ")!" );
            if (this.logger != null) this.logger.error("WCORE_GENLERR", new Object[]{null, WsmmUtils.fmt(ise)});

            throw ise;
        }

        int oldsize = this.classNames != null ? this.classNames.length : 0;

        int[] curWeightsOld = this.curWeights;
        int[] curAllocOld = this.curAlloc;
        double[] SPLStarOld = this.SPLStar;
        double[] utilityOld = this.utility;
        double[] seenSplOld = this.seenSpl;
        double[] seenUtilOld = this.seenUtil;
        ClassModel[] cms = this.classModels;
        String[] cns = this.classNames;
        NomSrvTimeCalculator[] oldns = this.nomSrvTimeCal;
        RatioCalculator[] oldrc = this.ratioCal;
        DlgDspRateCalculator[] olddrc = this.dlgDspRateCal;

        // Every per-class array is rebuilt one slot longer and the old entries copied, so all of
        // them stay parallel to classNames. Any new per-class array must be grown here too, or
        // lookups by class index will fail or go out of bounds.
        this.curWeights = new int[oldsize + 1];
        this.curAlloc = new int[oldsize + 1];
        this.SPLStar = new double[oldsize + 1];
        this.utility = new double[oldsize + 1];
        this.seenSpl = new double[oldsize + 1];
        this.seenUtil = new double[oldsize + 1];
        this.classNames = new String[oldsize + 1];
        this.classModels = new ClassModel[oldsize + 1];
        this.nomSrvTimeCal = new NomSrvTimeCalculator[oldsize + 1];

        this.ratioCal = new RatioCalculator[oldsize + 1];
        this.dlgDspRateCal = new DlgDspRateCalculator[oldsize + 1];

        for (int i = 0; i < oldsize; i++) {
            this.curWeights [i] = curWeightsOld [i];
            this.curAlloc [i] = curAllocOld [i];
            this.SPLStar [i] = SPLStarOld [i];
            this.utility [i] = utilityOld [i];
            this.seenSpl [i] = seenSplOld [i];
            this.seenUtil [i] = seenUtilOld [i];
            this.classNames [i] = cns [i];
            this.classModels [i] = cms [i];
            this.nomSrvTimeCal [i] = oldns [i];
            this.ratioCal [i] = oldrc [i];
            this.dlgDspRateCal [i] = olddrc [i];
        }

        this.classNames [oldsize] = statClsName;
        // A new class starts with zero weight, allocation, SPL, utility and seen values until the
        // models train on it.
        this.utility[oldsize] = this.SPLStar[oldsize] = this.curWeights[oldsize] = this.curAlloc[oldsize] = 0;
        this.seenSpl[oldsize] = this.seenUtil[oldsize] = 0;
        this.nomSrvTimeCal[oldsize] = new NomSrvTimeCalculator(this, statClsName,
            this.GRMConf.getNomSrvTimeHalfLife());
        this.ratioCal[oldsize] = new RatioCalculator(this, statClsName,
            this.GRMConf.getRatioHalfLife());
        this.dlgDspRateCal[oldsize] = new DlgDspRateCalculator(this, statClsName, this.GRMConf);

        // The queue type picks the model: "MMM" gives MMK_Model, "CQN" gives CQN_Model, and any
        // other value gives MM1_Model. The match ignores case.
        String model = GRMConf.getQueueType();
        if (model.equalsIgnoreCase("MMM")) {
            this.classModels [oldsize] =
                    new MMK_Model(GRMConf, gatewayName, statClsName, this,
                        fqModuleName, this.lf);
        } else if (model.equalsIgnoreCase("CQN")) {
            this.classModels [oldsize] =
                    new CQN_Model(GRMConf, gatewayName, statClsName, this,
                        fqModuleName, this.lf);
        } else {
            this.classModels [oldsize] =
                    new MM1_Model(GRMConf, gatewayName, statClsName, this,
                        fqModuleName, this.lf);
        }
        this.classModels [oldsize].setFirstStatsTime(statsRcvTmMllis);

        return oldsize;
    }

	public QStats getQStats(int idx) {
		if (idx >= winSizeInPeriod)
			return null;
		// qStats is a ring buffer of winSizeInPeriod slots; index is the slot last written by
		// addQStats. idx 0 is the newest entry, idx 1 the one before, wrapping past slot 0.
		// Example: with winSizeInPeriod 5 and index 1, idx 3 maps to slot 1 - 3 + 5 = 3. Slots not
		// yet written return null, and idx at or beyond the window size returns null.
		return qStats[index - idx < 0 ? index - idx + winSizeInPeriod
				: index - idx];
	}

	// Test we have load in window
	public boolean hadLoadRecently() {
		// Scans the window from newest to oldest, stopping at the first class that serviced any
		// request; empty slots are skipped.
		for (int i = 0; i < winSizeInPeriod; i++) {
			QStats qs = getQStats(i); // get in time order
			if (qs != null)
				for (int j = 0; j < qs.Q.length; j++)
					if (qs.Q[j].serviced > 0)
						return true;
		}
		return false;
	}

    public void addQStatsForTxClass (QStats newstatlist) {

       for (int i = 0; i < newstatlist.subclassParms.length; i++) {

            if (txClassNames == null) {

                addTxClassModel(newstatlist.subclassParms[i].name, newstatlist.endTime);

            } else {
            	// An unknown transaction class is added with the QStats end time as its first
            	// statistics time.
            	int ndx = WsmmUtils.indexOf_SA(txClassNames, newstatlist.subclassParms[i].name);
            	if ( ndx == -1) {

                   addTxClassModel(newstatlist.subclassParms[i].name, newstatlist.endTime);

            	}
            }

        }
        return;
    }

    public void addQStats (QStats newstatlist) {
        // The slot index is advanced before the write, so index always names the newest entry;
        // getQStats relies on this. The first QStats therefore lands in slot 1, not slot 0, unless
        // the window holds a single period.
        index += 1;
        if (index >= winSizeInPeriod) index = 0;
        qStats[index] = newstatlist;

        if (detailLogger.isDebugEnabled()) {
            detailLogger.debug("Noting classes and updating DlgDspRateCalculators for gateway " + this.gatewayName);
        }
        double newTotalDlgDspRate = 0;
        // Each grade in the QStats is a class name; a grade not seen before gets a new class model
        // and calculators, so every per-class array grows by one and stays indexed like
        // classNames.
        for (int i = 0; i < newstatlist.grades.length; i++) {
            int ndx = 0;

            if (classNames == null) {
                ndx = addClassModel(newstatlist.grades[i], newstatlist.endTime);
            }
            else {
                ndx = WsmmUtils.indexOf_SA(classNames, newstatlist.grades[i]);
                if (ndx == -1)
                    ndx = addClassModel(newstatlist.grades[i], newstatlist.endTime);
            }

            DlgDspRateCalculator c = dlgDspRateCal[ndx];
            c.putQStats( newstatlist );
            newTotalDlgDspRate += c.getDlgDspRate();
            if (detailLogger.isDebugEnabled()) detailLogger.debug("ddrc[" + classNames[ndx] + "] = " + c);
        }
        // The total is recomputed from every grade in this QStats and replaces the gateway's
        // previous total with the controller; classes absent from this QStats add nothing to it.
        this.controller.setDlgDspRate(this.protocolFamily, fqModuleName, newstatlist.gwId, newTotalDlgDspRate);

        latestStatsTime = newstatlist.endTime;
    }

	public void updateModels() {
		{
			for (int i = 0; i < classModels.length; i++) {
				ClassObs obs = classModels[i].getObs();
				// train runs before the seen SPL and utility are read, so the cached values come
				// from this period.
				obs.train();
				seenSpl[i] = obs.getSeenSpl();
				seenUtil[i] = obs.getSeenUtil();
				if (logger.isDebugEnabled()) logger.debug("For gw=" + this.gatewayName
				    + ", class=" + this.classNames[i]
				    + ", seenUtil := " + seenUtil[i] );
			}
			return;
		}
	}

    public void updateModelsForTxClass() {
        for (int i = 0; i < txClassModels.length; i++) {
            ClassObs obs = txClassModels[i].getObs();
            // Transaction-class models are trained separately and cache no seen values.
            obs.trainForTxClass();
            if (logger.isDebugEnabled()) logger.debug("For gw=" + this.gatewayName
                + ", class=" + this.txClassNames[i] );
        }
    }

    /** ClassParams used when the request class is unknown to this gateway. */
    private static final ClassParams bestEffort = new DiscretionaryParams(100, 60000);

    public ClassParams getClassParams(final String statcls) {
        final int ndx = WsmmUtils.indexOf_SA(classNames, statcls);
        // A class unknown to this gateway gets discretionary best-effort parameters instead of
        // null.
        if (ndx < 0) {
            return bestEffort ;
        }

        return classModels[ndx].getObs().getClassParams();
    }


    /**
     * Service time sans timeouts.  See class StatsData.
     * 
     * @return services times sans timeout averaged over all service classes for this gateway
     */
    public double computeAverageSvcTimeSansTimeouts() {
        double rateSum = 0.0;
        double svcTimeSum = 0.0;
        // Classes are weighted by completion rate. Example: 100 ms at rate 3 and 200 ms at rate 1
        // give (300 + 200) / 4 = 125 ms. With zero total rate the result is 0.
        for (int i = 0; i < classNames.length; i++) {
            StatsData sd = classModels[i].getObs().getStatsData();

            // Completion-rate weighted average of the per-class service times.
            float servTimeAverage = sd.getServTimeAverageSansTimeouts();
            float completionRate = sd.getCompletionRateSansTimeouts();

            rateSum += completionRate;
            svcTimeSum += (servTimeAverage * completionRate);
        }

        if (rateSum != 0) {
            return svcTimeSum / rateSum;
        }

        return 0.0d;
    }

    public float getMu (String statClsName) {
        int idx = WsmmUtils.indexOf_SA( classNames, statClsName );

        if (idx < 0 || classModels[idx] == null)
            return (float) 0.0;
        else {
            return classModels[idx].getObs().getMu();
        }
    }

    public float getRespTime (String statClsName) {
        int idx = WsmmUtils.indexOf_SA( classNames, statClsName );

        if (idx < 0 || classModels[idx] == null)
            return (float) 0.0;
        else
            return classModels[idx].getRespTime();
    }

    public float getPerfMetric (String statClsName) {
        int idx = WsmmUtils.indexOf_SA( classNames, statClsName );

        if (idx < 0 || classModels[idx] == null)
            return (float) 0.0;
        else
            return classModels[idx].getPerfMetric();
    }

    public float getLambda (String statClsName) {
        int idx = WsmmUtils.indexOf_SA( classNames, statClsName );

        if (idx < 0 || classModels[idx] == null)
            return (float) 0.0;
        else
            return classModels[idx].getObs().getLambda();
    }

    public String getRelModule() {return this.relModuleName;}
    public String getFqModule() {return this.fqModuleName;}
    public String getProtocolFamily() {return this.protocolFamily;}
    public String getProxyId() {return this.proxyId;}

    public void setGwAlloc(int weight) {
        gwAlloc = weight;
    }

    public int getGwAlloc() {
        return gwAlloc;
    }

    public boolean isUnlimited() {
        QStats qs = getQStats(0);

        // Only the newest QStats counts; with none recorded the gateway is not treated as
        // unlimited.
        return qs != null && qs.unlimited;
    }

    /** Stores a QStats into the StatsComposition stored in inComposition.
     * A new StatsComposition will be created and stored if the one matching the QStats.endTime does not exist.
     * If the StatsComposition is composed, the content will be extracted.
     * Otherwise, an alarm is attached to the StatsComposition.
     * 
     * @param qstats the incoming QStats
     * @param wfa the WsmmFullAdapter
     * @return true if the StatsComposition this QStats is put into is confirmed.
     */
    public boolean addQStatsForComp (QStats qstats, WsmmFullAdapter wfa) {
        if (logger.isEntryEnabled()) logger.entry("addQStatsForComp", "QStats.endTime: " + qstats.endTime);

        boolean allCollected;

        StatsComposition sc = null;

        // A composition is keyed by the QStats end time; the matching ServerStats carry the same
        // value as qStatsEndTime, so both halves meet in one entry. Creating, filling and removing
        // it all happen under the inComposition lock so the two arrival paths cannot both create
        // or consume it.
        synchronized (this.inComposition) {
            sc = this.inComposition.get(qstats.endTime);
            if (sc == null) {
                sc = new StatsComposition();
                this.inComposition.put(qstats.endTime, sc);
                if (detailLogger.isDebugEnabled()) detailLogger.debug("Created a new StatsComposition. QStats.endTime:" +
                    qstats.endTime);
            }

            allCollected = sc.setQStats(qstats);

            if (detailLogger.isDebugEnabled()) {
                detailLogger.debug("Put QStats into StatsCompostion. QStats.endTime: " + qstats.endTime +
                    "; StatsComposition: " + sc);
            }

            if (allCollected) {
                // A completed composition is removed before it is consumed, so a late duplicate
                // with the same end time starts a fresh composition rather than reaching a
                // confirmed one.
                this.inComposition.remove(qstats.endTime);
                consumeStatsComposition(sc) ;

                if (logger.isEntryEnabled()) logger.exit("addQStatsForComp", "StatsComposition completed. QStats.endTime: " +
                    qstats.endTime);
                return true;
            }
        }

        // The composition is not complete. Create an alarm in case the other part of the data does not come soon.
        sc.setAlarm(createAlarm(sc, wfa));

        if (logger.isEntryEnabled()) logger.exit("addQStatsForComp",
            "StasComposition not completed. An alarm is created. QStats.endTime: " + qstats.endTime);

        return false;
    }

    private WsmmAdapter.Alarm createAlarm(final StatsComposition sc, final WsmmFullAdapter wfa) {
        return wfa.createAlarm(this.GRMConf.getServerStatsWaitTime(), new WsmmAdapter.AlarmListener() {
            public void alarm(Object state) {
                StatsComposition backup = (StatsComposition) state;

                if (detailLogger.isDebugEnabled()) detailLogger.debug("Alarm fires. StatsComposition: " + backup);

                // The controller lock is taken before inComposition here. Any other path that
                // holds inComposition and then takes the controller lock risks deadlock with this
                // order.
                synchronized (controller) {
                    //Anyway, remove the composition from the buffer
                    synchronized (inComposition) {
                        inComposition.remove(backup.getQStatsEndTime());
                    }

                    //Enforce confirmation if the composition has not been composed
                    if (backup.confirmed()) {
                        if (logger.isDebugEnabled()) logger.debug(
                                "This could not happen: when the alarm fires, the StatsComposition has already been composed!");
                        return;
                    }

                    // enforceConfirmation returns false when server stats are still missing. The
                    // running servers are then refreshed from the adapter and the partial
                    // composition is consumed anyway, so a period is never dropped for lack of a
                    // server.
                    if (backup.enforceConfirmation() == false) {
                        //Could be placement change
                        Set<XdServer> newServerSet = wfa.getRunningServers(fqModuleName);
                        if (newServerSet != null) {
                            noteRunningServers(newServerSet);
                        }

                        if(logger.isDebugEnabled()) {
                            logger.debug("Placement change detected when enforcing confirmation of a StatsComposition." +
                                    "  endTime: " + backup.getQStatsEndTime() + "New servers: " + newServerSet);
                        }
                    }

                    consumeStatsComposition(backup);
                }
            }
        }, sc);
    }

    /**
     * Stores a ServerStats into the StatsComposition stored in inComposition.
     * A new StatsComposition will be created and stored if the one matching the ServerStats.qStatsEndTime does not exist.
     * If the StatsComposition is composed, the content will be extracted, the alarm cancelled, and true returned
     * from this function.
     * 
     * @param ss the ServerStats
     * @return true if the StatsComposition this ServerStats is except to be put into is composed
     */
    public boolean addServerStatsForComp(ServerStatsAndSum ss, WsmmFullAdapter wfa) {
        ServerStats sstats = ss.getStats();
        if (logger.isEntryEnabled()) logger.entry("addServerStatsForComp", "ServerStats.qStatsEndTime" +
            sstats.qStatsEndTime);

        boolean allCollected;

        synchronized (this.inComposition) {
            StatsComposition sc = this.inComposition.get(sstats.qStatsEndTime);
            if (sc == null) {
                sc = new StatsComposition();
                this.inComposition.put(sstats.qStatsEndTime, sc);
                if (detailLogger.isDebugEnabled()) detailLogger.debug("Created a new StatsComposition. ServerStats.qStatsEndTime: " +
                    sstats.qStatsEndTime);
            }

            allCollected = sc.addServerStats(ss);

            if (detailLogger.isDebugEnabled()) {
                detailLogger.debug("Put the ServerStats into StatsComposition. ServerStats.qStatsEndTime: " +
                    sstats.qStatsEndTime + ", StatsComposition: " + sc);
            }

            // Once every expected server and the QStats are in, the pending alarm is cancelled so
            // the composition is not consumed a second time.
            if (allCollected) {
                this.inComposition.remove(sstats.qStatsEndTime);

                WsmmAdapter.Alarm al = sc.getAlarm();
                if (al != null) al.cancel ();
                consumeStatsComposition(sc);

                if (logger.isEntryEnabled()) logger.exit("addServerStatsForComp",
                    "StatsComposition completed. The alarm is cancelled. ServerStats.qStatsEndTime: " +
                    sstats.qStatsEndTime);
                return true;
            }
        }

        if (logger.isEntryEnabled()) logger.exit("addServerStatsForComp",
            "StatsComposition not completed. ServerStats.qStatsEndTime: " + sstats.qStatsEndTime);

        return false;
    }

    private class StatsComposition {
        private QStats qStats = null;
        private Map<XdServer, ServerStatsAndSum> serverStats = null; //per server
        private Set<XdServer> uncollectedServers = null;
        private boolean confirmed = false;
        private WsmmAdapter.Alarm alarm = null;

        public StatsComposition() {
            this.serverStats = new HashMap<XdServer, ServerStatsAndSum>();
            this.uncollectedServers = new HashSet<XdServer>();
            // The servers expected are those running when the composition is created; servers
            // noted later are added through addRunningServer.
            this.uncollectedServers.addAll(GatewayData.this.runningServers);
        }

        public void addRunningServer(XdServer x) {
            // A server whose stats already arrived is not expected again.
            if (this.serverStats.get(x) == null) {
                this.uncollectedServers.add(x);
            }
        }

        public QStats getQStats() {
            return this.qStats;
        }

        public long getQStatsEndTime() {
            return this.qStats != null ? this.qStats.endTime : 0;
        }

        public void setAlarm(WsmmAdapter.Alarm a) {
            this.alarm = a;
        }

        public WsmmAdapter.Alarm getAlarm() {
            return this.alarm ;
        }

        public Map<XdServer, ServerStatsAndSum> getServerStats() {
            return this.serverStats;
        }

        public boolean confirmed() {
            return this.confirmed;
        }

        /**
         * 1.No-op if this StatsComposition has already been confirmed;
         * 2.Otherwise, store this QStats into this StatsComposition;
         * 3.If this StatsComposition can then be confirmed (see confirm()), confirm this
         *     StatsComposition;
         * 4.Return true if this StatsComposition has been confirmed.
         * 
         * @param q the incoming QStats
         * @return true if this StatsComposition has been confirmed
         */
        public boolean setQStats(final QStats q) {
            // A confirmed composition has already been consumed or handed to the alarm, so a later
            // QStats is ignored.
            if (this.confirmed == true) {
                if (logger.isDebugEnabled()) logger.debug("Setting a QStats into a confirmed StatsComposition: " + this);
                return false;
            }

            if (this.qStats != null) {
                if (logger.isDebugEnabled()) logger.debug(
                    "Setting a QStats into a StatsComposition that has already had a QStats. StatsComposition: " + this);
            }

            this.qStats = q;

            if (allCollected()) {
                confirm();
                return true;
            } else {
                return false;
            }
        }

        /**
         * <p/><strong>Warning: no synchronization inside.  The caller must have a monitor owned.</strong>
         *
         * 1.No-op if this StatsComposition has already been confirmed;
         * 2.Otherwise, confirm this StatsComposition;
         * 3.If all data that are needed for this StatsCompositon is collected, return true;
         * 4.Otherwise, return false;
         * 
         * @return true if all data that are needed for this StatsCompositon is collected
         */
        private boolean confirm() {
            // Confirmation happens only once; a second call returns false whatever has been
            // collected.
            if (confirmed()) {
                if (logger.isDebugEnabled()) logger.debug(
                    "Confirming a StatsComposition that hasalready been confirmed: " + this);
                return false;
            }

            this.confirmed = true;

            return allCollected();
        }

        /**
         * First, No-op if this StatsComposition has already been confirmed.
         * Then, add the ServerStats to this StatsComposition only if the ServerStats is from
         * an expected server and the ServerStats has not been collected.<br/>
         * After adding the ServerStats, confirm this StatsCompsition if all ServerStats have been collected.
         * 
         * @param ss the ServerStats to add
         * @return true if this StatsComposition is confirmed
         */
        public boolean addServerStats(final ServerStatsAndSum ss) {
            ServerStats s = ss.getStats();

            if (confirmed) {
                if (logger.isDebugEnabled()) logger.debug("Setting a ServerStats into a confirmed StatsComposition: " + this);
                return false;
            }

            // The server is identified by node and server name, matching the XdServer keys used
            // for runningServers.
            XdServer xdServer = new XdServer(s.slow.nodeName, s.slow.serverName);

            if (this.serverStats.keySet().contains(xdServer)) { //Re-adding the ServerStats
                if (logger.isDebugEnabled()) logger.debug("Adding a ServerStats that has already existed. " +
                    "ServerStats.qStatsEndTime: " + s.qStatsEndTime + "; xdServer: " + xdServer);
                // A repeated report replaces the earlier one but cannot complete the composition,
                // since that server was already removed from the expected set.
                serverStats.put(xdServer, ss);
                return false;
            }

            // Stats from a server not in the expected set are dropped and do not count toward
            // completion.
            if (this.uncollectedServers.contains(xdServer) == false) { //Not an expected server
                if (logger.isDebugEnabled()) logger.debug("Adding a ServerStats from an expected server. " +
                    "ServerStats.qStatsEndTime: " + s.qStatsEndTime + "; xdServer" + xdServer);
                return false;
            }

            serverStats.put(xdServer, ss);
            this.uncollectedServers.remove(xdServer);

            if (allCollected()) {
                confirm();
                return true;
            } else {
                return false;
            }
        }

        private boolean allCollected() {
            // Complete means the QStats is present and no expected server is still outstanding.
            // With no running servers, the QStats alone completes it.
            return this.qStats != null && this.uncollectedServers.isEmpty();
        }

        /**
         * <p/>Public entry to confirm(), used when the alarm fires before
         * the composition has been confirmed.
         *
         * @return true if all data that are needed for this StatsComposition is collected
         */
        public boolean enforceConfirmation() {
            return confirm();
        }

        @Override
        public String toString() {
            StringWriter buf = new StringWriter(600);
            buf.write(" This StatsComposition has ");
            buf.write(this.confirmed ? "already" : "not");
            buf.write(" been confirmed.");

            buf.write("\n QStats ");
            buf.write(qStats == null ? "is null." : "has an endTime " + this.qStats.endTime + ".");

            buf.write("\n " + this.serverStats.size());
            buf.write(" ServerStatses have been collected.");
            if (this.serverStats.size() != 0) {
                buf.write(" They are from: ");
                for (XdServer xds : this.serverStats.keySet()) {
                    buf.write(xds.toString());
                    buf.write("; ");
                }
            }

            buf.write("\n " + this.uncollectedServers.size());
            buf.write(" ServerStatses have not been collected.");
            if (this.uncollectedServers.size() != 0) {
                buf.write(" They should be from: ");
                for (XdServer xds : this.uncollectedServers) {
                    buf.write(xds.toString());
                    buf.write("; ");
                }
            }
            buf.write("\n");

            return buf.toString();
        }
    }
}
