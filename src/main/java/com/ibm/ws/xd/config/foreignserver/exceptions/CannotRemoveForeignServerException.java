package com.ibm.ws.xd.config.foreignserver.exceptions;

/**
 * Used when something has gone wrong during the deletion of
 * a foreign server from a transaction class.
 */
public class CannotRemoveForeignServerException extends Exception {

    /**
     * Unlike the ForeignServerException family, this class holds no message key, so its text is
     * not looked up in a bundle.
     */
    public CannotRemoveForeignServerException() {
        super();
    }

    public CannotRemoveForeignServerException(String message) {
        super(message);
    }

    /**
     * The cause is kept for chaining and is reported by getCause().
     */
    public CannotRemoveForeignServerException(String message, Throwable cause) {
        super(message, cause);
    }

    public CannotRemoveForeignServerException(Throwable cause) {
        super(cause);
    }

}
