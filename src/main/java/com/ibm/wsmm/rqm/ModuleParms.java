package com.ibm.wsmm.rqm;

import java.io.Serializable;

/**
 * What a gateway reports about a module (cluster) it has seen requests for: its name, relative
 * to the gateway's cell.
 */
public class ModuleParms implements Serializable {

    /**
     * A fixed id keeps serialized forms readable by other builds as long as the fields stay the
     * same.
     */
    private static final long serialVersionUID = 1L;

    public final String name;

    public ModuleParms(String name) {
        this.name = name;
    }

    public String toString() {
        return "{ModuleParms " + name + "}";
    }
}
