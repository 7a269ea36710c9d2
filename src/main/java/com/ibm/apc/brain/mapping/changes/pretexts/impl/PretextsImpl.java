/*
 * Holds pretexts in the order they were added, looks them up by ID, and flattens their changes
 * into one list.
 */
package com.ibm.apc.brain.mapping.changes.pretexts.impl;

import com.ibm.apc.placemap.changes.change.Change;
import com.ibm.apc.placemap.changes.pretext.Pretext;
import com.ibm.apc.placemap.changes.pretexts.Pretexts;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PretextsImpl implements Pretexts {
    private static final long serialVersionUID = 1L;
    private final List<Pretext> pretexts = new ArrayList<Pretext>();

    public void add(Pretext p) {
        pretexts.add(p);
    }

    public Collection<Pretext> getPretexts() {
        return pretexts;
    }

    public Pretext getPretextByID(long id) {
        for (Pretext p : pretexts) {
            // Linear search; the first pretext with a matching ID wins, and null is returned if
            // none matches.
            if (p.getPretextID() == id) {
                return p;
            }
        }
        return null;
    }

    public Collection<Change> getAllChangesInAllPretexts() {
        // Builds a fresh list: pretexts in the order they were added, and each pretext's changes
        // in its own order.
        List<Change> all = new ArrayList<Change>();
        for (Pretext p : pretexts) {
            all.addAll(p.getChanges());
        }
        return all;
    }

    public String toString() {
        return pretexts.toString();
    }
}
