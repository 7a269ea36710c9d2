package com.ibm.ws.xd.config.diff;

/**
 * This is the implementation SibServiceFileDiff class.
 * 
 */
public class SibServiceFileDiff extends ServerDiff {

	/**
	 * User-overridable method used to specify which key to use with a group of attributes.
	 * 
	 * @param serverAttributeHeaderName -
	 *            is the key for the attributes (without the prefix)
	 * @return - the name of the attribute to store with the attributes
	 * 
	 */
	public String getServerKeyattributeName(String serverAttributeHeaderName) {
      // No entries are registered here, so the result depends on the shared map alone and is null
      // for unknown header names.
      return serverKeyattributeNames.get(serverAttributeHeaderName);
	} // getServerKeyattributeName
} // SibServiceFileDiff
