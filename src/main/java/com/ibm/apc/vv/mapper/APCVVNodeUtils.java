package com.ibm.apc.vv.mapper;

public class APCVVNodeUtils {
	
	// Only static helpers here, so make ctor private to prevent instantiation
	private APCVVNodeUtils() {
	}
	
	/**
	 * Constructs the full (long) name from the given short names.
	 */
	public static String getFullName(String pShortNodeName, String pShortCellName) {
		// Joins with '#', node first: node "n1" in cell "c1" gives "n1#c1"; null parts become the
		// text "null".
		return pShortNodeName + "#" + pShortCellName;
	}
}
