package com.ibm.apc.xd.awake.constants;

/**
 * A null bundle name means loggers using it get no resource bundle.
 */
public class APCXDAwakeConstants {
    /** No resource bundle is used for these messages. */
    public static final String RESOURCE_BUNDLE_NAME = null;
}
