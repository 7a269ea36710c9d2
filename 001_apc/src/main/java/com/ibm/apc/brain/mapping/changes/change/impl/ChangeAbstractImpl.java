package com.ibm.apc.brain.mapping.changes.change.impl;

import com.ibm.apc.placemap.changes.change.Change;
import com.ibm.apc.placemap.names.creators.NameCreators;

/** Identity of a change and the pretext it belongs to. */
public abstract class ChangeAbstractImpl implements Change {
    private static final long serialVersionUID = 1L;
    private final long changeID;
    private long pretextID;

    protected ChangeAbstractImpl(NameCreators.IDCreator ids) {
        changeID = ids.nextID();
    }

    public long getChangeID() {
        return changeID;
    }

    public long getPretextID() {
        return pretextID;
    }

    public void setPretextID(long id) {
        pretextID = id;
    }
}
