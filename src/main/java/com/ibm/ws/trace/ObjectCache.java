package com.ibm.ws.trace;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The trace XML that trace files must carry to be read back.
 */
public class ObjectCache {
    /** The manager's own records; defined first so that every manager gives them the same indexes. */
    private static final String TRACE_XML = "<trace><group name='trace'>"
                    + "<record name='file'><field name='name'/><field name='xml'/></record>"
                    + "<record name='id'><field name='index' type='int'/><field name='path'/></record>"
                    + "</group></trace>";

    private final TrManagerImpl mgr;
    private final List<TraceXml> objects = new ArrayList<TraceXml>();

    public ObjectCache(TrManagerImpl mgr) {
        this.mgr = mgr;
    }

    /** Defines the manager's own records, then those of the given trace XML (may be null). */
    public void init(InputStream in) throws Exception {
        // The constant is parsed as UTF-8 under the name "trace", before any other XML.
        mgr.getTraceXmlParser().parse(new ByteArrayInputStream(TRACE_XML.getBytes(StandardCharsets.UTF_8)), "trace");
        if (in != null) {
            mgr.parseXml(in, "trace.xml");
        }
    }

    /** writeToOpenFiles: also add it to the trace files already open. */
    public void storeObject(TraceXml traceXml, boolean writeToOpenFiles) {
        // Only the list is locked. The write to open files happens outside the lock.
        synchronized (objects) {
            objects.add(traceXml);
        }
        // With no logger, no file is open. A file opened later gets every stored object from
        // getObjects when it opens.
        if (writeToOpenFiles && mgr.getLogger() != null) {
            mgr.getLogger().writeObject(traceXml);
        }
    }

    List<TraceXml> getObjects() {
        synchronized (objects) {
            // The copy lets callers iterate without the lock while storeObject adds.
            return new ArrayList<TraceXml>(objects);
        }
    }
}
