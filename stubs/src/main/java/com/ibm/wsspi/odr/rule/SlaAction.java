// Stand-in for the application server's action of a matched on-demand router service policy rule: a transaction class.
package com.ibm.wsspi.odr.rule;

import com.ibm.wsspi.odc.ODCNode;

public class SlaAction {
    private final ODCNode transactionClassNode;

    public SlaAction(ODCNode transactionClassNode) {
        this.transactionClassNode = transactionClassNode;
    }

    public ODCNode getTransactionClassNode() { return transactionClassNode; }
}
