package com.ibm.apc.placemap.changes.pretexts;

import com.ibm.apc.placemap.changes.change.Change;
import com.ibm.apc.placemap.changes.pretext.Pretext;

import java.io.Serializable;
import java.util.Collection;

/** All the reasons of one placement, in the order they were given. */
public interface Pretexts extends Serializable {
    void add(Pretext p);

    Collection<Pretext> getPretexts();

    /**
     * Looked up by the ID that changes hold; a change not yet added holds 0.
     */
    Pretext getPretextByID(long id);

    Collection<Change> getAllChangesInAllPretexts();
}
