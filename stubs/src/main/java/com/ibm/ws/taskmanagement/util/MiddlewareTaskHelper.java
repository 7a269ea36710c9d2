// Stand-in for the application server's task management helper for middleware (foreign) servers.
package com.ibm.ws.taskmanagement.util;

import com.ibm.ws.taskmanagement.task.ActionPlanStep;
import com.ibm.ws.taskmanagement.task.impl.CommandActionStepImpl;

public class MiddlewareTaskHelper {
    public static ActionPlanStep createServerStartActionPlanStep(String cellName, String serverName) {
        return new CommandActionStepImpl("startMiddlewareServer", new String[] { cellName, serverName });
    }

    public static ActionPlanStep createServerStopActionPlanStep(String cellName, String serverName) {
        return new CommandActionStepImpl("stopMiddlewareServer", new String[] { cellName, serverName });
    }
}
