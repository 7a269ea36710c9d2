// Stand-in for the application server's task management service of the cell: keeps the tasks handed in to it.
package com.ibm.ws.taskmanagement.proxy;

import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.ws.taskmanagement.exceptions.TaskManagementSubmissionFailedException;
import com.ibm.ws.taskmanagement.task.ActionPlanStatus;
import com.ibm.ws.taskmanagement.task.PlannedTask;
import com.ibm.ws.taskmanagement.task.Task;
import com.ibm.ws.taskmanagement.task.TaskActionPlan;
import com.ibm.ws.taskmanagement.task.TaskReport;

import java.lang.management.ManagementFactory;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.management.JMException;
import javax.management.Notification;
import javax.management.NotificationBroadcasterSupport;
import javax.management.ObjectName;
import javax.management.StandardEmitterMBean;

/**
 * Tasks get ids 1, 2, ... A planned task of plan type 3 (automatic) is carried out at once; one of plan type 2
 * (supervised) waits for the operator to approve it (carried out) or deny it, until its expiry (milliseconds after
 * it was handed in) passes. Carrying out a plan calls execute(plan, id, id) on the plan's executor MBean; a denial
 * is told as a notification "websphere.taskmanagement.taskstatechange" (user data task.id, task.state 3) of the
 * TaskManagement MBean, an expiry likewise with task.state 4.
 */
public class TaskManagementServiceProxy {
    public static final String STATE_CHANGE = "websphere.taskmanagement.taskstatechange";

    /** The operations the task management MBean offers. */
    public interface TaskManagementMBean {
        Set<Task> getTasks();

        /** Whether the task was open and is carried out (false for a task that does not exist). */
        boolean approve(long taskID);

        /** Whether the task was open and is denied (false for a task that does not exist). */
        boolean deny(long taskID);

        void close(long taskID);
    }

    private final List<Task> tasks = new ArrayList<Task>();
    private final Map<Long, Task> open = new LinkedHashMap<Long, Task>();
    private final NotificationBroadcasterSupport emitter = new NotificationBroadcasterSupport();
    private final ScheduledExecutorService expiries = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "TaskManagement-expiry");
        t.setDaemon(true);
        return t;
    });
    private long lastID;
    private long sequence;

    /** Keeps the report's tasks and returns their ids; an empty report closes its publisher's open tasks. */
    public synchronized long[] submitTaskReport(TaskReport report) throws TaskManagementSubmissionFailedException {
        if (report == null) throw new TaskManagementSubmissionFailedException("no report");
        if (report.getTasks().length == 0) {
            open.values().removeIf(t -> t.getPublisher().equals(report.getPublisher()));
        }
        long[] ids = new long[report.getTasks().length];
        for (int i = 0; i < ids.length; i++) {
            Task task = report.getTasks()[i];
            tasks.add(task);
            ids[i] = ++lastID;
            open.put(ids[i], task);
            final long id = ids[i];
            if (task instanceof PlannedTask && ((PlannedTask) task).getPlanType() == PlannedTask.AUTOMATIC) {
                new Thread(() -> approve(id), "TaskManagement-" + id).start();
            } else if (task instanceof PlannedTask && ((PlannedTask) task).getExpiry() > 0) {
                expiries.schedule(() -> expire(id), ((PlannedTask) task).getExpiry(), TimeUnit.MILLISECONDS);
            }
        }
        return ids;
    }

    public synchronized List<Task> getTasks() { return new ArrayList<Task>(tasks); }

    /** The end of a carried out plan: its task is closed. */
    public synchronized void submitTaskActionPlanStatus(ActionPlanStatus status) throws TaskManagementSubmissionFailedException {
        if (status == null) throw new TaskManagementSubmissionFailedException("no status");
        open.remove(status.getTaskID());
    }

    /** The operator approves a planned task: its plan is carried out. */
    public boolean approve(long taskID) {
        Task task;
        synchronized (this) {
            task = open.get(taskID);
        }
        if (!(task instanceof PlannedTask)) return false;
        TaskActionPlan plan = ((PlannedTask) task).getActionPlan();
        try {
            ObjectName executor = plan.getExecutor();
            AdminService admin = AdminServiceFactory.getAdminService();
            for (Object name : admin.queryNames(executor, null)) {
                admin.invoke((ObjectName) name, "execute", new Object[] { plan, taskID, taskID },
                        new String[] { TaskActionPlan.class.getName(), "long", "long" });
                return true;
            }
        } catch (Exception e) {
            // no executor: the task stays open
        }
        return false;
    }

    /** The operator denies a task. */
    public boolean deny(long taskID) {
        return end(taskID, (byte) 3, "denied");
    }

    /** A task not answered before its expiry expires. */
    public boolean expire(long taskID) {
        return end(taskID, (byte) 4, "expired");
    }

    private boolean end(long taskID, byte state, String how) {
        synchronized (this) {
            if (open.remove(taskID) == null) return false;
        }
        HashMap<String, Object> info = new HashMap<String, Object>();
        info.put("task.id", String.valueOf(taskID));
        info.put("task.state", Byte.valueOf(state));
        Notification n = new Notification(STATE_CHANGE + "." + how, "TaskManagement", ++sequence, "task " + taskID + " " + how);
        n.setUserData(info);
        emitter.sendNotification(n);
        return true;
    }

    /**
     * Registers the task management MBean WebSphere:type=TaskManagement,process=(process),cell=..,node=.. of this process
     * (as the deployment manager does when it starts); hands back its name.
     */
    public ObjectName register() throws JMException {
        AdminService admin = AdminServiceFactory.getAdminService();
        ObjectName name = new ObjectName("WebSphere:type=TaskManagement,process=" + admin.getProcessName() + ",cell="
                + admin.getCellName() + ",node=" + admin.getNodeName());
        TaskManagementMBean mbean = new TaskManagementMBean() {
            public Set<Task> getTasks() {
                synchronized (TaskManagementServiceProxy.this) {
                    return new LinkedHashSet<Task>(open.values());
                }
            }

            public boolean approve(long taskID) { return TaskManagementServiceProxy.this.approve(taskID); }

            public boolean deny(long taskID) { return TaskManagementServiceProxy.this.deny(taskID); }

            public void close(long taskID) {
                synchronized (TaskManagementServiceProxy.this) {
                    open.remove(taskID);
                }
            }
        };
        ManagementFactory.getPlatformMBeanServer().registerMBean(
                new StandardEmitterMBean(mbean, TaskManagementMBean.class, emitter), name);
        return name;
    }
}
