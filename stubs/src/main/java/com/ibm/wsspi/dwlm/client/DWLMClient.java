// Stand-in for the application server's dynamic workload management client of this process.
package com.ibm.wsspi.dwlm.client;

import com.ibm.wsspi.odc.ODCException;
import com.ibm.wsspi.odc.ODCManagerFactory;
import com.ibm.wsspi.odc.ODCTree;

public class DWLMClient {
    /** The ODC tree of the cell's routing targets, which the client follows. */
    public ODCTree getTargetTree() throws ODCException {
        return ODCManagerFactory.getManager().findTree("target");
    }
}
