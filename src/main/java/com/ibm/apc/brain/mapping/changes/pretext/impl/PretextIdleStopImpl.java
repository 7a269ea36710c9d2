package com.ibm.apc.brain.mapping.changes.pretext.impl;

import com.ibm.apc.placemap.names.creators.NameCreators;

/** Stops of instances idle for long enough (lazy start). */
public class PretextIdleStopImpl extends PretextImpl {
    private static final long serialVersionUID = 1L;

    /**
     * Every such pretext carries the label IDLE_STOP.
     */
    public PretextIdleStopImpl(NameCreators.IDCreator ids) {
        super(ids, "IDLE_STOP");
    }
}
