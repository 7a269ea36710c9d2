package com.ibm.apc.xd.changes.sequencer.exec;

import static com.ibm.apc.environment.APCEnvironmentHolder.getEnvironment;
import static com.ibm.apc.helpers.PrintUtils.getPrintableInterval;
import static com.ibm.apc.helpers.ffdc.FFDCShim.processException;
import static com.ibm.apc.xd.changes.constants.APCXDChangesConstants.RESOURCE_BUNDLE_NAME;
import static com.ibm.apc.xd.changes.needed.APCXDChangesNeeded.isDmgrUp;
import static java.util.logging.Level.FINER;
import static java.util.logging.Level.INFO;

import com.ibm.apc.changes.APCChangeRet;
import com.ibm.apc.changes.sequencer.exec.APCExecOne;
import com.ibm.apc.changes.sequencer.exec.APCExecerCallback;
import com.ibm.apc.helpers.subscriber.APCListener;
import com.ibm.apc.helpers.subscriber.APCSubscriber;
import com.ibm.apc.msgformatter.APCMsgFormatter;
import com.ibm.apc.xd.changes.changes.APCXDChangeDC;
import com.ibm.apc.xd.mapper.APCXDMapManager;
import com.ibm.apc.xd.mapper.APCXDServer;
import com.ibm.ws.taskmanagement.task.ActionPlanStep;
import com.ibm.ws.taskmanagement.task.impl.CommandActionStepImpl;
import com.ibm.ws.taskmanagement.task.impl.OperationActionStepImpl;
import com.ibm.ws.xd.admin.utils.ServerKey;
import com.ibm.ws.xd.container.state.StateChanger;
import com.ibm.ws.xd.container.state.StateChangerFactory;
import com.ibm.ws.xd.util.SecurityHelper;

import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Logger;

public class APCXDExecDC implements APCExecOne, APCListener<APCXDServer> {
	private static final String fullClassName = APCXDExecDC.class.getName();
	private static final String shortClassName = fullClassName.substring(fullClassName.lastIndexOf('.') + 1);
	private static final String className = null;
	private static final Logger logger = Logger.getLogger(fullClassName, RESOURCE_BUNDLE_NAME);

	private final APCMsgFormatter msgFormatter;
	private final APCXDChangeDC change; // immutable once set!
	private APCExecerCallback cbck = null;

	private final Integer threadGuard = 2676; // just any random non-null object
	private Thread callableThread = null; // null if not started or finished
	private final AtomicBoolean changeHasOccurred = new AtomicBoolean(false);
	private final AtomicBoolean changeAborted = new AtomicBoolean(false);

	public APCXDExecDC(APCXDChangeDC chg) {
		change = chg;

		msgFormatter = getEnvironment().createAPCMsgFormatter();
	}

	@Override
	public void setCallback(APCExecerCallback cbck) {
		this.cbck = cbck;
	}

	private String computeThreadName() {
		String retVal;

		retVal = shortClassName + "_" + change.getChangeType() + "_" + change.getServer().getFullName();
		return retVal;
	}

