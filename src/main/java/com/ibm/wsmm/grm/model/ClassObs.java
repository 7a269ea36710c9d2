package com.ibm.wsmm.grm.model;

import com.ibm.wsmm.common.ClassParams;
import com.ibm.wsmm.common.DiscretionaryParams;
import com.ibm.wsmm.common.FlowID;
import com.ibm.wsmm.common.PercentileResponseTimeParams;
import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsmm.grm.GatewayData;
import com.ibm.wsmm.grm.parsers.GRMConfig;
import com.ibm.wsmm.grm.utility.UtilityAchieving;
import com.ibm.wsmm.grm.utility.UtilityInverseRelative;
import com.ibm.wsmm.grm.utility.UtilityLinear;
import com.ibm.wsmm.grm.utility.UtilityLog;
import com.ibm.wsmm.grm.utility.UtilityPerformance;
import com.ibm.wsmm.grm.utility.UtilityPower;
import com.ibm.wsmm.grm.utility.UtilityProfit;
import com.ibm.wsmm.grm.utility.UtilityRelative;
import com.ibm.wsmm.grm.utility.UtilityTarget;
import com.ibm.wsmm.grm.utility.UtilityType;
import com.ibm.wsmm.grm.weights.WeightMissedTarget;
import com.ibm.wsmm.grm.weights.WeightModel;
import com.ibm.wsmm.grm.weights.WeightUniform;
import com.ibm.wsmm.log.LoggerFactory;
import com.ibm.wsmm.rqm.QStats;
import com.ibm.wsmm.rqm.gradeStats;

/**
 * The ClassObs is an abstract class that represents the input to a class
 * model. The various kinds of models each subclass ClassObs, providing the
 * input needed by that kind of model.
 * 
 * This class represents both types of goals handled by the GRM - average is
 * "current avg resp time vs. current threshold", percentile is "fraction of
 * resp times below rtTarget" vs "1-threshold" (note 1- because it becomes a
 * minimization issue).
 * 
 * All instances of this class have the fields:
 * 
 * lambda: the current arrival rate; mu: the observed service rate;
 * muReference: the service rate from the queue stats, or 0 when unknown (then
 * mu is used); threshold: for goalIsAverage, the usual goal, otherwise
 * 1-goal/100, clamped to [0,1]; rtTarget: for non goalIsAverage, the response
 * time target; goalIsAverage: flag to indicate that the goal of this flow is an
 * average response time rather than a percentile.
 * 
 * For subclassers:
 * 
 * trainModel() provides queue-specific intelligence on observed data, and
 * getQueueType() names the queue type.
 */

public abstract class ClassObs implements Cloneable
{
    // The configuration
    protected GRMConfig GRMConf = null;

    // the virtual to physical cpu ratio
    protected float virtualToPhysicalRatio = 1.0f; // default 

    // The arrival rate and service rates
    protected float lambda = 0.0f, mu = 0.0f;
    /**
     * A value of 0 means unknown; getMuRef then falls back to mu.
     */
    protected float muReference = 0.0f;

    // Links to relevant data structures
    protected final String fqModuleName, gatewayName, relName;
    protected final GatewayData gatewayData;

    /**
     * Index of this class inside the gateway's arrays, such as nomSrvTimeCal.
     */
    protected int gdIndex; // number for accessing various dada about gatewayData

    // The class parameters and goals
    protected ClassParams classParams = null;
    /**
     * Used when neither the qstats nor an earlier train supplied parameters for this class.
     */
    private static final ClassParams bestEffort = new DiscretionaryParams(100,
            60000);
    protected float threshold = 0.0f;
    protected boolean goalIsAverage = true;
    protected float rtTarget = 0.0f;
    protected float thresholdForAdmission = 0.0f;

    // The intrinsic importance (i.e. weight) of the class and various facts about same
    protected float weight = 1.0f;
    protected WeightModel weightModel = null;
    protected float weightScale = 1.0f;

    // the utility model thatis used with the obs
    protected UtilityType utilityType = null;

    // The statistics data ..... with a lot of functionality
    protected StatsData statsData = null;

    // trace the serviceLevel and utility
    private float seenSpl = 0.0f, seenUtil = 0.0f;

    // Copied from the stats data
    public final FlowID flowId;
    // Record of the last time we had a positive completion count for this class
    protected long lastSuccessTime = 0l;

