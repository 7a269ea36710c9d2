package com.ibm.wsmm.grm;
import com.ibm.ws.xd.workprofiler.AlphaCalculator;
import com.ibm.ws.xd.workprofiler.kappa.KappaCalculator;
import com.ibm.wsmm.comm.ModuleStateMessage;
import com.ibm.wsmm.comm.NoOpMessage;
import com.ibm.wsmm.comm.NoOpSender;
import com.ibm.wsmm.common.ClassParams;
import com.ibm.wsmm.common.EvaldStats;
import com.ibm.wsmm.common.FullPathName;
import com.ibm.wsmm.common.PercentileResponseTimeParams;
import com.ibm.wsmm.common.ProtFqModParms;
import com.ibm.wsmm.common.Tier;
import com.ibm.wsmm.common.WsmmFullAdapter;
import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsmm.common.XdServer;
import com.ibm.wsmm.grm.comm.EvaldStatsSender;
import com.ibm.wsmm.grm.parsers.GRMConfig;
import com.ibm.wsmm.log.Logger;
import com.ibm.wsmm.rqm.QStats;
import com.ibm.wsmm.rqm.ServerServantStats;
import com.ibm.wsmm.rqm.ServerStats;
import com.ibm.wsmm.rqm.ServerStatsAndSum;
import com.ibm.wsmm.rqm.gradeStats;

import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;

public class Controller {

    /** An adapter to the platform */
    private final WsmmFullAdapter adapter;

    /** Needed for control cycle time */
    private final GRMConfig GRMConf;

    /**
     * True iff the GRM uses kappa (rather than alpha) when evaluating the stats of a gateway.
     * */
    private final boolean useKappa;

    /** The constellation id, used in log messages. */
    private final String constellationId;

    /** A messages logger. */
    private final Logger logger;

    /** A detail logger. */
    private final Logger detailLogger;

    /** Maps gateway names to their data structures */
    private final Hashtable<String, GatewayData> gwDatas;

    /** Stores all the known instances of {@link GatewayData} for each proxy. */
    private final Hashtable<String, ProxyData> proxyToGwDatas = new Hashtable<String, ProxyData>();

    // -------------

    /**
     * ProxyData is used to identify gateways of a proxy.
     */
    private class ProxyData {
        /**
         * Stores all the known instances of {@link GatewayData} for each proxy. The keys are gatewayNames.
         */
        public Map<String, GatewayData> gwDatas = new HashMap<String, GatewayData>();

        /**
         * True iff proxy is running. <br>
         * Default value: presume newly discovered proxy up.
         * */
        public boolean up = true;
    }

    // -------------

    private final EvaldStatsSender esSender;

    /** True iff per-grade statistics are written to CSV logs */
    private boolean logging = false;

    /** For many static and dynamic fields per counter */
    private static class LiveCtl {
        /** The index of this counter. */
        public int index;

        /**
         * A bound calculated for this counter. Initialized to MAXINT.
         */
        public long liveLimit = Integer.MAX_VALUE;

        /**
         * The number of remembered, recently-active, gateways that depend on this counter.
         */
        public int nRemGws;

        /** The sum over all remembered gateways of excess expected demand for this counter. */
        public long livexcess;

        /** The sum over allocation bounds assigned to remembered gateways on this counter. */
        public long bAllocSum;

        /**
         * The relative counterName. Do not confuse it with fqMNodName, the fully qualified name!
         */
        public String relMNodName;

        /**
         * The fully qualified counter. Do not confuse it with relMNodName, the relative counterName!
         */
        public String fqMNodName;

        public int modIdx;

        /**
         * The relative counter name comes from mkCounter, and the fully qualified name is that
         * name qualified by consName.
         */
        public LiveCtl(String consName, String counterName, int idx) {
            this.index = idx;
            this.relMNodName = Controller.mkCounter(counterName);
            this.fqMNodName = FullPathName.cellQualifyName(consName, relMNodName);
        }

        public String toString() {
            // liveLimit starts at Integer.MAX_VALUE even though it is stored as a long.
            return "{liveLimit=" + liveLimit + ", nRemGws=" + nRemGws + ", livexcess=" + livexcess + ", bAllocSum="
                    + bAllocSum + ", index=" + index + ", modIdx=" + modIdx + "}";
        }
    }

    // -------------

