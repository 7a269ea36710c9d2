package com.ibm.ws.xd.placement.bizgrid;

import java.util.Comparator;
import java.util.List;

/** The jobs waiting for or holding a place, in their order of importance. */
public interface SortableJobListProvider {

    /** A snapshot of the jobs and their order. */
    interface SortableJobList {
        Comparator<JobForPlacement> getComparator();

        List<JobForPlacement> getJobList();
    }

    /**
     * Each call gives its own snapshot, which does not follow later changes to the jobs.
     */
    SortableJobList getJobList();

    /**
     * An acceptor hears only of changes made after it registers.
     */
    void registerUpdateAcceptor(SortableJobListUpdateAcceptor acceptor);

    void deregisterUpdateAcceptor(SortableJobListUpdateAcceptor acceptor);
}
