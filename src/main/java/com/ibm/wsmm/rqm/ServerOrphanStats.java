package com.ibm.wsmm.rqm;

import java.io.Serializable;
import java.io.StringWriter;
import java.util.ArrayList;

/**
 * Statistics about a server subject.
 */
public class ServerOrphanStats implements Serializable {

    private static final long serialVersionUID = -7371188661255580922L;

    /**
     * generation counter
     */
    public long slowGeneration;
    
    /**
     * What the server is (or at least were) for this dataset
     */
    public transient ServerOrphanStatsSlow slow;

    /**
     * The end time of the queue statistics
     */
    public long qStatsEndTime = 0;

    /**
     * For each servant, what happened at that servant
     */
    public ArrayList<ServerServantOrphanStats> servantStats;

    /**
     * Compute the sum of the servant stats
     * 
     * @return the summed servant stats
     */
    public ServerServantOrphanStats getSum() {
        // With a single servant its own object is returned, not a copy, so changing the result
        // changes the stored stats. An empty list makes sum throw.
        if (servantStats.size() == 1)
            return servantStats.get(0);
        return ServerServantOrphanStats.sum(servantStats);
    }

    /**
     * Diff of server stats from successive queries
     * 
     * @param prevStats earlier service stats, to diff with this one
     * @return the new stats
     */
    public ServerOrphanStats diff(ServerOrphanStats prevStats) {

        // Only stats for the same cell, node and server can be diffed. The servant and class lists
        // may differ between the two snapshots.
        if (!slow.hasSameSubject(prevStats.slow))
            throw new IllegalArgumentException("ServerOrphanStats[" + slow
                    + "].diff(" + prevStats.slowGeneration + ")");
        ServerOrphanStats result = new ServerOrphanStats();
        result.slowGeneration = slowGeneration;
        result.slow = slow;
        result.qStatsEndTime = qStatsEndTime;

        // Servants are matched by name, not by position. The same index is tried first as a fast
        // path, then the previous list is searched.
        int v1sz = servantStats.size();
        int v0sz = prevStats.servantStats.size();
        result.servantStats = new ArrayList<ServerServantOrphanStats>(v1sz);
        for (int actual1 = 0; actual1 < v1sz; actual1++) {
            // This assumes slow.servantNames lists names in the same order as servantStats, and
            // has at least as many entries.
            String servantName = slow.servantNames.get(actual1);
            int actual0;
            if (actual1 < v0sz && servantName.equals(prevStats.slow.servantNames.get(actual1)))
                actual0 = actual1;
            else
                actual0 = prevStats.slow.servantNames.indexOf(servantName);
            ServerServantOrphanStats ssoStats = servantStats.get(actual1);
            // A servant that is absent from the previous snapshot has no baseline, so its
            // cumulative stats are passed through undiffed.
            if (actual0 >= 0) {
                ServerServantOrphanStats prevSsoStats = prevStats.servantStats.get(actual0);
                result.servantStats.add(ssoStats.diff(this, prevSsoStats, prevStats));
            } else
                result.servantStats.add(ssoStats);
        }

        return result;
    }

    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        ServerOrphanStats stats = this;
        StringWriter b = new StringWriter(600);
        b.write("{ServerOrphanStats:");
        b.write(" sgen=" + stats.slowGeneration);
        b.write(" slow=" + stats.slow);
        b.write("\n qStatsEndTime = " + stats.qStatsEndTime);
        b.write("\n servantStats = " + stats.servantStats);
        b.write("}");
        return b.toString();
    }
}
