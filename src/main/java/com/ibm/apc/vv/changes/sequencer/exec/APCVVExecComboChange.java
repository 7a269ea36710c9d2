/*
 * Runs the single changes of one combo change one at a time, and for each waits until a matching
 * VM event arrives or the combo's timeout runs out. call() subscribes this object to VM events,
 * puts the expected-state predicate for the current step in waitingFor, runs the step on a fresh
 * pool thread and then sleeps. event() removes a predicate that matches an incoming VM update;
 * once the list is empty, it sets changeHasOccurred and interrupts the sleeping call() thread. The
 * first step that is not confirmed ends the loop, and the final result is passed to the callback.
 */
package com.ibm.apc.vv.changes.sequencer.exec;

import com.ibm.apc.changes.APCChangeRet;
import com.ibm.apc.changes.sequencer.exec.APCExecOne;
import com.ibm.apc.changes.sequencer.exec.APCExecerCallback;
import com.ibm.apc.environment.APCEnvironmentHolder;
import com.ibm.apc.helpers.APCNamedThreadFactory;
import com.ibm.apc.helpers.GenericsHelpers;
import com.ibm.apc.helpers.PrintUtils;
import com.ibm.apc.helpers.ffdc.FFDCShim;
import com.ibm.apc.helpers.subscriber.APCListener;
import com.ibm.apc.helpers.subscriber.APCSubscriber;
import com.ibm.apc.helpers.thingstate.APCThingState;
import com.ibm.apc.vv.changes.APCVVComboChange;
import com.ibm.apc.vv.changes.constants.APCVVChangesConstants;
import com.ibm.apc.vv.changes.single.APCVVChangeMigrate;
import com.ibm.apc.vv.changes.single.APCVVSingleChange;
import com.ibm.apc.vv.mapper.APCVVVirtualMachine;
import com.ibm.apc.vv.mapper.APCXDVVMapManager;

import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.logging.Logger;

public class APCVVExecComboChange implements APCExecOne, APCListener<APCVVVirtualMachine> {
	private static final String fullClassName      = APCVVExecComboChange.class.getName();
	private static final String shortClassName     = fullClassName.substring(fullClassName.lastIndexOf('.') + 1);
	
	private static final String className = null;
	
	private static final Logger logger = Logger.getLogger(fullClassName,
	                                                      APCVVChangesConstants.RESOURCE_BUNDLE_NAME);

	/** this is really the App Controller command */
	private final APCVVComboChange            change;

	/** once I'm done, tell 'em. */
	private APCExecerCallback               cbck = null;
	
	/**
	 * the expected VM state changes still outstanding; access is guarded by synchronizing on this list
	 * @see #event(APCSubscriber.APCEventType, APCVVVirtualMachine)
	 */
	private final List<APCVVIsIt>     waitingFor = GenericsHelpers.newArrayList();

	/** need this to interrupt the thread that's doing all the hard work */
	private final Integer threadGuard = 0x0A75;
	/**
	 * The thread running call(). It is set and cleared under threadGuard, so event() interrupts it
	 * only while call() is active.
	 */
	private Thread                          callableThread = null;
	/**
	 * Reset at the start of each step, set by event() once every expected change has been seen,
	 * and read by call() after its wait.
	 */
	private final AtomicBoolean             changeHasOccurred = new AtomicBoolean(false);
	/**
	 * Set when a step's execution throws, so that call() reports FAILED rather than TIMEOUT or
	 * INTERRUPTED.
	 */
	private final AtomicBoolean             changeAborted     = new AtomicBoolean(false);

	/**
	 * @param changeI the combo change to execute
	 */
	public APCVVExecComboChange(APCVVComboChange changeI) {
		change = changeI;
	}

	/**
	 * @see APCExecOne#setCallback(APCExecerCallback)
	 */
	public void setCallback(APCExecerCallback cbckI) {
		cbck = cbckI;
	}
	
