/*
 * Base for foreign-server configuration errors that carry a message key and an argument list
 * rather than fixed text, and format them only when the message is asked for. The key-based
 * constructors store the key and the arguments, while the plain-message and cause-only
 * constructors leave msgKey empty and msgArgs null. getLocalizedMessage builds an
 * RASMessageCatalog over the foreignserverNLS bundle for the default or a given locale. When a
 * cause exists, it appends the cause's message, or its toString when that message is null, as one
 * extra argument, so templates reserve their highest index for it.
 */
package com.ibm.ws.xd.config.foreignserver.exceptions;

import com.ibm.ras.RASMessageCatalog;
import com.ibm.ws.xd.config.foreignserver.util.ForeignServerConstants;

import java.util.Locale;

public class ForeignServerException extends java.lang.Exception implements ForeignServerConstants {

    // Identifies the resource bundle used.
    private final String messageBundleName = "com.ibm.ws.xd.config.foreignserver.exceptions.foreignserverNLS";

    // Key to the message to be retrieved
    private String msgKey = "";

    // Arguments for localized messages.
    private String msgArgs[];

    /**
     * Leaves msgKey empty and msgArgs null; getLocalizedMessage then passes both to the catalog
     * unchanged.
     */
    public ForeignServerException() {}

    public ForeignServerException(String msgKey, String[] msgArgs) {
        this.msgKey = msgKey;
        this.msgArgs = msgArgs;
    }

    /**
     * Wraps the single argument in a one-element array, so both argument forms share one
     * formatting path.
     */
    public ForeignServerException(String msgKey, String msgArg) {
        this.msgKey = msgKey;
        this.msgArgs = new String[1];
        this.msgArgs[0] = msgArg;
    }

    /**
     * The cause goes to Exception, and getLocalizedMessage later appends its text after these
     * arguments.
     */
    public ForeignServerException(String msgKey, String[] msgArgs, Throwable ex) {
        super(ex);
        this.msgKey = msgKey;
        this.msgArgs = msgArgs;
    }

    public ForeignServerException(String msgKey, String msgArg, Throwable ex) {
        super(ex);
        this.msgKey = msgKey;
        this.msgArgs = new String[1];
        this.msgArgs[0] = msgArg;
    }

    public ForeignServerException(String message) {
        super(message);
    }

    /**
     * msgArgs stays null here, so getLocalizedMessage returns this plain message through the
     * superclass instead of asking the catalog.
     */
    public ForeignServerException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Exception sets the message to the cause's toString, and that is what getLocalizedMessage
     * returns, because msgArgs is null.
     */
    public ForeignServerException(Throwable cause) {
        super(cause);
    }

    /**
    * Get the message associated with the exception from the message catalog
    * for the default locale. If there is a cause, its message is appended
    * as the last message argument.
    */
    public String getLocalizedMessage() {
        RASMessageCatalog msgCatalog = new RASMessageCatalog(messageBundleName, Locale.getDefault());
        // A cause switches on the appending of one argument; the catalog built above goes unused
        // when the fallback below returns.
        if (super.getCause() != null) {
            if (msgArgs == null) {
                // Only the constructors without a key leave msgArgs null, so their Exception text
                // is returned as is.
                return super.getLocalizedMessage();
            }
            // Builds a longer copy so the stored msgArgs never grows across repeated calls.
            // Example: ERROR_REMOVING_FOREIGN_SERVER with {server, txClass} becomes three
            // arguments, with the cause text filling {2}.
            String[] theArgs = new String[msgArgs.length + 1];
            for (int i = 0; i < msgArgs.length; i++) {
                theArgs[i] = msgArgs[i];
            }
            // Causes built without a message would leave the slot null, so their toString is used
            // instead.
            if (getCause().getMessage() == null) {
                theArgs[msgArgs.length] = getCause().toString();
            } else {
                theArgs[msgArgs.length] = getCause().getMessage();
            }
            return msgCatalog.getMessage(msgKey, theArgs);
        } else {
            // With no cause, the stored arguments are passed unchanged and no extra slot is added.
            return msgCatalog.getMessage(msgKey, msgArgs);
        }
    }

    /**
     * Follows the same steps as the no-argument form but builds the catalog for the given locale;
     * keep the two methods in step when changing either.
     */
    public String getLocalizedMessage(Locale locale) {
        RASMessageCatalog msgCatalog = new RASMessageCatalog(messageBundleName, locale);
        if (super.getCause() != null) {
            if (msgArgs == null) {
                return super.getLocalizedMessage();
            }
            String[] theArgs = new String[msgArgs.length + 1];
            for (int i = 0; i < msgArgs.length; i++) {
                theArgs[i] = msgArgs[i];
            }
            if (getCause().getMessage() == null) {
                theArgs[msgArgs.length] = getCause().toString();
            } else {
                theArgs[msgArgs.length] = getCause().getMessage();
            }
            return msgCatalog.getMessage(msgKey, theArgs);
        } else {
            return msgCatalog.getMessage(msgKey, msgArgs);
        }
    }

}
