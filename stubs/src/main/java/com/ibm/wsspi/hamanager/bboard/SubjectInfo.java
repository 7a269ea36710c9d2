// Stand-in for the application server's bulletin board subject: a name in a scope.
package com.ibm.wsspi.hamanager.bboard;

public class SubjectInfo {
    private final BulletinBoardScope scope;
    private final String subjectName;

    SubjectInfo(BulletinBoardScope scope, String subjectName) {
        this.scope = scope;
        this.subjectName = subjectName;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String toString() {
        return scope + "/" + subjectName;
    }
}
