package com.ibm.apc.controller;

import com.ibm.apc.awake.APCAwakee;
import com.ibm.apc.awake.APCAwaker;
import com.ibm.apc.awake.APCAwakerDelay;
import com.ibm.apc.awake.APCAwakerNoDelay;
import com.ibm.apc.changes.APCChangeRet;
import com.ibm.apc.changes.APCChangerMakerImpl;
import com.ibm.apc.changes.APCMultiChangeRet;
import com.ibm.apc.configuration.APCConfiguration;
import com.ibm.apc.controller.constants.APCControllerConstants;
import com.ibm.apc.controller.specifics.APCRunnableSpecifics;
import com.ibm.apc.controller.specifics.APCRunnableSpecificsFakeImpl;
import com.ibm.apc.environment.APCEnvironmentHolder;
import com.ibm.apc.helpers.GenericsHelpers;
import com.ibm.apc.helpers.PrintUtils;
import com.ibm.apc.helpers.ffdc.FFDCShim;
import com.ibm.apc.helpers.modifier.APCModifier;
import com.ibm.apc.placemap.artefacts.Appl;
import com.ibm.apc.placemap.prim.name.PrimInstName;
import com.ibm.apc.vv.mapper.APCXDVVMapManager;
import com.ibm.apc.xd.mapper.APCXDMapManager;
import com.ibm.ws.xd.placement.interfaces.UtilityFunction;

import java.util.Collection;
import java.util.HashSet;
import java.util.logging.Level;
import java.util.logging.Logger;

