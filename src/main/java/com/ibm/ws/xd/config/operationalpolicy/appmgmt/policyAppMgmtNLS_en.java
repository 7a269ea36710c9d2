/*
 * Supplies English texts for the work-class cloning task, application install and uninstall
 * errors, and default work-class command help as key/value pairs for Java's ResourceBundle lookup.
 * ResourceBundle.getBundle picks this class by its "_en" suffix when the requested locale is
 * English and calls getContents to build a key map. Callers then fetch each text by its key.
 */
package com.ibm.ws.xd.config.operationalpolicy.appmgmt;

import java.util.ListResourceBundle;

/**
 * No ".explanation" or ".useraction" keys are defined here, so those lookups go to the parent
 * bundle chain and end in MissingResourceException if no bundle in that chain holds them.
 */
public class policyAppMgmtNLS_en extends ListResourceBundle {
    public Object[][] getContents() {
        return resources;
    }

    private static final Object[][] resources = {
            {"CloneWorkClassClientTask.disableMessage", "Clone work class is disabled. "},
            {"CloneWorkClassClientTask.emptyMessage", "There is no need to select a work class to clone."},
            {"CloneWorkClassClientTask.goalMessage", "Clone existing work classes from from an available application edition. "},
            {"CloneWorkClassClientTask.goalTitle", "Clone Existing Work Classes."},
            {"CloneWorkClassClientTask.Value.column", "Clone work class"},
            {"CloneWorkClassClientTask.Timestamp.column", "Clone work class Timestamp "},
            {"CloneWorkClassClientTask.Label.column", "Clone existing work classes from this application edition:"},
            {"ERROR_RETRIEVING_EAR_FILE", "WXDO9002E: Received an unexpected error attempting to retrieve the EAR file for application {0}.  Exception was {1}."},
            {"ERROR_IN_INSTALL_TASK_HANDLER", "WXDO9003E: Received an unexpected error processing the install/update for application {0}.  Exception was {1}."},
            {"ERROR_IN_UNINSTALL_TASK_HANDLER", "WXDO9001E: Received an unexpected error processing the uninstall for application {0}.  Exception was {1}."},
            {"WXDO9004I", "Use these commands to create default work classes for applications that do not have them."},
            {"WXDO9005I", "Use this command to create default work classes for applications that do not have them."},
            {"WXDO9006E", "WXDO9006E: The system failed to uninstall the application because work class actions are configured to permit requests to this application."},
    };
}
