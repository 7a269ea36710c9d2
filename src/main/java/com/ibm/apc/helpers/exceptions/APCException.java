/*
 * Checked exception with four constructors: no arguments, a message, a message with a cause, and a
 * cause alone.
 */
package com.ibm.apc.helpers.exceptions;

/** Checked failure of the placement controller. */
public class APCException extends Exception {
    private static final long serialVersionUID = 1L;

    public APCException() {
    }

    public APCException(String s) {
        super(s);
    }

    public APCException(String s, Throwable t) {
        super(s, t);
    }

    public APCException(Throwable t) {
        super(t);
    }
}
