package com.ibm.apc.placemap.changes.pretext;

import com.ibm.apc.placemap.changes.change.Change;

import java.io.Serializable;
import java.util.Collection;

/** The reason for a set of changes, e.g. "PERFORMANCE" or "MIN_OVERALL". */
public interface Pretext extends Serializable {
    String getPretext();

    /**
     * The ID each added change carries in Change.getPretextID.
     */
    long getPretextID();

    void addChange(Change c);

    void removeChange(Change c);

    /**
     * Changes filed under this reason, in no stated order.
     */
    Collection<Change> getChanges();
}
