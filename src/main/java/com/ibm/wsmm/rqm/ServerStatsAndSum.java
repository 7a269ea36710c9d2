package com.ibm.wsmm.rqm;

/**
 * A server's stats together with the sum over its servants, computed once.
 */
public class ServerStatsAndSum {

    private final ServerStats stats;

    private final ServerServantStats sum;

    public ServerStatsAndSum(ServerStats stats) {
        this.stats = stats;
        // getSum is called only here, so later reads return this one stored result. A null stats
        // throws at construction.
        this.sum = stats.getSum();
    }

    public ServerStats getStats() {
        return stats;
    }

    public ServerServantStats getSum() {
        return sum;
    }

    public String toString() {
        return "{stats=" + stats + "}";
    }
}
