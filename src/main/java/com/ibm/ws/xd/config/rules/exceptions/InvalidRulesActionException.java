package com.ibm.ws.xd.config.rules.exceptions;

/**
 * Checked exception for a rule action that cannot be accepted; the message comes from the rules
 * message bundle, keyed by msgKey.
 */
public class InvalidRulesActionException extends RulesException {
	public InvalidRulesActionException (String msgKey, String arg0) {
		super(msgKey, arg0);
	}
	public InvalidRulesActionException(String msgKey, String[] arg0){
		super(msgKey, arg0);
	}
	public InvalidRulesActionException(String msgKey, String arg0, Throwable arg1) {
		super(msgKey, arg0, arg1);
	}
	public InvalidRulesActionException(String msgKey, String[] arg0, Throwable arg1) {
		super(msgKey, arg0, arg1);
	}
	
	/**
	 * Returns only the localized message, without the class name that Throwable.toString would
	 * prefix.
	 */
	public String toString() {
		return getLocalizedMessage();
	}
}
