// Stand-in for the application server's PMI stats instance: one named set of statistics under a group.
package com.ibm.wsspi.pmi.factory;

import com.ibm.wsspi.pmi.stat.SPIStatistic;

import java.util.List;

public class StatsInstance {
    private final String name;
    private final List<SPIStatistic> statistics;

    StatsInstance(String name, StatsGroup group, List<SPIStatistic> statistics) {
        this.name = name;
        this.statistics = statistics;
    }

    public String getName() { return name; }

    /** The statistic of that id, or null. */
    public SPIStatistic getStatistic(int id) {
        for (SPIStatistic s : statistics)
            if (s.getId() == id)
                return s;
        return null;
    }
}
