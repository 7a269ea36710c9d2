package com.ibm.apc.changes.permission.impl;

import com.ibm.apc.changes.APCChange;
import com.ibm.apc.changes.APCTaskID;
import com.ibm.apc.changes.constants.APCChangesConstants;
import com.ibm.apc.changes.permission.APCPermWaits;
import com.ibm.apc.environment.APCEnvironmentHolder;
import com.ibm.apc.helpers.GenericsHelpers;
import com.ibm.apc.helpers.PrintUtils;
import com.ibm.apc.msgformatter.APCMsgFormatter;
import com.ibm.apc.xd.task.APCXDTaskNotificationHandler;

import java.util.Collection;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * <p>
 * Keeps the changes that are waiting for permission, grouped by task id, and
 * marks them granted, denied or expired. Changes whose wait has ended are
 * expired by a scheduled callable; automatic changes are granted instead.
 * </p>
 */
public class APCPermWaitsImpl implements APCPermWaits {

    private static final String fullClassName = APCPermWaitsImpl.class.getName();
    private static final String shortClassName = fullClassName.substring(fullClassName
            .lastIndexOf('.') + 1);
    /**
     * Null class name is passed to every logp, entering and exiting call in this class.
     */
    private static final String className = null;
    private static final Logger logger = Logger
            .getLogger(fullClassName, APCChangesConstants.RESOURCE_BUNDLE_NAME);

    private static final boolean PERMISSION_GRANTED = true;
    private static final boolean PERMISSION_DENIED = false;

    /**
     * Created lazily under the class lock in getAPCPermWaits; there is one waiter per class
     * loader.
     */
    private static APCPermWaitsImpl theInstance = null;

    public static synchronized APCPermWaitsImpl getAPCPermWaits() {
        if (null == theInstance) {
            theInstance = new APCPermWaitsImpl();
        }
        return theInstance;
    }

    /**
     * Map of TaskID to ArrayList of changes.
     */
    private final Map<APCTaskID, Collection<APCChange>> taskIDToChg = GenericsHelpers.newHashMap();

    /**
     * This variable is one of the shortest of the shortest-timeouts for the
     * collection of approvals.
     */
    private Date nextApprovalTime = null;
    /**
     * Task whose change holds nextApprovalTime; both are cleared and recomputed together.
     */
    private APCTaskID whoAtNextApprovalTime = null;

    // This is the timeout controller and executor for the next expiry.
    private ScheduledExecutorService exec = null;
    /**
     * Pending expiry task; at most one is scheduled at a time, and the previous one is cancelled
     * first.
     */
    private Future<Void> fut = null;

    // Message formatter
    private final APCMsgFormatter msgFormatter;

    private APCPermWaitsImpl() {
        msgFormatter = APCEnvironmentHolder.getEnvironment().createAPCMsgFormatter();
    }

    /**
     * The change must have an endOfWait; without one it is never timed out and only a grant or
     * denial removes it.
     */
    public void addTask(APCTaskID taskID, APCChange chg) {
        final String methodName = "addTask";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(className, methodName, new Object[] {
                taskID, chg
            });
        }

        // Sanity check.
        if (null == chg.getPermissionHelper().getEndOfWait()
                && logger.isLoggable(Level.FINER)) {
            logger
                    .logp(
                            Level.FINER,
                            className,
                            methodName,
                            "WARNING: APCChange has no endOfWait. Check StdErr for thread dump.");
            Thread.dumpStack();
        }

