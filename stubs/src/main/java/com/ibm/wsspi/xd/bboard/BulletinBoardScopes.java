// Stand-in for the application server's bulletin board scopes service: the scope every process of the cell sees.
package com.ibm.wsspi.xd.bboard;

import com.ibm.wsspi.hamanager.bboard.BulletinBoardScope;

public class BulletinBoardScopes {
    private final BulletinBoardScope publicScope = new BulletinBoardScope("public");

    public BulletinBoardScope getPublicScope() {
        return publicScope;
    }

    /** The access points of the peer cells that share bulletin boards with this cell, by name; none are configured. */
    public java.util.Map<String, Object> getPeerAccessPointsMap() {
        return new java.util.HashMap<String, Object>();
    }

    private final java.util.Map<String, BulletinBoardScope> remoteScopes = new java.util.HashMap<String, BulletinBoardScope>();

    /** The scope that the processes of another cell share with this one; the map names it ("cellName"). */
    public synchronized BulletinBoardScope getRemoteScope(java.util.Map<String, Object> map)
            throws com.ibm.wsspi.hamanager.HAParameterRejectedException {
        Object cell = map == null ? null : map.get("cellName");
        if (cell == null) {
            throw new com.ibm.wsspi.hamanager.HAParameterRejectedException("a remote scope needs a cellName");
        }
        BulletinBoardScope scope = remoteScopes.get(cell.toString());
        if (scope == null) {
            remoteScopes.put(cell.toString(), scope = new BulletinBoardScope("cell:" + cell));
        }
        return scope;
    }
}
