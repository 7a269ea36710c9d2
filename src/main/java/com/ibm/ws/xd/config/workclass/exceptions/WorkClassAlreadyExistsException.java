/*
 * Signals that a work class name is taken, carrying that name as the single argument of
 * ERROR_WORK_CLASS_ALREADY_EXISTS, and toString returns the localized text.
 */
package com.ibm.ws.xd.config.workclass.exceptions;

/**
 * Exception for when Work Class already exists
 * 
 *
 */
public class WorkClassAlreadyExistsException extends WorkClassException
{
	public WorkClassAlreadyExistsException(String msgArg0)
	{
		super("ERROR_WORK_CLASS_ALREADY_EXISTS", msgArg0);  //$NON-NLS-1$
	}
	
	public WorkClassAlreadyExistsException(String msgKey, String msgArg0)
	{
		super(msgKey, msgArg0);
	}
	
	public String toString() 
	{
		return getLocalizedMessage();
	}
}
