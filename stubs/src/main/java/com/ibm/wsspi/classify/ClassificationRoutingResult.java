// Stand-in for the application server's classification SPI: the routing result of a classifier, read from the matched
// rule's action "permit[sticky][MM]:<target>", "reject:<status>" or "redirect:<url>".
package com.ibm.wsspi.classify;

public class ClassificationRoutingResult {
    private final String kind;
    private final String value;

    public ClassificationRoutingResult(String action) {
        int colon = action.indexOf(':');
        kind = colon < 0 ? action : action.substring(0, colon);
        value = colon < 0 ? null : action.substring(colon + 1);
    }

    /** 0 permit, 1 reject, 2 redirect, -1 any other action */
    public int getType() {
        return kind.startsWith("permit") ? 0 : kind.equals("reject") ? 1 : kind.equals("redirect") ? 2 : -1;
    }

    /** The target a permit names: an application edition, or a generic server cluster. */
    public String getPermitText() { return getType() == 0 ? value : null; }

    public boolean isStickyPermit() { return kind.startsWith("permitsticky"); }

    public boolean isMaintenanceMode() { return getType() == 0 && kind.endsWith("MM"); }

    public int getRejectErrorCode() { return Integer.parseInt(value); }

    public String getRedirectURL() { return value; }
}
