package com.ibm.apc.xd.demand.predictors.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.apc.xd.ApcTestCell;
import com.ibm.websphere.pmi.stat.WSCountStatistic;
import com.ibm.websphere.pmi.stat.WSStats;
import com.ibm.ws.serverinfo.impl.ServerInfoFactory;
import com.ibm.ws.xd.arfm.WsmmMantleComponent;
import com.ibm.ws.xd.container.state.StateSensor.StateCBInterface.State;
import com.ibm.ws.xd.placement.interfaces.UtilityFunction;
import com.ibm.ws.xd.workprofiler.impl.Alpha;
import com.ibm.wsspi.xd.pmi.async.client.AsyncPmiClient;
import com.ibm.ws.xd.admin.utils.ServerKey;

import org.junit.Test;

public class APCXDBasicPredictorTest {

    /** The web container's request count of dc1_node1, at that time, as its PMI reports it. */
    static void requests(long count, long time) {
        AsyncPmiClient.statsUpdated(ApcTestCell.CELL, "node1", "dc1_node1", "webAppModule",
                new WSStats[] { new WSStats(new WSCountStatistic(11, count, time)) });
    }

    /**
     * The demand the basic predictor gives a dynamic cluster is its members' throughput (from their PMI request counts) times
     * the cluster's alpha (processor work per request) from the work profiler.
     */
    @Test
    public void demandIsThroughputTimesAlpha() throws Exception {
        ApcTestCell.create();
        new WsmmMantleComponent().initialize(null);
        APCXDBasicPredictor predictor = new APCXDBasicPredictor(ApcTestCell.CELL);
        predictor.dynamicClusterAdded(ApcTestCell.CELL, "dc1", null);
        assertEquals(0f, predictor.getUtilities(new String[] { "dc1" })[0].getMaxAllocation(), 0f);

        // The state sensor tells that the example cell's member dc1_node1 has started: its request counts are followed.
        DCMemberThroughputMonitor member = (DCMemberThroughputMonitor) ((DCThroughputMonitor) predictor.dcMonitors.get("dc1"))
                .monitors.get("dc1_node1");
        member.statusChanged(new ServerKey(ApcTestCell.CELL, "node1", "dc1_node1"), State.STARTED);
        requests(1000, 10000);
        requests(1100, 20000); // 10 requests a second

        // The work profiler's alpha of dc1: 3 MHz a request a second.
        Alpha alpha = new Alpha("dc1", null);
        alpha.setAlphaWithGoodness(3, 0, 20000, Alpha.RECEIVED);
        predictor.cache.setAlpha(alpha);

        UtilityFunction demand = predictor.getUtilities(new String[] { "dc1" })[0];
        assertEquals(30f, demand.getMaxAllocation(), 0.01f);
    }

    /** A member removed from its dynamic cluster is no longer followed: its start afterwards makes no collectors for it. */
    @Test
    public void removedMemberIsNoLongerFollowed() throws Exception {
        ApcTestCell.create();
        DCThroughputMonitor dc = new DCThroughputMonitor(ApcTestCell.CELL, "dc1");
        DCMemberThroughputMonitor member = (DCMemberThroughputMonitor) dc.monitors.get("dc1_node1");
        dc.dynamicClusterMemberRemoved(ApcTestCell.CELL, "dc1", "node1", "dc1_node1");
        ServerInfoFactory.processChanged(ApcTestCell.CELL + "\\node1\\dc1_node1", true);
        assertTrue(member.throughputCollectors.toString(), member.throughputCollectors.isEmpty());
    }
}
