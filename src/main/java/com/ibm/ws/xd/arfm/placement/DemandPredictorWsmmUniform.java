package com.ibm.ws.xd.arfm.placement;

import com.ibm.wsmm.common.EvaldStats;
import com.ibm.wsmm.common.FullPathName;
import com.ibm.wsmm.common.Tier;
import com.ibm.wsmm.log.Logger;
import com.ibm.wsmm.log.LoggerFactory;
import com.ibm.wsmm.rqm.QStats;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Predict the demand on each application module based on the allocated resources, and predicted
 * need.  
 */
public class DemandPredictorWsmmUniform {
    /**
     * Weight kept by the old smoothed value. Each new sample gets the other 0.8: for old 10 and
     * new 20, the result is 0.2*10 + 0.8*20 = 18.
     */
    private float smoothingConst = 0.2f;

    // Per-class data.
    // 
    // Holds the latest allocation and the smoothed demand and deviation
    // for one class flowing through one gateway towards a loaded module.
    private class ClassData {
        private final String fqTgtModName, fqLodModName, relTierName, gwId, className;
        private double alloc;
        private boolean squelch = false;
        protected double smoothedDemand;
        protected double smoothedDeviation;
        protected boolean demandInitialized = false;
        protected boolean deviationInitialized = false;

        public ClassData(String fqTgtModName, String fqLodModName, String relTierName, String gwId,
            String className) {
            this.fqTgtModName = fqTgtModName;
            this.fqLodModName = fqLodModName;
            this.relTierName = relTierName;
            this.gwId = gwId;
            this.className = className;
        }

        public void noteFlowAlloc(double alloc, boolean squelch) {
            if (dpLogger.isDebugEnabled()) {
                dpLogger.debug("FlowAlloc[" + fqTgtModName + ", " + gwId + ", " + fqLodModName
                    + ", " + relTierName + ", " + className + "] := " + alloc + "; squelch := "
                    + squelch);
            }

            this.alloc = alloc;
            this.squelch = squelch;
        }

        /**
         * Note the latest flow factor and update the smoothed demand and deviation.
         */
        public void noteFlowFactor(double factor) {
            // alloc stays 0 until noteFlowAlloc has been called for this class, so factors seen
            // before any allocation give zero demand.
            double newReq = factor * this.alloc;
            if (dpLogger.isDebugEnabled()) {
                dpLogger.debug("noteFlowDemand[" + fqTgtModName + ", " + gwId + ", " + fqLodModName
                    + ", " + relTierName + ", " + className + "]: factor=" + factor + ", newreq="
                    + +newReq + ", beta=" + smoothingConst + ", " + demandInitialized + ", "
                    + deviationInitialized);
            }

            // The first sample seeds the demand directly. The deviation needs a previous mean, so
            // it starts only with the second sample.
            if (!demandInitialized) {
                smoothedDemand = newReq;
                demandInitialized = true;
            } else {
                if (!deviationInitialized) {
                    // This compares against smoothedDemand before it is updated below. Moving the
                    // demand update above this block would measure the deviation against the
                    // already blended mean.
                    smoothedDeviation = Math.abs(newReq - smoothedDemand);
                    deviationInitialized = true;
                } else {
                    // The deviation is signless, so the absolute difference is smoothed in.
                    smoothedDeviation = smoothingConst * smoothedDeviation + (1.0f - smoothingConst)
                        * Math.abs(newReq - smoothedDemand);
                }

                // Must come after the deviation update so that the deviation uses the previous
                // mean.
                smoothedDemand = smoothingConst * smoothedDemand + (1.0f - smoothingConst)
                    * newReq;
            }

            if (dpLogger.isDebugEnabled()) {
                dpLogger.debug("noteFlowDemand[" + fqTgtModName + ", " + gwId + ", "
                    + fqLodModName + ", " + relTierName + ", " + className + "]: DONE; avg="
                    + smoothedDemand + ", dev=" + smoothedDeviation + ", " + demandInitialized
                    + ", " + deviationInitialized);
            }
        }