    /*****************************
     * Startup, Finish and Harness Methods
     ******************************************/
    /**
     * Very simple constructor
     * 
     * @param grmConf,
     *            the source of all input
     * @param gwn,
     *            name of the Gw
     * @param cln,
     *            name of the class
     * @param gd,
     *            the GatewayData object with the corresponding stats
     */
    public ClassObs (GRMConfig grmConf, String gwn, String cln, GatewayData gd,
            String moduleName, LoggerFactory loggerFactory)
    {
        GRMConf = grmConf;
        gatewayData = gd;
        fqModuleName = moduleName;
        gatewayName = gwn;
        relName = cln;
        statsData = new StatsData(grmConf, gatewayData, relName, loggerFactory);
        gdIndex = statsData.getGatewayIndex();
        flowId = statsData.flowId;

        //These parameters are specified to trace the utility
        String utilityModel = grmConf.getUtilityType();

        /**
         * Create the utility object
         */
        if (utilityModel.equalsIgnoreCase("PROFIT"))
            this.utilityType = new UtilityProfit(grmConf);

        // Extra Class for target
        if (utilityModel.equalsIgnoreCase("TARGET"))
            this.utilityType = new UtilityTarget(grmConf);

        // Extra Class for performance
        if (utilityModel.equalsIgnoreCase("PERFORMANCE"))
            this.utilityType = new UtilityPerformance(grmConf);

        // Extra Class for ACHIEVING
        if (utilityModel.equalsIgnoreCase("ACHIEVING"))
            this.utilityType = new UtilityAchieving(grmConf);

        // Extra Class for RELATIVE
        if (utilityModel.equalsIgnoreCase("RELATIVE"))
            this.utilityType = new UtilityRelative(grmConf);

        // Extra Class for INVERSERELATIVE
        if (utilityModel.equalsIgnoreCase("INVERSERELATIVE"))
            this.utilityType = new UtilityInverseRelative(grmConf);

        if (utilityModel.equalsIgnoreCase("LOG"))
            this.utilityType = new UtilityLog(grmConf);

        // Extra Class for POWER
        if (utilityModel.equalsIgnoreCase("POWER"))
            this.utilityType = new UtilityPower(grmConf);

        if (this.utilityType == null)
            this.utilityType = new UtilityLinear(grmConf);

        // This parameter is specified to trace the weightModel
        String statModel = grmConf.getWeightModel();

        // An unknown weight model name falls back to WeightUniform.
        if (statModel.equalsIgnoreCase("MISSEDTARGET"))
            this.weightModel = new WeightMissedTarget(this.utilityType);

        if (statModel.equalsIgnoreCase("UNIFORM"))
            this.weightModel = new WeightUniform();

        if (this.weightModel == null)
            this.weightModel = new WeightUniform();

        // The weight scale
        setWeightScale(grmConf.getWeightScale());

        // and the virtual to physical ratio
        setVirtualToPhysicalRatio(grmConf.getVirtualToPhysicalRatio());
    }

    /**
     * Sets the VirtualToPhysical ratio
     * 
     * @param virtualToPhysicalRatio
     */
    public void setVirtualToPhysicalRatio (float virtualToPhysicalRatio)
    {
        this.virtualToPhysicalRatio = virtualToPhysicalRatio;
    }

    /**
     * Shallow copy: statsData, the models and gatewayData are shared with the clone.
     */
    public Object clone ()
    {
        try
            {
                return (ClassObs) super.clone();
            }
        catch (CloneNotSupportedException cnse)
            {
                throw new IllegalArgumentException(
                        "This can not happen - Object.clone not supported");
            }
    }

    /**
     * Return a String describing why something is invalid, or null if valid.
     */
    public String whyInvalid  ()
    {
        // The checks run in order and only the first problem found is reported; a positive lambda
        // with mu=0 is also invalid.
        if (lambda < 0)
            return "lambda=" + lambda;
        if (threshold < 0)
            return "threshold=" + threshold;
        if (muReference < 0)
            return "muReference=" + muReference;
        if (mu < 0)
            return "mu=" + mu;
        if (mu == 0.0f && lambda > 0.0f)
            return "lambda=" + lambda + ", mu=" + mu;
        if (virtualToPhysicalRatio == 0.0f)
            return "virtualToPhysicalRatio=" + virtualToPhysicalRatio;
        String s = utilityType.whyInvalid();
        if (s != null)
            return s;
        return weightModel.whyInvalid();
    }

    /**
     * Important note that this returns the current stats data for the model so
     * that internal parameters may be used (and updated) as when to predict the
     * future.
     * 
     * @return the pointer to the current stats data
     */
    public StatsData getStatsData ()
    {
        return statsData;
    }

    /**
     * Returns the 'lambda' property.
     */
    public float getLambda ()
    {
        return lambda;
    }

