package com.ibm.wsmm.common;

/**
 * An interface used as part of WSMM's internal publish-subscribe mechanism.
 */
public interface PerfResultPublisher {
    /**
     * Delivers one combined result for the named service class.
     */
    public void exportNgResult(String servClassName, PerfResult result);
    public void close();
}
