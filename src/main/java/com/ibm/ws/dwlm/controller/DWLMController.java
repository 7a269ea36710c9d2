package com.ibm.ws.dwlm.controller;

/**
 * The dynamic workload management controller of one cluster: it computes the weights of the cluster members while it
 * is enabled. A member is named by its cell and server name.
 */
public interface DWLMController {
    /**
     * Whether weight computation for the whole cluster is on.
     */
    boolean isEnabled();

    /**
     * enable() and disable() act on the whole cluster; the two-argument forms act on one member
     * only.
     */
    void enable();

    void disable();

    /** Takes that member into the weight computation again. */
    void enable(String cellName, String serverName);

    /** Leaves that member out of the weight computation. */
    void disable(String cellName, String serverName);

    DWLMClusterInfo getDwlmClusterInfo();
}
