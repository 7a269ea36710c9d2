/*
 * Defines one shared string constant, inherited by any implementing class.
 */
package com.ibm.ws.xd.config.foreignserver.util;

public interface ForeignServerConstants {

	public static final String UNCHECK_PROPERTIES_KEY = "com.ibm.ws.xd.config.foreignserver.uncheck.properties";
}