	private static final String VM_NAME_ERR = "NO_JOB";
	/**
	 * Builds the name from the first contained change's victim, prefixed by the short class name.
	 * A victim named "vm1" gives "APCVVExecComboChange_vm1", and an empty combo gives the
	 * VM_NAME_ERR suffix. Because the first change is always used, every step of one combo gets
	 * the same name, which only appears in a log line.
	 */
	private String              computeThreadName() {
		String thrdName;
		
		Collection<APCVVSingleChange> sCs = change.getAllChanges();
		if (null != sCs && sCs.size() > 0) {
			thrdName = sCs.iterator().next().getVictim().getFullName();
		}
		else {
			thrdName = VM_NAME_ERR;
		}
		
		thrdName =
		           shortClassName + "_" + thrdName;
		
		return thrdName;
	}

	/**
	 * executes the contained changes one after another, stopping at the first one that does not complete
	 * @see Callable#call
	 * @return the result of the last change attempted
	 */
	public APCChangeRet call() throws Exception {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(APCVVExecComboChange.className, "call", change);
		}

		// Publishes the current thread under the same lock that event() holds before interrupting,
		// so the interrupt reaches this thread.
		synchronized (threadGuard) {
			callableThread = Thread.currentThread();
		}

		// If the loop runs no step, as with an empty combo, this starting value is returned, so an
		// empty combo reports FAILED.
		APCChangeRet exR     = APCChangeRet.FAILED;

