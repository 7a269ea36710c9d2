// Stand-in for the application server's admin exception: no notification receiver has that listener id.
package com.ibm.ws.management.exception;

import com.ibm.websphere.management.exception.AdminException;

public class ReceiverNotFoundException extends AdminException {
    public ReceiverNotFoundException(String message) { super(message); }
}
