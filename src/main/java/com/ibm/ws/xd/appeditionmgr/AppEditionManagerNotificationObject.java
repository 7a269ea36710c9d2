package com.ibm.ws.xd.appeditionmgr;

import java.io.Serializable;

import javax.management.ObjectName;

/**
 * The user data of an edition manager notification: the application edition it is about and, for a step on one
 * server, that server.
 */
public class AppEditionManagerNotificationObject implements Serializable {
	private static final long serialVersionUID = 1L;

	private final String appName;
	private final String edition;
	/**
	 * Null for a notification about the whole edition. It is set after construction, and toString
	 * leaves out " on ..." while it is null.
	 */
	private ObjectName serverName;

	public AppEditionManagerNotificationObject(String appName, String edition) {
		this.appName = appName;
		this.edition = edition;
	}

	public String getAppName() {
		return appName;
	}

	public String getEdition() {
		return edition;
	}

	public ObjectName getServerName() {
		return serverName;
	}

	public void setServerName(ObjectName serverName) {
		this.serverName = serverName;
	}

	public String toString() {
		return appName + " edition " + edition + (serverName == null ? "" : " on " + serverName);
	}
}
