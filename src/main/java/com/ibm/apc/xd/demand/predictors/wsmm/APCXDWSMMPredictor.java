/*
 * Collects per-cell demand forecasts pushed by the WSMM module-results channel and hands them to
 * placement on request. A ConcReqTaker client, registered through CommFactory in start(), receives
 * each ModuleResultsMessage and stores its utility functions in reqs and its per-server thickness
 * values in thicknessOverrides. getUtilities and getThickLimits read those two maps under the same
 * lock the client writes them under. start and stop are reference counted, so several users can
 * share one receiver, and the receiver lives until the last stop.
 */
package com.ibm.apc.xd.demand.predictors.wsmm;

import com.ibm.apc.helpers.PrintUtils;
import com.ibm.apc.xd.demand.predictors.APCXDDemandPredictor;
import com.ibm.apc.xd.helpers.APCXDPlmtConfig;
import com.ibm.ws.xd.placement.interfaces.UtilityFunction;
import com.ibm.wsmm.comm.CommFactory;
import com.ibm.wsmm.comm.ModuleResultsMessage;
import com.ibm.wsmm.comm.ModuleResultsReceiver;
import com.ibm.wsmm.common.FullPathName;
import com.ibm.wsmm.common.WsmmAdapter;
import com.ibm.wsmm.common.WsmmConfigBase;
import com.ibm.wsmm.grm.comm.StatsReceiver;
import com.ibm.wsmm.grm.comm.UtilityFunctionSerializable;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Demand predictor for one cell, fed asynchronously by messages and read synchronously by the
 * placement caller.
 */
