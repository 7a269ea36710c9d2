package com.ibm.wsmm.grm;
import com.ibm.wsmm.comm.WsmmResultsMessage;
import com.ibm.wsmm.common.EvaldStats;
import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsmm.grm.model.ClassModel;
import com.ibm.wsmm.grm.model.ClassObs;
import com.ibm.wsmm.grm.parsers.GRMConfig;
import com.ibm.wsmm.log.Logger;
import com.ibm.wsmm.rqm.QStats;
import com.ibm.wsmm.rqm.gradeStats;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Controller {
    private final GRMConfig GRMConf;
    private final Logger logger;
    private final Logger detailLogger;
    private int firstLlNode = 0;
    private LiveCtl[] liveCtlsA = new LiveCtl[0];
    private boolean[] moduleIsDynamic = new boolean[0];
    private final Hashtable<String, Integer> fullModIdxes = new Hashtable<>();
    private final Set<String> fqActivatedMods = new HashSet<>();
    private final Set<String> fqDeactivatedMods = new HashSet<>();
    private byte[][] instNums = (byte[][]) null;
    private byte[][] divisors = (byte[][]) null;
    private VirtualizationData virtData = null;

    /** If CPU is included, uses node speeds and BG CPU load per node */
    private XdNodePowers getXdNodePowers(float cpuLoadThreshold, boolean inclPotSpeedLimits,
    		ProblemNature nature, ProblemInstance instance
    		) {
        final int numNodes = instance.nodeSpeeds.length;
        final int numClasses = instance.instNums.length;
        final float seatInflFactor = instance.seatInflationFactor;
        // A negative override means none, and it only applies when magic N is in use.
        final boolean forceMagicN = nature.useMagicN && instance.totalMagicNOverride >= 0;
        // The override is scaled like the seat limits, for example 10 * 1.5 = 15.
        final float totalMagicNOverride = (float) instance.totalMagicNOverride * seatInflFactor;
        XdNodePowers powers = new XdNodePowers();
        // allocate data structures
        powers.curSpeedSums =     new float[nature.nRscKinds];
        powers.curNodeSpeeds =    new float[numNodes][nature.nRscKinds];
        powers.curSpeedLimits = new float[numClasses][numNodes][nature.nRscKinds];
        // potential speeds
        if(inclPotSpeedLimits) {
            powers.potSpeedSums =     new float[nature.nRscKinds];
            powers.potNodeSpeeds =    new float[numNodes][nature.nRscKinds];
            powers.potSpeedLimits = new float[numClasses][numNodes][nature.nRscKinds];
        }
        for(int n = 0; n < numNodes; ++n) {
            if(nature.inclCpu) {
                if(null != virtData) {
                    powers.curNodeSpeeds[n][nature.cpuKind] = instance.nodeSpeeds[n];
                } else {
                    // subtract the background load
                    powers.curNodeSpeeds[n][nature.cpuKind] = Math.max(0, cpuLoadThreshold * instance.nodeSpeeds[n] - instance.nodeBgSpeeds[n]);
                }
                //  collect to speed sum
                powers.curSpeedSums[nature.cpuKind] += powers.curNodeSpeeds[n][nature.cpuKind];
            }
            // sums across modules on this node
            float curNdElpNodeLimitPot = 0;
            float nodePotSpeedLimitsSum = 0;
            float foa_usedBta = 0;
            float foa_usableSeats = 0;
            int basicUnits = 0;
            int powerUnits = 0;
            for(int m = 0; m < numClasses; ++m) {
            	// Only include m if it has a divisor on this node
            	if(divisors[m][n] == 0) {
            		continue;
            	}
                float bcc_cpuAvailable = instance.nodeSpeeds[n] - instance.nodeBgSpeeds[n];
                float bcc_mToAllocate = (float) instance.instNums[m][n];
                // Xi is the share of the node's capacity held by the class's instances, for
                // example 2 instances over a divisor of 4 gives 0.5. The zero-divisor skip above
                // keeps this from dividing by zero.
                float bcc_Xi = bcc_mToAllocate / (float)divisors[m][n];
                final float bcc_cpuLimit = (float)instance.seatLimits[m][n] * seatInflFactor;
                if(nature.inclCpu) {
                    // The CPU limit is the proportional share capped by what the background load
                    // leaves free: with speed 1000, background 200 and Xi 0.5 it is min(500, 800)
                    // = 500.
                    powers.curSpeedLimits[m][n][nature.cpuKind] = Math.min(instance.nodeSpeeds[n] * bcc_Xi, bcc_cpuAvailable);
                }
                if(nature.inclThreads) {
                    powers.curSpeedLimits[m][n][nature.thdKind] = 
                    	nature.limitByThreads && !nature.useMagicN
                    		? bcc_cpuLimit * bcc_Xi 
                    		: instance.instNums[m][n] > 0
                    			? Integer.MAX_VALUE
                    			: 0;
                }
                if(inclPotSpeedLimits) {
                    boolean imd = moduleIsDynamic[m];
                    if(nature.inclCpu) {
                        // A dynamic module could grow to all free CPU on the node, while a static
                        // one keeps its current limit.
                        powers.potSpeedLimits[m][n][nature.cpuKind] = imd ? bcc_cpuAvailable : powers.curSpeedLimits[m][n][nature.cpuKind];
                    }
                    if(nature.inclThreads) {
                        powers.potSpeedLimits[m][n][nature.thdKind] = imd
                        	? nature.limitByThreads && !nature.useMagicN
                        		? bcc_cpuLimit 
                        		: Integer.MAX_VALUE
                        	: powers.curSpeedLimits[m][n][nature.thdKind];
                        nodePotSpeedLimitsSum += powers.potSpeedLimits[m][n][nature.thdKind];            	
                    }
                }
				curNdElpNodeLimitPot += bcc_cpuLimit * bcc_Xi;
                ++(powerUnits);
				foa_usableSeats += bcc_cpuLimit;
                // This test reads the instNums field, while the limits above use
                // instance.instNums.
                if(instNums[m][n] > 0) {
                    ++(basicUnits);
                    foa_usedBta += bcc_cpuLimit * bcc_Xi;
                }
            } // for m in apps
            if(nature.inclThreads) {
            	// Nodes from firstLlNode upward take their thread capacity from liveCtlsA at
            	// offset n - firstLlNode. Like forced nodes, they are not added to the thread sum.
            	if(n >= firstLlNode) {
                	// Live controls
                    powers.curNodeSpeeds[n][nature.thdKind] = liveCtlsA[n - firstLlNode].liveLimit;
                } else if(forceMagicN) {
                    powers.curNodeSpeeds[n][nature.thdKind] = totalMagicNOverride;
                } else {
                    powers.curNodeSpeeds[n][nature.thdKind] = nature.useMagicN 
                    	? foa_usedBta / WsmmUtils.max(basicUnits, 1)
                    	: nature.limitByThreads
                    		? curNdElpNodeLimitPot
                    		: Integer.MAX_VALUE;
                    powers.curSpeedSums[nature.thdKind] += powers.curNodeSpeeds[n][nature.thdKind];                    	
                }
            }
            if(inclPotSpeedLimits) {
                if(nature.inclCpu) {
                    // The chained assignment copies the current CPU speed into the potential speed
                    // and adds the same value to the potential sum.
                    powers.potSpeedSums[nature.cpuKind] += powers.potNodeSpeeds[n][nature.cpuKind] = powers.curNodeSpeeds[n][nature.cpuKind];
                }
            	if(nature.inclThreads) {
            		if(n >= firstLlNode) {
            			// LiveCtls
                        powers.potNodeSpeeds[n][nature.thdKind] = powers.curNodeSpeeds[n][nature.thdKind];                            			
            		} else if(forceMagicN) {
            			powers.potNodeSpeeds[n][nature.thdKind] = totalMagicNOverride;
                    } else {
                        powers.potNodeSpeeds[n][nature.thdKind] = nature.useMagicN
                               ? foa_usableSeats / WsmmUtils.max(powerUnits, 1)
                               : nodePotSpeedLimitsSum;
                        powers.potSpeedSums[nature.thdKind] += powers.potNodeSpeeds[n][nature.thdKind];
                    }
                }
            }
        } // for n in numNodes
        // An override makes the thread total equal the override itself, not the sum of per-node
        // values. Each node was also given the full override above.
        if(forceMagicN) {
        	// the forced total replaces the per-node sums
        	powers.curSpeedSums[nature.thdKind] = totalMagicNOverride;
        	if(inclPotSpeedLimits) {
        		powers.potSpeedSums[nature.thdKind] = totalMagicNOverride;
        	}
        }
        return powers;
    }

    private double maxMInflationFactor = 2.0;

    private void setMinMaxMs(ClassModel[] classModelsA, final int numClasses) {
        for (int mi = 0; mi < classModelsA.length; ++mi) {
            ClassModel cls = classModelsA[mi];
            ClassObs clsData = cls.getObs();
            GatewayData grData = clsData.getGatewayData();
            QStats qs = grData.getQStats(0);
            String clsNm = clsData.getClassName();
            int qiIx = WsmmUtils.indexOf_SA(qs.grades, clsNm);
            gradeStats ngs = qs.Q[qiIx];
            double intvlSec = qs.endTime - qs.beginTime;
            double msEst = ngs.executingInt + ngs.lengthInt;
            final String fqModNm = clsData.getFqModuleName();
            boolean forceSqz;
            // Precedence: an explicit activation wins, then recent load, then an explicit
            // deactivation, and only then placement.
            if(fqActivatedMods.contains(fqModNm)) {
                forceSqz = false;
            } else if(grData.hadLoadRecently()) {
                forceSqz = false;
            } else if(fqDeactivatedMods.contains(fqModNm)) {
                forceSqz = true;
            } else {
                Integer miI = fullModIdxes.get(fqModNm);
                int modIdx = miI != null ? miI.intValue() : -1;
                // Squelch is the default, so a module with no index entry is squelched.
                forceSqz = true;
                if(null != miI) {
                    if(moduleIsDynamic != null && !moduleIsDynamic[modIdx]) {
                        // static modules are never squelched
                        forceSqz = false;
                    } else if(null != instNums) {
                        // squelch only if no node has an instance of the module
                        for(int ni = 0; ni < instNums[modIdx].length; ++ni) {  
                            if(instNums[modIdx][ni] > 0) {
                                forceSqz = false;
                                break;
                            }
                        }   
                    }                        
                }
                if(logger.isDebugEnabled()) {
                    logger.debug("For fqmn=" + fqModNm + ", cell=" + grData.targetCellName +
                        ", class=" + clsData.getClassName() + ", set squelch=" + forceSqz + " based on placement (miI=" + miI + ")");
                }
            }                                     
            if(forceSqz) {
                cls.setMinM(0);
                cls.setMaxM(0);
            } else {
                // maxM is the busy level inflated and converted to virtual units, at least 1: 2 *
                // 45 / 60 * 1 = 1.5 rounds up to 2.
                int maxMBusy = Math.max((int)Math.ceil(maxMInflationFactor * msEst / intvlSec 
                	* GRMConf.getVirtualToPhysicalRatio() ),  1);
                cls.setMinM(1);
                cls.setMaxM(maxMBusy);
            }
        }
    }

    private void setFollowupAllocations(ClassModel[] classModelsA, 
		final int numClasses, 
		Map<String, Map<String, PfModuleData>> pfModuleData,
		int[] allocations, 
		float lifScaleFactor_longCycle) {
        for(int i = 0; i < numClasses; ++i) {
            ClassModel msgCls = classModelsA[i];
            ClassObs msgClsD = msgCls.getObs();
            GatewayData grD = msgClsD.getGatewayData();
            // Non-initiator rates are zeroed before the next pass adds dialog contributions to
            // them, so this pass must run first.
            if(grD.dlgAdmCtrlEnabled && !msgCls.isDialogInitiator()) {
                // reset before the dialog contributions are summed below
                msgCls.setPackedLambda(0F);
            }
        }
        for(int i = 0; i < numClasses; ++i) {
            ClassModel dlgCls = classModelsA[i];
            ClassObs dlgClsD = dlgCls.getObs();
            GatewayData grD = dlgClsD.getGatewayData();
            if(grD.dlgAdmCtrlEnabled && dlgCls.isDialogInitiator()) {
                String asmflId = grD.getFqModule();
                String svpoId = grD.getProtocolFamily();
                // Every dialog initiator's module and protocol family must be present in
                // pfModuleData, or this lookup throws.
                PfModuleData inputAggreg = pfModuleData.get(asmflId).get(svpoId);
                final float selfHandledProp = inputAggreg.getDiagonal(grD.gatewayName, dlgClsD.getClassName());
                // The initiator's packed rate covers only the self-handled share, so dividing
                // recovers the whole dialog rate: 40 / 0.8 = 50.
                final float datDlgRate = dlgCls.getPackedLambda() / selfHandledProp;
                List<ClassModel> otherCs = inputAggreg.getColumns(dlgCls);
                int jMax = otherCs.size();                            
                if(logger.isDebugEnabled()) {
                    logger.debug("For svcls=" + dlgClsD.getClassName() + ", gw=" + dlgClsD.getGatewayName() +
                        ", selfRatio=" + selfHandledProp + ", packedDialogAdmRate=" + datDlgRate);
                }
                for(int j = 0; j < jMax; ++j) {                          
                    ClassModel msgCls = otherCs.get(j);
                    // Initiators in the column list receive no share, so only message classes
                    // accumulate dialog rate.
                    if(msgCls.isDialogInitiator()) {
                        continue;
                    }
                    float propRqs = inputAggreg.getRatio(dlgCls.getObs().flowId, j);
                    float prevDataD = msgCls.getPackedLambda();
                    // Each message class gets its ratio of the dialog rate, for example 50 * 0.25
                    // = 12.5, added to what other initiators gave it.
                    float moreDataD = datDlgRate * propRqs;
                    msgCls.setPackedLambda(prevDataD + moreDataD);
                    if(detailLogger.isDebugEnabled()) {
                        ClassObs msgClsD = msgCls.getObs();
                        detailLogger.debug("For dlgSvcls=" + dlgClsD.getClassName() + ", dlgGw=" + dlgClsD.getGatewayName() +
                            ", msgSvcls=" + msgClsD.getClassName() + ", msgGw=" + msgClsD.getGatewayName() +
                            ", ratio=" + propRqs + ", dRate=" + moreDataD);
                    }
                }
            }
        }
        // derive the allocations of the non-initiating classes from their accumulated rates
        for(int i = 0; i < numClasses; ++i) {
            ClassModel msgCls = classModelsA[i];
            ClassObs msgClsD = msgCls.getObs();
            GatewayData grD = msgClsD.getGatewayData();
            if(grD.dlgAdmCtrlEnabled && !msgCls.isDialogInitiator()) {
                // Allocation is rate times service time times the scale, rounded up and capped
                // before the int cast: 12.5 * 0.2 * 1 = 2.5 gives 3.
                final int r = (int) Math.min(Math.ceil(msgCls.getPackedLambda() * msgCls.getSvcTimeAvg()
                	* lifScaleFactor_longCycle ), Integer.MAX_VALUE);
                allocations[i] = r;
                msgCls.setMStar(r);
                // The usable allocation never exceeds the class's maxM.
                msgCls.setUMStar(Math.min(r, msgCls.getMaxM()));
            }
        }
    }

    public static class Answer {
        public WsmmResultsMessage[] resultses;
        public EvaldStats evaldStats;
    }
}
