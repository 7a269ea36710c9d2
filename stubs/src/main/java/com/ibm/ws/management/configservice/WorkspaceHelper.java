// Stand-in for the application server's workspace helper: the workspace of a config session.
package com.ibm.ws.management.configservice;

import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.exception.ConfigServiceException;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.sm.workspace.WorkSpaceException;
import com.ibm.ws.sm.workspace.WorkSpaceManagerFactory;

public class WorkspaceHelper {
    public static WorkSpace getWorkspace(Session session) throws ConfigServiceException {
        try {
            return WorkSpaceManagerFactory.getManager().getWorkSpace(session.toString());
        } catch (WorkSpaceException e) {
            throw new ConfigServiceException(e, e.getMessage());
        }
    }
}
