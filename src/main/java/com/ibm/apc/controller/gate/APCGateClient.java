package com.ibm.apc.controller.gate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The <em>client</em> side of the APC gate network.  This is designed to be used
 * by a single APC Controller to proxy requests to the gate network.
 *
 */
public class APCGateClient {
	
	/**
	 * The full class name in qualified form.
	 */
	private static final String fullClassName = APCGateClient.class.getName();
  
	/**
	 * The class name used as the source class in log records.
	 */
	private static final String className = null;
	
	/**
	 * The logger protocol to use.
	 */
	private static final Logger logger =
		Logger.getLogger(fullClassName, className);
    
    /**
     * Bounds in milliseconds for the random pause between whole-network attempts; randomizing
     * keeps competing clients from retrying in lockstep.
     */
    private static final int MIN_BACKOFF_MS = 500;
    private static final int MAX_BACKOFF_MS = 2000;
    
    /**
     * The collection of remote endpoints associated with this client.
     */
    private List listOfRemoteGateEndpoints = new ArrayList();

    /**
     * Thread helpers defined on the list of helper classes.
     */
    private List listOfRemoteGateHelpers = new ArrayList();

    /**
     * Fixed at construction as prefix plus gate network ID; this is the ID the local gate
     * interactor is built with.
     */
    private final String myAPCID;
    
    /**
     * User constructor that supplies only a gate ID.  This must be set when
     * using the {@link APCGateInteractorLocalImpl} class or you will end
     * up interacting with the wrong gate ID.
     * @param prefix A string to prefix on the gate ID, such as
     *   {@link APCGateHelpers#GATE_NETWORK_PREFIX_DEF}; this may be null or empty
     * @param myGateNetwork The ID of that units local gate.
     */
    public APCGateClient(String prefix, final String myGateNetwork) {
        super();
        // Null or empty prefix falls back to the default, so a gate network "X" with no prefix
        // gives "APC_GATENET_X".
        if (null == prefix || 0 == prefix.length()) {
            prefix = APCGateHelpers.GATE_NETWORK_PREFIX_DEF;
        }
        this.myAPCID = prefix + myGateNetwork;
    }
    
    /**
     * User constructor that supplies all of the necessary information.
     * @param prefix A string to prefix on the gate ID, such as
     *   {@link APCGateHelpers#GATE_NETWORK_PREFIX_DEF}; this may be null or empty
     * @param myGateNetwork The ID of that units local gate.
     * @param remoteEndpoints The collection of {@link APCGateInteractor}
     *   objects that this endpoint uses to communicate with the rest of
     *   the gate network.  This may be null if you are not sharing gates.
     */
    public APCGateClient(final String prefix, final String myGateNetwork, final Collection remoteEndpoints) {
        this(prefix, myGateNetwork);
        // Routed through the synchronized replace method so the list is sorted the same way as on
        // any later replacement.
        this.replaceListOfRemoteGateEndpoints(remoteEndpoints);
    }

    /**
     * Return the local APC gate ID string.
     * @return A string.
     */
    public String getMyAPCID() {
        return this.myAPCID;
    }
    
    /**
	 * The gate is in the all closed state.
	 */
	public static final int GATE_STATE_ALL_CLOSED = 1;
	
	/**
	 * The gate is in the all open state.
	 */
	public static final int GATE_STATE_ALL_OPEN = 2;
	
	/**
	 * The gate is in an unknown state.
	 */
	public static final int GATE_STATE_UNKNOWN = 3;
	
	
	/**
	 * The gate state for the <em>overall</em> gate network as best as we can
	 * figure it.
	 */
	private int gateState = GATE_STATE_UNKNOWN;
	
	/**
	 * Return the last known value of the overall gate state; all open turns unknown once a gate's
	 * hold could not be renewed.
	 * @return One of the <code>GATE_STATE_*</code> values.
	 */
	public synchronized int getGateState() {
		if (this.gateState == GATE_STATE_ALL_OPEN) {
			for (final Iterator hlpIter = this.listOfRemoteGateHelpers.iterator(); hlpIter.hasNext(); ) {
				if (((APCHandleOneGate) hlpIter.next()).holdLost) {
					this.gateState = GATE_STATE_UNKNOWN;
				}
			}
		}
		return this.gateState;
	}


