// Stand-in for the application server's proxy deployment: which protocols this proxy process serves. The process start
// sets proxyDeployment in a proxy or on-demand router process; elsewhere it stays null.
package com.ibm.ws.proxy.deployment;

public class ProxyDeployment {
    public static ProxyDeployment proxyDeployment;

    private final boolean httpEnabled;
    private final boolean sipEnabled;

    public ProxyDeployment(boolean httpEnabled, boolean sipEnabled) {
        this.httpEnabled = httpEnabled;
        this.sipEnabled = sipEnabled;
    }

    public boolean isHttpEnabled() { return httpEnabled; }
    public boolean isSipEnabled() { return sipEnabled; }

    /** A deployment that serves at least one protocol. */
    public boolean isSupportedDeployment() { return httpEnabled || sipEnabled; }

    /** The proxy's own filters are deployed in every supported deployment of this stand-in. */
    public boolean isDeployProxyServerFilters() { return isSupportedDeployment(); }
}
