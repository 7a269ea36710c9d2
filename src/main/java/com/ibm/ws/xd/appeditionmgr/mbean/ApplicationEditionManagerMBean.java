package com.ibm.ws.xd.appeditionmgr.mbean;

import java.util.Properties;

/**
 * The operations of the application edition manager MBean.
 */
public interface ApplicationEditionManagerMBean {

	/** Makes the edition active, unless another edition of the application is active on any of its targets. */
	void activateEdition(String appName, String edition) throws Exception;

	/**
	 * Puts an inactive edition into validation: its modules move to the cluster, its EJB references are bound to the
	 * clone's own EJBs.
	 */
	void validateEdition(String appName, String edition, String clusterName) throws Exception;

	/**
	 * Rolls the edition out to the servers of the active edition on the same targets, which it replaces. Parameters:
	 * rolloutStrategy "grouped" (batches of groupSize servers, default 1) or "atomic" (all servers at once while the
	 * routers hold the application's requests), resetStrategy "hard" (restart the servers) or "soft" (restart the
	 * application), drainageInterval in seconds (default 30).
	 */
	void rolloutEdition(String appName, String edition, Properties params) throws Exception;
}
