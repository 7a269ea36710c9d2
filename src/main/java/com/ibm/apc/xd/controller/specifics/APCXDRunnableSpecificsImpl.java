/*
 * Plugs cell-specific behaviour into the placement controller's run lifecycle, as hooks for the
 * start and end of a run, the top of each loop, the between-cycle sleep, the point just after the
 * brain runs, and whether placement changes are needed. The constructor activates the discovery
 * helper, and stopRequested deactivates it. topOfRun acquires the map manager, task handler and
 * outbound map visitors, and bottomOfRun releases them, so createAwakers and justAfterBrain should
 * run between the two. Most hooks finish by forwarding to ApcCycleInfoSpecificsHook. The
 * gate-network client and server are created lazily with the local APC ID, and gate interactors
 * are built from a comma-separated custom property.
 */
package com.ibm.apc.xd.controller.specifics;

import com.ibm.apc.awake.APCAwakee;
import com.ibm.apc.awake.APCAwaker;
import com.ibm.apc.awake.impls.APCConfigChangeAwaker;
import com.ibm.apc.controller.APCBrainOnRamp;
import com.ibm.apc.controller.APCChangeMaker;
import com.ibm.apc.controller.gate.APCGateClient;
import com.ibm.apc.controller.gate.APCGateHelpers;
import com.ibm.apc.controller.gate.APCGateInteractor;
import com.ibm.apc.controller.gate.APCGateServer;
import com.ibm.apc.controller.mapbuild.APCConstraintPruner;
import com.ibm.apc.controller.specifics.APCRunnableSpecifics;
import com.ibm.apc.controller.specifics.APCRunnableSpecificsAbstract;
import com.ibm.apc.environment.APCEnvironmentHolder;
import com.ibm.apc.helpers.GenericsHelpers;
import com.ibm.apc.helpers.ffdc.FFDCShim;
import com.ibm.apc.helpers.modifier.APCModifier;
import com.ibm.apc.msgformatter.APCMsgFormatter;
import com.ibm.apc.placemap.PlaceMap;
import com.ibm.apc.placemap.changes.pretexts.Pretexts;
import com.ibm.apc.xd.awake.APCXDChangeAwaker;
import com.ibm.apc.xd.awake.APCXDLSAwaker;
import com.ibm.apc.xd.awake.APCXDMPAwaker;
import com.ibm.apc.xd.controller.constants.APCXDControllerConstants;
import com.ibm.apc.xd.controller.gate.APCGateInteractorJMXImpl;
import com.ibm.apc.xd.helpers.APCXDConfigAPCSensor;
import com.ibm.apc.xd.helpers.APCXDDiscoveryHelper;
import com.ibm.apc.xd.helpers.APCXDHelpers;
import com.ibm.apc.xd.helpers.APCXDMapHelper;
import com.ibm.apc.xd.mapper.APCXDMapManager;
import com.ibm.apc.xd.notification.ApcCycleInfoSpecificsHook;
import com.ibm.apc.xd.stats.sender.APCXDPlaceStatsSender;
import com.ibm.apc.xd.task.APCXDTaskNotificationHandler;
import com.ibm.websphere.models.config.appplacement.AppPlacementController;

