// Stand-in for the application server's builder of the proxy's targets outside the cell: they sit in the target tree
// under a cell of this name, which holds no application servers.
package com.ibm.ws.proxy.dwlm.http;

public class ForeignODCTreeBuilder {
    public static final String FOREIGN_TARGET_CELL_NAME = "ForeignTargetCell";
}
