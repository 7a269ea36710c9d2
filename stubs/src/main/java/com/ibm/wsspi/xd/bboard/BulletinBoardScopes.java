// Stand-in for the application server's bulletin board scopes service: the scope every process of the cell sees.
package com.ibm.wsspi.xd.bboard;

import com.ibm.wsspi.hamanager.bboard.BulletinBoardScope;

public class BulletinBoardScopes {
    private final BulletinBoardScope publicScope = new BulletinBoardScope("public");

    public BulletinBoardScope getPublicScope() {
        return publicScope;
    }
}
