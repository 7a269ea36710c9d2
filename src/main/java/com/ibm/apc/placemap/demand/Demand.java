package com.ibm.apc.placemap.demand;

import java.io.Serializable;

/** A kind of resource asked for, e.g. CPU (load dependent) or RAM (load independent). */
public final class Demand implements Serializable {
    private static final long serialVersionUID = 1L;
    private final String name;
    private final DemandFlavour flavour;

    /**
     * A null name makes equals and hashCode throw NullPointerException.
     */
    public Demand(String name, DemandFlavour flavour) {
        this.name = name;
        this.flavour = flavour;
    }

    /** The name the builders look the demand up by ("CPU", "RAM"). */
    public Object getBlindObject() {
        return name;
    }

    public DemandFlavour getFlavour() {
        return flavour;
    }

    /**
     * Equal by name alone, with flavour ignored, so two "CPU" demands match whatever their
     * flavours.
     */
    public boolean equals(Object o) {
        return o instanceof Demand && name.equals(((Demand) o).name);
    }

    /**
     * Hashes the name only, which keeps it consistent with equals.
     */
    public int hashCode() {
        return name.hashCode();
    }

    public String toString() {
        return name;
    }
}
