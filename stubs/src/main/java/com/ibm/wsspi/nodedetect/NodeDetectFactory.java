// Stand-in for the application server's node detection factory: one node detection per process.
package com.ibm.wsspi.nodedetect;

public class NodeDetectFactory {
    private static final NodeDetect instance = new NodeDetect();

    public static NodeDetect getInstance() {
        return instance;
    }
}
