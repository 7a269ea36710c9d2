/*
 * Exception for a rules action that is not accepted. Its constructors pass a message key, one or
 * several arguments and an optional cause to RulesException, and toString returns the localized
 * text.
 */
package com.ibm.ws.xd.config.rules.exceptions;

public class InvalidRulesActionException extends RulesException {
	public InvalidRulesActionException (String msgKey, String msgArg0) {
		super(msgKey, msgArg0);
	}
	public InvalidRulesActionException(String msgKey, String[] msgArg0){
		super(msgKey, msgArg0);
	}
	public InvalidRulesActionException(String msgKey, String msgArg0, Throwable cause) {
		super(msgKey, msgArg0, cause);
	}
	public InvalidRulesActionException(String msgKey, String[] msgArg0, Throwable cause) {
		super(msgKey, msgArg0, cause);
	}
	
	public String toString() {
		return getLocalizedMessage();
	}
}
