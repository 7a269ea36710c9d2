/*
 * Builds the placement model for one cycle, a SuperMap holding a PlaceMap, from two views of the
 * system: a VV view of physical machines, VMs and VV nodes, and an XD view of nodes, clusters,
 * servers and long-running jobs. createSuperMap takes write locks on both view managers, has each
 * manager apply its map visitors to produce a view, downgrades to read locks, and then runs a
 * fixed chain of doPlaceMap steps. The steps share six lookup maps from view names to PlaceMap
 * names, and each step reads entries that earlier steps wrote, so the chain runs in order. PMs
 * become bottom-level container instances (BLCIs), VMs and cells become containers with instances
 * on them, clusters, standalone servers and jobs become containers, applications and instances,
 * and collocation restrictions are set. When power is considered, a last step attaches per-node
 * cost functions and per-group value functions to the SuperMap.
 */
package com.ibm.apc.controller.mapbuild;

import com.ibm.apc.configuration.APCConfiguration;
import com.ibm.apc.controller.APCBrainException;
import com.ibm.apc.controller.constants.APCControllerConstants;
import com.ibm.apc.helpers.GenericsHelpers;
import com.ibm.apc.helpers.PrintUtils;
import com.ibm.apc.helpers.access.APCLocker;
import com.ibm.apc.placemap.OperationalMode;
import com.ibm.apc.placemap.PlaceConfig;
import com.ibm.apc.placemap.PlaceMap;
import com.ibm.apc.placemap.artefacts.Appl;
import com.ibm.apc.placemap.artefacts.ApplGroup;
import com.ibm.apc.placemap.artefacts.ApplGroupLongRunning;
import com.ibm.apc.placemap.artefacts.ApplGroupTransactional;
import com.ibm.apc.placemap.artefacts.ApplInstance;
import com.ibm.apc.placemap.artefacts.ApplTransactional;
import com.ibm.apc.placemap.artefacts.Cntr;
import com.ibm.apc.placemap.artefacts.CntrInstance;
import com.ibm.apc.placemap.basics.PlaceMapException;
import com.ibm.apc.placemap.demand.Demand;
import com.ibm.apc.placemap.demand.Demands;
import com.ibm.apc.placemap.impl.artefacts.ApplFactory;
import com.ibm.apc.placemap.impl.artefacts.ApplGroupFactory;
import com.ibm.apc.placemap.impl.artefacts.ApplInstanceFactory;
import com.ibm.apc.placemap.impl.artefacts.CntrFactory;
import com.ibm.apc.placemap.impl.artefacts.CntrInstanceFactory;
import com.ibm.apc.placemap.impl.artefacts.NodeFactory;
import com.ibm.apc.placemap.impl.collocation.CollocationRestrictionsImpl;
import com.ibm.apc.placemap.impl.demand.DemandsImpl;
import com.ibm.apc.placemap.names.creators.NameCreators;
import com.ibm.apc.placemap.prim.name.PrimInstName;
import com.ibm.apc.placemap.prim.name.PrimName;
import com.ibm.apc.placemap.prim.type.PrimAppl;
import com.ibm.apc.placemap.prim.type.PrimCntr;
import com.ibm.apc.power.impl.cost.PowerCostFunctionLinear;
import com.ibm.apc.power.impl.value.AdminValueFunctionImpl;
import com.ibm.apc.power.impl.value.SimpleValueFunctionImpl;
import com.ibm.apc.supermap.SuperMap;
import com.ibm.apc.vv.mapper.APCVVMap;
import com.ibm.apc.vv.mapper.APCVVNode;
import com.ibm.apc.vv.mapper.APCVVNodeUtils;
import com.ibm.apc.vv.mapper.APCVVPhysicalMachine;
import com.ibm.apc.vv.mapper.APCVVType;
import com.ibm.apc.vv.mapper.APCVVVirtualMachine;
import com.ibm.apc.vv.mapper.APCXDVVMapManager;
import com.ibm.apc.xd.helpers.APCXDConfigAPCSensor;
import com.ibm.apc.xd.helpers.APCXDHelpers;
import com.ibm.apc.xd.mapper.APCXDCluster;
import com.ibm.apc.xd.mapper.APCXDLRJ;
import com.ibm.apc.xd.mapper.APCXDMap;
import com.ibm.apc.xd.mapper.APCXDMapManager;
import com.ibm.apc.xd.mapper.APCXDMinMaxStore;
import com.ibm.apc.xd.mapper.APCXDNode;
import com.ibm.apc.xd.mapper.APCXDNodeUtils;
import com.ibm.apc.xd.mapper.APCXDServer;
import com.ibm.apc.xd.mapper.impl.APCXDServerUtils;
import com.ibm.ws.xd.admin.utils.ConfigUtils;
import com.ibm.ws.xd.admin.utils.ServerKey;
import com.ibm.ws.xd.placement.bizgrid.JobForPlacement;
import com.ibm.ws.xd.placement.interfaces.UtilityFunction;
import com.ibm.wsmm.common.UtilityFunctionAlwaysOne;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A builder fills its SuperMap once: createSuperMap sets mapFilledOut after a successful build,
 * and the lookup maps are never cleared, so a fresh builder is needed for each cycle; both
 * managers must be set first, since createSuperMap calls applyMapVisitors on each without a null
 * check.
 */
public class APCPlaceMapBuilder {

    private static final boolean UNIT_TEST = false;

    private static final String fullClassName = APCPlaceMapBuilder.class.getName();
    private static final String className = APCPlaceMapBuilder.class.getSimpleName();
    /**
     * Every log call in this class is guarded by isLoggable, so the string concatenation and map
     * dumps cost nothing unless FINER or FINEST logging is on.
     */
    private static final Logger logger = Logger.getLogger(fullClassName, APCControllerConstants.RESOURCE_BUNDLE_NAME);

    /** Member variables. */
    private final APCConfiguration apcConfig;
    private final SuperMap superMap;
    /**
     * Both are looked up once from the map's extant demands by the blind objects "CPU" and "RAM",
     * and serve as the keys of every Demands object built in this class.
     */
    private final Demand cpuDemand, ramDemand;
    
    /**
     * Becomes true only after the whole build and the lock release have finished without an
     * exception, so a failed build leaves it false and a later call tries again.
     */
    private boolean mapFilledOut = false;
    /**
     * The lock helpers treat a null manager as a lock already gained or released, but
     * createSuperMap reads both views through these fields directly.
     */
    private APCXDMapManager xdMapManager;
    private APCXDVVMapManager vvMapManager;

    /**
     * Lookup maps from the names of the VV and XD objects to the PlaceMap names of the
     * BLCIs, cntrs, cntr instances and appls that represent them.
     */
    private final Map<String, PrimInstName<PrimCntr>> blciNameMap = GenericsHelpers.newHashMap();
    /**
     * Keyed by the string form of each container's name; filled by glueCntrIntoMap and, for the
     * node container of each BLCI, by glueBottomLevelCntrInstIntoMap, and read by cluster,
     * VM-container and LRJ permitted-container names.
     */
    private final Map<String, PrimName<PrimCntr>> cntrMap = GenericsHelpers.newHashMap();
    /**
     * Holds every container instance glued into the map, keyed by the string form of its instance
     * name; later steps look up PMs, VMs, nodes and servers here by their full names to find the
     * instance that hosts them.
     */
    private final Map<String, PrimInstName<PrimCntr>> cntrInstMap = GenericsHelpers.newHashMap();
    /**
     * Filled directly by the cluster, standalone and LRJ steps, keyed by full name; a zoned
     * cluster gets one entry per zone, keyed by the cluster's full name followed by the zone name,
     * and no entry under the bare cluster name.
     */
    private final Map<String, PrimName<PrimAppl>> applMap = GenericsHelpers.newHashMap();
    /**
     * Maps each glued instance to the BLCI at the bottom of its stack: a BLCI maps to itself, and
     * any other instance inherits the entry of the instance that contains it.
     */
    private final Map<String, PrimInstName<PrimCntr>> blcisForCntrInstMap = GenericsHelpers.newHashMap();
    /**
     * Keyed by the cell's short name; the LRJ step reads the hosting cell's entry when a job lists
     * no permitted containers.
     */
    private final Map<String, PrimName<PrimCntr>> cellNamesCntrMap = GenericsHelpers.newHashMap();

    /** Constructors. */

    /**
     * Standard constructor; uses the current time as the start of the cycle.
     * 
     * @param cfg Config data.
     */
    public APCPlaceMapBuilder(final APCConfiguration cfg) {

        // The public path stamps the SuperMap with the moment of construction as the start of the
        // cycle.
        this(cfg, new Date());
    }
    
    /**
     * Generic constructor.
     * 
     * @param cfg Config data.
     * @param cycleStartTime Start time of the super map.
     */
    private APCPlaceMapBuilder(final APCConfiguration cfg, final Date cycleStartTime) {

        /** Basic constructions needed by everyone. */
        apcConfig = cfg;
        // The demand fields below are read from this SuperMap's place map, so it has to be built
        // first.
        superMap = new SuperMap(new APCSuperMapConfigImpl(cfg), cycleStartTime);

        /** Get a few backpointers. */
        cpuDemand = superMap.getPlaceMap().getExtantDemands().getDemandByBlindObject("CPU");
        ramDemand = superMap.getPlaceMap().getExtantDemands().getDemandByBlindObject("RAM");
    }
    
    public void setXDManager(APCXDMapManager mgr) {
        this.xdMapManager = mgr;
    }

    public void setVVManager(APCXDVVMapManager mgr) {
        this.vvMapManager = mgr;
    }

    public PlaceMap getPlaceMap() {

        return superMap.getPlaceMap();
    }

    public SuperMap getSuperMap() {

        return superMap;
    }

    /**
     * Obtains the maps from the VV and XD levels and uses them to build the supermap.
     *
     * Note that if the map has already been filled out, this will do nothing.
     *
     * @throws APCBrainException
     */
    public void createSuperMap()
            throws APCBrainException {

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(className, "getSuperMap");
        }

        /** I could get called twice on accident, so a simple check. */
        if (mapFilledOut) {
            if (logger.isLoggable(Level.FINER)) {
                logger.logp(Level.FINER, className, "getSuperMap", "Map already filled out, bypassing.");
            }
        }

