package com.ibm.ws.trace;

import com.ibm.wsspi.trace.TrContext;
import com.ibm.wsspi.trace.TrPrimitive;
import com.ibm.wsspi.trace.TrRecordDescriptor;
import com.ibm.wsspi.trace.TrRecordState;
import com.ibm.wsspi.trace.TrScope;
import com.ibm.wsspi.trace.TrTypeDescriptor;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Writes records into a pooled buffer, which release hands to the logger.
 *
 * A record is written as its descriptor index, time and trace level, then its fields in descriptor
 * order; a nested record as its trace level and its fields; an array as its size and its elements.
 * The values are added in that order by the caller, including those of fields above the record's
 * trace level, which are taken but not written. A record that gets a value of the wrong type, too many
 * or too few values is dropped and reported.
 */
public class TrContextImpl implements TrContext {
    private final TrManagerImpl mgr;
    private TrScopeImpl scope;
    private TrSpec spec;
    private Buffer buffer;
    /** Descriptors of the records in the buffer. */
    private final ArrayList<TrRecordDescriptorImpl> records = new ArrayList<TrRecordDescriptorImpl>();
    private State state;

    public TrContextImpl(TrManagerImpl mgr) {
        this.mgr = mgr;
    }

    public void init(TrScope scope) {
        this.scope = (TrScopeImpl) scope;
        spec = this.scope.getTraceSpec(null);
    }

    public void setTraceSpec(TrSpec spec) {
        this.spec = spec;
    }

    Buffer getBuffer() {
        return buffer;
    }

    /** The manager's own trace.file and trace.id records are written whatever the spec. */
    public TrRecordState beginRecord(TrRecordDescriptor recordDescriptor) {
        TrRecordDescriptorImpl rd = (TrRecordDescriptorImpl) recordDescriptor;
        // Without a spec the level is -1. That drops every record whose trace level is 0 or more.
        int level = mgr.isTraceRecordDescriptor(rd) ? rd.getDefaultTraceLevel()
                        : (spec == null) ? -1 : spec.getTraceLevel(rd);
        if (level < rd.getTraceLevel()) {
            return null;
        }
        // A record begun while another is open is dropped and reported. The open one is kept.
        if (state != null) {
            mgr.getEnv().reportException(new IllegalStateException("record " + state.rd.getPath() + " not ended before "
                                                                   + rd.getPath()));
            return null;
        }
        // The buffer is taken only when a record is actually written.
        if (buffer == null) {
            buffer = mgr.obtainBuffer();
        }
        // The mark is taken before the header, so truncating to it removes the whole record,
        // header included.
        state = new State(rd, buffer.size());
        try {
            buffer.data.writeInt(rd.getIndex());
            TrPrimitive.Time.write(buffer.data, System.currentTimeMillis());
            buffer.data.writeInt(level);
        } catch (IOException ex) {
            // A failed header write is kept. Later values are then ignored, and endRecord drops
            // the record.
            state.failure = ex;
        }
        // The top frame is the record itself, one element.
        state.push(rd.getTypeDescriptors(), true, level, 1);
        return state;
    }

    public TrContext add(String value) {
        return addValue(value);
    }

    public TrContext add(int value) {
        return addValue(value);
    }

    public TrContext add(long value) {
        return addValue(value);
    }

    public TrContext add(float value) {
        return addValue(value);
    }

    TrContext addValue(Object value) {
        if (state == null || state.failure != null) {
            return this;
        }
        try {
            TrTypeDescriptorImpl td = next();
            Frame f = state.top();
            // A null descriptor means more values than fields. An array field with no count means
            // a value came where its size was due.
            if (td == null || (td.isArray() && f.count == 0)) {
                throw new IllegalStateException("unexpected value '" + value + "' in record " + state.rd.getPath()
                                                + ((td == null) ? "" : " at " + td.getPath()));
            }
            // A field above the level is consumed without being written, so the following values
            // stay aligned with their fields.
            if (f.write && f.level >= td.getTraceLevel()) {
                ((TrFieldDescriptorImpl) td).getPrimitive().write(buffer.data, value);
            }
            // A scalar field advances at once. An array field advances only after its last
            // element: with size 3, count goes 3, 2, 1, 0, and pos moves on the third value.
            if (f.count == 0 || --f.count == 0) {
                f.pos++;
            }
        } catch (Exception ex) {
            state.failure = ex;
        }
        return this;
    }

