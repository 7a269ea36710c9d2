package com.ibm.apc.awake.constants;

public class APCAwakeConstants {

/** No resource bundle is used for these messages. */
    public static final String RESOURCE_BUNDLE_NAME =
            null;
}
