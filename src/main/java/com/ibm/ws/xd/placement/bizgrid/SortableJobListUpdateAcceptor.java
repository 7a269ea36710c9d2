package com.ibm.ws.xd.placement.bizgrid;

import java.util.List;

/** Told of jobs that are new or changed, and of jobs gone. */
public interface SortableJobListUpdateAcceptor {
    void pushChangedJobs(List<JobForPlacement> changedJobs);

    /**
     * Removed jobs are named by job id only, not by the job object.
     */
    void pushRemovedJobs(List<String> jobIds);
}
