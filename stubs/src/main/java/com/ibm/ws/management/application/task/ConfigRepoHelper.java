// Stand-in for the application server's application install helper: workspaces of the install tasks.
package com.ibm.ws.management.application.task;

import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.sm.workspace.WorkSpaceException;
import com.ibm.ws.sm.workspace.WorkSpaceManagerFactory;

public class ConfigRepoHelper {
    private static int count;

    /** The workspace of that session; without one, a new workspace of its own. */
    public static WorkSpace getWorkSpace(String sessionId) throws WorkSpaceException {
        synchronized (ConfigRepoHelper.class) {
            return WorkSpaceManagerFactory.getManager().getWorkSpace(sessionId != null ? sessionId : "ConfigRepoHelper" + ++count);
        }
    }

    /** Work done in a workspace. */
    public interface Work<T> {
        T run(WorkSpace workSpace) throws Exception;
    }

    /**
     * Does the work in the workspace of that session; without a session (null), in a workspace of its own over the
     * repository, saved afterwards when asked, then dropped.
     */
    public static <T> T inWorkSpace(String sessionId, boolean save, Work<T> work) throws Exception {
        WorkSpace workSpace = getWorkSpace(sessionId);
        try {
            T result = work.run(workSpace);
            if (sessionId == null && save) {
                workSpace.save();
            }
            return result;
        } finally {
            if (sessionId == null) {
                removeWorkSpace(false, workSpace);
            }
        }
    }

    /** Saves the workspace when asked, then drops it; nothing for a null workspace. */
    public static void removeWorkSpace(boolean save, WorkSpace workSpace) throws WorkSpaceException {
        if (workSpace != null) {
            if (save) {
                workSpace.save();
            }
            WorkSpaceManagerFactory.getManager().removeWorkSpace(workSpace.getUserName());
        }
    }
}
