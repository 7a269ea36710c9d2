// Stand-in for the application server's application management: one task of an install or uninstall.
package com.ibm.websphere.management.application.task;

import com.ibm.websphere.management.application.Scheduler;
import com.ibm.websphere.management.exception.AdminException;
import java.util.List;

public abstract class AbstractTask {
    protected Scheduler scheduler;

    public void setScheduler(Scheduler scheduler) { this.scheduler = scheduler; }

    /** Does the task's work; false refuses the install or uninstall. */
    public abstract boolean performTask() throws AdminException;

    /** Creates the tasks of those class names and performs them in order; false as soon as one refuses. */
    public static boolean performTasks(List taskClassNames, Scheduler scheduler) throws AdminException {
        for (Object name : taskClassNames) {
            AbstractTask task;
            try {
                task = (AbstractTask) Class.forName((String) name).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new AdminException(e, "cannot create task " + name);
            }
            task.setScheduler(scheduler);
            if (!task.performTask()) {
                return false;
            }
        }
        return true;
    }
}
