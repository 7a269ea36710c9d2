package com.ibm.ws.dwlm.gsc;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.ws.dwlm.controller.DWLMController;
import com.ibm.ws.dwlm.impl.WeightCalculatorBase;
import com.ibm.ws.xd.arfm.config.WsmmConfigFactory;
import com.ibm.ws.xd.workprofiler.impl.ManageCPUCollector;
import com.ibm.ws.xd.workprofiler.impl.NodeQStatsListener;
import com.ibm.wsmm.common.WsmmAdapter;
import com.ibm.wsmm.common.WsmmCentralConfig;

/**
 * A base class for a weight calculator from GSC.
 */
public abstract class WeightCalculatorGSC extends WeightCalculatorBase {
    private static final TraceComponent tc = Tr.register(WeightCalculatorGSC.class, null, null);

    /** The current cell we live in */
    private String fCell = null;

    /** The cluster we are calculating weights for */
    private String fCluster = null;

    /** Helper to collect CPU information from nodes, where necessary */
    private ManageCPUCollector fManageCPUCollector = new ManageCPUCollector();

    /** Statistics collector, where all of the fun starts ... */
    private StatsCollector fStatsCollector = null;

    /** Communicate to other nodes to retrieve data */
    private NodeQStatsListener fODRListener = null;

    /** For getting the ODR data */
    private WsmmCentralConfig fConfig = null;

    /** For getting the ODR data */
    private WsmmAdapter fAdapter = null;

    /**
     * The constructor for this class.
     * 
     * @param cell
     *        the current cell
     */
    public WeightCalculatorGSC(String cell, String cluster, DWLMController controller) {
        // The order matters. The adapter and config must exist before createStatsCollector,
        // because the ODR listener is built from them.
        super(cell, controller);

        fCell = cell;
        fCluster = cluster;

        createWsmmAdapter();

        createStatsCollector();

        // Get this cluster added to the statistics collector
        fStatsCollector.addCluster(cluster);
    }

    private void createStatsCollector() {
        // Create the stats collector - in "this cell"
        fStatsCollector = new StatsCollector("WeightCalculatorGSC_" + fCell, fCell, fManageCPUCollector);

        // Set up a listener for ODR data
        fODRListener = new NodeQStatsListener(fAdapter, fConfig, "WeightCalculatorGSC");
        // ODR queue statistics now flow into the collector, which filters them by cluster.
        fODRListener.addListener(fStatsCollector);
    }

    private void createWsmmAdapter() {
        // Get a config and adapter to register with
        fConfig = WsmmConfigFactory.getDirectCentral(fCell);
        fAdapter = fConfig.getAdapter();
    }

    /**
     * The node is created if it is missing. A server that is already tracked on that node is left
     * unchanged, so repeated calls are harmless.
     */
    public void addServer(String node, String server) {
        Node n = (Node)fStatsCollector.getNode(node, true);

        // Add things only if servers don't exist
        StatInfoGSC s = n.findServer(server);

        if (s == null) {
            // Create a new object to track statistics
            addStatInfo(n.addServer(server, fCluster));
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "Added server " + fCell + "/" + node + "/" + server
                    + " in cluster " + fCluster);
            }
        } else {
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "Already exists: server " + fCell + "/" + node + "/" + server
                    + " in cluster " + fCluster);
            }
        }
    }

    /**
     * Calls removeStatInfo before removing the server from the node, which may in turn stop that
     * node's CPU producer. Unknown nodes or servers do nothing.
     */
    public void removeServer(String node, String server) {
        Node n = (Node)fStatsCollector.getNode(node, false);
        if (n != null) {
            StatInfoGSC s = n.findServer(server);
            if (s != null) {
                // Remove things.
                removeStatInfo(s);
                n.removeServer(server);
            }
        }
    }

    public void addNode(String node) {
        // Just make sure a node exists with this name.
        fStatsCollector.getNode(node, true);
    }

    /**
     * Only this calculator's cluster is removed from the node. The node itself stays in the
     * collector.
     */
    public void removeNode(String node) {
        Node n = (Node)fStatsCollector.getNode(node, false);
        if (n != null) {
            n.removeCluster(fCluster);
        }
    }

    /**
     * Stops collection for this cluster on every node. The collector and listener themselves are
     * not shut down here.
     */
    public void destroy() {
        setToBeDestroyed(true);
        fStatsCollector.removeCluster(fCluster);
    }

    /**
     * The cell argument is not used. Reachability is applied first, then the server is added or
     * removed, so an unreachable server leaves the weight calculation altogether.
     */
    public void setReachable(String cell, String node, String server, boolean isReachable) {
        fStatsCollector.setReachable(node, server, isReachable);
        if (isReachable) {
            addServer(node, server);
        } else {
            removeServer(node, server);
        }
    }
}
