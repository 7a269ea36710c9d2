package com.ibm.apc.placemap.artefacts;

import com.ibm.apc.placemap.basics.PlaceMapException;
import com.ibm.apc.placemap.prim.name.PrimInstName;
import com.ibm.apc.placemap.prim.name.PrimName;
import com.ibm.apc.placemap.prim.type.PrimAppl;
import com.ibm.apc.placemap.prim.type.PrimCntr;
import com.ibm.apc.placemap.prim.type.PrimGrup;
import com.ibm.ws.xd.placement.interfaces.UtilityFunction;

import java.util.Map;

/** An application: a dynamic cluster, a standalone server or a long-running job. */
public interface Appl extends Prim<PrimAppl> {
    /**
     * ApplFactory builds LONG_RUNNING applications with 0..1 instances on 0..1 nodes.
     */
    enum ApplType { TRANSACTIONAL, LONG_RUNNING }

    ApplType getType();

    UtilityFunction getUtilityFunction();

    PrimName<PrimGrup> getApplGroupName();

    /**
     * In ApplImpl this records the group's name only; the group itself is left unchanged.
     */
    void setApplicationGroup(PrimName<PrimGrup> applGroupName) throws PlaceMapException;

    /**
     * ApplFactory rejects a minimum above the maximum; the setters store any value.
     */
    int getMinInstancesOverall();

    void setMinInstancesOverall(int n);

    int getMaxInstancesOverall();

    void setMaxInstancesOverall(int n);

    int getMinNodes();

    void setMinNodes(int n);

    int getMaxNodes();

    void setMaxNodes(int n);

    /** How many instances may sit in one instance of each container. */
    Map<PrimName<PrimCntr>, Integer> getMaxInstsInCntrs();

    /**
     * ApplImpl returns 0 when no limit was set for that container.
     */
    int getMaxInstsInCntr(PrimName<PrimCntr> cntrName);

    void setMaxInstsInCntr(PrimName<PrimCntr> cntrName, int instances);

    /** Whether an instance may be placed above the given bottom-level container instance. */
    boolean getAllocationRestriction(PrimInstName<PrimCntr> cntrInstName);

    /** The least load-dependent demand an instance needs to run at all. */
    float getMinLDdemand();

    /** The most load-dependent demand one instance above the given bottom-level instance can take. */
    float getThicknessLimit(PrimInstName<PrimCntr> cntrInstName);
}
