package com.ibm.wsmm.grm.model;

import com.ibm.wsmm.grm.comm.UtilityFunctionSerializable;
import com.ibm.wsmm.log.Logger;

import java.util.Arrays;

/**
 * The utility of a module's cluster as a function of the CPU power allocated to it. The power
 * the module uses now (tier1power) gives its flows their current seats; an allocation a scales
 * every flow's seats by a / tier1power, and the cluster's utility is that of its worst-off flow.
 * More than (1 + marginHi) times the current power adds nothing, and the allocation asked for
 * a utility is never below (1 - marginLo) times the current power.
 */
public class ClusterUtility implements UtilityFunctionSerializable {

    private static final long serialVersionUID = 1L;

    private final String modName;

    private final ClusterMemberData[] members;

    private final float marginLo, marginHi, tier1power, utility;

    public ClusterUtility(String modName, ClusterMemberData[] members, float marginLo, float marginHi,
            float tier1power, float utility, Logger logger) {
        this.modName = modName;
        this.members = members;
        this.marginLo = Math.max(0, Math.min(marginLo, 1));
        // marginHi is capped at 1, so getMaxAllocation never asks a member for a scale past its
        // last sample.
        this.marginHi = Math.max(0, Math.min(marginHi, ClusterMemberData.MAX_SCALE - 1));
        this.tier1power = tier1power;
        this.utility = utility;
        // The check avoids building the toString text when debug logging is off.
        if (logger.isDebugEnabled()) {
            logger.debug("New " + this);
        }
    }

    public float getMaxAllocation() {
        return (1 + marginHi) * tier1power;
    }

    public float getUtility(float allocation) {
        // Without power in use there is no scale to go by; the seen utility stands.
        if (tier1power <= 0 || members.length == 0) return utility;
        // Allocations above the maximum are capped. A member clamps a negative scale to 0.
        float scale = Math.min(allocation, getMaxAllocation()) / tier1power;
        // Starts high so the loop keeps the smallest member utility.
        float u = Float.MAX_VALUE;
        for (ClusterMemberData m : members) {
            u = Math.min(u, m.getUtility(scale));
        }
        return u;
    }

    public float getAllocation(float u) {
        // With tier1power 10, marginLo 0.2 and marginHi 0.5, the search runs from lo 8 to hi 15.
        float lo = (1 - marginLo) * tier1power, hi = getMaxAllocation();
        if (getUtility(lo) >= u) return lo;
        if (getUtility(hi) < u) return hi;
        // More seats do not make a flow worse off, so bisect for the least allocation reaching u.
        for (int i = 0; i < 30; i++) {
            float mid = (lo + hi) / 2;
            if (getUtility(mid) >= u) hi = mid; else lo = mid;
        }
        // Returns hi, the end known to reach u, rather than the midpoint.
        return hi;
    }

    public String toString() {
        return "{ClusterUtility " + modName + ": power=" + tier1power + ", utility=" + utility + ", marginLo=" + marginLo
                + ", marginHi=" + marginHi + ", members=" + Arrays.toString(members) + "}";
    }
}