        /**
         * Add ourselves into the running total.
         * If we are squelching this class, we do not include it.
         * <p/>
         * sums[0] collects the smoothed demand, sums[1] the squared smoothed deviation.
         */
        public void accumulate(float[] sums) {
            // Squelched classes keep being smoothed but add nothing to the totals. Lifting the
            // squelch brings their history back at once.
            if (!squelch) {
                sums[0] += smoothedDemand;
                // Squared deviations are summed so that the later square root gives a
                // root-sum-square: deviations 3 and 4 combine to 5, not 7.
                sums[1] += smoothedDeviation * smoothedDeviation;
            }
        }
    }

    /**
     * Per-gateway data, holding the data of each class that passed
     * through the gateway.
     */
    private class GwData {
        // maps className-to-ClassData
        HashMap classData = new HashMap();

        /**
         * Note a new allocation for a class that passed through this gateway.
         */
        public void noteFlowAlloc(String fqTgtModName, String fqLodModName, String relTierName,
            String gwId, String className, float alloc, boolean squelch) {
            // Classes are created on first sight and never removed, except by stop().
            ClassData clsData = (ClassData) classData.get(className);
            if (clsData == null) {
                clsData = new ClassData(fqTgtModName, fqLodModName, relTierName, gwId, className);
                classData.put(className, clsData);
            }

            clsData.noteFlowAlloc(alloc, squelch);
        }

        /**
         * Add a new flow factor to our collection for the given class.
         */
        public void noteFlowFactor(String fqGwName, String fqTgtModName, String relTierName,
            String gwId, String className, float factor) {
            ClassData clsData = (ClassData) classData.get(className);

            if (clsData == null) {
                clsData = new ClassData(fqGwName, fqTgtModName, relTierName, gwId, className);
                classData.put(className, clsData);
            }

            clsData.noteFlowFactor(factor);
        }

        /**
         * Add the contribution of each class of this gateway to the sums.
         */
        public void accumulate(float[] sums) {
            for (Iterator iter = classData.entrySet().iterator(); iter.hasNext();) {
                Map.Entry classEntry = (Map.Entry) iter.next();
                ClassData clsData = (ClassData) classEntry.getValue();

                clsData.accumulate(sums);
            }
        }
    }

    /**
     * Per-tier data, holding the data of each gateway seen for one relative tier.
     */
    private class TierData {
        // gwId -> GwData
        HashMap gwData = new HashMap();

        /** 
         * New data has come in about an allocated resource that passed through a gateway.
         * 
         * @param relTierName The relative tier (1,2, etc.) of this allocation.
         */
        public void noteFlowAlloc(String fqTgtModName, String fqLodModName, String relTierName,
            String gwId, String className, float alloc, boolean squelch) {
            GwData gwAccData = (GwData) gwData.get(gwId);
            if (gwAccData == null) {
                gwAccData = new GwData();
                gwData.put(gwId, gwAccData);
            }

            gwAccData.noteFlowAlloc(fqTgtModName, fqLodModName, relTierName, gwId, className,
                alloc, squelch);
        }

        /**
         * Note a new flow factor for the given gateway.
         */
        public void noteFlowFactor(String fqGwName, String fqTgtModName, String relTierName,
            String gwId, String className, float factor) {
            GwData gwEntry = (GwData) gwData.get(gwId);
            if (gwEntry == null) {
                gwEntry = new GwData();
                gwData.put(gwId, gwEntry);
            }

            gwEntry.noteFlowFactor(fqGwName, fqTgtModName, relTierName, gwId, className, factor);
        }

        /**
         * Contribute to the per-class sum array.
         */
        public void accumulate(float[] sums) {
            for (Iterator iter = gwData.entrySet().iterator(); iter.hasNext();) {
                Map.Entry entry = (Map.Entry) iter.next();
                GwData gd = (GwData) entry.getValue();
                gd.accumulate(sums);
            }
        }
    }

    /**
     * Track what is allocated to us (a loaded module) from all
     * (target) modules.
     */
    private class LoadedModuleData {
        // targetModuleName->TargetModuleData
        HashMap tmData = new HashMap();

        /**
         * Note an allocation for a target module that is seen here.
         */
        public void noteFlowAlloc(String fqTgtModName, String fqLodModName, String gwId,
            String className, float alloc, boolean squelch) {
            // Allocations are keyed by target module name.
            TargetModuleData tmData = (TargetModuleData) this.tmData.get(fqTgtModName);
            if (tmData == null) {
                tmData = new TargetModuleData();
                this.tmData.put(fqTgtModName, tmData);
            }

            tmData.noteFlowAlloc(fqTgtModName, fqLodModName, gwId, className, alloc, squelch);
        }