        acquireSendLock();
        try {
            synchronized (taskIDToChg) {
                // Just add this change to the right collection of Changes.
                Collection<APCChange> collection = taskIDToChg.get(taskID);
                if (null == collection) {
                    collection = GenericsHelpers.newArrayList();
                    taskIDToChg.put(taskID, collection);
                }

                collection.add(chg);

                // Left null so the helpers below read the clock themselves when needed.
                Date now = null;
                // An already expired timer is recomputed in full, which also expires overdue changes
                // and reschedules.
                if (hasNextApprovalTimeExpired(now)) {
                    // This fixes the timeout just in the case that it is expired
                    // *and* people are still making requests for it.
                    resetNextApprovalTime(now);
                } else {
                    // If this change's timeout is the new shortest one, it will
                    // reset it.
                    if (resetApprovalTimeIfAppropriate(chg.getPermissionHelper()
                            .getEndOfWait(), taskID)) {
                        // The schedule only moves when this change's wait ends before the current
                        // earliest one.
                        rescheduleExecutor(now);
                    }
                }

                if (logger.isLoggable(Level.FINER)) {
                    logger.logp(Level.FINER, className, methodName, "Updated waiter: "
                            + this);
                }
            }
        } finally {
            releaseSendLock();
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(className, methodName);
        }
    }

    public Collection<APCChange> permissionGranted(APCTaskID taskID) {
        return permissionGranted(taskID, false);
    }

    /**
     * fromExpiry is carried through for automatic changes granted during expiry processing.
     */
    private Collection<APCChange> permissionGranted(APCTaskID taskID,
            boolean fromExpiry) {
        final String methodName = "permissionGranted";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(className, methodName, taskID);
        }
        Collection<APCChange> theList = null;
        boolean needToPermit;
        // The check and the removal in permissionInternal are separate steps; permissionInternal
        // copes with the entry having gone in between.
        synchronized (taskIDToChg) {
            needToPermit = taskIDToChg.containsKey(taskID);
        }
        if (needToPermit) {
            theList = permissionInternal(taskID, PERMISSION_GRANTED, fromExpiry);
        }
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(className, methodName, theList);
        }
        return theList;
    }

    /**
     * Unlike a grant, a denial also closes the task using the given code.
     */
    public Collection<APCChange> permissionDenied(APCTaskID taskID, byte cdIxCd) {
        return permissionDenied(taskID, false, cdIxCd);
    }

    private Collection<APCChange> permissionDenied(APCTaskID taskID,
            boolean fromExpiry, byte cdIxCd) {
        final String methodName = "permissionDenied";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(className, methodName, taskID);
        }
        Collection<APCChange> theList = null;
        boolean needToDeny;

        synchronized (taskIDToChg) {
            needToDeny = taskIDToChg.containsKey(taskID);
        }
        // The task is closed only if it still had waiting changes.
        if (needToDeny) {
            theList = permissionInternal(taskID, PERMISSION_DENIED, fromExpiry);
            if (logger.isLoggable(Level.INFO))
                logger.log(Level.INFO, msgFormatter.formatMessage(
                        "PC_TaskDenied", (taskID.getRealTaskID()) + ""));
            // Now that task is denied, it should be closed.
            APCXDTaskNotificationHandler.closeTask_FailSafe(taskID.getRealTaskID(),
                    cdIxCd);
        }
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(className, methodName, theList);
        }
        return theList;
    }

    /**
     * Takes the permission and pulls out the appropriate entry, setting its
     * status as needed.
     *
     * @param taskID The id of the task being granted permission.
     * @param grantType the grant type to be provided.
     * @param fromExpiry method invoked from Expiration of Task
     * @return the changes that were waiting for the task, or null if none
     */
    private Collection<APCChange> permissionInternal(APCTaskID taskID,
            boolean grantType, boolean fromExpiry) {
        final String methodName = "permissionInternal";

        // Time used for the expiry check and for the permission callbacks.
        Date now = new Date();
        Collection<APCChange> list = null;

        // The task's changes are removed from the map while holding the send lock.
        if (logger.isLoggable(Level.FINER)) {
            logger.logp(Level.FINER, className, methodName,
                    "Waiting for send lock...");
        }
        // The send lock is always taken before the map monitor, the same order used by
        // ExpiryCallable, so the two paths cannot deadlock each other.
        acquireSendLock();
        try {
            if (logger.isLoggable(Level.FINER)) {
                logger.logp(Level.FINER, className, methodName,
                        "Acquired send lock.");
            }
            synchronized (taskIDToChg) {
                list = taskIDToChg.remove(taskID);
                if (null != list) {

                    if (logger.isLoggable(Level.FINER)) {
                        logger
                                .logp(Level.FINER, className, methodName,
                                        "Got change collection with size of "
                                                + list.size() + " for taskId="
                                                + taskID.getRealTaskID() + " with whoAtNextApprovalTime="
                                                + whoAtNextApprovalTime);
                        for (APCChange item : list) {
                            logger.logp(Level.FINER, className, methodName,
                                    "ChangeCollection entry for taskID "
                                            + taskID.getRealTaskID() + " change="
                                            + item);
                        }
                    }

                    // Outside expiry processing, if this task holds the next timeout, or the
                    // next approval time has expired, try to find a new shortest one.
                    if (!fromExpiry && null != whoAtNextApprovalTime
                            && (whoAtNextApprovalTime.equals(taskID) || hasNextApprovalTimeExpired(now))) {
                        resetNextApprovalTime(now);
                    }
                } else if (logger.isLoggable(Level.FINER)) {
                    logger.logp(Level.FINER, className, methodName,
                            "No change collection for: " + taskID);
                }

                if (logger.isLoggable(Level.FINER)) {
                    logger.logp(Level.FINER, className, methodName, "Updated waiter: "
                            + this);
                }
            }
        } finally {
            releaseSendLock();
            if (logger.isLoggable(Level.FINER)) {
                logger.logp(Level.FINER, className, methodName,
                        "Released send lock.");
            }
        }

        // Mark the permission outside of the map lock.
        // Have to protect for a null return value from the map.
        if (null != list) {
            for (APCChange item : list) {
                if (logger.isLoggable(Level.FINER)) {
                    logger.logp(Level.FINER, className, methodName,
                            "Calling permission "
                                    + (grantType ? "granted" : "denied")
                                    + " on change: " + item);
                }
                if (grantType) {
                    item.getPermissionHelper().permissionGranted(now);
                } else {
                    item.getPermissionHelper().permissionDenied(now);
                }
            }
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(className, methodName, list);
        }
        return list;
    }

    /**
     * A null now means the current time; with no timeout set the result is false.
     */
    private boolean hasNextApprovalTimeExpired(Date now) {
        if (null == now) {
            now = new Date();
        }
        return ((null != nextApprovalTime) && (isInPast(now, nextApprovalTime)));
    }

    /**
     * True only if strictly before; a time equal to compare does not count as past.
     */
    private boolean isInPast(Date compare, Date pastOrFuture) {
        return pastOrFuture.before(compare);
    }

    /**
     * Keeps the earliest end time. For example, with the current next time at 10:05, 10:02
     * replaces it and 10:07 does not. Equal times keep the first task.
     */
    private boolean resetApprovalTimeIfAppropriate(Date approvalTime,
            APCTaskID taskID) {
        // A new approval timeout is only the new approval if it is the first one,
        // or if it is less than the current one.
        boolean isNew = false;
        // approvalTime must not be null once a next time exists, because before would throw.
        if (null == nextApprovalTime || approvalTime.before(nextApprovalTime)) {
            nextApprovalTime = approvalTime;
            whoAtNextApprovalTime = taskID;
            isNew = true;
        }

        return isNew;
    }

    /**
     * Resets the next approval time by calculating and fixing the next shortest
     * approval time. This even occurs if this value is not yet expired.
     * <p>
     * Collection of expired entries are gathered and set to expired. Notifications
     * will be sent to permissionExpired on each change in turn. Any automatic changes
     * assumed approved.
     * </p>
     *
     * @param now the time this routine is running. Only used for timeout
     *                comparisons.
     */
    private void resetNextApprovalTime(Date now) {
        final String methodName = "resetNextApprovalTime";

        // Cleared first so the loop below can rebuild the minimum from nothing through
        // resetApprovalTimeIfAppropriate.
        nextApprovalTime = null;
        whoAtNextApprovalTime = null;
        if (logger.isLoggable(Level.FINER)) {
            logger.logp(Level.FINER, className, methodName,
                    "Attempting to recompute next approval to expire.");
        }

        // Callers hold the taskIDToChg monitor; the expiry path also takes it again through
        // permissionGranted and rescheduleExecutor.
        if (taskIDToChg.size() > 0) {
            if (null == now) {
                now = new Date();
            }

            // See if any waiting entries have expired.
            // Note that if we find them in this loop, we can't process them yet.
            Map<APCChange, APCTaskID> expiredEntries = GenericsHelpers.newHashMap();
            for (Map.Entry<APCTaskID, Collection<APCChange>> entry : taskIDToChg.entrySet()) {
                APCTaskID taskID = entry.getKey();
                Collection<APCChange> cix = entry.getValue();
                for (APCChange chg : cix) {
                    Date endTime = chg.getPermissionHelper().getEndOfWait();
                    if (null != endTime) {
                        if (isInPast(now, endTime)) {
                            expiredEntries.put(chg, taskID);
                        } else {
                            resetApprovalTimeIfAppropriate(endTime, taskID);
                        }
                    } else if (logger.isLoggable(Level.FINER))
                        logger
                                .logp(
                                        Level.FINER,
                                        className,
                                        methodName,
                                        "WARNING: APCXDChange contains a null endOfWait. Check for prior APCPerm.setNowState().");
                }
            }

            Date expiredAt;
            if (expiredEntries.size() > 0) {
                if (logger.isLoggable(Level.FINER)) {
                    logger.logp(Level.FINER, className, methodName,
                            "Changes have expired:");
                    for (Map.Entry<APCChange, APCTaskID> entry : expiredEntries
                            .entrySet()) {
                        logger.logp(Level.FINER, className, methodName,
                                "  Expired [at "
                                        + PrintUtils.getPrintableTime(entry.getKey()
                                                .getPermissionHelper().getEndOfWait())
                                        + "]: " + entry.getKey());
                    }
                }

                // The expiry stamp is taken after the scan, so it can be later than the now used
                // to decide expiry.
                expiredAt = new Date();
                // Fail everything and remove from proposal list.
                // Note that an entry is not removed until the last member is removed
                // from it.
                // Note that if this change is automatic, it will be granted
                // instead.
                for (Map.Entry<APCChange, APCTaskID> entry : expiredEntries
                        .entrySet()) {
                    APCChange expired = entry.getKey();
                    APCTaskID taskID = entry.getValue();
                    if (expired.getPermissionHelper().isAutomatic()) {
                        if (logger.isLoggable(Level.FINER)) {
                            logger
                                    .logp(Level.FINER, className, methodName,
                                            "An automatic mode change has expired, granting permission for it anyway: "
                                                    + expired);
                        }
                        // The whole task is granted, so any other changes of the same task,
                        // expired or not, are granted and removed with it.
                        permissionGranted(taskID, true);
                    } else if (taskIDToChg.containsKey(taskID)) {
                        if (logger.isLoggable(Level.INFO)) {
                            logger.log(Level.INFO, msgFormatter
                                    .formatMessage("PC_TaskExpired",
                                            (taskID.getRealTaskID()) + ""));
                        }
                        // Expiry closes the task with code 3, whereas denial uses the code the
                        // caller supplies.
                        APCXDTaskNotificationHandler.closeTask_FailSafe(taskID
                                .getRealTaskID(), (byte) 3);
                        // A task already granted earlier in this loop is skipped above, so the
                        // entry is present here.
                        Collection<APCChange> entries = taskIDToChg.get(taskID);
                        entries.remove(expired);
                        expired.getPermissionHelper().permissionExpired(expiredAt);
                        // The task's entry is dropped only when its last change has gone.
                        if (0 == entries.size()) {
                            taskIDToChg.remove(taskID);
                            if (logger.isLoggable(Level.FINER)) {
                                logger.logp(Level.FINER, className, methodName,
                                        "Empty task id, removing: " + taskID);
                            }
                        }
                    }
                }
                if (logger.isLoggable(Level.FINER)) {
                    logger.logp(Level.FINER, className, methodName,
                            "End of expired changes.");
                }
            }
        }

        if (logger.isLoggable(Level.FINER)) {
            if (null == nextApprovalTime) {
                logger.logp(Level.FINER, className, methodName,
                        "There is no next approval timeout.");
            } else {
                logger.logp(Level.FINER, className, methodName,
                        "Next approval timeout is at "
                                + PrintUtils.getPrintableTime(nextApprovalTime)
                                + " [in "
                                + PrintUtils
                                        .getPrintableInterval((nextApprovalTime
                                                .getTime() - System
                                                .currentTimeMillis())) + "] ("
                                + whoAtNextApprovalTime + ").");
            }
        }

        // Runs even when nothing expired, so the timer always matches the new minimum or is shut
        // down.
        rescheduleExecutor(now);
    }

    private void rescheduleExecutor(Date now) {
        final String methodName = "rescheduleExecutor";
        synchronized (taskIDToChg) {
            if (null != fut) {
                if (logger.isLoggable(Level.FINER)) {
                    logger.logp(Level.FINER, className, methodName,
                            "Cancelling existing expiry future.");
                }
                // The cancel can interrupt the very expiry thread that is calling here; the expiry
                // work itself runs under the send lock.
                fut.cancel(true);
                fut = null;
            }

            if (null != nextApprovalTime) {
                if (null == now) {
                    now = new Date();
                }
                // This can be zero or negative if the time has already passed, and the executor
                // then runs the callable at once.
                long interval = nextApprovalTime.getTime() - now.getTime();
                if (logger.isLoggable(Level.FINER)) {
                    logger.logp(Level.FINER, className, methodName,
                            "Scheduling new expiry future to go off at "
                                    + PrintUtils.getPrintableTime(nextApprovalTime)
                                    + " [in " + PrintUtils.getPrintableInterval(interval)
                                    + "].");
                }

                if (null == exec) {
                    // One thread is enough because at most one future is ever pending.
                    exec = Executors.newScheduledThreadPool(1);
                }
                fut = exec.schedule(new ExpiryCallable(), interval,
                        TimeUnit.MILLISECONDS);
            } else {
                if (logger.isLoggable(Level.FINER)) {
                    logger.logp(Level.FINER, className, methodName,
                            "No need to create new expiry future, no next approval timeout.");
                }
                // The thread is released whenever nothing is waiting, and a new executor is
                // created when a timeout appears again.
                if (null != exec) {
                    // Get rid of the executor.
                    exec.shutdown();
                    exec = null;
                }
            }
        }
    }

    /**
     * It runs on the executor thread and re-checks all waits, because later adds or grants may
     * have moved the earliest time since scheduling.
     */
    private class ExpiryCallable implements Callable<Void> {
        public Void call() throws Exception {
            final String methodName = "call";
            if (logger.isLoggable(Level.FINER)) {
                logger.logp(Level.FINER, className, methodName,
                        "(ExpiryCallable) is executing.");
            }

            // Catch all things that have expired by the time this runs.
            acquireSendLock();
            try {
                if (logger.isLoggable(Level.FINER)) {
                    logger.logp(Level.FINER, className, methodName,
                            "(ExpiryCallable) Acquired send lock.");
                }
                // This is called with the map monitor held, like the other callers.
                synchronized (taskIDToChg) {
                    resetNextApprovalTime(null); // Sets to now.
                }
            } finally {
                releaseSendLock();
                if (logger.isLoggable(Level.FINER)) {
                    logger.logp(Level.FINER, className, methodName,
                            "(ExpiryCallable) Released send lock.");
                }
            }
            return null;
        }
    }

    /*
    These methods have to do with 'reserving' the sendlock to be used outside of methods in
    this object.
    */

    final private Lock sendLock = new ReentrantLock();

    /**
     * Reentrant, so a thread that already holds the lock can call permissionGranted or toString
     * without blocking itself.
     */
    public void acquireSendLock() {
        sendLock.lock();
    }

    public void releaseSendLock() {
        sendLock.unlock();
    }

    @Override
    public String toString() {
        // The map is read under the send lock only, not the map monitor.
        acquireSendLock();
        try {
            return "{" + shortClassName + " taskIDs=" + taskIDToChg.keySet()
                    + "}";
        } finally {
            releaseSendLock();
        }
    }
}
