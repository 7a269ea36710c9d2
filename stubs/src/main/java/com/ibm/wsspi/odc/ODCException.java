// Stand-in for the application server's ODC exception.
package com.ibm.wsspi.odc;

public class ODCException extends RuntimeException {
    public ODCException() {
    }

    public ODCException(String message) {
        super(message);
    }

    public ODCException(Throwable cause) {
        super(cause);
    }

    public ODCException(String message, Throwable cause) {
        super(message, cause);
    }
}
