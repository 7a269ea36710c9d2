package com.ibm.ws.xd.middlewareapp.status;

import com.ibm.websphere.management.application.EditionHelper;
import com.ibm.ws.xd.appeditionmgr.helpers.WSAppHelper;

/**
 * The runtime status of a middleware application edition on one server.
 */
public class ServerAppStatus {
	/** The edition runs on the server. */
	public static final String STARTED = "6";
	/** The server runs, the edition does not. */
	public static final String STOPPED = "3";
	/** The status cannot be told (the server does not run). */
	public static final String UNKNOWN = "0";

	/**
	 * @param args node name, server name, application name, edition name
	 * @return STARTED, STOPPED or UNKNOWN
	 */
	public String getServerAppRuntimeStatus(Object[] args) {
		// The edition is looked up by the composite name built from the application and edition
		// names.
		int started = WSAppHelper.getInstance().appStarted((String) args[0], (String) args[1],
				EditionHelper.getCompositeName((String) args[2], (String) args[3]));
		// The sign of appStarted decides the result. For example 2 gives "6", -1 gives "3" and 0
		// gives "0".
		return started > 0 ? STARTED : started < 0 ? STOPPED : UNKNOWN;
	}
}
