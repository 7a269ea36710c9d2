/*
 * Guards an APC machine's gate with a three-state lease that one remote controller holds at a
 * time. The public server methods drop requests whose remote ID lacks the network prefix and hand
 * the rest to one private implementation. Its synchronized methods move the state between 0, 1 and
 * 2 and record the holder and the time of the move. The first move to a non-zero state starts a
 * watchdog thread if none is running, and later moves interrupt it. If the watchdog sleeps a full
 * period without such contact, it kicks the gate back to 0.
 */
package com.ibm.apc.controller.gate;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 *
 * This class represents the gate on an APC machine.
 *
 */
public class APCGateServer
{
// ===========================================================
// static/private members
// ===========================================================

    private static final String fullClassName = APCGateServer.class.getName() ;
    private static final String className = null ;
    private static final Logger logger = Logger.getLogger(fullClassName, null);

	private final String myAPCID;
	/**
	 * Requests whose remote ID does not start with this prefix are ignored; it is never null or
	 * empty after construction.
	 */
	private final String gateNetworkPrefix;
	/**
	 * One implementation per server, so every state change for this machine goes through that
	 * object's monitor.
	 */
	private final APCGateImpl gate;

    public APCGateServer(String gateNetworkPrefix, String myAPCID)
    {
        // A null or empty prefix falls back to the default, so the startsWith checks below always
        // have a real prefix.
        if (null == gateNetworkPrefix || 0 == gateNetworkPrefix.length())
            this.gateNetworkPrefix = "APC_GATENET_";
        else
            this.gateNetworkPrefix = gateNetworkPrefix;

        this.myAPCID = myAPCID;

        // No thread starts here; the watchdog starts only when the gate first leaves state 0.
        gate = new APCGateImpl(myAPCID);
    }

    public String getMyAPCID()
    {
    	return myAPCID;
    }

    public String getGateNetworkPrefix()
    {
    	return gateNetworkPrefix;
    }

	/**
	 * Returns true when remoteAPCID takes a free gate (0 to 1) or renews its own hold in state 1.
	 * It returns false for a foreign prefix or a gate held by someone else. remoteAPCID must be
	 * non-null, since startsWith is called on it.
	 */
	public boolean unlockMultiAPCGate(String remoteAPCID)
	{
	    if (logger.isLoggable(Level.FINER))
	    	logger.entering(className, "unlockMultiAPCGate");

	    boolean result = false;

	    // With the default prefix, "APC_GATENET_7" is passed on, while "HOST_7" is only logged and
	    // yields false.
	    if (remoteAPCID.startsWith(getGateNetworkPrefix()))
	    	result = gate.unlockGate(remoteAPCID);
	    else
	    {
		    if (logger.isLoggable(Level.FINER))
		    	logger.logp(Level.FINER, className, "unlockMultiAPCGate",
		                "Ignoring request with incorrect gate prefix (remote APC ID was '" + remoteAPCID + "').");
	    }

	    if (logger.isLoggable(Level.FINER))
	    	logger.exiting(className, "unlockMultiAPCGate", result);

	    return result;
	}

	/**
	 * Only the controller already holding the gate in state 1 or 2 gets true here, and the gate
	 * ends in state 2.
	 */
	public boolean openMultiAPCGate(String remoteAPCID)
	{
	    if (logger.isLoggable(Level.FINER))
	    	logger.entering(className, "openMultiAPCGate");

	    boolean result = false;

	    if (remoteAPCID.startsWith(getGateNetworkPrefix()))
	    	result = gate.openGate(remoteAPCID);
	    else
	    {
		    if (logger.isLoggable(Level.FINER))
		    	logger.logp(Level.FINER, className, "openMultiAPCGate",
		                "Ignoring request with incorrect gate prefix (remote APC ID was '" + remoteAPCID + "').");
	    }

	    if (logger.isLoggable(Level.FINER))
	    	logger.exiting(className, "openMultiAPCGate", result);

	    return result;
	}

	/**
	 * The holder in state 1 or 2 frees the gate (state 0); a request on an already free gate also
	 * returns true.
	 */
	public boolean closeLockMultiAPCGate(String remoteAPCID)
	{
	    if (logger.isLoggable(Level.FINER))
	    	logger.entering(className, "closeLockMultiAPCGate");

	    boolean result = false;

	    if (remoteAPCID.startsWith(getGateNetworkPrefix()))
	    	result = gate.closeGate(remoteAPCID);
	    else
	    {
		    if (logger.isLoggable(Level.FINER))
		    	logger.logp(Level.FINER, className, "closeLockMultiAPCGate",
		                "Ignoring request with incorrect gate prefix (remote APC ID was '" + remoteAPCID + "').");
	    }

	    if (logger.isLoggable(Level.FINER))
	    	logger.exiting(className, "closeLockMultiAPCGate", result);

	    return result;
	}

	/**
	 * Forces the gate shut.
	 */
	public void dismantleGate()
	{
		// Skips both the prefix and the holder checks: the gate goes to 0 whoever held it, and a
		// running watchdog is woken so it exits.
		gate.dismantleGate();
	}

