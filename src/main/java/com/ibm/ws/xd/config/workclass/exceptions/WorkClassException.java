package com.ibm.ws.xd.config.workclass.exceptions;

import com.ibm.ras.RASMessageCatalog;
import com.ibm.ws.xd.config.workclass.util.WorkClassConstants;

import java.util.Locale;

/**
 * Base Exception for all the workclass exceptions.
 * 
 *
 */
public class WorkClassException extends Exception implements WorkClassConstants
{
  private final String messageBundleName = "com.ibm.ws.xd.config.workclass.exceptions.workclassNLS"; //$NON-NLS-1$
  
	/**
	 * An empty key means the message came from a plain message constructor, not from the catalog.
	 */
	private String msgKey = ""; //$NON-NLS-1$
	/**
	 * Stays null for the no-argument, message and cause-only constructors; getLocalizedMessage
	 * then returns the plain Exception message.
	 */
	private String[] msgArgs;

	public WorkClassException()
	{
	}
	
	public WorkClassException(String msgKey, String[] msgArgs)
	{
		this.msgKey = msgKey;
		this.msgArgs = msgArgs;
	}
  
	/**
	 * Wraps a single argument, so the message fills only {0}.
	 */
	public WorkClassException(String msgKey, String msgArg0)
	{
		this.msgKey = msgKey;
		msgArgs = new String[1];
		msgArgs[0] = msgArg0;
	}
  
	public WorkClassException(String msgKey, String[] msgArgs, Throwable cause)
	{
	  super(cause); 
		this.msgKey = msgKey;
		this.msgArgs = msgArgs;
	}
  
	public WorkClassException(String msgKey, String msgArg0, Throwable cause)
	{
	  super(cause); 
		this.msgKey = msgKey;
		msgArgs = new String[1];
		msgArgs[0] = msgArg0;
	}
  	
  
	/**
	 * Sets the plain Exception message only; msgKey stays empty and msgArgs stays null.
	 */
	public WorkClassException(String message)
	{
		super(message);
	}
  
	public WorkClassException(String message, Throwable cause)
	{
		super(message, cause);
	}
  
	public WorkClassException(Throwable cause)
	{
		super(cause);
	}

	/**
	 * Method to return a localized message for this exception.
	 * 
	 * @return the localized message
	 */
	public String getLocalizedMessage() {
		// A new catalog is built on every call, using the JVM default locale.
		RASMessageCatalog catalog = new RASMessageCatalog(messageBundleName,
				Locale.getDefault());

		if ("".equals(msgKey)) { //$NON-NLS-1$
			return super.getMessage();
		}

		// When there is a cause, its text is added after the given arguments. For example, two
		// arguments plus a cause fill {0}, {1} and {2}.
		if (super.getCause() != null){
			String[] formattedMsgArgs = new String[msgArgs.length + 1];
			for (int i = 0; i < msgArgs.length; i++) {
				formattedMsgArgs[i] = msgArgs[i];
			}

			// Grab the cause here
			if (getCause().getMessage() == null){
				formattedMsgArgs[msgArgs.length] = getCause().toString();

			} else {
				formattedMsgArgs[msgArgs.length] = getCause().getMessage();
			}

			return catalog.getMessage(msgKey, formattedMsgArgs);

		} else {
			return catalog.getMessage(msgKey, msgArgs);
		}
	}

	/**
	 * Method to return a localized message for this exception.
	 * 
	 * @return the localized message
	 */
	public String getLocalizedMessage(Locale locale) {
		RASMessageCatalog catalog = new RASMessageCatalog(messageBundleName,
				locale);

		if ("".equals(msgKey)) { //$NON-NLS-1$
			return super.getMessage();
		}

		if (super.getCause() != null) {
			String[] formattedMsgArgs = new String[msgArgs.length + 1];
			for (int i = 0; i < msgArgs.length; i++) {
				formattedMsgArgs[i] = msgArgs[i];
			}

			// Grab the cause here
			if (getCause().getMessage() == null) {
				formattedMsgArgs[msgArgs.length] = getCause().toString();

			} else {
				formattedMsgArgs[msgArgs.length] = getCause().getMessage();
			}

			return catalog.getMessage(msgKey, formattedMsgArgs);

		} else {
			return catalog.getMessage(msgKey, msgArgs);
		}
	}
}
