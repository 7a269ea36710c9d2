package com.ibm.ws.xd.placement.bizgrid.impl;

import com.ibm.wsspi.hamanager.bboard.BulletinBoardFactory;
import com.ibm.wsspi.xd.bboard.BulletinBoardScopes;

/** Holds the bulletin board over which the job scheduler and placement share job lists. */
public class GAPBBHelper {
    private static GAPBBHelper instance;
    private final BulletinBoardFactory factory;
    private final BulletinBoardScopes scopes;

    private GAPBBHelper(BulletinBoardFactory factory, BulletinBoardScopes scopes) {
        this.factory = factory;
        this.scopes = scopes;
    }

    public static synchronized GAPBBHelper createGAPBBHelper(BulletinBoardFactory factory, BulletinBoardScopes scopes) {
        instance = new GAPBBHelper(factory, scopes);
        return instance;
    }

    public static synchronized GAPBBHelper getInstance() {
        return instance;
    }

    public BulletinBoardFactory getBulletinBoardFactory() {
        return factory;
    }

    public BulletinBoardScopes getBulletinBoardScopes() {
        return scopes;
    }
}
