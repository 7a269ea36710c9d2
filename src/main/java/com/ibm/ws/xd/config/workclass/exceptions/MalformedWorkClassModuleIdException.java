package com.ibm.ws.xd.config.workclass.exceptions;

/**
 * Exception for when the Work Class Module ID is not properly formed when trying
 * to parse its value.
 *
 */

public class MalformedWorkClassModuleIdException extends WorkClassException
{
	/**
	 * Uses the fixed key whose message shows the expected module ID format with this ID as {0}.
	 */
	public MalformedWorkClassModuleIdException(String msgArg0)
	{
		super("ERROR_MALFORMED_WORK_CLASS_MODULE_ID", msgArg0);  //$NON-NLS-1$
	}
	
	public MalformedWorkClassModuleIdException(String msgKey, String msgArg0)
	{
		super(msgKey, msgArg0);
	}
	
	/**
	 * toString returns the localized catalog message instead of the class name and raw message.
	 */
	public String toString() 
	{
		return getLocalizedMessage();
	}
}
