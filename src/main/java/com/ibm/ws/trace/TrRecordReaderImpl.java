package com.ibm.ws.trace;

import com.ibm.wsspi.trace.TrRecord;
import com.ibm.wsspi.trace.TrRecordReader;

import java.io.EOFException;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Decodes a trace file written by a TrDestination. Its trace.file records define their XML in this
 * manager and its trace.id records tell which descriptor each index stands for; both are taken in
 * and not returned.
 */
public class TrRecordReaderImpl implements TrRecordReader {
    private final TrManagerImpl mgr;
    private final ByteReader br;
    /** The writer's descriptor indexes; the manager's own records have the same index in every manager. */
    private final Map<Integer, TrRecordDescriptorImpl> descriptors = new HashMap<Integer, TrRecordDescriptorImpl>();

    public TrRecordReaderImpl(String file, TrManagerImpl mgr) throws IOException {
        this(new FileInputStream(file), mgr);
    }

    public TrRecordReaderImpl(InputStream in, TrManagerImpl mgr) {
        this.mgr = mgr;
        this.br = new ByteReader(in);
        // Seeded with the manager's own file and id records. The first records of a stream define
        // the XML and the index mapping, so they must decode before any trace.id record has been
        // read.
        for (TrRecordDescriptorImpl rd : new TrRecordDescriptorImpl[] {
                                                                        (TrRecordDescriptorImpl) mgr.getFileRecordDescriptor(),
                                                                        (TrRecordDescriptorImpl) mgr.getIdRecordDescriptor() }) {
            descriptors.put(rd.getIndex(), rd);
        }
    }

    /** Null at the end of the stream; a stream that ends inside a record throws EOFException. */
    public TrRecord read() throws Exception {
        // Loops past trace.file and trace.id records, so callers only ever receive other records.
        for (;;) {
            int index;
            try {
                // Only an end of stream exactly at a record boundary counts as a normal end.
                index = br.readInt();
            } catch (EOFException ex) {
                return null;
            }
            TrRecordDescriptorImpl rd = descriptors.get(index);
            if (rd == null) {
                throw new IOException("no trace.id record for record index " + index);
            }
            TrRecordImpl record = new TrRecordImpl(rd, null, mgr);
            record.read(br);
            // Compared by identity with the manager's instances, the same ones the map was seeded
            // with.
            if (rd == mgr.getFileRecordDescriptor()) {
                // Field 0 is the XML file name and field 1 its text. Parsing it defines the names
                // that later trace.id records look up.
                String xml = (String) record.getField(1).getValue();
                new TraceXml((String) record.getField(0).getValue(),
                             xml.getBytes(StandardCharsets.UTF_8)).parse(mgr.getTraceXmlParser());
            } else if (rd == mgr.getIdRecordDescriptor()) {
                TrNameImpl name = mgr.findName((String) record.getField(1).getValue(), "record");
                if (!(name instanceof TrRecordDescriptorImpl)) {
                    throw new IOException("'" + name + "' is not a record");
                }
                // A later trace.id record for the same index replaces the earlier mapping.
                descriptors.put((Integer) record.getField(0).getValue(), (TrRecordDescriptorImpl) name);
            } else {
                return record;
            }
        }
    }

    public void close() throws IOException {
        br.close();
    }
}
