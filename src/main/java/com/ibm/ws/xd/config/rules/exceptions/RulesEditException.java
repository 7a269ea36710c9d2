/*
 * Rules exception for editing failures. Its constructors forward the key, arguments and optional
 * cause to RulesException, and toString returns the localized catalog text rather than the class
 * name.
 */
package com.ibm.ws.xd.config.rules.exceptions;

public class RulesEditException extends RulesException{
	
	public RulesEditException(String msgKey, String msgArg0) {
		super(msgKey, msgArg0);
	}
	public RulesEditException(String msgKey, String[] msgArg0){
		super(msgKey, msgArg0);
	}
	public RulesEditException(String msgKey, String msgArg0, Throwable cause) {
		super(msgKey, msgArg0, cause);
	}
	public RulesEditException(String msgKey, String[] msgArg0, Throwable cause) {
		super(msgKey, msgArg0, cause);
	}
	
	public String toString() {
		return getLocalizedMessage();
	}
}