    /**
     * This is essentially the implementation behind this gate object.
     */
    private static class APCGateImpl implements Runnable
    {
    	// ---- State management variables.
    	
    	private final String hostAPCID;
    	
    	/**
    	 * 0 is free, and 1 and 2 are held by who. It is written only by modGateState under the
    	 * monitor and is volatile because the watchdog reads it outside the lock.
    	 */
    	private volatile int gateState = 0;
    	private volatile String who = null;
    	/**
    	 * Time of the latest transition in ms, or -1 in state 0; the watchdog compares snapshots
    	 * of it to detect a renewal.
    	 */
    	private volatile long lastContactMS = -1L;
    	
    	/**
    	 * The watchdog; null when none is running. It is set in modGateState and cleared in
    	 * stillGated, both under the monitor.
    	 */
    	private volatile Thread myThread = null;
    	
    	// --- Time management variables
    	
    	/* This is how long the foreign controller can go until we kick 
    	 * the gate shut.  If a controller is killed and doesn't get
    	 * the chance, the whole system will block.  So we should give
    	 * foreign controllers a chance to die gracefully... but not
    	 * forever.
    	 */     	
    	private final static long forceTimeout = 30000;
    	
    	/* This is how often we have to check the gate.  It's basically
    	 * some amount of time less than the timeout value.
    	 */
    	private final static long basePeriodic = 22000;
        	
        public APCGateImpl(String hostAPCID)
        {
        	this.hostAPCID = hostAPCID;
        }
        
        /**
         * Every transition, renewals included, passes through here with the monitor held by the
         * synchronized caller. A non-zero state stamps the holder and the current time; state 0
         * clears both.
         */
        private void modGateState(String remoteAPCID, int gateState)
        {
        	this.gateState = gateState;
        	this.who = (0 == gateState) ? null : remoteAPCID;
        	this.lastContactMS = (0 == gateState) ? -1 : System.currentTimeMillis();
       	
        	// The thread starts only when none exists. Otherwise the interrupt wakes the sleeping
        	// watchdog so it restarts its period, which is how a renewal postpones the forced
        	// close, or sees state 0 and exits.
        	if (null == myThread && 0 != gateState)
			{
        		myThread = new Thread( this, "APC_GateNetwork_Server_" + hostAPCID );
        		myThread.start();
			}
        	else if (null != myThread)
        	{
        		myThread.interrupt();
        	}
        }
    	
    	/**
    	 * Any controller can take a free gate, but only the holder can renew it in state 1; in
    	 * state 2 even the holder is refused.
    	 */
    	public synchronized boolean  unlockGate(String remoteAPCID)
    	{
    		boolean result = false;
    		
    		if (0 == gateState)		// Open gate -- open door and lock gate.
    		{
    		    if (logger.isLoggable(Level.FINER))
    		    	logger.logp(Level.FINER, className, "unlockGate",
    		                hostAPCID + ": Gate is unlocked by '" + remoteAPCID + "'.");
    		    
    			modGateState(remoteAPCID, 1);
    			result = true;
    		}
    		else if (1 == gateState && who.equals(remoteAPCID))		// Already locked by him -- renew lock.		
    		{
    		    if (logger.isLoggable(Level.FINER))
    		    	logger.logp(Level.FINER, className, "unlockGate",
    		                hostAPCID + ": Gate reunlocked by '" + remoteAPCID + "'.");
    		    
    			modGateState(remoteAPCID, 1);
    			result = true;
    		}
    		else		// Anything else -- gate closed.
    		{
    		    if (logger.isLoggable(Level.FINER))
    		    	logger.logp(Level.FINER, className, "unlockGate",
    		                hostAPCID + ": Gate unlock attempt by '" + remoteAPCID + "' rejected (gate state is " +
    		                	APCGateHelpers.stringState(gateState) + ").");
    			result = false;
    		}
    		
    		return result;
    	}
    	
    	/**
    	 * A free gate cannot be opened directly, so a controller must win unlockGate first.
    	 */
    	public synchronized boolean openGate(String remoteAPCID)
    	{
    		boolean result = false;
    		
    		if (1 == gateState && who.equals(remoteAPCID))		// Locked by him -- open gate.
    		{
    		    if (logger.isLoggable(Level.FINER))
    		    	logger.logp(Level.FINER, className, "openGate",
    		                hostAPCID + ": Gate is opened by '" + remoteAPCID + "'.");
			
    			modGateState(remoteAPCID, 2);
    			result = true;
    		}
    		else if (2 == gateState && who.equals(remoteAPCID))
    		{
    			if (logger.isLoggable(Level.FINER))
    				logger.logp(Level.FINER, className, "openGate",
    						hostAPCID + ": Gate reopened by '" + remoteAPCID + "'.");

    			modGateState(remoteAPCID, 2);
    			result = true;
    		}
    		else		// Anything else -- tell him tough noogies.
    		{
    			if (logger.isLoggable(Level.FINER))
    				logger.logp(Level.FINER, className, "openGate",
    						hostAPCID + ": Gate open attempt by '" + remoteAPCID + "' rejected (gate state is " +
    						APCGateHelpers.stringState(gateState) + ").");
    			
    			result = false;
    		}

    		return result;
    	}
    
