/*
 * Applies a batch of job actions to the shared job list. Each action's job is looked up by id,
 * copied and updated for its verb, then collected as changed, or, for STOP, collected as removed
 * by id. The changes are pushed to the list first and the removals after, so acceptors hear of
 * each kind once per batch.
 */
package com.ibm.ws.xd.placement.bizgrid.impl;

import com.ibm.ws.xd.placement.bizgrid.JobActionExecutor;
import com.ibm.ws.xd.placement.bizgrid.JobForPlacement;
import com.ibm.ws.xd.placement.bizgrid.JobForPlacement.JobForPlacementState;

import java.util.ArrayList;
import java.util.List;

/** Applies job actions to the jobs of the job list, which then tells its acceptors. */
public class JobActionExecutorImpl implements JobActionExecutor {
    private static final JobActionExecutorImpl instance = new JobActionExecutorImpl();

    public static JobActionExecutorImpl getInstance() {
        return instance;
    }

    public void executeJobActions(List<JobAction> actions) {
        SortableJobListProviderImpl jobs = SortableJobListProviderImpl.getInstance();
        List<JobForPlacement> changed = new ArrayList<JobForPlacement>();
        List<String> removed = new ArrayList<String>();
        for (JobAction a : actions) {
            JobForPlacement job = jobs.getJob(a.getJobID());
            // An unknown job id is skipped without error, and so is every action while the
            // placement mediator is inactive.
            if (null == job || !GAPMediator.getInstance().isActive()) {
                continue;
            }
            // The stored job is left alone; the updated copy replaces it only when jobsChanged
            // puts it under the same id.
            job = (JobForPlacement) job.clone();
            switch (a.getVerb()) {
            case START:
            case RESUME:
                job.setLastNode(a.getNodeName());
                job.setLastContainer(a.getContainerName());
                job.setState(JobForPlacementState.RUNNING);
                break;
            case MIGRATE:
            case MOVE_AND_RESUME:
                job.setLastNode(a.getNameOfNodeToMigrateTo());
                job.setLastContainer(a.getNameOfContainerToMigrateTo());
                job.setState(JobForPlacementState.RUNNING);
                break;
            case SUSPEND:
                job.setState(JobForPlacementState.SUSPENDED);
                break;
            case STOP:
                // A stopped job leaves the list, and continue keeps it out of the changed list.
                removed.add(job.getJobID());
                continue;
            case RESOURCE_CONTROL:
                job.setCurrentConstraint(a.getResourceType(), a.getResourceAmount());
                break;
            }
            changed.add(job);
        }
        // An empty list is not pushed, so acceptors are never called with nothing.
        if (!changed.isEmpty()) {
            jobs.jobsChanged(changed);
        }
        if (!removed.isEmpty()) {
            jobs.jobsRemoved(removed);
        }
    }
}
