package com.ibm.wsmm.grm;

import com.ibm.ws.xd.arfm.placement.DemandPredictorWsmmUniform;
import com.ibm.wsmm.comm.CommFactory;
import com.ibm.wsmm.comm.ModuleResultsMessage;
import com.ibm.wsmm.comm.ModuleResultsSender;
import com.ibm.wsmm.comm.WsmmResultsMessage;
import com.ibm.wsmm.common.EvaldStats;
import com.ibm.wsmm.common.FullPathName;
import com.ibm.wsmm.common.Persistence;
import com.ibm.wsmm.common.UtilityFunctionAlwaysOne;
import com.ibm.wsmm.common.WsmmFullAdapter;
import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsmm.grm.comm.AllocSequencer;
import com.ibm.wsmm.grm.comm.UtilityFunctionSerializable;
import com.ibm.wsmm.grm.comm.WeightsMessage;
import com.ibm.wsmm.grm.comm.WeightsSender;
import com.ibm.wsmm.grm.comm.WsmmResultsSender;
import com.ibm.wsmm.grm.model.ClassModel;
import com.ibm.wsmm.grm.model.ClassObs;
import com.ibm.wsmm.grm.model.ClusterMemberData;
import com.ibm.wsmm.grm.model.ClusterUtility;
import com.ibm.wsmm.grm.model.RatioMatrixByColumn;
import com.ibm.wsmm.grm.optimizer.OptimizerCapacity;
import com.ibm.wsmm.grm.optimizer.OptimizerException;
import com.ibm.wsmm.grm.optimizer.OptimizerInterface;
import com.ibm.wsmm.grm.optimizer.OptimizerNoCapacity;
import com.ibm.wsmm.grm.optimizer.RequestPacker;
import com.ibm.wsmm.grm.optimizer.RequestPacker3D;
import com.ibm.wsmm.grm.optimizer.VirtualizationRequestPacker;
import com.ibm.wsmm.grm.parsers.GRMConfig;
import com.ibm.wsmm.log.Logger;
import com.ibm.wsmm.rqm.QStats;
import com.ibm.wsmm.rqm.ReqQMgr;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
 * Builds one allocation problem from all gateways' class models, solves it, and sends weights,
 * module results and allocations.
 */
public class Controller {

    /**
     * The constructor stores the given arrays and table as they are.
     */
    public static class ProblemContext {

        public ProblemNature nature;
        public String[] fqNodeNames;
        public String[] relNodeNames;
        public String[] fqModuleNames;
        public Hashtable fqModuleIndex;

        public ProblemContext(ProblemNature nature, String[] fqNodeNames, String[] relNodeNames, String[] fqModuleNames, Hashtable fqModuleIndex) {
            this.nature = nature;
            this.fqNodeNames = fqNodeNames;
            this.relNodeNames = relNodeNames;
            this.fqModuleNames = fqModuleNames;
            this.fqModuleIndex = fqModuleIndex;
        }
    }

    /**
     * Returns the instances to solve in place of the base one. When a tweaker is given, optimize
     * only returns results.
     */
    public static interface ProblemTweaker {

        public ProblemInstance[] tweak(ProblemInstance base, ProblemContext context);
    }

    /**
     * Per live counter state, shared by all gateways that name that counter.
     */
    private static class LiveCtl {

        public long liveLimit = 2147483647L;
        public int nRemGws;
        public long livexcess;
        public long bAllocSum;
        public String relMNodName;
        public String fqMNodName;
        public int index;
        public int modIdx;

        public LiveCtl(String cell, String daemonName, int index) {
            this.index = index;
            String mNodName = Controller.mkCounter(daemonName);
            this.relMNodName = mNodName;
            this.fqMNodName = FullPathName.cellQualifyName(cell, mNodName);
        }

        @Override
        public String toString() {
            return "{liveLimit=" + liveLimit + ", nRemGws=" + nRemGws + ", livexcess=" + livexcess + ", bAllocSum=" + bAllocSum + ", index=" + index + ", modIdx=" + modIdx + "}";
        }
    }

    private final Logger logger;
    private final Logger cuLogger;
    private final Logger detailLogger;
    private final Hashtable<String, GatewayData> gwDatas;
    private final Hashtable<String, ProxyData> proxyToGwDatas = new Hashtable<>();
    private final GRMConfig GRMConf;
    private final boolean useKappa;
    private final String constellationId;
    private final AllocSequencer allocSeqr;
    private final WeightsSender ws;
    private final ModuleResultsSender mrs;
    private final Map<String, WeightsSender> cellToWgtSender = new HashMap<>();
    private final WsmmResultsSender wsmmResultsSender;
    private final WsmmFullAdapter adapter;
    private final HashMap<String, LiveCtl> nameToLiveCtl = new HashMap<>();
    private Map liveLimits = null;
    private boolean automatic = true;
    private int totalMagicNOverride = -1;
    private long lastRatioTime = 0L;
    private String[] fullModNames = new String[0];
    private boolean[] moduleIsDynamic = new boolean[0];
    private final Hashtable<String, Integer> fullModIdxes = new Hashtable<>();
    private Set<String> unlimitedFqModNames = new HashSet<>();

    /**
     * Power is summed; utility is combined by the optimizer criterion.
     */
    private class ModuleData {

        public double tier1power;
        public double utility;

        public ModuleData(float tier1power, float utility) {
            this.tier1power = tier1power;
            this.utility = utility;
        }

        public void add(float tier1pwr, float utility, OptimizerCriterion qua) {
            this.tier1power += tier1pwr;
            this.utility = qua.combine(this.utility, utility);
        }
    }
    private byte[][] instNums = (byte[][]) null;
    private byte[][] divisors = (byte[][]) null;
    private float[] nodeSpeeds = null;
    private int[][] seatLimits = (int[][]) null;
    private String[] fqNodeNames = null;
    private String[] relNodeNames = null;
    private VirtualizationData virtData = null;
    private final DemandPredictorWsmmUniform dempred;
    private final ManualSettings manualSettings;
    private final ManualSettings clusterManualSettings;
    public final Map<String, CtlrNodeData> xdSvrTable = new HashMap<>();
    private final boolean ignoreOldData;
    Persistence<HashMap<String, HashMap<String, PfModuleRatioData>>> ratDatPersistence = null;
    private HashMap<String, HashMap<String, PfModuleRatioData>> ratDatRead = null;
    private HashMap<String, HashMap<String, PfModuleRatioData>> ratDatWrote = null;
    private int persistCount = 0;

    private float[][] loadDist = (float[][]) null;

    public static class Answer {

        public WsmmResultsMessage[] resultses;
        public EvaldStats evaldStats;
    }

