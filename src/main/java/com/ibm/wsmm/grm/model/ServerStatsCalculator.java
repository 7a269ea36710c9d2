package com.ibm.wsmm.grm.model;

import com.ibm.wsmm.common.XdServer;
import com.ibm.wsmm.grm.GatewayData;
import com.ibm.wsmm.rqm.ServerServantStats;
import com.ibm.wsmm.rqm.ServerStats;
import com.ibm.wsmm.rqm.ServerStatsAndSum;
import com.ibm.wsmm.rqm.SubclassParms;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Base of the per-class calculators fed with the server stats of a gateway's running servers.
 * Their sums decay with a half-life: a sum is halved for every halfLife milliseconds between the
 * ends of two consecutive stats rounds.
 */
public abstract class ServerStatsCalculator {

    protected final GatewayData gd;

    protected final String className;

    private final double halfLife;

    private final Set<XdServer> running = new HashSet<XdServer>();

    private long lastEnd = -1;

    protected ServerStatsCalculator(GatewayData gd, String className, long halfLife) {
        this.gd = gd;
        this.className = className;
        this.halfLife = halfLife;
    }

    public void addRunningServer(XdServer x) {
        running.add(x);
    }

    public void adjustRunningServers(Set<XdServer> servers) {
        // retainAll followed by addAll leaves running equal to servers, so servers no longer
        // listed stop contributing.
        running.retainAll(servers);
        running.addAll(servers);
    }

    public void putServerStats(Map<XdServer, ServerStatsAndSum> stats) {
        // Starting from lastEnd means an empty map or older stats never move the clock back.
        long end = lastEnd;
        for (ServerStatsAndSum s : stats.values()) {
            end = Math.max(end, s.getSum().endTime);
        }
        // No decay on the first round (lastEnd is -1), and none when halfLife is not positive.
        if (lastEnd >= 0 && halfLife > 0) {
            // halfLife 1000 and a gap of 2000 ms give 2^-2 = 0.25.
            decay(Math.pow(2, -(end - lastEnd) / halfLife));
        }
        // Decay comes before add, so this round's stats enter at full weight.
        lastEnd = end;
        for (Map.Entry<XdServer, ServerStatsAndSum> e : stats.entrySet()) {
            // Stats of servers not in running are left out of the sums but still set the end time
            // above.
            if (running.contains(e.getKey())) {
                add(e.getValue().getStats(), e.getValue().getSum());
            }
        }
    }

    /** Whether the subclass at index i of the stats belongs to this class. */
    protected boolean isOwnSubclass(ServerStats stats, int i) {
        // A subclass the controller does not know counts as not belonging to this class.
        SubclassParms p = gd.controller.getScParmses().get(stats.slow.subclasses.get(i));
        return p != null && className.equals(p.classname);
    }

    /** Multiplies every sum by factor. */
    protected abstract void decay(double factor);

    /** Adds one server's stats to the sums. */
    protected abstract void add(ServerStats stats, ServerServantStats sum);
}
