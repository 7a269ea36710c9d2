package com.ibm.apc.placemap.impl.artefacts;

import com.ibm.apc.placemap.artefacts.Appl;
import com.ibm.apc.placemap.artefacts.ApplInstance;
import com.ibm.apc.placemap.names.creators.NameCreators;
import com.ibm.apc.placemap.prim.name.PrimInstName;

public class ApplInstanceFactory {
    /**
     * @param containing the container instance the instance runs in
     * @param pinned where it must stay, or null
     * @param thickness most load-dependent demand it can take
     */
    public static ApplInstance createApplInstance(NameCreators nf, String name, Appl appl, PrimInstName containing,
            PrimInstName pinned, float thickness) {
        // The given name is used as the instance name as is, and nf is not consulted.
        return new ApplInstanceImpl(name, appl.getName(), containing, pinned, thickness);
    }

    public static ApplInstance createApplInstance(NameCreators nf, Appl appl, PrimInstName containing,
            PrimInstName pinned, float thickness) {
        // The name is the application's name plus the next serial from nf, so every call gives a
        // fresh instance name.
        return createApplInstance(nf, nf.createInstName(appl.getName().toString()), appl, containing, pinned, thickness);
    }
}
