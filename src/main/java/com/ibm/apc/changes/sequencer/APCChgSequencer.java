package com.ibm.apc.changes.sequencer;

import com.ibm.apc.changes.APCChange;
import com.ibm.apc.changes.APCChangeCallback;
import com.ibm.apc.changes.APCChangeRet;
import com.ibm.apc.changes.allow.APCAllowance;
import com.ibm.apc.changes.allow.APCAllowance.APCAllowed;
import com.ibm.apc.changes.constants.APCChangesConstants;
import com.ibm.apc.changes.sequencer.exec.APCExecOne;
import com.ibm.apc.changes.sequencer.exec.APCExecerCallback;
import com.ibm.apc.environment.APCEnvironmentHolder;
import com.ibm.apc.helpers.APCNamedThreadFactory;
import com.ibm.apc.helpers.GenericsHelpers;
import com.ibm.apc.helpers.access.APCLocker;
import com.ibm.apc.helpers.ffdc.FFDCShim;
import com.ibm.apc.vv.mapper.APCVVMap;
import com.ibm.apc.vv.mapper.APCXDVVMapManager;
import com.ibm.apc.xd.mapper.APCXDMap;
import com.ibm.apc.xd.mapper.APCXDMapManager;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Single background thread that batches submitted changes. On each wakeup it runs every waiting
 * change that all allowers accept, and hands each one to a cached thread pool. Completion, failure
 * and disallowance are all reported to the registered callbacks through execerComplete.
 */
public class APCChgSequencer implements Runnable, APCExecerCallback
{
    private static final String fullClassName = APCChgSequencer.class.getName();
    private static final String shortClassName = APCChgSequencer.fullClassName
					.substring(APCChgSequencer.fullClassName.lastIndexOf('.') + 1);
    private static final String className = null; // For logging, we want whatever class is running us to show up

    private static final Logger logger = Logger.getLogger(APCChgSequencer.fullClassName, APCChangesConstants.RESOURCE_BUNDLE_NAME);

    private final Collection<APCChangeCallback> clients = GenericsHelpers.newHashSet();

    private final Collection<APCAllowance> allowers = GenericsHelpers.newArrayList();
    private final Collection<APCChange> changesWaiting = GenericsHelpers.newArrayList();
    private final Map<APCChange,Future<APCChangeRet>> changesExecuting = GenericsHelpers.newHashMap();

    private AtomicBoolean notified = new AtomicBoolean(false);
    private volatile boolean stopLoop = false;
    private final Thread myThread;
    private ExecutorService currentExecutor = null;

    public APCChgSequencer()
    {
	// Allowers are loaded before the thread starts, so the first pass already sees the full
	// allower list.
	this.addAllowers(APCEnvironmentHolder.getEnvironment().createAllowers());

	myThread = new Thread(this);
	myThread.setName(shortClassName);
	// The thread starts from inside the constructor, so run() may execute before any callbacks
	// have been registered.
	myThread.start();
    }

    public void addCallbacks(APCChangeCallback c)
    {
	synchronized(clients)
	{
	    clients.add(c);
	}
    }

    public void removeCallback(APCChangeCallback c)
    {
	synchronized(clients)
	{
	    clients.remove(c);
	}
    }

    public void addCallbacks(Collection<APCChangeCallback> newClients)
    {
	synchronized(clients)
	{
	    clients.addAll(newClients);
	}
    }

    private void addAllowers(Collection<APCAllowance> newAllowers)
    {
	synchronized(allowers)
	{
	    allowers.addAll(newAllowers);
	}
    }

    public void stopWait()
    {
	stopLoop = true;
	if (logger.isLoggable(Level.FINER))
	    logger.logp(Level.FINER, className, "stopWait", "Awaking thread.");
	awakeThread();
    }

    private void awakeThread()
    {
	// The flag is set before notifyAll, outside the monitor. A run thread that has not reached
	// wait() yet will still see it through compareAndSet and will not block.
	notified.set(true);
	synchronized(notified)
	{
	    notified.notifyAll();
	}
    }

    public void addChange(APCChange chg)
    {
	Collection<APCChange> changes = GenericsHelpers.newArrayList(chg);
	addChanges(changes);
    }

    public void addChanges(Collection<APCChange> chgs)
    {
	if (logger.isLoggable(Level.FINER))
	    logger.entering(className, "addChanges");

	synchronized(changesWaiting)
	{
	    changesWaiting.addAll(chgs);
	}

	if (logger.isLoggable(Level.FINER))
	    logger.logp(Level.FINER, className, "addChanges", "Awaking thread.");
	awakeThread();

	if (logger.isLoggable(Level.FINER))
	    logger.exiting(className, "addChanges");
    }

