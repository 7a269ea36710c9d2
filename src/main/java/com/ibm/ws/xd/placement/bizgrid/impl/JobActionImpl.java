/*
 * An immutable job action. It holds the verb, the job, and where the job runs, plus the target
 * node and container for migrations or the resource type and amount for resource control. The
 * executor reads only the fields that match the verb.
 */
package com.ibm.ws.xd.placement.bizgrid.impl;

import com.ibm.ws.xd.placement.bizgrid.JobActionExecutor;
import com.ibm.ws.xd.placement.bizgrid.JobForPlacement;

public class JobActionImpl implements JobActionExecutor.JobAction {
    private final Verb verb;
    private final String jobID, cellName, nodeName, containerName, toNode, toContainer;
    private final JobForPlacement.ResourceType resourceType;
    private final float resourceAmount;

    /**
     * For verbs without a target or a resource, the resource type and the migration node and
     * container are null and the amount is -1.
     */
    public JobActionImpl(Verb verb, String jobID, String cellName, String nodeName, String containerName) {
        this(verb, jobID, cellName, nodeName, containerName, null, -1, null, null);
    }

    public JobActionImpl(Verb verb, String jobID, String cellName, String nodeName, String containerName,
            JobForPlacement.ResourceType resourceType, float resourceAmount, String toNode, String toContainer) {
        this.verb = verb;
        this.jobID = jobID;
        this.cellName = cellName;
        this.nodeName = nodeName;
        this.containerName = containerName;
        this.resourceType = resourceType;
        this.resourceAmount = resourceAmount;
        this.toNode = toNode;
        this.toContainer = toContainer;
    }

    public Verb getVerb() { return verb; }
    public String getJobID() { return jobID; }
    public String getCellName() { return cellName; }
    public String getNodeName() { return nodeName; }
    public String getContainerName() { return containerName; }
    public String getNameOfNodeToMigrateTo() { return toNode; }
    public String getNameOfContainerToMigrateTo() { return toContainer; }
    public JobForPlacement.ResourceType getResourceType() { return resourceType; }
    public float getResourceAmount() { return resourceAmount; }

    public String toString() {
        return verb + " " + jobID + " @" + nodeName + "/" + containerName
                + (null == toNode ? "" : " -> " + toNode + "/" + toContainer)
                + (null == resourceType ? "" : " " + resourceType + "=" + resourceAmount);
    }
}
