package com.ibm.websphere.xd.servlet;

import javax.servlet.http.HttpServletResponse;

/**
 * 
 * This class provides access to WebSphere methods that aren't accessed by apps via
 * normal APIs.
 * 
 * 
 */
public class ServletHelper
{
	/**
	 * Used when WebSphere determines that an application has timed-out. 
	 * There is no application API to set this 
	 * information into the http response message that will be sent to the client.
	 * 
	 * @param httpResponse the response to mark as timed-out; must not be committed yet
	 */
	public static void applicationTimedOut(HttpServletResponse httpResponse) throws IllegalStateException {
		// Headers cannot be added once the response is committed, so fail loudly instead of
		// letting the marker be silently lost.
		if (httpResponse.isCommitted()) {
			throw new IllegalStateException(ServletHelper.class.getName() + ".applicationTimedOut invoked on a committed response!");
		}
		// The marker header is the only signal of the timeout; its name and value are fixed
		// strings that whoever reads the response must match.
		httpResponse.setHeader("$WSATO", "true");
	}
}
