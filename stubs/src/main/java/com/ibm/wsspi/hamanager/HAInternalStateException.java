// Stand-in for the application server's high-availability manager: an operation its state does not allow.
package com.ibm.wsspi.hamanager;

public class HAInternalStateException extends HAException {
    public HAInternalStateException(String message) {
        super(message);
    }
}
