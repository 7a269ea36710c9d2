package com.ibm.ws.xd.config.ruleset.exceptions;

import com.ibm.ras.RASMessageCatalog;

import java.util.Locale;

/**
 * Base exception for the ruleset framework.
 * The message key and args will have an identifier and value for a templated message located within the specified message bundle.
 *
 */
public class RulesetException extends Exception {

    /**
     * The base name of the resource bundle that contains translated text
     * related to this class.
     */
    private final String messageBundleName = "com.ibm.ws.xd.config.ruleset.messages.rulesetNLS";

    /**
     * Empty unless a key constructor is used; the plain message and cause-only constructors leave
     * msgArgs null.
     */
    private String msgKey = "";
    private String[] msgArgs;

    public RulesetException() {
        super();
    }

    /**
     * The array is kept as given, so later changes by the caller show up in the message.
     */
    public RulesetException(final String msgKey, final String[] msgArgs){
        super();
        this.msgKey = msgKey;
        this.msgArgs = msgArgs;
    }

    /**
     * Wraps the single argument in a one-element array so both getLocalizedMessage methods treat
     * it like the array form.
     */
    public RulesetException(final String msgKey, final String msgArg){
        super();
        this.msgKey = msgKey;
        this.msgArgs = new String[1];
        this.msgArgs[0] = msgArg;
    }

    public RulesetException(final String msgKey, final String[] msgArgs,
                         final Throwable cause) {
        super(cause);
        this.msgKey = msgKey;
        this.msgArgs = msgArgs;
    }

    public RulesetException(final String msgKey, final String msgArg,
                         final Throwable cause) {
        super(cause);
        this.msgKey = msgKey;
        this.msgArgs = new String[1];
        this.msgArgs[0] = msgArg;
    }
    
    public RulesetException(final String message) {
        super(message);
    }

    public RulesetException(final String message, final Throwable cause) {
        super(message, cause);
    }
    
    public RulesetException(final Throwable cause) {
        super(cause);
    }
    
    public String getMessageKey(){
    	return this.msgKey;
    }
    
    public String[] getMessageArgs(){
    	return this.msgArgs;
    }
    
    /**
     * Get a localized message for this class using the 
     * default Locale. The cause's message is appended as the last argument.
     * @return String localizedMsg
     */
    public String getLocalizedMessage() {
    	// The plain message, message-and-cause and cause-only constructors set no key or args.
    	if(this.msgArgs == null && "".equals(this.msgKey)){
    		return super.getLocalizedMessage();
    	}
    	// A new catalog is built on each call, so the message follows the default Locale at the
    	// time of the call.
    	RASMessageCatalog msgCat = 
    		new RASMessageCatalog(messageBundleName, Locale.getDefault());
  
    	// With a cause, the arguments are copied into an array one longer, so the template needs
    	// one more placeholder than msgArgs holds; for example two args become three with the
    	// cause text last.
    	if(super.getCause()!=null){
	    	// Needs msgArgs set; the message, cause-only and message-and-cause constructors are
	    	// handled above.
	    	String[] cMsgArgs = new String[this.msgArgs.length+1];
	    	for(int i=0;i<this.msgArgs.length;i++){
	    		cMsgArgs[i] = this.msgArgs[i];
	    	} 
	    	// A cause with no message still yields readable text through its toString, usually its
	    	// class name.
	    	if(getCause().getMessage() == null){
	    		cMsgArgs[this.msgArgs.length] = getCause().toString();
	    	}else{
	    		cMsgArgs[this.msgArgs.length] = getCause().getMessage();
	    	}   		
	    	return msgCat.getMessage(this.msgKey, cMsgArgs);   		
    	}
    	
        // Without a cause the arguments go through unchanged, so the template's placeholders must
        // match msgArgs.
        return msgCat.getMessage(this.msgKey, this.msgArgs);
    }

    /**
     * Get a localized message for this class using the 
     * specified Locale. The cause's message is appended as the last argument.
     * @param locale
     * @return String 
     */
    public String getLocalizedMessage(Locale locale) {
    	if(this.msgArgs == null && "".equals(this.msgKey)){
    		return super.getMessage();
    	}
    	// Same as the default-Locale form but resolves the template for the given locale.
    	RASMessageCatalog msgCat = new RASMessageCatalog(messageBundleName, locale);
  
    	if(super.getCause()!=null){
	    	String[] cMsgArgs = new String[this.msgArgs.length+1];
	    	for(int i=0;i<this.msgArgs.length;i++){
	    		cMsgArgs[i] = this.msgArgs[i];
	    	}
	    	if(getCause().getMessage() == null){
	    		cMsgArgs[this.msgArgs.length] = getCause().toString();
	    	}else{
	    		cMsgArgs[this.msgArgs.length] = getCause().getMessage();
	    	}
	    	return msgCat.getMessage(this.msgKey, cMsgArgs);   		
    	}
    	
        return msgCat.getMessage(this.msgKey, this.msgArgs);
    }
}
