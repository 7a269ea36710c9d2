/*
 * Signals a duplicate foreign server name, formatting its text later from a catalog key with the
 * name as the only argument.
 */
package com.ibm.ws.xd.config.foreignserver.exceptions;

public class ForeignServerAlreadyExistsException extends ForeignServerException {

    public ForeignServerAlreadyExistsException(String serverName) {
        super("ERROR_FOREIGN_SERVER_ALREADY_EXISTS", serverName);
    }

    public ForeignServerAlreadyExistsException(String msgKey, String serverName) {
        super(msgKey, serverName);
    }

    /**
    * Return the localized message text.
    */
    public String toString() {
        // Makes logs and string concatenation show the catalog text rather than the default
        // class-name form.
        return getLocalizedMessage();
    }
}