    /**
     * Maps counterName -> liveCtlCounter. Provides access to static and dynamic counters-related fields
     */
    private final HashMap<String, LiveCtl> nameToLiveCtl = new HashMap<String, LiveCtl>();

    /** Counter names seen on new gateways for which no LiveCtl is registered yet. */
    private HashSet<String> pendingLiveCnts = new HashSet<String>();

    // -------------

    /** Per-grade writers of the stats CSV logs. */
    private final Hashtable<String, PrintWriter> grmStatsLogs;

    // -------------

    private long lastOptimizeTime = 0;

    // -------------

    // Contribution-related attributes (used on GwDatas) and Activated Modules

    /**
     * The set of fully qualified modules last reported as activated.
     */
    private final Set<String> fqActivatedMods = new HashSet<String>();

    /**
     * The set of fully qualified modules last reported as deactivated.
     */
    private final Set<String> fqDeactivatedMods = new HashSet<String>();

    /**
     * Each protocol family (for instance HTTP, etc) has a set of gateways. Each fully qualified module
     * receiving traffic from at least one protocol family has a sum of module parameters.
     */
    private final Map</* ProtocolFamily */String, //
    Map</* Fully Qualified Module */String, ProtFqModParms>> protFqModToGws = new HashMap</* ProtocolFamily */String, //
    Map</* Fully Qualified Module */String, ProtFqModParms>>();

    // -------------

    /** The kappa calculator, or null. */
    private KappaCalculator kappaCalculator = null;
    
    /** The alpha calculator, or null. */
    private AlphaCalculator alphaCalculator = null;

    // -------------

    private final NoOpSender noopSender;
    
    /**
     * @return the current time in milliseconds.
     */
    public long currentTimeMillis() {
        // This is the timestamp placed in NoOpMessages.
        return System.currentTimeMillis();
    }

    /**
     * @return true if we should optimize 1 or more gateways in this cycle.
     */
    protected boolean shouldOptimize() {
        long now = System.currentTimeMillis();

        long cycle = GRMConf.getControlCycle();

        // Don't optimize unless a control cycle has elapsed
        // since the last optimization.

        if (now - lastOptimizeTime < cycle) {
            return false;
        }
        if (logger.isDebugEnabled()) {
            logger.debug("Optimizing at " + now + ", last=" + lastOptimizeTime + ", mindt=" + cycle);
        }
        // The timestamp advances only when optimization is allowed. The interval is therefore
        // measured from the last optimization, not from the last call, and with the initial value
        // of 0 the first call optimizes.
        lastOptimizeTime = now;
        return true;
    }

    /**
     * Short-circuit a moduleStateMessage: just update fqActivatedMods and fqDeactivatedMods
     *
     * @param cell
     *            the cell that has sent msg (used as prefix)
     * @param msg
     *            the ModuleState message to consume
     */

    private void consumeModuleState(String cell, ModuleStateMessage msg) {
        String module = msg.module;
        String fqName = FullPathName.cellQualifyName(cell, module);
        // The two sets stay disjoint: a module is always removed from one set before it is added
        // to the other.
        synchronized (this) {
            if (msg.activated) {
                fqDeactivatedMods.remove(fqName);
                fqActivatedMods.add(fqName);
            } else {
                fqDeactivatedMods.add(fqName);
                fqActivatedMods.remove(fqName);
            }
            if (logger.isDebugEnabled()) {
                logger.debug("For module=" + module + " in cell=" + cell + ", activated := " + msg.activated);
            }
        }
    }

    private void consumeNoModuleState(String cell, String module) {
        String fqName = FullPathName.cellQualifyName(cell, module);
        // A module with no declared state is removed from both sets, so it counts as neither
        // activated nor deactivated.
        synchronized (this) {
            fqActivatedMods.remove(fqName);
            fqDeactivatedMods.remove(fqName);
            if (logger.isDebugEnabled()) {
                logger.debug("For module=" + module + " in cell=" + cell + ", activated := undeclared");
            }
        }
    }

    // ------------

