package com.ibm.ws.xd.placement.bizgrid.impl;

import com.ibm.wsspi.hamanager.bboard.BulletinBoardFactory;
import com.ibm.wsspi.xd.bboard.BulletinBoardScopes;

/**
 * Set up with the bulletin board over which the job scheduler and placement share job lists; nothing in this build
 * reads that board through it, so it keeps none.
 */
public class GAPBBHelper {
    /**
     * Both arguments are ignored, and calling this any number of times has no effect.
     */
    public static void createGAPBBHelper(BulletinBoardFactory factory, BulletinBoardScopes scopes) {
    }
}
