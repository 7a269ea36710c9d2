package com.ibm.ws.dwlm.client;

import com.ibm.wsspi.dwlm.client.RoutingDebugRequestContext;
import com.ibm.wsspi.http.channel.HttpRequestMessage;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The routing-debug requests registered with this router: the requests they match are traced while routed. */
public class RoutingDebugRequestContextManager {
    /**
     * Copy-on-write, so matching iterates a snapshot without locking while contexts are added or
     * removed.
     */
    private static final List<RoutingDebugRequestContext> contexts = new CopyOnWriteArrayList<RoutingDebugRequestContext>();

    /** The first registered context that matches the request, or null. */
    public static RoutingDebugRequestContext getMatchRequestContext(HttpRequestMessage request) {
        // When several contexts match, the one registered first wins.
        for (RoutingDebugRequestContext c : contexts) if (c.matches(request)) return c;
        return null;
    }
}