    /**
     * Returns null when not automatic, when capacity data is missing, or when the optimizer fails.
     */
    private Answer optimize(String statsGateway, QStats stats, Controller.ProblemTweaker probTwkr, boolean[] weightsSent) {
        if (!automatic) {
            return null;
        }
        // Magic N changes the problem nature and forces every module utility to always be one.
        boolean totalExtantMagicN = GRMConf.getIsMagicN();

        // Without instance numbers or node speeds no problem instance can be built.
        if ((instNums == null) || (nodeSpeeds == null)) {
            logger.warning("Ctl_NoCap");
            return null;
        }
        boolean nearlyManual = this.GRMConf.isNearlyManual();
        long timestamp = currentTimeMillis();
        boolean doWorkCredit = this.GRMConf.getWorkCreditCapFactor() > 0.0F;
        if (logger.isDebugEnabled()) {
            logger.debug("optimizing begin ... (at " + timestamp + " = " + WsmmUtils.fmtTime(timestamp) + ")");

            logger.debug("nodeSpeeds: " + WsmmUtils.fmt(nodeSpeeds));
        }
        Vector autoFlows = new Vector();
        Vector manualFlows = new Vector();
        Vector txModels = new Vector();
        int AmEx = this.totalMagicNOverride;
        float cpuLimit = this.GRMConf.getCputilThresh();
        boolean shouldLimitByThreadPools = this.GRMConf.getShouldLimitByThreadPools();
        ProblemNature nature = new ProblemNature(!totalExtantMagicN, true, totalExtantMagicN, shouldLimitByThreadPools, true, this.useKappa);
        float vpRatio = this.GRMConf.getVirtualToPhysicalRatio();
        float dimRetSeats = this.GRMConf.getDiminishedReturnSeats();
        boolean compDlgAdmRateLims = this.GRMConf.getShouldComputeDlgAdmRateLims();

        // Margins are one minus the limits, so a limit of 0.9 gives a margin of 0.1.
        float cuMarginLo = 1.0F - this.GRMConf.getCULimitLo();
        float cuMarginHi = 1.0F - this.GRMConf.getCULimitHi();

        boolean optimizeDialogInitiators = this.GRMConf.getOptimizeDialogInitiators();
        boolean allocExpPwr = this.GRMConf.getAllocateExpectedPower();
        float tcpf = this.GRMConf.getThresholdChangePeriodFactor();
        boolean varyThresh = this.GRMConf.getVaryThresholdOnLoad();
        // Borrowing is on when the factor exceeds 1. Reserved seats then stay fractional instead
        // of being rounded up.
        boolean borrow = this.GRMConf.getBorrowFactorLimit() > 1.0F;
        if (logger.isDebugEnabled()) {
            logger.debug("In " + constellationId + ", totalMagicNOverrides = " + AmEx + ", v/p = " + vpRatio + ", win = " + this.GRMConf.getWindowSizeInPeriods() + ", manual = " + nearlyManual + ", cpuLimit = " + cpuLimit + ", cuMarginLo=" + cuMarginLo + ", cuMarginHi=" + cuMarginHi + ", nature = " + nature + ", nameToLiveCtl = " + nameToLiveCtl + ", dimRetSeats=" + dimRetSeats + ", compDlgAdmRateLims=" + compDlgAdmRateLims + ", optimizeDialogInitiators=" + optimizeDialogInitiators + ", probTwkr=" + probTwkr + ", doWorkCredit=" + doWorkCredit + ", allocExpPwr=" + allocExpPwr + ", tcpf=" + tcpf + ", borrow=" + borrow + ", mbea=" + this.GRMConf.getModelByEffectiveAllocation() + ", crtd=" + this.GRMConf.getCorrectRespTimeDirectly());
        }
        // A missing liveLimits map is logged at most once per call.
        int warnedLiveLim = 0;

        HashSet manualGwFqModules = new HashSet();

        Map pfByModule = new HashMap();

        Enumeration enuGwDatas = gwDatas.keys();
        while (enuGwDatas.hasMoreElements()) {
            String gatewayName = (String) enuGwDatas.nextElement();
            GatewayData gd = (GatewayData) gwDatas.get(gatewayName);
            if (gd == null) {
                throw new IllegalStateException("Gateway '" + gatewayName + "' unknown!");
            }
            if (detailLogger.isDebugEnabled()) {
                detailLogger.debug("Gateway '" + gatewayName + "' is known");
            }
            int numClasses = gd.classNames.length;
            if (numClasses == 0) {
                if (logger.isDebugEnabled()) {
                    logger.debug("Gateway " + gatewayName + " has zero classNames");
                }
            } else {
                // Unlimited gateways contribute no flows; their class models are only trained for
                // debug output.
                if (gd.isUnlimited()) {
                    RatioMatrixByColumn ratio = null;
                    if (logger.isDebugEnabled()) {
                        for (int j = 0; j < numClasses; j++) {
                            ClassModel cm = gd.classModels[j];
                            cm.train(ratio);
                            logger.debug(cm.toString());
                        }
                    }
                } else {
                    String relModule = gd.getRelModule();
                    String fqModule = gd.getFqModule();
                    // In nearly manual mode every flow is handled through manualSettings, so
                    // cluster manual classification is skipped.
                    boolean isManual = (relModule != null) && (!nearlyManual) && (clusterManualSettings.moduleIsManual(gd.targetCellName, relModule));
                    if (isManual) {
                        manualGwFqModules.add(fqModule);
                    }

                    String liveCounter = gd.getQStats(0).liveCounter;
                    if (liveCounter != null) {
                        Controller.LiveCtl liveCtl = (Controller.LiveCtl) nameToLiveCtl.get(liveCounter);
                        if (liveCtl == null) {
                            if (logger.isDebugEnabled()) {
                                logger.debug("Have not seen " + liveCounter + " yet");
                            }
                        } else {
                            // Counters are reset here, then refilled per gateway in the allocation
                            // loop below.
                            liveCtl.nRemGws = 0;
                            liveCtl.bAllocSum = 0L;
                            if (liveLimits == null) {
                                if (warnedLiveLim == 0) {
                                    logger.error("WCORE_GENLERR", new Object[]{null, new Exception("No liveLimits in constellation " + constellationId)});

                                    warnedLiveLim = 1;
                                }
                                // With no known limit, Integer.MAX_VALUE stands for unlimited.
                                liveCtl.liveLimit = 2147483647L;
                            } else {
                                Integer limObj = (Integer) liveLimits.get(liveCounter);
                                if (limObj == null) {
                                    logger.error("WCORE_GENLERR", new Object[]{null, new Exception("No liveLimit for counter=" + liveCounter + " in constellation " + constellationId)});

                                    liveCtl.liveLimit = 2147483647L;
                                } else {
                                    liveCtl.liveLimit = limObj.intValue();
                                }
                            }
                        }
                    }
                    PfModuleData pfModDat = null;
                    // pfModDat is non-null exactly when dialog admission control is on. Later
                    // lookups in pfByModule for such gateways therefore always find an entry.
                    if (gd.dlgAdmCtrlEnabled) {
                        Map preModDatas = (Map) pfByModule.get(fqModule);
                        if (preModDatas == null) {
                            preModDatas = new HashMap();
                            pfByModule.put(fqModule, preModDatas);
                        }
                        String protFam = gd.getProtocolFamily();
                        pfModDat = (PfModuleData) preModDatas.get(protFam);
                        if (pfModDat == null) {
                            pfModDat = new PfModuleData(protFam, fqModule, GRMConf, logger);
                            preModDatas.put(protFam, pfModDat);
                        }
                    }
                    // A gateway's class models go, in classNames order, all to autoFlows or all to
                    // manualFlows. Later loops step through flows with i + j and
                    // gd.classNames.length, so this adjacency and order must hold.
                    for (int j = 0; j < numClasses; j++) {
                        ClassModel cm = gd.classModels[j];
                        if (gd.dlgAdmCtrlEnabled) {
                            pfModDat.addClass(cm, gd.ratioCal[j]);
                        }
                        (isManual ? manualFlows : autoFlows).add(cm);
                    }
                    for (int j = 0; j < gd.txClassModels.length; j++) {
                        ClassModel cm = gd.txClassModels[j];
                        txModels.add(cm);
                    }
                }
            }
        }
        // Stored ratio data is read once, on the first call with persistence, unless old data is
        // ignored.
        if ((ratDatPersistence != null) && (ratDatRead == null) && (!ignoreOldData)) {
            ratDatRead = ((HashMap) ratDatPersistence.get(null));
        }

        // persistCount grows only while the store is writable, so ratio data is written on the
        // 10th, 20th and later calls.
        if ((ratDatPersistence != null) && (ratDatPersistence.getIsWritable())) {
            if (ratDatWrote == null) {
                ratDatWrote = new HashMap();
            }
            persistCount += 1;
        }

        // ratio data is persisted only every tenth time
        boolean writeRatDat = (ratDatWrote != null) && (0 == persistCount % 10);

        for (Iterator flowsIter = pfByModule.entrySet().iterator(); flowsIter.hasNext();) {
            Map.Entry entry = (Map.Entry) flowsIter.next();
            String fqModName = (String) entry.getKey();
            Map preModDatas = (Map) entry.getValue();

            HashMap ratDatRead1 = null;
            if (ratDatRead != null) {
                ratDatRead1 = (HashMap) ratDatRead.get(fqModName);
            }
            HashMap ratDatWrote1 = null;
            if (writeRatDat) {
                ratDatWrote1 = (HashMap) ratDatWrote.get(fqModName);
                if (ratDatWrote1 == null) {
                    ratDatWrote1 = new HashMap();
                    ratDatWrote.put(fqModName, ratDatWrote1);
                }
            }
            for (Iterator flowsIter1 = preModDatas.entrySet().iterator(); flowsIter1.hasNext();) {
                Map.Entry entry1 = (Map.Entry) flowsIter1.next();
                String protFam = (String) entry1.getKey();
                PfModuleData pfModData = (PfModuleData) entry1.getValue();

                PfModuleRatioData ratDatNow = null;
                if (ratDatRead1 != null) {
                    ratDatNow = (PfModuleRatioData) ratDatRead1.get(protFam);
                }

                // On the first call lastRatioTime is 0, so prepare sees the whole time since epoch
                // as the interval.
                pfModData.prepare(timestamp, lastRatioTime, getGateways(protFam, fqModName), getSumDlgDspRate(protFam, fqModName), ratDatNow);

                if (writeRatDat) {
                    PfModuleRatioData ratDatLater = (PfModuleRatioData) ratDatWrote1.get(protFam);
                    if (null == ratDatLater) {
                        ratDatLater = new PfModuleRatioData();
                        ratDatWrote1.put(protFam, ratDatLater);
                    }
                    ratDatLater.set(pfModData);
                }
            }
        }
        if (writeRatDat) {
            ratDatPersistence.put(ratDatWrote);
        }

        // This is set after every prepare, so all modules in one call share the same previous
        // timestamp.
        lastRatioTime = timestamp;

        int nAutoFlows = autoFlows.size();
        int nTxModels = txModels.size();
        int nManualFlows = manualFlows.size();
        int numFlows = nAutoFlows + nManualFlows;
        if (logger.isDebugEnabled()) {
            logger.debug("For constellation " + constellationId + ", numAutoFlows=" + nAutoFlows + ", numManualFlows=" + nManualFlows + ", numModules=" + (instNums != null ? instNums.length : -1) + ", numXdNodes=" + (nodeSpeeds != null ? nodeSpeeds.length : -1) + ", numRscKinds=" + nature.nRscKinds + ", ratDatRead" + (ratDatRead != null ? "!=" : "==") + "null" + ", ratDatWrote" + (ratDatWrote != null ? "!=" : "==") + "null" + ", writeRD=" + writeRatDat + ", persistCount=" + persistCount);
        }

        // automatic flows come first, manual flows follow them
        ClassModel[] flows = (ClassModel[]) autoFlows.toArray(new ClassModel[numFlows]);
        ClassModel[] txm = (ClassModel[]) txModels.toArray(new ClassModel[nTxModels]);

        // toArray fills only the first nAutoFlows slots. Manual flows fill the rest, so any index
        // at or beyond nAutoFlows is a manual flow.
        for (int j = 0; j < nManualFlows; j++) {
            flows[(nAutoFlows + j)] = ((ClassModel) manualFlows.elementAt(j));
        }
        for (int j = 0; j < flows.length; j++) {
            ClassModel cmj = flows[j];
            ClassObs obs = cmj.getObs();
            String gatewayName = obs.getGatewayName();
            GatewayData gd = (GatewayData) gwDatas.get(gatewayName);
            String fqModule = obs.getFqModuleName();
            String protFam = gd.getProtocolFamily();
            Map preModDatas = (Map) pfByModule.get(fqModule);
            PfModuleData pfModDat = preModDatas != null ? (PfModuleData) preModDatas.get(protFam) : null;
            cmj.train(pfModDat);
            setCmModules(gd, cmj, nature);
        }

        if (optimizeDialogInitiators) {
            for (int j = 0; j < nAutoFlows; j++) {
                ClassModel cmj = flows[j];
                ClassObs obs = cmj.getObs();
                GatewayData gd = obs.getGatewayData();
                if ((!gd.dlgAdmCtrlEnabled) || (!cmj.isDialogInitiator())) {
                    continue;
                }
                String fqModule = obs.getFqModuleName();
                String protFam = gd.getProtocolFamily();
                Map preModDatas = (Map) pfByModule.get(fqModule);

                // preModDatas is non-null here because every gateway with dialog admission control
                // was registered in pfByModule above.
                PfModuleData pfModDat = (PfModuleData) preModDatas.get(protFam);
                cmj.setDlgUnitcapacity(pfModDat, nature.rscIsThreads);
            }

        }

        if (logger.isDebugEnabled()) {
            StringBuffer sb = new StringBuffer();
            sb.append("Flows(" + constellationId + ") = {");
            for (int j = 0; j < flows.length; j++) {
                ClassObs obs = flows[j].getObs();
                String fqModule = obs.getFqModuleName();
                if (j == nAutoFlows) {
                    sb.append("\n--------------------");
                }
                sb.append("\n" + obs.getClassName() + " * " + obs.getGatewayName() + " @ " + fullModIdxes.get(fqModule));
            }
            sb.append("}");

            logger.debug(sb.toString());
        }
        float[] nodeDiscountSpeeds = getNodeDiscountSpeeds(nearlyManual, manualGwFqModules);

        // index of each flow among the class models of its protocol family and module
        int[] pfClCls = new int[flows.length];
        String prevGwNam = null;
        int flowIdx = -1;
        for (int j = 0; j < flows.length; j++) {
            ClassModel cmj = flows[j];
            ClassObs obs = cmj.getObs();
            String fqModule = obs.getFqModuleName();
            String gatewayName = obs.getGatewayName();
            GatewayData gd = (GatewayData) gwDatas.get(gatewayName);
            String pf = gd.getProtocolFamily();
            if (gd.dlgAdmCtrlEnabled) {
                // This relies on a gateway's flows being adjacent and added to pfModDat in the
                // same order. When two gateways share a module and protocol family, the second
                // gateway restarts at 0 and the guess misses, so indexOf is used instead. A result
                // of -1 is kept and is skipped later.
                if (gatewayName.equals(prevGwNam)) {
                    flowIdx += 1;
                } else {
                    prevGwNam = gatewayName;
                    flowIdx = 0;
                }
                Map preMods = (Map) pfByModule.get(fqModule);
                PfModuleData pfModDat = (PfModuleData) preMods.get(pf);

                int idx = flowIdx;
                if (cmj != pfModDat.classModels.get(idx)) {
                    idx = pfModDat.classModels.indexOf(cmj);
                    if (idx < 0) {
                        logger.error("WCORE_GENLERR", new Object[]{null, WsmmUtils.fmt(new Exception("this can not happen: " + cmj + " not in " + pfModDat.classModels))});
                    }
                }

                pfClCls[j] = idx;
            }
        }

        ProblemInstance prob = new ProblemInstance(instNums, divisors, seatLimits, AmEx, vpRatio, nodeSpeeds, nodeDiscountSpeeds, flows);

        int[] allocs = null;

        int[] ufAllocs = null;

        float[] modSeatPowerMultFactor = {1.0F};

        Answer answer = new Answer();
        long period = stats != null ? stats.endTime : 0L;

        // The proxy counter is needed only when manual settings are consulted.
        CMProxyCounter proxct = nearlyManual || nManualFlows > 0 ? new CMProxyCounter(flows, logger) : null;
        // superOutran is vpRatio rounded up, capped at Integer.MAX_VALUE; 2.5 gives 3.
        int magicNOverride = 2147483647;
        int superOutran = (int) Math.min(Math.ceil(vpRatio), magicNOverride);

        HashMap mData = new HashMap();
        // Nearly manual allocations come from manualSettings. A negative value means the flow's
        // maxM, and ufAllocs aliases allocs.
        if (nearlyManual) {
            allocs = new int[flows.length];
            ufAllocs = allocs;
            setMinMaxMs(flows, superOutran);
            manualSettings.refresh();
            for (int j = 0; j < allocs.length; j++) {
                ClassModel cmj = flows[j];
                ClassObs obs = cmj.getObs();
                GatewayData gd = obs.getGatewayData();
                String proxyName = gd.getProxyId();
                String scName = obs.getClassName();
                String daemonName = gd.getRelModule();
                String protFam = gd.getProtocolFamily();
                int allocJ = manualSettings.getNumOutstanding(gd.targetCellName, cmj.getName(), protFam, proxyName, daemonName, scName, proxct);

                int maNorm = allocJ;
                if (maNorm < 0) {
                    maNorm = cmj.getMaxM();
                }
                allocs[j] = maNorm;
                cmj.setMStar(allocs[j]);
                cmj.setUMStar(allocs[j]);
                if (logger.isDebugEnabled()) {
                    logger.debug(cmj.toString() + "     manualAlloc=" + allocJ + "\n");
                }
            }
            answer.resultses = new WsmmResultsMessage[1];
            answer.resultses[0] = produceWsmmResultsMessage(flows, nAutoFlows, txm, nTxModels, true, period, true, mData, nature.cpuKind);
        } else {
            // Each instance gets a fresh optimizer, and results keep the instances' order.
            ProblemInstance[] wnes = null;
            if (probTwkr != null) {
                wnes = probTwkr.tweak(prob, new ProblemContext(nature, fqNodeNames, relNodeNames, fullModNames, fullModIdxes));
            } else {
                wnes = new ProblemInstance[]{prob};
            }
            answer.resultses = new WsmmResultsMessage[wnes.length];
            for (int wneIx = 0; wneIx < wnes.length; wneIx++) {
                ProblemInstance wne = wnes[wneIx];
                ClassModel[] wneFlows = wne.flows;
                // An empty instance yields empty allocations without calling the optimizer.
                if (wneFlows.length > 0) {
                    OptimizerInterface optimizer;
                    if (this.useKappa) {
                        optimizer = new OptimizerCapacity(this.adapter);
                    } else {
                        optimizer = new OptimizerNoCapacity(this.adapter, dimRetSeats);
                    }
                    optimizer.setOptimizerCriterion(this.GRMConf.getOptimizerCriterion());
                    optimizer.setIsConvex(this.GRMConf.getIsConvex());
                    if (logger.isDebugEnabled()) {
                        if (wne == prob) {
                            logger.debug("Solving original problem");
                        } else {
                            logger.debug("Solving tweak[" + wneIx + "] = " + wne);
                        }
                    }
                    setMinMaxMs(wneFlows, superOutran);
                    // Current node powers bound the real allocation; potential powers are used for
                    // the unbounded allocation below.
                    XdNodePowers xdNodePowers = getXdNodePowers(cpuLimit, true, nature, wne);
                    if (logger.isDebugEnabled()) {
                        logger.debug("XdNodePowers[" + constellationId + "] = " + xdNodePowers);
                    }
                    boolean useLoadDistClues = this.GRMConf.getUseLoadDistClues();
                    if (useLoadDistClues) {
                        // loadDist must be computed before RequestPacker3D reads it.
                        computeLoadDist();
                    }
                    RequestPacker packer = null;
                    if ((nature.inclCpu) && (null != this.virtData)) {
                        VirtualizationMap potVmap = new VirtualizationMap(this.adapter.getLoggerFactory(), this.virtData, nature, prob, this.fqNodeNames, xdNodePowers.curNodeSpeeds, cpuLimit, this.GRMConf.getCputilThreshForCappedVMs(), xdNodePowers.curSpeedLimits, this.divisors, this.moduleIsDynamic, this.fullModNames, false);

                        if (this.logger.isDebugEnabled()) {
                            potVmap.dump(this.logger);
                        }
                        packer = new VirtualizationRequestPacker(this.adapter.getLoggerFactory(), wneFlows, nAutoFlows, potVmap, nature.rscIsThreads);
                    } else {
                        packer = new RequestPacker3D(this.adapter.getLoggerFactory(), wneFlows, nAutoFlows, xdNodePowers.curSpeedLimits, xdNodePowers.curNodeSpeeds, false, useLoadDistClues ? loadDist : null, nature.rscIsThreads);
                    }
                    optimizer.setIsPlacementConstrained(packer);
                    try {
                        allocs = optimizer.getOptimalAllocation(this.GRMConf, xdNodePowers.curSpeedSums[0], wneFlows, nAutoFlows, false);
                        if (logger.isDebugEnabled()) {
                            logger.debug(optimizer.getReport());
                        }
                        RequestPacker potRPk = null;
                        if ((nature.inclCpu) && (null != this.virtData)) {
                            VirtualizationMap potVmap = new VirtualizationMap(this.adapter.getLoggerFactory(), this.virtData, nature, prob, this.fqNodeNames, xdNodePowers.potNodeSpeeds, cpuLimit, this.GRMConf.getCputilThreshForCappedVMs(), xdNodePowers.potSpeedLimits, this.divisors, this.moduleIsDynamic, this.fullModNames, true);

                            if (this.logger.isDebugEnabled()) {
                                potVmap.dump(this.logger);
                            }
                            potRPk = new VirtualizationRequestPacker(this.adapter.getLoggerFactory(), wneFlows, nAutoFlows, potVmap, nature.rscIsThreads);
                        } else {
                            potRPk = new RequestPacker3D(this.adapter.getLoggerFactory(), wneFlows, nAutoFlows, xdNodePowers.potSpeedLimits, xdNodePowers.potNodeSpeeds, false, null, nature.rscIsThreads);
                        }

                        optimizer.setIsPlacementConstrained(potRPk);
                        // The unbounded allocation is computed only for the untweaked problem.
                        if (probTwkr == null) {
                            ufAllocs = optimizer.getUnboundedOptimalAlloc(this.GRMConf, true);
                            if (this.logger.isDebugEnabled()) {
                                this.logger.debug(optimizer.getUnboundedReport());
                            }
                        }
                    } catch (OptimizerException ce) {
                        // On failure, every flow and any partial allocation is logged, and nothing
                        // is sent.
                        logger.error("Ctl_OptFailed", new Object[]{constellationId, Integer.valueOf(wneFlows.length), WsmmUtils.fmt(ce)});

                        int[] lastAllocs = optimizer.getOptimalAlloc();
                        for (int j = 0; j < wneFlows.length; j++) {
                            logger.error("Ctl_OptFailed1", new Object[]{new Integer(j), wneFlows[j]});

                            if ((lastAllocs != null) && (lastAllocs.length > j)) {
                                logger.error("Ctl_OptFailed2", new Object[]{Integer.valueOf(j), Integer.valueOf(lastAllocs[j])});
                            }
                        }
                        return null;
                    }
                    // Follow-up allocations for continuing flows depend on the initiators'
                    // optimized allocations.
                    if (optimizeDialogInitiators) {
                        setFollowupAllocations(wneFlows, nAutoFlows, pfByModule, allocs, vpRatio);
                    }
                    if (logger.isDebugEnabled()) {
                        String prefix = "     prob=" + (wne != prob ? "tweak[" + wneIx + "]" : "orig") + "\n";

                        for (int j = 0; j < nAutoFlows; j++) {
                            boolean cont = optimizeDialogInitiators ? (flows[j].getObs().getGatewayData().dlgAdmCtrlEnabled) && (!flows[j].isDialogInitiator()) : false;

                            logger.debug(wneFlows[j].toString() + prefix + (cont ? "     continuer\n" : ""));
                        }
                    }
                    for (int j = 0; j < nAutoFlows; j++) {
                        wneFlows[j].logToPTF();
                    }
                } else {
                    allocs = new int[0];
                    ufAllocs = new int[0];
                }
                answer.resultses[wneIx] = produceWsmmResultsMessage(wneFlows, nAutoFlows, txm, nTxModels, probTwkr == null, period, probTwkr == null, mData, nature.cpuKind);
            }
        }
        // Tweaked runs only return results; no weights, module results or allocations are sent.
        if (probTwkr != null) {
            return answer;
        }
        wsmmResultsSender.sendResults(answer.resultses[0]);

        Hashtable newBAllocs = new Hashtable();
        Set disabledGateways = new HashSet();
        boolean[] moduleSeen = new boolean[fullModNames.length];

        // flows of one gateway are adjacent; step through them gateway by gateway
        int i = 0;
        while (i < flows.length) {
            String gwName = flows[i].getObs().getGatewayName();
            GatewayData gd = (GatewayData) gwDatas.get(gwName);
            String fqModule = gd.getFqModule();
            int getClassNamesCount = gd.classNames.length;
            float bAllocWeight = 0.0F;
            gd.curWeights = WsmmUtils.allocOrReuse_IA(gd.curWeights, getClassNamesCount);
            gd.curAlloc = WsmmUtils.allocOrReuse_IA(gd.curAlloc, getClassNamesCount);
            gd.SPLStar = WsmmUtils.allocOrReuse_DA(gd.SPLStar, getClassNamesCount);
            gd.utility = WsmmUtils.allocOrReuse_DA(gd.utility, getClassNamesCount);
            double sum1 = 0.0D;
            int bAllocRE = 0;
            double[] srvcDemands = new double[getClassNamesCount];
            float sp = 0.0F;
            float srscWeight = 0.0F;
            float stcap = 0.0F;
            for (int j = 0; j < getClassNamesCount; j++) {
                int flowJ = i + j;
                ClassModel cmj = flows[flowJ];
                ClassObs obs = cmj.getObs();
                String className = obs.getClassName();
                double pwrAllocJ;
                // A whole gateway is either manual or automatic, so testing the gateway's first
                // index i is enough.
                if (i >= nAutoFlows) {
                    int allocationND = clusterManualSettings.getNumOutstanding(gd.targetCellName, cmj.getName(), gd.getProtocolFamily(), gd.getProxyId(), gd.getRelModule(), obs.getClassName(), proxct);

                    // A negative cluster manual setting becomes 1000000, used as an effectively
                    // unbounded allocation.
                    allocs[flowJ] = (allocationND < 0 ? 1000000 : allocationND);

                    ufAllocs[flowJ] = allocs[flowJ];
                    cmj.setMStar(allocs[flowJ]);
                    cmj.setUMStar(allocs[flowJ]);
                    if (logger.isDebugEnabled()) {
                        logger.debug(cmj.toString() + "     manualAlloc=" + allocationND + "\n");
                    }
                }
                gd.curAlloc[j] = allocs[flowJ];
                bAllocRE += ufAllocs[flowJ];

                // With kappa, the unbounded allocation is scaled to seats; 6 at vpRatio 2.0 gives
                // 3. Otherwise the predicted lambda is multiplied by 1000.
                float scaledDownAlloc = useKappa ? (float) ufAllocs[flowJ] / vpRatio : (float) cmj.getPredictedLambda() * 1000.0F;

                // A flow is treated as unlimited only when both maxM and minM are 0.
                boolean limited = (cmj.getMaxM() != 0) || (cmj.getMinM() != 0);
                dempred.noteAlloc(fqModule, gwName, className, scaledDownAlloc, !limited);
                // Without an observed rate, the demand is a tiny multiple of the allocation, so
                // weights still follow the allocations.
                if ((obs.getLambda() <= 0.0F) || (obs.getServiceRate() <= 0.0F)) {
                    pwrAllocJ = 1.0E-6D * allocs[flowJ];
                } else {
                    pwrAllocJ = allocs[flowJ] * obs.getServiceRate();
                }
                srvcDemands[j] = pwrAllocJ;
                sum1 += pwrAllocJ;

                // Reserved seats are the allocation divided by vpRatio. An allocation of 5 at
                // ratio 2 gives 2.5, which becomes 3 unless borrowing is on.
                float rsvSeats0 = allocs[flowJ] / vpRatio;
                float rsvSeats = borrow ? rsvSeats0 : (int) Math.ceil(rsvSeats0);
                bAllocWeight += rsvSeats;
                if (!nature.inclCpu) {
                    stcap = 1.0F;
                    sp += rsvSeats;
                    srscWeight += rsvSeats;
                } else {
                    float oneSeatPower;
                    if (i >= nAutoFlows) {
                        oneSeatPower = cmj.getFlowUnitCapacityFirstTier()[nature.cpuKind] * cmj.getObs().getMuRef() * 1000.0F;

                        srscWeight += oneSeatPower * rsvSeats0;
                    } else {
                        float stadjPower0 = cmj.getFlowUnitCapacityFirstTier()[nature.cpuKind] * cmj.getPackedLambda();

                        stadjPower0 *= 1000.0F;
                        if (!allocExpPwr) {
                            oneSeatPower = cmj.getFlowUnitCapacityFirstTier()[nature.cpuKind] * cmj.getObs().getMuRef();

                            oneSeatPower *= 1000.0F;
                        } else {
                            // Expected power is spread over the reserved seats. It falls back to 1
                            // when no seats are reserved, avoiding division by zero.
                            oneSeatPower = rsvSeats0 > 0.0F ? stadjPower0 / rsvSeats0 : 1.0F;
                        }
                        srscWeight += stadjPower0;
                    }
                    if (logger.isDebugEnabled()) {
                        logger.debug("For flow " + cmj.getName() + ": onePSeatPower=" + oneSeatPower + ", packedLambda=" + cmj.getPackedLambda());
                    }
                    sp += oneSeatPower * rsvSeats;
                    if ((doWorkCredit) || (tcpf > 0.0F) || (varyThresh)) {
                        stcap = Math.max(stcap, oneSeatPower / vpRatio);
                    } else {
                        stcap = Math.max(stcap, oneSeatPower);
                    }
                }
                if (i < nAutoFlows) {
                    float SPLStarJ = cmj.getSPLStar();
                    gd.SPLStar[j] = SPLStarJ;
                    float pmStarJ = cmj.getPerfMetric(allocs[flowJ]);
                    gd.utility[j] = (obs.getWeightModel().weightValue(SPLStarJ, pmStarJ, obs.getThreshold()) * cmj.utility(SPLStarJ, pmStarJ));
                }
            }
            gd.setGwAlloc(bAllocRE);
            for (int j = 0; j < getClassNamesCount; j++) {
                // Weights are percentages of the gateway's service demand; demands 3 and 1 give 75
                // and 25. When every demand is zero, 0/0 is NaN and Math.round yields 0.
                gd.curWeights[j] = ((int) Math.round(100.0D * srvcDemands[j] / sum1));
                // A class with any demand gets at least weight 1, so the weights can add up to
                // more than 100.
                if ((gd.curWeights[j] == 0) && (srvcDemands[j] != 0.0D)) {
                    gd.curWeights[j] = 1;
                }
            }
            AllocSequencer.GwAlloc gwAlloc = (AllocSequencer.GwAlloc) gd.serverAlloc;
            // The change period is tcpf times the average service time, clamped between 10 and
            // Integer.MAX_VALUE. For example, 2 times 3 rounds to 6 and is raised to 10. It is 0
            // when tcpf is not positive.
            int curPeriods = tcpf > 0.0F ? (int) Math.round(Math.max(Math.min(tcpf * gd.computeAverageSvcTimeSansTimeouts(), 2147483647.0D), 10.0D)) : 0;
            // The gateway's GwAlloc is reused across calls and created once, with one slot per
            // multiplier.
            if (gwAlloc == null) {
                gd.serverAlloc = (gwAlloc = new AllocSequencer.GwAlloc(new float[modSeatPowerMultFactor.length], new float[modSeatPowerMultFactor.length], new float[modSeatPowerMultFactor.length], new int[modSeatPowerMultFactor.length]));
            }
            for (int j = 0; j < modSeatPowerMultFactor.length; j++) {
                gwAlloc.seats[j] = (bAllocWeight * modSeatPowerMultFactor[j]);
                // A gateway never gets zero seats; zero becomes 1.
                if (gwAlloc.seats[j] == 0.0F) {
                    gwAlloc.seats[j] = 1.0F;
                }
                // Allocated and packed power are never below the largest per-seat power.
                gwAlloc.powerAlloc[j] = Math.max(sp * modSeatPowerMultFactor[j], stcap);

                gwAlloc.powerPacked[j] = Math.max(srscWeight * modSeatPowerMultFactor[j], stcap);

                gwAlloc.thresholdChangePeriod[j] = curPeriods;
            }
            newBAllocs.put(gwName, gwAlloc);
            ProxyData pd = (ProxyData) proxyToGwDatas.get(gd.proxyKey);
            // Gateways whose proxy is down are still allocated but reported as disabled.
            if (!pd.up) {
                disabledGateways.add(gwName);
            }
            // Evaluated stats are produced only for the gateway whose stats came with this call.
            if (gwName.equals(statsGateway)) {
                answer.evaldStats = produceEvaldStats(stats, statsGateway);

                dempred.noteStats(gwName, stats, answer.evaldStats);
            }
            String liveCounter = gd.getQStats(0).liveCounter;
            if (liveCounter != null) {
                Controller.LiveCtl liveCtl = (Controller.LiveCtl) nameToLiveCtl.get(liveCounter);
                if (liveCtl != null) {
                    liveCtl.nRemGws += 1;
                    // Every gateway counts at least 1 toward the counter's sum. livexcess is
                    // recomputed after each gateway, so after this loop it equals the limit minus
                    // the sum over all of the counter's gateways.
                    liveCtl.bAllocSum += Math.max(Math.round(bAllocWeight), 1);
                    liveCtl.livexcess = (liveCtl.liveLimit - liveCtl.bAllocSum);
                    if (logger.isDebugEnabled()) {
                        logger.debug("liveCtl(" + constellationId + ", " + liveCounter + ") := " + liveCtl + " at " + gwName);
                    }
                }
            }
            i += getClassNamesCount;
        }
        // Live weight is this base minus the class weight, so lighter classes get more of the live
        // allocation. With offset 0 and class weights 30 and 70, the live weights are 70 and 30.
        int baseLiveWeight = 100 + this.GRMConf.getLiveAllocOffset();
        i = 0;

        while (i < flows.length) {
            long livexcess = 2147483647L;
            String gatewayName = flows[i].getObs().getGatewayName();
            GatewayData gd = (GatewayData) gwDatas.get(gatewayName);
            String fqModule = gd.getFqModule();
            String relModule = gd.getRelModule();
            QStats qs = gd.getQStats(0);
            String protFam = gd.getProtocolFamily();
            String liveCounter = qs.liveCounter;
            LiveCtl liveCtl = null;
            if (liveCounter != null) {
                liveCtl = (Controller.LiveCtl) nameToLiveCtl.get(liveCounter);
                if (liveCtl != null) {
                    // this gateway's share of what is left of the live limit
                    livexcess = liveCtl.livexcess / liveCtl.nRemGws;
                    // Integer division leaves remainders for later gateways. An excess of 10 over
                    // 3 gateways gives 3, then 7/2 = 3, then the last gateway takes 4.
                    liveCtl.nRemGws -= 1;
                    liveCtl.livexcess -= livexcess;
                }
            }
            int modIdx = ((Integer) fullModIdxes.get(fqModule)).intValue();
            int countClassNames = gd.classNames.length;
            String[] modNames = null;
            float[] modAllocs = null;
            float[] modDemands = null;
            String relModuleX = gd.getRelModule();

            int[] bAllocs = new int[countClassNames];
            int[] liveAllocs = liveCtl != null ? new int[countClassNames] : null;
            if (relModuleX != null) {
                modNames = new String[]{relModuleX};
                modAllocs = new float[]{gd.getGwAlloc() / vpRatio};
                modDemands = dempred.predictModuleDemands(gd.targetCellName, modNames, 2.0F);
            }
            float sumLiveWeights = 0.0F;
            int sumBAllocs = 0;
            for (int j = 0; j < countClassNames; j++) {
                float liveWeightJ = baseLiveWeight - flows[(i + j)].getObs().getWeight();
                sumBAllocs += Math.round((float) allocs[(i + j)] / vpRatio);
                sumLiveWeights += liveWeightJ;
            }

            // The gateway's live budget is its share of the excess plus its own base seats, at
            // least 1. For example, a share of 3 with allocations rounding to 4 seats gives 7.
            float livexcessJ = (float) livexcess + Math.max(sumBAllocs, 1);
            for (int j = 0; j < countClassNames; j++) {
                bAllocs[j] = allocs[(i + j)];
                if (liveCtl != null) {
                    float liveWeightJ = baseLiveWeight - flows[(i + j)].getObs().getWeight();

                    // The live allocation is split by remaining proportion. Each class gets its
                    // share of what is left, and both the remainder and the weight sum shrink
                    // after every class. The last class therefore absorbs rounding, and the parts
                    // add up to livexcessJ rounded. For example, 10 with live weights 70 and 30
                    // gives 7, then 3.
                    int liveAlloc = Math.round(livexcessJ * liveWeightJ / sumLiveWeights);

                    liveAllocs[j] = liveAlloc;
                    livexcessJ -= (float) liveAlloc;
                    sumLiveWeights -= liveWeightJ;
                }
            }
            float[] nomPwrFacts = new float[countClassNames];
            float[] workFacts = new float[countClassNames];
            int[] nomSvcTimesInt = null;
            float[] nomSvcTimesFrac = null;
            // The gateway's first QStats decides between fractional and integer service times;
            // exactly one of the two arrays is non-null.
            if (gd.getQStats(0).acceptsFractionalSeats) {
                nomSvcTimesFrac = new float[countClassNames];
            } else {
                nomSvcTimesInt = new int[countClassNames];
            }
            for (int j = 0; j < countClassNames; j++) {
                float nomSvcTime;
                if (gd.needsNomSvcTimes) {
                    nomSvcTime = gd.nomSrvTimeCal[j].getCurrentNomSrvTime();
                } else {
                    nomSvcTime = flows[(i + j)].getSvcTimeAvg();
                }
                if (nomSvcTimesFrac != null) {
                    nomSvcTimesFrac[j] = nomSvcTime;
                } else {
                    // Integer nominal service times are never below 1.
                    nomSvcTimesInt[j] = (nomSvcTime < 1.0F ? 1 : Math.round(nomSvcTime));
                }
            }

            for (int j = 0; j < countClassNames; j++) {
                int flowIndex = i + j;
                ClassModel cmj = flows[flowIndex];
                if (!nature.inclCpu) {
                    workFacts[j] = 1.0F;
                    nomPwrFacts[j] = 1.0F;
                } else {
                    float unitCapacity = cmj.getFlowUnitCapacityFirstTier()[nature.cpuKind];

                    float seatsAllocated = allocs[flowIndex] / vpRatio;
                    // No seats means no per-seat power, so the factor is neutral at 1.
                    if (seatsAllocated <= 0.0F) {
                        nomPwrFacts[j] = 1.0F;
                    } else {
                        boolean satisfied = false;
                        if (i < nAutoFlows) {
                            float nomPwr = unitCapacity * cmj.getPackedLambda() * 1000.0F;

                            if (nomPwr > 0.0F) {
                                satisfied = true;
                                nomPwrFacts[j] = (nomPwr / seatsAllocated);
                            }
                        }
                        // Manual flows, or automatic flows with no packed power, fall back to the
                        // reference rate mu. They use 1 when that is not positive.
                        if (!satisfied) {
                            float nomPwrFact = unitCapacity * cmj.getObs().getMuRef() * 1000.0F;

                            nomPwrFacts[j] = (nomPwrFact > 0.0F ? nomPwrFact : 1.0F);
                        }
                    }
                    workFacts[j] = unitCapacity;
                }
            }

            float[] dlgRateLims = null;
            if ((gd.dlgAdmCtrlEnabled) && (compDlgAdmRateLims)) {
                Map preMods = (Map) pfByModule.get(fqModule);

                PfModuleData pfModDat = (PfModuleData) preMods.get(protFam);

                DialogMaxRateCalculator rc = pfModDat.rateCalculator;
                if (optimizeDialogInitiators) {
                    if (pfModDat.dlgRates == null) {
                        pfModDat.dlgRates = new float[pfModDat.classModels.size()];
                    }
                    for (int j = 0; j < countClassNames; j++) {
                        ClassModel cmj = gd.classModels[j];
                        ClassObs obs = cmj.getObs();
                        int pfClCl = pfClCls[(i + j)];
                        if (pfClCl < 0) {
                            continue;
                        }
                        float rate;
                        // Only dialog initiators with an admission threshold strictly between 0
                        // and about 2^31 get a finite rate. That rate is the packed rate divided
                        // by the ratio, floored at 1; a packed rate of 50 with ratio 2.5 gives 20.
                        // Every other class gets Float.MAX_VALUE, meaning no limit.
                        if ((cmj.isDialogInitiator()) && (obs.getThresholdForAdmission() > 0.0F) && (obs.getThresholdForAdmission() < 2.1474836E9F)) {
                            float piDlgRate = cmj.getPackedRateLimit();

                            List dlgClassModels = pfModDat.getColumns(cmj);

                            ClassModel pfCmPfIdx = (dlgClassModels != null) && (dlgClassModels.size() > pfClCl) ? (ClassModel) dlgClassModels.get(pfClCl) : null;

                            float dimPerDlg = cmj == pfCmPfIdx ? pfModDat.getRatio(obs.flowId, pfClCl) : 1.0F;

                            if ((pfCmPfIdx != cmj) || (dimPerDlg <= 0.0F)) {
                                logger.error("WCORE_GENLERR", new Object[]{"{cmj=" + cmj + ", cmjEcho=" + pfCmPfIdx + ", dimPerDlg=" + dimPerDlg + "}", WsmmUtils.fmt(new Exception("This can not happen!"))});

                                rate = piDlgRate;
                            } else {
                                rate = piDlgRate / Math.max(dimPerDlg, 1.0F);
                            }
                        } else {
                            rate = 3.4028235E+38F;
                        }
                        pfModDat.dlgRates[pfClCl] = rate;
                    }
                } else if (rc == null) {
                    int len = pfModDat.count;
                    rc = new DialogMaxRateCalculator(GRMConf, fqModule, pfModDat.classModels, pfModDat, adapter.getLoggerFactory());

                    pfModDat.rateCalculator = rc;
                    boolean trivial = !rc.isConstrained();
                    if (trivial) {
                        pfModDat.dlgRates = null;
                    } else {
                        pfModDat.dlgRates = rc.getMaxDialogRates();
                    }
                    if (logger.isDebugEnabled()) {
                        if (trivial) {
                            logger.debug("No admission rate limits needed" + " for module=" + fqModule + ", pf=" + protFam);
                        } else if (pfModDat.dlgRates == null) {
                            logger.debug("Failed to calc dlgRates for module=" + fqModule + ", pf=" + protFam);
                        } else {
                            logger.debug("For module=" + fqModule + ", pf=" + protFam);
                            for (int k = 0; k < len; k++) {
                                ClassObs obs = pfModDat.classModels.get(k).getObs();
                                logger.debug("dlgRate[" + k + " = " + obs.getGatewayName() + " / " + obs.getClassName() + "] = " + pfModDat.dlgRates[k]);
                            }
                        }
                    }
                }
                // Limits are sent when rates were computed or when settings are manual. A manual
                // value of -1 means unlimited; other values are divided by 1000.
                if ((pfModDat.dlgRates != null) || (nearlyManual) || (i >= nAutoFlows)) {
                    dlgRateLims = new float[countClassNames];
                    boolean flushOld = true;
                    for (int j = 0; j < countClassNames; j++) {
                        if ((nearlyManual) || (i >= nAutoFlows)) {
                            ClassModel cmj = flows[(i + j)];
                            ClassObs obs = cmj.getObs();
                            float rl = nearlyManual ? manualSettings.getDialogAdmissionRateLimit(gd.targetCellName, cmj.getName(), gd.getProtocolFamily(), gd.getProxyId(), relModule, obs.getClassName(), proxct) : clusterManualSettings.getDialogAdmissionRateLimit(gd.targetCellName, cmj.getName(), gd.getProtocolFamily(), gd.getProxyId(), relModule, obs.getClassName(), proxct);

                            if (logger.isDebugEnabled()) {
                                logger.debug("For " + cmj.getName() + ", pf=" + protFam + ", py=" + gd.getProxyId() + ", mod=" + relModule + ", sc=" + obs.getClassName() + ", rl=" + rl);
                            }
                            if (rl == -1.0F) {
                                dlgRateLims[j] = 3.4028235E+38F;
                            } else {
                                dlgRateLims[j] = (rl / 1000.0F);
                                flushOld = false;
                            }
                        } else {
                            int pfClCl = pfClCls[(i + j)];
                            if (pfClCl >= 0) {
                                dlgRateLims[j] = pfModDat.dlgRates[pfClCl];
                            } else {
                                dlgRateLims[j] = 3.4028235E+38F;
                            }
                            if (dlgRateLims[j] < 3.4028235E+38F) {
                                flushOld = false;
                            }
                        }
                    }
                    // If every class ends up unlimited, null is sent instead of an array.
                    if (flushOld) {
                        dlgRateLims = null;
                    }
                }
            }
            // Seats are fractional only when vpRatio is positive and not 1. Otherwise the raw
            // allocations are sent as integers. An allocation of 5 at 2.0 gives 2.5, or 3 after
            // Math.round.
            boolean fracSeats = (vpRatio != 1.0F) && (vpRatio > 0.0F);
            float[] fracBAllocs = null;
            int[] fracLimBAllocs = null;
            if (fracSeats) {
                if (gd.getQStats(0).acceptsFractionalSeats) {
                    fracBAllocs = new float[bAllocs.length];
                } else {
                    fracLimBAllocs = new int[bAllocs.length];
                }
                for (int j = 0; j < bAllocs.length; j++) {
                    if (fracBAllocs != null) {
                        fracBAllocs[j] = (bAllocs[j] / vpRatio);
                    } else {
                        fracLimBAllocs[j] = Math.round(bAllocs[j] / vpRatio);
                    }
                }
            } else {
                fracLimBAllocs = bAllocs;
            }
            ws.sendWeights(new WeightsMessage(gatewayName, gd.classNames, gd.curWeights, nomSvcTimesInt, nomSvcTimesFrac, modNames, modAllocs, modDemands, nearlyManual, false, fracLimBAllocs, fracBAllocs, liveAllocs, dlgRateLims, nomPwrFacts, workFacts));

            if (logger.isDebugEnabled()) {
                logger.debug(gatewayName + ": weights := " + WsmmUtils.fmt(gd.curWeights) + "; bAlloc := " + WsmmUtils.fmt(gd.serverAlloc) + "; allocSent := " + WsmmUtils.fmt(fracBAllocs != null ? (Object) fracBAllocs : fracLimBAllocs) + "; liveAlloc := " + WsmmUtils.fmt(liveAllocs) + "; liveCtl := " + liveCtl + "; dlgAdmRLs := " + Arrays.toString(dlgRateLims) + "; nomT1PwrFacts := " + Arrays.toString(nomPwrFacts) + "; T1WrkFacts := " + Arrays.toString(workFacts));
            }
            // Modules that got weights here are skipped in the empty-weights pass at the end.
            moduleSeen[modIdx] = true;
            if ((gatewayName.equals(statsGateway)) && (weightsSent != null)) {
                weightsSent[0] = true;
            }
            i += countClassNames;
        }
        Hashtable modClusterMembers = new Hashtable();
        // Only automatic flows contribute to module cluster utilities.
        for (int j = 0; j < nAutoFlows; j++) {
            ClassModel cmj = flows[j];
            ClassObs obs = cmj.getObs();
            ClusterMemberData memData = new ClusterMemberData(cmj);
            String modName = obs.getFqModuleName();
            Vector memDatas = (Vector) modClusterMembers.get(modName);
            if (memDatas == null) {
                memDatas = new Vector();
                modClusterMembers.put(modName, memDatas);
            }
            memDatas.add(memData);
        }
        String[] modNames = new String[modClusterMembers.size()];
        UtilityFunctionSerializable[] uffs = new UtilityFunctionSerializable[modClusterMembers.size()];
        String[] relModNames = new String[modClusterMembers.size()];
        float[] modRates = new float[modClusterMembers.size()];
        String modName = null;
        int counter = 0;
        // A single-element array is reused to ask for one module's demand at a time.
        String[] relModNameS = new String[]{null};
        for (Enumeration mnEnu = modClusterMembers.keys(); mnEnu.hasMoreElements();) {
            modName = (String) mnEnu.nextElement();
            modNames[counter] = modName;
            String cellName = FullPathName.cellOf(modName);
            relModNames[counter] = (relModNameS[0] = FullPathName.isInCell(modName, cellName));

            float[] moduleRates = dempred.predictModuleDemands(cellName, relModNameS, 2.0F);

            Controller.ModuleData mDat = (Controller.ModuleData) mData.get(modName);
            modRates[counter] = moduleRates[0];
            // A zero predicted rate, or magic N, gives a utility that is always one.
            if ((0.0F == modRates[counter]) || (totalExtantMagicN)) {
                uffs[counter] = new UtilityFunctionAlwaysOne();
            } else {
                Vector memDatas = (Vector) modClusterMembers.get(modName);
                uffs[counter] = new ClusterUtility(modName, (ClusterMemberData[]) memDatas.toArray(new ClusterMemberData[memDatas.size()]), cuMarginLo, cuMarginHi, (float) mDat.tier1power, (float) mDat.utility, cuLogger);
            }

            counter++;
        }
        ArrayList tlFqNames = new ArrayList();
        ArrayList tlRelNames = new ArrayList();
        ArrayList tlXDSs = new ArrayList();
        String[] tlFqNamesS = null;
        String[] tlRelNamesS = null;
        float[] tlRatios = null;
        // Names and ratios are collected under the table's lock so they come from one state of it.
        synchronized (xdSvrTable) {
            findThicknessLimiteds(tlFqNames, tlRelNames, tlXDSs);

            tlFqNamesS = (String[]) tlFqNames.toArray(new String[tlFqNames.size()]);
            tlRelNamesS = (String[]) tlRelNames.toArray(new String[tlRelNames.size()]);
            tlRatios = new float[tlXDSs.size()];
            populateTLs(tlRatios, tlXDSs);
        }
        mrs.sendResults(new ModuleResultsMessage(constellationId, modNames, uffs, modRates, tlFqNamesS, tlRelNamesS, tlRatios));

        // modules for which no gateway sent weights get an empty weights message
        for (int a = 0; a < fullModNames.length; a++) {
            if (!moduleSeen[a]) {
                String fqModuleA = fullModNames[a];
                // Unlimited modules get no weights message.
                if (!unlimitedFqModNames.contains(fqModuleA)) {
                    FullPathName fnolm = FullPathName.parse(fqModuleA);
                    String cellName = fnolm.cellOf();
                    String relModName = FullPathName.isInCell(fqModuleA, cellName);
                    if (relModName == null) {
                        String context = "{fqModName=" + fqModuleA + ", modCell=" + cellName + ", relModName=" + (relModName != null ? relModName : "(is null)") + "}";

                        Exception exception = new Exception("This can not happen: relModName==null!");
                        logger.error("WCORE_GENLERR", new Object[]{context, exception});
                    } else {
                        String useWman = ReqQMgr.makeGwId("", relModName, "noproxy");
                        // Weight senders are cached per cell.
                        WeightsSender ws1 = (WeightsSender) cellToWgtSender.get(cellName);
                        if (ws1 == null) {
                            String constellation = constellationOfCell(cellName);
                            ws1 = CommFactory.getWeightsSender(this.GRMConf, constellation);
                            cellToWgtSender.put(cellName, ws1);
                        }
                        String[] gckNmS = new String[0];
                        int[] gckWgtS = new int[0];
                        int[] gckPrfS = new int[0];
                        float[] gckNomPwrS = null;
                        String[] gcMdNmS = {relModName};
                        float[] gcMdRtS = dempred.predictModuleDemands(cellName, gcMdNmS, 2.0F);
                        ws1.sendWeights(new WeightsMessage(useWman, gckNmS, gckWgtS, gckPrfS, gckNomPwrS, gcMdNmS, null, gcMdRtS, nearlyManual, true, null, null, null, null, null, null));
                    }
                }
            }
        }
        logger.debug("Sending allocations to " + newBAllocs.size() + " gateways.");
        // Allocations are sent last, after weights and module results.
        allocSeqr.sendAlloc(newBAllocs, disabledGateways);

        logger.debug("optimizing end ...");
        return answer;
    }
}
