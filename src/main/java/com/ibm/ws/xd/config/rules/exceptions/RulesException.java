/*
 * Base exception for the rules code that holds a message catalog key and its arguments in place of
 * fixed text, and turns them into text only when the message is read. The keyed constructors store
 * the key and arguments. The plain message and cause constructors leave the key empty and the
 * arguments null, so both getLocalizedMessage forms fall back to Throwable's own message. When a
 * cause is present, its text is added to the catalog arguments as one extra last argument.
 */
package com.ibm.ws.xd.config.rules.exceptions;

import com.ibm.ras.RASMessageCatalog;

import java.util.Locale;

public class RulesException extends Exception {
    
    /**
     * Every key is looked up in this one bundle, which all subclasses share.
     */
    private final String messageBundleName = "com.ibm.ws.xd.config.rules.messages.rulesNLS";
    /**
     * An empty string, not null, marks an exception with no catalog key; the localizing methods
     * test for it together with null msgArgs.
     */
    private String msgKey = "";
    private String[] msgArgs; 

    /**
     * Leaves the key empty and msgArgs null, as the plain message and cause constructors do;
     * getLocalizedMessage then gives the plain message.
     */
    public RulesException() {}

    public RulesException (String msgKey, String[] msgArg0) {
    	super();
        this.msgKey = msgKey;
    	msgArgs = msgArg0;
    }

    /**
     * The single argument is wrapped in a one-element array, so both localizing methods can handle
     * every argument the same way.
     */
    public RulesException (String msgKey, String msgArg0) {
    	super();
        this.msgKey = msgKey;
    	msgArgs = new String[1];
    	msgArgs[0] = msgArg0;
    }

    public RulesException (String msgKey, String[] msgArg0, Throwable cause) {
    	super(cause);
        this.msgKey = msgKey;
    	msgArgs = msgArg0;
    }

    public RulesException (String msgKey, String msgArg0, Throwable cause) {
        super(cause);
        this.msgKey = msgKey;
        msgArgs = new String[1];
        msgArgs[0] = msgArg0;
    }

    public RulesException(String message) {
    	super(message);
    }

    public RulesException(String message, Throwable cause) {
        super(message, cause);
    }

    public RulesException(Throwable cause) {
         super(cause);
    }
    
    public String getMessageKey() {
    	return msgKey;
    }
    
    public String[] getMessageArgs() {
    	return msgArgs;
    }

    public String getLocalizedMessage() {
    	// The plain message, message-and-cause and cause-only constructors set no key or args.
    	if (msgArgs == null && "".equals(msgKey))
    		return super.getLocalizedMessage();
    	// A new catalog is built on each call in the JVM default locale, so the text follows the
    	// locale in force when the message is read.
    	RASMessageCatalog messageCatalog = new RASMessageCatalog(messageBundleName, Locale.getDefault());
    	String msg = null;
        // With a cause, the arguments are copied into an array one longer and the cause text goes
        // last. For example, args {"r1"} with a cause whose message is "boom" reach the catalog as
        // {"r1", "boom"}.
        if (super.getCause() != null) {
	    	String[] updatedMsgArgs = new String[msgArgs.length+1];
	    	for (int i=0; i<msgArgs.length; i++)
	    		updatedMsgArgs[i] = msgArgs[i];
	    	// A cause without a message supplies its toString instead, so the extra argument still
	    	// carries text.
	    	if (getCause().getMessage() == null)
	    		updatedMsgArgs[msgArgs.length] = getCause().toString();
	    	else  //append the cause message if it is not null
	    		updatedMsgArgs[msgArgs.length] = getCause().getMessage();
	    	msg = messageCatalog.getMessage(msgKey, updatedMsgArgs);
	     } else {
	    	msg = messageCatalog.getMessage(msgKey, msgArgs);
	     }
    	return msg;
    }

    /**
     * Resolves the message the same way as getLocalizedMessage, but in the given locale instead of
     * the default one.
     */
    public String getLocalizedMessage(Locale locale) {
    	if (msgArgs == null && "".equals(msgKey))
    		return super.getMessage();
    	RASMessageCatalog messageCatalog = new RASMessageCatalog(messageBundleName, locale);
    	String msg = null;
        if (super.getCause() != null) {
	    	String[] updatedMsgArgs = new String[msgArgs.length+1];
	    	for (int i=0; i<msgArgs.length; i++)
	    		updatedMsgArgs[i] = msgArgs[i];
	    	if (getCause().getMessage() == null)
	    		updatedMsgArgs[msgArgs.length] = getCause().toString();
	    	else  //append the cause message if it is not null
	    		updatedMsgArgs[msgArgs.length] = getCause().getMessage();
	    	msg = messageCatalog.getMessage(msgKey, updatedMsgArgs);
	     } else {
	    	msg = messageCatalog.getMessage(msgKey, msgArgs);
	     }
    	return msg;
     }
 }
