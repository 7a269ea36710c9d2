package com.ibm.apc.xd.changes.changes;

import com.ibm.apc.xd.mapper.APCXDCluster;
import com.ibm.apc.xd.mapper.APCXDServer;

/**
 * The following class is a WebSphere XD change that starts an WebSphere JVM.
 */
public class APCXDStartWAS extends APCXDChangeDCAbstract {
	/**
	 * The change type is fixed to START, and after completion it triggers the failure handling in
	 * the parent class.
	 */
	public APCXDStartWAS(APCXDServer server,
			APCXDCluster cluster) {
		super(APCXDChangeDCType.START, server, cluster);
	}
}
