package com.ibm.ws.xd.profile.resources;

import java.util.ListResourceBundle;

/**
 * Base (English) bundle, the parent of every xdaugment_* locale bundle and the one used when no
 * locale bundle matches. It holds the texts the profile validators show.
 */
public class xdaugment extends ListResourceBundle {

	/**
	 * These keys must match the getString calls in ServerStatusValidator; an absent key makes
	 * getString throw MissingResourceException.
	 */
	private static final Object[][] resources = {
		{"validate.serverstatus.error","An error occurred when trying to get the server status."},
		{"validate.serverstatus.started","Profile is in use. Stop the server and try again."}
	};

	public Object[][] getContents() {
		return resources;
	}

}
