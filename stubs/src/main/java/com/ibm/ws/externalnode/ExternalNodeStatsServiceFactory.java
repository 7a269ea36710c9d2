// Stand-in for the application server's access to the external node statistics service of the process.
package com.ibm.ws.externalnode;

import com.ibm.wsspi.externalnode.ExternalNodeStatsService;

public class ExternalNodeStatsServiceFactory {
    private static final ExternalNodeStatsService service = new ExternalNodeStatsService();

    public static ExternalNodeStatsService getExternalNodeStatsService() { return service; }
}
