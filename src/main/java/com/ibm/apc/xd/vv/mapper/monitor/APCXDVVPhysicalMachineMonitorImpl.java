/*
 * Mirrors the physical machines reported by the VVStateSensor into a map of
 * APCVVPhysicalMachineImpl keyed by PM id, and publishes CREATE, STATE_CHANGE, MODIFY and DELETE
 * events to subscribers. Sensor PM callbacks only queue tasks on a deferred executor. Each queued
 * task then updates the map and machine object under this object's write lock and fires events
 * after the lock is released. The object is a reference-counted singleton: getInstance increments
 * the count and unhook decrements it. reallyUnhook, the unhook callback, detaches the listeners,
 * shuts down the deferred threads and clears the instance. Node and VM callbacks are ignored.
 */
package com.ibm.apc.xd.vv.mapper.monitor;

import com.ibm.apc.helpers.GenericsHelpers;
import com.ibm.apc.helpers.access.APCLocker;
import com.ibm.apc.helpers.deferred.APCExecuteDeferred;
import com.ibm.apc.helpers.deferred.impl.APCExecuteDeferredImpl;
import com.ibm.apc.helpers.ffdc.FFDCShim;
import com.ibm.apc.helpers.singleton.APCSingletonHelper;
import com.ibm.apc.helpers.subscriber.APCMonitor;
import com.ibm.apc.helpers.subscriber.APCPublisher;
import com.ibm.apc.helpers.subscriber.APCSubscriber;
import com.ibm.apc.helpers.thingstate.APCThingState;
import com.ibm.apc.vv.mapper.impl.APCVVPhysicalMachineImpl;
import com.ibm.apc.xd.vv.mapper.monitor.constants.APCXDVVMapConstants;
import com.ibm.ws.vm.runtime.Node;
import com.ibm.ws.vm.runtime.PM;
import com.ibm.ws.vm.runtime.VM;
import com.ibm.ws.vm.runtime.VVStateSensor;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.logging.Level;
import java.util.logging.Logger;