        /**
         * Note the flow factor for the given target/gw/class combination.
         * We'll hold onto it for later consideration.
         */
        public void noteFlowFactor(String fqGwName, String fqTgtModName, String relTierName,
            String gwId, String className, float factor) {
            // Flow factors are keyed by the gateway's full name.
            TargetModuleData tmData = (TargetModuleData) this.tmData.get(fqGwName);
            if (tmData == null) {
                tmData = new TargetModuleData();
                this.tmData.put(fqGwName, tmData);
            }

            tmData.noteFlowFactor(fqGwName, fqTgtModName, relTierName, gwId, className, factor);
        }

        /**
         * Sum up the demand and deviation from each target and return the
         * demand plus the deviation scaled by the given factor.
         */
        public float predictModuleDemand(float deviationFactor) {
            // sums[0] is total demand and sums[1] is total squared deviation. Both start at zero,
            // so a module with no classes predicts 0.
            float[] sums = {0, 0};
            for (Iterator iter = tmData.entrySet().iterator(); iter.hasNext();) {
                Map.Entry entry = (Map.Entry) iter.next();
                TargetModuleData tmData = (TargetModuleData) entry.getValue();
                tmData.accumulate(sums);
            }

            // For sums {10, 25} and deviationFactor 2, the result is 10 + 2*sqrt(25) = 20. A
            // negative factor lowers the prediction.
            return sums[0] + deviationFactor * (float) Math.sqrt(sums[1]);
        }
    }

    /**
     * Represent data we get from a logical target module.
     */
    private class TargetModuleData {
        HashMap tierData = new HashMap();

        /** Minimally, we have the basic target tier entry */
        public TargetModuleData() {
            // Tier "1" always exists, so every allocation reaches at least that tier.
            tierData.put("1", new TierData());
        }
        
        /** 
         * We note a new allocation for the given class in each tier.
         */
        public void noteFlowAlloc(String fqTgtModName, String fqLodModName, String gwId,
            String className, float alloc, boolean squelch) {
            // The same allocation is recorded in every tier already present. Tiers created later
            // by noteFlowFactor receive only allocations that arrive after they exist.
            for (Iterator iter = tierData.entrySet().iterator(); iter.hasNext();) {
                Map.Entry entry = (Map.Entry) iter.next();
                String relTierName = (String) entry.getKey();
                TierData td = (TierData) entry.getValue();

                td.noteFlowAlloc(fqTgtModName, fqLodModName, relTierName, gwId, className, alloc,
                    squelch);
            }
        }

        /**
         * We have a new flow "factor" to note for the tier with the given relative name.
         * 
         * @param fqGwName The fully qualified gateway module name that made this observation.
         */
        public void noteFlowFactor(String fqGwName, String fqTgtModName, String relTierName,
            String gwId, String className, float factor) {
            TierData tierEntry = (TierData) tierData.get(relTierName);
            if (tierEntry == null) {
                tierEntry = new TierData();
                tierData.put(relTierName, tierEntry);
            }

            tierEntry.noteFlowFactor(fqGwName, fqTgtModName, relTierName, gwId, className, factor);
        }

        /**
         * Add the contribution of each tier to the sums.
         */
        public void accumulate(float[] sums) {
            for (Iterator iter = tierData.entrySet().iterator(); iter.hasNext();) {
                Map.Entry entry = (Map.Entry) iter.next();
                TierData td = (TierData) entry.getValue();

                td.accumulate(sums);
            }
        }
    }

    /**
     * LoadedModuleName->LoadedModuleData
     */
    HashMap loadedModuleData = new HashMap();

    private final Logger dpLogger;

    /**
     * Create a DemandPredictor to figure out the resources
     * needed to meet the demand from the modules.
     * @param loggerFactory Used to create a logger.
     */
    public DemandPredictorWsmmUniform(LoggerFactory loggerFactory) {
        dpLogger = loggerFactory.register(this.getClass(), "WSMM", "com.ibm.wsmm.nls.Messages");
    }

