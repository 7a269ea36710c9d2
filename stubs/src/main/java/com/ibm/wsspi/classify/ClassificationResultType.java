// Stand-in for the application server's classification SPI: what a classifier's result names.
package com.ibm.wsspi.classify;

public enum ClassificationResultType {
    ROUTING, SLA
}