@SuppressWarnings("synthetic-access")
public class APCXDVVPhysicalMachineMonitorImpl
    extends APCPublisher<APCSubscriber<APCVVPhysicalMachineImpl>, APCVVPhysicalMachineImpl>
    implements
        APCSingletonHelper.APCSingletonUnhookCallback,
        APCMonitor<APCVVPhysicalMachineImpl>,
        APCLocker,
        VVStateSensor.Listener,
        VVStateSensor.UtilizationListener {

    //static/instance variables
    private static final String fullClassName =
        APCXDVVPhysicalMachineMonitorImpl.class.getName();
    /**
     * The part after the last dot, e.g. "a.b.Monitor" gives "Monitor"; with no dot lastIndexOf
     * returns -1 and the whole name is kept. It names both the publisher and the deferred
     * executor.
     */
    private static final String shortClassName =
        fullClassName.substring(fullClassName.lastIndexOf('.') + 1);
    /**
     * Always null; this is what getClassName returns and what every logging call here passes as
     * the source class.
     */
    private static final String className = null;
    private static final Logger logger =
        Logger.getLogger(fullClassName, APCXDVVMapConstants.RESOURCE_BUNDLE_NAME);
    
    /**
     * Created lazily by getInstance and set back to null by reallyUnhook, so the next getInstance
     * after that builds a fresh monitor with new sensor registrations.
     */
    private static APCXDVVPhysicalMachineMonitorImpl instance = null;
    
    /**
     * Holds the reference count for the singleton; reset binds it to each newly created instance
     * before the first increment.
     */
    private static APCSingletonHelper singletonHelper = new APCSingletonHelper();
    
    /**
     * Synchronized on the class; every call, including the one that creates the instance,
     * increments the count, so each caller must balance it with one unhook.
     */
    public static synchronized APCXDVVPhysicalMachineMonitorImpl getInstance() {
        if (null == instance) {
            instance = new APCXDVVPhysicalMachineMonitorImpl();
            singletonHelper.reset(instance);
        }
        singletonHelper.inc();
        return instance;
    }
    
    /**
     * Goes through getInstance, so it also takes a count, then registers the subscriber while
     * still holding the class lock.
     */
    public static synchronized APCXDVVPhysicalMachineMonitorImpl getInstance(
        APCSubscriber<APCVVPhysicalMachineImpl> subscriber) {
        APCXDVVPhysicalMachineMonitorImpl instance = APCXDVVPhysicalMachineMonitorImpl.getInstance();
        instance.addSubscriber(subscriber);
        return instance;
    }
    
    /**
     * Decrements under the same class lock that getInstance uses, so a release cannot interleave
     * with creation or an increment.
     */
    public void unhook() {
        synchronized (APCXDVVPhysicalMachineMonitorImpl.class) {
            singletonHelper.dec();
        }
    }
    
    /**
     * Listeners are removed before the executor is shut down, so the sensor stops queuing PM tasks
     * onto def first; removeClient balances the addClient made in the constructor.
     */
    public void reallyUnhook() {
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(className, "reallyUnhook");
        }
        if (null != vvStateSensor) {
            vvStateSensor.remove((VVStateSensor.UtilizationListener)this);
            vvStateSensor.remove((VVStateSensor.Listener)this);
            vvStateSensor.removeClient();
        }

        //now kill the deferred processing threads.
        def.shutdown();
        
        instance = null;
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(className, "reallyUnhook");
        }
    }
    
    //non-static members
    private final VVStateSensor vvStateSensor;
    /**
     * PM id to machine object. It is written only inside the write-locked callables of the REAL
     * methods, and getAllNoCopy hands out this same map.
     */
    private final Map<String,APCVVPhysicalMachineImpl> pms = GenericsHelpers.newHashMap();
    /**
     * Every PM callback funnels through this executor, so sensor threads return at once and the
     * map work runs later on its threads.
     */
    private final APCExecuteDeferred def = new APCExecuteDeferredImpl(shortClassName + "_DEF");

    /**
     * Registers as a sensor client, then adds both listeners while def is paused. A PM callback
     * made during registration only queues a task, and the pause holds those tasks until both
     * registrations finish. The finally unpauses even if an add throws.
     */
    private APCXDVVPhysicalMachineMonitorImpl() {
            super(shortClassName);
            vvStateSensor = VVStateSensor.getInstance();
            vvStateSensor.addClient();
            def.pauseEverything();
            try {
                    vvStateSensor.add((VVStateSensor.Listener)this);
                    vvStateSensor.add((VVStateSensor.UtilizationListener)this);
            } finally {
                    def.unpauseEverything();
            }
    }
    

    public Logger getLogger() {
        return logger;
    }

    public String getClassName() {
        return className;
    }

    /**
     * Returns the live map itself, not a copy, so a reader sees changes that deferred tasks make
     * under the write lock.
     */
    public Map<String,APCVVPhysicalMachineImpl> getAllNoCopy() {
        return pms;
    }

    /**
     * The Node and VM callbacks exist only to satisfy the listener interfaces; only PM events are
     * mirrored.
     */
    public void add(Node node) {
        //blank, because we do nothing...
    }

    public void change(Node node) {
        //blank, because we do nothing...
    }

    public void remove(Node node) {
        //blank, because we do nothing...
    }

    public void add(VM vm) {
        //blank, because we do nothing...
    }

    public void change(VM vm) {
        //blank, because we do nothing...
    }
    
    public void update(VM vm) {
        //blank, because we do nothing...
    }

    public void remove(VM vm) {
        //blank because we do nothing...
    }

    /**
     * A first-seen PM and a changed PM both go through pmChangedREAL, which creates the entry when
     * the id is missing.
     */
    public void add(final PM vvPM) {
        //adding a pm is identical to a change PM.
        this.change(vvPM);
    }

    /**
     * Only queues the work. The task captures the PM reference, so its getters are read when the
     * task runs, not when the callback arrived.
     */
    public void change(final PM vvPM) {
        def.addTask(new Runnable(){
        	public void run() {
        		pmChangedREAL(vvPM);
        	}
        });
    }

    /**
     * Utilisation updates take the lighter path in pmUpdatedREAL rather than the full refresh.
     */
    public void update(final PM vvPM) {
        def.addTask(new Runnable(){
        	public void run() {
        		pmUpdatedREAL(vvPM);
        	}
        });    	
    }

    public void remove(final PM vvPM) {
        def.addTask(new Runnable(){
        	public void run() {
        		pmRemovedREAL(vvPM);
        	}
        });    	
    }
    
    /**
     * Carries the result out of the locked callable: the machine, whether it was just created, and
     * whether its state differs from before. The event is then chosen after the lock is released.
     */
    private static class APCXDVVPMChangeH { //h = helper
        public APCVVPhysicalMachineImpl apcPM = null;
        public boolean isNew = false;
        public boolean isStateChange = false;
    }

    /**
     * Under the write lock it looks the id up, creates and stores a machine if absent, applies the
     * full refresh and compares state before and after. CREATE takes precedence over STATE_CHANGE,
     * which takes precedence over MODIFY, so every full change fires exactly one event. For
     * example, a known PM going from powered on to off gives STATE_CHANGE, while a memory-size
     * change alone gives MODIFY.
     */
    private void pmChangedREAL(final PM vvPM) {
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(className, "pmChangedREAL", vvPM);
        }

    	final String vvpmName = vvPM.getPMId();
    	final String vvpmPrintableName = vvPM.getPMDisplayName();
    	
        APCLocker.ExecuteReturn er =
            executeUnderLock(
                APCLocker.APCLockSubtype.WRITE,
                new Callable<APCXDVVPMChangeH>() {
                    public APCXDVVPMChangeH call() throws Exception {
                        //This little class is returned which indicates if the PM
                        //is a new PM or an updated PM.
                        APCXDVVPMChangeH h = new APCXDVVPMChangeH();
                        
                        APCVVPhysicalMachineImpl apcPM = pms.get(vvpmName);
                        if (null == apcPM) {
                            //it's new
                            if (logger.isLoggable(Level.FINER)) {
                                logger.logp(Level.FINER, className, "pmChangedREAL", "It seems that '" + vvpmName +"' is a new PM.");
                            }
                            apcPM = new APCVVPhysicalMachineImpl(vvpmName, vvpmPrintableName);
                            pms.put(vvpmName, apcPM);
                            h.isNew = true;
                        }
                        h.apcPM = apcPM;

                        APCThingState state = apcPM.getState();
                        changePMInternals(apcPM, vvPM);
                        if (apcPM.getState() != state) {
                            h.isStateChange = true;
                        }
                        
                        return h;
                    }
                });
        // The failure is only reported; the null check on returnVal below means no event fires
        // when the callable produced no result.
        if (er.thrown != null) {
            FFDCShim.processException(er.thrown, fullClassName, "288");
        }
        
        //now we can invoke the subscribers.
        APCVVPhysicalMachineImpl impl =
            null != er.returnVal ? ((APCXDVVPMChangeH) er.returnVal).apcPM : null;
        // Subscribers are invoked outside the lock, so a subscriber that reads the map through the
        // lock cannot deadlock against this task.
        if (null != impl) {
            APCSubscriber.APCEventType type;
            if (((APCXDVVPMChangeH) er.returnVal).isNew) {
                type = APCSubscriber.APCEventType.CREATE;
            } else if (((APCXDVVPMChangeH) er.returnVal).isStateChange) {
                type = APCSubscriber.APCEventType.STATE_CHANGE;
            } else {
                type = APCSubscriber.APCEventType.MODIFY;
            }
            if (null != type) {
                invokeEvent(type, impl);
            }
        }
        
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(className, "pmChangedREAL", impl);
        }
    }

    /**
     * A new PM is created and gets the full refresh. A known PM gets only CPU capacity,
     * utilisation and memory usage, leaving its status and total memory untouched. Only CREATE or
     * STATE_CHANGE is published, so a plain utilisation tick notifies no subscriber.
     */
    private void pmUpdatedREAL(final PM vvPM) {
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(className, "pmUpdatedREAL", vvPM);
        }

    	final String vvpmName = vvPM.getPMId();
    	final String vvpmPrintableName = vvPM.getPMDisplayName();

        APCLocker.ExecuteReturn er =
            executeUnderLock(
                APCLocker.APCLockSubtype.WRITE,
                new Callable<APCXDVVPMChangeH>() {
                    public APCXDVVPMChangeH call() throws Exception {
                        //This little class is returned which indicates if the PM
                        //is a new PM or an updated PM.
                        APCXDVVPMChangeH h = new APCXDVVPMChangeH();

                        APCVVPhysicalMachineImpl apcPM = pms.get(vvpmName);
                        if (null == apcPM) {
                            if (logger.isLoggable(Level.FINER)) {
                                logger.logp(Level.FINER, className, "pmUpdatedREAL", "It seems that '" + vvpmName +"' is a new PM.");
                            }
                            apcPM = new APCVVPhysicalMachineImpl(vvpmName, vvpmPrintableName);
                            pms.put(vvpmName, apcPM);
                            changePMInternals(apcPM, vvPM);
                            h.isNew = true;
                        } else {
                            h.isNew = false;
                        }
                        
                        h.apcPM = apcPM;
                        APCThingState state = apcPM.getState();

                        // The state snapshot was taken after creation, but isNew decides the event
                        // first, so a new PM always yields CREATE.
                        if (h.isNew) {
                        	changePMInternals(apcPM, vvPM);
                        } else {
                        	//known PMs only take the CPU speed and the utilisation figures
                        	changePMInternalsCPU(apcPM, vvPM);
	                        updatePMInternals(apcPM, vvPM);
                        }
                        if (apcPM.getState() != state) {
                            h.isStateChange = true;
                        }
                        
                        return h;
                    }
                });
        if (er.thrown != null) {
            FFDCShim.processException(er.thrown, fullClassName, "377");
        }
        
        APCVVPhysicalMachineImpl impl =
            null != er.returnVal ? ((APCXDVVPMChangeH) er.returnVal).apcPM : null;
        
        if (null != impl) {
            APCSubscriber.APCEventType type;
            if (((APCXDVVPMChangeH) er.returnVal).isNew) {
                type = APCSubscriber.APCEventType.CREATE;
            } else if (((APCXDVVPMChangeH) er.returnVal).isStateChange) {
                type = APCSubscriber.APCEventType.STATE_CHANGE;
            } else {
                // A null type skips the invokeEvent call below.
                type = null;
            }
            if (null != type) {
                invokeEvent(type, impl);
            }
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(className, "pmUpdatedREAL", impl);
        }
    }

    /**
     * The entry is removed under the write lock. DELETE fires only if the id was known; removing
     * an unknown id just logs and publishes nothing.
     */
    private void pmRemovedREAL(final PM pm) {    	
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(className, "pmRemovedREAL", pm);
        }
        
        final String vvpmName = pm.getPMId();
        
        APCLocker.ExecuteReturn er =
            executeUnderLock(
                APCLocker.APCLockSubtype.WRITE,
                new Callable<APCVVPhysicalMachineImpl>() {
                    public APCVVPhysicalMachineImpl call() throws Exception {
                        APCVVPhysicalMachineImpl impl = pms.remove(vvpmName);
                        if (null == impl) {
                            if (logger.isLoggable(Level.FINER)) {
                                logger.logp(Level.FINER, className, "pmRemovedREAL", "Attempted to remove PM '" + vvpmName + "', but we didn't know about it before.");
                            }
                        } else {
                            if (logger.isLoggable(Level.FINER)) {
                                logger.logp(Level.FINER, className, "pmRemovedREAL", "Removed PM '" + vvpmName + "'.");
                            }
                        }
                        return impl;
                    }
                });
        if (er.thrown != null) {
            FFDCShim.processException(er.thrown, fullClassName, "443");
        }
        
        // The callable returns the removed machine or null, so this cast matches what the callable
        // produces.
        APCVVPhysicalMachineImpl returnVal = (APCVVPhysicalMachineImpl) er.returnVal;
        if (returnVal != null) {
            invokeEvent(APCSubscriber.APCEventType.DELETE, returnVal);
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(className, "pmRemovedREAL", vvpmName);
        }
    }

    //this method is in a lock...
    private void changePMInternals(
        APCVVPhysicalMachineImpl impl,
        PM pm) {
        if (logger.isLoggable(Level.FINEST)) {
            logger.log(Level.FINEST, "APCVVPhysicalMachineImpl.changePMInternals(): displayName=" + pm.getPMDisplayName() + ", vvPM.getPotentialCpuSpeed()=" + pm.getPotentialCpuSpeed() + ", vvPM.getCpuSpeed()=" + pm.getCPUSpeed() + ", acpPM.getTotalCPU=" + impl.getTotalCPU());
        }
        // Total memory comes straight from the PM. Total CPU uses the potential speed unless that
        // is -1, in which case the current speed is used: potential -1 with speed 2400 gives 2400,
        // and potential 3000 gives 3000.
        impl.setTotalMemory(pm.getMemSize());
        float potentialCpuSpeed;
        if (pm.getPotentialCpuSpeed() != -1) {
            potentialCpuSpeed = pm.getPotentialCpuSpeed();
        } else {
            potentialCpuSpeed = pm.getCPUSpeed();
        }
        impl.setTotalCPU(potentialCpuSpeed);

        APCThingState newState;
        APCThingState state = APCThingState.STARTED;
        // Powered on, off and paused map to STARTED, STOPPED and PAUSED; every other status
        // becomes UNKNOWN.
        switch (pm.getStatus()) {
            case STATUS_POWERED_ON:
                newState = APCThingState.STARTED;
                break;
            case STATUS_POWERED_OFF:
                newState = APCThingState.STOPPED;
                break;
            case STATUS_PAUSED:
                newState = APCThingState.PAUSED;
                break;
            default:
                newState = APCThingState.UNKNOWN;
                break;
        }
        
        impl.setState(newState);
        
        // Ends with the utilisation refresh, so a full change also brings the usage figures up to
        // date.
        updatePMInternals(impl, pm);
    }

    //this method is in a lock
    private void changePMInternalsCPU(
        APCVVPhysicalMachineImpl impl,
        PM pm) {
        if (logger.isLoggable(Level.FINE)) {
            logger.log(Level.FINE, "APCVVPhysicalMachineImpl.changePMInternalsCPU(apcPM, vvPM): displayName=" + pm.getPMDisplayName() + ", vvPM.getPotentialCpuSpeed()=" + pm.getPotentialCpuSpeed() + ", vvPM.getCpuSpeed()=" + pm.getCPUSpeed() + ", acpPM.getTotalCpu=" + impl.getTotalCPU());
        }
        // Unlike changePMInternals there is no fallback to the current speed; a potential of -1
        // keeps the previously stored total CPU.
        if (pm.getPotentialCpuSpeed() != -1) {
            impl.setTotalCPU(pm.getPotentialCpuSpeed());
        }
    }

    //this method is in a lock...
    private void updatePMInternals(
        APCVVPhysicalMachineImpl apcPM,
        PM vvPM) {
        // CPU utilisation is treated as a percentage and stored as a fraction, e.g. 75 becomes
        // 0.75; the division is done in double and then narrowed to float.
        apcPM.setCPUUtilisation((float)(vvPM.getCpuUtil() / 100.0));
        apcPM.setMemoryUsage(vvPM.getMemUsage());
    }

}
