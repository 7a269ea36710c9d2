package com.ibm.ws.xd.config.rules.exceptions;

/**
 * Thrown when a rules document cannot be found; the one-argument form uses the key
 * ERROR_RULES_NOT_FOUND.
 */
public class RulesNotFoundException extends RulesException {
	
	public RulesNotFoundException(String arg0){
		super("ERROR_RULES_NOT_FOUND", arg0);
	}
	
	public RulesNotFoundException(String msgKey, String arg0) {
		super(msgKey, arg0);
	}

	/**
	 * Returns only the localized message.
	 */
	public String toString() {
		return getLocalizedMessage();
	}
}
