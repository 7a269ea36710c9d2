package com.ibm.ws.xd.admin.hadmgr.lock;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.management.repository.ConfigRepositoryEvent;
import com.ibm.websphere.management.repository.ConfigRepositoryListener;
import com.ibm.ws.xd.admin.hadmgr.controller.HADMgrMode;

/**
 * <p>
 * This Listener monitors repository access to make sure that a valid lock is available.  
 * If we lose the lock, then this process exits.
 * </p>
 * <p>
 * This should be invoked only if this server is acting as the active JVM for the 
 * deployment manager.
 * </p>
 */
// note : be sure to be careful about raising any Exceptions (which cause the class to be dropped from notification)
public class LockValidator  implements ConfigRepositoryListener {

	// trace services 
	private static TraceComponent tc = Tr.register( LockValidator.class, "hadmgr", "com.ibm.ws.xd.admin.hadmgr.nls.hadmgr" );

	/**
	 * Notification that no one will have access to modify the configuration until after the repository 
	 * unlock is performed.
	 * Do not do anything here
	 */
	public void onRepositoryLock() {
	}

	/**
	 * Notification that configuration operations can proceed.
	 * Do not do anything here
	 */
	public void onRepositoryUnlock() {
	}

	/**
	 * Notification that a change is going to be made to the configuration repository.
	 * If this server is active and no longer holds a valid lock, the process exits.
	 * @param event Object containing information about the change.  
	 */
	public void onChangeStart(ConfigRepositoryEvent event) {
		// validate the server role and the lock
		if (!HADMgrMode.getInstance().isStandby() && !LockManager.getInstance().isLockValid()) {
			Tr.error(tc, "XHAD0006E", LockManager.getInstance().getLockFileName());
			// Workspace has been locked by another process ... out of here
			System.exit(-1);
		}
	}

	/**
	 * Notification that a change has been made to the configuration repository.
	 * Do not do anything here; if everything has been correct up til now then continue.
	 * @param event Object containing information about the change.
	 */
	public void onChangeCompletion(ConfigRepositoryEvent event) {
	}

	/**
	 * Notifies that the epoch file from where to fetch the configuration objects has changed.
	 * Do not do anything here
	 */
	public void onRepositoryEpochRefresh() {
	}

}
