package com.ibm.ws.xd.dwlm.client;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Maps host, port and URI of a request to a target: the URI patterns of the first virtual host that matches. */
public class XDURLMatcher {
    /**
     * Copy-on-write lets match iterate without a lock while hosts are added. The order of adding
     * is the order of matching.
     */
    private final List<XDVHostMatcher> vhosts = new CopyOnWriteArrayList<XDVHostMatcher>();

    public void addVHostMatcher(XDVHostMatcher vhost) {
        vhosts.add(vhost);
    }

    /** The target of the best URI pattern of the first virtual host with a match, or null. */
    public Object match(String host, int port, String uri) {
        for (XDVHostMatcher v : vhosts) {
            if (v.matches(host, port)) {
                Object target = v.getURIMatcher().match(uri);
                // A host whose URI patterns give nothing does not end the search, so later hosts
                // are still tried.
                if (target != null) return target;
            }
        }
        return null;
    }

    public void addInfo(StringBuffer info) {
        for (XDVHostMatcher v : vhosts) info.append(v).append('\n');
    }
}
