// Stand-in for the application server's on-demand router rules of one protocol: its service policy rules, each a
// request URI prefix and the SLA action of the requests under it, tried in the order they were added.
package com.ibm.wsspi.odr.rule;

import com.ibm.wsspi.xd.dwlm.client.XDDWLMClientServiceContext;
import java.util.LinkedHashMap;
import java.util.Map;

public class RuleMgr {
    private final Map<String, SlaAction> slaRules = new LinkedHashMap<String, SlaAction>();

    public synchronized void addHttpSlaRule(String uriPrefix, SlaAction action) {
        slaRules.put(uriPrefix, action);
    }

    /** The SLA action of the first rule that matches the request, or null. */
    public synchronized SlaAction getHttpSlaAction(XDDWLMClientServiceContext context) {
        String uri = context.getHttpProxyServiceContext().getRequest().getRequestURI();
        for (Map.Entry<String, SlaAction> e : slaRules.entrySet()) {
            if (uri != null && uri.startsWith(e.getKey())) return e.getValue();
        }
        return null;
    }
}
