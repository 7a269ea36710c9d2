// Stand-in for the application server's PMI count statistic that a component sets.
package com.ibm.wsspi.pmi.stat;

import com.ibm.websphere.pmi.stat.WSCountStatistic;

public class SPICountStatistic extends WSCountStatistic implements SPIStatistic {
    private static final long serialVersionUID = 1L;

    private final String name;

    public SPICountStatistic(int id, String name) {
        super(id, 0, 0);
        this.name = name;
    }

    public String getName() { return name; }

    /** The count over the sample from startTime to lastSampleTime. */
    public synchronized void set(long count, long startTime, long lastSampleTime) {
        // startTime is ignored here, unlike the server's count statistic, which records it as the
        // start of the sample.
        this.count = count;
        this.lastSampleTime = lastSampleTime;
    }

    public synchronized void setCount(long count) { this.count = count; }

    public String toString() { return name + "=" + count; }
}
