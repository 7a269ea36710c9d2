package com.ibm.apc.xd.awake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ibm.apc.awake.APCAwakee;
import com.ibm.apc.controller.ApcTestMaps;
import com.ibm.apc.environment.APCEnvironmentHolder;
import com.ibm.apc.helpers.thingstate.APCThingState;
import com.ibm.apc.xd.ApcTestCell;
import com.ibm.apc.xd.mapper.APCXDCluster.APCXDClusterOpMode;
import com.ibm.apc.xd.mapper.impl.APCXDServerImpl;
import com.ibm.websphere.pmi.stat.WSCountStatistic;
import com.ibm.websphere.pmi.stat.WSStats;
import com.ibm.wsspi.xd.pmi.async.client.AsyncPmiClient;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class APCXDMPAwakerTest {

    /** A server's process memory (total and resident, KB) as its PMI reports it. */
    static void memory(APCXDServerImpl server, long kb) {
        long now = System.currentTimeMillis();
        AsyncPmiClient.statsUpdated(ApcTestCell.CELL, server.getShortNodeName(), server.getShortServerInstanceName(),
                "xdProcessModule", new WSStats[] { new WSStats(new WSCountStatistic(4, kb, now), new WSCountStatistic(3, kb, now)) });
    }

    /**
     * The memory profiler follows the running servers' memory; once the servers of a node use more than 90% of its memory
     * (2048 MB here), the controller is woken.
     */
    @Test
    public void aNodeOverItsMemoryThresholdWakesTheController() throws Exception {
        ApcTestCell.create();
        ApcTestMaps maps = new ApcTestMaps(APCXDClusterOpMode.AUTOMATIC, 1, 2);
        APCXDServerImpl server = maps.node("node1", 1000, 2048);
        server.setServerInstanceState(APCThingState.STARTED);
        APCEnvironmentHolder.setEnvironment(maps.environment());

        final LinkedBlockingQueue<String> woken = new LinkedBlockingQueue<String>();
        APCXDMPAwaker awaker = new APCXDMPAwaker(maps.environment().getAPCXDMapManager());
        awaker.addAwakee(new APCAwakee() {
            public void prod() { woken.add("prod"); }
            public void awake() { woken.add("awake"); }
        });
        try {
            memory(server, 1000000); // 977 MB
            assertNull(woken.poll(500, TimeUnit.MILLISECONDS));
            memory(server, 2000000); // 1953 MB, over 1843 MB
            assertEquals("awake", woken.poll(5, TimeUnit.SECONDS));
        } finally {
            awaker.removeAllAwakees();
        }
    }
}
