package com.ibm.ws.xd.config.diff;

/**
 * This is the implementation ServerPmeFileDiff class.
 * 
 */
public class ServerPmeFileDiff extends ServerDiff {

	/**
	 * User-overridable method used to specify which key to use with a group of attributes.
	 * 
	 * @param serverAttributeHeaderName -
	 *            is the key for the attributes (without the prefix)
	 * @return - the name of the attribute to store with the attributes
	 * 
	 */
	public String getServerKeyattributeName(String serverAttributeHeaderName) {
      // No entries are registered here, so this returns only what ServerDiff or another loaded
      // subclass has put into the shared map, else null.
      return serverKeyattributeNames.get(serverAttributeHeaderName);
	} // getServerKeyattributeName
} // ServerPmeFileDiff
