package com.ibm.ws.xd.workprofiler.impl;

import com.ibm.websphere.pmi.stat.WSCountStatistic;
import com.ibm.websphere.pmi.stat.WSStats;
import com.ibm.ws.vm.runtime.VVStateSensor;
import com.ibm.ws.xd.workprofiler.vm.CPUMonitor;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands out CPU producers per node and passes them the node's CPU readings: the CPU usage of its
 * machine that the node agent's PMI reports (systemModule), and the CPU monitor's readings of the
 * virtual or physical machines that the state sensor knows. It collects a node's PMI stats while
 * the node has producers, and listens to the monitor while it has any.
 */
public class ManageCPUCollector implements CPUMonitor.ProcessCPUListener {
    private final CPUMonitor fMonitor;
    private final Map<String, List<CPUProducer>> fProducers = new ConcurrentHashMap<String, List<CPUProducer>>();
    private final Map<String, PMICollector> fNodeAgents = new ConcurrentHashMap<String, PMICollector>();

    public ManageCPUCollector() {
        this(new CPUMonitor(VVStateSensor.getInstance()));
    }

    public ManageCPUCollector(CPUMonitor monitor) {
        fMonitor = monitor;
    }

    public synchronized CPUProducer getProducer(String cell, String node) {
        // The first producer of any node starts the listening to the monitor.
        if (fProducers.isEmpty()) fMonitor.addListener(this);
        CPUProducer producer = new CPUProducer(this, VVStateSensor.getNodeKey(cell, node));
        List<CPUProducer> list = fProducers.get(producer.fNodeKey);
        if (list == null) {
            fProducers.put(producer.fNodeKey, list = new CopyOnWriteArrayList<CPUProducer>());
            // The first producer of a node also starts collecting its node agent's PMI stats.
            fNodeAgents.put(producer.fNodeKey, new PMICollector("cpu_" + node, cell, node, "nodeagent", "systemModule") {
                /** The CPU usage since the last measurement (1), in percent. */
                public void updatedStats(String cellName, String nodeName, String serverName, String module,
                                         WSStats[] stats) {
                    if (stats == null || stats.length == 0) return;
                    // Only the first stats entry is read.
                    WSCountStatistic cpu = (WSCountStatistic) stats[0].getStatistic(1);
                    if (cpu != null) setCPU(cellName, nodeName, cpu.getCount(), cpu.getLastSampleTime());
                }
            });
        }
        list.add(producer);
        return producer;
    }

    /** A producer for the node when the caller registers interest; none otherwise. */
    public CPUProducer getProducer(String cell, String node, boolean register) {
        return register ? getProducer(cell, node) : null;
    }

    synchronized void deregister(CPUProducer producer) {
        List<CPUProducer> list = fProducers.get(producer.fNodeKey);
        // Acts only when this producer was present and was the node's last.
        if (list != null && list.remove(producer) && list.isEmpty()) {
            fProducers.remove(producer.fNodeKey);
            // The collector was put together with the node's list, so remove finds it here.
            fNodeAgents.remove(producer.fNodeKey).deregister();
            // With no nodes left, the monitor listener is removed.
            if (fProducers.isEmpty()) fMonitor.removeListener(this);
        }
    }

    public void setCPU(String cell, String node, float cpu, long time) {
        // Called both from the node agent's PMI stats and by the monitor; a reading for a node
        // without producers is dropped.
        List<CPUProducer> list = fProducers.get(VVStateSensor.getNodeKey(cell, node));
        if (list != null) {
            for (CPUProducer producer : list) producer.setCPU(cpu, time);
        }
    }
}
