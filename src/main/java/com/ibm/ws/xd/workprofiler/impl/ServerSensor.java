package com.ibm.ws.xd.workprofiler.impl;

/** What a work profiler manager learns about the nodes and servers of its cell. */
public interface ServerSensor {
    void startup();

    void destroy();

    /** The speed of all the CPUs of the node, 0 if unknown. */
    float getNodeSpeed(String node);

    /**
     * True if the node's platform is z/OS; ZOsNodeFilter is built on this.
     */
    boolean isZOS(String node);
}
