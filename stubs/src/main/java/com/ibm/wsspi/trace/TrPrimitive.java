// Stand-in for the application server's trace SPI: the value types of trace fields and how they are encoded.
package com.ibm.wsspi.trace;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public enum TrPrimitive {
    Int {
        public Object readSingleValue(DataInput in, TrTypeDescriptor td) throws IOException {
            return in.readInt();
        }

        public void write(DataOutput out, Object value) throws IOException {
            out.writeInt(((Number) value).intValue());
        }
    },
    Long {
        public Object readSingleValue(DataInput in, TrTypeDescriptor td) throws IOException {
            return in.readLong();
        }

        public void write(DataOutput out, Object value) throws IOException {
            out.writeLong(((Number) value).longValue());
        }
    },
    Float {
        public Object readSingleValue(DataInput in, TrTypeDescriptor td) throws IOException {
            return in.readFloat();
        }

        public void write(DataOutput out, Object value) throws IOException {
            out.writeFloat(((Number) value).floatValue());
        }
    },
    /** Length-prefixed UTF-8; length -1 stands for null. */
    String {
        public Object readSingleValue(DataInput in, TrTypeDescriptor td) throws IOException {
            int length = in.readInt();
            if (length < -1) {
                throw new IOException("bad string length " + length + " for " + td);
            }
            if (length == -1) {
                return null;
            }
            byte[] bytes = new byte[length];
            in.readFully(bytes);
            return new java.lang.String(bytes, StandardCharsets.UTF_8);
        }

        public void write(DataOutput out, Object value) throws IOException {
            if (value == null) {
                out.writeInt(-1);
                return;
            }
            byte[] bytes = value.toString().getBytes(StandardCharsets.UTF_8);
            out.writeInt(bytes.length);
            out.write(bytes);
        }
    },
    /** Milliseconds since the epoch. */
    Time {
        public Object readSingleValue(DataInput in, TrTypeDescriptor td) throws IOException {
            return new TrTime(in.readLong());
        }

        public void write(DataOutput out, Object value) throws IOException {
            out.writeLong(((Number) value).longValue());
        }
    };

    /** td is the descriptor being read, or null outside a field. */
    public abstract Object readSingleValue(DataInput in, TrTypeDescriptor td) throws IOException;

    public abstract void write(DataOutput out, Object value) throws IOException;

    public int readInt(DataInput in) throws IOException {
        return in.readInt();
    }
}
