package com.ibm.apc.xd.memory.profiler.constants;

/**
 * Holds the resource bundle name the memory profiler logger is created with.
 */
public class APCXDMPConstants {
    /** No resource bundle is used for these messages. */
    public static final String RESOURCE_BUNDLE_NAME = null;
}
