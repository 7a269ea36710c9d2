// Stand-in for the application server's trace SPI: the descriptor of a record or field.
package com.ibm.wsspi.trace;

public interface TrTypeDescriptor extends TrName {
    int getTraceLevel();
}
