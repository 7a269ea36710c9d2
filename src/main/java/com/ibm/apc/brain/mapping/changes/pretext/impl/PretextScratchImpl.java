/*
 * Pretext labelled SCRATCH, with its own ID from the creator.
 */
package com.ibm.apc.brain.mapping.changes.pretext.impl;

import com.ibm.apc.placemap.names.creators.NameCreators;

/** Changes tried and then thrown away. */
public class PretextScratchImpl extends PretextImpl {
    private static final long serialVersionUID = 1L;

    public PretextScratchImpl(NameCreators.IDCreator ids) {
        super(ids, "SCRATCH");
    }
}
