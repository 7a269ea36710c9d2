package com.ibm.apc.algorithms;

/**
 * The arrays a load distribution works on. Containers are numbered: guests[c] are the containers
 * inside c, host[c] the one holding it (-1 for a root, i.e. a machine), limit[c][r] what a root
 * has left of resource r. Groups i, applications j and placements k: placement[i][j][k] is the
 * container holding the application's k-th placement, thickness[i][j][k][r] the most load it can
 * take there. For each utility level l: minAllocForAppl[l][i][j] is the least load giving
 * application j the level's utility, maxAllocForAppl[i][j] the most it can use.
 */
public class LoadDistributionInput {
    protected static final float EPSILON = 0.001f;

    protected float[] targetUtilities;
    protected int noRoots;
    protected int[] rootIndices;
    protected int[][] guests;
    protected int[] host;
    protected float[][] limit, rhomin, rhomax, overhead, underhead, threshold;
    protected int[][][] placement;
    protected float[][][][] thickness, minAlloc;
    protected float[][][] minAllocForAppl;
    protected float[][] avgAllocForGroup, maxAllocForAppl;

    /**
     * The load of each placement: every application gets the least load of the highest utility
     * level that fits in all, and then what more it can use while room is left. A placement is
     * filled up to its thickness, the roomiest machine first.
     */
    public float[][][][] computeOptimalLoadDistribution() {
        // Levels are tried from the last index down, and the first level whose minimum loads all
        // fit is returned.
        for (int l = targetUtilities.length - 1; l >= 0; l--) {
            // Room is rebuilt for every level, so a failed level leaves nothing behind.
            float[] room = new float[host.length];
            for (int c = 0; c < host.length; c++) {
                // Only roots get room, from resource 0 floored at zero; a placement draws on its
                // root's room.
                room[c] = host[c] < 0 ? Math.max(0, limit[c][0]) : 0;
            }
            float[][][][] load = newLoad();
            if (pour(load, room, minAllocForAppl[l], true)) {
                // The result is ignored: this only tops up toward the maximum with what the
                // minimums left.
                pour(load, room, maxAllocForAppl, false);
                return load;
            }
        }
        // When no level fits, every placement gets zero load.
        return newLoad();
    }

    private float[][][][] newLoad() {
        float[][][][] load = new float[placement.length][][][];
        for (int i = 0; i < placement.length; i++) {
            load[i] = new float[placement[i].length][][];
            for (int j = 0; j < placement[i].length; j++) {
                // One slot per placement; only resource 0 is distributed.
                load[i][j] = new float[placement[i][j].length][1];
            }
        }
        return load;
    }

    private int root(int c) {
        while (host[c] >= 0) {
            c = host[c];
        }
        return c;
    }

    /** Raises each application's total load to want[i][j]; false if some did not fit. */
    private boolean pour(float[][][][] load, float[] room, float[][] want, boolean mustFit) {
        boolean fits = true;
        for (int i = 0; i < placement.length; i++) {
            for (int j = 0; j < placement[i].length; j++) {
                float left = want[i][j];
                for (int k = 0; k < placement[i][j].length; k++) {
                    // want is a total, so load already poured counts against it and a second pour
                    // adds only the difference.
                    left -= load[i][j][k][0];
                }
                // Example: want 5, thicknesses 3 and 4 on roots with room 10 and 2 give 3, then 2.
                while (left > EPSILON) {
                    int best = -1;
                    float bestTake = 0;
                    for (int k = 0; k < placement[i][j].length; k++) {
                        float take = Math.min(thickness[i][j][k][0] - load[i][j][k][0], room[root(placement[i][j][k])]);
                        // A placement must beat the best by more than EPSILON; on near ties the
                        // lower k wins.
                        if (take > bestTake + EPSILON) {
                            best = k;
                            bestTake = take;
                        }
                    }
                    // No placement has room left, so the shortfall stays in left.
                    if (best < 0) {
                        break;
                    }
                    float take = Math.min(left, bestTake);
                    load[i][j][best][0] += take;
                    room[root(placement[i][j][best])] -= take;
                    left -= take;
                }
                if (left > EPSILON && mustFit) {
                    fits = false;
                }
            }
        }
        return fits;
    }
}
