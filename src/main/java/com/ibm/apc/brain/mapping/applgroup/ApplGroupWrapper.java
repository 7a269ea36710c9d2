package com.ibm.apc.brain.mapping.applgroup;

import com.ibm.apc.brain.utility.GroupUtility;
import com.ibm.apc.placemap.artefacts.ApplGroup;
import com.ibm.apc.placemap.artefacts.ApplInstance;
import com.ibm.apc.placemap.prim.name.PrimInstName;
import com.ibm.apc.placemap.prim.name.PrimName;
import com.ibm.apc.placemap.prim.type.PrimAppl;
import com.ibm.apc.placemap.prim.type.PrimCntr;

/** An application group seen with the load its applications get in one map. */
public interface ApplGroupWrapper extends ApplGroup {
    /** Load-dependent demand all applications together need to reach the utility. */
    float getTotalAllocation(float utility);

    /**
     * Load the application needs to reach the utility. In ApplGroupWrapperImpl this is clamped
     * between 0 and getMaxAllocation.
     */
    float getMinimumAllocation(PrimName<PrimAppl> applName, float utility);

    /** Beyond this an application's utility grows no more. */
    float getMaxAllocation(PrimName<PrimAppl> applName);

    /** The sum of the maximum allocations. */
    float getCappedLDDemand();

    /** Step of utility just above an idle application's. */
    float getUtilityDelta();

    /** The application's utility with the load it gets now. */
    float getUtility(PrimName<PrimAppl> applName);

    /** The group's utility if the instance's load were gone. */
    GroupUtility considerRemovingInstance(ApplInstance ai);

    /** Forgets the loads looked at so far, as they are about to change above the machine. */
    void resetInstanceRemoveSupport(PrimInstName<PrimCntr> blciName);
}
