package com.ibm.ws.xd.admin.hadmgr.lock;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.management.repository.ConfigRepository;
import com.ibm.websphere.management.repository.ConfigRepositoryFactory;
import com.ibm.ws.ffdc.FFDCFilter;
import com.ibm.ws.sm.workspace.impl.WorkSpaceConstant;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.Iterator;
import java.util.Vector;

/**
 * <p>
 * The LockManager tries to obtain an exclusive lock on a file in the workspace directory.  If the lock 
 * is obtained, then this instance of the deployment manager becomes the "active" instance, and will 
 * monitor and control the grid.  If the lock is not aquired, then the deployment manager becomes the 
 * "standby" instance, and it will spin off a LockMonitor thread to block on aquiring the lock.  
 * </p>
 * <p>
 * If another deployment manager is already running against the configuration repository when this deployment manager 
 * starts, then it will become the "standby" instance.  If the active instance of the deployment manager stops (or 
 * crashes), then the underlying operating system will release the lock that that deployment manager had.  At this point
 * the standby thread will aquire the lock, and it will monitor and control the grid.
 * </p>
 * <p>
 * A lockManager also creates a lock validator under the following conditions :
 * <ol>
 * <li> The lock has been aquired.</li>
 * <li> There is no lock validator for the server.</li>
 * </ol>
 * </p>
 */
public class LockManager {

	// trace services 
	private final static TraceComponent tc = Tr.register( LockManager.class, "hadmgr", null );

	// singleton instance
	private static LockManager instance = new LockManager();
	
	// listeners
	private Vector listeners = new Vector();
    
    /* The lock file. */
    private File file = null;
    /* The Channel for the lock file. */
    private FileChannel channel = null;
	// The lock
	private FileLock lock = null;

	// is the lock validator started yet
	private boolean lockValidatorEnabled = false;

	/** Get an instance of the LockManager. */
    public synchronized static LockManager getInstance() {
        // The static initializer already creates the instance, so this branch only runs if the
        // field is cleared elsewhere; synchronization keeps two callers from making two managers.
        if (instance == null) {
            instance = new LockManager();
        }
        return instance;
    }

    /** 
	 * Initialize the LockManager.  This must be called before any locking operation.  
	 */
    public void initialize() throws Exception {
    	if (tc.isEntryEnabled()) {
			Tr.entry(tc, "initialize");		
    	}
    	
    	// Create the file where the lock will be held 
    	this.file = new File(getLockFileName());	
		try {
			// Mode "rw" creates the lock file if it is absent; a write-mode channel is needed
			// because FileChannel.lock() takes an exclusive lock, which a read-only channel
			// refuses.
			this.channel = new RandomAccessFile(this.file, "rw").getChannel();
		} catch (FileNotFoundException e) {
			FFDCFilter.processException( e, "com.ibm.ws.xd.admin.hadmgr.lock.LockManager", "60", this );
			if (tc.isEventEnabled()) {
			    Tr.event(tc, e.toString(), e);
			}
			throw e;
		}

		if (tc.isEntryEnabled()) {
			Tr.exit(tc, "initialize");		
		}
    }
	
	/**
	 * Get the name of the file where our lock will be held.
	 * @return The file name
	 */
	String getLockFileName() {
		if (tc.isEntryEnabled()) {
			Tr.entry(tc, "getLockFileName");		
		}
		String lockFileName = WorkSpaceConstant.WORKSPACE_PATH_NAME + File.separator + "hadmgr.lock";
		if (tc.isEntryEnabled()) {
			Tr.exit(tc, "getLockFileName", lockFileName);
		}
		return lockFileName;
	}

	/**
	 * Do we have a valid lock.  If the lock has expired, then it is time to shutdown the active
	 * instance of the dmgr.
	 * @return true - the lock is valid.
	 */
	public boolean isLockValid() {
		boolean hasLock = true;
		// A null lock means neither getLock nor tryLock has succeeded yet, which counts the same
		// as an invalid one.
		if (this.lock == null || !this.lock.isValid()) {
			hasLock = false;
			if (tc.isDebugEnabled()) {
				Tr.debug(tc, "isValid=" + new Boolean(hasLock));
			}
		}
		// The channel is only set by initialize, so calling this before initialize fails with a
		// NullPointerException rather than returning false.
		if (!this.channel.isOpen()) {
			hasLock = false;
			if (tc.isDebugEnabled()) {
				Tr.debug(tc, "isOpen=" + new Boolean(hasLock));
			}
			
		}
		if (tc.isDebugEnabled()) {
			Tr.debug(tc, "hasLock=" + new Boolean(hasLock));
		}
		return hasLock;
	}

