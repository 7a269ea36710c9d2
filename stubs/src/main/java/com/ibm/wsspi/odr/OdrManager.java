// Stand-in for the application server's on-demand router manager: keeps the HTTP and SIP filters registered with it,
// in registration order.
package com.ibm.wsspi.odr;

import java.util.ArrayList;
import java.util.List;

import com.ibm.ws.expr.LanguageImpl;
import com.ibm.wsspi.expr.Language;
import com.ibm.wsspi.odr.rule.RuleMgr;
import com.ibm.wsspi.proxy.filter.FilterPointName;
import com.ibm.wsspi.proxy.filter.FilterWrapper;

public class OdrManager {
    private final List<FilterWrapper> filters = new ArrayList<FilterWrapper>();
    private final RuleMgr httpRules = new RuleMgr();
    private final Language clusterDefinitionLanguage = new LanguageImpl("XdClusterDefinition");

    /** The language of the expressions that select a routing target's clusters (SIP routing locations). */
    public Language getClusterDefinitionLanguage() { return clusterDefinitionLanguage; }

    /** The router's HTTP rules. */
    public RuleMgr getHttpInstance() { return httpRules; }

    public void registerHttpFilter(String name, String className, String description, FilterPointName point, int ordinal) {
        register("HTTP", name, className, description, point, ordinal);
    }

    public void registerSipFilter(String name, String className, String description, FilterPointName point, int ordinal) {
        register("SIP", name, className, description, point, ordinal);
    }

    private final java.util.Map<String, XdServerStats> serverStats = new java.util.HashMap<String, XdServerStats>();
    private com.ibm.wsspi.http.channel.values.StatusCodes httpOverloadErrorCode, sipOverloadErrorCode, sipuOverloadErrorCode;

    /** The router's state of the request, made when first asked for and kept in the request's context. */
    public synchronized XdServiceContext getXdServiceContext(com.ibm.wsspi.filter.ProxyServiceContext context) {
        XdServiceContext xdsc = (XdServiceContext) context.getAttribute(XdServiceContext.class.getName());
        if (xdsc == null) {
            xdsc = new XdServiceContext(context);
            context.setAttribute(XdServiceContext.class.getName(), xdsc);
        }
        return xdsc;
    }

    /** The status the router answers an HTTP request with when it is overloaded, or null for the default. */
    public com.ibm.wsspi.http.channel.values.StatusCodes getHttpOverloadErrorCode() { return httpOverloadErrorCode; }

    /** The same for SIP over a reliable transport, and (sipu) over UDP. */
    public com.ibm.wsspi.http.channel.values.StatusCodes getSipOverloadErrorCode() { return sipOverloadErrorCode; }

    public com.ibm.wsspi.http.channel.values.StatusCodes getSipuOverloadErrorCode() { return sipuOverloadErrorCode; }

    /** The router's overload settings: the HTTP, SIP and SIP-over-UDP status codes (null for the default). */
    public void setOverloadErrorCodes(com.ibm.wsspi.http.channel.values.StatusCodes http,
            com.ibm.wsspi.http.channel.values.StatusCodes sip, com.ibm.wsspi.http.channel.values.StatusCodes sipu) {
        httpOverloadErrorCode = http;
        sipOverloadErrorCode = sip;
        sipuOverloadErrorCode = sipu;
    }

    public XdServerStats getHttpServerStats(String cell, String node, String server) { return stats("HTTP", cell, node, server); }

    public XdServerStats getSipServerStats(String cell, String node, String server) { return stats("SIP", cell, node, server); }

    private synchronized XdServerStats stats(String protocol, String cell, String node, String server) {
        String key = protocol + "/" + cell + "/" + node + "/" + server;
        XdServerStats s = serverStats.get(key);
        if (s == null) serverStats.put(key, s = new XdServerStats());
        return s;
    }

    /** The registered filters, for the process start to show. */
    public synchronized List<FilterWrapper> getFilters() { return new ArrayList<FilterWrapper>(filters); }

    private synchronized void register(String protocol, String name, String className, String description,
            FilterPointName point, int ordinal) {
        filters.add(new FilterWrapper(protocol, name, className, description, point, ordinal));
    }
}