// Main ControlLoop(TM)
public class APCRunnable
    implements Runnable, APCAwakee
{

    // For the duration of the class
    private static final String fullClassName = APCRunnable.class.getName();
    private static final String className = null;
    private static final String shortClassName = APCRunnable.fullClassName.substring(APCRunnable.fullClassName.lastIndexOf('.')+1);
    private static final Logger logger = Logger.getLogger(APCRunnable.fullClassName, APCControllerConstants.RESOURCE_BUNDLE_NAME);
    
    // Thread handling (set at the beginning of the run() call)
    private volatile boolean amAskedToStop = false;
    private volatile boolean amOffCycle = false;
    private volatile boolean insideSleep = false;
    private volatile boolean isThreadDisturbed = false;
    private volatile boolean currentlyExecing = false;
    /**
     * Set by run() and read by stop() and awake() from other threads, so it is volatile like the
     * flags above.
     */
    private volatile Thread myThread = null;
    
    private final APCRunnableSpecifics specifics;
    

    /*
     * This code serves as the controller for the APC component.
     */
    public APCRunnable(final APCRunnableSpecifics inSpecifics)
    {
        // A null specifics falls back to the fake implementation, so every later specifics call
        // can skip null checks.
        this.specifics = (null != inSpecifics ? inSpecifics : new APCRunnableSpecificsFakeImpl() );
        return;
    }

    /*
     * Main controller loop code
     * 
     * This is the main thread of the APC.
     * NOTE: Currently this is not a truly restartable method! 
     */
    @SuppressWarnings("boxing")
    public void run()
    {
        if (APCRunnable.logger.isLoggable(Level.FINER))
        {
            APCRunnable.logger.entering(APCRunnable.className, "run");
        }

        // Need thread name set first thing.
        this.myThread = Thread.currentThread();
        // The thread is recorded before any sleep, so stop() and awake() can interrupt it during
        // the initial delay.
        this.myThread.setName(APCRunnable.shortClassName);
        
        // Call out to specifics as directed.
        try
        {
            this.specifics.topOfRun();
        }
        catch (final Exception e)
        {
            FFDCShim.processException(e, APCRunnable.fullClassName, "105");
        }

        // Grab configuration, XD mapper, and XDVV mapper helpers.
        if (APCRunnable.logger.isLoggable(Level.FINER))
        {
            APCRunnable.logger.logp(Level.FINER, APCRunnable.className, "run", "Constructing APCXDMap helper.");
        }
        final APCConfiguration apcConfiguration = APCEnvironmentHolder.getEnvironment().getAPCConfiguration();
        
        final APCXDMapManager apcxdMapManager = APCEnvironmentHolder.getEnvironment().getAPCXDMapManager();

        final APCXDVVMapManager apcvvMapManager = APCEnvironmentHolder.getEnvironment().getAPCVVMapManager();

        final Collection<APCConstraintProvider> apcConstraintProviders = APCEnvironmentHolder.getEnvironment().getAPCConstraintProviders();

        // Construct and start up the awakers.
        final Collection<APCAwaker> awakers = GenericsHelpers.newHashSet();
        // Never populated here, so inhibitAwakes() and permitAwakes() only reach the awakers
        // through the specifics callbacks.
        final HashSet<APCAwaker> inhibitedAwakers = GenericsHelpers.newHashSet();
        try
        {
            final APCAwakerNoDelay noDelAwaker = new APCAwakerNoDelay();
            noDelAwaker.addAwakee(this);
            awakers.add(noDelAwaker);
            // The delayed awaker forwards to the no-delay awaker, which then wakes this runnable.
            // The chain is delay, then no-delay, then this.
            final APCAwakerDelay defAwaker = new APCAwakerDelay(apcConfiguration.getConfigChangeWindowLengthMS());
            defAwaker.addAwakee(noDelAwaker);
            awakers.add(defAwaker);
            
            // Call out to specifics as directed.
            try
            {
                this.specifics.createAwakers(noDelAwaker, defAwaker);
            }
            catch (final Exception e)
            {
                FFDCShim.processException(e, APCRunnable.fullClassName, "151");
            }

            // Initial processing delay, gives the system a chance to 'come up' before going to work.
            this.nightNight(apcConfiguration.getInterCycleSleepMS(), "run", true);

            // Run forever (well, unless asked to stop...)
            while (false == this.amAskedToStop)
            {
                if (APCRunnable.logger.isLoggable(Level.FINER))
                {
                    APCRunnable.logger.logp(Level.FINER, APCRunnable.className, "run", "MAPE B iteration starting.");
                }

                // Reset at the top of every iteration so a flag left over from an aborted cycle
                // cannot make awake() ignore requests.
                this.currentlyExecing = false;
                this.isThreadDisturbed = false;
                // If an exception aborts the cycle, this default interval is the one used for the
                // sleep.
                long sleepTimeMS = apcConfiguration.getInterCycleSleepMS(); // Default, in case we get an unexpected exception
                try
                {
                    // Call out to specifics as directed.
                    try
                    {
                        this.specifics.topOfLoop();
                    }
                    catch (final Exception e)
                    {
                        FFDCShim.processException(e, APCRunnable.fullClassName, "179");
                    }
                    
                    // Plumb-in everything that is appropriate to connect to for this cycle.
                    final Collection ceps = this.specifics.getGateInteractors();
                    try
                    {
                        // Each step below has its own catch, so a gate failure does not stop the
                        // cycle from reaching the brain computation.
                        this.specifics.getGateNetClient().replaceListOfRemoteGateEndpoints(ceps);
                    }
                    catch (final Exception ex)
                    {
                        FFDCShim.processException(ex, APCRunnable.fullClassName, "188");
                    }
                    
                    // Open up all the gates again (including our own) and allow people to poke us.
                    try
                    {
                        this.specifics.getGateNetClient().openAllGates(this.specifics.getGateNetServer());
                    }
                    catch (final Exception ex)
                    {
                        FFDCShim.processException(ex, APCRunnable.fullClassName, "194");
                    }
                    
                    // **************************************************
                    // MONITOR 
                    // **************************************************

                    // Build brain input (structures that are needed in string pulling)
                    // NOTE: Do not change this constructor call unless you really know what you are doing!!!
                    final APCBrainOnRamp brainOnRamp = new APCBrainOnRamp(apcxdMapManager, apcvvMapManager, apcConfiguration);

                    // Pull on string.
                    brainOnRamp.goGoGadgetBrain();

                    // **************************************************
                    // OUTBOUND VISITORS
                    // **************************************************
                    // A place to modify things just before they leave APC (if you catch my drift...)
                    final Collection<APCModifier<APCBrainOnRamp>> outboundVisitors =
                        APCEnvironmentHolder.getEnvironment().getXDOutboundMapVisitors(apcxdMapManager);

                    // The finally block unhooks every non-null modifier even if iteration stops
                    // early on a non-runtime exception.
                    try
                    {
                        // Visit for the purposes of modifying the map
                        for (final APCModifier modifier : outboundVisitors)
                        {
                            if (null != modifier)
                            {
                                try
                                {
                                    modifier.visitMap(brainOnRamp);
                                }
                                catch (final RuntimeException e)
                                {
                                    // Just in case something has gone off the rails
                                    FFDCShim.processException(e, APCRunnable.fullClassName, "125");
                                }
                            }
                            else
                            {
                                if (APCRunnable.logger.isLoggable(Level.FINER))
                                {
                                    APCRunnable.logger.logp(
                                        Level.FINER,
                                        APCRunnable.className,
                                        "run",
                                        "WARNING: outboundVisitors contains a null APCModifier!");
                                }
                            }
                        }
                    }
                    finally
                    {
                        // Clean up after the visiting process, regardless of how it plays out
                        for (final APCModifier modifier : outboundVisitors)
                        {
                            if (null != modifier)
                            {
                                modifier.unhook();
                            }
                        }
                    }

                    if (APCRunnable.logger.isLoggable(Level.FINER))
                    {
                        // Print some utility function information.
                        for (final Appl appl : (Collection<Appl>) (Collection) brainOnRamp.getBrainOutput().getApplList())
                        {
                            final UtilityFunction utilityFunction = appl.getUtilityFunction();
                            // Sums the driving demand across all of the application's instances
                            // before asking the utility function for a value.
                            float currentLDsat = 0.0f;
                            for (final PrimInstName primInstName : (Collection<PrimInstName>) (Collection) brainOnRamp.getBrainOutput().getApplInsts(
                                    appl.getName()))
                            {
                                currentLDsat += brainOnRamp.getBrainOutput().getApplInst(primInstName).getDemands().getDemand(
                                    brainOnRamp.getBrainOutput().getExtantDemands().getDrivingLDdemand());
                            }
                            final float util = utilityFunction.getUtility(currentLDsat);
                            APCRunnable.logger.logp(Level.FINER, APCRunnable.className, "run",
                                "Application utility data: appl=" + appl.getName().toString() + ", LDsat=" + currentLDsat + ", utility=" + util);
                        }
                    }

                    // **************************************************
                    // PLANNING
                    // **************************************************

                    // Call out to specifics as directed.
                    try
                    {
                        this.specifics.justAfterBrain(brainOnRamp.getBrainInput(), brainOnRamp.getBrainOutput());
                    }
                    catch (final Exception e)
                    {
                        FFDCShim.processException(e, APCRunnable.fullClassName, "257");
                    }
                    
                    // Create a maker handler entity and see about making some changes.
                    final APCChangeMaker apcChanger =
                        new APCChangeMaker(brainOnRamp.getBrainInput(), brainOnRamp.getBrainOutput(), brainOnRamp.getBrainPretexts());

                    // Set it up.  If this throws an exception then that is it -- we didn't get ready to change anything, so
                    // we have a wasted iteration.
                    apcChanger.compute(); // This will throw an APCException if it has problems computing the changes

                    // Let the wizard specifics have a look at what we are recommending.
                    if (apcChanger.anyChangesAtAllRequired())
                    {
                        // Call out to specifics as directed.
                        try
                        {
                            this.specifics.changesAreNecessary(
                                brainOnRamp.getBrainInput(),
                                brainOnRamp.getBrainOutput(),
                                brainOnRamp.getBrainPretexts(),
                                apcChanger);
                        }
                        catch (final Exception e)
                        {
                            FFDCShim.processException(e, APCRunnable.fullClassName, "272");
                        }

                        // Statement of facts for self-administration
                        apcChanger.logRecomendedChanges();
                        
                        // Just mark what state we are in now.
                        this.currentlyExecing = true;
                        
                        // Stop the awakers from continuing on until we are done here.
                        this.inhibitAwakes(inhibitedAwakers);
                        
                        // Expect to change something. Make it happen. Handle problems if things go awry.
                        try
                        {
                            if (APCRunnable.logger.isLoggable(Level.FINER))
                            {
                                APCRunnable.logger.logp(Level.FINER, APCRunnable.className, "run", "Some changes are required.");
                            }
                            
                            // Call out to engage to try to make some changes...
                            final APCMultiChangeRet ret = apcChanger.engageForChanges();
                            // Sleep selection: changes attempted with no failure use the
                            // after-change sleep. Changes with any failure, and no attempts at
                            // all, both use the inter-cycle sleep.
                            if (ret.anyChangesAttempted())
                            {
                                if (APCRunnable.logger.isLoggable(Level.FINER))
                                {
                                    APCRunnable.logger.logp(Level.FINER, APCRunnable.className, "run", "Some changes were attempted.");
                                }
                                
                                // Wait longer after attempting changes.
                                sleepTimeMS = apcConfiguration.getAfterChangeSleepMS();
                                if (ret.any(APCChangeRet.FAILED))
                                {
                                    if (APCRunnable.logger.isLoggable(Level.FINER))
                                    {
                                        APCRunnable.logger.logp(Level.FINER, APCRunnable.className, "run", "Some changes failed.");
                                    }
                                    
                                    // On failure fall back to the regular inter-cycle sleep.
                                    sleepTimeMS = apcConfiguration.getInterCycleSleepMS();
                                }
                            }
                        }
                        finally
                        {
                            // NOTE: Requires that currentlyExecing is volatile!
                            this.currentlyExecing = false;
                            
                            // Allow the awakers to go back to work again
                            this.permitAwakes(inhibitedAwakers);
                        }
                    }
                    else
                    {
                        // Affirmative no op (i.e., decided that it will do nothing in this case!)
                        if (APCRunnable.logger.isLoggable(Level.FINER))
                        {
                            APCRunnable.logger.logp(Level.FINER, APCRunnable.className, "run", "No changes.");
                        }
                        
                        // Call out to specifics as directed.
                        try
                        {
                            this.specifics.noChangesAreNecessary(
                                brainOnRamp.getBrainInput(),
                                brainOnRamp.getBrainOutput(),
                                apcChanger);
                        }
                        catch (final Exception e)
                        {
                            FFDCShim.processException(e, APCRunnable.fullClassName, "321");
                        }
                    }
                }
                catch (final Exception e)
                {
                    // Log this and soldier on.
                    if (APCRunnable.logger.isLoggable(Level.FINER))
                    {
                        APCRunnable.logger.logp(
                            Level.FINER,
                            APCRunnable.className,
                            "run",
                            "Caught exception in MAPE B loop: " + PrintUtils.getStackTraceStr(e));
                    }

                    // Report the exception to FFDC
                    FFDCShim.processException(e, APCRunnable.fullClassName + "." + "run", "110");
                }

                // **************************************************
                // INTER-ITERATION
                // **************************************************
                
                // Make sure the tasks finish their junk now.
                APCEnvironmentHolder.getEnvironment().accessTaskProgressTracker().flushTracker();
                
                if (APCRunnable.logger.isLoggable(Level.FINER))
                {
                    APCRunnable.logger.logp(Level.FINER, APCRunnable.className, "run", "MAPE B iteration completed.");
                }

                // Just sleep as long as we have been asked to...
                if (false == this.isThreadDisturbed)
                {
                    this.nightNight(sleepTimeMS, "run", false);
                }
                this.isThreadDisturbed = false;
                
                // Means someone said stop while we were off doing stuff
                if (this.amAskedToStop)
                {
                    break;
                }

                // Reset the off-cycle signal if it was set...
                if (true == this.amOffCycle)
                {
                    if (APCRunnable.logger.isLoggable(Level.FINER))
                    {
                        APCRunnable.logger.logp(Level.FINER, APCRunnable.className, "run", "Run-off-cycle flag is set.");
                    }
                    this.amOffCycle = false;
                }
            }
            
            // Log this thing.
            if (APCRunnable.logger.isLoggable(Level.FINER))
            {
                APCRunnable.logger.logp(Level.FINER, APCRunnable.className, "run", "Asked-to-stop flag is set, no more APC iterations.");
            }
        }
        finally
        {
            // We will definitely get here.  We should make sure all of the services get
            // stopped and everything in case we were awaked by some kindly soul

            // Close all the gates down again
            try
            {
                // The close call is skipped when the client reports state 1.
                if (1 != this.specifics.getGateNetClient().getGateState())
                {
                    this.specifics.getGateNetClient().closeAllGates();
                }
                this.specifics.getGateNetServer().dismantleGate();
                
                // Call out to specifics as directed.
                this.specifics.bottomOfRun();
                
                // Destroy the awakers now...
                this.specifics.destroyAwakers();
            }
            catch (final Exception e)
            {
                FFDCShim.processException(e, APCRunnable.fullClassName, "380");
            }
            
            // Make sure even the ones we didn't get to actually created go down.
            for (final APCAwaker awaker : awakers)
            {
                awaker.removeAllAwakees();
            }
            
            // Unhook the map managers.
            if (null != apcvvMapManager)
            {
                apcvvMapManager.unhook();
            }

            if (null != apcxdMapManager)
            {
                apcxdMapManager.unhook();
            }
            
            if (null != apcConfiguration)
            {
                apcConfiguration.unhook();
            }

            if (null != apcConstraintProviders)
            {
                for (final APCConstraintProvider provider : apcConstraintProviders)
                {
                    provider.unhook();
                }
            }
        }
        
        if (APCRunnable.logger.isLoggable(Level.FINER))
        {
            APCRunnable.logger.exiting(APCRunnable.className, "run");
        }
        return;
    }
    
    /*
     * An private-to-instance method for asking the awakers that are under this
     * guy's control to stop timed awakens.  Call this when you are changing placement.
     * 
     * @param inhibitedAwakers the collection of awakers to shut down
     */
    private void inhibitAwakes(final Collection<APCAwaker> inhibitedAwakers)
    {
        // Ask the awakers to keep from awakening us.
        for (final APCAwaker inhibitedAwaker : inhibitedAwakers)
        {
            inhibitedAwaker.inhibitAwake();
        }
        
        // Call out to specifics as directed.
        this.specifics.inhibitAwakes();
        return;
    }
    
    /*
     * An private-to-instance method for asking the awakers that are under this
     * guy's control to restart timed awakens.  Call this when you are done changing placement.
     * 
     * @param inhibitedAwakers the collection of awakers to restart
     */
    private void permitAwakes(final Collection<APCAwaker> inhibitedAwakers)
    {
        // Allow the awakers to awaken us again.
        for (final APCAwaker inhibitedAwaker : inhibitedAwakers)
        {
            inhibitedAwaker.permitAwake();
        }
        
        // Call out to specifics as directed.
        this.specifics.permitAwakes();
        return;
    }
    
    /*
     * An private-to-instance method for calling sleep() and dealing with the hassle.
     * 
     * @param sleepTimeMS the time to sleep for
     * @param callerMethod the method name to use for the Logger
     * @param firstOfRun is this a sleep at the very beginning of a run? (i.e., it is initial sleep, not between-iteration)
     */
    private void nightNight(final long sleepTimeMS, final String callerMethod, final boolean firstOfRun)
    {
        // We start off with no disturbance.
        this.isThreadDisturbed = false;
        // Set before the gates close, so stop() or awake() interrupt the thread even before
        // sleep() is reached.
        this.insideSleep = true;
        boolean wasInterrupted = false;

        // Before putting us to sleep, close all the gates.
        try
        {
            this.specifics.getGateNetClient().closeAllGates();
        }
        catch (final Exception ex)
        {
            FFDCShim.processException(ex, APCRunnable.fullClassName, "454");
        }
        
        // Call out to specifics as directed.  This is typically used to reset things after the observation
        // phase of the just-completed iteration (or initial sleep).
        try
        {
            this.specifics.startingBetweenCycleSleep(sleepTimeMS, firstOfRun);
        }
        catch (final Exception ex)
        {
            FFDCShim.processException(ex, APCRunnable.fullClassName, "460");
        }
        
        // Print out why we are here (and are then going to sleep)
        if (APCRunnable.logger.isLoggable(Level.FINER))
        {
            APCRunnable.logger.logp(Level.FINER, APCRunnable.className, callerMethod, "Next MAPE B iteration fires at " +
                                            PrintUtils.getPrintableTime(sleepTimeMS) + " [inter-iteration delay: " +
                                            PrintUtils.getPrintableInterval(sleepTimeMS) + "].");
        }

        long additionAmountToSleep = 0;
        long thisPassSleepMS = sleepTimeMS;
        // Repeats while specifics ask for more. After an interrupt, specifics still decide whether
        // to sleep again, so an interrupt does not guarantee early return. The first pass sleeps
        // sleepTimeMS; each later pass sleeps the additionAmountToSleep requested by specifics.
        do
        {
            // Be NICE!
            try
            {   
                Thread.sleep(thisPassSleepMS);
            }
            catch (final InterruptedException e)
            {
                if (APCRunnable.logger.isLoggable(Level.FINER))
                {
                    // Means that we were asked to stop or forced to go while we were sitting here (probably).
                    APCRunnable.logger.logp(Level.FINER, APCRunnable.className, callerMethod, "Caught interrupt, stopping sleep.");
                }
                wasInterrupted = true;
            }
            
            // Call out to specifics as directed.
            additionAmountToSleep = this.specifics.endingBetweenCycleSleep(wasInterrupted);
            thisPassSleepMS = additionAmountToSleep;
            if (additionAmountToSleep > 0)
            {
                if (APCRunnable.logger.isLoggable(Level.FINER))
                {
                    APCRunnable.logger.logp(Level.FINER, APCRunnable.className, callerMethod, "Sleeping for another " + PrintUtils.getPrintableInterval(additionAmountToSleep) + ".");
                }
            }
        }
        while (additionAmountToSleep > 0);

        // No longer sleeping.
        this.insideSleep = false;
        return;
    }
    
    /*
     * Asks the APC to stop executing.
     */
    public void stop()
    {
        if (APCRunnable.logger.isLoggable(Level.FINER))
        {
            APCRunnable.logger.logp(Level.FINER, APCRunnable.className, "stop", "Stop triggered.");
        }
        
        // Mark the fact that we have been asked to leave the building.
        this.amAskedToStop = true;
        this.isThreadDisturbed = true;
        
        // Make sure everybody who is hanging around stops
        APCChangerMakerImpl.stop();
        
        // Call out to specifics as directed.
        try
        {
            this.specifics.stopRequested();
        }
        catch (final Exception e)
        {
            FFDCShim.processException(e, APCRunnable.fullClassName, "522");
        }

        // Means we are sleeping right now, go away NOW
        if ((null != this.myThread) && this.insideSleep)
        {
            this.myThread.interrupt();
        }
        return;
    }

    /*
     * This runnable can be disturbed by calling this method in a threadsafe way.  This will
     * cause the next inter-iteration sleep to be skipped.  Calling this method does not have any
     * other effects (unlike awake(), we will not be considering this iteration off-cycle).
     */
    public void prod()
    {
        if (APCRunnable.logger.isLoggable(Level.FINER))
        {
            APCRunnable.logger.logp(Level.FINER, APCRunnable.className, "prod", "Prod triggered.");
        }
        
        // We are disturbed now... OK with me
        this.isThreadDisturbed = true;
        return;
    }

    /*
     * This runnable can be interrupted by calling this method in a threadsafe way.  This will
     * cause the inter-iteration sleep to be *canceled*.  Awake differs from prod in this way:
     * it marks the next iteration as off-cycle and interrupts the thread if it is sleeping.
     */
    public void awake()
    {
        // Only do this if we are not currently executing (meaning that the last iteration
        // did some changes and we don't want another one running in parallel with it).
        if (false == this.currentlyExecing)
        {
            if (APCRunnable.logger.isLoggable(Level.FINER))
            {
                APCRunnable.logger.logp(Level.FINER, APCRunnable.className, "awake", "Awake triggered.");
            }

            // Mark the fact that people here are asking for a recompute of the state.  We must mark 
            // this flag before calling interrupt() otherwise we may not be off cycle.
            this.amOffCycle = true;
            
            // Disturb our thread
            this.isThreadDisturbed = true;
            
            // Call out the specifics as directed.
            this.specifics.awakeRequested();
            
            // Means we are sleeping right now, go away NOW
            if ((null != this.myThread) && this.insideSleep)
            {
                this.myThread.interrupt();
            }
        }
        else
        {
            if (APCRunnable.logger.isLoggable(Level.FINER))
            {
                APCRunnable.logger.logp(Level.FINER, APCRunnable.className, "awake", "Ignoring awake as we are currently executing changes.");
            }
        }

        return;
    }
}
