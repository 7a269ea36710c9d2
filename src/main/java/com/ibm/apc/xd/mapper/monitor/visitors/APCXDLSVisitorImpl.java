/*
 * Two reference-counted singleton visitors that carry out lazy start and idle stop for clusters.
 * Both ask an APCXDLSController, built from the map manager by APCXDLSControllerFactory, which
 * clusters are lazy-start managed, activated or past their idle-stop time. The outer visitor is a
 * CAPACITY modifier on an APCXDMap: for each cluster it raises the minimum-instance bounds while
 * lazy start is activated, and drops them to zero once the idle-stop time has expired and the
 * youngest running server is old enough. The nested outbound visitor is a STRUCTURE modifier on an
 * APCBrainOnRamp. It collects quiet, old-enough application instances and their container
 * instances, simulates stop changes for them on the place map, files the changes as one idle-stop
 * pretext, and deletes the stopped instances from the map. Each getInstance call increments a use
 * count that unhook decrements, and reallyUnhook releases the controller and clears the shared
 * instance.
 */
package com.ibm.apc.xd.mapper.monitor.visitors;

import com.ibm.apc.brain.mapping.changes.change.impl.StopApplInstChangeImpl;
import com.ibm.apc.brain.mapping.changes.change.impl.StopCntrInstChangeImpl;
import com.ibm.apc.brain.mapping.changes.pretext.impl.PretextIdleStopImpl;
import com.ibm.apc.controller.APCBrainOnRamp;
import com.ibm.apc.helpers.GenericsHelpers;
import com.ibm.apc.helpers.modifier.APCModifier;
import com.ibm.apc.helpers.singleton.APCSingletonHelper;
import com.ibm.apc.placemap.PlaceConfig;
import com.ibm.apc.placemap.PlaceMap;
import com.ibm.apc.placemap.artefacts.ApplInstance;
import com.ibm.apc.placemap.artefacts.Cntr;
import com.ibm.apc.placemap.artefacts.CntrInstance;
import com.ibm.apc.placemap.changes.change.StopApplInstChange;
import com.ibm.apc.placemap.changes.change.StopCntrInstChange;
import com.ibm.apc.placemap.changes.pretext.Pretext;
import com.ibm.apc.placemap.changes.pretexts.Pretexts;
import com.ibm.apc.placemap.demand.ExtantDemands;
import com.ibm.apc.placemap.prim.name.PrimInstName;
import com.ibm.apc.xd.helpers.APCXDConfigAPCSensor;
import com.ibm.apc.xd.helpers.APCXDHelpers;
import com.ibm.apc.xd.lazystart.APCXDLSController;
import com.ibm.apc.xd.lazystart.factory.APCXDLSControllerFactory;
import com.ibm.apc.xd.mapper.APCXDCluster;
import com.ibm.apc.xd.mapper.APCXDMap;
import com.ibm.apc.xd.mapper.APCXDMapManager;
import com.ibm.apc.xd.mapper.APCXDMinMaxStore;
import com.ibm.apc.xd.mapper.APCXDServer;
import com.ibm.apc.xd.mapper.monitor.constants.APCXDMapConstants;

import java.util.Collection;
import java.util.logging.Level;

/**
 * Place Map visitor to implement WVE Lazy Start feature.
 */
