/*
 * Provides the texts for the pt locale's foreign-server error keys through ListResourceBundle,
 * which calls getContents and indexes the returned key/text pairs. Each text keeps the message ID
 * and numbered slots shared with the other bundles.
 */
package com.ibm.ws.xd.config.foreignserver.exceptions;

import java.util.ListResourceBundle;

public class foreignserverNLS_pt extends ListResourceBundle {

	public Object[][] getContents() {
		return resources;
	}

	/**
	 * In ERROR_ADDING_FOREIGN_SERVER, {0} is the target server, {1} is the foreign server and {2}
	 * is the exception. ERROR_MOVING_FOREIGN_SERVER takes four arguments: the foreign server, the
	 * source transaction class, the target transaction class and the exception.
	 */
	private static final Object[][] resources = {

	{ "ERROR_ADDING_FOREIGN_SERVER", "CWMWS0003E: Encountered an error attempting to add the foreign server {1} to server {0}. Exception was {2}." },

	{ "ERROR_FOREIGN_SERVER_ALREADY_EXISTS", "CWMWS0002E: The foreign server, {0}, already exists.  Please use a unique name." },

	{ "ERROR_FOREIGN_SERVER_NOT_FOUND", "CWMWS0004E: The foreign server, {0}, was not found." },

	{ "ERROR_MOVING_FOREIGN_SERVER", "CWMWS0005E: Encountered an error attempting to move foreign server {0} from transaction class {1} to transaction class {2}. Exception was {3}." },

	{ "ERROR_REMOVING_FOREIGN_SERVER", "CWMWS0006E: Encountered an error attempting to remove foreign server {0} from transaction class {1}. Exception was {2}." },

	{ "ERROR_UPDATING_FOREIGN_SERVER", "CWMWS0010E: Encountered an error attempting to update foreign server {0}.  Exception was {1}." },

	{ "ERROR_UPDATING_FOREIGN_SERVER_DESCRIPTION", "CWMWS0001E: Encountered an error attempting to update the description for foreign server {0}. Exception was {1}." },
	
	};
	
}