    private GatewayData ensureGateway(String gatewayName, QStats msg, boolean[] added) {
        GatewayData gwData = gwDatas.get(gatewayName);
        added[0] = false;
        if (gwData == null) {

            String proxy = mkProxyKey(msg.proxyCell, msg.proxyNode, msg.proxyServer);

            gwData = new GatewayData(GRMConf, msg, adapter.getLoggerFactory(), this, proxy);

            gwDatas.put(gatewayName, gwData);

            ProxyData pData = proxyToGwDatas.get(proxy);
            if (pData == null) {
                proxyToGwDatas.put(proxy, pData = new ProxyData());
            }

            pData.gwDatas.put(gatewayName, gwData);

            // Remember the gateway's counter as pending
            // (if liveCounter is not null and no counter registered yet )
            if (msg.liveCounter != null) {
                LiveCtl liveCtl = nameToLiveCtl.get(msg.liveCounter);
                if (liveCtl == null) {
                    pendingLiveCnts.add(msg.liveCounter);
                }
            }

            added[0] = ensureProtFqMod(gwData);
        }
        return gwData;
    }

    /**
     * Creates the protocol-family map and the module entry on first use. Returns true only when
     * addGateway reports that the gateway was not present yet.
     */
    private boolean ensureProtFqMod(GatewayData gwData) {
        boolean added = false;
        String protFamily = gwData.getProtocolFamily();
        String fqModule = gwData.getFqModule();
        Map<String, ProtFqModParms> fqModToGws = protFqModToGws.get(protFamily);
        if (fqModToGws == null) {
            fqModToGws = new HashMap<String, ProtFqModParms>();
            protFqModToGws.put(protFamily, fqModToGws);
            if (logger.isDebugEnabled()) {
                logger.debug("A new protocol family " + protFamily + " added to protFqModToGws");
            }
        }

        ProtFqModParms protFqModParms = fqModToGws.get(fqModule);
        if (protFqModParms == null) {
            // A new entry <protFamily, module> must be added
            protFqModParms = new ProtFqModParms(adapter.getLoggerFactory());
            fqModToGws.put(fqModule, protFqModParms);

            if (logger.isDebugEnabled()) {
                logger.debug("A new fully qualified module " + fqModule
                        + " added to protFqModToGws under protocol family " + protFamily);
            }
        }

        // Add the gateway to protFqModParms; if it doesn't already exist
        if (protFqModParms.addGateway(gwData)) {
            added = true;
            if (logger.isDebugEnabled()) {
                logger.debug("A new gateway " + gwData.gatewayName
                        + " added to protFqModToGws under protocol family " + protFamily + " and module " + fqModule);
            }
        }

        return added;
    }

    /**
     * Same registration as the QStats variant, but the proxy key and live counter come from
     * msg.slow. The result of ensureProtFqMod is not used here.
     */
    private GatewayData ensureGateway(String gatewayName, ServerStats msg) {
        GatewayData gwData = gwDatas.get(gatewayName);
        if (gwData == null) {

            String proxy = mkProxyKey(msg.slow.proxyCell, msg.slow.proxyNode, msg.slow.proxyServer);

            gwData = new GatewayData(GRMConf, msg, adapter.getLoggerFactory(), this, proxy);

            gwDatas.put(gatewayName, gwData);

            ProxyData pData = proxyToGwDatas.get(proxy);
            if (pData == null) {
                proxyToGwDatas.put(proxy, pData = new ProxyData());
            }

            pData.gwDatas.put(gatewayName, gwData);

            // Remember the gateway's counter as pending
            // (if liveCounter is not null and no counter registered yet )
            if (msg.slow.liveCounter != null) {
                LiveCtl liveCtl = nameToLiveCtl.get(msg.slow.liveCounter);
                if (liveCtl == null) {
                    pendingLiveCnts.add(msg.slow.liveCounter);
                }
            }

            ensureProtFqMod(gwData);
        }
        return gwData;
    }

    // -------------

