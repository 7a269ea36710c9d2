package com.ibm.apc.placemap.impl.artefacts;

import com.ibm.apc.placemap.OperationalMode;
import com.ibm.apc.placemap.artefacts.Cntr;
import com.ibm.apc.placemap.artefacts.CntrInstance;
import com.ibm.apc.placemap.demand.Demands;
import com.ibm.apc.placemap.names.creators.NameCreators;
import com.ibm.apc.placemap.prim.name.PrimName;
import com.ibm.apc.placemap.prim.type.PrimCntr;

/** Machines: bottom-level container instances, all of one built-in container. */
public class NodeFactory {
    /**
     * One container is shared by all machines. nf is null because the name is given rather than
     * generated.
     */
    private static final Cntr MACHINE = CntrFactory.createCntr(null, "MACHINE", OperationalMode.MANUAL, null, null,
            null, null, null, null, null, null, null);

    /**
     * nf is not used, and every machine reports this one container name.
     */
    public static PrimName<PrimCntr> getMagicNodeCntrName(NameCreators nf) {
        return MACHINE.getName();
    }

    /** A machine of the given size (capacity). */
    public static CntrInstance createNode(NameCreators nf, String name, Demands size) {
        // With no usages, nothing on the machine counts as used outside the map.
        return createNodeU(nf, name, size, null);
    }

    /** A machine of the given size, part of which is used outside the map. */
    public static CntrInstance createNodeU(NameCreators nf, String name, Demands size, Demands usages) {
        // A null parent makes the machine a bottom-level instance.
        return CntrInstanceFactory.createCntrInstance(nf, name, MACHINE, null, size, usages);
    }
}
