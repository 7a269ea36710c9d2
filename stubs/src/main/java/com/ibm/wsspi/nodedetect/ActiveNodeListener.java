// Stand-in for the application server's node detection listener for node starts, stops and info changes.
package com.ibm.wsspi.nodedetect;

public interface ActiveNodeListener {
    void nodeStarted(String cellName, String nodeName);

    void nodeStopped(String cellName, String nodeName);

    void nodeDetectInfoChanged(String cellName, String nodeName, NodeDetectInfo info);
}
