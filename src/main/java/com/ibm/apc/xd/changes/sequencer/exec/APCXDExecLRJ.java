package com.ibm.apc.xd.changes.sequencer.exec;

import static com.ibm.apc.helpers.GenericsHelpers.newArrayList;

import com.ibm.apc.changes.APCChangeRet;
import com.ibm.apc.changes.sequencer.exec.APCExecOne;
import com.ibm.apc.changes.sequencer.exec.APCExecerCallback;
import com.ibm.apc.environment.APCEnvironmentHolder;
import com.ibm.apc.helpers.GenericsHelpers;
import com.ibm.apc.helpers.PrintUtils;
import com.ibm.apc.helpers.ffdc.FFDCShim;
import com.ibm.apc.helpers.subscriber.APCListener;
import com.ibm.apc.helpers.subscriber.APCSubscriber;
import com.ibm.apc.xd.changes.changes.APCXDComboLRJ;
import com.ibm.apc.xd.changes.changes.APCXDComboLRJ.APCXDJobActionWrapper;
import com.ibm.apc.xd.changes.constants.APCXDChangesConstants;
import com.ibm.apc.xd.helpers.APCXDGAPShim;
import com.ibm.apc.xd.mapper.APCXDLRJ;
import com.ibm.apc.xd.mapper.APCXDMapManager;
import com.ibm.ws.xd.placement.bizgrid.JobActionExecutor.JobAction;
import com.ibm.ws.xd.placement.bizgrid.JobForPlacement;
import com.ibm.ws.xd.placement.bizgrid.JobForPlacement.JobForPlacementState;
import com.ibm.ws.xd.placement.bizgrid.JobForPlacement.ResourceType;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class knows how to execute a combo change, which holds LRJ actions.
 */
public class APCXDExecLRJ implements APCExecOne, APCListener<APCXDLRJ> {
	/** The full class name of this class. */
	private static final String fullClassName = APCXDExecLRJ.class.getName();
	/** The short class name of this class. */
	private static final String shortClassName = fullClassName.substring(fullClassName.lastIndexOf('.')+1);
	/** Class name used for JLOG. */
	private static final String className = null;
	/** Instantiated tracer. */
	private static final Logger logger = Logger.getLogger(fullClassName,APCXDChangesConstants.RESOURCE_BUNDLE_NAME);

	/** Name to use when there was a problem getting the name. */
	private static final String JOB_NAME_ERR = "NO_JOB";

	/** This is the change that we're executing. */
	private final APCXDComboLRJ change;
	/** Our callback. */
	private APCExecerCallback cbck = null;
	/** The list of actions to give to the JAE. Everything we do with this must be in "synchronized". */
	private final List<JobAction> listOfActions = newArrayList();
	/** The list of actions we're waiting to occur. Everything we do with this must be in "synchronized". */
	private final List<APCXDLRJIsIt> waitingFor = newArrayList();
	/** Used to keep track of the thread we might want to interrupt while making us wait. Generally, we have the main thread
	 * sleeping, and wait for the events to all have been received, and interrupt the sleeping thread. Abortion can be done
	 * by the seperate thread, as well. */
	private final Integer threadGuard = 2677;
	/** See {@link #threadGuard}. */
	private Thread callableThread = null;
	/** See {@link #threadGuard}. */
	private final AtomicBoolean changeHasOccurred = new AtomicBoolean(false);
	/** If this is true, we just want to abort, not wait until we get all of the events we're looking for. */
	private final AtomicBoolean changeAborted = new AtomicBoolean(false);

	/**
	 * Instantiate an execer for an LRJ action.
	 * @param chg The change. Must be non-null.
	 */
	public APCXDExecLRJ(final APCXDComboLRJ chg) {
		this.change = chg;
		// Each wrapped action yields one job action for the executor and one matcher in
		// waitingFor, so the change succeeds only when every action's expected state has been
		// seen.
		for(APCXDJobActionWrapper wrapperOfAction : chg.getWrappedActions()) {
			JobAction action = wrapperOfAction.getAction();
			listOfActions.add(action);
			switch(action.getVerb()) {
			case START:
				waitingFor.add(new APCXDIsStart(action.getJobID()));
				break;
			// MIGRATE and MOVE_AND_RESUME share a matcher: the job must be RUNNING and its last
			// node must equal the target node.
			case MIGRATE:
			case MOVE_AND_RESUME:
				waitingFor.add(new APCXDIsMigrate(action.getJobID(),action.getNameOfNodeToMigrateTo()));
				break;
			case RESUME:
				waitingFor.add(new APCXDIsResume(action.getJobID()));
				break;
			case SUSPEND:
				waitingFor.add(new APCXDIsSuspend(action.getJobID()));
				break;
			case STOP:
				waitingFor.add(new APCXDIsStop(action.getJobID()));
				break;
			case RESOURCE_CONTROL:
				waitingFor.add(new APCXDIsRC(action.getJobID(),action.getResourceType(),action.getResourceAmount()));
				break;
			// Throwing here means an unknown verb fails construction, so no half-built execer is
			// ever returned.
			default:
				throw new RuntimeException("Unknown verb '" + action.getVerb() + "'.");
			}
		}
	}

