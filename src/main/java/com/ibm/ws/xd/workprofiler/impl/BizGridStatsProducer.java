package com.ibm.ws.xd.workprofiler.impl;

/** Hands the grid job statistics of one node to its listener. */
public class BizGridStatsProducer {
    private volatile BizGridStatsListener fListener = null;

    public void setBizGridStatsListener(BizGridStatsListener listener) {
        fListener = listener;
    }

    void setBizGridStats(Object value) {
        // Read once, so a concurrent change cannot clear the listener between the test and the
        // call.
        BizGridStatsListener listener = fListener;
        if (listener != null) listener.setBizGridStats(value);
    }
}
