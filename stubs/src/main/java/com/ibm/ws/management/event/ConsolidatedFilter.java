// Stand-in for the application server's admin notification filter: the notifications a pull/push listener receives.
package com.ibm.ws.management.event;

public class ConsolidatedFilter implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
}