    /**
     * Change the collection of {@link APCGateInteractor} objects that are
     * used to access the gate network.  These are sorted upon return.
     * @param remoteEndpoints A collection of objects implementing {@link APCGateInteractor}.
     */
    public synchronized void replaceListOfRemoteGateEndpoints(final Collection remoteEndpoints) {
    	if (logger.isLoggable(Level.FINER)) {
    		logger.logp(Level.FINER, className, "replaceListOfRemoteGateEndpoints", "Parameter list: " + remoteEndpoints);
    	}
        // Cleared even when the argument is null, so passing null leaves the client with no remote
        // endpoints.
        this.listOfRemoteGateEndpoints.clear();
        if (null != remoteEndpoints) {
            this.listOfRemoteGateEndpoints.addAll(remoteEndpoints);
	    	if (logger.isLoggable(Level.FINER)) {
	    		logger.logp(Level.FINER, className, "replaceListOfRemoteGateEndpoints", "Unsorted remote endpoint list: " + listOfRemoteGateEndpoints.toString());
	    	}
            // Sorting by short name fixes the order in which gates are unlocked, so every client
            // takes the gates in the same sequence; elements must implement Comparable, or this
            // throws.
            Collections.sort(this.listOfRemoteGateEndpoints);
	    	if (logger.isLoggable(Level.FINER)) {
	    		logger.logp(Level.FINER, className, "replaceListOfRemoteGateEndpoints", "Sorted remote endpoint list: " + listOfRemoteGateEndpoints.toString());
	    	}
        }
    }