    /**
     * Set the weight to be whatever the argument is
     */
    public void setWeight (float w)
    {
        weight = w;
        weightModel.setWeightFactor(w);
    }

    /**
     * Returns the reference service rate
     */
    public float getServiceRate ()
    {
        return muReference;
    }

    /**
     * Returns the observed mu
     */
    public float getMu ()
    {
        return mu;
    }

    /**
     * Returns the mu as either its most recent non-zero reference computation,
     * or a fallback value to the last-observed 'mu'
     */
    public float getMuRef ()
    {
        return (muReference == 0) ? mu : muReference;
    }

    /**
     * Returns the 'weight' property, the relative importance of this flow
     */
    public float getWeight ()
    {
        return weight;
    }

    /**
     * Assign a value to the weight scale
     */
    public void setWeightScale (float s)
    {
        weightScale = s;
        weightModel.setWeightScale(s);
    }

    /**
     * @return the timestamp of the last successful completion of an activity
     *         associated with this flow
     */
    public long getLastSuccessTime ()
    {
        return lastSuccessTime;
    }

    /**
     * @return the qualified module name
     */
    public String getFqModuleName ()
    {
        return fqModuleName;
    }

    public GatewayData getGatewayData ()
    {
        return gatewayData;
    }

    public WeightModel getWeightModel ()
    {
        return weightModel;
    }

    public String getGatewayName ()
    {
        return gatewayName;
    }

    public String getClassName ()
    {
        return relName;
    }

    /**
     * Get the class params that we have saved
     */
    public ClassParams getClassParams ()
    {
        if (classParams != null)
            return classParams;
        return bestEffort;
    }

    public float getThreshold ()
    {
        return threshold;
    }

    /**
     * Sets a threshold, in whatever is appropriate for the various goal types,
     * sometimes translating or something
     */
    public void setTau (float tau)
    {
        // For a percentile class, tau is the response-time target, not the threshold.
        if (classParams == null)
            threshold = tau;
        else if (classParams instanceof PercentileResponseTimeParams)
            rtTarget = tau;
        else
            threshold = tau;
    }

    public float getRtTarget ()
    {
        return rtTarget;
    }

    public boolean getGoalIsAverage ()
    {
        return goalIsAverage;
    }

    public float getDlg1stNonAdmRate ()
    {
        return statsData.getDlg1stNonAdmRateAverage();
    }

    public float getDlgRtmNonAdmRate ()
    {
        return statsData.getDlgRtmNonAdmRateAverage();
    }

    public float getNonDlgNonAdmRate ()
    {
        return statsData.getNonDlgNonAdmRateAverage();
    }

    public float getDlgAdmRate ()
    {
        return statsData.getDlgAdmRateAverage();
    }

    /**
     * Returns the admitted traffic, i.e. the arrival rate minus the drop rate
     */
    public float getMsgAdmitRate ()
    {
        return statsData.getArrivalRate() - statsData.getDropRate();
    }

    public float getAvgDlgInitMsgRate ()
    {
        return statsData.getDlgInitMsgDspRate();
    }

    public boolean getIsActive ()
    {
        return statsData.getArrivalRate() != 0.0f;
    }

    public float getPerfMetric ()
    {
        return statsData.getPerfMetric();
    }

    /**
     * Last SPL value computed while training this object
     */
    public float getSeenSpl ()
    {
        return seenSpl;
    }

    /**
     * Last Utility value computed while training this object
     */
    public float getSeenUtil ()
    {
        return seenUtil;
    }

    /*****************************
     * Training from qstats data
     ******************************************/
    /**
     * Trains the queue-specific model
     */
    public abstract void trainModel ();

    /**
     * Abstract method to return the name of the queue type
     * 
     * @return String
     */
    public abstract String getQueueType ();

