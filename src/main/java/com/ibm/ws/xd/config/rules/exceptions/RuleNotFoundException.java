package com.ibm.ws.xd.config.rules.exceptions;

/**
 * Exception thrown when a rule could not be found
 * in the Rules document
 *
 */
public class RuleNotFoundException extends RulesException {

    public RuleNotFoundException(String expr) {
       super("ERROR_RULE_NOT_FOUND", expr);
    }

    public RuleNotFoundException(String msgKey, String expr) {
        super(msgKey, expr);
    }
        
    /**
     * Returns only the localized message, so logs and callers see the catalog text rather than the
     * class name.
     */
    public String toString() {
        return getLocalizedMessage();
    }
}
