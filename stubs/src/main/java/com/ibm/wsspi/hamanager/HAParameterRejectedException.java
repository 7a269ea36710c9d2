// Stand-in for the application server's high-availability manager: a request refused for one of its parameters.
package com.ibm.wsspi.hamanager;

public class HAParameterRejectedException extends Exception {
    public HAParameterRejectedException(String message) {
        super(message);
    }

    public HAParameterRejectedException(String message, Throwable cause) {
        super(message, cause);
    }
}