		APCXDVVMapManager vMgr = null;
		// Total step count, used only in log messages.
		int notExRetCnt = change.getAllChanges().size();
		int         cnt    = 0;
		try {
			vMgr = APCEnvironmentHolder.getEnvironment().getAPCVVMapManager();
			// Subscribes before any step runs, so that a state event produced by the first step
			// can reach event().
			vMgr.subscribeVM(this, false);

			for (APCVVSingleChange sC : change.getAllChanges()) {
				// reset the guard
				changeHasOccurred.set(false);

				// Drops any predicate left over from the previous step, so that only this step's
				// expected change can complete the wait.
				synchronized (waitingFor) {
					waitingFor.clear();
				}

				String thrdName = computeThreadName();

				if (logger.isLoggable(Level.FINER)) {
						logger.logp(Level.FINER, APCVVExecComboChange.className, "call",
						            "Creating thread " + thrdName + " to invoke change " +
						            (cnt + 1) + " of " + notExRetCnt + ": " + sC);
				}

				// init the guard
				String vmFullID = sC.getVictim().getFullName();
				synchronized (waitingFor) {
					// Maps the change type to the expected outcome. START, UNSLEEP and UNHIBERNATE
					// all wait for STARTED, STOP waits for STOPPED, SLEEP for PAUSED and HIBERNATE
					// for SUSPENDED. DEMAND_CHANGE accepts any event for the VM, and MIGRATE waits
					// for the VM to be reported on the new host. An unknown type throws out of
					// call() through the finally block, so the callback is not invoked.
					switch (sC.getChangeType()) {
						case DEMAND_CHANGE:
							waitingFor.add(new APCVVIsRC(vmFullID, null, (float) 0));
							break;

						case START:
							waitingFor.add(new APCVVIsStart(vmFullID));
							break;

						case STOP:
							waitingFor.add(new APCVVIsStop(vmFullID));
							break;

						case SLEEP:
							waitingFor.add(new APCVVIsPause(vmFullID));
							break;

						case UNSLEEP:
							waitingFor.add(new APCVVIsUnPause(vmFullID));
							break;

						case HIBERNATE:
							waitingFor.add(new APCVVIsHibernate(vmFullID));
							break;

						case UNHIBERNATE:
							waitingFor.add(new APCVVIsUnHibernate(vmFullID));
							break;

						case MIGRATE:
							// A MIGRATE change must be an APCVVChangeMigrate; otherwise this cast
							// throws ClassCastException.
							waitingFor.add(new APCVVIsMigrate(vmFullID,  ((APCVVChangeMigrate) sC).getNewHost().getFullName()));
							break;	

						default:
							throw new RuntimeException("Unknown verb '" + sC.getChangeType() + "'.");
					}
				} // synchronized (waitingFor)

				// a fresh pool for each change; it is shut down once the change has finished
				ExecutorService thrdPool =
				    Executors.newCachedThreadPool(new APCNamedThreadFactory(APCVVExecComboChange.shortClassName));
				// Runs executeChange on a pool thread, so this thread stays free to time the wait
				// and receive the interrupt from event().
				Future<Void>  fut = thrdPool.submit(new APCVVExecSingleChangeHelp(sC));

				// The timeout is a single budget per step that covers both the execution and the
				// wait for the event.
				long waitMS = change.getChangeTimeoutMS();
				boolean isIntrp = false;

				if (logger.isLoggable(Level.FINER)) {
					logger.logp(Level.FINER, APCVVExecComboChange.className, "call",
					            "Thread started, waiting for the expected change " +
					            "(maximum wait time: " +
					            PrintUtils.getPrintableInterval(waitMS) + ").");
				}

				try {
					Date startTime = new Date();
					// Throws TimeoutException when the step takes longer than waitMS. That
					// exception is caught below, so the step ends as TIMEOUT.
					fut.get(waitMS, TimeUnit.MILLISECONDS);
					// wait out the rest of the timeout; event() interrupts this thread once the change is seen
					long remWaitTimeMS = waitMS - (((new Date()).getTime()) - startTime.getTime());
					// Worked example: with waitMS 60000, if executeChange returns after 15000 ms,
					// this thread sleeps the remaining 45000 ms. If event() already interrupted
					// the thread, sleep throws InterruptedException at once. If no event arrives,
					// sleep ends normally and the step ends as TIMEOUT.
					if (remWaitTimeMS > 0 ) {
						Thread.sleep(remWaitTimeMS);
					}
				} catch (ExecutionException eE) {
					// An ExecutionException wraps what executeChange threw. It is reported through
					// FFDC and marks the combo as aborted, so the step ends as FAILED.
					FFDCShim.processException(eE, APCVVExecComboChange.fullClassName +
					                           "." + "call", "212");
					isIntrp = false;
					changeHasOccurred.set(false);
					changeAborted.set(true);
				} catch (TimeoutException tE) {
					isIntrp = false;
				} catch (InterruptedException iE) {
					if (logger.isLoggable(Level.FINER)) {
							logger.logp(Level.FINER, APCVVExecComboChange.className, "call",
							            "Waiting interrupted.");
					}
					// The interrupt normally comes from event(). The success test below still
					// decides the outcome, so an interrupt without a confirmed change yields
					// INTERRUPTED.
					isIntrp = true;
				}
				/*
				 * go on with the next change only if the expected state change was seen,
				 * otherwise stop here
				 */
				if (changeHasOccurred.get()) {
					// exR is overwritten on every step, so a final SUCCESS means that every step
					// was confirmed.
					exR = APCChangeRet.SUCCESS;
					cnt++;

					// A plain shutdown suffices here because the step's task has already finished.
					thrdPool.shutdown();
				} else {
					if (changeAborted.get()) {
						exR = APCChangeRet.FAILED;
					} else if (isIntrp) {
						exR = APCChangeRet.INTERRUPTED;
					} else {
						exR = APCChangeRet.TIMEOUT;
					}

					// shutdownNow interrupts the pool thread, which may still be inside
					// executeChange after a timeout.
					thrdPool.shutdownNow();

					if (logger.isLoggable(Level.FINER)) {
						logger.logp(Level.FINER, APCVVExecComboChange.className, "call",
						            "Failed (" + exR + ") change: " + sC);
					}
					// Later steps are not attempted once one step fails.
					break;
				}
			} // for
		} finally {
			// The finally block unsubscribes even when a step throws, so this object stops
			// receiving VM events.
			if (null != vMgr) {
				vMgr.unsubscribeVM(this);
				vMgr.unhook();
			}
		}

		// The callback receives the last step's result, after the unsubscribe.
		if (null != cbck) {
			cbck.execerComplete(change, exR);
		}

		// Clearing the thread stops a late event() from interrupting this thread after call() has
		// returned.
		synchronized (threadGuard) {
			callableThread = null;
		}
		synchronized (waitingFor) {
			waitingFor.clear();
		}

