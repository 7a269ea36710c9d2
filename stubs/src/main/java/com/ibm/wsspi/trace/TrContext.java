// Stand-in for the application server's trace SPI: writes the values of trace records in descriptor order.
package com.ibm.wsspi.trace;

public interface TrContext {
    /** Returns null when the record is not traced. */
    TrRecordState beginRecord(TrRecordDescriptor recordDescriptor);

    TrContext add(String value);

    TrContext add(int value);

    TrContext add(long value);

    TrContext add(float value);

    TrContext addArraySize(int size);

    void endRecord(TrRecordState state);

    /** write: keep the records written; flush: push them to the trace file now. */
    void release(boolean write, boolean flush);
}
