package com.ibm.apc.xd.changes.tasks;

import com.ibm.apc.changes.APCChange;
import com.ibm.apc.changes.APCChangeCallback;
import com.ibm.apc.changes.APCChangeRet;
import com.ibm.apc.changes.APCChangerMakerImpl;
import com.ibm.apc.changes.APCTaskID;
import com.ibm.apc.changes.tasks.APCTaskProgressInfo;
import com.ibm.apc.changes.tasks.APCTaskProgressTracker;
import com.ibm.apc.environment.APCEnvironmentHolder;
import com.ibm.apc.helpers.GenericsHelpers;
import com.ibm.apc.helpers.ffdc.FFDCShim;
import com.ibm.apc.msgformatter.APCMsgFormatter;
import com.ibm.apc.xd.changes.changes.APCXDChangeDC;
import com.ibm.apc.xd.changes.needed.APCXDChangesNeeded;
import com.ibm.apc.xd.changes.tasks.APCXDTaskProgressInfo.OutstandingChangeCount;
import com.ibm.apc.xd.changes.tasks.APCXDTaskProgressInfo.OutstandingOutboundNotificationCount;
import com.ibm.apc.xd.changes.tasks.APCXDTaskProgressInfo.OutstandingTaskCount;
import com.ibm.apc.xd.controller.constants.APCXDControllerConstants;
import com.ibm.apc.xd.task.APCXDTaskNotificationHandler;
import com.ibm.ejs.ras.TraceNLS;
import com.ibm.ws.taskmanagement.exceptions.TaskManagementSubmissionFailedException;
import com.ibm.ws.taskmanagement.proxy.TaskManagementServiceProxy;
import com.ibm.ws.taskmanagement.proxy.TaskManagementServiceProxyFactory;
import com.ibm.ws.taskmanagement.task.ActionPlanStatus;
import com.ibm.ws.taskmanagement.task.TaskFactory;
import com.ibm.ws.taskmanagement.task.TaskMessage;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Implementation for APC XD Task Management progress tracking.
 */
