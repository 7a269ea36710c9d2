/*
 * String keys naming ODC node slots for application, destination, bus, module and workclass; each
 * value equals its constant's name.
 */
package com.ibm.ws.xd.jms.classify;

public class Constants {

	public static final String ODC_NODE_APPLICATION = "ODC_NODE_APPLICATION";
	public static final String ODC_NODE_DESTINATION = "ODC_NODE_DESTINATION";
	public static final String ODC_NODE_BUS = "ODC_NODE_BUS";
	public static final String ODC_NODE_MODULE = "ODC_NODE_MODULE";
	public static final String ODC_NODE_WC = "ODC_NODE_WC";
	
}
