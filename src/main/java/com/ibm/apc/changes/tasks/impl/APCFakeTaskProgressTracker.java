package com.ibm.apc.changes.tasks.impl;

import com.ibm.apc.changes.APCChange;
import com.ibm.apc.changes.APCChangeRet;
import com.ibm.apc.changes.APCTaskID;
import com.ibm.apc.changes.tasks.APCTaskProgressInfo;
import com.ibm.apc.changes.tasks.APCTaskProgressTracker;

/**
 * This is *NOT* a general-purpose progress tracker.  It is an object provided so that
 * the progress-marking actions by various APC Components do not have to be
 * protected with null checks.
 *
 */
public class APCFakeTaskProgressTracker implements APCTaskProgressTracker {

	/**
	 * Created lazily under the class lock in the getter; always read through that synchronized
	 * getter.
	 */
	private static APCFakeTaskProgressTracker instance = null;

	/**
	 * Method implementing this class Singleton status
	 * @return A reference to the object which does nothing 
	 */
	public synchronized static APCFakeTaskProgressTracker getAPCFakeTaskProgressTracker() {
		// Check and create run inside a synchronized static method, so two threads never create
		// two instances.
		if (null == instance) {
			instance = new APCFakeTaskProgressTracker();
		}

		return instance;
	}

	@Override
	public void addTaskChangeMapping(APCTaskID atid, APCChange acs) { /* deliberately empty */ 	}

	@Override
	public void addTaskTokenMapping(long tt, long ct) {	/* deliberately empty */ }

	@Override
	public void changeComplete(APCChange ac, APCChangeRet acr) { /* deliberately empty */ }

	@Override
	public void changeUnderway(APCChange ac) { /* deliberately empty */ }

	@Override
	public void permissionDenied(long ct) {	/* deliberately empty */ }

	@Override
	public void flushTracker() { /* deliberately empty */ }

	/**
	 * Returns null, not an object with zero counts, so callers of the shared tracker must check
	 * before use.
	 */
	@Override
	public APCTaskProgressInfo getAPCTaskProgressInfo() { return null; }
}