    public void execerComplete(APCChange chg, APCChangeRet exitStatus)
    {
	if (logger.isLoggable(Level.FINER))
	    logger.entering(className, "execerComplete", "clients.size()="+clients.size());

	// Both collections are guarded by the changesWaiting monitor, never by their own.
	synchronized(changesWaiting)
	{
	    changesExecuting.remove(chg);
	    changesWaiting.remove(chg);
	}

	// Callbacks are invoked on a snapshot, outside the clients lock. A callback can therefore add
	// or remove clients without deadlocking or hitting a concurrent modification.
	Collection<APCChangeCallback> localClients = GenericsHelpers.newHashSet();

	synchronized(clients)
	{
	    localClients.addAll(clients);
	}

	for (APCChangeCallback callback : localClients)
	{
	    try
	    {
		if (logger.isLoggable(Level.FINER))
		    logger.logp(Level.FINER, className, "execerComplete", " begin - calling changeComplete() on client="+callback);
		callback.changeComplete(chg, exitStatus);
		if (logger.isLoggable(Level.FINER))
		    logger.logp(Level.FINER, className, "execerComplete", " end -   calling changeComplete() on client="+callback);
	    }
	    catch (Throwable t)
	    {
		// One failing callback is recorded and does not stop the others from being notified.
		FFDCShim.processException(t, APCChgSequencer.fullClassName + "." + "execerComplete", "706", this);
		if (logger.isLoggable(Level.FINER))
		    t.printStackTrace();
	    }
	}

	if (logger.isLoggable(Level.FINER))
	    logger.logp(Level.FINER, className, "execerComplete", "Awaking thread.");
	// Finishing a change can unblock others that the allowers held back, so another pass is
	// requested.
	awakeThread();

	if (logger.isLoggable(Level.FINER))
	    logger.exiting(className, "execerComplete");
    }

    private void executeChange(APCChange chg)
    {
	if (logger.isLoggable(Level.FINER))
	    logger.entering(className, "executeChange", chg);
	synchronized(changesWaiting)
	{
	    // The execer is created, submitted and recorded while changesWaiting is held. A fast
	    // completion cannot remove the change from changesExecuting before it has been put there.
	    APCExecOne execer = APCEnvironmentHolder.getEnvironment().createChangeExecer(chg);
	    if (null != execer)
	    {
		execer.setCallback(this);
		// The pool is created lazily on the first executable change and is reused after that.
		if (null == currentExecutor)
		{
		    currentExecutor = Executors.newCachedThreadPool(new APCNamedThreadFactory(APCChgSequencer.shortClassName));
		}
		Future<APCChangeRet> f = currentExecutor.submit(execer);

		changesWaiting.remove(chg);
		changesExecuting.put(chg,f);

		synchronized(clients)
		{
		    for (APCChangeCallback callback : clients)
		    {
			// Unlike execerComplete, changeUnderway is called while both locks are held. A
			// callback that throws here propagates to run(), which records it and ends the current
			// pass.
			callback.changeUnderway(chg);
		    }
		}
	    }
	    else
	    {
		if (logger.isLoggable(Level.FINER))
		    logger.logp(Level.FINER, className, "executeChange", "Could not create execer for change: "+chg);
		changesWaiting.remove(chg);
		// A change with no execer is reported as FAILED immediately, on the sequencer thread.
		execerComplete(chg,APCChangeRet.FAILED);
	    }
	}
	if (logger.isLoggable(Level.FINER))
	    logger.exiting(className, "executeChange");
    }

    /**
     * The snapshot lets the environment reorder the changes, and lets the pass iterate, without
     * holding the lock. Changes added during the pass are picked up on the next notify.
     */
    private Collection<APCChange> getChangesWaitingSafe()
    {
	Collection<APCChange> newChanges = GenericsHelpers.newArrayList();
	synchronized(changesWaiting)
	{
	    newChanges.addAll(changesWaiting);
	}

	// Now that we have a persistent list, we can let the environment reorder it if that sounds good
	return APCEnvironmentHolder.getEnvironment().reorderChanges(newChanges);
    }

