package com.ibm.ws.xd.config.foreignserver.manager;

import com.ibm.websphere.models.config.foreignservers.ForeignServer;
import com.ibm.ws.xd.config.foreignserver.exceptions.CannotRemoveForeignServerException;
import com.ibm.ws.xd.config.foreignserver.exceptions.ForeignServerAlreadyExistsException;
import com.ibm.ws.xd.config.foreignserver.exceptions.ForeignServerEditException;
import com.ibm.ws.xd.config.foreignserver.exceptions.ForeignServerNotFoundException;

/**
 * This is the interface for the ForeignServerManager.
 *
 */
public interface ForeignServerManager {
	/**
	 * Name of the per-server configuration file that holds the server's definition; no code in
	 * this interface reads it.
	 */
	public static final String SERVER_FILE_NAME = "server.xml";

	/**
	 * Priority constant offered to callers; nothing in this interface or its implementation reads
	 * it.
	 */
	public static final int LOW_PRIORITY = 99;

	/**
	 * Creates a foreign server for the hostName, serverPort and transport.
	 * 
	 * @param name The name of the foreign server.
	 * @param host The host name of the foreign server.
	 * @param port The port of the foreign server.
	 * @param transport The transport of the foreign server.
	 * @throws ForeignServerAlreadyExistsException
	 */
	public void createForeignServer(String name, String host, String port, String transport)
			throws ForeignServerAlreadyExistsException, ForeignServerEditException;

	/**
	 * Removes a foreign server with the given name.
	 * 
	 * @param name The name to remove the foreign server.
	 * @throws ForeignServerNotFoundException
	 */
	public void removeForeignServer(String name) throws ForeignServerNotFoundException, ForeignServerEditException,
			CannotRemoveForeignServerException;

	/**
	 * Gets the foreign server with the resource URI.
	 * 
	 * @param name The name of the foreign server.
	 * @param resURI The resource URI of the foreign server.
	 * @return The foreign server with the given resource URI.
	 * @throws ForeignServerNotFoundException
	 */
	public ForeignServer getForeignServerWithResURI(String name, String resURI) throws ForeignServerNotFoundException;

	/**
	 * Checks if there is a foreign server with specified name.
	 * 
	 * @param name The name of the foreign server.
	 * @return True if the foreign server is existed.
	 */
	public boolean hasForeignServer(String name);

}
