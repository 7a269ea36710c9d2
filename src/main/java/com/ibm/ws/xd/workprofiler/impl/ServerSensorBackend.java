/*
 * Answers node speed and z/OS questions by looking up the node under its cell in the ODC "target"
 * tree on every call. startup gets the ODC helper. Until then, after destroy, or if startup
 * failed, every lookup treats the node as unknown, giving speed 0 and not z/OS. ODC errors are
 * reported to FFDC and give the same defaults.
 */
package com.ibm.ws.xd.workprofiler.impl;

import com.ibm.ws.ffdc.FFDCFilter;
import com.ibm.wsspi.odc.ODCException;
import com.ibm.wsspi.odc.ODCHelper;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odc.ODCTree;

/** Node facts read straight from the node properties in the ODC tree, for when there is no platform adapter. */
public class ServerSensorBackend implements ServerSensor {
    private final String fCell;
    private ODCHelper fOdc = null;

    public ServerSensorBackend(WorkProfilerManager wpm, String cell) {
        fCell = cell;
    }

    public void startup() {
        try {
            fOdc = ODCHelper.getInstance();
        } catch (ODCException e) {
            FFDCFilter.processException(e, ServerSensorBackend.class.getName() + ".startup", "27", this);
        }
    }

    public void destroy() {
        fOdc = null;
    }

    /** The node of the cell in the ODC tree, or null. */
    static ODCNode findNode(ODCHelper odc, String cell, String node) throws ODCException {
        ODCTree tree = odc.mgr.getTree("target");
        ODCNode cellNode = tree == null ? null : tree.getRoot().getNode(odc.cell, cell);
        return cellNode == null ? null : cellNode.getChild(odc.node, node);
    }

    public float getNodeSpeed(String node) {
        // Read into a local once, so a concurrent destroy cannot null it between the check and the
        // use.
        ODCHelper odc = fOdc;
        try {
            ODCNode n = odc == null ? null : findNode(odc, fCell, node);
            Object speed = n == null ? null : n.getProperty(odc.nodeSpeed); // the node's speed, of all its processors
            if (speed instanceof Number) return ((Number) speed).floatValue();
        } catch (ODCException e) {
            FFDCFilter.processException(e, ServerSensorBackend.class.getName() + ".getNodeSpeed", "46", this);
        }
        return 0;
    }

    public boolean isZOS(String node) {
        ODCHelper odc = fOdc;
        try {
            ODCNode n = odc == null ? null : findNode(odc, fCell, node);
            return n != null && "os390".equals(n.getProperty(odc.nodePlatformType));
        } catch (ODCException e) {
            FFDCFilter.processException(e, ServerSensorBackend.class.getName() + ".isZOS", "57", this);
            return false;
        }
    }
}
