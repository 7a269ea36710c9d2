/*
 * Abstract per-flow performance model that wraps a ClassObs of observed statistics and turns a
 * thread count into a score. Subclasses supply trainModel, getRT, getPercentile and computeMHat.
 * train() refreshes the arrival rate, calls trainModel and then recomputes mu. f/fNoMin map a
 * thread count to a performance metric, then to an SPL via computeSPL, then to a clamped utility
 * times a weight. setMStar and setUMStar cache the metric, SPL and utility at the chosen counts.
 * setModules and setDlgUnitcapacity load the per-tier capacity tables that whyInvalid checks for
 * consistency.
 */
package com.ibm.wsmm.grm.model;

import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsmm.grm.parsers.GRMConfig;
import com.ibm.wsmm.grm.utility.UtilityType;
import com.ibm.wsmm.log.Logger;
import com.ibm.wsmm.log.LoggerFactory;
import com.ibm.wsmm.util.TR;
import com.ibm.wsspi.trace.TrContext;
import com.ibm.wsspi.trace.TrRecordState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Cloneable so a copy can be worked on apart from the original; clone() gives the copy its own
 * ClassObs.
 */
public abstract class ClassModel implements Cloneable {
    /**
     * The logger is shared by all instances and stays null until initialize runs;
     * setDlgUnitcapacity calls logger.error on its error paths, so initialize must come first.
     */
    private static boolean initialized = false;
    private static Logger logger = null;
    
    public static void initialize(LoggerFactory loggerFactory) {
        // Repeat calls are ignored, so only the first LoggerFactory passed in is used.
        if (initialized) return;
        logger = loggerFactory.register(ClassModel.class, "WSMM", "com.ibm.wsmm.nls.Messages");
        initialized = true;
    }

    
    /**
     * Never null after construction, because the constructor rejects null and clone copies it.
     */
    protected ClassObs obs;
    
    public abstract void trainModel();
    public abstract float getRT(int m);
    public abstract float getPercentile(int m);
    public abstract int computeMHat();


    protected int maxImportance = 0;
    protected int minM = 0;
    protected int maxM = Integer.MAX_VALUE;
    protected int mHat = 0;
    /**
     * The unprefixed *Star fields are filled by setMStar and the u-prefixed ones by setUMStar;
     * toString prints them as the bounded and unbounded SPL results.
     */
    protected int mStar = 0; // AKA unreal
    protected int umStar = 0; // AKA real
    protected float SPLStar = 0;
    protected float USplStar = 0;
    protected float perfMetricStar = 0;
    protected float uperfMetricStar = 0;
    protected float utilityStar = 0;
    protected float uutilityStar = 0;
    protected float fStar = 0;
    protected float ufStar = 0;

    protected String name = new String();
    
    protected float arrivalRateNoAdmissionControl = 0;
    // indexed by tier, then by resource
    protected float[][] unitCapacity = new float[0][];
    /**
     * Same tier-by-resource shape as unitCapacity. setDlgUnitcapacity rebuilds it as a
     * ratio-weighted sum over the dialog's flows, and it stays empty until then.
     */
    protected float[][] dlgUnitCapacity = new float[0][];
    protected int serviceClass;
    /**
     * moduleIndices, fqModuleNames and tierNames run parallel to the tier index of unitCapacity;
     * whyInvalid requires equal lengths.
     */
    protected int[] moduleIndices = new int[0];
    protected String[] fqModuleNames = new String[0];
    /**
     * Null until setModules supplies names, so whyInvalid reports a fresh model as invalid.
     */
    protected String[] tierNames = null;
    
    /**
     * Observed average response time, excluding timeouts.
     */
    public float getRespTime() {
        return obs.statsData.getRespTimeAverageSansTimeouts();
    }
    
    public float getSvcTimeAvg() {
    	return obs.statsData.getServTimeAverageSansTimeouts();
    }
    
    public float getPerfMetric() {
        return obs.statsData.getPerfMetric();
    }
    
    protected float predictedLambda = 0;
    
    /**
     * Predicted arrival rate
     */
    public float getPredictedLambda() {return predictedLambda;}

    protected float predLambdaStar = 0;
    protected float predNStar = 0;
    protected float uPredLambdaStar = 0;
    protected float uPredNStar = 0;
    /**
     * The *Star copies below are taken from predictedLambda and predictedRespTime inside setMStar
     * and setUMStar.
     */
    protected float predictedRespTime = 0;
    protected float predRespTimeStar = 0;
    protected float uPredRespTimeStar = 0;
    
    /** this should only be set if the flow rate needs to be limited, and zero (i.e. not limited) otherwise */
    protected float packedLambda = 0;
    
    /** Last detected average lambda change */
    protected float lastAvgDeltaLambda = 0; 
    