    public void run()
    {
	if (logger.isLoggable(Level.FINER))
	    logger.entering(className, "run");

	APCXDMapManager xdStructureManager = APCEnvironmentHolder.getEnvironment().getAPCXDMapManager();
	APCXDVVMapManager vvStructureManager = APCEnvironmentHolder.getEnvironment().getAPCVVMapManager();
	
	try
	{
	    for (;;)
	    {
		boolean haveEmNotified = false;

		// The flag is checked before waiting. A notify that arrived while the previous pass was
		// running is then not lost, and the loop goes straight into another pass.
		if (notified.compareAndSet(true, false))
		{
		    if (logger.isLoggable(Level.FINER))
			logger.logp(Level.FINER, className, "run", "Changes already waiting for me.");
		    haveEmNotified = true;
		}
		else
		{
		    synchronized(notified)
		    {
			if (logger.isLoggable(Level.FINER))
			    logger.logp(Level.FINER, className, "run", "Waiting for changes to arrive.");
			try
			{
			    if (! notified.get())
				notified.wait();
			}
			catch (InterruptedException e)
			{}
		    }
		    // wait() can return from an interrupt or a spurious wakeup without any notify. In that
		    // case the flag is still false, haveEmNotified stays false, and no pass runs.
		    if (notified.compareAndSet(true, false))
		    {
			if (logger.isLoggable(Level.FINER))
			    logger.logp(Level.FINER, className, "run", "Changes have arrived.");
			haveEmNotified = true;
		    }
		}
		
		// stopLoop is checked after the wakeup and before any work. A stopWait() that lands during
		// a pass therefore takes effect on the next loop iteration, not in the middle of the
		// current pass.
		if (stopLoop)
		{
		    if (logger.isLoggable(Level.FINER))
			logger.logp(Level.FINER, className, "run", "StopLoop demanded.");
		    break;
		}

		// This is where we go about our business of doing our job
		if (haveEmNotified)
		{
		    // We have been called, so lets act
		    APCXDMap newXDCurrentMap = null;
		    APCVVMap newVVCurrentMap = null;

		    // The scheduling pass needs a stable view of both structures. Write access is taken
		    // only long enough to apply the structure-only visitors, then traded for read access.
		    // The VV manager is always locked before the XD manager, here and in every other lock
		    // helper, so the order stays the same across the whole class.
		    if (! lockItUpForWrite(vvStructureManager,xdStructureManager))
			continue;
		    try
		    {
			// Now that we (alone) have the locks, we want to get ourselves the structure
			newXDCurrentMap = xdStructureManager.applyMapStructureOnlyVisitors();
			newVVCurrentMap = vvStructureManager.applyMapStructureOnlyVisitors();

			// Although we have received values from both managers, we need not
			// spend any more time holding write access against the managers

			if (! degradeWriteToReadLock(vvStructureManager, xdStructureManager))
			{
			    unlockItDownWrite(vvStructureManager,xdStructureManager);
			    continue;
			}
		    }
		    catch (RuntimeException re)
		    {
			// Don't know what can happen above
			unlockItDownWrite(vvStructureManager,xdStructureManager);
			// If the write phase throws, both write locks are released before rethrowing. The
			// exception then ends the run loop, and the outer finally unhooks both managers.
			throw re;
		    }
		    // at this point, we should now hold only read (analysis) locks

		    try
		    {
			Collection<APCChange> changesWaitingSafe = getChangesWaitingSafe();

			Collection<APCChange> preferablyNots = GenericsHelpers.newArrayList();
			Collection<APCChange> nevers = GenericsHelpers.newArrayList();

			// Track whether any change was started in this pass
			boolean executedOneYet = false;

			// I'm doing absolutely nothing fancy here - strap it in and fire it off
			for (APCChange chg : changesWaitingSafe)
			{
			    // Okay, so we have a change to look at - run it by the allowers
			    APCAllowed allowed = canChangeRunNow(chg,newVVCurrentMap,newXDCurrentMap);
			    // NEVER answers are reported as DISALLOWED at once. Changes with any other answer
			    // that are not started stay waiting.
			    if (allowed == APCAllowed.NEVER)
			    {
				nevers.add(chg);
				execerComplete(chg,APCChangeRet.DISALLOWED);
			    }
			    else if (allowed == APCAllowed.YES)
			    {
				if (logger.isLoggable(Level.FINER))
				    logger.logp(Level.FINER, className, "run", "Found an executable change: "+chg);
				executedOneYet = true;
				// If this is the change I'm supposed to run, then let's do it
				executeChange(chg);
			    }
			    else if (allowed == APCAllowed.PREFERABLY_NO)
			    {
				preferablyNots.add(chg);
			    }
			}

			// At this point, we have perused all of the changes that we found out there,
			// and determined which should be executed, if any of them.  If we're okay, we
			// have gone and done that

			if (changesWaitingSafe.size() > 0 && ! executedOneYet)
			{
			    int sizeOfExecuting = 0;
			    synchronized(changesWaiting)
			    {
				sizeOfExecuting = changesExecuting.size();
			    }
			    if (0 == sizeOfExecuting)
			    {
				/*
				Something's not happy if we get here.
				The allowers are being too restrictive.

				At this point we should decide which one to run,
				scraping the bottom of the barrel.
				Unless we have a 'preferably-nots', then we have no
				alternative but to give up totally.
				*/
				if (logger.isLoggable(Level.FINER))
				    logger.logp(Level.FINER, className, "run", "No changes executing, none currently permitted (of "+changesWaitingSafe.size()+" change(s) waiting) -- activating special procedures.");
				if (preferablyNots.size() > 0)
				{
				    if (logger.isLoggable(Level.FINER))
					logger.logp(Level.FINER, className, "run", "We have " + preferablyNots.size() + " preferably-not change(s).");
				    // Only the first preferably-not change is run, and it is picked in the
				    // reordered snapshot order. Picking it again later waits for the next pass.
				    APCChange randomChange = preferablyNots.iterator().next();
				    if (logger.isLoggable(Level.FINER))
					logger.logp(Level.FINER, className, "run", "Picking (randomly) a change to execute from the preferably-not list: "+randomChange);
				    executeChange(randomChange);
				}
				else
				{
				    if (logger.isLoggable(Level.FINER))
					logger.logp(Level.FINER, className, "run", "We have no preferably-not chnges.  We're in real trouble now, moving all remaining preferably-not changes to the never list.");
				    // now go through our list of changes waiting and return
				    // them as disallowed
				    for (APCChange chg : changesWaitingSafe)
				    {
					if (! nevers.contains(chg))
					    execerComplete(chg,APCChangeRet.DISALLOWED);
				    }
				}
			    }
			}
		    }
		    catch (Exception e)
		    {
			FFDCShim.processException(e, APCChgSequencer.fullClassName + "." + "run", "706");
		    }
		    finally
		    {
			// The read locks taken by the downgrade are released here on every path through the
			// pass, including when the pass catches an exception.
			unlockItDownRead(vvStructureManager,xdStructureManager);
		    }
		}
	    }
	}
	finally
	{
	    vvStructureManager.unhook();
	    xdStructureManager.unhook();
	}

	if (logger.isLoggable(Level.FINER))
	    logger.exiting(className, "run");
    }

