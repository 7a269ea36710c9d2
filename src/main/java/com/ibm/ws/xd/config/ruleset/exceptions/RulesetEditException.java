/*
 * Signals a failed ruleset edit, passing a message key, arguments and optional cause unchanged to
 * RulesetException.
 */
package com.ibm.ws.xd.config.ruleset.exceptions;

/**
 * A special case of the Ruleset exception, used for edits to a ruleset.
 *
 */
public class RulesetEditException extends RulesetException {

    public RulesetEditException(final String msgKey, final String msgArg){
        super(msgKey,msgArg);  
    }

    public RulesetEditException(final String msgKey, final String[] msgArgs){
        super(msgKey,msgArgs);  
    }
    
    public RulesetEditException(final String msgKey, final String msgArg, final Throwable exc){
        super(msgKey,msgArg,exc);  
    }

    public RulesetEditException(final String msgKey, final String[] msgArgs, final Throwable exc){
        super(msgKey,msgArgs,exc);  
    }

    /**
     * Printing the exception yields only the catalog text, without the class name that the default
     * toString adds.
     */
    public String toString(){
         return getLocalizedMessage();
    }

}
