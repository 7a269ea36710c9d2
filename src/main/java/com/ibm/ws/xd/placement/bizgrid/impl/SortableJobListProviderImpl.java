/*
 * Holds this process's jobs by id and tells the registered acceptors of each change. The executor
 * reads a job with getJob and writes back copies through jobsChanged or jobsRemoved, while
 * getJobList hands out a sorted snapshot. The map is read and written under the instance lock, and
 * acceptors are called only after that lock is released.
 */
package com.ibm.ws.xd.placement.bizgrid.impl;

import com.ibm.ws.xd.placement.bizgrid.JobForPlacement;
import com.ibm.ws.xd.placement.bizgrid.SortableJobListProvider;
import com.ibm.ws.xd.placement.bizgrid.SortableJobListUpdateAcceptor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** The jobs of this process, in the order of a JobComparator; acceptors hear of every change. */
public class SortableJobListProviderImpl implements SortableJobListProvider {
    private static final SortableJobListProviderImpl instance = new SortableJobListProviderImpl();
    /**
     * Keyed by job id, so a changed job replaces the earlier one with the same id; the order here
     * does not matter, since getJobList sorts.
     */
    private final Map<String, JobForPlacement> jobs = new LinkedHashMap<String, JobForPlacement>();
    /**
     * Adding and removing acceptors needs no lock, and each notification loop walks a snapshot, so
     * an acceptor may deregister while it is being told.
     */
    private final List<SortableJobListUpdateAcceptor> acceptors = new CopyOnWriteArrayList<SortableJobListUpdateAcceptor>();
    private final Comparator<JobForPlacement> comparator = new JobComparator();

    public static SortableJobListProviderImpl getInstance() {
        return instance;
    }

    public synchronized SortableJobList getJobList() {
        // The copy is sorted at call time, so later changes do not show in a list already handed
        // out.
        final List<JobForPlacement> list = new ArrayList<JobForPlacement>(jobs.values());
        Collections.sort(list, comparator);
        return new SortableJobList() {
            public Comparator<JobForPlacement> getComparator() { return comparator; }
            public List<JobForPlacement> getJobList() { return list; }
        };
    }

    public void registerUpdateAcceptor(SortableJobListUpdateAcceptor acceptor) {
        acceptors.add(acceptor);
    }

    public void deregisterUpdateAcceptor(SortableJobListUpdateAcceptor acceptor) {
        acceptors.remove(acceptor);
    }

    synchronized JobForPlacement getJob(String jobID) {
        return jobs.get(jobID);
    }

    /** Records new or changed jobs and tells the acceptors. */
    public void jobsChanged(List<JobForPlacement> changed) {
        synchronized (this) {
            for (JobForPlacement j : changed) {
                jobs.put(j.getJobID(), j);
            }
        }
        for (SortableJobListUpdateAcceptor a : acceptors) {
            a.pushChangedJobs(changed);
        }
    }

    /** Forgets jobs and tells the acceptors. */
    public void jobsRemoved(List<String> jobIDs) {
        synchronized (this) {
            // Ids the map does not hold are ignored here, yet acceptors are still told of every id
            // in the list.
            jobs.keySet().removeAll(jobIDs);
        }
        for (SortableJobListUpdateAcceptor a : acceptors) {
            a.pushRemovedJobs(jobIDs);
        }
    }
}