	@Override
	public APCChangeRet call() throws Exception {
		APCChangeRet retVal;

		final String methodName = "call";
		if (logger.isLoggable(FINER)) {
			logger.entering(className, methodName, change);
		}

		// remember the calling thread so that it may be interrupted when the change occurs or fails
		synchronized (threadGuard) {
			callableThread = Thread.currentThread();
		}

		retVal = APCChangeRet.FAILED;

		APCXDMapManager manager = null;
		// Every exit, including a failed subscribe or a throw from the sleep setup, must reach the
		// finally that unsubscribes and unhooks the manager, or this listener keeps receiving
		// events after the call has returned.
		try {
			manager = getEnvironment().getAPCXDMapManager();

			manager.subscribeServer(this, false); // not a wild card
			Thread thread = null;


			// we need to launch a different thread so that we may
			// have a timed wait of the change to occur.
			String threadName = computeThreadName();
			if (logger.isLoggable(FINER)) {
				logger.logp(FINER, className, methodName, "Creating thread to invoke change: " + threadName);
			}

			thread = new Thread(new APCXDExecDCHelp());
			thread.setName(threadName);
			thread.start(); // now we wait to be notified that the state of the server has changed to what we wanted or to time out

			// we really wait the change to occur. Totally collaborative.
			long changeTimeoutMS = change.getChangeTimeoutMS();
			if (logger.isLoggable(FINER)) {
				logger.logp(FINER, className, methodName, "Thread started, waiting for the expected change (maximum wait time: " + getPrintableInterval(changeTimeoutMS) + ").");
			}
			boolean wasInterrupted = false;
			try {
				// The sleep is the whole wait: it ends by timeout or by interrupt() from event()
				// or the helper. Both signals set their flag before interrupting, so the flags
				// read after the sleep decide the result and not the way the sleep ended.
				Thread.sleep(changeTimeoutMS); // we wait for the change to be notified, be it timeout or change event
			} catch (InterruptedException ex) {
				if (logger.isLoggable(FINER)) {
					logger.logp(FINER, className, methodName, "Waiting interrupted.");
				}
				wasInterrupted = true;
			}

			// Unsubscribing here, before the flags are read, stops further events from
			// interrupting the thread. The finally repeats the unsubscribe for the exceptional
			// paths, so the second call must be harmless.
			manager.unsubscribeServer(this);
			// now we aren't interruptible anymore.

			if (changeHasOccurred.get()) {
				retVal = APCChangeRet.SUCCESS; // an event came and the expected change occurred

			} else { // wasInterrupted or timed out

				if (changeAborted.get()) {
					retVal = APCChangeRet.FAILED; // the helper thread failed to perform the action

				} else {

					// An interrupt with neither flag set came from outside this class, for example
					// a cancelled future.
					if (wasInterrupted) { // we got interrupted and nobody know who did it
						retVal = APCChangeRet.INTERRUPTED;
					} else { // then we timed out
						retVal = APCChangeRet.TIMEOUT;
					}

				}

				// regardless of why we timed out or why we got interrupted
				// (which thread did it), the executing thread must terminate
				// immediately. Here we choose to chain to that thread
				// rather than letting it hang.
				thread.interrupt();

			}

		} finally {
			if (null != manager) {
				manager.unsubscribeServer(this);
				manager.unhook();
			}
		}

		if (null != cbck) {
			cbck.execerComplete(change, retVal);
		}

		// This is cleared only after the callback. A late event or helper failure until this point
		// still interrupts this thread, so its interrupt status may be set when call() returns.
		synchronized (threadGuard) {
			callableThread = null;
		}

		if (logger.isLoggable(FINER)) {
			logger.exiting(className, methodName, retVal);
		}

		return retVal;
	}


	@Override
	public void event(APCSubscriber.APCEventType evType,
					  APCXDServer xdServer) {
		final String methodName = "event";

		if (logger.isLoggable(FINER)) {
			logger.logp(FINER, className, methodName, "thisReceiver=" + this);
			logger.logp(FINER, className, methodName, "Event received. eventType=" + evType);
			logger.logp(FINER, className, methodName, "Event received. thing=" + xdServer);
			logger.logp(FINER, className, methodName, "Event received. actualState=" + xdServer.getServerInstanceState());
			logger.logp(FINER, className, methodName, "Event received. expectedState=" + change.getChangeType().getStateAfterChange());
		}

		// we catch the expected change... or bail out if we got notified for a second time for any reason
		if (!changeHasOccurred.get()
				&& APCSubscriber.APCEventType.STATE_CHANGE ==  evType
				&& xdServer.getServerInstanceState() ==  change.getChangeType().getStateAfterChange()
				&& xdServer.equals(change.getServer())
				) {
			if (logger.isLoggable(FINER)) {
				logger.logp(FINER, className, methodName, "Got " + xdServer.getServerInstanceState() + " event for '" + xdServer + "'.");
			}

			// The flag is set before the interrupt and under the same guard as the thread field,
			// so the woken caller always reads true.
			synchronized (threadGuard) {
				changeHasOccurred.set(true);
				// the caller may be interrupted at this point, but we have set that the change (SUCCESS) is to be returned
				if (null != callableThread) {
					callableThread.interrupt(); // using interruption as a means of notify
				}
			}

		} else {
			if (logger.isLoggable(FINER)) {
				logger.logp(FINER, className, methodName, "Event received -IGNORED");
			}
		}

	}

	@Override
	public void youAreBeingDisconnected() {
		// nothing to do
	}


	/**
	 * This runs the blocking start or stop on its own thread so that call() can bound the wait.
	 * Failure is reported only through changeAborted and an interrupt of the caller; success is
	 * signalled only by the state event.
	 */
	class APCXDExecDCHelp implements Runnable {
		@Override
		public void run() {
			final String methodName = "run";
			if (logger.isLoggable(FINER)) {
				logger.entering(className, methodName);
			}

			ActionPlanStep actionPlanStep = change.getActionPlanStep();

			// Server credentials are pushed for this thread alone and are always popped in the
			// finally, even when the action throws.
			SecurityHelper.Subject subject = SecurityHelper.pushServerCredentials();

			try {
				if (actionPlanStep instanceof OperationActionStepImpl) {

					performAction((OperationActionStepImpl) actionPlanStep);

				} else if (actionPlanStep instanceof CommandActionStepImpl) {

					performAction((CommandActionStepImpl) actionPlanStep);

				} else {
					throw new RuntimeException ("ProgramCheck");
				}


			} catch (Throwable ex) {
				if (logger.isLoggable(FINER)) {
					ex.printStackTrace(System.out);
				}
				processException(ex,
								 new StringBuilder().append(fullClassName).append(".").append(methodName).toString()
								 , "272");
				// The aborted flag is set before the caller is woken so that call() returns FAILED
				// and not INTERRUPTED.
				changeAborted.set(true);

				synchronized (threadGuard) {
					if (null != callableThread) {
						callableThread.interrupt();
					}
				}
			} finally {
				SecurityHelper.popServerCredentials(subject);
			}

			// below belongs to the executor, that may have been interrupted!
			if (logger.isLoggable(FINER)) {
				logger.exiting(className, methodName);
			}
		}
	}


