package com.ibm.apc.placemap.artefacts;

import com.ibm.apc.placemap.prim.name.PrimName;
import com.ibm.apc.placemap.prim.type.PrimAppl;
import com.ibm.apc.placemap.prim.type.PrimGrup;

import java.util.Collection;
import java.util.Comparator;

/** Applications that share their load as one group. */
public interface ApplGroup extends Prim<PrimGrup> {
    /**
     * Names of the member applications, not the applications themselves.
     */
    Collection<PrimName<PrimAppl>> getApplications();

    /** The order of the group's applications. */
    Comparator<Appl> getComparator();
}
