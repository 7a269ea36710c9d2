package com.ibm.ws.xd.config.workclass.exceptions;

/**
 * Exception thrown when a work class cannot be removed.
 *
 */
public class CannotRemoveWorkClassException extends Exception
{
	/**
	 * Unlike WorkClassException, this carries no message key, so messages are plain text.
	 */
	public CannotRemoveWorkClassException()
	{
		super();
	}
	
	public CannotRemoveWorkClassException(String s)
	{
		super(s);
	}
	
	public CannotRemoveWorkClassException(String s, Throwable t)
	{
		super(s, t);
	}
	
	public CannotRemoveWorkClassException(Throwable t)
	{
		super(t);
	}
}