    /**
     * followups and furatios are parallel: furatios[i] is the ratio for followups.get(i), and
     * selfRatio is this flow's own ratio that divides the dialog capacities.
     */
    protected ArrayList<ClassModel> followups = new ArrayList<ClassModel>();
    private float[] furatios = {};
    private float selfRatio = 1;
    
    protected float maxFlowRate = 0;
    protected MaxFlowModel maxFlowModel = null;
    
    /**
     * -1 means no nominal service time has been recorded yet; train() then uses the raw nominal
     * time instead of a difference.
     */
    protected int prevNomServTime = -1;
    
    /**
     * minM is the virtual-to-physical ratio rounded up, so a ratio of 2.5 gives minM 3. name
     * starts as null so getName can derive it later.
     */
    public ClassModel(ClassObs obs, GRMConfig grmConf, LoggerFactory loggerFactory) {
        if (obs==null) throw new IllegalArgumentException("obs==null");
        this.obs = obs;
        this.maxImportance = grmConf.getMaxImportance();
        this.minM = (int) Math.ceil(grmConf.getVirtualToPhysicalRatio());
        this.name = null;
        this.maxFlowModel = new MaxFlowModel(grmConf);
        this.diagonalRatio = 1;
        this.offDiagonalRatio = grmConf.getInitialMsgDlgRatio();
    }

    
    /**
     * super.clone is a shallow copy, so arrays, the followups list and maxFlowModel stay shared
     * with the original; only obs is replaced by its own clone.
     */
    public Object clone() {
        if (this.obs == null) throw new IllegalStateException("This ClassModel is broken!");
        
        ClassModel ans = null;
        try{
            ans = (ClassModel) super.clone();
        }catch(CloneNotSupportedException cne){
            throw new IllegalArgumentException("This can not happen - Object.clone not supported");
        }
    
        ans.obs = (ClassObs) this.obs.clone();
        if (ans.obs==null) throw new IllegalStateException("ans.obs==null!");
        
        return ans;
    }

    private long firstStatsTime;
    
    public void setFirstStatsTime(long timeStamp){
        firstStatsTime = timeStamp;
    }
    
    public long getFirstStatsTime() {
        return firstStatsTime;
    }

    
    public ClassObs getObs() {return obs;}
    public float getMu() {return obs.getMu();}

    /**
     * Update the arrival rate without admission control from the ratios, then call trainModel().
     */
    public void train(RatioMatrixByColumn ratioMatrix) {
        // Without gateway data there is nothing to train from, and mu is left as it was.
        if (obs.gatewayData==null) return;
        obs.statsData.updateArrivalRateNoAdmCtrl(ratioMatrix);

        // The model is trained before mu is recalculated below, so trainModel sees the mu from the
        // previous call.
        trainModel();
        
        // Recalculate mu
        if (obs.gatewayData.needsNomSvcTimes) {
            // Negative nominal times are floored at 0. The rounded value keeps at least 1, so 0.4
            // gives 1 and 2.6 gives 3.
            float servTime = Math.max(obs.gatewayData.nomSrvTimeCal[obs.gdIndex].getCurrentNomSrvTime(), 0);
            int currentNomServTime = ( servTime < 1.0f ) ? 1 : Math.round( servTime );
            // After the first call, servTime becomes the current nominal time plus the queue-stat
            // service average minus the previous nominal time, floored at 0. For example 4 + 10 -
            // 3 = 11, which gives mu = 1/11.
            if ( prevNomServTime >=0 ) {
                servTime = Math.max(currentNomServTime + obs.statsData.getServTimeAvgSansTimeoutsFromQStats() - prevNomServTime , 0);
            }
            // A service time of zero gives mu 1 instead of dividing by zero. On the first call the
            // unrounded nominal time is used, so 2.6 gives mu 1/2.6.
            obs.muReference = (servTime > 0) ? 1/servTime : 1;
            obs.mu = obs.muReference;
            prevNomServTime = currentNomServTime;
        }
    }
    
    /**
     * Calculates the perf metric for M threads.
     */
    public float getPerfMetric(int M) {
        // Average goals score by response time and percentile goals by percentile, and the same
        // choice runs through computeSPL and utility.
        if (obs.goalIsAverage) return getRT(M);
        return getPercentile(M);
    }
    /**
     * Calculates the (generalized, bounded) objective function for M threads.
     */
    public float f(int M) {
        // M counts threads above minM, so minM is added back before the metric is read. The
        // weighted utility is negated, so a higher utility gives a lower value.
        float perfMetric = getPerfMetric(M + minM);
        float SPL = computeSPL(perfMetric, obs.getMuRef(), obs.lambda, obs.threshold, obs.goalIsAverage);
        return -utility(SPL, perfMetric)*obs.weightModel.weightValue(SPL, perfMetric, obs.threshold);
    }
    /**
    * Calculates the (generalized, bounded) objective function for M threads (not as probabilities).
    */
    public float fNoMin(int M) {
    	// M here is an absolute thread count. f(M - minM) adds minM back, so the metric is read at
    	// M itself. Dialog initiators with follow-up flows are scored by fDialog when dialog
    	// admission control and initiator optimisation are both on.
    	if (obs.gatewayData.dlgAdmCtrlEnabled && obs.GRMConf.getOptimizeDialogInitiators() && isDialogInitiator() && !followups.isEmpty())
    		return fDialog(M);
        float perfMetric = f(M-minM);
        return perfMetric;
    }

