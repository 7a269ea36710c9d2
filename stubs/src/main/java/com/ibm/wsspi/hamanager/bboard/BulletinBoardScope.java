// Stand-in for the application server's bulletin board scope: the processes that see a subject.
package com.ibm.wsspi.hamanager.bboard;

public class BulletinBoardScope {
    private final String name;

    public BulletinBoardScope(String name) {
        this.name = name;
    }

    public String toString() {
        return name;
    }
}
