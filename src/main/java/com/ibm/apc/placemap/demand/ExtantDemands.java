package com.ibm.apc.placemap.demand;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/** The kinds of demand a map knows: CPU drives the load dependent side, RAM the load independent. */
public class ExtantDemands implements Serializable {
    private static final long serialVersionUID = 1L;
    private final Demand cpu = new Demand("CPU", DemandFlavour.LOAD_DEPENDENT);
    private final Demand ram = new Demand("RAM", DemandFlavour.LOAD_INDEPENDENT);

    /**
     * Matches the name string, so "CPU" or "RAM" resolves; anything else gives null.
     */
    public Demand getDemandByBlindObject(Object blind) {
        for (Demand d : getAllDemands()) {
            if (d.getBlindObject().equals(blind)) {
                return d;
            }
        }
        return null;
    }

    public List<Demand> getAllDemands() {
        // A new fixed-size list on each call, CPU first; add or remove throws
        // UnsupportedOperationException.
        return Arrays.asList(cpu, ram);
    }

    public Demand getDrivingLDdemand() {
        return cpu;
    }

    public Demand getDrivingLIDdemand() {
        return ram;
    }
}
