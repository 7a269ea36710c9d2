/*
 * Text for the pt locale that ResourceBundle.getBundle selects for Portuguese requests, covering
 * the work class cloning task and the application install, uninstall and EAR retrieval errors.
 * getBundle also makes this bundle the parent of pt_BR, so any key that pt_BR does not define is
 * answered from these rows. A key found in neither bundle is looked up further up the parent
 * chain.
 */
package com.ibm.ws.xd.config.operationalpolicy.appmgmt;

import java.util.ListResourceBundle;

public class policyAppMgmtNLS_pt extends ListResourceBundle {
    /**
     * ListResourceBundle calls this when it first needs its key map and keeps the result, so the
     * array is read once per bundle instance.
     */
    public Object[][] getContents() {
        return resources;
    }

    /**
     * Rows go into a map in order, so a repeated key would keep its last text. Each error text
     * starts with its own WXDO code, which differs from the key it is stored under.
     */
    private static final Object[][] resources = {
	    {"CloneWorkClassClientTask.Label.column", "Clone existing work classes from this application edition:"},
	    {"CloneWorkClassClientTask.Timestamp.column", "Clone work class Timestamp "},
	    {"CloneWorkClassClientTask.Value.column", "Clone work class"},
	    {"CloneWorkClassClientTask.disableMessage", "Clone work class is disabled. "},
	    {"CloneWorkClassClientTask.emptyMessage", "There is no need to select a work class to clone."},
	    {"CloneWorkClassClientTask.goalMessage", "Clone existing work classes from from an available application edition. "},
	    {"CloneWorkClassClientTask.goalTitle", "Clone Existing Work Classes."},
	    {"ERROR_IN_INSTALL_TASK_HANDLER", "WXDO9003E: Received an unexpected error processing the install/update for application {0}.  Exception was {1}."},
	    {"ERROR_IN_UNINSTALL_TASK_HANDLER", "WXDO9001E: Received an unexpected error processing the uninstall for application {0}.  Exception was {1}."},
	    {"ERROR_RETRIEVING_EAR_FILE", "WXDO9002E: Received an unexpected error attempting to retrieve the EAR file for application {0}.  Exception was {1}."},
	    {"WXDO9004I", "Use these commands to create default work classes for applications that do not have them."},
	    {"WXDO9005I", "Use this command to create default work classes for applications that do not have them."},
	    {"WXDO9006E", "WXDO9006E: The system failed to uninstall the application because work class actions are configured to permit requests to this application."},

	};

}
