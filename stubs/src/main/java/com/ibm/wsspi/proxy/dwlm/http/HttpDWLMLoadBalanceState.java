// Stand-in for the application server's outcomes of load balancing a proxied request, kept in its
// "dwlm.load-balance" attribute.
package com.ibm.wsspi.proxy.dwlm.http;

public final class HttpDWLMLoadBalanceState {
    public static final HttpDWLMLoadBalanceState LB_OK = new HttpDWLMLoadBalanceState("LB_OK");
    public static final HttpDWLMLoadBalanceState LB_SEEN = new HttpDWLMLoadBalanceState("LB_SEEN");
    public static final HttpDWLMLoadBalanceState LB_NOT_FOUND = new HttpDWLMLoadBalanceState("LB_NOT_FOUND");

    private final String name;

    private HttpDWLMLoadBalanceState(String name) { this.name = name; }

    public String toString() { return name; }
}
