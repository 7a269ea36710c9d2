package com.ibm.ws.xd.container.state.utils;

import com.ibm.ws.xd.container.state.StateChanger;

public class CBHandler implements StateChanger.ChangerCBInterface {

	private boolean status = false;
	private boolean gotStatus = false;
	private boolean timedOut = false;

	public synchronized void setFailed(String module, String movable,
			String container, StateChanger.ChangerCBInterface.OperationInQuestion newState) {
		status = false;
		timedOut = false;
		gotStatus = true;
		notifyAll();
	}

	public synchronized void setSucceeded(String module, String movable,
			String container, StateChanger.ChangerCBInterface.OperationInQuestion newState) {
		status = true;
		timedOut = false;
		gotStatus = true;
		notifyAll();
	}

	/**
	 * Leaves status as it was; callers see only gotStatus and the prior outcome.
	 */
	public synchronized void setTimedOut(String module, String movable,
			String container, StateChanger.ChangerCBInterface.OperationInQuestion newState) {
		timedOut = true;
		gotStatus = true;
		notifyAll();
	}

	/**
	 * Blocks until a callback arrives or the wait ends, then returns the success flag. After a
	 * timeout callback, status keeps its last value, which is false unless an earlier callback set
	 * it true.
	 */
	public synchronized boolean waitForOutcome(String module, String movable,
			StateChanger.ChangerCBInterface.OperationInQuestion newState, long waittime) {
		// Theory on the loop below: wait returns every once in a while
		// regardless
		// of the current time, so if we encounter a spurious wakeup, go back to
		// sleep; if we actually got notified, return; if we timed out cuz
		// waittime millis passed, return.
		// note that   0 == waittime implies wait forever 
		long currentTime = System.currentTimeMillis();
		long deadline = currentTime + waittime;
		
		// A spurious wakeup with time still left goes round the loop again. Each wait restarts the
		// full waittime rather than the remainder, so the total wait can run past the deadline by
		// up to one waittime.
		while (!gotStatus && ( (0 == waittime) || (currentTime < deadline)) ) {
			try {
				wait(waittime);
			} catch (InterruptedException e) {
				/*
				 * if anybody interrupted us we:
				 * 
				 * a) are not going to propagate the InterruptedException b) are
				 * NOT going to restore the interrupted status
				 */
			}
			currentTime = System.currentTimeMillis();
		}
		return status;
		// return true if we got a callback saying the operation
		// succeeded
	}
}
