package com.ibm.apc.xd.background.predictor.constants;

/**
 * A null bundle name means the predictor's loggers get no resource bundle.
 */
public class APCXDBLPConstants {
    /** No resource bundle is used for these messages. */
    public static final String RESOURCE_BUNDLE_NAME = null;
}