		if (APCChangeRet.SUCCESS != exR) {
			if (logger.isLoggable(Level.FINER)) {
				logger.logp(Level.FINER, APCVVExecComboChange.className, "call",
				            "Failed to execute all contained changes (did " + cnt +
				            " of " + notExRetCnt + ").");
			}
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(APCVVExecComboChange.className, "call", exR);
		}
		return exR;
	}

	/**
	 * @see APCListener#youAreBeingDisconnected()
	 */
	public void youAreBeingDisconnected() {
		// Nothing to do here
		return;
	}
	
	/**
	 * Called with VM updates while subscribed. Example: during a START of "vm1", an update for
	 * "vm1" in state STARTED matches the single predicate. The list empties, leftOver is 0, and
	 * the waiting call() thread is interrupted.
	 */
	public void event(APCSubscriber.APCEventType eventType, APCVVVirtualMachine vmMsg) {
		int                 leftOver;
		boolean              removed;
		Collection<APCVVIsIt> outOfWaits = GenericsHelpers.newArrayList();
		synchronized (waitingFor) {
			for (APCVVIsIt ii : waitingFor) {
				Boolean matched = ii.matchOrNot(vmMsg);
				// matchOrNot returns null rather than false for no match, so null is tested before
				// unboxing.
				if (null != matched && matched) {
					outOfWaits.add(ii);

					if (logger.isLoggable(Level.FINER)) {
						logger.logp(Level.FINER, APCVVExecComboChange.className, "event",
						            "This event matches: " + ii);
					}
					break;
				}
			}

			// The loop breaks at the first match, so each event removes at most one predicate.
			removed  = waitingFor.removeAll(outOfWaits);
			leftOver = waitingFor.size();
		}

		// An event that matches nothing leaves the flags untouched.
		if (!removed) {
			return;
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINER, APCVVExecComboChange.className, "event",
			            "Got some actions that we were waiting for: " + outOfWaits);
			logger.logp(Level.FINER, APCVVExecComboChange.className, "event",
			            "Still waiting for " + leftOver + " action(s).");
		}

		if (0 == leftOver) {
			if (logger.isLoggable(Level.FINER)) {
				logger.logp(Level.FINER, APCVVExecComboChange.className, "event",
				            "waitingFor is empty.");
			}

			// The flag is set before the interrupt so that call() sees it once it wakes. Holding
			// the lock keeps callableThread from being cleared between the null test and the
			// interrupt.
			synchronized (threadGuard) {
				changeHasOccurred.set(true);

				// wake up the thread waiting in call()
				if (null != callableThread) {
					callableThread.interrupt();
				}
			}
		}

		return;
	}

	/**
	 * runs a single change on a pool thread
	 */
	class APCVVExecSingleChangeHelp implements Callable<Void> {
		private final APCVVSingleChange theOneChange;

		public APCVVExecSingleChangeHelp(APCVVSingleChange theOneChange) {
			this.theOneChange = theOneChange;
		}

		/**
		 * Any exception from executeChange is rethrown, and Future.get then wraps it in
		 * ExecutionException.
		 */
		public Void call() throws Exception {
			if (logger.isLoggable(Level.FINER)) {
				logger.entering(APCVVExecComboChange.className, "call");
			}

			try {
				theOneChange.executeChange();
			}
			catch (Exception ex) {
				throw ex;
			}

			if (logger.isLoggable(Level.FINER)) {
				logger.exiting(APCVVExecComboChange.className, "call");
			}

			return null;
		}
	}

	/**
	 * A predicate on VM updates: matchOrNot returns TRUE when an update shows the expected
	 * outcome.
	 */
	private static interface APCVVIsIt {
		public String getVMFullID();

		public Boolean matchOrNot(APCVVVirtualMachine vmMsg);
	}

	private static abstract class APCVVIsChange implements APCVVIsIt {
		private static final String _fullClassName  =
			APCVVIsChange.class.getName();
		private static final String _shortClassName =
			_fullClassName.substring(_fullClassName.lastIndexOf('.') + 1);

		protected final String          vmFullID;
		protected final APCThingState desState;

		public APCVVIsChange(String vmFullIDI, APCThingState desStateI) {
			vmFullID = vmFullIDI;
			desState = desStateI;
		}

		/**
		 * @return the victim's full ID
		 * @see APCVVExecComboChange.APCVVIsIt#getVMFullID()
		 */
		public String getVMFullID() {
			return vmFullID;
		}

		/**
		 * Matches only when both the VM full name and its state equal the expected values. Any
		 * other update gives null, never FALSE.
		 */
		public Boolean matchOrNot(APCVVVirtualMachine vmMsg) {
			Boolean retBool;

			if (vmMsg.getFullName().equals(vmFullID) &&
			    vmMsg.getState().equals(desState)) {
				retBool = new Boolean(true);
			} else {
				retBool = null;
			}

			return retBool;
		}

		/**
		 * @see java.lang.Object#toString()
		 */
		public String toString() {
			return "{" + _shortClassName + " state=" + desState + "," + "vmFullID=" +
			       vmFullID + "}";
		}
	}

	/**
	 * Matches any update for the VM whatever its state. rt and val appear only in toString.
	 */
	private static class APCVVIsRC implements APCVVIsIt {
		private static final String _fullClassName  =
			APCVVIsRC.class.getName();
		private static final String _shortClassName =
			_fullClassName.substring(_fullClassName.lastIndexOf('.') + 1);

		protected final String vmFullID;
		
		protected final String rt;
		protected final float val;

		public APCVVIsRC(String vmFullIDI, String rtI, float valI) {
			vmFullID = vmFullIDI;
			rt     = rtI;
			val    = valI;
		}

		/**
		 * @return the victim's full ID
		 * @see APCVVExecComboChange.APCVVIsIt#getVMFullID()
		 */
		public String getVMFullID() {
			return vmFullID;
		}

		public Boolean matchOrNot(APCVVVirtualMachine vmMsg) {
			Boolean retBool;

			if (vmMsg.getFullName().equals(vmFullID)) {
				retBool = new Boolean(true);
			} else {
				retBool = null;
			}

			return retBool;
		}

		/**
		 * @see java.lang.Object#toString()
		 */
		public String toString() {
			return "{" + _shortClassName + " rt=" + rt + "," + "val=" + val + "}";
		}
	}

	private static class APCVVIsStart  extends APCVVIsChange {

		public APCVVIsStart(String vmFullIDI) {
			super(vmFullIDI, APCThingState.STARTED);
		}
	}

	/**
	 * Unpausing reuses the start predicate and waits for STARTED.
	 */
	private static class APCVVIsUnPause  extends APCVVIsStart {

		public APCVVIsUnPause(String vmFullIDI) {
			super(vmFullIDI);
		}
	}

	private static class APCVVIsPause  extends APCVVIsChange {

		public APCVVIsPause(String vmFullIDI) {
			super(vmFullIDI, APCThingState.PAUSED);
		}
	}

	private static class APCVVIsHibernate  extends APCVVIsChange {

		public APCVVIsHibernate(String vmFullIDI) {
			super(vmFullIDI, APCThingState.SUSPENDED);
		}
	}

	/**
	 * Unhibernating also waits for STARTED.
	 */
	private static class APCVVIsUnHibernate  extends APCVVIsStart {

		public APCVVIsUnHibernate(String vmFullIDI) {
			super(vmFullIDI);
		}
	}

	private static class APCVVIsStop extends APCVVIsChange {

		public APCVVIsStop(String vmFullIDI) {
			super(vmFullIDI, APCThingState.STOPPED);
		}
	}

	private static class APCVVIsMigrate implements APCVVIsIt {
		private final String targHost;
		private final String vImmFullID;
		
		public APCVVIsMigrate(String   vmFroFullIDI, String   hostTocFullIDI) {
			targHost = hostTocFullIDI;
			vImmFullID  = vmFroFullIDI;
		}

		/**
		 * @return the victim's full ID
		 * @see APCVVExecComboChange.APCVVIsIt#getVMFullID()
		 */
		public String getVMFullID() {
			return vImmFullID;
		}

		public Boolean matchOrNot(   APCVVVirtualMachine vmMsg) {
			Boolean retBool = null;
			
			// A VM with no containing host never matches. A match requires both the target host
			// and the VM name to be equal, and gives TRUE; every other case leaves null.
			String toAcID = vmMsg.getContainedBy();
			if (null != toAcID) {
				if (toAcID.equals(targHost)) {
					if (vmMsg.getFullName().equals(vImmFullID))
							retBool = true;
				}
			}
			
			return retBool;
		}
	}
}