    /**
     * Builds the evaluation of a gateway's QStats, sends it and writes the stats log.
     *
     * @param msg
     *            the QStats message just received from gatewayName.
     * @param gatewayName
     *            the gateway that has sent msg.
     * @return the {@link EvaldStats} evaluation just sent for this gateway.
     */
    private EvaldStats produceEvaldStats(QStats msg, String gatewayName) {
        // get the gateway data
        GatewayData gwData = gwDatas.get(gatewayName);

        // The grade index i is used on both msg.grades and msg.Q, so the two arrays are expected
        // to have the same length.
        int nQs = msg.Q.length;
        final double seenSpl[] = new double[nQs];
        final double SPLStar[] = new double[nQs];
        final double wtsToEval[] = new double[nQs];
        final double utilToEval[] = new double[nQs];
        final double seenUtil[] = new double[nQs];

        // kappa (or alpha) values, with their grade indexes and keys
        float newErr[] = new float[nQs];
        short newErrModIdx[] = new short[nQs];
        String newErrKey[] = new String[nQs];
        int neee = 0;

        // Grade indexes are stored as shorts in newErrModIdx, so an index above 32767 cannot be
        // represented. This is only logged, and processing still continues.
        if (nQs > Short.MAX_VALUE) {
            logger.error("Ctl_ManyClasses", new Object[] {adapter.getCellName(), msg.gwId, new Integer(nQs)});
        }

        for (int i = 0; i < nQs; i++) {
            String grade = msg.grades[i];

            ClassParams cParms = (ClassParams) msg.params.get(i);
            if (cParms == null) {
                cParms = gwData.getClassParams(grade);
            }
            float threshold = cParms.getThreshold();

            // for percentile service class, err = 1 - p/100, thus the threshold
            // parameter
            boolean perc = cParms.getClass() == PercentileResponseTimeParams.class;
            // For a percentile class the threshold is a percentile, so the error is its complement
            // as a fraction: a threshold of 95 gives 1 - 95/100 = 0.05. Other classes supply their
            // error directly as the threshold.
            float suppliedErr = (perc ? 1.0f - threshold / 100.0f : threshold);
            // get the SPLst, weight, utility for this class of work
            // we need to find the class position, i, within gwData
            final int grInGwData = gwData != null ? WsmmUtils.indexOf_SA(gwData.classNames, grade) : -1;

            SPLStar[i] = grInGwData >= 0 ? gwData.SPLStar[grInGwData] : 0;
            wtsToEval[i] = grInGwData >= 0 ? gwData.curWeights[grInGwData] : 0;
            utilToEval[i] = grInGwData >= 0 ? gwData.utility[grInGwData] : 0;
            // -Float.MAX_VALUE marks a grade this gateway does not know. The other arrays use 0
            // for that case.
            seenSpl[i] = (grInGwData >= 0) ? gwData.seenSpl[grInGwData] : -Float.MAX_VALUE;
            seenUtil[i] = (grInGwData >= 0) ? gwData.seenUtil[grInGwData] : -Float.MAX_VALUE;

            // Only messages with exactly one module are handled. This is checked on every grade,
            // so a message with any other module count throws before anything is sent.
            if (msg.moduleParms.length != 1) {
                throw new IllegalArgumentException("produceEvaldStats not impelemented for num mods > 1 !");
            }
            String fqMod = msg.moduleParms[0].name;
            Map<String, Float> Kappa = (useKappa) ? kappaCalculator.getKappa(grade, fqMod) : alphaCalculator.getAlpha(
                    grade, fqMod);
            final String pathName = Tier.wrtCell(msg.cellName, fqMod, "1").toString();
            for (Map.Entry<String, Float> entry : Kappa.entrySet()) {
                String key = entry.getKey();
                Float val = entry.getValue();
                // The entry whose key is this cell's own tier path is stored under a null key.
                // Every other key is kept as given.
                String pn = (key.equals(pathName)) ? null : key;// null key holds kappa of this cell
                // When full, the three parallel arrays grow together to 2n+1 entries, so they
                // always stay the same length. For example, 3 becomes 7, and the +1 lets an empty
                // array grow to 1.
                if (neee >= newErr.length) {
                    // enlarge arrays
                    int incrLen = newErr.length * 2 + 1;
                    newErr = WsmmUtils.realloc(newErr, incrLen, false);
                    newErrModIdx = WsmmUtils.realloc(newErrModIdx, incrLen, false);
                    newErrKey = WsmmUtils.realloc(newErrKey, incrLen, false);
                }
                newErr[neee] = val;
                // This cast to short relies on i staying within the range reported by the check
                // above.
                newErrModIdx[neee] = (short) i;
                newErrKey[neee] = pn;
                neee++;
            }
            // A grade with no kappa or alpha entries still contributes exactly one entry: value 1
            // with a null key.
            if (Kappa.size() == 0) {
                // Add a kappa of 1
                if (neee >= newErr.length) {
                    // enlarge arrays
                    int incrLen = newErr.length * 2 + 1;
                    newErr = WsmmUtils.realloc(newErr, incrLen, false);
                    newErrModIdx = WsmmUtils.realloc(newErrModIdx, incrLen, false);
                    newErrKey = WsmmUtils.realloc(newErrKey, incrLen, false);
                }
                newErr[neee] = 1.0f;
                newErrModIdx[neee] = (short) i;
                newErrKey[neee] = null;
                neee++;
            }
        }

        // get activation state for this gateway's modules
        String[] moduleNames = new String[msg.moduleParms.length];
        for (int j = 0; j < moduleNames.length; ++j) {
            moduleNames[j] = msg.moduleParms[j].name;
        }
        // Without a kappa calculator, every module's activation state stays at the Java default of
        // 0.
        float[] ActivationState = (kappaCalculator != null) ? kappaCalculator.getKappa(gatewayName, moduleNames)
                : new float[moduleNames.length];

        // The error arrays are trimmed to the neee entries actually filled before they go into the
        // EvaldStats.
        EvaldStats evalStat = new EvaldStats(gatewayName, msg.endTime, msg.grades, SPLStar, seenSpl, utilToEval,
                seenUtil, wtsToEval, moduleNames, (!useKappa), ActivationState, WsmmUtils.realloc(newErr, neee, true),
                WsmmUtils.realloc(newErrModIdx, neee, true), WsmmUtils.realloc(newErrKey, neee, true));

        esSender.send(evalStat);
        /*
         * If logging is needed, send the data to logs
         */
        writeStatLog(seenSpl, SPLStar, msg, gwData); // write a log
        return evalStat;
    }

