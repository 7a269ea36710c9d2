/*
 * A change that names one application instance by its application, its instance name and its
 * containing container instance, and whether that instance starts or stops.
 */
package com.ibm.apc.placemap.changes.change;

import com.ibm.apc.placemap.prim.name.PrimInstName;
import com.ibm.apc.placemap.prim.name.PrimName;
import com.ibm.apc.placemap.prim.type.PrimAppl;
import com.ibm.apc.placemap.prim.type.PrimCntr;

/** Starts or stops an application instance. */
public interface ApplInstChange extends Change {
    enum ApplInstChangeType { START, STOP }

    ApplInstChangeType getChangeType();

    PrimName<PrimAppl> getOwningName();

    PrimInstName<PrimAppl> getInstanceName();

    PrimInstName<PrimCntr> getContainingInstName();
}
