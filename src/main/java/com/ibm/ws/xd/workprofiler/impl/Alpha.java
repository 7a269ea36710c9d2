package com.ibm.ws.xd.workprofiler.impl;

/**
 * The CPU demand per request of a METG (transaction class or module), in CPU speed units times
 * seconds, with how well it fits the samples (0..1), the throughput it was measured at, when, and
 * where it comes from (a lower source is the better one).
 */
public class Alpha {
    /**
     * Sources, lower being better: solved here, restored from a store, or received from another
     * process.
     */
    public static final int SOLVED = 0;
    public static final int STORED = 1;
    public static final int RECEIVED = 2;

    private final String fMetg;
    private final double fThroughput;
    private double fAlpha;
    private double fGoodness;
    private long fTime;
    /**
     * Until set, an alpha counts as received, the weakest source.
     */
    private int fSource = RECEIVED;

    /** A null throughput is taken as 0. */
    public Alpha(String metg, Number throughput) {
        fMetg = metg;
        fThroughput = throughput == null ? 0 : throughput.doubleValue();
    }

    public String getMetg() { return fMetg; }
    public double getAlpha() { return fAlpha; }
    public double getGoodness() { return fGoodness; }
    public double getThroughput() { return fThroughput; }
    public long getTime() { return fTime; }
    public int getSource() { return fSource; }

    /**
     * Replaces all four values together; the METG and the throughput stay as constructed.
     */
    public void setAlphaWithGoodness(double alpha, double goodness, long time, int source) {
        fAlpha = alpha;
        fGoodness = goodness;
        fTime = time;
        fSource = source;
    }

    public String toString() {
        return fMetg + "=" + fAlpha + "(goodness=" + fGoodness + ", thr=" + fThroughput + ", time=" + fTime + ", src=" + fSource + ")";
    }
}
