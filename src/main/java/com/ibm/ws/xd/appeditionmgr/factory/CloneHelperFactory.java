/*
 * Builds a CloneHelper for one application edition and manager, and gives it the workspace before
 * returning it, because its isAppInValidationMode reads that workspace's user name.
 */
package com.ibm.ws.xd.appeditionmgr.factory;

import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.xd.appeditionmgr.helpers.CloneHelper;
import com.ibm.ws.xd.appeditionmgr.mbean.ApplicationEditionManager;

/**
 * Makes the clone helper of an application edition.
 */
public class CloneHelperFactory {

	public static CloneHelper getCloneHelper(String appName, String editionName, ApplicationEditionManager manager,
			WorkSpace workspace) {
		CloneHelper helper = new CloneHelper(appName, editionName, manager);
		helper.setWorkspace(workspace);
		return helper;
	}
}