    /**
     * The first allower that does not answer YES decides, so the order of the allowers matters. An
     * empty allower list means every change is allowed. Allowers receive a copy of the executing
     * changes, not the waiting ones.
     */
    private APCAllowed canChangeRunNow(APCChange newChange, APCVVMap newVVCurrentMap, APCXDMap newXDCurrentMap)
    {
	APCAllowed returnAllowed = APCAllowed.YES;

	Collection<APCChange> copyChangesWaiting = GenericsHelpers.newHashSet();
	synchronized(changesWaiting)
	{
	    copyChangesWaiting.addAll(changesExecuting.keySet());
	}

	// The first allower that does not answer YES decides the outcome
	synchronized(allowers)
	{
	    for (APCAllowance allower : allowers)
	    {
		APCAllowed is = allower.isAllowed(newChange,newVVCurrentMap,newXDCurrentMap,copyChangesWaiting);
		if (is != APCAllowed.YES)
		{
		    if (logger.isLoggable(Level.FINER))
			logger.logp(Level.FINER, className, "canChangeRunNow", "Otherwise okay change rejected ["+is+"] by allower '"+allower.getName()+"': "+newChange);
		    returnAllowed = is;
		    break;
		}
	    }
	}

	return returnAllowed;
    }

    /**
     * Returns true only if both write locks were obtained. If the XD lock fails, the VV lock is
     * released, so nothing stays held. A null manager counts as granted. The caller skips the
     * pass when the result is false.
     */
    private boolean lockItUpForWrite(APCXDVVMapManager xdvvStructureManager,
				       APCXDMapManager xdStructureManager)
    {
	// First, acquire VV lock
	// Second, acquire XD lock

	// Returns true if both managers could give us the lock
	int triesPerTimeout = 0;
	boolean gotBothThrough = false;
	boolean gotVV = false;
	boolean gotXD = false;

	if (null != xdvvStructureManager)
	    gotVV = xdvvStructureManager.gainAccess(APCLocker.APCLockSubtype.WRITE);
	else
	    gotVV = true;
	if (gotVV)
	{
	    if (null != xdStructureManager)
		gotXD = xdStructureManager.gainAccess(APCLocker.APCLockSubtype.WRITE);
	    else
		gotXD = true;

	    if (! gotXD)
	    {
		if (! gotXD)
		{
		    xdvvStructureManager.relinquishAccess(APCLocker.APCLockSubtype.WRITE);
		}
	    }
	}
	gotBothThrough = gotVV && gotXD;
	return gotBothThrough;
    }

