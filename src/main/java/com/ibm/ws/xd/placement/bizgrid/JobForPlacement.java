/*
 * Holds a long-running job's placement data. Identity, profile, utility function and capability
 * flags are fixed at construction. State, permitted nodes, last node and container, and
 * per-resource limits can change later. clone gives a copy with its own permitted-node list and
 * constraint map, while the profile, utility function and permittedContainers list stay shared
 * with the original. Capacity needs come from the profile's first stage.
 */
package com.ibm.ws.xd.placement.bizgrid;

import com.ibm.ws.xd.placement.interfaces.UtilityFunction;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/** A long-running job as placement sees it: what it needs, where it may and did run, and its state. */
public class JobForPlacement implements Cloneable, Serializable {
    private static final long serialVersionUID = 1L;

    public enum JobForPlacementState { QUEUED, RUNNING, SUSPENDED, ENDED }

    public enum ResourceType { CPU, MEMORY }

    private final String jobID;
    private final String classID;
    private final JobProfile jobProfile;
    private final UtilityFunction utilityFunction;
    private final boolean migratable, movableAfterSuspend, suspendable, resourceControllable;
    /**
     * A new job starts QUEUED, and only setState changes it.
     */
    private JobForPlacementState state = JobForPlacementState.QUEUED;
    /**
     * Filled by copying in the constructor and replaced by a new copy in setPermittedNodes, so the
     * caller's collection is never stored. getPermittedNodes, however, hands out this live list.
     */
    private List<String> permittedNodes = new ArrayList<String>();
    /**
     * Unlike permittedNodes, this list is stored by reference and may be null, meaning any
     * container in the cell.
     */
    private List<String> permittedContainers;
    private String lastNode, lastContainer;
    /**
     * Limits per resource. A missing key means no limit was set, which getCurrentConstraint
     * reports as -1.
     */
    private Map<ResourceType, Float> constraints = new EnumMap<ResourceType, Float>(ResourceType.class);

    /**
     * @param permittedContainers the containers (servers, clusters) it may run in, or null for any in the cell
     */
    public JobForPlacement(String jobID, String classID, JobProfile jobProfile, UtilityFunction utilityFunction,
            List<String> permittedNodes, List<String> permittedContainers, boolean migratable,
            boolean movableAfterSuspend, boolean suspendable, boolean resourceControllable) {
        this.jobID = jobID;
        this.classID = classID;
        this.jobProfile = jobProfile;
        this.utilityFunction = utilityFunction;
        // addAll on a null permittedNodes throws NullPointerException, so this argument must not
        // be null.
        this.permittedNodes.addAll(permittedNodes);
        this.permittedContainers = permittedContainers;
        this.migratable = migratable;
        this.movableAfterSuspend = movableAfterSuspend;
        this.suspendable = suspendable;
        this.resourceControllable = resourceControllable;
    }

    public Object clone() {
        try {
            // super.clone copies fields shallowly. The two mutable collections are copied so that
            // changes on the clone do not show in the original.
            JobForPlacement c = (JobForPlacement) super.clone();
            c.permittedNodes = new ArrayList<String>(permittedNodes);
            c.constraints = new EnumMap<ResourceType, Float>(constraints);
            return c;
        } catch (CloneNotSupportedException e) {
            // Not reached in practice, because the class implements Cloneable.
            throw new IllegalStateException(e);
        }
    }

    public String getJobID() { return jobID; }
    public String getClassID() { return classID; }
    public JobProfile getJobProfile() { return jobProfile; }
    public UtilityFunction getUtilityFunction() { return utilityFunction; }
    public JobForPlacementState getState() { return state; }
    public void setState(JobForPlacementState s) { state = s; }
    public boolean isRunning() { return JobForPlacementState.RUNNING == state; }
    public List<String> getPermittedNodes() { return permittedNodes; }
    public void setPermittedNodes(Collection<String> nodes) { permittedNodes = new ArrayList<String>(nodes); }
    public List<String> getPermittedContainers() { return permittedContainers; }
    public String getLastNode() { return lastNode; }
    public void setLastNode(String node) { lastNode = node; }
    public String getLastContainer() { return lastContainer; }
    public void setLastContainer(String container) { lastContainer = container; }
    public boolean isMigratable() { return migratable; }
    public boolean isMovableAfterSuspend() { return movableAfterSuspend; }
    public boolean isSuspendable() { return suspendable; }
    public boolean isResourceControllable() { return resourceControllable; }

    /** The processor the job needs: that of its current stage. */
    public float getCPUCapacity() {
        // Treats the first stage as the current one, and a profile with no stages needs 0.
        // Example: stages (2.0 cpu, 512 MB) then (0.5, 128) give 2.0.
        return jobProfile.getJobStages().isEmpty() ? 0 : jobProfile.getJobStages().get(0).getCpu();
    }

    public float getMemoryCapacity() {
        // Same first-stage rule: the example profile above gives 512.
        return jobProfile.getJobStages().isEmpty() ? 0 : jobProfile.getJobStages().get(0).getMemory();
    }

    /** The limit last set on the resource, -1 when none. */
    public float getCurrentConstraint(ResourceType r) {
        Float f = constraints.get(r);
        // Unboxes the stored limit. With none stored, -1 separates "no limit" from a limit of 0.
        return null == f ? -1 : f;
    }

    public void setCurrentConstraint(ResourceType r, float amount) {
        // Replaces any earlier limit for that resource. Nothing removes an entry, so once a limit
        // is set, getCurrentConstraint no longer returns -1 for it.
        constraints.put(r, amount);
    }

    public String toString() {
        // Example: {job j1 RUNNING on nodeA/server1}. The location part is left out while lastNode
        // is null.
        return "{job " + jobID + " " + state + (null == lastNode ? "" : " on " + lastNode + "/" + lastContainer) + "}";
    }
}
