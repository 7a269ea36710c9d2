package com.ibm.wsmm.grm;

import com.ibm.wsmm.grm.parsers.GRMConfig;
import com.ibm.wsmm.log.Logger;

import java.util.HashMap;

/**
 * The control module needs to maintain per-node data across control cycles. A
 * CtlrNodeData instance provides a place for holding it.
 *
 */

class CtlrNodeData {

    /** Name of the node */
    public final String nodeName;

    /** Server-level data */
    HashMap<String, CtlrServerData> serverDatas = new HashMap<String, CtlrServerData>();

    /**
     * The logger kept here is handed to every CtlrServerData this node creates; the one passed to
     * getServerData is only used for its debug line.
     */
    public CtlrNodeData(String nodeName, GRMConfig GRMConf, Logger logger) {
        this.nodeName = nodeName;
        this.GRMConf = GRMConf;
        this.csdLogger = logger;
    }

    /**
     * Retrieve control-module data for a server (server known by name and then
     * node name). Create a CtlrServerData instance if an existing one can't be
     * found.
     *
     * @return a cscd serverData block
     */
    public CtlrServerData getServerData(Logger logger, String serverName) {
        // Lookup is by server name alone, so server names must be unique within one node.
        CtlrServerData csd = serverDatas.get(serverName);
        if (csd == null) {
            // this is the first ctl cycle for this server, so create
            // the data for this server. It'll get saved later this cycle.
            csd = new CtlrServerData(GRMConf, csdLogger, nodeName, serverName);
            // Stored at once, so later calls in the same or later cycles get this same instance
            // and its history.
            serverDatas.put(serverName, csd);
            if (logger.isDebugEnabled())
                logger.debug("Created " + csd.getId());
        }
        return csd;
    }

    private final GRMConfig GRMConf;

    private final Logger csdLogger;
}