public class APCXDTaskProgressTracker implements APCTaskProgressTracker,
        APCChangeCallback {

    private static final String fullClassName = APCXDTaskProgressTracker.class.getName();

    private static final String className = null;

    private static final String shortClassName = fullClassName.substring(fullClassName.lastIndexOf('.') + 1);

    private static final Logger logger = Logger.getLogger(fullClassName, APCXDControllerConstants.RESOURCE_BUNDLE_NAME);

    private static APCXDTaskProgressTracker theInstance = null;

    public static synchronized APCXDTaskProgressTracker getAPCXDTaskProgressTracker() {

        if (null == theInstance) {
            theInstance = new APCXDTaskProgressTracker();
            // The instance is registered for change callbacks exactly once, when it is created.
            // The static lock keeps two threads from both creating and registering one.
            APCChangerMakerImpl.addChangeCbks(theInstance);
        }

        return theInstance;
    }

    /**
     * Map for keeping track of the APCChanges assoc. with a given APCTaskID,
     * so we can identify when the tasks are completed.
     */
    private final Map<APCTaskID, List<APCChange>> taskIDToChgs = 
            GenericsHelpers.newHashMap();

    /**
     * Record of which APCChangePackages have associated changes which have 
     * experienced an error.
     */
    private final List<APCTaskID> tasksPendingFailureNotification = 
        GenericsHelpers.newArrayList(); 

    /**
     * Map for keeping track of the task mgr token type long assoc. with a given 
     * APCTaskID, so we can identify which token to send when completing the task.
     */
    private final Map<APCTaskID, Long> taskIDToToken = 
            GenericsHelpers.newHashMap();
    
    private final APCMsgFormatter msgFormatter;

    private APCXDTaskProgressTracker() {
        msgFormatter = APCEnvironmentHolder.getEnvironment().createAPCMsgFormatter();
    }

        
    public synchronized void flushTracker() {
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(className, "flushTracker");
        }
        
        taskIDToChgs.clear();
        tasksPendingFailureNotification.clear();
        taskIDToToken.clear();

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(className, "flushTracker");
        }
    }
    
    /**
     * Every count is taken while holding the monitor, so the three counts come from a single
     * consistent state. If counting throws, the all-zero info built first is returned.
     */
    public synchronized APCTaskProgressInfo getAPCTaskProgressInfo() {
        APCXDTaskProgressInfo progressInfo = null;
        
        OutstandingChangeCount outstandingChangeCount = 
            new OutstandingChangeCount(0);
        OutstandingOutboundNotificationCount outstandingOutboundNotificationCount =
            new OutstandingOutboundNotificationCount(0);
        OutstandingTaskCount outstandingTaskCount = new OutstandingTaskCount(0);
        
        progressInfo = new APCXDTaskProgressInfo(outstandingChangeCount, 
                outstandingTaskCount, outstandingOutboundNotificationCount);

        
        try {
            int count = 0;
            for (Entry<APCTaskID, List<APCChange>> pairs : 
                taskIDToChgs.entrySet()) {
                // Counts the individual changes across all tasks. For example, task A with 2
                // pending changes and task B with 3 gives 5.
                count += pairs.getValue().size();
            }
            outstandingChangeCount = new OutstandingChangeCount(count);
            outstandingOutboundNotificationCount = 
                new OutstandingOutboundNotificationCount(tasksPendingFailureNotification.size());
            outstandingTaskCount = new OutstandingTaskCount(taskIDToToken.size());
            progressInfo = new APCXDTaskProgressInfo(outstandingChangeCount,
                    outstandingTaskCount, outstandingOutboundNotificationCount);
        } catch (Throwable t) {
            t.printStackTrace();
        }           
        
        return progressInfo;
    }

    /**
     * In this case, we arrange to reply saying that we are complete, by removing
     * the known task IDs from our maps.  We rely on our callback receiving
     * disallowed for the corresponding changes so that we're sure not to try to
     * remove a change involved in a permission control request from a 
     * changePackage.
     */
    public synchronized void permissionDenied(long realTaskID) {
      if (logger.isLoggable(Level.FINER)) {
          logger.entering(className, "permissionDenied", "realTaskID="+realTaskID);
      }       
        
        
      // The task is dropped without sending any status. The changes left in the list are expected
      // to arrive later as DISALLOWED, and changeComplete then finds no list for the task.
      APCTaskID apcTaskID = APCTaskID.createTaskID(realTaskID);
      
      List pendingChanges = taskIDToChgs.remove(apcTaskID);

      if (null != pendingChanges) {
          // The list is cleared as well as unmapped. changeComplete keeps a reference to it, so a
          // call already running sees it as empty.
          pendingChanges.clear();
      }

      tasksPendingFailureNotification.remove(apcTaskID);

      taskIDToToken.remove(apcTaskID);

      if (logger.isLoggable(Level.FINER)) {
          logger.exiting(className, "permissionDenied", new Object[] {apcTaskID});
      }
    }

    
    /**
     * Record that a given APC TaskID was used for a change requiring a 
     * permission control request.  At a later time, the dispatch token
     *  returned from the permission control request associated with that task
     *  will be recorded.
     *  
     * @param taskID the APC TaskID associated with the change.
     * @param change the change representing the permission control request from
     *    that task.
     */
    public synchronized void addTaskChangeMapping(APCTaskID taskID,
            APCChange change) {
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(className, "addTaskChangeMapping", new Object[] {
                    taskID, change });
        }

        List<APCChange> pl = taskIDToChgs.get(taskID);
        if (pl == null) {
            pl = GenericsHelpers.newArrayList();
            taskIDToChgs.put(taskID, pl);
        }
        pl.add(change);

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(className, "addTaskChangeMapping", new Object[] {
                    taskID, change });
        }
    }

    /**
     * For a task previously recorded having permission control changes, 
     * record the dispatch token to use to reply to the task manager. 
     * @param realTaskID the task ID in question
     * @param token the dispatch token
     */
    public synchronized void addTaskTokenMapping(long realTaskID, long token) {
        APCTaskID taskID = APCTaskID.createTaskID(realTaskID);

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(className, "addTaskTokenMapping",
                    new Object[] { taskID, token });
        }

        // A later token for the same task replaces the earlier one, and only the most recent token
        // is sent.
        taskIDToToken.put(taskID, new Long(token));

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(className, "addTaskTokenMapping",
                    new Object[] { taskID, token });
        }
    }

    /**
     * Runs without holding the monitor until the synchronized block below, so the Dmgr check and
     * the local setup are not serialized with the tracker's other methods. Only APCXDChangeDC
     * changes touch the maps; any other change type only logs entry and exit.
     */
    public void changeComplete(APCChange completedChg, APCChangeRet ret) {
        if (logger.isLoggable(Level.FINER))
            logger.entering(className, "changeComplete", new Object[] {
                    completedChg, ret });

        // Bail out early if Dmgr is not operational
        if (!APCXDChangesNeeded.isDmgrUp()) {
            if (logger.isLoggable(Level.FINER))
                logger.exiting(className, "changeComplete",
                        "DMGR is not up - there are no tasks to track");
            return;
        }

        APCTaskID priorTaskID = null;
        boolean notifyTaskFlag = false;
        // Stays -2 when the change is not an APCXDChangeDC, but in that case the INFO message
        // below is skipped, so -2 never reaches the log.
        int totalChangesPending = -2; // default to an invalid marker
        int totalTasksOutstanding = 0;
        // 30 is the status sent when no change of the task recorded an error, and 10 when one did.
        // The INFO message below also compares against 30 to choose between the plain and the
        // error text.
        int failOrComplete = 30; // default Task Manager "silent" status. 

        if (completedChg instanceof APCXDChangeDC) {
            
            APCXDChangeDC complChgDC = (APCXDChangeDC)completedChg;
            
            // A task needs to be ended if all changes pending for it have
            // completed.
            priorTaskID = complChgDC.getWrappedTAP().taskID;
            synchronized (this) {
                // A null list means no permission control change was ever recorded for this task
                // ID. That still counts as finished below, so a status is sent with whatever token
                // is held, or -1.
                List pendingChangeList = (List) taskIDToChgs.get(priorTaskID);
                if (null != pendingChangeList) {
                    // filter out change items that the core did not attempt
                    // because of a prior error. We don't want them to count
                    // toward overall "task completed" processing
                    if (ret == APCChangeRet.DISALLOWED) {
                        // A DISALLOWED change is only dropped from the list and is never added to
                        // the failure list, so skipped changes do not turn the task status into an
                        // error.
                        pendingChangeList.remove(complChgDC);
                    }

                    // track any completed change items so we can provide a
                    // Task status (Error vs No-Error) when the Task completes
                    if (ret.reachedCompletion()) {
                        if (logger.isLoggable(Level.FINER)) {
                            logger.logp(Level.FINER, className,
                                    "changeComplete", "taskID:" + priorTaskID
                                            + " pendingChangeList1:"
                                            + pendingChangeList);
                        }

                        pendingChangeList.remove(complChgDC);
                        if (ret.isAnError()) {
                            // The same task ID can be added more than once, once per failing
                            // change. The removal at the end of this block takes out every copy.
                            tasksPendingFailureNotification.add(priorTaskID);
                        }
                    }

                    // attempted changes that failed without reaching completion
                    if ((!ret.reachedCompletion() && ret.isAnError())) {
                        if (ret.wasAttempted()) {
                            if (logger.isLoggable(Level.FINER)) {
                                logger.logp(Level.FINER, className,
                                        "changeComplete", "taskID:"
                                                + priorTaskID
                                                + " pendingChangeList2:"
                                                + pendingChangeList);
                            }

                            // A change that failed without reaching completion is dropped only if
                            // it was attempted. An unattempted failure stays in the list and keeps
                            // the task open.
                            pendingChangeList.remove(complChgDC);
                            tasksPendingFailureNotification.add(priorTaskID);
                        }
                    }
                }

                // notifyTask could have been true earlier during the filtering
                // above of the changeReturn types.
                // We check the size here instead.
                if (pendingChangeList == null || pendingChangeList.isEmpty()) {
                    notifyTaskFlag = true;
                }

                if (notifyTaskFlag) {
					// Get token associated with prior taskID
                    Long priorToken = taskIDToToken.get(priorTaskID);
                    if (priorToken == null) {
                        // -1 is sent when no dispatch token was recorded for the task through
                        // addTaskTokenMapping.
                        priorToken = new Long(-1);
                    }

                    if (tasksPendingFailureNotification.contains(priorTaskID)) {
                        failOrComplete = 10;
                    } else {
                        failOrComplete = 30;
                    }

                    // Time to notify the task to complete it
                    // Use the tracker method to end the task associated with 
                    //  the change
                    String key = "PC_AP_STATUS_COMPLETE_KEY";
                    TaskMessage taskMsg = TaskFactory.createTaskMessage(
                            key, null,
                            TraceNLS.getFormattedMessage("com.ibm.apc.xd.changes.nls.Messages",
                                    key, null, null),
                            "com.ibm.apc.xd.changes.nls.Messages");

                    // Send the Action Plan Status to Task Manager
                    sendActionPlanStatus(priorTaskID.getRealTaskID(),
                            priorToken, taskMsg, (byte) failOrComplete);

                    // Remove entry in the map once the work of this task is
					// complete.
                    taskIDToToken.remove(priorTaskID);

                    // Clear the changes for this task. 
                    List removedChangeList = (List) taskIDToChgs.remove(priorTaskID);
                    if (null != removedChangeList) {
                        removedChangeList.clear();
                    }
                    tasksPendingFailureNotification.removeAll(Collections.singleton(priorTaskID));
                }

                // Read after a possible removal, so when the task was just ended this is the size
                // of the cleared list, which is 0.
                totalChangesPending = (pendingChangeList != null) ? pendingChangeList.size(): 0;
                totalTasksOutstanding = taskIDToChgs.size();
            }
        }
        
        // for all other change object removal types, we just
        // emit a nice update log message to <logfile>
        if(completedChg instanceof APCXDChangeDC) {
            String messageKey;
            
            // There may be other reporting to add; e.g. if a Place Front FIFO has 
            // drained, we could emit some special message.
            if (failOrComplete == 30){ // no errors, just base completion message
                messageKey = "PC_TaskComplete";                    
            } else {
                messageKey = "PC_TaskCompleteErr";                  
            }

            if (logger.isLoggable(Level.INFO)) {
                logger.log(
                    Level.INFO,
                    msgFormatter.formatMessage(messageKey),
                    new Object[] {
                        ((priorTaskID != null) ? "" + priorTaskID.getRealTaskID() : "" + 0),
                        "" + totalChangesPending,
                        "" + totalTasksOutstanding
                    }
                );
            }
        }
        
        if (logger.isLoggable(Level.FINER))
            logger.exiting(className, "changeComplete",
                    new Boolean(notifyTaskFlag));
    }
    
    public void changeUnderway(APCChange change) {
    }
    
    /**
     * Failure to submit is logged, recorded through FFDC and reported to the notification handler,
     * but not rethrown. The caller goes on and removes the task from its maps either way.
     */
    private void sendActionPlanStatus(Long taskID, Long priorToken,
            TaskMessage taskMsg, byte isSuccessful) {
        if (logger.isLoggable(Level.FINER))
            logger.entering(className, "sendActionPlanStatus", new Object[] {
                    taskID, priorToken, taskMsg, new Byte(isSuccessful) });

        ActionPlanStatus actnPlanStatus = TaskFactory.createActionPlanStatus(
                taskID, priorToken, taskMsg, isSuccessful);

        TaskManagementServiceProxy ac = 
                TaskManagementServiceProxyFactory.getProxy();
        // try this next step that yields possible exception
        try {
            ac.submitTaskActionPlanStatus(actnPlanStatus);
        } catch (TaskManagementSubmissionFailedException tmsfe1) {
            if (logger.isLoggable(Level.FINER)) {
                logger.logp(Level.FINER, className, "sendActionPlanStatus",
                        tmsfe1.getLocalizedMessage());
                tmsfe1.printStackTrace();
            }
            String stPoint = fullClassName + "." + "sendActionPlanStatus";
            FFDCShim.processException(tmsfe1, stPoint,
                    "189",this);

            if (logger.isLoggable(Level.SEVERE)) {
                logger.log(
                        Level.SEVERE,
                        msgFormatter.formatMessage("PC_TaskSubmit_Err"),
                        new Object[] { "sendActionPlanStatus: " + tmsfe1.getLocalizedMessage() });
            }

            // Mark task management(TM) as having encountered an Error.
            APCXDTaskNotificationHandler handler = APCXDTaskNotificationHandler.getInstance();
            if (handler != null) {
                handler.tmFailure106E(false);
            }
        }
        
        if (logger.isLoggable(Level.FINER))
            logger.exiting(className, "sendActionPlanStatus");
    }

    public String toString() {
        StringBuffer buf = new StringBuffer();
        // The short class name has no separator before the first label. The collections are
        // printed without taking the monitor, so printing can race with updates made by other
        // threads.
        buf.append("{" + shortClassName + "taskIDToChanges["
                + taskIDToChgs.size() + "]=" + taskIDToChgs).append(
                "tasksPendingFailureNotification["
                        + tasksPendingFailureNotification.size() + "]="
                        + tasksPendingFailureNotification).append(
                "taskIDToToken[" + taskIDToToken.size() + "]=" + taskIDToToken)
                .append("}");
        return buf.toString();
    }
    
}
