package com.ibm.wsmm.grm;

import com.ibm.wsmm.comm.WsmmResultsMessage;
import com.ibm.wsmm.common.ClassParams;
import com.ibm.wsmm.common.EndableRunnable;
import com.ibm.wsmm.common.WsmmFullAdapter;
import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsmm.grm.comm.CapacityMessage;
import com.ibm.wsmm.grm.model.ClassModel;
import com.ibm.wsmm.grm.model.ClassObs;
import com.ibm.wsmm.grm.parsers.GRMConfig;
import com.ibm.wsmm.log.Logger;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class Controller { 

    private final WsmmFullAdapter adapter;
    private final GRMConfig GRMConf; 
    private final String targetCellName;  
    private final Logger logger; 
  
  
    public static class ProblemContext {  
        public ProblemNature nature; 
        public String[] fqNodeNames; 
        public String[] relNodeNames; 
        public String[] fqModuleNames; 
        public Hashtable fqModuleIndex; 
 
        public ProblemContext( ProblemNature nature, String[] fqNodeNames, String[] relNodeNames,
                               String[] fqModuleNames, Hashtable fqModuleIndex) {
 
            this.nature = nature; 
            this.fqNodeNames = fqNodeNames; 
            this.relNodeNames = relNodeNames; 
            this.fqModuleNames = fqModuleNames; 
            this.fqModuleIndex = fqModuleIndex; 
        } 
    }


    private class ModuleData { 
        public double tier1power; 
        public double utility; 

        public ModuleData( float tier1Power, float util) { 
            this.tier1power = tier1Power; 
            this.utility = util; 
        } 

        /**
         * Power adds up across flows; utility is combined by the criterion, not summed.
         */
        public void add( float tier1Power, float util, OptimizerCriterion crit) { 
            this.tier1power += tier1Power; 
            this.utility = crit.combine( this.utility, util); 
        } 
    } 

    private boolean haveAlerts = false; 


    /**
     * Per-class state kept across cycles. result is cleared and rebuilt each cycle, while the
     * violation and alert fields carry over.
     */
    private class SCData { 
        public SCResult result; 
        public ClassParams parms; 
        public long violStart; 
        public boolean isViolating; 
        public boolean alert; 
        public int alertCount = -1; 
    } 
 
 
    private class TCData { 
        public TCResult result; 
        public ClassParams parms; 
        public long violStart; 
        public boolean isViolating; 
        public boolean alert; 
        public int alertCount = -1; 
    } 


    private final Map<String, SCData> scToData = new HashMap<>(); 
    private final Map<String, TCData> tcToData = new HashMap<>(); 

    /**
     * This map also serves as the monitor for CapacityMonitor's wait and notify.
     */
    public final Map<String, CtlrNodeData> xdSvrTable = new HashMap<>(); 

    private long lastCapTime = -1; 


    /**
     * Aggregates this cycle's per-flow models into one result per class and returns them as
     * parallel arrays in one shared order. Precondition: every class name in scModels and txModels
     * already has an entry in scToData or tcToData, otherwise a NullPointerException follows. Only
     * the first numSCinFlows and numTXinFlows entries are read. Alert state is updated only when
     * now > 0.
     */
    private WsmmResultsMessage produceWsmmResultsMessage(
                                      ClassModel[] scModels, int numSCinFlows,
                                      ClassModel[] txModels, int numTXinFlows, 
                                      boolean doUnconstrainedCalc, long now, 
                                      boolean useTier1Utility, HashMap<String, ModuleData> modData,
                                      int tier1Index) { 
        // Clear out the SCResult cache
        for (Iterator i = scToData.values().iterator(); i.hasNext(); ) {
            ((SCData)i.next()).result = null; 
        }	

        // Build the SCResult, which for each observation will build the average result
        int numSCobsInFlowsWithObs = 0; 
        OptimizerCriterion crit = this.GRMConf.getOptimizerCriterion(); 
        for (int i = 0; i < numSCinFlows; ++i) {
            ClassModel scModel = scModels[i]; 
            ClassObs obs = scModel.getObs();
            String scName = obs.getClassName();	

            SCData scData = (SCData)scToData.get( scName);

            // A class seen in several flows gets one result. The counter counts distinct classes,
            // not flows, and sizes the arrays below.
            if (scData.result == null) {
                scData.result = new SCResult( scModel); 
                ++numSCobsInFlowsWithObs;
            }

            scData.result.addFlow( scModel); 	

            if (useTier1Utility) {
                String fqModName = obs.getFqModuleName(); 
                float utility = obs.getSeenUtil(); 

                float tier1power = 0; 
                // A negative tier1Index means there is no tier-1 power to read, so the module gets
                // 0.
                if (tier1Index >= 0) { 
                    tier1power = scModel.getSeenTier1Power( tier1Index); 
                }

                // Per fully qualified module name, power is summed and utility is merged with the
                // optimizer criterion.
                ModuleData md = (ModuleData) modData.get( fqModName); 
                if (md == null) { 
                    modData.put( fqModName, new ModuleData( tier1power, utility)); 
                }
                else { 
                    md.add( tier1power, utility, crit); 
                }
            }
        }

        // Clear out the TCResult cache
        for (Iterator i = tcToData.values().iterator(); i.hasNext(); ) { 
            ((TCData)i.next()).result = null; 
        }

        // Build the TCResult, which for each observation will build the average result
        int numTCinFlows = 0; 
        for (int i = 0; i < numTXinFlows; ++i) { 
            ClassModel txModel = txModels[i]; 
            String txcName = txModel.getObs().getClassName(); 

            TCData tcData = (TCData) tcToData.get( txcName); 
            if (logger.isDebugEnabled())
                logger.debug("Controller: Txc obs for " + txcName);

            if (tcData.result == null) { 
                tcData.result = new TCResult( txModel); 
                ++numTCinFlows;
            }

            if (logger.isDebugEnabled())
                logger.debug("Controller: Add flow for Txc " + txcName);

            tcData.result.addFlow( txModel); 
        } 

        // Allocate storage for the allocation arrays
        float[] constrainedPerfMetric = new float[numSCobsInFlowsWithObs]; 
        // Unconstrained arrays stay null unless doUnconstrainedCalc is set, and every write to
        // them is behind the same flag.
        float[] unconstrainedPerfMetric = null; 

        float[] constrainedObjFuncValue = new float[numSCobsInFlowsWithObs]; 
        float[] unconstrainedObjFuncValue = null; 

        if (doUnconstrainedCalc) { 
            unconstrainedPerfMetric = new float[numSCobsInFlowsWithObs]; 
            unconstrainedObjFuncValue = new float[numSCobsInFlowsWithObs]; 
        } 

        String[] svcClassNames = new String[numSCobsInFlowsWithObs]; 

        int allowedCycleCount = this.GRMConf.getViolationEscalateCycles();

        // Go through the SCResult cache and build out the AllocResults arrays
        double constrainedSupra = crit.getIdentity(); 
        // Both totals start from the criterion's identity so that combining with the first class
        // gives that class's own value.
        double unconstrainedSupra = constrainedSupra; 

        int scIndex = 0; 

        // Build the alerts
        Set realAlerts = new HashSet(); 

        // The HashMap iteration order fixes the order of svcClassNames and of every per-class
        // array, so all of them must be filled in this one loop.
        for (Iterator i = scToData.entrySet().iterator(); i.hasNext(); ) { 
            Map.Entry meSC = (Map.Entry)i.next(); 

            String svcClassName = (String)meSC.getKey(); 
            SCData scData = (SCData)meSC.getValue(); 

            SCResult result = scData.result; 
            if (result == null) { 
                continue; 
            }

            // Classes with no flow this cycle were skipped by the continue above, so scIndex stays
            // dense.
            svcClassNames[scIndex] = svcClassName;	

            result.produce(); 
            constrainedPerfMetric[scIndex] = result.perfMetricConstrainedPred; 
            constrainedObjFuncValue[scIndex] = result.fValueConstrainedPred; 

            constrainedSupra = crit.combine( constrainedSupra, result.fValueConstrainedPred); 

            if (doUnconstrainedCalc) { 
                unconstrainedPerfMetric[scIndex] = result.perfMetricUnconstrainedPred; 
                unconstrainedObjFuncValue[scIndex] = result.fValueUnconstrainedPred; 

                unconstrainedSupra = crit.combine( unconstrainedSupra, result.fValueUnconstrainedPred); 
            }

            if (now > 0) { 
                if (logger.isDebugEnabled()) {
                    logger.debug("Controller: Cell detect SVC viol = " + this.GRMConf.getDetectSvcViolations() +
                                 ", Goal alert enabled = " + scData.parms.isAlertEnabled());
                }
				
                if ( this.GRMConf.getDetectSvcViolations() && scData.parms.isAlertEnabled()) {
                    float thresh = scData.parms.getThreshold(); 
                    float limit = thresh + scData.parms.getAlertAmount(); 
                    float excess = result.perfMetricConstrainedObs - limit; 
                    // Equality counts as a violation. For example, threshold 200 plus alertAmount
                    // 50 gives a limit of 250; an observed 250 gives excess 0, which counts as
                    // violating.
                    boolean needsAlert = excess >= 0; 

                    if (needsAlert && ! scData.isViolating) {
                        // violStart is set only when a violation begins, so a continuing violation
                        // keeps its original start time.
                        scData.violStart = now; 
                    }
					
                    scData.isViolating = needsAlert; 

                    if (logger.isDebugEnabled()) { 
                        logger.debug( "Controller: Svc is violating = " + scData.isViolating);
                        if (scData.violStart == now) { 
                            logger.debug( "Controller: Svc violation is new");
                        } 
                        else { 
                            long vstart = now - scData.violStart; 
                            logger.debug( "Controller: Svc violation time = " + vstart + 
                                           ",  violation threshold = " + scData.parms.getAlertMs());
                        }
                    }
					
                    // hysteresis logic in ads
                    if (! scData.alert) { 
                        // alertCount is reset only when the previous cycle did not alert, so it
                        // counts consecutive alerting cycles. The initial -1 is replaced here
                        // before it is ever incremented.
                        scData.alertCount = 0;
                    }

                    // The alert holds only after the violation has lasted getAlertMs(). For
                    // example, with violStart 10000, now 70000 and alertMs 60000, the difference
                    // is 60000, so the alert becomes true.
                    scData.alert = scData.isViolating && (now - scData.violStart >= scData.parms.getAlertMs());
                    if (scData.alert) {
                        scData.alertCount++;
                        if (logger.isDebugEnabled()) {
                            logger.debug("Controller: Need Svc alert");
                        }
                    }
					
                    if (logger.isDebugEnabled()) {
                        logger.debug("For " + svcClassName + 
                                     ", pred result=" + result.perfMetricConstrainedPred + 
                                     ", obs result=" + result.perfMetricConstrainedObs + 
                                     ", thresh=" + thresh + ", limit=" + limit + ", excess=" + excess +  
                                     ", viol=" + needsAlert + ", vstart=" + (needsAlert ? WsmmUtils.fmtTime(scData.violStart) : ".") +
                                     ", alertCount= " + scData.alertCount);
                    } 

                    // The first time the alert time is reached the alert fires; it fires once more
                    // when alertCount reaches violationEscalateCycles.

                } // end if Detect svc violations enabled and Goal Alert is enabled
                else { 
                    // Clearing the state here means that re-enabling alerting starts a fresh
                    // violation, and alertCount restarts at 0 on the next evaluated cycle.
                    scData.isViolating = false; 
                    scData.alert = false; 
                    if (logger.isDebugEnabled()) {
                        logger.debug("Alerting not enabled for " + svcClassName); 
                    }
                }
					
                // If an alert should be added, add it to realAlerts
                if (scData.alert && (scData.alertCount == 1 || scData.alertCount == allowedCycleCount)) { 
                    if (logger.isDebugEnabled()) {
                        logger.debug("Controller: Svc alert added");
                    }
                    realAlerts.add( new WsmmFullAdapter.Alert( svcClassName,
                                                               scData.parms.getClass(),
                                                               scData.violStart,
                                                               (scData.alertCount == 1) ? 0 : 1)); 
                } 
            } 

            ++scIndex; 
        }

        int txIndex = 0; 

        for (Iterator i = tcToData.entrySet().iterator(); i.hasNext(); ) { 
            Map.Entry meTC = (Map.Entry)i.next(); 

            String txcName = (String)meTC.getKey(); 
            TCData tcData = (TCData)meTC.getValue(); 

            TCResult result = tcData.result; 
            if (result == null) { 
                continue; 
            }

            result.produce(); 

            if (now > 0) { 
                if (logger.isDebugEnabled()) {
                    logger.debug("Controller: Cell detect TXC viol for " + txcName + 
                                 " = " + this.GRMConf.getDetectTxcViolations() + 
                                 ", Goal alert enabled = " + tcData.parms.isAlertEnabled());
                }

                if ( this.GRMConf.getDetectTxcViolations() && tcData.parms.isAlertEnabled()) { 
                    // Alerting logic here
                    float thresh = tcData.parms.getThreshold(); 
                    float limit = thresh + tcData.parms.getAlertAmount();
                    float excess = result.perfMetricConstrainedObs - limit; 
                    boolean needsAlert = excess >= 0; 

                    if (needsAlert && !tcData.isViolating) { 
                        tcData.violStart = now;
                    } 

                    tcData.isViolating = needsAlert; 

                    if (logger.isDebugEnabled()) { 
                        if (tcData.isViolating) { 
                            logger.debug( "Controller: Txc is violating = " + tcData.isViolating);
                            if (tcData.violStart == now) { 
                                logger.debug( "Controller: New Txc violation");
                            } 
                            long vstart = now - tcData.violStart;
                            logger.debug( "Controller: Txc violation time = " + vstart + 
                                           ", Txc violation threshold = " + tcData.parms.getAlertMs()); 
                        }
                        else { 
                            logger.debug( "Controller: Txc is NOT violating, perfMet = " + result.perfMetricConstrainedObs + 
                                           ", limit = " + limit + ", thresh = " + thresh + 
                                           ", alrtAmt = " + tcData.parms.getAlertAmount());
                        }
                    }

                    // hysteresis logic here
                    if (! tcData.alert) { 
                        tcData.alertCount = 0;
                    }

                    tcData.alert = tcData.isViolating && (now - tcData.violStart >= tcData.parms.getAlertMs()); 
                    if (tcData.alert) {
                        tcData.alertCount++; 
                        if (logger.isDebugEnabled()) {
                            logger.debug("Controller: Need Txc alert");
                        }
                    } 

                    if (logger.isDebugEnabled()) {
                        logger.debug("For " + txcName + 
                                     ", obs result=" + result.perfMetricConstrainedObs + 
                                     ", thresh=" + thresh + ", limit=" + limit + ", excess=" + excess + 
                                     ", viol=" + needsAlert + ", vstart=" + (needsAlert ? WsmmUtils.fmtTime(tcData.violStart) : ".") +
                                     ", alertCount= " + tcData.alertCount);
                    }
                } 
                else { 
                    tcData.isViolating = false; 
                    tcData.alert = false; 
                    if (logger.isDebugEnabled()) {
                        logger.debug("Transaction class alerting not enabled for " + txcName);
                    }
                } 

                if (tcData.alert && (tcData.alertCount == 1 || tcData.alertCount == allowedCycleCount)) { 
                    if (logger.isDebugEnabled()) {
                        logger.debug("Controller: Txc alert added"); 
                    }
                    realAlerts.add( new WsmmFullAdapter.Alert( txcName, 
                                                               tcData.parms.getClass(),
                                                               tcData.violStart,
                                                               (tcData.alertCount == 1) ? 0 : 1));
                } 

            } // if now > 0
            ++txIndex; 
        } 

        // scIndex advances only for classes with a result, and each result was counted once when
        // it was created. A mismatch would leave holes in the parallel arrays.
        if (scIndex != numSCobsInFlowsWithObs) { 
            throw new IllegalStateException( "This cannot happen (scIdx=" + scIndex + ", numSCinFlows=" + numSCobsInFlowsWithObs + ")!"); 
        }

        // Pass alerts to the adapter if there are any now or there were some last time
        if (now > 0) { 
            boolean needToPassAlerts = realAlerts.size() > 0; 
		  
            // After a cycle that had alerts, the adapter is called once more with an empty set so
            // it sees that the alerts ended. After that it is not called again until new alerts
            // appear.
            if (needToPassAlerts || haveAlerts) { 
                adapter.addAlerts( targetCellName, realAlerts); 
                if (logger.isDebugEnabled()) {
                    logger.debug("Controller: added " + realAlerts.size() + " alerts to adapter.");
                }
            } 
            haveAlerts = needToPassAlerts; 
        } 

        // Create and return new WsmmResultsMessage
        WsmmResultsMessage.AllocResults constrainedResults = 
            new WsmmResultsMessage.AllocResults( constrainedPerfMetric, constrainedObjFuncValue, (float) constrainedSupra);

        WsmmResultsMessage.AllocResults unconstrainedResults = null; 

        if (doUnconstrainedCalc) { 
            unconstrainedResults = 
                new WsmmResultsMessage.AllocResults( unconstrainedPerfMetric, unconstrainedObjFuncValue, (float) unconstrainedSupra); 
        }

        return new WsmmResultsMessage( svcClassNames, 
                                       constrainedResults, 
                                       unconstrainedResults);
    } 


    private class SCResult { 
        private ClassModel model = null; 

        private float sumLambda = 0.0f; 
        private float sumWeightedServTime = 0.0f; 

        private float sumWgtdObsPerfMetric = 0.0f; 
        private float sumWeightedConstrainedMetric = 0.0f; 
        private float sumWeightedUnconstrainedMetric = 0.0f; 

        private float perfMetricConstrainedObs = 0.0f; 
        private float perfMetricConstrainedPred = 0.0f; 
        private float perfMetricUnconstrainedPred = 0.0f; 

        private float fValueConstrainedPred = 0.0f; 
        private float fValueUnconstrainedPred = 0.0f; 


        public SCResult( ClassModel model) { 
            this.model = model; 
        }



        /**
         * Accumulates lambda-weighted sums. A flow with mu <= 0 still adds its lambda but no
         * service time.
         */
        public void addFlow( ClassModel scModel) { 
            ClassObs obs = scModel.getObs(); 

            float lambda = obs.getLambda(); 
            sumLambda += lambda; 
            if (obs.getMu() > 0) { 
                sumWeightedServTime += lambda * (1/obs.getMu()); 
            }

            sumWgtdObsPerfMetric += lambda * obs.getPerfMetric(); 
            sumWeightedConstrainedMetric += lambda * scModel.getPerfMetricStar(); 
            sumWeightedUnconstrainedMetric += lambda * scModel.getUperfMetricStar(); 
        }


        /**
         * When total lambda is 0 the perf metrics stay 0 and only the f values are set.
         */
        public void produce() { 
            if (this.model == null) { 
                return; 
            }

            // Service rate over all flows: total arrival rate over the arrival-weighted service time
            float calcMu; 
            // Example: flows (lambda 2, mu 4) and (lambda 6, mu 2) give a service time sum of
            // 2*0.25 + 6*0.5 = 3.5, so calcMu = 8 / 3.5, about 2.29.
            if (sumWeightedServTime > 0) { 
                calcMu = sumLambda / sumWeightedServTime; 
            }
            else { 
                // No service time observed; use a unit rate
                calcMu = 1.0f; 
            }

            // Compute perf metrics considering metric and obj func inputs
            if (sumLambda > 0) { 
                // Lambda-weighted means. For example, metric 100 at lambda 2 and 200 at lambda 6
                // give (200 + 1200) / 8 = 175.
                perfMetricConstrainedPred = sumWeightedConstrainedMetric / sumLambda; 
                perfMetricConstrainedObs = sumWgtdObsPerfMetric / sumLambda; 
                perfMetricUnconstrainedPred = sumWeightedUnconstrainedMetric / sumLambda; 

                fValueConstrainedPred = model.f( perfMetricConstrainedPred, sumLambda, calcMu); 
                fValueUnconstrainedPred = model.f( perfMetricUnconstrainedPred, sumLambda, calcMu); 
            } 
            else { 
                // Since we can't compute anything, use the criterion's identity, clamped to the float range
                fValueUnconstrainedPred = fValueConstrainedPred = (float)
                    Math.max( 
                        Math.min( 
                            GRMConf.getOptimizerCriterion().getIdentity(), 
                            (double) Float.MAX_VALUE), 
                        (double) -Float.MAX_VALUE); 
            } 
        } 
    } 


    private class TCResult { 
        private ClassModel model = null; 
        private float sumLambda = 0.0f; 
        private float sumWeightedConstrainedMetric = 0.0f; 
        private float sumWgtdObsPerfMetric = 0.0f; 
        private float perfMetricConstrainedObs = 0.0f; 

        public TCResult( ClassModel model) { 
            this.model = model; 
        }

        public void addFlow(ClassModel txModel) { 
            ClassObs o = txModel.getObs(); 
            float l = o.getLambda(); 
            sumLambda += l; 
            sumWgtdObsPerfMetric += l * o.getPerfMetric(); 
            if (logger.isDebugEnabled()) {
                logger.debug( "Controller: addFlow:  lambda = " + l + ", sumLambda = " + sumLambda + 
                               ", perfMetric = " + txModel.getPerfMetricStar() + 
                               ", sumWgtdObsPerfMetric = " + sumWgtdObsPerfMetric + 
                               ", perfMetricStar = " + txModel.getPerfMetricStar());
		    }
        }

        /**
         * With no arrivals the observed metric stays 0, so excess equals minus the limit.
         */
        public void produce() { 
            if (sumLambda > 0) { 
                perfMetricConstrainedObs = sumWgtdObsPerfMetric / sumLambda; 
                if (logger.isDebugEnabled()) {
                    logger.debug( "Controller: produce: perfMetricConstrainedObs = " + perfMetricConstrainedObs);
                }
            }
        } 
    }


    /**
     * Counts models per "relModule.className" and per "protocolFamily.relModule.className".
     * Lookups must build keys the same way, with the relative module name.
     */
    private static class CMProxyCounter implements ManualSettings.ProxyCounter { 
        private HashMap<String, Integer> metggCounts = new HashMap<>(); 
        private HashMap<String, Integer> metggpCounts = new HashMap<>(); 
        private static final Integer one = new Integer(1);
        private Logger logger;

        public CMProxyCounter( ClassModel[] models, Logger logger) { 
            this.logger = logger;
            StringBuffer sb = new StringBuffer();

            for (int n = 0; n < models.length; n++) { 
                ClassObs obs = models[n].getObs(); 
                GatewayData gwdata = obs.getGatewayData(); 

                String relModName = gwdata.getRelModule(); 
                String name = obs.getClassName(); 
                String protocolFamily = gwdata.getProtocolFamily();
                String key = relModName + "." + name;
                String pfkey = protocolFamily + "." + key;

                Integer val = (Integer) metggCounts.get( key); 
                Integer newVal;

                if (val != null) { 
                    newVal = new Integer( 1 + val.intValue()); 
                }
                else { 
                    // The shared Integer holding 1 is only read, never changed, so reusing it for
                    // every first count is fine.
                    newVal = one; 
                }

                if (logger.isDebugEnabled()) {
                    sb.append("CMProxyCounter: inserting key=" + key + " value=" + newVal.intValue() + "\n");
                }

                metggCounts.put( key, newVal); 

                Integer pfval = (Integer) metggpCounts.get( pfkey); 
                Integer pfnewVal; 

                if (pfval != null) { 
                    pfnewVal = new Integer( 1 + pfval.intValue()); 
                }
                else { 
                    pfnewVal = one; 
                }

                if (logger.isDebugEnabled()) {
                    sb.append("CMProxyCounter: inserting key=" + pfkey + " value=" + pfnewVal.intValue() + "\n");
                }

                metggpCounts.put( pfkey, pfnewVal); 
            }

            if (logger.isDebugEnabled()) {
                logger.debug(sb.toString());
            }
        }


        public int numProxies( String cell, String svcClass, String moduleName) { 
            String key = moduleName + "." + svcClass; 

            Integer count = (Integer) metggCounts.get( key); 

            if (count == null) { 
                Object [] details = { 
                    "{cell=" + cell + 
                    ", svclass=" + svcClass + 
                    ", module=" + moduleName + "}", 
                    WsmmUtils.fmt( new Exception( "no proxy count available"))
                }; 
                logger.debug("WCORE_GENLERR", details); 
                // A missing count is logged only at debug level and treated as one proxy.
                return 1; 
            }

            if (logger.isDebugEnabled()) {
                logger.debug("CMProxyCounter: retreiving key=" + key + " value=" + count.intValue());
            }
            return ((Integer)count).intValue(); 
        }

  
        public int numProxies( String cell, String protocolFamily, String svcClass, String moduleName) { 
            String key = protocolFamily + "." + moduleName + "." + svcClass; 

            Integer count = (Integer) metggpCounts.get( key); 

            if (count == null) { 
                Object [] details = { 
                    "{cell=" + cell + 
                    ", pf=" + protocolFamily + 
                    ", svclass=" + svcClass + 
                    ", module=" + moduleName + "}", 
                    WsmmUtils.fmt( new Exception( "no proxy count available"))
                }; 
                logger.debug("WCORE_GENLERR", details); 
                return 1; 
            }

            if (logger.isDebugEnabled()) {
                logger.debug("CMProxyCounter: retreiving key=" + key + " value=" + count.intValue());
            }
            return ((Integer)count).intValue(); 
        }
    }


    /**
     * All fields here and lastCapTime are read and written under the xdSvrTable monitor. Waiters
     * are woken by somebodyCares and end.
     */
    private class CapacityMonitor implements EndableRunnable { 
        private boolean go = true; 
        private boolean needed = false;

        public void somebodyCares() { 
            // needed is only ever set to true, so after the first request capacity is read every
            // control cycle.
            synchronized( xdSvrTable) {
                if (! needed ) { 
                    needed = true;
                    xdSvrTable.notifyAll(); 
                }
            }
        }


        public void end() { 
            synchronized( xdSvrTable) { 
                go = false; 
                xdSvrTable.notifyAll(); 
            }
        }


        public void run() { 
            while (go) { 
                long delay; 
			
                // Work out how long to wait before the next read
                synchronized( xdSvrTable) { 
                    // Wait until enough time has expired
                    if (! needed) { 
                        // Until someone asks for capacity, the thread wakes at most once an hour
                        // (3600000 ms) or when notified.
                        delay = 3600000; 
                    }
                    else { 
                        long now = currentTimeMillis(); 
                        // While lastCapTime is -1, next lies far in the past, so the first read
                        // happens as soon as capacity is needed. Nothing in run updates
                        // lastCapTime.
                        long next = lastCapTime + GRMConf.getControlCycle();

                        if (now < next) { 
                            delay = next - now; 
                        }
                        else { 
                            delay = 0; 
                        }
                    } // if needed else

                    // Wait (and just continue if we are done)
                    if (delay > 0) { 
                        try { 
                            // A notify or early wakeup just ends the wait; the checks below and
                            // the loop decide again.
                            xdSvrTable.wait( delay); 
                        } // try
                        catch (InterruptedException e) { 
                            // Interruption ends the monitor thread for good.
                            logger.error("WCORE_GENLWRN", new Object[] { null, new Exception()});
                            return; 
                        }
                    } // if delay > 0
                } // synchronized( xdSvrTable)


                // Read capacities from the adapter
                synchronized( Controller.this) { 
                    long now; 
                    // Lock order is Controller.this and then xdSvrTable. Taking them in the other
                    // order elsewhere could deadlock.
                    synchronized( xdSvrTable) { 
                        // Double-check that we really need to read now
                        if (! needed) { 
                            // State may have changed between the two synchronized blocks, so both
                            // conditions are checked again. This continue releases both locks.
                            continue; 
                        }
					
                        now = currentTimeMillis(); 
                        long next = lastCapTime + GRMConf.getControlCycle(); 

                        if (now < next) { 
                            continue; 
                        }
                    }

                    // Read capacities from adapter
                    if (logger.isDebugEnabled()) {
                        logger.debug( "At " + now + " = " + WsmmUtils.fmtTime(now) + ", lastCapTime=" + lastCapTime + "; reading.");
                    }

                    // Runs while holding Controller.this, so this read and the capacity update do
                    // not interleave with other synchronized Controller work. A null result
                    // changes nothing.
                    CapacityMessage cap = adapter.readCapacity( GRMConf);  
                    if (cap != null) { 
                        innerConsumeSetCapacity( cap); 
                    }
                } // synchronized( Controller.this)
            } // while go
        } // run
    } 


    /**
     * Turns one problem instance into an array of instances, given the context it came from.
     */
    public interface ProblemTweaker { 
        ProblemInstance[] tweak( ProblemInstance input, ProblemContext context); 
    } 
}
