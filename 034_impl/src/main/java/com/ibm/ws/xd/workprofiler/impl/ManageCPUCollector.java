package com.ibm.ws.xd.workprofiler.impl;

import com.ibm.ws.vm.runtime.VVStateSensor;
import com.ibm.ws.xd.workprofiler.vm.CPUMonitor;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands out CPU producers per node and passes the CPU monitor's node readings to them; it listens
 * to the monitor only while it has producers.
 */
public class ManageCPUCollector implements CPUMonitor.ProcessCPUListener {
    private final CPUMonitor fMonitor;
    private final Map<String, List<CPUProducer>> fProducers = new ConcurrentHashMap<String, List<CPUProducer>>();

    public ManageCPUCollector() {
        this(new CPUMonitor(VVStateSensor.getInstance()));
    }

    public ManageCPUCollector(CPUMonitor monitor) {
        fMonitor = monitor;
    }

    public synchronized CPUProducer getProducer(String cell, String node) {
        if (fProducers.isEmpty()) fMonitor.addListener(this);
        CPUProducer producer = new CPUProducer(this, VVStateSensor.getNodeKey(cell, node));
        List<CPUProducer> list = fProducers.get(producer.fNodeKey);
        if (list == null) fProducers.put(producer.fNodeKey, list = new CopyOnWriteArrayList<CPUProducer>());
        list.add(producer);
        return producer;
    }

    /** A producer for the node when the caller registers interest; none otherwise. */
    public CPUProducer getProducer(String cell, String node, boolean register) {
        return register ? getProducer(cell, node) : null;
    }

    synchronized void deregister(CPUProducer producer) {
        List<CPUProducer> list = fProducers.get(producer.fNodeKey);
        if (list != null && list.remove(producer) && list.isEmpty()) {
            fProducers.remove(producer.fNodeKey);
            if (fProducers.isEmpty()) fMonitor.removeListener(this);
        }
    }

    public void setCPU(String cell, String node, float cpu, long time) {
        List<CPUProducer> list = fProducers.get(VVStateSensor.getNodeKey(cell, node));
        if (list != null) {
            for (CPUProducer producer : list) producer.setCPU(cpu, time);
        }
    }
}
