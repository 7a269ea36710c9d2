/*
 * Signals that a named foreign server could not be found; the one-argument form uses the NOT_FOUND
 * key with the name as {0}.
 */
package com.ibm.ws.xd.config.foreignserver.exceptions;

public class ForeignServerNotFoundException extends ForeignServerException {

    public ForeignServerNotFoundException(String serverName) {
        super("ERROR_FOREIGN_SERVER_NOT_FOUND", serverName);
    }

    public ForeignServerNotFoundException(String msgKey, String exMsg) {
        super(msgKey, exMsg);
    }

    /**
    * Return the localized message text.
    */
    public String toString() {
        // Returns the localized catalog text rather than the class name.
        return getLocalizedMessage();
    }
}
