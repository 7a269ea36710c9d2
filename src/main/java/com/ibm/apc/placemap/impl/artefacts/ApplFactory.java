package com.ibm.apc.placemap.impl.artefacts;

import com.ibm.apc.placemap.OperationalMode;
import com.ibm.apc.placemap.artefacts.Appl;
import com.ibm.apc.placemap.artefacts.ApplTransactional;
import com.ibm.apc.placemap.basics.PlaceMapException;
import com.ibm.apc.placemap.demand.Demands;
import com.ibm.apc.placemap.demand.ExtantDemands;
import com.ibm.apc.placemap.names.creators.NameCreators;
import com.ibm.apc.placemap.prim.name.PrimInstName;
import com.ibm.apc.placemap.prim.name.PrimName;
import com.ibm.apc.placemap.prim.type.PrimCntr;
import com.ibm.ws.xd.placement.bizgrid.JobForPlacement;
import com.ibm.ws.xd.placement.interfaces.UtilityFunction;

import java.util.Collection;
import java.util.Date;
import java.util.Map;

/**
 * Builds ApplImpl applications. Only a null name and, for transactional ones, a minimum above a
 * maximum are rejected.
 */
public class ApplFactory {

    /**
     * @param thickness most load one instance may take, per bottom-level instance (null: no limit)
     * @param admin the application is administrative (never stopped by placement)
     * @param disposable the application may be dropped to make room
     * @param permitted container instances the application may run above (null: anywhere)
     */
    public static ApplTransactional createTransactionalAppl(NameCreators nf, String name, OperationalMode mode,
            Demands demands, UtilityFunction uf, Map<? extends PrimInstName, Float> thickness, int minNodes,
            int maxNodes, int minOverall, int maxOverall, boolean admin, boolean disposable,
            Collection<? extends PrimInstName> permitted, Map<PrimName<PrimCntr>, Integer> maxInstsInCntrs,
            ExtantDemands extant) throws PlaceMapException {
        // Checked before anything else reads the name, so a null name never reaches ApplImpl.
        if (null == name) {
            throw new PlaceMapException("An application needs a name.");
        }
        // Equal minimum and maximum pass, and negative counts are not checked here.
        if (minOverall > maxOverall || minNodes > maxNodes) {
            throw new PlaceMapException("Minimum above maximum for " + name + ".");
        }
        return new ApplImpl(name, Appl.ApplType.TRANSACTIONAL, mode, demands, uf, thickness, minNodes, maxNodes,
                minOverall, maxOverall, admin, disposable, permitted, maxInstsInCntrs);
    }

    /** A long-running job: at most one instance, in the permitted containers. */
    public static Appl createLongRunningAppl(NameCreators nf, String name, OperationalMode mode, JobForPlacement job,
            Object unused1, Object unused2, Object unused3, Object unused4, Object unused5, boolean admin,
            boolean disposable, Date submitted, Map<PrimName<PrimCntr>, Integer> permittedCntrs, Demands demands)
            throws PlaceMapException {
        if (null == name) {
            throw new PlaceMapException("An application needs a name.");
        }
        // A job must be given, since its utility function is read here. Nodes and overall
        // instances both run 0..1, there are no thickness limits (so the default applies) and any
        // container instance is allowed. permittedCntrs becomes the per-container instance limits.
        ApplImpl a = new ApplImpl(name, Appl.ApplType.LONG_RUNNING, mode, demands, job.getUtilityFunction(), null, 0,
                1, 0, 1, admin, disposable, null, permittedCntrs);
        // Set after construction because the constructor takes no job. ByJob ordering reads it
        // later.
        a.setJob(job);
        return a;
    }
}
