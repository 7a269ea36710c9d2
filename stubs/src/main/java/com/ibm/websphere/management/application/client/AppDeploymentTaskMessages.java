// Stand-in for the application server's deployment wizard: the message bundle of a task's labels.
package com.ibm.websphere.management.application.client;

public class AppDeploymentTaskMessages {
    private final String bundleName;

    public AppDeploymentTaskMessages(String bundleName) {
        this.bundleName = bundleName;
    }
}
