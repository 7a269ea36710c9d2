package com.ibm.ws.xd.config.ruleset.exceptions;

/**
 * Exception is thrown when a requested Ruleset is not found.
 *
 */
public class RulesetNotFoundException extends RulesetException {

    /**
     * Uses the fixed key ERROR_RULESET_NOT_FOUND with the ruleset name as its only argument.
     */
    public RulesetNotFoundException(final String rulesetName) {
         super("ERROR_RULESET_NOT_FOUND",rulesetName);
    }

    public RulesetNotFoundException(final String msgKey, final String rulesetName) {
        super(msgKey,rulesetName);
    }

    /**
     * Shows the localized message only.
     */
    public String toString(){
         return getLocalizedMessage();
    }
}
