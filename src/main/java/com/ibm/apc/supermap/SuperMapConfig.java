package com.ibm.apc.supermap;

/** Settings of a super map beyond those of its placement map. */
public interface SuperMapConfig {
}