    /**
     * Given state and arrival rate, calculates the (generalized, bounded) objective function for M threads.
     */
    public float f(float perfMetric, float lambda, float mu) {
        // Unlike f(int), this overload returns the weighted utility without negation, using the
        // lambda and mu passed in instead of those in obs.
        float SPL = computeSPL(perfMetric, mu, lambda, obs.threshold, obs.goalIsAverage);
        return utility(SPL, perfMetric, lambda, mu)*obs.weightModel.weightValue(SPL, perfMetric, obs.threshold);
    }

    public float utility(float SPL, float perfMetric) {
        return utility(SPL, perfMetric, obs.lambda, obs.getMuRef());
    }
    
    public float utility(float SPL, float perfMetric, float lambda, float mu) {
        return utility(SPL, perfMetric, lambda, mu, obs.goalIsAverage, obs.threshold, obs.utilityType);
    }
    
    public static float utility(float SPL, float perfMetric, float lambda, float mu, boolean goalIsAverage, float threshold, UtilityType utilityType) {
        float MIN_UTILITY = -100000;
        float min_time = 0;
        // For average goals the response time is floored at min(1/mu, threshold) before scoring.
        // With mu 0.5 and threshold 5 the floor is 2, so a metric of 1 is scored as 2.
        if (goalIsAverage) { // time; leave RT unrestricted, but don't go lower than the threshold or 1/mu.
            // Idle flows with lambda and mu both zero get a floor of 0. A zero mu with traffic
            // gives 1/mu = infinity, which the threshold then caps.
            if (lambda == 0f && mu == 0f) {
                min_time = 0f;
            } else {
                min_time = 1.0f/mu;
            }
            if (min_time > threshold) min_time = threshold;
            if (perfMetric < min_time) perfMetric = min_time;
        }
        float ut = utilityType.utility(SPL, perfMetric, mu, threshold, min_time);
        // Clamping at -100000 keeps a single badly off flow from dominating sums of utilities.
        if (ut < MIN_UTILITY) ut = MIN_UTILITY;
        return ut;
    }

    
    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("Service Class Name = " + getName() + "\n");
        obs.fmtState(buf);
        buf.append("     Bounded SPL Results: perfMetric="+perfMetricStar+(obs.goalIsAverage?"":("; predRT="+predRespTimeStar))+"; predLambda="+predLambdaStar + "; predN="+predNStar+"; SPL="+SPLStar+"; Utility="+utilityStar+"; WeightedUtility="+fStar+"; packedLambda="+packedLambda+"; avgDeltaLambda="+lastAvgDeltaLambda);
        // CQN_Model instances also print their values from before the correction.
        if ( this instanceof CQN_Model ) buf.append("; respTimeBefCor="+((CQN_Model)this).getRespTimeStarBefCor()+"; lambdaBefCor="+((CQN_Model)this).getLambdaStarBefCor());
        buf.append("\n");
        buf.append("     Unbounded SPL Results: perfMetric="+uperfMetricStar+"; predLambda="+uPredLambdaStar + "; predN="+uPredNStar+"; SPL="+USplStar+"; Utility="+uutilityStar+"; WeightedUtility="+ufStar+"\n");
        buf.append("     TierCapacities (tierName, modIdx, kappa): [");
        // Indexes tierNames[i] and moduleIndices[i] by the unitCapacity tier, so these arrays must
        // be the same length, as whyInvalid checks.
        if ( unitCapacity != null )  for ( int i= 0;  i < unitCapacity.length; i++ ) {
            String tierName = (tierNames == null) ? " " : tierNames[i];
            String moduleIdx = (moduleIndices == null) ? " " : Integer.toString( moduleIndices[i] );
            buf.append( " (" + tierName + ", " + moduleIdx + ", " + StringHelper.vectorPrint(null, unitCapacity[i]) + ")" );
        }
        buf.append( "]\n" );
        buf.append("     Allocation Data: virtualToReal="+obs.virtualToPhysicalRatio+StringHelper.vectorPrint("; unitCapacityFirstTier", getFlowUnitCapacityFirstTier())+"; minM="+minM+"; minMForStability="+getMinMForStability()+"; maxM="+maxM+"; mHat="+mHat+"; mStar="+mStar+"; umStar="+umStar+"\n");
        buf.append("     MaxMsgFlow: Rmax="+obs.thresholdForAdmission+"; model="+maxFlowModel+"\n");
        buf.append("     Other Data: throttle="+throttle+"\n");
        dlgString(buf);
        return buf.toString();
    }

    /**
     * Writes one trace record with a fixed field order: name, mStar, the first capacity entry,
     * utility, then queue and timing statistics. The rate fields are multiplied by 1000 before
     * they are added.
     */
    public void logToPTF() {
    	
    	TrContext context = TR.obtainContext();
    	TrRecordState state = context.beginRecord(TR.cm);
    	// A null state means no record is wanted, so nothing is added. The context is released in
    	// either case.
    	if ( state != null ){
    		
    		context.add( getName() );
    		context.add( mStar );
    		context.add( getFlowUnitCapacityFirstTier()[0] );
    		context.add( utilityStar );
    		context.add( obs.statsData.getAvgQLength() );
    		context.add( obs.statsData.getExecFromQStats() );
    		context.add( obs.statsData.getServTimeAverageSansTimeouts() );
    		context.add( obs.statsData.getRespTimeAverageSansTimeouts() );
    		context.add( obs.statsData.getWaitTimeAverageSansTimeouts() );
    		context.add( obs.statsData.getAvgAlloc() );
    		context.add( obs.statsData.getArrivalRate()*1000 );
    		context.add( obs.statsData.getDlgAdmRateAverage()*1000 );
    		context.add( obs.statsData.getDlgInitMsgDspRate()*1000 );
    		context.add( obs.statsData.getDispatchRate()*1000 );
    		context.add( obs.statsData.getCompletionRateSansTimeouts()*1000 );
    		context.add( obs.statsData.getDropRate()*1000 );
    		context.add( obs.statsData.getServTimeVariance());

    		context.endRecord(state);
    	}
    	context.release(true, true);
    }
    
    public String dlgString() {
    	StringBuffer buf = new StringBuffer();
    	buf.append("Flow " + getName() + ":");
    	dlgString(buf);
    	return buf.toString();
    }
    
    /**
     * Non-initiators get only the flag line. Initiators also get selfRatio, each follow-up as
     * ratio*name, and the dialog tier capacities.
     */
    private void dlgString(StringBuffer buf){
    	buf.append("     Dialog Data: isDlgInit="+isDialogInitiator());
    	if (!isDialogInitiator()) {
    		buf.append("\n");
    		return;
		}
		buf.append("; selfRatio="+selfRatio);
		if (!followups.isEmpty()) {
	    	buf.append("; followups=[");
	    	for ( int i = 0; i < followups.size(); i++ ) {
	    		if ( i > 0 ) buf.append(", ");
	    		buf.append(Float.toString(furatios[i])+"*"+followups.get(i).getName());
	    	}
	    	buf.append("]");
		}
    	buf.append("\n");
    	buf.append("     DialogTierCapacities (tierName, modIdx, kappa): [");
    	if ( dlgUnitCapacity != null )  for ( int i= 0;  i < dlgUnitCapacity.length; i++ ) {
    		String tierName = (tierNames == null) ? " " : tierNames[i];
    		String moduleIdx = (moduleIndices == null) ? " " : Integer.toString( moduleIndices[i] );
    		buf.append( " (" + tierName + ", " + moduleIdx + ", " + StringHelper.vectorPrint(null, dlgUnitCapacity[i]) + ")" );
    	}
    	buf.append( "]\n" );
    }

    
    public int getMHat() {return mHat;}
    public void setMinM(int minM) { this.minM = minM; }
    
    /**
     * @return  the physical threads needed for virtual flow stability.
     */
    public int getMinM() { return minM; }
    
    /**
     * @return  the virtual threads needed for virtual flow stability.
     */
    public int getMinMForStability() { 
        // Rounds the arrival-to-mu ratio up, then scales by the virtual-to-physical ratio and
        // truncates. For example arrival 0.9 and muReference 0.25 give ceil(3.6) = 4, and a ratio
        // of 1.5 gives 6.
        return (int) ((int) Math.ceil(obs.statsData.getArrivalRate() / obs.muReference) * obs.getVirtualToPhysicalRatio());
    }
    
    public int getMaxM() { return maxM; }
    public String getName() { 
        // Derived once from the flow id and then kept, because the constructor leaves name null.
        if (this.name==null) this.name = obs.flowId.toClassModelName();
        return name;
    }
    public float getSPLStar() { return SPLStar; }
    
    /**
     * Returns the first problem found as text, or null when the model is consistent. The null
     * checks come before the length checks so the later comparisons cannot dereference null.
     */
    public String whyInvalid() {
        String rc = obs.whyInvalid();
        if (rc!=null) return rc;
        if (throttle < 0) return "throttle="+throttle;
        if (minM < 0) return "minM="+minM;
        if (maxM < minM) return "maxM="+maxM;
        if (null == unitCapacity) return "unitCapacity is null";
        if (null == moduleIndices) return "moduleIndices is null";
        if (null == fqModuleNames) return "fqModuleNames is null";
        if (null == tierNames) return "tierNames is null";
        if (unitCapacity.length == 0)  return "unitCapacity is empty";
        if (moduleIndices.length != unitCapacity.length) return "moduleIndices.length=" + moduleIndices.length + ", unitCapacity.length="+unitCapacity.length;
        if (fqModuleNames.length != unitCapacity.length) return "fqModuleNames.length=" + fqModuleNames.length + ", unitCapacity.length="+unitCapacity.length;
        if (tierNames.length != unitCapacity.length) return "tierNames.length=" + tierNames.length + ", unitCapacity.length="+unitCapacity.length;
        for (int i=0; i<unitCapacity.length; i++) {
            for (int j=0; j<unitCapacity[i].length; j++) {
                if (unitCapacity[i][j] < 0) return "unitCapacity["+i+", "+j+"]="+unitCapacity[i][j];
            }
        }
        // Stops scanning at the first non-zero entry. A table that is entirely zero is invalid
        // even though no entry is negative.
        boolean allZeros = true;
        for(int i = 0 ; allZeros && i < unitCapacity.length ; i++)
        	for(int j = 0 ; allZeros && j < unitCapacity[i].length ; j++)
        		allZeros = unitCapacity[i][j] == 0;
        if(allZeros) return "unitCapacity (" + WsmmUtils.fmt(unitCapacity) + ") is all zeroes";
        return null;
    }
    
    
    public void setMaxM(int maxM) {this.maxM = maxM;}
    
    /**
     * Set MStar, and compute values that are a function of MStar.
     */
    public void setMStar(int MStar) {
        // set MStar and related attributes:
        this.mStar = MStar;
        this.perfMetricStar = getPerfMetric(MStar);
        this.predLambdaStar = predictedLambda;
        this.predRespTimeStar = predictedRespTime;
        // Predicted thread use is lambda over muReference, for example 0.2 / 0.05 = 4. A zero
        // muReference gives Float.MAX_VALUE under load and 0 when idle.
        this.predNStar = obs.muReference > 0 ? predictedLambda / obs.muReference : (predictedLambda > 0 ? Float.MAX_VALUE : 0) ;
        // The SPL here uses obs.mu, while f(int) passes obs.getMuRef().
        this.SPLStar = computeSPL(perfMetricStar, obs.mu, obs.lambda, obs.threshold, obs.goalIsAverage);
        this.utilityStar = utility(SPLStar, perfMetricStar);
        this.fStar = utilityStar*obs.weightModel.weightValue(SPLStar, perfMetricStar, obs.threshold);
        if ( this instanceof CQN_Model ) ((CQN_Model)this).setStarValues();

        // With dialog admission control, the cap on flow rate comes from MStar divided by the
        // virtual-to-physical ratio and rounded up, with a service time of 1/muReference, or
        // Float.MAX_VALUE when muReference is 0.
        if (obs.gatewayData.dlgAdmCtrlEnabled) {
        	float servTime = obs.muReference > 0 ? 1.0f/obs.muReference : Float.MAX_VALUE;
        	int rmax = (int) Math.ceil(MStar / obs.getVirtualToPhysicalRatio());

        	maxFlowRate = maxFlowModel.evaluateUsingAverage(rmax, obs.thresholdForAdmission, servTime);
        }
    }
    
    /**
     * Mirrors setMStar for the unbounded count, but does not touch the CQN_Model values or
     * maxFlowRate.
     */
    public void setUMStar(int umStar) {
        
        // set umStar and related attributes:
        this.umStar = umStar;
        this.uperfMetricStar = getPerfMetric(umStar);
        this.uPredLambdaStar = predictedLambda;
        this.uPredRespTimeStar = predictedRespTime;
        this.uPredNStar = obs.muReference > 0 ? predictedLambda/obs.muReference : (predictedLambda > 0 ? Float.MAX_VALUE : 0) ;
        this.USplStar = computeSPL(uperfMetricStar, obs.mu, obs.lambda, obs.threshold, obs.goalIsAverage);
        this.uutilityStar = utility(USplStar, uperfMetricStar);
        this.ufStar = uutilityStar * obs.weightModel.weightValue(USplStar, uperfMetricStar, obs.threshold);
        
    }

    
    /**
     * Maps a metric to a service-level score: 1 means fully met and negative means missed. Idle
     * flows with lambda and mu both zero score 1 for either goal type.
     */
    public static float computeSPL(float perfMetric, float mu, float lambda, float threshold, boolean goalIsAverage) {
        float SPL = 0;
        if (lambda==0f && mu==0f) {
            return 1f;
        }
        if (goalIsAverage) {
            float min_time = mu>0 ? 1.0f/mu : Float.MAX_VALUE;
            // With mu 0.5 and threshold 6, min_time is 2. A metric of 1 gives 1, a metric of 4
            // gives (6-4)/(6-2) = 0.5, and a metric of 10 gives exp(-1) - 1 ≈ -0.63. Past the
            // threshold the score therefore approaches -1 without reaching it.
            if (threshold>min_time) {
                // case when probability of hitting the threshold is positive:  such that mean serv time is less than threshold:
                if (perfMetric<=min_time) {
                    SPL = 1.0f;
                } else if (perfMetric<=threshold) {
                    SPL = (threshold-perfMetric)/(threshold-min_time);
                } else {
                    SPL = (float) Math.exp((threshold-perfMetric)/(threshold-min_time))-1.0f;
                }
                
            } else { // when mean serv time is greater than threshold
                // If the threshold is not above 1/mu (including mu 0, where min_time is
                // MAX_VALUE), the linear scale would divide by a non-positive span, so a
                // three-step score is used instead.
                if (perfMetric<threshold) {
                    SPL = 1.0f;
                } else if (perfMetric==threshold) {
                    SPL = 0;  
                } else {
                    SPL = -1.0f; 	
                }
            }
        }

        if (!goalIsAverage) {
            
            // Percentile values and thresholds are treated as fractions in [0,1]; anything out of
            // range short-circuits to -1 or 1.
            if ( threshold < 0 || perfMetric > 1 ) return -1;
            if ( threshold > 1 || perfMetric < 0 ) return 1;
            
            // With threshold 0.9, a metric of 0.45 gives 0.5 and a metric of 0.95 gives -0.05/0.1
            // = -0.5. The checks for 0 and 1 avoid dividing by zero.
            if ( perfMetric <= threshold ) {
                if ( threshold == 0 ) SPL = 1; else SPL = (threshold - perfMetric)/threshold;
            } else /*  perfMetric > threshold */ {
                if ( threshold == 1 ) SPL = -1; else SPL = (threshold - perfMetric)/(1-threshold);
            }
        }
        
        return SPL;
    }
    
    
    /**
     * The dialog table is returned only when all three dialog conditions hold; otherwise the plain
     * per-flow table is returned.
     */
    public float[][] getUnitCapacity() {
    	if (obs.gatewayData.dlgAdmCtrlEnabled && obs.GRMConf.getOptimizeDialogInitiators() && isDialogInitiator())
    		return dlgUnitCapacity;
        return unitCapacity;
    }
    
    /**
     * Default single-resource capacity of 1, returned for models with no tiers. The same static
     * array is handed to every caller.
     */
    private final static float[] ones = { 1 };
    public float[] getUnitCapacityFirstTier() {
        if ( unitCapacity.length == 0)  return ones;
        // In the dialog case this reads dlgUnitCapacity[0], so setDlgUnitcapacity must have filled
        // it first.
        if (obs.gatewayData.dlgAdmCtrlEnabled && obs.GRMConf.getOptimizeDialogInitiators() && isDialogInitiator())
    		return dlgUnitCapacity[0];
        return unitCapacity[0] ;
    }
    
    /**
     * Always uses the plain per-flow table, even for dialog initiators. toString and logToPTF rely
     * on this.
     */
    public float[] getFlowUnitCapacityFirstTier() {
    	return unitCapacity.length > 0 ? unitCapacity[0] : ones;
    }
    
    public String[] getFqModuleNames() {
        return fqModuleNames;
    }
    
    public String[] getTierNames() {
        return tierNames;
    }
    
    /**
     * capacities must have at least one row, because its first row sets the allocated width.
     */
    public void setModules(float[][] capacities, int[] index, String[] fqModNames, String[] tierNames) {
        moduleIndices = index;
        fqModuleNames = fqModNames;
        this.tierNames = tierNames;
        
        unitCapacity = new float[capacities.length][capacities[0].length];
        for(int i = 0 ; i < capacities.length ; i++) {
        	boolean allZeros = true;
        	for(int j = 0 ; allZeros && j < capacities[i].length ; j++)
        		allZeros = capacities[i][j] == 0;
        	// An all-zero row such as {0,0} becomes {1,1}. Any other row, such as {0,2}, is stored
        	// as the caller's own array rather than a copy.
        	if(allZeros) {
        		for(int j = 0 ; j < capacities[i].length ; j ++)
        			unitCapacity[i][j] = 1f;
        	} else {
        		unitCapacity[i] = capacities[i];
        	}
        }
    }

    public int getServiceClass() {
        return serviceClass;
    }
    
    public void setServiceClass( int serviceClassIn ) {
        serviceClass = serviceClassIn;
    }
    
    public int[] getModuleIndices() {return moduleIndices;}

    /**
     * @return The value of the F() objective function for this application environment at its optimal MStar value
     */
    public float getFStar() {return fStar;}
    
    /**
     * @return The optimal number of unreal threads 
     */
    public int getMStar() { return mStar; } 
    
    /**
     * @return The performance metric for an optimal number of unreal threads
     */
    public float getPerfMetricStar() { return perfMetricStar; } 
    
    /**
     * @return The unbounded value of the F() objective function for this application environment at its optimal uMStar value
     */
    public float getUfStar() { return ufStar; } 
    
    /**
     * @return The optimal number of real threads 
     */
    public int getUmStar() { return umStar; } 
    
    /**
     * @return The performance metric for real threads
     */
    public float getUperfMetricStar() { return uperfMetricStar; } 
    
    /**
     * @return SPL value for real threads
     */
    public float getUSplStar() { return USplStar; } 
    
    /**
     * @return The unbounded utility for (i.e. expected improvement in) this application environment from its current MStar value
     */
    public float getUtilityStar() {return utilityStar;}
    
    /**
     * @return The unbounded min-max utility for (i.e. expected improvement in) this application environment from its current MStar value
     */
    public float getUutilityStar() { return uutilityStar; }
    
    public float getSeenTier1Power(int virt_threads) {
        // Returns 0 when there is no tier. Otherwise it multiplies the first-tier entry at index
        // virt_threads by the completion rate and by 1000.
        if ( unitCapacity ==null || unitCapacity.length < 1 ) return 0;
        return unitCapacity[0][virt_threads]*obs.statsData.getCompletionRateSansTimeouts()*1000f;
    }

    /**
     * @return The predicted arrival rate from MStar
     */
    public float getPredLambdaStar() { return predLambdaStar; }
    
    /**
     * @return The predicted number of Threads used from MStar
     */
    public float getPredNStar() { return predNStar; }
    
    /**
     * @return The predicted arrival rate from UMStar
     */
    public float getUPredLambdaStar() { return uPredLambdaStar; }
    
    /**
     * @return The predicted number of Threads used from UMStar
     */
    public float getUPredNStar() { return uPredNStar; }
    
    /**
     * @return The predicted response time from MStar
     */
    public float getPredRespTimeStar() { return predRespTimeStar; }

    /**
     * @return The predicted response time from UMStar
     */
    public float getUPredRespTimeStar() { return uPredRespTimeStar; }
    
    /**
     * @return The number of packets/sec that should be routed to the impacted
     * resource when running in throttle-mode; i.e. it must be throttled.
     */
    public float getPackedLambda() {
        return packedLambda;
    }
    
    public float getPackedRateLimit() {
        // A positive packedLambda wins. Otherwise a positive last lambda change is used, and if
        // that is not positive the result is Float.MAX_VALUE. For example 0 and 3 give 3, while 0
        // and -1 give MAX_VALUE.
        return (packedLambda > 0) ? packedLambda : ((lastAvgDeltaLambda <= 0) ? Float.MAX_VALUE : lastAvgDeltaLambda);
    }
    
    public void setPackedLambda(float packedLambdaIn) {
        packedLambda = packedLambdaIn;
    }
    
    public void setLastAvgDeltaLambda(float lastAvgDeltaLambdaIn) {
        lastAvgDeltaLambda = lastAvgDeltaLambdaIn;
    }
    
    /**
     * @return Last detected average lambda change
     */
    public float getLastAvgDeltaLambda() {
        return lastAvgDeltaLambda;
    }
    
    public float getThrottle() {
        return throttle;
    }
    
    public void setThrottle(float throttleIn) {
        throttle = throttleIn;
    }
    
    /**
     * The most transactions per second this class is capable of processing
     */
    public float getMaxFlowRate() {
    	return maxFlowRate;
    }

    public float getArrivalRateNoAdmissionControl() {
        return arrivalRateNoAdmissionControl;
    }
    
    public boolean isDialogInitiator() {
        return obs.statsData.isDialogInitiator();
    }
    
    /**
     * Set to 1 and to the configured initial dialog ratio in the constructor; this class only
     * stores them for callers.
     */
    private double diagonalRatio;
    private double offDiagonalRatio;
    public double getPrevDiagonalRatio(){ return diagonalRatio; }
    public void setPrevDiagonalRatio(double inVal){ diagonalRatio = inVal; }
    public double getPrevOffDiagonalRatio(){ return offDiagonalRatio; }
    public void setPrevOffDiagonalratio(double inVal){ offDiagonalRatio = inVal; }
    
	/**
	 * Float.MAX_VALUE is the default, and whyInvalid rejects negative values.
	 */
	protected float throttle = Float.MAX_VALUE;
	
	public void setDlgUnitcapacity(RatioMatrixByRow rmbr, boolean[] rscIsThreads) {
		// Cleared first so each call rebuilds the follow-up list from scratch, including on the
		// error paths below.
		followups.clear();
		// The rscIsThreads length must match the resources per tier of the first unitCapacity row.
		if (rmbr == null || rscIsThreads.length != this.unitCapacity[0].length)
			throw new IllegalArgumentException("rmbr=" + rmbr + ", numRscs=" + this.unitCapacity[0].length 
					+ ", rscIsThreads=" + Arrays.toString(rscIsThreads) + ", flow=" + getName() + ", mod=" + obs.fqModuleName);
		if (obs.gatewayData.dlgAdmCtrlEnabled && obs.GRMConf.getOptimizeDialogInitiators() && isDialogInitiator()) {
			List cfml = rmbr.getColumns(this);
			// A freshly allocated table starts at zero, so contributions never pile up across
			// calls.
			dlgUnitCapacity = new float[unitCapacity.length][unitCapacity[0].length];
			if (furatios == null)
				furatios = new float[cfml.size()];
			boolean selfFound = false;
			for (int i = 0; i < cfml.size(); i++) {
				ClassModel cfm = (ClassModel) cfml.get(i);
				// A column flow whose table shape differs is logged and skipped, so its capacity
				// and ratio are ignored.
				if (cfm.unitCapacity.length != this.unitCapacity.length || cfm.unitCapacity[0].length != this.unitCapacity[0].length) {
					String msg = "Tier list mismatch: expected " + this.unitCapacity.length + " tiers with " + this.unitCapacity[0].length
							+ " resources, got " + cfm.unitCapacity.length + " tiers with " + cfm.unitCapacity[0].length + " resources for " + cfm.getName()
							+ " of " + obs.fqModuleName;
					logger.error("WCORE_GENLERR", new Object[]{null, WsmmUtils.fmt(new Exception(msg))});
					continue;
				}
				float ratio = rmbr.getRatio(obs.flowId, i);
				// Flows with a non-positive ratio for this row do not take part in the dialog.
				if (ratio <= 0)
					continue;
				// The self entry sets selfRatio. Every other flow is added to followups, and its
				// ratio is stored at the same index in furatios, which is enlarged when full.
				if (cfm == this) {
					selfFound = true;
					selfRatio = ratio;
				} else {
					final int SZ = followups.size();
					followups.add(cfm);
					if (furatios.length <= SZ)
						furatios = WsmmUtils.realloc(furatios, cfml.size(), false);
					furatios[SZ] = ratio;
				}
				for (int j = 0; j < this.unitCapacity.length; j++) {
					for (int k = 0; k < this.unitCapacity[j].length; k++) {
						// Adds each flow's capacity weighted by its ratio. This includes this
						// flow's own capacity times selfRatio.
						dlgUnitCapacity[j][k] += ratio * cfm.unitCapacity[j][k];
					}
				}
			}
			// Without a self entry the sums stay undivided and selfRatio keeps its earlier value.
			// Otherwise, for example, self ratio 2 with capacity 1 plus a follow-up of ratio 1
			// with capacity 3 gives (2 + 3) / 2 = 2.5.
			if (!selfFound) {
				String msg = "Flow " + getName() + " of " + obs.fqModuleName + " not among its own dialog flows!";
				logger.error("WCORE_GENLERR", new Object[]{null, WsmmUtils.fmt(new Exception(msg))});
			} else {
				for (int i = 0; i < dlgUnitCapacity.length; i++) {
					for (int j = 0; j < dlgUnitCapacity[i].length; j++) {
						dlgUnitCapacity[i][j] /= selfRatio;
					}
				}
			}
			// furatios is passed to WsmmUtils.realloc with the follow-up count, so its length
			// tracks followups.
			furatios = WsmmUtils.realloc(furatios, followups.size(), true);
		} else {
			throw new IllegalStateException("dlgAdmCtrlEnabled=" + obs.gatewayData.dlgAdmCtrlEnabled + ", optimizeDialogInitiators="
					+ obs.GRMConf.getOptimizeDialogInitiators() + ", isDialogInitiator=" + isDialogInitiator() + ", flow=" + getName() + ", mod=" + obs.fqModuleName);
		}
	}

    /**
     * Scores the dialog as the worst of its parts: this flow's objective at M, and each
     * non-initiating follow-up at a fixed 1000 threads. Larger values are worse because f negates
     * utility.
     */
    protected float fDialog(int M) {
        float perfMetric = f(M - this.minM);
        final int MAX_THREADS = 1000;
        for (int i = 0; i < followups.size(); i++) {
            // Follow-ups that are initiators themselves are skipped. Each fNoMin call therefore
            // takes the plain path and never re-enters fDialog.
            if (!followups.get(i).isDialogInitiator()) {
                float fuf = followups.get(i).fNoMin(MAX_THREADS);
				perfMetric = Math.max(perfMetric, fuf);
            }
        }
        return perfMetric;
    }
}
