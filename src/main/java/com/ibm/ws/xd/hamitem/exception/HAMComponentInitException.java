package com.ibm.ws.xd.hamitem.exception;

/** An HA-managed item could not be set up. */
public class HAMComponentInitException extends Exception {
    /**
     * The fixed value keeps serialized instances readable across rebuilds of this class.
     */
    private static final long serialVersionUID = 1L;

    public HAMComponentInitException(String message, Throwable cause) {
        super(message, cause);
    }
}
