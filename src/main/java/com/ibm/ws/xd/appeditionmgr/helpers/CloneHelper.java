package com.ibm.ws.xd.appeditionmgr.helpers;

import com.ibm.websphere.management.application.EditionHelper;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.xd.appeditionmgr.AppEditionHelper;
import com.ibm.ws.xd.appeditionmgr.mbean.ApplicationEditionManager;

/**
 * An edition in validation is a clone of the application on other targets: its state is VALIDATE, and its EJB
 * references are bound to the JNDI names of the clone's own EJBs, the original names with a clone suffix.
 */
public class CloneHelper {

	/** The edition state of an edition in validation. */
	public static final String VALIDATE = "VALIDATE";

	/** What a clone adds to the JNDI names its references are bound to. */
	public static final String CLONE_JNDI_SUFFIX = "_clone";

	private final String appName;
	private final String editionName;
	private final ApplicationEditionManager manager;
	/**
	 * This is not final and stays null until setWorkspace runs. Until then isAppInValidationMode
	 * throws NullPointerException.
	 */
	private WorkSpace workspace;

	public CloneHelper(String appName, String editionName, ApplicationEditionManager manager) {
		this.appName = appName;
		this.editionName = editionName;
		this.manager = manager;
	}

	public void setWorkspace(WorkSpace workspace) {
		this.workspace = workspace;
	}

	/** Whether the edition is in validation, as the workspace records it. */
	public boolean isAppInValidationMode(String appName, String editionName) throws Exception {
		// This reads its parameters, not the fields appName and editionName, so one helper can ask
		// about any edition.
		return VALIDATE.equals(AppEditionHelper.getEditionState(EditionHelper.getCompositeName(appName, editionName),
				workspace.getUserName()));
	}

	/** The JNDI name a clone's reference is bound to. */
	public static String cloneJNDIFixup(String jndiName) {
		// Applying it twice gives the same result. For example "ejb/Foo" becomes "ejb/Foo_clone",
		// and "ejb/Foo_clone" is kept as it is.
		return jndiName.endsWith(CLONE_JNDI_SUFFIX) ? jndiName : jndiName + CLONE_JNDI_SUFFIX;
	}

	/** The original JNDI name of a clone's reference binding. */
	public static String cloneJNDIUndo(String jndiName) {
		// Only one suffix is removed, so "ejb/Foo_clone_clone" gives "ejb/Foo_clone". A name
		// without the suffix comes back unchanged.
		return jndiName.endsWith(CLONE_JNDI_SUFFIX) ? jndiName.substring(0, jndiName.length() - CLONE_JNDI_SUFFIX.length()) : jndiName;
	}

	public String toString() {
		return "CloneHelper[" + appName + " edition " + editionName + ", " + manager + "]";
	}
}
