package com.ibm.apc.xd.notification;

import com.ibm.apc.awake.APCAwakee;
import com.ibm.apc.awake.APCAwaker;
import com.ibm.apc.changes.APCChange;
import com.ibm.apc.configuration.APCConfiguration;
import com.ibm.apc.controller.APCChangeMaker;
import com.ibm.apc.environment.APCEnvironment;
import com.ibm.apc.placemap.PlaceMap;
import com.ibm.apc.placemap.changes.pretexts.Pretexts;
import com.ibm.apc.xd.controller.constants.APCXDControllerConstants;

import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class contains specifics for this instance of APC/XD. 
 * The ApcCycleInfoSpecificsHook is a small information gathering
 * class, mostly logging the information.
 * 
 * Each method traces enter/exit and captures data
 * where it is easy to get.
 */
public class ApcCycleInfoSpecificsHook {
    /**
     * When true, every call to getInitialApcCycleInfo first runs ApcCycleInfo.unitTest().
     */
    private static boolean UNIT_TEST = false;
    private static final String fullClassName = ApcCycleInfoSpecificsHook.class.getName();
    private static final String className = "ApcCycleInfoSpecificsHook ";
    private static final Logger logger = Logger.getLogger(fullClassName, APCXDControllerConstants.RESOURCE_BUNDLE_NAME);

    /**
     * Next cycle ID to hand out; the first call gets 1, the second 2, and so on.
     */
    private static long apcCycleID = 1; // starting ID

    /**
     * Shared template created once under the ApcCiMutex lock and cloned for every cycle; it stays
     * null until topOfRun or the fallback in getInitialApcCycleInfo creates it.
     */
    private static ApcCycleInfo globalApcCycleInfo = null;

    
    /**
     * Creates an initialized copy of the global ApcCycleInfo and queues its initial notification.
     * 
     * @param apcEnvironment        The APCEnvironment involved in this specific instance of Autonomous Placement Control (APC).
     * @param apcController         The PlacementNotificationController that sends the notifications.
     * @param mBeanFunctionName     The mBean function name. Please refer to com.ibm.apc.xd.controller.constants.APCXDControllerConstants.
     * @param notificationType      The type of JMX notification.
     * @param targetNames           The target names of the source(s) of the notification.
     * @param notificationSourceName   The name of the source of the notification.
     * @return                      The initialized copy, or null if it could not be created
     */
    public static ApcCycleInfo getInitialApcCycleInfo(APCEnvironment apcEnvironment,
                                                      PlacementNotificationController apcController, 
                                                      String mBeanFunctionName, 
                                                      String notificationType,
                                                      String targetNames, 
                                                      String notificationSourceName) throws Exception {
        // Builds a per-cycle copy of the global template. Any exception during clone or initialize
        // is swallowed, and the caller then gets null.
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(className, className + ".getInitialApcCycleInfo() pnc=" + apcController +
                                      " mBeanFunctionName=" + mBeanFunctionName + " notificationType=" + notificationType);
        }
        
        if (UNIT_TEST)
            ApcCycleInfo.unitTest();
        
    	ApcCycleInfo retval = null;
    	
