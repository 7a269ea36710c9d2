package com.ibm.wsmm.grm;

import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsmm.grm.parsers.GRMConfig;
import com.ibm.wsmm.log.Logger;

import java.io.StringWriter;

/**
 * The control module needs to maintain per-server data across control cycles. A
 * CtlrServerData instance provides a place for holding it.
 *
 */
public class CtlrServerData {

    public CtlrServerData(GRMConfig GRMConf, Logger logger, String nodeName,
            String serverName) {
        this.logger = logger;
        this.config = GRMConf;
        this.nodeName = nodeName;
        this.serverName = serverName;
        id = "CSD[node=" + nodeName + ", svr=" + serverName + "]";

        // One slot per 5000 units of control cycle plus two, e.g. a 10000 cycle gives N=4. One
        // slot always stays empty to tell full from empty, so at most N-1 samples are held.
        N = GRMConf.getControlCycle() / 5000 + 2;
        cputilSamples = new float[N];
        cputilSampleTimes = new long[N];
    }

    public String getId() {
        return id;
    }

    /** Name of the node whose data is stored herein */
    public final String nodeName;
    /** Name of the server whose data is stored herein */
    public final String serverName;

    private final Logger logger;
    private final String id;

    /** Flag for whether the server is "up" */
    public boolean isUp = false;

    /** The thickness-limit override for this server */
    public float thicknessLimitOverride = 0;

    public boolean memoryOverloaded = false;

    /**
     * A generation number associated with the thickness-limit override; used
     * for noticing when different dispatcher has been selected, but not handed
     * the existing override
     */
    public int tloGen = -1;

    /**
     * Store a CPUTIL measurement. An Exception will be logged if an old CPUTILl
     * data point is pushed out for a new one, but otherwise data is just
     * discarded over time.
     */
    public void noteCputil(float cputilObs, long endTime) {
        // index at which a new sample gets stored
        int newIdx = nextIn;
        // The most recent one is immediately before the nextIn index.
        int mrIdx = nextIn - 1;
        // Wrap to the last cell when nextIn is 0. With an empty buffer this compares against an
        // unused cell, initially 0@0.
        if (mrIdx < 0)
            mrIdx = N - 1;
        // Re-reporting the same value at the same end time is ignored, so repeated polls do not
        // inflate the average.
        boolean dupData = (endTime == cputilSampleTimes[mrIdx] && cputilObs == cputilSamples[mrIdx]);
        if (!dupData) {
            int tmp = (nextIn + 1) % N;
            if (tmp == nextOut) {
                // buffer would now overflow, discard oldest
                Exception ex = new Exception("Buffer overflow, discarding oldest sample; "
                        + "node=" + nodeName + ", server=" + serverName
                        + ", size=" + N + ", ni=" + nextIn + ", no=" + nextOut
                        + ", buf=" + fmtBuffer()
                        + ", new sample is " + cputilObs + "@" + endTime);
                // REVIEW: use some key other than WCORE_GENLERR
                logger.error("WCORE_GENLERR", new Object[]{null, WsmmUtils.fmt(ex)});
                // Drops the oldest sample so nextIn never catches up with nextOut, which would
                // read as an empty buffer.
                nextOut = (nextOut + 1) % N;
            }
            cputilSamples[nextIn] = cputilObs;
            cputilSampleTimes[nextIn] = endTime;
            nextIn = tmp;

            // cull samples that are too old
            long etst = endTime - config.getControlCycle();
            // Keeps only samples that ended within one control cycle of the newest. The new sample
            // always survives because its time exceeds etst, so this loop stops before reaching
            // nextIn.
            while (cputilSampleTimes[nextOut] <= etst)
                nextOut = (nextOut + 1) % N;
        }
        if (logger.isDebugEnabled())
            logger.debug("For " + id + ", dupData=" + dupData
                    + ", new sample is " + newIdx + ": "
                    + cputilObs + "@" + endTime
                    + ", oldest sample is " + nextOut + ": "
                    + cputilSamples[nextOut] + "@" + cputilSampleTimes[nextOut]);
    }

    public String fmtBuffer() {
        StringWriter sw = new StringWriter();
        sw.write('{');
        for (int i = 0; i < N; ++i) {
            if (i > 0)
                sw.write(", ");
            sw.write("" + cputilSamples[i] + "@" + cputilSampleTimes[i]);
        }
        sw.write('}');
        return sw.toString();
    }

    /**
     * Get the average of the CPUTIL samples in this object's history.
     *
     * @param defVal the value to return if there are no samples
     */
    public float getAverageCputil(float defVal) {
        // Averages from nextOut up to nextIn, so it covers only samples within the last control
        // cycle as of the latest noteCputil.
        int n = 0;
        float tot = 0;
        int i = nextOut;
        while (i != nextIn) {
            n++;
            tot += cputilSamples[i];
            i = (i + 1) % N;
        }
        if (n == 0)
            return defVal;
        return tot / n;
    }

    private final GRMConfig config;

    /** Index of the next free element */
    private int nextIn = 0;

    /** Index of the oldest stored sample */
    private int nextOut = 0;

    /** Number of cells in cputilSamples and cputilSampleTimes */
    private final int N;

    /** Ring buffer of CPUTIL samples */
    private final float[] cputilSamples;

    /**
     * Ring buffer of the sample endTimes. Parallel to cputilSamples to
     * correspond
     */
    private final long[] cputilSampleTimes;

    public String toString() {
        return "{ni=" + nextIn + ", no=" + nextOut +
                ", tlo=" + thicknessLimitOverride +
                ", tloGen=" + tloGen +
                ", node=" + nodeName + ", server=" + serverName + "}";
    }
}