    // -------------

    private void writeStatLog(double[] seenSpls, double[] SPLStars, QStats msg, GatewayData gw) {
        if (logging) {
            long time = msg.endTime;
            String[] grades = msg.grades;
            for (int i = 0; i < grades.length; i++) {
                String grade = msg.grades[i];
                PrintWriter pw = grmStatsLogs.get(grade);
                // Each grade gets its own CSV file, opened lazily in append mode with autoflush.
                // The file name is stamped with the time it was first opened.
                if (pw == null) {
                    String fn, strDate;
                    Calendar cal = Calendar.getInstance();

                    // Calendar.MONTH is zero-based, so January is 0 and needs the +1.
                    int month = cal.get(Calendar.MONTH) + 1;
                    strDate = "." + month + "-" + cal.get(Calendar.DAY_OF_MONTH) + "-" + cal.get(Calendar.YEAR) + "."
                            + cal.get(Calendar.HOUR_OF_DAY) + "h" + cal.get(Calendar.MINUTE) + "m"
                            + cal.get(Calendar.SECOND) + "s";
                    fn = "GRM_log" + strDate;
                    try {
                        pw = new PrintWriter(new FileWriter(fn + "." + grades[i] + ".csv", true), true);
                        pw
                                .println("time,SPL,projected SPL,weight,arrivals,throughput,Q length,wait time,response time,service time");
                    } catch (Exception e) {
                        logger.error("Ctl_CreateLogFailed", new Object[] {constellationId, fn, WsmmUtils.fmt(e)});
                        return;
                    }
                    grmStatsLogs.put(grade, pw);
                }
                double ps = 0; // projected SPL
                double qlen = 0; // time-averaged queue length
                double qps = 0; // arrivals per second
                double tps = 0; // throughput per second
                double srvt = 0; // ave service time
                double wt = 0; // ave wait time
                double resp = 0; // ave response time

                // Period is in milliseconds. For example, 50 arrivals over a 5000 ms period gives
                // 1000*50/5000 = 10 per second. A period of 0 leaves both rates at 0.
                if (msg.period > 0) {
                    // times are in milliseconds, so normalize to per-second
                    qps = 1000.0 * msg.Q[i].arrivals / msg.period; // arrivals per second
                    tps = 1000.0 * msg.Q[i].serviced / msg.period; // throughput per second
                }

                /*
                 * If we saw no one, the Q length == 0.
                 */
                if (msg.Q[i].currentLen == 0 && msg.Q[i].arrivals == 0) {
                    qlen = 0;
                } else if (msg.Q[i].arrivals == 0) {
                    qlen = ps;
                } else {
                    qlen = (double) msg.Q[i].qlen / msg.Q[i].arrivals;
                }
                if (msg.Q[i].currentLen == 0 && msg.Q[i].departs == 0) {
                    wt = 0;
                } else if (msg.Q[i].departs == 0) {
                    wt = ps;
                } else {
                    wt = (double) msg.Q[i].waittm / msg.Q[i].departs;
                }
                if (msg.Q[i].serviced == 0) {
                    resp = 0;
                } else {
                    resp = (double) msg.Q[i].resptm / msg.Q[i].serviced;
                }
                // Service time stays 0 unless both the total time and the count are positive,
                // which also avoids dividing by zero.
                if (msg.Q[i].servicetm > 0 && msg.Q[i].serviced > 0) {
                    srvt = (double) msg.Q[i].servicetm / msg.Q[i].serviced;
                }

                int iSA = WsmmUtils.indexOf_SA(gw.classNames, grades[i]);
                // A grade unknown to the gateway is logged with weight 0.
                int weight = (iSA >= 0) ? gw.curWeights[iSA] : 0;

                pw.println(time + "," + seenSpls[i] + "," + SPLStars[i] + "," + weight + "," + qps + "," + tps + ","
                        + qlen + "," + wt + "," + resp + "," + srvt);
                pw.flush();
            }
        }
    }

