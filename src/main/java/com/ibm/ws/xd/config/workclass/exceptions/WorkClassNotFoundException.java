package com.ibm.ws.xd.config.workclass.exceptions;

/**
 * Exception for when work class is not found
 * 
 *
 */
public class WorkClassNotFoundException extends WorkClassException
{
	public WorkClassNotFoundException(String msgArg0)
	{
		super("ERROR_WORK_CLASS_NOT_FOUND", msgArg0);  //$NON-NLS-1$
	}
	
	public WorkClassNotFoundException(String msgKey, String msgArg0)
	{
		super(msgKey, msgArg0);
	}
	
	public String toString() 
	{
		return getLocalizedMessage();
	}
}
