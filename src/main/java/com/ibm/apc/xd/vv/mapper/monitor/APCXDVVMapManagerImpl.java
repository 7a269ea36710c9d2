/*
 * Builds maps of nodes, virtual machines and physical machines from three monitors held by one
 * shared instance. getInstance creates that instance on first use and counts each caller, unhook
 * takes a count back, and reallyUnhook detaches everything and clears the instance. Events from
 * each monitor reach a private subscriber and are passed on, under this object's monitor, to every
 * listener registered for that kind. A new listener can also ask for a replay of what already
 * exists. Registered map modifiers are grouped by type and run on fresh maps, which may be built
 * only while holding write access through the stacked lock this class delegates to.
 */
package com.ibm.apc.xd.vv.mapper.monitor;

import com.ibm.apc.environment.APCEnvironmentHolder;
import com.ibm.apc.helpers.APCNamedThreadFactory;
import com.ibm.apc.helpers.GenericsHelpers;
import com.ibm.apc.helpers.access.APCLocker;
import com.ibm.apc.helpers.access.impl.APCLockerStackedImpl;
import com.ibm.apc.helpers.modifier.APCModifier;
import com.ibm.apc.helpers.singleton.APCSingletonHelper;
import com.ibm.apc.helpers.subscriber.APCArtefact;
import com.ibm.apc.helpers.subscriber.APCListener;
import com.ibm.apc.helpers.subscriber.APCMonitor;
import com.ibm.apc.helpers.subscriber.APCSubscriber;
import com.ibm.apc.vv.mapper.APCVVMap;
import com.ibm.apc.vv.mapper.APCVVNode;
import com.ibm.apc.vv.mapper.APCVVPhysicalMachine;
import com.ibm.apc.vv.mapper.APCVVVirtualMachine;
import com.ibm.apc.vv.mapper.APCXDVVMapManager;
import com.ibm.apc.vv.mapper.impl.APCVVMapImpl;
import com.ibm.apc.vv.mapper.impl.APCVVNodeImpl;
import com.ibm.apc.vv.mapper.impl.APCVVPhysicalMachineImpl;
import com.ibm.apc.vv.mapper.impl.APCVVVirtualMachineImpl;
import com.ibm.apc.xd.vv.mapper.monitor.constants.APCXDVVMapConstants;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

