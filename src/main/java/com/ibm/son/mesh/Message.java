package com.ibm.son.mesh;

import com.ibm.son.util.Util;

import java.io.Serializable;

/** A message between peers; its type selects the protocol layer that handles it. */
public class Message implements Serializable
{
    private static final long serialVersionUID = 1L;

    public final int type;
    /**
     * Random per instance; two messages share an id only by chance.
     */
    public long ID = Util.random.nextLong();
    /**
     * Not serialized, so a received message always starts unprocessed.
     */
    private transient boolean processed;

    public Message(int type)
    {
        this.type = type;
    }

    public void markProcessed()
    {
        processed = true;
    }

    public boolean isProcessed()
    {
        return processed;
    }

    /** A forwarded message gets a new id. */
    public void renewID()
    {
        ID = Util.random.nextLong();
    }

    public String toString()
    {
        return getClass().getSimpleName() + "[type=" + type + ", ID=" + ID + "]";
    }
}
