package com.ibm.ws.xd.workprofiler.component;

import com.ibm.ws.exception.ComponentDisabledException;
import com.ibm.ws.ffdc.FFDCFilter;
import com.ibm.ws.odc.nd.util.Util;
import com.ibm.ws.runtime.component.ComponentImpl;
import com.ibm.ws.xd.util.XD;
import com.ibm.wsspi.odc.ODCException;
import com.ibm.wsspi.odc.ODCHelper;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odc.ODCTree;

/**
 * The work profiler's component in the deployment manager and the on-demand router, where the
 * profilers run. While it is started it tells them whether the cell has foreign servers: servers
 * on nodes run by a middleware agent, whose CPU use can only be estimated from router statistics.
 */
public class WorkProfilerComponent extends ComponentImpl {
    /**
     * Static and volatile so the static query sees the latest start or stop. It is null while the
     * component is stopped.
     */
    private static volatile ODCHelper fsOdc = null;

    public void initialize(Object config) throws ComponentDisabledException {
        if (!XD.isEnabled()) throw new ComponentDisabledException("XD disabled");
        if (!Util.isDmgr() && !Util.isODR()) throw new ComponentDisabledException("not a deployment manager or on-demand router");
    }

    public void start() {
        try {
            // On failure the helper stays null and areThereForeignServers answers false.
            fsOdc = ODCHelper.getInstance();
        } catch (ODCException e) {
            FFDCFilter.processException(e, WorkProfilerComponent.class.getName() + ".start", "33", this);
        }
    }

    public void stop() {
        fsOdc = null;
    }

    public static boolean areThereForeignServers() {
        // Read once, so a concurrent stop cannot null it partway through the scan.
        ODCHelper odc = fsOdc;
        try {
            ODCTree tree = odc == null ? null : odc.mgr.getTree("target");
            // With no helper or no "target" tree there are no nodes, and the answer is false.
            for (ODCNode node : tree == null ? new ODCNode[0] : tree.getAllNodes()) {
                if (node.is(odc.server) && "MIDDLEWARE_AGENT".equals(node.getProperty(odc.serverType))) return true;
            }
        } catch (ODCException e) {
            // Errors are reported and then treated as no foreign servers.
            FFDCFilter.processException(e, WorkProfilerComponent.class.getName() + ".areThereForeignServers", "50");
        }
        return false;
    }
}
