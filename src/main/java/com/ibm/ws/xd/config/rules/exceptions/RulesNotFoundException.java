/*
 * Rules exception whose one-argument constructor fixes the key ERROR_RULES_NOT_FOUND; toString
 * returns the localized message.
 */
package com.ibm.ws.xd.config.rules.exceptions;

public class RulesNotFoundException extends RulesException {
	
	public RulesNotFoundException(String msgArg0){
		super("ERROR_RULES_NOT_FOUND", msgArg0);
	}
	
	public RulesNotFoundException(String msgKey, String msgArg0) {
		super(msgKey, msgArg0);
	}

	public String toString() {
		return getLocalizedMessage();
	}
}
