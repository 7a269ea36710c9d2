package com.ibm.son.util;

import java.io.ByteArrayOutputStream;

/** A byte array stream that writes into a given buffer after its first offset bytes (a header) and grows as needed. */
public class BufferOutputStream extends ByteArrayOutputStream
{
    public BufferOutputStream(byte[] buf, int offset)
    {
        // Size 0 avoids allocating an array that the given buffer replaces at once.
        super(0);
        this.buf = buf;
        // The first offset bytes stay in buf and are part of toByteArray.
        this.count = offset;
    }

    /** Drops everything written after the first size bytes. */
    void truncate(int size)
    {
        // Only moves the write position back. The bytes before size are kept.
        count = size;
    }
}
