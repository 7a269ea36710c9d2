/*
 * Checks that the allowance rules find a change's server by its node as well as its name, when two
 * running nodes each host a started server called "grid". The helpers fill three field maps behind
 * a map object, and each test asks an allowance rule for its verdict on a job start or a server
 * stop.
 */
package com.ibm.apc.xd.changes.allow;

import static org.junit.Assert.assertEquals;

import com.ibm.apc.changes.allow.APCAllowance.APCAllowed;
import com.ibm.apc.helpers.thingstate.APCThingState;
import com.ibm.apc.xd.changes.changes.APCXDComboLRJ;
import com.ibm.apc.xd.changes.changes.APCXDStopWAS;
import com.ibm.apc.xd.mapper.APCXDMap;
import com.ibm.apc.xd.mapper.impl.APCXDClusterImpl;
import com.ibm.apc.xd.mapper.impl.APCXDLRJImpl;
import com.ibm.apc.xd.mapper.impl.APCXDMapImpl;
import com.ibm.apc.xd.mapper.impl.APCXDNodeImpl;
import com.ibm.apc.xd.mapper.impl.APCXDServerImpl;
import com.ibm.ws.xd.placement.bizgrid.JobActionExecutor.JobAction;
import com.ibm.ws.xd.placement.bizgrid.JobForPlacement;
import com.ibm.ws.xd.placement.bizgrid.impl.JobActionImpl;
import com.ibm.ws.xd.placement.bizgrid.impl.JobComparator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** Two running nodes each host a running server named "grid": each change is judged on the server of its own node. */
public class APCXDAllowSameNamedServersTest {
    final Map<String, APCXDNodeImpl> nodes = new HashMap<String, APCXDNodeImpl>();
    final Map<String, APCXDServerImpl> servers = new HashMap<String, APCXDServerImpl>();
    final Map<String, APCXDLRJImpl> lrjs = new HashMap<String, APCXDLRJImpl>();
    /**
     * Each supplier hands back the same field map that server() and the tests fill; the cluster
     * supplier instead gives a new empty map on every call, since no cluster is used here.
     */
    final APCXDMap map = new APCXDMapImpl(() -> nodes, HashMap<String, APCXDClusterImpl>::new, () -> servers, () -> lrjs, null,
            new JobComparator());

    /**
     * Every server gets the same short name "grid", so only its node tells two of them apart. Node
     * and server are marked running and started up front, so that only maintenance or a job
     * decides each verdict.
     */
    APCXDServerImpl server(String node) {
        APCXDNodeImpl n = new APCXDNodeImpl("exampleCell", node);
        n.nodeIsRunning();
        nodes.put(n.getFullName(), n);
        APCXDServerImpl server = new APCXDServerImpl("exampleCell", node, "grid");
        server.setServerInstanceState(APCThingState.STARTED);
        servers.put(server.getFullName(), server);
        return server;
    }

    /**
     * The action names cell, node and container; the container is always "grid", so the node is
     * the one thing that ties the start to a particular server.
     */
    static APCXDComboLRJ startJob(String node) {
        APCXDComboLRJ lrj = new APCXDComboLRJ();
        lrj.addAction(new APCXDComboLRJ.APCXDJobActionWrapper(null, null,
                new JobActionImpl(JobAction.Verb.START, "job1", "exampleCell", node, "grid")));
        return lrj;
    }

    /** node1's grid is in maintenance: a job is never started there, but may start in node2's grid. */
    @Test
    public void jobStartLooksAtTheServerOfItsNode() {
        server("node1").setMaintenance(true);
        server("node2");
        // Both starts target a container named "grid": NEVER for node1 and YES for node2 shows
        // that the rule reached the server on the job's own node.
        assertEquals(APCAllowed.NEVER, new APCXDAllowLRJ().isAllowed(startJob("node1"), null, map, List.of()));
        assertEquals(APCAllowed.YES, new APCXDAllowLRJ().isAllowed(startJob("node2"), null, map, List.of()));
    }

    /** A job runs in node2's grid: that server may not be stopped, node1's may. */
    @Test
    public void runningJobBlocksTheStopOfItsOwnServerOnly() {
        APCXDServerImpl grid1 = server("node1");
        APCXDServerImpl grid2 = server("node2");
        JobForPlacement job = new JobForPlacement("job1", "class1", null, null, List.of(), null, false, false, false, false);
        job.setLastNode("node2");
        job.setLastContainer("grid");
        job.setState(JobForPlacement.JobForPlacementState.RUNNING);
        // The job's last node and last container place it on node2's grid, and its state is
        // RUNNING, so only grid2 counts as busy.
        lrjs.put(job.getJobID(), new APCXDLRJImpl(job, -1));
        assertEquals(APCAllowed.DEFINITELY_NO, new APCXDAllowDC().isAllowed(new APCXDStopWAS(grid2, null), null, map, List.of()));
        assertEquals(APCAllowed.YES, new APCXDAllowDC().isAllowed(new APCXDStopWAS(grid1, null), null, map, List.of()));
    }
}
