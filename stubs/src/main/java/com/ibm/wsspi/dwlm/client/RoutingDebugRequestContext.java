// Stand-in for the application server's routing-debug request: which requests to trace, and how much.
package com.ibm.wsspi.dwlm.client;

import com.ibm.wsspi.http.channel.HttpRequestMessage;

public interface RoutingDebugRequestContext {
    /** True if the request is one this debug context traces. */
    boolean matches(HttpRequestMessage request);

    int getDebugLevel();

    String getDebugLevelName();
}
