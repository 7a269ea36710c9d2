// Stand-in for the application server's component exception of this name.
package com.ibm.ws.exception;

public class ConfigurationWarning extends WsException {
    public ConfigurationWarning() { super(); }
    public ConfigurationWarning(String message) { super(message); }
    public ConfigurationWarning(Throwable cause) { super(cause); }
    public ConfigurationWarning(String message, Throwable cause) { super(message, cause); }
}
