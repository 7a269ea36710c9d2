package com.ibm.ws.xd.workprofiler.impl;

/** Told each statistics value that the grid job collectors report for a node. */
public interface BizGridStatsListener {
    /**
     * The value is handed on as reported.
     */
    void setBizGridStats(Object value);
}
