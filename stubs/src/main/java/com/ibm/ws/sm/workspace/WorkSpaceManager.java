// Stand-in for the application server's workspace manager: one workspace per session id over the config root.
package com.ibm.ws.sm.workspace;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/** The config root is the folder named by the system property {@value #CONFIG_ROOT} (the launchers set it). */
public class WorkSpaceManager {
    public static final String CONFIG_ROOT = "xd.config.root";

    private final Map<String, WorkSpace> workSpaces = new HashMap<>();

    public synchronized WorkSpace getWorkSpace(String id) throws WorkSpaceException {
        WorkSpace workSpace = workSpaces.get(id);
        if (workSpace == null) {
            String root = System.getProperty(CONFIG_ROOT);
            if (root == null) {
                throw new WorkSpaceException("no config root: system property " + CONFIG_ROOT + " is not set");
            }
            workSpace = new WorkSpace(id, new File(root));
            workSpaces.put(id, workSpace);
        }
        return workSpace;
    }

    public synchronized void removeWorkSpace(String id) throws WorkSpaceException {
        WorkSpace workSpace = workSpaces.remove(id);
        if (workSpace != null) {
            workSpace.discard();
        }
    }
}
