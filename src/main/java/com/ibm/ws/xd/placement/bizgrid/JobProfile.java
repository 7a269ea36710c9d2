package com.ibm.ws.xd.placement.bizgrid;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** What a job needs in each of its stages. */
public class JobProfile implements Serializable {
    private static final long serialVersionUID = 1L;

    /** One stage: its processor and memory (MB) needs. */
    public static class Stage implements Serializable {
        private static final long serialVersionUID = 1L;
        private final float cpu, memory;

        public Stage(float cpu, float memory) {
            this.cpu = cpu;
            this.memory = memory;
        }

        public float getCpu() { return cpu; }
        public float getMemory() { return memory; }
    }

    private final List<Stage> stages = new ArrayList<Stage>();

    /**
     * The stages are copied into this profile's own list, so later changes to the caller's list do
     * not reach it. A null list throws NullPointerException.
     */
    public JobProfile(List<Stage> stages) {
        this.stages.addAll(stages);
    }

    /**
     * This returns the internal list itself, so changes made through it alter the profile.
     */
    public List<Stage> getJobStages() {
        return stages;
    }
}
