// Stand-in for the application server's task management helper that builds the usual targets and monitors.
package com.ibm.ws.taskmanagement.util;

import com.ibm.ws.taskmanagement.task.TargetObjectMonitor;
import com.ibm.ws.taskmanagement.task.TaskTargetObject;

public class TaskHelper {
    public static TargetObjectMonitor createApplicationResponseTimeTargetMonitor() {
        return new TargetObjectMonitor("ApplicationResponseTime");
    }

    public static TargetObjectMonitor createApplicationPercentResponseTimeTargetMonitor() {
        return new TargetObjectMonitor("ApplicationPercentResponseTime");
    }

    public static TaskTargetObject createServiceClassTargetObject(String serviceClass, byte level,
                                                                  TargetObjectMonitor[] monitors) {
        return new TaskTargetObject("ServiceClass", serviceClass, level, monitors);
    }

    public static TargetObjectMonitor createDynamicClusterConfigurationTargetMonitor() {
        return new TargetObjectMonitor("DynamicClusterConfiguration");
    }

    public static TaskTargetObject createServerTargetObject(String nodeName, String cellName, byte level,
                                                            TargetObjectMonitor[] monitors) {
        return new TaskTargetObject("Server", cellName + "/" + nodeName, level, monitors);
    }
}
