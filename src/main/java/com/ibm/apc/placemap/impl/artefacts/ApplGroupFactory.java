package com.ibm.apc.placemap.impl.artefacts;

import com.ibm.apc.placemap.artefacts.ApplGroupLongRunning;
import com.ibm.apc.placemap.artefacts.ApplGroupTransactional;
import com.ibm.apc.placemap.names.creators.NameCreators;

import com.ibm.ws.xd.placement.bizgrid.JobForPlacement;

import java.util.Comparator;

public class ApplGroupFactory {
    public static ApplGroupTransactional createTransactional(NameCreators nf, String name) {
        // No comparator is given, so the group orders its applications by name.
        return new ApplGroupImpl(name, null);
    }

    /** The group of a dynamic cluster split into one application per replication zone. */
    public static ApplGroupTransactional createZoned(NameCreators nf, String name) {
        // The name gets a suffix, so "dc1" becomes "dc1_ZONED".
        return new ApplGroupImpl(name + "_ZONED", null);
    }

    /** The group of all long-running jobs, in the order of their jobs. */
    public static ApplGroupLongRunning createLongRunning(NameCreators nf, final Comparator<JobForPlacement> order, long intervalS) {
        // The name is fixed, so every call yields a group named LONG_RUNNING_JOBS.
        return new ApplGroupImpl("LONG_RUNNING_JOBS", new ApplGroupImpl.ByJob(order));
    }
}
