// Stand-in for the application server's application management: what the install and uninstall tasks work on.
package com.ibm.websphere.management.application;

import com.ibm.ws.sm.workspace.WorkSpace;
import java.util.Hashtable;

public interface Scheduler {
    /** The application name as given to the install or uninstall (possibly edition qualified, "app-edition2"). */
    String getAppName();

    /** The options of the install or uninstall; the tasks may add entries for later tasks. */
    Hashtable getProperties();

    /** The workspace of the admin session the change is made in. */
    WorkSpace getWorkSpace();
}
