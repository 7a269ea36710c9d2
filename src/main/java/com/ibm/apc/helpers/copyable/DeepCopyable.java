package com.ibm.apc.helpers.copyable;

/** Something that can hand out a copy sharing no mutable state with itself. */
public interface DeepCopyable<T> {
    /**
     * Changes to the returned copy must not show in this object, and changes to this object must
     * not show in the copy.
     */
    T deepCopy();
}