        /** Get data from real sources. */
        else {
            
            // VV Lock Write and XD Lock Write. Then apply the Visitors and then
            // downgrade the lock to READ.
            if (!lockItUpForWrite()) {
                // lockItUpForWrite has already released the VV lock if only the XD lock failed, so
                // no lock is held when this exception leaves.
                throw new APCBrainException("Failed to construct map of system: could not obtain the write locks.");
            }
            
            /** Get views from VV and DB. */
            APCXDMap xdMap;
            APCVVMap vvMap;
            boolean readLocked;
            
            // A RuntimeException from a visitor, including the NullPointerException raised when a
            // manager was never set, releases both write locks before it is rethrown.
            try {
                // Read in the maps.
                xdMap = xdMapManager.applyMapVisitors();
                // Either view may be null; the nulls are only tested for logging here, and the
                // doPlaceMap steps use both views without testing them.
                vvMap = vvMapManager.applyMapVisitors();
                
                if (null != vvMap) {
                    if (logger.isLoggable(Level.FINEST)) {
                        logger.logp(Level.FINEST, className, "getSuperMap","VVMap: " + vvMap.toString());
                    }
                }
                if (null != xdMap) {
                    if (logger.isLoggable(Level.FINEST)) {
                        logger.logp(Level.FINEST, className, "getSuperMap","XDMap: " + xdMap.toString());
                    }
                }
                // From the write lock, we degrade to a READ lock.
                readLocked = degradeWriteToReadLock();
            } catch (RuntimeException e) {
                unlockItDownWrite();
                throw e;
            }

            /** Copy from views to placemap. */
            try {
                // The order is required: VMs need the BLCIs of their PMs, nodes need the instances
                // of their hosts, clusters and standalones need the node instances, collocation
                // needs applMap, and the instance steps need the containers and appls made before
                // them. Any exception other than APCBrainException, runtime ones included, is
                // wrapped in a new APCBrainException.
                doPlaceMapConfig(xdMap, vvMap);
                doPlaceMapPhysicalMachines(xdMap, vvMap);
                doPlaceMapVirtualMachines(xdMap, vvMap);
                doPlaceMapCntrsAndInstsForNodes(xdMap, vvMap);
                doPlaceMapTransactionalCntrsAndApplsForClusters(xdMap, vvMap);
                doPlaceMapTransactionalCntrsAndApplsForStandalones(xdMap, vvMap);
                doPlaceMapLRJs(xdMap, vvMap);
                doPlaceMapCollocationRestrictions(xdMap, vvMap);
                doPlaceMapTransactionalCntrInstsAndApplInsts(xdMap, vvMap);
                doPlaceMapLRJInstances(xdMap, vvMap);
                // Marks the end of construction before the optional power step, which only reads
                // the bottom-level instances and groups that now exist.
                doPlaceMapFinish(xdMap, vvMap);
                
                /** If we're calculating the contribution of power, there's another step. */
                if (apcConfig.considerPower()) {
                    // Runs inside the same try, so a failure here also leaves mapFilledOut false
                    // and still releases the locks.
                    doSuperMapPowerThings();
                }
            }
            
            catch (APCBrainException ex) {
                // Rethrow.
                throw ex;
            }
            catch (Exception ex) {
                // Swallow and throw new.
                throw new APCBrainException(ex);
            }
            finally {
                // The held locks are released whether or not the build succeeded; if the downgrade
                // failed, the write locks are still held.
                if (readLocked) {
                    // readLocked tells which kind of lock the downgrade left held: the read locks
                    // when it succeeded, the write locks when it did not.
                    unlockItDownRead();
                } else {
                    unlockItDownWrite();
                }
            }

            // Reached only when nothing propagated from the try, since the finally block lets any
            // thrown exception pass on.
            mapFilledOut = true;
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(className, "getSuperMap", "(map dump suppressed)");
        }
    }

    /**
     * Ask for the write locks.
     * First get the vv lock, and then the xd lock.
     * If the xd lock fails, then immediately relinquish the vv lock.
     * 
     * return true if successful, false otherwise.
     */
    private boolean lockItUpForWrite(){
        // Locks are taken VV first, then XD. Example: VV gained and XD refused, so the VV write
        // lock is released and false is returned, leaving nothing held; if VV is refused, XD is
        // not tried at all.
        boolean vvGained = false;
        boolean xdGained = false;
        if (null != vvMapManager) {
            vvGained = vvMapManager.gainAccess(APCLocker.APCLockSubtype.WRITE);
        }
        else {
            vvGained = true;
        }
        // A missing VV manager set vvGained to true above, so the XD attempt still happens.
        if (vvGained) {
            if (null != xdMapManager) {
                xdGained = xdMapManager.gainAccess(APCLocker.APCLockSubtype.WRITE);
                // The null test matters because a true vvGained can come from a missing VV
                // manager, which has nothing to relinquish.
                if (!xdGained && null != vvMapManager) {
                    vvMapManager.relinquishAccess(APCLocker.APCLockSubtype.WRITE);
                }
            } else {
                xdGained = true;
            }
        }
        return vvGained && xdGained;
    }

    /**
     * Ask for the read locks.
     * First get the vv lock, and then the xd lock.
     * If the xd lock fails, then immediately relinquish the vv lock.
     * return true if both locks acquired.
     */
    private boolean lockItUpForRead(){
        // Same protocol as lockItUpForWrite with READ locks; it is called from
        // degradeWriteToReadLock while the write locks are still held.
        boolean vvGained = false;
        boolean xdGained = false;
        if (null != vvMapManager) {
            vvGained = vvMapManager.gainAccess(APCLocker.APCLockSubtype.READ);
        } else {
            vvGained = true;
        }
        if (vvGained) {
            if (null != xdMapManager) {
                xdGained = xdMapManager.gainAccess(APCLocker.APCLockSubtype.READ);
                if (!xdGained && null != vvMapManager) {
                    vvMapManager.relinquishAccess(APCLocker.APCLockSubtype.READ);
                }
            } else {
                xdGained = true;
            }
        }
        return vvGained && xdGained;
    }

    /**
     * Try to get the read locks.
     * If successful, relinquish the write lock.
     * if not successful, then leave it.
     * 
     * Return true if the lock to read was obtained, otherwise, false.
     */
    private boolean degradeWriteToReadLock(){
        // The read locks are taken while the write locks are still held and only then is the write
        // released, so there is no moment between the two with no lock at all. If the read locks
        // cannot be had, the write locks stay held and false tells createSuperMap to release them
        // instead.
        boolean lockItUpForRead = lockItUpForRead();
        if (lockItUpForRead){
            if (logger.isLoggable(Level.FINEST)) {
                logger.logp(Level.FINEST, className, "degradeWriteToReadLock","Got read lock.");
            }
            // The result of the release is only logged; a failed release does not change the
            // returned value.
            boolean unlockItDownWrite = unlockItDownWrite();
            if (logger.isLoggable(Level.FINEST)) {
                logger.logp(Level.FINEST, className, "degradeWriteToReadLock", "" 
                        + (unlockItDownWrite? "Relinquished write lock." : "Failed to relinquish write lock."));
            }
        } else {
            if (logger.isLoggable(Level.FINEST)) {
                logger.logp(Level.FINEST, className, "degradeWriteToReadLock","Failed to get write lock.");
            }
        }
        // The returned value reflects only the read-lock attempt.
        return lockItUpForRead;
    }

    /**
     * Relinquish the write lock for vvMapManager and xdMapManager
     * 
     * @return true unless one of the relinquish calls returns false.
     */
    private boolean unlockItDownWrite() {
        // Both releases are attempted even when the first fails, so a VV failure does not leave
        // the XD lock held; the result is true only when each manager is absent or reports
        // success.
        boolean relinquishedVV = false;
        boolean relinquishedXD = false;
        if (null != vvMapManager) {
            relinquishedVV = vvMapManager.relinquishAccess(APCLocker.APCLockSubtype.WRITE);
        } else {
            relinquishedVV = true;
        }
        if (null != xdMapManager) {
            relinquishedXD = xdMapManager.relinquishAccess(APCLocker.APCLockSubtype.WRITE);
        } else {
            relinquishedXD = true;
        }
        // Example: VV released, XD reports failure, so the result is false.
        return relinquishedVV && relinquishedXD;

    }

    /**
     * Relinquish the read lock for vvMapManager and xdMapManager
     * 
     * @return true unless one of the relinquish calls returns false.
     */
    private boolean unlockItDownRead() {
        // Mirrors unlockItDownWrite for READ locks, again trying both managers whatever the first
        // result.
        boolean relinquishedVV = false;
        boolean relinquishedXD = false;
        if (null != vvMapManager) {
            relinquishedVV = vvMapManager.relinquishAccess(APCLocker.APCLockSubtype.READ);
        } else {
            relinquishedVV = true;
        }
        if (null != xdMapManager) {
            relinquishedXD = xdMapManager.relinquishAccess(APCLocker.APCLockSubtype.READ);
        } else {
            relinquishedXD = true;
        }
        return relinquishedVV && relinquishedXD;

    }

    /**
     * Neither view is used; the step only adjusts the map's settings from the configuration before
     * any artefact is added.
     */
    private void doPlaceMapConfig(final APCXDMap xdView, final APCVVMap vvView) {

        /** Override each map setting from the configuration parameters, where given. */
        PlaceConfig pc = superMap.getPlaceMap().getConfig();
        // The double cast re-types the values of getSettings() so the loop can walk them as
        // PlaceConfigSetting objects.
        for (PlaceConfig.PlaceConfigSetting setting : (Collection<PlaceConfig.PlaceConfigSetting>) (Collection) pc.getSettings().values()) {
            // Each setting is read from a parameter named "PlaceConfig." plus the setting's
            // property-name end; for an end of "X" the parameter is "PlaceConfig.X".
            String propertyName = "PlaceConfig."+setting.getPropertyNameEnd();
            String settingString = apcConfig.getArbitraryConfigurationParameter(propertyName);
            // A missing or empty parameter leaves the setting as it was.
            if ((null != settingString) && (settingString.length() > 0)) {
                try {
                    setting.setValueFromString(settingString);
                    if (logger.isLoggable(Level.FINER))
                        logger.logp(Level.FINER, className, "doPlaceMapConfig", "Setting map configuration parameter '"+propertyName+"' to '"+setting.getValue()+"'.");
                }
                catch (NumberFormatException ex) {
                    // A value that fails to parse is logged and skipped, and the loop goes on with
                    // the next setting.
                    if (logger.isLoggable(Level.FINER))
                        logger.logp(Level.FINER, className, "doPlaceMapConfig", "Error parsing '"+settingString+"' (value of '"+propertyName+"' as an integer, ignoring.");
                }
            }
        }


        /** This is a global knob, turn it on. */
        pc.SPRAY_APPLICATIONS().setValue(true);
    }

    /**
     * Makes one BLCI for each VV physical machine that is up or coming up, sized by its usable RAM
     * and total CPU, with its unmanaged CPU as usage.
     */
    private void doPlaceMapPhysicalMachines(final APCXDMap xdMapView, final APCVVMap vvView)
            throws APCBrainException {

        // The "useNodeFreeMemory" custom property, default false, picks where usable RAM comes
        // from: an XD node's load-independent capacity, or the PM's total memory minus its
        // unmanaged memory.
        boolean useNodeFreeMem = APCXDConfigAPCSensor.getCustomPropertyBoolean(APCXDConfigAPCSensor.getAPCConfig(), "useNodeFreeMemory", false);

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(className, "doPlaceMapPhysicalMachines", " vvView.getVVPMRef().size()="+vvView.getVVPMRef().size()+" useNodeFreeMem="+useNodeFreeMem);
        }
        
        PlaceMap placeMap = superMap.getPlaceMap();
        NameCreators nameFactories = placeMap.getConfig().getNameFactories();

        // A PM that is not up or coming up gets no BLCI, so later lookups of its name in
        // blciNameMap, cntrMap and cntrInstMap find nothing.
        for (APCVVPhysicalMachine vvPM : vvView.getVVPMRef()) {

            /** Essentials for a PM to show up in this map: state.  Running or comingup. */
            if (!vvPM.getState().isUpOrComingUp())
                continue;

            /** The unmanaged memory is coerced to be positive (the abs call), and then subtracted from the total memory. */
            float PMoverheadRAM = Math.abs(vvPM.getMemoryMeasuredUnmanaged());
            
            // Example of the fallback: total memory 8192 and unmanaged memory -1024 give an
            // overhead of 1024 and a usable RAM of 7168.
            if (logger.isLoggable(Level.FINER)) {
                logger.logp(Level.FINER, className, "doPlaceMapPhysicalMachines", vvPM.getFullName()+": PMoverheadRAM == "+PMoverheadRAM);
            }
            
            float PMusableRAM;
            // The XD nodes are scanned for the first one that is not in maintenance, has a VV
            // node, and whose VV node names this PM as its container by both type and full name;
            // that node's capacity becomes the usable RAM.
            if (useNodeFreeMem) {
                
                String vvPM_FullName = vvPM.getFullName();
                APCVVType vvPM_Type = vvPM.getType();
                
                Collection<APCXDNode> nodeRefs = xdMapView.getNodeRef();
                float sumOfNodeFreeMem = 0;
                boolean doMatchWorked = false;
                if(logger.isLoggable(Level.FINER)) {
                    logger.logp(Level.FINER, className, "doPlaceMapPhysicalMachines", "nodeRefs.size()="+nodeRefs.size());
                }
                for (APCXDNode apcXdNode: nodeRefs) {
                    if(apcXdNode.isMaintenance()){
                        if(logger.isLoggable(Level.FINER)) {
                            logger.logp(Level.FINER, className, "doPlaceMapPhysicalMachines", "apcXdNode.getFullName()="+apcXdNode.getFullName()+" is in MM.");
                        }
                        continue;
                    }
                    String apcXdNode_shortCellName  = apcXdNode.getShortCellName();
                    String apcXdNode_shortNodeName =  apcXdNode.getShortNodeName(); 
                    // The VV-style full node name is built from the XD node's short names so that
                    // the VV view can be searched for the same node.
                    String vvStyleFullNodeName = APCVVNodeUtils.getFullName(apcXdNode_shortNodeName, apcXdNode_shortCellName);
                    APCVVNode vvNode = vvView.getVVNode(vvStyleFullNodeName);
                    if(vvNode == null){
                        if(logger.isLoggable(Level.FINER)) {
                            logger.logp(Level.FINER, className, "doPlaceMapPhysicalMachines", "apcXdNode.getFullName()="+apcXdNode.getFullName()+" has no associated vvNode.   vvStyleFullNodeName="+vvStyleFullNodeName);
                            logger.logp(Level.FINER, className, "doPlaceMapPhysicalMachines", "vvView.getVVNodeRef() dump follows");
                            for (APCVVNode x: vvView.getVVNodeRef()) {
                                logger.logp(Level.FINER, className, "doPlaceMapPhysicalMachines", "x.getShortCellName()="+x.getShortCellName()+" x.getShortNodeName()="+x.getShortNodeName());  
                            }
                        }
                        continue;
                    }
                    String vvNode_ContainerName = vvNode.getContainedBy();
                    APCVVType vvNode_ContainerType = vvNode.getContainedByType();
                    if (logger.isLoggable(Level.FINER)) {
                        logger.logp(Level.FINER, className, "doPlaceMapPhysicalMachines", " vvNode_ContainerType="+vvNode_ContainerType);
                        logger.logp(Level.FINER, className, "doPlaceMapPhysicalMachines", " vvNode_ContainerName="+vvNode_ContainerName);
                        logger.logp(Level.FINER, className, "doPlaceMapPhysicalMachines", " vvPM_Type="+vvPM_Type);
                        logger.logp(Level.FINER, className, "doPlaceMapPhysicalMachines", " vvPM_FullName="+vvPM_FullName);
                    }
                    // A VV node with no recorded container cannot be tied to any PM, so it cannot
                    // match.
                    if( (null == vvNode_ContainerType) || (null == vvNode_ContainerName)){
                        
                        continue;
                    }
                    if( vvNode_ContainerType.equals(vvPM_Type) && vvNode_ContainerName.equals(vvPM_FullName) ){
                        if (logger.isLoggable(Level.FINER)) {
                            logger.logp(Level.FINER, className, "doPlaceMapPhysicalMachines", " apcXdNode.getFullName()="+apcXdNode.getFullName()+" is contained within vvPM_FullName="+vvPM_FullName);
                        }
                        // The break below stops at the first match, so the sum holds one node's
                        // capacity even when several nodes share the PM.
                        sumOfNodeFreeMem+= apcXdNode.getLoadIndependentCapacity(xdMapView, useNodeFreeMem);
                        doMatchWorked = true;
                        break;
                    }else{
                        if (logger.isLoggable(Level.FINER)) {
                            logger.logp(Level.FINER, className, "doPlaceMapPhysicalMachines", " apcXdNode.getFullName()="+apcXdNode.getFullName()+" is not contained within vvPM_FullName="+vvPM_FullName);
                        }
                    }
                }
                // When no node matched, the fallback total-minus-overhead is used, as it is when
                // the flag is off.
                if(doMatchWorked){
                    PMusableRAM = sumOfNodeFreeMem;
                }else{
                    PMusableRAM = vvPM.getTotalMemory() - PMoverheadRAM;
                }
            } else {
                PMusableRAM = vvPM.getTotalMemory() - PMoverheadRAM;
            }
            if (logger.isLoggable(Level.FINER)) {
                logger.logp(Level.FINER, className, "doPlaceMapPhysicalMachines", vvPM.getFullName()+": PMusableAM == "+PMusableRAM);
            }

            /** Here is the size: usable RAM and total CPU of the PM. */
            Demands myDemandsSize = new DemandsImpl();
            // The size carries both RAM and CPU; the usage below carries CPU only.
            myDemandsSize.setDemand(ramDemand, PMusableRAM);
            myDemandsSize.setDemand(cpuDemand, vvPM.getTotalCPU());

            /** The usage is the CPU of unmanaged processes on the PM. */
            Demands myDemandsUsage = new DemandsImpl();
            myDemandsUsage.setDemand(cpuDemand, vvPM.getCPUMeasuredUnmanaged());
            
            /** Add this BLCI to the model. */
            try {
                // The PM's full name names the BLCI, and the PM itself is kept as its blind
                // object.
                CntrInstance antiParticle = NodeFactory.createNodeU(
                        nameFactories, vvPM.getFullName(), myDemandsSize, myDemandsUsage);
                antiParticle.setBlindObject(vvPM);
                // Registers the BLCI in all four lookup maps, which doPlaceMapVirtualMachines
                // needs in order to find the PM beneath each VM.
                glueBottomLevelCntrInstIntoMap(placeMap, antiParticle);
                if (logger.isLoggable(Level.FINER))
                    logger.logp(Level.FINER, className, "doPlaceMapPhysicalMachines", "Added BLCI to the map: "+antiParticle.toString());
            }
            catch (PlaceMapException placeMapEx) {
                throw new APCBrainException("Failed to construct map of system: failed to add BLCI to map.", placeMapEx);
            }
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(className, "doPlaceMapPhysicalMachines");
        }

    }

    /**
     * Makes a container for each VM whose PM is present and not down, nested under the container
     * of whatever holds the VM, and an instance of it when the VM is up or coming up.
     */
    private void doPlaceMapVirtualMachines(final APCXDMap xdMapView, final APCVVMap vvView)
            throws APCBrainException {
        /** VM-representing Cntrs. */

        if (logger.isLoggable(Level.FINER))
            logger.entering(className, "doPlaceMapVirtualMachines", "vvView.getVVVMRef().size()="+vvView.getVVVMRef().size());

        // Read again here; it selects how the VM's RAM cap fraction is computed below.
        boolean useNodeFreeMem = APCXDConfigAPCSensor.getCustomPropertyBoolean(APCXDConfigAPCSensor.getAPCConfig(), "useNodeFreeMemory", false);
        
        PlaceMap placeMap = superMap.getPlaceMap();
        NameCreators nameFactories = placeMap.getConfig().getNameFactories();


        // numberOfThings counts every VM, including those that will be skipped, so it is only an
        // upper bound on numberAdded.
        Collection<APCVVVirtualMachine> stuffToDo = vvView.getVVVMRef();
        final int numberOfThings = stuffToDo.size();
        int numberAdded = 0;

        /** Map from each processed VM to the PM beneath it. */
        Map<String, String> addedVMsToContainingPMs = GenericsHelpers.newHashMap();

        // Example of nesting: VM B inside VM A on PM P, listed B then A. The first round skips B
        // because A is not yet processed and adds A; the second round resolves B's PM as P through
        // the map and adds B; a third round is not run because both are added.
        int numberAddedLastIteration;
        /** VMs may be nested, so repeat until a round adds nothing new. */
        do {
            numberAddedLastIteration = 0;
            
            /** Try each thing on the list. */
            for (Iterator<APCVVVirtualMachine> it= stuffToDo.iterator(); it.hasNext() ; ) {
                APCVVVirtualMachine vvVM = it.next();

                /** If VM has already been picked up, then don't do it again. */
                String vvVMName = vvVM.getFullName();
                // Each VM is handled at most once across rounds, whether it was added or skipped.
                if (addedVMsToContainingPMs.containsKey(vvVMName))
                    continue;

                /** If the VM's container is neither a PM nor an already processed VM, then don't do it this round-- wait. */
                String vvVMContainerName = vvVM.getContainedBy();
                APCVVType vvVMContainerType = vvVM.getContainedByType();
                // A VM whose container is another VM waits for a later round until that VM has
                // been recorded in the map.
                if ( (APCVVType.PHYSICAL_MACHINE != vvVMContainerType) &&
                        !addedVMsToContainingPMs.containsKey(vvVMContainerName) ) {
                    if (logger.isLoggable(Level.FINER))
                        logger.logp(Level.FINER, className, "doPlaceMapVirtualMachines", " vvVMName="
                                + vvVMName + " containedBy=" + vvVMContainerName +
                                " is not contained by a physical machine or has not already been processed.  The vvVM is contained by type containedByType=" + vvVMContainerType);

                    continue;
                }

                /** At this point, calculate vvPMContainerName, which is the name of the PM containing this VM. */
                String vvPMContainerName;
                // For a nested VM the PM is inherited from the VM it sits in, so the PM name
                // passes down any depth of nesting.
                if (APCVVType.PHYSICAL_MACHINE == vvVMContainerType) {
                    vvPMContainerName = vvVMContainerName;
                }else {
                    vvPMContainerName= addedVMsToContainingPMs.get(vvVMContainerName);
                }
                // The VM is recorded before the null test, so a VM with no known PM is marked done
                // and any VM nested in it inherits the null and is skipped as well.
                addedVMsToContainingPMs.put(vvVMName, vvPMContainerName);
                // A null here means the containing VM was itself skipped for lack of a PM.
                if (null == vvPMContainerName) {
                    if (logger.isLoggable(Level.FINER))
                        logger.logp(Level.FINER, className, "doPlaceMapVirtualMachines", "WARNING: Couldn't find BLCI beneath '"+vvVMName+"', skipping it.");
                    continue;
                }

                /*
                 * Don't add new VMs to places we know are broken--- if the PM underneath to
                 * which it will belong is missing or down, don't create a VM proxy
                 * container.
                 */
                APCVVPhysicalMachine vvPM = vvView.getVVPM(vvPMContainerName);
                // A missing or down PM skips the VM without counting it, but the VM stays
                // recorded, so VMs nested in it also reach this test.
                if ((null == vvPM) || vvPM.getState().isDown()) {
                    if (logger.isLoggable(Level.FINER)) {
                        logger.logp(Level.FINER, className, "doPlaceMapVirtualMachines", "PM beneath '" + vvVMName + "' is not up, skipping VM.");
                    }
                    continue;
                }

                // Null when the PM got no BLCI, for instance when its state was neither down nor
                // up or coming up.
                PrimInstName containingBLCIname = blciNameMap.get(vvPMContainerName);

                // The counters move before the container is built, so a VM counts as added once it
                // passes the PM checks.
                ++numberAddedLastIteration;
                ++numberAdded;

                Demands myDemandsSize = new DemandsImpl();
                Demands myDemandsMinimum = new DemandsImpl();
                Demands myDemandsCap = new DemandsImpl();

                /** The unmanaged memory of the VM is its size. */
                float VMoverheadRAM = vvVM.getMemoryMeasuredUnmanaged();

                if (logger.isLoggable(Level.FINER)) {
                    logger.logp(Level.FINER, className, "doPlaceMapVirtualMachines", vvVM.getFullName()+": VMoverheadRAM == "+VMoverheadRAM);
                }

                // Only RAM goes into the VM's size; its CPU is expressed by the fractions set
                // below.
                myDemandsSize.setDemand(ramDemand, VMoverheadRAM);

                // createCntr takes myDemandsMinimum as the capacity fractions and myDemandsCap as
                // the reservation fractions, so the limit percent caps the VM and the reserved
                // percent is its minimum. Both are divided by 100, so 50 gives 0.5.
                myDemandsCap.setDemand(cpuDemand, vvVM.getCPUReservedPercent() / 100.0F);
                myDemandsMinimum.setDemand(cpuDemand, vvVM.getCPULimitPercent() / 100.0F);

                // The cap is measured against the instance of the VM's container, which is the
                // PM's BLCI or the instance of an enclosing VM.
                if (!useNodeFreeMem) {
                    setDemandCap(placeMap, vvVMContainerName, myDemandsMinimum, vvVM.getTotalMemory());
                } else {
                    
                    String vvVM_FullName = vvVM.getFullName();
                    APCVVType vvVM_Type = vvVM.getType();
                    
                    Collection<APCXDNode> nodeRefs = xdMapView.getNodeRef();
                    float mincap = 0;
                    // Unlike the PM step there is no break, so every XD node hosted by this VM
                    // adds its capacity. Example: two nodes of 1024 each give 2048, capped against
                    // the container's RAM.
                    for (APCXDNode apcXdNode: nodeRefs) {
                        if(apcXdNode.isMaintenance()){
                            continue;
                        }
                        String apcXdNode_shortCellName  = apcXdNode.getShortCellName();
                        String apcXdNode_shortNodeName =  apcXdNode.getShortNodeName(); 
                        // The VV-style name lets the XD node be found in the VV view so its
                        // container can be compared with this VM.
                        String vvStyleFullNodeName = APCVVNodeUtils.getFullName(apcXdNode_shortCellName, apcXdNode_shortNodeName);
                        APCVVNode vvNode = vvView.getVVNode(vvStyleFullNodeName);
                        if(vvNode==null){
                            if(logger.isLoggable(Level.FINER)) {
                                logger.logp(Level.FINER, className, "doPlaceMapVirtualMachines", "apcXdNode.getFullName()="+apcXdNode.getFullName()+" has no associated vvNode.   vvStyleFullNodeName="+vvStyleFullNodeName);
                            }
                            continue;
                        }
                        String vvNode_ContainerName = vvNode.getContainedBy();
                        APCVVType vvNode_ContainerType = vvNode.getContainedByType();
                        if(logger.isLoggable(Level.FINER)) {
                            logger.logp(Level.FINER, className, "doPlaceMapVirtualMachines", " vvNode_ContainerType="+vvNode_ContainerType);
                            logger.logp(Level.FINER, className, "doPlaceMapVirtualMachines", " vvNode_ContainerName="+vvNode_ContainerName);
                            logger.logp(Level.FINER, className, "doPlaceMapVirtualMachines", " vvVM_Type="+vvVM_Type);
                            logger.logp(Level.FINER, className, "doPlaceMapVirtualMachines", " vvVM_FullName="+vvVM_FullName);
                        }
                        // Nodes with no recorded container type or name are skipped, as in the PM
                        // step.
                        if( (null == vvNode_ContainerType) || (null == vvNode_ContainerName)){
                            continue;
                        }
                        // Both the container type and the full name must equal the VM's for the
                        // node to count.
                        if( vvNode_ContainerType.equals(vvVM_Type) && vvNode_ContainerName.equals(vvVM_FullName) ){
                            if(logger.isLoggable(Level.FINER)) {
                                logger.logp(Level.FINER, className, "doPlaceMapVirtualMachines", " apcXdNode.getFullName()="+apcXdNode.getFullName()+" is contained within vvVM_FullName="+vvVM_FullName);
                            }
                            mincap += apcXdNode.getLoadIndependentCapacity(xdMapView, useNodeFreeMem);
                        }else{
                            if(logger.isLoggable(Level.FINER)) {
                                logger.logp(Level.FINER, className, "doPlaceMapVirtualMachines", " apcXdNode.getFullName()="+apcXdNode.getFullName()+" is not contained within vvVM_FullName="+vvVM_FullName);
                            }
                        }
                    }
                    setDemandCap(placeMap, vvVMContainerName, myDemandsMinimum, mincap);
                }

                // The VM container may have at most one instance over the BLCI beneath it, with a
                // minimum of zero there.
                HashMap<PrimInstName, Integer> cntrInstCounts =
                        GenericsHelpers.<PrimInstName, Integer>newHashMap(containingBLCIname, 1);
                Map<PrimInstName, Integer> minInstCounts =
                        GenericsHelpers.newHashMap(containingBLCIname, 0);
                // It may sit once inside the container of whatever holds it: the BLCI's node
                // container for a PM, or the enclosing VM's container.
                Map<PrimName<PrimCntr>, Integer> cntrInCntrCounts =
                        GenericsHelpers.newHashMap(cntrMap.get(vvVMContainerName), 1);

                /** This is the cntr demand.  Careful, this is a machine, not a cluster. */
                Cntr vvVMThing = CntrFactory.createCntr(nameFactories, vvVMName, OperationalMode.MANUAL,
                        myDemandsSize, null, null, myDemandsMinimum, myDemandsCap, null, minInstCounts, cntrInstCounts, cntrInCntrCounts);
                // The VM is kept as the blind object of both its container and, below, its
                // instance.
                vvVMThing.setBlindObject(vvVM);
                try {
                    // A failure here aborts the whole build rather than skipping the VM.
                    glueCntrIntoMap(placeMap, vvVMThing);
                    if (logger.isLoggable(Level.FINER))
                        logger.logp(Level.FINER, className, "doPlaceMapVirtualMachines", "Added Cntr to the map: "+vvVMThing.toString());
                }
                catch (PlaceMapException placeMapEx) {
                    throw new APCBrainException("Failed to construct map of system: failed to add VM-representing Cntr to map.", placeMapEx);
                }
                
                // A VM that is not up or coming up still gets a container but no instance, so
                // nodes it hosts find no instance in cntrInstMap and get no node instance later.
                if (vvVM.getState().isUpOrComingUp()) {
                    // The instance is placed on the instance of the VM's container, found by the
                    // container's name.
                    PrimInstName containerCntrInst = cntrInstMap.get(vvVMContainerName);
                    Demands absDemand = new DemandsImpl();
                    // The VM's unmanaged CPU is the instance's absolute demand.
                    absDemand.setDemand(cpuDemand, vvVM.getCPUMeasuredUnmanaged());
                    Demands thresholdFractionThing = new DemandsImpl();
                    thresholdFractionThing.setDemand(cpuDemand, vvVM.getCPUThresholdPercent() / 100.0F);
                    // Gluing makes the new instance inherit the BLCI of the instance it sits on,
                    // so nested VMs resolve to the same BLCI as their PM.
                    CntrInstance VMInstance = CntrInstanceFactory.createCntrInstance(nameFactories, vvVMName,
                            vvVMThing, containerCntrInst, null, absDemand);
                    VMInstance.setBlindObject(vvVM);
                    try {
                        glueCntrInstIntoMap(placeMap, VMInstance);
                        if (logger.isLoggable(Level.FINER))
                            logger.logp(Level.FINER, className, "doPlaceMapVirtualMachines", "Added CntrInst to the map: "+VMInstance.toString());
                    }
                    catch (PlaceMapException placeMapEx) {
                        throw new APCBrainException("Failed to construct map of system: failed to add VM-representing CntrInstance to map.", placeMapEx);
                    }
                } else {
                    if (logger.isLoggable(Level.FINER)) {
                        logger.logp(Level.FINER, className, "doPlaceMapVirtualMachines", " vvVMName="
                                + vvVMName + " containedBy=" + vvVMContainerName + 
                                " is not STARTED or STARTING.  The vvVM is contained by type containedByType=" + vvVMContainerType);
                    }
                }
            }

            // A round that adds nothing ends the loop, which covers VMs whose containers are never
            // processed; otherwise it stops once numberAdded reaches numberOfThings.
            if (0 >= numberAddedLastIteration) {
                if (logger.isLoggable(Level.FINER))
                    logger.logp(Level.FINER, className, "doPlaceMapVirtualMachines", "Did not add any new VM-representing containers to PlaceMap this time.");
                break;                
            }

        } while (numberAdded < numberOfThings);

        if (logger.isLoggable(Level.FINER)) {
            if (numberAdded < numberOfThings)
                logger.logp(Level.FINER, className, "doPlaceMapVirtualMachines",
                        "Did not add all VM-representing containers!  Missed " + (numberOfThings-numberAdded) + " VM(s).");
            else
                logger.logp(Level.FINER, className, "doPlaceMapVirtualMachines", "Successfully added all VM-representing containers.");
        }

        if (logger.isLoggable(Level.FINER))
            logger.exiting(className, "doPlaceMapVirtualMachines");
    }

    /**
     * Pairs VV nodes with XD nodes by full name, keeps the running ones that are not in
     * maintenance, groups them by cell, and makes one cell container per cell with one instance of
     * it on each node's host.
     */
    private void doPlaceMapCntrsAndInstsForNodes(final APCXDMap xdMapView, final APCVVMap vvView)
            throws APCBrainException {

        if (logger.isLoggable(Level.FINER))
            logger.entering(className, "doPlaceMapCntrsAndInstsForNodes");

        PlaceMap placeMap = superMap.getPlaceMap();
        NameCreators nameFactories = placeMap.getConfig().getNameFactories();
        
        // VV and XD may not have a complete list, so I have to handle it.
        Map<String, Map<String, String>> xdCellsAndNodes = GenericsHelpers.newHashMap();  // Map cells to nodes.
        
        // Entries are removed as they are matched; the only thing left at the end are XDNodes
        // without a corresponding VVNode.
        Map<String, APCXDNode> xdCellAndNodeNames = GenericsHelpers.newHashMap();

        // Matched entries are removed in the next loop, so whatever remains at the end is an XD
        // node with no VV node.
        for (APCXDNode node : xdMapView.getNodeRef()) {
            xdCellAndNodeNames.put(node.getFullName(), node);
        }

        
        for (APCVVNode vvNode : vvView.getVVNodeRef()) {
            String cellName = vvNode.getShortCellName();
            String nodeName = vvNode.getShortNodeName();
            
            // The full name is built from the VV node's short names with the XD helper so that it
            // matches the XD node keys.
            String fullNodeName = APCXDNodeUtils.getFullName(cellName, nodeName);
            // Removing as it matches also means two VV nodes with the same full name pair with one
            // XD node only once; the second finds nothing.
            APCXDNode nodei = xdCellAndNodeNames.remove(fullNodeName);
            if (null == nodei) {
                if (logger.isLoggable(Level.FINER))
                    logger.logp(Level.FINER, className, "doPlaceMapCntrsAndInstsForNodes", "Got VVNode without matching XDNode, skipping it: "+vvNode.getName());
                continue;
            }

            // If the node is in maintenance mode or not running, then it's as if it
            // does not exist.  Skip it.
            if (nodei.isNodeRunning() && (!nodei.isMaintenance())) {
                // The per-cell map is created on first use, so only cells with at least one usable
                // node get a cell container.
                Map<String, String> currentCellMap = xdCellsAndNodes.get(cellName);
                if (null == currentCellMap) {
                    currentCellMap = GenericsHelpers.newHashMap();
                    xdCellsAndNodes.put(cellName, currentCellMap);
                }
                
                // VV doesn't always have a PM for a node, so get it, if possible, but if not, create it.
                String vvPMname = vvNode.getContainedBy();
                // A VV node with no container gets a fake BLCI of its own, sized from the node's
                // CPU and memory and named with the suffix "_FAKE_PM", so every usable node has a
                // host.
                if (null == vvPMname) {
                    String fakePMname = fullNodeName + "_FAKE_PM";
                    if (logger.isLoggable(Level.FINER))
                        logger.logp(Level.FINER, className, "doPlaceMapCntrsAndInstsForNodes", "Creating fake PM '" + fakePMname + "' for VVNode '" + vvNode.getName()+"'.");
                    createFakePM(nameFactories, placeMap, fakePMname, vvNode.getTotalCPU(), vvNode.getTotalMemory());
                    vvPMname = fakePMname; 
                }
                
                // Maps the node's full name to the name of its host: a PM, a VM, or the fake PM
                // made above.
                currentCellMap.put(fullNodeName, vvPMname);
            }
        }
        
        if (logger.isLoggable(Level.FINER)) {
            for (String key : xdCellAndNodeNames.keySet())
                logger.logp(Level.FINER, className, "doPlaceMapCntrsAndInstsForNodes", "Got XDNode without matching VVNode, skipping it: "+key);
        }


        /** Select nodes from cells.  Each cell in memory should have nodes under it. */
        for (Map.Entry<String, Map<String, String>> cellEntry : xdCellsAndNodes.entrySet()) {
            // The cell container's per-instance limits are built from the hosts of its nodes
            // before the container is created.
            String cellName = cellEntry.getKey();
            Map<String, String> currentCellMap = cellEntry.getValue();

            /** Cell requirements are calculated from nodes. */
            Map<PrimInstName, Integer> minInstsPerCntrInstMap = GenericsHelpers.newHashMap();
            Map<PrimInstName, Integer> maxInstsPerCntrInstMap = GenericsHelpers.newHashMap();
            Map<PrimName<PrimCntr>, Integer> maxInstsPerCntrMap = GenericsHelpers.newHashMap();
            
            for (Map.Entry<String, String> nodeEntry : currentCellMap.entrySet()) {
                String fullNodeName = nodeEntry.getKey();
                String PMname = nodeEntry.getValue();
                
                // The BLCI under the host gets a minimum of 0 and a maximum of 1 cell instances.
                PrimInstName clone = blcisForCntrInstMap.get(PMname);
                minInstsPerCntrInstMap.put(clone, 0);
                maxInstsPerCntrInstMap.put(clone, 1);

                /** Allow the cell cntr inside the cntr of the PM's instance. */
                PrimInstName cntrInst = cntrInstMap.get(PMname);
                // When the host has an instance, the cell container may sit once inside that
                // instance's container.
                if (null != PMname) {
                    CntrInstance node = placeMap.getCntrInst(cntrInst);
                    if (null != node) {
                        maxInstsPerCntrMap.put(node.getPrimName(), 1);
                    }
                }
            }
            
            // The cell container is MANUAL, named the cell name plus "_CELL", and has empty
            // demands.
            Cntr cellDemand = CntrFactory.createCntr(nameFactories, cellName + "_CELL",
                    OperationalMode.MANUAL, new DemandsImpl(), null, null, null, null, null, 
                    minInstsPerCntrInstMap, maxInstsPerCntrInstMap, maxInstsPerCntrMap);
            try { 
                glueCntrIntoMap(placeMap, cellDemand);
            }
            catch (PlaceMapException placeMapEx) {
                throw new APCBrainException("Failed to construct map of system: failed to add cell-representing container to map.", placeMapEx);
            }
            // Kept so the LRJ step can name the hosting cell's container as a job's default
            // permitted container.
            cellNamesCntrMap.put(cellName, cellDemand.getName());

            /** Create an instance of the cell cntr for each node. */
            for (Map.Entry<String, String> nodeEntry : currentCellMap.entrySet()) {
                String fullNodeName = nodeEntry.getKey();
                String PMname = nodeEntry.getValue();
                    
                // A host with no instance, such as a VM that is not up, gets no node instance.
                PrimInstName clone = cntrInstMap.get(PMname);
                if (null == clone) {
                    continue;
                }
                // Only nodes still present in the XD view get an instance; each is named by the
                // node's full name, which is how later steps find it in cntrInstMap.
                APCXDNode node = xdMapView.getNode(fullNodeName);
                if (null != node) {

                    /** This is the node instance. */
                    CntrInstance nodeInstance = CntrInstanceFactory.createCntrInstance(nameFactories, fullNodeName, cellDemand, clone);
                    nodeInstance.setBlindObject(node);
                    
                    // containingBLCI is the host's own instance, which is the BLCI itself for a PM
                    // and a VM instance for a VM; myBottomBLCI is the BLCI at the bottom of that
                    // stack.
                    CntrInstance containingBLCI = placeMap.getCntrInst(clone);
                    CntrInstance myBottomBLCI = placeMap.getCntrInst(placeMap.getBottomCntrInstance(clone));
                    
                    /** Lower the CPU threshold fraction of the BLCI to the node's, and set the node's background CPU as underhead. */
                    float BLCItSize = myBottomBLCI.getThresholdFraction(cpuDemand);
                    // The threshold only moves down. Example: BLCI at 0.9 and node at 0.8 gives
                    // 0.8, while a node at 0.95 leaves 0.9, so the lowest threshold among the
                    // nodes on one BLCI ends up on it.
                    float XDitSize = node.getNodeSpeedThreshold();
                    if (XDitSize < BLCItSize) {
                        if (logger.isLoggable(Level.FINER))
                            logger.logp(Level.FINER, className, "doPlaceMapCntrsAndInstsForNodes", "Changing BLCI '"+myBottomBLCI.getInstName()+"' CPU threshold fraction from "+BLCItSize+" to "+XDitSize+".");
                        myBottomBLCI.getThresholdFractions().setDemand(cpuDemand, XDitSize);
                    }
                    
                    // The underhead is set on the host instance whenever it differs, so when two
                    // nodes share a host the one handled last decides the value.
                    float BLCIuSize = containingBLCI.getUnderhead(cpuDemand);
                    float XDiuSize = node.getNodeSpeedBackground();
                    if (XDiuSize != BLCIuSize) {
                        if (logger.isLoggable(Level.FINER))
                            logger.logp(Level.FINER, className, "doPlaceMapCntrsAndInstsForNodes", "Setting CPU underhead on '"+clone+"' (hosting node '"+fullNodeName+"') to "+XDiuSize+".");
                        containingBLCI.getUnderheads().setDemand(cpuDemand, XDiuSize);
                    }
                    
                    /** Glue cntr instance into map. */
                    try { glueCntrInstIntoMap(placeMap, nodeInstance); }
                    catch (PlaceMapException placeMapEx) {
                        throw new APCBrainException("Failed to construct map of system: failed to add node-representing container instance to map.", placeMapEx);
                    }
                }
            }
        }

        if (logger.isLoggable(Level.FINER))
            logger.exiting(className, "doPlaceMapCntrsAndInstsForNodes");

    }

    /**
     * The container is registered only after placeMap.addCntr returns, so a failed add leaves
     * cntrMap unchanged.
     */
    private void glueCntrIntoMap(final PlaceMap placeMap, final Cntr newCntr) throws PlaceMapException {

        placeMap.addCntr(newCntr);

        // The key is the container name's string form, which later steps match against view names
        // such as cluster and server full names.
        cntrMap.put(newCntr.getName().toString(), newCntr.getName());
    }

    /**
     * Adds an instance and records it, with the BLCI it rests on, in the lookup maps.
     */
    private void glueCntrInstIntoMap(final PlaceMap placeMap, final CntrInstance newInstance) throws PlaceMapException {

        placeMap.addCntrInst(newInstance);

        /** The new instance sits above the same BLCI as its containing instance. */
        cntrInstMap.put(newInstance.getInstName().toString(), newInstance.getInstName());
        // An instance with no container records no BLCI here; glueBottomLevelCntrInstIntoMap fills
        // that entry for BLCIs.
        PrimInstName containingBLCIInstName = newInstance.getContainingInstName();
        if (null != containingBLCIInstName) {
            // If the containing instance has no BLCI entry, the lookup yields null and null is
            // stored.
            blcisForCntrInstMap.put(newInstance.getInstName().toString(), blcisForCntrInstMap.get(containingBLCIInstName.toString()));
        }
    }

    /**
     * Registers a BLCI: its instance, its node container and its self-mapping.
     */
    private void glueBottomLevelCntrInstIntoMap(final PlaceMap placeMap, final CntrInstance newInstance) throws PlaceMapException {

        // The generic glue runs first, and the line below overwrites its BLCI entry with the
        // instance itself.
        glueCntrInstIntoMap(placeMap, newInstance);

        /** A BLCI is its own BLCI. */
        cntrMap.put(newInstance.getPrimName().toString(), newInstance.getPrimName());
        // blciNameMap is filled only here, so it holds real PMs and fake PMs and nothing else.
        blciNameMap.put(newInstance.getInstName().toString(), newInstance.getInstName());
        blcisForCntrInstMap.put(newInstance.getInstName().toString(), newInstance.getInstName());
    }

    /**
     * Used for nodes without a VV container; unlike a real PM, the fake one carries no
     * unmanaged-usage demands.
     */
    private CntrInstance createFakePM(NameCreators nameFactories, PlaceMap placeMap, String name, float cpuMax, float ramMax) throws APCBrainException {

        CntrInstance antiParticle = null;
        try {
            Demands myDemandsSize = new DemandsImpl();
            myDemandsSize.setDemand(ramDemand, ramMax);
            myDemandsSize.setDemand(cpuDemand, cpuMax);
            // A failure in the node factory or the glue aborts the whole build through the wrapped
            // exception below.
            antiParticle = NodeFactory.createNode(nameFactories, name, myDemandsSize);
            glueBottomLevelCntrInstIntoMap(placeMap, antiParticle);
        }
        catch (PlaceMapException placeMapEx) {
            throw new APCBrainException("Failed to construct map of system: failed to add fake-PM-representing BLCI to map.", placeMapEx);
        }
        
        return antiParticle;
    }

    /**
     * For each cluster: a container sized by heap, limits per container instance derived from
     * member counts on each node, and either one application per OG zone or a single application
     * in its own group.
     */
    private void doPlaceMapTransactionalCntrsAndApplsForClusters(final APCXDMap xdMapView, final APCVVMap vvMapView)
            throws APCBrainException {

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(className, "doPlaceMapTransactionalCntrsAndApplsForClusters");
        }

        PlaceMap placeMap = superMap.getPlaceMap();
        NameCreators nameFactories = placeMap.getConfig().getNameFactories();

        /** Count the stopped instances in maintenance mode, per cluster and node. */
        Map<String, Map<String, Integer>> clusterStoppedDemands = GenericsHelpers.newHashMap();
        // Counts, per cluster full name and node full name, the members that are in maintenance
        // and down, so they can be left out of the per-node counts. Example: two such members of
        // cluster C on node N give {C: {N: 2}}.
        for (APCXDServer apcXDServer : xdMapView.getServerRef()) {
            // Servers without a cluster name are standalones and are not counted.
            if (apcXDServer.getMaintenance() && apcXDServer.getServerInstanceState().isDown()) {
                String clusterName = apcXDServer.getFullClusterName();
                String nodeName = apcXDServer.getFullNodeName();
                if (null != clusterName) {
                    Map<String, Integer> clusterNodeDemands = clusterStoppedDemands.get(clusterName);
                    if (null == clusterNodeDemands) {
                        clusterNodeDemands = GenericsHelpers.newHashMap();
                        clusterStoppedDemands.put(clusterName, clusterNodeDemands);
                    }
                    Integer numberOfInstances = clusterNodeDemands.get(nodeName);
                    // A first sighting stores 1 and each further one adds 1.
                    clusterNodeDemands.put(nodeName, (null == numberOfInstances) ? 1 : numberOfInstances + 1);
                    if (logger.isLoggable(Level.FINER)) {
                        logger.logp(Level.FINER, className, "doPlaceMapTransactionalCntrsAndApplsForClusters",
                                "Found a stopped-maintenance instance of '" + clusterName + "' on '" + nodeName + "'.");
                    }
                }
            }
        }

        /** Each cluster gets a cntr, and appls either per zone or in a single group. */
        for (Iterator<APCXDCluster> clustIterator = xdMapView.getClusterRef().iterator(); clustIterator.hasNext(); ) {
            // Each cluster is processed on its own; nothing carries from one cluster to the next
            // but the shared lookup maps.
            APCXDCluster xdCluster = clustIterator.next();
            String clusterName = xdCluster.getClusterName();

            /** Build the cntr list and the inst lists and add the cntr to the model. */
            Demands cntrDemand = new DemandsImpl();
            // A negative current size falls back to the maximum heap size, and the result is the
            // container's only demand, in RAM.
            float size = xdCluster.getCurrentSize();

            if (size < 0) {
                size = xdCluster.getMaxHeapSize();
            }
            cntrDemand.setDemand(ramDemand, size);
            // permittedContainerInstances feeds the non-zoned application, and the two maximum
            // maps feed the cluster container.
            Collection<PrimInstName> permittedContainerInstances = GenericsHelpers.newHashSet();
            Map<PrimInstName, Integer> maxMemberOfContainerInstance = GenericsHelpers.newHashMap();
            Map<PrimInstName, Integer> minMemberOfContainerInstance = GenericsHelpers.newHashMap();
            Map<PrimName<PrimCntr>, Integer> maxInContainerCont = GenericsHelpers.newHashMap();

            /** Count the instances on each node, leaving out the stopped ones in maintenance mode. */
            for (String validNode : xdCluster.getValidNodeNames()) {
                
                // The count of members on the node comes from the cluster itself.
                int instanceCount = xdCluster.howManyOnNode(validNode);
                int sumOfAll = 0;

                Map<String, Integer> clusterDemands = clusterStoppedDemands.get(clusterName);
                if (null != clusterDemands) {
                    Integer numberOfStoppedMaintInstances = clusterDemands.get(validNode);
                    if (null != numberOfStoppedMaintInstances) {
                        sumOfAll = (int)numberOfStoppedMaintInstances;
                    }
                }
    
                // Example: three members on a node, one of them stopped in maintenance, gives y =
                // 2.
                int y = instanceCount - sumOfAll;
                if (logger.isLoggable(Level.FINER)) {
                    logger.logp(Level.FINER, className, "doPlaceMapTransactionalCntrsAndApplsForClusters",clusterName + " on " + validNode + ": There are " + instanceCount + " instance(s) here (" + sumOfAll + " stopped-maint, " + y + " others).");
                }
                
                // Nodes without an instance, for being unmatched, stopped or in maintenance, add
                // no limits, so the cluster cannot be placed on them.
                PrimInstName nodeInstName = cntrInstMap.get(validNode);
                if (null != nodeInstName) {
                    CntrInstance node = placeMap.getCntrInst(nodeInstName);
                    PrimName<PrimCntr> nodeCntrName = node.getPrimName();

                    /** Keep the highest count per node cntr. */
                    Integer currentMax = maxInContainerCont.get(nodeCntrName);
                    // Per node container, which is the cell container, the highest y over the
                    // cluster's nodes is kept. Example: y = 2 on one node and 3 on another in the
                    // same cell gives 3.
                    int currentMaxAsInt = null != currentMax ? currentMax.intValue() : 0;
                    boolean doCurrentMaxCheckOutput = y > currentMaxAsInt;
                    if (doCurrentMaxCheckOutput) {
                        maxInContainerCont.put(nodeCntrName, y);
                        if (logger.isLoggable(Level.FINER)) {
                            logger.logp(Level.FINER, className, "doPlaceMapTransactionalCntrsAndApplsForClusters",clusterName + " in cntr " + nodeCntrName + ": Setting new inCntr count (" + y + "), is higher than old value (" + currentMaxAsInt + ").");
                        }
                    } else {
                        if (logger.isLoggable(Level.FINER)) {
                            logger.logp(Level.FINER, className, "doPlaceMapTransactionalCntrsAndApplsForClusters",clusterName + " in cntr " + nodeCntrName + ": Not overwriting current inCntr count (" + currentMaxAsInt + ") with new value (" + y + "), it is no higher.");
                        }
                    }

                    /** The first of the stack is permitted; every instance of the stack counts the instances. */
                    Collection<PrimInstName> myCntrInstStack = placeMap.getStackOfCntrInsts(nodeInstName);
                    // Only the first name of each node's instance stack is added to the permitted
                    // set, but every instance in the stack adds y to its maximum.
                    int howManySoFar = 0;
                    for (Iterator<PrimInstName> miit = myCntrInstStack.iterator(); miit.hasNext(); ) {
                        PrimInstName nameToAdd = miit.next();
                        if (0 == howManySoFar) {
                            howManySoFar = 1;
                            permittedContainerInstances.add(nameToAdd);
                        }
                        int oldMax = null != maxMemberOfContainerInstance.get(nameToAdd) ? maxMemberOfContainerInstance.get(nameToAdd) : 0;
                        // Counts add up across nodes: y = 2 and y = 1 on two nodes whose stacks
                        // share an instance give that instance a maximum of 3.
                        maxMemberOfContainerInstance.put(nameToAdd, oldMax + y);
                    }
                }
            }

            OperationalMode cntrType;
            // The cluster's operational mode maps one to one, and an unrecognised value becomes
            // MANUAL.
            switch (xdCluster.getOpMode()) {
                case AUTOMATIC:
                    cntrType = OperationalMode.AUTOMATIC;
                    break;
                case SUPERVISED:
                    cntrType = OperationalMode.SUPERVISED;
                    break;
                case MANUAL:
                    cntrType = OperationalMode.MANUAL;
                    break;
                default:
                    cntrType = OperationalMode.MANUAL;
                    if (logger.isLoggable(Level.FINER)) {
                        logger.logp(Level.FINER, className, "doPlaceMapTransactionalCntrsAndApplsForClusters",
                                "Unrecognised opMode '" + xdCluster.getOpMode() + "', defaulting to '" + cntrType + "'.");
                    }
                    break;
            }

            /** The cluster is represented as a cntr. */
            PrimName<PrimCntr> clusterCntrName;
            try {
                // The minimum map passed here was never filled, so no per-instance minimum is set
                // for the cluster container.
                Cntr clusterCntr = CntrFactory.createCntr(nameFactories, xdCluster.getFullName(), cntrType, cntrDemand,
                        null, null, null, null, null, minMemberOfContainerInstance, maxMemberOfContainerInstance,
                        maxInContainerCont);
                clusterCntr.setBlindObject(xdCluster);
                // Both defaults are 0 for instances the maps do not mention.
                clusterCntr.setDefaultMaxInstancesAboveCntrInst(0);
                clusterCntr.setDefaultMinInstancesAboveCntrInst(0);
                glueCntrIntoMap(placeMap, clusterCntr);
                clusterCntrName = clusterCntr.getName();
                if (logger.isLoggable(Level.FINER)) {
                    logger.logp(Level.FINER, className, "doPlaceMapTransactionalCntrsAndApplsForClusters",
                            "Added cluster-representing container to the map: " + clusterCntr.toString());
                }
            }
            catch (PlaceMapException placeMapEx) {
                throw new APCBrainException("Failed to construct map of system: failed to add container to map.", placeMapEx);
            }

            // The application itself asks for no RAM; the heap size is carried by the cluster
            // container.
            Demands myDemandsSize = new DemandsImpl();
            myDemandsSize.setDemand(ramDemand, 0);

            /** Maximum assignable demand of the cluster's members, per BLCI of their node. */
            Map<PrimInstName, Float> maxAssignableDemands = GenericsHelpers.newHashMap();
            // For each member server with a positive maximum assignable demand, the value is
            // stored under the BLCI found by the server's node name; members on the same BLCI
            // overwrite each other, so the last one wins.
            for (APCXDServer apcXDServer : xdMapView.getServerRef()) {
                String serverClusterName = apcXDServer.getFullClusterName();
                if (null != serverClusterName && serverClusterName.equals(xdCluster.getFullName())) {
                    float maximumAssignableDemand = apcXDServer.getMaximumAssignableDemand();
                    if (maximumAssignableDemand > 0) {
                        // A node name absent from blciNameMap, such as a node hosted on a VM, adds
                        // no entry.
                        PrimInstName blciName = blciNameMap.get(apcXDServer.getFullNodeName());
                        if (null != blciName) {
                            maxAssignableDemands.put(blciName, maximumAssignableDemand);
                        }
                    }
                }
            }

            /** -27 means the value is not set. */
            APCXDMinMaxStore minMaxen = xdCluster.getMinMaxen();
            // An unset minimum becomes 0 and an unset maximum becomes Integer.MAX_VALUE.
            int minNodes = minMaxen.getMinMaxVal(APCXDMinMaxStore.MinMaxType.MIN_NODES);
            if (-27 == minNodes) {
                minNodes = 0;
            }
            int maxNodes = minMaxen.getMinMaxVal(APCXDMinMaxStore.MinMaxType.MAX_NODES);
            if (-27 == maxNodes) {
                maxNodes = Integer.MAX_VALUE;
            }
            int minOverall = minMaxen.getMinMaxVal(APCXDMinMaxStore.MinMaxType.MIN_OVERALL);
            if (-27 == minOverall) {
                minOverall = 0;
            }
            int maxOverall = minMaxen.getMinMaxVal(APCXDMinMaxStore.MinMaxType.MAX_OVERALL);
            if (-27 == maxOverall) {
                maxOverall = Integer.MAX_VALUE;
            }

            /**
             * Cluster min nodes or min overall, whichever is higher, is spread across the OG zones;
             * each zone gets its own appl restricted to the nodes of that zone.
             * Without zones or minima, the cluster gets a single, non-zoned appl.
             */
            boolean immortal = false;
            boolean collocate = false;

            // A cluster with no OG zones has an empty list and takes the non-zoned path.
            Collection<String> zones = xdCluster.getOGZoneNodeGroups();
            List<String> zonesList = new ArrayList(zones);
            int numZones = 0;
            if (zonesList != null){
                numZones = zonesList.size();
            }

            int minima = 0;
            boolean minNodesUsed = false;
    
            // The larger of the two minima is spread over the zones; on a tie minOverall is used.
            // Example: minNodes 2 and minOverall 5 give minima 5 with minNodesUsed false.
            if (minNodes > minOverall) {
                minima = minNodes;
                minNodesUsed = true;
            } else {
                minima = minOverall;
            }

            // The zoned path needs a mode other than MANUAL, at least one zone and a positive
            // minimum; everything else gets the single non-zoned application.
            if ((cntrType != OperationalMode.MANUAL) && 
                    (numZones > 0) && (minNodes > 0 || minOverall > 0)){
            
                // All zone applications of the cluster go into one zoned group named by the
                // cluster.
                ApplGroupTransactional myAppGroup = ApplGroupFactory.createZoned(nameFactories, xdCluster.getFullName());
                try {placeMap.addApplGroup(myAppGroup);}
                catch (PlaceMapException placeMapEx) {throw new APCBrainException("Failed to construct map of system: failed to add application group to map.", placeMapEx);}

                // numZones is above zero here, so the division is safe.
                int quotient = minima / numZones;
                int remainder = minima % numZones;

                if (logger.isLoggable(Level.FINER)) {
                    logger.logp(Level.FINER, className, "doPlaceMapTransactionalCntrsAndApplsForClusters",
                            "  for dc " + xdCluster.getClusterName() +
                            " num of OG zones " + numZones + " minima used for refactor " + minima 
                            + " using minNodes " + minNodesUsed + " minima div numZones " + quotient
                            + " minima rem numZones " + remainder);
                }

                // Loop body runs while minima is positive; minNodes and minOverall are never both
                // zero here, because the enclosing test requires one of them to be above zero.
                // Each pass serves the next zone, which takes the quotient plus one while the
                // remainder lasts. Example: minima 7 over 3 zones gives quotient 2 and remainder
                // 1, so the passes take 3, 2 and 2.
                int zoneIndex = 0;
                while(minima > 0 || minNodes == 0 && minOverall == 0){
                
                    // Each zone is visited once, in list order.
                    String zoneName = zonesList.get(zoneIndex);
                
                    // When minima is smaller than the number of zones, the last zones get nothing.
                    // Example: minima 2 over 3 zones gives quotient 0 and remainder 2, so zones 0
                    // and 1 take 1 each and the loop ends before zone 2, which gets no
                    // application.
                    int minimaNeeded = quotient + ((zoneIndex < remainder) ? 1 : 0);
                    // The shares over all zones add up to minima, so the loop ends on or before
                    // the last zone and the index stays in range.
                    minima -= minimaNeeded;
                    zoneIndex++;
                
                    if (logger.isLoggable(Level.FINER)) {
                        logger.logp(Level.FINER, className, "doPlaceMapTransactionalCntrsAndApplsForClusters",
                                "  using zone " + zoneName + " for dc " + xdCluster.getClusterName());
                        logger.logp(Level.FINER, className, "doPlaceMapTransactionalCntrsAndApplsForClusters",
                                "  current remaining minima after substraction " + minima +
                                " subset minima used for this iteration " + minimaNeeded);
                        logger.logp(Level.FINER, className, "doPlaceMapTransactionalCntrsAndApplsForClusters",
                                " original node list for " + xdCluster.getClusterName() + " is " + permittedContainerInstances);
                    }

                    /** Restrict the appl to the BLCIs of the cluster's nodes in this zone. */
                    Collection<PrimInstName> restrList = GenericsHelpers.newHashSet();
                    // The restriction list collects the BLCIs of the cluster's valid nodes that
                    // belong to this zone.
                    for (APCXDNode xdNode : xdMapView.getNodeRef()) {
                        String fullNodeName = xdNode.getFullName();
                        Collection<String> zoneNames = xdNode.getOGZoneNodeGroups();
                        Collection<String> dcInstNodes = xdCluster.getValidNodeNames();
                        if (logger.isLoggable(Level.FINER)) {
                            logger.logp(Level.FINER, className, "doPlaceMapTransactionalCntrsAndApplsForClusters",
                                    "  node " + fullNodeName + " is replication zones "
                                            + zoneNames + " where the cluster " + xdCluster.getClusterName() + " is on nodes " +
                                            dcInstNodes);
                        }
                        // A node must be one of the cluster's valid nodes and carry this zone
                        // among its OG zone groups.
                        if (dcInstNodes.contains(fullNodeName)){

                            if (zoneNames.contains(zoneName)){
                                // Every key of blcisForCntrInstMap is tested with contains against
                                // the node's full name, so the node's own instance and anything
                                // whose name includes it can match, each adding its BLCI to the
                                // set.
                                for (String aName : blcisForCntrInstMap.keySet()) {
                                    if(logger.isLoggable(Level.FINER)) {
                                        logger.logp(Level.FINER, className, "doPlaceMapTransactionalCntrsAndApplsForClusters",
                                                " seeing if blcisForCntrInstMap key " + aName +
                                                        " syncs up with " + fullNodeName);
                                    }
                                    if (aName.contains(fullNodeName)){
                                        if (logger.isLoggable(Level.FINER)) {
                                            logger.logp(Level.FINER, className, "doPlaceMapTransactionalCntrsAndApplsForClusters",
                                                    "  adding node " + fullNodeName + " to the permitted node list for  " +
                                                            xdCluster.getClusterName() + " for zone " + zoneName);
                                        }
                                        restrList.add(blcisForCntrInstMap.get(aName));
                                        if (logger.isLoggable(Level.FINER)) {
                                            logger.logp(Level.FINER, className, "doPlaceMapTransactionalCntrsAndApplsForClusters",
                                                    " restriction list now "
                                                            + restrList);
                                        }
                                    }
                                }
                            }
                        }
                    }
            
                    ApplTransactional mySoftwareApplication = null;
                
                    /** Zone membership is given by suffixing the appl name with the zone name. */
                    try {
                        // The zone's share replaces whichever minimum produced minima, and the
                        // other passes through unchanged. Example: minOverall 5 over 2 zones gives
                        // the first zone application a minOverall of 3 and the second 2, both with
                        // the original minNodes.
                        if (minNodesUsed) {
                            mySoftwareApplication = ApplFactory.createTransactionalAppl(nameFactories, xdCluster.getFullName()+zoneName, 
                                    cntrType, myDemandsSize, xdCluster.getUtilityFunction(), maxAssignableDemands,
                                    minimaNeeded, maxNodes, minOverall, maxOverall, immortal, collocate, restrList,
                                    GenericsHelpers.newHashMap(clusterCntrName, 1), placeMap.getExtantDemands());
                        } else {
                            mySoftwareApplication = ApplFactory.createTransactionalAppl(nameFactories,
                                    xdCluster.getFullName()+zoneName,
                                    cntrType, myDemandsSize, xdCluster.getUtilityFunction(), maxAssignableDemands,
                                    minNodes, maxNodes, minimaNeeded, maxOverall, immortal,
                                    collocate, restrList, GenericsHelpers.newHashMap(clusterCntrName, 1), placeMap.getExtantDemands());
                        }
                    } catch (PlaceMapException placeMapEx) {
                        throw new APCBrainException("Failed to construct map of system: failed to add application to map.", placeMapEx);
                    }
                
                    if (null != mySoftwareApplication) {
                        mySoftwareApplication.setBlindObject(xdCluster);
                        try {
                            placeMap.addAppl(mySoftwareApplication, myAppGroup);
                        }
                        catch (PlaceMapException placeMapEx) {
                            throw new APCBrainException("Failed to construct map of system: failed to add application to map.", placeMapEx);
                        }
                        // Each zone application is registered under the cluster's full name
                        // followed by the zone name.
                        applMap.put(xdCluster.getFullName()+zoneName, mySoftwareApplication.getName());
                        if (logger.isLoggable(Level.FINER)) {
                            logger.logp(Level.FINER, className, "doPlaceMapTransactionalCntrsAndApplsForClusters",
                                    "Added cluster-representing application to the map: "
                                            + mySoftwareApplication.toString());
                        }
                    }
                }

                /** A zoned cluster gets no non-zoned appl. */
                continue;
            }

            /** The non-zoned appl for the cluster, in its own group. */
            ApplGroupTransactional myAppGroup = null;
            try {
                // The non-zoned application gets a transactional group of its own named by the
                // cluster.
                myAppGroup = ApplGroupFactory.createTransactional(nameFactories, xdCluster.getFullName());
                try {placeMap.addApplGroup(myAppGroup); }
                catch (PlaceMapException placeMapEx) { throw new APCBrainException("Failed to construct map of system: failed to add application group to map.", placeMapEx); }
            
                // It uses the cluster's own minima and maxima and may run on the permitted
                // container instances gathered from the node stacks.
                ApplTransactional mySoftwareApplication = ApplFactory.createTransactionalAppl(nameFactories, xdCluster.getFullName(), 
                        cntrType, myDemandsSize, xdCluster.getUtilityFunction(), maxAssignableDemands, 
                        minNodes, maxNodes, minOverall, maxOverall, immortal, collocate, permittedContainerInstances,
                        GenericsHelpers.newHashMap(clusterCntrName, 1), placeMap.getExtantDemands());
            
                if (null != mySoftwareApplication) {
                    mySoftwareApplication.setBlindObject(xdCluster);
                    try {placeMap.addAppl(mySoftwareApplication, myAppGroup); }
                    catch (PlaceMapException placeMapEx) { throw new APCBrainException("Failed to construct map of system: failed to add application to map.", placeMapEx); }
                    // Registered under the cluster's full name, the key the instance step and the
                    // collocation step use.
                    applMap.put(xdCluster.getFullName(), mySoftwareApplication.getName());
                    if (logger.isLoggable(Level.FINER)) {
                        logger.logp(Level.FINER, className, "doPlaceMapTransactionalCntrsAndApplsForClusters",
                                "Added cluster-representing application to the map: "
                                        + mySoftwareApplication.toString()); }
                }
            }
            catch (PlaceMapException placeMapEx) {
                throw new APCBrainException("Failed to construct map of system: failed to add application to map.", placeMapEx);
            }
        } // end of clusters for

        if (logger.isLoggable(Level.FINER)) logger.exiting(className, "doPlaceMapTransactionalCntrsAndApplsForClusters");

    }

    private void doPlaceMapTransactionalCntrsAndApplsForStandalones(final APCXDMap xdMapView, final APCVVMap vvMapView)
            throws APCBrainException {

        if (logger.isLoggable(Level.FINER))
            logger.entering(className, "doPlaceMapTransactionalCntrsAndApplsForStandalones");

        PlaceMap placeMap = superMap.getPlaceMap();
        NameCreators nameFactories = placeMap.getConfig().getNameFactories();
        
        Map<PrimName<PrimCntr>, Integer> inCntrConstraint = GenericsHelpers.newHashMap();
    
        // Every standalone container shares this one map, which lets it sit inside the magic node
        // container up to Integer.MAX_VALUE times.
        final PrimName<PrimCntr> magicNodeCntrName = NodeFactory.getMagicNodeCntrName(nameFactories);
        inCntrConstraint.put(magicNodeCntrName, Integer.MAX_VALUE);

        /** Iterate over all servers that are not in clusters-- these are standalones. */
        for (APCXDServer xdsi : xdMapView.getServerRef()) {
            // A server without a cluster name is a standalone.
            if (null == xdsi.getFullClusterName()) {
                // Only standalones whose node has an instance are modelled; the others are logged
                // and skipped.
                PrimInstName clonedNodeName = cntrInstMap.get(xdsi.getFullNodeName());
                if (null != clonedNodeName) {

                    /* Build the cntr list and the inst lists and add the cntr to the model. */
                    Demands cntrDemand = new DemandsImpl();
                    // The same heap rule as for clusters: a negative current size falls back to
                    // the maximum heap size.
                    float size = xdsi.getCurrentSize();
                    if (size < 0)
                        size = xdsi.getMaxHeapSize();

                    cntrDemand.setDemand(cpuDemand, 0);
                    cntrDemand.setDemand(ramDemand, size);
                    
                    Collection<PrimInstName> sac = GenericsHelpers.newArrayList();
                    Map<PrimInstName, Integer> minInstCounts = GenericsHelpers.newHashMap();
                    Map<PrimInstName, Integer> maxInstCounts = GenericsHelpers.newHashMap();

                    // The standalone is tied to its own node: the node instance is its only
                    // permitted place, with exactly one instance there.
                    sac.add(clonedNodeName);
                    minInstCounts.put(clonedNodeName, 1);
                    maxInstCounts.put(clonedNodeName, 1);

                    /** The server is represented as a cntr. */
                    Cntr myCntr = null;
                    PrimName<PrimCntr> clonedCntrName = null;
                    try {
                        // The container is MANUAL, named by the server's full name, and has no CPU
                        // demand.
                        myCntr = CntrFactory.createCntr(
                                nameFactories, 
                                xdsi.getFullName(), 
                                OperationalMode.MANUAL, 
                                cntrDemand, 
                                null, 
                                null, 
                                null, 
                                null, 
                                null, 
                                minInstCounts,
                                maxInstCounts,
                                inCntrConstraint);
                        myCntr.setBlindObject(xdsi);
                        glueCntrIntoMap(placeMap, myCntr);
                        clonedCntrName = myCntr.getName();
                        if (logger.isLoggable(Level.FINER))
                            logger.logp(Level.FINER, className, "doPlaceMapTransactionalCntrsAndApplsForStandalones", "Added standalone-server-representing container to the map: "+myCntr.toString());
                    }
                    catch (PlaceMapException placeMapEx) {
                        throw new APCBrainException("Failed to construct map of system: failed to add container to map.", placeMapEx);
                    }

                    ApplGroupTransactional myAppGroup;
                    try {
                        // Each standalone gets a transactional group of its own named by the
                        // server.
                        myAppGroup = ApplGroupFactory.createTransactional(nameFactories, xdsi.getFullName());
                        placeMap.addApplGroup(myAppGroup);
                    }
                    catch (PlaceMapException placeMapEx) {
                        throw new APCBrainException("Failed to construct map of system: failed to add application group to map.", placeMapEx);
                    }

                    Demands myDemandsSize = new DemandsImpl();
                    myDemandsSize.setDemand(cpuDemand, 0);
                    myDemandsSize.setDemand(ramDemand, 0);

                    // The two flags fill the arguments that the cluster step fills with immortal
                    // and collocate: the administrative flag goes in the first, the disposable
                    // flag in the second.
                    boolean noneAllowTheAppl = xdsi.getIsDisposable();
                    boolean noneAllowTheInst = xdsi.getIsAdministrative();
                    UtilityFunction whatever = xdsi.getUtilityFunction();
                    // A server with no utility function gets one that always yields one.
                    if (null == whatever) whatever = new UtilityFunctionAlwaysOne();

                    ApplTransactional mySoftwareApplication = null;
                    try {
                        // No maximum assignable demands, and all four minimum and maximum counts
                        // set to 1, matching the single instance pinned to the node.
                        mySoftwareApplication = ApplFactory.createTransactionalAppl(nameFactories, xdsi.getFullName(), OperationalMode.MANUAL, myDemandsSize, whatever,
                                null, 1, 1, 1, 1, noneAllowTheInst, noneAllowTheAppl, sac, GenericsHelpers.newHashMap(clonedCntrName, 1), placeMap.getExtantDemands());
                        mySoftwareApplication.setBlindObject(xdsi);
                        placeMap.addAppl(mySoftwareApplication, myAppGroup);
                        // Registered under the server's full name, the same key the instance step
                        // builds for a server with no cluster.
                        applMap.put(xdsi.getFullName(), mySoftwareApplication.getName());
                        if (logger.isLoggable(Level.FINER))
                            logger.logp(Level.FINER, className, "doPlaceMapTransactionalCntrsAndApplsForStandalones", "Added standalone-server-representing application to the map: "+mySoftwareApplication.toString());
                    }
                    catch (PlaceMapException placeMapEx) {
                        throw new APCBrainException("Failed to construct map of system: failed to add application to map.", placeMapEx);
                    }

                }
                else {
                    if (logger.isLoggable(Level.FINER))
                        logger.logp(Level.FINER, className, "doPlaceMapTransactionalCntrsAndApplsForStandalones", "Skipping XD standalone server '"+xdsi.getFullName()+"', node not known or not running.");
                }
            }
        }

        if (logger.isLoggable(Level.FINER))
            logger.exiting(className, "doPlaceMapTransactionalCntrsAndApplsForStandalones");

    }

    private void doPlaceMapLRJs(final APCXDMap xdMapView, final APCVVMap vvView)
            throws APCBrainException {

        if (logger.isLoggable(Level.FINER))
            logger.entering(className, "doPlaceMapLRJs");

        PlaceMap placeMap = superMap.getPlaceMap();
        NameCreators nameFactories = placeMap.getConfig().getNameFactories();

        /** Turn on the LRJ fixup when there are LRJs. */
        Collection<APCXDLRJ> LRJList = xdMapView.getLRJRef();
        // With no jobs, no long-running group is made and the LRJ fixup setting is left as it was.
        if ((null != LRJList) && (LRJList.size() > 0)) {
            placeMap.getConfig().XD_LRJ_FIXUP().setValue(true);

            // The maximum sleep between cycles is turned from milliseconds into whole seconds by
            // integer division; 90500 ms gives 90.
            ApplGroupLongRunning lrjGroup = ApplGroupFactory.createLongRunning(nameFactories, xdMapView.getLRJComparator(), (apcConfig.getMaxInterCycleSleepMS() / 1000L));
            try {placeMap.addApplGroup(lrjGroup); }
            catch (PlaceMapException placeMapEx) { throw new APCBrainException("Failed to construct map of system: failed to add application group to map.", placeMapEx);}


            for (Iterator<APCXDLRJ> newLRJit = LRJList.iterator(); newLRJit.hasNext(); ) {
                APCXDLRJ newLRJ = newLRJit.next();

                String fullName = newLRJ.getFullName();
                JobForPlacement jfp = newLRJ.getJFP();
                

                Map<PrimName<PrimCntr>, Integer> permittedCntrs = GenericsHelpers.newHashMap();
                // Permitted container names from the job are turned into container names through
                // cntrMap.
                List<String> theirPermissions = jfp.getPermittedContainers();


                // A null list falls back to the hosting cell's container, while a non-null list
                // keeps only the names cntrMap knows. Example: the list ["a", "b"] with only "a"
                // known permits just a's container, and a list of only unknown names permits none.
                if (null != theirPermissions) {
                    for (Iterator<String> mPit = theirPermissions.iterator(); mPit.hasNext(); ) {
                        String theirName = mPit.next();
                        if (null == theirName) continue;
                        PrimName<PrimCntr> permittedPrimName = cntrMap.get(theirName);
                        if (null != permittedPrimName) {
                            permittedCntrs.put(permittedPrimName, 1);
                        }
                        else {
                            if (logger.isLoggable(Level.FINER))
                                logger.logp(Level.FINER, className, "doPlaceMapLRJs", "Failed to find a CntrName for '" + theirName + "' in the helper.");
                        }
                    }
                }
                else {
                    /** Without permitted containers, the hosting cell is permitted. */
                    permittedCntrs.put(cellNamesCntrMap.get(APCXDHelpers.getHostingCellName()), 1);
                }

                /** Translate the permitted and last nodes into BLCI names. */
                JobForPlacement filteredJFP = (JobForPlacement) jfp.clone();
                // The permitted nodes are translated on a clone, so the job's own object keeps the
                // original names; each short node name is joined with the hosting cell name,
                // mapped to its BLCI, and dropped when no BLCI is known.
                List<String> ipn = jfp.getPermittedNodes();
                Collection<String> lpn = GenericsHelpers.newHashSet();
                for (String nodei : ipn) {
                    String fullNodeName = APCXDNodeUtils.getFullName(APCXDHelpers.getHostingCellName(), nodei);
                    PrimInstName instNeeded = blcisForCntrInstMap.get(fullNodeName);
                    if (null != instNeeded) lpn.add(instNeeded.toString());
                }
                // The clone's permitted nodes are BLCI names given as strings.
                filteredJFP.setPermittedNodes(lpn);


                // A last node that maps to no BLCI keeps its original value in the clone.
                String sln = jfp.getLastNode();
                if (null != sln) {
                    String fullNodeName = APCXDNodeUtils.getFullName(APCXDHelpers.getHostingCellName(), sln);
                    PrimInstName slnInstName = blcisForCntrInstMap.get(fullNodeName);
                    if (null != slnInstName) filteredJFP.setLastNode(slnInstName.toString());
                }

                try {

                    Demands mmsl = new DemandsImpl();
                    // The RAM minimum comes from the first job stage's memory, so the job profile
                    // needs at least one stage.
                    mmsl.setDemand(placeMap.getExtantDemands().getDemandByBlindObject("RAM"), filteredJFP.getJobProfile().getJobStages().get(0).getMemory());
                    // The CPU minimum is the most the job's utility function can allocate.
                    mmsl.setDemand(placeMap.getExtantDemands().getDemandByBlindObject("CPU"), filteredJFP.getUtilityFunction().getMaxAllocation());
                    // A long-running application is AUTOMATIC and is stamped with the map's
                    // current time.
                    Appl phoneHomeAppl = ApplFactory.createLongRunningAppl(nameFactories, fullName, OperationalMode.AUTOMATIC,
                            filteredJFP, null, null, null, null, null, false, false, placeMap.getCurrentTime(), permittedCntrs, mmsl);

                    // The job's initial size override then replaces the application's RAM demand.
                    phoneHomeAppl.setDemand(ramDemand, newLRJ.getInitialSizeOverrideMB());

                    phoneHomeAppl.setBlindObject(newLRJ);
                    placeMap.addAppl(phoneHomeAppl, lrjGroup);
                    // Registered under the job's full name, the key that doPlaceMapLRJInstances
                    // and the collocation step use.
                    applMap.put(fullName, phoneHomeAppl.getName());
                    if (logger.isLoggable(Level.FINER)) logger.logp(Level.FINER, className, "doPlaceMapLRJs", "Added LRJ-representing application to the map: " + phoneHomeAppl.toString());
                }
                catch (PlaceMapException placeMapEx) {
                    throw new APCBrainException("Failed to construct map of system: failed to add application to map.", placeMapEx);
                }
            }
        }


        if (logger.isLoggable(Level.FINER))
            logger.exiting(className, "doPlaceMapLRJs");

    }
    
    private void doPlaceMapCollocationRestrictions(final APCXDMap xdView, final APCVVMap vvView)
            throws APCBrainException {
        if (logger.isLoggable(Level.FINER))
            logger.entering(className, "doPlaceMapCollocationRestrictions");

        PlaceMap placeMap = superMap.getPlaceMap();
        // A fresh restrictions object replaces whatever the map held when it is set at the end.
        CollocationRestrictionsImpl collRestr = new CollocationRestrictionsImpl();

        /**
         * I have to add restrictions for:
         * 
         * IG(1): Strict Isolation
         * IG(2): Isolation Group
         * IG(3): Appls that ignore the restrictions
         */

        /** Group1 is everyone who is strictly isolated. */
        List<PrimName<PrimAppl>> SILlist = GenericsHelpers.newArrayList();
        
        /** Group2 is organized by ISOLATION GROUP NAME. */
        Map<String, List<PrimName<PrimAppl>>> ISOvalues = GenericsHelpers.newHashMap();
        // ISOkeys maps each member application back to its isolation group, so the matrix loop can
        // find an application's group in one lookup.
        Map<PrimName<PrimAppl>, String> ISOkeys = GenericsHelpers.newHashMap();
        
        /** Group3 is everyone who ignores the restrictions. */
        List<PrimName<PrimAppl>> TPlist = GenericsHelpers.newArrayList();

        /** The clusters. */
        for (APCXDCluster cluster : xdView.getClusterRef()) {

            // A cluster with no application under its full name, such as a zoned cluster, is left
            // out of every group here.
            String dcName = cluster.getFullName();
            PrimName<PrimAppl> appl = (null == dcName) ? null : applMap.get(dcName);
            String isoggName = cluster.getIsolation().getIsolationGroupName();

            if (null != appl) {
                // Strict isolation comes first, then trumping isolation, then the isolation group
                // name; a cluster with none of these gets no restriction at all.
                if (cluster.getIsolation().isStrictlyIsolated())  /** Ignore all else. */
                {
                    SILlist.add(appl);
                    collRestr.noCollocationWithAnything(appl);
                }  /** IG1: Strict Isolation. */
                else {
                    // A cluster that trumps isolation is only exempted, at the end, and joins no
                    // group.
                    if (cluster.getIsolation().doesItTrumpIsolation())
                    {
                        TPlist.add(appl);
                    }
                    else
                    {
                        
                    // Members of the same named group are collected so they may share hosts with
                    // each other.
                    if (null != isoggName)       /** IG2 */
                    {
                        List<PrimName<PrimAppl>> thisISOlist =
                        ISOvalues.get(isoggName);
                        if (null == thisISOlist) {
                            thisISOlist = GenericsHelpers.newArrayList();
                            ISOvalues.put(isoggName, thisISOlist);
                        }
                        thisISOlist.add(appl);
                        ISOkeys.put(appl, isoggName);
                    }
                    }
                }
            }
        }
        
        /** The standalone servers. */
        for (APCXDServer server : xdView.getServerRef()) {
            // Every standalone application that was built is exempt from the restrictions.
            if (null == server.getFullClusterName()) {
                PrimName<PrimAppl> appl = (null == server.getFullName()) ? null : applMap.get(server.getFullName());
                if (null != appl) {
                    TPlist.add(appl);
                }else {
                if (logger.isLoggable(Level.FINER))
                    logger.logp(Level.FINER, className, "doPlaceMapCollocationRestrictions", "Could not look up '" + server.getFullName() + "' in applMap: "+applMap.toString());
                }
            }
        }

        /** The LRJs */
        for (APCXDLRJ newLRJ : xdView.getLRJRef())
        {
           // Every job application is exempt as well.
           PrimName<PrimAppl> appl = applMap.get(newLRJ.getFullName()); 
           if (null != appl)
           {
               TPlist.add(appl);
           }else {
               if (logger.isLoggable(Level.FINER))
                   logger.logp(Level.FINER, className, "doPlaceMapCollocationRestrictions", "Could not look up LRJ '" + newLRJ.getFullName() + "' in applMap.");
            }
        }
        /** Building the matrix: members of an isolation group may only collocate within the group. */
        Collection<Appl> Applset = (Collection<Appl>) (Collection) placeMap.getApplList();
        // Each isolation-group member is forbidden to share a host with every application outside
        // its group, including standalones, jobs and applications of other groups. Example: group
        // G holds A and B and a third application C exists, so A with C and B with C are
        // forbidden, while A with B is not.
        for (Appl StartAppl : Applset)
        {
            PrimName<PrimAppl> PrimApp = StartAppl.getName();
            String myisoName = (null == PrimApp)? null : ISOkeys.get(PrimApp);
            if (null != myisoName)
            {
                for (Appl EndAppl : Applset)
                {
                    PrimName<PrimAppl> PrimEndApp = EndAppl.getName();
                    // The group's list holds the member names, so a membership test on it decides
                    // each pair.
                    List<PrimName<PrimAppl>> GroupISOlist = ISOvalues.get(myisoName);
                    if (!GroupISOlist.contains(PrimEndApp))
                    {
                        collRestr.forbidCollocation(PrimApp, PrimEndApp);
                    }
                }
            }
        }
        // The exemptions are applied after the forbidden pairs have been recorded.
        for(PrimName<PrimAppl> exempt : TPlist)
        {
            collRestr.ignoresRestrictions(exempt);
        }
        if (logger.isLoggable(Level.FINER))
            logger.logp(Level.FINER, className, "doPlaceMapCollocationRestrictions", "Dump of collocation restrictions matrix follows (false == can collocate)\n" + collRestr.toString());

        
        // The restrictions are set before doPlaceMapTransactionalCntrInstsAndApplInsts adds any
        // instance.
        placeMap.setCollocationRestrictions(collRestr);
            
        if (logger.isLoggable(Level.FINER))
            logger.exiting(className, "doPlaceMapCollocationRestrictions");
    }

    private void doPlaceMapTransactionalCntrInstsAndApplInsts(final APCXDMap xdMapView, final APCVVMap vvMapView)
            throws APCBrainException {

        if (logger.isLoggable(Level.FINER))
            logger.entering(className, "doPlaceMapTransactionalCntrInstsAndApplInsts");

        PlaceMap placeMap = superMap.getPlaceMap();
        NameCreators nameFactories = placeMap.getConfig().getNameFactories();
        /** Build CntrInstances and ApplInstances for all running servers. */
        for (APCXDServer server : xdMapView.getServerRef()) {

            // Only servers that are up or coming up get instances.
            if (!server.getServerInstanceState().isUpOrComingUp()) {
                continue;
            }

            boolean isMaint = server.getMaintenance();

            String clusterName = server.getFullClusterName();
            // A standalone uses its own full name, the key its container and application were
            // registered under; a cluster member uses the cluster's full name.
            if (null == clusterName) clusterName = server.getFullName();
            String PMname = server.getFullNodeName();

            // A server on a node with no instance, for being unmatched, stopped or in maintenance,
            // is skipped.
            PrimInstName clonedNodeName = cntrInstMap.get(PMname);
            
            if (null != clonedNodeName) {
                PrimName<PrimCntr> clonedCntrName = cntrMap.get(clusterName);
                PrimName<PrimAppl> clonedApplName = applMap.get(clusterName);

                Cntr originalCntr = placeMap.getCntr(clonedCntrName);
                Appl originalAppl = placeMap.getAppl(clonedApplName);

                String serverName = server.getFullName();
                try {

                    /* Build this CntrInstance for the server. */
                    Demands absDemand = null;
                    // The instance's demands start from those of the cluster or standalone
                    // container.
                    absDemand = originalCntr.getDemands().deepCopy();
                    // Example: a current size of -1 and a maximum heap of 512 give 512, which
                    // replaces the RAM demand; when both are zero or less the container's RAM is
                    // kept.
                    float newSize = server.getCurrentSize();
                    if (newSize < 0) newSize = server.getMaxHeapSize();
                    if (newSize > 0) absDemand.setDemand(ramDemand, newSize);

                    // The server instance sits on the node instance.
                    CntrInstance actualServer = CntrInstanceFactory.createCntrInstance(nameFactories, serverName, originalCntr, clonedNodeName, absDemand, null);
                    actualServer.setBlindObject(server);

                    /** A server in maintenance mode is pinned to its node. */
                    if (isMaint) {
                        // In maintenance the container instance is pinned to its node instance,
                        // and so is its application instance further down.
                        actualServer.setMaintenanceMode();
                        actualServer.pin(clonedNodeName);
                    } else {
                        actualServer.unsetMaintenanceMode();
                    }
                    glueCntrInstIntoMap(placeMap, actualServer);

                    if (logger.isLoggable(Level.FINER))
                        logger.logp(Level.FINER, className, "doPlaceMapTransactionalCntrInstsAndApplInsts", "Added server-representing container instance to the map: "+actualServer.toString());

                    /** A negative maximum assignable demand means no limit. */
                    float oldSize = server.getMaximumAssignableDemand();
                    // Example: -1 becomes positive infinity, which is passed as the limit of the
                    // application instance.
                    if (oldSize < 0) oldSize = Float.POSITIVE_INFINITY;
                    // The application instance is placed on the server's own container instance.
                    ApplInstance theirAs = ApplInstanceFactory.createApplInstance(nameFactories, serverName, originalAppl, actualServer.getInstName(), null, oldSize);
                    theirAs.setBlindObject(server);
                    if (isMaint) theirAs.pin(clonedNodeName);
                    placeMap.addApplInst(theirAs);
                    if (logger.isLoggable(Level.FINER))
                        logger.logp(Level.FINER, className, "doPlaceMapTransactionalCntrInstsAndApplInsts", "Added server-representing application instance to the map: "+theirAs.toString());
                }
                catch (PlaceMapException placeMapEx) {
                    throw new APCBrainException("Failed to construct map of system: failed to add instance to map.", placeMapEx);
                }
            }
            else {
                if (logger.isLoggable(Level.FINER))
                    logger.logp(Level.FINER, className, "doPlaceMapTransactionalCntrInstsAndApplInsts", "Skipping XD cluster member '"+server.getFullName()+"', node not known or not running.");
            }
        }

        if (logger.isLoggable(Level.FINER))
            logger.exiting(className, "doPlaceMapTransactionalCntrInstsAndApplInsts");

    }

    private void doPlaceMapLRJInstances(final APCXDMap xdMapView, final APCVVMap vvView)
            throws APCBrainException {

        if (logger.isLoggable(Level.FINER))
            logger.entering(className, "doPlaceMapLRJInstances");

        PlaceMap placeMap = superMap.getPlaceMap();
        NameCreators nameFactories = placeMap.getConfig().getNameFactories();

        for (Iterator<APCXDLRJ> cit = xdMapView.getLRJRef().iterator(); cit.hasNext(); ) {
            APCXDLRJ thing = cit.next();
            
            // Only running jobs get an instance; the others stay as applications with no instance.
            JobForPlacement jfp = thing.getJFP();

            /** Only running jobs get an instance. */
            if (jfp.isRunning()) {
                if (logger.isLoggable(Level.FINER)) {
                    logger.logp(Level.FINER, fullClassName, "doPlaceMapLRJInstances","Found running job: " + jfp.getJobID());
                }

                // The job's last node is a short name, resolved in the hosting cell.
                String sln = jfp.getLastNode();
                String cn = APCXDHelpers.getHostingCellName();
                String fullNodeName = APCXDNodeUtils.getFullName(cn, sln);
                // priorRunningInstance is the BLCI beneath the node and cntrInstName is the node's
                // instance; both are needed, or the job is skipped.
                PrimInstName priorRunningInstance = (null != fullNodeName) ? blcisForCntrInstMap.get(fullNodeName) : null;
                PrimInstName cntrInstName = (null != fullNodeName) ? cntrInstMap.get(fullNodeName) : null;
                
                if (logger.isLoggable(Level.FINER)) { logger.logp(Level.FINER, fullClassName, "doPlaceMapLRJInstances",
                        "Running on node '" + cntrInstName + "' above BLCI '" + priorRunningInstance + "' [jfpCellName=" + cn + ", jfpLastNode=" + sln +    ", combo=" + fullNodeName + ", nodeName=" + priorRunningInstance + "].");
                }
                
                if ((null != priorRunningInstance) && (null != cntrInstName)) {

                    String serverName = thing.getFullName();
                    // The parent application was registered by doPlaceMapLRJs under the job's full
                    // name.
                    Appl parentAppl = placeMap.getAppl(applMap.get(serverName));

                    /** Get job demands. */
                    float absCPUSize = jfp.getCPUCapacity();
                    // The job's CPU and memory capacities become the instance's demands below.
                    float absRAMSize = jfp.getMemoryCapacity();

                    // When the job names its last container, that server's instance hosts the job
                    // if it can be found; otherwise the node instance does.
                    String PMname = jfp.getLastContainer();
                    String LastContainerFullName = (null != PMname) ? APCXDServerUtils.getFullName(cn, sln, PMname) : null;
                    PrimInstName PMInstance = (null != PMname) ? cntrInstMap.get(LastContainerFullName) : null;
                    CntrInstance soughtAfterThing = placeMap.getCntrInst((null != PMInstance) ? PMInstance : cntrInstName);

                    /*
                     * A job in a container in maintenance mode stays where the container is pinned;
                     * a job that can neither migrate, move after suspend nor suspend stays on its BLCI;
                     * any other job is free to move.
                     */
                    PrimInstName STICKYinstance = null;
                    // A job in a container in maintenance follows whatever that container is
                    // pinned to, which doPlaceMapTransactionalCntrInstsAndApplInsts set to the
                    // server's node instance.
                    if ((null != PMInstance) && (soughtAfterThing.isInMaintenanceMode())) {
                        STICKYinstance = soughtAfterThing.pinnedToWhat();
                    } else  if (jfp.isMigratable() ||
                            jfp.isMovableAfterSuspend() ||
                            jfp.isSuspendable()) {
                        // Leave it free to move.
                    } else {
                        // A job that can neither migrate, move after suspend nor be suspended is
                        // held on the BLCI it last ran on.
                        STICKYinstance = priorRunningInstance;
                    }

                    try {

                        // The limit is the parent application's value at the job's prior BLCI.
                        float myThickness = parentAppl.getThicknessLimit(priorRunningInstance);
                        // The job instance is placed on the found container instance, with its
                        // sticky target possibly null.
                        ApplInstance job1 = ApplInstanceFactory.createApplInstance(
                                nameFactories, parentAppl, soughtAfterThing.getInstName(), STICKYinstance, myThickness); 

                        // The demands are set on the instance after creation, overriding whatever
                        // the factory gave it.
                        job1.setDemand(cpuDemand, absCPUSize);
                        job1.setDemand(ramDemand, absRAMSize);
                        job1.setBlindObject(thing);

                        placeMap.addApplInst(job1);
                        if (logger.isLoggable(Level.FINER))
                            logger.logp(Level.FINER, className, "doPlaceMapLRJInstances", "Added LRJ-representing application instance to the map: "+job1.toString());
                    }
                    catch (PlaceMapException placeMapEx) {
                        throw new APCBrainException("Failed to construct map of system: failed to add instance to map.", placeMapEx);
                    }
                }
            }
        }

        if (logger.isLoggable(Level.FINER))
            logger.exiting(className, "doPlaceMapLRJInstances");

    }
    
    private void doPlaceMapFinish(final APCXDMap xdMapView, final APCVVMap vvView) {

        PlaceMap placeMap = superMap.getPlaceMap();

        // Called after every artefact has been added and before the optional power step.
        placeMap.initialConstructionIsComplete();

    }

    private void doSuperMapPowerThings()
            throws APCBrainException {

        // Defaults are u0 = 0 and k = 1; each can be overridden by an integer parameter, and a
        // value such as "1.5" fails to parse and is ignored.
        float u0 = 0;
        float k = 1;
        
        String pval = apcConfig.getArbitraryConfigurationParameter("ValueFunction.u0");
        if (null != pval && pval.length() > 0) {
            try {
                // Only whole numbers are accepted, then widened to float.
                int x = Integer.parseInt(pval);
                if (logger.isLoggable(Level.FINER))
                    logger.logp(Level.FINER, className, "doSuperMapPowerThings", "Setting value function configuration parameter 'ValueFunction.u0' to '"+x+"'.");
                u0 = x;
            }
            catch (NumberFormatException ex) {
                if (logger.isLoggable(Level.FINER))
                    logger.logp(Level.FINER, className, "doSuperMapPowerThings", "Error parsing '"+pval+"' (value of 'ValueFunction.u0' as an integer, ignoring.");
            }
        }
        String pval2 = apcConfig.getArbitraryConfigurationParameter("ValueFunction.k");
        if (null != pval2 && pval2.length() > 0) {
            try {
                int x = Integer.parseInt(pval2);
                if (logger.isLoggable(Level.FINER))
                    logger.logp(Level.FINER, className, "doSuperMapPowerThings", "Setting value function configuration parameter 'ValueFunction.k' to '"+x+"'.");
                k = x;
            }
            catch (NumberFormatException ex) {
                if (logger.isLoggable(Level.FINER))
                    logger.logp(Level.FINER, className, "doSuperMapPowerThings", "Error parsing '"+pval2+"' (value of 'ValueFunction.k' as an integer, ignoring.");
            }
        }

        /** Coefficients of the linear power cost functions. */
        float al = 80;
        // The same two coefficients serve every bottom-level instance.
        float be = 20;

        // Starts at -10000 and ends as the largest idle cost over the bottom-level instances; it
        // is then passed to every simple value function.
        float maximum = -10000;

        /** Power cost function for each *physical machine* (bottom level cntrInst). */
        Map perNodeCostFn = GenericsHelpers.newHashMap();
        // Every bottom-level instance, real or fake PM, gets a linear power cost function keyed by
        // its instance name.
        for (CntrInstance node : (Collection<CntrInstance>) (Collection) getPlaceMap().getCntrInstBottomList()) {
            // cpuPower is the negated CPU demand of the instance. Example: a CPU demand of 4 gives
            // -4 and an idle cost of 20 / -4 = -5; a demand of 0 gives a cpuPower of 0 and a float
            // idle cost of positive infinity, which then becomes the maximum.
            float cpuPower = 0 - node.getDemand(cpuDemand);
            float idlecost = be / cpuPower;
            perNodeCostFn.put(node.getInstName(), new PowerCostFunctionLinear(al, idlecost, cpuPower));
            if (idlecost > maximum) maximum = idlecost;
        }
        // The cost map is set on the SuperMap before the value functions are built.
        getSuperMap().setPerNodeCostFunction(perNodeCostFn);

        /** Value function for each application group. */
        Map perApplValueFn = GenericsHelpers.newHashMap();
        for (ApplGroup thingy : (Collection<ApplGroup>) (Collection) getPlaceMap().getApplGroupList()) {

            boolean returnAdmin = false;
            // The group's members come back as application names and are looked up in the map one
            // by one.
            Collection mylist = thingy.getApplications();

            /** Want to use the Admin function only if all are admin-type servers. */
            if (0 != mylist.size()) {
                // An empty group gets the simple function; a non-empty group gets the admin
                // function only if every member passes the tests below.
                returnAdmin = true;
                for (Iterator mlit = mylist.iterator(); mlit.hasNext(); ) {
                    PrimName theirApplName = (PrimName) mlit.next();
                    Appl ourAppl = getPlaceMap().getAppl(theirApplName);
                    Object blindObj = ourAppl.getBlindObject();
                    // Cluster and job applications carry a cluster or a job as blind object, so
                    // their groups fall to the simple function at this test.
                    if (null == blindObj || ((blindObj instanceof APCXDServer) == false)) {
                        returnAdmin = false;
                        break;
                    }
                    APCXDServer myServer = (APCXDServer) blindObj;
                    ServerKey myKey = new ServerKey(myServer.getShortCellName(), myServer.getShortNodeName(), myServer.getShortServerInstanceName());
                    String pTypeName = null;
                    // A failed type lookup leaves the type null, which fails the test below and
                    // gives the group the simple function.
                    try { pTypeName = ConfigUtils.getServerType(myKey); }
                    catch (Exception x) {
                        if (logger.isLoggable(Level.FINER))
                            logger.logp(Level.FINER, className, "doSuperMapPowerThings", "Caught Exception getting server type: "+PrintUtils.getStackTraceStr(x));
                    }
                    // Only these four server types keep the group eligible; any other type stops
                    // the scan.
                    if ("NODE_AGENT".equals(pTypeName) || "DEPLOYMENT_MANAGER".equals(pTypeName) ||
                         "ONDEMAND_ROUTER".equals(pTypeName) || "XDAGENT".equals(pTypeName)) {
                        // Still ok.
                    }
                    else {
                        returnAdmin = false;
                        break;
                    }
                }
            }

            PrimName theirApplGroupName = thingy.getName();
            // Value functions are keyed by group name; the simple one uses u0, k and the maximum
            // idle cost found above.
            Object useArg = returnAdmin ? (Object) new AdminValueFunctionImpl() : (Object) new SimpleValueFunctionImpl(u0, k, maximum);
            perApplValueFn.put(theirApplGroupName, useArg);
        }
        // Both power maps go to the SuperMap, not to the PlaceMap.
        getSuperMap().setPerApplGroupValueFunction(perApplValueFn);

    }

    /**
     * Caps the RAM of a VM, as a fraction of the RAM of the containing cntr instance, when it is smaller.
     */
    private void setDemandCap(PlaceMap placeMap, String vvPMContainerName, Demands myDemandsMinimum, float PMRamUse) {
        // A usage of zero or less sets no cap.
        if (PMRamUse > 0) {
            // The name given is the VM's container, a PM or an enclosing VM, whose instance was
            // registered earlier.
            PrimInstName PMContPrimName = cntrInstMap.get(vvPMContainerName);
            if (null != vvPMContainerName) {
                CntrInstance containerContPrim = placeMap.getCntrInst(PMContPrimName);
                if (null != containerContPrim) {
    
                    // When no instance is found nothing is set, and a zero RAM size is skipped so
                    // no division by zero happens.
                    float oldSize = containerContPrim.getDemand(ramDemand);
        
                    if (0 != oldSize) {
                        if (PMRamUse < oldSize) {
                            // The cap is the usage as a fraction of the container instance's RAM,
                            // set only when smaller. Example: 2048 against 8192 gives 0.25, while
                            // 8192 against 8192 sets nothing.
                            float amspace = Math.abs(PMRamUse / oldSize);
                            myDemandsMinimum.setDemand(ramDemand, amspace);
                        }
                    }
                }
            }
        }
    }
    
}