	/**
	 * Compute the thread name to use. Name should identify the change(s) that it intends to do.
	 * @return Name to use, never null.
	 */
	private String computeThreadName() {
		String retThread;
		Collection actions = change.getWrappedActions();
		String jobID;
		// Only the first wrapped action's job ID is used, e.g. "APCXDExecLRJ_job42"; with no
		// actions the name ends in "NO_JOB".
		if(null != actions && actions.size()>0)
			jobID = ((APCXDJobActionWrapper)actions.iterator().next()).getBeforeJob().getJobID();
		else
			jobID = JOB_NAME_ERR;
		retThread = shortClassName + "_" + jobID;
		return retThread;
	}

	// ===================================================
	// Implementation of APCExecOne interface.
	// ===================================================

	/**
	 * Set the execer callback.
	 */
	public void setCallback(final APCExecerCallback _cbck) {
		this.cbck = _cbck;
	}

	/**
	 * Execute the change.
	 * @return One of APCChangeRet.SUCCESS, APCChangeRet.FAILED, APCChangeRet.INTERRUPTED or APCChangeRet.TIMEOUT, or execution errors.
	 */
	public APCChangeRet call() throws Exception {
		final String methodName = "call";
		if(logger.isLoggable(Level.FINER)) {
			logger.entering(className,methodName,change);
		}
		// The calling thread is recorded before subscribing so that an event which empties
		// waitingFor early can interrupt the sleep below.
		synchronized(threadGuard) {
			callableThread = Thread.currentThread();
		}
		APCChangeRet retVal = APCChangeRet.FAILED;
		APCXDMapManager mapMgr = null;
		try {
			// Get the map manager, and subscribe to the change.
			mapMgr = APCEnvironmentHolder.getEnvironment().getAPCXDMapManager();
			// Subscribing happens before the helper thread starts, so state changes caused by the
			// executor cannot arrive before this listener is registered.
			mapMgr.subscribeLRJ(this,/*tellMeAboutMy*/false);
			String thisThreadName = computeThreadName();
			if(logger.isLoggable(Level.FINER)) {
				logger.logp(Level.FINER,className,methodName,"Creating thread to invoke change: " + thisThreadName);
			}
			// Kick off a thread to perform the execution.
			Thread thrd = new Thread(new APCXDExecLRJHelp());
			thrd.setName(thisThreadName);
			thrd.start();
			// Wait for the thread.
			final long timeout = change.getChangeTimeoutMS();
			if(logger.isLoggable(Level.FINER)) {
				logger.logp(Level.FINER,className,methodName,
					"Thread started, waiting for the expected change (maximum wait time: " +
				    PrintUtils.getPrintableInterval(timeout) + ").");
			}
			boolean wasInterrupted = false;
			try {
				// The timeout is the whole wait; an early finish is signalled only by event()
				// interrupting this sleep once waitingFor is empty.
				Thread.sleep(timeout);
			} catch(InterruptedException e) {
				if(logger.isLoggable(Level.FINER)) {
					logger.logp(Level.FINER,className,methodName,"Waiting interrupted.");
				}
				wasInterrupted = true;
			}
			/*
			 * Unsubscribe so we don't change our mind and dig deep holes for ourselves...
			 */
			mapMgr.unsubscribeLRJ(this);
			// changeHasOccurred is checked first, so an interrupt caused by completion reports
			// SUCCESS rather than INTERRUPTED.
			if(changeHasOccurred.get()) { // What did we wait so long for...
				retVal = APCChangeRet.SUCCESS;
			} else {
				// A helper-thread exception sets changeAborted, and that counts as FAILED even if
				// the sleep ran its full timeout.
				if(changeAborted.get()) {
					retVal = APCChangeRet.FAILED;
				} else if(wasInterrupted) {
					retVal = APCChangeRet.INTERRUPTED;
				} else {
					retVal = APCChangeRet.TIMEOUT;
				}
				// The helper thread is interrupted only on the non-success paths, where it may
				// still be blocked in the executor.
				thrd.interrupt(); // ensure that it is not running
			}
		} finally {
			if(null != mapMgr) {
				// This is repeated in finally so the listener is removed even if subscribing or
				// starting the thread threw.
				mapMgr.unsubscribeLRJ(this); // just in case an exception had occurred.
				mapMgr.unhook(); // ...and forget about it
			}
		}
		// The callback runs only after unsubscribing, so no further events reach this object while
		// the result is reported.
		if(null != cbck) {
			cbck.execerComplete(change,retVal);
		}
		// Clearing the thread under the same lock used by event() keeps a late completion event
		// from interrupting this thread after call() has finished.
		synchronized(threadGuard) {
			callableThread = null;
		}
		if(logger.isLoggable(Level.FINER)) {
			logger.exiting(className,methodName,retVal);
		}
		return retVal;
	}


