// Stand-in for the application server's bulletin board: subjects in a scope, and subscriptions to them.
package com.ibm.wsspi.hamanager.bboard;

import com.ibm.wsspi.hamanager.HAParameterRejectedException;

public class BulletinBoard {
    public SubjectInfo createSubject(BulletinBoardScope scope, String subjectName) throws HAParameterRejectedException {
        if (scope == null || subjectName == null) {
            throw new HAParameterRejectedException("a subject needs a scope and a name");
        }
        return new SubjectInfo(scope, subjectName);
    }

    public SubjectSubscription subscribe(SubjectInfo subject, SubjectSubscriptionEvents events) throws HAParameterRejectedException {
        if (subject == null || events == null) {
            throw new HAParameterRejectedException("a subscription needs a subject and a listener");
        }
        return new SubjectSubscription(subject);
    }
}
