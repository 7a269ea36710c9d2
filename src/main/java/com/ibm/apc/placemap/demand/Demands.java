package com.ibm.apc.placemap.demand;

import java.io.Serializable;

/** Amounts per kind of demand; a kind not set reads as 0. */
public interface Demands extends Serializable {
    float getDemand(Demand d);

    /** The amount, or dflt when the kind was never set. */
    float getDemand(Demand d, float dflt);

    /**
     * Once a kind is set, getDemand(d, dflt) returns the amount instead of dflt.
     */
    void setDemand(Demand d, float amount);

    java.util.Collection<Demand> keyIterable();

    Demands deepCopy();
}
