package com.ibm.ws.xd.config.workclass.exceptions;

/**
 * Exception for when Work Class Module is not found in the Work Class
 * 
 *
 */
public class WorkClassModuleNotFoundException extends WorkClassException
{
	public WorkClassModuleNotFoundException(String msgArg0)
	{
		super("ERROR_WORK_CLASS_MODULE_NOT_FOUND", msgArg0);  //$NON-NLS-1$
	}
	
	public WorkClassModuleNotFoundException(String msgKey, String msgArg0)
	{
		super(msgKey, msgArg0);
	}
	
	public String toString() 
	{
		return getLocalizedMessage();
	}
}
