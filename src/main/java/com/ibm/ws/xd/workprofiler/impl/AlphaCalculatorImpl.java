package com.ibm.ws.xd.workprofiler.impl;

import com.ibm.ws.odc.cell.TargetTree;
import com.ibm.ws.xd.arfm.config.ConfigTracker;
import com.ibm.ws.xd.arfm.config.ConfigTrackerFactory;
import com.ibm.ws.xd.workprofiler.AlphaCalculator;
import com.ibm.ws.xd.workprofiler.controller.Config;
import com.ibm.wsmm.common.Tier;
import com.ibm.wsmm.common.WsmmCentralConfig;
import com.ibm.wsmm.proxy.WsmmOdcMgr;
import com.ibm.wsspi.odc.ODCException;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odc.ODCTree;
import com.ibm.wsspi.odc.xd.XDODCHelper;

import java.io.File;
import java.util.Collections;
import java.util.Map;

/**
 * The controller's alphas: the work per request that the cell's work profiler solves from the nodes'
 * CPU and the routers' statistics, given for the first tier of the module.
 */
public class AlphaCalculatorImpl implements AlphaCalculator {
    private final String fCell;
    private final WorkProfilerManager fWpm;

    /** A profiler of the cell with the cell's profiler settings; config's adapter tells it of the cell's servers. */
    public AlphaCalculatorImpl(String cell, WsmmCentralConfig config) {
        fCell = cell;
        fWpm = new WorkProfilerManager(cell, new CellConfig(cell), config, WorkProfilerManager.ALL_NODES);
    }

    public void activate() {
        fWpm.activate();
    }

    public void deactivate() {
        fWpm.deactivate();
    }

    /**
     * {cell:module+1 = alpha} of the class, or of the module where the profiler solves per module
     * rather than per class from the routers' statistics; empty while the profiler has no alpha for it.
     */
    public Map getAlpha(String className, String module) {
        // With router statistics the cache is keyed by transaction class, so that class's alphas
        // are averaged. Otherwise the profiler's alpha for the module itself is used.
        float alpha = fWpm.isUseODR() ? classAlpha(className, module) : fWpm.getAlphas(new String[] { module })[0];
        // Zero or negative means no alpha is known yet; the controller then gets an empty map
        // rather than a zero demand.
        if (alpha <= 0) return Collections.emptyMap();
        // The single key names the module's first tier within this cell.
        return Collections.singletonMap(Tier.wrtCell(fCell, module, Tier.firstRelName).toString(), alpha);
    }

    /**
     * The mean of the profiler's positive alphas of the class's transaction classes on the web modules of
     * the module (cluster), which it keys "transaction class:!:application:!:web module"; 0 where there is none.
     */
    private float classAlpha(String className, String module) {
        XDODCHelper odc = XDODCHelper.getXdInstance();
        ODCTree tree = TargetTree.getTree();
        float sum = 0;
        int n = 0;
        // Every lookup of the walk runs while holding the tree's monitor.
        synchronized (tree) {
            try {
                for (Alpha alpha : fWpm.fAlphaCache.getAlphas().values()) {
                    WsmmOdcMgr.TcmIds ids = WsmmOdcMgr.parseTcmId(alpha.getMetg());
                    ODCNode tc = tree.getNode("/cell/" + fCell + "/txcls/" + ids.tc);
                    ODCNode sc = tc == null ? null : tc.getNode(odc.svccls);
                    ODCNode web = tree.getNode("/cell/" + fCell + "/application/" + ids.application + "/webModule/" + ids.module);
                    // An alpha counts only if its transaction class belongs to this service class
                    // and its web module maps to this module (cluster). Zero alphas are left out
                    // so they do not pull the mean down.
                    if (sc != null && sc.getName().equals(className) && web != null && web.getNode(odc.cluster, module) != null
                        && alpha.getAlpha() > 0) {
                        sum += alpha.getAlpha();
                        n++;
                    }
                }
            } catch (ODCException e) {
                throw new IllegalStateException(e); // the tree's schema relates these types
            }
        }
        // For example, matching alphas of 0.2 and 0.4 give 0.3.
        return n == 0 ? 0 : sum / n;
    }

    /** Not asked for by the controller. */
    public float getCPUusage(String nodeName) {
        throw new UnsupportedOperationException("getCPUusage");
    }

    /** The profiler settings of the cell's request flow manager config; checkpoints go to the profile's workprofiler/cell folder. */
    private static class CellConfig implements Config {
        private final String fCell;
        private final ConfigTracker fCt;

        CellConfig(String cell) {
            fCell = cell;
            fCt = ConfigTrackerFactory.getDirect(cell);
        }

        public long getHalflife() { return fCt.getProfilerHalfLife(); }
        public long getPublishPeriod() { return fCt.getProfilerPeriod(); }
        public boolean isUseODR() { return fCt.getUseODRs(); }
        public boolean isUseOverhead() { return fCt.getUseOverhead(); }
        public boolean isUsePerProcessCPU() { return fCt.getUseProcessCPU(); }
        public String getSolverClass() { return fCt.getProfilerSolver(); }
        public int getProfilerCyclesBetweenSaves() { return fCt.getProfilerCyclesBetweenSaves(); }

        public String getStoreDirectory() {
            // Without the server.root property no store directory is given.
            String root = System.getProperty("server.root");
            return root == null ? null : new File(new File(root, "workprofiler"), fCell).getPath();
        }
    }
}
