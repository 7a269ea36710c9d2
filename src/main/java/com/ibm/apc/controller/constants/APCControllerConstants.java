package com.ibm.apc.controller.constants;

/**
 * This class holds constants used in the Controller project.  Its primary purpose is
 * to provide access to the resource bundle that includes the language specific
 * properties key-value pairs that drive various helper methods.
 *
 */
public class APCControllerConstants {

	
	/**
	 * The name of the resource bundle containing the localized string
	 * resources for the controller project.
	 */
    public static final String RESOURCE_BUNDLE_NAME = null;

}
