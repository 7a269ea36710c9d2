// Stand-in for the application server's trace SPI: a record read back from a trace file.
package com.ibm.wsspi.trace;

import java.util.Map;

public interface TrRecord extends TrField {
    TrRecordDescriptor getRecordDescriptor();

    TrTime getTime();

    TrField getField(int i);

    TrField[] getFields();

    String getKey();

    void putFieldNameValues(Map<String, Object> map, boolean key);
}