public class APCXDVVMapManagerImpl
implements APCSingletonHelper.APCSingletonUnhookCallback, APCXDVVMapManager {

	private static final String fullClassName = APCXDVVMapManagerImpl.class.getName();
	/**
	 * Keeps the text after the last dot, so com.ibm.apc.xd.vv.mapper.monitor.APCXDVVMapManagerImpl
	 * gives APCXDVVMapManagerImpl, which names the replay threads, the stacked lock and the
	 * toString output.
	 */
	private static final String shortClassName = fullClassName.substring(fullClassName.lastIndexOf('.') + 1);
	private static final String className = null;
	private static final Logger logger = Logger.getLogger(fullClassName, APCXDVVMapConstants.RESOURCE_BUNDLE_NAME);

	/**
	 * Obtained in the constructor by handing each monitor its subscriber; the same objects are
	 * also the lockers stacked into lock and used for replays.
	 */
	private final APCXDVVNodeMonitorImpl vvNodeMonitor;
	private final APCXDVVVirtualMachineMonitorImpl vvVMMonitor;
	private final APCXDVVPhysicalMachineMonitorImpl vvPMMonitor;

	private final APCSubscriber<APCVVNodeImpl> vvNodeSubscriber;
	private final APCSubscriber<APCVVVirtualMachineImpl> vvVMSubscriber;
	private final APCSubscriber<APCVVPhysicalMachineImpl> vvPMSubscriber;

	private final APCLocker lock;

	/**
	 * Hash sets, so registering one listener twice keeps a single entry and the second add returns
	 * false. They are read and changed only inside methods synchronized on this object.
	 */
	private final Collection<APCListener<APCVVNode>> vvNodeListeners = GenericsHelpers.newHashSet();
	private final Collection<APCListener<APCVVVirtualMachine>> vvVMListeners = GenericsHelpers.newHashSet();
	private final Collection<APCListener<APCVVPhysicalMachine>> vvPMListeners = GenericsHelpers.newHashSet();

	/**
	 * Used only to run replay tasks, so a subscribe call does not run the replay itself.
	 */
	private final ExecutorService currentExecutor = Executors.newCachedThreadPool(new APCNamedThreadFactory(shortClassName));

	/**
	 * Both are guarded by the class lock in getInstance and unhook.
	 */
	private static APCXDVVMapManagerImpl instance = null;
	private static APCSingletonHelper singletonHelper = new APCSingletonHelper();

	/**
	 * The first call creates the instance and resets the helper to it; every call, the first
	 * included, adds one to the helper's count, and unhook takes one back.
	 */
	public static synchronized APCXDVVMapManagerImpl getInstance() {

		if (null == instance) {
			instance = new APCXDVVMapManagerImpl();
			singletonHelper.reset(instance);
		}
		singletonHelper.inc();

		return instance;
	}

	public void unhook() {
		synchronized (APCXDVVMapManagerImpl.class) {
			singletonHelper.dec();
		}
	}

	/**
	 * Stops new input first: subscribers are removed so no more monitor events reach the listener
	 * sets, then every modifier is unhooked and listeners are told and dropped, and only then are
	 * the monitors unhooked. Clearing instance makes a later getInstance build a fresh manager.
	 */
	public void reallyUnhook() {

		if (logger.isLoggable(Level.FINER)) {
			logger.entering(className, "reallyUnhook");
		}

		if (null != vvNodeMonitor) {
			vvNodeMonitor.removeSubscriber(vvNodeSubscriber);
		}
		if (null != vvVMMonitor) {
			vvVMMonitor.removeSubscriber(vvVMSubscriber);
		}
		if (null != vvPMMonitor) {
			vvPMMonitor.removeSubscriber(vvPMSubscriber);
		}

		for (Iterator<List<APCModifier<APCVVMap>>> ii = toVisit.values().iterator(); ii.hasNext();) {
			for (APCModifier<APCVVMap> lc : ii.next()) {
				lc.unhook();
			}
		}

		reallyDisconnectAllListeners();

		if (null != vvNodeMonitor) {
			vvNodeMonitor.unhook();
		}
		if (null != vvVMMonitor) {
			vvVMMonitor.unhook();
		}
		if (null != vvPMMonitor) {
			vvPMMonitor.unhook();
		}

		instance = null;

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(className, "reallyUnhook");
		}
	}

	/**
	 * Each listener is told before its set is cleared, and holding this object's monitor keeps
	 * subscribe and event delivery away from the sets meanwhile.
	 */
	private synchronized void reallyDisconnectAllListeners() {

		for (Iterator<APCListener<APCVVNode> > ii = vvNodeListeners.iterator(); ii.hasNext();) {
			APCListener<APCVVNode> lc = ii.next();
			lc.youAreBeingDisconnected();
		}
		vvNodeListeners.clear();

		for (Iterator<APCListener<APCVVVirtualMachine> > ii = vvVMListeners.iterator(); ii.hasNext();) {
			APCListener<APCVVVirtualMachine> lc = ii.next();
			lc.youAreBeingDisconnected();
		}
		vvVMListeners.clear();

		for (Iterator<APCListener<APCVVPhysicalMachine> > ii = vvPMListeners.iterator(); ii.hasNext();) {
			APCListener<APCVVPhysicalMachine> lc = ii.next();
			lc.youAreBeingDisconnected();
		}
		vvPMListeners.clear();

	}

	// Replays every artefact already known to the monitor as a CREATE event to a new listener.
	private class APCXDVVMapManagerInitialRunnable <T extends APCArtefact> implements Callable<Void> {

		private final APCListener<T> listener;
		private final APCMonitor<? extends T> monitor;
		/**
		 * The callers pass the monitor itself here, so the replay iterates that monitor's values
		 * under its own read lock.
		 */
		private final APCLocker locker;

		public APCXDVVMapManagerInitialRunnable(APCListener<T> listener, APCMonitor<? extends T> monitor, APCLocker locker) {
			this.listener = listener;
			this.monitor = monitor;
			this.locker = locker;
		}

		public Void call() throws Exception {

			// If read access is refused the listener gets no replay and the task still returns
			// null; the finally releases only access that was gained.
			if (locker.gainAccess(APCLocker.APCLockSubtype.READ)) {
				try {
					for (T out : monitor.getAllNoCopy().values()) {
						listener.event(APCSubscriber.APCEventType.CREATE, out);
					}
				} finally {
					locker.relinquishAccess(APCLocker.APCLockSubtype.READ);
				}
			}
			return null;
		}

	}


	/**
	 * Replay is queued only when the listener is newly added and wantPrevious is true; a second
	 * subscribe of the same listener with true sends nothing. The replay runs on a pool thread,
	 * outside this object's monitor.
	 */
	public synchronized void subscribeNode(APCListener<APCVVNode> lc, boolean wantPrevious) {
		if (vvNodeListeners.add(lc) && wantPrevious) {
			APCXDVVMapManagerInitialRunnable<APCVVNode> runnable
			= new APCXDVVMapManagerInitialRunnable<APCVVNode> (lc, vvNodeMonitor, vvNodeMonitor);
			currentExecutor.submit(runnable);
		}
	}

	/**
	 * Removing an unregistered listener does nothing, and unlike reallyUnhook no disconnect
	 * callback is sent.
	 */
	public synchronized void unsubscribeNode(APCListener<APCVVNode> lc) {
		vvNodeListeners.remove(lc);
	}

	/**
	 * Same rule as subscribeNode, for virtual-machine listeners.
	 */
	public synchronized void subscribeVM(APCListener<APCVVVirtualMachine> lc, boolean wantPrevious) {
		if (vvVMListeners.add(lc) && wantPrevious) {
			APCXDVVMapManagerInitialRunnable<APCVVVirtualMachine> runnable
			= new APCXDVVMapManagerInitialRunnable<APCVVVirtualMachine> (lc, vvVMMonitor, vvVMMonitor);
			currentExecutor.submit(runnable);
		}
	}

	public synchronized void unsubscribeVM(APCListener<APCVVVirtualMachine> lc) {
		vvVMListeners.remove(lc);
	}

	/**
	 * Same rule as subscribeNode, for physical-machine listeners.
	 */
	public synchronized void subscribePM(APCListener<APCVVPhysicalMachine> lc, boolean wantPrevious) {
		if (vvPMListeners.add(lc) && wantPrevious) {
			APCXDVVMapManagerInitialRunnable<APCVVPhysicalMachine> runnable
			= new APCXDVVMapManagerInitialRunnable<APCVVPhysicalMachine> (lc, vvPMMonitor, vvPMMonitor);

			currentExecutor.submit(runnable);
		}
	}

	public synchronized void unsubscribePM(APCListener<APCVVPhysicalMachine> lc) {
		vvPMListeners.remove(lc);
	}


	/**
	 * Modifiers grouped by the type each reports, filled once in the constructor; within a type
	 * they keep the order the environment supplied them.
	 */
	private final Map<APCModifier.APCModifierType, List<APCModifier<APCVVMap>>> toVisit = GenericsHelpers.newTreeMap();

	private APCXDVVMapManagerImpl() {

		synchronized (this) {

			if (logger.isLoggable(Level.FINER)) {
				logger.entering(className, "APCXDVVMapManagerImpl");
			}

			Collection<APCModifier<APCVVMap>> lcs
				= APCEnvironmentHolder.getEnvironment().getVVMapVisitors(this);
			for (APCModifier<APCVVMap> lc: lcs) {
				APCModifier.APCModifierType forType = lc.getTypeOfModifier();
				List<APCModifier<APCVVMap>> setToAdd = toVisit.get(forType);
				// The first modifier of a type creates that type's list; later ones append to it.
				if (null == setToAdd) {
					setToAdd = GenericsHelpers.newArrayList();
					toVisit.put(forType, setToAdd);
				}
				setToAdd.add(lc);
			}

			// Subscribers must exist before the monitors are fetched, because each monitor's
			// getInstance receives one.
			vvNodeSubscriber = new VVNodeSubs();
			vvVMSubscriber = new VVVMSubs();
			vvPMSubscriber = new VVPMSubs();

			vvNodeMonitor = APCXDVVNodeMonitorImpl.getInstance(vvNodeSubscriber);
			vvVMMonitor = APCXDVVVirtualMachineMonitorImpl.getInstance(vvVMSubscriber);
			vvPMMonitor = APCXDVVPhysicalMachineMonitorImpl.getInstance(vvPMSubscriber);

			// Lists the lockers physical machine, virtual machine, node; all the lock methods of
			// this class forward to this stacked locker.
			lock = new APCLockerStackedImpl(shortClassName,
				new APCLocker[] {vvPMMonitor, vvVMMonitor, vvNodeMonitor});

			if (logger.isLoggable(Level.FINER)) {
				logger.exiting(className, "APCXDVVMapManagerImpl");
			}
		}
	}

	/**
	 * Builds a fresh map over the three monitors and runs every modifier on it, type by type in
	 * toVisit's iteration order. The caller must already hold write access; otherwise it logs and
	 * throws before any map is built.
	 */
	public APCVVMap applyMapVisitors() {

		if (logger.isLoggable(Level.FINER)) {
			logger.entering(className, "applyMapVisitors");
		}

		if (! doesCurrentThreadHaveWriteAccess()) {
			if (logger.isLoggable(Level.FINER)) {
				logger.logp(Level.FINER, className, "applyMapVisitors",
						"INTERNAL ERROR: Current thread does not have write access to monitor, urk.");
			}
			throw new ClassCastException("INTERNAL ERROR: Current thread does not have write access to monitor, urk.");
		}

		APCVVMapImpl ret = new APCVVMapImpl(vvNodeMonitor, vvVMMonitor, vvPMMonitor);
		for (Iterator<List<APCModifier<APCVVMap>>> ii = toVisit.values().iterator(); ii.hasNext();) {
			for (APCModifier<APCVVMap> lc : ii.next()) {
				lc.visitMap(ret);
			}
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(className, "applyMapVisitors");
		}

		return ret;
	}
	/**
	 * Like applyMapVisitors but runs only the STRUCTURE modifiers; if none are registered the map
	 * is returned unvisited.
	 */
	public APCVVMap applyMapStructureOnlyVisitors() {

		if (logger.isLoggable(Level.FINER)) {
			logger.entering(className, "applyMapStructureOnlyVisitors");
		}

		if (! doesCurrentThreadHaveWriteAccess()) {
			if (logger.isLoggable(Level.FINER)) {
				logger.logp(Level.FINER, className, "applyMapStructureOnlyVisitors",
						"INTERNAL ERROR: Current thread does not have write access to monitor, urk.");
			}
			throw new ClassCastException("INTERNAL ERROR: Current thread does not have write access to monitor, urk.");
		}

		APCVVMapImpl ret = new APCVVMapImpl(vvNodeMonitor, vvVMMonitor, vvPMMonitor);

		List<APCModifier<APCVVMap>> lcs = toVisit.get(APCModifier.APCModifierType.STRUCTURE);
		if (null != lcs) {
			for (APCModifier<APCVVMap> lc: lcs) {
				lc.visitMap(ret);
			}
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(className, "applyMapStructureOnlyVisitors");
		}

		return ret;
	}
	/**
	 * Unlike the two methods above, this checks no write access and runs no modifiers.
	 */
	public APCVVMap applyNoVisitors() {

		if (logger.isLoggable(Level.FINER)) {
			logger.entering(className, "applyNoVisitors");
		}

		APCVVMapImpl ret = new APCVVMapImpl(vvNodeMonitor, vvVMMonitor, vvPMMonitor);

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(className, "applyNoVisitors");
		}

		return ret;

	}

	/**
	 * This and the locking methods below forward directly to the stacked locker over the three
	 * monitors.
	 */
	public String getMediatorName() {
		return lock.getMediatorName();
	}

	public <Q> APCLocker.ExecuteReturn<Q> executeUnderLock(APCLocker.APCLockSubtype st, Callable<Q> chore) {
		return lock.executeUnderLock(st, chore);
	}
	public boolean gainAccess(APCLocker.APCLockSubtype st, long timeout, TimeUnit unit) {
		return lock.gainAccess(st, timeout, unit);
	}
	public boolean gainAccess(APCLocker.APCLockSubtype st) {
		return lock.gainAccess(st);
	}
	public boolean relinquishAccess(APCLocker.APCLockSubtype st) {
		return lock.relinquishAccess(st);
	}
	public boolean doesCurrentThreadHaveWriteAccess() {
		return lock.doesCurrentThreadHaveWriteAccess();
	}

	/**
	 * Asks for every event type and forwards each event to pushUpVVNodeNotification; VVVMSubs and
	 * VVPMSubs do the same for their kinds.
	 */
	private class VVNodeSubs implements APCSubscriber<APCVVNodeImpl> {
		public APCEventNeed interested(APCEventType typeOfEvent) {
			return APCSubscriber.APCEventNeed.YES;
		}

		public void notification(APCEvent<APCVVNodeImpl> notification) {
			pushUpVVNodeNotification(notification);
		}
	}

	/**
	 * Synchronized so subscribe and unsubscribe from other threads wait until delivery ends; each
	 * listener gets the monitor's event type and object as received.
	 */
	private synchronized void pushUpVVNodeNotification(APCSubscriber.APCEvent<APCVVNodeImpl> notification) {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(className, "pushUpVVNodeNotification", notification);
		}

		for (Iterator<APCListener<APCVVNode>> ii = vvNodeListeners.iterator(); ii.hasNext();) {
			APCListener<APCVVNode> lc = ii.next();
			lc.event(notification.getEventType(), notification.getThing());
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(className, "pushUpVVNodeNotification", notification);
		}
	}

	private class VVVMSubs implements APCSubscriber<APCVVVirtualMachineImpl> {
		public APCEventNeed interested(APCEventType typeOfEvent) {
			return APCSubscriber.APCEventNeed.YES;
		}
		public void notification(APCEvent<APCVVVirtualMachineImpl> notification) {
			pushUpVVVMNotification(notification);
		}
	}

	/**
	 * Same delivery as pushUpVVNodeNotification, for virtual-machine listeners.
	 */
	private synchronized void pushUpVVVMNotification(APCSubscriber.APCEvent<APCVVVirtualMachineImpl> notification) {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(className, "pushUpVVVMNotification", notification);
		}

		for (Iterator<APCListener<APCVVVirtualMachine>> ii = vvVMListeners.iterator(); ii.hasNext();) {
			APCListener<APCVVVirtualMachine> lc = ii.next();
			lc.event(notification.getEventType(), notification.getThing());
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(className, "pushUpVVVMNotification", notification);
		}
	}



	private class VVPMSubs implements APCSubscriber<APCVVPhysicalMachineImpl> {
		public APCEventNeed interested(APCEventType typeOfEvent) {
			return APCSubscriber.APCEventNeed.YES;
		}

		public void notification(APCEvent<APCVVPhysicalMachineImpl> notification) {
			pushUpVVPMNotification(notification);
		}
	}

	/**
	 * Same delivery as pushUpVVNodeNotification, for physical-machine listeners.
	 */
	private synchronized void pushUpVVPMNotification(APCSubscriber.APCEvent<APCVVPhysicalMachineImpl> notification) {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(className, "pushUpVVPMNotification", notification);
		}

		for (Iterator<APCListener<APCVVPhysicalMachine>> ii = vvPMListeners.iterator(); ii.hasNext();) {
			APCListener<APCVVPhysicalMachine> lc = ii.next();
			lc.event(notification.getEventType(), notification.getThing());
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(className, "pushUpVVPMNotification", notification);
		}
	}

	/**
	 * Embeds each monitor's own text, giving {APCXDVVMapManagerImpl
	 * VVNodes=...,VVVMs=...,VVPMs=...}.
	 */
	@Override
	public synchronized String toString() {
		StringBuilder sb
			= new StringBuilder();
		sb.append("{").append(shortClassName).append(" VVNodes=").append(vvNodeMonitor).append(",");
		sb.append("VVVMs=").append(vvVMMonitor).append(",");
		sb.append("VVPMs=").append(vvPMMonitor);
		sb.append("}");
		return sb.toString();
	}

}
