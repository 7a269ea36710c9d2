package com.ibm.ws.xd.appeditionmgr.factory;

import com.ibm.ws.xd.appeditionmgr.helpers.MiddlewareAppHelper;
import com.ibm.ws.xd.appeditionmgr.helpers.WSAppHelper;

/**
 * Picks the edition helper for an application.
 */
public class AppHelperFactory {

	/** The helper for the application, looked up in the workspace of that session. */
	public static AppHelper getAppHelper(String appName, String sessionId) throws Exception {
		// Any application that is not a middleware application, including an unknown name, gets
		// WSAppHelper.getInstance().
		return MiddlewareAppHelper.isMiddlewareApp(appName, sessionId) ? new MiddlewareAppHelper() : WSAppHelper.getInstance();
	}
}
