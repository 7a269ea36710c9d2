package com.ibm.apc.brain.mapping.application;

import com.ibm.apc.placemap.artefacts.Appl;

/** An application seen by the placement algorithms. */
public interface ApplWrapper extends Appl {
    /**
     * The wrapped application.
     */
    Appl getInside();
}
