package com.ibm.apc.placemap.names.creators;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicLong;

/** Hands out the identifiers and generated names of one map and the maps copied from it. */
public class NameCreators implements Serializable {
    private static final long serialVersionUID = 1L;

    /** Serial identifiers for changes and pretexts. */
    public static class IDCreator implements Serializable {
        private static final long serialVersionUID = 1L;
        private final AtomicLong next = new AtomicLong();

        public long nextID() {
            // The first ID is 1. AtomicLong keeps IDs distinct across threads.
            return next.incrementAndGet();
        }
    }

    private final IDCreator changeIDs = new IDCreator();
    /**
     * Instance names have a counter of their own, so handing out change IDs does not skip instance
     * numbers.
     */
    private final IDCreator instNames = new IDCreator();

    public IDCreator getChangeIDCreator() {
        return changeIDs;
    }

    /** A new instance name, e.g. "dc1#3". */
    public String createInstName(String base) {
        // The counter is shared by all bases. After two earlier names, "dc1" gives "dc1#3".
        return base + "#" + instNames.nextID();
    }
}
