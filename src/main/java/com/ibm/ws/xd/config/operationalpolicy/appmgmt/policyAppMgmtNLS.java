/*
 * English message bundle for the application management extensions. The trace components in this
 * package register it by name, so Tr.error and Tr.info resolve their keys here, and the work class
 * cloning task takes its column headings from the CloneWorkClassClientTask keys.
 */
package com.ibm.ws.xd.config.operationalpolicy.appmgmt;

import java.util.ListResourceBundle;

public class policyAppMgmtNLS extends ListResourceBundle {

	/**
	 * Returns the same static table on every call, and ListResourceBundle builds its key lookup
	 * from it.
	 */
	public Object[][] getContents(){
		return resources;
	}

	/**
	 * Each row pairs a key with its text. The {n} placeholders are filled in order from the Object
	 * array given to Tr.error: ERROR_IN_UNINSTALL_TASK_HANDLER gets the deployment name as {0} and
	 * the caught Throwable as {1}. WXDO9006E is logged with an empty array and has none.
	 */
	private static final Object[][] resources = {
		{ "ERROR_IN_INSTALL_TASK_HANDLER",
		"WXDO9003E: Received an unexpected error processing the install/update for application {0}.  Exception was {1}." },

		{ "ERROR_IN_UNINSTALL_TASK_HANDLER",
		"WXDO9001E: Received an unexpected error processing the uninstall for application {0}.  Exception was {1}." },

		{ "ERROR_IN_EDITION_CLONING",
		"WXDO9007E: Received an unexpected error cloning the work classes of application edition {1} into application edition {0}.  Exception was {2}." },

		{ "ERROR_RETRIEVING_EAR_FILE",
		"WXDO9002E: Received an unexpected error attempting to retrieve the EAR file for application {0}.  Exception was {1}." },

        { "CloneWorkClassClientTask.Label.column",
        		"Clone existing work classes from this application edition:" },
		
        { "CloneWorkClassClientTask.Timestamp.column",
        		"Clone work class Timestamp " },
		
        { "CloneWorkClassClientTask.Value.column",
        		"Clone work class" },

        { "CloneWorkClassClientTask.disableMessage",
        		"Clone work class is disabled. " },

        { "CloneWorkClassClientTask.emptyMessage",
        		"There is no need to select a work class to clone." },

        { "CloneWorkClassClientTask.goalMessage",
        		"Clone existing work classes from from an available application edition. " },

        { "CloneWorkClassClientTask.goalTitle",
        		"Clone Existing Work Classes." },

        { "WXDO9004I",
        		"Use these commands to create default work classes for "
        		+ "applications that do not have them." },

        { "WXDO9005I",
        		"Use this command to create default work classes for "
        		+ "applications that do not have them." },

        { "WXDO9006E",
        		"WXDO9006E: The system failed to uninstall the application "
        		+ "because work class actions are "
        		+ "configured to permit requests to this application." }
		
	};
}
