/*
 * Read-only counts of outstanding changes, tasks and outbound notifications.
 */
package com.ibm.apc.changes.tasks;

public interface APCTaskProgressInfo {

	public int getOutstandingChangeCount();

	public int getOutstandingTaskCount();

	public int getOutstandingOutboundNotificationCount();
}