    public TrContext addArraySize(int size) {
        if (state == null || state.failure != null) {
            return this;
        }
        try {
            TrTypeDescriptorImpl td = next();
            Frame f = state.top();
            // A size is accepted only where an array field is due and its elements have not begun.
            // A negative size is rejected.
            if (td == null || !td.isArray() || f.count > 0 || size < 0) {
                throw new IllegalStateException("unexpected array size " + size + " in record " + state.rd.getPath()
                                                + ((td == null) ? "" : " at " + td.getPath()));
            }
            boolean write = f.write && f.level >= td.getTraceLevel();
            // An array of records is written as its level, then its size; an array of primitives
            // as its size only.
            if (write && td instanceof TrRecordDescriptorImpl) {
                buffer.data.writeInt(f.level);
            }
            if (write) {
                buffer.data.writeInt(size);
            }
            // An empty array writes only its size (and level) and moves to the next field.
            if (size == 0) {
                f.pos++;
            } else if (td instanceof TrRecordDescriptorImpl) {
                // The fields of an array of records repeat once per element: elements = size.
                state.push(((TrRecordDescriptorImpl) td).getTypeDescriptors(), write, f.level, size);
            } else {
                f.count = size;
            }
        } catch (Exception ex) {
            state.failure = ex;
        }
        return this;
    }

    /**
     * The type descriptor that takes the next value or array size, entering nested records that are
     * not arrays; null when the record is complete.
     */
    private TrTypeDescriptorImpl next() throws IOException {
        // Descends into nested non-array records, writing their level, and climbs out of finished
        // frames until a value or array size is due.
        for (;;) {
            Frame f = state.top();
            if (f.count > 0) {
                return (TrTypeDescriptorImpl) f.tds[f.pos];
            }
            if (f.pos < f.tds.length) {
                TrTypeDescriptorImpl td = (TrTypeDescriptorImpl) f.tds[f.pos];
                if (td.isArray() || !(td instanceof TrRecordDescriptorImpl)) {
                    return td;
                }
                boolean write = f.write && f.level >= td.getTraceLevel();
                if (write) {
                    buffer.data.writeInt(f.level);
                }
                state.push(((TrRecordDescriptorImpl) td).getTypeDescriptors(), write, f.level, 1);
            } else if (--f.elements > 0) {
                f.pos = 0;
            } else if (state.frames.size() > 1) {
                state.frames.remove(state.frames.size() - 1);
                state.top().pos++;
            } else {
                return null;
            }
        }
    }

    public void endRecord(TrRecordState recordState) {
        // A state of another record, or one already ended, is ignored.
        if (recordState == null || recordState != state) {
            return;
        }
        try {
            // Anything but null here means a value was still due.
            TrTypeDescriptorImpl td = (state.failure == null) ? next() : null;
            if (td != null) {
                state.failure = new IllegalStateException("record " + state.rd.getPath() + " ended before " + td.getPath());
            }
        } catch (IOException ex) {
            state.failure = ex;
        }
        if (state.failure != null) {
            // Only the failed record is cut off. Records ended before it stay in the buffer.
            buffer.truncate(state.mark);
            mgr.getEnv().reportException(state.failure);
        } else {
            // These descriptors tell the destination which trace.id records it must write first.
            records.add(state.rd);
        }
        state = null;
    }

    /** A record not yet ended is dropped. */
    public void release(boolean write, boolean flush) {
        if (state != null) {
            buffer.truncate(state.mark);
            state = null;
        }
        if (buffer != null) {
            // Nothing is written when write is false, the buffer is empty or there is no logger.
            // The buffer is returned either way.
            if (write && buffer.size() > 0 && mgr.getLogger() != null) {
                mgr.getLogger().write(mgr.getDestination(scope.getPath()), buffer, records, flush);
            }
            buffer.release();
            buffer = null;
        }
        records.clear();
        scope = null;
        spec = null;
        // The context goes back to the pool and must not be used after this.
        mgr.putContext(this);
    }

    private static class State implements TrRecordState {
        final TrRecordDescriptorImpl rd;
        final int mark;
        final ArrayList<Frame> frames = new ArrayList<Frame>();
        Exception failure;

        State(TrRecordDescriptorImpl rd, int mark) {
            this.rd = rd;
            this.mark = mark;
        }

        Frame top() {
            return frames.get(frames.size() - 1);
        }

        void push(TrTypeDescriptor[] tds, boolean write, int level, int elements) {
            Frame f = new Frame();
            f.tds = tds;
            f.write = write;
            f.level = level;
            f.elements = elements;
            frames.add(f);
        }
    }

    /** A record, or the elements of an array of records, being written. */
    private static class Frame {
        TrTypeDescriptor[] tds;
        boolean write;
        int level;
        int elements;
        int pos;
        /** Values still due for the array field at pos. */
        int count;
    }
}
