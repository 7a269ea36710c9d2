// Stand-in for the application server's component exception of this name.
package com.ibm.ws.exception;

public class RuntimeWarning extends WsException {
    public RuntimeWarning() { super(); }
    public RuntimeWarning(String message) { super(message); }
    public RuntimeWarning(Throwable cause) { super(cause); }
    public RuntimeWarning(String message, Throwable cause) { super(message, cause); }
}