    private boolean lockItUpForRead(APCXDVVMapManager xdvvStructureManager,
				       APCXDMapManager xdStructureManager)
    {
	int triesPerTimeout = 0;
	boolean gotBothThrough = false;
	boolean gotVV = false;
	boolean gotXD = false;

	if (null != xdvvStructureManager)
	    gotVV = xdvvStructureManager.gainAccess(APCLocker.APCLockSubtype.READ);
	else
	    gotVV = true;
	if (gotVV)
	{
	    if (null != xdStructureManager)
		gotXD = xdStructureManager.gainAccess(APCLocker.APCLockSubtype.READ);
	    else
		gotXD = true;

	    if (! gotXD)
	    {
		if (! gotXD)
		{
		    xdvvStructureManager.relinquishAccess(APCLocker.APCLockSubtype.READ);
		}
	    }
	}
	gotBothThrough = gotVV && gotXD;
	return gotBothThrough;
    }

    /**
     * The read locks are taken while the write locks are still held, and only then are the write
     * locks released. This keeps a writer from slipping in between. If the read locks cannot be
     * obtained, the write locks stay held.
     */
    private boolean degradeWriteToReadLock(APCXDVVMapManager xdvvStructureManager,
					   APCXDMapManager xdStructureManager)
    {
	boolean gotRL = lockItUpForRead(xdvvStructureManager,xdStructureManager);
	if (gotRL)
	{
	    if (logger.isLoggable(Level.FINEST))
	    {
		logger.logp(Level.FINEST, className, "degradeWriteToReadLock", "Got read lock.");
	    }
	    boolean rl = unlockItDownWrite(xdvvStructureManager,xdStructureManager);
	    if (logger.isLoggable(Level.FINEST))
	    {
		logger.logp(Level.FINEST, className, "degradeWriteToReadLock", (rl ? "Relinquished write lock." : "Failed to relinquish write lock." ));
	    }
	}
	else
	{
	    if (logger.isLoggable(Level.FINEST))
	    {
		logger.logp(Level.FINEST, className, "degradeWriteToReadLock", "Failed to get write lock." );
	    }
	}

	return gotRL;
    }

    /**
     * Both managers are always asked to release, even if the first release fails. The result is
     * true only when both succeed.
     */
    private boolean unlockItDownWrite(APCXDVVMapManager xdvvStructureManager,
					    APCXDMapManager xdStructureManager)
    {
	// First, release the VV lock
	// Second, release the XD lock

	// Returns true if both managers relinquished without problems
	boolean freedVV = false;
	boolean freedXD = false;
	if (null != xdvvStructureManager)
	{
	    freedVV = xdvvStructureManager.relinquishAccess(APCLocker.APCLockSubtype.WRITE);
	}
	else
	{
	    freedVV = true;
	}
	if (null != xdStructureManager)
	{
	    freedXD = xdStructureManager.relinquishAccess(APCLocker.APCLockSubtype.WRITE);
	}
	else
	{
	    freedXD = true;
	}
	return (freedXD && freedVV);
    }

    private boolean unlockItDownRead(APCXDVVMapManager xdvvStructureManager,
					   APCXDMapManager xdStructureManager)
    {
	// First, release the VV lock
	// Second, release the XD lock

	// Returns true if both managers relinquished without problems
	boolean freedVV = false;
	boolean freedXD = false;
	if (null != xdvvStructureManager)
	{
	    freedVV = xdvvStructureManager.relinquishAccess(APCLocker.APCLockSubtype.READ);
	}
	else
	{
	    freedVV = true;
	}
	if (null != xdStructureManager)
	{
	    freedXD = xdStructureManager.relinquishAccess(APCLocker.APCLockSubtype.READ);
	}
	else
	{
	    freedXD = true;
	}
	return (freedXD && freedVV);
    }
}
