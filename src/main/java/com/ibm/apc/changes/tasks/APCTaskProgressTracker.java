package com.ibm.apc.changes.tasks;

import com.ibm.apc.changes.APCChange;
import com.ibm.apc.changes.APCChangeRet;
import com.ibm.apc.changes.APCTaskID;

/**
 * Interface implemented by objects which accept consolidated 
 * progress updates about changes and their tasks. The tracker
 * may also function as its own reporting (logging) mechanism.
 * 
 *
 */
public interface APCTaskProgressTracker {

	/**
	 * Method called to inform the tracker that a particular change has been
	 * underway and we have taken steps to change our understanding of progress.
	 * 
	 * @param ac the change that is underway
	 */
	void changeUnderway(APCChange ac);
	
	/**
	 * Method informing the tracker of a task-id being named by
	 * a change when it added tasks 
	 * 
	 * @param atid task ID
	 * @param acs change that created it
	 */
	void addTaskChangeMapping(APCTaskID atid, APCChange acs);

	/**
	 * Method informing the tracker of a task token and its change token supplied
	 * to an APCTaskAwareEntity when it is added to the execution engine
	 * 
	 * @param tt task token
	 * @param ct change token
	 */
	void addTaskTokenMapping(long tt, long ct);

	/**
	 * Method informing the tracker of the the completion of a change, regardless
	 * of its returned status.
	 * 
	 * @param ac the change that completed
	 * @param acr the return area which the change completed with
	 */
	void changeComplete(APCChange ac, APCChangeRet acr);

	/**
	 * Approval task was responded to with a denial of permission
	 * 
	 * @param ct change token
	 */
	void permissionDenied(long ct);
	
	/**
	 * Implementations decide what flushing means; the fake tracker does nothing here.
	 */
	void flushTracker();
	
	/**
	 * Callers must allow for null, since the fake tracker returns null rather than an empty info
	 * object.
	 */
	APCTaskProgressInfo getAPCTaskProgressInfo();
}
