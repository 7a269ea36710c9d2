/*
 * Relays one node's CPU readings from the manager to one listener. deregister stops delivery
 * first, then takes the producer off the manager's list.
 */
package com.ibm.ws.xd.workprofiler.impl;

/** Hands the CPU readings of one node to its listener until deregistered. */
public class CPUProducer {
    private final ManageCPUCollector fManager;
    final String fNodeKey;
    private volatile CPUListener fListener = null;

    CPUProducer(ManageCPUCollector manager, String nodeKey) {
        fManager = manager;
        fNodeKey = nodeKey;
    }

    public void setCPUListener(CPUListener listener) {
        fListener = listener;
    }

    public void deregister() {
        fListener = null;
        fManager.deregister(this);
    }

    void setCPU(float cpu, long time) {
        // Reads the volatile field once, so a concurrent deregister cannot null it between the
        // check and the call.
        CPUListener listener = fListener;
        if (listener != null) listener.setCPU(cpu, time);
    }
}
