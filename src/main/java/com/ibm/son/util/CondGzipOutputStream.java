package com.ibm.son.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes into a buffer after a header of offset bytes: an opcode byte, then the data. The data stays plain (plain
 * opcode) while the whole stays within limit bytes; once it would grow beyond, everything is compressed instead (zip
 * opcode).
 */
public class CondGzipOutputStream extends OutputStream
{
    private final int limit;
    private final int offset;
    private final OutputStreamTransformer zip;
    private final byte zipOpcode;
    private final BufferOutputStream buffer;
    /**
     * A copy of the plain data, replayed into the compressing stream if the limit is passed.
     */
    private final ByteArrayOutputStream raw = new ByteArrayOutputStream();
    private OutputStream out;
    private boolean zipped;

    public CondGzipOutputStream(int limit, byte[] buf, int offset, OutputStreamTransformer plain,
                                OutputStreamTransformer zip, byte plainOpcode, byte zipOpcode)
    {
        this.limit = limit;
        this.offset = offset;
        this.zip = zip;
        this.zipOpcode = zipOpcode;
        buffer = new BufferOutputStream(buf, offset);
        // The opcode counts toward limit. The data starts at offset + 1.
        buffer.write(plainOpcode);
        out = plain != null ? plain.transform(buffer) : buffer;
    }

    public void write(int b) throws IOException
    {
        write(new byte[] {(byte) b}, 0, 1);
    }

    public void write(byte[] b, int off, int len) throws IOException
    {
        // For example, with offset 8 and limit 100 the buffer starts at 9 bytes. Writing 92 more
        // would make 101, so the stream switches first.
        if (!zipped && buffer.size() + len > limit) {
            // Drops the opcode and the plain data but keeps the header.
            buffer.truncate(offset);
            buffer.write(zipOpcode);
            out = zip.transform(buffer);
            // Replays all data written so far, then the current bytes follow below.
            raw.writeTo(out);
            // Once zipped, raw is no longer filled.
            zipped = true;
        }
        if (!zipped)
            raw.write(b, off, len);
        out.write(b, off, len);
    }

    public void flush() throws IOException
    {
        out.flush();
    }

    public void close() throws IOException
    {
        // Closing finishes a compressing stream. toByteArray is complete only after this.
        out.close();
    }

    /** The header, the opcode and the data; call after close(). */
    public byte[] toByteArray()
    {
        return buffer.toByteArray();
    }
}
