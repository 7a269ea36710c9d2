// Stand-in for the application server's high-availability manager: a failed group operation.
package com.ibm.wsspi.hamanager;

public class HAException extends Exception {
    public HAException(String message) {
        super(message);
    }
}
