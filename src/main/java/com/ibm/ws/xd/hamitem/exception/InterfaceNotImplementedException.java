package com.ibm.ws.xd.hamitem.exception;

/** An HA-managed item does not implement the interface it is managed under. */
public class InterfaceNotImplementedException extends Exception {
    /**
     * The fixed value keeps serialized instances readable across rebuilds of this class.
     */
    private static final long serialVersionUID = 1L;

    public InterfaceNotImplementedException(String message) {
        super(message);
    }
}
