// Stand-in for the application server's trace SPI: a named entry of the trace hierarchy.
package com.ibm.wsspi.trace;

public interface TrName {
    String getName();

    String getPath();
}
