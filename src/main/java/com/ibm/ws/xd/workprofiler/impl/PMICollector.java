/*
 * Registers for one server module's PMI statistics as soon as it is constructed and keeps the
 * registration id until deregister undoes it. The async PMI client then delivers statistics
 * through updatedStats, which subclasses implement.
 */
package com.ibm.ws.xd.workprofiler.impl;

import com.ibm.wsspi.xd.pmi.async.client.AsyncPmiClient;
import com.ibm.wsspi.xd.pmi.async.client.AsyncPmiClientCallback;

/**
 * Receives the PMI stats of one module of one server through the asynchronous PMI client, from
 * construction until deregister(); subclasses consume them in updatedStats.
 */
public abstract class PMICollector implements AsyncPmiClientCallback {
    private final String fName;
    private final String fCell;
    private final String fNode;
    private final String fServer;
    private final String fModule;
    /**
     * -1 means not registered; deregister resets it, so a second call does nothing.
     */
    private int fRegistration = -1;

    public PMICollector(String name, String cell, String node, String server, String module) {
        fName = name;
        fCell = cell;
        fNode = node;
        fServer = server;
        fModule = module;
        // Registration happens inside the constructor, so the client may call back before a
        // subclass constructor has finished.
        fRegistration = AsyncPmiClient.registerStatInterest(cell, node, server, module, this);
    }

    public synchronized void deregister() {
        if (fRegistration >= 0) {
            AsyncPmiClient.deregisterStatInterest(fCell, fNode, fServer, fModule, fRegistration);
            fRegistration = -1;
        }
    }

    public String toString() {
        return getClass().getName() + "[" + fName + " " + fCell + "/" + fNode + "/" + fServer + " " + fModule + "]";
    }

    public String getCellName() { return fCell; }

    public String getNodeName() { return fNode; }

    public String getServerName() { return fServer; }
}
