package com.ibm.apc.placemap.artefacts;

import com.ibm.apc.placemap.demand.Demand;
import com.ibm.apc.placemap.demand.Demands;
import com.ibm.apc.placemap.prim.name.PrimInstName;
import com.ibm.apc.placemap.prim.name.PrimName;
import com.ibm.apc.placemap.prim.type.PrimAppl;
import com.ibm.apc.placemap.prim.type.PrimCntr;

import java.io.Serializable;

/** One running instance of an application, inside a container instance. */
public interface ApplInstance extends Serializable {
    /**
     * The application this instance belongs to; its instances share this name.
     */
    PrimName<PrimAppl> getPrimName();

    /**
     * Names this one instance, unlike getPrimName, which names the application.
     */
    PrimInstName<PrimAppl> getInstName();

    /**
     * The container instance this application instance runs inside.
     */
    PrimInstName<PrimCntr> getContainingInstName();

    float getDemand(Demand d);

    void setDemand(Demand d, float amount);

    Demands getDemands();

    /** The most load-dependent demand this instance can take. */
    float getThicknessLimit();

    void pin(PrimInstName<PrimCntr> where);

    PrimInstName<PrimCntr> pinnedToWhat();

    /**
     * An opaque value stored with the instance for its users.
     */
    Object getBlindObject();

    void setBlindObject(Object blind);
}
