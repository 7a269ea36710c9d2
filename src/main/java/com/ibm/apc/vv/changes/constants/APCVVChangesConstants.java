package com.ibm.apc.vv.changes.constants;

/**
 * the several constants a class might need
 */
public class APCVVChangesConstants {
	/**
	 * Left null, so loggers are created without a resource bundle.
	 */
	public static final String RESOURCE_BUNDLE_NAME = null;
}
