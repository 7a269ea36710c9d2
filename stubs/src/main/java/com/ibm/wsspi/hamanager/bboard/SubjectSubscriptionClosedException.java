// Stand-in for the application server's bulletin board: use of a subscription after it was closed.
package com.ibm.wsspi.hamanager.bboard;

public class SubjectSubscriptionClosedException extends Exception {
    public SubjectSubscriptionClosedException(String message) {
        super(message);
    }
}
