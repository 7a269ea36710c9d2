// Stand-in for the application server's trace SPI: a field read back from a trace file.
package com.ibm.wsspi.trace;

public interface TrField {
    String getName();

    Object getValue();
}
