/*
 * Records which servers run on each node, keyed by the state sensor's node key. From that it
 * builds overhead messages listing every physical machine that hosts none of those nodes, and
 * reports all the CPU power such a machine uses as background. The map is guarded by the object
 * lock; getPMCpuSpeed only asks the sensor.
 */
package com.ibm.ws.xd.workprofiler.overhead.data;

import com.ibm.ws.vm.runtime.PM;
import com.ibm.ws.vm.runtime.VVStateSensor;
import com.ibm.ws.xd.workprofiler.impl.ManageCPUCollector;
import com.ibm.wsmm.grm.comm.OverheadMessage;
import com.ibm.wsmm.virtual.VMPMContainerId;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Tracks the running servers of each node; the CPU power that a physical machine without running
 * servers uses is all overhead.
 */
public class OverheadCollector {
    private final VVStateSensor fSensor;
    private final Map<String, Set<String>> fRunning = new HashMap<String, Set<String>>(); // by node key

    public OverheadCollector(ManageCPUCollector cpuManager, VVStateSensor sensor) {
        fSensor = sensor;
    }

    public synchronized void updateServer(String cell, String node, String server) {
        String key = VVStateSensor.getNodeKey(cell, node);
        Set<String> servers = fRunning.get(key);
        // A node's set is created with its first server and, in removeServer, dropped when its
        // last server goes, so every key stands for a node with at least one running server.
        if (servers == null) fRunning.put(key, servers = new HashSet<String>());
        servers.add(server);
    }

    public synchronized void removeServer(String cell, String node, String server) {
        String key = VVStateSensor.getNodeKey(cell, node);
        Set<String> servers = fRunning.get(key);
        if (servers != null && servers.remove(server) && servers.isEmpty()) fRunning.remove(key);
    }

    public float getPMCpuSpeed(String cell, String node) {
        PM pm = fSensor.getPMForNode(VVStateSensor.getNodeKey(cell, node));
        return pm == null ? 0 : pm.getCPUSpeed();
    }

    public synchronized OverheadMessage getOverheadMessage() {
        Set<PM> busy = new HashSet<PM>();
        // A machine with several busy nodes is added once, since the set ignores repeats.
        for (String key : fRunning.keySet()) busy.add(fSensor.getPMForNode(key));
        List<PM> idle = new ArrayList<PM>(fSensor.getAllPMs());
        idle.removeAll(busy);
        OverheadMessage msg = new OverheadMessage();
        msg.time = System.currentTimeMillis();
        msg.pms = new VMPMContainerId[idle.size()];
        msg.pmBackgrounds = new float[idle.size()];
        for (int i = 0; i < msg.pms.length; i++) {
            PM pm = idle.get(i);
            msg.pms[i] = new VMPMContainerId(pm.getPMId(), pm.getPMDisplayName(), false);
            // Utilization as a percent times speed gives the power in use: 40 percent of a
            // 2000-unit machine is 0.4 * 2000 = 800.
            msg.pmBackgrounds[i] = (float) (pm.getCpuUtil() / 100 * pm.getCPUSpeed());
        }
        // No virtual machine entries are reported; the arrays are empty rather than null.
        msg.vms = new VMPMContainerId[0];
        msg.vmBackgrounds = new float[0];
        return msg;
    }

    public synchronized void destroy() {
        fRunning.clear();
    }
}