    /**
     * Open a connection to all of the gates as reported by the remote endpoints.  After this
     * call, a background thread will be out there ready to reopen the connections as they
     * are lost.
     * @param localGate A reference to the local {@link APCGateServer} software, or
     *   <code>null</code> if you are not using one.
     */
    public synchronized void openAllGates(final APCGateServer localGate) {
        // copy the list of endpoints
        final List tmpRemoteEndpoints = new ArrayList();
        // Re-entrant; the lock is already held by this synchronized method.
        synchronized(this) {
            tmpRemoteEndpoints.addAll(this.listOfRemoteGateEndpoints);
        }
        // make sure all gates are closed
        this.closeAllGates();
        
        // get a handle to all of the gates
        this.listOfRemoteGateHelpers.clear();

        // if there is a local gate, add it first
        if (null != localGate) {
            // The local gate is added before the sorted remote endpoints, so it is always unlocked
            // first.
            listOfRemoteGateHelpers.add(new APCHandleOneGate(new APCGateInteractorLocalImpl(this.getMyAPCID(), localGate)));
        }
        // start threads for the remote gates
        for (final Iterator rmtInt = tmpRemoteEndpoints.iterator(); rmtInt.hasNext(); ) {
            final APCGateInteractor oneRemote = (APCGateInteractor) rmtInt.next();
            this.listOfRemoteGateHelpers.add(new APCHandleOneGate(oneRemote));
        }
        if (logger.isLoggable(Level.FINER)) {
        	logger.logp(Level.FINER, className, "openAllGates", "Attempting to open all " + this.listOfRemoteGateHelpers.size() + " gate(s) on the gate network.");
        }
        //try forever
        int attemptNum = 0;
        // Loops until every gate is both unlocked and open; there is no attempt limit, so a gate
        // that never succeeds keeps the caller here, holding this object's lock.
        for (boolean gatesAllUnlocked = false; !gatesAllUnlocked; ) {
        	
        	// The first pass runs at once; every later pass first sleeps a random 500 to 2000 ms.
        	if (0 == attemptNum) {
        		// immediate first try, thereafter we back off
        		attemptNum = 1;
        	} else {
                // a particular gate network path is locked right now; wait a while
        		final int delayMS = APCGateHelpers.getRandom(MIN_BACKOFF_MS, MAX_BACKOFF_MS);
	        	if (logger.isLoggable(Level.FINER)) {
	                logger.logp(Level.FINER, className, "openAllGates", "Waiting until "
	                		+ APCGateHelpers.getPrintableTime(delayMS) + " before next attempt to open gate network ["
	                		+ APCGateHelpers.getPrintableInterval(delayMS) + "].");
	            }
	        	// An interrupt only cuts the pause short; the interrupt flag is not restored and
	        	// the retry goes ahead.
	        	try {
	        		Thread.sleep(delayMS);
	        	} catch (final InterruptedException intExcp) {
	        		// next activity will go anyway
	        	}
        	}
            // try to unlock all of the gate segments
        	int unlockFailures = 0;
        	// Counts only for the log message below.
        	int gatesUnlocked = 0;
            for (final Iterator hlpIter = this.listOfRemoteGateHelpers.iterator(); hlpIter.hasNext(); ) {
            	final APCHandleOneGate oneHelper = (APCHandleOneGate) hlpIter.next();
            	// A successful unlock also starts a renewal thread for that gate, which keeps
            	// renewing while the remaining gates are tried.
            	if (oneHelper.doUnlock()) {
            		gatesUnlocked++;
            		if (logger.isLoggable(Level.FINER)) {
        	        	logger.logp(Level.FINER, className, "openAllGates", "Gate '" + oneHelper.getInteractor().getShortName() + "' reports unlocked.");
        	        }
	        	} else {
	        		unlockFailures++;
	        		if (logger.isLoggable(Level.FINER)) {
	        			logger.logp(Level.FINER, className, "openAllGates", "Gate '" + oneHelper.getInteractor().getShortName() + "' did not unlock.");
	        		}
	        		// Stops at the first failure, so gates later in the sorted order are not
	        		// touched on this pass.
	        		break;
	        	}
            }
            // A partial unlock is released entirely before backing off, so this client never sits
            // holding part of the path.
            if (unlockFailures > 0) {
            	// didn't get them all; back off
            	if (logger.isLoggable(Level.FINER)) {
     	        	logger.logp(Level.FINER, className, "openAllGates", "Incomplete gate network access: locking all " + gatesUnlocked + " unlocked gates before backing off.");
     	        }
            	// now back off
            	this.closeAllGates();
            	// now around we go again
            	gatesAllUnlocked = false;
            } else {
            	
            	// They're ALL unlocked
            	gatesAllUnlocked = true;
            }
            
            // Opens happen only after every gate is unlocked, so no gate opens while another on
            // the path is still locked elsewhere.
            if (gatesAllUnlocked) {
            	// if all gates were unlocked, now do the open calls
            	int openFailures = 0;
            	int gatesOpen = 0;
                for (final Iterator hlpIter = this.listOfRemoteGateHelpers.iterator(); hlpIter.hasNext(); ) {
                	final APCHandleOneGate oneHelper = (APCHandleOneGate) hlpIter.next();
                	// Unlike the unlock pass, this does not stop on failure; every gate gets an
                	// open call.
                	if (oneHelper.doOpen()) {
                		gatesOpen++;
                		if (logger.isLoggable(Level.FINER)) {
            	        	logger.logp(Level.FINER, className, "openAllGates", "Gate '" + oneHelper.getInteractor().getShortName() + "' reports open.");
            	        }
		        	} else {
		        		openFailures++;
		        		if (logger.isLoggable(Level.FINER)) {
		        			logger.logp(Level.FINER, className, "openAllGates", "WARNING: Gate '" + oneHelper.getInteractor().getShortName() + "' is unlocked, but failed to open.");
		        		}
		        	}
                }
                // A failed open leaves gates unlocked or open; the next pass closes nothing first
                // and calls unlock again on all of them.
                if (openFailures > 0) {
	            	// didn't get them all open; around we go again
	            	final boolean didOpenSuccess = false;
	            	gatesAllUnlocked = didOpenSuccess;
                } else {
                	// They're ALL open as well
                	gatesAllUnlocked = true;
                }
            }
        }
        // If we get here, all gates are open.
        this.gateState = GATE_STATE_ALL_OPEN;
    	if (logger.isLoggable(Level.FINER)) {
            logger.logp(Level.FINER, className, "openAllGates", "Complete gate network access.");
        }
    }

    
    /**
     * Close all of the gates as known by this controller.
     */
    public synchronized void closeAllGates() {
        boolean didCompleteSuccess = true;
        // Closes every helper not already CLOSED, including ones that are only UNLOCKED.
        for (final Iterator oneHelper = this.listOfRemoteGateHelpers.iterator(); oneHelper.hasNext(); ) {
        	final APCHandleOneGate nextHelper = (APCHandleOneGate) oneHelper.next();
        	// A helper's state is never set back to CLOSED here, so once a gate has been unlocked
        	// this check no longer skips it.
        	if (nextHelper.getState() == APCGateHelpers.CLOSED) {
        		// this gate is already closed; ignore it
        		continue;
        	}
            // A failed close is only logged; the overall state is still set to all closed below.
            final boolean closedAGate = nextHelper.doClose();
            if (!closedAGate) {
            	didCompleteSuccess = false;
            	if (logger.isLoggable(Level.FINER)) {
                    logger.logp(Level.FINER, className, "closeAllGates", "WARNING: Failed to close gate on endpoint '" + nextHelper.getInteractor().getShortName() + "'.");
                }
            }
        }
        if (didCompleteSuccess) {
            if (logger.isLoggable(Level.FINER)) {
                logger.logp(Level.FINER, className, "closeAllGates", "Successfully closed all remote gates.");
            }
        }
        this.gateState = GATE_STATE_ALL_CLOSED;
    }
    
    /**
     * Implementation of the {@link Runnable} interface.
     *
     */
    private static class APCHandleOneGate implements Runnable {
        
        private final APCGateInteractor interactor;
        private Thread myThread = null;

