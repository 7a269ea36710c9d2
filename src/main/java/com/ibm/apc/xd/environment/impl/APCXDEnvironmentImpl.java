/*
 * Supplies the XD flavour of the APC environment: the configuration singleton, cached message
 * formatters, change calculators, map managers, ordered lists of map visitors and change allowers,
 * and per-change executors. Most methods return shared singletons or fresh objects without keeping
 * state, except the formatter cache, which is filled lazily per bundle under the instance lock.
 * reorderChanges is the only method with real logic. It leaves non-start changes in their original
 * order at the front and then interleaves START changes for dynamic clusters round-robin by
 * cluster name. The visitor and allower collections are built anew on each call, in the fixed
 * order they are added.
 */
package com.ibm.apc.xd.environment.impl;

import com.ibm.apc.changes.APCChange;
import com.ibm.apc.changes.APCChangesNeeded;
import com.ibm.apc.changes.allow.APCAllowance;
import com.ibm.apc.changes.needed.APCChangesNeededFake;
import com.ibm.apc.changes.permission.APCPermWaits;
import com.ibm.apc.changes.permission.impl.APCPermWaitsImpl;
import com.ibm.apc.changes.sequencer.exec.APCExecOne;
import com.ibm.apc.changes.tasks.APCTaskProgressTracker;
import com.ibm.apc.configuration.APCConfiguration;
import com.ibm.apc.configuration.APCConfigurationWrite;
import com.ibm.apc.controller.APCBrainOnRamp;
import com.ibm.apc.controller.APCConstraintProvider;
import com.ibm.apc.controller.specifics.APCRunnableSpecifics;
import com.ibm.apc.environment.APCEnvironment;
import com.ibm.apc.helpers.GenericsHelpers;
import com.ibm.apc.helpers.modifier.APCModifier;
import com.ibm.apc.msgformatter.APCMsgFormatter;
import com.ibm.apc.placemap.PlaceMap;
import com.ibm.apc.placemap.changes.pretexts.Pretexts;
import com.ibm.apc.vv.changes.allow.APCVVAllowVM;
import com.ibm.apc.vv.mapper.APCVVMap;
import com.ibm.apc.vv.mapper.APCXDVVMapManager;
import com.ibm.apc.xd.changes.allow.APCXDAllowDC;
import com.ibm.apc.xd.changes.allow.APCXDAllowLRJ;
import com.ibm.apc.xd.changes.changes.APCXDChangeDC;
import com.ibm.apc.xd.changes.needed.APCXDChangesNeeded;
import com.ibm.apc.xd.changes.sequencer.exec.APCXDExecOneFactory;
import com.ibm.apc.xd.changes.tasks.APCXDMsgFormatterImpl;
import com.ibm.apc.xd.changes.tasks.APCXDTaskProgressTracker;
import com.ibm.apc.xd.configuration.APCXDConfigurationImpl;
import com.ibm.apc.xd.controller.specifics.APCXDRunnableSpecificsImpl;
import com.ibm.apc.xd.mapper.APCXDMap;
import com.ibm.apc.xd.mapper.APCXDMapManager;
import com.ibm.apc.xd.mapper.monitor.APCXDMapManagerImpl;
import com.ibm.apc.xd.mapper.monitor.visitors.APCXDClusterLinkerImpl;
import com.ibm.apc.xd.mapper.monitor.visitors.APCXDDemPredImpl;
import com.ibm.apc.xd.mapper.monitor.visitors.APCXDLSVisitorImpl;
import com.ibm.apc.xd.mapper.monitor.visitors.APCXDMPVisitorImpl;
import com.ibm.apc.xd.mapper.monitor.visitors.APCXDNodeShrinkerImpl;
import com.ibm.apc.xd.mapper.monitor.visitors.APCXDOGRepZoneModifierImpl;
import com.ibm.apc.xd.mapper.monitor.visitors.APCXDThickImpl;
import com.ibm.apc.xd.vv.mapper.monitor.APCXDVVMapManagerImpl;
import com.ibm.apc.xd.vv.mapper.monitor.visitors.APCXDVVBLPVisitorImpl;
import com.ibm.apc.xd.vv.mapper.monitor.visitors.APCXDVVCapVMVisitor;
import com.ibm.apc.xd.vv.mapper.monitor.visitors.APCXDVVMemShrinkVisitorImpl;
import com.ibm.apc.xd.vv.mapper.monitor.visitors.APCXDVVNodePowerOffImpl;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Stateless apart from msgFormatters, so one instance can serve every caller of the environment.
 */
