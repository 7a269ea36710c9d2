package com.ibm.apc.placemap.impl.artefacts;

import com.ibm.apc.placemap.artefacts.Cntr;
import com.ibm.apc.placemap.artefacts.CntrInstance;
import com.ibm.apc.placemap.demand.Demands;
import com.ibm.apc.placemap.names.creators.NameCreators;
import com.ibm.apc.placemap.prim.name.PrimInstName;
import com.ibm.apc.placemap.prim.type.PrimCntr;

/**
 * Builds container instances. The names for the instance and its parent are stored as given.
 */
public class CntrInstanceFactory {
    /** A new instance with a generated name, inside the given parent. */
    public static CntrInstance createCntrInstance(NameCreators nf, Cntr cntr, CntrInstance parent) {
        // The name is the container's name plus the next serial from nf. For example, a container
        // "dc1" may give "dc1#3".
        return createCntrInstance(new PrimInstName<PrimCntr>(nf.createInstName(cntr.getName().toString())), cntr, parent);
    }

    public static CntrInstance createCntrInstance(PrimInstName<PrimCntr> name, Cntr cntr, CntrInstance parent) {
        // A null parent makes a bottom-level instance. Size and usages then come from the defaults
        // in the constructor.
        return new CntrInstanceImpl(name, cntr, null == parent ? null : parent.getInstName(), null, null);
    }

    public static CntrInstance createCntrInstance(NameCreators nf, String name, Cntr cntr, PrimInstName parent) {
        return createCntrInstance(nf, name, cntr, parent, null, null);
    }

    /**
     * @param size the instance's size, or null for its container's
     * @param usages what runs on it outside the map, or null for nothing
     */
    public static CntrInstance createCntrInstance(NameCreators nf, String name, Cntr cntr, PrimInstName parent,
            Demands size, Demands usages) {
        // nf is not used here, and the name text becomes the instance name as is.
        return new CntrInstanceImpl(new PrimInstName<PrimCntr>(name), cntr, parent, size, usages);
    }
}
