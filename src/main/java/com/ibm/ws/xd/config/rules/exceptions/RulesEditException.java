package com.ibm.ws.xd.config.rules.exceptions;

/**
 * Checked exception for a failed edit of a rules document; messages resolve through the
 * RulesException catalog.
 */
public class RulesEditException extends RulesException{
	
	public RulesEditException(String msgKey, String arg0) {
		super(msgKey, arg0);
	}
	public RulesEditException(String msgKey, String[] arg0){
		super(msgKey, arg0);
	}
	public RulesEditException(String msgKey, String arg0, Throwable arg1) {
		super(msgKey, arg0, arg1);
	}
	public RulesEditException(String msgKey, String[] arg0, Throwable arg1) {
		super(msgKey, arg0, arg1);
	}
	
	/**
	 * Returns only the localized message, without the class name prefix.
	 */
	public String toString() {
		return getLocalizedMessage();
	}
}
