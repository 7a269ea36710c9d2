package com.ibm.apc.xd.changes.constants;

/**
 * Holds the message suffixes that pick between the supervised and automatic wording of a placement
 * change message.
 */
public class APCXDChangesConstants {

    /**
	 * The name of the resource bundle this package uses
	 */
	public static final String RESOURCE_BUNDLE_NAME = null;
	
	/**
	 * The suffix of the message from the PlacementController 
	 * when the autonomic managers manage dynamic clusters in automatic mode
	 */
	public static final  String AUTOMATIC_MSG_SUFFIX = "Aut";
	
	/**
	 * The suffix of the message from the PlacementController 
	 * when the autonomic managers manage dynamic clusters in supervised mode
	 */
	public static final  String SUPERVISED_MSG_SUFFIX = ""; 
}
