/*
 * Keeps a map of nodes reported by the VV state sensor and tells subscribers when a node is
 * created, modified or deleted. Node callbacks from the sensor only queue tasks on a deferred
 * executor. Each task takes the write lock, updates the map, and then invokes the event once the
 * locked section has returned. VM and PM callbacks do nothing. The instance is a reference-counted
 * singleton: getInstance counts up, unhook counts down, and reallyUnhook detaches from the sensor,
 * shuts down the executor and clears the instance.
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
import com.ibm.apc.vv.mapper.APCVVNodeUtils;
import com.ibm.apc.vv.mapper.impl.APCVVNodeImpl;
import com.ibm.apc.xd.vv.mapper.monitor.constants.APCXDVVMapConstants;
import com.ibm.apc.xd.vv.mapper.monitor.helpers.APCXDVVMonitorHelpers;
import com.ibm.ws.vm.runtime.Node;
import com.ibm.ws.vm.runtime.PM;
import com.ibm.ws.vm.runtime.VM;
import com.ibm.ws.vm.runtime.VVStateSensor;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.logging.Level;
import java.util.logging.Logger;

public class APCXDVVNodeMonitorImpl extends
		APCPublisher<APCSubscriber<APCVVNodeImpl>, APCVVNodeImpl> implements
		APCSingletonHelper.APCSingletonUnhookCallback, APCMonitor<APCVVNodeImpl>, APCLocker,
		VVStateSensor.Listener {

	private static final String fullClassName = APCXDVVNodeMonitorImpl.class
		.getName();
	private static final String shortClassName = fullClassName
		.substring(fullClassName.lastIndexOf('.') + 1);
	private static final String className = null;

	private static final Logger logger = Logger.getLogger(fullClassName,
		APCXDVVMapConstants.RESOURCE_BUNDLE_NAME);

	private static APCXDVVNodeMonitorImpl instance = null;
	private static APCSingletonHelper singletonHelper = new APCSingletonHelper();

	private final VVStateSensor vvStateSensor;
	/**
	 * Keyed by APCVVNodeUtils.getFullName(short node name, short cell name). In this class it is
	 * changed only inside write-locked callables, and getAllNoCopy hands out this same map.
	 */
	private final Map<String, APCVVNodeImpl> nodes = GenericsHelpers
		.newHashMap();

	/**
	 * Sensor callbacks queue their node work here instead of doing it inside the sensor's call.
	 */
	private final APCExecuteDeferred def = new APCExecuteDeferredImpl(
		shortClassName + "_DEF");

	/**
	 * The first call builds the monitor and resets the helper with it. Every call, including the
	 * first, increments the count, so each caller takes one reference.
	 */
	public static synchronized APCXDVVNodeMonitorImpl getInstance() {
		if (null == instance) {
			instance = new APCXDVVNodeMonitorImpl();
			singletonHelper.reset(instance);
		}
		singletonHelper.inc();

		return instance;
	}

	public static synchronized APCXDVVNodeMonitorImpl getInstance(
		final APCSubscriber<APCVVNodeImpl> subscriber) {

		// This call is synchronized on the same class monitor, and that lock is reentrant, so the
		// nested getInstance call does not block. The subscriber is added after the reference is
		// counted.
		APCXDVVNodeMonitorImpl instance = getInstance();
		instance.addSubscriber(subscriber);

		return instance;
	}

	@Override
	public void unhook() {
		// Uses the class monitor that getInstance holds, so the decrement cannot interleave with
		// creating or counting the instance.
		synchronized (APCXDVVNodeMonitorImpl.class) {
			singletonHelper.dec();
		}
	}

	public void reallyUnhook() {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(className, "reallyUnhook");
		}

		// Reverses the constructor's order: the listener is removed first, then the client
		// registration is released.
		if (null != vvStateSensor) {
			vvStateSensor.remove(this);
			vvStateSensor.removeClient();
		}

		// Stops the executor that runs the queued node updates.
		def.shutdown();

		// With the instance cleared, the next getInstance builds a new monitor with a fresh sensor
		// registration.
		instance = null;

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(className, "reallyUnhook");
		}
	}

	private APCXDVVNodeMonitorImpl() {
		super(shortClassName);

		vvStateSensor = VVStateSensor.getInstance();
		vvStateSensor.addClient();

		// Any node callbacks the sensor makes while this listener is being added are queued but
		// not run until unpauseEverything. The finally block resumes the executor even if add
		// throws.
		def.pauseEverything();
		try {
			vvStateSensor.add(this);
		} finally {
			def.unpauseEverything();
		}
	}

	// ****************************************************
	// Logging:
	// ****************************************************
	public Logger getLogger() {
		return logger;
	}

	public String getClassName() {
		return className;
	}

	// ****************************************************
	// From APCMonitor<APCVVNodeImpl>:
	// ****************************************************
	public Map<String, APCVVNodeImpl> getAllNoCopy() {
		return nodes;
	}

	// ****************************************************
	// From VVStateSensor.Listener:
	// ****************************************************
	public void add(final Node node) {
		// A new node takes the same path as a change. nodeChangedREAL chooses CREATE or MODIFY by
		// whether the map already holds the name.
		change(node);
	}

	public void change(final Node vvNode) {
		def.addTask(new Runnable() {
			public void run() {
				nodeChangedREAL(vvNode);
			}
		});
	}

	public void remove(final Node vvNode) {
		def.addTask(new Runnable() {
			public void run() {
				nodeRemovedREAL(vvNode);
			}
		});
	}

	/**
	 * Container details are read again from the Node on each node change, so separate VM and PM
	 * events are not needed.
	 */
	public void add(VM vm) {
	}

	@Override
	public void change(VM vm) {
	}

	@Override
	public void remove(VM vm) {
	}

	@Override
	public void add(PM pm) {
	}

	@Override
	public void change(PM pm) {
	}

	@Override
	public void remove(PM pm) {
	}

	// ****************************************************
	// Private methods:
	// ****************************************************

	private static class APCXDVVNodeChangeH {
		/**
		 * Lets the locked callable return both the node and whether it was just created.
		 */
		public APCVVNodeImpl apcVVNode = null;
		public boolean isNew = false;
	}

	private void nodeChangedREAL(final Node vvNode) {

		if (logger.isLoggable(Level.FINER)) {
			logger.entering(className, "nodeChangedREAL", vvNode);
		}

		final String vvShortNodeName = vvNode.getShortNodeName();
		final String vvShortCellName = vvNode.getShortCellName();
		final String apcNodeName = APCVVNodeUtils.getFullName(vvShortNodeName,
			vvShortCellName);

		// The names are computed before locking. Under the write lock, a name not yet in the map
		// gets a new APCVVNodeImpl and isNew is set, and either way the node's fields are
		// refreshed from the sensor's Node.
		ExecuteReturn<APCXDVVNodeChangeH> er = executeUnderLock(
			APCLockSubtype.WRITE, new Callable<APCXDVVNodeChangeH>() {

				public APCXDVVNodeChangeH call() throws Exception {
					APCXDVVNodeChangeH h = new APCXDVVNodeChangeH();

					APCVVNodeImpl impl = nodes.get(apcNodeName);
					if (null == impl) {
						if (logger.isLoggable(Level.FINER)) {
							logger.logp(Level.FINER, className,
								"nodeChangedREAL", "It seems that '"
										+ apcNodeName + "' is a new node.");
						}

						impl = new APCVVNodeImpl(vvShortNodeName,
							vvShortCellName);
						nodes.put(apcNodeName, impl);
						h.isNew = true;
					}

					h.apcVVNode = impl;

					updateNodeInternals(impl, vvNode);
					return h;
				}
			});

		// A failure inside the locked callable is reported to FFDC. An event is sent only if a
		// result came back.
		if (er.thrown != null) {
			FFDCShim.processException(er.thrown, fullClassName, "270");
		}

		APCVVNodeImpl impl = (null != er.returnVal) ? er.returnVal.apcVVNode
			: null;
		if (null != impl) {
			// For example, a second change for a name already in the map gives MODIFY. The event
			// is sent after the write-locked section finishes, so subscribers do not run under
			// that lock.
			invokeEvent(er.returnVal.isNew ? APCSubscriber.APCEventType.CREATE
				: APCSubscriber.APCEventType.MODIFY, impl);
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(className, "nodeChangedREAL", impl);
		}
	}

	private void nodeRemovedREAL(final Node node) {

		if (logger.isLoggable(Level.FINER)) {
			logger.entering(className, "nodeRemovedREAL", node);
		}

		final String apcNodeName = APCVVNodeUtils.getFullName(
			node.getShortNodeName(), node.getShortCellName());

		ExecuteReturn<APCVVNodeImpl> er = executeUnderLock(APCLockSubtype.WRITE,
			new Callable<APCVVNodeImpl>() {

				@Override
				public APCVVNodeImpl call() throws Exception {
					// A name the map never held returns null, so no DELETE event follows.
					APCVVNodeImpl impl = nodes.remove(apcNodeName);
					if (null == impl) {
						if (logger.isLoggable(Level.FINER)) {
							logger.logp(Level.FINER, className,
								"nodeRemovedREAL",
								"Attempted to remove node '" + apcNodeName
										+ "', but we didn't know about it before.");
						}
					} else {
						if (logger.isLoggable(Level.FINER)) {
							logger.logp(Level.FINER, className,
								"nodeRemovedREAL", "Removed node '"
										+ apcNodeName + "'.");
						}
					}

					return impl;
				}
			});

		if (er.thrown != null) {
			FFDCShim.processException(er.thrown, fullClassName, "326");
		}

		APCVVNodeImpl impl = er.returnVal;
		if (null != impl) {
			invokeEvent(APCSubscriber.APCEventType.DELETE, impl);
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(className, "nodeRemovedREAL", apcNodeName);
		}
	}

	/**
	 * Runs under the write lock from nodeChangedREAL. The VM id wins over the PM id; if the node
	 * has neither, the container is set to nulls. For example, a node with both a VM and a PM
	 * records the VM id and its type.
	 */
	private void updateNodeInternals(APCVVNodeImpl impl, Node node) {
		impl.setTotalMemory(node.getMemSize());
		impl.setTotalCPU(node.getCPUSpeed());

		VM vm = node.getVM();
		if (null != vm) {
			impl.setContainedBy(vm.getVMId(),
				APCXDVVMonitorHelpers.getTypeOfID(vm.getVMId()));
		} else {
			PM pm = node.getPM();
			if (null != pm) {
				impl.setContainedBy(pm.getPMId(),
					APCXDVVMonitorHelpers.getTypeOfID(pm.getPMId()));
			} else {
				impl.setContainedBy(null, null);
			}
		}
	}
}
