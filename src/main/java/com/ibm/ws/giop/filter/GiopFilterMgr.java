package com.ibm.ws.giop.filter;

import com.ibm.wsspi.giop.filter.GiopDefaultFilter;
import com.ibm.wsspi.giop.filter.GiopFilterStatusCodes;
import com.ibm.wsspi.giop.filter.GiopProxyServiceContext;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The GIOP filters of this process: the request filters run on each IIOP request before it is
 * dispatched, the response filters on its reply, each chain in the order the filters were added.
 */
public class GiopFilterMgr {
    /**
     * Copy-on-write lists let filters be added while a chain runs; each run walks the list as it
     * was when that run started.
     */
    private final List<GiopDefaultFilter> requestFilters = new CopyOnWriteArrayList<GiopDefaultFilter>();
    private final List<GiopDefaultFilter> responseFilters = new CopyOnWriteArrayList<GiopDefaultFilter>();

    /**
     * Adding the same filter twice makes it run twice.
     */
    public void addRequestFilter(GiopDefaultFilter filter) {
        requestFilters.add(filter);
    }

    public void addResponseFilter(GiopDefaultFilter filter) {
        responseFilters.add(filter);
    }

    /** Runs the request filters until one answers other than STATUS_FILTER_SUCCESS, and returns that answer. */
    public GiopFilterStatusCodes filterRequest(GiopProxyServiceContext context) throws Exception {
        return run(requestFilters, context);
    }

    /** Runs the response filters the same way. */
    public GiopFilterStatusCodes filterResponse(GiopProxyServiceContext context) throws Exception {
        return run(responseFilters, context);
    }

    /**
     * An empty chain returns STATUS_FILTER_SUCCESS. An exception from a filter stops the chain and
     * reaches the caller.
     */
    private static GiopFilterStatusCodes run(List<GiopDefaultFilter> filters, GiopProxyServiceContext context)
            throws Exception {
        for (GiopDefaultFilter filter : filters) {
            GiopFilterStatusCodes status = filter.doFilter(context);
            // The first status that is not success ends the chain, and the later filters do not
            // run.
            if (status != GiopFilterStatusCodes.STATUS_FILTER_SUCCESS) {
                return status;
            }
        }
        return GiopFilterStatusCodes.STATUS_FILTER_SUCCESS;
    }
}
