package com.ibm.ws.xd.workprofiler.impl;

/** Uses the nodes that run on z/OS. */
public class ZOsNodeFilter implements NodeFilter {
    private final ServerSensor fSensor;

    public ZOsNodeFilter(ServerSensor sensor) {
        fSensor = sensor;
    }

    /**
     * The cell is ignored; a node is used only when the sensor reports it as z/OS.
     */
    public boolean useNode(String cell, String node) {
        return fSensor.isZOS(node);
    }
}
