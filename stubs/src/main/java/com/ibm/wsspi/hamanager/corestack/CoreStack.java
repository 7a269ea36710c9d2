// Stand-in for the application server's high-availability core stack of the process: it gives access to the bulletin
// boards.
package com.ibm.wsspi.hamanager.corestack;

import com.ibm.wsspi.hamanager.bboard.BulletinBoardFactory;

public class CoreStack {
    private final BulletinBoardFactory bulletinBoardFactory = new BulletinBoardFactory();

    public BulletinBoardFactory getBulletinboardFactory() { return bulletinBoardFactory; }
}
