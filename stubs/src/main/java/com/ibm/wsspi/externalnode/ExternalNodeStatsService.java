// Stand-in for the application server's external node statistics service: what is known of nodes that report from
// outside the application server, by cell and node.
package com.ibm.wsspi.externalnode;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ExternalNodeStatsService {
    /**
     * Nothing ever puts an entry in this map, so every node gives null in this stub, unlike the
     * server's service, which gives the statistics of a node that reports.
     */
    private final Map<String, ExternalNodeInfo> infos = new ConcurrentHashMap<String, ExternalNodeInfo>();

    /** The statistics reported for that node, or null when it is no external node. */
    public ExternalNodeInfo getExternalNodeInfo(String cellName, String nodeName) {
        return infos.get(cellName + "/" + nodeName);
    }
}
