/*
 * Groups changes under one reason and one ID drawn from the creator. Every change added through
 * addChange is stamped with that ID.
 */
package com.ibm.apc.brain.mapping.changes.pretext.impl;

import com.ibm.apc.placemap.changes.change.Change;
import com.ibm.apc.placemap.changes.pretext.Pretext;
import com.ibm.apc.placemap.names.creators.NameCreators;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** A reason and the changes made for it. */
public class PretextImpl implements Pretext {
    private static final long serialVersionUID = 1L;
    private final long id;
    private final String pretext;
    private final List<Change> changes = new ArrayList<Change>();

    public PretextImpl(NameCreators.IDCreator ids, String pretext) {
        // Each pretext takes a fresh ID from the creator at construction.
        this.id = ids.nextID();
        this.pretext = pretext;
    }

    public String getPretext() { return pretext; }
    public long getPretextID() { return id; }

    public void addChange(Change c) {
        // The change is stamped before it is listed. removeChange does not reset the stamp.
        c.setPretextID(id);
        changes.add(c);
    }

    public void removeChange(Change c) {
        changes.remove(c);
    }

    public Collection<Change> getChanges() {
        // Returns the live list in the order the changes were added.
        return changes;
    }

    public String toString() {
        return pretext + "#" + id + changes;
    }
}
