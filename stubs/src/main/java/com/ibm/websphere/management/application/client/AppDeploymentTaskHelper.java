// Stand-in for the application server's deployment wizard: creates, prepares and completes one kind of task.
package com.ibm.websphere.management.application.client;

public interface AppDeploymentTaskHelper {
    AppDeploymentTask createTask(AppDeploymentController controller, String taskName);

    void prepareTask(AppDeploymentInfo info, AppDeploymentTask task) throws AppDeploymentException;

    void completeTask(AppDeploymentInfo info, AppDeploymentTask task) throws AppDeploymentException;
}
