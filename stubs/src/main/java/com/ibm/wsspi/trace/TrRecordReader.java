// Stand-in for the application server's trace SPI: reads the records of a trace file.
package com.ibm.wsspi.trace;

public interface TrRecordReader {
    /** Returns null at the end of the file. */
    TrRecord read() throws Exception;

    void close() throws Exception;
}
