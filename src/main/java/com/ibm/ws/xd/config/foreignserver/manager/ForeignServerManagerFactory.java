package com.ibm.ws.xd.config.foreignserver.manager;

import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.xd.config.foreignserver.manager.impl.ForeignServerManagerImpl;

/**
 *
 * This is ForeignServerManagerFactory class.
 *
 */
public class ForeignServerManagerFactory {

	/**
	 * Gets ForeignServerManagerImpl.
	 * 
	 * @param workspace
	 * @param cellName
	 * @param nodeName
	 * @param serverName
	 * @return A ForeignServerManagerImpl.
	 */
	public static ForeignServerManager getForeignServerManager(WorkSpace workspace, String cellName, String nodeName,
			String serverName) {
		// Each call builds a new manager bound to the given cell, node and server; managers are
		// not cached or shared.
		return new ForeignServerManagerImpl(workspace, cellName, nodeName, serverName);
	}

	/**
	 * Gets Node ForeignServerManagerImpl.
	 * 
	 * @param workspace
	 * @param nodeName
	 * @param serverName
	 * @return A ForeignServerManagerImpl.
	 */
	public static ForeignServerManager getForeignServerManager(WorkSpace workspace, String nodeName, String serverName) {
		// The cell name is left empty here, so workspace context paths begin with "/nodes/".
		return new ForeignServerManagerImpl(workspace, nodeName, serverName);
	}

	/**
	 * Gets a ForeignServerManagerImpl without cell and node names.
	 * 
	 * @param workspace
	 * @param dmgrHostName
	 * @return A ForeignServerManagerImpl.
	 */
	public static ForeignServerManager getForeignServerManager(WorkSpace workspace, String dmgrHostName) {
		// The second argument becomes the manager's server name, with cell and node both empty.
		return new ForeignServerManagerImpl(workspace, dmgrHostName);
	}
}
