package com.ibm.ws.xd.workprofiler.impl;

import com.ibm.ws.xd.admin.utils.ServerKey;
import com.ibm.wsmm.common.ServerStateListener;
import com.ibm.wsmm.common.WsmmCentralConfig;
import com.ibm.wsmm.common.WsmmFullAdapter;

/**
 * Node and server facts from the platform adapter, which reads them from the ODC tree: server
 * states of the cell go to the manager, and a node with a started server is added to it.
 */
public class ServerSensorFromODC implements ServerSensor, ServerStateListener {
    private final WorkProfilerManager fWpm;
    private final WsmmFullAdapter fAdapter;
    private final String fCell;

    public ServerSensorFromODC(WorkProfilerManager wpm, WsmmFullAdapter adapter, WsmmCentralConfig config, String cell) {
        fWpm = wpm;
        fAdapter = adapter;
        fCell = cell;
    }

    public void startup() {
        fAdapter.addServerStateListener(this);
    }

    public void destroy() {
        fAdapter.removeServerStateListener(this);
    }

    public void handleServerStateChange(String cell, String node, String serverName, String scope, String newState) {
        // State changes of other cells are ignored.
        if (!fCell.equals(cell)) return;
        // The node is added before its state is set, so setServerState finds the node's collector.
        // addNode returns the existing collector for a known node.
        if ("STARTED".equals(newState)) fWpm.addNode(node);
        // States other than STARTED only update the state; the node collector is kept.
        fWpm.setServerState(new ServerKey(cell, node, serverName), newState, "server state change");
    }

    public float getNodeSpeed(String node) {
        WsmmFullAdapter.NodeCPUInfo info = fAdapter.getNodeCPUInfo(fCell, node);
        // A node without CPU info gives 0, the same as an unknown speed.
        return info == null ? 0 : info.cpuSpeed; // the node's speed, of all its processors
    }

    public boolean isZOS(String node) {
        return fAdapter.isZOS(fCell, node);
    }
}
