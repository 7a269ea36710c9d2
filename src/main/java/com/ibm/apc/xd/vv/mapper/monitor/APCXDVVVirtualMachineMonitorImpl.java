/*
 * Keeps a map from VM id to APCVVVirtualMachineImpl, built from VM callbacks of the VVStateSensor,
 * and publishes CREATE, STATE_CHANGE, MODIFY and DELETE events to subscribers. Sensor callbacks
 * only queue tasks on a deferred executor; each task changes the map and the VM object under the
 * WRITE lock, then fires its event after the lock is released. Node and PM callbacks are ignored.
 * The instance is a counted singleton: getInstance increments the helper count and unhook
 * decrements it. reallyUnhook detaches from the sensor, shuts the executor down and clears the
 * instance so a later getInstance builds a new one.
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
import com.ibm.apc.vv.mapper.impl.APCVVVirtualMachineImpl;
import com.ibm.apc.xd.vv.mapper.monitor.constants.APCXDVVMapConstants;
import com.ibm.apc.xd.vv.mapper.monitor.helpers.APCXDVVMonitorHelpers;
import com.ibm.venture.vmshimactivitypublisher.messaging.VMState;
import com.ibm.ws.vm.runtime.Node;
import com.ibm.ws.vm.runtime.PM;
import com.ibm.ws.vm.runtime.VM;
import com.ibm.ws.vm.runtime.VVStateSensor;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Class that keeps a map of the <b>VM</b>s reported by the VV state sensor.
 */