public class APCXDWSMMPredictor
    implements APCXDDemandPredictor
{
    private static final String fullClassName = APCXDWSMMPredictor.class.getName();
    private static final String className = null;
    private static final Logger logger    = Logger.getLogger(fullClassName, null);
    
    /**
     * Receiver name passed to CommFactory; it embeds the cell, so cell "c1" gives
     * "SpeedRequestFromWsmm[c1]".
     */
    private final String receiverName;
    private final String cellName;
    private final WsmmAdapter wa;
    private final WsmmConfigBase wsmmCfgBase
    ;
    /**
     * Created by the first start() and shut down by the stop() that brings the use count to zero;
     * null while no user holds the predictor.
     */
    private ModuleResultsReceiver mrr = null;
    private StatsReceiver  qStatsRcvr = null;
    /**
     * Set when a message is accepted and cleared after each getUtilities call; it only decides
     * whether the "no stats" trace is written.
     */
    private boolean statsReceivedInTheLastCycle = false;
    /**
     * Monitor object guarding reqs, thicknessOverrides and the flag write in consumeResults; its
     * contents are never read.
     */
    private final int[] lock = new int[]{86};
    /**
     * Latest utility function per key derived from each module's full name; entries are
     * overwritten by later messages with the same key but are never removed.
     */
    private      HashMap<String, UtilityFunction> reqs = new HashMap();

    /**
     * Node name to (server name to thickness) from the most recent accepted message; emptied at
     * the start of every incoming message.
     */
    private Map<String, Map<String, Float>> thicknessOverrides = new HashMap();    
    
    /**
     * Count of start() calls not yet matched by stop().
     */
    private int numGivenOut = 0;
    
    public APCXDWSMMPredictor(String cellName) 
    {
        this.cellName = cellName;
        // Configuration and adapter are looked up once per cell and reused for every receiver this
        // instance creates.
        wsmmCfgBase = APCXDPlmtConfig.getWsmmConfigBase(cellName);
        wa = APCXDPlmtConfig.getWsmmAdapter(cellName);
        receiverName = "SpeedRequestFromWsmm[" + cellName + "]";
    }
    
    @Override
    public synchronized void start() {
        
        // Only the first user creates the receiver; later start() calls just bump the count, so
        // start, start, stop leaves the receiver running with count 1.
        if( 0 == numGivenOut ) {
            mrr = CommFactory.getModuleResultsReceiver(wa, wsmmCfgBase, new ConcReqTaker(), receiverName);
        }
        ++numGivenOut;
    }

    @Override
    public synchronized void stop() {
        // The count is clamped back to 0 below, so an extra stop() cannot leave it negative and
        // make the next start() skip creating the receiver.
        --numGivenOut;
        if( numGivenOut <= 0 ) {
            if( null != mrr ) {
                mrr.shutdown();
                mrr = null;
            }
            if( null != qStatsRcvr ) {
                qStatsRcvr.shutdown();
                qStatsRcvr = null;
            }
            numGivenOut = 0;
        }
    }

    @Override
    public UtilityFunction[] getUtilities(String[] domainTypes) {
        if( logger.isLoggable(Level.FINER) ) logger.entering(className, "getUtilities", PrintUtils.print(domainTypes));
        
        if( !statsReceivedInTheLastCycle ) {
            if( logger.isLoggable(Level.FINER) ) {
                logger.logp(Level.FINER, className, "getUtilities", 
                        "DemandPredictor received no stats since the last invocation of predictDemand");
            }
        }

        // Result is parallel to domainTypes; a domain type with no stored utility leaves a null at
        // its index.
        UtilityFunction[] ret = new UtilityFunction[domainTypes.length];
        
        synchronized ( lock ) {
            for( int i=0; i<domainTypes.length; ++i ) {
                String dt = domainTypes[i];
                UtilityFunction req = reqs.get(dt);
                if( null != req ) {
                    ret[i] = req;
                }
                else {
                    if( logger.isLoggable(Level.FINER) ) {
                        logger.logp(Level.FINER, className, "getUtilities", 
                                "getUtilities invoked on unexpected DT " + dt);
                    }
                }
            }
        }
        
        // Reset so the next call can tell whether new stats arrived in between.
        statsReceivedInTheLastCycle = false;

        if( logger.isLoggable(Level.FINER) ) logger.exiting(className, "getUtilities", PrintUtils.print(ret));
        return ret;
    }

    @Override
    public Map<String, Map<String, Float>> getThickLimits() {
        // Both map levels are copied under the lock, so the caller can iterate the result while a
        // new message clears and refills thicknessOverrides.
        Map<String, Map<String, Float>> ret = new HashMap();
        synchronized ( lock ) {
            for(String node : thicknessOverrides.keySet()) {                            
                Map<String, Float> lookup = thicknessOverrides.get(node);                               
                Map<String, Float> m = new HashMap();                
                ret.put(node, m);

                for(String sn : lookup.keySet()) {
                    m.put(sn, lookup.get(sn));
                }
            }            
        }
        return ret;
    }
    
    private class ConcReqTaker
        implements ModuleResultsReceiver.Client
    {
        /**
         * Runs on the receiver's thread for each incoming message; a message is either dropped
         * whole by the checks below or applied whole in one locked block.
         */
        @Override
        public void consumeResults(ModuleResultsMessage res) {
            synchronized( lock ) {                                                    
                // Overrides are cleared before validation, so a null or mismatched message still
                // empties the thickness limits while reqs keep their earlier values.
                thicknessOverrides.clear();
            }
            if( null == res.fqModuleNames || null == res.utilityFns ) {
                return;
            }
            // Names and utilities are paired by index, so unequal lengths make the pairing
            // undefined and the whole message is ignored.
            if( res.fqModuleNames.length != res.utilityFns.length ) {
                if( logger.isLoggable(Level.FINER) ) {
                    logger.logp(Level.FINER, className, "consumeResults", 
                            "Length mismatch: fqModuleNames.length == " + res.fqModuleNames.length + ", "
                            + "utilityFns.length == " + res.utilityFns.length + ", ");
                }
                return;                
            }            
            // The same index pairing holds for node, server name and thickness, so all three
            // arrays must have equal length.
            if( res.serverThickness.length != res.xdServerNames.length ||
                res.serverThickness.length != res.xdServerNodes.length ) {
                if( logger.isLoggable(Level.FINER) ) {
                    logger.logp(Level.FINER, className, "consumeResults", 
                            "Length mismatch: serverThickness.length == " + res.serverThickness.length + ", "
                            + "xdServerNames.length == " + res.xdServerNames.length + ", "
                            + "xdServerNodes.length == " + res.xdServerNodes.length);
                }
                return;                
            }
            
            if( logger.isLoggable(Level.FINER) ) {                
                // The summed maximum allocation is only computed when FINER tracing is on, because
                // it exists only for the trace line.
                float totalAmax = 0.0f;
                for( UtilityFunctionSerializable ufs : res.utilityFns ) {
                    totalAmax += ufs.getMaxAllocation();
                }                            
                logger.logp(Level.FINER, className, "consumeResults", 
                        (receiverName + ": Got speed requests " + PrintUtils.print(res.fqModuleNames)
                        + " - " + PrintUtils.print(res.utilityFns) + "(combined total amax=" + totalAmax + ")") );
                if( res.serverThickness.length > 0 ) {
                    logger.logp(Level.FINER, className, "consumeResults", 
                            receiverName + ": Got thickness overrides:");
                    for( int i = 0; i < res.serverThickness.length; ++i ) {
                        logger.logp(Level.FINER, className, "consumeResults", 
                                (receiverName + ":   " + res.xdServerNodes[i] + "/" + res.xdServerNames[i] + " == " + res.serverThickness[i]));
                    }
                }
            }
                                    
            synchronized( lock ) {
                
                statsReceivedInTheLastCycle = true;
                                
                // The key stored is the value FullPathName derives from the full module name and
                // its cell; getUtilities looks keys up by domain type string, so a match needs the
                // derived key to equal that string.
                for( int i = 0; i < res.fqModuleNames.length; ++i ) {                    
                    String key = res.fqModuleNames[i];
                    String wvc = FullPathName.cellOf(key);
                    wvc = FullPathName.isInCell(key, wvc);
                    
                    UtilityFunctionSerializable val = res.utilityFns[i];
                    if( logger.isLoggable(Level.FINEST) ) {
                        logger.logp(Level.FINEST, className, "consumeResults", 
                                "Adding utility for '" + wvc + "'.");
                    }
                    reqs.put(wvc, val);                        
                }

                // Builds a two-level map; nodes [n1, n1], names [s1, s2], thickness [0.5, 1.0]
                // give {n1: {s1: 0.5, s2: 1.0}}, and a repeated node/server pair keeps the later
                // value.
                for(int i = 0; i < res.serverThickness.length; ++i) {
                    String node = res.xdServerNodes[i];
                    String sn = res.xdServerNames[i];
                    float thic = res.serverThickness[i];
                    
                    Map<String, Float> lookup = thicknessOverrides.get(node);
                    if(null == lookup) {
                        lookup = new HashMap();
                        thicknessOverrides.put(node, lookup);
                    }
                    lookup.put(sn, thic);
                }
            }            
        }        
    }
}
