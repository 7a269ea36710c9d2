// Stand-in for the application server's trace SPI: the trace manager.
package com.ibm.wsspi.trace;

import java.io.InputStream;

public interface TrManager {
    TrScope getScope(String pathName, boolean create);

    TrContext obtainContext(TrScope scope, Object that);

    TrContext obtainContext(TrScope scope);

    TrRecordDescriptor findRecordDescriptor(String pathName);

    TrGroup getRootGroup();

    String getAllTraceInfo();

    String getTraceInfo(String pathName);

    void setTrace(String pathName, String what, String how) throws Exception;

    void configure(String file) throws Exception;

    TrRecordReader getRecordReader(String file) throws Exception;

    TrRecordReader getRecordReader(InputStream in) throws Exception;
}
