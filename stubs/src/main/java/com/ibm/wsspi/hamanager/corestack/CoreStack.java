// Stand-in for the application server's high-availability core stack of the process: it gives access to the bulletin
// boards.
package com.ibm.wsspi.hamanager.corestack;

import com.ibm.wsspi.hamanager.bboard.BulletinBoardFactory;

public class CoreStack {
    private final BulletinBoardFactory bulletinBoardFactory = new BulletinBoardFactory();

    public BulletinBoardFactory getBulletinboardFactory() { return bulletinBoardFactory; }

    private final com.ibm.wsspi.hamanager.GroupManager groupManager = new com.ibm.wsspi.hamanager.GroupManager();

    /** The manager of the high-availability groups of the core group. */
    public com.ibm.wsspi.hamanager.GroupManager getGroupManager() { return groupManager; }
}
