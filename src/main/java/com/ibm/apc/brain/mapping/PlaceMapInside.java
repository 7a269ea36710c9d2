package com.ibm.apc.brain.mapping;

import com.ibm.apc.brain.mapping.applgroup.ApplGroupWrapper;
import com.ibm.apc.placemap.PlaceConfig;
import com.ibm.apc.placemap.PlaceMap;
import com.ibm.apc.placemap.artefacts.Appl;
import com.ibm.apc.placemap.artefacts.ApplGroup;
import com.ibm.apc.placemap.artefacts.ApplInstance;
import com.ibm.apc.placemap.artefacts.CntrInstance;
import com.ibm.apc.placemap.changes.pretext.Pretext;
import com.ibm.apc.placemap.demand.Demand;
import com.ibm.apc.placemap.demand.ExtantDemands;
import com.ibm.apc.placemap.prim.name.PrimInstName;
import com.ibm.apc.placemap.prim.name.PrimName;
import com.ibm.apc.placemap.prim.type.PrimAppl;
import com.ibm.apc.placemap.prim.type.PrimCntr;
import com.ibm.apc.placemap.prim.type.PrimGrup;

import java.util.Collection;
import java.util.List;

/** The view of a placement map the placement algorithms work on. */
public interface PlaceMapInside {
    /**
     * The underlying map that changes are performed on.
     */
    PlaceMap getPlaceMap();

    PlaceConfig getConfig();

    /**
     * getDrivingLDdemand() of these is the demand that load shifting and utilities are measured
     * in.
     */
    ExtantDemands getExtantDemands();

    /**
     * ApplGroupWrapperImpl treats a null result as an application with allocation 0 and utility 1.
     */
    Appl getAppl(PrimName<PrimAppl> name);

    Collection<Appl> getApplList();

    ApplGroup getApplGroup(PrimName<PrimGrup> name);

    ApplGroupWrapper getApplGroupWrapper(PrimName<PrimGrup> name);

    /** The groups, always in the same order. */
    List<ApplGroupWrapper> getApplGroupWrapperList();

    int getNumApplGroups();

    ApplInstance getApplInst(PrimInstName<PrimAppl> name);

    CntrInstance getCntrInst(PrimInstName<PrimCntr> name);

    /** All container instances, always in the same order. */
    List<CntrInstance> getCntrInstList();

    int getNumCntrInsts();

    /**
     * The bottom-level container instances. LoadShifter marks each of them free at the start.
     */
    List<CntrInstance> getCntrInstBottomList();

    /** The machine under a container instance, or under the container of an application instance. */
    PrimInstName<PrimCntr> getBottomCntrInstance(PrimInstName<?> name);

    /** The container instances directly inside the given one. */
    Collection<PrimInstName<PrimCntr>> getCntrInstsInCntrInst(CntrInstance ci);

    /** The container instances directly holding instances of the application. */
    Collection<PrimInstName<PrimCntr>> getCntrInstsContainingAppl(PrimName<PrimAppl> applName);

    /** The instances of the application directly in the container instance. */
    Collection<PrimInstName<PrimAppl>> getApplInstNamesInCntrInstName(PrimInstName<PrimCntr> ciName, PrimName<PrimAppl> applName);

    /** As getApplInstNamesInCntrInstName, but none when the container instance is in maintenance. */
    Collection<PrimInstName<PrimAppl>> getApplInstsInCntrInstNonMaintenance(PrimInstName<PrimCntr> ciName, PrimName<PrimAppl> applName);

    /**
     * Instances of the application above the container instance. LoadShifter passes bottom
     * containers here.
     */
    Collection<ApplInstance> getApplInstsAboveCntrInst(CntrInstance ci, Appl appl);

    /**
     * The applications with an instance above the container instance.
     */
    Collection<Appl> getApplsAboveCntrInst(CntrInstance ci);

    /** The bottom-level container instances hosting the application. */
    Collection<CntrInstance> getBottomCntrInstsWithAppl(PrimName<PrimAppl> applName);

    /**
     * The bottom containers with the application above. LoadShifter needs each to be in
     * getCntrInstBottomList.
     */
    Collection<CntrInstance> getBottomCntrInstsWithApplAbove(PrimName<PrimAppl> applName);

    boolean isInMaintenanceMode(PrimInstName<PrimCntr> ciName);

    /** The load-dependent demand given to all instances of the application. */
    float getSatisfiedDemandAppl(PrimName<PrimAppl> applName, Demand d);

    /** The most demand the instance could hold: its own plus what its machine has left. */
    float howMuchLDDemandCanBeAssigned(ApplInstance ai, Demand d);

    /** Adds a newly created container instance to the map. */
    void tellAboutCntrInstCreated(CntrInstance ci);

    /** Whether everything above the machine is disposable, so it may be emptied. */
    boolean emptyBLCIIncludingDisposable(PrimInstName<PrimCntr> blciName, Pretext pretext);
}