	// ===================================================
	// Implementation of the APCListener<APCXDLRJ> interface.
	// ===================================================

	/**
	 * Receive the events of LRJMap changes and see if any of these are what we've been waiting for.
	 */
	public void event(APCSubscriber.APCEventType et,APCXDLRJ mapData) {
		// Get the data that we care about...
		JobForPlacement jfp = mapData.getJFP();
		// See if we're waiting for this event.
		Collection<APCXDLRJIsIt> matchingIAmWaitingForList = GenericsHelpers.newArrayList();
		boolean iAmDone; // true if anything was removed from waitingFor
		int howManyToGo;
		// waitingFor is guarded by the listOfActions monitor, not by its own; every access must
		// hold that lock.
		synchronized(listOfActions) {
			for(APCXDLRJIsIt iAmWaitingFor : waitingFor) {
				Boolean weMatch = iAmWaitingFor.matchOrNot(jfp);
				// A null (no opinion) and FALSE are both treated as no match; only TRUE removes a
				// matcher.
				if(!(null == weMatch || !weMatch.booleanValue())) {
					// This is a part of the find list.
					matchingIAmWaitingForList.add(iAmWaitingFor);
					if(logger.isLoggable(Level.FINER)) {
						logger.logp(Level.FINER,className,"event","This event matches: " + iAmWaitingFor);
					}
					// At most one matcher is consumed per event, so two identical pending actions
					// need two matching events.
					break;
				}
			}
			// iAmDone is true only when this event removed something, so repeated events after
			// completion do not signal again.
			iAmDone = waitingFor.removeAll(matchingIAmWaitingForList);
			howManyToGo = waitingFor.size();
		}
		if(iAmDone) {
			if(logger.isLoggable(Level.FINER)) {
				logger.logp(Level.FINER,className,"event",
					"Got some actions that we were waiting for: " + matchingIAmWaitingForList);
				logger.logp(Level.FINER,className,"event","Still waiting for " + howManyToGo + " action(s).");
			}
			if(0 == howManyToGo) {
				if(logger.isLoggable(Level.FINER)) {
					logger.logp(Level.FINER,className,"event","waitingFor is empty.");
				}
				// The flag is set under threadGuard before the interrupt, so call() sees true once
				// it wakes.
				synchronized(threadGuard) {
					changeHasOccurred.set(true);
					if(null != callableThread) {
						callableThread.interrupt();
					}
				}
			}
		}
	}

	/**
	 * We've knocked the receiver out of its socket. There's not much we can do about it, so just ignore the event...
	 */
	public void youAreBeingDisconnected() {
		// Do nothing for the moment.
	}


	// ===================================================
	// Helper functions
	// ===================================================

	/**
	 * Actually execute the action.
	 */
	class APCXDExecLRJHelp implements Runnable {
		public void run() {
			final String methodName = "run";
			if(logger.isLoggable(Level.FINER)) {
				logger.entering(className,methodName);
			}
			try {
				// Copy the actions, then hand them to the JobActionExecutor
				List<JobAction> listOfActionsAC;
				synchronized(listOfActions) {
					// The actions are copied under the lock so the executor works on its own list
					// outside the lock.
					listOfActionsAC = newArrayList(listOfActions);
				}
				APCXDGAPShim.getJAE().executeJobActions(listOfActionsAC);
				if(logger.isLoggable(Level.FINER)) {
					logger.exiting(className,methodName);
				}
			} catch(Exception e) {
				FFDCShim.processException(e,fullClassName + "." + methodName,"231");
				// Failure is only recorded here; call() still sleeps until the timeout because
				// nothing interrupts it on abort.
				changeAborted.set(true);
			}
		}
	}

