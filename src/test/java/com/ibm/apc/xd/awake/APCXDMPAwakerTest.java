/*
 * Checks that the memory profiler wakes registered awakees once a node's started servers pass 90%
 * of its memory. memory feeds a fake PMI update for one server through AsyncPmiClient, which the
 * awaker built on the test environment's map manager observes. Each test registers an awakee that
 * records calls in a blocking queue, so the test can wait for an asynchronous "awake" or assert
 * that none came. The second test starts its server through a registered node agent MBean instead
 * of setting its state directly.
 */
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
import com.ibm.ws.serverinfo.impl.NodeAgent;
import com.ibm.wsspi.xd.pmi.async.client.AsyncPmiClient;

import java.lang.management.ManagementFactory;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.management.ObjectName;

import org.junit.Test;

public class APCXDMPAwakerTest {

    /** A server's process memory (total and resident, KB) as its PMI reports it. */
    static void memory(APCXDServerImpl server, long kb) {
        // Both statistics carry the same timestamp and value, so total and resident memory report
        // alike.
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
        // Node with 2048 MB of memory, so the threshold is 0.9 × 2048 = 1843.2 MB.
        APCXDServerImpl server = maps.node("node1", 1000, 2048);
        // Only a started server's memory is counted toward its node.
        server.setServerInstanceState(APCThingState.STARTED);
        APCEnvironmentHolder.setEnvironment(maps.environment());

        // The awakee may be called on another thread; the queue lets the test block until a call
        // arrives.
        final LinkedBlockingQueue<String> woken = new LinkedBlockingQueue<String>();
        APCXDMPAwaker awaker = new APCXDMPAwaker(maps.environment().getAPCXDMapManager());
        awaker.addAwakee(new APCAwakee() {
            public void prod() { woken.add("prod"); }
            public void awake() { woken.add("awake"); }
        });
        try {
            // 1000000 KB / 1024 ≈ 977 MB, well under 1843 MB, so no wake is expected.
            memory(server, 1000000); // 977 MB
            // Waits half a second to show that nothing was woken below the threshold.
            assertNull(woken.poll(500, TimeUnit.MILLISECONDS));
            memory(server, 2000000); // 1953 MB, over 1843 MB
            assertEquals("awake", woken.poll(5, TimeUnit.SECONDS));
        } finally {
            // Detaches the awakee even when an assertion fails.
            awaker.removeAllAwakees();
        }
    }

    /** A node that runs with its member stopped: once the member is started through its node agent, the threshold holds too. */
    @Test
    public void aNodeWhoseServerStartsLaterWakesTheControllerOverItsThreshold() throws Exception {
        ApcTestCell.create();
        ObjectName agent = NodeAgent.register(ApcTestCell.CELL, "node2");
        ApcTestMaps maps = new ApcTestMaps(APCXDClusterOpMode.AUTOMATIC, 1, 2);
        // Unlike the first test, the state is not set here; it must come from the node agent's
        // launch.
        APCXDServerImpl server = maps.node("node2", 1000, 2048);
        APCEnvironmentHolder.setEnvironment(maps.environment());

        final LinkedBlockingQueue<String> woken = new LinkedBlockingQueue<String>();
        APCXDMPAwaker awaker = new APCXDMPAwaker(maps.environment().getAPCXDMapManager());
        awaker.addAwakee(new APCAwakee() {
            public void prod() { woken.add("prod"); }
            public void awake() { woken.add("awake"); }
        });
        try {
            // Starts the member through the node agent MBean in the platform MBean server.
            ManagementFactory.getPlatformMBeanServer().invoke(agent, "launchProcess", new Object[] { "dc_node2" },
                    new String[] { String.class.getName() });
            // Waits up to 100 × 50 ms = 5 s for the started state; if it never comes, the memory
            // update below is not counted and the wake assertion fails.
            for (int i = 0; i < 100 && server.getServerInstanceState() != APCThingState.STARTED; i++) {
                Thread.sleep(50);
            }
            memory(server, 2000000); // 1953 MB, over 1843 MB
            assertEquals("awake", woken.poll(5, TimeUnit.SECONDS));
        } finally {
            awaker.removeAllAwakees();
        }
    }
}
