package com.ibm.apc.xd.vv.mapper.monitor.constants;

/**
 * Holds only the logger resource bundle name, which is null here, so loggers are created without a
 * bundle.
 */
public class APCXDVVMapConstants {

	/**
	 * Resource bundle for the APC loggers
	 */
	public final static String RESOURCE_BUNDLE_NAME = null;
	
}