        /**
         * Volatile because the renewal thread reads this state while the client thread writes it.
         */
        private volatile int currState = APCGateHelpers.CLOSED;

        /** Set by the renewal thread when a renewal fails. */
        private volatile boolean holdLost = false;
        
        public APCHandleOneGate(final APCGateInteractor interactor) {
            this.interactor = interactor;
        }
        
        public int getState() {
            return this.currState;
        }

        public APCGateInteractor getInteractor() {
            return this.interactor;
        }
        
        /**
         * On success, starts (or restarts) a background thread that repeats the unlock call until
         * interrupted or until a renewal fails.
         */
        public boolean doUnlock() {
        	final boolean unlockedAGate = this.interactor.doOneUnlockCall();
        	if (unlockedAGate) {
        		this.currState = APCGateHelpers.UNLOCKED;
                this.maintain();
        	}
        	return unlockedAGate;
        }
        
        /**
         * On success, the renewal thread is restarted so that it repeats the open call instead of
         * the unlock call.
         */
        public boolean doOpen() {
            final boolean openedAGate = this.interactor.doOneOpenCall();
            if (openedAGate) {
            	this.currState = APCGateHelpers.OPEN;
                this.maintain();
            }
            return openedAGate;
        }

        /**
         * The renewal thread is stopped before the close call so it cannot renew the hold after
         * the gate is closed.
         */
        public boolean doClose() {
            this.ceaseMaintaining();
            return this.interactor.doOneCloseCall();
        }
        
        /**
         * At most one renewal thread per gate: any existing one is stopped and joined before a new
         * one starts.
         */
        private void maintain() {
            this.ceaseMaintaining();
            this.holdLost = false;
            this.myThread = new Thread(this, "APC_GateNetwork_Client_" + this.interactor.getShortName());
            this.myThread.start();
        }
        
        /**
         * join waits for the thread to finish, so no renewal call can still be running when this
         * returns.
         */
        private void ceaseMaintaining() {
            if (null != this.myThread) {
                this.myThread.interrupt();
                try {
                    this.myThread.join();
                } catch (final InterruptedException intExcp) {
                    // nothing to do here, we are done
                }
                this.myThread = null;
            }
        }
        
        /**
         * Repeats the current hold every 10 to 20 seconds, a random interval, until interrupted or
         * a renewal fails.
         */
        @Override
        public void run() {
            if (logger.isLoggable(Level.FINER)) {
                logger.entering(className, "run");
            }
            boolean keepOnTruckin = true;
            while (keepOnTruckin) {
            	// sleep between 10 and 20 seconds before renewing
            	final int sleepTime = APCGateHelpers.getRandom(10000, 20000);
            	if (logger.isLoggable(Level.FINER)) {
                logger.logp(Level.FINER, className, "run", "Sleeping until "
                		+ APCGateHelpers.getPrintableTime(sleepTime) + " before renewing state with remote '"
                        + this.interactor.getShortName() + "' ["
                        + APCGateHelpers.getPrintableInterval(sleepTime) + "].");
                }
	        	// An interrupt during the sleep is the stop signal from ceaseMaintaining.
	        	try {
	        		Thread.sleep(sleepTime);
	        	} catch (final InterruptedException intExcp) {
	        		// nothing to do here, let's just die now
	        		if (logger.isLoggable(Level.FINER)) {
	                    logger.logp(Level.FINER, className, "run", "Interrupted, escaping.");
	                }
	            	keepOnTruckin = false;
	            	break;
	        	}
            	
            	// else, renew our lock
            	boolean renewedLock = false;
            	
            	// The state read here picks which call renews the hold; any other state leaves
            	// renewedLock false and ends the loop.
            	switch (this.currState) {
            	case APCGateHelpers.UNLOCKED:
            		// just call the unlock
            		renewedLock = this.interactor.doOneUnlockCall();
            		break;
            	case APCGateHelpers.OPEN:
            		// just call the open
            		renewedLock = this.interactor.doOneOpenCall();
            		break;
            	default:
            		// nothing to renew; stop maintaining
            		keepOnTruckin = false;
	            	break;
            	}
                // After a failed renewal the thread exits and marks the hold lost for the client.
                if (!renewedLock) {
                    // this means we lost the lock on the path to this remote gate
                	if (logger.isLoggable(Level.FINER)) {
	                    logger.logp(Level.FINER, className, "run", "Failed to maintain '"
	                    		+ APCGateHelpers.stringState(this.currState) + "' on '"
	                    		+ this.interactor.getShortName() + "'!");
	                }
                	this.holdLost = true;
                	keepOnTruckin = false;
                	break;
                }
            	// else continue!
            }
            if (logger.isLoggable(Level.FINER)) {
                logger.exiting(className, "run");
            }
        }
    }
	
}
