// Stand-in for the application server's trace SPI: the handle of a record being written.
package com.ibm.wsspi.trace;

public interface TrRecordState {
}
