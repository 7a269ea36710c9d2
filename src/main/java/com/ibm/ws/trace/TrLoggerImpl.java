/*
 * Remembers every destination it has written to, in first-write order. New trace XML can then be
 * added to those files, and the shutdown hook registered by start closes them all. Opening a file
 * and announcing its descriptors happen inside the destination on its first write.
 */
package com.ibm.ws.trace;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Writes released buffers to their trace files, and closes the files when the process ends.
 */
public class TrLoggerImpl {
    private final TrManagerImpl mgr;
    /**
     * Guarded by this logger's lock; entries are only added, so close reaches each file written
     * to.
     */
    private final Set<TrDestination> open = new LinkedHashSet<TrDestination>();

    public TrLoggerImpl(TrManagerImpl mgr) {
        this.mgr = mgr;
    }

    public void start() {
        Runtime.getRuntime().addShutdownHook(new Thread(this::close, "trace logger"));
    }

    void write(TrDestination destination, Buffer buffer, List<TrRecordDescriptorImpl> records, boolean flush) {
        try {
            // Only the set update holds the logger lock; the file write locks just the
            // destination, so writes to different files do not wait on each other.
            synchronized (this) {
                open.add(destination);
            }
            destination.write(buffer, records);
            if (flush) {
                destination.flush();
            }
        } catch (IOException ex) {
            // An I/O failure is reported to the environment rather than thrown to the releasing
            // context.
            mgr.getEnv().reportException(ex);
        }
    }

    /** Adds a trace XML to the files already open. */
    void writeObject(TraceXml traceXml) {
        for (TrDestination destination : destinations()) {
            try {
                destination.writeObject(traceXml);
            } catch (IOException ex) {
                mgr.getEnv().reportException(ex);
            }
        }
    }

    void close() {
        for (TrDestination destination : destinations()) {
            try {
                destination.close();
            } catch (IOException ex) {
                mgr.getEnv().reportException(ex);
            }
        }
    }

    /**
     * A copy taken under the lock lets writeObject and close call into destinations without
     * holding the logger lock.
     */
    private synchronized List<TrDestination> destinations() {
        return new ArrayList<TrDestination>(open);
    }
}
