/*
 * Wraps an application group together with a placement map so that allocation and utility
 * questions can be answered for each application through that application's utility function.
 * Allocations are clamped to the range from zero to the application's maximum, and a group total
 * is the sum over its applications. Utilities are computed from each application's satisfied load,
 * which is read from the map for the driving load-dependent demand and cached per application. The
 * cache lives until resetInstanceRemoveSupport clears it, so changes to load in the map are seen
 * only after a reset.
 */
package com.ibm.apc.brain.mapping.applgroup;

import com.ibm.apc.brain.mapping.PlaceMapInside;
import com.ibm.apc.brain.utility.GroupUtility;
import com.ibm.apc.placemap.artefacts.Appl;
import com.ibm.apc.placemap.artefacts.ApplInstance;
import com.ibm.apc.placemap.demand.Demand;
import com.ibm.apc.placemap.impl.artefacts.ApplGroupImpl;
import com.ibm.apc.placemap.prim.name.PrimInstName;
import com.ibm.apc.placemap.prim.name.PrimName;
import com.ibm.apc.placemap.prim.type.PrimAppl;
import com.ibm.apc.placemap.prim.type.PrimCntr;
import com.ibm.ws.xd.placement.interfaces.UtilityFunction;

import java.util.HashMap;
import java.util.Map;

public class ApplGroupWrapperImpl extends ApplGroupImpl implements ApplGroupWrapper {
    private static final long serialVersionUID = 1L;
    /**
     * Fixed step returned by getUtilityDelta.
     */
    private static final float UTILITY_DELTA = 0.01f;
    /**
     * Not serialized with the group; every lookup of applications and loads goes through it.
     */
    private final transient PlaceMapInside map;
    /**
     * Maps an application name to its satisfied load, filled lazily by satisfied() and emptied by
     * resetInstanceRemoveSupport.
     */
    private final Map<PrimName<PrimAppl>, Float> satisfied = new HashMap<PrimName<PrimAppl>, Float>();

    public ApplGroupWrapperImpl(ApplGroupImpl group, PlaceMapInside map) {
        super(group);
        this.map = map;
    }

    /**
     * Returns null when the map has no such application, and each caller turns that into a fixed
     * answer instead of failing.
     */
    private UtilityFunction uf(PrimName<PrimAppl> applName) {
        Appl a = map.getAppl(applName);
        return null == a ? null : a.getUtilityFunction();
    }

    public float getMaxAllocation(PrimName<PrimAppl> applName) {
        UtilityFunction uf = uf(applName);
        // A missing function or a negative maximum both read as 0.
        return null == uf ? 0 : Math.max(0, uf.getMaxAllocation());
    }

    public float getMinimumAllocation(PrimName<PrimAppl> applName, float utility) {
        UtilityFunction uf = uf(applName);
        // Clamps the function's allocation into the range from 0 to the maximum: with a maximum of
        // 10, an allocation of 12 gives 10 and one of -2 gives 0.
        return null == uf ? 0 : Math.max(0, Math.min(getMaxAllocation(applName), uf.getAllocation(utility)));
    }

    public float getTotalAllocation(float utility) {
        float sum = 0;
        for (PrimName<PrimAppl> a : getApplications()) {
            sum += getMinimumAllocation(a, utility);
        }
        return sum;
    }

    public float getCappedLDDemand() {
        float sum = 0;
        for (PrimName<PrimAppl> a : getApplications()) {
            sum += getMaxAllocation(a);
        }
        return sum;
    }

    public float getUtilityDelta() {
        return UTILITY_DELTA;
    }

    private float satisfied(PrimName<PrimAppl> applName) {
        Float f = satisfied.get(applName);
        if (null == f) {
            // The first call for an application asks the map; later calls reuse that value even if
            // the map's loads have since changed.
            f = map.getSatisfiedDemandAppl(applName, map.getExtantDemands().getDrivingLDdemand());
            satisfied.put(applName, f);
        }
        return f;
    }

    private float utility(PrimName<PrimAppl> applName, float load) {
        UtilityFunction uf = uf(applName);
        // An application without a utility function counts as fully satisfied, with utility 1.
        return null == uf ? 1f : uf.getUtility(load);
    }

    public float getUtility(PrimName<PrimAppl> applName) {
        return utility(applName, satisfied(applName));
    }

    public GroupUtility considerRemovingInstance(ApplInstance ai) {
        Demand ld = map.getExtantDemands().getDrivingLDdemand();
        // For a group with no applications, the loop never runs and the result is positive
        // infinity.
        float min = Float.POSITIVE_INFINITY;
        for (PrimName<PrimAppl> a : getApplications()) {
            // Only the instance's own application loses load. With a satisfied load of 8 and an
            // instance demand of 3, that application is scored at a load of 5 while the others
            // keep their cached loads.
            float load = satisfied(a) - (a.equals(ai.getPrimName()) ? ai.getDemand(ld) : 0);
            min = Math.min(min, utility(a, load));
        }
        return new GroupUtility(min);
    }

    public void resetInstanceRemoveSupport(PrimInstName<PrimCntr> blciName) {
        // Empties the cache for every application, whatever machine is named, so the next utility
        // lookup reads the map afresh.
        satisfied.clear();
    }
}
