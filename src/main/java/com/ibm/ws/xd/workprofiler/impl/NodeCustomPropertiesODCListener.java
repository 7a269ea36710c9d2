/*
 * Answers CPU adjustment lookups from a node property in the ODC "target" tree and passes changes
 * of that property to the manager's collector for the node. startup must run first: it keeps the
 * cell and manager, gets the ODC helper and registers on the tree. destroy unregisters and clears
 * the tree, after which lookups return null and events are dropped. The tree field also marks
 * whether the object is started, and startup, destroy, lookups and the event check all guard it
 * with the object lock.
 */
package com.ibm.ws.xd.workprofiler.impl;

import com.ibm.ws.ffdc.FFDCFilter;
import com.ibm.wsspi.odc.ODCEvent;
import com.ibm.wsspi.odc.ODCEventSetProperty;
import com.ibm.wsspi.odc.ODCEventType;
import com.ibm.wsspi.odc.ODCException;
import com.ibm.wsspi.odc.ODCHelper;
import com.ibm.wsspi.odc.ODCListener;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odc.ODCPropertyDescriptor;
import com.ibm.wsspi.odc.ODCTree;

/**
 * Reads the node custom property CPUAdjustment from the ODC tree (where custom properties carry
 * the prefix "cp."), and passes its changes to the node's collector.
 */
public class NodeCustomPropertiesODCListener implements NodeCustomPropertiesListener, ODCListener {
    static final String CPU_ADJUSTMENT = "cp.CPUAdjustment";

    private ODCHelper fOdc = null;
    private ODCTree fTree = null;
    private String fCell = null;
    private WorkProfilerManager fWpm = null;

    public synchronized void startup(String cell, WorkProfilerManager wpm) {
        fCell = cell;
        fWpm = wpm;
        try {
            fOdc = ODCHelper.getInstance();
            fTree = fOdc.mgr.getTree("target");
            // If there is no tree, no listener is registered and fTree stays null, so the instance
            // acts as if it were never started.
            if (fTree != null) fTree.addListener(this);
        } catch (ODCException e) {
            FFDCFilter.processException(e, NodeCustomPropertiesODCListener.class.getName() + ".startup", "36", this);
        }
    }

    public synchronized void destroy() {
        if (fTree != null) fTree.removeListener(this);
        fTree = null;
    }

    public synchronized String getCPUAdjustment(String node) {
        // Null before startup, after destroy, or when startup found no tree.
        if (fTree == null) return null;
        try {
            ODCNode n = ServerSensorBackend.findNode(fOdc, fCell, node);
            ODCPropertyDescriptor desc = fOdc.node.getPropertyDescriptor(CPU_ADJUSTMENT);
            // A missing node or an unknown descriptor both count as no adjustment.
            Object value = n == null || desc == null ? null : n.getProperty(desc);
            return value == null ? null : value.toString();
        } catch (ODCException e) {
            FFDCFilter.processException(e, NodeCustomPropertiesODCListener.class.getName() + ".getCPUAdjustment", "55", this);
            return null;
        }
    }

    public void handleEvent(ODCEvent event) throws Exception {
        if (!(event instanceof ODCEventSetProperty)) return;
        ODCEventSetProperty set = (ODCEventSetProperty) event;
        ODCNode n = set.getNode();
        WorkProfilerManager wpm;
        // The checks read fields that destroy clears, so they run under the lock; the collector
        // call runs outside it, using a copy of the manager.
        synchronized (this) {
            if (fTree == null || !n.is(fOdc.node) || !CPU_ADJUSTMENT.equals(set.getPropertyDescriptor().getName())
                || !fCell.equals(n.getParent(fOdc.cell).getName())) return;
            wpm = fWpm;
        }
        AlphaNodeDataCollector collector = wpm.findNode(n.getName());
        if (collector != null) collector.setAdjustNodeCPUFunction(set.getNewValue() == null ? null : set.getNewValue().toString());
    }

    public ODCEventType[] interestEventTypes() {
        return null;
    }
}
