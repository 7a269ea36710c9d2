package com.ibm.apc.xd.changes.changes;

import com.ibm.apc.xd.mapper.APCXDCluster;
import com.ibm.apc.xd.mapper.APCXDServer;

/**
 * The following class is a WebSphere XD change that stops an WebSphere JVM.
 */
public class APCXDStopWAS extends APCXDChangeDCAbstract {
	/**
	 * The change type is fixed to STOP, so failures are only traced and not recorded as failed
	 * starts.
	 */
	public APCXDStopWAS(APCXDServer server,
			APCXDCluster cluster) {
		super(APCXDChangeDCType.STOP, server, cluster);
	}
}