	/**
	 * Try to get the lock.  This method is called from the LockMonitor thread.
	 * Anything which should execute after a lock has been aquired can be implemented 
	 * in a LockListener.
	 * @return true - if the lock was successfully aquired
	 */
	public boolean getLock() {
		if (tc.isEntryEnabled()) {
			Tr.entry(tc, "getLock");		
		}
		
		/************************************************
		 * Try to get the lock
		 ************************************************/
		try {
			// This blocks until the operating system grants the exclusive lock, which happens when
			// the active deployment manager releases it or its process ends.
			this.lock = this.channel.lock();
		} catch (OverlappingFileLockException e) {
			FFDCFilter.processException( e, "com.ibm.ws.xd.admin.hadmgr.lock.LockManager", "100", this );
			if (tc.isEventEnabled()) {
			    Tr.event(tc, e.toString(), e);
			}
			if (tc.isEntryEnabled()) {
				Tr.exit(tc, "getLock");		
			}
			// The exception is not rethrown, so the monitor thread sees false and goes to its
			// sleep.
			return false;  // our JVM has locked this file already (can only be one active DMGR per instance)
		} catch (IOException e) {
			FFDCFilter.processException( e, "com.ibm.ws.xd.admin.hadmgr.lock.LockManager", "100", this );
			if (tc.isEventEnabled()) {
			    Tr.event(tc, e.toString(), e);
			}
			if (tc.isEntryEnabled()) {
				Tr.exit(tc, "getLock");		
			}
			return false; // we could not lock the file for some other reason
		}
		if (tc.isDebugEnabled()) {
			Tr.debug(tc, "The lock for " + this.file.getAbsolutePath() + " has been aquired.  The dmgr will be switched to active mode.");
		}

		/************************************************
		 * Notify the listeners
		 ************************************************/
		notifyListeners();

		/************************************************
		 * Once the Lock is obtained then start the lock Validator
		 ************************************************/
		enableLockValidator();

		if (tc.isEntryEnabled()) {
			Tr.exit(tc, "getLock");		
		}
		return true;
	}

	/**
	 * Starts a thread to block on the lock.
	 */
	public void startLockMonitor() {
		LockMonitor lockMonitor = new LockMonitor();
		lockMonitor.start();
	}
	
	/**
	 * Try to get the lock.  This should be not block.  
	 * @return true - if the lock was successfully aquired
	 */
	public boolean tryLock() throws IOException {

		if (tc.isEntryEnabled()) {
			Tr.entry(tc, "tryLock");		
		}

		/************************************************
		 * Try to get the lock
		 ************************************************/

		try {
			// Unlike lock(), tryLock returns null at once when another process holds the lock,
			// which the null check below treats as standby.
			this.lock = this.channel.tryLock();
		}
		catch (OverlappingFileLockException e) {
			FFDCFilter.processException( e, "com.ibm.ws.xd.admin.hadmgr.lock.LockManager", "120", this );
			if (tc.isDebugEnabled()) {
				Tr.debug(tc, "The file is already locked in this thread or virtual machine.  The dmgr will remain in active mode.");
			}
			if (tc.isEventEnabled()) {
			    Tr.event(tc, e.toString(), e);
			}
			// We can fall thru to check for null lock
		} catch (IOException e) {
			FFDCFilter.processException( e, "com.ibm.ws.xd.admin.hadmgr.lock.LockManager", "152", this);
			if (tc.isEventEnabled()) {
			    Tr.event(tc, e.toString(), e);
			}
			throw e;
		}
		
		// After an OverlappingFileLockException the field keeps whatever it held before, so an
		// earlier lock held by this JVM still counts as acquired.
		if (this.lock == null) {
			if (tc.isDebugEnabled()) {
				Tr.debug(tc, "The lock for " + this.file.getAbsolutePath() + " was not aquired.");
			}
			if (tc.isEntryEnabled()) {
				Tr.exit(tc, "tryLock");		
			}
			return false;
		}
		else {
			if (tc.isDebugEnabled()) {
				Tr.debug(tc, "The lock for " + this.file.getAbsolutePath() + " has been aquired.");
			}
		}
		
		// Once the Lock is obtained then start the lock Validator
		enableLockValidator();
		
		if (tc.isEntryEnabled()) {
			Tr.exit(tc, "tryLock");		
		}
		return true;
	}

	/**
	 * Enable the lockValidator to make sure that our dmgr is still the active server.
	 * If we lose the lock, then we will shutdown this server.
	 */
	protected void enableLockValidator() {

		// there is only one lock validator per VM : this check prevents us from creating another one !
		if (!this.lockValidatorEnabled) {
			// The flag is read and set without synchronization, so two threads acquiring at once
			// could each register a validator.
			ConfigRepository repos = ConfigRepositoryFactory.getConfigRepository();
			LockValidator lockValidator = new LockValidator();
			repos.addListener(lockValidator);
			this.lockValidatorEnabled = true;
			
			if (tc.isDebugEnabled()) {
				Tr.debug(tc, "The lock validator is now enabled.");
			}
		}
	}
	

	/**
	 * Adds a listener which may be used to listen to lock aquisition events.
	 * @param listener
	 */
	public void addListener(LockListener listener) {
		// Vector is synchronized, but notifyListeners iterates without holding its monitor, so
		// adding or removing during a notification can throw ConcurrentModificationException.
		this.listeners.add(listener);
	}

	/**
	 * Remove a listener
	 * @param listener
	 */
	public void removeListener(LockListener listener) {
		this.listeners.remove(listener);
	}

	/**
	 * Notifies the registered listeners that the lock has been aquired.
	 */
	private void notifyListeners() {
		Iterator iter = this.listeners.iterator();
		while (iter.hasNext()) {
			LockListener listener = (LockListener) iter.next();
			listener.lockAquisitionEvent();
		}		
	}
	
}
