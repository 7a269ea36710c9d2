// Stand-in for the application server's base class of GIOP (IIOP) request and response filters.
package com.ibm.wsspi.giop.filter;

import com.ibm.wsspi.util.WsMapFactory;

public abstract class GiopDefaultFilter {
    private static final WsMapFactory wsMapFactory = new WsMapFactory();

    /** The attribute index of the ODC cluster node that the request was routed to. */
    public static final int KEY_ODC_NODE_CLUSTER = wsMapFactory.getIndex("odc_node_cluster");

    /** The factory of the attribute indexes of the GIOP filters' contexts. */
    public static WsMapFactory getWsMapFactory() { return wsMapFactory; }

    /** Runs the filter on one request or response. */
    public abstract GiopFilterStatusCodes doFilter(GiopProxyServiceContext context) throws Exception;
}
