/*
 * Wraps an instance name's text; ordering, equality and hashing all follow that text.
 */
package com.ibm.apc.placemap.prim.name;

import com.ibm.apc.placemap.prim.type.PrimType;

import java.io.Serializable;

/** Name of one instance of a placement primitive; equal when the text is. */
public class PrimInstName<T extends PrimType> implements Comparable<PrimInstName<T>>, Serializable {
    private static final long serialVersionUID = 1L;
    private final String name;

    public PrimInstName(String name) {
        this.name = name;
    }

    public int compareTo(PrimInstName<T> o) {
        return name.compareTo(o.name);
    }

    public boolean equals(Object o) {
        // The type parameter is erased at run time, so names of different primitive types with the
        // same text are equal; a PrimName is never equal to it.
        return o instanceof PrimInstName && name.equals(((PrimInstName<?>) o).name);
    }

    public int hashCode() {
        return name.hashCode();
    }

    public String toString() {
        return name;
    }
}
