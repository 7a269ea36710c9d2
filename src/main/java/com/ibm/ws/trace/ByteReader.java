package com.ibm.ws.trace;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.InputStream;

/**
 * Reads the big-endian values that a Buffer holds, from a trace file or stream.
 */
public class ByteReader extends DataInputStream {

    public ByteReader(InputStream in) {
        // Buffered, since DataInputStream reads each value a few bytes at a time.
        super(new BufferedInputStream(in));
    }
}