	/**
	 * Is this the action we're waiting for?
	 */
	private static interface APCXDLRJIsIt {
		/**
		 * Do the data match?
		 * @param data The data to test. Requested Non-null.
		 * @return A Boolean object if the data matches, else null if it doesn't matter to us. If it does matter to us,
		 * TRUE for an exemplary match, FALSE for a terrible disappointment.
		 */
		Boolean matchOrNot(final JobForPlacement data);
		/**
		 * The job ID of the job that we're looking for.
		 */
		String getJobID();
	}

	// ---------------------------------------
	// Several, different its-it's...
	// ---------------------------------------

	private static class APCXDIsRC implements APCXDLRJIsIt {
		private final static String _fullClassName = APCXDExecLRJ.APCXDIsRC.class.getName();
		/**
		 * The substring index comes from the outer class's fullClassName, not from _fullClassName.
		 */
		private final static String _shortClassName = _fullClassName.substring(fullClassName.lastIndexOf('.')+1);
		protected final String jobID;
		protected final ResourceType rt;
		protected final float val;
		public APCXDIsRC(String jobID,ResourceType _rt,float _val) {
			this.jobID = jobID;
			this.rt = _rt;
			this.val = _val;
		}
		public String getJobID() {
			return jobID;
		}
		public Boolean matchOrNot(JobForPlacement data) {
			Boolean retVal;
			// Any update for this job counts as a match; the resource type and amount are used
			// only in toString().
			if(data.getJobID().equals(jobID)) {
				retVal = true;
			} else {
				retVal = null;
			}
			return retVal;
		}
		@Override public String toString() {
			// id (shortClassName): { rt: xxx, val: xxx }
			StringBuilder sb = new StringBuilder();
			sb.append('{');
			sb.append(_shortClassName).append(" rt=").append(rt).append(',');
			sb.append("val=").append(val).append('}');
			return sb.toString();
		}
	}

	private static abstract class APCXDIsChange implements APCXDLRJIsIt {
		private final static String _fullClassName = APCXDExecLRJ.APCXDIsChange.class.getName();
		private final static String _shortClassName = _fullClassName.substring(fullClassName.lastIndexOf('.')+1);
		protected final String jobID;
		protected final JobForPlacementState desiredState;
		public APCXDIsChange(String jobID,JobForPlacementState state) {
			this.jobID = jobID;
			this.desiredState = state;
		}
		public String getJobID() {
			return jobID;
		}
		public Boolean matchOrNot(JobForPlacement data) {
			Boolean retVal;
			if(data.getJobID().equals(jobID) && data.getState().equals(desiredState)) {
				retVal = true;
			} else {
				retVal = null;
			}
			return retVal;
		}
		@Override public String toString() {
			// id (shortClassName): { state: xxx, jobID: xxx }
			StringBuilder sb = new StringBuilder();
			sb.append('{');
			sb.append(_shortClassName).append(" state=").append(desiredState).append(',');
			sb.append("jobID=").append(jobID).append('}');
			return sb.toString();
		}
	}

	private static class APCXDIsStart extends APCXDIsChange {
		public APCXDIsStart(String jobID) {
			super(jobID,JobForPlacementState.RUNNING);
		}
	}

	/**
	 * Resume expects the same RUNNING state as start.
	 */
	private static class APCXDIsResume extends APCXDIsStart {
		public APCXDIsResume(String jobID) {
			super(jobID);
		}
	}

	private static class APCXDIsSuspend extends APCXDIsChange {
		public APCXDIsSuspend(String jobID) {
			super(jobID,JobForPlacementState.SUSPENDED);
		}
	}

	private static class APCXDIsStop extends APCXDIsChange {
		public APCXDIsStop(String jobID) {
			// A stopped job is expected to return to QUEUED, not to a terminated state.
			super(jobID,JobForPlacementState.QUEUED);
		}
	}

	private static class APCXDIsMigrate extends APCXDIsChange {
		private final String targetNode;
		public APCXDIsMigrate(String jobID,String targetNode) {
			super(jobID,JobForPlacementState.RUNNING);
			this.targetNode = targetNode;
		}
		@Override public Boolean matchOrNot(JobForPlacement data) {
			Boolean retVal = super.matchOrNot(data);
			if(null != retVal && retVal.booleanValue()) {
				String lastNode = data.getLastNode();
				// A RUNNING state with a missing or different last node is not a match, so the
				// wait continues.
				if(null == lastNode || !lastNode.equals(targetNode)) {
					retVal = null;
				}
			}
			return retVal;
		}
	}
}
