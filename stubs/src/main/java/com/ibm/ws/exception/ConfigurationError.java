// Stand-in for the application server's component exception of this name.
package com.ibm.ws.exception;

public class ConfigurationError extends WsException {
    public ConfigurationError() { super(); }
    public ConfigurationError(String message) { super(message); }
    public ConfigurationError(Throwable cause) { super(cause); }
    public ConfigurationError(String message, Throwable cause) { super(message, cause); }
}
