package com.ibm.apc.placemap.changes.change;

import com.ibm.apc.placemap.prim.name.PrimInstName;
import com.ibm.apc.placemap.prim.name.PrimName;
import com.ibm.apc.placemap.prim.type.PrimCntr;

/** Starts or stops a container instance (a server, a virtual machine). */
public interface CntrInstChange extends Change {
    enum CntrInstChangeType { START, STOP }

    CntrInstChangeType getChangeType();

    /**
     * The container whose instance this change starts or stops.
     */
    PrimName<PrimCntr> getOwningName();

    PrimInstName<PrimCntr> getInstanceName();

    /**
     * Null for a bottom-level instance, which has no containing instance.
     */
    PrimInstName<PrimCntr> getContainingInstName();
}
