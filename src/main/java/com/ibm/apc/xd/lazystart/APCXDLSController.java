/*
 * Lazy start control for clusters: clients register for activation and deactivation callbacks,
 * each holder ends its use with unhook, and per-cluster queries report lazy start state,
 * configured times and last activity.
 */
package com.ibm.apc.xd.lazystart;

public interface APCXDLSController
{
	public void unhook();
	
	public void addClient(APCXDLSClient xdlsClient);
	
	public void removeClient(APCXDLSClient xdlsClient);
	
	public boolean isAnythingLazyStart();

	public long getLazyStartTime(String clusterName);
	
	public long getIdleStopTime(String clusterName);
	
	public boolean isLazyStart(String clusterName);

	public boolean isLazyStartManagedAndDeactivated(String clusterName);

	public boolean isLazyStartManagedAndActivated(String clusterName);
	
	public long getTimeOfLastObservedActivity(String clusterName);
	
	public boolean isIdleStopTimeExpired(String clusterName);
}