    	// Post-increment, so this call takes the current value and the next call gets one higher.
    	long thisApcCycleID = apcCycleID++;
    	long apcStartDateMS = System.currentTimeMillis();
    	// Waits up to a minute so the template topOfRun creates, with the real cell name and ID,
    	// is used in place of the placeholder fallback.
    	waitForTopOfRunToInitializeGlobalApcCycleInfo();
    	APCConfiguration apcConf = apcEnvironment.getAPCConfiguration();
		try {
        	// This is the same lock createTheGlobalApcCycleInfo takes, so the null check, the
        	// creation and the clone all see a single instance.
        	synchronized (ApcCycleInfo.ApcCiMutex.class) {
        		// Fallback when topOfRun has not run within the wait: placeholder names, with the
        		// local ID made distinct by the current time in milliseconds.
        		if (globalApcCycleInfo == null)
        			createTheGlobalApcCycleInfo("tmpCellName", "tmpLocalApcId" + System.currentTimeMillis());
        		
            	// setting this up with most of the APCController quantities
            	retval = (ApcCycleInfo) globalApcCycleInfo.clone();
            	// Only the clone is initialized; the global template keeps its own values for
            	// later cycles.
            	retval.initialize(apcEnvironment, apcController, mBeanFunctionName, 
                                  notificationType, thisApcCycleID, apcStartDateMS,
                                  targetNames, notificationSourceName, 
                                  apcConf.getXDOperationTimeoutMS());
            	// Queued under the same lock, so a cycle that ends meanwhile cannot end this copy
            	// before its initial notification.
            	apcController.sendInitialNotification(retval);
            }
    	} catch (Exception e) {
    		// On failure retval stays null; the stack trace is printed only at FINEST.
    		if (logger.isLoggable(Level.FINEST))
    			e.printStackTrace();
    	} finally {
    	    // In finally so the configuration is unhooked whether or not the clone and initialize
    	    // succeeded.
    	    apcConf.unhook();
    	}
    	
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(className, className + ".getInitialApcCycleInfo()");        
        }
        return retval;
    }

    
    /**
     * Returns at once if the template already exists. Otherwise it polls every 5 s until the
     * template appears or about 60 s pass. An interrupt is ignored and the loop keeps polling.
     */
    private static void waitForTopOfRunToInitializeGlobalApcCycleInfo() {
    	// wait up to one minute for topOfRun() to create the global instance
    	if (globalApcCycleInfo == null) {
        	// The deadline is 60000 ms from now. With 5000 ms sleeps that gives about 12 checks,
        	// and the last sleep can overrun the deadline by up to 5 s.
        	long limit = System.currentTimeMillis() + 60000;
        	while ((globalApcCycleInfo == null) && (System.currentTimeMillis() < limit)) {
        		try {
        			Thread.sleep(5000);
        		} catch (InterruptedException ie) {
        		}
        	}
    	}
    }

    
    /**
     * This class contains the hooks for the awake processing.
     */
    public static class AwakeHandler {
        /**
         * The awake hooks only trace entry and exit; they record no data.
         */
        public static void addAwaker(APCAwaker awaker) {
            if (logger.isLoggable(Level.FINER)) {
                logger.entering(className, className + ".addAwaker()");        
            }
        
            if (logger.isLoggable(Level.FINER)) {
                logger.exiting(className, className + ".addAwaker()");        
            }
        }

        public static void awakeRequested() {
            if (logger.isLoggable(Level.FINER)) {
                logger.entering(className, className + ".awakeRequested()");        
            }
        
            if (logger.isLoggable(Level.FINER)) {
                logger.exiting(className, className + ".awakeRequested()");        
            }
        }

        public static void createAwakers(APCAwakee awakee, APCAwakee forwardingAwakee) {
            if (logger.isLoggable(Level.FINER)) {
                logger.entering(className, className + ".createAwakers()");        
            }
        
            if (logger.isLoggable(Level.FINER)) {
                logger.exiting(className, className + ".createAwakers()");
            }
        }

        public static void destroyAwakers() {
            if (logger.isLoggable(Level.FINER)) {
                logger.entering(className, className + ".destroyAwakers()");        
            }
        
            if (logger.isLoggable(Level.FINER)) {
                logger.exiting(className, className + ".destroyAwakers()");        
            }
        }

        public static void inhibitAwakes() {
            if (logger.isLoggable(Level.FINER)) {
                logger.entering(className, className + ".inhibitAwakes()");        
            }
        
            if (logger.isLoggable(Level.FINER)) {
                logger.exiting(className, className + ".inhibitAwakes()");        
            }
        }

        public static void permitAwakes() {
            if (logger.isLoggable(Level.FINER)) {
                logger.entering(className, className + ".permitAwakes()");        
            }
        
            if (logger.isLoggable(Level.FINER)) {
                logger.exiting(className, className + ".permitAwakes()");        
            }
        }
    }	
    
    
    /**
     * This is at the very beginning of the run; it creates the global ApcCycleInfo.
     */
    public static void topOfRun(String cellName, String localApcId) {
        // Creates the global template only if none exists yet, so a later call with different
        // names has no effect. A Throwable is caught so startup continues.
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(className, className + ".topOfRun()");        
        }
        
        try {
        	createTheGlobalApcCycleInfo(cellName, localApcId);
        } catch (Throwable t) {
    		if (logger.isLoggable(Level.FINEST))
    			t.printStackTrace();
        }
        
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(className, className + ".topOfRun()");        
        }
    }

    
    /**
     * Checks again under the lock so two concurrent callers cannot both create a template.
     */
    private static void createTheGlobalApcCycleInfo(String cellName, String localApcId) {
    	synchronized (ApcCycleInfo.ApcCiMutex.class) {
            if (globalApcCycleInfo == null) {
                globalApcCycleInfo = new ApcCycleInfo(cellName, localApcId);
        		// The global flag is set before the object is registered, so it is already marked
        		// when addApcCycleInfo receives it.
        		globalApcCycleInfo.setIsGlobalApcCycleInfo(true);
                ApcCycleInfo.addApcCycleInfo(globalApcCycleInfo);
            }
    	}
    }
	
    
    /**
     * Notification that the APCController stop() method was called.
     */
    public static void stopRequested() {
        // stopRequested and bottomOfRun both call ApcCycleInfo.shutdown, so it can run twice in
        // one run.
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(className, className + ".stopRequested()");        
        }
        
        try {
        	ApcCycleInfo.shutdown();
        } catch (Throwable t) {
    		if (logger.isLoggable(Level.FINEST))
    			t.printStackTrace();
        }
        
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(className, className + ".stopRequested()");        
        }
    }

    
    /**
     * This is at the very end of the run.
     */
    public static void bottomOfRun() {
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(className, className + ".bottomOfRun()");        
        }
        
        try {
        	ApcCycleInfo.shutdown();
        } catch (Throwable t) {
    		if (logger.isLoggable(Level.FINEST))
    			t.printStackTrace();
        }
        
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(className, className + ".bottomOfRun()");        
        }
    }

    
    /**
     * This is just at the top of the running while loop.
     */
    public static void topOfLoop() {
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(className, className + ".topOfLoop()");        
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(className, className + ".topOfLoop()");        
        }
    }

    
    /**
     * The key method for captureing the ApcCycleInfo after the brain has been invoked.
     */
    public static void justAfterBrain(PlaceMap beforePlacementMap, PlaceMap afterPlacementMap) {
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(className, className + ".justAfterBrain()");
        }

        // No pretexts, change maker or change list exist at this point, so nulls are passed with a
        // fixed 300000 ms (5 minute) timeout.
        try {
        	// fixed 300000 ms timeout, no pretexts or changes known yet
            ApcCycleInfo.cycleStarted(300000L, beforePlacementMap, afterPlacementMap, null, null, false, null);
        } catch (Throwable t) {
            if (logger.isLoggable(Level.FINEST))
                t.printStackTrace();
        }
        
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(className, className + ".justAfterBrain()");        
        }
    }

    
    /**
     * The key method for captureing the ApcCycleInfo when the method is executed where the APCBrain finds changes.
     */
    public static void changesAreNecessary(PlaceMap beforePlacementMap, PlaceMap afterPlacementMap, 
                                           Pretexts pretexts, APCChangeMaker apcChangeMaker) {
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(className, className + ".changesAreNecessary()");        
        }

        try {
        	// The timeout is the sum of the per-change timeouts; for example, changes of 60000 and
        	// 120000 ms give 180000. With no changes it stays 0 and the vector is empty.
        	long changeTimeoutMS = 0;
        	boolean isSpecialBeforeFirstCycleSleepTask = false;
        	// Holds the same changes in iteration order for cycleStarted.
        	Vector<APCChange> v = new Vector<APCChange>();
        	for (APCChange chg : apcChangeMaker.getAllChanges()) {
        		v.add(chg);
        		changeTimeoutMS += chg.getChangeTimeoutMS();
        	}
        	ApcCycleInfo.cycleStarted(changeTimeoutMS, 
        	                          beforePlacementMap, afterPlacementMap, 
        	                          pretexts, apcChangeMaker, 
        	                          isSpecialBeforeFirstCycleSleepTask, v);
        } catch (Throwable t) {
            if (logger.isLoggable(Level.FINEST))
                t.printStackTrace();
        }
        
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(className, className + ".changesAreNecessary()");        
        }
    }

    
    /**
     * The 'other' key method for captureing the ApcCycleInfo when the method is executed where the APCBrain finds not changes.
     */
    public static void noChangesAreNecessary(PlaceMap beforePlacementMap, PlaceMap afterPlacementMap, 
                                             APCChangeMaker apcChangeMaker) {
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(className, className + ".noChangesAreNecessary()");        
        }
        
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(className, className + ".noChangesAreNecessary()");        
        }                  
    }

    
    /**
     * This is before APCController putting itself to sleep.
     */
    public static void startingBetweenCycleSleep(long sleepForMS, boolean isSpecialMaintModeStatus) {
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(className, className + ".startingBetweenCycleSleep() goingToSleepForMS=" + sleepForMS +
                                      " isSpecialBeforeFirstCycleSleep=" + isSpecialMaintModeStatus);
        }
        
        // Never assigned after this line, so the exit trace always shows 0.
        long ret = 0;
        try {
        	// Absolute wake time; for example, a current time of 1000 plus a sleep of 30000 gives
        	// 31000.
        	long wakeAtMS = System.currentTimeMillis() + sleepForMS;
            ApcCycleInfo.cycleEnded(wakeAtMS, sleepForMS);
        } catch (Throwable t) {
            if (logger.isLoggable(Level.FINEST))
                t.printStackTrace();
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(className, className + ".startingBetweenCycleSleep() returnCode=" + ret);        
        }
    }

    
    /**
     * The 'startingBetweenCycleSleep' partner for when APCController wakes up.
     */
    public static long endingBetweenCycleSleep(boolean isInterruptedTask) {
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(className, className + ".endingBetweenCycleSleep() wasInterrupted=" + isInterruptedTask);        
        }
        
        // Always 0; this hook only traces.
        long ret = 0;

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(className, className + ".endingBetweenCycleSleep() returnCode=" + ret);        
        }
        
        return ret;
    }

    
}
