package com.ibm.apc.algorithms.packer.impl;

/**
 * Packs units of demand onto the instances of modules that run in a tree of containers
 * (physical machines hosting virtual machines and nodes). A unit has one row of resource
 * demands per tier, each for one module. A tier fits on an instance of its module when the
 * instance stays within its thickness and every container from the instance's one up to the
 * root stays within limit * threshold of each resource (counting its under- and overheads), a
 * virtual machine also within rhomax of its root machine's limit. canPack tries a unit, putting
 * each tier on the instance with the most CPU room left; packLast commits the last unit that fit.
 */
public class VirtualizationPacker {

    protected final int[][] guests;
    protected final int[] host;
    protected final float[][] limit, rhomin, rhomax, overheads, underheads, threshold;
    protected final int[][] placement;
    protected final float[][][] thickness;

    /** Resource use per container, committed. */
    protected final float[][] usage;

    /** Load per module, instance and resource, committed. */
    protected final float[][][] clusterLoadPlacement;

    /** Units packed per module and instance. */
    protected final float[][] allocation;

    private float[][] lastDemand;
    private int[] lastModule, lastInstance;

    public VirtualizationPacker(int[][] guests, int[] host, float[][] limit, float[][] rhomin, float[][] rhomax,
            float[][] overheads, float[][] underheads, int[][] placement, float[][][] thickness, float[][] threshold) {
        this.guests = guests;
        this.host = host;
        this.limit = limit;
        this.rhomin = rhomin;
        this.rhomax = rhomax;
        this.overheads = overheads;
        this.underheads = underheads;
        this.placement = placement;
        this.thickness = thickness;
        this.threshold = threshold;
        // A root's usage starts at its over- and underheads only.
        usage = new float[limit.length][];
        for (int c = 0; c < limit.length; c++) {
            usage[c] = new float[limit[c].length];
            for (int r = 0; r < limit[c].length; r++) {
                // A virtual machine's reserved minimum counts as used on it.
                usage[c][r] = overheads[c][r] + underheads[c][r] + (host[c] >= 0 ? rhomin[c][r] * limit[root(c)][r] : 0);
            }
        }
        clusterLoadPlacement = new float[placement.length][][];
        allocation = new float[placement.length][];
        for (int m = 0; m < placement.length; m++) {
            // The resource count comes from the module's first instance; a module without
            // instances gets none.
            clusterLoadPlacement[m] = new float[placement[m].length][thickness[m].length > 0 ? thickness[m][0].length : 0];
            allocation[m] = new float[placement[m].length];
        }
    }

    private int root(int c) {
        while (host[c] >= 0) c = host[c];
        return c;
    }

    /** Room for resource r on instance k of module m, given the extra use already planned. */
    private float room(int m, int k, int r, float[][] planned, float[][][] plannedLoad) {
        // Starts from what the instance's thickness still allows.
        float room = thickness[m][k][r] - clusterLoadPlacement[m][k][r] - plannedLoad[m][k][r];
        // Walks from the instance's container up to its root; the room is the least found on the
        // way.
        for (int c = placement[m][k]; c >= 0; c = host[c]) {
            float used = usage[c][r] + planned[c][r];
            // A limit of zero or less sets no cap. Example: limit 10, threshold 0.8, used 5 leave
            // 3.
            if (limit[c][r] > 0) room = Math.min(room, limit[c][r] * threshold[c][r] - used);
            // Only non-roots, and only when rhomax is positive.
            if (host[c] >= 0 && rhomax[c][r] > 0) room = Math.min(room, rhomax[c][r] * limit[root(c)][r] - used);
        }
        return room;
    }

    /** Whether one unit with the given demand per tier (rows) on the given modules fits now. */
    public boolean canPack(float[][] demand, int[] module) {
        // All containers are assumed to have the resource count of container 0.
        float[][] planned = new float[limit.length][limit.length > 0 ? limit[0].length : 0];
        float[][][] plannedLoad = new float[placement.length][][];
        for (int m = 0; m < placement.length; m++) plannedLoad[m] = new float[placement[m].length][planned.length > 0 ? planned[0].length : 0];
        int[] instance = new int[demand.length];
        for (int i = 0; i < demand.length; i++) {
            int m = module[i], best = -1;
            float bestRoom = -1;
            // A module index out of range finds no instance, so the unit does not fit.
            for (int k = 0; m >= 0 && m < placement.length && k < placement[m].length; k++) {
                boolean fits = true;
                for (int r = 0; r < demand[i].length && fits; r++) fits = room(m, k, r, planned, plannedLoad) >= demand[i][r];
                float cpuRoom = room(m, k, 0, planned, plannedLoad);
                // Every resource must fit, but CPU room decides; on equal room the earlier
                // instance stays.
                if (fits && cpuRoom > bestRoom) { best = k; bestRoom = cpuRoom; }
            }
            if (best < 0) return false;
            instance[i] = best;
            for (int r = 0; r < demand[i].length; r++) {
                plannedLoad[m][best][r] += demand[i][r];
                // Planned use is recorded at once so later tiers of this unit, even on the same
                // instance, see it.
                for (int c = placement[m][best]; c >= 0; c = host[c]) planned[c][r] += demand[i][r];
            }
        }
        // The arrays are kept by reference, not copied. A failed canPack returns before this and
        // leaves the previous plan for packLast.
        lastDemand = demand;
        lastModule = module;
        lastInstance = instance;
        return true;
    }

    /** Commits the unit of the last successful canPack. */
    public void packLast() {
        // Calling packLast twice, or before any successful canPack, throws.
        if (lastDemand == null) throw new IllegalStateException("nothing to pack");
        for (int i = 0; i < lastDemand.length; i++) {
            int m = lastModule[i], k = lastInstance[i];
            // Counts one unit per tier placed on the instance.
            allocation[m][k] += 1;
            for (int r = 0; r < lastDemand[i].length; r++) {
                clusterLoadPlacement[m][k][r] += lastDemand[i][r];
                for (int c = placement[m][k]; c >= 0; c = host[c]) usage[c][r] += lastDemand[i][r];
            }
        }
        // Cleared so the same unit cannot be committed twice.
        lastDemand = null;
    }
}
