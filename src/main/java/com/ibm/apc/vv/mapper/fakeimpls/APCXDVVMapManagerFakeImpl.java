/*
 * A reference-counted singleton manager. It hands one shared empty map to every apply call, stores
 * no listeners, and grants every lock request at once. getInstance creates the instance on first
 * use, registers it with the singleton helper, and counts each caller. unhook decrements that
 * count. reallyUnhook, the callback this class implements for the helper, clears the static
 * instance so that the next getInstance builds a new one. executeUnderLock runs the callable on
 * the calling thread and records either its result or its exception.
 */
package com.ibm.apc.vv.mapper.fakeimpls;

import com.ibm.apc.helpers.singleton.APCSingletonHelper;
import com.ibm.apc.helpers.subscriber.APCListener;
import com.ibm.apc.vv.mapper.APCVVMap;
import com.ibm.apc.vv.mapper.APCVVNode;
import com.ibm.apc.vv.mapper.APCVVPhysicalMachine;
import com.ibm.apc.vv.mapper.APCVVVirtualMachine;
import com.ibm.apc.vv.mapper.APCXDVVMapManager;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

public class APCXDVVMapManagerFakeImpl implements APCSingletonHelper.APCSingletonUnhookCallback,
		APCXDVVMapManager {
	private static final String fullClassName = APCXDVVMapManagerFakeImpl.class.getName();
	private static final String shortClassName =
		fullClassName.substring(fullClassName.lastIndexOf('.') + 1);

	/**
	 * Because className is null, the logger is created without a resource bundle, and entering and
	 * exiting log a null source class.
	 */
	private static final String className = null;
	private static final Logger logger = Logger.getLogger(fullClassName, className);
	
	/**
	 * Set in getInstance and cleared by reallyUnhook.
	 */
	private static APCXDVVMapManagerFakeImpl instance = null;
	
	private static APCSingletonHelper singletonHelper = new APCSingletonHelper();
	
	/**
	 * Each manager has one map, and all three apply methods return this same object.
	 */
	private final APCVVMap vvMap = new APCVVMapFakeImpl();
	
	/**
	 * Every call increments the helper's count, including the call that creates the instance, so
	 * each getInstance needs a matching unhook.
	 */
	public static synchronized APCXDVVMapManagerFakeImpl getInstance() {
		if (null == instance) {
			instance = new APCXDVVMapManagerFakeImpl();
			singletonHelper.reset(instance);
		}
		singletonHelper.inc();
		return instance;
	}
	
	public void unhook() {
		// Locks the class object, which is the same monitor the static synchronized getInstance
		// uses, so count changes from the two methods do not interleave.
		synchronized (APCXDVVMapManagerFakeImpl.class) {
			singletonHelper.dec();
		}
	}
	
	/**
	 * Clears only the static reference. The next getInstance creates a new manager with its own
	 * empty map and calls reset on the helper again.
	 */
	public void reallyUnhook() {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(className, "reallyUnhook");
		}
		instance = null;
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(className, "reallyUnhook");
		}
	}
	
	private APCXDVVMapManagerFakeImpl() {
	}
	
	public APCVVMap applyMapStructureOnlyVisitors() {
		return vvMap;
	}
	
	public APCVVMap applyMapVisitors() {
		return vvMap;
	}
	
	public APCVVMap applyNoVisitors() {
		return vvMap;
	}

	/**
	 * The listener is not stored, so it is never notified. The unsubscribe methods below are
	 * likewise no-ops.
	 */
	public void subscribeNode(APCListener<APCVVNode> pListener,
			boolean pRequiresVisitation) {
	}
	
	public void subscribePM(
			APCListener<APCVVPhysicalMachine> pListener,
			boolean pRequiresVisitation) {
	}
	
	public void subscribeVM(
			APCListener<APCVVVirtualMachine> pListener,
			boolean pRequiresVisitation) {
	}

	public void unsubscribeNode(APCListener<APCVVNode> pListener) {
	}

	public void unsubscribePM(APCListener<APCVVPhysicalMachine> pListener) {
	}

	public void unsubscribeVM(APCListener<APCVVVirtualMachine> pListener) {
	}

	/**
	 * Reports write access for any thread, since no lock is tracked.
	 */
	public boolean doesCurrentThreadHaveWriteAccess() {
	  return true;
	}

	/**
	 * Runs the callable directly without taking a lock. didRun is always true. Any Exception from
	 * call is caught into thrown, and returnVal then keeps its default.
	 */
	public <R> ExecuteReturn<R> executeUnderLock(APCLockSubtype pLock, Callable<R> pCallable) {
	  ExecuteReturn<R> lRet = new ExecuteReturn<R>();
	  lRet.didRun = true;
	  try {
	    lRet.returnVal = pCallable.call();
	    
	  } catch (Exception e) {
	    lRet.thrown = e;
	  }
	  return lRet;
	}

	/**
	 * Both gainAccess forms succeed at once, whatever the lock subtype or timeout.
	 */
	public boolean gainAccess(APCLockSubtype pLock) {
	  return true;
	}

	public boolean gainAccess(APCLockSubtype pLock, long pTimeout, TimeUnit pUnit) {
	  return true;
	}

	/**
	 * Returns the text after the last dot of this class's name.
	 */
	public String getMediatorName() {
	  return shortClassName;
	}

	public boolean relinquishAccess(APCLockSubtype pLock) {
	  return true;
	}
}
