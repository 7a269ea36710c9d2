// Stand-in for the application server's deployment wizard: a task of the wizard, with the helper that handles it.
package com.ibm.websphere.management.application.client;

public class AppDeploymentTaskInfo {
    public String name;
    public AppDeploymentTaskHelper helper;
    public String[] prerequisites;
    public AppDeploymentTaskMessages messages;

    /** A task; the host's own tasks have no helper here. */
    public AppDeploymentTaskInfo(String name, AppDeploymentTaskHelper helper, String[] prerequisites, AppDeploymentTaskMessages messages) {
        this.name = name;
        this.helper = helper;
        this.prerequisites = prerequisites;
        this.messages = messages;
    }
}
