/*
 * Wraps a primitive's name text; sorting uses String.compareTo, so "B" precedes "a".
 */
package com.ibm.apc.placemap.prim.name;

import com.ibm.apc.placemap.prim.type.PrimType;

import java.io.Serializable;

/** Name of a placement primitive (application, container, group); equal when the text is. */
public class PrimName<T extends PrimType> implements Comparable<PrimName<T>>, Serializable {
    private static final long serialVersionUID = 1L;
    private final String name;

    public PrimName(String name) {
        this.name = name;
    }

    public int compareTo(PrimName<T> o) {
        return name.compareTo(o.name);
    }

    public boolean equals(Object o) {
        // Type arguments are erased, so a container name and an application name with the same
        // text are equal; a PrimInstName with that text is not.
        return o instanceof PrimName && name.equals(((PrimName<?>) o).name);
    }

    public int hashCode() {
        return name.hashCode();
    }

    public String toString() {
        return name;
    }
}