    /**
     * Note an allocation of cpu resources for a target module
     * through the given gateway, and whether or not the workflow
     * was squelched.
     */
    public void noteAlloc(String tgtModName, String gwId, String className, float alloc,
        boolean squelch) {
        if (dpLogger.isDebugEnabled()) {
            dpLogger.debug("noteAlloc[tgt=" + tgtModName + ", gw=" + gwId + ", cls=" + className
                + ", alloc=" + alloc + ", squelch=" + squelch + "]");
        }

        // The entry is created before the loop so that the target module itself also gets the
        // allocation.
        LoadedModuleData data = (LoadedModuleData) loadedModuleData.get(tgtModName);
        if (data == null) {
            data = new LoadedModuleData();
            loadedModuleData.put(tgtModName, data);
        }

        // The allocation is recorded under every loaded module known so far, not only tgtModName.
        // Each one is tagged with its own name.
        for (Iterator iter = loadedModuleData.entrySet().iterator(); iter.hasNext();) {
            Map.Entry entry = (Map.Entry) iter.next();
            String fqLodModName = (String) entry.getKey();
            LoadedModuleData td = (LoadedModuleData) entry.getValue();

            td.noteFlowAlloc(tgtModName, fqLodModName, gwId, className, alloc, squelch);
        }
    }

    /**
     * File away the work factor stats for the given gateway.
     * Just hold onto it for future use.
     */
    public void noteStats(String gwId, QStats stats, EvaldStats evStats) {
        if (dpLogger.isDebugEnabled()) {
            dpLogger.debug("noteStats[gw=" + gwId + "]");
        }

        String fqGwName = FullPathName.cellQualifyName(stats.cellName, stats.gwModule);

        // Without factors the whole report is dropped, after a warning that depends on whether
        // speeds were missing.
        if (evStats.factors == null) {
            if (evStats.noSpeeds) {
                dpLogger.warning("DPWU_NoWorkFactors", new Object[] {gwId});
            } else {
                dpLogger.warning("DPWU_NoSpeedFactors", new Object[] {gwId});
            }
            return;
        }

        for (int i = 0; i < evStats.factors.length; i++) {
            // factorClassIndices maps factor i to its class in classNames.
            String className = evStats.classNames[evStats.factorClassIndices[i]];
            String tierName = evStats.factorTiers[i];

            String fqTgtModName;
            String relTierName;
            if (tierName != null) {
                Tier tierObj = Tier.parse(tierName);
                fqTgtModName = tierObj.dtPName.fqName;
                relTierName = tierObj.relName;
            } else {
                // No tier given: the gateway's own module in the first tier.
                fqTgtModName = fqGwName;
                relTierName = "1";
            }

            // Modules named only in stats are created here, so they appear in predictions even
            // before any allocation.
            LoadedModuleData data = (LoadedModuleData) loadedModuleData.get(fqTgtModName);
            if (data == null) {
                data = new LoadedModuleData();
                loadedModuleData.put(fqTgtModName, data);
            }

            data.noteFlowFactor(fqGwName, fqTgtModName, relTierName, gwId, className, evStats.factors[i]);
        }
    }

    /**
     * The highest-level entry point.  Ask right out how much 
     * demand there is on these modules.
     * 
     * @param relModNames this cell's relative module names
     * @param deviationFactor multiplier applied to the deviation
     * @return the demanded relative module resources.
     */
    public float[] predictModuleDemands(String cellName, String[] relModNames,
        float deviationFactor) {
        // Results line up index for index with relModNames.
        float[] demands = new float[relModNames.length];

        for (int i = 0; i < relModNames.length; i++) {
            String fqModName = FullPathName.cellQualifyName(cellName, relModNames[i]);

            LoadedModuleData data = (LoadedModuleData) loadedModuleData.get(fqModName);
            if (data == null) {
                // A module never seen reports zero demand rather than failing.
                demands[i] = 0f;
                if (dpLogger.isDebugEnabled()) {
                    dpLogger.debug("No module found: cell=" + cellName + ", relModName="
                        + relModNames[i] + ", fqmn=" + fqModName);
                }
            } else {
                demands[i] = data.predictModuleDemand(deviationFactor);
            }
        }

        return demands;
    }

    /**
     * Nothing is set up here; all state is built lazily by noteAlloc and noteStats.
     */
    public void start() {
        // intentional no-op
    }

    public void stop() {
        // All history is dropped, so smoothing restarts from the first sample after this.
        loadedModuleData.clear();
    }
}
