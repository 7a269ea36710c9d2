/*
 * Throughput collector for the bean module of one server. Its constructor sets the statistic ids
 * that collectors read.
 */
package com.ibm.apc.xd.demand.predictors.basic;

public class EjbThroughputCollector extends ThroughputCollector {
    public EjbThroughputCollector(String cellName, String nodeName, String serverName, String clusterName) {
        super(cellName, nodeName, serverName, clusterName, "beanModule");
        REQUEST_COUNT_STAT_ID = 11;
        RESP_TIME_STAT_ID = 12;
    }
}
