/*
 * Base of change records that holds the ID of the pretext a change belongs to;
 * PretextImpl.addChange sets it.
 */
package com.ibm.apc.brain.mapping.changes.change.impl;

import com.ibm.apc.placemap.changes.change.Change;
import com.ibm.apc.placemap.names.creators.NameCreators;

/** The pretext a change belongs to. */
public abstract class ChangeAbstractImpl implements Change {
    private static final long serialVersionUID = 1L;
    /**
     * Stays 0 until setPretextID is called.
     */
    private long pretextID;

    protected ChangeAbstractImpl(NameCreators.IDCreator ids) {
    }

    public long getPretextID() {
        return pretextID;
    }

    public void setPretextID(long id) {
        pretextID = id;
    }
}