	private void performAction(OperationActionStepImpl actionStepImpl) throws Throwable {
		performAction(actionStepImpl.getOperation());
	}
	private void performAction(CommandActionStepImpl actionStepImpl) throws Throwable {
		performAction(actionStepImpl.getCommandName());
	}
	private void performAction(String command) throws Throwable {

		String shortCellName = change.getServer().getShortCellName();
		String shortNodeName = change.getServer().getShortNodeName();
		String shortServerInstanceName =   change.getServer().getShortServerInstanceName();


        // This stays 0 when the DMgr is down or no wrapped TAP is present; it is used only in the
        // log messages.
        long realTaskId = 0;

		if (isDmgrUp()) { // we need to check that we can talk to the DMgr...
			try {
				if (   ( change != null )
						&& ( change.getWrappedTAP() != null )
				)
				{
					realTaskId = change.getWrappedTAP().taskID.getRealTaskID();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (logger.isLoggable(FINER)) {
				logger.logp(FINER, className, "performAction", "change.getWrappedTAP().taskID.getRealTaskID()=" + realTaskId);
			}
		}


		// Matching ignores case. Any other command name is rejected below and ends as FAILED
		// through the helper's catch.
		boolean isStartCommand = command.equalsIgnoreCase("startMiddlewareServer") || command.equalsIgnoreCase("launchProcess");
		boolean isStopCommand = command.equalsIgnoreCase("stopMiddlewareServer") || command.equalsIgnoreCase("stop");

		boolean startStopWasSuccessful;


		if (logger.isLoggable(FINER)) {
			logger.logp(FINER, className, "performAction", "command=" + command);
			logger.logp(FINER, className, "performAction", "serverName=" + shortServerInstanceName);
			logger.logp(FINER, className, "performAction", "nodeName=" + shortNodeName);
			logger.logp(FINER, className, "performAction", "cellName=" + shortCellName);

			logger.logp(FINER, className, "performAction", "isStartCommand=" + isStartCommand);
			logger.logp(FINER, className, "performAction", "isStopCommand=" + isStopCommand);

		}


		StateChanger stateChanger = StateChangerFactory.getStateChanger(shortServerInstanceName, shortNodeName, shortCellName);
		long startTime = System.currentTimeMillis();
		// This is used only for logging. The sync call below gets the same timeout as call()'s
		// sleep, so the two waits run roughly in parallel. For example, a 60000 ms timeout started
		// at t gives a logged end of t+60000.
		Date maxEndDate = new Date(startTime + change.getChangeTimeoutMS());
		ServerKey key = new ServerKey(shortCellName, shortNodeName, shortServerInstanceName);
		String reason = null;



		if (logger.isLoggable(INFO)) {
			logger.log(INFO, msgFormatter.formatMessage("PC_DCChangeCommanCall"),
					new Object[] {command, "" + realTaskId, key, maxEndDate});
		}

		if (isStartCommand) {
			startStopWasSuccessful = stateChanger.startInstanceSync(key, reason, change.getChangeTimeoutMS());

		} else if (isStopCommand) {
			startStopWasSuccessful = stateChanger.stopInstanceSync(key,reason, change.getChangeTimeoutMS());

		} else {
			RuntimeException ex = new RuntimeException("ProgramCheck command=" + command);
			ex.printStackTrace(System.out);
			throw ex;
		}

		if (logger.isLoggable(INFO)) {
			logger.log(INFO, msgFormatter.formatMessage("PC_DCChangeCommanReturn"),
					new Object[] {command, "" + realTaskId, key, "" + startStopWasSuccessful});
		}


		// A false return is turned into an exception so that the helper marks the change aborted;
		// a true return alone does not make the change succeed.
		if (!startStopWasSuccessful) {
			throw new Exception ("Error with " +command + " for " + new ServerKey(shortCellName, shortNodeName, shortServerInstanceName));
		}
	}

}
