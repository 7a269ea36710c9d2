/*
 * Web application module throughput collector that passes module name "webAppModule" to its parent
 * and sets the request-count stat id to 11 and the response-time stat id to 13.
 */
package com.ibm.apc.xd.demand.predictors.basic;

public class WebAppThroughputCollector extends ThroughputCollector{
	
	public WebAppThroughputCollector(String cellName, String nodeName,
			String serverName, String clusterName)
	{
		super(cellName, nodeName, serverName, clusterName, "webAppModule");
		REQUEST_COUNT_STAT_ID =11 ; 
		RESP_TIME_STAT_ID =13 ;	
	}
}