public class APCXDLSVisitorImpl implements APCSingletonHelper.APCSingletonUnhookCallback, APCModifier<
APCXDMap> {
	
	
	/**
	 * Fully qualified name, used to obtain the logger and to derive shortClassName.
	 */
	private static final String fullClassName = APCXDLSVisitorImpl.class.getName();
	/**
	 * Keeps the text after the last dot, so "a.b.APCXDLSVisitorImpl" becomes "APCXDLSVisitorImpl".
	 */
	private static final String shortClassName = fullClassName.substring( fullClassName.lastIndexOf( '.' )+1 );
	/**
	 * Passed as the source-class argument of every entering, exiting and logp call made through
	 * logger.
	 */
	private static final String className = null;
	/**
	 * Message keys are resolved against the mapper-monitor resource bundle.
	 */
	private static final java.util.logging.Logger logger = java.util.logging.Logger.getLogger( fullClassName , APCXDMapConstants.RESOURCE_BUNDLE_NAME);

    /**
     * Shared instance. It is null until the first getInstance call and is set back to null by
     * reallyUnhook, so the next getInstance call builds a new visitor.
     */
    private static APCXDLSVisitorImpl instance = null;

    /**
     * Use counter for the singleton. getInstance increments it and unhook decrements it.
     */
    private static APCSingletonHelper singletonHelper = new APCSingletonHelper();

    /**
     * Built once in the constructor. Every lazy-start and idle-stop decision in visitMap is
     * delegated to it.
     */
    private APCXDLSController lsController;

     
    /**
     * static synchronized, so creation and the count increment happen under the class lock. Every
     * call, including the one that creates the instance, adds one use, so each caller must later
     * call unhook exactly once.
     */
    public static synchronized APCXDLSVisitorImpl getInstance( APCXDMapManager mapMgr ) {
        if( null == instance ) {
            instance = new APCXDLSVisitorImpl( mapMgr );
            // The helper is given the new instance only when one is created; later calls just
            // increment the count.
            singletonHelper.reset( instance );
        }
        
        singletonHelper.inc();
         
        return instance;
    }
    
    
    /**
     * Private so that instances come only from getInstance.
     */
    private APCXDLSVisitorImpl( APCXDMapManager mapMgr ) {
        lsController = APCXDLSControllerFactory.getLSController( mapMgr );
    }
    
    
    /**
     * Returns the unqualified name computed in shortClassName.
     */
    public String getName() {
        return shortClassName;
    }


    /**
     * Takes the same class lock as getInstance, so a decrement cannot interleave with a
     * create-and-increment in another thread.
     */
    synchronized public void unhook() {
        synchronized (APCXDLSVisitorImpl.class) {
            singletonHelper.dec();
        }
    }

    /**
     * Releases the controller's hooks and clears the shared reference, so a later getInstance
     * starts with a fresh controller.
     */
    public void reallyUnhook() {
        if (logger.isLoggable( Level.FINER )) {
             logger.entering( className, "reallyUnhook" );
        }

        if( null != lsController ) {
            lsController.unhook();
        }

        instance = null;
        
        
        if (logger.isLoggable( Level.FINER )) {
            logger.exiting( className, "reallyUnhook" );
        }
   }


    /**
     * Declares this visitor a capacity modifier: it changes min/max bounds on clusters, not the
     * structure of the map.
     */
    @Override
    public APCModifierType getTypeOfModifier() {
        return APCModifierType.CAPACITY;
    }


    /**
     * Mutates the clusters of input in place and returns the same object. The whole pass is
     * skipped when the controller reports nothing as lazy start.
     */
    @Override
    public APCXDMap visitMap(APCXDMap input) {
        if (logger.isLoggable( Level.FINER )) {
            logger.entering( className, "visitMap(APCXDMap)", "lsController.isAnythingLazyStart()="+lsController.isAnythingLazyStart() );
        }

        if( lsController.isAnythingLazyStart() ) {
            //go through all the clusters and set MIN_NODES
            for (APCXDCluster cluster : input.getClusterRef()) {
                // This cluster name is the key for every controller query and for the DC custom
                // property lookup below.
                String clusterName = cluster.getClusterName();
                //if it is activated then we update MIN_NODES based on the custom properties
                if( lsController.isLazyStartManagedAndActivated( clusterName )) {
                    if (logger.isLoggable( Level.FINER )) {
                        logger.logp( Level.FINER, className, "visitMap(APCXDMap)", "Cluster '"+clusterName+"' is lazy startable and is activated, calculating MIN_NODES.");
                    }

                    // Lower bound of the clamp. It stays 1 whenever the configured minimum is
                    // below 1.
                    int adjustedMinInstances = 1;//min value
                    int instances;
                    int minInstances = 1;//default value if nothing else is set
                    // Upper bound of the clamp: the number of member instance names in the
                    // cluster.
                    instances = cluster.getAllMemberInstNames().size();//max value
                    if (logger.isLoggable( Level.FINER )) {
                        logger.logp( Level.FINER, className, "visitMap(APCXDMap)", "Cluster '"+clusterName+"' is lazy startable and is activated, checking DC custom property");
                    }
                    
                    // Looks up a per-cluster override, with null as the default when none is set.
                    String dcCustomPropertyString = APCXDHelpers.getDCCustomProperty(clusterName, "lazyStartMinInstances", null);
                    Integer minInstancesLocal = 0;
                    try {
                        // Integer.parseInt throws NumberFormatException for null or non-numeric
                        // text. For a non-numeric string, minInstances keeps its default of 1 and
                        // minInstancesLocal stays 0. In that case the APC property below is not
                        // consulted, because the string is non-null.
                        minInstancesLocal = new Integer( Integer.parseInt( dcCustomPropertyString ));
                        minInstances = minInstancesLocal.intValue();
                        if (logger.isLoggable( Level.FINER )) {
                            logger.logp( Level.FINER, className, "visitMap(APCXDMap)", "Cluster '"+clusterName+"' is lazy startable and is activated.  DC custom property "+dcCustomPropertyString+"="+minInstances);
                        }
                    } catch (NumberFormatException nfe) {
                        if (logger.isLoggable( Level.FINER )) {
                            // The stack trace is written to standard output only when FINER
                            // logging is enabled.
                            nfe.printStackTrace(System.out);
                        }
                    }
                    
                    // With no DC value at all, the APC configuration's lazyStartMinInstances is
                    // used, and 1 is used if that is also unset.
                    if( dcCustomPropertyString == null || minInstancesLocal == null ) {
                        //no DC orverride.  Let's go with either default, or the APC custom property
                        minInstances = APCXDConfigAPCSensor.getCustomPropertyInteger( APCXDConfigAPCSensor.getAPCConfig(), "lazyStartMinInstances", 1 );
                        if (logger.isLoggable( Level.FINER )) {
                            logger.logp( Level.FINER, className, "visitMap(APCXDMap)", "Cluster '"+clusterName+"' is lazy startable and is activated.  APC custom property "+"lazyStartMinInstances"+"="+minInstances);
                        }
                    }
                    
                    //adjust per the instances count
                    if( minInstances < adjustedMinInstances ) {
                        //nothing
                    } else if( minInstances > instances ) {
                        // Clamp example for a cluster with 4 members: a configured 6 gives 4, a
                        // configured 3 gives 3, and 0 or -2 leaves 1.
                        adjustedMinInstances = instances;
                    } else {
                        adjustedMinInstances = minInstances;
                    }
                    if (logger.isLoggable( Level.FINER )) {
                        logger.logp( Level.FINER, className, "visitMap(APCXDMap)", "Cluster '"+clusterName+"' is lazy startable and is activated.  adjustedMinInstances="+adjustedMinInstances);
                    }
                    
 
                    // MIN_NODES is pinned to 1, while the clamped count goes into MIN_OVERALL.
                    cluster.getMinMaxen().setMinMaxVal(APCXDMinMaxStore.MinMaxType.MIN_NODES, 1);
                    cluster.getMinMaxen().setMinMaxVal(APCXDMinMaxStore.MinMaxType.MIN_OVERALL, adjustedMinInstances);
                    
                    // An activated cluster is marked not ready for a proactive idle stop. The
                    // idle-stop check below can set this back to true in the same pass.
                    cluster.setProactiveIdleStopReady( false );
                }
                
                
                //check if this cluster is the one that needs to be shut down now.
                if( lsController.isIdleStopTimeExpired( clusterName )) {
                    // This check runs for every cluster, whether or not it was handled above, so
                    // an expired idle-stop time overrides the bounds just set. With no running
                    // server, the start time is taken as 0, so the age becomes the current epoch
                    // milliseconds.
                    APCXDServer youngestRunningServer = cluster.findYoungestRunningServer( input );
                    // The idle-stop time doubles as the minimum age the youngest server must reach
                    // before the cluster may go to zero.
                    long minActiveTimeMS = lsController.getIdleStopTime( clusterName );
                    // Example: now=1,000,000 and start=400,000 give 600,000 ms. With an idle-stop
                    // time of 900,000, the cluster is left unchanged this pass.
                    long realActiveTimeMS = System.currentTimeMillis() - ( youngestRunningServer == null ? 0L : youngestRunningServer.getStartTime());
                    if( realActiveTimeMS < minActiveTimeMS ) {
                        //we have to do nothing, since the youngest instance is not yet old enough to be stopped
                        if (logger.isLoggable( Level.FINER )) {
                            logger.logp( Level.FINER, className, "visitMap(APCXDMap)", "Cluster '"+clusterName+"' is idle stopable and is deactivated, however, a baby instance was found. youngestRunningServer="+youngestRunningServer+" realActiveTimeMS="+realActiveTimeMS+" minActiveTimeMS="+minActiveTimeMS );
                        }
                    } else {
                        if (logger.isLoggable( Level.FINER )) {
                            logger.logp( Level.FINER, className, "visitMap(APCXDMap)", "Cluster '"+clusterName+"' is idle stopable and is deactivated, modifying MIN_NODES to 0. realActiveTimeMS="+realActiveTimeMS+" minActiveTimeMS="+minActiveTimeMS );
                        }
                        // Zeroing both bounds lets the cluster scale down to no instances.
                        cluster.getMinMaxen().setMinMaxVal(APCXDMinMaxStore.MinMaxType.MIN_NODES, 0);
                        cluster.getMinMaxen().setMinMaxVal(APCXDMinMaxStore.MinMaxType.MIN_OVERALL, 0);
                        cluster.setProactiveIdleStopReady( true );
                    }
                }
            }
        }
        
        if (logger.isLoggable( Level.FINER )) {
            logger.exiting( className, "visitMap(APCXDMap)" );
        }
        
        // The same object is returned, now carrying the updated bounds.
        return( input );
    }



    
    /**
     * Place Map visitor to implement WVE Lazy Start feature.
     */
    public static class APCXDLSOutboundVisitorImpl implements APCSingletonHelper.APCSingletonUnhookCallback, APCModifier<
    APCBrainOnRamp> {
        
        /**
         * The nested class's getName yields the binary name, with '$' before the nested class
         * name.
         */
        private static final String _fullClassName = APCXDLSOutboundVisitorImpl.class.getName();
        /**
         * For that binary name, the text after the last dot is
         * "APCXDLSVisitorImpl$APCXDLSOutboundVisitorImpl".
         */
        private static final String _shortClassName = _fullClassName.substring( _fullClassName.lastIndexOf( '.' )+1 );
        /**
         * Passed as the source-class argument of the _logger entering, exiting and logp calls.
         */
        private static final String _className = null;
        private static final java.util.logging.Logger _logger = java.util.logging.Logger.getLogger( _fullClassName , APCXDMapConstants.RESOURCE_BUNDLE_NAME);

        /**
         * Unchecked, so it propagates out of visitMap to the caller. It is raised when a simulated
         * stop change fails on the place map, and its message carries the running change count.
         */
        public static class APCXDLSOutboundVisitorException extends RuntimeException {
            private static final long serialVersionUID = 1L;

            public APCXDLSOutboundVisitorException( String m ) {
                super( m );
            }
        }
                
        /**
         * Singleton state kept separate from the outer visitor's. It is cleared by this class's
         * reallyUnhook.
         */
        private static APCXDLSOutboundVisitorImpl _instance = null;

        /**
         * Use counter for this nested singleton, independent of the outer one.
         */
        private static APCSingletonHelper _singletonHelper = new APCSingletonHelper();

        /**
         * A controller of this visitor's own, obtained from the factory with the same map manager.
         */
        private APCXDLSController lsController;

         
        /**
         * Same pattern as the outer getInstance: every call adds one use, which must be matched by
         * one unhook.
         */
        public static synchronized APCXDLSOutboundVisitorImpl getInstance( APCXDMapManager mapMgr ) {
            if( null == _instance ) {
                _instance = new APCXDLSOutboundVisitorImpl( mapMgr );
                _singletonHelper.reset( _instance );
            }
            
            _singletonHelper.inc();
            
            return _instance;
        }
        
        
        /**
         * Private so that instances come only from getInstance.
         */
        private APCXDLSOutboundVisitorImpl( APCXDMapManager mapMgr ) {
            lsController = APCXDLSControllerFactory.getLSController( mapMgr );
        }
        
        
        public String getName() {
            return _shortClassName;
        }


        /**
         * Uses the nested class lock, the lock held by its static synchronized getInstance.
         */
        synchronized public void unhook() {
            synchronized (APCXDLSOutboundVisitorImpl.class) {
                _singletonHelper.dec();
            }
        }

        /**
         * Releases this visitor's controller and clears _instance so the next getInstance builds a
         * new one.
         */
        public void reallyUnhook() {
            if (_logger.isLoggable( Level.FINER )) {
                 _logger.entering( _className, "reallyUnhook" );
            }

            if( null != lsController ) {
                lsController.unhook();
            }

            _instance = null;
            
            
            if (_logger.isLoggable( Level.FINER )) {
                _logger.exiting( _className, "reallyUnhook" );
            }
       }


        /**
         * Declares a structure modifier, because this visitor adds stop changes and removes
         * instances from the placement output.
         */
        @Override
        public APCModifierType getTypeOfModifier() {
            return APCModifierType.STRUCTURE;
        }


        /**
         * Reads the placement output, the pretext list and the configuration from inOut, edits
         * them in place, and returns inOut itself.
         */
        @Override
        public APCBrainOnRamp visitMap(APCBrainOnRamp inOut) {
            PlaceMap _placeMap = inOut.getBrainOutput();
            Pretexts _pretexts = inOut.getBrainPretexts();
            // The configuration supplies the change-ID creator for the pretext and for each stop
            // change.
            PlaceConfig _placeConfig = inOut.getBrainOutput().getConfig();
            
            // Supplies the driving demand recorded in each stop-application change.
            ExtantDemands _extantDemands = inOut.getBrainOutput().getExtantDemands();
            
            if (_logger.isLoggable( Level.FINER )) {
                _logger.entering( _className, "visitMap(APCBrainOnRamp)", "lsController.isAnythingLazyStart()="+lsController.isAnythingLazyStart() );
            }

            // With nothing lazy start, the map and the pretexts are returned untouched.
            if( lsController.isAnythingLazyStart() ) {
                
                // Hash sets make sure an instance reached more than once is stopped only once.
                Collection<ApplInstance> applInstsToStop = (Collection<ApplInstance>) GenericsHelpers.newHashSet();
                Collection<CntrInstance> cntrInstsToStop = (Collection<CntrInstance>) GenericsHelpers.newHashSet();
                
                // Only containers whose blind object is an APCXDCluster take part; any other blind
                // object, or none, is skipped.
                for (Cntr cntr : _placeMap.getCntrList()) {
                    //get the cluster name
                    Object blindObject = cntr.getBlindObject();
                    if( null == blindObject || !(blindObject instanceof APCXDCluster)) {
                        //must be something else 
                        continue;
                    }

                    // The cluster's full name is the key for the controller's idle-stop queries in
                    // this visitor.
                    String clusterName = ((APCXDCluster)blindObject).getFullName();
                    
                    
                    //check if this cluster is the one that needs to be shut down now.
                    if( lsController.isIdleStopTimeExpired( clusterName )) {
                        
                        // First pass: if any instance of this container has no blind object, it
                        // counts as new, and the whole container is skipped for this cycle.
                        boolean foundNewInstances = false;
                        for (PrimInstName cntrInstName : _placeMap.getCntrInsts(cntr.getName())) {
                            CntrInstance cntrInst = _placeMap.getCntrInst(cntrInstName);
                            
                            // An instance name with no instance object in the map is ignored here
                            // and in the second pass.
                            if( null == cntrInst ) {
                                //it's a programing logic error
                                continue;
                            }

                            if (null == cntrInst.getBlindObject()) {
                                foundNewInstances = true;
                                break;
                            }
                        }
                        
                        if( foundNewInstances ) {
                            //we don't do anything if any of the instances involved have just started.
                            if (_logger.isLoggable( Level.FINER )) {
                                _logger.logp( Level.FINER, _className, "visitMap(APCBrainOnRamp)", " New instances detected  - LazyStart/IdleStop check is being skipped for this cycle.");
                            }
                            continue;
                        }
                        
                        
                                                
                        // Second pass, one container instance at a time. Both flags start false,
                        // so any early continue leaves the instance out, and the local set is
                        // merged only if both flags end true.
                        for (PrimInstName key : _placeMap.getCntrInsts(cntr.getName())) {
                            boolean isEligibleForApplInsts = false;
                            boolean isEligibleForCntrInsts = false;
                            Collection<ApplInstance> applInstsToStopLocal = GenericsHelpers.newHashSet();
                            CntrInstance cntrInst = _placeMap.getCntrInst(key);
                            
                            if (_logger.isLoggable( Level.FINER )) {
                                _logger.logp( Level.FINER, _className, "visitMap(APCBrainOnRamp)", "Examining '"+key+"' (instance of '"+cntr.getName()+"').");
                            }
                            if( null == cntrInst ) {
                                //it's a programing logic error
                                continue;
                            }
                
                            {
                                // Only an instance backed by an APCXDServer is considered.
                                // Anything else leaves both flags false.
                                Object blindObj = cntrInst.getBlindObject();
                                if( null == blindObj || !(blindObj instanceof APCXDServer)) {
                                    //the blind object is not a server - cntr instance is not ready yet
                                    continue;
                                }
                                
                                Collection<PrimInstName> applInstNames = _placeMap.getApplInstsAboveCntrInst(key);
                                // An empty container instance qualifies from the application side
                                // without further checks.
                                if( 0 == applInstNames.size()) {
                                    //container is empty - lets continue examining 
                                    if (_logger.isLoggable( Level.FINER )) {
                                        _logger.logp( Level.FINER, _className, "visitMap(APCBrainOnRamp)", key+" looks eligible for idle stop from the application instance point of view, it contains none.");
                                    }
                                    isEligibleForApplInsts = true;
                                } else {

                                    // Starts eligible, and any disqualifying application instance
                                    // clears the flag. The loop does not break, so quiet instances
                                    // may still enter the local set. That set is discarded when
                                    // the flag ends false.
                                    isEligibleForApplInsts = true;
                                    
                                    for( final PrimInstName applInstName : applInstNames ) {
                                        ApplInstance applInst = _placeMap.getApplInst(applInstName);
                                        // A missing application instance neither disqualifies the
                                        // container nor is added to the stop set.
                                        if( null == applInst ) {
                                            //it's a programing logic error - something wrong with the map
                                            continue;
                                        }
    
                                        Object applInstBlindObj = applInst.getBlindObject();
                                        // A null blind object marks an application instance that
                                        // is not yet ready.
                                        if( null == applInstBlindObj ) {
                                            //not ready - this container is not eligible
                                            if (_logger.isLoggable( Level.FINER )) {
                                                _logger.logp( Level.FINER, _className, "visitMap(APCBrainOnRamp)", key+" contains at least one new application instance, it is not eligible for idle stop.");
                                            }
                                            isEligibleForApplInsts = false;
                                        } else if( !(applInstBlindObj instanceof APCXDServer)) {
                                            //not transactional - this container is not eligible
                                            if (_logger.isLoggable( Level.FINER )) {
                                                _logger.logp( Level.FINER, _className, "visitMap(APCBrainOnRamp)", key+" contains at least one old application instance that is not transactional, it is not eligible for idle stop.");
                                            }
                                            // A blind object other than an APCXDServer also blocks
                                            // the idle stop.
                                            isEligibleForApplInsts = false;
                                        } else {
                                            //check if it is quiet or not
                                            APCXDServer applInstServer = (APCXDServer)applInstBlindObj;
                                            applInstServer.getFullName();
                                            // Demand under the driving load demand. Any value
                                            // above 0.0 keeps the container busy, while 0.0 or
                                            // less counts as quiet.
                                            float instDemand = applInst.getDemand( _placeMap.getExtantDemands().getDrivingLDdemand());
                                            if( instDemand > 0.0F ) {
                                                //this container is loaded by healthy application instance
                                                if (_logger.isLoggable( Level.FINER )) {
                                                    _logger.logp( Level.FINER, _className, "visitMap(APCBrainOnRamp)", key+" contains a transactional instance with non-zero CPU load assigned ("+applInstName+", "+instDemand+").");
                                                }
                                                isEligibleForApplInsts = false;
                                            } else {
                                                                                                
                                                // Each quiet instance must also have run for at
                                                // least the cluster's idle-stop time. For example,
                                                // with a 600,000 ms idle-stop time, an instance
                                                // started 300,000 ms ago blocks the stop.
                                                long minActiveTimeMS = lsController.getIdleStopTime( clusterName );
                                                long realActiveTimeMS = System.currentTimeMillis() - applInstServer.getStartTime();
                                                if( realActiveTimeMS < minActiveTimeMS ) {
                                                    //we have to do nothing, since the instance is not yet old enough to be stopped
                                                    if (logger.isLoggable( Level.FINER )) {
                                                        logger.logp( Level.FINER, className, "visitMap(APCBrainOnRamp)", "Cluster '"+clusterName+"' is idle stopable, however, the instance is too young. realActiveTimeMS="+realActiveTimeMS+" minActiveTimeMS="+minActiveTimeMS );
                                                    }
                                                    isEligibleForApplInsts = false;
                                                } else {
                                                    
                                                    // Kept only in the per-container set until the
                                                    // container itself is confirmed.
                                                    applInstsToStopLocal.add( applInst );
                                                    
                                                    
                                                    //conditions to stop are ok up to here.  
                                                }
                                            }
                                        }
                                    }
                                    
                                }
                                
                                
                                if( isEligibleForApplInsts ) {
                                    // A count of 0 or 1 passes, while 2 or more marks the instance
                                    // as holding other container instances and blocks it.
                                    Collection<PrimInstName> containersAboveThisCntrInst = _placeMap.getCntrInstsAboveCntrInst(key);
                                    if( containersAboveThisCntrInst.size() <= 1 ) {
                                        //the only container to look at is this container
                                        isEligibleForCntrInsts = true;  
                                    } else {
                                        //containers holding other container instances are not examined
                                        isEligibleForCntrInsts = false;
                                        
                                        if (_logger.isLoggable( Level.FINER )) {
                                            _logger.logp( Level.FINER, _className, "visitMap(APCBrainOnRamp)", "Cannot examine '"+key+"', it contains container instances." );
                                        }
                                    }
                                }
                            }
                            
                            
                            // Only when both the application side and the container side pass are
                            // the instance and its quiet applications queued for stopping.
                            if( isEligibleForCntrInsts && isEligibleForApplInsts ) {
                                //collect stuff that was declared as idle stopable
                                
                                if (_logger.isLoggable( Level.FINER )) {
                                    _logger.logp( Level.FINER, _className, "visitMap(APCBrainOnRamp)", key+" appears to be eligble to be idle stopped.");
                                }
                                
                                // Application instances enter the global set only together with
                                // their container, so applInstsToStop is empty whenever
                                // cntrInstsToStop is empty.
                                applInstsToStop.addAll( applInstsToStopLocal );
                                cntrInstsToStop.add( cntrInst );
                            }
                        }//end for each cntr inst
                        
                    }//end of check for cluser level

                }//end of for each container

                // One idle-stop pretext groups every stop change made in this pass.
                if( cntrInstsToStop.size() > 0 ) {
                    //we have some stuff to stop.  Create a pretext and add the involved change objects to it.
                                                
                    Pretext stopPretext = new PretextIdleStopImpl( _placeConfig.getNameFactories().getChangeIDCreator() );

                    // Running 1-based count across both loops. If two application stops succeed
                    // and the first container stop fails, the message reads "Change counter=3".
                    int changeCount = 0;
                    
                    // Application stops are simulated before any container stop, so each container
                    // has been emptied in the model before its own stop change is tried.
                    for (ApplInstance applInstToStop : applInstsToStop) {
                        changeCount++;
                        
                        if (_logger.isLoggable( Level.FINER )) {
                            _logger.logp( Level.FINER, _className, "visitMap(APCBrainOnRamp)", "Creating stopApplInst change for idleStop pretext for application instance '"+applInstToStop.getInstName()+"'.");
                        }
                        
                        PrimInstName applInstName = applInstToStop.getInstName();
                        // The instance's current driving demand is recorded in the change.
                        float applInstDemand = applInstToStop.getDemand( _extantDemands.getDrivingLDdemand() );
                        StopApplInstChange stopApplInstChange = new StopApplInstChangeImpl(
                                _placeConfig.getNameFactories().getChangeIDCreator(),
                                applInstToStop.getPrimName(), 
                                applInstName, 
                                applInstToStop.getContainingInstName(),  
                                applInstDemand );
                        
                        {
                            //simulate the change
                            if( stopApplInstChange.performChangeOnMap( _placeMap ).didItWork ) {
                                //it worked in our model                                         
                            } else {
                                //it failed - undo the change and get out
                                stopApplInstChange.undoChangeOnMap( _placeMap );
                                
                                // Only the failing change is undone. Changes simulated earlier
                                // stay applied to the place map, and the throw leaves visitMap
                                // before the pretext is added.
                                throw new APCXDLSOutboundVisitorException( "Change counter="+changeCount );
                            }
                        }

                        
                        //add the change to the list
                        stopPretext.addChange( stopApplInstChange );

                    }
                
                    // Container stops come second, after all the application stops have been
                    // simulated.
                    for (CntrInstance cntrInstToStop : cntrInstsToStop) {
                        changeCount++;
                        
                        if (_logger.isLoggable( Level.FINER )) {
                            _logger.logp( Level.FINER, _className, "visitMap(APCBrainOnRamp)", "Creating stopCntrInst change for idleStop pretext for container instance '"+cntrInstToStop+"'.");
                        }
                                                
                        PrimInstName cntrInstName = cntrInstToStop.getInstName();

                        // Unlike the application stop, this change carries no demand value.
                        StopCntrInstChange stopCntrInstChange = new StopCntrInstChangeImpl(
                                _placeConfig.getNameFactories().getChangeIDCreator(),
                                cntrInstToStop.getPrimName(), 
                                cntrInstName, 
                                cntrInstToStop.getContainingInstName()
                                );
                        
                        {
                            //simulate the change
                            if( stopCntrInstChange.performChangeOnMap( _placeMap ).didItWork ) {
                                //it worked in our model                                         
                            } else {
                                //it failed - undo the change and get out
                                stopCntrInstChange.undoChangeOnMap( _placeMap );

                                // Same handling as above: the failing change is rolled back and
                                // the count of attempted changes is reported.
                                throw new APCXDLSOutboundVisitorException( "Change counter="+changeCount );
                            }
                        }
                        
                        
                        //add the change to the list
                        stopPretext.addChange( stopCntrInstChange );

                    }
                    
                    //now do the actual adding of the pretext
                    _pretexts.add( stopPretext );
                    
                    //remove the stopped instances from the map
                    for (ApplInstance applInstToStop : applInstsToStop) {
                        if (_logger.isLoggable( Level.FINER )) {
                            _logger.logp( Level.FINER, _className, "visitMap(APCBrainOnRamp)", "Removing application instance '"+applInstToStop.getInstName()+"'.");
                        }

                        // Removal happens after the pretext has been added, application instances
                        // first and then the container instances that held them.
                        _placeMap.delApplInst( applInstToStop.getInstName() );
                    }
                    for (CntrInstance cntrInstToStop : cntrInstsToStop) {
                        if (_logger.isLoggable( Level.FINER )) {
                            _logger.logp( Level.FINER, _className, "visitMap(APCBrainOnRamp)", "Removing container instance '"+cntrInstToStop+".");
                        }

                        // Deletes each stopped container instance by its instance name.
                        _placeMap.delCntrInst( cntrInstToStop.getInstName() );
                    }
                    
                    
                }//end if some stuff needs to be stopped
            }//end if anything lazy start
            
            // Both the no-lazy-start path and the stop path reach this exit log.
            if (_logger.isLoggable( Level.FINER )) {
                _logger.exiting( _className, "visitMap(APCBrainOnRamp)" );
            }

            // The same on-ramp is returned, now carrying any added pretext and the reduced place
            // map.
            return inOut;
        }
    }
}
