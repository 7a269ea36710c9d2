// Stand-in for the application server's component exception of this name.
package com.ibm.ws.exception;

public class ComponentDisabledException extends Exception {
    public ComponentDisabledException() { super(); }
    public ComponentDisabledException(String message) { super(message); }
    public ComponentDisabledException(Throwable cause) { super(cause); }
    public ComponentDisabledException(String message, Throwable cause) { super(message, cause); }
}
