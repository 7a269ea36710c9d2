package com.ibm.ws.xd.workprofiler.vm;

import com.ibm.ws.vm.runtime.Node;
import com.ibm.ws.vm.runtime.PM;
import com.ibm.ws.vm.runtime.VM;
import com.ibm.ws.vm.runtime.VVStateSensor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Passes the CPU utilization of the machines that the state sensor reports on to the nodes they
 * host: each node of a physical or virtual machine gets that machine's utilization. It listens to
 * the sensor, as one of its clients (which starts the sensor), only while it has listeners.
 */
public class CPUMonitor implements VVStateSensor.UtilizationListener {

    /** Told the CPU utilization (percent) of a node's machine, with its time. */
    public interface ProcessCPUListener {
        void setCPU(String cell, String node, float cpu, long time);
    }

    private final VVStateSensor fSensor;
    /**
     * Copy-on-write lets tell iterate without the lock while listeners are added or removed.
     */
    private final List<ProcessCPUListener> fListeners = new CopyOnWriteArrayList<ProcessCPUListener>();

    public CPUMonitor(VVStateSensor sensor) {
        fSensor = sensor;
    }

    public synchronized void addListener(ProcessCPUListener listener) {
        // Only the first listener attaches to the sensor and counts as a client; later ones just
        // join the list.
        if (fListeners.isEmpty() && fSensor != null) {
            fSensor.add(this);
            fSensor.addClient();
        }
        fListeners.add(listener);
    }

    public synchronized void removeListener(ProcessCPUListener listener) {
        // Detaches only when a listener that was present is removed and none remain, so removing
        // an unknown listener leaves the client count alone.
        if (fListeners.remove(listener) && fListeners.isEmpty() && fSensor != null) {
            fSensor.remove(this);
            fSensor.removeClient();
        }
    }

    public void update(PM pm) {
        for (Node node : fSensor.getAllNodes()) {
            // Machines are matched by identity; every node hosted on pm gets pm's utilization.
            if (node.getPM() == pm) tell(node, pm.getCpuUtil());
        }
    }

    public void update(VM vm) {
        for (Node node : fSensor.getAllNodes()) {
            if (node.getVM() == vm) tell(node, vm.getCpuUtil());
        }
    }

    private void tell(Node node, double cpu) {
        // All listeners told about this node get the same timestamp.
        long now = System.currentTimeMillis();
        for (ProcessCPUListener listener : fListeners) listener.setCPU(node.getShortCellName(), node.getShortNodeName(), (float) cpu, now);
    }
}
