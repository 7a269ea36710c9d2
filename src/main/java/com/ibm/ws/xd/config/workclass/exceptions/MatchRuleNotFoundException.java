package com.ibm.ws.xd.config.workclass.exceptions;

/**
 * Exception for when the match rule you want to find is not found.
 * 
 *
 */
public class MatchRuleNotFoundException extends WorkClassException
{
	/**
	 * Uses the fixed key that reports the missing match rule name as {0}.
	 */
	public MatchRuleNotFoundException(String msgArg0)
	{
		super("ERROR_MATCH_RULE_NOT_FOUND", msgArg0);  //$NON-NLS-1$
	}
	
	public MatchRuleNotFoundException(String msgKey, String msgArg0)
	{
		super(msgKey, msgArg0);
	}
	
	/**
	 * toString returns the localized catalog message instead of the default form.
	 */
	public String toString() 
	{
		return getLocalizedMessage();
	}
}
