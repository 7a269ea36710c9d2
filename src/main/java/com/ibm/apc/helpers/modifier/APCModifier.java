package com.ibm.apc.helpers.modifier;

/** Visits a map and may change it; modifiers run by type, STRUCTURE before CAPACITY. */
public interface APCModifier<T> {
    /**
     * STRUCTURE is declared first, matching the run order stated above.
     */
    enum APCModifierType { STRUCTURE, CAPACITY }

    APCModifierType getTypeOfModifier();

    T visitMap(T map);

    void unhook();

    /** A name for logs. */
    default String getName() {
        return getClass().getSimpleName();
    }
}