import java.util.Collection;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class APCXDRunnableSpecificsImpl
    extends APCRunnableSpecificsAbstract
    implements APCRunnableSpecifics{
    
    /**
     * fullClassName names the logger and tags FFDC reports, while the short className is passed to
     * the logp, entering and exiting calls.
     */
    private static final String fullClassName = APCXDRunnableSpecificsImpl.class.getName();
    private static final String className = "APCXDRunnableSpecificsImpl";
    private static final Logger logger
      = Logger.getLogger(fullClassName, APCXDControllerConstants.RESOURCE_BUNDLE_NAME);
    
    /**
     * The Gate Network CP property to specify a comma-delimited 
     * list of hosting cell names to include in the overlapping gate 
     * network.
     */
    private static final String GATE_NETWORK_CP = "OverlappingCells";
    
    /**
     * The unique ID of this local APC instance: the hosting cell name
     * followed by a random number.
     */
    private static final String localAPCID = APCXDHelpers.getHostingCellName() + "_" + APCGateHelpers.getRandom(0, 100000);
    
    /**
     * return the local APC ID
     */
    public static String getLocalAPCID() {
        return localAPCID;
    }
    
    /**
     * client for overlapping gate network
     */
    private APCGateClient myGateNetClient = null ;
   
    /**
     * server for overlapping gate network
     */
    private APCGateServer myGateNetServer = null ;
    
    
    /**
     * customer-specified awakers
     */
    final private Collection<APCAwaker> customAwakers =
        GenericsHelpers.newHashSet();
        
    /**
     * Used only by endingBetweenCycleSleep to format the real-time wake-up message.
     */
    private final APCMsgFormatter msgFormatter;
    
    public APCXDRunnableSpecificsImpl() {
        
        this.msgFormatter =
                APCEnvironmentHolder.getEnvironment().createAPCMsgFormatter();
       
        try {
            // Field initializers run before the constructor body, so the null initializer on
            // discoHelper does not overwrite this assignment. Any Throwable from lookup or
            // activation is reported through FFDC and swallowed, so construction itself never
            // fails here.
            discoHelper = APCXDDiscoveryHelper.getInstance();
            if ( null != discoHelper ) {
                discoHelper.activate();
            }
        }
        catch ( Throwable e ) {
            if ( logger.isLoggable( Level.FINEST ) ) {
                logger.logp( 
                    Level.FINEST, className, "CTOR", 
                    "Caught exception registering with Discovery mbean; exception="+e, e);
            }
            FFDCShim.processException(e, fullClassName, "283");
        }
    }

    @Override
    public void addAwaker(APCAwaker a) {
        // Custom awakers are only wired to an awakee inside createAwakers, so one added after that
        // call stays inert until createAwakers runs again. The backing set ignores duplicates.
        customAwakers.add(a);
    }
    
    @Override
    public APCGateServer getGateNetServer() {
        // Created on the first call and reused afterwards, so every caller gets the same server,
        // bound to the class-wide local APC ID.
        if ( null == myGateNetServer ) {
            myGateNetServer = new APCGateServer(
            null, APCXDRunnableSpecificsImpl.getLocalAPCID());
        }
        return myGateNetServer;
    }

    @Override
    public APCGateClient  getGateNetClient() {
        // Lazily created like the server. getGateInteractors reads this field directly, so this
        // getter must have run before it.
        if ( null == myGateNetClient ) 
        {
            myGateNetClient = new APCGateClient(
            null, APCXDRunnableSpecificsImpl.getLocalAPCID());
        }
        return myGateNetClient;
    }
    
    @Override
    public void topOfRun() {
        final String METHOD_NAME = "topOfRun";
        if(logger.isLoggable(Level.FINER) ) logger.entering(className, METHOD_NAME);

        // Held for the run. createAwakers and justAfterBrain pass it on, and bottomOfRun unhooks
        // it and sets it back to null.
        xdMapManager = APCEnvironmentHolder.getEnvironment().getAPCXDMapManager();

        // create and enable the task handler
        try 
        {
            // If enable throws, the field already holds the handler, so bottomOfRun will still try
            // to disable it. The error goes to FFDC and the run continues.
            apcXDTaskHandler = new APCXDTaskNotificationHandler(1 );
            apcXDTaskHandler.enable();
        }
        catch ( Throwable e )
        {
             FFDCShim.processException(e, fullClassName, "282");
        }

        // These visitors stay hooked for the whole run and are unhooked one by one in bottomOfRun.
        outXDMods = APCEnvironmentHolder.getEnvironment().getXDOutboundMapVisitors(xdMapManager);

        ApcCycleInfoSpecificsHook.topOfRun(APCXDHelpers.getHostingCellName(), localAPCID);

        if(logger.isLoggable(Level.FINER) ) logger.exiting(className, METHOD_NAME);
    }
    
    private APCXDTaskNotificationHandler apcXDTaskHandler = null;
    
    private APCXDMapManager xdMapManager = null;
    
    /**
     * Null outside a run, which is the case bottomOfRun checks before unhooking.
     */
    private Collection<APCModifier<APCBrainOnRamp>> outXDMods = null;

    /** Keeps track of all the APCAwakers created */
    final Collection<APCAwaker> allAwakers = GenericsHelpers.newHashSet();

    /**
     * APCAwakers that are inhibited and permitted by inhibitAwakes()
     * and permitAwakes().
     */
    final Collection<APCAwaker> blackedOutAwakers = GenericsHelpers.newHashSet();

    
    @Override
    public void createAwakers(final APCAwakee realAwakee, 
        final APCAwakee mirrorAwakee ) 
    {
        final String METHOD_NAME = "createAwakers";
        if(logger.isLoggable(Level.FINER) ) logger.entering(className, METHOD_NAME);

        // Three awakers feed the mirror awakee, and each is also registered for inhibition, so
        // inhibitAwakes silences all three.
        final APCAwaker xdCache = new APCXDChangeAwaker( xdMapManager );
        xdCache.addAwakee(mirrorAwakee);
        allAwakers.add(xdCache);
        blackedOutAwakers.add(xdCache);

        final APCAwaker configChanged = new APCConfigChangeAwaker();
        configChanged.addAwakee(mirrorAwakee);
        allAwakers.add(configChanged);
        blackedOutAwakers.add(configChanged);

        final APCAwaker xdMPChanged = new APCXDMPAwaker( xdMapManager );
        xdMPChanged.addAwakee(mirrorAwakee);
        allAwakers.add(xdMPChanged);
        blackedOutAwakers.add(xdMPChanged);

        // This awaker wakes the real awakee and is left out of blackedOutAwakers, so inhibitAwakes
        // never stops it. destroyAwakers still detaches it through allAwakers.
        final APCAwaker xdLSChanged = new APCXDLSAwaker( xdMapManager );
        xdLSChanged.addAwakee(realAwakee);
        allAwakers.add(xdLSChanged);
        
        // Custom awakers wake the real awakee and can be inhibited. Both sets keep their entries
        // after destroyAwakers, which only detaches awakees.
        for (final APCAwaker aw : this.customAwakers) {
            aw.addAwakee(realAwakee);
            allAwakers.add(aw);
            blackedOutAwakers.add(aw);
        }

        ApcCycleInfoSpecificsHook.AwakeHandler.createAwakers(realAwakee, mirrorAwakee);

        if(logger.isLoggable(Level.FINER) ) logger.exiting(className, METHOD_NAME);
    }

    
    @Override
    public void inhibitAwakes()
    {
        if(logger.isLoggable(Level.FINER) ) logger.entering(className, "inhibitAwakes");

        // Only the members of blackedOutAwakers are inhibited. permitAwakes walks the same set, so
        // each inhibit is undone by the matching permit.
        for (final APCAwaker aw : blackedOutAwakers) {
            aw.inhibitAwake();
        }
        ApcCycleInfoSpecificsHook.AwakeHandler.inhibitAwakes();

        if(logger.isLoggable(Level.FINER) ) logger.exiting(className, "inhibitAwakes");
    }

    
    @Override
    public void permitAwakes()
    {
        if(logger.isLoggable(Level.FINER) ) logger.entering(className, "permitAwakes");

        for ( final APCAwaker aw : blackedOutAwakers ) {
            aw.permitAwake();
        }
        ApcCycleInfoSpecificsHook.AwakeHandler.permitAwakes();

        if(logger.isLoggable(Level.FINER) ) logger.exiting(className, "permitAwakes");
    }
    
    @Override
    public void destroyAwakers()
    {
        if(logger.isLoggable(Level.FINER) ) logger.entering(className, "destroyAwakers");

        // Walks allAwakers, so the non-inhibitable awaker is detached too. The sets themselves are
        // not emptied.
        for ( final APCAwaker aw : allAwakers ) {
            aw.removeAllAwakees();
        }

        ApcCycleInfoSpecificsHook.AwakeHandler.destroyAwakers();

        if(logger.isLoggable(Level.FINER) ) logger.exiting(className, "destroyAwakers");
    }
    

    @Override
    public void bottomOfRun() {
        final String METHOD_NAME = "bottomOfRun";
        if(logger.isLoggable(Level.FINER) ) logger.entering(className, METHOD_NAME);

        // remove task handler if it exists
        try
        {
            // The null check makes a second call, or a call after a failed handler construction, a
            // no-op here. If disable throws, the field is not cleared.
            if( null != apcXDTaskHandler ) 
            {
                apcXDTaskHandler.disable();
                apcXDTaskHandler = null;
            }
        }
        catch ( Throwable e )
        {
             FFDCShim.processException(e, fullClassName, "248");
        }

        // After this, justAfterBrain and createAwakers would pass a null manager until the next
        // topOfRun.
        if ( null != xdMapManager )
        {
            xdMapManager.unhook();
            xdMapManager = null;
        }
        // Clearing to null after the loop means a repeated bottomOfRun skips unhooking.
        if ( null != outXDMods ) {
            for ( final APCModifier<APCBrainOnRamp> outXdMod : outXDMods ) {
                    outXdMod.unhook();                    
            }
            outXDMods = null;
        }

        ApcCycleInfoSpecificsHook.bottomOfRun();
        
        if(logger.isLoggable(Level.FINER) ) logger.exiting(className, METHOD_NAME);
    }
    
    
    @Override
    public Collection<APCGateInteractor> getGateInteractors() {
        final String METHOD_NAME = "getGateInteractors";
        if(logger.isLoggable(Level.FINER) ) logger.entering(className, METHOD_NAME);

        // Each configured member becomes one JMX interactor from the local client's ID to that
        // member. For example, the property "cellA,cellB" yields two interactors, and an absent or
        // empty property yields an empty list.
        final List<String> specOfGateNet = getGateNetworkSpec();
        
        //convert strings to gate interactors & return
        final List<APCGateInteractor> retval = GenericsHelpers.newArrayList();
        for(String ind : specOfGateNet) 
        {
            // Reads myGateNetClient directly, which requires an earlier call to getGateNetClient.
            retval.add( new APCGateInteractorJMXImpl(
                myGateNetClient.getMyAPCID(), ind ) );
        }
        
        if(logger.isLoggable(Level.FINER) ) logger.exiting(className, METHOD_NAME, retval);
        return retval;
    }
    
    
    /**
     * On each loop, clear the cached constraints via APCConstraintPruner.
     */
    @Override
    public void topOfLoop() {
        final String METHOD_NAME = "topOfLoop";
        if(logger.isLoggable(Level.FINER) ) logger.entering(className, METHOD_NAME);

        // Runs before each loop so that every loop works from freshly pruned constraints.
        APCConstraintPruner.refreshAll();

        if ( logger.isLoggable( Level.FINER ) )
        {
            logger.logp( Level.FINEST, className, METHOD_NAME, "APCXDTaskProgressTracker="+
                APCEnvironmentHolder.getEnvironment().accessTaskProgressTracker() );
        }

        ApcCycleInfoSpecificsHook.topOfLoop();

        if(logger.isLoggable(Level.FINER) ) logger.exiting(className, METHOD_NAME);
    }
    
    
    /**
     * A value of -1 in either numeric field means no sleep has been recorded.
     * startingBetweenCycleSleep sets all three fields, and endingBetweenCycleSleep resets them.
     */
    private long sleepStartTime = -1;
    private long sleepTimeMS = -1;
    private boolean isFirstSleep = false;
    
    
    @Override
    public void startingBetweenCycleSleep( long sleepTimeMS, boolean isFirstSleep)
    {
        final String METHOD_NAME = "startingBetweenCycleSleep";
        if(logger.isLoggable(Level.FINER) ) logger.entering(className, METHOD_NAME);

        // Wall-clock start time, which endingBetweenCycleSleep compares with the current time to
        // measure how long the sleep lasted.
        sleepStartTime = System.currentTimeMillis();
        this.sleepTimeMS = sleepTimeMS;
        this.isFirstSleep = isFirstSleep;

        ApcCycleInfoSpecificsHook.startingBetweenCycleSleep( sleepTimeMS, isFirstSleep );

        if(logger.isLoggable(Level.FINER) ) logger.exiting(className, METHOD_NAME);
    }

    
    @Override
    public long endingBetweenCycleSleep(boolean awakened) 
    {
        final String METHOD_NAME = "endingBetweenCycleSleep";
        if(logger.isLoggable(Level.FINER) ) logger.entering(className, METHOD_NAME);

        long retval = 0;

        // RealTime token wake-up
        if (awakened && (sleepStartTime >= 0) && (sleepTimeMS >= 0)) 
        {
            // 3*60*1000 is 180000 ms, three minutes. A 300000 ms sleep woken after 240000 ms logs,
            // because more than three minutes passed. The same sleep woken after 60000 ms does not
            // log. A requested 120000 ms sleep logs whenever it is woken, because the request is
            // under three minutes.
            if( !isFirstSleep && ( ((System.currentTimeMillis() - sleepStartTime) > (3*60*1000)) || (sleepTimeMS<(3*60*1000)) ) ) 
            {
                if( logger.isLoggable(Level.INFO) )
                {
                    logger.log(Level.INFO, msgFormatter.formatMessage("PC_RealTimeWakeUp"), new Object[0] );
                }
            }
        }

        // retval is never changed from 0 in this method, so this reset runs on every call and the
        // method returns 0.
        if ( retval <= 0 ) 
        {
            sleepStartTime = -1;
            sleepTimeMS = -1;
            isFirstSleep = false;
        }

        ApcCycleInfoSpecificsHook.endingBetweenCycleSleep( awakened );

        if(logger.isLoggable(Level.FINER) ) logger.exiting(className, METHOD_NAME, retval );
        return retval;
    }

    
    /**
     * Deactivates and unhooks the discovery helper so that it
     * is no longer advised of membership changes.
     */
    @Override
    public void stopRequested() 
    {
        final String METHOD_NAME = "stopRequested";
        if(logger.isLoggable(Level.FINER) ) logger.entering(className, METHOD_NAME);

        try
        {
            // unhook sits in a finally block so it runs even when deactivate throws. That
            // exception then reaches the outer catch for FFDC. discoHelper is not cleared, so a
            // repeat call deactivates and unhooks again.
            if ( discoHelper != null ) {
                try {
                    discoHelper.deactivate();
                } finally {
                    discoHelper.unhook();
                }
            }
        }
        catch ( Throwable e )
        {
            if ( logger.isLoggable( Level.FINEST ) ) {
                logger.logp( 
                    Level.FINEST, className, METHOD_NAME, 
                    "Caught exception calling DiscoveryHelper.deactivate(); exception="+e, e);
            }
            FFDCShim.processException(e, fullClassName, "284");
        }
        ApcCycleInfoSpecificsHook.stopRequested();

        if(logger.isLoggable(Level.FINER) ) logger.exiting(className, METHOD_NAME);
    }  
    
    
    @Override
    public void awakeRequested() {
        ApcCycleInfoSpecificsHook.AwakeHandler.awakeRequested();
    }
    
    
    /** Discovery helper, activated in the constructor. */
    private APCXDDiscoveryHelper discoHelper = null;


    @Override
    public void justAfterBrain(final PlaceMap leftPM, final PlaceMap rightPM) {
        final String METHOD_NAME = "justAfterBrain";
        if(logger.isLoggable(Level.FINER) ) logger.entering(className, METHOD_NAME);
        
        // A new sender is built on every call. It compares the brain's input and output maps using
        // the run's map manager.
        new APCXDPlaceStatsSender( xdMapManager ).sendStats(leftPM, rightPM);

        ApcCycleInfoSpecificsHook.justAfterBrain(leftPM, rightPM);

        if(logger.isLoggable(Level.FINER) ) logger.exiting(className, METHOD_NAME);
    }


    @Override
    public void changesAreNecessary(final PlaceMap leftPM, 
        final PlaceMap rightPM, Pretexts preTexts, final APCChangeMaker changeMakerIn) 
    {
        final String METHOD_NAME = "changesAreNecessary";
        if(logger.isLoggable(Level.FINER) ) logger.entering(className, METHOD_NAME);

        // The dump and the placement log use separate try blocks, so a failure in one does not
        // skip the other. The distinct FFDC probe ids tell them apart.
        try
        {
            final APCXDMapHelper mapHelper = APCXDMapHelper.getInstance();
            if ( mapHelper.isDumpEnabled() )
            {
                // The left map is dumped as the brain's input and the right map as its output.
                mapHelper.dumpFormattedMap( leftPM, "Input", METHOD_NAME );
                mapHelper.dumpFormattedMap( rightPM, "Output", METHOD_NAME );
            }
        }
        catch ( Throwable e )
        {
            if ( logger.isLoggable( Level.FINEST ) ) {
                logger.logp( 
                    Level.FINEST, className, METHOD_NAME, 
                    "Caught exception dumping formatted place map; exception="+e, e);
            }
            FFDCShim.processException(e, fullClassName, "126");
        }
        
        try
        {
            final APCXDMapHelper mapHelper = APCXDMapHelper.getInstance();
            if ( mapHelper.isPlacementLogEnabled() ) 
            {
                mapHelper.logPlacementInput( leftPM, className, METHOD_NAME );
                mapHelper.logPlacementOutput( rightPM, preTexts, className, METHOD_NAME );
            }
        }
        catch ( Throwable e )
        {
            if ( logger.isLoggable( Level.FINEST ) ) {
                // Unlike the other handlers, this logs the failure through an entering call, with
                // the message as its parameter.
                logger.entering( 
                    className, METHOD_NAME, 
                    "Caught exception dumping to placement log; exception="+e);
            }
            FFDCShim.processException(e, fullClassName, "127");
        }

        ApcCycleInfoSpecificsHook.changesAreNecessary(leftPM, rightPM, preTexts, changeMakerIn);

        if(logger.isLoggable(Level.FINER) ) logger.exiting(className, METHOD_NAME);
    }


    @Override
    public void noChangesAreNecessary(final PlaceMap leftPM, 
        final PlaceMap rightPM, final APCChangeMaker changeMakerIn) 
    {
        final String METHOD_NAME = "noChangesAreNecessary";
        if(logger.isLoggable(Level.FINER) ) logger.entering(className, METHOD_NAME);

        try
        {
            final APCXDMapHelper mapHelper = APCXDMapHelper.getInstance();
            if ( mapHelper.isDumpEnabled() )
            {
                mapHelper.dumpFormattedMap( leftPM, "Input", METHOD_NAME );
                // There is no output map to show here, so null is passed for the output dump.
                mapHelper.dumpFormattedMap( null, "Output", METHOD_NAME );
            }
        }
        catch ( Throwable e )
        {
            if ( logger.isLoggable( Level.FINEST ) ) {
                logger.logp( 
                    Level.FINEST, className, METHOD_NAME, 
                    "Caught exception dumping formatted place map; exception="+e, e);
            }
            FFDCShim.processException(e, fullClassName, "126");
        }
        
        try
        {
            final APCXDMapHelper mapHelper = APCXDMapHelper.getInstance();
            if ( mapHelper.isPlacementLogEnabled() )
            {
                mapHelper.logPlacementInput( leftPM, className, METHOD_NAME );
                // Records that placement produced no changes, in place of an output map.
                mapHelper.logPlacementOutputNoChanges( className, METHOD_NAME );
            }
        }
        catch ( Throwable e )
        {
            if ( logger.isLoggable( Level.FINEST ) ) {
                logger.logp( 
                    Level.FINEST, className, METHOD_NAME, 
                    "Caught exception dumping to placement log; exception="+e, e);
            }
            FFDCShim.processException(e, fullClassName, "128");
        }

        ApcCycleInfoSpecificsHook.noChangesAreNecessary(leftPM, rightPM, changeMakerIn);

        if(logger.isLoggable(Level.FINER) ) logger.exiting(className, METHOD_NAME);
    }


    /**
     * Reads the overlapping gate network members from the APC custom property.
     * @return list of gate network member names, empty if none are configured
     */
    private List<String> getGateNetworkSpec()
    {
        // Returns an empty list when the configuration cannot be read or the property is absent or
        // empty.
        final List<String> retval = GenericsHelpers.newArrayList();
        
        // Get APC configuration
        AppPlacementController apcConfiguration = null;
        try 
        {
            // A failure to read the configuration is reported through FFDC and leaves
            // apcConfiguration null, so no members are read.
            apcConfiguration = APCXDConfigAPCSensor.getAPCConfig();
        }
        catch ( Exception e )
        {
            FFDCShim.processException(e, fullClassName, "125");
        }

        if ( null != apcConfiguration )
        {
            final String value = APCXDConfigAPCSensor.getCustomProperty(
                apcConfiguration, GATE_NETWORK_CP, null);
            if ( null != value && value.length() > 0 )
            {
                if ( logger.isLoggable( Level.FINER ) ) {
                    logger.logp(Level.FINEST, className, "getGateNetworkSpec", 
                    " Got gate network members property value: " + value);
                }

                // Entries are not trimmed, so "cellA, cellB" keeps the leading space on " cellB".
                // String.split drops trailing empty strings but keeps inner ones, so "a,,b" yields
                // an empty middle member.
                final String[] gates = value.split(",");
                for (int i = 0; i < gates.length; i++ ) {
                    retval.add(gates[i]);
                }
                
            } else {
                if ( logger.isLoggable( Level.FINER ) ) {
                    logger.logp(Level.FINEST, className, "getGateNetworkSpec", 
                    " No remote gates configured.");
                }
            }
        }
                
        if ( logger.isLoggable( Level.FINER ) ) {
            logger.logp(Level.FINEST, className, "getGateNetworkSpec", 
                 " Got gate network members: " + retval.toString()    );
        }
        
        return retval;
    }

}
