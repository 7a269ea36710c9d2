package com.ibm.ws.xd.admin.hadmgr.lock;

/**
 * <p>
 * A listener for file locking events.  LockListeners should be registered with the 
 * LockManager if an event should take place when the lock is acquired.
 * </p>
 */
public interface LockListener {

	// can add other methods
	// for other situations
	
	
	/**
	 * This method is called by the LockManager after the lock has been 
	 * successfully aquired.
	 */
	public void lockAquisitionEvent();
	
}