    	/**
    	 * Closing a free gate still goes through modGateState, which wakes a running watchdog so
    	 * it can exit.
    	 */
    	public synchronized boolean closeGate(String remoteAPCID)
    	{
    		boolean result = false;
    		
    		if ((2 == gateState || 1 == gateState) && who.equals(remoteAPCID))		// Either open or closed by him -- close the gate.
    		{
    		    if (logger.isLoggable(Level.FINER))
    		    	logger.logp(Level.FINER, className, "closeGate",
    		                hostAPCID + ": Gate is closed by '" + remoteAPCID + "'.");
    			
    			modGateState(remoteAPCID, 0);
    			result = true;
    		}
    		else if (0 == gateState)		// Not open, not closed.
    		{
    			if (logger.isLoggable(Level.FINER))
    				logger.logp(Level.FINER, className, "closeGate",
    						hostAPCID + ": Gate reclosed by '" + remoteAPCID + "' (that's odd behaviour).");
    			
    			modGateState(remoteAPCID, 0);
    			result = true;
    		}
    		else		// Open by somebody else?
    		{
    			if (logger.isLoggable(Level.FINER))
    				logger.logp(Level.FINER, className, "closeGate",
    						hostAPCID + ": Gate close attempt by '" + remoteAPCID + "' rejected (gate state is " +
    						APCGateHelpers.stringState(gateState) + ").");
    			
    			result = false;
    		}
    		
    		return result;
    	}

    	public synchronized void dismantleGate()
    	{
    		forceGateClosed();
    	}

    	/**
    	 * Passing null as the holder is harmless because state 0 clears who.
    	 */
    	private synchronized boolean forceGateClosed()
    	{
		    if (logger.isLoggable(Level.FINER))
		    	logger.logp(Level.FINER, className, "forceGateClosed",
		                hostAPCID + ": Kicking gate shut.");
		
			modGateState(null, 0);
			return true;
    	}

    	/**
    	 * Loop test for the watchdog; clears its reference under the monitor once the state is 0,
    	 * so the next non-zero state starts a fresh thread.
    	 */
    	private synchronized boolean stillGated()
    	{
    		if (0 == gateState)
    			myThread = null;
    		return 0 != gateState;
    	}

    	/**
    	 * The check under the monitor skips the close if a renewal stamped a new time between the
    	 * end of the sleep and this call.
    	 */
    	private synchronized void forceGateClosedIfStale(long oldContactMS)
    	{
    		if (oldContactMS == lastContactMS)
    			forceGateClosed();
    	}

		public void run()
		{
			if (logger.isLoggable(Level.FINER))
				logger.entering(className, "run");

			// This works out to 22000 ms, min(30000, 22000), so a holder must renew within 22 s,
			// inside the 30 s limit.
			long frequencyMS = Math.min( forceTimeout, (long)Math.floor( basePeriodic ) );	
			
			while (stillGated())
			{
				// Snapshots taken without the lock: the state is used only for the log, and the
				// contact time decides staleness.
				int oldState = gateState;
				long oldContactMS = lastContactMS;
				
				if (logger.isLoggable(Level.FINER))
					logger.logp(Level.FINER, className, "run",
							hostAPCID + ": Waiting until at most " + 
								APCGateHelpers.getPrintableTime(frequencyMS) + 
								" for renewal from remote [" + 
								APCGateHelpers.getPrintableInterval(frequencyMS) + "].");
				
				boolean contact = false;
				
				try
				{
					Thread.sleep(frequencyMS);
				}
				catch (InterruptedException e)
				{
					if (logger.isLoggable(Level.FINER))
						logger.logp(Level.FINER, className, "run",
								hostAPCID + ": Interrupted.");
					
					// Any interrupt counts as contact, so the loop simply starts a fresh full
					// period.
					contact = true;
				}
				
				if (contact)
				{
					if (oldState == gateState)
					{
						if (logger.isLoggable(Level.FINER))
							logger.logp(Level.FINER, className, "run",
									hostAPCID + ": Got reup from remote (gate state is " + 
										APCGateHelpers.stringState(gateState) + ").");
					}
					else
					{
						if (logger.isLoggable(Level.FINER))
							logger.logp(Level.FINER, className, "run",
								hostAPCID + ": Gate state has changed -- was " + 
									APCGateHelpers.stringState(oldState) + ", is now " + APCGateHelpers.stringState(gateState) + ".");						
					}
				}
				else
				{
					if (logger.isLoggable(Level.FINER))
						logger.logp(Level.FINER, className, "run",
								hostAPCID + ": Timer elapsed, remote has failed to reup gate state.  Kicking gate shut.");
					
					// Closes only if no renewal arrived meanwhile; once the state is 0 the loop ends.
					forceGateClosedIfStale(oldContactMS);
				}
			}

			if (logger.isLoggable(Level.FINER))
				logger.exiting(className, "run");
		}
    }
}
