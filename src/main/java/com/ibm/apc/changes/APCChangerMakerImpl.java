package com.ibm.apc.changes;

import com.ibm.apc.changes.constants.APCChangesConstants;
import com.ibm.apc.changes.sequencer.APCChgSequencer;
import com.ibm.apc.helpers.CollectionJoiner;
import com.ibm.apc.helpers.GenericsHelpers;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Drives a set of changes through their permission requests and execution. Each change gets its own
 * permit/deny decision. A CountDownLatch with one count per change is released once every change has
 * either been denied or has completed.
 */
public class APCChangerMakerImpl implements APCPermCallback, APCChangeCallback {
    /**
     * className is null, so entering/exiting/logp calls report no source class; fullClassName is
     * used only to name the logger.
     */
    private static final String fullClassName = APCChangerMakerImpl.class.getName();
    private static final String className = null;
    private static final Logger logger = Logger.getLogger(fullClassName,
            APCChangesConstants.RESOURCE_BUNDLE_NAME);

    /**
     * All live instances, so that stop() can fail all of their changes.
     * The collection is mutable, so it should only be accessed within a synchronized (apcXDChangerMakers) {} block.
     */
    private static Collection<APCChangerMakerImpl> apcXDChangerMakers = GenericsHelpers.newHashSet();

    private final APCChangesNeeded xdChanges;
    private final APCChangesNeeded vvChanges;
    /**
     * callbackSync is a boxed Integer held in a static field, so every instance shares this one
     * lock for its permit/deny and execution bookkeeping.
     */
    private static final Integer callbackSync = 29;
    // info that accumulates
    private final Collection<APCChange> changesPermitted = GenericsHelpers.newHashSet();
    /**
     * A change enters this set at most once, and the latch is counted down only on that first
     * insertion.
     */
    private final Collection<APCChange> changesNotPermitted = GenericsHelpers.newHashSet();
    private final Collection<APCChange> changesExecuting = GenericsHelpers.newHashSet();
    /**
     * Completed changes map to their result; these results overwrite earlier entries for the same
     * change in the returned APCMultiChangeRet.
     */
    private final Map<APCChange, APCChangeRet> changesDone = GenericsHelpers.newHashMap();
    /*
     * The single sequencer shared by all instances that executes permitted changes. It is created on
     * first use and guarded by apcXDChgSequencerSync.
     */
    private static final Integer apcXDChgSequencerSync = 30;
    /**
     * Set back to null on stop() or an interrupted wait, so the next launchChanges builds a fresh
     * sequencer and re-adds the static listeners.
     */
    private static APCChgSequencer apcXDChgSequencer = null;
    /**
     * Assigned in goGoExecute; a callback that arrives before that point would find it null.
     */
    private CountDownLatch changesCDL;
    // things that listen for changes going in/out
    private static final Collection<APCChangeCallback> otherListenersCallbackSet = GenericsHelpers.newHashSet();

    public APCChangerMakerImpl(APCChangesNeeded vvChanges, APCChangesNeeded xdChanges) {
        this.vvChanges = vvChanges;
        this.xdChanges = xdChanges;
        synchronized (apcXDChangerMakers) {
            apcXDChangerMakers.add(this);
        }
    }

    /**
     * Fails all outstanding changes of every instance and stops the shared sequencer.
     */
    public static void stop() {
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(className, "stop");
        }

        // Changes are failed before the sequencer stops, so waiting goGoExecute calls can pass
        // their latches.
        failAllChanges();

