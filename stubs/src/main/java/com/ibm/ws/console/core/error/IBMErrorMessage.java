// Stand-in for the application server's console: one message shown at the top of a page.
package com.ibm.ws.console.core.error;

public class IBMErrorMessage {
    public static final int ERROR = 0;
    public static final int WARNING = 1;

    private final int severity;
    private final String message;

    public IBMErrorMessage(int severity, String message) {
        this.severity = severity;
        this.message = message;
    }

    public int getSeverity() {
        return severity;
    }

    public String getMessage() {
        return message;
    }
}