    // -------------

    /**
     * Logs an info message for each grade of msg that dropped requests.
     *
     * @param msg
     *            the QStats message to report on.
     */
    private void reportDrops(QStats msg) {
        for (int i = 0; i < msg.Q.length; ++i) {
            gradeStats stat = msg.Q[i];
            if (stat.dropped > 0) {
                logger.info("Ctl_QsDrp", new Object[] {new Date(msg.beginTime), new Date(msg.endTime),
                        msg.getProtocolFamily(), msg.proxyCell, msg.proxyNode, msg.proxyServer, msg.constellation,
                        msg.gwModule, msg.grades[i], new Long(stat.dropped),
                        new Long(stat.dropped - stat.qdropped - stat.dlg1stRefusals),
                        new Integer(stat.dlg1stRefusals), new Integer(stat.dlg1stRefs4QLen),
                        new Integer(stat.dlg1stRefs4Live), new Integer(stat.dlg1stRefs4DlgAdmRat),
                        new Integer(stat.dlg1stRefs4Mem), new Integer(stat.dlg1stRefs4Othr),
                        new Integer(stat.dlgRtmRefusals), new Integer(stat.qdropped)});
            }
        }
    }

    // -------------

    /**
     * An actual immediate handler for a QStats.
     *
     * @param gatewayName
     *            the gateway that has sent msg.
     * @param msg
     *            the QStats message just received from gateway gatewayName.
     */
    private void consumeStats(String gatewayName, QStats msg) {
        if (detailLogger.isDebugEnabled()) {
            detailLogger.debug("QStats Received. endTime: " + msg.endTime + "; gateway: " + gatewayName);
        }

        // A one-element array lets midConsumeStats clear the no-op from inside the lock. It is
        // read in the finally block.
        final boolean[] noopNotNeeded = {false};

        try {
            // deal with an empty QStats message
            // if empty, just ignore it
            if (msg.grades.length == 0) {
                if (logger.isDebugEnabled()) {
                    logger.debug("QStats msg without stats. Gateway: " + gatewayName + "; QStats.endTime: "
                            + msg.endTime);
                }
                return;
            }
            // In case we dropped queries, log messages to info log
            reportDrops(msg);
            // find the GatewayData this msg is about
            synchronized (this) {
                final boolean[] gwAdded = new boolean[1];
                final GatewayData data = ensureGateway(gatewayName, msg, gwAdded);

                noteClasses(msg, data);

                noteModules(msg);
                noteSubclasses(msg);

                // If serverStats are not needed,
                // process QStats and perform control each time we receive a QStats message.
                // Else QStats newer than the latest processed stats are handed on
                // for correlation with ServerStats.
                if (!data.needsNomSvcTimes) {
                    data.addQStats(msg);
                    // --------------------------
                    // Handle GradeData for each txClass
                    // 1. Prepare txClass container for QStats data
                    noteTxClasses(msg, data);
                    if (detailLogger.isDebugEnabled()) {
                        detailLogger.debug("Controller: QStats for Txc processing = " + msg);
                    }
                    // 2. Fill txClass container with QStats data
                    data.addQStatsForTxClass(msg);
                    // 3. Update model for each txClass of each uiClass
                    data.updateModels();
                    data.updateModelsForTxClass();
                    // -----------------------
                    midConsumeStats(gatewayName, msg, noopNotNeeded, gwAdded[0]);
                } else {
                    // On the first QStats of a gateway: read running servers.
                    if (data.latestStatsTime == 0) {
                        Set newRunningServers = adapter.getRunningServers(data.getFqModule());
                        // A null result keeps the known servers instead of replacing them with
                        // nothing.
                        if (newRunningServers != null) {
                            // Avoid overriding known servers with empty list
                            data.noteRunningServers(newRunningServers);
                        }
                        if (logger.isDebugEnabled()) {
                            long currentTimeMillis = System.currentTimeMillis();
                            logger.debug("Reading running servers on 1st QStats. gw = " + data.gatewayName + " at "
                                    + currentTimeMillis + " = " + WsmmUtils.fmtTime(currentTimeMillis) + ", servers = "
                                    + newRunningServers);
                        }
                    }
                    // QStats not newer than the last processed time are dropped. They neither run
                    // the control step nor get stored for correlation.
                    if (msg.endTime <= data.latestStatsTime) {
                        // These QStats data are already processed
                        if (logger.isDebugEnabled()) {
                            logger.debug("An outdated QStats! endTime: " + msg.endTime + "; gatewayData endTime: "
                                    + data.latestStatsTime);
                        }
                    } else {
                        midConsumeStats(gatewayName, msg, noopNotNeeded, gwAdded[0]);
                        data.addQStatsForComp(msg, adapter);
                    }
                }
            }
        } finally {
            // Send a NoOP message to the gateway unless no no-op is needed.
            if (noopNotNeeded[0]) {
                if (logger.isDebugEnabled()) {
                    logger.debug("No no-op needed for " + gatewayName + " in " + constellationId);
                }
            } else {
                if (logger.isDebugEnabled()) {
                    logger.debug("Wsmm controller sends NoOpMessage to gateway " + gatewayName + " in "
                            + constellationId);
                }
                noopSender.send(gatewayName, new NoOpMessage(currentTimeMillis()));
            }
        }
    }

