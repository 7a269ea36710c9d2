package com.ibm.ws.xd.config.server.commands.exceptions;

/** A server's maintenance-mode change could not be carried out. */
public class MaintenanceModeException extends Exception {
    private static final long serialVersionUID = 1L;

    public MaintenanceModeException(String message) {
        super(message);
    }

    /**
     * Keeps the failure that stopped the change as the cause, so its stack trace is reported with
     * this one.
     */
    public MaintenanceModeException(String message, Throwable cause) {
        super(message, cause);
    }
}