public class APCXDEnvironmentImpl
    implements APCEnvironment
{
    private static final String fullClassName = APCXDEnvironmentImpl.class.getName();
    private static final String className = null;
    private static final Logger logger = Logger.getLogger(fullClassName,
                                                          null);

    public APCXDEnvironmentImpl() 
    {
        if( logger.isLoggable(Level.FINER) ) 
            logger.logp(Level.FINER, className, "APCXDEnvironmentImpl", "Creating XD environment implementation.");
    }

    /**
     * The read-only view is the same writable singleton, just typed as the narrower interface.
     */
    public APCConfiguration getAPCConfiguration() {
        return getAPCConfigurationWrite();
    }
    
    public APCConfigurationWrite getAPCConfigurationWrite() {
        return APCXDConfigurationImpl.getInstance();
    }
    
    //Lets create all message formatters only once per specified bundle.
    private final Map<String, APCMsgFormatter> msgFormatters = GenericsHelpers.newHashMap();

    public synchronized APCMsgFormatter createAPCMsgFormatter() {
        return createAPCMsgFormatter("com.ibm.apc.xd.changes.nls.Messages");
    }
    
    /**
     * Synchronized together with the no-argument overload, so two threads asking for the same
     * bundle still get one shared formatter.
     */
    public synchronized APCMsgFormatter createAPCMsgFormatter(String bundle) {
        APCMsgFormatter ret = msgFormatters.get(bundle);
        if(null == ret) {
            ret = new APCXDMsgFormatterImpl(bundle);
            msgFormatters.put(bundle, ret);
        }
        return ret;
    }
    
    public APCRunnableSpecifics createAPCRunnableSpecifics() {
        return new APCXDRunnableSpecificsImpl();
    }

    /**
     * XD placement differences are turned into real change sets, while the VV variant below
     * returns APCChangesNeededFake for the same inputs.
     */
    public APCChangesNeeded createAPCXDChangesNeeded(PlaceMap currMap, PlaceMap targetMap, Pretexts pretexts)
    {
        return new APCXDChangesNeeded(currMap, targetMap, pretexts);
    }
    
    public APCChangesNeeded createAPCVVChangesNeeded(PlaceMap currMap, PlaceMap targetMap, Pretexts pretexts) {
        return new APCChangesNeededFake(currMap, targetMap, pretexts);
    }

    // Get the VV specific map manager
    public APCXDVVMapManager getAPCVVMapManager() {
        return APCXDVVMapManagerImpl.getInstance();
    }

    // Get the XD specific map manager
    public APCXDMapManager getAPCXDMapManager() {
        return APCXDMapManagerImpl.getInstance();
    }
    
    // Get the VV Map Visitors
    public Collection<APCModifier<APCVVMap>> getVVMapVisitors(APCXDVVMapManager mapMgr) {
        // A fresh list on every call, holding the four VV visitor singletons in the order added.
        Collection<APCModifier<APCVVMap>> visitors = GenericsHelpers.newArrayList();
        visitors.add(APCXDVVNodePowerOffImpl.getInstance());
        visitors.add(APCXDVVMemShrinkVisitorImpl.getInstance());
        visitors.add(APCXDVVBLPVisitorImpl.getInstance());
        visitors.add(APCXDVVCapVMVisitor.getInstance());
        return visitors;
    }
    
    // Get the XD required Map Visitors
    public Collection<APCModifier<APCXDMap>> getXDMapVisitors(APCXDMapManager mapMgr) {
        // Seven XD visitors in a fixed order; only the multi-placement and LS visitors are bound
        // to the given map manager.
        Collection<APCModifier<APCXDMap>> visitors = GenericsHelpers.newArrayList(); 
        visitors.add(APCXDClusterLinkerImpl.getInstance());
        visitors.add(APCXDNodeShrinkerImpl.getInstance());
        visitors.add(APCXDMPVisitorImpl.getInstance(mapMgr));
        visitors.add(APCXDDemPredImpl.getInstance());
        visitors.add(APCXDThickImpl.getInstance());
        visitors.add(APCXDLSVisitorImpl.getInstance(mapMgr));   
        visitors.add(APCXDOGRepZoneModifierImpl.getInstance());     
        return visitors;
    }
    /**
     * The single outbound visitor is the LS visitor's nested outbound variant, bound to the same
     * map manager.
     */
    public Collection<APCModifier<APCBrainOnRamp>> getXDOutboundMapVisitors(APCXDMapManager mapMgr) {
        Collection<APCModifier<APCBrainOnRamp>> visitors = GenericsHelpers.newArrayList();
        visitors.add(APCXDLSVisitorImpl.APCXDLSOutboundVisitorImpl.getInstance(mapMgr));
        return visitors;
    }

    // Create Allowers
    public Collection<APCAllowance> createAllowers() {
        // Three new allower instances per call, covering dynamic clusters, long-running jobs and
        // VMs.
        Collection<APCAllowance> allowers = GenericsHelpers.newArrayList();

        APCAllowance allower = new APCXDAllowDC();
        allowers.add(allower);
        
        allower = new APCXDAllowLRJ();
        allowers.add(allower);
        
        allower = new APCVVAllowVM();
        allowers.add(allower);
        
        return allowers;
    }

    /**
     * Example: input [X(non-DC), A1(START c1), A2(START c1), B1(START c2)] builds c1:[A1,A2],
     * c2:[B1] and returnList [X]; the round-robin then appends A1, B1, A2, giving [X, A1, B1, A2].
     */
    public Collection<APCChange> reorderChanges(Collection<APCChange> proposedChanges) {
        
        if( logger.isLoggable(Level.FINER) ) logger.entering(className, "orderChanges");
        if( logger.isLoggable(Level.FINER) ) logger.logp(Level.FINER, className, "orderChanges", "Input changes.size()=" + proposedChanges.size());
        // An empty or single-element input is returned as the same collection object.
        if( proposedChanges.size() <= 1 ) {
            if( logger.isLoggable(Level.FINER) ) logger.exiting(className, "orderChanges", proposedChanges);
            return proposedChanges;            
        }
        
        Collection<APCChange> returnList = GenericsHelpers.newArrayList();
        // Linked map keeps clusters in first-seen order, which fixes the round-robin order of the
        // output.
        Map<String, List<APCChange>> dcToChangesMap = GenericsHelpers.newLinkedHashMap();
        String dcName = null;
        APCXDChangeDC xdChange = null;
        int numChanges = 0;        
        String[] dcNamesArray = null;
        int index = 0;
        int numDCs = 0;
        
        // First see if we have DC changes - if no then just return the input list
        for(final APCChange change : proposedChanges) {
            if( logger.isLoggable(Level.FINER) ) logger.logp(Level.FINER, className, "orderChanges", "Current change=" + change);
            
            // Only START changes of dynamic clusters are grouped; stop and other DC changes keep
            // their input order in returnList with the non-DC changes.
            if(change instanceof APCXDChangeDC) {

                xdChange = (APCXDChangeDC)change;
                
                if(xdChange.getChangeType() == APCXDChangeDC.APCXDChangeDCType.START) {
                
                    // we have dc changes - add to a map
                    dcName = xdChange.getClusterReprested().getClusterName();
    
                    // Check to see if we already have a Collection for the dc
                    List<APCChange> dcChangeCollection = null;
    
                    // Changes for one cluster stay in their input order inside its list.
                    if( dcToChangesMap.containsKey(dcName) ) {
    
                        dcChangeCollection = dcToChangesMap.get(dcName);
    
                    }
                    else {
    
                        dcChangeCollection = GenericsHelpers.newArrayList();
    
                    }
    
                    dcChangeCollection.add(change);
                    ++numChanges;
    
                    dcToChangesMap.put(dcName, dcChangeCollection);
                    if( logger.isLoggable(Level.FINER) ) logger.logp(Level.FINER, className, "orderChanges", "Added dcName=" + dcName + ", dcChangeCollection=" + dcChangeCollection + "to map.");
                    
                }
                else {
                    returnList.add(change);
                }
                
            }
            else {
                // add non-dc changes to the return list
                returnList.add(change);
            }

        }

        // see if we have > 1 dcName
        Set<String> dcNamesSet = dcToChangesMap.keySet();
        numDCs = dcNamesSet.size();
        if( logger.isLoggable(Level.FINER) ) logger.logp(Level.FINER, className, "orderChanges", "Number of DCs=" + numDCs);
        // With at most one cluster there is nothing to interleave, so the original collection is
        // returned unchanged rather than the regrouped list.
        if( numDCs <= 1 ) {
            if( logger.isLoggable(Level.FINER) ) logger.exiting(className, "orderChanges", proposedChanges);
            return proposedChanges;            
        }        
        
        // Snapshot of cluster names so the round-robin can pick by position.
        dcNamesArray = new String[numDCs];
        dcNamesArray = dcNamesSet.toArray(dcNamesArray);
        index = 0;

        // Reorder the changes
        List<APCChange> changeCollection = null;
        APCChange singleChange = null;
        
        if( logger.isLoggable(Level.FINER) ) logger.logp(Level.FINER, className, "orderChanges", "dcNamesSet=" + dcNamesSet + ", numDCs=" + numDCs + ", numChanges=" + numChanges );
        
        // Every listed cluster still has changes, so each pass takes exactly one change and
        // numChanges passes place every grouped START change.
        for(int i = 0; i < numChanges; i++) {
            if( logger.isLoggable(Level.FINER) ) logger.logp(Level.FINER, className, "orderChanges", "index=" + index + ", i=" + i);
            
            // Wraps the cursor to the first cluster once it runs past the current number of
            // clusters.
            if(index >= numDCs) {
                index = 0;
                if( logger.isLoggable(Level.FINER) ) logger.logp(Level.FINER, className, "orderChanges", "Reset index; index=" + index);
            }
            dcName = dcNamesArray[index];
            ++index;

            changeCollection = dcToChangesMap.get(dcName);

            if(changeCollection.isEmpty()) {
                if( logger.isLoggable(Level.FINER) ) logger.logp(Level.FINER, className, "orderChanges", "dcName " + dcName + " has no more changes to re-order.");
            }
            else {
                // Takes the oldest remaining change of this cluster.
                singleChange = changeCollection.remove(0);
                if( logger.isLoggable(Level.FINER) ) logger.logp(Level.FINER, className, "orderChanges", "Adding change to return list; change=" + singleChange);                
                returnList.add(singleChange);
                
                // If our changes for DC are now empty then remove it from the list and update numDCs and dcNamesArray
                if(changeCollection.isEmpty()) {       
                    // Removing through keySet also removes the entry from dcToChangesMap; the
                    // array and count are rebuilt, while index keeps its value and now points into
                    // the shorter array.
                    dcNamesSet.remove(dcName);
                    dcNamesArray = new String[dcNamesSet.size()];
                    dcNamesArray = dcNamesSet.toArray(dcNamesArray);
                    numDCs = dcNamesSet.size();
                    if( logger.isLoggable(Level.FINER) ) logger.logp(Level.FINER, className, "orderChanges", "DC " + dcName + " doesn't have any more changes, new dcNamesSet=" + dcNamesSet + ", new numDCs=" + numDCs);                    
                }
            }
        }
        
        if( logger.isLoggable(Level.FINER) ) logger.logp(Level.FINER, className, "orderChanges", " Orderded change returnList.size()=" + returnList.size());
        if( logger.isLoggable(Level.FINER) ) logger.exiting(className, "orderChanges", returnList);
        return returnList;        
    }
    
    public APCTaskProgressTracker accessTaskProgressTracker() {
        return APCXDTaskProgressTracker.getAPCXDTaskProgressTracker();
    }
    
    public APCPermWaits accessPermWaits() {
        return APCPermWaitsImpl.getAPCPermWaits();
    }

    @Override
    public Collection<APCConstraintProvider> getAPCConstraintProviders() {
        // XD adds no constraint providers of its own, and the empty list returned cannot be
        // modified.
        return Collections.emptyList();
    }

    @Override
    public APCExecOne createChangeExecer( APCChange change )
    {
        // Each change gets an executor chosen by APCXDExecOneFactory from that change.
        return APCXDExecOneFactory.createExecOne( change );
    }
}
