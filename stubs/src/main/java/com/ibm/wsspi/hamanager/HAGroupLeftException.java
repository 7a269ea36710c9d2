// Stand-in for the application server's high-availability manager: use of a group membership after leaving the group.
package com.ibm.wsspi.hamanager;

public class HAGroupLeftException extends HAException {
    public HAGroupLeftException(String message) {
        super(message);
    }
}
