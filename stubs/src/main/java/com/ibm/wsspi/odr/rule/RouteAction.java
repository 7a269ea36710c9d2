// Stand-in for the application server's action of a matched on-demand router routing rule, read from its match action
// text: "permit[sticky][MM]:<WRR|WLOR|Failover>:<type>=<path>[,...]", "reject:<status>" or "redirect:<url>".
package com.ibm.wsspi.odr.rule;

import com.ibm.wsspi.http.channel.values.StatusCodes;

public class RouteAction {
    private final String action;
    private final int type;
    private final boolean sticky;
    private final boolean maintMode;
    private final String[] parts;

    public RouteAction(String action) {
        this.action = action;
        parts = action.split(":", 3);
        String kind = parts[0];
        type = kind.startsWith("permit") ? 0 : kind.equals("reject") ? 1 : kind.equals("redirect") ? 2 : -1;
        sticky = kind.startsWith("permitsticky");
        maintMode = type == 0 && kind.endsWith("MM");
        if (type < 0 || parts.length < (type == 0 ? 3 : 2))
            throw new IllegalArgumentException("bad routing action '" + action + "'");
    }

    /** 0 permit, 1 reject, 2 redirect */
    public int getType() { return type; }

    public boolean isSticky() { return sticky; }

    /** True if the request goes to servers in maintenance mode. */
    public boolean isMaintMode() { return maintMode; }

    /** The multi-cluster routing algorithm of a permit. */
    public String getMCRPString() { return type == 0 ? parts[1] : null; }

    /** The clusters of a permit, each "cluster=", "server=" or "module=" with a path. */
    public String[] getClusterSpecs() { return type == 0 ? parts[2].split(",") : null; }

    /** The status a reject answers with. */
    public StatusCodes getStatusCode() { return type == 1 ? StatusCodes.getByOrdinal(Integer.parseInt(parts[1])) : null; }

    public String getRedirectURL() { return type == 2 ? action.substring(action.indexOf(':') + 1) : null; }

    public String toString() { return action; }
}
