// Stand-in for the application server's application management: the installed applications, their edition records,
// deployment tasks and runtime. A workspace id names the config session to work in; null works on the repository.
package com.ibm.websphere.management.application;

import com.ibm.websphere.management.exception.AdminException;
import java.util.Hashtable;
import java.util.Vector;

public interface AppManagement {
    /** The installed applications, one per edition ("app", "app-edition2"). */
    Vector listApplications(Hashtable options, String workspaceID) throws AdminException;

    /** The record of that edition of the application, none if it is not installed. */
    EditionInfo[] getEditionInfo(String appName, String edition, Hashtable options, String workspaceID) throws AdminException;

    /** The deployment tasks of an installed application (AppDeploymentTasks; grid row 0 names the columns). */
    Vector getApplicationInfo(String appName, Hashtable options, String workspaceID) throws AdminException;

    /** Applies the grids of the deployment tasks to the installed application. */
    void setApplicationInfo(String appName, Hashtable options, String workspaceID, Vector tasks) throws AdminException;

    /** Stops the application on the servers that run it. */
    void stopApplication(String appName, Hashtable options, String workspaceID) throws AdminException;
}