public class APCXDVVVirtualMachineMonitorImpl extends APCPublisher<APCSubscriber<APCVVVirtualMachineImpl>, APCVVVirtualMachineImpl>
		implements APCSingletonHelper.APCSingletonUnhookCallback, APCMonitor<APCVVVirtualMachineImpl>, APCLocker, VVStateSensor.Listener, VVStateSensor.UtilizationListener {

	/**
	 * Full class name for format.
	 */
	private static final String fullClassName = APCXDVVVirtualMachineMonitorImpl.class.getName();
	/**
	 * Short class name for format.
	 */
	private final static String shortClassName = fullClassName.substring(fullClassName.lastIndexOf('.') + 1);

	/**
	 * Class name for logging.
	 */
	private static final String className = null;

	/**
	 * Logger for formatting.
	 */
	private static final Logger logger = Logger.getLogger(fullClassName, APCXDVVMapConstants.RESOURCE_BUNDLE_NAME);

	/**
	 * Singleton instance.
	 */
	private static APCXDVVVirtualMachineMonitorImpl instance = null;

	/**
	 * Singleton helper for unhooking.
	 */
	private static APCSingletonHelper singletonHelper = new APCSingletonHelper();

	/**
	 * Get the instance of this class.
	 * 
	 * @return <b>APCXDVVVirtualMachineMonitorImpl</b>.
	 */
	public static synchronized APCXDVVVirtualMachineMonitorImpl getInstance() {
		// The instance is created lazily on the first call, and the helper is reset with it before
		// any counting happens.
		if (null == instance) {
			instance = new APCXDVVVirtualMachineMonitorImpl();
			singletonHelper.reset(instance);
		}
		// Every call, including the one that creates the instance, increments the helper count,
		// and unhook decrements it again.
		singletonHelper.inc();
		return instance;
	}

	/**
	 * Same counting as getInstance(), and the subscriber is added whether the instance was just
	 * created or already existed.
	 */
	public static synchronized APCXDVVVirtualMachineMonitorImpl getInstance(APCSubscriber<APCVVVirtualMachineImpl> subscriber) {
		APCXDVVVirtualMachineMonitorImpl instance = APCXDVVVirtualMachineMonitorImpl.getInstance();
		instance.addSubscriber(subscriber);
		return instance;
	}

	@Override
	public void unhook() {
		// Locks the class object, the same monitor the static synchronized getInstance methods
		// use, so count changes cannot interleave with instance creation.
		synchronized (APCXDVVVirtualMachineMonitorImpl.class) {
			singletonHelper.dec();
		}
	}

	@Override
	public void reallyUnhook() {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(className, "reallyUnhook");
		}

		// Undoes the constructor: both listener registrations and the client count taken by
		// addClient. The casts pick the matching remove overloads.
		if (null != vvStateSensor) {
			vvStateSensor.remove((VVStateSensor.UtilizationListener) this);
			vvStateSensor.remove((VVStateSensor.Listener) this);

			vvStateSensor.removeClient();
		}

		def.shutdown();
		// Clearing the static reference makes the next getInstance build a fresh monitor with its
		// own sensor registration and executor.
		instance = null;

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(className, "reallyUnhook");
		}
		return;
	}

	/**
	 * VV state sensor.
	 */
	private final VVStateSensor vvStateSensor;

	/**
	 * Map with all known VMs.
	 */
	private final Map<String, APCVVVirtualMachineImpl> vms = GenericsHelpers.newHashMap();

	/**
	 * Deferred executer service.
	 */
	private final APCExecuteDeferred def = new APCExecuteDeferredImpl(shortClassName + "_DEF");

	/**
	 * Default ctor.
	 */
	private APCXDVVVirtualMachineMonitorImpl() {
		super(shortClassName);
		// addClient here is paired with removeClient in reallyUnhook.
		vvStateSensor = VVStateSensor.getInstance();
		vvStateSensor.addClient();

		// The executor is paused while the listeners are added, so tasks queued by callbacks
		// arriving during registration wait until both registrations are done. The finally block
		// unpauses it even if an add throws.
		def.pauseEverything();
		try {
			vvStateSensor.add((VVStateSensor.Listener) this);
			vvStateSensor.add((VVStateSensor.UtilizationListener) this);
		} finally {
			def.unpauseEverything();
		}
	}

	@Override
	public Logger getLogger() {
		return logger;
	}

	@Override
	public String getClassName() {
		return className;
	}

	/**
	 * Returns the live map itself, with no copy, so callers see later changes. The REAL methods
	 * write it only under the WRITE lock.
	 */
	@Override
	public Map<String, APCVVVirtualMachineImpl> getAllNoCopy() {
		return vms;
	}

	// ---------------------------------------------------- Node handling ---

	@Override
	public void add(Node node) {
		// nothing
	}

	@Override
	public void change(Node node) {
		// nothing
	}

	@Override
	public void remove(Node node) {
		// nothing
	}

	// ---------------------------------------------------- VM handling ---

	@Override
	public void add(final VM vvVM) {
		// A newly reported VM goes down the same full-refresh path as a change.
		change(vvVM);
	}

	@Override
	public void change(final VM vvVM) {
		// The callback only enqueues work, so the sensor's calling thread never runs the lock, the
		// map update or subscriber events.
		def.addTask(new Runnable() {
			@Override
			public void run() {
				vmChangedREAL(vvVM);
			}
		});
	}

	@Override
	public void update(final VM vvVM) {
		// Update takes the lighter vmUpdatedREAL path, which normally refreshes only utilization
		// and memory usage.
		def.addTask(new Runnable() {
			@Override
			public void run() {
				vmUpdatedREAL(vvVM);
			}
		});
	}

	@Override
	public void remove(final VM vvVM) {
		def.addTask(new Runnable() {
			@Override
			public void run() {
				vmRemovedREAL(vvVM);
			}
		});
	}

	// ---------------------------------------------------- PM handling ---

	@Override
	public void add(PM pm) {
		// nothing
	}

	@Override
	public void change(PM pm) {
		// nothing
	}

	@Override
	public void update(PM pm) {
		// nothing
	}

	@Override
	public void remove(PM pm) {
		// nothing
	}

	// ---------------------------------------------------------------------------------------------------------------

	public void vmChanged(final VM vvVM) {
		// Public entry that queues the same full refresh as change(VM).
		def.addTask(new Runnable() {
			@Override
			public void run() {
				vmChangedREAL(vvVM);
			}
		});
	}

	/**
	 * Carries the VM object and the two flags that choose the event type out of the locked
	 * section.
	 */
	private static class APCXDVVVMChangeH {
		public APCVVVirtualMachineImpl apcVM = null;
		public boolean isNew = false;
		public boolean isStateChange = false;
	}

	/**
	 * Update VM change.
	 * 
	 * @param vvVM
	 */
	private void vmChangedREAL(final VM vvVM) {

		if (logger.isLoggable(Level.FINER)) {
			logger.entering(className, "vmChangedREAL", vvVM);
		}

		// The id is the map key, and the display name is used only when a new entry is created.
		final String vvvmName = vvVM.getVMId();
		final String vvvmPrintableName = vvVM.getVMDisplayName();
		//
		// make-changes-to-existing-VM-real-quick
		//
		ExecuteReturn<APCXDVVVMChangeH> er = executeUnderLock(APCLockSubtype.WRITE, new Callable<APCXDVVVMChangeH>() {
			public APCXDVVVMChangeH call() throws Exception {
				APCXDVVVMChangeH h = new APCXDVVVMChangeH();
				APCVVVirtualMachineImpl vmImpl = vms.get(vvvmName);
				// An unknown id creates and stores a new entry, so the first sighting of a VM is
				// reported as CREATE.
				if (null == vmImpl) {
					if (logger.isLoggable(Level.FINER)) {
						logger.logp(Level.FINER, APCXDVVVirtualMachineMonitorImpl.className, "vmChangedREAL", "It seems that '" + vvvmName + "' is a new VM.");
					}
					vmImpl = new APCVVVirtualMachineImpl(vvvmName, vvvmPrintableName);
					vms.put(vvvmName, vmImpl);
					h.isNew = true;
				}
				h.apcVM = vmImpl;
				// State and container are captured before the refresh so the comparison below can
				// detect a transition.
				APCThingState oldState = vmImpl.getState();
				String oldContainedBy = vmImpl.getContainedBy();
				changeVMInternals(vmImpl, vvVM);
				APCThingState newState = vmImpl.getState();
				String newContainedBy = vmImpl.getContainedBy();
				// Null-safe container comparison. Old "h1" and new null counts as a change, both
				// null does not, and "h1" to "h2" does.
				if (newState != oldState || (newContainedBy == null ? oldContainedBy != null : !newContainedBy.equals(oldContainedBy))) {
					h.isStateChange = true;
				}
				return h;
			}
		});
		if (er.thrown != null) {
			FFDCShim.processException(er.thrown, fullClassName, "308");
		}

		//
		// inform-observers
		//
		APCVVVirtualMachineImpl impl = null != er.returnVal ? er.returnVal.apcVM : null;
		if (null != impl) {
			APCSubscriber.APCEventType type;
			// CREATE takes priority over STATE_CHANGE, which takes priority over MODIFY. A new VM
			// whose state also moved is reported only as CREATE.
			if (er.returnVal.isNew)
				type = APCSubscriber.APCEventType.CREATE;
			else if (er.returnVal.isStateChange)
				type = APCSubscriber.APCEventType.STATE_CHANGE;
			else
				type = APCSubscriber.APCEventType.MODIFY;
			if (null != type)
				invokeEvent(type, impl);
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(className, "vmChangedREAL", impl);
		}
		return;
	}

	/**
	 * Update VM change.
	 * 
	 * @param vvVM
	 */
	private void vmUpdatedREAL(final VM vvVM) {

		if (logger.isLoggable(Level.FINER)) {
			logger.entering(className, "vmUpdatedREAL", vvVM);
		}

		final String vvvmName = vvVM.getVMId();
		final String vvvmPrintableName = vvVM.getVMDisplayName();
		//
		// make-changes-to-existing-VM-real-quick
		//
		ExecuteReturn<APCXDVVVMChangeH> er = executeUnderLock(APCLockSubtype.WRITE, new Callable<APCXDVVVMChangeH>() {
			public APCXDVVVMChangeH call() throws Exception {
				APCXDVVVMChangeH h = new APCXDVVVMChangeH();
				// Decides between the full copy (changeVMInternals) and the utilization-only copy
				// (updateVMInternals).
				boolean changeContainer = false;

				APCVVVirtualMachineImpl vmImpl = vms.get(vvvmName);
				if (null == vmImpl) {
					if (logger.isLoggable(Level.FINER)) {
						logger.logp(Level.FINER, APCXDVVVirtualMachineMonitorImpl.className, "vmUpdatedREAL", "It seems that '" + vvvmName + "' is a new VM.");
					}
					vmImpl = new APCVVVirtualMachineImpl(vvvmName, vvvmPrintableName);
					vms.put(vvvmName, vmImpl);
					h.isNew = true;
					// A new VM needs the full copy so its limits, state and container are filled
					// in, not just its usage.
					changeContainer = true;

				} else {
					h.isNew = false;

					//
					// let's-see-if-the-state-of-the-container-has-changed
					//
					String oldContainedBy = vmImpl.getContainedBy(); // can be null
					String containerId = vvVM.getContainerId();
					// Only a move between two non-null containers forces the full copy. With old
					// null and new "h2", the condition is false, the light path runs, and the
					// container stays null.
					if (oldContainedBy != null && containerId != null && !oldContainedBy.equals(containerId)) {
						changeContainer = true;
					}
				}
				h.apcVM = vmImpl;

				APCThingState oldState = vmImpl.getState();
				String oldContainedBy = vmImpl.getContainedBy();
				// updateVMInternals sets neither state nor container, so on that path
				// isStateChange stays false.
				if (changeContainer) {
					changeVMInternals(vmImpl, vvVM);
				} else {
					updateVMInternals(vmImpl, vvVM);
				}
				APCThingState newState = vmImpl.getState();
				String newContainedBy = vmImpl.getContainedBy();
				if (newState != oldState || (newContainedBy == null ? oldContainedBy != null : !newContainedBy.equals(oldContainedBy))) {
					h.isStateChange = true;
				}
				return h;
			}
		});
		if (er.thrown != null) {
			FFDCShim.processException(er.thrown, fullClassName, "411");
		}

		//
		// inform-observers
		//
		APCVVVirtualMachineImpl impl = null != er.returnVal ? er.returnVal.apcVM : null;
		if (null != impl) {
			APCSubscriber.APCEventType type;
			if (er.returnVal.isNew) {
				type = APCSubscriber.APCEventType.CREATE;
			} else if (er.returnVal.isStateChange) {
				type = APCSubscriber.APCEventType.STATE_CHANGE;
			} else {
				// Unlike vmChangedREAL, an update that changes neither state nor container fires
				// no event at all.
				type = null;
			}
			if (null != type)
				invokeEvent(type, impl);
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(className, "vmUpdatedREAL", impl);
		}
		return;
	}

	/**
	 * Remove VM.
	 * 
	 * @param vm
	 */
	private void vmRemovedREAL(VM vm) {

		if (logger.isLoggable(Level.FINER)) {
			logger.entering(className, "vmRemovedREAL", vm);
		}
		final String vvvmName = vm.getVMId();
		ExecuteReturn<APCVVVirtualMachineImpl> er = executeUnderLock(APCLockSubtype.WRITE, new Callable<APCVVVirtualMachineImpl>() {
			public APCVVVirtualMachineImpl call() throws Exception {
				// remove returns the previous mapping. An id that was never seen yields null, and
				// then no DELETE event follows.
				APCVVVirtualMachineImpl impl = vms.remove(vvvmName);
				if (null == impl) {
					if (logger.isLoggable(Level.FINER)) {
						logger.logp(Level.FINER, APCXDVVVirtualMachineMonitorImpl.className, "vmRemovedREAL", "Attempted to remove VM '" + vvvmName + "', but we didn't know about it before.");
					}
				} else {
					if (logger.isLoggable(Level.FINER)) {
						logger.logp(Level.FINER, APCXDVVVirtualMachineMonitorImpl.className, "vmRemovedREAL", "Removed VM '" + vvvmName + "'.");
					}
				}
				return impl;
			}
		});
		if (er.thrown != null) {
			FFDCShim.processException(er.thrown, fullClassName, "477");
		}

		APCVVVirtualMachineImpl returnVal = er.returnVal;
		// DELETE is fired after the lock is released, with the object that was removed from the
		// map.
		if (null != returnVal) {
			invokeEvent(APCSubscriber.APCEventType.DELETE, returnVal);
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(className, "vmRemovedREAL", vvvmName);
		}

		return;
	}

	/**
	 * Change VM internals.
	 * 
	 * @param apcVM
	 * @param vvVM
	 */
	private void changeVMInternals(APCVVVirtualMachineImpl apcVM, VM vvVM) {

		// Memory
		apcVM.setTotalMemory(vvVM.getMemSize());

		// Limit, reservation, minimum and shares are copied as reported, with no scaling, unlike
		// CPU utilization.
		apcVM.setCPULimitPercent(vvVM.getLimitCPUPct());
		apcVM.setCPUReservedPercent(vvVM.getReservedCPUPct());
		apcVM.setCPUMinimumPercent(vvVM.getMinAllocatedCPU());
		apcVM.setCPUSharesRelative(vvVM.getSharesCPU());

		VMState.VMStatus status = vvVM.getStatus();
		APCThingState state;
		// Only powered-on, powered-off and paused are mapped, and every other status becomes
		// UNKNOWN.
		switch (status) {
		case STATUS_POWERED_ON:
			state = APCThingState.STARTED;
			break;
		case STATUS_POWERED_OFF:
			state = APCThingState.STOPPED;
			break;
		case STATUS_PAUSED:
			state = APCThingState.PAUSED;
			break;
		default:
			state = APCThingState.UNKNOWN;
			break;
		}
		apcVM.setState(state);

		String containerId = vvVM.getContainerId();
		// The container's type is derived from its id by the helper and stored with it.
		apcVM.setContainedBy(containerId, APCXDVVMonitorHelpers.getTypeOfID(containerId));

		// The full refresh ends with the utilization refresh, so both paths leave usage values
		// current.
		updateVMInternals(apcVM, vvVM);
	}

	/**
	 * Update VM internals.
	 * 
	 * @param apcVM
	 * @param vvVM
	 */
	private void updateVMInternals(APCVVVirtualMachineImpl apcVM, VM vvVM) {
		// The reading is divided by 100, so 45.0 is stored as 0.45f.
		apcVM.setCPUUtilisation((float) (vvVM.getCpuUtil() / 100.0));
		apcVM.setMemoryUsage(vvVM.getMemUsage());
	}

}
