// Stand-in for the application server's high-availability manager: how a member reports the end of an activation.
package com.ibm.wsspi.hamanager;

public interface AsynchOperationComplete {
    void success();
}
