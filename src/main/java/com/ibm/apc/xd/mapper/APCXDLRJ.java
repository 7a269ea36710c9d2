package com.ibm.apc.xd.mapper;

import com.ibm.apc.helpers.subscriber.APCArtefact;
import com.ibm.ws.xd.placement.bizgrid.JobForPlacement;

/**
 * Anything that cares about LRJ instance attributes should use an implementation of
 * this interface.
 */
public interface APCXDLRJ extends APCArtefact, Comparable<APCXDLRJ>
{
    // GTW getters
    // ===========

    public abstract String getFullName();


    /**
     * The job for placement behind this LRJ.
     */
    public abstract JobForPlacement getJFP();


    /**
     * The override is given in megabytes.
     */
    public abstract int getInitialSizeOverrideMB();

} // public interface APCXDLRJ extends APCArtefact, Comparable<APCXDLRJ>
