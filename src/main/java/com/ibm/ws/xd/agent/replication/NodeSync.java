package com.ibm.ws.xd.agent.replication;

import java.io.IOException;

/**
 * The service of a standalone agent node that brings the node's copy of the cell configuration up to date.
 */
public interface NodeSync {
	/**
	 * Failures surface as IOException; fullResynchronize traces them and reports false.
	 */
	void synchronize() throws IOException;
}
