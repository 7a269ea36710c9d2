// Stand-in for the application server's access to the task management service of the cell.
package com.ibm.ws.taskmanagement.proxy;

public class TaskManagementServiceProxyFactory {
    private static final TaskManagementServiceProxy proxy = new TaskManagementServiceProxy();

    public static TaskManagementServiceProxy getProxy() { return proxy; }
}
