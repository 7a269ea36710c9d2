// Stand-in for the application server's classification SPI: the SLA result of a classifier, the transaction class.
package com.ibm.wsspi.classify;

import com.ibm.wsspi.odc.ODCNode;

public class ClassificationSLAResult {
    private final ODCNode transactionClassNode;

    public ClassificationSLAResult(ODCNode transactionClassNode) {
        this.transactionClassNode = transactionClassNode;
    }

    /** The transaction class node the rule's action names, or null if the cell has none of that name. */
    public ODCNode getTransactionClassNode() {
        return transactionClassNode;
    }
}
