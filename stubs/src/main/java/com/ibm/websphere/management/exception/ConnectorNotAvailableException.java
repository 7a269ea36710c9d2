// Stand-in for the application server's admin connector exception: no connector could reach the process.
package com.ibm.websphere.management.exception;

public class ConnectorNotAvailableException extends ConnectorException {
    private static final long serialVersionUID = 1L;

    public ConnectorNotAvailableException() {
        super("no connector is available");
    }

    public ConnectorNotAvailableException(String message) {
        super(message);
    }
}
