// Stand-in for the application server's ODC transaction body (ODCTree.performTransaction).
package com.ibm.wsspi.odc;

public interface ODCTransaction {
    void performODCTransaction(Object passback) throws Exception;
}
