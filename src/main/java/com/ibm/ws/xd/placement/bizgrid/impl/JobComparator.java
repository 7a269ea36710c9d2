/*
 * Orders running jobs first, then by job id in String order: a running "b" comes before a
 * non-running "a", and "a" comes before "b" when both run.
 */
package com.ibm.ws.xd.placement.bizgrid.impl;

import com.ibm.ws.xd.placement.bizgrid.JobForPlacement;

import java.io.Serializable;
import java.util.Comparator;

/** Running jobs first, then by job id. */
public class JobComparator implements Comparator<JobForPlacement>, Serializable {
    private static final long serialVersionUID = 1L;

    public int compare(JobForPlacement a, JobForPlacement b) {
        if (a.isRunning() != b.isRunning()) {
            return a.isRunning() ? -1 : 1;
        }
        return a.getJobID().compareTo(b.getJobID());
    }
}
