/*
 * Declares the controller's remote operations: switching it and its pieces (dynamic clusters,
 * nodes, servers) on and off, placement queries, timing settings, handling of failed server
 * operations, gates and evacuation. Several operations come in overloads that add a host or cell
 * name to the narrower target.
 */
package com.ibm.apc.xd.controller;

import com.ibm.ws.taskmanagement.task.TaskActionPlan;

/** Operations of the placement controller, served as its MBean. */
public interface APC {
    void enable();
    void disable();
    boolean isEnabled();
    String getActiveControllerLocation();
    boolean isPrimary();
    String getNodeName();
    void disableDynamicCluster(String hostName, String clusterName);
    void disableDynamicCluster(String clusterName);
    void disableNode(String hostName, String nodeName);
    void disableNode(String nodeName);
    void disableNodeAfterReplacement(String hostName);
    void enableDynamicCluster(String hostName, String clusterName);
    void enableDynamicCluster(String clusterName);
    /**
     * The operational mode is typed as Object, so this signature does not limit which kinds of
     * value may be passed.
     */
    void enableDynamicCluster(String clusterName, Object opMode);
    void enableNode(String nodeName);
    void enableServer(String serverName);
    void disableServer(String serverName);
    void execute(TaskActionPlan apcTask, long taskEnableID, long taskID);
    /**
     * IllegalArgumentException is unchecked, so listing it here informs callers without forcing
     * them to catch it.
     */
    String findBestLocation(String dummy2, String nodeName) throws IllegalArgumentException;
    String findBestLocation(String cellName, String nodeName, String serverName) throws IllegalArgumentException;
    String findBestNodeToDisable(String nodeName);
    int getApprovalTimeOut();
    int getMinTimeBetweenPlacementChangeInMin();
    int getServerOperationTimeOut();
    boolean isNodeInUse(String nodeName);
    void recomputePlacement();
    void setApprovalTimeOut(int newTimeOut);
    void setMinTimeBetweenPlacementChange(int newTimeBetweenChanges);
    /**
     * Same setting as the one-argument form, with a separate time unit argument.
     */
    void setMinTimeBetweenPlacementChange(int newTimeBetweenChanges, int timeUnit);
    void setServerOperationTimeOut(int newServerTimeOut);
    void handleFailedServerOperations();
    void deferFailedServerOperations();
    String anyFailedServerOperations();
    boolean closeLockMultiAPCGate(String gateName);
    boolean openMultiAPCGate(String gateName);
    boolean unlockMultiAPCGate(String gateName);
    boolean evacuatePM(String pmName);
    boolean unevacuatePM(String pmName);
}
