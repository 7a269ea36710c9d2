package com.ibm.apc.changes.sequencer.exec;

import com.ibm.apc.changes.APCChangeRet;

import java.util.concurrent.Callable;

/**
 * Interface for all APC component sub-classes which are allowed to actually
 * change things in the cell (as opposed to .. modifying stored data or requesting
 * other components to do things).
 *
 */
public interface APCExecOne extends Callable<APCChangeRet> {

	/**
	 * Attaches a callback to the change executer. There might 
	 * be one callback used for multiple changes, perhaps with other locking,
	 * but regardless, after the calling of {@link #call()} is complete
	 * then exactly one call to the callback should occur with the ID of the item
	 * 
	 * @param cb callback to be set
	 */
	public void setCallback(APCExecerCallback cb);
}
