/*
 * Reports a failed work class edit under a caller-chosen message key with one or more arguments
 * and an optional cause, whose message the base class appends as the last placeholder; toString
 * returns the localized text.
 */
package com.ibm.ws.xd.config.workclass.exceptions;

public class WorkClassEditException extends WorkClassException
{
	public WorkClassEditException(String msgKey, String msgArg0)
	{
		super(msgKey, msgArg0);
	}

	public WorkClassEditException(String msgKey, String msgArgs[])
	{
		super(msgKey, msgArgs);
	}

	public WorkClassEditException(String msgKey, String msgArg0, Throwable cause)
	{
		super(msgKey, msgArg0, cause);
	}

	public WorkClassEditException(String msgKey, String msgArgs[], Throwable cause)
	{
		super(msgKey, msgArgs, cause);
	}

	public String toString() 
	{
		return getLocalizedMessage();
	}
}
