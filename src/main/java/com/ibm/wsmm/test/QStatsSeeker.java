package com.ibm.wsmm.test;

import com.ibm.wsmm.rqm.QStats;

/**
 * MBean interface of QStatsSeekerImpl: waits for the queue stats of a node group.
 */
public interface QStatsSeeker
{
    /**
     * @return the first stats received for the node group with a non-zero throughput, or null after
     *         that many deliveries without one
     */
    QStats getNonZeroThroughput(String ngName, int attempts);
}
