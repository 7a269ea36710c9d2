package com.ibm.ws.xd.placement.bizgrid;

import java.util.List;

/** Carries out placement's decisions on long-running jobs. */
public interface JobActionExecutor {

    /** One decision on one job. */
    interface JobAction {
        /**
         * The verb decides which of the getters below carry a value.
         */
        enum Verb { START, STOP, SUSPEND, RESUME, MIGRATE, MOVE_AND_RESUME, RESOURCE_CONTROL }

        Verb getVerb();

        String getJobID();

        String getCellName();

        String getNodeName();

        String getContainerName();

        /** For MIGRATE and MOVE_AND_RESUME. */
        String getNameOfNodeToMigrateTo();

        /**
         * For MIGRATE and MOVE_AND_RESUME, this is read together with the node to migrate to.
         */
        String getNameOfContainerToMigrateTo();

        /** For RESOURCE_CONTROL. */
        JobForPlacement.ResourceType getResourceType();

        /**
         * For RESOURCE_CONTROL, this is the amount of the resource given by getResourceType.
         */
        float getResourceAmount();
    }

    void executeJobActions(List<JobAction> actions);
}
