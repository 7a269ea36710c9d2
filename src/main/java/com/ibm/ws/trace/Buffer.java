package com.ibm.ws.trace;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * The bytes of the records a context writes, held in blocks taken from and given back to the
 * manager's pools.
 */
public class Buffer extends OutputStream {
    /**
     * For example, 2500 bytes take three blocks, the last using 452.
     */
    static final int BLOCK_SIZE = 1024;

    private final TrManagerImpl mgr;
    private final ArrayList<Block> blocks = new ArrayList<Block>();
    private int size;
    /** Encodes values into this buffer. */
    final DataOutputStream data = new DataOutputStream(this);

    public Buffer(TrManagerImpl mgr) {
        this.mgr = mgr;
    }

    public void write(int b) {
        Block last = blocks.isEmpty() ? null : blocks.get(blocks.size() - 1);
        // A block is added only when the last one is full, so only the last can be partly filled;
        // truncate relies on that.
        if (last == null || last.used == BLOCK_SIZE) {
            last = mgr.obtainBufferBlock();
            blocks.add(last);
        }
        last.bytes[last.used++] = (byte) b;
        size++;
    }

    public int size() {
        return size;
    }

    /** Drops the bytes after the first newSize ones. */
    void truncate(int newSize) {
        while (size > newSize) {
            Block last = blocks.get(blocks.size() - 1);
            // Drops from the tail, a block at a time. For example, truncating 2500 to 1000 drops
            // 452 bytes and releases that block, drops 1024 and releases that one, then drops 24
            // from the first.
            int drop = Math.min(last.used, size - newSize);
            last.used -= drop;
            size -= drop;
            if (last.used == 0) {
                blocks.remove(blocks.size() - 1);
                mgr.release(last);
            }
        }
    }

    void writeTo(OutputStream out) throws IOException {
        for (Block block : blocks) {
            out.write(block.bytes, 0, block.used);
        }
    }

    /** Gives the blocks and then this buffer back to the manager; the buffer must not be used after. */
    void release() {
        // Every block is returned before the buffer itself.
        truncate(0);
        mgr.release(this);
    }

    public static class Block {
        final byte[] bytes = new byte[BLOCK_SIZE];
        int used;

        public Block(TrManagerImpl mgr) {
        }

        void reset() {
            used = 0;
        }
    }
}