    /**
     * An actual immediate handler for a ServerStats.
     *
     * @param gatewayName
     *            the gateway the stats refer to.
     * @param msg
     *            the ServerStats message just received.
     */
    private void consumeServerStats(String gatewayName, ServerStats msg) {
        ServerStatsAndSum statsAndSum = new ServerStatsAndSum(msg);
        ServerServantStats sum = statsAndSum.getSum();
        if (detailLogger.isDebugEnabled()) {
            detailLogger.debug("ServerStats received. Gateway: " + gatewayName + "; ServerStats: " + msg);
        }
        // An empty ServerStats returns before locking, so it never creates a gateway.
        if (sum.subStats.size() == 0) {
            if (logger.isDebugEnabled()) {
                logger.debug("ServerStats has no stats. qStatsEndTime: " + msg.qStatsEndTime + "; gateway: "
                        + gatewayName + "; server: " + msg.slow.serverName);
            }
            return;
        }
        synchronized (this) {
            GatewayData gwData = gwDatas.get(gatewayName);
            if (gwData == null) {
                if (logger.isDebugEnabled()) {
                    logger.debug("First ServerStats for a gateway. Gateway: " + gatewayName + "; qStatsEndTime:"
                            + msg.qStatsEndTime);
                }
                // A ServerStats arriving before any QStats creates the gateway from its own
                // fields.
                gwData = ensureGateway(gatewayName, msg);
            }
            // ServerStats for a QStats period already processed are ignored. Only newer ones mark
            // their server as running and are kept for correlation.
            if (msg.qStatsEndTime <= gwData.latestStatsTime) {
                if (logger.isDebugEnabled()) {
                    logger.debug("An outdated ServerStats. ServerStats qStatsEndTime: " + msg.qStatsEndTime
                            + " GatewayData endTime: " + gwData.latestStatsTime);
                }
            } else {
                gwData.noteRunningServer(new XdServer(msg.slow.nodeName, msg.slow.serverName));
                gwData.addServerStatsForComp(statsAndSum, adapter);
            }
        }
    }

}
