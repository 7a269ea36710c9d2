// Stand-in for the application server's base class of the SIP proxy's own filters, which take their settings from the
// proxy settings.
package com.ibm.ws.proxy.filter;

import com.ibm.wsspi.proxy.config.ProxyConfig;
import com.ibm.wsspi.proxy.filter.FilterWrapper;
import com.ibm.wsspi.proxy.filter.sip.SipDefaultFilter;

public abstract class SipProxyServerFilter extends SipDefaultFilter {
    /** The registration of this filter. */
    protected FilterWrapper filterConfig;

    /** Puts the filter in service under its registration with the proxy settings. */
    public void init(FilterWrapper wrapper, ProxyConfig proxyConfig) throws Exception {
        filterConfig = wrapper;
        initFilterConfig(proxyConfig);
        init();
    }

    /** The proxy settings changed. */
    public void configChanged(ProxyConfig proxyConfig) { replaceFilterConfig(proxyConfig); }

    protected abstract void initFilterConfig(ProxyConfig proxyConfig);

    protected abstract void replaceFilterConfig(ProxyConfig proxyConfig);
}
