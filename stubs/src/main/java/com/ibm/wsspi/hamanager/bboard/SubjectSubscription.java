// Stand-in for the application server's bulletin board subscription to a subject, until it is closed.
package com.ibm.wsspi.hamanager.bboard;

public class SubjectSubscription {
    private final SubjectInfo subject;
    private boolean closed;

    SubjectSubscription(SubjectInfo subject) {
        this.subject = subject;
    }

    public synchronized SubjectInfo getSubject() throws SubjectSubscriptionClosedException {
        if (closed) {
            throw new SubjectSubscriptionClosedException(subject.getSubjectName());
        }
        return subject;
    }

    public synchronized void close() throws SubjectSubscriptionClosedException {
        if (closed) {
            throw new SubjectSubscriptionClosedException(subject.getSubjectName());
        }
        closed = true;
    }
}
