package com.ibm.ws.xd.appeditionmgr.helpers;

import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.application.EditionHelper;
import com.ibm.websphere.management.cmdframework.CommandResult;
import com.ibm.websphere.management.cmdframework.provider.CommandResultImpl;
import com.ibm.websphere.management.configservice.ConfigServiceFactory;
import com.ibm.websphere.management.exception.AdminException;
import com.ibm.ws.xd.appeditionmgr.XDServerImpl;
import com.ibm.ws.xd.appeditionmgr.factory.AppHelper;

import javax.management.ObjectName;

/**
 * The edition helper of middleware applications (config type MiddlewareApp). An edition is deployed to a middleware
 * server by starting it there, and undeployed by stopping it.
 */
public class MiddlewareAppHelper implements AppHelper {

	/** Whether the application is a middleware application in the workspace of that session. */
	public static boolean isMiddlewareApp(String appName, String sessionId) throws Exception {
		// A null lookup result means the name is not a middleware application in the workspace of
		// that session id.
		return com.ibm.ws.xd.middlewareapp.core.MiddlewareAppHelper.getMiddlewareApp(new Session(sessionId, false), appName) != null;
	}

	/** The middleware application's type ("WASCE", "PHP", ...). */
	public static String getAppType(String appName, String sessionId) throws Exception {
		Session session = new Session(sessionId, false);
		// The app is not checked here, so call this only for a name that isMiddlewareApp accepts.
		ObjectName app = com.ibm.ws.xd.middlewareapp.core.MiddlewareAppHelper.getMiddlewareApp(session, appName);
		return (String) ConfigServiceFactory.getConfigService().getAttribute(session, app, "type");
	}

	public CommandResult deployEdition(String appName, String edition, String nodeName, String serverName, Session session) {
		// The edition is addressed by its composite name, and the session parameter is not used.
		return result(new XDServerImpl().startApplication(null, nodeName, serverName, EditionHelper.getCompositeName(appName, edition)),
				"deploy", appName, edition, nodeName, serverName);
	}

	public CommandResult undeployEdition(String appName, String edition, String nodeName, String serverName, Session session) {
		return result(new XDServerImpl().stopApplication(null, nodeName, serverName, EditionHelper.getCompositeName(appName, edition)),
				"undeploy", appName, edition, nodeName, serverName);
	}

	/** Result 1 on success, else 0 with the failure. */
	private static CommandResult result(boolean done, String what, String appName, String edition, String nodeName, String serverName) {
		CommandResultImpl result = new CommandResultImpl();
		// The result is 1 only when the start or stop returned true. The exception is set only
		// together with 0.
		result.setResult(Integer.valueOf(done ? 1 : 0));
		if (!done) {
			result.setException(new AdminException("cannot " + what + " edition " + edition + " of " + appName + " on " + nodeName + "/" + serverName));
		}
		return result;
	}
}
