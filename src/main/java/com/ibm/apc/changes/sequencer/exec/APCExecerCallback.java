package com.ibm.apc.changes.sequencer.exec;

import com.ibm.apc.changes.APCChange;
import com.ibm.apc.changes.APCChangeRet;

/**
 *
 *Interface introduced so that time-consuming execution may be grouped.
 */
public interface APCExecerCallback {

	/**
	 * Indicates the completion of the processing of a change
	 * 
	 * @param ac the change which completed
	 * @param ret the return from everything
	 */
	void execerComplete(APCChange ac, APCChangeRet ret);
}
