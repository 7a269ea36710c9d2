package com.ibm.ws.xd.config.diff;

/**
 * This is the implementation VariablesFileDiff class.
 * 
 */
public class VariablesFileDiff extends ServerDiff {

   static {
      // Add more with an associated key here
      serverKeyattributeNames.put("entries", "symbolicName");
   }

	/**
	 * User-overridable method used to specify which key to use with a group of attributes.
	 * 
	 * @param serverAttributeHeaderName -
	 *            is the key for the attributes (without the prefix)
	 * @return - the name of the attribute to store with the attributes
	 * 
	 */
	public String getServerKeyattributeName(String serverAttributeHeaderName) {
      // Entries in the variables file are keyed by symbolicName; unregistered header names give
      // null.
      return serverKeyattributeNames.get(serverAttributeHeaderName);
	} // getServerKeyattributeName
} // VariablesFileDiff
