// Stand-in for the application server's PMI count statistic: a count and the time of its last sample.
package com.ibm.websphere.pmi.stat;

public class WSCountStatistic extends WSStatistic {
    private static final long serialVersionUID = 1L;

    protected long count;
    protected long lastSampleTime;

    public WSCountStatistic(int id, long count, long lastSampleTime) {
        super(id);
        this.count = count;
        this.lastSampleTime = lastSampleTime;
    }

    public long getCount() { return count; }
    public long getLastSampleTime() { return lastSampleTime; }
}
