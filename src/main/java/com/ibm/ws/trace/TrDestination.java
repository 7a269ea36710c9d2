package com.ibm.ws.trace;

import com.ibm.wsspi.trace.TrRecordDescriptor;
import com.ibm.wsspi.trace.TrRecordState;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A trace file, NAME.trc in the log directory, appended to. Each time it is opened it first gets a
 * trace.file record for every trace XML in the object cache, and before the first record of each
 * descriptor a trace.id record that maps the descriptor's index to its path, so a reader can decode
 * the file without knowing the writer.
 */
public class TrDestination {
    private final TrManagerImpl mgr;
    private final File file;
    private final Set<Integer> announced = new HashSet<Integer>();
    private OutputStream out;

    public TrDestination(String name, TrManagerImpl mgr) {
        this.mgr = mgr;
        this.file = new File(mgr.getEnv().getLogDirectory(), name + ".trc");
    }

    public File getFile() {
        return file;
    }

    synchronized void write(Buffer buffer, List<TrRecordDescriptorImpl> records) throws IOException {
        if (out == null) {
            // Appends, so earlier content stays. Each opening clears announced, so ids are written
            // again after the file's objects.
            out = new BufferedOutputStream(new FileOutputStream(file, true));
            announced.clear();
            // The trace XML goes before any record, so a reader knows every descriptor from the
            // start.
            for (TraceXml traceXml : mgr.getObjectCache().getObjects()) {
                writeObject(traceXml);
            }
        }
        for (TrRecordDescriptorImpl rd : records) {
            // One trace.id record per descriptor per opening, before the buffer's bytes. For
            // example, a buffer with two records of index 7 gets one id record.
            if (announced.add(rd.getIndex())) {
                writeRecord(mgr.getIdRecordDescriptor(), rd.getIndex(), rd.getPath());
            }
        }
        buffer.writeTo(out);
    }

    /** Does nothing while the file is not open; opening writes all objects. */
    synchronized void writeObject(TraceXml traceXml) throws IOException {
        if (out != null) {
            writeRecord(mgr.getFileRecordDescriptor(), traceXml.getName(), traceXml.getText());
        }
    }

    private void writeRecord(TrRecordDescriptor rd, Object... values) throws IOException {
        // A separate pooled context with the NULL scope is used. trace.* records are written
        // whatever the spec.
        TrContextImpl ctx = mgr.getContext();
        ctx.init(TrScopeImpl.NULL);
        TrRecordState state = ctx.beginRecord(rd);
        for (Object value : values) {
            ctx.addValue(value);
        }
        ctx.endRecord(state);
        // The bytes go straight to this file. release(false, ...) keeps them from being passed to
        // the logger again.
        ctx.getBuffer().writeTo(out);
        ctx.release(false, false);
    }

    synchronized void flush() throws IOException {
        if (out != null) {
            out.flush();
        }
    }

    synchronized void close() throws IOException {
        if (out != null) {
            out.close();
            out = null;
        }
    }
}