    /**
     * Train from the latest queue stats, then compute the observed service
     * level and utility.
     */
    public void train ()
    {
        if (gatewayData == null)
            return;

        // Only the first qstats entry is read.
        QStats qStats = gatewayData.getQStats(0);

        int gradeIndex = WsmmUtils.indexOf_SA(qStats.grades, relName);
        // A class missing from the grades keeps its previous parameters and goal.
        if (gradeIndex >= 0)
            {
                gradeStats gradeStats = qStats.Q[gradeIndex];
                // remember the time that we found at least one successful
                // completion.
                if (gradeStats.serviced > gradeStats.timedOut)
                    lastSuccessTime = qStats.endTime;
                // Parameter precedence: those from this qstats entry, then the parameters saved
                // earlier, then best effort.
                ClassParams cp = (ClassParams) qStats.params.get(gradeIndex);
                if (cp == null)
                    cp = classParams;
                if (cp == null)
                    cp = bestEffort;
                setWeight(cp.getImportance());
                threshold = cp.getThreshold();
                goalIsAverage = true;
                if (cp instanceof PercentileResponseTimeParams)
                    {
                        rtTarget = ((PercentileResponseTimeParams) cp).getRtTarget();
                        if (rtTarget < 0.0f)
                            rtTarget = 0.0f;
                        // A percentile goal P becomes the allowed miss fraction; for example, 95
                        // gives 0.05, clamped to [0,1]. goalIsAverage is set back to true
                        // above whenever the goal is not a percentile.
                        threshold = 1.0f - threshold / 100.0f;
                        if (threshold < 0.0f)
                            threshold = 0.0f;
                        if (threshold > 1.0f)
                            threshold = 1.0f;
                        goalIsAverage = false;
                    } // end if percentile
                thresholdForAdmission = cp.getRejectAverageResponseTime();
                classParams = cp;
            }

        // The stats must be updated and muReference set before trainModel, which reads them.
        statsData.update();
        statsData.setRespTimeGoal(goalIsAverage);
        muReference = statsData.getServRateFromQStats(); 

        trainModel();

        // And set some informative final values
        float respTime = statsData.getPerfMetric();
        // Computed after trainModel, so lambda and mu reflect the newest training.
        seenSpl = ClassModel.computeSPL(respTime, mu, lambda, threshold,
                goalIsAverage);
        seenUtil = ClassModel.utility(seenSpl, respTime, lambda, getMuRef(),
                goalIsAverage, threshold, utilityType)
                * weightModel.weightValue(seenSpl, respTime, threshold);
    }

    /**
     * Train transaction class model from the latest queue stats.
     */
    public void trainForTxClass ()
    {
        if (gatewayData == null)
            return;
        QStats qStats = gatewayData.getQStats(0);
        //update data
        statsData.updateTxClassData(qStats);
        //predict from queueing model
        trainModel();
    }

    /*****************************
     * Casually formatting contents of this object
     ******************************************/
    /**
     * Format up the internal state to supplied string buffer
     */
    public void fmtState (StringBuffer sb)
    {
        // statsData is dereferenced earlier in the same expression, so the null check on it here
        // has no effect.
        sb
                .append("     Traffic Data: lambda=" + lambda + "; mu=" + mu
                        + "; muRef=" + muReference + "; servTime="
                        + ((muReference > 0.0f) ? 1 / muReference
                                : Float.MAX_VALUE)
                        + "; lastSrvcTimeSansTimeOut="
                        + statsData.getServTimeAverageSansTimeouts()
                        + "; arrvRate="
                        + (((statsData != null) ? statsData.getArrivalRate()
                                : 0.0f)) + "; lastSuccess=" + lastSuccessTime
                        + "; initsDlgs=" + statsData.isDialogInitiator());
        // nomSrvTimeCal is read only when nominal service times are needed; gdIndex selects this
        // class's entry.
        if (gatewayData.needsNomSvcTimes)
            sb.append("; nomSvcTime="
                    + gatewayData.nomSrvTimeCal[gdIndex]
                            .getCurrentNomSrvTime());
        sb.append("\n");
        sb.append("     SLA Data: goalIsAverage=" + goalIsAverage
                + "; classParms=" + classParams + "; threshold=" + threshold
                + "\n");
        sb.append("     Model Data: queueType=" + this.getQueueType()
                + "; utilityType=" + utilityType.getUtilityType() + utilityType
                + "\n");
        sb.append("     Weighting Data: model="
                + weightModel.getWeightModel() + weightModel + "\n");
        sb.append("     Recent perf: SPL=" + seenSpl + "; Utility=" + seenUtil
                + "\n");
    }

    /**
     * @return the thresholdForAdmission
     */
    public float getThresholdForAdmission ()
    {
        return thresholdForAdmission;
    }

    /**
     * @return GRMConfig the grm configuration passed to this obs
     */
    public GRMConfig getGRMConf ()
    {
        return this.GRMConf;
    }

    /**
     * @return the virtualToPhysicalRatio
     */
    public float getVirtualToPhysicalRatio ()
    {
        return virtualToPhysicalRatio;
    }

    /**
     * return the integer number of resources that was allocated to this class 
     * up until now, scaled by the virtual to physical ratio. The returned
     * value is at least 1
     */
    public int getPrevAlloc ()
    {
        // For example, avgAlloc 1.4 with ratio 2 gives round(2.8)=3; the result is never below 1.
        return Math.max(Math.round(statsData.getAvgAlloc()
                * virtualToPhysicalRatio), 1);
    }
} // ClassObs
