package com.ibm.son.mesh;

import java.io.Serializable;

/** Application data that a node carries with its membership; applications extend it. */
public class AppLevelNodeProperty implements Serializable
{
    /**
     * Subclasses travel inside serialized node and membership messages, so any fields they add
     * must be serializable too.
     */
    private static final long serialVersionUID = 1L;
}