        synchronized (apcXDChgSequencerSync) {
            if (null != apcXDChgSequencer) {
                apcXDChgSequencer.stopWait();
                apcXDChgSequencer = null;
            }
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(className, "stop");
        }
    }

    private static void failAllChanges() {
        APCChangeRet fr = APCChangeRet.NOTPERMITTED;

        // STEP 1 - iterate every change
        //          for each, report it as complete with a not-permitted result
        //

        // copy the set so the lock is not held during the method calls below
        Collection<APCChangerMakerImpl> acmSet = GenericsHelpers.newHashSet();
        synchronized (apcXDChangerMakers) {
            acmSet.addAll(apcXDChangerMakers);
        }
        for (APCChangerMakerImpl acm : acmSet) {
            // an instance whose goGoExecute has not yet built its latch has nothing under way
            synchronized (callbackSync) {
                if (null == acm.changesCDL) {
                    continue;
                }
            }
            // Every change, including ones already denied or done, is reported complete; each
            // report counts the latch down once more, and countDown at zero does nothing.
            for (APCChange c : acm.getAllChanges()) {
                acm.changeComplete(c, fr);
            }
        }

        // STEP 2 - now forget all instances
        synchronized (apcXDChangerMakers) {
            // Clears instances created during the failing loop too, not only those copied into
            // acmSet.
            apcXDChangerMakers.clear();
        }
    }

    /**
     * Adds a static consumer of change progress/completion events. It is registered with the current
     * sequencer, if any, and with every sequencer created later.
     */
    public static void addChangeCbks(APCChangeCallback otherListener) {
        synchronized (apcXDChgSequencerSync) {
            // first, save it for all future sequencers
            otherListenersCallbackSet.add(otherListener);
            // then, see if there's a sequencer already out there...
            if (null != apcXDChgSequencer) {
                // A listener added while a sequencer exists is registered here; later sequencers
                // get it from otherListenersCallbackSet.
                apcXDChgSequencer.addCallbacks(otherListener);
            }
        }
    }

    public static void addChangeCbks(Collection<APCChangeCallback> otherListeners) {
        synchronized (apcXDChgSequencerSync) {
            // first, save them for all future sequencers
            otherListenersCallbackSet.addAll(otherListeners);
            // then, see if there's a sequencer already out there...
            if (null != apcXDChgSequencer) {
                apcXDChgSequencer.addCallbacks(otherListeners);
            }
        }
    }

    public APCMultiChangeRet goGoExecute() {
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(className, "goGoExecute");
        }

        int changesGoing;
        synchronized (callbackSync) {
            // The joined view covers the xd changes and then the vv changes, so the count below is
            // their sum; for example, 2 xd changes plus 3 vv changes need 5 latch counts.
            CollectionJoiner<APCChange> allChanges = getAllChanges();
            if (logger.isLoggable(Level.FINER)) {
                for (Iterator<APCChange> allIter = allChanges.iterator(); allIter.hasNext();) {
                    APCChange change = allIter.next();
                    logger.logp(Level.FINER, className, "goGoExecute",
                            "Executing change APCChange=" + change.toString());
                }
            }
            // one latch count per change
            changesGoing = allChanges.size();
            // With zero changes the latch starts at 0 and await returns immediately.
            changesCDL = new CountDownLatch(changesGoing);
            // now send every change off for permission
            for (Iterator<APCChange> allIter = allChanges.iterator(); allIter.hasNext();) {
                APCChange change = allIter.next();
                // Registering happens under callbackSync, so a decision that arrives during signup
                // waits until the latch exists and every change is signed up.
                permissionsSignup(change);
            }
        }
        if (logger.isLoggable(Level.FINER)) {
            logger.logp(Level.FINER, className, "goGoExecute",
                    "Waiting for latch to click (needs " + changesGoing + " decrements)...");
        }

        try {
            // an interruption is taken as a sign to stop the sequencer rather than keep waiting
            if (Thread.currentThread().isInterrupted()) {
                // An already set interrupt flag goes straight to the sequencer shutdown path, the
                // same as an interruption during await.
                throw new InterruptedException("Safety");
            }
            // This call never times out, so each change needs a deny or a completion to count it
            // down, or stop() must run.
            changesCDL.await();
            if (logger.isLoggable(Level.FINER)) {
                logger.logp(Level.FINER, className, "goGoExecute", "Latch clicked.");
            }
        } catch (InterruptedException e) {
            if (logger.isLoggable(Level.FINER)) {
                logger.logp(Level.FINER, className, "goGoExecute",
                        "Interrupted before latch clicked, stopping executor.");
            }
            synchronized (apcXDChgSequencerSync) {
                if (null != apcXDChgSequencer) {
                    apcXDChgSequencer.stopWait();
                    // The sequencer is shared, so stopping it here also affects changes of every
                    // other live instance.
                    apcXDChgSequencer = null;
                }
            }
        } finally {
            // no matter what happens, this instance of making changes is done 
            // and it needs to be removed from the list
            synchronized (apcXDChangerMakers) {
                // Removal happens even on interruption, so failAllChanges no longer reaches this
                // instance.
                apcXDChangerMakers.remove(this);
            }
        }

        // build the result set from what we know now
        APCMultiChangeRet ret = new APCMultiChangeRet();

        // 1- those not permitted we declare they're failed
        // 2- those done we declare their results
        // 3- those executing we declare they've timed out

        synchronized (callbackSync) {
            // 1- mark not permitted as errors
            for (Iterator<APCChange> iter = changesNotPermitted.iterator(); iter.hasNext();) {
                APCChange c = iter.next();
                // Later puts replace earlier ones, so a change present in several sets reports the
                // result from the last loop that holds it, and TIMEOUT wins.
                ret.put(c, APCChangeRet.NOTPERMITTED);
            }

            // 2- for those done we report their results
            for (Iterator<Map.Entry<APCChange, APCChangeRet>> iter = changesDone.entrySet().iterator(); iter.hasNext();) {
                Map.Entry<APCChange, APCChangeRet> me = iter.next();
                ret.put(me.getKey(), me.getValue());
            }

            // 3- copy over the timeouts for those that didn't complete
            for (Iterator<APCChange> iter = changesExecuting.iterator(); iter.hasNext();) {
                APCChange c = iter.next();
                ret.put(c, APCChangeRet.TIMEOUT);
            }

            // shut down the permission helpers
            for (Iterator<APCChange> iter = getAllChanges().iterator(); iter.hasNext();) {
                APCChange c = iter.next();
                // Every change's helper is shut down, including changes that were permitted or
                // already done.
                c.getPermissionHelper().shutdown();
            }
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(className, "goGoExecute", ret);
        }

        return ret;
    }

    /**
     * Hands the given changes to the shared sequencer for execution, creating the sequencer on first use.
     * 
     * @param changesToMake
     *            a list of the changes to execute
     */
    private synchronized void launchChanges(Collection<APCChange> changesToMake) {
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(className, "launchChanges", changesToMake);
        }

        if ((null != changesToMake) && (changesToMake.size() > 0)) {
            synchronized (apcXDChgSequencerSync) {
                // CREATE
                if (null == apcXDChgSequencer) {
                    // The sequencer is created lazily under apcXDChgSequencerSync so that only one
                    // ever exists at a time.
                    apcXDChgSequencer = new APCChgSequencer();
                    // one time setup of the static listeners
                    apcXDChgSequencer.addCallbacks(otherListenersCallbackSet);
                }
                // add the instance-specific listener
                apcXDChgSequencer.addCallbacks(this);
            }
            if (logger.isLoggable(Level.FINER)) {
                logger.logp(Level.FINER, className, "launchChanges",
                        "Sending changes into the executor: " + changesToMake);
            }

            // This runs outside the sequencer lock, reading the static field; a concurrent stop()
            // can set it to null between the block above and this call.
            apcXDChgSequencer.addChanges(changesToMake);
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(className, "launchChanges");
        }
    }

    /**
     * Registers this instance to be told the permission decision for the given change.
     */
    private void permissionsSignup(APCChange c) {
        if (logger.isLoggable(Level.FINER)) {
            logger.logp(Level.FINER, className, "permissionsSignup", "APCChange=" + c.toString());
        }
        c.getPermissionHelper().registerInterestedParty(this);
    }

    /**
     * Given a change ("top change"), iterate all other items searching for all changes that depend on the
     * given change, flipping such changes into the permitted list once nothing else has to precede them,
     * and recursing into those. Returns all changes so permitted.
     */
    private Collection<APCChange> markPermittedAllPossibleConnectedTo(APCChange topDecider) {
        if (logger.isLoggable(Level.FINER)) {
            logger.logp(Level.FINER, className, "markPermittedAllPossibleConnectedTo", "APCChange=" + topDecider.toString());
        }

        // permit the changes that were only waiting on this one
        Collection<APCChange> onePassPermitted = onePassPermit((topDecider));

        // then the ones that were waiting on those
        Collection<APCChange> allPermitted = GenericsHelpers.newHashSet(onePassPermitted);
        for (Iterator<APCChange> iter = onePassPermitted.iterator(); iter.hasNext();) {
            APCChange one = iter.next();

            if (logger.isLoggable(Level.FINER)) {
                logger.logp(Level.FINER, className, "markPermittedAllPossibleConnectedTo",
                        " related APCChange=" + one.toString());
            }
            // Recursion depth follows the length of the dependency chain; each change is permitted
            // at most once because onePassPermit skips changes already decided.
            allPermitted.addAll(markPermittedAllPossibleConnectedTo(one));
        }

        return allPermitted;
    }

    private Collection<APCChange> onePassPermit(APCChange topGuy) {
        Collection<APCChange> hey = GenericsHelpers.newHashSet();
        for (Iterator<APCChange> iter = getAllChanges().iterator(); iter.hasNext();) {
            APCChange otherGuy = iter.next();
            // don't look at who we're already considering
            if (otherGuy.equals(topGuy)) {
                continue;
            }
            // don't do things that have already been deemed to be permitted or not permitted
            if (changesPermitted.contains(otherGuy) || changesNotPermitted.contains(otherGuy)) {
                continue;
            }
            // Removes topGuy from otherGuy's preceders; the change is permitted only once none
            // remain.
            if (otherGuy.moveFromMustBePrecededByToPermitted(topGuy)) {
                if (0 == otherGuy.getMustBePrecededBySize()) {
                    hey.add(otherGuy);
                    // Permitting does not count the latch down; that happens only when the change
                    // completes.
                    addToPermitted(otherGuy);
                    if (logger.isLoggable(Level.FINER)) {
                        logger.logp(Level.FINER, className, "onePassPermit",
                                "PERMITTING " + otherGuy + ", preceder list now empty.");
                    }
                }
            }
        }
        return hey;
    }

    private void addToPermitted(APCChange apcChangeToAdd) {
        if (logger.isLoggable(Level.FINER)) {
            logger.logp(Level.FINER, className, "addToPermitted", "APCChange=" + apcChangeToAdd.toString());
        }
        if (changesPermitted.add(apcChangeToAdd)
                && logger.isLoggable(Level.FINER)) {
            logger.logp(Level.FINER, className, "addToPermitted",
                    "NOT decrementing latch (permitted) -- permitted list currently has " + changesPermitted.size()
                            + " item(s).");
        }
    }

    private void addToNotPermitted(APCChange apcChangeToAdd) {
        if (logger.isLoggable(Level.FINER)) {
            logger.logp(Level.FINER, className, "addToNotPermitted", "APCChange=" + apcChangeToAdd.toString());
        }
        if (changesNotPermitted.add(apcChangeToAdd)) {
            // a denied change will never run, so it counts as finished
            decrementTheCountDownLatch();

            if (logger.isLoggable(Level.FINER)) {
                logger.logp(Level.FINER, className, "addToNotPermitted",
                        "Decrementing latch (not permitted).");
            }
        }
    }

    private synchronized void decrementTheCountDownLatch() {
        // before the last count is taken, stop listening to the sequencer
        synchronized (apcXDChgSequencerSync) {
            // The callback is removed just before the final count so that this finished instance
            // gets no further sequencer events; the nested lock is re-entrant and redundant.
            if ((1 == changesCDL.getCount()) && (null != apcXDChgSequencer)) {
                synchronized (apcXDChgSequencerSync) {
                    apcXDChgSequencer.removeCallback(this);
                }
            }

            changesCDL.countDown();
        }
    }

    private void addToExecuting(APCChange apcChangeToAdd) {
        synchronized (callbackSync) {
            changesExecuting.add(apcChangeToAdd);
            // note: the latch is not decremented here, only on completion
        }
    }

    private void moveFromExecutingToDone(APCChange apcChangeToMove, APCChangeRet fr) {
        synchronized (callbackSync) {
            // A change completed without first being marked underway is still recorded as done.
            changesExecuting.remove(apcChangeToMove);
            changesDone.put(apcChangeToMove, fr);
            // note: the caller decrements the latch
        }
    }

    private Collection<APCChange> markDeniedAllConnectedTo(APCChange topDecider) {
        // deny the changes that depend on this one
        Collection<APCChange> onePassDenied = onePassDeny((topDecider));

        // then the ones that depend on those
        Collection<APCChange> allDenied = GenericsHelpers.newHashSet(onePassDenied);
        for (Iterator<APCChange> iter = onePassDenied.iterator(); iter.hasNext();) {
            APCChange one = iter.next();

            allDenied.addAll(markDeniedAllConnectedTo(one));
        }

        return allDenied;
    }

    private Collection<APCChange> onePassDeny(APCChange topGuy) {
        Collection<APCChange> hey = GenericsHelpers.newHashSet();
        for (Iterator<APCChange> iter = getAllChanges().iterator(); iter.hasNext();) {
            APCChange otherGuy = iter.next();
            // don't look at who we're already acting upon
            if (otherGuy.equals(topGuy)) {
                continue;
            }
            // don't do things that have already been deemed to be permitted or not permitted
            if (changesPermitted.contains(otherGuy) || changesNotPermitted.contains(otherGuy)) {
                continue;
            }
            // Any change that had topGuy as a preceder is denied outright, whatever other
            // preceders it still has.
            if (otherGuy.moveFromMustBePrecededByToDenied(topGuy)) {
                hey.add(otherGuy);
                addToNotPermitted(otherGuy);
                if (logger.isLoggable(Level.FINER)) {
                    logger.logp(Level.FINER, className, "onePassDeny",
                            "DENYING " + otherGuy + " based on a dependency on " + topGuy + ".");
                }
            }
        }
        return hey;
    }

    public void changeUnderway(APCChange change) {
        if (logger.isLoggable(Level.FINER)) {
            logger.logp(Level.FINER, className, "changeUnderway", "Change is underway: " + change);
        }
        addToExecuting(change);
        // at the start of execution, there's no need to advance the latch
    }

    public void changeComplete(APCChange apcChange, APCChangeRet actionReturnValue) {
        if (logger.isLoggable(Level.FINER)) {
            logger.logp(Level.FINER, className, "changeComplete", "Change is complete (" + actionReturnValue + "): "
                    + apcChange);
        }
        // Post-completion actions run before the change is recorded as done and before the latch
        // is counted down.
        thingsToDoOnComplete(apcChange, actionReturnValue);
        moveFromExecutingToDone(apcChange, actionReturnValue);
        if (logger.isLoggable(Level.FINER)) {
            logger.logp(Level.FINER, className, "changeComplete", "Decrementing latch (complete).");
        }
        decrementTheCountDownLatch();
    }

    private void thingsToDoOnComplete(APCChange apcChange, APCChangeRet actionReturnValue) {
        apcChange.doActionsAfterCompletion(actionReturnValue);
    }

    private CollectionJoiner<APCChange> getAllChanges() {
        // The array is raw, so the generic element type is not checked here.
        return GenericsHelpers.newCollectionJoiner(new Collection[] {xdChanges.getAllChanges(), vvChanges.getAllChanges()});
    }

    public void permissionDenied(APCChange apcChange) {
        // synch so that we see a permission decision fully implemented before we let change go
        synchronized (callbackSync) {
            if (logger.isLoggable(Level.FINER)) {
                logger.entering(className, "permissionDenied", apcChange);
            }

            if (!changesNotPermitted.contains(apcChange)) {
                if (logger.isLoggable(Level.FINER)) {
                    logger.logp(Level.FINER, className, "permissionDenied",
                            "This change is new to the not-permitted list.");
                }
                // A denial is recorded before its dependents are denied, so a later duplicate
                // denial is ignored by the contains check.
                addToNotPermitted(apcChange);
                // also deny everything that depends on this change
                markDeniedAllConnectedTo(apcChange);
            } else if (logger.isLoggable(Level.FINER)) {
                logger.logp(Level.FINER, className, "permissionDenied",
                        "This change is already in the not-permitted list.");
            }

            if (logger.isLoggable(Level.FINER)) {
                logger.exiting(className, "permissionDenied");
            }
        }
    }

    public void permissionTimeout(APCChange apcChange) {
        // A timeout is treated exactly like a denial, including denying every change that depends
        // on it.
        this.permissionDenied(apcChange);
    }

    public void permissionGranted(APCChange apcChange) {
        Collection<APCChange> permd = permissionInternal(apcChange);

        // launch outside of the permission bookkeeping lock

        if (permd.size() > 0) {
            // Launching happens after callbackSync is released, so sequencer callbacks that need
            // that lock cannot block it.
            launchChanges(permd);
        } else if (logger.isLoggable(Level.FINER)) {
            logger.logp(Level.FINER, className, "permissionGranted", "No changes!");
        }
    }

    /**
     * <p>
     * Records a granted permission under callbackSync.
     * </p><p>
     * A change is only permitted once nothing has to precede it any more; permitting it may in turn
     * permit the changes that were waiting on it. All changes permitted this way are returned so that
     * they can be launched.
     * </p>
     * 
     * @param apcChange
     *            the change whose permission was granted
     */
    private Collection<APCChange> permissionInternal(APCChange apcChange) {
        Collection<APCChange> permd = GenericsHelpers.newHashSet();

        synchronized (callbackSync) {
            if (logger.isLoggable(Level.FINER)) {
                logger.entering(className, "permissionInternal", apcChange);
            }

            if (!changesPermitted.contains(apcChange)) {
                int wastedBits = apcChange.getMustBePrecededBySize();
                // A granted change with preceders still pending stays undecided; it is permitted
                // later by onePassPermit once its last preceder is permitted.
                if (0 == wastedBits) {
                    if (logger.isLoggable(Level.FINER)) {
                        logger.logp(Level.FINER, className, "permissionInternal",
                                "PERMITTING " + apcChange + ", preceder list now empty.");
                    }
                    addToPermitted(apcChange);
                    permd.addAll(markPermittedAllPossibleConnectedTo(apcChange));
                    // don't forget that after the recursion is done, we permit the parent
                    permd.add(apcChange);
                } else if (logger.isLoggable(Level.FINER)) {
                    logger.logp(Level.FINER, className, "permissionInternal",
                            "Cannot permit yet, preceder list not empty (contains " + wastedBits + " preceder(s)).");
                }
            } else if (logger.isLoggable(Level.FINER)) {
                logger.logp(Level.FINER, className, "permissionInternal",
                        "This change is already in the permitted list.");
            }

            if (logger.isLoggable(Level.FINER)) {
                logger.exiting(className, "permissionInternal");
            }
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.logp(Level.FINER, className, "permissionInternal", "" + permd.size() + " change(s) are being returned.");
        }

        return permd;
    }
}
