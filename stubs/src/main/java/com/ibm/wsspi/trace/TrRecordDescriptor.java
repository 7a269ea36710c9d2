// Stand-in for the application server's trace SPI: the descriptor of a trace record.
package com.ibm.wsspi.trace;

public interface TrRecordDescriptor extends TrTypeDescriptor {
    TrTypeDescriptor[] getTypeDescriptors();
}
